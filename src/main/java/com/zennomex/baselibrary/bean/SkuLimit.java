/*
 * Holds a paramCode with an int defaultValue and a String value; nothing converts or links the two
 * values, and defaultValue reads 0 when never set while the Strings read null.
 */
package com.zennomex.baselibrary.bean;

public class SkuLimit {
    private int defaultValue;
    private String setSystemParamValue;
    private String paramCode;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getSetSystemParamValue() {
        return setSystemParamValue;
    }

    public void setSetSystemParamValue(String setSystemParamValue) {
        this.setSystemParamValue = setSystemParamValue;
    }
}
