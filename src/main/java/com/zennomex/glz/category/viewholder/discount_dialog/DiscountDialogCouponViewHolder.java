/*
 * Caches the nine views of one coupon row in the discount dialog list, so an adapter can fill in
 * amount, condition, validity, receive text, type, titles, background and state icon without
 * searching the layout again. All lookups happen once in the constructor; findViewById returns
 * null for any id the inflated layout lacks, and that field then stays null.
 */
package com.zennomex.glz.category.viewholder.discount_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class DiscountDialogCouponViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCouponMoney;
    public TextView tvCouponCondition;
    public TextView tvCouponValidTime;
    public TextView tvReceive;
    public TextView tvCouponType;
    public LinearLayout lytCouponBg;
    public ImageView ivCouponState;
    public TextView tvCouponTitle;
    public TextView tvCouponTitle2;

    public DiscountDialogCouponViewHolder(View itemView) {
        super(itemView);
        this.tvCouponMoney = itemView.findViewById(R.id.tv_coupon_money);
        this.tvCouponCondition = itemView.findViewById(R.id.tv_coupon_condition);
        this.tvCouponValidTime = itemView.findViewById(R.id.tv_coupon_valid_time);
        this.tvReceive = itemView.findViewById(R.id.tv_receive);
        this.tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
        this.lytCouponBg = itemView.findViewById(R.id.lyt_coupon_bg);
        this.ivCouponState = itemView.findViewById(R.id.iv_coupon_state);
        this.tvCouponTitle = itemView.findViewById(R.id.tv_coupon_title);
        this.tvCouponTitle2 = itemView.findViewById(R.id.tv_coupon_title2);
    }
}
