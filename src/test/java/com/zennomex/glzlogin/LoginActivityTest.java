/*
 * Exercises the login module against the test backend: one-key login falling back to the SMS form,
 * SMS-code login with registration, password login and reset, the privacy-agreement gate, and
 * WeChat and QQ login with phone binding. Each test starts from a cleared access token and reaches
 * LoginActivity through SplashActivity and the intent it starts, in openLogin. Login-screen views
 * come from the top fragment's view through onTop, and taps go through click so the main looper
 * runs between them. Activities opened through start are recorded in started and torn down after
 * each test. register, passwordLogin and post call the server directly over OkHttp.
 */
package com.zennomex.glzlogin;

import static com.zennomex.testing.Backend.server;
import static com.zennomex.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miterio.mall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzlogin.bind.GlzThirdBindFragment;
import com.zennomex.glzlogin.dialog.GlzLoginAgreementTipsDialog;
import com.zennomex.glzlogin.login.GlzLoginFragment;
import com.zennomex.glzlogin.login.GlzPwdLoginFragment;
import com.zennomex.glzlogin.login.GlzVerifiCodeActivity;
import com.zennomex.glzlogin.password.GlzPasswordResetFragment;
import com.zennomex.glzlogin.password.GlzPwdResetFinishFragment;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.testing.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One-key, SMS-code, password login, password reset and WeChat/QQ login with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Holds the controllers of activities opened through start, so closeScreens can end them.
     * Activities built any other way are not listed.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        // Clearing the token gives each test a logged-out start, which openLogin relies on when it
        // expects the splash to lead to LoginActivity.
        Hippius.clearAccessToken();
    }

    @After
    public void closeScreens() {
        // Each recorded activity is driven through pause, stop and destroy, so none stays alive
        // into the next test.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void oneKeyLoginUnavailableFallsBackToTheSmsForm() {
        LoginActivity login = openLogin();
        // the carrier answered "not available": no loading left, the SMS form stays
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        GlzLoginFragment page = (GlzLoginFragment) login.getTopFragment();
        // The loading dialog, read straight from the fragment, must be hidden once the one-key
        // attempt has ended.
        assertFalse(page.progressDialog.isShowing());
        EditText phone = onTop(login, R.id.et_phone);
        TextView loginButton = onTop(login, R.id.tv_login);
        // Seven digits keep the button disabled. At eleven digits the field regroups the number
        // 3-4-4 with spaces, and the button enables.
        phone.setText("1380000");
        assertFalse(loginButton.isEnabled());
        phone.setText("13800000000");
        assertEquals("138 0000 0000", phone.getText().toString());
        assertTrue(loginButton.isEnabled());
    }

    @Test
    public void smsCodeLoginRegistersANewPhone() {
        String phone = "13900000067";
        LoginActivity login = openLogin();
        ((EditText) onTop(login, R.id.et_phone)).setText(phone);
        click(onTop(login, R.id.tv_get_captcha));
        // the privacy box is not ticked: the agreement dialog asks first
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GlzLoginAgreementTipsDialog);
        // Agreeing in the dialog ticks the box and goes on to send the code, so the next started
        // activity is the code page.
        click(dialog.findViewById(R.id.agreement_login_tv));
        assertTrue(onTop(login, R.id.iv_privacy_policy).isSelected());

        Intent next = nextStarted();
        assertEquals(GlzVerifiCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity verify = start(GlzVerifiCodeActivity.class, next);
        // The code page masks the middle four digits: 13900000067 shows as 139****0067.
        assertEquals("139****0067", ((TextView) verify.findViewById(R.id.phone_tv)).getText().toString());
        String code = server().lastSmsCode(phone);
        // The wrong code is any six digits other than the real one: 111111 if the server sent
        // 000000, otherwise 000000.
        typeCode(verify, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        assertNull(Hippius.getAccessToken());

        typeCode(verify, code);
        waitFor(verify::isFinishing);
        assertNotNull(Hippius.getAccessToken());
        String user = SPConfig.getString("glz_userinfo", "");
        // The check runs on the raw stored JSON string, so it matches those substrings anywhere in
        // it.
        assertTrue(user, user.contains(phone) && !user.contains("CU10001") && !user.contains("birthDate")); // a user of its own, blank
    }

    @Test
    public void passwordLoginTellsTheScreens() {
        AtomicInteger loggedIn = new AtomicInteger();
        // Counts LoginSuccessEvents while the test runs. It is disposed before the count is read,
        // and the wrong password must not post an event, so exactly 1 is expected.
        Disposable listener = RxBus.get().toObservable(LoginSuccessEvent.class).subscribe(e -> loggedIn.incrementAndGet());
        LoginActivity login = openLogin();
        click(onTop(login, R.id.lyt_pwd_login));
        assertTrue(login.getTopFragment() instanceof GlzPwdLoginFragment);
        ((EditText) onTop(login, R.id.et_phone)).setText(Backend.USER_PHONE);
        EditText password = onTop(login, R.id.et_password);
        password.setText("wrong123");
        // The box is ticked by hand so no agreement dialog interrupts the login tap.
        click(onTop(login, R.id.iv_privacy_policy));
        click(onTop(login, R.id.tv_login));
        waitFor(() -> "账号或密码错误".equals(Backend.lastToast()));
        // A rejected password leaves the login page open for another try.
        assertFalse(login.isFinishing());

        password.setText(Backend.USER_PASSWORD);
        click(onTop(login, R.id.tv_login));
        waitFor(login::isFinishing);
        listener.dispose();
        assertEquals(1, loggedIn.get());
        assertTrue(GlzUtils.isLogin());
        assertTrue(SPConfig.getString("glz_userinfo", "").contains(Backend.USER_PHONE));
    }

    @Test
    public void forgottenPasswordIsResetAtTheServer() {
        String phone = "13900000069";
        // The phone is first registered over HTTP, so the reset has an existing account to change.
        register(phone);
        LoginActivity login = openLogin();
        ((EditText) onTop(login, R.id.et_phone)).setText(phone);
        click(onTop(login, R.id.tv_reset_password));
        assertTrue(login.getTopFragment() instanceof GlzPasswordResetFragment);
        // The reset page takes over the phone typed on the login page.
        assertEquals(phone, ((EditText) onTop(login, R.id.et_phone)).getText().toString());
        click(onTop(login, R.id.tv_get_captcha));
        waitFor(() -> "验证码已发送".equals(Backend.lastToast()));

        ((EditText) onTop(login, R.id.et_captcha)).setText(server().lastSmsCode(phone));
        EditText password = onTop(login, R.id.et_password);
        password.setText("abcdefgh");
        click(onTop(login, R.id.tv_confirm));
        // Asserted right after the tap with no wait: the all-lowercase password is refused on the
        // form, while Abcd1234 below mixes cases and digits.
        assertEquals(Utils.getString(R.string.glz_check_password_tip), Backend.lastToast());

        password.setText("Abcd1234");
        click(onTop(login, R.id.tv_confirm));
        waitFor(() -> login.getTopFragment() instanceof GlzPwdResetFinishFragment);
        // The new password is checked straight against the server, not through the app.
        assertTrue(passwordLogin(phone, "Abcd1234"));
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhone() {
        String phone = "13900000070";
        LoginActivity login = openLogin();
        click(onTop(login, R.id.iv_privacy_policy));
        click(onTop(login, R.id.iv_login_qq));
        // The QQ and WeChat buttons only toast here, so the WeChat answer is handed in directly
        // below.
        assertEquals("QQ登录不可用", Backend.lastToast());
        click(onTop(login, R.id.iv_login_wechat));
        assertEquals("您还未安装微信客户端", Backend.lastToast());

        // WeChat hands its answer to the app's WXEntryActivity
        weChatAnswers("wx-code-70");
        waitFor(() -> login.getTopFragment() instanceof GlzThirdBindFragment);
        ((EditText) onTop(login, R.id.edt_phone)).setText(phone);
        click(onTop(login, R.id.tv_get_captcha));
        waitFor(() -> "验证码已发送".equals(Backend.lastToast()));
        EditText captcha = onTop(login, R.id.edt_captcha);
        String code = server().lastSmsCode(phone);
        // Same wrong-code scheme as in the SMS test.
        captcha.setText(code.equals("000000") ? "111111" : "000000");
        click(onTop(login, R.id.btn_login));
        waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        // A rejected bind code must not log the user in.
        assertFalse(GlzUtils.isLogin());

        captcha.setText(code);
        click(onTop(login, R.id.btn_login));
        waitFor(login::isFinishing);
        // The token from the bind is kept to show that the second WeChat login gets a new one.
        String token = Hippius.getAccessToken();
        assertNotNull(token);
        assertTrue(SPConfig.getString("glz_userinfo", "").contains(phone));

        // the WeChat account is bound now: its next login goes straight in
        Activity entry = weChatAnswers("wx-code-70");
        waitFor(entry::isFinishing);
        assertNotEquals(token, Hippius.getAccessToken());
        assertTrue(GlzUtils.isLogin());
    }

    @Test
    public void declinedPrivacyPolicySendsNoCode() {
        String phone = "13900000001";
        LoginActivity login = openLogin();
        ((EditText) onTop(login, R.id.et_phone)).setText(phone);
        // With the box unticked, the login tap also raises the agreement dialog. Declining it must
        // leave the box unticked, send no code and start no page.
        click(onTop(login, R.id.tv_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.unagreement_tv));
        assertFalse(onTop(login, R.id.iv_privacy_policy).isSelected());
        assertNull(server().lastSmsCode(phone));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void captchaWithoutAPhoneLeavesTheFormUsable() {
        LoginActivity login = openLogin();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the one-key attempt is over
        ((EditText) onTop(login, R.id.et_phone)).setText("");
        click(onTop(login, R.id.iv_privacy_policy));
        click(onTop(login, R.id.tv_get_captcha));
        assertEquals(Utils.getString(R.string.glz_input_phone_first_tip), Backend.lastToast());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A second idle gives any loading time to show and settle. It must not be left showing.
        assertFalse(((GlzLoginFragment) login.getTopFragment()).progressDialog.isShowing());
    }

    @Test
    public void passwordPageWantsAPasswordAndAPhoneNumber() {
        LoginActivity login = openLogin();
        click(onTop(login, R.id.lyt_pwd_login));
        EditText phone = onTop(login, R.id.et_phone);
        // Five digits with a password already enable the button, so the number's format is only
        // checked on the tap, which toasts base_check_phone_tip.
        phone.setText("12345");
        assertFalse(onTop(login, R.id.tv_login).isEnabled());
        ((EditText) onTop(login, R.id.et_password)).setText(Backend.USER_PASSWORD);
        assertTrue(onTop(login, R.id.tv_login).isEnabled());
        click(onTop(login, R.id.iv_privacy_policy));
        click(onTop(login, R.id.tv_login));
        assertEquals(Utils.getString(R.string.base_check_phone_tip), Backend.lastToast());
        assertFalse(GlzUtils.isLogin());
    }

    @Test
    public void resetNeedsTheCodeTheServerSent() {
        LoginActivity login = openLogin();
        click(onTop(login, R.id.tv_reset_password));
        ((EditText) onTop(login, R.id.et_phone)).setText(Backend.USER_PHONE);
        ((EditText) onTop(login, R.id.et_captcha)).setText("123456");
        ((EditText) onTop(login, R.id.et_password)).setText("Abcd1234");
        click(onTop(login, R.id.tv_confirm));
        // No code was requested on this page, so confirm is refused at once with a request to
        // fetch a new one.
        assertEquals("请重新获取验证码", Backend.lastToast());

        click(onTop(login, R.id.tv_get_captcha));
        waitFor(() -> "验证码已发送".equals(Backend.lastToast()));
        String code = server().lastSmsCode(Backend.USER_PHONE);
        ((EditText) onTop(login, R.id.et_captcha)).setText(code.equals("000000") ? "111111" : "000000");
        click(onTop(login, R.id.tv_confirm));
        waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        assertTrue(login.getTopFragment() instanceof GlzPasswordResetFragment);
        // The failed reset must leave the known user's password unchanged.
        assertTrue(passwordLogin(Backend.USER_PHONE, Backend.USER_PASSWORD));
    }

    @Test
    public void cancelledWeChatAndUnknownQqAccountsAreTold() throws Exception {
        LoginActivity login = openLogin();
        // A fresh WXEntryActivity is handed a cancelled SendAuth response directly. It must finish
        // and toast the cancel.
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());
        assertEquals("取消登录", Backend.lastToast());

        // a QQ answer with a token that the server never issued
        ((GlzLoginFragment) login.getTopFragment()).initOpenidAndToken(
                new JSONObject().put("access_token", "forged").put("expires_in", "7776000").put("openid", "o1"));
        waitFor(() -> "三方用户未授权".equals(Backend.lastToast()));
        assertFalse(GlzUtils.isLogin());
    }

    @Test
    public void oneKeyNumberNotFoundIsToldAndEndsTheLoading() {
        LoginActivity login = openLogin();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the one-key attempt is over
        GlzLoginFragment page = (GlzLoginFragment) login.getTopFragment();
        // the carrier hands over a token, but the server finds no number for it
        page.getResultWithToken("carrier-token");
        // Any toast will do: only the end of the loading and that the page stays open are checked.
        waitFor(() -> Backend.lastToast() != null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(page.progressDialog.isShowing());
        assertFalse(login.isFinishing());
    }

    /** Opens the login page as a page that needs a login does, after the splash stored the app's config. */
    private LoginActivity openLogin() {
        // Intents the splash started during setup are dropped, so nextStarted waits for one
        // started later, which must be LoginActivity. Forced login must be off first.
        start(SplashActivity.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertFalse(GlzUtils.isForceLogin());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, intent);
        // Idling once lets work the page posted during setup run before the test acts.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** A tap; the looper then runs, as between two taps of a user. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A view of the page on top (pages below it keep their views). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V onTop(LoginActivity login, int id) {
        // requireView throws if the top fragment has no view yet, rather than returning null.
        return (V) ((Fragment) login.getTopFragment()).requireView().findViewById(id);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume until visible. The controller
        // is kept so closeScreens can take the activity down.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Builds a successful SendAuth response (errCode 0) with the given code and state app_login,
     * and hands it to a fresh WXEntryActivity. weChatLoginOfANewAccountBindsAPhone calls it twice
     * with the same code, the second time for the now-bound account.
     */
    private Activity weChatAnswers(String code) {
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "app_login";
        entry.onResp(resp);
        return entry;
    }

    private static void typeCode(Activity activity, String code) {
        ViewGroup boxes = activity.findViewById(R.id.verificationcode_view);
        // All boxes are emptied, last to first, before the new code is typed one digit per box
        // from the first. A second attempt therefore starts from empty boxes.
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static Intent nextStarted() {
        // Waits until some activity has been started, then takes it off the queue, so each call
        // consumes exactly one intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Registers a phone at the server with an SMS code, as a user who once logged in by SMS. */
    private static void register(String phone) {
        // Registration must send back the captchaKey from the captcha send, together with the code
        // the server recorded for the phone. A response without accessToken fails the test.
        JsonObject sent = post("oauth/public/send-phone-captcha-always?phone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("captchaKey", sent.get("captchaKey").getAsString());
        body.addProperty("captcha", server().lastSmsCode(phone));
        assertTrue(post("o2cum/v1/pub/customer-register/register-with-oauth", body).has("accessToken"));
    }

    private static boolean passwordLogin(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", phone);
        // The password is RSA-encrypted with the server's public key. A response holding
        // accessToken counts as a successful login.
        body.addProperty("password", EncryptionUtils.RSA.encrypt(password, server().publicKey()));
        return post("o2cum/v1/pub/customer-login/phone", body).has("accessToken");
    }

    private static JsonObject post(String path, JsonObject body) {
        // Each call uses a new OkHttpClient and posts JSON, sending an empty body when body is
        // null. An IOException is rethrown unchecked so the helpers need no throws clause, and a
        // response that is not a JSON object fails in getAsJsonObject.
        Request request = new Request.Builder().url(server().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body == null ? "" : body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
