// Stand-in for AMap search's GeocodeResult: the app's listeners take it but never ask for a forward geocode.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
