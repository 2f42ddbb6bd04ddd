/*
 * Builds a home page from server layout configuration and keeps it in step with login state,
 * network state and bus events. initData checks the network, then getBaseData asks the presenter
 * for site config and starts a roughly 30-second timeout; getSiteInfo follows with a layout
 * request, and getLayoutinfo turns the returned components into the adapter list, then asks for
 * sku limits, value-set data and area info. Login, logout, network changes and new-user orders
 * clear the list and rerun the same chain. The shared flag isHeaderRefresh marks a reload in
 * progress. Separate calls check for app updates and decide whether to fetch user info or show the
 * red packet dialog.
 */
package com.zennomex.glzhome.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.config.RouteKeys;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.HotSearchKeyEvent;
import com.zennomex.baselibrary.rxbus.LoginCancelEvent;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.NetStateChangeEvent;
import com.zennomex.baselibrary.rxbus.NewUserOrderEvent;
import com.zennomex.baselibrary.rxbus.RedpackReceiveEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.rxbus.HomeRefreshEvent;
import com.zennomex.glzbaselibrary.rxbus.HomeToTopRefreshEvent;
import com.zennomex.glzbaselibrary.rxbus.ReturnToTopEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchViewFlipper;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.R2;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.HotSpotInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.presenter.GlzHomePresenter;
import com.zennomex.glzhome.view.AppUpdateDialog;
import com.zennomex.glzhome.view.RedPacketDialog;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

@Route(path = RouteKeys.HOME_FRAGMENT)
public class GlzHomeFragment extends BaseFragment<GlzHomePresenter, IhomeFragment> implements IhomeFragment, View.OnTouchListener{
    private static final String TAG="GlzHomeFragment";
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.rv_parent)
    ParentRecyclerView rvParent;
    @BindView(R2.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R2.id.iv_message)
    ImageView ivMessage;
    @BindView(R2.id.view_count)
    ImageView viewCount;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_preview_bg)
    ImageView ivPreviewBg;
    @BindView(R2.id.fb_return_top)
    FloatingActionButton fbReturnTop;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.vf_hot_search)
    HeaderSearchViewFlipper vfHotSearch;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.iv_rp)
    ImageView ivRp;
    @BindView(R2.id.iv_rp_close)
    ImageView ivRpClose;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.rtl)
    RoundRelativeLayout homeBottomLoginRrl;
    @BindView(R2.id.rtl_top)
    RelativeLayout rltTop;
    @BindView(R2.id.rl_float_rp)
    RelativeLayout rlFloatRp;
    @BindView(R2.id.login_now)
    FontTextView loginNowRtv;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Backing list handed to every ChildrenViewAdapter this fragment creates; getLayoutinfo clears
     * and refills it in place, and showNetErrorView uses its emptiness to decide whether to
     * replace the page with the error view.
     */
    private List<ComponentDetail> viewList = new ArrayList<>();
    private ChildrenViewAdapter childrenViewAdapter;
    /**
     * Holds bus subscriptions from addRxbus and initView for the fragment's lifetime; onDestroy
     * clears and disposes it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds only the two subscriptions for the current login attempt started in goLogin; it is
     * replaced on each click and disposed once that attempt succeeds or is cancelled.
     */
    private CompositeDisposable loginCompositeDisposable = new CompositeDisposable();
    /**
     * Created lazily by startNetCountDown and reused afterwards; closeNetCountDown cancels it
     * without clearing the reference.
     */
    private CountDownTimer netTimer;
    private BadgeView badgeView;
    private Gson gson;
    /**
     * Running sum of vertical scroll deltas from onScrolled, compared against two thirds of the
     * layout manager height; returnToTop resets it to 0 because scrollToPosition does not report
     * the jump as a scroll.
     */
    private int totalDy = 0;
    private MessageCount messageCount;
    /**
     * Becomes true after the first jump to goods detail, so later site-info responses in this
     * fragment do not open the same product again.
     */
    private boolean openFromBrowser;
    /**
     * Link taken from the Pendant component's options; onRedPacketPage does nothing while it is
     * empty.
     */
    private String redPacketLink;
    public String frontColor;
    /**
     * Mirrors the sp_show_red_packet_pendant config value; showRedpacketPendant writes both
     * together, and initView reads the config back on creation.
     */
    private boolean showRedPacketPendant;
    boolean showNewRedPacket = true;
    /**
     * Last value posted in a ReturnToTopEvent, so the first two branches in onScrolled post only
     * when the state flips.
     */
    boolean showReturnTop = false;
    /**
     * Read once in initView and used only for the drag bounds in onTouch.
     */
    private int screenWidth, screenHeight;
    private int lastX, lastY;
    /**
     * 页面数据内容
     */
    public String dataContent;
    /**
     * Set when a reload starts from pull-to-refresh, login or a new-user order. It is cleared when
     * the layout result arrives, or when site info has no decoration URL, because no layout
     * callback follows in that case. While it is set, onLoginSuccess and the new-user-order path
     * in getUserInfo skip a second reload.
     */
    private boolean isHeaderRefresh = false;//是否下拉刷新
    /**红包弹框**/
    private RedPacketDialog kRedPacketDialog;
    /** 登录或退出登录后，页面可见时重新获取红包状态 **/
    private boolean isReloadRedpackage = false;
    /**
     * Last non-null site info from getSiteInfo; getAreaInfo needs it for the region resource URL.
     */
    private SiteInfo siteInfo;
    /**
     * Set by newuserOrderRefresh and consumed by the next successful getUserInfo, which then
     * reloads the whole page.
     */
    private boolean kNewuserOrderRefresh = false;

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_home;
    }

    @Override
    protected GlzHomePresenter createPresenter() {
        return new GlzHomePresenter();
    }

    @Override
    protected IhomeFragment createView() {
        return this;
    }

    /**
     * Disposes both subscription groups so no bus event reaches views after destruction, and
     * cancels the timeout so its onFinish cannot show the error view later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
        if (loginCompositeDisposable != null) {
            loginCompositeDisposable.dispose();
        }
        closeNetCountDown();
    }

    /**
     * When hidden, releases the shared video player. When shown with network, a logged-in user
     * gets a user-info fetch, whose result decides whether to fetch the red packet; a guest gets
     * the red packet fetch directly. The status bar is then made translucent for this page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            CustomVideoPlayerManager.instance().releaseCustomVideoPlayer();
        } else {
            if (Hippius.getNetAvailable() && getPresenter() != null) {
                if(GlzUtils.isLogin()){
                    getPresenter().getUserInfo();
                }else{
                    getPresenter().getRedPacket();
                }
            }
            if (getActivity() != null) {
                ImmersionBar.with(this).statusBarColor(R.color.translucent).init();
            }
        }
    }

    /**
     * Bus listeners are registered here rather than in initView; they live until onDestroy
     * disposes compositeDisposable.
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        addRxbus();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // initView must run first because initData and the presenter callbacks use the refresh
        // layout, the timeout and the adapter it sets up.
        initView();
        initData();
    }

    /**
     * The bottom login bar shows only to guests; checking on every resume picks up login changes
     * made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("GlzHomeFragment","获取siteinfo运行缓存"+ Hippius.getConfig("site_info"));
        Log.e("GlzHomeFragment","获取skulimit运行缓存"+ Hippius.getConfig("sku_limit"));
        if(GlzUtils.isLogin()){
            homeBottomLoginRrl.setVisibility(View.GONE);
        }else{
            homeBottomLoginRrl.setVisibility(View.VISIBLE);
        }
        hideSoftInput();
    }

    /**
     * Consumes the flag set by onLoginSuccess and onLogout, so the red packet state is fetched
     * once, on the first visible moment after the account changed.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isReloadRedpackage) {
            isReloadRedpackage = false;
            if(GlzUtils.isLogin()){
                getPresenter().getUserInfo();
            }else{
                getPresenter().getRedPacket();
            }
        }
    }
    private void initView() {
        // Created early so getLayoutinfo can style the badge before any message count arrives.
        badgeView = new BadgeView(getActivity());
        //获得手机屏幕宽度和高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //设置红包图标点击事件
        ivRp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRedPacketPage();
            }
        });
        ivRpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseRedPacket();
            }
        });
        compositeDisposable.add(RxBus.get().registerSticky(HotSearchKeyEvent.class,
                AndroidSchedulers.mainThread(), event -> onHotSearchKeyEvent(event)));
        // The pendant flag is kept in config, so a pendant closed by the user stays hidden when
        // the fragment is created again; it is left false when no value was stored.
        if (Hippius.getConfig("sp_show_red_packet_pendant") != null) {
            showRedPacketPendant = (Boolean) Hippius.getConfig("sp_show_red_packet_pendant");
        }
        gson = new Gson();
        vfHotSearch.setAutoStart(false);
        vfHotSearch.stopFlipping();
        // Single placeholder entry with flipping stopped; goSearch compares the current item to
        // this same text to swap in a default hint.
        vfHotSearch.setDataList(Arrays.asList("搜索商品"));
        // The retry button hides the error view and reruns the full initData, including the
        // network check.
        evNet.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evNet.setVisibility(View.GONE);
                initData();
            }
        });
        fbReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToTop();
            }
        });
        // Pull-to-refresh without network fails immediately. Otherwise it marks a header refresh,
        // so the next layout result posts a pager-reset event, and requests site config. Unlike
        // getBaseData, it does not start the timeout.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!Hippius.getNetAvailable()) {
                    refreshlayout.finishRefresh(false);
                } else {
                    isHeaderRefresh = true;
                    getPresenter().getSiteConfig();
                }
            }
        });
        // Only pull-down refresh is used; load-more and overscroll effects are turned off.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableOverScrollDrag(false);
        refreshlayout.setEnableOverScrollBounce(false);
        rvParent.initLayoutManager(getActivity());
        rvParent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops away from the first item, a pendant that is enabled but
                // still INVISIBLE is shown again.
                int firstVisibleItemPosition = rvParent.layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition != 0) {
                        if (rlFloatRp.getVisibility() == View.INVISIBLE && showRedPacketPendant) {
                            rlFloatRp.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Pull-to-refresh is enabled only when the list cannot scroll up, so a downward
                // drag inside the list scrolls content instead of starting a refresh.
                if (!recyclerView.canScrollVertically(-1)) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
                // Any scroll-state change slides a tucked pendant back flush with the right edge.
                // isScrolled lets onScrolled start tucking only after a state change has been
                // seen.
                if (showRedPacketPendant) {
                    if (isRpvHide) {
                        rlFloatRp.animate().x(Utils.getScreenWidth() - rlFloatRp.getWidth()).start();
                        isRpvHide = false;
                    }
                    if (!isScrolled) {
                        isScrolled = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (showRedPacketPendant) {
                    // Tucks the pendant so part of it sits past the right edge: x = screen width −
                    // pendant width + dp_25. For example, with a 1080px screen, a 200px pendant
                    // and dp_25 at 75px, x = 955 and 75px are hidden.
                    if (!isRpvHide && isScrolled) {
                        //滚动时把红包浮窗部分移出屏幕右侧
                        rlFloatRp.animate().x(Utils.getScreenWidth() - rlFloatRp.getWidth() + Utils.getDimen(R.dimen.dp_25)).setDuration(500).start();
                        isRpvHide = true;
                    }
                }
                totalDy += dy;
                // With a layout height of 1800 the threshold is 1200. totalDy reaching 1250 posts
                // true once; falling back to 1200 or less posts false once. The last branch posts
                // false on every scroll event while the list reports it is at the top.
                if (totalDy > rvParent.layoutManager.getHeight() * 2 / 3 && !showReturnTop) {
                    showReturnTop = true;
                    RxBus.get().post(new ReturnToTopEvent(showReturnTop));
                } else if (totalDy <= rvParent.layoutManager.getHeight() * 2 / 3 && showReturnTop){
                    showReturnTop = false;
                    RxBus.get().post(new ReturnToTopEvent(showReturnTop));
                } else if (rvParent.isScrollTop()){
                    showReturnTop = false;
                    RxBus.get().post(new ReturnToTopEvent(showReturnTop));
                }
                // While the parent list cannot scroll further down, the tab header gets a white
                // title and the alternate tab layout. Otherwise the title is translucent, and the
                // layout is chosen by whether the first tab has a subtitle.
                if(childrenViewAdapter.tabDetailHolder!=null){
                    if(!rvParent.canScrollVertically(1)){
                        if(childrenViewAdapter.tabDetailHolder!=null){
                            childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                            childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                            childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                        }
                    }else{
                        if(childrenViewAdapter.tabDetailHolder!=null){
                            childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.translucent));
                            if(childrenViewAdapter.tabDetailHolder.tabData!=null){
                                if(!TextUtils.isEmpty(childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().get(0).getSubTitle())){
                                    childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                                    childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.VISIBLE);
                                }else{
                                    childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                                    childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            }
        });
        // Starts empty with black as the front color; getLayoutinfo replaces this adapter whenever
        // a layout loads.
        childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK,0,true);
        rvParent.setHasFixedSize(true);
        rvParent.setAdapter(childrenViewAdapter);
    }
    // 实现背景色渐变动画的函数
    private void animateBackgroundColorChange(final View view, int startColor, int endColor) {
        // ArgbEvaluator blends each colour channel separately over 1000 ms; each frame sets a new
        // GradientDrawable of the blended colour as the view background.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(1000); // 设置动画时长，单位是毫秒
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int color = (int) animator.getAnimatedValue();
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color);
                view.setBackground(gradientDrawable);
            }
        });
        colorAnimation.start();
    }

    /**
     * isRpvHide is true while the pendant is tucked partly off screen; isScrolled records that at
     * least one scroll-state change has occurred.
     */
    private boolean isRpvHide, isScrolled;

    private void addRxbus() {
        compositeDisposable.add(RxBus.get().register(LogoutEvent.class,
                AndroidSchedulers.mainThread(), event -> onLogout(event)));
        compositeDisposable.add(RxBus.get().register(LoginEvent.class,
                AndroidSchedulers.mainThread(), event -> onLoginSuccess(event)));
        // Any network-state event reruns initData, which either loads the page or shows the error
        // view.
        compositeDisposable.add(RxBus.get().registerSticky(NetStateChangeEvent.class,
               AndroidSchedulers.mainThread(), event -> onNetStateChangeEvent(event)));
        // The method reference resolves to the returnToTop overload that takes a
        // HomeToTopRefreshEvent.
        compositeDisposable.add(RxBus.get().register(HomeToTopRefreshEvent.class,
                AndroidSchedulers.mainThread(), this::returnToTop));
        compositeDisposable.add(RxBus.get().register(RedpackReceiveEvent.class,
                AndroidSchedulers.mainThread(), event -> receiveRedpack(event)));
        compositeDisposable.add(RxBus.get().register(NewUserOrderEvent.class,
                AndroidSchedulers.mainThread(), event -> newuserOrderRefresh(event)));
    }

    private void onNetStateChangeEvent(NetStateChangeEvent event) {
        initData();
    }


    /**
     * Used by the floating button. After the jump it resets the scroll bookkeeping and posts
     * false. autoRefresh then runs the refresh listener, which reloads site config.
     */
    public void returnToTop() {
        rvParent.scrollToPosition(0);
        fbReturnTop.setVisibility(View.INVISIBLE);
        totalDy = 0;
        showReturnTop = false;
        RxBus.get().post(new ReturnToTopEvent(showReturnTop));
        refreshlayout.autoRefresh();
    }
    public void returnToTop(HomeToTopRefreshEvent event) {
        // A refresh is triggered only when the event asks for one and the return-to-top state is
        // off, that is, the list was already near the top. The scroll reset below happens in every
        // case.
        if(event.isRefresh()){
            if(!showReturnTop){
                refreshlayout.autoRefresh();
                getBaseData();

            }
        }
        rvParent.scrollToPosition(0);
        fbReturnTop.setVisibility(View.INVISIBLE);
        totalDy = 0;
        showReturnTop = false;
        RxBus.get().post(new ReturnToTopEvent(showReturnTop));
    }
    private void initData() {
        // The preview background covers the page while the content layout is hidden. Without
        // network, loading ends at once and the error view replaces the page. With network, the
        // update check runs alongside the page load.
        showLoading();
        if (refreshlayout.getVisibility() != View.VISIBLE) {
            ivPreviewBg.setVisibility(View.VISIBLE);
        }
        if (!Hippius.getNetAvailable()) {
            dismissLoading();
            ivPreviewBg.setVisibility(View.GONE);
            setNetErrorVisible(true);
        } else {
            getBaseData();
            getPresenter().checkAppUpdate();
        }
    }

    /**
     * 获取站点基本信息 和 首页内容
     */
    private void getBaseData() {
        // The timeout starts after the request. getLayoutinfo closes it; if no layout result
        // arrives in about 30 seconds, onFinish shows the error view, but only while viewList is
        // empty.
        getPresenter().getSiteConfig();
        startNetCountDown();
    }

    /**
     * 获取城市和区域码
     */
    private void getAreaInfo() {
        // Skipped until a site config with a region resource URL has arrived.
        if (siteInfo != null && !StringUtils.isEmpty(siteInfo.getRegionResourceUrl())) {
            getPresenter().getAreaInfo(GlzUtils.formatUrl(siteInfo.getRegionResourceUrl()));
        }
    }
    /**
     * 热搜词
     */
    private void onHotSearchKeyEvent(HotSearchKeyEvent event) {
        vfHotSearch.setDataList(event.getHotKeys());
        vfHotSearch.stopFlipping();
        // Flipping runs only with more than one keyword; a single keyword stays static, and
        // flipping is stopped first so the new list restarts cleanly.
        if (event.getHotKeys().size() > 1) {
            vfHotSearch.setAutoStart(true);
            vfHotSearch.startFlipping();
        } else {
            vfHotSearch.setAutoStart(false);
        }
    }

    private void onLoginSuccess(LoginEvent event) {
        //登录成功,调接口获取最新布局信息
        if(isHeaderRefresh){
            return;
        }
        Log.d(TAG,"登录成功");
        isHeaderRefresh = true;
        rvParent.smoothScrollToPosition(0);
        // The list is cleared and the adapter notified before reloading, so old components vanish
        // at once. Both autoRefresh, through the refresh listener, and getBaseData request site
        // config; the red packet reload waits for onSupportVisible.
        viewList.clear();
        rvParent.removeAllViews();
        refreshlayout.autoRefresh();
        childrenViewAdapter.notifyDataSetChanged();
        getBaseData();
        isReloadRedpackage = true;
    }

    private void onLogout(LogoutEvent event) {
        // The unread badge is zeroed immediately, since the message count belonged to the previous
        // account. Unlike onLoginSuccess, this path has no in-progress guard.
        if (badgeView != null) {
            badgeView.setBadgeCount(0);
        }
        rvParent.smoothScrollToPosition(0);
        viewList.clear();
        rvParent.removeAllViews();
        childrenViewAdapter.notifyDataSetChanged();
        refreshlayout.autoRefresh();
        getBaseData();
        isReloadRedpackage = true;
    }

    private void receiveRedpack(RedpackReceiveEvent event) {
        // Dismisses the last red packet dialog once a packet has been received, if it is still
        // open.
        if(kRedPacketDialog != null && kRedPacketDialog.isShowing()){
            kRedPacketDialog.dismiss();
        }
    }

    private void newuserOrderRefresh(NewUserOrderEvent event){
        //调用获取用户信息接口，再调用获取红包接口

        getPresenter().getUserInfo();

        // The reload itself happens in getUserInfo when this flag is seen, after the new user info
        // has arrived.
        kNewuserOrderRefresh = true;

    }

    void onRedPacketPage() {
        // Clicks are ignored without a link or when AntiRepeatClickUtil rejects them. Links
        // containing the service page path go to WxUtil.toWxService; all others go through the
        // generic link router.
        if (!StringUtils.isEmpty(redPacketLink) && AntiRepeatClickUtil.allowClick()) {
            if(redPacketLink.contains("kefu/pagesC/service")){
                WxUtil.toWxService(getActivity());
            }else{
                GlzUtils.linkRoute(redPacketLink, "");
            }
        }
    }

    void onCloseRedPacket() {
        // Hiding goes through showRedpacketPendant so the closed state is stored in config and
        // survives recreation.
        showRedpacketPendant(false);
    }


    //新用户定制页登录
    @OnClick(R2.id.login_now)
    void goLogin(){
        // Each allowed click drops subscriptions from any earlier attempt and registers a fresh
        // success/cancel pair, so only the latest attempt reacts.
        if (AntiRepeatClickUtil.allowClick()) {
            GlzUtils.isForceLogin();
            if (loginCompositeDisposable != null) {
                loginCompositeDisposable.dispose();
            }
            loginCompositeDisposable = new CompositeDisposable();
            loginCompositeDisposable.add(RxBus.get().register(LoginSuccessEvent.class,
                    AndroidSchedulers.mainThread(), this::jumpToCustom));
            loginCompositeDisposable.add(RxBus.get().register(LoginCancelEvent.class,
                    AndroidSchedulers.mainThread(), this::loginCancel));
        }
    }

    public void jumpToCustom(LoginSuccessEvent event) {
        //判断是否是新用户，如果是，则跳转到新人定制页；如果不是，则提示：“您已经不是新用户了~”
        if(GlzUtils.isNewUser()){
            String customCode = GlzUtils.getNewUserCustomCode();
            String content = GlzUtils.getPageContent(String.format("/pages/custom/index?query={\"custom\":\"%s\"}", customCode), null);
            ARouter.getInstance().build("/pages/custom/index")
                    .withString("content", content)
                    .withString("pageTitle", "")
                    .withString("pageCode", customCode)
                    .navigation();
        }else{
            //如果不是新用户，就提示 “您已经不是新用户了~”
            CommonToast.showGeneral("您已经不是新用户了~");
        }
        if (loginCompositeDisposable != null) {
            loginCompositeDisposable.clear();
            loginCompositeDisposable.dispose();
        }
    }

    public void loginCancel(LoginCancelEvent event) {
        // A cancelled login just drops the pending success/cancel subscriptions.
        if (loginCompositeDisposable != null) {
            loginCompositeDisposable.clear();
            loginCompositeDisposable.dispose();
        }
    }

    @OnClick(R2.id.rl_search)
    void goSearch() {
        // When the flipper still shows the placeholder, a fixed default hint is passed to the
        // search screen instead; otherwise the visible hot keyword is passed.
        if (AntiRepeatClickUtil.allowClick()) {
            String searchHint;
            if ("搜索商品".equals(vfHotSearch.getCurrentData()))
                searchHint = "微波炉";
            else searchHint = vfHotSearch.getCurrentData();
            ARouter.getInstance().build("/glzsearch/GoodsSearchActivity").withString("searchHint", searchHint)
                    .navigation();
        }
    }

    @Override
    public void getSiteInfo(boolean isSuccess, String message, SiteInfo siteInfo) {
        // The parameter shadows the field, so the field is updated only for non-null results. The
        // goods-detail jump needs both launch extras and runs at most once.
        if (siteInfo != null) {
            this.siteInfo = siteInfo;
            //启动参数带商品信息时跳转商品详情，只跳转一次
            if(getActivity().getIntent().hasExtra("platformProductCode") && getActivity().getIntent().hasExtra("unitPricePlatformSkuCode") && !openFromBrowser){
                GlzUtils.routeToGoodsDetail(getActivity().getIntent().getStringExtra("platformProductCode"),getActivity().getIntent().getStringExtra("unitPricePlatformSkuCode"));
                openFromBrowser=!openFromBrowser;
            }

            if (!StringUtils.isEmpty(siteInfo.getCmsDecorationUrl())) {
                getPresenter().getLayoutInfo(GlzUtils.formatUrl(siteInfo.getCmsDecorationUrl()));
            }
        }
        // Without a decoration URL no layout request follows, so the refresh is finished as failed
        // here and the header-refresh flag is cleared.
        if (siteInfo == null || StringUtils.isEmpty(siteInfo.getCmsDecorationUrl())) {
            refreshlayout.finishRefresh(false);
            isHeaderRefresh = false;
        }
        // A network-related message shows the error view only if nothing has been loaded yet.
        if (message.contains("网络不佳"))
            showNetErrorView();
    }

    @Override
    public void getLayoutinfo(boolean isSuccess, String message, CustomLayoutInfo customLayoutInfo) {
        // Loading, preview, timeout and error view are settled before checking success, so a
        // failed layout still ends the spinner and the timeout.
        dismissLoading();
        ivPreviewBg.setVisibility(View.GONE);
        closeNetCountDown();
        setNetErrorVisible(false);
        refreshlayout.finishRefresh();
        if (isSuccess) {
            // A pager-reset event is posted only for reloads marked as header refreshes; the
            // headerRefresh event below is posted on every successful load.
            if (isHeaderRefresh) {
                //通知刷新并重置分页
                HomeRefreshEvent homeRefreshEvent = new HomeRefreshEvent();
                homeRefreshEvent.resetPager = true;
                RxBus.get().post(homeRefreshEvent);
                isHeaderRefresh = false;
            }
            //背景图
            if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundImage())) {
                String bgUrl = GlzUtils.formatUrl(customLayoutInfo.getBackgroundImage());
                ImageLoadUtils.loadCompressImage(ivBg, bgUrl);
            } else if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundColor())) {
                int color = GlzUtils.getRgbaColor(customLayoutInfo.getBackgroundColor());
                ivBg.setBackgroundColor(color);
            }
            //字体颜色
            int frontColor = Objects.requireNonNull(getContext()).getResources().getColor(R.color.glz_black1);
            this.frontColor = customLayoutInfo.getFrontColor();
            HomeRefreshEvent homeRefreshEvent = new HomeRefreshEvent();
            homeRefreshEvent.headerRefresh = true;
            RxBus.get().post(homeRefreshEvent);
            if (!StringUtils.isEmpty(customLayoutInfo.getFrontColor())) {
                frontColor = GlzUtils.getRgbaColor(customLayoutInfo.getFrontColor());
                if (frontColor == Color.WHITE) {
                    //是白色，则全部配置白色系
                    ivLogo.setImageResource(R.mipmap.glz_icon_logo_white);
                    ivMessage.setImageResource(R.mipmap.glz_icon_message_white);
                    badgeView.setBackground(20, Color.WHITE);
                    badgeView.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.main_color));
                } else {
                    //非白色，使用默认配色
                    badgeView.setBackground(20, Objects.requireNonNull(getContext()).getResources().getColor(R.color.main_color));
                    badgeView.setTextColor(Color.WHITE);
                    ivLogo.setImageResource(R.mipmap.glz_icon_logo_black);
                }
            } else {
                ivLogo.setImageResource(R.mipmap.glz_icon_logo_black);
            }
            List<ComponentDetail> componentDetails = customLayoutInfo.getComponentDetails();
            // An empty component list returns here, before the sku limit, value-set and area
            // requests at the end of this method.
            if (Utils.isArrayEmpty(componentDetails)) return;
            //遍历迭代，找到Pendant类型
            int index = -1;
            for (int i = 0; i < componentDetails.size(); i++) {
                if (componentDetails.get(i).getComponentCode().equals("Pendant")) {
                    index = i;
                    break;
                }
            }
            //找到了红包浮窗
            if (index != -1) {
                ComponentInfo componentInfo = componentDetails.get(index).getComponentInfo();
                //按ItemInfo解析挂件配置
                ItemInfo pendantInfo = gson.fromJson(componentInfo.getOptions(), ItemInfo.class);
                redPacketLink = pendantInfo.getLink();
                ImageLoadUtils.loadImage(ivRp, GlzUtils.formatUrl(pendantInfo.getUrl()), -1);
                showRedpacketPendant(true);
                //删除Pendant组件
                componentDetails.remove(index);
            }
            // At most one new-user hotspot is removed, and only for users who are not new. The
            // break right after the removal stops iteration over the shifted list.
            for (int i = 0; i < componentDetails.size(); i++) {
                ComponentDetail item = componentDetails.get(i);
                if (item.getComponentCode().equals("Hotspot")) {//找到新人专区，非新用户时删除
                    List<HotSpotInfo> hotSpotInfoList = item.getHotSpotInfoList();
                    if (!Utils.isArrayEmpty(hotSpotInfoList)) {
                        if (hotSpotInfoList.get(0).getName().equals("新人专区")) {
                            if(!GlzUtils.isNewUser()){
                                componentDetails.remove(item);
                                break;
                            }
                        }
                    }
                }
            }
            //列表最后商品循环特殊处理
            int indextab = -1;
            for (int i = 0; i < componentDetails.size(); i++) {
                if (componentDetails.get(i).getTabData() != null) {
                    indextab = i;
                    break;
                }
            }
            // 没有tab组件时添加noMore，否则把tab类型的商品组件放到最后
            if (indextab==-1) {
                ComponentDetail detail = new ComponentDetail();
                detail.setComponentCode("noMore");
                componentDetails.add(detail);
            } else {
                ComponentDetail tabGoodsComponent = componentDetails.get(indextab);
                componentDetails.remove(indextab);
                componentDetails.add(tabGoodsComponent);
            }
            //添加布局
            viewList.clear();
            viewList.addAll(componentDetails);
            // A new adapter is built each time so the parsed front colour reaches every component.
            childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, frontColor,0,true);
            // 初始化tab组件数据
            if (indextab != -1 && childrenViewAdapter.tabDetailHolder != null) {
                childrenViewAdapter.tabDetailHolder.initHolder(viewList.get(viewList.size() - 1).getTabData(), 0);
            }
            childrenViewAdapter.notifyDataSetChanged();
            rvParent.setAdapter(childrenViewAdapter);
        } else {
            // On failure the header-refresh flag is cleared so later login or new-user-order
            // reloads are not blocked.
            if (message.contains("网络不佳"))
                showNetErrorView();
            if (isHeaderRefresh) {
                isHeaderRefresh = false;
            }
        }
        //获取sku限购配置
        getPresenter().getSkuLimit();
        //获取值集数据和区域信息
        getPresenter().getLovData();
        getAreaInfo();
    }

    @Override
    public void getMediaInfo(boolean isSuccess, String message, JSONObject jsonObject) {

    }

    @Override
    public void getTabDetailInfo(boolean isSuccess, String message, TabResponse tabResponse) {

    }

    @Override
    public void onCheckAppUpdate(boolean isSuccess, String message, AppUpdateResponse appUpdateResponse) {
        // When a newer version exists, the dialog is shown and the user-info or red packet step
        // waits for its dismissal. Otherwise that step runs immediately, including when the check
        // itself failed.
        if (isSuccess) {
            //检测是否升级
            if (appUpdateResponse != null && Utils.versionBigThan(appUpdateResponse.getAppLatestVersion(), DeviceUtil.getAppVersion())) {// 有新版本
                showUpdateDialog(appUpdateResponse);
                return;
            }
        }
        if(GlzUtils.isLogin()){
            getPresenter().getUserInfo();
        }else{
            getPresenter().getRedPacket();
        }
    }

    @Override
    public void getUserInfo(boolean isSuccess, String message, GlzUserInfo glzUserInfo) {
        if(isSuccess){
            if(glzUserInfo !=null){
                // The red packet is fetched only when receivePacketFlag is 0 and firstOrderFlag is
                // 1.
                if(glzUserInfo.getReceivePacketFlag() == 0 && glzUserInfo.getFirstOrderFlag() == 1){
                    getPresenter().getRedPacket();
                }
            }
            // A pending new-user-order refresh reruns the same full reload as a login, guarded by
            // the same in-progress flag.
            if(kNewuserOrderRefresh){
                kNewuserOrderRefresh = false;
                if(isHeaderRefresh){
                    return;
                }
                Log.d(TAG,"登录成功");
                isHeaderRefresh = true;
                rvParent.smoothScrollToPosition(0);
                viewList.clear();
                rvParent.removeAllViews();
                refreshlayout.autoRefresh();
                childrenViewAdapter.notifyDataSetChanged();
                getBaseData();
            }
        }
    }

    @Override
    public void getRedPacket(boolean isSuccess, String message, RedPacketInfo redPacketInfo) {
        // Nothing is shown without a red packet code. The dialog config defaults to shown when no
        // value is stored.
        if(isSuccess && !StringUtils.isEmpty(redPacketInfo.getRedPacketCode())){
            //根据配置展示红包弹框
            if (Hippius.getConfig("sp_show_red_packet") != null) {
                showNewRedPacket = (Boolean) Hippius.getConfig("sp_show_red_packet");
            } else {
                showNewRedPacket = true;
            }
            if (showNewRedPacket) {
                showRedPacketDialog(redPacketInfo);
            }
        }
    }

    @Override
    public void getMessageCount(boolean isSuccess, String message, MessageCount messageCount) {
        if (isSuccess) {
            if (messageCount != null) {
                this.messageCount = messageCount;
                // The badge is attached to viewCount with a 4px top margin, and its count is
                // replaced on each successful response; failures only show the message as a toast.
                if (badgeView == null)
                    badgeView = new BadgeView(getActivity());
                badgeView.setTargetView(viewCount);
                badgeView.setBadgeMargin(0, 4, 0, 0);
                badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
            }
        } else {
            showGeneralToast(message);
        }
    }

    /**
     * 显示或隐藏红包浮窗
     */
    private void showRedpacketPendant(boolean show) {
        showRedPacketPendant = show;
        Hippius.putConfig("sp_show_red_packet_pendant", showRedPacketPendant);
        // INVISIBLE rather than GONE keeps the view measured; the scroll listener re-shows the
        // pendant only from the INVISIBLE state.
        rlFloatRp.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void animSlide(View view, int start, int end, int time) {
        // Moves the view horizontally by calling layout on each frame from start to end; negative
        // durations are clamped to 0.
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                view.layout(curValue, view.getTop(), curValue + view.getWidth(), view.getBottom());
            }
        });
        if (time < 0) time = 0;
        va.setDuration(time);
        va.start();
    }

    private void showUpdateDialog(AppUpdateResponse appUpdateResponse) {
        AppUpdateDialog updateDialog = AppUpdateDialog.newInstance(getActivity(), appUpdateResponse);
        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // The user-info or red packet step deferred by onCheckAppUpdate runs when the update
        // dialog is dismissed; cancelling does nothing extra.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(GlzUtils.isLogin()){
                    getPresenter().getUserInfo();
                }else{
                    getPresenter().getRedPacket();
                }
            }
        });
        updateDialog.show();

    }

    private void showRedPacketDialog(RedPacketInfo redPacketInfo){
        RedPacketDialog mRedPacketDialog = RedPacketDialog.newInstance(getActivity(),redPacketInfo);
        Log.e("GlzHomeFragment","展示红包弹框");
        mRedPacketDialog.show();
        // The reference is kept so receiveRedpack can dismiss the dialog later.
        kRedPacketDialog = mRedPacketDialog;
    }


    protected void startNetCountDown() {
        Log.e(TAG, "启动网络倒计时---start");
        if (netTimer == null) {
            // 29999 ms with 1-second ticks gives about 30 seconds. An existing timer is cancelled
            // and started again from the full duration, so each getBaseData call restarts the
            // timeout.
            netTimer = new CountDownTimer(29999, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    closeNetCountDown();
                    showNetErrorView();
                }
            };
        } else {
            closeNetCountDown();
        }
        netTimer.start();
    }

    protected void closeNetCountDown() {
        // Only cancels; netTimer stays set so startNetCountDown reuses it.
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");
    }

    private void showNetErrorView() {
        // Content already shown stays visible after a network error; the error view appears only
        // when no components have been loaded.
        if (Utils.isArrayEmpty(viewList)) {
            setNetErrorVisible(true);
        }
    }

    private void setNetErrorVisible(boolean isNetError) {
        // The error state hides search, the content layout and the preview; clearing it restores
        // search and content but leaves the preview to its callers.
        if (isNetError) {
            evNet.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.GONE);
            ivPreviewBg.setVisibility(View.GONE);
        } else {
            evNet.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            refreshlayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK && data!=null){
            // An OK result with loginFlag 10 opens the message center.
            if(data.hasExtra("loginFlag") && data.getIntExtra("loginFlag",0)==10){
                ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").navigation();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN stores view-local coordinates; ACTION_MOVE subtracts them from raw
                // screen coordinates to get the new position.
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                //偏移量dx,dy 直接作为控件位置
                //对view进行边界控制
                if (dy <= screenHeight / 4 || dy >= screenHeight * 3 / 4 || dx >= screenWidth || dx <= screenWidth * 4 / 5 + 50) {
                    break;
                }
                view.setX(dx);
                view.setY(dy);
                break;
        }
        // Returning true consumes every touch event on the view, including ones outside the drag
        // bounds.
        return true;
    }
}
