/*
 * Loads the data for a configurable page and for the current user, sending each ApiService request
 * on the IO scheduler and reporting the outcome to the ICustomFragment view on the Android main
 * thread as a success flag, a message and data. The main path is getLayoutInfo. It sorts and
 * flattens the layout's components, starts a follow-up request for Recommend, seckill, Coupon and
 * Tab components, and merges those requests. onMergeAccept attaches each merged result to its
 * component, and subUsefullData prunes the list before the layout reaches the view. The other
 * public methods are single requests whose callbacks pass results through to the view.
 */
package com.zennomex.glzhome.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.activity.ICustomFragment;
import com.zennomex.glzhome.bean.BannerImgInfo;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.CouponItemBean;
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
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GlzCustomPresenter extends BasePresenter<ICustomFragment> {
    private ApiService apiService;
    private Gson gson;

    /**
     * The Retrofit service and one Gson instance are created once and shared by every request and
     * by all parsing of component options.
     */
    public GlzCustomPresenter(){
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        gson = new Gson();
    }

    public void getEmployeeExit(){
        apiService.getEmployeeExit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GlzUserInfo>() {
                    @Override
                    public void accept(GlzUserInfo glzUserInfo) throws Exception {
                        onGetEmployeeExitSuccess(glzUserInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onGetEmployeeExitError(throwable);
                    }
                });
    }

    /**
     * A null user is reported as "empty" with no data; otherwise the user is passed through with
     * "success".
     */
    private void onGetEmployeeExitSuccess(GlzUserInfo glzUserInfo){
        if (glzUserInfo != null){
            getView().getEmployeeExit(true, "success", glzUserInfo);
        } else {
            getView().getEmployeeExit(false, "empty", null);
        }
    }


    /**
     * The throwable is not examined, so every failure is reported as "error" with no data.
     */
    private void onGetEmployeeExitError(Throwable throwable){
        getView().getEmployeeExit(false, "error", null);
    }

    /**
     * Both bindEmployee overloads share the same callbacks, so the view cannot tell which variant
     * produced a result; the second request only adds the verify code.
     */
    public void bindEmployee(String employeeCode){
        apiService.bindEmployee(employeeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBindEmployeeSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onBindEmployeeError(throwable);
                    }
                });
    }

    public void bindEmployee(String employeeCode, String verifyCode){
        apiService.bindEmployee(employeeCode, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBindEmployeeSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onBindEmployeeError(throwable);
                    }
                });
    }

    private void onBindEmployeeSuccess(Object object){
        getView().bindEmployee(true, "success", object);
    }

    private void onBindEmployeeError(Throwable throwable){
        // Every failure, whatever its cause, is reported with the same fixed message saying the
        // employee number is incorrect, not with text from Utils.getError.
        getView().bindEmployee(false, "工号不正确", null);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GlzUserInfo>() {
                    @Override
                    public void accept(GlzUserInfo glzUserInfo) throws Exception {
                        onUserInfoAccept(glzUserInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onUserInfoError(throwable);
                    }
                });
    }

    /**
     * Caches the user before the view is notified. It goes into the in-memory Hippius config, the
     * partner flag goes through GlzUtils, and shared preferences get the user as Gson JSON plus
     * the user id as a string.
     */
    private void onUserInfoAccept(GlzUserInfo glzUserInfo){
        Hippius.putConfig("glz_userinfo", glzUserInfo);
        GlzUtils.savePartnerFlag(glzUserInfo.getPartnerFlag());
        SPConfig.putString("glz_userinfo", new Gson().toJson(glzUserInfo));
        SPConfig.putString("sp_userid", String.valueOf(glzUserInfo.getUserId()));
        getView().getUserInfo(true, "success", glzUserInfo);
    }

    private void onUserInfoError(Throwable throwable){
        // The second entry of the array from Utils.getError becomes the view message; the other
        // error callbacks here follow the same convention.
        getView().getUserInfo(false, Utils.getError(throwable)[1], null);
    }


    /**
     * 获取红包
     */
    public void getRedPacket(){
        apiService.getRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPacketInfo>() {
                    @Override
                    public void accept(RedPacketInfo redPacketInfo) throws Exception {
                        onRedPacketAccept(redPacketInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRedPacketError(throwable);
                    }
                });
    }

    private void onRedPacketAccept(RedPacketInfo redPacketInfo){
        // The red packet result is passed to the view unchanged.
        getView().getRedPacket(true, "success", redPacketInfo);
    }

    private void onRedPacketError(Throwable throwable){
        getView().getRedPacket(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取布局信息
     */
    public void getLayoutInfo(String layoutCode){
        // The view gets its answer only through getLayoutinfo, either at once or after the
        // follow-up requests have been merged.
        apiService.getLayoutInfo(layoutCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeLayoutInfo>() {
                    @Override
                    public void accept(HomeLayoutInfo homeLayoutInfo) throws Exception {
                        onLayoutSuccess(homeLayoutInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLayoutError(throwable);
                    }
                });
    }

    /**
     * Builds a CustomLayoutInfo from the server layout, then either reports it at once or fetches
     * extra data for the components that need it. If the layout list is empty, the method returns
     * and the view gets no callback.
     */
    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo){
        List<HomeLayoutInfo.LayoutDetail> layoutDetailList = homeLayoutInfo.getLayouts();
        if (Utils.isArrayEmpty(layoutDetailList)){
            return;
        }
        // Site info is read from the Hippius config. It supplies the catalog codes for Recommend
        // requests and the JSON key under which their responses are read.
        final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        final CustomLayoutInfo customLayoutInfo = new CustomLayoutInfo();
        // Page-level appearance fields are copied straight from the server layout.
        customLayoutInfo.setBackgroundImage(homeLayoutInfo.getBackgroundImage());
        customLayoutInfo.setBackgroundColor(homeLayoutInfo.getBackgroundColor());
        customLayoutInfo.setFrontColor(homeLayoutInfo.getFrontColor());
        customLayoutInfo.setPageName(homeLayoutInfo.getPageName());
        List<ComponentDetail> componentDetails = new ArrayList<>();
        // Holds indexes into componentInfoList for components that need a follow-up request. Each
        // component gets exactly one ComponentDetail in the same order, so these are also indexes
        // into the component details.
        final List<Integer> updatePositionList = new ArrayList<>();

        List<ComponentInfo> componentInfoList = new ArrayList<>();
        for (HomeLayoutInfo.LayoutDetail layoutDetail : layoutDetailList){
            List<ComponentInfo> componentInfos = layoutDetail.getComponents();
            if (!Utils.isArrayEmpty(componentInfos)){
                // Components are ordered by numeric position code only within each layout, and
                // layouts keep their server order; for example, codes "3", "1", "2" in one layout
                // are appended as 1, 2, 3.
                Collections.sort(componentInfos, new Comparator<ComponentInfo>() {
                    @Override
                    public int compare(ComponentInfo componentInfo, ComponentInfo t1) {
                        return GlzUtils.strToInteger(componentInfo.getComponentPositionCode()) - GlzUtils.strToInteger(t1.getComponentPositionCode());
                    }
                });
                componentInfoList.addAll(componentInfos);
            }
        }

        // Each component becomes a ComponentDetail carrying its code, its position code and the
        // raw component info, so later steps can parse its options again.
        for (int i = 0 ; i < componentInfoList.size() ; i ++){
            ComponentInfo componentInfo = componentInfoList.get(i);
            String componentCode = componentInfo.getComponentCode();
            String componentPositionCode = componentInfo.getComponentPositionCode();
            ComponentDetail componentDetail = new ComponentDetail();
            componentDetail.setComponentCode(componentCode);
            componentDetail.setComponentPositionCode(componentPositionCode);
            componentDetail.setComponentInfo(componentInfo);
            componentDetails.add(componentDetail);
            // These four strings must match the server's component codes exactly, including
            // "SeckilArea"; no other code triggers a request.
            if ("Recommend".equals(componentCode)
                    || "SeckilArea".equals(componentCode) || "Coupon".equals(componentCode)
                    || "Tab".equals(componentCode)){
                updatePositionList.add(i);
            }
        }
        customLayoutInfo.setComponentDetails(componentDetails);

        // With nothing to fetch, the layout is pruned and reported immediately.
        if (Utils.isArrayEmpty(updatePositionList)){
            onMergeComplete(customLayoutInfo);
            return;
        }

        // Raw Observable types are used because the follow-up requests emit different result
        // types.
        List<Observable> observableList = new ArrayList<>();
        for (Integer indexItem: updatePositionList){
            ComponentInfo info = componentInfoList.get(indexItem);
            // Recommend requests are not tagged with their index, so their results are later
            // matched to components by product codes.
            if ("Recommend".equals(info.getComponentCode())){
                RecommendInfo recommendInfo = gson.fromJson(info.getOptions(), RecommendInfo.class);
                Observable<Response<ResponseBody>> observableRecommendInfo = apiService.getMedisInfo(getRequestBody(recommendInfo, siteInfo));
                observableList.add(observableRecommendInfo);
            } else if ("SeckilArea".equals(info.getComponentCode())){
                SeckillInfo seckillInfo = gson.fromJson(info.getOptions(), SeckillInfo.class);
                // A seckill component without an area code gets no request and is left without
                // data, so pruning removes it later.
                if (seckillInfo != null && !StringUtils.isEmpty(seckillInfo.getSeckilAreaCode())){
                    Observable<SeckillDetail> seckillDetailObservable = apiService.getSeckillInfo(seckillInfo.getSeckilAreaCode());
                    observableList.add(tagWithPosition(seckillDetailObservable, indexItem));
                }
            } else if ("Coupon".equals(info.getComponentCode())){
                ComponentDetail.CouponData couponData = gson.fromJson(info.getOptions(), ComponentDetail.CouponData.class);
                // A coupon component without an id gets no request and keeps no coupon data.
                if(couponData != null&&!StringUtils.isEmpty(couponData.getId())){
                    Observable<List<CouponItemBean>> couponItemObservable = apiService.getCouponInfo(getCouponRequestBody(couponData));
                    observableList.add(tagWithPosition(couponItemObservable, indexItem));
                }
            } else if ("Tab".equals(info.getComponentCode())){
                TabInfo tabInfo = gson.fromJson(info.getOptions(), TabInfo.class);
                if (tabInfo != null) {
                    List<TabInfo.TabDetail> tabDetails = tabInfo.getTabList();
                    if (Utils.isArrayEmpty(tabDetails)) {
                        continue;
                    }
                    List<TabInfo.TabDetail> autoTabDetail = new ArrayList<>();
                    // Only tabs with a tenant id qualify, and only the first of them is requested,
                    // page "0" with 10 items. A Tab component with no such tab gets no request.
                    for (TabInfo.TabDetail tabDetail : tabDetails) {
                        if (!StringUtils.isEmpty(tabDetail.getTenantId())) {
                            autoTabDetail.add(tabDetail);
                        }
                    }
                    if (Utils.isArrayEmpty(autoTabDetail)) {
                        continue;
                    }
                    TabInfo.TabDetail tab = autoTabDetail.get(0);
                    Observable<TabResponse> tabDetailObservable = apiService.getTabDetail(tab.getRecommendCode(), tab.getTenantId(), "0", 10);
                    observableList.add(tagWithPosition(tabDetailObservable, indexItem));
                }
            }
        }

        // Merges all follow-up requests, so results reach the main thread as each finishes, in no
        // fixed order. If the list is empty, mergeArray completes immediately and the layout is
        // still reported through onMergeComplete.
        Observable.mergeArray(observableList.toArray(new Observable[observableList.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // updatePositionList is passed whole; onMergeAccept narrows it to one
                        // index when the result was tagged.
                        onMergeAccept(o, updatePositionList, customLayoutInfo, siteInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failed request ends the merge. Results still pending are
                        // dropped, onComplete is not called, and the layout is reported with
                        // whatever data was attached so far.
                        onMergeError(e, customLayoutInfo);
                    }

                    @Override
                    public void onComplete() {
                        onMergeComplete(customLayoutInfo);
                    }
                });

    }

    /**
     * Attaches one merged result to the matching component or components. Seckill, coupon and tab
     * results carry the index of the component that requested them; Recommend results are matched
     * by component code and content.
     */
    private void onMergeAccept(Object data, List<Integer> integerList, CustomLayoutInfo customLayoutInfo, SiteInfo siteInfo){
        // Tagged results arrive as a Map.Entry from tagWithPosition; unwrapping one limits the
        // update to that single component index.
        if (data instanceof Map.Entry){
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) data;
            integerList = Collections.singletonList((Integer) entry.getKey());
            data = entry.getValue();
        }
        // An untagged Retrofit Response is a Recommend media result. Its JSON is read under the
        // site's catalog version code and attached to every Recommend component whose configured
        // codes include all returned codes. A component configured with p1, p2, p3 accepts a
        // response of p1, p3; one with only p4 does not. A missing array, an empty list or a JSON
        // error leaves the layout unchanged.
        if (data instanceof Response){
            try {
                JSONObject jsonResult = new JSONObject(Utils.getResponseBody((Response) data));
                JSONArray jsonArray = jsonResult.optJSONArray(siteInfo.getCatalogVersionCode());
                if (jsonArray == null){
                    return;
                }
                List<GoodsData> goodsDataList = gson.fromJson(jsonArray.toString(), new TypeToken<List<GoodsData>>(){}.getType());
                if (Utils.isArrayEmpty(goodsDataList)){
                    return;
                }
                // Collects the returned product codes for the subset check below.
                List<String> plancodeList = new ArrayList<>();
                for (GoodsData goodsData : goodsDataList){
                    plancodeList.add(goodsData.getPlatformProductCode());
                }
                for (Integer indexItem : integerList){
                    ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(indexItem).getComponentInfo();                   //设置商品数据
                    if ("Recommend".equals(componentInfo.getComponentCode())){
                        RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);
                        List<String> recommendInfoPlancodeList = new ArrayList<>();
                        for (RecommendInfo.ProductInfo productInfo : recommendInfo.getProductItems()){
                            recommendInfoPlancodeList.add(productInfo.getPlatformProductCode());
                        }
                        if (recommendInfoPlancodeList.containsAll(plancodeList)){
                            ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
                            recommendData.setTitle(recommendInfo.getName());
                            recommendData.setRecommendList(goodsDataList);
                            recommendData.setFrontColor(recommendInfo.getFrontColor());
                            // Show mode 1 fills the horizontal recommend data and 0 the vertical;
                            // any other mode attaches nothing.
                            if (recommendInfo.getShowMode() == 1){
                                customLayoutInfo.getComponentDetails().get(indexItem).setHorRecommendData(recommendData);
                            } else if (recommendInfo.getShowMode() == 0){
                                customLayoutInfo.getComponentDetails().get(indexItem).setVerRecommendData(recommendData);
                            }
                        }
                    }


                }
            } catch (JSONException exception){
                exception.printStackTrace();
            }
        } else if (data instanceof SeckillDetail){
            SeckillDetail seckillDetail = (SeckillDetail) data;
            // integerList holds only the tagged index here, so the loop touches just the component
            // that requested this detail.
            for (Integer indexItem : integerList){
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(indexItem).getComponentInfo();
                if ("SeckilArea".equals(componentInfo.getComponentCode())){
                    SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);
                    // Data is attached only when the detail has an activity code and no area code
                    // of its own; the area code is then copied from the component options onto the
                    // detail.
                    if (!StringUtils.isEmpty(seckillDetail.getActivityCode()) && StringUtils.isEmpty(seckillDetail.getSeckilAreaCode())){
                        ComponentDetail.SeckillData seckillData = new ComponentDetail.SeckillData();
                        seckillData.setName(seckillInfo.getName());
                        seckillData.setSubName(seckillInfo.getSubName());
                        seckillData.setUrl(seckillInfo.getUrl());
                        seckillDetail.setSeckilAreaCode(seckillInfo.getSeckilAreaCode());
                        seckillData.setSeckillDetail(seckillDetail);
                        customLayoutInfo.getComponentDetails().get(indexItem).setSeckillData(seckillData);
                    }
                }
            }
        } else if (data instanceof TabResponse) {
            TabResponse tabResponse = (TabResponse) data;
            // A TabResponse is attached to the Tab component that requested it.
            for (Integer indexItem : integerList){
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(indexItem).getComponentInfo();
                if ("Tab".equals(componentInfo.getComponentCode())){
                    TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);
                    List<TabInfo.TabDetail> tabDetails = tabInfo.getTabList();
                    // Applies the same tenant-id filter used when the request was made, so the
                    // view gets the tab list whose first entry the TabResponse belongs to.
                    List<TabInfo.TabDetail> tabDetailList = new ArrayList<>();
                    if (!Utils.isArrayEmpty(tabDetails)){
                        for (TabInfo.TabDetail tabDetail : tabDetails){
                            if (!StringUtils.isEmpty(tabDetail.getTenantId())){
                                tabDetailList.add(tabDetail);
                            }
                        }
                    }
                    ComponentDetail.TabData tabData = new ComponentDetail.TabData();
                    tabData.setTabDetailList(tabDetailList);
                    tabData.setTabResponse(tabResponse);
                    customLayoutInfo.getComponentDetails().get(indexItem).setTabData(tabData);
                }
            }
        } else {
            // Any other result is taken as the coupon list. A fresh CouponData copies the URL,
            // coupon items and background color from the options. The server list is added only
            // when non-empty, so an empty response still marks the component as filled.
            List<CouponItemBean> couponItemBeanList = (List<CouponItemBean>)data;
            for (Integer indexItem : integerList){
                ComponentInfo componentInfo = customLayoutInfo.getComponentDetails().get(indexItem).getComponentInfo();
                if ("Coupon".equals(componentInfo.getComponentCode())){
                    ComponentDetail.CouponData originalCouponData = gson.fromJson(componentInfo.getOptions(), ComponentDetail.CouponData.class);
                    ComponentDetail.CouponData newCouponData = new ComponentDetail.CouponData();
                    newCouponData.setUrl(originalCouponData.getUrl());
                    newCouponData.setCouponItems(originalCouponData.getCouponItems());
                    newCouponData.setBackgroundColor(originalCouponData.getBackgroundColor());
                    if(couponItemBeanList!=null&&!couponItemBeanList.isEmpty())
                        newCouponData.setCouponItemBeanList(couponItemBeanList);
                    // the first coupon component still without data takes this result
                    if(customLayoutInfo.getComponentDetails().get(indexItem).getCouponData()==null) {
                        customLayoutInfo.getComponentDetails().get(indexItem).setCouponData(newCouponData);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wraps every emission in an entry keyed by component index, so onMergeAccept knows which
     * component a seckill, coupon or tab result belongs to. For example, a coupon list for the
     * component at index 4 arrives as the entry 4 mapped to that list.
     */
    private Observable<Object> tagWithPosition(Observable<?> observable, final Integer position){
        return observable.map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return new AbstractMap.SimpleEntry<Integer, Object>(position, o);
            }
        });
    }

    private void onMergeError(Throwable throwable, CustomLayoutInfo customLayoutInfo){
        getView().getLayoutinfo(true, Utils.getError(throwable)[1], subUsefullData(customLayoutInfo));
    }

    private void onMergeComplete(CustomLayoutInfo customLayoutInfo){
        // Runs after every merged result has been applied, or directly when nothing needed
        // fetching. Pruning waits until here because removing components earlier would shift the
        // stored indexes.
        getView().getLayoutinfo(true, "success", subUsefullData(customLayoutInfo));
    }


    /**
     * A failure of the layout request itself reports no layout at all.
     */
    private void onLayoutError(Throwable throwable){
        getView().getLayoutinfo(false, Utils.getError(throwable)[1], null);
    }

    public void getMediasInfo(String skuJson){

        // The caller's JSON string is sent unchanged as the request body.
        RequestBody skuBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), skuJson);

        apiService.getMedisInfo(skuBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        onGetMediaSuccess(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onGetMediaError(throwable);
                    }
                });

    }

    /**
     * If the body is not a JSON object, the exception is only printed and the view receives no
     * callback.
     */
    private void onGetMediaSuccess(Response<ResponseBody> responseBodyResponse){
        try {
            JSONObject jsonObject = new JSONObject(Utils.getResponseBody(responseBodyResponse));
            getView().getMediaInfo(true, "success", jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

    }

    private void onGetMediaError(Throwable throwable){
        getView().getMediaInfo(false, Utils.getError(throwable)[1], null);
    }

    private void onSeckillSuccess(SeckillDetail seckillDetail){

    }

    private void onSeckillError(Throwable throwable){

    }

    public void getSeckillInfo(String seckilAreaCode){
        apiService.getSeckillInfo(seckilAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SeckillDetail>() {
                    @Override
                    public void accept(SeckillDetail seckillDetail) throws Exception {
                        onSeckillSuccess(seckillDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSeckillError(throwable);
                    }
                });
    }

    /**
     * Standalone tab page request; unlike the merged path, its result goes to getTabDetailInfo
     * with its own empty check.
     */
    public void getTabInfo(String recommendCode, String tenantId, String pageNumber, int pageSize){
        apiService.getTabDetail(recommendCode, tenantId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TabResponse>() {
                    @Override
                    public void accept(TabResponse tabResponse) throws Exception {
                        onTabInfoSuccess(tabResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onTabInfoError(throwable);
                    }
                });
    }

    private void onTabInfoSuccess(TabResponse tabResponse){
        // A response without a product list is reported as "empty" rather than as success.
        if (tabResponse == null || tabResponse.getEsProductList() == null){
            getView().getTabDetailInfo(false, "empty", null);
        } else {
            getView().getTabDetailInfo(true, "success", tabResponse);
        }
    }

    private void onTabInfoError(Throwable throwable){
        getView().getTabDetailInfo(false, Utils.getError(throwable)[1], null);
    }

    /**
     * Builds a JSON body holding the coupon code of each configured coupon item, in configuration
     * order.
     */
    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData){
        List<String> couponCodeList = new ArrayList<>();
        List<ComponentDetail.CouponItems> dataList = couponData.getCouponItems();
        for (ComponentDetail.CouponItems couponItems: dataList){
            couponCodeList.add(couponItems.getCouponCode());
        }
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCodeList(couponCodeList);
        String json = gson.toJson(couponRequest);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Builds a one-element JSON array with the Recommend component's product codes, the site's
     * catalog code and catalog version code, and a black flag of 0.
     */
    private RequestBody getRequestBody(RecommendInfo recommendInfo, SiteInfo siteInfo){
        List<MediaRequest> mediaRequestList = new ArrayList<>();
        List<String> platCodeList = new ArrayList<>();
        List<RecommendInfo.ProductInfo> productInfoList = recommendInfo.getProductItems();
        for (RecommendInfo.ProductInfo productInfo: productInfoList) {
            platCodeList.add(productInfo.getPlatformProductCode());
        }

        MediaRequest mediaRequest = new MediaRequest();
        mediaRequest.setPlatformProductCodeList(platCodeList);
        mediaRequest.setCatalogCode(siteInfo.getCatalogCode());
        mediaRequest.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        mediaRequest.setBlackFlag(0);
        mediaRequestList.add(mediaRequest);
        String json = gson.toJson(mediaRequestList);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Prunes the component list in place and returns the same object. Seckill components without
     * attached data are dropped. Carousel, Banner and Hotspot components keep only the entries
     * GlzUtils.isTimeRange accepts, and are dropped when none remain. Custom components with empty
     * options are dropped. Other codes, including Recommend, Coupon and Tab, are kept whether or
     * not data was attached.
     */
    private CustomLayoutInfo subUsefullData(CustomLayoutInfo customLayoutInfo){
        // The iterator lets components be removed during the loop without skipping the next entry.
        Iterator<ComponentDetail> iterator = customLayoutInfo.getComponentDetails().iterator();
        while (iterator.hasNext()){
            ComponentDetail componentDetail = iterator.next();
            if (componentDetail.getComponentCode().equals("SeckilArea")){
                if (componentDetail.getSeckillData() == null){
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Carousel")){
                BannerImgInfo bannerImgInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), BannerImgInfo.class);
                List<ItemInfo> tempItemList = new ArrayList<>();
                for (ItemInfo itemInfo: bannerImgInfo.getItemList()){
                    if(GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo()))
                        tempItemList.add(itemInfo);
                }
                if(!Utils.isArrayEmpty(tempItemList)){
                    componentDetail.setBannerList(tempItemList);
                }else
                    iterator.remove();
            }else if (componentDetail.getComponentCode().equals("Banner")){
                ItemInfo itemInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(), ItemInfo.class);
                if(GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo()))
                    componentDetail.setImageInfo(itemInfo);
                else
                    iterator.remove();
            }else if (componentDetail.getComponentCode().equals("Hotspot")){
                // Hotspot options are a JSON array of HotSpotInfo, unlike the single-object
                // options of Carousel and Banner.
                List<HotSpotInfo> hotSpotInfoList = new Gson().fromJson(componentDetail.getComponentInfo().getOptions(),
                        new TypeToken<List<HotSpotInfo>>(){}.getType());
                List<HotSpotInfo> resultInfoList = new ArrayList<>();
                if(!Utils.isArrayEmpty(hotSpotInfoList))
                    for (HotSpotInfo hotSpotInfo:hotSpotInfoList)
                        if(GlzUtils.isTimeRange(hotSpotInfo.getComponentActiveTimeFrom(), hotSpotInfo.getComponentActiveTimeTo()))
                            resultInfoList.add(hotSpotInfo);
                if(!Utils.isArrayEmpty(resultInfoList))
                    componentDetail.setHotSpotInfoList(resultInfoList);
                else
                    iterator.remove();
            }else if(componentDetail.getComponentCode().equals("Custom")&& StringUtils.isEmpty(componentDetail.getComponentInfo().getOptions())){
                iterator.remove();
            }
        }
        return customLayoutInfo;
    }
}
