/*
 * Binds GlzEmplyeeNumDialog's code field, both buttons and the error text to the views with those
 * ids under a root view. Cancel and confirm taps are routed to onClose and onConfirm. unbind
 * reverses this once: it nulls the four fields and detaches both listeners, and a second call
 * throws.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzEmplyeeNumDialog_ViewBinding implements Unbinder {
  private GlzEmplyeeNumDialog target;

  /**
   * Holds the cancel view so unbind can detach its listener.
   */
  private View view2131428264;

  /**
   * Holds the confirm view so unbind can detach its listener.
   */
  private View view2131428275;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  public GlzEmplyeeNumDialog_ViewBinding(GlzEmplyeeNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzEmplyeeNumDialog_ViewBinding(final GlzEmplyeeNumDialog target, View source) {
    this.target = target;

    View view;
    target.etEmplyeeCode = Utils.findRequiredViewAsType(source, R.id.et_emplyee_code, "field 'etEmplyeeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClose'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131428264 = view;
    // The debounced listener ignores a repeat tap that comes before the first is processed, so
    // onClose, and with it activity.finish, runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131428275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // Bound after both listeners are attached, so a missing error view fails the constructor with
    // the listeners already in place.
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzEmplyeeNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmplyeeCode = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvErrorMessage = null;

    view2131428264.setOnClickListener(null);
    view2131428264 = null;
    view2131428275.setOnClickListener(null);
    view2131428275 = null;
  }
}
