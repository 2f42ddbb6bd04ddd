/*
 * Presenter for the invoice list screen. Each public method sends one ApiService request on the io
 * scheduler, switches to the Android main thread, and routes the outcome to a private accept or
 * error handler. That handler reports back to the attached IInvoiceListFragment as a success flag
 * plus data. All three requests share one apiService, taken from the RetrofitClient singleton in
 * the constructor.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.bean.InvoiceInfo;
import com.zennomex.glzmine.fragment.IInvoiceListFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzInvoicePresenter extends BasePresenter<IInvoiceListFragment> {
    private final ApiService apiService;

    public GlzInvoicePresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);

    }

    /**
     * 获取发票列表
     *
     * @param status
     */
    public void getInvoiceList(String status, int page, String invoiceInputs) {
        // The 100 ms delay holds back only emitted items, on the computation scheduler; with this
        // overload an error is not delayed. observeOn then moves both paths to the main thread.
        apiService.getInvoiceList(status, page, invoiceInputs).delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInvoiceListAccept, this::onGetInvoiceListError);
    }

    private void onGetInvoiceListAccept(GenListResponse<InvoiceInfo> response) {
        // A response flagged as failed and a thrown error both end as (false, null), so the view
        // cannot tell them apart and gets no message.
        if (response.isFailed()) {
            getView().onGetInvoiceList(false, null);
        } else {
            getView().onGetInvoiceList(true, response.getData());
        }
    }

    private void onGetInvoiceListError(Throwable e) {
        getView().onGetInvoiceList(false, null);
    }

    /**
     * 获取发票抬头列表
     *
     * @param type
     */
    public void getInvoiceTitleList(String type) {
        apiService.getInvoiceHeadList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInvoiceTitleListAccept, this::onGetInvoiceTitleListError);
    }

    private void onGetInvoiceTitleListAccept(List<InvoiceHeadInfo> response) {
        getView().getInvoiceHeadInfo(true, "success", response);
    }

    private void onGetInvoiceTitleListError(Throwable e) {
        // Unlike the invoice list, errors here carry a message: the second element of the array
        // Utils.getError builds from the throwable.
        getView().getInvoiceHeadInfo(false, Utils.getError(e)[1], null);
    }

    /**
     * 删除抬头
     *
     * @param response
     */
    public void deleteInvoiceHead(InvoiceHeadInfo response) {
        // The whole InvoiceHeadInfo object is sent to the endpoint, not just a key taken from it.
        apiService.deleteInvoiceHead(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteInvoiceHeadAccept, this::onDeleteInvoiceHeadError);
    }

    private void onDeleteInvoiceHeadAccept(Boolean response) {
        // The flag is the server's Boolean exactly as returned, always paired with the fixed text
        // "success" whatever that value is.
        getView().deleteInvoiceHead(response, "success");
    }

    private void onDeleteInvoiceHeadError(Throwable e) {
        getView().deleteInvoiceHead(false, Utils.getError(e)[1]);
    }
}
