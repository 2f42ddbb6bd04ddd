/*
 * Drives the "view logistics" button of an order in the order list and follows where it leads. An
 * order shipped twice has two parcels and opens the parcel list, whose rows open the web logistics
 * page; an order with one parcel goes to that web page directly. page() checks that an intent
 * opens WebActivity at a given path and parses the page's "query" parameter as JSON.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.view.OrderBottomBtnViewTest;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order's parcels, and the logistics page of one parcel. */
@RunWith(RobolectricTestRunner.class)
public class GlzOrderParcelListActivityTest {

    @Test
    public void listsTheParcelsAndOpensTheLogisticsOfOne() throws Exception {
        String code = Orders.code(Orders.place("S1002-1", 2, "上海市"));
        Orders.pay(code);
        // The first shipment makes parcel 1 with the default carrier.
        Orders.ship(code);
        // A second ship call with another carrier adds parcel 2, and its response holds that
        // parcel's logistics code.
        JsonObject second = Orders.call("POST", "o2ord-b2c/v1/seller/order-trades/ship?platformOrderCode=" + code
                + "&carrierName=中通快递", new JsonObject()).getAsJsonObject();
        Intent intent = tapLogistics();
        // With two parcels, the button opens the parcel list rather than a web page.
        assertEquals(GlzOrderParcelListActivity.class.getName(), intent.getComponent().getClassName());
        GlzOrderParcelListActivity parcels = Robolectric.buildActivity(GlzOrderParcelListActivity.class, intent).setup().get();
        Backend.waitFor(() -> Backend.visibleTexts(parcels.getWindow().getDecorView()).contains("包裹2 中通快递"));
        String texts = Backend.visibleTexts(parcels.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("包裹1 顺丰速运") && texts.contains("商家已发货"));

        RecyclerView rows = parcels.findViewById(R.id.rcv_parcel);
        // Position 1 is the second parcel, so its logistics code must match the second ship
        // response.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        JSONObject query = page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "/pagesC/order/logistics");
        assertEquals(code, query.getString("platformOrderCode"));
        assertEquals(second.get("logisticsCode").getAsString(), query.getString("logisticsCode"));
    }

    @Test
    public void aSingleParcelGoesStraightToItsLogistics() throws Exception {
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        Orders.pay(code);
        Orders.ship(code);
        // With a single parcel the list's button opens the web logistics page directly.
        JSONObject query = page(tapLogistics(), "/pagesC/order/logistics");
        assertEquals(code, query.getString("platformOrderCode"));
    }

    /** Taps "view logistics" of the order in the order list; returns the page it opens. */
    private static Intent tapLogistics() {
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        // The awaiting-receipt text shows the shipped order has loaded, so its logistics button
        // exists.
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待收货"));
        OrderBottomBtnViewTest.button(list, R.id.tv_logistics).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The query of the web page that the intent opens, checked to be at the path. */
    static JSONObject page(Intent intent, String path) throws Exception {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The web address arrives as a string extra and is parsed to compare its path.
        Uri page = Uri.parse(intent.getStringExtra(WebActivity.URL));
        assertEquals(path, page.getPath());
        // The page's parameters travel as JSON in the "query" query parameter.
        return new JSONObject(page.getQueryParameter("query"));
    }
}
