/*
 * Caches child heights by adapter position to derive an exact vertical scroll offset and the
 * offset of the next item, and makes smooth scrolling stop a fixed distance below the top. Only
 * items in the first span add height, so every offset follows the first column. Layout completion
 * fills the cache, and the offset methods read it.
 */
package com.zennomex.glzbaselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

import java.util.HashMap;
import java.util.Map;

public class OffsetStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private final Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Heights are stored under the adapter position, and each layout pass overwrites
            // earlier entries. Items outside the first span count as 0, as the offset follows it.
            heightMap.put(getPosition(childAt), ((LayoutParams) childAt.getLayoutParams()).getSpanIndex() == 0 ? childAt.getHeight() : 0);
        }
    }

    /**
     * Works like a linear offset but counts only first-span heights. For example, first visible
     * position 4 at y = -10, with positions 0 and 2 in span 0 at 200 and 180 and positions 1 and 3
     * stored as 0, gives 10 + 380 = 390.
     */
    public int computeVerticalScrollOffsetExact() {
        if (getChildCount() == 0) {
            return 0;
        }
        int scrollOffset = 0;
        try {
            // The array has one slot per span, and only the first span's entry is used.
            final int[] firstVisibleItemPositions = findFirstVisibleItemPositions(new int[getSpanCount()]);
            int firstVisibleItem = firstVisibleItemPositions[0];
            scrollOffset = -(int) findViewByPosition(firstVisibleItem).getY();
            for (int i = 0; i < firstVisibleItem; i++) {
                scrollOffset += (null == heightMap.get(i)) ? 0 : heightMap.get(i);
            }
        } catch (Exception e) {
            //在数据没有与自身元素关联上的时候可能该方法没有返回具体值
            return 0;
        }
        return scrollOffset;
    }


    /**
     * 计算下一个显示的要显示的item在顶部的时候 需要偏移 的距离
     */
    public int computeNextItemVerticalOffset() {
        // The result is how far the item after the first span's first visible item lies above the
        // top. It is negative while that item is still below the top.
        if (getChildCount() == 0) {
            return 0;
        }
        int nextFirstItem = 0;
        try {
            nextFirstItem = findNextVisibleItemPosition();
            // A position at or past the item count is stepped back by one before the lookup.
            if (nextFirstItem >= getItemCount()) {
                nextFirstItem -= 1;
            }
            // A null view or any other failure falls into the catch and yields 0.
            return -(int) findViewByPosition(nextFirstItem).getY();
        } catch (Exception e) {
            //在数据没有与自身元素关联上的时候可能该方法没有返回具体值
            return 0;
        }
    }

    @Override
    public int[] findFirstVisibleItemPositions(int[] into) {
        return super.findFirstVisibleItemPositions(into);
    }

    /**
     * Returns the position after the first span's first visible item, for example 5 when that item
     * is at 4. The result can equal the item count, and the caller steps it back in that case.
     */
    public int findNextVisibleItemPosition() {
        int[] firstVisibleItemPositions = findFirstVisibleItemPositions(new int[2]);
        int firstItemPosition = firstVisibleItemPositions[0];
        return firstItemPosition + 1;
    }

    /**
     * 平滑滚动到指定位置，滚动终点额外偏移 dp_83 加状态栏高度
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The stop offset is the 83dp dimension plus the status bar height. The cast requires the
        // RecyclerView's context to be an Activity, or a ClassCastException is thrown.
        RecyclerView.SmoothScroller smoothScroller = new OffsetSmoothScroller(recyclerView.getContext(), Utils.getDimen(R.dimen.dp_83) + ImmersionBar.getStatusBarHeight((Activity) recyclerView.getContext()));
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Ignores the snap preference and the view and box ends, and always moves the view start to
     * the box start plus the offset. For example, view start 500, box start 0 and offset 300 give
     * dt = -200, leaving the view 300 pixels below the top.
     */
    public static class OffsetSmoothScroller extends LinearSmoothScroller {
        private final int offset;

        public OffsetSmoothScroller(Context context, int offset) {
            super(context);
            this.offset = offset;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart - viewStart) + offset;
        }
    }


}
