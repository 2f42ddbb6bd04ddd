/*
 * Single-method callback reporting a video position, type and layout index.
 */
package com.zennomex.glzbaselibrary.callback;

/**
 * 视频参数回调
 */
public interface VideoParamsCallback {
    void onVideoCallback(long position,int videoType,int layoutIndex);

}
