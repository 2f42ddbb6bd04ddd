/*
 * getLocation returns null for every argument combination, including a type of "baidu".
 */
package com.zennomex.locationbridge;

public class LocationFactory {
    public static ILocation getLocation(String type, String type1, int type2) {
        if ("baidu".equals(type)) {
        }
        return null;
    }
}
