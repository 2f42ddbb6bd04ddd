/*
 * Fills MineOrderTabView's ten view fields from the source tree for ButterKnife and clears them in
 * unbind. MineOrderTabView sets the click listeners for the two cards itself when it fills them,
 * so none are bound here. The constructor throws IllegalStateException as soon as any id is absent
 * or has the wrong view type.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;
import com.zennomex.glzorder.view.OrderBottomBtnView;

public class MineOrderTabView_ViewBinding implements Unbinder {
  private MineOrderTabView target;

  /**
   * The target serves as its own source.
   */
  public MineOrderTabView_ViewBinding(MineOrderTabView target) {
    this(target, target);
  }

  public MineOrderTabView_ViewBinding(MineOrderTabView target, View source) {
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
    // The pay button is bound as OrderBottomBtnView; the target calls its setOrderInfo for every
    // non-null order.
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", OrderBottomBtnView.class);
  }

  @Override
  public void unbind() {
    MineOrderTabView target = this.target;
    // A second unbind throws, because the first one cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views bound by the constructor.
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
