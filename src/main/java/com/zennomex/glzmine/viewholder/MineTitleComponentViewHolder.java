/*
 * Holds a section title and the divider under it; isFinal decides whether the divider shows.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 我的页面的分区标题
 */
public class MineTitleComponentViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public View vDivider;

    public MineTitleComponentViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        vDivider = itemView.findViewById(R.id.v_divider);
    }

    /**
     * 列表最后一项的标题下方不再有入口，不显示分隔
     */
    public void isFinal(boolean isFinal) {
        // GONE also frees the divider's space. false makes it visible again, so a recycled holder
        // bound as a non-final title gets its divider back.
        vDivider.setVisibility(isFinal ? View.GONE : View.VISIBLE);
    }
}
