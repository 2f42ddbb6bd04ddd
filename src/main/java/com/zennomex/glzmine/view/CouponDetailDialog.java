/*
 * Dialog fragment that shows one coupon's price, condition, validity, scope, state and usage
 * rules, and lets the user claim or use it. newInstance stores the coupon in the arguments.
 * setView reads it back together with the SiteInfo config, wires the buttons in initView and fills
 * every view in loadData. Claiming a NORMAL coupon goes through GlzCouponDetailPresenter, whose
 * results return through onReceiveCoupon and getCouponDetail. A successful claim fetches the
 * detail again, redraws with it and tells the optional refresh listener. An UNUSED coupon opens
 * the goods search route instead.
 */
package com.zennomex.glzmine.view;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.dto.RcRequest;
import com.zennomex.glzmine.dto.RcResponse;
import com.zennomex.glzmine.presenter.GlzCouponDetailPresenter;

public class CouponDetailDialog extends BaseDialogFragment implements ICouponDetailDialog {
    private GlzCouponDetailPresenter glzCouponDetailPresenter;
    private CouponResponse couponResponse;
    private SiteInfo siteInfo;
    /**
     * Remembers the coupon state at the moment the button was pressed, so a refreshed detail is
     * redrawn in that same state; it starts as "NORMAL".
     */
    private String  couponType="NORMAL";
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R2.id.iv_coupon_state)
    ImageView ivCouponState;
    @BindView(R2.id.tv_coupon_platform)
    TextView tvCouponPlatform;
    @BindView(R2.id.tv_coupon_money)
    FontTextView tvCouponMoney;
    @BindView(R2.id.tv_coupon_condition)
    TextView tvCouponCondition;
    @BindView(R2.id.tv_coupon_valid_time)
    TextView tvCouponValidTime;
    @BindView(R2.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R2.id.tv_receive)
    TextView tvReceive;
    @BindView(R2.id.rl_valid_time)
    RelativeLayout rlValidTime;
    @BindView(R2.id.tv_valid_time)
    TextView tvValidTime;
    @BindView(R2.id.tv_instructions_tip)
    TextView tvInstructionsTip;
    @BindView(R2.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R2.id.tv_make_code)
    TextView tvMakeCode;

    public CouponDetailDialog() {
        // The presenter gets this dialog as its view at construction, so it also exists when
        // Android re-creates the fragment through this no-argument constructor.
        glzCouponDetailPresenter = new GlzCouponDetailPresenter(this);
    }

    /**
     * 创建带优惠券参数的对话框实例
     */
    public static CouponDetailDialog newInstance(CouponResponse couponResponse) {
        // setView reads the coupon back by the "CouponResponse" key, so the two keys must match;
        // the "mHeight" value is not read in this class.
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.75f);
        args.putSerializable("CouponResponse", couponResponse);
        CouponDetailDialog fragment = new CouponDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.glz_coupon_detail_dialog, container, false);
        // Views must be bound before initView and loadData touch them. The coupon and SiteInfo are
        // loaded before either runs because the click handler and the currency symbol in loadData
        // both depend on them.
        ButterKnife.bind(this, v);
        couponResponse = (CouponResponse) getArguments().getSerializable("CouponResponse");
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
        loadData(couponResponse);
        return v;
    }

    private void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from the argument coupon, which getCouponDetail never
                // replaces, so every press acts on the original code and state.
                if (couponResponse.getCouponType().equals("NORMAL")) {
                    couponType = couponResponse.getCouponType();
                    //优惠券领取
                    RcRequest rcRequest = new RcRequest();
                    rcRequest.setAssignedWayCode("RECEIVE");
                    rcRequest.setCouponDefineCode(couponResponse.getCode());
                    rcRequest.setTenantId(0);
                    rcRequest.setClientType(siteInfo.getTerminalTypeCode());
                    rcRequest.setSceneCode("NORMAL");
                    // The loading indicator shown here is dismissed only in onReceiveCoupon.
                    showLoading();
                    glzCouponDetailPresenter.receiveCoupon(rcRequest);

                } else if (couponResponse.getCouponType().equals("UNUSED")) {
                    // Any state other than NORMAL or UNUSED leaves the button without an action.
                    couponType = couponResponse.getCouponType();
                    //去使用
                    ARouter.getInstance().build("/glzsearch/GoodsSearchActivity")
                            .withSerializable("couponInfo", couponResponse)
                            .navigation();
                }
            }
        });
    }

    private void loadData(CouponResponse couponResponse) {
        //优惠券价格
        if ("CASH".equals(couponResponse.getCouponTypeCode())) {
            //现金券
            String moneyString = siteInfo.getCurrencySymbol().concat(GlzUtils.deleteStrZero(couponResponse.getResultReduction()));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(moneyString);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Utils.sp2px(20));
            // Only the first character gets the 20sp size, which covers the currency symbol when
            // it is one character long. A coupon type code other than CASH or DISCOUNT leaves the
            // price text untouched.
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCouponMoney.setText(spannableString);
        } else if ("DISCOUNT".equals(couponResponse.getCouponTypeCode())) {
            //折扣券
            String sd = GlzUtils.deleteStrZero(couponResponse.getResultDiscount()).concat("折");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(sd);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Utils.sp2px(20));
            // Here the enlarged span is the last character, the appended 折.
            spannableString.setSpan(sizeSpan, sd.length() - 1, sd.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCouponMoney.setText(spannableString);
        }
        //使用条件
        tvCouponCondition.setText(String.format("满%s元可用", GlzUtils.deleteStrZero(couponResponse.getLimitAmount())));
        //适用商品
        if (!StringUtils.isEmpty(couponResponse.getDescription())) {
            tvShopInfo.setText(GlzUtils.getLeadingMargin(couponResponse.getDescription(), Utils.getDimen(R.dimen.dp_50)));
        }
        //去领取的优惠券  需计算后使用时间
        if (StringUtils.isEmpty(couponResponse.getStartTime()) || StringUtils.isEmpty(couponResponse.getEndTime())) {
            // If either bound is missing, the fixed validity length from getTimeLimit is shown
            // instead of a range.
            tvCouponValidTime.setText(String.format("领券当日起 %s 天内可用", couponResponse.getTimeLimit()));
        } else {
            //使用时间
            String validTime = "";
            if (!StringUtils.isEmpty(couponResponse.getStartTime()) && !StringUtils.isEmpty(couponResponse.getEndTime())) {
                // Keeps only the text before the first space and turns dashes into slashes, so a
                // "yyyy-MM-dd HH:mm:ss" value shows as "yyyy/MM/dd".
                String starTime = couponResponse.getStartTime().split(" ")[0].replace("-", "/");
                String endTime = couponResponse.getEndTime().split(" ")[0].replace("-", "/");
                validTime = starTime.concat(" - ").concat(endTime);
            }
            tvCouponValidTime.setText(validTime);
        }
        //优惠券类型
        if ("ONLINESHOP".equals(couponResponse.getCouponLevelCode())) {
            tvCouponPlatform.setText("店铺券");
        } else {
            tvCouponPlatform.setText("平台券");
        }
        //优惠券状态
        switch (couponResponse.getCouponType()) {
            case "NORMAL":
                //待领取
                if (couponResponse.getReceiveButtonFlag() == 0) {
                    tvReceive.setVisibility(View.INVISIBLE);
                    ivCouponState.setVisibility(View.VISIBLE);

                    int res;
                    if ("ONLINESHOP".equals(couponResponse.getCouponLevelCode())) {
                        res = R.mipmap.glz_bg_coupon_received_shop;
                    } else {
                        res = R.mipmap.glz_bg_coupon_received_platform;
                    }
                    ivCouponState.setImageResource(res);
                } else {
                    String textVal = "";
                    if (couponResponse.getReceiveButtonFlag() == 1) {
                        textVal = Utils.getString(com.zennomex.glzbaselibrary.R.string.glz_receive_now);
                    } else if (couponResponse.getReceiveButtonFlag() == 2) {
                        textVal = Utils.getString(com.zennomex.glzbaselibrary.R.string.glz_receive_continue);
                    }
                    tvReceive.setText(textVal);
                    tvReceive.setVisibility(View.VISIBLE);
                    ivCouponState.setVisibility(View.GONE);
                }
                bindNormalView(couponResponse);
                break;
            case "UNUSED":
                //去使用
                tvReceive.setText("去使用");
                tvReceive.setVisibility(View.VISIBLE);
                ivCouponState.setVisibility(View.GONE);
                bindNormalView(couponResponse);
                break;
            // USED and INVALIDED share bindInvalidView and differ only in the grey image. A state
            // outside the four cases skips both styling helpers and leaves visibility as the
            // layout or an earlier load set it.
            case "USED":
                //已使用
                ivCouponState.setImageResource(com.zennomex.glzbaselibrary.R.mipmap.glz_bg_coupon_used_grey);
                bindInvalidView(couponResponse);
                break;
            case "INVALIDED":
                //已失效
                ivCouponState.setImageResource(com.zennomex.glzbaselibrary.R.mipmap.glz_bg_coupon_expired_grey);
                bindInvalidView(couponResponse);
                break;
        }

        //使用时间
        String time = "";
        if (StringUtils.isEmpty(couponResponse.getStartTime()) || StringUtils.isEmpty(couponResponse.getEndTime())) {
            time = String.format("领券当日起 %s 天内可用", couponResponse.getTimeLimit());
        } else {
            if (!StringUtils.isEmpty(couponResponse.getStartTime()) && !StringUtils.isEmpty(couponResponse.getEndTime())) {
                // Unlike the header text, this one keeps the time part and only swaps dashes for
                // slashes, joining the two bounds with " 至 ".
                String start = couponResponse.getStartTime().replace("-", "/");
                String end = couponResponse.getEndTime().replace("-", "/");
                time = start.concat(" 至 ").concat(end);
            }
        }
        if (StringUtils.isEmpty(time)) {
            // Once hidden, the row is not made visible again by a later loadData call.
            rlValidTime.setVisibility(View.GONE);
        } else {
            tvValidTime.setText(time);
        }
        //使用规则
        if (!StringUtils.isEmpty(couponResponse.getUseConditionDescription())) {
            // The description is rendered as HTML. When it is empty, both the heading and the body
            // are hidden, and a later load makes only the body visible again.
            CharSequence charSequence = Html.fromHtml(couponResponse.getUseConditionDescription());
            tvInstructions.setText(charSequence);
            tvInstructions.setVisibility(View.VISIBLE);
        } else {
            tvInstructionsTip.setVisibility(View.GONE);
            tvInstructions.setVisibility(View.GONE);
        }
        //编码
        if (!StringUtils.isEmpty(couponResponse.getMarkCode())) {
            // With no mark code, the text view keeps whatever it already showed.
            tvMakeCode.setText("券号：".concat(couponResponse.getMarkCode()));
        }
    }

    /**
     * Shop coupons get the yellow header and buttons, and all others get the blue ones. The
     * description text is set back to black, so a coupon redrawn here after the invalid style
     * looks normal again.
     */
    private void bindNormalView(CouponResponse couponResponse) {
        if ("ONLINESHOP".equals(couponResponse.getCouponLevelCode())) {
            llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_shop);
            tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_9dp);
            tvReceive.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_2dp);
        } else {
            llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_platform);
            tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_blue1_corner_9dp);
            tvReceive.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
        }
        tvShopInfo.setTextColor(Utils.getColor(R.color.glz_black1));
    }

    private void bindInvalidView(CouponResponse couponResponse) {
        // Hides the button and shows the state image, whose picture the caller sets before
        // calling; the grey frame applies to shop and platform coupons alike.
        tvReceive.setVisibility(View.GONE);
        ivCouponState.setVisibility(View.VISIBLE);
        llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_invalid);
        tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_grey9_corner_9dp);
        tvShopInfo.setTextColor(Utils.getColor(R.color.glz_grey9));
    }


    @Override
    public void onReceiveCoupon(boolean isSuccess, String msg, RcResponse rcResponse) {
        // Loading is dismissed first on both outcomes. On success, the detail is fetched again by
        // the original coupon's code and comes back through getCouponDetail.
        dismissLoading();
        if (isSuccess) {
            showSuccessToast("领取成功");
            glzCouponDetailPresenter.getCouponDetail(couponResponse.getCode());
        } else {
            showFailedToast(msg);
        }
    }


    @Override
    public void getCouponDetail(boolean isSuccess, String msg, CouponResponse couponResponse) {
        // A failed refresh is ignored and the old display stays. The fetched coupon's state is
        // overwritten with couponType from the click, so a claimed NORMAL coupon is redrawn as
        // NORMAL, where its fresh receiveButtonFlag decides between the claim button and the
        // received image. The listener is told only after the redraw.
        if (isSuccess) {
            couponResponse.setCouponType(couponType);
            loadData(couponResponse);
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefresh();
            }
        }
    }


    //优惠券详情刷新后的回调
    public interface OnRefreshDataListener {
        void onRefresh();
    }

    /**
     * Optional; when it is null, no one is told about refreshes.
     */
    private OnRefreshDataListener onRefreshDataListener;

    public OnRefreshDataListener getOnRefreshDataListener() {
        return onRefreshDataListener;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }
}
