/*
 * Goods list page callbacks: a GenNumResponse of GoodsData on success, or an error message.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IPageGoodsListFragment extends IBaseGoodsDetailFragment {
    void onGetGoodsListDataSuccess(GenNumResponse<GoodsData> response);

    void onGetGoodsListDataError(String errorMsg);
}
