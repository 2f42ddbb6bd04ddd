/*
 * Carries a platform order code; after the no-argument constructor it stays null, and no setter
 * exists to change it.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class OrderNumberEvent {

    private String platformOrderCode;

    public OrderNumberEvent() {
    }

    public OrderNumberEvent(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }
}
