package com.zennomex.glzhome.bean;

import com.zennomex.glzbaselibrary.bean.ItemInfo;

import java.util.List;

/**
 * Options of a "Carousel" component: its slides.
 */
public class BannerImgInfo {
    private List<ItemInfo> itemList;

    public List<ItemInfo> getItemList() {
        return itemList;
    }
}
