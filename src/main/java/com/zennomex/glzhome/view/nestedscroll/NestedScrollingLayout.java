/*
 * A LinearLayout that acts as a nested-scrolling parent and accepts every nested scroll a
 * descendant starts. Through a NestedScrollingParentHelper it records the accepted axes and clears
 * them when the scroll stops. It consumes no scroll distance and no fling velocity, so the child
 * view does all the scrolling and flinging itself. getNestedScrollAxes reports whatever the helper
 * holds between accept and stop.
 */
package com.zennomex.glzhome.view.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedScrollingLayout extends LinearLayout implements NestedScrollingParent2 {

    private View mRecyclerView;
    /**
     * Holds the axes of the nested scroll in progress; each of the three constructors creates it,
     * so the accept, stop and axes calls never find it null.
     */
    private NestedScrollingParentHelper mNestedScrollingParentHelper;

    public NestedScrollingLayout(Context context) {
        super(context);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public NestedScrollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public NestedScrollingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        // 接受所有子 View 发起的嵌套滑动
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        // Storing the axes here is what lets getNestedScrollAxes return them until
        // onStopNestedScroll resets them.
        mNestedScrollingParentHelper.onNestedScrollAccepted(child,target,axes,type);
    }


    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY,
                                 boolean consumed) {
        // Returning false here and in onNestedPreFling leaves every fling entirely to the child.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Leaving consumed as passed means this parent takes none of dx or dy before the child
     * scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                  int type) {

    }

    /**
     * Distance the child could not use is not taken up here, so the scroll ends at the child's
     * edge instead of moving this layout.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
    }


    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Resets the stored axes for this input type, so getNestedScrollAxes no longer reports
        // them once the scroll has ended.
        mNestedScrollingParentHelper.onStopNestedScroll(target,type);
    }

}
