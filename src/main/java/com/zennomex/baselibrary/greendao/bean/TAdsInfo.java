/*
 * greenDAO entity caching one splash advertisement: the image location and file name, a redirect
 * target, a display time, a validity window, display flags, the material title and type, and a
 * linked sub-menu with page arguments. Unlike the other entities shown, its key is a String that
 * the caller supplies.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A cached splash advertisement. */
@Entity
public class TAdsInfo {

    /**
     * No autoincrement here: the caller must set id before insert, and two records with the same
     * id share one key.
     */
    @Id
    private String id;
    private String picUrl;
    private String fileName;
    /**
     * This date and the two validity dates are kept as plain strings, so any ordering or expiry
     * check must parse them first; this class does no parsing.
     */
    private String lastUpdateDate;
    private String redirectUrl;
    /**
     * Primitive int, so an unset value reads as 0, never null; the same holds for the two flag
     * fields.
     */
    private int showTime;
    private String validDateFrom;
    private String validDateTo;
    /**
     * The flags are plain ints with no range check in this class; any meaning of particular values
     * lives with the code that sets them.
     */
    private int notShowFlag;
    private int showIconFlag;
    private String materialTitle;
    private String materialType;
    private String subMenuId;
    private String subMenuName;
    /**
     * Kept as one string; this class does not parse it.
     */
    private String pageArgs;
    private String splashType;

    /**
     * Sixteen parameters in field order. Several adjacent ones share a type (validDateFrom and
     * validDateTo, or notShowFlag and showIconFlag), so a swapped pair still compiles.
     */
    public TAdsInfo(String id, String picUrl, String fileName, String lastUpdateDate, String redirectUrl, int showTime, String validDateFrom, String validDateTo, int notShowFlag, int showIconFlag, String materialTitle, String materialType, String subMenuId, String subMenuName, String pageArgs, String splashType) {
        this.id = id;
        this.picUrl = picUrl;
        this.fileName = fileName;
        this.lastUpdateDate = lastUpdateDate;
        this.redirectUrl = redirectUrl;
        this.showTime = showTime;
        this.validDateFrom = validDateFrom;
        this.validDateTo = validDateTo;
        this.notShowFlag = notShowFlag;
        this.showIconFlag = showIconFlag;
        this.materialTitle = materialTitle;
        this.materialType = materialType;
        this.subMenuId = subMenuId;
        this.subMenuName = subMenuName;
        this.pageArgs = pageArgs;
        this.splashType = splashType;
    }

    /**
     * Empty record to fill through the setters; the ints start at 0 and the strings at null.
     */
    public TAdsInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        // Accepts any int, including zero or a negative value; there is no check here.
        this.showTime = showTime;
    }

    public String getValidDateFrom() {
        return validDateFrom;
    }

    public void setValidDateFrom(String validDateFrom) {
        this.validDateFrom = validDateFrom;
    }

    public String getValidDateTo() {
        return validDateTo;
    }

    public void setValidDateTo(String validDateTo) {
        this.validDateTo = validDateTo;
    }

    public int getNotShowFlag() {
        return notShowFlag;
    }

    public void setNotShowFlag(int notShowFlag) {
        this.notShowFlag = notShowFlag;
    }

    public int getShowIconFlag() {
        return showIconFlag;
    }

    public void setShowIconFlag(int showIconFlag) {
        this.showIconFlag = showIconFlag;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getPageArgs() {
        return pageArgs;
    }

    public void setPageArgs(String pageArgs) {
        this.pageArgs = pageArgs;
    }

    public String getSplashType() {
        return splashType;
    }

    public void setSplashType(String splashType) {
        this.splashType = splashType;
    }

}
