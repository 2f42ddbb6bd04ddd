/*
 * Runs the code-entry step of phone login. It shows the phone number formatted by
 * StringUtils.dealPhoneNumber and starts a 60-second resend countdown at once. When the
 * VerificationCodeView calls onComplete, it sends the phone, code and captcha key to
 * registerWithOauth and starts a network timer of about 30 seconds. The login callback cancels
 * that timer; if the timer runs out first, it shows a poor-network toast. onGlzCaptchaCode
 * replaces captchaKey on success, so later logins use the new key, and after a successful login
 * loginFlag picks where the user goes next.
 */
package com.zennomex.glzlogin.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.verificode.VerificationCodeView;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class GlzVerifiCodeFragment extends GlzBaseLoginFragment implements IBaseLoginFragment, VerificationCodeView.OnCodeFinishListener {
  private static final String TAG = "GlzVerifiCodeFragment";
  @BindView(R2.id.ll_container)
  LinearLayout mRootView;

  @BindView(R2.id.chbar)
  CommentHeaderBar chbar;

  @BindView(R2.id.verificationcode_view)
  VerificationCodeView verificationcodeView;

  @BindView(R2.id.tv_get_captcha)
  TextView tvGetCaptcha;
  @BindView(R2.id.phone_tv)
  TextView phoneTv;

  private String extraPhone;
  private String captchaKey;
  private int loginFlag;

  public static GlzVerifiCodeFragment newInstance() {
    return new GlzVerifiCodeFragment();
  }

  public static GlzVerifiCodeFragment newInstance(int loginFlag) {
    final GlzVerifiCodeFragment fragment = new GlzVerifiCodeFragment();
    final Bundle bundle = new Bundle();
    bundle.putInt("loginFlag", loginFlag);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Used by GlzVerifiCodeActivity; readArguments reads the values back under the same keys.
   */
  public static GlzVerifiCodeFragment newInstance(int loginFlag, String phone, String captchaKey) {
    final GlzVerifiCodeFragment fragment = new GlzVerifiCodeFragment();
    final Bundle bundle = new Bundle();
    bundle.putInt("loginFlag", loginFlag);
    bundle.putString("phone", phone);
    bundle.putString("captchaKey", captchaKey);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    super.onBindView(savedInstanceState);
    readArguments(requireArguments());
    initView();
  }

  private void readArguments(Bundle bundle) {
    // Bundle.getString with a default also returns the default for an explicit null value. A
    // missing phone extra from the activity therefore still becomes "", and the replace calls
    // below never see null.
    extraPhone = bundle.getString("phone", "");
    captchaKey = bundle.getString("captchaKey", "");
    // -1 applies only when the key is absent, but the three-argument newInstance always puts a
    // value.
    loginFlag = bundle.getInt("loginFlag", -1);
  }

  private void initView() {
    verificationcodeView.setOnCodeFinishListener(this);
    if (!StringUtils.isEmpty(extraPhone)) {
      phoneTv.setText(StringUtils.dealPhoneNumber(extraPhone));
    }
    // Starts the 60,000 ms resend countdown as soon as the view is bound, before any code has been
    // requested from this screen.
    startCaptchaCountDown(60000);

  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  public String getLoginAccount() {
    // Spaces are removed, so "123 4567" yields "1234567"; toString on a String returns the same
    // string.
    return extraPhone.toString().replace(" ", "");
  }

  @Override
  protected Object setLayout() {
    return R.layout.galanz_fragment_verificode;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    startAnimate();
  }

  private void startAnimate() {
    mRootView.animate()
      .alpha(1f)
      .translationY(0)
      .setDuration(300)
      .setInterpolator(new DecelerateInterpolator())
      .start();
  }


  @OnClick(R2.id.tv_get_captcha)
  void onGetCaptcha(View v) {
    // Network state is checked with NetworkUtils here, while onLogin asks Hippius, so the two
    // checks are separate.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      showGeneralToast("网络不佳，请稍后重试");
      return;
    }
    String account = extraPhone.replace(" ", "");
    if (!TextUtils.isEmpty(account)) {
      // The button is disabled and the countdown restarted before the reply arrives, so taps
      // during the request have no effect.
      changeCaptchaBtnStatus(false);
      glzCaptcha(account);
      startCaptchaCountDown(60_000);
      tvGetCaptcha.setSelected(true);
    } else {
      showGeneralToast(Utils.getString(R.string.glz_input_phone_first_tip));
    }
  }

  void onLogin(String captcha) {
    if (!Hippius.getNetAvailable()) {
      showGeneralToast("网络不佳，请稍后重试");
      return;
    }
    String account = extraPhone.replace(" ", "");
    // The stripped account must pass Utils.isInteger before any request is sent; otherwise only
    // the phone-check toast is shown.
    if (!Utils.isInteger(account)) {
      showGeneralToast(Utils.getString(R.string.base_check_phone_tip));
      return;
    }
    registerWithOauth(account, captcha, captchaKey);
    // Started after the request. onLoginSuccess cancels it; otherwise its onFinish reports a poor
    // network.
    startNetCountDown();
  }

  private CountDownTimer netTimer;

  @Override
  protected void onCaptchaCountDownTick(long millisUntilFinished) {
    // Integer division truncates, so 59,999 ms gives 59. Anything under 1,000 ms gives 0, which
    // ends the countdown at once instead of showing zero seconds.
    int count = (int) (millisUntilFinished / 1000);
    if (count >= 1) {
      tvGetCaptcha.setText(count + "秒后重新获取验证码");
    } else {
      onCaptchaCountDownFinish();
    }
  }

  @Override
  protected void onCaptchaCountDownFinish() {
    // Clears the selected state and re-enables the button, undoing what onGetCaptcha set.
    tvGetCaptcha.setSelected(false);
    changeCaptchaBtnStatus(true);
  }

  private void changeCaptchaBtnStatus(boolean isEnable) {
    if (isEnable) {
      tvGetCaptcha.setText(Utils.getString(R.string.base_reget_verification_code));
      tvGetCaptcha.setEnabled(true);
    } else {
      tvGetCaptcha.setEnabled(false);
    }
  }

  @Override
  protected void clearAccount() {

  }

  @Override
  public void onGlzCaptchaCode(GlzCaptcha code) {
    dismissLoading();
    Toast(code.getMessage());
    if (code.isSuccess()) {
      // Only a successful reply replaces the key; on failure the previous key stays, and the reply
      // message is still shown.
      this.captchaKey = code.getCaptchaKey();
    }
  }

  @Override
  public void onLoginSuccess(boolean isSuccess, String msg, String errorMsg, GlzUserInfo glzUserInfo) {
    dismissLoading();
    // Cancels the network timer on both outcomes, so its timeout toast cannot follow a real reply.
    closeNetCountDown();
    if (isSuccess) {
      RxBus.get().post(new LoginEvent());
      //账号缓存
      cacheLoginInfo(extraPhone, "");
      // A loginFlag of 1 restarts home with "glzMine" and 2 returns RESULT_OK with the flag to the
      // caller. 10 opens the message-center route, and any other value, including 0 and -1,
      // returns RESULT_OK and restarts home. Every branch then reaches the finish call below.
      if (loginFlag == 1) {//进我的页面
        Utils.restartHomeActivity("glzMine");
      } else if (loginFlag == 2) {
        Intent intent = new Intent();
        intent.putExtra("loginFlag", loginFlag);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
      } else if (loginFlag == 10) {
        ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").navigation();
      } else {
        if (getActivity() != null) {
          Intent intent = new Intent();
          intent.putExtra("loginFlag", loginFlag);
          getActivity().setResult(Activity.RESULT_OK, intent);
          Utils.restartHomeActivity();
        }
      }
      getActivity().finish();
    } else {
      showGeneralToast(msg);
    }
  }

  @Override
  public void onLoginInit(boolean logChannelSuc, String logChannelMsg, List<LoginChannel> loginChannelList) {
    dismissLoading();
    if (logChannelSuc) {
      List<String> channel = new ArrayList<>();
      if (loginChannelList != null && loginChannelList.size() != 0) {
        for (LoginChannel loginChannel : loginChannelList) {
          channel.add(loginChannel.getAppCode());
        }
      }
    }
  }

  private void startNetCountDown() {
    Log.e(TAG, "启动网络倒计时---start");
    if (netTimer == null) {
      // Created once and reused: 29,999 ms in total, ticking every 1,000 ms, and the ticks only
      // log. A later call cancels the running timer before start, so each login attempt gets a
      // full period.
      netTimer = new CountDownTimer(30000 - 1, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
          dismissLoading();
          closeNetCountDown();
          showGeneralToast("网络不佳，请稍后重试");
        }
      };
    } else {
      closeNetCountDown();
    }
    netTimer.start();
  }

  /**
   * Only logs when the timer was never created, so it can be called from any callback or from
   * teardown.
   */
  protected void closeNetCountDown() {
    if (netTimer != null) {
      netTimer.cancel();
    }
    Log.e(TAG, "结束网络倒计时---end");
  }

  @Override
  public void onDestroyView() {
    // Cancelled before the view is destroyed, so onFinish cannot dismiss loading or show a toast
    // after that.
    closeNetCountDown();
    super.onDestroyView();
  }


  @Override
  public void onTextChange(View view, String text) {
  }

  @Override
  public void onComplete(View view, String content) {
    // The whole content passed to onComplete becomes the captcha for onLogin; onTextChange ignores
    // partial input.
    onLogin(content);
  }

}
