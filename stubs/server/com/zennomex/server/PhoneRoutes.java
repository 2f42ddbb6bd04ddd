/*
 * Stands in for the gateway's change of the bound phone (o2cum customer-info): a code to the
 * current phone, its check (which hands out a one-time key), a code to the new phone, and the
 * save, which moves the user and the user's state in MallApi to the new phone.
 */
package com.zennomex.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PhoneRoutes {
    private static final String INFO = "/o2cum/v1/customer-info/";

    private PhoneRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        Map<String, String> checked = new ConcurrentHashMap<>(); // key of a passed check of the old phone -> user
        s.route("GET", INFO + "send-captcha", true, r -> captcha(MineRoutes.sms(api, r.user)));
        s.route("GET", INFO + "captcha/pre-validate", true, r -> {
            code(api, r.q("captchaKey"), r.user, r.q("captcha"));
            String key = "C" + api.nextSeq();
            checked.put(key, r.user);
            JsonObject o = new JsonObject();
            o.addProperty("lastCheckKey", key);
            return o;
        });
        s.route("GET", INFO + "phone-new/send-captcha", true, r -> {
            newPhone(api, checked, r.q("lastCheckKey"), r.user, r.q("newPhone"));
            return captcha(MineRoutes.sms(api, r.q("newPhone")));
        });
        s.route("GET", INFO + "phone-new/validate-captcha-and-save", true, r -> {
            String phone = r.q("newPhone");
            newPhone(api, checked, r.q("lastCheckKey"), r.user, phone);
            code(api, r.q("captchaKey"), phone, r.q("captcha"));
            checked.remove(r.q("lastCheckKey"));
            api.findUser(r.user).addProperty("mobile", phone);
            MallApi.UserState state = api.states.remove(r.user);
            if (state != null) api.states.put(phone, state);
            api.tokens.values().removeIf(r.user::equals); // sessions of the old phone end
            return MallServer.NO_CONTENT;
        });
    }

    private static JsonObject captcha(String key) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("captchaKey", key);
        o.addProperty("message", "验证码已发送");
        return o;
    }

    /** The code sent under this key must be the one to this phone; a key serves once. */
    private static void code(MallApi api, String key, String phone, String code) {
        String[] sent = key == null ? null : api.captchas.get(key);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) throw new MallServer.Fail("error.captcha_error", "验证码错误");
        api.captchas.remove(key);
    }

    private static void newPhone(MallApi api, Map<String, String> checked, String key, String user, String phone) {
        if (key == null || !user.equals(checked.get(key))) throw new MallServer.Fail("error.check_expired", "请先验证原手机号");
        if (phone == null || !phone.matches("1\\d{10}")) throw new MallServer.Fail("error.phone_format", "手机号格式错误");
        if (api.findUser(phone) != null) throw new MallServer.Fail("error.phone_exists", "该手机号已被绑定");
    }
}
