/*
 * Holds the views of one cart product row and runs an optional countdown in the row's activity
 * area. setExpiredTime stores the end time. startCountDown then draws the remaining time at once
 * and subscribes to CountDownEvent on the bus, redrawing the day and time texts on the main thread
 * for each event. When the time is up, the subscription is dropped and the listener, if one is
 * set, is told. stopCountDown ends the subscription early.
 */
package com.zennomex.glzshoppingcart.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.rxbus.CountDownEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CartCountView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 商品布局
 */
public class ProductViewHolder {
    public LinearLayout llContent;
    public RelativeLayout rlActivity;
    public LinearLayout llProductType;
    public LinearLayout llProductFlag;
    public TextView tvProductType;
    public ImageView ivTypeArrow;
    public FontTextView tvActivityType;
    public TextView tvActivityDetail;
    public ImageView ivActivityBg;
    public TextView tvActivityDay;
    public TextView tvActivityHour;
    public CheckBox cbProduct;
    public RelativeLayout rlProductDetail;
    public ImageView ivProductPhoto;
    public TextView tvProductName;
    public TextView tvSaleLimit;
    public RelativeLayout rlProductGift;
    public TextView tvGiftCount;
    public ImageView ivArrow;
    public View viewBorder;
    public FontTextView tvProductPrice;
    public TextView tvProductOriginalPrice;
    public LinearLayout llProductGiftTitle;
    public LinearLayout llProductGiftDetail;
    public TextView tvGiftDetail;
    public CartCountView countView;
    public TextView tvInvalidType;
    public ImageView ivDelete;
    public LinearLayout llCollectDelete;
    public TextView tvCollect;
    public TextView tvDelete;
    public TextView tvEstimatePrice;
    public ImageView ivNewFlag;
    public LinearLayout llTicket;

    public LinearLayout llEstimate;
    public LinearLayout llOrderGiftList;

    public Disposable disposable;
    /**
     * Zero means no countdown, and onCountDown then returns without touching the views.
     */
    public long expiredTime = 0L;
    public OnCountDownListener onCountDownListener;

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void startCountDown() {
        // This immediate call fills the texts before the first bus event arrives; its argument is
        // ignored.
        onCountDown(null);
        disposable = RxBus.get().register(CountDownEvent.class, AndroidSchedulers.mainThread(), this::onCountDown);
    }

    private void onCountDown(Object countDownEvent) {
        if (expiredTime == 0) {
            return;
        }
        // Each event recomputes the remaining time from expiredTime, so no state is kept between
        // ticks.
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        if (countDown.isTimeout()) {
            stopCountDown();
            if (onCountDownListener != null) {
                onCountDownListener.onDone();
            }
        } else {
            // With 2 days left the day text reads 2天; with less than one day it is hidden and only
            // the time format shows.
            if (countDown.getDay() > 0) {
                String day = String.valueOf(countDown.getDay()).concat("天");
                tvActivityDay.setText(day);
                tvActivityDay.setVisibility(View.VISIBLE);
            } else {
                tvActivityDay.setVisibility(View.GONE);
            }
            tvActivityHour.setText(countDown.getTimeFormat());
        }
    }

    public void stopCountDown() {
        // Does nothing when no subscription is active; clearing the field lets later checks see
        // that none is active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public OnCountDownListener getOnCountDownListener() {
        return onCountDownListener;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * Called when the countdown reaches its timeout, after the bus subscription has been dropped.
     */
    public interface OnCountDownListener {
        void onDone();
    }
}
