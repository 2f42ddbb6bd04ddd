package com.zennomex.glzhome.bean;

/**
 * One detail line of a red packet as the backend lists it; the app reads none of its fields.
 */
public class RedPacketDetailBOList {
}
