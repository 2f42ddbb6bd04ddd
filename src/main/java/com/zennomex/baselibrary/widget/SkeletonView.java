/*
 * A white FrameLayout holding one full-size ImageView, and itself an ImageLoaderListener whose
 * callbacks drive its visibility. A ready bitmap shows the view and an exception hides it.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennomex.baselibrary.utils.ImageLoaderListener;

/**
 * Placeholder picture of a page shown while the page loads. It stays hidden until its image has
 * loaded, and hides again if the image fails.
 */
public class SkeletonView extends FrameLayout implements ImageLoaderListener {
    private final ImageView imageView;

    public SkeletonView(Context context) {
        this(context, null);
    }

    public SkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Starts GONE so nothing covers the page until onResourceReady runs.
        setVisibility(GONE);
        imageView = new ImageView(context);
        // FIT_START scales the picture to fit and pins it to the top-left, so a page-shaped
        // picture lines up with the page's top edge.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public boolean onException(Exception e) {
        setVisibility(GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource) {
        setVisibility(VISIBLE);
        return false;
    }
}
