/*
 * Holds the views of a collage row. The constructor passes itself to ButterKnife.bind, which fills
 * the three annotated fields from the item view, so an adapter can use them as soon as the holder
 * is built.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.view.DetailCollageViewFlipper;

public class DetailCollageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.tv_join_collage)
    public TextView tvJoinCollage;
    @BindView(R2.id.vf_collage)
    public DetailCollageViewFlipper vfCollage;
    @BindView(R2.id.lyt_collage)
    public LinearLayout lytCollage;

    public DetailCollageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
