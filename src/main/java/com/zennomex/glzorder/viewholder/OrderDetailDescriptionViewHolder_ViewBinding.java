/*
 * Generated ButterKnife binding that fills the view fields of OrderDetailDescriptionViewHolder
 * from an inflated layout and clears them again. The constructor looks up each field by its R.id
 * and casts it to the declared type. unbind nulls the same fields and the stored target, so it can
 * run only once. Each field assigned in the constructor is cleared in unbind, and the two lists
 * must stay in step when a view is added or removed.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzorder.R;

public class OrderDetailDescriptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private OrderDetailDescriptionViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor creates this object, so all lookups happen when
   * the holder is created, before initView attaches the copy listener.
   */
  public OrderDetailDescriptionViewHolder_ViewBinding(OrderDetailDescriptionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is missing from source, and fails the cast when the view has another type, so every view
    // listed here must exist in the layout. Package-private fields such as this one are reachable
    // because the binding shares the holder's package.
    target.tvOrderNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_num_title, "field 'tvOrderNumTitle'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.lytOrderTotalReduce = Utils.findRequiredViewAsType(source, R.id.lyt_order_total_reduce, "field 'lytOrderTotalReduce'", LinearLayout.class);
    target.tvOrderTotalReduce = Utils.findRequiredViewAsType(source, R.id.tv_order_total_reduce, "field 'tvOrderTotalReduce'", TextView.class);
    target.lytTotalPrice = Utils.findRequiredViewAsType(source, R.id.lyt_total_price, "field 'lytTotalPrice'", RelativeLayout.class);
    target.tvOrderPaidStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_status, "field 'tvOrderPaidStatus'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.rltDetailInfo = Utils.findRequiredViewAsType(source, R.id.rlt_detail_info, "field 'rltDetailInfo'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvPromotionalOffers = Utils.findRequiredViewAsType(source, R.id.tv_promotional_offers, "field 'tvPromotionalOffers'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.rltRedPacket = Utils.findRequiredViewAsType(source, R.id.rlt_red_packet, "field 'rltRedPacket'", RelativeLayout.class);
    // The layout view must be a FontTextView to match the field's declared type; a plain TextView
    // fails the cast.
    target.tvOrderPaidStatusExpand = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_status_expand, "field 'tvOrderPaidStatusExpand'", FontTextView.class);
    target.tvOrderTotalPriceExpand = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price_expand, "field 'tvOrderTotalPriceExpand'", TextView.class);
    target.lytExpand = Utils.findRequiredViewAsType(source, R.id.lyt_expand, "field 'lytExpand'", LinearLayout.class);
    target.lytExpandContainer = Utils.findRequiredViewAsType(source, R.id.lyt_expand_container, "field 'lytExpandContainer'", LinearLayout.class);
    target.tvExpandHint = Utils.findRequiredViewAsType(source, R.id.tv_expand_hint, "field 'tvExpandHint'", TextView.class);
    target.ivExpandIcon = Utils.findRequiredViewAsType(source, R.id.iv_expand_icon, "field 'ivExpandIcon'", ImageView.class);
    // The deposit views are looked up in a different order from their declaration in the holder,
    // which is harmless because each lookup stands alone.
    target.rltDepositTime = Utils.findRequiredViewAsType(source, R.id.rlt_deposit_time, "field 'rltDepositTime'", RelativeLayout.class);
    target.tvDepositPayTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_time, "field 'tvDepositPayTime'", TextView.class);
    target.cstDeposit = Utils.findRequiredViewAsType(source, R.id.cst_deposit, "field 'cstDeposit'", ConstraintLayout.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvDepositPaid = Utils.findRequiredViewAsType(source, R.id.tv_deposit_paid, "field 'tvDepositPaid'", TextView.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvBalancePaid = Utils.findRequiredViewAsType(source, R.id.tv_balance_paid, "field 'tvBalancePaid'", TextView.class);
    target.tvBalanceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_start_time, "field 'tvBalanceStartTime'", TextView.class);
    target.lytDiscount = Utils.findRequiredViewAsType(source, R.id.lyt_discount, "field 'lytDiscount'", LinearLayout.class);
    target.rltCarriage = Utils.findRequiredViewAsType(source, R.id.rlt_carriage, "field 'rltCarriage'", RelativeLayout.class);
    target.rltPaidTime = Utils.findRequiredViewAsType(source, R.id.rlt_paid_time, "field 'rltPaidTime'", RelativeLayout.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_paid_time, "field 'tvPaidTime'", TextView.class);
    target.lytOrderTime = Utils.findRequiredViewAsType(source, R.id.lyt_order_time, "field 'lytOrderTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the views can still be nulled
    // after this.target is gone.
    OrderDetailDescriptionViewHolder target = this.target;
    // A second unbind finds target null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view tree be collected even while the holder object is still
    // referenced.
    target.tvOrderNumTitle = null;
    target.tvOrderNum = null;
    target.tvOrderCopy = null;
    target.lytOrderTotalReduce = null;
    target.tvOrderTotalReduce = null;
    target.lytTotalPrice = null;
    target.tvOrderPaidStatus = null;
    target.tvOrderTotalPrice = null;
    target.rltDetailInfo = null;
    target.tvOrderTime = null;
    target.tvGoodsPrice = null;
    target.tvCarriage = null;
    target.tvPromotionalOffers = null;
    target.tvCoupon = null;
    target.tvRedPacket = null;
    target.rltRedPacket = null;
    target.tvOrderPaidStatusExpand = null;
    target.tvOrderTotalPriceExpand = null;
    target.lytExpand = null;
    target.lytExpandContainer = null;
    target.tvExpandHint = null;
    target.ivExpandIcon = null;
    target.rltDepositTime = null;
    target.tvDepositPayTime = null;
    target.cstDeposit = null;
    target.tvDepositPrice = null;
    target.tvDepositPaid = null;
    target.tvBalancePrice = null;
    target.tvBalancePaid = null;
    target.tvBalanceStartTime = null;
    target.lytDiscount = null;
    target.rltCarriage = null;
    target.rltPaidTime = null;
    target.tvPaidTime = null;
    target.lytOrderTime = null;
  }
}
