/*
 * Shows a paged list of consultation questions for one product. The presenter loads each page and
 * hands the result back through onGetConsults. onBindView reads the product and SKU from the
 * arguments, wires up the list, pull-to-refresh and load-more, then makes the first request if the
 * network is available. The page field is state shared by every request path: refresh resets it to
 * 0, load-more works it out from how many items are already held, and onGetConsults clears the
 * list only when page is 0, so page must be set before each request. Tapping an item, its
 * follow-up button or the ask button opens a detail or publish screen for a result, and a login
 * event reloads at least as many items as are on screen.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.activity.GlzConsultListActivity;
import com.zennomex.glz.category.adapter.ConsultListAdapter;
import com.zennomex.glz.category.callback.OnConsultItemOperateListener;
import com.zennomex.glz.category.presenter.GlzConsultListFragPresenter;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.widget.OffsetLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 咨询列表页
 */
public class GlzConsultListFragment extends BaseGoodsDetailFragment implements IConsultListFragment {

    private static final String TAG = "GlzCommuneListFragment";
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.rcv_commune)
    RecyclerView rcvCommune;
    @BindView(R2.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R2.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.rlt_tab)
    RelativeLayout rltTab;
    @BindView(R2.id.srl_consult)
    SmartRefreshLayout srlConsult;
    @BindView(R2.id.fb_return_top)
    FloatingActionButton fbReturnTop;
    @BindView(R2.id.tv_ask_question)
    FontTextView tvAskQuestion;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    /**
     * 每页个数
     */
    private final int size = 10;

    /**
     * 页数
     */
    private int page = 0;
    /**
     * Built over consultList in initView; both item callbacks index consultList by adapter
     * position, so the list and the adapter must stay in step.
     */
    private ConsultListAdapter communeListAdapter;
    /**
     * Holds every consultation loaded so far across pages; its size drives getCurrentPage, the
     * login reload size and the empty check in onGetConsults.
     */
    private final List<Consult> consultList = new ArrayList<>();

    /**
     * These codes are filled in readArguments and stay null when their source object is absent;
     * the presenter query and the add-to-cart call use them.
     */
    private String platformProductCode;
    private String tenantId;
    private String onlineShopCode;
    private String platformSkuCode;
    /**
     * Comes from the hosting activity, not the arguments, and is formatted into the question-name
     * header.
     */
    private String goodsTitle;

    private OffsetLinearLayoutManager layoutManager;
    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku currentSku;
    private LinearSmoothScroller smoothScroller;
    /**
     * Shows the return-to-top button once the exact scroll offset passes one layout-manager
     * height; for example, a list 1600px tall shows the button after scrolling past 1600px.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollY = layoutManager.computeVerticalScrollOffsetExact();
            if (layoutManager != null) {
                fbReturnTop.setVisibility(scrollY > layoutManager.getHeight() ? View.VISIBLE : View.GONE);
            }
        }
    };
    /**
     * Routes pull-down to refresh() and pull-up to loadMore(), so both gestures go through the
     * network check in getConsults().
     */
    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadMore();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refresh();
        }
    };
    /**
     * Each target screen is opened with startForResult and its own REQUEST_RESULT code; the detail
     * screen also gets the adapter's current buy-SPU flag.
     */
    private final OnConsultItemOperateListener itemOperateListener = new OnConsultItemOperateListener() {
        /**
         * 点击item
         */
        @Override
        public void onItemClick(int position) {
            startForResult(GlzConsultDetailFragment.newInstance(consultList.get(position), goodsDetails, currentSku, communeListAdapter.isBuySpu()), GlzConsultDetailFragment.REQUEST_RESULT);
        }

        /**
         * 点击追问
         */
        @Override
        public void onItemAnswerClick(int position) {
            startForResult(GlzConsultPublishFragment.newInstance(GlzConsultPublishFragment.TYPE_PAGE_ANSWER_PUBLISH, goodsDetails, currentSku, consultList.get(position)), GlzConsultPublishFragment.REQUEST_RESULT);
        }
    };

    /**
     * Stores the product and SKU under "goodDetail" and "sku", the same keys readArguments reads
     * back.
     */
    public static com.zennomex.glz.category.fragment.GlzConsultListFragment newInstance(GoodsDetails goodsDetails, GoodsDetails.Sku currentSku) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodDetail", goodsDetails);
        bundle.putParcelable("sku", currentSku);
        GlzConsultListFragment communeListFragment = new GlzConsultListFragment();
        communeListFragment.setArguments(bundle);
        return communeListFragment;
    }

    /**
     * Order matters: arguments must be read before initData because the request uses the product
     * codes, and initView must run first so the adapter exists when results arrive.
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
        initData();
        addNotification();
    }

    /**
     * The subscription goes into compositeDisposable and delivers LoginEvent on the main thread so
     * it can touch views.
     */
    private void addNotification() {
        compositeDisposable.add(RxBus.get().register(LoginEvent.class, AndroidSchedulers.mainThread(), this::onLoginSuccess));
    }

    /**
     * Reloads from page 0 with a page size of at least the count already held; for example, 23
     * loaded items give one request for 23, while 4 loaded items still ask for 10.
     */
    private void onLoginSuccess(LoginEvent loginEvent) {
        refresh(Math.max(consultList.size(), size));
    }

    /**
     * Each field keeps its previous value when the matching argument or activity is null.
     */
    private void readArguments(Bundle arguments) {
        goodsDetails = arguments.getParcelable("goodDetail");

        currentSku = arguments.getParcelable("sku");
        if (goodsDetails != null) {
            platformProductCode = goodsDetails.getPlatformProductCode();
            tenantId = goodsDetails.getTenantId();
            onlineShopCode = goodsDetails.getOnlineShopCode();
        }
        if (getActivity() != null) {
            // The cast requires the host activity to be a GlzConsultListActivity.
            goodsTitle = ((GlzConsultListActivity) getActivity()).getGoodsTitle();
        }
        if (currentSku != null) {
            platformSkuCode = currentSku.getPlatformSkuCode();
        }
    }

    private void initView() {
        communeListAdapter = new ConsultListAdapter(requireContext(), consultList);
        communeListAdapter.setOnConsultItemOperateListener(itemOperateListener);
        layoutManager = new OffsetLinearLayoutManager(requireContext());
        // SNAP_TO_START aligns the target item with the top of the list, which onReturnTop relies
        // on to land exactly on item 0.
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        rcvCommune.setLayoutManager(layoutManager);
        rcvCommune.addOnScrollListener(onScrollListener);
        //去掉item刷新的闪烁
        Objects.requireNonNull(rcvCommune.getItemAnimator()).setChangeDuration(0);
        rcvCommune.setAdapter(communeListAdapter);
        srlConsult.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        headerBar.setOnMoreClickListener(view -> showMorePopupView());
        headerBar.setOnShareClickListener(view -> shareConsultListPage(goodsDetails, currentSku));
        // The empty view offers no action, while the network error view retries through refresh().
        emptyView.setTvButtonVisible(false);
        evNet.setButtonClickListener(view -> refresh());
    }

    private void initData() {
        showLoading();
        getConsults();
    }

    /**
     * When offline, this leaves page unchanged, swaps the list for the network error view, ends
     * any running refresh or load-more as failed and hides the ask button.
     */
    private void getConsults() {
        if (Hippius.getNetAvailable()) {
            evNet.setVisibility(View.GONE);
            rcvCommune.setVisibility(View.VISIBLE);
            tvAskQuestion.setVisibility(View.VISIBLE);
            getConsults(size);
        } else {
            dismissLoading();
            evNet.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            rcvCommune.setVisibility(View.GONE);
            srlConsult.finishRefresh(false);
            srlConsult.finishLoadMore(false);
            showGeneralToast("网络不佳，请稍后重试");
            tvAskQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hides the size field; the current page field is sent unchanged, so callers
     * must set page first.
     */
    private void getConsults(int size) {
        getPresenter().getConsults(page, size, platformProductCode, tenantId, onlineShopCode);
    }

    /**
     * When visible is true, the empty view replaces both the refresh layout and the tab header.
     */
    private void setEmptyView(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        srlConsult.setVisibility(visible ? View.GONE : View.VISIBLE);
        rltTab.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新
     */
    private void refresh() {
        page = 0;
        getConsults();
    }

    private void refresh(int size) {
        page = 0;
        getConsults(size);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // For example, with 20 items held, 20 / 10 = 2, so the third page (zero-based) is
        // requested next.
        page = getCurrentPage();
        getConsults();
    }

    /**
     * 获取当前加载页
     */
    private int getCurrentPage() {
        return consultList.size() / size;
    }

    @OnClick(R2.id.tv_ask_question)
    void onAskQuestion() {
        // The publish screen opens only when GlzUtils.isForceLogin() returns true.
        if (!GlzUtils.isForceLogin()) {
            return;
        }
        startForResult(GlzConsultPublishFragment.newInstance(goodsDetails, currentSku), GlzConsultPublishFragment.REQUEST_RESULT);
    }

    @OnClick(R2.id.iv_add_cart)
    void onAddCart() {
        // Adds one unit of the SKU that was passed in, without a stock check.
        addCartWithoutStockCheck(platformProductCode, onlineShopCode, platformSkuCode, 1);
    }

    @OnClick(R2.id.fb_return_top)
    void onReturnTop() {
        smoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * On success the response either replaces or extends consultList, updates the load-more state
     * and rewrites both header texts.
     */
    @Override
    public void onGetConsults(boolean isSuccess, GenNumResponse<Consult> response, boolean showBuySpu, String traceId) {
        dismissLoading();
        if (isSuccess && response != null) {
            // The empty view appears only when nothing is held and nothing came back; with items
            // already loaded, an empty response falls through to the update below.
            boolean isEmpty = (Utils.isArrayEmpty(consultList) && Utils.isArrayEmpty(response.getContent()));
            setEmptyView(isEmpty);
            if (isEmpty) {
                return;
            }
            // Page 0 means a refresh, so the old items are dropped before the new ones are
            // appended; other pages append only.
            if (page == 0) {
                consultList.clear();
            }
            consultList.addAll(response.getContent());
            communeListAdapter.setBuySpu(showBuySpu);
            // A next page exists only when the total is known and exceeds the held count; 20 held
            // of 35 gives true, 35 of 35 gives false, and a null total gives false.
            boolean hasNextPage = response.getTotalElements() != null && consultList.size() < response.getTotalElements().intValue();
            GlzUtils.finishLoadRefresh(srlConsult, true, hasNextPage);
            //改变加载更多的状态
            if (communeListAdapter != null) {
                communeListAdapter.setNoMoreChanged(!hasNextPage);
            }
            tvQuestionName.setText(String.format(Utils.getString(R.string.glz_category_question_name_tip), goodsTitle));
            tvQuestionCount.setText(String.format(Utils.getString(R.string.glz_category_question_count_tip), response.getTotalElements()));
        } else {
            // On failure or a null response the list is left as it is; only the refresh and
            // load-more indicators are closed, with no further pages.
            GlzUtils.finishLoadRefresh(srlConsult, isSuccess, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener that reads layoutManager and fbReturnTop.
        rcvCommune.removeOnScrollListener(onScrollListener);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_consult_list;
    }

    @Nullable
    @Override
    protected GlzConsultListFragPresenter getPresenter() {
        // Narrows the base presenter to the consult-list presenter, and may return null.
        return (GlzConsultListFragPresenter) super.getPresenter();
    }

    @Override
    protected GlzConsultListFragPresenter createPresenter() {
        return new GlzConsultListFragPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IBaseGoodsDetailFragment createView() {
        // Returns this fragment as the view the presenter calls back, which is how onGetConsults
        // is reached.
        return this;
    }
}
