/*
 * Collects coupon query filters: status, scene, client type, coupon define code, device id, a list
 * of shop tenant ids and a list of spu codes. Every accessor only stores or returns its field. The
 * two list setters keep the caller's list reference rather than a copy.
 */
package com.zennomex.glzmine.dto;

import java.util.List;

public class CouponRequest {

    private String couponStatusCode;
    private String sceneCode;
    private String clientType;
    private String couponDefineCode;
    private String deviceId;
    /**
     * Holds boxed Integer values, so the list may contain null elements. The list itself is null
     * until set.
     */
    private List<Integer> shopTenantIdList;
    private List<String> spuCodes;

    /**
     * Returns the stored list itself, so adding to it changes this request.
     */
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

    public List<Integer> getShopTenantIdList() {
        return shopTenantIdList;
    }

    public void setShopTenantIdList(List<Integer> shopTenantIdList) {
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
