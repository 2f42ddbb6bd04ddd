/*
 * Renders one goods-list item from a GoodsData: the image, badges, title, price, shop name,
 * out-of-stock dimming and an activity tag, inside a layout it inflates into itself. setGoodsData
 * stores the data and a shared width array, then updateView fills every view. The discount row is
 * laid out at once when a width is already known; otherwise it waits for the next pre-draw pass,
 * measures, and keeps that width for later binds. The first layout keeps at most one promotion,
 * one coupon and one gift label that fit, and stores them in the data's cache discount list. Later
 * binds of the same data replay that list without measuring again.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductView extends LinearLayout {

    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R2.id.iv_activity_tag)
    ImageView ivActivityTag;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.lyt_discount)
    LinearLayout lytDiscount;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_shop_name)
    TextView tvShop;
    @BindView(R2.id.tv_into_shop)
    TextView tvEnterStore;
    @BindView(R2.id.iv_new_flag)
    ImageView ivNewFlag;
    @BindView(R2.id.iv_self_sales)
    ImageView ivSelfSales;
    @BindView(R2.id.iv_promotion)
    ImageView ivPromotion;
    @BindView(R2.id.iv_subsidy)
    ImageView ivSubsidy;


    @BindView(R2.id.tv_no_stock)
    TextView tvNoStock;
    @BindView(R2.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R2.id.rlt_container)
    RelativeLayout rltContainer;
    @BindView(R2.id.v_divider)
    View vDivider;
    /**
     * Slot 1 holds the measured divider width, with -1 or 0 meaning not measured yet. setGoodsData
     * replaces this array with the caller's array, so a width written here is seen by every view
     * that shares it.
     */
    private int[] widthArray = new int[]{-1, -1};
    private GoodsData goodsData;

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout as a child. The bind must happen
        // before any bound field is used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_category_goods_list, this);
        ButterKnife.bind(this, view);
        // Rounds the image corners with a dp_2 radius. The outline only takes effect because
        // clipping is turned on below.
        ivGoodsIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.getDimenF(R.dimen.dp_2));
            }
        });
        ivGoodsIcon.setClipToOutline(true);
    }

    /**
     * goodsData must be non-null, because updateView reads it without a check. widthArray needs at
     * least two slots.
     */
    public void setGoodsData(GoodsData goodsData, int[] widthArray) {
        this.goodsData = goodsData;
        this.widthArray = widthArray;
        updateView();
    }

    private void updateView() {
        // Any activity type other than empty or "NOT" counts as an activity, and an activity hides
        // the discount row.
        boolean hasActivity = !(TextUtils.isEmpty(goodsData.getActivityType()) || "NOT".equals(goodsData.getActivityType()));
        // The item is out of stock when either flag is exactly "0". A null flag counts as in
        // stock.
        boolean hasStock = ! ("0".equals(goodsData.getStockFlag()) || "0".equals(goodsData.getActivityStockFlag()));
        tvNoStock.setVisibility(hasStock ? View.GONE : View.VISIBLE);

        //图片
        ivGoodsIcon.setImageDrawable(null);
        // Clears the old picture first, so a reused view does not show the previous goods while
        // the new image loads.
        ivGoodsIcon.setImageBitmap(null);
        GlzUtils.loadImageContainGif(ivGoodsIcon, GlzUtils.formatUrl(goodsData.getImageUrl()));
        // Out-of-stock items draw the image, new flag and activity tag at 0.4 alpha.
        ivGoodsIcon.setAlpha(hasStock ? 1f : 0.4f);
        //大促标识
        ivPromotion.setVisibility("1".equals(goodsData.getBigPromotionFlag()) ? View.VISIBLE : View.GONE);
        GlzUtils.loadImageContainGif(ivPromotion, GlzUtils.formatUrl(goodsData.getBigPromotionPic()));
        //自营
        ivSelfSales.setVisibility("1".equals(goodsData.getSelfSalesFlag()) ? View.VISIBLE : View.GONE);
        //商品名
        tvGoodsName.setText(GlzUtils.getLeadingMargin(goodsData.getTitle(), getVisibleTitleIvWidth()));
        //优惠信息
        setDiscount(goodsData, hasActivity, widthArray);
        //单价
        tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(goodsData.getUnitPrice()))));
        //所属店铺
        tvShop.setText(goodsData.getOnlineShopName());
        //是否是新品
        ivNewFlag.setVisibility("1".equals(goodsData.getNewFlag()) ? View.VISIBLE : View.GONE);
        ivNewFlag.setAlpha(hasStock ? 1f : 0.4f);
        //营销活动类型
        ivActivityTag.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        // getActivitySkuIcon returns 0 for unknown types, which is also what it returns when the
        // tag is hidden.
        ivActivityTag.setImageResource(getActivitySkuIcon(goodsData.getActivityType()));
        ivActivityTag.setAlpha(hasStock ? 1f : 0.4f);

        // The listener reads the goodsData field when the click happens, so it always uses the
        // most recently bound data.
        rlShop.setOnClickListener(view -> {
            GlzUtils.navToShopActivity(
                    goodsData.getOnlineShopCode(),
                    goodsData.getCategoryList(),
                    goodsData.getPlatformProductCode(),
                    goodsData);
        });
    }


    /**
     * When the width is not known, the listener measures vDivider once and removes itself. It
     * writes the width into the shared array, so later items lay out at once. Example: the first
     * item measures 300, then every other item sharing the array calls layoutDiscount(…, 300)
     * directly. Returning false cancels the current frame so the new labels are laid out before
     * drawing.
     */
    public void setDiscount(GoodsData goodsData, boolean hasActivity, int[] widthArray) {
        //有营销活动时不显示优惠信息
        if (goodsData == null || hasActivity) {
            lytDiscount.setVisibility(View.GONE);
            return;
        }

        if (widthArray[1] <= 0) {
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
     * Widths are cached per id under the key "d_" + id, so id 5 uses "d_5". They are stored as
     * doubles and cut back to int with intValue. The row is made visible first so it has a real
     * width when pre-draw runs.
     */
    public void setDiscountCached(GoodsData goodsData, boolean hasActivity, int id, Map<String, Double> cache) {
        //有营销活动时不显示优惠信息
        if (goodsData == null || hasActivity) {
            lytDiscount.setVisibility(View.GONE);
            return;
        }
        String key = "d_" + id;
        if (cache.containsKey(key)) {
            layoutDiscount(goodsData, cache.get(key).intValue());
        } else {
            lytDiscount.setVisibility(View.VISIBLE);
            lytDiscount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    lytDiscount.getViewTreeObserver().removeOnPreDrawListener(this);
                    int w = lytDiscount.getWidth();
                    cache.put(key, (double) w);
                    layoutDiscount(goodsData, w);
                    return false;
                }
            });
        }
    }

    /**
     * 展示优惠信息
     */
    private void layoutDiscount(GoodsData data, int width) {
        // Clears labels left over from an earlier bind.
        lytDiscount.removeAllViews();
        // The dp_4 margin serves as the gap between labels in both paths.
        float margin = Utils.getDimenF(R.dimen.dp_4);
        if (Utils.isArrayEmpty(data.getCacheDiscountList())) {
            layoutDiscountWhenNullCache(data, width, margin);
        } else {
            layoutDiscountWhenNotNullCache(data, margin);
        }
        // The row is shown only if at least one label was kept.
        lytDiscount.setVisibility(Utils.isArrayEmpty(data.getCacheDiscountList()) ? GONE : VISIBLE);
    }

    /**
     * 优惠信息已经被显示过的，避免执行很多次布局
     *
     * @param data
     */
    private void layoutDiscountWhenNotNullCache(GoodsData data, float dividerW) {
        // Coupons use the coupon style, and Promotions or Strings use the discount style. Any
        // other type gets an empty discount label. The stored descriptions were already trimmed on
        // first layout, so splitting them again leaves them unchanged.
        for (Object item : data.getCacheDiscountList()) {

            TextView tvShow;
            String text = "";
            if (item instanceof GoodsData.Coupon) {
                text = splitDescription(((GoodsData.Coupon) item).getCouponDescription());
                tvShow = getNewCouponViewTv((int) dividerW);
                tvShow.setText(text);
            } else {
                //组装显示数据
                if (item instanceof GoodsData.Promotion) {
                    text = splitDescription(((GoodsData.Promotion) item).getSceneDescription());
                } else if (item instanceof String) {
                    text = (String) item;
                }
                tvShow = getNewDiscountViewTv((int) dividerW);
                tvShow.setText(text);
            }
            // Adds the TextView's parent, the inflated holder that carries the size and margin
            // params, rather than the TextView itself.
            lytDiscount.addView((View) tvShow.getParent());

        }

    }

    /**
     * 优惠信息被第一次展示
     *
     * @param data      数据
     * @param leftWidth 剩下的可用宽度
     * @param dividerW  间隔宽度
     */
    private void layoutDiscountWhenNullCache(GoodsData data, float leftWidth, float dividerW) {
        // Collects the accepted items in display order. This list becomes the replay cache.
        List<Object> list = new ArrayList<>();
        //取出可以满减的数目
        //leftWidth是每行都要留下dividerW的宽度，所以从第二个标签开始，应该再减去一个dividerW的宽度
        if (!Utils.isArrayEmpty(data.getPromotionList())) {
            String text = null;
            TextView tvShow;
            // One label is reused to measure each candidate. Only the first candidate that fits
            // and is non-empty is added, and then the loop breaks.
            tvShow = getNewDiscountViewTv((int) dividerW);
            for (GoodsData.Promotion promotion : data.getPromotionList()) {
                text = splitDescription(promotion.getSceneDescription());
                text = GlzUtils.removeZero(text);
                // Writes the trimmed text back onto the promotion, even for candidates that are
                // not chosen.
                promotion.setSceneDescription(text);
                tvShow.setText(text);
                // The width is the text width plus dp_3 padding on each side. Example with a
                // leftWidth of 300 px: text 120 plus 6 gives 126, which fits and leaves 174.
                float desWidth = tvShow.getPaint().measureText(tvShow.getText().toString()) + Utils.getDimen(R.dimen.dp_3) * 2;
                if (desWidth <= leftWidth && !TextUtils.isEmpty(text)) {
                    list.add(promotion);
                    lytDiscount.addView((View) tvShow.getParent());
                    leftWidth = leftWidth - desWidth ;
                    break;
                }
            }

        }

        //优惠券的展示
        if (!Utils.isArrayEmpty(data.getCouponList())) {
            String text = null;
            TextView tvShow;
            tvShow = getNewCouponViewTv((int) dividerW);
            for (GoodsData.Coupon coupon : data.getCouponList()) {
                text = splitDescription(coupon.getCouponDescription());
                text = GlzUtils.removeZero(text);
                coupon.setCouponDescription(text);
                tvShow.setText(text);
                // A coupon must fit within leftWidth minus one gap. Continuing the example: a
                // coupon of 100 plus 12 gives 112, which is no more than 170, so it fits and
                // leaves 174 − 112 − 4 = 58.
                float desWidth = tvShow.getPaint().measureText(tvShow.getText().toString()) + Utils.getDimen(R.dimen.dp_6) * 2;
                if (desWidth <= leftWidth - dividerW && !TextUtils.isEmpty(text)) {
                    lytDiscount.addView((View) tvShow.getParent());
                    leftWidth = leftWidth - desWidth - dividerW;
                    list.add(coupon);
                    break;
                }

            }
        }

        //赠品的展示，剩余宽度足够时才显示
        if (!Utils.isArrayEmpty(data.getGiftList())) {
            TextView tvShow = getNewDiscountViewTv((int) dividerW);
            tvShow.setText(Utils.getString(R.string.glz_give));
            float desWidth = tvShow.getPaint().measureText(tvShow.getText().toString()) + Utils.getDimen(R.dimen.dp_3) * 2;
            // The gift label needs strictly less than the remaining width minus one gap, 54 in the
            // example.
            if (desWidth < leftWidth - dividerW) {
                lytDiscount.addView((View) tvShow.getParent());
                list.add(tvShow.getText().toString());
            }
        }

        // The list is stored even when empty, and an empty list makes the next bind measure again.
        data.setCacheDiscountList(list);
    }

    /**
     * 新生成一个优惠券信息显示的view
     */
    private TextView getNewCouponViewTv(int dividerW) {
        // Inflating with a null root leaves the holder detached, so its layout params are set
        // here: wrap width, dp_16 height and dividerW as the end margin.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_goods_detail_coupon, null);
        TextView tv = view.findViewById(R.id.tv_coupon);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_16));
        params.setMarginEnd(dividerW);
        view.setLayoutParams(params);
        return tv;
    }

    /**
     * 新生成一个优惠信息显示的view
     */
    private TextView getNewDiscountViewTv(int dividerW) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_detail_discount, null);
        TextView tv = view.findViewById(R.id.tv_discount);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_16));
        params.setMarginEnd(dividerW);
        view.setLayoutParams(params);
        return tv;
    }

    /**
     * Keeps only the text before the first ASCII or full-width comma, recursing so mixed
     * separators work. Example: "A，B,C" becomes "A，B" and then "A". "abc," gives "abc", because
     * trailing empty parts are dropped. ",abc" gives "". A lone "," splits into nothing and is
     * returned unchanged.
     */
    private String splitDescription(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // 按分隔符截取第一段
        String[] split;
        if (source.contains(",")) {
            split = source.split(",");
        }
        // 可能存在中文分隔符
        else if (source.contains("，")) {
            split = source.split("，");
        } else {
            split = new String[]{};
        }
        // 如果包含分隔符,重设目标字符串
        int length = split.length;
        if (length == 1) {
            source = split[0];
        } else if (split.length > 1) {
            return splitDescription(split[0]);
        }
        return source;
    }

    public void setTopMargin(int position) {
        setTopMargin(position, false);
    }

    /**
     * Positions above 1, or above 2 in two-column mode, get no top margin, and the others get
     * dp_6. Layout params must already be MarginLayoutParams, or the cast fails.
     */
    public void setTopMargin(int position, boolean isTwoColumn) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (isTwoColumn ? position > 2 : position > 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, Utils.getDimen(R.dimen.dp_6), 0, 0);
        }
        setLayoutParams(params);
    }

    /**
     * Adds up the widths of the visible title icons: dp_44 for subsidy, dp_44 for promotion and
     * dp_32 for self sales. This total becomes the title's leading margin, so updateView must set
     * those visibilities before it sets the title. ivSubsidy's visibility is not changed in this
     * class.
     */
    public int getVisibleTitleIvWidth() {
        int iconWidth = 0;
        if (ivSubsidy.getVisibility() == View.VISIBLE) {
            iconWidth += Utils.getDimen(R.dimen.dp_44);
        }
        if (ivPromotion.getVisibility() == View.VISIBLE) {
            iconWidth += Utils.getDimen(R.dimen.dp_44);
        }
        if (ivSelfSales.getVisibility() == View.VISIBLE) {
            iconWidth += Utils.getDimen(R.dimen.dp_32);
        }
        return iconWidth;
    }

    /**
     * Returns a tag drawable for the three known activity types and 0 for anything else, including
     * null.
     */
    public int getActivitySkuIcon(String activityType) {
        if ("YUSHOU".equals(activityType)) {
            return R.mipmap.glz_icon_tag_presales;
        } else if ("PINTUAN".equals(activityType)) {
            return R.mipmap.glz_icon_tag_collage;
        } else if ("MIAOSHA".equals(activityType)) {
            return R.mipmap.glz_icon_tag_seckill;
        } else {
            return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Looks for the SKU whose code matches the unit-price SKU code and whose type is not "NOT",
     * and returns its tag icon. Returns 0 when nothing matches. The unit-price code must be
     * non-null whenever the SKU list is non-empty.
     */
    public int getActivityIcon(GoodsData model) {
        String unitPricePlatformSkuCode = model.getUnitPricePlatformSkuCode();
        if (!Utils.isArrayEmpty(model.getSkuList())) {
            for (GoodsData.Sku sku : model.getSkuList()) {
                if (unitPricePlatformSkuCode.equals(sku.getPlatformSkuCode()) && !"NOT".equals(sku.getActivityType())) {
                    return getActivitySkuIcon(sku.getActivityType());
                }
            }
        }
        return 0;
    }
}
