/*
 * Assigns and clears the four views of OrderCancelViewHolder. Each id is resolved in source and
 * checked against the field's type, so sv_buy_again must be the library SwitchView. A missing or
 * mistyped view throws with the quoted field name.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzorder.R;

public class OrderCancelViewHolder_ViewBinding implements Unbinder {

    private OrderCancelViewHolder target;

    public OrderCancelViewHolder_ViewBinding(OrderCancelViewHolder target, View source) {
        this.target = target;
        target.rltReason = Utils.findRequiredViewAsType(source, R.id.rlt_reason, "field 'rltReason'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.rltBuyAgain = Utils.findRequiredViewAsType(source, R.id.rlt_buy_again, "field 'rltBuyAgain'", RelativeLayout.class);
        target.svBuyAgain = Utils.findRequiredViewAsType(source, R.id.sv_buy_again, "field 'svBuyAgain'", SwitchView.class);
    }

    @Override
    public void unbind() {
        OrderCancelViewHolder target = this.target;
        // unbind works only once: target is nulled before the fields are cleared, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltReason = null;
        target.tvReason = null;
        target.rltBuyAgain = null;
        target.svBuyAgain = null;
    }
}
