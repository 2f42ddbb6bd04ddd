/*
 * Base presenter for address screens. deleteAddress and setDefaultAddress each send the address
 * code and platform version number from an AddressInfo to the server, then report to the view
 * whether it worked along with that same AddressInfo. Subclasses use the protected apiService for
 * further calls.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IBaseAddressActivity;
import com.zennomex.glzmine.dto.AddressOperateRequest;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzBaseAddressPresenter extends BasePresenter<IBaseAddressActivity> {
    protected final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void deleteAddress(AddressInfo addressInfo) {
        // The request carries only these two fields from the given AddressInfo.
        AddressOperateRequest addressOperateRequest = new AddressOperateRequest();
        addressOperateRequest.setAddressCode(addressInfo.getAddressCode());
        addressOperateRequest.setPlatformVersionNumber(addressInfo.getPlatformVersionNumber());
        apiService
                .deleteAddress(addressOperateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> onDeleteAddressAccept(isSuccess, addressInfo), this::onDeleteAddressError);
    }

    private void onDeleteAddressAccept(Boolean isSuccess, AddressInfo addressInfo) {
        // The server's Boolean is passed straight through, so a false reply still arrives here
        // rather than in the error handler; the message is null.
        getView().onDeleteAddress(isSuccess, addressInfo, null);
    }

    private void onDeleteAddressError(Throwable e) {
        getView().onDeleteAddress(false, null, Utils.getError(e)[1]);
    }

    public void setDefaultAddress(AddressInfo addressInfo) {
        AddressOperateRequest addressOperateRequest = new AddressOperateRequest();
        addressOperateRequest.setAddressCode(addressInfo.getAddressCode());
        addressOperateRequest.setPlatformVersionNumber(addressInfo.getPlatformVersionNumber());
        apiService
                .setDefaultAddress(addressOperateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> onSetDefaultAddressAccept(isSuccess, addressInfo), this::onSetDefaultAddressError);
    }

    private void onSetDefaultAddressAccept(Boolean isSuccess, AddressInfo addressInfo) {
        // Unlike delete, success reports an empty message rather than null.
        getView().onSetDefaultAddress(isSuccess, addressInfo, "");
    }

    private void onSetDefaultAddressError(Throwable e) {
        // On error the view gets a null AddressInfo and the message from Utils.getError.
        getView().onSetDefaultAddress(false, null, Utils.getError(e)[1]);
    }
}
