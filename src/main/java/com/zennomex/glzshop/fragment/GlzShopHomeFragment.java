/*
 * Shows a shop's decorated home page as a list of layout components and handles one-tap
 * add-to-cart from its recommended goods. onBindView reads the shop code and requests site
 * configuration. getSiteInfo turns the CMS URL and a shop query into a layout request.
 * getLayoutinfo applies backgrounds, drops the first Pendant component, moves the first tab
 * component to the end and refills the list shared with ChildrenViewAdapter. An AddCartEvent
 * stores the tapped position and view, then picks and adds a SKU, and onAddCart reads those stored
 * values for the fly-to-cart animation.
 */
package com.zennomex.glzshop.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.AddCartEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.ScrollDataChangeEvent;
import com.zennomex.glzbaselibrary.utils.AnimManager;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.fragment.IshopHomeFragment;
import com.zennomex.glzhome.presenter.GlzShopHomePresenter;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.activity.GlzShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlzShopHomeFragment extends BaseGoodsDetailFragment implements IshopHomeFragment {

    /**
     * Static, so the most recent newInstance call sets it for every instance; the return-top
     * button calls it.
     */
    private static GlzShopActivity.OnReturnTopListener myOnReturnTopListener;

    @BindView(R2.id.iv_content)
    ImageView ivContent;

    @BindView(R2.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @BindView(R2.id.rv_custom)
    public ParentRecyclerView rvCustom;
    @BindView(R2.id.fb_return_top)
    FloatingActionButton fbReturnTop;

    /**
     * clickPosition and tv are written by onAddCartEvent and read later in onAddCart, so each add
     * response is matched to the most recent tap.
     */
    private int clickPosition = 0;
    private AnimManager animManager;
    private TextView tv;

    private RoundRelativeLayout cartRrl;
    private ChildrenViewAdapter childrenViewAdapter;

    private Gson gson;

    private String shopCode;
    /**
     * Running sum of vertical scroll deltas since the list was last sent to the top; it decides
     * when the return-top button shows.
     */
    private int totalDy = 0;
    private SiteInfo siteInfo;
    /**
     * The same list instance the adapter holds, so it is refilled in place and followed by
     * notifyDataSetChanged.
     */
    private List<ComponentDetail> viewList = new ArrayList<>();
    private ChangeBgListener changeBgListener;
    public static final String EXTRA_TYPE = "shopCode";
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isExpanded = true;
    /**
     * Set when this list reaches its end, so padding is added once on arrival and removed once on
     * leaving.
     */
    private boolean isScrolledToBottom = false; // 用于跟踪滚动状态
    /**
     * Last bottom state reported through ScrollDataChangeEvent by the nested tab list.
     */
    private boolean isTabDetailToBottom = false; // 用于跟踪滚动状态
    /**
     * Stores the shop code in the arguments that onBindView reads; the listener goes into the
     * static field rather than the bundle.
     */
    public static GlzShopHomeFragment newInstance(String shopCode, GlzShopActivity.OnReturnTopListener listener) {
        Bundle args = new Bundle();
        GlzShopHomeFragment fragment = new GlzShopHomeFragment();
        args.putString(EXTRA_TYPE, shopCode);
        fragment.setArguments(args);
        myOnReturnTopListener = listener;
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_shop_home;
    }

    @Override
    protected GlzShopHomePresenter getPresenter() {
        return (GlzShopHomePresenter) super.getPresenter();
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new GlzShopHomePresenter();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; a fragment created any other way has no
        // arguments here.
        shopCode = getArguments().getString(EXTRA_TYPE);
        initView();
        // Starts the load chain that continues in getSiteInfo and getLayoutinfo; pull-to-refresh
        // repeats the same call.
        getPresenter().getSiteConfig();
        //注册eventbus 加入购物车
        compositeDisposable.add(RxBus.get().registerSticky(AddCartEvent.class, AndroidSchedulers.mainThread()
                , this::onAddCartEvent));
        // Both subscriptions are held in compositeDisposable, which onDestroy clears and disposes.
        compositeDisposable.add(RxBus.get().registerSticky(ScrollDataChangeEvent.class, AndroidSchedulers.mainThread()
                , this::onDataChange));
    }
    /**
     * Applies the same padding rule as the local scroll listener, but from the nested tab list's
     * bottom state, and leaves isScrolledToBottom untouched.
     */
    private void onDataChange(ScrollDataChangeEvent event) {
        isTabDetailToBottom = event.isScrolledToBottom;
        if (isTabDetailToBottom) {
            // 滚动到底部，增加高度
            addBottomPadding();
        } else {
            // 不在底部，恢复原始高度
            restoreOriginalHeight();
        }
    }

    /**
     * 添加购物车
     */
    private void onAddCartEvent(AddCartEvent event) {
        // The tap belongs to the shop page in view: a shop page still open under it (the same or
        // another shop, opened again from a goods page's store) adds nothing.
        if (!isResumed()) return;
        // The cart button stays hidden until recommended goods exist; the first tap that finds
        // them reveals it.
        if (cartRrl != null && cartRrl.getVisibility() == View.GONE) {
            if (childrenViewAdapter.getVerRecommendData() != null) {//推荐商品数据和购物车展示
                cartRrl.setVisibility(View.VISIBLE);
            }
        }
        clickPosition = event.getPosition();
        tv = event.getTv();
        // The event position indexes the adapter's vertical recommended list, so it must match
        // that list's current order.
        GoodsData info = childrenViewAdapter.getVerRecommendData().get(event.getPosition());
        String selectSkuCode = "";
        // Picks the SKU for a one-tap add by comparing each price with the lowest so far. Prices
        // 3, 5, 4 select the first SKU (3).
        int minIndex = 0;
        // Only a strictly lower price replaces the choice, so equal prices such as 3, 3 keep the
        // first SKU.
        for (int i = 0; i < info.getSkuList().size(); i++) {
            if (i == 0) {
                selectSkuCode = info.getSkuList().get(i).getPlatformSkuCode();
            } else if (info.getSkuList().get(i).getUnitPrice() < info.getSkuList().get(minIndex).getUnitPrice()) {
                minIndex = i;
                selectSkuCode = info.getSkuList().get(i).getPlatformSkuCode();
            }
        }
        // Adds a quantity of 1; the outcome arrives in onAddCart.
        addCartWithoutStockCheck(info.getPlatformProductCode(), info.getOnlineShopCode(), selectSkuCode, 1);
    }

    private void initView() {
        gson = new Gson();
        // Kept in a field, while getSiteInfo works from the SiteInfo passed to it instead.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull re-runs the whole site-config and layout load, which ends with
                // finishRefresh in getLayoutinfo.
                getPresenter().getSiteConfig();
            }
        });
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableLoadMore(false); //禁用上拉加载功能。
        // With over-scroll drag and bounce off, the header moves only through the refresh gesture.
        refreshlayout.setEnableOverScrollDrag(false);
        refreshlayout.setEnableOverScrollBounce(false);

        childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK, 1,true);
        // cartRrl reaches the adapter here only if setCartRrl ran before onBindView.
        if (cartRrl != null) {
            childrenViewAdapter.setCartRrl(cartRrl);
        }
        rvCustom.initLayoutManager(getActivity());
        rvCustom.hasFixedSize();
        rvCustom.setAdapter(childrenViewAdapter);
        rvCustom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                rvCustom.layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only while the list cannot scroll further up, so a
                // downward drag mid-list scrolls the list instead of refreshing.
                if (!recyclerView.canScrollVertically(-1)) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy表示垂直方向的增量，正数表示向上滚动，负数表示向下滚动
                totalDy += dy;
                recyclerView.computeVerticalScrollOffset();
                // The button shows after scrolling more than twice the layout manager height: with
                // a height of 800 px it appears once totalDy exceeds 1600.
                fbReturnTop.setVisibility(totalDy > rvCustom.layoutManager.getHeight() * 2 ? View.VISIBLE : View.INVISIBLE);
                // At the bottom the tab title turns white and the second tab bar replaces the
                // first; the flag keeps padding from being re-added on every scroll step.
                if (!recyclerView.canScrollVertically(1)) {//滑动到底部
                    if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(com.zennomex.glzhome.R.color.white));
                        childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                        childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                    }
                    if (!isScrolledToBottom) {
                        isScrolledToBottom = true;
                        // 滚动到底部，增加高度
                        addBottomPadding();
                    }
                } else {
                    if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(com.zennomex.glzhome.R.color.translucent));
                        if (childrenViewAdapter.tabDetailHolder.tabData != null) {
                            // Away from the bottom, a subtitle on the first tab selects tabLayout,
                            // otherwise tab_layout2; this reads item 0, so the tab list must not
                            // be empty.
                            if (!TextUtils.isEmpty(childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().get(0).getSubTitle())) {
                                childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                                childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.VISIBLE);
                            } else {
                                childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                                childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Padding is restored only on the first scroll step after leaving the bottom.
                    if (isScrolledToBottom) {
                        // 离开底部，恢复原始高度
                        isScrolledToBottom = false;
                        restoreOriginalHeight();
                    }
                }
            }
        });
        fbReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalDy is reset with the jump so the button threshold counts again from the
                // top, then the static listener is told.
                rvCustom.scrollToPosition(0);
                fbReturnTop.setVisibility(View.INVISIBLE);
                totalDy = 0;
                myOnReturnTopListener.onReturnTop();
            }
        });

    }
    // 底部增加 56dp 内边距
    private void addBottomPadding() {
        // At a density of 3.0 this is 168 px of bottom padding on the refresh layout.
        refreshlayout.setPadding(0, 0, 0, dpToPx(56));
    }
    // 恢复原始高度的方法
    private void restoreOriginalHeight() {
        // 清除padding
        refreshlayout.setPadding(0, 0, 0, 0);
    }

    // 辅助方法，将dp转换为像素
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 56 dp at density 2.75 gives 154 px.
        return Math.round((float) dp * density);
    }
    /**
     * Call before onBindView so the adapter gets the cart view; getLayoutinfo also passes it to
     * the tab holder.
     */
    public void setCartRrl(RoundRelativeLayout relativeLayout) {
        this.cartRrl = relativeLayout;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ChangeBgListener, or this cast throws
        // ClassCastException.
        changeBgListener = (ChangeBgListener) getActivity();
    }

    @Override
    public void getSiteInfo(boolean isSuccess, String errorMessage, SiteInfo siteInfo) {
        // When isSuccess is false no layout request is made.
        if (isSuccess) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopCode", shopCode);
                // For shopCode S1 the page code is /pagesC/shop/index?query={"shopCode":"S1"},
                // sent along with the formatted CMS decoration URL.
                String pageCode = "/pagesC/shop/index"
                        .concat("?query=").concat(jsonObject.toString());
                getPresenter().getLayoutInfo(pageCode,GlzUtils.formatUrl(siteInfo.getCmsDecorationUrl()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getLayoutinfo(boolean isSuccess, String errorMessage, CustomLayoutInfo customLayoutInfo) {
        // Loading and the refresh header end before the success check, so a failed response still
        // stops them.
        dismissLoading();
        refreshlayout.finishRefresh();
        if (isSuccess) {
            // The background image goes to the activity through changeBgListener, while the colour
            // is painted on ivContent.
            if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundImage())) {
                if (changeBgListener != null) {
                    String url = GlzUtils.formatUrl(customLayoutInfo.getBackgroundImage());
                    changeBgListener.setBgResource(url);
                }
            }
            if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundColor())) {
                int backgroundColor = GlzUtils.getRgbaColor(customLayoutInfo.getBackgroundColor());
                ivContent.setBackgroundColor(backgroundColor);
            }
            List<ComponentDetail> componentDetailList = customLayoutInfo.getComponentDetails();
            // An empty component list returns early and leaves the items already shown.
            if (Utils.isArrayEmpty(componentDetailList)) return;
            //删除位置为Pendant的组件
            int removePosition = -1;
            // Only the first Pendant is removed: Banner, Pendant, Tab, Goods becomes Banner, Tab,
            // Goods, and the move below gives Banner, Goods, Tab.
            for (int i = 0; i < componentDetailList.size(); i++) {
                if (componentDetailList.get(i).getComponentCode().equals("Pendant")) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition != -1) {
                componentDetailList.remove(removePosition);
            }
            //把tabData移到最后一位
            int index = -1;
            // The first component carrying tab data is moved to the end, so the tab block sits
            // last in the list.
            for (int i = 0; i < componentDetailList.size(); i++) {
                if (componentDetailList.get(i).getTabData() != null) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                ComponentDetail componentDetail = componentDetailList.get(index);
                componentDetailList.remove(index);
                componentDetailList.add(componentDetail);
            }
            //重新赋值 刷新
            viewList.clear();
            viewList.addAll(componentDetailList);
            childrenViewAdapter.notifyDataSetChanged();
            if (index != -1) {//tabData不为空
                if (childrenViewAdapter.tabDetailHolder != null) {
                    // The tab holder exists only once the adapter has bound it; when present it is
                    // re-initialised with the tab data now at the last position.
                    childrenViewAdapter.tabDetailHolder.initHolder(viewList.get(viewList.size() - 1).getTabData(),1);
                    if (cartRrl != null) childrenViewAdapter.tabDetailHolder.setCartRrl(cartRrl);
                }
            }
        }
    }

    /**
     * Implemented by the hosting activity, which onAttach casts to this type.
     */
    public interface ChangeBgListener {
        void setBgResource(String imgUrl);
    }

    @Override
    public void getMediaInfo(boolean isSuccess, String errorMessage, JSONObject PageContent) {

    }

    @Override
    public void getTabDetailInfo(boolean isSuccess, String errorMessage, TabResponse tabResponse) {

    }

    /**
     * 飞入购物车动画
     *
     * @param view      点击view
     * @param imageUrl  商品图片
     */
    public void showAddShopCarAnim(View view, String imageUrl) {
        // Runs only with a start view, a non-empty image URL and the cart view; otherwise the add
        // completes without animation.
        if (view != null && !TextUtils.isEmpty(imageUrl) && cartRrl != null) {
            animManager = new AnimManager.Builder()
                    .with(getActivity())
                    .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                    .startView(view)
                    .endView(cartRrl)
                    .listener(new AnimManager.AnimListener() {
                        @Override
                        public void setAnimBegin(AnimManager animManager) {
                            dismissLoading();
                        }

                        @Override
                        public void setAnimEnd(AnimManager animManager) {
                            // After the flight the cart view drops in from 20 px below and bounces
                            // into place over 100 ms, then the success toast shows.
                            TranslateAnimation anim = new TranslateAnimation(0, 0, 20, 0);
                            anim.setInterpolator(new BounceInterpolator());
                            anim.setDuration(100);
                            cartRrl.startAnimation(anim);
                            showSuccessToast(getString(com.zennomex.glzbaselibrary.R.string.glz_add_to_cart_success));
                        }
                    })
                    .imageUrl(imageUrl)
                    .build();
            animManager.startAnim();
        }
    }

    @Override
    public void onAddCart(boolean isSuccess, CartCount cartCount, String errorMessage) {
        dismissLoading();
        if (isSuccess) {
            if (childrenViewAdapter.getVerRecommendData() != null) {
                showAddShopCarAnim(tv, GlzUtils.formatUrl(childrenViewAdapter.getVerRecommendData().get(clickPosition).getImageUrl()));
            }
            sendAddCartEvent(cartCount.getCount());
        } else {
            if (cartCount != null && "error.o2ot_product_activity_exist".equals(cartCount.getCode())) {
                showTipDialog(cartCount);
            } else {
                showGeneralToast(errorMessage);
            }
        }
    }

    @Override
    protected IshopHomeFragment createView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The one-second countdown timer runs only between onResume and onPause.
        CountDownUtils.startTimer(1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        CountDownUtils.stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposes the RxBus subscriptions so events no longer reach a destroyed fragment.
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    /***
     * 视频生命周期管理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page releases the shared video player.
        if (!isVisibleToUser) {
            CustomVideoPlayerManager.instance().releaseCustomVideoPlayer();
        }
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
