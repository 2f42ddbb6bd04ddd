// Stand-in for SmartRefreshLayout 1.0.x RefreshState (com.scwang.smartrefresh.layout.constant, not served by
// the registry): the states SmartRefreshLayout reports to its header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
