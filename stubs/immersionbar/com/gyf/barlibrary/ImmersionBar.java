// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, not served by the registry): lays the
// window out under a transparent (or given colour) status bar, sets dark or light status bar icons and the
// navigation bar colour, and sizes status bar placeholder views to the status bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean navigationBarEnable = true;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return new ImmersionBar(activity, activity == null ? null : activity.getWindow());
    }

    public static ImmersionBar with(DialogFragment dialogFragment) {
        Activity activity = dialogFragment.getActivity();
        Window window = dialogFragment.getDialog() != null ? dialogFragment.getDialog().getWindow() : null;
        return new ImmersionBar(activity, window);
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        if (activity != null) statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarEnable) {
        this.navigationBarEnable = navigationBarEnable;
        return this;
    }

    public void init() {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarEnable && navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons are set only through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on Android
        // 6.0 and later, while ImmersionBar also switches icon colour on MIUI and Flyme through
        // their own system calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Nothing is held beyond this object, so there is nothing to release. */
    public void destroy() {
    }

    public static void setStatusBarView(Activity activity, View... views) {
        if (activity == null || views == null) return;
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
