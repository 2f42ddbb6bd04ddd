/*
 * Shows a flat list of filter entries in a grid and picks a layout from each entry's type: title
 * rows, category-title rows and selectable value chips. Selected chips are tracked by adapter
 * position in selection order. Under each title, values whose commonIndex is 6 or more are hidden
 * while collapsed. The title's expand icon flips a per-title flag keyed by its filter code and
 * refreshes the hidden rows recorded during binding. Value and category clicks are forwarded to
 * the item listener. getSelectedFilterValues returns the chosen entries plus the price entry when
 * it holds a minimum or maximum price.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzorder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AfterSalesFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<GoodsFilterData.FilterValue> filterValues;
    /**
     * The linked set ignores duplicates and keeps insertion order, so selected values come back in
     * the order they were picked.
     */
    private final Set<Integer> selectedPosition = new LinkedHashSet<>();
    /**
     * Captured from the first value chip inflated; maskOrVisibleHolder copies its width and height
     * to restore visible chips.
     */
    private ViewGroup.LayoutParams commonDefaultParams;
    /**
     * Title filter code to expanded flag; a missing key means the title follows defaultExpanded.
     */
    private final Map<String, Boolean> valueExpandMap = new HashMap<>();
    /**
     * Positions of chips bound as hidden; the expand click walks this list to rebind the chips of
     * the toggled title.
     */
    private final List<Integer> maskPositions = new ArrayList<>();
    private boolean defaultExpanded = false; // 默认是否展开所有value
    /**
     * Compared with commonIndex: with indexes counted from 0, index 6 is the seventh value under a
     * title and the first one hidden.
     */
    private final int MASK_MIN_POSITION = 6; // 大于等于的值进行隐藏 即大于等于7
    /**
     * Index of the entry that carries the min/max price, read by getSelectedFilterValues and
     * clearPriceFilter.
     */
    private int pricePosition;
    private boolean isClearPrice;
    private OnItemClickListener onItemClickListener;
    private String currentParentCode;

    public AfterSalesFilterAdapter(Context context, List<GoodsFilterData.FilterValue> filterValues) {
        this.mContext = context;
        this.filterValues = filterValues;
    }


    @Override
    public int getItemViewType(int position) {
        GoodsFilterData.FilterValue value = filterValues.get(position);
        // The entry type is the view type, so onCreateViewHolder compares it with the FilterValue
        // type constants.
        return value.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (GoodsFilterData.FilterValue.TYPE_TITLE.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_after_sales_filter_title, parent, false);
            return new GoodsFilterTitleViewHolder(view);
        } else if (GoodsFilterData.FilterValue.TYPE_VALUE_COMMON.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_aftersales_filter_value_common, parent, false);
            if (commonDefaultParams == null) {
                commonDefaultParams = view.getLayoutParams();
            }
            return new GoodsFilterValueCommonViewHolder(view);
        } else if (GoodsFilterData.FilterValue.TYPE_TITLE_CATEGORY.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_title_category, parent, false);
            return new GoodsFilterTitleCategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_aftersales_filter_value_common, parent, false);
            return new GoodsFilterValueCommonViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsFilterData.FilterValue value = filterValues.get(position);
        // Stores the position on the item view itself for code that reads the tag.
        holder.itemView.setTag(position);
        if (holder instanceof GoodsFilterTitleViewHolder) {
            onBindTitleViewHolder((GoodsFilterTitleViewHolder) holder, value, position);
        } else if (holder instanceof GoodsFilterValueCommonViewHolder) {
            onBindCommonViewHolder((GoodsFilterValueCommonViewHolder) holder, value, position);
        } else if (holder instanceof GoodsFilterTitleCategoryViewHolder) {
            onBindTitleCategoryViewHolder((GoodsFilterTitleCategoryViewHolder) holder, value, position);
        }
    }

    private void onBindTitleViewHolder(GoodsFilterTitleViewHolder holder, GoodsFilterData.FilterValue filterValue, int position) {
        currentParentCode = filterValue.getFilterValueCode();
        holder.tvTitle.setText(filterValue.getFilterValueName());
        // 价格筛选不需要分类展开功能
        holder.ivExpand.setVisibility("unitPrice".equals(currentParentCode) ? View.GONE : View.VISIBLE);
        // 默认隐藏，当匹配数量大于6的时候展开 todo
        holder.ivExpand.setVisibility(filterValue.getChildCount() > MASK_MIN_POSITION ? View.VISIBLE : View.GONE);
        // An explicit per-title flag wins; otherwise the default decides whether the arrow points
        // up (expanded) or down.
        Boolean titleExpanded = valueExpandMap.get(currentParentCode);
        holder.ivExpand.setImageResource((titleExpanded == null ? defaultExpanded : titleExpanded) ?
                R.mipmap.icon_glz_arrow_up_black : R.mipmap.icon_glz_arrow_down_black);

        //实际上只有加载处于此位置的顶级分类才有意义不过无所谓啦
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rltContainer.getLayoutParams();
        // No top gap when the previous entry is a title or category title, otherwise dp_8; for
        // [category, title] the title gets margin 0.
        layoutParams.topMargin = (
                GoodsFilterData.FilterValue.TYPE_TITLE.equals(filterValues.get(position - 1).getType()) ||
                        GoodsFilterData.FilterValue.TYPE_TITLE_CATEGORY.equals(filterValues.get(position - 1).getType())
        ) ? 0 : Utils.getDimen(R.dimen.dp_8);
        holder.rltContainer.setLayoutParams(layoutParams);
        // Example with defaultExpanded false and no entry: the map gets true, the arrow turns up,
        // and the rebound chips now see TRUE and are shown.
        holder.ivExpand.setOnClickListener(v -> {
            String parentFilterCode = filterValues.get(position).getFilterValueCode();
            if (valueExpandMap.get(parentFilterCode) == null) {
                valueExpandMap.put(parentFilterCode, !defaultExpanded);
            } else {
                // Stores the opposite of the current flag: a stored FALSE becomes true and a
                // stored TRUE becomes false.
                valueExpandMap.put(parentFilterCode, Boolean.FALSE.equals(valueExpandMap.get(parentFilterCode)));
            }
            if (defaultExpanded) {
                holder.ivExpand.setImageResource(Boolean.FALSE.equals(valueExpandMap.get(parentFilterCode)) ?
                        R.mipmap.icon_glz_arrow_down_black : R.mipmap.icon_glz_arrow_up_black);
            } else {
                holder.ivExpand.setImageResource(Boolean.TRUE.equals(valueExpandMap.get(parentFilterCode)) ?
                        R.mipmap.icon_glz_arrow_up_black : R.mipmap.icon_glz_arrow_down_black);
            }
            // Only chips recorded as hidden and belonging to this title are rebound; other rows
            // keep their state.
            for (int maskPosition : maskPositions) {
                if (parentFilterCode.equals(filterValues.get(maskPosition).getParentFilterCode())) {
                    notifyItemChanged(maskPosition);
                }
            }
        });
    }

    private void onBindTitleCategoryViewHolder(GoodsFilterTitleCategoryViewHolder holder, GoodsFilterData.FilterValue filterValue, int position) {
        holder.tvTitle.setText(filterValue.getFilterValueName());

        // The position is read at click time, so it reflects the current layout rather than the
        // position at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    private void onBindCommonViewHolder(GoodsFilterValueCommonViewHolder holder, GoodsFilterData.FilterValue filterValue, int position) {
        String parentFilterCode = filterValue.getParentFilterCode();
        // 若默认收起
        if (!defaultExpanded && (valueExpandMap.get(parentFilterCode) == null
                || !Boolean.TRUE.equals(valueExpandMap.get(parentFilterCode)))) {
            if (filterValue.getCommonIndex() >= MASK_MIN_POSITION) {
                maskPositions.add(position);
            }
            maskOrVisibleHolder(holder, filterValue.getCommonIndex() >= MASK_MIN_POSITION);
        } else {
            // 若默认展开
            maskOrVisibleHolder(holder, false);
        }

        // Holders are recycled, so the selected state is reapplied from the set on every bind.
        holder.itemView.setSelected(selectedPosition.contains(position));

        if (!StringUtils.isEmpty(filterValue.getFilterValueName())) {
            String filterValueName = filterValue.getFilterValueName();
            // Names longer than 6 characters keep their first 5 plus "...": "ABCDEFG" becomes
            // "ABCDE..."; a 6-character name is shown whole.
            String valueName = filterValueName.length() > 6 ? filterValueName.substring(0, 5) + "..." : filterValueName;
            holder.tvValue.setText(valueName);
        }

        // Uses the current adapter position so a toggle after list changes hits the right entry.
        holder.rltContainer.setOnClickListener(v -> onValueClick(holder.getAdapterPosition()));
    }


    // 隐藏item 只有设置大小才有效果
    private void maskOrVisibleHolder(GoodsFilterValueCommonViewHolder holder, boolean mask) {
        // Fresh params on each bind, so a recycled holder that was shrunk to 0x0 gets its full
        // size back when it shows a visible value.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(commonDefaultParams.width, commonDefaultParams.height);
        if (mask) {
            params.width = 0;
            params.height = 0;
        }
        holder.itemView.setVisibility(mask ? View.GONE : View.VISIBLE);
        holder.itemView.setLayoutParams(params);
    }

    private void onPriceChange(int adapterPosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapterPosition);
        }
    }

    /**
     * Toggles membership, rebinds that row so its selected look updates, then notifies the
     * listener.
     */
    private void onValueClick(Integer position) {
        if (selectedPosition.contains(position)) {
            selectedPosition.remove(position);
        } else {
            selectedPosition.add(position);
        }
        notifyItemChanged(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return filterValues == null ? 0 : filterValues.size();
    }

    /**
     * Selected entries in pick order, then the price entry if either bound is non-empty.
     */
    public ArrayList<GoodsFilterData.FilterValue> getSelectedFilterValues() {
        ArrayList<GoodsFilterData.FilterValue> list = new ArrayList<>();
        for (Integer selectPoint : selectedPosition) {
            list.add(filterValues.get(selectPoint));
        }
        GoodsFilterData.FilterValue priceValue = filterValues.get(pricePosition);
        if (!StringUtils.isEmpty(priceValue.getMinPrice()) || !StringUtils.isEmpty(priceValue.getMaxPrice())) {
            list.add(filterValues.get(pricePosition));
        }
        return list;
    }

    public void clearSelectedValue() {
        // Copied before clearing so the rows that were selected can still be refreshed afterward.
        List<Integer> tempCopy = new ArrayList<>(selectedPosition);
        selectedPosition.clear();
        currentParentCode = "";
        clearPriceFilter();
        for (Integer position : tempCopy) {
            notifyItemChanged(position);
        }
    }

    /**
     * Blanking both bounds stops getSelectedFilterValues from adding the price entry.
     */
    private void clearPriceFilter() {
        isClearPrice = true;
        GoodsFilterData.FilterValue priceValue = filterValues.get(pricePosition);
        priceValue.setMinPrice("");
        priceValue.setMaxPrice("");
        notifyItemChanged(pricePosition);
    }

    /**
     * Matches by filter value code, not by object, and removes only the first match.
     */
    public void removeSelectedValue(GoodsFilterData.FilterValue filterValue) {
        if (filterValue == null) {
            return;
        }
        // The loop variable shadows the field, so removal goes through this.selectedPosition; the
        // break leaves the loop before the next step of a set changed during iteration.
        for (Integer selectedPosition : selectedPosition) {
            if (filterValues.get(selectedPosition).getFilterValueCode().equals(filterValue.getFilterValueCode())) {
                this.selectedPosition.remove(selectedPosition);
                notifyItemChanged(selectedPosition);
                break;
            }
        }

    }

    /**
     * A full refresh is needed because every chip's hidden state depends on this flag.
     */
    public void setDefaultExpanded(boolean expanded) {
        this.defaultExpanded = expanded;
        notifyDataSetChanged();
    }

    public boolean isDefaultExpanded() {
        return defaultExpanded;
    }

    public static class GoodsFilterTitleViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rltContainer;
        private final TextView tvTitle;
        private final ImageView ivExpand;

        public GoodsFilterTitleViewHolder(View itemView) {
            super(itemView);
            this.rltContainer = itemView.findViewById(R.id.rlt_container);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.ivExpand = itemView.findViewById(R.id.iv_expand);
        }
    }

    public static class GoodsFilterValueCommonViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rltContainer;
        private final TextView tvValue;
        private final TextView tvMore;

        public GoodsFilterValueCommonViewHolder(View itemView) {
            super(itemView);
            this.rltContainer = itemView.findViewById(R.id.rlt_container);
            this.tvValue = itemView.findViewById(R.id.tv_filter_value);
            this.tvMore = itemView.findViewById(R.id.tv_more);
        }

        /**
         * Swaps the chip between the "more" label and its value text; exactly one of the two is
         * visible.
         */
        public void setIsMore(boolean isMore) {
            this.tvMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
            this.tvValue.setVisibility(isMore ? View.GONE : View.VISIBLE);
        }

    }

    public static class GoodsFilterTitleCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public GoodsFilterTitleCategoryViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Spaces a 3-column grid: with divider 20, the left, middle and right columns get left/right
     * insets of 20/10, 10/10 and 10/20, so edges get a full gap and inner gaps add up to 20.
     */
    public static class FilterCommonDecoration extends RecyclerView.ItemDecoration {

        private final int divider;

        public FilterCommonDecoration(int divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The cast assumes the list uses a GridLayoutManager, which supplies the span index.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder instanceof GoodsFilterValueCommonViewHolder) {
                int pos = layoutParams.getSpanIndex() % 3; // 3列布局
                if (pos == 0) {
                    // The first assignment sets both sides to half; the next line then widens only
                    // the outer left edge.
                    outRect.left = outRect.right = divider / 2;
                    outRect.left = divider;
                } else if (pos == 1) {
                    outRect.left = outRect.right = divider / 2;
                } else {
                    outRect.left = outRect.right = divider / 2;
                    outRect.right = divider;
                }
            } else if (viewHolder instanceof GoodsFilterTitleViewHolder) {
                // Titles get only a left inset; category titles and other rows get the full gap on
                // both sides.
                outRect.left = divider;
            } else {
                outRect.left = outRect.right = divider;
            }
        }
    }

    /**
     * The listener receives positions from value-chip clicks and category-title clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
