// Stand-in for AMap search's RegeocodeResult: the answer to a reverse geocode; here it never holds an address.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    RegeocodeResult() {
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return null;
    }
}
