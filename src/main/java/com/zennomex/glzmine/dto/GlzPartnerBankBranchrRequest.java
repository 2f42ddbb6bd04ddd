/*
 * Setter-only request body for a paged branch search. page is a String, so a caller passes "1"
 * rather than 1, and any field left unset stays null.
 */
package com.zennomex.glzmine.dto;

/**
 * 按银行卡号、省市和关键字分页查询支行
 */
public class GlzPartnerBankBranchrRequest {
    private String bankCardNo;
    private String province;
    private String city;
    private String keyword;
    private String page;

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
