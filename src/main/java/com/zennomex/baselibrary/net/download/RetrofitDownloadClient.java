/*
 * Resumable downloader that writes a response body into a RandomAccessFile from a caller-supplied
 * byte offset requested through an HTTP Range header. As bytes are written it stores the running
 * offset in SPConfig under the URL, and it checks a per-URL pause flag before each chunk. Events
 * go through a synchronized onCallback, which throttles progress to distinct 5% steps, onto a
 * main-looper Handler. On a full read the stored offset is removed; resuming means calling
 * downloadFile again with the offset the caller kept.
 */
package com.zennomex.baselibrary.net.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitDownloadClient {

    private static final String TAG = "RetrofitDownloadClient";
    private OkHttpClient.Builder builder;
    private ApiService mApiService;
    private final int TYPE_PROGRESS = 0;
    private final int TYPE_COMPLETE = 1;
    private final int TYPE_PAUSE = 2;
    private final int TYPE_ERROR = 3;
    /**
     * Both ArrayMaps are not thread-safe: progressMap is touched only inside synchronized
     * onCallback, pauseMap only inside synchronized pause and isPause.
     */
    private Map<String, Integer> progressMap = new ArrayMap<>();
    private ArrayMap<String, Boolean> pauseMap = new ArrayMap<>();
    /**
     * Same dispatch as the other client: callback in msg.obj, URL, progress and message in the
     * Bundle, run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadCallback downloadCallback = (DownloadCallback) msg.obj;
            String url = msg.getData().getString("URL");
            int progress = msg.getData().getInt("PROGRESS");
            String message = msg.getData().getString("MESSAGE");
            switch (msg.what) {
                case TYPE_PROGRESS:
                    downloadCallback.onProgress(url, progress);
                    break;
                case TYPE_COMPLETE:
                    downloadCallback.onCompleted(url, message);
                    break;
                case TYPE_PAUSE:
                    downloadCallback.onPause(url);
                    break;
                case TYPE_ERROR:
                    downloadCallback.onError(url, message);
                    break;
                default:
                    break;
            }
        }
    };

    private RetrofitDownloadClient() {

        builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        builder.connectTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.TIME_OUT, TimeUnit.SECONDS);
        //创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        //创建service接口对象
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * The client is built on the first getInstance call; class initialisation guarantees one
     * instance.
     */
    private static class SingletonHolder {
        private static final RetrofitDownloadClient INSTANCE = new RetrofitDownloadClient();
    }

    public static RetrofitDownloadClient getInstance() {
        return RetrofitDownloadClient.SingletonHolder.INSTANCE;
    }

    /**
     * range is the absolute byte offset to write from; 0 means a fresh download that also
     * pre-sizes the file.
     */
    public void downloadFile(long range, String url, String filename, String targetFileDir, DownloadCallback downloadCallback) {
        File file = new File(targetFileDir, filename);
        // Built in HTTP Range syntax. Resuming from 500 with an existing 1000-byte file the header is
        // "bytes=500-1000"; with range 0 it is "bytes=0-".
        String rangeStr = "-";
        if (file.exists() && range > 0) {
            rangeStr = "-" + file.length();
        }
        //调用下载的接口
        mApiService.download("bytes=" + Long.toString(range) + rangeStr, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override public void onSubscribe(Disposable d) { }
                    @Override public void onNext(final ResponseBody body) {
                        InputStream is = null;
                        RandomAccessFile raf = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        // tempRange tracks the absolute file offset after each write and is what
                        // gets persisted.
                        long tempRange = range;
                        try {
                            long total = body.contentLength();
                            LogUtils.e(TAG, total + "=======");
                            is = body.byteStream();
                            File file = new File(targetFileDir, filename);
                            File dir = new File(targetFileDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // In "rwd" mode each write of file content goes synchronously to
                            // storage.
                            raf = new RandomAccessFile(file, "rwd");
                            // A fresh download pre-sizes the file to the content length (-1
                            // becomes 0) so raf.length() below is the total; on resume the file
                            // keeps its current length.
                            if (range == 0) {
                                raf.setLength(total < 0 ? 0 : total);
                            }
                            raf.seek(range);
                            int progress = 0;
                            while ((len = is.read(buf)) != -1) {
                                // The chunk just read is dropped on pause, so the next download
                                // must start from an offset the caller kept; a set flag stays
                                // until pause(url, false), so a new download of that URL stops at
                                // its first chunk.
                                if (isPause(url)) {
                                    onCallback(downloadCallback, url, TYPE_PAUSE, progress, null);
                                    return;
                                }
                                raf.write(buf, 0, len);
                                tempRange += len;
                                SPPutLong(url, tempRange);
                                // With the file pre-sized to 1000 and tempRange 250 the result is
                                // 25; with an unknown length the file grows as written, so
                                // raf.length() equals tempRange and every step computes 100.
                                int newProgress = (int) (tempRange * 100 / raf.length()); // 最小为1%，不显示0%
                                if (newProgress > 0 && newProgress != progress) {
                                    onCallback(downloadCallback, url, TYPE_PROGRESS, newProgress, null);
                                }
                                progress = newProgress;
                            }
                            SPRemoveKey(url);
                            onCallback(downloadCallback, url, TYPE_COMPLETE, 100, file.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            onCallback(downloadCallback, url, TYPE_ERROR, 0, e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                if (raf != null) {
                                    raf.close();
                                }
                                if (is != null) {
                                    is.close();
                                }
                                if (body != null) {
                                    body.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Request failures are turned into a message by Utils.getError, and its second
                    // element is passed to the callback.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        String[] errorMsg = Utils.getError(e);
                        onCallback(downloadCallback, url, TYPE_ERROR, 0, errorMsg[1]);
                    }
                    @Override public void onComplete() { }
                });
    }

    private synchronized void SPRemoveKey(String url) {
        SPConfig.removeKey(url);
    }

    private void SPPutLong(String key, long value) {
        // Only offsets divisible by 5 are stored: after 2 KB chunks ending at 2048, 4096, 6144,
        // 8192 nothing is saved, at 10240 it is, so the saved offset can lag the bytes on disk.
        if (value % 5 != 0)
            return;

        synchronized (this) {
            SPConfig.putLong(key, value);
        }
    }

    /**
     * Progress values that are not multiples of 5, or equal to the last one posted for the URL,
     * are dropped: 23 is dropped, 25 posts, a second 25 is dropped; any other event clears the
     * entry so the next download of that URL starts fresh.
     */
    private synchronized void onCallback(DownloadCallback downloadCallback, String url, int type, int progress, String message) {
        if (type == TYPE_PROGRESS) {
            if (progress % 5 != 0)
                return;
            Integer lastProgress = progressMap.get(url);
            if (lastProgress != null && lastProgress == progress)
                return;
            progressMap.put(url, progress);
        } else {
            progressMap.remove(url);
        }
        Message msg = new Message();
        msg.what = type;
        msg.obj = downloadCallback;
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putInt("PROGRESS", progress);
        bundle.putString("MESSAGE", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Clearing the flag does not restart anything; a new downloadFile call is needed to resume.
     */
    public synchronized void pause(String url, boolean pause) {
        if (pause)
            pauseMap.put(url, pause);
        else
            pauseMap.remove(url);
    }

    public synchronized boolean isPause(String url) {
        // A URL never paused has no entry and reads as not paused.
        Boolean pause = pauseMap.get(url);
        return pause == null ? false : pause;
    }

}
