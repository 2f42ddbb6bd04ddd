/*
 * Stands in for the mall gateway's services (hippius platform, o2cum customers, o2pcm/o2srh goods,
 * o2mkt marketing, o2cart, o2cht settlement, o2ord orders, o2msg messages, oauth) and the CMS/OSS
 * files: the routes of MallServer and their work on the seed data and per-user state.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

class MallApi {

    /** Per-user state. */
    static class UserState {
        final JsonArray cart = new JsonArray(), orders = new JsonArray(), addresses = new JsonArray(),
                favourites = new JsonArray(), footsteps = new JsonArray(), invoiceTitles = new JsonArray(),
                coupons = new JsonArray(), signIns = new JsonArray(), devices = new JsonArray(), readMessages = new JsonArray();
        final Map<String, JsonObject> settlements = new HashMap<>();
    }

    private final JsonObject seed;
    private final JsonObject site;
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String[]> captchas = new ConcurrentHashMap<>();
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    final Map<String, UserState> states = new ConcurrentHashMap<>();
    final Map<String, JsonArray> shopFavourites = new ConcurrentHashMap<>(); // followed shops by user
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final KeyPair keys;
    private final Random random = new Random();

    MallApi(MallServer s, JsonObject seed) {
        this.seed = seed;
        this.site = seed.getAsJsonObject("site");
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        homeRoutes(s);
        loginRoutes(s);
        goodsRoutes(s);
        orderRoutes(s);
        CategoryRoutes.add(this, s);
        LoginRoutes.add(this, s);
        HomeRoutes.add(this, s);
        OrderMoreRoutes.add(this, s);
        ShopCartRoutes.add(this, s);
        MineRoutes.add(this, s);
        GroupRoutes.add(this, s);
        PhoneRoutes.add(this, s);
        DetailRoutes.add(this, s);
        PartnerRoutes.add(this, s);
    }

    // ---------------------------------------------------------------- start and home tabs
    private void homeRoutes(MallServer s) {
        s.route("GET", "/img/*", false, r -> MallServer.png(r.args[0]));
        s.route("GET", "/hipsam/hippius/v1/banner/getBannerOrSplash", false, r -> filter(seed.getAsJsonArray("ads"), "showType", r.q("showType")));
        s.route("GET", "/hipsam/hippius/v1/themes/checkStatus", false, r -> seed.get("theme"));
        s.route("POST", "/hipsdv/hippius/v1/device/collectDevice", false, r -> {
            JsonObject d = r.obj().deepCopy();
            d.addProperty("deviceId", "D" + seq.incrementAndGet());
            state(r.user == null ? "" : r.user).devices.add(d);
            return d;
        });
        s.route("GET", "/hipsst/hippius/v1/userSurvey/collectUserSurvey", false, r -> {
            seq.incrementAndGet();
            return null;
        });
        s.route("GET", "/hipsam/hippius/v1/option/0", false, r -> seed.get("options"));
        s.route("GET", "*/bbccms/site_conf/{lang}/0/BBC-PUB/website-{terminal}.json", false, r -> {
            JsonObject o = site.deepCopy();
            o.addProperty("terminalTypeCode", r.args[2]);
            o.addProperty("defLanguageCode", r.args[1]);
            return o;
        });
        s.route("GET", "/bbccms/decoration/{terminal}.json", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject(), d = new JsonObject();
                d.add("path", p.get("path"));
                d.addProperty("content", "/bbccms/page/" + str(p, "pageCode") + ".json");
                d.add("pageName", p.get("pageName"));
                out.add(d);
            }
            return out;
        });
        s.route("GET", "/bbccms/page/{code}.json", false, r -> page(r.args[0]));
        s.route("GET", "/bbccms/lov/{file}.json", false, r -> seed.get("lov"));
        s.route("GET", "/bbccms/region/{file}.json", false, r -> {
            JsonObject o = new JsonObject();
            o.add("tab1", seed.get("regions"));
            o.add("tab2", seed.get("hmtRegions"));
            return o;
        });
        s.route("GET", "/bbcpcm/info/ow/ow/zh_cn/0/BBC-PUB/platform-category*.json", false, r -> {
            String code = r.args[0].startsWith("-") ? r.args[0].substring(1) : "";
            JsonArray cats = seed.getAsJsonArray("categories");
            if (code.isEmpty()) return cats;
            JsonObject c = findDeep(cats, "categoryCode", code);
            if (c == null && find(seed.getAsJsonArray("shops"), "onlineShopCode", code) != null) return ShopCartRoutes.shopCategories(this, code);
            if (c == null) throw new MallServer.Fail("error.category_not_found", "分类不存在");
            return c.get("children");
        });
        s.route("POST", "/o2srh/v1/pub/platform-products/medias", false, r -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : r.arr()) {
                JsonArray list = new JsonArray();
                for (JsonElement code : e.getAsJsonObject().getAsJsonArray("platformProductCodeList")) {
                    JsonObject g = goods(code.getAsString());
                    if (g != null) list.add(goodsData(g));
                }
                out.add(str(e.getAsJsonObject(), "catalogVersionCode"), list);
            }
            return out;
        });
        s.route("GET", "/o2mkt-b2c/v1/glzmkt-activity/pub/seckil-number/{code}", false, r -> seckill(r.args[0]));
        s.route("POST", "/o2mkt-b2c/v1/pub/coupon/coupon-area", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement code : r.obj().getAsJsonArray("couponCodeList")) {
                JsonObject c = find(seed.getAsJsonArray("coupons"), "code", code.getAsString());
                if (c != null) out.add(couponView(c, r.user));
            }
            return out;
        });
        s.route("POST", "/o2mkt-b2c/v1/coupon-self/receive-coupon", true, r -> receiveCoupon(r.user, str(r.obj(), "couponDefineCode")));
        s.route("GET", "/o2pcm/v1/pub/product/recommend", false, r -> {
            JsonObject rec = find(seed.getAsJsonArray("recommends"), "recommendCode", r.q("recommendCode"));
            JsonArray list = new JsonArray();
            int from = intOf(r.q("maxScore")), size = Math.max(1, intOf(r.q("size")));
            JsonArray codes = rec == null ? new JsonArray() : rec.getAsJsonArray("products");
            for (int i = from; i < codes.size() && list.size() < size; i++) {
                JsonObject g = goods(codes.get(i).getAsString());
                if (g == null) continue;
                JsonObject d = goodsData(g);
                d.addProperty("score", String.valueOf(i + 1));
                list.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", codes.size());
            o.add("esProductList", list);
            return o;
        });
        s.route("GET", "/o2md/v1/pub/sysParameter/{code}", false, r -> {
            JsonObject p = find(seed.getAsJsonArray("sysParameters"), "paramCode", r.args[0]);
            if (p == null) throw new MallServer.Fail("error.param_not_found", r.args[0]);
            return p;
        });
        s.route("GET", "/o2srh/v1/pub/hot-word", false, r -> {
            JsonObject o = new JsonObject();
            o.add("hotWordList", seed.get("hotWords"));
            return o;
        });
        s.route("GET", "/o2msg/v1/messages/user/o2/count", true, r -> {
            int n = 0;
            for (JsonElement m : seed.getAsJsonArray("messages"))
                if (!state(r.user).readMessages.contains(m.getAsJsonObject().get("messageCode"))) n++;
            JsonObject o = new JsonObject();
            o.addProperty("totalUnreadMessageCount", n);
            return o;
        });
        s.route("GET", "/o2cart/v1/carts/entryRows", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", state(r.user).cart.size());
            return o;
        });
        s.route("GET", "/o2cum/v1/customer-info", true, r -> userInfo(r.user));
        s.route("GET", "/o2mkt-b2c/v1/glz-user-red-packet/pub/new-customer", false, r -> {
            JsonObject p = seed.getAsJsonArray("redPackets").get(0).getAsJsonObject().deepCopy();
            p.addProperty("recvCount", r.user == null ? 0 : count(state(r.user).coupons, "redPacketCode", str(p, "redPacketCode")));
            return p;
        });
        s.route("PUT", "/o2mkt-b2c/v1/glz-user-red-packet/use", true, r -> {
            for (JsonElement e : r.arr()) {
                JsonObject u = e.getAsJsonObject().deepCopy(), p = find(seed.getAsJsonArray("redPackets"), "redPacketCode", str(u, "redPacketCode"));
                if (p == null) throw new MallServer.Fail("error.red_packet_not_found", "红包不存在");
                if (count(state(r.user).coupons, "redPacketCode", str(p, "redPacketCode")) >= p.get("eachLimit").getAsInt())
                    throw new MallServer.Fail("bbcmkt.error.red_packet_lua_error.can_not_receive_by_new_customer", "您已领过该红包");
                if (state(r.user).orders.size() > 0)
                    throw new MallServer.Fail("bbcmkt.error.red_packet_lua_error.can_not_receive_by_first_order_flag", "您已经下单购买过商品");
                u.addProperty("redPacketCode", str(u, "redPacketCode"));
                u.addProperty("receiveTime", now());
                state(r.user).coupons.add(u);
            }
            return true;
        });
    }

    private JsonObject page(String code) {
        JsonObject p = find(seed.getAsJsonArray("pages"), "pageCode", code);
        if (p == null) throw new MallServer.Fail("error.page_not_found", "页面不存在");
        JsonObject out = p.deepCopy();
        out.addProperty("publishedTime", System.currentTimeMillis());
        for (JsonElement l : out.getAsJsonArray("layouts"))
            for (JsonElement c : l.getAsJsonObject().getAsJsonArray("components")) {
                JsonObject comp = c.getAsJsonObject();
                JsonElement opt = comp.get("options");
                if (opt != null && !opt.isJsonPrimitive()) comp.addProperty("options", opt.toString()); // the bean reads a JSON string
            }
        return out;
    }

    private JsonObject seckill(String areaCode) {
        JsonObject a = find(seed.getAsJsonArray("seckills"), "seckilAreaCode", areaCode);
        JsonObject o = new JsonObject();
        if (a == null) return o; // no running session: the app drops the component
        o.addProperty("activityCode", str(a, "activityCode"));
        o.addProperty("numberNameDescription", str(a, "numberNameDescription"));
        o.addProperty("numberName", hourFromNow(0).substring(11, 16) + "场");
        o.addProperty("numberStartDate", hourFromNow(0));
        o.addProperty("numberEndDate", hourFromNow(2));
        JsonArray products = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("products")) {
            JsonObject sp = e.getAsJsonObject(), g = goods(str(sp, "platformProductCode"));
            JsonObject sku = g.getAsJsonArray("skuList").get(0).getAsJsonObject();
            JsonObject p = new JsonObject(), ps = new JsonObject();
            p.addProperty("platformProductCode", str(g, "platformProductCode"));
            p.addProperty("title", str(g, "title"));
            p.addProperty("imageUrl", g.getAsJsonArray("imageUrlList").get(0).getAsString());
            p.addProperty("displayPrice", sku.get("displayPrice").getAsDouble());
            p.addProperty("lowSkuCode", str(sku, "platformSkuCode"));
            p.addProperty("lowSkuPrice", sp.get("activityPrice").getAsDouble());
            p.addProperty("totalStock", sp.get("activityStock").getAsInt());
            p.addProperty("totalRecvCount", sp.has("sold") ? sp.get("sold").getAsInt() : 0);
            p.addProperty("stockFlag", sp.get("activityStock").getAsInt() > 0 ? 1 : 0);
            p.addProperty("activityStartDate", hourFromNow(0));
            p.addProperty("activityEndDate", hourFromNow(2));
            ps.addProperty("platformSkuCode", str(sku, "platformSkuCode"));
            ps.add("activityPrice", sp.get("activityPrice"));
            ps.add("activityStock", sp.get("activityStock"));
            JsonArray skus = new JsonArray();
            skus.add(ps);
            p.add("skuList", skus);
            products.add(p);
        }
        o.add("glzActivityAreaProductVOS", products);
        return o;
    }

    private JsonObject couponView(JsonObject c, String user) {
        JsonObject o = c.deepCopy();
        int mine = user == null ? 0 : count(state(user).coupons, "couponCode", str(c, "code"));
        int limit = c.has("eachLimit") ? c.get("eachLimit").getAsInt() : 1;
        o.addProperty("recvCount", mine);
        // 1 = receive now, 2 = receive again, 0 = received up to the limit (go and use it)
        o.addProperty("receiveButtonFlag", mine >= limit ? 0 : mine == 0 ? 1 : 2);
        return o;
    }

    private JsonObject receiveCoupon(String user, String code) {
        JsonObject c = find(seed.getAsJsonArray("coupons"), "code", code);
        if (c == null) throw new MallServer.Fail("error.coupon_not_found", "优惠券不存在");
        int limit = c.has("eachLimit") ? c.get("eachLimit").getAsInt() : 1;
        if (count(state(user).coupons, "couponCode", code) >= limit) throw new MallServer.Fail("error.o2mkt.coupon.validate.eachLimit", "已达领取上限");
        if (c.get("available").getAsInt() <= 0) throw new MallServer.Fail("error.o2mkt.coupon.validate.countAvailable", "优惠券已领完");
        c.addProperty("available", c.get("available").getAsInt() - 1);
        JsonObject got = new JsonObject();
        got.addProperty("couponCode", code);
        got.addProperty("code", code);
        got.addProperty("receiveTime", now());
        state(user).coupons.add(got);
        return got;
    }

    // ---------------------------------------------------------------- login
    private void loginRoutes(MallServer s) {
        s.route("POST", "/oauth/public/send-phone-captcha-always", false, r -> sendCaptcha(r.q("phone")));
        s.route("POST", "/o2cum/v1/pub/modify-password/send-captcha", false, r -> sendCaptcha(str(r.obj(), "phone")));
        s.route("POST", "/o2cum/v1/pub/customer-register/register-with-oauth", false, r -> {
            JsonObject b = r.obj();
            String phone = str(b, "mobile");
            String[] sent = captchas.get(String.valueOf(str(b, "captchaKey")));
            if (sent == null || !sent[0].equals(phone) || !sent[1].equals(str(b, "captcha")))
                throw new MallServer.Fail("error.captcha_error", "验证码错误");
            captchas.remove(str(b, "captchaKey"));
            register(phone); // register-with-oauth registers an unknown phone
            return token(phone);
        });
        s.route("POST", "/o2cum/v1/pub/customer-login/phone", false, r -> {
            JsonObject b = r.obj(), u = findUser(str(b, "username"));
            if (u == null || !str(u, "password").equals(decrypt(str(b, "password"))))
                throw new MallServer.Fail("error.password_error", "账号或密码错误");
            return token(str(u, "mobile"));
        });
        s.route("GET", "/oauth/logout", false, r -> { // the token given ends
            tokens.remove(String.valueOf(r.q("access_token")));
            return MallServer.NO_CONTENT;
        });
        s.route("PUT", "/o2cum/v1/pub/modify-password", false, r -> {
            JsonObject b = r.obj(), u = findUser(str(b, "phone"));
            String[] sent = captchas.get(String.valueOf(str(b, "captchaKey")));
            if (u == null || sent == null || !sent[0].equals(str(b, "phone")) || !sent[1].equals(str(b, "captcha")))
                throw new MallServer.Fail("error.captcha_error", "验证码错误");
            captchas.remove(str(b, "captchaKey"));
            u.addProperty("password", decrypt(str(b, "password")));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
        s.route("POST", "/o2cum/v1/customer-info/save-registrationId", true, r -> {
            state(r.user).devices.add(new JsonPrimitive(String.valueOf(r.q("registrationId"))));
            JsonObject o = new JsonObject();
            o.addProperty("failed", false);
            return o;
        });
    }

    private JsonObject sendCaptcha(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new MallServer.Fail("error.phone_format", "手机号格式错误");
        String key = UUID.randomUUID().toString(), code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(key, new String[]{phone, code});
        lastSms.put(phone, code);
        System.out.println("[mall-server] SMS to " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("captchaKey", key);
        o.addProperty("message", "验证码已发送");
        return o;
    }

    /** The user of a phone; an unknown phone becomes a new user: their own customer code, no points, binds or profile. */
    JsonObject register(String phone) {
        JsonObject u = findUser(phone);
        if (u != null) return u;
        u = new JsonObject();
        int id = seq.incrementAndGet();
        u.addProperty("userId", id);
        u.addProperty("customerCode", "CU" + id);
        u.addProperty("mobile", phone);
        u.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        for (String flag : new String[]{"partnerFlag", "smallBusinessFlag", "glzEmployeeLoginExist", "point"}) u.addProperty(flag, 0);
        seed.getAsJsonArray("users").add(u);
        return u;
    }

    JsonObject token(String phone) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, phone);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("accessToken", t);
        o.addProperty("access_token", t);
        o.addProperty("tokenType", "bearer");
        o.addProperty("expiresIn", 86400);
        return o;
    }

    String decrypt(String cipherText) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "\u0000"; // not encrypted with this server's key: matches no password
        }
    }

    private JsonObject userInfo(String phone) {
        JsonObject u = findUser(phone).deepCopy();
        u.remove("password");
        u.addProperty("mobilePhoneMask", phone.substring(0, 3) + "****" + phone.substring(7));
        u.addProperty("receivePacketFlag", count(state(phone).coupons, "redPacketCode", null) > 0 ? 1 : 0);
        u.addProperty("firstOrderFlag", state(phone).orders.size() == 0 ? 1 : 0);
        return u;
    }

    // ---------------------------------------------------------------- goods, cart
    private void goodsRoutes(MallServer s) {
        s.route("GET", "/bbcpcm/spu/{code}.json", false, r -> {
            JsonObject g = goods(r.args[0]);
            if (g == null) throw new MallServer.Fail("error.product_not_found", "商品不存在");
            JsonObject d = g.deepCopy();
            JsonObject shop = find(seed.getAsJsonArray("shops"), "onlineShopCode", str(g, "onlineShopCode"));
            d.addProperty("onlineShopName", str(shop, "onlineShopName"));
            d.addProperty("thumbnailImageUrl", g.getAsJsonArray("imageUrlList").get(0).getAsString());
            d.addProperty("shelfStatusCode", shelf(g));
            d.addProperty("tenantId", str(site, "tenantId"));
            for (JsonElement e : d.getAsJsonArray("skuList")) {
                JsonObject sku = e.getAsJsonObject();
                sku.addProperty("skuShelfStatusCode", "ON");
                sku.addProperty("skuImageUrl", str(d, "thumbnailImageUrl"));
                sku.addProperty("skuCode", str(sku, "platformSkuCode"));
                JsonArray pairs = new JsonArray();
                for (JsonElement v : sku.getAsJsonArray("skuSalesAttrValueList"))
                    for (JsonElement a : d.getAsJsonArray("salesAttrList"))
                        if (find(a.getAsJsonObject().getAsJsonArray("salesAttrValueList"), "salesAttrValueCode", v.getAsString()) != null) {
                            JsonObject pair = new JsonObject();
                            pair.add("skuSalesAttrCode", a.getAsJsonObject().get("salesAttrCode"));
                            pair.add("skuSalesAttrValueCode", v);
                            pairs.add(pair);
                        }
                sku.add("skuSaleListAttrValueList", pairs);
                sku.remove("stock");
            }
            return d;
        });
        s.route("POST", "/o2pcm/v1/pub/product/platform-sku-query", false, r -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : r.arr()) {
                JsonObject[] gs = sku(e.getAsString());
                if (gs == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("platformProductCode", str(gs[0], "platformProductCode"));
                b.addProperty("title", str(gs[0], "title"));
                b.addProperty("skuTitle", str(gs[1], "skuTitle"));
                b.addProperty("skuCode", str(gs[1], "platformSkuCode"));
                b.addProperty("shelfStatusCode", "ON");
                b.addProperty("onlineShopCode", str(gs[0], "onlineShopCode"));
                b.addProperty("onlineShopName", str(find(seed.getAsJsonArray("shops"), "onlineShopCode", str(gs[0], "onlineShopCode")), "onlineShopName"));
                b.addProperty("skuImageUrl", gs[0].getAsJsonArray("imageUrlList").get(0).getAsString());
                JsonObject spu = new JsonObject();
                spu.addProperty("shelfStatusCode", "ON");
                b.add("platformProductInfo", spu);
                out.add(e.getAsString(), b);
            }
            return out;
        });
        s.route("POST", "/o2pce-b2c/v1/pub/price/skus", false, r -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : r.obj().getAsJsonArray("platformSkuList")) {
                JsonObject[] gs = sku(str(e.getAsJsonObject(), "platformSkuCode"));
                if (gs == null) continue;
                JsonObject p = new JsonObject();
                p.addProperty("platformSkuCode", str(gs[1], "platformSkuCode"));
                p.addProperty("catalogVersionCode", str(site, "catalogVersionCode"));
                p.add("unitPrice", gs[1].get("unitPrice"));
                p.add("displayPrice", gs[1].get("displayPrice"));
                p.addProperty("currencyCode", str(site, "defCurrencyCode"));
                p.addProperty("miniBuyQuantity", 1);
                out.add(str(gs[1], "platformSkuCode"), p);
            }
            return out;
        });
        s.route("GET", "/o2inv/v1/inv-query/shop-stock-verify", false, r ->
                stockFlag(r.q("platformSkuCode"), r.q("shopCode"), Math.max(1, intOf(r.q("quantity")))));
        s.route("POST", "/o2inv/v1/inv-query/batch/shop-stock-verify", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject q = e.getAsJsonObject();
                out.add(stockFlag(str(q, "platformSkuCode"), str(q, "shopCode"), q.has("quantity") ? q.get("quantity").getAsInt() : 1));
            }
            return out;
        });
        s.route("GET", "/o2wl/v1/favorites/sku/decide-exist", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("exist", count(state(r.user).favourites, "platformSkuCode", r.q("platformSkuCode")) > 0 ? 1 : 0);
            return o;
        });
        s.route("POST", "/o2wl/v1/favorites/sku/save-all", true, r -> {
            for (JsonElement e : r.arr())
                if (count(state(r.user).favourites, "platformSkuCode", str(e.getAsJsonObject(), "platformSkuCode")) == 0)
                    state(r.user).favourites.add(e);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
        s.route("POST", "/o2cum/v1/footstep/create", true, r -> {
            JsonObject f = r.obj().deepCopy();
            f.addProperty("creationDate", now());
            state(r.user).footsteps.add(f);
            return f;
        });
        s.route("POST", "/o2cart/v1/carts/save-by-product", true, r -> {
            JsonObject b = r.obj();
            String code = str(b, "platformSkuCode");
            JsonObject[] gs = sku(code);
            if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
            int add = Math.max(1, b.has("addQuantity") ? b.get("addQuantity").getAsInt() : 1);
            JsonObject line = find(state(r.user).cart, "platformSkuCode", code);
            int qty = add + (line == null ? 0 : line.get("quantity").getAsInt());
            if (qty > gs[1].get("stock").getAsInt()) throw new MallServer.Fail("error.stock_not_enough", "库存不足");
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cartEntryCode", "CE" + seq.incrementAndGet());
                line.addProperty("platformSkuCode", code);
                line.addProperty("shopCode", str(gs[0], "onlineShopCode"));
                line.addProperty("addTime", System.currentTimeMillis());
                line.addProperty("isSelected", 1);
                state(r.user).cart.add(line);
            }
            line.addProperty("quantity", qty);
            JsonObject o = new JsonObject();
            o.addProperty("platformSkuCode", code);
            o.addProperty("platformProductCode", str(gs[0], "platformProductCode"));
            o.addProperty("count", state(r.user).cart.size());
            return o;
        });
        s.route("GET", "/o2cart/v1/carts/list", true, r -> cart(r.user));
        s.route("POST", "/o2cart/v1/carts", true, r -> ShopCartRoutes.change(this, r.user, r.obj()));
        s.route("DELETE", "/o2cart/v1/carts", true, r -> {
            JsonArray cart = state(r.user).cart;
            for (JsonElement code : r.arr()) {
                JsonObject line = find(cart, "cartEntryCode", code.getAsString());
                if (line != null) cart.remove(line);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", cart.size());
            return o;
        });
    }

    private JsonObject stockFlag(String skuCode, String shopCode, int quantity) {
        JsonObject[] gs = sku(skuCode);
        JsonObject o = new JsonObject();
        o.addProperty("platformSkuCode", skuCode);
        o.addProperty("shopCode", shopCode);
        o.addProperty("flag", gs != null && gs[1].get("stock").getAsInt() >= quantity ? "1" : "0");
        return o;
    }

    JsonObject entry(JsonObject line) {
        JsonObject[] gs = sku(str(line, "platformSkuCode"));
        JsonObject e = line.deepCopy();
        e.addProperty("platformProductCode", str(gs[0], "platformProductCode"));
        e.addProperty("spuCode", str(gs[0], "platformProductCode"));
        e.addProperty("skuCode", str(gs[1], "platformSkuCode"));
        e.addProperty("skuTitle", str(gs[0], "title") + " " + str(gs[1], "skuTitle"));
        e.add("unitPrice", gs[1].get("displayPrice")); // the price the order charges
        e.add("estimatePrice", gs[1].get("displayPrice"));
        e.add("stock", gs[1].get("stock"));
        e.addProperty("mediaUrl", gs[0].getAsJsonArray("imageUrlList").get(0).getAsString());
        e.addProperty("stockStatusCode", gs[1].get("stock").getAsInt() >= line.get("quantity").getAsInt() ? "IN_STOCK" : "OUT_OF_STOCK");
        e.addProperty("catalogVersionCode", str(site, "catalogVersionCode"));
        e.addProperty("miniBuyQuantity", 1);
        e.addProperty("activeStatus", "OFF".equals(shelf(gs[0])) ? "OFF" : gs[1].get("stock").getAsInt() > 0 ? "ON" : "STOCK_OUT");
        JsonObject label = new JsonObject(), shop = find(seed.getAsJsonArray("shops"), "onlineShopCode", str(gs[0], "onlineShopCode"));
        label.addProperty("activityFlag", 0);
        label.addProperty("selfSalesFlag", intOf(str(shop, "selfSalesFlag")));
        e.add("cartEntryLabel", label);
        JsonArray specs = new JsonArray();
        if (gs[1].has("specs")) for (String kv : str(gs[1], "specs").split(";")) {
            JsonObject spec = new JsonObject();
            spec.addProperty("variableAttributeMeaning", kv.substring(0, Math.max(0, kv.indexOf(':'))));
            spec.addProperty("variableAttrValueMeaning", kv.substring(kv.indexOf(':') + 1));
            specs.add(spec);
        }
        e.add("specs", specs);
        return e;
    }

    private JsonObject cart(String user) {
        Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        double total = 0;
        JsonArray invalid = new JsonArray();
        for (JsonElement el : state(user).cart) {
            JsonObject e = entry(el.getAsJsonObject());
            if (!"ON".equals(str(e, "activeStatus"))) { // sold-out lines go to the invalid group
                invalid.add(e);
                continue;
            }
            String shopCode = str(e, "shopCode");
            JsonObject shop = shops.computeIfAbsent(shopCode, k -> {
                JsonObject seedShop = find(seed.getAsJsonArray("shops"), "onlineShopCode", k), o = new JsonObject();
                o.addProperty("shopCode", k);
                o.addProperty("shopName", str(seedShop, "onlineShopName"));
                o.addProperty("selfSalesFlag", intOf(str(seedShop, "selfSalesFlag")));
                o.addProperty("onlineShopCouponFlag", seed.getAsJsonArray("coupons").size() > 0 ? 1 : 0);
                o.add("cartEntryList", new JsonArray());
                return o;
            });
            shop.getAsJsonArray("cartEntryList").add(e);
            if (e.get("isSelected").getAsInt() == 1) total += e.get("unitPrice").getAsDouble() * e.get("quantity").getAsInt();
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops.values()) { // the shop's tick: all of its lines ticked
            shop.addProperty("shopIsSelected", count(shop.getAsJsonArray("cartEntryList"), "isSelected", "1") == shop.getAsJsonArray("cartEntryList").size() ? 1 : 0);
            list.add(shop);
        }
        o.add("onlineShopList", list);
        o.add("invalidCartEntryList", invalid);
        o.addProperty("skuTotalAmount", total);
        o.addProperty("totalAmount", total);
        o.addProperty("totalDiscount", 0.0);
        return o;
    }

    // ---------------------------------------------------------------- addresses, settlement, orders
    private void orderRoutes(MallServer s) {
        OrderRoutes.add(this, s);
        OrderCommentRoutes.add(this, s);
    }

    // ---------------------------------------------------------------- data helpers
    void setBaseUrl(String base) {
        prefix(seed, base);
    }

    /** Image paths in the seed ("img/...") become URLs of this server. */
    private static void prefix(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("img/")) en.setValue(new JsonPrimitive(base + v.getAsString()));
                else prefix(v, base);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsString().startsWith("img/")) a.set(i, new JsonPrimitive(base + v.getAsString()));
                else prefix(v, base);
            }
        }
    }

    String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    String userPhone() {
        return str(seed.getAsJsonArray("users").get(0).getAsJsonObject(), "mobile");
    }

    String userOf(String authorization) {
        if (authorization == null || !authorization.toLowerCase().startsWith("bearer ")) return null;
        return tokens.get(authorization.substring(7).trim());
    }

    UserState state(String user) {
        return states.computeIfAbsent(user, k -> new UserState());
    }

    JsonObject seed() {
        return seed;
    }

    JsonObject site() {
        return site;
    }

    int nextSeq() {
        return seq.incrementAndGet();
    }

    JsonObject findUser(String phone) {
        return find(seed.getAsJsonArray("users"), "mobile", phone);
    }

    JsonObject goods(String code) {
        return find(seed.getAsJsonArray("goods"), "platformProductCode", code);
    }

    /** ON, or OFF once the goods is taken off sale. */
    static String shelf(JsonObject goods) {
        return goods.has("shelfStatusCode") ? str(goods, "shelfStatusCode") : "ON";
    }

    /**
     * Freight of goods worth amount sent to an address: none from the seed's freeFrom amount, else the fee of the
     * address's province (its region, city or district code's first two digits, or its region name), else otherFee.
     */
    double freight(JsonObject address, double amount) {
        JsonObject rule = seed.getAsJsonObject("freight");
        if (amount >= rule.get("freeFrom").getAsDouble()) return 0.0;
        String code = null;
        for (String key : new String[]{"regionCode", "cityCode", "districtCode"})
            if (code == null && str(address, key) != null && str(address, key).length() >= 2) code = str(address, key);
        String province = code != null ? code.substring(0, 2) + "0000" : str(find(seed.getAsJsonArray("regions"), "regionName", str(address, "regionName")), "regionCode");
        JsonElement fee = province == null ? null : rule.getAsJsonObject("fees").get(province);
        return (fee != null ? fee : rule.get("otherFee")).getAsDouble();
    }

    /** {goods, sku} for a SKU code, or null. */
    JsonObject[] sku(String code) {
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            JsonObject sku = find(g.getAsJsonObject().getAsJsonArray("skuList"), "platformSkuCode", code);
            if (sku != null) return new JsonObject[]{g.getAsJsonObject(), sku};
        }
        return null;
    }

    /** The goods card (GoodsData) of a goods: its lowest-priced SKU. */
    JsonObject goodsData(JsonObject g) {
        JsonObject low = null, shop = find(seed.getAsJsonArray("shops"), "onlineShopCode", str(g, "onlineShopCode"));
        int stock = 0;
        JsonArray skus = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skuList")) {
            JsonObject s = e.getAsJsonObject(), card = new JsonObject();
            stock += s.get("stock").getAsInt();
            if (low == null || s.get("displayPrice").getAsDouble() < low.get("displayPrice").getAsDouble()) low = s;
            card.add("platformSkuCode", s.get("platformSkuCode"));
            card.add("skuTitle", s.get("skuTitle"));
            card.add("unitPrice", s.get("unitPrice"));
            card.add("displayPrice", s.get("displayPrice"));
            card.addProperty("skuShelfStatusCode", "ON");
            skus.add(card);
        }
        JsonObject d = new JsonObject();
        d.add("platformProductCode", g.get("platformProductCode"));
        d.add("title", g.get("title"));
        d.add("imageUrl", g.getAsJsonArray("imageUrlList").get(0));
        d.add("displayPrice", low.get("displayPrice"));
        d.add("unitPrice", low.get("unitPrice"));
        d.add("estimatePrice", low.get("displayPrice"));
        d.add("unitPricePlatformSkuCode", low.get("platformSkuCode"));
        d.add("estimatePricePlatformSkuCode", low.get("platformSkuCode"));
        d.add("onlineShopCode", g.get("onlineShopCode"));
        d.addProperty("onlineShopName", str(shop, "onlineShopName"));
        d.addProperty("selfSalesFlag", str(shop, "selfSalesFlag"));
        d.addProperty("tenantId", str(site, "tenantId"));
        d.addProperty("stockFlag", stock > 0 ? "1" : "0");
        d.addProperty("salesM", str(g, "salesM"));
        d.add("skuList", skus);
        return d;
    }

    static JsonArray filter(JsonArray a, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (value == null || value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (a == null) return null;
        for (JsonElement e : a) if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject findDeep(JsonArray a, String key, String value) {
        JsonObject hit = find(a, key, value);
        for (int i = 0; hit == null && i < a.size(); i++) {
            JsonElement kids = a.get(i).getAsJsonObject().get("children");
            if (kids != null && kids.isJsonArray()) hit = findDeep(kids.getAsJsonArray(), key, value);
        }
        return hit;
    }

    /** Entries having key (and, unless value is null, that value). */
    static int count(JsonArray a, String key, String value) {
        int n = 0;
        for (JsonElement e : a)
            if (e.isJsonObject() && e.getAsJsonObject().has(key) && (value == null || value.equals(str(e.getAsJsonObject(), key)))) n++;
        return n;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The start of the hour that is this many hours from now, as the seckill sessions run (from this hour for two hours). */
    static String hourFromNow(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
