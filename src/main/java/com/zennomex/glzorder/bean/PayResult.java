/*
 * Copies the three entries of the Alipay result map into fields. A null map leaves all three null,
 * and a missing key leaves its own field null.
 */
package com.zennomex.glzorder.bean;

import java.util.Map;

/**
 * The Alipay SDK's result map (resultStatus, result, memo); "9000" is a paid order.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Builds resultStatus={...};memo={...};result={...}, printing a null field as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
