/*
 * Stands in for the mall gateway's shop pages (shop goods list sent as POST, a shop's category
 * tree), the cart's edits (o2cart carts and carts/save-all) and the cart's coupon centre (o2mkt
 * coupon-self): routes registered on MallServer, working on the seed data and each user's state
 * in MallApi.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static com.zennomex.server.MallApi.count;
import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.str;

final class ShopCartRoutes {
    private ShopCartRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        // The shop's goods tab posts its search (query in the URL); it answers like the GET search.
        s.route("POST", "/o2srh/v1/pub/platform-products/search", false, r -> CategoryRoutes.page(CategoryRoutes.search(api, r), r));

        s.route("POST", "/o2cart/v1/carts/save-all", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) out.add(change(api, r.user, e.getAsJsonObject()));
            return out;
        });

        s.route("POST", "/o2mkt-b2c/v1/coupon-self/center-available", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed().getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!"ACTIVE".equals(str(c, "statusCode"))) continue;
                out.add(coupon(api, c, r.user));
            }
            return out;
        });
        s.route("POST", "/o2mkt-b2c/v1/coupon-self/center-received", true, r -> {
            JsonArray out = new JsonArray();
            String status = str(r.obj(), "couponStatusCode");
            for (JsonElement e : api.state(r.user).coupons) {
                JsonObject got = e.getAsJsonObject();
                JsonObject c = find(api.seed().getAsJsonArray("coupons"), "code", str(got, "couponCode"));
                if (c == null) continue; // red packets share the list
                String mine = got.has("couponStatusCode") ? str(got, "couponStatusCode") : "UNUSED";
                if (status != null && !status.equals(mine)) continue;
                JsonObject o = coupon(api, c, r.user);
                o.addProperty("receiveButtonFlag", 0);
                o.addProperty("couponStatusCode", mine);
                out.add(o);
            }
            return out;
        });
        s.route("GET", "/o2mkt-b2c/v1/coupon-self/coupon-available", true, r -> {
            JsonObject c = find(api.seed().getAsJsonArray("coupons"), "code", r.q("couponDefineCode"));
            if (c == null) throw new MallServer.Fail("error.coupon_not_found", "优惠券不存在");
            return coupon(api, c, r.user);
        });
    }

    /**
     * A cart line edit: addQuantity is added to the line's quantity, platformSkuCode switches the
     * spec, isSelected sets the tick. The quantity must stay between 1 and the SKU's stock.
     */
    static JsonObject change(MallApi api, String user, JsonObject b) {
        JsonObject line = find(api.state(user).cart, "cartEntryCode", str(b, "cartEntryCode"));
        if (line == null) throw new MallServer.Fail("error.cart_entry_not_found", "购物车商品不存在");
        String code = b.has("platformSkuCode") && !b.get("platformSkuCode").isJsonNull() ? str(b, "platformSkuCode") : str(line, "platformSkuCode");
        JsonObject[] gs = api.sku(code);
        if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
        int qty = line.get("quantity").getAsInt() + (b.has("addQuantity") ? b.get("addQuantity").getAsInt() : 0);
        if (qty < 1) throw new MallServer.Fail("error.o2ot_product_less_than_quantity", "数量不能小于1");
        if (qty > gs[1].get("stock").getAsInt()) throw new MallServer.Fail("error.o2ot_product_quantity_more_than_stock", "库存不足");
        line.addProperty("platformSkuCode", code);
        line.addProperty("quantity", qty);
        if (b.has("isSelected")) line.add("isSelected", b.get("isSelected"));
        return api.entry(line);
    }

    /** The coupon as the cart's coupon list reads it; receiveButtonFlag 1 = get, 2 = get again, 0 = got all. */
    private static JsonObject coupon(MallApi api, JsonObject c, String user) {
        JsonObject o = c.deepCopy();
        int mine = user == null ? 0 : count(api.state(user).coupons, "couponCode", str(c, "code"));
        int limit = c.has("eachLimit") ? c.get("eachLimit").getAsInt() : 1;
        o.addProperty("recvCount", mine);
        o.addProperty("couponLevelCode", c.has("onlineShopCode") ? "ONLINESHOP" : "PLATFORM");
        o.addProperty("useConditionDescription", "满" + c.get("limitAmount").getAsString() + "可用");
        o.addProperty("receiveButtonFlag", mine >= limit || c.get("available").getAsInt() <= 0 ? 0 : mine == 0 ? 1 : 2);
        return o;
    }

    /** The category tree cut down to the branches that hold goods of the shop. */
    static JsonArray shopCategories(MallApi api, String shopCode) {
        Set<String> codes = new HashSet<>();
        for (JsonElement e : api.seed().getAsJsonArray("goods"))
            if (shopCode.equals(str(e.getAsJsonObject(), "onlineShopCode")))
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categoryList")) codes.add(str(c.getAsJsonObject(), "categoryCode"));
        return prune(api.seed().getAsJsonArray("categories"), codes);
    }

    private static JsonArray prune(JsonArray nodes, Set<String> codes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            JsonArray kids = n.has("children") && n.get("children").isJsonArray() ? prune(n.getAsJsonArray("children"), codes) : new JsonArray();
            if (codes.contains(str(n, "categoryCode")) || kids.size() > 0) {
                n.add("children", kids);
                out.add(n);
            }
        }
        return out;
    }
}
