package com.zennomex.glzorder.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.glzorder.R2;

/**
 * The buyer's-notice row of an order detail; a tap opens the notice page.
 */
public class OrderDetailBuyerNoticeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.buyer_notice_rtl)
    public RoundRelativeLayout buyerNoticeRtl;

    public OrderDetailBuyerNoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
