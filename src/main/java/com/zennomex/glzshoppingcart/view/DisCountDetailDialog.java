/*
 * Shows a breakdown of a cart's amounts: the total, the promotion discount, the coupon discount
 * with its two sub-lines, and the total discount. newInstance stores the CartInfo as a
 * serializable argument. setView reads it back with the site config, then calls initView, which
 * positions the window, fills each text and hides the rows whose amount Utils.isDoubleEmpty
 * reports as empty.
 */
package com.zennomex.glzshoppingcart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.R2;
import com.zennomex.glzshoppingcart.bean.CartInfo;

public class DisCountDetailDialog extends BaseDialogFragment {
    @BindView(R2.id.iv_close_discount)
    ImageView ivClose;
    @BindView(R2.id.tv_total_amount)
    FontTextView tvTotalAmount;
    @BindView(R2.id.rl_promotion_discount)
    RelativeLayout rlPromotionDiscount;
    @BindView(R2.id.tv_promotion_discount)
    FontTextView tvPromotionDiscount;
    @BindView(R2.id.rl_coupon_discount)
    RelativeLayout rlCouponDiscount;
    @BindView(R2.id.tv_coupon_discount)
    FontTextView tvCouponDiscount;
    @BindView(R2.id.tv_geted_coupon)
    TextView tvgetedCoupon;
    @BindView(R2.id.tv_auto_coupon)
    TextView tvAutoCoupon;
    @BindView(R2.id.tv_total_discount)
    FontTextView tvTotalDiscount;


    private CartInfo cartInfo;
    private SiteInfo siteInfo;

    public static DisCountDetailDialog newInstance(CartInfo cartInfo) {

        Bundle args = new Bundle();
        args.putSerializable("CartInfo", cartInfo);
        args.putFloat("mHeight", 0.75F);
        DisCountDetailDialog fragment = new DisCountDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_discount_detail, container, false);
        ButterKnife.bind(this, view);
        cartInfo = (CartInfo) getArguments().getSerializable("CartInfo");
        // siteInfo must be read before initView, because getDiscountPriceStr takes the currency
        // symbol from it.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
        return view;
    }

    private void initView() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Offsets the dialog window vertically by the dp_106 dimension.
        attributes.y = Utils.getDimen(R.dimen.dp_106);
        window.setAttributes(attributes);
        // Outside touches and back are both ignored, so the close icon is the only way to dismiss
        // it from the screen.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTotalAmount.setText(GlzUtils.formatPrice(Utils.doubleFormat(cartInfo.getSkuTotalAmount()), Utils.getDimen(R.dimen.dp_18), false));


        // The promotion amount goes through getDiscountPriceStr, so it shows a leading minus and
        // the site currency symbol, while the coupon and total lines use GlzUtils.getFormatPrice.
        if (Utils.isDoubleEmpty(cartInfo.getPromotionDiscount())) {
            rlPromotionDiscount.setVisibility(View.GONE);
        } else {
            rlPromotionDiscount.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setText(getDiscountPriceStr(true, cartInfo.getPromotionDiscount()));
        }

        if (Utils.isDoubleEmpty(cartInfo.getCouponDiscount())) {
            rlCouponDiscount.setVisibility(View.GONE);
        } else {
            rlCouponDiscount.setVisibility(View.VISIBLE);
            tvCouponDiscount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(cartInfo.getCouponDiscount())));

            // These two lines sit inside the coupon branch, so with no coupon discount neither is
            // touched, whatever their own amounts.
            if (Utils.isDoubleEmpty(cartInfo.getGetedCouponAmount())) {
                tvgetedCoupon.setVisibility(View.GONE);
            } else {
                tvgetedCoupon.setVisibility(View.VISIBLE);
                // Formatted as the cart's own 已领券 line does it.
                String coupon = String.format("已领券 -%s元", GlzUtils.removeStrZero(GlzUtils.setkilobitPrice(cartInfo.getGetedCouponAmount())));
                tvgetedCoupon.setText(coupon);
            }

            if (Utils.isDoubleEmpty(cartInfo.getAutoWillAmount())) {
                tvAutoCoupon.setVisibility(View.GONE);
            } else {
                tvAutoCoupon.setVisibility(View.VISIBLE);
                // Same format as the 已领券 line, using getAutoWillAmount.
                String coupon = String.format("预计为你领券 -%s元", GlzUtils.removeStrZero(GlzUtils.setkilobitPrice(cartInfo.getAutoWillAmount())));
                tvAutoCoupon.setText(coupon);
            }

        }
        // Always written, even when both rows above are hidden.
        tvTotalDiscount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(cartInfo.getTotalDiscount())));
    }

    /**
     * Joins an optional minus, the site currency symbol and Utils.doubleFormat of the price; the
     * only call passes true. Example: with symbol S, a price of 8 becomes "-S" followed by
     * doubleFormat(8).
     */
    private String getDiscountPriceStr(boolean showMinus, double price) {
        if (showMinus) {
            return "-".concat(siteInfo.getCurrencySymbol()).concat(Utils.doubleFormat(price));
        }
        return siteInfo.getCurrencySymbol().concat(Utils.doubleFormat(price));
    }
}
