/*
 * Connects GoodsDetailBottomNavView's six bound fields to views in its inflated layout and clears
 * them on unbind. The one-argument constructor uses the view itself as the search root, which
 * matches initView, where the layout is inflated into the view. Each lookup fails at bind time if
 * an id is missing or belongs to a view of another widget type.
 */
package com.zennomex.glz.category.widget.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.GoodsDetailBottomNavButton;

public class GoodsDetailBottomNavView_ViewBinding implements Unbinder {
  private GoodsDetailBottomNavView target;

  public GoodsDetailBottomNavView_ViewBinding(GoodsDetailBottomNavView target) {
    this(target, target);
  }

  public GoodsDetailBottomNavView_ViewBinding(GoodsDetailBottomNavView target, View source) {
    this.target = target;

    target.rlAreaLimitTip = Utils.findRequiredViewAsType(source, R.id.rl_area_limit_tip, "field 'rlAreaLimitTip'", RelativeLayout.class);
    target.lytCart = Utils.findRequiredViewAsType(source, R.id.lyt_cart, "field 'lytCart'", LinearLayout.class);
    target.lytCustomerService = Utils.findRequiredViewAsType(source, R.id.lyt_customer_service, "field 'lytCustomerService'", LinearLayout.class);
    target.lytStore = Utils.findRequiredViewAsType(source, R.id.lyt_store, "field 'lytStore'", LinearLayout.class);
    target.ivCartCount = Utils.findRequiredViewAsType(source, R.id.iv_cart_count, "field 'ivCartCount'", ImageView.class);
    target.bottomNavButton = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn, "field 'bottomNavButton'", GoodsDetailBottomNavButton.class);
  }

  @Override
  public void unbind() {
    GoodsDetailBottomNavView target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the view's bound fields are null, so calling its setters would throw a
    // NullPointerException.
    target.rlAreaLimitTip = null;
    target.lytCart = null;
    target.lytCustomerService = null;
    target.lytStore = null;
    target.ivCartCount = null;
    target.bottomNavButton = null;
  }
}
