// Not a vendor class: the place that the Tencent location and search stand-ins answer with. It comes from the
// system properties stub.location.* (lat, lng, province, city, district, street, adcode); the defaults are
// Shanghai's city centre.
package com.tencent.map.geolocation;

public final class StubLocationSetting {

    private StubLocationSetting() {
    }

    private static String get(String key, String def) {
        String value = System.getProperty("stub.location." + key);
        return value == null || value.isEmpty() ? def : value;
    }

    public static double latitude() {
        return Double.parseDouble(get("lat", "31.2304"));
    }

    public static double longitude() {
        return Double.parseDouble(get("lng", "121.4737"));
    }

    public static String province() {
        return get("province", "上海市");
    }

    public static String city() {
        return get("city", "上海市");
    }

    public static String district() {
        return get("district", "黄浦区");
    }

    public static String street() {
        return get("street", "人民大道");
    }

    /** Six-digit area code of the district, e.g. 310101. */
    public static String adcode() {
        return get("adcode", "310101");
    }

    /** The city's code: the district's adcode with the last two digits zeroed. */
    public static String cityCode() {
        String adcode = adcode();
        return adcode.length() == 6 ? adcode.substring(0, 4) + "00" : adcode;
    }
}
