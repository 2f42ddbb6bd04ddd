/*
 * Holds one recommendation entry: backgroundColor and frontColor strings, an id, a name, an int
 * showMode and a list of ProductInfo items, each pairing an int platform product id with a string
 * code. All values are stored and returned as given.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

public class RecommendInfo {
    private String backgroundColor;
    private String frontColor;
    private String id;
    private String name;
    /**
     * showMode is a bare int, and this class defines no set of valid values. It reads 0 when never
     * set.
     */
    private int showMode;
    private List<ProductInfo> productItems;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProductInfo> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductInfo> productItems) {
        this.productItems = productItems;
    }

    /**
     * ProductInfo is an inner, non-static class, so creating one needs an enclosing RecommendInfo,
     * as in info.new ProductInfo(). An unset platformProductId reads as 0 and an unset
     * platformProductCode as null.
     */
    public class ProductInfo {
        private int platformProductId;

        public int getPlatformProductId() {
            return platformProductId;
        }

        public void setPlatformProductId(int platformProductId) {
            this.platformProductId = platformProductId;
        }

        public String getPlatformProductCode() {
            return platformProductCode;
        }

        public void setPlatformProductCode(String platformProductCode) {
            this.platformProductCode = platformProductCode;
        }

        private String platformProductCode;
    }

}
