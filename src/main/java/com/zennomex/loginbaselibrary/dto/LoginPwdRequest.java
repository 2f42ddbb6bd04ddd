package com.zennomex.loginbaselibrary.dto;

/** Body of the password login; the password is RSA-encrypted by the caller. */
public class LoginPwdRequest {

    private String username;
    private String password;
    private String clientId;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
