// Stand-in for com.gavin.com.library.BaseDecoration (StickyDecoration library, not served): the base of
// sticky-header item decorations. A RecyclerView hands it touch down/up events; onEventUp answers
// whether the tap was a header click it consumed. This base draws no header, so it consumes none.
package com.gavin.com.library;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    public void onEventDown(MotionEvent event) {
    }

    public boolean onEventUp(MotionEvent event) {
        return false;
    }
}
