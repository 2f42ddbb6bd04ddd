/*
 * Tests two picture viewers, each started through its own startActivity helper from a plain host;
 * the test then builds the viewer from the recorded intent. BrowsePictureActivity clamps an index
 * given as a string to the list, and GlzMediaActivity opens at the given position and closes from
 * its close button.
 */
package com.zennomex.baselibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.R;
import com.zennomex.glzbaselibrary.view.media_banner.GlzMediaActivity;
import com.zennomex.glzbaselibrary.view.media_banner.MultiMediaBanner;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Browse pictures (web view's viewer) and goods/comment media (full-screen banner). */
@RunWith(RobolectricTestRunner.class)
public class BrowsePictureActivityTest {

    @Test
    public void browsesPicturesWithTheIndexKeptInsideTheList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third entry is a local path that need not exist; it still counts as a page.
        ArrayList<String> urls = new ArrayList<>(List.of(Backend.server().url() + "img/p1001-1.png",
                Backend.server().url() + "img/p1001-2.png", "/sdcard/none.png"));
        BrowsePictureActivity.startActivity(host, "5", urls); // past the end: the last picture is shown
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(BrowsePictureActivity.class, started).setup().get();
        ViewPager pager = page.findViewById(R.id.m_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The index "5" with three pictures becomes item 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void mediaViewerOpensAtTheTappedItemAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GlzMediaActivity.startActivity(host, new ArrayList<>(List.of(Backend.server().url() + "img/p1001-1.png",
                Backend.server().url() + "img/p1001-2.png")), 1);
        Activity page = Robolectric.buildActivity(GlzMediaActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        MultiMediaBanner banner = page.findViewById(R.id.media_banner);
        assertEquals(2, banner.getMediaUrls().size());
        // The banner opens at position 1, the second of the two URLs.
        assertEquals(1, banner.getCurrentPosition());
        // The close button finishes the viewer activity.
        banner.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
