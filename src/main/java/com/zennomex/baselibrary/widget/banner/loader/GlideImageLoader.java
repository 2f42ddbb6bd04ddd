/*
 * Loads banner images with Glide as bitmaps and, unless fitting is turned on, resizes the owning
 * Banner so its height follows the images. Each loaded bitmap's aspect ratio is scaled to the
 * dp_330 width and appended to a running list. The banner's height becomes the average of that
 * list plus dp_20. The list lives as long as the loader, so every image it shows, repeats
 * included, pulls the average. setFitBannerSize and setScaleType are read only when a load
 * completes.
 */
package com.zennomex.baselibrary.widget.banner.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.widget.banner.Banner;

import java.util.ArrayList;

public class GlideImageLoader extends ImageLoader {

    private static final String TAG = "GlideImageLoader";
    /**
     * Projected heights in pixels, one entry per completed load; nothing in this class removes
     * entries.
     */
    private ArrayList<Integer> heights = new ArrayList<>();
    private boolean isFitBannerHeight = false;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private Banner banner;

    public GlideImageLoader(Banner banner) {
        this.banner = banner;
    }

    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, final Object path, final ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // dp_330 in pixels, used as the display width when projecting each image's
                        // height.
                        int dimension = (int) context.getResources().getDimension(R.dimen.dp_330);
                        LogUtils.e(TAG,dimension+"---"+ DeviceUtil.getScreenSize().x+"---"+ context.getResources().getDimension(R.dimen.dp_15));
                        // The banner is resized only with fit disabled and a banner given; the
                        // no-arg constructor has none.
                        if(!isFitBannerHeight && banner != null){
                            // 按图片宽高比计算高度，banner 高度取平均值
                            heights.add((int) ((float)height/width*dimension));
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            // Example: a 1000x500 bitmap with dimension 990 adds 495. With an
                            // earlier entry of 330, getHeights returns 825/2 = 412, and dp_20 is
                            // then added on top.
                            layoutParams.height = getHeights()+(int)context.getResources().getDimension(R.dimen.dp_20);
                            banner.setLayoutParams(layoutParams);

                        }
                        // A null scale type set through setScaleType falls back to CENTER_CROP.
                        imageView.setScaleType(scaleType==null?ImageView.ScaleType.CENTER_CROP:scaleType);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

    }

    /**
     * Integer average of the heights. It is only called right after an add, so the list holds at
     * least one entry and the divisor is never zero.
     */
    private int getHeights() {
        int totalHeights = 0;
        for (int i = 0; i < heights.size(); i++) {
            totalHeights += heights.get(i);
        }
        return totalHeights / heights.size();
    }

    /**
     * true stops displayImage from changing the banner's height; the default false lets each
     * completed load resize it.
     */
    public void setFitBannerSize(boolean isFit) {
        this.isFitBannerHeight = isFit;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
