/*
 * Loads the data a home screen needs and passes each result to the attached view through
 * getView(), usually as a success flag, a message and a payload. Most methods start one Retrofit
 * call through ApiService on an io thread and send the outcome to a private accept/error pair.
 * Several also store results under fixed keys in SPConfig and Hippius, so later calls can read
 * them. The main path is getLayoutInfo. It finds the home page code in the decoration list,
 * fetches the layout, and flattens and orders its components. It then starts one extra request per
 * Recommend, SeckilArea, Coupon or Tab component, merges the answers back into the matching
 * components, and drops components with nothing to show before calling getLayoutinfo on the view.
 * The layout path reads the site settings from Hippius, so it depends on settings stored earlier
 * by siteConfig or by onSiteInfoError.
 */
package com.zennomex.glzhome.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AllAreaBean;
import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppUpdateRequest;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CmsDecoration;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.bean.MessageCount;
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
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.SeckillDetail;
import com.zennomex.glzhome.bean.SeckillInfo;
import com.zennomex.glzhome.bean.TabInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.fragment.IhomeFragment;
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

/**
 * Presenter for IhomeFragment. It also implements the common presenter's callback, so message
 * counts requested through commonPresenter come back to onGetMessageCount.
 */
public class GlzHomePresenter extends BasePresenter<IhomeFragment>
        implements GlzBaseCommonPresenter.OnCommonCallback {
    private static final String TAG = "GlzHomePresenter";
    /**
     * Created once in the constructor from the shared RetrofitClient. Every request this class
     * makes itself goes through it, except in the two static methods.
     */
    private ApiService apiService;

    /**
     * Handles the value-set, hot-search and message-count requests. It is built with this
     * presenter as its callback.
     */
    private GlzBaseCommonPresenter commonPresenter;
    /**
     * One Gson reused by the instance methods, both to serialise stored values and to parse
     * component options. The static methods build their own because they cannot reach this field.
     */
    private Gson gson;

    public GlzHomePresenter() {
        this.apiService = RetrofitClient.getInstance().getService(ApiService.class);
        commonPresenter = new GlzBaseCommonPresenter(this);
        this.gson = new Gson();
    }

    /**
     * 获取值集和热搜数据
     */
    public void getLovData() {
        commonPresenter.getPubLovInfo();
        commonPresenter.getHotSearch();
    }

    /**
     * 获取SKU限制配置
     */
    public void getSkuLimit() {
        // Both subscribeOn and observeOn use io, so the callbacks run off the main thread. That is
        // why they only store the value and log, and never touch the view.
        apiService.getSkuLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onSkuLimitAccept, this::onSkuLimitError);
    }

    private void onSkuLimitAccept(SkuLimit bean) {
        // Stored twice under the same key "sku_limit": the bean in Hippius and a JSON copy in
        // SPConfig.
        Hippius.putConfig("sku_limit", bean);
        SPConfig.putString("sku_limit", gson.toJson(bean));
        Log.e("BaseInfo", "-----------保存skulimit");

    }

    private void onSkuLimitError(Throwable throwable) {
        // Utils.getError returns an array, and its second element is used as the message text here
        // and at every other use in this class.
        Log.e("BaseInfo", "-----------获取skulimit失败" + Utils.getError(throwable)[1]);

    }


    /**
     * 检查App最新更新
     */
    public void checkAppUpdate() {
        // The request carries the installed app version and the fixed platform string "android".
        // The view then gets the response, or null together with the error text.
        AppUpdateRequest request = new AppUpdateRequest();
        request.setAppVersion(DeviceUtil.getAppVersion());
        request.setPlatform("android");
        apiService.checkAppUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheckAccept, this::onCheckError);
    }

    private void onCheckAccept(AppUpdateResponse res) {
        getView().onCheckAppUpdate(true, "success", res);
    }

    private void onCheckError(Throwable throwable) {
        getView().onCheckAppUpdate(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoAccept, this::onUserInfoError);
    }

    private void onUserInfoAccept(GlzUserInfo bean) {

        // Stores the profile in three places before the view is told, so the view's handler can
        // already read it. The bean goes to Hippius, the partner flag goes through GlzUtils, and
        // SPConfig gets the JSON plus the user id as a string. Example: userId 42 is saved as "42"
        // under "sp_userid".
        Hippius.putConfig("glz_userinfo", bean);
        GlzUtils.savePartnerFlag(bean.getPartnerFlag());
        SPConfig.putString("glz_userinfo", new Gson().toJson(bean));
        SPConfig.putString("sp_userid", String.valueOf(bean.getUserId()));
        getView().getUserInfo(true, "success", bean);
    }


    private void onUserInfoError(Throwable throwable) {
        getView().getUserInfo(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取用户的红包
     */
    public void getRedPacket() {
        apiService.getRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRedPacketAccept, this::onRedPacketError);
    }

    private void onRedPacketAccept(RedPacketInfo bean) {
        getView().getRedPacket(true, "success", bean);
    }

    private void onRedPacketError(Throwable throwable) {
        getView().getRedPacket(false, Utils.getError(throwable)[1], null);
    }


    /**
     * 获取分站点配置信息
     */
    public void getSiteConfig() {
        // Reuses the static siteConfig pipeline, which saves the settings as a side effect. This
        // method only adds the threading and the view callbacks.
        siteConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSiteInfoAccept, this::onSiteInfoError);
    }

    /**
     * The site's settings, kept in memory and saved; the splash ad's link asks for them too, before
     * the home page has loaded.
     */
    public static Observable<SiteInfo> siteConfig() {
        // The file name is fixed as "website-APP.json" at the end of the formatted path. Any
        // caller of this method gets the same URL.
        String url = GlzUtils.formatUrl("/bbccms/site_conf/zh_CN/0/BBC-PUB/website-").concat("APP").concat(".json");
        return RetrofitClient.getInstance().getService(ApiService.class).getSiteConfig(url)
                .doOnNext(bean -> {
                    SPConfig.putString("site_info", new Gson().toJson(bean));
                    Hippius.putConfig("site_info", bean);
                });
    }

    private void onSiteInfoAccept(SiteInfo bean) {
        getView().getSiteInfo(true, "success", bean);
        Log.e(TAG, "-----------保存最新的siteinfo");
    }


    /**
     * On failure, the last saved settings are parsed from SPConfig and put back into Hippius if
     * there are any, so the layout path can still read them. The view is still told success=true,
     * with the error text as the message. The bean is null when nothing was saved.
     */
    private void onSiteInfoError(Throwable throwable) {
        String sitesp = SPConfig.getString("site_info", "");
        SiteInfo bean = null;
        if (!StringUtils.isEmpty(sitesp)) {
            bean = gson.fromJson(sitesp, SiteInfo.class);
            Hippius.putConfig("site_info", bean);
            Log.e(TAG, "-----------读取之前保存的siteinfo");
        }
        getView().getSiteInfo(true, Utils.getError(throwable)[1], bean);
    }

    /**
     * 获取行政地区数据
     */
    public void getAreaInfo(String key) {
        // The callbacks stay on an io thread. The result is only saved, and the view is never told
        // about either outcome.
        apiService.getAreaInfo(key)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onGetAreaSuccess, this::onGetAreaError);
    }

    private void onGetAreaSuccess(AllAreaBean bean) {

        // A null bean, or one with both tables empty, saves nothing and leaves earlier saved data
        // in place.
        if (bean != null) {
            List<AreaInfo> tab1 = bean.getTab1();
            List<AreaInfo> tab2 = bean.getTab2();
            if (!Utils.isArrayEmpty(tab1)) {
                // Each flat table goes through Utils.buildTree before saving, so readers of
                // "glz_main_area" and "glz_hmt_area" get the built tree, not the list as received.
                List<AreaInfo> tab1Sources = Utils.buildTree(tab1);
                SPConfig.putString("glz_main_area", gson.toJson(tab1Sources));
                Log.e(TAG, "-----------保存大陆地区数据");

            }

            if (!Utils.isArrayEmpty(tab2)) {
                List<AreaInfo> tab2Sources = Utils.buildTree(tab2);
                SPConfig.putString("glz_hmt_area", gson.toJson(tab2Sources));
                Log.e(TAG, "-----------保存港澳台地区数据");
            }


        }

    }

    private void onGetAreaError(Throwable throwable) {
        Log.e(TAG, "-----------获取地区数据失败==" + Utils.getError(throwable)[1]);
    }

    /**
     * 获取页面装修数据
     *
     * @param cmsDecorationUrl
     */
    public void getLayoutInfo(String cmsDecorationUrl) {
        Log.e(TAG, "-----------开始获取动态装修数据");
        // The decoration list must come first, because the layout request needs the page code that
        // GlzUtils.getPageContent finds in it for "/pages/index/index". flatMap chains the layout
        // call on an io thread, and the result is handled on the main thread.
        getCmsDecoration(cmsDecorationUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<CmsDecoration>, Observable<HomeLayoutInfo>>() {
                    @Override
                    public Observable<HomeLayoutInfo> apply(List<CmsDecoration> cmsDecorations) throws Exception {
                        String pageCode = GlzUtils.getPageContent("/pages/index/index", cmsDecorations);
                        return apiService.getLayoutInfo(pageCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLayoutSuccess, this::onLayoutError);


    }

    /**
     * The site's pages (the decoration list), saved under "CmsDecoration" for the content links that name them;
     * the splash ad's link asks for them too.
     */
    public static Observable<List<CmsDecoration>> getCmsDecoration(String url) {
        // Because the method is static, it builds its own service and Gson instead of using the
        // instance fields.
        return RetrofitClient.getInstance().getService(ApiService.class).getCmsDecoration(url)
                //保存起来
                .doOnNext(cmsDecorations -> SPConfig.putString("CmsDecoration", new Gson().toJson(cmsDecorations)));
    }

    /**
     * Runs on the main thread. Turns the layout into a CustomLayoutInfo that holds one
     * ComponentDetail per component, then fills some of them from further requests. An empty
     * layout list returns without calling the view at all.
     */
    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo) {
        List<HomeLayoutInfo.LayoutDetail> layouts = homeLayoutInfo.getLayouts();

        if (Utils.isArrayEmpty(layouts)) {
            return;
        }
        // Site settings are read from Hippius. They supply the catalog codes for recommend
        // requests and the JSON key that onMergeAccept reads from recommend answers.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        CustomLayoutInfo customLayoutInfo = new CustomLayoutInfo();
        customLayoutInfo.setBackgroundImage(homeLayoutInfo.getBackgroundImage());
        customLayoutInfo.setBackgroundColor(homeLayoutInfo.getBackgroundColor());
        customLayoutInfo.setFrontColor(homeLayoutInfo.getFrontColor());
        // detailList and componentInfoList are built in the same order, one entry per component.
        // An index in updatePositionList therefore points at the same component in both lists.
        List<ComponentDetail> detailList = new ArrayList<>();

        //需要补齐的位置下标集合就进行更新
        List<Integer> updatePositionList = new ArrayList<>();
        //排序
        List<ComponentInfo> componentInfoList = new ArrayList<>();

        for (HomeLayoutInfo.LayoutDetail layoutDetail : layouts) {
            List<ComponentInfo> components = layoutDetail.getComponents();
            //排序一下，按组件的位置编码.
            if (!Utils.isArrayEmpty(components)) {
                // Sorting happens inside each layout block, not across blocks: blocks keep their
                // order, and only the components within a block are ordered by the numeric value
                // of their position code. Example: codes "10" and "2" compare as 10 - 2 = 8, so
                // "2" comes first, where a string sort would put "10" first.
                Collections.sort(components, new Comparator<ComponentInfo>() {
                    @Override
                    public int compare(ComponentInfo o1, ComponentInfo o2) {
                        return GlzUtils.strToInteger(o1.getComponentPositionCode()) - GlzUtils.strToInteger(o2.getComponentPositionCode());
                    }
                });
            }

            // A block without components adds nothing. The null check is needed because addAll
            // throws on a null collection, and the sort above is skipped for such blocks as well.
            if (components != null) {
                componentInfoList.addAll(components);
            }
        }


        for (int i = 0; i < componentInfoList.size(); i++) {

            ComponentInfo componentInfo = componentInfoList.get(i);
            String code = componentInfo.getComponentCode();
            String componentPositionCode = componentInfo.getComponentPositionCode();
            ComponentDetail componentDetail = new ComponentDetail();
            componentDetail.setComponentCode(code);
            componentDetail.setComponentPositionCode(componentPositionCode);
            componentDetail.setComponentInfo(componentInfo);

            detailList.add(componentDetail);
            // These four codes are the ones whose data is fetched beyond their options. Their
            // indices are recorded so the requests and the results below can find them.
            if ("Recommend".equals(code) || "SeckilArea".equals(code) ||
                    "Coupon".equals(code) ||
                    "Tab".equals(code)) {
                updatePositionList.add(i);
            }

        }

        customLayoutInfo.setComponentDetails(detailList);

        if (!Utils.isArrayEmpty(updatePositionList)) {
            List<Observable<?>> observableList = new ArrayList<>();
            for (Integer integer : updatePositionList) {
                ComponentInfo componentInfo = componentInfoList.get(integer);
                // Recommend requests are not tagged with a position; onMergeAccept matches their
                // answers by product codes instead. The options are parsed into RecommendInfo, and
                // its product codes become the request body.
                if ("Recommend".equals(componentInfo.getComponentCode())) {
                    RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);
                    observableList.add(apiService.getMedisInfo(getRequestBody(recommendInfo, siteInfo)));
                } else if ("SeckilArea".equals(componentInfo.getComponentCode())) {
                    SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);
                    // A SeckilArea or Coupon component with missing options or an empty code gets
                    // no request, and so no data.
                    if (seckillInfo != null) {
                        if (!StringUtils.isEmpty(seckillInfo.getSeckilAreaCode())) {
                            observableList.add(tagWithPosition(apiService.getSeckillInfo(seckillInfo.getSeckilAreaCode()), integer));
                        }
                    }
                } else if ("Coupon".equals(componentInfo.getComponentCode())) {
                    ComponentDetail.CouponData couponData = gson.fromJson(componentInfo.getOptions(), ComponentDetail.CouponData.class);
                    if (couponData != null) {
                        if (!StringUtils.isEmpty(couponData.getId())) {
                            observableList.add(tagWithPosition(apiService.getCouponInfo(getCouponRequestBody(couponData)), integer));
                        }
                    }
                } else if ("Tab".equals(componentInfo.getComponentCode())) {

                    TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);

                    if (tabInfo != null) {
                        List<TabInfo.TabDetail> tabList = tabInfo.getTabList();
                        if (!Utils.isArrayEmpty(tabList)) {
                            List<TabInfo.TabDetail> informations = new ArrayList<>();
                            // Tabs without a tenantId are skipped, and only the first remaining
                            // tab gets a request, with type "0" and page size 10. Example: tabs
                            // [no tenant, T1, T2] give one request, for T1.
                            for (TabInfo.TabDetail tabDetail : tabList) {
                                if (!StringUtils.isEmpty(tabDetail.getTenantId()))
                                    informations.add(tabDetail);
                            }

                            if (!Utils.isArrayEmpty(informations)) {
                                //获取第一条信息流
                                TabInfo.TabDetail detail = informations.get(0);
                                //只要第一条
                                observableList.add(tagWithPosition(apiService.getTabDetail(detail.getRecommendCode(), detail.getTenantId(), "0", 10), integer));
                            }


                        }
                    }

                }
            }
            // mergeArray subscribes to all requests at once, and results arrive in completion
            // order, not list order. onMergeAccept therefore tells them apart by runtime type;
            // seckill, coupon and tab results also carry the position of the component that
            // requested them. With an empty observableList, mergeArray completes at once and
            // onMergeComplete still runs.
            Observable.mergeArray(observableList.toArray(new Observable[observableList.size()]))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object bean) {
                            // onNext runs on the main thread, one value at a time, so the writes
                            // that onMergeAccept makes into customLayoutInfo never overlap.
                            onMergeAccept(bean, updatePositionList, customLayoutInfo, siteInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // mergeArray without delayError ends at the first failing request and
                            // drops the others. Whatever has been filled by that point is what
                            // reaches the view.
                            onMergeError(e, customLayoutInfo);
                        }

                        @Override
                        public void onComplete() {
                            onMergeComplete(customLayoutInfo);
                        }
                    });
        } else {
            // No component needs extra data, so the layout is filtered and reported at once.
            // onLayoutSuccess already runs on the main thread.
            onMergeComplete(customLayoutInfo);
        }
    }


    /**
     * Fills component details from one result, choosing the branch by the result's type. A
     * Retrofit Response is a recommend answer; SeckillDetail and TabResponse are matched by their
     * own types; anything else is cast to a List and treated as coupon data. Positions come from
     * the tag when there is one. An untagged result falls back to every recorded position.
     */
    private void onMergeAccept(Object bean, List<Integer> updatePositionList, CustomLayoutInfo customLayoutInfo, SiteInfo siteInfo) {
        if (bean instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) bean;
            // Replacing the parameter with a one-element list makes each loop below touch only the
            // component that sent the request.
            updatePositionList = Collections.singletonList((Integer) entry.getKey());
            bean = entry.getValue();
        }

        if (bean instanceof Response) {
            try {
                // The body is read as a JSON object, and the goods are the array stored under the
                // site's catalog version code. A missing array or an empty list leaves every
                // component unfilled.
                JSONObject jsonObject = new JSONObject(Utils.getResponseBody((Response) bean));
                JSONArray recommendList = jsonObject.optJSONArray(siteInfo.getCatalogVersionCode());
                if (recommendList == null) {
                    return;
                }
                List<GoodsData> goodsDataList = gson.fromJson(recommendList.toString(), new TypeToken<List<GoodsData>>() {
                }.getType());

                if (Utils.isArrayEmpty(goodsDataList)) {
                    return;
                }
                List<String> returnedProductCodeList = new ArrayList<>();
                List<String> configuredProductCodeList;
                for (GoodsData goodsData : goodsDataList) {
                    returnedProductCodeList.add(goodsData.getPlatformProductCode());
                }

                // Because recommend answers carry no position, every recorded position is checked.
                // Each Recommend component whose configured product codes include all the returned
                // codes takes this answer. Example: configured [A, B, C] with returned [A, C]
                // matches, but returned [A, D] does not. Two Recommend components configured with
                // the same products would both take it.
                for (Integer componentPos : updatePositionList) {
                    ComponentDetail detail = customLayoutInfo.getComponentDetails().get(componentPos);
                    ComponentInfo componentInfo = detail.getComponentInfo();

                    if ("Recommend".equals(componentInfo.getComponentCode())) {
                        RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);

                        configuredProductCodeList = new ArrayList<>();

                        List<RecommendInfo.ProductInfo> productItems = recommendInfo.getProductItems();

                        for (RecommendInfo.ProductInfo productInfo : productItems) {
                            configuredProductCodeList.add(productInfo.getPlatformProductCode());
                        }

                        if (configuredProductCodeList.containsAll(returnedProductCodeList)) {
                            ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
                            recommendData.setTitle(recommendInfo.getName());
                            recommendData.setRecommendList(goodsDataList);
                            recommendData.setFrontColor(recommendInfo.getFrontColor());
                            recommendData.setBackgroundColor(recommendInfo.getBackgroundColor());
                            // showMode 1 sets HorRecommendData and showMode 0 sets
                            // VerRecommendData. Any other value sets neither, and the component
                            // stays unfilled.
                            if (recommendInfo.getShowMode() == 1) {
                                customLayoutInfo.getComponentDetails().get(componentPos).setHorRecommendData(recommendData);
                            } else if (recommendInfo.getShowMode() == 0) {
                                customLayoutInfo.getComponentDetails().get(componentPos).setVerRecommendData(recommendData);
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged. The components stay unfilled, and
                // the merge goes on.
                e.printStackTrace();

            }

        } else if (bean instanceof SeckillDetail) {
            SeckillDetail seckillDetail = (SeckillDetail) bean;

            for (Integer componentPos : updatePositionList) {
                ComponentDetail detail = customLayoutInfo.getComponentDetails().get(componentPos);
                ComponentInfo componentInfo = detail.getComponentInfo();
                if ("SeckilArea".equals(componentInfo.getComponentCode())) {
                    SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);
                    // Each SeckillDetail fills the SeckilArea component that requested it. A
                    // detail without an activity code fills nothing, and subUsefullData then drops
                    // that component.
                    if (!StringUtils.isEmpty(seckillDetail.getActivityCode())) {
                        // Data is attached only while the detail has no area code yet. The area
                        // code from the component's options is then written into the detail before
                        // the detail is stored.
                        if (StringUtils.isEmpty(seckillDetail.getSeckilAreaCode())) {
                            ComponentDetail.SeckillData seckillData = new ComponentDetail.SeckillData();
                            seckillData.setName(seckillInfo.getName());
                            seckillData.setSubName(seckillInfo.getSubName());
                            seckillData.setUrl(seckillInfo.getUrl());
                            seckillDetail.setSeckilAreaCode(seckillInfo.getSeckilAreaCode());
                            seckillData.setSeckillDetail(seckillDetail);
                            customLayoutInfo.getComponentDetails().get(componentPos).setSeckillData(seckillData);
                        }
                    }

                }

            }
        } else if (bean instanceof TabResponse) {//信息流内容

            TabResponse response = (TabResponse) bean;

            for (Integer componentPos : updatePositionList) {
                ComponentDetail detail = customLayoutInfo.getComponentDetails().get(componentPos);
                ComponentInfo componentInfo = detail.getComponentInfo();
                // Each TabResponse fills the Tab component that requested it. The tab list is
                // filtered the same way as on the request side: only entries with a non-empty
                // tenantId are kept.
                if ("Tab".equals(componentInfo.getComponentCode())) {

                    TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);

                    List<TabInfo.TabDetail> tabDetailList = tabInfo.getTabList();
                    List<TabInfo.TabDetail> tenantTabDetailList = new ArrayList<>();
                    if (!Utils.isArrayEmpty(tabDetailList)) {
                        for (TabInfo.TabDetail tabDetail : tabDetailList) {
                            if (!StringUtils.isEmpty(tabDetail.getTenantId()))
                                tenantTabDetailList.add(tabDetail);
                        }
                    }

                    // A TabData is always attached to a Tab component, even when no tab has a
                    // tenantId. It pairs the filtered tab list with the single response fetched
                    // for the first of those tabs.
                    ComponentDetail.TabData tabData = new ComponentDetail.TabData();
                    tabData.setTabDetailList(tenantTabDetailList);
                    tabData.setTabResponse(response);
                    customLayoutInfo.getComponentDetails().get(componentPos).setTabData(tabData);

                }

            }

        } else {
            // Coupon answers arrive as a list. The component gets the url, coupon items and
            // background colour from its options, and the returned list only when that list is
            // non-empty.
            List couponItemBeanList = (List) bean;
            for (Integer componentPos : updatePositionList) {
                ComponentDetail detail = customLayoutInfo.getComponentDetails().get(componentPos);
                ComponentInfo componentInfo = detail.getComponentInfo();
                if ("Coupon".equals(componentInfo.getComponentCode())) {
                    ComponentDetail.CouponData originData = gson.fromJson(componentInfo.getOptions(), ComponentDetail.CouponData.class);
                    ComponentDetail.CouponData newcouponData = new ComponentDetail.CouponData();
                    newcouponData.setUrl(originData.getUrl());
                    newcouponData.setCouponItems(originData.getCouponItems());
                    newcouponData.setBackgroundColor(originData.getBackgroundColor());
                    if (couponItemBeanList != null && !couponItemBeanList.isEmpty()) {
                        newcouponData.setCouponItemBeanList(couponItemBeanList);
                    }

                    //只填充第一个还没有数据的优惠券组件
                    if (customLayoutInfo.getComponentDetails().get(componentPos).getCouponData() == null) {
                        customLayoutInfo.getComponentDetails().get(componentPos).setCouponData(newcouponData);
                        return;
                    }
                }

            }
        }


    }


    /**
     * Wraps every emitted value in a SimpleEntry paired with the index of the component that asked
     * for it, and onMergeAccept unwraps it by checking for Map.Entry. Because map only transforms
     * values, errors and completion pass through unchanged.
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
     * Returns true when every code in list2 also occurs in list1. list1 may hold extra codes, and
     * duplicates count once. Example: codes [a, b, b] and [b] give true, while [b] and [a, b] give
     * false.
     */
    public boolean areCodesEqual(List<? extends CodedItem> list1, List<? extends CodedItem> list2) {
        Set<String> codes1 = list1.stream()
                .map(CodedItem::getCode)
                .collect(Collectors.toSet());

        Set<String> codes2 = list2.stream()
                .map(CodedItem::getCode)
                .collect(Collectors.toSet());

        return codes1.containsAll(codes2);
    }

    /**
     * @param throwable
     * @param customLayoutInfo
     */
    private void onMergeError(Throwable throwable, CustomLayoutInfo customLayoutInfo) {

        // Even after an error the view is told success=true. It receives the partly filled layout,
        // filtered, with the error text as the message.
        getView().getLayoutinfo(true, Utils.getError(throwable)[1], subUsefullData(customLayoutInfo));
    }

    /**
     * 内容补齐后，过滤掉不需要显示的组件。
     * 获得最终数据
     * @param customLayoutInfo
     */
    private void onMergeComplete(CustomLayoutInfo customLayoutInfo) {

        // Filtering waits until all requests have ended, because it removes entries from the
        // component list. Removing them earlier would shift the indices that the fill step relies
        // on.
        getView().getLayoutinfo(true, "success", subUsefullData(customLayoutInfo));
    }


    private void onLayoutError(Throwable throwable) {
        // If the decoration or layout request fails, the view gets success=false and a null
        // layout. No saved copy is read in this case.
        getView().getLayoutinfo(false, Utils.getError(throwable)[1], null);
        Log.e(TAG, "-----------获取装修页面数据失败==" + Utils.getError(throwable)[1]);

    }

    /**
     * 获取商品封面图
     *
     * @param body
     */
    public void getMediasInfo(String body) {
        // The caller's string is sent unchanged as a UTF-8 JSON body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, body);
        apiService.getMedisInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetMediaSuccess, this::onGetMediaError);
    }

    private void onGetMediaSuccess(Response<ResponseBody> bean) {
        try {
            // If the body fails to parse, it is only logged, and the view gets no callback for
            // this request.
            JSONObject jsonObject = new JSONObject(Utils.getResponseBody(bean));
            getView().getMediaInfo(true, "success", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void onGetMediaError(Throwable throwable) {
        getView().getMediaInfo(false, Utils.getError(throwable)[1], null);

    }


    public void getSeckillInfo(String code) {
        apiService.getSeckillInfo(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSeckillSuccess, this::onSeckillError);
    }

    private void onSeckillSuccess(SeckillDetail mediaSeckillInfo) {
    }

    private void onSeckillError(Throwable throwable) {
    }

    /**
     * 处理最终显示的数据，主要是对组件补齐内容后，再次判断满足即可显示，如建议选购，热区无内容的没必要显示。
     *
     * @param customLayoutInfo 进行再次过滤
     */
    private CustomLayoutInfo subUsefullData(CustomLayoutInfo customLayoutInfo) {

        // Walks the list with an explicit iterator so components can be dropped during the walk
        // through iterator.remove. The view receives this same object, now shortened. Components
        // with other codes, such as Recommend, Coupon and Tab, are kept as they are.
        Iterator<ComponentDetail> iterator = customLayoutInfo.getComponentDetails().iterator();
        while (iterator.hasNext()) {
            ComponentDetail componentDetail = iterator.next();
            if (componentDetail.getComponentCode().equals("SeckilArea")) {
                ComponentDetail.SeckillData seckillData = componentDetail.getSeckillData();
                if (seckillData == null) {
                    //剔除不满足条件的数据
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Carousel")) {
                //需要获取每个时间段， 过滤不在当前时间的数据
                BannerImgInfo bannerInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), BannerImgInfo.class);
                // Each carousel item is kept only if GlzUtils.isTimeRange accepts its from/to
                // values. A carousel with no items left is removed, and a surviving one gets its
                // kept items as its banner list.
                List<ItemInfo> itemInfoList = new ArrayList<>();
                for (ItemInfo itemInfo : bannerInfo.getItemList()) {
                    if (GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo())) {
                        itemInfoList.add(itemInfo);
                    }
                }

                //数据不为空时即可使用
                if (!Utils.isArrayEmpty(itemInfoList)) {
                    componentDetail.setBannerList(itemInfoList);
                } else {
                    iterator.remove();
                }

            } else if (componentDetail.getComponentCode().equals("Banner")) {

                // A Banner's options hold a single item, so the whole component stays or goes on
                // that one item's time check.
                ItemInfo itemInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), ItemInfo.class);
                if (GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo())) {
                    componentDetail.setImageInfo(itemInfo);
                } else {
                    iterator.remove();
                }

            } else if (componentDetail.getComponentCode().equals("Hotspot")) {

                // Hotspot options are a JSON array. The component survives only if at least one
                // hotspot passes the time check, and then only those hotspots are kept.
                List<HotSpotInfo> hotSpotInfos = new Gson().fromJson(componentDetail.getComponentInfo().getOptions(), new TypeToken<List<HotSpotInfo>>() {
                }.getType());
                List<HotSpotInfo> newHotSpotInfos = new ArrayList<>();
                if (!Utils.isArrayEmpty(hotSpotInfos)) {
                    for (HotSpotInfo hotSpotInfo : hotSpotInfos) {
                        if (GlzUtils.isTimeRange(hotSpotInfo.getComponentActiveTimeFrom(), hotSpotInfo.getComponentActiveTimeTo())) {
                            newHotSpotInfos.add(hotSpotInfo);
                        }
                    }
                }
                if (!Utils.isArrayEmpty(newHotSpotInfos)) {
                    componentDetail.setHotSpotInfoList(newHotSpotInfos);
                } else {
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Custom")) {
                // A Custom component is kept whenever its options text is non-empty; the content
                // itself is not inspected.
                String options = componentDetail.getComponentInfo().getOptions();
                if(StringUtils.isEmpty(options)){
                    iterator.remove();
                }
            }

        }

        return customLayoutInfo;
    }

    /**
     * 获取组建Tab数据
     *
     * @param recommendCode
     * @param tenantId
     * @param type
     * @param pageSize
     */
    public void getTabInfo(String recommendCode, String tenantId, String type, int pageSize) {
        // Same request the layout path makes for the first tab, but here the caller chooses the
        // tab, type and page size, and the answer goes straight to the view.
        apiService.getTabDetail(recommendCode, tenantId, type, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTabInfoSuccess, this::onTabInfoError);

    }

    private void onTabInfoSuccess(TabResponse bean) {
        getView().getTabDetailInfo(true, "success", bean);
    }

    private void onTabInfoError(Throwable throwable) {
        getView().getTabDetailInfo(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 构建优惠券查询请求体
     *
     * @return
     */
    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData) {
        // Collects each configured coupon code, in order, into a CouponRequest that is sent as
        // UTF-8 JSON. It expects couponData to list its coupon items.
        List<ComponentDetail.CouponItems> couponItems = new ArrayList<>();
        List<String> list = new ArrayList<>();
        couponItems = couponData.getCouponItems();
        for (ComponentDetail.CouponItems mcouponItems : couponItems) {
            list.add(mcouponItems.getCouponCode());
        }
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCodeList(list);
        String json = gson.toJson(couponRequest);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 获取ProductItems
     *
     * @return
     */
    private RequestBody getRequestBody(RecommendInfo info, SiteInfo siteInfo) {
        // Builds a one-element JSON array holding a MediaRequest with every configured product
        // code plus the site's catalog code and catalog version code. The same catalog version
        // code is later the key that onMergeAccept reads from the answer.
        List<MediaRequest> requestList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (RecommendInfo.ProductInfo productInfo : info.getProductItems()) {
            strings.add(productInfo.getPlatformProductCode());
        }
        MediaRequest mediaRequest = new MediaRequest();
        mediaRequest.setPlatformProductCodeList(strings);
        mediaRequest.setCatalogCode(siteInfo.getCatalogCode());
        mediaRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        mediaRequest.setBlackFlag(0);

        requestList.add(mediaRequest);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestList));
    }


    /**
     * 获取未读消息数
     */
    public void getMessageCount() {
        // The answer comes back through onGetMessageCount, because commonPresenter was built with
        // this presenter as its callback.
        commonPresenter.getMessageCount();
    }

    @Override
    public void onGetMessageCount(boolean success, MessageCount messageCountBean, String msg) {
        // Reorders the callback's arguments into the view's (success, message, bean) order.
        getView().getMessageCount(success, msg, messageCountBean);
    }


}
