/*
 * Query parameters for exclusive activities: a client type, a scene code and a list of products,
 * each described by platform product code, master product code and tenant id. All members are
 * plain getter and setter pairs with no checks.
 */
package com.zennomex.glzbaselibrary.dto;

import java.util.List;

/**
 * Description : 专享活动查询参数
 */
public class SpecActiveRequest {
    private String clientType;
    private String sceneCode;
    /**
     * Stored by reference: the getter returns the same list passed to the setter, and the field is
     * null until set.
     */
    private List<ProductInfo> productInfoList;

    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getClientType() { return clientType; }

    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public String getSceneCode() { return sceneCode; }

    public void setProductInfoList(List<ProductInfo> productInfoList) { this.productInfoList = productInfoList; }
    public List<ProductInfo> getProductInfoList() { return productInfoList; }


    public static class ProductInfo {
        private String platformProductCode;
        private String masterProductCode;
        /**
         * Tenant id is kept as a String for each product.
         */
        private String tenantId;

        public void setPlatformProductCode(String platformProductCode) { this.platformProductCode = platformProductCode; }
        public String getPlatformProductCode() { return platformProductCode; }

        public void setMasterProductCode(String masterProductCode) { this.masterProductCode = masterProductCode; }
        public String getMasterProductCode() { return masterProductCode; }

        public void setTenantId(String tenantId) { this.tenantId = tenantId; }
        public String getTenantId() { return tenantId; }
    }
}
