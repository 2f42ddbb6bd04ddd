/*
 * Connects a GlzOrderCancelDialog to its inflated view: it assigns the reason list, and routes
 * clicks on the close and OK views to onClose and onConfirm through debouncing listeners that drop
 * rapid repeat taps. unbind reverses this by clearing the field and both listeners; a second
 * unbind throws IllegalStateException.
 */
package com.zennomex.glzorder.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzOrderCancelDialog_ViewBinding implements Unbinder {
  private GlzOrderCancelDialog target;

  private View ivCloseView;

  private View tvOkView;

  public GlzOrderCancelDialog_ViewBinding(GlzOrderCancelDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field or method if the id is
    // absent from source.
    target.rcvReason = Utils.findRequiredViewAsType(source, R.id.rcv_reason, "field 'rcvReason'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onConfirm'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    GlzOrderCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvReason = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
