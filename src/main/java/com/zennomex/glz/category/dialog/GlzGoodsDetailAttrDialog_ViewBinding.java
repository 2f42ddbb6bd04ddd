/*
 * Binds three fields of GlzGoodsDetailAttrDialog to views found by id in the inflated layout.
 * unbind later nulls the same fields and drops the target, so a second unbind throws.
 */
package com.zennomex.glz.category.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzGoodsDetailAttrDialog_ViewBinding implements Unbinder {
    private GlzGoodsDetailAttrDialog target;


    /**
     * Each lookup fails with an exception naming the field if the id is absent or the view has
     * another type.
     */
    public GlzGoodsDetailAttrDialog_ViewBinding(GlzGoodsDetailAttrDialog target, View source) {
        this.target = target;

        target.rvAttr = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'rvAttr'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        GlzGoodsDetailAttrDialog target = this.target;
        // The target is cleared before the fields are, so this guard makes a repeated unbind fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAttr = null;
        target.ivClose = null;
        target.tvTip = null;
    }
}
