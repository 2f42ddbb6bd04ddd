/*
 * Wraps the boxed exist flag for a product; it stays null until set, so callers comparing it to 1
 * must handle null.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class CollectFlag extends Response {

    private Integer exist; // integer 商品是否已经收藏 1已收藏，0未收藏

    public Integer getExist() {
        return exist;
    }

    public void setExist(Integer exist) {
        this.exist = exist;
    }
}
