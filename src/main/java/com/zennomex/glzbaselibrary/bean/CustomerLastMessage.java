package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;

/**
 * Description :H5 客服页传回的最新一条消息，只作为事件内容转发
 */
public class CustomerLastMessage implements Serializable {
}
