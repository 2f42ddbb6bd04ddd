/*
 * Holds the platform's version details together with login and screen settings, adding them to the
 * inherited Response fields. Version, link, force and several switches are strings. needCaptcha,
 * needSmsImageCaptcha, forbidDeviceBrand and forbidScreenShot are booleans that default to false
 * when not set. Every field has a plain getter and setter with no checks.
 */
package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;

/** The platform version and security settings. */
public class AppVersionResponse extends Response implements Serializable {

    private String edition;
    private String url;
    /**
     * A String, unlike the int forceUpgradeFlag of AppUpdateResponse, so the two upgrade answers
     * cannot share one check without converting.
     */
    private String force;
    private String newestIme;
    private String userMobile;
    /**
     * A free String, and nothing here limits it to a fixed set of kinds.
     */
    private String captchaType;
    private String secondCheck;
    private String keyEncrypt;
    /**
     * watermark, waterMarkType and waterMarkPage are separate strings. The type and page match the
     * names Option.OptionType defines as WATER_MARK_TYPE and WATER_MARK_PAGE, but nothing here
     * links them.
     */
    private String watermark;
    private String waterMarkType;
    private String waterMarkPage;
    /**
     * Booleans default to false, so an answer that omits one of these switches leaves it false.
     */
    private boolean needCaptcha;
    private boolean needSmsImageCaptcha;
    private boolean forbidDeviceBrand;
    private boolean forbidScreenShot;

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getNewestIme() {
        return newestIme;
    }

    public void setNewestIme(String newestIme) {
        this.newestIme = newestIme;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public String getSecondCheck() {
        return secondCheck;
    }

    public void setSecondCheck(String secondCheck) {
        this.secondCheck = secondCheck;
    }

    public String getKeyEncrypt() {
        return keyEncrypt;
    }

    public void setKeyEncrypt(String keyEncrypt) {
        this.keyEncrypt = keyEncrypt;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getWaterMarkType() {
        return waterMarkType;
    }

    public void setWaterMarkType(String waterMarkType) {
        this.waterMarkType = waterMarkType;
    }

    public String getWaterMarkPage() {
        return waterMarkPage;
    }

    public void setWaterMarkPage(String waterMarkPage) {
        this.waterMarkPage = waterMarkPage;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public boolean isNeedSmsImageCaptcha() {
        return needSmsImageCaptcha;
    }

    public void setNeedSmsImageCaptcha(boolean needSmsImageCaptcha) {
        this.needSmsImageCaptcha = needSmsImageCaptcha;
    }

    public boolean isForbidDeviceBrand() {
        return forbidDeviceBrand;
    }

    public void setForbidDeviceBrand(boolean forbidDeviceBrand) {
        this.forbidDeviceBrand = forbidDeviceBrand;
    }

    public boolean isForbidScreenShot() {
        return forbidScreenShot;
    }

    public void setForbidScreenShot(boolean forbidScreenShot) {
        this.forbidScreenShot = forbidScreenShot;
    }

}
