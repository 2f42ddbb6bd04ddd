/*
 * Pairs one sales attribute (code and name) with its chosen value (code and name). convertSpecs
 * turns a list of them into one display string of value names.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.utils.Utils;

import java.util.List;

public class SkuSalesAttrValue {

  private String skuSalesAttrCode;
  private String skuSalesAttrName;
  private String skuSalesAttrValueCode;
  private String skuSalesAttrValueName;

  public void setSkuSalesAttrCode(String skuSalesAttrCode) {
    this.skuSalesAttrCode = skuSalesAttrCode;
  }

  public String getSkuSalesAttrCode() {
    return skuSalesAttrCode;
  }

  public void setSkuSalesAttrName(String skuSalesAttrName) {
    this.skuSalesAttrName = skuSalesAttrName;
  }

  public String getSkuSalesAttrName() {
    return skuSalesAttrName;
  }

  public void setSkuSalesAttrValueCode(String skuSalesAttrValueCode) {
    this.skuSalesAttrValueCode = skuSalesAttrValueCode;
  }

  public String getSkuSalesAttrValueCode() {
    return skuSalesAttrValueCode;
  }

  public void setSkuSalesAttrValueName(String skuSalesAttrValueName) {
    this.skuSalesAttrValueName = skuSalesAttrValueName;
  }

  public String getSkuSalesAttrValueName() {
    return skuSalesAttrValueName;
  }

  /**
   * Returns "" for a list Utils.isArrayEmpty reports empty. The values "Red" and "XL" build
   * "Red，XL，", which is trimmed to "Red，XL". A null value name appears as "null".
   */
  public static String convertSpecs(List<SkuSalesAttrValue> salesAttrValueList) {
    StringBuilder builder = new StringBuilder();
    if(!Utils.isArrayEmpty(salesAttrValueList)) {
      for (SkuSalesAttrValue skuAttr : salesAttrValueList) {
        builder.append(skuAttr.getSkuSalesAttrValueName());
        // The full-width comma is one char, so trimming one char removes it. The zero-length check
        // avoids substring(0, -1), which would throw.
        builder.append("，");
      }
    }
    // drop the trailing separator
    return builder.length() == 0 ? builder.toString() : builder.substring(0,builder.length() - 1);
  }
}
