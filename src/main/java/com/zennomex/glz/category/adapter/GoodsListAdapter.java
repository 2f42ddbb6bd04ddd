/*
 * Renders the category goods list as a mix of product cards, coupon tip banners and loading rows,
 * choosing each row's holder from the item's own type value. onBindViewHolder2 dispatches to a
 * bind method for each type. Binding a goods card sets stock dimming, images, tags, a price block
 * and click handlers, and hides the card if any step throws. Binding a coupon tip sets
 * hasCouponTip, which is then passed to the top-margin setup of every goods card bound later.
 * Coupon tip and loading rows take the full width of a staggered grid, and a grid decoration gives
 * the left and right columns mirrored insets.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnAddCartClickListener;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.viewholder.GoodsListViewHolder;
import com.zennomex.glz.category.viewholder.LoadingViewHolder;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类-商品列表适配器
 */
public class GoodsListAdapter extends NoMoreAdapter<GoodsData> {

    private static final String TAG = "GoodsListAdapter";
    private OnItemClickListener onItemClickListener;
    private OnAddCartClickListener onAddCartClickListener;
    /**
     * Becomes true the first time a coupon tip row is bound and is not reset anywhere in this
     * adapter.
     */
    private boolean hasCouponTip = false;
    /**
     * Starts as -1 in both slots and is passed to setDiscount on every goods bind. Whatever that
     * method stores here therefore carries over from one card to the next.
     */
    private final int[] widthArray = new int[]{-1, -1};
    /**
     * A value of 1 shows the quick add-to-cart button and hides the enter-shop link on each card.
     * Any other value does the reverse.
     */
    private  int    pageType    = 0;
    /**
     * Holds the goods card holder bound most recently and is overwritten on each goods bind.
     */
    public GoodsListViewHolder holder;

    public int getPageType() {
        return pageType;
    }

    public GoodsListAdapter(@NonNull Context context, int pageType, List<GoodsData> goodsDataList) {
        super(context, goodsDataList);
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {


        // View types that match none of the three constants fall through and produce a null
        // holder.
        if (GoodsData.DataType.TYPE_NORMAL.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_category_goods_list, parent, false);
            return new GoodsListViewHolder(view);
        } else if (GoodsData.DataType.TYPE_COUPON_TIP.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_coupon_tip, parent, false);
            return new CouponTipViewHolder(view);
        } else if (GoodsData.DataType.TYPE_LOADING.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_loading_view, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsData goodsData = getDataList().get(position);
        // Loading rows need no per-item binding.
        if (holder instanceof GoodsListViewHolder) {
            onBindGoodsListViewHolder(goodsData, (GoodsListViewHolder) holder, position);
        } else if (holder instanceof CouponTipViewHolder) {
            onBindCouponTipViewHolder(goodsData, (CouponTipViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            //加载中
        }
    }

    private void onBindGoodsListViewHolder(final GoodsData goodsData, final GoodsListViewHolder holder,
                                           final int position) {
        // Any exception while binding is logged with its position, and the card is made INVISIBLE
        // instead of propagating the error.
        try {
            this.holder = holder;
            // Visibility is restored first, because a recycled holder may have been left INVISIBLE
            // by an earlier failed bind.
            holder.itemView.setVisibility(View.VISIBLE);
            // An activity tag is shown when the activity type is non-empty and not "NOT".
            boolean isActivityTag = false;//角标

            //角标显示
            isActivityTag = !TextUtils.isEmpty(goodsData.getActivityType()) && !"NOT".equals(goodsData.getActivityType());

            //商品数据
            holder.setTopMargin(position, hasCouponTip);

            // A product counts as in stock unless the stock flag or the activity stock flag is
            // exactly "0", so a null flag counts as in stock. Out-of-stock cards show the no-stock
            // label and dim the image, new-product flag and activity tag to 0.4 alpha.
            final boolean inStock = (!"0".equals(goodsData.getStockFlag()) && !"0".equals(goodsData.getActivityStockFlag()));
            holder.tvNoStock.setVisibility(inStock ? View.GONE : View.VISIBLE);
            //商品图片
            holder.ivGoodsIcon.setImageDrawable(null);
            // Both clears run before the load, so a reused card does not show the previous
            // product's image in the meantime.
            holder.ivGoodsIcon.setImageBitmap(null);
            GlzUtils.loadImageContainGif(holder.ivGoodsIcon, GlzUtils.formatUrl(goodsData.getImageUrl()));
            holder.ivGoodsIcon.setAlpha(inStock ? 1f : 0.4f);

            //角标
            if (goodsData.getCardBelt() != null && goodsData.getCardBelt().getImgUrl() != null) {
                // The CardBelt image takes priority over CardBeltVO when both have a URL. If
                // neither has one, the belt view is hidden.
                holder.ivBeltTag.setVisibility(View.VISIBLE);
                GlzUtils.loadImageContainGif(holder.ivBeltTag, GlzUtils.formatUrl(goodsData.getCardBelt().getImgUrl()));
            }else if(goodsData.getCardBeltVO() != null && goodsData.getCardBeltVO().getImgUrl() != null){
                holder.ivBeltTag.setVisibility(View.VISIBLE);
                GlzUtils.loadImageContainGif(holder.ivBeltTag, GlzUtils.formatUrl(goodsData.getCardBeltVO().getImgUrl()));
            } else {
                holder.ivBeltTag.setVisibility(View.GONE);
            }
            //安全区图片添加边距
            if (GlzUtils.isSafeZonePic(goodsData.getImageUrl())) {
                // Padding is set in both branches because holders are reused. The value 45 is
                // passed to setPadding, which takes raw pixels.
                holder.ivGoodsIcon.setPadding(45, 45, 45, 45);
            } else {
                holder.ivGoodsIcon.setPadding(0, 0, 0, 0);
            }
            //大促标
            holder.ivPromotion.setVisibility("1".equals(goodsData.getBigPromotionFlag()) ? View.VISIBLE : View.GONE);
            // The promotion image is loaded whether or not the flag makes the view visible.
            GlzUtils.loadImageContainGif(holder.ivPromotion, GlzUtils.formatUrl(goodsData.getBigPromotionPic()));

            //自营图标
            holder.ivSelfSales.setVisibility("1".equals(goodsData.getSelfSalesFlag()) ? View.VISIBLE : View.GONE);
            //商品名称
            holder.tvGoodsName.setText(GlzUtils.getLeadingMargin(goodsData.getTitle(), holder.getVisibleTitleIvWidth()));

            holder.setDiscount(goodsData, isActivityTag, widthArray);

            //折扣标 优惠展露显示
            boolean showTag = false;
            // A discounted price applies when the promotion amount or coupon amount is positive,
            // or when an estimate-price SKU code is present.
            if (goodsData.getPromotionAmount() > 0
                    || goodsData.getCouponAmount() > 0// 优惠券优惠
                    || goodsData.getEstimatePricePlatformSkuCode() != null) {
                showTag = true;
            } else {
                showTag = false;
            }

            // The price block has three cases, checked in order. Employee goods show the employee
            // price in red with the employee-price label. A discounted product without an activity
            // tag shows the estimate price in red with the after-coupon label, plus the unit price
            // beside it. Anything else shows only the unit price in black. For example,
            // couponAmount 5 with activity type "NOT" takes the second case.
            if (goodsData.isEmployeeGoods) {   // 员工商品
                holder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(goodsData.getEmployeePrice())));
                holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.glz_red3));
                holder.iconDeliveryPrice.setVisibility(View.VISIBLE);
                holder.iconDeliveryPrice.setText("员工价");
                holder.tvPrice2.setVisibility(View.GONE);
            } else if (showTag && !isActivityTag) { // 非活动商品 显示折后价
                //券后价
                holder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(goodsData.getEstimatePrice())));//展露价格
                holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.glz_red3));
                holder.iconDeliveryPrice.setVisibility(View.VISIBLE);
                holder.iconDeliveryPrice.setText("券后价");
                holder.tvPrice2.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(goodsData.getUnitPrice())));
                // The unit price beside it shows only while the estimate price is below 10000. At
                // 10000 or more, it is hidden.
                holder.tvPrice2.setVisibility(goodsData.getEstimatePrice() < 10000 ? View.VISIBLE : View.GONE);
            } else {
                holder.iconDeliveryPrice.setVisibility(View.GONE);   // 只显示原价
                holder.tvPrice2.setVisibility(View.GONE);
                holder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(goodsData.getUnitPrice())));
                holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.glz_black1));
            }
            // The font is applied to both price views on every bind, whichever case set their
            // text.
            Utils.setFont(holder.tvPrice2, 2);
            Utils.setFont(holder.tvPrice, 2);
            //商品所属店铺
            holder.tvShop.setText(goodsData.getOnlineShopName());

            //新品标记
            holder.ivNewFlag.setVisibility("1".equals(goodsData.getNewFlag()) ? View.VISIBLE : View.GONE);
            holder.ivNewFlag.setAlpha(inStock ? 1f : 0.4f);
            //活动SKU角标
            holder.ivActivityTag.setVisibility(isActivityTag ? View.VISIBLE : View.GONE);
            holder.ivActivityTag.setImageResource(holder.getActivitySkuIcon(goodsData.getActivityType()));
            holder.ivActivityTag.setAlpha(inStock ? 1f : 0.4f);
            //点击事件
            holder.rlProduct.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // Reports the position captured when the card was bound, not the live adapter
                    // position.
                    onItemClickListener.onItemClick(position);
                }
            });
            //点击进店
            holder.lytIntoShop.setOnClickListener(v -> {
                // Navigation runs only when allowClick returns true. Employee goods pass null as
                // the goods argument, while all others pass the full GoodsData.
                if (AntiRepeatClickUtil.allowClick()) {
                    if (goodsData.isEmployeeGoods) {  // 员工商品
                        GlzUtils.navToShopActivityGoodsPage(goodsData.getOnlineShopCode(),
                                goodsData.getCategoryList(), goodsData.getPlatformProductCode(), null);
                    } else {
                        GlzUtils.navToShopActivityGoodsPage(goodsData.getOnlineShopCode(),
                                goodsData.getCategoryList(), goodsData.getPlatformProductCode(), goodsData);
                    }

                }
            });
            // Either the add-cart button or the enter-shop link is visible on a card, never both,
            // depending on pageType.
            if (pageType == 1) {
                //快速购物车
                holder.ivAddCart.setVisibility(View.VISIBLE);
                holder.lytIntoShop.setVisibility(View.GONE);
            } else {
                holder.ivAddCart.setVisibility(View.GONE);
                holder.lytIntoShop.setVisibility(View.VISIBLE);
            }
            //加入购物车--shoppingCart
            holder.ivAddCart.setOnClickListener(v -> {
                if (onAddCartClickListener != null) {
                    // Out-of-stock items show a toast and never reach the cart listener. The
                    // listener receives the bound position plus the shop text view and the product
                    // image view.
                    if (!inStock) {//无货件
                        CommonToast.showGeneral("数量超出库存，无法加购");
                        return;
                    }
                    onAddCartClickListener.onItemClick(position, holder.tvShop, holder.ivGoodsIcon);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onBindGoodsListViewHolder: position " + position, e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the on-shelf SKU (status "ON", case-insensitive) with the lowest effective price, or
     * null when no SKU is on shelf. For an activity SKU, the effective price is the lower of its
     * unit and activity prices; for others it is the unit price. For example, unit 20 with
     * activity 15 counts as 15 and beats a plain SKU at 18. Because the comparison is strict, ties
     * keep the earlier SKU.
     */
    private GoodsData.Sku getMinPriceSku(GoodsData goodsData) {
        GoodsData.Sku minSku = null;
        for (GoodsData.Sku sku : goodsData.getSkuList()) {
            if ("ON".equalsIgnoreCase(sku.getSkuShelfStatusCode())) {
                if (minSku == null || (
                        (isCurrentActivitySku(sku) ?
                                Math.min(sku.getUnitPrice(), sku.getActivityPrice()) : sku.getUnitPrice()) <
                                (isCurrentActivitySku(minSku) ?
                                        Math.min(minSku.getUnitPrice(), minSku.getActivityPrice()) : minSku.getUnitPrice())
                )) {
                    minSku = sku;
                }
            }
        }
        return minSku;
    }

    private void onBindCouponTipViewHolder(GoodsData goodsData, CouponTipViewHolder viewHolder, int position) {
        // This shared flag is read by every goods card bound afterwards.
        hasCouponTip = true;
        String desc = "";
        if (goodsData.getCouponResponse() != null && !TextUtils.isEmpty(goodsData.getCouponResponse().getCouponDescription())) {
            // The first two characters of the description are dropped and every ".00" is removed.
            // For example, "AB5.00" becomes "5". A two-character description leaves desc empty.
            desc = goodsData.getCouponResponse().getCouponDescription().substring(2).replace(".00", "");
        }
        viewHolder.tvCouponTip.setText(String.format(Utils.getString(R.string.glz_category_coupon_list_tip), desc));
        // The formatted text is set even when desc is empty, but the view is then hidden.
        viewHolder.tvCouponTip.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddCartClickListener(OnAddCartClickListener onAddCartClickListener) {
        this.onAddCartClickListener = onAddCartClickListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // Coupon tip and loading rows span every column when the layout manager is a staggered
        // grid. Under any other layout manager, their params are left untouched.
        int type = viewHolder.getItemViewType();
        if (type == GoodsData.DataType.TYPE_COUPON_TIP) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        } else if (type == GoodsData.DataType.TYPE_LOADING) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType2(int position) {
        GoodsData goodsData = getDataList().get(position);
        // The item's type is returned as the view type, and onCreateViewHolder2 matches it against
        // the DataType constants.
        return goodsData.getType();
    }

    public static class CouponTipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_coupon_tip)
        TextView tvCouponTip;

        public CouponTipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private boolean isCurrentActivitySku(GoodsData.Sku sku) {
        // Any activity type other than "NOT", including null, counts as a current activity.
        return !"NOT".equals(sku.getActivityType());
    }

    /**
     * 自营图标
     */
    private SpannableStringBuilder getSpTitle(GoodsData goodsData) {
        // Each icon gets a three-space slot at the front of the title, and a drawable span covers
        // the first two characters of each slot. With the self-sales flag set, the result is the
        // icon followed by one space and then the title.
        String title = goodsData.getTitle();
        List<Integer> resList = new ArrayList<>();

        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        if ("1".equals(goodsData.getSelfSalesFlag())) {
            resList.add(R.mipmap.glz_icon_self_support);
        }

        for (int i = 0; i < resList.size(); i++) {
            ssb.insert(3 * i, "   ");
            ssb.setSpan(getDrawableSpan(resList.get(i)), 3 * i, 3 * i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    private DynamicDrawableSpan getDrawableSpan(int resId) {
        return new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = Utils.getDrawable(resId);
                // Bounds are set to the dp_23 width and dp_12 height dimensions on every
                // getDrawable call.
                drawable.setBounds(0, 0, Utils.getDimen(R.dimen.dp_23), Utils.getDimen(R.dimen.dp_12));
                return drawable;
            }
        };
    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Assumes StaggeredGridLayoutManager params, so under any other layout manager the cast
     * throws. Every item gets a dp_8 bottom gap. Even span indexes get a dp_12 left inset and half
     * the gap on the right, and odd indexes get the mirror. Two neighbouring cells therefore add
     * up to one full dp_8 gap between columns.
     */
    private final RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {
        final int divider = Utils.getDimen(R.dimen.dp_8);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = params.getSpanIndex();
            outRect.bottom = divider;
            if (spanIndex % 2 == 0) {
                outRect.left = Utils.getDimen(R.dimen.dp_12);
                outRect.right = divider / 2;
            } else {
                outRect.right = Utils.getDimen(R.dimen.dp_12);
                outRect.left = divider / 2;
            }
        }
    };

    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    public RecyclerView.ItemDecoration getGridItemDecoration() {
        return gridItemDecoration;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        Log.i("TAG", "onViewRecycled: /////" + holder);
    }

    private int emptyHeight;

    public int getEmptyHeight() {
        return emptyHeight;
    }

    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
    }
}
