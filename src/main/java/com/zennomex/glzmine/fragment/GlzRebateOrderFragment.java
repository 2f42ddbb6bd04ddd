/*
 * Shows a paged list of rebate orders with pull-to-refresh, load-more and an empty view. It
 * requests pages through GlzRebateListPresenter.getPartnerAccount with a score cursor and a page
 * size of 10. Results come back through onGetRebateOrder, which replaces or extends rebateOrders
 * depending on whether the cursor was empty. It also declares OnRefreshListener, which
 * pull-to-refresh calls and which the income list reuses for the same purpose.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.RebateOrderListAdapter;
import com.zennomex.glzmine.bean.RebateOrder;
import com.zennomex.glzmine.presenter.GlzRebateListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlzRebateOrderFragment extends BaseFragment<GlzRebateListPresenter, IglzRebateListFragment>
        implements IglzRebateListFragment {
    @BindView(R.id.empty_view)
    CommonEmptyView commonEmptyView;
    @BindView(R.id.srl_rebate_order)
    SmartRefreshLayout srlRebateOrder;
    @BindView(R.id.rv_rebate_order)
    RecyclerView rvRebateOrder;

    private RebateOrderListAdapter rebateOrderListAdapter;
    /**
     * Shared with the adapter by reference, so onGetRebateOrder changes the displayed rows by
     * changing this list in place.
     */
    private ArrayList<RebateOrder> rebateOrders = new ArrayList<>();
    /**
     * Empty for a first-page request; otherwise it holds the last loaded order's score as a plain
     * string.
     */
    private String maxScore = "";
    private OnRefreshListener onRefreshListener;
    private final int size = 10;
    /**
     * Becomes true in onViewCreated, so only visibility changes after that point trigger a reload.
     */
    private boolean isPrepared;

    public static GlzRebateOrderFragment newInstance() {
        Bundle args = new Bundle();
        GlzRebateOrderFragment fragment = new GlzRebateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_rebate_info;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Each time the fragment becomes visible after its view exists, the first page is
            // requested again.
            refreshData();
        }
    }

    @Override
    protected GlzRebateListPresenter createPresenter() {
        return new GlzRebateListPresenter();
    }

    @Override
    protected IglzRebateListFragment createView() {
        return this;
    }

    private void initView() {
        commonEmptyView.setTvButtonVisible(false);
        rebateOrderListAdapter = new RebateOrderListAdapter(getActivity(), rebateOrders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRebateOrder.setLayoutManager(linearLayoutManager);
        rvRebateOrder.setAdapter(rebateOrderListAdapter);
        // The listener is a field set at construction, so it is non-null by the time initView
        // runs.
        srlRebateOrder.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    private void initData() {
        getPresenter().getPartnerAccount(maxScore, size);
    }

    public void refreshData() {
        // Clearing the cursor first makes the response replace the current list.
        maxScore = "";
        getPresenter().getPartnerAccount(maxScore, size);
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            maxScore = "";
            initData();
            if (onRefreshListener != null) {
                // Called right after the request is sent, not after its result arrives.
                onRefreshListener.refresh();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The next page starts after the score of the last loaded item
            if (rebateOrders.size() > 1) {
                // Runs only when at least two orders are loaded; for example, a score of 3.10
                // becomes "3.1".
                maxScore = rebateOrders.get(rebateOrders.size() - 1).getScore().stripTrailingZeros().toPlainString();
                initData();
            }
        }
    };

    @Override
    public void onGetRebateOrder(boolean success, String errorMessage, List<RebateOrder> orderList) {
        dismissLoading();
        // Failure gives true, a null or empty list gives false, 10 records give true and 9 give
        // false.
        boolean hasMore = !success || (!Utils.isArrayEmpty(orderList) && orderList.size() >= size);
        // The success flag and hasMore together decide how the refresh or load-more state ends.
        GlzUtils.finishLoadRefresh(srlRebateOrder, success, hasMore);
        if (success) {
            // An empty cursor means this result is a first page, so the earlier orders are dropped
            // before the new ones are added.
            if (StringUtils.isEmpty(maxScore)) {
                rebateOrders.clear();
            }
            rebateOrders.addAll(orderList);
        }
        // The footer needs at least 5 orders; with 3 orders and no more pages it stays hidden.
        boolean isShowMore = rebateOrders.size() >= 5;
        if (rebateOrderListAdapter != null) {
            // The "no more" footer only shows once the list is long enough
            rebateOrderListAdapter.setNoMoreChanged(!hasMore && isShowMore);
        }
        // After a failed first load the list is still empty, so the empty view appears.
        if (Utils.isArrayEmpty(rebateOrders)) {
            commonEmptyView.setVisibility(View.VISIBLE);
            rvRebateOrder.setVisibility(View.GONE);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            rvRebateOrder.setVisibility(View.VISIBLE);
        }
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Called by either fragment's pull-to-refresh handler right after that handler sends its
     * request.
     */
    public interface OnRefreshListener {
        void refresh();
    }
}
