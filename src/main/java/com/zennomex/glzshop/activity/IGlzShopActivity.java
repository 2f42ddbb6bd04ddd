/*
 * Callbacks a presenter uses to report shop details, the result of a collect action and the
 * current collect status; each carries a message.
 */
package com.zennomex.glzshop.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glzbaselibrary.bean.CollectFlag;

public interface IGlzShopActivity extends IBaseActivity {
    void getShopInfo(boolean isSuccess, String msg, OnlineShop onlineShopResp);

    /**
     * Reports the new collected state together with the updated collect count.
     */
    void onShopCollectResponse(boolean collected, String msg, int collectedQty);

    void getCollectInfo(boolean isSuccess, String msg, CollectFlag collectFlagResp);
}
