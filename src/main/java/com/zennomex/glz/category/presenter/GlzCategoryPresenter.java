/*
 * Loads the category tree for the category screen and reports either the list or a single error
 * callback to the ICategoryFragment view. getCategoryData builds the JSON address from the
 * category code, or from the cached site configuration when the code is empty. It runs the request
 * on the IO scheduler and delivers the outcome on the Android main thread.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.fragment.ICategoryFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GlzCategoryPresenter extends BasePresenter<ICategoryFragment> {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * Cached on first successful read; while it stays null, every call reads the config again.
     */
    private SiteInfo siteInfo;

    private SiteInfo getSiteInfo() {
        if (siteInfo == null)
            siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        return siteInfo;
    }

    public void getCategoryData(String categoryCode) {
        String url;
        // A non-empty code picks a per-category file, e.g. code "A1" gives the formatted prefix
        // followed by "A1.json".
        if (!StringUtils.isEmpty(categoryCode)) {
            url = GlzUtils.formatUrl("/bbcpcm/info/ow/ow/zh_cn/0/BBC-PUB/platform-category-").concat(categoryCode).concat(".json");
        } else {
            // Without a code and without site configuration there is no URL to request, so the
            // view gets the error callback and no request is made.
            if (getSiteInfo() == null) {
                getView().onCategoryDataError();
                return;
            }
            url = GlzUtils.formatUrl(getSiteInfo().getCategoryResourceUrl());
        }
        apiService.getCategoryData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGetCategoryDataAccept, this::onGetCategoryDataError);
    }

    private void onGetCategoryDataAccept(ArrayList<CategoryData> categoryDatas) {
        // A null or empty list is reported through the error callback.
        if (categoryDatas != null && categoryDatas.size() != 0) {
            getView().onCategoryDataSuccess(categoryDatas);
        } else {
            getView().onCategoryDataError();
        }
    }

    /**
     * Any network or parse failure is reported the same way as an empty result, with no message
     * passed on.
     */
    private void onGetCategoryDataError(Throwable e) {
        getView().onCategoryDataError();
    }
}
