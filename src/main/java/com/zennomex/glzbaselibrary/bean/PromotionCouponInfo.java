/*
 * Carries a coupon flag, a list of Promotion entries and two lists of coupon strings as a Response
 * subtype; the outer class is only plain get and set pairs.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;
import java.util.List;

public class PromotionCouponInfo extends Response implements Serializable {

  private String couponFlag;

  private List<Promotion> promotionList;

  private List<String> bestCouponList;
  private List<String> collarCouponList;

  /**
   * Also implements Serializable because Java serialization of the outer object walks into the
   * Promotion objects held in promotionList. sceneGroups and potentialSceneGroups are raw Lists,
   * so their element type is unchecked.
   */
  public static class Promotion implements Serializable {
    private SinglePromotion singlePromotion;

    private List sceneGroups;

    private List potentialSceneGroups;
  }

  public static class SinglePromotion implements Serializable {
  }

  public String getCouponFlag() {
    return couponFlag;
  }

  public void setCouponFlag(String couponFlag) {
    this.couponFlag = couponFlag;
  }

  public List<Promotion> getPromotionList() {
    return promotionList;
  }

  public void setPromotionList(List<Promotion> promotionList) {
    this.promotionList = promotionList;
  }

  public List<String> getBestCouponList() {
    return bestCouponList;
  }

  public void setBestCouponList(List<String> bestCouponList) {
    this.bestCouponList = bestCouponList;
  }

  public List<String> getCollarCouponList() {
    return collarCouponList;
  }

  public void setCollarCouponList(List<String> collarCouponList) {
    this.collarCouponList = collarCouponList;
  }
}
