/*
 * An empty event type whose class alone carries the meaning.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class OrderCommentChangeEvent {
}
