/*
 * Sets up a phone-number auth page on the PhoneNumberAuthHelper held by BaseUIConfig.
 * configAuthPage first installs a click listener that reacts to the helper's control codes. It
 * then removes earlier view and XML configs and registers a custom XML layout, whose back and
 * switch buttons drive the helper. Last it sets the full AuthUIConfig. The listener and the layout
 * delegate both act through the inherited mAuthHelper, mActivity and mContext. The privacy alert's
 * size comes from the inherited screen height and width fields.
 */
package com.zennomex.glzlogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zennomex.glzlogin.LoginActivity;
import com.zennomex.glzlogin.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>Description</h3>
 * XmlConfig配置类
 */
public class CustomXmlConfig extends BaseUIConfig {

    /**
     * Tag for the Log.e calls in the click listener.
     */
    private final String TAG = "CustomXmlConfig";

    /**
     * BaseUIConfig keeps the activity and helper and supplies mAuthHelper, mActivity, mContext and
     * the screen size fields used below.
     */
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    @Override
    public void configAuthPage() {
        //授权页控件点击事件回调
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // Starts from an empty object, so optBoolean and optString below give false or ""
                // rather than throwing when the payload is empty or unparsable.
                JSONObject jsonObj = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);
                    }
                } catch (JSONException e) {
                    jsonObj = new JSONObject();
                }

                // Codes not listed reach default and are ignored.
                switch (code) {
                    case "700000":
                        //点击授权页默认返回按钮
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Codes 700000, 700010 and 700011 all quit the auth page and also finish
                        // mActivity, closing both.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700001":
                        //点击授权页默认切换其他登录方式
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":
                        //点击登录按钮，未勾选协议时提示
                        if (!jsonObj.optBoolean("isChecked")) {
                            Toast.makeText(mContext, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        //checkbox状态变化
                        Log.e(TAG, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                        break;
                    case "700004":
                        //协议点击回调
                        Log.e(TAG, "点击协议" + "，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                        break;
                    case "700010":
                        //用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        //用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        });

        //移除由config接口设置的控件
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Clears view and XML configs from an earlier configuration, privacy ones included, before
        // the new XML config is added below.
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        int mOrientation;
        // Only API level 26 exactly takes this branch; every other level, 27 included, uses sensor
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            /**
             * Android 8.0 上跟随下层Activity方向
             */
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            /**
             * 根据传感器的竖屏方向
             */
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // onViewCreated runs once the custom layout is inflated, and findViewById there looks up
        // views in that layout.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // This back button only quits the auth page; unlike codes 700000, 700010
                        // and 700011 it does not finish mActivity.
                        View rootView = findViewById(R.id.btn_back);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(mContext, "切换到短信登录方式", Toast.LENGTH_SHORT).show();

                                // LoginActivity is started for a result with request code 1002
                                // before the auth page is quit, so the result comes back to
                                // mActivity.
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivityForResult(intent, 1002);

                                mAuthHelper.quitLoginPage();  // 关闭一键登录页
                            }
                        });
                    }

                }).build());

        // Both are ints truncated from the inherited screen size and are passed below as the
        // privacy alert's height and width; for example, a screen 780 high and 361 wide gives 390
        // and 361 * 3 / 4f = 270.75, truncated to 270.
        int authPageWindowOffsetY = (int) (mScreenHeightDp / 2f);
        int authPageWindowOffsetX = (int) (mScreenWidthDp * 3 / (float) 4);

        // The privacy checkbox is set unchecked and hidden, while the privacy alert is shown and
        // logs in automatically once agreed to, so agreement goes through the alert; a login tap
        // without agreement reports isChecked false and shows the 700002 toast above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //自定义隐私条款名称及URL
                .setAppPrivacyOne("《自定义隐私协议》", "https://test.h5.app.example/user")
                .setAppPrivacyTwo("《百度》", "https://www.baidu.com")
                //修改协议颜色
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                //隐藏logo
                .setLogoHidden(true)
                .setSloganHidden(true)
                //设置隐私协议框字体文件
                .setPrivacyAlertTitleTypeface(createTypeface(mContext, "globalFont.ttf"))
                .setPrivacyAlertBtnTypeface(createTypeface(mContext, "testFont.ttf"))
                .setPrivacyAlertContentTypeface(createTypeface(mContext, "testFont.ttf"))
                //隐藏切换其他登录方式按钮
                .setSwitchAccHidden(true)
                //隐私协议默认不勾选
                .setPrivacyState(false)
                //隐藏隐私条款CheckBox
                .setCheckboxHidden(true)
                //状态栏字体颜色
                .setLightColor(true)
                //协议页WebView状态栏颜色
                .setWebViewStatusBarColor(0)
                //状态栏背景色
                .setStatusBarColor(0)
                //状态栏UI标志
                .setStatusBarUIFlag(1024)
                //设置导航上字体大小
                .setWebNavTextSizeDp(20)
                //设置手机号码字体大小
                .setNumberSizeDp(20)
                //设置手机号码字体颜色
                .setNumberColor(Color.BLACK)
                //设置页面打开、退出动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                //运营商隐私协议名称前缀
                .setVendorPrivacyPrefix("《")
                //运营商隐私协议名称后缀
                .setVendorPrivacySuffix("》")
                //授权页面背景
                .setPageBackgroundPath("page_background_color")
                //授权页面中logo的图片路径
                .setLogoImgPath("mytel_app_launcher")
                //授权页面登录按钮的背景图片路径
                .setLogBtnBackgroundPath("login_btn_bg")
                //授权页屏幕方向
                .setScreenOrientation(mOrientation)
                //设置是否显示隐私弹窗
                .setPrivacyAlertIsNeedShow(true)
                //隐私弹窗同意后自动登录
                .setPrivacyAlertIsNeedAutoLogin(true)
                //设置隐私条款弹窗是否需要蒙层
                .setPrivacyAlertMaskIsNeedShow(true)
                //设置隐私条款弹窗正中心显示
                .setPrivacyAlertAlignment(Gravity.CENTER)
                //设置隐私条款弹窗的背景色
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                //设置隐私条款弹窗协议1的颜色
                .setPrivacyAlertOneColor(Color.BLUE)
                //设置隐私条款弹窗协议2的颜色
                .setPrivacyAlertTwoColor(Color.BLACK)
                //设置隐私条款弹窗协议3的颜色
                .setPrivacyAlertThreeColor(Color.GRAY)
                //设置隐私条款弹窗运营商的颜色
                .setPrivacyAlertOperatorColor(Color.RED)
                //设置隐私条款弹窗宽度
                .setPrivacyAlertWidth(authPageWindowOffsetX)
                //设置隐私条款弹窗高度
                .setPrivacyAlertHeight(authPageWindowOffsetY)
                //设置隐私条款弹窗圆角弧度
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                //设置隐私条款弹窗隐私条款标题字体大小
                .setPrivacyAlertTitleTextSize(15)
                //设置隐私条款弹窗隐私条款标题字体颜色
                .setPrivacyAlertTitleColor(Color.BLACK)
                //设置隐私条款弹窗隐私条款内容字体大小
                .setPrivacyAlertContentTextSize(12)
                //设置隐私条款弹窗内容字体颜色
                .setPrivacyAlertContentColor(Color.GREEN)
                //设置隐私条款弹窗内容基础字体颜色
                .setPrivacyAlertContentBaseColor(Color.GRAY)
                //设置隐私条款弹窗隐私条款内容距离弹窗水平边缘dp值
                .setPrivacyAlertContentHorizontalMargin(40)
                //设置隐私弹窗内容文字居中
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                //设置隐私条款弹窗隐私条款内容距离弹窗垂直边缘dp值
                .setPrivacyAlertContentVerticalMargin(30)
                //设置隐私条款弹窗按钮中文字颜色
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                //设置隐私条款弹窗按钮文字颜色路径
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                //设置隐私条款协议弹窗进入动画
                .setPrivacyAlertEntryAnimation("in_activity")
                .create());
    }


}
