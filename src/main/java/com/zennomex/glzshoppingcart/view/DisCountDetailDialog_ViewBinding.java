/*
 * Binds the nine view fields of DisCountDetailDialog. The constructor looks each one up by id in
 * the source view and checks its type with findRequiredViewAsType, and unbind sets all nine back
 * to null. No click listener is attached here, because the close icon's listener is set by the
 * dialog's own initView.
 */
package com.zennomex.glzshoppingcart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzshoppingcart.R;

public class DisCountDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a second unbind sees null and throws.
   */
  private DisCountDetailDialog target;

  public DisCountDetailDialog_ViewBinding(DisCountDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close_discount, "field 'ivClose'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", FontTextView.class);
    target.rlPromotionDiscount = Utils.findRequiredViewAsType(source, R.id.rl_promotion_discount, "field 'rlPromotionDiscount'", RelativeLayout.class);
    target.tvPromotionDiscount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_discount, "field 'tvPromotionDiscount'", FontTextView.class);
    target.rlCouponDiscount = Utils.findRequiredViewAsType(source, R.id.rl_coupon_discount, "field 'rlCouponDiscount'", RelativeLayout.class);
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tvCouponDiscount'", FontTextView.class);
    target.tvgetedCoupon = Utils.findRequiredViewAsType(source, R.id.tv_geted_coupon, "field 'tvgetedCoupon'", TextView.class);
    target.tvAutoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_auto_coupon, "field 'tvAutoCoupon'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", FontTextView.class);
  }

  @Override
  public void unbind() {
    DisCountDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails at the null check instead of
    // clearing fields again.
    this.target = null;

    // Clears all nine fields, matching the nine lookups in the constructor.
    target.ivClose = null;
    target.tvTotalAmount = null;
    target.rlPromotionDiscount = null;
    target.tvPromotionDiscount = null;
    target.rlCouponDiscount = null;
    target.tvCouponDiscount = null;
    target.tvgetedCoupon = null;
    target.tvAutoCoupon = null;
    target.tvTotalDiscount = null;
  }
}
