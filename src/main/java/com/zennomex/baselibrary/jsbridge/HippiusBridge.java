/*
 * Bridge exposed to JavaScript in a WebView that routes calls to native plugin classes.
 * postMessage unpacks a JSON message and forwards its fields to invoke, which loads the plugin
 * named by the service under com.zennomex.plugin, gives it the fragment, and runs the action with
 * parsed params and a CallbackContext holding the success and failure callback names. Plugin
 * instances are cached per bridge, so state kept in a plugin persists across calls.
 */
package com.zennomex.baselibrary.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zennomex.baselibrary.fragment.IWebViewFragment;
import com.zennomex.baselibrary.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HippiusBridge {
    private static final String TAG = "HippiusBridge";
    private IWebViewFragment mWebViewFragment;
    private WebView mWebView;
    private HashMap<String,HippiusPlugin> plugins = new HashMap<>();

    public HippiusBridge(IWebViewFragment fragment) {
        super();
        this.mWebViewFragment = fragment;
        // The WebView is read once here, so the fragment must already hold it when the bridge is
        // built.
        this.mWebView = fragment.getWebView();
    }

    @JavascriptInterface
    public void postMessage(String data) {
        LogUtils.e(TAG,"" + data);
        try {
            JSONObject obj = new JSONObject(data);
            // className and function are required: a missing one throws JSONException, which is
            // printed and the message dropped; the optional fields default to an empty string.
            String className = obj.getString("className");
            String function = obj.getString("function");
            String params = obj.optString("params");
            String successCallBack = obj.optString("successCallBack");
            String failCallBack = obj.optString("failCallBack");
            this.invoke(className, function, params, successCallBack, failCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receive Message from webview's javascript
     *
     * @param service         plugin class name under com.zennomex.plugin
     * @param action          action
     * @param rawParams       JSON parameters
     * @param successCallBack success callback
     * @param failCallBack    fail callback
     */
    @JavascriptInterface
    public String invoke(String service, String action, String rawParams,
                       String successCallBack, String failCallBack) {
        // For example, service "Foo" resolves to the class com.zennomex.plugin.Foo.
        HippiusPlugin plugin = this.getPluginInstance(String.format("com.zennomex.plugin.%s", service));
        JSONObject params;
        try {
            // Empty or malformed params become an empty object, so plugins always receive a
            // non-null JSONObject.
            params = new JSONObject(rawParams);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        if (plugin != null) {
            CallbackContext callbackContext =
                    new CallbackContext(mWebView, successCallBack, failCallBack);
            //设置web fragment
            plugin.setWebViewFragment(mWebViewFragment);
            return plugin.execute(action, params, callbackContext);
        }
        return "";
    }

    @JavascriptInterface
    public String on(String event, String callback, String obj) {
        return "";
    }

    private HippiusPlugin getPluginInstance(String className) {
        HippiusPlugin plugin = plugins.get(className);
        if (plugin == null) {
            try {
                Class<?> pluginClass = Class.forName(className);
                // Requires an accessible no-argument constructor. On failure null is stored, and
                // since a null lookup counts as absent, later calls try loading the class again.
                plugin = (HippiusPlugin) pluginClass.newInstance();
            } catch (ClassNotFoundException  | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            plugins.put(className, plugin);
        }
        return plugin;
    }
}
