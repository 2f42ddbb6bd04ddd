/*
 * Wraps its item view only; it finds and binds no widgets.
 */
package com.zennomex.glzhome.holder;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(@Nullable View itemView) {
        super(itemView);
    }
}
