/*
 * Holds five string codes for an exchange request: coupon, packet, channel type, scene and point
 * type. Each setter stores its argument unchanged and each getter returns it. All five read null
 * until set, and nothing here requires any particular one to be filled.
 */
package com.zennomex.glzmine.dto;

public class ExchangeRequest {
    private String couponCode;
    private String packetCode;
    private String channelTypeCode;
    private String sceneCode;
    private String pointTypeCode;

    public String getPointTypeCode() {
        return pointTypeCode;
    }

    public void setPointTypeCode(String pointTypeCode) {
        this.pointTypeCode = pointTypeCode;
    }

    public String getChannelTypeCode() {
        return channelTypeCode;
    }

    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }

    public String getPacketCode() {
        return packetCode;
    }

    public void setPacketCode(String packetCode) {
        this.packetCode = packetCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }
}
