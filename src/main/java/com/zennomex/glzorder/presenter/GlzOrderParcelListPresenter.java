/*
 * Loads the parcel logistics for one order and one business code off the main thread. It reports
 * either the ParcelInfo or an error message to the attached activity on the main thread.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzorder.activity.IOrderParcelListActivity;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzOrderParcelListPresenter extends BasePresenter<IOrderParcelListActivity>{

    private final ApiService apiService;

    public GlzOrderParcelListPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 获取订单物流信息
     * @param platformOrderCode 订单编号
     * @param busCode 物流编号
     */
    public void getParcelInfo(String platformOrderCode,String busCode) {
        apiService.getParcelInfo(platformOrderCode,busCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parcelInfo -> onGetParcelInfoAccept(parcelInfo),throwable -> onGetParcelInfoError(throwable));
    }

    private void onGetParcelInfoAccept(ParcelInfo parcelInfo) {
        // A reply whose code marks failure is sent to the error callback with the server message,
        // not shown as data.
        if (parcelInfo.isFailed()) {//code 失败
            getView().onGetParcelInfoError(parcelInfo.getMessage());
        }else {
            getView().onGetParcelInfoSuccess(parcelInfo);
        }
    }

    private void onGetParcelInfoError(Throwable error) {
        // Request errors use the same error callback, with text taken from Utils.getError.
        getView().onGetParcelInfoError(Utils.getError(error)[1]);
    }


}
