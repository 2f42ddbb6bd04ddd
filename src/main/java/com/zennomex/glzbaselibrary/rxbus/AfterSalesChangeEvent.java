/*
 * Holds no data; only the class itself tells this event apart.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class AfterSalesChangeEvent {
}
