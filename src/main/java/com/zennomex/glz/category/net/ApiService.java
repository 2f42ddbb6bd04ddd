/*
 * Declares the Retrofit endpoints that the category, goods-detail, favorites, consult and footstep
 * screens call, each returning an RxJava Observable that sends its request when subscribed.
 * Presenters get an implementation through RetrofitClient.getService and pick threads themselves
 * with subscribeOn and observeOn; no scheduler is chosen here. Paths without a leading slash
 * resolve under the base URL's path, while paths starting with a slash resolve from the host root.
 * Methods with a bare @GET or @POST take the whole target address as their @Url argument, and
 * response bodies are converted into the declared bean types by the client's converter.
 */
package com.zennomex.glz.category.net;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.bean.CommentQuantity;
import com.zennomex.glz.category.bean.ConsultResponse;
import com.zennomex.glz.category.bean.DetailComment;
import com.zennomex.glz.category.bean.DetailConsult;
import com.zennomex.glz.category.bean.FavorProduct;
import com.zennomex.glz.category.bean.FavorShop;
import com.zennomex.glz.category.bean.Footstep;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.bean.ReceuveSubsidyResponse;
import com.zennomex.glz.category.dto.ConsultRequest;
import com.zennomex.glz.category.dto.DetailGroupRequest;
import com.zennomex.glz.category.dto.FootstepDelete;
import com.zennomex.glz.category.dto.FreightRequest;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.dto.PromotionCouponRequest;
import com.zennomex.glz.category.dto.ReceiveQualificationRequest;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.dto.UnbindQualificationRequest;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.bean.PromotionCouponInfo;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.dto.RecordsNumResponse;
import com.zennomex.glzbaselibrary.dto.SuccessResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Wrapping the body in retrofit2.Response lets the caller read the HTTP status code and
     * headers as well as the parsed body, instead of only receiving the body.
     */
    @GET("o2mkt-b2c/v1/glzmkt-group/valid/exist-group-user")
    Observable<Response<com.zennomex.baselibrary.dto.Response>> existGroupUser(@Query("groupCode")String groupCode);

    @POST("o2mkt-b2c/v1/glzmkt-group/pub/sku-detail-group")
    Observable<List<GroupData>> getDetailGroupList(@Body DetailGroupRequest detailGroupRequest);

    @GET("o2mkt-b2c/v1/glzmkt-group/pub/activity-group-use-quantity")
    Observable<Integer> getDetailGroupQuantity(@Query("activityCode")String activityCode,@Query("platformSpuCode")String spuCode);

    @GET("o2cmt/v1/pub/glz-product-comment/b2c")
    Observable<GenNumResponse<Comment>> getCommentList(@Query("page") int page, @Query("size") int size, @Query("platformProductCode") String productCode, @Query("tenantId") String tenantId, @Query("catalogVersionCode") String catalogVersionCode, @Query("addFlag") String addFlag, @Query("imageFlag") String imageFlag, @Query("videoFlag") String videoFlag);

    /**
     * The catalog query key here is "catalogVersion", while the list call above sends
     * "catalogVersionCode", so the two methods cannot share a parameter-name constant.
     */
    @GET("o2cmt/v1/pub/glz-product-comment/quantity")
    Observable<CommentQuantity> getCommentQuantity(@Query("tenantId") String tenantId, @Query("platformProductCode") String productCode, @Query("catalogVersion") String catalogVersion);

    /**
     * The leading slash makes this path, and the two after it, resolve from the host root,
     * dropping any path segment the base URL carries.
     */
    @GET("/o2mkt-b2c/v1/guo-bu/qualificationQuery")
    Observable<QualificationQueryResponse> qualificationQuery(@Query("cateCode") String cateCode);

    @POST("/o2mkt-b2c/v1/guo-bu/receiveQualification")
    Observable<ReceuveSubsidyResponse> receiveQualification(@Body ReceiveQualificationRequest receiveQualification);

    @POST("/o2mkt-b2c/v1/guo-bu/unbindQualification")
    Observable<ReceuveSubsidyResponse> unbindQualification(@Body UnbindQualificationRequest unbindQualificationRequest);

    @GET("o2srh/v1/pub/search-associate")
    Observable<List<String>> getSearchAssociate(@Query("page") int page, @Query("size") int size, @Query("catalogVersionCode") String catalogVersionCode, @Query("associateName") String associateName);

    /**
     * Typed as Object because the body is not bound to a bean; GlzConsultListFragPresenter merges
     * this stream with the consult list and tells the two apart by checking for a Boolean.
     */
    @GET("o2cum/v1/customer-info/get-user-first-buy-spu")
    Observable<Object> getBuySpuFlag(@Query("userId") String userId, @Query("spuCode") String spuCode, @Query("onlineShopCode") String onlineShopCode);

    /**
     * The whole address is supplied by the caller at call time, so this method has no fixed path
     * of its own.
     */
    @GET
    Observable<SiteInfo> getSiteConfig(@Url String url);


    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getUserInfo();

    @GET("/o2cum/v1/customer-info/get-decrypt-customer-info")
    Observable<Object> getDecryptCustomerInfo();

    @GET
    Observable<DetailComment> getDetailComment(@Url String url);

    @GET
    Observable<DetailConsult> getDetailConsult(@Url String url);

    @GET
    Observable<GenNumResponse<GoodsData>> getGoodsFilterCount(@Url String url);

    @GET("o2srh/v1/pub/platform-products/search-filter")
    Observable<GoodsFilterData> getGoodsFilterData(@Query("catalogVersionCode") String catalogVersion, @Query("keyword") String content, @Query("categoryCode") String categoryCode, @Query("couponCode") String couponCode);

    @POST("o2wl/v1/favorites/sku/save-all")
    Observable<com.zennomex.baselibrary.dto.Response> goodsCollect(@Body List<GoodsCollect> goodsCollect);

    @HTTP(method = "DELETE", path = "o2wl/v1/favorites/sku", hasBody = true)
    Observable<com.zennomex.baselibrary.dto.Response> goodsCancelCollect(@Body List<GoodsCollect> goodsCollect);

    @GET
    Observable<GenNumResponse<GoodsData>> getGoodsListData(@Url String url);

    /**
     * This POST sends no body, so every parameter must already be encoded in the URL the caller
     * builds.
     */
    @POST
    Observable<GenNumResponse<GoodsData>> postGoodsListData(@Url String url);

    @POST("o2pcm/v1/pub/product/calculate-freight")
    Observable<Double> calculateFright(@Body FreightRequest freightRequest);


    /**
     * GlzCategoryPresenter supplies either a per-category JSON file address or the site's category
     * resource URL here.
     */
    @GET
    Observable<ArrayList<CategoryData>> getCategoryData(@Url String url);

    @GET("o2wl/v1/favorites/sku")
    Observable<GenNumResponse<FavorProduct>> getFavorProduct(@Query("page") int page, @Query("size") int size, @Query("keyWord") String keyWord);

    @GET("o2wl/v1/favorite/shop")
    Observable<GenNumResponse<FavorShop>> getFavorShop(@Query("page") int page, @Query("size") int size, @Query("keyWord") String keyWord);

    /**
     * Same DELETE endpoint as goodsCancelCollect, but the body is parsed into SuccessResponse,
     * whose isSuccess flag GlzFavorPresenter checks.
     */
    @HTTP(method = "DELETE", path = "o2wl/v1/favorites/sku", hasBody = true)
    Observable<SuccessResponse> deleteFavoriteProduct(@Body List<GoodsCollect> goodsCollect);

    @HTTP(method = "DELETE", path = "o2wl/v1/favorite/shop", hasBody = true)
    Observable<SuccessResponse> deleteFavoriteShop(@Body List<ShopCollectRequest> collects);

    @GET("o2wl/v1/favorite/shop/decide-exist")
    Observable<CollectFlag> getShopCollectFlag(@Query("onlineShopCode") String onlineShopCode);

    /**
     * Same DELETE endpoint as deleteFavoriteShop, parsed into the base Response type instead of
     * SuccessResponse.
     */
    @HTTP(method = "DELETE", path = "o2wl/v1/favorite/shop", hasBody = true)
    Observable<com.zennomex.baselibrary.dto.Response> shopUnCollect(@Body List<ShopCollectRequest> collectIds);

    @POST("o2wl/v1/favorite/shop/save-all")
    Observable<com.zennomex.baselibrary.dto.Response> shopCollect(@Body List<ShopCollectRequest> collectIds);

    @GET("o2md/v1/pub/online-shop")
    Observable<OnlineShop> getOnlineShop(@Query("onlineShopCode") String onlineShopCode);

    @POST("o2cmt/v1/consults")
    Observable<ConsultResponse> publishConsult(@Body ConsultRequest consultRequest);

    @POST("o2mkt-b2c/v1/marketing/product/promotion-and-coupon")
    Observable<PromotionCouponInfo> getPromotionCoupon(@Body PromotionCouponRequest promotionCouponRequest);

    /**
     * Pages by a maxScore value plus a size instead of a page number; the caller passes maxScore
     * back in to fetch the next batch.
     */
    @GET("o2cum/v1/footstep/page")
    Observable<RecordsNumResponse<Footstep>> getFootstep(@Query("catalogVersionCode") String catalogVersionCode, @Query("maxScore") String maxScore, @Query("size") int size);

    @GET("o2cmt/v1/pub/consults")
    Observable<GenNumResponse<Consult>> getConsultList(@Query("page") int page, @Query("size") int size, @Query("platformProductCode") String productCode, @Query("tenantId") String tenantId);

    @GET("o2srh/v1/pub/online-shop-list/search")
    Observable<List<OnlineShop>> searchShopList(@Query("page") int page, @Query("size") int size, @Query("catalogVersionCode") String catalogVersionCode, @Query("sort") String sort, @Query("keyword") String keyword);

    /**
     * 删除足迹
     */
    @POST("o2cum/v1/footstep/delete")
    Observable<List<FootstepDelete>> deleteFootstep(@Body List<FootstepDelete> footstepDelete);

}
