/*
 * Searches online shops by name and address within the current catalog and passes the result to
 * the IGoodsListFragment view with a success flag. The request runs on an io thread without an
 * added delay, and the result arrives on the main thread.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.fragment.IGoodsListFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzGoodsListPresenter extends BaseGoodsDetailPresenter {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    @Override
    public IGoodsListFragment getView() {
        return (IGoodsListFragment) super.getView();
    }

    public void searchShopList(int page, int pageSize, String shopName, String shopAddress) {
        // Without site info no request is made and the view is not called.
        if (siteInfo == null) return;
        apiService.searchShopList(page, pageSize, siteInfo.getCatalogVersionCode(), shopName, shopAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopList -> {
                    onSearchShopListAccept(shopList);
                }, throwable -> {
                    onSearchShopListError(throwable);
                });
    }

    private void onSearchShopListAccept(List<OnlineShop> shopList) {
        getView().onSearchShopList(true, shopList);
    }

    private void onSearchShopListError(Throwable throwable) {
        // Errors pass null as the list, so the view must check the flag before using it.
        getView().onSearchShopList(false, null);
    }
}
