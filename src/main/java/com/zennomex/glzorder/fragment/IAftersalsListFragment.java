/*
 * Callbacks a screen implements to receive the results of after-sales operations. Each reports a
 * success flag, and most also carry an error message. The per-item ones also take an int position.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.OrderOperateFlag;

public interface IAftersalsListFragment extends IBaseFragment {
    void onConfirmReceipt(boolean success, String errorMsg, int position);

    void onLogisticsCarriersApply(boolean success, String errorMsg, int position);

    /**
     * Only this callback carries loaded data: the AfterSales bean on success, with errorMsg
     * describing a failure.
     */
    void onGetAfterSalesList(boolean success, AfterSales afterSales, String errorMsg);

    void onBuyAgain(boolean success, OrderOperateFlag orderOperateFlag);

    void onAfterSalesCancel(boolean success, String errorMsg, int position);

    void onAfterSalesDelete(boolean success, String errorMsg, int position);
}
