/*
 * Connects GlzAlterPasswordActivity's six view fields to the layout and sends the layout's events
 * to its handlers: clicks on the captcha, visibility and confirm views, and afterTextChanged from
 * both text fields, which share onTextChanged. Each view that gets a listener is kept with that
 * listener, so unbind can detach exactly what was attached. Views come from the given source, or
 * from the window's decor view when the one-argument constructor is used. A required view that is
 * missing, or of the wrong type, makes the lookup throw.
 */
package com.zennomex.glzmine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAlterPasswordActivity_ViewBinding implements Unbinder {
  private GlzAlterPasswordActivity target;

  /**
   * Views kept only so unbind can remove their listeners; the paired TextWatcher fields keep the
   * exact watcher objects, since removing a watcher needs the same instance that was added.
   */
  private View view2131429204;

  private View view2131427725;

  private TextWatcher view2131427725TextWatcher;

  private View view2131427744;

  private TextWatcher view2131427744TextWatcher;

  private View view2131428106;

  private View view2131429240;

  public GlzAlterPasswordActivity_ViewBinding(GlzAlterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzAlterPasswordActivity_ViewBinding(final GlzAlterPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Where a view is both a field and an event source, findRequiredView and then castView let one
    // lookup serve both; the description string names both in any error.
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'onCaptchaClick'");
    target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
    view2131429204 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before onCaptchaClick
    // runs, in addition to the activity's own AntiRepeatClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptchaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha' and method 'onTextChanged'");
    target.etCaptcha = Utils.castView(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    view2131427725 = view;
    // Only afterTextChanged forwards to the activity, which matches the AFTER_TEXT_CHANGED
    // callback that the activity declares; the other two callbacks do nothing.
    view2131427725TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131427725TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    view2131427744 = view;
    view2131427744TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131427744TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPsdVisible' and method 'onPasswordVisibleClick'");
    target.ivPsdVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPsdVisible'", ImageView.class);
    view2131428106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordVisibleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131429240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAlterPasswordActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy, because this.target was cleared just above.
    target.tvPhone = null;
    target.tvCaptcha = null;
    target.etCaptcha = null;
    target.etPassword = null;
    target.ivPsdVisible = null;
    target.tvConfirm = null;

    // Each listener is removed from the view it was added to, and the references are then dropped
    // so this object no longer holds the activity's views.
    view2131429204.setOnClickListener(null);
    view2131429204 = null;
    ((TextView) view2131427725).removeTextChangedListener(view2131427725TextWatcher);
    view2131427725TextWatcher = null;
    view2131427725 = null;
    ((TextView) view2131427744).removeTextChangedListener(view2131427744TextWatcher);
    view2131427744TextWatcher = null;
    view2131427744 = null;
    view2131428106.setOnClickListener(null);
    view2131428106 = null;
    view2131429240.setOnClickListener(null);
    view2131429240 = null;
  }
}
