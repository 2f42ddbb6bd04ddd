/*
 * Same shape as DetailComment but for Consult objects: one list that is null when unset, plus two
 * int sizes that default to 0 and are not derived from the list.
 */
package com.zennomex.glz.category.bean;

import com.zennomex.glzbaselibrary.bean.Consult;

import java.util.List;

public class DetailConsult {

    private int systemSize;
    private int totalSize;
    private List<Consult> consults;

    public List<Consult> getConsults() {
        return consults;
    }

    public void setConsults(List<Consult> consults) {
        this.consults = consults;
    }

    public int getSystemSize() {
        return systemSize;
    }

    public void setSystemSize(int systemSize) {
        this.systemSize = systemSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
