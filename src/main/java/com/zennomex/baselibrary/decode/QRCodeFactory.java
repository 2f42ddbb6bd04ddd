package com.zennomex.baselibrary.decode;

import android.widget.Toast;

import com.zennomex.webview.WebActivity;

/** Picks what to do with a scanned QR code: open a web address, or show the text. */
public final class QRCodeFactory {

    private QRCodeFactory() {
    }

    /** Null when there is no text. */
    public static IQRCodeProcessor getQRCodeProcessor(String result) {
        if (result == null || result.trim().isEmpty()) {
            return null;
        }
        String text = result.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return (activity, url) -> WebActivity.startActivity(activity, url.trim(), true, false);
        }
        return (activity, content) -> Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
    }
}
