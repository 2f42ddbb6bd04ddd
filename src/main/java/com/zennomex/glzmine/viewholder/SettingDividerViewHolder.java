/*
 * A holder that keeps no child view references, so binding has nothing to set on it.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/**
 * 设置页的分隔行
 */
public class SettingDividerViewHolder extends RecyclerView.ViewHolder {
    public SettingDividerViewHolder(View itemView) {
        super(itemView);
    }
}
