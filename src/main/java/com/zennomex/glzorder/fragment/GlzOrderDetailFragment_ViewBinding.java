/*
 * Connects the three annotated view fields of GlzOrderDetailFragment to views in the inflated
 * layout, found by id, and clears them again on unbind.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.view.OrderDetailBottomBtnView;

public class GlzOrderDetailFragment_ViewBinding implements Unbinder {
  private GlzOrderDetailFragment target;

  /**
   * Each lookup fails if its id is missing or the view has another type, so the layout must
   * contain all three views.
   */
  @UiThread
  public GlzOrderDetailFragment_ViewBinding(GlzOrderDetailFragment target, View source) {
    this.target = target;

    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'rcvDetail'", RecyclerView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", OrderDetailBottomBtnView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzOrderDetailFragment target = this.target;
    // Unbinding twice throws; the target is cleared first, so a second call always reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDetail = null;
    target.btnView = null;
    target.evNet = null;
  }
}
