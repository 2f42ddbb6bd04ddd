package com.zennomex.glzhome.dto;

/**
 * Failure body of the "use red packet" call.
 */
public class UseRedPacketResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
