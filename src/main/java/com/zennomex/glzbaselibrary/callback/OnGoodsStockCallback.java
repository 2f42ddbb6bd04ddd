/*
 * Generic stock-check callback passing a flag, the goods object and a code.
 */
package com.zennomex.glzbaselibrary.callback;

/**
 * 商品库存结果回调
 */
public interface OnGoodsStockCallback<T> {
    void onGetGoodsStock(boolean inStock, T baseGoodsData, String stockCode);
}
