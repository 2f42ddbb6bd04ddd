package com.zennomex.glz.category.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the category tree the category JSON holds. The category page flattens a title's
 * tree and gives the title itself (shown when it has images) depth 0: that row is a banner. Below
 * it, a category with sub-categories is a sub title and one without is a goods category that opens
 * the goods list.
 */
public class CategoryData implements Serializable {

    public static final Integer TYPE_BANNER = 0;
    public static final Integer TYPE_SUB_TITLE = 1;
    public static final Integer TYPE_GOODS = 2;

    private String categoryId;
    private String categoryCode;
    private String categoryName;
    private List<String> imageUrls;
    private List<CategoryData> children = new ArrayList<>();
    private Integer depth;

    public int getType() {
        if (depth != null && depth == 0) {
            return TYPE_BANNER;
        }
        return children != null && !children.isEmpty() ? TYPE_SUB_TITLE : TYPE_GOODS;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<CategoryData> getChildren() {
        return children;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }
}
