/*
 * Holds the address block of an order detail: contact, phone, address, a deposit hint and a modify
 * area held as a LinearLayout. All are bound from itemView in the constructor and exposed as
 * public fields for callers to fill.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glzorder.R2;

public class OrderDetailAddressViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_contact)
    public TextView tvContact;
    @BindView(R2.id.tv_phone)
    public TextView tvPhone;
    @BindView(R2.id.tv_address)
    public TextView tvAddress;
    @BindView(R2.id.tv_deposit_hint)
    public TextView tvDepositHint;
    @BindView(R2.id.lyt_modify)
    public LinearLayout lytModify;

    public OrderDetailAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
