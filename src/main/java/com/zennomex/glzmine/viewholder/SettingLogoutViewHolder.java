/*
 * Holds the one text view of the settings logout row, looked up from the inflated row when the
 * holder is created.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 设置页的退出登录行
 */
public class SettingLogoutViewHolder extends RecyclerView.ViewHolder {
    public TextView tvText;

    public SettingLogoutViewHolder(View itemView) {
        super(itemView);
        tvText = itemView.findViewById(R.id.tv_text);
    }
}
