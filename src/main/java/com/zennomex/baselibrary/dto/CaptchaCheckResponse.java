/*
 * Gateway answer to a captcha check that adds one value, lastCheckKey, to the shared failed, code
 * and message fields.
 */
package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/** Answer of a captcha check. */
public class CaptchaCheckResponse extends Response {

    private String lastCheckKey;

    public String getLastCheckKey() {
        return lastCheckKey;
    }

    public void setLastCheckKey(String lastCheckKey) {
        this.lastCheckKey = lastCheckKey;
    }

}
