package com.zennomex.baselibrary.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading spinner shown in the middle of a page or dialog while data loads.
 */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
