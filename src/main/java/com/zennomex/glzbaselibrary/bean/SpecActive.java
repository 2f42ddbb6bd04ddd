/*
 * Holds one response payload of product activity data: product codes, per-SKU price figures,
 * coupons, gifts, activity stock entries, display labels and a belt object, each kept in a private
 * field behind a plain getter and setter. No method computes or checks anything. Each setter
 * stores the reference it is given and each getter hands that same reference back, so a list read
 * through a getter is the live list held by the object. The nested static classes model the list
 * elements and the belt, and each implements Serializable so Java serialization can walk the whole
 * object graph. Any field left unset reads as null, except the primitive double amounts in the SKU
 * class, which read as 0.0.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the fields below together with every object they reach, so each
 * non-null element placed in these lists must be serializable. The List objects assigned must also
 * be serializable implementations, or writing throws NotSerializableException.
 */
public class SpecActive extends Response implements Serializable {

    /**
     * Both product codes are free strings with no format check; they stay null until a setter
     * runs.
     */
    private String platformProductCode;
    private String masterProductCode;
    /**
     * Per-SKU price and discount entries, in the order the caller supplied, since the list
     * reference is kept as given.
     */
    private List<PlatformProductSkuDTO> platformProductSkuDTOList;
    private List<RuleScene> ruleSceneList;
    private List<Coupon> couponList;
    private List<Gift> giftList;
    /**
     * A String rather than a boolean, so callers compare its text; null when never set.
     */
    private String giftSceneFlag;
    private List<ActivityStock> activityList;
    /**
     * Boxed Integer, so it can be null; a comparison such as getBigPromotionFlag() == 1 unboxes it
     * and throws NullPointerException when the flag was never set.
     */
    private Integer bigPromotionFlag;
    private String bigPromotionUrl;
    private List<ShowLabel> showLabelList;
    /**
     * A single nested object rather than a list; null when the payload carries no belt.
     */
    private BeltVO beltVO;

    public void setBeltVO(BeltVO beltVO) {
        this.beltVO = beltVO;
    }

    public BeltVO getBeltVO() {
        return beltVO;
    }

    public List<PlatformProductSkuDTO> getPlatformProductSkuDTOList() {
        // Returns the stored list itself, not a copy, so adding or removing items through the
        // result changes this object.
        return platformProductSkuDTOList;
    }

    public void setPlatformProductSkuDTOList(List<PlatformProductSkuDTO> platformProductSkuDTOList) {
        // Stores the caller's list by reference; later changes the caller makes to that list show
        // through the getter.
        this.platformProductSkuDTOList = platformProductSkuDTOList;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setMasterProductCode(String masterProductCode) {
        this.masterProductCode = masterProductCode;
    }

    public String getMasterProductCode() {
        return masterProductCode;
    }

    public void setBigPromotionUrl(String bigPromotionUrl) {
        this.bigPromotionUrl = bigPromotionUrl;
    }

    public String getBigPromotionUrl() {
        return bigPromotionUrl;
    }

    public void setBigPromotionFlag(Integer bigPromotionFlag) {
        this.bigPromotionFlag = bigPromotionFlag;
    }

    public Integer getBigPromotionFlag() {
        // May return null; unbox only after a null check.
        return bigPromotionFlag;
    }

    public void setActivityList(List<ActivityStock> activityList) {
        this.activityList = activityList;
    }

    public List<ActivityStock> getActivityList() {
        // Returns the stored list or null; an empty list and an unset field stay distinct because
        // nothing here replaces null with an empty list.
        return activityList;
    }

    public void setRuleSceneList(List<RuleScene> ruleSceneList) {
        this.ruleSceneList = ruleSceneList;
    }

    public List<RuleScene> getRuleSceneList() {
        return ruleSceneList;
    }

    public void setGiftSceneFlag(String giftSceneFlag) {
        this.giftSceneFlag = giftSceneFlag;
    }

    public String getGiftSceneFlag() {
        return giftSceneFlag;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setShowLabelList(List<ShowLabel> showLabelList) {
        this.showLabelList = showLabelList;
    }

    public List<ShowLabel> getShowLabelList() {
        return showLabelList;
    }

    /**
     * One display label: a code, its readable meaning, a sort key and a list of scene description
     * lines.
     */
    public static class ShowLabel implements Serializable{

        private String showLabel;
        private String showLabelMeaning;
        /**
         * The sort key is kept as text, so a plain string comparison puts "10" before "9".
         */
        private String showLabelSort;
        /**
         * Null and empty stay distinct here; neither accessor normalises one into the other.
         */
        private List<String> sceneDescriptionList;

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public String getShowLabelMeaning() {
            return showLabelMeaning;
        }

        public void setShowLabelMeaning(String showLabelMeaning) {
            this.showLabelMeaning = showLabelMeaning;
        }

        public String getShowLabelSort() {
            return showLabelSort;
        }

        public void setShowLabelSort(String showLabelSort) {
            this.showLabelSort = showLabelSort;
        }

        public List<String> getSceneDescriptionList() {
            return sceneDescriptionList;
        }

        public void setSceneDescriptionList(List<String> sceneDescriptionList) {
            this.sceneDescriptionList = sceneDescriptionList;
        }
    }

    /**
     * Declares no fields, so each element of ruleSceneList carries no data of its own; only how
     * many elements the list holds can be read from it.
     */
    public static class RuleScene implements Serializable {
    }

    /**
     * One coupon record. Its fields mix types: total, eachLimit and singleQuantity are Strings
     * that must be parsed before any arithmetic, recvCount is an Integer, and the money figures
     * limitAmount and resultReduction are Doubles while resultDiscount is a String.
     */
    public static class Coupon implements Serializable {

        /**
         * Boxed, so it can be null; unboxing an unset id throws NullPointerException.
         */
        private Integer couponId;
        private String name;
        private String code;
        private String description;
        private String total;
        private String eachLimit;
        /**
         * All time fields in this class are plain strings with no parsing or format check, so
         * comparing two of them compares text only.
         */
        private String timeLimit;
        private String nextDayTimeLimit;
        /**
         * A boxed Double: arithmetic such as getLimitAmount() - 1 unboxes it and throws
         * NullPointerException when it was never set.
         */
        private Double limitAmount;
        private String startTime;
        private String endTime;
        private String couponTypeCode;
        /**
         * Integer flag, not boolean; null when unset.
         */
        private Integer superimposedPromotionFlag;
        private String statusCode;
        private Double resultReduction;
        private String resultDiscount;
        /**
         * The limit lists hold plain strings; a null list and an empty list are kept as given and
         * are not treated alike by this class.
         */
        private List<String> rcvCondLevelLimits;
        private List<String> useCondSpuLimits;
        private List<String> useCondStoreLimits;
        /**
         * Text rather than a boolean, so callers have to compare string values.
         */
        private String available;
        private Integer recvCount;
        private String singleQuantity;
        private Integer tenantId;
        private String receivingStartTime;
        private String receivingEndTime;
        private String useConditionDescription;
        private String couponLevelCode;
        private String couponAttrTypeCode;
        /**
         * Both "all" flags are nullable Integers like the other flags in this class.
         */
        private Integer allMembersFlag;
        private Integer allProductFlag;
        /**
         * The enable and disable entries are kept as separate strings with no link between them;
         * setting one leaves the others as they were.
         */
        private String enabledDate;
        private String enabledBy;
        private String disabledBy;
        private String disabledDate;
        private String disabledReason;
        private List<String> rcvCondSiteLimits;
        private List<String> rcvCondSceneLimits;
        private List<String> rcvCondCustomerLimits;
        /**
         * Independent of the description field above; neither value is derived from the other.
         */
        private String couponDescription;

        public Integer getCouponId() {
            return couponId;
        }

        public void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getEachLimit() {
            return eachLimit;
        }

        public void setEachLimit(String eachLimit) {
            this.eachLimit = eachLimit;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getNextDayTimeLimit() {
            return nextDayTimeLimit;
        }

        public void setNextDayTimeLimit(String nextDayTimeLimit) {
            this.nextDayTimeLimit = nextDayTimeLimit;
        }

        public Double getLimitAmount() {
            return limitAmount;
        }

        public void setLimitAmount(Double limitAmount) {
            this.limitAmount = limitAmount;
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

        public String getCouponTypeCode() {
            return couponTypeCode;
        }

        public void setCouponTypeCode(String couponTypeCode) {
            this.couponTypeCode = couponTypeCode;
        }

        public Integer getSuperimposedPromotionFlag() {
            return superimposedPromotionFlag;
        }

        public void setSuperimposedPromotionFlag(Integer superimposedPromotionFlag) {
            this.superimposedPromotionFlag = superimposedPromotionFlag;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public Double getResultReduction() {
            return resultReduction;
        }

        public void setResultReduction(Double resultReduction) {
            this.resultReduction = resultReduction;
        }

        /**
         * Returns the stored string exactly as set, null included.
         */
        public String getResultDiscount(){
            return  this.resultDiscount;
        }

        public void setResultDiscount(String resultDiscount){
             this.resultDiscount = resultDiscount;
        }

        public List<String> getRcvCondLevelLimits() {
            return rcvCondLevelLimits;
        }

        public void setRcvCondLevelLimits(List<String> rcvCondLevelLimits) {
            this.rcvCondLevelLimits = rcvCondLevelLimits;
        }

        public List<String> getUseCondSpuLimits() {
            return useCondSpuLimits;
        }

        public void setUseCondSpuLimits(List<String> useCondSpuLimits) {
            this.useCondSpuLimits = useCondSpuLimits;
        }

        public List<String> getUseCondStoreLimits() {
            return useCondStoreLimits;
        }

        public void setUseCondStoreLimits(List<String> useCondStoreLimits) {
            this.useCondStoreLimits = useCondStoreLimits;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public Integer getRecvCount() {
            return recvCount;
        }

        public void setRecvCount(Integer recvCount) {
            this.recvCount = recvCount;
        }

        public String getSingleQuantity() {
            return singleQuantity;
        }

        public void setSingleQuantity(String singleQuantity) {
            this.singleQuantity = singleQuantity;
        }

        public Integer getTenantId() {
            return tenantId;
        }

        public void setTenantId(Integer tenantId) {
            this.tenantId = tenantId;
        }

        public String getReceivingStartTime() {
            return receivingStartTime;
        }

        public void setReceivingStartTime(String receivingStartTime) {
            this.receivingStartTime = receivingStartTime;
        }

        public String getReceivingEndTime() {
            return receivingEndTime;
        }

        public void setReceivingEndTime(String receivingEndTime) {
            this.receivingEndTime = receivingEndTime;
        }

        public String getUseConditionDescription() {
            return useConditionDescription;
        }

        public void setUseConditionDescription(String useConditionDescription) {
            this.useConditionDescription = useConditionDescription;
        }

        public String getCouponLevelCode() {
            return couponLevelCode;
        }

        public void setCouponLevelCode(String couponLevelCode) {
            this.couponLevelCode = couponLevelCode;
        }

        public String getCouponAttrTypeCode() {
            return couponAttrTypeCode;
        }

        public void setCouponAttrTypeCode(String couponAttrTypeCode) {
            this.couponAttrTypeCode = couponAttrTypeCode;
        }

        public Integer getAllMembersFlag() {
            return allMembersFlag;
        }

        public void setAllMembersFlag(Integer allMembersFlag) {
            this.allMembersFlag = allMembersFlag;
        }

        public Integer getAllProductFlag() {
            return allProductFlag;
        }

        public void setAllProductFlag(Integer allProductFlag) {
            this.allProductFlag = allProductFlag;
        }

        public String getEnabledDate() {
            return enabledDate;
        }

        public void setEnabledDate(String enabledDate) {
            this.enabledDate = enabledDate;
        }

        public String getEnabledBy() {
            return enabledBy;
        }

        public void setEnabledBy(String enabledBy) {
            this.enabledBy = enabledBy;
        }

        public String getDisabledBy() {
            return disabledBy;
        }

        public void setDisabledBy(String disabledBy) {
            this.disabledBy = disabledBy;
        }

        public String getDisabledDate() {
            return disabledDate;
        }

        public void setDisabledDate(String disabledDate) {
            this.disabledDate = disabledDate;
        }

        public String getDisabledReason() {
            return disabledReason;
        }

        public void setDisabledReason(String disabledReason) {
            this.disabledReason = disabledReason;
        }

        public List<String> getRcvCondSiteLimits() {
            return rcvCondSiteLimits;
        }

        public void setRcvCondSiteLimits(List<String> rcvCondSiteLimits) {
            this.rcvCondSiteLimits = rcvCondSiteLimits;
        }

        public List<String> getRcvCondSceneLimits() {
            return rcvCondSceneLimits;
        }

        public void setRcvCondSceneLimits(List<String> rcvCondSceneLimits) {
            this.rcvCondSceneLimits = rcvCondSceneLimits;
        }

        public List<String> getRcvCondCustomerLimits() {
            return rcvCondCustomerLimits;
        }

        public void setRcvCondCustomerLimits(List<String> rcvCondCustomerLimits) {
            this.rcvCondCustomerLimits = rcvCondCustomerLimits;
        }

        public String getCouponDescription() {
            return couponDescription;
        }

        public void setCouponDescription(String couponDescription) {
            this.couponDescription = couponDescription;
        }
    }

    /**
     * A gift entry holding three strings: SKU code, SPU code and SKU name.
     */
    public static class Gift  implements Serializable {

        private String giftSkuCode;
        private String giftSpuCode;
        private String giftSkuName;

        public void setGiftSkuCode(String giftSkuCode) {
            this.giftSkuCode = giftSkuCode;
        }

        public String getGiftSkuCode() {
            return giftSkuCode;
        }

        public void setGiftSpuCode(String giftSpuCode) {
            this.giftSpuCode = giftSpuCode;
        }

        public String getGiftSpuCode() {
            return giftSpuCode;
        }

        public void setGiftSkuName(String giftSkuName) {
            this.giftSkuName = giftSkuName;
        }

        public String getGiftSkuName() {
            return giftSkuName;
        }
    }

    /**
     * The accessors for canBeUseCouponList come before the field declarations, but member order in
     * the class has no effect on behaviour.
     */
    public static class PlatformProductSkuDTO implements Serializable{
        public List<CanBeUseCouponListDTO> getCanBeUseCouponList() {
            return canBeUseCouponList;
        }

        public void setCanBeUseCouponList(List<CanBeUseCouponListDTO> canBeUseCouponList) {
            this.canBeUseCouponList = canBeUseCouponList;
        }

        /**
         * One usable coupon for a SKU: description text and a nullable Double reduction.
         */
        public static class CanBeUseCouponListDTO  implements Serializable{
            private String couponDescription;
            /**
             * Boxed, so it is null when absent, unlike the primitive amounts in the enclosing
             * class.
             */
            private Double reduceAmount;

            public String getCouponDescription() {
                return couponDescription;
            }

            public void setCouponDescription(String couponDescription) {
                this.couponDescription = couponDescription;
            }

            public Double getReduceAmount() {
                return reduceAmount;
            }

            public void setReduceAmount(Double reduceAmount) {
                this.reduceAmount = reduceAmount;
            }
        }

        /**
         * The SKU code is the only text field; all amounts below are primitives.
         */
        private String platformSkuCode;
        /**
         * Primitive doubles start at 0.0 and cannot be null, so an amount that was never set
         * cannot be told apart from a real zero. Binary floating point also makes sums inexact:
         * 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double unitPrice;
        private double couponAmount;
        private double promotionAmount;
        /**
         * Stored as given; nothing here derives it from unitPrice, couponAmount or promotionAmount
         * or keeps those values consistent.
         */
        private double estimatePrice;
        /**
         * The three rebate amounts are separate values with no relation enforced between them.
         */
        private double partnerPurchaseRebateAmount;
        private double partnerShareRebateAmount;
        private double customerRebateAmount;
        private List<CanBeUseCouponListDTO> canBeUseCouponList;
        /**
         * Null until set; a SKU may carry coupons and promotions in any mix, including neither.
         */
        private List<CanBeUsePromotionListDTO> canBeUsePromotionList;

        /**
         * One usable promotion for a SKU. reduceAmount and discount are both nullable Doubles, and
         * either may be set without the other.
         */
        public static class CanBeUsePromotionListDTO  implements Serializable{

            private String promotionDescription;
            private Double reduceAmount;
            /**
             * Free text; no check ties it to any other field.
             */
            private String sceneCode;
            private Double discount;
            public String getPromotionDescription() {
                return promotionDescription;
            }

            public void setPromotionDescription(String promotionDescription) {
                this.promotionDescription = promotionDescription;
            }

            public Double getReduceAmount() {
                return reduceAmount;
            }

            public void setReduceAmount(Double reduceAmount) {
                this.reduceAmount = reduceAmount;
            }

            public String getSceneCode() {
                return sceneCode;
            }

            public void setSceneCode(String sceneCode) {
                this.sceneCode = sceneCode;
            }

            public Double getDiscount() {
                return discount;
            }

            public void setDiscount(Double discount) {
                this.discount = discount;
            }
        }

        public String getPlatformSkuCode() {
            return platformSkuCode;
        }

        public void setPlatformSkuCode(String platformSkuCode) {
            this.platformSkuCode = platformSkuCode;
        }

        /**
         * Returns 0.0 when no value was ever set.
         */
        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getPromotionAmount() {
            return promotionAmount;
        }

        public void setPromotionAmount(double promotionAmount) {
            this.promotionAmount = promotionAmount;
        }

        public double getEstimatePrice() {
            return estimatePrice;
        }

        public void setEstimatePrice(double estimatePrice) {
            this.estimatePrice = estimatePrice;
        }

        public double getPartnerPurchaseRebateAmount() {
            return partnerPurchaseRebateAmount;
        }

        public void setPartnerPurchaseRebateAmount(double partnerPurchaseRebateAmount) {
            this.partnerPurchaseRebateAmount = partnerPurchaseRebateAmount;
        }

        public double getPartnerShareRebateAmount() {
            return partnerShareRebateAmount;
        }

        public void setPartnerShareRebateAmount(double partnerShareRebateAmount) {
            this.partnerShareRebateAmount = partnerShareRebateAmount;
        }

        public double getCustomerRebateAmount() {
            return customerRebateAmount;
        }

        public void setCustomerRebateAmount(double customerRebateAmount) {
            this.customerRebateAmount = customerRebateAmount;
        }

        public List<CanBeUsePromotionListDTO> getCanBeUsePromotionList() {
            return canBeUsePromotionList;
        }

        public void setCanBeUsePromotionList(List<CanBeUsePromotionListDTO> canBeUsePromotionList) {
            this.canBeUsePromotionList = canBeUsePromotionList;
        }
    }

    /**
     * Banner data made of five strings; endDate is not parsed, and imgUrl is not checked as a URL.
     */
    public static class BeltVO implements Serializable {

        /**
         * Separate from the coupon status code; each class keeps its own value.
         */
        private String statusCode;
        private String beltType;
        private String imgUrl;
        private String beltText;
        private String endDate;

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getBeltType() {
            return beltType;
        }

        public void setBeltType(String beltType) {
            this.beltType = beltType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBeltText() {
            return beltText;
        }

        public void setBeltText(String beltText) {
            this.beltText = beltText;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
