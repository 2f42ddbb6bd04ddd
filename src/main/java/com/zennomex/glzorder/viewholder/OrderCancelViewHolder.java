/*
 * Holds the cancel-order row: a reason area with its text, and a buy-again area with a SwitchView.
 * All are bound from itemView by ButterKnife in the constructor, and callers reach them through
 * the public fields.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzorder.R2;

public class OrderCancelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.rlt_reason)
    public RelativeLayout rltReason;
    @BindView(R2.id.tv_reason)
    public TextView tvReason;
    @BindView(R2.id.rlt_buy_again)
    public RelativeLayout rltBuyAgain;
    @BindView(R2.id.sv_buy_again)
    public SwitchView svBuyAgain;

    public OrderCancelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
