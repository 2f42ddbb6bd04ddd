/*
 * Callbacks a specs-selection view receives when an activity-stock request or a SKU list update
 * finishes, each flagged with whether it succeeded.
 */
package com.zennomex.glzbaselibrary.dialog;

import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

import java.util.List;

public interface ISpecsSelectDialog {

    void onGetActivityStock(boolean isSuccess, ActivityStock activityStock);

    void onUpdateSkuList(boolean isSuccess, List<GoodsDetails.SalesAttr> specs, List<GoodsDetails.Sku> skuList, GoodsDetails.Sku currentSku);
}
