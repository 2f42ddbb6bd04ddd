/*
 * Shared base for login fragments. It listens for third-party login results on the main thread,
 * then either finishes the activity, opens a binding screen or shows a toast. Subclasses drive the
 * captcha flow. A successful captcha response is stored, startCaptchaCountDown forwards timer
 * ticks to overridable hooks, and a captcha error fires the finish hook and cancels the timer.
 * onDestroy cancels the timer and disposes the event subscription.
 */
package com.zennomex.glzlogin.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class GlzBaseLoginFragment extends BaseLoginFragment {
    /**
     * These argument keys are declared for subclasses; this class reads none of them.
     */
    protected static final String EXTRA_PHONE = "phone";
    protected static final String EXTRA_IS_AGREE_PRIVACY = "isAgreePrivacy";
    protected static final String EXTRA_LOGIN_FLAG = "loginFlag";
    protected static final String EXTRA_CAPTCHA_KEY = "captchaKey";

    /**
     * This stays null until the first countdown starts; the error path and onDestroy both
     * null-check it.
     */
    protected CountDownTimer timer;
    /**
     * Holds the RxBus subscription so that onDestroy can release it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Only successful responses are stored, so a failed request keeps the previous captcha.
     */
    protected GlzCaptcha glzCaptcha;


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // A new subscription is added each time onBindView runs, and all of them are released
        // together in onDestroy.
        initNotification();
    }


    private void initNotification() {
        compositeDisposable.add(RxBus.get().register(ThirdPartInfo.class, AndroidSchedulers.mainThread(), this::wxLoginAcceptEvent));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColorInt(Color.WHITE)
                .statusBarDarkFont(!isDarkBackground())
                .init();
    }

    @Override
    public void onLoginInit(boolean inputMode, String publicKey, List<LoginChannel> activityInfos) {

    }

    private void wxLoginAcceptEvent(ThirdPartInfo info) {
        // The dialog is closed before the switch, so it also closes for a type that matches no
        // case.
        progressDialog.dismiss();
        switch (info.type) {
            case "login":
                // Other listeners get a LoginEvent before the activity closes; getActivity can be
                // null once the fragment is detached.
                RxBus.get().post(new LoginEvent());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case "unbind":
                // An account that is not yet bound opens the fragment that the provider builds
                // from this info.
                start(FragmentProvider.getInstance().getThirdPartFragment(info));
                Log.e("login", "跳转到绑定界面");
                break;
            case "cancel":
                showGeneralToast("取消登录");
                break;
            case "error":
                showGeneralToast(info.message);
                break;
        }
    }

    protected void navUserPolicy() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"user\"}", "用户协议");
    }

    protected void navPrivacyPolicy() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"privacy\"}", "隐私协议");
    }

    protected void navBuyerNotice() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"buyer\"}", "买家须知");
    }

    // The timer is created on the first call and reused afterwards.
    protected void startCaptchaCountDown(long millisInFuture) {
        if (timer == null) {
            // The timer runs one millisecond short and ticks every 1000 ms, so 60000 gives 59999.
            // Because the timer is built once, later calls keep the first duration and ignore the
            // new millisInFuture.
            timer = new CountDownTimer(millisInFuture - 1, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    onCaptchaCountDownTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onCaptchaCountDownFinish();
                }
            };
        }
        timer.start();
    }


    @Override
    public void onGlzCaptchaCode(GlzCaptcha captcha) {
        dismissLoading();
        // The message is shown whether or not the request succeeded.
        Toast(captcha.getMessage());
        if (captcha.isSuccess()) {
            glzCaptcha = captcha;
        }
    }

    @Override
    public void onGlzCaptchaCodeError(String message) {
        dismissLoading();
        showGeneralToast(message);
        // The finish hook runs first so that subclasses can reset their UI, and then the timer is
        // stopped so that no late tick arrives.
        onCaptchaCountDownFinish();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onLoginSuccess(boolean success, String channelCode, String personId, GlzUserInfo glzUserInfo) {
        super.onLoginSuccess(success, channelCode, personId, glzUserInfo);
    }

    @Override
    public void onModifyPassword(boolean isSuccess, String code, String message) {
        // This only hides the loading view; the result itself is left to subclasses.
        dismissLoading();
    }

    /**
     * Both countdown hooks are empty here, and subclasses override them to update the UI.
     */
    protected void onCaptchaCountDownFinish() {
    }

    protected void onCaptchaCountDownTick(long millisUntilFinished) {
    }

    @Override
    public String getLoginAccount() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The isDisposed check means a second onDestroy call does nothing.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

}
