/*
 * Shows a mixed list of favourites in a RecyclerView, each row being either a followed shop or a
 * followed product, with the layout chosen by each item's favour type. A manage mode shows a
 * select area on each row. Taps in manage mode toggle the row's adapter position in a set shared
 * by both holder types, and the set is reported to `OnSelectedChangeListener`. Outside manage
 * mode, a tap reports `onItemClick`, a long press toggles the row's `CommonLongClickView` (whose
 * negative button reports cancel-favour), and a product's add-cart button reports
 * `onAddCartClick`. Switching mode, selecting all and removing the selected items each reset or
 * refill the set and redraw the whole list.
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

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.FavorInfo;
import com.zennomex.glz.category.bean.FavorProduct;
import com.zennomex.glz.category.bean.FavorShop;
import com.zennomex.glzbaselibrary.bean.SkuSalesAttrValue;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonLongClickView;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavorAdapter extends NoMoreAdapter<FavorInfo> {
    /**
     * While true, each row shows its select area, taps toggle selection and long presses do
     * nothing; it changes only through `notifyDataSetChanged(boolean)`.
     */
    private boolean isManage = false;
    /**
     * Stores adapter positions, not items, so its entries only stay valid while the list is
     * unchanged; both mode switching and removal clear it.
     */
    private final Set<Integer> selectedPosition = new HashSet<>();
    private OnSelectedChangeListener onSelectedChangeListener;
    private OnItemOperateClickListener onItemOperateClickListener;

    public interface OnSelectedChangeListener {
        /**
         * Receives the adapter's own live set, not a snapshot.
         */
        void onSelectedChange(Set<Integer> selectedPosition);
    }

    public interface OnItemOperateClickListener extends OnItemClickListener {
        void onAddCartClick(int position);
        void onCancelFavorClick(int position);
    }

    public FavorAdapter(Context context, List<FavorInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType2(int position) {
        // The view type is the item's favour type, which `onCreateViewHolder2` compares against
        // the shop constant.
        return getDataList().get(position).getFavorType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Every view type other than the shop type gets the product layout.
        if (GlzConstants.FavorType.TYPE_SHOP.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_favor_shop,
                    parent, false);
            return new FavorShopViewHolder(view);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_favor_product,
                parent, false);
        return new FavorProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        FavorInfo favorInfo = getDataList().get(position);
        // Dispatches on the holder's class, which matches the item's type because the holder was
        // created from that item's view type.
        if (holder instanceof FavorShopViewHolder) {
            // 关注的商铺
            onBindFavorShopViewHolder((FavorShopViewHolder) holder, favorInfo.getFavorShop(), position);
        } else {
            // 关注的商品
            onBindFavorProductViewHolder((FavorProductViewHolder) holder, favorInfo.getFavorProduct(), position);
        }
    }

    private void onBindFavorShopViewHolder(FavorShopViewHolder holder, FavorShop favorShop, int position) {
        // Visibility and selection are set on every bind because recycled holders keep the state
        // of the row they last showed.
        holder.rltSelect.setVisibility(isManage ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selectedPosition.contains(position));

        // Safe-zone pictures are centred with a fixed 15px inset. Other pictures get back the
        // scale type and padding captured from the layout in the holder's constructor, undoing any
        // earlier safe-zone bind on this recycled holder.
        if (GlzUtils.isSafeZonePic(favorShop.getShopMediaUrl())) {
            holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivIcon.setPadding(15, 15, 15, 15);
        } else {
            holder.ivIcon.setScaleType(holder.iconScaleType);
            holder.ivIcon.setPadding(holder.iconPadding[0], holder.iconPadding[1],
                    holder.iconPadding[2], holder.iconPadding[3]);
        }
        GlzUtils.loadImageContainGif(holder.ivIcon, GlzUtils.formatUrl(favorShop.getShopMediaUrl()));
        holder.tvShopName.setText(favorShop.getOnlineShopName());
        // The self-sales badge shows only when the flag is exactly "1"; any other value hides it.
        holder.ivSelfSales.setVisibility("1".equals(favorShop.getSelfSalesFlag())
                ? View.VISIBLE : View.GONE);

        String followCount = GlzUtils.formatString(favorShop.getFollowCount());
        // A formatted count containing "W" uses the W string with the "W" stripped from the raw
        // count, e.g. "1.2W" becomes "1.2". Otherwise the raw count goes into the plain string,
        // e.g. "35".
        if (followCount.contains("W")) {
            holder.tvFavorNum.setText(String.format(Utils.getString(R.string.glz_category_w_follow_count),
                    favorShop.getFollowCount().replace("W", "")));
        } else {
            holder.tvFavorNum.setText(String.format(Utils.getString(R.string.glz_category_follow_count),
                    favorShop.getFollowCount()));
        }

        // An active flag of "0" marks a closed shop, which gets the closed icon, the mask and grey
        // text. Both branches set all four views so a recycled holder cannot keep the closed look.
        if ("0".equals(favorShop.getActiveFlag())) {
            holder.ivClosedShop.setVisibility(View.VISIBLE);
            holder.viewMasked.setVisibility(View.VISIBLE);
            holder.tvShopName.setTextColor(Utils.getColor(R.color.glz_grey9));
            holder.tvFavorNum.setTextColor(Utils.getColor(R.color.glz_grey9));
        } else {
            holder.ivClosedShop.setVisibility(View.GONE);
            holder.viewMasked.setVisibility(View.GONE);
            holder.tvShopName.setTextColor(Utils.getColor(R.color.glz_black1));
            holder.tvFavorNum.setTextColor(Utils.getColor(R.color.glz_black4));
        }

        // The position is read at click time with `getAdapterPosition`, not taken from the
        // bind-time `position`, so the row's current index is used even if items moved since
        // binding.
        holder.rltSelect.setOnClickListener(v -> holder.setSelect(holder.getAdapterPosition(), true));

        // Entering manage mode hides any long-click view left open on this row.
        if (isManage) {
            holder.longClickView.setVisibility(View.GONE, holder.getAdapterPosition());
        }
        // The long press is always consumed by returning true, so it never also fires the click
        // listener, even in manage mode where it does nothing.
        holder.rlContent.setOnLongClickListener(v -> {
            if (!isManage) {
                holder.longClickView.setReverseVisibility(holder.getAdapterPosition());
            }
            return true;
        });

        // These listeners are attached only when a listener was already set when the row bound.
        // Selecting by tapping the row body in manage mode, not just the select area, also depends
        // on this.
        if (onItemOperateClickListener != null) {
            holder.rlContent.setOnClickListener(v -> {
                if (isManage) {
                    holder.setSelect(holder.getAdapterPosition(), true);
                } else {
                    onItemOperateClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            holder.longClickView.setOnNegativeClickListener(v ->
                    onItemOperateClickListener.onCancelFavorClick(holder.getAdapterPosition()));
        }
    }

    private void onBindFavorProductViewHolder(FavorProductViewHolder holder, FavorProduct favorProduct, int position) {
        holder.rltSelect.setVisibility(isManage ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selectedPosition.contains(position));

        // 下架或无库存
        boolean isOffShelf = "OFF".equals(favorProduct.getShelfStatusCode());
        // `isNoStock` is true when the stock flag is false; `isNoStock` and `isOffShelf` together
        // decide every dimmed or hidden view below.
        boolean isNoStock = !favorProduct.getStockFlag();

        // Unlike the shop row, the product row resets to fixed values: an 18px inset with
        // FIT_CENTER for safe-zone pictures, and no padding with FIT_XY otherwise.
        if (GlzUtils.isSafeZonePic(favorProduct.getMediaUrl())) {
            holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivIcon.setPadding(18, 18, 18, 18);
        } else {
            holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivIcon.setPadding(0, 0, 0, 0);
        }
        GlzUtils.loadImageContainGif(holder.ivIcon, GlzUtils.formatUrl(favorProduct.getMediaUrl()));
        // Unavailable products are drawn at half opacity; available ones are reset to full opacity
        // because the holder is recycled.
        holder.ivIcon.setAlpha(isOffShelf || isNoStock ? 0.5f : 1f);

        holder.tvTitle.setText(favorProduct.getPlatformSkuName());
        holder.tvTitle.setTextColor(isOffShelf || isNoStock ?
                Utils.getColor(R.color.glz_grey9) : Utils.getColor(R.color.glz_black1));

        Double unitPrice = Double.valueOf(favorProduct.getUnitPrice());
        holder.tvUnitPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(unitPrice)));
        // INVISIBLE keeps the price's layout space, so the row keeps its height when the price is
        // hidden.
        holder.tvUnitPrice.setVisibility(isOffShelf || isNoStock ? View.INVISIBLE : View.VISIBLE);

        holder.tvSpecs.setText(SkuSalesAttrValue.convertSpecs(favorProduct.getSkuSalesAttrValueList()));
        holder.tvSpecs.setTextColor(isOffShelf || isNoStock ?
                Utils.getColor(R.color.glz_grey9) : Utils.getColor(R.color.glz_black4));

        // Add-cart is hidden in manage mode as well as for unavailable products, again without
        // giving up its space.
        holder.tvAddCart.setVisibility(isManage || isOffShelf || isNoStock ? View.INVISIBLE : View.VISIBLE);
        holder.tvOffShelfNoStock.setVisibility(isOffShelf || isNoStock ? View.VISIBLE : View.GONE);
        // When a product is both off shelf and out of stock, the off-shelf text wins.
        if (isOffShelf) {
            holder.tvOffShelfNoStock.setText(Utils.getString(R.string.glz_off_shelf));
        } else if (isNoStock) {
            holder.tvOffShelfNoStock.setText(Utils.getString(R.string.glz_no_stock));
        }

        holder.rltSelect.setOnClickListener(v -> holder.setSelect(holder.getAdapterPosition(), true));

        if (isManage) {
            holder.longClickView.setVisibility(View.GONE, holder.getAdapterPosition());
        }
        holder.rlContainer.setOnLongClickListener(v -> {
            if (!isManage) {
                holder.longClickView.setReverseVisibility(holder.getAdapterPosition());
            }
            return true;
        });

        if (null != onItemOperateClickListener) {
            holder.rlContainer.setOnClickListener(v -> {
                if (isManage) {
                    holder.setSelect(holder.getAdapterPosition(), true);
                } else {
                    onItemOperateClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            // The add-cart button exists only on product rows, so `onAddCartClick` is reported
            // from this holder type alone.
            holder.tvAddCart.setOnClickListener(v ->
                    onItemOperateClickListener.onAddCartClick(holder.getAdapterPosition()));
            holder.longClickView.setOnNegativeClickListener(v ->
                    onItemOperateClickListener.onCancelFavorClick(holder.getAdapterPosition()));
        }
    }

    /**
     * Switches mode. The redraw happens in `selectedClear` through the no-argument
     * `notifyDataSetChanged`, so every row rebinds with the new mode and an empty selection.
     */
    public void notifyDataSetChanged(boolean isManage) {
        this.isManage = isManage;
        selectedClear();
    }

    /**
     * Returns the live set, so changes the caller makes also change what rows show as selected on
     * the next bind.
     */
    public Set<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Adds one position without redrawing or notifying the listener, so the row shows it only
     * after its next bind.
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
     * Fills the set with 0 to size-1; e.g. three items give {0, 1, 2}.
     */
    public void allSelect() {
        selectedPosition.clear();
        for (int i = 0; i < getDataList().size(); i++) {
            selectedPosition.add(i);
        }
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(selectedPosition);
        }
    }

    /**
     * The items are collected before anything is removed, because removing by index would shift
     * later indices. For example, with {0, 2} selected, removing index 0 first would make index 2
     * point at the old fourth item. After removal, `selectedClear` redraws and reports the
     * now-empty set.
     */
    public void removeAllSelectedItem() {
        List<FavorInfo> temp = new ArrayList<>();
        for (int position : selectedPosition) {
            temp.add(getDataList().get(position));
        }
        for (FavorInfo favorInfo : temp) {
            getDataList().remove(favorInfo);
        }
        selectedClear();
    }

    /**
     * An inner class, not static, so it shares the adapter's selection set and listener with the
     * product holder.
     */
    public class FavorShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_icon)           ImageView ivIcon;
        @BindView(R2.id.iv_select)         ImageView ivSelect;
        @BindView(R2.id.iv_self_sales)     ImageView ivSelfSales;
        @BindView(R2.id.rlt_select)        RelativeLayout rltSelect;
        @BindView(R2.id.rl_content)        RelativeLayout rlContent;
        @BindView(R2.id.tv_favor_num)      TextView tvFavorNum;
        @BindView(R2.id.iv_closed_shop)    ImageView ivClosedShop;
        @BindView(R2.id.tv_shop_name)      TextView tvShopName;
        @BindView(R2.id.view_masked)       View viewMasked;
        @BindView(R2.id.long_click_view)   CommonLongClickView longClickView;
        /**
         * The scale type and padding from the inflated layout are kept here so a non-safe-zone
         * bind can restore them.
         */
        final ImageView.ScaleType iconScaleType;
        final int[] iconPadding;

        public FavorShopViewHolder(View itemView) {
            super(itemView);
            // Binding must come before reading `ivIcon` below; otherwise the field is still null.
            ButterKnife.bind(this, itemView);
            iconScaleType = ivIcon.getScaleType();
            iconPadding = new int[]{ivIcon.getPaddingLeft(), ivIcon.getPaddingTop(),
                    ivIcon.getPaddingRight(), ivIcon.getPaddingBottom()};
        }

        /**
         * Toggles according to the row view's current selected state, then sets that state from
         * set membership so the two agree. Passing false for `isNotify` updates the set and the
         * view without telling the listener.
         */
        public void setSelect(Integer position, boolean isNotify) {
            if (itemView.isSelected()) {
                selectedPosition.remove(position);
            } else {
                selectedPosition.add(position);
            }
            itemView.setSelected(selectedPosition.contains(position));
            if (isNotify && onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange(selectedPosition);
            }
        }
    }

    /**
     * Shares the same selection set and listener as `FavorShopViewHolder`, so both kinds of row
     * toggle one set of positions.
     */
    public class FavorProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_icon)           ImageView ivIcon;
        @BindView(R2.id.iv_select)         ImageView ivSelect;
        @BindView(R2.id.rlt_select)        RelativeLayout rltSelect;
        @BindView(R2.id.rlt_container)     RelativeLayout rlContainer;
        @BindView(R2.id.tv_title)          TextView tvTitle;
        @BindView(R2.id.tv_specs)          TextView tvSpecs;
        @BindView(R2.id.tv_unit_price)     TextView tvUnitPrice;
        @BindView(R2.id.tv_add_cart)       TextView tvAddCart;
        @BindView(R2.id.tv_off_shelf_no_stock)       TextView tvOffShelfNoStock;
        @BindView(R2.id.long_click_view)   CommonLongClickView longClickView;

        public FavorProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the same toggle logic as the shop holder: the row's selected state decides whether
         * to add or remove, and the set then decides the state shown.
         */
        public void setSelect(Integer position, boolean isNotify) {
            if (itemView.isSelected()) {
                selectedPosition.remove(position);
            } else {
                selectedPosition.add(position);
            }
            itemView.setSelected(selectedPosition.contains(position));
            if (isNotify && onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange(selectedPosition);
            }
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    /**
     * Rows pick this up only when they bind, so set it before the list first binds or force a
     * redraw afterwards.
     */
    public void setOnItemOperateClickListener(OnItemOperateClickListener listener) {
        this.onItemOperateClickListener = listener;
    }
}
