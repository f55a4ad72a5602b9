/*
 * Returns the great-circle distance in whole metres between two latitude/longitude points given in
 * degrees. It uses the haversine formula on a sphere whose radius is given in kilometres.
 */
package com.selsalio.utils;

/**
 * 计算经纬度的距离
 */
public class MapUtils {
    private static double EARTH_RADIUS = 6371.393;//地球半径(单位km)

    /* *
     * 求距离(m)
     */

    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {

        //这里的lat表示 纬度
        //这里的lng表示 经度

        double radLat1 = rad(lat1);

        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        // For two points one degree apart on the same meridian, s is about 0.0174533 rad. That
        // times the radius is about 111.2018 km, which returns 111202.
        double s = 2 * Math.asin(Math.sqrt(Math.abs(Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b/2),2))));
        s = s * EARTH_RADIUS;

        s=s*1000;

        return Math.round(s);  //返回单位为米
    }
    private static double rad(double d) {
        //角度转弧度
        return d * Math.PI / 180.0;
    }

}
