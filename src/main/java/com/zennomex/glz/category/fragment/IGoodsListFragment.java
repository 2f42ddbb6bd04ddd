/*
 * Reports shop search results as a success flag and a list of OnlineShop.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

import java.util.List;

public interface IGoodsListFragment extends IBaseGoodsDetailFragment {
    void onSearchShopList(boolean success, List<OnlineShop> shopList);
}
