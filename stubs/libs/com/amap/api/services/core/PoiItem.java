// Stand-in for AMap search's PoiItem: a place found by a search, with the fields the app reads. The stand-in search
// has no places, so it never makes one.
package com.amap.api.services.core;

public class PoiItem {
    private LatLonPoint latLonPoint;
    private String title, adName, cityName, provinceName, cityCode, adCode, provinceCode;

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }
}
