// Stand-in for the Tencent search SDK's keyword-suggestion query.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * The region is kept but never read, so it narrows nothing.
 */
public class SuggestionParam {
    private final String keyword;
    private final String region;
    private LatLng location;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam location(LatLng location) {
        this.location = location;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public LatLng getLocation() {
        return location;
    }
}
