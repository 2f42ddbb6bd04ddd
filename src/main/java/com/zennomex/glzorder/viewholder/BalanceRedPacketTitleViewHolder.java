/*
 * Holds the title row of a balance red-packet list: a title text and a not-used image. Both are
 * bound from itemView by ButterKnife in the constructor, so they are usable as soon as the holder
 * exists.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glzorder.R2;

public class BalanceRedPacketTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.iv_not_used)
    public ImageView ivNotUsed;

    public BalanceRedPacketTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
