/*
 * Mutable record of one invoiced order: invoice status, order and shop identifiers, text flags,
 * timestamps, fifteen double amounts, a delivery address, and lists of order entries and payments.
 * Each field sits behind a plain getter and setter with no logic. It extends Response and is
 * Serializable, so instances can be passed where a Response is expected and written with Java
 * serialization. No value is derived from another: totals, discounts and payment figures hold only
 * what a caller or deserializer sets.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the derived one and stops earlier
 * copies from being read. Serializing also writes addressInfo and both lists, so their runtime
 * classes and elements must be Serializable, or writeObject throws NotSerializableException.
 */
public class InvoiceInfo extends Response implements Serializable {

    //开票批次号
    private String invoiceSerialNum;
    //发票状态编码/意义
    private String invoiceStatusCode;
    /**
     * The status code and its readable meaning are separate fields. Nothing here derives one from
     * the other, so setting one leaves the other unchanged.
     */
    private String invoiceStatusMeaning;
    //订单编号
    private String platformOrderCode;
    //订单状态
    private String orderStatusCode;
    //发起开票使用的发起者编号
    private String onlineShopCode;
    //发起开票使用的发起者名称
    private String onlineShopName;
    //支付状态0为未支付；1为已支付
    private String paidFlag;
    /**
     * A free-text flag like commentFlag but separate from it. The two are never compared or kept
     * in step here, and its accessors sit at the end of the class.
     */
    private String addCommentFlag;
    //成交金额
    private double totalAmount;
    //运费金额
    private double deliveryAmount;
    //活动优惠
    private double promotionTotalAmount;
    //已支付金额
    private double paidAmount;
    //版本号(status)
    private String platformVersionNumber;
    //订单创建时间
    private String platformCreatedTime;
    //支付申请时间
    private String paidTime;
    //目录版本
    private String catalogVersionCode;
    //订单评论（0为已评1 为未评）
    private String commentFlag;
    //订单超时状态（0为正常 1为超时）
    private String activeFlag;
    //获得积分数量
    private String score;
    //订单超时时间
    private long expiredTime;
    //实际运费金额
    private double actualDeliveryAmount;
    //运费折扣金额
    private double deliveryDiscountAmount;
    //券优惠
    private double couponTotalAmount;
    //折扣优惠
    private double discountAmount;
    //平台券优惠
    private double platformCouponTotalAmount;
    //门店券优惠
    private double couponShopAmount;
    //红包抵扣总计
    private double redPacketTotalAmount;
    //平台红包抵扣总计
    private double platformRedPacketTotalAmount;
    //门店红包抵扣总计
    private double redShopAmount;
    //平台门店活动优惠
    private double platformPromotionTotalAmount;
    //门店活动优惠
    private double promotionShopAmount;
    //租户ID
    private String tenantId;

    /**
     * Tenant id is a String here, while IntegralBalance and InvoiceHeadInfo hold it as an int.
     * Moving a value between these beans needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-digit text.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    /**
     * Held as text, so checks compare strings: "1".equals(getPaidFlag()) is true only for exactly
     * "1", and it returns false rather than throwing when the flag is null.
     */
    public String getPaidFlag() {
        return paidFlag;
    }

    public void setPaidFlag(String paidFlag) {
        this.paidFlag = paidFlag;
    }

    //收货地址
    private AddressInfo addressInfo;
    //订单中包含的商品列表
    private List<OrderInfo.OrderEntry> orderEntries;
    //订单中包含的支付列表
    private List<OrderInfo.PayInfo > payInfos;

    /**
     * Returns the stored reference itself, which is null until setAddressInfo runs, so changes
     * made through it alter this object.
     */
    public AddressInfo getAddressInfo() {

        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Returns the list as stored, not a copy, so adding or removing entries through it changes
     * this object. It is null until set.
     */
    public List<OrderInfo.OrderEntry> getOrderEntries() {
        return orderEntries;
    }

    public void setOrderEntries(List<OrderInfo.OrderEntry> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public List<OrderInfo.PayInfo> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(List<OrderInfo.PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    public String getInvoiceSerialNum() {
        return invoiceSerialNum;
    }

    public void setInvoiceSerialNum(String invoiceSerialNum) {
        this.invoiceSerialNum = invoiceSerialNum;
    }

    public String getInvoiceStatusCode() {
        return invoiceStatusCode;
    }

    public void setInvoiceStatusCode(String invoiceStatusCode) {
        this.invoiceStatusCode = invoiceStatusCode;
    }

    public String getInvoiceStatusMeaning() {
        return invoiceStatusMeaning;
    }

    public void setInvoiceStatusMeaning(String invoiceStatusMeaning) {
        this.invoiceStatusMeaning = invoiceStatusMeaning;
    }

    /**
     * Money is held as double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
     * and exact equality checks on these fields can fail.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public double getPromotionTotalAmount() {
        return promotionTotalAmount;
    }

    public void setPromotionTotalAmount(double promotionTotalAmount) {
        this.promotionTotalAmount = promotionTotalAmount;
    }

    /**
     * No relation between paidAmount, totalAmount and the discount fields is enforced. Each holds
     * whatever was set, and defaults to 0.0.
     */
    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }


    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    /**
     * A String here but an int in InvoiceHeadInfo, so values copied between the two need explicit
     * conversion.
     */
    public String getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(String platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    /**
     * The created and paid times are raw text that is never parsed here, unlike expiredTime, which
     * is a long.
     */
    public String getPlatformCreatedTime() {
        return platformCreatedTime;
    }

    public void setPlatformCreatedTime(String platformCreatedTime) {
        this.platformCreatedTime = platformCreatedTime;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The only time held as a long. It reads 0 until set, and the class assigns it no unit.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }


    /**
     * deliveryAmount, deliveryDiscountAmount and actualDeliveryAmount are three independent fields
     * that the class never computes from each other. Setting deliveryAmount to 10.0 leaves
     * actualDeliveryAmount at whatever it already held.
     */
    public double getActualDeliveryAmount() {
        return actualDeliveryAmount;
    }

    public void setActualDeliveryAmount(double actualDeliveryAmount) {
        this.actualDeliveryAmount = actualDeliveryAmount;
    }

    public double getDeliveryDiscountAmount() {
        return deliveryDiscountAmount;
    }

    public void setDeliveryDiscountAmount(double deliveryDiscountAmount) {
        this.deliveryDiscountAmount = deliveryDiscountAmount;
    }

    public double getCouponTotalAmount() {
        return couponTotalAmount;
    }

    public void setCouponTotalAmount(double couponTotalAmount) {
        this.couponTotalAmount = couponTotalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * platformCouponTotalAmount and couponShopAmount are stored apart from couponTotalAmount. No
     * sum is computed or checked, so the three can disagree.
     */
    public double getPlatformCouponTotalAmount() {
        return platformCouponTotalAmount;
    }

    public void setPlatformCouponTotalAmount(double platformCouponTotalAmount) {
        this.platformCouponTotalAmount = platformCouponTotalAmount;
    }

    public double getCouponShopAmount() {
        return couponShopAmount;
    }

    public void setCouponShopAmount(double couponShopAmount) {
        this.couponShopAmount = couponShopAmount;
    }

    /**
     * The red-packet totals follow the same pattern: three independent doubles with no relation
     * enforced.
     */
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

    public double getRedShopAmount() {
        return redShopAmount;
    }

    public void setRedShopAmount(double redShopAmount) {
        this.redShopAmount = redShopAmount;
    }

    public double getPlatformPromotionTotalAmount() {
        return platformPromotionTotalAmount;
    }

    public void setPlatformPromotionTotalAmount(double platformPromotionTotalAmount) {
        this.platformPromotionTotalAmount = platformPromotionTotalAmount;
    }

    public double getPromotionShopAmount() {
        return promotionShopAmount;
    }

    public void setPromotionShopAmount(double promotionShopAmount) {
        this.promotionShopAmount = promotionShopAmount;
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

    public String getAddCommentFlag() {
        return addCommentFlag;
    }

    public void setAddCommentFlag(String addCommentFlag) {
        this.addCommentFlag = addCommentFlag;
    }
}
