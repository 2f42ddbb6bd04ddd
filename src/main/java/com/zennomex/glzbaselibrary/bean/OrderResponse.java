/*
 * Holds a settlement code and a stock flag on top of the shared Response fields, each read and
 * written through a plain getter and setter.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Description :立即购买返回体，settlementCode 用于打开确认订单页
 */
public class OrderResponse extends Response {
    private String settlementCode;
    /**
     * A primitive, so it reads false when the response never set it.
     */
    private boolean stockFlag;

    public String getSettlementCode() {
        return settlementCode;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public boolean getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }
}
