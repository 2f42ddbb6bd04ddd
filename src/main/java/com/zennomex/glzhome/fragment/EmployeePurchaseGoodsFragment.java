/*
 * Shows one tab's goods in a two-column staggered grid, starting from a list passed in the
 * arguments and appending pages fetched with getTabDetail. newInstance writes the arguments;
 * onBindView reads them and builds the list. initData, a scroll to the bottom or a matching sticky
 * DataChangeEvent then requests data, and isTabInfoLoading keeps scroll callbacks from starting a
 * second request while one is pending. Each request, and each loadData pass, posts a
 * ScrollDataChangeEvent on RxBus. onAddCart reports add-to-cart results with a toast, a tip dialog
 * or a fly-to-cart animation.
 */
package com.zennomex.glzhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glz.category.adapter.GoodsListAdapter;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.DataChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.ScrollDataChangeEvent;
import com.zennomex.glzbaselibrary.utils.AnimManager;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzhome.presenter.ITabDetailsFragment;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmployeePurchaseGoodsFragment extends BaseGoodsDetailFragment implements ITabDetailsFragment {
    /**
     * Argument keys shared by newInstance and onBindView; both must use the same key for each
     * value.
     */
    public static final String SHOWNOMORETIP = "showNoMoreTip";
    public static final String TENANTID = "tenantId";
    public static final String CODE = "code";
    public static final String PAGETYPE = "pageType";
    public static final String GOODSDATA = "goodsData";

    @BindView(R.id.rl_no_more)
    RelativeLayout rlNoMore;
    @BindView(R.id.rv_goods)
    public ChildRecyclerView rvGoods;
    public GoodsListAdapter adapter;
    @BindView(R.id.empty_view)
    CommonEmptyView emptyView;

    private int clickPosition = 0;

    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;

    public List<GoodsData> mDatas = new ArrayList<>();

    /**
     * Gates scroll paging: onScrolled requests only while this is true, and loadData posts its
     * negation as isScrolledToBottom.
     */
    public boolean loadEnable = true;
    private boolean showNoMoreTip = true;
    /**
     * Sent as the paging value of every request; loadData treats 0 as a first page, refreshing and
     * scrolling to the top instead of inserting rows at the end.
     */
    public int maxScore = 0;
    /**
     * Page size sent with each request.
     */
    public int size = 20;
    public String mCode;
    public String mTenantId;
    /**
     * Holds the RxBus registration and every network subscription, so onDestroyView can drop them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Makes initData request only once per fragment instance.
     */
    private boolean isFirstInit = true;

    @BindView(R.id.progress_view)
    ProgressView progressView;
    private AnimManager animManager;
    private RoundRelativeLayout cartRrl;
    private boolean isShop = false;
    private int pageType;
    private TextView itemTv;
    private boolean isScrolledToBottom = false;
    private int totalDy = 0;
    /**
     * True from the moment a request is sent until its success or error callback runs, or until
     * the view is destroyed.
     */
    private boolean isTabInfoLoading = false;

    public static BaseFragment newInstance(int pageType, String code, String tenantId, boolean
            showNoMore, List<GoodsData> dataList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EmployeePurchaseGoodsFragment.SHOWNOMORETIP, showNoMore);
        bundle.putString(CODE, code);
        bundle.putString(TENANTID, tenantId);
        bundle.putInt(PAGETYPE, pageType);
        // Copies the caller's list into a fixed-size Arrays.asList list, which is Serializable, so
        // later changes to dataList are not seen; dataList must not be null.
        bundle.putSerializable(GOODSDATA, (Serializable) Arrays.asList(dataList.toArray()));
        EmployeePurchaseGoodsFragment fragment = new EmployeePurchaseGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCartRrl(RoundRelativeLayout rrl) {
        cartRrl = rrl;
    }

    public void setIsShop(boolean isShop) {
        this.isShop = isShop;
    }

    public boolean getIsScrollToBottom() {
        return isScrolledToBottom;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        showNoMoreTip = getArguments().getBoolean(EmployeePurchaseGoodsFragment.SHOWNOMORETIP);
        mCode = getArguments().getString(EmployeePurchaseGoodsFragment.CODE);
        mTenantId = getArguments().getString(EmployeePurchaseGoodsFragment.TENANTID);
        pageType = getArguments().getInt(EmployeePurchaseGoodsFragment.PAGETYPE);
        // The cast is unchecked; when the fragment is created through newInstance the list is
        // always present, and its goods fill the grid before any request returns.
        List<GoodsData> datas = (List<GoodsData>) getArguments().getSerializable(GOODSDATA);
        mDatas.addAll(datas);
        initView();
    }


    /**
     * Requests the first page with the current maxScore; isFirstInit is cleared right after, so
     * later calls do nothing.
     */
    public void initData() {
        if (isFirstInit) {
            getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
            isFirstInit = false;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_tab_detail_view;
    }

    @Override
    protected BaseGoodsDetailPresenter getPresenter() {
        return super.getPresenter();
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new BaseGoodsDetailPresenter();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops both the DataChangeEvent listener and any pending request, so no
        // callback touches destroyed views; isTabInfoLoading is reset because the disposed request
        // will never clear it.
        compositeDisposable.clear();
        isTabInfoLoading = false;
        super.onDestroyView();
    }

    @Override
    protected ITabDetailsFragment createView() {
        return this;
    }

    private void initView() {
        // Events arrive on the main thread; onDataChange filters them by code.
        compositeDisposable.add(RxBus.get().registerSticky(DataChangeEvent.class,
                AndroidSchedulers.mainThread(), e -> onDataChange(e)));
        // The adapter is given mDatas itself, which loadData later extends before notifying the
        // adapter.
        adapter = new GoodsListAdapter(getActivity(), pageType, mDatas);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Positions at or beyond mDatas' size are ignored, and a click is acted on only
                // when AntiRepeatClickUtil allows it.
                if (mDatas.size() > position) {
                    if (AntiRepeatClickUtil.allowClick()) {
                        GlzUtils.navToGoodsDetailActivity(mDatas.get(position));
                    }
                }
            }
        });
        rvGoods.setHasFixedSize(true);
        rvGoods.setAdapter(adapter);
        // With no item animator, inserts and changes are applied without animation.
        rvGoods.setItemAnimator(null);
        // Drops the first item decoration if one is already attached; only index 0 is removed.
        if (rvGoods.getItemDecorationCount() > 0) {
            rvGoods.removeItemDecorationAt(0);
        }
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
                        recyclerView.getLayoutManager();
                // One entry per column, so with two spans indices 0 and 1 both exist; a column
                // with no fully visible item holds RecyclerView.NO_POSITION.
                int[] firstVisibleItemPositions = new
                        int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // When scrolling stops with position 1 as the first fully visible item of either
                // column, which is near the top of the list, the layout manager is told to
                // recompute which column each item goes in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page whenever a scroll leaves the list at its bottom while
                // loadEnable is true and no request is pending, and shows the loading row.
                if (rvGoods.isScrollBottom() && loadEnable && !isTabInfoLoading) {
                    getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
                    loadMoreLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 数据变化
     *
     * @param event
     */
    private void onDataChange(DataChangeEvent event) {
        // Events with a null code or another tab's code are ignored; a match fetches with the
        // current maxScore and does not check isTabInfoLoading.
        if (event.code != null && event.code.equals(mCode)) {
            getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
        }
    }

    /**
     * 获取商品信息
     * @param code
     * @param tenantId
     * @param maxScore
     */
    public void getTabInfo(String code, String tenantId, String maxScore) {
        // Posts isScrolledToBottom as true before each request; loadData posts again with the
        // negation of loadEnable once a response is handled.
        ScrollDataChangeEvent scrollDataChangeEvent = new ScrollDataChangeEvent();
        scrollDataChangeEvent.isScrolledToBottom = true;
        RxBus.get().post(scrollDataChangeEvent);
        // Set before subscribing, so scroll callbacks during the request see it.
        isTabInfoLoading = true;
        // The service is fetched from RetrofitClient on each call; the request runs on the io
        // scheduler, its callbacks run on the main thread, and the subscription is kept in
        // compositeDisposable.
        compositeDisposable.add(RetrofitClient.getInstance().getService(ApiService.class)
                .getTabDetail(code, tenantId, maxScore, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onTabInfoSuccess(response),
                        throwable -> onTabInfoError(throwable)
                ));
    }

    private void onTabInfoSuccess(TabResponse response) {
        // Loading indicators are cleared on both success and error. On error, mDatas stays as it
        // was.
        isTabInfoLoading = false;
        dismissLoading();
        progressView.setVisibility(View.GONE);
        loadData(response);
    }

    private void onTabInfoError(Throwable throwable) {
        isTabInfoLoading = false;
        dismissLoading();
        progressView.setVisibility(View.GONE);
        loadMoreLoadingView.setVisibility(View.GONE);
        // A toast is shown only for a non-empty error message.
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showGeneralToast(throwable.getMessage());
        }
    }

    /**
     * 获取商城tab下的商品数据
     *
     * @param response
     */
    private void loadData(TabResponse response) {
        // A null response or an empty page adds no rows, but the views below are still updated
        // from what mDatas already holds.
        if (response != null) {
            if (!Utils.isArrayEmpty(response.getEsProductList())) {
                mDatas.addAll(response.getEsProductList());
            }
        }
        // With no goods at all, the empty view replaces the list and both footer views are hidden.
        if (Utils.isArrayEmpty(mDatas)) {
            emptyView.setVisibility(View.VISIBLE);
            loadMoreLoadingView.setVisibility(View.GONE);
            rlNoMore.setVisibility(View.INVISIBLE);
            rvGoods.setVisibility(View.GONE);
            if (showNoMoreTip && !mDatas.isEmpty()) {
                rlNoMore.setVisibility(View.VISIBLE);
                loadMoreLoadingView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);

            if (adapter != null) {
                if (mDatas.size() < 3) { // 小于 3的时候
                    //增加判断  如果小于3则用notifyDataSetChanged刷新
                    adapter.notifyDataSetChanged();
                    // Example: with two goods the whole list redraws and jumps to the top, and if
                    // showNoMoreTip is set the no-more row shows below it.
                    rvGoods.scrollToPosition(0);
                    if (showNoMoreTip) {
                        if (!mDatas.isEmpty()) {
                            rlNoMore.setVisibility(View.VISIBLE);
                        }
                    }
                    loadMoreLoadingView.setVisibility(View.GONE);
                } else {
                    if (!Utils.isArrayEmpty(mDatas) && !Utils.isArrayEmpty(response.getEsProductList())
                            && mDatas.size() < response.getCount()) {
                        loadEnable = true;
                    }
                    loadEnable = false;
                    rlNoMore.setVisibility(View.INVISIBLE);
                    loadMoreLoadingView.setVisibility(View.GONE);
                    // A maxScore of 0 marks a first page: the adapter is told of a change and the
                    // list returns to the top. Otherwise the rows are reported as inserted, with
                    // mDatas.size() passed along. The second argument is true only when paging is
                    // off and showNoMoreTip is set.
                    if (maxScore == 0) {
                        adapter.setNoMoreChanged(!loadEnable && showNoMoreTip);
                        rvGoods.scrollToPosition(0);
                    } else {
                        adapter.setNoMoreItemInserted(mDatas.size(), !loadEnable && showNoMoreTip);
                    }
                }
            }
        }
        // Posts isScrolledToBottom as the negation of loadEnable, so listeners learn whether more
        // pages can still be requested.
        dismissLoading();
        ScrollDataChangeEvent scrollDataChangeEvent = new ScrollDataChangeEvent();
        scrollDataChangeEvent.isScrolledToBottom = !loadEnable;
        RxBus.get().post(scrollDataChangeEvent);
    }

    /**
     * Returns without animating when the start view, the image uri or the cart view from
     * setCartRrl is missing.
     */
    public void showAddShopCarAnim(View iv, String uri) {
        if (iv == null || TextUtils.isEmpty(uri) || cartRrl == null) return;
        // A new AnimManager replaces the stored one on each call; the BIG_CIRCLE module runs from
        // iv as the start view to cartRrl as the end view.
        animManager = new AnimManager.Builder()
                .with(getActivity()) //设置activity
                .animModule(AnimManager.AnimModule.BIG_CIRCLE) //选择动画效果
                .startView(iv) //设置开始View
                .endView(cartRrl) //设置结束View
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                        dismissLoading();
                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        // At the end the cart view slides up from 20 pixels below its place to
                        // rest over 100 ms with a bounce, and then a success toast is shown.
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                0, 0, 20, 0);
                        translateAnimation.setInterpolator(new BounceInterpolator());
                        translateAnimation.setDuration(100);
                        cartRrl.startAnimation(translateAnimation);
                        showSuccessToast(getString(com.zennomex.glzbaselibrary.R.string.glz_add_to_cart_success));
                    }
                })
                .imageUrl(uri) //小球图片
                .build();
        animManager.startAnim();
    }

    /**
     * 添加购物车
     *
     * @param result     是否添加成功
     * @param cartCount  最新的购物车个数
     * @param errMessage 返回文案 result = true后则 cartCount不为null
     */
    @Override
    public void onAddCart(boolean result, CartCount cartCount, String errMessage) {
        dismissLoading();
        if (!result) {
            // That one error code opens a tip dialog built from cartCount; every other failure
            // shows errMessage as a toast and returns.
            if (cartCount != null && "error.o2ot_product_activity_exist".equals(cartCount.getCode())) {
                showTipDialog(cartCount);
            } else {
                showGeneralToast(errMessage);
            }
            return;
        }
        // The animation starts from itemTv with the image of the goods at clickPosition, and
        // sendAddCartEvent then receives the new cart count.
        showAddShopCarAnim(itemTv, GlzUtils.formatUrl(mDatas.get(clickPosition).getImageUrl()));
        sendAddCartEvent(cartCount.getCount());
    }
}
