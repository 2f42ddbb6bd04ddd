/*
 * Request body carrying one bank card string through a plain getter and setter.
 */
package com.zennomex.glzmine.dto;

public class GlzPartnerBankImageOcrRequest {

    /**
     * 银行卡
     */
    private String bankCard;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
