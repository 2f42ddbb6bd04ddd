/*
 * Gates both touch hooks of ViewPager with a scrollAble flag. While the flag is false the pager
 * neither intercepts nor handles touches, so swipes do nothing, while setCurrentItem still changes
 * pages.
 */
package com.zennomex.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be switched off; pages still change through setCurrentItem.
 * Swiping is off until setScrollAble(true).
 */
public class NoScrollViewPager extends ViewPager {
    private boolean scrollAble = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with scrolling off, super is never called, so ViewPager never starts a
        // drag from intercepted events and children keep them.
        return scrollAble && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it passes back up to the parent.
        return scrollAble && super.onTouchEvent(ev);
    }
}
