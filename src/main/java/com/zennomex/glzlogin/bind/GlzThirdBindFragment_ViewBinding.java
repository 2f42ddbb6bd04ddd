/*
 * Connects GlzThirdBindFragment to its layout. The constructor finds each of the four required
 * views, stores it in the fragment's matching field, and attaches a listener to it. Text watchers
 * on the phone and captcha fields pass afterTextChanged to onAccountChanged and onPasswordChanged.
 * Click listeners on the submit button and captcha control call onBindClick and onGetCaptcha. The
 * binding keeps its own references to each view and watcher, so that unbind can detach exactly
 * what it attached and then clear everything, the fragment's fields included.
 */
package com.zennomex.glzlogin.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class GlzThirdBindFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private GlzThirdBindFragment target;

  private View edtPhoneView;
  private TextWatcher edtPhoneWatcher;
  private View edtCaptchaView;
  private TextWatcher edtCaptchaWatcher;
  private View btnLoginView;
  private View tvGetCaptchaView;

  public GlzThirdBindFragment_ViewBinding(final GlzThirdBindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the source layout, so a
    // layout missing any of the four views fails here.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onAccountChanged'");
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    edtPhoneView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the fragment's
    // handlers ask for.
    edtPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(edtPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha' and method 'onPasswordChanged'");
    target.edtCaptcha = Utils.castView(view, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
    edtCaptchaView = view;
    edtCaptchaWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPasswordChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(edtCaptchaWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBindClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener holds back rapid repeat clicks, so one tap reaches onBindClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    tvGetCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetCaptcha(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GlzThirdBindFragment target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first; listener removal below relies on the binding's own
    // view references, which stay set until each removal is done.
    target.edtPhone = null;
    target.edtCaptcha = null;
    target.btnLogin = null;
    target.tvGetCaptcha = null;

    ((TextView) edtPhoneView).removeTextChangedListener(edtPhoneWatcher);
    edtPhoneWatcher = null;
    edtPhoneView = null;
    ((TextView) edtCaptchaView).removeTextChangedListener(edtCaptchaWatcher);
    edtCaptchaWatcher = null;
    edtCaptchaView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvGetCaptchaView.setOnClickListener(null);
    tvGetCaptchaView = null;
  }
}
