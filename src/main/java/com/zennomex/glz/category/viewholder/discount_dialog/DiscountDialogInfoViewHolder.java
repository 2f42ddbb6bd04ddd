/*
 * Holds the name and detail text views of one discount entry row in the discount dialog list; both
 * are looked up once when the holder is constructed and reused on every bind.
 */
package com.zennomex.glz.category.viewholder.discount_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class DiscountDialogInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDiscountName;
    public TextView tvDiscountInfo;

    public DiscountDialogInfoViewHolder(View itemView) {
        super(itemView);
        tvDiscountName = itemView.findViewById(R.id.tv_discount_name);
        tvDiscountInfo = itemView.findViewById(R.id.tv_discount_info);
    }
}
