// Stand-in for AMap's AMapLocationClientOption: the location mode the app asks for (no other setting is used).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    /** The stand-in client answers the same in every mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }
}
