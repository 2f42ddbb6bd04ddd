/*
 * Presenter for binding a third-party account to a phone number. registerBindLogin sends the
 * third-party identity together with the mobile and captcha. A successful answer stores the access
 * token through Hippius, then starts the customer-profile fetch and device registration. The
 * profile step persists the user data and ends the flow with an onRegisterBindSuccess call
 * carrying success, a message and the profile. Failures of the bind or profile step end in the
 * same callback with false, while device registration runs alongside and only logs.
 */
package com.zennomex.loginbaselibrary.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.loginbaselibrary.bean.LoginResponse;
import com.zennomex.loginbaselibrary.dto.ThirdBindRequest;
import com.zennomex.loginbaselibrary.fragment.bind.IBaseThirdPartBindFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BaseThirdPartPresenter extends BaseLoginPresenter {

    private static final String TAG = "BaseThirdPartPresenter";

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    @Override
    public IBaseThirdPartBindFragment getView()
    {
        // Narrows the view from BaseLoginPresenter to the bind-fragment type; a view of another
        // type throws ClassCastException here.
        return (IBaseThirdPartBindFragment) super.getView();
    }

    /**
     * 注册并绑定
     * @param mobile 手机号
     * @param captcha 验证码
     */
    public void registerBindLogin(ThirdPartInfo thirdCustomID, String mobile, String captcha,
                                  String captchaKey) {
        // thirdCustomID must not be null, since its fields are read directly. The request combines
        // its open token, open id, union id and provider with the device id, the fixed APP channel
        // and +86 code, and the caller's mobile, captcha and captcha key.
        ThirdBindRequest thirdBindRequest = new ThirdBindRequest();
        thirdBindRequest.setClientId("your-client-id");
        thirdBindRequest.setClientSecret("your-client-secret");
        thirdBindRequest.setOpenAccessToken(thirdCustomID.openAccessToken);
        thirdBindRequest.setOpenId(thirdCustomID.openId);
        thirdBindRequest.setUnionId(thirdCustomID.unionId);
        thirdBindRequest.setProvider(thirdCustomID.provider);
        thirdBindRequest.setDeviceId(DeviceUtil.getDeviceID());
        thirdBindRequest.setChannel("APP");
        thirdBindRequest.setInternationalTelCode("+86");
        thirdBindRequest.setMobile(mobile);
        thirdBindRequest.setCaptcha(captcha);
        thirdBindRequest.setCaptchaKey(captchaKey);

        // The request runs on the IO scheduler, and both handlers run on the Android main thread,
        // where the view is called.
        apiService.registerBindLogin(thirdBindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onBindLoginAccept(response),
                        throwable -> onBindLoginFailure(throwable));
    }

    private void onBindLoginAccept(LoginResponse response) {
        if (response.isSuccess()) {
            // The token is stored first. The profile and device requests are then started without
            // waiting for each other, and only the profile result reaches the view.
            Hippius.setAccessToken(response.getAccessToken());
            getCustomrInfo();
            registeDevice();
        } else {
            // A rejected bind ends the flow here: no token is stored and no follow-up request is
            // made.
            getView().onRegisterBindSuccess(false, response.getMessage(), null);
        }
    }

    private void onBindLoginFailure(Throwable throwable) {

        // Utils.getError reduces the throwable to a code and message pair; only the message, entry
        // 1, is shown.
        String[] error = Utils.getError(throwable);
        getView().onRegisterBindSuccess(false, error[1], null);
    }

    public void getCustomrInfo() {
        apiService.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(glzUserInfo -> onGetUserInfoSuccess(glzUserInfo),
                        throwable -> onGetUserInfoError(throwable));
    }

    private void onGetUserInfoSuccess(GlzUserInfo glzUserInfo) {
        if (glzUserInfo.isFailed()) {
            // A profile answer flagged as failed is handled as a failed fetch: nothing is stored.
            Hippius.clearAccessToken();
            getView().onRegisterBindSuccess(false, glzUserInfo.getMessage(), null);
            return;
        }
        if (glzUserInfo != null) {
            // The profile is kept twice under the key "glz_userinfo": as an object in Hippius
            // config and as Gson JSON in SPConfig. The red-packet flag is reset to null.
            Hippius.putConfig("glz_userinfo", glzUserInfo);
            Hippius.putConfig("sp_show_red_packet", null);
            //保存当前平台是否为物流商
            GlzUtils.savePartnerFlag(glzUserInfo.getPartnerFlag());

            SPConfig.putString("glz_userinfo", new Gson().toJson(glzUserInfo));
            // The user id is stored as String.valueOf of the id, so a numeric id 1024 becomes
            // "1024".
            SPConfig.putString("sp_userid", String.valueOf(glzUserInfo.getUserId()));
        }
        // Reached with a profile that did not fail.
        getView().onRegisterBindSuccess(true, "message", glzUserInfo);
    }

    private void onGetUserInfoError(Throwable throwable) {
        // A failed profile fetch drops the token just stored, and the bind counts as failed.
        Hippius.clearAccessToken();
        String[] error = Utils.getError(throwable);
        getView().onRegisterBindSuccess(false, error[1], null);
    }

    private void registeDevice() {
        // The push registration id defaults to an empty string when none is stored, and is sent as
        // is.
        String registrationID = SPConfig.getString("sp_jiguang_registed_id","");

        // Both subscription and observation happen on IO, so the log-only handlers run off the
        // main thread. A failure here never reaches the view and does not undo the login.
        apiService.registerDevice(registrationID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> onRegistedSuccess(response),
                        throwable -> onRegistedError(throwable));

    }

    private void onRegistedSuccess(Response<ResponseBody> response) {
        Log.e("login","registed success");
    }

    private void onRegistedError(Throwable throwable) {
        Log.e("login","registed fail");
    }
}
