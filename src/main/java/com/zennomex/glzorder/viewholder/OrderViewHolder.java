/*
 * Binds one order card in a list to its views and keeps its payment countdown and shipping rows
 * current. The constructor wires the layout's views into the fields, then makes a tap on the
 * horizontal goods strip act as a tap on the whole card. A caller sets the order with setOrderInfo
 * and the deadline with setExpiredTime, then calls startCountDown, which renders once through
 * onCountDown before handing over to the base class. Each onCountDown call either refreshes the
 * two countdown labels or, once GlzUtils reports a timeout, posts a timeout event, flags the order
 * and stops. setLogisticView chooses between no shipping row, a single-parcel row and a
 * multi-parcel row, and setTopMargin spaces the first card apart from the rest.
 */
package com.zennomex.glzorder.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.view.OrderBottomBtnView;

public class OrderViewHolder extends BaseOrderViewHolder {
    @BindView(R2.id.lyt_store)
    public LinearLayout lytStore;
    @BindView(R2.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R2.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R2.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R2.id.lyt_goods_view)
    public LinearLayout lytGoodsView;
    @BindView(R2.id.lyt_delete)
    public LinearLayout lytDelete;
    @BindView(R2.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R2.id.tv_count_down_day)
    public TextView tvCountdownDay;
    @BindView(R2.id.tv_pay_count_down)
    public TextView tvPayCountDown;
    @BindView(R2.id.tv_shipping_name)
    public TextView tvShippingName;
    @BindView(R2.id.tv_shipping_date)
    public TextView tvShippingDate;
    @BindView(R2.id.tv_shipping_message)
    public TextView tvShippingMessage;
    @BindView(R2.id.tv_num_order)
    public TextView tvNumOrder;
    @BindView(R2.id.tv_order_paid_status)
    public TextView tvOrderPaidStatus;
    @BindView(R2.id.tv_price_order)
    public TextView tvPriceOrder;
    @BindView(R2.id.lyt_total)
    public LinearLayout lytTotal;
    @BindView(R2.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R2.id.tv_total_count)
    public TextView tvTotalCount;
    @BindView(R2.id.hsv_goods_merge_view)
    public HorizontalScrollView hsvGoodsMergeView;
    @BindView(R2.id.lyt_goods_merge_view)
    public LinearLayout lytGoodsMergeView;
    @BindView(R2.id.btn_view)
    public OrderBottomBtnView btnView;
    @BindView(R2.id.rlt_shipping)
    public RelativeLayout rltShipping;
    @BindView(R2.id.rlt_shipping_multi)
    public RelativeLayout rltShippingMulti;
    @BindView(R2.id.cst_shipping_single)
    public ConstraintLayout cstShippingSingle;
    @BindView(R2.id.tv_shipping_name_multi)
    public TextView tvShippingNameMulti;
    @BindView(R2.id.lyt_type)
    LinearLayout lytType;
    @BindView(R2.id.iv_store)
    ImageView ivStore;
    @BindView(R2.id.iv_go_shop)
    ImageView ivGoShop;
    @BindView(R2.id.tv_shipping_date_multi)
    public TextView tvShippingDateMulti;

    /**
     * Deadline in milliseconds since the epoch, since startCountDown compares it with
     * System.currentTimeMillis(); 0 means no deadline, and onCountDown then returns at once.
     */
    private long expiredTime = 0;
    /**
     * Order shown by this card; onCountDown writes to it on timeout, so setOrderInfo must be
     * called before a countdown can run out.
     */
    private OrderInfo orderInfo;
    public OrderViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first, because hsvGoodsMergeView stays null until ButterKnife fills
        // it and initScrollView uses it right away.
        ButterKnife.bind(this, itemView);
        initScrollView();
    }

    private void initScrollView() {
        hsvGoodsMergeView.setOnTouchListener(new View.OnTouchListener() {
            // Position of the last ACTION_DOWN, kept in the listener so the matching ACTION_UP can
            // measure how far the finger moved.
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventY = (int) event.getY();
                int eventX = (int) event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    lastY = eventY;
                    lastX = eventX;
                    break;
                    case MotionEvent.ACTION_UP:
                    // Movement under 5 pixels on both axes counts as a tap. For example, down at
                    // (100,40) and up at (103,42) gives 3 and 2, so the card is clicked; up at
                    // (130,40) gives 30 on X and is treated as a scroll, so nothing happens.
                    if (Math.abs(eventY - lastY) < 5 && Math.abs(eventX - lastX) < 5) {
                        // 松开手的时候执行的相应操作(模拟点击item)
                        itemView.performClick();
                    }
                    break;
                }
                    /*
                     * 这里注意要返回false
                     * 不要将hsvGoodsMergeView滑动消费掉
                     * 这样才能知道用户是要点击还是滑动
                     */
                return false;
            }
        });
    }

    /**
     * Stores the deadline and draws the labels at once, without checking for timeout, so no event
     * is sent from here even if the deadline has already passed.
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
        // 显示倒计时时间
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        tvCountdownDay.setText(countDown.getDayTimeFormat());
        tvPayCountDown.setText(countDown.getTimeFormat());
    }

    @Override
    public void startCountDown() {
        // Cancels any earlier countdown before deciding whether to start a new one, so a repeated
        // call never leaves an old one running.
        stopCountDown();
        // Starts only for a future deadline; with expiredTime 0 the difference is negative, and
        // the labels keep whatever setExpiredTime wrote.
        if (expiredTime - System.currentTimeMillis() > 0)  {
            // Draws the current time before the base class takes over, so the labels are correct
            // from the first frame.
            onCountDown();
            super.startCountDown();
        }
    }

    @Override
    public void onCountDown() {
        if (expiredTime == 0) return;
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        // On timeout the event is posted and the countdown stopped in the same call, so a later
        // tick cannot post it again.
        if (countDown.isTimeout()) {
            // 倒计时超时, 发送超时事件
            sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT);
            // Flags the shared OrderInfo object, so any code holding the same instance sees that
            // the timeout was sent.
            orderInfo.setSendTimeout(true);
            stopCountDown();
        } else {
            tvCountdownDay.setText(countDown.getDayTimeFormat());
            tvPayCountDown.setText(countDown.getTimeFormat());
        }
    }

    @OnTextChanged(value = R2.id.tv_count_down_day, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCountDownDayChanged (Editable sequence) {
        // Runs after each text change on the day label, through the watcher attached in
        // OrderViewHolder_ViewBinding; an empty day string collapses the label instead of leaving
        // a blank gap.
        tvCountdownDay.setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shipping is shown only when the order has latest logistics and a non-empty parcel count. The
     * count is parsed again at each use, and a non-numeric count throws NumberFormatException. A
     * count of "1" shows the single row with status, message and date. A count of "3" shows the
     * multi row. A count of "0" keeps rltShipping visible but hides both inner rows.
     */
    public void setLogisticView(OrderInfo orderInfo) {
        boolean isExistLogistic = false;
        if (orderInfo.getLatestLogistics() != null && !StringUtils.isEmpty(orderInfo.getParcelQuantity())) {
            isExistLogistic = true;
        }
        rltShipping.setVisibility(isExistLogistic ? View.VISIBLE : View.GONE);
        // The && short-circuits, so parseInt is never reached when there is no logistic data and
        // the count may be empty.
        cstShippingSingle.setVisibility(isExistLogistic && Integer.parseInt(orderInfo.getParcelQuantity()) == 1 ? View.VISIBLE : View.GONE);
        rltShippingMulti.setVisibility(isExistLogistic && Integer.parseInt(orderInfo.getParcelQuantity()) > 1 ? View.VISIBLE : View.GONE);

        if (isExistLogistic) {
            if (Integer.parseInt(orderInfo.getParcelQuantity()) == 1) {
                tvShippingName.setText(orderInfo.getLatestLogistics().getStatusName());
                tvShippingMessage.setText(orderInfo.getLatestLogistics().getMessage());
                tvShippingDate.setText(formatDate(orderInfo.getLatestLogistics().getTime()));
            } else if (Integer.parseInt(orderInfo.getParcelQuantity()) > 1) {
                // The parsed count is formatted into the parcel hint string, e.g. 3 fills its
                // number placeholder.
                tvShippingNameMulti.setText(String.format(Utils.getString(R.string.glz_order_percel_num_hint), Integer.parseInt(orderInfo.getParcelQuantity())));
                tvShippingDateMulti.setText(formatDate(orderInfo.getLatestLogistics().getTime()));
            }
        }
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * The first card (index 0) gets dp_12 above it and every other card dp_8. The item's layout
     * params must be MarginLayoutParams or the cast throws, and setLayoutParams is what makes the
     * new margin take effect.
     */
    public void setTopMargin(int index) {
        // 更改间距
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lps.topMargin = Utils.getDimen(index == 0 ? R.dimen.dp_12 : R.dimen.dp_8);
        itemView.setLayoutParams(lps);
    }
}
