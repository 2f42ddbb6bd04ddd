/*
 * Shows one online shop as a screen with a shop header, a follow button, a cart badge and three
 * swipeable pages. onBindView reads the intent extras and builds the static views, then every
 * onResume calls initData, which checks the network, asks the presenters for the shop info and the
 * unread message count, and starts a timeout timer. The getShopInfo callback stops the timer and
 * calls updateInfo, which checks the shop's open window, fills the header, requests the follow
 * state when logged in and builds the fragments once. A follow toggle goes to
 * GlzShopPresenter.shopCollect, and its response flips followFlag and posts UserQuantityEvent.
 * This activity is itself subscribed to that event and reloads through initData, and onDestroy
 * clears all of its RxBus subscriptions.
 */
package com.zennomex.glzshop.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.BlurBuilder;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.DetailMorePopupView;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.adapter.ShopFragmentAdapter;
import com.zennomex.glzshop.fragment.GlzShopCategoryFragment;
import com.zennomex.glzshop.fragment.GlzShopGoodsFragment;
import com.zennomex.glzshop.fragment.GlzShopHomeFragment;
import com.zennomex.glzshop.listener.AppBarLayoutStateChangeListener;
import com.zennomex.glzshop.presenter.GlzShopPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this activity by this path. It reads the extras onlineShopCode, currentPageIndex
 * (as a String), goodsData, categoryCode and platformProductCode.
 */
@Route(path = "/glzShop/GlzShopActivity")
public class GlzShopActivity extends BaseActivity<GlzShopPresenter, IGlzShopActivity> implements IGlzShopActivity, GlzShopHomeFragment.ChangeBgListener, GlzBaseCommonPresenter.OnCommonCallback {
    @BindView(R2.id.iv_self)
    ImageView ivSelf;
    @BindView(R2.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R2.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R2.id.tv_follow_number)
    TextView tvFollowNumber;@BindView(R2.id.iv_star)
    ImageView ivStar;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R2.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R2.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.tb_navigation)
    TabLayout tbNavigation;
    @BindView(R2.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.iv_shop_bg)
    ImageView ivShopBg;
    @BindView(R2.id.iv_more_count)
    ImageView ivMoreCount;
    @BindView(R2.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.top_tablayout)
    DslTabLayout topTablayout;
    @BindView(R2.id.bottom_tablayout)
    DslTabLayout bottomTablayout;
    @BindView(R2.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R2.id.cart_rrl)
    RoundRelativeLayout cartRrl;
    /**
     * Shows the cart count pushed by AddCartEvent. initView hides it, and it becomes visible only
     * when an event brings a nonzero count.
     */
    @BindView(2131427538)
    RoundTextView tvCartNum;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    /**
     * -1 until getCollectInfo answers, and 1 means followed. Any other value shows the follow
     * button. The offline toast says "unfollow failed" only for 1, so -1 gets the follow text.
     */
    private int followFlag = -1;
    /**
     * Taken from the onlineShopCode extra and used for shop info, follow state, follow requests
     * and both shop fragments.
     */
    private String shopCode;
    /**
     * Index of the page to select first. Tab clicks overwrite it, so later tab setup uses the last
     * clicked page.
     */
    int currentPageIndex = 0;
    /**
     * Holds the cart button's visibility as last seen while the pager scrolled on a page other
     * than index 2.
     */
    int cartRllVisibility;
    /**
     * Created on the first startNetCountDown and reused for every later load.
     */
    private CountDownTimer netTimer;
    private DetailMorePopupView morePopupView;
    private BadgeView badgeView;
    private ShopFragmentAdapter adapter;
    /**
     * Filled once by initFragment. Because it is non-empty afterwards, later successful loads do
     * not rebuild the pages.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private SiteInfo siteInfo;
    /**
     * Null until the first successful getShopInfo. The timeout uses that null to choose between
     * the empty view and a toast.
     */
    private OnlineShop onlineShop;
    private GlzBaseCommonPresenter glzBaseCommonPresenter;
    private GoodsData extraGoodsData;
    private String categoryCode;
    private String platformProductCode;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_shop;
    }

    @OnClick(R2.id.iv_back)
    void goBack() {
        finish();
    }

    @OnClick({R2.id.tv_search, R2.id.iv_search})
    void goSearch() {
        // Passes onlineShop as it stands, so it is null if the search opens before the shop info
        // arrives.
        GlzShopSearchActivity.startActivity(this, onlineShop, "");
    }

    @OnClick(R2.id.iv_more)
    void showMore() {
        // morePopupView is created in initView, so this needs onBindView to have run first.
        morePopupView.show();
    }



    @OnClick(2131428742)
    void goDetail() {
        // Passes followFlag, which is still -1 when the follow state was never loaded, for example
        // when not logged in.
        GlzShopDetailActivity.startActivity(this, onlineShop, followFlag);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R2.id.ll_follow)
    void followShop() {
        // When offline nothing is sent. The toast wording follows the current state, so only a
        // flag of 1 reports a failed unfollow.
        if (!Hippius.getNetAvailable()) {
            if (followFlag != 1) {
                showGeneralToast("网络不佳，关注失败");
            } else {
                showGeneralToast("网络不佳，取消关注失败");
            }
            return;
        }
        // The request is built and sent only when isForceLogin returns true. The catalog codes
        // come from the site_info config read in onBindView.
        if (GlzUtils.isForceLogin()) {
            ShopCollectRequest shopCollectRequest = new ShopCollectRequest();
            shopCollectRequest.setOnlineShopCode(shopCode);
            shopCollectRequest.setCatalogCode(siteInfo.getCatalogCode());
            shopCollectRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
            List<ShopCollectRequest> list = new ArrayList<>();
            list.add(shopCollectRequest);
            // The current flag goes along as the request type and returns as type in
            // onShopCollectResponse, which sets the new state from it.
            getPresenter().shopCollect(followFlag, list);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (getIntent().hasExtra("currentPageIndex")) {
            // The extra is a String, so it must hold a decimal integer for Integer.parseInt to
            // accept it.
            currentPageIndex = Integer.parseInt(getIntent().getStringExtra("currentPageIndex"));
        }

        // Null when the extra is absent. It is handed to the goods fragment as it stands.
        extraGoodsData = (GoodsData) getIntent().getSerializableExtra("goodsData");
        shopCode = getIntent().getStringExtra("onlineShopCode");
        if (getIntent().hasExtra("categoryCode")) {
            categoryCode = getIntent().getStringExtra("categoryCode");
        } else {
            // Defaults to an empty string so the goods fragment never receives a null category
            // code.
            categoryCode = "";
        }
        platformProductCode = getIntent().getStringExtra("platformProductCode");
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        // This activity is the callback, so the message count arrives in onGetMessageCount.
        glzBaseCommonPresenter = new GlzBaseCommonPresenter(this);
        initView();

        // Events are delivered on the main thread, so the handlers can change views directly.
        compositeDisposable.add(RxBus.get().register(UserQuantityEvent.class, AndroidSchedulers.mainThread(), this::onFollowChange));
        compositeDisposable.add(RxBus.get().register(AddCartEvent.class, AndroidSchedulers.mainThread(), this::onUpdateCartsCount));
        compositeDisposable.add(RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), this::onNavHome));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every RxBus subscription, so events posted after destruction do not reach
        // this activity's views.
        compositeDisposable.clear();
    }

    //更新当前购物车商品数量
    private void onUpdateCartsCount(AddCartEvent event) {
        // Stores the latest count under sp_cart_num before showing it.
        SPConfig.putInt("sp_cart_num", event.getCartCount());
        // Concatenating with an empty string turns the int into text. setText(int) would treat the
        // number as a resource id.
        tvCartNum.setText(event.getCartCount() + "");
        tvCartNum.setVisibility(event.getCartCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes to the foreground, so the shop info, follow state and
        // message count are fetched again each time.
        initData();
    }

    /**
     * Draws the drawable stretched to a bitmap as wide as the screen and dp_48 tall, because
     * setBounds makes it fill the whole canvas.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Utils.getScreenWidth(), Utils.getDimen(R.dimen.dp_48), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    private void initView() {
        // The bottom bar gets a blurred copy of the shadow background, and alpha 240 of 255 leaves
        // it about 94% opaque.
        Bitmap blur = BlurBuilder.blur(this,
                drawableToBitmap(getResources().getDrawable(R.drawable.bg_rect_with_shadow)));
        BitmapDrawable bd = new BitmapDrawable(getResources(), blur);
        bd.setAlpha(240);

        bottomRl.setBackground(bd);
        // The empty view's button retries the full load through initData.
        emptyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // percent is the collapsed fraction of the app bar. For example, with a scroll
                // range of 300 and an offset of -150, percent is 0.5, so the shop info becomes
                // half transparent and the top tabs move to x = 22 + 50 = 72 pixels.
                float percent = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                rlShopInfo.setAlpha(1 - percent);
                topTablayout.setX(22 + 100 * percent);
                // Forwards the offset to the base listener so its own handling still runs.
                super.onOffsetChanged(appBarLayout, i);
            }
        });

        // Overrides only the popup's cart action, which routes to the shopping cart screen.
        morePopupView = new DetailMorePopupView(this) {
            @Override
            public void toCartPage() {
                ARouter.getInstance().build("/glzCarts/GlzShoppingCartsActivity")
                        .navigation(GlzShopActivity.this);
            }
        };
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        morePopupView.setLayoutParams(layout);
        // Added as a full-size child of rlContent, so the popup covers the content whenever
        // showMore displays it.
        rlContent.addView(morePopupView);

        badgeView = new BadgeView(this);
        // The badge sits on ivMoreCount and is set from the unread message count.
        badgeView.setTargetView(ivMoreCount);

        tvCartNum.setVisibility(View.GONE);
        cartRrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/glzCarts/GlzShoppingCartsActivity").navigation(GlzShopActivity.this);
            }
        });
        // Both tab layouts follow the same pager, so selecting in either one moves the pager.
        ViewPager1Delegate.Companion.install(viewPager, topTablayout);
        ViewPager1Delegate.Companion.install(viewPager, bottomTablayout);
    }

    private void initFragment() {
        if (Utils.isArrayEmpty(fragmentList)) {
            // Clears all margins of tbNavigation before its tabs are built.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tbNavigation.getLayoutParams();
            params.setMarginStart(0);
            params.setMarginEnd(0);
            params.setMargins(0, 0, 0, 0);
            tbNavigation.setLayoutParams(params);
            // The home and goods pages expand the app bar again when they ask to return to the
            // top.
            GlzShopHomeFragment glzShopHomeFragment = GlzShopHomeFragment.newInstance(shopCode,
                    new OnReturnTopListener() {
                        @Override
                        public void onReturnTop() {
                            toggleExpand(true);
                        }
                    });
            GlzShopGoodsFragment glzShopGoodsFragment = GlzShopGoodsFragment.newInstance(true, shopCode, "",
                    categoryCode, platformProductCode, extraGoodsData,
                    new OnReturnTopListener() {
                        @Override
                        public void onReturnTop() {
                            toggleExpand(true);
                        }
                    });
            // Receives onlineShop, which is already set here because initFragment runs only from
            // updateInfo after a successful load.
            GlzShopCategoryFragment glzShopCategoryFragment = GlzShopCategoryFragment.newInstance(onlineShop);

            if (cartRrl != null) {
                glzShopHomeFragment.setCartRrl(cartRrl);
                glzShopGoodsFragment.setCartRrl(cartRrl);
            }

            // The add order fixes the page indices as 0 for home, 1 for goods and 2 for category.
            // The page listener below depends on index 2.
            fragmentList.add(glzShopHomeFragment);
            fragmentList.add(glzShopGoodsFragment);
            fragmentList.add(glzShopCategoryFragment);

            adapter = new ShopFragmentAdapter(this, fragmentList, getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // Each page reuses an existing tab or gets a new one. Only new tabs get the index tag
            // and the click listener, and only the tab at currentPageIndex is marked selected.
            for (int i = 0; i < fragmentList.size(); i++) {
                TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                if (tabAt == null) {
                    TabLayout.Tab tab = tbNavigation.newTab();
                    tab.setCustomView(adapter.getCustomTab(i));
                    // The custom view's parent is the clickable tab view, and it carries the page
                    // index that mTabOnClickListener reads.
                    View tabIV = (View) tab.getCustomView().getParent();
                    //添加点击事件
                    tabIV.setTag(i);
                    tabIV.setOnClickListener(mTabOnClickListener);
                    tbNavigation.addTab(tab);
                } else {
                    tabAt.setCustomView(adapter.getCustomTab(i));
                }
                if (currentPageIndex == i) {
                    TabLayout.Tab tab = tbNavigation.getTabAt(i);
                    View customView = tab.getCustomView();
                    customView.setSelected(true);
                } else {
                    TabLayout.Tab tab = tbNavigation.getTabAt(i);
                    View customView = tab.getCustomView();
                    customView.setSelected(false);
                }
            }

            viewPager.setCurrentItem(currentPageIndex);
            viewPager.setScrollAble(true);
            // A limit equal to the page count keeps all three fragments alive while switching.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 分类页以外的页面记录购物车按钮的可见状态
                    if (position != 2) {
                        // Records the cart button state on the home and goods pages, and not on
                        // the category page.
                        cartRllVisibility = cartRrl.getVisibility();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the int index set when the tab was created.
            int index = (int) v.getTag();
            currentPageIndex = index;
            if (index < fragmentList.size() && adapter != null) {
                // The adapter's item id is used as the target page. A negative id leaves the tabs
                // and the pager unchanged.
                int itemIndex = (int) adapter.getItemId(index);
                if (itemIndex < 0) {
                    return;
                }
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (itemIndex == i) {
                        TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                        View customView = tabAt.getCustomView();
                        customView.setSelected(true);
                    } else {
                        TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                        View customView = tabAt.getCustomView();
                        customView.setSelected(false);
                    }
                }
                viewPager.setCurrentItem(itemIndex);
            }
        }
    };

    private void onNavHome(NavHomeEvent event) {
        // Opens the home route and closes this shop screen.
        ARouter.getInstance().build("/home/homeactivity").navigation();
        finish();
    }

    private void initData() {
        showLoading();
        // When offline, loading stops and the empty view with its retry button is shown, without
        // contacting the presenters.
        if (!Hippius.getNetAvailable()) {
            dismissLoading();
            rlEmpty.setVisibility(View.VISIBLE);
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }
        getPresenter().getShopInfo(shopCode);
        glzBaseCommonPresenter.getMessageCount();
        // The timer starts after both requests. Only getShopInfo cancels it, so a missing shop
        // response triggers the timeout.
        startNetCountDown();
    }

    private void onFollowChange(UserQuantityEvent event) {
        // Any UserQuantityEvent reloads the screen, including the one this activity posts after a
        // follow change.
        initData();
    }

    @Override
    protected GlzShopPresenter createPresenter() {
        return new GlzShopPresenter();
    }

    @Override
    protected IGlzShopActivity createView() {
        return this;
    }

    @Override
    public void onGetMessageCount(boolean result, MessageCount messageCount, String msg) {
        if (result) {
            int count = 0;
            // A null result or a non-positive count leaves the badge at 0.
            if (messageCount != null && messageCount.getTotalUnreadMessageCount() > 0) {
                count = messageCount.getTotalUnreadMessageCount();
            }
            badgeView.setBadgeCount(count);
        }
    }

    @Override
    public void getShopInfo(boolean result, String msg, OnlineShop data) {
        // Loading and the timer stop on failure too. A failure then leaves the earlier content and
        // the empty view unchanged.
        dismissLoading();
        closeNetCountDown();
        if (result) {
            rlEmpty.setVisibility(View.GONE);
            onlineShop = data;
            updateInfo();
        }
    }

    @Override
    public void getCollectInfo(boolean result, String msg, CollectFlag data) {
        dismissLoading();
        if (result) {
            // Only the value 1 counts as followed in updateFollowBtn.
            followFlag = data.getExist();
            updateFollowBtn();
        }
    }

    @Override
    public void onShopCollectResponse(boolean result, String msg, int type) {
        dismissLoading();
        if (result) {
            // type is the flag that was sent: 1 meant followed, so success means it is now 0. Any
            // other value, such as -1 or 0, becomes 1.
            if (type == 1) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            updateFollowBtn();
            // Tells other screens that follow counts changed. This activity also reloads because
            // of its own subscription.
            RxBus.get().post(new UserQuantityEvent());
        }
    }

    private void updateInfo() {
        // Missing dates keep the window at 0 to Long.MAX_VALUE. With neither date set, any current
        // time is inside it and the shop counts as open.
        long startTime = 0, endTime = Long.MAX_VALUE;
        if (!StringUtils.isEmpty(onlineShop.getShopOpenDate())) {
            startTime = Utils.TimeString2Long(onlineShop.getShopOpenDate(), "yyyy-MM-dd HH:mm:ss");
        }
        if (!StringUtils.isEmpty(onlineShop.getShopCloseDate())) {
            endTime = Utils.TimeString2Long(onlineShop.getShopCloseDate(), "yyyy-MM-dd HH:mm:ss");
        }
        long currentTime = System.currentTimeMillis();
        // Both bounds are strict, so a time exactly equal to the open or close time counts as
        // closed.
        if (currentTime > startTime && currentTime < endTime) {
            if (!StringUtils.isEmpty(onlineShop.getShopMediaUrl())) {
                GlzUtils.loadImageContainGif(ivShopImg, GlzUtils.formatUrl(onlineShop.getShopMediaUrl()));
            }
            if (onlineShop.getSelfSalesFlag() == 1) {
                ivSelf.setVisibility(View.VISIBLE);
            } else {
                ivSelf.setVisibility(View.GONE);
            }
            tvShopName.setText(onlineShop.getOnlineShopName());
            // Single quotes are removed before Gson parses the score JSON. Gson returns null for
            // empty input, which the check below handles.
            String str = GlzUtils.formatString(onlineShop.getScoreDetail()).replace("'","");
            OnlineShop.Score score = new Gson().fromJson(str, OnlineShop.Score.class);
            if (score != null) {
                tvFollowNumber.setText(score.getFollowCount().concat("人关注"));
            }
            // Without a login the follow state is never requested, so followFlag keeps its current
            // value.
            if (GlzUtils.isLogin()) {
                getPresenter().getCollectInfo(shopCode);
            }
            // Builds the pages only on the first successful load, because fragmentList is no
            // longer empty afterwards.
            initFragment();
            rlShopInfo.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tbNavigation.setVisibility(View.GONE);
        } else {
            rlShopInfo.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tbNavigation.setVisibility(View.GONE);
            // A closed shop hides the header and the pages and offers only the dialog.
            showShopCloseDialog();
        }
    }

    private void updateFollowBtn() {
        // Only 1 shows the followed style. Both 0 and the initial -1 show the follow button with
        // its star.
        if (followFlag == 1) {
            tvFollow.setText("已关注");
            llFollow.setBackgroundResource(R.drawable.glz_bg_grey9_corner_2dp);
            ivStar.setVisibility(View.GONE);
        } else {
            ivStar.setVisibility(View.VISIBLE);
            tvFollow.setText("关注");
            llFollow.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
        }
    }

    private void showShopCloseDialog() {
        // The dialog cannot be cancelled or dismissed from outside, so OK, which finishes the
        // activity, is the only way out.
        new CommonTipDialog.Builder()
                .setTitleTip("非常抱歉，此店铺已关闭")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setCancelVisibility(View.GONE)
                .setOkText("我知道了")
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .build(this)
                .show();
    }

    @Override
    public void setBgResource(String url) {
        // Called by the home fragment. An empty URL keeps the current background, and a loaded one
        // uses the header image as placeholder and is drawn at 40% opacity.
        if (!StringUtils.isEmpty(url)) {
            ImageLoadUtils.loadImage(ivShopBg, url, R.mipmap.glz_shop_header_img2);
            ivShopBg.setAlpha(0.4f);
        }
    }

    /**
     * Given to the home and goods fragments so they can ask the activity to expand the app bar.
     */
    public interface OnReturnTopListener {
        void onReturnTop();
    }

    @Override
    protected void startNetCountDown() {
        if (netTimer == null) {
            // Times out after about 30 seconds. The one-second ticks are ignored, and onFinish
            // runs only if getShopInfo has not cancelled the timer first.
            netTimer = new CountDownTimer(29999, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    closeNetCountDown();
                    dismissLoading();
                    // If a shop was already shown, its content stays and only a toast appears;
                    // otherwise the empty view with retry is shown.
                    if (onlineShop != null) {
                        showGeneralToast("网络不佳，请稍后重试");
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            };
            netTimer.start();
        } else {
            // Cancelling and starting again restarts the full 30 seconds for the new load.
            closeNetCountDown();
            netTimer.start();
        }
    }

    @Override
    protected void closeNetCountDown() {
        if (netTimer != null) {
            netTimer.cancel();
        }
    }

    public void toggleExpand(boolean isExpand) {
        // The null check covers calls from the fragments when the views are not bound.
        if (appBarLayout != null) {
            appBarLayout.setExpanded(isExpand);
        }
    }
}
