// Stand-in for the Baidu geocoder's forward result (the code only receives the type).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
