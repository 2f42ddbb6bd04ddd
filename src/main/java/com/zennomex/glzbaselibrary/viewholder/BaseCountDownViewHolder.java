package com.zennomex.glzbaselibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.rxbus.CountDownEvent;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.countdown.OnCountDownListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A holder that ticks with the shared timer (CountDownUtils posts a CountDownEvent each tick).
 * Between startCountDown and stopCountDown, each tick calls onCountDown on the main thread.
 */
public abstract class BaseCountDownViewHolder extends RecyclerView.ViewHolder implements OnCountDownListener {

    private Disposable countDownDisposable;

    public BaseCountDownViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void startCountDown() {
        stopCountDown();
        countDownDisposable = RxBus.get().register(CountDownEvent.class, AndroidSchedulers.mainThread(), event -> onCountDown());
    }

    public void stopCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        countDownDisposable = null;
    }

    public boolean isCountDownStart() {
        return countDownDisposable != null && !countDownDisposable.isDisposed();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it is empty or does not parse.
     */
    public long timeStrToLong(String time) {
        return Utils.TimeString2Long(time);
    }

    /**
     * Tells the page that the countdown of the given TimeoutEvent.TimeoutType has run out.
     */
    protected void sendTimeoutEvent(int timeoutType) {
        RxBus.get().post(new TimeoutEvent(timeoutType));
    }
}
