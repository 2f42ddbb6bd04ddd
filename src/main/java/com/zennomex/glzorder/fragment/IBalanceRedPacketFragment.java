/*
 * Callbacks reporting whether a red-packet selection succeeded, or its error message otherwise.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IBalanceRedPacketFragment extends IBaseFragment {
    void onSelectRedPacketsSuccess();

    void onSelectRedPacketsError(String errorMsg);
}
