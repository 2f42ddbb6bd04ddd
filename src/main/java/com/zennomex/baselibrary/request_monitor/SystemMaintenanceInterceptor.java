/*
 * Watches every OkHttp response for status 503. On a 503 it posts a long Toast to the main thread,
 * using the body's "message" field when the body is JSON and a fixed text otherwise. The response
 * itself is returned to the chain as received.
 */
package com.zennomex.baselibrary.request_monitor;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zennomex.baselibrary.config.Hippius;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the user when the gateway answers 503 (system maintenance), with the gateway's message.
 * The response goes on unchanged.
 */
public class SystemMaintenanceInterceptor implements Interceptor {

    private static final int HTTP_MAINTENANCE = 503;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == HTTP_MAINTENANCE) {
            String message = "系统维护中，请稍后再试";
            try {
                // peekBody reads at most 64 KiB into a copy, so the caller can still read the full
                // original body.
                String body = response.peekBody(64 * 1024).string();
                message = new JSONObject(body).optString("message", message);
            } catch (Exception ignored) {
                // not the gateway's JSON
            }
            final String text = message;
            // intercept runs on an OkHttp thread, so the Toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(Hippius.getApplicationContext(), text, Toast.LENGTH_LONG).show());
        }
        return response;
    }
}
