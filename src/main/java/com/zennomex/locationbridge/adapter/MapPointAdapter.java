/*
 * Shows a list of Baidu POI results as rows with one selected index. Binding fills each row's name
 * and address and styles it as selected or not. A tap moves the selection, refreshes the old and
 * new rows, and then tells the listener the tapped position. getSelectedPoint checks the stored
 * index against the current list and returns null when it is out of range. The first row starts
 * selected.
 */
package com.zennomex.locationbridge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.locationbridge.R;

import java.util.List;

public class MapPointAdapter extends NoMoreAdapter<PoiInfo> {
    /**
     * Index into getDataList(). It starts at 0, so the first row is selected by default, and
     * nothing here resets it when the list changes.
     */
    private int preSelectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public MapPointAdapter(Context context, List<PoiInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public MapPointViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_map_point_select, parent, false);
        return new MapPointViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        PoiInfo point = getDataList().get(position);

        if (holder instanceof MapPointViewHolder) {
            onBindMapPointViewHolder((MapPointViewHolder) holder, point, position);
        }
    }

    private void onBindMapPointViewHolder(@NonNull MapPointViewHolder holder, PoiInfo point, int position) {
        holder.tvAddress.setText(point.name);
        holder.tvLocation.setText(point.address);
        // Every bind restyles the row, because a recycled holder may still show the selected look
        // from another row.
        holder.setSelected(position == preSelectedPosition);

        // Example: with row 0 selected, tapping row 3 sets the index to 3 and refreshes rows 0 and
        // 3, so only row 3 is restyled as selected.
        holder.itemView.setOnClickListener(view -> {
            int history = preSelectedPosition;
            preSelectedPosition = position;

            // The non-negative check keeps notifyItemChanged from getting an invalid index.
            if (history >= 0) {
                notifyItemChanged(history);
            }
            notifyItemChanged(position);
            // Runs after the selection has changed, so getSelectedPoint already returns the tapped
            // point.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position);
        });
    }

    /**
     * 获取选中后的坐标信息
     */
    @Nullable
    public PoiInfo getSelectedPoint() {
        // Covers an empty list or a list that shrank after a selection. For example, index 5 with
        // 3 items returns null.
        if (preSelectedPosition >= 0 && preSelectedPosition < getDataList().size()) {
            return getDataList().get(preSelectedPosition);
        } else {
            return null;
        }
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, so they are non-null after
     * construction.
     */
    public static class MapPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_location)
        ImageView ivLocation;

        public MapPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSelected(boolean isSelected) {
            // Selected rows show the blue address icon with no padding; other rows show a grey
            // ring padded by the dp_4 dimension.
            ivLocation.setImageDrawable(Utils.getDrawable(isSelected ? R.mipmap.glz_icon_address_blue : R.drawable.glz_bg_translucent_circle_stoke_grey15_2dp));
            int padding = Utils.getDimen(isSelected ? R.dimen.dp_0 : R.dimen.dp_4);
            ivLocation.setPadding(padding, padding, padding, padding);

            tvAddress.setTextColor(Utils.getColor(isSelected ? R.color.glz_blue1 : R.color.glz_black1));
        }
    }

    /**
     * May be null; taps still move the selection without a listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
