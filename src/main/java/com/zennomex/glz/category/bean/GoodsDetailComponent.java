/*
 * Models one row of the goods detail list. It extends GoodsDetails with a row type tag from the
 * TYPE_ constants, an optional child type, and per-row data such as titles, an image URL, comment
 * and consult objects, shop info, GroupData entries, the current SKU, address, freight and
 * employee price fields. The class only stores and returns values; the one derived read is
 * getCurrentSku, which substitutes an empty Sku for null. The fields declared here are not
 * restored by the Parcel constructor.
 */
package com.zennomex.glz.category.bean;

import android.os.Parcel;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GroupData;

import java.util.List;

/**
 * 商品详情列表子项
 * {@link #type}: 子项类型
 * {@link #childType}: 子项的子类型
 */

public class GoodsDetailComponent extends GoodsDetails {

    /**
     * Holds a row tag such as TYPE_TITLE. It is null until setType runs, so compare it with
     * Objects.equals instead of unboxing it.
     */
    private Integer type;

    private Integer childType;

    private String categoryName;

    private String introTitle;

    private String subTitle;

    private String detailImageUrl;

    /**
     * Kept separately from the GoodsDetails.Comment in comment below, so setting one leaves the
     * other unchanged. detailConsult and consult are independent in the same way.
     */
    private DetailComment detailComment;

    private GoodsDetails.Comment comment;

    private OnlineShop onlineShop;

    private DetailConsult detailConsult;

    private GoodsDetails.Consult consult;

    private GoodsDetails.PublicAttr publicAttr;

    private List<GroupData> groupDataList;

    /**
     * Primitive int, so an unset quantity reads as 0 and cannot be told apart from an explicit 0.
     * freight below behaves the same way as a double.
     */
    private int groupQuantity;

    private GoodsDetails.Sku currentSku;

    /**
     * Boxed, so getCommentCount() returns null when no count was set.
     */
    private Integer commentCount;

    /**
     * Starts true, so isTitleVisible() is true until setTitleVisible(false) is called.
     * isSubTitleRadius starts false.
     */
    private boolean isTitleVisible = true;

    private boolean isSubTitleRadius;

    private AddressInfo addressInfo;

    private double freight;

    public String getEmployeeSkuCode() {
        return employeeSkuCode;
    }

    public void setEmployeeSkuCode(String employeeSkuCode) {
        this.employeeSkuCode = employeeSkuCode;
    }

    /**
     * Declared after its accessors. Like employeePrice, it is a String that is null until set, and
     * no numeric format is checked for the price.
     */
    private String employeeSkuCode;

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    private String employeePrice;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getChildType() {
        return childType;
    }

    public void setChildType(Integer childType) {
        this.childType = childType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public void setIntroTitle(String introTitle) {
        this.introTitle = introTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public GoodsDetails.Comment getComment() {
        return comment;
    }

    public void setComment(GoodsDetails.Comment comment) {
        this.comment = comment;
    }

    public GoodsDetails.Consult getConsult() {
        return consult;
    }

    public void setConsult(GoodsDetails.Consult consult) {
        this.consult = consult;
    }

    public GoodsDetails.PublicAttr getPublicAttr() {
        return publicAttr;
    }

    public void setPublicAttr(GoodsDetails.PublicAttr publicAttr) {
        this.publicAttr = publicAttr;
    }

    public OnlineShop getOnlineShop() {
        return onlineShop;
    }

    public void setOnlineShop(OnlineShop onlineShop) {
        this.onlineShop = onlineShop;
    }

    public void setCurrentSku(GoodsDetails.Sku currentSku) {
        this.currentSku = currentSku;
    }

    /**
     * Never returns null. When no SKU was set, it returns a new empty Sku on each call without
     * storing it, so changes made to that object are lost and two calls give different instances.
     */
    public GoodsDetails.Sku getCurrentSku() {
        if (null == currentSku) {
            return new GoodsDetails.Sku();
        }
        return currentSku;
    }

    public void setGroupDataList(List<GroupData> groupDataList) {
        this.groupDataList = groupDataList;
    }

    public List<GroupData> getGroupDataList() {
        return groupDataList;
    }

    public void setGroupQuantity(int groupQuantity) {
        this.groupQuantity = groupQuantity;
    }

    public int getGroupQuantity() {
        return groupQuantity;
    }

    public DetailComment getDetailComment() {
        return detailComment;
    }

    public void setDetailComment(DetailComment detailComment) {
        this.detailComment = detailComment;
    }

    public DetailConsult getDetailConsult() {
        return detailConsult;
    }

    public void setDetailConsult(DetailConsult detailConsult) {
        this.detailConsult = detailConsult;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreight() {
        return freight;
    }

    public void setSubTitleRadius(boolean subTitleRadius) {
        isSubTitleRadius = subTitleRadius;
    }

    public boolean isSubTitleRadius() {
        return isSubTitleRadius;
    }

    public void setTitleVisible(boolean titleVisible) {
        isTitleVisible = titleVisible;
    }

    public boolean isTitleVisible() {
        return isTitleVisible;
    }

    public GoodsDetailComponent() {
    }


    /**
     * Row tags run from 0 to 17, and no constant takes the value 12. Each tag is a boxed Integer.
     */
    public final static Integer TYPE_TITLE = 0;
    public final static Integer TYPE_INTRO_SUB_TITLE = 1;
    public final static Integer TYPE_INTRO_IMAGE = 2;
    public final static Integer TYPE_GOODS_RECOMMEND = 3;
    public final static Integer TYPE_GOODS_BANNER = 4;
    public final static Integer TYPE_GOODS_DESC = 5;
    public final static Integer TYPE_GOODS_SPECS_SELECT = 6;
    public final static Integer TYPE_GOODS_STORE = 7;
    public final static Integer TYPE_GOODS_COMMENT = 8;
    public final static Integer TYPE_GOODS_CONSULT = 9;
    public final static Integer TYPE_COMMENT_SUB_TITLE = 10;
    public final static Integer TYPE_ALL_COMMENT_BTN = 11;
    public final static Integer TYPE_COLLAGE_INFO = 13;
    public final static Integer TYPE_PARAM_TABLE = 14;
    public final static Integer TYPE_ACTIVITY_BANNER = 15;
    /**
     * Alias with the same value as TYPE_GOODS_CONSULT (9), so a row tagged 9 matches both names
     * and the two cannot be told apart.
     */
    public final static Integer TYPE_GOODS_COMMENT_CONSULT = TYPE_GOODS_CONSULT;
    public final static Integer TYPE_ACTIVITY_BELT = 16;
    public final static Integer TYPE_SUBSIDY_BELT = 17;


    /**
     * Passes the whole parcel to the GoodsDetails constructor. The fields declared in this class
     * keep their defaults: isTitleVisible is true and the others are null, 0 or false.
     */
    protected GoodsDetailComponent(Parcel in) {
        super(in);
    }

}
