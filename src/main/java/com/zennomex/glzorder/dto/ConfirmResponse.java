package com.zennomex.glzorder.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of confirm-receive; also posted on RxBus to the order list and detail.
 */
public class ConfirmResponse extends Response {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
