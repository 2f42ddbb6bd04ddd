/*
 * Carries one showLoading flag, fixed at construction and changeable through its setter; there is
 * no no-argument constructor.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class DialogDismissEvent {

    private boolean showLoading;

    public DialogDismissEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
