/*
 * A horizontal ProgressBar on a 0–100 scale. setAnimateProgress animates forward moves over 200
 * ms, sets lower values at once, and hides the bar when the target reaches 100.
 */
package com.zennomex.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal page-load bar. Progress moves forward smoothly and the bar hides at 100.
 */
public class MyProgressBar extends ProgressBar {
    private ObjectAnimator mAnimator;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setAnimateProgress(int progress) {
        if (mAnimator != null) {
            // Cancelling the running animation first stops it from writing an older target over
            // the new one.
            mAnimator.cancel();
        }
        // A lower value, such as a new load at 10 after 80, is applied at once instead of
        // animating backwards.
        if (progress < getProgress()) {
            setProgress(progress);
        } else {
            mAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
            mAnimator.setDuration(200).start();
        }
        // Visibility follows the requested target, not the animated value, so at 100 the bar is
        // gone before the 200 ms animation ends.
        setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}
