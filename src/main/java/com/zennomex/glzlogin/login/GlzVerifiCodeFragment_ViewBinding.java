/*
 * Connects a GlzVerifiCodeFragment to its layout through ButterKnife's Unbinder. The constructor
 * stores five views in the fragment's fields and wires a click on tv_get_captcha to onGetCaptcha.
 * unbind nulls those fields and detaches the click listener, and it can run only once.
 */
package com.zennomex.glzlogin.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.verificode.VerificationCodeView;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzlogin.R;

public class GlzVerifiCodeFragment_ViewBinding implements Unbinder {
  private GlzVerifiCodeFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it after the fragment's tvGetCaptcha
   * field is cleared.
   */
  private View boundGetCaptcha;

  public GlzVerifiCodeFragment_ViewBinding(final GlzVerifiCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mRootView'", LinearLayout.class);
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.verificationcodeView = Utils.findRequiredViewAsType(source, R.id.verificationcode_view, "field 'verificationcodeView'", VerificationCodeView.class);
    // Looked up as a plain View because it backs both the tvGetCaptcha field and the debounced
    // click handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    boundGetCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCaptcha(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzVerifiCodeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.chbar = null;
    target.verificationcodeView = null;
    target.tvGetCaptcha = null;
    target.phoneTv = null;

    boundGetCaptcha.setOnClickListener(null);
    boundGetCaptcha = null;
  }
}
