/*
 * Service that starts a download for the Application in the intent and reports the result through
 * RxBus. Once the zip has arrived, it unpacks into files/apps/menuId, and only then does save
 * replace that menuId's TApplication rows. Every callback posts AppDownloadEvent with the outer
 * url, not the one passed to the callback.
 */
package com.zennomex.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.greendao.gen.TApplicationDao;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an application package (extra_app, extra_action 0 = start), unpacks it into
 * files/apps/menuId and records the version as a TApplication row. Progress goes out as
 * AppDownloadEvent: 0 progress, 1 paused, 2 installed, 3 failed.
 */
public class AppDownloadService extends Service {

    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_ERROR = 3;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extra_app, leads to no download.
        Application application = intent == null ? null : intent.getParcelableExtra("extra_app");
        // A missing extra_action reads as 0, so it starts the download. Any other value is
        // ignored.
        if (application != null && intent.getIntExtra("extra_action", 0) == 0) {
            download(application);
        }
        return START_NOT_STICKY;
    }

    private void download(final Application application) {
        final String url = application.getMenuResource();
        // Zips are named menuId.zip, so a second download of the same menu writes to the same
        // file.
        File cacheDir = new File(getCacheDir(), "app_packages");
        cacheDir.mkdirs();
        RetrofitDownload2Client.getInstance().downloadFile(url, application.getMenuId() + ".zip", cacheDir.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onProgress(String u, int progress) {
                RxBus.get().post(new AppDownloadEvent(STATUS_PROGRESS, url, progress));
            }

            @Override
            public void onPause(String u) {
                RxBus.get().post(new AppDownloadEvent(STATUS_PAUSE, url, 0));
            }

            @Override
            public void onCompleted(String u, String path) {
                try {
                    File dir = new File(getFilesDir(), "apps" + File.separator + application.getMenuId());
                    // Unpacking comes before save, so a row is written only after every entry was
                    // extracted without IOException.
                    unzip(new File(path), dir);
                    save(application, dir);
                    RxBus.get().post(new AppDownloadEvent(STATUS_DONE, url, 100));
                } catch (IOException e) {
                    RxBus.get().post(new AppDownloadEvent(STATUS_ERROR, url, 0));
                }
            }

            @Override
            public void onError(String u, String error) {
                RxBus.get().post(new AppDownloadEvent(STATUS_ERROR, url, 0));
            }
        });
    }

    /**
     * Deletes every row for the menuId and then inserts one. After a successful install there is
     * one row per menuId, holding its version and unpack path.
     */
    private void save(Application application, File dir) {
        TApplicationDao dao = GreenDaoManager.getInstance().getDaoSession().getTApplicationDao();
        List<TApplication> old = dao.queryBuilder().where(TApplicationDao.Properties.MenuId.eq(application.getMenuId())).list();
        dao.deleteInTx(old);
        dao.insert(new TApplication(null, application.getMenuId(), application.getMenuVersion(), dir.getAbsolutePath()));
    }

    private static void unzip(File zip, File targetDir) throws IOException {
        targetDir.mkdirs();
        // The trailing separator makes the prefix test exact. For example, a target of apps/12
        // does not accept a file resolving into apps/123.
        String root = targetDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Entries such as "../x" resolve outside the target and abort the whole unpack
                // with IOException. Files extracted before that stay in place.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent directories are created because a file entry may come before, or
                    // without, its directory entry.
                    out.getParentFile().mkdirs();
                    // ZipInputStream reads end at the current entry's end, so copy writes just
                    // this entry. Existing files are overwritten, and files not in the zip are
                    // left in place.
                    copy(in, new FileOutputStream(out));
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Only the output stream is closed here. The zip stream stays open for the next entry.
        try (OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                o.write(buffer, 0, n);
            }
        }
    }
}
