package com.zennomex.baselibrary.rxbus;

/** RxBus event: show or hide the loading view. */
public class ShowLoadingEvent {

    public boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }
}
