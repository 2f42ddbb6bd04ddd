package com.zennomex.glzhome.view.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Goods feed inside a ParentRecyclerView; it hands its scrolls to the parent first (see
 * ParentRecyclerView).
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(@NonNull Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    /** True when the feed cannot scroll further down (time to load the next page). */
    public boolean isScrollBottom() {
        return !canScrollVertically(1);
    }
}
