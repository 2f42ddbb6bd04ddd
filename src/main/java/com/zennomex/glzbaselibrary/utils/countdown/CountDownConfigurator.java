package com.zennomex.glzbaselibrary.utils.countdown;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zennomex.baselibrary.config.Hippius;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Drives a repeating tick on the Handler below. Each message notifies every listener and then
 * queues the next message after mIntervals ms, so the loop runs until one of the stop conditions
 * is met. Adding a listener to an empty set, with no message pending, starts the loop.
 */
public class CountDownConfigurator {

    private Activity mActivity;
    private long mIntervals;

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is unspecified.
     */
    private final Set<OnCountDownListener> countDownListeners = new HashSet<>();
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Returning here queues no further message, so the loop ends once no listeners remain
            // or the activity captured at construction is finishing.
            if (countDownListeners.isEmpty() || (mActivity != null && mActivity.isFinishing())) {
                return;
            }
            // A copy, so a listener may remove itself (or add one) while the others are notified.
            Iterator<OnCountDownListener> iterator = new HashSet<>(countDownListeners).iterator();
            while (iterator.hasNext()) {
                OnCountDownListener listener = iterator.next();
                listener.onCountDown();
            }
            sendEmptyMessageDelayed(1, mIntervals);
        }
    };

    public static CountDownConfigurator newInstance(long intervals) {
        return new CountDownConfigurator(intervals);
    }

    private CountDownConfigurator() {

    }

    private CountDownConfigurator(long intervals) {
        // The activity is captured once, at construction. The finishing check is always made
        // against this activity, not whichever one is current later.
        mActivity = Hippius.getCurrentActivity();
        mIntervals = intervals;
    }

    public void addTimerListener(OnCountDownListener listener) {
        if (countDownListeners.isEmpty() && !mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessageDelayed(1, mIntervals);
        }
        countDownListeners.add(listener);
    }

    public void removeTimerListener(OnCountDownListener listener) {
        countDownListeners.remove(listener);
    }

    /**
     * Clearing the listeners and dropping every pending message together end the loop. Adding a
     * listener afterwards starts it again.
     */
    public void stopAll() {
        countDownListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
    }
}
