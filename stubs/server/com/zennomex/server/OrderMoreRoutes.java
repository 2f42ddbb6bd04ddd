/*
 * Stands in for the rest of the mall's order service (o2ord-b2c: search, pay, address change, buy
 * again, parcels, invoices and their PDF files, balance red packets), its after-sales service (o2as-b2c), the payment
 * channel's notify and the seller's shipping, which can't be had here: routes on MallServer working
 * on each user's state in MallApi. A pay call only opens a trade; the order stays unpaid until the
 * channel notifies the payment (or the amount is zero).
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.str;

/**
 * add must run once for each MallApi before any of these routes is hit, because it creates that
 * api's after-sale list and open-trade map in these weak-keyed static maps. Orders are changed in
 * place inside the user's orders array, so each status and flag written here is what later calls
 * read back. Paying goes pay, then pay-notify with the tn and the same amount, then paid, unless
 * the amount is zero. paid either moves a presale to its balance stage or marks the order PAID,
 * and the ship, invoice and after-sale routes check those status codes. Each after-sale change
 * must carry the current platformVersionNumber, which the change then raises by one.
 */
final class OrderMoreRoutes {
    private static final String ORD = "/o2ord-b2c/v1/", AS = "/o2as-b2c/v1/";

    /** After-sales of each user; open pay trades by tn. */
    private static final Map<MallApi, Map<String, JsonArray>> AFTER_SALES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<MallApi, Map<String, JsonObject>> TRADES = Collections.synchronizedMap(new WeakHashMap<>());

    private OrderMoreRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        AFTER_SALES.put(api, new ConcurrentHashMap<>());
        TRADES.put(api, new ConcurrentHashMap<>());
        orders(api, s);
        pay(api, s);
        afterSales(api, s);
    }

    private static void orders(MallApi api, MallServer s) {
        // search by order code or goods title, newest first, paged by pageSize and the last score
        s.route("GET", ORD + "order-search", true, r -> {
            String text = r.q("queryText") == null ? "" : r.q("queryText"), status = r.q("orderStatus");
            JsonArray hits = new JsonArray();
            for (JsonElement e : api.state(r.user).orders) {
                JsonObject o = e.getAsJsonObject();
                if (status != null && !status.isEmpty() && !status.equals(str(o, "orderStatusViewCode"))) continue;
                boolean match = String.valueOf(str(o, "platformOrderCode")).contains(text);
                for (JsonElement en : o.getAsJsonArray("orderEntries")) match |= String.valueOf(str(en.getAsJsonObject(), "skuTitle")).contains(text);
                if (match) hits.add(o);
            }
            return page(hits, MallApi.intOf(r.q("pageSize")), r.q("maxScore"));
        });
        s.route("PUT", ORD + "order-trades/update-address", true, r -> {
            JsonObject b = r.obj();
            if (isEmpty(str(b, "contact")) || isEmpty(str(b, "mobilePhone"))) throw new MallServer.Fail("error.address_incomplete", "收货人和手机号不能为空");
            for (JsonElement code : array(b, "platformOrderCodes")) {
                JsonObject o = order(api, r.user, code.getAsString());
                String st = str(o, "orderStatusViewCode");
                if (!"UNPAID".equals(st) && !"PAID".equals(st)) throw new MallServer.Fail("error.order_address_cannot_modify", "订单已发货，不能修改地址");
                JsonObject a = o.has("addressInfo") && o.get("addressInfo").isJsonObject() ? o.getAsJsonObject("addressInfo") : new JsonObject();
                for (String k : new String[]{"contact", "mobilePhone", "regionName", "cityName", "districtName", "streetName"})
                    if (b.has(k)) a.add(k, b.get(k));
                a.addProperty("consignee", str(b, "contact"));
                a.addProperty("address", str(b, "streetName"));
                if (str(b, "mobilePhone").length() == 11) a.addProperty("mobilePhoneMask", MineRoutes.mask(str(b, "mobilePhone")));
                o.add("addressInfo", a);
            }
            return ok();
        });
        s.route("POST", ORD + "order-trades/decryptAddressInfo", true, r -> {
            JsonObject b = r.obj();
            String code = str(b, "platformOrderCode");
            if (code == null && array(b, "platformOrderCodes").size() > 0) code = array(b, "platformOrderCodes").get(0).getAsString();
            JsonObject a = order(api, r.user, code).getAsJsonObject("addressInfo"), out = new JsonObject();
            out.addProperty("platformOrderCode", code);
            out.addProperty("contact", a == null ? null : str(a, "contact") != null ? str(a, "contact") : str(a, "consignee"));
            out.addProperty("mobilePhone", a == null ? null : str(a, "mobilePhone"));
            out.addProperty("streetName", a == null ? null : str(a, "streetName") != null ? str(a, "streetName") : str(a, "address"));
            return out;
        });
        // the lines of the given orders go back into the cart, as far as stock allows
        s.route("POST", ORD + "order-trades/buy-again", true, r -> {
            JsonArray cart = api.state(r.user).cart;
            for (JsonElement code : r.arr()) {
                for (JsonElement e : order(api, r.user, code.getAsString()).getAsJsonArray("orderEntries")) {
                    JsonObject en = e.getAsJsonObject();
                    JsonObject[] gs = api.sku(str(en, "platformSkuCode"));
                    if (gs == null || gs[1].get("stock").getAsInt() <= 0) throw new MallServer.Fail("error.stock_not_enough", "商品库存不足");
                    JsonObject line = find(cart, "platformSkuCode", str(en, "platformSkuCode"));
                    int q = Math.min(gs[1].get("stock").getAsInt(), MallApi.intOf(str(en, "quantity")) + (line == null ? 0 : line.get("quantity").getAsInt()));
                    if (line == null) {
                        line = new JsonObject();
                        line.addProperty("cartEntryCode", "CE" + api.nextSeq());
                        line.addProperty("platformSkuCode", str(en, "platformSkuCode"));
                        line.addProperty("shopCode", str(gs[0], "onlineShopCode"));
                        line.addProperty("addTime", System.currentTimeMillis());
                        line.addProperty("isSelected", 1);
                        cart.add(line);
                    }
                    line.addProperty("quantity", q);
                }
            }
            return ok();
        });
        // true when an order line's goods may not be sold to the order's region
        s.route("POST", ORD + "order-trades/check-restricted-sale", true, r -> {
            JsonObject o = order(api, r.user, r.q("platformOrderCode")), a = o.getAsJsonObject("addressInfo");
            String region = a == null ? null : str(a, "regionName");
            for (JsonElement e : o.getAsJsonArray("orderEntries")) {
                JsonObject g = api.goods(str(e.getAsJsonObject(), "platformProductCode"));
                JsonElement limited = g == null ? null : g.get("restrictedRegions");
                if (region != null && limited != null && limited.toString().contains("\"" + region + "\"")) return true;
            }
            return false;
        });
        s.route("GET", ORD + "parcel/parcel-infos", true, r -> {
            JsonObject o = order(api, r.user, r.q("platformOrderCode")), out = new JsonObject();
            out.addProperty("platformOrderCode", str(o, "platformOrderCode"));
            out.addProperty("onlineShopCode", str(o, "onlineShopCode"));
            out.add("addressInfo", o.get("addressInfo"));
            out.add("parcelList", o.has("parcels") ? o.get("parcels") : new JsonArray());
            return out;
        });
        // the seller ships a paid order: one parcel a call (an order may go in several), with its first tracking node
        s.route("POST", ORD + "seller/order-trades/ship", true, r -> {
            JsonObject o = order(api, r.user, r.q("platformOrderCode"));
            if (!"PAID".equals(str(o, "orderStatusViewCode")) && !"SHIPPED".equals(str(o, "orderStatusViewCode"))) throw new MallServer.Fail("error.order_cannot_ship", "订单未支付");
            JsonObject p = new JsonObject(), node = new JsonObject(), detail = new JsonObject();
            p.addProperty("packageCode", "PK" + api.nextSeq());
            p.addProperty("logisticsCode", "SF" + System.currentTimeMillis() % 1000000000L + api.nextSeq());
            p.addProperty("carrierCode", r.q("carrierCode") == null ? "SF" : r.q("carrierCode"));
            p.addProperty("carrierName", r.q("carrierName") == null ? "顺丰速运" : r.q("carrierName"));
            p.addProperty("statusCode", "SHIPPED");
            p.addProperty("statusCodeMeaning", "已发货");
            p.addProperty("shippedTime", MallApi.now());
            p.addProperty("platformOrderCode", str(o, "platformOrderCode"));
            node.addProperty("time", MallApi.now());
            node.addProperty("message", "商家已发货");
            detail.addProperty("status", "SHIPPED");
            detail.addProperty("statusName", "已发货");
            detail.add("timeNodes", one(node));
            p.add("logisticsDetails", one(detail));
            JsonArray parcels = o.has("parcels") ? o.getAsJsonArray("parcels") : new JsonArray();
            parcels.add(p);
            o.add("parcels", parcels);
            o.addProperty("parcelQuantity", String.valueOf(parcels.size()));
            JsonObject latest = new JsonObject();
            latest.addProperty("statusName", "已发货");
            latest.addProperty("message", "商家已发货");
            latest.addProperty("time", MallApi.now());
            o.add("latestLogistics", latest);
            status(o, "SHIPPED", "待收货");
            o.addProperty("confirmReceiptFlag", 1);
            o.addProperty("viewLogisticsFlag", 1);
            o.addProperty("modifyAddressFlag", 0);
            return p;
        });
        // invoice of an order: requested by the invoice page, issued once the order is received
        s.route("POST", ORD + "order-trades/invoice", true, r -> {
            JsonObject b = r.obj(), o = order(api, r.user, str(b, "platformOrderCode"));
            if (isEmpty(str(b, "invoiceName"))) throw new MallServer.Fail("error.invoice_title_required", "请填写发票抬头");
            if ("TRADE_CLOSED".equals(str(o, "orderStatusViewCode")) || "UNPAID".equals(str(o, "orderStatusViewCode")))
                throw new MallServer.Fail("error.invoice_not_allowed", "该订单不能开票");
            JsonObject inv = b.deepCopy();
            inv.addProperty("invoiceSerialNum", "IV" + api.nextSeq());
            inv.addProperty("invoiceAmount", o.get("paidAmount").getAsDouble());
            inv.addProperty("invoiceAppliedTime", MallApi.now());
            inv.addProperty("onlineShopCode", str(o, "onlineShopCode"));
            o.add("invoice", inv);
            o.addProperty("invoiceSerialNum", str(inv, "invoiceSerialNum"));
            o.addProperty("viewInvoiceFlag", 1);
            o.addProperty("applyInvoiceFlag", 0);
            return invoice(api, o);
        });
        s.route("GET", ORD + "order-trades/invoice", true, r -> {
            for (JsonElement e : api.state(r.user).orders)
                if (r.q("invoiceSerialNum") != null && r.q("invoiceSerialNum").equals(str(e.getAsJsonObject(), "invoiceSerialNum")))
                    return invoice(api, e.getAsJsonObject());
            throw new MallServer.Fail("error.invoice_not_found", "发票不存在");
        });
        // the issued invoice's file: its number, order and amount on one page
        s.route("GET", "/invoice/{serial}.pdf", false, r -> {
            for (MallApi.UserState st : api.states.values())
                for (JsonElement e : st.orders) {
                    JsonObject o = e.getAsJsonObject(), inv = o.has("invoice") ? invoice(api, o) : null;
                    if (inv != null && r.args[0].equals(str(inv, "invoiceSerialNum")) && inv.has("invoicePath"))
                        return pdf("Invoice " + r.args[0], "Order " + str(o, "platformOrderCode"), String.format("Amount CNY %.2f", inv.get("invoiceAmount").getAsDouble()));
                }
            throw new MallServer.Fail("error.invoice_not_found", "发票不存在");
        });
        // balance of a presale order: the chosen red packets lower the amount still to pay
        s.route("POST", ORD + "order-trades/balancet-redpacket", true, r -> {
            JsonObject b = r.obj(), o = order(api, r.user, str(b, "platformOrderCode"));
            if (!"DEPOSIT_PAID_FINAL_NOPAID".equals(str(o, "orderStatusViewCode"))) throw new MallServer.Fail("error.order_not_balance", "订单不在尾款阶段");
            if (!"0".equals(str(o, "submitFlag"))) throw new MallServer.Fail("error.balance_submitted", "尾款已提交支付，不能更换红包");
            JsonArray own = o.has("balancetRedPacket") ? o.getAsJsonArray("balancetRedPacket") : new JsonArray();
            double amount = 0, balance = o.has("balancetTotalAmount") ? o.get("balancetTotalAmount").getAsDouble() : o.get("paidAmount").getAsDouble();
            for (JsonElement e : own) e.getAsJsonObject().addProperty("selectedFlag", "0");
            for (JsonElement e : array(b, "redPackets")) {
                JsonObject mine = find(own, "redPacketCode", str(e.getAsJsonObject(), "redPacketCode"));
                if (mine == null || !"1".equals(str(mine, "activeFlag"))) throw new MallServer.Fail("error.red_packet_unavailable", "红包不可用");
                mine.addProperty("selectedFlag", "1");
                amount += mine.get("packetAmount").getAsDouble();
            }
            amount = Math.min(amount, balance);
            o.addProperty("balancetTotalAmount", balance);
            o.addProperty("selectRedAmount", amount);
            o.addProperty("paidAmount", balance - amount);
            o.addProperty("balancetPaidAmount", balance - amount);
            return ok();
        });
    }

    private static void pay(MallApi api, MallServer s) {
        s.route("POST", ORD + "order-trades/pay", true, r -> {
            JsonObject b = r.obj(), o = payOrder(api, r.user, b);
            if (!"UNPAID".equals(str(o, "orderStatusViewCode")) && !"DEPOSIT_PAID_FINAL_NOPAID".equals(str(o, "orderStatusViewCode")))
                throw new MallServer.Fail("error.order_paid", "订单已支付或已关闭");
            double due = o.get("paidAmount").getAsDouble(), asked = b.has("paymentAmount") ? b.get("paymentAmount").getAsDouble() : -1;
            if (Math.abs(due - asked) > 0.001)
                throw new MallServer.Fail("error.actual_pay_amount_not_equals_to_payment_amount", "支付金额与订单金额不一致");
            String channel = str(b, "channelCode"), merchant = merchantOrderNum(o), tn = "TN" + System.currentTimeMillis() + api.nextSeq();
            JsonObject trade = new JsonObject(), out = new JsonObject();
            trade.addProperty("tn", tn);
            trade.addProperty("channelCode", channel);
            trade.addProperty("amount", due);
            o.add("payTrade", trade);
            TRADES.get(api).put(tn, o);
            if ("DEPOSIT_PAID_FINAL_NOPAID".equals(str(o, "orderStatusViewCode"))) o.addProperty("submitFlag", "1");
            out.addProperty("code", "success");
            if (due == 0) {
                paid(api, o);
                JsonObject d = new JsonObject();
                d.addProperty("isZeroPay", 1);
                d.addProperty("mercOrdNo", merchant);
                out.add("data", d);
            } else if ("UNION_PAY".equals(channel)) {
                JsonObject d = new JsonObject(), req = new JsonObject();
                d.addProperty("errCode", "SUCCESS");
                req.addProperty("tn", tn);
                d.add("appPayRequest", req);
                out.addProperty("data", d.toString());
            } else {
                String type = str(b, "configCode");
                JsonObject d = new JsonObject();
                d.addProperty("rstCode", "00");
                d.addProperty("payTyp", type);
                d.addProperty("mercOrdNo", merchant);
                d.addProperty("payChlNo", tn);
                d.addProperty("trAmt", String.format("%.2f", due));
                d.addProperty("isZeroPay", 0);
                d.addProperty("mercOrdMsg", "L".equals(type)
                        ? URLEncoder.encode(base(api) + "o2ord-b2c/v1/pub/pay-trades/" + tn, StandardCharsets.UTF_8)
                        : "out_trade_no=" + merchant + "&trade_no=" + tn + "&total_amount=" + String.format("%.2f", due));
                out.add("data", d);
            }
            return out;
        });
        // the open trade, as the channel's pay page shows it
        s.route("GET", ORD + "pub/pay-trades/{tn}", false, r -> {
            JsonObject o = byTrade(api, r.args[0]);
            JsonObject t = o.getAsJsonObject("payTrade").deepCopy();
            t.addProperty("platformOrderCode", str(o, "platformOrderCode"));
            t.addProperty("paid", !"UNPAID".equals(str(o, "orderStatusViewCode")));
            return t;
        });
        // the channel's notify: the trade was paid
        s.route("POST", ORD + "pub/pay-notify", false, r -> {
            JsonObject o = byTrade(api, str(r.obj(), "tn"));
            if (Math.abs(o.getAsJsonObject("payTrade").get("amount").getAsDouble() - (r.obj().has("amount") ? r.obj().get("amount").getAsDouble() : -1)) > 0.001)
                throw new MallServer.Fail("error.pay_amount_mismatch", "支付金额不符");
            paid(api, o);
            return ok();
        });
    }

    private static void afterSales(MallApi api, MallServer s) {
        s.route("GET", AS + "carriers/get-carrier-by-logistics", true, r -> {
            String num = r.q("logistics") == null ? "" : r.q("logistics").toUpperCase();
            JsonArray out = new JsonArray();
            String[][] carriers = {{"SF", "顺丰速运"}, {"YT", "圆通速递"}, {"ZTO", "中通快递"}, {"JD", "京东物流"}, {"EMS", "中国邮政EMS"}};
            for (String[] c : carriers) {
                if (!num.startsWith(c[0])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("carrierCode", c[0]);
                o.addProperty("carrierName", c[1]);
                out.add(o);
            }
            return out;
        });
        // created by the after-sales web form from an order's lines
        s.route("POST", AS + "after/sale/create", true, r -> {
            JsonObject b = r.obj(), o = order(api, r.user, str(b, "platformOrderCode"));
            String type = str(b, "refundTypeCode");
            if ("UNPAID".equals(str(o, "orderStatusViewCode")) || "TRADE_CLOSED".equals(str(o, "orderStatusViewCode")))
                throw new MallServer.Fail("error.after_sale_not_allowed", "该订单不能申请售后");
            JsonObject a = new JsonObject();
            JsonArray lines = new JsonArray();
            double amount = 0;
            for (JsonElement e : array(b, "entries")) {
                JsonObject want = e.getAsJsonObject(), en = find(o.getAsJsonArray("orderEntries"), "platformSkuCode", str(want, "platformSkuCode"));
                int q = MallApi.intOf(str(want, "refundQuantity"));
                if (en == null || q <= 0 || q > MallApi.intOf(str(en, "quantity"))) throw new MallServer.Fail("error.refund_quantity_invalid", "退货数量不正确");
                JsonObject line = new JsonObject();
                for (String k : new String[]{"platformSkuCode", "skuTitle", "mediaUrl", "specs", "giftFlag", "orderGiftFlag"}) if (en.has(k)) line.add(k, en.get(k));
                line.addProperty("refundQuantity", q);
                lines.add(line);
                amount += en.get("actualPaidUnitPrice").getAsDouble() * q;
            }
            if (lines.size() == 0) throw new MallServer.Fail("error.refund_quantity_invalid", "请选择售后商品");
            JsonObject shop = find(api.seed().getAsJsonArray("shops"), "onlineShopCode", str(o, "onlineShopCode"));
            a.addProperty("platformRefundCode", ("FIX".equals(type) ? "FB" : "RF") + api.nextSeq());
            a.addProperty("platformOrderCode", str(o, "platformOrderCode"));
            a.addProperty("onlineShopCode", str(o, "onlineShopCode"));
            a.addProperty("onlineShopName", str(shop, "onlineShopName"));
            a.addProperty("refundTypeCode", type);
            a.addProperty("refundTypeMeaning", typeMeaning(type));
            a.addProperty("actualAmount", "EXCHANGE".equals(type) || "FIX".equals(type) ? 0 : amount);
            a.addProperty("score", String.valueOf(api.nextSeq()));
            a.add("refundOrderEntryList", lines);
            a.addProperty("platformVersionNumber", "0");
            // a return or exchange is agreed by the seller at once and waits for the buyer's waybill
            if ("FIX".equals(type)) refund(a, "1", "待处理");
            else if ("REFUND_ONLY".equals(type) || "SPECIAL_REFUND".equals(type)) refund(a, "WAIT_SELLER_AGREE", "待商家处理");
            else if ("REFUND_AND_RETURN".equals(type) || "EXCHANGE".equals(type)) refund(a, "WAIT_BUYER_UPLOAD_WAYBILL", "待寄回商品");
            else throw new MallServer.Fail("error.refund_type_invalid", "售后类型不正确");
            afterList(api, r.user).add(a);
            applying(api, r.user, a, true);
            return a;
        });
        // statusCode "applying" (still open) or "finished"; typeCode ALL or one type
        s.route("GET", AS + "after/sale/list", true, r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : afterList(api, r.user)) {
                JsonObject a = e.getAsJsonObject();
                boolean done = isDone(a);
                if ("applying".equals(r.q("statusCode")) && done || "finished".equals(r.q("statusCode")) && !done) continue;
                String type = r.q("typeCode");
                if (type != null && !type.isEmpty() && !"ALL".equals(type) && !type.equals(str(a, "refundTypeCode"))) continue;
                hits.add(a);
            }
            return page(hits, MallApi.intOf(r.q("size")), r.q("maxScore"));
        });
        s.route("POST", AS + "after/sale/cancel", true, r -> {
            JsonObject a = versioned(api, r.user, str(r.obj(), "platformCode"), r.obj());
            if (!"WAIT_SELLER_AGREE".equals(str(a, "refundStatusCode")) && !"WAIT_BUYER_UPLOAD_WAYBILL".equals(str(a, "refundStatusCode")))
                throw new MallServer.Fail("error.after_sale_cannot_cancel", "售后单不能撤销");
            applying(api, r.user, a, false);
            return change(a, "CLOSED", "已撤销");
        });
        s.route("POST", AS + "after/sale/cancel-exchange", true, r -> {
            JsonObject a = versioned(api, r.user, str(r.obj(), "platformExchangeCode"), r.obj());
            if (!"WAIT_SELLER_AGREE".equals(str(a, "refundStatusCode")) && !"WAIT_BUYER_UPLOAD_WAYBILL".equals(str(a, "refundStatusCode")))
                throw new MallServer.Fail("error.after_sale_cannot_cancel", "换货单不能撤销");
            applying(api, r.user, a, false);
            return change(a, "CLOSED", "已撤销");
        });
        s.route("DELETE", AS + "after/sale/", true, r -> remove(api, r.user, versioned(api, r.user, str(r.obj(), "platformCode"), r.obj())));
        s.route("DELETE", AS + "after/sale/exchange-delete", true, r -> remove(api, r.user, versioned(api, r.user, str(r.obj(), "platformExchangeCode"), r.obj())));
        s.route("POST", AS + "after/sale/confirm-receipt", true, r -> {
            JsonObject a = versioned(api, r.user, str(r.obj(), "platformExchangeCode"), r.obj());
            if (!"WAIT_BUYER_RECEIVED".equals(str(a, "refundStatusCode"))) throw new MallServer.Fail("error.after_sale_cannot_confirm", "商家尚未发出换货");
            return change(a, "EXCHANGE_COMPLETED", "换货完成");
        });
        s.route("POST", AS + "fix-install-bills/cancel", true, r -> {
            JsonObject a = afterSale(api, r.user, str(r.obj(), "billNum"));
            if (!"1".equals(str(a, "refundStatusCode"))) throw new MallServer.Fail("error.fix_bill_cannot_cancel", "服务单不能取消");
            applying(api, r.user, a, false);
            return change(a, "0", "已取消");
        });
        s.route("DELETE", AS + "fix-install-bills", true, r -> remove(api, r.user, afterSale(api, r.user, str(r.obj(), "billNum"))));
        // the buyer's return waybill: a return then waits for the seller, an exchange is re-sent by the seller
        s.route("POST", AS + "after/sale/apply", true, r -> waybills(api, r.user, r.arr(), "WAIT_SELLER_RECEIVED", "待商家收货"));
        s.route("POST", AS + "after/sale/apply-exchange-order", true, r -> waybills(api, r.user, r.arr(), "WAIT_BUYER_RECEIVED", "待买家收货"));
    }

    private static JsonArray waybills(MallApi api, String user, JsonArray body, String status, String meaning) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : body) {
            JsonObject w = e.getAsJsonObject();
            String code = str(w, "platformCode") != null ? str(w, "platformCode") : str(w, "platformExchangeCode");
            JsonObject a = afterSale(api, user, code);
            if (!String.valueOf(str(a, "platformVersionNumber")).equals(str(w, "platformVersion")))
                throw new MallServer.Fail("error.version_changed", "售后单已变更，请刷新");
            if (!"WAIT_BUYER_UPLOAD_WAYBILL".equals(str(a, "refundStatusCode"))) throw new MallServer.Fail("error.waybill_not_needed", "无需填写物流");
            if (isEmpty(str(w, "expressNum")) || isEmpty(str(w, "carrierCode"))) throw new MallServer.Fail("error.waybill_required", "请填写物流单号");
            a.addProperty("logisticsCode", str(w, "expressNum"));
            a.addProperty("carrierName", str(w, "carrierName"));
            change(a, status, meaning);
            ids.add(code);
        }
        return ids;
    }

    // ---------------------------------------------------------------- helpers
    private static JsonArray afterList(MallApi api, String user) {
        return AFTER_SALES.get(api).computeIfAbsent(user, k -> new JsonArray());
    }

    static boolean afterSaleOpen(MallApi api, String user, String orderCode) {
        for (JsonElement e : afterList(api, user))
            if (String.valueOf(orderCode).equals(str(e.getAsJsonObject(), "platformOrderCode")) && !isDone(e.getAsJsonObject())) return true;
        return false;
    }

    /** The order lines of an after-sale show it while it is open; once withdrawn they may be applied for again. */
    private static void applying(MallApi api, String user, JsonObject a, boolean open) {
        JsonObject o = find(api.state(user).orders, "platformOrderCode", str(a, "platformOrderCode"));
        for (JsonElement e : a.getAsJsonArray("refundOrderEntryList")) {
            JsonObject en = o == null ? null : find(o.getAsJsonArray("orderEntries"), "platformSkuCode", str(e.getAsJsonObject(), "platformSkuCode"));
            if (en == null) continue;
            en.addProperty("applyAfterSalesFlag", open ? "0" : "1");
            en.addProperty("afterSalesingFlag", open ? "1" : "0");
            en.addProperty("refundTypeCode", str(a, "refundTypeCode"));
            en.addProperty("platformRefundCode", str(a, "platformRefundCode"));
        }
    }

    private static boolean isDone(JsonObject a) {
        String st = str(a, "refundStatusCode");
        return "SUCCESS".equals(st) || "CLOSED".equals(st) || "EXCHANGE_COMPLETED".equals(st) || "0".equals(st) || "5".equals(st) || "6".equals(st);
    }

    private static JsonObject afterSale(MallApi api, String user, String code) {
        JsonObject a = find(afterList(api, user), "platformRefundCode", code);
        if (a == null) throw new MallServer.Fail("error.after_sale_not_found", "售后单不存在");
        return a;
    }

    /** The after-sale, if the request carries its current version number. */
    private static JsonObject versioned(MallApi api, String user, String code, JsonObject body) {
        JsonObject a = afterSale(api, user, code);
        if (!String.valueOf(str(a, "platformVersionNumber")).equals(str(body, "platformVersionNumber")))
            throw new MallServer.Fail("error.version_changed", "售后单已变更，请刷新");
        return a;
    }

    private static JsonObject change(JsonObject a, String status, String meaning) {
        refund(a, status, meaning);
        a.addProperty("platformVersionNumber", String.valueOf(MallApi.intOf(str(a, "platformVersionNumber")) + 1));
        return ok();
    }

    private static JsonObject remove(MallApi api, String user, JsonObject a) {
        if (!isDone(a)) throw new MallServer.Fail("error.after_sale_cannot_delete", "售后单处理中，不能删除");
        afterList(api, user).remove(a);
        return ok();
    }

    private static void refund(JsonObject a, String status, String meaning) {
        a.addProperty("refundStatusCode", status);
        a.addProperty("refundStatusMeaning", meaning);
    }

    private static String typeMeaning(String type) {
        if ("REFUND_ONLY".equals(type)) return "仅退款";
        if ("REFUND_AND_RETURN".equals(type)) return "退货退款";
        if ("EXCHANGE".equals(type)) return "换货";
        if ("FIX".equals(type)) return "维修安装";
        return type;
    }

    /** Newest first, after the row whose score is maxScore, at most size rows; count is the total. */
    static JsonObject page(JsonArray all, int size, String maxScore) {
        JsonArray sorted = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) sorted.add(all.get(i));
        JsonArray data = new JsonArray();
        boolean started = maxScore == null || maxScore.isEmpty();
        for (JsonElement e : sorted) {
            if (!started) {
                started = maxScore.equals(str(e.getAsJsonObject(), "score"));
                continue;
            }
            if (size > 0 && data.size() >= size) break;
            data.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("count", all.size());
        return o;
    }

    private static JsonObject payOrder(MallApi api, String user, JsonObject b) {
        for (JsonElement e : api.state(user).orders) {
            JsonObject o = e.getAsJsonObject();
            String merchant = str(b, "merchantOrderNum");
            if (merchant != null && merchant.equals(merchantOrderNum(o))) return o;
        }
        return order(api, user, str(b, "platformOrderCode"));
    }

    private static String merchantOrderNum(JsonObject o) {
        JsonElement pays = o.get("payInfos");
        if (pays == null || !pays.isJsonArray() || pays.getAsJsonArray().size() == 0) return str(o, "platformOrderCode");
        JsonObject last = pays.getAsJsonArray().get(pays.getAsJsonArray().size() - 1).getAsJsonObject();
        return str(last, "merchantOrderNum");
    }

    private static JsonObject byTrade(MallApi api, String tn) {
        JsonObject o = tn == null ? null : TRADES.get(api).get(tn);
        if (o != null) return o;
        throw new MallServer.Fail("error.trade_not_found", "交易不存在");
    }

    private static void paid(MallApi api, JsonObject o) {
        if ("1".equals(str(o, "payDepositFlag"))) {
            depositPaid(api, o);
            return;
        }
        boolean balance = "DEPOSIT_PAID_FINAL_NOPAID".equals(str(o, "orderStatusViewCode"));
        status(o, "PAID", "待发货");
        for (JsonElement e : o.getAsJsonArray("orderEntries")) e.getAsJsonObject().addProperty("applyAfterSalesFlag", "1");
        o.addProperty("paidFlag", 1);
        o.addProperty("immediatePaymentFlag", "0");
        o.addProperty("cancelOrderFlag", 0);
        o.addProperty("modifyAddressFlag", 1);
        o.addProperty("applyInvoiceFlag", 1);
        if (balance) o.addProperty("payBalancetFlag", "0");
        JsonElement pays = o.get("payInfos");
        if (pays != null && pays.isJsonArray())
            for (JsonElement p : pays.getAsJsonArray()) if (!p.getAsJsonObject().has("payTime")) p.getAsJsonObject().addProperty("payTime", MallApi.now());
    }

    /** The deposit of a presale order is paid: the balance is due, with the activity's red packets that it reaches. */
    private static void depositPaid(MallApi api, JsonObject o) {
        JsonObject a = o.getAsJsonObject("activityInfo"), pay = new JsonObject();
        double balance = a.get("balancetTotalPrice").getAsDouble();
        status(o, "DEPOSIT_PAID_FINAL_NOPAID", "待付尾款");
        o.addProperty("payDepositFlag", "0");
        o.addProperty("payBalancetFlag", "1");
        o.addProperty("submitFlag", "0");
        o.addProperty("cancelOrderFlag", 0);
        o.addProperty("balancetTotalAmount", balance);
        o.addProperty("balancetPaidAmount", balance);
        o.addProperty("paidAmount", balance);
        o.addProperty("selectRedAmount", 0.0);
        JsonArray packets = new JsonArray();
        for (JsonElement e : find(api.seed().getAsJsonArray("presales"), "activityCode", str(a, "activityCode")).getAsJsonArray("balanceRedPackets")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("activeFlag", balance >= p.get("thresholdAmount").getAsDouble() ? "1" : "0");
            p.addProperty("selectedFlag", "0");
            packets.add(p);
        }
        o.add("balancetRedPacket", packets);
        pay.addProperty("merchantOrderNum", "MB" + str(o, "platformOrderCode"));
        o.getAsJsonArray("payInfos").add(pay);
    }

    private static JsonObject invoice(MallApi api, JsonObject o) {
        JsonObject inv = o.getAsJsonObject("invoice").deepCopy();
        boolean received = "TRADE_FINISHED".equals(str(o, "orderStatusCode")) || "TRADE_COMPLETED".equals(str(o, "orderStatusCode"));
        inv.addProperty("platformOrderCode", str(o, "platformOrderCode"));
        inv.addProperty("invoiceStatusCode", received ? "INVOICED" : "INVOICING");
        inv.addProperty("invoiceStatusMeaning", received ? "已开票" : "开票中");
        if (received) inv.addProperty("invoiceTime", MallApi.now());
        if (received) inv.addProperty("invoicePath", base(api) + "invoice/" + str(inv, "invoiceSerialNum") + ".pdf");
        inv.addProperty("exchangeInvoiceFlag", received ? 1 : 0); // an issued invoice may be changed once
        return inv;
    }

    /** A one-page PDF printing these lines (the PDF's own Helvetica, so plain ASCII). */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 800 Td");
        for (String line : lines) text.append(" (").append(line).append(") Tj 0 -20 Td");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String base(MallApi api) {
        String img = api.seed().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("imageUrlList").get(0).getAsString();
        return img.substring(0, img.indexOf("img/"));
    }

    private static JsonObject order(MallApi api, String user, String code) {
        JsonObject o = find(api.state(user).orders, "platformOrderCode", code);
        if (o == null) throw new MallServer.Fail("error.order_not_found", "订单不存在");
        return o;
    }

    private static void status(JsonObject o, String code, String meaning) {
        o.remove("orderStatusCode");
        o.addProperty("orderStatusViewCode", code);
        o.addProperty("orderStatusViewMeaning", meaning);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
