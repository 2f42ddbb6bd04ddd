/*
 * Feeds a looping pager of order tabs, where each page shows at most one of two cards for its
 * order. SHIPPED orders get a parcel card, and UNPAID, DEPOSIT_NOPAID or DEPOSIT_PAID_FINAL_NOPAID
 * orders with entries get an unpaid card with a payment countdown. onBind records each bound
 * holder by position in tabViewHolderMap. onResume uses that map to start the selected page's
 * countdown and stop the rest, and onPause stops them all. The nested holder stores the expiry
 * time, redraws the remaining-time text on each tick, and on timeout calls sendTimeoutEvent one
 * second later.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;
import com.zennomex.glzbaselibrary.widget.loopviewpager.LoopPager2Adapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzmine.view.MineOrderView;
import com.zennomex.glzorder.view.OrderBottomBtnView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description 我的订单的tab页面，带有的状态 类型：已寄出 只显示包裹信息卡片，已下单未支付 只显示订单信息卡片
 */
public class OrderTabPageAdapter extends LoopPager2Adapter<MineTabInfo, OrderTabPageAdapter.MineOrderTabViewHolder> {
    private MineOrderView.OnItemOrderClickListener onItemOrderClickListener;
    //记录可见的holder
    private final Map<Integer, MineOrderTabViewHolder> tabViewHolderMap;

    /**
     * The position-to-holder map starts empty and fills only as pages are bound.
     */
    public OrderTabPageAdapter(Context mContext, List<MineTabInfo> mData) {
        super(mContext, mData);
        tabViewHolderMap = new ArrayMap<>();
    }

    /**
     * 设置视图
     */
    @Override
    protected void onBind(MineOrderTabViewHolder holder, MineTabInfo item, int position, int itemViewType) {
        // Keyed by adapter position, so rebinding a position replaces its older holder. Entries
        // leave only through clearHolderMap, so holders of pages bound earlier stay in the map.
        tabViewHolderMap.put(position, holder);
        // The order is read from getDataList() by position rather than from item. A null OrderInfo
        // hides both cards and skips all further setup.
        OrderInfo orderInfo = getDataList().get(position).getOrderInfo();
        //设置隐藏部分，只显示需要的
        parcelVisible(holder, orderInfo != null && "SHIPPED".equals(orderInfo.getOrderStatusViewCode()));
        // The two conditions never both hold, because SHIPPED is not one of the three unpaid
        // codes. An UNPAID order with an empty entry list therefore hides both cards.
        unpaidVisible(holder, orderInfo != null && ("UNPAID".equals(orderInfo.getOrderStatusViewCode()) || "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode()) || "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())) && !Utils.isArrayEmpty(orderInfo.getOrderEntries()));
        if (orderInfo != null) {
            holder.tvPayNow.setOrderInfo(orderInfo);
            // Branching on the visibility that was just set keeps the filled-in content matched to
            // the card on screen.
            if (isParcelVisible(holder)) {
                setParcelView(holder, orderInfo);
            } else if (isUnpaidVisible(holder)) {
                setUnpaidView(holder, orderInfo);
            }
        }
    }

    @Override
    public MineOrderTabViewHolder createViewHolder(ViewGroup parent, View itemView, int itemViewType) {
        return new MineOrderTabViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.glz_view_mine_order_tab;
    }

    /**
     * Selecting a page is treated the same as resuming it.
     */
    public void onPageSelected(int position) {
        onResume(position);
    }

    public void onPause() {
        // Stops every recorded holder, the selected page included.
        for (int tabPosition : tabViewHolderMap.keySet()) {
            MineOrderTabViewHolder holder = tabViewHolderMap.get(tabPosition);
            if (holder != null) {
                holder.stopCountDown();
            }
        }
    }

    /**
     * Starts the selected holder and then stops every other one. The otherHolder != holder check
     * matters when one holder is recorded under two positions; without it, that holder would be
     * stopped right after being started.
     */
    public void onResume(int itemSelectedPosition) {
        MineOrderTabViewHolder holder = tabViewHolderMap.get(itemSelectedPosition);
        if (holder != null) {
            holder.startCountDown();
        }
        for (int tabPosition : tabViewHolderMap.keySet()) {
            MineOrderTabViewHolder otherHolder = tabViewHolderMap.get(tabPosition);
            if (tabPosition != itemSelectedPosition && otherHolder != null && otherHolder != holder) {
                otherHolder.stopCountDown();
            }
        }
    }

    public void setOnItemOrderClickListener(MineOrderView.OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    /**
     * 设置包裹卡片信息
     */
    public void setParcelView(MineOrderTabViewHolder holder, OrderInfo orderInfo) {
        // These defaults stay when there is no latest logistics. The date text is left empty in
        // that case.
        String status = "已发货";
        String msg = "暂无物流信息";
        OrderInfo.LatestLogistics latestLogistics = orderInfo.getLatestLogistics();
        // The date is cleared first so that a recycled holder does not keep an earlier order's
        // date when no logistics record exists.
        holder.tvParcelDate.setText("");
        if (latestLogistics != null) {
            status = latestLogistics.getStatusName();
            msg = latestLogistics.getMessage();
            // Every hyphen in the logistics time is replaced by a slash; for example, a-b-c
            // becomes a/b/c.
            holder.tvParcelDate.setText(latestLogistics.getTime().replace("-", "/"));
        }
        holder.tvParcelStatus.setText(status);
        holder.tvParcelMessage.setText(msg);
        // The listener captures this orderInfo. Rebinding the holder replaces it with a listener
        // for the new order.
        holder.rltParcel.setOnClickListener(v -> navToParcelInfoPage(orderInfo));
        List<OrderInfo.OrderEntry> orderEntries = orderInfo.getOrderEntries();
        // The image is loaded only when entries exist. Otherwise ivParcel keeps whatever it showed
        // before.
        if (!Utils.isArrayEmpty(orderEntries)) {
            //获取第一个商品信息
            OrderInfo.OrderEntry orderEntry = orderEntries.get(0);
            GlzUtils.loadImageContainGif(holder.ivParcel, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        }
    }

    /**
     * 设置订单卡片信息
     */
    private void setUnpaidView(MineOrderTabViewHolder holder, OrderInfo orderInfo) {
        // Relies on onBind having shown this card only for a non-empty entry list, so get(0)
        // always exists here.
        List<OrderInfo.OrderEntry> orderEntries = orderInfo.getOrderEntries();
        //获取第一个商品信息
        OrderInfo.OrderEntry orderEntry = orderEntries.get(0);
        GlzUtils.loadImageContainGif(holder.ivOrder, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        holder.tvOrderStatus.setText(orderInfo.getOrderStatusViewMeaning());
        //设置过期时间，
        //订金未付款/未付款则显示订单过期时间，定金已付，尾款未付，则显示的是尾款过期时间，其他状态则不显示过期时间
        long expireTime = 0L;
        // UNPAID and DEPOSIT_NOPAID take getExpiredTime. DEPOSIT_PAID_FINAL_NOPAID parses the
        // balance end date with Utils.TimeString2Long. Any other code keeps 0, which onCountDown
        // treats as no countdown.
        if ("UNPAID".equals(orderInfo.getOrderStatusViewCode()) || "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode())) {
            expireTime = orderInfo.getExpiredTime();
        } else if ("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())) {
            expireTime = Utils.TimeString2Long(orderInfo.getActivityInfo().getBalancetEndDate());
        }
        // setExpiredTime redraws the remaining-time text immediately, before any tick happens.
        holder.setExpiredTime(expireTime);
        // The holder's override starts nothing if a countdown is already running or the expiry has
        // already passed.
        holder.startCountDown();
        holder.rltUnpaidOrder.setOnClickListener(v -> {
            // Codes joined by "&" are split, so "A&B" becomes [A, B]. A code without "&" becomes a
            // one-element list.
            String platformOrderCodeStr = GlzUtils.formatString(orderInfo.getPlatformOrderCode());
            String[] splitCodes = platformOrderCodeStr.contains("&") ? platformOrderCodeStr.split("&") : null;
            List<String> platformOrderCodes = splitCodes != null ? GlzUtils.asList(splitCodes) : GlzUtils.asList(new String[]{platformOrderCodeStr});
            ARouter.getInstance().build("/glzOrder/OrderDetailActivity")
                    .withStringArrayList("platformOrderCodes", (ArrayList<String>) platformOrderCodes)
                    .navigation();
        });
    }

    @Override
    public void onViewDetachedFromWindow(MineOrderTabViewHolder holder) {
        // Ticks stop when the page leaves the window, and onResume can start them again later.
        super.onViewDetachedFromWindow(holder);
        holder.stopCountDown();
    }

    private void parcelVisible(MineOrderTabViewHolder holder, boolean isVisible) {
        holder.rltParcel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void unpaidVisible(MineOrderTabViewHolder holder, boolean isVisible) {
        holder.rltUnpaidOrder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads back the visibility that parcelVisible set during onBind.
     */
    private boolean isParcelVisible(MineOrderTabViewHolder holder) {
        return holder.rltParcel.getVisibility() == View.VISIBLE;
    }

    private boolean isUnpaidVisible(MineOrderTabViewHolder holder) {
        return holder.rltUnpaidOrder.getVisibility() == View.VISIBLE;
    }

    /**
     * 点击包裹卡片，如果只有一个包裹则跳转物流详情，多个跳转包裹列表页面
     */
    private void navToParcelInfoPage(OrderInfo orderInfo) {
        // The parcel quantity must parse as a decimal integer, or parseInt throws
        // NumberFormatException. More than one parcel opens the parcel list with the order and
        // shop codes. One or fewer opens the logistics page directly.
        if (Integer.parseInt(orderInfo.getParcelQuantity()) > 1) {
            //包裹列表
            ARouter.getInstance()
                    .build("/glzParcelList/GlzParcelListActivity")
                    .withString("platformOrderCode", orderInfo.getPlatformOrderCode())
                    .withString("onlineShopCode", orderInfo.getOnlineShopCode())
                    .navigation();
        } else {
            //直接到物流到详情页面
            BridgeConfigurator.getInstance()
                    .startLogisticPage(orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        }
    }

    /**
     * After clearing, onPause and onResume reach no holder until pages are bound again.
     */
    public void clearHolderMap() {
        tabViewHolderMap.clear();
    }

    /**
     * Overrides onCountDown and startCountDown of BaseCountDownViewHolder. ButterKnife fills the
     * annotated fields from their R2 ids in the constructor.
     */
    public static class MineOrderTabViewHolder extends BaseCountDownViewHolder {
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
         * Zero, the default and the value for codes with no deadline, means no countdown.
         */
        private long expiredTime;
        /**
         * Bound to the main looper, so the delayed timeout runs on the UI thread.
         */
        private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
        private final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing itself also drops any other pending post of this runnable, so a double
                // post still leads to a single timeout event.
                timeoutHandler.removeCallbacks(this);
                sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT);
            }
        };

        public MineOrderTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
            setCountDown();
        }

        @Override
        public void onCountDown() {
            // With no expiry, a tick neither checks for timeout nor redraws the text.
            if (expiredTime == 0) {
                return;
            }
            // On timeout the ticks stop and the event is delayed by 1000 ms. setCountDown below
            // still runs and draws the final value first.
            if (GlzUtils.getCountDown(expiredTime).isTimeout()) {
                stopCountDown();
                //倒计时完需要ui显示出来再取关闭订单界面
                timeoutHandler.postDelayed(timeoutRunnable, 1000L);
            }
            setCountDown();
        }

        @Override
        public void startCountDown() {
            // A running countdown makes this a no-op, and an expiry already passed keeps the base
            // countdown from starting at all.
            if (!isCountDownStart()) {
                if (!GlzUtils.getCountDown(expiredTime).isTimeout()) {
                    super.startCountDown();
                }
            }
        }

        private void setCountDown() {
            tvRetainTime.setText(GlzUtils.getCountDown(expiredTime).getTotalTimeFormat());
        }
    }
}
