/*
 * Tests what the app starts when a JPush notification is tapped, by sending the SDK's receiver
 * broadcast with a notification-opened event and reading the next started activity. tap builds
 * that broadcast from a JSON extras string, runs the main looper so the receiver handles it, and
 * returns the started intent, or null if nothing started. The tests cover goods detail,
 * after-sales web page, sign-in, a login redirect when there is no token, and the relay of custom
 * messages. SavedUserApp writes a saved user and site settings to preferences before the app
 * starts.
 */
package com.obsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzmine.activity.GlzSignActivity;
import com.zennomex.testing.Backend;
import com.zennomex.testing.TestMallApp;
import com.zennomex.webview.WebActivity;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A JPush notification tapped while the app runs opens its page; the SDK's broadcast is the entry. */
@RunWith(RobolectricTestRunner.class)
public class NewJPushMessageReceiverTest {

    private static Intent tap(String extras) {
        // The extras string is the notification's payload, and its url field picks the page.
        Intent push = new Intent(JPushInterface.ACTION_RECEIVER_MESSAGE).addCategory("com.miterio.mall")
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // The broadcast is only handled when the main looper runs, so the looper is idled before
        // the started activity is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent out of the queue, so each tap sees only the
        // activity it started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappedPushesOpenGoodsAfterSalesAndSignIn() throws Exception {
        Backend.login();
        Robolectric.buildActivity(Activity.class).setup();

        // The product and SKU codes sit in a JSON query inside the url; platformSkuCode comes out
        // as the extra unitPricePlatformSkuCode.
        Intent goods = tap("{\"url\":\"/pagesB/productDetail/index?query={\\\"platformProductCode\\\":\\\"P1001\\\",\\\"platformSkuCode\\\":\\\"S1001\\\"}\"}");
        assertEquals(GlzGoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("P1001", goods.getStringExtra("platformProductCode"));
        assertEquals("S1001", goods.getStringExtra("unitPricePlatformSkuCode"));

        // Fields at the top level of the payload, here platformRefundCode, end up in the web
        // page's "query" parameter as JSON.
        Intent afterSales = tap("{\"url\":\"/pagesB/applyAfterSales/afterDetails\",\"refundTypeCode\":\"RETURN\",\"platformRefundCode\":\"R9\"}");
        assertEquals(WebActivity.class.getName(), afterSales.getComponent().getClassName());
        Uri page = Uri.parse(afterSales.getStringExtra(WebActivity.URL));
        assertEquals("h5.shop.example", page.getHost());
        assertEquals("R9", new JSONObject(page.getQueryParameter("query")).getString("platformRefundCode"));

        Intent sign = tap("{\"url\":\"/pagesC/signIn/index\"}");
        assertEquals(GlzSignActivity.class.getName(), sign.getComponent().getClassName());

        // a push without a page opens nothing
        assertNull(tap("{\"pointValue\":\"10\"}"));
    }

    /** The app as it starts again with the user and the site's settings that its last run saved. */
    public static class SavedUserApp extends TestMallApp {
        @Override
        public void onCreate() {
            // Init comes first so the SPConfig writes below have somewhere to go.
            Hippius.init(this);
            SPConfig.putString("glz_userinfo", "{\"userId\":10001,\"mobile\":\"13800000000\"}");
            // The site settings are the test backend's own answer for the app's site
            // configuration.
            SPConfig.putString("site_info", Backend.call("GET", "bbccms/site_conf/zh_CN/0/BBC-PUB/website-APP.json", null).toString());
            Hippius.putConfig("glz_userinfo", null); // an earlier test's, kept in memory
            Hippius.putConfig("site_info", null);
            // The app's normal startup runs last, so it reads the values saved above.
            super.onCreate();
        }
    }

    @Test
    @Config(application = SavedUserApp.class)
    public void goodsPushOpensTheDetailForTheSavedUserBeforeAnyHomePage() {
        Backend.login();
        Robolectric.buildActivity(Activity.class).setup();
        Intent goods = tap("{\"url\":\"/pagesB/productDetail/index?query={\\\"platformProductCode\\\":\\\"P1001\\\",\\\"platformSkuCode\\\":\\\"S1001-2\\\"}\"}");
        GlzGoodsDetailsActivity detail = Backend.open(GlzGoodsDetailsActivity.class, goods); // in no activity
        // Row 3 of the detail page shows the product name for SKU S1001-2, which confirms the page
        // loaded for the saved user.
        assertTrue(Backend.visibleTexts(DetailPage.row(detail, 3)).contains("侧吸式油烟机 X1"));
        Backend.closeAll();
    }

    @Test
    public void afterSalesPushAsksForLoginFirstAndCustomMessagesAreRebroadcast() {
        // Without a token, the after-sales tap starts LoginActivity, and the next check confirms
        // that no second activity followed it.
        Hippius.clearAccessToken();
        Robolectric.buildActivity(Activity.class).setup();
        Intent login = tap("{\"url\":\"/pagesB/applyAfterSales/afterDetails\",\"platformRefundCode\":\"R9\"}");
        assertEquals("com.zennomex.glzlogin.LoginActivity", login.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A custom message event, unlike a notification tap, is broadcast again under the action
        // checked below with the text as "msg".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVER_MESSAGE)
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        ShadowLooper.idleMainLooper();
        Intent relay = null;
        // The last matching broadcast is kept; if none was sent, relay stays null and the final
        // line throws instead of failing an assertion.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.jiguang.demo.message".equals(sent.getAction())) {
                relay = sent;
            }
        }
        assertEquals("hello", relay.getStringExtra("msg"));
    }
}
