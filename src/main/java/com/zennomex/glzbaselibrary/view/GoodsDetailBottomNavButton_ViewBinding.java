/*
 * Wires GoodsDetailBottomNavButton to its inflated children. The constructor looks up every bound
 * field by id and fails if a required view is missing or of the wrong type. Each clickable view
 * gets a debouncing listener that forwards to onBtnClick and is also kept in its own field, so
 * unbind can detach it later. unbind clears the target's view fields and those listeners, and may
 * run only once.
 */
package com.zennomex.glzbaselibrary.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GoodsDetailBottomNavButton_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GoodsDetailBottomNavButton target;

  /**
   * Holds the add-to-cart view so unbind can remove its click listener; the seven fields below do
   * the same for the other clickable views.
   */
  private View view7f0b04e1;

  private View view7f0b04e4;

  private View view7f0b04e0;

  private View view7f0b0139;

  private View view7f0b0154;

  private View view7f0b0153;

  private View view7f0b0151;

  private View view7f0b0150;

  /**
   * Uses the target as its own source, which works because the button inflates its layout into
   * itself.
   */
  @UiThread
  public GoodsDetailBottomNavButton_ViewBinding(GoodsDetailBottomNavButton target) {
    this(target, target);
  }

  @UiThread
  public GoodsDetailBottomNavButton_ViewBinding(final GoodsDetailBottomNavButton target, View source) {
    this.target = target;

    // Reused for each clickable child: it is found first as a plain View, then cast for the typed
    // field, and the same instance is kept for listener removal.
    View view;
    target.lytGenContainer = Utils.findRequiredViewAsType(source, R.id.lyt_gen_container, "field 'lytGenContainer'", LinearLayout.class);
    target.lytCollageContainer = Utils.findRequiredViewAsType(source, R.id.lyt_collage_container, "field 'lytCollageContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddCart' and method 'onBtnClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddCart'", TextView.class);
    view7f0b04e1 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Single-buy container of the collage pair; onBtnClick routes its clicks to the add-to-cart
    // callback.
    view = Utils.findRequiredView(source, R.id.lyt_general_buy, "field 'lytGeneralBuy' and method 'onBtnClick'");
    target.lytGeneralBuy = Utils.castView(view, R.id.lyt_general_buy, "field 'lytGeneralBuy'", LinearLayout.class);
    view7f0b04e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_create_collage, "field 'lytCreateCollage' and method 'onBtnClick'");
    target.lytCreateCollage = Utils.castView(view, R.id.lyt_create_collage, "field 'lytCreateCollage'", LinearLayout.class);
    view7f0b04e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // No click handler is bound to this label, so it is fetched directly as a TextView.
    target.tvCreateCollage = Utils.findRequiredViewAsType(source, R.id.tv_create_collage, "field 'tvCreateCollage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_deposit, "field 'tvPayDeposit' and method 'onBtnClick'");
    target.tvPayDeposit = Utils.castView(view, R.id.tv_pay_deposit, "field 'tvPayDeposit'", TextView.class);
    view7f0b0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rush_purchase, "field 'tvRushPurchase' and method 'onBtnClick'");
    target.tvRushPurchase = Utils.castView(view, R.id.tv_rush_purchase, "field 'tvRushPurchase'", TextView.class);
    view7f0b0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onBtnClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_other, "field 'tvBuyOther' and method 'onBtnClick'");
    target.tvBuyOther = Utils.castView(view, R.id.tv_buy_other, "field 'tvBuyOther'", TextView.class);
    view7f0b0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onBtnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f0b0150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The views from here on are display-only, so they have no listener and no kept field.
    target.tvNoStock = Utils.findRequiredViewAsType(source, R.id.tv_no_stock, "field 'tvNoStock'", TextView.class);
    target.tvGeneralPrice = Utils.findRequiredViewAsType(source, R.id.tv_general_price, "field 'tvGeneralPrice'", TextView.class);
    target.tvGeneralBuy = Utils.findRequiredViewAsType(source, R.id.tv_general_buy, "field 'tvGeneralBuy'", TextView.class);
    target.tvCollagePrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_price, "field 'tvCollagePrice'", TextView.class);
    target.tvOffShelf = Utils.findRequiredViewAsType(source, R.id.tv_off_shelf, "field 'tvOffShelf'", TextView.class);
    target.tvCollageNoStock = Utils.findRequiredViewAsType(source, R.id.tv_collage_no_stock, "field 'tvCollageNoStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailBottomNavButton target = this.target;
    // A second call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // After these resets the button's view fields are null, so updateView would dereference null
    // if called again.
    target.lytGenContainer = null;
    target.lytCollageContainer = null;
    target.tvAddCart = null;
    target.lytGeneralBuy = null;
    target.lytCreateCollage = null;
    target.tvCreateCollage = null;
    target.tvPayDeposit = null;
    target.tvRushPurchase = null;
    target.tvBuyNow = null;
    target.tvBuyOther = null;
    target.tvConfirm = null;
    target.tvNoStock = null;
    target.tvGeneralPrice = null;
    target.tvGeneralBuy = null;
    target.tvCollagePrice = null;
    target.tvOffShelf = null;
    target.tvCollageNoStock = null;

    // Each kept clickable view loses its listener, so a late click no longer calls onBtnClick on
    // the released target.
    view7f0b04e1.setOnClickListener(null);
    view7f0b04e1 = null;
    view7f0b04e4.setOnClickListener(null);
    view7f0b04e4 = null;
    view7f0b04e0.setOnClickListener(null);
    view7f0b04e0 = null;
    view7f0b0139.setOnClickListener(null);
    view7f0b0139 = null;
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
    view7f0b0151.setOnClickListener(null);
    view7f0b0151 = null;
    view7f0b0150.setOnClickListener(null);
    view7f0b0150 = null;
  }
}
