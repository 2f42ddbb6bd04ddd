/*
 * Carries a list of CustomerMessage; the constructor stores the list reference as given, so later
 * changes to that list show through getCustomerMessageList.
 */
package com.zennomex.glzbaselibrary.rxbus;

import com.zennomex.glzbaselibrary.bean.CustomerMessage;

import java.util.List;

public class CustomerMessageListEvent {

    private List<CustomerMessage> customerMessageList;

    public CustomerMessageListEvent(List<CustomerMessage> customerMessageList) {
        this.customerMessageList = customerMessageList;
    }

    public List<CustomerMessage> getCustomerMessageList() {
        return customerMessageList;
    }

    public void setCustomerMessageList(List<CustomerMessage> customerMessageList) {
        this.customerMessageList = customerMessageList;
    }
}
