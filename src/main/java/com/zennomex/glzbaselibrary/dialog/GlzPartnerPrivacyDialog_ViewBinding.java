/*
 * ButterKnife view binding for GlzPartnerPrivacyDialog. It finds tv_agree and sv_privacy, stores
 * them in the dialog's package-visible fields, and routes debounced clicks on tv_agree to
 * onConfirm. unbind undoes all of this.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzPartnerPrivacyDialog_ViewBinding implements Unbinder {
  private GlzPartnerPrivacyDialog target;

  private View tvAgreeView;

  @UiThread
  public GlzPartnerPrivacyDialog_ViewBinding(GlzPartnerPrivacyDialog target) {
    // Searches the dialog's decor view, so setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzPartnerPrivacyDialog_ViewBinding(final GlzPartnerPrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The description string only goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onConfirm'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // Holds on to the view so that unbind can remove the click listener later.
    tvAgreeView = view;
    // The debouncing listener drops rapid repeat taps, so onConfirm is not fired twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.svPrivacy = Utils.findRequiredViewAsType(source, R.id.sv_privacy, "field 'svPrivacy'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzPartnerPrivacyDialog target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.svPrivacy = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
