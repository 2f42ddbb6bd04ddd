/*
 * Callbacks shared by address screens for deleting an address and making one the default, each
 * passing the affected address back with a success flag and message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AddressInfo;

public interface IBaseAddressActivity extends IBaseActivity {

    void onDeleteAddress(boolean success, AddressInfo addressInfo, String msg);

    void onSetDefaultAddress(boolean success, AddressInfo addressInfo, String msg);

}
