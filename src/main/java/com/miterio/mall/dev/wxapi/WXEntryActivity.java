/*
 * Receives WeChat SDK callbacks and turns each outcome into a ThirdPartInfo or WxpayInfo event
 * posted on RxBus, finishing the activity once a login outcome is posted. A login callback carries
 * an authorization code, which getWechatData exchanges through ApiService for an access token and
 * openid. Those values go, with this app's client credentials, to the third-party login endpoint.
 * On success the returned access token is stored, then the customer profile fetch and device
 * registration start side by side. Every request subscribes on the io scheduler, and each failure
 * on the login path posts a result instead of throwing.
 */
package com.miterio.mall.dev.wxapi;

import android.annotation.SuppressLint;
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
     * Matched against resp.getType(); responses of the login type arrive as SendAuth.Resp, whose
     * code field is read below.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;//登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;//分享

    /**
     * Both credentials are sent in two requests per login: with the code to getWxInfo, and again
     * as form parts of thirdPartLogin.
     */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Created in onCreate before handleIntent, because a login response handled there immediately
     * issues a request through it.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        Intent intent = getIntent();
        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity.
        Hippius.getWxapi().handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity instance is reused, a later SDK result arrives here rather than
        // through onCreate, so it must be dispatched again.
        Hippius.getWxapi().handleIntent(intent, this);//必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK is dispatched by response type; denial and cancel finish here; any other
        // code posts an "error" result and finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast holds because responses of the login type are SendAuth.Resp;
                        // the one-time code is handed on to be exchanged for a token and openid.
                        String code = ((SendAuth.Resp) resp).code;
                        Log.e("--------", "code received");
                        getWechatData(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        // A share result finishes without posting any event, so listeners receive
                        // no share outcome.
                        Log.e("share", "成功回调，但是取消分享也是返回这里? 待确认");
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://小程序回调
                        // extMsg carries the JSON text the mini program sent back, parsed below as
                        // WxpayInfo.
                        String extraData =((WXLaunchMiniProgram.Resp)resp).extMsg;//获取小程序回调体
                        Log.e("WXEntryActivity", "小程序回调 extraData ========" + extraData);
                        if (!StringUtils.isEmpty(extraData)) {
                            Gson gson = new Gson();
                            WxpayInfo wxPayInfo = gson.fromJson(extraData, WxpayInfo.class);
                            // Only the codes success, cancel and error are posted, each as the
                            // same parsed WxpayInfo; any other code posts nothing, though the
                            // activity still finishes.
                            String type = wxPayInfo.getCode();
                            //发送rxbus
                            if (type.equals("success")) {
                                //支付成功
                                RxBus.get().post(wxPayInfo);
                            } else if (type.equals("cancel")) {
                                //支付取消
                                RxBus.get().post(wxPayInfo);
                            } else if (type.equals("error")) {
                                //支付失败
                                RxBus.get().post(wxPayInfo);
                            }
                        }
                        finish();
                        break;
                    // Other successful response types post nothing and do not call finish in this
                    // branch.
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
                thirdPartInfo.setType("cancel");
                RxBus.get().post(thirdPartInfo);
                finish();
                break;
            default:
                // Any other error code is reported as type "error", carrying the SDK's errStr as
                // its message.
                ThirdPartInfo errorInfo = new ThirdPartInfo();
                errorInfo.setType("error");
                errorInfo.setMessage(resp.errStr);
                RxBus.get().post(errorInfo);
                finish();
                break;
        }
    }

    /**
     * 获取openid accessToken值用于后期操作
     * @param code 请求码
     */
    private void getWechatData(String code) {
        // Results are observed on the main thread so the success path can start the next request
        // and the failure path can show a message.
        apiService.getWxInfo("APP", "wechat",
                code, CLIENT_ID, CLIENT_SECRET)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wxInfo -> getWxInfoSuccess(wxInfo),
                        throwable -> getWxInfoFailure(throwable));
    }

    /**
     * Type is left unset here; later steps set it only when the login fails or the profile is
     * cached.
     */
    private void getWxInfoSuccess(WxInfo wxInfo) {
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        //accessToken
        thirdPartInfo.setOpenAccessToken(wxInfo.getAccess_token());
        thirdPartInfo.setOpenId(wxInfo.getOpenid());
        // The union id is copied only when non-empty, so otherwise the field keeps its default.
        if (!StringUtils.isEmpty(wxInfo.getUnionid()))
            thirdPartInfo.setUnionId(wxInfo.getUnionid());
        thirdPartInfo.setProvider("wechat");
        thirdPartLogin(thirdPartInfo);
    }

    /**
     * A message is shown, an "error" result is posted and the activity finishes.
     */
    private void getWxInfoFailure(Throwable throwable) {
        // The message is shown on screen before the same text is posted as an "error" result.
        Utils.showOnUIThreadx(this, throwable.getMessage());
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setType("error");
        thirdPartInfo.setMessage(throwable.getMessage());
        RxBus.get().post(thirdPartInfo);//发送消息
        finish();
    }

    /**
     * 第三方登录
     * @param thirdPartInfo 第三方信息实体类
     */
    @SuppressLint("CheckResult")
    private void thirdPartLogin(ThirdPartInfo thirdPartInfo) {
        // Each value is wrapped as a RequestBody part; provider is "wechat" on every call, since
        // getWxInfoSuccess is the only caller, and unionId may be unset.
        RequestBody grant_type = Utils.getRequestBody("implicit");
        RequestBody client_id = Utils.getRequestBody(CLIENT_ID);
        RequestBody client_secret = Utils.getRequestBody(CLIENT_SECRET);
        RequestBody device_id = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody provider = Utils.getRequestBody(thirdPartInfo.getProvider());
        RequestBody openAccessToken = Utils.getRequestBody(thirdPartInfo.getOpenAccessToken());
        RequestBody openId = Utils.getRequestBody(thirdPartInfo.getOpenId());
        RequestBody unionId = Utils.getRequestBody(thirdPartInfo.getUnionId());
        RequestBody nation = Utils.getRequestBody("APP");
        RequestBody lang = Utils.getRequestBody("C");

        apiService.thirdPartLogin(grant_type, client_id, client_secret, device_id, provider, openAccessToken, openId, unionId, nation, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> onThirdPartyLoginSuccess(thirdPartInfo, token),
                        throwable -> onThirdPartyLoginError(throwable));
    }

    private void onThirdPartyLoginSuccess(ThirdPartInfo thirdPartInfo, AccessToken2 token) {
        if (token.getSuccess()) {//第三方登录成功，继续走普通登录接口
            // The converted token is stored before the two follow-up requests below start.
            Hippius.setAccessToken(token.convert().getAccessToken());
            getCustomrInfo();
            // Registration runs alongside the profile fetch and neither posts nor finishes; only
            // the profile outcome ends the activity.
            registeDevice();
        } else {//第三方登录失败
            // providerNotBindUser posts type "unbind" with no message, while the object still
            // holds provider, openid and token.
            if("hoth.social.providerNotBindUser".equals(token.getCode())){
                thirdPartInfo.setType("unbind");
            }else  if("hoth.social.userNotAuthorized".equals(token.getCode())){
                //用户未授权
                thirdPartInfo.setType("error");
                thirdPartInfo.setMessage("三方用户未授权");
            }else  if("hoth.social.providerUserNotFound".equals(token.getCode())){
                //用户不存在
                thirdPartInfo.setType("error");
                thirdPartInfo.setMessage("未查询到您的三方用户信息");
            }else{
                thirdPartInfo.setType("error");
                // Unrecognised codes pass the server's own message through.
                thirdPartInfo.setMessage(token.getMessage());
            }

            RxBus.get().post(thirdPartInfo);//发送消息
            finish();
        }
    }

    private void onThirdPartyLoginError(Throwable throwable) {
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        // This result has no type set, only a message taken from the second element of the array
        // Utils.getError returns.
        thirdPartInfo.setMessage(Utils.getError(throwable)[1]);
        RxBus.get().post(thirdPartInfo);//发送消息
        finish();
    }

    /**
     * 获取登录信息，获取成功则跳转页面
     */
    public void getCustomrInfo() {
        apiService.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(glzUserInfo -> onGetUserInfoSuccess(glzUserInfo),
                        throwable -> onGetUserInfoError(throwable));
    }

    private void onGetUserInfoSuccess(GlzUserInfo glzUserInfo) {
        // A null profile skips caching but still posts "login".
        if(glzUserInfo != null){
            //缓存用户信息
            Hippius.putConfig("glz_userinfo", glzUserInfo);
            Hippius.putConfig("sp_show_red_packet", null);
            // The key is per user: userId 42 gives "glz_partner_flag42".
            Hippius.putConfig("glz_partner_flag" + String.valueOf(glzUserInfo.getUserId()),
                    glzUserInfo.getPartnerFlag());

            // The profile is also persisted as JSON in SPConfig, and the user id as a string.
            SPConfig.putString("glz_userinfo", new Gson().toJson(glzUserInfo));
            SPConfig.putString("sp_userid", String.valueOf(glzUserInfo.getUserId()));
        }
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setType("login");
        RxBus.get().post(thirdPartInfo);//发送消息
        finish();
    }

    private void onGetUserInfoError(Throwable throwable) {
        //clear token
        Hippius.clearAccessToken();
        ThirdPartInfo thirdPartInfo = new ThirdPartInfo();
        thirdPartInfo.setMessage(Utils.getError(throwable)[1]);
        RxBus.get().post(thirdPartInfo);//发送消息
        finish();
    }

    /**
     * 登录得到用户信息后，注册device_id
     */
    private void registeDevice() {
        // An empty string is sent when no registration id has been stored.
        final String registedId = SPConfig.getString("sp_jiguang_registed_id", "");
        apiService.registerDevice(registedId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> onRegistedSuccess(response),
                        throwable -> onRegistedError(throwable));
    }

    private void onRegistedSuccess(Response response) {
        Log.e("login", "registed success");
    }

    private void onRegistedError(Throwable throwable) {
        Log.e("login", "registed fail");
    }
}
