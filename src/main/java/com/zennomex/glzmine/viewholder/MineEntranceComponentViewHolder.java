/*
 * Holds an entrance item's icon, name and badge, and turns a count into the badge's visibility and
 * text.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 我的页面的入口：图标、名称和角标
 */
public class MineEntranceComponentViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvCount;

    public MineEntranceComponentViewHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCount = itemView.findViewById(R.id.tv_count);
    }

    /**
     * 角标数量，0 及以下不显示，超过 99 显示 99+
     */
    public void setCount(int count) {
        // Zero or negative hides the badge with GONE; for example 0 hides it and 5 shows it.
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Text is set even while hidden: 150 shows "99+", 99 shows "99" and 5 shows "5".
        tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
