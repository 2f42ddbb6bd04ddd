/*
 * Adds a settlement code and a stock flag to the base Response; until set, settlementCode is null
 * and stockFlag is false.
 */
package com.zennomex.glzshoppingcart.dto;

import com.zennomex.baselibrary.dto.Response;

public class SubmitResponse extends Response {

    private String settlementCode;
    private boolean stockFlag;

    public String getSettlementCode() {
        return settlementCode;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public boolean isStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }
}
