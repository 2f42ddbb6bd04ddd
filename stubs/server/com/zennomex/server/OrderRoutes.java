/*
 * Stands in for the mall gateway's address (o2cum bp-address), settlement (o2cht) and order
 * (o2ord-b2c) services: routes registered on MallServer, working on each user's state in MallApi.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.str;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        s.route("GET", "/o2cum/v1/bp-address", true, r -> {
            JsonArray all = api.state(r.user).addresses;
            for (JsonElement e : all) { // the phone as lists show it, e.g. 139****0000
                String phone = str(e.getAsJsonObject(), "mobilePhone");
                if (phone != null && phone.length() == 11) e.getAsJsonObject().addProperty("mobilePhoneMask", phone.substring(0, 3) + "****" + phone.substring(7));
            }
            return r.q("addressCode") == null || r.q("addressCode").isEmpty() ? all : MallApi.filter(all, "addressCode", r.q("addressCode"));
        });
        s.route("PUT", "/o2cum/v1/bp-address", true, r -> {
            JsonObject b = r.obj().deepCopy();
            JsonArray all = api.state(r.user).addresses;
            if (str(b, "consignee") == null || str(b, "mobilePhone") == null) throw new MallServer.Fail("error.address_incomplete", "收货人和手机号不能为空");
            JsonObject old = find(all, "addressCode", str(b, "addressCode"));
            if (old != null) all.remove(old);
            else b.addProperty("addressCode", "AD" + api.nextSeq());
            if (str(b, "mobilePhone").length() == 11) b.addProperty("mobilePhoneMask", MineRoutes.mask(str(b, "mobilePhone")));
            if (all.size() == 0) b.addProperty("defaultFlag", 1);
            if (intOf(b, "defaultFlag") == 1) clearDefault(all);
            b.addProperty("lastUpdateDate", MallApi.now());
            all.add(b);
            return true;
        });
        s.route("POST", "/o2cum/v1/bp-address/set-default-address", true, r -> {
            JsonObject a = address(api, r.user, str(r.obj(), "addressCode"));
            clearDefault(api.state(r.user).addresses);
            a.addProperty("defaultFlag", 1);
            return true;
        });
        s.route("DELETE", "/o2cum/v1/bp-address", true, r -> api.state(r.user).addresses.remove(address(api, r.user, str(r.obj(), "addressCode"))));

        // settlement: buy-now (one SKU) or submit-cart (the selected cart lines) -> settlementCode
        s.route("POST", "/o2cht/v1/order-settlements/buy-now", true, r -> {
            JsonObject b = r.obj(), line = new JsonObject();
            line.add("platformSkuCode", b.get("platformSkuCode"));
            line.addProperty("quantity", b.has("quantity") ? b.get("quantity").getAsInt() : 1);
            if (b.has("activityCode")) line.add("activityCode", b.get("activityCode"));
            JsonArray lines = new JsonArray();
            lines.add(line);
            return settle(api, r.user, lines, str(b, "addressCode"));
        });
        s.route("POST", "/o2cht/v1/order-settlements/submit-cart", true, r -> {
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject c = find(api.state(r.user).cart, "cartEntryCode", str(e.getAsJsonObject(), "cartEntryCode"));
                if (c != null) lines.add(c);
            }
            if (lines.size() == 0) throw new MallServer.Fail("error.settlement_empty", "请选择商品");
            return settle(api, r.user, lines, null);
        });
        // creating the order is done by the settlement H5 page; this is the call it makes
        s.route("POST", "/o2cht/v1/order-settlements/{code}/submit", true, r -> {
            JsonObject st = api.state(r.user).settlements.remove(r.args[0]);
            if (st == null) throw new MallServer.Fail("error.settlement_not_found", "结算单已失效");
            String addressCode = r.q("addressCode") != null ? r.q("addressCode") : str(st, "addressCode");
            JsonObject address = addressCode != null ? address(api, r.user, addressCode) : find(api.state(r.user).addresses, "defaultFlag", "1");
            if (address == null) throw new MallServer.Fail("error.address_required", "请选择收货地址");
            double amount = 0;
            int qty = 0;
            boolean tradeIn = false; // an order holding a goods of the trade-in subsidy is paid through UnionPay
            JsonArray entries = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), en = new JsonObject();
                JsonObject[] gs = api.sku(str(l, "platformSkuCode"));
                int q = l.get("quantity").getAsInt();
                JsonObject act = activity(api, r.user, gs, l); // bought under the SKU's activity: its price
                boolean onActivity = act != null;
                if (gs[1].get("stock").getAsInt() < q) throw new MallServer.Fail("error.stock_not_enough", "库存不足");
                gs[1].addProperty("stock", gs[1].get("stock").getAsInt() - q);
                JsonElement price = onActivity ? act.get("activityPrice") : gs[1].get("displayPrice");
                JsonObject seckill = onActivity ? DetailRoutes.seckill(api, str(l, "activityCode"), str(gs[0], "platformProductCode")) : null;
                if (seckill != null) seckill.addProperty("sold", seckill.get("sold").getAsInt() + q);
                if (onActivity) en.add("activityCode", l.get("activityCode"));
                en.addProperty("platformOrderEntryCode", "OE" + api.nextSeq());
                en.addProperty("platformProductCode", str(gs[0], "platformProductCode"));
                en.addProperty("platformSkuCode", str(gs[1], "platformSkuCode"));
                en.addProperty("skuTitle", str(gs[0], "title") + " " + str(gs[1], "skuTitle"));
                en.addProperty("mediaUrl", gs[0].getAsJsonArray("imageUrlList").get(0).getAsString());
                en.add("actualPaidUnitPrice", price);
                en.add("unitPrice", price);
                en.addProperty("actualPaidAmount", price.getAsDouble() * q);
                en.addProperty("quantity", q);
                entries.add(en);
                amount += price.getAsDouble() * q;
                qty += q;
                if (l.has("cartEntryCode")) api.state(r.user).cart.remove(l);
                tradeIn |= "NATIONAL_DISCOUNT".equals(str(gs[0], "marketingTipsCode"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("platformOrderCode", "PO" + System.currentTimeMillis() % 100000000 + api.nextSeq());
            o.addProperty("orderStatusViewCode", "UNPAID");
            o.addProperty("orderStatusCode", "WAIT_PAID");
            o.addProperty("orderStatusViewMeaning", "待付款");
            o.addProperty("creationDate", MallApi.now());
            o.addProperty("onlineShopCode", str(entries.get(0).getAsJsonObject(), "platformProductCode") == null ? null : str(api.goods(str(entries.get(0).getAsJsonObject(), "platformProductCode")), "onlineShopCode"));
            o.add("orderEntries", entries);
            o.addProperty("quantity", qty);
            double delivery = api.freight(address, amount);
            o.addProperty("deliveryAmount", delivery);
            o.addProperty("actualDeliveryAmount", delivery);
            o.addProperty("paidAmount", amount + delivery);
            o.addProperty("paidFlag", 0);
            o.addProperty("immediatePaymentFlag", "1");
            o.addProperty("cancelOrderFlag", 1);
            o.addProperty("deleteOrderFlag", 0);
            o.addProperty("confirmReceiptFlag", 0);
            JsonObject to = address.deepCopy(); // an order's address names its consignee "contact"
            to.addProperty("contact", str(address, "consignee"));
            JsonArray owner = new JsonArray(); // and names its order, for decryptAddressInfo and update-address
            owner.add(str(o, "platformOrderCode"));
            to.add("platformOrderCodes", owner);
            o.add("addressInfo", to);
            JsonObject pay = new JsonObject(); // the cash desk pays by merchant order number before expiredTime
            pay.addProperty("merchantOrderNum", "MO" + api.nextSeq());
            JsonArray pays = new JsonArray();
            pays.add(pay);
            o.add("payInfos", pays);
            o.addProperty("expiredTime", System.currentTimeMillis() + 30 * 60 * 1000L);
            o.addProperty("score", String.valueOf(api.nextSeq()));
            o.addProperty("totalAmount", amount);
            o.addProperty("fitGbFlag", tradeIn ? 1 : 0);
            presale(api, o, str(st.getAsJsonArray("lines").get(0).getAsJsonObject(), "activityCode"));
            api.state(r.user).orders.add(o);
            return o;
        });
        // orders
        s.route("GET", "/o2ord-b2c/v1/order-trades", true, r -> {
            JsonArray list = new JsonArray();
            String status = r.q("orderStatus");
            for (JsonElement e : api.state(r.user).orders)
                if (status == null || status.isEmpty() || "ALL".equals(status) || status.equals(str(e.getAsJsonObject(), "orderStatusViewCode"))
                        || status.equals(str(e.getAsJsonObject(), "orderStatusCode"))) list.add(e);
            return OrderMoreRoutes.page(list, MallApi.intOf(r.q("size")), r.q("maxScore"));
        });
        s.route("POST", "/o2ord-b2c/v1/order-trades/detail", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement code : r.arr()) out.add(order(api, r.user, code.getAsString()));
            return out;
        });
        s.route("PUT", "/o2ord-b2c/v1/order-trades/cancel", true, r -> {
            for (JsonElement code : r.arr()) {
                JsonObject o = order(api, r.user, code.getAsString());
                if (!"UNPAID".equals(str(o, "orderStatusViewCode"))) throw new MallServer.Fail("error.order_cannot_cancel", "订单不可取消");
                for (JsonElement e : o.getAsJsonArray("orderEntries")) { // stock goes back
                    JsonObject[] gs = api.sku(str(e.getAsJsonObject(), "platformSkuCode"));
                    gs[1].addProperty("stock", gs[1].get("stock").getAsInt() + e.getAsJsonObject().get("quantity").getAsInt());
                }
                setStatus(o, "TRADE_CLOSED", "已取消");
                o.addProperty("cancelReason", r.q("reason"));
                o.addProperty("cancelOrderFlag", 0);
                o.addProperty("deleteOrderFlag", 1);
                o.addProperty("immediatePaymentFlag", "0");
                o.addProperty("buyAgainFlag", "1");
            }
            return ok();
        });
        s.route("DELETE", "/o2ord-b2c/v1/order-trades/del", true, r -> {
            for (JsonElement code : r.arr()) {
                JsonObject o = order(api, r.user, code.getAsString());
                if (intOf(o, "deleteOrderFlag") != 1) throw new MallServer.Fail("error.order_cannot_delete", "订单不可删除");
                api.state(r.user).orders.remove(o);
            }
            return ok();
        });
        // answers 1 when an after-sale of the order is still open, else 0
        s.route("PUT", "/o2ord-b2c/v1/order-trades/check-confirm-receive", true, r -> {
            canConfirm(order(api, r.user, r.q("platformOrderCode")));
            return OrderMoreRoutes.afterSaleOpen(api, r.user, r.q("platformOrderCode")) ? 1 : 0;
        });
        s.route("PUT", "/o2ord-b2c/v1/order-trades/confirm-receive", true, r -> {
            JsonObject o = order(api, r.user, r.q("platformOrderCode"));
            canConfirm(o);
            setStatus(o, "NO_COMMENT", "待评价"); // received: the order awaits its comment
            o.addProperty("orderStatusCode", "TRADE_FINISHED");
            o.addProperty("immediateEvaluationFlag", "1");
            o.addProperty("confirmReceiptFlag", 0);
            o.addProperty("deleteOrderFlag", 1);
            JsonObject out = ok();
            out.addProperty("code", "success");
            return out;
        });
    }

    /** A presale order (one SKU of a presale activity) first asks for the deposit; the balance comes due once it is paid. */
    private static void presale(MallApi api, JsonObject o, String activityCode) {
        JsonObject ps = activityCode == null ? null : find(api.seed().getAsJsonArray("presales"), "activityCode", activityCode);
        if (ps == null) return;
        JsonObject en = o.getAsJsonArray("orderEntries").get(0).getAsJsonObject(), a = new JsonObject();
        if (o.getAsJsonArray("orderEntries").size() != 1 || !str(ps, "platformSkuCode").equals(str(en, "platformSkuCode")))
            throw new MallServer.Fail("error.presale_sku_invalid", "该商品不参加预售");
        double deposit = ps.get("depositPrice").getAsDouble() * en.get("quantity").getAsInt(), total = o.get("totalAmount").getAsDouble();
        a.addProperty("activityType", "PRESALE");
        a.addProperty("activityCode", activityCode);
        a.add("activityPrice", ps.get("activityPrice"));
        a.addProperty("depositTotalPrice", deposit);
        a.addProperty("balancetTotalPrice", total - deposit);
        a.add("balanceStartDate", ps.get("balanceStartDate"));
        a.add("balancetEndDate", ps.get("balancetEndDate"));
        o.add("activityInfo", a);
        o.addProperty("paidAmount", deposit);
        o.addProperty("immediatePaymentFlag", "0");
        o.addProperty("payDepositFlag", "1");
    }

    private static Object canConfirm(JsonObject o) {
        if (intOf(o, "confirmReceiptFlag") != 1) throw new MallServer.Fail("error.order_cannot_confirm", "订单未发货");
        return ok();
    }

    static void setStatus(JsonObject o, String code, String meaning) {
        o.remove("orderStatusCode");
        o.addProperty("orderStatusViewCode", code);
        o.addProperty("orderStatusViewMeaning", meaning);
    }

    private static JsonObject settle(MallApi api, String user, JsonArray lines, String addressCode) {
        for (JsonElement e : lines) {
            JsonObject[] gs = api.sku(str(e.getAsJsonObject(), "platformSkuCode"));
            if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
            activity(api, user, gs, e.getAsJsonObject());
            if (gs[1].get("stock").getAsInt() < e.getAsJsonObject().get("quantity").getAsInt()) {
                JsonObject o = new JsonObject();
                o.addProperty("stockFlag", false);
                return o;
            }
        }
        JsonObject st = new JsonObject(), o = new JsonObject();
        String code = "ST" + api.nextSeq();
        st.add("lines", lines);
        st.addProperty("addressCode", addressCode);
        api.state(user).settlements.put(code, st);
        o.addProperty("settlementCode", code);
        o.addProperty("stockFlag", true);
        return o;
    }

    /** The SKU's activity when the line is bought under it, or null; a line over what the user may still buy of it is refused. */
    private static JsonObject activity(MallApi api, String user, JsonObject[] gs, JsonObject line) {
        JsonObject act = line.has("activityCode") ? DetailRoutes.activity(api, user, gs) : null;
        if (act == null || !str(act, "activityCode").equals(str(line, "activityCode"))) return null;
        int limit = act.get("eachLimitQuantity").getAsInt();
        if (line.get("quantity").getAsInt() > limit - act.get("eachBuyQuantity").getAsInt())
            throw new MallServer.Fail("error.activity_limit_exceeded", "超出限购数量，每人限购" + limit + "件");
        return act;
    }

    private static JsonObject order(MallApi api, String user, String code) {
        JsonObject o = find(api.state(user).orders, "platformOrderCode", code);
        if (o == null) throw new MallServer.Fail("error.order_not_found", "订单不存在");
        return o;
    }

    private static JsonObject address(MallApi api, String user, String code) {
        JsonObject a = find(api.state(user).addresses, "addressCode", code);
        if (a == null) throw new MallServer.Fail("error.address_not_found", "地址不存在");
        return a;
    }

    private static void clearDefault(JsonArray all) {
        for (JsonElement e : all) e.getAsJsonObject().addProperty("defaultFlag", 0);
    }

    private static int intOf(JsonObject o, String key) {
        return MallApi.intOf(str(o, key));
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
