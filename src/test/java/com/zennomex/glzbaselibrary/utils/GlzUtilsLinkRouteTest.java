package com.zennomex.glzbaselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzshop.activity.GlzShopActivity;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The content links of CMS components (banners, hot spots, ...) and the pages GlzUtils.linkRoute opens for them. */
@RunWith(RobolectricTestRunner.class)
public class GlzUtilsLinkRouteTest {

    @Test
    public void contentLinksOpenTheirPagesAndUnknownOnesAreLeftToTheCaller() {
        Robolectric.buildActivity(Activity.class).setup(); // the page a link is tapped on

        assertTrue(GlzUtils.linkRoute("/pagesB/productDetail/index?query={\"platformProductCode\":\"P1001\",\"platformSkuCode\":\"S1001-1\"}", ""));
        Intent detail = next(); // after the shelf check
        assertEquals(GlzGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001-1", detail.getStringExtra("unitPricePlatformSkuCode"));

        assertTrue(GlzUtils.linkRoute("/pagesC/shop/index?query={\"onlineShopCode\": \"SELF-01\"}", ""));
        Intent shop = next();
        assertEquals(GlzShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("SELF-01", shop.getStringExtra("onlineShopCode"));

        String article = Backend.server().url() + "article?id=7";
        assertTrue(GlzUtils.linkRoute("/gzhwz/url=" + article, ""));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(article, web.getStringExtra(WebActivity.URL));

        assertFalse(GlzUtils.linkRoute("/pagesX/unknown/index?query={}", ""));
        assertTrue(GlzUtils.linkRoute("", "")); // an empty link is taken as handled
        Backend.pause(200);
        assertNull(app().getNextStartedActivity());

        List<NavHomeEvent> home = new ArrayList<>(); // the open pages go home on this event
        RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), home::add);
        assertTrue(GlzUtils.linkRoute("/pages/index/index", ""));
        Backend.waitFor(() -> home.size() == 1);
    }

    private static Intent next() {
        Backend.waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
