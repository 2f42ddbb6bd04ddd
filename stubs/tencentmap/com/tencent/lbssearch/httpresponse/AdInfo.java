// Stand-in for the Tencent search SDK's administrative-area info (city name and area code).
package com.tencent.lbssearch.httpresponse;

public class AdInfo {
    public String city;
    public String adcode;
}
