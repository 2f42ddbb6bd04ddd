/*
 * Three public flags, all false until a sender sets them directly.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class HomeRefreshEvent {

    //下拉刷新還是小提示的刷新
    public boolean headerRefresh;
    //重置page
    public boolean resetPager;

    public boolean selectFirstPage;
}
