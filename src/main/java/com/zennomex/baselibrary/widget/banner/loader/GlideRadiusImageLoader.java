/*
 * Displays banner images by handing the path straight to Glide with the ImageView as the target,
 * stretching each bitmap to fill the view with FIT_XY. Glide decodes the image as a bitmap and
 * binds the request to the application context.
 */
package com.zennomex.baselibrary.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennomex.baselibrary.widget.banner.Banner;

public class GlideRadiusImageLoader extends ImageLoader {

    private static final String TAG = "GlideRadiusImageLoader";
    private Banner banner;

    public GlideRadiusImageLoader(Banner banner) {
        this.banner = banner;
    }

    public GlideRadiusImageLoader() {

    }

    @Override
    public void displayImage(Context context, final Object path, final ImageView imageView) {

        // Glide inspects the ImageView's scale type inside into(), so it is set before the request
        // is built.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .into(imageView);

    }
}
