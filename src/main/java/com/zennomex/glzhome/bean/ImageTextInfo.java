package com.zennomex.glzhome.bean;

import com.zennomex.glzbaselibrary.bean.ItemInfo;

import java.util.List;

/**
 * Options of an "ImageTextNav" component: its entries and the text colour.
 */
public class ImageTextInfo {
    private String frontColor;
    private List<ItemInfo> itemList;

    public String getFrontColor() {
        return frontColor;
    }

    public List<ItemInfo> getItemList() {
        return itemList;
    }
}
