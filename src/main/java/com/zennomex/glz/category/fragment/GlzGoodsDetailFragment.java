/*
 * Drives a product detail screen. refreshData asks GlzGoodsDetailFragPresenter for the goods
 * detail, and the presenter answers through the IGoodsDetailsFragment callbacks, which fill the
 * shared components list that GoodsDetailIntroductionAdapter renders in one RecyclerView. The
 * selected SKU lives in currentSku, and updateAllView pushes it into every component and the
 * bottom bar after each price, stock, activity or spec change. Scrolling fades the header and
 * moves the selected tab, and tab taps smooth-scroll to sections. RxBus events, presenter
 * callbacks and dialogs for specs, address, coupons, sharing and subsidy all feed back into this
 * state, while a 30-second network timer shows the error view if no components arrive in time.
 */
package com.zennomex.glz.category.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseCameraActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.rxbus.GlzChangeAddressEvent;
import com.zennomex.baselibrary.rxbus.GlzCreateAddressEvent;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.activity.GlzConsultListActivity;
import com.zennomex.glz.category.activity.GlzGoodsCommentActivity;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glz.category.adapter.GoodsDetailIntroductionAdapter;
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.dialog.GlzGoodsCouponDialog;
import com.zennomex.glz.category.dialog.GlzGoodsDetailAttrDialog;
import com.zennomex.glz.category.dialog.GlzReceiveSubsidyDialog;
import com.zennomex.glz.category.dialog.GlzSmartInstructionsDialog;
import com.zennomex.glz.category.dialog.GlzSubsidyInstructionsDialog;
import com.zennomex.glz.category.dialog.RebateShareDialog;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glz.category.presenter.GlzGoodsDetailFragPresenter;
import com.zennomex.glz.category.widget.details.GoodsDetailBottomNavView;
import com.zennomex.glzbaselibrary.activity.PosterShareActivity;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.bean.OrderResponse;
import com.zennomex.glzbaselibrary.bean.PromotionCouponInfo;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.callback.OnSpecsSelectOperateListener;
import com.zennomex.glzbaselibrary.config.SpecsSelectDialogConfigurator;
import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzbaselibrary.dialog.GlzGoodsDetailAddressDilaog;
import com.zennomex.glzbaselibrary.dialog.GlzSpecsSelectDialog;
import com.zennomex.glzbaselibrary.dto.AreaLimitResponse;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.fragment.GlzOffCartEntryFragment;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.rxbus.DialogDismissEvent;
import com.zennomex.glzbaselibrary.rxbus.JumpToDetailEvent;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.media_banner.MediaManager;
import com.zennomex.glzbaselibrary.widget.OffsetLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class GlzGoodsDetailFragment extends BaseGoodsDetailFragment implements IGoodsDetailsFragment {

    private static final String TAG = "GlzGoodsDetailFragment";

    /**
     * Codes read from the fragment arguments in readArguments. unitPricePlatformSkuCode is only
     * the starting SKU and is used for detail requests until currentSku has been set.
     */
    private String platformProductCode;
    private String unitPricePlatformSkuCode;
    /**
     * Optional employee-purchase values. When employeePrice is non-empty,
     * onGetGoodsDetailComponents copies both values onto the description component.
     */
    private String employeePrice, employeeSkuCode;
    /**
     * Backing list handed to GoodsDetailIntroductionAdapter in initView. It is cleared and
     * refilled on each detail load and edited in place by later callbacks, so the adapter has to
     * be told after every change, either through updateAllView or through notifyItemChanged.
     */
    private final ArrayList<GoodsDetailComponent> components = new ArrayList<>();
    /**
     * The SKU the user is viewing. Presenter callbacks and the specs dialog replace it, and most
     * request methods dereference it, so those methods assume a detail load has already set it.
     */
    private GoodsDetails.Sku currentSku;
    private GoodsDetails goodsDetails;
    private OffsetLinearLayoutManager introLayoutManager;
    /**
     * One scroller is shared by tab clicks, jump events and the return-to-top button, so all three
     * land with the same header offset.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private GoodsDetailIntroductionAdapter introductionAdapter;
    /**
     * isMove is true while the user drags the list. isTabClick is set by a tab tap and stays set
     * until scrolling goes idle; while it is set, onScrolled leaves the selected tab alone, so the
     * smooth scroll a tab starts cannot reselect other tabs on its way.
     */
    private boolean isMove = false;
    private boolean isTabClick = false;
    /**
     * Unread-message badges for the light and dark header icons. They are created lazily in
     * onGetMessageCount and set to zero on logout.
     */
    private BadgeView badgeView, badgeBlackView;
    @BindView(R.id.rv_introduction)
    RecyclerView rcvIntroduction;
    @BindView(R.id.evNet)
    CommonEmptyView evNet;
    @BindView(R.id.bottom_nav_view)
    GoodsDetailBottomNavView bottomNavView;
    @BindView(R.id.iv_message_count)
    ImageView ivMessageCount;
    @BindView(R.id.iv_message_black_count)
    ImageView ivMessageBlackCount;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivShareBlack)
    ImageView ivShareBlack;
    @BindView(R.id.ll_preview_bg)
    LinearLayout llPreviewBg;
    @BindView(R.id.rlt_header_origin)
    RelativeLayout rltHeaderOrigin;
    @BindView(R.id.tl_nav)
    TabLayout tlNav;
    @BindView(R.id.srl_detail)
    SmartRefreshLayout srlDetail;
    @BindView(R.id.lyt_header)
    LinearLayout lyt_header;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.status_bar2)
    View statusBar2;
    @BindView(R.id.subsidyRl)
    RelativeLayout subsidyRl;
    /**
     * Subsidy claim button. Rapid repeat taps are ignored and login is required through
     * GlzUtils.isForceLogin(2); it then starts the location permission flow, which ends in the
     * subsidy dialog.
     */
    @OnClick(R.id.immediateClaimRtv) void onClaimClick(){
        if (Utils.isFastClick())
            return;
        if (GlzUtils.isForceLogin(2))
            checkPermissions();
    }

    @BindView(R.id.immediateClaimRtv)
    FontTextView immediateClaimRtv;

    //补贴申领弹窗
    private GlzReceiveSubsidyDialog dialog;
    //dialog
    private GlzSubsidyInstructionsDialog subsidyInstructionsDialog;
    private GlzSmartInstructionsDialog smartInstructionsDialog;
    private GlzGoodsDetailAddressDilaog addressDilaog;
    private GlzGoodsDetailAttrDialog attrDialog;
    /**
     * The builder is kept for the life of the fragment, so the dialog's height ratio is fixed on
     * first use; later opens only change the enter type and the data.
     */
    private GlzSpecsSelectDialog.Builder specsSelectDialog;
    private GlzGoodsCouponDialog discountDialog;

    //地址信息
    public String addCode="", provinceName="";
    private InnerLocationListener mLocationListener;
    private TencentLocationManager mLocationManager;
    /**
     * Request code that links requestPermissions to the matching branch in
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_PERMISSION_LOCATION = 0x56;

    /**
     * Set when an address is created or changed through RxBus. The next onResume then dismisses
     * the address dialog if it is still visible and clears the flag.
     */
    private boolean hideAddressDialog = false;

    @BindView(R.id.fbReturnTop)
    FloatingActionButton fbReturnTop;

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_goods_details;
    }

    /**
     * Factory that stores the two codes as arguments. readArguments falls back to an empty string
     * for any key this factory leaves out, such as the employee keys.
     */
    public static GlzGoodsDetailFragment newInstance(String platformProductCode, String unitPricePlatformSkuCode) {
        Bundle bundle = new Bundle();
        bundle.putString("platformProductCode", platformProductCode);
        bundle.putString("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
        GlzGoodsDetailFragment fragment = new GlzGoodsDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for the employee-purchase variant. The two extra values reach the description
     * component once the details have loaded.
     */
    public static GlzGoodsDetailFragment newInstance(String platformProductCode, String unitPricePlatformSkuCode,String employeePrice, String employeeSkuCode) {
        Bundle bundle = new Bundle();
        bundle.putString("platformProductCode", platformProductCode);
        bundle.putString("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
        bundle.putString("employeePrice", employeePrice);
        bundle.putString("employeeSkuCode", employeeSkuCode);
        GlzGoodsDetailFragment fragment = new GlzGoodsDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Shared specs-dialog data is cleared before loading, so selections from an earlier detail
        // page are not carried over. The location manager and listener created afterwards are used
        // later by startSingleLocation.
        super.onViewCreated(view, savedInstanceState);
        SpecsSelectDialogConfigurator.getInstance().clearAllData();
        refreshData();
        mLocationManager = TencentLocationManager.getInstance(Hippius.getApplicationContext());
        mLocationListener = new InnerLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts or stops the activity countdown to match the current SKU's active type.
        checkCountDown();
        // Coming back from an image preview opened by the specs dialog keeps the dialog open and
        // skips the rest of onResume. Coming back for any other reason closes the dialog.
        if (specsSelectDialog != null && specsSelectDialog.build().isVisible()) {
            if (specsSelectDialog.isShowImage()) {
                specsSelectDialog.setShowImage(false);
                return;
            } else {
                specsSelectDialog.build().dismiss();
            }
        }
        if (introductionAdapter != null)
        introductionAdapter.onResume();

        if(addressDilaog!=null && addressDilaog.isVisible()) {
            if (hideAddressDialog) {
                addressDilaog.dismiss();
                hideAddressDialog = false;
            }
        }
    }

    @Override
    protected GlzGoodsDetailFragPresenter getPresenter() {
        return (GlzGoodsDetailFragPresenter) super.getPresenter();
    }

    @Override
    protected GlzGoodsDetailFragPresenter createPresenter() {
        return new GlzGoodsDetailFragPresenter();
    }

    private void readArguments(Bundle arguments) {
        // The empty-string defaults keep these fields non-null, whichever factory created the
        // fragment.
        platformProductCode = arguments.getString("platformProductCode", "");
        unitPricePlatformSkuCode = arguments.getString("unitPricePlatformSkuCode", "");
        employeePrice = arguments.getString("employeePrice","");
        employeeSkuCode = arguments.getString("employeeSkuCode","");
    }

    /**
     * Maps the product's first category to a subsidy category code. The category code path is
     * split on '||' and only its last segment is matched: 'x||y||dmbx' gives 'dmbx' and therefore
     * 'A02'. The result is an empty string when the category list is empty, the first category has
     * no name, or the segment matches no branch; 'hgj' reaches the third branch and also yields
     * 'A03'. goodsDetails must be loaded before this is called.
     */
    public String getCategoryCode(){

        String categoryCode= "";
        String catCode="";
        if (!Utils.isArrayEmpty(goodsDetails.getCategoryList()) && !StringUtils.isEmpty(goodsDetails.getCategoryList().get(0).getCategoryName())) {
            String categoryCodeOut = goodsDetails.getCategoryList().get(0).getCategoryCode();
            String[] arrCatCode = categoryCodeOut.split("\\|\\|");
            if (arrCatCode.length > 0)
                catCode = arrCatCode[arrCatCode.length - 1];
        }

        if (!StringUtils.isEmpty(catCode) && (catCode.equals("dmbx") || (catCode.equals("lmbx") || (catCode.equals("smbx") || (catCode.equals("dkmbx")))))){
            categoryCode="A02";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("gtxyj") || (catCode.equals("xhytj") || (catCode.equals("mnxyj"))))){
            categoryCode = "A03";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("gtxyj") || (catCode.equals("xhytj") || (catCode.equals("mnxyj")|| (catCode.equals("hgj")))))){
            categoryCode="A03";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("drsq") || (catCode.equals("rqrsq")))){
            categoryCode = "A06";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("yyj"))){
            categoryCode = "A07";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("rqz"))){
            categoryCode = "A08";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("wbl") || (catCode.equals("qrswbl")))){
            categoryCode = "A09";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("xwj"))){
            categoryCode = "A11";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("dfb"))){
            categoryCode = "A12";
        }else if (!StringUtils.isEmpty(catCode) && catCode.equals("kqzg")){
            categoryCode = "N013";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("dkx") || catCode.equals("zkx"))){
            categoryCode = "16";
        }else if (!StringUtils.isEmpty(catCode) && (catCode.equals("kt"))){
            categoryCode = "A0401";
        }
        return categoryCode;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
        initNotification();
    }

    /**
     * Reloads the page. The skeleton preview shows only while nothing has been loaded yet. If both
     * network checks report no connection, the method ends in the error view; otherwise it
     * requests details for the current SKU, or the starting SKU, plus cart and message counts for
     * logged-in users. The network countdown started at the end hides the loading state if no
     * answer comes.
     */
    private void refreshData() {
        showLoading();
        if (Utils.isArrayEmpty(components))
            llPreviewBg.setVisibility(View.VISIBLE);
        // Both checks have to fail. If either one reports a connection, the request still goes out
        // and the countdown handles a response that never arrives.
        if (!NetworkUtils.isNetworkAvailable(getContext()) && !Hippius.getNetAvailable()) {
            dismissLoading();
            evNet.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
            srlDetail.setVisibility(View.GONE);
            llPreviewBg.setVisibility(View.GONE);
            return;
        }
        String platformSkuCode = currentSku == null ? unitPricePlatformSkuCode : currentSku.getPlatformSkuCode();
        getPresenter().getGoodsDetail(platformProductCode, platformSkuCode);
        //购物车和消息数
        if (GlzUtils.isLogin()) {
            getPresenter().getCartCount();
            refreshMessageCount();
        }

        startNetCountDown();
    }

    private void initNotification() {
        // Each subscription is delivered on the main thread and held in compositeDisposable
        // together with the fragment's other subscriptions.
        compositeDisposable.add(RxBus.get().register(LoginEvent.class, AndroidSchedulers.mainThread(), this::onLoginSuccess));
        compositeDisposable.add(RxBus.get().register(LogoutEvent.class, AndroidSchedulers.mainThread(), this::onLogout));
        compositeDisposable.add(RxBus.get().register(AddCartEvent.class, AndroidSchedulers.mainThread(), this::onAddCartEvent));
        compositeDisposable.add(RxBus.get().register(TimeoutEvent.class, AndroidSchedulers.mainThread(), this::onActivityTimeout));
        compositeDisposable.add(RxBus.get().register(UserQuantityEvent.class, AndroidSchedulers.mainThread(), this::onUserQuantityChange));
        compositeDisposable.add(RxBus.get().register(JumpToDetailEvent.class, AndroidSchedulers.mainThread(), this::jumpToDetail));
        compositeDisposable.add(RxBus.get().register(DialogDismissEvent.class, AndroidSchedulers.mainThread(), this::dialogShowLoaging));
        compositeDisposable.add(RxBus.get().register(GlzChangeAddressEvent.class, AndroidSchedulers.mainThread(), this::onChangeAddress));
        //收到新增地址回调
        compositeDisposable.add(RxBus.get().register(GlzCreateAddressEvent.class, AndroidSchedulers.mainThread(), event -> {
            hideAddressDialog = true;
            if (event.getAddressInfo() != null) {
                showLoading();
                calculateFreight(event.getAddressInfo());
                commonPresenter.getAreaLimitInfo(platformProductCode, goodsDetails.getTenantId(), event.getAddressInfo().getDistrictCode());
            }
        }));
    }

    /**
     * Only the first specs-select component gets the saved address, and only that row is redrawn.
     */
    private void onChangeAddress(GlzChangeAddressEvent event) {
        hideAddressDialog = true;
        for (int i = 0; i < components.size(); i++) {
            GoodsDetailComponent component = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(component.getType())) {
                component.setAddressInfo(GlzUtils.getSaveAddressBean());
                introductionAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void dialogShowLoaging(DialogDismissEvent event) {
        if (event.isShowLoading())
            showLoading();
        else dismissLoading();
    }


    private void onLoginSuccess(LoginEvent event) {
        // Reloading after login also fetches the cart and message counts, which refreshData
        // requests only for logged-in users.
        refreshData();
    }

    private void onLogout(LogoutEvent event) {
        // Only the badges and the cart count are reset; component data stays as it was loaded.
        if (badgeView != null)
            badgeView.setBadgeCount(0);
        if (badgeBlackView != null)
            badgeBlackView.setBadgeCount(0);
        bottomNavView.setCartCount(0);
    }

    private void onAddCartEvent(AddCartEvent event) {
        bottomNavView.setCartCount(event.getCartCount());
    }

    private void onActivityTimeout(TimeoutEvent event) {
        // Only activity timeouts reload the page, so prices and stock reflect the activity that
        // has ended.
        if (TimeoutEvent.TimeoutType.TYPE_ACTIVITY_TIMEOUT.equals(event.getTimeoutType()))
            refreshData();
    }

    private void onUserQuantityChange(Object object) {
        // Any user quantity event refetches the shop collect flag, including the events this
        // fragment posts itself after a collect action.
        getPresenter().getShopCollectFlag();
    }

    /**
     * Selects the requested tab and scrolls to the adapter position the presenter maps from it.
     * The scroll is posted to a later main-loop pass so it starts after the tab selection. A tab
     * index that does not exist throws from requireNonNull.
     */
    private void jumpToDetail(JumpToDetailEvent event) {
        TabLayout.Tab tab = tlNav.getTabAt(event.getPosition());
        Objects.requireNonNull(tab).select();
        int position = getPresenter().getTitlePosition(tab.getPosition());
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                moveToPosition(position);
            }
        });
    }

    @Override
    protected void onGetMessageCount(MessageCountChangeEvent event) {
        // Both badges show the same total. An event without a MessageCount leaves them unchanged.
        MessageCount messageCount = event.getMessageCount();
        if (messageCount != null) {
            if (badgeView == null) {
                badgeView = new BadgeView(getActivity());
                badgeView.setTargetView(ivMessageCount);
            }
            badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());

            if (badgeBlackView == null) {
                badgeBlackView = new BadgeView(getActivity());
                badgeBlackView.setTargetView(ivMessageBlackCount);
            }
            badgeBlackView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
        }
    }

    private void initView() {
        // The adapter and the fragment share the same components list object, so later edits to
        // the list only need a notify call.
        introductionAdapter = new GoodsDetailIntroductionAdapter(requireContext(), components);
        introductionAdapter.setOnItemOperateListener(onItemOperateListener);
        introLayoutManager = new OffsetLinearLayoutManager(getContext());
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart - viewStart) + Utils.getDimen(R.dimen.dp_83) + getStatusBarViewHeight();
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is about 0.021 ms, so a 2000 px jump
                // takes roughly 42 ms.
                return 10f / displayMetrics.densityDpi;
            }
        };
        rcvIntroduction.setLayoutManager(introLayoutManager);
        rcvIntroduction.addOnScrollListener(onScrollListener);
        // Item animations are off, so frequent notifyItemChanged calls redraw rows without
        // animating them.
        rcvIntroduction.setItemAnimator(null);
        rcvIntroduction.setAdapter(introductionAdapter);
        evNet.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        bottomNavView.setOnBottomViewOperateListener(onBottomViewOperateListener);

        srlDetail.setOnRefreshListener(onRefreshListener);
    }

    /**
     * The last header opacity applied. onScrolled uses it to skip work once the header is fully
     * opaque.
     */
    private float alpha = 0f;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Scroll distance over which the header fades from transparent to opaque.
        private final int MAX_ALPHA_SCROLL_RANGE = Utils.getDimen(R.dimen.dp_200);

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging marks a scroll made by the user. Reaching idle clears both the drag flag
            // and the tab-click flag, which ends the suppression started by a tab tap.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isMove = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isMove = false;
                isTabClick = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Offsets the layout manager computes for the presenter's section title positions 1
            // and 2. They serve as the thresholds between the first, second and third tabs.
            int itemHeight = introLayoutManager.computeItemHeight(getPresenter().getTitlePosition(1));
            int anotherItemHeight = introLayoutManager.computeItemHeight(getPresenter().getTitlePosition(2));
            introLayoutManager.computeItemHeight(getPresenter().getTitlePosition(3));
            int scrollY = introLayoutManager.computeVerticalScrollOffsetExact();
            // Only user drags choose the tab. realScrollY adds the tab bar and status bar heights,
            // so it is measured from the bottom of the header. Example: with thresholds of 1200
            // and 3000, a realScrollY of 800 selects tab 0, 1500 selects tab 1 and 3100 selects
            // tab 2.
            if (isMove && !isTabClick) {
                int realScrollY = scrollY +Utils.getDimen(R.dimen.dp_83)/*tab高度*/+ getStatusBarViewHeight()/*状态栏高度*/;
                int position = 1;
                if (realScrollY >= anotherItemHeight) {
                    position = 2;
                } else if (realScrollY < itemHeight) {
                    position = 0;
                }
                if (tlNav != null && tlNav.getSelectedTabPosition() != position && tlNav.getTabAt(position) != null)
                    Objects.requireNonNull(tlNav.getTabAt(position)).select();
            }

            // The return-to-top button appears once the list has scrolled more than one list
            // height.
            fbReturnTop.setVisibility(scrollY > introLayoutManager.getHeight() ? View.VISIBLE : View.GONE);

            // Once scrolling is past the range and the header is already opaque, the method
            // returns early. Otherwise alpha is the scroll distance divided by the range, so 300
            // px over a 600 px range gives 0.5. At the very top alpha is 0 and the compact header
            // is removed from layout, and values above 1 are clamped.
            if (scrollY > MAX_ALPHA_SCROLL_RANGE && alpha == 1) return;
            alpha = (float) scrollY / MAX_ALPHA_SCROLL_RANGE;
            lyt_header.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);
            if (alpha > 1)
                alpha = 1;
            onHeaderBarAlpha(alpha);

        }

        private List<Integer> getAllTitleHeight(List<Integer> list) {
            List<Integer> heights = new ArrayList<>();
            for (Integer integer : list) {
                int itemHeight = introLayoutManager.computeItemHeight(integer);
                heights.add(itemHeight);
            }
            return heights;
        }
    };

    /**
     * Cross-fades the two headers. The compact header and status bar views take alpha and the
     * original header takes its complement, so at 0.25 they are 25% and 75% opaque.
     */
    private void onHeaderBarAlpha(float alpha) {
        lyt_header.setAlpha(alpha);
        statusBar.setAlpha(alpha);
        statusBar2.setAlpha(alpha);
        rltHeaderOrigin.setAlpha(1 - alpha);
    }

    private final OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Without a network the pull indicator closes at once. Otherwise refreshData reloads,
            // and the detail callback finishes the refresh.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                refreshLayout.finishRefresh();
                return;
            }
            refreshData();
        }
    };


    @Override
    public void onGetGoodsDetailComponents(boolean isSuccess, List<GoodsDetailComponent> list, List<String> strings, GoodsDetails.Sku currentSku, GoodsDetails goodsDetails, String errMsg) {
        boolean isSpuOffShelf = goodsDetails != null ? goodsDetails.isSpuOffShelf() : false;
        boolean isSkuOffShelf = goodsDetails != null ? goodsDetails.isSkuOffShelf() : false;
        if (!isSuccess) {
            Log.e(TAG, "获取数据失败原因为===" + errMsg);
            if (isSpuOffShelf) {
                replaceFragment(GlzOffCartEntryFragment.newInstance(), false);
            }
            return;
        }
        // An off-shelf SKU still gets its page, with a toast.
        if (isSkuOffShelf) {
            showGeneralToast(Utils.getString(com.zennomex.glzbaselibrary.R.string.glz_shelf_off_tip));
        }

        GlzUtils.finishLoadRefresh(srlDetail, isSuccess, false);
        // The list object is kept, because the adapter holds it; only its contents are replaced.
        components.clear();
        components.addAll(list);
        // Placeholders are hidden and the network countdown is stopped only when at least one
        // component arrived. An empty result leaves the timer to show the error view.
        if (!Utils.isArrayEmpty(components)) {
            dismissLoading();
            llPreviewBg.setVisibility(View.GONE);
            closeNetCountDown();
            evNet.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
            srlDetail.setVisibility(View.VISIBLE);
            bottomNavView.setVisibility(View.VISIBLE);

            // The subsidy bar is shown for national discount or smart electric marketing codes.
            // This method never hides it again.
            if(goodsDetails.getMarketingTipsCode() != null) {
                if (goodsDetails.getMarketingTipsCode().contains("NATIONAL_DISCOUNT") || goodsDetails.getMarketingTipsCode().contains("SMART_ELECTRIC")) {
                    subsidyRl.setVisibility(View.VISIBLE);
                }
            }
        }

        this.goodsDetails = goodsDetails;
        // Spec choices made in the dialog are copied onto the fresh SKU, so a reload keeps the
        // user's selection.
        if (currentSku != null) {
            if (this.currentSku != null)
                currentSku.setSpecs(this.currentSku.getSpecs());
            this.currentSku = currentSku;
        }
        bottomNavView.setAreaLimit(goodsDetails != null ? goodsDetails.getRestrictedSaleFlag() : 0);
        updateAllView();
        // Tabs are created only on the first load; see initTab.
        initTab(strings);
        if (GlzUtils.isLogin())
            getDefaultAddress();

        checkGroup();
        //获取有效的优惠券
        GoodsDetailComponent descComponent = null;
        // The loop stops at the first description component, which then receives employee pricing
        // and supplies the activity coupons.
        for (int i = 0; i < components.size(); i++) {
            descComponent = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(descComponent.getType())) {
                break;
            }
        }

        if (descComponent != null) {
            if (!TextUtils.isEmpty(employeePrice)) {
                descComponent.setEmployeePrice(employeePrice);
                descComponent.setEmployeeSkuCode(employeeSkuCode);
            }
        }

        // When the description already has activity coupons, checkCouponList skips the separate
        // coupon lookup.
        if (descComponent != null && descComponent.getSpecActive() != null)
            checkCouponList(descComponent.getSpecActive().getCouponList());

        //获取优惠券
        getPromotionCoupon();

    }

    /**
     * Builds the section tabs once; later loads keep the existing tabs even if the titles change.
     * Each tab's click handler maps its index to an adapter position through the presenter and
     * sets isTabClick, so the scroll it starts does not reselect tabs along the way.
     */
    private void initTab(List<String> strings) {
        if (tlNav.getTabCount() > 0) {
            return;
        }
        for (String str : strings) {
            TabLayout.Tab tab = tlNav.newTab();
            tab.setTag(str);
            tab.view.setOnClickListener(v -> {
                int position = getPresenter().getTitlePosition(tab.getPosition());
                tab.select();
                isTabClick = true;
                moveToPosition(position);

            });
            tab.setText(str);
            tlNav.addTab(tab);
        }
    }

    /**
     * Starts the shared smooth scroller toward an adapter position. The final offset comes from
     * calculateDtToFit.
     */
    private void moveToPosition(int position) {
        smoothScroller.setTargetPosition(position);
        introLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onGetSkusPriceSuccess(List<GoodsDetails.Sku> skuList) {
        // Only the SKU whose code matches currentSku is adopted (see updateCurrentSku). Every
        // component and the bottom bar are then refreshed.
        for (GoodsDetails.Sku sku : skuList) {
            updateCurrentSku(sku);
        }
        updateAllView();
    }

    @Override
    public void onGetCartCount(boolean isSuccess, CartCount cartCount, String errMsg) {
        // A failed request and a zero count both clear the cart badge. A successful response must
        // carry a non-null count.
        if (!isSuccess || cartCount.getCount().equals(0)) {
            bottomNavView.setCartCount(0);
        } else {
            bottomNavView.setCartCount(cartCount.getCount());
        }
    }

    @Override
    public void onGetOnlineShop(OnlineShop onlineShop) {
        GoodsDetailComponent component = null;
        for (int i = 0; i < components.size(); i++) {
            if (GoodsDetailComponent.TYPE_GOODS_STORE.equals(components.get(i).getType())) {
                component = components.get(i);
                break;
            }
        }
        component.setOnlineShop(onlineShop);
        if (GlzUtils.isLogin()) {
            getPresenter().getShopCollectFlag();
            getPresenter().createFootstep(currentSku.getPlatformSkuCode());
        }
    }

    @Override
    public void onGetSpecActiveSuccess(SpecActive specActive, List<GoodsDetails.Sku> skuList) {
        for (int i = 0; i < components.size(); i++) {
            GoodsDetailComponent component = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(component.getType())
                    || GoodsDetailComponent.TYPE_ACTIVITY_BELT.equals(component.getType())) {
                component.setSpecActive(specActive);
                break;
            }
        }
        updateCurrentSku(skuList);
        updateAllView();
        checkGroup();
        checkCouponList(specActive.getCouponList());
        getPromotionCoupon();
    }

    private void getPromotionCoupon() {
        // Promotion coupons are requested only for logged-in users viewing a SKU that has no
        // activity.
        if (GlzUtils.isLogin() && ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType())) {
            getPresenter().getPromotionCoupon(currentSku);
        }
    }

    /**
     * The lookup runs only when the activity supplied no coupons and the user is logged in. It
     * first asks for coupons available to claim, and onGetCouponList falls back to claimed, unused
     * ones.
     */
    private void checkCouponList(List<SpecActive.Coupon> couponList) {
        if (!Utils.isArrayEmpty(couponList))
            return;
        if (GlzUtils.isLogin())
            commonPresenter.getCouponAvailable(GlzUtils.asList(platformProductCode), GlzUtils.asList(getPresenter().getGoodsDetails().getTenantId()), "NORMAL");
    }

    @Override
    public void onGetCouponList(boolean isSuccess, List<CouponResponse> coupons, int couponType, String errMsg) {
        if (!isSuccess)
            return;
        if (!Utils.isArrayEmpty(coupons)) {
            addCouponListView(coupons);
            return;
        }
        if (CouponResponse.TYPE_COUPON_AVAILABLE.equals(couponType)) {
            commonPresenter.getCouponReceived(GlzUtils.asList(platformProductCode), GlzUtils.asList(getPresenter().getGoodsDetails().getTenantId()), "UNUSED");
        }
    }

    private void addCouponListView(List<CouponResponse> coupons) {
        // Coupons go on the first description component, and updateAllView then refreshes the
        // adapter.
        for (int i = 0; i < components.size(); i++) {
            GoodsDetailComponent component = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(component.getType())) {
                component.setCouponList(coupons);
                updateAllView();
                break;
            }
        }
    }

    /**
     * For a group-buying SKU the old group component is dropped and group info is fetched now,
     * then every 20 seconds. Any other active type stops the polling.
     */
    private void checkGroup() {
        if (ActiveType.ACTIVE_COLLAGE.equals(currentSku.getActiveType())) {
            removeGroupInfo();
            getGroupInfo();
            delayGetGroupInfo();
        } else
            groupHandle.removeCallbacks(groupRunnable);
    }

    private void removeGroupInfo() {
        // Removes only the first collage info component found. The iterator is used so the removal
        // during iteration does not throw.
        Iterator<GoodsDetailComponent> iterator = components.iterator();
        while (iterator.hasNext()) {
            GoodsDetailComponent component = iterator.next();
            if (GoodsDetailComponent.TYPE_COLLAGE_INFO.equals(component.getType())) {
                iterator.remove();
                break;
            }
        }
    }

    private boolean noGroupInfo() {
        for (GoodsDetailComponent component : components) {
            if (GoodsDetailComponent.TYPE_COLLAGE_INFO.equals(component.getType()))
                return false;
        }
        return true;
    }

    /**
     * Main-thread handler and task for group polling. The task reschedules itself, so it keeps
     * running until checkGroup or onDestroy removes it.
     */
    private final Handler groupHandle = new Handler(Looper.getMainLooper());
    private final Runnable groupRunnable = new Runnable() {
        @Override
        public void run() {
            getGroupInfo();
            delayGetGroupInfo();
        }
    };

    private void delayGetGroupInfo() {
        groupHandle.removeCallbacks(groupRunnable);
        // 60 * 1000 / 3 = 20000 ms. Removing the pending task first keeps only one run queued,
        // however often this is called.
        groupHandle.postDelayed(groupRunnable, 60 * 1000 / 3);
    }

    private void getGroupInfo() {
        // The current SKU must carry activity stock with an activity code.
        getPresenter().getGroupInfo(currentSku.getActivityStock().getActivityCode(),
                getPresenter().getGoodsDetails().getPlatformProductCode(), currentSku.getPlatformSkuCode());
    }

    @Override
    public void onGetShopStockSuccess(List<GoodsDetails.Sku> skuList) {
        updateCurrentSku(skuList);
        updateAllView();
    }

    private void updateCurrentSku(List<GoodsDetails.Sku> skus) {
        for (GoodsDetails.Sku sku : skus)
            updateCurrentSku(sku);
    }

    /**
     * Adopts a fresh SKU object only if its code matches the current one, and copies the current
     * spec selection onto it. Other SKUs are ignored, and nothing happens before a current SKU
     * exists.
     */
    private void updateCurrentSku(GoodsDetails.Sku sku) {
        if (this.currentSku == null)
            return;
        if (sku.getPlatformSkuCode().equals(currentSku.getPlatformSkuCode())) {
            sku.setSpecs(this.currentSku.getSpecs());
            this.currentSku = sku;
        }
    }

    private void updateAllView() {
        // The same SKU object goes to the bottom bar and every component, then the adapter is told
        // to refresh its rows.
        bottomNavView.setCurrentSku(currentSku);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).setCurrentSku(currentSku);
        }
        introductionAdapter.setNoMoreChanged(true);
    }

    private final GoodsDetailIntroductionAdapter.OnItemOperateListener onItemOperateListener = new GoodsDetailIntroductionAdapter.OnItemOperateListener() {
        @Override
        public void onItemOperate(View view, int position) {
            if (view.getId() == R.id.rv_attr) {
                for (int i = 0; i < components.size(); i++) {
                    if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(components.get(i).getType())) {
                        GoodsDetailComponent component = components.get(i);
                        onGoodsSpecsSelectOperate(view,component, i);
                        break;
                    }
                }
            }
            if (position >= components.size())
                return;
            GoodsDetailComponent component = components.get(position);
            if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(component.getType())) {
                onGoodsDescOperate(view, component, position);
            } else if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(component.getType())) {
                onGoodsSpecsSelectOperate(view, component, position);
            } else if (GoodsDetailComponent.TYPE_GOODS_STORE.equals(component.getType())) {
                onGoodsStoreOperate(view, component, position);
            } else if (GoodsDetailComponent.TYPE_COLLAGE_INFO.equals(component.getType())) {
                onGoodsCollageInfoOperate(view, component, position);
            } else if (GoodsDetailComponent.TYPE_GOODS_COMMENT_CONSULT.equals(component.getType())) {
                onGoodsCommentConsultOperate(view, component, position);
            }
        }
    };

    private void onGoodsCommentConsultOperate(View view, GoodsDetailComponent component, int position) {
        // Opens the consult list or all comments, passing the loaded goods details and the current
        // SKU.
        int id = view.getId();
        GoodsDetails goodsDetails = getPresenter().getGoodsDetails();
        getPresenter().getOnlineShop();
        if (id == R.id.rlt_consult_title) {
            GlzConsultListActivity.startActivity(getContext(), goodsDetails, currentSku);
        } else if (id == R.id.rlt_comment_title || id == R.id.tv_all_comments) {
            GlzGoodsCommentActivity.startActivity(getContext(), goodsDetails, currentSku);
        }
    }

    /**
     * The tapped view's tag is an index into the component's group list. An out-of-range index
     * sends a null group to existGroupUser, whose callback opens the specs dialog in group-list
     * mode.
     */
    private void onGoodsCollageInfoOperate(View view, GoodsDetailComponent component, int position) {
        if (!GlzUtils.isForceLogin())
            return;
        Integer tag = (Integer) view.getTag();
        GroupData groupData = null;
        if (tag.intValue() < component.getGroupDataList().size()) {
            groupData = component.getGroupDataList().get(tag.intValue());
        }
        showLoading();
        getPresenter().existGroupUser(groupData);
    }

    /**
     * Buys into an existing group with quantity 1, using the current address and the shop the
     * presenter holds.
     */
    private void buyNowWithGroupCode(String groupCode) {
        buyNow(currentSku.getPlatformSkuCode()
                , currentSku.getActivityStock().getActivityCode()
                , getPresenter().getOnlineShop().getOnlineShopCode()
                , groupCode, getAddressCode(), getDistrictCode(),1);
    }

    private String getAddressCode() {
        // An address flagged as deleted counts as none, so the order goes out without an address
        // code or district.
        if (currentAddressInfo == null || currentAddressInfo.isDeleteFlag())
            return null;
        return currentAddressInfo.getAddressCode();
    }

    private String getDistrictCode() {
        if (currentAddressInfo == null || currentAddressInfo.isDeleteFlag())
            return null;
        return currentAddressInfo.getDistrictCode();
    }

    /**
     * Handles taps inside the description row. The discount area opens coupon or subsidy info, the
     * collect icons toggle the favourite, and the employee buttons start an employee purchase;
     * protocol icon taps do nothing.
     */
    private void onGoodsDescOperate(View view, GoodsDetailComponent component, int position) {
        if (view.getId() == R.id.rlt_discount_container || view.getId() == R.id.ll_estimate) {
            showDiscountDialog(component, position);
        } else if (view.getId() == R.id.rlt_collection_gen || view.getId() == R.id.rlt_collection_active) {
            if (!GlzUtils.isForceLogin())
                return;
            if (currentSku == null) {
                showGeneralToast(Utils.getString(R.string.glz_select_specs_tip));
                return;
            }
            if (!Hippius.getNetAvailable()) {
                showGeneralToast(Utils.getString(R.string.base_network_error));
                return;
            }
            // A collect flag of '1' means the item is already collected, so the tap cancels; any
            // other value collects. position is passed through so the callback updates the same
            // row.
            int collectType = "1".equals(component.getCommodityCollectFlag()) ? GlzGoodsDetailFragPresenter.TYPE_GOODS_CANCEL_COLLECT : GlzGoodsDetailFragPresenter.TYPE_GOODS_COLLECT;
            GoodsCollect goodsCollect = new GoodsCollect();
            goodsCollect.setPlatformSkuCode(currentSku.getPlatformSkuCode());
            goodsCollect.setPlatformProductCode(component.getPlatformProductCode());
            showLoading();
            getPresenter().singleGoodsCollectOperate(position, collectType, goodsCollect);
        } else if (view.getId() == R.id.iv_collage_protocol || view.getId() == R.id.iv_pre_sales_protocol) {
            // 拼团、预售协议图标点击不做处理
        } else if(view.getId() == R.id.bt_employee_buy || view.getId() == R.id.rl_employee_purchase) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            showLoading();
            // Fetches the user profile first so the employee type is current. The response is
            // cached in memory and in preferences, together with the partner flag and user id.
            // Employee type 1 then buys through the employee flow, 2 and 3 show unbound or
            // disabled messages, and any other type just stops loading.
            compositeDisposable.add(RetrofitClient.getInstance().getService(ApiService.class)
                    .getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Hippius.putConfig("glz_userinfo", response);
                        GlzUtils.savePartnerFlag(response.getPartnerFlag());
                        SPConfig.putString("glz_userinfo", new Gson().toJson(response));
                        SPConfig.putString("sp_userid", String.valueOf(response.getUserId()));
                        if (GlzUtils.employeeType() == 1) {
                            buyNowEmployeeGoods(currentSku.getPlatformSkuCode()
                                    , currentSku.getActivityStock() == null ? null : currentSku.getActivityStock().getActivityCode()
                                    , getPresenter().getGoodsDetails().getOnlineShopCode(), getCollarCouponList()
                                    , null, getAddressCode(), getDistrictCode(), 1);
                        } else if (GlzUtils.employeeType() == 2) {
                            dismissLoading();
                            showGeneralToast("员工账号未绑定，请先绑定再支付");
                        } else if (GlzUtils.employeeType() == 3) {
                            dismissLoading();
                            showGeneralToast("员工账号已禁用，若有疑问请咨询客服");
                        } else {
                            dismissLoading();
                        }
                    }, throwable -> {
                        dismissLoading();
                        showGeneralToast(Utils.getError(throwable)[1]);
                    }));
        }
    }

    /**
     * Claimed coupon codes from the SKU's promotion info, or null when no promotion info is set.
     */
    public List<String> getCollarCouponList() {
        PromotionCouponInfo promotionCouponInfo = currentSku.getPromotionCouponInfo();
        return promotionCouponInfo == null ? null : promotionCouponInfo.getCollarCouponList();
    }

    /**
     * A marketing code containing NATIONAL_DISCOUNT or SMART_ELECTRIC opens an info dialog instead
     * of coupons. A code that starts with NATIONAL_DISCOUNT gets the subsidy dialog and any other
     * matching code gets the smart dialog, so 'X_NATIONAL_DISCOUNT' also gets the smart one.
     */
    private void showDiscountDialog(GoodsDetailComponent component, int position) {
        if (!StringUtils.isEmpty(component.getMarketingTipsCode())
                && (component.getMarketingTipsCode().contains("NATIONAL_DISCOUNT")
                || component.getMarketingTipsCode().contains("SMART_ELECTRIC"))) {
            if (component.getMarketingTipsCode().startsWith("NATIONAL_DISCOUNT")) {
                subsidyInstructionsDialog = GlzSubsidyInstructionsDialog.newInstance();
                subsidyInstructionsDialog.show(requireFragmentManager(), "subsidy");
            }else{
                smartInstructionsDialog = GlzSmartInstructionsDialog.newInstance();
                smartInstructionsDialog.show(requireFragmentManager(), "smart");
            }
        } else {
            //优惠券
            if (discountDialog == null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(platformProductCode);
                //优惠券对话框
                discountDialog = GlzGoodsCouponDialog.newInstance(list, component.getSpecActive(), component.getMarketingTipsCode(), getPresenter().getGoodsDetails().getTenantId());
                discountDialog.setOnDialogCallback(new GlzGoodsCouponDialog.OnDialogCallback() {
                    @Override
                    public void onDismissCallback() {
                        getPromotionCoupon();
                    }
                });
            }
            discountDialog.setSkuCode(component.getCurrentSku().getPlatformSkuCode());
            discountDialog.show(requireFragmentManager(), "discount");
        }
    }

    private final GoodsDetailBottomNavView.OnBottomViewOperateListener onBottomViewOperateListener = new GoodsDetailBottomNavView.OnBottomViewOperateListener() {
        @Override
        public void onCartClick(View view) {
            startToShoppingCartFragment();
        }

        @Override
        public void onStoreClick(View view) {
            navToShopPage();
        }

        @Override
        public void onCustomerServiceClick(View view) {
            WxUtil.toWxService(getActivity());
        }

        private Object getOnlineShopCode(String onlineShopCode) {
            onlineShopCode = GlzUtils.formatString(onlineShopCode);
            if ("VEN000001".equals(onlineShopCode))
                onlineShopCode = "";
            return onlineShopCode.toLowerCase();
        }

        private GoodsDetailComponent getSpecsSelectComponent() {
            for (GoodsDetailComponent component : components) {
                if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(component.getType())) {
                    return component;
                }
            }
            return null;
        }

        @Override
        public void onAddCartClick(View view) {
            showSpecsSelectDialog(DialogEnterType.ADD_CART);
        }

        @Override
        public void onBuyNowClick(View view) {
            showSpecsSelectDialog(DialogEnterType.BUY_NOW);
        }

        @Override
        public void onBuyOtherClick(View view) {
            // Runs the parent listener's handling, then routes to the home page through ARouter.
            super.onBuyOtherClick(view);
            ARouter.getInstance().build("/home/homeactivity").withString("pageCode", "glzHome").navigation(getActivity());
        }

        @Override
        public void onCreateCollageClick(View view) {
            if(GlzUtils.isForceLogin()){
                onBuyNowClick(view);
            }
        }

        @Override
        public void onPayDepositClick(View view) {
            onBuyNowClick(view);
        }

        @Override
        public void onRushPurchaseClick(View view) {
            onBuyNowClick(view);
        }
    };

    /**
     * Handles taps in the specs-select row: the spec picker, the shipping address (login
     * required), joining a listed group, or the attribute sheet.
     */
    private void onGoodsSpecsSelectOperate(View view, GoodsDetailComponent component, int position) {
        if (view.getId() == R.id.rlt_select_specs) {
            showSpecsSelectDialog(DialogEnterType.SPECS_SELECT);
        } else if (view.getId() == R.id.rlt_shipping_address) {
            if (!GlzUtils.isForceLogin())
                return;
            showShippingAddressDialog();
        } else if (view.getId() == R.id.vf_collage) {
            if (!GlzUtils.isForceLogin())
                return;
            // Same tag-index lookup as in onGoodsCollageInfoOperate: the tag picks the group, and
            // an out-of-range index passes null.
            Integer tag = (Integer) view.getTag();
            GroupData groupData = null;
            if (tag.intValue() < component.getGroupDataList().size()) {
                groupData = component.getGroupDataList().get(tag.intValue());
            }
            showLoading();
            getPresenter().existGroupUser(groupData);
        } else if (view.getId() == R.id.rlt_attr || view.getId() == R.id.rv_attr) {
            Log.d("onGoodsStoreOperate", "onGoodsStoreOperate");
            // A new attribute dialog is built on each tap and filled with the component's public
            // attributes.
            attrDialog = GlzGoodsDetailAttrDialog.newInstance();
            List<GoodsDetails.PublicAttr> list = component.getPublicAttrList();
            attrDialog.setDialogData(list);
            if (!attrDialog.isAdded() && !attrDialog.isVisible() && !attrDialog.isRemoving())
                attrDialog.show(requireFragmentManager(), "attr");

        }
    }

    /**
     * A shop collect flag of 0 means the shop is not followed, so the tap follows it; any other
     * value unfollows. onGetOnlineShop must have set the shop on the component first.
     */
    private void onGoodsStoreOperate(View view, GoodsDetailComponent component, int position) {
        if (view.getId() == R.id.tv_store_collect) {//店铺收藏
            if (!GlzUtils.isForceLogin())
                return;
            int collectType = 0;
            if(component.getOnlineShop().getCollectFlag().equals(0)){
                collectType= GlzGoodsDetailFragPresenter.TYPE_SHOP_COLLECT;
            }else
                collectType = GlzGoodsDetailFragPresenter.TYPE_SHOP_UN_COLLECT;

            showLoading();
            getPresenter().singleShopCollect(position,
                    collectType, component.getOnlineShop().getOnlineShopCode());
        }
        else if (view.getId() == R.id.clyt_sotre_content) {//跳转店铺
            navToShopPage();
        }
    }

    private void showSpecsSelectDialog(DialogEnterType enterType) {
        showSpecsSelectDialog(null, enterType);
    }

    /**
     * Opens the specs dialog. On first use its height ratio is fixed: 0.77 when there are at least
     * 3 type-0 attributes or at least 7 type-1 attributes, otherwise 0.66 for a logged-in user
     * with partner flag 2, otherwise 0.6. For example, 2 type-0 and 4 type-1 attributes for such a
     * partner give 0.66. Later calls reuse the builder and only change the enter type.
     */
    private void showSpecsSelectDialog(GroupData groupData, DialogEnterType enterType) {
        if (specsSelectDialog == null) {
            float ratio = 0.6f;
            int count = 0;
            int countPic=0;
            int partner = 0;
            List<GoodsDetails.SalesAttr>list = getPresenter().getGoodsDetails().getSalesAttrList();
                for(GoodsDetails.SalesAttr Attr:list){
                if(Attr.getType()==0){
                    count++;
                }else if(Attr.getType()==1){
                    countPic++;
                }
            }
            if(GlzUtils.isLogin()){
                if(GlzUtils.getPartnerFlag().intValue()==2){
                    partner=1;
                }
            }
            if(count>=3 || countPic>=7){
                ratio=0.77f;
            }else{
                if(partner!=0){
                    ratio = 0.66f;
                }
            }
            specsSelectDialog = new GlzSpecsSelectDialog.Builder(enterType, ratio)
                    .setOnCurrentSkuCallback(onCurrentSkuCallback)
                    .setOnSpecsSelectOperateListener(onSpecsSelectOperateListener);
        }else {
            specsSelectDialog.setEnterType(enterType);
        }
        // Activity stock is requested before the dialog shows. When it returns, onGetActivityStock
        // updates the dialog's SKU.
        getActivityGoodsStock();
        specsSelectDialog
                .setGroupData(groupData)
                .setData(platformProductCode, getPresenter().getGoodsDetails().getSalesAttrList()
                        , getPresenter().getGoodsDetails().getSkuList(), currentSku, goodsDetails.getRestrictedSaleFlag(),
                        getPresenter().getOnlineShop().getOnlineShopCode())
                .build().show(requireFragmentManager(), "specsSelect");
    }

    private void onChangeSpecs() {
        // After a spec change, a logged-in user gets the collect flag and the activity stock for
        // the new SKU.
        if (!GlzUtils.isLogin())
            return;
        getPresenter().getGoodsCollectFlag(currentSku.getPlatformSkuCode());
        getActivityGoodsStock();
    }

    private void getActivityGoodsStock() {
        if (!GlzUtils.isLogin())
            return;
        getActivityGoodsStock(platformProductCode, platformProductCode, currentSku.getPlatformSkuCode());
    }

    @Override
    public void onGetActivityStock(boolean isSuccess, ActivityStock activityStock, String errMsg) {
        if (isSuccess
                && activityStock != null
                && !DialogEnterType.ADD_CART.equals(specsSelectDialog.getEnterType())
                && !ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType())) {
            if (DialogEnterType.SPECS_SELECT.equals(specsSelectDialog.getEnterType())
                    && ActiveType.ACTIVE_COLLAGE.equals(currentSku.getActiveType())) {
                currentSku.setSkuMaxQuantity(null);
            } else {
                currentSku.setSkuMaxQuantity(
                        Math.min(activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity()
                                , activityStock.getActivityStock()));
                // The rebate amounts of the old activity stock are copied onto the new object
                // before it replaces the old one, so the share rebate figures survive the stock
                // refresh.
                double partnerPurchaseRebateAmount=currentSku.getActivityStock().getPartnerPurchaseRebateAmount();
                double partnerShareRebateAmount=currentSku.getActivityStock().getPartnerShareRebateAmount();
                double customerRebateAmount=currentSku.getActivityStock().getCustomerRebateAmount();
                activityStock.setPartnerPurchaseRebateAmount(partnerPurchaseRebateAmount);
                activityStock.setPartnerShareRebateAmount(partnerShareRebateAmount);
                activityStock.setCustomerRebateAmount(customerRebateAmount);
                currentSku.setActivityStock(activityStock);
            }
        } else {
            currentSku.setSkuMaxQuantity(null);
        }
        bottomNavView.setCurrentSku(currentSku);
        updateSpecsDialogCurrentSku(currentSku);
    }

    private void updateSpecsDialogCurrentSku(GoodsDetails.Sku sku) {
        if (null != specsSelectDialog) {
            specsSelectDialog.updateCurrentSku(sku);
        }
    }

    private void showShippingAddressDialog() {
        // The address dialog is created once and reused. Its listener recalculates freight and the
        // area limit.
        if (addressDilaog == null) {
            addressDilaog = GlzGoodsDetailAddressDilaog.newInstance(false, null);
            addressDilaog.setChangeAddressListener(changeAddressListener);
        }
        addressDilaog.show(requireFragmentManager(), "address");
    }

    @Override
    public void onGetAreaLimit(boolean isSuccess, String errMsg, AreaLimitResponse response) {
        // A new restricted-sale flag updates the stored details and the bottom bar, which is then
        // redrawn with the current SKU. A failure keeps the old flag.
        if (isSuccess) {
            goodsDetails.setRestrictedSaleFlag(response.getRestrictedSaleFlag());
            bottomNavView.setAreaLimit(response.getRestrictedSaleFlag());
            bottomNavView.setCurrentSku(currentSku);
        }
    }

    private final OnSpecsSelectOperateListener onSpecsSelectOperateListener = new OnSpecsSelectOperateListener() {
        @Override
        public void onConfirmClick(DialogEnterType enterType, String platformSkuCode
                , int quantity, String parityGroupCode, GoodsDetails.Sku currentSku) {

            // The network is checked here and again in each step. Confirming goes to add-to-cart
            // or buy-now by enter type, and other enter types do nothing.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            if (DialogEnterType.ADD_CART.equals(enterType))
                onAddCartClick(platformSkuCode, quantity);
            else if (DialogEnterType.BUY_NOW.equals(enterType))
                onBuyNowClick(platformSkuCode, quantity, null, null);
        }

        @Override
        public void onAddCartClick(String platformSkuCode, int quantity) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            addCart(platformProductCode, getPresenter().getGoodsDetails().getOnlineShopCode(), platformSkuCode, quantity, false);
            // The one-second activity countdown restarts once the request has been sent.
            startCountDown();
        }

        @Override
        public void onBuyNowClick(String platformSkuCode, int quantity, String activityCode, String groupCode) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            // Buy-now sends the chosen SKU, activity and group codes together with the shop, the
            // claimed promotion coupons and the current address.
            buyNow(platformSkuCode
                    , activityCode
                    , getPresenter().getGoodsDetails().getOnlineShopCode()
                    , getCollarCouponList()
                    , groupCode, getAddressCode(), getDistrictCode(), quantity);
            startCountDown();
        }

        public List<String> getCollarCouponList() {
            // Reads the fragment's currentSku, not the currentSku parameter of onConfirmClick.
            PromotionCouponInfo promotionCouponInfo = currentSku.getPromotionCouponInfo();
            return promotionCouponInfo == null ? null : promotionCouponInfo.getCollarCouponList();
        }
    };

    private void getDefaultAddress() {
        //获取当前地址
        commonPresenter.getDefaultAddress();
    }

    @Override
    public void getSiteInfo(boolean isSuccess, String errMsg, SiteInfo siteInfo) {

    }



    /**
     * Address used for freight and orders. calculateFreight sets it, and it stays null until an
     * address is loaded or chosen.
     */
    private AddressInfo currentAddressInfo;

    /**
     * Makes the address current, saves it through GlzUtils and requests freight for the current
     * SKU. The quantity sent is 1 until the specs dialog exists, and the dialog's current stock
     * value after that.
     */
    private void calculateFreight(AddressInfo addressInfo) {
        currentAddressInfo = addressInfo;
        GlzUtils.saveAddressBean(addressInfo);
        GlzUtils.saveAddressCode(addressInfo.getAddressCode());
        getPresenter().calculateFreight(currentSku.getPlatformSkuCode()
                , specsSelectDialog == null ? 1 : specsSelectDialog.build().getCurrentStock()
                , addressInfo);
    }

    @Override
    public void onGetDefaultAddress(boolean isSuccess, AddressInfo currentAddress, List<AddressInfo> addressInfos) {
        // Without a default address freight is never calculated, and the row keeps whatever
        // address it had.
        if (currentAddress == null)
            return;
        calculateFreight(currentAddress);
    }

    @Override
    public void onCalculateFreight(boolean isSuccess, Double freight, AddressInfo addressInfo) {
        // Loading is dismissed even on failure. On success the first specs-select row shows the
        // address and the freight.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        for (int i = 0; i < components.size(); i++) {
            GoodsDetailComponent component = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(component.getType())) {
                component.setAddressInfo(addressInfo);
                component.setFreight(freight);
                introductionAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private final GlzSpecsSelectDialog.OnCurrentSkuCallback onCurrentSkuCallback = new GlzSpecsSelectDialog.OnCurrentSkuCallback() {
        @Override
        public void onSelected(GoodsDetails.Sku currentSku) {
            if (!ActiveType.ACTIVE_NONE.equals(GlzGoodsDetailFragment.this.currentSku.getActiveType())
                    && ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType())
                    && promotionCouponFlag) {
                promotionCouponFlag = false;
                getPromotionCoupon();
            }
            GlzGoodsDetailFragment.this.currentSku = currentSku;
            checkGroup();
            updateAllView();
            onChangeSpecs();

            checkCountDown();
        }

        @Override
        public void onDismiss() {//重新计算运费
            if (introductionAdapter.getCurrentAddress() != null) {
                calculateFreight(introductionAdapter.getCurrentAddress());
            }
        }
    };

    @Override
    public void onAddCart(boolean isSuccess, CartCount cartCount, String errMsg) {
        // After a successful add the network timer stops and the specs dialog closes.
        super.onAddCart(isSuccess, cartCount, errMsg);
        if (!isSuccess)
            return;
        closeNetCountDown();
        specsSelectDialog.build().dismiss();

    }

    @Override
    public void onCreateOrder(boolean isSuccess, OrderResponse response, String errMsg) {
        dismissLoading();
        closeNetCountDown();
        if (!isSuccess) {
            showGeneralToast(errMsg);
            showLoading();
            getPresenter().getGoodsDetail(platformProductCode, currentSku == null ? unitPricePlatformSkuCode : currentSku.getPlatformSkuCode());
            startNetCountDown();
            return;
        }
        if (!TextUtils.isEmpty(response.getMessage()))
            showGeneralToast(response.getMessage());
        if (!response.getStockFlag()) {
            showGeneralToast("该商品已被抢光");
            return;
        }
        //提交成功后关闭对话框
        if (specsSelectDialog != null && specsSelectDialog.build().isVisible())
            specsSelectDialog.build().dismiss();
        updatePromotionCouponView(null);
        BridgeConfigurator.getInstance().startToOrderConfirmPage(response.getSettlementCode());
    }

    private final GlzGoodsDetailAddressDilaog.ChangeAddressListener changeAddressListener = new GlzGoodsDetailAddressDilaog.ChangeAddressListener() {
        @Override
        public void changeAddress(AddressInfo addressInfo) {
            // Loading stays on until onCalculateFreight dismisses it.
            showLoading();
            calculateFreight(addressInfo);
            //设置了新地址之后，获取区域限售信息
            commonPresenter.getAreaLimitInfo(platformProductCode, goodsDetails.getTenantId(), addressInfo.getDistrictCode());
        }
    };

    private void navToShopPage() {
        // Repeated taps are dropped, so the shop page opens once.
        if (AntiRepeatClickUtil.allowClick())
            GlzUtils.navToShopActivity(getPresenter().getOnlineShop().getOnlineShopCode(), null, "", null);
    }

    @Override
    public void onGetGoodsCollectFlag(CollectFlag collectFlag) {
        for (int i = 0; i < components.size(); i++) {
            if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(components.get(i).getType())) {
                components.get(i).setCommodityCollectFlag(String.valueOf(collectFlag.getExist()));
                updateAllView();
                break;
            }
        }
    }

    @Override
    public void onGoodsCollectOperate(boolean isSuccess, Integer collectType, int position) {
        dismissLoading();
        if (!isSuccess) {
            showFailedToast(Utils.getString(GlzGoodsDetailFragPresenter.TYPE_GOODS_COLLECT.equals(collectType)
                    ? R.string.base_collect_fail : R.string.base_un_collect_fail));
            return;
        }
        components.get(position).setCommodityCollectFlag(GlzGoodsDetailFragPresenter.TYPE_GOODS_COLLECT.equals(collectType) ? "1" : "0");
        showSuccessToast(Utils.getString(GlzGoodsDetailFragPresenter.TYPE_GOODS_COLLECT.equals(collectType)
                ? R.string.base_collect_success : R.string.base_un_collect_success));

        if (introductionAdapter != null)
            introductionAdapter.setNoMoreChanged(true);
        sendUserQuantityEvent();
    }

    @Override
    public void onGetShopCollectFlag(CollectFlag collectFlag) {
        // Expects a store component, as set up by onGetOnlineShop.
        GoodsDetailComponent component = null;
        for (int i = 0; i < components.size(); i++) {
            if (GoodsDetailComponent.TYPE_GOODS_STORE.equals(components.get(i).getType())) {
                component = components.get(i);
                break;
            }
        }
        component.getOnlineShop().setCollectFlag(collectFlag.getExist());
        updateAllView();
    }

    @Override
    public void onShopCollectResponse(boolean isSuccess, Integer collectType, int position) {
        dismissLoading();
        if (!isSuccess) {
            showFailedToast(Utils.getString(GlzGoodsDetailFragPresenter.TYPE_SHOP_COLLECT.equals(collectType)
                    ? R.string.glz_follow_failed : R.string.glz_cancel_follow_failed));
            return;
        }
        components.get(position).getOnlineShop().setCollectFlag(GlzGoodsDetailFragPresenter.TYPE_SHOP_COLLECT.equals(collectType) ? 1 : 0);
        showSuccessToast(Utils.getString(GlzGoodsDetailFragPresenter.TYPE_SHOP_COLLECT.equals(collectType)
                ? R.string.glz_follow_success : R.string.glz_cancel_follow_success));

        if (introductionAdapter != null)
            introductionAdapter.notifyItemChanged(position);
        sendUserQuantityEvent();
    }

    private void sendUserQuantityEvent() {
        RxBus.get().post(new UserQuantityEvent());
    }

    @Override
    public void onGetGroupComponent(GoodsDetailComponent groupComponent) {
        // Copies the group list and group size into the first specs-select row, which shows the
        // joinable groups.
        for (int i = 0; i < components.size(); i++) {
            GoodsDetailComponent component = components.get(i);
            if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(component.getType())) {
                component.setGroupDataList(groupComponent.getGroupDataList());
                component.setGroupQuantity(groupComponent.getGroupQuantity());
                introductionAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onGetCommentConsultComponent(GoodsDetailComponent component) {
        for (int i = 0; i < components.size(); i++) {
            // Replaces the comment and consult row with the freshly loaded component.
            if (GoodsDetailComponent.TYPE_GOODS_COMMENT_CONSULT.equals(components.get(i).getType())) {
                components.set(i, component);
                updateAllView();
                break;
            }
        }
    }

    /**
     * Starts true; onCurrentSkuCallback clears it on the first switch from an activity SKU to a
     * plain one.
     */
    private boolean promotionCouponFlag = true;

    @Override
    public void onGetPromotionCouponSuccess(PromotionCouponInfo promotionCouponInfo) {
        updatePromotionCouponView(promotionCouponInfo);
    }

    @Override
    public void onExistGroupUser(boolean isSuccess, GroupData groupData, String errMsg) {
        dismissLoading();
        if (!isSuccess) {
            showGeneralToast(errMsg);
            return;
        }
        showSpecsSelectDialog(groupData, DialogEnterType.GROUP_LIST);
    }

    @Override
    public void onQualificationQuerySuccess(boolean isSuccess, String errMsg, QualificationQueryResponse result) {
        dismissLoading();
        if (StringUtils.isEmpty(addCode) || StringUtils.isEmpty(provinceName)) {
            CommonToast.showGeneral("定位失败，请重试");
            return;
        }
        String categoryCode= getCategoryCode();
        if (result.getData() != null && !result.getData().isEmpty()) {
            for (int i=0;i < result.getData().size();i++){
                if (categoryCode.equals(result.getData().get(i).getCateCode())){
                    if (result.getData().get(i).getStatusCode().equals("02")){
                        String status= result.getData().get(i).getStatus();
                        if(status.contains("示例品牌")){

                        }
                    }
                    break;
                }
            }
        } else if (result.getRespDesc() != null && !result.getRespDesc().isEmpty()) {
            CommonToast.showGeneral(result.getRespDesc());
        }

    }

    private void updatePromotionCouponView(PromotionCouponInfo promotionCouponInfo) {

        // Stores the promotion info on the current SKU, where null clears it, and sets the buy
        // button text. When the SKU has a coupon or promotion amount the button shows the
        // estimated price; otherwise it shows the coupon-buy or plain buy label, chosen by a
        // coupon flag of '1'.
        currentSku.setPromotionCouponInfo(promotionCouponInfo);
        StringBuilder priceBuilder = new StringBuilder();
        bottomNavView.setCurrentSku(currentSku);
        if (currentSku.getCouponAmount() > 0 || currentSku.getPromotionAmount() > 0){
            bottomNavView.setBuyTip(GlzUtils.formatPrice("到手价", Utils.doubleFormatUsefull(currentSku.getEstimatePrice()), "立即购买",false));
        }else {
            priceBuilder.append(Utils.getString(promotionCouponInfo != null && "1".equals(promotionCouponInfo.getCouponFlag()) ? com.zennomex.glzbaselibrary.R.string.glz_coupon_buy_now : com.zennomex.glzbaselibrary.R.string.glz_buy_now));
            bottomNavView.setBuyTip(priceBuilder.toString(), 14);
        }
    }



    @OnClick(value = {R.id.ivShare, R.id.ivShareBlack})
    public void onShareClicked(View view) {
        GoodsDetails goods = getPresenter().getGoodsDetails();
        if (goods == null || currentSku == null) return;

        double buy = 0.0,fenxFloat = 0.0, customer = 0;
        if (currentSku.getActivityStock() != null) {
            buy = currentSku.getActivityStock().getPartnerPurchaseRebateAmount();
            fenxFloat = currentSku.getActivityStock().getPartnerShareRebateAmount();
            customer = currentSku.getActivityStock().getCustomerRebateAmount();
        }
        boolean buyEmpty = Utils.isDoubleEmpty(buy);
        buy = buyEmpty ? currentSku.getPartnerPurchaseRebateAmount() : buy;

        boolean shareEmpty = Utils.isDoubleEmpty(fenxFloat);
        fenxFloat = shareEmpty ? currentSku.getPartnerShareRebateAmount() : fenxFloat;

        boolean customerEmpty = Utils.isDoubleEmpty(customer);
        customer = customerEmpty ? currentSku.getCustomerRebateAmount() : customer;
        boolean hasRebate = true;
        if (Utils.isDoubleEmpty(buy) && Utils.isDoubleEmpty(fenxFloat) && Utils.isDoubleEmpty(customer)){
            hasRebate = false;
        }
        boolean canShowRebate = GlzUtils.isLogin() && GlzUtils.getPartnerFlag() == 2 && hasRebate;
        if (canShowRebate) {
            showRebateShareDialog(goods, currentSku);
        } else {
            String title = GlzUtils.formatString(goods.getTitle());
            ActiveType activeType = currentSku.getActiveType();
            double sharePrice = 0;
            if (currentSku.getActivityStock() != null) {
                // Share price by activity: the deposit for presale, the display price for group
                // buying and flash sale, and 0 for other activity types. A SKU without activity
                // stock uses its unit price.
                switch (activeType) {
                    case ACTIVE_PRESALE:
                        sharePrice = currentSku.getActivityStock().getDepositPrice();
                        break;
                    case ACTIVE_COLLAGE:
                    case ACTIVE_SECKILL:
                        sharePrice = currentSku.getDisplayPrice();
                        break;
                    default:
                        break;
                }
            }else {
                sharePrice = currentSku.getUnitPrice();
            }
            // Share image: the SKU image when set. Otherwise the first gallery entry, or the
            // second one if the first is a video, or empty when the only entry is a video.
            String skuImageUrl ="";
            if(!StringUtils.isEmpty(currentSku.getSkuImageUrl())){
                skuImageUrl = GlzUtils.formatUrl(currentSku.getSkuImageUrl());
            }else {
                List<String> imageUrlList = goods.getImageUrlList();
                if (!Utils.isArrayEmpty(imageUrlList)) {
                    skuImageUrl = imageUrlList.get(0);
                    if (GlzUtils.isVideo(skuImageUrl))
                        if (imageUrlList.size() > 1)
                            skuImageUrl = imageUrlList.get(1);
                        else skuImageUrl = "";
                }
            }
            String goodsDetailUrl = BridgeConfigurator.getInstance()
                    .getGoodsDetailUrl(goods.getPlatformProductCode(), currentSku.getPlatformSkuCode(),null,"Y");
            String desc = "";
            // The HTML description is turned into styled text and then into a plain string by the
            // concatenation.
            desc+=Html.fromHtml(goods.getDescription());
            String catName = "";
            // The category name is the last '||' segment, as in getCategoryCode.
            if (!Utils.isArrayEmpty(goods.getCategoryList()) && !StringUtils.isEmpty(goods.getCategoryList().get(0).getCategoryName())) {
                String categoryNamePath = goods.getCategoryList().get(0).getCategoryName();
                String[] arrCatName = categoryNamePath.split("\\|\\|");
                if (arrCatName.length > 0)
                    catName = arrCatName[arrCatName.length - 1];
            }
            ShareInfo shareInfo = new ShareInfo(title, desc, skuImageUrl,
                    "https://h5.shop.example".concat(goodsDetailUrl), 0,catName);
            shareInfo.setSharePrice(sharePrice);
            showShareDialog(shareInfo);
        }
    }

    private void showRebateShareDialog(GoodsDetails goods, GoodsDetails.Sku currentSku) {
        // The rebate dialog hands its assembled ShareInfo back to the common share dialog.
        RebateShareDialog rebateShareDialog = new RebateShareDialog.Builder()
                .setGoodsInfo(goods, currentSku)
                .build(Hippius.getCurrentActivity());
        rebateShareDialog.setOnShareClickListener(new RebateShareDialog.OnShareClickListener() {
            @Override
            public void share(ShareInfo shareInfo) {
                showShareDialog(shareInfo);
            }
        });
        rebateShareDialog.show();
    }

    private void showShareDialog(ShareInfo shareInfo) {
        // From the share dialog the user can also open the poster screen with the same ShareInfo.
        CommonShareDialog.Builder builder = new CommonShareDialog.Builder().setShareInfo(shareInfo);
        builder.setOnCreatePosterListener(new CommonShareDialog.Builder.OnCreatePosterListener() {
            @Override
            public void createPoster(ShareInfo shareInfo) {
                PosterShareActivity.startActivity(getActivity(), shareInfo);
            }
        });
        CommonShareDialog dialog = builder.build(Hippius.getCurrentActivity(), "minPro");
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_black})
    void onBack() {
        requireActivity().finish();
    }

    @OnClick({R.id.iv_more, R.id.iv_more_black})
    void onMoreClick(View view) {
        showMorePopupView();
    }

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @OnClick(R.id.rlt_search)
    void onSearchClick() {
        // Starts a search with the current text of the header's search field.
        GlzGoodsSearchListActivity.startActivity(getContext(), tvSearch.getText().toString());
    }

    @OnClick(R.id.fbReturnTop)
    void onReturnTop() {
        // Reuses the tab scroller, so position 0 also stops below the header offset.
        smoothScroller.setTargetPosition(0);
        introLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Requests a single location reading when both location permissions are held. Otherwise the
     * stored denial count decides: above 1 it shows the settings prompt instead of asking again,
     * and otherwise it requests the permissions and onRequestPermissionsResult continues.
     */
    private void checkPermissions() {
        // 定位权限
        String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (hasPermissions(permission)) {
            startSingleLocation();
        } else {
            // 是否弹窗提示过开启位置权限
            int count = Hippius.getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE).getInt("LocationCancelCount", 0);
            if (count > 1) {
                dismissLoading();
                showLocationAlert(Hippius.getApplicationContext());
            } else
                requestPermissions(permission, REQUEST_PERMISSION_LOCATION);
        }
    }

    public void showLocationAlert(final Context context) {
        new BaseCommonTipDialog.Builder()
                .setContentTip("请前往应用设置->权限->定位服务\n开启定位服务，为您提供更精准的服务？")
                .setCanceledOnTouchOutside(false)
                .setOkText("去设置")
                .setCancelText("取消")
                .setOnCancelClickListener((dialog, which) -> dialog.dismiss())
                .setOnOkClickListener((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    BaseCameraActivity.goToSettingIntent(context);
                })
                .build(getActivity())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denial raises the count kept in SharedPreferences. A count already at 2 or more is
        // reset to 0 first, so the stored values run 1, 2 and then back to 1. Together with the
        // check in checkPermissions, two denials switch later taps to the settings prompt.
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (hasPermissions(permissions)) {
                startSingleLocation();
            } else {
                //记录当前定位弹窗次数
                SharedPreferences sp = Hippius.getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                int count = sp.getInt("LocationCancelCount", 0);
                if (count >= 2) count = 0;
                sp.edit().putInt("LocationCancelCount", ++count).apply();
            }
        }
    }

    /**
     * Receives the single location reading. Success stores the city code and province and opens
     * the subsidy dialog for the product's category code; failure shows a retry toast.
     */
    private class InnerLocationListener implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error != TencentLocation.ERROR_OK) {
                CommonToast.showGeneral("定位失败，请重试");
                return;
            }
            addCode = location.getCityCode();
            provinceName = location.getProvince();
            String categoryCode = getCategoryCode();
            showReceiveSubsidyDialog(categoryCode);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            Log.i("lys","name: "+name+"status: "+status+"desc: "+desc);
        }
    }

    /**
     * The dialog is created once, with the first category and location it receives. Later calls
     * reuse it without updating those values and show it only if it is hidden.
     */
    public void showReceiveSubsidyDialog(String CategoryCode){
        if(dialog == null){
            dialog = GlzReceiveSubsidyDialog.newInstance(CategoryCode, addCode, provinceName,false);
        }
        if(!dialog.isVisible()){
            dialog.show(requireFragmentManager(),"receiveSubsidy");
        }

    }

    public void startSingleLocation() {
        // Records privacy consent for the location library, then asks for one fresh reading
        // delivered on the main thread.
        TencentLocationManager.setUserAgreePrivacy(true);
        if (mLocationManager != null) {
            TencentLocationRequest request = TencentLocationRequest.create();
            mLocationManager.requestSingleFreshLocation(request, mLocationListener, Looper.getMainLooper());
        }
    }


    @Override
    protected boolean isAutoRefreshMessageCount() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases adapter media, detaches the scroll listener, clears shared specs data, stops
        // group polling, releases MediaManager and cancels the network timer.
        super.onDestroy();
        if (introductionAdapter != null)
            introductionAdapter.release();
        if (rcvIntroduction != null)
            rcvIntroduction.removeOnScrollListener(onScrollListener);
        SpecsSelectDialogConfigurator.getInstance().clearAllData();
        if (groupHandle != null)
            groupHandle.removeCallbacks(groupRunnable);
        MediaManager.release();
        closeNetCountDown();
    }
    @Override
    protected IGoodsDetailsFragment createView() {
        return this;
    }

    private void checkCountDown() {
        // While there is no SKU yet the timer runs; it stops only once a plain, non-activity SKU
        // is current.
        if (currentSku != null && ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType())) {
            stopCountDown();
        } else startCountDown();
    }

    private void startCountDown() {
        // One-second ticks from CountDownUtils drive the countdown display in the adapter.
        CountDownUtils.startTimer(1000L);
        introductionAdapter.startCountDown();
    }

    private void stopCountDown() {
        CountDownUtils.stopTimer();
        introductionAdapter.stopCountDown();
    }

    /**
     * Network timeout timer. It is created on first start and reused afterwards.
     */
    private CountDownTimer netTimer;

    /**
     * Starts or restarts the single reusable timer: 29999 ms with one-second ticks, so about 29
     * ticks. When it finishes it ends loading and then either closes the pull refresh, if content
     * exists, or shows the network error view.
     */
    protected void startNetCountDown() {
        Log.e(TAG, "启动网络倒计时---start");
        if (netTimer == null) {
            netTimer = new CountDownTimer(30000 - 1, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    closeNetCountDown();
                    dismissLoading();
                    if (!Utils.isArrayEmpty(components))
                        srlDetail.finishRefresh();
                    else {
                        evNet.setVisibility(View.VISIBLE);
                        ivShare.setVisibility(View.INVISIBLE);
                        srlDetail.setVisibility(View.GONE);
                        llPreviewBg.setVisibility(View.GONE);
                    }
                }
            };
            netTimer.start();
        } else {
            closeNetCountDown();
            netTimer.start();
        }

    }

    protected void closeNetCountDown() {
        // Cancelling keeps the timer instance, so the next startNetCountDown restarts it from the
        // full duration.
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown and pauses adapter media while the fragment is hidden; onResume
        // restarts the countdown through checkCountDown.
        stopCountDown();
        if (introductionAdapter != null)
            introductionAdapter.onPause();
    }
}
