// Stand-in for SmartRefreshLayout 1.0.x RefreshKernel (com.scwang.smartrefresh.layout.api, not served by the
// registry): the handle a header gets in onInitialized. The code only passes it along, so it has no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
