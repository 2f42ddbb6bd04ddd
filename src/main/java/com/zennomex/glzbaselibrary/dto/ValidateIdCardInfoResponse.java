/*
 * Does not extend Response: the whole result sits in a nested ErrorRes holding a code and a
 * message, both strings, so callers compare err_code as text.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :实名校验返回体，errorRes.err_code 为 "200" 表示通过
 */
public class ValidateIdCardInfoResponse {
    /**
     * Null until set, so a reader checks it before calling getErr_code.
     */
    private ErrorRes errorRes;

    public ErrorRes getErrorRes() {
        return errorRes;
    }

    public void setErrorRes(ErrorRes errorRes) {
        this.errorRes = errorRes;
    }

    /**
     * Static, so it is built without an outer response instance.
     */
    public static class ErrorRes {
        private String err_code;
        private String err_msg;

        public String getErr_code() {
            return err_code;
        }

        public void setErr_code(String err_code) {
            this.err_code = err_code;
        }

        public String getErr_msg() {
            return err_msg;
        }

        public void setErr_msg(String err_msg) {
            this.err_msg = err_msg;
        }
    }
}
