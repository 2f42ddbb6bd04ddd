package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Translucent black layer laid over a page while dark mode is on.
 */
public class DarkLayer extends View {
    public DarkLayer(Context context) {
        this(context, null);
    }

    public DarkLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        setClickable(false);
        setFocusable(false);
    }
}
