/*
 * Assigns and clears the two public views of BalanceRedPacketTitleViewHolder. The constructor
 * looks up tv_title and iv_not_used in source with a type check and throws if either is missing or
 * mistyped. unbind nulls both.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class BalanceRedPacketTitleViewHolder_ViewBinding implements Unbinder {

    private BalanceRedPacketTitleViewHolder target;

    public BalanceRedPacketTitleViewHolder_ViewBinding(BalanceRedPacketTitleViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivNotUsed = Utils.findRequiredViewAsType(source, R.id.iv_not_used, "field 'ivNotUsed'", ImageView.class);
    }

    @Override
    public void unbind() {
        BalanceRedPacketTitleViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivNotUsed = null;
    }
}
