/*
 * Plain mutable record of one points account's figures, with a getter and setter per field and no
 * logic. The key list above the fields names the same eight properties the class holds.
 */
package com.zennomex.glzmine.bean;

public class IntegralBalance {
    /**
     * pointAccountId : 0
     * customerId : 0
     * pointAccountTypeCode : string
     * point : 0
     * pointAvailable : 0
     * pointWillExpired : 0
     * lastUsedTime : string
     * tenantId : 0
     */

    private int pointAccountId;
    private int customerId;
    private String pointAccountTypeCode;
    /**
     * point, pointAvailable and pointWillExpired are stored independently. Nothing here checks
     * that available or expiring points stay within the total, so a bean set to 100, 120 and 5 is
     * accepted as is.
     */
    private int point;
    private int pointAvailable;
    private int pointWillExpired;
    /**
     * Kept as raw text that is never parsed here, so its format is whatever the producer sent.
     */
    private String lastUsedTime;
    private int tenantId;

    public void setPointAccountId(int pointAccountId) {
        this.pointAccountId = pointAccountId;
    }

    public int getPointAccountId() {
        return pointAccountId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setPointAccountTypeCode(String pointAccountTypeCode) {
        this.pointAccountTypeCode = pointAccountTypeCode;
    }

    public String getPointAccountTypeCode() {
        return pointAccountTypeCode;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setPointAvailable(int pointAvailable) {
        this.pointAvailable = pointAvailable;
    }

    public int getPointAvailable() {
        return pointAvailable;
    }

    public void setPointWillExpired(int pointWillExpired) {
        this.pointWillExpired = pointWillExpired;
    }

    public int getPointWillExpired() {
        return pointWillExpired;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTenantId() {
        return tenantId;
    }
}
