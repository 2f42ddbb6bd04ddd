/*
 * Shows a paged list of invoices for the status passed in the arguments, inside a tab of
 * GlzInvoiceActivity, and opens an invoice's detail screen through ARouter. Paging uses a cursor:
 * refresh clears maxScore to request the first page, and loadMore sets it to the score of the last
 * loaded invoice. Both go through getInvoiceList to the presenter, whose results arrive in
 * onGetInvoiceList. Loading waits until the tab is visible: onBindView sets isPrepared and loads
 * at once only when no status is given, and setUserVisibleHint performs the first load or a retry
 * after a network failure. A page holds up to nine items, and a shorter page marks the end.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.activity.GlzInvoiceActivity;
import com.zennomex.glzmine.adapter.InvoiceListAdapter;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.bean.InvoiceInfo;
import com.zennomex.glzmine.presenter.GlzInvoicePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 發票列表
 * <p>
 */

public class GlzInvoiceListFragment extends BaseFragment<GlzInvoicePresenter, IInvoiceListFragment> implements IInvoiceListFragment {
    private final List<InvoiceInfo> invoiceInfoList = new ArrayList<>();

    private InvoiceListAdapter invoiceListAdapter;
    @BindView(R2.id.srl_invoice)
    SmartRefreshLayout srlInvoice;
    @BindView(R2.id.rcv_invoice_list)
    RecyclerView rcvInvoiceList;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.progressView)
    ProgressView progressView;

    /**
     * True from view binding until the first load, so the first time the tab becomes visible it
     * triggers a refresh.
     */
    private boolean isPrepared;
    private String invoiceStatus;
    private static final String EXTRA_INVOICE_STATUS = "invoiceStatus";
    /**
     * Page size sent to the presenter. A response with at least this many items is taken to mean
     * more pages exist.
     */
    private final int size = 9;
    /**
     * Paging cursor. When empty it requests the first page and tells onGetInvoiceList to replace
     * the list instead of appending to it.
     */
    private String maxScore = "";

    @Override
    protected GlzInvoicePresenter createPresenter() {
        return new GlzInvoicePresenter();
    }

    @Override
    protected IInvoiceListFragment createView() {
        return this;
    }

    public static GlzInvoiceListFragment newInstance(String invoiceStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INVOICE_STATUS, invoiceStatus);

        GlzInvoiceListFragment targetFragment = new GlzInvoiceListFragment();
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());//读取参数
        isPrepared = true;
        initView();
        // With no status there is no tab to wait for, so the list loads now.
        if (TextUtils.isEmpty(invoiceStatus)) {
            initData();
        }
    }

    private void initData() {
        if (getActivity() == null) {
            return;
        }
        // Casts the host to GlzInvoiceActivity, so this fragment must be hosted there. It
        // refreshes only when the host's current status equals this fragment's status or no status
        // was given. isPrepared is cleared in both cases so that setUserVisibleHint does not load
        // again.
        if (((GlzInvoiceActivity) getActivity()).getCurrentStatus().equals(invoiceStatus) || TextUtils.isEmpty(invoiceStatus)) {
            refresh();
        }
        isPrepared = false;
    }

    private void readArguments(Bundle bundle) {
        invoiceStatus = bundle.getString(EXTRA_INVOICE_STATUS, "");
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_invoice_list;
    }

    /**
     * The header callbacks of the shared interface are not used by this list.
     */
    @Override
    public void getInvoiceHeadInfo(boolean isRefresh, String msg, List<InvoiceHeadInfo> list) {

    }

    @Override
    public void deleteInvoiceHead(boolean isSuccess, String msg) {

    }

    private void initView() {
        invoiceListAdapter = new InvoiceListAdapter(getContext(), invoiceInfoList);
        invoiceListAdapter.setOnItemInvoiceClickListener(onItemInvoiceClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvInvoiceList.setLayoutManager(linearLayoutManager);
        rcvInvoiceList.setAdapter(invoiceListAdapter);
        srlInvoice.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        evNet.setButtonClickListener(v -> refresh());
    }

    private final InvoiceListAdapter.OnItemInvoiceClickListener onItemInvoiceClickListener = new InvoiceListAdapter.OnItemInvoiceClickListener() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemViewInvoiceClick(int position) {
            if (AntiRepeatClickUtil.allowClick()) {
                // position indexes invoiceInfoList directly, so it must match the adapter's rows.
                InvoiceInfo info = invoiceInfoList.get(position);
                ARouter.getInstance().build("/glzViewInvoice/GlzViewInvoiceActivity")
                        .withString("InvoiceSerialNum", info.getInvoiceSerialNum())
                        .withString("PlatformOrderCode", info.getPlatformOrderCode())
                        .navigation();
            }
        }
    };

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

    private void refresh() {
        progressView.setVisibility(View.VISIBLE);
        maxScore = "";
        getInvoiceList();
    }

    private void loadMore() {
        // With an empty list the cursor keeps its current value.
        if (!Utils.isArrayEmpty(invoiceInfoList)) {
            maxScore = invoiceInfoList.get(invoiceInfoList.size() - 1).getScore();
        }
        getInvoiceList();
    }

    /**
     * 获取发票列表
     */
    private void getInvoiceList() {
        if (Hippius.getNetAvailable()) {
            //有网
            evNet.setVisibility(View.GONE);
            getPresenter().getInvoiceList(maxScore, size, invoiceStatus);
        } else {
            //无网
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            // Ends whichever of refresh or load-more was running, marking it as failed.
            srlInvoice.finishRefresh(false);
            srlInvoice.finishLoadMore(false);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    @Override
    public void onGetInvoiceList(boolean isRefresh, List<InvoiceInfo> dataList) {
        // Responses with isRefresh false are ignored and leave the view unchanged.
        if (!isRefresh) {
            return;
        }
        progressView.setVisibility(View.GONE);
        dismissLoading();
        // Example: 9 items returned gives hasMore true, so load-more stays enabled. 4 items gives
        // false, and the list is marked as ended.
        boolean hasMore = !Utils.isArrayEmpty(dataList) && dataList.size() >= size;
        GlzUtils.finishLoadRefresh(srlInvoice, isRefresh, hasMore);

        if (StringUtils.isEmpty(maxScore)) {
            // 刷新List
            invoiceInfoList.clear();
        }
        invoiceInfoList.addAll(dataList);
        // The adapter gets the new total count and whether the end was reached.
        invoiceListAdapter.setNoMoreItemInserted(invoiceInfoList.size(), !hasMore);
        emptyView.setVisibility(Utils.isArrayEmpty(invoiceInfoList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (invoiceListAdapter != null && isVisibleToUser) {
            // Refreshes on becoming visible after binding only for the first show (isPrepared) or
            // while the network error view is showing, then clears isPrepared.
            if (isPrepared || (evNet != null && evNet.getVisibility() == View.VISIBLE)) {
                refresh();
                isPrepared = false;
            }
        }
    }
}
