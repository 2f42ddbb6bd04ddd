/*
 * Carries an int timeout type, which is 0 after the no-argument constructor, the same value as
 * TimeoutType.TYPE_ORDER_TIMEOUT; the nested constants are boxed Integer and unbox when compared
 * with or passed as an int.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class TimeoutEvent {

    private int timeoutType;

    public TimeoutEvent() {
    }

    public TimeoutEvent(int timeoutType) {
        this.timeoutType = timeoutType;
    }

    public int getTimeoutType() {
        return timeoutType;
    }

    public void setTimeoutType(int timeoutType) {
        this.timeoutType = timeoutType;
    }

    public static class TimeoutType {
        public static Integer TYPE_ORDER_TIMEOUT = 0;//來自訂單頁面的倒數計時
        public static Integer TYPE_ACTIVITY_TIMEOUT = 1;//來自活動頁面的倒數計時
    }


}
