/*
 * Wires OrderDetailGoodsView's annotated fields and button handlers to the views of its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For the add-to-cart, after-sales and in-progress buttons, it also
 * installs a debouncing click listener that calls the matching handler on the target. It keeps
 * those three views so unbind can remove their listeners after clearing every field.
 */
package com.zennomex.glzorder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.widget.SDAdaptiveTextView;
import com.zennomex.glzorder.R;

public class OrderDetailGoodsView_ViewBinding implements Unbinder {
  private OrderDetailGoodsView target;

  /**
   * Holds the add-to-cart view so unbind can remove its listener; the two fields below do the same
   * for the after-sales and in-progress buttons.
   */
  private View view2131428412;

  private View view2131428418;

  private View view2131428427;

  /**
   * The target is also the source, since the layout is inflated into the view itself.
   */
  public OrderDetailGoodsView_ViewBinding(OrderDetailGoodsView target) {
    this(target, target);
  }

  public OrderDetailGoodsView_ViewBinding(final OrderDetailGoodsView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, so the
    // layout must contain all fifteen views.
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", SDAdaptiveTextView.class);
    target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", FontTextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
    // The error text names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onAddCartClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    view2131428412 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which stops a double tap from starting the page or action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCartClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sales, "field 'tvAfterSales' and method 'onApplyAfterSales'");
    target.tvAfterSales = Utils.castView(view, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
    view2131428418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyAfterSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_applying, "field 'tvApplying' and method 'onApplyingClick'");
    target.tvApplying = Utils.castView(view, R.id.tv_applying, "field 'tvApplying'", TextView.class);
    view2131428427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyingClick();
      }
    });

    // Bound as a plain View, since the goods view only changes its visibility.
    target.vFullGiftDivider = Utils.findRequiredView(source, R.id.v_full_gift_divider, "field 'vFullGiftDivider'");

    target.icon_baojia_iv = Utils.findRequiredViewAsType(source, R.id.icon_baojia_iv, "field 'icon_baojia_iv'",
            ImageView.class);
    target.icon_huanxin_iv = Utils.findRequiredViewAsType(source, R.id.icon_huanxin_iv, "field 'icon_huanxin_iv'",
            ImageView.class);

    target.icon_guobu_iv = Utils.findRequiredViewAsType(source, R.id.icon_guobu_iv, "field 'icon_guobu_iv'",
            ImageView.class);
    target.icon_smart_iv = Utils.findRequiredViewAsType(source, R.id.icon_smart_iv, "field 'icon_smart_iv'",
            ImageView.class);
  }

  /**
   * Can run only once. A second call throws, because the target reference is cleared first.
   */
  @Override
  public void unbind() {
    OrderDetailGoodsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvGoodsTitle = null;
    target.tvGoodsSpecs = null;
    target.tvGoodsNum = null;
    target.tvPaymentStatus = null;
    target.tvUnitPrice = null;
    target.tvDisplayPrice = null;
    target.tvAddCart = null;
    target.tvAfterSales = null;
    target.tvApplying = null;
    target.vFullGiftDivider = null;
    target.icon_baojia_iv = null;
    target.icon_huanxin_iv = null;
    target.icon_guobu_iv = null;
    target.icon_smart_iv = null;

    // Removing the listeners drops the anonymous classes' references to the target held by these
    // buttons.
    view2131428412.setOnClickListener(null);
    view2131428412 = null;
    view2131428418.setOnClickListener(null);
    view2131428418 = null;
    view2131428427.setOnClickListener(null);
    view2131428427 = null;
  }
}
