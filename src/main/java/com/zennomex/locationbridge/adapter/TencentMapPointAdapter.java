/*
 * Shows Tencent Poi search results as selectable rows, with the selected row marked by its icon,
 * padding and title colour. preSelectedPosition starts at 0, so the first row looks selected
 * before any tap. A row's click listener moves the selection, rebinds the old and new rows through
 * notifyItemChanged, and then calls the optional OnItemClickListener. getSelectedPoint reads the
 * same index back and returns null when it falls outside the current list.
 */
package com.zennomex.locationbridge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.locationbridge.R;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

public class TencentMapPointAdapter extends NoMoreAdapter<Poi> {
    private OnItemClickListener onItemClickListener;
    /**
     * Index into getDataList() of the selected row. It is 0 by default, so with a non-empty list
     * the first entry counts as selected.
     */
    private int preSelectedPosition = 0;

    public TencentMapPointAdapter(Context context, List<Poi> dataList) {
        super(context, dataList);
    }

    @Override
    public MapPointViewHolder onCreateViewHolder2(ViewGroup parent, int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_map_point_select, parent, false);
        return new MapPointViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        final Poi mapPointInfo = getDataList().get(position);
        if (holder instanceof MapPointViewHolder) {
            onBindMapPointViewHolder((MapPointViewHolder) holder, mapPointInfo, position);
        }
    }

    private void onBindMapPointViewHolder(MapPointViewHolder holder, Poi mapPointInfo, int position) {
        holder.tvAddress.setText(mapPointInfo.title);
        holder.tvLocation.setText(mapPointInfo.address);
        holder.setSelected(position == preSelectedPosition);
        // position is captured when the row is bound, so a click uses the index from that bind.
        holder.itemView.setOnClickListener(v -> {
            int pre = preSelectedPosition;
            preSelectedPosition = position;
            // Rebinding the previous row restores its unselected look. For example, tapping row 3
            // while row 0 is selected refreshes rows 0 and 3.
            if (pre >= 0) {
                notifyItemChanged(pre);
            }
            notifyItemChanged(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public Poi getSelectedPoint() {
        // Returns null for an empty list and for a list that has shrunk below the stored index.
        if (preSelectedPosition < 0 || preSelectedPosition >= getDataList().size()) {
            return null;
        }
        return getDataList().get(preSelectedPosition);
    }

    public static class MapPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_location)
        ImageView ivLocation;

        public MapPointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Selected rows get the blue address icon, dp_0 padding and a blue title. Other rows get
         * the grey outlined circle, dp_4 padding and a black title.
         */
        public void setSelected(boolean selected) {
            ivLocation.setImageDrawable(Utils.getDrawable(selected ? R.mipmap.glz_icon_address_blue : R.drawable.glz_bg_translucent_circle_stoke_grey15_2dp));
            int padding = Utils.getDimen(selected ? R.dimen.dp_0 : R.dimen.dp_4);
            ivLocation.setPadding(padding, padding, padding, padding);
            tvAddress.setTextColor(Utils.getColor(selected ? R.color.glz_blue1 : R.color.glz_black1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
