/*
 * Caches the views of one address row: name, region, address, default marker, edit icon and a
 * long-click container. Each is found once, when the holder is created, so binding code sets them
 * directly instead of searching the row again.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.view.CommonLongClickView;
import com.zennomex.glzmine.R;

/**
 * 收货地址列表项
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvRegion;
    public TextView tvAddress;
    public TextView tvDefault;
    public ImageView ivEdit;
    public CommonLongClickView longClickView;

    public AddressViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvRegion = itemView.findViewById(R.id.tv_region);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvDefault = itemView.findViewById(R.id.tv_default);
        ivEdit = itemView.findViewById(R.id.iv_edit);
        // findViewById returns null when the inflated row lacks the id, so every field depends on
        // the layout carrying all six ids.
        longClickView = itemView.findViewById(R.id.long_click_view);
    }
}
