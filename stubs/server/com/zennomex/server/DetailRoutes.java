/*
 * Stands in for the mall gateway's goods-detail services: product marketing (o2mkt-b2c
 * marketing-public/product), activity stock (glzmkt-activity/stock) and the restricted-sale check
 * and short links (o2pcm), answered from the seed goods, coupons and activities (seckill sessions,
 * presales, group buys).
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
                    rebates(api, d, sku.get("displayPrice").getAsDouble());
                    skus.add(d);
                }
                a.add("platformProductCode", g.get("platformProductCode"));
                a.add("platformProductSkuDTOList", skus);
                a.add("couponList", coupons(api, g, null));
                JsonArray activities = new JsonArray();
                for (JsonElement k : g.getAsJsonArray("skuList")) {
                    JsonObject act = activity(api, r.user, new JsonObject[]{g, k.getAsJsonObject()});
                    if (act != null) activities.add(act);
                }
                a.add("activityList", activities);
                out.add(a);
            }
            return out;
        });
        // the SKU's activity stock: what is left, the limit for each user, what this user bought
        s.route("POST", "/o2mkt-b2c/v1/glzmkt-activity/stock", true, r -> {
            JsonObject[] gs = api.sku(str(r.obj(), "platformSkuCode"));
            if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
            JsonObject o = activity(api, r.user, gs);
            if (o == null) throw new MallServer.Fail("error.activity_not_found", "该商品未参加活动");
            return o;
        });
        // a goods may not be sold into the districts listed in its restrictedRegionCodes
        s.route("POST", "/o2pcm/v1/pub/product/restricted-sale", false, r -> {
            JsonObject g = api.goods(str(r.obj(), "platformProductCode")), o = new JsonObject();
            JsonArray regions = g == null || !g.has("restrictedRegionCodes") ? new JsonArray() : g.getAsJsonArray("restrictedRegionCodes");
            o.addProperty("restrictedSaleFlag", regions.contains(r.obj().get("regionCode")) ? 1 : 0);
            return o;
        });
    }

    /** The seed coupons a goods (or one SKU of it) may use: all goods, or its shop, category or SKU, as each coupon says. */
    static JsonArray coupons(MallApi api, JsonObject goods, String skuCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : api.seed().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean fits = MallApi.intOf(str(c, "allProductFlag")) == 1 || String.valueOf(str(c, "onlineShopCode")).equals(str(goods, "onlineShopCode"))
                    || MallApi.find(goods.getAsJsonArray("categoryList"), "categoryCode", str(c, "categoryCode")) != null
                    || (c.has("platformSkuCode") && (skuCode == null ? MallApi.find(goods.getAsJsonArray("skuList"), "platformSkuCode", str(c, "platformSkuCode")) != null
                    : skuCode.equals(str(c, "platformSkuCode"))));
            if (!fits) continue;
            JsonObject o = c.deepCopy();
            o.add("couponDescription", c.get("name"));
            out.add(o);
        }
        return out;
    }

    /**
     * The activity a SKU is sold under, as the seed's seckill sessions (by goods), presales and group buys (by SKU)
     * hold it, with what is left, the limit for each user and what the user's open orders already hold; or null.
     */
    static JsonObject activity(MallApi api, String user, JsonObject[] gs) {
        String sku = str(gs[1], "platformSkuCode");
        JsonObject o = new JsonObject(), ps = MallApi.find(api.seed().getAsJsonArray("presales"), "platformSkuCode", sku),
                gb = MallApi.find(api.seed().getAsJsonArray("groupBuys"), "platformSkuCode", sku);
        for (JsonElement e : api.seed().getAsJsonArray("seckills")) {
            JsonObject p = seckill(api, str(e.getAsJsonObject(), "activityCode"), str(gs[0], "platformProductCode"));
            if (p == null) continue;
            o.add("activityCode", e.getAsJsonObject().get("activityCode"));
            o.addProperty("activityType", "MIAOSHA");
            o.add("activityPrice", p.get("activityPrice"));
            o.addProperty("activityStock", p.get("activityStock").getAsInt() - p.get("sold").getAsInt());
            o.add("eachLimitQuantity", p.has("eachLimit") ? p.get("eachLimit") : p.get("activityStock"));
            o.addProperty("activityStartDate", MallApi.hourFromNow(0));
            o.addProperty("activityEndDate", MallApi.hourFromNow(2));
        }
        if (ps != null) {
            o = ps.deepCopy();
            o.addProperty("activityType", "YUSHOU");
            o.addProperty("balancetPrice", ps.get("activityPrice").getAsDouble() - ps.get("depositPrice").getAsDouble());
            o.add("balancetStartDate", ps.get("balanceStartDate"));
        } else if (gb != null) {
            o = gb.deepCopy();
            o.addProperty("activityType", "PINTUAN");
            o.add("groupbuyMember", gb.get("groupNumber"));
        }
        if (!o.has("activityCode")) return null;
        if (!o.has("activityStock")) o.add("activityStock", gs[1].get("stock"));
        if (!o.has("eachLimitQuantity")) o.add("eachLimitQuantity", o.get("activityStock"));
        o.addProperty("platformSkuCode", sku);
        o.add("platformProductCode", gs[0].get("platformProductCode"));
        int bought = 0;
        if (user != null) for (JsonElement e : api.state(user).orders) {
            if ("TRADE_CLOSED".equals(str(e.getAsJsonObject(), "orderStatusViewCode"))) continue;
            for (JsonElement en : e.getAsJsonObject().getAsJsonArray("orderEntries"))
                if (str(o, "activityCode").equals(str(en.getAsJsonObject(), "activityCode")) && sku.equals(str(en.getAsJsonObject(), "platformSkuCode")))
                    bought += en.getAsJsonObject().get("quantity").getAsInt();
        }
        o.addProperty("eachBuyQuantity", bought);
        rebates(api, o, o.get("activityPrice").getAsDouble());
        return o;
    }

    /** The partner and customer rebates of a price: the seed's rates of it. */
    private static void rebates(MallApi api, JsonObject into, double price) {
        for (java.util.Map.Entry<String, JsonElement> rate : api.seed().getAsJsonObject("rebateRates").entrySet())
            into.addProperty(rate.getKey(), Math.round(price * rate.getValue().getAsDouble() * 100) / 100.0);
    }

    /** The goods' entry in the seckill session of this activity, or null. */
    static JsonObject seckill(MallApi api, String activityCode, String productCode) {
        JsonObject session = MallApi.find(api.seed().getAsJsonArray("seckills"), "activityCode", activityCode);
        return session == null ? null : MallApi.find(session.getAsJsonArray("products"), "platformProductCode", productCode);
    }
}
