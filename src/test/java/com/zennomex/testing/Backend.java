package com.zennomex.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.server.MallServer;

import org.robolectric.shadows.ShadowLooper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The backend stand-in for tests, started once on a free loopback port, and waiting on the app's main thread. */
public final class Backend {
    private static MallServer server;

    private Backend() {
    }

    public static synchronized MallServer server() {
        if (server == null) {
            try {
                server = new MallServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * A server with fresh seed data for each test, on the port of the one before (the app's Retrofit client keeps
     * the base URL it first read), and every host of the app pointed at it.
     */
    static synchronized void pointAppAtServer() {
        if (server != null) {
            int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
            server.stop();
            try {
                server = new MallServer().start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = server().url();
        Constants.BASE_URL = url;
        GlzConstants.OSS_URL = url.substring(0, url.length() - 1);
        GlzConstants.PASSWORD_ENCRYPT_KEY = server().publicKey();
    }

    public static final String USER_PHONE = "13800000000";
    public static final String USER_PASSWORD = "Passw0rd!";

    /** Logs the seed user in at the server (password login) and keeps the token as the app does after a login. */
    public static void login() {
        login(USER_PHONE);
    }

    /** Logs in another seed user (same password). */
    public static void login(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("username", phone);
        body.addProperty("password", EncryptionUtils.RSA.encrypt(USER_PASSWORD, server().publicKey()));
        Request request = new Request.Builder().url(server().url() + "o2cum/v1/pub/customer-login/phone")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            Hippius.setAccessToken(answer.get("accessToken").getAsString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int newUsers;

    /** Registers a new phone number by SMS code and keeps its token, for tests that need a user with no history. */
    public static void loginNewUser() {
        register(String.format("139%08d", System.nanoTime() % 100_000_000L + newUsers++));
    }

    /** Registers a user (phone) by SMS code at the server and keeps the token as the app does; returns it. */
    public static String register(String phone) {
        Hippius.setAccessToken(null);
        String key = call("POST", "oauth/public/send-phone-captcha-always?phone=" + phone, "{}").getAsJsonObject().get("captchaKey").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("captchaKey", key);
        body.addProperty("captcha", server().lastSmsCode(phone));
        String token = call("POST", "o2cum/v1/pub/customer-register/register-with-oauth", body.toString())
                .getAsJsonObject().get("accessToken").getAsString();
        Hippius.setAccessToken(token);
        return token;
    }

    /** Calls the server as the logged-in user (JSON body or null) and returns the parsed answer. */
    public static com.google.gson.JsonElement call(String method, String path, String json) {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(server().url() + path).method(method, body)
                .header("Authorization", "bearer " + Hippius.getAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as a returning user who agreed to the privacy policy: splash, skip, home with its tabs. */
    public static android.app.Activity startHome() {
        try { // the app's double-tap guard keeps its last click time across tests, whose clocks restart
            java.lang.reflect.Field last = com.zennomex.baselibrary.utils.AntiRepeatClickUtil.class.getDeclaredField("sLastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.zennomex.baselibrary.config.SPConfig.putBoolean("first_launch", false);
        com.zennomex.baselibrary.config.SPConfig.putBoolean("agree_privacy", true);
        android.app.Activity splash = open(com.zennomex.hippius.activity.SplashActivity.class, null);
        splash.findViewById(com.zennomex.hippius.R.id.tv_skip_time).performClick();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return open(com.zennomex.mainlibrary.activity.HomeActivity.class, app.getNextStartedActivity());
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows a page for an intent (null: its plain start), to be closed by {@link #closeAll()}. */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Closes the pages {@link #open} showed, so that their timers and bus subscriptions end with the test. */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** WeChat as the SDK finds it on a phone: its package under the certificate that the SDK checks. */
    public static void installWeChat() {
        try {
            java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) certificate.get(null))};
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets wall-clock time pass (for code that times taps with System.currentTimeMillis). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast, plain or the app's own toast view. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() || toast.getView() == null ? text : String.join(" ", visibleTexts(toast.getView()));
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
