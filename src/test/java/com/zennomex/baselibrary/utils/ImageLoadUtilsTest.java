/*
 * Loads images from Backend's test server into real views and callbacks, using Robolectric's
 * native graphics so bitmaps carry real sizes and pixels. The first test opens the splash screen,
 * waits for its ad, then loads a 16 px picture into a 64 px view. The second builds selected and
 * unselected tab icons where one of the two addresses has no image. The third shows a banner image
 * through GlideImageLoader alone. closePages shuts the opened pages after each test.
 */
package com.zennomex.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.widget.banner.loader.GlideImageLoader;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Pictures that pages load from the server: the splash ad, later pictures, tab icons and banner images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadUtilsTest {

    @After
    public void closePages() {
        // Closes everything Backend opened, so no page or load outlives its test.
        Backend.closeAll();
    }

    @Test
    public void aPictureLoadedAfterTheSplashAdIsSizedToItsView() {
        Activity splash = Backend.open(SplashActivity.class, null);
        // Waiting for the ad first makes the picture load happen after it, the order the test is
        // named for.
        Backend.waitFor(() -> splash.findViewById(com.zennomex.hippius.R.id.img_adds).isShown()); // the ad, at its original size
        ImageView goods = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 64 by 64 layout params give the loader a target size without a layout pass.
        goods.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        ImageLoadUtils.loadImage2(goods, Backend.server().url() + "img/size-check.png", -1); // a 16 px picture
        // The drawable present before the load is kept, so the wait ends only when a different
        // drawable replaces it.
        Drawable placeholder = goods.getDrawable();
        Backend.waitFor(() -> goods.getDrawable() != placeholder);
        // 64 rather than 16: the picture is scaled to its view's size instead of being shown at
        // its own size like the ad.
        assertEquals(64, ((BitmapDrawable) goods.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void tabIconsFallBackToTheirDefaultsWhenAnIconFailsToLoad() {
        String icon = Backend.server().url() + "img/tab-home-on.png", missing = Backend.server().url() + "none/tab-home.png";
        List<Drawable> got = new ArrayList<>();
        ResultCallback<Drawable> callback = new ResultCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                got.add(result);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        // Called twice with the failing address first, then second, so each of the two icon slots
        // meets a failed load. Each time the callback is expected to fire once with a drawable.
        ImageLoadUtils.addSelectorFromNet(missing, R.mipmap.glz_bg_placeholder_small, icon, R.mipmap.glz_bg_placeholder_small, callback);
        Backend.waitFor(() -> got.size() == 1);
        ImageLoadUtils.addSelectorFromNet(icon, R.mipmap.glz_bg_placeholder_small, missing, R.mipmap.glz_bg_placeholder_small, callback);
        Backend.waitFor(() -> got.size() == 2);
        for (Drawable d : got) {
            // Two states show that the slot whose load failed still holds its default resource
            // rather than being left out.
            assertEquals("a selected and an unselected icon", 2, ((StateListDrawable) d).getStateCount());
        }
    }

    @Test
    public void aBannerLoaderWithoutABannerShowsItsImage() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        new GlideImageLoader().displayImage(RuntimeEnvironment.getApplication(), Backend.server().url() + "img/banner-1.png", image);
        // The ImageView starts with no drawable, so the wait ends only when the decoded banner
        // bitmap arrives.
        Backend.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
    }
}
