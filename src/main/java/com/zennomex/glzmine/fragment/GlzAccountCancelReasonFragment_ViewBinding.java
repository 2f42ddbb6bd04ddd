/*
 * Binds the cancel reason fragment's header, tip text, reason list and reason input by id.
 * Debounced taps on the submit view go to submitReason. unbind nulls those fields, removes the
 * listener, and throws if called a second time.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAccountCancelReasonFragment_ViewBinding implements Unbinder {
  private GlzAccountCancelReasonFragment target;

  /**
   * The submit view is held only so that unbind can remove its listener.
   */
  private View view7f0b08ff;

  public GlzAccountCancelReasonFragment_ViewBinding(final GlzAccountCancelReasonFragment target,
      View source) {
    this.target = target;

    View view;
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.rvCancelReason = Utils.findRequiredViewAsType(source, R.id.rv_cancel_reason, "field 'rvCancelReason'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitReason'");
    view7f0b08ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitReason();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAccountCancelReasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the exception.
    this.target = null;

    target.chbar = null;
    target.tvTip = null;
    target.rvCancelReason = null;
    target.etReason = null;

    view7f0b08ff.setOnClickListener(null);
    view7f0b08ff = null;
  }
}
