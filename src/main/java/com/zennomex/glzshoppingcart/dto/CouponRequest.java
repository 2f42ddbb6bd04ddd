/*
 * Holds the filters for a coupon query: status and definition codes, a scene code, the client
 * type, shop tenant ids, product codes and a device id. Each field is reached only through a plain
 * getter and setter pair with no validation, so anything never set stays null when the object is
 * read or serialized.
 */
package com.zennomex.glzshoppingcart.dto;

import java.util.List;

public class CouponRequest {

    private String couponStatusCode;//优惠券状态代码
    private String couponDefineCode;//优惠券代码
    private String sceneCode;
    private String clientType;//来源客户端
    /**
     * Both lists are kept as the same reference the caller passes, so later changes to that list
     * show up here; null, empty or duplicate entries are kept as given.
     */
    private List<Integer> shopTenantIdList;//租户代码
    private List<String> spuCodes;//租户商品代码
    private String deviceId;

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
