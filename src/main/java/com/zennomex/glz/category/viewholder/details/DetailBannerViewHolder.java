/*
 * Caches the views of one banner row in a RecyclerView list so that binding code can set them
 * through public fields. It holds a banner counter, an active block with display and unit prices,
 * and a remaining-time countdown split into hours, minutes and seconds.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class DetailBannerViewHolder extends RecyclerView.ViewHolder {
    public TextView tvBannerCount;

    public RelativeLayout rltActive;
    public TextView tvDisplayPrice;
    public TextView tvUnitPrice;

    public TextView tvActiveRemainTime;

    public TextView tvRemainHours;
    public TextView tvRemainMinute;
    public TextView tvRemainSecond;

    public RelativeLayout rltContainer;

    /**
     * Each view is looked up once, here. findViewById returns null when the inflated layout has no
     * view with that id, so callers rely on the item layout containing all nine ids.
     */
    public DetailBannerViewHolder(View itemView) {
        super(itemView);
        tvBannerCount = itemView.findViewById(R.id.tv_banner_count);
        rltActive = itemView.findViewById(R.id.rlt_active);

        tvDisplayPrice = itemView.findViewById(R.id.tv_display_price);
        tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
        tvActiveRemainTime = itemView.findViewById(R.id.tv_active_remain_time);
        tvRemainHours = itemView.findViewById(R.id.tv_remain_hours);
        tvRemainMinute = itemView.findViewById(R.id.tv_remain_minute);
        tvRemainSecond = itemView.findViewById(R.id.tv_remain_second);
        rltContainer = itemView.findViewById(R.id.rlt_container);
    }
}
