package com.selsalio.utils;

/**
 * The app-wide flags shared between screens. The older shared set (IntAppPos,
 * wifiConfigViewMark, ...) stands in storeageutils.Constants and is reached through this class too.
 */
public class Constants extends com.selsalio.cloudview.singlestationmonitor.storeageutils.Constants {
    public static boolean IsNeedRefresh = false;
    public static boolean returnToMainPage = false;
    public static boolean gWeatherInfoSettingFlag = false;
    public static boolean gStationRangeSettingFlag = false;
    public static boolean IS_GOOGLE_PLAY = false;
    public static long AdVerLastShowTime = 0;
}
