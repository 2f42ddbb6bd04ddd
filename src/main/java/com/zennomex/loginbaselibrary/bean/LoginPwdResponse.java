package com.zennomex.loginbaselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of the password login: {success, access_token, tokenType, expiresIn}, or the failure body
 * {failed, code, message}.
 */
public class LoginPwdResponse extends Response {

    private boolean success;
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;
    private String tokenType;
    private long expiresIn;

    public boolean isSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
