/*
 * Debounces clicks with one static timestamp shared by all callers: a call within 1000 ms of the
 * previous call returns true, and every call resets the timestamp, even a rejected one.
 */
package com.zennomex.glzbaselibrary.utils;

import java.util.Calendar;

public class FastclickUtils {
    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean isFastClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean flag = (currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }
}
