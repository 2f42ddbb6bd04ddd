/*
 * Serves as a vlayout DelegateAdapter section whose layout comes entirely from the LayoutHelper
 * passed to the constructor. Each GoodsData item picks its own row kind through getViewType: 0
 * gives a goods card and any other value gives a loading view. A goods card shows the image,
 * title, shop, a discount block and badges, dimmed to 0.4 alpha when stock is out. Every row's
 * view is tagged 0 or 1 by position parity, and loading rows get 2. Card taps pass the position to
 * the shared OnItemClickListener, while shop-row taps go straight to GlzUtils.navToShopActivity.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.glz.category.viewholder.GoodsListViewHolder;
import com.zennomex.glz.category.viewholder.LoadingViewHolder;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;

import java.util.List;

public class StaggeredGridAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private List<GoodsData> mDatas;
    private LayoutHelper mLayoutHelper;

    /**
     * Shared by every bind and handed to setDiscount; both entries are MATCH_PARENT for all rows.
     */
    private final int[] widthArray = new int[]{ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT};

    public StaggeredGridAdapter(Context context, List<GoodsData> mDatas, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0 builds a goods card; every other value, unknown ones included, gets the
        // loading holder.
        switch (viewType){
            case 0:
                View mRoot = LayoutInflater.from(mContext).inflate(R.layout.glz_item_category_goods_list, parent, false);
                return new GoodsListViewHolder(mRoot);
            default:
                View loadView = LayoutInflater.from(mContext).inflate(R.layout.glz_item_empty_view,parent,false);
                return new LoadingViewHolder(loadView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GoodsListViewHolder){
            GoodsListViewHolder goodsListViewHolder = (GoodsListViewHolder) holder;

            // Parity tag: position 4 gets 0 and position 5 gets 1, while loading rows get 2 in the
            // else branch, so a reader of the tag can tell all three apart.
            holder.itemView.setTag(position%2);
            final GoodsData goodsData = mDatas.get(position);

            // Same activity and stock rules as elsewhere: an activity needs a type that is
            // non-empty and not "NOT", and stock is out only when a flag is exactly "0".
            boolean isActivity = !TextUtils.isEmpty(goodsData.getActivityType()) && !("NOT".equals(goodsData.getActivityType()));
            boolean isAvailable = !("0".equals(goodsData.getStockFlag()) || "0".equals(goodsData.getActivityStockFlag()));

            goodsListViewHolder.tvNoStock.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
            // Both clears run before loading, so a recycled card does not keep showing the
            // previous product's image while the new one loads.
            goodsListViewHolder.ivGoodsIcon.setImageDrawable(null);
            goodsListViewHolder.ivGoodsIcon.setImageBitmap(null);
            String imageUrl = GlzUtils.formatUrl(goodsData.getImageUrl());
            GlzUtils.loadImageContainGif(goodsListViewHolder.ivGoodsIcon, imageUrl);
            goodsListViewHolder.ivGoodsIcon.setAlpha(isAvailable ? 1.0F : 0.4F);

            goodsListViewHolder.ivPromotion.setVisibility("1".equals(goodsData.getBigPromotionFlag()) ? View.VISIBLE : View.GONE);
            // The promotion picture is loaded whatever the flag says; the flag only sets
            // visibility.
            GlzUtils.loadImageContainGif(goodsListViewHolder.ivPromotion, GlzUtils.formatUrl(goodsData.getBigPromotionPic()));
            goodsListViewHolder.ivSelfSales.setVisibility("1".equals(goodsData.getSelfSalesFlag()) ? View.VISIBLE : View.GONE);

            // Indents the title by the width of whichever title badges are visible, so the text
            // starts after them.
            goodsListViewHolder.tvGoodsName.setText(GlzUtils.getLeadingMargin(goodsData.getTitle(),goodsListViewHolder.getVisibleTitleIvWidth()));
            goodsListViewHolder.setDiscount(goodsData,isActivity,widthArray);


            goodsListViewHolder.tvShop.setText(goodsData.getOnlineShopName());

            goodsListViewHolder.ivNewFlag.setVisibility("1".equals(goodsData.getNewFlag()) ? View.VISIBLE : View.GONE);
            goodsListViewHolder.ivNewFlag.setAlpha(isAvailable ? 1.0F : 0.4F);
            goodsListViewHolder.ivActivityTag.setVisibility(isActivity ? View.VISIBLE : View.GONE);
            goodsListViewHolder.ivActivityTag.setImageResource(goodsListViewHolder.getActivitySkuIcon(goodsData.getActivityType()));
            goodsListViewHolder.ivActivityTag.setAlpha(isAvailable ? 1.0F : 0.4F);

            // Passes the position captured at bind time rather than the GoodsData, so the listener
            // has to look the item up itself.
            goodsListViewHolder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            // Bypasses the adapter listener and navigates with the shop code, categories, product
            // code and the GoodsData itself.
            goodsListViewHolder.rlShop.setOnClickListener(view -> {
                GlzUtils.navToShopActivity(goodsData.getOnlineShopCode(), goodsData.getCategoryList(), goodsData.getPlatformProductCode(), goodsData);
            });

        }else{
            holder.itemView.setTag(2);
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

        }
    }

    /**
     * Picks the cheapest on-shelf SKU, pricing an activity SKU at the lower of its unit and
     * activity prices. Ties keep the earlier SKU, no on-shelf SKU gives null, and the SKU list
     * must be non-null.
     */
    private GoodsData.Sku getMinPriceSku(GoodsData goodsData) {
        GoodsData.Sku minSku = null;
        List<GoodsData.Sku> skuList = goodsData.getSkuList();
        for (GoodsData.Sku sku : skuList) {
            if ("ON".equalsIgnoreCase(sku.getSkuShelfStatusCode())) {
                if (minSku == null) {
                    minSku = sku;
                } else {
                    double skuPrice = isCurrentActivitySku(sku) ? Math.min(sku.getUnitPrice(), sku.getActivityPrice()) : sku.getUnitPrice();
                    double minSkuPrice = isCurrentActivitySku(minSku) ? Math.min(minSku.getUnitPrice(), minSku.getActivityPrice()) : minSku.getUnitPrice();
                    if (skuPrice < minSkuPrice) {
                        minSku = sku;
                    }
                }
            }
        }
        return minSku;
    }

    /**
     * Only the exact "NOT" marker counts as no activity, so a null type returns true here.
     */
    private boolean isCurrentActivitySku(GoodsData.Sku sku) {
        String str = sku.getActivityType();
        if ("NOT".equals(str)) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class NoMoreViewHolder extends RecyclerView.ViewHolder{

        public NoMoreViewHolder(View itemView) {
            super(itemView);

        }
    }

    private  OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each data item chooses its own row kind, and that value drives the branch in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getViewType();
    }

    /**
     * Returns the same helper instance on every call, so the caller who built it controls the
     * layout of this section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    private int emptyHeight;

    public int getEmptyHeight() {
        return emptyHeight;
    }

    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
    }
}
