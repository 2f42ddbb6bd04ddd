/*
 * Connects GlzPartnerAgreementTipsDialog to its inflated layout. The constructor looks up the
 * policy image and the close, confirm and cancel views, stores the image in the dialog's field and
 * routes each view's clicks to the matching dialog method. The views are kept in fields so that
 * unbind can remove those click listeners and drop every reference, after which this object cannot
 * be used again.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzPartnerAgreementTipsDialog_ViewBinding implements Unbinder {
  private GlzPartnerAgreementTipsDialog target;

  private View view7f0a01b4;

  private View view7f0a00df;

  private View view7f0a02f8;

  private View view7f0a02d9;

  @UiThread
  public GlzPartnerAgreementTipsDialog_ViewBinding(GlzPartnerAgreementTipsDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks the
    // id, rather than leaving a null to fail later.
    view = Utils.findRequiredView(source, R.id.iv_partner_policy, "field 'ivPartnerPolicy' and method 'onPrivacyPolicyClick'");
    target.ivPartnerPolicy = Utils.castView(view, R.id.iv_partner_policy, "field 'ivPartnerPolicy'", ImageView.class);
    view7f0a01b4 = view;
    // The debouncing listener drops taps that arrive before the main thread has run its re-enable
    // step after the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view7f0a02f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view7f0a02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzPartnerAgreementTipsDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerPolicy = null;

    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a02f8.setOnClickListener(null);
    view7f0a02f8 = null;
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
  }
}
