/*
 * Callbacks reporting whether an address update succeeded, or its error message if not.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IUpdateAddressFragment extends IBaseFragment {
    void onUpdateAddressSuccess();

    void onUpdateAddressError(String errorMsg);
}
