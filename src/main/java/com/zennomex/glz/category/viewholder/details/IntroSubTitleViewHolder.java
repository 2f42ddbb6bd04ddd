/*
 * Caches the subtitle text view and its enclosing container for a RecyclerView row, both found by
 * id once in the constructor and then reused through these public fields on every bind.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class IntroSubTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSubTitle;
    public RelativeLayout rltContainer;

    public IntroSubTitleViewHolder(View itemView) {
        super(itemView);
        tvSubTitle = itemView.findViewById(R.id.tv_text);
        rltContainer = itemView.findViewById(R.id.rlt_container);
    }
}
