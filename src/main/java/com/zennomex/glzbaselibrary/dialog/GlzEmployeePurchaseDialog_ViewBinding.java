/*
 * Points GlzEmployeePurchaseDialog's view fields at the views with matching ids under a root view.
 * It routes taps on cancel and confirm to the dialog's onClose and onConfirm. unbind later nulls
 * the fields and detaches both listeners, and can succeed only once.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzEmployeePurchaseDialog_ViewBinding implements Unbinder {
  private GlzEmployeePurchaseDialog target;

  /**
   * Kept so unbind can remove the cancel view's click listener.
   */
  private View view2131428264;

  /**
   * Kept so unbind can remove the confirm view's click listener.
   */
  private View view2131428275;

  /**
   * Uses the dialog's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  public GlzEmployeePurchaseDialog_ViewBinding(GlzEmployeePurchaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzEmployeePurchaseDialog_ViewBinding(final GlzEmployeePurchaseDialog target,
      View source) {
    this.target = target;

    View view;
    target.etEmplyeeCode = Utils.findRequiredViewAsType(source, R.id.et_emplyee_code, "field 'etEmplyeeCode'", EditText.class);
    target.etEmplyeeName = Utils.findRequiredViewAsType(source, R.id.et_emplyee_name, "field 'etEmplyeeName'", EditText.class);
    target.etEmplyeeId = Utils.findRequiredViewAsType(source, R.id.et_emplyee_id, "field 'etEmplyeeId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClose'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131428264 = view;
    // DebouncingOnClickListener suppresses a second tap that lands before the first has been
    // processed, so a quick double tap calls onClose once.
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
  }

  @Override
  public void unbind() {
    GlzEmployeePurchaseDialog target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmplyeeCode = null;
    target.etEmplyeeName = null;
    target.etEmplyeeId = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    view2131428264.setOnClickListener(null);
    view2131428264 = null;
    view2131428275.setOnClickListener(null);
    view2131428275 = null;
  }
}
