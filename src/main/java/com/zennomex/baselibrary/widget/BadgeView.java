/*
 * A count bubble whose rounded background is rebuilt from radiusDp, backgroundColor and hasStroke
 * whenever one of them changes. It carries FrameLayout layout params from the start, which
 * setBadgeGravity and setBadgeMargin edit in place. It places itself through setTargetView, which
 * detaches it from any old parent and then adds it to the target's FrameLayout parent or wraps the
 * target in a new FrameLayout that takes over the target's slot.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count bubble laid over a target view. setTargetView puts the target in a FrameLayout (or
 * uses the FrameLayout it already sits in) and adds the badge at its top right. A count of 0 or
 * less hides the badge; above 99 it shows "99+".
 */
public class BadgeView extends TextView {
    /**
     * Corner radius in dp, converted to pixels each time the background is built.
     */
    private int radiusDp = 9;
    private int backgroundColor = Color.RED;
    private boolean hasStroke;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setPadding(dp(4), 0, dp(4), 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.TOP;
        // Set up front so the casts in setBadgeGravity and setBadgeMargin work and a FrameLayout
        // parent keeps END|TOP when the badge is added.
        setLayoutParams(lp);
        applyBackground();
        setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(radiusDp));
        drawable.setColor(backgroundColor);
        if (hasStroke) {
            drawable.setStroke(dp(1), Color.WHITE);
        }
        setBackground(drawable);
    }

    /**
     * Overloads View.setBackground(Drawable); the radius is given in dp.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        radiusDp = dipRadius;
        backgroundColor = badgeColor;
        applyBackground();
    }

    public void setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
        applyBackground();
    }

    public void setBadgeCount(int count) {
        // Zero or negative hides the badge; 5 shows "5" and 100 shows "99+".
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Margins are given in dp and converted here.
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(lp);
    }

    /** Goods detail bottom bar: a smaller bubble with a white rim. */
    public void setGoodsDetailStyle() {
        // A smaller text and minimum size, and setHasStroke rebuilds the background with a 1dp
        // white rim.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setMinWidth(dp(14));
        setMinHeight(dp(14));
        setHasStroke(true);
    }

    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A target not yet in a ViewGroup leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Added last, so it draws above the target; the gravity places it at the FrameLayout's
            // top end, not necessarily the target's.
            parent.addView(this);
            return;
        }
        // The wrapper takes the target's index and layout params, so weights or rules meant for
        // the target apply to it; a later call for the same target finds this FrameLayout and does
        // not wrap again.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetLp);
        // The target fills the wrapper, which keeps the size of the target's old slot.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
