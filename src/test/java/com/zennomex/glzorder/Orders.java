package com.zennomex.glzorder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.testing.Backend;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

/**
 * Orders for the order tests, made as the settlement web page makes them: the seed user logs in,
 * keeps an address, buys a SKU now and submits the settlement. The channel's notify and the
 * seller's shipping are the server calls that stand for those outside steps.
 */
public final class Orders {
    private Orders() {
    }

    /** Places an unpaid order of quantity pieces of the SKU, delivered to a new address in the region. */
    public static JsonObject place(String skuCode, int quantity, String region) {
        return place(skuCode, quantity, region, null);
    }

    /** As above, bought under a (presale) activity when activityCode is given. */
    public static JsonObject place(String skuCode, int quantity, String region, String activityCode) {
        Backend.login();
        JsonObject address = new JsonObject();
        address.addProperty("consignee", "张三");
        address.addProperty("mobilePhone", "13800000000");
        address.addProperty("regionName", region);
        address.addProperty("cityName", region);
        address.addProperty("districtName", "徐汇区");
        address.addProperty("address", "漕溪北路1号");
        address.addProperty("streetName", "漕溪北路1号");
        call("PUT", "o2cum/v1/bp-address", address);
        JsonArray all = call("GET", "o2cum/v1/bp-address", null).getAsJsonArray();
        String addressCode = all.get(all.size() - 1).getAsJsonObject().get("addressCode").getAsString();
        JsonObject buy = new JsonObject();
        buy.addProperty("platformSkuCode", skuCode);
        buy.addProperty("quantity", quantity);
        buy.addProperty("addressCode", addressCode);
        if (activityCode != null) buy.addProperty("activityCode", activityCode);
        String settlement = call("POST", "o2cht/v1/order-settlements/buy-now", buy).getAsJsonObject().get("settlementCode").getAsString();
        return call("POST", "o2cht/v1/order-settlements/" + settlement + "/submit", new JsonObject()).getAsJsonObject();
    }

    /**
     * Logs in and keeps what the app keeps after a login and at start: the user's info
     * ("glz_userinfo", as the Mine page stores it) and the site's settings ("site_info", as the
     * home presenter stores them).
     */
    public static void loginAsApp() {
        Backend.login();
        JsonElement user = call("GET", "o2cum/v1/customer-info", null);
        SPConfig.putString("glz_userinfo", user.toString());
        Hippius.putConfig("glz_userinfo", new Gson().fromJson(user, GlzUserInfo.class));
        JsonElement site = call("GET", "bbccms/site_conf/zh_CN/0/BBC-PUB/website-APP.json", null);
        Hippius.putConfig("site_info", new Gson().fromJson(site, SiteInfo.class));
    }

    public static JsonObject place() {
        return place("S1002-1", 1, "上海市");
    }

    public static String code(JsonObject order) {
        return order.get("platformOrderCode").getAsString();
    }

    /** The pay channel's notify for the open trade of the order, for its full amount. */
    public static void channelPaid(String orderCode) {
        JsonObject trade = detail(orderCode).getAsJsonObject("payTrade");
        JsonObject notify = new JsonObject();
        notify.add("tn", trade.get("tn"));
        notify.add("amount", trade.get("amount"));
        call("POST", "o2ord-b2c/v1/pub/pay-notify", notify);
    }

    /** Opens a bank-card trade for the order and has the channel notify its payment. */
    public static void pay(String orderCode) {
        JsonObject o = detail(orderCode), b = new JsonObject();
        b.addProperty("platformOrderCode", orderCode);
        b.add("paymentAmount", o.get("paidAmount"));
        b.addProperty("channelCode", "CCB_PAY");
        b.addProperty("configCode", "L");
        call("POST", "o2ord-b2c/v1/order-trades/pay", b);
        channelPaid(orderCode);
    }

    public static void ship(String orderCode) {
        call("POST", "o2ord-b2c/v1/seller/order-trades/ship?platformOrderCode=" + orderCode, new JsonObject());
    }

    public static JsonObject detail(String orderCode) {
        JsonArray codes = new JsonArray();
        codes.add(orderCode);
        return call("POST", "o2ord-b2c/v1/order-trades/detail", codes).getAsJsonArray().get(0).getAsJsonObject();
    }

    public static String status(String orderCode) {
        return detail(orderCode).get("orderStatusViewCode").getAsString();
    }

    /** A call to the backend stand-in with the logged-in user's token; fails on an error answer. */
    public static JsonElement call(String method, String path, JsonElement body) {
        Request.Builder request = new Request.Builder().url(Backend.server().url() + path)
                .header("Authorization", "bearer " + Hippius.getAccessToken());
        request.method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            JsonElement answer = text.isEmpty() ? JsonParser.parseString("null") : JsonParser.parseString(text);
            if (!response.isSuccessful() || answer.isJsonObject() && answer.getAsJsonObject().has("failed")) {
                throw new IllegalStateException(method + " " + path + ": " + response.code() + " " + text);
            }
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
