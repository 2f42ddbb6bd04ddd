/*
 * Describes one line of a shopping cart: SKU and product codes, title, price, quantities, stock,
 * shop and catalog codes, selection state and two timestamps. It also holds lists of specs,
 * promotion groups and gifts, and references to a label, an activity and an OnlineShopInfo.
 * Primitive fields default to 0, while boxed and reference fields stay null until they are set.
 * Instances can be copied with a shallow clone or written with default Java serialization.
 * Serialization therefore needs every nested object and the stored List implementations to be
 * Serializable, which each bean type shown here is.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Cloneable so that the Object.clone call at the end of the class does not throw. No
 * serialVersionUID is declared, so changing the fields changes the computed stream ID.
 */
public class CartEntryInfo implements Cloneable, Serializable {
    private String cartEntryCode;
    private String skuCode;
    private String platformSkuCode;
    private String skuTitle;
    /**
     * The boxed price is null until it is set. Two setters write it. An argument of primitive
     * type, such as a double literal, picks the double overload and is autoboxed. A Double
     * variable or a null argument picks the Double overload.
     */
    private Double unitPrice;
    private List<SpecsInfo> specs;
    /**
     * Defaults to 0. No setter rejects negative values or compares quantity with stock,
     * addQuantity or miniBuyQuantity.
     */
    private int quantity;
    private int addQuantity;
    private String deliveryTypeCode;
    private String mediaUrl;
    /**
     * addTime and invalidTime are raw longs with no unit or clock defined here. Both read 0 when
     * never set.
     */
    private long addTime;
    private String platformProductCode;
    private String activeStatus;
    private int stock;
    private String shopCode;
    private String catalogCode;
    private String catalogVersionCode;
    private String spuCode;
    private String tagPrice;
    private String currency;
    private String unit;
    private long invalidTime;
    private String stockStatusCode;
    /**
     * Selection is an int rather than a boolean, so any number fits. The bean does not restrict it
     * to particular codes.
     */
    private int isSelected;
    /**
     * These lists are kept by reference: setters store the caller's list and getters return that
     * same object. Edits through either side change the entry, and each list may be null.
     */
    private List<PromotionGroupInfo> promotionGroupList;
    private List<EntryGiftInfo> entryGiftList;
    private CartEntryLabel cartEntryLabel;
    private ActivityInfo activity;
    private int isExpandProductGift;
    /**
     * This userId is an int while OnlineShopInfo stores userId as a long. Moving a value from a
     * shop into an entry needs a narrowing cast, which changes values outside the int range.
     */
    private int userId;
    private long tenantId;
    /**
     * These amounts are primitive doubles, so an unset one reads as 0.0 rather than null, unlike
     * unitPrice.
     */
    private double promotionAmount;
    private double couponAmount;
    private double estimatePrice;
    /**
     * An entry can point to an OnlineShopInfo whose cartEntryList contains the same entry. Java
     * serialization writes each shared object once, so such a cycle does not recurse, and clone
     * copies only this reference.
     */
    private OnlineShopInfo onlineShopInfo;
    private int miniBuyQuantity;


    public void setMiniBuyQuantity(int miniBuyQuantity) {
        this.miniBuyQuantity = miniBuyQuantity;
    }

    public int getMiniBuyQuantity() {
        return miniBuyQuantity;
    }

    /**
     * Declared after the methods above but an ordinary instance field, defaulting to 0.
     */
    private int restrictedSaleFlag;


    public double getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public OnlineShopInfo getOnlineShopInfo() {
        return onlineShopInfo;
    }

    public void setOnlineShopInfo(OnlineShopInfo onlineShopInfo) {
        this.onlineShopInfo = onlineShopInfo;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCartEntryCode(String cartEntryCode) {
        this.cartEntryCode = cartEntryCode;
    }

    public String getCartEntryCode() {
        return cartEntryCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setUnitPrice(double d) {
        unitPrice = d;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setSpecs(List<SpecsInfo> specs) {
        this.specs = specs;
    }

    public List<SpecsInfo> getSpecs() {
        return specs;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getAddQuantity() {
        return addQuantity;
    }

    public void setAddQuantity(int addQuantity) {
        this.addQuantity = addQuantity;
    }

    public void setDeliveryTypeCode(String deliveryTypeCode) {
        this.deliveryTypeCode = deliveryTypeCode;
    }

    public String getDeliveryTypeCode() {
        return deliveryTypeCode;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public void setStockStatusCode(String stockStatusCode) {
        this.stockStatusCode = stockStatusCode;
    }

    public String getStockStatusCode() {
        return stockStatusCode;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setPromotionGroupList(List<PromotionGroupInfo> promotionGroupList) {
        this.promotionGroupList = promotionGroupList;
    }

    public List<PromotionGroupInfo> getPromotionGroupList() {
        return promotionGroupList;
    }

    public void setEntryGiftList(List<EntryGiftInfo> entryGiftList) {
        this.entryGiftList = entryGiftList;
    }

    public List<EntryGiftInfo> getEntryGiftList() {
        return entryGiftList;
    }

    public void setCartEntryLabel(CartEntryLabel cartEntryLabel) {
        this.cartEntryLabel = cartEntryLabel;
    }

    public CartEntryLabel getCartEntryLabel() {
        return cartEntryLabel;
    }

    public ActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(ActivityInfo activity) {
        this.activity = activity;
    }

    public int getIsExpandProductGift() {
        return isExpandProductGift;
    }

    public void setIsExpandProductGift(int isExpandProductGift) {
        this.isExpandProductGift = isExpandProductGift;
    }

    public int getRestrictedSaleFlag() {
        return restrictedSaleFlag;
    }

    public void setRestrictedSaleFlag(int restrictedSaleFlag) {
        this.restrictedSaleFlag = restrictedSaleFlag;
    }

    /**
     * Returns a shallow copy. Primitive fields are copied, and String and other reference fields
     * point to the same objects in both copies. Adding to the clone's specs list, for example,
     * also changes the original's list. The method is protected, so only this package and
     * subclasses can call it. The declared exception does not arise here because the class
     * implements Cloneable.
     */
    @Override
    protected CartEntryInfo clone() throws CloneNotSupportedException {
        return (CartEntryInfo) super.clone();
    }
}
