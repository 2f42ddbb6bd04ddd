/*
 * Shows goods in a two-column staggered grid, fetched page by page from the presenter, with
 * load-more on scroll, a no-network view, an empty view and a preview placeholder image. The
 * arguments set the sort, category and optional coupon, and each refresh resets page to 0 and
 * calls getGoodsList. The presenter answers through onGetGoodsListDataSuccess or
 * onGetGoodsListDataError, which replace or extend goodsDataList and update the adapter and views.
 * The request and its callback share the page, requestSize and goodsDataList fields, and
 * requestSize tells the callback both where the last page is and how far a multi-page reload
 * reached. RxBus filter and timeout events start new refreshes, and an optional scroll listener
 * and OnGoodsListChangeCallback receive scroll events and list-size changes.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glz.category.adapter.GoodsListAdapter;
import com.zennomex.glz.category.dto.FiltersEvent;
import com.zennomex.glz.category.presenter.GlzPageGoodsListFragPresenter;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.widget.OffsetStaggeredGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class GlzPageGoodsListFragment extends BaseGoodsDetailFragment implements IPageGoodsListFragment {

    private static final String TAG = "PageGoodsListFragment";

    private static final String EXTRA_SORT = "sort";
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_CODE = "categoryCode";
    private static final String EXTRA_FILTERS = "filters";
    @BindView(R2.id.rcv_goods_list)
    RecyclerView rcvGoodsList;
    @BindView(R2.id.rlt_empty_view)
    RelativeLayout rltEmptyView;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.iv_preview_bg)
    ImageView ivPreviewBg;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.srl_goods_list)
    SmartRefreshLayout smartRefreshLayout;

    private GoodsListAdapter goodsAdapter;
    private OffsetStaggeredGridLayoutManager goodsListLayoutManager;
    private OnGoodsListChangeCallback goodsListChangeCallback;

    /**
     * The adapter gets this list at creation and the click listener indexes into it, so when a
     * coupon head exists, index 0 is that tip item rather than a goods item.
     */
    private final List<GoodsData> goodsDataList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested. loadMore increments it before the request, and
     * the error callback rolls it back.
     */
    private int page = 0;
    private final int size = 10;
    /**
     * Size of the most recent request, read by the success callback to detect the last page and to
     * rebuild page after a reload.
     */
    private int requestSize = size;
    private String sort;
    /**
     * Serialized values from the last FiltersEvent. The value stays empty until one arrives and is
     * sent with every request.
     */
    private String filters = "";
    private String categoryName;
    private String categoryCode;
    private CouponResponse couponResponse;
    private Method checkForGapMethod;
    private RecyclerView.SmoothScroller smoothScroller;
    private RecyclerView.OnScrollListener onScrollListener;
    private boolean isRebateList;

    /**
     * Corrects the column layout when scrolling stops and forwards every scroll event to the
     * listener set through addOnScrollListener.
     */
    private final RecyclerView.OnScrollListener rcvScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // One slot per span. The reads of [0] and [1] below rely on the two spans set in
            // initView.
            int[] firstVisibleItemPositions = new int[lm.getSpanCount()];
            lm.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);

            //防止item第一个tab置顶后显示错乱
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //防止第一行到顶部有空白区域
                if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                    // Makes the layout manager recompute which column each item sits in when item
                    // 1 is the first fully visible item in either column. GAP_HANDLING_NONE stops
                    // the manager from doing this itself.
                    lm.invalidateSpanAssignments();
                }
            }

            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (onScrollListener != null) {
                onScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };
    private final OnItemClickListener onGoodsClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            GoodsData goodsData = goodsDataList.get(position);
            GlzUtils.navToGoodsDetailWithCheckShelf(goodsData.getPlatformProductCode(), goodsData.getUnitPricePlatformSkuCode());
        }
    };
    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced and the request sent before the callback hears that loading
            // started.
            loadMore();
            if (null != goodsListChangeCallback) {
                goodsListChangeCallback.onLoadMoreStart();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //立即结束下拉刷新
            refreshLayout.finishRefresh(0);
            //内购红包列表下拉刷新时重新请求数据
            if (isRebateList){
                // An empty sort keeps the current one, because refresh(String, int) ignores empty
                // sorts. For other lists the pull gesture only closes the header.
                refresh("");
            }
        }
    };

    /**
     * sort为排序的类型，couponInfo不为空时，列表首项为优惠券提示
     */
    public static GlzPageGoodsListFragment newInstance(String sort, String categoryName, String categoryCode, CouponResponse couponResponse) {
        // The coupon is stored under a literal key that readArguments reads back. A null coupon
        // means the list gets no tip head.
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_SORT, sort);
        arguments.putString(EXTRA_CATEGORY_NAME, categoryName);
        arguments.putString(EXTRA_CATEGORY_CODE, categoryCode);
        arguments.putSerializable("couponInfo", couponResponse);
        GlzPageGoodsListFragment fragment = new GlzPageGoodsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * isRebateList为true时下拉刷新会重新请求数据
     */
    public static GlzPageGoodsListFragment newInstance(String sort, String categoryName,
                                                       String categoryCode, boolean isRebateList) {
        // No coupon is stored here, so couponResponse reads as null and the list has no tip head.
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_SORT, sort);
        arguments.putString(EXTRA_CATEGORY_NAME, categoryName);
        arguments.putString(EXTRA_CATEGORY_CODE, categoryCode);
        arguments.putBoolean("isRebateList", isRebateList);

        GlzPageGoodsListFragment fragment = new GlzPageGoodsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments must be read before initData, because the first request uses sort, category
        // and coupon. initView must also come first, because refresh touches the views and the
        // adapter.
        readArguments(requireArguments());
        initView();
        initData();
        addNotification();
    }

    /**
     * Both handlers are registered on the main thread because they change views. The subscriptions
     * are added to compositeDisposable.
     */
    private void addNotification() {
        //过滤完成
        compositeDisposable.add(RxBus.get()
                .register(FiltersEvent.class, AndroidSchedulers.mainThread(), this::onGetFiltersEvent));
        //超时事件
        compositeDisposable.add(RxBus.get()
                .register(TimeoutEvent.class, AndroidSchedulers.mainThread(), this::onTimeoutEvent));
    }

    private void onTimeoutEvent(TimeoutEvent event) {
        // Timeout types other than the activity timeout are ignored.
        if (TimeoutEvent.TimeoutType.TYPE_ACTIVITY_TIMEOUT.equals(event.getTimeoutType())) {
            // The request restarts at page 0 with a size covering every page already loaded, so one
            // request reloads them all. For example, three loaded pages of 10 reload as one
            // request of 30.
            refresh(sort, (page + 1) * size);
        }
    }

    private void readArguments(Bundle bundle) {
        sort = bundle.getString(EXTRA_SORT);
        // Bundle.getString with a default returns "" when the key is missing or null, so category
        // name and code are never null here. Sort has no default and may be null.
        categoryName = bundle.getString(EXTRA_CATEGORY_NAME, "");
        categoryCode = bundle.getString(EXTRA_CATEGORY_CODE, "");
        // Set only by the first newInstance overload. Otherwise it is null.
        couponResponse = (CouponResponse) bundle.getSerializable("couponInfo");
        // False when the fragment came from the coupon overload.
        isRebateList = bundle.getBoolean("isRebateList");
    }

    private void initView() {
        goodsAdapter = new GoodsListAdapter(requireContext(), 0, goodsDataList);
        goodsAdapter.setOnItemClickListener(onGoodsClickListener);

        // SNAP_TO_START aligns the target item's top with the top of the list at the end of a
        // smooth scroll.
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        goodsListLayoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Under GAP_HANDLING_NONE the manager never moves items to fill column gaps on its own,
        // which is why rcvScrollListener invalidates span assignments.
        goodsListLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcvGoodsList.setLayoutManager(goodsListLayoutManager);
        // With no item animator, inserts and changes appear at once.
        rcvGoodsList.setItemAnimator(null);
        rcvGoodsList.setHasFixedSize(true);
        rcvGoodsList.setAdapter(goodsAdapter);
        rcvGoodsList.addOnScrollListener(rcvScrollListener);
        smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        emptyView.setButtonClickListener(view -> Utils.restartHomeActivity("glzHome"));
        evNet.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the no-network view clears the list and requests page 0 again with
                // the current sort.
                refresh(sort);
            }
        });
    }

    /**
     * Looks up StaggeredGridLayoutManager's private checkForGaps by reflection. If the method is
     * not found, the stack trace is printed and checkForGapMethod stays null.
     */
    private void initCheckForGap() {
        try {
            checkForGapMethod = StaggeredGridLayoutManager.class.getDeclaredMethod("checkForGaps");
            checkForGapMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The preview image acts as a placeholder until either data callback hides it.
        ivPreviewBg.setVisibility(View.VISIBLE);
        refresh(sort);
    }

    private void loadMore() {
        page++;
        getGoodsList(size);
    }

    /**
     * The parameter shadows the size field. A reload passes a multiple of it, while load-more
     * passes the field itself.
     */
    private void getGoodsList(int size) {
        String allProductCode = "";
        String promotionCode = "";
        if (couponResponse != null) {
            // Any allProductFlag other than 1 limits results to the coupon's mark code. Without a
            // coupon, both codes stay empty.
            if (couponResponse.getAllProductFlag() != 1) {
                allProductCode = couponResponse.getMarkCode();
            }
            if (couponResponse.getCouponLevelCode().equals("ONLINESHOP")) {
                promotionCode = couponResponse.getOnlineShopCode();
            }
        }
        // Recorded before the request so the success callback can compare the response length with
        // what was asked for.
        requestSize = size;
        getPresenter().getGoodsList(page, size, sort, categoryName, categoryCode, allProductCode, promotionCode, filters, isRebateList);
    }

    @Override
    public void onGetGoodsListDataSuccess(GenNumResponse<GoodsData> response) {
        dismissLoading();
        ivPreviewBg.setVisibility(View.GONE);
        // A page shorter than the requested size is the last one. For example, 7 items means no more loading. A
        // full page of 10 still allows another load, even if that load returns nothing.
        boolean isLastPage = Utils.isArrayEmpty(response.getContent()) || response.getContent().size() < requestSize;
        // Ends the refresh or load-more animation as successful and enables further loading only
        // when this was not the last page.
        GlzUtils.finishLoadRefresh(smartRefreshLayout, true, !isLastPage);

        // When the first returned item's deep link is routed, the list is left untouched.
        // Otherwise deep-link items are removed from the response before it is appended.
        if (checkSpecificWords(response.getContent())) {
            return;
        }

        boolean hasHead = false;
        if (page == 0) {
            goodsListLayoutManager.scrollToPosition(0);
            // Turns a multi-page reload back into a page index. A reload of 30 gives 30/10-1 = 2,
            // so the next loadMore asks for page 3. A request of 10 gives 0, and one of 5 gives
            // -1, which is clamped to 0.
            page = Math.max(0, requestSize / size - 1);
            goodsDataList.clear();
            // The coupon tip is inserted as the first element, before any goods, and only on the
            // first page.
            if (couponResponse != null) {
                hasHead = true;
                GoodsData goodsData = new GoodsData();
                goodsData.setType(GoodsData.DataType.TYPE_COUPON_TIP);
                goodsData.setCouponResponse(couponResponse);
                goodsDataList.add(goodsData);
            }
        }

        // Zero here means the list is being filled from empty without a head, so the whole list is
        // redrawn below.
        int startPosition = goodsDataList.size();
        goodsDataList.addAll(response.getContent());

        // The count includes the coupon head. With fewer than 5 items, the no-more footer stays
        // hidden even on the last page. For example, a single page of 3 items shows no footer.
        boolean enableLoadMore = goodsDataList.size() >= 5;

        // A list holding only the coupon tip counts as empty.
        setEmptyView(Utils.isArrayEmpty(goodsDataList) || (hasHead && goodsDataList.size() == 1));
        if (goodsAdapter != null) {
            // hasHead is only true on page 0, so both branches here mean a first page, which gets
            // a full change. Later pages are reported as an insert.
            if (startPosition == 0 || hasHead) {
                goodsAdapter.setNoMoreChanged(isLastPage && enableLoadMore);
            } else {
                goodsAdapter.setNoMoreItemInserted(goodsDataList.size(), isLastPage && enableLoadMore);
            }
        }

        FragmentActivity activity = requireActivity();
        // Only the search activity receives the total element count from the response.
        if (activity instanceof GlzGoodsSearchListActivity) {
            ((GlzGoodsSearchListActivity) activity).setFilterTotalNum(response.getTotalElements());
        }

        if (goodsListChangeCallback != null) {
            // Reports the full list size, including the coupon head.
            goodsListChangeCallback.onGoodsListChange(goodsDataList.size());
        }
    }

    @Override
    public void onGetGoodsListDataError(String errorMsg) {
        dismissLoading();
        ivPreviewBg.setVisibility(View.GONE);
        GlzUtils.finishLoadRefresh(smartRefreshLayout, false, true);
        // Rolling back lets the next load-more request the same page again. Page 0 stays at 0.
        if (page > 0) {
            page--;
        }
        showGeneralToast(Utils.getString(R.string.glz_get_list_data_failed_tip));
        // Items already shown are kept, and the empty view appears only when nothing has been
        // loaded.
        if (goodsDataList.isEmpty()) {
            setEmptyView(true);
        }
    }

    /**
     * The parameter shadows the field and is the response list. Every item with a non-empty deep
     * link is removed from it in place through the iterator.
     */
    private void filterGoodsData(List<GoodsData> goodsDataList) {
        if (Utils.isArrayEmpty(goodsDataList)) {
            return;
        }
        Iterator<GoodsData> iterator = goodsDataList.iterator();
        GoodsData goodsData;
        while (iterator.hasNext()) {
            goodsData = iterator.next();
            if (!TextUtils.isEmpty(goodsData.getDeepLink())) {
                iterator.remove();
            }
        }
        // Runs before a first-page clear, so items already in the field still keep the list
        // visible.
        setEmptyView(Utils.isArrayEmpty(this.goodsDataList) && Utils.isArrayEmpty(goodsDataList));
    }

    /**
     * Only the first item's deep link is checked. When GlzUtils.linkRoute returns true the method
     * reports true, which makes the caller skip the update. The lambda passed with it finishes the
     * host activity.
     */
    private boolean checkSpecificWords(List<GoodsData> goodsDataList) {
        if (!Utils.isArrayEmpty(goodsDataList)) {
            GoodsData goodsData = goodsDataList.get(0);
            if (!TextUtils.isEmpty(goodsData.getDeepLink())) {
                if (!GlzUtils.linkRoute(goodsData.getDeepLink(), "",
                        () -> Objects.requireNonNull(getActivity()).finish())) {
                    filterGoodsData(goodsDataList);
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    private void setEmptyView(boolean showEmptyView) {
        // The empty container and the list are always toggled in opposite directions.
        rltEmptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        rcvGoodsList.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
    }

    public void onGetFiltersEvent(FiltersEvent event) {
        // Filters are stored for every event, but only the fragment whose sort matches refreshes
        // now. The others use the new filters on their next request.
        filters = GoodsUtils.filterValuesToString(event.getFilterValueList());
        if (sort.equals(event.getSort())) {
            filterRefresh();
        }
    }

    private void filterRefresh() {
        // Goes through initData, so the list is cleared and page 0 is requested with the current
        // sort.
        initData();
    }

    public void refreshWithLoading(String sort) {
        showLoading();
        rltEmptyView.setVisibility(View.GONE);
        ivPreviewBg.setVisibility(View.VISIBLE);
        refresh(sort);
    }

    public void refresh(String sort, int size) {
        // Without a network, the no-network view replaces the list and the pull-down ends as
        // failed, while goodsDataList is left as it was.
        if (Hippius.getNetAvailable()) {
            evNet.setVisibility(View.GONE);
            ivPreviewBg.setVisibility(View.VISIBLE);
            // A null or empty sort keeps the current one.
            if (!StringUtils.isEmpty(sort)) {
                this.sort = sort;
            }
            // Resetting to 0 makes the success callback treat the response as the first page,
            // clearing the old items and re-adding the coupon head.
            page = 0;
            showLoading();
            getGoodsList(size);
        } else {
            evNet.setVisibility(View.VISIBLE);
            ivPreviewBg.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            rcvGoodsList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(false);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    public void refresh(String sort) {
        // Clearing here also resets the no-more footer, so the list shows no stale footer while
        // the new first page loads.
        if (!Utils.isArrayEmpty(goodsDataList)) {
            goodsDataList.clear();
            goodsAdapter.setNoMoreChanged(false);
        }
        refresh(sort, size);
    }

    public String getSort() {
        return sort;
    }

    public void refreshByKeyWorldWithLoading(String categoryName) {
        showLoading();
        rltEmptyView.setVisibility(View.GONE);
        ivPreviewBg.setVisibility(View.VISIBLE);
        refreshByKeyWorld(categoryName, size);
    }

    /**
     * A null or empty name becomes "". The request is sent without a network check or list clear,
     * and the page-0 success path replaces the old items.
     */
    public void refreshByKeyWorld(String categoryName, int size) {
        if (!StringUtils.isEmpty(categoryName)) {
            this.categoryName = categoryName;
        } else {
            this.categoryName = "";
        }
        page = 0;
        getGoodsList(size);
    }

    public void returnTop() {
        // Jumps to the top only when no refresh, load or layout pass is running. The callback is
        // notified after the jump.
        if (!smartRefreshLayout.isRefreshing() && !smartRefreshLayout.isLoading()) {
            if (!rcvGoodsList.isComputingLayout()) {
                rcvGoodsList.scrollToPosition(0);
                if (goodsListChangeCallback != null) {
                    goodsListChangeCallback.onReturnTop();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onScrollListener != null) {
            rcvGoodsList.removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * Stores a single listener that replaces any earlier one. It is not attached to the
     * RecyclerView but called from rcvScrollListener.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_page_goods_list;
    }

    @Override
    protected GlzPageGoodsListFragPresenter createPresenter() {
        return new GlzPageGoodsListFragPresenter();
    }

    @Override
    protected GlzPageGoodsListFragPresenter getPresenter() {
        return (GlzPageGoodsListFragPresenter) super.getPresenter();
    }

    public void setOnGoodsListChangeCallback(OnGoodsListChangeCallback goodsListChangeCallback) {
        this.goodsListChangeCallback = goodsListChangeCallback;
    }

    /**
     * onGoodsListChange runs after each successful load that updates the list, onLoadMoreStart
     * after a load-more request is sent, and onReturnTop after returnTop jumps to the top.
     */
    public interface OnGoodsListChangeCallback {

        void onGoodsListChange(int listSize);

        void onLoadMoreStart();

        void onReturnTop();
    }

    @Override
    protected IPageGoodsListFragment createView() {
        return this;
    }
}
