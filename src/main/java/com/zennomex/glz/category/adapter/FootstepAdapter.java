/*
 * Shows a list that mixes date header rows with goods rows, and lets the user pick goods rows for
 * bulk deletion in a manage mode. Binding reads the shared manage flag and the set of selected
 * positions. Row taps, the select button, allSelect and selectedClear change that set and report
 * it through OnSelectedChangeListener. removeAllSelectedItem deletes the selected goods, drops
 * date headers left with no goods under them, and ends by clearing the selection, which refreshes
 * the whole list.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.Footstep;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonLongClickView;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FootstepAdapter extends NoMoreAdapter<Footstep> {
    /**
     * Manage mode shows the select column and the left blank view on date rows, hides add-to-cart,
     * and makes row taps toggle selection instead of opening the item.
     */
    private boolean isManage = false;
    /**
     * Adapter positions of the selected goods rows, read when binding and changed by the goods
     * holder; they refer to the current list, so removal clears them.
     */
    private final Set<Integer> selectedPosition = new HashSet<>();

    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    public FootstepAdapter(Context context, List<Footstep> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType2(int position) {
        return getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Any view type other than the date type gets a goods row.
        if (Footstep.TYPE_DATE.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_footstep_date, parent, false);
            return new FootStepDateViewHolder(view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_footstep_goods, parent, false);
            return new FootStepGoodsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        Footstep item = getDataList().get(position);
        if (Footstep.TYPE_DATE.equals(item.getType())) {
            onBindDateViewHolder((FootStepDateViewHolder) holder, item, position);
        } else {
            onBindGoodsViewHolder((FootStepGoodsViewHolder) holder, item, position);
        }
    }

    private void onBindDateViewHolder(FootStepDateViewHolder holder, Footstep item, int position) {
        holder.vBlankLeft.setVisibility(isManage ? View.VISIBLE : View.GONE);
        holder.tvDate.setText(item.getCreationTime());

    }

    /**
     * A goods row is unavailable when its shelf status is "OFF" or its stock flag is 0. Such rows
     * get a half-transparent image, a grey title, hidden price and add-to-cart, and the status
     * label, whose text prefers off-shelf when both conditions hold.
     */
    private void onBindGoodsViewHolder(FootStepGoodsViewHolder holder, Footstep item, int position) {
        holder.rltSelect.setVisibility(isManage ? View.VISIBLE : View.GONE);

        holder.itemView.setSelected(selectedPosition.contains(position));
        //下架
        boolean isOffShelf = "OFF".equals(item.getPlatformSkuShelfStatusCode());
        //无货
        boolean isNoStock = item.getStockFlag() == 0;

        // Images the helper flags are centred with 18px padding; others stretch to fill, with
        // padding reset because the holder may be recycled.
        if (GlzUtils.isSafeZonePic(item.getPlatformSkuImageUrl())) {
            holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivIcon.setPadding(18, 18, 18, 18);
        } else {
            holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivIcon.setPadding(0, 0, 0, 0);
        }
        GlzUtils.loadImageContainGif(holder.ivIcon, GlzUtils.formatUrl(item.getPlatformSkuImageUrl()));
        holder.ivIcon.setAlpha((isOffShelf || isNoStock) ? 0.5f : 1);

        holder.tvTitle.setText(item.getPlatformSkuName());
        holder.tvTitle.setTextColor((isOffShelf || isNoStock) ? Utils.getColor(R.color.glz_grey9) : Utils.getColor(R.color.glz_black1));

        holder.tvUnitPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(Double.valueOf(item.getUnitPrice()))));
        holder.tvUnitPrice.setVisibility((isOffShelf || isNoStock) ? View.INVISIBLE : View.VISIBLE);
        // Add-to-cart is INVISIBLE rather than GONE, keeping the row layout fixed, whenever the
        // row is in manage mode or unavailable.
        holder.tvAddCart.setVisibility(isManage ? View.INVISIBLE : (isOffShelf || isNoStock) ? View.INVISIBLE : View.VISIBLE);
        holder.tvOffShelfNoStock.setVisibility((isOffShelf || isNoStock) ? View.VISIBLE : View.GONE);
        if (isOffShelf) {
            holder.tvOffShelfNoStock.setText(Utils.getString(R.string.glz_off_shelf));
        } else if (isNoStock) {
            holder.tvOffShelfNoStock.setText(Utils.getString(R.string.glz_no_stock));
        }

        //选择按钮点击
        holder.rltSelect.setOnClickListener(v -> holder.setSelect(holder.getAdapterPosition(), true));
        // Click handlers read getAdapterPosition at click time, not the bound position, so they
        // follow the row after inserts or removals. They are attached only if the operate listener
        // was set before binding, while the select button above is always wired.
        if (onItemOperateClickListener != null) {
            holder.rlContainer.setOnClickListener(v -> {
                if (isManage) {
                    holder.setSelect(holder.getAdapterPosition(), true);
                    return;
                }
                onItemOperateClickListener.onItemClick(holder.getAdapterPosition());
            });
            holder.tvAddCart.setOnClickListener(v -> onItemOperateClickListener.onAddCartClick(holder.getAdapterPosition()));
            holder.longClickView.setOnNegativeClickListener(view -> onItemOperateClickListener.onDeleteClick(holder.getAdapterPosition()));
        }
        // In manage mode the long-press delete view is set to GONE for this position, so delete is
        // hidden while selecting.
        if (isManage) {
            holder.longClickView.setVisibility(View.GONE, holder.getAdapterPosition());
        }
        // Returning true consumes the long press in both modes, but the delete view toggles only
        // outside manage mode.
        holder.rlContainer.setOnLongClickListener(v -> {
            //不是管理状态，长按才显示删除
            if (!isManage) {
                holder.longClickView.setReverseVisibility(holder.getAdapterPosition());
            }
            return true;
        });

    }

    /**
     * Switching mode always wipes the selection, which also refreshes every row and reports the
     * empty set.
     */
    public void notifyDataSetChanged(boolean isManage) {
        this.isManage = isManage;
        selectedClear();
    }

    /**
     * Returns the live set, so a caller that changes it alters the adapter's selection without any
     * refresh.
     */
    public Set<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Adds the position without refreshing rows or notifying the listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition.add(position);
    }

    public void selectedClear() {
        selectedPosition.clear();
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(selectedPosition);
        }
    }

    /**
     * Only goods rows are added; for example, [date, goods, goods] gives {1, 2}.
     */
    public void allSelect() {
        selectedPosition.clear();
        //所有都被选中
        for (int i = 0; i < getDataList().size(); i++) {
            if (Footstep.TYPE_GOODS.equals(getDataList().get(i).getType())) {
                selectedPosition.add(i);
            }
        }
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(selectedPosition);
        }
    }

    public void removeAllSelectedItem() {
        List<Footstep> selectedList = new ArrayList<>();
        // Items are collected before any removal, because removing by index shifts later rows:
        // with {1, 3} selected, deleting index 1 first would make index 3 point at the old fourth
        // row.
        for (int position : selectedPosition) {
            selectedList.add(getDataList().get(position));
        }

        for (Footstep item : selectedList) {
            getDataList().remove(item);
        }

        //移除没有子项的日期
        Iterator<Footstep> iterator = getDataList().iterator();
        // A date header is dropped when it is last or directly followed by another header. For
        // example, deleting G1 from [D1, G1, D2, G2] leaves [D1, D2, G2]; D1 is followed by D2 and
        // goes, while D2 keeps G2, giving [D2, G2].
        while (iterator.hasNext()) {
            Footstep item = iterator.next();
            int nextIndex = getDataList().indexOf(item) + 1;
            //当是最后一个 或 下一个还是日期
            if (Footstep.TYPE_DATE.equals(item.getType()) && (!iterator.hasNext() ||
                    (iterator.hasNext() && nextIndex < getDataList().size() &&
                            Footstep.TYPE_DATE.equals(getDataList().get(nextIndex).getType())))) {
                iterator.remove();
            }
        }
        // The old positions no longer match the shrunk list, so the set is cleared, which also
        // refreshes rows and notifies the listener.
        selectedClear();
    }

    public static class FootStepDateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_blank_left)
        View vBlankLeft;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public FootStepDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static, so it can reach the adapter's selection set and selection listener.
     */
    public class FootStepGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlt_container)
        RelativeLayout rlContainer;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.tv_add_cart)
        TextView tvAddCart;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_off_shelf_no_stock)
        TextView tvOffShelfNoStock;
        @BindView(R.id.long_click_view)
        CommonLongClickView longClickView;
        @BindView(R.id.rlt_select)
        RelativeLayout rltSelect;

        public FootStepGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Toggles using the row view's current selected state, not the set, then sets the view
         * from the set so both agree; the listener is told only when needNotify is true.
         */
        public void setSelect(Integer position, boolean needNotify) {
            if (itemView.isSelected()) {
                selectedPosition.remove(position);
            } else {
                selectedPosition.add(position);
            }
            itemView.setSelected(selectedPosition.contains(position));

            if (needNotify && onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange(selectedPosition);
            }

        }
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Set<Integer> selectedPosition);
    }

    private OnSelectedChangeListener onSelectedChangeListener;

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * Adds add-to-cart and delete callbacks to the inherited item click, all taking the adapter
     * position.
     */
    public interface OnItemOperateClickListener extends OnItemClickListener {
        void onAddCartClick(int position);

        void onDeleteClick(int position);
    }

    private OnItemOperateClickListener onItemOperateClickListener;

    public void setOnItemOperateClickListener(OnItemOperateClickListener onItemOperateClickListener) {
        this.onItemOperateClickListener = onItemOperateClickListener;
    }


}
