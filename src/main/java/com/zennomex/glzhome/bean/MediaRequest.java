/*
 * Carries request values as mutable fields: a catalog code, a catalog version code, a list of
 * platform product codes and an int flag, each read and written through a plain getter and setter
 * with no checks.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

public class MediaRequest {
    private  String catalogCode;

    /**
     * Returns the stored list itself, so edits through it change this request. It is null until
     * set.
     */
    public List<String> getPlatformProductCodeList() {
        return platformProductCodeList;
    }

    public void setPlatformProductCodeList(List<String> platformProductCodeList) {
        this.platformProductCodeList = platformProductCodeList;
    }

    private  List<String> platformProductCodeList;

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public int getBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    private  String catalogVersionCode;
    //含有已下架商品标识
    private int blackFlag;
}
