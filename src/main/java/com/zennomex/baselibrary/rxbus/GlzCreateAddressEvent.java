/*
 * RxBus event carrying the AddressInfo given to its constructor, which may be null, to subscribers
 * of this class.
 */
package com.zennomex.baselibrary.rxbus;

import com.zennomex.baselibrary.bean.AddressInfo;

/** RxBus event: an address was created. */
public class GlzCreateAddressEvent {

    private final AddressInfo addressInfo;

    public GlzCreateAddressEvent(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }
}
