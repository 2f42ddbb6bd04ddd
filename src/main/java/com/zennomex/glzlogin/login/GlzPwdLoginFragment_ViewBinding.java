/*
 * Connects a GlzPwdLoginFragment to its inflated layout and implements ButterKnife's Unbinder. The
 * constructor looks up each view by id in source and stores it in the fragment's fields. It also
 * attaches listeners that forward text changes, touches and clicks to the fragment's handler
 * methods. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach those listeners after the fragment's own fields have been nulled. Construct the binding
 * once per layout and call unbind once; a null target marks it as spent.
 */
package com.zennomex.glzlogin.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class GlzPwdLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and events; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private GlzPwdLoginFragment target;

  /**
   * Each bound* field holds a view that has listeners attached, so unbind can reach that view
   * again even after the fragment's matching field is null.
   */
  private View boundPhone;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind; a
   * newly created watcher would not match the registered one.
   */
  private TextWatcher phoneTextWatcher;

  private View boundPassword;

  private TextWatcher passwordTextWatcher;

  private View boundPrivacyPolicy;

  private View boundLogin;

  private View boundQq;

  private View boundWeChat;

  private View boundPwdClear;

  private View boundPasswordVisible;

  /**
   * The fragment has no field for the captcha-login or forget-password views, so this field and
   * boundForgetPassword are the only references used to detach their click listeners.
   */
  private View boundCaptchaLogin;

  private View boundForgetPassword;

  public GlzPwdLoginFragment_ViewBinding(final GlzPwdLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted text names the field in that error message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mRootView'", LinearLayout.class);
    // Looked up as a plain View first because it serves three bindings: the etPhone field, a text
    // watcher and a touch listener.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone', method 'onPhonePwdChanged', and method 'onPhoneTouch'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    boundPhone = view;
    // Only afterTextChanged is forwarded, and the other two callbacks are empty. The password
    // watcher forwards to the same onPhonePwdChanged, so the fragment gets the Editable from
    // whichever field changed.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhonePwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // The fragment's return value is passed back unchanged. Under Android's touch rules, returning
    // true consumes the event and skips the EditText's own touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPhoneTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword', method 'onPhonePwdChanged', and method 'onPasswordTouch'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    boundPassword = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhonePwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPasswordTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.ivPrivacyPolicy = Utils.castView(view, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy'", ImageView.class);
    boundPrivacyPolicy = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    boundLogin = view;
    // onLogin is the only click handler here that receives the clicked view; the others take no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    // These two layouts only get fields and have no listeners, so they need no bound* entry.
    target.rlThirdPartyTip = Utils.findRequiredViewAsType(source, R.id.rl_third_party_tip, "field 'rlThirdPartyTip'", RelativeLayout.class);
    target.rlThirdParty = Utils.findRequiredViewAsType(source, R.id.rl_third_party, "field 'rlThirdParty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQQ' and method 'loginByQQ'");
    target.ivLoginQQ = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQQ'", ImageView.class);
    boundQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWeChat' and method 'loginByWeChat'");
    target.ivLoginWeChat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivLoginWeChat'", ImageView.class);
    boundWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'ivPwdClear' and method 'onPwdClear'");
    target.ivPwdClear = Utils.castView(view, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    boundPwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onPasswordVisibleClick'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    boundPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordVisibleClick();
      }
    });
    // Bound for its click only; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_captcha_login, "method 'onCaptchaLogin'");
    boundCaptchaLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptchaLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onForgetPasswordClick'");
    boundForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzPwdLoginFragment target = this.target;
    // A second call fails fast instead of touching views and listeners that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Only the views that have fragment fields are nulled here. The two views without fields are
    // handled solely through the bound* fields below.
    target.mRootView = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivPrivacyPolicy = null;
    target.tvPrivacyPolicy = null;
    target.tvLogin = null;
    target.rlThirdPartyTip = null;
    target.rlThirdParty = null;
    target.ivLoginQQ = null;
    target.ivLoginWeChat = null;
    target.ivPwdClear = null;
    target.ivPasswordVisible = null;

    ((TextView) boundPhone).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    boundPhone.setOnTouchListener(null);
    boundPhone = null;
    ((TextView) boundPassword).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    boundPassword.setOnTouchListener(null);
    boundPassword = null;
    // Setting a null click listener detaches the anonymous listener, which holds the fragment
    // through the captured target.
    boundPrivacyPolicy.setOnClickListener(null);
    boundPrivacyPolicy = null;
    boundLogin.setOnClickListener(null);
    boundLogin = null;
    boundQq.setOnClickListener(null);
    boundQq = null;
    boundWeChat.setOnClickListener(null);
    boundWeChat = null;
    boundPwdClear.setOnClickListener(null);
    boundPwdClear = null;
    boundPasswordVisible.setOnClickListener(null);
    boundPasswordVisible = null;
    boundCaptchaLogin.setOnClickListener(null);
    boundCaptchaLogin = null;
    boundForgetPassword.setOnClickListener(null);
    boundForgetPassword = null;
  }
}
