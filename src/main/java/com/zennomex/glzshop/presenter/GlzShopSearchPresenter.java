/*
 * Backs the shop search screen: hot words, a locally stored search history and typing suggestions.
 * Hot words come from a GlzBaseCommonPresenter built with this presenter as its callback, so
 * getHotSearchGoods returns through onGetHotWord. History is one comma-joined string under the SP
 * key "sp_goods_history_search_key". getHistory reads it, addHistorySearch rewrites it and
 * clearSearchHistory empties it. Suggestions are fetched on the IO scheduler and delivered on the
 * main thread.
 */
package com.zennomex.glzshop.presenter;

import android.text.TextUtils;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzshop.activity.IGlzShopSearchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlzShopSearchPresenter extends BasePresenter<IGlzShopSearchActivity> implements GlzBaseCommonPresenter.OnCommonCallback {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    private final String mUserId = SPConfig.getString("sp_userid", "");
    /**
     * Read once at construction; getSearchAssociate takes its catalog version code from it.
     */
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    public void getHotSearchGoods(){
        commonPresenter.getHotSearch();
    }

    @Override
    public void onGetHotWord(List<String> hotSearch) {
        getView().onGetHotSearchGoods(hotSearch);
    }

    /**
     * 获取历史搜索
     */
    public void getHistorySearch(){
        ArrayList<String> history = getHistory();
        getView().onGetSearchHistory(history==null?new ArrayList<>():history);
    }

    /**
     * 从SP缓存中获取历史搜索记录
     */
    public ArrayList<String> getHistory() {
        ArrayList<String> list = new ArrayList<>();
        String keysString = SPConfig.getString("sp_goods_history_search_key", "");
        String[] keysArray = keysString.split(",");
        // split on an empty stored string yields one empty element, so this check leaves the list
        // empty instead of holding "". For example, stored "" gives [""] and then an empty list,
        // while stored "a,b" gives [a, b].
        if (keysArray.length > 0 && keysArray[0].length() > 0) {
            Collections.addAll(list, keysArray);
        }
        return list;
    }

    /**
     * 清空历史搜索
     */
    public void clearSearchHistory() {
        SPConfig.putString("sp_goods_history_search_key", "");
    }

    /**
     * 添加历史搜索到 SP
     */
    public void addHistorySearch(String keyword) {
        String formatString = GlzUtils.formatString(keyword);
        // Blank keywords, and keywords holding the comma that separates the stored ones, are never
        // stored.
        if (formatString.trim().isEmpty() || formatString.contains(",")) return;
        String keysString = SPConfig.getString("sp_goods_history_search_key", "");
        if (!TextUtils.isEmpty(keysString)) {
            String[] keyArray = keysString.split(",");
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, keyArray);
            // Moves the keyword to the front. For example, stored "a,b,c" with keyword "b" becomes
            // [a, c] and then [b, a, c].
            list.remove(formatString);
            list.add(0, formatString);
            keysString = listToString(list);
        } else {
            keysString += formatString;
        }
        SPConfig.putString("sp_goods_history_search_key", keysString);
    }

    private String listToString(ArrayList<String> list) {
        // List.toString gives "[b, a, c]". Dropping every space, including spaces inside keywords,
        // and then the brackets leaves "b,a,c".
        String replace = list.toString().replace(" ", "");
        return replace.substring(1, replace.length() - 1);
    }

    /**
     * 获取搜索联想词
     */
    public void getSearchAssociate(int page, int size, String keyword) {
        apiService.getSearchAssociate(page, size,siteInfo.getCatalogVersionCode() , keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetSearchAssociateAccept, this::onGetSearchAssociateError);
    }

    private void onGetSearchAssociateAccept(List<String> response) {
        // An empty suggestion list is reported through the error callback with a null message.
        if (Utils.isArrayEmpty(response)) {
            getView().onGetSearchAssociateError(null);
            return;
        }

        getView().onGetSearchAssociateSuccess(response);
    }

    /**
     * Thrown errors reach the same callback with element [1] of Utils.getError as the message.
     */
    private void onGetSearchAssociateError(Throwable error) {
        getView().onGetSearchAssociateError(Utils.getError(error)[1]);
    }
}
