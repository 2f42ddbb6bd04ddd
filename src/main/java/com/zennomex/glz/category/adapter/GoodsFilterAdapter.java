/*
 * Drives a grid list of goods filter rows built from one list of FilterValue entries, where each
 * entry's type picks the row kind: group titles, category titles, selectable value chips, an
 * address row or a min/max price row. Shared state ties the rows together. Chip selection is a set
 * of adapter positions, each group's expand state sits in a map keyed by the group's code, and the
 * price row's position is saved at bind time so clearing and collecting can reach it. Chip taps,
 * price edits, and address or category clicks are all reported through one item click listener as
 * a row position, and callers read the chosen filters back with getSelectedFilterValues.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.keyboard.KeyboardVisibilityObserver;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData.FilterValue;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<FilterValue> filterValues;
    private OnItemClickListener onItemClickListener;
    /**
     * Positions of selected chips in tap order. LinkedHashSet keeps that order for
     * getSelectedFilterValues and ignores repeats.
     */
    private final Set<Integer> selectedPosition = new LinkedHashSet<>();
    /**
     * Position of the price row, taken at its last bind. It stays 0 until a price row has been
     * bound, and clearing and collecting read the entry at this position.
     */
    private int pricePosition;
    /**
     * 每个Value是否展开显示全部
     */
    private final Map<String, Boolean> valueExpandMap = new HashMap<>();
    /**
     * 被隐藏的子项位置，切换展开/收起时用于刷新
     */
    private final List<Integer> maskPositions = new ArrayList<>();
    /**
     * Layout size of the first inflated chip, used to give chips back their size after they were
     * collapsed to zero.
     */
    private ViewGroup.LayoutParams commonDefaultParams;
    /**
     * 是否默认全部展开
     */
    private boolean defaultExpanded = false;
    private String currentParentCode;
    /**
     * While a group is collapsed, chips whose index within the group is at or above this value are
     * hidden, so indices 0 to 5 stay visible. Titles show the arrow only for groups with more
     * children than this.
     */
    private final int MASK_MIN_POSITION = 6;
    /**
     * One-shot flag set by clearPriceFilter and consumed by the next bind of the price row.
     */
    private boolean isClearPrice = false;

    @Override
    public int getItemViewType(int position) {
        // The entry's own type code serves as the view type, so onCreateViewHolder must recognise
        // the same constants.
        return filterValues.get(position).getType();
    }

    public GoodsFilterAdapter(Context context, List<FilterValue> filterValues) {
        mContext = context;
        this.filterValues = filterValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types are compared through the FilterValue constants, and any type that matches none of
        // them gets the price layout.
        if (FilterValue.TYPE_TITLE.equals(viewType)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_title, parent, false);
            holder = new GoodsFilterTitleViewHolder(itemView);
        } else if (FilterValue.TYPE_VALUE_COMMON.equals(viewType)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_value_common, parent, false);
            // Captured once, from the first chip inflated, and reused by maskOrVisibleHolder for
            // every chip.
            if (commonDefaultParams == null) {
                commonDefaultParams = itemView.getLayoutParams();
            }
            holder = new GoodsFilterValueCommonViewHolder(itemView);
        } else if (FilterValue.TYPE_ADDRESS.equals(viewType)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_address, parent, false);
            holder = new GoodsFilterAddressViewHolder(itemView);
        } else if (FilterValue.TYPE_TITLE_CATEGORY.equals(viewType)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_title_category, parent, false);
            holder = new GoodsFilterTitleCategoryViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_goods_filter_value_price, parent, false);
            holder = new GoodsFilterValuePriceViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterValue filterValue = filterValues.get(position);
        holder.itemView.setTag(position);
        // Dispatch goes by holder class, which onCreateViewHolder chose from the view type, so
        // each row is bound by the method that matches its layout.
        if (holder instanceof GoodsFilterTitleViewHolder) {
            onBindTitleViewHolder((GoodsFilterTitleViewHolder) holder, filterValue, position);
        } else if (holder instanceof GoodsFilterValueCommonViewHolder) {
            onBindCommonViewHolder((GoodsFilterValueCommonViewHolder) holder, filterValue, position);
        } else if (holder instanceof GoodsFilterAddressViewHolder) {
            onBindAddressViewHolder((GoodsFilterAddressViewHolder) holder, filterValue, position);
        } else if (holder instanceof GoodsFilterTitleCategoryViewHolder) {
            onBindTitleCategoryViewHolder((GoodsFilterTitleCategoryViewHolder) holder, filterValue, position);
        } else {
            onBindPriceViewHolder((GoodsFilterValuePriceViewHolder) holder, filterValue, position);
        }
    }

    private void onBindTitleViewHolder(GoodsFilterTitleViewHolder holder, FilterValue filterValue, int position) {
        // Shared field that holds the code of the last title bound.
        currentParentCode = filterValue.getFilterValueCode();
        holder.tvTitle.setText(filterValue.getFilterValueName());
        holder.ivExpand.setVisibility("unitPrice".equals(currentParentCode) ? View.GONE : View.VISIBLE);
        // This call decides the final arrow visibility from the child count: a group with 7
        // children shows the arrow, and one with 6 does not.
        holder.ivExpand.setVisibility(filterValue.getChildCount() > MASK_MIN_POSITION ? View.VISIBLE : View.GONE);
        Boolean titleExpanded = valueExpandMap.get(currentParentCode);
        // When the map has no entry, the group follows defaultExpanded. An up arrow means
        // expanded.
        holder.ivExpand.setImageResource((titleExpanded == null ? defaultExpanded : titleExpanded) ?
                R.mipmap.icon_glz_arrow_up_black : R.mipmap.icon_glz_arrow_down_black);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rltContainer.getLayoutParams();
        // A title placed directly below another title or a category title gets no top margin, and
        // any other title gets the dp_8 spacing. This reads the entry at position - 1, so a title
        // is expected to have an entry before it.
        layoutParams.topMargin = FilterValue.TYPE_TITLE.equals(filterValues.get(position - 1).getType()) || FilterValue.TYPE_TITLE_CATEGORY.equals(filterValues.get(position - 1).getType()) ? 0 : Utils.getDimen(R.dimen.dp_8);
        holder.rltContainer.setLayoutParams(layoutParams);

        // Tapping the arrow flips this group's entry and refreshes its hidden chips, which then
        // rebind under the new state.
        holder.ivExpand.setOnClickListener(v -> {
            String key = filterValues.get(position).getFilterValueCode();
            // The first tap stores the opposite of the default, and later taps invert the stored
            // value, because FALSE.equals(v) is true exactly when v is false. Example with
            // defaultExpanded false: with no entry, a tap stores true, and the next tap stores
            // false.
            if (valueExpandMap.get(key) == null) {
                valueExpandMap.put(key, !defaultExpanded);
            } else {
                valueExpandMap.put(key, Boolean.FALSE.equals(valueExpandMap.get(key)));
            }

            // Both branches show the up arrow when the stored value is true and the down arrow
            // when it is false.
            if (defaultExpanded) {
                holder.ivExpand.setImageResource(Boolean.FALSE.equals(valueExpandMap.get(key)) ? R.mipmap.icon_glz_arrow_down_black : R.mipmap.icon_glz_arrow_up_black);
            } else {
                holder.ivExpand.setImageResource(Boolean.TRUE.equals(valueExpandMap.get(key)) ? R.mipmap.icon_glz_arrow_up_black : R.mipmap.icon_glz_arrow_down_black);
            }

            // Refreshes the positions recorded in maskPositions whose parent code matches this
            // group.
            for (int maskPosition : maskPositions) {
                if (key.equals(filterValues.get(maskPosition).getParentFilterCode())) {
                    notifyItemChanged(maskPosition);
                }
            }
        });
    }

    private void onBindTitleCategoryViewHolder(GoodsFilterTitleCategoryViewHolder holder, FilterValue filterValue, int position) {
        holder.tvTitle.setText(filterValue.getFilterValueName());
        // Reads the adapter position at click time, not the bound one, so the index reported is
        // the row's current one.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    private void onBindCommonViewHolder(GoodsFilterValueCommonViewHolder holder, FilterValue filterValue, int position) {
        String parentCode = filterValue.getParentFilterCode();
        // A chip can be hidden only when nothing is expanded by default and the user has not
        // expanded its group, meaning the group has no entry or an entry other than true.
        if (!defaultExpanded && (valueExpandMap.get(parentCode) == null || !Boolean.TRUE.equals(valueExpandMap.get(parentCode)))) {
            if (filterValue.getCommonIndex() >= MASK_MIN_POSITION) {
                // Records the position so the group's arrow can refresh this chip later.
                maskPositions.add(position);
            }
            maskOrVisibleHolder(holder, filterValue.getCommonIndex() >= MASK_MIN_POSITION);
        } else {
            maskOrVisibleHolder(holder, false);
        }

        // Selection is drawn from selectedPosition on every bind, so a recycled chip shows the
        // selected state of its new position.
        holder.itemView.setSelected(selectedPosition.contains(position));
        if (!StringUtils.isEmpty(filterValue.getFilterValueName())) {
            String value = filterValue.getFilterValueName();
            //超过6个字时截取，最多保留5个字
            if (value.length() > 6) {
                holder.tvValue.setText(value.substring(0, 5).concat("..."));
            } else {
                holder.tvValue.setText(value);
            }
        }
        // Uses the adapter position at click time, which is the value selectedPosition stores.
        holder.rltContainer.setOnClickListener(v -> onValueClick(holder.getAdapterPosition()));

    }

    private void maskOrVisibleHolder(GoodsFilterValueCommonViewHolder holder, boolean mask) {
        // Starts from the captured chip size every time, so a chip hidden earlier gets its size
        // back when shown. This needs commonDefaultParams, which onCreateViewHolder sets for the
        // first chip.
        ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(commonDefaultParams.width, commonDefaultParams.height);
        if (mask) {
            // Zero width and height collapse the cell as well as hiding its content.
            newParams.width = 0;
            newParams.height = 0;
        }
        holder.itemView.setVisibility(mask ? View.GONE : View.VISIBLE);
        holder.itemView.setLayoutParams(newParams);
    }

    private void onBindAddressViewHolder(GoodsFilterAddressViewHolder holder, FilterValue filterValue, int position) {
        AddressInfo addressInfo = filterValue.getAddressInfo();
        if (null != addressInfo) {
            String address;
            // Without a detailed address, the region, city and district names are joined with no
            // separator.
            if (StringUtils.isEmpty(addressInfo.getDetailAddress())) {
                address = GlzUtils.formatString(addressInfo.getRegionName()).concat(GlzUtils.formatString(addressInfo.getCityName())).concat(GlzUtils.formatString(addressInfo.getDistrictName()));
            } else {
                address = addressInfo.getDetailAddress();
            }
            holder.tvAddress.setText(address);
        }

        if (onItemClickListener != null) {
            // The click handler is attached only if a listener is set at bind time, and it reports
            // the position passed to this bind.
            holder.rltAddress.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }

    private void onBindPriceViewHolder(GoodsFilterValuePriceViewHolder holder, FilterValue filterValue, int position) {
        holder.setFilterValue(filterValue);
        // Saved so clearPriceFilter and getSelectedFilterValues can find the price entry.
        pricePosition = holder.getAdapterPosition();
        // Empties the input fields once after clearPriceFilter, then resets the flag so later
        // binds keep what the user types. Emptying the fields fires the watchers, which write
        // empty strings into the entry again.
        if (isClearPrice) {
            holder.clearPrice(true);
            isClearPrice = false;
        }

        // A keyboard hide or an editor action on either price field reports the price row to the
        // item listener.
        holder.setOnKeyboardChangeListener(v -> onPriceChange(holder.getAdapterPosition()));
    }

    private void onPriceChange(int pricePosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(pricePosition);
        }
    }

    /**
     * Toggles the chip, so a second tap on the same position removes it. The chip is rebound to
     * show its new state before the listener is told of the change.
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
        return filterValues == null ? 0 : filterValues.size();
    }

    public ArrayList<FilterValue> getSelectedFilterValues() {
        ArrayList<FilterValue> filterValues = new ArrayList<>();
        // Chips come first in tap order, then the price entry if it holds a value.
        for (Integer position : selectedPosition) {
            filterValues.add(this.filterValues.get(position));
        }

        FilterValue filterValue = this.filterValues.get(pricePosition);
        // The price entry is added when at least one bound is non-empty, for example a minimum of
        // "10" with an empty maximum.
        if (!StringUtils.isEmpty(filterValue.getMinPrice()) || !StringUtils.isEmpty(filterValue.getMaxPrice())) {
            filterValues.add(this.filterValues.get(pricePosition));
        }
        return filterValues;
    }

    /**
     * 清除所有选择的过滤项
     */
    public void clearSelectedValue() {
        // Copies the positions before clearing the set so those chips can still be refreshed
        // afterwards.
        List<Integer> positions = new ArrayList<>(selectedPosition);
        selectedPosition.clear();
        currentParentCode = "";
        clearPriceFilter();
        for (Integer position : positions) {
            notifyItemChanged(position);
        }
    }

    /**
     * 清空价格过滤项
     */
    private void clearPriceFilter() {
        // Set before notifying so that rebinding the price row empties its input fields as well as
        // the entry's values.
        isClearPrice = true;
        FilterValue filterValue = filterValues.get(pricePosition);
        filterValue.setMinPrice("");
        filterValue.setMaxPrice("");
        notifyItemChanged(pricePosition);
    }

    /**
     * 单独清除某一个过滤项
     *
     * @param removeValue 待清除的过滤项
     */
    public void removeSelectedValue(FilterValue removeValue) {
        if (removeValue == null) {
            return;
        }
        // Matches by filter value code and removes only the first match. Breaking right after the
        // removal ends the loop over the changed set.
        for (Integer position : selectedPosition) {
            if (filterValues.get(position).getFilterValueCode().equals(removeValue.getFilterValueCode())) {
                selectedPosition.remove(position);
                notifyItemChanged(position);
                break;
            }
        }
    }

    public void setDefaultExpanded(boolean defaultExpanded) {
        this.defaultExpanded = defaultExpanded;
        // A full refresh is needed because every chip's hidden state and every title arrow depend
        // on this flag.
        notifyDataSetChanged();
    }

    public boolean isDefaultExpanded() {
        return defaultExpanded;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class GoodsFilterTitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final ImageView ivExpand;
        private final RelativeLayout rltContainer;

        public GoodsFilterTitleViewHolder(View itemView) {
            super(itemView);
            rltContainer = itemView.findViewById(R.id.rlt_container);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivExpand = itemView.findViewById(R.id.iv_expand);
        }
    }

    public static class GoodsFilterValueCommonViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rltContainer;
        private final TextView tvValue;
        private final TextView tvMore;

        public GoodsFilterValueCommonViewHolder(View itemView) {
            super(itemView);
            rltContainer = itemView.findViewById(R.id.rlt_container);
            tvValue = itemView.findViewById(R.id.tv_filter_value);
            tvMore = itemView.findViewById(R.id.tv_more);
        }

        /**
         * Shows either the more label or the value text, never both at once.
         */
        public void setIsMore(boolean more) {
            tvMore.setVisibility(more ? View.VISIBLE : View.GONE);
            tvValue.setVisibility(more ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Price row holder. Text edits go straight into the bound FilterValue, and ending an edit
     * reports the field that was being edited.
     */
    public static class GoodsFilterValuePriceViewHolder extends RecyclerView.ViewHolder implements KeyboardVisibilityObserver.OnKeyboardChangeListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {
        @BindView(R2.id.et_min_price)
        EditText etMinPrice;
        @BindView(R2.id.et_max_price)
        EditText etMaxPrice;
        private FilterValue filterValue;
        private TextView currentTvPrice;
        private OnKeyboardListener listener;

        public GoodsFilterValuePriceViewHolder(View itemView) {
            super(itemView);
            // Binding fills the two price fields and hooks up their text watchers, and initView
            // needs those fields to be set first.
            ButterKnife.bind(this, itemView);
            initView();
        }

        private void initView() {
            etMinPrice.setOnEditorActionListener(this);
            etMinPrice.setOnFocusChangeListener(this);
            etMaxPrice.setOnEditorActionListener(this);
            etMaxPrice.setOnFocusChangeListener(this);
            // Registers this holder with the shared keyboard observer so that a keyboard hide
            // calls onKeyboardHide.
            KeyboardVisibilityObserver.getInstance().setOnKeyboardChangeListener(this);
        }
        @OnTextChanged(value = R2.id.et_min_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onMinPriceChanged(Editable editable) {
            // Writes through to the entry set by setFilterValue, which onBindPriceViewHolder calls
            // before the user can make any edit.
            filterValue.setMinPrice(editable.toString());
        }

        @OnTextChanged(value = R2.id.et_max_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onMaxPriceChanged(Editable editable) {
            filterValue.setMaxPrice(editable.toString());
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Send, done, or an Enter key press ends the edit. Only the key-down event counts, so
            // one press is handled once.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                currentTvPrice = v;
                onKeyboardHide();
            }
            // Returning false leaves the keyboard's default handling of the action in place.
            return false;
        }

        @Override
        public void onKeyboardHide() {
            // Does nothing until a field has been focused or acted on, since currentTvPrice stays
            // null until then.
            if (listener != null && currentTvPrice != null) {
                currentTvPrice.clearFocus();
                listener.onKeyboardHide(currentTvPrice);
            }
        }

        public void setOnKeyboardChangeListener(OnKeyboardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Only gaining focus is recorded. Losing focus keeps the last field, so a later
                // keyboard hide still knows which one was edited.
                currentTvPrice = (TextView) v;
            }
        }

        public void clearPrice(boolean flag) {
            // Clears only when the flag is true, and the adapter passes true after a clear
            // request.
            if (flag) {
                etMinPrice.setText("");
                etMaxPrice.setText("");
            }
        }

        public void setFilterValue(FilterValue filterValue) {
            this.filterValue = filterValue;
        }

        public interface OnKeyboardListener {
            void onKeyboardHide(TextView tvPrice);
        }
    }

    public static class GoodsFilterAddressViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvModify;
        private final TextView tvAddress;
        private final RelativeLayout rltAddress;

        public GoodsFilterAddressViewHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvModify = itemView.findViewById(R.id.tv_modify);
            rltAddress = itemView.findViewById(R.id.rlt_address);
        }
    }

    public static class GoodsFilterTitleCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public GoodsFilterTitleCategoryViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    public static class FilterCommonDecoration extends RecyclerView.ItemDecoration {

        private final int divider;

        public FilterCommonDecoration(int divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The cast needs GridLayoutManager layout params, so this decoration is meant for a
            // grid layout.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof GoodsFilterValueCommonViewHolder) {
                // Outer columns get the full divider on their outer edge and half on the inner
                // edge, so the gap between two chips adds up to one divider. Example with divider
                // 20: left/right insets are 20/10, 10/10 and 10/20 across the three columns.
                int spanIndex = layoutParams.getSpanIndex() % 3;
                if (spanIndex == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else if (spanIndex == 1) {
                    outRect.left = divider / 2;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            } else if (holder instanceof GoodsFilterTitleViewHolder) {
                // Titles get only a left inset, while address, price and category rows get full
                // insets on both sides.
                outRect.left = divider;
            } else {
                outRect.left = divider;
                outRect.right = divider;
            }
        }
    }
}
