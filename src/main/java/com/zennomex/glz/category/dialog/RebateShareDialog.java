/*
 * Shows a centred, non-cancelable dialog for sharing one product SKU, with its image, title, price
 * and any share or friend rebate, and hands a ShareInfo to a listener when the user taps share.
 * Builder.setGoodsInfo must be called before build, because build reads both the goods details and
 * the SKU without null checks. build takes the price and rebates from the SKU's activity stock
 * when it has one, and otherwise from the SKU itself. It then fills the views and wires the two
 * buttons. The chosen price and image URL stay in Builder fields, and the share handler reads them
 * again when it runs.
 */
package com.zennomex.glz.category.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.List;

/**
 * Content and window setup happen in the constructor, so views can be looked up right after
 * construction. The listener is read only when share is tapped, so it may be set after build.
 */
public class RebateShareDialog extends Dialog {
    /**
     * Receives the assembled ShareInfo, once per share tap and only when a listener has been set
     * on that dialog.
     */
    public interface OnShareClickListener {
        void share(ShareInfo shareInfo);
    }

    /**
     * Held per dialog instance. setOnShareClickListener applies only to the dialog it is called on.
     */
    private OnShareClickListener onShareClickListener;

    /**
     * Back presses and outside touches do not close the dialog; only the cancel and share buttons
     * dismiss it. Of the window size, only the height is overridden here, to wrap the content.
     */
    public RebateShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_share_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    public OnShareClickListener getOnShareClickListener() {
        return onShareClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Build writes its results into these fields and keeps them. A second build from the same
     * builder therefore starts from the previous values, and every dialog built from one builder
     * reads these same fields when share is tapped.
     */
    public static class Builder {
        private GoodsDetails goodsDetails;
        private GoodsDetails.Sku sku;
        private double finalPrice = 0;//最终价格
        double partnerPurchaseRebateAmount = 0;//合伙人购买指定商品返利
        double partnerShareRebateAmount = 0;//合伙人分享指定商品返利
        double customerRebateAmount;//用户返利
        /**
         * Set during build. It keeps its current value (null on a fresh builder) when there is
         * neither a SKU image nor a usable gallery entry, and is then passed as is to the image
         * loader and to ShareInfo.
         */
        private String imageUrl;

        /**
         * Both arguments are stored by reference. build dereferences sku and goodsDetails
         * directly, so both must be non-null.
         */
        public Builder setGoodsInfo(GoodsDetails goodsDetails, GoodsDetails.Sku sku) {
            this.goodsDetails = goodsDetails;
            this.sku = sku;
            return this;
        }

        public RebateShareDialog build(Context context) {

            // All views looked up below come from the layout set in the constructor; this call
            // applies the share_dialog_style theme.
            RebateShareDialog dialog = new RebateShareDialog(context, R.style.share_dialog_style);

            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvShare = dialog.findViewById(R.id.tv_share);
            ImageView ivGoodsIcon = dialog.findViewById(R.id.iv_goods_icon);
            TextView tvGoodsTitle = dialog.findViewById(R.id.tv_goods_title);
            FontTextView tvUnitPrice = dialog.findViewById(R.id.tv_unit_price);

            LinearLayout llShareRebate = dialog.findViewById(R.id.ll_share_rebate);
            LinearLayout llFriendRebate = dialog.findViewById(R.id.ll_friend_rebate);
            FontTextView tvShareRebatePrice = dialog.findViewById(R.id.tv_share_rebate_price);
            FontTextView tvFriendRebatePrice = dialog.findViewById(R.id.tv_friend_rebate_price);
            TextView tvShareRebateTip = dialog.findViewById(R.id.tv_share_rebate_tip);
            TextView tvFriendRebateTip = dialog.findViewById(R.id.tv_friend_rebate_tip);

            //sku有活动库存 为活动商品，活动商品返利字段分开
            if(sku.getActivityStock() != null) {
                // A switch on a null enum throws NullPointerException, so a SKU with activity
                // stock needs an active type. Any type other than the three listed leaves
                // finalPrice at its current value, which is 0 on a fresh builder.
                ActiveType activeType = sku.getActiveType();
                switch (activeType) {
                    case ACTIVE_SECKILL://秒杀活动价格
                    case ACTIVE_COLLAGE://拼团活动价格
                        finalPrice = sku.getDisplayPrice();
                        break;
                    // For presale the deposit price is shown. For example, a stock deposit price
                    // of 20.0 displays 20.0 whatever the SKU's display price is.
                    case ACTIVE_PRESALE://预售活动价格
                        finalPrice = sku.getActivityStock().getDepositPrice();
                        break;
                }
                // With activity stock, all three rebates come from the stock object and not from
                // the SKU.
                partnerPurchaseRebateAmount = sku.getActivityStock().getPartnerPurchaseRebateAmount();
                partnerShareRebateAmount = sku.getActivityStock().getPartnerShareRebateAmount();
                customerRebateAmount = sku.getActivityStock().getCustomerRebateAmount();
            } else {//其他活动商品使用主商品各个返利字段
                partnerPurchaseRebateAmount = sku.getPartnerPurchaseRebateAmount();
                partnerShareRebateAmount = sku.getPartnerShareRebateAmount();
                customerRebateAmount = sku.getCustomerRebateAmount();
                finalPrice = sku.getUnitPrice();
            }
            // The raw finalPrice, not this formatted text, is what the share handler later puts
            // into ShareInfo.
            tvUnitPrice.setText(GlzUtils.getNormalPrice(Utils.doubleFormat(finalPrice)));
            // The SKU image wins and goes through formatUrl; gallery URLs are used without it.
            // Otherwise the first gallery entry is taken, unless GlzUtils.isVideo flags it, in
            // which case the second is taken. For example, [clip, a.jpg] gives a.jpg, while [clip]
            // alone leaves imageUrl unchanged.
            if (!StringUtils.isEmpty(sku.getSkuImageUrl())) {
                imageUrl = GlzUtils.formatUrl(sku.getSkuImageUrl());
            } else {
                List<String> imageUrlList = goodsDetails.getImageUrlList();
                if (!Utils.isArrayEmpty(imageUrlList)) {
                    String firstImageUrl = imageUrlList.get(0);
                    if (!GlzUtils.isVideo(firstImageUrl)) {//不是视频
                        imageUrl = firstImageUrl;
                    } else {
                        if (imageUrlList.size() > 1) {
                            imageUrl = imageUrlList.get(1);
                        }
                    }
                }
            }
            GlzUtils.loadImageContainGif(ivGoodsIcon, imageUrl,R.mipmap.glz_bg_placeholder);
            tvGoodsTitle.setText(goodsDetails.getTitle());
            Utils.isDoubleEmpty(partnerPurchaseRebateAmount);
            // Each rebate row and its tip are shown or hidden together, based on
            // Utils.isDoubleEmpty. The price text is set either way, so a hidden row still holds
            // formatted text.
            boolean wantShowShareRebate = !Utils.isDoubleEmpty(partnerShareRebateAmount);
            boolean wantShowFriendRebate = !Utils.isDoubleEmpty(customerRebateAmount);

            tvShareRebatePrice.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(partnerShareRebateAmount)));
            llShareRebate.setVisibility(wantShowShareRebate ? View.VISIBLE : View.GONE);
            tvShareRebateTip.setVisibility(wantShowShareRebate ? View.VISIBLE : View.GONE);

            tvFriendRebatePrice.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(customerRebateAmount)));
            llFriendRebate.setVisibility(wantShowFriendRebate ? View.VISIBLE : View.GONE);
            tvFriendRebateTip.setVisibility(wantShowFriendRebate ? View.VISIBLE : View.GONE);

            // Cancel only dismisses the dialog; the listener is not called.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The listener is read when the tap happens, so the one set on this dialog at that
            // moment is used. The dialog is dismissed whether or not a listener exists.
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.onShareClickListener != null) {
                        String categoryName = "";
                        // The stored user id, or an empty string if none is saved, goes into the
                        // detail URL, together with the literal flag "Y".
                        String userid = SPConfig.getString("sp_userid", "");
                        String goodsDetailUrl = BridgeConfigurator.getInstance().getGoodsDetailUrl(goodsDetails.getPlatformProductCode(), sku.getPlatformSkuCode(), userid, "Y");
                        // The concatenation turns the Spanned returned by Html.fromHtml into plain
                        // text, dropping the markup.
                        String description = "" + Html.fromHtml(goodsDetails.getDescription());
                        // Only the first category is used. Its name is split on a literal "||" and
                        // the last piece is kept, so "Home||Kitchen||Pans" gives "Pans". A name of
                        // just "||" splits to an empty array, because trailing empty strings are
                        // removed, and the length check then leaves categoryName empty.
                        if (!Utils.isArrayEmpty(goodsDetails.getCategoryList())) {
                            if (!StringUtils.isEmpty(goodsDetails.getCategoryList().get(0).getCategoryName())) {
                                String[] split = goodsDetails.getCategoryList().get(0).getCategoryName().split("\\|\\|");
                                if (split.length > 0) {
                                    categoryName = split[split.length - 1];
                                }
                            }

                        }
                        String goodsName = GlzUtils.formatString(goodsDetails.getTitle());
                        // The detail path is appended to a fixed host prefix, and the fifth
                        // argument is the literal 0. The share price is set separately, after
                        // construction.
                        ShareInfo shareInfo = new ShareInfo(goodsName, description, imageUrl, "https://h5.shop.example".concat(goodsDetailUrl), 0, categoryName);
                        shareInfo.setSharePrice(finalPrice);
                        dialog.onShareClickListener.share(shareInfo);
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
