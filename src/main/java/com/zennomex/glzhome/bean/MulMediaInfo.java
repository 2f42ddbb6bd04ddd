package com.zennomex.glzhome.bean;

/**
 * Options of a video component: poster, show mode, auto play, and either an uploaded file (url)
 * or an outside address (videoAddress).
 */
public class MulMediaInfo {
    private String poster;
    private int showMode;
    private int autoPlay;
    private int isUpload;
    private String url;
    private String videoAddress;

    public String getPoster() {
        return poster;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoAddress() {
        return videoAddress;
    }
}
