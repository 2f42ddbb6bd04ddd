package com.zennomex.baselibrary.bean;

/** Answer of the third-party login: success flag, code/message, and the token. */
public class AccessToken2 {

    private Boolean success;
    private String code;
    private String message;
    private String access_token;
    private String token_type;
    private String refresh_token;
    private String scope;
    private long expires_in;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    /** The token part as an {@link AccessToken}. */
    public AccessToken convert() {
        AccessToken token = new AccessToken();
        token.setAccess_token(access_token);
        token.setToken_type(token_type);
        token.setRefresh_token(refresh_token);
        token.setScope(scope);
        token.setExpires_in(expires_in);
        return token;
    }

}
