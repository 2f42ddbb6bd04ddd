/*
 * Shows a paged list of red packets fetched through getRedPacketUnAvailable and opens each one's
 * detail page in "OVERDUE" mode. Paging uses a cursor: maxScore is empty for the first page, and
 * otherwise holds the score of the last loaded item. A request can start from onBindView, from the
 * first visible hint after the view is created, from pull-to-refresh, from load-more, or from the
 * network retry button. All results go to onGetRedPacketUnAvailable, which clears the list when
 * the cursor is empty and then appends the new page. redPacketInfoList is shared by the click
 * handler, the load-more cursor and the empty-view check.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.RedPacketListAdapter;
import com.zennomex.glzmine.bean.RedPacketInfo;
import com.zennomex.glzmine.decoration.AddressItemDecoration;
import com.zennomex.glzmine.dto.UselessRedPacketResponse;
import com.zennomex.glzmine.presenter.GlzRedPacketListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 红包中心历史红包
 */

public class GlzRpHistoryFragment extends BaseFragment<GlzRedPacketListPresenter, IglzRedPacketListFragment> implements IglzRedPacketListFragment, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by GlzRpHistoryFragment_ViewBinding from the layout and set back to null when it
     * unbinds.
     */
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_red_packet)
    RecyclerView rvRedPacket;
    @BindView(R2.id.empty_view)
    CommonEmptyView commonEmptyView;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.progressView)
    ProgressView progressView;

    private RedPacketListAdapter redPacketListAdapter;
    /**
     * Handed to the adapter in initView and changed in place by the response callback.
     * onCheckDetail indexes it by position, and onLoadMore reads its last item.
     */
    private ArrayList<RedPacketInfo> redPacketInfoList = new ArrayList<>();
    // 视图已创建且尚未加载数据时为true
    private boolean isPrepared;
    // 加载更多 *****************************************************************************************
    private String maxScore = "";
    /**
     * Sent as the page size with every request and also used as the threshold that decides whether
     * a page was full.
     */
    private int size = 10;

    /**
     * Attaches an empty Bundle as the fragment arguments.
     */
    public static GlzRpHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        GlzRpHistoryFragment fragment = new GlzRpHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initView runs first, so the adapter, decoration and listeners exist before the first
        // request is sent.
        initView();
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Marks the view as ready, so a later visible hint can start the load.
        super.onViewCreated(view, savedInstanceState);
        // 当前Fragment视图创建完成
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Loads only when the fragment is visible and prepared. A hint that arrives before
        // onViewCreated does nothing, and clearing the flag makes this path load at most once per
        // view creation.
        super.setUserVisibleHint(isVisibleToUser);
        // 设置当前Fragment为可见状态
        // 并且Fragment的视图已经创建完成
        if (isVisibleToUser && isPrepared) {
            initData();
            // 表示已经加载过了，下次将不会再加载了
            isPrepared = false;
        }

    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_rp_history;
    }

    @Override
    protected GlzRedPacketListPresenter createPresenter() {
        return new GlzRedPacketListPresenter();
    }


    private void initView() {
        commonEmptyView.setTvButtonVisible(false);
        // Clicks reach the listener with an adapter position. AntiRepeatClickUtil drops rapid
        // repeat taps before the detail page is opened with the item's entry code.
        redPacketListAdapter = new RedPacketListAdapter(getActivity(), redPacketInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRedPacket.setLayoutManager(layoutManager);
        rvRedPacket.addItemDecoration(new AddressItemDecoration(Utils.getDimen(R.dimen.dp_16)));
        redPacketListAdapter.setOnClickRedPacketListener(new RedPacketListAdapter.OnClickRedPacketListener() {
            @Override
            public void onCheckDetail(int position) {
                if (AntiRepeatClickUtil.allowClick()) {
                    String redPacketEntryCode = redPacketInfoList.get(position).getRedPacketEntryCode();
                    BridgeConfigurator.getInstance().startToRedPacketDetailPage(redPacketEntryCode, "OVERDUE");
                }
            }
        });
        rvRedPacket.setAdapter(redPacketListAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        // Registered after setOnLoadMoreListener(this), so SmartRefreshLayout calls this combined
        // listener for both refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // Retrying uses the current maxScore, so after a failed first load it asks for the first
        // page again.
        evNet.setButtonClickListener(view -> initData());
    }

    /**
     * When online, it shows progress, sends the request with the current cursor and clears
     * isPrepared so a visible hint won't request again. When offline, it shows the network view,
     * hides the list and the empty view, and ends the refresh as failed so the pull spinner stops.
     */
    private void initData() {
        if (Hippius.getNetAvailable()) {
            progressView.setVisibility(View.VISIBLE);
            getPresenter().getRedPacketUnAvailable(maxScore, size);
            isPrepared = false;
            evNet.setVisibility(View.GONE);
        } else {
            // 网络不佳
            progressView.setVisibility(View.GONE);
            showGeneralToast("网络不佳，请稍后重试");
            evNet.setVisibility(View.VISIBLE);
            rvRedPacket.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            commonEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Needs a non-empty list, since get(size() - 1) would throw on an empty one. The combined
        // listener below checks for that before calling this.
        maxScore = redPacketInfoList.get(redPacketInfoList.size() - 1).getScore();
        getPresenter().getRedPacketUnAvailable(maxScore, size);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty cursor makes the response handler clear the list before it adds the new page.
        maxScore = "";
        getPresenter().getRedPacketUnAvailable(maxScore, size);
    }

    /**
     * Handles both gestures for the refresh layout.
     */
    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        // Goes through initData, so the network check and progress view apply to pull-to-refresh.
        // The cursor is cleared first, so a refresh after a load-more asks for the first page.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // 下拉刷新
            maxScore = "";
            initData();
        }

        // The next page starts after the last item, so an empty list has nothing to load after.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (redPacketInfoList.isEmpty()) {
                // Stops the load-more spinner as failed without sending a request.
                refreshLayout.finishLoadMore(false);
                return;
            }
            // Delegates to the outer onLoadMore, which sets the cursor and sends the request.
            GlzRpHistoryFragment.this.onLoadMore(refreshLayout);
        }
    };

    @Override
    public void onGetRedPacketAvailable(boolean result, String msg, ArrayList<RedPacketInfo> redPacketInfoList) {

    }

    @Override
    public void onGetRedPacketUnAvailable(boolean result, String msg, UselessRedPacketResponse uselessRedPacketResponse) {
        // Loading indicators are hidden whatever the result.
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // There may be more data only when this page is full. With size 10, a page of 10 items
        // means more and a page of 7 means no more. Null or empty content also means no more.
        // A failed request leaves load-more on, so the page can be asked for again.
        final boolean isHaveMoreData = !result || (uselessRedPacketResponse != null && !Utils.isArrayEmpty(uselessRedPacketResponse.getContent()) && uselessRedPacketResponse.getContent().size() >= size);
        GlzUtils.finishLoadRefresh(refreshLayout, result, isHaveMoreData);
        // maxScore为空表示重新加载
        if (StringUtils.isEmpty(maxScore)) {
            // 重新加载，清除集合数据
            redPacketInfoList.clear();
        }
        // A null response or null content adds nothing. After a failed first page, the
        // already-cleared list stays empty.
        if (uselessRedPacketResponse != null && uselessRedPacketResponse.getContent() != null) {
            redPacketInfoList.addAll(uselessRedPacketResponse.getContent());
        }
        // The no-more footer appears only with at least 5 items. For example, 3 items with no more
        // data gives setNoMoreChanged(false), while 12 items with no more data gives true.
        final boolean canLoad = redPacketInfoList.size() >= 5;
        if (redPacketListAdapter != null) {
            redPacketListAdapter.setNoMoreChanged(!isHaveMoreData && canLoad);
        }
        // The empty view follows the merged list. For example, a failed first-page request with a
        // null response leaves the list empty and shows the empty view.
        visibleEmptyView(Utils.isArrayEmpty(redPacketInfoList) && Utils.isArrayEmpty(redPacketInfoList));
    }

    // 展示空布局
    private void visibleEmptyView(boolean show) {
        // Exactly one of the empty view and the list is visible after each call.
        commonEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        rvRedPacket.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected IglzRedPacketListFragment createView() {
        // The fragment itself is the view object passed to the presenter.
        return this;
    }

}
