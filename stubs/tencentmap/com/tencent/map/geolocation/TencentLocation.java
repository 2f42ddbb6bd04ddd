// Stand-in for a fix from the Tencent location SDK.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getCityCode();

    String getProvince();
}
