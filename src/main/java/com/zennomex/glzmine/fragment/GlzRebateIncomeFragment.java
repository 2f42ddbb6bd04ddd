/*
 * Shows a paged list of rebate income records with pull-to-refresh, load-more and an empty view.
 * Requests go through GlzRebateListPresenter.getRebateIncome with a score cursor, maxScore, and a
 * page size of 10. Results come back through onGetIncome, which replaces rebateIncomes when the
 * cursor is empty and otherwise appends to it. The cursor is reset to empty for the first page by
 * refreshData, by pull-to-refresh and when the fragment becomes visible. Pull-to-refresh also
 * calls an optional GlzRebateOrderFragment.OnRefreshListener.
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
import com.zennomex.glzmine.adapter.RebateIncomeListAdapter;
import com.zennomex.glzmine.bean.RebateIncome;
import com.zennomex.glzmine.presenter.GlzRebateListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlzRebateIncomeFragment extends BaseFragment<GlzRebateListPresenter, IglzRebateListFragment>
        implements IglzRebateListFragment {
    @BindView(R.id.empty_view)
    CommonEmptyView commonEmptyView;
    @BindView(R.id.srl_rebate_order)
    SmartRefreshLayout srlRebateOrder;
    @BindView(R.id.rv_rebate_order)
    RecyclerView rvRebateOrder;

    private RebateIncomeListAdapter rebateIncomeListAdapter;
    /**
     * The same list instance is handed to the adapter, so onGetIncome changes the displayed data
     * by changing this list in place.
     */
    private ArrayList<RebateIncome> rebateIncomes = new ArrayList<>();
    /**
     * Paging cursor: empty means first page, otherwise it holds the score of the last loaded
     * record as a plain string.
     */
    private String maxScore = "";
    private GlzRebateOrderFragment.OnRefreshListener onRefreshListener;
    /**
     * Page size sent with every request and used as the full-page test in onGetIncome.
     */
    private final int size = 10;
    /**
     * Set once the view exists, so a visibility hint that arrives earlier does not reach the views
     * or the presenter.
     */
    private boolean isPrepared;

    public static GlzRebateIncomeFragment newInstance() {
        Bundle args = new Bundle();
        GlzRebateIncomeFragment fragment = new GlzRebateIncomeFragment();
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
        // Reloads the first page each time the fragment becomes visible after its view was
        // created; this is in addition to the load made in onBindView.
        if (isVisibleToUser && isPrepared) {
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
        rebateIncomeListAdapter = new RebateIncomeListAdapter(getActivity(), rebateIncomes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRebateOrder.setLayoutManager(linearLayoutManager);
        rvRebateOrder.setAdapter(rebateIncomeListAdapter);
        // The listener field is set when the fragment is constructed, so it is already non-null
        // when initView runs.
        srlRebateOrder.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    private void initData() {
        getPresenter().getRebateIncome(maxScore, size);
    }

    public void refreshData() {
        // The cursor is cleared before the request, so onGetIncome replaces the list instead of
        // appending to it.
        maxScore = "";
        getPresenter().getRebateIncome(maxScore, size);
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            maxScore = "";
            initData();
            if (onRefreshListener != null) {
                // The outside listener is called as soon as the request is sent, not after the
                // result arrives.
                onRefreshListener.refresh();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The next page starts after the score of the last loaded item
            if (rebateIncomes.size() > 1) {
                // With zero or one loaded record, no request is sent; for example, a score of
                // 12.500 is sent as "12.5", and 100 as "100" rather than "1E+2".
                maxScore = rebateIncomes.get(rebateIncomes.size() - 1).getScore().stripTrailingZeros().toPlainString();
                initData();
            }
        }
    };

    @Override
    public void onGetIncome(boolean success, String errorMessage, List<RebateIncome> incomeList) {
        // The loading indicator is dismissed on both success and failure.
        dismissLoading();
        // Only a full page suggests more remain, and a failed request leaves paging open. Ten
        // records keep paging open; seven end it.
        boolean hasMore = !success || (!Utils.isArrayEmpty(incomeList) && incomeList.size() >= size);
        // Ends the refresh or load-more state, telling the layout whether more pages may follow.
        GlzUtils.finishLoadRefresh(srlRebateOrder, success, hasMore);
        if (success) {
            // An empty cursor marks this response as a first page, so the old records are dropped;
            // on failure the list stays as it was.
            if (StringUtils.isEmpty(maxScore)) {
                rebateIncomes.clear();
            }
            rebateIncomes.addAll(incomeList);
        }
        // With 4 records and no more pages the footer stays hidden; with 5 records it shows.
        boolean isShowMore = rebateIncomes.size() >= 5;
        // The adapter is created in initView, so this guard covers a result that arrives before
        // that.
        if (rebateIncomeListAdapter != null) {
            // The "no more" footer only shows once the list is long enough
            rebateIncomeListAdapter.setNoMoreChanged(!hasMore && isShowMore);
        }
        // The empty view also appears after a failed first load, because the list is then still
        // empty.
        if (Utils.isArrayEmpty(rebateIncomes)) {
            commonEmptyView.setVisibility(View.VISIBLE);
            rvRebateOrder.setVisibility(View.GONE);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            rvRebateOrder.setVisibility(View.VISIBLE);
        }
    }

    public GlzRebateOrderFragment.OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setOnRefreshListener(GlzRebateOrderFragment.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void refresh();
    }
}
