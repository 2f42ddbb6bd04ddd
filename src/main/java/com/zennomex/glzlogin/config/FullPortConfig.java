/*
 * Configures the portrait, full-screen one-tap phone-number login page through the shared auth
 * helper. configAuthPage first registers a click listener that reacts to the helper's event codes,
 * then clears earlier custom registrations, adds the "switch" view and an activity-result
 * listener, and finally builds the page style. The activity, context, helper and screen-size
 * fields all come from BaseUIConfig. The orientation is chosen first because the same value sizes
 * the privacy alert and is set on the page.
 */
package com.zennomex.glzlogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzlogin.R;
import com.mobile.auth.gatewayauth.ActivityResultListener;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏竖屏样式
 */
public class FullPortConfig extends BaseUIConfig {

    /**
     * Log tag shared by every Log call in this class, including those inside the anonymous
     * listeners.
     */
    private final String TAG = "全屏竖屏样式";


    /**
     * Only forwards to BaseUIConfig, which supplies the mActivity, mContext and mAuthHelper fields
     * used throughout configAuthPage.
     */
    public FullPortConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    /**
     * Runs four steps in order: the click listener, clearing and re-adding custom views, the
     * result listener, then the UI config. Removing registrations before adding means calling this
     * again does not stack duplicate custom views.
     */
    @Override
    public void configAuthPage() {

        /*** 1、创建授权页面布局的点击事件回调 ***/
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            // Receives every tracked control event from the helper as a string code plus an
            // optional JSON payload; codes not listed in the switch are ignored.
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject;
                // An empty or null payload, like text that fails to parse, gives an empty object,
                // so the opt calls below return false or an empty string.
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    } else {
                        jsonObject = new JSONObject();
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Switching on a String throws NullPointerException if code is null, so the helper
                // must always pass a code; unmatched codes fall out of the switch with no action.
                switch (code) {
                    /** 点击授权页默认返回按钮 */
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Closes the auth page and also finishes the hosting activity, so the back
                        // button leaves the login flow entirely rather than just dismissing the
                        // helper's page.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    /** 点击授权页默认切换其他登录方式 */
                    case "700001":
                        // Only the auth page is closed here; the hosting activity stays open,
                        // unlike the back-button cases.
                        mAuthHelper.quitLoginPage();
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    /** 点击checkbox */
                    case "700002":
                        boolean isChecked = jsonObject.optBoolean("isChecked");
                        break;
                    /** checkbox状态变化 */
                    case "700003":
                        // optBoolean yields false when the key is absent, so a missing or
                        // unparsable payload logs false.
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    /** 点击协议富文本文字 */
                    case "700004":
                        // optString returns an empty string for a missing key, so name and url are
                        // never null in the log line.
                        String url = jsonObject.optString("url");
                        String name = jsonObject.optString("name");
                        Log.e(TAG, "点击协议，name: " + name + ", url: " + url);
                        break;
                    // Codes 700010 and 700011 cover the top-left and hardware back actions after
                    // userControlAuthPageCancel was called; both get the same quit-and-finish
                    // handling as 700000.
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                }
            }
        });

        /** 移除之前注册的自定义布局 */
        mAuthHelper.removeAuthRegisterXmlConfig();
        // All four kinds of earlier registration, XML and view-based, for the page and for the
        // privacy area, are removed before new ones are added below.
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        // 一键登录按钮背景，使用xml文件实现
        Drawable loginBtnDrawable = mContext.getDrawable(R.drawable.login_btn_bg);
        mContext.getDrawable(R.drawable.login_btn_bg);

        // This 350 is the only input passed to initSwitchView for building the view placed under
        // the login button.
        int size = 350;

        /*** 2、添加“其他登录方式”View实例，一键登录下面的图片或文字 ***/
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(size))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    // Tapping the custom switch view just closes the auth page; the activity is
                    // left running for the alternative login path.
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitLoginPage();
                    }
                })
                .build());

        /*** 3、设置页面返回结果监听 ***/
        mAuthHelper.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestcode, int resultcode, Intent data) {
                // Every result is logged, but only one combination acts below.
                Log.i(TAG, "requestcode=" + requestcode + ";resultcode=" + resultcode + ";data=" + data);
                // Only request 1002 returning result 1 closes the auth page; any other request or
                // result code is logged and otherwise ignored.
                if (requestcode == 1002) {
                    if (resultcode == 1) {
                        mAuthHelper.quitLoginPage();
                    }
                }
            }
        });

        // Sensor portrait allows either portrait direction. The value picked here, or BEHIND on
        // API 26, is used twice: for updateScreenSize and for setScreenOrientation in the builder.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        /** Android 8.0的设备应用ActivityInfo.SCREEN_ORIENTATION_BEHIND方式处理 */
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Called with the chosen orientation before mScreenHeightDp and mScreenWidthDp are read on
        // the next two lines.
        updateScreenSize(screenOrientation);
        // Half the screen height in dp, truncated by the int cast; for example, 731 dp gives
        // 365.5, which becomes 365.
        int marginH = (int) (mScreenHeightDp / 2.0f);
        // Three quarters of the screen width in dp, later passed to setPrivacyAlertWidth while
        // marginH goes to setPrivacyAlertHeight. The multiply happens in int before the float
        // divide, so 411 dp gives 1233 / 4.0 = 308.25, truncated to 308.
        int marginW = (int) (mScreenWidthDp * 3 / 4.0f);

        /*** 4、自定义授权页面样式 ***/
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 导航栏背景颜色
                .setNavColor(ContextCompat.getColor(mContext, R.color.white))
                // 导航栏标题
                .setNavText("登录")
                // 导航栏文字大小
                .setNavTextSizeDp(20)
                // 导航栏标题文字颜色
                .setNavTextColor(ContextCompat.getColor(mContext, R.color.glz_black1))
                // 导航栏返回按钮图标
                .setNavReturnImgPath("base_back")
                // WebView 控制界面的导航栏背景颜色
                .setWebNavColor(ContextCompat.getColor(mContext, R.color.white))
                // WebView 控制界面的导航栏标题文字颜色
                .setWebNavTextColor(ContextCompat.getColor(mContext, R.color.glz_black1))
                // WebView 允许执行 JavaScript
                .setWebSupportedJavascript(true)

                // logo控件的图片
                .setLogoImgPath("glz_logo_text")
                .setLogoWidth(145)
                //logo位置
                .setLogoOffsetY(100)

                //开发者隐私协议之前的文字
                .setPrivacyBefore("未注册的手机号将自动创建账号，登录/注册即代表已阅读并同意")
                //协议1的名称和url
                .setAppPrivacyOne("《用户协议》", "https://test-h5.example/pagesC/policyService/agreement")
                //协议2的名称和url
                .setAppPrivacyTwo("《隐私政策》", "https://oss.example/privacy_agreement/privacy_agreement.html")
                .setPrivacyTextSizeDp(12)
                // 协议隐私接入条款普通字符颜色
                .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.glz_black4), ContextCompat.getColor(mContext, R.color.glz_black4))
                //协议名称颜色
                .setPrivacyOneColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                .setPrivacyTwoColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                .setPrivacyOperatorColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                // 号码文字间距
                .setNumberTextSpace(0f)

                //运营商协议的括号，可自定义,前面
                .setVendorPrivacyPrefix("《")
                //运营商协议的括号，可自定义,后面
                .setVendorPrivacySuffix("》")

                // 显示切换账号的按钮
                .setSwitchAccHidden(false)

                // 授权页点击一键登录，登录loading框和勾选框提示文案的显示和隐藏开关
                .setLogBtnToastHidden(true)

                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                .setWebViewStatusBarColor(Color.parseColor("#FFFFFF"))
                .setWebHiddeProgress(true)

                //开发者隐私协议提示弹窗字体颜色
                //运营商隐私协议提示弹窗字体颜色
                .setPrivacyAlertOneColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                .setPrivacyAlertTwoColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                .setPrivacyAlertOperatorColor(ContextCompat.getColor(mContext, R.color.glz_blue1))

                .setProtocolNameTypeface(Typeface.SANS_SERIF)
                //隐私页运营商协议显示下划线
                .protocolNameUseUnderLine(true)
                // 隐私弹窗中的协议名称是否显示下划线
                .privacyAlertProtocolNameUseUnderLine(true)
                //隐私条款默认值开关
                .setPrivacyState(false)

                //运营商授权页样式
                // 配置号码栏数字大小
                .setNumberSizeDp(33)
                // 配置手机号码栏的y偏移
                .setNumFieldOffsetY(230)
                // slogan 文字大小
                .setSloganTextSizeDp(13)
                .setSloganOffsetY(280)

                // 配置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(340)

                .setSwitchAccText("更多登录方式 >")
                .setSwitchAccTextColor(Color.parseColor("#7A7F8E"))
                .setSwitchAccTextSizeDp(13)
                .setSwitchOffsetY(420)

                //checkbox 图片
                .setUncheckedImgDrawable(Utils.getDrawable(R.mipmap.glz_icon_login_unselect))
                .setCheckedImgDrawable(Utils.getDrawable(R.mipmap.glz_icon_login_selected))
                // 状态栏使用浅色模式
                .setLightColor(true)

                // 底部导航栏颜色
                .setBottomNavColor(Color.TRANSPARENT)

                .setWebNavTextSizeDp(20)
                //切换授权页动画
                .setAuthPageActIn("in_activity", "out_activity")

                .setAuthPageActOut("in_activity", "out_activity")

                .setProtocolShakePath("protocol_shake")
                .setCheckBoxShakePath("protocol_shake")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(screenOrientation)

                .setLogBtnBackgroundDrawable(loginBtnDrawable)

                .setPrivacyAlertBefore(" ")
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(false)
                .setPrivacyAlertBackgroundColor(Color.WHITE)

                .setPrivacyAlertMaskAlpha(0.50f)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(marginW)
                .setPrivacyAlertHeight(marginH)
                .setPrivacyAlertCornerRadiusArray(new int[]{2, 2, 2, 2})
                .setPrivacyAlertTitleTextSize(16)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(13)
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentVerticalMargin(16)
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .setPrivacyAlertBtnContent("同意并继续")
                .setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnBackgroundImgPath("glz_bg_translate_corner_2dp")
                .setPrivacyAlertBtnTextColor(ContextCompat.getColor(mContext, R.color.glz_blue1))
                .setPrivacyAlertHeight(180)
                .setPrivacyAlertBtnWidth(150)
                .setPrivacyAlertBtnHeigth(40)
                //隐藏隐私弹窗关闭按钮
                .setPrivacyAlertCloseBtnShow(false)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .create());

    }

}
