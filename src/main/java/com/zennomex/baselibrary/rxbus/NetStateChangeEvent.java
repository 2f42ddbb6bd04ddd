package com.zennomex.baselibrary.rxbus;

/** RxBus event (sticky): the network came back after being lost. */
public class NetStateChangeEvent {
}
