/*
 * Request body that pairs a platform order code with the red packets applied to it.
 */
package com.zennomex.glzorder.dto;

import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.util.List;

public class RedPacketRequest {
    //平台订单号
    private String platformOrderCode;
    //使用的红包列表
    List<OrderInfo.BalancetRedPacket> redPackets;

    /**
     * Leaves both fields null until they are set.
     */
    public RedPacketRequest() {
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list appear in
     * this request.
     */
    public RedPacketRequest(String platformOrderCode, List<OrderInfo.BalancetRedPacket> redPackets) {
        this.platformOrderCode = platformOrderCode;
        this.redPackets = redPackets;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public List<OrderInfo.BalancetRedPacket> getRedPackets() {

        return redPackets;
    }

    public void setRedPackets(List<OrderInfo.BalancetRedPacket> redPackets) {
        this.redPackets = redPackets;
    }
}
