package com.zennomex.glzhome.view.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list of a CMS page whose last component holds a paged goods feed (ChildRecyclerView).
 * A scroll that starts in the feed first scrolls this list until it reaches its bottom; a
 * downward pull in the feed, once the feed is at its top, scrolls this list back.
 */
public class ParentRecyclerView extends RecyclerView {

    public LinearLayoutManager layoutManager;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initLayoutManager(Context context) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

    /** True when the list cannot scroll further up. */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return target instanceof ChildRecyclerView && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean childAtTop = !target.canScrollVertically(-1);
        // Up-swipe (dy > 0): this list goes first until its bottom. Down-swipe: the feed goes
        // first until its top, then this list.
        if ((dy > 0 && canScrollVertically(1)) || (dy < 0 && childAtTop && canScrollVertically(-1))) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }
}
