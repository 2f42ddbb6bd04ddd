/*
 * Shows the user's invoice headers in a sticky-header list and lets them add, edit or delete one,
 * talking to GlzInvoicePresenter through the IInvoiceListFragment callbacks. Every resume,
 * pull-to-refresh and retry button goes through initData, which either asks the presenter for the
 * header list or, when offline, swaps in the network error view. getInvoiceHeadInfo rebuilds
 * invoiceHeadInfoList in place, drops entries without a format code and moves
 * SPECIAL_ELECTRONIC_INVOICE entries to the top before notifying the adapter. Deletion takes two
 * steps: the adapter's delete callback records the header and asks for confirmation, and
 * deleteInvoiceHead later removes that recorded header. The empty-state layout refreshLayout2 is
 * shown only while the list is empty.
 */
package com.zennomex.glzmine.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.activity.GlzInvoiceHeadActivity;
import com.zennomex.glzmine.activity.GlzInvoiceHeadEditActivity;
import com.zennomex.glzmine.adapter.InvoiceHeadAdapter;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.bean.InvoiceInfo;
import com.zennomex.glzmine.presenter.GlzInvoicePresenter;
import com.zennomex.glzmine.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlzInvoiceHeadListFragment extends BaseFragment<GlzInvoicePresenter, IInvoiceListFragment> implements IInvoiceListFragment {
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.slv)
    StickyListHeadersListView slv;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.refresh_layout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.tv_add_invoice_header)
    TextView tvAddInvoiceHeader;
    @BindView(R2.id.v_divider)
    View vDivider;
    @BindView(R2.id.v_divider2)
    View vDivider2;

    /**
     * Single list instance handed to InvoiceHeadAdapter. It is final and is only changed in place
     * (clear, addAll, remove, reorder), with notifyDataSetChanged called afterwards.
     */
    private final List<InvoiceHeadInfo> invoiceHeadInfoList = new ArrayList<>();
    private InvoiceHeadAdapter invoiceHeadAdapter;
    /**
     * Header the user chose to delete. It is set in the adapter's delete callback and read in
     * deleteInvoiceHead to remove it from the list once the presenter reports success.
     */
    private InvoiceHeadInfo invoiceHeadInfo;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static GlzInvoiceHeadListFragment newInstance() {
        Bundle bundle = new Bundle();
        GlzInvoiceHeadListFragment targetFragment = new GlzInvoiceHeadListFragment();
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the add or edit screens shows the updated
        // headers.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries only after the view is set up (adapter built) and the last load failed for lack
        // of network, meaning the error view is showing. A normal tab switch does not refetch.
        if (invoiceHeadAdapter != null && isVisibleToUser && evNet != null && evNet.getVisibility() == View.VISIBLE) {
            initData();
        }
    }

    private void initView() {
        slv.setAreHeadersSticky(false);
        invoiceHeadAdapter = new InvoiceHeadAdapter(getActivity(), invoiceHeadInfoList);
        invoiceHeadAdapter.setOnInvoiceListener(new InvoiceHeadAdapter.OnInvoiceListener() {
            @Override
            public void edit(InvoiceHeadInfo info) {
                if (AntiRepeatClickUtil.allowClick()) {
                    // Opens the edit screen only when AntiRepeatClickUtil.allowClick() permits it.
                    GlzInvoiceHeadEditActivity.startActivity(getActivity(), info);
                }
            }

            @Override
            public void delete(InvoiceHeadInfo info) {
                // The header is stored first so that the later presenter callback knows which one
                // to remove. A special electronic header whose last update time is within 30 days
                // cannot be deleted and only shows a toast. Every other header goes to the confirm
                // dialog.
                invoiceHeadInfo = info;
                if ("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode()) && TimeUtils.isWithin30Days(info.getLastUpdateTime())) {
                    showGeneralToast("保存30天后才可删除发票抬头");
                } else {
                    showDeleteDialog(invoiceHeadInfo);
                }

            }
        });
        slv.setAdapter(invoiceHeadAdapter);

        // Both layouts share one listener, so pulling either the content list or the empty-state
        // layout reloads the headers.
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        refreshLayout2.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The network error view's button retries the same load.
        evNet.setButtonClickListener(v -> initData());
    }

    private void initData() {
        // When online, shows the add button and dividers, hides the network error view and
        // requests the whole header list. The presenter answers through getInvoiceHeadInfo.
        if (Hippius.getNetAvailable()) {
            //有网
            tvAddInvoiceHeader.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            vDivider2.setVisibility(View.VISIBLE);
            evNet.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            getPresenter().getInvoiceTitleList("");
        } else {
            //无网
            tvAddInvoiceHeader.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            vDivider2.setVisibility(View.GONE);
            // Stops the spinners of both layouts as failed when there is no network.
            refreshLayout.finishRefresh(false);
            refreshLayout2.finishRefresh(false);
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    /**
     * Headers are fetched in one request, so load-more does nothing and only refresh is handled.
     */
    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //抬头管理刷新
            initData();
        }
    };

    @OnClick(R2.id.tv_add_invoice_header)
    void addInvoiceHeader() {
        // isSpecial becomes true when any current header has the SPECIAL_ELECTRONIC_INVOICE
        // format, and the flag is passed to the add screen.
        boolean isSpecial = false;
        for (int i = 0; i < invoiceHeadInfoList.size(); i++) {
            if (invoiceHeadInfoList.get(i).getInvoiceFormatCode().equals("SPECIAL_ELECTRONIC_INVOICE")) {
                isSpecial = true;
            }
        }
        GlzInvoiceHeadActivity.startActivity(getActivity(), isSpecial);
    }

    @Override
    public void getInvoiceHeadInfo(boolean isSuccess, String msg, List<InvoiceHeadInfo> data) {
        dismissLoading();
        // Ends the refresh on both layouts, since the request may have come from either one.
        GlzUtils.finishLoadRefresh(refreshLayout, true, false);
        GlzUtils.finishLoadRefresh(refreshLayout2, true, false);

        // On failure the previous list is kept, but it is still filtered and reordered below.
        if (isSuccess) {
            invoiceHeadInfoList.clear();
            invoiceHeadInfoList.addAll(data);
        }
        // Removes headers with an empty format code. The i-- re-checks the same index, because
        // remove shifts the next element into it. Example: codes ["", "", X] lose index 0 twice,
        // leaving [X].
        for (int i = 0; i < invoiceHeadInfoList.size(); i++) {
            if (StringUtils.isEmpty(invoiceHeadInfoList.get(i).getInvoiceFormatCode())) {
                invoiceHeadInfoList.remove(i);
                i--;
            }
        }
        // Moves each special header to the front. add(0, ...) shifts everything right by one, so
        // the original sits at i + 1 and is removed there. Example: [A, S, B] at i=1 becomes [S,
        // A, S, B], then [S, A, B]. With several special headers, later ones end up ahead of
        // earlier ones.
        for (int i = 0; i < invoiceHeadInfoList.size(); i++) {
            if ("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfoList.get(i).getInvoiceFormatCode())) {
                invoiceHeadInfoList.add(0, invoiceHeadInfoList.get(i));
                invoiceHeadInfoList.remove(i + 1);
            }
        }


        // A non-empty list shows the content and hides the empty-state layout, and an empty list
        // does the reverse.
        if (!Utils.isArrayEmpty(invoiceHeadInfoList)) {
            invoiceHeadAdapter.notifyDataSetChanged();
            rlContent.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInvoiceList(boolean isRefresh, List<InvoiceInfo> dataList) {

    }

    @Override
    public void deleteInvoiceHead(boolean isSuccess, String msg) {
        dismissLoading();
        if (isSuccess) {
            // List.remove(Object) removes the header recorded when delete was tapped, matched by
            // equals.
            invoiceHeadInfoList.remove(invoiceHeadInfo);
            invoiceHeadAdapter.notifyDataSetChanged();
            showSuccessToast("删除成功");
        } else {
            // On failure the presenter's message is shown and the list is left unchanged.
            Toast(msg);
        }
        // Visibility is recomputed in both cases, so deleting the last header switches to the
        // empty-state layout refreshLayout2.
        if (!Utils.isArrayEmpty(invoiceHeadInfoList)) {
            rlContent.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.VISIBLE);
        }
    }

    private void showDeleteDialog(InvoiceHeadInfo info) {
        new CommonTipDialog.Builder()
                .setTitleTip("确认删除该发票抬头？")
                .setOkText(Utils.getString(R.string.base_ok))
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading indicator shown here is dismissed in deleteInvoiceHead when
                        // the presenter answers.
                        showLoading();
                        getPresenter().deleteInvoiceHead(info);
                    }
                })
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build(getActivity())
                .show();
    }

    @Override
    protected GlzInvoicePresenter createPresenter() {
        return new GlzInvoicePresenter();
    }

    @Override
    protected IInvoiceListFragment createView() {
        // The fragment itself is the view the presenter reports to.
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_header_manage;
    }
}
