/*
 * Holds the views of the goods card in the order detail list: the store header, goods container,
 * customer service entry and remark row. It only binds them through ButterKnife, and whoever uses
 * the public fields fills them and sets their visibility.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glzorder.R2;

public class OrderDetailGoodsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.lyt_store)
    public LinearLayout lytStore;
    @BindView(R2.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R2.id.lyt_goods_view)
    public LinearLayout lytGoodsView;
    @BindView(R2.id.lyt_customer_service)
    public LinearLayout lytCustomerService;
    @BindView(R2.id.lyt_remark)
    public LinearLayout lytRemark;
    @BindView(R2.id.tv_remark)
    public TextView tvRemark;

    public OrderDetailGoodsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
