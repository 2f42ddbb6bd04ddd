package com.zennomex.baselibrary.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.fragment.IWebViewFragment;

import org.json.JSONObject;

/**
 * A native service the web page calls through {@link HippiusBridge} (class com.zennomex.plugin.X).
 * It gets the host fragment's activity results, permission results and view destruction.
 */
public abstract class HippiusPlugin {

    private IWebViewFragment mWebViewFragment;

    /** Runs an action of the page; the answer goes through callbackContext or the return value. */
    public abstract String execute(String action, JSONObject params, CallbackContext callbackContext);

    public void setWebViewFragment(IWebViewFragment fragment) {
        if (mWebViewFragment == fragment) {
            return;
        }
        mWebViewFragment = fragment;
        fragment.addFragmentCallBackListener(new FragmentCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                HippiusPlugin.this.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                HippiusPlugin.this.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onDestroyView() {
                close();
            }
        });
    }

    protected Activity getActivity() {
        return mWebViewFragment == null ? null : mWebViewFragment.getActivity();
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        mWebViewFragment.startActivityForResult(intent, requestCode);
    }

    protected boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks through the host fragment, so the result comes back to onRequestPermissionsResult. */
    protected void requestPermissions(String[] permissions, int requestCode) {
        if (mWebViewFragment instanceof Fragment) {
            ((Fragment) mWebViewFragment).requestPermissions(permissions, requestCode);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The host page's view is gone: release what the plugin holds. */
    protected void close() {
    }

    /** What the host fragment hands on to its plugins. */
    public interface FragmentCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onDestroyView();
    }
}
