/*
 * Shows a two-column staggered list of goods under three sort tabs, pages through it ten items at
 * a time with GlzShopGoodsPresenter, and adds goods to the cart from the list. onBindView reads
 * the arguments, then initView wires the tabs, refresh layout, list and buttons before initData
 * sends the first request. In shop mode with the default sort, page 0 starts with a category
 * request. That reply is reordered, counted in categoryCount and turned into an exclusion list,
 * and it then sends a normal-list request whose pages are appended behind it. Every other case
 * requests the normal list directly, and those replies arrive in onPostGoodsListData.
 */
package com.zennomex.glzshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnAddCartClickListener;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glz.category.adapter.GoodsListAdapter;
import com.zennomex.glz.category.adapter.GoodsSortAdapter;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.utils.AnimManager;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.widget.GlzRefreshFooter;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.activity.GlzShopActivity;
import com.zennomex.glzshop.presenter.GlzShopGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GlzShopGoodsFragment extends BaseGoodsDetailFragment implements IGlzShopGoodsFragment {

    /**
     * Bundle keys; EXTRA_TYPE carries the shop code, and the goods passed to newInstance use the
     * literal key goodsData.
     */
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_TYPE = "shopCode";
    public static final String EXTRA_KEY_WORD = "keyWord";
    private static final String EXTRA_CATEGORY_CODE = "categoryCode";
    public static final String EXTRA_IS_SHOP = "isShop";
    private static final String EXTRA_PLATFORM_PRODUCT_CODE = "platformProductCode";

    @BindView(R.id.mi_sort)
    MagicIndicator miSort;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.glzRefreshFooter)
    GlzRefreshFooter glzRefreshFooter;
    @BindView(R.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R.id.fb_return_top)
    FloatingActionButton fbReturnTop;

    /**
     * Titles and sort keys are matched by index; the tab listener rewrites the third key in sorts
     * to switch between the two price orders.
     */
    private final String[] titles = {"综合", "销量", "价格"};
    private final String[] sorts = {"DEFAULT", "MOST_SALES_M", "HIGHEST_UNIT_PRICE"};

    private GoodsListAdapter goodsAdapter;
    /**
     * Zero-based page index; load-more increments it, and a failed or offline load steps it back
     * by one.
     */
    private int page = 0;

    /**
     * Number of items requested per page.
     */
    private final int size = 10;
    private String sort = "DEFAULT";
    private String categoryName;
    private String shopCode;
    private ArrayList<GoodsData> goodsDataList = new ArrayList<>();
    private StaggeredGridLayoutManager goodsListLayoutManager;
    private String categoryCode;
    private List<String> platformProductCodeList = new ArrayList<>();
    private String platformProductCode;
    private GoodsData extraGoodsData;
    /**
     * Comma-joined product codes from the category reply, passed to every normal-list request;
     * empty until that reply arrives, and reset on a sort change.
     */
    private String excludePlatformProductCode = "";
    private RoundRelativeLayout cartRrl;
    private int clickPosition = 0;
    private GoodsData clickGoodsData;
    private TextView itemTv;
    private AnimManager animManager;
    /**
     * True while the last reply suggests more pages; while it is true, the bottom padding is never
     * added.
     */
    private boolean loadEnable;
    /**
     * Running sum of vertical scroll deltas since the list last went to the top; it drives the
     * return-top button.
     */
    private int totalDy = 0;
    private boolean isShop = true;
    /**
     * Number of items the category reply placed at the head of the list; it is added to the server
     * total when deciding whether to load more, and is reset to 0 on a sort change.
     */
    private int categoryCount = 0;

    /**
     * Packs the arguments that onBindView reads back. The return-top listener goes into a static
     * field rather than the bundle, so every instance shares it and the most recent call sets it.
     */
    public static GlzShopGoodsFragment newInstance(boolean isShop, String tab, String CategoryName, String categoryCode, String platformProductCode, GoodsData goodsData, GlzShopActivity.OnReturnTopListener onReturnTopListener) {
        Bundle bundle = new Bundle();
        GlzShopGoodsFragment fragment = new GlzShopGoodsFragment();
        bundle.putString(EXTRA_TYPE, tab);
        bundle.putString(EXTRA_CATEGORY_NAME, CategoryName);
        bundle.putString(EXTRA_CATEGORY_CODE, categoryCode);
        bundle.putBoolean(EXTRA_IS_SHOP, isShop);
        bundle.putString(EXTRA_PLATFORM_PRODUCT_CODE, platformProductCode);
        bundle.putSerializable("goodsData",goodsData);
        fragment.setArguments(bundle);
        myOnReturnTopListener = onReturnTopListener;
        return fragment;
    }

    private static GlzShopActivity.OnReturnTopListener myOnReturnTopListener;
    private boolean isScrolledToBottom = false; // 标志位，用于跟踪是否已经滚动到底部

    /**
     * Rounds dp times screen density; for example, 56 dp at density 3.0 gives 168 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        categoryName = getArguments().getString(EXTRA_CATEGORY_NAME);
        shopCode = getArguments().getString(EXTRA_TYPE);
        isShop = getArguments().getBoolean(EXTRA_IS_SHOP);
        platformProductCode = getArguments().getString(EXTRA_PLATFORM_PRODUCT_CODE);
        extraGoodsData = (GoodsData) getArguments().getSerializable("goodsData");
        // initView must come first, because initData and the reply handlers use the views, adapter
        // and layout manager it sets up.
        initView();
        initData();
    }

    private void initView() {
        emptyView.setButtonClickListener(v -> Utils.restartHomeActivity("glzHome"));
        // The tabs share the indicator width equally and report clicks to onItemTabClickListener.
        CommonNavigator over = new CommonNavigator(getContext());
        over.setAdjustMode(true);
        GoodsSortAdapter adapter = new GoodsSortAdapter(titles);
        adapter.setOnItemTabClickListener(this.onItemTabClickListener);
        over.setAdapter(adapter);
        miSort.setNavigator(over);
        // Pull-to-refresh only closes the refresh at once without reloading; load-more advances
        // the page and requests it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(0);
            }
        });
        goodsAdapter = new GoodsListAdapter(requireContext(), 1, goodsDataList);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GlzUtils.navToGoodsDetailActivity(goodsDataList.get(position));
            }
        });
        // Two columns with gap handling turned off; the second scroll listener below re-assigns
        // spans itself.
        goodsListLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsListLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvGoods.setLayoutManager(goodsListLayoutManager);
        rvGoods.setItemAnimator(null);
        if (rvGoods.getItemDecorationCount() > 0) {
            rvGoods.removeItemDecorationAt(0);
        }
        rvGoods.setHasFixedSize(true);
        rvGoods.setAdapter(goodsAdapter);

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy grows with downward scrolling and shrinks with upward scrolling.
                totalDy += dy;
                recyclerView.computeVerticalScrollOffset();

                // 滚动距离超过两倍列表高度时显示返回顶部按钮
                if (totalDy > rvGoods.getLayoutManager().getHeight()*2) {
                    // For a layout manager height of 1000 px, the button appears once totalDy
                    // passes 2000 px.
                    fbReturnTop.setVisibility(View.VISIBLE);
                } else {
                    fbReturnTop.setVisibility(View.INVISIBLE);
                }

                // 检查是否已经滚动到了底部
                if (!recyclerView.canScrollVertically(1) && !loadEnable) {
                    // 已经滚动到了底部
                    if (!isScrolledToBottom) {
                        // The flag limits padding changes to transitions into or out of the bottom
                        // state, not every scroll event; addBottomPadding does nothing outside
                        // shop mode.
                        isScrolledToBottom = true;
                        addBottomPadding();
                    }
                } else {
                    // 没有到达底部或者仍可加载更多
                    if (isScrolledToBottom) {
                        isScrolledToBottom = false;
                        restoreOriginalHeight();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);

                // With two spans, the array holds the first fully visible position in each column.
                // When scrolling stops with item 1 fully visible first in either column, span
                // assignments are invalidated and the staggered layout is recomputed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                    // 更新布局
                }
            }
        });
        // Jumps without smooth scrolling, hides the button, resets the scroll sum and calls the
        // static listener, which must have been set through newInstance.
        fbReturnTop.setOnClickListener(v -> {
            rvGoods.scrollToPosition(0);
            fbReturnTop.setVisibility(View.INVISIBLE);
            totalDy = 0;
            myOnReturnTopListener.onReturnTop();
        });

        // A retry from the no-network view restarts at the first page.
        evNet.setButtonClickListener(v -> {
            page = 0;
            initData();
        });

        // In shop mode, the load-more footer's bottom margin is set to 58 dp.
        if (isShop){
            // 通过布局参数直接设置bottomMargin
            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) glzRefreshFooter.getLayoutParams();
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, getResources().getDisplayMetrics());
            glzRefreshFooter.setLayoutParams(params);
        }
    }

    /**
     * Runs when the list reaches its end with no more pages expected; in shop mode only, it gives
     * the refresh layout 56 dp of bottom padding.
     */
    private void addBottomPadding() {
        if (isShop){
            refreshLayout.setPadding(0, 0, 0, dpToPx(56));
        }
    }

    /**
     * Sets every padding of the refresh layout back to 0.
     */
    private void restoreOriginalHeight() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Target view for the add-to-cart animation; until it is set, no animation plays and the
     * visibility check in the cart click is skipped.
     */
    public void setCartRrl(RoundRelativeLayout cartRrl) {
        this.cartRrl = cartRrl;
    }

    /**
     * categoryCode is re-read from the arguments on every call, because the category reply clears
     * the field before its follow-up request.
     */
    public void initData() {
        categoryCode = getArguments().getString(EXTRA_CATEGORY_CODE);
        if (Hippius.getNetAvailable()){
            evNet.setVisibility(View.GONE);
            // The loading indicator appears only for the first page.
            if (page <= 0) {
                showLoading();
            }
            rvGoods.setVisibility(View.VISIBLE);
            // Only page 0 in shop mode under the default sort goes through the category request.
            // Otherwise, shop mode sends an empty category code plus the exclusion list, and
            // non-shop mode sends its own category code.
            if (isShop && sort.equals("DEFAULT") && page == 0) {
                getPresenter().postGoodsListWithCategory(page, size, sort, categoryName, categoryCode, shopCode);
            } else {
                if (isShop){
                    getPresenter().postGoodsNormalList(page, size, sort, categoryName, "", shopCode, excludePlatformProductCode);
                }else {
                    getPresenter().postGoodsNormalList(page, size, sort, categoryName, categoryCode, shopCode, excludePlatformProductCode);
                }
            }
        }else{
            // With no network nothing is requested, refresh and load-more are closed as failed, and a
            // page advanced by load-more is stepped back.
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (page > 0) page -= 1;
        }
    }

    @Override
    public void onGetGoodsListData(boolean status, String msg, GenNumResponse<GoodsData> data) {

    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_shop_product;
    }

    @Override
    protected GlzShopGoodsPresenter createPresenter() {
        return new GlzShopGoodsPresenter();
    }

    @Override
    protected IGlzShopGoodsFragment createView() {
        return this;
    }

    @Override
    protected GlzShopGoodsPresenter getPresenter() {
        return (GlzShopGoodsPresenter) super.getPresenter();
    }

    @Override
    public void onPostGoodsListData(boolean status, String msg, GenNumResponse<GoodsData> data) {
        // dismissLoading runs on both success and failure.
        dismissLoading();
        if (status) {
            rvGoods.setVisibility(View.VISIBLE);
            // The condition reduces to "not shop mode or not default sort" on page 0. Such a first
            // page replaces the list, while in shop mode under the default sort the first normal
            // page is appended behind the category items.
            if ((isShop && !Objects.equals(sort, "DEFAULT") || !isShop) && page == 0) {
                goodsListLayoutManager.scrollToPosition(0);
                totalDy = 0;
                goodsDataList.clear();
            }
            // itemCount is the size before appending and tells a fresh list from an added page;
            // the local size below is the new total, not the page-size field.
            int itemCount = goodsDataList.size();
            final int minItemSize = 5;
            goodsDataList.addAll(data.getContent());
            int size = goodsDataList.size();
            // A no-more marker is requested only once the list holds at least 5 items.
            boolean full = goodsDataList.size() >= minItemSize;
            // More pages are expected while the reply is non-empty and the list is shorter than
            // the server total plus categoryCount. For example, categoryCount 4 and total 30 give
            // a limit of 34, so after the first normal page the list holds 14 and loading stays
            // on.
            loadEnable = !Utils.isArrayEmpty(data.getContent()) && goodsDataList.size() < data.getTotalElements().intValue() + categoryCount;
            GlzUtils.finishLoadRefresh(refreshLayout, true, loadEnable);
            // An empty result hides the refresh layout and shows the empty view, whose button
            // restarts the home screen.
            if (Utils.isArrayEmpty(goodsDataList)) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (itemCount == 0) {
                    goodsAdapter.setNoMoreChanged(!loadEnable && full);
                } else {
                    goodsAdapter.setNoMoreItemInserted(size, !loadEnable && full);
                }
            }
            // The add-cart listener is attached again after every successful reply, but only for
            // page type 1, the type the adapter was built with.
            if (goodsAdapter.getPageType() == 1) {
                goodsAdapter.setOnAddCartClickListener(new OnAddCartClickListener() {
                    @Override
                    public void onItemClick(int position, TextView tv, ImageView ivAvatar) {
                        if (cartRrl != null && cartRrl.getVisibility() == View.GONE) {
                            cartRrl.setVisibility(View.VISIBLE);
                        }
                        // Position, item and view are kept so that onAddCart, which arrives later,
                        // can animate from the clicked item.
                        clickPosition = position;
                        itemTv = tv;
                        GoodsData goodsData = goodsDataList.get(position);
                        clickGoodsData = goodsData;
                        String platformSkuCode = "";
                        int minIndex = 0;
                        // Picks the SKU with the lowest unit price; on a tie the earlier SKU
                        // stays, and with no SKUs an empty code is sent. For example, prices 30,
                        // 20, 20 pick index 1.
                        for (int i = 0; i < goodsData.getSkuList().size(); i++) {
                            if (i == 0) {
                                platformSkuCode = goodsData.getSkuList().get(i).getPlatformSkuCode();
                            } else {
                                if (goodsData.getSkuList().get(i).getUnitPrice() < goodsData.getSkuList().get(minIndex).getUnitPrice()) {
                                    minIndex = i;
                                    platformSkuCode = goodsData.getSkuList().get(i).getPlatformSkuCode();
                                }
                            }
                        }
                        // The quantity added is always 1.
                        addCartWithoutStockCheck(goodsData.getPlatformProductCode(), goodsData.getOnlineShopCode(), platformSkuCode, 1);
                    }
                });
            }
        } else {
            // On failure the current list is kept, and the page advanced by load-more is stepped
            // back so the next load-more asks for it again.
            refreshLayout.finishLoadMore(false);
            if (page > 0) page -= 1;
            CommonToast.showGeneral(msg);
        }
    }

    @Override
    public void onPostGoodsListWithCategoryData(boolean status, String msg, GenNumResponse<GoodsData> data) {
        // A failed category reply stops here: nothing is cleared and no normal-list request
        // follows.
        if (!status) {
            dismissLoading();
            CommonToast.showGeneral(msg);
            return;
        }
        // A successful reply replaces the whole list and resets the scroll position, so the list
        // starts with the category items.
        goodsListLayoutManager.scrollToPosition(0);
        totalDy = 0;
        goodsDataList.clear();
        platformProductCodeList.clear();
        goodsDataList.addAll(data.getContent());
        goodsAdapter.setNoMoreChanged(false);
        // The list is reshaped and the normal list requested only under the default sort on page
        // 0; otherwise the category items stand alone.
        if (Objects.equals(sort, "DEFAULT") && page == 0) {
            int i = 0;
            // Linear search for the product matching platformProductCode. With no code or no
            // match, i ends at the list size and becomes -1, so nothing is removed; otherwise only
            // the first match is removed.
            for (; i < goodsDataList.size(); i++) {
                if (!StringUtils.isEmpty(platformProductCode) && platformProductCode.equals(goodsDataList.get(i).getPlatformProductCode())) {
                    break;
                }
            }
            if (i >= goodsDataList.size()) {
                i = -1;
            }
            if (i != -1) {
                goodsDataList.remove(i);
            }
            // The extra goods go first. For example, 6 category items with one match removed and
            // an extra added give a categoryCount of 6.
            if (extraGoodsData != null){
                goodsDataList.add(0, extraGoodsData);
            }
            categoryCount = goodsDataList.size();
            for (GoodsData item : goodsDataList) {
                platformProductCodeList.add(item.getPlatformProductCode());
            }
            excludePlatformProductCode = getExcludePlatformProductCode(platformProductCodeList);
            // Cleared so the follow-up request sends no category code; initData reads it again
            // from the arguments on its next call.
            categoryCode = "";
            page = 0;
            // Requests page 0 of the normal list; with the default sort in shop mode, its reply is
            // appended after these items rather than replacing them.
            getPresenter().postGoodsNormalList(page, size, sort, categoryName, categoryCode, shopCode, excludePlatformProductCode);
        }
    }

    /**
     * Joins the codes with commas, so A, B and C become A,B,C, and also stores the result in
     * excludePlatformProductCode.
     */
    private String getExcludePlatformProductCode(List<String> list) {
        excludePlatformProductCode = String.join(",", list);
        return excludePlatformProductCode;
    }

    /**
     * Returns without animating when there is no start view, no image URL or no cart view.
     * Otherwise it flies the image from startView to cartRrl, then bounces the cart up from 20 px
     * below and shows the success toast.
     */
    public void showAddShopCarAnim(View startView, String imageUrl) {
        if (startView == null || TextUtils.isEmpty(imageUrl) || cartRrl == null) {
            return;
        }
        animManager = new AnimManager.Builder().with(getActivity())
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(startView)
                .endView(cartRrl)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager manager) {
                        dismissLoading();
                    }

                    @Override
                    public void setAnimEnd(AnimManager manager) {
                        TranslateAnimation tran = new TranslateAnimation(0, 0, 20, 0);
                        tran.setInterpolator(new BounceInterpolator());
                        tran.setDuration(100);
                        cartRrl.startAnimation(tran);
                        GlzShopGoodsFragment.this.showSuccessToast(GlzShopGoodsFragment.this.getString(com.zennomex.glzbaselibrary.R.string.glz_add_to_cart_success));
                    }
                })
                .imageUrl(imageUrl)
                .build();
        animManager.startAnim();
    }

    @Override
    public void onAddCart(boolean status, CartCount data, String msg) {
        dismissLoading();
        if (!status) {
            if (data != null && "error.o2ot_product_activity_exist".equals(data.getCode())) {
                showTipDialog(data);
            } else {
                showGeneralToast(msg);
            }
            return;
        }
        // Animates from the view saved at click time; the cart count event is sent even when the
        // animation is skipped.
        showAddShopCarAnim(itemTv, GlzUtils.formatUrl(clickGoodsData.getImageUrl()));

        sendAddCartEvent(data.getCount());

    }

    /**
     * A tab click selects that tab in the indicator, resets the page, the exclusion list and
     * categoryCount, and reloads from page 0.
     */
    private final GoodsSortAdapter.OnItemTabClickListener onItemTabClickListener = new GoodsSortAdapter.OnItemTabClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // For the price tab, a selected tab view gives HIGHEST_UNIT_PRICE and an unselected
            // one gives LOWEST_UNIT_PRICE; the key is written into sorts before being read below.
            if (position == 2) {
                sorts[position] = view.isSelected() ? "HIGHEST_UNIT_PRICE" : "LOWEST_UNIT_PRICE";
            }
            miSort.onPageSelected(position);
            sort = sorts[position];
            page = 0;
            excludePlatformProductCode = "";
            categoryCount = 0;
            initData();
            miSort.refreshDrawableState();
        }
    };

}
