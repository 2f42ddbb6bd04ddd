/*
 * Lists filter values, each with a selection toggle, and keeps the chosen values in its own set.
 * The set starts as a copy of the selection passed in. Taps on a row's select icon add or remove
 * that value and update only that icon, with no redraw. The caller reads the result through
 * `getSelectedValues`.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.viewholder.FilterCategoryViewHolder;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryViewHolder> {
    private final Context mContext;
    private final List<GoodsFilterData.FilterValue> mFilterValues;
    /**
     * A separate set filled by copying, so toggling never changes the set the caller passed in;
     * membership relies on `FilterValue` equality and hashing.
     */
    private final Set<GoodsFilterData.FilterValue> mSelectedValues = new HashSet<>();

    public FilterCategoryAdapter(Context context, List<GoodsFilterData.FilterValue> filterValues,
                                 Set<GoodsFilterData.FilterValue> selectedValues) {
        this.mContext = context;
        this.mFilterValues = filterValues;
        // The copy is skipped when `Utils.isArrayEmpty` reports the given selection empty, leaving
        // the set empty.
        if (!Utils.isArrayEmpty(selectedValues)) {
            this.mSelectedValues.addAll(selectedValues);
        }
    }

    @Override
    public FilterCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_filter_category, parent, false);
        return new FilterCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterCategoryViewHolder holder, int position) {
        GoodsFilterData.FilterValue filterValue = mFilterValues.get(position);
        holder.tvCategory.setText(filterValue.getFilterValueName());
        holder.ivSelect.setSelected(mSelectedValues.contains(filterValue));

        // The toggle updates the set and the clicked view directly, so no rebind is needed to show
        // the change.
        holder.ivSelect.setOnClickListener(v -> {
            if (mSelectedValues.contains(filterValue)) {
                mSelectedValues.remove(filterValue);
            } else {
                mSelectedValues.add(filterValue);
            }
            v.setSelected(mSelectedValues.contains(filterValue));
        });
    }

    /**
     * Returns the live set, so a caller keeping it sees later toggles.
     */
    public Set<GoodsFilterData.FilterValue> getSelectedValues() {
        return mSelectedValues;
    }

    @Override
    public int getItemCount() {
        // Reports no rows when `Utils.isArrayEmpty` reports the list empty.
        return Utils.isArrayEmpty(mFilterValues) ? 0 : mFilterValues.size();
    }
}
