/*
 * Mutable holder for an after-sales request: order line code, order code, address and tenant id,
 * each with an unchecked getter and setter. Fields start null, and the setters store the given
 * reference, so an AddressInfo changed elsewhere is seen here as well.
 */
package com.zennomex.glzbaselibrary.bean.bridge;

import com.zennomex.glzbaselibrary.bean.OrderInfo;

public class OrderAfterSales {
    private String platformOrderEntryCode; //订单行
    private String platformOrderCode;
    private OrderInfo.AddressInfo addressInfo;
    private String tenantId;

    public OrderInfo.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(OrderInfo.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getPlatformOrderEntryCode() {
        return platformOrderEntryCode;
    }

    public void setPlatformOrderEntryCode(String platformOrderEntryCode) {
        this.platformOrderEntryCode = platformOrderEntryCode;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
