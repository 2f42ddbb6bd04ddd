/*
 * Response carrying one int reminder flag, which reads 0 when never set.
 */
package com.zennomex.glzmine.dto;

public class RemindResponse {

    private int remindMeFlag;

    public int getRemindMeFlag() {
        return remindMeFlag;
    }

    public void setRemindMeFlag(int remindMeFlag) {
        this.remindMeFlag = remindMeFlag;
    }
}
