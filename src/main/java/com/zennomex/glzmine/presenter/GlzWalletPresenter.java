/*
 * Loads the partner account and the partner info from the ApiService and hands each result to the
 * IwalletActivity view. The work runs on the RxJava io scheduler and the callbacks run on the
 * Android main thread. The two requests are independent. Each has a success handler that reports
 * the data with "success" and an error handler that reports a null body with the second element of
 * Utils.getError.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IwalletActivity;
import com.zennomex.glzmine.bean.PartnerAccount;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzWalletPresenter extends BasePresenter<IwalletActivity> {
    private ApiService apiService= RetrofitClient.getInstance().getService(ApiService.class);

    public void getPartnerAccount(){
        apiService.getPartnerAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(partnerAccount -> onGetPartnerAccountSuccess(partnerAccount),
                        throwable -> onGetPartnerAccountError(throwable));
    }

    private void onGetPartnerAccountSuccess(PartnerAccount partnerAccount) {
        getView().getPartnerAccount(true,"success",partnerAccount);
    }

    private void onGetPartnerAccountError(Throwable throwable) {
        getView().getPartnerAccount(false,Utils.getError(throwable)[1],null);
    }
    public void queryPartner(){
        apiService.queryPartner().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(partnerInfo -> queryPartnerAccept(partnerInfo),
                        throwable -> queryPartnerError(throwable));
    }
    private void queryPartnerAccept(PartnerInfo  partnerInfo) {
     // A null partner info is still reported as a successful call, but with the message "null" and
     // no data, so the view must tell an empty result apart by the message or the null body.
     if(partnerInfo!=null){
         getView().queryPartner(true,"success",partnerInfo);
     }else {
         getView().queryPartner(true,"null",null);
     }
    }

    private void queryPartnerError(Throwable throwable) {
        getView().queryPartner(false,Utils.getError(throwable)[1],null);
    }
}
