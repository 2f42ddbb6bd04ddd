/*
 * Holds the data for one page component: its code and position code, a ComponentInfo, and a
 * separate slot for each kind of content (banners, a single image, hot spots, seckill, coupons,
 * three recommendation lists, tabs and an employee SKU response). Every method is a plain getter
 * or setter, and object fields have no initial values, so any slot stays null until something sets
 * it. Nested static types group the payloads. RecommendData carries colors, a title and goods.
 * CouponData carries coupons in several shapes. CouponItems exposes its coupon code through
 * CodedItem. SeckillData wraps a SeckillDetail, and TabData pairs tab details with a TabResponse.
 */
package com.zennomex.glzhome.bean;

import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.dto.EmployeeSkuCodeResponse;

import java.util.List;

public class ComponentDetail {
    /**
     * componentCode and componentPositionCode are independent strings. Nothing here ties them to
     * each other or to componentInfo.
     */
    private String componentCode;
    private String componentPositionCode;
    private ComponentInfo componentInfo;
    /**
     * bannerList holds several ItemInfo entries, while imageInfo holds just one. Both use the base
     * library's ItemInfo type.
     */
    private List<ItemInfo> bannerList;
    private ItemInfo imageInfo;
    private List<HotSpotInfo> hotSpotInfoList;
    private SeckillData seckillData;

    /**
     * Groups the coupon payload; see CouponData below for its single bean, its code/id list and
     * its bean list.
     */
    private CouponData couponData;

    /**
     * Three slots share the RecommendData type. Each is set and read on its own, so filling one
     * leaves the other two null.
     */
    private RecommendData verRecommendData;
    private RecommendData horRecommendData;
    private RecommendData employeeGoodsData;
    private TabData tabData;

    /**
     * The only field typed with a base-library response DTO. It is stored and returned as
     * received, with no unpacking here.
     */
    private EmployeeSkuCodeResponse employeeSkuCodeResponse;

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getComponentPositionCode() {
        return componentPositionCode;
    }

    public void setComponentPositionCode(String componentPositionCode) {
        this.componentPositionCode = componentPositionCode;
    }

    public ComponentInfo getComponentInfo() {
        return componentInfo;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        this.componentInfo = componentInfo;
    }

    public List<ItemInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ItemInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public ItemInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ItemInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<HotSpotInfo> getHotSpotInfoList() {
        return hotSpotInfoList;
    }

    public void setHotSpotInfoList(List<HotSpotInfo> hotSpotInfoList) {
        this.hotSpotInfoList = hotSpotInfoList;
    }

    public SeckillData getSeckillData() {
        return seckillData;
    }

    public void setSeckillData(SeckillData seckillData) {
        this.seckillData = seckillData;
    }

    public void setCouponData(CouponData couponData) {
        this.couponData = couponData;
    }


    public CouponData getCouponData() {
        return couponData;
    }

    public RecommendData getVerRecommendData() {
        return verRecommendData;
    }

    public void setVerRecommendData(RecommendData verRecommendData) {
        this.verRecommendData = verRecommendData;
    }

    public RecommendData getHorRecommendData() {
        return horRecommendData;
    }

    public void setHorRecommendData(RecommendData horRecommendData) {
        this.horRecommendData = horRecommendData;
    }

    public TabData getTabData() {
        return tabData;
    }

    public void setTabData(TabData tabData) {
        this.tabData = tabData;
    }

    public RecommendData getEmployeeGoodsData() {
        return employeeGoodsData;
    }

    public void setEmployeeGoodsData(RecommendData employeeGoodsData) {
        this.employeeGoodsData = employeeGoodsData;
    }


    public EmployeeSkuCodeResponse getEmployeeSkuCodeResponse() {
        return employeeSkuCodeResponse;
    }

    public void setEmployeeSkuCodeResponse(EmployeeSkuCodeResponse employeeSkuCodeResponse) {
        this.employeeSkuCodeResponse = employeeSkuCodeResponse;
    }

    /**
     * Pairs a list of TabInfo.TabDetail entries with a TabResponse. The two are set separately,
     * and nothing checks that they match.
     */
    public static class TabData{
        private List<TabInfo.TabDetail>tabDetailList;
        private TabResponse tabResponse;

        public List<TabInfo.TabDetail> getTabDetailList() {
            return tabDetailList;
        }

        public void setTabDetailList(List<TabInfo.TabDetail> tabDetailList) {
            this.tabDetailList = tabDetailList;
        }

        public TabResponse getTabResponse() {
            return tabResponse;
        }

        public void setTabResponse(TabResponse tabResponse) {
            this.tabResponse = tabResponse;
        }
    }

    /**
     * Colors and title are plain strings with no format check. The goods themselves are
     * base-library GoodsData objects.
     */
    public static class RecommendData{
        private String backgroundColor;
        private String frontColor;
        private String title;
        private List<GoodsData>recommendList;

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setFrontColor(String frontColor) {
            this.frontColor = frontColor;
        }

        public String getFrontColor() {
            return frontColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GoodsData> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<GoodsData> recommendList) {
            this.recommendList = recommendList;
        }
    }

    /**
     * Carries coupons in three shapes: couponDetail holds a single CouponItemBean, couponItems
     * holds code/id pairs and couponItemBeanList holds full beans. Each is set independently, and
     * nothing keeps them in step.
     */
    public static class CouponData{
        private String id;
        private String url;
        private CouponItemBean couponDetail;
        private String backgroundColor;
        /**
         * Each entry holds only a coupon code and id, so it is lighter than the full
         * CouponItemBean objects in the next list.
         */
        private List<CouponItems> couponItems;
        private List<CouponItemBean>couponItemBeanList;

        public void setCouponItemBeanList(List<CouponItemBean> couponItemBeanList) {
            this.couponItemBeanList = couponItemBeanList;
        }

        public List<CouponItemBean> getCouponItemBeanList() {
            return couponItemBeanList;
        }

        public void setCouponDetail(CouponItemBean couponDetail) {
            this.couponDetail = couponDetail;
        }

        public CouponItemBean getCouponDetail() {
            return couponDetail;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setCouponItems(List<CouponItems> couponItems) {
            this.couponItems = couponItems;
        }

        public List<CouponItems> getCouponItems() {
            return couponItems;
        }
    }

    /**
     * Implements CodedItem so code-based handling can treat these entries and CouponItemBean
     * alike. getCode and getCouponCode return the same couponCode field.
     */
    public static class CouponItems implements CodedItem{
        private String couponCode;
        private String couponId;

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponCode() {
            return couponCode;
        }

        /**
         * Returns couponCode rather than couponId, so couponId plays no part in any
         * CodedItem-based handling.
         */
        @Override
        public String getCode() {
            return couponCode;
        }
    }

    /**
     * The url, name and subName strings sit beside a SeckillDetail that is only stored and
     * returned here.
     */
    public static class SeckillData{
        private String url;
        private String name;
        private String subName;
        private SeckillDetail seckillDetail;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public SeckillDetail getSeckillDetail() {
            return seckillDetail;
        }

        public void setSeckillDetail(SeckillDetail seckillDetail) {
            this.seckillDetail = seckillDetail;
        }
    }
}
