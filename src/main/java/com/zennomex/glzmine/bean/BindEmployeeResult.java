/*
 * Outcome holder: a failure flag, a message and a code, all public and mutable.
 */
package com.zennomex.glzmine.bean;

public class BindEmployeeResult {
    public boolean failed;
    public String message;
    public String code;
}
