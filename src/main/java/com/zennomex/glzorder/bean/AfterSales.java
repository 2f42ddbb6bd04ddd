/*
 * Holds one page of after-sales rows with the total count, plus static helpers that count refunded
 * goods and tell gift lines apart. AfterSalesData is one row: codes, type and status meanings,
 * amount, the paging score, and two entry lists, one for normal lines and one for gift lines.
 * RefundOrderEntry is one goods line whose equality leaves out title, picture and specs.
 */
package com.zennomex.glzorder.bean;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.glzbaselibrary.bean.Specs;

import java.util.List;
import java.util.Objects;

/**
 * One page of the after-sales list (refunds, returns, exchanges and fix/install bills): data is
 * the page, count the total, and each row's score is the cursor for the next page.
 */
public class AfterSales extends Response {

    /**
     * Returned as is by getData, so it is null when the response carries no data.
     */
    private List<AfterSalesData> data;
    private int count;

    public List<AfterSalesData> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    /**
     * Goods counted in a row's summary: the sum of the entries' refund quantities.
     */
    public static int getRefundNum(List<RefundOrderEntry> entries) {
        // A null or empty list gives 0; quantities 2 and 3 give 5.
        int num = 0;
        if (entries != null) {
            for (RefundOrderEntry entry : entries) {
                num += entry.getRefundQuantity();
            }
        }
        return num;
    }

    public static boolean isGift(RefundOrderEntry entry) {
        // Only the exact string "1" counts as a gift; null, "0" or any other text gives false. The
        // entry itself must not be null.
        return "1".equals(entry.getGiftFlag());
    }

    public static boolean isOrderGift(RefundOrderEntry entry) {
        // The same test on the order-level flag, separate from giftFlag; a line may have either
        // flag, both or neither.
        return "1".equals(entry.getOrderGiftFlag());
    }

    public static class AfterSalesData {
        private String platformRefundCode;
        private String platformVersionNumber;
        private String platformOrderCode;
        private String refundTypeCode;
        private String refundTypeMeaning;
        private String refundStatusCode;
        private String refundStatusMeaning;
        private String onlineShopCode;
        private String onlineShopName;
        private String logisticsCode;
        private String collectGoodsFlag;
        private double actualAmount;
        /**
         * Kept as text, so the cursor is passed on exactly as the server sent it.
         */
        private String score;
        private List<RefundOrderEntry> refundOrderEntryList;
        /**
         * Gift lines are kept in their own list, apart from refundOrderEntryList.
         */
        private List<RefundOrderEntry> giftRefundOrderEntryList;

        public String getPlatformRefundCode() {
            return platformRefundCode;
        }

        public String getPlatformVersionNumber() {
            return platformVersionNumber;
        }

        public String getPlatformOrderCode() {
            return platformOrderCode;
        }

        public String getRefundTypeCode() {
            return refundTypeCode;
        }

        public String getRefundTypeMeaning() {
            return refundTypeMeaning;
        }

        public String getRefundStatusCode() {
            return refundStatusCode;
        }

        public String getRefundStatusMeaning() {
            return refundStatusMeaning;
        }

        public String getOnlineShopCode() {
            return onlineShopCode;
        }

        public String getOnlineShopName() {
            return onlineShopName;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public String getCollectGoodsFlag() {
            return collectGoodsFlag;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public String getScore() {
            return score;
        }

        public List<RefundOrderEntry> getRefundOrderEntryList() {
            return refundOrderEntryList;
        }

        public List<RefundOrderEntry> getGiftRefundOrderEntryList() {
            return giftRefundOrderEntryList;
        }
    }

    /**
     * A goods line of a refund. Equal by SKU, quantity and gift flags, so the adapter can take the
     * gift lines out of the row's list and put them back.
     */
    public static class RefundOrderEntry {
        /**
         * Has no getter but is one of the fields equals and hashCode compare.
         */
        private String platformSkuCode;
        private String skuTitle;
        private String mediaUrl;
        /**
         * Summed over a row's entries by getRefundNum.
         */
        private int refundQuantity;
        private String giftFlag;
        private String orderGiftFlag;
        private List<Specs> specs;

        public String getSkuTitle() {
            return skuTitle;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getRefundQuantity() {
            return refundQuantity;
        }

        public String getGiftFlag() {
            return giftFlag;
        }

        public String getOrderGiftFlag() {
            return orderGiftFlag;
        }

        public List<Specs> getSpecs() {
            return specs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RefundOrderEntry)) return false;
            RefundOrderEntry that = (RefundOrderEntry) o;
            // Title, picture and specs are ignored, so two lines with the same SKU, quantity and
            // both flags are equal even if they look different. Because the check uses instanceof,
            // subclass instances can also compare equal.
            return refundQuantity == that.refundQuantity && Objects.equals(platformSkuCode, that.platformSkuCode)
                    && Objects.equals(giftFlag, that.giftFlag) && Objects.equals(orderGiftFlag, that.orderGiftFlag);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields equals compares, so equal entries get equal hashes, as
            // HashSet and HashMap need.
            return Objects.hash(platformSkuCode, refundQuantity, giftFlag, orderGiftFlag);
        }
    }
}
