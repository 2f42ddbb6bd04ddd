package com.zennomex.baselibrary;

/** Asynchronous result. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String msg);
}
