/*
 * Requests pages of platform products from the shop search endpoint and hands each outcome to the
 * attached goods fragment. The four public request methods all build the same relative search URL,
 * taking the catalog version from the site info read once when the presenter is created. Each one
 * runs the call on the IO scheduler and delivers results on the Android main thread. Each request
 * has its own view callback, and every outcome for that request goes through that one callback as
 * a success flag, a message and either the response or null.
 */
package com.zennomex.glzshop.presenter;

import android.util.Log;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzshop.fragment.IGlzShopGoodsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzShopGoodsPresenter extends BaseGoodsDetailPresenter {

    /**
     * One service proxy from the shared Retrofit client, used by every request below.
     */
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * Read once at construction. When it is null, each request method reports failure with the
     * message "error" instead of sending anything, because the URL needs its catalog version code.
     */
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    /**
     * Narrows the base presenter's view; the attached view must implement IGlzShopGoodsFragment or
     * the cast throws ClassCastException.
     */
    @Override
    public IGlzShopGoodsFragment getView() {
        return (IGlzShopGoodsFragment) super.getView();
    }

    /**
     * 获取shopGoods
     */
    public void getGoodsList(int page, int size, String sort, String keyword, String categoryCode, String onlineShopCode, String excludePlatformProductCode) {
        // This failure goes through onGetGoodsListData, the same callback as this request's
        // success.
        if (siteInfo == null) {
            if (getView() != null) {
                getView().onGetGoodsListData(false, "error", null);
            }
            return;
        }
        // Only keyword passes through GlzUtils.urlEncoded; the other values are appended as given.
        // String.concat throws NullPointerException for a null sort, onlineShopCode,
        // excludePlatformProductCode or catalog version code, while String.valueOf turns a null
        // categoryCode into the text "null". For example, page 0 and size 20 give a URL starting
        // "o2srh/v1/pub/platform-products/search?page=0&size=20&sort=".
        String url = "o2srh/v1/pub/platform-products/search?"
                .concat("page=").concat(String.valueOf(page))
                .concat("&size=").concat(String.valueOf(size))
                .concat("&sort=").concat(sort)
                .concat("&keyword=").concat(GlzUtils.urlEncoded(keyword))
                .concat("&categoryCode=").concat(String.valueOf(categoryCode))
                .concat("&catalogVersionCode=").concat(siteInfo.getCatalogVersionCode())
                .concat("&onlineShopCode=").concat(onlineShopCode)
                .concat("&excludePlatformProductCode=").concat(excludePlatformProductCode)
                ;
        Log.d("url", "url:" + url);
        // Subscribes on the IO scheduler and observes on the main thread, so the accept and error
        // handlers run where they can touch the view.
        apiService.getGoodsListData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetGoodsListAccept, this::onGetHotGoodsListError);
    }
    /**
     * Same query as getGoodsList, excludePlatformProductCode included, but sent through
     * postGoodsListData and reported through onPostGoodsListData, the callback that postGoodsList
     * also uses.
     */
    public void postGoodsNormalList(int page, int size, String sort, String keyword, String categoryCode, String onlineShopCode, String excludePlatformProductCode) {
        if (siteInfo == null) {
            if (getView() != null) {
                getView().onPostGoodsListData(false, "error", null);
            }
            return;
        }
        String url = "o2srh/v1/pub/platform-products/search?"
                .concat("page=").concat(String.valueOf(page))
                .concat("&size=").concat(String.valueOf(size))
                .concat("&sort=").concat(sort)
                .concat("&keyword=").concat(GlzUtils.urlEncoded(keyword))
                .concat("&categoryCode=").concat(String.valueOf(categoryCode))
                .concat("&catalogVersionCode=").concat(siteInfo.getCatalogVersionCode())
                .concat("&onlineShopCode=").concat(onlineShopCode)
                .concat("&excludePlatformProductCode=").concat(excludePlatformProductCode)
                ;
        Log.d("url", "url:" + url);
        apiService.postGoodsListData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostGoodsListAccept, this::onPostGoodsListError);
    }
    /**
     * 获取shopGoods
     */
    public void postGoodsList(int page, int size, String sort, String keyword, String categoryCode, String onlineShopCode) {
        if (siteInfo == null) {
            if (getView() != null) {
                getView().onPostGoodsListData(false, "error", null);
            }
            return;
        }
        // Unlike postGoodsNormalList, this URL carries no excludePlatformProductCode parameter.
        String url = "o2srh/v1/pub/platform-products/search?"
                .concat("page=").concat(String.valueOf(page))
                .concat("&size=").concat(String.valueOf(size))
                .concat("&sort=").concat(sort)
                .concat("&keyword=").concat(GlzUtils.urlEncoded(keyword))
                .concat("&categoryCode=").concat(String.valueOf(categoryCode))
                .concat("&catalogVersionCode=").concat(siteInfo.getCatalogVersionCode())
                .concat("&onlineShopCode=").concat(onlineShopCode)
                ;
        Log.d("url", "url:" + url);
        apiService.postGoodsListData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostGoodsListAccept, this::onPostGoodsListError);
    }
    /**
     * Shared by postGoodsNormalList and postGoodsList. A response flagged failed passes its own
     * message with null data; any other response is passed whole with the message "success".
     */
    private void onPostGoodsListAccept(GenNumResponse<GoodsData> response) {
        if (response.isFailed()) {
            getView().onPostGoodsListData(false, response.getMessage(), null);
            return;
        }

        getView().onPostGoodsListData(true, "success", response);
    }

    /**
     * Same split as the post handler, but reported through onGetGoodsListData for getGoodsList.
     */
    private void onGetGoodsListAccept(GenNumResponse<GoodsData> response) {
        if (response.isFailed()) {
            getView().onGetGoodsListData(false, response.getMessage(), null);
            return;
        }

        getView().onGetGoodsListData(true, "success", response);
    }

    /**
     * Used by getGoodsList. A failed request is reported through onGetGoodsListData, using
     * element [1] of Utils.getError as the message.
     */
    private void onGetHotGoodsListError(Throwable error) {
        getView().onGetGoodsListData(false, Utils.getError(error)[1], null);
    }

    /**
     * Shared error path for postGoodsNormalList and postGoodsList; the message is element [1] of
     * Utils.getError.
     */
    private void onPostGoodsListError(Throwable error) {
        getView().onPostGoodsListData(false, Utils.getError(error)[1], null);
    }

    private void onPostGoodsListWithCategoryError(Throwable error) {
        getView().onPostGoodsListWithCategoryData(false, Utils.getError(error)[1], null);
    }

    /**
     * Same query and same postGoodsListData call as postGoodsList. Only the view callback differs,
     * onPostGoodsListWithCategoryData, which keeps these results apart from onPostGoodsListData.
     */
    public void postGoodsListWithCategory(int page, int size, String sort, String keyword, String categoryCode, String onlineShopCode) {
        if (siteInfo == null) {
            if (getView() != null) {
                getView().onPostGoodsListWithCategoryData(false, "error", null);
            }
            return;
        }
        String url = "o2srh/v1/pub/platform-products/search?"
                .concat("page=").concat(String.valueOf(page))
                .concat("&size=").concat(String.valueOf(size))
                .concat("&sort=").concat(sort)
                .concat("&keyword=").concat(GlzUtils.urlEncoded(keyword))
                .concat("&categoryCode=").concat(String.valueOf(categoryCode))
                .concat("&catalogVersionCode=").concat(siteInfo.getCatalogVersionCode())
                .concat("&onlineShopCode=").concat(onlineShopCode)
                ;
        Log.d("url", "url:" + url);
        apiService.postGoodsListData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> this.onPostGoodsListWithCategoryAccept(response), this::onPostGoodsListWithCategoryError);
    }
    /**
     * A failed response reports the server's message with null data; otherwise the whole response
     * goes to the view with "success".
     */
    private void onPostGoodsListWithCategoryAccept(GenNumResponse<GoodsData> response) {
        if (response.isFailed()) {
            getView().onPostGoodsListWithCategoryData(false, response.getMessage(), null);
            return;
        }

        getView().onPostGoodsListWithCategoryData(true, "success", response);
    }
}
