/*
 * Builds the bottom bar of the goods detail page: store, customer service and cart entries, a cart
 * count badge, an area limit tip and the buy button. Every constructor ends in initView, which
 * inflates the layout into this view, binds the annotated fields with ButterKnife and puts the
 * button into its no-dialog mode. Callers then push state in through the setters, most of which
 * forward to the button, and register one listener that receives both the three entry clicks and
 * the button's own events.
 */
package com.zennomex.glz.category.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.view.GoodsDetailBottomNavButton;

/**
 * 商品详情页底部视图（购买View包含在其中）
 */
public class GoodsDetailBottomNavView extends RelativeLayout {
    @BindView(R2.id.lyt_cart)
    LinearLayout lytCart;
    @BindView(R2.id.lyt_customer_service)
    LinearLayout lytCustomerService;
    @BindView(R2.id.lyt_store)
    LinearLayout lytStore;
    @BindView(R2.id.iv_cart_count)
    ImageView ivCartCount;
    @BindView(R2.id.bottom_nav_btn)
    GoodsDetailBottomNavButton bottomNavButton;
    @BindView(R2.id.rl_area_limit_tip)
    RelativeLayout rlAreaLimitTip;

    /**
     * Taken from the last sku passed to setCurrentSku; null until then.
     */
    private ActiveType activeType;

    private View mView;
    /**
     * Kept for inflating the layout and for creating badges.
     */
    private final Context mContext;

    public GoodsDetailBottomNavView(Context context) {
        this(context, null);
    }


    public GoodsDetailBottomNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailBottomNavView(Context context, AttributeSet attrs, int defaultStyleAttrs) {
        super(context, attrs, defaultStyleAttrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so binding against mView searches this view's own children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.glz_goods_detail_bottom_nav, this);
        // Binding must follow inflation, because the annotated fields are looked up among the
        // inflated views and stay null before it.
        ButterKnife.bind(this, mView);
        bottomNavButton.setButtonType(GoodsDetailBottomNavButton.ButtonType.TYPE_NO_DIALOG);
    }

    /**
     * 是否按区域限购
     */
    public void setAreaLimit(int areaLimitFlag) {
        // Only flag value 1 shows the tip; 0 or any other value hides it and frees its space.
        rlAreaLimitTip.setVisibility(areaLimitFlag == 1 ? VISIBLE : GONE);
        bottomNavButton.setAreaLimitFlag(areaLimitFlag);
    }

    public void setCurrentSku(GoodsDetails.Sku currentSku) {
        // currentSku must not be null, since its active type is read before the button is updated.
        activeType = currentSku.getActiveType();
        bottomNavButton.updateView(currentSku);
    }

    /**
     * 设置按钮显示文字
     */
    public void setBuyTip(String text, int spannedIndex) {
        bottomNavButton.setBuyTip(text, spannedIndex);
    }

    public void setBuyTip(CharSequence tip) {
        bottomNavButton.setBuyTip(tip);
    }

    public void setCartCount(int count) {
        // A new badge is created on each call and attached to the cart icon; for example,
        // setCartCount(3) passes 3 to that badge.
        BadgeView badgeView = new BadgeView(mContext);
        badgeView.setHasStroke(true);
        badgeView.setGoodsDetailStyle();
        badgeView.setTargetView(ivCartCount);
        badgeView.setBadgeCount(count);
    }


    public void setOnBottomViewOperateListener(OnBottomViewOperateListener listener) {
        // A null listener returns here and leaves any listeners set earlier in place.
        if (listener == null) {
            return;
        }
        // Each method reference fits View.OnClickListener, so a click on an entry calls the
        // matching listener method with the clicked view.
        lytStore.setOnClickListener(listener::onStoreClick);
        lytCustomerService.setOnClickListener(listener::onCustomerServiceClick);
        lytCart.setOnClickListener(listener::onCartClick);
        // The same object also serves the buy button, which works because this listener type
        // extends the button's listener type.
        bottomNavButton.setOnBottomButtonOperateListener(listener);

    }

    /**
     * All three methods are empty by default, so a caller overrides only the clicks it needs.
     */
    public static class OnBottomViewOperateListener extends GoodsDetailBottomNavButton.OnBottomButtonOperateListener {

        /**
         * 店铺
         */
        public void onStoreClick(View view) {

        }

        /**
         * 客服
         */
        public void onCustomerServiceClick(View view) {

        }

        /**
         * 购物车
         */
        public void onCartClick(View view) {

        }

    }
}
