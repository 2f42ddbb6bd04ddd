/*
 * Holds the tv_basic_title text view, looked up once when the holder is created so that binding
 * code can set the text directly.
 */
package com.zennomex.glzhome.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzhome.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_basic_title);
    }
}
