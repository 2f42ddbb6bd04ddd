package com.zennomex.glzbaselibrary.rxbus;

/**
 * Posted when an order changed. type tells what happened; the no-argument form is a general
 * change (for example from the web page bridge).
 */
public class OrderChangeEvent {

    public static final int EVENT_ORDER_CANCEL = 1;
    public static final int EVENT_ORDER_DELETE = 2;
    public static final int EVENT_ORDER_ADDRESSCHANGE = 3;

    private int type;

    public OrderChangeEvent() {
    }

    public OrderChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
