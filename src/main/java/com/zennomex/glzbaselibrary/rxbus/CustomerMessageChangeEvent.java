/*
 * Wraps one CustomerLastMessage so it travels as a single event object; the constructor sets it,
 * and the getter and setter read or replace that same reference.
 */
package com.zennomex.glzbaselibrary.rxbus;

import com.zennomex.glzbaselibrary.bean.CustomerLastMessage;

public class CustomerMessageChangeEvent {

    private CustomerLastMessage customerLastMessage;

    public CustomerMessageChangeEvent(CustomerLastMessage customerLastMessage) {
        this.customerLastMessage = customerLastMessage;
    }

    public CustomerLastMessage getCustomerLastMessage() {
        return customerLastMessage;
    }

    public void setCustomerLastMessage(CustomerLastMessage customerLastMessage) {
        this.customerLastMessage = customerLastMessage;
    }
}
