/*
 * Loads a banner image into the ImageView held by a BannerView through Glide, decoding it as a
 * bitmap. While the request runs the view shows the placeholder drawable, and on failure it shows
 * the error drawable. On success it stretches the bitmap to the view's bounds with FIT_XY. The
 * Glide request is bound to the application context, not to the caller's context. createImageView
 * supplies the BannerView instances that displayImage later fills.
 */
package com.zennomex.baselibrary.widget.banner.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.banner.Banner;
import com.zennomex.baselibrary.widget.banner.BannerView;

import java.util.ArrayList;

public class GlideBannerLoader implements ImageLoaderInterface<BannerView> {

    private static final String TAG = "GlideBannerLoader";
    private Banner banner;
    private ArrayList<Integer> heights = new ArrayList<>();

    public GlideBannerLoader(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void displayImage(Context context, final Object path, final BannerView imageView) {
        // The target below writes to the inner ImageView, not to the BannerView wrapper.
        final ImageView imageView1 = imageView.getImageView();
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .placeholder(R.drawable.base_banner_default_0)
                .error(R.drawable.base_banner_default)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The scale type is set only on success, so the placeholder and error
                        // drawables keep whatever scale type the view already had.
                        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView1.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Glide passes the drawable set by placeholder() above, so the view shows
                        // it until the bitmap or the error drawable replaces it.
                        imageView1.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView1.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

    }

    @Override
    public BannerView createImageView(Context context) {
        return new BannerView(context);
    }

    /**
     * Averages the stored heights with integer division. Example: entries 180 and 201 sum to 381,
     * which gives 190.
     */
    private int getHeights() {
        int totalHeights = 0;
        for (int i = 0; i < heights.size(); i++) {
            totalHeights += heights.get(i);
        }
        return totalHeights / heights.size();
    }
}
