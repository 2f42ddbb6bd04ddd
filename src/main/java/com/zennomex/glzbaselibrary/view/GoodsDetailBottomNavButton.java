/*
 * Renders the bottom purchase bar of a goods detail screen or specs dialog. updateView takes one
 * SKU and a dialog entry type, decides which buttons are visible, enabled and labelled, and
 * restyles them through updateBtnStyle and setCollagePrice. activeType, enterType, buttonType and
 * areaLimitFlag are state shared by these methods, so setButtonType and setAreaLimitFlag only take
 * effect on the next updateView call. Clicks on the bound buttons all arrive at onBtnClick, which
 * maps the view id to one callback of the registered listener.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;

/**
 * 规格选择，直接购买导航按钮
 */
public class GoodsDetailBottomNavButton extends RelativeLayout {

    /**
     * Activity kind of the last SKU shown; updateBtnStyle picks the confirm background from it.
     */
    private ActiveType activeType = ActiveType.ACTIVE_NONE;
    /**
     * Kept so that the one-argument updateView reuses the entry type of the previous call.
     */
    private DialogEnterType enterType = DialogEnterType.SPECS_SELECT;//dialog类型，根据dialog类型显示相关文案
    /**
     * TYPE_DIALOG gives full-corner backgrounds with a 12dp end gap; the other type gives left and
     * right half-corner backgrounds with no gap, so paired buttons join into one bar.
     */
    private ButtonType buttonType = ButtonType.TYPE_DIALOG;
    @BindView(R2.id.lyt_gen_container)
    LinearLayout lytGenContainer;//购物车、立即购买容器
    @BindView(R2.id.lyt_collage_container)
    LinearLayout lytCollageContainer;//拼团容器，拼团、单独购买容器
    @BindView(R2.id.tv_add_to_cart)
    TextView tvAddCart;//加入购物车
    @BindView(R2.id.lyt_general_buy)
    LinearLayout lytGeneralBuy;//拼团-单独购买容器
    @BindView(R2.id.lyt_create_collage)
    LinearLayout lytCreateCollage;//拼团按钮容器
    @BindView(R2.id.tv_create_collage)
    TextView tvCreateCollage;//开团按钮
    @BindView(R2.id.tv_pay_deposit)
    TextView tvPayDeposit;//定金支付（预售）
    @BindView(R2.id.tv_rush_purchase)
    TextView tvRushPurchase;//立即抢购（秒杀）
    @BindView(R2.id.tv_buy_now)
    TextView tvBuyNow;//立即购买
    @BindView(R2.id.tv_buy_other)
    TextView tvBuyOther;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;//确定按钮样式
    @BindView(R2.id.tv_no_stock)
    TextView tvNoStock;//补货通知
    /**
     * Read once when the view is built; when it is null, setCollagePrice leaves both collage
     * prices untouched.
     */
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    @BindView(R2.id.tv_general_price)
    TextView tvGeneralPrice;//单独购买-原价
    @BindView(R2.id.tv_general_buy)
    TextView tvGeneralBuy;//单独购买
    @BindView(R2.id.tv_collage_price)
    TextView tvCollagePrice;
    @BindView(R2.id.tv_off_shelf)
    TextView tvOffShelf;
    @BindView(R2.id.tv_collage_no_stock)
    TextView tvCollageNoStock;
    /**
     * Only the value 1 is checked, and it replaces the whole bar with the buy-other button.
     */
    private int areaLimitFlag;

    public void setAreaLimitFlag(int areaLimitFlag) {
        this.areaLimitFlag = areaLimitFlag;
    }

    public enum ButtonType {
        TYPE_NO_DIALOG,
        TYPE_DIALOG,
    }

    public GoodsDetailBottomNavButton(Context context) {
        this(context, null);
    }

    public GoodsDetailBottomNavButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailBottomNavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as the root, so the bound children are its own
     * descendants; binding must finish here before any updateView call touches a field.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_goods_detail_bottom_nav_button, this);
        ButterKnife.bind(view);
    }

    /**
     * Reuses the last entry type, which is SPECS_SELECT if none was ever given.
     */
    public void updateView(GoodsDetails.Sku skuItem) {
        updateView(skuItem, enterType);
    }

    /**
     * 更新底部购买按钮
     *
     * @param skuItem
     */
    public void updateView(GoodsDetails.Sku skuItem, DialogEnterType type) {
        // Both fields must be set before updateBtnStyle runs, because it reads activeType.
        this.enterType = type;
        this.activeType = skuItem.getActiveType();
        if (ActiveType.ACTIVE_ZHULI.equals(activeType)) {//协助领取按原价处理
            this.activeType = ActiveType.ACTIVE_NONE;
        }
        // In this branch only the buy-other button and the cart container change; all other
        // buttons keep whatever state the previous call left them in.
        if (this.areaLimitFlag == 1) {
            tvBuyOther.setVisibility(VISIBLE);
            lytGenContainer.setVisibility(GONE);
        } else {
            tvBuyOther.setVisibility(GONE);
            updateBtnStyle();
            boolean offShelf = skuItem.isOffShelf();//店铺是否已下架
            boolean shopOutOfStock = skuItem.isShopOutOfStock();
            boolean activityOutOfStock = skuItem.isActivityOutOfStock();
            boolean outOfStock = skuItem.getOutOfStock();
            tvOffShelf.setVisibility(offShelf ? VISIBLE : GONE);
            lytGenContainer.setVisibility(ActiveType.ACTIVE_NONE.equals(activeType) && DialogEnterType.SPECS_SELECT.equals(type) && !outOfStock && !offShelf ? VISIBLE : GONE);
            // Example: a collage SKU that is on the shelf, entered via BUY_NOW, with outOfStock
            // true but shopOutOfStock false, still gets the confirm button because the collage
            // clause overrides the stock check; the same SKU with shopOutOfStock true hides it.
            tvConfirm.setVisibility(!DialogEnterType.SPECS_SELECT.equals(type) && !offShelf && (!outOfStock || ActiveType.ACTIVE_COLLAGE.equals(activeType) && !shopOutOfStock)? VISIBLE : GONE);
            tvNoStock.setVisibility(ActiveType.ACTIVE_NONE.equals(activeType) && outOfStock  && !offShelf? VISIBLE : GONE);
            // Seckill and presale buttons stay visible when sold out but are disabled and
            // relabelled as sold out, unlike the plain case, which swaps to the restock notice.
            tvRushPurchase.setVisibility(ActiveType.ACTIVE_SECKILL.equals(activeType) && !offShelf? VISIBLE : GONE);
            tvRushPurchase.setEnabled(!outOfStock);
            tvRushPurchase.setText(outOfStock ? Utils.getString(R.string.glz_sold_out) : Utils.getString(R.string.glz_rush_purchase_now));
            tvPayDeposit.setVisibility(ActiveType.ACTIVE_PRESALE.equals(activeType) &&!offShelf? VISIBLE : GONE);
            tvPayDeposit.setEnabled(!outOfStock);
            tvPayDeposit.setText(outOfStock ? Utils.getString(R.string.glz_sold_out) : Utils.getString(R.string.glz_pay_deposit_now));
            lytCollageContainer.setVisibility(ActiveType.ACTIVE_COLLAGE.equals(activeType) && !offShelf && !shopOutOfStock ? VISIBLE : GONE);
            // Overrides the two visibilities just set: when the collage activity stock is gone and
            // the entry is BUY_NOW or GROUP_LIST, neither confirm nor the collage pair can be
            // pressed, and the collage sold-out notice below takes their place.
            if(ActiveType.ACTIVE_COLLAGE.equals(activeType) && (DialogEnterType.BUY_NOW.equals(type) || DialogEnterType.GROUP_LIST.equals(type)) && activityOutOfStock) {
                tvConfirm.setVisibility(GONE);
                lytCollageContainer.setVisibility(GONE);
            }
            boolean isGroupList = DialogEnterType.BUY_NOW.equals(type) || DialogEnterType.GROUP_LIST.equals(type);

            // Example: a collage SKU with shopOutOfStock false and activityOutOfStock true shows
            // this notice from GROUP_LIST but not from SPECS_SELECT, where the collage pair stays
            // visible instead.
            tvCollageNoStock.setVisibility(ActiveType.ACTIVE_COLLAGE.equals(activeType) && !offShelf && (shopOutOfStock || (isGroupList && activityOutOfStock)) ? VISIBLE : GONE);
            // These collage styles are applied for every activity type. When outOfStock is true,
            // the single-buy part goes to its selected state and its texts turn white.
            tvCollagePrice.setVisibility(outOfStock ? GONE : VISIBLE);
            tvCreateCollage.setText(outOfStock ? Utils.getString(R.string.glz_active_sold_out) : Utils.getString(R.string.glz_create_collage));
            lytCreateCollage.setEnabled(!outOfStock);
            lytGeneralBuy.setSelected(outOfStock);
            int color = Utils.getColor(outOfStock ? R.color.white : R.color.glz_orange4);
            tvGeneralPrice.setTextColor(color);
            tvGeneralBuy.setTextColor(color);
            //拼团样式
            if (ActiveType.ACTIVE_COLLAGE.equals(activeType)) setCollagePrice(skuItem);
        }
    }

    //设置“请选择商品规格”，用于活动提示
    public void setBuyTip(String tip, int size) {
        // size is taken as sp, so the text scales with the user's font setting.
        tvBuyNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvBuyNow.setText(tip);
    }

    /**
     * 商品正常售卖提示，取消bold
     */
    public void setBuyTip(CharSequence goodsTip) {
        // Resets the label to normal weight, so any bold style set on it earlier is dropped; the
        // other setBuyTip leaves the typeface as it is.
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        tvBuyNow.setTypeface(typeface);
        tvBuyNow.setText(goodsTip);
    }

    /**
     * Depends on buttonType and activeType being current; for an activity type outside the four
     * listed, tvConfirm keeps its previous background.
     */
    private void updateBtnStyle() {
        tvAddCart.setBackground(ButtonType.TYPE_DIALOG.equals(buttonType) ?
                Utils.getDrawable(R.drawable.glz_bg_blue6_corner_2dp) : Utils.getDrawable(R.drawable.glz_bg_blue6_corner_left_2dp));
        // The cast expects the parent to give margin-capable params; setting the params back makes
        // the new end margin take effect.
        MarginLayoutParams lp = (MarginLayoutParams) tvAddCart.getLayoutParams();
        lp.setMarginEnd(Utils.getDimen(ButtonType.TYPE_DIALOG.equals(buttonType) ? R.dimen.dp_12 : R.dimen.dp_0));
        tvAddCart.setLayoutParams(lp);
        tvBuyNow.setBackground(ButtonType.TYPE_DIALOG.equals(buttonType) ?
                Utils.getDrawable(R.drawable.glz_bg_blue1_corner_2dp) : Utils.getDrawable(R.drawable.glz_bg_blue1_corner_right_2dp));
        lytGeneralBuy.setBackground(ButtonType.TYPE_DIALOG.equals(buttonType) ? Utils.getDrawable(R.drawable.glz_selector_collage_general_buy_btn_corner_2dp) :
                Utils.getDrawable(R.drawable.glz_selector_collage_general_buy_btn_left_2dp));
        MarginLayoutParams lpGeneralBuy = (MarginLayoutParams) lytGeneralBuy.getLayoutParams();
        lpGeneralBuy.setMarginEnd(Utils.getDimen(ButtonType.TYPE_DIALOG.equals(buttonType) ? R.dimen.dp_12 : R.dimen.dp_0));
        lytGeneralBuy.setLayoutParams(lpGeneralBuy);
        lytCreateCollage.setBackground(ButtonType.TYPE_DIALOG.equals(buttonType) ? Utils.getDrawable(R.drawable.glz_selector_create_collage_btn_corner_2dp) :
                Utils.getDrawable(R.drawable.glz_selector_create_collage_btn_right_2dp));
        if (ActiveType.ACTIVE_NONE.equals(activeType)) {
            tvConfirm.setBackground(Utils.getDrawable(R.drawable.glz_bg_blue1_corner_2dp));
        } else if (ActiveType.ACTIVE_SECKILL.equals(activeType)) {
            tvConfirm.setBackground(Utils.getDrawable(R.drawable.glz_selector_seckill_btn));
        } else if (ActiveType.ACTIVE_PRESALE.equals(activeType)) {
            tvConfirm.setBackground(Utils.getDrawable(R.drawable.glz_selector_presale_btn));
        } else if (ActiveType.ACTIVE_COLLAGE.equals(activeType)) {
            tvConfirm.setBackground(Utils.getDrawable(R.drawable.glz_selector_create_collage_btn_corner_2dp));
        }
    }

    /**
     * 设置拼团价格
     *
     * @param bean
     */
    private void setCollagePrice(GoodsDetails.Sku bean) {
        if (siteInfo == null) {
            return;
        }
        // Each text is the site currency symbol, one space, then the price as formatted by
        // Utils.doubleFormat; the unit price goes to the single-buy label and the display price to
        // the collage label.
        tvGeneralPrice.setText(siteInfo.getCurrencySymbol().concat(" ").concat(Utils.doubleFormat(Double.valueOf(bean.getUnitPrice()))));
        tvCollagePrice.setText(siteInfo.getCurrencySymbol().concat(" ").concat(Utils.doubleFormat(Double.valueOf(bean.getDisplayPrice()))));
    }

    @OnClick({R2.id.lyt_general_buy, R2.id.lyt_create_collage, R2.id.tv_pay_deposit, R2.id.tv_rush_purchase,
            R2.id.tv_add_to_cart, R2.id.tv_buy_now, R2.id.tv_confirm,R2.id.tv_buy_other})
    void onBtnClick(View view) {
        // With no listener set, clicks are dropped silently.
        if (onBottomButtonOperateListener == null) return;
        int id = view.getId();
        if (id == R.id.lyt_create_collage) {
            onBottomButtonOperateListener.onCreateCollageClick(view);
        } else if (id == R.id.tv_pay_deposit) {
            onBottomButtonOperateListener.onPayDepositClick(view);
        } else if (id == R.id.tv_rush_purchase) {
            onBottomButtonOperateListener.onRushPurchaseClick(view);
        } else if (id == R.id.tv_add_to_cart || id == R.id.lyt_general_buy) {
            onBottomButtonOperateListener.onAddCartClick(view);
        } else if (id == R.id.tv_buy_now) {
            onBottomButtonOperateListener.onBuyNowClick(view);
        } else if (id == R.id.tv_confirm) {
            onBottomButtonOperateListener.onConfirmClick(view);
        } else if(id == R.id.tv_buy_other) {
            onBottomButtonOperateListener.onBuyOtherClick(view);
        }
    }

    private OnBottomButtonOperateListener onBottomButtonOperateListener;

    public void setOnBottomButtonOperateListener(OnBottomButtonOperateListener onBottomButtonOperateListener) {
        this.onBottomButtonOperateListener = onBottomButtonOperateListener;
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class OnBottomButtonOperateListener {
        public void onCreateCollageClick(View view) {

        }

        public void onPayDepositClick(View view) {

        }

        public void onRushPurchaseClick(View view) {

        }

        public void onAddCartClick(View view) {

        }

        public void onBuyNowClick(View view) {

        }

        public void onConfirmClick(View view) {

        }


        public void onBuyOtherClick(View view) {
        }
    }

    /**
     * Does not restyle by itself; the next updateView applies it through updateBtnStyle.
     */
    public void setButtonType(ButtonType type) {
        this.buttonType = type;
    }
}
