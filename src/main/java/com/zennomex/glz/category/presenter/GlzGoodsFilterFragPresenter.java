/*
 * Fetches the filter options for a product search and flattens them into one typed row list for
 * the filter panel. It also asks how many products a chosen filter set matches, and loads the
 * default address. Network results reach the IGoodsFilterFragment view on the main thread. Address
 * loading goes through a GlzBaseCommonPresenter built with this presenter as its callback, so its
 * result comes back through onGetDefaultAddress.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.fragment.IGoodsFilterFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzGoodsFilterFragPresenter extends BasePresenter<IGoodsFilterFragment>
        implements GlzBaseCommonPresenter.OnCommonCallback {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    public void getGoodsFilterData(String keyword, String code, String filterCode) {
        if (siteInfo == null) return;
        apiService.getGoodsFilterData(siteInfo.getCatalogVersionCode(), GlzUtils.urlEncoded(keyword), code, filterCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsFilterData -> {
                    onGetGoodsFilterAccept(goodsFilterData);
                }, throwable -> {
                    onGetGoodsFilterError(throwable);
                });
    }

    private void onGetGoodsFilterAccept(GoodsFilterData goodsFilterData) {
        getView().onGetGoodsFilterSuccess(flattenFilterData(goodsFilterData.getFilterList()));
    }

    /**
     * Output order is one TYPE_ADDRESS row, then a title row for each filter followed by its
     * values. A threeCategoryList filter (any case) keeps its values inside the title row instead
     * of listing them. A unitPrice filter shows one TYPE_VALUE_PRICE row in place of its values.
     * Example: a brand filter with two values plus unitPrice gives [address, brand title, value,
     * value, unitPrice title, price row].
     */
    private List<GoodsFilterData.FilterValue> flattenFilterData(List<GoodsFilterData.Filter> filterList) {
        ArrayList<GoodsFilterData.FilterValue> filterValueList = new ArrayList<>();
        GoodsFilterData.FilterValue filterValueAddress = new GoodsFilterData.FilterValue();
        filterValueAddress.setType(GoodsFilterData.FilterValue.TYPE_ADDRESS);
        filterValueList.add(filterValueAddress);
        // With no filters the panel still gets the address row.
        if (Utils.isArrayEmpty(filterList)) {
            return filterValueList;
        }
        for (GoodsFilterData.Filter filter : filterList) {
            GoodsFilterData.FilterValue filterValue = new GoodsFilterData.FilterValue();
            filterValue.setFilterValueName(filter.getFilterName());
            filterValue.setFilterValueCode(filter.getFilterCode());
            filterValue.setChildCount(filter.getFilterValueList().size());
            // Values are tagged before the category check, so category values kept inside the
            // title row are tagged too.
            convertFilterData(filterValue, filter.getFilterValueList());
            if ("threeCategoryList".equalsIgnoreCase(filter.getFilterCode())) {
                filterValue.setType(GoodsFilterData.FilterValue.TYPE_TITLE_CATEGORY);
                filterValue.setFilterValueList(filter.getFilterValueList());
                filterValueList.add(filterValue);
                continue;
            }
            filterValue.setType(GoodsFilterData.FilterValue.TYPE_TITLE);
            filterValueList.add(filterValue);
            if ("unitPrice".equals(filterValue.getFilterValueCode())) {
                GoodsFilterData.FilterValue filterValuePrice = new GoodsFilterData.FilterValue();
                filterValuePrice.setType(GoodsFilterData.FilterValue.TYPE_VALUE_PRICE);
                filterValuePrice.setParentFilterCode(filterValue.getFilterValueCode());
                filterValueList.add(filterValuePrice);
                continue;
            }
            filterValueList.addAll(filter.getFilterValueList());
        }
        return filterValueList;
    }

    private void convertFilterData(GoodsFilterData.FilterValue filterValueTitle, ArrayList<GoodsFilterData.FilterValue> filterValue) {
        // commonIndex is the value's position within its own filter and restarts at 0 for each
        // filter.
        for (int i = 0; i < filterValue.size(); i++) {
            GoodsFilterData.FilterValue value = filterValue.get(i);
            value.setType(GoodsFilterData.FilterValue.TYPE_VALUE_COMMON);
            value.setParentFilterCode(filterValueTitle.getFilterValueCode());
            value.setCommonIndex(i);
        }
    }

    private void onGetGoodsFilterError(Throwable throwable) {
        // A failure is reported through the success callback with null, not through an error
        // callback.
        getView().onGetGoodsFilterSuccess(null);
    }

    public void getFilterCount(String catalogVersionCode, String keyword, String selectedFilter, String couponCode) {
        if (siteInfo == null) return;
        // The query always asks for page 0 with size 10. The method's catalogVersionCode argument
        // is sent as sort, while the catalogVersionCode parameter comes from site info. keyword is
        // URL-encoded, couponCode goes through formatString, and selectedFilter is appended as
        // given.
        String url = Constants.BASE_URL +
                "o2srh/v1/pub/platform-products/search-filter-count?" +
                "page=" + "0" +
                "&size=" + "10" +
                "&catalogVersionCode=" + siteInfo.getCatalogVersionCode() +
                "&sort=" + catalogVersionCode +
                "&keyword=" + GlzUtils.urlEncoded(keyword) +
                "&couponCode=" + GlzUtils.formatString(couponCode) +
                "&filter=" + selectedFilter;
        apiService.getGoodsFilterCount(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onGetFilterCountAccept(response);
                }, throwable -> {
                    onGetFilterCountError(throwable);
                });
    }

    private void onGetFilterCountAccept(GenNumResponse<GoodsData> response) {
        // A count of zero is reported like a failure, with the response message.
        if (response.isFailed() || response.getTotalElements().intValue() == 0) {
            getView().onGetFilterCountError(response.getMessage());
            return;
        }
        getView().onGetFilterCountSuccess(response.getTotalElements());
    }

    private void onGetFilterCountError(Throwable e) {
        getView().onGetFilterCountError(Utils.getError(e)[1]);
    }

    public void getDefaultAddress() {
        commonPresenter.getDefaultAddress();
    }

    @Override
    public void onGetDefaultAddress(boolean success, AddressInfo address, List<AddressInfo> addresses) {
        // A failed address load is dropped and the view is not notified.
        if (!success) return;
        getView().onGetDefaultAddress(address, addresses);
    }
}
