/*
 * Drives the status header of an order detail screen: it shows the section matching the order's
 * status code and counts down to a payment deadline. Each status view is tagged once with the
 * status code or codes it stands for. setViewByStatus then matches the current code against those
 * tags, and for a final-payment order it sets the deadline through setBalancePayment.
 * startCountDown and onCountDown read the shared expiredTime field. onCountDown also marks the
 * bound OrderDetailInfo on timeout, so setViewByStatus must run before the countdown can reach
 * zero.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.OrderDetailInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class OrderDetailStatusViewHolder extends BaseCountDownViewHolder {
    @BindView(R2.id.rlt_status_unpaid)
    public RelativeLayout rltStatusUnpaid;
    @BindView(R2.id.tv_unit_price)
    public FontTextView tvUnitPrice;
    @BindView(R2.id.tv_retain_time)
    public TextView tvRetainTime;
    @BindView(R2.id.tv_balance_start_time)
    public TextView tvBalanceStartTime;
    @BindView(R2.id.lyt_info)
    public LinearLayout lytInfo;
    @BindView(R2.id.tv_payment)
    public TextView tvPayment;
    @BindView(R2.id.v_wait_deliver)
    public View vWaitDeliver;
    @BindView(R2.id.v_wait_receive)
    public View vWaitReceive;
    @BindView(R2.id.v_wait_comment)
    public View vWaitComment;
    @BindView(R2.id.v_completed)
    public View vCompleted;
    @BindView(R2.id.v_wait_collage)
    public View vWaitCollage;
    @BindView(R2.id.v_canceled)
    public View vCanceled;
    @BindView(R2.id.tv_paid_type)
    TextView tvPaidType;
    @BindView(R2.id.tv_paid_status)
    TextView tvPaidStatus;
    /**
     * Order last passed to setViewByStatus; onCountDown flags it once the deadline passes.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Payment deadline read by GlzUtils.getCountDown. Zero means no deadline has been set, and
     * onCountDown then does nothing.
     */
    private long expiredTime = 0;

    public OrderDetailStatusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initView();
    }

    private void initView() {
        rltStatusUnpaid.setTag(Arrays.asList("UNPAID", "DEPOSIT_NOPAID", "DEPOSIT_PAID_FINAL_NOPAID"));
        // Each remaining view carries a single code, matched by status.equals in setViewByStatus.
        vWaitDeliver.setTag("PAID");
        vWaitReceive.setTag("SHIPPED");
        vWaitComment.setTag("NO_COMMENT");
        vCompleted.setTag("TRADE_COMPLETE");
        vWaitCollage.setTag("NO_GROUP");
        vCanceled.setTag("TRADE_CLOSED");

    }

    public void setExpiredTime(long createTime) {
        this.expiredTime = createTime;
    }

    @Override
    public void startCountDown() {
        //当前时间已经大于过期支付时间则关闭倒计时
        if (!GlzUtils.getCountDown(expiredTime).isTimeout()) {
            // Fills tvRetainTime at once, so the remaining time shows before the first tick.
            onCountDown();
            super.startCountDown();
        } else {
            stopCountDown();
        }
    }

    public void setViewByStatus(final OrderDetailInfo orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
        String status = orderDetailInfo.getOrderStatusViewCode();
        rltStatusUnpaid.setVisibility((((List<String>) rltStatusUnpaid.getTag()).contains(status)) ? View.VISIBLE : View.GONE);
        tvPaidType.setText(orderDetailInfo.getOrderStatusViewMeaning());
        // Only a deposit-paid, final-unpaid order reaches setBalancePayment. Every other status
        // shows the info block and hides the balance start time.
        if ("DEPOSIT_PAID_FINAL_NOPAID".equals(status)) {
            setBalancePayment(orderDetailInfo);
        } else {
            tvBalanceStartTime.setVisibility(View.GONE);
            lytInfo.setVisibility(View.VISIBLE);
        }
        // Codes outside these three leave tvPaidStatus and tvPayment as they were.
        if ("UNPAID".equals(status)) {
            tvPaidStatus.setText(Utils.getString(R.string.glz_order_unpaid));
            tvPayment.setText(Utils.getString(R.string.glz_order_pay_immediate));
        } else if ("DEPOSIT_NOPAID".equals(status)) {
            tvPaidStatus.setText(Utils.getString(R.string.glz_order_deposit_payable));
            tvPayment.setText(Utils.getString(R.string.glz_order_pay_deposit));
        } else if ("DEPOSIT_PAID_FINAL_NOPAID".equals(status)) {
            tvPaidStatus.setText(Utils.getString(R.string.glz_order_total_price_payable));
            tvPayment.setText(Utils.getString(R.string.glz_order_pay_balance));
        }
        vWaitDeliver.setVisibility(status.equals(vWaitDeliver.getTag()) ? View.VISIBLE : View.GONE);
        vWaitReceive.setVisibility(status.equals(vWaitReceive.getTag()) ? View.VISIBLE : View.GONE);
        vWaitComment.setVisibility(status.equals(vWaitComment.getTag()) ? View.VISIBLE : View.GONE);
        vCompleted.setVisibility(status.equals(vCompleted.getTag()) ? View.VISIBLE : View.GONE);
        vWaitCollage.setVisibility(status.equals(vWaitCollage.getTag()) ? View.VISIBLE : View.GONE);
        vCanceled.setVisibility(status.equals(vCanceled.getTag()) ? View.VISIBLE : View.GONE);

    }

    private void setBalancePayment(OrderDetailInfo orderDetailInfo) {
        // With no activity info, the balance views keep whatever visibility they had before.
        if (orderDetailInfo.getActivityInfo() == null)
            return;
        OrderInfo.ActivityInfo activityInfo = orderDetailInfo.getActivityInfo();
        long balanceStartTime = timeStrToLong(activityInfo.getBalanceStartDate());
        // True once the balance start time has passed. For example, a start of 10:00 checked at
        // 10:05 gives a negative difference, so paying is allowed and the deadline becomes the
        // balance end date. Checked at 09:55 instead, the start time is shown and tvPayment is
        // disabled.
        boolean isBalance = balanceStartTime - System.currentTimeMillis() < 0;
        tvBalanceStartTime.setVisibility(isBalance ? View.GONE : View.VISIBLE);
        lytInfo.setVisibility(isBalance ? View.VISIBLE : View.GONE);
        tvPayment.setEnabled(isBalance);
        if (!isBalance) {
            tvBalanceStartTime.setText(getBalanceStartTime(balanceStartTime));
        } else {
            setExpiredTime(timeStrToLong(activityInfo.getBalancetEndDate()));
        }
    }

    private String getBalanceStartTime(Long time) {
        Calendar calendar = Utils.getCalendar(time);
        // Calendar.MONTH is zero-based, so 1 is added: March reads as 2 and prints as 3.
        return String.format(Utils.getString(R.string.glz_order_deposit_balance_start_time),
                (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH),
                GlzUtils.timeFormat(calendar.get(Calendar.HOUR_OF_DAY)),
                GlzUtils.timeFormat(calendar.get(Calendar.MINUTE)),
                GlzUtils.timeFormat(calendar.get(Calendar.SECOND)));
    }

    @Override
    public void onCountDown() {
        if (expiredTime == 0) return;
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        if (countDown.isTimeout()) {
            // On timeout it sends the event, marks the order and stops the timer, so this branch
            // runs only once per countdown.
            sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ORDER_TIMEOUT);
            orderDetailInfo.setSendTimeout(true);
            stopCountDown();
        } else {
            // Picks the format with days only when at least a whole day remains. Otherwise it
            // shows hours, minutes and seconds.
            if (countDown.getDay() > 0) {
                tvRetainTime.setText(String.format(
                        Utils.getString(R.string.glz_order_payment_retain_day_time),
                        countDown.getDay(), GlzUtils.timeFormat(countDown.getHour()), GlzUtils.timeFormat(countDown.getMinute()), GlzUtils.timeFormat(countDown.getSecond())));
            } else {
                tvRetainTime.setText(String.format(
                        Utils.getString(R.string.glz_order_payment_retain_time),
                        GlzUtils.timeFormat(countDown.getHour()), GlzUtils.timeFormat(countDown.getMinute()), GlzUtils.timeFormat(countDown.getSecond())));
            }
        }
    }
}
