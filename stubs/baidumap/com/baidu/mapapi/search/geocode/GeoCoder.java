// Stand-in for the Baidu geocoder: no web service is called. A reverse geocode is answered on the main thread
// with the point asked, an address from the system properties stub.location.province/city/district/street
// (defaults: Shanghai's centre) and, on the first POI page, one POI at that point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        ReverseGeoCodeResult.AddressComponent a = result.addressDetail;
        a.countryName = setting("country", "中国");
        a.province = setting("province", "上海市");
        a.city = setting("city", "上海市");
        a.district = setting("district", "黄浦区");
        a.town = "";
        String street = setting("street", "人民大道");
        if (option.pageNum == 0 && option.pageSize > 0) {
            PoiInfo poi = new PoiInfo();
            poi.name = street;
            poi.address = a.province + a.city + a.district + street;
            poi.location = option.location;
            result.poiList.add(poi);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static String setting(String key, String def) {
        String value = System.getProperty("stub.location." + key);
        return value == null || value.isEmpty() ? def : value;
    }
}
