/*
 * Presents the after-sales list screen. It loads paged after-sales records, optionally filtered by
 * text and a date range, and runs cancel, delete, logistics-upload, confirm-receipt and buy-again
 * calls through ApiService. Each public method builds a request and runs the call on the io
 * scheduler. A private accept or error handler then receives the result on the Android main thread
 * and turns it into one callback on the attached IAftersalsListFragment view. Refund, exchange and
 * repair-bill actions share the same cancel and delete handlers, so the view tells rows apart only
 * by the clickPos passed through.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dto.AfterSalesRequest;
import com.zennomex.glzorder.dto.UploadLogisticsRequest;
import com.zennomex.glzorder.fragment.IAftersalsListFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzAfterSaleListFragtPresenter extends BasePresenter<IAftersalsListFragment> {

    /**
     * Retrofit service created once in the constructor and reused by every request of this
     * presenter.
     */
    ApiService apiService;

    public GlzAfterSaleListFragtPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getAfterSalesList(int pageNum, String searchTxt) {

        // Text-only list query. The delay holds each successful result 300 ms before it is
        // observed, while an error from the call is passed on without waiting.
        apiService.getAfterSales(pageNum, searchTxt)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSales -> onGetAfterSalesAccept(afterSales),
                        throwable -> onGetAfterSalesError(throwable));
    }

    //获取售后单列表
    public void getAfterSalesList(int pageNum, String searchTxt, String startDate, String endDate) {

        // Same pipeline as the text-only overload, with startDate and endDate also sent to the
        // server query; both overloads feed the same handlers.
        apiService.getAfterSales(pageNum, searchTxt, startDate, endDate)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSales -> onGetAfterSalesAccept(afterSales),
                        throwable -> onGetAfterSalesError(throwable));
    }

    /**
     * A response flagged as failed reaches the view with a null list and its message; any other
     * response is passed whole, with a null message.
     */
    private void onGetAfterSalesAccept(AfterSales afterSales) {
        if (afterSales.isFailed()) {
            getView().onGetAfterSalesList(false, null, afterSales.getMessage());

        } else {
            getView().onGetAfterSalesList(true, afterSales, null);
        }
    }

    /**
     * Network or parsing errors become a failed list callback whose text is the second element of
     * the array returned by Utils.getError.
     */
    private void onGetAfterSalesError(Throwable throwable) {
        getView().onGetAfterSalesList(false, null, Utils.getError(throwable)[1]);
    }

    //申请退款取消
    public void refundCancel(String platformCode, String platformRefundCode, int clickPos) {
        // Refund cancel sends only the platform code and the refund code, the refund code being
        // stored through setPlatformVersionNumber; the server reply is read back as an
        // AfterSalesRequest.
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformCode(platformCode);
        afterSalesRequest.setPlatformVersionNumber(platformRefundCode);
        apiService.refundCancel(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesResponse -> onAfterSalesCancelAccept(afterSalesResponse, clickPos),
                        throwable -> onAfterSalesCancelError(throwable, clickPos));
    }

    /**
     * Shared by refund, exchange and repair-bill cancels, this handler checks two layers. A reply
     * marked isFailed reports getMessage; a reply that is not failed but is also not isSuccess
     * reports getMsg; only a reply passing both checks counts as success, with a null message.
     * clickPos is echoed so the view can update the tapped row.
     */
    private void onAfterSalesCancelAccept(AfterSalesRequest afterSalesRequest, int clickPos) {
        if (afterSalesRequest.isFailed()) {
            getView().onAfterSalesCancel(false, afterSalesRequest.getMessage(), clickPos);

        } else {
            if (!afterSalesRequest.isSuccess()) {
                getView().onAfterSalesCancel(false, afterSalesRequest.getMsg(), clickPos);
            } else {
                getView().onAfterSalesCancel(true, null, clickPos);
            }
        }
    }

    /**
     * Transport errors reuse the same cancel callback with the Utils.getError text.
     */
    private void onAfterSalesCancelError(Throwable throwable, int clickPos) {
        getView().onAfterSalesCancel(false, Utils.getError(throwable)[1], clickPos);
    }

    //申请退款删除
    public void deleteRefundOrder(String platformCode, String platformRefundCode, int clickPos) {
        // Mirrors refundCancel but calls refundDelete and routes the reply to the shared delete
        // handlers.
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformCode(platformCode);
        afterSalesRequest.setPlatformVersionNumber(platformRefundCode);
        apiService.refundDelete(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesResponse -> onAfterSalesDeleteAccept(afterSalesResponse, clickPos),
                        throwable -> onAfterSalesDeleteError(throwable, clickPos));
    }

    /**
     * Same two-step check as the cancel handler (isFailed with getMessage, then not isSuccess with
     * getMsg), reported through onAfterSalesDelete.
     */
    private void onAfterSalesDeleteAccept(AfterSalesRequest afterSalesRequest, int clickPos) {
        if (afterSalesRequest.isFailed()) {
            getView().onAfterSalesDelete(false, afterSalesRequest.getMessage(), clickPos);

        } else {
            if (!afterSalesRequest.isSuccess()) {
                getView().onAfterSalesDelete(false, afterSalesRequest.getMsg(), clickPos);
            } else {
                getView().onAfterSalesDelete(true, null, clickPos);
            }
        }
    }

    private void onAfterSalesDeleteError(Throwable throwable, int clickPos) {
        getView().onAfterSalesDelete(false, Utils.getError(throwable)[1], clickPos);
    }

    //换货取消
    public void exchangeCancel(String platformExchangeCode, String version, int clickPos) {
        // Exchange cancel identifies the record by exchange code plus version instead of platform
        // code, yet its result goes to the same handler as a refund cancel.
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();

        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(version);

        apiService.exchangeCancel(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesRequest1 -> onAfterSalesCancelAccept(afterSalesRequest1, clickPos),
                        throwable -> onAfterSalesCancelError(throwable, clickPos));
    }

    //换货删除
    public void deleteExchangeOrder(String platformExchangeCode, String version, int clickPos) {
        // Exchange delete builds the same exchange-code and version request as exchangeCancel and
        // shares the delete handlers.
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();

        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(version);

        apiService.exchangeDelete(afterSalesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesRequest1 -> onAfterSalesDeleteAccept(afterSalesRequest1, clickPos),
                        throwable -> onAfterSalesDeleteError(throwable, clickPos));
    }

    //修复单取消
    public void fixBillsCancel(String billNum, int clickPos) {
        // Repair bills are addressed only by billNum; no code or version is set on the request.
        AfterSalesRequest request = new AfterSalesRequest();
        request.setBillNum(billNum);
        apiService.fixBillCancel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesRequest -> onAfterSalesCancelAccept(afterSalesRequest, clickPos),
                        throwable -> onAfterSalesCancelError(throwable, clickPos));
    }

    //修复单删除
    public void fixBillsDelete(String billNum, int clickPos) {
        // Repair-bill delete uses the same single-field request as fixBillsCancel.
        AfterSalesRequest request = new AfterSalesRequest();
        request.setBillNum(billNum);
        apiService.fixBillDelete(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesRequest -> onAfterSalesDeleteAccept(afterSalesRequest, clickPos),
                        throwable -> onAfterSalesDeleteError(throwable, clickPos));
    }

    //申请售后填写物流信息
    public void applyAfterSaleOrder(List<UploadLogisticsRequest> dataList, int pos) {

        // Uploads the logistics entries for an after-sale application; pos is carried to the view
        // unchanged.
        apiService.applyAfterSaleOrder(dataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onLogisticsCarriersApplyAccept(list, pos),
                        throwable -> onLogisticsCarriersApplyError(throwable, pos));
    }

    //申请换货填写物流信息
    public void applyExchangeOrder(List<UploadLogisticsRequest> dataList, int pos) {

        // Exchange variant of the logistics upload, differing only in the endpoint; both variants
        // end in the same handlers.
        apiService.applyExchangeOrder(dataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onLogisticsCarriersApplyAccept(list, pos),
                        throwable -> onLogisticsCarriersApplyError(throwable, pos));
    }

    /**
     * Success is judged only by whether the returned list of strings has entries. An empty list is
     * a failure and a non-empty one is a success, neither case passes a message, and the list
     * contents are not read.
     */
    private void onLogisticsCarriersApplyAccept(List<String> dataList, int pos) {
        if (Utils.isArrayEmpty(dataList)) {
            getView().onLogisticsCarriersApply(false, null, pos);

        } else {
            getView().onLogisticsCarriersApply(true, null, pos);
        }
    }

    /**
     * Only a thrown error supplies message text to the logistics callback.
     */
    private void onLogisticsCarriersApplyError(Throwable throwable, int pos) {
        getView().onLogisticsCarriersApply(false, Utils.getError(throwable)[1], pos);
    }

    //换货确认收货
    public void confirmReceipt(String platformExchangeCode, String version, int clickPos) {
        // Confirms receipt of an exchanged item using the exchange code and version; as with the
        // list query, a successful reply is held 300 ms before handling.
        AfterSalesRequest afterSalesRequest = new AfterSalesRequest();
        afterSalesRequest.setPlatformExchangeCode(platformExchangeCode);
        afterSalesRequest.setPlatformVersionNumber(version);
        apiService.confirmReceipt(afterSalesRequest)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterSalesResponse -> onConfirmReceiptAccept(afterSalesResponse, clickPos),
                        throwable -> onConfirmReceiptError(throwable, clickPos));
    }

    /**
     * Same isFailed-then-isSuccess order as the cancel handler, with getMessage in the first case
     * and getMsg in the second.
     */
    private void onConfirmReceiptAccept(AfterSalesRequest afterSalesRequest, int clickPos) {
        if (afterSalesRequest.isFailed()) {
            getView().onConfirmReceipt(false, afterSalesRequest.getMessage(), clickPos);

        } else {
            if (!afterSalesRequest.isSuccess()) {
                getView().onConfirmReceipt(false, afterSalesRequest.getMsg(), clickPos);
            } else {
                getView().onConfirmReceipt(true, null, clickPos);
            }
        }
    }

    private void onConfirmReceiptError(Throwable throwable, int clickPos) {
        getView().onConfirmReceipt(false, Utils.getError(throwable)[1], clickPos);
    }

    //再次购买
    public void buyAgain(List<String> orderCode) {
        // Buys again with no delay.
        buyAgain(orderCode, 0);
    }
    /**
     * delayMs postpones the successful result; the one-argument overload passes 0.
     */
    public void buyAgain(List<String> orderCode, int delayMs) {

        apiService.buyAgain(orderCode)
                .delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderOperateFlag -> onBuyAgainAccept(orderOperateFlag),
                        throwable -> onBuyAgainError(throwable));
    }

    /**
     * On either failure path the whole flag object is handed to the view so it can read the
     * server's details; a success passes null.
     */
    private void onBuyAgainAccept(OrderOperateFlag flag) {
        if (flag.isFailed()) {
            getView().onBuyAgain(false, flag);

        } else if (!flag.isSuccess()) {
            getView().onBuyAgain(false, flag);
        } else {
            getView().onBuyAgain(true, null);
        }
    }

    /**
     * Errors are reported as a plain failure with a null flag, so no error text reaches the view
     * on this path.
     */
    private void onBuyAgainError(Throwable throwable) {
        getView().onBuyAgain(false, null);
    }
}
