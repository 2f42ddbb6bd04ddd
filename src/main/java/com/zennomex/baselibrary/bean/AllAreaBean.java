/*
 * Holds two AreaInfo lists, tab1 and tab2, behind plain accessors; each stays null until set, and
 * a setter keeps the given list reference.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class AllAreaBean {

    private List<AreaInfo> tab1;//四大特别与直辖市
    private List<AreaInfo> tab2;//各州各省市

    public List<AreaInfo> getTab1() {
        return tab1;
    }

    public void setTab1(List<AreaInfo> tab1) {
        this.tab1 = tab1;
    }

    public List<AreaInfo> getTab2() {
        return tab2;
    }

    public void setTab2(List<AreaInfo> tab2) {
        this.tab2 = tab2;
    }
}
