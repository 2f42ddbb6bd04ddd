/*
 * Shows the latest order on the mine tab as either a shipped-parcel card or an unpaid-order card
 * with a live payment countdown. setMineTabInfo picks the visible card from the order status code,
 * and the rest of the view reads those visibility flags back to decide what to fill. The countdown
 * has no timer of its own. It subscribes to CountDownEvent on the RxBus and redraws the remaining
 * time on each event, then posts a TimeoutEvent and unsubscribes once expiredTime has passed. A
 * tap on the parcel card opens a parcel list or a logistics page, and a tap on the unpaid card
 * goes to the listener.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzbaselibrary.rxbus.CountDownEvent;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzorder.view.OrderBottomBtnView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MineOrderTabView extends RelativeLayout {

    @BindView(R2.id.rlt_parcel)
    RelativeLayout rltParcel;
    @BindView(R2.id.iv_parcel)
    ImageView ivParcel;
    @BindView(R2.id.tv_parcel_status)
    TextView tvParcelStatus;
    @BindView(R2.id.tv_parcel_date)
    TextView tvParcelDate;
    @BindView(R2.id.tv_parcel_message)
    TextView tvParcelMessage;
    @BindView(R2.id.rlt_unpaid_order)
    RelativeLayout rltUnpaidOrder;
    @BindView(R2.id.iv_order)
    ImageView ivOrder;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.tv_retain_time)
    TextView tvRetainTime;
    @BindView(R2.id.tv_pay_now)
    OrderBottomBtnView tvPayNow;
    /**
     * Listener type shared with MineOrderView; it receives taps on the unpaid card.
     */
    private MineOrderView.OnItemOrderClickListener onItemOrderClickListener;
    /**
     * Deadline the countdown measures against, set in setUnpaidView. While it is 0, onCountDown
     * ignores events.
     */
    private long expiredTime = 0;
    /**
     * Subscription to CountDownEvent. It is non-null only while a countdown runs.
     */
    private Disposable disposable;

    public MineOrderTabView(Context context) {
        this(context,null);
    }

    public MineOrderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineOrderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_mine_order_tab,this);
        ButterKnife.bind(this,view);
    }

    /**
     * Both cards are shown or hidden before anything is filled, so a null orderInfo hides both.
     * The parcel card needs status SHIPPED and a latest logistics record. The unpaid card needs
     * one of the three unpaid codes and at least one order entry. Because the codes differ, at
     * most one card is visible. For example, DEPOSIT_NOPAID with two entries shows only the unpaid
     * card.
     */
    public void setMineTabInfo(MineTabInfo mineTabInfo) {
        OrderInfo orderInfo = mineTabInfo.getOrderInfo();
        parcelVisible(orderInfo != null && "SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                && orderInfo.getLatestLogistics() != null);
        unpaidVisible(orderInfo != null
                && ("UNPAID".equals(orderInfo.getOrderStatusViewCode()) || "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode()) ||"DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode()))
                && !Utils.isArrayEmpty(orderInfo.getOrderEntries()));

        // Stops any countdown left from a previous order, even when the new order has no unpaid
        // card.
        stopCountDown();
        if(orderInfo == null){
            return;
        }
        tvPayNow.setOrderInfo(orderInfo);
        // Reuses the visibility set just above as the branch condition. With static type
        // OrderInfo, the call resolves to the public OrderInfo overload of setParcelView.
        if (isParcelVisible()) {
            setParcelView(orderInfo);
        } else if(isUnpaidVisible()) {
            setUnpaidView(orderInfo);
        }
    }

    /**
     * Fills the parcel card from the first parcel: the first entry's image, the first logistics
     * detail, and that detail's first time node. It hides the card as soon as one of those lists
     * is empty, leaving any fields already set. The parcel list must hold at least one parcel.
     */
    private void setParcelView(ParcelInfo parcelInfo) {
        ParcelInfo.Parcel parcel = parcelInfo.getParcelList().get(0);

        if (Utils.isArrayEmpty(parcel.getParcelEntries())) {
            parcelVisible(false);
            return;
        }
        ParcelInfo.ParcelEntry parcelEntry = parcel.getParcelEntries().get(0);
        GlzUtils.loadImageContainGif(ivParcel, GlzUtils.formatUrl(parcelEntry.getMediaUrl()));

        if (Utils.isArrayEmpty(parcel.getLogisticsDetails())) {
            parcelVisible(false);
            return;
        }
        ParcelInfo.LogisticsDetail logisticsDetail = parcel.getLogisticsDetails().get(0);
        tvParcelStatus.setText(logisticsDetail.getStatusName());

        if (Utils.isArrayEmpty(logisticsDetail.getTimeNodes())) {
            parcelVisible(false);
            return;
        }
        ParcelInfo.TimeNode timeNode = logisticsDetail.getTimeNodes().get(0);
        tvParcelMessage.setText(timeNode.getMessage());
        // Every hyphen in the time text becomes a slash.
        tvParcelDate.setText(timeNode.getTime().replace("-", "/"));

        rltParcel.setOnClickListener(view -> navToParcelInfoPage(parcelInfo));
    }

    /**
     * Fills only the message and time, so the status and image views keep their previous content.
     * getLatestLogistics must be non-null; setMineTabInfo checks this before making the card
     * visible.
     */
    public void setParcelView(OrderInfo orderInfo) {
        OrderInfo.LatestLogistics latestLogistics = orderInfo.getLatestLogistics();
        tvParcelMessage.setText(latestLogistics.getMessage());
        tvParcelDate.setText(latestLogistics.getTime().replace("-", "/"));
        rltParcel.setOnClickListener(view -> {
            navToParcelInfoPage(orderInfo);
        });
    }

    private void setUnpaidView(OrderInfo orderInfo) {
        OrderInfo.OrderEntry orderEntry = orderInfo.getOrderEntries().get(0);
        GlzUtils.loadImageContainGif(ivOrder, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        tvOrderStatus.setText(orderInfo.getOrderStatusViewMeaning());
        // For the two unpaid codes the deadline is the order's own expiry time. For the
        // final-payment code it is the activity's balance end date, parsed from text. For any
        // other code expiredTime keeps its previous value, but setMineTabInfo calls here only for
        // these three codes.
        if ("UNPAID".equals(orderInfo.getOrderStatusViewCode())|| "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode())) {
            expiredTime = orderInfo.getExpiredTime();
        }else if("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())){
            expiredTime = Utils.TimeString2Long(orderInfo.getActivityInfo().getBalancetEndDate());
        }
        // Restarted for each order so that the subscription tracks the new deadline.
        startCountDown();
        rltUnpaidOrder.setOnClickListener(view -> {
            if(onItemOrderClickListener == null){
                return;
            }
            onItemOrderClickListener.onItemOrderClick(orderInfo);
        });
    }

    private void parcelVisible(boolean visible){
        rltParcel.setVisibility(visible?VISIBLE:GONE);
    }

    private void unpaidVisible(boolean visible){
        rltUnpaidOrder.setVisibility(visible?VISIBLE:GONE);
    }

    private boolean isParcelVisible(){
        return rltParcel.getVisibility() == VISIBLE;
    }

    private boolean isUnpaidVisible(){
        return rltUnpaidOrder.getVisibility() == VISIBLE;
    }

    /**
     * More than one parcel opens the parcel list route with the order and shop codes. One parcel
     * or none opens the logistics page for the order directly.
     */
    private void navToParcelInfoPage(ParcelInfo parcelInfo) {
        if(parcelInfo.getParcelList().size() > 1){
            ARouter.getInstance().build("/glzParcelList/GlzParcelListActivity").
                    withString("platformOrderCode",parcelInfo.getPlatformOrderCode()).
                    withString("onlineShopCode",parcelInfo.getOnlineShopCode()).navigation();

            return;
        }
        BridgeConfigurator.getInstance().startLogisticPage(parcelInfo.getPlatformOrderCode(), parcelInfo.getOnlineShopCode());
    }

    private void navToParcelInfoPage(OrderInfo orderInfo) {
        // Integer.parseInt throws NumberFormatException when the quantity text is not a decimal
        // integer. A quantity of "2" opens the list; "1" opens the logistics page.
        if(Integer.parseInt(orderInfo.getParcelQuantity()) > 1){
            ARouter.getInstance().build("/glzParcelList/GlzParcelListActivity").
                    withString("platformOrderCode",orderInfo.getPlatformOrderCode()).
                    withString("onlineShopCode",orderInfo.getOnlineShopCode()).navigation();

            return;
        }
        BridgeConfigurator.getInstance().startLogisticPage(orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
    }
    /**
     * 启动倒计时
     */
    public void startCountDown() {
        setCountDown();
        stopCountDown();
        if (!GlzUtils.getCountDown(expiredTime).isTimeout()) {
            disposable = RxBus.get().register(CountDownEvent.class, AndroidSchedulers.mainThread(), this::onCountDown);
        }
    }

    /**
     * Runs on the main thread for each CountDownEvent. The event payload is unused; only the
     * current time against expiredTime matters.
     */
    private void onCountDown(Object result) {
        if (expiredTime == 0) {
            return;
        }
        // Posts the TimeoutEvent only once, because the subscription is disposed right after.
        if (GlzUtils.getCountDown(expiredTime).isTimeout()) {
            sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT);
            stopCountDown();
            return;
        }
        setCountDown();
    }

    private void setCountDown() {
        tvRetainTime.setText(GlzUtils.getCountDown(expiredTime).getTotalTimeFormat());
    }

    /**
     * 移除订阅
     */
    public void stopCountDown() {
        Log.i("TAG", "stopCountDown: ////////////");
        // Once disposable is null or already disposed, further calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 订单超时事件
     */
    protected void sendTimeoutEvent(int type) {
        RxBus.get().post(new TimeoutEvent(type));
    }

    /**
     * Disposes the countdown subscription, which otherwise stays active after the owner stops
     * using this view.
     */
    public void release() {
        stopCountDown();
    }

    public void setOnItemOrderClickListener(MineOrderView.OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }
}
