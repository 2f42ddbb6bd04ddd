/*
 * Callbacks for the goods detail screen. They cover detail components and images, cart count,
 * goods and shop collect state, shop stock, SKU prices, qualification, groups, coupons, site info,
 * special activities and freight. Each result arrives through its own method. Most methods carry
 * only their payload; a few add a success flag plus a status code or error text.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.bean.PromotionCouponInfo;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

import java.util.List;

public interface IGoodsDetailsFragment extends IBaseGoodsDetailFragment {
    /**
     * isUpdate and skuCode appear on onGetCartCount as well, so both results come with the same
     * SKU key.
     */
    void onGetGoodsDetailComponents(boolean isUpdate, List<GoodsDetailComponent> components, List<String> imgPathArray, GoodsDetails.Sku cacheSku, GoodsDetails goodsDetails, String skuCode);

    void onGetCartCount(boolean isUpdate, CartCount cartCount, String skuCode);

    void onGetGoodsCollectFlag(CollectFlag collectFlag);

    /**
     * The goods and shop collect callbacks have the same shape: success, a nullable Integer
     * statusCode and an int type.
     */
    void onGoodsCollectOperate(boolean success, Integer statusCode, int type);

    void onGetOnlineShop(OnlineShop onlineShop);

    void onShopCollectResponse(boolean success, Integer statusCode, int type);

    void onGetShopCollectFlag(CollectFlag collectFlag);

    void onGetShopStockSuccess(List<GoodsDetails.Sku> skuList);

    void onGetSkusPriceSuccess(List<GoodsDetails.Sku> skusList);

    void onQualificationQuerySuccess(boolean success, String error, QualificationQueryResponse response);

    void onExistGroupUser(boolean existGroupUser, GroupData groupData, String refGroupOrId);

    void onGetPromotionCouponSuccess(PromotionCouponInfo couponInfo);

    void onGetGroupComponent(GoodsDetailComponent groupComponent);

    void onGetCommentConsultComponent(GoodsDetailComponent component);

    /**
     * getSiteInfo is a callback despite its name: it returns void and receives isOpen, siteCode
     * and siteInfo.
     */
    void getSiteInfo(boolean isOpen, String siteCode, SiteInfo siteInfo);

    void onGetSpecActiveSuccess(SpecActive specActive, List<GoodsDetails.Sku> skusList);

    void onCalculateFreight(boolean success, Double result, AddressInfo storeAddress);
}
