/*
 * Builds a product search query for one page and, after a 300 ms delay, reports the result to the
 * IPageGoodsListFragment view on the main thread. useFy chooses between two search endpoints. A
 * failed response, a request error and missing site info all end in onGetGoodsListDataError.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.fragment.IPageGoodsListFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GlzPageGoodsListFragPresenter extends BaseGoodsDetailPresenter {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    @Override
    public IPageGoodsListFragment getView() {
        return (IPageGoodsListFragment) super.getView();
    }

    public void getGoodsList(int page, int pageSize, String code, String keyword, String categoryCode,
                             String couponCode, String onlineShopCode, String selectFilter, boolean useFy) {
        // Missing site info is reported to the view here, with a null message, instead of being
        // skipped silently.
        if (siteInfo == null) {
            getView().onGetGoodsListDataError(null);
            return;
        }
        String url;
        // This endpoint takes only paging, catalog, sort and keyword, so category, coupon, shop
        // and filter are not sent. Example: page 2 with pageSize 20 starts the query with
        // page=2&size=20.
        if (useFy) {
            url = "o2srh/v1/platform-fy-products/search?" +
                    "page=" + page +
                    "&size=" + pageSize +
                    "&catalogVersionCode=" + siteInfo.getCatalogVersionCode() +
                    "&sort=" + code +
                    "&keyword=" + GlzUtils.urlEncoded(keyword);
        } else {
            // code is sent as the sort value. The optional codes go through formatString, and
            // selectFilter is appended as given.
            url = "o2srh/v1/pub/platform-products/search?" +
                    "page=" + page +
                    "&size=" + pageSize +
                    "&catalogVersionCode=" + siteInfo.getCatalogVersionCode() +
                    "&sort=" + code +
                    "&keyword=" + GlzUtils.urlEncoded(keyword) +
                    "&categoryCode=" + GlzUtils.formatString(categoryCode) +
                    "&couponCode=" + GlzUtils.formatString(couponCode) +
                    "&onlineShopCode=" + GlzUtils.formatString(onlineShopCode) +
                    "&filter=" + selectFilter;
        }

        apiService.getGoodsListData(url)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onGetGoodsListAccept(response);
                }, throwable -> {
                    // Despite its name, this handler reports the same list error that a failed
                    // response does.
                    onGetHotGoodsListError(throwable);
                });
    }

    private void onGetGoodsListAccept(GenNumResponse<GoodsData> response) {
        if (response.isFailed()) {
            getView().onGetGoodsListDataError(response.getMessage());
            return;
        }
        getView().onGetGoodsListDataSuccess(response);
    }

    private void onGetHotGoodsListError(Throwable throwable) {
        getView().onGetGoodsListDataError(Utils.getError(throwable)[1]);
    }
}
