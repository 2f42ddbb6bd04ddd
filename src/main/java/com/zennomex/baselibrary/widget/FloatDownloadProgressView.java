/*
 * Builds a white card with rounded corners and a grey border in code. The first row holds a tip
 * text that takes the spare width and a blue action label. Below it is a horizontal progress bar
 * on a 0–100 scale. Tapping the label flips an internal paused flag, swaps the label between 暂停
 * and 继续, and then reports the new state to the ClickListener. The tip and progress change only
 * through setTvTip and setProgress.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Floating card that shows an application download: a tip, a progress bar and a pause/continue
 * button that calls the ClickListener.
 */
public class FloatDownloadProgressView extends LinearLayout {
    private final TextView tvTip;
    private final ProgressBar progressBar;
    private final TextView tvAction;
    /**
     * Starts false to match the initial 暂停 label and changes only on a tap of tvAction, so a pause
     * or resume started elsewhere does not update it.
     */
    private boolean paused;
    private ClickListener clickListener;

    public FloatDownloadProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(dp(1), Color.LTGRAY);
        bg.setCornerRadius(dp(8));
        setBackground(bg);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        tvTip = new TextView(context);
        tvTip.setTextColor(Color.DKGRAY);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 gives the tip all the width the action label leaves, which pushes
        // the label to the right end.
        row.addView(tvTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvAction = new TextView(context);
        tvAction.setTextColor(Color.parseColor("#1E88E5"));
        tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvAction.setText("暂停");
        // The flag flips before the callbacks run. So the first tap calls onPauseClick and the
        // next calls onStartClick. With no listener the label still toggles.
        tvAction.setOnClickListener(v -> {
            paused = !paused;
            tvAction.setText(paused ? "继续" : "暂停");
            if (clickListener != null) {
                if (paused) {
                    clickListener.onPauseClick(v);
                } else {
                    clickListener.onStartClick(v);
                }
            }
        });
        row.addView(tvAction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With max 100, setProgress takes a percentage; 45 fills 45% of the bar, and ProgressBar
        // clamps values outside 0–100.
        progressBar.setMax(100);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        addView(progressBar, lp);
    }

    /**
     * Converts dp to pixels at the current density, truncating: at density 2.75, dp(12) is 33 px
     * and dp(1) is 2 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTvTip(String tip) {
        tvTip.setText(tip);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onStartClick(android.view.View view);

        void onPauseClick(android.view.View view);
    }
}
