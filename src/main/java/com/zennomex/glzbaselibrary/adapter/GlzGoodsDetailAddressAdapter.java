/*
 * Shows a list of addresses, filling each row from its AddressInfo with the region, city and
 * district text, the detail address, the consignee with the masked phone, and a default-address
 * marker. The highlighted row is kept in selectedPosition. It is set when a row's address code
 * matches the address read from GlzUtils.getSaveAddressBean, or when the row is tapped. Taps on
 * the row, the edit icon, the default area and the delete text all go to one
 * OnItemAddressClickListener, with the row's current adapter position.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.GlzGoodsDetailAddressViewHolder;

import java.util.List;

/**
 * 商品详情选择地址列表
 */
public class GlzGoodsDetailAddressAdapter extends RecyclerView.Adapter<GlzGoodsDetailAddressViewHolder> {

    private final Context mContext;

    private final List<AddressInfo> addressInfoList;

    private final boolean isCommitOrder;

    /**
     * 选中位置
     */
    public int selectedPosition = -1;
    /**
     * 选中地址code
     */
    private String selectedAddressCode;

    /**
     * Optional; while it is null, every tap handler in onBindViewHolder does nothing.
     */
    private OnItemAddressClickListener onItemAddressClickListener;

    public GlzGoodsDetailAddressAdapter(Context context, List<AddressInfo> addressInfoList,
                                        boolean isCommitOrder, String selectedAddressCode) {
        this.mContext = context;
        this.addressInfoList = addressInfoList;
        this.isCommitOrder = isCommitOrder;
        this.selectedAddressCode = selectedAddressCode;
    }

    @Override
    public GlzGoodsDetailAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_goodsdetail_item_address_list, parent, false);
        return new GlzGoodsDetailAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlzGoodsDetailAddressViewHolder holder, int position) {
        AddressInfo addressInfo = addressInfoList.get(position);
        // The saved address is read again on every bind. When the bound row matches it, that row
        // takes over selectedPosition from any earlier tap.
        AddressInfo currentAddress = GlzUtils.getSaveAddressBean();
        if (currentAddress != null &&
                TextUtils.equals(currentAddress.getAddressCode(), addressInfo.getAddressCode())) {
            selectedPosition = position;
        }
        // Only the row whose position equals selectedPosition gets the tinted background; every
        // other row is reset to white, since recycled views keep their old colour.
        holder.itemView.setBackgroundColor(Color.parseColor(selectedPosition == position ? "#0c187BFF" : "#FFFFFF"));
        // The checkbox shows the default flag (1 means default), not the highlighted selection.
        holder.cbAddress.setChecked(addressInfo.getDefaultFlag() == 1);
        holder.tvDefault.setVisibility(addressInfo.getDefaultFlag() == 1 ? View.VISIBLE : View.GONE);
        // The three region parts are joined with no separator.
        String address = GlzUtils.formatString(addressInfo.getRegionName())
                .concat(GlzUtils.formatString(addressInfo.getCityName()))
                .concat(GlzUtils.formatString(addressInfo.getDistrictName()));
        holder.tvRegion.setText(address);
        holder.tvAddress.setText(addressInfo.getDetailAddress());
        // The consignee and the masked phone are separated by two spaces.
        String name = addressInfo.getConsignee().concat("  ").concat(addressInfo.getMobilePhoneMask());
        holder.tvName.setText(name);

        // Each handler reads holder.getAdapterPosition() at tap time instead of the bound
        // position, so the index stays right after rows move; it can be RecyclerView.NO_POSITION
        // while a row is being removed.
        holder.ivEdit.setOnClickListener(view -> {
            if (null != onItemAddressClickListener) {
                onItemAddressClickListener.onItemEditClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // The tapped position is stored before the callback, so the listener gets the same
            // value in both arguments. The highlight only changes when the rows are bound again.
            selectedPosition = holder.getAdapterPosition();
            if (null != onItemAddressClickListener) {
                onItemAddressClickListener.onItemClick(holder.getAdapterPosition(), selectedPosition);
            }
        });
        holder.lytDefault.setOnClickListener(view -> {
            if (null != onItemAddressClickListener) {
                onItemAddressClickListener.onItemSetDefault(holder.getAdapterPosition());
            }
        });
        holder.tvDelete.setOnClickListener(view -> {
            if (null != onItemAddressClickListener) {
                onItemAddressClickListener.onItemDelete(holder.getAdapterPosition());
            }

        });
    }

    public void setSelectedAddressCode(String selectedAddressCode) {
        this.selectedAddressCode = selectedAddressCode;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return addressInfoList == null ? 0 : addressInfoList.size();
    }

    public void setOnItemAddressClickListener(OnItemAddressClickListener onItemAddressClickListener) {
        this.onItemAddressClickListener = onItemAddressClickListener;
    }

    public interface OnItemAddressClickListener {
        void onItemClick(int position, int selected);

        void onItemSetDefault(int position);

        void onItemDelete(int position);

        void onItemEditClick(int position);
    }
}
