/*
 * Builds a title bar as a FrameLayout whose four children are placed by gravity. A back label sits
 * at the start and a single-line title in the centre. At the end, a text button and an icon button
 * share the same slot. A back tap goes to the listener from setOnBackClickListener if one is set;
 * otherwise it calls onBackPressed when the context is an Activity, and it does nothing in any
 * other case. Callers supply the right-side text, the icon visibility and both right-side click
 * handlers.
 */
package com.zennomex.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, a centred title, and on the right a text button and an
 * icon button. Back finishes the host activity unless a listener is set.
 */
public class HeaderBar extends FrameLayout {
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRightText;
    private final ImageView ivRight;
    private OnClickListener onBackClickListener;

    public HeaderBar(Context context) {
        this(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        // At least 44dp tall; every child uses MATCH_PARENT height, so all of them stretch to the
        // bar's actual height.
        setMinimumHeight(dp(44));
        tvBack = new TextView(context);
        tvBack.setText("<");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvBack.setTextColor(Color.DKGRAY);
        tvBack.setPadding(pad, 0, pad, 0);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(tvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The 60dp side margins keep a centred title clear of the back label and the end buttons.
        titleLp.leftMargin = dp(60);
        titleLp.rightMargin = dp(60);
        addView(tvTitle, titleLp);

        tvRightText = new TextView(context);
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightText.setTextColor(Color.DKGRAY);
        tvRightText.setPadding(pad, 0, pad, 0);
        tvRightText.setGravity(Gravity.CENTER);
        addView(tvRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        ivRight = new ImageView(context);
        ivRight.setImageResource(android.R.drawable.ic_menu_share);
        ivRight.setPadding(pad, 0, pad, 0);
        // The icon starts hidden, which leaves the end slot to tvRightText until
        // setIvRightIconEnable(true).
        ivRight.setVisibility(GONE);
        // The icon has a fixed 48dp width and is added after tvRightText, so when both show, the
        // icon draws over the text in the same end slot.
        addView(ivRight, new LayoutParams(dp(48), LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvRightText(String text) {
        tvRightText.setText(text);
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public void setTvRightText(int resId) {
        tvRightText.setText(resId);
    }

    /**
     * Returns the view itself, so callers can style or hide the right text beyond what these
     * setters offer.
     */
    public TextView getTvRightText() {
        return tvRightText;
    }

    public void setTvRightClickListener(OnClickListener listener) {
        tvRightText.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no layout space and gets no taps.
     */
    public void setIvRightIconEnable(boolean enable) {
        ivRight.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setIvRightClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * Passing null restores the default onBackPressed handling.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        this.onBackClickListener = listener;
    }
}
