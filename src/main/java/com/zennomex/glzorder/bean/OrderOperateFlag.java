package com.zennomex.glzorder.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of the order operations (cancel, delete, update address, buy again, balance red packets):
 * a success flag with a message, or the gateway's failure body.
 */
public class OrderOperateFlag extends Response {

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
