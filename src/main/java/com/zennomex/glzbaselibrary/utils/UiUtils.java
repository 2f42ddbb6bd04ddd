/*
 * Gives the width of the screen in pixels, read from the context's current display metrics.
 */
package com.zennomex.glzbaselibrary.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class UiUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
