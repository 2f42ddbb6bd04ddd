/*
 * Pairs an int check-in success flag with a double point total. Both read 0 until set, so a
 * default instance cannot be told apart from one explicitly set to zeros.
 */
package com.zennomex.glzmine.dto;

public class CheckResponse {

    private int checkinSuccessFlag;
    private double totalPoint;

    public int getCheckinSuccessFlag() {
        return checkinSuccessFlag;
    }

    public void setCheckinSuccessFlag(int checkinSuccessFlag) {
        this.checkinSuccessFlag = checkinSuccessFlag;
    }

    public double getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        this.totalPoint = totalPoint;
    }
}
