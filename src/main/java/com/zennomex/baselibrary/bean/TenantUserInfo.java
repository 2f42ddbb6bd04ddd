/*
 * Links a user id to one tenant's id and name, all as strings. Unlike Organization it is not
 * Serializable, and it carries the user id alongside the tenant.
 */
package com.zennomex.baselibrary.bean;

/** A user of a tenant. */
public class TenantUserInfo {

    private String tenantId;
    private String tenantName;
    private String userId;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
