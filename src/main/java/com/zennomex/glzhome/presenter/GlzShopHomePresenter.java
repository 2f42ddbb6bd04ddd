/*
 * Loads the shop home screen for IshopHomeFragment: site settings, the CMS page layout, and the
 * extra data some layout components need, then hands each result to the view on the main thread.
 * getLayoutInfo chains two requests. onLayoutSuccess flattens the layout into one ComponentDetail
 * list, fires one request per Recommend, SeckilArea, Coupon or Tab component and merges the
 * replies. onMergeAccept writes each reply into its component by list index, and subUsefullData
 * prunes the list before delivery. Site info that getSiteConfig stores in Hippius must exist
 * before Recommend components are processed.
 */
package com.zennomex.glzhome.presenter;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CmsDecoration;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.bean.BannerImgInfo;
import com.zennomex.glzhome.bean.CodedItem;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.CouponRequest;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.bean.HotSpotInfo;
import com.zennomex.glzhome.bean.MediaRequest;
import com.zennomex.glzhome.bean.RecommendInfo;
import com.zennomex.glzhome.bean.SeckillDetail;
import com.zennomex.glzhome.bean.SeckillInfo;
import com.zennomex.glzhome.bean.TabInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.fragment.IshopHomeFragment;
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GlzShopHomePresenter extends BaseGoodsDetailPresenter implements GlzBaseCommonPresenter.OnCommonCallback {

    private static final String TAG = "GlzHomePresenter";
    /**
     * One Retrofit service shared by every request here, including the nested requests built while
     * a layout is processed.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Shared converter for caching site info and for parsing each component's options string into
     * its bean type.
     */
    private Gson gson = new Gson();


    @Override
    public IshopHomeFragment getView() {
        // Narrows the base presenter's view so the callbacks below can call the home fragment's
        // methods directly.
        return (IshopHomeFragment) super.getView();
    }


    /**
     * Fetches the APP site configuration JSON from the CMS path; the result goes to
     * onSiteInfoAccept or, on any failure, to onSiteInfoError.
     */
    public void getSiteConfig() {
        String url = GlzUtils.formatUrl("/bbccms/site_conf/zh_CN/0/BBC-PUB/website-").concat("APP").concat(".json");
        apiService.getSiteConfig(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSiteInfoAccept, this::onSiteInfoError);
    }

    /**
     * Delivers fresh site info and stores it twice: as JSON in SPConfig for the offline fallback,
     * and as an object in Hippius, where onLayoutSuccess reads it.
     */
    private void onSiteInfoAccept(SiteInfo siteInfo) {
        getView().getSiteInfo(true, "success", siteInfo);
        // 缓存
        SPConfig.putString("site_info", gson.toJson(siteInfo));
        Hippius.putConfig("site_info", siteInfo);
    }

    /**
     * Falls back to the last cached site info and republishes it to Hippius; if nothing was
     * cached, siteInfo stays null and Hippius is left as it was.
     */
    private void onSiteInfoError(Throwable e) {
        String siteString = SPConfig.getString("site_info", "");
        SiteInfo siteInfo = null;
        if (!StringUtils.isEmpty(siteString)) {
            siteInfo = gson.fromJson(siteString, SiteInfo.class);
            Hippius.putConfig("site_info", siteInfo);
        }
        // The flag is true here too, so only the message, the second element of Utils.getError,
        // and a possibly null siteInfo differ from the success call.
        getView().getSiteInfo(true, Utils.getError(e)[1], siteInfo);
    }

    /**
     * Two chained requests: first the CMS decoration list from cmsDecorationUrl, then the layout
     * for the page that code selects. Only the layout result reaches the main thread; a failure of
     * either request goes to onLayoutError.
     */
    public void getLayoutInfo(String code, String cmsDecorationUrl) {
        apiService.getCmsDecoration(cmsDecorationUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<CmsDecoration>, Observable<HomeLayoutInfo>>() {
                    @Override
                    public Observable<HomeLayoutInfo> apply(List<CmsDecoration> cmsDecorations) throws Exception {
                        // KEY 用于存取
                        SPConfig.putString("CmsDecoration", new Gson().toJson(cmsDecorations));
                        // The string that GlzUtils.getPageContent derives from code and the
                        // decoration list becomes the argument of the layout request; the full
                        // list is cached first under the CmsDecoration key.
                        String json = GlzUtils.getPageContent(code, cmsDecorations);
                        return apiService.getLayoutInfo(json);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLayoutSuccess, this::onLayoutError);

    }

    /**
     * Turns the layout into a CustomLayoutInfo with one ComponentDetail per component, then fills
     * in data that needs extra requests before handing it to the view through onMergeComplete or
     * onMergeError.
     */
    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo) {
        List<HomeLayoutInfo.LayoutDetail> layouts = homeLayoutInfo.getLayouts();
        // An empty layout list ends here with no view callback, so the view gets neither data nor
        // an error.
        if (Utils.isArrayEmpty(layouts))
            return;
        // Set by getSiteConfig; getRequestBody and the Recommend branch of onMergeAccept read its
        // catalog codes, so site config must be loaded before a layout with Recommend components
        // arrives.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        // 最终需要的自定义数据结构
        CustomLayoutInfo customLayoutInfo = new CustomLayoutInfo();
        customLayoutInfo.setBackgroundImage(homeLayoutInfo.getBackgroundImage());
        customLayoutInfo.setBackgroundColor(homeLayoutInfo.getBackgroundColor());
        customLayoutInfo.setFrontColor(homeLayoutInfo.getFrontColor());

        List<ComponentDetail> componentDetailsList = new ArrayList<>();
        // 找出所有模块
        List<ComponentInfo> componentInfoList = new ArrayList<>();

        // Components are sorted only within their own layout; layouts keep their server order and
        // are concatenated.
        for (HomeLayoutInfo.LayoutDetail layoutObj : layouts) {
            List<ComponentInfo> components = layoutObj.getComponents();
            if (!Utils.isArrayEmpty(components)) {
                // 排序
                Collections.sort(components, new Comparator<ComponentInfo>() {
                    @Override
                    public int compare(ComponentInfo o1, ComponentInfo o2) {
                        // Ascending by numeric position code, e.g. codes "3", "1", "2" end up in
                        // the order 1, 2, 3; equal codes keep their relative order because
                        // Collections.sort is stable.
                        return GlzUtils.strToInteger(o1.getComponentPositionCode())
                                - GlzUtils.strToInteger(o2.getComponentPositionCode());
                    }
                });
                componentInfoList.addAll(components);
            }
        }

        // 记录所有需要额外请求的模块的下标
        List<Integer> markIndexs = new ArrayList<>();
        // componentDetailsList is built in the same order as componentInfoList, so an index
        // recorded here addresses the same component in both lists. onMergeAccept relies on this,
        // so nothing may be removed from the list until the merge has finished.
        for (int i = 0; i < componentInfoList.size(); i++) {
            ComponentInfo componentInfo = componentInfoList.get(i);
            String componentCode = componentInfo.getComponentCode();
            String componentPositionCode = componentInfo.getComponentPositionCode();

            ComponentDetail componentDetail = new ComponentDetail();
            componentDetail.setComponentCode(componentCode);
            componentDetail.setComponentPositionCode(componentPositionCode);
            componentDetail.setComponentInfo(componentInfo);
            componentDetailsList.add(componentDetail);

            // Only these four codes need a second request; all other components are complete from
            // their options alone.
            if ("Recommend".equals(componentCode)
                    || "SeckilArea".equals(componentCode)
                    || "Coupon".equals(componentCode)
                    || "Tab".equals(componentCode)) {
                markIndexs.add(i);
            }
        }
        customLayoutInfo.setComponentDetails(componentDetailsList);

        // 请求其他需要属性的接口
        if (!Utils.isArrayEmpty(markIndexs)) {
            // Raw Observable because the requests emit different types: a Response for Recommend,
            // a value treated as a List for Coupon, and Map.Entry wrappers from tagWithPosition
            // for SeckilArea and Tab.
            List<Observable> observables = new ArrayList<>();
            for (Integer index : markIndexs) {
                ComponentInfo componentInfo = componentInfoList.get(index);
                if ("Recommend".equals(componentInfo.getComponentCode())) {// 推荐
                    // Recommend replies carry no index tag, so onMergeAccept matches them to a
                    // component by product codes instead.
                    RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);
                    observables.add(apiService.getMedisInfo(getRequestBody(recommendInfo, siteInfo)));
                } else if ("SeckilArea".equals(componentInfo.getComponentCode())) {// 秒杀
                    SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);
                    // A SeckilArea component without an area code gets no request, and
                    // subUsefullData later drops it because its seckill data stays null.
                    if (seckillInfo != null && !StringUtils.isEmpty(seckillInfo.getSeckilAreaCode()))
                        observables.add(tagWithPosition(apiService.getSeckillInfo(seckillInfo.getSeckilAreaCode()), index));
                } else if ("Coupon".equals(componentInfo.getComponentCode())) {// 优惠券
                    ComponentDetail.CouponData couponData = gson.fromJson(componentInfo.getOptions(),
                            ComponentDetail.CouponData.class);
                    // Coupon replies are untagged too and are matched by coupon codes; a component
                    // without an id sends nothing and stays in the list without coupon data.
                    if (couponData != null && !StringUtils.isEmpty(couponData.getId()))
                        observables.add(apiService.getCouponInfo(getCouponRequestBody(couponData)));
                } else if ("Tab".equals(componentInfo.getComponentCode())) {// Tab列表
                    TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);
                    if (tabInfo == null)
                        continue;
                    List<TabInfo.TabDetail> tabList = tabInfo.getTabList();
                    if (Utils.isArrayEmpty(tabList))
                        continue;

                    // Only tabs with a tenant id can be queried; if none has one, the component
                    // sends no request and gets no TabData.
                    List<TabInfo.TabDetail> availableTabList = new ArrayList<>();
                    for (TabInfo.TabDetail tabDetail : tabList) {
                        if (!StringUtils.isEmpty(tabDetail.getTenantId()))
                            availableTabList.add(tabDetail);
                    }
                    if (Utils.isArrayEmpty(availableTabList))
                        continue;
                    TabInfo.TabDetail tabDetail = availableTabList.get(0);
                    // Only the first usable tab is loaded here, as page "0" with 10 items, and the
                    // reply is tagged so it returns to this index.
                    observables.add(tagWithPosition(apiService.getTabDetail(tabDetail.getRecommendCode(), tabDetail.getTenantId(), "0", 10), index));
                }
            }

            // 发起网络请求
            Observable.mergeArray(observables.toArray(new Observable[observables.size()]))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            // Runs once per reply on the main thread, in arrival order rather than
                            // request order; each reply changes customLayoutInfo in place.
                            onMergeAccept(o, markIndexs, customLayoutInfo, siteInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // mergeArray stops at the first failing request, so later replies are
                            // dropped and onComplete never runs; the view still receives whatever
                            // was filled in so far.
                            onMergeError(e, customLayoutInfo);
                        }

                        @Override
                        public void onComplete() {
                            // Also reached at once when every marked component was skipped,
                            // because merging an empty array completes immediately.
                            onMergeComplete(customLayoutInfo);
                        }
                    });
        } else
            onMergeComplete(customLayoutInfo);
    }

    /**
     * Routes one merged reply to its component or components by the reply's type. Tagged replies
     * narrow markIndexs to their own index; untagged ones are checked against every marked index.
     */
    private void onMergeAccept(Object object, List<Integer> markIndexs, CustomLayoutInfo customLayoutInfo, SiteInfo siteInfo) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            // Replacing the local list confines the loops below to the single component that sent
            // this request.
            markIndexs = Collections.singletonList((Integer) entry.getKey());
            object = entry.getValue();
        }
        // Only the Recommend request yields a raw Response here.
        if (object instanceof Response) {
            Response<ResponseBody> medisInfo = (Response<ResponseBody>) object;
            try {
                JSONObject jsonObject = new JSONObject(Utils.getResponseBody(medisInfo));
                // 判断根节点
                JSONArray mediasInfoArray = jsonObject.optJSONArray(siteInfo.getCatalogVersionCode());
                if (mediasInfoArray == null)
                    return;

                List<GoodsData> goodsDataList = gson.fromJson(mediasInfoArray.toString(), new TypeToken<List<GoodsData>>() {
                }.getType());

                if (Utils.isArrayEmpty(goodsDataList))
                    return;

                // 需要的商品的code
                List<String> platformProductCodes = new ArrayList<>();
                for (GoodsData goodsData : goodsDataList) {
                    platformProductCodes.add(goodsData.getPlatformProductCode());
                }
                // 放入组件中
                for (Integer index : markIndexs) {
                    ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(index).getComponentInfo();
                    if ("Recommend".equals(componentInfo.getComponentCode())) { // 这里的所有请求 都是对于接口的merge
                        RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);
                        // 筛选出需要的
                        List<String> targetProductCode = new ArrayList<>();
                        for (RecommendInfo.ProductInfo productInfo : recommendInfo.getProductItems()) {
                            targetProductCode.add(productInfo.getPlatformProductCode());
                        }
                        // A component takes the reply only when its own product codes include
                        // every code returned. Example: component A asked for p1 and p2, B for p3;
                        // a reply with p1 and p2 fits A only. A reply whose codes fit several
                        // components fills each of them.
                        if (!targetProductCode.containsAll(platformProductCodes)) // 必须包含所有这次请求包含的code
                            continue;
                        ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
                        recommendData.setTitle(recommendInfo.getName());
                        recommendData.setRecommendList(goodsDataList);
                        // showMode 1 stores horizontal data and 0 vertical data; any other value
                        // leaves the component without recommend data.
                        if (recommendInfo.getShowMode() == 1) { // 横
                            customLayoutInfo.getComponentDetails().get(index).setHorRecommendData(recommendData);
                        } else if (recommendInfo.getShowMode() == 0) { // 纵
                            customLayoutInfo.getComponentDetails().get(index).setVerRecommendData(recommendData);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (object instanceof SeckillDetail) {
            SeckillDetail seckillDetail = (SeckillDetail) object;
            for (Integer index : markIndexs) {
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(index).getComponentInfo();
                if ("SeckilArea".equals(componentInfo.getComponentCode())) { // 这里的所有请求 都是对于接口的merge
                    SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);
                    // The response fills the SeckilArea component that requested it.
                    if (!StringUtils.isEmpty(seckillDetail.getActivityCode()))
                        if (StringUtils.isEmpty(seckillDetail.getSeckilAreaCode())) {
                            // Data is built only when the reply has an activity code and no area
                            // code of its own; name, sub name and url come from the component's
                            // options.
                            ComponentDetail.SeckillData seckillData = new ComponentDetail.SeckillData();
                            seckillData.setName(seckillInfo.getName());
                            seckillData.setSubName(seckillInfo.getSubName());
                            seckillData.setUrl(seckillInfo.getUrl());
                            // The area code from the options is copied onto the reply before the
                            // reply is stored.
                            seckillDetail.setSeckilAreaCode(seckillInfo.getSeckilAreaCode());
                            seckillData.setSeckillDetail(seckillDetail);
                            customLayoutInfo.getComponentDetails().get(index).setSeckillData(seckillData);
                        }
                }
            }
        } else if (object instanceof TabResponse) {
            TabResponse tabResponse = (TabResponse) object;
            for (Integer index : markIndexs) {
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(index).getComponentInfo();
                // The Tab component that requested the TabResponse receives it, along with its own
                // tabs that have a tenant id.
                if ("Tab".equals(componentInfo.getComponentCode())) {// Tab列表
                    TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);
                    if (tabInfo == null)
                        continue;
                    List<TabInfo.TabDetail> tabList = tabInfo.getTabList();
                    List<TabInfo.TabDetail> availableTabList = new ArrayList<>();
                    if (!Utils.isArrayEmpty(tabList))
                        for (TabInfo.TabDetail tabDetail : tabList) {
                            if (!StringUtils.isEmpty(tabDetail.getTenantId()))
                                availableTabList.add(tabDetail);
                        }

                    // The tab list is filtered the same way as in onLayoutSuccess, so position 0
                    // here is the tab whose first page was loaded.
                    ComponentDetail.TabData tabData = new ComponentDetail.TabData();
                    tabData.setTabDetailList(availableTabList);
                    tabData.setTabResponse(tabResponse);
                    customLayoutInfo.getComponentDetails().get(index).setTabData(tabData);
                }
            }
        } else {
            // Any other reply is taken to be the coupon list, the only remaining request type.
            List couponInfos = (List) object;
            for (Integer index : markIndexs) {
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(index).getComponentInfo();
                if ("Coupon".equals(componentInfo.getComponentCode())) {// 优惠券
                    ComponentDetail.CouponData couponData = gson.fromJson(componentInfo.getOptions(), ComponentDetail.CouponData.class);
                    if (couponData == null)
                        continue;

                    // Below API 24 only the counts are compared; from API 24, where
                    // java.util.stream is available, areCodesEqual replaces that with a code
                    // check, which needs both lists to hold CodedItem elements.
                    boolean couponsMatch = couponData.getCouponItems().size() == couponInfos.size();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        couponsMatch = areCodesEqual(couponData.getCouponItems(), couponInfos);
                    }
                    if (couponsMatch) {
                        ComponentDetail.CouponData tempCouponData = new ComponentDetail.CouponData();
                        tempCouponData.setUrl(couponData.getUrl());
                        tempCouponData.setCouponItems(couponData.getCouponItems());
                        tempCouponData.setBackgroundColor(couponData.getBackgroundColor());
                        // An empty reply still fills the component, only without a coupon bean
                        // list.
                        if (couponInfos != null && !couponInfos.isEmpty()) {
                            tempCouponData.setCouponItemBeanList(couponInfos);
                        }
                        // The break stops at the first matching Coupon component that has no data
                        // yet, so one reply fills one component; a matching component that is
                        // already filled is passed over and the search goes on.
                        if (customLayoutInfo.getComponentDetails().get(index).getCouponData() == null) {
                            customLayoutInfo.getComponentDetails().get(index).setCouponData(tempCouponData);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs each emission with the component index it was requested for, so onMergeAccept can
     * route it without matching by content.
     */
    private Observable<Object> tagWithPosition(Observable<?> observable, final Integer position) {
        return observable.map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return new AbstractMap.SimpleEntry<Integer, Object>(position, o);
            }
        });
    }

    /**
     * True when every code in list2 occurs in list1, with duplicates ignored. Example: list1 codes
     * A, B, C and list2 codes A, C give true; with the lists swapped they give false.
     */
    public boolean areCodesEqual(List<? extends CodedItem> list1, List<? extends CodedItem> list2) {
        Set<String> codes1 = list1.stream().map(CodedItem::getCode).collect(Collectors.toSet());
        Set<String> codes2 = list2.stream().map(CodedItem::getCode).collect(Collectors.toSet());
        return codes1.containsAll(codes2);
    }


    /**
     * Partial results are still delivered, pruned, with a true flag and the error's message.
     */
    private void onMergeError(Throwable e, CustomLayoutInfo customLayoutInfo) {
        getView().getLayoutinfo(true, Utils.getError(e)[1], subUsefullData(customLayoutInfo));
    }

    /**
     * Pruning only after every reply is in keeps the recorded indices valid while replies arrive.
     */
    private void onMergeComplete(CustomLayoutInfo customLayoutInfo) {
        getView().getLayoutinfo(true, "success", subUsefullData(customLayoutInfo));
    }

    /**
     * A failure of either chained request in getLayoutInfo reports false and no layout.
     */
    private void onLayoutError(Throwable e) {
        getView().getLayoutinfo(false, Utils.getError(e)[1], null);
    }

    /**
     * Posts caller-built JSON to the media endpoint on its own, outside the layout merge.
     */
    public void getMediasInfo(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        apiService.getMedisInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetMediaSuccess, this::onGetMediaError);
    }

    private void onGetMediaSuccess(Response<ResponseBody> responseBodyResponse) {
        try {
            JSONObject mediaInfo = new JSONObject(Utils.getResponseBody(responseBodyResponse));
            getView().getMediaInfo(true, "success", mediaInfo);
        } catch (JSONException e) {
            // A body that is not a JSON object is only logged; the view gets no callback.
            e.printStackTrace();
        }
    }

    private void onGetMediaError(Throwable e) {
        getView().getMediaInfo(false, Utils.getError(e)[1], null);
    }

    /**
     * The reply reaches no view, because both handlers below are empty.
     */
    public void getSeckillInfo(String seckillAreaCode) {
        apiService.getSeckillInfo(seckillAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSeckillSuccess, this::onSeckillError);
    }

    private void onSeckillSuccess(SeckillDetail seckillDetail) {
        // 当前这个地方，没有使用。在请求获取媒体信息的地方，直接处理数据。
    }

    private void onSeckillError(Throwable e) {
    }

    /**
     * Loads any page of a tab's list for the view; onLayoutSuccess uses the same endpoint for page
     * "0" of the first tab.
     */
    public void getTabInfo(String recommendCode, String tenantId, String pageNumber, int pageSize) {
        apiService.getTabDetail(recommendCode, tenantId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTabInfoSuccess, this::onTabInfoError);
    }

    private void onTabInfoSuccess(TabResponse tabResponse) {
        getView().getTabDetailInfo(true, "success", tabResponse);
    }

    private void onTabInfoError(Throwable e) {
        getView().getTabDetailInfo(false, Utils.getError(e)[1], null);
    }

    /**
     * The body carries the coupon code of every configured item, in item order, inside one
     * CouponRequest.
     */
    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData) {
        List<String> couponCodes = new ArrayList<>();
        for (ComponentDetail.CouponItems couponItem : couponData.getCouponItems()) {
            couponCodes.add(couponItem.getCouponCode());
        }
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCodeList(couponCodes);
        String json = gson.toJson(couponRequest);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The body is a one-element JSON array: a single MediaRequest holding every product code of
     * the component plus the site's catalog and catalog version codes.
     */
    private RequestBody getRequestBody(RecommendInfo recommendInfo, SiteInfo siteInfo) {
        List<MediaRequest> mediaRequests = new ArrayList<>();

        List<String> platformProductCodes = new ArrayList<>();
        for (RecommendInfo.ProductInfo productInfo : recommendInfo.getProductItems()) {
            platformProductCodes.add(productInfo.getPlatformProductCode());
        }
        MediaRequest mediaRequest = new MediaRequest();
        mediaRequest.setPlatformProductCodeList(platformProductCodes);
        mediaRequest.setCatalogCode(siteInfo.getCatalogCode());
        mediaRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        mediaRequest.setBlackFlag(0);
        mediaRequests.add(mediaRequest);

        String json = gson.toJson(mediaRequests);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    // 过滤无用数据
    private CustomLayoutInfo subUsefullData(CustomLayoutInfo customLayoutInfo) {
        // Removal goes through the iterator so entries can be dropped during traversal. Codes not
        // named below, such as Recommend, Coupon and Tab, are always kept, even without fetched
        // data.
        for (Iterator<ComponentDetail> iterator = customLayoutInfo.getComponentDetails().iterator(); iterator.hasNext(); ) {
            ComponentDetail componentDetail = iterator.next();
            if (componentDetail.getComponentCode().equals("SeckilArea")) {
                // A SeckilArea stays only if onMergeAccept stored seckill data for it.
                if (componentDetail.getSeckillData() == null) {
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Carousel")) {
                // A Carousel keeps only the items whose from and to times GlzUtils.isTimeRange
                // accepts; with none left, the carousel is removed.
                BannerImgInfo bannerImgInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), BannerImgInfo.class);
                List<ItemInfo> availableItems = new ArrayList<>();
                for (ItemInfo item : bannerImgInfo.getItemList()) {
                    if (GlzUtils.isTimeRange(item.getComponentActiveTimeFrom(), item.getComponentActiveTimeTo()))
                        availableItems.add(item);
                }
                if (Utils.isArrayEmpty(availableItems)) {
                    iterator.remove();
                } else {
                    componentDetail.setBannerList(availableItems);
                }
            } else if (componentDetail.getComponentCode().equals("Banner")) {
                // A Banner holds a single item and is dropped when its time range is not accepted.
                ItemInfo itemInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), ItemInfo.class);
                if (!GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo())) {
                    iterator.remove();
                } else {
                    componentDetail.setImageInfo(itemInfo);
                }
            } else if (componentDetail.getComponentCode().equals("Hotspot")) {
                Gson gson = new Gson();
                // Hotspot options are a JSON array rather than an object; a null or empty array,
                // or one with no accepted item, removes the component.
                List<HotSpotInfo> hotSpotInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), new TypeToken<List<HotSpotInfo>>() {
                }.getType());
                List<HotSpotInfo> availableItems = new ArrayList<>();
                if (!Utils.isArrayEmpty(hotSpotInfo)) {
                    for (HotSpotInfo item : hotSpotInfo) {
                        if (GlzUtils.isTimeRange(item.getComponentActiveTimeFrom(), item.getComponentActiveTimeTo()))
                            availableItems.add(item);
                    }
                }
                if (Utils.isArrayEmpty(availableItems)) {
                    iterator.remove();
                } else {
                    componentDetail.setHotSpotInfoList(availableItems);
                }
            } else if (componentDetail.getComponentCode().equals("Custom")) {
                // 自定义，options为null，remove掉
                if (StringUtils.isEmpty(componentDetail.getComponentInfo().getOptions())) {
                    iterator.remove();
                }
            }
        }
        // The same instance that was passed in, now pruned.
        return customLayoutInfo;
    }
}
