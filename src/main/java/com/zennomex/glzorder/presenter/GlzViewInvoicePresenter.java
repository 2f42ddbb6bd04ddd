/*
 * Fetches the invoice for an order and passes it to the attached invoice activity view.
 * getInvoiceInfo runs the request off the main thread, and the two private callbacks report either
 * the invoice or an error text back on the main thread.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.activity.IViewInvoiceActivity;
import com.zennomex.glzorder.bean.InvoiceInfo;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzViewInvoicePresenter extends BasePresenter<IViewInvoiceActivity> {

    private final ApiService apiService;

    public GlzViewInvoicePresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getInvoiceInfo(String orderId) {
        apiService.getInvoiceInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInvoiceInfoAccept, this::onGetInvoiceInfoError);
    }

    /**
     * Only isFailed is checked here, so any reply not marked failed is treated as a success and
     * passed whole to the view.
     */
    private void onGetInvoiceInfoAccept(InvoiceInfo invoiceInfo) {
        if (invoiceInfo.isFailed()) {
            getView().onGetInvoiceInfoError(invoiceInfo.getMessage());
        } else {
            getView().onGetInvoiceInfoSuccess(invoiceInfo);
        }
    }

    private void onGetInvoiceInfoError(Throwable e) {
        getView().onGetInvoiceInfoError(Utils.getError(e)[1]);
    }

}
