// Stand-in for SmartRefreshLayout 1.0.x OnRefreshListener (com.scwang.smartrefresh.layout.listener, not
// served by the registry): called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
