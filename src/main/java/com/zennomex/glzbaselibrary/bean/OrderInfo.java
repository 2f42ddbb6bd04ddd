/*
 * Holds one order as flat fields plus nested records for entries, address, activity, logistics,
 * payments and red packets, all through getter/setter pairs with no logic of their own. Each
 * nested class is Serializable because Java serialization of an order walks into them, and a field
 * holding a non-Serializable value would make it throw NotSerializableException. Money is double,
 * so sums of these fields can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
 * Most yes/no states are Strings, not booleans, and must be compared as text.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Description :订单信息（订单列表、详情、售后、发票共用）
 */
public class OrderInfo extends Response implements Serializable {

    /**
     * Holds the row-type constants for the type field; TYPE_ORDER, value 0, is the only one
     * defined and is what every new OrderInfo starts with.
     */
    public static class OrderType {
        /**
         * Boxed Integer: compare with equals, since == only works for 0 because Integer.valueOf
         * caches small values.
         */
        public static final Integer TYPE_ORDER = 0;
    }

    /**
     * 列表行类型，接口返回的订单都是 TYPE_ORDER
     */
    private Integer type = OrderType.TYPE_ORDER;

    /**
     * Returns the boxed value, which is null only after setType(null); unboxing that into an int
     * throws NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * A single order code; platformOrderCodes below holds several and is set on its own, so this
     * class keeps no consistency between the two.
     */
    private String platformOrderCode;
    private List<String> platformOrderCodes;
    /**
     * A status code, a view code and its readable meaning sit side by side; none is derived from
     * another here, so each must be set on its own.
     */
    private String orderStatusCode;
    private String orderStatusViewCode;
    private String orderStatusViewMeaning;
    /**
     * Shop code and shop name are separate strings; setting one never updates the other.
     */
    private String onlineShopCode;
    private String onlineShopName;
    private String batchNumber;
    /**
     * mergeFlag is text, not a boolean; the merge totals that follow are stored as given and never
     * checked against the entries.
     */
    private String mergeFlag;
    private double mergeTotalAmount;
    /**
     * An int, while each entry's quantity is a String, so comparing this total with the entries
     * needs each quantity parsed first.
     */
    private int mergeTotalQuantity;
    /**
     * A String, unlike mergeTotalQuantity; parse it before arithmetic and expect null when unset.
     */
    private String parcelQuantity;
    /**
     * Kept as the source's text; no parsing or time zone is applied here.
     */
    private String platformCreatedTime;
    /**
     * A long whose unit this class does not fix; it reads 0 when never set.
     */
    private long expiredTime;
    private String score;
    private String invoiceSerialNum;
    private String buyerRemark;
    /**
     * The only flag held as an int, so it reads 0 when unset and is compared numerically, unlike
     * the String flags below.
     */
    private int fitGbFlag;
    /**
     * Amounts are primitive doubles that read 0.0 when never set, so a missing amount looks like
     * zero; exact comparisons should allow for rounding, e.g. 0.1 * 3 gives 0.30000000000000004.
     */
    private double totalAmount;
    private double paidAmount;
    /**
     * Kept next to paidAmount; this class neither adds nor compares the two.
     */
    private double balancetPaidAmount;
    private double deliveryAmount;
    /**
     * deliveryAmount and actualDeliveryAmount are both stored; no relation between them is
     * enforced here.
     */
    private double actualDeliveryAmount;
    private double promotionTotalAmount;
    /**
     * These discount totals are independent fields, and totalAmount is not recomputed from them
     * when any setter runs.
     */
    private double couponTotalAmount;
    private double redPacketTotalAmount;
    private double platformRedPacketTotalAmount;
    private double selectRedAmount;
    /**
     * The Flag fields from here on are Strings whose accepted values this class does not define;
     * compare them with equals against what the source sends, and handle null, which any unset
     * flag returns.
     */
    private String paidFlag;
    private String submitFlag;
    private String immediatePaymentFlag;
    private String payDepositFlag;
    private String payBalancetFlag;
    private String buyAgainFlag;
    private String inviteFriendsFlag;
    private String confirmReceiptFlag;
    private String cancelOrderFlag;
    private String deleteOrderFlag;
    private String viewLogisticsFlag;
    private String viewInvoiceFlag;
    private String applyInvoiceFlag;
    private String modifyAddressFlag;
    private String immediateEvaluationFlag;
    private String additionalEvaluationFlag;
    private String groupDetailsFlag;
    /**
     * A primitive boolean that reads false when never set; its getter is named getSendTimeout, not
     * isSendTimeout.
     */
    private boolean sendTimeout;
    /**
     * Null when no activity was set, so check it before reading the activity price or the deposit
     * and balance figures.
     */
    private ActivityInfo activityInfo;
    /**
     * Resolves to the nested OrderInfo.AddressInfo, not the baselibrary AddressInfo that
     * GoodsFilterData uses; the two types are not interchangeable.
     */
    private AddressInfo addressInfo;
    /**
     * Only the latest logistics record, or null when none was set.
     */
    private LatestLogistics latestLogistics;
    /**
     * Stored by reference as given, and the getter returns that same list, so changes made through
     * it are seen by every holder of this OrderInfo.
     */
    private List<OrderEntry> orderEntries;
    /**
     * Payment records; null until set, and this class never checks them against paidAmount.
     */
    private List<PayInfo> payInfos;
    /**
     * Holds a List of red packets despite the singular field name; null until set.
     */
    private List<BalancetRedPacket> balancetRedPacket;

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public List<String> getPlatformOrderCodes() {
        return platformOrderCodes;
    }

    public void setPlatformOrderCodes(List<String> platformOrderCodes) {
        this.platformOrderCodes = platformOrderCodes;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatusViewCode() {
        return orderStatusViewCode;
    }

    public void setOrderStatusViewCode(String orderStatusViewCode) {
        this.orderStatusViewCode = orderStatusViewCode;
    }

    public String getOrderStatusViewMeaning() {
        return orderStatusViewMeaning;
    }

    public void setOrderStatusViewMeaning(String orderStatusViewMeaning) {
        this.orderStatusViewMeaning = orderStatusViewMeaning;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(String mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public double getMergeTotalAmount() {
        return mergeTotalAmount;
    }

    public void setMergeTotalAmount(double mergeTotalAmount) {
        this.mergeTotalAmount = mergeTotalAmount;
    }

    public int getMergeTotalQuantity() {
        return mergeTotalQuantity;
    }

    public void setMergeTotalQuantity(int mergeTotalQuantity) {
        this.mergeTotalQuantity = mergeTotalQuantity;
    }

    public String getParcelQuantity() {
        return parcelQuantity;
    }

    public void setParcelQuantity(String parcelQuantity) {
        this.parcelQuantity = parcelQuantity;
    }

    public String getPlatformCreatedTime() {
        return platformCreatedTime;
    }

    public void setPlatformCreatedTime(String platformCreatedTime) {
        this.platformCreatedTime = platformCreatedTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInvoiceSerialNum() {
        return invoiceSerialNum;
    }

    public void setInvoiceSerialNum(String invoiceSerialNum) {
        this.invoiceSerialNum = invoiceSerialNum;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public int getFitGbFlag() {
        return fitGbFlag;
    }

    public void setFitGbFlag(int fitGbFlag) {
        this.fitGbFlag = fitGbFlag;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getBalancetPaidAmount() {
        return balancetPaidAmount;
    }

    public void setBalancetPaidAmount(double balancetPaidAmount) {
        this.balancetPaidAmount = balancetPaidAmount;
    }

    public double getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public double getActualDeliveryAmount() {
        return actualDeliveryAmount;
    }

    public void setActualDeliveryAmount(double actualDeliveryAmount) {
        this.actualDeliveryAmount = actualDeliveryAmount;
    }

    public double getPromotionTotalAmount() {
        return promotionTotalAmount;
    }

    public void setPromotionTotalAmount(double promotionTotalAmount) {
        this.promotionTotalAmount = promotionTotalAmount;
    }

    public double getCouponTotalAmount() {
        return couponTotalAmount;
    }

    public void setCouponTotalAmount(double couponTotalAmount) {
        this.couponTotalAmount = couponTotalAmount;
    }

    public double getRedPacketTotalAmount() {
        return redPacketTotalAmount;
    }

    public void setRedPacketTotalAmount(double redPacketTotalAmount) {
        this.redPacketTotalAmount = redPacketTotalAmount;
    }

    public double getPlatformRedPacketTotalAmount() {
        return platformRedPacketTotalAmount;
    }

    public void setPlatformRedPacketTotalAmount(double platformRedPacketTotalAmount) {
        this.platformRedPacketTotalAmount = platformRedPacketTotalAmount;
    }

    public double getSelectRedAmount() {
        return selectRedAmount;
    }

    public void setSelectRedAmount(double selectRedAmount) {
        this.selectRedAmount = selectRedAmount;
    }

    public String getPaidFlag() {
        return paidFlag;
    }

    public void setPaidFlag(String paidFlag) {
        this.paidFlag = paidFlag;
    }

    public String getSubmitFlag() {
        return submitFlag;
    }

    public void setSubmitFlag(String submitFlag) {
        this.submitFlag = submitFlag;
    }

    public String getImmediatePaymentFlag() {
        return immediatePaymentFlag;
    }

    public void setImmediatePaymentFlag(String immediatePaymentFlag) {
        this.immediatePaymentFlag = immediatePaymentFlag;
    }

    public String getPayDepositFlag() {
        return payDepositFlag;
    }

    public void setPayDepositFlag(String payDepositFlag) {
        this.payDepositFlag = payDepositFlag;
    }

    public String getPayBalancetFlag() {
        return payBalancetFlag;
    }

    public void setPayBalancetFlag(String payBalancetFlag) {
        this.payBalancetFlag = payBalancetFlag;
    }

    public String getBuyAgainFlag() {
        return buyAgainFlag;
    }

    public void setBuyAgainFlag(String buyAgainFlag) {
        this.buyAgainFlag = buyAgainFlag;
    }

    public String getInviteFriendsFlag() {
        return inviteFriendsFlag;
    }

    public void setInviteFriendsFlag(String inviteFriendsFlag) {
        this.inviteFriendsFlag = inviteFriendsFlag;
    }

    public String getConfirmReceiptFlag() {
        return confirmReceiptFlag;
    }

    public void setConfirmReceiptFlag(String confirmReceiptFlag) {
        this.confirmReceiptFlag = confirmReceiptFlag;
    }

    public String getCancelOrderFlag() {
        return cancelOrderFlag;
    }

    public void setCancelOrderFlag(String cancelOrderFlag) {
        this.cancelOrderFlag = cancelOrderFlag;
    }

    public String getDeleteOrderFlag() {
        return deleteOrderFlag;
    }

    public void setDeleteOrderFlag(String deleteOrderFlag) {
        this.deleteOrderFlag = deleteOrderFlag;
    }

    public String getViewLogisticsFlag() {
        return viewLogisticsFlag;
    }

    public void setViewLogisticsFlag(String viewLogisticsFlag) {
        this.viewLogisticsFlag = viewLogisticsFlag;
    }

    public String getViewInvoiceFlag() {
        return viewInvoiceFlag;
    }

    public void setViewInvoiceFlag(String viewInvoiceFlag) {
        this.viewInvoiceFlag = viewInvoiceFlag;
    }

    public String getApplyInvoiceFlag() {
        return applyInvoiceFlag;
    }

    public void setApplyInvoiceFlag(String applyInvoiceFlag) {
        this.applyInvoiceFlag = applyInvoiceFlag;
    }

    public String getModifyAddressFlag() {
        return modifyAddressFlag;
    }

    public void setModifyAddressFlag(String modifyAddressFlag) {
        this.modifyAddressFlag = modifyAddressFlag;
    }

    public String getImmediateEvaluationFlag() {
        return immediateEvaluationFlag;
    }

    public void setImmediateEvaluationFlag(String immediateEvaluationFlag) {
        this.immediateEvaluationFlag = immediateEvaluationFlag;
    }

    public String getAdditionalEvaluationFlag() {
        return additionalEvaluationFlag;
    }

    public void setAdditionalEvaluationFlag(String additionalEvaluationFlag) {
        this.additionalEvaluationFlag = additionalEvaluationFlag;
    }

    public String getGroupDetailsFlag() {
        return groupDetailsFlag;
    }

    public void setGroupDetailsFlag(String groupDetailsFlag) {
        this.groupDetailsFlag = groupDetailsFlag;
    }

    public boolean getSendTimeout() {
        return sendTimeout;
    }

    public void setSendTimeout(boolean sendTimeout) {
        this.sendTimeout = sendTimeout;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public LatestLogistics getLatestLogistics() {
        return latestLogistics;
    }

    public void setLatestLogistics(LatestLogistics latestLogistics) {
        this.latestLogistics = latestLogistics;
    }

    public List<OrderEntry> getOrderEntries() {
        return orderEntries;
    }

    public void setOrderEntries(List<OrderEntry> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public List<PayInfo> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(List<PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    public List<BalancetRedPacket> getBalancetRedPacket() {
        return balancetRedPacket;
    }

    public void setBalancetRedPacket(List<BalancetRedPacket> balancetRedPacket) {
        this.balancetRedPacket = balancetRedPacket;
    }


    /**
     * One line of the order: product and SKU codes, title, image, specs, quantity, prices and the
     * line's own after-sales state, held without logic.
     */
    public static class OrderEntry implements Serializable {
        private String platformOrderEntryCode;
        private String platformProductCode;
        private String platformSkuCode;
        private String skuTitle;
        private String mediaUrl;
        /**
         * Specs is declared elsewhere; serializing an entry with specs set needs that class to be
         * Serializable too.
         */
        private List<Specs> specs;
        /**
         * Quantity is a String, so it must be parsed before any arithmetic, and it is null when
         * unset.
         */
        private String quantity;
        /**
         * unitPrice, actualPaidUnitPrice and actualPaidAmount are separate doubles; nothing checks
         * that actualPaidAmount equals actualPaidUnitPrice times quantity, which would need
         * quantity parsed first.
         */
        private double unitPrice;
        private double actualPaidUnitPrice;
        private double actualPaidAmount;
        /**
         * Each entry carries its own tenantId, so the field allows entries of one order to name
         * different tenants.
         */
        private String tenantId;
        /**
         * giftFlag and orderGiftFlag are independent String flags; setting one leaves the other as
         * it was.
         */
        private String giftFlag;
        private String orderGiftFlag;
        private String marketingTipsCode;
        private String addShoppingCart;
        /**
         * After-sales flags and refund codes are stored per entry, so one entry can be in
         * after-sales while the others are not.
         */
        private String applyAfterSalesFlag;
        private String afterSalesingFlag;
        private String refundTypeCode;
        private String platformRefundCode;
        /**
         * Null unless set; its amount is a boxed Double that can itself be null.
         */
        private Refund refund;

        public String getPlatformOrderEntryCode() {
            return platformOrderEntryCode;
        }

        public void setPlatformOrderEntryCode(String platformOrderEntryCode) {
            this.platformOrderEntryCode = platformOrderEntryCode;
        }

        public String getPlatformProductCode() {
            return platformProductCode;
        }

        public void setPlatformProductCode(String platformProductCode) {
            this.platformProductCode = platformProductCode;
        }

        public String getPlatformSkuCode() {
            return platformSkuCode;
        }

        public void setPlatformSkuCode(String platformSkuCode) {
            this.platformSkuCode = platformSkuCode;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public List<Specs> getSpecs() {
            return specs;
        }

        public void setSpecs(List<Specs> specs) {
            this.specs = specs;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getActualPaidUnitPrice() {
            return actualPaidUnitPrice;
        }

        public void setActualPaidUnitPrice(double actualPaidUnitPrice) {
            this.actualPaidUnitPrice = actualPaidUnitPrice;
        }

        public double getActualPaidAmount() {
            return actualPaidAmount;
        }

        public void setActualPaidAmount(double actualPaidAmount) {
            this.actualPaidAmount = actualPaidAmount;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getGiftFlag() {
            return giftFlag;
        }

        public void setGiftFlag(String giftFlag) {
            this.giftFlag = giftFlag;
        }

        public String getOrderGiftFlag() {
            return orderGiftFlag;
        }

        public void setOrderGiftFlag(String orderGiftFlag) {
            this.orderGiftFlag = orderGiftFlag;
        }

        public String getMarketingTipsCode() {
            return marketingTipsCode;
        }

        public void setMarketingTipsCode(String marketingTipsCode) {
            this.marketingTipsCode = marketingTipsCode;
        }

        public String getAddShoppingCart() {
            return addShoppingCart;
        }

        public void setAddShoppingCart(String addShoppingCart) {
            this.addShoppingCart = addShoppingCart;
        }

        public String getApplyAfterSalesFlag() {
            return applyAfterSalesFlag;
        }

        public void setApplyAfterSalesFlag(String applyAfterSalesFlag) {
            this.applyAfterSalesFlag = applyAfterSalesFlag;
        }

        public String getAfterSalesingFlag() {
            return afterSalesingFlag;
        }

        public void setAfterSalesingFlag(String afterSalesingFlag) {
            this.afterSalesingFlag = afterSalesingFlag;
        }

        public String getRefundTypeCode() {
            return refundTypeCode;
        }

        public void setRefundTypeCode(String refundTypeCode) {
            this.refundTypeCode = refundTypeCode;
        }

        public String getPlatformRefundCode() {
            return platformRefundCode;
        }

        public void setPlatformRefundCode(String platformRefundCode) {
            this.platformRefundCode = platformRefundCode;
        }

        public Refund getRefund() {
            return refund;
        }

        public void setRefund(Refund refund) {
            this.refund = refund;
        }

    }

    /**
     * Holds only the refunded amount for an entry.
     */
    public static class Refund implements Serializable {
        /**
         * Boxed Double, unlike the order's primitive doubles: it can be null when no amount was
         * set, and unboxing it into a double then throws NullPointerException.
         */
        private Double refundedAmount;

        public Double getRefundedAmount() {
            return refundedAmount;
        }

        public void setRefundedAmount(Double refundedAmount) {
            this.refundedAmount = refundedAmount;
        }

    }

    /**
     * A delivery address split into region, city, district and street; this class never joins
     * them, so a display string must join the parts and skip nulls itself.
     */
    public static class AddressInfo implements Serializable {
        private String contact;
        private String mobilePhone;
        private String regionName;
        private String cityName;
        private String districtName;
        private String streetName;
        /**
         * An address-level list of order codes, held apart from OrderInfo.platformOrderCodes;
         * neither is copied from the other.
         */
        private List<String> platformOrderCodes;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public List<String> getPlatformOrderCodes() {
            return platformOrderCodes;
        }

        public void setPlatformOrderCodes(List<String> platformOrderCodes) {
            this.platformOrderCodes = platformOrderCodes;
        }

    }

    /**
     * The activity tied to an order: its type, activity price, group code and status, and deposit
     * and balance totals with a balance window.
     */
    public static class ActivityInfo implements Serializable {
        private String activityType;
        private double activityPrice;
        private String groupCode;
        private String groupStatusCode;
        /**
         * depositTotalPrice and balancetTotalPrice are independent doubles whose sum is not
         * checked against the order's totalAmount.
         */
        private double depositTotalPrice;
        private double balancetTotalPrice;
        /**
         * The window bounds are strings with no parsing here; their getters are
         * getBalanceStartDate and getBalancetEndDate, matching the two field names.
         */
        private String balanceStartDate;
        private String balancetEndDate;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getGroupStatusCode() {
            return groupStatusCode;
        }

        public void setGroupStatusCode(String groupStatusCode) {
            this.groupStatusCode = groupStatusCode;
        }

        public double getDepositTotalPrice() {
            return depositTotalPrice;
        }

        public void setDepositTotalPrice(double depositTotalPrice) {
            this.depositTotalPrice = depositTotalPrice;
        }

        public double getBalancetTotalPrice() {
            return balancetTotalPrice;
        }

        public void setBalancetTotalPrice(double balancetTotalPrice) {
            this.balancetTotalPrice = balancetTotalPrice;
        }

        public String getBalanceStartDate() {
            return balanceStartDate;
        }

        public void setBalanceStartDate(String balanceStartDate) {
            this.balanceStartDate = balanceStartDate;
        }

        public String getBalancetEndDate() {
            return balancetEndDate;
        }

        public void setBalancetEndDate(String balancetEndDate) {
            this.balancetEndDate = balancetEndDate;
        }

    }

    /**
     * Only the most recent logistics record: a status name, a message and a time, all strings;
     * earlier records are not held here.
     */
    public static class LatestLogistics implements Serializable {
        private String statusName;
        private String message;
        private String time;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    /**
     * One payment's merchant order number and pay time as text; an order can list several of these
     * in payInfos.
     */
    public static class PayInfo implements Serializable {
        private String merchantOrderNum;
        private String payTime;

        public String getMerchantOrderNum() {
            return merchantOrderNum;
        }

        public void setMerchantOrderNum(String merchantOrderNum) {
            this.merchantOrderNum = merchantOrderNum;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

    }

    /**
     * A red packet that also serves as a list row, with type telling a title row from a packet
     * row.
     */
    public static class BalancetRedPacket implements Serializable {
        /**
         * Row types 0 and 1 must stay distinct, because type alone tells a title row from a packet
         * row.
         */
        public static final Integer TYPE_RED_PACKET_TITLE = 0;
        public static final Integer TYPE_RED_PACKET = 1;

        /**
         * 列表行类型，接口返回的红包都是 TYPE_RED_PACKET
         */
        private Integer type = TYPE_RED_PACKET;
        private String redPacketCode;
        private String redPacketName;
        private double packetAmount;
        private String startTime;
        private String endTime;
        private String tenantId;
        /**
         * activeFlag and selectedFlag are Strings whose values this class does not fix; each
         * returns null when never set.
         */
        private String activeFlag;
        private String selectedFlag;
        /**
         * An int that callers store, reading 0 when unset; nothing here keeps it in step with the
         * packet's actual place in a list.
         */
        private int position;

        public String getRedPacketCode() {
            return redPacketCode;
        }

        public void setRedPacketCode(String redPacketCode) {
            this.redPacketCode = redPacketCode;
        }

        public String getRedPacketName() {
            return redPacketName;
        }

        public void setRedPacketName(String redPacketName) {
            this.redPacketName = redPacketName;
        }

        public double getPacketAmount() {
            return packetAmount;
        }

        public void setPacketAmount(double packetAmount) {
            this.packetAmount = packetAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public void setActiveFlag(String activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getSelectedFlag() {
            return selectedFlag;
        }

        public void setSelectedFlag(String selectedFlag) {
            this.selectedFlag = selectedFlag;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * These accessors serve the type field declared at the top of the class; after
         * setType(null), getType returns null.
         */
        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
