/*
 * Holds a member's sales level record on top of the Response fields: level and its text, year,
 * last update date, yearly sum, gap to the next level and sysDate. Year and dates stay Strings and
 * are never parsed here, while the two double amounts read 0.0 when never set.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field changes it for stored serialized copies.
 */
public class GlzOfflineSalesLevel extends Response implements Serializable {

    private String salesLevel; //会员等级
    private String salesLevelMeaning; //会员等级内容
    private String year; //销售年
    private String lastUpdateDate; //上次购买时间
    private double salesSum; //当年累计消费额
    private double distanceToNextLevel; //距离下级等级差
    private String sysDate;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSalesLevel() {
        return salesLevel;
    }

    public void setSalesLevel(String salesLevel) {
        this.salesLevel = salesLevel;
    }

    public String getSalesLevelMeaning() {
        return salesLevelMeaning;
    }

    public void setSalesLevelMeaning(String salesLevelMeaning) {
        this.salesLevelMeaning = salesLevelMeaning;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public double getSalesSum() {
        return salesSum;
    }

    public void setSalesSum(double salesSum) {
        this.salesSum = salesSum;
    }

    public double getDistanceToNextLevel() {
        return distanceToNextLevel;
    }

    public void setDistanceToNextLevel(double distanceToNextLevel) {
        this.distanceToNextLevel = distanceToNextLevel;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }
}
