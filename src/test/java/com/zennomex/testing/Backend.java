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

    static void pointAppAtServer() {
        String url = server().url();
        Constants.BASE_URL = url;
        GlzConstants.OSS_URL = url.substring(0, url.length() - 1);
        GlzConstants.PASSWORD_ENCRYPT_KEY = server().publicKey();
    }

    public static final String USER_PHONE = "13800000000";
    public static final String USER_PASSWORD = "Passw0rd!";

    /** Logs the seed user in at the server (password login) and keeps the token as the app does after a login. */
    public static void login() {
        JsonObject body = new JsonObject();
        body.addProperty("username", USER_PHONE);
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

    /** Registers a new user (phone) by SMS code at the server and keeps the token as the app does; returns it. */
    public static String register(String phone) {
        try {
            JsonObject sent = call(new Request.Builder().url(server().url() + "oauth/public/send-phone-captcha-always?phone=" + phone)
                    .post(RequestBody.create(null, new byte[0])).build());
            JsonObject body = new JsonObject();
            body.addProperty("mobile", phone);
            body.add("captchaKey", sent.get("captchaKey"));
            body.addProperty("captcha", server().lastSmsCode(phone));
            String token = call(new Request.Builder().url(server().url() + "o2cum/v1/pub/customer-register/register-with-oauth")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).get("accessToken").getAsString();
            Hippius.setAccessToken(token);
            return token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject call(Request request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
