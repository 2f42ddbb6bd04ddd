/*
 * Shows a paged, pull-to-refresh list of after-sales records of one application type, and turns
 * each row action into a presenter call. The fragment reads the type from its arguments and builds
 * the adapter over a list it shares with that adapter. It then asks the presenter for the first
 * page, and the reply arrives through the IAftersalsListFragment callbacks, which fill or extend
 * the list and set the refresh layout's state. Paging is keyed by maxScore: empty means start
 * over, otherwise it is the score of the last held row. After a cancel, delete, logistics upload
 * or receipt confirmation succeeds, the list reloads after a short delay and an
 * AfterSalesLIstChangeEvent is posted; an AfterSalesChangeEvent from elsewhere also reloads it.
 */
package com.zennomex.glzorder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.WxUtil;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesLIstChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.adapter.GlzAfterSalesListAdapter;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.LogisticCarrier;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.callback.OnItemAfterSalesClickListener;
import com.zennomex.glzorder.dialog.GlzUploadLogisticDialog;
import com.zennomex.glzorder.dto.UploadLogisticsRequest;
import com.zennomex.glzorder.net.ApiService;
import com.zennomex.glzorder.presenter.GlzAfterSaleListFragtPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的售后订单列表页面
 */
public class GlzAfterSaleListFragment extends BaseFragment<GlzAfterSaleListFragtPresenter, IAftersalsListFragment> implements IAftersalsListFragment {
    /**
     * The view fields are filled by GlzAfterSaleListFragment_ViewBinding from the layout and set
     * back to null on unbind, so they are valid only while the view exists; ButterKnife needs them
     * non-private.
     */
    @BindView(R2.id.srl_after_sales)
    SmartRefreshLayout srlAfterSales;
    @BindView(R2.id.rcv_after_sales)
    RecyclerView rcvAfterSales;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    /**
     * Dialog kinds passed through showTipDialog to onTipDialogConfirm; the int argument is boxed
     * for equals, so comparison is by value.
     */
    private static final Integer TYPE_DIALOG_WITHDRAW = 0;

    private static final Integer TYPE_DIALOG_DELETE = 1;

    /**
     * Bundle key written by newInstance and read back by readArguments.
     */
    private static final String EXTRA_APPlY_TYPE = "applyType";

    private String applyType;//售后申请类型
    /**
     * Rows asked for by a plain refresh or load-more; refreshData asks for a different count.
     */
    private final int size = 10;
    /**
     * Paging cursor: when empty, onGetAfterSalesList treats the reply as a first page and clears
     * the held rows before adding the new ones.
     */
    private String maxScore;//分页用的最后一条售后订单score值

    private CommonTipDialog.Builder commonTipDialog;

    /**
     * The same list object is handed to the adapter in initView, so the rows shown are whatever
     * this list holds; it is final so that shared reference never changes.
     */
    private final List<AfterSales.AfterSalesData> afterSalesDataList = new ArrayList<>();

    private GlzAfterSalesListAdapter adapter;

    /**
     * Holds the RxBus subscription so onDestroyView can drop it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            refresh();
        }
    };

    /**
     * Every callback gets an adapter position and indexes afterSalesDataList with it, so positions
     * rely on the adapter drawing this same list.
     */
    private final OnItemAfterSalesClickListener onItemAfterSalesClickListener = new OnItemAfterSalesClickListener() {
        @Override
        public void onItemDeleteClick(int position) {
            showTipDialog(TYPE_DIALOG_DELETE,position);
        }

        @Override
        public void onItemWithdrawClick(int position) {
            showTipDialog(TYPE_DIALOG_WITHDRAW,position);
        }

        @Override
        public void onItemBuyAgainClick(int position) {
            ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
            AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
            List<String> platformOrderCodeList = new ArrayList<>();
            platformOrderCodeList.add(afterSalesData.getPlatformOrderCode());
            getPresenter().buyAgain(platformOrderCodeList,500);
        }

        @Override
        public void onItemConfirmReceipt(int position) {
            AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
            // Sends the refund code and version number; the position comes back in
            // onConfirmReceipt, which also dismisses the loading shown below.
            confirmReceipt(afterSalesData.getPlatformRefundCode(),afterSalesData.getPlatformVersionNumber(),position);
        }

        private void confirmReceipt(String platformCode,String platformVersion,int position) {
            showLoading();
            getPresenter().confirmReceipt(platformCode,platformVersion,position);
        }

        @Override
        public void onItemCustomServiceClick(int position) {
            AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
            Log.d("客服","客服二维码弹窗-GlzAfterSaleListActivity");
            WxUtil.toWxService(getContext());
        }

        // After GlzUtils.formatString, the code VEN000001 becomes an empty string and any other
        // code is lower-cased, so ABC12 is returned as abc12.
        private Object getOnlineShopCode(String onlineShopCode) {
            onlineShopCode = GlzUtils.formatString(onlineShopCode);
            if (TextUtils.equals("VEN000001", onlineShopCode)) {
                onlineShopCode = "";
            }
            return onlineShopCode.toLowerCase();
        }

        // FIX and EXCHANGE records always yield 0.00; any other type has its actual amount read as
        // a Double and formatted by Utils.doubleFormat.
        private String getRefundActualAmount(AfterSales.AfterSalesData afterSalesData) {
            return !"FIX".equals(afterSalesData.getRefundTypeCode()) && !"EXCHANGE".equals(afterSalesData.getRefundTypeCode()) ?
                    Utils.doubleFormat(Double.valueOf(afterSalesData.getActualAmount())) : "0.00";
        }

        @Override
        public void onItemExChangeLogisticClick(int position) {
            AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
            BridgeConfigurator.getInstance().startLogisticPage(afterSalesData.getPlatformRefundCode(), afterSalesData.getOnlineShopCode(),
                    afterSalesData.getLogisticsCode(), afterSalesData.getRefundTypeCode());
        }

        @Override
        public void onItemClick(int position) {
            AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
            BridgeConfigurator.getInstance().startAfterSalesDetailPage(afterSalesData.getRefundTypeCode(), afterSalesData.getPlatformRefundCode());
        }

        @Override
        public void onItemUploadLogisticClick(int position) {
            showUploadLogisticDialog(position);
        }
    };


    /**
     * Arguments set here are restored by the framework when the fragment is recreated, which keeps
     * applyType across recreation.
     */
    public static GlzAfterSaleListFragment newInstance(String applyType) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_APPlY_TYPE, applyType);
        GlzAfterSaleListFragment fragment = new GlzAfterSaleListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void readArguments(Bundle bundle) {
        // A missing key gives an empty apply type rather than null.
        applyType = bundle.getString(EXTRA_APPlY_TYPE, "");
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without arguments, so it must come from
        // newInstance. The type is read before initView because the adapter takes it, and the
        // views exist before initData because the reply touches them.
        readArguments(requireArguments());
        initView();
        initData();
        addNotification();
    }

    private void initView() {
        adapter = new GlzAfterSalesListAdapter(getContext(), afterSalesDataList, applyType);
        adapter.setOnItemAfterSalesClickListener(onItemAfterSalesClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvAfterSales.setItemAnimator(null);
        rcvAfterSales.setLayoutManager(layoutManager);
        rcvAfterSales.setAdapter(adapter);
        srlAfterSales.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The retry button on the no-network view reloads through refreshData.
        evNet.setButtonClickListener(v -> refreshData());
    }

    private void initData() {
        // The loading shown here is dismissed by onGetAfterSalesList or at once by the no-network
        // branch.
        showLoading();
        getAfterSalesList();
    }

    private void addNotification() {
        // Events are delivered on the main thread, so the handler may touch views directly.
        compositeDisposable.add(
                RxBus.get().register(AfterSalesChangeEvent.class, AndroidSchedulers.mainThread(),
                        this::onAfterSalesStatusChange));
    }

    private void onAfterSalesStatusChange(Object o) {
        refreshData();
    }

    /**
     * Restarts from the first page but asks for one row more than is held, so rows already paged
     * in are fetched again; with 25 rows held it requests 26.
     */
    public void refreshData() {
        maxScore = "";
        getAfterSalesList(afterSalesDataList.size() + 1);
    }

    /**
     * Without network the list and empty view are hidden and the no-network view is shown. The
     * refresh animation is stopped and pull-down is disabled until a later call finds the network
     * back.
     */
    private void getAfterSalesList() {
        if (Hippius.getNetAvailable()) {
            getAfterSalesList(size);
            evNet.setVisibility(View.GONE);
            rcvAfterSales.setVisibility(View.VISIBLE);
            srlAfterSales.setEnableRefresh(true);
        } else {
            dismissLoading();
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            rcvAfterSales.setVisibility(View.GONE);
            srlAfterSales.finishRefresh();
            srlAfterSales.setEnableRefresh(false);
        }
    }

    /**
     * Same as the paged load but with an explicit row count, used by refreshData.
     */
    private void getAfterSalesList(int count) {
        if (Hippius.getNetAvailable()) {
            getPresenter().getAfterSalesList(count, maxScore, applyType,"ALL");
            evNet.setVisibility(View.GONE);
            rcvAfterSales.setVisibility(View.VISIBLE);
            srlAfterSales.setEnableRefresh(true);
        } else {
            dismissLoading();
            srlAfterSales.finishRefresh();
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            rcvAfterSales.setVisibility(View.GONE);
            srlAfterSales.setEnableRefresh(false);
        }
    }

    /**
     * Clearing the cursor first makes the reply replace the list rather than extend it.
     */
    private void refresh() {
        maxScore = "";
        getAfterSalesList();
    }

    private void loadMore() {
        // The cursor is the score of the last held row, so load-more needs at least one row in the
        // list.
        maxScore = afterSalesDataList.get(afterSalesDataList.size() - 1).getScore();
        getAfterSalesList();
    }

    @Override
    public void onBuyAgain(boolean result, OrderOperateFlag orderOperateFlag) {
        // On failure, the known activity-conflict code gets its own message; otherwise the server
        // message is used, or a generic failure text when that is empty. The shopping cart is
        // restarted whether or not the call succeeded.
        if (!result) {
            String msg = orderOperateFlag.getMessage();
            if ("error.o2ot_product_activity_exist".equals(orderOperateFlag.getCode())) {
                msg = Utils.getString(R.string.glz_order_product_activity_exsit_tip);
            } else if (TextUtils.isEmpty(orderOperateFlag.getMessage())) {
                msg = Utils.getString(R.string.glz_order_buy_again_failed);
            }
            CommonToast.showGeneral(msg);
        }
        Utils.restartShopCartActivity();
    }

    private void showUploadLogisticDialog(int position) {
        AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
        GlzUploadLogisticDialog.Builder uploadLogisticDialogBuilder = new GlzUploadLogisticDialog.Builder(getContext());
        // Cancel only closes the dialog; submit closes it and uploads the chosen carrier for this
        // row.
        uploadLogisticDialogBuilder.setOnNegativeClickListener((dialog, which) -> {
            dialog.dismiss();
        }).setAfterSalesData(afterSalesData).setOnSubmitClickListener((dialog, logisticsIndex, logisticCarrier) -> {
            dialog.dismiss();
            logisticsCarriersApply(logisticCarrier, afterSalesData, position);
        }).build().show();
    }

    private void logisticsCarriersApply(LogisticCarrier logisticCarrier, AfterSales.AfterSalesData afterSalesData, int position) {
        showLoading();
        UploadLogisticsRequest uploadLogisticsRequest = getUploadLogisticsRequest(logisticCarrier, afterSalesData);
        // Exchange records use the exchange call and all others the after-sale call, each with a
        // one-element list; onLogisticsCarriersApply dismisses the loading.
        if ("EXCHANGE".equals(afterSalesData.getRefundTypeCode())) {
            getPresenter().applyExchangeOrder(GlzUtils.asList(new UploadLogisticsRequest[]{uploadLogisticsRequest}), position);
        } else {
            getPresenter().applyAfterSaleOrder(GlzUtils.asList(new UploadLogisticsRequest[]{uploadLogisticsRequest}), position);
        }
    }

    private UploadLogisticsRequest getUploadLogisticsRequest(LogisticCarrier logisticCarrier, AfterSales.AfterSalesData afterSalesData) {
        UploadLogisticsRequest uploadLogisticsRequest = new UploadLogisticsRequest();
        uploadLogisticsRequest.setCarrierCode(logisticCarrier.getCarrierCode());
        uploadLogisticsRequest.setCarrierName(logisticCarrier.getCarrierName());
        uploadLogisticsRequest.setExpressNum(logisticCarrier.getExpressNum());
        uploadLogisticsRequest.setPlatformCode(afterSalesData.getPlatformRefundCode());
        // Both the platform code and the exchange code take the record's refund code.
        uploadLogisticsRequest.setPlatformExchangeCode(afterSalesData.getPlatformRefundCode());
        uploadLogisticsRequest.setPlatformVersion(afterSalesData.getPlatformVersionNumber());
        return uploadLogisticsRequest;
    }


    private void showTipDialog(int type,int position) {
        // The builder is made once and reused; only the title and content texts and the OK
        // listener are set again on each call.
        if (commonTipDialog == null) {
            commonTipDialog = new CommonTipDialog.Builder()
                    .setOkText(getString(R.string.base_ok))
                    .setCancelText(getString(R.string.base_cancel))
                    .setOnCancelClickListener((dialog, which) -> {
                        dialog.dismiss();
                    });
        }
        if (TYPE_DIALOG_WITHDRAW.equals(type)) {
            commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_cancel_apply_after_sales_confirm))
                    .setContentTip(Utils.getString(R.string.glz_order_cancel_apply_after_sales_tip));
        } else if (TYPE_DIALOG_DELETE.equals(type)) {
            commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_delete_after_sales_confirm))
                    .setContentTip(Utils.getString(R.string.glz_order_delete_after_sales_tip));
        }

        // The row is captured when the dialog opens. On OK, the first row with the same refund
        // code is used; if none remains, OK only closes the dialog.
        AfterSales.AfterSalesData shownData = afterSalesDataList.get(position);
        commonTipDialog.setOnOkClickListener((dialog, which) -> {
            dialog.dismiss();
            for (int i = 0; i < afterSalesDataList.size(); i++) {
                if (TextUtils.equals(afterSalesDataList.get(i).getPlatformRefundCode(), shownData.getPlatformRefundCode())) {
                    onTipDialogConfirm(type, i);
                    return;
                }
            }
        });
        // A dialog is built from the shared builder with the current context each time.
        commonTipDialog.build(getContext()).show();
    }

    /**
     * The position is that of the row shown in the dialog, found again by its refund code when the
     * user confirms, since the list may have reloaded meanwhile.
     */
    private void onTipDialogConfirm(int type,int position) {
        AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
        if (TYPE_DIALOG_WITHDRAW.equals(type)) {
            withdraw(afterSalesData, position);
        } else if (TYPE_DIALOG_DELETE.equals(type)) {
            deleteAfterSalesOrder(afterSalesData, position);
        }
    }

    /**
     * Cancellation is chosen by refund type: EXCHANGE and the default refund path send the version
     * number, while FIX sends only the refund code.
     */
    private void withdraw(AfterSales.AfterSalesData afterSalesData, int position) {
        showLoading();
        if ("EXCHANGE".equals(afterSalesData.getRefundTypeCode())) {
            getPresenter().exchangeCancel(afterSalesData.getPlatformRefundCode(), afterSalesData.getPlatformVersionNumber(), position);
        } else if ("FIX".equals(afterSalesData.getRefundTypeCode())) {
            getPresenter().fixBillsCancel(afterSalesData.getPlatformRefundCode(), position);
        } else {
            getPresenter().refundCancel(afterSalesData.getPlatformRefundCode(), afterSalesData.getPlatformVersionNumber(), position);
        }
    }

    /**
     * Deletion splits by refund type the same way as withdraw, with FIX again sending no version
     * number.
     */
    private void deleteAfterSalesOrder(AfterSales.AfterSalesData afterSalesData, int position) {
        showLoading();
        if ("EXCHANGE".equals(afterSalesData.getRefundTypeCode())) {
            getPresenter().deleteExchangeOrder(afterSalesData.getPlatformRefundCode(), afterSalesData.getPlatformVersionNumber(), position);
        } else if ("FIX".equals(afterSalesData.getRefundTypeCode())) {
            getPresenter().fixBillsDelete(afterSalesData.getPlatformRefundCode(), position);
        } else {
            getPresenter().deleteRefundOrder(afterSalesData.getPlatformRefundCode(), afterSalesData.getPlatformVersionNumber(), position);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_after_list;
    }

    @Override
    protected GlzAfterSaleListFragtPresenter createPresenter() {
        return new GlzAfterSaleListFragtPresenter();
    }

    @Override
    protected IAftersalsListFragment createView() {
        return this;
    }

    @Override
    public void onGetAfterSalesList(boolean result, AfterSales afterSales, String msg) {
        // On failure the held rows stay; the empty view shows only if none are held, and the
        // refresh or load is finished as failed.
        dismissLoading();
        if (!result) {
            emptyView.setVisibility(Utils.isArrayEmpty(afterSalesDataList) ? View.VISIBLE : View.GONE);
            GlzUtils.finishLoadRefresh(srlAfterSales, false,false);
            return;
        }
        // This local shadows the field; the field is reached as this.afterSalesDataList below.
        List<AfterSales.AfterSalesData> afterSalesDataList = afterSales.getData();
        // The empty view is decided before any clear. It shows when the new page is empty and
        // either this reply starts from the first page or no rows were held before it.
        emptyView.setVisibility(Utils.isArrayEmpty(afterSalesDataList) && (TextUtils.isEmpty(maxScore) || Utils.isArrayEmpty(this.afterSalesDataList)) ? View.VISIBLE : View.GONE);
        // A first-page reply replaces the held rows, and a load-more reply is appended after them.
        if (TextUtils.isEmpty(maxScore)) {
            this.afterSalesDataList.clear();
        }
        if (!Utils.isArrayEmpty(afterSalesDataList)) {
            this.afterSalesDataList.addAll(afterSalesDataList);
        }
        // More is available while held rows are fewer than the server total; with a total of 23
        // and 20 held the footer still loads, and after 3 more arrive the adapter is told there
        // are no more.
        boolean hasMore = this.afterSalesDataList.size() < afterSales.getCount();
        GlzUtils.finishLoadRefresh(srlAfterSales, true, hasMore);
        if (adapter != null) {
            adapter.setNoMoreChanged(!hasMore);
        }
    }

    @Override
    public void onAfterSalesCancel(boolean result, String msg, int position) {
        dismissLoading();
        if (!result) {
            showGeneralToast(Utils.getString(R.string.glz_cancel_apply_failed));
            return;
        }
        // The position still matches the list here, because delayRefresh reloads it only 800 ms
        // later.
        AfterSales.AfterSalesData afterSalesData = afterSalesDataList.get(position);
        BridgeConfigurator.getInstance().startAfterSalesDetailPage(afterSalesData.getRefundTypeCode(), afterSalesData.getPlatformRefundCode());
        delayRefresh();
        // Posted for other listeners; this fragment listens for AfterSalesChangeEvent, a different
        // class.
        RxBus.get().post(new AfterSalesLIstChangeEvent());
    }

    @Override
    public void onLogisticsCarriersApply(boolean result, String msg, int position) {
        dismissLoading();
        if (!result) {
            showFailedToast(Utils.getString(R.string.glz_upload_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.glz_upload_success));
        delayRefresh();
        RxBus.get().post(new AfterSalesLIstChangeEvent());
    }

    @Override
    public void onAfterSalesDelete(boolean result, String msg, int position) {
        dismissLoading();
        if (!result) {
            showFailedToast(Utils.getString(R.string.base_delete_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.base_delete_success));
        delayRefresh();
        RxBus.get().post(new AfterSalesLIstChangeEvent());
    }

    @Override
    public void onConfirmReceipt(boolean result, String msg, int position) {
        dismissLoading();
        if (!result) {
            // Here the failure toast shows the server message itself.
            showGeneralToast(msg);
            return;
        }
        showGeneralToast(Utils.getString(R.string.glz_receive_confirm_success));
        delayRefresh();
        RxBus.get().post(new AfterSalesLIstChangeEvent());
    }

    /**
     * Runs on the main looper, so the delayed refresh can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending posts of this runnable merges bursts: if delayRefresh is called
            // twice 100 ms apart, the first run drops the second post and the list reloads once.
            handler.removeCallbacks(this);
            refreshData();
        }
    };

    public void delayRefresh() {
        // Each successful row action ends here; the reload starts 800 ms later.
        handler.postDelayed(runnable, 800);
    }

    @Override
    public void onDestroyView() {
        // The pending refresh and the bus subscription are dropped before the views are released,
        // so neither reaches views that are gone.
        handler.removeCallbacks(runnable);
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
