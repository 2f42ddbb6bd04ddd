/*
 * Holds three float amounts that must be given at construction, plus an actual tax rate that only
 * its setter fills in. Every getter and setter reads or writes one field, and no amount is
 * computed from the others here.
 */
package com.zennomex.glzmine.bean;

public class PratnerTaxInfo {

    private float settleFee;
    //减去个人所得税
    private float individualIncomeFee;
    //本次结算金额
    private float thisIncomeAfterTax;
    //实际税率
    private float actualTaxRate;

    public float getSettleFee() {
        return settleFee;
    }

    public void setSettleFee(float settleFee) {
        this.settleFee = settleFee;
    }

    public float getIndividualIncomeFee() {
        return individualIncomeFee;
    }

    public void setIndividualIncomeFee(float individualIncomeFee) {
        this.individualIncomeFee = individualIncomeFee;
    }

    public float getThisIncomeAfterTax() {
        return thisIncomeAfterTax;
    }

    public void setThisIncomeAfterTax(float thisIncomeAfterTax) {
        this.thisIncomeAfterTax = thisIncomeAfterTax;
    }

    public float getActualTaxRate() {
        return actualTaxRate;
    }

    public void setActualTaxRate(float actualTaxRate) {
        this.actualTaxRate = actualTaxRate;
    }

    /**
     * Declaring this constructor drops the implicit no-argument one, so every instance needs all
     * three amounts. actualTaxRate is not set here and stays 0.0f until setActualTaxRate is
     * called.
     */
    public PratnerTaxInfo(float settleFee, float individualIncomeFee, float thisIncomeAfterTax) {
        this.settleFee = settleFee;
        this.individualIncomeFee = individualIncomeFee;
        this.thisIncomeAfterTax = thisIncomeAfterTax;
    }
}
