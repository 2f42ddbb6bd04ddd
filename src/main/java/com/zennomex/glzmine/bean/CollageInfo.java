/*
 * Read-only group-buy list item holding the product title, image, specs, price, group code, status
 * code and group size, along with the cursor value score.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.glzbaselibrary.bean.Specs;

import java.util.List;

/**
 * 我的拼团列表的一项
 */
public class CollageInfo {

    /**
     * Holds the only type constant; every item starts with it through the field initializer below.
     */
    public static class CollageType {
        /**
         * An Integer constant, unboxed when it is assigned to the int type field.
         */
        public static final Integer TYPE_COLLAGE = 1;
    }

    // 不在 json 中，列表项都按拼团项展示
    private int type = CollageType.TYPE_COLLAGE;
    // 分页游标，取下一页时作为 maxScore
    private String score;
    private String groupCode;
    private String groupStatusCode;
    private int groupNumber;
    /**
     * Price is a double, so display code has to format it, for example to two decimals.
     */
    private double price;
    private String skuTitle;
    private String skuMediaUrl;
    private List<Specs> specs;

    public int getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupStatusCode() {
        return groupStatusCode;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public double getPrice() {
        return price;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuMediaUrl() {
        return skuMediaUrl;
    }

    public List<Specs> getSpecs() {
        return specs;
    }
}
