/*
 * Address-list screen presenter that inherits delete and set-default from GlzBaseAddressPresenter.
 * It fetches the list through a GlzBaseCommonPresenter that calls back into this object, which
 * then forwards the result to the view.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzmine.activity.IAddressManageActivity;

import java.util.List;

public class GlzAddressManagePresenter extends GlzBaseAddressPresenter implements GlzBaseCommonPresenter.OnCommonCallback {
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    @Override
    public IAddressManageActivity getView() {
        // Narrowing cast, so the attached view must implement IAddressManageActivity.
        return (IAddressManageActivity) super.getView();
    }

    public void getAddressList() {
        commonPresenter.getAddressList();
    }

    @Override
    public void onGetAddressList(boolean success, List<AddressInfo> addressInfos) {
        getView().onGetAddressList(success, addressInfos);
    }
}
