/*
 * Binds OnlineShopView's six views from a source view and attaches debounced click listeners to
 * the enter row and the advertisement image. These forward to onEnterShop and
 * onAdvertisementClick. unbind nulls the fields, detaches both listeners, and may run only once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class OnlineShopView_ViewBinding implements Unbinder {
  private OnlineShopView target;

  /**
   * The view is kept so unbind can detach its click listener.
   */
  private View lytEnterView;

  /**
   * Kept for the same reason, for the advertisement image.
   */
  private View ivShopAdvertisementView;

  public OnlineShopView_ViewBinding(OnlineShopView target) {
    this(target, target);
  }

  public OnlineShopView_ViewBinding(final OnlineShopView target, View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivSelfSales = Utils.findRequiredViewAsType(source, R.id.iv_self_sales, "field 'ivSelfSales'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    View view;
    // The view is found first and then cast, so one lookup serves both the field and the click
    // listener. The description names both, for ButterKnife's error if the id is missing.
    view = Utils.findRequiredView(source, R.id.lyt_enter, "field 'lytEnter' and method 'onEnterShop'");
    target.lytEnter = Utils.castView(view, R.id.lyt_enter, "field 'lytEnter'", LinearLayout.class);
    lytEnterView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnterShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_advertisement, "field 'ivShopAdvertisement' and method 'onAdvertisementClick'");
    target.ivShopAdvertisement = Utils.castView(view, R.id.iv_shop_advertisement, "field 'ivShopAdvertisement'", ImageView.class);
    ivShopAdvertisementView = view;
    // The same debouncing wrapper forwards taps on the advertisement to onAdvertisementClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdvertisementClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineShopView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvShopName = null;
    target.ivSelfSales = null;
    target.tvFollowNum = null;
    target.lytEnter = null;
    target.ivShopAdvertisement = null;

    // The listeners are removed so the views stop calling into the unbound target, whose captured
    // reference they still hold.
    lytEnterView.setOnClickListener(null);
    lytEnterView = null;
    ivShopAdvertisementView.setOnClickListener(null);
    ivShopAdvertisementView = null;
  }
}
