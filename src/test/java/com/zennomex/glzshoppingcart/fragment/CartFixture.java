package com.zennomex.glzshoppingcart.fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennomex.testing.Backend;

/** The seed user's cart at the server: emptied and filled with one of each SKU before a test. */
final class CartFixture {
    private CartFixture() {
    }

    static void fill(String... skus) {
        Backend.login();
        JsonArray codes = new JsonArray();
        for (JsonElement e : lines()) codes.add(e.getAsJsonObject().get("cartEntryCode"));
        Backend.call("DELETE", "o2cart/v1/carts", codes.toString());
        for (String sku : skus)
            Backend.call("POST", "o2cart/v1/carts/save-by-product", "{\"platformSkuCode\":\"" + sku + "\",\"addQuantity\":1}");
    }

    /** The quantity of a SKU in the cart, 0 when it is not there. */
    static int quantity(String sku) {
        for (JsonElement e : lines())
            if (sku.equals(e.getAsJsonObject().get("platformSkuCode").getAsString())) return e.getAsJsonObject().get("quantity").getAsInt();
        return 0;
    }

    private static JsonArray lines() {
        JsonObject cart = Backend.call("GET", "o2cart/v1/carts/list", null).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement shop : cart.getAsJsonArray("onlineShopList")) out.addAll(shop.getAsJsonObject().getAsJsonArray("cartEntryList"));
        out.addAll(cart.getAsJsonArray("invalidCartEntryList"));
        return out;
    }
}
