/*
 * Carries nothing; receiving an instance of this class is the whole message.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class CountDownEvent {
}
