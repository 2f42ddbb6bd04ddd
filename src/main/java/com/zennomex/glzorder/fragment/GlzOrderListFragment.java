/*
 * Shows one order-status tab, or a search result, as a pull-to-refresh list of orders. Pages are
 * loaded through the list presenter, and per-order actions (cancel, buy again, delete, change
 * address) run through a second operate presenter whose results come back via the callbacks this
 * class implements. Paging uses a score cursor: an empty maxScore means a first page that replaces
 * the list, and load-more sets it to the last row's score so the next page is appended. Event-bus
 * subscriptions made at bind time reload the list when orders, invoices, after-sales or comments
 * change, and onDestroy disposes them. Reloads are skipped when this fragment's status is not the
 * tab its host list activity is showing, and a network check switches between the list and a retry
 * view.
 */
package com.zennomex.glzorder.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.ShowLoadingEvent;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.bean.DecryptAddressInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.InvoiceChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderCommentChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderNumberEvent;
import com.zennomex.glzbaselibrary.rxbus.SelectRedPacketsEvent;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.activity.GlzOrderDetailActivity;
import com.zennomex.glzorder.activity.GlzOrderListActivity;
import com.zennomex.glzorder.activity.GlzOrderParcelListActivity;
import com.zennomex.glzorder.activity.GlzUpdateAddressActivity;
import com.zennomex.glzorder.adapter.GlzOrderListAdapter;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.callback.OnItemOrderClickListener;
import com.zennomex.glzorder.dialog.GlzOrderCancelDialog;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.presenter.GlzOrderListFragPresenter;
import com.zennomex.glzorder.presenter.GlzOrderOperatePresenter;
import com.zennomex.glzorder.presenter.IOrderOperatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the list presenter's view and as the operate presenter's callback target, so
 * results from both presenters land in the on* methods below.
 */
public class GlzOrderListFragment extends BaseFragment<GlzOrderListFragPresenter, IOrderListFragment>
        implements IOrderListFragment, IOrderOperatePresenter {
    private static final String TAG = "GlzOrderListFragment";

    /**
     * Page-type values are compared with equals against the int read from the arguments, which is
     * autoboxed, so the comparison is by value.
     */
    public static final Integer TYPE_PAGE_ORDER_LIST = 0;
    public static final Integer TYPE_PAGE_ORDER_SEARCH = 1;

    /**
     * Stays true until initData has started a load, so the first time the fragment becomes visible
     * it fetches data.
     */
    private boolean isFirstVisibly = true;

    private static final String EXTRA_ORDER_STATUS = "orderStatus";
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_QUERY_TEXT = "queryText";

    private static final int REQUEST_UPDATE_ADDRESS = 18;

    /**
     * Shares the value 0 with TYPE_PAGE_ORDER_LIST but is only used to pick the delete variant of
     * the tip dialog.
     */
    private static final Integer TYPE_ORDER_DELETE = TYPE_PAGE_ORDER_LIST;

    @BindView(R2.id.srl_order)
    SmartRefreshLayout srlOrder;
    @BindView(R2.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.progressView)
    ProgressView progressView;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    private GlzOrderOperatePresenter operatePresenter;

    private String orderStatus;
    private String queryText;
    /**
     * Paging cursor: an empty string asks for the first page and makes onGetOrderList replace the
     * rows instead of appending to them.
     */
    private String maxScore = "";
    /**
     * Default page size for refresh and load-more, and the minimum page size for refreshAllData.
     */
    private final int maxSize = 10;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private GlzOrderListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changes made here only show after the
     * adapter is notified or rebinds.
     */
    private final List<OrderInfo> orderInfoList = new ArrayList<>();
    private GlzOrderCancelDialog orderCancelDialog;
    /**
     * selectOrderInfo is the row targeted by the cancel dialog; changeOrderInfo is the row whose
     * address is being decrypted, and it is read back in onDecryptAddress.
     */
    private OrderInfo selectOrderInfo, changeOrderInfo;
    /**
     * Built once and reused; showTipDialog sets the OK listener again on each call so it uses the
     * current row.
     */
    private CommonTipDialog.Builder commonTipDialog;

    private int pageType;

    /**
     * Builds a list tab for one status; pageType falls back to the order-list type because it is
     * absent from the arguments.
     */
    public static GlzOrderListFragment newInstance(String orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_STATUS, orderStatus);
        GlzOrderListFragment fragment = new GlzOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a page for the given type, usually a search page, and orderStatus falls back to an
     * empty string.
     */
    public static GlzOrderListFragment newInstance(int pageType, String queryText) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_TYPE, pageType);
        bundle.putString(EXTRA_QUERY_TEXT, queryText);
        GlzOrderListFragment fragment = new GlzOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The operate presenter must exist before any row action, and initData must run before
        // initView, which means adapter is still null during the first load.
        operatePresenter = new GlzOrderOperatePresenter(this);
        readArguments(requireArguments());
        initData();
        initView();
        addNotification();
    }

    private void readArguments(Bundle args) {
        // Empty-string defaults keep orderStatus and queryText non-null, so later equals calls on
        // them cannot throw.
        orderStatus = args.getString(EXTRA_ORDER_STATUS, "");
        queryText = args.getString(EXTRA_QUERY_TEXT, "");
        pageType = args.getInt(EXTRA_PAGE_TYPE, TYPE_PAGE_ORDER_LIST);
    }

    private void initView() {
        adapter = new GlzOrderListAdapter(getContext(), orderInfoList);
        adapter.setOnItemOrderClickListener(onItemOrderClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Turning off item animation stops rows from flashing when notifyItemChanged replaces a
        // single order.
        rcvOrder.setItemAnimator(null);
        rcvOrder.setLayoutManager(layoutManager);
        rcvOrder.setAdapter(adapter);

        srlOrder.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The retry button on the no-network view reloads the first page.
        evNet.setButtonClickListener(v -> refresh());
    }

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

    private void addNotification() {
        // Every handler is delivered on the main thread because it touches views; each
        // subscription goes into compositeDisposable so onDestroy can end them together.
        compositeDisposable.add(RxBus.get().register(AfterSalesChangeEvent.class, AndroidSchedulers.mainThread(), this::onAfterSalesStatusChange));
        compositeDisposable.add(RxBus.get().register(InvoiceChangeEvent.class, AndroidSchedulers.mainThread(), this::onInvoiceStatusChange));
        compositeDisposable.add(RxBus.get().register(ConfirmResponse.class, AndroidSchedulers.mainThread(), this::onConfirmReceiveResponse));
        compositeDisposable.add(RxBus.get().register(OrderChangeEvent.class, AndroidSchedulers.mainThread(), this::onOrderChange));
        compositeDisposable.add(RxBus.get().register(SelectRedPacketsEvent.class, AndroidSchedulers.mainThread(), this::onSelectRedPackets));
        compositeDisposable.add(RxBus.get().register(OrderCommentChangeEvent.class, AndroidSchedulers.mainThread(), this::onOrderCommentChange));
        compositeDisposable.add(RxBus.get().register(TimeoutEvent.class, AndroidSchedulers.mainThread(), this::onOrderTimeout));
        compositeDisposable.add(RxBus.get().register(OrderNumberEvent.class, AndroidSchedulers.mainThread(), this::onOrderNumberEvent));
        compositeDisposable.add(RxBus.get().register(ShowLoadingEvent.class, AndroidSchedulers.mainThread(), this::onShowLoading));
    }

    private void onShowLoading(ShowLoadingEvent event) {
        if (event.isShow) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    private void onOrderNumberEvent(OrderNumberEvent orderNumberEvent) {
        refreshData();
    }

    private void onOrderChange(OrderChangeEvent orderChangeEvent) {
        refreshData();
    }

    private void onAfterSalesStatusChange(Object event) {
        refreshData();
    }

    private void onInvoiceStatusChange(Object event) {
        refreshData();
    }

    private void onOrderCommentChange(OrderCommentChangeEvent orderCommentChangeEvent) {
        refreshData();
    }

    /**
     * Only a successful confirm-receipt triggers a reload; a failed one leaves the list as it is.
     */
    private void onConfirmReceiveResponse(ConfirmResponse confirmResponse) {
        if (!confirmResponse.isSuccess()) {
            return;
        }
        refreshData();
    }

    private void onSelectRedPackets(SelectRedPacketsEvent selectRedPacketsEvent) {
        // The event is ignored when it carries no orders, or when the host list activity is
        // showing a tab other than this fragment's status.
        if (Utils.isArrayEmpty(selectRedPacketsEvent.getOrderInfoList()) ||
                (getActivity() instanceof GlzOrderListActivity && !TextUtils.equals(orderStatus, ((GlzOrderListActivity) getActivity()).getCurrentStatus()))) {
            return;
        }
        OrderInfo newOrderInfo = selectRedPacketsEvent.getOrderInfoList().get(0);
        // The replacement row's platformOrderCodes becomes a one-element list of its own code, so
        // later actions on this row target that single order.
        newOrderInfo.setPlatformOrderCodes(GlzUtils.asList(new String[]{newOrderInfo.getPlatformOrderCode()}));
        // Only the first row whose platform order code matches is replaced and redrawn; when no
        // row matches, nothing changes.
        for (int i = 0; i < orderInfoList.size(); i++) {
            OrderInfo orderInfo = orderInfoList.get(i);
            if (orderInfo.getPlatformOrderCode().equals(newOrderInfo.getPlatformOrderCode())) {
                orderInfoList.set(i, newOrderInfo);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void onOrderTimeout(TimeoutEvent timeoutEvent) {
        // Timeout events of any other type are ignored.
        if (TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT.equals(timeoutEvent.getTimeoutType())) {
            refreshData();
        }
    }

    private void refreshData() {
        if (Hippius.getNetAvailable()) {
            // Inactive tabs in the list activity skip the reload; the current tab handles it, and
            // the others load again through onResume or setUserVisibleHint.
            if (requireActivity() instanceof GlzOrderListActivity &&
                    !orderStatus.equals(((GlzOrderListActivity) requireActivity()).getCurrentStatus())) {
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            refreshAllData();
            srlOrder.setEnableRefresh(true);
            evNet.setVisibility(View.GONE);
            rcvOrder.setVisibility(View.VISIBLE);
        } else {
            // Without a network, loading is hidden, pull-to-refresh is turned off and the retry
            // view replaces the list; setUserVisibleHint checks that view to reload later.
            dismissLoading();
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            srlOrder.setEnableRefresh(false);
            evNet.setVisibility(View.VISIBLE);
            rcvOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Same as refreshData, except that it has no current-tab check, so an outside caller can force
     * this fragment to reload.
     */
    public void refreshOrderListData() {
        if (Hippius.getNetAvailable()) {
            progressView.setVisibility(View.VISIBLE);
            refreshAllData();
            srlOrder.setEnableRefresh(true);
            evNet.setVisibility(View.GONE);
            rcvOrder.setVisibility(View.VISIBLE);
        } else {
            dismissLoading();
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            srlOrder.setEnableRefresh(false);
            evNet.setVisibility(View.VISIBLE);
            rcvOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from the start with a page size equal to the rows already shown, but never less than
     * maxSize, so pages added by load-more stay loaded. For example, after two pages of 10, it
     * asks for 20.
     */
    private void refreshAllData() {
        // Clearing the cursor makes onGetOrderList replace the rows rather than add to them.
        maxScore = "";
        getOrderList(Math.max(orderInfoList.size(), maxSize));
    }

    /**
     * Unlike refreshAllData, this asks for only maxSize rows, so any pages added by load-more are
     * dropped, for example 30 rows shrink back to 10.
     */
    private void refresh() {
        if (Hippius.getNetAvailable()) {
            progressView.setVisibility(View.VISIBLE);
            maxScore = "";
            getOrderList();
            srlOrder.setEnableRefresh(true);
            evNet.setVisibility(View.GONE);
            rcvOrder.setVisibility(View.VISIBLE);
        } else {
            dismissLoading();
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            srlOrder.setEnableRefresh(false);
            evNet.setVisibility(View.VISIBLE);
            rcvOrder.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        if (!Utils.isArrayEmpty(orderInfoList)) {
            // The last row's score becomes the cursor for the next page; with an empty list the
            // cursor keeps its value, and if that value is empty the result replaces the list.
            maxScore = orderInfoList.get(orderInfoList.size() - 1).getScore();
        }
        getOrderList();
    }

    private void showCancelOrderDialog() {
        // The dialog and its confirm listener are created once and then shown again for later
        // cancels.
        if (orderCancelDialog == null) {
            orderCancelDialog = GlzOrderCancelDialog.newInstance();
            orderCancelDialog.setOnConfirmListener(onCancelOrderConfirmListener);
        }
        orderCancelDialog.show(requireFragmentManager(), "orderCancel");
    }

    private final GlzOrderCancelDialog.OnConfirmListener onCancelOrderConfirmListener = new GlzOrderCancelDialog.OnConfirmListener() {
        @Override
        public void onConfirm(String reason, boolean byAgain) {
            // The chosen reason goes to cancelOrder, which acts on selectOrderInfo, the row set
            // just before the dialog was shown.
            orderCancelDialog.dismiss();
            cancelOrder(reason);
        }
    };

    private void cancelOrder(String cancelReason) {
        showLoading();
        // -1 is passed as the position; onCancelOrder does not use it and reloads through the
        // change event instead.
        operatePresenter.cancelOrder(selectOrderInfo.getPlatformOrderCodes(), cancelReason, -1);
    }

    @Override
    public void onCancelOrder(boolean isSuccess, int position, String msg) {
        dismissLoading();
        if (!isSuccess) {
            showGeneralToast(Utils.getString(R.string.glz_order_cancel_failed));
            return;
        }
        showGeneralToast(getString(R.string.glz_order_cancel_success_tip));
        // This fragment also subscribes to OrderChangeEvent, so posting it reloads this list as
        // well as any other subscribers.
        RxBus.get().post(new OrderChangeEvent(OrderChangeEvent.EVENT_ORDER_CANCEL));

        // The buy-again choice is read from the dialog itself, after the cancel has succeeded, and
        // the order codes come from the same selectOrderInfo.
        if (orderCancelDialog.isBuyAgain()) {
            operatePresenter.buyAgain(selectOrderInfo.getPlatformOrderCodes(), 500);
        }
    }

    @Override
    public void onBuyAgain(boolean success, OrderOperateFlag operateFlag) {
        // On failure, a known activity-conflict code gets a fixed message; otherwise the server
        // message is shown, or a generic failure text when that message is empty; success shows
        // nothing.
        if (!success) {
            String tip = operateFlag.getMessage();
            if ("error.o2ot_product_activity_exist".equals(operateFlag.getCode())) {
                tip = Utils.getString(R.string.glz_order_product_activity_exsit_tip);
            } else if (TextUtils.isEmpty(operateFlag.getMessage())) {
                tip = Utils.getString(R.string.glz_order_buy_again_failed);
            }

            CommonToast.showGeneral(tip);
        }
    }

    @Override
    public void onDecryptAddress(boolean success, DecryptAddressInfo info) {
        dismissLoading();
        if (success) {
            Gson gson = new Gson();
            // The JSON round-trip makes a separate copy of the row's address, so setting the
            // decrypted fields below leaves the listed order unchanged.
            OrderInfo.AddressInfo addressInfo = gson.fromJson(gson.toJson(changeOrderInfo.getAddressInfo()), OrderInfo.AddressInfo.class);
            addressInfo.setContact(info.getContact());
            addressInfo.setMobilePhone(info.getMobilePhone());
            addressInfo.setStreetName(info.getStreetName());
            addressInfo.setPlatformOrderCodes(changeOrderInfo.getPlatformOrderCodes());
            GlzUpdateAddressActivity.startActivity(getContext(), addressInfo);
        }
    }

    private void onLogisticClick(OrderInfo orderInfo) {
        // getParcelQuantity is parsed with Integer.parseInt, so non-numeric text throws
        // NumberFormatException; one parcel opens the logistics page directly, more than one opens
        // the parcel list, and zero or a negative count does nothing.
        int parcelQuantity = Integer.parseInt(orderInfo.getParcelQuantity());
        if (parcelQuantity == 1) {
            BridgeConfigurator.getInstance().startLogisticPage(orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        } else if (parcelQuantity > 1) {
            GlzOrderParcelListActivity.startActivity(getContext(), orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        }
    }

    private final OnItemOrderClickListener onItemOrderClickListener = new OnItemOrderClickListener() {
        @Override
        public void onItemSubViewClick(View v, int pos) {
            // The clicked view's id picks the action; ids not listed below do nothing.
            OrderInfo orderInfo = orderInfoList.get(pos);
            int viewId = v.getId();
            if (viewId == R.id.rlt_shipping) {
                onLogisticClick(orderInfo);
                return;
            }
            if (viewId == R.id.tv_cancel_order) {
                selectOrderInfo = orderInfo;
                showCancelOrderDialog();
                return;
            } else if (viewId == R.id.tv_change_address) {
                // The update-address page opens only after the presenter answers in
                // onDecryptAddress, which reads changeOrderInfo set here.
                showLoading();
                changeOrderInfo = orderInfo;
                operatePresenter.onDecryptAddress(orderInfo.getAddressInfo());
                return;
            } else if (viewId == R.id.iv_delete || viewId == R.id.tv_order_delete) {
                // Deletion waits for the user to confirm in the tip dialog.
                showTipDialog(TYPE_ORDER_DELETE, orderInfo.getPlatformOrderCodes(), pos);
                return;
            }
        }

        @Override
        public void onItemClick(int position) {
            GlzOrderDetailActivity.startActivity(getContext(), (ArrayList<String>) orderInfoList.get(position).getPlatformOrderCodes());
        }

        @Override
        public void onItemStoreClick(int index) {
            GlzUtils.navToShopActivity(orderInfoList.get(index).getOnlineShopCode(), null, "", null);
        }
    };

    private void showTipDialog(int type, List<String> platformCodes, int position) {
        if (commonTipDialog == null) {
            commonTipDialog = new CommonTipDialog.Builder()
                    .setOkText(getString(R.string.base_ok))
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        // Title, content and cancel text are set only for the delete type; any other type keeps
        // whatever the reused builder last held.
        if (TYPE_ORDER_DELETE.equals(type)) {
            commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_delete_import_tip))
                    .setContentTip(Utils.getString(R.string.glz_order_delete_second_tip))
                    .setCancelText(getString(R.string.base_cancel));
        }
        // The listener is set again on every call so the lambda captures this call's position and
        // codes instead of those of an earlier dialog.
        commonTipDialog.setOnOkClickListener((dialog, which) -> {
            if (TYPE_ORDER_DELETE.equals(type)) {
                onDelete(position, platformCodes);
            }
            dialog.dismiss();
        });
        commonTipDialog.build(getContext()).show();
    }

    private void onDelete(int position, List<String> platformCodes) {
        // The presenter result returns in onDeleteOrder, which reloads the list through an event
        // and does not remove the row at this position directly.
        operatePresenter.deleteOrder(platformCodes, position);
    }

    private void initData() {
        // In the list activity, only the tab currently shown loads at bind time; the others wait
        // for setUserVisibleHint.
        if (TYPE_PAGE_ORDER_LIST.equals(pageType) && requireActivity() instanceof GlzOrderListActivity &&
                !((GlzOrderListActivity) requireActivity()).getCurrentStatus().equals(orderStatus)
        ) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        refresh();
        // Marking the first load as done keeps setUserVisibleHint from loading again unless the
        // no-network view is showing.
        isFirstVisibly = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An early hint arrives before onBindView has built the adapter, so nothing can run yet.
        if (adapter == null) {
            return;
        }
        // Becoming visible loads the tab the first time, or again after a network failure left the
        // retry view showing.
        if (isVisibleToUser && (isFirstVisibly || evNet.getVisibility() == View.VISIBLE)) {
            initData();
        }

        // Countdowns run only on the all-orders tab, whose status is empty, and on the WAIT_PAID
        // tab, and only while the fragment is visible.
        if (isVisibleToUser && (TextUtils.isEmpty(orderStatus) || "WAIT_PAID".equals(orderStatus))) {
            adapter.startCountDown();
        } else {
            adapter.stopCountDown();
        }
    }

    private void getOrderList() {
        getOrderList(maxSize);
    }

    private void getOrderList(int pageSize) {
        // With no presenter no request is sent, and the progress view set by the caller stays
        // visible.
        if (getPresenter() == null) {
            return;
        }
        // The two presenter calls take the same values in different argument orders; a pageType
        // other than the two known values sends no request.
        if (TYPE_PAGE_ORDER_LIST.equals(pageType)) {
            getPresenter().getOrderList(orderStatus, queryText, maxScore, pageSize);
        } else if (TYPE_PAGE_ORDER_SEARCH.equals(pageType)) {
            getPresenter().searchOrderList(pageSize, maxScore, orderStatus, queryText);
        }
    }

    @Override
    public void onGetOrderList(boolean success, List<OrderInfo> list, int curSize, int resultCount, String errorMsg) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // On failure the refresh and load-more state is ended, the rows stay as they are, and the
        // error text is shown.
        if (!success) {
            GlzUtils.finishLoadRefresh(srlOrder, false, false);
            showGeneralToast(errorMsg);
            return;
        }
        // An empty cursor marks a first-page result, which replaces the rows; otherwise the page
        // is appended.
        if (TextUtils.isEmpty(maxScore)) {
            orderInfoList.clear();
        }
        if (!Utils.isArrayEmpty(list)) {
            orderInfoList.addAll(list);
        }

        emptyView.setVisibility(Utils.isArrayEmpty(orderInfoList) ? View.VISIBLE : View.GONE);
        // 加载更多：返回数据不为空，并且未返回全部数据
        boolean loadMoreEnable = (curSize < resultCount) && !Utils.isArrayEmpty(list);

        GlzUtils.finishLoadRefresh(srlOrder, true, loadMoreEnable);

        if (adapter != null) {
            // The no-more footer is shown only when load-more is off and more than two rows are
            // listed; for example, 3 rows with curSize 3 and resultCount 3 turn it on, while 2
            // rows do not.
            adapter.setNoMoreChanged(loadMoreEnable || orderInfoList.size() <= 2 ? false : true);
        }
    }

    @Override
    public void onDeleteOrder(boolean success, int position, String msg) {
        dismissLoading();
        if (!success) {
            showGeneralToast(Utils.getString(R.string.glz_order_delete_failed));
            return;
        }
        showGeneralToast(Utils.getString(R.string.glz_order_delete_success));
        // The change event is posted 500 ms later instead of reloading at once, and subscribers,
        // this fragment included, reload when it arrives.
        deleteHandle.postDelayed(deleteRunnable, 500);
    }

    private final Handler deleteHandle = new Handler(Looper.getMainLooper());
    private final Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing this runnable's pending posts means that deletes 100 ms apart produce one
            // event, not two.
            deleteHandle.removeCallbacks(this);
            RxBus.get().post(new OrderChangeEvent(OrderChangeEvent.EVENT_ORDER_DELETE));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Countdowns stop and every event-bus subscription is disposed, so no handler runs on a
        // destroyed fragment.
        adapter.release();
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current tab with a page size that keeps the rows already loaded,
        // so changes made on other screens appear.
        refreshData();
        if (TextUtils.isEmpty(orderStatus) || "WAIT_PAID".equals(orderStatus)) {
            adapter.startCountDown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Countdowns pause while the fragment is in the background, and onResume starts them again
        // for the tabs that use them.
        adapter.stopCountDown();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_order_list;
    }

    @Override
    protected GlzOrderListFragPresenter createPresenter() {
        return new GlzOrderListFragPresenter();
    }

    @Override
    protected IOrderListFragment createView() {
        return this;
    }
}
