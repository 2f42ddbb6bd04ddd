package com.zennomex.baselibrary.rxbus;

/** RxBus event without data. */
public class NewUserOrderEvent {
}
