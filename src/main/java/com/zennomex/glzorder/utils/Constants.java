/*
 * Holds string codes for refund-case status and refund type, grouped into two nested classes of
 * constants.
 */
package com.zennomex.glzorder.utils;

public class Constants {
    /**
     * These are the status values of a refund case, from waiting on the seller or buyer through to
     * completed, successful or closed.
     */
    public static class RefundStatusCode {
        public static final String STATUS_WAIT_SELLER_AGREE = "WAIT_SELLER_AGREE";
        public static final String STATUS_WAIT_BUYER_RECEIVED = "WAIT_BUYER_RECEIVED";
        public static final String STATUS_WAIT_BUYER_UPLOAD_WAYBILL = "WAIT_BUYER_UPLOAD_WAYBILL";
        public static final String STATUS_EXCHANGE_COMPLETED = "EXCHANGE_COMPLETED";
        public static final String STATUS_SUCCESS = "SUCCESS";
        public static final String STATUS_CLOSED = "CLOSED";
    }

    /**
     * These are the kinds of after-sale request, compared as plain strings.
     */
    public static class RefundTypeCode {
        public static final String TYPE_REFUND_ONLY = "REFUND_ONLY";
        public static final String TYPE_REFUND_AND_RETURN = "REFUND_AND_RETURN";
        public static final String TYPE_EXCHANGE = "EXCHANGE";
        public static final String TYPE_SPECIAL_REFUND = "SPECIAL_REFUND";
        public static final String TYPE_FIX = "FIX";
    }
}
