package com.zennomex.baselibrary.utils;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

/** Logs how long the app took from process start to a point. */
public final class TimerRecord {

    private TimerRecord() {
    }

    public static void endRecord(String tag) {
        long cost = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        Log.d("TimerRecord", tag + " cost " + cost + " ms");
    }
}
