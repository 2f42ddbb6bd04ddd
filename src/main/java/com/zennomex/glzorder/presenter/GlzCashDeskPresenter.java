/*
 * Fetches payment trade data for the cash desk screen, using a flag to choose between a UnionPay
 * endpoint and the standard one. The signed-in user is read from stored preferences, and its user
 * id and the current time in milliseconds are sent along with the OtRequest. Results return on the
 * main thread to ICashDeskActivity as getOrderUnionPayInfo or getOrderPayInfo.
 */
package com.zennomex.glzorder.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzorder.activity.ICashDeskActivity;
import com.zennomex.glzorder.bean.OrderUnionPayTradesData;
import com.zennomex.glzorder.dto.OtRequest;
import com.zennomex.glzorder.dto.OtResponse;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzCashDeskPresenter extends BasePresenter<ICashDeskActivity> {


    ApiService apiService;

    public GlzCashDeskPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }


    public void getOrderTrades(OtRequest otRequest, String flag) {
        // User info is stored as JSON under glz_userinfo; when that entry is missing or empty, no
        // request is made and the view receives no callback.
        String user_info = SPConfig.getString("glz_userinfo", "");
        if (!StringUtils.isEmpty(user_info)) {
            GlzUserInfo userInfo = new Gson().fromJson(user_info, GlzUserInfo.class);
            // Only the exact string Y selects the UnionPay endpoint; null or any other value uses
            // the standard trade call.
            if("Y".equals(flag)){
                apiService.getOrderTradesByUnionpay(userInfo.getUserId(), System.currentTimeMillis(), otRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onGetTradesByUnionpaySuccess(response),
                                throwable -> onGetTradesError(throwable));
            }else{
                apiService.getOrderTrades(userInfo.getUserId(), System.currentTimeMillis(), otRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onGetTradesSuccess(response),
                                throwable -> onGetTradesError(throwable));
            }

        }
    }

    private void onGetTradesByUnionpaySuccess(GenBeanResponse<String> response) {
        // UnionPay data arrives as a JSON string. It is parsed only when the code is success and
        // the string is not empty; any other response reports failure with the server message.
        if ("success".equals(response.getCode()) && !StringUtils.isEmpty(response.getData())) {
            OrderUnionPayTradesData unionPayInfo;
            try {
                 unionPayInfo = new Gson().fromJson(response.getData(), OrderUnionPayTradesData.class);
            }catch (Exception e){
                 // A parse exception is reported as a failure with the server message and no data,
                 // and the method stops there.
                 getView().getOrderUnionPayInfo(false, response.getMessage(), null);
                 return;
            }catch (Throwable e){
                 getView().getOrderUnionPayInfo(true, response.getMessage(), null);
                 throw e;
            }
            getView().getOrderUnionPayInfo(true, response.getMessage(), unionPayInfo);
        }else
            getView().getOrderUnionPayInfo(false, response.getMessage(), null);
    }

    private void onGetTradesSuccess(GenBeanResponse<OtResponse> response) {
        // Only this one error code marks the trade as failed, and the whole response is still
        // passed along; every other code is reported as success with the text success.
        if (response.getCode().equals("error.actual_pay_amount_not_equals_to_payment_amount")) {
            getView().getOrderPayInfo(false, response.getMessage(), response);
        } else {
            getView().getOrderPayInfo(true, "success", response);
        }
    }

    /**
     * Errors from either endpoint are reported here through getOrderPayInfo with a null response.
     */
    private void onGetTradesError(Throwable throwable) {
        getView().getOrderPayInfo(false, Utils.getError(throwable)[1], null);
    }

}
