/*
 * Describes one rebate order: an order number, type and status codes with their meaning strings, a
 * paid time string, a double amount and a BigDecimal score. Each field sits behind a plain getter
 * and setter with no checks.
 */
package com.zennomex.glzmine.bean;

import java.math.BigDecimal;

/**
 * 返利订单
 */
public class RebateOrder {
    /**
     * platformOrderCode	string	平台订单号
     * partnerOrderTypeCode	string	分润订单类型CODE
     * rebateOrderStatusCode	string	分润订单状态CODE
     * partnerRebateAmount	double	分润合作商分润金额
     * paidTime	string	支付时间
     * rebateOrderStatusMeaning	string	分润订单状态详细描述
     * partnerOrderTypeMeaning	string	分润订单类型详细描述
     */
    private String platformOrderCode;
    /**
     * Each code and its meaning string are independent fields. Setting a code does not update its
     * meaning, so the two must be set together.
     */
    private String partnerOrderTypeCode;
    private String rebateOrderStatusCode;
    /**
     * partnerRebateAmount is a double that reads 0.0 when unset, while score is a BigDecimal that
     * reads null, so an unset amount and an unset score look different to callers.
     */
    private double partnerRebateAmount;
    /**
     * paidTime is held as the string exactly as set. No date parsing or ordering happens here.
     */
    private String paidTime;
    private String rebateOrderStatusMeaning;
    private String partnerOrderTypeMeaning;

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getPartnerOrderTypeCode() {
        return partnerOrderTypeCode;
    }

    public void setPartnerOrderTypeCode(String partnerOrderTypeCode) {
        this.partnerOrderTypeCode = partnerOrderTypeCode;
    }

    public String getRebateOrderStatusCode() {
        return rebateOrderStatusCode;
    }

    public void setRebateOrderStatusCode(String rebateOrderStatusCode) {
        this.rebateOrderStatusCode = rebateOrderStatusCode;
    }

    public double getPartnerRebateAmount() {
        return partnerRebateAmount;
    }

    public void setPartnerRebateAmount(double partnerRebateAmount) {
        this.partnerRebateAmount = partnerRebateAmount;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    /**
     * Declared between the accessors; where a field sits in the source does not affect behaviour.
     */
    private BigDecimal score;

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getRebateOrderStatusMeaning() {
        return rebateOrderStatusMeaning;
    }

    public void setRebateOrderStatusMeaning(String rebateOrderStatusMeaning) {
        this.rebateOrderStatusMeaning = rebateOrderStatusMeaning;
    }

    public String getPartnerOrderTypeMeaning() {
        return partnerOrderTypeMeaning;
    }

    public void setPartnerOrderTypeMeaning(String partnerOrderTypeMeaning) {
        this.partnerOrderTypeMeaning = partnerOrderTypeMeaning;
    }
}
