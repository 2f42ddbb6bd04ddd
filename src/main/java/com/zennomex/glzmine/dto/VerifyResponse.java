/*
 * Verification response extending the shared Response type. Two booleans report whether the check
 * passed and whether the data was saved. Four strings hold separate messages for partner name,
 * message code, id card and account number.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

public class VerifyResponse extends Response {

    /**
     * 校验结果
     */
    private boolean verifyResult;

    /**
     * 保存结果
     */
    private boolean saveResult;

    /**
     * The four message strings are independent of verifyResult, and each stays null unless set,
     * even when the check fails.
     */
    private String partnerNameMsg;

    private String messageCodeMsg;

    private String idCardMsg;

    private String accountNumberMsg;

    /**
     * The boolean getters use the is prefix, and both flags read false until set.
     */
    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    public boolean isSaveResult() {
        return saveResult;
    }

    public void setSaveResult(boolean saveResult) {
        this.saveResult = saveResult;
    }

    public String getPartnerNameMsg() {
        return partnerNameMsg;
    }

    public void setPartnerNameMsg(String partnerNameMsg) {
        this.partnerNameMsg = partnerNameMsg;
    }

    public String getMessageCodeMsg() {
        return messageCodeMsg;
    }

    public void setMessageCodeMsg(String messageCodeMsg) {
        this.messageCodeMsg = messageCodeMsg;
    }

    public String getIdCardMsg() {
        return idCardMsg;
    }

    public void setIdCardMsg(String idCardMsg) {
        this.idCardMsg = idCardMsg;
    }

    public String getAccountNumberMsg() {
        return accountNumberMsg;
    }

    public void setAccountNumberMsg(String accountNumberMsg) {
        this.accountNumberMsg = accountNumberMsg;
    }
}
