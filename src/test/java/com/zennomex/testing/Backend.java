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

    /** Sends a JSON call to the server as the logged-in user (for data a test starts from); returns the answer's text. */
    public static String call(String method, String path, String json) {
        Request request = new Request.Builder().url(server().url() + path)
                .header("Authorization", "bearer " + Hippius.getAccessToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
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

    /** Lets wall-clock time pass (for code that times taps with System.currentTimeMillis). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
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
