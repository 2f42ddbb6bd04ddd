/*
 * Address-list view that adds the list callback to the shared delete and set-default callbacks.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.bean.AddressInfo;

import java.util.List;

public interface IAddressManageActivity extends IBaseAddressActivity {
    void onGetAddressList(boolean success, List<AddressInfo> addressList);
}
