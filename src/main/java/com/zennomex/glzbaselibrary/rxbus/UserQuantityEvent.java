/*
 * An empty marker event; only its class distinguishes it.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class UserQuantityEvent {
}
