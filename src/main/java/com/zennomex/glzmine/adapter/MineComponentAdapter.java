/*
 * Renders the mine page as a grid of MineComponent items, where each item's type picks a title row
 * or an entrance cell. getItemViewType passes the component type through, onCreateViewHolder maps
 * the title type to the title layout and every other type to the entrance layout, and
 * onBindViewHolder fills the chosen holder from the component's MineEntrance. getSpanSizeLookup
 * has to be given to the GridLayoutManager so that titles take 4 spans while entrances take one
 * each. Entrance taps report their position to an optional OnItemClickListener.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.MineComponent;
import com.zennomex.glzmine.viewholder.MineEntranceComponentViewHolder;
import com.zennomex.glzmine.viewholder.MineTitleComponentViewHolder;

import java.util.List;

/**
 * 我的主页的组件化列表适配器
 **/
public class MineComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Kept by reference from the caller; getItemCount treats null as an empty list.
     */
    private final List<MineComponent> mineComponents;

    private OnItemClickListener onItemClickListener;

    public MineComponentAdapter(Context context, List<MineComponent> mineComponents) {
        this.mContext = context;
        this.mineComponents = mineComponents;
    }

    @Override
    public int getItemViewType(int position) {
        // The component type doubles as the RecyclerView view type, so the same constants drive
        // both the layout choice here and the span size in getSpanSizeLookup.
        return mineComponents.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE, including TYPE_ENTRANCE and TYPE_ENTRANCE_URL, gets
        // the entrance layout and holder.
        if (MineComponent.MineType.TYPE_TITLE.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_mine_component_title, parent);
            return new MineTitleComponentViewHolder(view);
        } else {
            View view = getViewByLayout(R.layout.glz_item_mine_component_entrance, parent);
            return new MineEntranceComponentViewHolder(view);
        }
    }

    /**
     * Inflating against parent with attachToRoot false resolves the item's layout params for the
     * RecyclerView while leaving the attaching to RecyclerView.
     */
    private View getViewByLayout(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineComponent component = mineComponents.get(position);
        if (holder instanceof MineTitleComponentViewHolder) {
            onBindTitleViewHolder((MineTitleComponentViewHolder) holder, component, position);
        } else if (holder instanceof MineEntranceComponentViewHolder) {
            onBindEntranceViewHolder((MineEntranceComponentViewHolder) holder, component, position);
        }
    }

    private void onBindTitleViewHolder(MineTitleComponentViewHolder holder, MineComponent component, int position) {
        // Title rows also take their text from the entrance's route name, and isFinal is true only
        // for the last component, for example position 9 of 10.
        if (component.getMineEntrance() != null) {
            holder.tvTitle.setText(component.getMineEntrance().getRouteName());
            holder.isFinal(position == mineComponents.size() - 1);
        }
    }

    private void onBindEntranceViewHolder(MineEntranceComponentViewHolder holder,
                                          MineComponent component, int position) {
        MineComponent.MineEntrance mineEntrance = component.getMineEntrance();
        if (mineEntrance != null) {
            holder.tvName.setText(mineEntrance.getRouteName());
            // The entrance's route resource value is turned into a mipmap id by
            // Utils.getMipmapResId using mContext, and the badge quantity goes to setCount.
            holder.ivIcon.setImageResource(Utils.getMipmapResId(mineEntrance.getRouteResId(), mContext));
            holder.setCount(component.getMineEntrance().getBadgeQuantity());
            if (onItemClickListener != null) {
                // The position is captured at bind time, and the click handler is attached only
                // when a listener was set before this bind.
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mineComponents == null ? 0 : mineComponents.size();
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: types TITLE, ENTRANCE, ENTRANCE_URL give spans 4, 1, 1; any type other
                // than the two entrance types takes 4 spans.
                int type = mineComponents.get(position).getType();
                if (MineComponent.MineType.TYPE_ENTRANCE.equals(type)
                        || MineComponent.MineType.TYPE_ENTRANCE_URL.equals(type))
                    return 1;
                return 4;
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
