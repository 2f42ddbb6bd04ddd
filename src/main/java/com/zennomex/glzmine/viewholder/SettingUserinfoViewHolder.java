/*
 * Holds the avatar image and username text of the settings user row. Both are found once at
 * creation, so binding only has to load the picture and set the name.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 设置页的用户信息行
 */
public class SettingUserinfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvUsername;

    public SettingUserinfoViewHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvUsername = itemView.findViewById(R.id.tv_username);
    }
}
