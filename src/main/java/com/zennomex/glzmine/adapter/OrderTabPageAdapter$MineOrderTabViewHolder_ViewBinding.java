/*
 * Wires the ten view fields of a MineOrderTabViewHolder to views found by id under a source view,
 * and later clears them again. The constructor looks up each id with Utils.findRequiredViewAsType.
 * That call throws when a view is missing or has the wrong type, and it names the quoted field in
 * its message. unbind nulls the same ten fields and drops the held target, so calling unbind a
 * second time throws.
 */
package com.zennomex.glzmine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;
import com.zennomex.glzorder.view.OrderBottomBtnView;

public class OrderTabPageAdapter$MineOrderTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is what marks the bindings as
   * cleared.
   */
  private OrderTabPageAdapter.MineOrderTabViewHolder target;

  public OrderTabPageAdapter$MineOrderTabViewHolder_ViewBinding(
      OrderTabPageAdapter.MineOrderTabViewHolder target, View source) {
    this.target = target;

    target.rltParcel = Utils.findRequiredViewAsType(source, R.id.rlt_parcel, "field 'rltParcel'", RelativeLayout.class);
    target.ivParcel = Utils.findRequiredViewAsType(source, R.id.iv_parcel, "field 'ivParcel'", ImageView.class);
    target.tvParcelStatus = Utils.findRequiredViewAsType(source, R.id.tv_parcel_status, "field 'tvParcelStatus'", TextView.class);
    target.tvParcelDate = Utils.findRequiredViewAsType(source, R.id.tv_parcel_date, "field 'tvParcelDate'", TextView.class);
    target.tvParcelMessage = Utils.findRequiredViewAsType(source, R.id.tv_parcel_message, "field 'tvParcelMessage'", TextView.class);
    target.rltUnpaidOrder = Utils.findRequiredViewAsType(source, R.id.rlt_unpaid_order, "field 'rltUnpaidOrder'", RelativeLayout.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvRetainTime = Utils.findRequiredViewAsType(source, R.id.tv_retain_time, "field 'tvRetainTime'", TextView.class);
    // The view under tv_pay_now is typed as OrderBottomBtnView, so the layout must hold that class
    // there, not a plain TextView.
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", OrderBottomBtnView.class);
  }

  @Override
  public void unbind() {
    OrderTabPageAdapter.MineOrderTabViewHolder target = this.target;
    // Copying the field into a local first lets the method check it and clear it in one pass. A
    // repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the views once the binding is no
    // longer needed.
    target.rltParcel = null;
    target.ivParcel = null;
    target.tvParcelStatus = null;
    target.tvParcelDate = null;
    target.tvParcelMessage = null;
    target.rltUnpaidOrder = null;
    target.ivOrder = null;
    target.tvOrderStatus = null;
    target.tvRetainTime = null;
    target.tvPayNow = null;
  }
}
