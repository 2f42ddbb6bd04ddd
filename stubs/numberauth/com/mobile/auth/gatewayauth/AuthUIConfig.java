// Stand-in for the one-click login SDK's auth-page look: no auth page is ever shown here, so the Builder takes
// every setting and keeps none.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    /**
     * Every setter here ignores its argument and only returns the Builder for chaining. The SDK's
     * Builder keeps each value for the auth page and the privacy alert, so no look or text set
     * through it has any effect in this stub.
     */
    public static class Builder {

        public Builder privacyAlertProtocolNameUseUnderLine(boolean p0) { return this; }
        public Builder protocolNameUseUnderLine(boolean p0) { return this; }
        public Builder setAppPrivacyColor(int p0, int p1) { return this; }
        public Builder setAppPrivacyOne(String p0, String p1) { return this; }
        public Builder setAppPrivacyTwo(String p0, String p1) { return this; }
        public Builder setAuthPageActIn(String p0, String p1) { return this; }
        public Builder setAuthPageActOut(String p0, String p1) { return this; }
        public Builder setBottomNavColor(int p0) { return this; }
        public Builder setCheckBoxShakePath(String p0) { return this; }
        public Builder setCheckboxHidden(boolean p0) { return this; }
        public Builder setCheckedImgDrawable(Drawable p0) { return this; }
        public Builder setLightColor(boolean p0) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable p0) { return this; }
        public Builder setLogBtnBackgroundPath(String p0) { return this; }
        public Builder setLogBtnOffsetY(int p0) { return this; }
        public Builder setLogBtnText(String p0) { return this; }
        public Builder setLogBtnToastHidden(boolean p0) { return this; }
        public Builder setLogoHidden(boolean p0) { return this; }
        public Builder setLogoImgPath(String p0) { return this; }
        public Builder setLogoOffsetY(int p0) { return this; }
        public Builder setLogoWidth(int p0) { return this; }
        public Builder setNavColor(int p0) { return this; }
        public Builder setNavHidden(boolean p0) { return this; }
        public Builder setNavReturnImgPath(String p0) { return this; }
        public Builder setNavText(String p0) { return this; }
        public Builder setNavTextColor(int p0) { return this; }
        public Builder setNavTextSizeDp(int p0) { return this; }
        public Builder setNumFieldOffsetY(int p0) { return this; }
        public Builder setNumberColor(int p0) { return this; }
        public Builder setNumberSizeDp(int p0) { return this; }
        public Builder setNumberTextSpace(float p0) { return this; }
        public Builder setPageBackgroundPath(String p0) { return this; }
        public Builder setPrivacyAlertAlignment(int p0) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int p0) { return this; }
        public Builder setPrivacyAlertBefore(String p0) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgPath(String p0) { return this; }
        public Builder setPrivacyAlertBtnContent(String p0) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int p0) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int p0) { return this; }
        public Builder setPrivacyAlertBtnTextColorPath(String p0) { return this; }
        public Builder setPrivacyAlertBtnTextSize(int p0) { return this; }
        public Builder setPrivacyAlertBtnTypeface(Typeface p0) { return this; }
        public Builder setPrivacyAlertBtnWidth(int p0) { return this; }
        public Builder setPrivacyAlertCloseBtnShow(boolean p0) { return this; }
        public Builder setPrivacyAlertContentAlignment(int p0) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int p0) { return this; }
        public Builder setPrivacyAlertContentColor(int p0) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int p0) { return this; }
        public Builder setPrivacyAlertContentTextSize(int p0) { return this; }
        public Builder setPrivacyAlertContentTypeface(Typeface p0) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int p0) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] p0) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String p0) { return this; }
        public Builder setPrivacyAlertExitAnimation(String p0) { return this; }
        public Builder setPrivacyAlertHeight(int p0) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean p0) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean p0) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float p0) { return this; }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean p0) { return this; }
        public Builder setPrivacyAlertOneColor(int p0) { return this; }
        public Builder setPrivacyAlertOperatorColor(int p0) { return this; }
        public Builder setPrivacyAlertThreeColor(int p0) { return this; }
        public Builder setPrivacyAlertTitleColor(int p0) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int p0) { return this; }
        public Builder setPrivacyAlertTitleTypeface(Typeface p0) { return this; }
        public Builder setPrivacyAlertTwoColor(int p0) { return this; }
        public Builder setPrivacyAlertWidth(int p0) { return this; }
        public Builder setPrivacyBefore(String p0) { return this; }
        public Builder setPrivacyOneColor(int p0) { return this; }
        public Builder setPrivacyOperatorColor(int p0) { return this; }
        public Builder setPrivacyState(boolean p0) { return this; }
        public Builder setPrivacyTextSizeDp(int p0) { return this; }
        public Builder setPrivacyTwoColor(int p0) { return this; }
        public Builder setProtocolNameTypeface(Typeface p0) { return this; }
        public Builder setProtocolShakePath(String p0) { return this; }
        public Builder setScreenOrientation(int p0) { return this; }
        public Builder setSloganHidden(boolean p0) { return this; }
        public Builder setSloganOffsetY(int p0) { return this; }
        public Builder setSloganTextSizeDp(int p0) { return this; }
        public Builder setStatusBarColor(int p0) { return this; }
        public Builder setStatusBarUIFlag(int p0) { return this; }
        public Builder setSwitchAccHidden(boolean p0) { return this; }
        public Builder setSwitchAccText(String p0) { return this; }
        public Builder setSwitchAccTextColor(int p0) { return this; }
        public Builder setSwitchAccTextSizeDp(int p0) { return this; }
        public Builder setSwitchOffsetY(int p0) { return this; }
        public Builder setUncheckedImgDrawable(Drawable p0) { return this; }
        public Builder setVendorPrivacyPrefix(String p0) { return this; }
        public Builder setVendorPrivacySuffix(String p0) { return this; }
        public Builder setWebHiddeProgress(boolean p0) { return this; }
        public Builder setWebNavColor(int p0) { return this; }
        public Builder setWebNavTextColor(int p0) { return this; }
        public Builder setWebNavTextSizeDp(int p0) { return this; }
        public Builder setWebSupportedJavascript(boolean p0) { return this; }
        public Builder setWebViewStatusBarColor(int p0) { return this; }

        /**
         * This gives a new, empty AuthUIConfig whatever was set before. In the SDK, create hands
         * back a config that carries all the Builder's values.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
