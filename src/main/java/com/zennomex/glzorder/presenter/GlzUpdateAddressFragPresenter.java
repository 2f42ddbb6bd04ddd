/*
 * Sends an edited order address to the server through the order API and reports the result to the
 * attached fragment view. updateAddress starts the request, and one of two private callbacks then
 * turns the reply or the failure into either onUpdateAddressSuccess or onUpdateAddressError on the
 * view.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.fragment.IUpdateAddressFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzUpdateAddressFragPresenter extends BasePresenter<IUpdateAddressFragment> {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * update address info
     *
     * @param addressInfo new address info
     */
    public void updateAddress(OrderInfo.AddressInfo addressInfo) {
        // The call runs on an IO thread, and both callbacks run on the Android main thread because
        // they call into the view.
        apiService.updateAddress(addressInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateAddressAccept, this::onUpdateAddressError);
    }

    /**
     * isFailed is checked before isSuccess. A flag that is neither failed nor successful still
     * counts as an error, and its text comes from getMsg instead of getMessage.
     */
    private void onUpdateAddressAccept(OrderOperateFlag orderOperateFlag) {
        if (orderOperateFlag.isFailed()) {
            getView().onUpdateAddressError(orderOperateFlag.getMessage());
        } else if (!orderOperateFlag.isSuccess()) {
            getView().onUpdateAddressError(orderOperateFlag.getMsg());
        } else {
            getView().onUpdateAddressSuccess();
        }
    }

    private void onUpdateAddressError(Throwable e) {
        getView().onUpdateAddressError(Utils.getError(e)[1]);
    }

}
