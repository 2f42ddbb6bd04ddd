/*
 * Holds a count and a list of GoodsData items, read and written through plain accessors; nothing
 * here ties the count to the list's size.
 */
package com.zennomex.glzhome.bean;

import com.zennomex.glzbaselibrary.bean.GoodsData;

import java.util.List;

public class TabResponse {
    private int count;
    private List<GoodsData>  esProductList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoodsData> getEsProductList() {
        return esProductList;
    }

    public void setEsProductList(List<GoodsData> esProductList) {
        this.esProductList = esProductList;
    }
}
