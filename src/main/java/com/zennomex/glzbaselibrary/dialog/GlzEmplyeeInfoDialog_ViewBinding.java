/*
 * Binds GlzEmplyeeInfoDialog's two text fields and two buttons to the views with those ids under a
 * root view. Taps on cancel and confirm reach onClose and onConfirm through debounced listeners.
 * unbind nulls the four fields and detaches both listeners, and throws if called a second time.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzEmplyeeInfoDialog_ViewBinding implements Unbinder {
  private GlzEmplyeeInfoDialog target;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view2131428264;

  /**
   * Holds the confirm view so unbind can remove its listener.
   */
  private View view2131428275;

  /**
   * Takes the decor view as the root, so the dialog's content view must be set first.
   */
  public GlzEmplyeeInfoDialog_ViewBinding(GlzEmplyeeInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzEmplyeeInfoDialog_ViewBinding(final GlzEmplyeeInfoDialog target, View source) {
    this.target = target;

    View view;
    target.etEmplyeeCode = Utils.findRequiredViewAsType(source, R.id.et_emplyee_code, "field 'etEmplyeeCode'", EditText.class);
    target.etEmplyeeName = Utils.findRequiredViewAsType(source, R.id.et_emplyee_name, "field 'etEmplyeeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClose'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131428264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // findRequiredView fails if the confirm view is missing, and castView fails if it is not a
    // TextView. Either way, no listener is attached.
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
    GlzEmplyeeInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.etEmplyeeCode = null;
    target.etEmplyeeName = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    view2131428264.setOnClickListener(null);
    view2131428264 = null;
    view2131428275.setOnClickListener(null);
    view2131428275 = null;
  }
}
