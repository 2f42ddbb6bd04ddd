/*
 * Wraps the list of hot search words; hotWordList is null until set, and its order is the order it
 * was given.
 */
package com.zennomex.glzbaselibrary.bean;

import java.util.List;

/**
 * Description :热搜词
 */
public class HotSearchGoods {
    private List<String> hotWordList;

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }
}
