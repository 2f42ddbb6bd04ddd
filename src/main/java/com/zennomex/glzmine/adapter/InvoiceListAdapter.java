/*
 * Binds invoice records to RecyclerView rows through the NoMoreAdapter hooks onCreateViewHolder2
 * and onBindViewHolder2. Each row shows the shop name, the invoice status text and the platform
 * order code, then one InvoiceProductView for each order entry, and reports taps on its
 * view-invoice control by position.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.InvoiceInfo;
import com.zennomex.glzmine.view.InvoiceProductView;
import com.zennomex.glzmine.viewholder.InvoiceViewHolder;

import java.util.List;

public class InvoiceListAdapter extends NoMoreAdapter<InvoiceInfo> {
    private OnItemInvoiceClickListener onItemInvoiceClickListener;

    public InvoiceListAdapter(Context context, List<InvoiceInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_invoice_list, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // Only InvoiceViewHolder rows are bound here; a holder of any other class is left as is
        // rather than cast.
        if (holder instanceof InvoiceViewHolder) {
            onBindInvoiceViewHolder((InvoiceViewHolder) holder, position);
        }
    }


    private void onBindInvoiceViewHolder(InvoiceViewHolder holder, final int position) {
        InvoiceInfo invoiceInfo = getDataList().get(position);
        holder.tvStoreName.setText(invoiceInfo.getOnlineShopName());
        holder.tvInvoiceType.setText(invoiceInfo.getInvoiceStatusMeaning());
        holder.tvOrderNum.setText(invoiceInfo.getPlatformOrderCode());

        // The holder is reused, so the container is cleared first; otherwise an item with 3
        // entries followed by one with 2 would show 5 product views instead of 2.
        holder.lytGoodsView.removeAllViews();
        List<OrderInfo.OrderEntry> orderEntryList = invoiceInfo.getOrderEntries();
        for (OrderInfo.OrderEntry orderEntry : orderEntryList) {
            InvoiceProductView productView = new InvoiceProductView(getContext());
            productView.setOrderEntry(orderEntry);
            holder.lytGoodsView.addView(productView);
        }

        if (onItemInvoiceClickListener != null) {
            // The callback gets the position captured at bind time and looks the item up itself;
            // no click handler is attached when no listener was set before binding.
            holder.tvViewInvoice.setOnClickListener(v -> onItemInvoiceClickListener.onItemViewInvoiceClick(position));
        }
    }

    public interface OnItemInvoiceClickListener extends OnItemClickListener {
        void onItemViewInvoiceClick(int position);
    }

    public void setOnItemInvoiceClickListener(OnItemInvoiceClickListener onItemInvoiceClickListener) {
        this.onItemInvoiceClickListener = onItemInvoiceClickListener;
    }
}
