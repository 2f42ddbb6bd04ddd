/*
 * Options bean holding the area code, name, subtitle and url as plain strings, with getters only
 * and no logic.
 */
package com.zennomex.glzhome.bean;

/**
 * Options of a "SeckilArea" component.
 */
public class SeckillInfo {
    private String seckilAreaCode;
    private String name;
    private String subName;
    private String url;

    public String getSeckilAreaCode() {
        return seckilAreaCode;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getUrl() {
        return url;
    }
}
