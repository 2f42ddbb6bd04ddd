/*
 * Holds a filter category row's label and selection icon; the ButterKnife.bind call in the
 * constructor fills both annotated fields from the item view, so they stay null until it runs.
 */
package com.zennomex.glz.category.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FilterCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_category)
    public TextView tvCategory;

    @BindView(R2.id.iv_select)
    public ImageView ivSelect;

    public FilterCategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
