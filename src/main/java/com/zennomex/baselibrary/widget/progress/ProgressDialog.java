/*
 * Builds an 80 dp square panel with a centred ProgressView and sets it as the dialog's content.
 * The one-argument constructor makes a dialog the user cannot close.
 */
package com.zennomex.baselibrary.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Modal loading dialog: a spinner on a small dark rounded panel. canTouch decides whether back
 * and taps outside close it.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        this(context, false);
    }

    public ProgressDialog(Context context, boolean canTouch) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        FrameLayout panel = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        // Partly transparent black, so the page stays faintly visible behind the spinner.
        bg.setColor(0xB3000000);
        // One eighth of the side, which gives 10 dp rounding on the 80 dp panel.
        bg.setCornerRadius(size / 8f);
        panel.setBackground(bg);
        panel.addView(new ProgressView(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(panel, new FrameLayout.LayoutParams(size, size));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero dim keeps the page behind from darkening, so only the small panel stands out.
            getWindow().setDimAmount(0f);
        }
        // The same flag drives both the back key and taps outside, so the two are enabled or
        // disabled together.
        setCancelable(canTouch);
        setCanceledOnTouchOutside(canTouch);
    }
}
