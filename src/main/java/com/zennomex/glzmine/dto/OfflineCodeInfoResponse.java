/*
 * Response subclass with one read-only field, the media URL of the code image.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * 线下会员二维码：图片地址
 */
public class OfflineCodeInfoResponse extends Response {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
