/*
 * Wraps a single ImageView in a frame for one banner page. The image fills the frame in both
 * directions, and getImageView hands it out so a loader can set the picture.
 */
package com.zennomex.baselibrary.widget.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One banner page: a frame holding the page's ImageView.
 */
public class BannerView extends FrameLayout {
    private final ImageView imageView;

    public BannerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
