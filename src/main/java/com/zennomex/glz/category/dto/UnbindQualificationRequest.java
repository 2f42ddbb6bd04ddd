/*
 * Wraps a single category code; the only constructor requires it.
 */
package com.zennomex.glz.category.dto;

public class UnbindQualificationRequest {
    private String cateCode;
    public UnbindQualificationRequest(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }
    public String getCateCode() {
        return cateCode;
    }
}
