/*
 * Loads the list of logistics carriers for one order and hands it to the upload dialog that
 * created this presenter. It keeps that dialog in a final field set in the constructor, so results
 * always go to that one dialog.
 */
package com.zennomex.glzorder.presenter;

import android.util.Log;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.bean.LogisticCarrier;
import com.zennomex.glzorder.dialog.IUploadLogisticDialog;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzUploadLogisticPresenter {

    private final static String TAG = "UploadLogisticPresenter";

    private final IUploadLogisticDialog dialog;
    private final ApiService apiService;

    public GlzUploadLogisticPresenter(IUploadLogisticDialog dialog) {
        this.dialog = dialog;
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * get logistic carriers
     *
     * @param orderId order id
     */
    public void getLogisticsCarriers(String orderId) {
        // The request runs on an IO thread, and the result arrives on the main thread so the
        // dialog can update its UI.
        apiService.getLogisticCarriers(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetLogisticsCarriersAccept, this::onGetLogisticsCarriersError);
    }

    private void onGetLogisticsCarriersAccept(List<LogisticCarrier> logisticCarriers) {
        dialog.onGetLogisticCarriersSuccess(logisticCarriers);
    }

    /**
     * A failure is only written to the log under TAG, and the dialog receives no callback in that
     * case.
     */
    private void onGetLogisticsCarriersError(Throwable e) {
        Log.i(TAG, "onGetLogisticsCarriersError: " + Utils.getError(e)[1]);
    }

}
