/*
 * Receives WeChat SDK callbacks through the shared API handle held by Hippius and turns them into
 * events posted on RxBus. A login response carries an auth code. That code is exchanged for WeChat
 * access data, which is then sent to the backend's third-party login. On success the access token
 * is stored, customer info is fetched and the device is registered. Every other outcome posts a
 * ThirdPartInfo typed "cancel", "error" or "unbind", or with only a message. A mini-program
 * response posts the parsed payment result. Most paths finish the activity once they have posted,
 * so the caller learns the result only from RxBus.
 */
package com.miterio.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.bean.WxInfo;
import com.zennomex.baselibrary.bean.WxpayInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with baseResp.getType() in onResp, next to the SDK's mini-program launch constant.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    /**
     * Every network call in this activity uses this field, and onCreate sets it once per instance.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent, because handleIntent dispatches into onResp, and the login
        // path immediately uses apiService.
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        Intent intent = getIntent();
        Hippius.getWxapi().handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A callback that reaches an already running instance is dispatched the same way, reusing
        // the existing apiService.
        Hippius.getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The error code is checked first. Only ERR_OK looks at the response type, so a failed
        // login, share or mini-program launch all take the generic branches below.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code = ((SendAuth.Resp) baseResp).code;
                        Log.e("--------", "code received");
                        // The activity stays open here. It finishes later in whichever network
                        // callback ends the login chain.
                        getWechatData(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Log.e("share", "成功回调，但是取消分享也是返回这里? 待确认");
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                        // 小程序回调
                        String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                        Log.e("WXEntryActivity", "小程序回调 extraData ========" + extraData);
                        // An empty extMsg posts nothing but still finishes the activity.
                        if (!StringUtils.isEmpty(extraData)){
                            Gson gson = new Gson();
                            WxpayInfo wxpayInfo = gson.fromJson(extraData,WxpayInfo.class);
                            // Only the codes "success", "cancel" and "error" are posted, each as
                            // the same WxpayInfo object. A code of "pending", for example, posts
                            // nothing.
                            String state = wxpayInfo.getCode();
                            if (state.equals("success")){
                                RxBus.get().post(wxpayInfo);
                            }else if (state.equals("cancel")){
                                RxBus.get().post(wxpayInfo);
                            }else if (state.equals("error")){
                                RxBus.get().post(wxpayInfo);
                            }
                        }
                        finish();
                        break;
                    // Other response types under ERR_OK post nothing and leave the activity open.
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
                thirdPartInfo.setType("cancel");
                RxBus.get().post(thirdPartInfo);
                finish();
                break;
            // A denied authorization is reported exactly like a user cancel, as type "cancel".
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ThirdPartInfo thirdPartInfo2 = new ThirdPartInfo();
                thirdPartInfo2.setType("cancel");
                RxBus.get().post(thirdPartInfo2);
                finish();
                break;
            // Other error codes are posted as type "error" and the activity finishes.
            default:
                ThirdPartInfo thirdPartInfo3 = new ThirdPartInfo();
                thirdPartInfo3.setType("error");
                thirdPartInfo3.setMessage(baseResp.errStr);
                RxBus.get().post(thirdPartInfo3);
                finish();
                break;
        }
    }

    private void getWechatData(String code) {
        // The request runs on the IO scheduler. Its result is delivered on the main thread,
        // because both handlers post events and call finish.
        apiService.getWxInfo("APP", "wechat", code, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.<WxInfo>mainThread())
                .subscribe(WXEntryActivity.this::getWxInfoSuccess, WXEntryActivity.this::getWxInfoFailure);
    }

    private void getWxInfoSuccess(WxInfo wxInfo) {
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setOpenAccessToken(wxInfo.getAccess_token());
        thirdPartInfo.setOpenId(wxInfo.getOpenid());
        // unionId is copied only when non-empty, so an empty value stays whatever ThirdPartInfo
        // holds by default.
        if (!StringUtils.isEmpty(wxInfo.getUnionid())) {
            thirdPartInfo.setUnionId(wxInfo.getUnionid());
        }
        thirdPartInfo.setProvider("wechat");
        thirdPartLogin(thirdPartInfo);
    }


    /**
     * A message is shown, the error is posted as type "error" and the activity finishes.
     */
    private void getWxInfoFailure(Throwable throwable) {
        Utils.showOnUIThreadx(this, throwable.getMessage());
        ThirdPartInfo info = new ThirdPartInfo();
        info.setType("error");
        info.setMessage(throwable.getMessage());
        RxBus.get().post(info);
        finish();
    }

    /**
     * The same info object is captured by the success lambda, so failure types and messages are
     * set on the instance that carries the provider, token and ids.
     */
    private void thirdPartLogin(final ThirdPartInfo info) {
        RequestBody grantType = Utils.getRequestBody("implicit");
        RequestBody clientId = Utils.getRequestBody("CLIENT_ID_PLACEHOLDER");
        RequestBody clientSecret = Utils.getRequestBody("CLIENT_SECRET_PLACEHOLDER");
        RequestBody deviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody provider = Utils.getRequestBody(info.getProvider());
        RequestBody accesstoken = Utils.getRequestBody(info.getOpenAccessToken());
        RequestBody openId = Utils.getRequestBody(info.getOpenId());
        RequestBody unionId = Utils.getRequestBody(info.getUnionId());
        RequestBody requestFrom = Utils.getRequestBody("APP");
        RequestBody channelType = Utils.getRequestBody("C");
        // The ten RequestBody arguments are passed positionally, so their order must match the
        // thirdPartLogin service signature.
        apiService.thirdPartLogin(grantType, clientId, clientSecret, deviceId, provider, accesstoken, openId, unionId, requestFrom, channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.<AccessToken2>mainThread())
                .subscribe(accessToken2 -> onThirdPartyLoginSuccess(info, accessToken2),
                        WXEntryActivity.this::onThirdPartyLoginError);
    }

    private void onThirdPartyLoginSuccess(final ThirdPartInfo info, AccessToken2 accessToken2) {
        // The token is stored before the two follow-up requests start. The activity is finished by
        // the customer-info callbacks, not here.
        if (accessToken2.getSuccess()) {
            Hippius.setAccessToken(accessToken2.convert().getAccessToken());
            getCustomrInfo();
            registeDevice();
            return;
        }
        // Backend codes map to events as follows. "hoth.social.providerNotBindUser" becomes type
        // "unbind" with no message. The two other known codes become "error" with a fixed message.
        // Any other code becomes "error" with the server's message.
        if ("hoth.social.providerNotBindUser".equals(accessToken2.getCode())) {
            info.setType("unbind");
        } else if ("hoth.social.userNotAuthorized".equals(accessToken2.getCode())) {
            info.setType("error");
            info.setMessage("三方用户未授权");
        } else if ("hoth.social.providerUserNotFound".equals(accessToken2.getCode())) {
            info.setType("error");
            info.setMessage("未查询到您的三方用户信息");
        } else {
            info.setType("error");
            info.setMessage(accessToken2.getMessage());
        }
        RxBus.get().post(info);
        finish();
    }

    /**
     * Only the message at index 1 of getError's result is set, and the type is left unset, unlike
     * the other error paths.
     */
    private void onThirdPartyLoginError(Throwable throwable) {
        ThirdPartInfo info = new ThirdPartInfo();
        String[] error = Utils.getError(throwable);
        info.setMessage(error[1]);
        RxBus.get().post(info);
        finish();
    }

    public void getCustomrInfo() {
        apiService.getCustomerInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.<GlzUserInfo>mainThread())
                .subscribe(WXEntryActivity.this::onGetUserInfoSuccess, WXEntryActivity.this::onGetUserInfoError);
    }

    private void onGetUserInfoSuccess(GlzUserInfo response) {
        if (response != null) {
            // The user is cached in Hippius config and also persisted as JSON in SPConfig. The
            // partner flag key carries the user id: userId 42 gives "glz_partner_flag42".
            Hippius.putConfig("glz_userinfo", response);
            Hippius.putConfig("sp_show_red_packet", null);
            Hippius.putConfig("glz_partner_flag" + String.valueOf(response.getUserId()), response.getPartnerFlag());
            SPConfig.putString("glz_userinfo", new Gson().toJson(response));
            SPConfig.putString("sp_userid", String.valueOf(response.getUserId()));
        }
        // "login" is posted even when the response is null, so subscribers get it whether or not
        // user info was cached.
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setType("login");
        RxBus.get().post(thirdPartInfo);
        finish();
    }

    private void onGetUserInfoError(Throwable e) {
        // The token stored on login success is cleared, so a failed profile fetch does not leave
        // the user logged in.
        Hippius.clearAccessToken();
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setMessage(Utils.getError(e)[1]);
        RxBus.get().post(thirdPartInfo);
        finish();
    }

    private void registeDevice() {
        // The stored registration id defaults to "" when none has been saved.
        String registeID = SPConfig.getString("sp_jiguang_registed_id", "");
        // Both subscription and observation use the IO scheduler. The outcome is only logged and
        // never affects the login events or finish.
        apiService.registerDevice(registeID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> onRegistedSuccess(response), e -> onRegistedError(e));

    }

    private void onRegistedSuccess(Response response) {
        Log.e("login", "registed success");
    }

    private void onRegistedError(Throwable e) {
        Log.e("login", "registed fail");
    }
}
