/*
 * Request body filled once by its constructor with the phone, ID card number, name, address and
 * address detail. It has no getters or setters.
 */
package com.zennomex.glzmine.dto;

/**
 * 合伙人电子签约（获取签约地址）
 */
public class BBSignatureRequest {
    private String mobilePhone;
    private String idCard;
    private String partnerName;
    private String address;
    private String addressDetail;

    public BBSignatureRequest(String mobilePhone, String idCard, String partnerName, String address, String addressDetail) {
        this.mobilePhone = mobilePhone;
        this.idCard = idCard;
        this.partnerName = partnerName;
        this.address = address;
        this.addressDetail = addressDetail;
    }
}
