/*
 * Response subclass that adds one field, url, taken from the avatar upload result.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * 上传头像的返回：头像地址
 */
public class AvatarUpdateInfo extends Response {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
