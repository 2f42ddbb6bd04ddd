/*
 * Mutable holder for the fields of a payment result, read and written through plain accessors with
 * no logic of their own. Nearly every field is a raw string, including the amount and the two
 * fields read by getTradt and getTratm, so any numeric or time use requires the caller to parse
 * them. isZeroPay is the only non-string field.
 */
package com.zennomex.glzorder.dto;

public class OtResponse {

    /**
     * Kept as unparsed strings; nothing here interprets their values.
     */
    private String rstCode;
    private String rstMess;

    private String mercOrdNo;
    private String tradt;

    private String tratm;

    /**
     * 支付渠道
     */
    private String payTyp;
    /**
     * 渠道订单号
     */
    private String payChlNo;

    /**
     * 0常规支付1零元支付
     */
    private int isZeroPay;

    private String jrnno;
    private String mercOrdMsg;

    /**
     * 支付金额
     */
    private String trAmt;


    public String getRstCode() {
        return rstCode;
    }

    public void setRstCode(String rstCode) {
        this.rstCode = rstCode;
    }

    public String getRstMess() {
        return rstMess;
    }

    public void setRstMess(String rstMess) {
        this.rstMess = rstMess;
    }

    public String getMercOrdNo() {
        return mercOrdNo;
    }

    public void setMercOrdNo(String mercOrdNo) {
        this.mercOrdNo = mercOrdNo;
    }

    public String getPayTyp() {
        return payTyp;
    }

    public void setPayTyp(String payTyp) {
        this.payTyp = payTyp;
    }

    public String getMercOrdMsg() {
        return mercOrdMsg;
    }

    public void setMercOrdMsg(String mercOrdMsg) {
        this.mercOrdMsg = mercOrdMsg;
    }

    public String getJrnno() {
        return jrnno;
    }

    public void setJrnno(String jrnno) {
        this.jrnno = jrnno;
    }

    /**
     * Returned as a string, unlike the double amount in OtRequest, so comparing the two requires
     * parsing.
     */
    public String getTrAmt() {
        return trAmt;
    }

    public void setTrAmt(String trAmt) {
        this.trAmt = trAmt;
    }

    public String getTradt() {
        return tradt;
    }

    public void setTradt(String tradt) {
        this.tradt = tradt;
    }

    public String getTratm() {
        return tratm;
    }

    public void setTratm(String tratm) {
        this.tratm = tratm;
    }

    public String getPayChlNo() {
        return payChlNo;
    }

    public void setPayChlNo(String payChlNo) {
        this.payChlNo = payChlNo;
    }

    /**
     * Returns 0 when the field was never set, which matches the regular-payment value in the
     * field's comment.
     */
    public int getIsZeroPay() {
        return isZeroPay;
    }

    /**
     * Values other than 0 and 1 are stored without checks.
     */
    public void setIsZeroPay(int isZeroPay) {
        this.isZeroPay = isZeroPay;
    }
}
