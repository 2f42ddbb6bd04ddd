/*
 * Holds the store-information views of the product detail list, such as the store icon, name,
 * self-sales flag, subscriber count, collect controls, info row and content container. The
 * constructor fills fields with findViewById and stores each result as-is, so an id missing from
 * the layout leaves a null field.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

/**
 * 商品详情-店铺信息ViewHolder
 */
public class DetailStoreViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivStoreIcon;
    public TextView tvStoreName;
    public ImageView ivSelfSalesFlag;
    public TextView tvSubscribeNum;
    public LinearLayout lytShopCollect;
    public ImageView ivShopCollect;
    public TextView tvStoreCollect;
    public RelativeLayout lytStoreInfo;
    public TextView tvSellerServiceScore;
    public TextView tvGoodsDescScore;
    public TextView tvExpressServiceScore;
    public TextView tvGoStore;
    public ConstraintLayout clytSotreContent;

    /**
     * Each lookup searches the whole item view.
     */
    public DetailStoreViewHolder(View view) {
        super(view);
        ivStoreIcon = view.findViewById(R.id.iv_store_icon);
        tvStoreName = view.findViewById(R.id.tv_store_name);
        ivSelfSalesFlag = view.findViewById(R.id.iv_self_sales_flag);
        tvSubscribeNum = view.findViewById(R.id.tv_subscribe_num);
        lytShopCollect = view.findViewById(R.id.lyt_shop_collect);
        ivShopCollect = view.findViewById(R.id.iv_shop_collect);
        tvStoreCollect = view.findViewById(R.id.tv_store_collect);
        lytStoreInfo = view.findViewById(R.id.lyt_store_info);
        // The field and id keep the same spelling, so they match when searching layouts.
        clytSotreContent = view.findViewById(R.id.clyt_sotre_content);
    }
}
