/*
 * Request bean for listing the coupons that can be received for a product, keyed by SPU code plus
 * client type, scene code and tenant id. Every field is a string with a plain getter and setter.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :获取商品可领取优惠券列表请求参数
 */

public class CouponCanReceive {
    private String spuCode;
    private String clientType;
    private String  sceneCode;
    /**
     * Tenant id is a String here, while the coupon receive request holds it as an Integer.
     */
    private String tenantId;

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
