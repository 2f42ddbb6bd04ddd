package com.zennomex.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;

/**
 * Web page of the partner e-sign service (BBWebViewFragment). The page's face check asks for the
 * camera through H5FaceWebChromeClient, which this activity grants once the user allows it; the
 * page's file input opens a file chooser once the user allows the camera.
 */
public class BBWebActivity extends WebActivity {
    private static final int REQUEST_CAMERA = 4097;
    private static final int REQUEST_FILE_CHOOSER = 4098;

    private H5FaceWebChromeClient webChromeClient;
    private boolean forFaceVerify;

    public static void startActivity(Activity activity, String url, boolean headerEnable, boolean hideStatusBar) {
        Intent intent = new Intent(activity, BBWebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(HEADER_ENABLE, headerEnable);
        intent.putExtra(HIDE_STATUS_BAR, hideStatusBar);
        activity.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(URL);
        boolean headerEnable = getIntent().getBooleanExtra(HEADER_ENABLE, false);
        boolean hideStatusBar = getIntent().getBooleanExtra(HIDE_STATUS_BAR, true);
        String title = getIntent().getStringExtra(TITLE);
        webChromeClient = new H5FaceWebChromeClient(this);
        BBWebViewFragment fragment = BBWebViewFragment.newInstance(url, headerEnable, title == null ? "" : title,
                false, null, hideStatusBar, webChromeClient);
        loadRootFragment(R.id.flt_container, fragment);
    }

    /**
     * @param forFaceVerify the page's face check asked for the camera (it is granted to the page once
     *                      the user allows it); otherwise a file chooser asked
     * @param belowLollipop the request came from the old file chooser callback
     */
    public void requestCameraPermission(boolean forFaceVerify, boolean belowLollipop) {
        this.forFaceVerify = forFaceVerify;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onCameraGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void onCameraGranted() {
        if (forFaceVerify) {
            webChromeClient.enterTrtcFaceVerify();
        } else {
            webChromeClient.showFileChooser(REQUEST_FILE_CHOOSER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            webChromeClient.onFileChosen(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (Utils.isAllPermissionGranted(grantResults)) {
            onCameraGranted();
        } else {
            Toast.makeText(Hippius.getApplicationContext(), Utils.getString(R.string.hd_permission_camera_storage), Toast.LENGTH_SHORT).show();
            if (!forFaceVerify) {
                webChromeClient.cancelFileChooser();
            } else {
                webChromeClient.denyFaceVerify();
            }
        }
    }
}
