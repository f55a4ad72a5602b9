// Stand-in for AMap's AMapLocation: a fix (an android.location.Location) or, with a non-zero error code, the reason
// there is none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The stand-in client only gives error answers, which name no street. */
    public String getStreet() {
        return "";
    }
}
