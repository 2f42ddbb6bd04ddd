package com.zennomex.loginbaselibrary.dto;

/** Body of get-mobilePhone: the one-key login token the carrier SDK handed out. */
public class GetMobilePhoneRequest {

    private String accessToken;

    public GetMobilePhoneRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
