/*
 * Routes clicks on GlzSpecialInvoiceTipsDialog's close and confirm views to onClose and onConfirm
 * through debounced listeners, and keeps each view so unbind can detach its listener. Nothing is
 * stored on the dialog, so unbind clears only the listeners and this object's own references.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzSpecialInvoiceTipsDialog_ViewBinding implements Unbinder {
  private GlzSpecialInvoiceTipsDialog target;

  private View view7f0a00df;

  private View view7f0a02f8;

  @UiThread
  public GlzSpecialInvoiceTipsDialog_ViewBinding(GlzSpecialInvoiceTipsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction, naming the method the view was meant to trigger.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzSpecialInvoiceTipsDialog target = this.target;
    // unbind may run only once: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a02f8.setOnClickListener(null);
    view7f0a02f8 = null;
  }
}
