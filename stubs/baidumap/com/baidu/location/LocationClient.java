// Stand-in for the Baidu location SDK's client: only the privacy-consent switch is called; the flag is kept.
package com.baidu.location;

public class LocationClient {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
