/*
 * Generic wrapper that adds one typed data object to the shared Response fields; data stays null
 * until set.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * Description :单个对象返回体，data 为业务对象
 */
public class GenBeanResponse<T> extends Response {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
