/*
 * Tests WXEntryActivity by feeding it WeChat SDK responses in an intent built the way WeChat
 * builds them, then checking the ThirdPartInfo and WxpayInfo events it posts on RxBus. Each test
 * registers collectors that fill the logins and payments lists, delivers responses through
 * deliver, and polls Backend.waitFor until the expected count arrives. The first test carries
 * state from step to step: an unbound code, a bind done over HTTP against the test backend, then
 * the same code again, which now logs in and stores an access token. The other tests cover cancel,
 * error, and pay codes that are not passed on.
 */
package com.miterio.mall.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.bean.WxpayInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.testing.Backend;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answers (login code, mini-program result, cancel) delivered to WXEntryActivity as WeChat sends them. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * JUnit makes a new instance for each test, so both lists start empty and index 0 is always
     * the first event of the current test.
     */
    private final List<ThirdPartInfo> logins = new ArrayList<>();
    private final List<WxpayInfo> payments = new ArrayList<>();

    /** The SDK's message channel builds the intent (content, checksum) that WeChat starts the entry activity with. */
    private static Activity deliver(BaseResp resp) {
        // toBundle writes the response's fields into the bundle, and the activity reads its answer
        // back from there.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.miterio.mall";
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Robolectric records the start instead of running it, so the next line collects the
        // intent that send produced.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat marks what it sends
        // setup drives the activity through create, start and resume on that intent, and the
        // instance is returned so callers can check isFinishing.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * Starts as a successful login; tests that need a failure pass a null code and then override
     * errCode.
     */
    private static SendAuth.Resp authCode(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return resp;
    }

    @Test
    public void newWeChatUserIsAskedToBindThenLogsInAndMiniProgramPayIsPassedOn() throws Exception {
        // Events are observed on the main thread, so each check waits in Backend.waitFor rather
        // than reading the list at once.
        RxBus.get().register(ThirdPartInfo.class, AndroidSchedulers.mainThread(), logins::add);
        RxBus.get().register(WxpayInfo.class, AndroidSchedulers.mainThread(), payments::add);
        // With no access token at the start, the non-empty token checked after the second delivery
        // can only come from that login.
        Hippius.clearAccessToken();

        Activity entry = deliver(authCode("WX-CODE-1"));
        Backend.waitFor(() -> logins.size() == 1);
        ThirdPartInfo unbound = logins.get(0);
        assertEquals("unbind", unbound.getType());
        assertTrue(entry.isFinishing());

        // The unbound event supplies the provider, openId and openAccessToken that the bind
        // request needs.
        bind(unbound, Backend.USER_PHONE);
        // Delivering the same code again now yields a login, because the bind has linked the
        // account to the phone.
        entry = deliver(authCode("WX-CODE-1"));
        Backend.waitFor(() -> logins.size() == 2);
        assertEquals("login", logins.get(1).getType());
        assertTrue(Hippius.getAccessToken() != null && !Hippius.getAccessToken().isEmpty());
        assertTrue(entry.isFinishing());

        WXLaunchMiniProgram.Resp pay = new WXLaunchMiniProgram.Resp();
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        // The mini-program's result arrives as JSON in extMsg; its code field becomes the
        // WxpayInfo code.
        pay.extMsg = "{\"code\":\"success\",\"message\":\"支付成功\"}";
        assertTrue(deliver(pay).isFinishing());
        Backend.waitFor(() -> payments.size() == 1);
        assertEquals("success", payments.get(0).getCode());
    }

    @Test
    public void cancelledLoginIsReportedAndUnknownPayCodesDropped() {
        RxBus.get().register(ThirdPartInfo.class, AndroidSchedulers.mainThread(), logins::add);
        RxBus.get().register(WxpayInfo.class, AndroidSchedulers.mainThread(), payments::add);
        SendAuth.Resp cancel = authCode(null);
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(cancel);
        Backend.waitFor(() -> logins.size() == 1);
        assertEquals("cancel", logins.get(0).getType());

        WXLaunchMiniProgram.Resp pay = new WXLaunchMiniProgram.Resp();
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        // A "pending" code is delivered first and "success" second; the size and code checks below
        // fail if the pending one was posted.
        pay.extMsg = "{\"code\":\"pending\"}";
        assertTrue(deliver(pay).isFinishing());
        // The same Resp object is reused, and deliver serialises it again, so only extMsg changes.
        pay.extMsg = "{\"code\":\"success\"}";
        deliver(pay);
        Backend.waitFor(() -> !payments.isEmpty());
        assertEquals(1, payments.size());
        assertEquals("success", payments.get(0).getCode());
    }

    @Test
    public void failedLoginRequestIsReportedAsError() {
        RxBus.get().register(ThirdPartInfo.class, AndroidSchedulers.mainThread(), logins::add);
        SendAuth.Resp failed = authCode(null);
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        // For a failed send, errStr reaches the error event as its message.
        failed.errStr = "发送失败";
        Activity entry = deliver(failed);
        Backend.waitFor(() -> logins.size() == 1);
        assertEquals("error", logins.get(0).getType());
        assertEquals("发送失败", logins.get(0).getMessage());
        assertTrue(entry.isFinishing());
    }

    /** What the bind-phone page does for a new social account: SMS code, then register-bind-login. */
    private static void bind(ThirdPartInfo info, String phone) throws Exception {
        // The SMS step returns a captchaKey, and the test server records the code it sent to that
        // phone, so no real SMS is needed.
        JsonObject sent = post("oauth/public/send-phone-captcha-always?phone=" + phone, "");
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("provider", info.getProvider());
        body.addProperty("openId", info.getOpenId());
        body.addProperty("openAccessToken", info.getOpenAccessToken());
        body.addProperty("captchaKey", sent.get("captchaKey").getAsString());
        body.addProperty("captcha", Backend.server().lastSmsCode(phone));
        // The answer is not checked; the second delivery in the test shows whether the bind took
        // effect.
        post("o2cum/v1/pub/social-login/register-bind-login", body.toString());
    }

    private static JsonObject post(String path, String json) throws Exception {
        // The path is appended to the server URL as it is, so it carries no leading slash.
        Request request = new Request.Builder().url(Backend.server().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
