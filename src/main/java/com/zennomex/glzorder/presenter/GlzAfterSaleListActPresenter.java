/*
 * Drives the after-sales list screen. Each public method builds a request, calls the matching
 * ApiService endpoint on the io scheduler and hands the outcome to the attached view on the
 * Android main thread. Refund, exchange and fix-install bill cancels share one pair of result
 * handlers, and their deletes another. The view therefore only learns that a cancel or delete
 * finished, not which kind. The caller's position is captured by the lambdas and returned
 * unchanged. Failures, whether flagged in the response body or thrown, reach the view as
 * success=false with a message.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.activity.IAfterSaleListActivity;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.dto.AfterSalesRequest;
import com.zennomex.glzorder.dto.UploadLogisticsRequest;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzAfterSaleListActPresenter extends BasePresenter<IAfterSaleListActivity> {
    /**
     * Created once in the constructor from the RetrofitClient singleton and reused by every
     * request.
     */
    ApiService apiService;

    public GlzAfterSaleListActPresenter() {
        this.apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * Loads a page of after-sales records through the unfiltered two-argument getAfterSales
     * overload. Success and failure both end in onGetAfterSalesList.
     */
    public void getAfterSalesList(int pageSize, String maxScore) {
        // delay(300 ms) holds back a successful reply. With RxJava's default delayError=false, an
        // error is passed on without that wait. For example, a reply arriving after 120 ms reaches
        // the view at about 420 ms.
        apiService.getAfterSales(pageSize, maxScore)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSales -> onGetAfterSalesAccept(afterSales),
                        throwable -> onGetAfterSalesError(throwable));
    }

    /**
     * A reply can arrive yet still be a failure. When isFailed() is true, the view gets no data
     * and the getMessage() text. Otherwise the whole bean is passed on with a null message.
     */
    private void onGetAfterSalesAccept(AfterSales afterSales) {
        if (afterSales.isFailed()) {
            getView().onGetAfterSalesList(false, null, afterSales.getMessage());
            return;
        }

        getView().onGetAfterSalesList(true, afterSales, null);
    }

    /**
     * Thrown errors are turned into text by Utils.getError, and element 1 of its array becomes the
     * message.
     */
    private void onGetAfterSalesError(Throwable throwable) {
        getView().onGetAfterSalesList(false, null, Utils.getError(throwable)[1]);
    }

    /**
     * A refund is identified by platformCode plus platformVersionNumber. The position is never
     * sent to the server; it only travels to the callback.
     */
    public void refundCancel(String platformCode, String platformVersionNumber, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformCode(platformCode);
        afterSalesRequest.setPlatformVersionNumber(platformVersionNumber);
        apiService.refundCancel(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesCancelAccept(salesRequest, position),
                        throwable -> onAfterSalesCancelError(throwable, position));
    }

    /**
     * Checks two failure signals in order. A failed reply reports getMessage(). A reply that is
     * not failed but also not isSuccess() reports getMsg(). Only when neither applies does the
     * view get success=true.
     */
    private void onAfterSalesCancelAccept(AfterSalesRequest salesRequest, int position) {
        if (salesRequest.isFailed()) {
            getView().onAfterSalesCancel(false, salesRequest.getMessage(), position);
            return;
        }

        if (!salesRequest.isSuccess()) {
            getView().onAfterSalesCancel(false, salesRequest.getMsg(), position);
            return;
        }

        getView().onAfterSalesCancel(true, null, position);
    }

    private void onAfterSalesCancelError(Throwable throwable, int position) {
        getView().onAfterSalesCancel(false, Utils.getError(throwable)[1], position);
    }

    /**
     * Same request shape as refundCancel, sent to the refund DELETE endpoint and reported through
     * the delete handlers.
     */
    public void deleteRefundOrder(String platformCode, String platformVersionNumber, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformCode(platformCode);
        afterSalesRequest.setPlatformVersionNumber(platformVersionNumber);
        apiService.refundDelete(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesDeleteAccept(salesRequest, position),
                        throwable -> onAfterSalesDeleteError(throwable, position));
    }

    /**
     * Mirrors the cancel handler's failed, then not-success, then success order, but reports
     * through onAfterSalesDelete.
     */
    private void onAfterSalesDeleteAccept(AfterSalesRequest salesRequest, int position) {
        if (salesRequest.isFailed()) {
            getView().onAfterSalesDelete(false, salesRequest.getMessage(), position);
            return;
        }

        if (!salesRequest.isSuccess()) {
            getView().onAfterSalesDelete(false, salesRequest.getMsg(), position);
            return;
        }

        getView().onAfterSalesDelete(true, null, position);
    }

    private void onAfterSalesDeleteError(Throwable throwable, int position) {
        getView().onAfterSalesDelete(false, Utils.getError(throwable)[1], position);
    }

    /**
     * Exchanges are keyed by platformExchangeCode instead of platformCode. The result reuses the
     * refund cancel handlers.
     */
    public void exchangeCancel(String platformExchangeCode, String platformVersionNumber, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(platformVersionNumber);
        apiService.exchangeCancel(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesCancelAccept(salesRequest, position),
                        throwable -> onAfterSalesCancelError(throwable, position));
    }

    public void deleteExchangeOrder(String platformExchangeCode, String platformVersionNumber, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(platformVersionNumber);
        apiService.exchangeDelete(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesDeleteAccept(salesRequest, position),
                        throwable -> onAfterSalesDeleteError(throwable, position));
    }

    /**
     * Fix-install bills are identified by billNum alone; no version number is set.
     */
    public void fixBillsCancel(String billNum, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setBillNum(billNum);
        apiService.fixBillCancel(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesCancelAccept(salesRequest, position),
                        throwable -> onAfterSalesCancelError(throwable, position));
    }

    public void fixBillsDelete(String billNum, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setBillNum(billNum);
        apiService.fixBillDelete(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onAfterSalesDeleteAccept(salesRequest, position),
                        throwable -> onAfterSalesDeleteError(throwable, position));
    }

    /**
     * The list is submitted as given. This method and applyExchangeOrder both report through
     * onLogisticsCarriersApply.
     */
    public void applyAfterSaleOrder(List<UploadLogisticsRequest> uploadLogisticsRequests, int position) {
        apiService.applyAfterSaleOrder(uploadLogisticsRequests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logisticsCarriers -> onLogisticsCarriersApplyAccept(logisticsCarriers, position),
                        throwable -> onLogisticsCarriersApplyError(throwable, position));
    }

    public void applyExchangeOrder(List<UploadLogisticsRequest> uploadLogisticsRequests, int position) {
        apiService.applyExchangeOrder(uploadLogisticsRequests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logisticsCarriers -> onLogisticsCarriersApplyAccept(logisticsCarriers, position),
                        throwable -> onLogisticsCarriersApplyError(throwable, position));
    }

    /**
     * The returned strings are never read, only counted. An empty list (per Utils.isArrayEmpty)
     * gives success=false, and any non-empty list, even one entry, gives success=true. Neither
     * case passes a message.
     */
    private void onLogisticsCarriersApplyAccept(List<String> strings, int position) {
        if (Utils.isArrayEmpty(strings)) {
            getView().onLogisticsCarriersApply(false, null, position);
            return;
        }

        getView().onLogisticsCarriersApply(true, null, position);
    }

    private void onLogisticsCarriersApplyError(Throwable throwable, int position) {
        getView().onLogisticsCarriersApply(false, Utils.getError(throwable)[1], position);
    }

    /**
     * Keyed by platformExchangeCode and version. Like the list load, a successful reply is delayed
     * 300 ms before reaching the main thread.
     */
    public void confirmReceipt(String platformExchangeCode, String platformVersionNumber, int position) {
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(platformVersionNumber);
        apiService.confirmReceipt(afterSalesRequest)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(salesRequest -> onConfirmReceiptAccept(salesRequest, position),
                        throwable -> onConfirmReceiptError(throwable, position));
    }

    /**
     * Applies the same failed, then not-success, then success check order as the cancel handler,
     * reported through onConfirmReceipt.
     */
    private void onConfirmReceiptAccept(AfterSalesRequest salesRequest, int position) {
        if (salesRequest.isFailed()) {
            getView().onConfirmReceipt(false, salesRequest.getMessage(), position);
            return;
        }

        if (!salesRequest.isSuccess()) {
            getView().onConfirmReceipt(false, salesRequest.getMsg(), position);
            return;
        }

        getView().onConfirmReceipt(true, null, position);
    }

    private void onConfirmReceiptError(Throwable throwable, int position) {
        getView().onConfirmReceipt(false, Utils.getError(throwable)[1], position);
    }
}
