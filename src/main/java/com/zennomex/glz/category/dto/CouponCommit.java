/*
 * Holds the SPU codes, coupon status, scene and client type for a coupon query, as plain fields
 * with getters and setters and no checks.
 */
package com.zennomex.glz.category.dto;

import java.util.List;

public class CouponCommit {
    private List<String> spuCodes;
    private String couponStatusCode;
    private String sceneCode;
    private String clientType;

    public List<String> getSpuCodes() {
        return spuCodes;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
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
}
