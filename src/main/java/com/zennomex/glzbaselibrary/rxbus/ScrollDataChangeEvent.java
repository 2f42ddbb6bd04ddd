/*
 * One public flag, isScrolledToBottom, false until a sender sets it.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class ScrollDataChangeEvent {

    public boolean isScrolledToBottom;

}
