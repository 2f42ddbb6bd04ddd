/*
 * Shows a paged list of rebate withdrawals with pull-to-refresh and load-more, and opens rejection
 * or tax details when a row is tapped. The presenter fetches each page using a score cursor
 * (maxScore) and a page size, then returns the rows through onGetWithdraws. That method replaces
 * the list for the first page and appends to it otherwise. A tapped row either shows its audit
 * remarks or calls ApiService directly for tax figures. Those calls are tracked in taxDisposables,
 * and their replies open GlzPartnerTaxDialog.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.RebateWithdrawsListAdapter;
import com.zennomex.glzmine.bean.PratnerTaxInfo;
import com.zennomex.glzmine.bean.RebateWithdraws;
import com.zennomex.glzmine.dialog.GlzPartnerTaxDialog;
import com.zennomex.glzmine.dialog.WithdrawsErrorDialog;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.glzmine.presenter.GlzRebateListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzRebateWithdrawsFragment extends BaseFragment<GlzRebateListPresenter, IglzRebateListFragment> implements IglzRebateListFragment {

    @BindView(R2.id.srl_rebate_order)
    SmartRefreshLayout srlRebateOrder;
    @BindView(R2.id.rv_rebate_order)
    RecyclerView rvRebateOrder;
    @BindView(R2.id.empty_view)
    CommonEmptyView commonEmptyView;

    /**
     * Set in onViewCreated, so a visibility change that arrives before the view exists does not
     * start a load.
     */
    private boolean isPrepared;
    private RebateWithdrawsListAdapter rebateWithdrawsListAdapter;
    private ArrayList<RebateWithdraws> rebateWithdraws = new ArrayList<>();
    /**
     * Paging cursor sent to the presenter: empty means the first page, otherwise it holds the
     * score of the last loaded row.
     */
    private String maxScore = "";
    private final int size = 10;
    /**
     * The row whose tax figures were most recently requested; the success callbacks read its
     * withdraw code when they build the dialog.
     */
    private RebateWithdraws rebateWithdraw;

    public GlzPartnerTaxDialog taxDialog;
    private GlzRebateOrderFragment.OnRefreshListener onRefreshListener;
    /**
     * Holds the pending tax requests so onDestroyView can dispose them, and no reply then opens a
     * dialog once the view is gone.
     */
    private final CompositeDisposable taxDisposables = new CompositeDisposable();

    public static GlzRebateWithdrawsFragment newInstance() {

        Bundle args = new Bundle();
        GlzRebateWithdrawsFragment fragment = new GlzRebateWithdrawsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so pending tax requests are disposed while the views are still
        // bound.
        taxDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isPrepared is never reset, so every switch to this page reloads. The reload resets the
        // cursor, so it always fetches page one.
        if (isVisibleToUser && isPrepared) {
            refreshData();
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_rebate_info;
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
        rebateWithdrawsListAdapter = new RebateWithdrawsListAdapter(getActivity(), rebateWithdraws);
        rebateWithdrawsListAdapter.setOnCheckListener(new RebateWithdrawsListAdapter.OnCheckListener() {
            @Override
            public void checkReason(RebateWithdraws withdraws) {
                // Status 2 shows the audit remarks, 3 fetches the recorded tax detail by withdraw
                // code, and any other status asks for an estimate computed from the withdraw
                // amount.
                int withdrawStatusCode = withdraws.getWithdrawStatusCode();
                if (withdrawStatusCode == 2) {
                    // 查看原因
                    showErrorDialog(withdraws);
                } else if (withdrawStatusCode == 3) {
                    // 查看个税明细
                    queryTax(withdraws);
                } else {
                    // 查看个税预估
                    getPreTax(withdraws);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRebateOrder.setLayoutManager(layoutManager);
        rvRebateOrder.setAdapter(rebateWithdrawsListAdapter);
        srlRebateOrder.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    // 获取个税预估
    private void getPreTax(RebateWithdraws rebateWithdraw) {
        showLoading();
        // Stored before the request so onPreTaxAccept can read the withdraw code; a later tap
        // replaces it.
        this.rebateWithdraw = rebateWithdraw;
        taxDisposables.add(RetrofitClient.getInstance().getService(ApiService.class)
                .getCalculateTaxFee(rebateWithdraw.getWithdrawAmount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPreTaxAccept,
                        this::onPreTaxError));
    }

    private void onPreTaxAccept(List<PratnerTaxInfo> pratnerTaxInfos) {
        dismissLoading();
        // An empty reply only ends the loading state; otherwise only the first entry is shown.
        if (pratnerTaxInfos.size() > 0) {
            showTaxDialog(pratnerTaxInfos.get(0), rebateWithdraw.getWithdrawCode(), "个税预估");
        }
    }

    private void onPreTaxError(Throwable throwable) {
        dismissLoading();
        // The message is the second element of the array from Utils.getError, falling back to
        // "请求失败" when that is empty.
        String errorMessage = Utils.getError(throwable)[1];
        showFailedToast(TextUtils.isEmpty(errorMessage) ? "请求失败" : errorMessage);
    }

    // 获取个税明细
    private void queryTax(RebateWithdraws rebateWithdraw) {
        showLoading();
        this.rebateWithdraw = rebateWithdraw;
        String withdrawCode = rebateWithdraw.getWithdrawCode();
        taxDisposables.add(RetrofitClient.getInstance().getService(ApiService.class)
                .getPartnerTaxQuery(withdrawCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryTaxAccept,
                        this::onQueryError));
    }

    private void onQueryTaxAccept(List<PratnerTaxInfo> pratnerTaxInfos) {
        dismissLoading();
        // Same rule as the estimate: nothing is shown for an empty reply, and only the first entry
        // is used for the detail dialog.
        if (pratnerTaxInfos.size() > 0) {
            showTaxDialog(pratnerTaxInfos.get(0), rebateWithdraw.getWithdrawCode(), "个税明细");
        }
    }

    private void onQueryError(Throwable throwable) {
        dismissLoading();
        String errorMessage = Utils.getError(throwable)[1];
        showFailedToast(TextUtils.isEmpty(errorMessage) ? "请求失败" : errorMessage);
    }

    private void initData() {
        // Sends whatever cursor is current, so callers set maxScore first: empty for page one, the
        // last row's score for the next page.
        getPresenter().getRebateWithdraws(maxScore, size);
    }

    public void refreshData() {
        maxScore = "";
        getPresenter().getRebateWithdraws(maxScore, size);
    }

    @Override
    public void onGetWithdraws(boolean isSuccess, String msg, List<RebateWithdraws> rebateWithdrawsList) {
        dismissLoading();
        // More pages are assumed when the page came back full, or when the request failed. With
        // size 10, getting 10 rows allows load-more, while 7 rows ends it.
        boolean isHasMore = !isSuccess || (!Utils.isArrayEmpty(rebateWithdrawsList) && rebateWithdrawsList.size() >= size);
        // Ends the refresh or load-more animation, passing whether the request succeeded and
        // whether load-more stays enabled.
        GlzUtils.finishLoadRefresh(srlRebateOrder, isSuccess, isHasMore);
        if (isSuccess) {
            // An empty cursor marks this reply as page one, so the old rows are dropped before
            // adding; a later page is appended. On failure the list is kept as it was.
            if (StringUtils.isEmpty(maxScore)) {
                rebateWithdraws.clear();
            }
            rebateWithdraws.addAll(rebateWithdrawsList);
        }
        // The no-more footer shows only when paging has ended and at least 5 rows are loaded; for
        // example, 3 rows with no more pages leave it hidden.
        boolean isBottom = rebateWithdraws.size() >= 5;
        if (rebateWithdrawsListAdapter != null) {
            rebateWithdrawsListAdapter.setNoMoreChanged(!isHasMore && isBottom);
        }
        // The empty view depends on the whole list, so a failed later page keeps the rows already
        // loaded on screen.
        if (Utils.isArrayEmpty(rebateWithdraws)) {
            commonEmptyView.setVisibility(View.VISIBLE);
            rvRebateOrder.setVisibility(View.GONE);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            rvRebateOrder.setVisibility(View.VISIBLE);
        }
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh resets the cursor, reloads page one and then notifies the host
            // listener, if one is set.
            maxScore = "";
            initData();
            if (onRefreshListener != null) {
                onRefreshListener.refresh();
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // With one row or none, load-more sends no request.
            if (rebateWithdraws.size() > 1) {
                // The cursor is the last row's score as a plain decimal without trailing zeros;
                // for example, 12.500 becomes "12.5", and 100, which stripTrailingZeros turns into
                // 1E+2, becomes "100".
                maxScore = String.valueOf(rebateWithdraws.get(rebateWithdraws.size() - 1).getScore().stripTrailingZeros().toPlainString());
                initData();
            }
        }
    };

    private void showErrorDialog(RebateWithdraws withdraws) {
        new WithdrawsErrorDialog.Builder()
                .setErrorTip(withdraws.getAuditRemarks())
                .build(getActivity())
                .show();
    }

    private void showTaxDialog(PratnerTaxInfo pratnerTaxInfo, String withdrawCode, String title) {
        // This agreement page path is passed with a null second argument to
        // GlzUtils.getPageContent before the dialog is built.
        String query = "/pages/agreement/index?query={\"agreementCode\":\"redPacket\"}";
        GlzUtils.getPageContent(query, null);
        // A new dialog instance is made on each call and kept in taxDialog.
        taxDialog = GlzPartnerTaxDialog.newInstance(pratnerTaxInfo, withdrawCode, title);
        // The dialog is shown under tag "0" only when it is not already added, visible or being
        // removed.
        if (!taxDialog.isAdded() && !taxDialog.isVisible() && !taxDialog.isRemoving()) {
            taxDialog.show(getFragmentManager(), "0");
        }
    }

    public interface OnRefreshListener {
        void refresh();
    }

    public GlzRebateOrderFragment.OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setOnRefreshListener(GlzRebateOrderFragment.OnRefreshListener onRefreshListener) {
        // Host callback fired after each pull-to-refresh; it may stay null, and onRefresh checks
        // for that.
        this.onRefreshListener = onRefreshListener;
    }
}
