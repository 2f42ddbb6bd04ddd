package com.zennomex.glzorder.dto;

import com.zennomex.glzorder.bean.OrderOperateFlag;

/**
 * Answer of confirm-receive (the success flag and message of an order operation); also posted on
 * RxBus to the order list and detail.
 */
public class ConfirmResponse extends OrderOperateFlag {
}
