/*
 * Extends the base Response with a list of entries, each pairing a platform SKU code with an
 * attribute1 string.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;
import java.util.List;

public class EmployeeSkuCodeResponse extends Response implements Serializable {
    public List<EmployeeSkuCodeData> activityEntryBOList;

    public List<EmployeeSkuCodeResponse.EmployeeSkuCodeData> getActivityEntryBOList() {
        return activityEntryBOList;
    }

    public void setActivityEntryBOList(List<EmployeeSkuCodeResponse.EmployeeSkuCodeData> activityEntryBOList) {
        this.activityEntryBOList = activityEntryBOList;
    }

    /**
     * Implements Serializable so that list elements can be serialized along with the outer
     * response; both fields are public and have no accessors.
     */
    public static class EmployeeSkuCodeData implements Serializable {
        public String attribute1;
        public String platformSkuCode;
    }

}
