/*
 * Holds an account-contract record as one flat object. It contains a failed flag with code,
 * message and type; accountNumber, idCard and mobilePhone each kept in plain, Mask and Md5 string
 * forms; partner and secret details; three time values typed as Object; owner ids; a ygm sign
 * group; and a nested AccountBean with amounts. It does not extend Response, so failed, code and
 * message are its own fields. Every accessor only stores or returns its field, so no form is
 * computed from another.
 */
package com.zennomex.glzmine.dto;

public class ContractResponse {

    /**
     * Defaults to false, so an object whose failed value was never set reads as not failed.
     */
    private boolean failed;
    private String code;
    private String message;
    private String type;
    /**
     * accountNumber, accountNumberMask and accountNumberMd5 are independent strings. Setting one
     * leaves the others unchanged, so the three can disagree if only one is updated.
     */
    private String accountNumber;
    private String accountNumberMask;
    private String accountNumberMd5;
    /**
     * This is an int code, not an enum, so any integer is accepted. 0 is both the default and a
     * storable value.
     */
    private int activeStatusCode;
    private String customerCode;
    private String idCard;
    /**
     * idCardBack and idCardFront are plain strings declared here, but their accessors come at the
     * end of the class, after getAccount.
     */
    private String idCardBack;
    private String idCardFront;
    private String idCardMask;
    private String idCardMd5;
    private String mobilePhone;
    private String mobilePhoneMask;
    private String mobilePhoneMd5;
    private int partnerId;
    private String partnerName;
    /**
     * secretVersionNumber is a String while platformVersionNumber below is an int, so the two
     * version values cannot be compared without a conversion.
     */
    private String secretType;
    private String secretVersionNumber;
    /**
     * These three times are typed as Object, so each holds whatever value is assigned. A caller
     * must check the runtime type before using one, and each reads null until set.
     */
    private Object verifyTime;
    private Object expiryTime;
    private Object writtenOffTime;
    private int tenantId;
    private int userId;
    private int platformVersionNumber;
    /**
     * Holds a reference to the nested AccountBean. It is null until setAccount is called, and
     * setAccount stores the given object without copying it.
     */
    private AccountBean account;

    /**
     * The ygm group is a picture string, an int flag defaulting to 0 and a time string. Each has
     * its own accessor pair near the end of the class.
     */
    private String ygmSignPic;
    private int ygmSignFlag;
    private String ygmSignTime;

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumberMask() {
        return accountNumberMask;
    }

    public void setAccountNumberMask(String accountNumberMask) {
        this.accountNumberMask = accountNumberMask;
    }

    public String getAccountNumberMd5() {
        return accountNumberMd5;
    }

    public void setAccountNumberMd5(String accountNumberMd5) {
        this.accountNumberMd5 = accountNumberMd5;
    }

    public int getActiveStatusCode() {
        return activeStatusCode;
    }

    public void setActiveStatusCode(int activeStatusCode) {
        this.activeStatusCode = activeStatusCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardMask() {
        return idCardMask;
    }

    public void setIdCardMask(String idCardMask) {
        this.idCardMask = idCardMask;
    }

    public String getIdCardMd5() {
        return idCardMd5;
    }

    public void setIdCardMd5(String idCardMd5) {
        this.idCardMd5 = idCardMd5;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhoneMask() {
        return mobilePhoneMask;
    }

    public void setMobilePhoneMask(String mobilePhoneMask) {
        this.mobilePhoneMask = mobilePhoneMask;
    }

    public String getMobilePhoneMd5() {
        return mobilePhoneMd5;
    }

    public void setMobilePhoneMd5(String mobilePhoneMd5) {
        this.mobilePhoneMd5 = mobilePhoneMd5;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
    }

    public String getSecretVersionNumber() {
        return secretVersionNumber;
    }

    public void setSecretVersionNumber(String secretVersionNumber) {
        this.secretVersionNumber = secretVersionNumber;
    }

    /**
     * Returns the stored Object as is, with no conversion to a date or number.
     */
    public Object getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(Object verifyTime) {
        this.verifyTime = verifyTime;
    }

    public Object getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Object expiryTime) {
        this.expiryTime = expiryTime;
    }

    public Object getWrittenOffTime() {
        return writtenOffTime;
    }

    public void setWrittenOffTime(Object writtenOffTime) {
        this.writtenOffTime = writtenOffTime;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(int platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    /**
     * Returns the same AccountBean instance that was set, so changes made through it show up in
     * this object.
     */
    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getYgmSignPic() {
        return ygmSignPic;
    }

    public void setYgmSignPic(String ygmSignPic) {
        this.ygmSignPic = ygmSignPic;
    }

    public int getYgmSignFlag() {
        return ygmSignFlag;
    }

    public void setYgmSignFlag(int ygmSignFlag) {
        this.ygmSignFlag = ygmSignFlag;
    }

    public String getYgmSignTime() {
        return ygmSignTime;
    }

    public void setYgmSignTime(String ygmSignTime) {
        this.ygmSignTime = ygmSignTime;
    }

    /**
     * Nested static class, so it can be created without an outer ContractResponse. Its five
     * amounts are ints and carry no fractional part, so a value like 12.5 cannot be stored.
     */
    public static class AccountBean {

        private int userId;
        /**
         * The five amounts are stored separately, and nothing here checks that totalAmount equals
         * a sum of the others. For example, 10 and 5 set alongside a total of 20 are kept as
         * given.
         */
        private int waitAmount;
        private int useableAmount;
        private int drawingAmount;
        private int withdrawalAmount;
        private int totalAmount;
        private int tenantId;
        private int accountId;
        /**
         * Typed as Object here, while the outer class uses an int of the same name, so values move
         * between the two only with a cast or conversion.
         */
        private Object platformVersionNumber;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getWaitAmount() {
            return waitAmount;
        }

        public void setWaitAmount(int waitAmount) {
            this.waitAmount = waitAmount;
        }

        public int getUseableAmount() {
            return useableAmount;
        }

        public void setUseableAmount(int useableAmount) {
            this.useableAmount = useableAmount;
        }

        public int getDrawingAmount() {
            return drawingAmount;
        }

        public void setDrawingAmount(int drawingAmount) {
            this.drawingAmount = drawingAmount;
        }

        public int getWithdrawalAmount() {
            return withdrawalAmount;
        }

        public void setWithdrawalAmount(int withdrawalAmount) {
            this.withdrawalAmount = withdrawalAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        /**
         * Returns the stored Object unchanged. It is null until set.
         */
        public Object getPlatformVersionNumber() {
            return platformVersionNumber;
        }

        public void setPlatformVersionNumber(Object platformVersionNumber) {
            this.platformVersionNumber = platformVersionNumber;
        }
    }
}
