/*
 * Carries one refresh flag; the no-argument constructor leaves it false, the other constructor
 * sets it, and the setter can change it later.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class HomeToTopRefreshEvent {
    private boolean isRefresh;

    public HomeToTopRefreshEvent() {
    }

    public HomeToTopRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
