/*
 * Holds a category code, address code and province name, all required by the only constructor.
 */
package com.zennomex.glz.category.dto;

public class ReceiveQualificationRequest {
    private String cateCode;
    private String provinceName;
    private String addCode;

    /**
     * The parameter order is cateCode, addCode, provinceName, which differs from the field order.
     * All three are Strings, so swapped arguments compile and silently mix the values.
     */
    public ReceiveQualificationRequest(String cateCode, String addCode, String provinceName) {
        this.cateCode = cateCode;
        this.addCode = addCode;
        this.provinceName = provinceName;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }
    public String getCateCode() {
        return cateCode;
    }

    public void setAddCode(String addCode) {
        this.addCode = addCode;
    }
    public String getAddCode() {
        return addCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    public String getProvinceName() {
        return provinceName;
    }
}
