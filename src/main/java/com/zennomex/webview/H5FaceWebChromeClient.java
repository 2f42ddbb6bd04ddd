/*
 * A WebChromeClient for a BBWebActivity that routes a page's camera-permission request and its
 * file-input requests through the activity's camera-permission step. Each pending item waits in a
 * field: the PermissionRequest from onPermissionRequest, or the upload callbacks from
 * onShowFileChooser and openFileChooser. The activity then settles it. For the face check it calls
 * enterTrtcFaceVerify or denyFaceVerify. For a file input it calls showFileChooser followed by
 * onFileChosen, or else cancelFileChooser. JavaScript confirm dialogs are accepted without any UI.
 */
package com.zennomex.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class H5FaceWebChromeClient extends WebChromeClient {
    private BBWebActivity activity;
    private static final String TAG = "H5FaceWebChromeClient";

    /**
     * Held from onPermissionRequest until it is granted or denied. denyFaceVerify clears it, while
     * enterTrtcFaceVerify grants it and leaves it stored.
     */
    private PermissionRequest request;

    /**
     * Both callbacks are answered at most once and then set to null, so a later answer cannot
     * reach a page input that has already been served.
     */
    private ValueCallback<Uri> uploadMsg;
    private ValueCallback<Uri[]> filePathCallback;
    private String acceptType;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private WebView webView;

    public H5FaceWebChromeClient(BBWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Defers to the default WebChromeClient behaviour, which returns false and lets the WebView
     * handle the prompt itself.
     */
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Every confirm() resolves as if the user pressed OK. Returning true tells the WebView that
     * the result has been handled, so no dialog is shown.
     */
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        result.confirm();
        return true;
    }

    //腾讯h5刷脸前置权限，只给本页打开的签约站点
    public void onPermissionRequest(PermissionRequest request) {
        // Only an origin whose host equals the host of the URL extra the activity was started with
        // is kept. For example, a request from a.example while the page URL is on a.example is
        // kept, but one from b.example is denied at once.
        if (request != null && request.getOrigin() != null && request.getOrigin().getHost() != null
                && request.getOrigin().getHost().equals(Uri.parse(activity.getIntent().getStringExtra(WebActivity.URL)).getHost())) {
            Log.d(TAG, "onPermissionRequest 发起腾讯h5刷脸的相机授权");

            this.request = request;
            //申请相机权限
            if (activity != null) {
                // The flag pair passed here (true, false) is what tells this call apart from the
                // file-chooser calls, which pass (false, true) and (false, false).
                activity.requestCameraPermission(true, false);
            }
        } else if (request != null) {
            request.deny();
        }
    }

    /**
     * 进入腾讯脸验的逻辑处理
     */
    public void enterTrtcFaceVerify() {
        Log.d(TAG, "enterTrtcFaceVerify");
        // PermissionRequest exists only from API 21, so on older devices nothing is granted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (request != null && request.getOrigin() != null) {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()!=null");
                Log.d(TAG, "enterTrtcFaceVerify 授权成功");
                // Grants exactly the resources the page asked for.
                request.grant(request.getResources());
                request.getOrigin();
            } else if (request == null) {
                // If no request is pending, the WebView saved by the last onShowFileChooser goes
                // back one page when it can. If onShowFileChooser has never run, webView is null
                // and nothing happens.
                Log.d(TAG, "enterTrtcFaceVerify request==null");
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }
    }

    /**
     * The camera was refused: the page's face check is told so instead of waiting for an answer.
     */
    public void denyFaceVerify() {
        if (request != null) {
            request.deny();
            // Cleared after denying, so a later enterTrtcFaceVerify takes the go-back branch
            // instead of granting a request that was already refused.
            request = null;
        }
    }

    /**
     * The single-Uri callback and accept type are kept for the fallback intent in showFileChooser,
     * and the camera step runs with the flags (false, true).
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        Log.d(TAG, "openFileChooser-------acceptType=" + acceptType);
        this.uploadMsg = valueCallback;
        this.acceptType = acceptType;
        if (activity != null) {
            activity.requestCameraPermission(false, true);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if ((params != null) && (params.getAcceptTypes() != null) && (params.getAcceptTypes().length > 0)) {
            Log.d(TAG, "onShowFileChooser-------acceptType=" + params.getAcceptTypes()[0]);
        } else {
            Log.d(TAG, "onShowFileChooser-------acceptType=null");
        }
        this.webView = webView;
        this.filePathCallback = callback;
        this.fileChooserParams = params;
        if (activity != null) {
            activity.requestCameraPermission(false, false);
        }
        // Returning true takes ownership of the callback, so it must receive exactly one value,
        // either in onFileChosen or in cancelFileChooser. Otherwise the page's file input does not
        // open again.
        return true;
    }

    /**
     * The camera was allowed: the pending file chooser opens, and onFileChosen answers the page.
     */
    public void showFileChooser(int requestCode) {
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent()
                : new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        // The result comes back under requestCode to the activity, which has to pass it to
        // onFileChosen for the page to receive the file.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    public void onFileChosen(int resultCode, Intent data) {
        // Only the single data URI is read. A cancelled result, for example RESULT_CANCELED, or a
        // missing intent yields null.
        Uri uri = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (filePathCallback != null) {
            // With no file, the array callback gets null rather than an empty array, which the
            // page handles as a cancelled choice.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(uri);
            uploadMsg = null;
        }
    }

    /**
     * The camera was refused: a pending file chooser is answered with no file, so the page's file
     * input opens again next time.
     */
    public void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
            uploadMsg = null;
        }
    }

    /**
     * Only logs and always returns true.
     */
    public boolean enterOldModeFaceVerify(final boolean isAcache) {
        Log.d(TAG, "enterOldFaceVerify");
        return true;
    }
}
