package com.zennomex.baselibrary.bean;

/** Answer of the third-party login: success flag, code/message, and the token. */
public class AccessToken2 extends AccessToken {

    private Boolean success;
    private String code;
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The token part as an {@link AccessToken}. */
    public AccessToken convert() {
        AccessToken token = new AccessToken();
        token.setAccess_token(getAccess_token());
        token.setToken_type(getToken_type());
        token.setRefresh_token(getRefresh_token());
        token.setScope(getScope());
        token.setExpires_in(getExpires_in());
        return token;
    }

}
