/*
 * Start and end times kept as unparsed strings, exposed through getters only.
 */
package com.zennomex.glzmine.bean;

/**
 * 合伙人相关的时间配置
 */
public class LxTimeConfig {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
