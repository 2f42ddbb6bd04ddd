package com.zennomex.baselibrary.rxbus;

import java.util.List;

/** RxBus event (sticky): the hot search words. */
public class HotSearchKeyEvent {

    private final List<String> hotKeys;

    public HotSearchKeyEvent(List<String> hotKeys) {
        this.hotKeys = hotKeys;
    }

    public List<String> getHotKeys() {
        return hotKeys;
    }
}
