/*
 * Callback with a required success method and an optional no-op failure method.
 */
package com.zennomex.glzbaselibrary.callback;

public interface GeneralCallback {
    /**
     * 成功回调
     */
    void onCallback();

    /**
     * 失败回调
     */
    default void onError() {}
}
