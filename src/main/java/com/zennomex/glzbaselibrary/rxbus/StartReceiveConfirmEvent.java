/*
 * Empty event type; receiving an instance is the entire message.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class StartReceiveConfirmEvent {
}
