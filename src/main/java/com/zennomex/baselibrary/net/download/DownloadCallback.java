/*
 * Receives download events keyed by URL: progress, pause, completion with the saved path, or
 * error.
 */
package com.zennomex.baselibrary.net.download;

/** Progress of a file download. */
public interface DownloadCallback {

    void onProgress(String url, int progress);

    void onPause(String url);

    void onCompleted(String url, String path);

    void onError(String url, String error);
}
