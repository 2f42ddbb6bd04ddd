/*
 * Wires GlzPartnerGenderDialog's man, woman and cancel views to onSelectMan, onSelectWoman and
 * onCancel, and holds each view so unbind can detach its click listener. No view is stored on the
 * dialog itself, so unbind clears only the listeners and its own references.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzPartnerGenderDialog_ViewBinding implements Unbinder {
  private GlzPartnerGenderDialog target;

  private View view7f0a0360;

  private View view7f0a0370;

  private View view7f0a02d9;

  @UiThread
  public GlzPartnerGenderDialog_ViewBinding(GlzPartnerGenderDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, naming the handler method the view was meant to
    // serve.
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onSelectMan'");
    view7f0a0360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onSelectWoman'");
    view7f0a0370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWoman();
      }
    });
    // Cancel routes to onCancel, the same method the two choice handlers call after notifying the
    // listener, so all three paths end in dismiss.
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
    GlzPartnerGenderDialog target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
    view7f0a0370.setOnClickListener(null);
    view7f0a0370 = null;
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
  }
}
