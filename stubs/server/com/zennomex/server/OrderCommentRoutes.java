/*
 * Stands in for the mall's comment service (o2cmt) where the publishComments H5 page saves the
 * comment, or the follow-up comment, of a received order: each line's product gets the comment,
 * and the order moves from awaiting its comment to complete, where one follow-up is allowed.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.str;

/**
 * Registers one login-only POST route. It finds the order in the caller's state and checks the
 * immediate or additional comment flag for "1". It then writes to each line's goods comments array
 * under the code "CM" plus the line code, so a follow-up has to come after the first comment,
 * because it looks that code up.
 */
final class OrderCommentRoutes {
    private OrderCommentRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        s.route("POST", "/o2cmt/v1/glz-product-comment", true, r -> {
            JsonObject b = r.obj(), o = find(api.state(r.user).orders, "platformOrderCode", str(b, "platformOrderCode"));
            if (o == null) throw new MallServer.Fail("error.order_not_found", "订单不存在");
            boolean more = "true".equals(str(b, "isAdditional"));
            if (!"1".equals(str(o, more ? "additionalEvaluationFlag" : "immediateEvaluationFlag")))
                throw new MallServer.Fail("error.order_cannot_comment", "该订单不可评价");
            String content = str(b, "commentContent");
            if (content == null || content.trim().isEmpty()) throw new MallServer.Fail("error.comment_empty", "请填写评价内容");
            for (JsonElement e : o.getAsJsonArray("orderEntries")) {
                JsonObject en = e.getAsJsonObject(), c;
                JsonArray all = api.goods(str(en, "platformProductCode")).getAsJsonArray("comments");
                String code = "CM" + str(en, "platformOrderEntryCode");
                if (more) {
                    c = new JsonObject();
                    c.addProperty("commentTypeCode", "ADD_COMMENT");
                    c.addProperty("commentContent", content);
                    c.add("medias", new JsonArray());
                    find(all, "commentCode", code).getAsJsonArray("subComment").add(c);
                    continue;
                }
                c = new JsonObject();
                c.addProperty("commentCode", code);
                c.addProperty("platformProductCode", str(en, "platformProductCode"));
                c.addProperty("nickName", str(api.findUser(r.user), "nickName"));
                c.addProperty("commentContent", content);
                c.addProperty("averageCommentScore", str(b, "commentScore") == null ? "5" : str(b, "commentScore"));
                c.addProperty("commentDate", MallApi.now());
                c.add("subComment", new JsonArray());
                all.add(c);
            }
            if (more) {
                o.addProperty("additionalEvaluationFlag", "0");
            } else {
                OrderRoutes.setStatus(o, "TRADE_COMPLETE", "已完成");
                o.addProperty("orderStatusCode", "TRADE_COMPLETED");
                o.addProperty("immediateEvaluationFlag", "0");
                o.addProperty("additionalEvaluationFlag", "1");
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
    }
}
