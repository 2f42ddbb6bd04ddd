/*
 * Callbacks for the after-sales list screen, reporting a success flag when loading, cancelling,
 * confirming receipt, deleting or applying for a logistics carrier finishes; item actions pass
 * back the row position.
 */
package com.zennomex.glzorder.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzorder.bean.AfterSales;

public interface IAfterSaleListActivity extends IBaseActivity {
    void onGetAfterSalesList(boolean success, AfterSales afterSales,String message);

    void onAfterSalesCancel(boolean success,String statusId,int position);

    void onConfirmReceipt(boolean success,String statusId,int position);

    void onAfterSalesDelete(boolean success, String message, int position);

    void onLogisticsCarriersApply(boolean success, String message, int position);

}
