/*
 * Static helpers wrap Glide to load still images and GIFs into ImageViews or callbacks, or only
 * into Glide's caches, plus a few helpers that decode local files directly. Several methods turn a
 * bucket name, an optional organization id, the access token and a source path into a redirect URL
 * under Constants.BASE_URL, and hand that string to Glide as a GlideUrl. In many methods a
 * default-image argument of -1 means the small placeholder mipmap. Every Glide call is bound to
 * the application context, so requests follow the app's lifecycle and are not paused or cleared
 * with an activity or fragment. The selector helper chains two asynchronous loads and reports once
 * both states are filled.
 */
package com.zennomex.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.cache.ACache;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoadUtils {

    public static final String ossProcess = "?x-oss-process=style/glz-mall";
    private static final String TAG = "ImageLoadUtils";


    /**
     * Second half of the selector chain: adds the drawable for the not-selected state (the negated
     * state_selected attribute) and then reports the finished StateListDrawable. Each path calls
     * callback.onSuccess once: empty URL, loaded bitmap or failed load. A failure still counts as
     * success, with the unSelectDef resource in its place.
     */
    private static void addSelectorFromNet(final StateListDrawable drawable, final String unSelectUrl,
                                           int unSelectDef, final ResultCallback<Drawable> callback) {
        if (StringUtils.isEmpty(unSelectUrl)) {
            Drawable unselectedDrawable = Utils.getDrawable(unSelectDef);
            drawable.addState(new int[]{-android.R.attr.state_selected}, unselectedDrawable);
            callback.onSuccess(drawable);
        } else {
            // The bitmap is decoded at 150x150, and the cache is written before the state is
            // added. A CustomTarget does not draw the placeholder by itself, because its
            // onLoadStarted does nothing.
            Glide.with(Hippius.getApplicationContext()).asBitmap().load(unSelectUrl)
                    .override(150, 150)
                    .placeholder(R.mipmap.glz_bg_placeholder_small)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stores the decoded bitmap in ACache under the URL string as its key.
                            ACache.get(Hippius.getApplicationContext()).put(unSelectUrl, resource);
                            BitmapDrawable unselectedDrawable = new BitmapDrawable(Hippius.getApplicationContext().getResources(), resource);
                            drawable.addState(new int[]{-android.R.attr.state_selected}, unselectedDrawable);
                            callback.onSuccess(drawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            drawable.addState(new int[]{-android.R.attr.state_selected}, Utils.getDrawable(unSelectDef));
                            callback.onSuccess(drawable);
                        }

                        // Nothing holds the bitmap outside the drawable, so nothing is released
                        // when the request is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Builds a two-state selector from two URLs, each with a resource fallback. It fills the
     * selected state first, then calls the private overload for the not-selected state, so the
     * callback fires only after both are set. With both URLs empty, the callback runs
     * synchronously on the calling thread. Otherwise it runs on Glide's main-thread delivery after
     * the last load.
     */
    public static void addSelectorFromNet(final String selectUrl, int selectDef, final String unSelectUrl,
                                          final int unSelectDef, final ResultCallback<Drawable> callback) {
        final StateListDrawable drawable = new StateListDrawable();
        if (StringUtils.isEmpty(selectUrl)) {
            Drawable selectedDrawable = Utils.getDrawable(selectDef);
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            addSelectorFromNet(drawable, unSelectUrl, unSelectDef, callback);
        } else {
            // Unlike the not-selected load, no placeholder is set here. A failed load falls back
            // to selectDef and the chain still continues.
            Glide.with(Hippius.getApplicationContext()).asBitmap().load(selectUrl).override(150, 150)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            ACache.get(Hippius.getApplicationContext()).put(selectUrl, resource);
                            BitmapDrawable selectedDrawable = new BitmapDrawable(Hippius.getApplicationContext().getResources(), resource);
                            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                            addSelectorFromNet(drawable, unSelectUrl, unSelectDef, callback);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            drawable.addState(new int[]{android.R.attr.state_selected}, Utils.getDrawable(selectDef));
                            addSelectorFromNet(drawable, unSelectUrl, unSelectDef, callback);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }

    }
    /**
     * -1 stands for the small placeholder. The same resource serves as both placeholder and error
     * image.
     */
    public static void loadGif(final ImageView iv, String url, int defImg) {
        if (defImg == -1) {
            defImg = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).asGif().load(url).error(defImg).placeholder(defImg).into(iv);
    }

    /**
     * defImg is used exactly as passed, with no -1 substitution. It only sets the error image, not
     * a placeholder.
     */
    public static void loadGifWithWH(final ImageView iv, String url, int defImg,int w,int h) {
        Glide.with(Hippius.getApplicationContext()).asGif()
                .load(url)
                .override(w,h)
                .error(defImg).into(iv);
    }

    public static void loadGif(final ImageView iv, final ImageView iv2, String url, int defImg) {
        Glide.with(Hippius.getApplicationContext()).asGif().load(url).error(defImg)
                .into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, Transition<? super GifDrawable> transition) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Same as the listener overload below, with no listener.
     */
    public static void loadGifWithOrgId(ImageView imageView, String url, String bucketName, String organizationId, int defImg) {
        loadGifWithOrgId(imageView, url, bucketName, organizationId, defImg, null);
    }


    /**
     * Loads a GIF through the redirect URL. If url or bucketName is null, glideUrl stays null, and
     * Glide treats a null model as a failed load and shows the error image.
     */
    public static void loadGifWithOrgId(ImageView imageView, String url, String bucketName, String organizationId, int defImg, final ImageLoaderListener imageLoaderListener) {
        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            // The trailing slash is added so the path segment always joins cleanly. For example,
            // base "B" with bucket "img", no organization, token "T" and url "a.gif" gives
            // "B/hfle/v1/files/redirect-url?bucketName=img&access_token=T&url=a.gif".
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            // A non-null organization id inserts its own path segment before "files".
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            // GlideUrl uses the full string as its cache key, and that string includes the access
            // token. After a token change the same file is looked up under a new key.
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }

        if (defImg == -1) {
            defImg = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).asGif().load(glideUrl)
                .error(defImg)
                .listener(new RequestListener<GifDrawable>() {
                    // Returning true from a RequestListener tells Glide the event is handled, and
                    // Glide then leaves the view alone. So the caller's listener decides whether
                    // the error image is shown.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (imageLoaderListener != null)
                            return imageLoaderListener.onException(e);
                        return false;
                    }

                    // The caller receives only the GIF's first frame as a Bitmap, while Glide
                    // (unless the listener returns true) puts the animated drawable into the view.
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageLoaderListener != null)
                            return imageLoaderListener.onResourceReady(resource.getFirstFrame());
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * Preloads the GIF through the redirect URL with DiskCacheStrategy.ALL, so a later load of the
     * same GlideUrl (same token) can be served from cache.
     */
    public static void cacheGifWithOrgIdWH(String url, String bucketName, String organizationId, int defImg,int w,int h) {
        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }

        // Only the URL and cache strategy shape this request; defImg, w and h are not applied to
        // it.
        Glide.with(Hippius.getApplicationContext()).asGif().load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * Loads a GIF through the redirect URL at a fixed w x h size, with defImg as both placeholder
     * and error image, used as passed.
     */
    public static void loadGifWithOrgIdWH(ImageView imageView, String url, String bucketName,
                                          String organizationId, int defImg,int w,int h) {
        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }

        Glide.with(Hippius.getApplicationContext()).asGif().load(glideUrl)
                .placeholder(defImg)
                .override(w,h)
                .error(defImg)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                        return false;
                    }

                    // Makes the view visible on success, so callers can keep it hidden until the
                    // GIF arrives. Returning false lets Glide still set the drawable.
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * defaultImg is a resource id loaded as a GIF, so the resource must be GIF data.
     */
    public static void loadLocalGif(ImageView iv, int defaultImg) {
        Glide.with(Hippius.getApplicationContext()).asGif().load(defaultImg).into(iv);
    }

    /**
     * fitCenter scales the bitmap to fit within the target size, keeping its aspect ratio. The
     * target sets the bitmap itself rather than letting Glide set it.
     */
    public static void loadCompressImage(final ImageView iv, String url) {

        Glide.with(Hippius.getApplicationContext()).asBitmap().load(url)
                .error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .fitCenter().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                iv.setImageBitmap(resource);
            }

            // The error drawable is the small placeholder set above. Calling super keeps
            // CustomTarget's default handling.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                iv.setImageDrawable(errorDrawable);
            }

            // Glide may recycle the bitmap once the request is cleared, so the view is switched
            // back to the placeholder instead of keeping a bitmap that may be reused.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                iv.setImageDrawable(placeholder);
            }
        });

    }


    /**
     * Decodes at the source's full pixel size in ARGB_8888 (4 bytes per pixel), so a 2000x1500
     * image takes about 12 MB in memory.
     */
    public static void loadImage(ImageView iv, String url, int defaultImg) {
        if (defaultImg == -1) {
            defaultImg = R.mipmap.glz_bg_placeholder_small;
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图片
                .override(Target.SIZE_ORIGINAL) // 加载图片的原始尺寸
                .priority(Priority.HIGH) // 优先级
                .format(DecodeFormat.PREFER_ARGB_8888); // 设置默认的

        // Glide.with on the application context returns one shared RequestManager, so the options
        // are applied to this request alone and the manager's defaults stay as they are.
        Glide.with(Hippius.getApplicationContext())
                .asBitmap()   // 会在load之前调用才生效会显示第一帧
                .apply(requestOptions)
                .load(url).error(defaultImg).placeholder(defaultImg)
                .frame(0) // 显示参数指定video的帧数
                .into(iv);
    }
    // 解码格式
    public static void loadDecodeImage(ImageView iv, String url, int defaultImg) {
        if (defaultImg == -1) {
            defaultImg = R.mipmap.glz_bg_placeholder_small;
        }

        Glide.with(Hippius.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565) //PREFER_ARGB_8888位（默认）  PREFER_RGB_565 16位
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //仅仅缓存最终的图像，即降低分辨率后的（或者是转换后的）
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(iv);
    }


    /**
     * Same decode format and cache strategy as loadDecodeImage, for a Uri source.
     */
    public static void loadImage(ImageView iv, Uri uri, int def) {
        if (def == -1) {
            def = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).load(uri)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(def).placeholder(def).into(iv);
    }

    /**
     * thumbnail is a size multiplier for a first, smaller load shown until the full image arrives.
     * For example, 0.25 first decodes at a quarter of the target's width and height.
     */
    public static void loadImage(ImageView iv, Uri uri, int def, float thumbnail) {
        if (def == -1) {
            def = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(thumbnail)
                .error(def).placeholder(def).into(iv);
    }

    /**
     * Uses the redirect path without an organization segment, because the organization id passed
     * on is null.
     */
    public static void loadImage(ImageView imageView, String url, String bucketName, int defImg) {
        loadImageWithOrgId(imageView, url, bucketName, null, defImg);
    }


    /**
     * Loads a drawable resource by id through Glide. -1 is replaced by the small placeholder, and
     * the same id is also the placeholder and error image.
     */
    public static void loadImage(ImageView iv, int resId) {
        int def = resId;
        if (resId == -1) {
            def = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).load(def).error(def).placeholder(def).into(iv);
    }

    /**
     * CircleCrop center-crops the image to a square and masks it to a circle.
     */
    public static void loadCircleImage(ImageView iv, int resId) {
        int def = resId;
        if (resId == -1) {
            def = R.mipmap.glz_bg_placeholder_small;
        }
        Glide.with(Hippius.getApplicationContext()).load(def)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(def).placeholder(def).into(iv);
    }

    /**
     * RoundedCorners reads its argument as a corner radius in pixels of the decoded bitmap.
     */
    public static void loadRadiusImage(ImageView iv, String url, int dp) {

        Glide.with(Hippius.getApplicationContext()).load(url)
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(dp))
                ).error(R.mipmap.glz_bg_placeholder_small).placeholder(R.mipmap.glz_bg_placeholder_small).into(iv);
    }



    /**
     * Warms Glide's memory and disk caches for a redirect-URL image without a view. Unlike the GIF
     * variant, it returns early when either url or bucketName is null, so no request is made.
     */
    public static void cacheImageWithOrgId(String url, String bucketName, String organizationId) {
        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }
        if (glideUrl == null) return;
        Glide.with(Hippius.getApplicationContext()).asBitmap().load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .preload();
    }

    public static void loadImageWithOrgId(final ImageView imageView, final String url, final String bucketName, String organizationId, final int defImg) {
        loadImageWithOrgId(imageView, url, bucketName, organizationId, defImg, null);
    }


    /**
     * A "public" bucket skips the redirect and loads url directly through loadImage2. Any other
     * bucket goes through the redirect URL.
     */
    public static void loadImageWithOrgId(final ImageView imageView, final String url, final String bucketName,
                                          String organizationId, final int defImg, final ImageLoaderListener imageLoaderListener) {
        if (bucketName != null && bucketName.equals("public")) {
            loadImage2(imageView, url, defImg);
            return;
        }

        int def = defImg;

        if (defImg == -1) {
            def = R.mipmap.glz_bg_placeholder_small;
        }

        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }
        // A null url, or one that Utils.isInteger accepts, is not fetched. The else branch shows
        // the default image instead.
        if (url != null && !Utils.isInteger(url)) {
            Glide.with(Hippius.getApplicationContext()).asBitmap().load(glideUrl)
                    .error(def)
                    .placeholder(def)
                    .into(new CustomTarget<Bitmap>() {
                        // The listener is told first, its return value is ignored, and then the
                        // view is made visible and given the bitmap.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            if (imageLoaderListener != null) {
                                imageLoaderListener.onResourceReady(resource);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(resource);
                        }

                        // The listener gets a new plain Exception rather than Glide's cause. The
                        // error drawable is the def resource, so it is normally non-null.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (imageLoaderListener != null) {
                                imageLoaderListener.onException(new Exception());
                            }
                            LogUtils.e(TAG, url + ":" + bucketName + ":load error");
                            if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // def is a resource id here, so Glide loads the local drawable.
            Glide.with(Hippius.getApplicationContext()).load(def)
                    .error(R.mipmap.glz_bg_placeholder_small)
                    .placeholder(R.mipmap.glz_bg_placeholder_small)
                    .into(imageView);
        }
    }

    /**
     * Variant for views that may be reused for another item. The bitmap is only applied if the
     * view's tag still equals tagFlag when the load finishes.
     */
    public static void loadImageWithOrgId(final ImageView imageView, final String url,
                                          final String bucketName, String organizationId, final int defImg, final int tagFlag) {
        if (bucketName != null && bucketName.equals("public")) {
            loadImage2(imageView, url, defImg);
            return;
        }

        GlideUrl glideUrl = null;
        if (url == null || bucketName == null) {

        } else {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String globalHead = "hfle/v1/files/redirect-url?bucketName=";
            if (organizationId != null) {
                globalHead = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            }
            globalHead = baseUrl.concat(globalHead).concat(bucketName).concat("&access_token=").
                    concat(Hippius.getAccessToken()).concat("&url=").concat(url);
            glideUrl = new GlideUrl(globalHead, new LazyHeaders.Builder()
                    .build());

        }
        // Logs the inputs of every call at error level.
        LogUtils.e(TAG, url + ":" + bucketName + "===");
        if (url != null && !Utils.isInteger(url)) {
            // Decoded at 200x200.
            Glide.with(Hippius.getApplicationContext()).asBitmap().load(glideUrl)
                    .placeholder(defImg)
                    .error(R.mipmap.glz_bg_placeholder_small)
                    .placeholder(R.mipmap.glz_bg_placeholder_small)
                    .override(200, 200)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // The caller must have set an Integer under R.id.glide_image_tag
                            // before this runs. A missing tag unboxes null and throws
                            // NullPointerException. A different tag means the view now shows
                            // another item, so the stale bitmap is dropped.
                            int tag = (Integer) imageView.getTag(R.id.glide_image_tag);
                            if (tag == tagFlag)
                                imageView.setImageBitmap(resource);
                        }

                        // Unlike the success path, the failure path does not check the tag, so it
                        // writes to the view whatever the view now shows.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtils.e(TAG, url + ":" + bucketName + ":load error");
                            if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // defImg is loaded as given; this overload has no -1 substitution.
            Glide.with(Hippius.getApplicationContext()).load(defImg)
                    .error(R.mipmap.glz_bg_placeholder_small)
                    .placeholder(R.mipmap.glz_bg_placeholder_small)
                    .into(imageView);
        }
    }


    /**
     * Loads the URL as given, with no redirect, and always uses the small placeholder mipmap for
     * both placeholder and error.
     */
    public static void loadImage2(ImageView iv, String url, int def) {

        Glide.with(Hippius.getApplicationContext()).load(url).error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .into(iv);
    }

    /**
     * Decodes the file synchronously on the calling thread at full size. A missing file leaves the
     * view unchanged. If decodeFile cannot decode the file it returns null, and setting null
     * clears the view.
     */
    public static void loadLocalImage(final ImageView imageView, Uri uri) {
        // The path is taken from the Uri in its encoded form.
        File file = new File(uri.getEncodedPath());
        if (!file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same synchronous full-size decode as the Uri overload, from a plain path.
     */
    public static void loadLocalImage(final ImageView imageView, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same as loadLocalImage with a path, plus an error-level log of the absolute path.
     */
    public static void loadImageFile(ImageView imageView, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        LogUtils.e(TAG, file.getAbsolutePath() + "-----");
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Unlike the Uri overload of loadLocalImage, this decodes through Glide off the calling thread
     * and sets the bitmap on delivery. A missing file still returns before any request.
     */
    public static void loadImageFile(final ImageView imageView, Uri uri) {
        File file = new File(uri.getEncodedPath());
        if (!file.exists()) {
            return;
        }
        LogUtils.e(TAG, file.getAbsolutePath() + "-----");
        Glide.with(Hippius.getApplicationContext()).asBitmap().load(file)
                .error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * BlurTransformation takes a radius of 20 and a sampling factor of 2, so the image is
     * downscaled by half before blurring. This keeps the blur cheaper.
     */
    public static void loadImageBlur(ImageView iv, String url, int default_def) {
        Glide.with(Hippius.getApplicationContext()).load(url)
                .placeholder(default_def)
                .error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .centerCrop()
                .transform(new BlurTransformation(20, 2))
                .into(iv);
    }

    /**
     * Loads one bitmap and shares it between two views: imageSub2 gets the whole image and
     * imageSub1 gets only its top slice.
     */
    public static void loadImage(final ImageView imageSub1, final ImageView imageSub2, final int height1, final int height2, String url) {
        Glide.with(Hippius.getApplicationContext()).asBitmap().load(url)
                .error(R.mipmap.glz_bg_placeholder_small)
                .placeholder(R.mipmap.glz_bg_placeholder_small)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // Worked example: with height1 = 100, height2 = 300 and a bitmap 800
                        // pixels tall, topH = 100 / 400 * 800 = 200, so imageSub1 shows rows 0 to
                        // 199.
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // top part of the bitmap, in proportion height1 : (height1 + height2)
                        int topH = (int) (height1 * 1.0f / ((height1 + height2) * 1.0f) * h);
                        // Bitmap.createBitmap throws on a zero height. The check skips the slice
                        // when height1 is 0, and also when both heights are 0, where 0/0 gives NaN
                        // and casts to 0.
                        if (topH > 0) {
                            Bitmap bitmap1 = Bitmap.createBitmap(resource, 0, 0, w, topH);
                            imageSub1.setImageBitmap(bitmap1);
                        }
                        imageSub2.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


}
