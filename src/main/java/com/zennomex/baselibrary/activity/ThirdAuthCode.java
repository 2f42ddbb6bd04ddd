package com.zennomex.baselibrary.activity;

/**
 * Answer of oauth/api/user/thirdPartyCode: the code handed to a third-party application.
 */
public class ThirdAuthCode {
    private String thirdPartyCode;

    public String getThirdPartyCode() {
        return thirdPartyCode;
    }
}
