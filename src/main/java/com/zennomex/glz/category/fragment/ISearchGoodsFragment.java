/*
 * Results that GlzSearchGoodsFragment implements: hot search terms, stored search history, and the
 * associated-term lookup as either success or error.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.List;

public interface ISearchGoodsFragment extends IBaseFragment {
    void onGetHotSearchGoods(List<String> stringList);

    void onGetSearchHistory(List<String> stringList);

    void onGetSearchAssociateSuccess(List<String> list);

    void onGetSearchAssociateError(String errorMessage);
}
