/*
 * Holds one activity record as mutable fields: a primary key, an area id and area code, an
 * activity code, a name and description, start and end times as strings, a tenant id, and a list
 * of GlzActivityAreaProductVOS entries. Each field is set and read through a plain setter and
 * getter that keep the value unchanged.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

public class SeckillDetail {
    private int glzmktNumberSeckilId;   //平台数字活动秒杀主键
    private int seckilAreaId;           //活动专区ID
    private String activityCode;        //活动号
    private String numberName;          //数字活动名称
    /**
     * The start and end times are strings. Nothing parses them or checks that the end comes after
     * the start.
     */
    private String numberStartDate;     //数字活动开始时间
    private String numberEndDate;       //数字活动结束时间
    /**
     * tenantId is a primitive int, so an unset value reads as 0, and the class cannot tell that
     * apart from a real 0.
     */
    private int tenantId;               // integer
    private String seckilAreaCode;      //活动专区code
    private String numberNameDescription;    //活动专区描述
    /**
     * Returns the stored list reference, not a copy. It is null until the setter is called, so
     * code that loops over it must handle null.
     */
    public List<GlzActivityAreaProductVOS> getGlzActivityAreaProductVOS() {
        return glzActivityAreaProductVOS;
    }
    public void setGlzActivityAreaProductVOS(List<GlzActivityAreaProductVOS> glzActivityAreaProductVOS) {
        this.glzActivityAreaProductVOS = glzActivityAreaProductVOS;
    }

    private List<GlzActivityAreaProductVOS> glzActivityAreaProductVOS;

    public void setGlzmktNumberSeckilId(int glzmktNumberSeckilId) {
        this.glzmktNumberSeckilId = glzmktNumberSeckilId;
    }
    public int getGlzmktNumberSeckilId() {
        return glzmktNumberSeckilId;
    }

    public void setSeckilAreaId(int seckilAreaId) {
        this.seckilAreaId = seckilAreaId;
    }
    public int getSeckilAreaId() {
        return seckilAreaId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
    public String getActivityCode() {
        return activityCode;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }
    public String getNumberName() {
        return numberName;
    }

    public void setNumberStartDate(String numberStartDate) {
        this.numberStartDate = numberStartDate;
    }
    public String getNumberStartDate() {
        return numberStartDate;
    }

    public void setNumberEndDate(String numberEndDate) {
        this.numberEndDate = numberEndDate;
    }
    public String getNumberEndDate() {
        return numberEndDate;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
    public int getTenantId() {
        return tenantId;
    }

    public void setSeckilAreaCode(String seckilAreaCode) {
        this.seckilAreaCode = seckilAreaCode;
    }
    public String getSeckilAreaCode() {
        return seckilAreaCode;
    }

    public void setNumberNameDescription(String numberNameDescription) {
        this.numberNameDescription = numberNameDescription;
    }
    public String getNumberNameDescription() {
        return numberNameDescription;
    }



}
