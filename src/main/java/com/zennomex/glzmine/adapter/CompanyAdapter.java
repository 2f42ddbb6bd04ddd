/*
 * Shows invoice head names as single-line text rows. Tapping a row hands that InvoiceHeadInfo to
 * the select listener. Every row except the last shows a divider view. The list is kept as passed,
 * so later changes appear once the adapter is notified.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference, not copied. getItemCount calls size() on it, so it must not be null.
     */
    private List<InvoiceHeadInfo> mDatas;
    private OnInvoiceHeadSelectListener onInvoiceHeadSelectListener;


    public CompanyAdapter(Context context, List<InvoiceHeadInfo> list) {
        mContext = context;
        mDatas = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_txt, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final InvoiceHeadInfo info = mDatas.get(i);
        // onCreateViewHolder only ever creates AddressViewHolder, so this cast matches every
        // holder.
        AddressViewHolder holder = (AddressViewHolder) viewHolder;

        holder.rlTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (onInvoiceHeadSelectListener != null) {
                    onInvoiceHeadSelectListener.invoiceHeadSelected(info);
                }
            }
        });
        holder.tvTxt.setText(info.getInvoiceName());

        // Example: with 3 items, positions 0 and 1 show the divider and position 2 hides it. Both
        // branches set visibility because holders are recycled.
        if (i == mDatas.size() - 1) {
            holder.viewBorder.setVisibility(View.GONE);
        } else {
            holder.viewBorder.setVisibility(View.VISIBLE);
        }

    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTxt;
        private TextView tvTxt;
        private View viewBorder;

        public AddressViewHolder(View itemView) {
            super(itemView);
            rlTxt = itemView.findViewById(R.id.rl_txt);
            tvTxt = itemView.findViewById(R.id.tv_txt);
            viewBorder = itemView.findViewById(R.id.view_border);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when earlier items are inserted
        // or removed.
        return position;
    }

    public interface OnInvoiceHeadSelectListener {
        void invoiceHeadSelected(InvoiceHeadInfo info);
    }

    public OnInvoiceHeadSelectListener getOnInvoiceHeadSelectListener() {
        return onInvoiceHeadSelectListener;
    }

    public void setOnInvoiceHeadSelectListener(OnInvoiceHeadSelectListener onInvoiceHeadSelectListener) {
        this.onInvoiceHeadSelectListener = onInvoiceHeadSelectListener;
    }
}
