// Stand-in for AMap search's RegeocodeAddress: an address found for a point, with the fields the app reads. The
// stand-in geocoder has no map data, so it never makes one.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress, province, city, district, cityCode, adCode;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
