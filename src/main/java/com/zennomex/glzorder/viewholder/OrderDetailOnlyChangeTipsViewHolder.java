/*
 * Keeps the tip container of an exchange-only order detail row; ButterKnife binds it from the row
 * view when the holder is built.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.zennomex.glzorder.R2;

/**
 * The tip row of an exchange-only order detail.
 */
public class OrderDetailOnlyChangeTipsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.lyt_only_change_tips)
    public RoundLinearLayout lytOnlyChangeTips;

    public OrderDetailOnlyChangeTipsViewHolder(View itemView) {
        super(itemView);
        // Has to run in the constructor, before any binding code reads lytOnlyChangeTips, since
        // until then the field is unset.
        ButterKnife.bind(this, itemView);
    }
}
