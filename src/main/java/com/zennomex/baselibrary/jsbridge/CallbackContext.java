/*
 * onSuccess and onError both funnel into callJs, which builds a javascript: URL from the function
 * name and the escaped text and loads it on the main thread.
 */
package com.zennomex.baselibrary.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/** Answers a JS bridge call by calling the page's success or fail callback function. */
public class CallbackContext {

    private final WebView mWebView;
    private final String mSuccessCallBack;
    private final String mFailCallBack;

    public CallbackContext(WebView webView, String successCallBack, String failCallBack) {
        mWebView = webView;
        mSuccessCallBack = successCallBack;
        mFailCallBack = failCallBack;
    }

    public void onSuccess(String result) {
        callJs(mSuccessCallBack, result);
    }

    public void onError(String error) {
        callJs(mFailCallBack, error);
    }

    private void callJs(String function, String data) {
        if (mWebView == null || function == null || function.isEmpty()) {
            return;
        }
        // If data is null, it is formatted as the text null, so the page receives the string
        // 'null'.
        String command = String.format("javascript:%s('%s')", function, data != null ? escapeJs(data) : null);
        // Posted to the main looper because WebView calls must run on the UI thread, whatever
        // thread the result arrives on.
        new Handler(Looper.getMainLooper()).post(() -> mWebView.loadUrl(command));
    }

    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Backslash and quote get a backslash prefix, so it's is sent as it\'s inside the
            // quotes.
            if (c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
