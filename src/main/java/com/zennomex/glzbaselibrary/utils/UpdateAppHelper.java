/*
 * Downloads an APK into the app's cache directory, shows a progress notification, checks that the
 * file's signatures match the installed app and then launches the system installer. downloadApk
 * calls the listener's start callback, posts notification id 0 at progress 0, sets the static
 * downloading flag and hands the URL to RetrofitDownload2Client. The progress, completed and error
 * callbacks update or cancel that same notification id. The completed and error callbacks clear
 * the flag, so a later download can begin. Because the flag is static, it blocks downloads from
 * every helper instance at once.
 */
package com.zennomex.glzbaselibrary.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.widget.CommonToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class UpdateAppHelper {

    /**
     * Shared by all instances; it is set just before the download starts and cleared only in
     * onCompleted and onError.
     */
    public static boolean downloading = false;

    public static boolean isDownloading() {
        return downloading;
    }

    public static void setDownloading(boolean downloading) {
        UpdateAppHelper.downloading = downloading;
    }

    private OnDownloadListener listener;
    private NotificationCompat.Builder builder;
    private NotificationManager manager;

    public UpdateAppHelper(OnDownloadListener listener) {
        this.listener = listener;
        // The builder and manager are created once per helper and reused for every progress
        // update.
        builder = new NotificationCompat.Builder(Hippius.getApplicationContext(), CHANNEL_ID);
        // The icon is looked up by the name "ic_launcher" in the app's own package at runtime;
        // getIdentifier returns 0 when no such drawable exists.
        builder.setSmallIcon(Hippius.getApplicationContext().getResources().getIdentifier("ic_launcher", "drawable", Hippius.getApplicationContext().getPackageName()));
        builder.setContentText("将在下载完成后自动安装");
        manager = (NotificationManager) Hippius.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, where a channel must exist before
        // notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
    }

    public static final String CHANNEL_ID = "";
    public static final String CHANNEL_NAME = "下载服务通知";

    public interface OnDownloadListener {
        /**
         * 下载开始
         */
        void onDownloadStart();

        /**
         * 下载进度变化回调
         *
         * @param progress 进度
         */
        void onDownloadProgress(int progress);

        /**
         * 下载完成回调
         *
         * @param savePath 保存路径
         */
        void onDownloadComplete(String savePath);

        /**
         * 下载错误
         *
         * @param msg 错误原因
         */
        void onDownloadError(String msg);
    }

    /**
     * 版本下载
     *
     * @param downloadUrl 下载地址
     */
    public void downloadApk(String downloadUrl) {
        // A call made while any download is running returns without calling the listener.
        if (isDownloading()) { //若是正在下载，直接返回
            return;
        }
        Log.d("UpdateAppHelper", "downloadApk: " + downloadUrl);
        //下载url为非http
        if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.toLowerCase(Locale.ROOT).startsWith("http")) {
            CommonToast.showFailed("下载链接不正确：" + downloadUrl);
            return;
        }
        listener.onDownloadStart();
        showDownloadNotification(0);
        setDownloading(true);
        RetrofitDownload2Client.getInstance().downloadFile(downloadUrl, Hippius.getApplicationContext().getCacheDir().getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onProgress(String link, int progress) {
                showDownloadNotification(progress);
                listener.onDownloadProgress(progress);
            }

            @Override
            public void onCompleted(String link, String outputPath) {
                Log.d("UpdateAppHelper", "downloadApk: " + outputPath);
                // The signature check runs before install; on a mismatch the error path runs and
                // no installer is started.
                if (!hasSameSignatureAsApp(outputPath)) {
                    String msg = "安装包签名不一致";
                    CommonToast.showFailed("更新失败：" + msg);
                    listener.onDownloadError(msg);
                    manager.cancel(0);
                    setDownloading(false);
                    return;
                }
                // The finished state is posted and then cancelled at once, right after the
                // installer is launched.
                showDownloadNotification(100);
                startInstall(outputPath);
                manager.cancel(0);
                setDownloading(false);
                listener.onDownloadComplete(outputPath);
            }

            @Override
            public void onError(String link, String msg) {
                CommonToast.showFailed("更新失败：" + msg);
                listener.onDownloadError(msg);
                manager.cancel(0);
                setDownloading(false);
            }

            @Override
            public void onPause(String link) {

            }
        });
    }

    /**
     * 通知更新下载进度
     *
     * @param progress 进度
     */
    public void showDownloadNotification(int progress) {
        String title = "下载更新中...";
        // Titles: 0 gives the about-to-start text, 100 the finished text, and any other value,
        // e.g. 42, gives "下载更新中...42%".
        if (progress == 0) {
            title = "即将开始下载";
        } else if (progress == 100) {
            title = "下载完成";
        } else {
            title += progress + "%";
        }
        builder.setContentTitle(title);
        // Shows a determinate bar with a maximum of 100.
        builder.setProgress(100, progress, false);
        manager.notify(0, builder.build());
    }


    private static boolean hasSameSignatureAsApp(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Accepts either a plain path or a file URI; for a plain path such as "/a/b.apk", getPath
        // returns the same string.
        String apkPath = Uri.parse(filePath).getPath();
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        Context context = Hippius.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing signature data counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and duplicates are ignored but both sides
            // must hold the same certificates.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 开始安装
     *
     * @param filePath 文件路径
     */
    public static void startInstall(String filePath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(filePath);
        //兼容nougat
        if (null != uri) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(uri.getPath());
                String authority = Hippius.getApplicationContext().getPackageName() + ".provider";
                uri = FileProvider.getUriForFile(Hippius.getApplicationContext(), authority, file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Hippius.getApplicationContext().startActivity(intent);
        }
    }
}
