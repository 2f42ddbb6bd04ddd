/*
 * Calls GlzUtils.navToGoodsDetailActivity and checks which activity it starts, read through
 * Robolectric's shadow application. With the deleted flag it opens the notice activity. The test
 * then builds that activity from the intent, presses its button and expects home to start with the
 * glzHome page code. Without the flag the goods detail opens. The four-argument form with its last
 * flag true starts the detail only after main-looper time has passed. app() idles the main looper
 * on each call, so posted work has run before the started-activity queue is read.
 */
package com.zennomex.glzbaselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.activity.GlzOffCartEntryActivity;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;


/** A deleted goods opens the notice page, whose button goes back home; other goods open their detail. */
@RunWith(RobolectricTestRunner.class)
public class GlzUtilsNavTest {

    @Test
    public void deletedGoodsShowsTheNoticeAndGoesHome() {
        // The true third argument marks the goods as deleted, so the notice page opens instead of
        // the detail.
        GlzUtils.navToGoodsDetailActivity("P1001", "S1001-1", true);
        Backend.waitFor(() -> app().peekNextStartedActivity() != null);
        Intent next = app().getNextStartedActivity();
        assertEquals(GlzOffCartEntryActivity.class.getName(), next.getComponent().getClassName());
        Activity notice = Robolectric.buildActivity(GlzOffCartEntryActivity.class, next).setup().get();
        // The button exists only once the notice has loaded, so the wait comes before the text
        // check.
        Backend.waitFor(() -> notice.findViewById(R.id.tv_refresh) != null);
        assertTrue(Backend.visibleTexts(notice.getWindow().getDecorView()).containsAll(
                java.util.List.of("该商品已被删除", "返回首页")));
        notice.findViewById(R.id.tv_refresh).performClick();
        // The idle inside app() is enough for the click's start to be queued, so no wait is needed
        // here.
        Intent home = app().getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("glzHome", home.getStringExtra("pageCode"));
    }

    @Test
    public void liveGoodsOpenTheDetailAndOffShelfGoodsOnlyAfterTheTip() {
        GlzUtils.navToGoodsDetailActivity("P1001", "S1001-1", false);
        Backend.waitFor(() -> app().peekNextStartedActivity() != null);
        Intent detail = app().getNextStartedActivity();
        assertEquals(GlzGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001-1", detail.getStringExtra("unitPricePlatformSkuCode"));

        // The last flag true holds the start back, so right after the call nothing has been queued
        // yet.
        GlzUtils.navToGoodsDetailActivity("P1002", "S1002-1", false, true);
        assertNull(app().getNextStartedActivity());
        // Two seconds of main-looper time let the delayed start run before the queue is read
        // again.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("P1002", app().getNextStartedActivity().getStringExtra("platformProductCode"));
    }

    private static ShadowApplication app() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
