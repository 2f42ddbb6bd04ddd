/*
 * Looks up the views of one invoice row once, at creation, so binding code can fill the store
 * name, invoice status, order number and view-invoice link, and fill the goods container.
 */
package com.zennomex.glzmine.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;

/**
 * 发票列表项：店铺、开票状态、订单号、商品和查看发票
 */
public class InvoiceViewHolder extends RecyclerView.ViewHolder {
    public TextView tvStoreName;
    public TextView tvInvoiceType;
    public TextView tvOrderNum;
    public LinearLayout lytGoodsView;
    public TextView tvViewInvoice;

    public InvoiceViewHolder(View itemView) {
        super(itemView);
        tvStoreName = itemView.findViewById(R.id.tv_store_name);
        tvInvoiceType = itemView.findViewById(R.id.tv_invoice_type);
        tvOrderNum = itemView.findViewById(R.id.tv_order_num);
        // A LinearLayout rather than a single view, so it can hold several child views.
        lytGoodsView = itemView.findViewById(R.id.lyt_goods_view);
        tvViewInvoice = itemView.findViewById(R.id.tv_view_invoice);
    }
}
