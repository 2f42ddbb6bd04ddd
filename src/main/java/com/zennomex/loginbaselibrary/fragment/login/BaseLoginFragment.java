/*
 * Drives the login screen: it forwards account, captcha, password and third-party requests to a
 * BaseLoginPresenter and handles the presenter's callbacks through the IBaseLoginFragment
 * interface it implements as its own view. Most requests show a loading indicator first, and the
 * callbacks onLoginSuccess and onThirdPartUnbind dismiss it, then open the home page, a lock-setup
 * fragment or a third-party binding fragment, or toast the message. QQ login runs through the
 * Tencent SDK and a listener chain that ends in thirdPartLogin, while WeChat login sends an auth
 * request through the shared API object from Hippius. The login account, password and phone prefix
 * are cached in SPConfig, and a pending device-control status read there on bind can wipe data or
 * restart the app.
 */
package com.zennomex.loginbaselibrary.fragment.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.ProtocolActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.DataCleanManager;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.doublecheck.DoubleCheckActivity;
import com.zennomex.loginbaselibrary.presenter.BaseLoginPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getLoginAccount and may override the is...Enable switches and clearAccount;
 * the presenter is always a plain BaseLoginPresenter from createPresenter, whatever P is.
 */
public abstract class BaseLoginFragment<P extends BaseLoginPresenter, V extends IBaseLoginFragment>
        extends BaseFragment<BaseLoginPresenter, IBaseLoginFragment> implements IBaseLoginFragment {

    private static final String TAG = "BaseLoginFragment";
    /**
     * Destinations returned by getNextPageType and dispatched in onLoginSuccess after a successful
     * login.
     */
    private final int PAGE_HOME = 0;
    private final int PAGE_FINGERPRINT_SET = 1;
    private final int PAGE_PATTERN_LOCK_SET = 2;

    /**
     * Taken from Hippius when QQ login starts and used for the session check and its openid and
     * access token.
     */
    private Tencent mTencent;

    private String mPassword;
    private String mAccount;
    /**
     * Holds the global access token while the second check runs: it is taken out of Hippius before
     * DoubleCheckActivity starts and put back only when request 22 returns RESULT_OK.
     */
    private String accessToken;
    private int errorTimes;
    private AppVersionResponse appVersionResponse;

    ImageCodeDialog mImageCodeDialog;
    /**
     * Starts true and is replaced by isNeedCaptcha from the global config in init when that config
     * exists.
     */
    private boolean enableImageCaptcha = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A status of -1, which is also the default when nothing is stored, means no pending
        // device action. Writing -1 back after handling makes the action fire once, e.g. a stored
        // 1 wipes data on this bind and not on the next.
        int deviceStatus = SPConfig.getInt("sp_device_status", -1);
        if (deviceStatus >= 0) {
            onDeviceControl(deviceStatus);
            SPConfig.putInt("sp_device_status", -1);
        }

        init();
    }

    private void init() {
        // The cast assumes the value stored under this key is an AppVersionResponse; a null config
        // leaves the captcha enabled.
        AppVersionResponse config = (AppVersionResponse) Hippius.getConfig("global_set_info");
        if (config != null) { enableImageCaptcha = config.isNeedCaptcha(); }
    }

    private void onDeviceControl(int type) {
        // Type 0 only shows a tip; type 1 blanks the cached account, wipes app data and shows a
        // tip whose OK restarts the app; type 2 blanks the account, calls the clearAccount hook
        // and shows a tip without restart. Any other value does nothing.
        if (type == 0) {
            showTip(Utils.getString(R.string.base_system_type_logout), false);
        } else if (type == 1) {
            String msg = Utils.getString(R.string.base_system_type_wipe);

            SPConfig.putString("sp_login_account", "");
            clearData();

            showTip(msg, true);
        } else if (type == 2) {
            String msg = Utils.getString(R.string.base_system_type_forbidden);

            SPConfig.putString("sp_login_account", "");
            clearAccount();

            showTip(msg, false);
        }
    }

    private void clearData() {
        LogUtils.e(TAG, "CLEARDATA");
        DataCleanManager.cleanApplicationData(getContext());
    }

    /**
     * 设备ID验证失败
     */
    public void showDeviceForbidDialog() {
        // The dialog cannot be cancelled, so OK is the only way out of it.
        new TipDialog.Builder()
                .setContent(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_only_specified_device))
                .setOkText(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_ok)).setContentCenter()
                .setCancelable(false)
                .setOnOkClickListener((dialog, which) -> {
                    dialog.dismiss();
                    onBackPressedSupport();

                    // The exit is posted to the main looper 300 ms later, so the back navigation
                    // triggered just before runs first.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 300);
                })
                .build(getContext())
                .show();
    }

    /**
     * 登录初始化参数
     */
    public void loginInit() {
        // The presenter's answer arrives through onLoginInit, which this abstract class leaves to
        // subclasses.
        getPresenter().loginInitParam();
    }

    /**
     * 隐私协议页面
     */
    protected void startPrivacy() {
        ProtocolActivity.startActivity(getContext(), 3);
    }

    /**
     * 用户协议页面
     */
    protected void startUserProtocol() {
        ProtocolActivity.startActivity(getContext(), 2);
    }

    /**
     * 第三方登录时获取手机号
     */
    protected void getMobilePhone(String uniqueId) {
        showLoading();
        getPresenter().getMobilePhone(uniqueId);
    }

    /**
     * 第三方注册登录
     * @param uniqueId
     * @param unionId   微信需要额外传
     * @param phone
     */
    protected void registerWithOauth(String uniqueId, String unionId, String phone) {
        showLoading();

        getPresenter().registerWithOauth(uniqueId, unionId, phone);
    }

    @Override
    protected IBaseLoginFragment createView() {
        // The fragment is its own view, so presenter callbacks land on the IBaseLoginFragment
        // methods here and in subclasses.
        return this;
    }

    @Override
    protected BaseLoginPresenter createPresenter() {
        return new BaseLoginPresenter();
    }

    /*------------------------------------APP相关------------------------------------*/
    /**
     * 获取APP验证码
     * @param phoneNumber
     */
    protected void glzCaptcha(String phoneNumber) {
        // No loading indicator is shown for this request, unlike the login and password calls.
        getPresenter().getPhoneCaptcha(phoneNumber);
    }

    /**
     * APP登录
     * @param phoneNumber
     * @param captchaOrPsw
     */
    protected void glzStartLoginWithPwd(String phoneNumber, String captchaOrPsw) {
        showLoading();

        getPresenter().glzStartLoginWithPwd(phoneNumber, captchaOrPsw);
    }

    /**
     * 获取修改密码验证码
     * @param account
     */
    protected void getModifyPasswordCaptcha(String account) {
        // Overload that fixes the international dialing code to +86.
        getModifyPasswordCaptcha(account, "+86");
    }

    /**
     * 获取修改密码验证码
     * @param account
     * @param interTelCode
     */
    protected void getModifyPasswordCaptcha( String account, String interTelCode) {
        showLoading();

        getPresenter().getModifyPasswordCaptcha(account, interTelCode);
    }

    /**
     * 修改密码
     * @param account
     * @param captcha
     * @param password
     * @param interTelCode
     */
    protected void modifyPassword(String account, String captcha, String password, String interTelCode) {
        showLoading();

        getPresenter().modifyPassword(account, captcha, password, interTelCode);
    }

    /**
     * 检查绑定信息
     * @param uniqueId
     * @param type
     * @param token     微信不需要
     */
    protected void thirdPartLogin(String uniqueId, String unionId, String token, String type) {
        showLoading();
        LogUtils.e(TAG, uniqueId + "===" + type);
        getPresenter().thirdPartLogin(uniqueId, unionId, token, type);
    }

    public void startLoginByWeChat() {
        // The network is checked first, then whether the WeChat client is installed; either
        // failure returns before loading is shown.
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }

        if (!Hippius.getWxapi().isWXAppInstalled()) {
            Toast("您还未安装微信客户端");
            return;
        }

        showLoading();
        // The auth request carries scope snsapi_userinfo and state app_login; loading stays
        // visible after sendReq returns, since the auth result is delivered asynchronously.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_login";
        Hippius.getWxapi().sendReq(req);
    }

    public void startLoginByWeiBo() {
    }

    public void startLoginByQQ() {
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }

        // A null Tencent instance means the SDK is not available; loading is not shown in that
        // case.
        if (Hippius.getTencent() == null) {
            Toast("QQ初始化失败");
            return;
        }

        showLoading();
        mTencent = Hippius.getTencent();

        // With a valid session the session's openid and token log in at once.
        if (!mTencent.isSessionValid()) {
            // Without a valid session the SDK login UI opens with scope all and reports back to
            // loginListener.
            mTencent.login(getActivity(), "all", loginListener);
        } else {
            thirdPartLogin(mTencent.getOpenId(), null, mTencent.getAccessToken(), "qq");
        }
    }

    /**
     * Shared Tencent callback: a null or empty JSON response counts as failure and dismisses
     * loading, anything else goes to doComplete, which subclasses override; errors and
     * cancellation also dismiss loading and toast.
     */
    private class BaseUiListener extends DefaultUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                dismissLoading();
                Toast("授权登录失败");
                return;
            }
            // The SDK response is cast to JSONObject; a length of 0 means no fields were returned.
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                dismissLoading();
                Toast("授权登录失败");
                return;
            }

            doComplete((JSONObject)response);
        }

        protected void doComplete(JSONObject values) {
            Toast("授权登录完成");
        }

        @Override
        public void onError(UiError e) {
            dismissLoading();

            Toast(e.errorDetail);
        }

        @Override
        public void onCancel() {
            dismissLoading();

            Toast("取消授权登录");
        }
    }

    /**
     * Listener passed to Tencent.login; on a non-empty response it dismisses loading and hands the
     * JSON to initOpenidAndToken, which shows loading again through thirdPartLogin.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            dismissLoading();
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
        }
    };

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // All three of access_token, expires_in and openid must be non-empty before the openid
            // and token are sent to thirdPartLogin as type qq, with no unionId.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                thirdPartLogin(openId, null, token, "qq");
            } else {
                Toast("获取QQ授权信息失败");
            }
        } catch (Exception e) {
        }
    }

    /*----------------------------------------------------------------------------------*/

    @Override
    public void onLoginSuccess(boolean isSuccess, String message, String errorMsg, GlzUserInfo userInfo) {
        // Loading is dismissed for both outcomes; on success the user's mobile is cached as the
        // login account with an empty password.
        dismissLoading();

        if (isSuccess) {
            cacheLoginInfo(userInfo.getMobile(), "");

            int pageType = getNextPageType();
            LogUtils.e(TAG, "TYPE:" + pageType);

            // Home opens the home page and finishes the hosting activity, while the two lock types
            // push a setup fragment from FragmentProvider onto this fragment's stack.
            switch (pageType) {
                case PAGE_HOME:
                    Utils.openHomePage(getActivity());
                    getActivity().finish();
                    break;
                case PAGE_FINGERPRINT_SET:
                    start(FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_SET_LOCK));
                    break;
                case PAGE_PATTERN_LOCK_SET:
                    start(FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_SET_LOCK));
                    break;
                default:
            }
        } else {
            // On failure the message argument, not errorMsg, is toasted.
            Toast(message);
        }
    }

    private int getNextPageType() {
        int type = PAGE_HOME;
        SPConfig.getBoolean("sp_lock_init", false);
        Utils.isFingerprintEnable();

        return type;
    }

    /**
     * Stored under fixed SPConfig keys that getCacheAccount and getCachePassword read back.
     */
    protected void cacheLoginInfo(String account, String password) {
        SPConfig.putString("sp_login_account", account);
        SPConfig.putString("sp_login_password", password);
    }

    protected void cacheInterTelCode(String interTelCode) {
        SPConfig.putString("sp_login_inter_tel_code", interTelCode);
    }

    protected String getCacheInterTelCode() {
        // Falls back to +86 when no code has been cached.
        return SPConfig.getString("sp_login_inter_tel_code", "+86");
    }

    protected String getCacheAccount() {
        // Returns null when the key was never written; onDeviceControl overwrites it with an empty
        // string rather than removing it.
        return SPConfig.getString("sp_login_account", null);
    }

    protected String getCachePassword() {
        return SPConfig.getString("sp_login_password", null);
    }

    /**
     * Hook called for device status 2; it does nothing here, and subclasses may override it to
     * drop their own account state.
     */
    protected void clearAccount() {
    }

    /**
     * Supplies the account that startForgetPage passes to the password-recovery page.
     */
    public abstract String getLoginAccount();

    @Override
    public void onThirdPartUnbind(ThirdPartInfo thirdPartInfo, String errorMsg) {
        dismissLoading();

        // The errorMsg value unbind opens the binding fragment with the third-party info; any
        // other value is shown as a toast.
        switch (errorMsg) {
            case "unbind":
                start(FragmentProvider.getInstance().getThirdPartFragment(thirdPartInfo));
                break;
            default:
                Toast(errorMsg);
        }
    }

    private void onPostProtocol() {
        if (!needSecondCheck()) {
            showLoading();
        } else {
            if (StringUtils.isEmpty(appVersionResponse.getUserMobile())) {
                accessToken = Hippius.getAccessToken();
                Hippius.setAccessToken(null);
                // With no user mobile on record the double-check page opens directly; otherwise a
                // non-cancelable dialog asks first. Both paths take the token out of Hippius
                // before leaving.
                DoubleCheckActivity.startActivityForResult(this, accessToken, appVersionResponse.getUserMobile(), 22);
            } else {
                accessToken = Hippius.getAccessToken();
                Hippius.setAccessToken(null);
                TipDialog tipDialog = new TipDialog.Builder()
                        .setTitle(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_tip))
                        .setContent(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_second_check_tip))
                        .setCancelText(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_cancel))
                        .setOkText(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_ok))
                        .setOnCancelClickListener((dialog, which) -> onSecondCheckCancelClick(dialog, which))
                        .setOnOkClickListener((dialog, which) -> onSecondCheckOKClick(dialog, appVersionResponse))
                        .build(getActivity());
                tipDialog.setCancelable(false);
                tipDialog.show();
            }
        }
    }

    private void onSecondCheckCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cancelling leaves the global token cleared; the copy kept in accessToken is not put
        // back.
        Hippius.setAccessToken(null);
    }

    private void onSecondCheckOKClick(DialogInterface dialog, AppVersionResponse appVersionResponse) {
        dialog.dismiss();

        if (appVersionResponse != null) {
            DoubleCheckActivity.startActivityForResult(this, accessToken, this.appVersionResponse.getUserMobile(), 22);
        }
    }

    /**
     * No config means no check; secondCheck login forces the check on every login, change forces
     * it only when this device's id differs from getNewestIme, and any other value needs none.
     */
    private boolean needSecondCheck() {
        boolean needCheck = false;
        if (appVersionResponse == null) { return needCheck; }

        if ("login".equals(appVersionResponse.getSecondCheck())) { // 每次登录
            needCheck = true;
        } else if ("change".equals(appVersionResponse.getSecondCheck())) { // IMEI变化
            // Concatenating with an empty string turns a null device id into the text null, so
            // equals never throws here.
            String ime = DeviceUtil.getDeviceID() + "";
            needCheck = !ime.equals(appVersionResponse.getNewestIme());
        }

        return needCheck;
    }

    /*------------------------------------------------------------------------------------------*/
    protected boolean isQQLoginEnable() {
        return true;
    }
    protected boolean isWeChatLoginEnable() {
        return true;
    }
    protected boolean isWeiboLoginEnable() {
        return false;
    }
    protected boolean isMobileCodeLoginEnable() { return true; }
    protected boolean isForgetPasswordEnable() {
        boolean enabled = false;

        try {
            JSONArray jsonArray = new JSONArray("[smsLogin]");
            for (int i = 0; i < jsonArray.length(); i++) {
                if ("findPassword".equals(jsonArray.getString(i))) {
                    enabled = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return enabled;
    }

    protected boolean isDarkBackground() {
        boolean dark = false;

        try {
            JSONArray jsonArray = new JSONArray("[qs, jj]");
            if ("ss".equals(jsonArray.getString(0))) {
                dark = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dark;
    }

    protected boolean isThirdPartLoginEnable() {
        return true;
    }
    protected boolean isPrivacyEnable() {
        return false;
    }

    protected void startForgetPage() {
        // The current login account is passed under the key account for the recovery page to use.
        BaseFragment fragment = FragmentProvider.getInstance().getPasswordFindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", getLoginAccount());

        fragment.setArguments(bundle);
        start(fragment);
    }

    protected void startRegisterPage() {
        start(FragmentProvider.getInstance().getRegisterFragment());
    }
    /*------------------------------------------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 21 stores the privacy agreement on RESULT_OK and finishes the hosting activity
        // on any other result; request 22 comes from DoubleCheckActivity and restores the saved
        // token on RESULT_OK or just dismisses loading otherwise. Other request codes are ignored
        // here.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            SPConfig.putBoolean("sp_agree_privacy", true);
        } else if (requestCode == 21) {
            Objects.requireNonNull(getActivity()).finish();
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            Hippius.setAccessToken(accessToken);
        } else if (requestCode == 22) {
            dismissLoading();
        }
    }

    /*-----------------------------------------------------------------------------------*/
    private void showTip(String message, boolean isRestart) {
        // An empty message shows no dialog, so the device action then runs without a prompt.
        if (StringUtils.isEmpty(message)) {
            return;
        }

        new TipDialog.Builder()
                .setContent(message).setOkText(Utils.getString(R.string.base_ok))
                .setOkTextColor(com.zennomex.loginbaselibrary.R.color.global_system_color)
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the wipe case, device status 1, restarts after OK.
                        if (isRestart) {
                            reStart();
                        }
                    }
                }).build(getActivity())
                .show();
    }

    private void reStart() {
        // Relaunches the app through the package's launcher intent with the extra RESTART set to
        // true; the current activity is not finished here.
        Intent intent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getPackageName());
        intent.putExtra("RESTART", true);
        getActivity().startActivity(intent);
    }
}
