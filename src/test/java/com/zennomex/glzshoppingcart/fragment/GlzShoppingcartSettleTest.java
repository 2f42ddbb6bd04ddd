/*
 * Drives the cart screen against the test server and checks what tapping the tally button does
 * with the cart's lines. The first test fills the cart through the server and waits for the
 * selection label. It then taps tally, reads the settlement code out of the web page's URL, and
 * submits that settlement to check the order's quantity. The second test settles the same lines
 * through the server first, so the app's tap meets lines already ordered and must show the
 * server's refusal and the empty-cart text.
 */
package com.zennomex.glzshoppingcart.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennomex.glz.category.Screens;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settle the cart's selected lines; the settlement page opens with the settlement code. */
@RunWith(RobolectricTestRunner.class)
public class GlzShoppingcartSettleTest {

    @Test
    public void settlingTheCartOpensTheSettlementPage() throws Exception {
        Orders.place("S1002-1", 1, "上海市"); // the user keeps an address
        // Two cart lines, with 2 and 1 units: the selection label below counts the 2 lines, while
        // the submitted order must hold 2 + 1 = 3 units.
        Orders.call("POST", "o2cart/v1/carts/save-by-product", line("S1002-1", 2));
        Orders.call("POST", "o2cart/v1/carts/save-by-product", line("S2001-1", 1));
        HomeActivity home = Screens.home();
        Screens.tab(home, "购物车");
        View root = Screens.fragment(home, GlzShoppingcartFragment.class).requireView();
        // Waiting on the label also waits for the cart list to arrive from the server, so the
        // tally tap acts on both loaded lines.
        Backend.waitFor(() -> Backend.visibleTexts(root).contains("已选2件，"));
        root.findViewById(R.id.tv_tally).performClick();
        Intent page = Screens.next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels as the WebActivity.URL extra: its path names the confirmation
        // page, and its query parameter named query holds JSON.
        Uri url = Uri.parse(page.getStringExtra(WebActivity.URL));
        assertEquals("/pagesB/settlement/confirmation", url.getPath());
        // temporaryOrderData carries the settlement code the app got for the cart; submitting it
        // at the server proves that it names a real settlement.
        String settlement = new JSONObject(url.getQueryParameter("query")).getString("temporaryOrderData");
        JsonObject order = Orders.call("POST", "o2cht/v1/order-settlements/" + settlement + "/submit", new JsonObject()).getAsJsonObject();
        assertEquals(3, order.get("quantity").getAsInt());
    }

    @Test
    public void settlingLinesOrderedMeanwhileShowsTheServersAnswer() throws Exception {
        Orders.place("S1002-1", 1, "上海市");
        Orders.call("POST", "o2cart/v1/carts/save-by-product", line("S2001-1", 1));
        HomeActivity home = Screens.home();
        Screens.tab(home, "购物车");
        View root = Screens.fragment(home, GlzShoppingcartFragment.class).requireView();
        Backend.waitFor(() -> Backend.visibleTexts(root).contains("已选1件，"));
        // the cart's line is ordered on another phone before this one settles it
        JsonArray lines = new JsonArray();
        // Gathers every cart entry code from every shop in the server's cart list, in the shape
        // that submit-cart takes.
        for (JsonElement shop : Orders.call("GET", "o2cart/v1/carts/list", null).getAsJsonObject().getAsJsonArray("onlineShopList")) {
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("cartEntryList")) {
                JsonObject l = new JsonObject();
                l.add("cartEntryCode", e.getAsJsonObject().get("cartEntryCode"));
                lines.add(l);
            }
        }
        // Settling and submitting those lines through the server changes the cart behind the
        // screen, which still shows one selected line.
        String settlement = Orders.call("POST", "o2cht/v1/order-settlements/submit-cart", lines).getAsJsonObject().get("settlementCode").getAsString();
        Orders.call("POST", "o2cht/v1/order-settlements/" + settlement + "/submit", new JsonObject());

        root.findViewById(R.id.tv_tally).performClick();
        Backend.waitFor(() -> "请选择商品".equals(Backend.lastToast())); // the server's refusal, not a wait for a network timeout
        // The screen must then show its empty-cart text.
        Screens.waitText(root, "购物车空空如也，快去挑选好货吧~");
    }

    /**
     * Body for save-by-product: the SKU code and how many units to add.
     */
    private static JsonObject line(String sku, int quantity) {
        JsonObject l = new JsonObject();
        l.addProperty("platformSkuCode", sku);
        l.addProperty("addQuantity", quantity);
        return l;
    }
}
