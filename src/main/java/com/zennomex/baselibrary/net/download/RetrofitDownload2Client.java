/*
 * Downloads a whole file into a directory over Retrofit/OkHttp and reports progress, completion
 * and errors to a DownloadCallback on the main thread. An OkHttp interceptor, installed in the
 * singleton's constructor, inspects each response, derives a file name from Content-Disposition,
 * Content-Type or the URL, and records it in a shared concurrent map under both the raw and the
 * URL-decoded request URL. downloadFile looks that name up on an io thread, checks the target
 * stays inside basePath, streams the body to disk, and posts every event through onCallback to a
 * main-looper Handler. The interceptor runs before the body reaches onNext, so the lookup depends
 * on that order.
 */
package com.zennomex.baselibrary.net.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitDownload2Client {

    private static final String TAG = "RetrofitDownload2Client";
    private OkHttpClient.Builder builder;
    private ApiService mApiService;
    /**
     * Written from OkHttp's interceptor thread and read from the io observer thread, hence a
     * concurrent map; nothing in this class removes entries, so it keeps one or two per distinct
     * URL requested.
     */
    private Map<String, String> fileNameMap = new ConcurrentHashMap<>();
    /**
     * These four codes are the msg.what values shared by onCallback and the handler's switch.
     */
    private final int TYPE_PROGRESS = 0;
    private final int TYPE_COMPLETE = 1;
    private final int TYPE_PAUSE = 2;
    private final int TYPE_ERROR = 3;

    /**
     * Bound to the main looper so every callback runs on the UI thread, whichever io thread posted
     * it; the callback travels in msg.obj and the URL, progress and message in the Bundle.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadCallback downloadCallback = (DownloadCallback) msg.obj;
            String url = msg.getData().getString("URL");
            // onCallback always puts PROGRESS, so 0 here means a real 0, not a missing key.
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

    private RetrofitDownload2Client() {

        // The builder is passed through RetrofitUrlManager before the timeouts and the name
        // interceptor are added to it.
        builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        builder.connectTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                //添加拦截器
                .addInterceptor(chain -> {
                    String url = chain.request().url().uri().toString();
                    // The request proceeds first so the response headers exist to name the file;
                    // the response is returned untouched so its body is still streamed by
                    // downloadFile.
                    Response response = chain.proceed(chain.request());
                    String fileName = getNetFileName(response, url);
                    fileNameMap.put(url, fileName);//保存文件名
                    // The decoded form is stored too, so a caller passing "a b.pdf" and the key
                    // "a%20b.pdf" both find the same name.
                    url = URLDecoder.decode(url, "UTF-8");
                    fileNameMap.put(url, fileName);//保存文件名
                    return response;
                });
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
     * Holder idiom: the client and its Retrofit service are built on the first getInstance call,
     * and class initialisation guarantees a single instance.
     */
    private static class SingletonHolder {
        private static final RetrofitDownload2Client INSTANCE = new RetrofitDownload2Client();
    }

    public static RetrofitDownload2Client getInstance() {
        return RetrofitDownload2Client.SingletonHolder.INSTANCE;
    }

    /**
     * A null saveName makes downloadFile take the name the interceptor derived from the response.
     */
    public void downloadFile(String url, String basePath, DownloadCallback downloadCallback) {
        downloadFile(url, null, basePath, downloadCallback);
    }

    public void downloadFile(String url, String saveName, String basePath, DownloadCallback downloadCallback) {
        // Subscribing and observing on io keeps the blocking file writes in onNext off the main
        // thread; only handler posts reach it.
        mApiService.download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override public void onSubscribe(Disposable d) { }
                    @Override public void onNext(ResponseBody responseBody) {

                        String fileUrl;
                        String fileName = saveName != null ? saveName : fileNameMap.get(url);
                        if (saveName == null && fileNameMap.get(url) == null) {
                            if (url.startsWith("https")) {
                                fileUrl = url.replace(":443", "");
                                fileName = fileNameMap.get(fileUrl);
                            } else if (url.startsWith("http")) {
                                fileUrl = url.replace(":80", "");
                                fileName = fileNameMap.get(fileUrl);
                            }
                        }
                        if (fileName == null) {
                            fileName = url.substring(url.lastIndexOf('/') + 1);
                        }
                        // 文件名最多保留255个字符
                        if(fileName.length() > 255){
                            // Truncation counts Java chars, not bytes in the file system's
                            // encoding.
                            fileName = fileName.substring(0,255);
                        }
                        InputStream is = null;
                        OutputStream os = null;
                        File file = Paths.get(basePath, fileName).toFile();
                        // Canonical paths resolve ".." and symlinks, so with basePath "/data/d" a
                        // name "../x" resolves to "/data/x" and is rejected; an empty name
                        // resolves to basePath itself and is rejected as well.
                        if (!isInsideDirectory(Paths.get(basePath).toFile(), file)) {
                            responseBody.close();
                            onCallback(downloadCallback, url, TYPE_ERROR, 0, "Invalid file name: " + fileName);
                            return;
                        }
                        // length() is 0 for a missing file and contentLength() is -1 when the
                        // server sends no length.
                        long currentLength = file.length();
                        long totalLength = responseBody.contentLength();
                        // Equal sizes count as already downloaded with no content check; any other
                        // size, larger or smaller, deletes the file and the download starts over.
                        if (file.exists()) {
                            if (currentLength == totalLength) {
                                // 文件存在直接返回下载成功
                                responseBody.close();
                                onCallback(downloadCallback, url, TYPE_COMPLETE, 100, file.getAbsolutePath());
                                System.out.println("文件已存在，无需下载: " + file.getAbsolutePath());
                                return;
                            } else {
                                System.out.println("已存在文件大小小于将要下载的文件大小，重新下载: " + file.getAbsolutePath());
                                file.delete();
                            }
                        }
                        LogUtils.e(TAG, totalLength + "=====" + file.getAbsolutePath());
                        long sum = 0;
                        try {
                            is = responseBody.byteStream();
                            // FileOutputStream creates or truncates the file but not its
                            // directory, so a missing basePath surfaces as an IOException and a
                            // TYPE_ERROR callback.
                            os = new BufferedOutputStream(new FileOutputStream(file));
                            byte[] buffer = new byte[2048];
                            int len;
                            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                                os.write(buffer, 0, len);
                                sum += len;
                                // One message is posted per 2 KB chunk even when the percentage is
                                // unchanged: 3000 of 10000 bytes gives 30, and an unknown length
                                // (-1) keeps it at 0 until completion reports 100.
                                int progress = totalLength > 0 ? (int) (sum * 100 / totalLength) : 0;
                                onCallback(downloadCallback, url, TYPE_PROGRESS, progress, null);
                            }
                            onCallback(downloadCallback, url, TYPE_COMPLETE, 100, file.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            onCallback(downloadCallback, url, TYPE_ERROR, 0, e.getLocalizedMessage());
                        } finally {
                            // Each stream is closed in its own try so a failure closing one still
                            // closes the other.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (os != null) {
                                    os.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Covers failures before any body is delivered, such as connection errors;
                    // failures while writing are reported from onNext's catch instead.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        onCallback(downloadCallback, url, TYPE_ERROR, 0, e.getMessage());
                    }
                    @Override public void onComplete() { }
                });
    }

    /**
     * True only when file lies strictly below dir; the trailing separator keeps "/data/d2/x" from
     * matching dir "/data/d", and an IOException from canonicalisation counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Every event is posted unfiltered; carrying the callback in the Message lets one handler
     * serve all concurrent downloads.
     */
    private void onCallback(DownloadCallback downloadCallback, String url, int type, int progress, String message) {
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
     * Tries Content-Disposition or Content-Type first, then the URL, then "nofilename", so the
     * result is never null or empty.
     */
    public  static String getNetFileName(Response response, String url) {
        String filename = getHeaderFileName(response, url); //如果从请求头中获取到文件名
        if (TextUtils.isEmpty(filename)) {
            filename = getUrlFileName(url);  //如果从请求头中获取不到，则从url中获取
        }
        if (TextUtils.isEmpty(filename)) {
            filename = "nofilename";
        }
        return filename;
    }

    /**
     * With Content-Disposition present but no "filename=", this returns null and the caller falls
     * back to the URL.
     */
    private static String getHeaderFileName(Response response, String url) { ///从请求头中获取文件名
        String dispositionHeader = response.header("Content-Disposition");
        String filename = null;
        if (dispositionHeader != null) {
            String filenameTag = "filename=";
            int filenameIndex = dispositionHeader.indexOf(filenameTag);
            if (filenameIndex != -1) {
                filenameIndex += filenameTag.length();
                // Everything after "filename=" up to the next ';' or the end of the header is taken.
                int filenameEnd = dispositionHeader.indexOf(';', filenameIndex);
                filename = dispositionHeader.substring(filenameIndex, filenameEnd == -1 ? dispositionHeader.length() : filenameEnd).trim();
                // For an encoded word "=?UTF-8?B?<base64>?=", the text between the 10-character
                // "=?utf-8?b?" prefix and the last "?=" is Base64-decoded; other forms such as
                // "?utf-8?q?" leave index at -1 and the name unchanged.
                if (filename.toLowerCase().contains("?utf-8?")) {
                    int index = filename.toLowerCase().indexOf("=?utf-8?b?");
                    int lastIndex = filename.toLowerCase().lastIndexOf("?=");
                    if (index >= 0 && lastIndex > 0) {
                        filename = filename.substring(index + 10, lastIndex);
                        filename = new String(Base64.decode(filename, Base64.NO_WRAP));
                    }
                }
                // Percent escapes are decoded and '+' becomes a space; a malformed escape is
                // caught and the name is kept as it was.
                try {
                    filename = URLDecoder.decode(filename, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Quotes are stripped last; the encoded-word search above locates its markers
                // inside a quoted value, so it works either way.
                filename = filename.replaceAll("\"", "");
                LogUtils.e(TAG, filename + "=======");
                return filename;
            }
        } else {
            // With no Content-Disposition and a URL ending in a known extension, null is returned
            // so getNetFileName takes the name from the URL.
            if (isUrlContainFileName(url)) {    // 如果链接存在文件名，则暂不创建
                return filename;
            }
            String contentType = response.header("Content-Type"); //根据Content-Type确定文件后缀名
            if (contentType != null) {
                String fileExtension = getFileType(contentType);
                if (contentType != null && fileExtension != null) {
                    // The guessed name is "<current millis>.<ext>", e.g. a pdf Content-Type gives
                    // a numeric name ending ".pdf"; unknown types leave it null.
                    filename = System.currentTimeMillis() + "." + fileExtension;
                }
            }
        }
        return filename;
    }

    /**
     * Parallel arrays: a match at index i in the MIME list returns the extension at i, and
     * contains() lets "application/pdf; charset=x" still match; returns null when nothing matches.
     */
    private static String getFileType(String contentType) {
        //MIME
        String[] contentTypeArray = new String[]{"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/zip",
                "application/rar",
                "application/pdf"
        };

        String[] fileTypeArray = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "zip", "rar", "pdf"};

        for (int i = 0; i < contentTypeArray.length; i++) {
            String type = contentTypeArray[i];
            if (contentType.contains(type)) {
                return fileTypeArray[i];
            }
        }
        return null;
    }

    private static boolean isUrlContainFileName(String url) {    // 如果链接存在文件名，则暂不创建
        String[] fileTypeArray = new String[]{"avi", "mpeg", "3gp", "mp3", "mp4", "wav", "jpeg", "gif",
                "jpg", "png", "apk", "exe", "pdf", "rar", "zip", "docx", "doc", "xls", "xlsx", "ppt", "pptx", "txt"};
        for (String type : fileTypeArray) {
            // A bare suffix test with no dot, so a query string defeats it: "a.pdf?x=1" is false.
            if (url.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds word characters, a dot and a known extension anywhere in the URL and keeps the last
     * match; "\w" excludes hyphens, so "my-file.pdf" yields "file.pdf".
     */
    private static String getUrlFileName(String url) {
        StringBuilder reg = new StringBuilder();
        reg.append("[\\w]+[\\.]");
        reg.append("(");
        reg.append("avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc|xls|xlsx|ppt|pptx|txt");
        reg.append(")");
        Matcher m = Pattern.compile(reg.toString()).matcher(url);
        String filename = null;
        while (m.find()) {
            filename = m.group();
            Log.e("substring:", filename);
        }
        // With no match, the last path segment is used as in downloadFile.
        if (filename == null) {
            filename = url.substring(url.lastIndexOf("/") + 1);
        }
        return filename;
    }
}
