/*
 * Feeds a sticky-header list of invoice headers: each data item is one row, and rows with the same
 * format code and title type code share one sticky header. getHeaderId builds that grouping key,
 * getHeaderView labels the group by whether the format code is SPECIAL_ELECTRONIC_INVOICE, and
 * getView shows either the personal or the company swipe row for the item. Row taps and delete
 * buttons go to an optional OnInvoiceListener as edit and delete calls. getView compares each row
 * only with the next one to choose its divider, so the dividers follow the header groups when
 * items with the same key sit next to each other.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHeadAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * The constructor replaces this empty default with the caller's list reference, and every
     * method reads that list directly, so the adapter shows whatever the caller's list holds at
     * the time of each call.
     */
    private List<InvoiceHeadInfo> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Optional; every click handler checks it for null, so rows still render without one and taps
     * or deletes then do nothing.
     */
    private OnInvoiceListener onInvoiceListener;

    public InvoiceHeadAdapter(Context context, List<InvoiceHeadInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Builds the header for the group that contains position; the holder keeps the label view so a
     * recycled header skips the findViewById lookups.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        InvoiceTypeViewHolder invoiceTypeViewHolder;
        if (convertView == null) {
            invoiceTypeViewHolder = new InvoiceTypeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_invoice_head_type, parent, false);
            invoiceTypeViewHolder.rlContent = convertView.findViewById(R.id.rl_content);
            invoiceTypeViewHolder.tvType = convertView.findViewById(R.id.tv_type);
            convertView.setTag(invoiceTypeViewHolder);
        } else {
            invoiceTypeViewHolder = (InvoiceTypeViewHolder) convertView.getTag();
        }
        InvoiceHeadInfo invoiceHeadInfo = mDatas.get(position);
        String type;
        // Example: format code SPECIAL_ELECTRONIC_INVOICE with title type meaning X gives the
        // special-invoice prefix, a hyphen, then X; any other format code gets the general-invoice
        // prefix followed by the same meaning text.
        if (invoiceHeadInfo.getInvoiceFormatCode().equals("SPECIAL_ELECTRONIC_INVOICE")) {
            type = "专用发票抬头-" + invoiceHeadInfo.getInvoiceTitleTypeMeaning();
        } else {
            type = "普通发票抬头-" + invoiceHeadInfo.getInvoiceTitleTypeMeaning();
        }
        invoiceTypeViewHolder.tvType.setText(type);
        return convertView;
    }

    /**
     * One inflated row layout holds both the personal and the company swipe layouts, and
     * visibility picks which one this item shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InvoiceViewHolder invoiceViewHolder;
        if (convertView == null) {
            invoiceViewHolder = new InvoiceViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_invoice_head, parent, false);
            invoiceViewHolder.swPersonal = convertView.findViewById(R.id.sw_personal);
            invoiceViewHolder.btPersonal = convertView.findViewById(R.id.bt_delete_personal);
            invoiceViewHolder.rlPersonal = convertView.findViewById(R.id.rl_personal);
            invoiceViewHolder.tvPersonalName = convertView.findViewById(R.id.tv_personal_name);

            invoiceViewHolder.swCompany = convertView.findViewById(R.id.sw_company);
            invoiceViewHolder.btCompany = convertView.findViewById(R.id.bt_delete_company);
            invoiceViewHolder.rlCompany = convertView.findViewById(R.id.rl_company);
            invoiceViewHolder.tvCompanyName = convertView.findViewById(R.id.tv_company_name);
            invoiceViewHolder.tvDutyParagraph = convertView.findViewById(R.id.tv_duty_paragraph);

            invoiceViewHolder.viewLine = convertView.findViewById(R.id.view_line);
            invoiceViewHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(invoiceViewHolder);
        } else {
            invoiceViewHolder = (InvoiceViewHolder) convertView.getTag();
        }

        final InvoiceHeadInfo invoiceHeadInfo = mDatas.get(position);
        // PERSONAL shows only the name, while COMPANY also puts getInvoiceCode into
        // tvDutyParagraph.
        if (invoiceHeadInfo.getInvoiceTitleTypeCode().equals("PERSONAL")) {
            invoiceViewHolder.swPersonal.setVisibility(View.VISIBLE);
            invoiceViewHolder.swCompany.setVisibility(View.GONE);
            invoiceViewHolder.tvPersonalName.setText(invoiceHeadInfo.getInvoiceName());
        } else if (invoiceHeadInfo.getInvoiceTitleTypeCode().equals("COMPANY")) {
            invoiceViewHolder.swPersonal.setVisibility(View.GONE);
            invoiceViewHolder.swCompany.setVisibility(View.VISIBLE);
            invoiceViewHolder.tvCompanyName.setText(invoiceHeadInfo.getInvoiceName());
            invoiceViewHolder.tvDutyParagraph.setText(invoiceHeadInfo.getInvoiceCode());
        }

        // Listeners are set again on every bind so a recycled view acts on the item it now shows;
        // the final invoiceHeadInfo captured here is that item, not the one the view showed
        // before.
        invoiceViewHolder.rlCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInvoiceListener != null) {
                    onInvoiceListener.edit(invoiceHeadInfo);
                }
            }
        });

        invoiceViewHolder.rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInvoiceListener != null) {
                    onInvoiceListener.edit(invoiceHeadInfo);
                }
            }
        });

        // The open swipe menu is closed first, so the row is not left showing its delete button
        // while the listener handles the deletion.
        invoiceViewHolder.btPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceViewHolder.swPersonal.quickClose();
                if (onInvoiceListener != null) {
                    onInvoiceListener.delete(invoiceHeadInfo);
                }
            }
        });

        // Mirrors the personal delete button for the company layout; both report the same bound
        // item, not its position.
        invoiceViewHolder.btCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceViewHolder.swCompany.quickClose();
                if (onInvoiceListener != null) {
                    onInvoiceListener.delete(invoiceHeadInfo);
                }
            }
        });

        // A row whose next row has the same title type and format code (the same header id) gets
        // the thin line. The last row of a group gets the bottom gap instead. The last row in the
        // list always ends its group, so it gets the bottom gap.
        if (position < mDatas.size() - 1) {
            // Example: rows PERSONAL/A, PERSONAL/A, COMPANY/A give row 0 the line, row 1 the
            // bottom gap because row 2 has another title type, and row 2 the gap because it is
            // last.
            if ((mDatas.get(position).getInvoiceTitleTypeCode().equals(mDatas.get(position + 1).getInvoiceTitleTypeCode())
                    && mDatas.get(position).getInvoiceFormatCode().equals(mDatas.get(position + 1).getInvoiceFormatCode()))) {
                invoiceViewHolder.viewBottom.setVisibility(View.GONE);
                invoiceViewHolder.viewLine.setVisibility(View.VISIBLE);
            } else {
                invoiceViewHolder.viewBottom.setVisibility(View.VISIBLE);
                invoiceViewHolder.viewLine.setVisibility(View.GONE);
            }
        } else {
            invoiceViewHolder.viewBottom.setVisibility(View.VISIBLE);
            invoiceViewHolder.viewLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The key is the format code, an underscore, then the title type code, such as
     * SPECIAL_ELECTRONIC_INVOICE_COMPANY. These are the same two fields getView compares, so
     * header groups and row dividers agree.
     */
    @Override
    public String getHeaderId(int position) {
        return mDatas.get(position).getInvoiceFormatCode() + "_" + mDatas.get(position).getInvoiceTitleTypeCode();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Ids are positions, so an id does not stay with an item when items are removed or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views; the fields are private but still reachable from the enclosing
     * adapter because this is a nested class.
     */
    public static class InvoiceViewHolder {
        private SwipeMenuLayout swPersonal;
        private RelativeLayout rlPersonal;
        private Button btPersonal;
        private TextView tvPersonalName;

        private SwipeMenuLayout swCompany;
        private RelativeLayout rlCompany;
        private Button btCompany;
        private TextView tvCompanyName;
        private TextView tvDutyParagraph;

        private View viewLine;
        private View viewBottom;
    }

    public static class InvoiceTypeViewHolder {
        private RelativeLayout rlContent;
        private TextView tvType;
    }

    /**
     * Both callbacks receive the InvoiceHeadInfo bound to the tapped row rather than its position.
     */
    public interface OnInvoiceListener {
        void edit(InvoiceHeadInfo invoiceHeadInfo);

        void delete(InvoiceHeadInfo invoiceHeadInfo);
    }

    public OnInvoiceListener getOnInvoiceListener() {
        return onInvoiceListener;
    }

    /**
     * Can be set after rows are shown, because each handler reads this field at click time, not at
     * bind time.
     */
    public void setOnInvoiceListener(OnInvoiceListener onInvoiceListener) {
        this.onInvoiceListener = onInvoiceListener;
    }
}
