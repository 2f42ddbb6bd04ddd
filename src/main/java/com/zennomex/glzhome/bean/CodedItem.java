/*
 * Lets different item types share one way to expose a string code.
 */
package com.zennomex.glzhome.bean;

public interface CodedItem {
    String getCode();
}
