/*
 * Holds a group-buying record: a group code, the starting user's name and picture url, and two
 * counts, all with getters and setters and no checks.
 */
package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;

/**
 * Description :商品详情页的拼团信息
 */
public class GroupData implements Serializable {
    private String groupCode;
    private String userName;
    private String userUrl;
    /**
     * groupNumber and currentNumber are plain ints that read 0 when never set; no relation between
     * them is enforced here, so any progress or remaining count must be computed by whoever reads
     * them.
     */
    private int groupNumber;
    private int currentNumber;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }
}
