/*
 * Presenter for the employee-purchase page: each public method sends one request through the
 * Retrofit service on the io scheduler and hands the result to the attached ICustomFragment view
 * on the Android main thread. The main path is getLayoutInfo, then onLayoutSuccess, which turns
 * the layout response into a CustomLayoutInfo of component slots, appends an employee-purchase
 * slot and fires the per-slot data requests together. onMergeAccept fills the slots as the
 * responses arrive. When the merged stream completes, either the employee goods list is fetched or
 * the layout is delivered at once, after subUsefullData drops slots that have nothing to show. The
 * other methods handle employee binding, user info caching, red packets, media and tab lookups.
 */
package com.zennomex.glzhome.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CheckShelfBean;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.dto.EmployeeSkuCodeResponse;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.activity.ICustomFragment;
import com.zennomex.glzhome.bean.BannerImgInfo;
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
import java.util.HashMap;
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

/**
 * Each getView() call assumes a view is attached when the main-thread callback runs.
 */
public class GlzEmployeePurchasePresenter extends BasePresenter<ICustomFragment> {

    /**
     * Built once in the constructor and shared by every request this presenter makes.
     */
    private ApiService apiService;
    private Gson gson;
    /**
     * Layout being assembled by the most recent onLayoutSuccess run; the employee goods callbacks
     * read it rather than receiving the layout as an argument, so a newer layout load replaces
     * what those callbacks complete.
     */
    private CustomLayoutInfo kCustomLayoutInfo;

    /**
     * The service comes from the RetrofitClient singleton, so presenters that ask for ApiService
     * share its client setup.
     */
    public GlzEmployeePurchasePresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        gson = new Gson();
    }

    /**
     * A non-null user reports success with that user; a failed request reports failure through the
     * view's bindEmployee callback with the text "error".
     */
    public void getEmployeeExit(){
        apiService.getEmployeeExit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> onGetEmployeeExitSuccess(userInfo),
                        e -> onGetEmployeeExitError(e));
    }

    private void onGetEmployeeExitSuccess(GlzUserInfo userInfo) {
        if (userInfo != null){
            getView().getEmployeeExit(true,"success", userInfo);
        }else {
            getView().getEmployeeExit(false,"empty", null);
        }
    }

    private void onGetEmployeeExitError(Throwable e) {
        getView().bindEmployee(false,"error", null);
    }

    /**
     * This overload and the two-argument one share onBindEmployeeSuccess and onBindEmployeeError,
     * so the view gets the same callback and the same fixed failure text from either one.
     */
    public void bindEmployee(String accountNumber) {
        apiService.bindEmployee(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindEmployeeData -> onBindEmployeeSuccess(bindEmployeeData),
                        e -> onBindEmployeeError(e));
    }

    public void bindEmployee(String accountno,String userMobile) {
        apiService.bindEmployee(accountno, userMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindEmployeeData -> onBindEmployeeSuccess(bindEmployeeData),
                        e -> onBindEmployeeError(e));
    }
    /**
     * Unlike the two other overloads, results go to bindEmployeeAccept and bindEmployeeError,
     * which report through the view's newBindEmployee callback and carry only a flag and a
     * message.
     */
    public void bindEmployee(String accountno,String userMobile,String verificationCode) {
        apiService.bindEmployee(accountno, userMobile,verificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindEmployeeData -> bindEmployeeAccept(bindEmployeeData), e -> bindEmployeeError(e));
    }

    /**
     * Gson yields a LinkedTreeMap when a JSON object is read into an Object, so the map branch
     * covers object responses. Any other response type counts as a successful check.
     */
    private void bindEmployeeAccept(Object bindEmployeeData) {
        if(bindEmployeeData instanceof LinkedTreeMap) {
            LinkedTreeMap treeMap = (LinkedTreeMap) bindEmployeeData;

            boolean isFaile = false;

            if(treeMap.containsKey("failed"))
            {
                // Boolean.valueOf returns true only for the text "true" in any letter case, so a
                // value such as "1" or "yes" counts as not failed.
                isFaile = Boolean.valueOf(treeMap.get("failed").toString());
            }

            if (isFaile) {
                // When the failure carries an empty message, the view gets the fixed fallback
                // failure text instead.
                if(!TextUtils.isEmpty((treeMap.get("message").toString()))){
                    getView().newBindEmployee(false,treeMap.get("message").toString());
                }else{
                    getView().newBindEmployee(false,"绑定失败");
                }

            } else {
                getView().newBindEmployee(true,"信息校验成功");
            }
        }else {
            getView().newBindEmployee(true,"信息校验成功");
        }

    }

    /**
     * Any request error gives the same fixed prompt text, whatever the cause.
     */
    private void bindEmployeeError(Throwable e) {
        getView().newBindEmployee(false,"请输入正确的信息");
    }

    /**
     * The raw response is handed to the view unchanged, with no check of its content.
     */
    private void onBindEmployeeSuccess(Object bindEmployeeData) {
        getView().bindEmployee(true,"success",bindEmployeeData);
    }

    private void onBindEmployeeError(Throwable e) {
        getView().bindEmployee(false,"工号不正确",null);
    }

    /**
     * On failure, the second element of the array from Utils.getError is passed to the view as its
     * message, as in the other error handlers that use it.
     */
    public void unBindEmployee(){
        apiService.unBindEmployee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onUnBindEmployeeSuccess(data),
                        e -> onUnBindEmployeeError(e));
    }

    private void onUnBindEmployeeSuccess(Object data) {
        getView().unBindEmployee(true,"success",data);
    }

    private void onUnBindEmployeeError(Throwable e) {
        getView().unBindEmployee(false,Utils.getError(e)[1],null);
    }

    /**
     * Success updates the caches before the view is notified, so the view can read the stored
     * values in its callback.
     */
    public void getUserInfo(){
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> onUserInfoAccept(userInfo),
                        e -> onUserInfoError(e));
    }

    private void onUserInfoAccept(GlzUserInfo userInfo) {
        // The same object goes into the in-memory Hippius config and, as Gson JSON, into SPConfig
        // under the same "glz_userinfo" key.
        Hippius.putConfig("glz_userinfo",userInfo);
        GlzUtils.savePartnerFlag(userInfo.getPartnerFlag());
        String user = new Gson().toJson(userInfo);
        SPConfig.putString("glz_userinfo",user);
        // The numeric user id is stored as its decimal string.
        SPConfig.putString("sp_userid",String.valueOf(userInfo.getUserId()));
        getView().getUserInfo(true,"success",userInfo);
    }

    private void onUserInfoError(Throwable e) {
        getView().getUserInfo(false,Utils.getError(e)[1],null);
    }

    /**
     * Passes the red packet result straight through to the view.
     */
    public void getRedPacket(){
        apiService.getRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(redPacketInfo -> onRedPacketAccept(redPacketInfo),
                        e -> onRedPacketError(e));
    }

    private void onRedPacketAccept(RedPacketInfo redPacketInfo) {
        getView().getRedPacket(true,"success",redPacketInfo);
    }

    private void onRedPacketError(Throwable e) {
        getView().getRedPacket(false,Utils.getError(e)[1],null);
    }

    /**
     * Entry point of the layout flow; pageFlag selects which page layout the service returns.
     */
    public void getLayoutInfo(String pageFlag) {
        apiService.getLayoutInfo(pageFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeLayoutInfo -> onLayoutSuccess(homeLayoutInfo),
                        e -> onLayoutError(e));
    }

    /**
     * Runs on the main thread. An empty layout list returns without calling the view, so the view
     * gets no layout callback in that case.
     */
    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo) {
        List<HomeLayoutInfo.LayoutDetail> layouts = homeLayoutInfo.getLayouts();
        if (Utils.isArrayEmpty(layouts)) {
            return;
        }
        // Read from the Hippius config and used for the recommend request body and to pick the
        // matching key out of recommend responses.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

        CustomLayoutInfo customLayoutInfo = new CustomLayoutInfo();
        customLayoutInfo.setBackgroundImage(homeLayoutInfo.getBackgroundImage());
        customLayoutInfo.setBackgroundColor(homeLayoutInfo.getBackgroundColor());
        customLayoutInfo.setFrontColor(homeLayoutInfo.getFrontColor());
        customLayoutInfo.setPageName(homeLayoutInfo.getPageName());
        List<ComponentDetail> componentDetails = new ArrayList<>();
        // Kept in the field so that getEmployeeGoodsList's callbacks can finish this same layout
        // later.
        kCustomLayoutInfo = customLayoutInfo;

        List<ComponentInfo> componentInfos = new ArrayList<>();
        // Components are sorted within each layout, and layouts keep their order. For example,
        // layout A with position codes 2 and 1, followed by layout B with code 1, flattens to A1,
        // A2, B1.
        for (HomeLayoutInfo.LayoutDetail layoutDetail : layouts){
            List<ComponentInfo> components = layoutDetail.getComponents();
            if (!Utils.isArrayEmpty(components)){
                Collections.sort(components, new Comparator<ComponentInfo>() {
                    @Override
                    public int compare(ComponentInfo componentInfo, ComponentInfo t1) {
                        // Orders by the position codes converted with GlzUtils.strToInteger, so
                        // "10" comes after "9" rather than before it as in text order.
                        return GlzUtils.strToInteger(componentInfo.getComponentPositionCode()) - GlzUtils.strToInteger(t1.getComponentPositionCode());
                    }
                });
                componentInfos.addAll(components);
            }
        }

        // Each index is both a componentInfos index and a componentDetails index. The two lists
        // grow in step, including the appended employee slot, so the index names the same
        // component in both.
        List<Integer> updatePositionList = new ArrayList<>();
        for (int i = 0;i < componentInfos.size(); i++){
            ComponentInfo componentInfo = componentInfos.get(i);
            String componentCode = componentInfo.getComponentCode();
            String componentPositionCode = componentInfo.getComponentPositionCode();
            ComponentDetail componentDetail = new ComponentDetail();
            componentDetail.setComponentCode(componentCode);
            componentDetail.setComponentPositionCode(componentPositionCode);
            componentDetail.setComponentInfo(componentInfo);
            componentDetails.add(componentDetail);
            // Only these four codes need a data request. For example, Carousel, Recommend and
            // Coupon in that order give positions 1 and 2.
            if ("Recommend".equals(componentCode)){
                updatePositionList.add(i);
            }else if ("SeckilArea".equals(componentCode)){
                updatePositionList.add(i);
            }else if ("Coupon".equals(componentCode)){
                updatePositionList.add(i);
            }else if ("Tab".equals(componentCode)){
                updatePositionList.add(i);
            }
        }
        /*内购*/
        ComponentInfo componentInfo = new ComponentInfo();
        // Appended after every server component as an extra slot, with no position code or
        // options, that takes the employee SKU response and later the goods.
        componentInfo.setComponentCode("EmployeePurchaseGoods");

        componentInfos.add(componentInfo);
        ComponentDetail componentDetail = new ComponentDetail();
        componentDetail.setComponentCode("EmployeePurchaseGoods");
        componentDetail.setComponentInfo(componentInfo);
        componentDetails.add(componentDetail);
        //有内购商品显示更新列表
        updatePositionList.add(componentDetails.size()-1);
        customLayoutInfo.setComponentDetails(componentDetails);

        //返回全部组件内容
        if (Utils.isArrayEmpty(updatePositionList)){
            onMergeComplete(customLayoutInfo);
            return;
        }

        // One observable per slot that qualifies. Slots whose options lack the code or id the
        // request needs are left out.
        List<Observable<?>> observables = new ArrayList<>();

        for (Integer updatePosition : updatePositionList){
            ComponentInfo info = componentInfos.get(updatePosition);

            // Options are a JSON string on the component, parsed with Gson into the bean for its
            // code.
            if ("Recommend".equals(info.getComponentCode())){
                /* 推荐数据 */
                RecommendInfo recommendInfo = gson.fromJson(info.getOptions(),RecommendInfo.class);
                RequestBody requestBody = getRequestBody(recommendInfo,siteInfo);
                // This request is not tagged with its position, so onMergeAccept matches the
                // response to Recommend slots by comparing product codes.
                observables.add(apiService.getMedisInfo(requestBody));
            }else if ("SeckilArea".equals(info.getComponentCode())){
                /* 秒杀活动 */
                SeckillInfo seckillInfo = gson.fromJson(info.getOptions(),SeckillInfo.class);
                // Seckill and coupon requests are skipped when the code or id they send is
                // missing. Their slots then stay without data, and subUsefullData later drops a
                // seckill slot that has none.
                if (seckillInfo != null && !StringUtils.isEmpty(seckillInfo.getSeckilAreaCode())){
                    observables.add(tagWithPosition(apiService.getSeckillInfo(seckillInfo.getSeckilAreaCode()), updatePosition));
                }
            }else if ("Coupon".equals(info.getComponentCode())){
                /* 优惠券 */
                ComponentDetail.CouponData data  = gson.fromJson(info.getOptions(), ComponentDetail.CouponData.class);
                if (data != null && !StringUtils.isEmpty(data.getId())){
                    RequestBody body = getCouponRequestBody(data);
                    observables.add(tagWithPosition(apiService.getCouponInfo(body), updatePosition));
                }
            }else if ("Tab".equals(info.getComponentCode())){
                /* Tab */
                TabInfo tabInfo = gson.fromJson(info.getOptions(),TabInfo.class);
                if (tabInfo != null){
                    List<TabInfo.TabDetail> tabDetailList = tabInfo.getTabList();
                    // A Tab without a tab that has a tenant id gets no request.
                    if (Utils.isArrayEmpty(tabDetailList)){
                        continue;
                    }
                    // Only tabs with a tenant id are kept, and just the first of them is
                    // requested. The fixed page "0" and page size 10 ask for the first page of
                    // ten.
                    List<TabInfo.TabDetail> detailList = new ArrayList<>();
                    for (TabInfo.TabDetail tabDetail : tabDetailList){
                        if (!StringUtils.isEmpty(tabDetail.getTenantId())){
                            detailList.add(tabDetail);
                        }
                    }
                    if (Utils.isArrayEmpty(detailList)){
                        continue;
                    }
                    TabInfo.TabDetail recommendCode = detailList.get(0);
                    observables.add(tagWithPosition(apiService.getTabDetail(recommendCode.getRecommendCode(),recommendCode.getTenantId(),"0",10), updatePosition));
                }
            } else if ("EmployeePurchaseGoods".equals(info.getComponentCode())){
                // Not tagged; onMergeAccept sends an EmployeeSkuCodeResponse to the
                // EmployeePurchaseGoods slot by its component code.
                observables.add(apiService.getNeiGouSkuCodeList());
            }

        }
        // The responses arrive in any order. Seckill, coupon and tab responses carry the index of
        // the slot that requested them; onMergeAccept matches the others by type and content.
        Observable.mergeArray(observables.toArray(new Observable[observables.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // All emissions arrive on the main thread, one at a time, so the slot
                        // updates in onMergeAccept do not overlap.
                        onMergeAccept(o,updatePositionList,customLayoutInfo,siteInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // merge ends on the first error from any source and disposes the rest, so
                        // slots whose responses had not arrived stay empty in what is delivered.
                        onMergeError(e,customLayoutInfo);
                    }

                    @Override
                    public void onComplete() {
                        // Looks at the first EmployeePurchaseGoods slot only and goes on to the
                        // goods request only when its SKU response listed at least one entry.
                        boolean isHasEmployeePurchaseGoods = false;
                        for (int i = 0;i<customLayoutInfo.getComponentDetails().size();i++){
                            if ("EmployeePurchaseGoods".equals(customLayoutInfo.getComponentDetails().get(i).getComponentInfo().getComponentCode())){
                                if (customLayoutInfo.getComponentDetails().get(i).getEmployeeSkuCodeResponse().getActivityEntryBOList().size() > 0){
                                    isHasEmployeePurchaseGoods = true;
                                }
                                break;
                            }
                        }
                        // Either branch ends in onMergeComplete; the goods branch gets there after
                        // its extra request has finished.
                        if (isHasEmployeePurchaseGoods){
                            getEmployeeGoodsList(customLayoutInfo);
                        }else {
                            onMergeComplete(customLayoutInfo);
                        }
                    }
                });
    }


    /**
     * Routes one merged emission to the slots it belongs to. Tagged emissions narrow
     * updatePositions to their own slot; untagged ones are checked against every requested
     * position, and the component code of each slot decides which ones take the value.
     */
    private void onMergeAccept(Object o, List<Integer> updatePositions, CustomLayoutInfo customLayoutInfo, SiteInfo siteInfo) {
        if (o instanceof Map.Entry){
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            // Tagged emissions come from tagWithPosition, which wraps the value with its slot
            // index as the key.
            updatePositions = Collections.singletonList((Integer) entry.getKey());
            o = entry.getValue();
        }
        // A raw Retrofit Response comes only from the untagged recommend request in this flow.
        if (o instanceof Response){
            try {
                JSONObject jsonObject = new JSONObject(Utils.getResponseBody((Response<ResponseBody>) o));
                // The goods array sits under a key equal to the site's catalog version code. A
                // response without that key, or with an empty list, leaves every Recommend slot
                // unfilled.
                JSONArray data = jsonObject.optJSONArray(siteInfo.getCatalogVersionCode());
                if (data == null){
                    return;
                }
                List<GoodsData> goodsDataList = gson.fromJson(data.toString(), new TypeToken<List<GoodsData>>(){}.getType());
                if (Utils.isArrayEmpty(goodsDataList)){
                    return;
                }
                List<String> goodsPlatFormCodeList = new ArrayList<>();
                for (GoodsData goodsData : goodsDataList){
                    goodsPlatFormCodeList.add(goodsData.getPlatformProductCode());
                }
                // A Recommend slot takes the response when its configured product codes contain
                // every returned code. For example, options A, B, C and a response with A and C
                // match; a response holding D does not.
                for(Integer updatePosition : updatePositions){
                    ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                    if ("Recommend".equals(info.getComponentCode())){
                        /* 推荐数据 */
                        RecommendInfo recommendInfo = gson.fromJson(info.getOptions(),RecommendInfo.class);
                        List<String> optionCodes = new ArrayList<>();
                        for (RecommendInfo.ProductInfo productInfo : recommendInfo.getProductItems()){
                            optionCodes.add(productInfo.getPlatformProductCode());
                        }
                        if (optionCodes.containsAll(goodsPlatFormCodeList)){
                            ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
                            recommendData.setTitle(recommendInfo.getName());
                            recommendData.setRecommendList(goodsDataList);
                            recommendData.setFrontColor(recommendInfo.getFrontColor());
                            // showMode 1 fills the horizontal data and 0 the vertical data; any
                            // other mode leaves the slot unfilled even when the codes match.
                            if (recommendInfo.getShowMode() == 1){
                                customLayoutInfo.getComponentDetails().get(updatePosition).setHorRecommendData(recommendData);
                            }else if (recommendInfo.getShowMode() == 0){
                                customLayoutInfo.getComponentDetails().get(updatePosition).setVerRecommendData(recommendData);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (o instanceof SeckillDetail){
            /* 秒杀活动 */
            SeckillDetail seckillDetail = (SeckillDetail) o;
            // The detail is filled only when it has an activity code and no area code yet. The
            // area code is then copied from the slot's options, so the same detail is not filled a
            // second time.
            for(Integer updatePosition : updatePositions){
                ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                if ("SeckilArea".equals(info.getComponentCode())){
                    SeckillInfo seckillInfo = gson.fromJson(info.getOptions(),SeckillInfo.class);
                    // The response fills the slot that requested it.
                    if (!StringUtils.isEmpty(seckillDetail.getActivityCode()) && StringUtils.isEmpty(seckillDetail.getSeckilAreaCode())){
                        ComponentDetail.SeckillData seckillData = new ComponentDetail.SeckillData();
                        seckillData.setName(seckillInfo.getName());
                        seckillData.setSubName(seckillInfo.getSubName());
                        seckillData.setUrl(seckillInfo.getUrl());
                        seckillDetail.setSeckilAreaCode(seckillInfo.getSeckilAreaCode());
                        seckillData.setSeckillDetail(seckillDetail);
                        customLayoutInfo.getComponentDetails().get(updatePosition).setSeckillData(seckillData);
                    }
                }
            }
        }else if (o instanceof TabResponse) {
            /* Tab数据 */
            TabResponse tabResponse = (TabResponse) o;
            for(Integer updatePosition : updatePositions) {
                ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                // The Tab slot that requested the response gets it. Its tab list is filtered to
                // tabs with a tenant id, the same rule used when the request was built.
                if ("Tab".equals(info.getComponentCode())) {
                    TabInfo tabInfo = gson.fromJson(info.getOptions(), TabInfo.class);
                    List<TabInfo.TabDetail> tabDetailList = tabInfo.getTabList();
                    List<TabInfo.TabDetail> list = new ArrayList<>();
                    if (!Utils.isArrayEmpty(tabDetailList)){
                        for (TabInfo.TabDetail tabDetail : tabDetailList){
                            if (!StringUtils.isEmpty(tabDetail.getTenantId())){
                                list.add(tabDetail);
                            }
                        }
                    }
                    ComponentDetail.TabData tabData = new ComponentDetail.TabData();
                    tabData.setTabDetailList(list);
                    tabData.setTabResponse(tabResponse);
                    customLayoutInfo.getComponentDetails().get(updatePosition).setTabData(tabData);
                }
            }
        } else if (o instanceof GenNumResponse) {
            // The content list is stored as the employee goods, with empty title and color, in
            // every EmployeePurchaseGoods slot among the positions.
            GenNumResponse genNumResponse = (GenNumResponse) o;
            List goodsDataList = genNumResponse.getContent();
            for(Integer updatePosition : updatePositions) {
                ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                if ("EmployeePurchaseGoods".equals(info.getComponentCode())) {
                    ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
                    recommendData.setTitle("");
                    recommendData.setRecommendList(goodsDataList);
                    recommendData.setFrontColor("");
                    customLayoutInfo.getComponentDetails().get(updatePosition).setEmployeeGoodsData(recommendData);
                }

            }
        }else if (o instanceof EmployeeSkuCodeResponse){
            // The stored response is what onComplete and the employee goods methods read the SKU
            // list from.
            for(Integer updatePosition : updatePositions) {
                ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                if ("EmployeePurchaseGoods".equals(info.getComponentCode())) {
                    customLayoutInfo.getComponentDetails().get(updatePosition).setEmployeeSkuCodeResponse((EmployeeSkuCodeResponse) o);
                }
            }
        }else {
            /* 优惠券 */
            List solvedCouponList = (List) o;
            for (Integer updatePosition : updatePositions){
                ComponentInfo info = customLayoutInfo.getComponentDetails().get(updatePosition).getComponentInfo();
                if ("Coupon".equals(info.getComponentCode())){
                    ComponentDetail.CouponData originalCouponData  = gson.fromJson(info.getOptions(), ComponentDetail.CouponData.class);
                    ComponentDetail.CouponData variation = new ComponentDetail.CouponData();
                    variation.setUrl(originalCouponData.getUrl());
                    variation.setCouponItems(originalCouponData.getCouponItems());
                    variation.setBackgroundColor(originalCouponData.getBackgroundColor());
                    // A null or empty list leaves the coupon item beans unset, while the slot
                    // still gets the URL, items and color from its options.
                    if (solvedCouponList != null && !solvedCouponList.isEmpty()) {
                        variation.setCouponItemBeanList(solvedCouponList);
                    }
                    // Fills the Coupon slot that requested the response.
                    if (customLayoutInfo.getComponentDetails().get(updatePosition).getCouponData() == null){
                        // Only a slot without coupon data is filled, and the method returns after
                        // the first fill.
                        customLayoutInfo.getComponentDetails().get(updatePosition).setCouponData(variation);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Pairs each value with its slot index as a Map.Entry, which is how onMergeAccept tells tagged
     * values apart and knows where they go.
     */
    private Observable<Object> tagWithPosition(Observable<?> observable, final Integer position){
        return observable.map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return new AbstractMap.SimpleEntry<Integer, Object>(position, o);
            }
        });
    }

    /**
     * Still reported as success with the error's message, together with the filtered partial
     * layout, so the view can show what did arrive.
     */
    private void onMergeError(Throwable e,CustomLayoutInfo customLayoutInfo) {
        getView().getLayoutinfo(true, Utils.getError(e)[1], subUsefullData(customLayoutInfo));
    }

    /**
     * Collects the platform SKU codes from the first EmployeePurchaseGoods slot, in list order,
     * and asks for their goods details.
     */
    private void getEmployeeGoodsList(CustomLayoutInfo customLayoutInfo) {
        List<String> skuCodeList = new ArrayList<>();
        for(int i = 0;i<customLayoutInfo.getComponentDetails().size();i++){
            if ("EmployeePurchaseGoods".equals(customLayoutInfo.getComponentDetails().get(i).getComponentInfo().getComponentCode())){
                List<EmployeeSkuCodeResponse.EmployeeSkuCodeData> employeeSkuBeanList = customLayoutInfo.getComponentDetails().get(i).getEmployeeSkuCodeResponse().getActivityEntryBOList();
                for (int j = 0;j< employeeSkuBeanList.size();j++){
                    skuCodeList.add(employeeSkuBeanList.get(j).platformSkuCode);
                }
                break;
            }
        }

        // Both callbacks finish the layout through the kCustomLayoutInfo field, not through this
        // parameter.
        apiService.getGoodsListInfo(skuCodeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGoodsListInfoAccept,
                        this::onGoodsListInfoError);

    }

    //专区内购
    private void onGoodsListInfoAccept(Map<String, CheckShelfBean> map) {
        // Maps platform SKU code to attribute1, which is passed on as the employee price. A
        // repeated SKU code keeps the value of its last entry.
        Map<String , String> employeePriceMap = new HashMap<>();
        ComponentDetail componentDetail = new ComponentDetail();
        for(int i = 0;i<kCustomLayoutInfo.getComponentDetails().size();i++){
            if ("EmployeePurchaseGoods".equals(kCustomLayoutInfo.getComponentDetails().get(i).getComponentInfo().getComponentCode())){
                List<EmployeeSkuCodeResponse.EmployeeSkuCodeData> employeeSkuBeanList = kCustomLayoutInfo.getComponentDetails().get(i).getEmployeeSkuCodeResponse().getActivityEntryBOList();
                for (int j = 0;j< employeeSkuBeanList.size();j++){
                    EmployeeSkuCodeResponse.EmployeeSkuCodeData employeeSkuCodeData = employeeSkuBeanList.get(j);
                    employeePriceMap.put(employeeSkuCodeData.platformSkuCode,employeeSkuCodeData.attribute1);

                }
                // The goods are attached to this slot. If no slot matches, the new ComponentDetail
                // created above gets them instead, and it is not part of the layout.
                componentDetail = kCustomLayoutInfo.getComponentDetails().get(i);
                break;
            }
        }

        List<GoodsData> dataList=new ArrayList<>();
        // One GoodsData per map entry, in the map's iteration order, each marked as employee
        // goods. A null or empty map gives an empty goods list.
        if (map!=null&&!map.isEmpty()) {
            for (String key : map.keySet()) {
                CheckShelfBean bean = map.get(key);
                GoodsData goodsData = new GoodsData();
                goodsData.setOnlineShopCode(bean.getOnlineShopCode());
                goodsData.setOnlineShopName(bean.getOnlineShopName());
                goodsData.setUnitPricePlatformSkuCode(bean.getSkuCode());
                goodsData.setPlatformProductCode(bean.getPlatformProductCode());
                goodsData.setTitle(bean.getTitle());
                goodsData.setImageUrl(bean.getSkuImageUrl());
                goodsData.setEmployeeGoods(true);
                // A SKU missing from employeePriceMap gets a null employee price.
                goodsData.setEmployeePrice(employeePriceMap.get(bean.getSkuCode()));

                dataList.add(goodsData);
            }

        }
        ComponentDetail.RecommendData recommendData = new ComponentDetail.RecommendData();
        recommendData.setTitle("");
        recommendData.setRecommendList(dataList);
        recommendData.setFrontColor("");
        // Replaces any employee goods already set on the slot by a GenNumResponse.
        componentDetail.setEmployeeGoodsData(recommendData);
        onMergeComplete(kCustomLayoutInfo);

    }
    /**
     * A failed goods request still delivers the layout, just without employee goods.
     */
    private void onGoodsListInfoError(Throwable throwable) {

        onMergeComplete(kCustomLayoutInfo);
    }


    /**
     * Every path that delivers a layout to the view as a success goes through subUsefullData
     * first.
     */
    private void onMergeComplete(CustomLayoutInfo customLayoutInfo) {
        getView().getLayoutinfo(true,"success", subUsefullData(customLayoutInfo));
    }
    /**
     * Only a failed layout request reports false, and it sends no layout.
     */
    private void onLayoutError(Throwable e) {
        getView().getLayoutinfo(false, Utils.getError(e)[1],null);
    }

    /**
     * The caller supplies the complete JSON body, which is sent as UTF-8 application/json.
     */
    public void getMediasInfo(String requestJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);
        apiService.getMedisInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onGetMediaSuccess(data), e -> onGetMediaError(e));
    }

    /**
     * A body that does not parse as a JSON object is only logged, and the view is not called.
     */
    private void onGetMediaSuccess(Response<ResponseBody> data) {
        try {
            JSONObject jsonObject = new JSONObject(Utils.getResponseBody(data));
            getView().getMediaInfo(true,"success", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onGetMediaError(Throwable e) {
        getView().getMediaInfo(false,Utils.getError(e)[1], null);
    }

    /* 秒杀 */
    public void getSeckillInfo(String seckillAreaCode) {
        apiService.getSeckillInfo(seckillAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seckillDetail -> onSeckillSuccess(seckillDetail),
                        e -> onSeckillError(e));

    }
    private void onSeckillSuccess(SeckillDetail seckillDetail) {
    }

    private void onSeckillError(Throwable throwable) {
    }

    /* tab */
    public void getTabInfo(String recommendCode,String tenantId,String page,int pageSize){
        apiService.getTabDetail(recommendCode,tenantId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabResponse -> onTabInfoSuccess(tabResponse),
                        e -> onTabInfoError(e));
    }

    /**
     * Success needs both a response and a non-null product list; otherwise the view gets false
     * with "empty".
     */
    private void onTabInfoSuccess(TabResponse tabResponse) {
        if (tabResponse != null && tabResponse.getEsProductList() != null){
            getView().getTabDetailInfo(true,"success",tabResponse);
        }else {
            getView().getTabDetailInfo(false,"empty",null);
        }

    }

    private void onTabInfoError(Throwable e) {
        getView().getTabDetailInfo(false,Utils.getError(e)[1],null);
    }

    /**
     * Sends the coupon codes from the options' coupon items, in their order, as a Gson-serialized
     * CouponRequest.
     */
    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData) {
        List<String> optionCouponCodeList = new ArrayList<>();
        List<ComponentDetail.CouponItems> couponItemsList = couponData.getCouponItems();
        for (ComponentDetail.CouponItems couponItems : couponItemsList){
            optionCouponCodeList.add(couponItems.getCouponCode());
        }
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCodeList(optionCouponCodeList);
        String json = gson.toJson(couponRequest);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
    }

    /**
     * Builds a JSON array with one MediaRequest that holds the recommend slot's product codes and
     * the site's catalog and catalog version codes.
     */
    private RequestBody getRequestBody(RecommendInfo recommendInfo,SiteInfo siteInfo) {
        List<MediaRequest> requestList = new ArrayList<>();
        List<String> optionCodes = new ArrayList<>();
        for (RecommendInfo.ProductInfo productInfo : recommendInfo.getProductItems()){
            optionCodes.add(productInfo.getPlatformProductCode());
        }
        MediaRequest request = new MediaRequest();
        request.setPlatformProductCodeList(optionCodes);
        request.setCatalogCode(siteInfo.getCatalogCode());
        request.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        request.setBlackFlag(0);

        requestList.add(request);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(requestList));
    }





    /**
     * Mutates the layout in place and returns the same object. Slot codes with no rule here, such
     * as Recommend, Coupon and Tab, are kept even without data.
     */
    private CustomLayoutInfo subUsefullData(CustomLayoutInfo customLayoutInfo) {
        Iterator<ComponentDetail> iterator = customLayoutInfo.getComponentDetails().iterator();
        while (iterator.hasNext()){
            ComponentDetail componentDetail = iterator.next();
            // A seckill slot is kept only if onMergeAccept attached seckill data to it.
            if (componentDetail.getComponentCode().equals("SeckilArea")){
                if (componentDetail.getSeckillData() == null){
                    iterator.remove();
                }
            }else if (componentDetail.getComponentCode().equals("Carousel")){
                // Carousel items are kept while GlzUtils.isTimeRange accepts their active-from and
                // active-to values; the slot is removed when none are left.
                BannerImgInfo bannerImgInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(),BannerImgInfo.class);
                List<ItemInfo> itemList = new ArrayList<>();
                for (ItemInfo itemInfo : bannerImgInfo.getItemList()){
                    if (GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(),itemInfo.getComponentActiveTimeTo())){
                        itemList.add(itemInfo);
                    }
                }

                if (!Utils.isArrayEmpty(itemList)){
                    componentDetail.setBannerList(itemList);
                }else {
                    iterator.remove();
                }
            }else if (componentDetail.getComponentCode().equals("Banner")){
                // A Banner holds one item, and the slot is removed when its time range does not
                // pass.
                ItemInfo itemInfo = gson.fromJson(componentDetail.getComponentInfo().getOptions(),ItemInfo.class);
                if (GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(),itemInfo.getComponentActiveTimeTo())){
                    componentDetail.setImageInfo(itemInfo);
                }else {
                    iterator.remove();
                }
            }else if (componentDetail.getComponentCode().equals("Hotspot")){
                // Hotspot options are a JSON array, filtered by the same time range check; the
                // slot is removed when no hotspot passes.
                Gson gson = new Gson();
                List<HotSpotInfo> optionHotSpotInfos = gson.fromJson(componentDetail.getComponentInfo().getOptions(), new TypeToken<List<HotSpotInfo>>() {
                }.getType());
                List<HotSpotInfo> hotSpotInfos = new ArrayList<>();
                if (!Utils.isArrayEmpty(optionHotSpotInfos)){
                    for (HotSpotInfo hotSpotInfo : optionHotSpotInfos){
                        if (GlzUtils.isTimeRange(hotSpotInfo.getComponentActiveTimeFrom(),hotSpotInfo.getComponentActiveTimeTo())){
                            hotSpotInfos.add(hotSpotInfo);
                        }
                    }
                }
                if (!Utils.isArrayEmpty(hotSpotInfos)){
                    componentDetail.setHotSpotInfoList(hotSpotInfos);
                }else {
                    iterator.remove();
                }
            }else if (componentDetail.getComponentCode().equals("Custom")){
                // A Custom slot is removed when its options string is empty.
                if (StringUtils.isEmpty(componentDetail.getComponentInfo().getOptions())){
                    iterator.remove();
                }
            }
        }
        return customLayoutInfo;
    }

}
