/*
 * Looks up the tv_coupon_tip text view in the source view and stores it on the coupon-tip holder,
 * throwing if it is missing. unbind clears that field and the stored target, and a second unbind
 * call throws.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GoodsListAdapter$CouponTipViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.CouponTipViewHolder target;

  @UiThread
  public GoodsListAdapter$CouponTipViewHolder_ViewBinding(GoodsListAdapter.CouponTipViewHolder target,
      View source) {
    this.target = target;

    target.tvCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'tvCouponTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsListAdapter.CouponTipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponTip = null;
  }
}
