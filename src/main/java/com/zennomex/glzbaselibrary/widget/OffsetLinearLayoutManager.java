/*
 * Records each laid-out child's height by adapter position so that callers can get an exact
 * vertical scroll offset even when items differ in height. onLayoutCompleted fills the height
 * cache, and computeVerticalScrollOffsetExact and computeItemHeight add up entries from it. A
 * position never laid out counts as 0.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "OffsetLinearLayoutManag";
    /**
     * Maps adapter position to the last measured height. Entries are overwritten on each layout
     * and never removed, so they can outlive data changes.
     */
    private final Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The children are read only after the base pass has finished, so their heights are final
        // for this layout.
        super.onLayoutCompleted(state);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (null != childAt) {
                heightMap.put(getPosition(childAt),childAt.getHeight());
            }
        }
        Log.i(TAG, "onLayoutCompleted: ///////"+getItemCount()+", map ="+heightMap.size());
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return super.findFirstVisibleItemPosition();
    }

    /**
     * The offset is the distance the first visible item sits above the top plus the cached heights
     * of all earlier positions. For example, first visible position 3 at y = -20 with cached
     * heights 100, 120 and 80 gives 20 + 300 = 320.
     */
    public int computeVerticalScrollOffsetExact() {
        if (getChildCount() == 0) {
            return 0;
        }
        int scrollOffset = 0;
        try {
            int firstVisibleItem = findFirstVisibleItemPosition();
            if (firstVisibleItem == RecyclerView.NO_POSITION) {
                return 0;
            }
            // findViewByPosition can return null here, and the catch below then turns the failure
            // into 0.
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
     * Sums the cached heights of positions 0 through endPosition - 1, skipping uncached ones. An
     * endPosition of 0 or less gives 0.
     */
    public int computeItemHeight(int endPosition){
        int offset = 0;
        if(endPosition > 0){
            for (int i = 0; i < endPosition; i++) {
                Integer integer = heightMap.get(i);
                if(null != integer){
                    offset += integer;
                }
            }
        }
        return offset;
    }


}
