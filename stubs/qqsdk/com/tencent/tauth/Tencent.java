// Stand-in for the QQ Connect SDK (sign-in service): QQ sign-in is not available here, so there is never a
// session and login answers at once through listener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    /** Code of the error that login reports: QQ sign-in is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    /** There is never a session, so there is no open id. */
    public String getOpenId() {
        return null;
    }

    /** There is never a session, so there is no token. */
    public String getAccessToken() {
        return null;
    }

    /** Reports "not available" to the listener and returns the error code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ login not available", "QQ登录不可用"));
        }
        return ERROR_NOT_AVAILABLE;
    }

    /** No QQ activity is ever started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
