package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;

/**
 * Description :H5 客服页传回的一条会话消息，只作为事件内容转发
 */
public class CustomerMessage implements Serializable {
}
