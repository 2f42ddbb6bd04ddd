/*
 * Filter screen callbacks: filter values, a matching count or its error message, and the default
 * address together with the full address list.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.List;

public interface IGoodsFilterFragment extends IBaseFragment {
    void onGetGoodsFilterSuccess(List<GoodsFilterData.FilterValue> valueList);

    void onGetFilterCountSuccess(int count);

    void onGetFilterCountError(String errorMsg);

    void onGetDefaultAddress(AddressInfo defaultData, List<AddressInfo> myAddress);
}
