/*
 * Four states pairing a target, goods or shop, with collected or not collected.
 */
package com.zennomex.glzbaselibrary.enum_data;

public enum CollectType {
    GOODS_COLLECTED,            // 商品已收藏
    GOODS_UN_COLLECT,           // 商品未收藏
    SHOP_COLLECTED,             // 店铺已收藏
    SHOP_UN_COLLECT             // 店铺未收藏
}
