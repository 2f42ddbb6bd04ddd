/*
 * Loads the data a goods detail screen needs and hands it to an IGoodsDetailsFragment view, mostly
 * as GoodsDetailComponent objects. A detail request goes through the shared commonPresenter, and
 * its callbacks (onGetGoodsDetail and the other overrides) come back here. A successful detail is
 * stored in goodsDetails and turned into an ordered component list with a tab map, and then starts
 * the comment/consult and online shop requests, which read that same field. Other calls go
 * straight to ApiService as RxJava observables subscribed on the io scheduler and observed on the
 * Android main thread, so their handlers run on the UI thread. Many requests read goodsDetails,
 * onlineShop or the inherited siteInfo, so they are meant to be called only after those have been
 * loaded.
 */
package com.zennomex.glz.category.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.DetailComment;
import com.zennomex.glz.category.bean.DetailConsult;
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.dto.DetailGroupRequest;
import com.zennomex.glz.category.dto.FreightRequest;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.dto.PromotionCouponRequest;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.fragment.IGoodsDetailsFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.bean.PromotionCouponInfo;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * Fragment 的详情版本
 */
public class GlzGoodsDetailFragPresenter extends BaseGoodsDetailPresenter implements GlzBaseCommonPresenter.OnCommonCallback {

    private static final String TAG = "GoodsDetailActPresenter";
    /**
     * Operation codes passed to goodsCollectOperate and shopCollect and handed back unchanged to
     * the view. The first two select the goods endpoints and the last two the shop endpoints. They
     * are compared with equals, so boxed values match by value.
     */
    public static final Integer TYPE_GOODS_COLLECT = 0;
    public static final Integer TYPE_GOODS_CANCEL_COLLECT = 1;
    public static final Integer TYPE_SHOP_COLLECT = 2;
    public static final Integer TYPE_SHOP_UN_COLLECT = 3;
    /**
     * Maps a component index in the list built by convertToDetailComponent to the index of its tab
     * title. setTitlePosition fills it, and getTabPosition, getTitlePosition and
     * getAllTitlePosition read it.
     */
    private final ArrayMap<Integer, Integer> tabPosition = new ArrayMap<>();
    /**
     * Set on each successful detail load; most requests below read it and are only valid after
     * that.
     */
    private GoodsDetails goodsDetails;
    /**
     * Set only when getOnlineShopInfo returns a response that is not failed, and null until then,
     * which getShopCollectFlag checks.
     */
    private OnlineShop onlineShop;
    /**
     * Partial results of getGroupInfo: each merged response fills one of these two fields, and the
     * group component is built only when both hold data at completion.
     */
    private Integer groupQuantity = null;
    private List<GroupData> groupDataList = null;
    private final Gson gson = new Gson();
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final String userId = SPConfig.getString("sp_userid", "");
    /**
     * Filled as getCommentConsultList responses arrive; either may stay null when its request
     * fails.
     */
    private DetailComment detailComment;
    private DetailConsult detailConsult;

    public GoodsDetails getGoodsDetails() {
        return goodsDetails;
    }

    public OnlineShop getOnlineShop() {
        return onlineShop;
    }

    /**
     * Narrows the base view to the fragment interface; the attached view must implement
     * IGoodsDetailsFragment or the cast throws.
     */
    @Override
    public IGoodsDetailsFragment getView() {
        return (IGoodsDetailsFragment) super.getView();
    }

    /**
     * Requests the site configuration for the app terminal. A success is cached, and on failure
     * the last cached copy is used instead.
     */
    public void getSiteConfig() {
        String siteConfigFilePath = GlzUtils.formatUrl("/bbccms/site_conf/zh_CN/0/BBC-PUB/website-").concat("APP").concat(".json");
        Observable<SiteInfo> siteInfoObservable = apiService.getSiteConfig(siteConfigFilePath);
        siteInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSiteInfoAccept, this::onSiteInfoError);
    }

    private void onSiteInfoAccept(SiteInfo siteInfo) {
        // Stores the config as JSON in SPConfig, so a later failed request can restore it, and
        // also under the same key in Hippius.
        SPConfig.putString("site_info", gson.toJson(siteInfo));
        Hippius.putConfig("site_info", siteInfo);
        getView().getSiteInfo(true, "success", siteInfo);
        Log.e(TAG, "-----------保存最新的siteinfo");
    }

    private void onSiteInfoError(Throwable throwable) {
        // Falls back to the JSON saved by onSiteInfoAccept. When nothing was saved, siteInfo stays
        // null and Hippius is not touched. The view still receives the message at index 1 of
        // Utils.getError.
        String[] errInfo = Utils.getError(throwable);
        String siteInfoJson = SPConfig.getString("site_info", "");
        SiteInfo siteInfo = null;
        if (!StringUtils.isEmpty(siteInfoJson)) {
            siteInfo = gson.fromJson(siteInfoJson, SiteInfo.class);
            Hippius.putConfig("site_info", siteInfo);
            Log.e(TAG, "-----------读取之前保存的siteinfo");
        }
        getView().getSiteInfo(true, errInfo[1], siteInfo);
    }

    public void getGoodsDetail(String productCode, String skuCode) {
        commonPresenter.getGoodsDetail(productCode, skuCode);
    }

    @Override
    public void onGetGoodsDetail(boolean success, GoodsDetails goodsDetails, String skuCode, String errMsg) {
        if (success) {
            onGetGoodsDetailAccept(goodsDetails, skuCode);
        } else {
            getView().onGetGoodsDetailComponents(false, null, null, null, goodsDetails, errMsg);
        }
    }

    private void onGetGoodsDetailAccept(GoodsDetails goodsDetails, String skuCode) {
        // 请求完商品详情后，然后请求评论的总个数和总条数
        this.goodsDetails = goodsDetails;

        // goodsDetails must be assigned before this step. Component building and both follow-up
        // requests read the field rather than the argument, for example addActivityBeltComponent
        // and getOnlineShopInfo.
        onGetGoodsDetailComplete(skuCode);

        // Started only after the components reach the view, so the comment/consult data and shop
        // data arrive later as separate view updates.
        getCommentConsultList();

        getOnlineShopInfo();
    }

    private void onGetGoodsDetailComplete(String skuCode) {
        // Builds the component list and its tab map first, so the view receives both together with
        // the selected SKU.
        ArrayList<GoodsDetailComponent> components = this.convertToDetailComponent(goodsDetails);

        List<String> titlePosition = setTitlePosition(components);

        GoodsDetails.Sku currentSku = getCurrentSku(goodsDetails.getSkuList(), skuCode);
        // The selected SKU gets the product's sales attributes as its specs and is set on every
        // component, so all of them render the same selection.
        currentSku.setSpecs(goodsDetails.getSalesAttrList());

        for (GoodsDetailComponent component : components) {
            component.setCurrentSku(currentSku);
        }

        getView().onGetGoodsDetailComponents(true, components, titlePosition, currentSku, goodsDetails, null);
    }

    private void getSkusPrice() {
        commonPresenter.getSkusPrice(goodsDetails.getSkuList());
    }

    @Override
    public void onGetSkusPrice(boolean success, List<GoodsDetails.Sku> skuPriceList, String errMsg) {
        if (!success) {
            return;
        }

        getView().onGetSkusPriceSuccess(skuPriceList);
    }

    /**
     * 按 skuCode 查找当前 SKU，找不到时取第一个
     */
    private GoodsDetails.Sku getCurrentSku(List<GoodsDetails.Sku> skuList, String skuCode) {
        // Matches on the SKU's platformSkuCode. skuCode must be non-null because equals is called
        // on it, and skuList must be non-empty for the fallback. Example: SKUs with codes A and B
        // and skuCode "C" yield A.
        for (GoodsDetails.Sku sku : skuList) {
            if (skuCode.equals(sku.getPlatformSkuCode())) {
                return sku;
            }
        }
        return skuList.get(0);
    }

    private ArrayList<GoodsDetailComponent> convertToDetailComponent(GoodsDetails goodsDetails) {
        // The add order is the display order and drives the tab map. It runs banner (tab "商品"),
        // activity banner, activity belt, description, specs, comment/consult placeholder (tab),
        // store, detail title (tab), parameter rows, optional intro subtitle and images, and
        // recommend title (tab).
        ArrayList<GoodsDetailComponent> components = new ArrayList<>();
        components.add(addBannerComponent(goodsDetails));
        components.add(addActivityBannerComponent());
        components.add(addActivityBeltComponent());
        components.add(addGoodsDescription(goodsDetails));
        components.add(addGoodsSpecsSelect(goodsDetails));
        components.add(addGoodsCommentConsult(Utils.getString(R.string.glz_goods_comment), Utils.getString(R.string.glz_comment)));
        components.add(addGoodsStore(goodsDetails));
        components.add(addGoodsTitle(Utils.getString(R.string.glz_goods_detail), Utils.getString(R.string.base_detail), true));
        components.addAll(addParamTable(goodsDetails));
        // The intro subtitle is added only when at least one detail image exists, so no empty
        // heading appears.
        if (!Utils.isArrayEmpty(goodsDetails.getDetailImageUrlList())) {
            GoodsDetailComponent detailIntroTitle = addIntroSubTitle(Utils.getString(R.string.glz_goods_intro));
            components.add(detailIntroTitle);
            components.addAll(addGoodsIntroImages(goodsDetails));
        }
        components.add(addGoodsTitle(Utils.getString(R.string.glz_goods_recommend), Utils.getString(R.string.glz_recommend), false));
        return components;
    }

    /**
     * 把组件里面的categoryName字段全部提取出来
     */
    public List<String> setTitlePosition(List<GoodsDetailComponent> goodsDetailComponents) {
        // Each component with a non-empty category name adds one title. Its index in the list is
        // mapped to that title's position, so the map holds only the components where a tab
        // section starts.
        ArrayList<String> titles = new ArrayList<>();
        tabPosition.clear();
        // Index 0 always gets an entry mapped to tab 0, even when the first component has no
        // category name. Here the banner at index 0 rewrites it with the same value.
        tabPosition.put(0, 0);    // 让0位置占个坑
        for (int i = 0; i < goodsDetailComponents.size(); i++) {
            if (!TextUtils.isEmpty(goodsDetailComponents.get(i).getCategoryName())) {
                titles.add(goodsDetailComponents.get(i).getCategoryName());
                // Example with a parameter subtitle and two detail images: names sit at indices 0,
                // 5, 7 and 13. That gives four titles and the entries 0→0, 5→1, 7→2 and 13→3.
                tabPosition.put(i, titles.size() - 1);
            }
        }
        return titles;
    }

    private GoodsDetailComponent addBannerComponent(GoodsDetails goodsDetails) {
        GoodsDetailComponent bannerComponent = new GoodsDetailComponent();
        bannerComponent.setImageUrlList(goodsDetails.getImageUrlList());
        bannerComponent.setVideoUrl(goodsDetails.getVideoUrl());
        bannerComponent.setType(GoodsDetailComponent.TYPE_GOODS_BANNER);
        if (!StringUtils.isEmpty(bannerComponent.getVideoUrl())) {
            // The video URL goes into the list returned by getImageUrlList, so it becomes the
            // first banner slide ahead of the images. That list must be non-null and modifiable.
            bannerComponent.getImageUrlList().add(0, bannerComponent.getVideoUrl()); // 把视频加在第一张
        }
        bannerComponent.setCategoryName("商品");          // Banner 对应的标签名
        return bannerComponent;
    }

    private GoodsDetailComponent addActivityBannerComponent() {
        GoodsDetailComponent activityComponent = new GoodsDetailComponent();
        activityComponent.setType(GoodsDetailComponent.TYPE_ACTIVITY_BANNER);
        return activityComponent;
    }

    private GoodsDetailComponent addSubsidyBeltComponent() {
        GoodsDetailComponent subsidyComponent = new GoodsDetailComponent();
        subsidyComponent.setType(GoodsDetailComponent.TYPE_SUBSIDY_BELT);
        subsidyComponent.setSpecActive(goodsDetails.getSpecActive());
        return subsidyComponent;
    }

    private GoodsDetailComponent addActivityBeltComponent() {
        GoodsDetailComponent componentActive = new GoodsDetailComponent();
        componentActive.setType(GoodsDetailComponent.TYPE_ACTIVITY_BELT);
        // Reads the goodsDetails field, not a parameter, so it depends on the field being set
        // before convertToDetailComponent runs.
        componentActive.setSpecActive(goodsDetails.getSpecActive());
        // 可显示活动标签的标签条
        componentActive.setMarketingTipsCode(goodsDetails.getMarketingTipsCode());
        return componentActive;
    }

    private GoodsDetailComponent addGoodsDescription(GoodsDetails goodsDetails) {
        GoodsDetailComponent descriptionComponent = new GoodsDetailComponent();
        descriptionComponent.setType(GoodsDetailComponent.TYPE_GOODS_DESC);
        descriptionComponent.setTitle(goodsDetails.getTitle());
        descriptionComponent.setMarketingTipsCode(goodsDetails.getMarketingTipsCode());
        descriptionComponent.setSpecActive(goodsDetails.getSpecActive());
        descriptionComponent.setCommodityCollectFlag(goodsDetails.getCommodityCollectFlag());
        //是否时自营
        descriptionComponent.setSelfSalesFlag(goodsDetails.getSelfSalesFlag());
        descriptionComponent.setDescription(goodsDetails.getDescription());
        return descriptionComponent;
    }

    private GoodsDetailComponent addGoodsSpecsSelect(GoodsDetails goodsDetails) {
        GoodsDetailComponent specsComponent = new GoodsDetailComponent();
        specsComponent.setType(GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT);
        specsComponent.setSkuList(goodsDetails.getSkuList());
        specsComponent.setSalesAttrList(goodsDetails.getSalesAttrList());
        specsComponent.setExpressedFlag(goodsDetails.getExpressedFlag());
        specsComponent.setServiceTypeMeaningList(goodsDetails.getServiceTypeMeaningList());
        specsComponent.setPublicAttrList(goodsDetails.getPublicAttrList());
        return specsComponent;
    }

    /**
     * Carries only labels and the tab name; the comment and consult data come later in the
     * component built by onGetCommentConsultComplete.
     */
    private GoodsDetailComponent addGoodsCommentConsult(String subTitle, String categoryName) {
        GoodsDetailComponent commentComponent = new GoodsDetailComponent();
        commentComponent.setType(GoodsDetailComponent.TYPE_GOODS_COMMENT_CONSULT);
        commentComponent.setSubTitle(subTitle);
        commentComponent.setCategoryName(categoryName);
        return commentComponent;
    }

    private GoodsDetailComponent addGoodsStore(GoodsDetails goodsDetails) {
        GoodsDetailComponent goodsStoreComponent = new GoodsDetailComponent();
        goodsStoreComponent.setType(GoodsDetailComponent.TYPE_GOODS_STORE);
        return goodsStoreComponent;
    }

    /**
     * detailVisible is stored as titleVisible: true for the detail heading and false for the
     * recommend heading.
     */
    private GoodsDetailComponent addGoodsTitle(String categoryTitle, String categoryName, boolean detailVisible) {
        GoodsDetailComponent titleComponent = new GoodsDetailComponent();
        titleComponent.setType(GoodsDetailComponent.TYPE_TITLE);
        titleComponent.setIntroTitle(categoryTitle);
        titleComponent.setCategoryName(categoryName);
        titleComponent.setTitleVisible(detailVisible);
        return titleComponent;
    }

    private GoodsDetailComponent addIntroSubTitle(String subTitle) {
        GoodsDetailComponent subTitleComponent = new GoodsDetailComponent();
        subTitleComponent.setType(GoodsDetailComponent.TYPE_INTRO_SUB_TITLE);
        subTitleComponent.setSubTitle(subTitle);
        subTitleComponent.setSubTitleRadius(true);
        return subTitleComponent;
    }

    private List<GoodsDetailComponent> addGoodsIntroImages(GoodsDetails goodsDetails) {
        List<GoodsDetailComponent> imageComponents = new ArrayList<>();
        for (String imageUrl : goodsDetails.getDetailImageUrlList()) {
            GoodsDetailComponent intro = new GoodsDetailComponent();
            intro.setType(GoodsDetailComponent.TYPE_INTRO_IMAGE);
            intro.setDetailImageUrl(imageUrl);
            imageComponents.add(intro);
        }
        return imageComponents;
    }

    /**
     * Returns one or two components. The subtitle is added only when public attributes exist, and
     * the table component is always added, even when the attribute list is empty.
     */
    private ArrayList<GoodsDetailComponent> addParamTable(GoodsDetails goodsDetails) {
        ArrayList<GoodsDetailComponent> components = new ArrayList<>();

        if (!Utils.isArrayEmpty(goodsDetails.getPublicAttrList())) {
            GoodsDetailComponent paramIntroSubTitle = addIntroSubTitle(Utils.getString(R.string.glz_specs_params));
            components.add(paramIntroSubTitle);
        }

        GoodsDetailComponent paramComponent = new GoodsDetailComponent();
        paramComponent.setType(GoodsDetailComponent.TYPE_PARAM_TABLE);
        paramComponent.setPublicAttrList(goodsDetails.getPublicAttrList());
        components.add(paramComponent);

        return components;
    }

    /**
     * Returns the tab for a component index, or null when that index does not start a tab section,
     * since ArrayMap.get returns null for absent keys. Callers must handle null before unboxing.
     */
    public Integer getTabPosition(int position) {
        return tabPosition.get(position);
    }

    /**
     * Reverse lookup by linear scan: returns the first component index whose tab equals
     * tabPosition, or 0 when none does. In the setTitlePosition example, tab 2 gives component 7.
     */
    public int getTitlePosition(int tabPosition) {
        for (Integer key : this.tabPosition.keySet()) {
            if (Objects.requireNonNull(this.tabPosition.get(key)) == tabPosition) {
                return key;
            }
        }
        return 0;
    }

    /**
     * Collects the tab index values, not the component index keys, one per map entry.
     */
    public List<Integer> getAllTitlePosition() {
        List<Integer> titlePosition = new ArrayList<>();
        for (Integer key : tabPosition.keySet()) {
            titlePosition.add(tabPosition.get(key));
        }
        return titlePosition;
    }

    // 获取购物车数量
    public void getCartCount() {
        commonPresenter.getCartCount();
    }

    @Override
    public void onGetCartsCount(boolean success, String errMsg, CartCount cartCount) {
        getView().onGetCartCount(success, cartCount, errMsg);
    }

    public void getOnlineShopInfo() {
       // Needs goodsDetails loaded, since the shop is looked up by the goods' online shop code.
       Observable<OnlineShop> onlineShopObservable = apiService.getOnlineShop(goodsDetails.getOnlineShopCode());

       onlineShopObservable.subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(this::onGetOnlineShopAccept, this::onGetOnlineShopError);
    }

    private void onGetOnlineShopAccept(OnlineShop onlineShop) {
        // A failed response leaves onlineShop unchanged, so getShopCollectFlag and createFootstep
        // still see the earlier value or null.
        if (onlineShop.isFailed()) {
            return;
        }
        this.onlineShop = onlineShop;
        // scoreDetail is a JSON string inside the response. It is formatted by GlzUtils, stripped
        // of single quotes and parsed into a Score, which is set on the shop before the view gets
        // it.
        String scoreDetail = GlzUtils.formatString(onlineShop.getScoreDetail());
        scoreDetail = scoreDetail.replace("'", "");
        OnlineShop.Score score = new Gson().fromJson(scoreDetail, OnlineShop.Score.class);
        onlineShop.setScore(score);
        getView().onGetOnlineShop(onlineShop);
    }

    /** 获取门店库存 */
    public void getShopStock() {
        // Uses the SKU list and shop code of the loaded goods; only successful results reach the
        // view.
        commonPresenter.getShopStock(goodsDetails.getSkuList(), goodsDetails.getOnlineShopCode());
    }

    @Override
    public void onGetShopStock(boolean success, List<GoodsDetails.Sku> skuList, String errMsg) {
        if (!success) {
            return;
        }
        getView().onGetShopStockSuccess(skuList);
    }

    /** 获取活动信息 */
    public void getSpecActive() {
        commonPresenter.getSpecActive(goodsDetails);
    }

    @Override
    public void onGetSpecActive(boolean success, List<SpecActive> specActive, List<GoodsDetails.Sku> skuSpecList, String errMsg) {
        // Ignores failure and an empty list; the view gets only the first SpecActive, together
        // with the SKU specs.
        if (!success || Utils.isArrayEmpty(specActive)) {
            return;
        }
        getView().onGetSpecActiveSuccess(specActive.get(0), skuSpecList);
    }

    /** 单个商品收藏/取消 */
    public void singleGoodsCollectOperate(int adapterPosition, Integer type, GoodsCollect goodsCollect) {
        // Needs the inherited siteInfo for the catalog codes and does nothing without it.
        if (siteInfo == null) {
            return;
        }
        // Tenant and shop code come from the loaded goods; the online shop code and catalog codes
        // come from the site config.
        goodsCollect.setTenantId(goodsDetails.getTenantId());
        goodsCollect.setShopCode(goodsDetails.getOnlineShopCode());
        goodsCollect.setOnlineShopId("4");
        goodsCollect.setCatalogCode(siteInfo.getCatalogCode());
        goodsCollect.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        goodsCollect.setOnlineShopCode(siteInfo.getOnlineShopCode());
        List<GoodsCollect> goodsCollects = new ArrayList<>();
        // Wrapped in a one-element list because the collect endpoints take a batch.
        goodsCollects.add(goodsCollect);
        goodsCollectOperate(adapterPosition, type, goodsCollects);
    }

    /** 商品收藏/取消，按 type 执行不同操作 */
    public void goodsCollectOperate(int adapterPosition,  Integer type, List<GoodsCollect> requestList) {
        // type must be TYPE_GOODS_COLLECT or TYPE_GOODS_CANCEL_COLLECT, the only values that give
        // goodsCollectObservable an endpoint.
        Observable<Response> goodsCollectObservable = null;
        if (TYPE_GOODS_COLLECT.equals(type)) {  // 收藏商品
            goodsCollectObservable = apiService.goodsCollect(requestList);
        } else if (TYPE_GOODS_CANCEL_COLLECT.equals(type)) {  // 取消收藏
            goodsCollectObservable = apiService.goodsCancelCollect(requestList);
        }
        // type and adapterPosition are passed through to the view so it can update the row that
        // started the request. A failed Response and a thrown error both report false.
        goodsCollectObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onGoodsCollectOperateAccept(type, adapterPosition, response),
                throwable -> onGoodsCollectError(type, adapterPosition, throwable));
    }

    private void onGoodsCollectOperateAccept(Integer type, int adapterPosition, Response response) {

        if (response.isFailed()) {
            getView().onGoodsCollectOperate(false,type, adapterPosition);
            return;
        }
        getView().onGoodsCollectOperate(true, type, adapterPosition);
    }

    private void onGoodsCollectError(Integer type, int adapterPosition, Throwable throwable) {
        getView().onGoodsCollectOperate(false,type, adapterPosition);
    }

    public void getGoodsCollectFlag(String code) {
        // The check runs in commonPresenter with the loaded goods; failures never reach the view.
        commonPresenter.getGoodsCollectFlag(code, goodsDetails);
    }

    @Override
    public void onGetGoodsCollectFlag(boolean success, CollectFlag data, String errMsg) {
        if (!success) {
            return;
        }

        getView().onGetGoodsCollectFlag(data);
    }

    public void getShopCollectFlag() {
        // Runs only after a shop was loaded, with a non-empty shop code and a logged-in user.
        if (onlineShop == null) {
            return;
        }

        if (StringUtils.isEmpty(onlineShop.getOnlineShopCode()) || !GlzUtils.isLogin()) {  // 未登陆，不需要看门店是否收藏
            return;
        }
        // Errors go to onGetOnlineShopError, which only logs.
        Observable<CollectFlag> shopCollectFlagObservable = apiService.getShopCollectFlag(onlineShop.getOnlineShopCode());
        shopCollectFlagObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onGetShopCollectFlag, this::onGetOnlineShopError);
    }

    private void onGetShopCollectFlag(CollectFlag data) {
        // Drops failed responses and ones without an exist value, so the view only receives a
        // definite flag.
        if (data.isFailed()) {
            return;
        }
        if (data.getExist() == null) {
            return;
        }
        getView().onGetShopCollectFlag(data);
    }

    private void onGetOnlineShopError(Throwable throwable) {
        Log.i(TAG, "onGetOnlineShopError: ///");
    }

    /** 单个门店收藏/取消 */
    public void singleShopCollect(int adapterPosition,  Integer type, String onlineShopCode) {
        // Needs siteInfo for the catalog codes and sends a one-element batch for the given shop.
        if (siteInfo == null) {
            return;
        }
        ShopCollectRequest shopCollectRequest = new ShopCollectRequest();
        shopCollectRequest.setOnlineShopCode(onlineShopCode);
        shopCollectRequest.setCatalogCode(siteInfo.getCatalogCode());
        shopCollectRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        List<ShopCollectRequest> requestList = new ArrayList<>();
        requestList.add(shopCollectRequest);
        shopCollect(adapterPosition, type, requestList);
    }

    /** 门店收藏/取消 */
    public void shopCollect(int adapterPosition,  Integer type, List<ShopCollectRequest> requestList) {
        // type must be TYPE_SHOP_COLLECT or TYPE_SHOP_UN_COLLECT, the only values that choose a
        // shop endpoint here.
        Observable<Response> shopOperateObservable = null;
        if (TYPE_SHOP_COLLECT.equals(type)) {  // 收藏操作
            shopOperateObservable = apiService.shopCollect(requestList);
        } else if (TYPE_SHOP_UN_COLLECT.equals(type)) { // 取消收藏
            shopOperateObservable = apiService.shopUnCollect(requestList);
        }

        shopOperateObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onShopCollectOperateAccept(type, adapterPosition, response),
                throwable -> onShopCollectError(type, adapterPosition, throwable));
    }

    /** 门店收藏/取消成功回调 */
    private void onShopCollectOperateAccept(Integer type, int adapterPosition, Response response) {
        if (response.isFailed()) {
            getView().onShopCollectResponse(false,type, adapterPosition);
            return;
        }
        getView().onShopCollectResponse(true, type, adapterPosition);
    }

    /** 收藏操作失败回调 */
    private void onShopCollectError(Integer type, int adapterPosition, Throwable throwable) {
        getView().onShopCollectResponse(false, type, adapterPosition);
    }

    /** 获取团购信息 */
    public void getGroupInfo(String skuCode, String shopCode, String groupCode) {
        // The quantity request and the group list request run in parallel and are merged into one
        // stream of mixed item types, which onGetGroupInfoAccept tells apart.
        DetailGroupRequest request = new DetailGroupRequest(skuCode, groupCode);

        // doOnComplete fires only after both sources complete. If either fails, merge ends with an
        // error, onGetGroupInfoError only logs it, and no group component is built.
        Observable.merge(apiService.getDetailGroupQuantity(skuCode, shopCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()), apiService.getDetailGroupList(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .doOnComplete(this::onGetGroupInfoComplete)
            .subscribe(this::onGetGroupInfoAccept, this::onGetGroupInfoError);
    }

    private void onGetGroupInfoError(Throwable throwable) {
        String[] errMsg = Utils.getError(throwable);
        Log.i(TAG, "onGetGroupInfoError: /////" + errMsg[1]);
    }

    private void onGetGroupInfoAccept(Object o) {
        // An Integer is the group quantity. A List is the group list, re-read through a Gson JSON
        // round trip as List<GroupData> so its elements have that type.
        if (o instanceof Integer) {
            groupQuantity = (Integer) o;
        } else if (o instanceof List<?>) {
            groupDataList = gson.fromJson(gson.toJson(o),new TypeToken<List<GroupData>>() {}.getType());
        }
    }

    private void onGetGroupInfoComplete() {
        // The fields are not reset when getGroupInfo starts, so earlier values stay until
        // replaced. The component needs a quantity and a non-empty list.
        if (groupQuantity != null && !Utils.isArrayEmpty(groupDataList)) {
            GoodsDetailComponent groupComponents = getGroupComponents(groupQuantity, groupDataList);
            getView().onGetGroupComponent(groupComponents);
        }
    }

    /**
     * Copies the SKU list and sales attributes from the goodsDetails field, so goods must already
     * be loaded.
     */
    private GoodsDetailComponent getGroupComponents(Integer groupQuantity,
                                                    List<GroupData> groupDataList) {
        GoodsDetailComponent groupComponent = new GoodsDetailComponent();
        groupComponent.setType(GoodsDetailComponent.TYPE_COLLAGE_INFO);
        groupComponent.setGroupQuantity(groupQuantity);
        groupComponent.setGroupDataList(groupDataList);
        groupComponent.setSkuList(goodsDetails.getSkuList());
        groupComponent.setSalesAttrList(goodsDetails.getSalesAttrList());
        return groupComponent;
    }

    /** 获取评论和问答列表 */
    public void getCommentConsultList() {
        // Needs siteInfo for the resource base URLs. Each path is the formatted base URL, then the
        // platform product code, then ".json". For example, code P1 gives a path ending in
        // P1.json.
        if (siteInfo == null) {
            return;
        }

        // 评论和问答数据地址
        String commentPath = GlzUtils.formatUrl(siteInfo.getCommentResourceUrl()).concat(goodsDetails.getPlatformProductCode()).concat(".json");
        String consultPath = GlzUtils.formatUrl(siteInfo.getConsultResourceUrl()).concat(goodsDetails.getPlatformProductCode()).concat(".json");

        Observable<DetailComment> getDetailCommentObservable = apiService.getDetailComment(commentPath);
        Observable<DetailConsult> getDetailConsultObservable = apiService.getDetailConsult(consultPath);

        // mergeDelayError lets one request finish when the other fails. The error is delivered
        // only at the end, and onGetCommentConsultError then builds the component from whatever
        // succeeded.
        Observable.mergeDelayError(getDetailCommentObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()), getDetailConsultObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe(this::onGetCommentConsultAccept, this::onGetCommentConsultError,
                this::onGetCommentConsultComplete);
    }

    private void onGetCommentConsultAccept(Object o) {
        // Each merged item is stored by its type; the order of arrival does not matter.
        if (o instanceof DetailComment) {
            detailComment = (DetailComment) o;
        } else if (o instanceof DetailConsult) {
            detailConsult = (DetailConsult) o;
        }
    }

    private void onGetCommentConsultError(Throwable throwable) {
        onGetCommentConsultComplete();
    }

    private void onGetCommentConsultComplete() {
        // Nothing is sent when both are null; otherwise the component carries one or both. The
        // fields are not cleared, so a later call keeps earlier data for any part that fails.
        if (detailComment == null && detailConsult == null) {
            return;
        }

        GoodsDetailComponent commentComponent = new GoodsDetailComponent();
        commentComponent.setType(GoodsDetailComponent.TYPE_GOODS_COMMENT_CONSULT);
        commentComponent.setDetailComment(detailComment);
        commentComponent.setDetailConsult(detailConsult);

        getView().onGetCommentConsultComponent(commentComponent);
    }

    /** 查看商品物流费用 */
    public void calculateFreight(String skuCode, int quantity, AddressInfo addressInfo) {
        // Needs siteInfo for the catalog version; the quantity and address define the freight
        // query.
        if (siteInfo == null) {
            return;
        }
        FreightRequest request = new FreightRequest();
        request.setPlatformSkuCode(skuCode);
        request.setQuantity(quantity);
        // The region code is preferred; when it is empty, the city code is used.
        request.setRegionCode(TextUtils.isEmpty(addressInfo.getRegionCode()) ? addressInfo.getCityCode() : addressInfo.getRegionCode());
        request.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        Observable<Double> doubleObservable = apiService.calculateFright(request);
        doubleObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(freight -> onCalculateFreightAccept(freight, addressInfo),
                this::onCalculateFreightError);
    }

    /**
     * The Double emitted by the API is unboxed into freight. addressInfo is passed back with it so
     * the view can tie the price to that address.
     */
    private void onCalculateFreightAccept(double freight, AddressInfo addressInfo) {
        getView().onCalculateFreight(true, freight, addressInfo);
    }

    private void onCalculateFreightError(Throwable throwable) {
        // On failure both the freight and the address are null.
        getView().onCalculateFreight(false, null, null);
    }

    /** 保存浏览记录，建立浏览关联 */
    public void createFootstep(String skuCode) {
        // Needs goodsDetails and onlineShop loaded; while onlineShop is null this throws before
        // commonPresenter is reached.
        commonPresenter.createFootstep(goodsDetails.getPlatformProductCode(), skuCode, onlineShop.getOnlineShopCode());
    }

    /** 获取促销优惠券 */
    public void getPromotionCoupon(GoodsDetails.Sku sku) {
        // Sends no request for logged-out users. siteInfo must be non-null here, since it is read
        // without a check.
        if (!GlzUtils.isLogin()) {
            return;
        }
        PromotionCouponRequest request = new PromotionCouponRequest();
        request.setClientType(siteInfo.getTerminalTypeCode());
        request.setPlatformProductCode(goodsDetails.getPlatformProductCode());
        request.setMasterProductCode(goodsDetails.getProductCode());
        request.setTenantId(goodsDetails.getTenantId());
        request.setMasterSkuCode(sku.getSkuCode());
        request.setPlatformSkuCode(sku.getPlatformSkuCode());
        request.setUnitPrice(sku.getUnitPrice());

        Observable<PromotionCouponInfo> promotionCouponObservable = apiService.getPromotionCoupon(request);

        // Errors are only logged, and failed responses are dropped in onGetPromotionCouponAccept,
        // so the view hears only of success.
        promotionCouponObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onGetPromotionCouponAccept,
                throwable -> Log.i(TAG, "onGetPromotionCouponError: " + Utils.getError(throwable)[1]));
    }

    private void onGetPromotionCouponAccept(PromotionCouponInfo promotionCouponInfo) {
        if (promotionCouponInfo.isFailed()) {
            return;
        }
        getView().onGetPromotionCouponSuccess(promotionCouponInfo);
    }

    // 检测用户是否能进入团购群（是否加入过该团购活动）
    public void existGroupUser(GroupData groupData) {
        // A null group sends no request and gives no view callback.
        if (groupData == null) {
            return;
        }
        Observable<retrofit2.Response<Response>> result = apiService.existGroupUser(groupData.getGroupCode());
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExistGroupUserAccept(response, groupData),
                        this::onExistGroupUserError);
    }

    private void onExistGroupUserAccept(retrofit2.Response<Response> response, GroupData groupData) {
        // HTTP 204 alone counts as success. Any other status reports failure with the body's
        // message, or with the HTTP status message when the body is null.
        if (response.code() == 204) {
            getView().onExistGroupUser(true, groupData, null);
        } else {
            Response resp = response.body();
            getView().onExistGroupUser(false, null, resp != null ? resp.getMessage() : response.message());
        }
    }

    private void onExistGroupUserError(Throwable throwable) {
        getView().onExistGroupUser(false, null, Utils.getError(throwable)[1]);
    }

    /** 检查商品限售信息 */
    public void qualificationQuery(String platformSkuCode) {
        // Checks sale restrictions for one platform SKU.
        Observable<QualificationQueryResponse> result = apiService.qualificationQuery(platformSkuCode);
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQualificationQueryAccept, this::onQualificationQueryError);
    }

    private void onQualificationQueryAccept(QualificationQueryResponse response) {
        // Success passes an empty message with the response.
        getView().onQualificationQuerySuccess(true, "", response);
    }

    private void onQualificationQueryError(Throwable throwable) {
        // A failure also calls the view with true; it is marked by the exception message and a
        // null response.
        getView().onQualificationQuerySuccess(true, throwable.getMessage(), null);
    }
}
