/*
 * Pairs an instant-messaging token with its user id, both kept as strings.
 */
package com.zennomex.baselibrary.bean;

/** Instant messaging token. */
public class IMToken {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
