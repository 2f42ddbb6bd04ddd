/*
 * Query bean for fetching coupons, filtered by device, coupon definition code, scene, client type,
 * coupon status, a list of shop tenant ids and a list of SPU codes. The two list fields are held
 * by reference: setters keep the caller's list and getters hand back that same object, so a change
 * made through either side is seen by both.
 */
package com.zennomex.glzbaselibrary.dto;

import java.util.List;

/**
 * Description :获取优惠券请求参数
 */

public class CouponRequest {
    private String deviceId;
    private String couponDefineCode;
    private String sceneCode;
    private String  clientType;
    /**
     * Shop tenant ids are strings here, unlike the Integer tenant id in the coupon receive
     * request; the list is null when unset.
     */
    private List<String> shopTenantIdList;
    private String couponStatusCode;
    private List<String> spuCodes;

    public List<String> getSpuCodes() {
        return spuCodes;
    }

    public void setSpuCodes(List<String> spuCodes) {
        this.spuCodes = spuCodes;
    }

    public String getCouponStatusCode() {
        return couponStatusCode;
    }

    public void setCouponStatusCode(String couponStatusCode) {
        this.couponStatusCode = couponStatusCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public List<String> getShopTenantIdList() {
        return shopTenantIdList;
    }

    public void setShopTenantIdList(List<String> shopTenantIdList) {
        this.shopTenantIdList = shopTenantIdList;
    }

    public String getCouponDefineCode() {
        return couponDefineCode;
    }

    public void setCouponDefineCode(String couponDefineCode) {
        this.couponDefineCode = couponDefineCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
