/*
 * Binds a list of GoodsData into a two-column goods grid inside a vlayout DelegateAdapter, using
 * GoodsListViewHolder views inflated from the home module's layout. onBindViewHolder reads each
 * goods record to decide stock dimming, badge visibility, title, discount and which prices to
 * show, then wires the item and shop clicks. The grid spacing lives in a separate ItemDecoration
 * that the caller fetches through getGridItemDecoration and adds to the RecyclerView itself. The
 * layout helper passed to the constructor is handed back to vlayout unchanged.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.viewholder.GoodsListViewHolder;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.List;

public class TabGridAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private List<GoodsData> mDatas;
    private LayoutHelper mLayoutHelper;
    /**
     * One array shared by every bind: setDiscount receives this same instance for all positions,
     * starting as {-1, -1}, so any values written into it persist from one item to the next.
     */
    private final int[] widthArray = new int[]{-1, -1};
    /**
     * 设置列表点击回调
     */
    private OnItemClickListener onItemClickListener;

    /**
     * grid列表的margin
     */
    private final RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {

        // Gap between cells: each cell takes half of it on its inner side and the full amount
        // below.
        private final int divider = Utils.getDimen(R.dimen.dp_8);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Under a StaggeredGridLayoutManager the span index is the column the cell actually
            // landed in; otherwise the cell's position in this adapter is used.
            int position = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                    ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                    : parent.getChildAdapterPosition(view);
            outRect.bottom = divider;
            // Even indexes are the left column, with dp_12 on the outer left and half the divider
            // inside; odd indexes mirror this. The halving is integer division, so a divider of 21
            // pixels gives 10 + 10 = 20 between the columns.
            if (position % 2 == 0) {
                outRect.left = Utils.getDimen(R.dimen.dp_12);
                outRect.right = divider / 2;
            } else {
                outRect.right = Utils.getDimen(R.dimen.dp_12);
                outRect.left = divider / 2;
            }
        }
    };

    /**
     * Leaves the context, data and layout helper null; getItemCount then reports 0 items.
     */
    public TabGridAdapter() {

    }

    public TabGridAdapter(Context mContext, List<GoodsData> mDatas, LayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mLayoutHelper = mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(mContext).inflate(com.zennomex.glzhome.R.layout.glz_item_category_goods_list, parent, false);
        return new GoodsListViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GoodsListViewHolder goodsListViewHolder = (GoodsListViewHolder) holder;

        final GoodsData goods = mDatas.get(position);
        // Activity counts when the type is non-empty and not the literal "NOT"; null or "" means
        // no activity.
        boolean hasActivity = !TextUtils.isEmpty(goods.getActivityType()) && !"NOT".equals(goods.getActivityType());

        goodsListViewHolder.setTopMargin(position, false);

        //库存
        boolean hasStock = !"0".equals(goods.getStockFlag()) && !"0".equals(goods.getActivityStockFlag());
        // Out of stock when either the stock flag or the activity stock flag is exactly "0"; any
        // other value, including null, counts as in stock. Out-of-stock items also get the icon,
        // new badge and activity tag dimmed to 40% alpha.
        goodsListViewHolder.tvNoStock.setVisibility(hasStock ? View.GONE : View.VISIBLE);

        //商品icon
        goodsListViewHolder.ivGoodsIcon.setImageDrawable(null);
        // Both image slots are cleared before the new load, so a reused holder starts blank rather
        // than keeping the previous item's picture.
        goodsListViewHolder.ivGoodsIcon.setImageBitmap(null);
        GlzUtils.loadImageContainGif(goodsListViewHolder.ivGoodsIcon, GlzUtils.formatUrl(goods.getImageUrl()));
        goodsListViewHolder.ivGoodsIcon.setAlpha(hasStock ? 1f : 0.4f);

        //大促
        goodsListViewHolder.ivPromotion.setVisibility("1".equals(goods.getBigPromotionFlag()) ? View.VISIBLE : View.GONE);
        // The promotion picture is requested whether or not the flag made the view visible.
        GlzUtils.loadImageContainGif(goodsListViewHolder.ivPromotion, GlzUtils.formatUrl(goods.getBigPromotionPic()));

        //自营
        goodsListViewHolder.ivSelfSales.setVisibility("1".equals(goods.getSelfSalesFlag()) ? View.VISIBLE : View.GONE);

        //商品名称
        goodsListViewHolder.tvGoodsName.setText(GlzUtils.getLeadingMargin(goods.getTitle(), goodsListViewHolder.getVisibleTitleIvWidth()));

        //优惠信息
        goodsListViewHolder.setDiscount(goods, hasActivity, widthArray);

        //提货价（商品中心价）
        if (goods.getPromotionAmount() > 0 || goods.getCouponAmount() > 0 || goods.getEstimatePricePlatformSkuCode() != null) {
            // Reached when there is a promotion or coupon amount, or an estimate-price sku code:
            // the estimate price takes the main slot and the delivery-price icon is shown.
            goodsListViewHolder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(goods.getEstimatePrice()))));
            goodsListViewHolder.iconDeliveryPrice.setVisibility(View.VISIBLE);
            // The unit price is added as a second line only below 10000; an estimate of 9999.5
            // shows both prices, while 10000 shows only the estimate.
            if (goods.getEstimatePrice() < 10000) {
                goodsListViewHolder.tvPrice2.setVisibility(View.VISIBLE);
                goodsListViewHolder.tvPrice2.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(goods.getUnitPrice()))));
            } else {
                goodsListViewHolder.tvPrice2.setVisibility(View.GONE);
            }
        } else {
            // Without any discount, only the unit price is shown, and the icon and second price
            // are hidden explicitly because a recycled holder may still have them visible.
            goodsListViewHolder.iconDeliveryPrice.setVisibility(View.GONE);
            goodsListViewHolder.tvPrice2.setVisibility(View.GONE);
            goodsListViewHolder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(goods.getUnitPrice()))));
        }

        //店铺名称
        goodsListViewHolder.tvShop.setText(goods.getOnlineShopName());

        //新品
        goodsListViewHolder.ivNewFlag.setVisibility("1".equals(goods.getNewFlag()) ? View.VISIBLE : View.GONE);
        goodsListViewHolder.ivNewFlag.setAlpha(hasStock ? 1f : 0.4f);

        //活动
        //活动标示 只要属于活动商品，都要显示活动标签
        goodsListViewHolder.ivActivityTag.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        goodsListViewHolder.ivActivityTag.setImageResource(goodsListViewHolder.getActivitySkuIcon(goods.getActivityType()));
        goodsListViewHolder.ivActivityTag.setAlpha(hasStock ? 1f : 0.4f);

        //item点击
        goodsListViewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reports the position captured when this item was bound; the listener itself is
                // read at click time, so one set after binding still receives clicks.
                onItemClickListener.onItemClick(position);
            }
        });

        //进入店铺
        goodsListViewHolder.rlShop.setOnClickListener(v -> GlzUtils.navToShopActivity(goods.getOnlineShopCode(), goods.getCategoryList(), goods.getPlatformProductCode(), goods));
    }

    /**
     * Finds the sku whose platform code equals the goods' unit-price sku code and returns true if
     * that sku's activity type is anything other than "NOT". A null goods gives false.
     */
    private boolean isActivitySku(GoodsData goods) {
        if (goods != null) {
            String unitPlatformCode = goods.getUnitPricePlatformSkuCode();
            List<GoodsData.Sku> skuList = goods.getSkuList();
            for (GoodsData.Sku sku : skuList) {
                if (unitPlatformCode.equals(sku.getPlatformSkuCode())) {
                    String activityType = sku.getActivityType();
                    if (!"NOT".equals(activityType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerView.ItemDecoration getGridItemDecoration() {
        return gridItemDecoration;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

}
