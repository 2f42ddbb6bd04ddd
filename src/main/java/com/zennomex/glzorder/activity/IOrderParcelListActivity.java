/*
 * Callbacks for the parcel list screen, one for loaded parcel info and one for an error message.
 */
package com.zennomex.glzorder.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;

public interface IOrderParcelListActivity extends IBaseActivity{

    void onGetParcelInfoSuccess(ParcelInfo parcelInfo);

    void onGetParcelInfoError(String message);
}
