/*
 * Callbacks for the invoice screen: loaded invoice info on success, a message on error.
 */
package com.zennomex.glzorder.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzorder.bean.InvoiceInfo;

public interface IViewInvoiceActivity extends IBaseActivity {
    void onGetInvoiceInfoSuccess(InvoiceInfo invoiceInfo);

    void onGetInvoiceInfoError(String message);
}
