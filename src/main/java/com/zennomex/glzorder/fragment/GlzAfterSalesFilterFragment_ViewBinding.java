/*
 * Connects the filter fragment's grid and its two buttons to views found under a root view, and
 * sends reset and confirm clicks to the fragment's handlers. unbind reverses every step and may
 * run only once.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzAfterSalesFilterFragment_ViewBinding implements Unbinder {
  private GlzAfterSalesFilterFragment target;

  private View viewTvReset, viewTvConfirm;

  public GlzAfterSalesFilterFragment_ViewBinding(final GlzAfterSalesFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.rcvFilter = Utils.findRequiredViewAsType(source, R.id.rcv_filter, "field 'rcvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next message runs,
    // so a quick double tap calls onResetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAfterSalesFilterFragment target = this.target;
    // A second call fails fast, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFilter = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // fragment.
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
