/*
 * Holds the deposit and balance stages of an order detail: an image and a text for each stage,
 * plus a balance progress view. All are bound from itemView in the constructor and exposed as
 * public fields.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glzorder.R2;

public class OrderDetailDepositViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_deposit)
    public ImageView ivDeposit;
    @BindView(R2.id.tv_deposit)
    public TextView tvDeposit;
    @BindView(R2.id.iv_balance)
    public ImageView ivBalance;
    @BindView(R2.id.tv_balance)
    public TextView tvBalance;
    @BindView(R2.id.v_progress_balance)
    public View vProgressBalance;

    public OrderDetailDepositViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
