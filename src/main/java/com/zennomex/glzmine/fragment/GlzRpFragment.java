/*
 * Shows the user's available red packets in one unpaged list, reports their summed amount to the
 * host activity, and opens a packet's detail page on tap. initData checks the network and then
 * asks the presenter, which replies through onGetRedPacketAvailable. Without a network, initData
 * shows a retry view instead. isPrepared allows a visibility change to trigger one reload, and
 * only after the first load was skipped for lack of network. The host activity is read as a
 * CountTotalListener in onAttach.
 */
package com.zennomex.glzmine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class GlzRpFragment extends BaseFragment<GlzRedPacketListPresenter, IglzRedPacketListFragment> implements IglzRedPacketListFragment {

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
    private ArrayList<RedPacketInfo> redPacketInfoList = new ArrayList<>();
    /**
     * Set true in onBindView and cleared by initData once a request is sent, so it stays true only
     * when the first load found no network.
     */
    private boolean isPrepared;
    private CountTotalListener countTotalListener;

    public static GlzRpFragment newInstance() {

        Bundle args = new Bundle();
        GlzRpFragment fragment = new GlzRpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        isPrepared = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            initData();
            // Also cleared here, so the reload triggered by visibility happens at most once, even
            // while still offline.
            isPrepared = false;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_rp;
    }

    @Override
    protected GlzRedPacketListPresenter createPresenter() {
        return new GlzRedPacketListPresenter();
    }

    @Override
    protected IglzRedPacketListFragment createView() {
        return this;
    }

    private void initView() {
        commonEmptyView.setTvButtonVisible(false);
        redPacketListAdapter = new RedPacketListAdapter(getActivity(), redPacketInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRedPacket.setLayoutManager(layoutManager);
        // Passes the 16dp dimension to AddressItemDecoration for the list rows.
        rvRedPacket.addItemDecoration(new AddressItemDecoration(Utils.getDimen(R.dimen.dp_16)));
        redPacketListAdapter.setOnClickRedPacketListener(new RedPacketListAdapter.OnClickRedPacketListener() {
            @Override
            public void onCheckDetail(int nextPosition) {
                // Opens the detail page only when AntiRepeatClickUtil.allowClick returns true,
                // sending the packet's entry code with the status "UNUSED".
                if (AntiRepeatClickUtil.allowClick()) {
                    String id = redPacketInfoList.get(nextPosition).getRedPacketEntryCode();
                    BridgeConfigurator.getInstance().startToRedPacketDetailPage(id, "UNUSED");
                }
            }
        });
        rvRedPacket.setAdapter(redPacketListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The retry button on the network error view runs the same network check and load again.
        evNet.setButtonClickListener(view -> {
            initData();
        });
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            initData();
        }

        // Load-more sends no request; the presenter returns the whole list in one reply.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        }
    };

    private void initData() {
        // When offline, the progress, list and empty views are hidden and the error view is shown.
        // The refresh is ended as failed, and a toast asks the user to retry later.
        if (Hippius.getNetAvailable()) {
            progressView.setVisibility(View.VISIBLE);
            getPresenter().getRedPacketAvailable();
            isPrepared = false;
            evNet.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            commonEmptyView.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            rvRedPacket.setVisibility(View.GONE);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    @Override
    public void onGetRedPacketAvailable(boolean isSuccess, String msg, ArrayList<RedPacketInfo> mRedPacketInfo) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // Ends the refresh as successful with load-more off, whatever isSuccess is; on failure the
        // views and the reported total stay as they were.
        GlzUtils.finishLoadRefresh(refreshLayout, true, false);
        if (isSuccess) {
            // An empty result swaps the views, clears redPacketInfoList and reports a zero total.
            if (Utils.isArrayEmpty(mRedPacketInfo)) {
                rvRedPacket.setVisibility(View.GONE);
                commonEmptyView.setVisibility(View.VISIBLE);
                redPacketInfoList.clear();
                redPacketListAdapter.notifyDataSetChanged();
                if (countTotalListener != null) {
                    countTotalListener.setTotalValue(0);
                }
            } else {
                rvRedPacket.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                redPacketInfoList.clear();
                redPacketInfoList.addAll(mRedPacketInfo);
                redPacketListAdapter.notifyDataSetChanged();
                // 获取红包总额
                double totalValue = 0;
                // The total is summed as a double over the new list; for example, amounts 5.0 and
                // 2.5 report 7.5.
                for (RedPacketInfo bean : redPacketInfoList) {
                    totalValue = totalValue + bean.getPacketAmount();
                }
                if (countTotalListener != null) {
                    countTotalListener.setTotalValue(totalValue);
                }
            }
        }
    }

    @Override
    public void onGetRedPacketUnAvailable(boolean isSuccess, String msg, UselessRedPacketResponse mRedPacketRefuseData) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CountTotalListener, or this cast throws
        // ClassCastException while attaching.
        countTotalListener = (CountTotalListener) getActivity();
    }

    public interface CountTotalListener {
        void setTotalValue(double totalValue);
    }
}
