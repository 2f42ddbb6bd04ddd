/*
 * Binds and releases the five views of OrderDetailDepositViewHolder. The image and text fields are
 * resolved with a class check. v_progress_balance uses findRequiredView and only has to exist,
 * because its field is a plain View.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailDepositViewHolder_ViewBinding implements Unbinder {

    private OrderDetailDepositViewHolder target;

    public OrderDetailDepositViewHolder_ViewBinding(OrderDetailDepositViewHolder target, View source) {
        this.target = target;
        target.ivDeposit = Utils.findRequiredViewAsType(source, R.id.iv_deposit, "field 'ivDeposit'", ImageView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.vProgressBalance = Utils.findRequiredView(source, R.id.v_progress_balance, "field 'vProgressBalance'");
    }

    @Override
    public void unbind() {
        OrderDetailDepositViewHolder target = this.target;
        // Once unbind has run, target is null and any further call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeposit = null;
        target.tvDeposit = null;
        target.ivBalance = null;
        target.tvBalance = null;
        target.vProgressBalance = null;
    }
}
