/*
 * Sends a withdrawal request for a given amount and reports to the IWithdrawsCashActivity view
 * whether it succeeded, along with a message. The amount is wrapped in a WithdrawsCashRequest, and
 * the call runs on the io scheduler with the reply observed on the Android main thread.
 * onWithdrawsSuccess interprets the reply, while any thrown error is reported as a failure
 * carrying the second element of Utils.getError.
 */
package com.zennomex.glzmine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IWithdrawsCashActivity;
import com.zennomex.glzmine.dto.WithdrawsCashRequest;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzWithdrawsPresenter extends BasePresenter<IWithdrawsCashActivity> {
    private ApiService apiService= RetrofitClient.getInstance().getService(ApiService.class);
    public void withdrawsCash(double amount){
        WithdrawsCashRequest withdrawsCashRequest=new WithdrawsCashRequest();
        withdrawsCashRequest.setWithdrawAmount(amount);
        apiService.withdrawsCash(withdrawsCashRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onWithdrawsSuccess(o),
                        throwable -> onWithdrawsError(throwable));
    }

    /**
     * The reply is either a Boolean or an object that is turned back into JSON and read as a
     * Response. A non-failed Response is reported to the view as a success.
     */
    private void onWithdrawsSuccess(Object o) {
        if(o instanceof Boolean){
            boolean result=(Boolean)o;
            // A Boolean reply alone decides the outcome: true gives "success" and false gives the
            // fixed message "fail".
            if (result){
                getView().withDraws(true,"success");
            }else {
                getView().withDraws(false,"fail");
            }
        }else {
            // Serialising the reply with Gson and parsing it back lets any bean or map-shaped
            // reply be read as a Response; if that JSON string counts as empty, no withDraws call
            // is made at all.
            String resul=new Gson().toJson(o);
            if (!StringUtils.isEmpty(resul)){
                Response response=new Gson().fromJson(resul,Response.class);
                if (response.isFailed()){
                    getView().withDraws(false,response.getMessage());
                }else {
                    getView().withDraws(true,"success");
                }
            }
        }
    }

    private void onWithdrawsError(Throwable throwable) {
        getView().withDraws(false,Utils.getError(throwable)[1]);
    }
}
