/*
 * Wraps one page of RedPacketInfo items in a read-only list named content.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.glzmine.bean.RedPacketInfo;
import java.util.List;

/**
 * 已使用与已过期的红包（分页）
 */
public class UselessRedPacketResponse {
    private List<RedPacketInfo> content;

    public List<RedPacketInfo> getContent() {
        return content;
    }
}
