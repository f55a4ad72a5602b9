/*
 * Looks up the phone's position through the system LocationManager and reports it through a
 * callback. getCurrentLocation tries GPS, then the network provider, and delivers the first cached
 * fix it finds at once. With no cached fix, it requests one fresh fix from the first enabled
 * provider and delivers it later on the main thread.
 */
package com.selsalio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The phone's position from the system location service: the last known fix, or else the next one.
 */
public class LocationUtil {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String errorType);
    }

    /**
     * onFail gets "permission" without location permission and "provider" when neither GPS nor the
     * network can locate.
     */
    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            String provider = null;
            // This order sets the preference: with both providers enabled and both holding a fix,
            // the GPS fix is returned.
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(p)) {
                    Location last = manager.getLastKnownLocation(p);
                    if (last != null) {
                        callBack.onSuccess(last);
                        return;
                    }
                    // Only the first enabled provider is remembered, so with both on and neither
                    // holding a cached fix, the new fix is asked of GPS.
                    if (provider == null) {
                        provider = p;
                    }
                }
            }
            if (provider == null) {
                callBack.onFail("provider");
                return;
            }
            // The listener forwards only onLocationChanged, and the Looper argument makes that
            // callback run on the main thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callBack.onSuccess(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // The cached-fix lookup and the update request can both throw this when location
            // permission is not granted.
            callBack.onFail("permission");
        }
    }
}
