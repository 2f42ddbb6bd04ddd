/*
 * Holds one price record for a platform SKU: catalog, channel, price-type and currency codes, two
 * prices and a minimum purchase quantity. Each is a plain field with a getter and setter, and
 * nothing checks one field against another.
 */
package com.zennomex.glzbaselibrary.bean;

public class SkuPrice {
  private String catalogVersionCode;
  private String platformSkuCode;
  private String channelTypeCode;
  private String priceTypeCode;
  private String currencyCode;
  private String currencyMeaning;
  /**
   * unitPrice and displayPrice are binary doubles, so a value such as 0.1 is not stored exactly;
   * round or format before showing or comparing. Both read 0.0 when never set.
   */
  private double unitPrice;
  private double displayPrice;
  /**
   * Defaults to 0 when unset, and the setter accepts any int, including 0 or negatives.
   */
  private int miniBuyQuantity;

  public void setCatalogVersionCode(String catalogVersionCode) {
    this.catalogVersionCode = catalogVersionCode;
  }

  public String getCatalogVersionCode() {
    return catalogVersionCode;
  }

  public void setPlatformSkuCode(String platformSkuCode) {
    this.platformSkuCode = platformSkuCode;
  }

  public String getPlatformSkuCode() {
    return platformSkuCode;
  }

  public void setMiniBuyQuantity(int miniBuyQuantity) {
    this.miniBuyQuantity = miniBuyQuantity;
  }

  public void setChannelTypeCode(String channelTypeCode) {
    this.channelTypeCode = channelTypeCode;
  }

  public String getChannelTypeCode() {
    return channelTypeCode;
  }

  public void setPriceTypeCode(String priceTypeCode) {
    this.priceTypeCode = priceTypeCode;
  }

  public String getPriceTypeCode() {
    return priceTypeCode;
  }

  public int getMiniBuyQuantity() {
    return miniBuyQuantity;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyMeaning(String currencyMeaning) {
    this.currencyMeaning = currencyMeaning;
  }

  public String getCurrencyMeaning() {
    return currencyMeaning;
  }

  public void setDisplayPrice(double displayPrice) {
    this.displayPrice = displayPrice;
  }

  public double getDisplayPrice() {
    return displayPrice;
  }

  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  public double getUnitPrice() {
    return unitPrice;
  }
}
