/*
 * Stands in for the mall gateway's goods-detail services: product marketing (o2mkt-b2c
 * marketing-public/product), activity stock (glzmkt-activity/stock) and the restricted-sale check
 * and short links (o2pcm), answered from the seed goods and seckill sessions.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zennomex.server.MallApi.str;

final class DetailRoutes {
    private DetailRoutes() {
    }

    private static final java.util.Map<String, String> SHORT_LINKS = new java.util.concurrent.ConcurrentHashMap<>();

    static void add(MallApi api, MallServer s) {
        // a short link on the long link's own host; GET s/{code} answers the long link
        s.route("POST", "/o2pcm/v1/pub/product/copyShortLink", false, r -> {
            String url = str(r.obj(), "url"), code = "K" + api.nextSeq();
            if (url == null || !url.contains("://")) throw new MallServer.Fail("error.url_invalid", "链接无效");
            SHORT_LINKS.put(code, url);
            int host = url.indexOf('/', url.indexOf("://") + 3);
            JsonObject o = new JsonObject(), content = new JsonObject();
            content.addProperty("data", (host < 0 ? url : url.substring(0, host)) + "/s/" + code);
            o.add("resultContent", content);
            return o;
        });
        s.route("GET", "/s/{code}", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", SHORT_LINKS.get(r.args[0]));
            return o;
        });
        s.route("POST", "/o2mkt-b2c/v1/pub/marketing-public/product", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.obj().getAsJsonArray("productInfoList")) {
                JsonObject g = api.goods(str(e.getAsJsonObject(), "platformProductCode"));
                if (g == null) continue;
                JsonObject a = new JsonObject();
                JsonArray skus = new JsonArray();
                for (JsonElement k : g.getAsJsonArray("skuList")) {
                    JsonObject sku = k.getAsJsonObject(), d = new JsonObject();
                    d.add("platformSkuCode", sku.get("platformSkuCode"));
                    d.add("unitPrice", sku.get("unitPrice"));
                    d.add("estimatePrice", sku.get("displayPrice"));
                    for (java.util.Map.Entry<String, JsonElement> rate : api.seed().getAsJsonObject("rebateRates").entrySet()) // rebates: shares of the price
                        d.addProperty(rate.getKey(), Math.round(sku.get("displayPrice").getAsDouble() * rate.getValue().getAsDouble() * 100) / 100.0);
                    skus.add(d);
                }
                a.add("platformProductCode", g.get("platformProductCode"));
                a.add("platformProductSkuDTOList", skus);
                a.add("couponList", new JsonArray());
                a.add("activityList", new JsonArray());
                out.add(a);
            }
            return out;
        });
        // the SKU's seckill stock: what is left, the limit for each user, what this user bought
        s.route("POST", "/o2mkt-b2c/v1/glzmkt-activity/stock", true, r -> {
            JsonObject[] gs = api.sku(str(r.obj(), "platformSkuCode"));
            if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
            for (JsonElement e : api.seed().getAsJsonArray("seckills")) {
                JsonObject p = MallApi.find(e.getAsJsonObject().getAsJsonArray("products"), "platformProductCode", str(gs[0], "platformProductCode"));
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.add("activityCode", e.getAsJsonObject().get("activityCode"));
                o.addProperty("activityType", "MIAOSHA");
                o.add("platformSkuCode", gs[1].get("platformSkuCode"));
                o.add("platformProductCode", gs[0].get("platformProductCode"));
                o.add("activityPrice", p.get("activityPrice"));
                o.addProperty("activityStock", p.get("activityStock").getAsInt() - p.get("sold").getAsInt());
                o.add("eachLimitQuantity", p.has("eachLimit") ? p.get("eachLimit") : p.get("activityStock"));
                o.addProperty("eachBuyQuantity", 0);
                return o;
            }
            throw new MallServer.Fail("error.activity_not_found", "该商品未参加活动");
        });
        // a goods may not be sold into the districts listed in its restrictedRegionCodes
        s.route("POST", "/o2pcm/v1/pub/product/restricted-sale", false, r -> {
            JsonObject g = api.goods(str(r.obj(), "platformProductCode")), o = new JsonObject();
            JsonArray regions = g == null || !g.has("restrictedRegionCodes") ? new JsonArray() : g.getAsJsonArray("restrictedRegionCodes");
            o.addProperty("restrictedSaleFlag", regions.contains(r.obj().get("regionCode")) ? 1 : 0);
            return o;
        });
    }
}
