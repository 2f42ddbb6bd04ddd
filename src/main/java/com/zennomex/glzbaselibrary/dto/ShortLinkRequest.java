/*
 * Carries one url, set only through the constructor since there is no setter.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :生成短链请求参数
 */
public class ShortLinkRequest {
    private String url;

    public ShortLinkRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
