/*
 * Lets the user pick an installed map app and open it at a destination, converting the coordinates
 * into the form each app expects. openAddress first probes four package names into the shared
 * static mapInstalled flags. It then shows either a bottom popup that lists only the installed
 * apps, or a dialog saying none is installed. Each popup row converts the WGS84 input to GCJ-02,
 * and further to BD09 for BAIDU, then hands it to startMapAddress, which builds the app-specific
 * intent. The remaining methods are coordinate helpers: a WGS84 to GCJ-02 offset applied inside a
 * China bounding box, an iterative search back from GCJ-02 to WGS84, and Mercator projections.
 */
package com.selsalio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressUtils {
    /**
     * Kept in a field so any row or cancel handler can dismiss the popup; it is set to null after
     * dismissal so a second dismiss is skipped.
     */
    private PopupWindow mPopupWindow;
    /**
     * Slots 0 to 3 stand for the GAODE, BAIDU, TENCENT and GOOGLE packages. The array is static,
     * so all instances share the flags, and openAddress only ever sets them to true.
     */
    private static boolean[] mapInstalled = new boolean[4];
    boolean flagHasMap;

    /**
     * Takes longitude first, while every conversion helper below takes latitude first; the values
     * are treated as WGS84 degrees.
     */
    public void openAddress(final Activity activity, double longitude, double latitude, String address) {
        if(isAvailable(activity, "com.autonavi.minimap"))
            mapInstalled[0] = true;
        if(isAvailable(activity, "com.baidu.BaiduMap"))
            mapInstalled[1] = true;
        if(isAvailable(activity, "com.tencent.map"))
            mapInstalled[2] = true;
        if(isAvailable(activity, "com.google.android.apps.maps"))
            mapInstalled[3] = true;

        // Leaves flagHasMap true as soon as any slot is true; when all four are false, the last
        // pass leaves it false.
        for(int i=0;i<mapInstalled.length;i++){
            if(mapInstalled[i]){
                flagHasMap=true;
                break;
            } else {
                flagHasMap=false;
            }
        }

        if(flagHasMap){
            showWindow(activity,longitude,latitude,address);
        }else{
            // No map package was found, so only an informational dialog is shown and no intent is
            // started.
            new DialogUtils().getDailogWithTitle(activity,UiUtils.getString(R.string.hint),
                    UiUtils.getString(R.string.Uninstalled_Map),UiUtils.getString(R.string.hint_i_know));
        }
    }


    private void showWindow(final Activity activity, final double longitude, final double latitude, final String address) {

        final Window window = activity.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the activity to 60% opacity while the popup is up; each exit path (row click,
        // cancel, dismiss listener) sets alpha back to 1.
        layoutParams.alpha = 0.6f;
        window.setAttributes(layoutParams);

        View view = View.inflate(activity, R.layout.window_goto, null);
        RelativeLayout rl_gao_de = (RelativeLayout) view.findViewById(R.id.rl_gaode);
        View view_gao_de = view.findViewById(R.id.view_gaode);
        RelativeLayout rl_baidu = (RelativeLayout) view.findViewById(R.id.rl_baidu);
        View view_baidu = view.findViewById(R.id.view_baidu);
        RelativeLayout rl_tencent = (RelativeLayout) view.findViewById(R.id.rl_tencent);
        View view_tencent = view.findViewById(R.id.view_tencent);
        RelativeLayout rl_google = (RelativeLayout) view.findViewById(R.id.rl_Google_maps);
        RelativeLayout rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);

        // Rows for uninstalled apps are hidden together with their divider views; the GOOGLE row
        // has no divider.
        if (!mapInstalled[0]){
            rl_gao_de.setVisibility(View.GONE);
            view_gao_de.setVisibility(View.GONE);
        }
        if (!mapInstalled[1]){
            rl_baidu.setVisibility(View.GONE);
            view_baidu.setVisibility(View.GONE);
        }
        if (!mapInstalled[2]){
            rl_tencent.setVisibility(View.GONE);
            view_tencent.setVisibility(View.GONE);
        }
        if (!mapInstalled[3])
            rl_google.setVisibility(View.GONE);

        rl_gao_de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked again at click time. Example: (lat 39.9, lng 116.4) lies
                // inside the China box, so it is shifted to GCJ-02 first; gcj[0] is latitude and
                // gcj[1] is longitude, matching the toLat, toLng order of startMapAddress.
                if(isAvailable(activity, "com.autonavi.minimap")){

                    double[] gcj = transformFromWGSToGCJ(latitude, longitude);

                    startMapAddress(LocationTypeEnum.GAODE, activity, gcj[0],gcj[1],address);
                } else {
                    Toast.makeText(activity, UiUtils.getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }
                // The popup is closed after every choice, whether or not the app launched.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAvailable(activity, "com.baidu.BaiduMap")){

                    double[] gcj = transformFromWGSToGCJ(latitude, longitude);
                    // BAIDU takes a second step from GCJ-02 to BD09, which adds about 0.006 to
                    // latitude and 0.0065 to longitude plus a small rotation term.
                    double[] bd = gcj02ToBd09(gcj[0], gcj[1]);

                    startMapAddress(LocationTypeEnum.BAIDU, activity, bd[0],bd[1],address);
                } else {
                    Toast.makeText(activity,UiUtils.getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

        rl_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAvailable(activity, "com.tencent.map")){

                    double[] gcj = transformFromWGSToGCJ(latitude, longitude);

                    startMapAddress(LocationTypeEnum.TENCENT, activity, gcj[0],gcj[1],address);
                } else {
                    Toast.makeText(activity,UiUtils.getString(R.string.Uninstalled_Tencent_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

        // 调用谷歌地图
        rl_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAvailable(activity, "com.google.android.apps.maps")){

                    // Outside the China box transformFromWGSToGCJ returns its input unchanged, so
                    // GOOGLE receives plain WGS84 for points abroad.
                    double[] gcj = transformFromWGSToGCJ(latitude, longitude);

                    startMapAddress(LocationTypeEnum.GOOGLE, activity, gcj[0],gcj[1],address);
                } else {
                    Toast.makeText(activity,UiUtils.getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel(activity);
            }
        });

        // A focusable popup spanning the screen width. The background drawable, wrapping a null
        // bitmap, is set together with outside-touchable so that tapping outside can close it. The
        // dismiss listener then restores full opacity.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);

            }
        });
    }

    /**
     * 打开第三方地图
     *
     * @param toLat       目的地纬度
     * @param toLng       目的地经度
     * @param toAddress   目的地名称
     */
    public static void startMapAddress(LocationTypeEnum type,Context context, double toLat, double toLng, String toAddress) {
        // TENCENT uses this empty intent as it is; every other branch replaces it.
        Intent intent = new Intent();
        // Any exception, such as a malformed intent URI or no activity to handle the intent, is
        // caught and ignored, so the call then does nothing.
        try {
            switch (type) {
                // parseUri with flags 0 reads an intent: URI whose #Intent;...;end part supplies
                // the bdapp scheme and the target package. Uri.encode keeps '|' or '&' in the
                // place name from breaking the query.
                case BAIDU:
                    // 调用百度地图
                    intent = Intent.parseUri("intent://map/direction?" +
                            "destination=latlng:" + toLat + "," +
                            toLng + "|name:"+ Uri.encode(toAddress) +        //终点
                            "&mode=driving"+          //导航路线方式
                            "&src=某某公司#Intent;" +
                            "scheme=bdapp;package=com.baidu.BaiduMap;" +
                            "end", 0);
                    context.startActivity(intent); // 启动调用
                    break;
                // GAODE opens a reverse-geocode view of the point; toAddress is not used in this
                // branch.
                case GAODE:
                    String mapUri =
                            "androidamap://viewReGeo?" +
                            "sourceApplication=某某公司" +
                            "&lat=" + toLat +
                            "&lon=" + toLng +
                            "&dev=0";
                    // 调用高德地图,搜索
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUri));
                    intent.setPackage("com.autonavi.minimap");
                    intent.addCategory("android.intent.category.DEFAULT");
                    context.startActivity(intent);
                    break;
                // No package is set, so the system chooses whichever app handles the qqmap scheme.
                case TENCENT:
                    // 调用腾讯地图
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(toAddress) +   //终点
                            "&tocoord=" + toLat + "," + toLng +     //终点经纬度
                            ""));
                    context.startActivity(intent); // 启动调用
                    break;
                // Covers GOOGLE and any other type, starting navigation to the coordinates inside
                // the Google Maps package.
                default:
                    // 调用谷歌地图,搜索
                    Uri uri = Uri.parse("google.navigation:q=" + toLat + "," + toLng);

                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    context.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the popup and restores full window opacity; the cancel row uses it.
     */
    private void window_cancel(Activity activity) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);

    }

    /**
     * Lists every installed package and checks whether packageName is among them; a null list
     * counts as nothing installed and gives false.
     */
    private boolean isAvailable(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名

        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入packageNames中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                packageNames.add((pinfo.get(i)).packageName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    private static final double pi = Math.PI;

    //GCJ02(火星坐标系) to BD09（百度坐标系）
    public  double[] gcj02ToBd09(double lat, double lng) {

        // xPi is pi*3000/180, about 52.36. The point is treated as a polar vector (radius z, angle
        // theta), both nudged by tiny sine and cosine terms, then shifted. Example: lat 39.9, lng
        // 116.4 gives z ≈ 123.05 and about (39.906, 116.406). The result is returned as {lat,
        // lng}.
        double xPi = pi * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[] { bd_lat, bd_lng };
    }

    //GCJ02(火星坐标系) to WGS84(地球指GPS坐标系)
    public double[] gcj02ToWgs84( double mglat,double mgLng){
        // Inverts transformFromWGSToGCJ by search. It starts from a 1° square centred on the
        // input, maps corners and centre forward, and keeps the quarter whose forward image
        // contains the target. Each pass halves the side, so after n narrowings the square is
        // 1/2^n degrees wide.
        double latMin =mglat-0.5;
        double latMax =mglat+0.5;
        double lngMin =mgLng-0.5;
        double lngMax =mgLng+0.5;
        double threshold = 0.00001;
        int maxCount=30;
        double lat=0.0,lng=0.0;
        int count =0;
        while (true){
            // 四个角中的三个角对应的火星坐标
            double[] c1=transformFromWGSToGCJ(latMin,lngMin);

            double[] c2=transformFromWGSToGCJ(latMin,lngMax);

            double[] c3=transformFromWGSToGCJ(latMax,lngMin);

            lat = (latMin+latMax)/2;
            lng = (lngMin+lngMax)/2;

            double[] c4=transformFromWGSToGCJ(lat,lng);

            double[] c5 = {mglat,mgLng};

            double delta = Math.abs(c4[0]-c5[0])+Math.abs(c4[1]-c5[1]);

            count++;
            // Stops when the forward image of the centre is within 0.00001 in summed lat plus lng
            // error, or after 30 narrowings (31 midpoint evaluations); the last midpoint is
            // returned either way.
            if(count > maxCount || delta <= threshold){
                break;
            }

            // 按目标点所在的象限缩小范围
            if(isContains(c5,c1,c4)){
                latMax = lat;
                lngMax = lng;
            } else if(isContains(c5,c2,c4)){
                latMax = lat;
                lngMin = lng;
            } else if(isContains(c5,c3,c4)){
                latMin = lat;
                lngMax = lng;
            } else {
                latMin = lat;
                lngMin = lng;
            }
        }
        return new double[]{lat,lng};
    }

    /**
     * Inclusive axis-aligned bounds test; because min and max are taken per axis, the two corners
     * may come in either order.
     */
    public boolean isContains(double[] target,double[] start,double[] end){
        return  (target[0] >= Math.min(start[0],end[0]) && target[0] <= Math.max(start[0],end[0]))&&

                (target[1] >= Math.min(start[1],end[1]) && target[1] <= Math.max(start[1],end[1]));

    }

    //WGS84 to 火星坐标系
    public double[] transformFromWGSToGCJ(double wgsLat,double wgsLon)
    {
        double  mgLat = wgsLat;
        double  mgLon = wgsLon;

        // Points outside the box are returned unchanged. Inside it, offsets computed from the
        // distance to (lat 35, lon 105) are scaled into degrees.
        if (!isLocationOutOfChina(wgsLat, wgsLon))
        {
            double a = 6378245.0;
            double ee = 0.00669342162296594323;
            double dLat = transformLatWithXY(wgsLon - 105.0, wgsLat - 35.0);
            double dLon = transformLonWithXY(wgsLon - 105.0, wgsLat - 35.0);

            double radLat = wgsLat / 180.0 * pi;
            double magic = Math.sin(radLat);
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);

            // dLon is divided by the parallel's radius (a/sqrtMagic times cos latitude). dLat is
            // divided by the meridian radius a(1-ee)/magic^1.5. Both are multiplied by 180/pi.
            dLon = (dLon * 180.0) / ((a / sqrtMagic) * Math.cos(radLat) * pi);
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            mgLat = wgsLat + dLat;
            mgLon = wgsLon + dLon;
        }
        return new double[]{mgLat,mgLon};
    }


    /**
     * x is longitude minus 105 and y is latitude minus 35; the result is the raw latitude offset
     * before it is scaled to degrees.
     */
    public double transformLatWithXY(double x,double y) {

        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1
                * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    /**
     * Takes the same inputs as transformLatWithXY; all periodic terms of this raw longitude offset
     * depend on x only.
     */
    public double transformLonWithXY(double x,double y) {
        double lon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        lon += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        lon += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        lon += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;
        return lon;
    }

    /**
     * Projects to Mercator and straight back; mercatorToGoogleMaps undoes wgs84ToMercator, so the
     * output equals the input up to rounding. x is longitude and y is latitude.
     */
    public static double[] wgs84ToGoogleMaps(double x, double y) {
        double[] mercator = wgs84ToMercator(new double[]{x,y});
        return mercatorToGoogleMaps(new double[]{mercator[0],mercator[1]});

    }
    public static double[] wgs84ToMercator(double[] xy) {
        double x = xy[0];
        double y = xy[1];
        double[] temp=new double[2];
        // Example: longitude 180 gives x = 20037508.34, and latitude 0 gives y = 0 because
        // tan(45°) = 1 and log 1 = 0.
        double iD = 20037508.34;
        double yMercator = Math.log(Math.tan((90 + y) * pi / 360)) / (pi / 180);
        yMercator = iD * yMercator / 180;
        double xMercator = iD * x / 180;
        temp[0]=xMercator;
        temp[1]=yMercator;
        return temp;
    }
    public static double[] mercatorToGoogleMaps(double[] xy) {
        double x = xy[0];
        double y = xy[1];
        double[] temp=new double[2];
        y = 180 / pi * (2 * Math.atan(Math.exp(y / 20037508.34 * 180 * pi / 180)) - pi / 2);
        x = (x / 20037508.34 * 180);
        temp[0]=x;
        temp[1]=y;
        return temp;
    }


    public boolean isLocationOutOfChina(double lat, double lon)
    {
        // A plain bounding box with inclusive edges. lat 39.9, lon 116.4 gives false (inside); lon
        // 2.35 is below 72.004 and gives true.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271)
            return true;
        else
            return false;

    }
}
