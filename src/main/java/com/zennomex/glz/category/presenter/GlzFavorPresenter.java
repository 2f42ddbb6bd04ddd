package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.bean.FavorInfo;
import com.zennomex.glz.category.bean.FavorProduct;
import com.zennomex.glz.category.bean.FavorShop;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.fragment.IFavorFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.dto.SuccessResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads pages of favorite products or shops and deletes favorites for the IFavorFragment view.
 * Each load calls the matching endpoint with a 300 ms delay on the IO scheduler, wraps every
 * returned item in a FavorInfo tagged with the caller's favorType, appends the items to
 * originFavorInfoList and sends the page plus the total count to the view on the main thread. Both
 * delete calls share one success and one error handler.
 */
public class GlzFavorPresenter extends BaseGoodsDetailPresenter {

    /**
     * Grows with every successful page of either kind; nothing in this class clears it.
     */
    private final List<FavorInfo> originFavorInfoList = new ArrayList<>();

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    @Override
    public IFavorFragment getView() {
        return (IFavorFragment) super.getView();
    }

    /**
     * Returns the list itself, so changes made by the caller affect what this presenter holds.
     */
    public List<FavorInfo> getOriginFavorInfoList() {
        return originFavorInfoList;
    }

    public void getFavorProductList(int favorType, int page, int size, String keyWord) {
        apiService.getFavorProduct(page, size, keyWord).delay(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onGetFavorProductAccept(response, favorType), this::onGetFavorError);
    }

    /**
     * favorType is carried through the lambda only so each wrapped item records which list it
     * belongs to.
     */
    private void onGetFavorProductAccept(GenNumResponse<FavorProduct> response, int favorType) {
        if (response.isFailed()) {
            // 请求错误
            getView().onGetFavorInfoError(response.getMessage());
        } else {
            List<FavorInfo> infoList = convertProductToFavorInfo(response.getContent(),favorType);
            // Only the new page goes to the view, while the accumulated list keeps all pages; e.g.
            // two pages of 10 leave 20 items here and 10 in the second callback.
            originFavorInfoList.addAll(infoList);
            getView().onGetFavorInfoSuccess(response.getTotalElements(), infoList);
        }
    }

    private List<FavorInfo> convertProductToFavorInfo(List<FavorProduct> productList,int favorType) {
        List<FavorInfo> infoList = new ArrayList<>();
        for (FavorProduct product : productList) {
            FavorInfo info = new FavorInfo();
            info.setFavorType(favorType);
            info.setFavorProduct(product);
            infoList.add(info);
        }
        return infoList;
    }

    public void getFavorShop(int favorType,int page, int size, String keyWord) {
        apiService.getFavorShop(page, size, keyWord).delay(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onGetFavorShopAccept(response, favorType), this::onGetFavorError);
    }

    /**
     * Handles shop pages the same way as product pages, but wraps each item with setFavorShop.
     */
    private void onGetFavorShopAccept(GenNumResponse<FavorShop> response, int favorType) {
        if (response.isFailed()) {
            // 请求错误
            getView().onGetFavorInfoError(response.getMessage());
        } else {
            List<FavorInfo> infoList = convertShopToFavorInfo(response.getContent(),favorType);
            originFavorInfoList.addAll(infoList);
            getView().onGetFavorInfoSuccess(response.getTotalElements(), infoList);
        }
    }

    private List<FavorInfo> convertShopToFavorInfo(List<FavorShop> shopList,int favorType) {
        List<FavorInfo> infoList = new ArrayList<>();
        for (FavorShop shop : shopList) {
            FavorInfo info = new FavorInfo();
            info.setFavorType(favorType);
            info.setFavorShop(shop);
            infoList.add(info);
        }
        return infoList;
    }

    /**
     * Shared by both load calls, so a failed product or shop request reaches the view through the
     * same callback.
     */
    private void onGetFavorError(Throwable e) {
        getView().onGetFavorInfoError(Utils.getError(e)[1]);
    }

    public void deleteFavorShop(List<ShopCollectRequest> shopList) {
        apiService.deleteFavoriteShop(shopList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onDeleteFavorAccept(response), this::onDeleteFavorError);
    }

    public void deleteFavorProduct(List<GoodsCollect> goodsList) {
        apiService.deleteFavoriteProduct(goodsList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onDeleteFavorAccept(response), this::onDeleteFavorError);
    }

    private void onDeleteFavorAccept(SuccessResponse response) {
        // Requires both that the response is not marked failed and that its success flag is set;
        // otherwise the server message is passed to the view.
        if (!response.isFailed() && response.isSuccess()) {
            getView().onDeleteFavorSuccess();
        } else {
            getView().onDeleteFavorError(response.getMessage());
        }
    }

    private void onDeleteFavorError(Throwable e) {
        getView().onDeleteFavorError(Utils.getError(e)[1]);
    }

}
