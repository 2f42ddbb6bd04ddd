/*
 * Fetches the data shown on the user's personal page and passes each result to the IMineFragment
 * view. Each network request subscribes on an RxJava io thread and is observed on the Android main
 * thread, where a success or error handler calls one view method with a flag, a message and a
 * payload. The layout path does the most work. getLayoutInfo flattens and sorts the configured
 * components, starts one coupon lookup per Coupon component, and fills each component by its
 * tagged position. Only after the merged stream ends does it strip components that have nothing to
 * show.
 */
package com.zennomex.glzmine.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.GlzOfflineSalesLevel;
import com.zennomex.baselibrary.bean.GlzOfflineSalesTarget;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.bean.BannerImgInfo;
import com.zennomex.glzhome.bean.CodedItem;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.bean.HotSpotInfo;
import com.zennomex.glzmine.bean.LxTimeConfig;
import com.zennomex.glzmine.bean.MineComponent;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.bean.UserQuantity;
import com.zennomex.glzmine.dto.CouponRequest;
import com.zennomex.glzmine.fragment.IMineFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the OnCommonCallback of its own commonPresenter, so results requested through that
 * helper come back into this class.
 */
public class GlzMinePresenter extends BasePresenter<IMineFragment> implements GlzBaseCommonPresenter.OnCommonCallback {

    /**
     * Retrofit client from the RetrofitClient singleton, used by every request here except the
     * message count.
     */
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Constructed with this presenter as its callback, so the message count it fetches arrives in
     * onGetMessageCount.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    /**
     * Reused across the layout path to parse component options and coupon data and to build coupon
     * request bodies.
     */
    private Gson gson = new Gson();


    /**
     * Sets the pattern most public methods follow: run on io, observe on main, then route to a
     * private accept/error pair that calls exactly one view method.
     */
    public void getUserInfo() {
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserInfoAccept, this::onGetUserInfoError);
    }

    private void onGetUserInfoAccept(GlzUserInfo response) {
        // A response that parses but reports failure goes to the view with the server message and
        // is not stored, so nothing cached earlier is overwritten.
        if (response.isFailed()) {
            getView().onGetUserInfo(false, null, response.getMessage());
            return;
        }
        // Only successful user info is stored, as JSON in SPConfig and as the object in Hippius
        // under the same key, and the partner flag is saved before the view is notified.
        SPConfig.putString("glz_userinfo", new Gson().toJson(response));
        Hippius.putConfig("glz_userinfo", response);

        GlzUtils.savePartnerFlag(response.getPartnerFlag());
        getView().onGetUserInfo(true, response, null);
    }

    private void onGetUserInfoError(Throwable throwable) {
        // Transport or parse errors take the second element of Utils.getError's result as the
        // message, as every error handler below does.
        getView().onGetUserInfo(false, null, Utils.getError(throwable)[1]);
    }

    public void getUserlevel() {
        apiService.getLevelDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLevelDetailAccept, this::onLevelDetailError);
    }

    private void onLevelDetailAccept(UserLevelDetail response) {
        // No isFailed check is made here, unlike user info, so success means only that a body
        // arrived.
        getView().onGetLevelDetail(true, "success", response);
    }

    private void onLevelDetailError(Throwable throwable) {
        getView().onGetLevelDetail(false, Utils.getError(throwable)[1], null);
    }

    /**
     * Offline target and offline level follow the level-detail pattern: any returned body is
     * reported as success with the text "success".
     */
    public void getOfflineTarget() {
        apiService.getOfflineSalesTarget()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetOfflineTargetAccept, this::onGetOfflineTargetError);

    }

    private void onGetOfflineTargetError(Throwable throwable) {
        getView().onGetOfflineTarget(false, Utils.getError(throwable)[1], null);
    }


    private void onGetOfflineTargetAccept(GlzOfflineSalesTarget glzOfflineSalesTarget) {
        getView().onGetOfflineTarget(true, "success", glzOfflineSalesTarget);
    }


    public void getOfflineLevel() {
        apiService.getOfflineSalesLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetOfflineLevelAccept, this::onGetOfflineLevelError);
    }

    private void onGetOfflineLevelError(Throwable throwable) {
        getView().onGetOfflineLevel(false, Utils.getError(throwable)[1], null);

    }

    private void onGetOfflineLevelAccept(GlzOfflineSalesLevel response) {
        getView().onGetOfflineLevel(true, "success", response);

    }

    public void getUserQuantity() {
        apiService.getUserQuantity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserQuantityAccept, this::onGetUserQuantityError);
    }

    private void onGetUserQuantityAccept(UserQuantity response) {
        // Checks isFailed the way user info does, but caches nothing.
        if (response.isFailed()) {
            getView().onGetUserQuantity(false, null, response.getMessage());
            return;
        }
        getView().onGetUserQuantity(true, response, null);
    }

    private void onGetUserQuantityError(Throwable throwable) {
        getView().onGetUserQuantity(false, null, Utils.getError(throwable)[1]);
    }

    /**
     * Runs synchronously on the calling thread and turns each entry of
     * mine_static_components.json, loaded through GlzUtils.getDataFromJsonFile, into one
     * MineComponent typed by the entry's route type.
     */
    public void getMineStaticComponents() {
        try {
            // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
            // MineEntrance objects rather than plain maps.
            final Type type = new TypeToken<List<MineComponent.MineEntrance>>() {
            }.getType();
            List<MineComponent.MineEntrance> json = GlzUtils.getDataFromJsonFile("mine_static_components.json", type);
            List<MineComponent> componentList = new ArrayList<>();
            // A null result produces no view callback, while an empty list still reports an empty
            // component list.
            if (json != null) {
                for (MineComponent.MineEntrance mineEntrance : json) {
                    MineComponent mineComponent = new MineComponent();
                    mineComponent.setMineEntrance(mineEntrance);
                    mineComponent.setType(mineEntrance.getRouteType());
                    componentList.add(mineComponent);
                }
                getView().onGetMineStaticComponentsSuccess(componentList);

            }
        } catch (Exception e) {
            // Only an IOException cause is rethrown, wrapped as unchecked; any other exception
            // ends the method with no view callback.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw new RuntimeException((IOException) cause);
            }
        }
    }

    /**
     * 根据SceneCode获取用户可用优惠券列表
     */
    public void getCouponAvailable(String sceneCode) {
        // Client type is fixed to APP, and the scene code is passed through as given.
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setClientType("APP");
        couponRequest.setSceneCode(sceneCode);
        // delay holds each successful emission 300 ms on RxJava's computation scheduler before it
        // moves to the main thread; with this overload an error is passed on without the delay.
        apiService.getCouponAvailable(couponRequest)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponses ->
                        ongetCouponSuccess(couponResponses), throwable ->
                        ongetCouponError(throwable));
    }

    /**
     * 获取用户优惠券列表
     */

    public void getCouponReceived(String couponStatusCode) {
        // Only the status code is set; available and received coupons share one pair of handlers,
        // so the view cannot tell from the callback which request produced a list.
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponStatusCode(couponStatusCode);
        apiService.getCouponReceived(couponRequest)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponses ->
                        ongetCouponSuccess(couponResponses), throwable ->
                        ongetCouponError(throwable));
    }

    private void ongetCouponSuccess(List<CouponResponse> couponResponses) {
        getView().onGetCouponData(true, "success", couponResponses);
    }

    private void ongetCouponError(Throwable throwable) {
        getView().onGetCouponData(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取用代收好友包裹列表
     */
    public void getParcelList() {
        apiService.getParcelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetParcelListAccept, this::onGetParcelListError);
    }

    /**
     * Each parcel becomes its own MineTabInfo; an empty result yields an empty list, whereas a
     * failed request reports null.
     */
    private void onGetParcelListAccept(List<ParcelInfo> result) {
        List<MineTabInfo> mineTabInfoList = new ArrayList<>();
        for (ParcelInfo arrayEntity : result) {
            MineTabInfo mineTabInfo = new MineTabInfo();
            mineTabInfo.setParcelInfo(arrayEntity);
            mineTabInfoList.add(mineTabInfo);
        }
        getView().onGetMineTabInfo(mineTabInfoList);
    }

    private void onGetParcelListError(Throwable throwable) {
        getView().onGetMineTabInfo(null);

    }


    /**
     * 获取展示订单列表
     */
    public void getDisplayOrderList() {
        // Uses a default page size of 5.
        getDisplayOrderList(5);
    }

    public void getDisplayOrderList(int size) {
        apiService.getDisplayOrderList(size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetDisplayOrderListAccept, this::onGetDisplayOrderListError);

    }

    private void onGetDisplayOrderListAccept(GenListResponse<OrderInfo> response) {
        // A failed flag or empty data reports null, the same signal the parcel error path sends,
        // so the view gets no rows instead of an error message.
        if (response.isFailed() || Utils.isArrayEmpty(response.getData())) {
            getView().onGetMineTabInfo(null);
            return;
        }
        List<OrderInfo> data = response.getData();
        List<MineTabInfo> mineTabInfoList = new ArrayList<>();
        for (OrderInfo arrayEntity : data) {
            MineTabInfo mineTabInfo = new MineTabInfo();
            mineTabInfo.setOrderInfo(arrayEntity);
            mineTabInfoList.add(mineTabInfo);
        }
        getView().onGetMineTabInfo(mineTabInfoList);
    }

    private void onGetDisplayOrderListError(Throwable throwable) {
    }


    /**
     * 获取LxTime配置
     */

    public void getLxTimeConfig() {
        apiService.getLxTimeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCetLxTimeConfigAccept, this::onCetLxTimeConfigError);
    }

    private void onCetLxTimeConfigAccept(LxTimeConfig lxTimeConfig) {
        // Passes the config straight through with no failure check.
        getView().getLxTimeConfig(lxTimeConfig);
    }

    private void onCetLxTimeConfigError(Throwable throwable) {
    }


    public void getMessageCount() {
        commonPresenter.getMessageCount();
    }

    /**
     * Reorders the common presenter's arguments to match the view's signature, putting the message
     * before the payload.
     */
    @Override
    public void onGetMessageCount(boolean success, MessageCount messageCount, String message) {
        getView().getMessageCount(success, message, messageCount);
    }


    /**
     * 根据布局编码获取自定义布局信息
     *
     * @param code 页面配置编码
     */

    public void getLayoutInfo(String code) {
        apiService.getLayoutInfo(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLayoutSuccess, this::onLayoutError);
    }

    private void onLayoutSuccess(HomeLayoutInfo layoutInfo) {
        // With no layouts the method returns without any view callback, so the view is never told.
        List<HomeLayoutInfo.LayoutDetail> layoutDetails = layoutInfo.getLayouts();
        if (Utils.isArrayEmpty(layoutDetails)) {
            return;
        }

        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

        // Page-level styling is copied first; component details are attached only after the
        // flattened list is built.
        CustomLayoutInfo customLayoutInfo = new CustomLayoutInfo();
        customLayoutInfo.setBackgroundImage(layoutInfo.getBackgroundImage());
        customLayoutInfo.setBackgroundColor(layoutInfo.getBackgroundColor());
        customLayoutInfo.setFrontColor(layoutInfo.getFrontColor());
        customLayoutInfo.setPageName(layoutInfo.getPageName());
        List<ComponentDetail> componentDetails = new ArrayList<>();


        List<ComponentInfo> componentInfos = new ArrayList<>();

        //获取所有组件信息
        for (HomeLayoutInfo.LayoutDetail layoutDetail : layoutDetails) {
            List<ComponentInfo> componentInfoList = layoutDetail.getComponents();
            //按位置编码排序
            if (!Utils.isArrayEmpty(componentInfoList)) {
                // Sorts each layout's own list in place by numeric position code, so codes
                // "3","1","2" become 1,2,3. Layouts themselves keep server order, so position
                // codes restart for each layout in the flattened list.
                Collections.sort(componentInfoList, new Comparator<ComponentInfo>() {
                    @Override
                    public int compare(ComponentInfo o1, ComponentInfo o2) {
                        return GlzUtils.strToInteger(o1.getComponentPositionCode()) - GlzUtils.strToInteger(o2.getComponentPositionCode());
                    }
                });
                componentInfos.addAll(componentInfoList);
            }
        }
        //需要更新数据的组件下标
        List<Integer> updatePositionList = new ArrayList<>();
        //保存所有组件信息
        for (int i = 0; i < componentInfos.size(); i++) {
            ComponentInfo component = componentInfos.get(i);
            String componentCode = component.getComponentCode();
            String componentPositionCode = component.getComponentPositionCode();
            ComponentDetail componentDetail = new ComponentDetail();
            componentDetail.setComponentCode(componentCode);
            componentDetail.setComponentPositionCode(componentPositionCode);
            componentDetail.setComponentInfo(component);

            componentDetails.add(componentDetail);
            if ("Coupon".equals(componentCode)) {
                //需要更新优惠券信息的组件下标
                updatePositionList.add(i);
            }
        }
        customLayoutInfo.setComponentDetails(componentDetails);

        // Without any Coupon component the layout is finished at once through onMergeComplete.
        if (!Utils.isArrayEmpty(updatePositionList)) {
            //存在需要更新数据
            List<Observable> observableList = new ArrayList<>();
            for (Integer position : updatePositionList) {
                ComponentInfo component = componentInfos.get(position);

                if ("Coupon".equals(component.getComponentCode())) {
                    ComponentDetail.CouponData couponData = gson.fromJson(component.getOptions(), ComponentDetail.CouponData.class);
                    // A Coupon whose options lack an id gets no request and keeps null coupon
                    // data. If no Coupon qualifies, observableList stays empty, mergeArray
                    // completes immediately, and onMergeComplete still runs.
                    if (couponData != null && !StringUtils.isEmpty(couponData.getId())) {
                        observableList.add(tagWithPosition(apiService.getCouponInfo(getCouponRequestBody(couponData)), position));
                    }
                }
            }

            // mergeArray subscribes to all lookups together and emits responses as they arrive.
            // The first error ends the stream through onError, after which onComplete is not
            // called and no further responses are handled.
            Observable.mergeArray(observableList.toArray(new Observable[observableList.size()]))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            onMergeAccept(o, updatePositionList, customLayoutInfo, siteInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error still reports success true, with the error text and
                            // whatever coupon data was filled before it.
                            onMergeError(e, customLayoutInfo);
                        }

                        @Override
                        public void onComplete() {
                            onMergeComplete(customLayoutInfo);
                        }
                    });
        } else {
            onMergeComplete(customLayoutInfo);
        }

    }

    private RequestBody getCouponRequestBody(ComponentDetail.CouponData couponData) {
        // Collects the coupon code of each configured item in configuration order into the home
        // module's CouponRequest, which Gson serializes as the request body.
        List<String> couponCodeList = new ArrayList<>();
        for (ComponentDetail.CouponItems item : couponData.getCouponItems()) {
            couponCodeList.add(item.getCouponCode());
        }
        com.zennomex.glzhome.bean.CouponRequest couponRequest = new com.zennomex.glzhome.bean.CouponRequest();

        couponRequest.setCouponCodeList(couponCodeList);
        String requestStr = gson.toJson(couponRequest);

        // Marks the body as UTF-8 JSON so the server parses it as JSON.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, requestStr);
    }

    /**
     * Responses from the merged coupon requests arrive in completion order, not request order, so
     * each response carries the position of the Coupon component that requested it. It fills that
     * component when its configured item count equals the response size.
     */
    private void onMergeAccept(Object o, List<Integer> integers, CustomLayoutInfo customLayoutInfo, SiteInfo siteInfo) {
        // Each emission is the SimpleEntry built by tagWithPosition; its key is the component
        // index and its value is the lookup result, treated as a raw list.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        integers = Collections.singletonList((Integer) entry.getKey());
        List couponItemBeanList = (List) entry.getValue();
        for (Integer integer : integers) {
            ComponentDetail componentDetail = customLayoutInfo.getComponentDetails().get(integer);
            ComponentInfo componentInfo = componentDetail.getComponentInfo();
            if ("Coupon".equals(componentInfo.getComponentCode())) {
                ComponentDetail.CouponData couponData = gson.fromJson(componentInfo.getOptions(), ComponentDetail.CouponData.class);
                // For example, three configured items and a three-element response fill the
                // component, while a two-element response leaves its coupon data null.
                boolean match = couponData.getCouponItems().size() == couponItemBeanList.size();

                if (match) {
                    // A new CouponData copies the url, items and background colour from the
                    // options; the fetched list is attached only when it is non-empty.
                    ComponentDetail.CouponData data = new ComponentDetail.CouponData();
                    data.setUrl(couponData.getUrl());
                    data.setCouponItems(couponData.getCouponItems());
                    data.setBackgroundColor(couponData.getBackgroundColor());

                    if (null != couponItemBeanList && !couponItemBeanList.isEmpty()) {
                        data.setCouponItemBeanList(couponItemBeanList);
                    }
                    //优惠券信息存入组件列表
                    if (customLayoutInfo.getComponentDetails().get(integer).getCouponData() == null) {
                        customLayoutInfo.getComponentDetails().get(integer).setCouponData(data);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pairs every emission with its component index, so a lookup for the component at index 4
     * emits (4, response) and can be matched whatever its arrival order.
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
     * 判断list1的编码集合是否包含list2的全部编码
     */
    public boolean areCodesEqual(List<? extends CodedItem> list1, List<? extends CodedItem> list2) {
        // Returns true when every code in list2 also occurs in list1, ignoring order and
        // duplicates, so list1 may hold extra codes. An empty list2 always gives true.
        return list1.stream()
                .map(CodedItem::getCode)
                .collect(Collectors.toSet())
                .containsAll(list2.stream()
                        .map(CodedItem::getCode)
                        .collect(Collectors.toSet()));
    }

    private void onMergeError(Throwable e, CustomLayoutInfo customLayoutInfo) {
        getView().getLayoutinfo(true, Utils.getError(e)[1], subUsefullData(customLayoutInfo));
    }

    private void onMergeComplete(CustomLayoutInfo customLayoutInfo) {
        // Filtering runs only here and in onMergeError, after the merge ends, because it removes
        // entries and would shift the indices onMergeAccept uses.
        getView().getLayoutinfo(true, "success", subUsefullData(customLayoutInfo));
    }


    private void onLayoutError(Throwable e) {
        // A failed layout request reports false with no layout and skips all filtering.
        getView().getLayoutinfo(false, Utils.getError(e)[1], null);
    }


    private CustomLayoutInfo subUsefullData(CustomLayoutInfo customLayoutInfo) {

        // Filters componentDetails in place through the iterator, so removing entries during the
        // walk does not raise ConcurrentModificationException. Codes not listed below, Coupon
        // included, pass through unchanged.
        Iterator<ComponentDetail> iterator = customLayoutInfo.getComponentDetails().iterator();
        while (iterator.hasNext()) {
            ComponentDetail componentDetail = iterator.next();

            // A seckill area is dropped whenever no seckill data is attached to it.
            if (componentDetail.getComponentCode().equals("SeckilArea")) {
                if (componentDetail.getSeckillData() == null) {
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Carousel")) {
                String optionInfo = componentDetail.getComponentInfo().getOptions();
                BannerImgInfo bannerImgInfo = gson.fromJson(optionInfo, BannerImgInfo.class);

                List<ItemInfo> itemInfos = new ArrayList<>();
                // Keeps only the carousel items whose active from/to values GlzUtils.isTimeRange
                // accepts. A carousel with none left is removed; otherwise the filtered list is
                // stored on it.
                for (ItemInfo infoArrayEntity : bannerImgInfo.getItemList()) {
                    boolean timeRange = GlzUtils.isTimeRange(infoArrayEntity.getComponentActiveTimeFrom(), infoArrayEntity.getComponentActiveTimeTo());
                    if (timeRange) {
                        itemInfos.add(infoArrayEntity);
                    }
                }
                if (Utils.isArrayEmpty(itemInfos)) {
                    iterator.remove();
                } else {
                    componentDetail.setBannerList(itemInfos);
                }
            } else if (componentDetail.getComponentCode().equals("Banner")) {
                String optionInfo = componentDetail.getComponentInfo().getOptions();
                // A Banner's options hold a single item, which is kept or removed as a whole by
                // the same time check.
                ItemInfo infoArrayEntity = gson.fromJson(optionInfo, ItemInfo.class);
                boolean timeRange = GlzUtils.isTimeRange(infoArrayEntity.getComponentActiveTimeFrom(), infoArrayEntity.getComponentActiveTimeTo());

                if (timeRange) {
                    componentDetail.setImageInfo(infoArrayEntity);
                } else {
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Hotspot")) {
                String optionInfo = componentDetail.getComponentInfo().getOptions();

                final Type type = new TypeToken<List<HotSpotInfo>>() {
                }.getType();
                // Hotspot options are a JSON array. The component is removed when the array parses
                // as null or empty, and also when every item fails the time check.
                List<HotSpotInfo> hotSpotInfo = new Gson().fromJson(optionInfo, type);

                List<HotSpotInfo> hotSpotInfoList = new ArrayList<>();

                if (!Utils.isArrayEmpty(hotSpotInfo)) {
                    for (HotSpotInfo spotInfo : hotSpotInfo) {
                        boolean timeRange = GlzUtils.isTimeRange(spotInfo.getComponentActiveTimeFrom(), spotInfo.getComponentActiveTimeTo());
                        if (timeRange) {
                            hotSpotInfoList.add(spotInfo);
                        }
                    }
                }
                if (!Utils.isArrayEmpty(hotSpotInfoList)) {
                    componentDetail.setHotSpotInfoList(hotSpotInfoList);
                } else {
                    iterator.remove();
                }
            } else if (componentDetail.getComponentCode().equals("Custom")) {
                String optionInfo = componentDetail.getComponentInfo().getOptions();
                // A Custom component is kept only when its options are non-empty; their content is
                // not parsed here.
                if (StringUtils.isEmpty(optionInfo)) {
                    iterator.remove();
                }
            }
        }
        return customLayoutInfo;

    }


    public void queryPartner() {
        apiService.queryPartner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::queryPartnerAccept, this::queryPartnerError);
    }

    /**
     * A missing partner still counts as success, with the message "null" and no payload, so the
     * view can treat it as no partner rather than as an error.
     */
    private void queryPartnerAccept(PartnerInfo partnerInfo) {
        if (partnerInfo != null) {
            getView().queryPartner(true, "success", partnerInfo);
        } else {
            getView().queryPartner(true, "null", null);
        }
    }

    private void queryPartnerError(Throwable throwable) {
        getView().queryPartner(false, Utils.getError(throwable)[1], null);
    }


    //绑定员工码
    public void bindEmployee(String bindTicket, String id, String buyTicket) {
        apiService.bindEmployee(bindTicket, id, buyTicket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindEmployeeAccept, this::bindEmployeeError);
    }

    /**
     * The body type is not fixed. When Gson yields a LinkedTreeMap, its failed entry decides the
     * outcome; any other body counts as success.
     */
    private void bindEmployeeAccept(Object o) {
        if (o instanceof LinkedTreeMap) {
            LinkedTreeMap response = (LinkedTreeMap) o;
            boolean failed = false;
            if (response.containsKey("failed")) {
                // Boolean.valueOf on the value's text is true only for "true" in any letter case,
                // and a missing key counts as not failed.
                failed = Boolean.valueOf(response.get("failed").toString());
            }
            if (failed) {
                // Shows the server's message when it is non-empty, otherwise a fixed failure text.
                if (!TextUtils.isEmpty(response.get("message").toString())) {
                    getView().bindEmployee(false, response.get("message").toString());
                } else {
                    getView().bindEmployee(false, "绑定失败");
                }
            } else {
                getView().bindEmployee(true, "信息校验成功");
            }
        } else {
            getView().bindEmployee(true, "信息校验成功");
        }
    }

    private void bindEmployeeError(Throwable throwable) {
        // Any transport error shows a fixed prompt asking for correct input, without the error
        // detail.
        getView().bindEmployee(false, "请输入正确的信息");

    }

}
