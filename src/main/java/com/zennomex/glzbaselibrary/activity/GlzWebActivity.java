/*
 * Web page activity that hosts a GlzWebViewFragment for a URL and, when launched with a payment
 * deadline, blocks the page once that deadline passes. Static launchers pack the URL, title,
 * header flag and other values into intent extras. onBindView reads the deadline extra, turns it
 * into epoch milliseconds and starts a main-thread Runnable that checks the clock every 500 ms.
 * When the time is past, a dialog that cannot be cancelled is shown, and its only button finishes
 * the activity. onDestroy removes the pending check and clears the running flag.
 */
package com.zennomex.glzbaselibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.fragment.GlzWebViewFragment;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.webview.WebActivity;
import com.zennomex.webview.WebViewFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GlzWebActivity extends WebActivity {

    /**
     * Deadline text as received in the intent, expected in the form yyyy-MM-dd HH:mm:ss; it is
     * null when the launcher put none.
     */
    public String expiredTime = "";
    /**
     * Deadline in epoch milliseconds. It stays 0 when no deadline was given or it could not be
     * parsed, and 0 keeps the countdown off.
     */
    public Long expiredTimeLong = 0L;
    /**
     * Gate for the countdown loop. It is cleared once the timeout dialog is shown or the activity
     * is destroyed, after which a pending run does nothing and posts nothing.
     */
    private boolean running = true;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // Only the four-argument title launcher puts this extra. With the other launchers it is
        // absent, so this reads null and parsing is skipped.
        expiredTime = getIntent().getStringExtra("expiredTime");
        if (!StringUtils.isEmpty(expiredTime)) {
            // The pattern is read in the device's default time zone. A string in any other layout
            // throws ParseException, which is only logged and leaves the deadline at 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(expiredTime);
                expiredTimeLong = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 仅在有支付截止时间时检查超时
        if (expiredTimeLong > 0) {
            // The first check runs as soon as the main looper is free, and each run schedules the
            // next one.
            handler.post(runnable);
        }
    }

    /**
     * Shortest launcher: no header, an empty title, and no message, tenant or skeleton screen.
     */
    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, false, "", null, null);
    }

    public static void startActivity(Activity activity, String url, boolean headerEnable) {
        startActivity(activity, url, headerEnable, "", null, null);
    }

    /**
     * Passing a title turns the header on.
     */
    public static void startActivity(Activity activity, String url, String title) {
        startActivity(activity, url, true, title, null, null);
    }

    /**
     * 增加跳转参数
     * @param activity
     * @param url
     * @param title
     * @param expiredTime 预付款截止支付时间
     */
    public static void startActivity(Activity activity, String url, String title, String expiredTime) {
        // Same extras as the title launcher plus the deadline, which turns on the payment timeout
        // check in onBindView.
        Intent mIntent = new Intent(activity, GlzWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        mIntent.putExtra("headerEnable", true);
        mIntent.putExtra("expiredTime", expiredTime);
        activity.startActivity(mIntent);
    }

    /**
     * Like the title launcher but without a deadline. The caller gets a result back under
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, String url, String title, int requestCode) {
        Intent mIntent = new Intent(activity, GlzWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        mIntent.putExtra("headerEnable", true);
        activity.startActivityForResult(mIntent, requestCode);
    }

    public static void startActivity(Activity activity, String url,
                                     Application application, int requestCode) {
        // Starts for a result, with the value 1 as the code handed on as resultCode.
        startActivityForResult(activity, url, application, requestCode, 1);
    }

    /**
     * Accepts either an Activity or a support Fragment as the caller; any other object makes the
     * call do nothing. Menu settings from the Application bean become extras. resultCode is what
     * startActivityForResult receives as its request code, so the result returns to that caller's
     * onActivityResult.
     */
    public static void startActivityForResult(Object target, String url,
                                              Application application, int requestCode, int resultCode) {
        boolean isActivity = target instanceof Activity;
        if (isActivity || target instanceof Fragment) {
            // A fragment supplies its host's context for the intent. The intent is still started
            // through the fragment itself, so the result is delivered to the fragment.
            Context context = isActivity ? (Activity) target : ((Fragment) target).getContext();
            Intent mIntent = new Intent(context, GlzWebActivity.class);
            mIntent.putExtra("url", url);
            // The header is hidden only when the cover flag is exactly "1". Because the comparison
            // starts from the literal, a null flag still shows the header.
            mIntent.putExtra("headerEnable", !"1".equals(application.getCoverNavBarFlag()));
            mIntent.putExtra("title", application.getMenuName());
            mIntent.putExtra("push_extras", application.getPushExtra());
            mIntent.putExtra("args_extras", application.getArgsExtra());
            mIntent.putExtra("banner_splash_extras", application.getBannerSplashExtra());
            mIntent.putExtra("menuId", application.getMenuId());
            mIntent.putExtra("orientation", application.getDisplayDirection());
            mIntent.putExtra("menuName", application.getMenuName());
            mIntent.putExtra("skeleton_screen", application.getSkeletonScreen());
            // REQUEST_START_APPLICATION also marks the page with the startApplicationForResult extra.
            if (resultCode == WebViewFragment.REQUEST_START_APPLICATION) {
                mIntent.putExtra("startApplicationForResult", true);
            }
            if (isActivity) {
                ((Activity) target).startActivityForResult(mIntent, resultCode);
            } else {
                ((Fragment) target).startActivityForResult(mIntent, resultCode);
            }
        }
    }

    public static void startActivity(Activity activity, String url, boolean headerEnable, String title, Message message, String tenantId){
        startActivity(activity, url, headerEnable, title, message, tenantId, null);
    }

    /**
     * Full launcher that the shorter overloads use. skeletonScreen passes through as the
     * skeleton_screen extra and is null when not given.
     */
    public static void startActivity(Activity activity, String url, boolean headerEnable, String title, Message message, String tenantId, String skeletonScreen){
        Intent mIntent = new Intent(activity, GlzWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("headerEnable", headerEnable);
        mIntent.putExtra("title", title);
        mIntent.putExtra("message", message);
        mIntent.putExtra("tenantId", tenantId);
        mIntent.putExtra("skeleton_screen", skeletonScreen);
        activity.startActivity(mIntent);
    }

    @Override
    protected WebViewFragment setWebViewFragment(String url, boolean isHideNav, String title,
                                                 boolean isShowShadow, String skeletonLoadingScreen) {
        // Hands the base class's arguments unchanged to GlzWebViewFragment, so this activity's
        // page is that fragment type.
        return GlzWebViewFragment.newInstance(url, isHideNav, title, isShowShadow, skeletonLoadingScreen);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }


    /********************************************* 倒计时支付超时 **************************************/

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper every 500 ms while running is set. Once the current time is past the
     * deadline, it clears running, shows the dialog once and posts one more time. That next run
     * sees running as false and ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long currentTime = System.currentTimeMillis();
                if (currentTime > expiredTimeLong) {
                    running = false;
                    // Back press and outside touches cannot dismiss this dialog, and it has no
                    // cancel button, so the only way out is the OK button, which finishes the
                    // page.
                    new CommonTipDialog.Builder().setTitleTip("非常抱歉，订单支付已超时！")
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setCancelVisibility(View.GONE)
                            .setOkText("我知道了")
                                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        GlzWebActivity.this.finish();
                                    }
                                })
                                .build(GlzWebActivity.this).show();
                }

                handler.postDelayed(this, 500);
            }
        };
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued check keeps it from showing a dialog after the activity is gone.
        // Clearing running makes any run that still executes stop without rescheduling.
        handler.removeCallbacks(runnable);
        running = false;
    }


}
