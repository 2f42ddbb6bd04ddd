/*
 * Binds a paged order list on top of NoMoreAdapter, supplying the subclass hooks for view type,
 * holder creation and binding. Each order row is bound in three steps: the merge flag decides
 * which blocks are visible, then the merged or the single-store body is filled, then the shared
 * part is bound. The shared part covers status colour, payment countdown, logistics and bottom
 * buttons. Holders whose countdown is started are kept in viewHolderSet, so the screen can stop or
 * start all timers at once and reattached rows can resume. Clicks on rows, stores and sub-views
 * are forwarded with the bound position to OnItemOrderClickListener.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.callback.OnItemOrderClickListener;
import com.zennomex.glzorder.view.OrderBottomBtnView;
import com.zennomex.glzorder.view.OrderView;
import com.zennomex.glzorder.viewholder.OrderViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * desc   : 订单列表适配器, 继承NoMoreAdapter类
 */
public class GlzOrderListAdapter extends NoMoreAdapter<OrderInfo> {

    /**
     * Read at bind time; rows bound while it is null get no click handlers until they are bound
     * again.
     */
    private OnItemOrderClickListener onItemOrderClickListener;

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder{
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final String TAG = "GlzOrderListAdapter";

    /**
     * Holds the holders whose countdown was started during binding. Detached holders stay in it,
     * so they can be restarted when reattached.
     */
    private final Set<OrderViewHolder> viewHolderSet = new HashSet<>();

    /**
     * 构造器， 需要继承NoMoreAdapter父类的构造器.
     */
    public GlzOrderListAdapter(Context context, List<OrderInfo> dataList) {
        super(context, dataList);
    }
    /**
     * 子类重写父类的方法， 返回正常Item的类型，对应子类重写的onBindViewHolder2及onCreateViewHolder2方法
     */
    @Override
    public int getItemViewType2(int position) {
        return getDataList().get(position).getType();
    }

    /**
     * 子类重写父类的方法,生成viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Only order-type items get a holder.
        if (OrderInfo.OrderType.TYPE_ORDER.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_order_list, parent, false);
            return new OrderViewHolder(view);
        }
        return null;
    }


    /**
     * 子类重写父类的方法,亦是绑定子类的viewHolder
     */
    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        final OrderInfo orderInfo = getDataList().get(position);
        if (holder instanceof OrderViewHolder) {
            onBindOrderViewHolder((OrderViewHolder) holder, orderInfo, position);
        }
    }

    private void onBindOrderViewHolder(OrderViewHolder orderViewHolder, OrderInfo orderInfo, int position) {
        orderViewHolder.setTopMargin(position);
        // 合单标识
        boolean mergeFlag = "1".equals(orderInfo.getMergeFlag());
        // 店铺信息布局
        orderViewHolder.lytStore.setVisibility(mergeFlag ? View.GONE : View.VISIBLE);
        // 合单标识
        orderViewHolder.ivLogo.setVisibility(mergeFlag ? View.VISIBLE : View.GONE);
        // 订单数量&订单金额&订单支付状态
        orderViewHolder.tvNumOrder.setVisibility(mergeFlag ? View.GONE : View.VISIBLE);
        orderViewHolder.tvPriceOrder.setVisibility(mergeFlag ? View.GONE : View.VISIBLE);
        orderViewHolder.tvOrderPaidStatus.setVisibility(mergeFlag ? View.GONE : View.VISIBLE);
        // 合单订单总数量&合单订单总金额
        orderViewHolder.lytTotal.setVisibility(mergeFlag ? View.VISIBLE : View.GONE);
        // 订单商品布局
        orderViewHolder.lytGoodsView.setVisibility(mergeFlag ? View.GONE : View.VISIBLE);
        // 合单商品布局
        orderViewHolder.hsvGoodsMergeView.setVisibility(mergeFlag ? View.VISIBLE : View.GONE);
        // Each row's click passes its bound position.
        if (onItemOrderClickListener != null) {
            orderViewHolder.itemView.setOnClickListener(v -> {
                onItemOrderClickListener.onItemClick(position);
            });
        }
        // The merge flag decides which body to fill. The shared part is bound last in both cases,
        // because it may override the status colour and countdown.
        if (mergeFlag) { // 合单
            onBindOrderMergedViewHolder(orderViewHolder, orderInfo, position);
        } else { // 非合单
            onBindOrderNoMergeViewHolder(orderViewHolder, orderInfo, position);
        }
        onBindCommonViewHolder(orderViewHolder, orderInfo, position);
    }

    private void onBindOrderMergedViewHolder(OrderViewHolder orderViewHolder, OrderInfo orderInfo, int position) {
        // 合单总数量&总金额
        orderViewHolder.tvTotalCount.setText(String.format(Utils.getString(R.string.glz_order_total_count), orderInfo.getMergeTotalQuantity()));
        // The merged total is formatted with Utils.doubleFormatUsefull, turned into a string and
        // then given the price format.
        orderViewHolder.tvTotalPrice.setText(GlzUtils.getFormatPrice(String.valueOf(Utils.doubleFormatUsefull(orderInfo.getMergeTotalAmount()))));
        // Holders are recycled, so old thumbnails are removed first; otherwise images from earlier
        // orders would pile up.
        orderViewHolder.lytGoodsMergeView.removeAllViews();
        for (OrderInfo.OrderEntry orderEntry : orderInfo.getOrderEntries()) {
            ImageView ivImage = new ImageView(getContext());
            // Each entry becomes a 76×80 dp thumbnail with a 12 dp start margin.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(Utils.getDimen(R.dimen.dp_76), (Utils.getDimen(R.dimen.dp_80)));
            layoutParams.setMarginStart(Utils.getDimen(R.dimen.dp_12));
            ivImage.setLayoutParams(layoutParams);
            ivImage.setAdjustViewBounds(true);
            ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (GlzUtils.isSafeZonePic(orderEntry.getMediaUrl())) {
                // This padding is 16 raw pixels, not dp, and is applied only when
                // GlzUtils.isSafeZonePic accepts the URL.
                ivImage.setPadding(16, 16, 16, 16);
            }
            ivImage.setBackground(getContext().getResources().getDrawable(R.drawable.glz_bg_grey7_corner_2dp, null));
            GlzUtils.loadImageContainGif(ivImage, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
            orderViewHolder.lytGoodsMergeView.addView(ivImage);

        }
        View view = new View(getContext());
        // Appends an empty trailing view as wide as lytTotal's current width, which is 0 if
        // lytTotal has not been laid out yet.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(orderViewHolder.lytTotal.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        orderViewHolder.lytGoodsMergeView.addView(view, layoutParams);
    }

    private void onBindOrderNoMergeViewHolder(OrderViewHolder orderViewHolder, OrderInfo orderInfo, int position) {
        // 绑定商品信息布局
        orderViewHolder.lytGoodsView.removeAllViews();
        // One OrderView per entry is built anew on every bind, after removeAllViews above.
        for (OrderInfo.OrderEntry orderEntry : orderInfo.getOrderEntries()) {
            OrderView orderView = new OrderView(getContext());
            orderView.setOrderEntry(orderEntry, orderInfo);
            // 绑定商品信息布局
            orderViewHolder.lytGoodsView.addView(orderView);
        }
        // 绑定店铺信息布局
        orderViewHolder.tvStoreName.setText(orderInfo.getOnlineShopName());
        // Tapping the store header forwards the position to onItemStoreClick.
        if (onItemOrderClickListener != null) {
            orderViewHolder.lytStore.setOnClickListener(v -> {
                onItemOrderClickListener.onItemStoreClick(position);
            });
        }

        // 绑定订单数量&金额
        orderViewHolder.tvNumOrder.setText(String.format(Utils.getString(R.string.glz_order_total_count), getGoodsNum(orderInfo.getOrderEntries())));
        // Example: with status "DEPOSIT_NOPAID", the first branch shows the deposit total, or 0
        // when activity info is absent. A "TRADE_CLOSED" order with activity type "yushou" in any
        // case and paid flag "1" takes the second branch and shows getBalancetPaidAmount.
        boolean isClosed = "TRADE_CLOSED".equals(orderInfo.getOrderStatusViewCode());
        boolean depositNoPaid = "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode());
        boolean depositFinalNoPaid = "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode());
        boolean activityIsTakePlace = isClosed && orderInfo.getActivityInfo() != null
                && "YUSHOU".equalsIgnoreCase(orderInfo.getActivityInfo().getActivityType())
                && "1".equals(orderInfo.getPaidFlag());// 超时未付尾款时
        if (depositNoPaid) { // 待支付定金
            orderViewHolder.tvOrderPaidStatus.setText(Utils.getString(R.string.glz_order_deposit_payable));
            orderViewHolder.tvPriceOrder.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(orderInfo.getActivityInfo() != null
                    ? orderInfo.getActivityInfo().getDepositTotalPrice() : (double) 0)));
        } else if ((depositFinalNoPaid) || activityIsTakePlace) { //待支付尾款
            orderViewHolder.tvOrderPaidStatus.setText(Utils.getString(R.string.glz_order_total_price_payable));
            orderViewHolder.tvPriceOrder.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(orderInfo.getBalancetPaidAmount()), Utils.getDimen(R.dimen.sp_14), false));
        } else {
            // Any other order is labelled paid only when paidFlag is "1" and the order is not
            // closed; the shown amount is getPaidAmount.
            orderViewHolder.tvOrderPaidStatus.setText("1".equals(orderInfo.getPaidFlag()) && !isClosed ? Utils.getString(R.string.glz_order_paid) : Utils.getString(R.string.glz_order_unpaid));
            orderViewHolder.tvPriceOrder.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(orderInfo.getPaidAmount()), Utils.getDimen(R.dimen.sp_14), false));
        }
    }

    /**
     * Sums unit price times parsed quantity and formats the total with Utils.doubleFormat.
     */
    private String getTotalPrice(List<OrderInfo.OrderEntry> entries) {
        double total = 0d;
        for (OrderInfo.OrderEntry orderEntry : entries) {
            total += orderEntry.getActualPaidUnitPrice()
                    * Integer.parseInt(orderEntry.getQuantity());
        }
        return Utils.doubleFormat(total);
    }

    /**
     * Example: quantities "2" and "3" give 5, and an empty list gives 0. A quantity that is not an
     * integer makes Integer.parseInt throw NumberFormatException.
     */
    private int getGoodsNum(List<OrderInfo.OrderEntry> entries) {
        int goodsNum = 0;
        for (OrderInfo.OrderEntry orderEntry : entries) {
            goodsNum += Integer.parseInt(orderEntry.getQuantity());
        }
        return goodsNum;
    }

    private void onBindCommonViewHolder(OrderViewHolder orderViewHolder, final OrderInfo orderInfo, int position) {
        // 可能已经绑定在订单支付成功倒计时中，所以先进行清除保险
        viewHolderSet.remove(orderViewHolder);
        // 订单信息
        orderViewHolder.setOrderInfo(orderInfo);
        // 绑订单状态信息
        orderViewHolder.tvOrderType.setText(orderInfo.getOrderStatusViewMeaning());
        orderViewHolder.ivDelete.setOnClickListener(v -> onItemBtnClick(v, position));
        // True when the order is paid or deleted; the negation below marks an unpaid, undeleted
        // order, which gets red text and a visible countdown.
        boolean orderIsCancel = ("1".equals(orderInfo.getPaidFlag())
                || "1".equals(orderInfo.getDeleteOrderFlag()));
        // 订单是否待付款（未付款且未删除）
        boolean tradeClosed = !orderIsCancel;
        if (tradeClosed) {
            orderViewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.glz_red3));
        } else {
            orderViewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.glz_blue1));
        }
        orderViewHolder.tvPayCountDown.setVisibility(tradeClosed ? View.VISIBLE : View.GONE);
        // 非待付款时隐藏倒计时天数
        if (!tradeClosed) {
            orderViewHolder.tvCountdownDay.setVisibility(View.GONE);
        }
        // The recycled holder may still be running a timer for an earlier order, so it is stopped
        // before the new expiry is set.
        orderViewHolder.stopCountDown();
        orderViewHolder.setExpiredTime(orderInfo.getExpiredTime());
        // Same test as orderIsCancel above.
        if ("1".equals(orderInfo.getPaidFlag()) || "1".equals(orderInfo.getDeleteOrderFlag())) { //已经付款或者取消的情况
            // 待付尾款 && 订单未删除 && 有活动信息
            if ("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode()) && !"1".equals(orderInfo.getDeleteOrderFlag())
                    && orderInfo.getActivityInfo() != null) {
                orderViewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.glz_red3));
                // 倒计时截止到尾款支付结束日期
                orderViewHolder.setExpiredTime(orderViewHolder.timeStrToLong(orderInfo.getActivityInfo().getBalancetEndDate()));
                long balanceStartTime = orderViewHolder.timeStrToLong(orderInfo.getActivityInfo().getBalanceStartDate());
                long balanceEndTime = orderViewHolder.timeStrToLong(orderInfo.getActivityInfo().getBalancetEndDate());
                // Example: balance window 10:00–12:00. At 11:00 the countdown is shown, tracked
                // and started. At 09:00 it is hidden, the day count is hidden and the text turns
                // blue. At 13:00 the countdown view is visible but not started or tracked.
                long currentTimeMillis = System.currentTimeMillis();
                // 尾款支付已开始
                boolean depositPayTimeOut = balanceStartTime - currentTimeMillis < 0;
                // 尾款支付已结束
                boolean payFinalTimeOut = balanceEndTime - currentTimeMillis < 0;
                orderViewHolder.tvPayCountDown.setVisibility(depositPayTimeOut ? View.VISIBLE : View.GONE);
                if (!depositPayTimeOut) {
                    orderViewHolder.tvCountdownDay.setVisibility(View.GONE);
                    orderViewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.glz_blue1));
                }
                if (depositPayTimeOut && !payFinalTimeOut) {
                    viewHolderSet.add(orderViewHolder);
                    orderViewHolder.startCountDown();
                }
            } else {
                orderViewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.glz_blue1));
            }
        } else {
            // Unpaid, undeleted orders are always tracked and count down to getExpiredTime.
            viewHolderSet.add(orderViewHolder);
            // 倒计时
            orderViewHolder.startCountDown();
        }
        orderViewHolder.setLogisticView(orderInfo);
        // 订单物流信息
        orderViewHolder.rltShipping.setOnClickListener(v -> onItemBtnClick(v, position));
        // 底部按钮
        orderViewHolder.btnView.setOrderInfo(orderInfo);
        // Both buttons report through onItemBtnClick with the bound position; the orderInfo passed
        // back is not used.
        orderViewHolder.btnView.setOnOrderBtnClickListener(new OrderBottomBtnView.OnOrderBtnClickListener() {
            @Override
            public void onOtherBtnClick(View v, OrderInfo orderInfo) {
                onItemBtnClick(v, position);
            }

            @Override
            public void onMainBtnClick(View v, OrderInfo orderInfo) {
                onItemBtnClick(v, position);
            }
        });
    }

    /**
     * Sub-view clicks go to onItemSubViewClick and are dropped when no listener is set.
     */
    private void onItemBtnClick(View v, int position) {
        if (onItemOrderClickListener != null) {
            onItemOrderClickListener.onItemSubViewClick(v, position);
        }
    }

    /**
     * Stopping here pauses the timer of an off-screen row; the holder stays in viewHolderSet.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).stopCountDown();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only tracked holders resume. The timer is stopped first, so each restart begins from a
        // stopped timer.
        if (holder instanceof OrderViewHolder && viewHolderSet.contains(holder)) {
            ((OrderViewHolder) holder).stopCountDown();
            ((OrderViewHolder) holder).startCountDown();
        }
    }

    /**
     * After this, reattached rows do not resume their countdown until they are bound again.
     */
    public void release() {
        stopCountDown();
        viewHolderSet.clear();
    }

    /**
     * Starts every tracked timer, for example when the screen becomes visible again; the log
     * records how many there are.
     */
    public void startCountDown() {
        Log.i(TAG, "startCountDown: //viewHolderSet size = " + viewHolderSet.size());
        for (OrderViewHolder viewHolder : viewHolderSet) {
            viewHolder.startCountDown();
        }
    }

    /**
     * Stops every tracked timer but keeps the set, so startCountDown can resume them later.
     */
    public void stopCountDown() {
        Log.i(TAG, "stopCountDown: //viewHolderSet size = " + viewHolderSet.size());
        for (OrderViewHolder viewHolder : viewHolderSet) {
            viewHolder.stopCountDown();
        }
    }

    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    private boolean isMoreVisible(OrderInfo orderInfo) {
        return false;
    }
}
