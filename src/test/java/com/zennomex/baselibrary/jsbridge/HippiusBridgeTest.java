/*
 * Drives the JavaScript interface that a WebActivity registers as "HandBridge", calling it the way
 * a page script would and checking the effects. Each test opens the publish-comments page for
 * order O100 through BridgeConfigurator and takes the bridge from the WebView's shadow. It then
 * calls postMessage with a JSON message, or invoke with plugin name, function, JSON params and
 * success and failure callback names. Answers are checked as javascript: URLs loaded into the
 * WebView, RxBus events, saved preferences, started intents and toasts. Several of these arrive
 * through the main looper, so the tests wait with Backend.waitFor.
 */
package com.zennomex.baselibrary.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzbaselibrary.rxbus.OrderCommentChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.activity.GlzOrderDetailActivity;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;
import com.zennomex.webview.WebActivityTest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The page's calls through window.HandBridge, customer service included. */
@RunWith(RobolectricTestRunner.class)
public class HippiusBridgeTest {

    private WebView openCommentPage() {
        Robolectric.buildActivity(Activity.class).setup();
        BridgeConfigurator.getInstance().startPublishCommentsPage("O100");
        return WebActivityTest.openStarted(WebActivity.class);
    }

    @Test
    public void pageRefreshesCommentsReadsAddressAndOpensOrder() {
        WebView web = openCommentPage();
        // The cast holds only while the object registered under that name is a HippiusBridge.
        HippiusBridge bridge = (HippiusBridge) shadowOf(web).getJavascriptInterface("HandBridge");
        List<Object> events = new ArrayList<>();
        // Events are delivered on the main-thread scheduler, so they land later through the
        // looper; that is why the check waits instead of asserting at once.
        RxBus.get().register(OrderCommentChangeEvent.class, AndroidSchedulers.mainThread(), events::add);

        // postMessage takes one JSON object naming the plugin class and function, here with no
        // params or callbacks.
        bridge.postMessage("{\"className\":\"GlzStatusBridge\",\"function\":\"orderCommentChange\"}");
        Backend.waitFor(() -> events.size() == 1);

        AddressInfo address = new AddressInfo();
        address.setDetailAddress("人民大道1号");
        // The saved address is what getAddress is expected to pass back inside the onAddress call.
        GlzUtils.saveAddressBean(address);
        bridge.invoke("GlzRouteBridge", "getAddress", "{}", "onAddress", "onFail");
        // The answer is a javascript: URL calling the success callback name given to invoke.
        // String.valueOf keeps the check from throwing while nothing has been loaded yet.
        Backend.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onAddress("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("人民大道1号"));

        bridge.invoke("GlzRouteBridge", "toGetSignature", "{\"signature\":\"SIG-1\"}", "", "");
        // Checked without waiting, so this call is expected to save the value before invoke
        // returns.
        assertEquals("SIG-1", SPConfig.getString("signature", ""));

        // The order codes go in as a JSON array and come out as a String ArrayList extra under the
        // same key.
        bridge.invoke("GlzRouteBridge", "toOrderDetailPage", "{\"platformOrderCodes\":[\"O100\"]}", "", "");
        Intent order = WebActivityTest.nextStarted();
        assertEquals(GlzOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(List.of("O100"), order.getStringArrayListExtra("platformOrderCodes"));
    }

    @Test
    public void unknownPluginsAndBrokenMessagesAreIgnored() {
        WebView web = openCommentPage();
        HippiusBridge bridge = (HippiusBridge) shadowOf(web).getJavascriptInterface("HandBridge");
        String before = shadowOf(web).getLastLoadedUrl();
        // An unknown plugin name gets an empty string back from invoke.
        assertEquals("", bridge.invoke("NoSuchBridge", "open", "{}", "ok", "fail"));
        bridge.postMessage("not json");
        // Comparing after the queue drains shows that neither the unknown plugin nor the non-JSON
        // message loaded anything. String.valueOf on both sides also matches when nothing was
        // loaded before.
        assertEquals(String.valueOf(before), lastLoadedOnceQueueRan(web));
        // no address saved for this user: the page is answered with an empty address, not left waiting
        bridge.invoke("GlzRouteBridge", "getAddress", "not json", "onAddress", "onFail");
        assertEquals("javascript:onAddress('')", lastLoadedOnceQueueRan(web));
    }

    /** Answers reach the page through the main thread's queue: looks once all that came before has run. */
    private static String lastLoadedOnceQueueRan(WebView web) {
        // A one-element array lets the posted lambda pass the read value back.
        String[] seen = new String[1];
        // The main Handler queue runs this read after the answers posted before it, so whatever
        // the bridge queued has already reached the WebView.
        new Handler(Looper.getMainLooper()).post(() -> seen[0] = String.valueOf(shadowOf(web).getLastLoadedUrl()));
        Backend.waitFor(() -> seen[0] != null);
        return seen[0];
    }

    @Test
    public void customerServiceNeedsWeChatInstalled() {
        WebView web = openCommentPage();
        HippiusBridge bridge = (HippiusBridge) shadowOf(web).getJavascriptInterface("HandBridge");
        // Robolectric has no other apps installed, so this call is expected to end in a toast
        // instead of opening customer service.
        bridge.invoke("GlzRouteBridge", "pushCustomerService", "{\"h5Url\":\"x\"}", "", "");
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast text is read from the toast's view, taking the first visible text.
        assertEquals("您还未安装微信客户端", Backend.visibleTexts(ShadowToast.getLatestToast().getView()).get(0));
    }
}
