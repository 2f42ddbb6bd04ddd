/*
 * Declares three result callbacks, each passing a success flag, an error message and a
 * GenNumResponse of GoodsData, on top of the base goods-detail view callbacks.
 */
package com.zennomex.glzshop.fragment;

import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IGlzShopGoodsFragment extends IBaseGoodsDetailFragment {
    void onGetGoodsListData(boolean isSuccess, String errorMessage, GenNumResponse<GoodsData> data);

    void onPostGoodsListData(boolean isSuccess, String errorMessage, GenNumResponse<GoodsData> data);

    void onPostGoodsListWithCategoryData(boolean isSuccess, String errorMessage, GenNumResponse<GoodsData> data);

}
