/*
 * Holds the uploaded image's address alongside the fields it inherits from Response, with a getter
 * and a setter.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * 合伙人上传图片（身份证、签名）的返回：图片地址
 */
public class IdCardUpdateInfo extends Response {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
