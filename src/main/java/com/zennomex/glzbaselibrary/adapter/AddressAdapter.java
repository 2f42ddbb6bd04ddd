/*
 * Feeds a RecyclerView of address rows from a list of AddressInfo, inflating one glz_item_address
 * row per entry. Binding fills in the detail address and a joined region, city and district line.
 * It checks the box on the row whose address code matches the bean from
 * GlzUtils.getSaveAddressBean(). A tap on the row body is passed to the registered
 * OnAddressClickListener.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private List<AddressInfo> mDatas;
    private OnAddressClickListener onAddressClickListener;
    /**
     * Position of the checked row, or -1 for none. Only binding sets it and nothing here resets
     * it, so it keeps the last position whose code matched.
     */
    private int selectedPosition = -1;

    public AddressAdapter(Context context, List<AddressInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.glz_item_address, parent, false);
        return new AddressViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressInfo addressInfo = mDatas.get(position);
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        // The listener is read at tap time, so one set after binding still receives taps; the item
        // passed on is the one bound to this holder.
        viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressClickListener != null) {
                    onAddressClickListener.clickAddress(addressInfo);
                }
            }
        });
        viewHolder.tvAddress.setText(addressInfo.getDetailAddress());

        // The three parts are joined with no separator. For example, after formatting, region "A",
        // city "B" and district "C" show as "ABC".
        String regionName = GlzUtils.formatString(addressInfo.getRegionName());
        String cityName = GlzUtils.formatString(addressInfo.getCityName());
        String districtName = GlzUtils.formatString(addressInfo.getDistrictName());
        String factAddress = regionName.concat(cityName).concat(districtName);
        viewHolder.tvAddressDetail.setText(factAddress);

        //比较保存的默认信息
        AddressInfo saveAddressBean = GlzUtils.getSaveAddressBean();
        // TextUtils.equals treats two null codes as equal, so an item and a saved bean that both
        // lack a code also count as a match.
        if (saveAddressBean != null && TextUtils.equals(saveAddressBean.getAddressCode(), addressInfo.getAddressCode())) {
            selectedPosition = position;
        }
        // Both branches set the box explicitly because holders are reused; without the else, a
        // recycled row would keep a stale check.
        if (selectedPosition == position) {
            viewHolder.cbAddress.setChecked(true);
        } else {
            viewHolder.cbAddress.setChecked(false);
        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four row views once per inflated item, so binding only reads the cached fields.
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlContent;
        private TextView tvAddress;
        private TextView tvAddressDetail;
        private CheckBox cbAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvAddressDetail = itemView.findViewById(R.id.tv_address_detail);
            cbAddress = itemView.findViewById(R.id.cb_address);

        }
    }

    /**
     * Receives the AddressInfo of the row that was tapped.
     */
    public interface OnAddressClickListener {
        void clickAddress(AddressInfo addressInfo);
    }

    public OnAddressClickListener getOnAddressClickListener() {
        return onAddressClickListener;
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }
}
