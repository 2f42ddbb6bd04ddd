/*
 * Wraps a single category code; the only constructor requires it.
 */
package com.zennomex.glz.category.dto;

public class QualificationQueryRequest {
    private String cateCode;

    public QualificationQueryRequest(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }
    public String getCateCode() {
        return cateCode;
    }
}
