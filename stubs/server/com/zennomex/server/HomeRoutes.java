/*
 * Stands in for the gateway's home-part services that MallApi does not serve: app release check
 * (o2md sysAppParameter) and the package download, employee binding (o2cum) and the employee
 * internal-purchase SKU list (o2mkt glz-nei-gou). Routes registered on MallServer, working on the
 * seed data.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.zennomex.server.MallApi.find;
import static com.zennomex.server.MallApi.str;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        s.route("POST", "/o2md/v1/pub/sysAppParameter/deviceUpgrade", false, r -> {
            JsonObject app = api.seed().getAsJsonObject("appVersion");
            if (!str(app, "platform").equalsIgnoreCase(String.valueOf(str(r.obj(), "platform"))))
                throw new MallServer.Fail("error.app_platform_not_found", "不支持的平台");
            JsonObject o = app.deepCopy();
            o.remove("platform");
            o.addProperty("downloadUrl", s.url() + str(app, "downloadUrl"));
            return o;
        });
        // the package itself: a zip holding the release's version (no real APK can be built here)
        s.route("GET", "/apk/{name}", false, r -> {
            JsonObject app = api.seed().getAsJsonObject("appVersion");
            if (!r.path.substring(1).equals(str(app, "downloadUrl"))) throw new MallServer.Fail("error.file_not_found", "文件不存在");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(str(app, "appLatestVersion").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        });

        // employee binding: by number only, or checked against number, name and ID-card tail
        s.route("POST", "/o2cum/v1/customer-info/glzEmployeeLogin", true, r -> bind(api, r.user, r.q("employeeNum"), null, null));
        s.route("GET", "/o2cum/v1/lx/employee-check-bind", true, r -> bind(api, r.user, r.q("employeeNum"), r.q("employeeName"), r.q("idCard")));
        s.route("GET", "/o2cum/v1/lx/employee-unbind", true, r -> {
            JsonObject u = api.findUser(r.user);
            if (str(u, "employeeNum") == null) throw new MallServer.Fail("error.employee_not_bound", "当前账号未绑定员工");
            if (u.get("glzEmployeeLoginExist").getAsInt() == 2) throw new MallServer.Fail("error.employee_disabled", "员工账户已禁用");
            u.remove("employeeNum");
            u.remove("employeeName");
            u.addProperty("glzEmployeeLoginExist", 0);
            return true;
        });
        // the internal-purchase SKUs with their employee price (attribute1); none for non-employees
        s.route("GET", "/o2mkt-b2c/v1/glz-nei-gou/listActivityInfo", true, r -> {
            JsonObject o = new JsonObject();
            boolean employee = str(api.findUser(r.user), "employeeNum") != null;
            o.add("activityEntryBOList", employee ? api.seed().getAsJsonArray("neiGou").deepCopy() : new JsonArray());
            return o;
        });
    }

    private static Object bind(MallApi api, String user, String num, String name, String idCard) {
        JsonObject e = find(api.seed().getAsJsonArray("employees"), "employeeNum", num);
        if (e == null || (name != null && !name.equals(str(e, "employeeName")))
                || (idCard != null && !str(e, "idCard").endsWith(idCard.toUpperCase())))
            throw new MallServer.Fail("error.employee_check_failed", "工号、姓名或身份证信息不正确");
        for (JsonElement other : api.seed().getAsJsonArray("users"))
            if (num.equals(str(other.getAsJsonObject(), "employeeNum")) && !user.equals(str(other.getAsJsonObject(), "mobile")))
                throw new MallServer.Fail("error.employee_bound", "该工号已绑定其他账号");
        JsonObject u = api.findUser(user);
        u.addProperty("employeeNum", num);
        u.addProperty("employeeName", str(e, "employeeName"));
        u.addProperty("glzEmployeeLoginExist", 1);
        return true;
    }

    /** A new release as the admin console would publish it. */
    static void release(MallApi api, String version, boolean force) {
        JsonObject app = api.seed().getAsJsonObject("appVersion");
        app.addProperty("appLatestVersion", version);
        app.addProperty("downloadUrl", "apk/mall-" + version + ".apk");
        app.addProperty("forceUpgradeFlag", force ? 1 : 0);
    }
}
