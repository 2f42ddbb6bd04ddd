/*
 * Stands in for the gateway's social login (o2cum social-login and oauth/token/open), the one-key
 * login's phone lookup and the login channel list: routes registered on MallServer, working on the
 * seed users in MallApi. A WeChat auth code is traded for an open id and open token here; an open
 * id logs in once it has been bound to a phone with an SMS code (register-bind-login).
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zennomex.server.MallApi.str;

final class LoginRoutes {
    private LoginRoutes() {
    }

    private static final Pattern PART = Pattern.compile(
            "name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    static void add(MallApi api, MallServer s) {
        Map<String, String> openTokens = new ConcurrentHashMap<>(); // open access token -> provider:openId
        Map<String, String> bindings = new ConcurrentHashMap<>();   // provider:openId -> phone

        s.route("GET", "/o2cum/v1/pub/social-login/login-init-params", false, r -> {
            JsonArray out = new JsonArray();
            out.add(channel("wechat", "微信"));
            out.add(channel("qq", "QQ"));
            return out;
        });
        // The carrier gateway cannot be had, so no one-key token is ever valid here.
        s.route("POST", "/o2cum/v1/pub/get-mobilePhone", false, r -> {
            throw new MallServer.Fail("error.one_key_token_invalid", "本机号码认证不可用");
        });
        s.route("GET", "/o2cum/v1/pub/social-login/open-access-token", false, r -> {
            String code = r.q("code"), provider = r.q("provider");
            if (code == null || code.isEmpty()) throw new MallServer.Fail("hoth.social.userNotAuthorized", "三方用户未授权");
            String openId = "o" + Integer.toHexString(code.hashCode()), token = UUID.randomUUID().toString();
            openTokens.put(token, provider + ":" + openId);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("openid", openId);
            o.addProperty("unionid", "u" + openId);
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        s.route("POST", "/oauth/token/open", false, r -> {
            Map<String, String> f = form(r.text);
            String who = f.get("provider") + ":" + f.get("open_id");
            JsonObject o = new JsonObject();
            if (!who.equals(openTokens.get(String.valueOf(f.get("open_access_token"))))) {
                o.addProperty("success", false);
                o.addProperty("code", "hoth.social.userNotAuthorized");
                o.addProperty("message", "三方用户未授权");
                return o;
            }
            String phone = bindings.get(who);
            if (phone == null || MallApi.find(binds(api, phone), "openAppCode", f.get("provider")) == null) { // never bound, or unbound since
                o.addProperty("success", false);
                o.addProperty("code", "hoth.social.providerNotBindUser");
                o.addProperty("message", "三方账号未绑定用户");
                return o;
            }
            JsonObject t = api.token(phone);
            t.addProperty("token_type", "bearer");
            t.addProperty("expires_in", 86400);
            return t;
        });
        s.route("POST", "/o2cum/v1/pub/social-login/register-bind-login", false, r -> {
            JsonObject b = r.obj();
            String phone = str(b, "mobile"), who = str(b, "provider") + ":" + str(b, "openId");
            if (!who.equals(openTokens.get(String.valueOf(str(b, "openAccessToken")))))
                throw new MallServer.Fail("hoth.social.userNotAuthorized", "三方用户未授权");
            String[] sent = api.captchas.get(String.valueOf(str(b, "captchaKey")));
            if (sent == null || !sent[0].equals(phone) || !sent[1].equals(str(b, "captcha")))
                throw new MallServer.Fail("error.captcha_error", "验证码错误");
            api.captchas.remove(str(b, "captchaKey"));
            api.register(phone); // an unknown phone is registered, as register-with-oauth does
            bind(api, bindings, who, phone);
            return api.token(phone);
        });
        // the account page binds an authorized third-party account to the logged-in user
        s.route("POST", "/o2cum/v1/social-login/bind-user", true, r -> {
            JsonObject b = r.obj();
            String who = str(b, "provider") + ":" + str(b, "openId");
            if (!who.equals(openTokens.get(String.valueOf(str(b, "openAccessToken")))))
                throw new MallServer.Fail("hoth.social.userNotAuthorized", "三方用户未授权");
            bind(api, bindings, who, r.user);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
    }

    /** The provider:openId now logs in as the phone, whose account lists the provider as bound. */
    private static void bind(MallApi api, Map<String, String> bindings, String who, String phone) {
        String provider = who.substring(0, who.indexOf(':'));
        bindings.put(who, phone);
        if (MallApi.find(binds(api, phone), "openAppCode", provider) == null) {
            JsonObject bind = new JsonObject();
            bind.addProperty("openAppCode", provider);
            binds(api, phone).add(bind);
        }
    }

    private static JsonArray binds(MallApi api, String phone) {
        return MineRoutes.mine(api, phone).getAsJsonArray("binds");
    }

    private static JsonObject channel(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("appCode", code);
        o.addProperty("appName", name);
        return o;
    }

    /** The fields of a multipart/form-data body (Retrofit @Multipart @Part values). */
    static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null) return out;
        Matcher m = PART.matcher(text);
        while (m.find()) out.put(m.group(1), m.group(2));
        return out;
    }
}
