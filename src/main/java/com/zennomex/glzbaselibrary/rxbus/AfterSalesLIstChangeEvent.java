/*
 * An empty event type: no fields, so its class alone is the signal.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class AfterSalesLIstChangeEvent {
}
