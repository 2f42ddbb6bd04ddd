/*
 * Connects GlzBalanceRedPacketFragment's four view fields to views found by id in the inflated
 * layout, and routes clicks on the confirm, back and close views to the matching fragment methods.
 * unbind later clears those fields and listeners, so the fragment's view references are only valid
 * between construction and unbind.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzorder.R;

public class GlzBalanceRedPacketFragment_ViewBinding implements Unbinder {
  private GlzBalanceRedPacketFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View tvConfirmView;

  private View backView;

  private View closeView;

  /**
   * Each lookup throws if its id is missing from source or has the wrong type, so the layout must
   * hold all six views.
   */
  @UiThread
  public GlzBalanceRedPacketFragment_ViewBinding(GlzBalanceRedPacketFragment target, View source) {
    this.target = target;

    target.tvRedSelect = Utils.findRequiredViewAsType(source, R.id.tv_red_select, "field 'tvRedSelect'", TextView.class);
    target.rcvRedPacket = Utils.findRequiredViewAsType(source, R.id.rcv_red_packet, "field 'rcvRedPacket'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap on
    // confirm does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzBalanceRedPacketFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedSelect = null;
    target.rcvRedPacket = null;
    target.tvConfirm = null;
    target.emptyView = null;

    // The listeners hold the target, so removing them stops the views from keeping the fragment
    // alive.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
