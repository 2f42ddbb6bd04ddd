/*
 * Connects an OrderView's annotated fields to the views in its inflated layout, and releases them
 * again. ButterKnife.bind finds this class for the target and calls the two-argument constructor.
 * That constructor looks up each id in source and assigns the typed view. unbind clears the same
 * fields and may run only once.
 */
package com.zennomex.glzorder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.widget.SDAdaptiveTextView;
import com.zennomex.glzorder.R;

public class OrderView_ViewBinding implements Unbinder {
    private OrderView target;

    /**
     * For a view that is its own layout root, the target also serves as the lookup source.
     */
    public OrderView_ViewBinding(OrderView target) {
        this(target, target);
    }

    public OrderView_ViewBinding(OrderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", SDAdaptiveTextView.class);
        target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
        target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        // The divider is bound as a plain View, so it only has to exist; no type check applies.
        target.vFullGiftDivider = Utils.findRequiredView(source, R.id.v_full_gift_divider, "field 'vFullGiftDivider'");
        //添加图片
        target.icon_baojia_iv = Utils.findRequiredViewAsType(source, R.id.icon_baojia_iv, "field 'icon_baojia_iv'", ImageView.class);
        target.icon_huanxin_iv = Utils.findRequiredViewAsType(source, R.id.icon_huanxin_iv, "field 'icon_huanxin_iv'", ImageView.class);
        target.icon_guobu_iv = Utils.findRequiredViewAsType(source, R.id.icon_guobu_iv, "field 'icon_guobu_iv'", ImageView.class);
        target.icon_smart_iv = Utils.findRequiredViewAsType(source, R.id.icon_smart_iv, "field 'icon_smart_iv'", ImageView.class);

    }

    @Override
    public void unbind() {
        OrderView target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the bound views.
        target.ivGoodsIcon = null;
        target.tvGoodsTitle = null;
        target.tvGoodsSpecs = null;
        target.tvGoodsStatus = null;
        target.tvGoodsNum = null;
        target.tvUnitPrice = null;
        target.vFullGiftDivider = null;

        // All four tag icons are cleared here. They are cleared in a different order from binding,
        // which has no effect.
        target.icon_huanxin_iv = null;
        target.icon_guobu_iv = null;
        target.icon_baojia_iv = null;
        target.icon_smart_iv = null;
    }
}
