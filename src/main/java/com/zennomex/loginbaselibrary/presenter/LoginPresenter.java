/*
 * Runs the login routes and reports each result to an ILoginPresenter callback. The routes are
 * one-key login through a phone number fetched from a token, captcha registration, password login
 * and third-party login. The first three end in onGetTokenSuccess, which stores the access token
 * through Hippius and then starts the customer-profile fetch and device registration. The profile
 * step persists the user data and calls onLogin with the profile. Third-party login sends a
 * multipart request and, when the account is not bound, returns the identity through
 * onUnBindThirdPart. Every network call subscribes on the IO scheduler.
 */
package com.zennomex.loginbaselibrary.presenter;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.loginbaselibrary.bean.LoginResponse;
import com.zennomex.loginbaselibrary.dto.GetMobilePhoneRequest;
import com.zennomex.loginbaselibrary.dto.LoginPwdRequest;
import com.zennomex.loginbaselibrary.dto.LoginRequest;
import com.zennomex.loginbaselibrary.dto.OneKeyLoginRequest;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 登录接口请求相关
 */
public class LoginPresenter {

    private static final String TAG = "LoginPresenter";

    private ApiService apiService;

    private ILoginPresenter iLoginPresenter;

    /**
     * The callback receives every result. ARouter injection runs on this object before the
     * ApiService is fetched from the shared RetrofitClient.
     */
    public LoginPresenter(ILoginPresenter iLoginPresenter) {
        this.iLoginPresenter = iLoginPresenter;
        ARouter.getInstance().inject(this);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 根据 Token 获取手机号码
     */
    public void getMobilePhone(String openAccessToken) {
        GetMobilePhoneRequest getMobilePhoneRequest = new GetMobilePhoneRequest(openAccessToken);
        // The result is handled on the main thread. A non-empty number continues straight into
        // registerWithOneKeyLogin, so a call here can end in onLogin rather than onGetMobilePhone.
        apiService.getMobilePhone(getMobilePhoneRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mobile -> onGetMobilePhoneSuccess(mobile),
                        throwable -> onGetMobilePhoneError(throwable));
    }

    /**
     * 注册并登录
     * @param mobile 手机号
     */
    public void registerWithOneKeyLogin(String mobile) {
        // The mobile number alone identifies the user here, with no captcha, alongside the fixed
        // client fields, APP channel and +86 code.
        OneKeyLoginRequest oneKeyLoginRequest = new OneKeyLoginRequest();
        oneKeyLoginRequest.setMobile(mobile);
        oneKeyLoginRequest.setClientId("your-client-id");
        oneKeyLoginRequest.setClientSecret("your-client-secret");
        oneKeyLoginRequest.setInternationalTelCode("+86");
        oneKeyLoginRequest.setChannel("APP");

        apiService.oneKeyLogin(oneKeyLoginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetTokenSuccess(response),
                        throwable -> onGetTokenError(throwable));
    }


    /**
     * 注册并登录
     * @param mobile 手机号
     * @param captchaKey
     */
    public void registerWithOauth(String mobile, String captcha, String captchaKey) {
        // Same fixed client fields, channel and +86 code as the one-key request, plus the captcha
        // and its key. The variable is named like the one-key request but holds a LoginRequest.
        LoginRequest oneKeyLoginRequest = new LoginRequest();
        oneKeyLoginRequest.setMobile(mobile);
        oneKeyLoginRequest.setCaptcha(captcha);
        oneKeyLoginRequest.setCaptchaKey(captchaKey);
        oneKeyLoginRequest.setClientId("your-client-id");
        oneKeyLoginRequest.setClientSecret("your-client-secret");
        oneKeyLoginRequest.setInternationalTelCode("+86");
        oneKeyLoginRequest.setChannel("APP");

        apiService.registerWithOauth(oneKeyLoginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetTokenSuccess(response),
                        throwable -> onGetTokenError(throwable));
    }

    public void glzStartLoginWithPwd(String userName,String userPwd) {

        LoginPwdRequest loginPwdRequest = new LoginPwdRequest();
        loginPwdRequest.setUsername(userName);
        // The plain password is RSA-encrypted with GlzConstants.PASSWORD_ENCRYPT_KEY before it
        // enters the request. Only the client id is set, with no client secret.
        loginPwdRequest.setPassword(EncryptionUtils.RSA.encrypt(userPwd, GlzConstants.PASSWORD_ENCRYPT_KEY));
        loginPwdRequest.setClientId("your-client-id");

        // The password-login answer is converted into a LoginResponse so that it shares
        // onGetTokenSuccess with the other routes.
        apiService.glzStartLoginWithPwd(loginPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetTokenSuccess(LoginResponse.loginPwdResponse2LoginResponse(response)),
                        throwable -> onGetTokenError(throwable));
    }

    /**
     * 获取手机号码回调
     */
    private void onGetMobilePhoneSuccess(String mobile) {
        // An empty result is reported as failure with message "phone" and no number. A non-empty
        // number is never passed to onGetMobilePhone; it is only used to log in.
        if (!StringUtils.isEmpty(mobile)) {
            registerWithOneKeyLogin(mobile);
        } else {
            iLoginPresenter.onGetMobilePhone(false, "phone", null);
        }
    }

    private void onGetMobilePhoneError(Throwable throwable) {
        // Unlike the login handlers, this uses the throwable's own message rather than
        // Utils.getError.
        iLoginPresenter.onGetMobilePhone(false, throwable.getMessage(), null);
    }

    /**
     * 登录回调
     * @param response
     */
    private void onGetTokenSuccess(LoginResponse response) {
        // The answer must both report success and not be flagged failed. The token is stored
        // before the profile and device requests start, and those two run without waiting for each
        // other.
        if (response.isSuccess() && !response.isFailed()) {
            Hippius.setAccessToken(response.getAccessToken());
            getCustomrInfo();
            registeDevice();
        } else {
            // The third argument marks the stage: "phone" for the token step here and in
            // onGetTokenError, "platform" for the profile step.
            iLoginPresenter.onLogin(false, response.getMessage(), "phone", null);
        }

    }

    private void onGetTokenError(Throwable throwable) {
        String[] error = Utils.getError(throwable);
        iLoginPresenter.onLogin(false, error[1], "phone",null);
    }

    /**
     * 第三方登录
     * @param openId openId
     * @param openAccessToken openAccessToken
     * @param provider provider
     */
    public void thirdPartLogin(String openId, String unionId,String openAccessToken, String provider) {
        // Logs the open id and provider, then builds the identity that is handed back to the
        // caller if the account turns out to be unbound.
        LogUtils.e("LoginPresenteropenID:",openId);
        LogUtils.e("LoginPresenterPROVIDER:",provider);
        ThirdPartInfo thirdCustomID = new ThirdPartInfo();
        thirdCustomID.setOpenAccessToken(openAccessToken);
        thirdCustomID.setOpenId(openId);

        thirdCustomID.setProvider(provider);

        // Without a union id the part stays null and the identity's union id is left unset; with
        // one, it is set in both.
        RequestBody unionIdBody = null;
        if (!StringUtils.isEmpty(unionId)) {
            thirdCustomID.setUnionId(unionId);
            unionIdBody = Utils.getRequestBody(unionId);
        }

        // The other parts are fixed values (grant type "implicit", client fields, channel "APP",
        // user type "C") and the caller's provider, open token and open id, each wrapped by
        // Utils.getRequestBody.
        RequestBody grant_type = Utils.getRequestBody("implicit");
        RequestBody clientId = Utils.getRequestBody("your-client-id");
        RequestBody clientSecret = Utils.getRequestBody("your-client-secret");
        RequestBody deviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody providerBody = Utils.getRequestBody(provider);
        RequestBody accessTokenBody = Utils.getRequestBody(openAccessToken);
        RequestBody openIdBody = Utils.getRequestBody(openId);
        RequestBody channel = Utils.getRequestBody("APP");
        RequestBody userType = Utils.getRequestBody("C");

        // thirdCustomID is captured by the success handler so that an unbound result can hand it
        // back.
        apiService.thirdPartLogin(grant_type, clientId, clientSecret, deviceId, providerBody, accessTokenBody, openIdBody,unionIdBody, channel, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accessToken -> onThirdPartyLoginSuccess(thirdCustomID, accessToken),
                        throwable -> onThirdPartyLoginError(throwable));
    }

    private void onThirdPartyLoginSuccess(ThirdPartInfo thirdCustomID, AccessToken2 token) {
        if (token.getSuccess()) {
            // The AccessToken2 answer is converted before its token is stored; the rest follows
            // the same order as onGetTokenSuccess.
            Hippius.setAccessToken(token.convert().getAccessToken());
            getCustomrInfo();
            registeDevice();
        } else {
            // Provider-not-bound and user-not-found both return the identity with "unbind", so
            // code "hoth.social.userNotFound" gives onUnBindThirdPart(thirdCustomID, "unbind").
            // Unauthorized and provider-user-not-found send fixed messages with a null identity.
            if ("hoth.social.providerNotBindUser".equals(token.getCode())  || "hoth.social.userNotFound".equals(token.getCode())) {
                //未绑定
                iLoginPresenter.onUnBindThirdPart(thirdCustomID, "unbind");
            } else if ("hoth.social.userNotAuthorized".equals(token.getCode())) {
                //"用户未授权"
                iLoginPresenter.onUnBindThirdPart(null, "三方用户未授权");
            } else if ("hoth.social.providerUserNotFound".equals(token.getCode())) {
                //未查询到用户的三方信息
                iLoginPresenter.onUnBindThirdPart(null, "未查询到您的三方用户信息");
            } else {
                // Any other code passes the server message with a null identity, so a non-null
                // identity appears only in the unbound case.
                iLoginPresenter.onUnBindThirdPart(null, token.getMessage());
            }
        }
    }

    private void onThirdPartyLoginError(Throwable throwable) {
        String[] error = Utils.getError(throwable);
        // A transport error goes through the same unbound callback, with a null identity and the
        // getError message.
        iLoginPresenter.onUnBindThirdPart(null, error[1]);
    }

    public void getCustomrInfo() {
        apiService.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(glzUserInfo -> onGetUserInfoSuccess(glzUserInfo),
                        throwable -> onGetUserInfoError(throwable));
    }

    private void onGetUserInfoSuccess(GlzUserInfo glzUserInfo) {
        // A failed profile answer reports failure but, unlike a thrown error, leaves the stored
        // access token in place.
        if(glzUserInfo.isFailed()){
            iLoginPresenter.onLogin(false, glzUserInfo.getMessage(), "platform",null);
            return;
        }
        if (glzUserInfo != null) {
            // The profile is stored as an object in Hippius config and as Gson JSON in SPConfig,
            // both under "glz_userinfo", and the red-packet flag is reset to null. The user id
            // goes to "sp_userid" in its String.valueOf form.
            Hippius.putConfig("glz_userinfo", glzUserInfo);
            Hippius.putConfig("sp_show_red_packet", null);
            //保存当前平台是否为物流商
            GlzUtils.savePartnerFlag(glzUserInfo.getPartnerFlag());

            SPConfig.putString("glz_userinfo", new Gson().toJson(glzUserInfo));
            SPConfig.putString("sp_userid", String.valueOf(glzUserInfo.getUserId()));
        }
        // Success reports "platform" as the stage and hands the profile to the caller.
        iLoginPresenter.onLogin(true, "success", "platform",glzUserInfo);
    }

    private void onGetUserInfoError(Throwable throwable) {
        // The token stored by the login step is cleared, so a login whose profile fetch threw
        // leaves no token behind.
        Hippius.clearAccessToken();
        String[] error = Utils.getError(throwable);
        iLoginPresenter.onLogin(false, error[1], "platform",null);
    }

    /**
     * 注册设备信息
     */
    private void registeDevice() {
        // Reads the stored push registration id, defaulting to an empty string if none is stored,
        // and sends it unchanged.
        String registrationID = SPConfig.getString("sp_jiguang_registed_id","");

        // Observed on IO as well, and the handlers only log at error level, so the login result
        // never depends on this call.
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
