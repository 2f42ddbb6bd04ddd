// Stand-in for the Tencent search SDK's reverse-geocode result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.AdInfo;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a town reference exists, while the real result also gives street, crossroad and landmark
 * references.
 */
public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public LatLng location;
        public String address;
        public AddressComponent address_component = new AddressComponent();
        public AddressReference address_reference = new AddressReference();
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<>();
    }

    public static class AddressReference {
        public Area town = new Area();
    }

    public static class Area {
        public String title;
        public LatLng location;
    }
}
