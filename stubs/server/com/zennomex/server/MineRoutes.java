/*
 * Stands in for the gateway's "mine" services (o2cum customer info, points, check-in, feedback,
 * account, address parsing; the file host of uploaded avatars; o2msg messages; o2mkt red packets; o2ord invoice titles and invoices;
 * oauth logout; iam open accounts): routes on MallServer working on each user's state in MallApi.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.intOf;
import static com.zennomex.server.MallApi.str;

/**
 * Routes are registered through add, which must run first because mine() reads the MINE entry that
 * add puts for this MallApi. Each user's point balance, history, remind flag, feedback and
 * open-account binds are built on first use from that user's seed entry and kept in that map.
 * Addresses, orders, coupons, sign-ins, messages read and invoice titles live in MallApi's
 * per-user state. None of it is written to disk, so a restart starts again from the seed.
 */
final class MineRoutes {
    private static final String CUM = "/o2cum/v1/", MSG = "/o2msg/v1/messages/user/o2", INV = "/o2ord-b2c/v1/invoice-titles";
    /** Per user: point balance, point history, remind flag, feedback, open-account binds. */
    private static final Map<MallApi, Map<String, JsonObject>> MINE = Collections.synchronizedMap(new WeakHashMap<>());
    /** A multipart body's first boundary, and its file part: the file name's suffix and the bytes up to the boundary. */
    private static final Pattern UPLOAD = Pattern.compile("(--[^\\r\\n]+)\\r\\n.*?filename=\"[^\"]*?(\\.\\w+)?\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n\\1", Pattern.DOTALL);

    private MineRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        MINE.put(api, new ConcurrentHashMap<>());
        profile(api, s);
        points(api, s);
        messages(api, s);
        invoices(api, s);
    }

    private static void profile(MallApi api, MallServer s) {
        s.route("GET", CUM + "customer-info/point-and-level-detail", true, r -> {
            JsonObject o = new JsonObject(), level = new JsonObject();
            int exp = mine(api, r.user).get("experience").getAsInt();
            level.addProperty("levelCode", exp >= 1000 ? "V2" : "V1");
            level.addProperty("levelName", exp >= 1000 ? "黄金会员" : "普通会员");
            level.addProperty("levelExperience", String.valueOf(exp));
            o.add("levelDO", level);
            o.addProperty("pointAvailable", mine(api, r.user).get("point").getAsInt());
            return o;
        });
        s.route("GET", CUM + "customer-info/getUserQuantity", true, r -> {
            MallApi.UserState st = api.state(r.user);
            JsonObject o = new JsonObject();
            o.addProperty("FAVSKU", MallApi.count(st.favourites, "platformSkuCode", null));
            o.addProperty("FAVSHOP", api.shopFavourites.getOrDefault(r.user, new JsonArray()).size());
            o.addProperty("FOOTSTEP", st.footsteps.size());
            o.addProperty("WAIT_PAID", MallApi.count(st.orders, "orderStatusViewCode", "UNPAID"));
            o.addProperty("WAIT_SHIP", MallApi.count(st.orders, "orderStatusViewCode", "PAID"));
            o.addProperty("SHIPPED", MallApi.count(st.orders, "orderStatusViewCode", "SHIPPED"));
            o.addProperty("TRADE_COMPLETED", MallApi.count(st.orders, "orderStatusCode", "TRADE_FINISHED"));
            return o;
        });
        s.route("GET", "/o2ord-b2c/v1/order-trades/top-five-to-display", true, r -> {
            JsonArray open = new JsonArray(), orders = api.state(r.user).orders;
            for (int i = orders.size() - 1; i >= 0 && open.size() < Math.max(1, intOf(r.q("quantity"))); i--) {
                String st = str(orders.get(i).getAsJsonObject(), "orderStatusViewCode");
                if ("UNPAID".equals(st) || "SHIPPED".equals(st)) open.add(orders.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("data", open);
            o.addProperty("count", open.size());
            return o;
        });
        s.route("GET", CUM + "pub/lx/time-config", false, r -> new JsonObject());
        s.route("PUT", CUM + "customer-info", true, r -> {
            JsonObject u = api.findUser(r.user);
            String nick = r.q("nickName");
            if (nick != null && (nick.trim().isEmpty() || nick.length() > 20)) throw new MallServer.Fail("error.nickname_invalid", "昵称需为1-20个字符");
            JsonObject saved = new JsonObject(); // the answer holds the fields saved, as the profile page reads it
            for (String k : new String[]{"nickName", "userMediaUrl", "genderCode", "birthDate"})
                if (r.q(k) != null && !r.q(k).isEmpty()) {
                    u.addProperty(k, r.q(k));
                    saved.addProperty(k, r.q(k));
                }
            return saved;
        });
        // the uploaded picture is kept as it came and served back at the answered URL
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        s.route("POST", CUM + "customer-info/upload-avatar", true, r -> {
            Matcher part = UPLOAD.matcher(new String(r.raw, StandardCharsets.ISO_8859_1)); // one char a byte
            if (!part.find()) throw new MallServer.Fail("error.file_required", "请选择图片");
            String name = "avatar-" + api.nextSeq() + part.group(2);
            uploads.put(name, part.group(3).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject o = new JsonObject();
            o.addProperty("url", base(api) + "upload/" + name);
            return o;
        });
        s.route("GET", "/upload/{name}", false, r -> {
            if (!uploads.containsKey(r.args[0])) throw new MallServer.Fail("error.file_not_found", "文件不存在");
            return uploads.get(r.args[0]);
        });
        // an offline member's own code as a picture of this server
        s.route("GET", CUM + "lx/qrcode-generate-branch", true, r -> {
            JsonObject u = api.findUser(r.user);
            if (intOf(str(u, "smallBusinessFlag")) != 10 || !str(u, "customerCode").equals(r.q("offlineCustomerId")))
                throw new MallServer.Fail("error.not_offline_member", "非线下会员");
            JsonObject o = new JsonObject();
            o.addProperty("mediaUrl", base(api) + "img/offline-qr-" + r.q("offlineCustomerId") + ".png");
            return o;
        });
        s.route("POST", CUM + "bp-address", true, r -> {
            JsonObject b = r.obj().deepCopy();
            JsonArray all = api.state(r.user).addresses;
            if (str(b, "consignee") == null || str(b, "mobilePhone") == null) throw new MallServer.Fail("error.address_incomplete", "收货人和手机号不能为空");
            if (!str(b, "mobilePhone").matches("1\\d{10}")) throw new MallServer.Fail("error.phone_format", "手机号格式错误");
            b.addProperty("addressCode", "AD" + api.nextSeq());
            b.addProperty("mobilePhoneMask", mask(str(b, "mobilePhone")));
            b.addProperty("platformVersionNumber", 1);
            if (all.size() == 0) b.addProperty("defaultFlag", "1");
            if ("1".equals(str(b, "defaultFlag"))) for (JsonElement e : all) e.getAsJsonObject().addProperty("defaultFlag", "0");
            b.addProperty("lastUpdateDate", MallApi.now());
            all.add(b);
            return b;
        });
        s.route("GET", CUM + "bp-address/paste-address-parse", true, r -> parse(api, String.valueOf(r.q("address"))));
        // the user's own phone gets a code; data is the key to send back with it
        s.route("GET", CUM + "customer-info/modify-password/send-captcha", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("data", sms(api, r.user));
            return o;
        });
        s.route("PUT", CUM + "customer-info/modify-password", true, r -> {
            JsonObject b = r.obj();
            String[] sent = api.captchas.remove(String.valueOf(str(b, "captchaKey")));
            if (sent == null || !sent[0].equals(r.user) || !sent[1].equals(str(b, "captcha"))) throw new MallServer.Fail("error.captcha_error", "验证码错误");
            String password = str(b, "password"); // the app sends the new password as typed
            if (password == null || password.length() < 8) throw new MallServer.Fail("error.password_format", "密码至少8位");
            api.findUser(r.user).addProperty("password", password);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
        s.route("GET", "/oauth/logout", false, r -> {
            api.tokens.remove(String.valueOf(r.q("access_token")));
            return null;
        });
        s.route("POST", "/o2cmt/v1/glz-feedback", true, r -> {
            JsonObject b = r.obj().deepCopy();
            if (str(b, "feedbackContent") == null || str(b, "feedbackContent").trim().isEmpty()) throw new MallServer.Fail("error.feedback_empty", "请填写反馈内容");
            b.addProperty("feedbackId", api.nextSeq());
            b.add("userId", api.findUser(r.user).get("userId"));
            mine(api, r.user).getAsJsonArray("feedback").add(b);
            return b;
        });
        s.route("POST", CUM + "customer-info/written-off", true, r -> {
            api.seed().getAsJsonArray("users").remove(api.findUser(r.user));
            api.tokens.values().removeIf(r.user::equals);
            return null;
        });
        s.route("GET", "/iam/hzero/v1/user-open-account/query-by-user", true, r -> mine(api, r.user).getAsJsonArray("binds"));
        s.route("POST", "/iam/hzero/v1/user-open-account/unbind-by-open-app-code/{code}", true, r -> {
            JsonArray binds = mine(api, r.user).getAsJsonArray("binds");
            JsonObject b = find(binds, "openAppCode", r.args[0]);
            if (b == null) throw new MallServer.Fail("error.not_bound", "未绑定该账号");
            binds.remove(b);
            return true;
        });
    }

    private static void points(MallApi api, MallServer s) {
        s.route("GET", CUM + "customer-point/balance", true, r -> {
            JsonObject o = new JsonObject();
            o.add("point", mine(api, r.user).get("point"));
            o.add("pointAvailable", mine(api, r.user).get("point"));
            o.addProperty("pointWillExpired", 0);
            return o;
        });
        // consumeFlag 1: spent, 0: earned; newest first
        s.route("GET", CUM + "customer-point/transaction", true, r -> {
            JsonArray out = new JsonArray(), all = mine(api, r.user).getAsJsonArray("history");
            int consume = intOf(r.q("consumeFlag"));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                if ((h.get("transactionPoint").getAsInt() < 0) == (consume == 1)) out.add(h);
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            return o;
        });
        s.route("GET", CUM + "customer-point/consume-rule", true, r -> {
            JsonArray out = new JsonArray();
            int point = mine(api, r.user).get("point").getAsInt();
            for (JsonElement e : api.seed().getAsJsonArray("pointRules")) {
                JsonObject rule = prize(api, e.getAsJsonObject().deepCopy());
                rule.addProperty("canConsumeFlag", point >= rule.get("pointConsume").getAsInt() ? 1 : 0);
                out.add(rule);
            }
            return out;
        });
        s.route("POST", CUM + "customer-point/reducePoint", true, r -> {
            JsonObject b = r.obj(), rule = null;
            for (JsonElement e : api.seed().getAsJsonArray("pointRules")) {
                JsonObject x = e.getAsJsonObject();
                if ((str(b, "couponCode") != null && str(b, "couponCode").equals(str(x, "couponCode")))
                        || (str(b, "packetCode") != null && str(b, "packetCode").equals(str(x, "redPacketCode")))) rule = x;
            }
            if (rule == null) throw new MallServer.Fail("error.rule_not_found", "兑换规则不存在");
            int cost = rule.get("pointConsume").getAsInt();
            if (mine(api, r.user).get("point").getAsInt() < cost) throw new MallServer.Fail("error.customer_core.available_point_is_not_enough", "积分不足");
            JsonObject got = new JsonObject();
            if (str(rule, "couponCode") != null) got.addProperty("couponCode", str(rule, "couponCode"));
            else got.addProperty("redPacketCode", str(rule, "redPacketCode"));
            got.addProperty("receiveTime", MallApi.now());
            api.state(r.user).coupons.add(got);
            JsonObject h = addPoints(api, r.user, -cost, "积分兑换", str(b, "pointTypeCode"));
            for (Map.Entry<String, JsonElement> e : got.entrySet()) h.add(e.getKey(), e.getValue());
            prize(api, h);
            return true;
        });
        s.route("GET", CUM + "checkin", true, r -> {
            JsonObject o = new JsonObject();
            JsonArray days = new JsonArray();
            for (JsonElement d : api.state(r.user).signIns) // day numbers of the month asked for, e.g. "5"
                if (r.q("yearAndMonth") == null || d.getAsString().startsWith(r.q("yearAndMonth"))) days.add(String.valueOf(Integer.parseInt(d.getAsString().substring(8))));
            o.add("checkinDate", days);
            o.addProperty("checkinDays", streak(api.state(r.user).signIns));
            o.add("remindMeFlag", mine(api, r.user).get("remind"));
            o.add("customerCheckinRuleList", api.seed().get("checkinRules"));
            return o;
        });
        // once a day: base points, plus the extra of the rule whose day count the streak reaches
        s.route("POST", CUM + "checkin", true, r -> {
            JsonArray signs = api.state(r.user).signIns;
            String today = day(new Date());
            if (signs.contains(new JsonPrimitive(today))) throw new MallServer.Fail("error.checkin_repeat", "今天已经签到过了");
            signs.add(today);
            int streak = streak(signs), point = 0;
            for (JsonElement e : api.seed().getAsJsonArray("checkinRules")) {
                JsonObject rule = e.getAsJsonObject();
                if ("CHECKIN".equals(str(rule, "ruleType"))) point += rule.get("basePoint").getAsInt();
                else if (streak % rule.get("checkinDays").getAsInt() == 0) point += rule.get("extraPoint").getAsInt();
            }
            addPoints(api, r.user, point, "签到", "CHECKIN");
            JsonObject o = new JsonObject();
            o.addProperty("checkinSuccessFlag", 1);
            o.addProperty("totalPoint", point);
            return o;
        });
        s.route("POST", CUM + "checkin/remind-me", true, r -> {
            JsonObject m = mine(api, r.user);
            m.addProperty("remind", 1 - m.get("remind").getAsInt());
            JsonObject o = new JsonObject();
            o.add("remindMeFlag", m.get("remind"));
            return o;
        });
        // red packets the user holds: usable ones, and (paged) used or expired ones
        s.route("GET", "/o2mkt-b2c/v1/glz-user-red-packet/available", true, r -> packets(api, r.user, true));
        s.route("GET", "/o2mkt-b2c/v1/glz-user-red-packet/page-unavailable", true, r -> {
            JsonObject o = new JsonObject();
            o.add("content", packets(api, r.user, false));
            return o;
        });
    }

    private static void messages(MallApi api, MallServer s) {
        s.route("GET", MSG, true, r -> {
            JsonArray all = new JsonArray();
            JsonArray seedMessages = api.seed().getAsJsonArray("messages");
            for (int i = seedMessages.size() - 1; i >= 0; i--) {
                JsonObject m = seedMessages.get(i).getAsJsonObject();
                if (r.q("messageCategoryCode") == null || r.q("messageCategoryCode").equals(str(m, "messageCategoryCode"))) all.add(message(api, r.user, m, i));
            }
            return numPage(all, intOf(r.q("page")), Math.max(1, intOf(r.q("size"))));
        });
        s.route("GET", MSG + "/{id}", true, r -> {
            JsonArray seedMessages = api.seed().getAsJsonArray("messages");
            int i = intOf(r.args[0]) - 1;
            if (i < 0 || i >= seedMessages.size()) throw new MallServer.Fail("error.message_not_found", "消息不存在");
            JsonObject m = seedMessages.get(i).getAsJsonObject(), o = message(api, r.user, m, i);
            read(api, r.user, m);
            o.addProperty("messageCode", i + 1);
            o.add("creationTime", m.get("creationDate"));
            o.addProperty("readFlag", 1);
            return o;
        });
        s.route("POST", MSG + "/read-flag", true, r -> {
            for (JsonElement m : api.seed().getAsJsonArray("messages")) read(api, r.user, m.getAsJsonObject());
            return new JsonObject();
        });
    }

    private static void invoices(MallApi api, MallServer s) {
        s.route("GET", INV, true, r -> {
            String type = r.q("invoiceTitleTypeCode");
            return type == null || type.isEmpty() ? api.state(r.user).invoiceTitles : MallApi.filter(api.state(r.user).invoiceTitles, "invoiceTitleTypeCode", type);
        });
        s.route("POST", INV, true, r -> {
            JsonObject t = title(r.obj().deepCopy());
            t.addProperty("invoiceTitleCode", "IT" + api.nextSeq());
            t.addProperty("platformVersionNumber", 1);
            t.addProperty("creationTime", MallApi.now());
            api.state(r.user).invoiceTitles.add(t);
            return t;
        });
        s.route("PUT", INV, true, r -> {
            JsonObject b = title(r.obj()), t = invoiceTitle(api, r.user, str(b, "invoiceTitleCode"));
            if (t.get("platformVersionNumber").getAsInt() != intOf(str(b, "platformVersionNumber")))
                throw new MallServer.Fail("error.version_changed", "发票抬头已变更，请刷新");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) t.add(e.getKey(), e.getValue());
            t.addProperty("platformVersionNumber", intOf(str(b, "platformVersionNumber")) + 1);
            t.addProperty("lastUpdateTime", MallApi.now());
            return t;
        });
        s.route("DELETE", INV, true, r -> api.state(r.user).invoiceTitles.remove(invoiceTitle(api, r.user, str(r.obj(), "invoiceTitleCode"))));
        // companies the user has used as titles, matching the key
        s.route("GET", INV + "/fuzzySearch/list", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.state(r.user).invoiceTitles)
                if ("COMPANY".equals(str(e.getAsJsonObject(), "invoiceTitleTypeCode")) && String.valueOf(str(e.getAsJsonObject(), "invoiceName")).contains(String.valueOf(r.q("searchKey"))))
                    out.add(e);
            return out;
        });
        s.route("GET", "/o2ord-b2c/v1/order-trades/invoice/list", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.state(r.user).orders) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("invoice")) continue;
                JsonObject inv = o.deepCopy();
                boolean done = "TRADE_FINISHED".equals(str(o, "orderStatusCode")) || "TRADE_COMPLETED".equals(str(o, "orderStatusCode"));
                inv.addProperty("invoiceStatusCode", done ? "INVOICED" : "INVOICING");
                inv.addProperty("invoiceStatusMeaning", done ? "已开票" : "开票中");
                if (r.q("invoiceStatus") == null || r.q("invoiceStatus").isEmpty() || r.q("invoiceStatus").equals(str(inv, "invoiceStatusCode"))) out.add(inv);
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            o.addProperty("count", out.size());
            return o;
        });
    }

    // ---------------------------------------------------------------- helpers
    static JsonObject mine(MallApi api, String user) {
        return MINE.get(api).computeIfAbsent(user, k -> {
            JsonObject m = new JsonObject(), u = api.findUser(k);
            m.addProperty("point", u != null && u.has("point") ? u.get("point").getAsInt() : 0);
            m.addProperty("experience", m.get("point").getAsInt());
            m.addProperty("remind", 0);
            m.add("history", new JsonArray());
            m.add("feedback", new JsonArray());
            m.add("binds", u != null && u.has("binds") ? u.get("binds").deepCopy() : new JsonArray());
            return m;
        });
    }

    private static JsonObject addPoints(MallApi api, String user, int point, String remark, String type) {
        JsonObject m = mine(api, user), h = new JsonObject();
        h.addProperty("pointTypeCode", type);
        m.addProperty("point", m.get("point").getAsInt() + point);
        if (point > 0) m.addProperty("experience", m.get("experience").getAsInt() + point);
        h.addProperty("pointTransactionId", api.nextSeq());
        h.addProperty("transactionPoint", point);
        h.addProperty("remark", remark);
        h.addProperty("description", remark);
        h.addProperty("transactionTime", MallApi.now());
        h.addProperty("score", String.valueOf(m.getAsJsonArray("history").size() + 1));
        m.getAsJsonArray("history").add(h);
        return h;
    }

    /** Adds the names and amounts of the coupon or red packet that a point rule (or an exchange) gives. */
    private static JsonObject prize(MallApi api, JsonObject rule) {
        JsonObject c = find(api.seed().getAsJsonArray("coupons"), "code", str(rule, "couponCode"));
        JsonObject p = find(api.seed().getAsJsonArray("redPackets"), "redPacketCode", str(rule, "redPacketCode"));
        if (c != null) {
            rule.add("couponName", c.get("name"));
            rule.add("couponDescription", c.get("description"));
            rule.add("description", c.get("description"));
            rule.add("couponLimitAmount", c.get("limitAmount"));
            rule.add("couponReduction", c.get("resultReduction"));
        }
        if (p != null) {
            rule.add("packetName", p.get("redPacketName"));
            rule.add("packetAmount", p.get("packetAmount"));
        }
        return rule;
    }

    /**
     * A pasted address: the phone, the name before the province (separators around both dropped), the province, city and
     * district as the regions name them (a municipality's city, named as its province, may be left out), then the street.
     */
    private static JsonObject parse(MallApi api, String text) {
        JsonObject o = new JsonObject();
        String sep = "[，,：:\\s]*";
        Matcher phone = Pattern.compile(sep + "(1\\d{10})" + sep).matcher(text);
        if (phone.find()) {
            o.addProperty("mobilePhone", phone.group(1));
            text = text.substring(0, phone.start()) + " " + text.substring(phone.end());
        }
        JsonArray regions = api.seed().getAsJsonArray("regions").deepCopy();
        regions.addAll(api.seed().getAsJsonArray("hmtRegions"));
        String parent = null, name = null;
        for (String level : new String[]{"region", "city", "district"}) {
            JsonObject hit = null, same = null;
            for (JsonElement e : regions) {
                JsonObject area = e.getAsJsonObject();
                if (!java.util.Objects.equals(parent, str(area, "parentRegionCode"))) continue;
                if (str(area, "regionName").equals(name)) same = area;
                if (text.contains(str(area, "regionName"))
                        && (hit == null || text.indexOf(str(area, "regionName")) < text.indexOf(str(hit, "regionName")))) hit = area;
            }
            if (hit == null) hit = same; // left out of the text
            if (hit == null) break;
            name = str(hit, "regionName");
            int at = text.indexOf(name);
            if (parent == null) o.addProperty("consignee", text.substring(0, at).replaceAll("^" + sep + "|" + sep + "$", ""));
            if (at >= 0) text = text.substring(at + name.length());
            parent = str(hit, "regionCode");
            o.addProperty(level + "Code", parent);
            o.addProperty(level + "Name", name);
        }
        if (parent == null) throw new MallServer.Fail("error.address_parse_failed", "无法识别地址");
        o.addProperty("countryCode", "CN");
        o.addProperty("detailAddress", text.trim());
        return o;
    }

    static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Unlike an SMS gateway, this sends nothing to the phone. The six-digit random code is stored
     * under a new key in captchas, together with the phone so that modify-password can check both,
     * and is also kept as the phone's last code in lastSms, where MallServer.lastSmsCode reads it.
     */
    static String sms(MallApi api, String phone) {
        String key = "K" + api.nextSeq(), code = String.format("%06d", (int) (Math.random() * 1_000_000));
        api.captchas.put(key, new String[]{phone, code});
        api.lastSms.put(phone, code);
        return key;
    }

    /** Consecutive days up to today (or yesterday). */
    private static int streak(JsonArray signs) {
        Calendar c = Calendar.getInstance();
        if (!signs.contains(new JsonPrimitive(day(c.getTime())))) c.add(Calendar.DATE, -1);
        int n = 0;
        while (signs.contains(new JsonPrimitive(day(c.getTime())))) {
            n++;
            c.add(Calendar.DATE, -1);
        }
        return n;
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static JsonArray packets(MallApi api, String user, boolean usable) {
        JsonArray out = new JsonArray();
        JsonArray held = api.state(user).coupons;
        for (int i = 0; i < held.size(); i++) {
            JsonObject got = held.get(i).getAsJsonObject(), p = find(api.seed().getAsJsonArray("redPackets"), "redPacketCode", str(got, "redPacketCode"));
            if (p == null) continue;
            boolean over = got.has("usedFlag") || (str(p, "endTime") != null && str(p, "endTime").compareTo(MallApi.now()) < 0); // used or expired
            if (over == usable) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("redPacketEntryCode", "RE" + i);
            o.add("assignedTime", got.get("receiveTime"));
            o.addProperty("detailStatusCode", usable ? "UNUSED" : got.has("usedFlag") ? "USED" : "INVALIDED");
            o.addProperty("score", String.valueOf(out.size() + 1));
            out.add(o);
        }
        return out;
    }

    private static JsonObject message(MallApi api, String user, JsonObject m, int i) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", i + 1);
        o.add("subject", m.get("title"));
        o.add("content", m.get("content"));
        o.add("messageCategoryCode", m.get("messageCategoryCode"));
        o.add("creationDate", m.get("creationDate"));
        JsonObject args = new JsonObject(); // where the message leads, as the app's MessageInfo.Args reads it
        args.add("targetUrl", m.get("targetUrl"));
        args.add("mediaUrl", m.get("mediaUrl"));
        o.add("args", args);
        o.addProperty("readFlag", api.state(user).readMessages.contains(m.get("messageCode")) ? 1 : 0);
        return o;
    }

    private static void read(MallApi api, String user, JsonObject m) {
        if (!api.state(user).readMessages.contains(m.get("messageCode"))) api.state(user).readMessages.add(m.get("messageCode"));
    }

    /** page is 0-based. */
    private static JsonObject numPage(JsonArray all, int page, int size) {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", all.size());
        return o;
    }

    private static JsonObject title(JsonObject t) {
        if (str(t, "invoiceName") == null || str(t, "invoiceName").trim().isEmpty()) throw new MallServer.Fail("error.invoice_title_required", "请填写发票抬头");
        if ("COMPANY".equals(str(t, "invoiceTitleTypeCode")) && (str(t, "invoiceCode") == null || !str(t, "invoiceCode").matches("[0-9A-Z]{15,20}")))
            throw new MallServer.Fail("error.tax_number_invalid", "请填写正确的税号");
        if (str(t, "invoiceTitleTypeCode") != null) t.addProperty("invoiceTitleTypeMeaning", "COMPANY".equals(str(t, "invoiceTitleTypeCode")) ? "单位" : "个人");
        return t;
    }

    private static JsonObject invoiceTitle(MallApi api, String user, String code) {
        JsonObject t = find(api.state(user).invoiceTitles, "invoiceTitleCode", code);
        if (t == null) throw new MallServer.Fail("error.invoice_title_not_found", "发票抬头不存在");
        return t;
    }

    private static String base(MallApi api) {
        String img = api.seed().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("imageUrlList").get(0).getAsString();
        return img.substring(0, img.indexOf("img/"));
    }
}
