/*
 * Response carrying one lastCheckKey string, null until set, through a getter and setter.
 */
package com.zennomex.glzmine.dto;

public class ValidateResponse {

    private String lastCheckKey;

    public String getLastCheckKey() {
        return lastCheckKey;
    }

    public void setLastCheckKey(String lastCheckKey) {
        this.lastCheckKey = lastCheckKey;
    }
}
