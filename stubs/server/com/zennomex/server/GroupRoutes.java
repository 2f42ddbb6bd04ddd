/*
 * Stands in for the gateway's group-buy service of the mine pages (o2mkt glzmkt-group): the groups a
 * user joined (seed "groups"), each ongoing until its members reach the group's number (succeeded)
 * or its end time passes (failed).
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.intOf;
import static com.zennomex.server.MallApi.str;

final class GroupRoutes {
    private static final String GROUP = "/o2mkt-b2c/v1/glzmkt-group/";

    private GroupRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        s.route("GET", GROUP + "get-ongoing-quantity", true, r -> MallApi.count(groups(api, r.user), "groupStatusCode", "ONGOING"));
        // newest first; maxScore: the score of the last group of the page before
        s.route("GET", GROUP + "my-group-list", true, r -> {
            JsonArray all = groups(api, r.user), content = new JsonArray();
            String status = r.q("groupStatusCode"), max = r.q("maxScore");
            int size = Math.max(1, intOf(r.q("size")));
            for (int i = all.size() - 1; i >= 0 && content.size() < size; i--) {
                JsonObject g = all.get(i).getAsJsonObject();
                if ((status == null || status.isEmpty() || status.equals(str(g, "groupStatusCode")))
                        && (max == null || max.isEmpty() || intOf(str(g, "score")) < intOf(max))) content.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.addProperty("totalElements", content.size());
            return o;
        });
    }

    /** A seed group's status: succeeded once its members reach its number, failed once its end time passes, else ongoing. */
    static String status(JsonObject g) {
        return g.getAsJsonArray("members").size() >= g.get("groupNumber").getAsInt() ? "SUCCEED"
                : str(g, "endTime").compareTo(MallApi.now()) < 0 ? "FAILED" : "ONGOING";
    }

    /** The user's groups in seed order, with their status, product and score. */
    private static JsonArray groups(MallApi api, String user) {
        JsonArray out = new JsonArray();
        JsonArray seed = api.seed().getAsJsonArray("groups");
        for (int i = 0; i < seed.size(); i++) {
            JsonObject g = seed.get(i).getAsJsonObject();
            JsonArray members = g.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(user))) continue;
            JsonObject o = new JsonObject();
            o.add("groupCode", g.get("groupCode"));
            o.add("groupNumber", g.get("groupNumber"));
            o.add("price", g.get("price"));
            o.addProperty("score", String.valueOf(i + 1));
            o.addProperty("groupStatusCode", status(g));
            JsonObject[] sku = api.sku(str(g, "platformSkuCode"));
            o.addProperty("skuTitle", str(sku[0], "title"));
            o.add("skuMediaUrl", sku[0].getAsJsonArray("imageUrlList").get(0));
            JsonArray specs = new JsonArray();
            for (JsonElement attr : sku[0].getAsJsonArray("salesAttrList")) {
                JsonObject v = find(attr.getAsJsonObject().getAsJsonArray("salesAttrValueList"), "salesAttrValueCode",
                        sku[1].getAsJsonArray("skuSalesAttrValueList").get(0).getAsString());
                if (v == null) continue;
                JsonObject spec = new JsonObject();
                spec.add("variableAttrValueCode", v.get("salesAttrValueCode"));
                spec.add("variableAttrValueMeaning", v.get("salesAttrValueName"));
                specs.add(spec);
            }
            o.add("specs", specs);
            out.add(o);
        }
        return out;
    }
}
