/*
 * Binds the single buyer-notice container of OrderDetailBuyerNoticeViewHolder, which must be a
 * RoundRelativeLayout from the flyco roundview library, and clears it on unbind. A missing or
 * mistyped view throws at construction, and a repeated unbind throws.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.glzorder.R;

public class OrderDetailBuyerNoticeViewHolder_ViewBinding implements Unbinder {

    private OrderDetailBuyerNoticeViewHolder target;

    public OrderDetailBuyerNoticeViewHolder_ViewBinding(OrderDetailBuyerNoticeViewHolder target, View source) {
        this.target = target;


        target.buyerNoticeRtl = Utils.findRequiredViewAsType(source, R.id.buyer_notice_rtl, "field 'buyerNoticeRtl'", RoundRelativeLayout.class);

    }

    @Override
    public void unbind() {
        OrderDetailBuyerNoticeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.buyerNoticeRtl = null;
    }
}
