// Stand-in for SmartRefreshLayout 1.0.x OnLoadMoreListener (com.scwang.smartrefresh.layout.listener, not
// served by the registry): called when loading more starts.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
