/*
 * Wraps a single settlement code string, which is null until setSettlementCode is called.
 */
package com.zennomex.glz.category.bean;

public class SettlementCode {
    private String settlementCode;

    public String getSettlementCode() {
        return settlementCode;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }
}
