package com.zennomex.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The page's WebView. Created in code by the web fragments, which add it to their container.
 */
public class FixCancelWebView extends WebView {

    public FixCancelWebView(Context context) {
        super(context);
    }
}
