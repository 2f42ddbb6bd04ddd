/*
 * Gson fills this type from the code, one-key and bind login answers, and the static converter
 * folds a password-login answer into it, so callers handle every login result as one type.
 */
package com.zennomex.loginbaselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of the code, one-key and bind logins: {success, accessToken, tokenType, expiresIn}, or the
 * failure body {failed, code, message}.
 */
public class LoginResponse extends Response {

    private boolean success;
    /**
     * Reads "accessToken" and also accepts "access_token", the reverse order of LoginPwdResponse,
     * so either spelling fills the token.
     */
    @SerializedName(value = "accessToken", alternate = {"access_token"})
    private String accessToken;
    private String tokenType;
    private long expiresIn;

    /**
     * Copies the four success fields and the base Response's failed, code and message one to one.
     * A null argument throws NullPointerException at the first getter.
     */
    public static LoginResponse loginPwdResponse2LoginResponse(LoginPwdResponse pwdResponse) {
        LoginResponse response = new LoginResponse();
        response.success = pwdResponse.isSuccess();
        response.accessToken = pwdResponse.getAccessToken();
        response.tokenType = pwdResponse.getTokenType();
        response.expiresIn = pwdResponse.getExpiresIn();
        response.setFailed(pwdResponse.isFailed());
        response.setCode(pwdResponse.getCode());
        response.setMessage(pwdResponse.getMessage());
        return response;
    }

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
