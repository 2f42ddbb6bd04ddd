/*
 * Connects OrderDetailStatusViewHolder to its layout. The constructor looks up each view by id and
 * stores it in the holder's matching field, and unbind clears those fields again.
 * findRequiredViewAsType also checks the view's class, and the quoted field name identifies which
 * lookup failed. tvPaidType and tvPaidStatus are package-private, so this class must stay in the
 * holder's package.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzorder.R;

public class OrderDetailStatusViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderDetailStatusViewHolder target;

  public OrderDetailStatusViewHolder_ViewBinding(OrderDetailStatusViewHolder target, View source) {
    this.target = target;

    target.rltStatusUnpaid = Utils.findRequiredViewAsType(source, R.id.rlt_status_unpaid, "field 'rltStatusUnpaid'", RelativeLayout.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", FontTextView.class);
    target.tvRetainTime = Utils.findRequiredViewAsType(source, R.id.tv_retain_time, "field 'tvRetainTime'", TextView.class);
    target.tvBalanceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_start_time, "field 'tvBalanceStartTime'", TextView.class);
    target.lytInfo = Utils.findRequiredViewAsType(source, R.id.lyt_info, "field 'lytInfo'", LinearLayout.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    // These six status views are only ever used as plain View, so no type check is needed.
    target.vWaitDeliver = Utils.findRequiredView(source, R.id.v_wait_deliver, "field 'vWaitDeliver'");
    target.vWaitReceive = Utils.findRequiredView(source, R.id.v_wait_receive, "field 'vWaitReceive'");
    target.vWaitComment = Utils.findRequiredView(source, R.id.v_wait_comment, "field 'vWaitComment'");
    target.vCompleted = Utils.findRequiredView(source, R.id.v_completed, "field 'vCompleted'");
    target.vWaitCollage = Utils.findRequiredView(source, R.id.v_wait_collage, "field 'vWaitCollage'");
    target.vCanceled = Utils.findRequiredView(source, R.id.v_canceled, "field 'vCanceled'");
    target.tvPaidType = Utils.findRequiredViewAsType(source, R.id.tv_paid_type, "field 'tvPaidType'", TextView.class);
    target.tvPaidStatus = Utils.findRequiredViewAsType(source, R.id.tv_paid_status, "field 'tvPaidStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailStatusViewHolder target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltStatusUnpaid = null;
    target.tvUnitPrice = null;
    target.tvRetainTime = null;
    target.tvBalanceStartTime = null;
    target.lytInfo = null;
    target.tvPayment = null;
    target.vWaitDeliver = null;
    target.vWaitReceive = null;
    target.vWaitComment = null;
    target.vCompleted = null;
    target.vWaitCollage = null;
    target.vCanceled = null;
    target.tvPaidType = null;
    target.tvPaidStatus = null;
  }
}
