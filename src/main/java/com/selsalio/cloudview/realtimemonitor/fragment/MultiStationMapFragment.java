/*
 * Shows power stations on an AMap map inside a fragment, keeps the device location on screen, and
 * lets the user drop a single position pin. onCreateView inflates the layout and creates the map
 * view, then runs initdata, initMapView and initListener in that order, because initMapView wires
 * button and map listeners that need the views, the pin list and the info window adapter. Finished
 * camera moves and the nearby toggle are reported to a MultiStationMapImpl set by the host. The
 * host calls addMarkerToMap, cleanMaker, setMapZoom and setCenterCamera to draw stations and move
 * the camera. Location fixes come from an AMapLocationClient started in activate and reach the
 * map's location layer through the LocationSource callback.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.adapter.MapInfoWindowAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationMapImpl;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiStationMapFragment extends Fragment implements View.OnClickListener, AMapLocationListener, LocationSource {
    /**
     * Single shared instance handed out by getInstance; clear() drops it so the next getInstance
     * builds a new fragment.
     */
    private static MultiStationMapFragment instence = null;
    TextureMapView mMapView = null;
    AMap mMap = null;
    private ImageButton btnNearby;
    private ImageButton btnLocation;
    private ImageView ivExpand;  //放大

    /**
     * Callback the map passes to activate; each good fix is forwarded to it so the location dot
     * moves. It is null while location is inactive, and onLocationChanged then ignores fixes.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Station markers currently drawn, as returned by the last addMarkers call; cleanMaker removes
     * each of them.
     */
    private List<Marker> markerlist;
    /**
     * Options for every station added since the last cleanMaker; addMarkerToMap appends to it and
     * hands the whole accumulated list to addMarkers.
     */
    private ArrayList<MarkerOptions> markerOptionlist;
    private MarkerOptions markerOption;
    /**
     * Holds at most one entry, the user's pin from a map click; cleanMaker redraws it after wiping
     * the map.
     */
    private ArrayList<MarkerOptions> pinList;
    /**
     * Set by each finished camera move outside nearby mode; setMapZoom pans back to it.
     */
    private LatLng mapCenterLatLng;  //地图中心点经纬度
    private boolean isMoveMapView = true;
    private PoiSearch.Query poiquery;
    private String mType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业道路附属设施|地名地址信息|公共设施";
    private PoiItem mapSearchResult;  //地图搜索结果
    /**
     * Markers drawn from pinList; entry 0 is the pin, removed when a new pin replaces it or when
     * any marker is clicked.
     */
    private ArrayList<Marker> mMarker;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    /**
     * First successful fix. Once set, later fixes no longer move the camera, and the location
     * button returns to this point.
     */
    private LatLng localLatLng;  //定位经纬度
    private MultiStationMapImpl mapImpl;   //多电站地图接口
    /**
     * True while nearby mode is on. In that mode camera moves aren't reported, map clicks place no
     * pin and the location button does nothing.
     */
    private boolean isNear = false;

    /**
     * Must be set before the first camera move finishes, since onCameraChangeFinish calls it
     * without a null check.
     */
    public void setMultiStationImpl(MultiStationMapImpl mapImpl) {
        this.mapImpl = mapImpl;
    }

    private MapInfoWindowAdapter mInfoWindowAdapter;
    private MyLocationStyle myLocationStyle;
    private Marker marker;


    /**
     * Builds the instance lazily, checking again inside the class lock so two threads can't both
     * create one.
     */
    public static MultiStationMapFragment getInstance() {
        if (instence == null) {
            synchronized (MultiStationMapFragment.class) {
                if (instence == null) {
                    instence = new MultiStationMapFragment();
                }
            }
        }
        return instence;
    }

    public static void clear() {
        instence = null;
    }

    @Override
    public void onDestroyView() {
        // Stops location first so no fix reaches a destroyed map. Nulling mMap makes a recreated
        // view fetch a fresh map and re-register listeners in initMapView.
        deactivate();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMap = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from UiUtils, so the given inflater and container aren't used.
        View inflate = UiUtils.getView(R.layout.fragment_multistation_map);
        mMapView = (TextureMapView) inflate.findViewById(R.id.realtime_map);
        // The map view must get onCreate with the saved state before initMapView calls getMap.
        mMapView.onCreate(savedInstanceState);
        btnNearby = (ImageButton) inflate.findViewById(R.id.btn_nearby);
        btnLocation = (ImageButton) inflate.findViewById(R.id.btn_location);
        ivExpand = (ImageView) inflate.findViewById(R.id.iv_expand);
        initdata();
        initMapView();
        initListener();
        return inflate;
    }

    /**
     * Creates the adapter that initMapView installs and initListener hooks into, so this must run
     * before both.
     */
    private void initdata() {
        markerlist = new ArrayList<>();
        markerOptionlist = new ArrayList<>();
        mInfoWindowAdapter = new MapInfoWindowAdapter(getActivity());
        pinList = new ArrayList<>();
    }

    public void hidLocationBtn() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        btnLocation.setVisibility(View.INVISIBLE);
    }
    public void showLocationBtn(){
        btnLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nearby:
                // Flips nearby mode and reports the new state; the map listeners read isNear to
                // decide whether to react.
                isNear = !isNear;
                if (mapImpl != null)
                    mapImpl.onSwitchNearby(isNear);
                break;
            case R.id.btn_location:   //回到定位点
                // Works only outside nearby mode and after a first fix; it zooms to 12, one level
                // wider than the 13 used on the first fix.
                if (!isNear && localLatLng != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 12));
                }
                break;
        }
    }

    private void initMapView() {
        try {
            // The map and its listeners are set up once per map, while the settings below are
            // reapplied on every call.
            if (mMap == null) {
                mMap = mMapView.getMap();
                mUiSettings = mMap.getUiSettings();//实例化UiSettings类对象
                aMapListener();
            }
            mUiSettings.setRotateGesturesEnabled(false);
            //控件对象通过UiSettings对象进行设置
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);  //高德地图logo显示在左下角
            myLocationStyle = new MyLocationStyle();
            // The style keeps the location dot shown. setLocationSource(this) makes the map call
            // activate and deactivate here, and enabling the location layer is what starts
            // activate.
            myLocationStyle.myLocationType(6);
            myLocationStyle.showMyLocation(true);  //地图是否定位蓝点
            mMap.setMyLocationStyle(myLocationStyle);
            mMap.setLocationSource(this);// 设置定位监听
            mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false



            //显示内容在弹框
            mMap.setInfoWindowAdapter(mInfoWindowAdapter);
            //设置地图类型（默认普通类型）
            mMap.setMapType(AMap.MAP_TYPE_NORMAL);

        } catch (Exception e) {

        }

    }




    /**
     * Tapping a station's info window opens its detail screen with the id the adapter passes;
     * addMarkerToMap stores each station id as the marker snippet.
     */
    private void initListener() {
        mInfoWindowAdapter.setOnPopListener(new MapInfoWindowAdapter.OnPopListener() {
            @Override
            public void onItemClick(View v, String powerstationId) {
                Intent intent = new Intent(getActivity(), PlantDetailsActivity.class);
                intent.putExtra("pw_id", powerstationId);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs once per map from initMapView. It sends both buttons to onClick and installs the
     * camera, click and marker listeners.
     */
    private void aMapListener() {
        btnNearby.setOnClickListener(this);
        btnLocation.setOnClickListener(this);
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Outside nearby mode, every finished pan or zoom records the new centre and
                // reports it to the host.
                if (!isNear) {
                    mapCenterLatLng = cameraPosition.target;
                    mapImpl.onLocation(mapCenterLatLng);
                }
            }
        });
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Keeps one pin. The first click adds it; a later click removes the previously
                // drawn pin and replaces the options. The single-entry list is then drawn and the
                // camera pans to the click point.
                if (!isNear) {
                    if (pinList.isEmpty() && !isNear) {
                        markerOption = new MarkerOptions()
                                .position(latLng);
                        markerOption.icon(BitmapDescriptorFactory.
                                fromResource(R.drawable.icon_position));
                        pinList.add(markerOption);
                    } else {
                        mMarker.get(0).remove();
                        pinList.clear();
                        markerOption = new MarkerOptions()
                                .position(latLng);
                        markerOption.icon(BitmapDescriptorFactory.
                                fromResource(R.drawable.icon_position));
                        pinList.add(markerOption);
                    }
                    // The returned markers are kept in mMarker so the pin can be removed later;
                    // false keeps addMarkers from moving the camera.
                    mMarker = mMap.addMarkers(pinList, false);

                    mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        });
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Clicking any marker removes the pin and empties pinList. Returning false leaves
                // the map's default marker handling in place.
                if (mMarker != null && !mMarker.isEmpty()) {
                    mMarker.get(0).remove();
                }
                pinList.clear();

                return false;
            }
        });
    }
    //地图定位
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while deactivated, when mListener is null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示定位点

                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                // Only the first fix moves the camera, at zoom 13, so later fixes don't pull the
                // view away from where the user panned.
                if (localLatLng == null) {  //首次定位
                    localLatLng = new LatLng(latitude, longitude);
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 13));
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    //激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's callback and creates one location client. If a client already exists,
        // only the callback is replaced.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // Fixes then arrive in onLocationChanged through the listener set above.
            mLocationClient.startLocation();
        }
    }

    //停止定位
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so a later activate creates a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    public void setMapZoom(final float zoom) {
        // Pans to the last reported centre first and zooms only when that animation finishes; a
        // cancelled pan skips the zoom. For example, setMapZoom(10) centres on mapCenterLatLng and
        // then zooms to 10. mapCenterLatLng is set only by a finished camera move.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(mapCenterLatLng), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));//设置地图缩放至指定级别
            }

            @Override
            public void onCancel() { }
        });
    }


    /**
     * Accepts either station bean; any other object draws nothing. Each station becomes a marker
     * with its name as title, its id as snippet and an icon picked by status.
     */
    public void addMarkerToMap(Object obj) {
        if (markerlist == null) markerlist = new ArrayList<>();
        //绘制Marker列表
        if (obj instanceof FullMapStationsBean) {
            List<FullMapStationsBean.DataBean> stationlist = ((FullMapStationsBean) obj).getData();
            // A missing or empty list returns before touching the map and leaves the markers
            // already drawn.
            if (stationlist == null || stationlist.isEmpty()) return;
            for (int i = 0; i < stationlist.size(); i++) {
                FullMapStationsBean.DataBean result = stationlist.get(i);
                String stationname = result.getStationname();
                String powerstationid = result.getPowerstation_id();
                double latitude = 0;//维度
                double longitude = 0;//经度
                // Coordinates arrive as strings. Any missing or unparseable value places the
                // station at (0, 0): a longitude failure skips the latitude, and a latitude
                // failure resets the longitude.
                try {
                    longitude = Double.valueOf(result.getLongitude());
                    latitude = Double.valueOf(result.getLatitude());
                } catch (Exception e) {
                    longitude = 0;
                }
                final LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions options = new MarkerOptions().
                        position(latLng);
                options.title(stationname);
                options.snippet(powerstationid);
                //显示状态图标
                switch (result.getStatus()) {
                    case -1:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_gray));
                        break;
                    case 0:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_orange));
                        break;
                    case 1:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_green));
                        break;
                    case 2:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_red));
                        break;
                }
                markerOptionlist.add(options);
            }
            // Without a map, nothing is drawn but the options are still kept; otherwise markerlist
            // is replaced by the markers just drawn.
            if (mMap != null)
                markerlist = mMap.addMarkers(markerOptionlist, false);
        } else if (obj instanceof NearStationsBean) {
            List<NearStationsBean.DataBean> stationlist = ((NearStationsBean) obj).getData();
            if (stationlist == null || stationlist.isEmpty()) return;
            for (int i = 0; i < stationlist.size(); i++) {
                NearStationsBean.DataBean result = stationlist.get(i);
                String stationname = result.getStationname();
                String powerstationid = result.getPowerstation_id();
                double latitude = 0;//维度
                double longitude = 0;//经度
                try {
                    longitude = Double.valueOf(result.getLongitude());
                    latitude = Double.valueOf(result.getLatitude());
                } catch (Exception e) {
                    longitude = 0;
                }
                final LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions options = new MarkerOptions().
                        position(latLng);
                options.title(stationname);
                options.snippet(powerstationid);
                //显示状态图标
                switch (result.getStatus()) {
                    // Here -2 also shows gray, which the full-map branch doesn't handle.
                    case -1:
                    case -2:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_gray));
                        break;
                    case 0:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_orange));
                        break;
                    case 1:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_green));
                        break;
                    case 2:
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.warning_icon_red));
                        break;
                }
                markerOptionlist.add(options);
            }
            if (mMap != null)
                markerlist = mMap.addMarkers(markerOptionlist, false);
        }

    }

    /**
     * Removes the station markers and forgets their options, then clears the whole map. The pin is
     * redrawn from pinList, so a user pin survives a station reload.
     */
    public void cleanMaker() {
        if (markerlist != null) {
            for (int i = 0; i < markerlist.size(); i++) {
                markerlist.get(i).remove();
            }
        }
        markerlist.clear();
        markerOptionlist.clear();
        if (mMap != null){
            mMap.clear();
            mMarker = mMap.addMarkers(pinList, false);
        }
    }

    public void setCenterCamera(LatLng latLng, float zoom) {
        // Moves the centre and zoom in one animation, unlike setMapZoom's two steps.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * 测量文本宽度
     *
     * @param info
     * @return
     */
    private int getTextLength(String info) {
        // A fresh Paint at text size 12 px with the default normal typeface. The width is
        // truncated, so a measured 30.7 returns 30.
        Paint textPaint = new Paint();
        textPaint.setTextSize(12);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        textPaint.setTypeface(typeface);
        return (int) textPaint.measureText(info, 0, info.length());
    }



}
