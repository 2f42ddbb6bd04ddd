/*
 * A TextView styled entirely in code: 12sp dark orange text, centred vertically, on a light yellow
 * background.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Warning strip shown above a page: dark orange text on a light yellow background.
 */
public class WarnView extends TextView {
    public WarnView(Context context) {
        this(context, null);
    }

    public WarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FFF7E1"));
        setTextColor(Color.parseColor("#B35900"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // pad is 8dp in pixels, doubled for left and right; at density 2 that gives 32 px at the
        // sides and 16 px at top and bottom.
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    /**
     * A plain pass-through to setText.
     */
    public void setTipText(String text) {
        setText(text);
    }
}
