/*
 * Binds and releases the five views of OrderDetailAddressViewHolder. The constructor resolves each
 * id in source with a class check, throwing with the quoted field name when a view is missing or
 * mistyped. lyt_modify must be a LinearLayout.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailAddressViewHolder_ViewBinding implements Unbinder {

    private OrderDetailAddressViewHolder target;

    public OrderDetailAddressViewHolder_ViewBinding(OrderDetailAddressViewHolder target, View source) {
        this.target = target;
        // A failed lookup here throws out of the constructor, leaving this field and every later
        // one unassigned.
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
        target.lytModify = Utils.findRequiredViewAsType(source, R.id.lyt_modify, "field 'lytModify'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailAddressViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContact = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvDepositHint = null;
        target.lytModify = null;
    }
}
