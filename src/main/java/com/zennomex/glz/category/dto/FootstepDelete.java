/*
 * Holds the single platform product code that identifies a footstep entry to delete.
 */
package com.zennomex.glz.category.dto;

public class FootstepDelete {
    /**
     * platformProductCode : string
     */

    private String platformProductCode;

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }
}
