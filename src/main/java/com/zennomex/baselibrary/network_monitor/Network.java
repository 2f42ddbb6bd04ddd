package com.zennomex.baselibrary.network_monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method (one NetType parameter) of an object registered with {@link NetworkManager}; it is
 * called when the connection changes to netType, or on every change for AUTO.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Network {
    NetType netType() default NetType.AUTO;
}
