// Stand-in for the Tencent map's my-location style (only constructed by the code).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
}
