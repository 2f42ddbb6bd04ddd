/*
 * Holds a single int flag returned for an area sales-restriction check; the flag is 0 when never
 * assigned.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :区域限售实体
 */
public class AreaLimitResponse {
    private int restrictedSaleFlag; // 是否限制销售

    public int getRestrictedSaleFlag() {
        return restrictedSaleFlag;
    }

    public void setRestrictedSaleFlag(int restrictedSaleFlag) {
        this.restrictedSaleFlag = restrictedSaleFlag;
    }
}
