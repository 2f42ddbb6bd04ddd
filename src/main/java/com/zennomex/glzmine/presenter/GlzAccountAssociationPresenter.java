/*
 * Drives the account-association screen through the ApiService. It lists the user's third-party
 * bindings, unbinds one, runs a third-party login to learn whether that account is already tied to
 * a user, and binds one with a request the view builds. Each public method starts one request on
 * the io scheduler and delivers the result on the Android main thread to a private handler pair.
 * That handler reports a success flag and a message to the attached view through getView(), so a
 * view must be attached when a result arrives.
 */
package com.zennomex.glzmine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IAccountAssociationActivity;
import com.zennomex.glzmine.bean.UserBindInfo;
import com.zennomex.glzmine.dto.BindRequest;
import com.zennomex.glzmine.dto.BindResponse;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class GlzAccountAssociationPresenter extends BasePresenter<IAccountAssociationActivity> {
    /**
     * Shared by every request in this presenter and obtained once, when the presenter is created.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void queryUserBind() {
        apiService
                .queryUserBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindInfoAccept, this::onBindInfoError);
    }

    private void onBindInfoAccept(List<UserBindInfo> list) {
        getView().onGetUserBindInfo(true, "success", list);
    }

    private void onBindInfoError(Throwable e) {
        // Errors report the second entry of the array that Utils.getError returns as the message,
        // with a null list.
        getView().onGetUserBindInfo(false, Utils.getError(e)[1], null);
    }

    public void userUnBind(String thirdPartId) {
        apiService
                .userUnbind(thirdPartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserUnBindAccept, this::onUserUnBindError);
    }

    /**
     * A Boolean body counts as success. Any other body is read as a Response, and the view hears
     * whether that Response reports failure.
     */
    private void onUserUnBindAccept(Object o) {
        if (o instanceof Boolean) {
            getView().onUserUnBind(true, "success");
        } else {
            // The body is round-tripped through Gson so that whatever shape was parsed can be
            // re-read as a Response. If the JSON string is empty, the view gets no callback at
            // all.
            String str = new Gson().toJson(o);
            if (!StringUtils.isEmpty(str)) {
                Response response = new Gson().fromJson(str, Response.class);
                if (response.isFailed()) {
                    getView().onUserUnBind(false, response.getMessage());
                } else {
                    getView().onUserUnBind(true, "success");
                }
            }
        }
    }

    private void onUserUnBindError(Throwable e) {
        getView().onUserUnBind(false, Utils.getError(e)[1]);
    }

    /**
     * Builds the multipart form fields for a third-party login. thirdPartInfo keeps the same
     * values so they can be handed to the view when the account turns out not to be bound.
     */
    public void thirdPartLogin(String openId, String unionId, String openAccessToken, String providerAdapter) {
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setOpenAccessToken(openAccessToken);
        thirdPartInfo.setOpenId(openId);
        thirdPartInfo.setProvider(providerAdapter);
        // Stays null when unionId is empty, and that null is passed to thirdPartLogin as the union
        // id part; thirdPartInfo then carries no union id.
        RequestBody uuid = null;
        if (!StringUtils.isEmpty(unionId)) {
            thirdPartInfo.setUnionId(unionId);
            uuid = Utils.getRequestBody(unionId);
        }
        // Fixed form values sent with every third-party login request, alongside the device ID
        // from DeviceUtil.
        RequestBody grant_type = Utils.getRequestBody("implicit");
        RequestBody client_id = Utils.getRequestBody("YOUR_CLIENT_ID");
        RequestBody client_secret = Utils.getRequestBody("YOUR_CLIENT_SECRET");
        RequestBody deviceID = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody provider = Utils.getRequestBody(providerAdapter);
        RequestBody open_access_token = Utils.getRequestBody(openAccessToken);
        RequestBody open_id = Utils.getRequestBody(openId);
        RequestBody appType = Utils.getRequestBody("APP");
        RequestBody channel = Utils.getRequestBody("C");
        apiService
                .thirdPartLogin(grant_type, client_id, client_secret, deviceID, provider, open_access_token, open_id, uuid, appType, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accessToken -> onThirdPartyLoginSuccess(thirdPartInfo, accessToken), this::onThirdPartyLoginError);
    }

    /**
     * Every outcome is reported through onUnBindThirdPart. Only the two not-bound codes pass
     * thirdPartInfo, with the message "unbind", so the view can go on to bind. Any other code,
     * including a null code, sends null and the token's own message.
     */
    private void onThirdPartyLoginSuccess(ThirdPartInfo thirdPartInfo, AccessToken2 accessToken) {
        // 三方账号未绑定用户
        if ("hoth.social.providerNotBindUser".equals(accessToken.getCode()) ||
                "hoth.social.userNotFound".equals(accessToken.getCode())) {
            getView().onUnBindThirdPart(thirdPartInfo, "unbind");
        } else if ("hoth.social.userNotAuthorized".equals(accessToken.getCode())) {
            // Known codes get fixed user-facing messages instead of the server's message.
            getView().onUnBindThirdPart(null, "三方用户未授权");
        } else if ("hoth.social.providerUserNotFound".equals(accessToken.getCode())) {
            getView().onUnBindThirdPart(null, "未查询到您的三方用户信息");
        } else {
            getView().onUnBindThirdPart(null, accessToken.getMessage());
        }
    }

    private void onThirdPartyLoginError(Throwable e) {
        // Transport or parse errors end the same way as an unrecognised code: null info plus the
        // error text from Utils.getError.
        getView().onUnBindThirdPart(null, Utils.getError(e)[1]);
    }

    /**
     * The BindRequest arrives ready-made from the view, and on success the BindResponse is passed
     * through untouched.
     */
    public void bindThird(BindRequest bindRequest) {
        apiService
                .bindThird(bindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserBindAccept, this::onUserBindError);
    }

    private void onUserBindAccept(BindResponse bindResponse) {
        getView().onUserBind(true, "success", bindResponse);
    }

    private void onUserBindError(Throwable e) {
        getView().onUserBind(false, Utils.getError(e)[1], null);
    }
}
