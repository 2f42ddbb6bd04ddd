/*
 * Follows an after-sale from a paid order's detail page, through the web apply form, to the finish
 * page. Orders sets up a logged-in, paid order, and openDetail opens its detail page. The test
 * then creates the after-sale with a direct server call, as the form does, and replays the form's
 * bridge call so that the app opens the finish page. url decodes the URL extra of a started web
 * page so that assertions can match its path and codes as plain text.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.jsbridge.HippiusBridge;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** After-sales applied for from an order line, through the web form, to the finish page and the new after-sale. */
@RunWith(RobolectricTestRunner.class)
public class GlzAfterSaleFinishActivityTest {

    /**
     * Robolectric records started activities without launching them, so the routed intent is taken
     * back from the shadow application and built by hand through setup().
     */
    public static Activity openDetail(String code) {
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", new ArrayList<>(List.of(code))).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlzOrderDetailActivity.class, intent).setup().get();
    }

    static String url(Intent web) {
        // Decodes as UTF-8 so that codes and parameters carried in the URL can be matched with
        // contains.
        return URLDecoder.decode(web.getStringExtra(WebActivity.URL), StandardCharsets.UTF_8);
    }

    @Test
    public void appliesFromAnOrderLineAndOpensTheAfterSale() {
        Orders.loginAsApp();
        // Two pieces of S2001-1 are bought and paid so that the detail page offers after-sales;
        // the form below refunds one of them.
        String code = Orders.code(Orders.place("S2001-1", 2, "上海市"));
        Orders.pay(code);
        Activity detail = openDetail(code);
        // The detail page loads its data after setup, so the test polls until the after-sales
        // button exists and is shown.
        Backend.waitFor(() -> detail.findViewById(R.id.tv_after_sales) != null && detail.findViewById(R.id.tv_after_sales).isShown());
        detail.findViewById(R.id.tv_after_sales).performClick();
        WebView form = WebActivityTest.openStarted(WebActivity.class);
        String formUrl = URLDecoder.decode(shadowOf(form).getLastLoadedUrl(), StandardCharsets.UTF_8);
        // The form's URL must point at the after-sales type page and carry this order's code.
        assertTrue(formUrl, formUrl.contains("/pagesB/applyAfterSales/chooseAfterSalesType") && formUrl.contains(code));

        // the form's own submit, then its call to the app
        JsonObject apply = new JsonObject(), line = new JsonObject();
        JsonArray lines = new JsonArray();
        line.addProperty("platformSkuCode", "S2001-1");
        line.addProperty("refundQuantity", 1);
        lines.add(line);
        apply.addProperty("platformOrderCode", code);
        apply.addProperty("refundTypeCode", "REFUND_ONLY");
        apply.add("entries", lines);
        // The refund code from the server is passed on in the bridge call below and must show up
        // in the detail URL.
        String refund = Orders.call("POST", "o2as-b2c/v1/after/sale/create", apply).getAsJsonObject().get("platformRefundCode").getAsString();
        // The form's WebView exposes the bridge under the name HandBridge; invoking GlzRouteBridge
        // with toSalesafterApplySucceedPage plays the form's call to the app.
        HippiusBridge bridge = (HippiusBridge) shadowOf(form).getJavascriptInterface("HandBridge");
        bridge.invoke("GlzRouteBridge", "toSalesafterApplySucceedPage", "{\"refundTypeCode\":\"REFUND_ONLY\",\"platformRefundCode\":\"" + refund + "\"}", "", "");

        Intent started = WebActivityTest.nextStarted();
        assertEquals(GlzAfterSaleFinishActivity.class.getName(), started.getComponent().getClassName());
        Activity finish = Robolectric.buildActivity(GlzAfterSaleFinishActivity.class, started).setup().get();
        // Tapping view detail opens the after-sale's detail page with the refund code and type,
        // and finishes the finish page.
        finish.findViewById(R.id.tv_view_detail).performClick();
        String detailUrl = url(WebActivityTest.nextStarted());
        assertTrue(detailUrl, detailUrl.contains("/pagesB/applyAfterSales/afterDetails") && detailUrl.contains(refund) && detailUrl.contains("REFUND_ONLY"));
        assertTrue(finish.isFinishing());
        // the order line now shows the open after-sale instead of the apply button
        assertEquals("1", Orders.detail(code).getAsJsonArray("orderEntries").get(0).getAsJsonObject().get("afterSalesingFlag").getAsString());
    }
}
