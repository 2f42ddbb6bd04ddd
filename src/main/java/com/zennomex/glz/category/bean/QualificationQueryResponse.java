/*
 * Holds a qualification query's outcome in respCode and respDesc, and the qualifications in data;
 * the class has getters only and no constructor that sets fields, so it never assigns these values
 * itself and each reads null until filled from outside.
 */
package com.zennomex.glz.category.bean;

import java.util.List;

/**
 * The user's trade-in subsidy qualifications, one per goods category.
 */
public class QualificationQueryResponse {

    private String respCode;
    private String respDesc;
    private List<Qualification> data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public List<Qualification> getData() {
        return data;
    }

    /**
     * Each entry pairs a cateCode with a statusCode and a readable status string; data can be null
     * when nothing was filled in, so check it before iterating.
     */
    public static class Qualification {
        private String cateCode;
        private String statusCode;
        private String status;

        public String getCateCode() {
            return cateCode;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatus() {
            return status;
        }
    }
}
