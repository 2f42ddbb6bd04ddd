/*
 * Holds the detail data for one goods item (images, shop, sales counts, categories, reviews,
 * questions, attributes, coupons and SKUs) together with nested value types for those parts. Only
 * part of this state travels through a Parcel: GoodsDetails and Sku each write selected scalar and
 * string-list fields in a fixed order, and their Parcel constructors read them back in that same
 * order. convertSalesAttrList flattens sales attributes into title and value rows, and
 * Sku.setSpecs then matches those rows against a SKU's value codes to build its spec text.
 * SalesAttr equality drives the de-duplication in both.
 */
package com.zennomex.glzbaselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Extends Response and implements Parcelable. The parcel code in this class neither writes nor
 * reads the fields inherited from Response, so after a round trip only the fields named in
 * writeToParcel carry data.
 */
public class GoodsDetails extends Response implements Parcelable {

    private List<Category> categoryList;
    private String collectGoodsFlag;
    private String description;
    /**
     * Starts as an empty string rather than null, so a freshly built instance returns "" from
     * getMarketingTipsCode. The setter and the Parcel constructor can still make it null.
     */
    private String marketingTipsCode = "";
    private List<String> detailImageUrlList;
    private int expressedFlag;
    private List<String> imageUrlList;
    private String onlineDate;
    private String onlineShopCode;
    private String onlineShopName;
    private int pickedUpFlag;
    private String platformProductCode;
    private String productCode;
    private List<Comment> comments;
    private List<Consult> consults;

    private List<PublicAttr> publicAttrList;
    private List<SalesAttr> salesAttrList;
    private int salesM;
    private int salesW;
    private String selfSalesFlag;//自营标记
    private String serviceTypeCode;
    private List<String> serviceTypeMeaningList;
    private String shelfStatusCode;
    private List<Sku> skuList;
    private String templateCode;
    private String tenantId;
    private String thumbnailImageUrl;
    private String title;
    private String videoUrl;
    private List<CouponResponse> couponList;//优惠券
    private SpecActive specActive;//折扣标签
    private int restrictedSaleFlag;//是否购买限制标记
    private String commodityCollectFlag;//商品收藏标记
    /**
     * These two flags are set only through setSpuOffShelf and setSkuOffShelf. Nothing here derives
     * them from shelfStatusCode or from a Sku's isOffShelf. Neither is parceled, so both read
     * false after unparceling.
     */
    private boolean isSpuOffShelf = false;//SPU是否下架
    private boolean isSkuOffShelf = false;//SKU是否下架

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only would misalign every later read. Fields that are not parceled come
     * back null, 0 or false: categoryList, comments, consults, publicAttrList, salesAttrList,
     * skuList, couponList, specActive, restrictedSaleFlag and the two off-shelf flags.
     */
    protected GoodsDetails(Parcel in) {
        collectGoodsFlag = in.readString();
        description = in.readString();
        // createStringArrayList returns null when a null list was written. This means
        // detailImageUrlList, imageUrlList and serviceTypeMeaningList may be null after a round
        // trip, not empty.
        detailImageUrlList = in.createStringArrayList();
        expressedFlag = in.readInt();
        imageUrlList = in.createStringArrayList();
        onlineDate = in.readString();
        onlineShopCode = in.readString();
        onlineShopName = in.readString();
        pickedUpFlag = in.readInt();
        platformProductCode = in.readString();
        productCode = in.readString();
        salesM = in.readInt();
        salesW = in.readInt();
        selfSalesFlag = in.readString();
        serviceTypeCode = in.readString();
        serviceTypeMeaningList = in.createStringArrayList();
        shelfStatusCode = in.readString();
        templateCode = in.readString();
        tenantId = in.readString();
        thumbnailImageUrl = in.readString();
        title = in.readString();
        videoUrl = in.readString();
        commodityCollectFlag = in.readString();
        // Read last, matching the final write in writeToParcel. It replaces the "" default with
        // whatever was written, which can be null.
        marketingTipsCode = in.readString();
    }

    /**
     * Factory the platform uses to rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<GoodsDetails> CREATOR = new Creator<GoodsDetails>() {
        @Override
        public GoodsDetails createFromParcel(Parcel in) {
            return new GoodsDetails(in);
        }

        @Override
        public GoodsDetails[] newArray(int size) {
            return new GoodsDetails[size];
        }
    };

    public boolean isSkuOffShelf() {
        return isSkuOffShelf;
    }

    public void setSkuOffShelf(boolean skuOffShelf) {
        isSkuOffShelf = skuOffShelf;
    }

    public boolean isSpuOffShelf() {
        return isSpuOffShelf;
    }

    public void setSpuOffShelf(boolean spuOffShelf) {
        isSpuOffShelf = spuOffShelf;
    }

    public int getRestrictedSaleFlag() {
        return restrictedSaleFlag;
    }

    public void setRestrictedSaleFlag(int restrictedSaleFlag) {
        this.restrictedSaleFlag = restrictedSaleFlag;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    /**
     * Leaves every field at its declared default: marketingTipsCode is "", the off-shelf flags are
     * false, numeric fields are 0 and the rest are null.
     */
    public GoodsDetails() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collectGoodsFlag);
        dest.writeString(description);
        // writeStringList records a null list as null, so the reader recreates null and not an
        // empty list.
        dest.writeStringList(detailImageUrlList);
        dest.writeInt(expressedFlag);
        dest.writeStringList(imageUrlList);
        dest.writeString(onlineDate);
        dest.writeString(onlineShopCode);
        dest.writeString(onlineShopName);
        dest.writeInt(pickedUpFlag);
        dest.writeString(platformProductCode);
        dest.writeString(productCode);
        dest.writeInt(salesM);
        dest.writeInt(salesW);
        dest.writeString(selfSalesFlag);
        dest.writeString(serviceTypeCode);
        dest.writeStringList(serviceTypeMeaningList);
        dest.writeString(shelfStatusCode);
        dest.writeString(templateCode);
        dest.writeString(tenantId);
        dest.writeString(thumbnailImageUrl);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(commodityCollectFlag);
        dest.writeString(marketingTipsCode);
    }

    public void setCollectGoodsFlag(String collectGoodsFlag) {
        this.collectGoodsFlag = collectGoodsFlag;
    }

    public String getCollectGoodsFlag() {
        return collectGoodsFlag;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setConsults(List<Consult> consults) {
        this.consults = consults;
    }

    public List<Consult> getConsults() {
        return consults;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMarketingTipsCode(String marketingTipsCode) {
        this.marketingTipsCode = marketingTipsCode;
    }

    public String getMarketingTipsCode() {
        return marketingTipsCode;
    }

    public void setDetailImageUrlList(List<String> detailImageUrlList) {
        this.detailImageUrlList = detailImageUrlList;
    }

    public List<String> getDetailImageUrlList() {
        return detailImageUrlList;
    }

    public void setExpressedFlag(int expressedFlag) {
        this.expressedFlag = expressedFlag;
    }

    public int getExpressedFlag() {
        return expressedFlag;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setPickedUpFlag(int pickedUpFlag) {
        this.pickedUpFlag = pickedUpFlag;
    }

    public int getPickedUpFlag() {
        return pickedUpFlag;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setPublicAttrList(List<PublicAttr> publicAttrList) {
        this.publicAttrList = publicAttrList;
    }

    public List<PublicAttr> getPublicAttrList() {
        return publicAttrList;
    }

    public void setSalesAttrList(List<SalesAttr> salesAttrList) {
        this.salesAttrList = salesAttrList;
    }

    public List<SalesAttr> getSalesAttrList() {
        return salesAttrList;
    }

    public void setSalesM(int salesM) {
        this.salesM = salesM;
    }

    public int getSalesM() {
        return salesM;
    }

    public void setSalesW(int salesW) {
        this.salesW = salesW;
    }

    public int getSalesW() {
        return salesW;
    }

    public void setSelfSalesFlag(String selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public String getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeMeaningList(List<String> serviceTypeMeaningList) {
        this.serviceTypeMeaningList = serviceTypeMeaningList;
    }

    public List<String> getServiceTypeMeaningList() {
        return serviceTypeMeaningList;
    }

    public void setShelfStatusCode(String shelfStatusCode) {
        this.shelfStatusCode = shelfStatusCode;
    }

    public String getShelfStatusCode() {
        return shelfStatusCode;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCouponList(List<CouponResponse> couponList) {
        this.couponList = couponList;
    }

    public List<CouponResponse> getCouponList() {
        return couponList;
    }

    public void setSpecActive(SpecActive spec) {
        this.specActive = spec;
    }

    public SpecActive getSpecActive() {
        return specActive;
    }

    public void setCommodityCollectFlag(String commodityCollectFlag) {
        this.commodityCollectFlag = commodityCollectFlag;
    }

    public String getCommodityCollectFlag() {
        return commodityCollectFlag;
    }

    /**
     * Code and name pair for one entry of categoryList. It is not Parcelable, which is why
     * categoryList is dropped when GoodsDetails is parceled.
     */
    public static class Category {
        private String categoryCode;
        private String categoryName;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }

    /**
     * One review of the product, with an optional reply held in the sub fields. The score and both
     * dates are kept as strings, so any parsing is left to the caller. It is not parceled.
     */
    public static class Comment {

        private List<String> mediaUrls;//含图片实体
        private String commentCode;
        private String platformProductCode;
        private String nickName;
        private String commentContent;
        private String averageCommentScore;
        private String commentDate;
        private String subCommentContent;
        private String subCommentDate;

        public String getCommentCode() {
            return commentCode;
        }

        public void setCommentCode(String commentCode) {
            this.commentCode = commentCode;
        }

        public String getPlatformProductCode() {
            return platformProductCode;
        }

        public void setPlatformProductCode(String platformProductCode) {
            this.platformProductCode = platformProductCode;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getAverageCommentScore() {
            return averageCommentScore;
        }

        public void setAverageCommentScore(String averageCommentScore) {
            this.averageCommentScore = averageCommentScore;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public String getSubCommentContent() {
            return subCommentContent;
        }

        public void setSubCommentContent(String subCommentContent) {
            this.subCommentContent = subCommentContent;
        }

        public String getSubCommentDate() {
            return subCommentDate;
        }

        public void setSubCommentDate(String subCommentDate) {
            this.subCommentDate = subCommentDate;
        }

        public List<String> getMediaUrls() {
            return mediaUrls;
        }

        public void setMediaUrls(List<String> mediaUrls) {
            this.mediaUrls = mediaUrls;
        }
    }

    /**
     * One question about the product, with its reply in subConsultContent, linked to a product by
     * platformProductCode. It holds strings only and is not parceled.
     */
    public static class Consult {

        private String consultCode;
        private String platformProductCode;
        private String nickName;
        private String consultContent;
        private String subConsultContent;

        public String getConsultCode() {
            return consultCode;
        }

        public void setConsultCode(String consultCode) {
            this.consultCode = consultCode;
        }

        public String getPlatformProductCode() {
            return platformProductCode;
        }

        public void setPlatformProductCode(String platformProductCode) {
            this.platformProductCode = platformProductCode;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getConsultContent() {
            return consultContent;
        }

        public void setConsultContent(String consultContent) {
            this.consultContent = consultContent;
        }

        public String getSubConsultContent() {
            return subConsultContent;
        }

        public void setSubConsultContent(String subConsultContent) {
            this.subConsultContent = subConsultContent;
        }

    }

    /**
     * An attribute code and name paired with exactly one value code and name. SalesAttr, by
     * contrast, carries a list of values.
     */
    public static class PublicAttr {

        private String publicAttrCode;
        private String publicAttrName;
        private String publicAttrValueCode;
        private String publicAttrValueName;

        public void setPublicAttrCode(String publicAttrCode) {
            this.publicAttrCode = publicAttrCode;
        }

        public String getPublicAttrCode() {
            return publicAttrCode;
        }

        public void setPublicAttrName(String publicAttrName) {
            this.publicAttrName = publicAttrName;
        }

        public String getPublicAttrName() {
            return publicAttrName;
        }

        public void setPublicAttrValueCode(String publicAttrValueCode) {
            this.publicAttrValueCode = publicAttrValueCode;
        }

        public String getPublicAttrValueCode() {
            return publicAttrValueCode;
        }

        public void setPublicAttrValueName(String publicAttrValueName) {
            this.publicAttrValueName = publicAttrValueName;
        }

        public String getPublicAttrValueName() {
            return publicAttrValueName;
        }
    }

    /**
     * Plays two roles. As delivered, it holds an attribute with its salesAttrValueList. After
     * convertSalesAttrList, each instance is a single display row: either a title (TYPE_TITLE) or
     * a value (TYPE_VALUE) whose parentSalesAttrCode names its title. The ShopStock fields it
     * inherits do not take part in equals or hashCode.
     */
    public static class SalesAttr extends ShopStock implements Serializable {
        /**
         * Row kinds stored in type. They are boxed Integers, but equals compares type with
         * Objects.equals, so rows match by value rather than by reference.
         */
        public static final Integer TYPE_TITLE = 0;
        public static final Integer TYPE_VALUE = 1;

        public static final Integer TYPE_REBATE = 2;


        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }

        /**
         * Null until set. convertSalesAttrList gives TYPE_TITLE or TYPE_VALUE to every row it
         * creates, while attributes as delivered may still have null here.
         */
        private Integer type;

        private String salesAttrCode;
        private String salesAttrName;

        /**
         * Null on title rows. On value rows it holds the salesAttrCode of the owning title, so two
         * values sharing a code under different attributes stay distinct during de-duplication.
         */
        private String parentSalesAttrCode;

        /**
         * Boxed, so it is null until set. getOutOfStock returns it unchanged, and unboxing a value
         * that was never set throws NullPointerException.
         */
        private Boolean isOutOfStock;

        /**
         * Defaults to 0.0. Rows built by convertSalesAttrList never copy it, so flattened rows
         * always carry 0.
         */
        private double partnerPurchaseRebateAmount;

        public void setParentSalesAttrCode(String parentSalesAttrCode) {
            this.parentSalesAttrCode = parentSalesAttrCode;
        }

        public String getParentSalesAttrCode() {
            return parentSalesAttrCode;
        }

        private List<SalesAttrValue> salesAttrValueList;

        public void setSalesAttrCode(String salesAttrCode) {
            this.salesAttrCode = salesAttrCode;
        }

        public String getSalesAttrCode() {
            return salesAttrCode;
        }

        public void setSalesAttrName(String salesAttrName) {
            this.salesAttrName = salesAttrName;
        }

        public String getSalesAttrName() {
            return salesAttrName;
        }

        public double getPartnerPurchaseRebateAmount() {
            return partnerPurchaseRebateAmount;
        }

        public void setPartnerPurchaseRebateAmount(double partnerPurchaseRebateAmount) {
            this.partnerPurchaseRebateAmount = partnerPurchaseRebateAmount;
        }

        public void setOutOfStock(Boolean outOfStock) {
            isOutOfStock = outOfStock;
        }

        public Boolean getOutOfStock() {
            return isOutOfStock;
        }

        public void setSalesAttrValueList(List<SalesAttrValue> salesAttrValueList) {
            this.salesAttrValueList = salesAttrValueList;
        }

        public List<SalesAttrValue> getSalesAttrValueList() {
            return salesAttrValueList;
        }

        /**
         * Display flag, false by default. It is not part of equals or hashCode, so two rows that
         * differ only here count as duplicates.
         */
        private boolean isTitleBottomVisible = false;

        /**
         * 标题底线是否显示
         *
         * @param isTitleBottomVisible 是否显示
         */
        public void setTitleBottomVisible(boolean isTitleBottomVisible) {
            this.isTitleBottomVisible = isTitleBottomVisible;
        }

        public boolean isTitleBottomVisible() {
            return isTitleBottomVisible;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SalesAttr salesAttr = (SalesAttr) o;
            return Objects.equals(type, salesAttr.type) &&
                    Objects.equals(salesAttrCode, salesAttr.salesAttrCode) &&
                    Objects.equals(parentSalesAttrCode, salesAttr.parentSalesAttrCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, salesAttrCode, parentSalesAttrCode);
        }

        /**
         * One value of an attribute as delivered. convertSalesAttrList copies its code and name
         * into a TYPE_VALUE row.
         */
        public static class SalesAttrValue {
            private String salesAttrValueCode;
            private String salesAttrValueName;

            public void setSalesAttrValueCode(String salesAttrValueCode) {
                this.salesAttrValueCode = salesAttrValueCode;
            }

            public String getSalesAttrValueCode() {
                return salesAttrValueCode;
            }

            public void setSalesAttrValueName(String salesAttrValueName) {
                this.salesAttrValueName = salesAttrValueName;
            }

            public String getSalesAttrValueName() {
                return salesAttrValueName;
            }
        }
    }

    /**
     * A purchasable variant of the goods, carrying prices, rebate amounts, stock state and spec
     * text. It parcels its own scalar fields. skuSaleListAttrValueList, miniBuyQuantity,
     * promotionCouponInfo, activeType, shopStock and activityStock are not written, so they come
     * back null after unparceling.
     */
    public static class Sku implements Parcelable {

        private String platformSkuCode;
        private String salesUomCode;
        private String salesUomName;
        private String skuCode;
        private String skuImageUrl;
        private String skuShelfStatusCode;
        private String skuTitle;
        private String firstOnlineData;
        private double unitPrice; //原价
        /**
         * Prices and amounts are plain doubles stored as delivered. No amount in this class is
         * computed from another.
         */
        private double promotionAmount;
        private double couponAmount;
        private String estimatePricePlatformSkuCode;
        private double estimatePrice;
        private double displayPrice;
        /**
         * Codes of the sales attribute values this SKU has. setSpecs(List) looks up each row's
         * salesAttrCode in this list, so it must be non-null before that call.
         */
        private List<String> skuSalesAttrValueList;
        private List<SkuSaleListAttrValue> skuSaleListAttrValueList;
        private String specs; //sku里面的规格多个规格之间用，分割
        private Integer skuMaxQuantity;//sku限定数量
        private Integer miniBuyQuantity;//最小购买量
        private PromotionCouponInfo promotionCouponInfo;//优惠券信息
        private ActiveType activeType;
        private ShopStock shopStock;
        private ActivityStock activityStock;//活动库存
        private Integer tenantId;

        private double partnerPurchaseRebateAmount;//进货单位返点
        private double partnerShareRebateAmount;//分享单位返点
        private double customerRebateAmount;//消费者返点

        public ActiveType getActiveType() {
            // Never returns null. An unset activeType reads as ActiveType.ACTIVE_NONE, so callers
            // can switch on the result without a null check.
            return null == activeType ? ActiveType.ACTIVE_NONE : activeType;
        }

        public void setActiveType(ActiveType activeType) {
            this.activeType = activeType;
        }

        public int getSkuMaxQuantity() {
            // Returns -1 when no limit is set, so callers compare against -1 instead of testing
            // for null. The setter still accepts null.
            return skuMaxQuantity == null ? -1 : skuMaxQuantity;
        }

        public void setSkuMaxQuantity(Integer skuMaxQuantity) {
            this.skuMaxQuantity = skuMaxQuantity;
        }

        public void setMiniBuyQuantity(Integer miniBuyQuantity) {
            this.miniBuyQuantity = miniBuyQuantity;
        }

        public Integer getMiniBuyQuantity() {
            // Unlike getSkuMaxQuantity, this returns the raw Integer, which is null when unset and
            // also after unparceling.
            return miniBuyQuantity;
        }

        public Sku() {
        }

        /**
         * Reads in the same order writeToParcel writes. The nullable Integers tenantId and
         * skuMaxQuantity are each preceded by a presence byte: 0 means null, and any other value
         * means an int follows.
         */
        protected Sku(Parcel in) {
            platformSkuCode = in.readString();
            salesUomCode = in.readString();
            salesUomName = in.readString();
            skuCode = in.readString();
            skuImageUrl = in.readString();
            skuSalesAttrValueList = in.createStringArrayList();
            skuShelfStatusCode = in.readString();
            skuTitle = in.readString();
            firstOnlineData = in.readString();

            // Presence byte for tenantId: 0 leaves it null, otherwise the next int is its value.
            // Leaving this byte out on either side would misalign every later read.
            if (in.readByte() == 0) {
                tenantId = null;
            } else {
                tenantId = in.readInt();
            }
            unitPrice = in.readDouble();
            displayPrice = in.readDouble();
            promotionAmount = in.readDouble();
            couponAmount = in.readDouble();
            estimatePrice = in.readDouble();
            estimatePricePlatformSkuCode = in.readString();

            if (in.readByte() == 0) {
                skuMaxQuantity = null;
            } else {
                skuMaxQuantity = in.readInt();
            }
            specs = in.readString();

            // The three rebate amounts come last. Their order must match the final three
            // writeDouble calls.
            partnerPurchaseRebateAmount = in.readDouble();
            partnerShareRebateAmount = in.readDouble();
            customerRebateAmount = in.readDouble();
        }

        /**
         * Lets Sku be rebuilt from a Parcel through its Parcel constructor. The platform uses this
         * factory when a Sku is read back.
         */
        public static final Creator<Sku> CREATOR = new Creator<Sku>() {
            @Override
            public Sku createFromParcel(Parcel in) {
                return new Sku(in);
            }

            @Override
            public Sku[] newArray(int size) {
                return new Sku[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(platformSkuCode);
            dest.writeString(salesUomCode);
            dest.writeString(salesUomName);
            dest.writeString(skuCode);
            dest.writeString(skuImageUrl);
            dest.writeStringList(skuSalesAttrValueList);
            dest.writeString(skuShelfStatusCode);
            dest.writeString(skuTitle);
            dest.writeString(firstOnlineData);

            if (tenantId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(tenantId);
            }
            dest.writeDouble(unitPrice);
            dest.writeDouble(displayPrice);
            dest.writeDouble(promotionAmount);
            dest.writeDouble(couponAmount);
            dest.writeDouble(estimatePrice);
            dest.writeString(estimatePricePlatformSkuCode);

            if (skuMaxQuantity == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(skuMaxQuantity);
            }
            dest.writeString(specs);
            dest.writeDouble(partnerPurchaseRebateAmount);
            dest.writeDouble(partnerShareRebateAmount);
            dest.writeDouble(customerRebateAmount);
        }

        public String getPlatformSkuCode() {
            return platformSkuCode;
        }

        public void setPlatformSkuCode(String platformSkuCode) {
            this.platformSkuCode = platformSkuCode;
        }

        public String getSalesUomCode() {
            return salesUomCode;
        }

        public void setSalesUomCode(String salesUomCode) {
            this.salesUomCode = salesUomCode;
        }

        public String getSalesUomName() {
            return salesUomName;
        }

        public void setSalesUomName(String salesUomName) {
            this.salesUomName = salesUomName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuImageUrl() {
            return skuImageUrl;
        }

        public void setSkuImageUrl(String skuImageUrl) {
            this.skuImageUrl = skuImageUrl;
        }

        public List<String> getSkuSalesAttrValueList() {
            return skuSalesAttrValueList;
        }

        public void setSkuSalesAttrValueList(List<String> skuSalesAttrValueList) {
            this.skuSalesAttrValueList = skuSalesAttrValueList;
        }

        public List<SkuSaleListAttrValue> getSkuSaleListAttrValueList() {
            return skuSaleListAttrValueList;
        }

        public void setSkuSaleListAttrValueList(List<SkuSaleListAttrValue> skuSaleListAttrValueList) {
            this.skuSaleListAttrValueList = skuSaleListAttrValueList;
        }

        public String getSkuShelfStatusCode() {
            return skuShelfStatusCode;
        }

        public void setSkuShelfStatusCode(String skuShelfStatusCode) {
            this.skuShelfStatusCode = skuShelfStatusCode;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getFirstOnlineData() {
            return firstOnlineData;
        }

        public void setFirstOnlineData(String firstOnlineData) {
            this.firstOnlineData = firstOnlineData;
        }

        public Integer getTenantId() {
            return tenantId;
        }

        public void setTenantId(Integer tenantId) {
            this.tenantId = tenantId;
        }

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

        public String getEstimatePricePlatformSkuCode() {
            return estimatePricePlatformSkuCode;
        }

        public void setEstimatePricePlatformSkuCode(String estimatePricePlatformSkuCode) {
            this.estimatePricePlatformSkuCode = estimatePricePlatformSkuCode;
        }

        public double getEstimatePrice() {
            return estimatePrice;
        }

        public void setEstimatePrice(double estimatePrice) {
            this.estimatePrice = estimatePrice;
        }

        public double getDisplayPrice() {
            return displayPrice;
        }

        public void setDisplayPrice(double displayPrice) {
            this.displayPrice = displayPrice;
        }

        /**
         * @return 是否缺货 shop或者活动缺货，任何一个出现缺货库存则认为整个sku缺货
         */
        public Boolean getOutOfStock() {
            // A missing ShopStock or ActivityStock counts as in stock, so a SKU with neither
            // returns false. The result is boxed from a primitive expression and is never null.
            return isShopOutOfStock() || isActivityOutOfStock();
        }

        public boolean isShopOutOfStock() {
            // Out of stock only when shopStock exists and its flag equals the string "0". A null
            // flag or any other string counts as in stock.
            return null != shopStock && "0".equals(shopStock.getFlag());
        }

        public boolean isActivityOutOfStock() {
            // Out of stock only when activityStock exists and its count is exactly 0. Any other
            // count counts as in stock.
            return null != activityStock && activityStock.getActivityStock() == 0;
        }

        public ShopStock getShopStock() {
            return shopStock;
        }

        public void setShopStock(ShopStock shopStock) {
            this.shopStock = shopStock;
        }

        /**
         * Builds the spec text from converted attribute rows. Duplicates by SalesAttr equality are
         * removed, then each row whose salesAttrCode appears in skuSalesAttrValueList has its name
         * appended with a full-width comma, and the trailing comma is cut. Example: rows Color(C),
         * Red(R), Blue(B), Size(S), L(L) with skuSalesAttrValueList [R, L] give "Red，L".
         */
        public void setSpecs(List<SalesAttr> list) {
            StringBuilder stringBuilder = new StringBuilder();
            // LinkedHashSet keeps the first occurrence of each row and preserves input order,
            // relying on SalesAttr.equals and hashCode.
            Set set = new LinkedHashSet(list);
            ArrayList<SalesAttr> listTmp = new ArrayList(set);
            // set.size() equals listTmp.size() because listTmp is copied from set, so indexing
            // listTmp up to that bound stays in range.
            for (int i = 0; i < set.size(); i++) {
                // Matches on code only, not on type or parent, so a title row whose code is in the
                // list is appended too. A null skuSalesAttrValueList throws NullPointerException
                // here.
                if (skuSalesAttrValueList.contains(listTmp.get(i).getSalesAttrCode())) {
                    stringBuilder.append(listTmp.get(i).getSalesAttrName()).append("，");
                }
            }
            // With no match, specs becomes an empty string rather than null. Otherwise the last
            // character, the trailing full-width comma, is dropped: "Red，L，" becomes "Red，L".
            if (stringBuilder.length() == 0) {
                specs = stringBuilder.toString();
            } else {
                specs = stringBuilder.substring(0, stringBuilder.length() - 1);// sku里面规格信息
            }
        }

        public void setSpecs(String specs) {
            // Stores the text unchanged, with no de-duplication or separator handling.
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        public void setPromotionCouponInfo(PromotionCouponInfo promotionCouponInfo) {
            this.promotionCouponInfo = promotionCouponInfo;
        }

        public PromotionCouponInfo getPromotionCouponInfo() {
            return promotionCouponInfo;
        }

        public ActivityStock getActivityStock() {
            return activityStock;
        }

        public void setActivityStock(ActivityStock activityStock) {
            this.activityStock = activityStock;
        }

        /**
         * sku是否已下架
         */
        public boolean isOffShelf() {
            // Case-sensitive match on "OFF"; null or any other code counts as on shelf. This is
            // independent of the isSkuOffShelf flag on GoodsDetails.
            return "OFF".equals(skuShelfStatusCode);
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
    }

    /**
     * Attribute code and name with the chosen value code and name for one SKU, as held in
     * skuSaleListAttrValueList. It is not parceled.
     */
    public static class SkuSaleListAttrValue {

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

    }

    /**
     * 如果有规格，返回时是按照 规格属性，规格值，规格属性，规格值这样返回的
     */
    public static List<SalesAttr> convertSalesAttrList(List<SalesAttr> list) {
        // Flattens each attribute into one TYPE_TITLE row followed by one TYPE_VALUE row per
        // value, whose parent code is the attribute's code. Example: Color(C) with Red(R) and
        // Blue(B), plus Size(S) with L, yields [Color, Red, Blue, Size, L]. Each row is a new
        // object carrying only code, name, type and parent.
        List<SalesAttr> listTmp = new ArrayList<>();
        SalesAttr itemTmp;
        for (SalesAttr salesAttr : list) {
            itemTmp = new SalesAttr();
            itemTmp.setSalesAttrCode(salesAttr.getSalesAttrCode());
            itemTmp.setSalesAttrName(salesAttr.getSalesAttrName());
            itemTmp.setType(SalesAttr.TYPE_TITLE);
            listTmp.add(itemTmp);
            // Taken from the title row so that every value row created below points back to this
            // attribute's code.
            String parentCode = itemTmp.getSalesAttrCode();


            // A null salesAttrValueList throws NullPointerException here. An empty list yields a
            // title row with no values under it.
            for (SalesAttr.SalesAttrValue salesAttrValue : salesAttr.getSalesAttrValueList()) {
                itemTmp = new SalesAttr();
                itemTmp.setSalesAttrCode(salesAttrValue.getSalesAttrValueCode());
                itemTmp.setSalesAttrName(salesAttrValue.getSalesAttrValueName());
                itemTmp.setType(SalesAttr.TYPE_VALUE);
                itemTmp.setParentSalesAttrCode(parentCode);
                listTmp.add(itemTmp);
            }
        }

        //去除重复数据
        list.clear();
        // The input list is emptied just above, so after this call the caller's list holds nothing
        // and only the returned list has rows. The set keeps the first of any rows sharing type,
        // code and parent, such as a second Red(R) under Color(C).
        Set set = new LinkedHashSet(listTmp);
        listTmp.clear();
        listTmp.addAll(set);
        // Returns the same ArrayList, refilled from the set in the order rows were first added.
        return listTmp;
    }
}
