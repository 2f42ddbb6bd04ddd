package com.zennomex.glzbaselibrary.enum_data;

/**
 * @describe 活动类型
 */

public enum ActiveType {
    /**
     * Activity kind of an item; ACTIVE_NONE means no activity applies.
     */
    ACTIVE_NONE,                // 无活动
    ACTIVE_SECKILL,             // 秒杀活动
    ACTIVE_PRESALE,             // 预售活动
    ACTIVE_COLLAGE,             // 拼团活动
    ACTIVE_ZHULI                // 助力活动
}
