/*
 * Adds one boolean to the shared Response fields; being primitive, it reads false unless set.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * Description :只带成功标记的返回体
 */
public class SuccessResponse extends Response {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
