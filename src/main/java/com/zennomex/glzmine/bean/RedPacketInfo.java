/*
 * Carries the full state of one red packet: identity and type codes, several status codes, limits
 * and counts, separate receive and use time windows, amounts, scope texts, tenant and user ids,
 * and a list of usage records. Each field has only a setter and a getter that store or return it
 * as is, so no limit, window or count is checked or derived here. Primitive fields read 0 when
 * never set, while the Long, String and List fields read null.
 */
package com.zennomex.glzmine.bean;

import java.util.List;

public class RedPacketInfo {
    /**
     * redPacketCode and redPacketEntryCode are separate strings, and nothing here keeps them in
     * step.
     */
    private String redPacketCode;
    /**
     * onlineShopId, tenantId and userId are ints here, so they can hold values only up to
     * Integer.MAX_VALUE, which is 2147483647.
     */
    private int onlineShopId;

    public String getRedPacketCode() {
        return redPacketCode;
    }

    public void setRedPacketCode(String redPacketCode) {
        this.redPacketCode = redPacketCode;
    }

    public int getOnlineShopId() {
        return onlineShopId;
    }

    public void setOnlineShopId(int onlineShopId) {
        this.onlineShopId = onlineShopId;
    }

    private String redPacketName;
    public void setRedPacketName(String redPacketName){
        this.redPacketName=redPacketName;
    }
    public String getRedPacketName(){
        return this.redPacketName;
    }

    private String packetLevelCode;
    public void setPacketLevelCode(String packetLevelCode){
        this.packetLevelCode=packetLevelCode;
    }
    public String getPacketLevelCode(){
        return this.packetLevelCode;
    }

    private String packetTypeCode;
    public void setPacketTypeCode(String packetTypeCode){
        this.packetTypeCode=packetTypeCode;
    }
    public String getPacketTypeCode(){
        return this.packetTypeCode;
    }

    /**
     * statusCode and detailStatusCode are independent codes; setting one leaves the other as it
     * was.
     */
    private String statusCode;
    public void setStatusCode(String statusCode){
        this.statusCode=statusCode;
    }
    public String getStatusCode(){
        return this.statusCode;
    }

    private String receiveChannelCode;
    public void setReceiveChannelCode(String receiveChannelCode){
        this.receiveChannelCode=receiveChannelCode;
    }
    public String getReceiveChannelCode(){
        return this.receiveChannelCode;
    }

    private String assignedTime;
    public void setAssignedTime(String assignedTime){
        this.assignedTime=assignedTime;
    }
    public String getAssignedTime(){
        return this.assignedTime;
    }

    /**
     * registeredFlag and receiveMembersFlag are plain ints that read 0 by default, and no set of
     * allowed values is enforced.
     */
    private int registeredFlag;
    public void setRegisteredFlag(int registeredFlag){
        this.registeredFlag=registeredFlag;
    }
    public int getRegisteredFlag(){
        return this.registeredFlag;
    }

    /**
     * packetAmount is a double that reads 0.0 by default, whereas score is a String, so any
     * arithmetic on score needs parsing first.
     */
    private double packetAmount;
    public void setPacketAmount(double packetAmount){
        this.packetAmount=packetAmount;
    }
    public double getPacketAmount(){
        return this.packetAmount;
    }

    /**
     * redPacketTotal and eachLimit are boxed Longs, so they stay null when never set. Unboxing
     * either one in arithmetic or a comparison then throws a NullPointerException, so check for
     * null first.
     */
    private Long redPacketTotal;
    public void setRedPacketTotal(Long redPacketTotal){
        this.redPacketTotal=redPacketTotal;
    }
    public Long getRedPacketTotal(){
        return this.redPacketTotal;
    }

    private Long eachLimit;
    public void setEachLimit(Long eachLimit){
        this.eachLimit=eachLimit;
    }
    public Long getEachLimit(){
        return this.eachLimit;
    }

    /**
     * receiveStartTime with receiveEndTime and useStartTime with useEndTime are two separate
     * string windows, and startTime with endTime is a third. Nothing here parses them or checks
     * that a start comes before its end.
     */
    private String receiveStartTime;
    public void setReceiveStartTime(String receiveStartTime){
        this.receiveStartTime=receiveStartTime;
    }
    public String getReceiveStartTime(){
        return this.receiveStartTime;
    }

    private String receiveEndTime;
    public void setReceiveEndTime(String receiveEndTime){
        this.receiveEndTime=receiveEndTime;
    }
    public String getReceiveEndTime(){
        return this.receiveEndTime;
    }

    private String useRule;
    public void setUseRule(String useRule){
        this.useRule=useRule;
    }
    public String getUseRule(){
        return this.useRule;
    }

    private String useStartTime;
    public void setUseStartTime(String useStartTime){
        this.useStartTime=useStartTime;
    }
    public String getUseStartTime(){
        return this.useStartTime;
    }

    private String useEndTime;
    public void setUseEndTime(String useEndTime){
        this.useEndTime=useEndTime;
    }
    public String getUseEndTime(){
        return this.useEndTime;
    }

    /**
     * dayLimit is an int, unlike the boxed Long limits above, so an unset day limit reads 0 rather
     * than null.
     */
    private int dayLimit;
    public void setDayLimit(int dayLimit){
        this.dayLimit=dayLimit;
    }
    public int getDayLimit(){
        return this.dayLimit;
    }

    private String remarks;
    public void setRemarks(String remarks){
        this.remarks=remarks;
    }
    public String getRemarks(){
        return this.remarks;
    }

    /**
     * score is a String here, while the rebate beans keep score as a BigDecimal.
     */
    private String score;
    public void setScore(String score){
        this.score=score;
    }
    public String getScore(){
        return this.score;
    }

    private String useCrowd;
    public void setUseCrowd(String useCrowd){
        this.useCrowd=useCrowd;
    }
    public String getUseCrowd(){
        return this.useCrowd;
    }

    private String useScope;
    public void setUseScope(String useScope){
        this.useScope=useScope;
    }
    public String getUseScope(){
        return this.useScope;
    }

    private int tenantId;
    public void setTenantId(int tenantId){
        this.tenantId=tenantId;
    }
    public int getTenantId(){
        return this.tenantId;
    }

    private int userId;
    public void setUserId(int userId){
        this.userId=userId;
    }
    public int getUserId(){
        return this.userId;
    }

    private String startTime;
    public void setStartTime(String startTime){
        this.startTime=startTime;
    }
    public String getStartTime(){
        return this.startTime;
    }

    private String endTime;
    public void setEndTime(String endTime){
        this.endTime=endTime;
    }
    public String getEndTime(){
        return this.endTime;
    }

    private String redPacketEntryCode;
    public void setRedPacketEntryCode(String redPacketEntryCode){
        this.redPacketEntryCode=redPacketEntryCode;
    }
    public String getRedPacketEntryCode(){
        return this.redPacketEntryCode;
    }

    private String detailStatusCode;
    public void setDetailStatusCode(String detailStatusCode){
        this.detailStatusCode=detailStatusCode;
    }
    public String getDetailStatusCode(){
        return this.detailStatusCode;
    }

    private String assignedWayCode;
    public void setAssignedWayCode(String assignedWayCode){
        this.assignedWayCode=assignedWayCode;
    }
    public String getAssignedWayCode(){
        return this.assignedWayCode;
    }

    /**
     * recvCount is a stored int and is not computed from redPacketRecordList, so the two can
     * differ if only one of them is set.
     */
    private int recvCount;
    public void setRecvCount(int recvCount){
        this.recvCount=recvCount;
    }
    public int getRecvCount(){
        return this.recvCount;
    }

    /**
     * The list is stored and returned by reference, so callers share it, and it is null until set.
     * Each element is a RedPacketRecordList holding a single record's fields.
     */
    private List<RedPacketRecordList> redPacketRecordList;
    public void setRedPacketRecordList(List<RedPacketRecordList> redPacketRecordList){
        this.redPacketRecordList=redPacketRecordList;
    }
    public List<RedPacketRecordList> getRedPacketRecordList(){
        return this.redPacketRecordList;
    }

    private int receiveMembersFlag;
    public void setReceiveMembersFlag(int receiveMembersFlag){
        this.receiveMembersFlag=receiveMembersFlag;
    }
    public int getReceiveMembersFlag(){
        return this.receiveMembersFlag;
    }

}
