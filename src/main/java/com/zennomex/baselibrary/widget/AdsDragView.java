/*
 * A text tag that starts hidden, shows an ad title once showSmallAdsInfo is called, and can be
 * dragged vertically by changing its translationY. onTouchEvent keeps the finger's raw Y and the
 * tag's translation from the down event, counts a move of more than 10 pixels as a drag, and
 * clamps the new translation so the tag stays within its parent's height. A release after a drag
 * is swallowed, while a release without one goes to TextView's handling, so taps still reach the
 * click listener.
 */
package com.zennomex.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.AppAdsInfo2;

/**
 * Small floating ad tag that the user can drag up and down the page edge; a tap (not a drag) is
 * passed to the click listener.
 */
public class AdsDragView extends TextView {
    /**
     * Raw Y at the down event and the translation at that moment; moves are measured from these,
     * so each new drag continues from where the last one left the tag.
     */
    private float downRawY;
    private float startY;
    /**
     * Set once the finger passes the threshold and kept until the next down, even if the finger
     * moves back.
     */
    private boolean dragged;

    public AdsDragView(Context context) {
        this(context, null);
    }

    public AdsDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        setMaxLines(2);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E64A19"));
        bg.setCornerRadius(pad * 2);
        setBackground(bg);
        setVisibility(GONE);
    }

    public void showSmallAdsInfo(AppAdsInfo2 adsInfo) {
        // adsInfo must not be null.
        setText(adsInfo.getTitle());
        setVisibility(VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startY = getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downRawY;
                // The threshold is in raw pixels, not dp.
                if (Math.abs(dy) > 10) {
                    dragged = true;
                }
                if (dragged) {
                    View parent = (View) getParent();
                    // min keeps the tag's top at the parent's top and max its bottom at the
                    // parent's bottom: with top 300, bottom 360 and parent height 1000, the
                    // translation stays within -300..640.
                    float min = -getTop();
                    float max = parent == null ? dy : parent.getHeight() - getBottom();
                    setTranslationY(Math.max(min, Math.min(max, startY + dy)));
                }
                // Every move is consumed here and never reaches TextView.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // Consuming the release after a drag keeps TextView from turning it into a
                    // click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
