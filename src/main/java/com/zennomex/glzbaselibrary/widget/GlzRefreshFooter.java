/*
 * Builds, in code, a horizontal row centred both ways: a 16 dp spinner followed by a 12 sp grey
 * label, with 12 dp padding above and below. It holds no state and has no methods beyond its
 * constructors, so it looks the same whenever it is shown.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

/**
 * The load-more footer of the goods lists: a small spinner and a "loading" line.
 */
public class GlzRefreshFooter extends LinearLayout {

    public GlzRefreshFooter(Context context) {
        this(context, null);
    }

    public GlzRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels at the current density, e.g. 36 px at density 3.0; half of it, 18 px,
        // later spaces the label from the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The default ProgressBar is an indeterminate spinner, here squeezed into a 16 dp square.
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Utils.getColor(R.color.glz_grey7));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = padding / 2;
        addView(textView, lp);
    }
}
