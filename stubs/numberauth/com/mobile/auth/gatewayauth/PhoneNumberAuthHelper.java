// Stand-in for the carrier one-click login SDK (sign-in service): there is no carrier gateway here, so the
// environment check and every token request fail. The failure goes, on the main thread, to the listener set at
// that moment as a TokenRet JSON whose code says the environment is not available; the app then stays on its
// SMS/password login. The auth page is never shown, so the page settings are only taken.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    /** TokenRet code of the failure: one-click login is not available in this environment. */
    public static final String CODE_ENV_NOT_AVAILABLE = "600025";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable() {
        reportNotAvailable();
    }

    public void getLoginToken(Context context, int timeout) {
        reportNotAvailable();
    }

    private void reportNotAvailable() {
        String json = new TokenRet(CODE_ENV_NOT_AVAILABLE, "one-click login environment not available", "")
                .toJsonString();
        handler.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(json);
            }
        });
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setActivityResultListener(ActivityResultListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }
}
