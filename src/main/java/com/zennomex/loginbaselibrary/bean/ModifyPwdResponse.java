package com.zennomex.loginbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/** Answer of the reset-password call: {success} or the failure body {failed, code, message}. */
public class ModifyPwdResponse extends Response {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
