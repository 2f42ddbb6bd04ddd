// Stand-in for the Tencent search SDK: no web service is called. Answers are built from the query and the place
// of StubLocationSetting and delivered on the main thread: a reverse geocode holds the point asked, that place's
// address and (on the first POI page) one POI at the point; a suggestion is one entry titled with the keyword.
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.AdInfo;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.StubLocationSetting;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Every call succeeds with status 0 and never reaches onFailure, unlike the real service, which
 * can fail or return an error status. The Context is not read, so no key is looked up.
 */
public class TencentSearch {
    private static final int HTTP_OK = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject result = new SuggestionResultObject();
        SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
        data.title = param.getKeyword();
        data.address = fullAddress();
        data.latLng = new LatLng(StubLocationSetting.latitude(), StubLocationSetting.longitude());
        data._distance = distance(param.getLocation(), data.latLng);
        result.data.add(data);
        deliver(listener, result);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        LatLng point = param.getLocation();
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        Geo2AddressResultObject.ReverseAddressResult r = result.result;
        r.location = point;
        r.address = fullAddress();
        r.address_component.province = StubLocationSetting.province();
        r.address_component.city = StubLocationSetting.city();
        r.address_component.district = StubLocationSetting.district();
        r.address_component.street = StubLocationSetting.street();
        r.address_reference.town.title = StubLocationSetting.district();
        r.address_reference.town.location = point;
        r.ad_info.city = StubLocationSetting.city();
        r.ad_info.adcode = StubLocationSetting.adcode();
        // The real service returns up to pageSize nearby POIs on each page. Here there is at most
        // one POI, at the asked point itself, and any page after the first is empty.
        if (param.isGetPoi() && param.getPoiOptions().getPageIndex() <= 1 && param.getPoiOptions().getPageSize() > 0) {
            Poi poi = new Poi();
            poi.title = StubLocationSetting.street();
            poi.address = r.address;
            poi.latLng = point;
            poi._distance = 0f;
            poi.ad_info = new AdInfo();
            poi.ad_info.city = r.ad_info.city;
            poi.ad_info.adcode = r.ad_info.adcode;
            r.pois.add(poi);
        }
        deliver(listener, result);
    }

    private static String fullAddress() {
        return StubLocationSetting.province() + StubLocationSetting.city() + StubLocationSetting.district()
                + StubLocationSetting.street();
    }

    private static float distance(LatLng from, LatLng to) {
        if (from == null) {
            return 0f;
        }
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    private void deliver(HttpResponseListener<BaseObject> listener, BaseObject result) {
        result.status = 0;
        result.message = "query ok";
        handler.post(() -> listener.onSuccess(HTTP_OK, result));
    }
}
