package com.zennomex.baselibrary.utils;

import android.graphics.Bitmap;

/** Result of an image load in {@link ImageLoadUtils}; true means the listener handled it. */
public interface ImageLoaderListener {

    boolean onException(Exception e);

    boolean onResourceReady(Bitmap bitmap);
}
