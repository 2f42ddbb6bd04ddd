package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** The app theme: tab icons and colours. */
public class AppTheme implements Serializable {

    private String presetIconCode;
    private String mainIcon;
    private String unSelectMainIcon;
    private String contactIcon;
    private String unSelectContactIcon;
    private String messageIcon;
    private String unSelectMessageIcon;
    private String myIcon;
    private String unSelectMyIcon;
    private String selectMainColor;
    private String unSelectMainColor;
    private String selectContactColor;
    private String unSelectContactColor;
    private String selectMessageColor;
    private String unSelectMessageColor;
    private String selectMyColor;
    private String unSelectMyColor;
    private boolean success;

    public String getPresetIconCode() {
        return presetIconCode;
    }

    public void setPresetIconCode(String presetIconCode) {
        this.presetIconCode = presetIconCode;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public String getUnSelectMainIcon() {
        return unSelectMainIcon;
    }

    public void setUnSelectMainIcon(String unSelectMainIcon) {
        this.unSelectMainIcon = unSelectMainIcon;
    }

    public String getContactIcon() {
        return contactIcon;
    }

    public void setContactIcon(String contactIcon) {
        this.contactIcon = contactIcon;
    }

    public String getUnSelectContactIcon() {
        return unSelectContactIcon;
    }

    public void setUnSelectContactIcon(String unSelectContactIcon) {
        this.unSelectContactIcon = unSelectContactIcon;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public void setMessageIcon(String messageIcon) {
        this.messageIcon = messageIcon;
    }

    public String getUnSelectMessageIcon() {
        return unSelectMessageIcon;
    }

    public void setUnSelectMessageIcon(String unSelectMessageIcon) {
        this.unSelectMessageIcon = unSelectMessageIcon;
    }

    public String getMyIcon() {
        return myIcon;
    }

    public void setMyIcon(String myIcon) {
        this.myIcon = myIcon;
    }

    public String getUnSelectMyIcon() {
        return unSelectMyIcon;
    }

    public void setUnSelectMyIcon(String unSelectMyIcon) {
        this.unSelectMyIcon = unSelectMyIcon;
    }

    public String getSelectMainColor() {
        return selectMainColor;
    }

    public void setSelectMainColor(String selectMainColor) {
        this.selectMainColor = selectMainColor;
    }

    public String getUnSelectMainColor() {
        return unSelectMainColor;
    }

    public void setUnSelectMainColor(String unSelectMainColor) {
        this.unSelectMainColor = unSelectMainColor;
    }

    public String getSelectContactColor() {
        return selectContactColor;
    }

    public void setSelectContactColor(String selectContactColor) {
        this.selectContactColor = selectContactColor;
    }

    public String getUnSelectContactColor() {
        return unSelectContactColor;
    }

    public void setUnSelectContactColor(String unSelectContactColor) {
        this.unSelectContactColor = unSelectContactColor;
    }

    public String getSelectMessageColor() {
        return selectMessageColor;
    }

    public void setSelectMessageColor(String selectMessageColor) {
        this.selectMessageColor = selectMessageColor;
    }

    public String getUnSelectMessageColor() {
        return unSelectMessageColor;
    }

    public void setUnSelectMessageColor(String unSelectMessageColor) {
        this.unSelectMessageColor = unSelectMessageColor;
    }

    public String getSelectMyColor() {
        return selectMyColor;
    }

    public void setSelectMyColor(String selectMyColor) {
        this.selectMyColor = selectMyColor;
    }

    public String getUnSelectMyColor() {
        return unSelectMyColor;
    }

    public void setUnSelectMyColor(String unSelectMyColor) {
        this.unSelectMyColor = unSelectMyColor;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
