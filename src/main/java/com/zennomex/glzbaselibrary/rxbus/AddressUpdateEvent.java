package com.zennomex.glzbaselibrary.rxbus;

import com.zennomex.baselibrary.bean.AddressInfo;

/**
 * Posted after the selected delivery address was saved, with that address.
 */
public class AddressUpdateEvent {

    private AddressInfo addressInfo;

    public AddressUpdateEvent(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }
}
