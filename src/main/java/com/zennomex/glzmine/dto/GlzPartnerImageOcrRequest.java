/*
 * Setter-only request body with one field, idCard.
 */
package com.zennomex.glzmine.dto;

/**
 * 身份证图片（base64）识别
 */
public class GlzPartnerImageOcrRequest {
    private String idCard;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
