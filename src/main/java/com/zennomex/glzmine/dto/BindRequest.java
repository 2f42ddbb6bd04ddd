/*
 * Gathers five strings describing an external account link into one request object: channel,
 * provider, access token, open id and union id. Each setter stores its argument as given and each
 * getter returns it, with null until set. The setters come before the getters here, but no call
 * order is required.
 */
package com.zennomex.glzmine.dto;

public class BindRequest {
    private String channel;
    private String provider;
    private String openAccessToken;
    private String openId;
    private String unionId;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public String getOpenAccessToken() {
        return openAccessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}
