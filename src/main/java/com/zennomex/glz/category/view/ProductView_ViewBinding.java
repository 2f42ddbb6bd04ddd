/*
 * Fills each bound view field of ProductView by looking up its id inside a source view, and unbind
 * sets them all back to null. The single-argument constructor uses the ProductView itself as the
 * source, matching ButterKnife.bind(this, view) after the layout is inflated into it.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class ProductView_ViewBinding implements Unbinder {
    private ProductView target;

    public ProductView_ViewBinding(ProductView target) {
        this(target, target);
    }

    /**
     * Keeps the target so that unbind can later clear the same instance.
     */
    public ProductView_ViewBinding(ProductView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type.
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
        target.ivActivityTag = Utils.findRequiredViewAsType(source, R.id.iv_activity_tag, "field 'ivActivityTag'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.lytDiscount = Utils.findRequiredViewAsType(source, R.id.lyt_discount, "field 'lytDiscount'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShop'", TextView.class);
        target.tvEnterStore = Utils.findRequiredViewAsType(source, R.id.tv_into_shop, "field 'tvEnterStore'", TextView.class);
        target.ivNewFlag = Utils.findRequiredViewAsType(source, R.id.iv_new_flag, "field 'ivNewFlag'", ImageView.class);
        target.ivSelfSales = Utils.findRequiredViewAsType(source, R.id.iv_self_sales, "field 'ivSelfSales'", ImageView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'ivPromotion'", ImageView.class);
        target.ivSubsidy = Utils.findRequiredViewAsType(source, R.id.iv_subsidy, "field 'ivSubsidy'", ImageView.class);
        target.tvNoStock = Utils.findRequiredViewAsType(source, R.id.tv_no_stock, "field 'tvNoStock'", TextView.class);
        target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rlt_container, "field 'rltContainer'", RelativeLayout.class);
        // vDivider is declared as a plain View, so no type check is needed.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    public void unbind() {
        ProductView target = this.target;
        // A second unbind call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind call is detected.
        this.target = null;

        target.ivGoodsIcon = null;
        target.ivActivityTag = null;
        target.tvGoodsName = null;
        target.lytDiscount = null;
        target.tvPrice = null;
        target.tvShop = null;
        target.tvEnterStore = null;
        target.ivNewFlag = null;
        target.ivSelfSales = null;
        target.ivPromotion = null;
        target.ivSubsidy = null;
        target.tvNoStock = null;
        target.rlShop = null;
        target.rltContainer = null;
        target.vDivider = null;
    }
}
