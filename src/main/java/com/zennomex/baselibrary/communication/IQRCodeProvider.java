package com.zennomex.baselibrary.communication;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Service (ARouter provider) that reads a QR code from a picture. */
public interface IQRCodeProvider extends IProvider {

    /** The QR code's text, or null when there is none. */
    String syncDecodeQRCode(Bitmap bitmap);
}
