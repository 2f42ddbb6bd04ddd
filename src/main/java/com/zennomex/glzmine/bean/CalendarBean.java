/*
 * Mutable holder for one day's entry: an int type tag, two display strings, a Date and a boolean,
 * each reached through a plain getter and setter with no logic.
 */
package com.zennomex.glzmine.bean;

import java.util.Date;

public class CalendarBean {
    /**
     * No values are defined or checked for this tag here, and it reads 0 until set.
     */
    private int dayType;
    /**
     * 一周中的某天(eg:一)
     */
    private String weekOfDay;
    /**
     * 每日的天
     */
    private String day;

    /**
     * The Date is stored and returned by reference, so a caller who mutates it changes this bean
     * too.
     */
    private Date realeDate;
    /**
     * The accessors are isSign and setSign, so bean-style lookup sees a property named sign.
     */
    private boolean isSign;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public String getWeekOfDay() {
        return weekOfDay;
    }

    public void setWeekOfDay(String weekOfDay) {
        this.weekOfDay = weekOfDay;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Date getRealeDate() {
        return realeDate;
    }

    public void setRealeDate(Date realeDate) {
        this.realeDate = realeDate;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
