package com.zennomex.baselibrary.network_monitor;

/** Connection types; AUTO in {@link Network} means "any change". */
public enum NetType {
    AUTO, WIFI, MOBILE, FIVEG, NONE
}
