// Stand-in for com.alibaba.android.vlayout.LayoutHelper (vlayout, not served for androidx): the kind of
// layout a DelegateAdapter section uses.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
