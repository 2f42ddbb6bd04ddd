/*
 * Request body for checking a partner's phone, identity and bank account, with address and two
 * signing records. The constructor fills every field except the three ygm ones, which stay 0 or
 * null until their setters run, so a caller that needs them must call those setters after
 * construction.
 */
package com.zennomex.glzmine.dto;

/**
 * 合伙人实名与银行卡校验；saveFlag 为 true 时保存
 */
public class VerifyRequest {
    private String mobilePhone;
    private String captcha;
    private String captchaKey;
    private String idCard;
    private String partnerName;
    private String accountNumber;
    /**
     * Can be changed after construction through setSaveFlag, so one filled-in object can serve
     * both a check-only call and a saving call.
     */
    private boolean saveFlag;
    private String bblgSignUrl;
    private String bblgSignTime;
    private String address;
    private String addressDetail;
    /**
     * An int rather than a boolean, like ygmSignFlag; nothing here gives it a meaning beyond its
     * value.
     */
    private int bblgSignFlag;
    private int ygmSignFlag;
    private String ygmSignTime;
    private String ygmSignPic;

    public VerifyRequest(String mobilePhone, String captcha, String captchaKey, String idCard, String partnerName, String accountNumber, boolean saveFlag, String bblgSignUrl, String bblgSignTime, String address, String addressDetail, int bblgSignFlag) {
        this.mobilePhone = mobilePhone;
        this.captcha = captcha;
        this.captchaKey = captchaKey;
        this.idCard = idCard;
        this.partnerName = partnerName;
        this.accountNumber = accountNumber;
        this.saveFlag = saveFlag;
        this.bblgSignUrl = bblgSignUrl;
        this.bblgSignTime = bblgSignTime;
        this.address = address;
        this.addressDetail = addressDetail;
        this.bblgSignFlag = bblgSignFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    /**
     * ygmSignFlag, ygmSignTime and ygmSignPic are reachable only through these setters.
     */
    public void setYgmSignFlag(int ygmSignFlag) {
        this.ygmSignFlag = ygmSignFlag;
    }

    public void setYgmSignTime(String ygmSignTime) {
        this.ygmSignTime = ygmSignTime;
    }

    public void setYgmSignPic(String ygmSignPic) {
        this.ygmSignPic = ygmSignPic;
    }
}
