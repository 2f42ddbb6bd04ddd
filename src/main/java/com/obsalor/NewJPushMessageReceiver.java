/*
 * Handles JPush callbacks. Pass-through messages are forwarded as a broadcast, and a successful
 * connection stores the registration ID in shared preferences. A tapped notification has its JSON
 * extras parsed into ExtraInfo, and the url field picks one of three targets: the sign-in screen,
 * the after-sales detail web page, or product detail. Any Throwable in that handler is caught and
 * ignored, so a malformed payload leaves the app where it was. The remaining callbacks only log or
 * call the superclass.
 */
package com.obsalor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.webview.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收消息服务 {@link JPushMessageReceiver}。
 */
public class NewJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "NewJPushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // 透传消息需要用自定义的广播去接受与处理
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        // Only customMessage.message goes on the intent, under the key "msg".
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        try {
            String notificationExtras = message.notificationExtras;
            // Gson returns null for a null or empty extras string, so the getUrl call below then
            // throws into the outer catch.
            ExtraInfo extraInfo = new Gson().fromJson(notificationExtras, ExtraInfo.class);
            // Exact path match, so a query string or a missing leading slash falls through to the
            // later branches.
            if ("/pagesC/signIn/index".equals(extraInfo.getUrl())) {
                // In the background case only the launcher activity is started, and the sign-in
                // screen itself is not opened.
                if (Utils.isApplicationBroughtToBackground(context)) {
                    // 如果app处于后台，先启动主界面
                    String packageName = context.getPackageName();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    context.startActivity(launchIntent);
                } else {
                    // In the foreground, ARouter opens the sign screen directly, using the
                    // receiver's context.
                    ARouter.getInstance().build("/glzSign/GlzSignActivity").navigation(context);
                }
            } else if (extraInfo.getUrl().contains("pagesB/applyAfterSales/afterDetails")) {
                JSONObject queryObject = new JSONObject();
                try {
                    queryObject.put("refundTypeCode", extraInfo.getRefundTypeCode());
                    // Both values come from getters that never return null, so both keys are
                    // always present in the query object.
                    queryObject.put("platformRefundCode", extraInfo.getPlatformRefundCode());
                    // 售后详情初始化需要 将 queryObject串 进行编码
                    String url = "/pagesB/applyAfterSales/afterDetails".concat("?query=".concat(URLEncoder.encode(!StringUtils.isEmpty(queryObject.toString()) ? queryObject.toString() : "", "UTF-8")));
                    // The page opens only when isForceLogin() is true, and otherwise the tap does
                    // nothing. For example, refundTypeCode R1 appears in the URL as
                    // %22refundTypeCode%22%3A%22R1%22 inside the query value.
                    if (GlzUtils.isForceLogin()) {
                        // The current activity is the launch context here, not the receiver's
                        // context, and the path is appended to the fixed host.
                        WebActivity.startActivity(Hippius.getCurrentActivity(), "https://h5.shop.example".concat(url));
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch only
                    // logs.
                    e.printStackTrace();
                }
            } else {
                // Spaces are stripped before splitting at each '?'. For example,
                // "/pagesB/productDetail/index?query={...}" gives split[0] as the path and
                // split[1] as "query={...}".
                String[] split = extraInfo.getUrl().replace(" ", "").split("\\?");
                // 校验需要跳转的界面
                if (!StringUtils.isEmpty(split[0]) && "/pagesB/productDetail/index".equals(split[0])) {
                    // 解析query
                    try {
                        // Only the text between the first and second '=' is kept, so the JSON must
                        // contain no '='. A URL with no '?' or no '=' throws
                        // ArrayIndexOutOfBoundsException here, and the outer catch absorbs it.
                        String[] query = split[1].split("=");
                        // 把字符串转成json对象
                        JSONObject jsonObj = new JSONObject(query[1]);
                        // optString yields "" for a missing key, so navigation still happens with
                        // empty codes.
                        String platformProductCode = jsonObj.optString("platformProductCode");
                        // The payload's platformSkuCode is passed on under the extra name
                        // unitPricePlatformSkuCode.
                        String unitPricePlatformSkuCode = jsonObj.optString("platformSkuCode");
                        // 进入商品详情
                        ARouter.getInstance()
                                .build("/glzdetail/GoodsDetailActivity")
                                .withString("platformProductCode", platformProductCode)
                                .withString("unitPricePlatformSkuCode", unitPricePlatformSkuCode)
                                .navigation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's identity is read from this JPush extra key.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Every known value only logs, and no button triggers any other action.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        //接收消息状态
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // 通知取消
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // After logging, a broadcast with the register action tells listeners that registration
        // finished. The ID itself is not attached to it.
        Log.e(TAG, "[onRegister] " + registrationId);
        // 通知主界面注册成功
        context.sendBroadcast(new Intent().setAction("com.jiguang.demo.register"));
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
        // Each successful connect rereads the ID via the application context and overwrites the
        // stored value, while a disconnect writes nothing.
        if (isConnected){
            String registedid = JPushInterface.getRegistrationID(Hippius.getApplicationContext());
            SPConfig.putString("sp_jiguang_registed_id", registedid);
            Log.e(TAG, "[onConnected] registedid ======= " + registedid);

        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile-number results are left entirely to the superclass.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
