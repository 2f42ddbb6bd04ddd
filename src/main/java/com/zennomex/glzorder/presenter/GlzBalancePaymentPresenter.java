/*
 * Loads details for a list of order numbers for the balance-payment fragment, running the call on
 * the io scheduler and reporting to IBalancePaymentFragment on the main thread.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.fragment.IBalancePaymentFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzBalancePaymentPresenter extends BasePresenter<IBalancePaymentFragment> {
    private final ApiService apiService;

    public GlzBalancePaymentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getOrderDetail(List<String> orderNumber) {
        apiService.getOrderDetail(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfo -> onGetOrderDetailAccept(orderInfo),
                        throwable -> onGetOrderDetailError(throwable));
    }

    /**
     * Errors report the second element of the array returned by Utils.getError as the message.
     */
    private void onGetOrderDetailError(Throwable throwable) {
        getView().onGetOrderDetailError(Utils.getError(throwable)[1]);
    }

    /**
     * An empty result is treated as an error but with an empty message string; otherwise the full
     * list goes to the success callback.
     */
    private void onGetOrderDetailAccept(List<OrderInfo> orderInfo) {
        if (Utils.isArrayEmpty(orderInfo)) {
            getView().onGetOrderDetailError("");
        } else {
            getView().onGetOrderDetailSuccess(orderInfo);
        }
    }
}
