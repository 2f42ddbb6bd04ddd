/*
 * Shows one order line item inside a RelativeLayout: the product image, the title with an optional
 * gift prefix, specs, quantity, unit price, a group-buy refund status and marketing tag icons.
 * Construction reads the site_info config, inflates glz_view_order into this view and binds the
 * annotated fields through ButterKnife. setOrderEntry writes to those bound views, so it can only
 * run after construction has finished. It takes both the entry and its parent order, because the
 * status label and the price depend on the order's activity info.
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

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.SDAdaptiveTextView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;

public class OrderView extends RelativeLayout {

    /**
     * These fields are filled by OrderView_ViewBinding from ids in glz_view_order. They stay null
     * until initView has run, and they cannot be private because the binding class assigns them
     * directly.
     */
    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R2.id.tv_goods_title)
    SDAdaptiveTextView tvGoodsTitle;
    @BindView(R2.id.tv_goods_specs)
    TextView tvGoodsSpecs;
    @BindView(R2.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R2.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R2.id.tv_unit_price)
    TextView tvUnitPrice;
    /**
     * Shown only for full-gift entries, and toggled together with the full-gift title prefix.
     */
    @BindView(R2.id.v_full_gift_divider)
    View vFullGiftDivider;

    //标签图片
    @BindView(R2.id.icon_baojia_iv)
    ImageView icon_baojia_iv;
    @BindView(R2.id.icon_huanxin_iv)
    ImageView icon_huanxin_iv;
    @BindView(R2.id.icon_guobu_iv)
    ImageView icon_guobu_iv;
    @BindView(R2.id.icon_smart_iv)
    ImageView icon_smart_iv;

    private final Context mContext;
    private OrderInfo.OrderEntry orderEntry;
    private final SiteInfo siteInfo;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. mContext must be set before initView, because inflation uses
     * it.
     */
    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this view and returns this,
        // so view and this are the same object.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.glz_view_order, this);
        ButterKnife.bind(this, view);
    }

    /**
     * orderEntry and orderInfo must be non-null. When the group-buy refund condition holds,
     * orderEntry.getRefund() and its refunded amount must also be non-null.
     */
    public void setOrderEntry(final OrderInfo.OrderEntry orderEntry, final OrderInfo orderInfo) {
        this.orderEntry = orderEntry;
        // Only safe-zone images switch to FIT_CENTER with 15 px of padding on each side. Otherwise
        // the scale type and padding are left as they were.
        if (GlzUtils.isSafeZonePic(orderEntry.getMediaUrl())) {
            ivGoodsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivGoodsIcon.setPadding(15, 15, 15, 15);
        }
        GlzUtils.loadImageContainGif(ivGoodsIcon, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        // A flag counts as set only when it equals the string "1"; null or any other value means
        // false. When both flags are "1", the full-gift prefix wins.
        final boolean isFullGift = "1".equals(orderEntry.getOrderGiftFlag());
        final boolean isGift = "1".equals(orderEntry.getGiftFlag());
        if (isFullGift) {
            // View.post queues the title update on the UI thread, so it runs after this method
            // returns, or once the view is attached. The runnable reads orderEntry through the
            // final parameter.
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(Utils.getString(R.string.glz_order_full_gift).concat(GlzUtils.formatString(orderEntry.getSkuTitle())));
                }
            });
        } else if (isGift) {
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(Utils.getString(R.string.glz_order_gift_goods).concat(GlzUtils.formatString(orderEntry.getSkuTitle())));
                }
            });
        } else {
            // Plain entries show the raw title, not passed through formatString.
            tvGoodsTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvGoodsTitle.setAdaptiveText(orderEntry.getSkuTitle());
                }
            });
        }
        vFullGiftDivider.setVisibility(isFullGift ? View.VISIBLE : View.GONE);
        // A quantity of 3 gives "x 3".
        tvGoodsNum.setText("x ".concat(String.valueOf(orderEntry.getQuantity())));

        if (orderInfo.getActivityInfo() != null) {
            // The status label is shown only when all three codes match: activity type PINTUAN,
            // group status FAILED and order status TRADE_CLOSED. Every other case, including a
            // null activity info, hides it.
            if ("PINTUAN".equals(orderInfo.getActivityInfo().getActivityType()) && "FAILED".equals(orderInfo.getActivityInfo().getGroupStatusCode()) && "TRADE_CLOSED".equals(orderInfo.getOrderStatusCode())) {
                // Any non-zero refunded amount picks "拼团已退款"; exactly 0.0 picks "拼团退款中".
                String refundStatus = (orderEntry.getRefund().getRefundedAmount().doubleValue() != 0.0 ? "拼团已退款" : "拼团退款中");
                tvGoodsStatus.setText(refundStatus);
                tvGoodsStatus.setVisibility(View.VISIBLE);
            } else {
                tvGoodsStatus.setVisibility(View.GONE);
            }
        } else {
            tvGoodsStatus.setVisibility(View.GONE);
        }
        tvGoodsSpecs.setText(Specs.convertSpecs(orderEntry.getSpecs()));
        // When activity info is present, the activity price replaces the entry's unit price. The
        // value goes through doubleFormatUsefull, then formatPrice at the dp_12 dimension.
        tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(orderInfo.getActivityInfo() != null ?
                        orderInfo.getActivityInfo().getActivityPrice() : orderEntry.getUnitPrice()),
                Utils.getDimen(R.dimen.dp_12), false));

        // With a null or empty tips code, no tag icon is changed. For example, "国家补贴…" shows only
        // the guobu icon, "智能家居" shows the smart icon, and "保价只换" hides both of those and shows
        // baojia and huanxin.
        if (!TextUtils.isEmpty(orderEntry.getMarketingTipsCode())) {
            // In this branch the baojia and huanxin icons keep whatever visibility they already
            // had.
            if (orderEntry.getMarketingTipsCode().contains("国家补贴") || orderEntry.getMarketingTipsCode().contains("智能家居")) {
                // A code that contains 国家补贴 without starting with it falls through to the smart
                // icon instead.
                if (orderEntry.getMarketingTipsCode().startsWith("国家补贴")) {
                    icon_guobu_iv.setVisibility(View.VISIBLE);
                    icon_smart_iv.setVisibility(View.GONE);
                } else {
                    icon_smart_iv.setVisibility(View.VISIBLE);
                    icon_guobu_iv.setVisibility(View.GONE);
                }
            } else {
                icon_guobu_iv.setVisibility(View.GONE);
                icon_smart_iv.setVisibility(View.GONE);
                if (orderEntry.getMarketingTipsCode().contains("保价")) {
                    icon_baojia_iv.setVisibility(View.VISIBLE);
                } else {
                    icon_baojia_iv.setVisibility(View.GONE);
                }
                if (orderEntry.getMarketingTipsCode().contains("只换")) {
                    icon_huanxin_iv.setVisibility(View.VISIBLE);
                } else {
                    icon_huanxin_iv.setVisibility(View.GONE);
                }
            }
        }
    }

}
