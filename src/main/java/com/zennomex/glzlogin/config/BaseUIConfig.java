package com.zennomex.glzlogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.glzlogin.AppUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-key login page settings: holds the activity, context and auth helper the
 * subclasses configure, the screen size in dp, and the small views they add to the page.
 */
public abstract class BaseUIConfig {

    /** Full-screen portrait page (FullPortConfig). */
    public static final int TYPE_FULL_PORT = 0;
    /** Page built from the custom_full_port layout (CustomXmlConfig). */
    public static final int TYPE_CUSTOM_XML = 1;

    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        if (type == TYPE_CUSTOM_XML) {
            return new CustomXmlConfig(activity, authHelper);
        }
        return new FullPortConfig(activity, authHelper);
    }

    /** Sets the auth page up on mAuthHelper. */
    public abstract void configAuthPage();

    /** Screen size in dp for the page's orientation (width and height swap in landscape). */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = AppUtils.px2dp(mContext, metrics.widthPixels);
        int height = AppUtils.px2dp(mContext, metrics.heightPixels);
        boolean landscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        mScreenWidthDp = landscape ? Math.max(width, height) : Math.min(width, height);
        mScreenHeightDp = landscape ? Math.min(width, height) : Math.max(width, height);
    }

    /** The "other login methods" link placed marginTop dp down the page. */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mContext, 50));
        params.setMargins(0, AppUtils.dp2px(mContext, marginTop), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTV.setText("切换到其他方式");
        switchTV.setTextColor(Color.parseColor("#666666"));
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }

    /** A font from assets, or the default one when the asset is not there. */
    protected Typeface createTypeface(Context context, String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
