package com.zennomex.baselibrary.decode;

import android.app.Activity;

/** Acts on the text of a scanned QR code. */
public interface IQRCodeProcessor {

    void process(Activity activity, String result);
}
