/*
 * Holds no data; the class itself is the only information carried.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class TabDestroyEvent {
}
