package com.zennomex.glzhome.bean;

import com.zennomex.glzbaselibrary.bean.ItemInfo;

import java.util.List;

/**
 * Options of a sliding grid component: colours, number of rows and its entries.
 */
public class SlidingInfo {
    private String backgroundColor;
    private String frontColor;
    private int lineNumber;
    private List<ItemInfo> itemList;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public List<ItemInfo> getItemList() {
        return itemList;
    }
}
