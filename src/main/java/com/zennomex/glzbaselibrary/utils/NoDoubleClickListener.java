/*
 * Click listener base that passes a click on to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last click it passed on.
 */
package com.zennomex.glzbaselibrary.utils;

import android.view.View;

import java.util.Calendar;

/**
 * Description : 防止重复点击的监听
 *
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks don't update lastClickTime, and the first click always passes because
        // lastClickTime starts at 0.
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
