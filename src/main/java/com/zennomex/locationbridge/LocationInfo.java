package com.zennomex.locationbridge;

/**
 * One location fix: coordinates as decimal strings, accuracy radius in metres and the address.
 */
public class LocationInfo {
    private String latitude;
    private String longitude;
    private float radius;
    private Address address;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public Address getAddress() {
        return address;
    }

    public static class Address {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
