// Stand-in for the Tencent search SDK's address parts of a reverse-geocode result.
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String province;
    public String city;
    public String district;
    public String street;
}
