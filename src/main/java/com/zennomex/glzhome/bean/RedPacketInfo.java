/*
 * Holds one red packet definition as mutable fields: its id and codes, receive channel and
 * eligibility flags, a face amount, total and received counts, limits, receive and use time
 * windows, scope and rule strings, tenant and shop ids, a list of Integer user ids and a list of
 * detail entries. Each field has a getter and setter that store or return the value unchanged. No
 * method checks one field against another, so related values such as the counts or the time
 * windows can disagree.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

public class RedPacketInfo {
     /**
      * Like the other int fields below, redPacketId reads 0 until it is set.
      */
     private int redPacketId;
     private String redPacketCode;                 //平台红包编码
     private String redPacketName;                 //红包名称
     private String packetLevelCode;                 //红包档次
     private String packetTypeCode;                  //红包种类
     private String statusCode;                      //红包状态
     private String receiveChannelCode;              //领用渠道
     /**
      * Both eligibility flags are plain ints, so values other than those noted are stored
      * unchanged, and the class never reads the flags itself.
      */
     private int receiveMembersFlag;                   //领用人群  0=所有人
     private int registeredFlag;                       //新注册人员可领用     0:不可领用, 1:可领用
     /**
      * The amount is a binary double, so a value such as 0.1 is held only approximately. Nothing
      * here rounds or formats it.
      */
     private double packetAmount;                    //红包面额
     /**
      * redPacketTotal and recvCount are set on their own, and nothing keeps recvCount at or below
      * redPacketTotal. A remaining count, for example a total of 100 with 37 received leaving 63,
      * is not worked out here.
      */
     private int redPacketTotal;                       //红包总数
     private int recvCount;                            //已领用数量
     /**
      * eachLimit and dayLimit are ints with no meaning given here to 0 or to negative values.
      */
     private int eachLimit;                           //领用次数
     /**
      * The receive and use times are plain strings. Nothing parses them or checks their order, so
      * an end time earlier than its start is stored as given.
      */
     private String receiveStartTime;                 //领用开始时间
     private String receiveEndTime;                   //领用结束时间
     private String useCrowd;                         //使用人群
     private String useScope;                         //使用范围
     private String useRule;                          //使用规则-组合折扣
     private String useStartTime;                     //开始日期
     private String useEndTime;                       //结束日期
     private int dayLimit;                            //使用天数
     private String remarks;                          //备注
     private int tenantId;                            //租户ID
     private int onlineShopId;                        //平台商铺id
     /**
      * Elements are boxed Integer values, so a null element throws a NullPointerException when it
      * is unboxed.
      */
     private List<Integer> relUserList;
     private List<RedPacketDetailBOList> redPacketDetailBOList;


    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketCode() {
        return redPacketCode;
    }

    public void setRedPacketCode(String redPacketCode) {
        this.redPacketCode = redPacketCode;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    public String getPacketLevelCode() {
        return packetLevelCode;
    }

    public void setPacketLevelCode(String packetLevelCode) {
        this.packetLevelCode = packetLevelCode;
    }

    public String getPacketTypeCode() {
        return packetTypeCode;
    }

    public void setPacketTypeCode(String packetTypeCode) {
        this.packetTypeCode = packetTypeCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getReceiveChannelCode() {
        return receiveChannelCode;
    }

    public void setReceiveChannelCode(String receiveChannelCode) {
        this.receiveChannelCode = receiveChannelCode;
    }

    public int getReceiveMembersFlag() {
        return receiveMembersFlag;
    }

    public void setReceiveMembersFlag(int receiveMembersFlag) {
        this.receiveMembersFlag = receiveMembersFlag;
    }

    public int getRegisteredFlag() {
        return registeredFlag;
    }

    public void setRegisteredFlag(int registeredFlag) {
        this.registeredFlag = registeredFlag;
    }

    public double getPacketAmount() {
        return packetAmount;
    }

    public void setPacketAmount(double packetAmount) {
        this.packetAmount = packetAmount;
    }

    public int getRedPacketTotal() {
        return redPacketTotal;
    }

    public void setRedPacketTotal(int redPacketTotal) {
        this.redPacketTotal = redPacketTotal;
    }

    public int getRecvCount() {
        return recvCount;
    }

    public void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }

    public int getEachLimit() {
        return eachLimit;
    }

    public void setEachLimit(int eachLimit) {
        this.eachLimit = eachLimit;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public String getUseCrowd() {
        return useCrowd;
    }

    public void setUseCrowd(String useCrowd) {
        this.useCrowd = useCrowd;
    }

    public String getUseScope() {
        return useScope;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getOnlineShopId() {
        return onlineShopId;
    }

    public void setOnlineShopId(int onlineShopId) {
        this.onlineShopId = onlineShopId;
    }


    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<Integer> getRelUserList() {
        return relUserList;
    }

    public void setRelUserList(List<Integer> relUserList) {
        this.relUserList = relUserList;
    }

    /**
     * Hands back the same list reference passed to the setter. It is null until that setter runs.
     */
    public List<RedPacketDetailBOList> getRedPacketDetailBOList() {
        return redPacketDetailBOList;
    }

    public void setRedPacketDetailBOList(List<RedPacketDetailBOList> redPacketDetailBOList) {
        this.redPacketDetailBOList = redPacketDetailBOList;
    }

}
