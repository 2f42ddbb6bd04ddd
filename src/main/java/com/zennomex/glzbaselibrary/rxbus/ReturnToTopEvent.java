/*
 * Carries one isShowReturnTop flag: false after the no-argument constructor, set by the other
 * constructor, and changeable through the setter afterwards.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class ReturnToTopEvent {
    private boolean isShowReturnTop;

    public ReturnToTopEvent() {
    }

    public ReturnToTopEvent(boolean isShowReturnTop) {
        this.isShowReturnTop = isShowReturnTop;
    }

    public void setShowReturnTop(boolean showReturnTop) {
        isShowReturnTop = showReturnTop;
    }

    public boolean isShowReturnTop() {
        return isShowReturnTop;
    }
}
