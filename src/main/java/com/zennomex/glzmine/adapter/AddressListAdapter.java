/*
 * Binds a list of AddressInfo records to address rows and, in commit-order mode, highlights the
 * row whose address code equals selectedAddressCode. Each row sends its edit, select, set-default
 * and delete actions to one optional listener, passing the holder's current adapter position. A
 * long press toggles the row's long-click panel, which holds the set-default and delete actions.
 * setSelectedAddressCode only stores the new code, so rows change only when they are bound again.
 */
package com.zennomex.glzmine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.taskmanager.TaskDispatcher;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.viewholder.AddressViewHolder;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    private final Context mContext;
    private final List<AddressInfo> addressInfoList;
    private OnItemAddressClickListener onItemAddressClickListener;
    private final boolean isCommitOrder;
    /**
     * Starts at -1 for no selection. It is updated when a bound row matches selectedAddressCode or
     * when a row is tapped, and it is passed as the second argument of onItemClick.
     */
    private int selectedPosition = -1;
    /**
     * Compared with equals against each item's code, so a null code highlights no row.
     */
    private String selectedAddressCode;

    public AddressListAdapter(Context context, List<AddressInfo> addressInfoList, boolean isCommitOrder,
                              String selectedAddressCode) {
        this.mContext = context;
        this.addressInfoList = addressInfoList;
        this.isCommitOrder = isCommitOrder;
        this.selectedAddressCode = selectedAddressCode;

    }

    @Override
    public AddressViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_address_list, parent, false);
        return new AddressViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        final AddressInfo info = addressInfoList.get(position);
        // Records the match during binding, so selectedPosition only reflects rows bound so far.
        if (info.getAddressCode().equals(selectedAddressCode)) {
            selectedPosition = position;
        }
        holder.itemView.setBackgroundColor(Color.parseColor(isCommitOrder && info.getAddressCode().equals(selectedAddressCode)
                ? "#26187BFF" : "#FFFFFF"));
        // Both branches set all three text colours because holders are recycled; without the else
        // branch a reused row would keep the highlight colour.
        if (isCommitOrder && info.getAddressCode().equals(selectedAddressCode)) {
            holder.tvRegion.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_blue1));
            holder.tvAddress.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_blue1));
            holder.tvName.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_blue1));
        } else {
            holder.tvRegion.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_black4));
            holder.tvAddress.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_black1));
            holder.tvName.setTextColor(TaskDispatcher.getContext().getResources().getColor(R.color.glz_black4));
        }
        // A default address (flag 1) shows the default tag and hides the positive set-default
        // action, since it is already the default.
        holder.tvDefault.setVisibility(info.getDefaultFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.longClickView.setPositiveTextVisibility(info.getDefaultFlag() == 1 ? View.GONE : View.VISIBLE);
        // Region, city and district are joined with no separator; for example "A", "B", "C" give
        // "ABC".
        String region = GlzUtils.formatString(info.getRegionName()).concat(GlzUtils.formatString(info.getCityName()))
                .concat(GlzUtils.formatString(info.getDistrictName()));
        holder.tvRegion.setText(region);
        holder.tvAddress.setText(info.getDetailAddress());
        // Consignee and masked phone are separated by two spaces.
        String name = info.getConsignee().concat("  ").concat(info.getMobilePhoneMask());
        holder.tvName.setText(name);
        // In commit-order mode with exactly one address the delete action is hidden, so that
        // single address cannot be removed from this list.
        holder.longClickView.setNegativeTextVisibility(isCommitOrder && getItemCount() == 1 ? View.GONE : View.VISIBLE);
        // Listeners read getAdapterPosition at click time instead of the bound position, so the
        // reported index stays current after items move.
        holder.ivEdit.setOnClickListener(v -> {
            if (onItemAddressClickListener != null) {
                onItemAddressClickListener.onItemEditClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // The selection is stored on every tap, but the listener hears of it only in
            // commit-order mode; both arguments then carry the same position.
            selectedPosition = holder.getAdapterPosition();
            if (onItemAddressClickListener != null && isCommitOrder) {
                onItemAddressClickListener.onItemClick(holder.getAdapterPosition(), selectedPosition);
            }
        });
        holder.longClickView.setOnPositiveClickListener(view -> {
            if (onItemAddressClickListener != null) {
                onItemAddressClickListener.onItemSetDefault(holder.getAdapterPosition());
            }
        });
        holder.longClickView.setOnNegativeClickListener(view -> {
            if (onItemAddressClickListener != null) {
                onItemAddressClickListener.onItemDelete(holder.getAdapterPosition());
            }
        });
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener(view -> {
            holder.longClickView.setReverseVisibility(holder.getAdapterPosition());
            return true;
        });
    }


    /**
     * Does not notify the adapter; the caller must trigger a rebind for the highlight to move.
     */
    public void setSelectedAddressCode(String selectedAddressCode) {
        this.selectedAddressCode = selectedAddressCode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return addressInfoList == null ? 0 : addressInfoList.size();
    }

    public void setOnItemAddressClickListener(OnItemAddressClickListener onItemAddressClickListener) {
        this.onItemAddressClickListener = onItemAddressClickListener;
    }

    public interface OnItemAddressClickListener {
        /**
         * item点击，选择地址
         *
         * @param position         点击的position
         * @param selectedPosition 当前选中的position
         */
        void onItemClick(int position, int selectedPosition);

        /**
         * 设为默认
         *
         * @param position position
         */
        void onItemSetDefault(int position);

        /**
         * 编辑地址点击
         *
         * @param position position
         */
        void onItemEditClick(int position);

        /**
         * 删除地址
         *
         * @param position position
         */
        void onItemDelete(int position);
    }
}
