package com.zennomex.baselibrary.net;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Decides on a web page's SSL error. It handles none itself, so the WebView's default (cancel)
 * applies and an untrusted certificate is never accepted.
 */
public class SSLHandlerProxy {

    /** True when the error was handled here. */
    public boolean onWebViewSSLError(SslErrorHandler handler, SslError error) {
        return false;
    }
}
