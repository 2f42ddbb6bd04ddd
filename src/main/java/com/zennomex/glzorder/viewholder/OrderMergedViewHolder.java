/*
 * Row holder for the merged-order item, with no bound views or logic.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OrderMergedViewHolder extends RecyclerView.ViewHolder {

    public OrderMergedViewHolder(View itemView) {
        super(itemView);
    }
}
