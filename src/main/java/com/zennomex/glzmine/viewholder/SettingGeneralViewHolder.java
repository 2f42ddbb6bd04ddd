/*
 * Holds the label of a plain settings row and the divider under it. Both are found once at
 * creation, so binding code can set the text and show or hide the bottom divider for each row.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 设置页的普通跳转行
 */
public class SettingGeneralViewHolder extends RecyclerView.ViewHolder {
    public TextView tvText;
    public View vDividerBottom;

    public SettingGeneralViewHolder(View itemView) {
        super(itemView);
        tvText = itemView.findViewById(R.id.tv_text);
        vDividerBottom = itemView.findViewById(R.id.v_divider_bottom);
    }
}
