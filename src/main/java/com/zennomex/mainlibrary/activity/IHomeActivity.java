/*
 * Calls run two ways. The presenter reports the theme, the update, a forbidden device and the
 * splash list through the on* methods, and tab pages use the tenant, theme, badge and tab bar
 * methods to change the shared screen.
 */
package com.zennomex.mainlibrary.activity;

import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.bean.AppTheme;

import java.util.ArrayList;

/**
 * The home screen as its presenter and its tab pages see it.
 */
public interface IHomeActivity extends IBaseActivity, IBaseHomeActivity {

    void onAppTheme(boolean isSuccess, AppTheme appTheme);

    void onAppUpdate(AppVersionResponse response, boolean isForce);

    void onForbidDeviceType();

    void onForbidScreenShot(boolean isForbidScreenShot);

    /**
     * The list has the same element type that SplashDownloadService reads from its "extra_splash"
     * extra.
     */
    void onSplashDownload(ArrayList<AdsInfo> datas);

    void setCurrentTenant(String currentTenantId, String currentTenantName);

    /**
     * Each listener added here needs the matching remove call, or it keeps getting tenant changes
     * after its page is gone.
     */
    void addTenantChangeListener(OnTenantChangeListener tenantChangeListener);

    void removeTenantChangeListener(OnTenantChangeListener tenantChangeListener);

    void updateAppTheme(String appThemeCode);

    /**
     * The two overloads address a badge either by page code or by tab position.
     */
    void setBadgeViewCount(String pageCode, int count);

    void setBadgeViewCount(int item, int count);

    void setTabBarVisible(boolean visible);

    void showTabLayout(boolean visible);

    void requestResult(int requestCode, Fragment fragment);
}
