/*
 * Holds one product entry as a plain mutable record: a title, an image link, several double
 * prices, many string codes and flags, and lists of nested records for SKUs, coupons, promotions,
 * activities, categories and gifts. The outer class and every nested type implement Serializable,
 * so a whole entry and its lists can pass through Java serialization as one object graph, as long
 * as every list element is serializable too. Besides product rows, an instance can serve as a
 * typed list marker: getType falls back to DataType.TYPE_NORMAL when no type was set, and viewType
 * is fixed when the object is built. No method validates, copies or derives a value; each accessor
 * reads or writes a single field.
 */
package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are scattered between accessors rather than kept in one block. Java resolves field names
 * across the whole class body, so an accessor can sit above the field it uses, as getSelfSalesFlag
 * does with selfSalesFlag further down. A default-constructed instance has null references, zero
 * numbers, viewType 0 and isEmployeeGoods false. The exceptions are marketingTipsCode and
 * marketingTipsCodeMeaning, which start as empty strings.
 */
public class GoodsData implements Serializable {

    private String imageUrl;
    private String title;
    /**
     * The five prices are primitive doubles, so an unset price reads as 0.0 rather than null, and
     * a reader cannot tell a price that was never supplied from a real zero. Arithmetic on them is
     * binary floating point: 0.1 + 0.2 gives 0.30000000000000004, so any sum of these amounts
     * needs rounding before it is shown or tested for equality.
     */
    private double displayPrice;
    private double estimatePrice;
    private double promotionAmount;
    private double couponAmount;
    private double unitPrice;

    /**
     * Reads selfSalesFlag, which is declared further down. The value is a free String; nothing in
     * this class restricts which values it may hold.
     */
    public String getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setSelfSalesFlag(String selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    /**
     * Kept as unparsed text, with no date type or format enforced here. Comparing or sorting
     * entries by this value is therefore a string comparison unless the caller parses it first.
     */
    private String firstOnlineDate;

    public String getFirstOnlineDate() {
        return firstOnlineDate;
    }

    public void setFirstOnlineDate(String firstOnlineDate) {
        this.firstOnlineDate = firstOnlineDate;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCollectGoodsFlag() {
        return collectGoodsFlag;
    }

    public void setCollectGoodsFlag(String collectGoodsFlag) {
        this.collectGoodsFlag = collectGoodsFlag;
    }

    /**
     * These four fields are read by the accessors above them and start as null on a new instance.
     */
    private String onlineShopName;
    private String onlineShopCode;
    private String tenantId;
    private String collectGoodsFlag;

    /**
     * Hands back the same list object the setter received, with no defensive copy. Adding to or
     * clearing the returned list therefore changes this entry as well, and the result is null if
     * nothing was ever set. Every list getter in this file and its nested types behaves the same
     * way.
     */
    public List<String> getServiceTypeMeaningList() {
        return serviceTypeMeaningList;
    }

    public void setServiceTypeMeaningList(List<String> serviceTypeMeaningList) {
        this.serviceTypeMeaningList = serviceTypeMeaningList;
    }

    private List<String> serviceTypeMeaningList;

    public String getUnitPricePlatformSkuCode() {
        return unitPricePlatformSkuCode;
    }

    public void setUnitPricePlatformSkuCode(String unitPricePlatformSkuCode) {
        this.unitPricePlatformSkuCode = unitPricePlatformSkuCode;
    }

    /**
     * Stored independently of unitPrice and of skuList. Nothing here checks that this code matches
     * the platformSkuCode of any Sku in skuList.
     */
    private String unitPricePlatformSkuCode;

    private String platformProductCodeList;
    private String stockFlag;

    public List<Sku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }

    /**
     * Each Sku carries its own code, title, prices and activity data. The list keeps whatever
     * order it was given in, because setSkuList stores the reference as it is.
     */
    private List<Sku> skuList;



    private String salesM;

    private String selfSalesFlag;

    private String newFlag;

    private List<ActivityInfo> activityList;

    private String bigPromotionFlag;

    private String bigPromotionPic;

    private String deepLink;

    private String activityStockFlag;

    private List<Coupon> couponList;

    private List<Promotion> promotionList;

    private CouponResponse couponResponse;

    private List<Gift> giftList;
    /**
     * Shares a naming prefix with estimatePrice, but the two fields are set by separate setters
     * and nothing here ties one to the other.
     */
    private String estimatePricePlatformSkuCode;

    public static class Gift implements Serializable {

    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * This activityType is a separate field from the activityType fields on ActivityInfo and Sku;
     * setting one never changes the others.
     */
    private String activityType;

    /**
     * Typed as List<Object>, so any element is accepted at compile time. Serializing the entry
     * fails with java.io.NotSerializableException if an element's class does not implement
     * Serializable.
     */
    private List<Object> cacheDiscountList;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getActivityStockFlag() {
        return activityStockFlag;
    }

    public void setActivityStockFlag(String activityStockFlag) {
        this.activityStockFlag = activityStockFlag;
    }

    public CouponResponse getCouponResponse() {
        return couponResponse;
    }

    public void setCouponResponse(CouponResponse couponResponse) {
        this.couponResponse = couponResponse;
    }

    public List<ActivityInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityInfo> activityList) {
        this.activityList = activityList;
    }

    public String getBigPromotionFlag() {
        return bigPromotionFlag;
    }

    public void setBigPromotionFlag(String bigPromotionFlag) {
        this.bigPromotionFlag = bigPromotionFlag;
    }

    public String getBigPromotionPic() {
        return bigPromotionPic;
    }

    public void setBigPromotionPic(String bigPromotionPic) {
        this.bigPromotionPic = bigPromotionPic;
    }

    /**
     * Each Category is an inner class instance tied to an enclosing GoodsData.
     */
    private List<Category> categoryList;

    /**
     * A primitive int, so an instance that never had setShowMode called reports 0.
     */
    private int showMode;

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    private String platformProductCode;

    /**
     * cardBeltVO and cardBelt are separate fields of the same type, and beltVO and belt are
     * likewise separate. Each has its own accessor pair, and setting one leaves its partner
     * unchanged, so a reader has to choose which one of each pair to consult.
     */
    private CardBelt cardBeltVO;

    private CardBelt cardBelt;

    private Belt beltVO;

    private Belt belt;

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    private int marketingFlag;

    /**
     * Both tip fields start as empty strings rather than null. Their getters therefore return a
     * non-null value until a setter is passed null, so a fresh instance can have isEmpty called on
     * them without a null check.
     */
    private String marketingTipsCode = "";

    private String marketingTipsCodeMeaning = "";

    private String score;

    /**
     * Holds the values for the type field as boxed Integer constants 0 through 3. Because they are
     * Integer objects, equals or intValue is the dependable way to compare them with getType(),
     * since == on two Integer references compares identity.
     */
    public static class DataType implements Serializable {
        public static final Integer TYPE_NORMAL = 0;
        public static final Integer TYPE_NO_MORE = 1;
        public static final Integer TYPE_COUPON_TIP = 2;
        public static final Integer TYPE_LOADING = 3;

    }

    /**
     * Left null until setType is called; getType maps that null to TYPE_NORMAL.
     */
    private Integer type;

    /**
     * Only the one-argument constructor assigns this field, and there is no setter. An instance
     * built with new GoodsData() keeps 0 for its whole life, and a value passed to the constructor
     * cannot be changed afterwards through this class.
     */
    private int viewType = 0;

    /**
     * Once any constructor is declared, Java stops supplying a default one, so this explicit
     * constructor is what keeps new GoodsData() available.
     */
    public GoodsData() {
    }

    /**
     * Records which view this entry belongs to; all other fields keep their defaults, so the
     * object can stand in a list without product data.
     */
    public GoodsData(int viewType) {
        this.viewType = viewType;
    }
    /**
     * Public and also wrapped by isEmployeeGoods() and setEmployeeGoods, so it can be changed
     * either way. Under JavaBeans naming, the boolean getter isEmployeeGoods() defines a property
     * called employeeGoods, not isEmployeeGoods.
     */
    public boolean isEmployeeGoods = false;
    public boolean isEmployeeGoods() {
        return isEmployeeGoods;
    }

    public void setEmployeeGoods(boolean employeeGoods) {
        isEmployeeGoods = employeeGoods;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    /**
     * A String, unlike the double prices, so it can be null or any text. It is public and also has
     * accessors, and both routes write the same field.
     */
    public String employeePrice;

    public int getMarketingFlag() {
        // A primitive int, so it reads as 0 until a value is set.
        return marketingFlag;
    }

    public void setMarketingFlag(int marketingFlag) {
        this.marketingFlag = marketingFlag;
    }

    public String getMarketingTipsCode() {
        return marketingTipsCode;
    }

    public void setMarketingTipsCode(String marketingTipsCode) {
        this.marketingTipsCode = marketingTipsCode;
    }

    public String getMarketingTipsCodeMeaning() {
        return marketingTipsCodeMeaning;
    }

    public void setMarketingTipsCodeMeaning(String marketingTipsCodeMeaning) {
        this.marketingTipsCodeMeaning = marketingTipsCodeMeaning;
    }

    public int getViewType() {
        return viewType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Accepts null, which resets the entry so that getType reports TYPE_NORMAL again.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Never returns null. With type unset the result is TYPE_NORMAL (0); after setType(2) it
     * returns 2; after setType(null) it returns 0 again. Any Integer is accepted, including one
     * outside 0 to 3, and is returned unchanged.
     */
    public Integer getType() {
        return type == null ? DataType.TYPE_NORMAL : type;
    }


    /**
     * A non-static inner class, so each Category holds a hidden reference to a GoodsData and is
     * created with outerInstance.new Category(). Serializing a Category also serializes its
     * enclosing GoodsData.
     */
    public class Category implements Serializable {
        /**
         * Two separate lists. Nothing here checks that categoryCode and categoryName have the same
         * length or line up by index.
         */
        private List<String> categoryCode;
        private List<String> categoryName;

        /**
         * Typed as Object, so a caller must check its runtime type before using it as a number or
         * a string. Serializing the Category requires this value to be serializable.
         */
        private Object weight;

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public List<String> getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(List<String> categoryCode) {
            this.categoryCode = categoryCode;
        }

        public List<String> getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(List<String> categoryName) {
            this.categoryName = categoryName;
        }
    }

    /**
     * A plain record with one private field and one setter and getter pair per field, and no
     * logic. Every accessor name matches its field except the scene-limits pair.
     */
    public static class Coupon implements Serializable {

        private String couponId;
        private String name;
        private String code;
        private String description;
        private String total;
        private String eachLimit;
        private String timeLimit;
        private String nextDayTimeLimit;
        /**
         * limitAmount and resultReduction are doubles that default to 0.0. Values such as total,
         * eachLimit, recvCount and resultDiscount are Strings that default to null and are never
         * parsed here.
         */
        private double limitAmount;
        private String startTime;
        private String endTime;
        private String couponTypeCode;
        private String superimposedPromotionFlag;
        private String statusCode;
        private double resultReduction;
        private String resultDiscount;
        /**
         * A single String, while the other rcvCond fields below are lists.
         */
        private String rcvCondLevelLimits;
        private List<String> useCondSpuLimits;
        private String useCondStoreLimits;
        private String available;
        private String recvCount;
        private String singleQuantity;
        private String tenantId;
        private String receivingStartTime;
        private String receivingEndTime;
        private String useConditionDescription;
        private String couponLevelCode;
        private String couponAttrTypeCode;
        private String allMembersFlag;
        private String allProductFlag;
        private String enabledDate;
        private String enabledBy;
        private String disabledBy;
        private String disabledDate;
        private String disabledReason;
        private List<String> rcvCondSiteLimits;
        private List<String> rcvCondSceneLimits;
        private List<String> rcvCondCustomerLimits;
        private String couponDescription;
        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }
        public String getCouponId() {
            return couponId;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }
        public String getCode() {
            return code;
        }

        public void setDescription(String description) {
            this.description = description;
        }
        public String getDescription() {
            return description;
        }

        public void setTotal(String total) {
            this.total = total;
        }
        public String getTotal() {
            return total;
        }

        public void setEachLimit(String eachLimit) {
            this.eachLimit = eachLimit;
        }
        public String getEachLimit() {
            return eachLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }
        public String getTimeLimit() {
            return timeLimit;
        }

        public void setNextDayTimeLimit(String nextDayTimeLimit) {
            this.nextDayTimeLimit = nextDayTimeLimit;
        }
        public String getNextDayTimeLimit() {
            return nextDayTimeLimit;
        }

        public void setLimitAmount(double limitAmount) {
            this.limitAmount = limitAmount;
        }
        public double getLimitAmount() {
            return limitAmount;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
        public String getEndTime() {
            return endTime;
        }

        public void setCouponTypeCode(String couponTypeCode) {
            this.couponTypeCode = couponTypeCode;
        }
        public String getCouponTypeCode() {
            return couponTypeCode;
        }

        public void setSuperimposedPromotionFlag(String superimposedPromotionFlag) {
            this.superimposedPromotionFlag = superimposedPromotionFlag;
        }
        public String getSuperimposedPromotionFlag() {
            return superimposedPromotionFlag;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }
        public String getStatusCode() {
            return statusCode;
        }

        public void setResultReduction(double resultReduction) {
            this.resultReduction = resultReduction;
        }
        public double getResultReduction() {
            return resultReduction;
        }

        public void setResultDiscount(String resultDiscount) {
            this.resultDiscount = resultDiscount;
        }
        public String getResultDiscount() {
            return resultDiscount;
        }

        public void setRcvCondLevelLimits(String rcvCondLevelLimits) {
            this.rcvCondLevelLimits = rcvCondLevelLimits;
        }
        public String getRcvCondLevelLimits() {
            return rcvCondLevelLimits;
        }

        public void setUseCondSpuLimits(List<String> useCondSpuLimits) {
            this.useCondSpuLimits = useCondSpuLimits;
        }
        public List<String> getUseCondSpuLimits() {
            return useCondSpuLimits;
        }

        public void setUseCondStoreLimits(String useCondStoreLimits) {
            this.useCondStoreLimits = useCondStoreLimits;
        }
        public String getUseCondStoreLimits() {
            return useCondStoreLimits;
        }

        public void setAvailable(String available) {
            this.available = available;
        }
        public String getAvailable() {
            return available;
        }

        public void setRecvCount(String recvCount) {
            this.recvCount = recvCount;
        }
        public String getRecvCount() {
            return recvCount;
        }

        public void setSingleQuantity(String singleQuantity) {
            this.singleQuantity = singleQuantity;
        }
        public String getSingleQuantity() {
            return singleQuantity;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
        public String getTenantId() {
            return tenantId;
        }

        public void setReceivingStartTime(String receivingStartTime) {
            this.receivingStartTime = receivingStartTime;
        }
        public String getReceivingStartTime() {
            return receivingStartTime;
        }

        public void setReceivingEndTime(String receivingEndTime) {
            this.receivingEndTime = receivingEndTime;
        }
        public String getReceivingEndTime() {
            return receivingEndTime;
        }

        public void setUseConditionDescription(String useConditionDescription) {
            this.useConditionDescription = useConditionDescription;
        }
        public String getUseConditionDescription() {
            return useConditionDescription;
        }

        public void setCouponLevelCode(String couponLevelCode) {
            this.couponLevelCode = couponLevelCode;
        }
        public String getCouponLevelCode() {
            return couponLevelCode;
        }

        public void setCouponAttrTypeCode(String couponAttrTypeCode) {
            this.couponAttrTypeCode = couponAttrTypeCode;
        }
        public String getCouponAttrTypeCode() {
            return couponAttrTypeCode;
        }

        public void setAllMembersFlag(String allMembersFlag) {
            this.allMembersFlag = allMembersFlag;
        }
        public String getAllMembersFlag() {
            return allMembersFlag;
        }

        public void setAllProductFlag(String allProductFlag) {
            this.allProductFlag = allProductFlag;
        }
        public String getAllProductFlag() {
            return allProductFlag;
        }

        public void setEnabledDate(String enabledDate) {
            this.enabledDate = enabledDate;
        }
        public String getEnabledDate() {
            return enabledDate;
        }

        public void setEnabledBy(String enabledBy) {
            this.enabledBy = enabledBy;
        }
        public String getEnabledBy() {
            return enabledBy;
        }

        public void setDisabledBy(String disabledBy) {
            this.disabledBy = disabledBy;
        }
        public String getDisabledBy() {
            return disabledBy;
        }

        public void setDisabledDate(String disabledDate) {
            this.disabledDate = disabledDate;
        }
        public String getDisabledDate() {
            return disabledDate;
        }

        public void setDisabledReason(String disabledReason) {
            this.disabledReason = disabledReason;
        }
        public String getDisabledReason() {
            return disabledReason;
        }

        public void setRcvCondSiteLimits(List<String> rcvCondSiteLimits) {
            this.rcvCondSiteLimits = rcvCondSiteLimits;
        }
        public List<String> getRcvCondSiteLimits() {
            return rcvCondSiteLimits;
        }

        /**
         * These accessors add List to the field name, so bean-style tools see a property called
         * rcvCondSceneLimitsList. A mapping that goes through the accessors uses that name, while
         * a field-based mapping uses rcvCondSceneLimits.
         */
        public void setRcvCondSceneLimitsList(List<String> rcvCondSceneLimits) {
            this.rcvCondSceneLimits = rcvCondSceneLimits;
        }
        public List<String> getRcvCondSceneLimitsList() {
            return rcvCondSceneLimits;
        }

        public void setRcvCondCustomerLimits(List<String> rcvCondCustomerLimits) {
            this.rcvCondCustomerLimits = rcvCondCustomerLimits;
        }
        public List<String> getRcvCondCustomerLimits() {
            return rcvCondCustomerLimits;
        }

        public void setCouponDescription(String couponDescription) {
            this.couponDescription = couponDescription;
        }
        public String getCouponDescription() {
            return couponDescription;
        }

    }
    /**
     * Follows the same pattern as Coupon: one private field per value, each with a matching setter
     * and getter and no logic.
     */
    public static class Promotion implements Serializable{
        /**
         * A raw List, so elements come back as Object and any cast is checked only at run time. An
         * element of an unexpected type surfaces as a ClassCastException where the cast is made,
         * not where the list is set.
         */
        private List userGroupLimit;
        private String updateBy;
        private String ruleDetail;
        private String sceneLevel;
        private String ruleSpaceId;
        private String productLimit;
        private String ruleSceneId;
        private String sceneCode;
        private String groupByFlag;
        private String priority;
        private String startDate;
        private String endDate;
        private String statusCode;
        private String tenantId;
        private String userGroupOperator;
        private String conditionOperator;
        private String superimposedFlag;
        private String potentialFlag;
        private String mutexLabel;
        private String maxAllowedRuns;
        private String ruleSpaceCode;
        private String sceneDescription;
        private String termsAndConditionsUrl;
        private String ruleJson;
        private String spuOperator;
        private String libType;
        /**
         * Only conditionValue and actionValue are doubles. priority, maxAllowedRuns, countdownTime
         * and giftStock are Strings, so ordering promotions by priority as text puts "10" before
         * "9" unless the values are parsed first.
         */
        private double conditionValue;
        private String executeType;
        private double actionValue;
        private String sceneName;
        private String bigPromotionFlag;
        private String bigPromotionUrl;
        private String firstOrderFlag;
        private String countdownTime;
        private String giftStock;
        private String sceneTypeCode;
        private String showLabel;
        private String showLabelMeaning;
        public void setUserGroupLimit(List userGroupLimit) {
            this.userGroupLimit = userGroupLimit;
        }
        public List getUserGroupLimit() {
            return userGroupLimit;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }
        public String getUpdateBy() {
            return updateBy;
        }

        public void setRuleDetail(String ruleDetail) {
            this.ruleDetail = ruleDetail;
        }
        public String getRuleDetail() {
            return ruleDetail;
        }

        public void setSceneLevel(String sceneLevel) {
            this.sceneLevel = sceneLevel;
        }
        public String getSceneLevel() {
            return sceneLevel;
        }

        public void setRuleSpaceId(String ruleSpaceId) {
            this.ruleSpaceId = ruleSpaceId;
        }
        public String getRuleSpaceId() {
            return ruleSpaceId;
        }

        public void setProductLimit(String productLimit) {
            this.productLimit = productLimit;
        }
        public String getProductLimit() {
            return productLimit;
        }

        public void setRuleSceneId(String ruleSceneId) {
            this.ruleSceneId = ruleSceneId;
        }
        public String getRuleSceneId() {
            return ruleSceneId;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }
        public String getSceneCode() {
            return sceneCode;
        }

        public void setGroupByFlag(String groupByFlag) {
            this.groupByFlag = groupByFlag;
        }
        public String getGroupByFlag() {
            return groupByFlag;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }
        public String getPriority() {
            return priority;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
        public String getEndDate() {
            return endDate;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }
        public String getStatusCode() {
            return statusCode;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
        public String getTenantId() {
            return tenantId;
        }

        public void setUserGroupOperator(String userGroupOperator) {
            this.userGroupOperator = userGroupOperator;
        }
        public String getUserGroupOperator() {
            return userGroupOperator;
        }

        public void setConditionOperator(String conditionOperator) {
            this.conditionOperator = conditionOperator;
        }
        public String getConditionOperator() {
            return conditionOperator;
        }

        public void setSuperimposedFlag(String superimposedFlag) {
            this.superimposedFlag = superimposedFlag;
        }
        public String getSuperimposedFlag() {
            return superimposedFlag;
        }

        public void setPotentialFlag(String potentialFlag) {
            this.potentialFlag = potentialFlag;
        }
        public String getPotentialFlag() {
            return potentialFlag;
        }

        public void setMutexLabel(String mutexLabel) {
            this.mutexLabel = mutexLabel;
        }
        public String getMutexLabel() {
            return mutexLabel;
        }

        public void setMaxAllowedRuns(String maxAllowedRuns) {
            this.maxAllowedRuns = maxAllowedRuns;
        }
        public String getMaxAllowedRuns() {
            return maxAllowedRuns;
        }

        public void setRuleSpaceCode(String ruleSpaceCode) {
            this.ruleSpaceCode = ruleSpaceCode;
        }
        public String getRuleSpaceCode() {
            return ruleSpaceCode;
        }

        public void setSceneDescription(String sceneDescription) {
            this.sceneDescription = sceneDescription;
        }
        public String getSceneDescription() {
            return sceneDescription;
        }

        public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
            this.termsAndConditionsUrl = termsAndConditionsUrl;
        }
        public String getTermsAndConditionsUrl() {
            return termsAndConditionsUrl;
        }

        public void setRuleJson(String ruleJson) {
            this.ruleJson = ruleJson;
        }
        public String getRuleJson() {
            return ruleJson;
        }

        public void setSpuOperator(String spuOperator) {
            this.spuOperator = spuOperator;
        }
        public String getSpuOperator() {
            return spuOperator;
        }

        public void setLibType(String libType) {
            this.libType = libType;
        }
        public String getLibType() {
            return libType;
        }

        public void setConditionValue(double conditionValue) {
            this.conditionValue = conditionValue;
        }
        public double getConditionValue() {
            return conditionValue;
        }

        public void setExecuteType(String executeType) {
            this.executeType = executeType;
        }
        public String getExecuteType() {
            return executeType;
        }

        public void setActionValue(double actionValue) {
            this.actionValue = actionValue;
        }
        public double getActionValue() {
            return actionValue;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
        public String getSceneName() {
            return sceneName;
        }

        public void setBigPromotionFlag(String bigPromotionFlag) {
            this.bigPromotionFlag = bigPromotionFlag;
        }
        public String getBigPromotionFlag() {
            return bigPromotionFlag;
        }

        public void setBigPromotionUrl(String bigPromotionUrl) {
            this.bigPromotionUrl = bigPromotionUrl;
        }
        public String getBigPromotionUrl() {
            return bigPromotionUrl;
        }

        public void setFirstOrderFlag(String firstOrderFlag) {
            this.firstOrderFlag = firstOrderFlag;
        }
        public String getFirstOrderFlag() {
            return firstOrderFlag;
        }

        public void setCountdownTime(String countdownTime) {
            this.countdownTime = countdownTime;
        }
        public String getCountdownTime() {
            return countdownTime;
        }

        public void setGiftStock(String giftStock) {
            this.giftStock = giftStock;
        }
        public String getGiftStock() {
            return giftStock;
        }

        public void setSceneTypeCode(String sceneTypeCode) {
            this.sceneTypeCode = sceneTypeCode;
        }
        public String getSceneTypeCode() {
            return sceneTypeCode;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }
        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabelMeaning(String showLabelMeaning) {
            this.showLabelMeaning = showLabelMeaning;
        }
        public String getShowLabelMeaning() {
            return showLabelMeaning;
        }

    }
    /**
     * All sixteen fields are Strings, including activityPrice, depositPrice and activityStock. The
     * class does no numeric parsing, and a missing value is null rather than 0.
     */
    public static class ActivityInfo implements Serializable {

        private String activityCode;
        private String activityName;
        private String activityType;
        private String activityStartDate;
        private String balancetEndDate;
        private String activityEndDate;
        private String preHeatStartDate;
        private String balancetStartDate;
        /**
         * Shares its name with Sku.platformSkuCode, but nothing here links an ActivityInfo to a
         * Sku. Any matching between them has to compare these strings.
         */
        private String platformSkuCode;
        private String activityPrice;
        private String activityStock;
        private String recvCount;
        private String eachLimitQuantity;
        private String depositPrice;
        private String balancetPrice;
        private String groupbuyMember;

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }
        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
        public String getActivityName() {
            return activityName;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
        public String getActivityType() {
            return activityType;
        }

        public void setPreHeatStartDate(String preHeatStartDate) {
            this.preHeatStartDate = preHeatStartDate;
        }
        public String getPreHeatStartDate() {
            return preHeatStartDate;
        }

        public void setActivityStartDate(String activityStartDate) {
            this.activityStartDate = activityStartDate;
        }
        public String getActivityStartDate() {
            return activityStartDate;
        }

        public void setActivityEndDate(String activityEndDate) {
            this.activityEndDate = activityEndDate;
        }
        public String getActivityEndDate() {
            return activityEndDate;
        }

        public void setBalancetStartDate(String balancetStartDate) {
            this.balancetStartDate = balancetStartDate;
        }
        public String getBalancetStartDate() {
            return balancetStartDate;
        }

        public void setBalancetEndDate(String balancetEndDate) {
            this.balancetEndDate = balancetEndDate;
        }
        public String getBalancetEndDate() {
            return balancetEndDate;
        }

        public void setPlatformSkuCode(String platformSkuCode) {
            this.platformSkuCode = platformSkuCode;
        }
        public String getPlatformSkuCode() {
            return platformSkuCode;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }
        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityStock(String activityStock) {
            this.activityStock = activityStock;
        }
        public String getActivityStock() {
            return activityStock;
        }

        public void setRecvCount(String recvCount) {
            this.recvCount = recvCount;
        }
        public String getRecvCount() {
            return recvCount;
        }

        public void setEachLimitQuantity(String eachLimitQuantity) {
            this.eachLimitQuantity = eachLimitQuantity;
        }
        public String getEachLimitQuantity() {
            return eachLimitQuantity;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }
        public String getDepositPrice() {
            return depositPrice;
        }

        public void setBalancetPrice(String balancetPrice) {
            this.balancetPrice = balancetPrice;
        }
        public String getBalancetPrice() {
            return balancetPrice;
        }

        public void setGroupbuyMember(String groupbuyMember) {
            this.groupbuyMember = groupbuyMember;
        }
        public String getGroupbuyMember() {
            return groupbuyMember;
        }
    }
    /**
     * activityPrice is a double here but a String on ActivityInfo, so moving a value between the
     * two needs Double.parseDouble or String.valueOf. parseDouble throws NullPointerException for
     * null and NumberFormatException for text such as "abc".
     */
    public static class Sku implements Serializable {
        private String platformSkuCode;
        private String skuTitle;
        private double unitPrice;
        private double displayPrice;
        private String skuShelfStatusCode;
        /**
         * Stored apart from the outer firstOnlineDate, so a SKU and its product can carry
         * different values.
         */
        private String firstOnlineDate;
        private String activityType;
        private double activityPrice;

        public void setFirstOnlineDate(String firstOnlineDate) {
            this.firstOnlineDate = firstOnlineDate;
        }
        public String getFirstOnlineDate() {
            return firstOnlineDate;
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

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
        public double getUnitPrice() {
            return unitPrice;
        }

        public void setDisplayPrice(double displayPrice) {
            this.displayPrice = displayPrice;
        }
        public double getDisplayPrice() {
            return displayPrice;
        }

        public void setSkuShelfStatusCode(String skuShelfStatusCode) {
            this.skuShelfStatusCode = skuShelfStatusCode;
        }
        public String getSkuShelfStatusCode() {
            return skuShelfStatusCode;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
        public String getActivityType() {
            return activityType;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }
        public double getActivityPrice() {
            return activityPrice;
        }

    }

    /**
     * CardBelt also has a platformProductCode field; the two are separate and are never
     * synchronised by this class.
     */
    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    /**
     * Returns the entry-level unit price, which is stored separately from the unitPrice of each
     * Sku in skuList; changing one never changes the others.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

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

    /**
     * Returns the stored value only. It is not computed from displayPrice, promotionAmount or
     * couponAmount, so changing those leaves this value as it was.
     */
    public double getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public String getEstimatePricePlatformSkuCode() {
        return estimatePricePlatformSkuCode;
    }

    public void setEstimatePricePlatformSkuCode(String estimatePricePlatformSkuCode) {
        this.estimatePricePlatformSkuCode = estimatePricePlatformSkuCode;
    }


    public double getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(double displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * stockFlag is declared near the top, next to platformProductCodeList; like the other flags it
     * is a free String.
     */
    public String getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }

    public String getSalesM() {
        return salesM;
    }

    public void setSalesM(String salesM) {
        this.salesM = salesM;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * The explicit null initializers have the same effect as the default value of a reference
     * field, so a new CardBelt has both values null.
     */
    public static class CardBelt implements Serializable {


        private String imgUrl = null;
        private String platformProductCode = null;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
        public String getImgUrl() {
            return imgUrl;
        }

        public void setPlatformProductCode(String platformProductCode) {
            this.platformProductCode = platformProductCode;
        }
        public String getPlatformProductCode() {
            return platformProductCode;
        }

    }
    /**
     * All three values start as null. beltType is a free String, and the class does not restrict
     * which values it may hold.
     */
    public static class Belt implements Serializable {


        private String beltText = null;
        private String imgUrl = null;
        private String beltType = null;

        public void setBeltText(String beltText) {
            this.beltText = beltText;
        }
        public String getBeltText() {
            return beltText;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
        public String getImgUrl() {
            return imgUrl;
        }

        public void setBeltType(String beltType) {
            this.beltType = beltType;
        }
        public String getBeltType() {
            return beltType;
        }

    }
    /**
     * Returns the list reference as it is stored, so changes the caller makes to it are seen by
     * this entry, and the result is null if the list was never set.
     */
    public List<Object> getCacheDiscountList() {
        return cacheDiscountList;
    }

    public void setCacheDiscountList(List<Object> cacheDiscountList) {
        this.cacheDiscountList = cacheDiscountList;
    }
    /**
     * Writes only cardBeltVO; cardBelt keeps its own value until setCardBelt is called.
     */
    public void setCardBeltVO(CardBelt cardBeltVO) {
        this.cardBeltVO = cardBeltVO;
    }
    public CardBelt getCardBeltVO() {
        return cardBeltVO;
    }

    public void setCardBelt(CardBelt cardBelt) {
        this.cardBelt = cardBelt;
    }
    public CardBelt getCardBelt() {
        return cardBelt;
    }

    /**
     * Writes only beltVO; belt stays as it was, so code that reads belt does not see this value.
     */
    public void setBeltVO(Belt beltVO) {
        this.beltVO = beltVO;
    }
    public Belt getBeltVO() {
        return beltVO;
    }

    public void setBelt(Belt belt) {
        this.belt = belt;
    }
    public Belt getBelt() {
        return belt;
    }


}
