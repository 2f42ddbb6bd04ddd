/*
 * Extends Response with four sign-state values. Each value is only stored and returned by its own
 * accessor pair, and nothing here derives one value from another.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * 白白乐贵签约状态对象
 **/
public class BBSignatureResponse extends Response {

    /**
     * Kept as an int rather than a boolean, so any integer can be stored. It reads 0 until it is
     * set.
     */
    private int bblgSignFlag;
    private String bblgSignUrl;
    private String bblgSignMsg;
    private String bblgSignTime;

    public int getBblgSignFlag() {
        return bblgSignFlag;
    }

    public void setBblgSignFlag(int bblgSignFlag) {
        this.bblgSignFlag = bblgSignFlag;
    }

    public String getBblgSignUrl() {
        return bblgSignUrl;
    }

    public void setBblgSignUrl(String bblgSignUrl) {
        this.bblgSignUrl = bblgSignUrl;
    }

    public String getBblgSignMsg() {
        return bblgSignMsg;
    }

    public void setBblgSignMsg(String bblgSignMsg) {
        this.bblgSignMsg = bblgSignMsg;
    }

    public String getBblgSignTime() {
        return bblgSignTime;
    }

    public void setBblgSignTime(String bblgSignTime) {
        this.bblgSignTime = bblgSignTime;
    }
}
