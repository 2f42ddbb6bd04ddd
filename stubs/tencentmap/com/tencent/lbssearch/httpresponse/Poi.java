// Stand-in for a point of interest returned by the Tencent search SDK.
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi {
    public String title;
    public String address;
    public LatLng latLng;
    public float _distance;
    public AdInfo ad_info;
}
