/*
 * Supplies a goods-search screen with hot words, a locally stored search history and server-side
 * keyword suggestions. Hot words come from a GlzBaseCommonPresenter, which calls back
 * onGetHotWord. History is one SPConfig string of comma-separated keywords, newest first;
 * getHistory reads it, and addHistorySearch and clearSearchHistory rewrite it. Suggestions are
 * fetched with the site's catalog version code on the io scheduler and handed to the view from
 * getView() on the main thread.
 */
package com.zennomex.glz.category.presenter;

import android.text.TextUtils;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.fragment.ISearchGoodsFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlzSearchGoodsFragPresenter extends BasePresenter<ISearchGoodsFragment> implements GlzBaseCommonPresenter.OnCommonCallback {

    private final ApiService apiService;
    private final String mUserId;
    /**
     * Read once from Hippius config at construction, so getSearchAssociate uses the catalog
     * version present then and fails if this is null.
     */
    private final SiteInfo siteInfo;
    private final static String EMPTY = "";
    /**
     * Preference key whose value is the whole history, for example "phone,tv,laptop".
     */
    private final static String SP_GOODS_HISTORY = "sp_goods_history_search_key";
    private final GlzBaseCommonPresenter commonPresenter;

    public GlzSearchGoodsFragPresenter(){
        apiService =  RetrofitClient.getInstance().getService(ApiService.class);
        mUserId = SPConfig.getString("sp_userid", "");
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        // Passing this as callback is what routes the hot-word result into onGetHotWord.
        commonPresenter = new GlzBaseCommonPresenter(this);
    }

    public void getHotSearchGoods() {
        // Asynchronous: the view gets its words later through onGetHotWord, not from this call.
        commonPresenter.getHotSearch();
    }

    @Override
    public void onGetHotWord(List<String> hotWords) {
        getView().onGetHotSearchGoods(hotWords);
    }

    public void getHistorySearch() {
        ArrayList<String> list = getHistory();

        if (list == null){
            list = new ArrayList<>();
        }

        getView().onGetSearchHistory(list);
    }

    public ArrayList<String> getHistory() {
        String search = SPConfig.getString(SP_GOODS_HISTORY, EMPTY);

        ArrayList<String> list = new ArrayList<>();
        // "".split(",") returns one empty element, so the check below keeps an empty store as an
        // empty list instead of a list holding "".
        String[] split = search.split(",");
        if (split.length > 0 && split[0].length() > 0) {
            Collections.addAll(list, split);
        }
        return list;
    }

    public void clearSearchHistory() {
        // The empty string written here is what getHistory turns back into an empty list.
        SPConfig.putString(SP_GOODS_HISTORY , EMPTY);
    }

    public void addHistorySearch(String search){
        String keyword = GlzUtils.formatString(search);

        // Keywords that are blank after formatting, or hold the comma that separates the stored
        // ones, are not stored.
        if (keyword.trim().isEmpty() || keyword.contains(",")){
            return;
        }

        String history = SPConfig.getString(SP_GOODS_HISTORY , EMPTY);
        String newHistory;
        if(!TextUtils.isEmpty(history)){
            String[] split = history.split(",");
            ArrayList<String> strings = new ArrayList<>();
            Collections.addAll(strings, split);
            // Drops the first existing copy of the keyword and of its space-less form, then puts
            // the keyword first; for history "tv,phone" and keyword "phone" the list goes [tv,
            // phone] → [tv] → [phone, tv], stored as "phone,tv".
            strings.remove(keyword);
            strings.remove(keyword.replace(" ", ""));
            strings.add(0,keyword);
            newHistory = listToString(strings);
        }else{
            // With no stored history, the keyword alone becomes the value; it keeps its spaces
            // until the next call rebuilds the list.
            newHistory = history + keyword;
        }

        SPConfig.putString(SP_GOODS_HISTORY , newHistory);
    }

    private String listToString(ArrayList<String> strings) {
        // ArrayList.toString gives "[a b, c]"; removing every space gives "[ab,c]", and the
        // substring drops the brackets to give "ab,c". Spaces inside keywords are lost too, which
        // is why addHistorySearch also removes the space-less form.
        String newHistory = strings.toString().replace(" ","");
        return newHistory.substring(1,newHistory.length()-1);
    }

    public void getSearchAssociate(int page, int pageSize, String searchWord) {
        // Arguments reach the API as page, page size, catalog version code, then the typed word.
        apiService.getSearchAssociate(page, pageSize, siteInfo.getCatalogVersionCode(), searchWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetSearchAssociateAccept,
                        this::onGetSearchAssociateError
                );
    }

    private void onGetSearchAssociateAccept(List<String> carouselBeans) {
        // A list that Utils.isArrayEmpty reports as empty goes to the error callback with a null
        // message, so the view never gets an empty success.
        if (Utils.isArrayEmpty(carouselBeans)){
            getView().onGetSearchAssociateError(null);
            return;
        }
        getView().onGetSearchAssociateSuccess(carouselBeans);
    }

    private void onGetSearchAssociateError(Throwable e) {
        // The message shown is element 1 of the array Utils.getError returns for the throwable.
        getView().onGetSearchAssociateError(Utils.getError(e)[1]);
    }

}
