/*
 * Favor list and delete results, each split into a success callback and an error callback; the
 * list success also supplies total alongside the FavorInfo page.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glz.category.bean.FavorInfo;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

import java.util.List;

public interface IFavorFragment extends IBaseGoodsDetailFragment {
    void onGetFavorInfoSuccess(int total, List<FavorInfo> data);

    void onGetFavorInfoError(String error);

    void onDeleteFavorSuccess();

    void onDeleteFavorError(String error);
}
