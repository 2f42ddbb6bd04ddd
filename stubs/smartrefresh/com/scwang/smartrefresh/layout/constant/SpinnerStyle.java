// Stand-in for SmartRefreshLayout 1.0.x SpinnerStyle (com.scwang.smartrefresh.layout.constant, not served by
// the registry): how a header moves; this stand-in moves every header with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
