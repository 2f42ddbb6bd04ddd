/*
 * Holds the views of the spec-selection item in the product detail list. These cover the chosen
 * spec text and images, a flow of purchase notes, a purchase-limit row, the shipping address and
 * express info, a collage block, and an attribute list. The constructor looks every view up with
 * findViewById. That call returns null rather than throwing when an id is absent, so fields for
 * views missing from the layout stay null. No data is bound here; callers write to the public
 * fields directly.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.view.DetailCollageViewFlipper;
import com.zennomex.glzbaselibrary.widget.FlowLayout;

/**
 * 商品详情-规格选择ViewHolder
 */
public class DetailSpecesSelectViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rltSelectSpecs;
    public TextView tvSelect;
    public TextView tvSpeces;
    public LinearLayout lytSpecsImage;
    public TextView tvOptionalSpecs;
    public FlowLayout flowBuyDesc;
    public RelativeLayout rltRestrictedPurchase;
    public TextView tvRestrictedPurchaseInfo;
    public RelativeLayout rltShippingAddress;
    public TextView tvAddress;
    public TextView tvNoAddressHint;
    public TextView tvExpressInfo;
    public View vCollage;
    public LinearLayout lytCollage;
    public TextView tvJoinCollage;
    public DetailCollageViewFlipper vfCollage;
    public View limiViewLine;
    public View selectViewLine;
    public RecyclerView rvGoodsDetailAttr;
    public RelativeLayout rltGoodsDetailAttr;

    public DetailSpecesSelectViewHolder(View view) {
        super(view);

        rltSelectSpecs = view.findViewById(R.id.rlt_select_specs);
        tvSelect = view.findViewById(R.id.tv_select);
        tvSpeces = view.findViewById(R.id.tv_specs);
        lytSpecsImage = view.findViewById(R.id.lyt_specs_image);
        tvOptionalSpecs = view.findViewById(R.id.tv_optional_specs);
        flowBuyDesc = view.findViewById(R.id.flow_buy_desc);
        rltRestrictedPurchase = view.findViewById(R.id.rlt_restricted_purchase);
        tvRestrictedPurchaseInfo = view.findViewById(R.id.tv_restricted_purchase_info);
        rltShippingAddress = view.findViewById(R.id.rlt_shipping_address);
        tvAddress = view.findViewById(R.id.tv_address);
        tvNoAddressHint = view.findViewById(R.id.tv_no_address_hint);
        tvExpressInfo = view.findViewById(R.id.tv_express_info);
        vCollage = view.findViewById(R.id.v_collage);
        // These three are searched only inside vCollage, so they resolve to views nested under it.
        // The layout must contain v_collage, or this line throws a NullPointerException.
        lytCollage = vCollage.findViewById(R.id.lyt_collage);
        tvJoinCollage = vCollage.findViewById(R.id.tv_join_collage);
        vfCollage = vCollage.findViewById(R.id.vf_collage);
        // The field and id are spelled differently here, so search for limit_view_line when
        // tracing this view in layouts.
        limiViewLine = view.findViewById(R.id.limit_view_line);
        selectViewLine = view.findViewById(R.id.select_view_line);
        // Only the RecyclerView is found here; its layout manager and adapter are not set in this
        // class.
        rvGoodsDetailAttr = view.findViewById(R.id.rv_attr);
        rltGoodsDetailAttr = view.findViewById(R.id.rlt_attr);
    }
}
