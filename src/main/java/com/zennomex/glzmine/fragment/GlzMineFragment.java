/*
 * Drives the personal-center screen: a header with avatar, name, points and badges, order and
 * collection summaries, a 4-column grid of entry components, server-configured layout sections,
 * and a sales-level progress panel for accounts whose small-business flag is 10. initData sends a
 * batch of presenter requests whenever the page becomes visible, resumes or is pulled to refresh,
 * and each IMineFragment callback updates its own part of the view. onGetUserInfo chains further
 * requests for the component grid and the offline sales target, which in turn requests the sales
 * level. Fields such as userInfo, couponCount, finalList, offlineTarget, offlineLevel and
 * jumpToEmployee carry state between callbacks, so results can be merged whichever arrives first.
 * RxBus events for login, logout, order timeout and loading are subscribed once in onBindView and
 * disposed in onDestroy.
 */
package com.zennomex.glzmine.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.GlzOfflineSalesLevel;
import com.zennomex.baselibrary.bean.GlzOfflineSalesTarget;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.GlzUserInfoEvent;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.ShowLoadingEvent;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.dialog.GlzEmployeePurchaseDialog;
import com.zennomex.glzbaselibrary.dialog.GlzPartnerPrivacyDialog;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.CustomTypefaceSpan;
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.SpacingSpan;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.HotSpotInfo;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.activity.GlzIntegralExchangeActivity;
import com.zennomex.glzmine.activity.GlzMessageCenterActivity;
import com.zennomex.glzmine.activity.GlzMineActivity;
import com.zennomex.glzmine.activity.GlzSettingActivity;
import com.zennomex.glzmine.activity.GlzSignActivity;
import com.zennomex.glzmine.adapter.MineComponentAdapter;
import com.zennomex.glzmine.bean.LxTimeConfig;
import com.zennomex.glzmine.bean.MineComponent;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.bean.UserQuantity;
import com.zennomex.glzmine.presenter.GlzMinePresenter;
import com.zennomex.glzmine.view.MineCollectView;
import com.zennomex.glzmine.view.MineOrderView;
import com.zennomex.glzorder.net.ApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Registered with ARouter under this path. BaseFragment is parameterized with the presenter type
 * and IMineFragment, and createView returns this fragment as that view.
 */
@Route(path = "/glzmine/glzmineFragment")
public class GlzMineFragment extends BaseFragment<GlzMinePresenter, IMineFragment> implements IMineFragment {
    private static final String TAG = "GlzMineFragment";
    @BindView(R2.id.employee_entrance)
    RelativeLayout employeeEntrance;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.rv_view)
    RecyclerView rvView;
    @BindView(R2.id.rv_marketingView)
    RecyclerView rvMarketingView;
    @BindView(R2.id.ll_current_level_1)
    LinearLayout llCurrentLevel1;
    @BindView(R2.id.ll_current_level_2)
    LinearLayout llCurrentLevel2;
    @BindView(R2.id.ll_current_level_3)
    LinearLayout llCurrentLevel3;
    @BindView(R2.id.iv_employee_icon)
    ImageView ivEmployeeIcon;
    @BindView(R2.id.ll_go_sign)
    LinearLayout llgoSign;
    @BindView(R2.id.tv_newuser)
    FontTextView tvNewuser;
    @BindView(R2.id.rlt_avatar)
    RelativeLayout rltAvatar;
    @BindView(R2.id.tv_integral_value)
    TextView tvIntegralValue;
    @BindView(R2.id.tv_integral_title)
    TextView tvIntegralTitle;
    @BindView(R2.id.ll_user_integral)
    LinearLayout llUserIntegral;
    @BindView(R2.id.tv_username)
    FontTextView tvUsername;
    @BindView(R2.id.tvUserLevel)
    TextView tvUserLevel;
    @BindView(R2.id.iv_employeeCap)
    ImageView ivEmployeeCap;
    @BindView(R2.id.view_count)
    ImageView viewCount;
    @BindView(R2.id.iv_message)
    ImageView ivMessage;
    @BindView(R2.id.iv_setting)
    ImageView ivSetting;
    @BindView(R2.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R2.id.collect_view)
    MineCollectView collectView;
    @BindView(R2.id.order_view)
    MineOrderView orderView;
    @BindView(R2.id.rcv_component)
    RecyclerView rcvComponent;
    @BindView(R2.id.srl_mine)
    SmartRefreshLayout srlMine;
    @BindView(R2.id.img_integral_arrowRight)
    ImageView ivIntegralArrowRight;
    @BindView(R2.id.smallBusinessFlagRtv)
    RoundTextView smallBusinessFlagRtv;
    @BindView(R2.id.offlineOutletsRtv)
    RoundTextView offlineOutletsRtv;
    // 存储所有订阅
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Backs rvView with viewList. getLayoutinfo refills that list in place, so the adapter keeps
     * the same list reference.
     */
    private ChildrenViewAdapter childrenViewAdapter;
    /**
     * Backs rvMarketingView with maketingViewList, built with the same colour and arguments as
     * childrenViewAdapter.
     */
    private ChildrenViewAdapter maketingViewAdapter;
    private LinearLayoutManager lm;
    @BindView(R2.id.iv_mine_bg)
    ImageView ivMineBg;
    /**
     * Created in initView and again lazily in getMessageCount. It is attached to viewCount only
     * once a message count arrives.
     */
    private BadgeView badgeView;
    private MessageCount messageCount;
    /**
     * Holds the last successful user-info response and stays null until onGetUserInfo succeeds.
     * The employee checks, settings and profile navigation, and the component filtering in
     * onGetMineStaticComponentsSuccess all read it.
     */
    private GlzUserInfo userInfo;
    /**
     * The list the grid adapter renders. resetMineComponents replaces its contents from finalList,
     * and onAdapterItemClickListener indexes into it by adapter position.
     */
    private final List<MineComponent> mineComponents = new ArrayList<>();
    private final List<ComponentDetail> viewList = new ArrayList<>();
    private final List<ComponentDetail> maketingViewList = new ArrayList<>();
    private MineComponentAdapter componentAdapter;
    /**
     * Set by onGetOfflineLevel, cleared on logout, and read by setupMembershipLevel to pick the
     * level and the progress width.
     */
    private GlzOfflineSalesLevel offlineLevel;
    /**
     * Set by onGetOfflineTarget and cleared on logout. setupMembershipLevel hides the panel while
     * this is null or its level-one target is not positive.
     */
    private GlzOfflineSalesTarget offlineTarget;
    @BindView(R2.id.ft_sales_scale_tips)
    FontTextView ftSalesScaleTips;
    @BindView(R2.id.ft_sales_scale_value)
    FontTextView ftSalesScaleValue;
    @BindView(R2.id.tv_salesScale_time)
    TextView tvSalesScaleTime;
    @BindView(R2.id.view_levelProgressGray)
    View viewLevelProgressGray;
    @BindView(R2.id.view_levelProgress_blue)
    View viewLevelProgressBlue;
    @BindView(R2.id.rlt_membershipLevel)
    RelativeLayout rltMembershipLevel;
    @BindView(R2.id.iv_levelLock_1)
    ImageView ivLevelLock1;
    @BindView(R2.id.iv_levelLock_2)
    ImageView ivLevelLock2;
    @BindView(R2.id.iv_levelLock_3)
    ImageView ivLevelLock3;
    @BindView(R2.id.ftCurrentLevel1)
    FontTextView ftCurrentLevel1;
    @BindView(R2.id.ftCurrentLevel2)
    FontTextView ftCurrentLevel2;
    @BindView(R2.id.ftCurrentLevel3)
    FontTextView ftCurrentLevel3;
    @BindView(R2.id.ftLevelTarget1)
    TextView ftLevelTarget1;
    @BindView(R2.id.ftLevelTarget2)
    TextView ftLevelTarget2;
    @BindView(R2.id.ftLevelTarget3)
    TextView ftLevelTarget3;
    @BindView(R2.id.ftLevel1)
    TextView ftLevel1;
    @BindView(R2.id.ftLevel2)
    TextView ftLevel2;
    @BindView(R2.id.ftLevel3)
    TextView ftLevel3;
    /**
     * Kept in a field so the coupon badge can be applied whether the coupon response or the
     * component list arrives first. Both onGetCouponData and onGetMineStaticComponentsSuccess
     * write it into the coupon entry.
     */
    private int couponCount;
    /**
     * Reused between calls so that showPartnerPrivacyDialog can detect a dialog that is already
     * showing and avoid stacking a second one.
     */
    private GlzPartnerPrivacyDialog partnerPrivacyDialog;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Views and adapters are set up before the event subscriptions, so an early LogoutEvent
        // finds componentAdapter and badgeView already created.
        initView();
        addNotification();
    }

    @Override
    public void getLxTimeConfig(LxTimeConfig rsp) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored flag gates showPartnerPrivacyDialog and the dialog check at the end of
        // onGetUserInfo.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Each time the page becomes visible, all data is reloaded and the partner privacy
            // dialog gets a chance to appear.
            initData();
            showPartnerPrivacyDialog();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The order view is resumed here and paused in onPause and onDestroy. Data reloads on
        // every resume, so changes made on other screens appear when the user returns.
        orderView.onResume();
        initData();
    }

    private void initView() {
        // Builds the newcomer banner text "立享最高¥400新人礼" with character-indexed spans.
        SpannableStringBuilder ssbFree = new SpannableStringBuilder();
        String text1 = "立享最高¥400新人礼";
        ssbFree.append(text1);

        // Offsets index the banner string: 0立 1享 2最 3高 4¥ 5-7 "400" 8新. This span and the next two
        // add extra spacing around the characters at 3, 4 and 7.
        ssbFree.setSpan(new SpacingSpan(Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_3)), 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssbFree.setSpan(new SpacingSpan(Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_3)), 4, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssbFree.setSpan(new SpacingSpan(Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_3)), 7, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The range 5..8 covers "400", which is drawn at 14sp; the font span below covers 4..8,
        // that is "¥400".
        ssbFree.setSpan(new AbsoluteSizeSpan(Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.sp_14)), 5, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //英文、数字字体样式
        Typeface dinProSemiBold = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
        ssbFree.setSpan(new CustomTypefaceSpan("", dinProSemiBold),  4, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvNewuser.setText(ssbFree);
        // The banner shows only for logged-out users; onLogout and updateUserInfo toggle it again
        // later.
        if (GlzUtils.isLogin()) {
            tvNewuser.setVisibility(View.GONE);
        } else {
            tvNewuser.setVisibility(View.VISIBLE);
        }
        badgeView = new BadgeView(getActivity());
        collectView.setOnCollectViewClickListener(onCollectViewClickListener);
        orderView.setOnItemClickListener(onItemClickListener);
        componentAdapter = new MineComponentAdapter(getContext(), mineComponents);
        componentAdapter.setOnItemClickListener(onAdapterItemClickListener);
        // Four columns per row; vertical scrolling is turned off so the grid does not scroll on
        // its own inside the page.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Lets the adapter decide how many of the 4 columns each item occupies.
        manager.setSpanSizeLookup(componentAdapter.getSpanSizeLookup());
        rcvComponent.setLayoutManager(manager);
        rcvComponent.setAdapter(componentAdapter);
        srlMine.setOnRefreshListener(onRefreshListener);
        lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(lm);
        childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK, 2, true);
        maketingViewAdapter = new ChildrenViewAdapter(getActivity(), maketingViewList, Color.BLACK, 2, true);
        rvView.setAdapter(childrenViewAdapter);
        rvMarketingView.setAdapter(maketingViewAdapter);
        // Applies only if userInfo was already set by an earlier response. Otherwise the entrance
        // visibility is decided later in onGetUserInfo.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getEmployeeNum())) {
                employeeEntranceVisibility(false);
            } else {
                employeeEntranceVisibility(true);
            }
        }
        // The membership panel starts hidden and only setupMembershipLevel shows it, once target
        // data exists.
        rltMembershipLevel.setVisibility(View.GONE);
    }

    private void initData() {
        // Logged in with network: user info, level, quantities, order tabs, message count, page
        // layout and "NORMAL" coupons are all requested. Each result returns through its own
        // IMineFragment callback.
        if (Hippius.getNetAvailable() && GlzUtils.isLogin()) {
            getUserInfo();
            getMineTabInfoList();
            this.getPresenter().getMessageCount();
            getLayout();
            this.getPresenter().getCouponAvailable("NORMAL");
        } else {
            // Logged out or offline: only the static grid and the layout are requested. The
            // pull-to-refresh is finished as failed, a toast explains a missing network, and any
            // loading indicator is dismissed.
            getMineComponents();
            getLayout();
            srlMine.finishRefresh(false);
            if (!Hippius.getNetAvailable()) {
                showGeneralToast("网络不佳，请稍后重试");
            }
            dismissLoading();
        }
    }

    private void addNotification() {
        // Every handler is delivered on the main thread so it can touch views. All four
        // subscriptions go into compositeDisposable and end in onDestroy.
        compositeDisposable.add(RxBus.get().register(
                LoginEvent.class, AndroidSchedulers.mainThread(), this::onLoginSuccess));
        compositeDisposable.add(RxBus.get().register(
                LogoutEvent.class, AndroidSchedulers.mainThread(), this::onLogout));
        compositeDisposable.add(RxBus.get().register(
                TimeoutEvent.class, AndroidSchedulers.mainThread(), this::onOrderTimeout));
        compositeDisposable.add(RxBus.get().register(
                ShowLoadingEvent.class, AndroidSchedulers.mainThread(), this::onShowLoading));
    }

    private void onLogout(LogoutEvent event) {
        // Restores the logged-out header: default avatar without padding, login prompt, newcomer
        // banner, no points or sign-in row, and a zero message badge.
        collectView.clearUserQuantity();
        orderView.clearAll();
        ImageLoadUtils.loadImage(ivAvatar, R.mipmap.glz_icon_mine_default_avatar);
        rltAvatar.setPadding(0, 0, 0, 0);
        tvUsername.setText(getString(R.string.login_register));
        tvNewuser.setVisibility(View.VISIBLE);
        llUserIntegral.setVisibility(View.GONE);
        llgoSign.setVisibility(View.GONE);
        if (badgeView != null) {
            badgeView.setBadgeCount(0);
        }
        smallBusinessFlagRtv.setVisibility(View.GONE);
        offlineOutletsRtv.setVisibility(View.GONE);
        employeeEntranceVisibility(false);
        ivEmployeeCap.setVisibility(View.GONE);
        ivEmployeeIcon.setVisibility(View.GONE);

        // Clearing the offline data keeps the previous account's sales figures from reappearing in
        // the membership panel.
        offlineTarget = null;
        offlineLevel = null;
        rltMembershipLevel.setVisibility(View.GONE);
        // The coupon badge in the current grid list is zeroed using the same name match as
        // onGetCouponData.
        couponCount = 0;
        for (int index = 0; index < finalList.size(); index++) {
            if (finalList.get(index).getMineEntrance() != null) {
                if ("优惠券".equals(finalList.get(index).getMineEntrance().getRouteName())) {
                    finalList.get(index).getMineEntrance().setBadgeQuantity(couponCount);
                }
            }
        }
        componentAdapter.notifyDataSetChanged();
    }

    private void onLoginSuccess(LoginEvent event) {
        // initData is asynchronous, so the employee check below still sees the userInfo from
        // before this login. onGetUserInfo sets the entrance again once fresh data arrives.
        initData();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getEmployeeNum())) {
                employeeEntranceVisibility(false);
            } else {
                employeeEntranceVisibility(true);
            }
        }

    }
    private void onShowLoading(ShowLoadingEvent event) {
        // The event's isShow flag lets other screens show or hide this fragment's loading overlay.
        if (event.isShow) {
            showLoading();
        } else {
            dismissLoading();
        }

    }

    private void employeeEntranceVisibility(boolean isEntranceVisible) {
        if (isEntranceVisible) {
            // Accounts with small-business flag 10 keep the employee cap and icon hidden even
            // while the entrance is shown, matching updateUserInfo.
            if (GlzUtils.isLogin() && userInfo != null && userInfo.getSmallBusinessFlag() == 10) {
                ivEmployeeCap.setVisibility(View.GONE);
                ivEmployeeIcon.setVisibility(View.GONE);
            } else {
                ivEmployeeCap.setVisibility(View.VISIBLE);
                ivEmployeeIcon.setVisibility(View.VISIBLE);
            }
            employeeEntrance.setVisibility(View.VISIBLE);
            // With the entrance shown, the order view's top margin is dp_8; with it hidden, it is
            // dp_16. The other margins are reset to 0 in both cases.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) orderView.getLayoutParams();
            marginLayoutParams.setMargins(0, Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_8), 0, 0);
            orderView.setLayoutParams(marginLayoutParams);
        } else {
            ivEmployeeCap.setVisibility(View.GONE);
            ivEmployeeIcon.setVisibility(View.GONE);
            employeeEntrance.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) orderView.getLayoutParams();
            marginLayoutParams.setMargins(0, Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_16), 0, 0);
            orderView.setLayoutParams(marginLayoutParams);
        }
    }

    private void onOrderTimeout(TimeoutEvent event) {
        // Only the order-timeout type reloads the order tab list; other timeout types are ignored
        // here.
        if (TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT.equals(event.getTimeoutType())) {
            getMineTabInfoList();
        }
    }

    /**
     * Success path of the direct user-info request made by the employee-welfare entry. The object
     * is cached in Hippius config and as JSON in SPConfig, and "sp_userid" is the key that the
     * privacy-dialog flag is suffixed with.
     */
    private void onUserInfoAccept(GlzUserInfo userInfo) {
        Hippius.putConfig("glz_userinfo", userInfo);
        GlzUtils.savePartnerFlag(userInfo.getPartnerFlag());
        String json = new Gson().toJson(userInfo);
        SPConfig.putString("glz_userinfo", json);
        SPConfig.putString("sp_userid", String.valueOf(userInfo.getUserId()));

        dismissLoading();
        Handler mHandler = new Handler(Looper.getMainLooper());
        // After 300 ms on the main looper, GlzUtils.employeeType() decides the outcome. Type 1
        // opens the purchase page; type 3 hides the entrance and shows a disabled-account toast;
        // any other type shows the bind dialog.
        mHandler.postDelayed(() -> {
            Integer type = GlzUtils.employeeType();
            if (type == 1) {
                toEmployeePurchase();
            } else {
                employeeEntranceVisibility(false);
                if (type == 3) {
                    showGeneralToast("员工账户已禁用");
                } else {
                    glzEmplyeeInfoDialog = GlzEmployeePurchaseDialog.newInstance(getActivity());
                    glzEmplyeeInfoDialog.setOnConfirmClickListener(new GlzEmployeePurchaseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(String empId, String customerId, String password) {
                            // The entered credentials go to the presenter, and its result returns
                            // through bindEmployee.
                            getPresenter().bindEmployee(empId, customerId, password);
                        }

                        @Override
                        public void onClose() {

                        }
                    });
                    glzEmplyeeInfoDialog.show();
                }
            }

        }, 300);
    }

    private void onUserInfoError(Throwable throwable) {
        dismissLoading();
        // Index 1 of the array from Utils.getError is shown as the toast message.
        CommonToast.showGeneral(Utils.getError(throwable)[1]);
    }

    private final MineCollectView.OnCollectViewClickListener onCollectViewClickListener = new MineCollectView.OnCollectViewClickListener() {
        @Override
        public void onProductCollectClick() {
            // Both collection shortcuts share navFavorActivity and differ only in the
            // "favorPageType" extra.
            navFavorActivity(GlzConstants.FavorType.TYPE_PRODUCT);
        }

        @Override
        public void onShopCollectClick() {
            navFavorActivity(GlzConstants.FavorType.TYPE_SHOP);
        }

        private void navFavorActivity(int type) {
            if (AntiRepeatClickUtil.allowClick()) {
                ARouter.getInstance().build("/glzFavor/GlzFavorActivity")
                        .withInt("favorPageType", type).navigation();
            }
        }

        @Override
        public void onFootstepClick() {
            if (AntiRepeatClickUtil.allowClick()) {
                ARouter.getInstance().build("/glzFootstep/FootstepActivity").navigation();
            }
        }
    };
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (AntiRepeatClickUtil.allowClick()) {
                // Position 4 opens the after-sale list. Every other position opens the order list
                // filtered by the status that orderView.getClickStatus maps that position to.
                if (position == 4) {
                    ARouter.getInstance().build("/glzAfterSale/AfterSaleListActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/glzOrderList/OrderListActivity")
                            .withString("currentOrderStatus", orderView.getClickStatus(position))
                            .navigation();
                }
            }
        }
    };
    private final OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull reruns initData. The refresh indicator is finished either in onGetUserInfo
            // through GlzUtils.finishLoadRefresh or directly in initData's offline branch.
            initData();
        }
    };
    private final OnItemClickListener onAdapterItemClickListener = position -> {
        // Clicks are throttled first. Entries flagged as needing login stop here unless
        // GlzUtils.isForceLogin() returns true. Entrance items are then dispatched on their route
        // name and URL items on their page route.
        if (AntiRepeatClickUtil.allowClick()) {
            MineComponent component = mineComponents.get(position);
            if (component.getMineEntrance().isNeedLogin() && !GlzUtils.isForceLogin())
                return;
            if (MineComponent.MineType.TYPE_ENTRANCE.equals(component.getType())) {
                if ("自营福利购".equals(component.getMineEntrance().getRouteName())) {
                    // A fixed route with a JSON query string, handed to GlzUtils.linkRoute with an
                    // empty second argument.
                    String deepLink = "/pagesC/shop/index?query={\"onlineShopCode\": \"VEN000001\"}";
                    GlzUtils.linkRoute(deepLink, "");
                } else if ("合伙人信息".equals(component.getMineEntrance().getRouteName())) {
                    getPresenter().queryPartner();
                } else if ("员工福利购".equals(component.getMineEntrance().getRouteName())) {
                    // A second throttle on top of AntiRepeatClickUtil, because this branch starts
                    // a network request and a loading overlay.
                    if (Utils.isFastClick()) return;
                    //员工购
                    showLoading();
                    GlzMineFragment self = GlzMineFragment.this;
                    // The request runs on the io scheduler and delivers on the main thread. It is
                    // held in compositeDisposable so that onDestroy can cancel it.
                    compositeDisposable.add(RetrofitClient.getInstance().getService(ApiService.class).getUserInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(self::onUserInfoAccept, self::onUserInfoError));
                } else {
                    navToPage(component);
                }

            } else if (MineComponent.MineType.TYPE_ENTRANCE_URL.equals(component.getType())) {
                // The customer-service entry always opens WxUtil's service screen, whatever page
                // route it carries.
                if ("我的客服".equals(component.getMineEntrance().getRouteName())) {
                    WxUtil.toWxService(getContext());
                    return;
                }
                // URL entries open the page route in the web container, or show a "coming soon"
                // toast when the route is empty.
                String pageUrl = component.getMineEntrance().getPageRoute();
                if (!StringUtils.isEmpty(pageUrl)) {
                    BridgeConfigurator.getInstance().startWebPage(pageUrl);
                } else {
                    showGeneralToast(Utils.getString(R.string.glz_coming_soon));
                }
            }
        }
    };

    /**
     * Repeats the login gate so it holds even without the click listener's check. An empty route
     * is ignored, and every param is forwarded as a string extra.
     */
    private void navToPage(MineComponent component) {
        String pageRoute = component.getMineEntrance().getPageRoute();
        if (component.getMineEntrance().isNeedLogin() && !GlzUtils.isForceLogin())
            return;
        if (StringUtils.isEmpty(pageRoute))
            return;
        Postcard postcard = ARouter.getInstance().build(pageRoute);
        Map<String, Object> params = component.getMineEntrance().getParams();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Non-string parameter values are passed as their toString form.
                postcard.withString(key, params.get(key).toString());
            }
        }
        postcard.navigation();
    }

    private void getLayout() {
        // The personal-center page path is turned into request content by GlzUtils.getPageContent,
        // and the presenter answers through getLayoutinfo.
        String pageCode = "/pages/ucenter/index";
        String content = GlzUtils.getPageContent(pageCode, null);
        this.getPresenter().getLayoutInfo(content);
    }

    private void getUserInfo() {
        // The three results arrive separately in onGetUserInfo, onGetLevelDetail and
        // onGetUserQuantity.
        this.getPresenter().getUserInfo();
        this.getPresenter().getUserlevel();
        this.getPresenter().getUserQuantity();
    }

    private void getMineTabInfoList() {
        // The result arrives in onGetMineTabInfo.
        this.getPresenter().getDisplayOrderList();
    }
    private void getMineComponents() {
        // The result arrives in onGetMineStaticComponentsSuccess, which filters the list and then
        // pads it.
        this.getPresenter().getMineStaticComponents();
    }

    //合伙人获取时间配置
    private void getTimeConfig() {
        // The presenter answers through getLxTimeConfig.
        this.getPresenter().getLxTimeConfig();
    }

    /**
     * toEmployeePurchase reads kEmployeePuchacePageCode_Pro.
     */
    private String kEmployeePuchacePageCode_Dev = "PAGE202508002";
    private String kEmployeePuchacePageCode_Pro = "PAGE202509007";
    /**
     * The page code is placed into the custom-page query, for example {"custom":"<code>"}. The
     * page content, the title "员工内购" and the code are then passed to the employee purchase
     * activity.
     */
    public void toEmployeePurchase() {
        String pageCode = kEmployeePuchacePageCode_Pro;
        String pageCodeUrl = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", pageCode);
        String content = GlzUtils.getPageContent(pageCodeUrl, null);
        ARouter.getInstance().build("/glzhome/GlzEmployeePurchaseActivity")
                .withString("content", content)
                .withString("pageTitle", "员工内购")
                .withString("pageCode", pageCode)
                .navigation();
    }

    @OnClick(R2.id.employee_entrance)
    void onEmployeeEntranceClick() {
        // This click and the customer-service button below both open the employee purchase page.
        toEmployeePurchase();
    }

    @OnClick(R2.id.bt_customer_service)
    void onBtnCustomerServiceClick() {
        toEmployeePurchase();
    }

    @OnClick(R2.id.iv_customer_service)
    void onCustomerServiceClick() {
        if (AntiRepeatClickUtil.allowClick()) {
            WxUtil.toWxService(getContext());
        }
    }

    @OnClick(R2.id.iv_setting)
    void onSettingClick() {
        if (AntiRepeatClickUtil.allowClick()) {
            GlzSettingActivity.startActivity(getContext(), userInfo);
        }
    }

    @OnClick(R2.id.iv_message)
    void onMessageClick() {
        // isForceLogin is checked first, so a false result does not use up the anti-repeat click
        // window.
        if (GlzUtils.isForceLogin() && AntiRepeatClickUtil.allowClick()) {
            GlzMessageCenterActivity.startActivity(getContext());
        }
    }

    @OnClick(R2.id.rlt_user_info)
    void onRltUserInfoClick() {
        // This uses FastclickUtils, which is a different throttle from the AntiRepeatClickUtil
        // used by the other header clicks.
        if (!FastclickUtils.isFastClick()) {

            if (GlzUtils.isForceLogin()) {
                // 已登录
                GlzMineActivity.startActivity(getContext(), userInfo);
            }
        }
    }

    @OnClick(R2.id.ll_user_integral)
    void onIntegralExchange() {
        if (AntiRepeatClickUtil.allowClick()) {
            GlzIntegralExchangeActivity.startActivity(getActivity(), userInfo);
        }
    }

    @OnClick(R2.id.ll_go_sign)
    void onSign() {
        if (AntiRepeatClickUtil.allowClick()) {
            GlzSignActivity.startActivity(getActivity());
        }
    }

    @Override
    public void onGetUserInfo(boolean success, GlzUserInfo userInfo, String errorMsg) {
        // The steps up to the success check run even when the request failed. They set the
        // employee entrance from employeeType, handle a pending jump, and finish the refresh
        // indicator.
        if (userInfo != null) {
            Integer type = GlzUtils.employeeType();
            if (type == 1) {
                employeeEntranceVisibility(true);
            } else {
                employeeEntranceVisibility(false);
            }
        }
        //获取员工信息后直接进入员工购页面
        if (jumpToEmployee) {
            jumpToEmployee = false;
            toEmployeePurchase();
        }
        GlzUtils.finishLoadRefresh(srlMine, success, false);
        if (!success) {
            return;
        }
        // The new info is stored and then broadcast as GlzUserInfoEvent to other subscribers.
        this.userInfo = userInfo;
        RxBus.get().post(new GlzUserInfoEvent(userInfo));
        updateUserInfo(userInfo);
        llUserIntegral.setVisibility(View.VISIBLE);
        llgoSign.setVisibility(View.VISIBLE);
        // The grid is requested only after userInfo is set, because
        // onGetMineStaticComponentsSuccess reads it when logged in.
        getMineComponents();

        // Same cap and icon rule as employeeEntranceVisibility, but this leaves the entrance and
        // margins as set above.
        Integer type = GlzUtils.employeeType();
        if (type == 1) {
            if (GlzUtils.isLogin() && userInfo != null && userInfo.getSmallBusinessFlag() == 10) {
                ivEmployeeCap.setVisibility(View.GONE);
                ivEmployeeIcon.setVisibility(View.GONE);
            } else {
                ivEmployeeCap.setVisibility(View.VISIBLE);
                ivEmployeeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            ivEmployeeCap.setVisibility(View.GONE);
            ivEmployeeIcon.setVisibility(View.GONE);
        }

        // Only flag-10 accounts request the sales target; onGetOfflineTarget then chains the level
        // request. Other accounts have the panel hidden.
        if(GlzUtils.isLogin() && userInfo != null && userInfo.getSmallBusinessFlag() == 10){
            getPresenter().getOfflineTarget();
        }else{
            rltMembershipLevel.setVisibility(View.GONE);
        }

        // Gives the privacy dialog another chance once user info has loaded, but only while the
        // page is visible.
        if (isVisible)
            showPartnerPrivacyDialog();
    }

    public void showPartnerPrivacyDialog() {
        // Nothing happens while the page is hidden or while this dialog is already showing.
        // GlzUtils.showPrivacy(true) decides whether it is needed at all.
        if (!isVisible)
            return;
        if (partnerPrivacyDialog != null && partnerPrivacyDialog.isShowing())
            return;
        boolean needShow = GlzUtils.showPrivacy(true);
        if (needShow) {
            if (partnerPrivacyDialog == null)
                partnerPrivacyDialog = GlzPartnerPrivacyDialog.newInstance(getActivity());
            GlzPartnerPrivacyDialog.newInstance(getActivity());
            partnerPrivacyDialog.setOnConfirmClickListener(new GlzPartnerPrivacyDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    partnerPrivacyDialog.dismiss();
                    // Confirmation is stored under a key suffixed with the cached "sp_userid", so
                    // each account confirms separately.
                    SPConfig.putBoolean("sp_partner_privacy_dialog" + SPConfig.getString("sp_userid", ""), true);
                }
            });
            partnerPrivacyDialog.show();
        }
    }

    private void updateUserInfo(GlzUserInfo userInfo) {
        // Fills the logged-in header. The avatar gets dp_2 padding, which onLogout sets back to 0.
        tvUsername.setText(userInfo.getNickName());
        tvNewuser.setVisibility(View.GONE);
        ImageLoadUtils.loadImage(ivAvatar, GlzUtils.formatUrl(userInfo.getUserMediaUrl()), R.mipmap.glz_icon_mine_default_avatar);
        rltAvatar.setPadding(Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2));
        // Flag 6 shows the small-business tag. Flag 10 shows the offline-outlets tag and hides the
        // employee cap and icon.
        if (GlzUtils.isLogin() && userInfo.getSmallBusinessFlag() == 6) {
            smallBusinessFlagRtv.setVisibility(View.VISIBLE);
        } else {
            smallBusinessFlagRtv.setVisibility(View.GONE);
        }
        if (GlzUtils.isLogin() && userInfo.getSmallBusinessFlag() == 10) {
            offlineOutletsRtv.setVisibility(View.VISIBLE);
            ivEmployeeCap.setVisibility(View.GONE);
            ivEmployeeIcon.setVisibility(View.GONE);
        } else {
            offlineOutletsRtv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLevelDetail(boolean success, String msg, UserLevelDetail detail) {
        if (success) {
            // On success, shows the level name and the available points; failures leave the
            // previous values.
            tvUserLevel.setText(detail.getLevelDO().getLevelName());
            tvIntegralValue.setText(String.valueOf(detail.getPointAvailable()));
        }
    }


    @Override
    public void onGetUserQuantity(boolean success, UserQuantity quantity, String errorMsg) {
        if (!success) {
            return;
        }
        // Both views share the quantity object. The two counts are also stored in Hippius config
        // under these keys.
        collectView.setUserQuantity(quantity);
        orderView.setUserQuantity(quantity);
        Hippius.putConfig("favSkuQuantity", quantity.getFavSkuQuantity());
        Hippius.putConfig("footstepQuantity", quantity.getFootstepQuantity());
    }

    @Override
    public void onGetCouponData(boolean success, String msg, List<CouponResponse> coupons) {
        // A failed request counts as zero coupons; otherwise the badge is the list size, so 3
        // returned coupons show 3.
        if (!success) {
            couponCount = 0;
        } else {
            couponCount = coupons.size();
        }
        // Writes the count into the coupon entry of the current grid list and redraws.
        for (int index = 0; index < finalList.size(); index++) {
            if (finalList.get(index).getMineEntrance() != null) {
                if ("优惠券".equals(finalList.get(index).getMineEntrance().getRouteName())) {
                    finalList.get(index).getMineEntrance().setBadgeQuantity(couponCount);
                }
            }
        }

        componentAdapter.notifyDataSetChanged();
    }

    /**
     * The filtered grid list built by onGetMineStaticComponentsSuccess. It may be a subList view
     * of the presenter's list; badge loops patch it and resetMineComponents copies it into
     * mineComponents.
     */
    private List<MineComponent> finalList = new ArrayList<>();
    private boolean isRemmoveLx = false;
    /**
     * Set by a successful bindEmployee and consumed by onGetUserInfo to open the purchase page
     * after the refreshed user info arrives.
     */
    private boolean jumpToEmployee = false;
    /**
     * Mirrors setUserVisibleHint and gates the privacy dialog.
     */
    private boolean isVisible = false;
    @Override
    public void onGetMineStaticComponentsSuccess(List<MineComponent> components) {
        finalList.clear();
        if (!GlzUtils.isLogin()) {
            finalList = components.subList(0, components.size() - 5);
            finalList.remove(7);
            finalList.remove(7);
        } else if (GlzUtils.getPartnerFlag() == 0) {
            finalList = components.subList(0, components.size() - 4);
        } else if (GlzUtils.getPartnerFlag() == 4) {
            finalList = components.subList(0, components.size() - 2);
        } else {
            finalList = components;
        }
        if (GlzUtils.isLogin()) {
            // Logged-in branch, which relies on userInfo being non-null; getMineComponents is only
            // called for logged-in users after onGetUserInfo sets it. Index 7 is removed unless
            // the flag is 6 or the masked phone equals the fixed value.
            if (userInfo.getSmallBusinessFlag() != 6 && !"139****0000".equals(userInfo.getMobilePhoneMask())) {
                finalList.remove(7);
            }
            // Accounts other than flag 10 lose the "线下直营店" entry. The break stops after one
            // removal, so the shifted indices are never read.
            if (userInfo.getSmallBusinessFlag() != 10) {
                for (int index = 0; index < finalList.size(); index++) {
                    if ("线下直营店".equals(finalList.get(index).getMineEntrance().getRouteName())) {
                        finalList.remove(index);
                        break;
                    }
                }
            }
        }

        for (int index = 0; index < finalList.size(); index++) {
            // Re-applies couponCount because the coupon response may have arrived before this list
            // was rebuilt.
            if (finalList.get(index).getMineEntrance() != null) {
                if ("优惠券".equals(finalList.get(index).getMineEntrance().getRouteName())) {
                    finalList.get(index).getMineEntrance().setBadgeQuantity(couponCount);
                }
            }
        }
        // Pads the sections into full rows, then requests the time configuration.
        resetMineComponents();
        getTimeConfig();
    }

    /**
     * Pads three sections of finalList to multiples of 4 with MineComponent(1) placeholders so
     * each fills whole rows of the 4-column grid. Adding to a subList view inserts into finalList
     * at the end of that range, which shifts later indices; that is why each pass searches the
     * names again.
     */
    private void resetMineComponents() {
        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i < finalList.size(); i++) {
            if (finalList.get(i).getMineEntrance() != null) {
                if ("服务专区".equals(finalList.get(i).getMineEntrance().getRouteName())) {
                    endIndex = i;
                }
            }
        }
        // Section one runs from index 1 up to the last "服务专区". Example: the header is at 0, 6
        // entries sit at 1..6 and "服务专区" is at 7; subList(1,7) has size 6, so 2 placeholders are
        // inserted and "服务专区" moves to 9.
        if (endIndex != -1 && endIndex > 0) {
            List<MineComponent> numbers = finalList.subList(1, endIndex);
            while (numbers.size() % 4 != 0) {
                numbers.add(new MineComponent(1));

            }
        } else {
            System.out.println("开始或结束元素不存在，或者开始元素在结束元素之后");
        }

        // 结束位置为合伙人专区，不存在时为列表末尾
        endIndex = -1;
        // startIndex becomes the last "服务专区" before the first "合伙人专区", and endIndex becomes that
        // "合伙人专区" or the list size if there is none. Example: "服务专区" is at 9 and 5 entries follow
        // with no partner section; subList(10,15) has size 5, so 3 placeholders are added.
        for (int i = 0; i < finalList.size(); i++) {
            if (finalList.get(i).getMineEntrance() != null) {
                if ("服务专区".equals(finalList.get(i).getMineEntrance().getRouteName())) {
                    startIndex = i;
                }
            }
            if (finalList.get(i).getMineEntrance() != null) {
                if ("合伙人专区".equals(finalList.get(i).getMineEntrance().getRouteName())) {
                    endIndex = i;
                    break;
                }
            }
            endIndex = finalList.size();
        }
        if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) {
            System.out.println("开始或结束元素不存在，或者开始元素在结束元素之后");
        } else {
            // 获取从开始元素到结束元素之间的内容
            List<MineComponent> numbers = finalList.subList(startIndex + 1, endIndex);
            // 使用循环将每段的size填充到4的倍数
            while (numbers.size() % 4 != 0) {
                numbers.add(new MineComponent(1));
            }
        }
        int startIndex1 = -1;
        int endIndex1 = -1;
        //合伙人专区
        for (int i = 0; i < finalList.size(); i++) {
            if (finalList.get(i).getMineEntrance() != null) {
                if ("合伙人专区".equals(finalList.get(i).getMineEntrance().getRouteName())) {
                    startIndex1 = i;
                }
            }
        }
        // Section three spans from after "合伙人专区" to size-1, so the final element stays outside the
        // padded range. Example: partner header at 10 and size 16 give subList(11,15) of size 4,
        // so nothing is added. endIndex1 is -1 only for an empty list.
        endIndex1 = finalList.size() - 1;
        if (startIndex1 == -1 || endIndex1 == -1 || startIndex1 >= endIndex1) {
            System.out.println("开始或结束元素不存在，或者开始元素在结束元素之后");
        } else {
            // 获取从开始元素到结束元素之间的内容
            List<MineComponent> numbers = finalList.subList(startIndex1 + 1, endIndex1);
            // 使用循环将每段的size填充到4的倍数
            while (numbers.size() % 4 != 0) {
                numbers.add(new MineComponent(1));
            }
        }
        // The adapter list is refilled from the padded result and redrawn.
        mineComponents.clear();
        mineComponents.addAll(finalList);
        componentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onGetMineTabInfo(List<MineTabInfo> mineTabInfoList) {
        // The order view receives the tab list as returned.
        orderView.setMineTabInfoList(mineTabInfoList);
    }

    @Override
    public void getMessageCount(boolean success, String msg, MessageCount messageCount) {
        if (success) {
            if (messageCount != null) {
                this.messageCount = messageCount;
                if (badgeView == null) {
                    // The badge is created here if initView has not run yet. It is attached to
                    // viewCount and shows the total unread count.
                    badgeView = new BadgeView(getActivity());
                }
                badgeView.setTargetView(viewCount);// 设置数量未读对应的View
                badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
            }
        } else {
            // On failure only the presenter's message is shown; the badge keeps its last count.
            showGeneralToast(msg);
        }
    }

    @Override
    public void getLayoutinfo(boolean success, String msg, CustomLayoutInfo mineLayoutInfo) {
        if (success) {
            // The background uses the image first, then the colour, and otherwise the default
            // image.
            if (!StringUtils.isEmpty(mineLayoutInfo.getBackgroundImage())) {
                String imgUrl = GlzUtils.formatUrl(mineLayoutInfo.getBackgroundImage());
                ImageLoadUtils.loadImage(ivMineBg, imgUrl, R.mipmap.glz_icon_bg_mine);
            } else if (!StringUtils.isEmpty(mineLayoutInfo.getBackgroundColor())) {
                int backgroundColor = GlzUtils.getRgbaColor(mineLayoutInfo.getBackgroundColor());
                ivMineBg.setBackgroundColor(backgroundColor);
            } else {
                ImageLoadUtils.loadImage(ivMineBg, R.mipmap.glz_icon_bg_mine);
            }

            // Foreground styling changes only when a colour is supplied. Pure white switches icons
            // and texts to white and gives the badge white with main-colour text; any other colour
            // restores the dark icons and texts.
            if (!StringUtils.isEmpty(mineLayoutInfo.getFrontColor())) {
                int frontColor = GlzUtils.getRgbaColor(mineLayoutInfo.getFrontColor());
                if (frontColor == Color.WHITE) {
                    ivMessage.setImageResource(R.mipmap.glz_icon_message_white);
                    ivSetting.setImageResource(R.mipmap.glz_icon_setting_white);
                    ivCustomerService.setImageResource(R.mipmap.glz_icon_customer_service_white);
                    badgeView.setBackground(20, frontColor);
                    badgeView.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.main_color));
                    tvUsername.setTextColor(frontColor);
                    tvNewuser.setTextColor(frontColor);
                    tvIntegralTitle.setTextColor(frontColor);
                    tvIntegralValue.setTextColor(frontColor);
                    ivIntegralArrowRight.setImageResource(R.mipmap.glz_icon_arrow_right_white);
                } else {
                    ivMessage.setImageResource(R.mipmap.glz_icon_message);
                    ivSetting.setImageResource(R.mipmap.glz_icon_setting);
                    ivCustomerService.setImageResource(R.mipmap.glz_icon_customer_service);
                    badgeView.setBackground(20, Objects.requireNonNull(getContext()).getResources().getColor(R.color.main_color));
                    badgeView.setTextColor(Color.WHITE);
                    tvUsername.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.glz_black1));
                    tvNewuser.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.glz_black1));
                    tvIntegralTitle.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.glz_black1));
                    tvIntegralValue.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.glz_black1));
                    ivIntegralArrowRight.setImageResource(R.mipmap.glz_icon_arrow_right_black);
                }
            }
            // 动态布局
            List<ComponentDetail> componentTypes = mineLayoutInfo.getComponentDetails();
            if (Utils.isArrayEmpty(componentTypes)) {
                rvView.setVisibility(View.GONE);
            } else {
                rvView.setVisibility(View.VISIBLE);
                //判断是否有子哪一个item中componentCode为Pendant
                int index = -1;
                // The first "Pendant" component is dropped and is never rendered in either list.
                for (int i = 0; i < componentTypes.size(); i++) {
                    if (componentTypes.get(i).getComponentCode().equals("Pendant")) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    //如果存在，删除componenttypes中的该item
                    componentTypes.remove(index);
                }
                viewList.clear();
                //新人福利专区及营销组件放入maketingViewList
                maketingViewList.clear();
                // The first hotspot whose first spot is "新人福利专区" goes to the marketing list for
                // new users only, and is removed from componentTypes in both cases.
                for (ComponentDetail type : componentTypes) {
                    if (type.getComponentCode().equals("Hotspot")) {
                        List<HotSpotInfo> hotSpotInfoList = type.getHotSpotInfoList();
                        if (!Utils.isArrayEmpty(hotSpotInfoList) && hotSpotInfoList.get(0).getName().equals("新人福利专区")) {
                            if (GlzUtils.isNewUser()) {
                                maketingViewList.add(type);
                            }
                            // The loop breaks right after removing, because removing from a list
                            // while iterating it with for-each throws on the next step.
                            componentTypes.remove(type);
                            break;
                        }
                    }
                }
                // Components whose first hotspot has isSales == 1 go to the marketing list; all
                // others go to the main list.
                for (ComponentDetail type : componentTypes) {
                    if (type.getHotSpotInfoList() != null && !type.getHotSpotInfoList().isEmpty() && type.getHotSpotInfoList().get(0).getIsSales() == 1) {
                        maketingViewList.add(type);
                    } else {
                        viewList.add(type);
                    }
                }
                // The marketing RecyclerView is hidden when it has nothing to show.
                if (Utils.isArrayEmpty(maketingViewList)) {
                    rvMarketingView.setVisibility(View.GONE);
                } else {
                    rvMarketingView.setVisibility(View.VISIBLE);
                }
                childrenViewAdapter.notifyDataSetChanged();
                maketingViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void queryPartner(boolean success, String errorMsg, PartnerInfo partnerInfo) {
        // On success with a non-null PartnerInfo, the info is passed as a Serializable extra to
        // the partner page. A success with null does nothing, and a failure shows the message.
        dismissLoading();
        if (success) {
            if (partnerInfo != null) {
                ARouter.getInstance()
                        .build("/glzPartnerInfo/GlzPartnerInfoActivity")
                        .withSerializable("PartnerInfo", partnerInfo)
                        .navigation();
            }
        } else {
            showGeneralToast(errorMsg);
        }
    }

    private GlzEmployeePurchaseDialog glzEmplyeeInfoDialog;

    @Override
    public void bindEmployee(boolean success, String msg) {
        // Success marks a pending jump and closes the bind dialog. User info is refetched either
        // way, so onGetUserInfo can complete the jump, and the presenter's message is always
        // shown.
        if (success) {
            jumpToEmployee=true;
            if (glzEmplyeeInfoDialog!=null){
                glzEmplyeeInfoDialog.dismiss();
            }
        }
        this.getPresenter().getUserInfo();
        showGeneralToast(msg);
    }


    //date转localDateTime
    private static LocalDateTime dateToLocalDateTime(Date date) {
        // Reads the instant in the device's default time zone, so the same Date gives different
        // wall-clock values under different zone settings.
        return date.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
    }

    //localDateTime转date
    private Date localDateTimeToDate(LocalDateTime localDateTime) {
        // Resolves the local time in the default zone; local times that are ambiguous or skipped
        // follow atZone's resolution rules.
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * 获取等级目标
     */
    @Override
    public void onGetOfflineTarget(boolean success, String msg, GlzOfflineSalesTarget offlineSalesTarget) {
        // The target is kept only on success. The level is requested only after it arrives, so the
        // panel is never built without targets.
        if (success) {
            offlineTarget = offlineSalesTarget;
            getPresenter().getOfflineLevel();
        }
    }

    /**
     * 获取等级信息
     */
    @Override
    public void onGetOfflineLevel(boolean success, String msg, GlzOfflineSalesLevel offlineSalesLevel) {
        // setupMembershipLevel runs even if this request failed, in which case offlineLevel keeps
        // its prior value or null and the panel falls back to the locked display.
        if (success) {
            offlineLevel = offlineSalesLevel;
        }
        setupMembershipLevel();
    }

    private void setupMembershipLevel() {
        // The panel needs a logged-in flag-10 account and a target whose level-one value is
        // positive; otherwise it is hidden and nothing else runs.
        if (GlzUtils.isLogin() && userInfo != null && userInfo.getSmallBusinessFlag() == 10 && offlineTarget != null
                && offlineTarget.getLevelOne() > 0) {
            rltMembershipLevel.setVisibility(View.VISIBLE);

        } else {
            rltMembershipLevel.setVisibility(View.GONE);
            return;
        }
        // Targets are scaled by 10000 and printed without decimals, so a level-one value of 1.5
        // shows "15000".
        double levelTarget1 = offlineTarget.getLevelOne() * 10000;
        double levelTarget2 = offlineTarget.getLevelTwo() * 10000;
        double levelTarget3 = offlineTarget.getLevelThree() * 10000;
        ftLevelTarget1.setText(String.format("%.0f", levelTarget1));
        ftLevelTarget2.setText(String.format("%.0f", levelTarget2));
        ftLevelTarget3.setText(String.format("%.0f", levelTarget3));
        // Without level data, or when it is marked failed, the panel shows 0.00 sales, all three
        // levels locked with target labels, and the full level-one target as the remaining
        // distance.
        if (offlineLevel == null || offlineLevel.isFailed()) {
            tvSalesScaleTime.setText("");
            ftSalesScaleValue.setText("0.00");
            //距离下个目标还差
            String distanceTips = String.format("%.2f", levelTarget1) + " 元";
            SpannableStringBuilder ssbFree = new SpannableStringBuilder();
            String text1 = "距离下个目标还差 ";
            String text2 = " 继续加油!";
            ssbFree.append(text1);
            ssbFree.append(distanceTips);
            ssbFree.append(text2);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FB312F"));
            // The highlight starts at text1.length() = 9 (8 characters plus a space). For
            // "10000.00 元", which is 10 characters, the span covers 9..19.
            ssbFree.setSpan(colorSpan1, text1.length(), distanceTips.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbFree.setSpan(new StyleSpan(Typeface.NORMAL), text1.length(), distanceTips.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ftSalesScaleTips.setText(ssbFree);
            viewLevelProgressBlue.setVisibility(View.GONE);
            ivLevelLock1.setImageResource(R.mipmap.glz_mine_level_lock);
            ivLevelLock2.setImageResource(R.mipmap.glz_mine_level_lock);
            ivLevelLock3.setImageResource(R.mipmap.glz_mine_level_lock);
            ftLevelTarget1.setVisibility(View.VISIBLE);
            ftLevelTarget2.setVisibility(View.VISIBLE);
            ftLevelTarget3.setVisibility(View.VISIBLE);
            llCurrentLevel1.setVisibility(View.GONE);
            llCurrentLevel2.setVisibility(View.GONE);
            llCurrentLevel3.setVisibility(View.GONE);
            ftLevel1.setTextColor(Color.parseColor("#90B2E2"));
            ftLevel2.setTextColor(Color.parseColor("#90B2E2"));
            ftLevel3.setTextColor(Color.parseColor("#90B2E2"));
            return;
        } else if (offlineLevel != null) {
            String sysDate = offlineLevel.getSysDate();
            // Only the first 10 characters of sysDate are kept, with dashes turned into dots, so
            // "YYYY-MM-DD..." becomes "YYYY.MM.DD". Shorter values leave the time label as it was.
            if (sysDate.length() >= 10) {
                sysDate = sysDate.substring(0, 10);
                sysDate = sysDate.replace("-", ".");
                tvSalesScaleTime.setText("数据截止至" + sysDate);
            }
            ftSalesScaleValue.setText(String.format("%.2f", offlineLevel.getSalesSum()));
            Utils.setFont(ftSalesScaleValue, 2);
        }
        viewLevelProgressBlue.setVisibility(View.VISIBLE);
        // The blue bar's width is derived from the gray bar's measured width. getWidth() is 0
        // until layout, and then every branch below yields 0 and the bar is hidden.
        int screenWidth = viewLevelProgressGray.getWidth();

        ViewGroup.LayoutParams layoutParams = viewLevelProgressBlue.getLayoutParams();
        String level = offlineLevel.getSalesLevelMeaning();
        double salesSum = offlineLevel.getSalesSum();
        // The level is matched by its meaning string. The top level shows a congratulation instead
        // of the remaining distance.
        if (level.equals("等级三")) {
            //恭喜达到最高等级
            SpannableStringBuilder ssbFree = new SpannableStringBuilder();
            ssbFree.append("恭喜达到 ");
            ssbFree.append("最高等级!");
            // "恭喜达到 " is 5 characters, so range 5..10 highlights "最高等级!".
            ssbFree.setSpan(new ForegroundColorSpan(Color.parseColor("#FB312F")), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbFree.setSpan(new StyleSpan(Typeface.NORMAL), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ftSalesScaleTips.setText(ssbFree);
        } else {
            double distance = offlineLevel.getDistanceToNextLevel();
            String distanceTips = String.format("%.2f", distance) + " 元";
            SpannableStringBuilder ssbFree = new SpannableStringBuilder();
            String text1 = "距离下个目标还差 ";
            String text2 = " 继续加油!";
            ssbFree.append(text1);
            ssbFree.append(distanceTips);
            ssbFree.append(text2);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FB312F"));
            ssbFree.setSpan(colorSpan1, text1.length(), distanceTips.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbFree.setSpan(new StyleSpan(Typeface.NORMAL), text1.length(), distanceTips.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ftSalesScaleTips.setText(ssbFree);
        }
        // 最高等级时进度条占满
        int progressWidth = screenWidth;
        // Level one starts the bar at a quarter of the width and adds a quarter in proportion to
        // progress toward level two. With width 400, targets 10000 and 20000 and sales 15000, that
        // is 100 + 0.5 × 100 = 150.
        if (level.equals("等级一")) {
            progressWidth = (int) (screenWidth * 0.25 + (salesSum - levelTarget1) / ((levelTarget2 - levelTarget1) * 1.0) * 0.25 * screenWidth);
            ivLevelLock1.setImageResource(R.mipmap.glz_mine_level_open);
            ivLevelLock2.setImageResource(R.mipmap.glz_mine_level_lock);
            ivLevelLock3.setImageResource(R.mipmap.glz_mine_level_lock);
            ftLevelTarget1.setVisibility(View.GONE);
            ftLevelTarget2.setVisibility(View.VISIBLE);
            ftLevelTarget3.setVisibility(View.VISIBLE);
            llCurrentLevel1.setVisibility(View.VISIBLE);
            llCurrentLevel2.setVisibility(View.GONE);
            llCurrentLevel3.setVisibility(View.GONE);
            ftLevel1.setTextColor(Color.parseColor("#187BFF"));
            ftLevel2.setTextColor(Color.parseColor("#90B2E2"));
            ftLevel3.setTextColor(Color.parseColor("#90B2E2"));

        } else if (level.equals("等级二")) {
            // Level two starts at half and adds a quarter in proportion to progress toward level
            // three. With width 400, targets 20000 and 30000 and sales 25000, that is 200 + 50 =
            // 250.
            progressWidth = (int) (screenWidth * 0.5 + (salesSum - levelTarget2) / ((levelTarget3 - levelTarget2) * 1.0) * 0.25 * screenWidth);
            ivLevelLock1.setImageResource(R.mipmap.glz_mine_level_open);
            ivLevelLock2.setImageResource(R.mipmap.glz_mine_level_open);
            ivLevelLock3.setImageResource(R.mipmap.glz_mine_level_lock);
            ftLevelTarget1.setVisibility(View.GONE);
            ftLevelTarget2.setVisibility(View.GONE);
            ftLevelTarget3.setVisibility(View.VISIBLE);
            llCurrentLevel1.setVisibility(View.GONE);
            llCurrentLevel2.setVisibility(View.VISIBLE);
            llCurrentLevel3.setVisibility(View.GONE);
            ftLevel1.setTextColor(Color.parseColor("#187BFF"));
            ftLevel2.setTextColor(Color.parseColor("#187BFF"));
            ftLevel3.setTextColor(Color.parseColor("#90B2E2"));
        } else if (level.equals("等级三")) {
            // The top level leaves progressWidth at the full gray width and unlocks all three
            // markers.
            ivLevelLock1.setImageResource(R.mipmap.glz_mine_level_open);
            ivLevelLock2.setImageResource(R.mipmap.glz_mine_level_open);
            ivLevelLock3.setImageResource(R.mipmap.glz_mine_level_open);
            ftLevelTarget1.setVisibility(View.GONE);
            ftLevelTarget2.setVisibility(View.GONE);
            ftLevelTarget3.setVisibility(View.GONE);
            llCurrentLevel1.setVisibility(View.GONE);
            llCurrentLevel2.setVisibility(View.GONE);
            llCurrentLevel3.setVisibility(View.VISIBLE);
            ftLevel1.setTextColor(Color.parseColor("#187BFF"));
            ftLevel2.setTextColor(Color.parseColor("#187BFF"));
            ftLevel3.setTextColor(Color.parseColor("#187BFF"));
        } else {
            // Below level one the bar fills up to a quarter in proportion to the level-one target.
            // With width 400, target 10000 and sales 5000, that is 400 × 0.125 = 50.
            progressWidth = (int) (screenWidth * (salesSum / levelTarget1 * 0.25));
            ivLevelLock1.setImageResource(R.mipmap.glz_mine_level_lock);
            ivLevelLock2.setImageResource(R.mipmap.glz_mine_level_lock);
            ivLevelLock3.setImageResource(R.mipmap.glz_mine_level_lock);
            ftLevelTarget1.setVisibility(View.VISIBLE);
            ftLevelTarget2.setVisibility(View.VISIBLE);
            ftLevelTarget3.setVisibility(View.VISIBLE);
            llCurrentLevel1.setVisibility(View.GONE);
            llCurrentLevel2.setVisibility(View.GONE);
            llCurrentLevel3.setVisibility(View.GONE);
            ftLevel1.setTextColor(Color.parseColor("#90B2E2"));
            ftLevel2.setTextColor(Color.parseColor("#90B2E2"));
            ftLevel3.setTextColor(Color.parseColor("#90B2E2"));
        }
        // A zero or negative width hides the blue bar, but the width is still written to its
        // layout params.
        if (progressWidth <= 0) {
            viewLevelProgressBlue.setVisibility(View.GONE);
        } else {
            viewLevelProgressBlue.setVisibility(View.VISIBLE);
        }
        layoutParams.width = progressWidth;
        viewLevelProgressBlue.setLayoutParams(layoutParams);
    }


    @OnClick(R2.id.tv_salesScale_rule_blue)
    public void toRule() {
        // Opens the rule page by putting this page code into the custom-page query and routing to
        // "/pages/custom/index" with an empty title.
        String pageCode = "PAGE202604002";
        String pageCodeUrl = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", pageCode);
        String content = GlzUtils.getPageContent(pageCodeUrl, null);
        ARouter.getInstance().build("/pages/custom/index")
                .withString("content", content)
                .withString("pageTitle", "")
                .navigation();
    }

    private boolean isEndWeek;

    private void toPullActivity() {
        // isEndWeek selects which of the two web pages opens.
        if (isEndWeek) {
            BridgeConfigurator.getInstance().startWebPage("/pagesC/custom/index?custom=PAGE202408018");
        } else {
            BridgeConfigurator.getInstance().startWebPage("/pagesC/pullActivity/pullActivity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors orderView.onResume in onResume.
        orderView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends all RxBus subscriptions and any pending employee user-info request, so no
        // handler touches views after destruction.
        compositeDisposable.dispose();
        compositeDisposable.clear();
        orderView.onPause();
    }

    @Override
    protected Object setLayout() {
        // Layout resource that BaseFragment inflates for this fragment.
        return R.layout.glz_fragment_mine;
    }

    @Override
    protected GlzMinePresenter createPresenter() {
        // A new presenter for each fragment instance; its results come back through the
        // IMineFragment callbacks above.
        return new GlzMinePresenter();
    }

    @Override
    protected int setStatusBarView() {
        // Id of the status-bar placeholder view in this layout.
        return R.id.status_bar_view;
    }

    @Override
    protected IMineFragment createView() {
        // The fragment acts as its own IMineFragment view for the presenter.
        return this;
    }
}
