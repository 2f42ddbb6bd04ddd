/*
 * Value posted on RxBus by AppDownloadService. status is one of that service's STATUS_ constants
 * and url is the package address. Progress is 100 on done and 0 on pause or error.
 */
package com.zennomex.baselibrary.rxbus;

/** RxBus event: progress of an application package download. */
public class AppDownloadEvent {

    private final int status;
    private final String url;
    private final int progress;

    public AppDownloadEvent(int status, String url, int progress) {
        this.status = status;
        this.url = url;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }
}
