/*
 * Holds a remaining time split into day, hour, minute and second, and renders it as text. Each
 * part is formatted through GlzUtils.timeFormat, and hour, minute and second are joined with
 * colons. A day prefix is added only when day is positive.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * 倒计时
 */
public class CountDown {

    public CountDown() {
    }

    /**
     * Parts are stored as given with no carrying, so minute 75 stays 75 rather than becoming an
     * hour.
     */
    public CountDown(long day, long hour, long minute, long second) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    private long day;
    private long hour;
    private long minute;
    private long second;

    public long getDay() {
        return day;
    }

    public String getDayFormat() {
        return GlzUtils.timeFormat(day);
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getHour() {
        return hour;
    }

    public String getHourFormat() {
        return GlzUtils.timeFormat(hour);
    }

    public void setHour(long hour) {
        this.hour = hour;
    }

    public long getMinute() {
        return minute;
    }

    public String getMinuteFormat() {
        return GlzUtils.timeFormat(minute);
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public long getSecond() {
        return second;
    }

    public String getSecondFormat() {
        return GlzUtils.timeFormat(second);
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getTimeFormat() {
        return getHourFormat().concat(":").concat(getMinuteFormat()).concat(":").concat(getSecondFormat());
    }

    public String getTotalTimeFormat() {

        return getDayTimeFormat() +
                getHourFormat().concat(":").concat(getMinuteFormat()).concat(":").concat(getSecondFormat());
    }

    /**
     * For example, day 3 gives "3天", while day 0 or below gives an empty string, so the total
     * format shows only the clock part.
     */
    public String getDayTimeFormat() {
        if (getDay() <= 0) {

            return "";
        }
        return String.valueOf(getDay()).concat("天");
    }

    /**
     * True only when every part is zero or less; 0 days, 0 hours, 0 minutes and 1 second is not
     * yet timed out.
     */
    public boolean isTimeout() {
        return day <= 0 && hour <= 0 && minute <= 0 && second <= 0;
    }
}
