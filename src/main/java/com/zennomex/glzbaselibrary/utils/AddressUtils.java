/*
 * Splits a Chinese postal address into province, city, county and detail parts with one regular
 * expression made of four named groups, then copies the parts into an AddressInfo. resolveAddress
 * is the entry point: it returns early on empty input and otherwise reads the map that
 * addressResolution fills.
 */
package com.zennomex.glzbaselibrary.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zennomex.baselibrary.bean.AddressInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 地址解析器  主要解析省、市、区（县）、详细地址
 */
public class AddressUtils {
    /**
     * 解析地址
     *
     * @param address 要解析的地址内容
     * @return 省(province)、市(city)、区县(county)、详细地址(address)
     */
    private static Map<String, String> addressResolution(String address) {
        String PROVINCE = "(?<province>[^省]+省|.+自治区|[^澳门]+澳门|[^香港]+香港|[^市]+市)?";
        String CITY = "(?<city>[^自治州]+自治州|[^特别行政区]+特别行政区|[^市]+市|.*?地区|.*?行政单位|.+盟|市辖区|[^县]+县)";
        String COUNTY = "(?<county>[^县]+县|[^市]+市|[^镇]+镇|[^区]+区|[^乡]+乡|.+场|.+旗|.+海域|.+岛)?";
        String DETAIL = "(?<address>.*)";
        // Groups are tried in the order province, city, county, detail, and only city is required,
        // so text with no recognisable city part gives no match and an empty map. For 广东省深圳市南山区科技园
        // the groups are 广东省, 深圳市, 南山区 and 科技园.
        String REGEX = PROVINCE + CITY + COUNTY + DETAIL;
        Matcher m = Pattern.compile(REGEX).matcher(address);
        Map<String, String> addressMap = new HashMap<>(16);
        // Below Android O the loop is skipped, so the map stays empty and resolveAddress stores
        // null in every field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each match overwrites the same four keys, so if find succeeds more than once the
            // last match wins.
            while (m.find()) {
                String cityGroup = m.group("city");
                addressMap.put("city", TextUtils.isEmpty(cityGroup) ? "" : cityGroup.trim());

                // 没有省时以市作为省
                String provinceGroup = m.group("province");
                // For 北京市朝阳区 the province alternative ending in 市 would leave no city, so the
                // optional province group is skipped and the untrimmed city 北京市 is stored as
                // province too.
                addressMap.put("province", TextUtils.isEmpty(provinceGroup) ? cityGroup : provinceGroup.trim());

                provinceGroup = m.group("county");
                addressMap.put("county", TextUtils.isEmpty(provinceGroup) ? "" : provinceGroup.trim());

                provinceGroup = m.group("address");
                addressMap.put("address", TextUtils.isEmpty(provinceGroup) ? "" : provinceGroup.trim());
            }
        }
        Log.i("TAG", "addressResolution: ////" + addressMap);
        return addressMap;
    }


    public static AddressInfo resolveAddress(String address){
        AddressInfo addressInfo = new AddressInfo();
        // Null or empty input returns a fresh AddressInfo with no field set.
        if (TextUtils.isEmpty(address)){
            return addressInfo;
        }
        Map<String, String> addressMap = AddressUtils.addressResolution(address);
        addressInfo.setRegionName(addressMap.get("province"));
        addressInfo.setCityName(addressMap.get("city"));
        addressInfo.setDistrictName(addressMap.get("county"));
        addressInfo.setDetailAddress(addressMap.get("address"));
        return addressInfo;
    }
}
