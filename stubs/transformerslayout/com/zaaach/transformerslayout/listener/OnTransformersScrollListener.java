// Stand-in for com.zaaach.transformerslayout.listener.OnTransformersScrollListener (TransformersLayout
// library, not served): told of the inner RecyclerView's scrolling.
package com.zaaach.transformerslayout.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnTransformersScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
