/*
 * Looks up the address row's views once in the constructor and keeps them in public fields, so an
 * adapter binding many rows reads them without searching the view tree each time. Any id that the
 * inflated layout lacks leaves its field null.
 */
package com.zennomex.glzbaselibrary.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.R;

/**
 * One address row of the goods detail address dialog (glz_goodsdetail_item_address_list).
 */
public class GlzGoodsDetailAddressViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public TextView tvDefault;
    public TextView tvRegion;
    public TextView tvAddress;
    public View lytDefault;
    public CheckBox cbAddress;
    public ImageView ivEdit;
    public TextView tvDelete;

    public GlzGoodsDetailAddressViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each lookup searches only this row's item view, so rows never share views.
        tvName = itemView.findViewById(R.id.tv_name);
        tvDefault = itemView.findViewById(R.id.tv_default);
        tvRegion = itemView.findViewById(R.id.tv_region);
        tvAddress = itemView.findViewById(R.id.tv_address);
        lytDefault = itemView.findViewById(R.id.lyt_default);
        cbAddress = itemView.findViewById(R.id.cb_address);
        ivEdit = itemView.findViewById(R.id.iv_edit);
        tvDelete = itemView.findViewById(R.id.tv_delete);
    }
}
