/*
 * A count of downloads in flight decides when the service ends. Each picture with a URL adds one
 * before its download starts, and each completion or error takes one off. stopSelf runs once the
 * count is back to zero. For example, take three pictures where one has an empty URL: the count
 * goes to 2, the loop's final check keeps the service alive, and the second callback stops it.
 */
package com.zennomex.mainlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.gen.TAdsInfoDao;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads the splash pictures that HomeActivityPresenter found new or changed (extra
 * "extra_splash") into the app's files, and records each finished one as a TAdsInfo row, which the
 * presenter compares with the server's list on its next check. Stops when every download has
 * ended.
 */
public class SplashDownloadService extends Service {
    private static final String TAG = "SplashDownloadService";
    /**
     * Grows across several start commands, so one service instance can serve overlapping batches.
     */
    private int running = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra is treated like an empty list.
        ArrayList<AdsInfo> splashs = intent == null ? null : intent.getParcelableArrayListExtra("extra_splash");
        if (splashs == null || splashs.isEmpty()) {
            // Nothing was started, so the count is still zero and the service stops right away.
            stopIfDone();
            return START_NOT_STICKY;
        }
        // Pictures go into a "splash" folder under the app's private files. The result of mkdirs
        // is not checked.
        File dir = new File(getFilesDir(), "splash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        TAdsInfoDao dao = GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao();
        for (AdsInfo info : splashs) {
            // A picture with no URL is skipped without counting, so it can never hold the service
            // open.
            if (StringUtils.isEmpty(info.getPicUrl())) {
                continue;
            }
            // The count goes up before the download starts, so a callback cannot find zero while
            // this download is still pending.
            running++;
            RetrofitDownload2Client.getInstance().downloadFile(info.getPicUrl(), dir.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onPause(String url) {
                }

                @Override
                public void onProgress(String url, int progress) {
                }

                @Override
                public void onCompleted(String url, String path) {
                    // insertOrReplace replaces a row whose key already exists instead of rejecting
                    // it. The stored path is the one the download reports.
                    dao.insertOrReplace(toTAdsInfo(info, path));
                    finishOne();
                }

                @Override
                public void onError(String url, String message) {
                    LogUtils.e(TAG, url + ": " + message);
                    // An error writes no row, unlike onCompleted, but it still releases the count.
                    finishOne();
                }
            });
        }
        // This check at the end catches the case where no picture had a URL. Otherwise the pending
        // downloads keep the count above zero.
        stopIfDone();
        return START_NOT_STICKY;
    }

    /**
     * Copies the server fields one to one. The only change is fileName, which holds the local path
     * instead of a server value.
     */
    private TAdsInfo toTAdsInfo(AdsInfo info, String path) {
        TAdsInfo t = new TAdsInfo();
        t.setId(info.getId());
        t.setPicUrl(info.getPicUrl());
        t.setFileName(path);
        t.setLastUpdateDate(info.getLastUpdateDate());
        t.setRedirectUrl(info.getRedirectUrl());
        t.setShowTime(info.getShowTime());
        t.setValidDateFrom(info.getValidDateFrom());
        t.setValidDateTo(info.getValidDateTo());
        t.setNotShowFlag(info.getNotShowFlag());
        t.setShowIconFlag(info.getShowIconFlag());
        t.setMaterialTitle(info.getMaterialTitle());
        t.setMaterialType(info.getMaterialType());
        t.setSubMenuId(info.getSubMenuId());
        t.setSubMenuName(info.getSubMenuName());
        t.setPageArgs(info.getPageArgs());
        t.setSplashType(info.getSplashType());
        return t;
    }

    /**
     * Runs from download callbacks. A pause callback never calls this, so a paused download keeps
     * the service running.
     */
    private synchronized void finishOne() {
        running--;
        stopIfDone();
    }

    private synchronized void stopIfDone() {
        if (running <= 0) {
            stopSelf();
        }
    }
}
