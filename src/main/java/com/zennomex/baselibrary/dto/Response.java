package com.zennomex.baselibrary.dto;

/**
 * Base of the gateway's answers. An error comes as {"failed":true,"code":"error.x","message":".."};
 * a success is the bean itself, so failed stays false. Subclasses that travel in intents make
 * themselves Parcelable or Serializable.
 */
public class Response {

    private boolean failed;
    private String code;
    private String message;

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{failed=" + failed + ", code='" + code + "', message='" + message + "'}";
    }
}
