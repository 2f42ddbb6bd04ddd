/*
 * Holds a customer's profile, adding identity, contact, personal and employee fields to those
 * inherited from Response. It is Serializable, so the whole profile can be stored or passed as one
 * object. Names, codes and dates are kept as strings with no parsing, and the five flag fields are
 * ints that no setter checks.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;

/** The customer's profile. */
public class GlzUserInfo extends Response implements Serializable {

    /**
     * An int, unlike the String user ids of UserInfo, IMToken and the contact beans, so values
     * from those types must be converted before comparing.
     */
    private int userId;
    private String customerCode;
    private String nickName;
    private String realName;
    private String userMediaUrl;
    /**
     * mobile and mobilePhoneMask are independent fields. Setting one never updates the other, so
     * each has to be set on its own.
     */
    private String mobile;
    private String mobilePhoneMask;
    private String genderCode;
    /**
     * Held as a plain String, and nothing here validates its form.
     */
    private String idCard;
    /**
     * A String rather than a date type, so its format is whatever the setter receives and nothing
     * here parses it.
     */
    private String birthDate;
    private String employeeNum;
    private String employeeName;
    /**
     * These int markers default to 0 when never set, and their setters accept any int.
     */
    private int partnerFlag;
    private int smallBusinessFlag;
    private int glzEmployeeLoginExist;
    private int firstOrderFlag;
    private int receivePacketFlag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserMediaUrl() {
        return userMediaUrl;
    }

    public void setUserMediaUrl(String userMediaUrl) {
        this.userMediaUrl = userMediaUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobilePhoneMask() {
        return mobilePhoneMask;
    }

    public void setMobilePhoneMask(String mobilePhoneMask) {
        this.mobilePhoneMask = mobilePhoneMask;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getPartnerFlag() {
        return partnerFlag;
    }

    public void setPartnerFlag(int partnerFlag) {
        this.partnerFlag = partnerFlag;
    }

    public int getSmallBusinessFlag() {
        return smallBusinessFlag;
    }

    public void setSmallBusinessFlag(int smallBusinessFlag) {
        this.smallBusinessFlag = smallBusinessFlag;
    }

    public int getGlzEmployeeLoginExist() {
        return glzEmployeeLoginExist;
    }

    public void setGlzEmployeeLoginExist(int glzEmployeeLoginExist) {
        this.glzEmployeeLoginExist = glzEmployeeLoginExist;
    }

    public int getFirstOrderFlag() {
        return firstOrderFlag;
    }

    public void setFirstOrderFlag(int firstOrderFlag) {
        this.firstOrderFlag = firstOrderFlag;
    }

    public int getReceivePacketFlag() {
        return receivePacketFlag;
    }

    public void setReceivePacketFlag(int receivePacketFlag) {
        this.receivePacketFlag = receivePacketFlag;
    }

}
