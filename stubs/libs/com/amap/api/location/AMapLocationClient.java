// Stand-in for AMap's AMapLocationClient: this machine has no GPS, Wi-Fi or cell data and no AMap service, so each
// startLocation answers the listener (posted, as the service does) with error 13, "no fix: no location source
// available". stopLocation/onDestroy drop an answer not yet given.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_SOURCE = 13;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable answer = () -> {
        if (listener != null) listener.onLocationChanged(new AMapLocation(ERROR_NO_SOURCE, "no fix: no location source available"));
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Every option gets the same answer here. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
