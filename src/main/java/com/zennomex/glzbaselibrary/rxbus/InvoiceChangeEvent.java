/*
 * Holds no fields; only its class identifies this event to a receiver.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class InvoiceChangeEvent {
}
