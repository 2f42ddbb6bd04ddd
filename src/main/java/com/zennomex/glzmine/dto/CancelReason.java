/*
 * Wraps a single written-off reason string, which is null until setWrittenOffReason stores one.
 */
package com.zennomex.glzmine.dto;

public class CancelReason {
    private String writtenOffReason;

    public String getWrittenOffReason() {
        return writtenOffReason;
    }

    public void setWrittenOffReason(String writtenOffReason) {
        this.writtenOffReason = writtenOffReason;
    }
}
