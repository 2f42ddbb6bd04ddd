/*
 * Shows the detail screen for one or more platform order codes. It asks its presenter for the
 * orders, turns them into rows for a RecyclerView, and drives a bottom button bar from the first
 * order. Taps on rows and buttons open logistics, address editing, shop or goods pages, or route
 * cancel, delete, buy-again and add-to-cart through an order-operation presenter, whose results
 * come back through the interface callbacks. Event-bus subscriptions reload or redraw the list
 * when receipt, coupon, timeout or loading events arrive. A 30-second timer runs beside each
 * online load and swaps in a network-error view if no answer arrives and nothing is shown yet.
 */
package com.zennomex.glzorder.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.ShowLoadingEvent;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.rxbus.OrderChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderCommentChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.SelectRedPacketsEvent;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.activity.GlzOrderParcelListActivity;
import com.zennomex.glzorder.adapter.GlzOrderDetailAdapter;
import com.zennomex.glzorder.bean.OrderDetailInfo;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.callback.OnItemOrderClickListener;
import com.zennomex.glzorder.dialog.GlzOrderCancelDialog;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.presenter.GlzOrderDetailFragPresenter;
import com.zennomex.glzorder.presenter.GlzOrderOperatePresenter;
import com.zennomex.glzorder.presenter.IOrderOperatePresenter;
import com.zennomex.glzorder.view.OrderDetailBottomBtnView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzOrderDetailFragment extends BaseGoodsDetailFragment
  implements IOrderDetailFragment, IOrderOperatePresenter {

  /**
   * Request code passed to startForResult for the address editor and matched again in
   * onFragmentResult.
   */
  private static final int REQUEST_UPDATE_ADDRESS = 18;
  private static final String EXTRA_PLATFORM_ORDER_CODES = "platformOrderCodes";
  private static final String TAG = "GlzOrderDetailFragment";

  private static final Integer TYPE_ORDER_CANCEL = 0;
  private static final Integer TYPE_ORDER_DELETE = 1;

  @BindView(R2.id.rcv_detail) RecyclerView rcvDetail;
  @BindView(R2.id.btn_view) OrderDetailBottomBtnView btnView;
  @BindView(R2.id.ev_net) CommonEmptyView evNet;
  /**
   * Refilled in place rather than reassigned, so it stays the same list object that initView
   * passed to the adapter.
   */
  private final List<OrderDetailInfo> orderDetailInfoList = new ArrayList<>();
  private GlzOrderDetailAdapter detailAdapter;
  /**
   * Read from the arguments; every detail load, cancel, delete and buy-again request sends this
   * whole list.
   */
  private List<String> platformOrderCodes;
  /**
   * Created in initData on the first onResume, so the cancel and delete paths rely on that having
   * run.
   */
  private GlzOrderOperatePresenter operatePresenter;
  private GlzOrderCancelDialog orderCancelDialog;
  private CommonTipDialog.Builder commonTipDialog;
  /**
   * Watchdog timer, created on the first online load and reused afterwards.
   */
  private CountDownTimer netTimer;

  /**
   * Maps adapter callbacks to actions; parentPos indexes orderDetailInfoList, so it must be a
   * current row position.
   */
  private final OnItemOrderClickListener onItemOrderClickListener = new OnItemOrderClickListener() {

    @Override
    public void onItemSubViewClick(View subView, int parentPos) {
      // Passes the tapped row to the bottom bar, which handles payment for it.
      OrderDetailInfo orderDetailInfo = orderDetailInfoList.get(parentPos);
      btnView.toPayment(orderDetailInfo);
    }

    @Override
    public void onItemClick(int parentPos) {
      OrderDetailInfo orderDetailInfo = orderDetailInfoList.get(parentPos);
      // Only logistics and address rows react to a whole-row tap; other row types are ignored.
      if (OrderDetailInfo.DetailType.TYPE_LOGISTIC.equals(orderDetailInfo.getType())) {
        onLogisticClick(orderDetailInfo);
      } else if (OrderDetailInfo.DetailType.TYPE_ADDRESS
        .equals(orderDetailInfo.getType())) {
        onUpdateAddressClick(orderDetailInfo);
      }
    }

    @Override
    public void onItemGoodsListClick(int parentPos, int childPos) {
      // childPos selects a goods entry within the shop info of the row at parentPos.
      OrderInfo.OrderEntry orderEntry = orderDetailInfoList.get(parentPos).getOrderShopInfo()
        .getOrderEntries()
        .get(childPos);

      GlzUtils.navToGoodsDetailWithCheckShelf(orderEntry.getPlatformProductCode(), orderEntry.getPlatformSkuCode());
    }

    @Override
    public void onItemGoodsAddCartClick(int parentPos, int childPos) {
      // Loading is shown before the request, which always adds quantity 1 of the tapped SKU for
      // the row's shop.
      showLoading();
      OrderDetailInfo orderDetailInfo = orderDetailInfoList.get(parentPos);
      OrderInfo.OrderEntry orderEntry = orderDetailInfo.getOrderShopInfo()
        .getOrderEntries()
        .get(childPos);

      addCartWithoutStockCheck(orderEntry.getPlatformProductCode(),
        orderDetailInfo.getOrderShopInfo().getOnlineShopCode(),
        orderEntry.getPlatformSkuCode(), 1);
    }

    @Override
    public void onItemStoreClick(int parentPos) {
      GlzUtils.navToShopActivity(orderDetailInfoList.get(parentPos).getOnlineShopCode(), null, "", null);
    }
  };

  private final OrderDetailBottomBtnView.OnOrderBtnClickListener onOrderBtnClickListener = new OrderDetailBottomBtnView.OnOrderBtnClickListener() {
    @Override
    public void onMainBtnClick(View view, OrderInfo orderInfo) {
    }

    @Override
    public void onOtherBtnClick(View view, OrderInfo orderInfo) {
      // Only the cancel and delete buttons have actions: cancel first asks for a reason, and
      // delete asks for a second confirmation.
      int i = view.getId();
      if (i == R.id.tv_cancel_order) {
        showCancelOrderDialog();
      } else if (i == R.id.tv_order_delete) {
        showTipDialog(TYPE_ORDER_DELETE);
      }
    }
  };

  /**
   * The reason text becomes the cancel reason; the buy-again choice is read later from the dialog
   * itself in onCancelOrder.
   */
  private final GlzOrderCancelDialog.OnConfirmListener onCancelOrderConfirmListener = new GlzOrderCancelDialog.OnConfirmListener() {
    @Override
    public void onConfirm(String content, boolean buyAgain) {
      cancelOrder(content);
    }
  };

  /**
   * Main-thread handler for the delayed follow-up after a cancel or delete; its queue is cleared
   * in onDestroy.
   */
  private final Handler cancelDeleteHandle = new Handler(Looper.getMainLooper());
  /**
   * Separates the first onResume, which also creates the operation presenter, from later ones,
   * which only reload.
   */
  private boolean isFirst = true;

  /**
   * Stores the codes in the fragment arguments, which readArguments reads back in onBindView.
   */
  public static GlzOrderDetailFragment newInstance(ArrayList<String> platformOrderCodes) {
    Bundle args = new Bundle();
    args.putStringArrayList(EXTRA_PLATFORM_ORDER_CODES, platformOrderCodes);
    GlzOrderDetailFragment fragment = new GlzOrderDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onBindView(@Nullable Bundle savedInstanceState) {
    // Arguments must be read before any request is sent, and views must be set up before the bus
    // handlers can touch them.
    readArguments(requireArguments());
    initView();
    addNotification();
  }

  /**
   * Each handler runs on the main thread because it touches views, and each subscription is added
   * to compositeDisposable.
   */
  private void addNotification() {
    compositeDisposable.add(RxBus.get()
      .register(ConfirmResponse.class, AndroidSchedulers.mainThread(), this::onConfirmReceiveResponse));
    compositeDisposable.add(RxBus.get()
      .register(SelectRedPacketsEvent.class, AndroidSchedulers.mainThread(), this::onSelectRedPackets));
    compositeDisposable.add(RxBus.get()
      .register(TimeoutEvent.class, AndroidSchedulers.mainThread(), this::onOrderTimeout));
    compositeDisposable.add(RxBus.get()
      .register(ShowLoadingEvent.class, AndroidSchedulers.mainThread(), this::onShowLoading));
  }

  private void onAfterSalesStatusChange(Object obj){
    getOrderDetail();
  }

  private void onInvoiceStatusChange(Object obj){
    getOrderDetail();
  }

  /**
   * A failed receipt confirmation only shows the server message; a successful one reloads so the
   * new status appears.
   */
  private void onConfirmReceiveResponse(ConfirmResponse response) {
    if (!response.isSuccess()) {
      showGeneralToast(response.getMsg());
      return;
    }
    getOrderDetail();
  }

  private void onSelectRedPackets(SelectRedPacketsEvent event) {
    // Skips an empty list, since updateView reads the first order.
    if (Utils.isArrayEmpty(event.getOrderInfoList())) {
      return;
    }
    updateView(event.getOrderInfoList());
  }

  private void onOrderCommentChange(OrderCommentChangeEvent orderCommentChangeEvent) {
    getOrderDetail();
  }

  private void onShowLoading(ShowLoadingEvent event) {
    if (event.isShow) {
      showLoading();
    } else {
      dismissLoading();
    }
  }

  private void onOrderTimeout(TimeoutEvent event) {
    // Only an order timeout reloads the detail; other timeout types are ignored.
    if (TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT.equals(event.getTimeoutType())) {
      getOrderDetail();
    }
  }

  private void readArguments(Bundle arguments) {
    platformOrderCodes = arguments.getStringArrayList(EXTRA_PLATFORM_ORDER_CODES);
  }

  private void initView() {
    detailAdapter = new GlzOrderDetailAdapter(getContext(), orderDetailInfoList);
    detailAdapter.setOnItemOrderClickListener(onItemOrderClickListener);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rcvDetail.setLayoutManager(layoutManager);
    rcvDetail.setAdapter(detailAdapter);
    btnView.setOnOrderBtnClickListener(onOrderBtnClickListener);
    evNet.setButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshData();
      }
    });
  }

  private void initData() {
    operatePresenter = new GlzOrderOperatePresenter(this);
    refreshData();
  }

  /**
   * When offline, no request is made: loading is dismissed at once and the retry view replaces the
   * list. When online, the request and the 30-second watchdog start together, and either the
   * presenter callback or the timer's finish ends the loading state.
   */
  private void refreshData() {
    showLoading();
    if (!Hippius.getNetAvailable()) {
      dismissLoading();
      evNet.setVisibility(View.VISIBLE);
      rcvDetail.setVisibility(View.GONE);
    } else {
      getOrderDetail();
      startNetCountDown();
    }
  }

  private void onUpdateAddressClick(OrderDetailInfo orderDetailInfo){
    OrderInfo.AddressInfo addressInfo = orderDetailInfo.getAddressInfo();
    // The row's order codes are copied onto the address so the editor knows which orders to
    // change; the edited address returns through onFragmentResult.
    addressInfo.setPlatformOrderCodes(orderDetailInfo.getPlatformOrderCodes());
    startForResult(GlzUpdateAddressFragment.newInstance(addressInfo),REQUEST_UPDATE_ADDRESS);
  }

  private void onLogisticClick(OrderDetailInfo orderDetailInfo) {
    // Parcel quantity arrives as text, and a non-numeric value throws here. With "1" the logistics
    // page opens directly, with "3" the parcel list opens, and with "0" nothing happens.
    int parcelCount = Integer.parseInt(orderDetailInfo.getParcelQuantity());
    if (parcelCount == 1) {
      BridgeConfigurator.getInstance()
          .startLogisticPage(orderDetailInfo.getPlatformOrderCode(),orderDetailInfo.getOnlineShopCode());
    } else if (parcelCount > 1) {
      GlzOrderParcelListActivity.startActivity(getContext(), orderDetailInfo.getPlatformOrderCode(),orderDetailInfo.getOnlineShopCode());
    }
  }

  private void deleteOrder() {
    showLoading();
    // Position -1 is passed because this screen has no list position for the order; cancelOrder
    // does the same.
    operatePresenter.deleteOrder(platformOrderCodes, -1);
  }

  private void showCancelOrderDialog() {
    // The dialog is created once and reused, so its confirm listener is attached only when it is
    // created.
    if (orderCancelDialog == null) {
      orderCancelDialog = GlzOrderCancelDialog.newInstance();
      orderCancelDialog.setOnConfirmListener(onCancelOrderConfirmListener);
    }
    orderCancelDialog.show(requireFragmentManager(), "orderCancel");
  }

  private void cancelOrder(String cancelReason) {
    showLoading();
    operatePresenter.cancelOrder(platformOrderCodes, cancelReason, -1);
  }

  private void showTipDialog(int dialogType) {
    // The builder is cached. Titles and texts are set only for the delete type, and the OK
    // listener is replaced on every call so it acts on the current dialogType.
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

    if (TYPE_ORDER_DELETE.equals(dialogType)) {
      commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_delete_import_tip))
          .setContentTip(Utils.getString(R.string.glz_order_delete_second_tip))
          .setCancelText(getString(R.string.base_cancel));
    }
    commonTipDialog.setOnOkClickListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (TYPE_ORDER_DELETE.equals(dialogType)) {
            deleteOrder();
          }
          dialog.dismiss();
        }
      });
    // A new dialog is built from the cached builder each time it is shown.
    commonTipDialog.build(getContext()).show();
  }

  /**
   * Results come back through onGetOrderDetailSuccess or onGetOrderDetailError.
   */
  private void getOrderDetail() {
    getPresenter().getOrderDetail(platformOrderCodes);
  }

  @Override
  public void onGetOrderDetailSuccess(List<OrderInfo> orderInfoList) {
    dismissLoading();
    // Cancelling the watchdog here stops it from later replacing the fresh list with the
    // network-error view.
    closeNetCountDown();
    evNet.setVisibility(View.GONE);
    rcvDetail.setVisibility(View.VISIBLE);
    updateView(orderInfoList);
  }

  @Override
  public void onGetOrderDetailError(String errorMsg) {
    dismissLoading();
    closeNetCountDown();
    // The list stays visible with whatever rows it already had, but the bottom bar is hidden.
    evNet.setVisibility(View.GONE);
    rcvDetail.setVisibility(View.VISIBLE);
    btnView.setVisibility(View.GONE);
  }

  private void updateView(List<OrderInfo> orderInfoList){
    // The presenter turns the orders into display rows. The bottom bar always shows the first
    // order, so orderInfoList must not be empty.
    List<OrderDetailInfo> orderDetailInfoList = getPresenter().convertOrderInfo(orderInfoList, platformOrderCodes);
    btnView.setVisibility(View.VISIBLE);
    btnView.setOrderInfo(orderInfoList.get(0));
    this.orderDetailInfoList.clear();
    this.orderDetailInfoList.addAll(orderDetailInfoList);
    if (detailAdapter != null) {
      detailAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_UPDATE_ADDRESS:
        // Only an OK result carries a changed address; any other result leaves the rows as they
        // are.
        if (resultCode == Activity.RESULT_OK) {
          OrderInfo.AddressInfo addressInfo = (OrderInfo.AddressInfo) data.getSerializable("addressInfo");
          updateAddress(addressInfo);
        }
        break;
      default:
        break;
    }
  }

  private void updateAddress(OrderInfo.AddressInfo addressInfo){
    OrderDetailInfo orderDetailInfo;
    // Only the first address row is updated. Its modify flag is cleared and just that row is
    // redrawn, without reloading the order.
    for (int i = 0; i < orderDetailInfoList.size(); i++) {
      orderDetailInfo = orderDetailInfoList.get(i);
      if(OrderDetailInfo.DetailType.TYPE_ADDRESS.equals(orderDetailInfo.getType())){
        orderDetailInfo.setAddressInfo(addressInfo);
        orderDetailInfo.setModifyAddressFlag(null);
        detailAdapter.notifyItemChanged(i);
        break;
      }
    }
  }

  @Override
  public void onCancelOrder(boolean isSuccess, int position, String errorMsg) {
    dismissLoading();
    // On failure a fixed failure text is shown, not errorMsg.
    if (!isSuccess) {
      showGeneralToast(Utils.getString(R.string.glz_order_cancel_failed));
      return;
    }

    showGeneralToast(getString(R.string.glz_order_cancel_success_tip));
    // After 1.5 seconds the cancel dialog closes and other screens are told of the cancel.
    // Buy-again is requested if the dialog recorded that choice, and the detail then reloads to
    // show the new status.
    cancelDeleteHandle.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Removes any other queued copy of this same runnable from the handler.
        cancelDeleteHandle.removeCallbacks(this);
        orderCancelDialog.dismiss();
        RxBus.get().post(new OrderChangeEvent(OrderChangeEvent.EVENT_ORDER_CANCEL));
        if (orderCancelDialog.isBuyAgain()) {
          operatePresenter.buyAgain(platformOrderCodes,500);
        }
        getOrderDetail();
      }
    }, 1500);
  }

  @Override
  public void onBuyAgain(boolean success, OrderOperateFlag orderOperateFlag) {
    // Success needs no feedback here. On failure the text is chosen in this order: a fixed tip for
    // the product-activity error code, a generic failure text if the server message is empty,
    // otherwise the server message.
    if (!success){
      String msg = orderOperateFlag.getMessage();
      if("error.o2ot_product_activity_exist".equals(orderOperateFlag.getCode())){
        msg = Utils.getString(R.string.glz_order_product_activity_exsit_tip);
      }else if (TextUtils.isEmpty(orderOperateFlag.getMessage())) {
        msg = Utils.getString(R.string.glz_order_buy_again_failed);
      }
      CommonToast.showGeneral(msg);
    }
  }

  @Override
  public void onDeleteOrder(boolean isSuccess, int position, String errorMsg) {
    dismissLoading();

    // Unlike cancel, a failed delete shows the server's errorMsg.
    if (!isSuccess) {
      showGeneralToast(errorMsg);
      return;
    }
    showGeneralToast(getString(R.string.glz_order_delete_success));
    // After 1.5 seconds other screens are told of the delete and the host activity is finished.
    cancelDeleteHandle.postDelayed(new Runnable() {
      @Override
      public void run() {
        cancelDeleteHandle.removeCallbacks(this);
        RxBus.get().post(new OrderChangeEvent(OrderChangeEvent.EVENT_ORDER_DELETE));
        requireActivity().finish();
      }
    }, 1500);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The first resume creates the operation presenter and loads; later resumes reload so changes
    // made on other screens appear.
    if(isFirst){
      initData();
      isFirst = false;
    }else{
      refreshData();
    }
    // The shared countdown ticker and the adapter's countdowns run only while the fragment is
    // resumed; onPause stops them again.
    CountDownUtils.startTimer(1000);
    detailAdapter.startCountDown();
  }

  @Override
  public void onPause() {
    super.onPause();
    CountDownUtils.stopTimer();
    detailAdapter.stopCountDown();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending delayed runnables are dropped so they cannot call requireActivity or the dialog
    // after destruction. The watchdog is cancelled so its finish cannot touch the views.
    detailAdapter.release();
    closeNetCountDown();
    cancelDeleteHandle.removeCallbacksAndMessages(null);
  }


  protected void startNetCountDown() {
    Log.e(TAG, "启动网络倒计时---start");
    if (netTimer == null) {
      // onFinish fires about 30 seconds (29999 ms) after start; the ticks only log.
      netTimer = new CountDownTimer(29999, 1000) {

        //该方法每1000ms执行一次
        public void onTick(long millisUntilFinished) {
          Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);
        }

        public void onFinish() {
          dismissLoading();
          closeNetCountDown();
          // If rows are already on screen they stay and only a toast is shown. With no rows, the
          // network-error view replaces the list so the user can retry.
          if (!Utils.isArrayEmpty(orderDetailInfoList)) {
            showGeneralToast("网络不佳，请稍后重试");
          } else {
            evNet.setVisibility(View.VISIBLE);
            rcvDetail.setVisibility(View.GONE);
          }
        }
      };
    } else {
      // An existing timer is cancelled first, so a new load restarts the full 30 seconds instead
      // of keeping the old deadline.
      closeNetCountDown();
    }
    netTimer.start();
  }

  protected void closeNetCountDown() {
    // Only logs when no timer has been created yet; the timer object is kept for reuse.
    if (netTimer != null) {
      netTimer.cancel();
    }
    Log.e(TAG, "结束网络倒计时---end");
  }

  @Override protected Object setLayout() {
    return R.layout.glz_fragment_order_detail;
  }

  @Override protected GlzOrderDetailFragPresenter createPresenter() {
    return new GlzOrderDetailFragPresenter();
  }

  @Override protected GlzOrderDetailFragPresenter getPresenter() {
    return (GlzOrderDetailFragPresenter) super.getPresenter();
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  /**
   * The fragment itself serves as the base class's view for its presenter.
   */
  @Override protected IBaseGoodsDetailFragment createView() {
    return this;
  }
}
