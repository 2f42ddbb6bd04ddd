/*
 * Holds a section title row of the discount dialog list: the title text and a separate spacer
 * view, both found once by id in the constructor and reused on every bind.
 */
package com.zennomex.glz.category.viewholder.discount_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class DiscountDialogTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDiscountTitle;
    public View viewSpace;

    public DiscountDialogTitleViewHolder(View itemView) {
        super(itemView);
        this.tvDiscountTitle = itemView.findViewById(R.id.tv_discount_title);
        this.viewSpace = itemView.findViewById(R.id.view_space);
    }
}
