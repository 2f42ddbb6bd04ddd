/*
 * The search screen's callback contract: three callbacks deliver string lists and one reports an
 * error message.
 */
package com.zennomex.glzshop.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

import java.util.List;

public interface IGlzShopSearchActivity extends IBaseActivity {

    void onGetSearchAssociateSuccess(List<String> resultData);

    void onGetHotSearchGoods(List<String> resultData);

    void onGetSearchHistory(List<String> resultData);

    void onGetSearchAssociateError(String msg);
}
