/*
 * Wraps the app's shop back-end calls for address book, coupons, hot search words, area sales
 * limits, goods detail, stock, collect flags, cart and message counts, ID checks, short links and
 * app updates. Each public method builds a request, runs it on the RxJava io scheduler and hands
 * the outcome to one of the private accept/error handlers on the Android main thread. Those
 * handlers report through the single OnCommonCallback passed to the constructor, sometimes after
 * writing to Hippius config, the saved-address cache in GlzUtils or posting an RxBus event. Goods
 * detail is the longest path: detail and shelf status are zipped, an optional area-limit check
 * follows, unsellable skus are pruned, then price, activity, stock and collect-flag results are
 * merged into the same GoodsDetails before one final callback.
 */
package com.zennomex.glzbaselibrary.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppUpdateRequest;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.HotSearchKeyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.CheckShelfBean;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.CouponReceived;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.HotSearchGoods;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.bean.ShopStock;
import com.zennomex.glzbaselibrary.bean.SkuPrice;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.callback.OnGoodsStockCallback;
import com.zennomex.glzbaselibrary.dto.ActivityStockRequest;
import com.zennomex.glzbaselibrary.dto.AddressOperateRequest;
import com.zennomex.glzbaselibrary.dto.AreaLimitRequest;
import com.zennomex.glzbaselibrary.dto.AreaLimitResponse;
import com.zennomex.glzbaselibrary.dto.CouponCanReceive;
import com.zennomex.glzbaselibrary.dto.CouponReceiveRequest;
import com.zennomex.glzbaselibrary.dto.CouponRequest;
import com.zennomex.glzbaselibrary.dto.CreateFootstep;
import com.zennomex.glzbaselibrary.dto.SaveAddressRequest;
import com.zennomex.glzbaselibrary.dto.ShortLinkRequest;
import com.zennomex.glzbaselibrary.dto.ShortLinkResponse;
import com.zennomex.glzbaselibrary.dto.SkuPriceRequest;
import com.zennomex.glzbaselibrary.dto.SpecActiveRequest;
import com.zennomex.glzbaselibrary.dto.ValidateIdCardInfoRequest;
import com.zennomex.glzbaselibrary.dto.ValidateIdCardInfoResponse;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.net.ApiService;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no per-request state, so overlapping calls are not tracked; the GoodsDetails and sku lists
 * passed between handlers are mutated in place and then handed to the callback.
 */
public class GlzBaseCommonPresenter {
    /**
     * Receives every result; methods that return early (not logged in, no site info) fire no
     * callback at all, so callers must not wait on one.
     */
    private final OnCommonCallback commonCallback;
    /**
     * Used by onMergeAccept to turn merged, untyped results back into typed maps and lists through
     * a JSON round trip.
     */
    private final Gson gson = new Gson();
    /**
     * Obtained once at construction; every request in this class goes through this service except
     * the shelf check in getGoodsDetail.
     */
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final Gson mGson;
    /**
     * Read from Hippius config once at construction, so later config changes are not seen by
     * methods that use this field; getPubLovInfo and getGoodsDetail read the config again instead.
     */
    private final SiteInfo siteInfo;

    public GlzBaseCommonPresenter(OnCommonCallback callBack) {
        this.commonCallback = callBack;
        this.siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        mGson = new Gson();
    }


    /**
     * Loads the public value lists from the site's resource URL; without site info the call ends
     * here and no callback fires.
     */
    public void getPubLovInfo() {

        // Reads the config afresh rather than using the field, so it works even if site info was
        // stored after this presenter was built.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

        if (siteInfo == null)
            return;

        String resourceUrl = GlzUtils.formatUrl(siteInfo.getPubLovResourceUrl());

        apiService
                .getPubLovInfo(resourceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetPubLovInfoAccept, this::onGetPubLovInfoError);

    }

    /**
     * Stores each returned list in Hippius config under its own key, then reports the whole map,
     * so readers of the config see the lists before the callback runs.
     */
    private void onGetPubLovInfoAccept(Map<String, List<LovInfo>> response) {

        // Keys are copied to an array first and cast back to String, since the map's keys are the
        // config keys used below.
        Object[] keySet = response.keySet().toArray();

        for (Object rKey : keySet) {

            String key = (String) rKey;
            Hippius.putConfig(key, response.get(key));

        }

        // Success is reported with the full map even when it is empty.
        commonCallback.onGetPubLovInfoList(true, response);

    }

    /**
     * The error detail is dropped; the callback only learns that loading failed.
     */
    private void onGetPubLovInfoError(Throwable e) {

        commonCallback.onGetPubLovInfoList(false, null);

    }

    /**
     * Returns the cached address at once if one is saved, with a null list; otherwise fetches the
     * list from the server and picks the newest entry.
     */
    public void getDefaultAddress() {

        AddressInfo saveAddressBean = GlzUtils.getSaveAddressBean();

        if (saveAddressBean != null) {

            commonCallback.onGetDefaultAddress(true, saveAddressBean, null);

            return;

        }

        // Passing true routes the reply to onGetDefaultAddress instead of onGetAddressList.
        requestAddressList(true);

    }



    /**
     * Fetches the full list for the address-list callback; does nothing when not logged in.
     */
    public void getAddressList() {

        requestAddressList(false);

    }

    /**
     * Same as getAddressList except the request always carries an empty address code instead of
     * the saved one; the result still goes to onGetAddressList.
     */
    public void getGoodsDetailAddressList(){
        boolean login = GlzUtils.isLogin();
        if (!login) return;
        String saveAddressCode = GlzUtils.getSaveAddressCode();
        saveAddressCode="";
        apiService.getAddressInfo(saveAddressCode, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressInfos -> onGetAddressListAccept(addressInfos, false),
                        throwable -> onGetAddressListError(throwable, false));

    }

    /**
     * Sends only the address code and platform version number; on success the callback gets the
     * server's Boolean together with the same AddressInfo that was passed in.
     */
    public void setDefaultAddress(AddressInfo addressInfo) {

        AddressOperateRequest saveAddressRequest = new AddressOperateRequest();

        saveAddressRequest.setAddressCode(addressInfo.getAddressCode());
        saveAddressRequest.setPlatformVersionNumber(addressInfo.getPlatformVersionNumber());

        apiService.setDefaultAddress(saveAddressRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onSetDefaultAddressAccept(aBoolean, addressInfo),
                        this::onSetDefaultAddressError);

    }

    private void onSetDefaultAddressAccept(Boolean response, AddressInfo addressInfo) {

        commonCallback.onSetDefaultAddress(response, addressInfo, "");

    }

    /**
     * Element 1 of the array from Utils.getError is used as the user-facing message here and in
     * the other error handlers.
     */
    private void onSetDefaultAddressError(Throwable e) {

        commonCallback.onSetDefaultAddress(false, null, Utils.getError(e)[1]);

    }

    /**
     * Success reports the server Boolean with no address and an empty message.
     */
    public void updateAddress(SaveAddressRequest saveAddressRequest) {

        apiService.updateAddress(saveAddressRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateAddressAccept, this::onUpdateAddressError);

    }

    private void onUpdateAddressAccept(Boolean response) {

        commonCallback.onUpdateAddress(response, null, "");

    }

    private void onUpdateAddressError(Throwable e) {

        commonCallback.onUpdateAddress(false, null, Utils.getError(e)[1]);

    }

    /**
     * Builds the same code-plus-version request as setDefaultAddress; the deleted address is
     * echoed back on success so the caller can remove it from its list.
     */
    public void deleteAddress(AddressInfo addressInfo) {

        AddressOperateRequest saveAddressRequest = new AddressOperateRequest();

        saveAddressRequest.setAddressCode(addressInfo.getAddressCode());
        saveAddressRequest.setPlatformVersionNumber(addressInfo.getPlatformVersionNumber());

        apiService.deleteAddress(saveAddressRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onDeleteAddressAccept(aBoolean, addressInfo),
                        this::onDeleteAddressError);

    }

    private void onDeleteAddressAccept(Boolean response, AddressInfo addressInfo) {

        commonCallback.onDeleteAddress(response, addressInfo, null);

    }

    private void onDeleteAddressError(Throwable throwable) {

        commonCallback.onDeleteAddress(false, null, Utils.getError(throwable)[1]);

    }

    /**
     * Shared by getDefaultAddress and getAddressList; isDefault is carried through both handlers
     * to choose which callback fires.
     */
    private void requestAddressList(boolean isDefault) {
        boolean login = GlzUtils.isLogin();
        // Not logged in means no request and no callback.
        if (!login) return;
        String saveAddressCode = GlzUtils.getSaveAddressCode();
        // The current time in milliseconds is sent as the second argument, so two calls never send
        // identical parameters.
        apiService.getAddressInfo(saveAddressCode, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressInfos -> onGetAddressListAccept(addressInfos, isDefault),
                        throwable -> onGetAddressListError(throwable, isDefault));

    }

    /**
     * For the default path the reply list is passed through getLatestAddress, which sorts it
     * newest first and removes same-time duplicates, so the list the callback receives is that
     * reordered list.
     */
    private void onGetAddressListAccept(List<AddressInfo> response, boolean isDefault) {

        if (isDefault) {

            // Only fills the cache when nothing is saved yet, so an address the user chose earlier
            // is not overwritten; with an empty reply null is passed to saveAddressBean.
            if (GlzUtils.getSaveAddressBean() == null) {

                AddressInfo addressInfo = getLatestAddress(response);

                GlzUtils.saveAddressBean(addressInfo);
                Log.e("address", "接口返回的最新一条地址数据保存为缓存地址");

            }

            // getLatestAddress runs again on the already sorted list; it returns the same first
            // entry, or null when the list was empty.
            commonCallback.onGetDefaultAddress(true, getLatestAddress(response), response);
            Log.e("address", "返回列表最新一条数据");
            return;

        }

        commonCallback.onGetAddressList(true, response);

    }

    /**
     * Fires only the callback that matches the request path, with nulls for every value.
     */
    private void onGetAddressListError(Throwable e, boolean isDefault) {

        if (isDefault) {

            commonCallback.onGetDefaultAddress(false, null, null);
            return;

        }

        commonCallback.onGetAddressList(false, null);

    }

    /**
     * Returns null for a null or empty list. Otherwise it mutates the caller's list: for update
     * times 10:00, 12:00 and another 12:00, the TreeSet keeps the first 12:00 entry and 10:00, the
     * list becomes those two in that order and the 12:00 address is returned.
     */
    private AddressInfo getLatestAddress(List<AddressInfo> addressInfoList) {
        if (Utils.isArrayEmpty(addressInfoList)) return null;
        // Re-sorts the list newest first; addresses with the same update time collapse into one
        Set<AddressInfo> set = new TreeSet<>(new Comparator<AddressInfo>() {
            @Override
            public int compare(AddressInfo o1, AddressInfo o2) {
                return Long.compare(Utils.TimeString2Long(o2.getLastUpdateDate()), Utils.TimeString2Long(o1.getLastUpdateDate()));
            }
        });
        // TreeSet keeps the first element it sees among those comparing equal, so the later
        // duplicate is the one dropped.
        set.addAll(addressInfoList);
        // Clearing and refilling the same list object means the caller's reference now holds the
        // sorted, deduplicated entries.
        addressInfoList.clear();
        addressInfoList.addAll(set);
        return addressInfoList.get(0);
    }

    /**
     * Asks which coupons can still be received for one product in a scene; the client type comes
     * from site info, so with no site info nothing is sent and no callback fires.
     */
    public void getCanReceiveCoupon(String sceneCode, String spuCode,String tenantId) {

        if (siteInfo == null)
            return;

        CouponCanReceive couponCanReceive = new CouponCanReceive();

        couponCanReceive.setClientType(siteInfo.getTerminalTypeCode());
        couponCanReceive.setSceneCode(sceneCode);
        couponCanReceive.setSpuCode(spuCode);
        couponCanReceive.setTenantId(tenantId);

        apiService.couponCanReceived(couponCanReceive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponses -> onGetCouponSuccess(couponResponses,
                        CouponResponse.TYPE_COUPON_CAN_RECEIVED),
                        throwable -> onGetCouponError(throwable,
                                CouponResponse.TYPE_COUPON_CAN_RECEIVED));

    }

    /**
     * Every getCouponAvailable overload funnels into the four-argument form; this one sends an
     * empty product list and null shop ids.
     */
    public void getCouponAvailable(String sceneCode) {

        getCouponAvailable(new ArrayList<>(), sceneCode);

    }

    public void getCouponAvailable(String spuCode, String sceneCode) {

        List<String> spuCodes = new ArrayList<>();

        spuCodes.add(spuCode);

        getCouponAvailable(spuCodes, sceneCode);

    }

    public void getCouponAvailable(List<String> spuCodes, String sceneCode) {

        getCouponAvailable(spuCodes, null, sceneCode);

    }

    /**
     * Results reach onGetCouponList tagged TYPE_COUPON_AVAILABLE so one callback can tell the
     * coupon queries apart.
     */
    public void getCouponAvailable(List<String> spuCodes, List<String> shopIds, String sceneCode) {

        if (siteInfo == null)
            return;

        getCouponAvailableObserver(spuCodes, shopIds, sceneCode)
                .subscribe(couponResponses -> onGetCouponSuccess(couponResponses, CouponResponse.TYPE_COUPON_AVAILABLE),
                        throwable -> onGetCouponError(throwable, CouponResponse.TYPE_COUPON_AVAILABLE));
    }

    /**
     * Returns an Observable that is already scheduled for io and main thread; nothing is requested
     * until the caller subscribes.
     */
    private Observable<List<CouponResponse>> getCouponAvailableObserver(List<String> spuCodes, List<String> shopIds, String sceneCode) {

        if (siteInfo == null)
            return null;

        CouponRequest couponRequest = new CouponRequest();

        couponRequest.setClientType(siteInfo.getTerminalTypeCode());
        couponRequest.setSpuCodes(spuCodes);
        couponRequest.setSceneCode(sceneCode);
        couponRequest.setShopTenantIdList(shopIds);


        return apiService.getCouponAvailable(couponRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every getCouponReceived overload ends in the three-argument form; unlike the available query
     * this path never checks site info and sends no client type.
     */
    public void getCouponReceived(String couponStatusCode) {

        getCouponReceived(new ArrayList<>(), couponStatusCode);

    }

    public void getCouponReceived(String spuCode, String couponStatusCode) {

        List<String> spuCodes = new ArrayList<>();

        spuCodes.add(spuCode);

        getCouponReceived(spuCodes, couponStatusCode);

    }

    public void getCouponReceived(List<String> spuCodes, String couponStatusCode) {

        getCouponReceived(spuCodes, null, couponStatusCode);

    }

    /**
     * Builds the status, shop and product filters into one request and returns the scheduled,
     * unsubscribed Observable.
     */
    private Observable<List<CouponResponse>> getCouponReceivedObserver(List<String> spuCodes, List<String> shopIds, String couponStatusCode) {

        CouponRequest couponRequest = new CouponRequest();

        couponRequest.setCouponStatusCode(couponStatusCode);
        couponRequest.setShopTenantIdList(shopIds);
        couponRequest.setSpuCodes(spuCodes);

        return apiService.getCouponReceived(couponRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Subscribes to the received-coupon query and reports through onGetCouponList tagged
     * TYPE_COUPON_RECEIVED.
     */
    public void getCouponReceived(List<String> spuCodes, List<String> shopIds, String couponStatusCode) {

        CouponRequest couponRequest = new CouponRequest();

        couponRequest.setCouponStatusCode(couponStatusCode);
        couponRequest.setShopTenantIdList(shopIds);
        couponRequest.setSpuCodes(spuCodes);

        getCouponReceivedObserver(spuCodes, shopIds, couponStatusCode)
                .subscribe(couponResponses -> onGetCouponSuccess(couponResponses, CouponResponse.TYPE_COUPON_RECEIVED),
                        throwable -> onGetCouponError(throwable, CouponResponse.TYPE_COUPON_RECEIVED));

    }

    /**
     * Shared by all coupon queries; couponType is the constant chosen at the call site and is
     * passed through unchanged on success and error.
     */
    private void onGetCouponSuccess(List<CouponResponse> response, int couponType) {

        commonCallback.onGetCouponList(true, response, couponType, null);

    }

    private void onGetCouponError(Throwable e, int couponType) {

        commonCallback.onGetCouponList(false, null, couponType, Utils.getError(e)[1]);

    }

    /**
     * The request is sent as given; the reply is checked for a failed flag in onReceiveSuccess
     * rather than treated as an error.
     */
    public void receiveCoupon(CouponReceiveRequest couponReceiveRequest) {

        apiService.receiveCoupon(couponReceiveRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveSuccess,
                        this::onReceiveError);

    }

    /**
     * A reply that is not failed reports success with the server message; a failed reply is still
     * reported as failure, with a local message chosen from its error code.
     */
    private void onReceiveSuccess(CouponReceived couponReceived) {

        if (!couponReceived.isFailed()) {

            commonCallback.onReceiveCoupon(!couponReceived.isFailed(), couponReceived, couponReceived.getMessage());

        } else {
            String msg;
            // A null code is swapped for an empty string because switching on a null String
            // throws; an empty code falls to the default branch.
            switch (couponReceived.getCode() == null ? "" : couponReceived.getCode()){
                case "error.o2mkt.coupon.validate.countAvailable":
                case "error.o2mkt.coupon.validate.eachLimit":
                    msg = "已达到领取上限";
                    commonCallback.onReceiveCoupon(false, couponReceived, msg);
                    break;
                case "error.o2mkt.coupon.validate.enable":
                case "error.o2mkt.coupon.validate.couponDefineRcvValidity":
                    msg = "优惠券已过期";
                    commonCallback.onReceiveCoupon(false, couponReceived, msg);
                    break;
                case "bbcmkt.error.red_packet_error.device_limit_error":
                    msg = "当前设备领取数量已达到上限";
                    commonCallback.onReceiveCoupon(false, couponReceived, msg);
                    break;
                // Codes not listed above keep the server's own message.
                default:
                    commonCallback.onReceiveCoupon(false, couponReceived, couponReceived.getMessage());
                    break;
            }

        }

    }

    private void onReceiveError(Throwable e) {

        commonCallback.onReceiveCoupon(false, null, Utils.getError(e)[1]);

    }

    /**
     * Fetches hot search words; the callback fires only when the reply has a non-empty word list.
     */
    public void getHotSearch() {

        apiService.getHotSearchGoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetHotSearchSuccess, this::onGetHotSearchError);

    }

    /**
     * Errors are only printed, so the caller gets no callback on failure.
     */
    private void onGetHotSearchError(Throwable e) {

        e.printStackTrace();

    }

    /**
     * A null reply or an empty word list posts nothing and calls nothing.
     */
    private void onGetHotSearchSuccess(HotSearchGoods response) {

        if (response != null && !Utils.isArrayEmpty(response.getHotWordList())) {

            // Posted as sticky so subscribers that register later still receive the latest words,
            // then the same list goes to the callback.
            RxBus.get().postSticky(new HotSearchKeyEvent(response.getHotWordList()));

            commonCallback.onGetHotWord(response.getHotWordList());

        }

    }

    /**
     * Checks whether a product may be sold in a region; the spu code is sent as the platform
     * product code.
     */
    public void getAreaLimitInfo(String spuCode, String tenantId, String regionCode) {

        AreaLimitRequest areaLimitRequest = new AreaLimitRequest();

        areaLimitRequest.setPlatformProductCode(spuCode);
        areaLimitRequest.setTenantId(tenantId);
        areaLimitRequest.setRegionCode(regionCode);

        apiService.getAreaLimit(areaLimitRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAreaLimitSuccess,
                        this::onGetAreaLimitError);

    }

    /**
     * The fixed message "success" is passed together with the response; the response's own flags
     * are not inspected here.
     */
    private void onGetAreaLimitSuccess(AreaLimitResponse areaLimitResponse) {


        commonCallback.onGetAreaLimit(true, "success", areaLimitResponse);

    }

    private void onGetAreaLimitError(Throwable e) {

        commonCallback.onGetAreaLimit(false, Utils.getError(e)[1], null);

    }

    /**
     * Same as the three-argument form with no delay before the detail request.
     */
    public void getGoodsDetail(String spuCode, String sku) {

        getGoodsDetail(spuCode, sku, 0);

    }

    /**
     * Entry point of the goods-detail chain; with no site info nothing happens and no callback
     * fires.
     */
    public void getGoodsDetail(String spuCode, String sku, long delayTime) {

        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo == null) return;

        // The detail is a static JSON file: the formatted spu resource URL plus the spu code plus
        // ".json".
        String url = GlzUtils.formatUrl(siteInfo.getSpuResourceUrl())
                .concat(spuCode)
                .concat(".json");

        // Only the detail request is delayed; the shelf check starts as soon as both are
        // subscribed by zip.
        Observable<GoodsDetails> downGoods = apiService.getGoodsDetail(url)
                .delay(delayTime, TimeUnit.MILLISECONDS);
        Observable<Map<String, CheckShelfBean>> specGoods = RetrofitClient.getInstance().getService(ApiService.class).checkShelf(GlzUtils.asList(sku));

        // Combines the detail with the shelf status of the sku and of the spu
        Observable.zip(downGoods, specGoods, (BiFunction<GoodsDetails, Map<String, CheckShelfBean>, GoodsDetails>) (goodsDetails, goodsSpecRespons) -> {
            // zip waits for both replies and emits once; a missing sku key makes checkShelfBean
            // null and the exception thrown here reaches onGetGoodsDetailError through RxJava.
            CheckShelfBean checkShelfBean = goodsSpecRespons.get(sku);
            GoodsDetails info = checkShelfBean.getPlatformProductInfo();
            // The sku status compares case-insensitively, so "off" also marks the sku as off
            // shelf.
            boolean skuOffShelf = "OFF".equalsIgnoreCase(checkShelfBean.getShelfStatusCode());
            // The spu status compares case-sensitively, so only exactly "OFF" marks the product as
            // off shelf.
            boolean spuOffShelf = "OFF".equals(info.getShelfStatusCode());
            goodsDetails.setSkuOffShelf(skuOffShelf);
            goodsDetails.setSpuOffShelf(spuOffShelf);
            return goodsDetails;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsDetails -> onGetGoodsDetailSuccess(goodsDetails,
                        spuCode,sku), throwable -> onGetGoodsDetailError(throwable));

    }

    /**
     * Second step of the detail chain: if a saved address has a district code, the area limit is
     * fetched first; otherwise the chain goes straight to onGetGoodsDetailAccept.
     */
    private void onGetGoodsDetailSuccess(GoodsDetails response, String spuCode, String skuCode) {

        AddressInfo saveAddressBean = GlzUtils.getSaveAddressBean();

        String districtCode = "";

        if (saveAddressBean != null) {

            districtCode = saveAddressBean.getDistrictCode();

        }

        // An empty or missing district code skips the area check, leaving the restricted-sale flag
        // as the detail request set it.
        if (!StringUtils.isEmpty(districtCode)) {

            AreaLimitRequest areaLimitRequest = new AreaLimitRequest();

            areaLimitRequest.setPlatformProductCode(spuCode);
            areaLimitRequest.setTenantId(response.getTenantId());
            areaLimitRequest.setRegionCode(districtCode);

            apiService.getAreaLimit(areaLimitRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(areaLimitResponse -> onGetAreaLimitAccept(response, areaLimitResponse, skuCode),
                            throwable -> onGetAreaLimitFailure(response, skuCode, throwable));

            // The chain continues from the area-limit handlers, so falling through here would run
            // onGetGoodsDetailAccept twice.
            return;

        }

        onGetGoodsDetailAccept(response, skuCode);

    }

    /**
     * Copies the restricted-sale flag onto the detail before continuing.
     */
    private void onGetAreaLimitAccept(GoodsDetails goodsDetails, AreaLimitResponse areaLimitResponse, String sku) {

        goodsDetails.setRestrictedSaleFlag(areaLimitResponse.getRestrictedSaleFlag());

        onGetGoodsDetailAccept(goodsDetails, sku);

    }

    /**
     * An area-limit failure is logged only; the detail still continues without the flag so the
     * page can load.
     */
    private void onGetAreaLimitFailure(GoodsDetails goodsDetails, String sku, Throwable e) {

        Log.e("AreaLimit", Utils.getError(e)[1]);

        onGetGoodsDetailAccept(goodsDetails, sku);

    }

    /**
     * Third step of the detail chain. A failed reply or an off-shelf product ends it with a
     * failure callback; otherwise skus are pruned and the remaining data is merged before the
     * single success callback.
     */
    private void onGetGoodsDetailAccept(GoodsDetails response, String sku) {

        if (response.isFailed()) {

            commonCallback.onGetGoodsDetail(false, null, null, response.getMessage());

            return;

        }

        // The details are still passed on, with success false, so the caller can show the product
        // as off shelf.
        if (response.isSpuOffShelf()) {

            commonCallback.onGetGoodsDetail(false, response, null, null);

            return;

        }

        // Replaces the raw sales attributes with the converted list; checkSkuShelfStatus relies on
        // that converted form for its TYPE_TITLE and TYPE_VALUE checks.
        List<GoodsDetails.SalesAttr> salesAttrList = GoodsDetails.convertSalesAttrList(response.getSalesAttrList());

        response.setSalesAttrList(salesAttrList);

        // Removes skus that are not on shelf and the attribute values used only by them, so the
        // lists below hold sellable skus only.
        checkSkuShelfStatus(response);


        // When pruning leaves no skus the whole product is treated as off shelf and the merge step
        // is skipped.
        if (Utils.isArrayEmpty(response.getSkuList())){

            response.setSpuOffShelf(true);

            commonCallback.onGetGoodsDetail(false, response, null, null);

            return;

        }

        // Prices and activity info are always requested; stock and collect flag only for a
        // logged-in user.
        Observable<Map<String, SkuPrice>> pricesObservable = getSKusPriceObserver(response.getSkuList());
        Observable<List<SpecActive>> specObservable = getSpecActiveObserver(response);
        Observable<List<ShopStock>> stockObservable = null;
        Observable<CollectFlag> collectFlagObservable = null;


        if (GlzUtils.isLogin()) {

            stockObservable = getShopStockObserver(response.getSkuList(), response.getOnlineShopCode());
            collectFlagObservable = getGoodsCollectFlagObserver(
                    sku,
                    response);

        }

        // mergeDelayError lets every source deliver before an error is raised, so one failing
        // request does not stop the others from filling in the sku data.
        Observable mergedObservable = (stockObservable == null || collectFlagObservable == null) ?
                Observable.mergeDelayError(pricesObservable, specObservable) :
                Observable.mergeDelayError(pricesObservable, specObservable, stockObservable, collectFlagObservable);

        // The raw Observable type means onMergeAccept receives plain Objects and must tell them
        // apart by runtime type.
        mergedObservable.subscribe(o -> onMergeAccept(o, response),
                throwable -> onMergeError((Throwable) throwable, response, sku),
                () -> onMergeComplete(response,
                        sku));

    }

    /**
     * Dispatches one merged result by its type: a Map is the sku prices, a CollectFlag is the
     * favourite state, and a List is activity info or shop stock, told apart by its first element.
     */
    private void onMergeAccept(Object o, GoodsDetails response) {

        if (o instanceof Map) {

            // The Map is serialised and parsed again with a TypeToken so the handler receives a
            // typed Map of SkuPrice.
            String json = gson.toJson(o);

            onGetSkusPriceAccept(gson.fromJson(json,
                    new TypeToken<Map<String, SkuPrice>>() {
                    }.getType()),
                    response.getSkuList());

        } else if (o instanceof CollectFlag) {

            response.setCommodityCollectFlag(String.valueOf(((CollectFlag) o).getExist()));

        } else if (o instanceof List) {

            // An empty list carries nothing to apply and its element type cannot be told, so it is
            // ignored.
            List list = (List) o;

            if (Utils.isArrayEmpty(list))
                return;

            Object firstItem = list.get(0);

            String json = gson.toJson(o);

            if (firstItem instanceof SpecActive) {

                onGetSpecActiveAccept(gson.fromJson(json, new TypeToken<List<SpecActive>>() {
                }.getType()), response);

            } else if (firstItem instanceof ShopStock) {

                // Stock is matched to skus by position in onGetShopStockAccept, so the order of
                // the pruned sku list matters here.
                onGetShopStockAccept(gson.fromJson(gson.toJson(o),
                        new TypeToken<List<ShopStock>>() {
                        }.getType()), response.getSkuList());

            }

        }

    }

    /**
     * An error after merging still ends in the success callback, so the page shows whatever parts
     * arrived; the error itself is discarded.
     */
    private void onMergeError(Throwable throwable, GoodsDetails response, String sku) {

        onMergeComplete(response, sku);

    }

    /**
     * Single success point of the detail chain; it receives the same mutated GoodsDetails and the
     * sku code first requested.
     */
    private void onMergeComplete(GoodsDetails response, String sku) {

        commonCallback.onGetGoodsDetail(true, response, sku, null);

    }

    /**
     * Entry i of the combined list is paired with sku i of the sku list. Example: Red is on an ON
     * sku and an OFF sku, Blue only on an OFF sku; Red lands in both sets, Blue only in the
     * invalid set, so after the subtraction only Blue and the two OFF skus are removed.
     */
    private void checkSkuShelfStatus(GoodsDetails response) {
        List<List<GoodsDetails.SalesAttr>> combineSalesAttrList = convertCombineSalesAttrList(response);
        // 无效的sku 删除
        List<GoodsDetails.Sku> invalidSkus = new ArrayList<>();
        // 无效的sku中的属性，但是有效sku的属性中没有出现的
        Set<GoodsDetails.SalesAttr> invalidAttrs = new HashSet<>();
        // 有效sku属性
        Set<GoodsDetails.SalesAttr> activeAttrs = new HashSet<>();
        for (GoodsDetails.SalesAttr salesAttr : response.getSalesAttrList()) {
            if (GoodsDetails.SalesAttr.TYPE_TITLE.equals(salesAttr.getType())) {
                continue;
            }
            // Membership below uses SalesAttr equality on the value objects built by
            // convertCombineSalesAttrList.
            for (int i = 0; i < combineSalesAttrList.size(); i++) {
                List<GoodsDetails.SalesAttr> combineAttr = combineSalesAttrList.get(i);
                GoodsDetails.Sku sku = response.getSkuList().get(i);
                // An OFF sku can be added to invalidSkus once per matching attribute; the
                // duplicates do no harm to the removeAll below.
                if (combineAttr.contains(salesAttr)) {
                    if ("ON".equals(sku.getSkuShelfStatusCode())) {
                        // 只要有一个有效，该属性就有效
                        activeAttrs.add(salesAttr);
                        continue;
                    } else {
                        // 标记为无效sku、属性
                        invalidSkus.add(sku);
                        invalidAttrs.add(salesAttr);
                    }
                }
            }
        }
        // 清除与有效sku共同的属性，再清除无效属性
        invalidAttrs.removeAll(activeAttrs);
        // Removing the attribute values first and then the skus leaves the two lists in step for
        // the rest of the detail chain.
        response.getSalesAttrList().removeAll(invalidAttrs);
        response.getSkuList().removeAll(invalidSkus);
        combineSalesAttrList.clear();
        invalidSkus.clear();
        invalidAttrs.clear();
        activeAttrs.clear();
    }

    /**
     * Builds, for each sku, a list of value-type SalesAttr objects from its sale attribute codes
     * so they can be compared with the product's attribute list.
     */
    private List<List<GoodsDetails.SalesAttr>> convertCombineSalesAttrList(GoodsDetails goodsDetails) {
        List<List<GoodsDetails.SalesAttr>> combineSalesAttrList = new ArrayList<>();
        if (!Utils.isArrayEmpty(goodsDetails.getSkuList())) {
            for (GoodsDetails.Sku sku : goodsDetails.getSkuList()) {
                List<GoodsDetails.SalesAttr> childList = new ArrayList<>();
                // A sku with no attribute values adds no entry, so the combined list can be
                // shorter than the sku list.
                if (!Utils.isArrayEmpty(sku.getSkuSaleListAttrValueList())) {
                    for (GoodsDetails.SkuSaleListAttrValue value : sku.getSkuSaleListAttrValueList()) {
                        GoodsDetails.SalesAttr attr = new GoodsDetails.SalesAttr();
                        attr.setParentSalesAttrCode(value.getSkuSalesAttrCode());
                        attr.setSalesAttrCode(value.getSkuSalesAttrValueCode());
                        attr.setType(GoodsDetails.SalesAttr.TYPE_VALUE);
                        childList.add(attr);
                    }
                    combineSalesAttrList.add(childList);
                }
            }
        }
        return combineSalesAttrList;
    }

    private void onGetGoodsDetailError(Throwable e) {

        commonCallback.onGetGoodsDetail(false, null, null, Utils.getError(e)[1]);

    }

    /**
     * Asks for activity and promotion data for this single product in the NORMAL scene, using the
     * field site info for the client type.
     */
    private Observable<List<SpecActive>> getSpecActiveObserver(GoodsDetails response) {

        SpecActiveRequest specActiveRequest = new SpecActiveRequest();

        // The scene code is fixed here, so this query never uses the scene passed to the coupon
        // methods.
        specActiveRequest.setSceneCode("NORMAL");
        specActiveRequest.setClientType(siteInfo.getTerminalTypeCode());

        List<SpecActiveRequest.ProductInfo> productInfoList = new ArrayList<>();

        SpecActiveRequest.ProductInfo productInfo = new SpecActiveRequest.ProductInfo();

        productInfo.setPlatformProductCode(response.getPlatformProductCode());
        productInfo.setMasterProductCode(response.getProductCode());
        productInfo.setTenantId(response.getTenantId());

        productInfoList.add(productInfo);

        specActiveRequest.setProductInfoList(productInfoList);

        return apiService.getSpecificationActive(specActiveRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Standalone form of the activity query; results are applied to the given details without any
     * callback on success.
     */
    public void getSpecActive(GoodsDetails response) {

        getSpecActiveObserver(response)
                .subscribe(specActives -> onGetSpecActiveAccept(specActives, response),
                        throwable -> onGetSpecActiveError(throwable));

    }

    /**
     * Only the first SpecActive is used. It is stored on the details, its activities set type,
     * stock, limits and prices on matching skus, and its sku DTO list then overwrites unit prices
     * and sets coupon, promotion, estimate and rebate amounts.
     */
    private void onGetSpecActiveAccept(List<SpecActive> response, GoodsDetails goodsDetails) {

        if (Utils.isArrayEmpty(response))
            return;

        // Nothing in the reply beyond element 0 is read.
        SpecActive specActive = response.get(0);

        goodsDetails.setSpecActive(specActive);

        List<GoodsDetails.Sku> skuList = goodsDetails.getSkuList();

        if (!Utils.isArrayEmpty(specActive.getActivityList())) {

            for (ActivityStock activityStock : specActive.getActivityList()) {

                // Matched by platform sku code; break after the first match means each activity
                // updates at most one sku.
                for (int i = 0; i < skuList.size(); i++) {

                    GoodsDetails.Sku sku = skuList.get(i);

                    if (!activityStock.getPlatformSkuCode().equals(sku.getPlatformSkuCode())) {

                        continue;

                    }

                    sku.setActiveType(getActiveType(activityStock.getActivityType()));
                    sku.setActivityStock(activityStock);

                    // The remaining per-user allowance: a limit of 5 with 2 already bought leaves
                    // 3.
                    int eachLimitQuantity = activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity();
                    int activeStock = activityStock.getActivityStock();

                    // The smaller of the allowance and the activity stock: allowance 3 with stock
                    // 10 gives 3, allowance 3 with stock 1 gives 1.
                    sku.setSkuMaxQuantity(Math.min(eachLimitQuantity, activeStock));

                    // Presale skus pay the deposit now, so their unit price is the deposit; every
                    // other activity uses the activity price.
                    sku.setUnitPrice(
                    (ActiveType.ACTIVE_PRESALE.equals(sku.getActiveType()) ?
                    activityStock.getDepositPrice() :
                    activityStock.getActivityPrice())
                    );


                    // Presale shows the full activity price, ZHULI keeps the display price it
                    // already has, and all other types show the unit price just set.
                    if (ActiveType.ACTIVE_PRESALE.equals(sku.getActiveType())) {

                        sku.setDisplayPrice(activityStock.getActivityPrice());

                    } else if (ActiveType.ACTIVE_ZHULI.equals(sku.getActiveType())) {
                        sku.setDisplayPrice(sku.getDisplayPrice());
                    } else {

                        sku.setDisplayPrice(sku.getUnitPrice());

                    }

                    break;

                }

            }

        }

        // Applied after the activity loop, so the unit price from a matching DTO replaces the one
        // set from the activity.
        if (!Utils.isArrayEmpty(specActive.getPlatformProductSkuDTOList())) {

            for (SpecActive.PlatformProductSkuDTO platformProductSkuDTO : specActive.getPlatformProductSkuDTOList()) {

                for (int i = 0; i < skuList.size(); i++) {

                    GoodsDetails.Sku sku = skuList.get(i);

                    if (!platformProductSkuDTO.getPlatformSkuCode().equals(sku.getPlatformSkuCode())) {

                        continue;

                    }

                    sku.setCouponAmount(platformProductSkuDTO.getCouponAmount());
                    sku.setUnitPrice(platformProductSkuDTO.getUnitPrice());
                    sku.setPromotionAmount(platformProductSkuDTO.getPromotionAmount());
                    sku.setEstimatePrice(platformProductSkuDTO.getEstimatePrice());
                    sku.setPartnerPurchaseRebateAmount(platformProductSkuDTO.getPartnerPurchaseRebateAmount());
                    sku.setPartnerShareRebateAmount(platformProductSkuDTO.getPartnerShareRebateAmount());
                    sku.setCustomerRebateAmount(platformProductSkuDTO.getCustomerRebateAmount());

                    break;

                }

            }

        }

    }

    /**
     * Maps the server's activity type text to ActiveType; null or any unlisted value gives
     * ACTIVE_NONE.
     */
    private ActiveType getActiveType(String activityType) {

        if ("MIAOSHA".equals(activityType)) {

            return ActiveType.ACTIVE_SECKILL;

        }

        if ("YUSHOU".equals(activityType)) {

            return ActiveType.ACTIVE_PRESALE;

        }

        if ("PINTUAN".equals(activityType)) {

            return ActiveType.ACTIVE_COLLAGE;

        }

        if ("ZHULI".equals(activityType)) {

            return ActiveType.ACTIVE_ZHULI;

        }

        return ActiveType.ACTIVE_NONE;

    }

    private void onGetSpecActiveError(Throwable e) {

        commonCallback.onGetSpecActive(false, null, null, Utils.getError(e)[1]);

    }

    /**
     * Builds one price request for all given skus and returns the scheduled Observable without
     * subscribing.
     */
    private Observable<Map<String, SkuPrice>> getSKusPriceObserver(List<GoodsDetails.Sku> skuList) {

            return apiService.getSkusPrice(SkuPriceRequest.createSkuPriceBySkuList(
                    skuList
            ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Standalone form of the price query; on success the skus are updated in place with no
     * callback, and only errors reach the callback.
     */
    public void getSkusPrice(List<GoodsDetails.Sku> skuList) {

        getSKusPriceObserver(skuList)
                .subscribe(response -> onGetSkusPriceAccept(response, skuList),
                        throwable -> onGetSkusPriceError(throwable));

    }

    /**
     * Applies list prices and minimum buy quantity to matching skus by platform sku code.
     */
    private void onGetSkusPriceAccept(Map<String, SkuPrice> response, List<GoodsDetails.Sku> skuList) {

        // A reply containing the "failed" key is treated as an error body and no sku is changed.
        if (response.containsKey("failed")){

            return;

        }

        for (SkuPrice oneResponse : response.values()){

            for (GoodsDetails.Sku sku : skuList) {

                if (!oneResponse.getPlatformSkuCode().equals(sku.getPlatformSkuCode())) {

                    continue;

                }

                // Skus whose active type is neither ACTIVE_NONE nor ACTIVE_ZHULI are skipped, so
                // list prices do not replace activity prices already set on them.
                if (sku.getActiveType() != ActiveType.ACTIVE_NONE && sku.getActiveType() != ActiveType.ACTIVE_ZHULI) {

                    continue;

                }

                sku.setUnitPrice(oneResponse.getUnitPrice());
                sku.setDisplayPrice(oneResponse.getDisplayPrice());
                sku.setMiniBuyQuantity(oneResponse.getMiniBuyQuantity());

                // Stops at the first sku with this code, so a second sku sharing the code keeps
                // its old price.
                break;

            }
        }

    }

    private void onGetSkusPriceError(Throwable e) {

        commonCallback.onGetSkusPrice(false, null, Utils.getError(e)[1]);

    }

    /**
     * Sends one stock query entry per sku for the given shop; the sku's own code is sent as the
     * platform sku code.
     */
    private Observable<List<ShopStock>> getShopStockObserver(List<GoodsDetails.Sku> skuList, String shopCode) {

        List<ShopStock> shopStockList = new ArrayList<>();

        for (GoodsDetails.Sku sku : skuList) {

            ShopStock shopStock = new ShopStock();

            shopStock.setPlatformSkuCode(sku.getSkuCode());
            shopStock.setShopCode(shopCode);

            shopStockList.add(shopStock);

        }

        // The 100 ms delay only postpones delivery of the stock reply.
        return apiService.getShopStock(shopStockList)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Stock needs a logged-in user; otherwise nothing is sent and no callback fires.
     */
    public void getShopStock(List<GoodsDetails.Sku> skuList, String shopCode) {

        if (!GlzUtils.isLogin())
            return;

        getShopStockObserver(skuList, shopCode)
                .subscribe(response -> onGetShopStockAccept(response, skuList),
                        throwable -> onGetShopStockError(throwable));

    }

    /**
     * Results are assigned by position, entry i to sku i, so the reply must follow the request
     * order; extra entries beyond the sku list are ignored and an empty reply changes nothing.
     */
    private void onGetShopStockAccept(List<ShopStock> response, List<GoodsDetails.Sku> skuList) {

        if (!Utils.isArrayEmpty(response)) {

            for (int i = 0; i < response.size(); i++) {

                ShopStock shopStock = response.get(i);

                if (i < skuList.size()) {

                    GoodsDetails.Sku sku = skuList.get(i);

                    sku.setShopStock(shopStock);

                }

            }

        }

    }

    private void onGetShopStockError(Throwable e) {

        commonCallback.onGetShopStock(false, null, Utils.getError(e)[1]);

    }

    /**
     * Records a browsing footprint for a logged-in user; nothing is sent otherwise.
     */
    public void createFootstep(String spuCode, String skuCode, String onlineShopCode) {

        if (!GlzUtils.isLogin())
            return;

        CreateFootstep createFootstep = new CreateFootstep();

        createFootstep.setOnlineShopCode(onlineShopCode);
        createFootstep.setPlatformProductCode(spuCode);
        createFootstep.setPlatformSkuCode(skuCode);

        apiService.createFootstep(createFootstep)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCreateFootstepAccept,
                        throwable -> onCreateFootstepError(throwable));

    }

    /**
     * On success only an RxBus event is posted so other screens can refresh user counts; the
     * presenter callback is not called.
     */
    private void onCreateFootstepAccept(CreateFootstep response) {

        RxBus.get().post(new UserQuantityEvent());

    }

    /**
     * Failures are ignored entirely.
     */
    private void onCreateFootstepError(Throwable e) {


    }

    /**
     * Returns the scheduled activity-stock query for one spu, sku and shop without subscribing.
     */
    public Observable<ActivityStock> getActivityGoodsStockObserver(String spuCode, String skuCode, String shopCode) {

        ActivityStockRequest activityStockRequest = new ActivityStockRequest(
                spuCode,
                skuCode,
                shopCode
        );

        return apiService.getActivityGoodsStock(activityStockRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Requires login; results go to goodsStockCallback when it is given and to the common callback
     * when it is null.
     */
    public void getActivityGoodsStock(String spuCode,
                                      String skuCode,
                                      String shopCode,
                                      OnGoodsStockCallback<ActivityStock> goodsStockCallback) {

        if (!GlzUtils.isLogin())
            return;

        ActivityStockRequest activityStockRequest = new ActivityStockRequest(
                spuCode,
                skuCode,
                shopCode
        );

        getActivityGoodsStockObserver(spuCode, skuCode, shopCode)
                .subscribe(response -> onGetActivityStockAccept(response, goodsStockCallback),
                        throwable -> onGetActivityStockError(throwable, goodsStockCallback));

    }

    /**
     * A reply flagged failed is reported as failure with its message, to the same target the
     * success would have gone to.
     */
    private void onGetActivityStockAccept(ActivityStock response,
                                          OnGoodsStockCallback<ActivityStock> goodsStockCallback) {

        if (response.isFailed()) {

            if (goodsStockCallback != null) {

                goodsStockCallback.onGetGoodsStock(false, null, response.getMessage());

            } else {

                commonCallback.onGetActivityStock(false, null, response.getMessage());

            }

            return;

        }

        if (goodsStockCallback != null) {

            goodsStockCallback.onGetGoodsStock(true, response, null);

        } else {

            commonCallback.onGetActivityStock(true, response, null);

        }

    }

    /**
     * Same routing as the success handler, with the message from Utils.getError.
     */
    private void onGetActivityStockError(Throwable e,
                                         OnGoodsStockCallback<ActivityStock> goodsStockCallback) {

        if (goodsStockCallback != null) {

            goodsStockCallback.onGetGoodsStock(false, null, Utils.getError(e)[1]);

        } else {

            commonCallback.onGetActivityStock(false, null, Utils.getError(e)[1]);

        }

    }

    /**
     * The spu code is passed in directly, while tenant id and online shop code come from the
     * details; inside the detail chain the requested sku code is passed here.
     */
    public Observable<CollectFlag> getGoodsCollectFlagObserver(String spuCode,
                                                               GoodsDetails goodsDetails) {

        return apiService.getGoodsCollectFlag(goodsDetails.getTenantId(), spuCode, goodsDetails.getOnlineShopCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Needs login and site info; otherwise nothing is sent and no callback fires.
     */
    public void getGoodsCollectFlag(String spuCode,
                                    GoodsDetails goodsDetails) {

        if (!GlzUtils.isLogin() || siteInfo == null)
            return;

        getGoodsCollectFlagObserver(spuCode, goodsDetails)
                .subscribe(this::onGetGoodsCollectFlagAccept,
                        this::onGetGoodsCollectFlagError);

    }

    /**
     * Success is the negation of the reply's failed flag, and the reply is passed even when it
     * failed.
     */
    private void onGetGoodsCollectFlagAccept(CollectFlag response) {

        commonCallback.onGetGoodsCollectFlag(!response.isFailed(), response, response.getMessage());

    }

    private void onGetGoodsCollectFlagError(Throwable e) {

        commonCallback.onGetGoodsCollectFlag(false, null, Utils.getError(e)[1]);

    }

    /**
     * Unlike most calls this does not check login first; a failed reply arrives as failure with
     * the server message.
     */
    public void getCartCount() {

        apiService.getCartCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCartCountAccept, this::onGetCartCountError);

    }

    private void onGetCartCountAccept(CartCount response) {

        if (response.isFailed()) {

            commonCallback.onGetCartsCount(false, response.getMessage(), null);

            return;

        }

        commonCallback.onGetCartsCount(true, "success", response);

    }

    private void onGetCartCountError(Throwable e) {

        commonCallback.onGetCartsCount(false, Utils.getError(e)[1], null);

    }

    /**
     * The name and ID number are sent as given.
     */
    public void validateIdCardInfo(String realName, String idCard) {

        ValidateIdCardInfoRequest validateIdCardInfoRequest = new ValidateIdCardInfoRequest();

        validateIdCardInfoRequest.setRealName(realName);
        validateIdCardInfoRequest.setIdCard(idCard);

        apiService.validateIdCardInfo(validateIdCardInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidateIdCardInfoAccept, this::onValidateIdCardInfoError);

    }

    private void onValidateIdCardInfoAccept(ValidateIdCardInfoResponse response) {

        commonCallback.onValidateIdCardInfo(true, null, response);

    }

    /**
     * Every error gives the same fixed local message, so the server's error detail is not shown.
     */
    private void onValidateIdCardInfoError(Throwable e) {

        commonCallback.onValidateIdCardInfo(false, "认证失败，请重新认证", null);

    }

    /**
     * Success and failure pass only the flag and response; failures carry no message.
     */
    public void copyShortLink(String shortUrl) {

        ShortLinkRequest shortLinkRequest = new ShortLinkRequest(shortUrl);

        apiService.copyShortLink(shortLinkRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCopyShortLinkSuccess(response),
                        throwable -> onCopyShortLinkError(throwable));

    }

    private void onCopyShortLinkSuccess(ShortLinkResponse response) {

        commonCallback.onCopyShortLink(true, response);

    }

    private void onCopyShortLinkError(Throwable throwable) {

        commonCallback.onCopyShortLink(false, null);

    }

    /**
     * Requires login; a successful count is broadcast on RxBus before the callback fires.
     */
    public void getMessageCount() {

        if (!GlzUtils.isLogin())
            return;

        apiService.getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageCount -> onMessageCountAccept(messageCount),
                        throwable -> onMessageCountError(throwable));

    }

    private void onMessageCountAccept(MessageCount response) {

        if (response.isFailed()) {

            commonCallback.onGetMessageCount(false, null, response.getMessage());

            return;

        }

        // Posted only on success, so listeners never see a failed count.
        RxBus.get().post(new MessageCountChangeEvent(response));

        commonCallback.onGetMessageCount(true, response, null);

    }

    private void onMessageCountError(Throwable throwable) {

        commonCallback.onGetMessageCount(false, null, Utils.getError(throwable)[1]);

    }

    /**
     * Sends the installed app version with the platform fixed to "android"; the reply goes to
     * onCheckAppUpdate with "success" or the error message.
     */
    public void checkAppUpdate() {

        AppUpdateRequest appUpdateRequest = new AppUpdateRequest();

        appUpdateRequest.setAppVersion(DeviceUtil.getAppVersion());
        appUpdateRequest.setPlatform("android");

        apiService.checkAppUpdate(appUpdateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appUpdateResponse -> onCheckAccept(appUpdateResponse),
                        throwable -> onCheckError(throwable));

    }

    private void onCheckAccept(AppUpdateResponse appUpdateResponse) {

        commonCallback.onCheckAppUpdate(true, "success", appUpdateResponse);

    }

    private void onCheckError(Throwable throwable) {

        commonCallback.onCheckAppUpdate(false, Utils.getError(throwable)[1], null);

    }

    /**
     * Every method has an empty default body, so a screen implements only the results it needs and
     * the rest are dropped silently.
     */
    public interface OnCommonCallback {

        default void onGetPubLovInfoList(boolean success,
                                         Map<String, List<LovInfo>> allLovInfoList) {

        }

        default void onGetDefaultAddress(boolean success, AddressInfo addressInfo, List<AddressInfo> addressInfoList) {

        }

        default void onGetAddressList(boolean success, List<AddressInfo> addressInfoList) {

        }

        default void onSetDefaultAddress(boolean success, AddressInfo addressInfo, String message) {

        }

        default void onUpdateAddress(boolean success, AddressInfo addressInfo, String message) {

        }

        default void onDeleteAddress(boolean success, AddressInfo addressInfo, String message) {

        }

        default void onGetCouponList(boolean success, List<CouponResponse> couponResponseList, int couponTypeCode, String message) {

        }

        default void onReceiveCoupon(boolean success, CouponReceived couponReceived, String message) {

        }

        default void onGetHotWord(List<String> hotWordList) {

        }

        default void onGetAreaLimit(boolean success, String message, AreaLimitResponse areaLimitResponse) {

        }

        default void onGetGoodsDetail(boolean success, GoodsDetails goodsDetails, String productCode, String errorMsg) {

        }

        default void onGetSpecActive(boolean success, List<SpecActive> activeList, List<GoodsDetails.Sku> skuList, String message) {

        }

        default void onGetSkusPrice(boolean success, List<GoodsDetails.Sku> skuList, String message) {

        }

        default void onGetShopStock(boolean success, List<GoodsDetails.Sku> skuList, String message) {

        }

        default void onGetActivityStock(boolean success, ActivityStock activityStock, String message) {

        }

        default void onGetGoodsCollectFlag(boolean success, CollectFlag isCollected, String message) {

        }

        default void onValidateIdCardInfo(boolean success, String errorMsg, ValidateIdCardInfoResponse response) {

        }

        default void onGetCartsCount(boolean success, String errorMsg, CartCount cartCount) {

        }

        default void onCopyShortLink(boolean success, ShortLinkResponse response) {

        }

        default void onGetMessageCount(boolean success, MessageCount response, String message) {

        }

        default void onCheckAppUpdate(boolean success, String message, AppUpdateResponse response) {

        }

    }

}
