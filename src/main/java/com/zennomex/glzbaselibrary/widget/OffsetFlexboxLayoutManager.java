/*
 * A flexbox layout manager that, when there are items, sizes the RecyclerView to the width from
 * the spec and to the summed heights of all its flex lines, so every line shows without inner
 * scrolling. With no items it falls back to normal flexbox measuring.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffsetFlexboxLayoutManager extends FlexboxLayoutManager {

    private final Map<Integer, Integer> lineMaxHeightMap = new HashMap<>();

    public OffsetFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if ((state.getItemCount() > 0)) {
                int maxHeight = getLineMaxHeight();
                // The height spec is not consulted here, so the parent's height limit does not cap
                // the result.
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight);

        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }


    /**
     * Adds up the cross sizes of the flex lines from the latest layout. For example, lines of 40,
     * 40 and 24 pixels give 104.
     */
    public int getLineMaxHeight() {
        int maxHeight = 0;
        List<FlexLine> lines = getFlexLines();
        for (FlexLine flexLine : lines) {
            maxHeight += flexLine.getCrossSize();
        }
        return maxHeight;
    }
}
