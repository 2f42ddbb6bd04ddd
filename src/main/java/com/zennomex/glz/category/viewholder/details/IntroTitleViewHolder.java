/*
 * Keeps the title text view of a RecyclerView row, found by id when the holder is built, so each
 * bind only has to set its text.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class IntroTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;

    public IntroTitleViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
