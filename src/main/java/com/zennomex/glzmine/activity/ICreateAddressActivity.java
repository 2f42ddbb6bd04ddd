/*
 * Address editing view that adds saving, onPastAddressParse and updating to the shared delete and
 * set-default callbacks.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.bean.AddressInfo;

public interface ICreateAddressActivity extends IBaseAddressActivity {

    void onSaveAddress(boolean success, AddressInfo addressInfo, String msg);

    void onPastAddressParse(boolean success, AddressInfo addressInfo, String msg);

    /**
     * Update reports only the outcome, without an address.
     */
    void onUpdateAddress(boolean success, String msg);
}
