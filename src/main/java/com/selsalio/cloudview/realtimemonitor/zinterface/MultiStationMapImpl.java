/*
 * Station map callbacks: toggling the nearby list and reporting a location.
 */
package com.selsalio.cloudview.realtimemonitor.zinterface;

import com.amap.api.maps.model.LatLng;

public interface MultiStationMapImpl {
    void onSwitchNearby(boolean showRecyclerView);

    //地图定位
    void onLocation(LatLng location);
}
