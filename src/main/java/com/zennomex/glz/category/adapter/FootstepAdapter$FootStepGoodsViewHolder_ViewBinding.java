/*
 * Connects the nine views of a goods row to the fields of its holder and later disconnects them.
 * The constructor looks each view up by id in the row's root view and checks it against the
 * field's declared type. unbind runs once, nulling the holder reference and every field so the
 * row's views are no longer held.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommonLongClickView;

public class FootstepAdapter$FootStepGoodsViewHolder_ViewBinding implements Unbinder {
    private FootstepAdapter.FootStepGoodsViewHolder target;

    public FootstepAdapter$FootStepGoodsViewHolder_ViewBinding(FootstepAdapter.FootStepGoodsViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the constructor
        // throw, and the quoted field name appears in that error.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlt_container, "field 'rlContainer'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvOffShelfNoStock = Utils.findRequiredViewAsType(source, R.id.tv_off_shelf_no_stock, "field 'tvOffShelfNoStock'", TextView.class);
        target.longClickView = Utils.findRequiredViewAsType(source, R.id.long_click_view, "field 'longClickView'", CommonLongClickView.class);
        target.rltSelect = Utils.findRequiredViewAsType(source, R.id.rlt_select, "field 'rltSelect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FootstepAdapter.FootStepGoodsViewHolder target = this.target;
        // Reading the target first and then nulling it makes a second call fail here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvUnitPrice = null;
        target.tvAddCart = null;
        target.ivSelect = null;
        target.tvOffShelfNoStock = null;
        target.longClickView = null;
        target.rltSelect = null;
    }
}
