/*
 * Holds one order's shipment data as a tree of plain beans. ParcelInfo carries order-level fields
 * and a list of Parcel objects. Each Parcel carries its shipped ParcelEntry lines and a list of
 * LogisticsDetail stages, and each stage carries TimeNode tracking events. Every class is only
 * field, getter and setter pairs with no logic, so nothing here checks that a Parcel's orderId or
 * platformOrderCode matches its parent's. Setters keep the reference they are given and getters
 * return the stored field, so lists are shared, not copied.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.util.List;

/**
 * Inherits from Response, so code that accepts a Response can be handed a ParcelInfo with these
 * order fields added.
 */
public class ParcelInfo extends Response {

  private String orderId;
  private String orderCode;
  private String platformOrderCode;
  private String onlineShopId;
  private String onlineShopCode;
  /**
   * Kept as the raw string it was set with; no date parsing or format check happens here, and the
   * same holds for Parcel.shippedTime, Parcel.signTime and TimeNode.time.
   */
  private String paidTime;
  /**
   * An int here but a String on Parcel, so comparing an order's user with a parcel's needs a
   * conversion; left unset it reads as 0, not null.
   */
  private int userId;
  /**
   * Null until setParcelList is called, so callers iterating it must guard for null as well as for
   * an empty list.
   */
  private List<Parcel> parcelList;
  /**
   * An int here and on Parcel but a String on ParcelEntry; unset it reads as 0.
   */
  private int tenantId;
  /**
   * Typed as OrderInfo's nested AddressInfo, so the address shape is shared with that class and
   * any change to it affects both.
   */
  private OrderInfo.AddressInfo addressInfo;

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public void setPlatformOrderCode(String platformOrderCode) {
    this.platformOrderCode = platformOrderCode;
  }

  public String getPlatformOrderCode() {
    return platformOrderCode;
  }

  public void setOnlineShopId(String onlineShopId) {
    this.onlineShopId = onlineShopId;
  }

  public String getOnlineShopId() {
    return onlineShopId;
  }

  public void setOnlineShopCode(String onlineShopCode) {
    this.onlineShopCode = onlineShopCode;
  }

  public String getOnlineShopCode() {
    return onlineShopCode;
  }

  public void setPaidTime(String paidTime) {
    this.paidTime = paidTime;
  }

  public String getPaidTime() {
    return paidTime;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public int getUserId() {
    return userId;
  }

  public void setParcelList(List<Parcel> parcelList) {
    this.parcelList = parcelList;
  }

  public List<Parcel> getParcelList() {
    return parcelList;
  }

  public void setTenantId(int tenantId) {
    this.tenantId = tenantId;
  }

  public int getTenantId() {
    return tenantId;
  }

  public void setAddressInfo(OrderInfo.AddressInfo addressInfo) {
    this.addressInfo = addressInfo;
  }

  public OrderInfo.AddressInfo getAddressInfo() {
    return addressInfo;
  }

  /**
   * One shipped package of the order. It repeats order-level keys (orderId, platformOrderCode,
   * onlineShopCode, userId, tenantId) with no link back to the enclosing ParcelInfo, so a Parcel
   * held alone still carries them. Its line items and tracking history are two lists that stay
   * null until set.
   */
  public static class Parcel {

    private String packageId;
    private String orderId;
    private String packageCode;
    private String deliveryTypeCode;
    private String warehouseCode;
    private String warehouseId;
    private String logisticsCode;
    private String shippedTime;
    private String signTime;
    /**
     * Holds the code, while statusCodeMeaning holds its text; the two are set separately and
     * nothing keeps them in step.
     */
    private String statusCode;
    /**
     * A status tracked apart from statusCode; the two codes are set independently.
     */
    private String shipmentUploadStatusCode;
    /**
     * carrierId, carrierName and carrierCode are independent fields; setting one leaves the others
     * unchanged.
     */
    private String carrierId;
    private int tenantId;
    private String remarks;
    private String sourceTable;
    private String warehouseName;
    private String carrierName;
    private String carrierCode;
    private String statusCodeMeaning;
    private String platformOrderCode;
    private String userId;
    private String onlineShopCode;
    /**
     * Stored as given; no URL check happens here.
     */
    private String trailUrl;
    /**
     * The items in this package; each entry's own packageId field is not filled from this Parcel's
     * packageId.
     */
    private List<ParcelEntry> parcelEntries;
    /**
     * Tracking events grouped by status, with each LogisticsDetail owning its own TimeNode list.
     */
    private List<LogisticsDetail> logisticsDetails;

    public void setPackageId(String packageId) {
      this.packageId = packageId;
    }

    public String getPackageId() {
      return packageId;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public String getOrderId() {
      return orderId;
    }

    public void setPackageCode(String packageCode) {
      this.packageCode = packageCode;
    }

    public String getPackageCode() {
      return packageCode;
    }

    public void setDeliveryTypeCode(String deliveryTypeCode) {
      this.deliveryTypeCode = deliveryTypeCode;
    }

    public String getDeliveryTypeCode() {
      return deliveryTypeCode;
    }

    public void setWarehouseCode(String warehouseCode) {
      this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
      return warehouseCode;
    }

    public void setWarehouseId(String warehouseId) {
      this.warehouseId = warehouseId;
    }

    public String getWarehouseId() {
      return warehouseId;
    }

    public void setLogisticsCode(String logisticsCode) {
      this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCode() {
      return logisticsCode;
    }

    public void setShippedTime(String shippedTime) {
      this.shippedTime = shippedTime;
    }

    public String getShippedTime() {
      return shippedTime;
    }

    public void setSignTime(String signTime) {
      this.signTime = signTime;
    }

    public String getSignTime() {
      return signTime;
    }

    public void setStatusCode(String statusCode) {
      this.statusCode = statusCode;
    }

    public String getStatusCode() {
      return statusCode;
    }

    public void setShipmentUploadStatusCode(String shipmentUploadStatusCode) {
      this.shipmentUploadStatusCode = shipmentUploadStatusCode;
    }

    public String getShipmentUploadStatusCode() {
      return shipmentUploadStatusCode;
    }

    public void setCarrierId(String carrierId) {
      this.carrierId = carrierId;
    }

    public String getCarrierId() {
      return carrierId;
    }

    public void setTenantId(int tenantId) {
      this.tenantId = tenantId;
    }

    public int getTenantId() {
      return tenantId;
    }

    public void setRemarks(String remarks) {
      this.remarks = remarks;
    }

    public String getRemarks() {
      return remarks;
    }

    public void setSourceTable(String sourceTable) {
      this.sourceTable = sourceTable;
    }

    public String getSourceTable() {
      return sourceTable;
    }

    public void setParcelEntries(List<ParcelEntry> parcelEntries) {
      this.parcelEntries = parcelEntries;
    }

    public List<ParcelEntry> getParcelEntries() {
      return parcelEntries;
    }

    public void setWarehouseName(String warehouseName) {
      this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
      return warehouseName;
    }

    public void setCarrierName(String carrierName) {
      this.carrierName = carrierName;
    }

    public String getCarrierName() {
      return carrierName;
    }

    public void setCarrierCode(String carrierCode) {
      this.carrierCode = carrierCode;
    }

    public String getCarrierCode() {
      return carrierCode;
    }

    public void setStatusCodeMeaning(String statusCodeMeaning) {
      this.statusCodeMeaning = statusCodeMeaning;
    }

    public String getStatusCodeMeaning() {
      return statusCodeMeaning;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
      this.platformOrderCode = platformOrderCode;
    }

    public String getPlatformOrderCode() {
      return platformOrderCode;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getUserId() {
      return userId;
    }

    public void setOnlineShopCode(String onlineShopCode) {
      this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopCode() {
      return onlineShopCode;
    }

    public void setLogisticsDetails(List<LogisticsDetail> logisticsDetails) {
      this.logisticsDetails = logisticsDetails;
    }

    public List<LogisticsDetail> getLogisticsDetails() {
      return logisticsDetails;
    }

    public void setTrailUrl(String trailUrl) {
      this.trailUrl = trailUrl;
    }

    public String getTrailUrl() {
      return trailUrl;
    }
  }

  /**
   * One line item inside a Parcel, tying the package (packageId) to an order line (orderEntryId)
   * and to a SKU through several identifiers. Every id here, tenantId included, is a String.
   */
  public static class ParcelEntry {

    private String packageEntryId;
    private String packageId;
    /**
     * A String, so sorting by it is textual unless parsed: "10" sorts before "9".
     */
    private String entryNumber;
    private String orderEntryId;
    private String platformSkuId;
    private String skuCode;
    /**
     * The only numeric field in this class; unset it reads as 0.
     */
    private int shippedQuantity;
    private String skuId;
    private String tenantId;
    private String platformSkuName;
    /**
     * platformSkuIconPath and mediaUrl are two separate image references, and neither is resolved
     * or checked here.
     */
    private String platformSkuIconPath;
    private String platformOrderEntryCode;
    private String mediaUrl;

    public void setPackageEntryId(String packageEntryId) {
      this.packageEntryId = packageEntryId;
    }

    public String getPackageEntryId() {
      return packageEntryId;
    }

    public void setPackageId(String packageId) {
      this.packageId = packageId;
    }

    public String getPackageId() {
      return packageId;
    }

    public void setEntryNumber(String entryNumber) {
      this.entryNumber = entryNumber;
    }

    public String getEntryNumber() {
      return entryNumber;
    }

    public void setOrderEntryId(String orderEntryId) {
      this.orderEntryId = orderEntryId;
    }

    public String getOrderEntryId() {
      return orderEntryId;
    }

    public void setPlatformSkuId(String platformSkuId) {
      this.platformSkuId = platformSkuId;
    }

    public String getPlatformSkuId() {
      return platformSkuId;
    }

    public void setSkuCode(String skuCode) {
      this.skuCode = skuCode;
    }

    public String getSkuCode() {
      return skuCode;
    }

    public void setShippedQuantity(int shippedQuantity) {
      this.shippedQuantity = shippedQuantity;
    }

    public int getShippedQuantity() {
      return shippedQuantity;
    }

    public void setSkuId(String skuId) {
      this.skuId = skuId;
    }

    public String getSkuId() {
      return skuId;
    }

    public void setTenantId(String tenantId) {
      this.tenantId = tenantId;
    }

    public String getTenantId() {
      return tenantId;
    }

    public void setPlatformSkuName(String platformSkuName) {
      this.platformSkuName = platformSkuName;
    }

    public String getPlatformSkuName() {
      return platformSkuName;
    }

    public void setPlatformSkuIconPath(String platformSkuIconPath) {
      this.platformSkuIconPath = platformSkuIconPath;
    }

    public String getPlatformSkuIconPath() {
      return platformSkuIconPath;
    }

    public void setPlatformOrderEntryCode(String platformOrderEntryCode) {
      this.platformOrderEntryCode = platformOrderEntryCode;
    }

    public String getPlatformOrderEntryCode() {
      return platformOrderEntryCode;
    }

    public void setMediaUrl(String mediaUrl) {
      this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
      return mediaUrl;
    }
  }

  /**
   * One tracking stage: a status code, its display name and the events under it; timeNodes is null
   * until set.
   */
  public static class LogisticsDetail {

    private String status;
    private String statusName;
    private List<TimeNode> timeNodes;

    public void setStatus(String status) {
      this.status = status;
    }

    public String getStatus() {
      return status;
    }

    public void setStatusName(String statusName) {
      this.statusName = statusName;
    }

    public String getStatusName() {
      return statusName;
    }

    public void setTimeNodes(List<TimeNode> timeNodes) {
      this.timeNodes = timeNodes;
    }

    public List<TimeNode> getTimeNodes() {
      return timeNodes;
    }
  }

  /**
   * A single tracking event. Time, message and areaCenter are free strings with no parsing, so a
   * timeNodes list keeps whatever order it was filled in.
   */
  public static class TimeNode {

    private String time;
    private String message;
    private String areaCenter;

    public void setTime(String time) {
      this.time = time;
    }

    public String getTime() {
      return time;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public String getMessage() {
      return message;
    }

    public void setAreaCenter(String areaCenter) {
      this.areaCenter = areaCenter;
    }

    public String getAreaCenter() {
      return areaCenter;
    }
  }


}
