/*
 * Adds a product code, a SKU code and a count to the fields inherited from Response. count is a
 * boxed Integer, so it stays null when never set, and unboxing it then throws a
 * NullPointerException.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class CartCount extends Response {
    private String platformProductCode;
    private String platformSkuCode;
    private Integer count;

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
