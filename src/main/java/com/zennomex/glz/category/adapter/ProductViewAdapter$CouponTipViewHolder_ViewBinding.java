/*
 * Binds the coupon tip text view of a coupon tip row inside the row's view, and nulls that field
 * on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class ProductViewAdapter$CouponTipViewHolder_ViewBinding implements Unbinder {
    private ProductViewAdapter.CouponTipViewHolder target;

    public ProductViewAdapter$CouponTipViewHolder_ViewBinding(ProductViewAdapter.CouponTipViewHolder target, View source) {
        this.target = target;

        target.tvCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'tvCouponTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductViewAdapter.CouponTipViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponTip = null;
    }
}
