/*
 * Shows the latest logistics entry of an order and picks a single-parcel or a multi-parcel layout
 * by parcel count. setLogisticView parses the count and writes text only into the views for that
 * case.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.OrderDetailInfo;

public class OrderDetailLogisticViewHolder extends BaseOrderViewHolder {

    @BindView(R2.id.rlt_shipping)
    public RelativeLayout rltShipping;
    @BindView(R2.id.tv_shipping_name)
    public TextView tvShippingName;
    @BindView(R2.id.tv_shipping_date)
    public TextView tvShippingDate;
    @BindView(R2.id.tv_shipping_message)
    public TextView tvShippingMessage;
    @BindView(R2.id.rlt_shipping_multi)
    public RelativeLayout rltShippingMulti;
    @BindView(R2.id.tv_shipping_name_multi)
    public TextView tvShippingNameMulti;
    @BindView(R2.id.tv_shipping_date_multi)
    public TextView tvShippingDateMulti;


    public OrderDetailLogisticViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Visibility of rltShipping and rltShippingMulti is not changed here, so the caller must show
     * the layout that matches the count.
     */
    public void setLogisticView(OrderDetailInfo orderDetailInfo) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric count, and a
        // count of 0 or below matches neither branch, so no text is written.
        int parcelQuantity = Integer.parseInt(orderDetailInfo.getParcelQuantity());
        if (1 == parcelQuantity) {
            tvShippingName.setText(orderDetailInfo.getLatestLogistics().getStatusName());
            tvShippingMessage.setText(orderDetailInfo.getLatestLogistics().getMessage());
            tvShippingDate.setText(formatDate(orderDetailInfo.getLatestLogistics().getTime()));
        } else if (parcelQuantity > 1) {
            // For 3 parcels the format string receives 3; only the time of the latest entry is
            // shown, not its status name or message.
            tvShippingNameMulti.setText(String.format(Utils.getString(R.string.glz_order_percel_num_hint), parcelQuantity));
            tvShippingDateMulti.setText(formatDate(orderDetailInfo.getLatestLogistics().getTime()));
        }
    }
}
