/*
 * Wires a CouponDetailDialog's view fields to the views of a given layout and later releases them.
 * The constructor looks up each required child of source by resource id, casts it to the field's
 * type and assigns it straight into the dialog, so it must run before the dialog reads any of
 * those fields. unbind() reverses this by nulling the same fields, and it works only once per
 * binding.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;

public class CouponDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
   */
  private CouponDetailDialog target;

  @UiThread
  public CouponDetailDialog_ViewBinding(CouponDetailDialog target, View source) {
    this.target = target;

    // The description string names the field in the exception ButterKnife throws when the id is
    // absent from source or the view has another type, so every lookup here is mandatory.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", FontTextView.class);
    target.tvCouponCondition = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition, "field 'tvCouponCondition'", TextView.class);
    target.tvCouponPlatform = Utils.findRequiredViewAsType(source, R.id.tv_coupon_platform, "field 'tvCouponPlatform'", TextView.class);
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    target.tvCouponValidTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_valid_time, "field 'tvCouponValidTime'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.ivCouponState = Utils.findRequiredViewAsType(source, R.id.iv_coupon_state, "field 'ivCouponState'", ImageView.class);
    target.rlValidTime = Utils.findRequiredViewAsType(source, R.id.rl_valid_time, "field 'rlValidTime'", RelativeLayout.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.tvInstructionsTip = Utils.findRequiredViewAsType(source, R.id.tv_instructions_tip, "field 'tvInstructionsTip'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    // The field tvMakeCode is filled from the tv_mark_code id, so a renamed layout id has to be
    // matched here.
    target.tvMakeCode = Utils.findRequiredViewAsType(source, R.id.tv_mark_code, "field 'tvMakeCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponDetailDialog target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the views so they are not held after
    // teardown.
    target.ivClose = null;
    target.llCoupon = null;
    target.tvCouponMoney = null;
    target.tvCouponCondition = null;
    target.tvCouponPlatform = null;
    target.tvShopInfo = null;
    target.tvCouponValidTime = null;
    target.tvReceive = null;
    target.ivCouponState = null;
    target.rlValidTime = null;
    target.tvValidTime = null;
    target.tvInstructionsTip = null;
    target.tvInstructions = null;
    target.tvMakeCode = null;
  }
}
