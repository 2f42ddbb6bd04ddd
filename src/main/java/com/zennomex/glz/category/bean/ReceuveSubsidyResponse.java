package com.zennomex.glz.category.bean;

/**
 * Answer to receiving or unbinding a trade-in subsidy qualification.
 */
public class ReceuveSubsidyResponse {

    private String respCode;
    private String respDesc;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }
}
