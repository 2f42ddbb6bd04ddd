package com.zennomex.glzorder.bean;

/**
 * The UnionPay trade the pay call returns as a JSON string: errCode "SUCCESS" and the tn to start
 * the UnionPay app with.
 */
public class OrderUnionPayTradesData {

    private String errCode;
    private String errMsg;
    private AppPayRequest appPayRequest;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public AppPayRequest getAppPayRequest() {
        return appPayRequest;
    }

    public static class AppPayRequest {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
