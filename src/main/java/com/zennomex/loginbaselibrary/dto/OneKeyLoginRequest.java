/*
 * The fields only have setters, and any field left unset stays null. LoginRequest and
 * ThirdBindRequest extend this class, so all five fields here are also part of their bodies.
 */
package com.zennomex.loginbaselibrary.dto;

/** Body of the one-key login: the phone the carrier confirmed, registered when unknown. */
public class OneKeyLoginRequest {

    private String mobile;
    private String clientId;
    private String clientSecret;
    private String internationalTelCode;
    private String channel;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
