/*
 * Calls GlzUtils.linkRoute with each kind of content link and checks what it starts: the goods
 * detail, a shop, the in-app web page, the custom page, a home event on RxBus, or a WeChat
 * mini-program launch. Its boolean result tells whether the link was handled. Started activities
 * are read from Robolectric's shadow application through next, which waits because the goods link
 * first checks the shelf state with the backend. For WeChat, a content provider registered under
 * WeChat's authority records each launch query from the SDK in the static WeChat.launches list,
 * which the assertions read back.
 */
package com.zennomex.glzbaselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzhome.activity.GlzCustomActivity;
import com.zennomex.glzshop.activity.GlzShopActivity;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The content links of CMS components (banners, hot spots, ...) and the pages GlzUtils.linkRoute opens for them. */
@RunWith(RobolectricTestRunner.class)
public class GlzUtilsLinkRouteTest {

    @Test
    public void contentLinksOpenTheirPagesAndUnknownOnesAreLeftToTheCaller() {
        Robolectric.buildActivity(Activity.class).setup(); // the page a link is tapped on

        // The query is raw JSON after query=. The SKU code comes back as the extra named
        // unitPricePlatformSkuCode.
        assertTrue(GlzUtils.linkRoute("/pagesB/productDetail/index?query={\"platformProductCode\":\"P1001\",\"platformSkuCode\":\"S1001-1\"}", ""));
        Intent detail = next(); // after the shelf check
        assertEquals(GlzGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001-1", detail.getStringExtra("unitPricePlatformSkuCode"));

        // The space after the colon shows the query is parsed as JSON rather than matched as text.
        assertTrue(GlzUtils.linkRoute("/pagesC/shop/index?query={\"onlineShopCode\": \"SELF-01\"}", ""));
        Intent shop = next();
        assertEquals(GlzShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("SELF-01", shop.getStringExtra("onlineShopCode"));

        // The article url points at the test server. Everything after url= must reach the web page
        // unchanged.
        String article = Backend.server().url() + "article?id=7";
        assertTrue(GlzUtils.linkRoute("/gzhwz/url=" + article, ""));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(article, web.getStringExtra(WebActivity.URL));

        // An unknown path returns false, leaving the link to the caller.
        assertFalse(GlzUtils.linkRoute("/pagesX/unknown/index?query={}", ""));
        assertTrue(GlzUtils.linkRoute("", "")); // an empty link is taken as handled
        // The pause gives any delayed start time to happen, so the null check proves that neither
        // link opened a page.
        Backend.pause(200);
        assertNull(app().getNextStartedActivity());

        List<NavHomeEvent> home = new ArrayList<>(); // the open pages go home on this event
        // Events are delivered on the main thread scheduler, so they arrive only as the main
        // looper runs, hence the wait below.
        RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), home::add);
        assertTrue(GlzUtils.linkRoute("/pages/index/index", ""));
        Backend.waitFor(() -> home.size() == 1);
    }

    @Test
    public void aCustomPageLinkWithoutAQueryOpensTheCustomPage() {
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(GlzUtils.linkRoute("/pages/custom/index", "专题"));
        Intent custom = next();
        assertEquals(GlzCustomActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("专题", custom.getStringExtra("pageTitle"));
    }

    @Test
    public void weChatLinksLaunchTheMiniProgramPagesWhenWeChatIsInstalled() throws Exception {
        // WeChat as the SDK finds it on a phone, and the provider that takes the SDK's launch requests
        Backend.installWeChat();
        // The authority must match the one the SDK queries, or no launch would be recorded.
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");

        assertTrue(GlzUtils.linkRoute("kefu/pagesC/service", ""));
        assertTrue(GlzUtils.linkRoute("zhibo/pagesC/liveRoom", ""));
        assertTrue(GlzUtils.linkRoute("/sph/feed?feedId=FEED01", ""));
        // There is one launch per link, in call order, which the query helper's indexes 0 to 2
        // rely on.
        assertEquals(3, WeChat.launches.size());
        for (String[] launch : WeChat.launches) {
            assertEquals("YOUR_WX_APP_ID", launch[0]);
            assertEquals("YOUR_MINI_PROGRAM_ID", launch[1]);
            // Each link becomes a path on the mini program's index page, with its data as a JSON
            // query.
            assertTrue(launch[2], launch[2].startsWith("/pages/index/index?query={"));
            assertEquals("0", launch[3]); // the released version
        }
        // The service link's data is compared as whole JSON text, so it may hold no key but the
        // flag.
        assertEquals("{\"openWechatFlag\":\"YES\"}", query(0).toString());
        assertEquals("YES", query(1).getString("bookingBroadcast"));
        assertEquals("YES", query(2).getString("channelsActivity"));
        assertEquals("FEED01", query(2).getString("feedId"));
    }

    private static JSONObject query(int launch) throws Exception {
        // Takes the text after query= in the recorded path and parses it as a JSON object.
        return new JSONObject(WeChat.launches.get(launch)[2].split("query=")[1]);
    }

    /** WeChat's side of the SDK's mini-program launch: the request's app id, mini program, path, type and data. */
    public static class WeChat extends ContentProvider {
        /**
         * The list is static so the provider instance that Robolectric creates and the test read
         * the same list.
         */
        static final List<String[]> launches = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only launch queries are recorded; other paths are ignored.
            if (uri.getPath().equals("/launchWXMiniprogram")) launches.add(args);
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created, so it can take queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Intent next() {
        // peek waits without consuming the intent; get then removes it, so each call returns the
        // next start in order.
        Backend.waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
