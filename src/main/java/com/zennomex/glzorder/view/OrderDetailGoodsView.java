/*
 * Shows one ordered item on the order-detail page and exposes its actions. The constructor
 * inflates the layout and binds the child views. setOrderDetailInfo then fills the icon, title,
 * specs, quantity, payment status, prices, action buttons and marketing badges from the entry and
 * the order, and stores both for the click handlers. Taps on the whole view and on add-to-cart go
 * to one optional listener. The after-sales buttons open their pages directly, so
 * setOrderDetailInfo must run before any of those buttons can be tapped.
 */
package com.zennomex.glzorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.SDAdaptiveTextView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.OrderDetailInfo;

/**
 * @description: 订单详情页商品控件
 */
public class OrderDetailGoodsView extends RelativeLayout implements View.OnClickListener {

    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;  //商品图标
    @BindView(R2.id.tv_goods_title)
    SDAdaptiveTextView tvGoodsTitle;   //标题
    @BindView(R2.id.tv_goods_specs)
    TextView tvGoodsSpecs;   //规格
    @BindView(R2.id.tv_goods_num)
    TextView tvGoodsNum;   //数量
    @BindView(R2.id.tv_payment_status)
    FontTextView tvPaymentStatus;   //付款状态
    @BindView(R2.id.tv_unit_price)
    TextView tvUnitPrice;   //单价
    @BindView(R2.id.tv_display_price)
    TextView tvDisplayPrice;   //得些价
    @BindView(R2.id.tv_add_cart)
    TextView tvAddCart;   //加入购物车
    @BindView(R2.id.tv_after_sales)
    TextView tvAfterSales;   //申请售后
    @BindView(R2.id.tv_applying)
    TextView tvApplying;   //退售中
    @BindView(R2.id.v_full_gift_divider)
    View vFullGiftDivider;
    @BindView(R2.id.icon_baojia_iv)
    ImageView icon_baojia_iv;
    @BindView(R2.id.icon_huanxin_iv)
    ImageView icon_huanxin_iv;

    @BindView(R2.id.icon_guobu_iv)
    ImageView icon_guobu_iv;
    @BindView(R2.id.icon_smart_iv)
    ImageView icon_smart_iv;
    /**
     * Kept so the layout can be inflated in initView, which the constructor calls before it
     * returns.
     */
    private final Context mContext;
    /**
     * Read once at construction; it serves only as a guard, and while it is null
     * setOrderDetailInfo leaves every view untouched.
     */
    private final SiteInfo siteInfo;
    /**
     * Stored by setOrderDetailInfo and read again by the after-sales click handlers.
     */
    private OrderInfo.OrderEntry orderEntry;
    private OrderDetailInfo orderDetailInfo;
    private OnGoodsViewClickListener onGoodsViewClickListener;

    public OrderDetailGoodsView(Context context) {
        this(context, null);
    }

    public OrderDetailGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Fetches the shared "site_info" config entry; the cast assumes that entry, when present,
        // is a SiteInfo.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as this view's child, and the
        // annotated fields are then bound from it.
        ButterKnife.bind(this,
                LayoutInflater.from(mContext).inflate(R.layout.glz_view_order_detail_goods, this));
        // A tap anywhere on the item outside the bound buttons is forwarded to the listener
        // through onClick.
        setOnClickListener(this);
    }

    /**
     * Views keep their earlier state wherever a branch below does not set them, so reusing this
     * view for another entry can leave old badges showing.
     */
    public void setOrderDetailInfo(OrderInfo.OrderEntry orderEntry, final OrderDetailInfo orderDetailInfo) {
        if (siteInfo == null) return;
        this.orderEntry = orderEntry;
        this.orderDetailInfo = orderDetailInfo;
        // Matching images are fitted whole inside a 15-pixel inset (raw pixels, not dp) instead of
        // using the layout's scale type.
        if (GlzUtils.isSafeZonePic(orderEntry.getMediaUrl())) {
            ivGoodsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivGoodsIcon.setPadding(15, 15, 15, 15);
        }
        GlzUtils.loadImageContainGif(ivGoodsIcon,
                GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        // Both flags count as set only when the value is exactly "1". If both are set, the
        // full-gift branch wins for the title.
        boolean isFullGift = "1".equals(orderEntry.getOrderGiftFlag());
        boolean isCouponGift = "1".equals(orderEntry.getGiftFlag());
        if (isFullGift){
            // The title is set later through post, once the title view's queued work runs, and not
            // during this call.
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(Utils.getString(R.string.glz_order_full_gift).concat(GlzUtils.formatString(orderEntry.getSkuTitle())));
                }
            });
        } else if(isCouponGift){
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(Utils.getString(R.string.glz_order_gift_goods).concat(GlzUtils.formatString(orderEntry.getSkuTitle())));
                }
            });
        } else {
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(orderEntry.getSkuTitle());
                }
            });
        }
        // The divider is shown only for full-gift items.
        vFullGiftDivider.setVisibility(isFullGift ? VISIBLE : GONE);
        tvGoodsNum.setText("x ".concat(String.valueOf(orderEntry.getQuantity())));
        tvGoodsSpecs.setText(Specs.convertSpecs(orderEntry.getSpecs()));
        // Shows "paid" only when the paid flag is "1" and the order is not a deposit order; every
        // other combination shows "unpaid".
        tvPaymentStatus.setText(
                Utils.getString("1".equals(orderDetailInfo.getPaidFlag()) && !orderDetailInfo.isDeposit() ?
                        R.string.glz_order_paid : R.string.glz_order_unpaid));
        // drop the last character of the status text
        tvPaymentStatus.setText(tvPaymentStatus.getText().subSequence(0, tvPaymentStatus.getText().length() - 1));
        // Both gift kinds hide the payment status, the display price and the add-to-cart button.
        tvPaymentStatus.setVisibility(isCouponGift || isFullGift ? GONE : VISIBLE);
        // The actual paid unit price is parsed with Double.valueOf, so it must hold a number. It
        // is then formatted and drawn at the dp_12 text size.
        tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(Double.valueOf(orderEntry.getActualPaidUnitPrice())),
                Utils.getDimen(R.dimen.dp_12), false));
        // When the order has activity info, its activity price replaces the entry's unit price.
        // For example, with activity info present, the activity price is shown at the dp_14 size
        // even if the unit price differs.
        String displayPrice = Utils.doubleFormatUsefull(Double.valueOf(orderDetailInfo.getActivityInfo() == null ?
                orderEntry.getUnitPrice() : orderDetailInfo.getActivityInfo().getActivityPrice()));
        tvDisplayPrice.setText(GlzUtils.formatPrice(displayPrice, Utils.getDimen(R.dimen.dp_14), true, false));
        tvDisplayPrice.setVisibility(isCouponGift || isFullGift ? GONE : VISIBLE);
        tvAfterSales.setVisibility("1".equals(orderEntry.getApplyAfterSalesFlag()) ? VISIBLE : GONE);
        // Add-to-cart appears only for a non-gift entry whose add-to-cart flag is "1".
        tvAddCart.setVisibility(isCouponGift || isFullGift || !"1".equals(orderEntry.getAddShoppingCart()) ? GONE : VISIBLE);
        tvApplying.setVisibility("1".equals(orderEntry.getAfterSalesingFlag()) ? VISIBLE : GONE);
        // If the tips code is empty, none of the four badge icons are touched.
        if (!TextUtils.isEmpty(orderEntry.getMarketingTipsCode())){
            // The subsidy and smart-home badges exclude the other two. A code such as "智能家居国家补贴"
            // contains both words but does not start with "国家补贴", so only the smart icon shows. In
            // this branch the price-protection and exchange icons keep their current visibility.
            if (orderEntry.getMarketingTipsCode().contains("国家补贴")
                    || orderEntry.getMarketingTipsCode().contains("智能家居")){
                if (orderEntry.getMarketingTipsCode().startsWith("国家补贴")){
                    icon_guobu_iv.setVisibility(VISIBLE);
                    icon_smart_iv.setVisibility(GONE);
                } else {
                    icon_smart_iv.setVisibility(VISIBLE);
                    icon_guobu_iv.setVisibility(GONE);
                }
            } else {
                icon_guobu_iv.setVisibility(GONE);
                icon_smart_iv.setVisibility(GONE);
                // In this branch the two remaining badges are independent, so a code containing
                // both "保价" and "只换" shows both icons.
                if (orderEntry.getMarketingTipsCode().contains("保价")){
                    icon_baojia_iv.setVisibility(VISIBLE);
                }else {
                    icon_baojia_iv.setVisibility(GONE);
                }

                if (orderEntry.getMarketingTipsCode().contains("只换")){
                    icon_huanxin_iv.setVisibility(VISIBLE);
                } else {
                    icon_huanxin_iv.setVisibility(GONE);
                }
            }

        }


    }

    /**
     * Bound to the after-sales button. It needs the order and entry stored by setOrderDetailInfo,
     * and it shows a toast instead of opening the page when no network is reported.
     */
    @OnClick(R2.id.tv_after_sales)
    void onApplyAfterSales() {
        if (Hippius.getNetAvailable()) {
            BridgeConfigurator.getInstance().startAfterSalesPage(orderDetailInfo.getAddressInfo(),
                    orderEntry.getPlatformOrderEntryCode(), orderDetailInfo.getPlatformOrderCode(),
                    orderEntry.getTenantId());
        } else CommonToast.showGeneral("网络不佳，请稍后重试");
    }

    /**
     * Opens the detail page of the after-sales request in progress, using the refund type and
     * refund code from the stored entry.
     */
    @OnClick(R2.id.tv_applying)
    void onApplyingClick() {
        BridgeConfigurator.getInstance().startAfterSalesDetailPage(orderEntry.getRefundTypeCode(),
                orderEntry.getPlatformRefundCode());
    }

    /**
     * Does nothing while no listener is set; otherwise it passes the button's view on to the
     * listener.
     */
    @OnClick(R2.id.tv_add_cart)
    void onAddCartClick(View v) {
        if (onGoodsViewClickListener == null) return;
        onGoodsViewClickListener.onAddCartClick(v);
    }

    public void setOnGoodsViewClickListener(OnGoodsViewClickListener onGoodsViewClickListener) {
        this.onGoodsViewClickListener = onGoodsViewClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onGoodsViewClickListener == null) return;
        onGoodsViewClickListener.onClick(v);
    }

    /**
     * A single object receives both the whole-item tap through onClick and the add-to-cart tap
     * through onAddCartClick.
     */
    public interface OnGoodsViewClickListener extends View.OnClickListener {
        void onAddCartClick(View v);
    }
}
