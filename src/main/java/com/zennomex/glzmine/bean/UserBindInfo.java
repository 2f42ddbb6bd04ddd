/*
 * Holds one read-only field, the bound app code.
 */
package com.zennomex.glzmine.bean;

/**
 * 用户绑定的第三方账号，openAppCode 如 wechat、qq
 */
public class UserBindInfo {
    private String openAppCode;

    public String getOpenAppCode() {
        return openAppCode;
    }
}
