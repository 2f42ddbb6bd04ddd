/*
 * Caches the child views of a goods list row and lays out the row's strip of discount chips. The
 * constructor looks up every child once and rounds the corners of the goods image; callers then
 * set data directly on the public fields. setDiscount and setDiscountCached find the width the
 * chips may fill, either from a cache the caller holds or by waiting for the next pre-draw pass,
 * and pass it to layoutDiscount. The first layout for a GoodsData measures which promotion, coupon
 * and gift chips fit and stores that choice on the GoodsData; later layouts rebuild the stored
 * chips without measuring. The remaining methods compute item margins, title icon widths and
 * activity tag icons.
 */
package com.zennomex.glz.category.viewholder;

import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsListViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "GoodsListViewHolder";

    public final RelativeLayout rlProduct;
    public final ImageView ivGoodsIcon;
    public final ImageView ivActivityTag;
    public final TextView tvGoodsName;
    public final LinearLayout lytDiscount;
    public final FontTextView tvPrice;
    public final TextView tvPrice2;
    public final TextView iconDeliveryPrice;
    public final TextView tvShop;
    public final TextView tvEnterStore;
    public final ImageView ivNewFlag;
    public final ImageView ivSelfSales;
    public final ImageView ivPromotion;
    public final ImageView ivSubsidy;
    public final ImageView ivExchangeFlag;
    public final ImageView ivOnlyChangeFlag;
    public final ImageView ivInsuranceFlag;
    public final TextView tvNoStock;
    public final RelativeLayout rlShop;
    public final RelativeLayout rltContainer;
    public final View vDivider;

    public final RelativeLayout rltImage;
    public final ImageView ivBeltTag;
    public final ImageView ivAddCart;

    public final LinearLayout lytIntoShop;


    public GoodsListViewHolder(View itemView) {
        super(itemView);
        Log.d(TAG, "GoodsListViewHolder: ");
        this.rlProduct = itemView.findViewById(R.id.rl_product);

        this.ivGoodsIcon = itemView.findViewById(R.id.iv_goods_icon);
        this.ivActivityTag = itemView.findViewById(R.id.iv_activity_tag);
        this.tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        this.lytDiscount = itemView.findViewById(R.id.lyt_discount);
        this.tvPrice = itemView.findViewById(R.id.tv_price);
        this.tvPrice2 = itemView.findViewById(R.id.tv_price_2);
        this.iconDeliveryPrice = itemView.findViewById(R.id.icon_delivery_price);

        this.tvShop = itemView.findViewById(R.id.tv_shop_name);
        this.tvEnterStore = itemView.findViewById(R.id.tv_into_shop);
        this.ivNewFlag = itemView.findViewById(R.id.iv_new_flag);
        this.ivSelfSales = itemView.findViewById(R.id.iv_self_sales);
        this.ivPromotion = itemView.findViewById(R.id.iv_promotion);
        this.ivSubsidy = itemView.findViewById(R.id.iv_subsidy);
        this.ivExchangeFlag = itemView.findViewById(R.id.iv_exchange_flag);
        this.ivOnlyChangeFlag = itemView.findViewById(R.id.iv_onlyChange_flag);
        this.ivInsuranceFlag = itemView.findViewById(R.id.iv_insurance_flag);
        this.tvNoStock = itemView.findViewById(R.id.tv_no_stock);
        this.rlShop = itemView.findViewById(R.id.rl_shop);
        this.rltContainer = itemView.findViewById(R.id.rlt_container);
        this.vDivider = itemView.findViewById(R.id.v_divider);
        this.rltImage = itemView.findViewById(R.id.rlt_image);

        // The outline is a rectangle the size of the icon with corners rounded by dp_2. Because
        // getOutline reads the view's size each time it is asked, the outline follows resizes, and
        // setClipToOutline then clips the drawn image to that shape.
        ivGoodsIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.getDimenF(R.dimen.dp_2));
            }
        });
        ivGoodsIcon.setClipToOutline(true);

        this.ivBeltTag = itemView.findViewById(R.id.iv_belt_tag);
        this.ivAddCart = itemView.findViewById(R.id.iv_add_cart);
        this.lytIntoShop = itemView.findViewById(R.id.lyt_into_shop);

    }


    /**
     * Uses widthArray[1] as the width the chips may fill. The caller can share this array across
     * rows, so a width measured for one row is reused by the next. A null goods or an out-of-stock
     * row hides the chip strip instead. widthArray must hold at least two entries; only index 1 is
     * read or written.
     */
    public void setDiscount(final GoodsData goodsData, boolean isNoStock, final int[] widthArray) {
        if (goodsData == null || isNoStock) {
            lytDiscount.setVisibility(View.GONE);
            return;
        }
        if (widthArray[1] <= 0) {//没有 TextView 的宽度，依赖于 vDivider 的宽度
            // With no known width yet, this waits until vDivider has been laid out. The listener
            // removes itself first so it runs once. It stores the measured width for later calls
            // and returns false, which cancels this draw pass so the chips appear in the next one.
            vDivider.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vDivider.getViewTreeObserver().removeOnPreDrawListener(this);
                    widthArray[1] = vDivider.getWidth();
                    layoutDiscount(goodsData, widthArray[1]);
                    return false;
                }
            });
        } else {
            layoutDiscount(goodsData, widthArray[1]);
        }
    }

    /**
     * Works like setDiscount, but the width is cached per adapter position in the caller's map
     * under "d_" plus the position, for example "d_5" for position 5. The width is stored as a
     * double and truncated back to an int on read.
     */
    public void setDiscountCached(final GoodsData goodsData, boolean isNoStock, final int position, final Map<String, Double> cache) {
        if (goodsData == null || isNoStock) {
            lytDiscount.setVisibility(View.GONE);
            return;
        }
        final String key = "d_" + position;
        if (cache.containsKey(key)) {
            layoutDiscount(goodsData, cache.get(key).intValue());
        } else {
            //没有缓存的宽度，依赖于 lytDiscount 的宽度
            lytDiscount.setVisibility(View.VISIBLE);
            // lytDiscount is made visible first so it takes part in layout and reports its real
            // width in the pre-draw callback. The width is cached before the chips are laid out,
            // so later binds of this position skip the wait.
            lytDiscount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    lytDiscount.getViewTreeObserver().removeOnPreDrawListener(this);
                    int dividerWidth = lytDiscount.getWidth();
                    cache.put(key, (double) dividerWidth);
                    layoutDiscount(goodsData, dividerWidth);
                    return false;
                }
            });
        }
    }

    /**
     * 根据文字长度和控件的长度来布局
     */
    private void layoutDiscount(GoodsData goodsData, int couponMaxWidth) {
        // Clears chips left from a previous bind of this recycled holder before new ones are
        // added.
        lytDiscount.removeAllViews();
        final float DISCOUNT_MARGIN = Utils.getDimenF(R.dimen.dp_4);
        float currentWidth = couponMaxWidth;

        // couponMaxWidth matters only when the GoodsData has no stored chip list. Once a list is
        // stored, the same chips are rebuilt whatever the current width is.
        if (Utils.isArrayEmpty(goodsData.getCacheDiscountList())) {
            layoutDiscountWhenNullCache(goodsData, currentWidth, DISCOUNT_MARGIN);
        } else {
            layoutDiscountWhenNotNullCache(goodsData, DISCOUNT_MARGIN);
        }

        // Hides the strip when the chosen list ends up empty.
        lytDiscount.setVisibility(Utils.isArrayEmpty(goodsData.getCacheDiscountList()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks at most one promotion, then at most one coupon, then the gift label, each only if it
     * fits the width left. The picks are stored in order on goodsData for
     * layoutDiscountWhenNotNullCache. For example, with dp_3 = 9px, dp_4 = 12px, dp_6 = 18px and
     * 300px available: promotion text of 62px takes 80px, leaving 220; coupon text of 100px takes
     * 136px, allowed since 136 <= 220 - 12, leaving 72; gift text of 30px takes 48px, allowed
     * since 48 < 72 - 12.
     */
    private void layoutDiscountWhenNullCache(GoodsData goodsData, float currentWidth, float DISCOUNT_MARGIN) {
        List<Object> cacheDiscountList = new ArrayList<>();
        if (!Utils.isArrayEmpty(goodsData.getPromotionList())) {
            // One chip view is inflated and reused for every candidate. It is added to lytDiscount
            // only for the first promotion that fits and is discarded if none does.
            TextView tvDiscount = getNewDiscountViewTv((int) DISCOUNT_MARGIN);
            //一个优惠
            for (GoodsData.Promotion promotion : goodsData.getPromotionList()) {
                // The trimmed text is written back into the promotion so the cached path, which
                // does not call removeZero, shows the same text.
                String description = GlzUtils.removeZero(splitDescription(promotion.getSceneDescription()));
                promotion.setSceneDescription(description);
                tvDiscount.setText(description);
                // Chip width is the measured text plus dp_3 on each side.
                float promotionWidth = tvDiscount.getPaint().measureText(tvDiscount.getText().toString()) + Utils.getDimen(R.dimen.dp_3) * 2;
                if (promotionWidth <= currentWidth && !TextUtils.isEmpty(description)) {
                    cacheDiscountList.add(promotion);
                    // Adds the inflated root rather than the TextView, since the root carries the
                    // height and end margin set in getNewDiscountViewTv.
                    lytDiscount.addView((View) tvDiscount.getParent());
                    currentWidth = currentWidth - promotionWidth;
                    break;
                }
            }
        }

        if (!Utils.isArrayEmpty(goodsData.getCouponList())) {
            //判断优惠券，一个的情况下
            TextView tvCoupon = getNewCouponViewTv((int) DISCOUNT_MARGIN);
            for (GoodsData.Coupon coupon : goodsData.getCouponList()) {
                String couponDescription = GlzUtils.removeZero(splitDescription(coupon.getCouponDescription()));
                coupon.setCouponDescription(couponDescription);
                tvCoupon.setText(couponDescription);
                float couponWidth = tvCoupon.getPaint().measureText(tvCoupon.getText().toString()) + Utils.getDimen(R.dimen.dp_6) * 2;
                // A coupon must also leave room for the dp_4 margin, and that margin is subtracted
                // together with the coupon's width.
                if (couponWidth <= currentWidth - DISCOUNT_MARGIN && !TextUtils.isEmpty(couponDescription)) {
                    //优惠券和优惠之间的间距为4dp
                    lytDiscount.addView((View) tvCoupon.getParent());
                    currentWidth = currentWidth - couponWidth - DISCOUNT_MARGIN;
                    cacheDiscountList.add(coupon);
                    break;
                }
            }
        }

        // The gift chip shows a fixed label, not any gift's own text, and is stored as that
        // String, which the cached path shows as is. It needs strictly less than the remaining
        // width minus the margin.
        if (!Utils.isArrayEmpty(goodsData.getGiftList())) {
            TextView tvDiscount = getNewDiscountViewTv((int) DISCOUNT_MARGIN);
            tvDiscount.setText(Utils.getString(R.string.glz_give));
            float giftWidth = tvDiscount.getPaint().measureText(tvDiscount.getText().toString()) + Utils.getDimen(R.dimen.dp_3) * 2;
            if (giftWidth < currentWidth - DISCOUNT_MARGIN) {
                lytDiscount.addView((View) tvDiscount.getParent());
                cacheDiscountList.add(tvDiscount.getText().toString());
            }
        }
        // The list is stored even when empty, so the visibility check in layoutDiscount sees the
        // result of this pass.
        goodsData.setCacheDiscountList(cacheDiscountList);
    }

    /**
     * Rebuilds the stored chips in order without measuring. Coupons get the coupon layout,
     * promotions and the gift String get the discount layout, and any other object yields a
     * discount chip with empty text.
     */
    private void layoutDiscountWhenNotNullCache(GoodsData goodsData, float DISCOUNT_MARGIN) {
        for (Object obj : goodsData.getCacheDiscountList()) {
            TextView tvDiscount;
            if (obj instanceof GoodsData.Coupon) {
                //判断优惠券，一个的情况下
                String couponDescription = splitDescription(((GoodsData.Coupon) obj).getCouponDescription());
                tvDiscount = getNewCouponViewTv((int) DISCOUNT_MARGIN);
                tvDiscount.setText(couponDescription);
            } else {
                String sceneDescription = "";
                if (obj instanceof GoodsData.Promotion) {
                    sceneDescription = splitDescription(((GoodsData.Promotion) obj).getSceneDescription());
                } else if (obj instanceof String) {
                    sceneDescription = (String) obj;
                }
                tvDiscount = getNewDiscountViewTv((int) DISCOUNT_MARGIN);
                tvDiscount.setText(sceneDescription);
            }
            lytDiscount.addView((View) tvDiscount.getParent());
        }
    }

    /**
     * Inflates a fresh coupon chip on each call: wrap-content wide, dp_16 high, with the given end
     * margin. It returns the TextView, and callers add that TextView's parent, the inflated root.
     * The params are set by hand because inflating with a null root does not apply the layout's
     * own root params.
     */
    private TextView getNewCouponViewTv(int marginEnd) {
        View couponView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.glz_view_goods_detail_coupon, null);
        TextView tvCoupon = couponView.findViewById(R.id.tv_coupon);
        ViewGroup.MarginLayoutParams couponParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_16));
        couponParams.setMarginEnd(marginEnd);
        couponView.setLayoutParams(couponParams);
        return tvCoupon;
    }

    /**
     * Builds a discount chip the same way as getNewCouponViewTv, but from the discount chip
     * layout.
     */
    private TextView getNewDiscountViewTv(int marginEnd) {
        View promotionView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.glz_item_goods_detail_discount, null);
        TextView tvDiscount = promotionView.findViewById(R.id.tv_discount);
        ViewGroup.MarginLayoutParams promotionParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_16));
        promotionParams.setMarginEnd(marginEnd);
        promotionView.setLayoutParams(promotionParams);
        return tvDiscount;
    }

    /**
     * Keeps only the text before the first comma, checking the ASCII comma before the full-width
     * one. Empty or null input gives "", and text without either comma is returned unchanged.
     * Recursion handles mixed commas: "A，B,C" splits on ',' into ["A，B", "C"], then "A，B" splits
     * on '，' into ["A", "B"], and "A" is returned.
     */
    private String splitDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        String[] descriptionArray;
        if (description.contains(",")) {
            descriptionArray = description.split(",");
        } else if (description.contains("，")) {
            descriptionArray = description.split("，");
        } else {
            descriptionArray = new String[0];
        }
        if (descriptionArray.length == 1) {
            return descriptionArray[0];
        } else if (descriptionArray.length > 1) {
            //有多个逗号，递归
            return splitDescription(descriptionArray[0]);
        } else {
            return description;
        }
    }

    /**
     * 设置列表item的上下右左的边距
     *
     * @param position
     */
    public void setTopMargin(int position) {
        setTopMargin(position, false);
    }


    /**
     * 设置列表item的上下右左的边距
     *
     * @param position
     */
    public void setTopMargin(int position, boolean showHead) {
        // itemView's layout params must be MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        boolean showDivider;
        // Rows up to position 1, or up to position 2 when a header row is shown, get a dp_6 top
        // margin; later rows get none. For example, without a header, position 1 gets dp_6 and
        // position 2 gets 0. Left, right and bottom margins are always reset to 0.
        if (showHead) {
            showDivider = position > 2;
        } else {
            showDivider = position > 1;
        }
        if (showDivider) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, Utils.getDimen(R.dimen.dp_6), 0, 0);
        }
        // Setting the params again makes the new margins apply on the next layout.
        itemView.setLayoutParams(layoutParams);
    }


    /**
     * 获取文字显示的 ImageView 的宽度
     */

    public int getVisibleTitleIvWidth() {
        // Adds dp_44 each for a visible subsidy or promotion icon and dp_32 for a visible
        // self-sales icon. For example, the result is dp_44 + dp_32 when only subsidy and
        // self-sales show. Other flags are not counted.
        int ivWidth = 0;
        if (ivSubsidy.getVisibility() == View.VISIBLE) {
            ivWidth = Utils.getDimen(R.dimen.dp_44);
        }
        if (ivPromotion.getVisibility() == View.VISIBLE) {
            ivWidth += Utils.getDimen(R.dimen.dp_44);
        }
        if (ivSelfSales.getVisibility() == View.VISIBLE) {
            ivWidth += Utils.getDimen(R.dimen.dp_32);
        }
        return ivWidth;
    }


    /********************************************活动icon查询*************************************************/

    /**
     * 获取商品列表的活动标签
     *
     * @param activityType 活动类型
     * @return 活动图标ID
     */

    public int getActivitySkuIcon(String activityType) {
        // Unknown types, including null, map to 0, meaning no icon. The equals calls start from
        // the literal, so activityType is never dereferenced.
        int tagId = 0;
        if ("YUSHOU".equals(activityType)) {//预售
            tagId = R.mipmap.glz_icon_tag_presales;
        } else if ("PINTUAN".equals(activityType)) {//拼团
            tagId = R.mipmap.glz_icon_tag_collage;
        } else if ("MIAOSHA".equals(activityType)) {//秒杀
            tagId = R.mipmap.glz_icon_tag_seckill;
        }
        return tagId;
    }

    /**
     * 获取商品列表的活动标签
     *
     * @param goods 商品信息
     * @return 活动图标ID
     */
    public int getActivityIcon(GoodsData goods) {
        // Returns the icon of the first SKU whose code equals the goods' unit-price SKU code and
        // whose activity type is not "NOT". If that SKU's type is not one of the three known
        // types, the result is 0 without checking further SKUs. skuKey is dereferenced for each
        // SKU, so it must be non-null whenever the SKU list is non-empty.
        String skuKey = goods.getUnitPricePlatformSkuCode();
        if (Utils.isArrayEmpty(goods.getSkuList())) {
            return 0;
        } else {
            for (GoodsData.Sku sku : goods.getSkuList()) {
                if (skuKey.equals(sku.getPlatformSkuCode()) && !"NOT".equals(sku.getActivityType())) {
                    return getActivitySkuIcon(sku.getActivityType());
                }
            }
        }
        return 0;
    }



    /********************************************活动icon查询 --结束************************************************/

}
