/*
 * Stands in for the mall gateway's goods search (o2srh), shop (o2md online-shop), favourites (o2wl),
 * footsteps (o2cum footstep), comments and questions (o2cmt and the CMS comment/consult files),
 * freight, group-buy and trade-in subsidy (o2mkt guo-bu) services and the real-name check:
 * routes registered on MallServer, working on the seed goods and each user's state in MallApi.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.intOf;
import static com.zennomex.server.MallApi.str;

/**
 * Not instantiable. The work happens in the static add, which registers handlers on a MallServer,
 * and in the private static helpers those handlers share.
 */
final class CategoryRoutes {
    private CategoryRoutes() {
    }

    /**
     * Registers every route on s. Each route gets a method, a path, a boolean flag and a lambda
     * that turns the request r into a result. Three maps hold per-user state across calls.
     * shopFavours is the same map object as api.shopFavourites. subsidies and idCards are created
     * here and reached only through these lambdas, so they last as long as the registered routes
     * do and are not part of MallApi's state.
     */
    static void add(MallApi api, MallServer s) {
        // subsidies maps a user to the array of subsidy categories that user has claimed.
        // favours() creates each array on first use.
        Map<String, JsonArray> shopFavours = api.shopFavourites, subsidies = new ConcurrentHashMap<>();
        // idCards maps a user to the ID number that last passed validId, upper-cased. Only
        // validateIdCardInfo writes it, and receiveQualification only checks whether the user has
        // a key in it.
        Map<String, String> idCards = new ConcurrentHashMap<>();

        // ------------------------------------------------------------ search
        s.route("GET", "/o2srh/v1/pub/platform-products/search", false, r -> page(search(api, r), r));
        s.route("GET", "/o2srh/v1/platform-fy-products/search", true, r -> page(search(api, r), r));
        s.route("GET", "/o2srh/v1/pub/platform-products/search-filter-count", false, r -> page(search(api, r), r));
        // Autocomplete: returns the titles of goods, in api.seed() order, that contain
        // associateName.
        s.route("GET", "/o2srh/v1/pub/search-associate", false, r -> {
            JsonArray out = new JsonArray();
            String word = r.q("associateName");
            for (JsonElement e : api.seed().getAsJsonArray("goods")) {
                String title = str(e.getAsJsonObject(), "title");
                // A null or empty word adds nothing. The cap is Math.max(1, size), so a size of 0
                // or below still lets one title through. Titles are not deduplicated.
                if (word != null && !word.isEmpty() && title.contains(word) && out.size() < Math.max(1, intOf(r.q("size")))) out.add(title);
            }
            return out;
        });
        // Builds a CATEGORY group and a SHOP group from the goods that search() matches. One seen
        // set serves both groups, so each code is offered only once across the two.
        s.route("GET", "/o2srh/v1/pub/platform-products/search-filter", false, r -> {
            JsonObject cat = group("CATEGORY", "分类"), shop = group("SHOP", "店铺");
            Set<String> seen = new HashSet<>();
            for (JsonObject g : search(api, r)) {
                for (JsonElement c : g.getAsJsonArray("categoryList")) {
                    JsonArray codes = c.getAsJsonObject().getAsJsonArray("categoryCode"), names = c.getAsJsonObject().getAsJsonArray("categoryName");
                    // search() has already replaced categoryList with top-down path arrays. The
                    // last element is therefore the goods' own (leaf) category, and the last name
                    // is its name.
                    String leaf = codes.get(codes.size() - 1).getAsString();
                    if (seen.add(leaf)) value(cat, leaf, names.get(names.size() - 1).getAsString());
                }
                JsonObject sh = find(api.seed().getAsJsonArray("shops"), "onlineShopCode", str(g, "onlineShopCode"));
                if (seen.add(str(sh, "onlineShopCode"))) value(shop, str(sh, "onlineShopCode"), str(sh, "onlineShopName"));
            }
            JsonArray list = new JsonArray();
            list.add(cat);
            list.add(shop);
            JsonObject o = new JsonObject();
            o.add("filterList", list);
            return o;
        });
        // A null keyword returns every shop. An empty keyword does too, since every name contains
        // "".
        s.route("GET", "/o2srh/v1/pub/online-shop-list/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed().getAsJsonArray("shops"))
                if (r.q("keyword") == null || str(e.getAsJsonObject(), "onlineShopName").contains(r.q("keyword"))) out.add(shop(api, e.getAsJsonObject(), r.user, shopFavours));
            return out;
        });
        // An unknown onlineShopCode ends the call with a Fail that carries the error code and the
        // message.
        s.route("GET", "/o2md/v1/pub/online-shop", false, r -> {
            JsonObject sh = find(api.seed().getAsJsonArray("shops"), "onlineShopCode", r.q("onlineShopCode"));
            if (sh == null) throw new MallServer.Fail("error.shop_not_found", "店铺不存在");
            return shop(api, sh, r.user, shopFavours);
        });

        // ------------------------------------------------------------ favourites
        s.route("GET", "/o2wl/v1/favorites/sku", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            // Favourites whose SKU no longer resolves, or whose title misses keyWord, are skipped
            // but stay stored.
            for (JsonElement e : api.state(r.user).favourites) {
                JsonObject[] gs = api.sku(str(e.getAsJsonObject(), "platformSkuCode"));
                if (gs == null || !matches(str(gs[0], "title"), r.q("keyWord"))) continue;
                // The stored favourite is deep-copied, so the display fields added below never
                // reach the user's state.
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("platformProductCode", str(gs[0], "platformProductCode"));
                f.addProperty("spuTitle", str(gs[0], "title"));
                f.addProperty("platformSkuName", str(gs[0], "title") + " " + str(gs[1], "skuTitle"));
                f.add("unitPrice", gs[1].get("displayPrice"));
                // Takes the first image, so each goods is expected to have a non-empty
                // imageUrlList.
                f.addProperty("mediaUrl", gs[0].getAsJsonArray("imageUrlList").get(0).getAsString());
                f.addProperty("shelfStatusCode", "ON");
                f.addProperty("stockFlag", gs[1].get("stock").getAsInt() > 0);
                f.addProperty("shopCode", str(gs[0], "onlineShopCode"));
                // Inserting at index 0 reverses stored order, which puts the most recently added
                // favourite first.
                out.add(0, f);
            }
            return page(out, r);
        });
        // The body is an array of objects keyed by platformSkuCode. Codes that are not stored are
        // ignored, and the reply is always success.
        s.route("DELETE", "/o2wl/v1/favorites/sku", true, r -> remove(api.state(r.user).favourites, r.arr(), "platformSkuCode"));
        s.route("GET", "/o2wl/v1/favorite/shop", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            // As with SKU favourites, shops missing from api.seed() are skipped, and out.add(0,
            // ...) lists the newest follow first.
            for (JsonElement e : favours(shopFavours, r.user)) {
                JsonObject sh = find(api.seed().getAsJsonArray("shops"), "onlineShopCode", str(e.getAsJsonObject(), "onlineShopCode"));
                if (sh != null && matches(str(sh, "onlineShopName"), r.q("keyWord"))) out.add(0, shop(api, sh, r.user, shopFavours));
            }
            return page(out, r);
        });
        s.route("GET", "/o2wl/v1/favorite/shop/decide-exist", true, r -> {
            JsonObject o = new JsonObject();
            // exist is the number 1 or 0, not a boolean.
            o.addProperty("exist", find(favours(shopFavours, r.user), "onlineShopCode", r.q("onlineShopCode")) != null ? 1 : 0);
            return o;
        });
        // Each posted shop must exist in api.seed(). The first unknown code throws, but entries
        // added earlier in the same loop have already joined mine and remain. A shop already
        // followed is not added twice, and the posted object itself is what gets stored.
        s.route("POST", "/o2wl/v1/favorite/shop/save-all", true, r -> {
            JsonArray mine = favours(shopFavours, r.user);
            for (JsonElement e : r.arr()) {
                String code = str(e.getAsJsonObject(), "onlineShopCode");
                if (find(api.seed().getAsJsonArray("shops"), "onlineShopCode", code) == null) throw new MallServer.Fail("error.shop_not_found", "店铺不存在");
                if (find(mine, "onlineShopCode", code) == null) mine.add(e);
            }
            return success();
        });
        // Unfollows by onlineShopCode through the same remove helper as the SKU favourites.
        s.route("DELETE", "/o2wl/v1/favorite/shop", true, r -> remove(favours(shopFavours, r.user), r.arr(), "onlineShopCode"));

        // ------------------------------------------------------------ footsteps (newest first; score = order of visit)
        s.route("GET", "/o2cum/v1/footstep/page", true, r -> {
            // The footsteps array grows by appending, and an entry's score is its 1-based index in
            // it. The loop walks from the end, so the newest visit comes first.
            JsonArray all = api.state(r.user).footsteps, records = new JsonArray();
            // maxScore works as a cursor: the client passes the lowest score it has seen, and a
            // value of 0 or below starts from the newest entry.
            int max = intOf(r.q("maxScore")), size = Math.max(1, intOf(r.q("size"))), total = 0;
            Set<String> seen = new HashSet<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                JsonObject[] gs = api.sku(str(f, "platformSkuCode"));
                // Only the newest visit of each goods counts. seen is filled before the cursor and
                // size checks, so a goods already shown on an earlier page also hides its older
                // visits here.
                if (gs == null || !seen.add(str(gs[0], "platformProductCode"))) continue;
                // total counts distinct goods that still resolve, whatever the page. Example: five
                // footsteps of five different goods, size 2. The first call returns scores 5 and 4
                // with total 5. The next call, with maxScore 4, skips scores 5 and 4 and returns 3
                // and 2.
                total++;
                // Entries at or above the cursor, or beyond the page size, are counted in total
                // but not returned.
                if ((max > 0 && i + 1 >= max) || records.size() >= size) continue;
                JsonObject o = new JsonObject();
                o.addProperty("platformSpuCode", str(gs[0], "platformProductCode"));
                o.addProperty("platformSkuCode", str(gs[1], "platformSkuCode"));
                o.addProperty("platformSkuName", str(gs[0], "title"));
                o.addProperty("platformSkuImageUrl", gs[0].getAsJsonArray("imageUrlList").get(0).getAsString());
                o.addProperty("platformSkuShelfStatusCode", "ON");
                o.add("unitPrice", gs[1].get("displayPrice"));
                o.addProperty("stockFlag", gs[1].get("stock").getAsInt() > 0 ? 1 : 0);
                o.addProperty("onlineShopCode", str(gs[0], "onlineShopCode"));
                o.addProperty("creationTime", str(f, "creationDate"));
                // The score goes out as a string, although it is read from the request as a
                // number.
                o.addProperty("score", String.valueOf(i + 1));
                records.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("records", records);
            o.addProperty("total", total);
            return o;
        });
        // Deletes every visit of each posted platformProductCode and echoes each posted item back,
        // whether or not anything matched.
        s.route("POST", "/o2cum/v1/footstep/delete", true, r -> {
            JsonArray all = api.state(r.user).footsteps, deleted = new JsonArray();
            for (JsonElement d : r.arr()) {
                String code = str(d.getAsJsonObject(), "platformProductCode");
                // Walks backwards so that all.remove(i) does not shift the indices still to be
                // visited.
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject[] gs = api.sku(str(all.get(i).getAsJsonObject(), "platformSkuCode"));
                    // The goods code comes from the resolved SKU. When the SKU no longer exists,
                    // the footstep's own platformProductCode field is used instead.
                    if (code != null && code.equals(gs != null ? str(gs[0], "platformProductCode") : str(all.get(i).getAsJsonObject(), "platformProductCode"))) all.remove(i);
                }
                deleted.add(d);
            }
            return deleted;
        });

        // ------------------------------------------------------------ comments and questions
        s.route("GET", "/o2cmt/v1/pub/glz-product-comment/b2c", false, r -> {
            // Each flag filters only when it equals "1"; any other value or absence leaves that
            // filter off. addFlag keeps only comments that have follow-up subComments.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : comments(api, r.q("platformProductCode"))) {
                if ("1".equals(r.q("imageFlag")) && !hasMedia(c, "image")) continue;
                if ("1".equals(r.q("videoFlag")) && !hasMedia(c, "video")) continue;
                if ("1".equals(r.q("addFlag")) && c.getAsJsonArray("subComment").size() == 0) continue;
                out.add(c);
            }
            return page(out, r);
        });
        // Counts run over every comment of the goods, unfiltered, so the tab totals do not depend
        // on the request flags.
        s.route("GET", "/o2cmt/v1/pub/glz-product-comment/quantity", false, r -> {
            int all = 0, image = 0, video = 0, add = 0;
            for (JsonObject c : comments(api, r.q("platformProductCode"))) {
                all++;
                if (hasMedia(c, "image")) image++;
                if (hasMedia(c, "video")) video++;
                if (c.getAsJsonArray("subComment").size() > 0) add++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("allQuantity", all);
            o.addProperty("imageQuantity", image);
            o.addProperty("videoQuantity", video);
            o.addProperty("addQuantity", add);
            return o;
        });
        // r.args[0] holds the {code} segment of the path. The reply carries the full count but
        // only the first two comments, and systemSize is fixed at 0.
        s.route("GET", "/bbccmt/comment/{code}.json", false, r -> {
            List<JsonObject> all = comments(api, r.args[0]);
            JsonObject o = new JsonObject();
            o.addProperty("totalSize", all.size());
            o.addProperty("systemSize", 0);
            o.add("comments", first(all, 2));
            return o;
        });
        s.route("GET", "/bbccmt/consult/{code}.json", false, r -> {
            List<JsonObject> all = consults(api, r.args[0]);
            JsonObject o = new JsonObject();
            o.addProperty("totalSize", all.size());
            o.addProperty("systemSize", 0);
            o.add("consults", first(all, 2));
            return o;
        });
        s.route("GET", "/o2cmt/v1/pub/consults", false, r -> page(consults(api, r.q("platformProductCode")), r));
        // Posts a question, or an answer to one. The content must have at least two characters
        // after trimming.
        s.route("POST", "/o2cmt/v1/consults", true, r -> {
            JsonObject b = r.obj(), g = api.goods(str(b, "platformProductCode"));
            if (g == null) throw new MallServer.Fail("error.product_not_found", "商品不存在");
            String content = str(b, "commentContent");
            if (content == null || content.trim().length() < 2) throw new MallServer.Fail("error.consult_too_short", "内容至少2个字");
            if (!g.has("consults")) g.add("consults", new JsonArray());
            // The nickname comes from the body when given, otherwise from the user's record.
            String nick = str(b, "nickName") != null ? str(b, "nickName") : str(api.findUser(r.user), "nickName");
            // Without a parentId, a new question is appended with code "Q" plus api.nextSeq().
            // With a parentId, an answer is added to that question's replies, which consults()
            // later returns as customerReplyList.
            if (str(b, "parentId") == null) {
                JsonObject q = new JsonObject();
                q.addProperty("consultCode", "Q" + api.nextSeq());
                q.addProperty("platformProductCode", str(g, "platformProductCode"));
                q.addProperty("nickName", nick);
                q.addProperty("consultContent", content);
                q.addProperty("creationDate", MallApi.now());
                g.getAsJsonArray("consults").add(q);
            } else {
                JsonObject q = find(g.getAsJsonArray("consults"), "consultCode", str(b, "parentId"));
                if (q == null) throw new MallServer.Fail("error.consult_not_found", "问题不存在");
                if (!q.has("replies")) q.add("replies", new JsonArray());
                JsonObject a = new JsonObject();
                a.addProperty("customerReplyContent", content);
                a.addProperty("customerReplyDate", MallApi.now());
                a.addProperty("nickName", nick);
                q.getAsJsonArray("replies").add(a);
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", "success");
            return o;
        });
        // Returns true if any order entry of the user has spuCode as its platformProductCode. With
        // spuCode absent, String.valueOf gives "null", which matches only a literal "null" code.
        s.route("GET", "/o2cum/v1/customer-info/get-user-first-buy-spu", true, r -> {
            for (JsonElement o : api.state(r.user).orders)
                for (JsonElement e : o.getAsJsonObject().getAsJsonArray("orderEntries"))
                    if (String.valueOf(r.q("spuCode")).equals(str(e.getAsJsonObject(), "platformProductCode"))) return true;
            return false;
        });

        // ------------------------------------------------------------ detail extras
        s.route("POST", "/o2pcm/v1/pub/product/calculate-freight", false, r -> {
            JsonObject b = r.obj();
            JsonObject[] gs = api.sku(str(b, "platformSkuCode"));
            if (gs == null) throw new MallServer.Fail("error.sku_not_found", "商品不存在");
            // quantity defaults to 1, and 0 or below is raised to 1.
            int qty = Math.max(1, b.has("quantity") ? b.get("quantity").getAsInt() : 1);
            // api.freight gets the body and the goods amount, price times quantity. Example:
            // displayPrice 19.9 and quantity 3 pass 59.7, with binary floating-point rounding.
            return api.freight(b, gs[1].get("displayPrice").getAsDouble() * qty);
        });
        // the goods' coupons still to be had, and the best of them that its price reaches
        s.route("POST", "/o2mkt-b2c/v1/marketing/product/promotion-and-coupon", false, r -> {
            JsonObject o = new JsonObject(), g = api.goods(str(r.obj(), "platformProductCode")), best = null;
            if (g == null) throw new MallServer.Fail("error.product_not_found", "商品不存在");
            JsonArray codes = new JsonArray(), bests = new JsonArray();
            for (JsonElement e : DetailRoutes.coupons(api, g, str(r.obj(), "platformSkuCode"))) {
                JsonObject c = e.getAsJsonObject();
                // Coupons with nothing left to hand out are neither listed nor chosen.
                if (c.get("available").getAsInt() <= 0) continue;
                codes.add(str(c, "code"));
                // best is the coupon with the largest resultReduction whose limitAmount is at most
                // unitPrice, and on a tie the earlier one wins. Example: unitPrice 100 with
                // coupons (limit 99, cut 10), (limit 200, cut 30) and (limit 50, cut 10). The
                // second is out of reach and the third only ties, so the first is chosen.
                if (c.get("limitAmount").getAsDouble() <= r.obj().get("unitPrice").getAsDouble()
                        && (best == null || c.get("resultReduction").getAsDouble() > best.get("resultReduction").getAsDouble())) best = c;
            }
            if (best != null) bests.add(str(best, "code"));
            // couponFlag is "1" when at least one coupon is still available, even if none is
            // within the price reached.
            o.addProperty("couponFlag", codes.size() > 0 ? "1" : "0");
            o.add("collarCouponList", codes);
            o.add("bestCouponList", bests);
            o.add("promotionList", new JsonArray());
            return o;
        });
        // group buys: the ongoing groups of the SKU in the activity, the people in them, and whether the user may join one
        s.route("POST", "/o2mkt-b2c/v1/glzmkt-group/pub/sku-detail-group", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : ongoingGroups(api, str(r.obj(), "activityCode"), str(r.obj(), "platformSkuCode"), null)) {
                // The first member of a group is shown as its starter.
                JsonObject d = new JsonObject(), starter = api.findUser(g.getAsJsonArray("members").get(0).getAsString());
                d.add("groupCode", g.get("groupCode"));
                d.addProperty("userName", str(starter, "nickName"));
                d.addProperty("userUrl", str(starter, "userMediaUrl"));
                d.add("groupNumber", g.get("groupNumber"));
                d.addProperty("currentNumber", g.getAsJsonArray("members").size());
                out.add(d);
            }
            return out;
        });
        s.route("GET", "/o2mkt-b2c/v1/glzmkt-group/pub/activity-group-use-quantity", false, r -> {
            int people = 0;
            // Sums the members of all ongoing groups in the activity for any SKU of the given
            // goods.
            for (JsonObject g : ongoingGroups(api, r.q("activityCode"), null, r.q("platformSpuCode"))) people += g.getAsJsonArray("members").size();
            return people;
        });
        // The checks run in order: the group exists, the user is not already a member, and the
        // group is ONGOING. The first failing check decides the error. Passing all three returns
        // no content.
        s.route("GET", "/o2mkt-b2c/v1/glzmkt-group/valid/exist-group-user", true, r -> {
            JsonObject g = find(api.seed().getAsJsonArray("groups"), "groupCode", r.q("groupCode"));
            if (g == null) throw new MallServer.Fail("error.group_not_found", "拼团不存在");
            if (g.getAsJsonArray("members").contains(new JsonPrimitive(r.user))) throw new MallServer.Fail("error.group_user_exist", "您已参加该拼团");
            if (!"ONGOING".equals(GroupRoutes.status(g))) throw new MallServer.Fail("error.group_closed", "该团已结束");
            return MallServer.NO_CONTENT;
        });

        // ------------------------------------------------------------ real name and trade-in subsidy
        s.route("POST", "/o2cum/v1/customer-info/validateIdCardInfo", true, r -> {
            String name = str(r.obj(), "realName"), id = str(r.obj(), "idCard");
            // A blank name or an ID that fails validId gives err_code "400". The reply is a normal
            // result, not a Fail.
            boolean ok = name != null && !name.trim().isEmpty() && validId(id);
            // Upper-casing stores a trailing lowercase x as X.
            if (ok) idCards.put(r.user, id.toUpperCase());
            JsonObject o = new JsonObject(), err = new JsonObject();
            err.addProperty("err_code", ok ? "200" : "400");
            err.addProperty("err_msg", ok ? "认证成功" : "姓名或身份证号有误");
            o.add("errorRes", err);
            return o;
        });
        s.route("GET", "/o2mkt-b2c/v1/guo-bu/qualificationQuery", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("respCode", "0000");
            // Returns a copy, so the caller's result cannot alter the stored array. favours() also
            // creates an empty entry for a user who has none.
            o.add("data", favours(subsidies, r.user).deepCopy());
            return o;
        });
        // The check order decides the code returned. A user with no passed ID check gets 100001
        // even when cateCode is missing. Next come a missing cateCode or addCode (100003), then an
        // already claimed category (100002).
        s.route("POST", "/o2mkt-b2c/v1/guo-bu/receiveQualification", true, r -> {
            String cate = str(r.obj(), "cateCode");
            JsonArray mine = favours(subsidies, r.user);
            if (!idCards.containsKey(r.user)) return resp("100001", "请先完成实名认证");
            if (cate == null || str(r.obj(), "addCode") == null) return resp("100003", "定位失败，请重试");
            if (find(mine, "cateCode", cate) != null) return resp("100002", "该品类补贴已领取");
            JsonObject q = new JsonObject();
            q.addProperty("cateCode", cate);
            q.addProperty("statusCode", "02");
            q.addProperty("status", "已领取");
            q.addProperty("provinceName", str(r.obj(), "provinceName"));
            mine.add(q);
            return resp("0000", "领取成功");
        });
        s.route("POST", "/o2mkt-b2c/v1/guo-bu/unbindQualification", true, r -> {
            JsonObject q = find(favours(subsidies, r.user), "cateCode", str(r.obj(), "cateCode"));
            if (q == null) return resp("100004", "未领取该品类补贴");
            // JsonArray.remove(JsonElement) drops the first element equal to q, which is the entry
            // found above.
            favours(subsidies, r.user).remove(q);
            return resp("000000", "解绑成功");
        });
    }

    /** The seed's ongoing groups of a group-buy activity, of one SKU or of any SKU of one goods. */
    private static List<JsonObject> ongoingGroups(MallApi api, String activityCode, String skuCode, String productCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : api.seed().getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject[] gs = api.sku(str(g, "platformSkuCode"));
            if (String.valueOf(activityCode).equals(str(g, "activityCode")) && "ONGOING".equals(GroupRoutes.status(g))
                    && (skuCode == null || skuCode.equals(str(g, "platformSkuCode"))) && (productCode == null || productCode.equals(str(gs[0], "platformProductCode")))) out.add(g);
        }
        return out;
    }

    /** Goods matching keyword (title or category name), category (with its sub-categories), shop, filter; sorted. */
    static List<JsonObject> search(MallApi api, MallServer.Req r) {
        String keyword = r.q("keyword"), category = r.q("categoryCode"), shop = r.q("onlineShopCode"), filter = r.q("filter");
        // URLDecoder also turns a '+' in such a keyword into a space.
        if (keyword != null && keyword.matches(".*%[0-9A-Fa-f]{2}.*")) keyword = java.net.URLDecoder.decode(keyword, java.nio.charset.StandardCharsets.UTF_8); // a keyword the app encoded before its client did
        Set<String> codes = null;
        if (category != null && !category.isEmpty()) {
            codes = new HashSet<>();
            JsonObject node = MallApi.findDeep(api.seed().getAsJsonArray("categories"), "categoryCode", category);
            // The category's own code and all its descendants are collected. An unknown code
            // leaves the set empty rather than null, so then no goods match.
            if (node != null) collect(node, codes);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : api.seed().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            // A goods matches the keyword when its title contains it, or, in the loop below, when
            // the keyword equals one of its category names exactly.
            boolean inCategory = codes == null, named = keyword == null || keyword.isEmpty() || str(g, "title").contains(keyword);
            for (JsonElement c : g.getAsJsonArray("categoryList")) {
                if (codes != null && codes.contains(str(c.getAsJsonObject(), "categoryCode"))) inCategory = true;
                if (keyword != null && keyword.equals(str(c.getAsJsonObject(), "categoryName"))) named = true;
            }
            if (!inCategory || !named || (shop != null && !shop.isEmpty() && !shop.equals(str(g, "onlineShopCode")))) continue;
            if (filter != null && !filter.isEmpty() && !passes(g, filter)) continue;
            out.add(g);
        }
        // An absent sort becomes "null" and, like any other unlisted value, keeps api.seed()
        // order. List.sort is stable, so goods that compare equal keep that order.
        String sort = String.valueOf(r.q("sort"));
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> low(g));
        if (sort.equals("LOWEST_UNIT_PRICE")) out.sort(price);
        else if (sort.equals("HIGHEST_UNIT_PRICE")) out.sort(price.reversed());
        else if (sort.equals("MOST_SALES_M")) out.sort(Comparator.comparingInt((JsonObject g) -> intOf(str(g, "salesM"))).reversed());
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject g : out) {
            JsonObject d = api.goodsData(g);
            JsonArray paths = new JsonArray(); // each category as its code and name path from the top level
            for (JsonElement c : g.getAsJsonArray("categoryList")) {
                JsonObject p = new JsonObject();
                JsonArray pathCodes = new JsonArray(), names = new JsonArray();
                List<JsonObject> nodes = path(api.seed().getAsJsonArray("categories"), str(c.getAsJsonObject(), "categoryCode"));
                // A category not found in the tree is shown as a one-step path made of the goods'
                // own entry.
                for (JsonObject n : nodes != null ? nodes : List.of(c.getAsJsonObject())) {
                    pathCodes.add(n.get("categoryCode"));
                    names.add(n.get("categoryName"));
                }
                p.add("categoryCode", pathCodes);
                p.add("categoryName", names);
                paths.add(p);
            }
            d.add("categoryList", paths);
            cards.add(d);
        }
        return cards;
    }

    /** The nodes from the top level down to the category code, or null if it is not below these nodes. */
    private static List<JsonObject> path(JsonArray nodes, String code) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonElement kids = n.get("children");
            List<JsonObject> below = String.valueOf(code).equals(str(n, "categoryCode")) ? new ArrayList<>()
                    : kids != null && kids.isJsonArray() ? path(kids.getAsJsonArray(), code) : null;
            if (below != null) {
                below.add(0, n);
                return below;
            }
        }
        return null;
    }

    /** "[CODE]v1||v2" (CATEGORY, SHOP) or "[CODE]min-max" (price range). */
    private static boolean passes(JsonObject g, String filter) {
        // Without a ']' after a leading '[' the code is "". indexOf then returns -1, so values
        // below becomes the whole filter.
        String code = filter.startsWith("[") && filter.indexOf(']') > 0 ? filter.substring(1, filter.indexOf(']')) : "";
        String values = filter.substring(filter.indexOf(']') + 1);
        // A price range uses the lowest SKU price, and both bounds are inclusive. Example:
        // "[PRICE]100-200" keeps goods priced 100 to 200, "100-" has no upper bound, and a bare
        // "-" keeps everything.
        if (values.matches("[\\d.]*-[\\d.]*")) {
            String[] mm = values.split("-", -1);
            double p = low(g);
            return (mm[0].isEmpty() || p >= Double.parseDouble(mm[0])) && (mm[1].isEmpty() || p <= Double.parseDouble(mm[1]));
        }
        // Values are split on "||". Under any code, a value equal to one of the goods' own
        // category codes passes; ancestors are not checked, unlike the categoryCode parameter.
        // Under SHOP, a value equal to the shop code also passes.
        for (String v : values.split("\\|\\|")) {
            if (code.equals("SHOP") && v.equals(str(g, "onlineShopCode"))) return true;
            for (JsonElement c : g.getAsJsonArray("categoryList"))
                if (v.equals(str(c.getAsJsonObject(), "categoryCode"))) return true;
        }
        return false;
    }

    private static double low(JsonObject g) {
        // A goods with no SKUs gets Double.MAX_VALUE, so it sorts last by lowest price and fails
        // any upper price bound.
        double low = Double.MAX_VALUE;
        for (JsonElement s : g.getAsJsonArray("skuList")) low = Math.min(low, s.getAsJsonObject().get("displayPrice").getAsDouble());
        return low;
    }

    /**
     * Adds the node's code and, recursively, the codes of every node under children.
     */
    private static void collect(JsonObject node, Set<String> codes) {
        codes.add(str(node, "categoryCode"));
        JsonElement kids = node.get("children");
        if (kids != null && kids.isJsonArray()) for (JsonElement k : kids.getAsJsonArray()) collect(k.getAsJsonObject(), codes);
    }

    /** GenNumResponse page: page (from 0) and size of the list. */
    static JsonObject page(List<JsonObject> all, MallServer.Req r) {
        // page counts from 0, and size defaults to 10 with a minimum of 1. Example: size 10 and
        // page 2 return elements 20 to 29. A page past the end returns empty content, but
        // totalElements still gives the full count.
        int size = Math.max(1, r.q("size") == null ? 10 : intOf(r.q("size"))), from = intOf(r.q("page")) * size;
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", all.size());
        o.addProperty("number", intOf(r.q("page")));
        o.addProperty("size", size);
        return o;
    }

    /**
     * Returns up to n items from the front of the list, fewer if the list is shorter.
     */
    private static JsonArray first(List<JsonObject> all, int n) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(n, all.size()); i++) a.add(all.get(i));
        return a;
    }

    private static List<JsonObject> comments(MallApi api, String productCode) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject g = api.goods(productCode);
        if (g == null || !g.has("comments")) return out;
        for (JsonElement e : g.getAsJsonArray("comments")) {
            // Works on a deep copy, so removing mediaUrls and adding display fields leaves the
            // stored comment as it was.
            JsonObject c = e.getAsJsonObject().deepCopy(), medias = null;
            JsonArray list = new JsonArray();
            if (c.has("mediaUrls")) for (JsonElement u : c.remove("mediaUrls").getAsJsonArray()) {
                medias = new JsonObject();
                // A URL ending in ".mp4" counts as a video, and any other URL counts as an image.
                medias.addProperty("mediaTypeCode", u.getAsString().endsWith(".mp4") ? "video" : "image");
                medias.add("mediaUrl", u);
                list.add(medias);
            }
            c.add("medias", list);
            c.addProperty("commentId", str(c, "commentCode"));
            if (!c.has("subComment")) c.add("subComment", new JsonArray());
            // specs defaults to the string "[]", not to a JSON array.
            if (!c.has("specs")) c.addProperty("specs", "[]");
            if (!c.has("creationDate")) c.addProperty("creationDate", str(c, "commentDate"));
            out.add(c);
        }
        return out;
    }

    /**
     * Reads the medias array that comments() adds, so it only works on comments that came from
     * there.
     */
    private static boolean hasMedia(JsonObject c, String type) {
        for (JsonElement m : c.getAsJsonArray("medias")) if (type.equals(str(m.getAsJsonObject(), "mediaTypeCode"))) return true;
        return false;
    }

    /** Newest question first; the seed's reply becomes the official reply. */
    private static List<JsonObject> consults(MallApi api, String productCode) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject g = api.goods(productCode);
        if (g == null || !g.has("consults")) return out;
        for (JsonElement e : g.getAsJsonArray("consults")) {
            JsonObject q = e.getAsJsonObject(), c = new JsonObject();
            c.addProperty("consultCode", str(q, "consultCode"));
            c.addProperty("consultId", str(q, "consultCode"));
            c.addProperty("consultContent", str(q, "consultContent"));
            c.addProperty("nickName", str(q, "nickName"));
            // A question without a creationDate gets a fixed date, which the official reply then
            // reuses as its own date.
            c.addProperty("creationDate", q.has("creationDate") ? str(q, "creationDate") : "2024-05-01 10:00:00");
            if (str(q, "subConsultContent") != null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("officialReplyContent", str(q, "subConsultContent"));
                reply.addProperty("officialReplyDate", str(c, "creationDate"));
                c.add("officialReply", reply);
            }
            c.add("customerReplyList", q.has("replies") ? q.get("replies").deepCopy() : new JsonArray());
            // Adding at index 0 reverses stored order. Questions appended by the consults POST
            // therefore come first.
            out.add(0, c);
        }
        return out;
    }

    private static JsonObject shop(MallApi api, JsonObject sh, String user, Map<String, JsonArray> favours) {
        JsonObject o = sh.deepCopy();
        int followers = 0;
        // The follower count is the number of users whose shop favourites include this shop,
        // summed over the whole map on every call.
        for (JsonArray a : favours.values()) if (find(a, "onlineShopCode", str(sh, "onlineShopCode")) != null) followers++;
        o.addProperty("activeFlag", 1);
        o.addProperty("shopMediaUrl", str(sh, "logoUrl"));
        o.addProperty("followCount", String.valueOf(followers));
        o.addProperty("scoreDetail", "{'followCount':'" + followers + "'}"); // the shop pages parse this JSON text
        if (!o.has("shopOpenDate")) o.addProperty("shopOpenDate", "2024-01-01 00:00:00");
        // collectFlag is 1 only for a signed-in user who follows the shop. For such a user,
        // favours() also creates an empty favourites entry if none existed.
        o.addProperty("collectFlag", user != null && find(favours(favours, user), "onlineShopCode", str(sh, "onlineShopCode")) != null ? 1 : 0);
        return o;
    }

    /**
     * Returns the array stored in the map, creating it if absent, so callers that change it change
     * the user's state.
     */
    private static JsonArray favours(Map<String, JsonArray> map, String user) {
        return map.computeIfAbsent(user, k -> new JsonArray());
    }

    /**
     * For each item in which, removes the first element of from whose key matches. Keys not found
     * are skipped, and the reply is always success.
     */
    private static JsonObject remove(JsonArray from, JsonArray which, String key) {
        for (JsonElement e : which) {
            JsonObject hit = find(from, key, str(e.getAsJsonObject(), key));
            if (hit != null) from.remove(hit);
        }
        return success();
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static boolean matches(String text, String keyword) {
        // A null or empty keyword matches everything, and a null text matches only such a keyword.
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    private static JsonObject group(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("filterCode", code);
        o.addProperty("filterName", name);
        o.add("filterValueList", new JsonArray());
        return o;
    }

    private static void value(JsonObject group, String code, String name) {
        JsonObject v = new JsonObject();
        v.addProperty("filterValueCode", code);
        v.addProperty("filterValueName", name);
        // Each value records the code of the group it belongs to.
        v.addProperty("parentFilterCode", str(group, "filterCode"));
        group.getAsJsonArray("filterValueList").add(v);
    }

    private static JsonObject resp(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.addProperty("respDesc", desc);
        return o;
    }

    /** 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validId(String id) {
        // Only 17 digits followed by a digit, X or x are considered.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // The weighted digit sum picks the expected check character. Example: seventeen 1s give a
        // weight total of 100, and 100 % 11 = 1 selects '0', so that number ending in 0 passes.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        // Upper-casing the last character lets a lowercase x match the X in the table.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
