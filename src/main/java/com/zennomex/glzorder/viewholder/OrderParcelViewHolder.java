/*
 * Binds the four text views of a parcel row. setParcelDate writes a date formatted by formatDate
 * from BaseOrderViewHolder.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzorder.R2;

public class OrderParcelViewHolder extends BaseOrderViewHolder {
    @BindView(R2.id.tv_parcel_name)
    public TextView tvParcelName;
    @BindView(R2.id.tv_parcel_date)
    public TextView tvParcelDate;
    @BindView(R2.id.tv_parcel_status)
    public TextView tvParcelStatus;
    @BindView(R2.id.tv_parcel_message)
    public TextView tvParcelMessage;


    public OrderParcelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void setParcelDate(String parcelDate) {
        // An empty date leaves the view's current text untouched.
        if (!StringUtils.isEmpty(parcelDate)) {
            tvParcelDate.setText(formatDate(parcelDate));
        }
    }
}
