/*
 * Carries one public code string, set directly since there is no constructor.
 */
package com.zennomex.glzbaselibrary.rxbus;

public class DataChangeEvent {

    public String code;
}
