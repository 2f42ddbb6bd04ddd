/*
 * Pairs an organization id with its name as strings, Serializable so it can be stored or passed as
 * one object. IAppsProvider returns this type for its tenant lookup by menu id.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** An organization (tenant). */
public class Organization implements Serializable {

    private String organizationId;
    private String organizationName;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

}
