/*
 * Declares what a web-page host fragment exposes to the bridge: its WebView and Activity,
 * activity-result and fragment callback plumbing, loading and screen-size controls, page identity
 * and arguments, and opening other applications with or without a result.
 */
package com.zennomex.baselibrary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;

import org.json.JSONObject;

/**
 * What the JS bridge and its plugins may ask of the fragment that hosts a web page.
 */
public interface IWebViewFragment {
    WebView getWebView();

    /**
     * getActivity and startActivityForResult match public methods of the androidx Fragment, so a
     * Fragment implementing this interface already has them.
     */
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);

    void addFragmentCallBackListener(HippiusPlugin.FragmentCallback listener);

    void closeWebView();

    void disableDarkLayer();

    void showLoading();

    void dismissLoading();

    void fullScreen();

    void smallScreen();

    String getArgs();

    int getIndex();

    String getMenuId();

    String getMenuName();

    void openApplication(Application app, JSONObject arg);

    void openApplicationForResult(Application app, JSONObject arg, String resultCallback);

    void setBackResult(String result);

    void setHeaderEnable(boolean enable);

    void setNativeTitle(String title);

    void toJS(String callback, String result);
}
