/*
 * Runs the main screen: a bottom tab bar tied to a pager, with tabs and pages built from a JSON
 * function list kept in preferences. Some tabs open a bottom dialog instead of switching pages.
 * onBindView shows a privacy consent fragment until the user agrees, then runs initView, which
 * builds the tabs and registers event-bus handlers; all subscriptions share compositeDisposable,
 * and onDestroy clears it. Tab clicks and page changes both repaint every tab icon, and the first
 * tab switches between three icon modes kept in homeTabIconType. A theme result only records a
 * preset icon code, and the launcher component swap for it happens when the user leaves with a
 * double back press.
 */
package com.zennomex.mainlibrary.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.MyContextWrapper;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.net.cache.ACache;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.GlobalConfigUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.TimerRecord;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.baselibrary.widget.dialog.AssemblyDialogFragment;
import com.zennomex.baselibrary.widget.imagedialog.Image2Dialog;
import com.zennomex.glzbaselibrary.fragment.GlzPrivacyPolicyFragment;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.rxbus.HomeToTopRefreshEvent;
import com.zennomex.glzbaselibrary.rxbus.ReturnToTopEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.mainlibrary.R;
import com.zennomex.mainlibrary.adapter.TabPageAdapter;
import com.zennomex.mainlibrary.presenter.HomeActivityPresenter;
import com.zennomex.mainlibrary.service.SplashDownloadService;
import com.zennomex.pushlibrary.HPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 主程序主页
 */
@Route(path = "/home/homeactivity")
public class HomeActivity extends BaseAppActivity<HomeActivityPresenter, IHomeActivity> implements IHomeActivity {
    /**
     * Holds every event-bus subscription made here so that onDestroy can clear them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set in onCreate and cleared by the first onEnterAnimationComplete, so the start-page
     * selection there runs once for each creation.
     */
    boolean createFlag = false;
    /**
     * Tab index of the configured home function, read from the config in initView. It stays 0 when
     * there is no config.
     */
    int homePageIndex = 0;
    /**
     * Index of the tab last selected. -1 means "not chosen yet", and initView then replaces it
     * with homePageIndex. onSaveInstanceState saves it so the same tab comes back after the
     * activity is recreated.
     */
    int currentPageIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long pressTime = 0;
    /**
     * Last state reported by ReturnToTopEvent. While it is true, a selected first tab shows the
     * return-to-top animation instead of its normal large animation.
     */
    private boolean isShowReturnTop = false;
    /**
     * Requested tab bar visibility from showTabLayout. onResume reads it to decide whether to
     * slide the bar back in.
     */
    private boolean tabBarVisible = true;

    /**
     * Mode of the first tab's icon, applied by setHomeIconDrawable. Tab clicks, page changes and
     * return-to-top events switch it.
     */
    int homeTabIconType = 0; // 0:展示大图标1动画；   1:展示大图标2动画;   2:展示小图标(默认)

    /**
     * Filled by ARouter.getInstance().inject in onBindView. It may still be null, and
     * getMaintenanceInfo and initView check for that before using it.
     */
    @Autowired
    IAppsProvider appsProvider;

    private static final String TAG = "HomeActivity";

    /**
     * Function list from the stored config, one entry per tab and in tab order. It stays null when
     * no config was stored.
     */
    private ArrayList<HippiusConfig.Function> tabConfigs;
    /**
     * Parsed config. getPageIndex on it maps page codes such as "contact" or "me" to tab positions
     * for badges and themes.
     */
    private HippiusConfig hippiusConfig;
    /**
     * Created only in initView. While it is null, tab clicks, onNewIntent and onAppTheme skip
     * their tab work.
     */
    private TabPageAdapter tabAdapter;
    /**
     * Number of configured functions, which is also the number of tabs. With exactly 1 the tab bar
     * stays hidden.
     */
    private int pageNum;

    /**
     * Bundle key that carries currentPageIndex across recreation.
     */
    private final static String SELECTED_INDEX = "SELECTED_INDEX";

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.tb_navigation)
    TabLayout tbNavigation;
    @BindView(R.id.cardBg)
    CardView cardBg;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.flt_container)
    FrameLayout fltContainer;

    /**
     * Shared click handler for every tab view. Each view's tag holds its tab index, set in
     * initView.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag was set with Integer.valueOf(i) in initView, so this unboxing cast only
            // works for views set up there.
            int index = (int) view.getTag();

            // A tap on the first tab while it is already current does not change pages; it posts a
            // refresh-and-scroll-to-top event instead.
            if (index == 0 && currentPageIndex == 0) {
                RxBus.get().post(new HomeToTopRefreshEvent(true));
            }

            currentPageIndex = index;

            // Taps on indexes outside the function list are ignored.
            if (index < pageNum) {
                // 判断该功能是否首页弹窗
                if (tabConfigs.get(index).getIsPopPage() == 1) {
                    // The presenter returns the dialog height as a fraction of the screen height.
                    // For example, 0.6 on a 2000-pixel-tall screen gives a 1200-pixel dialog.
                    int h = (int) (getPresenter().getTabPopHeight(index) * DeviceUtil.getScreenSize().y);
                    // Pop-page functions have no pager page, so the pager and tab icons are left
                    // unchanged and only the dialog appears.
                    AssemblyDialogFragment.newBuilder()
                            .setHeight(h)
                            .setFunction(tabConfigs.get(index))
                            .setIndex(index)
                            .build()
                            .show(getSupportFragmentManager(), "");
                } else {
                    if (tabAdapter == null)
                        return;

                    // The adapter maps a tab index, passed as a string, to a pager position. A
                    // negative result means the tab has no page, and the tap is dropped before any
                    // icon changes.
                    int idx2ViewPage = tabAdapter.getPageCurrentIndex(String.valueOf(index));
                    if (idx2ViewPage < 0) {
                        return;
                    }

                    // Repaints every tab. The one at position idx2ViewPage gets the selected state
                    // and a running frame animation; the others get their static selector
                    // drawables.
                    for (int i = 0; i < pageNum; i++) {
                        ImageView ivTab = tbNavigation.getTabAt(i).getCustomView().findViewById(R.id.iv_tab);
                        TextView tvTab = tbNavigation.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);

                        // Choosing any tab other than the first makes every label visible again;
                        // setHomeIconDrawable in mode 0 or 1 hides the first tab's label.
                        if (index != 0) {
                            tvTab.setVisibility(View.VISIBLE);
                        }

                        if (idx2ViewPage == i) {
                            tbNavigation.getTabAt(i).getCustomView().setSelected(true);

                            // Only tabs 0 to 3 have animation and selector resources here. Tabs
                            // from position 4 on change only their selected state.
                            switch (i) {
                                case 0:
                                    if (!isShowReturnTop) {
                                        homeTabIconType = 0;
                                        if (currentPageIndex != index) {
                                            setHomeIconDrawable(homeTabIconType);
                                        }
                                    } else {
                                        // A selected first tab shows the return-to-top animation
                                        // while ReturnToTopEvent last reported true.
                                        homeTabIconType = 1;
                                        setHomeIconDrawable(homeTabIconType);
                                    }
                                    break;
                                case 1:
                                    setAnimation(ivTab, R.drawable.main_tab_b_animation);
                                    break;
                                case 2:
                                    setAnimation(ivTab, R.drawable.main_tab_c_animation);
                                    break;
                                case 3:
                                    setAnimation(ivTab, R.drawable.main_tab_d_animation);
                                    break;
                            }
                        } else {
                            switch (i) {
                                case 0:
                                    // A first tab that is not selected falls back to the small
                                    // icon with a visible label.
                                    homeTabIconType = 2;
                                    setHomeIconDrawable(homeTabIconType);
                                    break;
                                case 1:
                                    setDrawable(ivTab, R.drawable.main_tab_b_selector);
                                    break;
                                case 2:
                                    setDrawable(ivTab, R.drawable.main_tab_c_selector);
                                    break;
                                case 3:
                                    setDrawable(ivTab, R.drawable.main_tab_d_selector);
                                    break;
                            }

                            tbNavigation.getTabAt(i).getCustomView().setSelected(false);
                        }
                    }
                    // The pager moves only after all tabs are repainted.
                    viewPager.setCurrentItem(idx2ViewPage);
                }
            }
        }
    };


    /**
     * Id of the tenant last passed to setCurrentTenant. Null until the first call, and listeners
     * are not notified while it is null.
     */
    private String mCurrentTenantId;
    private String mCurrentTenantName;
    /**
     * Created on the first addTenantChangeListener call. A listener added twice is stored and
     * notified twice.
     */
    private ArrayList<IBaseHomeActivity.OnTenantChangeListener> mOnTenantChangeListeners;

    /**
     * Set by doUpdateAppIcon when it changes the launcher component, so the back-press exit path
     * ends the process 200 ms later.
     */
    private boolean needKillProcess = false;

    /**
     * Launcher component names built in onCreate. doUpdateAppIcon enables exactly one of the six
     * and disables the rest.
     */
    private ComponentName iconDefault;
    private ComponentName iconSet1;
    private ComponentName iconSet2;
    private ComponentName iconSet3;
    private ComponentName iconSet4;
    private ComponentName iconSet5;
    /**
     * Icon code from the last theme result. It is applied only in onBackPressedSupport; an empty
     * string selects the default component there, unless the presenter maps it to another index.
     */
    private String presetIconCode = "";
    /**
     * Package manager taken from the application context, used by enableComponent and
     * disableComponent.
     */
    private PackageManager mPm;

    /**
     * One BadgeView per key, created on first use by getBadgeView. Keys are page codes or tab
     * positions written as strings.
     */
    private ArrayMap<String, BadgeView> badgeViewMap = new ArrayMap<>();


    /**
     * Starts the screen on top of the caller's task with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with product and SKU codes and an openFromBrowser flag as extras. NEW_TASK
     * with CLEAR_TASK removes every activity already in the task, so this screen becomes its root.
     */
    public static void startActivity(Activity activity, String platformProductCode, String unitPricePlatformSkuCode) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("platformProductCode", platformProductCode);
        intent.putExtra("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
        intent.putExtra("openFromBrowser", true);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, which
        // is why both are added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.main_activity_home;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arms the one-time start-page selection in onEnterAnimationComplete.
        createFlag = true;
        // These names must match component entries declared for the package;
        // setComponentEnabledSetting fails for a name the package does not declare.
        iconDefault = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.SplashActivity");
        iconSet1 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon1");
        iconSet2 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon2");
        iconSet3 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon3");
        iconSet4 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon4");
        iconSet5 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon5");
        mPm = getApplicationContext().getPackageManager();
    }

    /**
     * Entry point for view setup. It runs injection, restores the selected tab, applies the
     * privacy gate, starts push and statistics for logged-in users, and subscribes to
     * NavHomeEvent.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Injection must come before initView, because initView reads appsProvider.
        ARouter.getInstance().inject(this);

        // A missing key also gives -1, so initView treats the restored state the same as a fresh
        // start.
        if (savedInstanceState != null) {
            currentPageIndex = savedInstanceState.getInt(SELECTED_INDEX, -1);
        } else {
            currentPageIndex = -1;
        }

        // Without stored consent, the tab UI is not built until onAgree in
        // loadPrivacyPolicyFragment calls initView.
        if (isAgreePrivacy()) {
            initView();
        } else {
            //加载隐私协议
            loadPrivacyPolicyFragment();
        }

        // Push and statistics start only for a logged-in user. StatService first gets
        // setAuthorizedState(false) and is then started.
        if (GlzUtils.isLogin()) {
            HPushClient.getInstance().init(getApplication());
            StatService.setAuthorizedState(this, false);
            StatService.start(this);
        }
        // Runs whether or not consent was given, so a NavHomeEvent can arrive before the pager has
        // an adapter.
        addNotification();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        // The tab bar slides in on resume unless it was hidden by initView or setTabBarVisible,
        // and is hidden on every pause.
        if (tabBarVisible && pageNum != 1) {
            tbNavigation.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.layout_up_anim);
            tbNavigation.startAnimation(animation);
        }
        super.onResume();
    }

    /**
     * Hides the tab bar on every pause with a slide-out animation. onResume brings it back only
     * when tabBarVisible is true and there is more than one tab.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The animation starts first and visibility is set to GONE right after; an animation
        // already running on a view still draws after the view is marked GONE.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        tbNavigation.startAnimation(animation);
        tbNavigation.setVisibility(View.GONE);
    }

    /**
     * Registers the handler that jumps back to the first pager page. Events arrive on the main
     * thread.
     */
    private void addNotification() {
        compositeDisposable.add(RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), event -> onNavHome(event)));
    }

    /**
     * Switches the first tab only between its two large-icon modes, 0 and 1. Mode 2, where the
     * first tab is not selected, is left as it is, so the event changes nothing then.
     */
    private void onRetrunToTopEvent(ReturnToTopEvent event) {
        isShowReturnTop = event.isShowReturnTop();
        if (isShowReturnTop && homeTabIconType == 0) {
            homeTabIconType = 1;
            setHomeIconDrawable(homeTabIconType);
        } else if (!isShowReturnTop && homeTabIconType == 1) {
            homeTabIconType = 0;
            setHomeIconDrawable(homeTabIconType);
        }
    }

    /**
     * Goes straight to pager item 0 through setCurrentItem, so the page-change listener repaints
     * the tabs. Note that a pager position is assigned to currentPageIndex, which otherwise holds
     * tab indexes.
     */
    private void onNavHome(NavHomeEvent event) {
        currentPageIndex = 0;
        viewPager.setCurrentItem(currentPageIndex);
    }

    /**
     * DONT_KILL_APP keeps the process running when the setting changes; the process is ended
     * separately by the delayed System.exit in onBackPressedSupport.
     */
    private void enableComponent(ComponentName componentName) {
        mPm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void disableComponent(ComponentName componentName) {
        mPm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns null when the provider was not injected, so callers in the base class must accept
     * null.
     */
    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        return appsProvider != null ? appsProvider.getMaintenanceInfoByMenuId(menuId) : null;
    }

    /**
     * Repeating the current id does nothing, so listeners are told only about real changes. A null
     * id is stored and reported, because the equality check needs an existing non-null id.
     */
    @Override
    public void setCurrentTenant(String currentTenantId, String currentTenantName) {
        if (mCurrentTenantId != null && mCurrentTenantId.equals(currentTenantId)) {
            return;
        }
        mCurrentTenantId = currentTenantId;
        mCurrentTenantName = currentTenantName;
        if (mOnTenantChangeListeners != null) {
            for (IBaseHomeActivity.OnTenantChangeListener tenantChangeListener : mOnTenantChangeListeners) {
                if (tenantChangeListener != null) {
                    tenantChangeListener.onTenantChange(mCurrentTenantId, mCurrentTenantName);
                }
            }
        }
    }

    /**
     * A new listener is called at once with the current tenant if one is known, so it does not
     * have to wait for the next change.
     */
    @Override
    public void addTenantChangeListener(IBaseHomeActivity.OnTenantChangeListener tenantChangeListener) {
        if (mOnTenantChangeListeners == null) {
            mOnTenantChangeListeners = new ArrayList<>();
        }
        mOnTenantChangeListeners.add(tenantChangeListener);
        if (mCurrentTenantId != null) {
            tenantChangeListener.onTenantChange(mCurrentTenantId, mCurrentTenantName);
        }
    }

    /**
     * Removes one occurrence; a listener added twice stays registered once.
     */
    @Override
    public void removeTenantChangeListener(IBaseHomeActivity.OnTenantChangeListener tenantChangeListener) {
        if (mOnTenantChangeListeners != null) {
            mOnTenantChangeListeners.remove(tenantChangeListener);
        }
    }

    /**
     * Wraps the base context in a fixed locale before anything else uses it. A stored or device
     * language of "zh_CN" gives Simplified Chinese, and any other value gives English.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context;
        if ("zh_CN".equals(SPConfig.getString("sp_lang", Utils.getLanguage()))) {
            context = MyContextWrapper.wrap(newBase, Locale.SIMPLIFIED_CHINESE);
        } else {
            context = MyContextWrapper.wrap(newBase, Locale.ENGLISH);
        }
        super.attachBaseContext(context);
    }

    /**
     * 是否已经同意protocol
     */
    private boolean isAgreePrivacy() {
        return SPConfig.getBoolean("agree_privacy", false);
    }

    /**
     * Shows the consent fragment in a full container over the tabs. Agreeing removes it, saves the
     * consent, runs the application setup that waits for consent and builds the tabs; declining
     * closes the screen.
     */
    private void loadPrivacyPolicyFragment() {
        fltContainer.setVisibility(View.VISIBLE);
        GlzPrivacyPolicyFragment fragment = GlzPrivacyPolicyFragment.newInstance();
        fragment.setOnPrivacyPolicyCallback(new GlzPrivacyPolicyFragment.OnPrivacyPolicyCallback() {
            @Override
            public void onAgree() {
                fltContainer.setVisibility(View.GONE);
                fltContainer.removeAllViews();
                //记录用户已经同意了隐私协议
                SPConfig.putBoolean("agree_privacy", true);
                // Consent is saved before the deferred application setup runs, so that setup
                // already sees agree_privacy as true.
                BaseApplication.initCreateAfterPrivacyAgreed(HomeActivity.this);
                initView();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        // loadRootFragment belongs to the fragmentation base class; it puts the fragment into
        // flt_container as that container's root fragment.
        loadRootFragment(R.id.flt_container, fragment);
    }

    /**
     * Builds the tab bar and pager from the stored config, sets the first selection, hides the bar
     * for a single tab, attaches the page-change repaint, starts the apps provider when needed and
     * registers the remaining event handlers. On a second call, existing tabs are reused and new
     * ones are added.
     */
    private void initView() {
        initTabLayout();

        // Gson returns null for empty input, so with no stored config hippiusConfig and tabConfigs
        // stay null and pageNum stays 0.
        String config = SPConfig.getString("hippius_config_new", "");
        hippiusConfig = new Gson().fromJson(config, HippiusConfig.class);
        if (hippiusConfig != null) {
            homePageIndex = hippiusConfig.getFunctionHomePageIndex();
            tabConfigs = hippiusConfig.getFunctions();
        }
        // A restored index of 0 or more wins over the configured home index; -1 from onBindView
        // means no restored value.
        if (currentPageIndex < 0) {
            currentPageIndex = homePageIndex;
        }
        if (tabConfigs != null) {
            pageNum = tabConfigs.size();
            tabAdapter = new TabPageAdapter(this, getSupportFragmentManager(), tabConfigs);
            viewPager.setAdapter(tabAdapter);
            // The loop walks positions 0 to pageNum-1. A tab missing at position i gets a new
            // custom view, tag i and the shared click listener, and is appended; an existing tab
            // only gets its custom view replaced.
            for (int i = 0; i < pageNum; i++) {
                TabLayout.Tab tab = tbNavigation.getTabAt(i);
                if (tab == null) {
                    tab = tbNavigation.newTab();
                    tab.setCustomView(tabAdapter.getCustomView(i));
                    // The tag and listener go on the parent of the custom view inside the tab,
                    // because mTabOnClickListener reads the index back from that view's tag.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                    tbNavigation.addTab(tab);
                } else {
                    tab.setCustomView(tabAdapter.getCustomView(i));
                }
                // Only the current tab is marked selected. setHomeIconDrawable always paints tab
                // 0, using the field's initial value unless it was changed earlier.
                if (currentPageIndex == i) {
                    setHomeIconDrawable(homeTabIconType);
                    tbNavigation.getTabAt(i).getCustomView().setSelected(true);
                    // The initial page is set only when currentPageIndex is within range and its
                    // function is not a pop page.
                    if (tabConfigs != null && tabConfigs.size() > currentPageIndex && tabConfigs.get(currentPageIndex).getIsPopPage() != 1) {
                        viewPager.setCurrentItem(tabAdapter.getPageCurrentIndex(String.valueOf(currentPageIndex)));
                    }
                } else {
                    tbNavigation.getTabAt(i).getCustomView().setSelected(false);
                }
            }
        }

        // With one function the tab bar is hidden, and onResume also skips showing it for that
        // case.
        if (pageNum == 1) {
            tbNavigation.setVisibility(View.GONE);
        }

        // Repaints tabs whenever the pager changes page, in the same way the click handler does.
        // Here the pager position is compared directly with the tab position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Assumes one tab for each of the pageNum positions; getTabAt returns null for a
                // missing position.
                for (int i = 0; i < pageNum; i++) {
                    ImageView ivTab = tbNavigation.getTabAt(i).getCustomView().findViewById(R.id.iv_tab);
                    if (position == i) {
                        tbNavigation.getTabAt(i).getCustomView().setSelected(true);
                        switch (i) {
                            case 0:
                                if (!isShowReturnTop) {
                                    homeTabIconType = 0;
                                    setHomeIconDrawable(homeTabIconType);
                                } else {
                                    homeTabIconType = 1;
                                    setHomeIconDrawable(homeTabIconType);
                                }
                                break;
                            case 1:
                                setAnimation(ivTab, R.drawable.main_tab_b_animation);
                                break;
                            case 2:
                                setAnimation(ivTab, R.drawable.main_tab_c_animation);
                                break;
                            case 3:
                                setAnimation(ivTab, R.drawable.main_tab_d_animation);
                                break;
                        }
                    } else {
                        switch (i) {
                            case 0:
                                homeTabIconType = 2;
                                setHomeIconDrawable(homeTabIconType);
                                break;
                            case 1:
                                setDrawable(ivTab, R.drawable.main_tab_b_selector);
                                break;
                            case 2:
                                setDrawable(ivTab, R.drawable.main_tab_c_selector);
                                break;
                            case 3:
                                setDrawable(ivTab, R.drawable.main_tab_d_selector);
                                break;
                        }
                        tbNavigation.getTabAt(i).getCustomView().setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setScrollAble(false);
        // Keeps up to pageNum pages on each side of the current one, so configured pages are not
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(pageNum);

        // The provider is started here only when no tab routes to either application fragment path
        // checked in appPageExist.
        if (appsProvider != null && !appPageExist()) {
            appsProvider.init();
            appsProvider.refresh();
        }

        //注册事件
        compositeDisposable.add(RxBus.get().register(MasterTenantUpdateEvent.class, AndroidSchedulers.mainThread(), event -> onTenantUpdate(event)));
        // These subscriptions are added on every initView call and all deliver on the main thread,
        // so the handlers can touch views directly.
        compositeDisposable.add(RxBus.get().register(LogoutEvent.class, AndroidSchedulers.mainThread(), event -> onLoginOut(event)));
        compositeDisposable.add(RxBus.get().register(AddCartEvent.class, AndroidSchedulers.mainThread(), event -> onUpdateCartsCount(event)));
        compositeDisposable.add(RxBus.get().register(ReturnToTopEvent.class, AndroidSchedulers.mainThread(), event -> onRetrunToTopEvent(event)));
    }

    /**
     * Stops the current frame animation before replacing it, so an old animation does not keep
     * running. If the new resource is not an AnimationDrawable, the old image stays in place,
     * stopped.
     */
    private void setAnimation(ImageView ivTab, int animaResId) {
        Drawable drawable = ivTab.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }

        // Resources.getDrawable without a theme is deprecated but still returns the drawable; each
        // call gives a drawable whose animation can be started on its own.
        Drawable drawable2 = getResources().getDrawable(animaResId);
        if (drawable2 instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable2;
            ivTab.setImageDrawable(drawable2);
            animationDrawable.start();
        }
    }

    /**
     * Always paints tab 0, whatever the selected index. Mode 0 and mode 1 show the large image
     * with a different animation each and hide the small icon and label; mode 2 shows the small
     * icon with its selector and the label. Other values change nothing.
     */
    private void setHomeIconDrawable(int index) {
        ImageView ivTab = tbNavigation.getTabAt(0).getCustomView().findViewById(R.id.iv_tab);
        ImageView ivBigTab = tbNavigation.getTabAt(0).getCustomView().findViewById(R.id.iv_big_tab);
        TextView tvTab = tbNavigation.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);

        switch (index) {
            case 0:
                ivTab.setVisibility(View.GONE);
                ivBigTab.setVisibility(View.VISIBLE);
                tvTab.setVisibility(View.GONE);
                setAnimation(ivBigTab, R.drawable.main_tab_a_animation3);
                break;
            case 1:
                ivTab.setVisibility(View.GONE);
                ivBigTab.setVisibility(View.VISIBLE);
                tvTab.setVisibility(View.GONE);
                setAnimation(ivBigTab, R.drawable.main_tab_top_animation);
                break;
            case 2:
                ivTab.setVisibility(View.VISIBLE);
                ivBigTab.setVisibility(View.GONE);
                tvTab.setVisibility(View.VISIBLE);
                setDrawable(ivTab, R.drawable.main_tab_a_selector);
                break;
        }
    }

    /**
     * setImageResource replaces any frame animation with the selector drawable without stopping
     * the old one, so that animation is no longer visible.
     */
    private void setDrawable(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }

    /**
     * When the bottom tab is fixed, all margins on the tab bar and its card background are set to
     * 0 and the card loses its rounded corners. The bar then fills the full width.
     */
    private void initTabLayout() {
        if (GlobalConfigUtils.isBottomTabFix()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tbNavigation.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            // setMargins also sets the left and right margins, so start, end and all sides are
            // zero whichever layout direction applies.
            layoutParams.setMargins(0, 0, 0, 0);
            tbNavigation.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) cardBg.getLayoutParams();
            layoutParams2.setMarginStart(0);
            layoutParams2.setMarginEnd(0);
            layoutParams2.setMargins(0, 0, 0, 0);
            cardBg.setLayoutParams(layoutParams2);
            cardBg.setRadius(0);
        }
    }

    @Override
    protected int getPageColor() {
        return R.color.global_system_color;
    }

    /**
     * The key is written before super runs, so the value is in the bundle that onBindView reads
     * after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTED_INDEX, currentPageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    /**
     * The first time the enter animation finishes after a create, this opens the configured home
     * function. A normal page is selected only if the pager is still at item 0; a pop-page
     * function is shown as a dialog without a height.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        if (!createFlag) {
            return;
        }
        createFlag = false;
        // With no config, pageNum is 0 and homePageIndex is 0, so this check skips the work and
        // tabConfigs is never read.
        if (homePageIndex < pageNum) {
            if (tabConfigs.get(homePageIndex) != null && tabConfigs.get(homePageIndex).getIsPopPage() != 1) {
                // Any non-zero pager position means a restored or earlier choice already applies,
                // and it is kept.
                if (viewPager.getCurrentItem() != 0) {
                    return;
                }
                viewPager.setCurrentItem(tabAdapter.getPageCurrentIndex(String
                        .valueOf(hippiusConfig.getFunctionHomePageIndex())));
            } else {
                AssemblyDialogFragment.newBuilder()
                        .setFunction(tabConfigs.get(homePageIndex))
                        .setIndex(homePageIndex)
                        .build()
                        .show(getSupportFragmentManager(), "");
            }
        }
    }


    /**
     * Looks up a cached application by id, attaches the push extras and opens it. An empty id does
     * nothing, and an unknown id is only logged. appsProvider must not be null here.
     */
    private void openApp(String applicationId, final String pushExtraParams) {
        if (!StringUtils.isEmpty(applicationId)) {
            Application application = appsProvider.getApplicationFromCacheById(applicationId);
            if (application != null) {
                LogUtils.e(TAG, application.getMenuName());
                application.setPushExtra(pushExtraParams);
                openApplication(application, true);
            } else {
                LogUtils.e(TAG, "APPLICATION ISnull");
            }
        }
    }

    /**
     * Looks up the application by id first and by page code only when the id is empty. When no
     * application is found, it falls back to the tab whose function has the same page code.
     */
    private void openApp(String applicationId, String pageCode, final String pushExtraParams) {
        LogUtils.e(TAG, applicationId + "====" + pageCode + "====" + pushExtraParams);
        Application application = null;
        if (!StringUtils.isEmpty(applicationId)) {
            application = appsProvider.getApplicationFromCacheById(applicationId);
        } else if (!StringUtils.isEmpty(pageCode)) {
            application = appsProvider.getApplicationFromCacheByCode(pageCode);
        }
        if (application != null) {
            application.setArgsExtra(pushExtraParams);
            openApplication(application, true);
        } else {
            // Fallback: selects the first tab whose page code matches and moves the pager to that
            // tab index, then returns. With no match, only the log line runs.
            ArrayList<HippiusConfig.Function> functions = hippiusConfig.getFunctions();
            for (int i = 0; i < functions.size(); i++) {
                LogUtils.e(TAG, pageCode + "====" + functions.get(i).getPageCode());
                if (pageCode != null && pageCode.equals(functions.get(i).getPageCode())) {
                    TabLayout.Tab tab = tbNavigation.getTabAt(i);
                    if (tab != null && tab.getCustomView() != null) {
                        tab.select();
                        viewPager.setCurrentItem(i);
                    }
                    return;
                }
            }
            LogUtils.e(TAG, "application is null");
        }
    }

    /**
     * Returns true as soon as any function routes to one of the two application fragment paths.
     * With no config it returns false. Each function must have a non-null extra, because
     * getRoutePath is called on it without a check.
     */
    private boolean appPageExist() {
        if (tabConfigs == null) {
            return false;
        }
        for (HippiusConfig.Function function : tabConfigs) {
            if ("/application/appafragment".equals(function.getExtra().getRoutePath()) ||
                    "/application/applicationbfragment".equals(function.getExtra().getRoutePath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Forwards the theme code to the presenter; the result comes back through onAppTheme.
     */
    @Override
    public void updateAppTheme(String appThemeCode) {
        getPresenter().getAppTheme(appThemeCode);
    }

    /**
     * Handles a new launch intent while this single instance is alive. A "pageCode" extra selects
     * the matching tab and moves the pager to that tab's page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String targetPage = intent.getStringExtra("pageCode");

        // The tab switch needs both a code and a built adapter; before consent or without config,
        // the intent is ignored.
        if (!StringUtils.isEmpty(targetPage) && tabAdapter != null) { // 是否有跳转到具体Tab页
            // Stays 0 when no function matches, so an unknown code moves to the first tab's page
            // while no tab stays selected.
            int pageIndex = 0;
            if (tabConfigs != null && tabConfigs.size() > 0) {
                for (int i = 0; i < tabConfigs.size(); i++) {
                    if (targetPage.equals(tabConfigs.get(i).getPageCode())) {
                        tbNavigation.getTabAt(i).getCustomView().setSelected(true);
                        pageIndex = i;
                    } else {
                        if (tbNavigation.getTabAt(i).getCustomView().isSelected()) {
                            tbNavigation.getTabAt(i).getCustomView().setSelected(false); //取消其他项的选中状态
                        }
                    }
                }
            }

            // The pager position is checked against getChildCount, the number of page views the
            // pager currently holds, not the adapter's page count.
            if (pageIndex >= 0 && pageIndex < tbNavigation.getTabCount()) {
                int idx2ViewPage = tabAdapter.getPageCurrentIndex(String.valueOf(pageIndex));
                if (idx2ViewPage >= 0 && idx2ViewPage < viewPager.getChildCount()) {
                    viewPager.setCurrentItem(idx2ViewPage);
                }
            }
        }
    }

    /**
     * Saves the choice as "Y" or "N" and sets or clears FLAG_SECURE. That flag blocks screenshots
     * and keeps the window off displays that are not secure.
     */
    @Override
    public void onForbidScreenShot(boolean isForbidScreenShot) {
        SPConfig.putString("sp_forbid_screen_shot", isForbidScreenShot ? "Y" : "N");

        if (isForbidScreenShot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Logging out resets the badge on the tab at position 2 to 0.
     */
    private void onLoginOut(LogoutEvent logoutEvent) {
        setBadgeViewCount(2, 0);
    }

    private void onUpdateCartsCount(AddCartEvent addCartEvent) {
        // The count is saved before the badge changes, so it outlives this screen. The badge
        // always goes on the tab at position 2.
        SPConfig.putInt("sp_cart_num", addCartEvent.getCartCount());
        setBadgeViewCount(2, addCartEvent.getCartCount());
    }

    /**
     * A tenant update asks the presenter to refresh the splash data; the ads come back through
     * onSplashDownload.
     */
    private void onTenantUpdate(MasterTenantUpdateEvent masterTenantUpdateEvent) {
        getPresenter().updateSplash();
    }

    @Override
    public void onForbidDeviceType() {
        showDeviceForbidDialog();
    }

    /**
     * Shows the update dialog. A forced update cannot be dismissed: its cancel button ends the
     * process and its OK button leaves the dialog open after starting the download. A normal
     * update closes on either button.
     */
    @Override
    public void onAppUpdate(AppVersionResponse reponse, boolean isForce) {
        String title;
        // The title joins the chosen text with " V" and the version string from the response.
        if (isForce) {
            title = Utils.getString(R.string.base_find_force_version);
        } else {
            title = Utils.getString(R.string.base_find_new_version);
        }
        new Image2Dialog.Builder()
                .setMainImage(isForce ? R.drawable.base_force_update_version : R.drawable.base_update_version)
                .setContent(reponse.getMessage())
                .setTitle(title + " V" + reponse.getEdition())
                .setCancelable(!isForce)
                .setCancelText(isForce ? Utils.getString(R.string.base_exit_app) : null)
                .setOKText(Utils.getString(R.string.base_update_now))
                .setOnCancelListener((dialog, which) -> {
                    if (!isForce) {
                        dialog.dismiss();
                    } else {
                        System.exit(0);
                    }
                })
                .setOnOKListener((dialog, which) -> {
                    // In forced mode the dialog stays open, so returning from the browser shows it
                    // again.
                    if (!isForce) {
                        dialog.dismiss();
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String url = reponse.getUrl();
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // Covers any failure to open the URL, such as no app being able to handle
                        // it or a null URL in the response.
                        showGeneralToast(Utils.getString(R.string.base_wrong_download_url));
                    }
                })
                .build(this).show();
    }

    /**
     * 设备提示Dialog
     */
    public void showDeviceForbidDialog() {
        // Shows a dialog that cannot be dismissed. Its only button clears the stored access token
        // and ends the process, so the next start needs a fresh login.
        new TipDialog.Builder()
                .setContent(Utils.getString(R.string.base_only_specified_device))
                .setOkText(Utils.getString(R.string.base_ok))
                .setCancelable(false)
                .setOnOkClickListener((dialog, which) -> {
                    Hippius.setAccessToken("");
                    dialog.dismiss();
                    System.exit(0);
                })
                .build(this).show();
    }

    /**
     * Applies a theme result. Before the tabs exist it only clears the recorded icon code. On
     * success it posts the theme, caches the icon URLs and restyles the contact, app, me and
     * message tabs. On failure it posts an unsuccessful theme and restores the adapter's default
     * tab look.
     */
    @Override
    public void onAppTheme(boolean isSuccess, AppTheme reponse) {
        LogUtils.e("HomeActivity", isSuccess + "==" + reponse);
        if (tabAdapter == null) {
            updateAppIcon("");
            return;
        }

        if (isSuccess) {
            reponse.setSuccess(true);
            RxBus.get().post(reponse);
            // getPageIndex gives the tab position for each fixed page code. updatePageTabTheme
            // then reads that tab, so each of these codes must have a tab.
            int contactIdx = hippiusConfig.getPageIndex("contact");
            ACache.get(getApplication()).put("contact_select_icon", reponse.getContactIcon());
            ACache.get(getApplication()).put("contact_un_select_icon", reponse.getUnSelectContactIcon());
            updatePageTabTheme(contactIdx, reponse.getContactIcon(), reponse.getUnSelectContactIcon(), reponse.getSelectContactColor(), reponse.getUnSelectContactColor());


            int appIdx = hippiusConfig.getPageIndex("app");
            ACache.get(getApplication()).put("app_select_icon", reponse.getMainIcon());
            ACache.get(getApplication()).put("app_un_select_icon", reponse.getUnSelectMainIcon());
            updatePageTabTheme(appIdx, reponse.getMainIcon(), reponse.getUnSelectMainIcon(), reponse.getSelectMainColor(), reponse.getUnSelectMainColor());

            int meIdx = hippiusConfig.getPageIndex("me");
            ACache.get(getApplication()).put("me_select_icon", reponse.getMyIcon());
            ACache.get(getApplication()).put("me_un_select_icon", reponse.getUnSelectMyIcon());
            updatePageTabTheme(meIdx, reponse.getMyIcon(), reponse.getUnSelectMyIcon(), reponse.getSelectMyColor(), reponse.getUnSelectMyColor());

            int msgIdx = hippiusConfig.getPageIndex("message");
            ACache.get(getApplication()).put("message_select_icon", reponse.getMessageIcon());
            ACache.get(getApplication()).put("message_un_select_icon", reponse.getUnSelectMessageIcon());
            updatePageTabTheme(msgIdx, reponse.getMessageIcon(), reponse.getUnSelectMessageIcon(), reponse.getSelectMessageColor(), reponse.getUnSelectMessageColor());

            updateAppIcon(reponse.getPresetIconCode());
        } else {
            // A new AppTheme marked unsuccessful is posted so that subscribers can also drop any
            // custom theme.
            AppTheme tabTheme = new AppTheme();
            tabTheme.setSuccess(false);
            RxBus.get().post(tabTheme);
            tabAdapter.resetAppTheme(tbNavigation);
            updateAppIcon("");
        }
    }

    /**
     * Only records the code. The launcher component change is postponed to the exit path in
     * onBackPressedSupport, because it ends the process.
     */
    private void updateAppIcon(String iconCode) {
        presetIconCode = iconCode;
    }

    /**
     * Turns an icon code into an index through the presenter and compares it with the stored
     * index, which is -1 by default. On a difference it enables that index's component, disables
     * the other five, saves the index and sets needKillProcess. For example, a stored -1 and a new
     * 3 enable only the icon3 component and save 3.
     */
    private void doUpdateAppIcon(String iconCode) {
        int newIconIndex = getPresenter().getIconIndex(iconCode);

        int cuIndex = SPConfig.getInt("sp_current_icon", -1);
        LogUtils.e(TAG, newIconIndex + "=====" + cuIndex);
        if (newIconIndex != cuIndex) {
            needKillProcess = true;
            switch (newIconIndex) {
                case 1:
                    disableComponent(iconDefault);
                    enableComponent(iconSet1);
                    disableComponent(iconSet2);
                    disableComponent(iconSet3);
                    disableComponent(iconSet4);
                    disableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", 1);
                    break;
                case 2:
                    disableComponent(iconDefault);
                    disableComponent(iconSet1);
                    enableComponent(iconSet2);
                    disableComponent(iconSet3);
                    disableComponent(iconSet4);
                    disableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", 2);
                    break;
                case 3:
                    disableComponent(iconDefault);
                    disableComponent(iconSet1);
                    disableComponent(iconSet2);
                    enableComponent(iconSet3);
                    disableComponent(iconSet4);
                    disableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", 3);
                    break;
                case 4:
                    disableComponent(iconDefault);
                    disableComponent(iconSet1);
                    disableComponent(iconSet2);
                    disableComponent(iconSet3);
                    enableComponent(iconSet4);
                    disableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", 4);
                    break;
                case 5:
                    disableComponent(iconDefault);
                    disableComponent(iconSet1);
                    disableComponent(iconSet2);
                    disableComponent(iconSet3);
                    disableComponent(iconSet4);
                    enableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", 5);
                    break;
                // Any index other than 1 to 5 returns to the default component and saves -1, so
                // codes that map to the same default leave the components unchanged.
                default:
                    enableComponent(iconDefault);
                    disableComponent(iconSet1);
                    disableComponent(iconSet2);
                    disableComponent(iconSet3);
                    disableComponent(iconSet4);
                    disableComponent(iconSet5);
                    SPConfig.putInt("sp_current_icon", -1);
                    break;
            }
        }


    }

    /**
     * Returns the bundled selected or normal icon for tab positions 0 to 4. Any other position
     * returns 0, meaning no resource.
     */
    public int getDefaultIcon(int index, boolean select) {
        if (index == 0 && select) {
            return R.drawable.main_tab_a_select;
        }
        if (index == 0) {
            return R.drawable.main_tab_a_normal;
        }

        if (index == 1 && select) {
            return R.drawable.main_tab_b_select;
        }
        if (index == 1) {
            return R.drawable.main_tab_b_normal;
        }
        if (index == 2 && select) {
            return R.drawable.main_tab_c_select;
        }
        if (index == 2) {
            return R.drawable.main_tab_c_normal;
        }
        if (index == 3 && select) {
            return R.drawable.main_tab_d_select;
        }
        if (index == 3) {
            return R.drawable.main_tab_d_normal;
        }
        if (index == 4 && select) {
            return R.drawable.main_tab_e_select;
        }
        if (index == 4) {
            return R.drawable.main_tab_e_normal;
        }

        return 0;
    }

    /**
     * Restyles one tab's icon and label colors. If bitmaps for both URLs are already cached under
     * the URL strings themselves, it builds a selected/unselected state drawable at once;
     * otherwise it loads both from the network, with the bundled icons for that position as
     * fallbacks.
     */
    private void updatePageTabTheme(int pageIndex, String selectNetSrc, String unSelectNetSrc, String selectColor, String unSelectColor) {
        TabLayout.Tab tab = tbNavigation.getTabAt(pageIndex);
        View contactTabView = tab.getCustomView();
        ImageView contactIcon = contactTabView.findViewById(R.id.iv_tab);
        TextView tvContactTitle = contactTabView.findViewById(R.id.tv_tab);

        // Both bitmaps must be cached; if only one is, the network path runs.
        if (ACache.get(getApplication()).getAsBitmap(selectNetSrc) != null && ACache.get(getApplication()).getAsBitmap(unSelectNetSrc) != null) {
            StateListDrawable drawable = new StateListDrawable();
            BitmapDrawable selectBmd = new BitmapDrawable(Hippius.getApplicationContext().getResources(), ACache.get(getApplication()).getAsBitmap(selectNetSrc));
            drawable.addState(new int[]{android.R.attr.state_selected}, selectBmd);
            BitmapDrawable unselectBmd = new BitmapDrawable(Hippius.getApplicationContext().getResources(), ACache.get(getApplication()).getAsBitmap(unSelectNetSrc));
            // The negative attribute matches the not-selected state, so the view's setSelected
            // calls switch images with no extra code.
            drawable.addState(new int[]{-android.R.attr.state_selected}, unselectBmd);
            contactIcon.setImageDrawable(drawable);
        } else {
            setNetImageDrawable(contactIcon, selectNetSrc, getDefaultIcon(pageIndex, true), unSelectNetSrc, getDefaultIcon(pageIndex, false));
        }
        setTextViewColorSelector(tvContactTitle, selectColor, unSelectColor);
    }

    /**
     * The callback sets the image only on success. On error nothing happens, and the icon already
     * in place stays.
     */
    private void setNetImageDrawable(ImageView imageView, String selectNetSrc, int selectDefault, String unSelectNetSrc, int unSelectDefault) {
        ImageLoadUtils.addSelectorFromNet(selectNetSrc, selectDefault, unSelectNetSrc, unSelectDefault, new ResultCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Builds a two-state color list from color strings such as "#FF0000". Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse and fails on null, so both colors must
     * be valid.
     */
    private void setTextViewColorSelector(TextView textView, String selectColor, String unSelectColor) {
        int color = Color.parseColor(selectColor);
        int color2 = Color.parseColor(unSelectColor);
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{color, color2};
        ColorStateList colorList = new ColorStateList(states, colors);
        textView.setTextColor(colorList);
    }

    /**
     * Hands the ad list to the download service in the intent extras. Any failure here, including
     * a null list, is caught and dropped without a message.
     */
    @Override
    public void onSplashDownload(ArrayList<AdsInfo> datas) {
        try {
            LogUtils.e(TAG, "===" + datas.size() + "===");
            Intent intent = new Intent(this, SplashDownloadService.class);
            intent.putParcelableArrayListExtra("extra_splash", datas);
            startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the badge stored for the key, creating and storing one on first use, so later counts
     * update the same view.
     */
    private BadgeView getBadgeView(String key) {
        BadgeView badgeView = badgeViewMap.get(key);
        if (badgeView == null) {
            badgeView = new BadgeView(this);
            badgeViewMap.put(key, badgeView);
        }
        return badgeView;
    }

    /**
     * Puts a badge on the tab found by page code. Unlike the int overload, the tab position is not
     * range-checked, and no stroke or gravity is set.
     */
    @Override
    public void setBadgeViewCount(String pageCode, int count) {
        if (hippiusConfig == null) {
            return;
        }

        // The resulting position is passed to getTabAt without a check; a code with no tab leads
        // to a null tab here.
        int item = hippiusConfig.getPageIndex(pageCode);
        ImageView ivFaker = tbNavigation.getTabAt(item).getCustomView().findViewById(R.id.iv_faker);
        BadgeView badgeView = getBadgeView(pageCode);
        badgeView.setTargetView(ivFaker);
        badgeView.setBadgeCount(count);
    }

    /**
     * Puts a badge with a stroke in the top-right corner of the tab at the given position.
     * Positions at or past the function count, and any call before the config is loaded, are
     * ignored.
     */
    @Override
    public void setBadgeViewCount(int item, int count) {
        // Negative positions pass this check, and getTabAt returns null for them.
        if (hippiusConfig == null || item >= hippiusConfig.getFunctions().size()) {
            return;
        }
        ImageView ivFaker = tbNavigation.getTabAt(item).getCustomView().findViewById(R.id.iv_faker);
        // The key is the position as text. For example, position 2 uses "2", the same key logout
        // and cart events use.
        BadgeView badgeView = getBadgeView(item + "");
        badgeView.setTargetView(ivFaker);
        badgeView.setHasStroke(true);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeCount(count);
    }

    @Override
    public void setTabBarVisible(boolean visible) {
        showTabLayout(visible);
    }

    @Override
    protected HomeActivityPresenter createPresenter() {
        return new HomeActivityPresenter();
    }

    /**
     * Two fade animations created on first use. Each one runs on both the card background and the
     * tab bar at once, and the two flags record which one is running so a new request can cancel
     * the other.
     */
    private Animation visibleAnim;
    private Animation goneAnim;
    private boolean isVisibleAnimStart = false;
    private boolean isGoneAnimStart = false;

    /**
     * Fades the bar in over 2 seconds. A running fade-out is cancelled first, and a new fade-in
     * starts only if none is running and one of the two views is gone. The views become visible
     * only when the animation ends.
     */
    private void showVisibleAnim() {
        if (visibleAnim == null) {
            visibleAnim = new AlphaAnimation(0, 1);
            visibleAnim.setDuration(2000);

            visibleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isVisibleAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isVisibleAnimStart = false;
                    cardBg.setVisibility(View.VISIBLE);
                    tbNavigation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // goneAnim is not null whenever isGoneAnimStart is true, because the flag is set only by
        // goneAnim's own listener.
        if (isGoneAnimStart) {
            goneAnim.cancel();
            goneAnim.reset();
            isGoneAnimStart = false;
        }

        // While the fade-in runs, the views are still GONE, so without this check a repeat call
        // would restart the fade-in.
        if (!isVisibleAnimStart) {
            if (cardBg.getVisibility() == View.GONE || tbNavigation.getVisibility() == View.GONE) {
                cardBg.startAnimation(visibleAnim);
                tbNavigation.startAnimation(visibleAnim);
            }
        }
    }

    /**
     * Fades the bar out over 2 seconds, mirroring showVisibleAnim. A running fade-in is cancelled,
     * and the views are set to GONE when the animation ends.
     */
    private void showGoneAnim() {
        if (goneAnim == null) {
            goneAnim = new AlphaAnimation(1, 0);
            goneAnim.setDuration(2000);

            goneAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isGoneAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isGoneAnimStart = false;
                    cardBg.setVisibility(View.GONE);
                    tbNavigation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (isVisibleAnimStart) {
            visibleAnim.cancel();
            visibleAnim.reset();
            isVisibleAnimStart = false;
        }

        if (!isGoneAnimStart) {
            if (cardBg.getVisibility() == View.VISIBLE || tbNavigation.getVisibility() == View.VISIBLE) {
                cardBg.startAnimation(goneAnim);
                tbNavigation.startAnimation(goneAnim);
            }
        }
    }

    /**
     * Cancels and drops both fades during destroy, so their end callbacks do not change the views
     * later.
     */
    private void clearAnim() {
        if (visibleAnim != null) {
            visibleAnim.cancel();
            visibleAnim = null;
        }

        if (goneAnim != null) {
            goneAnim.cancel();
            goneAnim = null;
        }
    }

    /**
     * Records the requested state for onResume, then fades the bar in or out. With a fixed bottom
     * tab the change is immediate and has no animation.
     */
    @Override
    public void showTabLayout(boolean visible) {
        Log.e(TAG, "showTabLayout()");
        tabBarVisible = visible;
        if (!GlobalConfigUtils.isBottomTabFix()) {
            if (visible) {
                showVisibleAnim();
            } else {
                showGoneAnim();
            }
        } else {
            cardBg.setVisibility(visible ? View.VISIBLE : View.GONE);
            tbNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fragments waiting for an activity result, keyed by request code. A second registration with
     * the same code replaces the first.
     */
    private ArrayMap<Integer, Fragment> requestFragmentMap = new ArrayMap<>();

    @Override
    public void requestResult(int requestCode, Fragment fragment) {
        requestFragmentMap.put(requestCode, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry is removed before delivery, so each registration receives one result. Every
        // other top-level fragment still receives the result in the broadcast below; the
        // registered one, if it is top-level, is left out of it so that it gets the result once.
        Fragment fragment = requestFragmentMap.get(requestCode);
        if (fragment != null) {
            requestFragmentMap.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);

        }

        getSupportFragmentManager().getFragments().stream().filter(fg -> fg != fragment).forEach(fg -> fg.onActivityResult(requestCode, resultCode, data));
    }

    /**
     * Clearing the disposables ends every event-bus subscription before the views go away.
     */
    @Override
    protected void onDestroy() {
        if (null != this.compositeDisposable)
            this.compositeDisposable.clear();

        clearAnim();
        super.onDestroy();
    }

    /**
     * Exits on a second back press within 2500 ms of the toast. For example, presses at 10000 and
     * 11500 ms are 1500 ms apart and exit, while presses at 10000 and 13000 ms show the toast
     * again. A full-screen video takes the second press first.
     */
    @Override
    public void onBackPressedSupport() {
        LogUtils.e(TAG, "onBackPress");
        if (System.currentTimeMillis() - pressTime > 2500) {
            pressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出示例商城", Toast.LENGTH_SHORT).show();
        } else {
            //播放器正在全屏播放，等于关闭视频 并且不关闭应用
            if (CustomVideoPlayerManager.instance().onBackPressd()) return;
            // The screen finishes first; the launcher component swap and the delayed process end
            // follow.
            super.onBackPressedSupport();
            doUpdateAppIcon(presetIconCode);
            if (needKillProcess) {
                // The 200 ms delay runs on the main looper before System.exit; it runs only when
                // doUpdateAppIcon changed the component.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 200);
            }
        }
    }

    /**
     * Ends the "_HOME" timer at every window focus change, including the first one after start.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TimerRecord.endRecord("_HOME");
    }

    /**
     * The activity is its own view for the presenter, so presenter results arrive through the
     * IHomeActivity methods above.
     */
    @Override
    protected IHomeActivity createView() {
        return this;
    }
}
