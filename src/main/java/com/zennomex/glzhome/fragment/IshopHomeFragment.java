/*
 * Callback contract for a shop home fragment. It extends the goods-detail fragment contract and
 * adds four result callbacks with the same success flag, message and response shape as
 * IhomeFragment.
 */
package com.zennomex.glzhome.fragment;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.TabResponse;

import org.json.JSONObject;

public interface IshopHomeFragment extends IBaseGoodsDetailFragment {
    void getTabDetailInfo(boolean isSuccess, String msg, TabResponse response);

    void getLayoutinfo(boolean isSuccess, String msg, CustomLayoutInfo response);

    void getSiteInfo(boolean isSuccess, String msg, SiteInfo response);

    /**
     * Media info is delivered as a raw JSONObject rather than a bean, so parsing is left to the
     * implementer.
     */
    void getMediaInfo(boolean isSuccess, String msg, JSONObject response);

}
