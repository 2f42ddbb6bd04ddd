/*
 * Request bean carrying a real name and an ID card number as plain strings, each null until set,
 * with no format checking here.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :实名校验请求参数
 */
public class ValidateIdCardInfoRequest {
    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
