package com.zennomex.baselibrary.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner loader whose pages are plain ImageViews.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
