/*
 * Binds the description block of a detail list: title, prices, estimate and rebate rows,
 * product-tag icons, discount and coupon chips, pre-sale time and several entrance links.
 * setDiscount rebuilds the chip row and the tag icons on every call from an active spec, a tag
 * string and coupon lists. setPreSalesTime formats an activity's start and end times. Click
 * handlers open agreement dialogs, a web page or a custom page. The new-user entrance can wait for
 * a login result through RxBus subscriptions, which are held in loginCompositeDisposable and
 * dropped after one success or cancel.
 */
package com.zennomex.glz.category.viewholder.details;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.LoginCancelEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;

public class DetailDescViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.tv_description)
    public TextView tvDescription;

    @BindView(R2.id.lyt_discount)
    public LinearLayout lytDiscount;

    @BindView(R2.id.tv_discount)
    public TextView tvDiscount;

    @BindView(R2.id.lyt_pre_sale)
    public LinearLayout lytPreSale;

    @BindView(R2.id.bt_employee_buy)
    public Button btEmployeeBuy;

    @BindView(R2.id.iv_expand_status)
    public ImageView ivExpandStatus;

    @BindView(R2.id.lyt_collage)
    public LinearLayout lytCollage;

    @BindView(R2.id.tv_pre_sales_time)
    public TextView tvPreSalesTime;

    @BindView(R2.id.tv_title_divider)
    public TextView tvTitle2;

    @BindView(R2.id.tv_unit_price2)
    public TextView tvUnitPrice2;

    @BindView(R2.id.rlt_discount_container)
    public RelativeLayout rltDiscountContainer;

    @BindView(R2.id.rlt_price)
    public RelativeLayout rltPrice;

    @BindView(R2.id.lyt_title)
    public LinearLayout lytTitle;

    @BindView(R2.id.rl_employee_purchase)
    public RelativeLayout rlEmployeePurchase;

    @BindView(R2.id.v_divider)
    public View vDivider;

    @BindView(R2.id.iv_collection_gen)
    public ImageView ivCollectionGen;

    @BindView(R2.id.tv_collection_gen)
    public TextView tvCollectionGen;

    @BindView(R2.id.iv_collection_active)
    public ImageView ivCollectionActive;

    @BindView(R2.id.tv_collection_active)
    public TextView tvCollectionActive;

    @BindView(R2.id.rlt_collection_gen)
    public RelativeLayout rltCollectionGen;

    @BindView(R2.id.rlt_collection_active)
    public RelativeLayout rltCollectionActive;

    @BindView(R2.id.tv_display_price)
    public TextView tvDisplayPrice;

    @BindView(R2.id.tv_unit_price)
    public TextView tvUnitPrice;

    @BindView(R2.id.ll_estimate)
    public LinearLayout llEstimate;

    @BindView(R2.id.ll_no_estimate)
    public LinearLayout llNoEstimate;

    @BindView(R2.id.tv_estimate_price)
    public TextView tvEstimatePrice;

    @BindView(R2.id.tv_employee_price)
    public FontTextView tvEmployeePrice;

    @BindView(R2.id.ll_rebate_money_bug)
    public LinearLayout llRebateMoneyBug;

    @BindView(R2.id.ll_rebate_money_share)
    public LinearLayout llRebateMoneyShare;

    @BindView(R2.id.ll_rebate_money_friend)
    public LinearLayout llRebateMoneyFriend;

    @BindView(R2.id.rl_rebate_detail)
    public RelativeLayout rlRebateDetail;

    @BindView(R2.id.tv_bug_money)
    public FontTextView tvBugMoney;

    @BindView(R2.id.tv_share_money)
    public FontTextView tvShareMoney;

    @BindView(R2.id.tv_friend_money)
    public FontTextView tvFriendMoney;

    @BindView(R2.id.tv_employee_symbol)
    public FontTextView tvEmployeeSymbol;

    @BindView(R2.id.iv_new_user_entrance)
    public ImageView ivNewuserEntrace;
    //补贴国标产品
    @BindView(R2.id.subsidy_entryrl)
    public RelativeLayout subsidyEntryrl;
    @BindView(R2.id.subsidy_iv)
    public ImageView subsidyIv;

    @BindView(R2.id.smart_iv)
    public ImageView smartIv;

    @BindView(R2.id.insurance_iv)
    public ImageView insuranceIv;

    @BindView(R2.id.exchange_iv)
    public ImageView exchangeIv;

    @BindView(R2.id.only_change_iv)
    public ImageView onlyChangeIv;

    @BindView(R2.id.marketing_iv)
    public ImageView marketingIv;

    /**
     * Holds the pair of login success and cancel subscriptions made by one entrance tap. It is
     * replaced with a new instance before each registration.
     */
    private CompositeDisposable loginCompositeDisposable = new CompositeDisposable();

    @BindView(R2.id.iv_self_sales)
    public ImageView ivSelfSales;

    public DetailDescViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Runs the full discount logic only when specActive is non-null and activeType is ACTIVE_NONE.
     * In any other case the whole discount container is hidden and the chip row is left as it was.
     */
    public void setDiscount(SpecActive specActive, String corporateProductTags, List<CouponResponse> coupons, ActiveType activeType) {
        if (specActive != null && ActiveType.ACTIVE_NONE.equals(activeType)) {
            // The holder is reused across binds, so old chips are removed first. Without this,
            // each rebind would append duplicates.
            lytDiscount.removeAllViews();
            if (!Utils.isArrayEmpty(specActive.getShowLabelList())) {
                for (SpecActive.ShowLabel showLabel : specActive.getShowLabelList()) {
                    View discountView = createDiscountViewWithText(showLabel.getShowLabelMeaning());
                    lytDiscount.addView(discountView);
                }
            }
            // A gift chip is added only when the gift flag is exactly the string "1". Null or any
            // other value adds nothing.
            if ("1".equals(specActive.getGiftSceneFlag())) {
                View discountView = createDiscountViewWithText(Utils.getString(R.string.glz_category_gift));
                lytDiscount.addView(discountView);
            }
            // The title's top margin follows the new-user entrance icon: dp_8 when the icon is
            // shown and dp_17 when it is gone.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lytTitle.getLayoutParams();
            if (GlzUtils.isNewUser()) {
                ivNewuserEntrace.setVisibility(View.VISIBLE);
                marginLayoutParams.setMargins(0, Utils.getDimen(R.dimen.dp_8), 0, 0);
            } else {
                ivNewuserEntrace.setVisibility(View.GONE);
                marginLayoutParams.setMargins(0, Utils.getDimen(R.dimen.dp_17), 0, 0);
            }
            lytTitle.setLayoutParams(marginLayoutParams);
            // All six tag icons are reset to GONE first, so icons from a previous bind do not
            // survive when the new tag string lacks them.
            insuranceIv.setVisibility(View.GONE);
            exchangeIv.setVisibility(View.GONE);
            onlyChangeIv.setVisibility(View.GONE);
            marketingIv.setVisibility(View.GONE);
            subsidyIv.setVisibility(View.GONE);
            smartIv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(corporateProductTags)) {
                // Tags are matched by substring, not as exact tokens. When either subsidy-type tag
                // appears, the subsidy entry and the chip row are both hidden and exactly one of
                // the two icons is shown.
                if (corporateProductTags.contains("NATIONAL_DISCOUNT") || corporateProductTags.contains("SMART_ELECTRIC")) {
                    subsidyEntryrl.setVisibility(View.GONE);
                    lytDiscount.setVisibility(View.GONE);
                    // The choice depends on which tag comes first. For
                    // "SMART_ELECTRIC,NATIONAL_DISCOUNT" the string contains NATIONAL_DISCOUNT but
                    // does not start with it, so the smart icon is shown.
                    if (corporateProductTags.startsWith("NATIONAL_DISCOUNT")) {
                        subsidyIv.setVisibility(View.VISIBLE);
                        smartIv.setVisibility(View.GONE);
                    } else
                    {
                        subsidyIv.setVisibility(View.GONE);
                        smartIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a subsidy tag the chip row is shown, and each of the four service
                    // icons appears independently when its tag text occurs anywhere in the string.
                    subsidyEntryrl.setVisibility(View.GONE);
                    lytDiscount.setVisibility(View.VISIBLE);

                    if (corporateProductTags.contains("INSURANCE")) {
                        insuranceIv.setVisibility(View.VISIBLE);
                    }
                    if (corporateProductTags.contains("EXCHANGE")) {
                        exchangeIv.setVisibility(View.VISIBLE);
                    }
                    if (corporateProductTags.contains("ONLY_CHANGE")) {
                        onlyChangeIv.setVisibility(View.VISIBLE);
                    }
                    if (corporateProductTags.contains("MARKETING")) {
                        marketingIv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With an empty or null tag string, only the chip row is made visible. The subsidy
                // entry keeps whatever visibility it already had.
                lytDiscount.setVisibility(View.VISIBLE);
            }

            if (!Utils.isArrayEmpty(specActive.getCouponList()) || !Utils.isArrayEmpty(coupons)) //展示优惠券
            {
                SpecActive.Coupon couponBean = null;
                CouponResponse couponResponse = null;
                // Only one coupon chip is added. The first coupon of the spec takes priority, and
                // otherwise the last entry of the separate coupons list is used.
                if (!Utils.isArrayEmpty(specActive.getCouponList())) {
                    couponBean = specActive.getCouponList().get(0);
                }
                else if (!Utils.isArrayEmpty(coupons)) {
                    couponResponse = coupons.get(coupons.size() - 1);
                } else {
                    return;
                }

                // The chip is inflated with a null parent, so its root layout params from XML are
                // dropped. That is why explicit 20dp-high params with an 8dp end margin and 12sp
                // text are set here, matching the label chips.
                View couponsView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.glz_view_goods_detail_coupon, null);
                TextView tvCoupon = (TextView) couponsView.findViewById(R.id.tv_coupon);
                tvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ViewGroup.MarginLayoutParams couponParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_20));
                couponParams.setMarginEnd(Utils.getDimen(R.dimen.dp_8));
                couponsView.setLayoutParams(couponParams);

                lytDiscount.addView(couponsView);
                if (couponBean != null) {
                    tvCoupon.setText(GlzUtils.removeZero(couponBean.getCouponDescription()));
                } else if (couponResponse != null) {
                    tvCoupon.setText(GlzUtils.removeZero(couponResponse.getCouponDescription()));
                }
            }

            // The label reads glz_discount only when both coupon sources are empty. If either
            // source has a coupon it reads glz_collect_coupons.
            tvDiscount.setText(Utils.getString((Utils.isArrayEmpty(specActive.getCouponList()) && Utils.isArrayEmpty(coupons)) ? R.string.glz_discount : R.string.glz_collect_coupons));

            // A non-empty tag string keeps the container visible even with no chips. For example,
            // "NATIONAL_DISCOUNT" with no labels or coupons still shows the container with its
            // subsidy icon.
            rltDiscountContainer.setVisibility(!TextUtils.isEmpty(corporateProductTags) || lytDiscount.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            rltDiscountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one 12sp label chip for the discount row. The same null-parent inflation applies
     * here, so the layout params are set in code.
     */
    private View createDiscountViewWithText(String text) {
        View discountView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.glz_item_goods_detail_discount, null);
        TextView tvDiscount = (TextView) discountView.findViewById(R.id.tv_discount);
        tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_20));
        marginLayoutParams.setMarginEnd(Utils.getDimen(R.dimen.dp_8));
        discountView.setLayoutParams(marginLayoutParams);
        tvDiscount.setText(text);
        return discountView;
    }

    /**
     * activityStock must be non-null. Its start and end dates are turned into Calendars and joined
     * as "start-end".
     */
    public void setPreSalesTime(ActivityStock activityStock) {
        Calendar start = Utils.getCalendar(activityStock.getActivityStartDate());
        Calendar end = Utils.getCalendar(activityStock.getActivityEndDate());
        String startStr = formatCalendar(start);
        String endStr = formatCalendar(end);
        tvPreSalesTime.setText(startStr.concat("-").concat(endStr));
    }

    /**
     * Calendar.MONTH is zero-based, so one is added: March gives 2 + 1 = 3. Hours, minutes and
     * seconds each pass through GlzUtils.timeFormat before they fill the glz_category_date_time
     * pattern.
     */
    private String formatCalendar(Calendar calendar) {
        return String.format(Utils.getString(R.string.glz_category_date_time), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                GlzUtils.timeFormat(calendar.get(Calendar.HOUR_OF_DAY)),
                GlzUtils.timeFormat(calendar.get(Calendar.MINUTE)),
                GlzUtils.timeFormat(calendar.get(Calendar.SECOND)));
    }

    @OnClick({2131427891})
    void onPreSalesProtocol() {
        // Opens the instructions dialog on the agreement page, with the query selecting the
        // presale agreement code. The collage handler below does the same with groupbuy.
        GlzUtils.showInstructionsDialog(Utils.getString(R.string.glz_presale_protocol), "/pages/agreement/index" + "?query={\"agreementCode\":\"presale\"}");
    }

    @OnClick(2131427841)
    void onCollageProtocol() {
        GlzUtils.showInstructionsDialog(Utils.getString(R.string.glz_group_protocol), "/pages/agreement/index" + "?query={\"agreementCode\":\"groupbuy\"}");
    }

    @OnClick(R2.id.subsidy_entryrl)
    void onSubsidyEntry() {
        // Opens a fixed web page in WebActivity from whatever activity Hippius reports as current.
        WebActivity.startActivity(Hippius.getCurrentActivity(), "https://article.95516.com/eq/ls/lG4bKrxq.html?channel=3",
                true, false);
    }

    @OnClick(R2.id.iv_new_user_entrance)
    void onNewUserEntrance() {
        // When GlzUtils.isForceLogin(2) returns false, the handler does not navigate. It waits for
        // a login success or cancel event delivered on the main thread, and the outcome is handled
        // in jumpToCustom or loginCancel.
        if (!GlzUtils.isForceLogin(2)) {
            // Earlier subscriptions are disposed first, so repeated taps never leave several
            // listeners that would each navigate on one login.
            loginCompositeDisposable.dispose();
            // A disposed CompositeDisposable disposes anything added to it afterwards straight
            // away, so a fresh instance is needed before registering again.
            loginCompositeDisposable = new CompositeDisposable();
            loginCompositeDisposable.add(RxBus.get().register(LoginSuccessEvent.class, AndroidSchedulers.mainThread(),
                    this::jumpToCustom));
            loginCompositeDisposable.add(RxBus.get().register(LoginCancelEvent.class, AndroidSchedulers.mainThread(),
                    this::loginCancel));
        } else if (GlzUtils.isNewUser()) {
            // The custom page receives content built from the path plus a query carrying the
            // new-user custom code, and an empty page title.
            String content = GlzUtils.getPageContent(String.format("%s?query={\"custom\":\"%s\"}", "/pages/custom/index", GlzUtils.getNewUserCustomCode()), null);
            ARouter.getInstance().build("/pages/custom/index").withString("content",
                    content).withString("pageTitle", "").navigation();
        } else {
            CommonToast.showGeneral("您已经不是新用户了~");
        }
    }

    /**
     * Runs after a login succeeds. It checks the new-user status again, because the account that
     * logged in may not be new, and then either navigates or shows the no-longer-new toast.
     */
    public void jumpToCustom(LoginSuccessEvent loginSuccessEvent) {
        if (GlzUtils.isNewUser()) {
            String content = GlzUtils.getPageContent(String.format("%s?query={\"custom\":\"%s\"}", "/pages/custom/index", GlzUtils.getNewUserCustomCode()), null);
            ARouter.getInstance().build("/pages/custom/index").withString("content",
                    content).withString("pageTitle", "").navigation();
        } else {
            CommonToast.showGeneral("您已经不是新用户了~");
        }
        // Both subscriptions are cleared and disposed, so this handler fires only once per tap.
        if (loginCompositeDisposable != null) {
            loginCompositeDisposable.clear();
            loginCompositeDisposable.dispose();
        }
    }

    /**
     * Drops both login subscriptions without navigating, so a later login does not open the custom
     * page.
     */
    public void loginCancel(LoginCancelEvent loginCancelEvent) {
        if (loginCompositeDisposable != null) {
            loginCompositeDisposable.clear();
            loginCompositeDisposable.dispose();
        }
    }

    private void startTextSizeAnimation(TextView textView) {
        ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(14, 16);
        textSizeAnimator.setDuration(500);
        textSizeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textSizeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        textSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                textView.setTextSize(value);
            }
        });
        textSizeAnimator.start();
    }
}
