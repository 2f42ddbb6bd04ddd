/*
 * Opens a document given by the "url" argument of the open action. A url starting with http is
 * downloaded first; any other value is treated as a local path. Storage permissions are checked
 * before anything runs; if they are missing, they are requested with code 3, and the saved args
 * and callback are reused when the grant returns. openFile picks a viewer: PDF by file extension,
 * pictures and text by probed content type, and anything else through an ACTION_VIEW intent typed
 * from a fixed extension table. Download progress drives one lazily created progress dialog on the
 * main thread.
 */
package com.zennomex.plugin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.Toast;

import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.activity.PdfViewerActivity;
import com.zennomex.baselibrary.activity.TextViewerActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.camera.FileProvider;
import com.zennomex.pluginlibrary.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONObject;

public class OfficeBridge extends HippiusPlugin {
    private static final String TAG = "OfficeBridge";

    private static final String ACTION_OPEN = "open";
    private static final String PDF = "pdf";
    private static final String IMAGE = "image";
    private static final String TEXT = "text";
    private static final String HTTP = "http";


    /**
     * Saved from the latest open call so onRequestPermissionsResult can resume the same request. A
     * second call before the grant replaces them.
     */
    private JSONObject args;
    private CallbackContext callbackContext;

    /**
     * Created on the first progress report and reused afterwards; dismissed on completion or
     * error.
     */
    private ProgressDialog progressDialog;


    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {
        if (ACTION_OPEN.equals(action)) {
            this.args = args;
            this.callbackContext = callbackContext;
            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                open(args);
            } else {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                }, 3);
            }

        }
        return null;
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // hasPermissions is checked again for the requested list, so a denied request is dropped
        // without replying to the page.
        if (requestCode == 3 && hasPermissions(permissions)) {
            open(args);
        }
    }


    private void open(JSONObject args) {
        String path = args.optString("url", "");
        // An empty or missing url returns without any reply.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        //http
        if (path.toLowerCase().startsWith(HTTP)) {
            RetrofitDownload2Client.getInstance().downloadFile(path, Utils.getExternalCacheDir().getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onPause(String url) {

                }

                @Override
                public void onProgress(String url, int progress) {
                    LogUtils.e(TAG, url + ":::" + progress);
                    // Dialog changes are posted to the main looper because a dialog must be
                    // touched on the main thread, whichever thread reports progress.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(getActivity());
                        }
                        // A negative progress shows an indeterminate spinner with a loading
                        // message. Zero or more switches to a horizontal bar at that value, e.g.
                        // 40 fills 40 of the default maximum of 100.
                        if (progress < 0) {
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage(Utils.getString(R.string.base_loading));
                        } else {
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setProgress(progress);
                        }
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    });

                }

                @Override
                public void onCompleted(String url, String path) {
                    // The dialog is dismissed before the viewer starts, and both steps run on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        openFile(path);
                    });
                    LogUtils.e(TAG, path);

                }

                @Override
                public void onError(String url, String error) {
                    LogUtils.e(TAG, url + ":::" + error);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                    // This is the only path in the class that replies to the page with an error.
                    callbackContext.onError("Failed connected to the file");
                }
            });
        }

        //local file path
        //File is exist
        File file = new File(path);
        // A local path opens only when the file exists; a missing file ends silently with no
        // reply.
        if (file.exists()) {
            openFile(path);
        }
    }

    private void openFile(String path) {
        // PDF is recognised by its extension alone, ignoring case, before any content probing.
        if (path.toLowerCase().endsWith("." + PDF)) {
            PdfViewerActivity.startActivity(getActivity(), path);
            return;
        }
        //getContentType 可能返回 null
        String contentType = getContentType(path);
        // Matching uses contains, so types such as "image/png" or "text/plain" choose the picture
        // or text viewer. A null or other type falls through to the external intent.
        if (contentType != null && contentType.contains(IMAGE)) {
            BrowsePictureActivity.startActivity(getActivity(), 0, path);
            return;
        }
        if (contentType != null && contentType.contains(TEXT)) {
            TextViewerActivity.startActivity(getActivity(), path);
            return;
        }
        Uri uri;
        File file = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMIMEType(path);
        /* 设置intent的file与MimeType */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a plain file URI may not be passed to another app, so a FileProvider
            // URI under "<package>.provider" is used with a read grant. Older versions keep
            // Uri.fromFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(Hippius.getApplicationContext(), Hippius.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        if (type.equals("*/*")) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        try {
            // Any failure to start, such as no app handling the type, shows a not-supported toast
            // instead.
            startActivityForResult(intent, 4);
        } catch (Exception e) {
            Toast.makeText(Hippius.getApplicationContext(), Utils.getString(R.string.base_not_support_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keys are lower-case extensions including the dot, matching what getMIMEType extracts. The
     * map is shared by all instances.
     */
    private static Map<String, String> typeMap = new ArrayMap<String, String>();

    static {
        typeMap.put(".doc", "application/msword");
        typeMap.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        typeMap.put(".xls", "application/vnd.ms-excel");
        typeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        typeMap.put(".pdf", "application/pdf");
        typeMap.put(".ppt", "application/vnd.ms-powerpoint");
        typeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        typeMap.put(".zip", "application/zip");
        typeMap.put(".rar", "application/rar");
    }

    private String getMIMEType(String filename) {
        String ret;
        int dotstartidex = filename.lastIndexOf(".");
        if (dotstartidex < 0) {
            return "*/*";
        }
        String fileEnds = filename.substring(dotstartidex, filename.length()).toLowerCase();
        if (fileEnds == null || fileEnds.equals("")) {
            return "*/*";
        }
        ret = typeMap.get(fileEnds);

        return ret == null ? "*/*" : ret;
    }

    /**
     * java.nio.file exists only from API 26, so older versions return null at once.
     * probeContentType also yields null when it cannot tell the type, and an IOException is logged
     * and likewise ends in null.
     */
    public static String getContentType(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path source = Paths.get(path);
            try {
                return Files.probeContentType(source);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
