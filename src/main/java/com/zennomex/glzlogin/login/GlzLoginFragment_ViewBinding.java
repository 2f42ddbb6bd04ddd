/*
 * Looks up each view of a login fragment's layout inside a source view, stores it in a field of
 * the fragment, and attaches text watchers and click listeners that forward events to the
 * fragment's methods. The constructor does all the binding in one pass, and unbind undoes it by
 * nulling the fragment's view fields and detaching every listener that was added. Private fields
 * keep each view that got a listener, plus the two text watchers, because detaching needs the
 * exact watcher instance that was added. Unbind works once; a second call throws.
 */
package com.zennomex.glzlogin.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzlogin.R;

public class GlzLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and events; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private GlzLoginFragment target;

  private View etPhoneView;
  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a new watcher would
   * not match, and the old one would stay attached.
   */
  private TextWatcher etPhoneTextWatcher;
  private View etCaptchaView;
  private TextWatcher etCaptchaTextWatcher;
  private View tvGetCaptchaView;
  private View ivPrivacyPolicyView;
  private View tvLoginView;
  private View ivLoginQqView;
  private View ivLoginWeChatView;
  private View lytPwdLoginView;
  private View tvResetPasswordView;

  public GlzLoginFragment_ViewBinding(final GlzLoginFragment target, View source) {
    this.target = target;

    // This is the only optional lookup: if the layout has no ll_container, llContent becomes null
    // instead of failing. Every required lookup below throws, with the quoted description in its
    // message, when the id is missing or the view has the wrong type.
    target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_container, "field 'llContent'", LinearLayout.class);
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    // One lookup serves both the field and the watcher, which is why the description names both.
    View viewetPhone = Utils.findRequiredView(source, R.id.et_phone, "field 'edtPhone' and method 'onTextChanged'");
    target.edtPhone = Utils.castView(viewetPhone, R.id.et_phone, "field 'edtPhone'", EditText.class);
    etPhoneView = viewetPhone;
    etPhoneTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards, passing the whole edited text; the other two callbacks do
      // nothing. The phone and captcha fields both feed the same fragment method.
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) viewetPhone).addTextChangedListener(etPhoneTextWatcher);
    View viewetCaptcha = Utils.findRequiredView(source, R.id.et_captcha, "field 'edtCaptcha' and method 'onTextChanged'");
    target.edtCaptcha = Utils.castView(viewetCaptcha, R.id.et_captcha, "field 'edtCaptcha'", EditText.class);
    etCaptchaView = viewetCaptcha;
    etCaptchaTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) viewetCaptcha).addTextChangedListener(etCaptchaTextWatcher);
    View viewtvGetCaptcha = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
    target.tvGetCaptcha = Utils.castView(viewtvGetCaptcha, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    tvGetCaptchaView = viewtvGetCaptcha;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onGetCaptcha once.
    viewtvGetCaptcha.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onGetCaptcha(v);
      }
    });
    View viewivPrivacyPolicy = Utils.findRequiredView(source, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.ivPrivacyPolicy = Utils.castView(viewivPrivacyPolicy, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy'", ImageView.class);
    ivPrivacyPolicyView = viewivPrivacyPolicy;
    viewivPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onPrivacyPolicyClick();
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    View viewtvLogin = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onGetCaptcha'");
    target.tvLogin = Utils.castView(viewtvLogin, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = viewtvLogin;
    // This listener also calls onGetCaptcha and passes the tapped view, so the fragment receives
    // the login button as v here.
    viewtvLogin.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onGetCaptcha(v);
      }
    });
    target.rlThirdPartyTip = Utils.findRequiredViewAsType(source, R.id.rl_third_party_tip, "field 'rlThirdPartyTip'", RelativeLayout.class);
    target.rlThirdParty = Utils.findRequiredViewAsType(source, R.id.rl_third_party, "field 'rlThirdParty'", RelativeLayout.class);
    View viewivLoginQQ = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQQ' and method 'loginByQQ'");
    target.ivLoginQQ = Utils.castView(viewivLoginQQ, R.id.iv_login_qq, "field 'ivLoginQQ'", ImageView.class);
    ivLoginQqView = viewivLoginQQ;
    viewivLoginQQ.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.loginByQQ();
      }
    });
    View viewivLoginWeChat = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWeChat' and method 'loginByWeChat'");
    target.ivLoginWeChat = Utils.castView(viewivLoginWeChat, R.id.iv_login_wechat, "field 'ivLoginWeChat'", ImageView.class);
    ivLoginWeChatView = viewivLoginWeChat;
    viewivLoginWeChat.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.loginByWeChat();
      }
    });
    // This view and the reset-password view are bound only for clicks, and no fragment field holds
    // them, so the local variable is reused for both.
    View view = Utils.findRequiredView(source, R.id.lyt_pwd_login, "method 'onPwdLogin'");
    lytPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onPwdLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onForgetPasswordClick'");
    tvResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onForgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment while any later unbind sees null and throws.
    GlzLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, then the listeners are detached. Removal needs the
    // saved view and watcher references, so each one is cleared only after its listener is
    // removed.
    target.llContent = null;
    target.chbar = null;
    target.edtPhone = null;
    target.edtCaptcha = null;
    target.tvGetCaptcha = null;
    target.ivPrivacyPolicy = null;
    target.tvPrivacyPolicy = null;
    target.tvLogin = null;
    target.rlThirdPartyTip = null;
    target.rlThirdParty = null;
    target.ivLoginQQ = null;
    target.ivLoginWeChat = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etCaptchaView).removeTextChangedListener(etCaptchaTextWatcher);
    etCaptchaTextWatcher = null;
    etCaptchaView = null;
    // A null click listener drops the debouncing wrapper, which captured the fragment, so the view
    // no longer keeps the fragment reachable.
    tvGetCaptchaView.setOnClickListener(null);
    tvGetCaptchaView = null;
    ivPrivacyPolicyView.setOnClickListener(null);
    ivPrivacyPolicyView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    ivLoginWeChatView.setOnClickListener(null);
    ivLoginWeChatView = null;
    lytPwdLoginView.setOnClickListener(null);
    lytPwdLoginView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
  }
}
