/*
 * Runs a single repeating timer that posts a CountDownEvent to RxBus on every tick. The Disposable
 * in the static field is the only state. startTimer first calls stopTimer to dispose any running
 * timer, so a new interval replaces the old one instead of running beside it, and stopTimer ends
 * the timer.
 */
package com.zennomex.glzbaselibrary.utils.countdown;

import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.rxbus.CountDownEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownUtils {
    private static Disposable disposable;

    /**
     * @param intervals 每次回调的时间间隔，单位：毫秒
     */
    public static void startTimer(long intervals) {
        stopTimer();
        // One event object is created per start and posted again on every tick.
        final CountDownEvent event = new CountDownEvent();
        if (disposable == null) {
            // An initial delay of 0 posts the first event at once, then again every intervals ms.
            // observeOn hands each tick to the Android main thread, so RxBus subscribers receive
            // the event there.
            disposable = Observable.interval(0, intervals, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            RxBus.get().post(event);
                        }
                    });
        }
    }

    public static void stopTimer() {
        // The field is reset to null so a later startTimer builds a fresh subscription.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
