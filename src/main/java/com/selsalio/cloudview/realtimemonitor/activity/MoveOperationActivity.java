/*
 * Shows power stations around a map centre on an AMap view, loads a tapped station's live figures
 * into a panel, searches stations by name, and hands the selected station's coordinates to an
 * installed navigation app. onCreate binds views, sets up the map and the location layer, then
 * fetches stations around an empty centre. After that, each camera move that ends at an unchanged
 * zoom fetches again around the new centre, replacing the markers. Markers are created in the same
 * order as the fetched station list, so a marker's index is also that station's index for setData
 * and getPositionByStation. powerstation_id holds the selection across reloads.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.StationTipsListAdapter;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryStationByRadiusBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyScrollView;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * As a LocationSource, the map calls activate and deactivate on this class to start and stop
 * mLocationClient. As an AMapLocationListener, it receives that client's fixes in
 * onLocationChanged.
 */
public class MoveOperationActivity extends AppCompatActivity implements AMapLocationListener, LocationSource {

    /**
     * These fields are assigned by MoveOperationActivity$$ViewInjector.inject, which is why they
     * are package-visible rather than private. They stay null until onCreate runs the injection.
     */
    ImageButton btnLocation;
    ImageView ivLeft;
    RelativeLayout rlSearch;
    RelativeLayout rlDialog;
    TextView tvPower;
    TextView tvGeneration;
    TextView tvCapacity;
    TextView tvAddress;
    TextView tvNavigation;
    TextView tvSearchContent;
    TextView tvStationName;
    RelativeLayout rlBottom;
    ImageView ivStatus;
    ImageView ivStationDetail;
    LinearLayout llStation;
    RecyclerView recyclerviewSite;
    MyScrollView svSearchResult;
    View viewBlank;
    ImageView ivNoStation;
    RelativeLayout rlHintStationTop;
    SmartRefreshLayout srlList;

    /**
     * Request code for the search screen. onActivityResult checks it together with that screen's
     * result codes.
     */
    private static final int SEARCH_STATION_TIPS_REQUEST = 10100;
    /**
     * Capacity ranges that getRequestString copies into every search request. The list starts
     * empty, so requests carry an empty capacity list unless it is filled from outside.
     */
    public List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans = new ArrayList<>();

    private String token;
    /**
     * Id of the selected station. setData and setInfoWindowByStationId set it. A map tap, or a
     * reload that no longer contains the station, resets it to "". The details button requires it
     * to be non-empty.
     */
    private String powerstation_id;
    private DialogUtils dialogUt;

    private String requestString;
    private RequestHomePlantData requestHomePlantData;

    private MyLocationStyle myLocationStyle;
    /**
     * Marker whose info window is currently open, kept so a tap on the empty map can hide that
     * window.
     */
    private Marker markerPre;
    /**
     * Set from the first successful fix only. It is the target of the location button, which does
     * nothing while this is null.
     */
    private LatLng localLatLng;
    private TextureMapView mMapView;
    private AMap mMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private UiSettings mUiSettings;
    private AMap.InfoWindowAdapter infoWindowAdapter;

    private QueryStationByRadiusBean queryStationByRadiusBean;
    /**
     * Markers returned by addMarkers, in the same order as the station list of
     * queryStationByRadiusBean.
     */
    private List<Marker> markerlist;
    /**
     * Accumulates marker options. It is emptied only in cleanMaker, so each reload must clear it
     * first or old stations would be added again.
     */
    private ArrayList<MarkerOptions> markerOptionlist;
    private ProgressDialog progressDialog;

    private String location;
    /**
     * Coordinates of the station last loaded by setData or setInfoWindowByStationId, or 0.0 when
     * parsing fails. showWindow passes them to the navigation apps.
     */
    private Double latitude = 0.0, longitude = 0.0;

    private PopupWindow mPopupWindow;
    /**
     * Page of the paged name search. onLoadmore increments it before requesting, and an empty
     * later page steps it back.
     */
    private int pageIndex = 1;
    private List<String> searchResult;
    private List<String> searchResultStationId;
    private List<String> searchResultTotal;
    /**
     * The adapter's row positions index into searchResultStationIdTotal, so the two Total lists
     * must stay the same length and order.
     */
    private List<String> searchResultStationIdTotal;
    /**
     * True only until the first camera-driven reload. While it is true, a load neither clears
     * markers nor draws the radius circle.
     */
    private boolean isFirst = true;
    private MarkerOptions markerOptions;
    private StationTipsListAdapter mSearchListAdapter;
    /**
     * One flag per navigation app package checked in onViewClicked; indexes 0 to 3 match the rows
     * shown in showWindow. Flags are only ever set to true, so an app found once stays flagged.
     */
    private boolean[] mapInstalled = new boolean[4];
    private boolean flagHasMap = false;
    /**
     * Zoom seen when the last camera move finished. It starts at 9.8, the same zoom that
     * moveCamera uses after the first fix, so that first move counts as a pan and triggers a
     * reload.
     */
    private float zoomPre = 9.8f;
    private double longitudePre = 0.0;
    private double latitudePre = 0.0;
    /**
     * Camera target of the last camera-driven reload; it is also the centre of the radius circle.
     */
    private LatLng mapCenterLatLng;

    /**
     * Filter values that getRequestString copies into each request. Both start empty.
     */
    public int[] modeContributionCheckeds = {};
    public int[] stationTypeCheckeds = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_operation);

        // Must follow setContentView, because the injector looks up required views in that layout.
        ButterKnife.inject(this);
        mMapView = (TextureMapView) findViewById(R.id.map);
        // The map view receives the saved state before initMapView reads its map.
        mMapView.onCreate(savedInstanceState);
        initMapView();
        setStatusBarTransparent();
        // initData must run before initListener, because initListener registers on
        // mSearchListAdapter, which initData creates.
        initData();
        // The first load passes empty coordinates and isFirst true, so nothing is cleared and no
        // circle is drawn.
        getDataFromNet("", "", "30", isFirst);
        initListener();
    }

    /**
     * Wires the search list's row clicks, the scroll hint and pull-up paging. All three feed the
     * same Total lists and pageIndex used by searchStationListByStation.
     */
    private void initListener() {
        //点击搜索结果中的某一条
        mSearchListAdapter.setOnItemClickListener(new StationTipsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                rlBottom.setVisibility(View.VISIBLE);
                srlList.setVisibility(View.GONE);
                rlHintStationTop.setVisibility(View.GONE);

                // position is a row of the adapter, which shows searchResultTotal after a
                // multi-result search, so the station id comes from the matching Total list.
                setPositionByStation(searchResultStationIdTotal.get(position));
            }
        });

        //滚动距离超过900时显示顶部提示
        svSearchResult.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // For example, a scrollY of 901 shows the hint and 900 hides it.
                if (scrollY > 900) {
                    rlHintStationTop.setVisibility(View.VISIBLE);
                } else {
                    rlHintStationTop.setVisibility(View.GONE);
                }
            }
        });

        //上拉，加载更多
        srlList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request. If that page comes back empty,
                // searchStationListByStation steps it back so the next pull retries it.
                pageIndex++;

                // Uses the same page size (50), sort, type and status as the first page requested
                // from onActivityResult, so the pages join into one sequence.
                String request = getRequestString(pageIndex + "", "50", "name_id", "1", tvSearchContent.getText().toString().trim(), "99");
                searchStationListByStation(request);
            }
        });
    }

    private void initData() {
        markerlist = new ArrayList<Marker>();
        markerOptionlist = new ArrayList<MarkerOptions>();

        searchResult = new ArrayList<>();
        searchResultStationId = new ArrayList<>();
        searchResultTotal = new ArrayList<>();
        searchResultStationIdTotal = new ArrayList<>();
        // The stored token is read with "" as default and turned into a string. Every API call in
        // this class sends it.
        token = String.valueOf(SPUtils.get(this, "token", ""));

        // The adapter starts on searchResult. A multi-result search later points it at
        // searchResultTotal through setResults.
        mSearchListAdapter = new StationTipsListAdapter(MoveOperationActivity.this, searchResult);
        recyclerviewSite.setLayoutManager(new LinearLayoutManager(MoveOperationActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerviewSite.setAdapter(mSearchListAdapter);
        recyclerviewSite.setHasFixedSize(true);
        // Nested scrolling is turned off here, so scrolling is left to svSearchResult, whose
        // offset drives the top hint.
        recyclerviewSite.setNestedScrollingEnabled(false);

        // Only pull-up loading is enabled; the list has no pull-to-refresh.
        srlList.setEnableRefresh(false);
        srlList.setEnableLoadmore(true);
        srlList.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Removes every marker and empties both lists, so the next addMarkerToMap starts from index 0.
     * mMap.clear() also removes anything else drawn, such as the previous radius circle.
     * markerOptionlist is assumed to exist, which initData ensures.
     */
    public void cleanMaker() {
        if (markerlist != null) {
            for (int i = 0; i < markerlist.size(); i++) {
                markerlist.get(i).remove();
            }
            markerlist.clear();
        }
        markerOptionlist.clear();
        if (mMap != null)
            mMap.clear();
    }

    /**
     * Requests stations around the given centre and range. On success it stores the result,
     * redraws the markers, and reopens the selected station if it is still in the list. On failure
     * it shows the error text.
     */
    private void getDataFromNet(String longitude, String latitude, String range, final boolean isFirst) {
        SelsalioAPIs.queryPowerStationByRadiusCenter(token, longitude, latitude, range, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Replaces queryStationByRadiusBean, which every index-based station lookup
                    // reads. Markers must be rebuilt from it right away, or their indexes drift
                    // out of line.
                    queryStationByRadiusBean = JSON.parseObject(data, QueryStationByRadiusBean.class);

                    if (!isFirst) {
                        cleanMaker();
                        // Drawn after cleanMaker, because mMap.clear() there would otherwise erase
                        // it. The radius is 35000 around mapCenterLatLng, with the same
                        // translucent colour for fill and stroke.
                        mMap.addCircle(new CircleOptions().
                                center(mapCenterLatLng).
                                radius(35000).
                                fillColor(Color.argb(77, 29, 137, 228)).
                                strokeColor(Color.argb(77, 29, 137, 228)).
                                strokeWidth(1));
                    }

                    // Finds the selection's index in the new list, or -1, before markers are
                    // added. addMarkerToMap uses this index to reopen the info window.
                    int i = showInfoWindowByStationId(powerstation_id);
                    addMarkerToMap(queryStationByRadiusBean, i);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(MoveOperationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the index of stationId in the loaded list, or -1. The loop stops with -1 at the
     * first entry whose id is empty, even if a later entry matches. For ids ["a", "", "b"],
     * looking up "b" gives -1. A null stationId never equals an id, so it also gives -1.
     */
    private int showInfoWindowByStationId(String stationId) {
        for (int i = 0; i < queryStationByRadiusBean.getData().getPowerstation().size(); i++) {
            String stationId1 = queryStationByRadiusBean.getData().getPowerstation().get(i).getPowerstation_id();
            if (TextUtils.isEmpty(stationId1)) {
                return -1;
            }
            if (stationId1.equals(stationId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds one marker option per station in list order, adds them all at once, and keeps the
     * returned markers in that order. Index i is a station index, or -1 for no selection.
     */
    public void addMarkerToMap(QueryStationByRadiusBean queryStationByRadiusBean, int i) {
        if (markerlist == null) {
            markerlist = new ArrayList<Marker>();
        }
        if (queryStationByRadiusBean != null) {
            for (int k = 0; k < queryStationByRadiusBean.getData().getPowerstation().size(); k++) {
                QueryStationByRadiusBean.DataBean.PowerstationBean powerstationBeanLong = queryStationByRadiusBean.getData().getPowerstation().get(k);
                double lat;
                double lon;
                try {
                    // A station whose coordinates do not parse is placed at 0,0 instead of being
                    // skipped. Skipping it would shift every later marker index off its station.
                    lon = Double.valueOf(powerstationBeanLong.getLongitude());
                    lat = Double.valueOf(powerstationBeanLong.getLatitude());
                } catch (Exception e) {
                    lon = 0;
                    lat = 0;
                }
                LatLng latLng = new LatLng(lat, lon);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                int width;
                int height;
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                // The decoded height of the offline icon sets the info window offset. A
                // 60-pixel-tall icon, for example, gives an offset of 30.
                BitmapFactory.decodeResource(getResources(), R.drawable.map_station_offline, mOptions);
                height = mOptions.outHeight;
                width = mOptions.outWidth;
                markerOptions.setInfoWindowOffset(0, height / 2);

                int status = powerstationBeanLong.getStatus();
                // Status -1, 0, 1 and 2 each pick an icon. Any other value gets the offline icon,
                // the same as -1.
                switch (status) {
                    case -1:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station_offline));
                        break;
                    case 0:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station_waiting));
                        break;
                    case 1:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station_normal));
                        break;
                    case 2:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station_halt));
                        break;
                    default:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station_offline));
                }
                markerOptionlist.add(markerOptions);
            }

            // Replaces markerlist with the markers just created. Their order matches
            // markerOptionlist, which holds only this load's stations.
            markerlist = mMap.addMarkers(markerOptionlist, false);
            // When the selected station is still present, its info window and the panel are shown
            // again. setData is not called, so the panel keeps the figures it already had.
            // Otherwise the selection is cleared.
            if (i != -1) {
                markerlist.get(i).showInfoWindow();
                markerPre = markerlist.get(i);
                rlDialog.setVisibility(View.VISIBLE);
            } else {
                powerstation_id = "";
            }
        }
    }

    /**
     * On Lollipop and later, the layout extends under a transparent status bar and a
     * light-status-bar flag is set. On KitKat only, the translucent-status flag is used. Earlier
     * versions are left unchanged.
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initMapView() {
        try {
            // The map is fetched once, and its listeners are attached only on that first fetch, so
            // calling this again does not add duplicate listeners.
            if (mMap == null) {
                mMap = mMapView.getMap();
                mUiSettings = mMap.getUiSettings();
                aMapListener();
            }
            // 不允许地图手势旋转
            mUiSettings.setRotateGesturesEnabled(false);
            //隐藏原来的缩放按钮
            mUiSettings.setZoomControlsEnabled(false);
            // 地图logo的位置
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            // 定位蓝点样式：跟随定位，不移动到地图中心
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(6);
            myLocationStyle.showMyLocation(true);
            mMap.setMyLocationStyle(myLocationStyle);
            // 设置定位源、定位监听
            mMap.setLocationSource(MoveOperationActivity.this);
            // 显示定位层并开始定位
            mMap.setMyLocationEnabled(true);
            // Every marker gets the same freshly inflated layout, whatever marker is passed. The
            // window's content therefore does not depend on the station; the station's figures
            // appear in the panel instead.
            infoWindowAdapter = new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return LayoutInflater.from(MoveOperationActivity.this).inflate(R.layout.item_myinfowindow, null);
                }
                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            };

            mMap.setInfoWindowAdapter(infoWindowAdapter);
            //设置地图类型
            mMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } catch (Exception e) {
        }
    }

    private void aMapListener() {
        //point marker点击事件及地图的点击事件
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The clicked marker is found by its index in markerlist, and that index selects
                // the station in setData. Returning true marks the click as handled, which is why
                // the info window is opened explicitly just before.
                markerPre = marker;
                rlDialog.setVisibility(View.VISIBLE);
                //找到被点击的marker对应的站点
                for (int i = 0; i < markerlist.size(); i++) {
                    if (marker.equals(markerlist.get(i))) {
                        setData(i);
                    }
                }

                marker.showInfoWindow();
                return true;
            }
        });

        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            //点击非marker点需要：关闭信息框；隐藏对话框
            @Override   //点到非marker上时的回调
            public void onMapClick(LatLng latLng) {
                rlDialog.setVisibility(View.GONE);
                // Clearing the id means the next reload will not reopen an info window.
                powerstation_id = "";
                if (markerPre != null)
                    markerPre.hideInfoWindow();
            }
        });

        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A move that changes the zoom only records the new zoom. A move that ends at the
                // recorded zoom, such as a pan, reloads around the new centre. For example,
                // pinching from 9.8 to 11 records 11 without a fetch, and a later pan at 11
                // fetches.
                if (zoomPre != cameraPosition.zoom) {
                    zoomPre = cameraPosition.zoom;
                } else {
                    mapCenterLatLng = cameraPosition.target;
                    // From here on, every reload clears old markers and draws the circle.
                    isFirst = false;
                    rlDialog.setVisibility(View.GONE);
                    getDataFromNet(mapCenterLatLng.longitude + "", mapCenterLatLng.latitude + "", "30", isFirst);
                }
            }
        });
    }

    /**
     * Loads live figures for the station at marker index i into the panel. The selection id is set
     * before the request, so it holds even if the request fails.
     */
    private void setData(int i) {
        try {
            powerstation_id = queryStationByRadiusBean.getData().getPowerstation().get(i).getPowerstation_id();
            progressDialog = UiUtils.progressDialogManger(this);
            SelsalioAPIs.queryPowerStationMonitor(progressDialog, token, powerstation_id, new DataReceiveListener() {
                @Override
                public void onSuccess(String data) {
                    StationMonitorBean monitorBean = JSON.parseObject(data, StationMonitorBean.class);
                    String status = monitorBean.getData().getStatus();
                    try {
                        // Coordinates that fail to parse become 0,0, which navigation would then
                        // use.
                        latitude = Double.valueOf(monitorBean.getData().getLatitude());
                        longitude = Double.valueOf(monitorBean.getData().getLongitude());
                    } catch (Exception e) {
                        latitude = Double.valueOf(0);
                        longitude = Double.valueOf(0);
                    }
                    // Any unknown status gets the same image as "-1".
                    switch (status) {
                        case "-1":
                            ivStatus.setImageResource(R.drawable.ash);
                            break;
                        case "0":
                            ivStatus.setImageResource(R.drawable.yellow);

                            break;
                        case "1":
                            ivStatus.setImageResource(R.drawable.green);
                            break;
                        case "2":
                            ivStatus.setImageResource(R.drawable.ted);
                            break;
                        default:
                            ivStatus.setImageResource(R.drawable.ash);
                            break;
                    }
                    String stationName = monitorBean.getData().getStationname();
                    String epac = monitorBean.getData().getEpac().getCount();
                    String epac_unit = monitorBean.getData().getEpac().getCunit();
                    String eDay = monitorBean.getData().getEday().getCount();
                    String eDay_unit = monitorBean.getData().getEday().getCunit();
                    String capacity = monitorBean.getData().getEcapacity().getCount();
                    String capacity_unit = monitorBean.getData().getEcapacity().getCunit();
                    location = monitorBean.getData().getLocation();

                    tvStationName.setText(stationName);
                    // Each count is joined directly to its unit; for example "12.5" and "kW" give
                    // "12.5kW".
                    tvPower.setText(epac + epac_unit);
                    tvGeneration.setText(eDay + eDay_unit);
                    tvCapacity.setText(capacity + capacity_unit);
                    tvAddress.setText(location);
                }

                // On failure the panel keeps whatever station it showed before.
                @Override
                public void onFailed(String error) {
                }
            });

        } catch (Exception e) {
        }
    }

    //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle event forwarded like this. The same applies to
        // onPause, onSaveInstanceState and onDestroy below.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into outState, and onCreate later hands it back through
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Handles a fix from mLocationClient. Success updates the blue dot and, the first time only,
     * centres the camera on the fix. Failure falls back to the centre of the last radius query.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving after deactivate, when mListener is null, are ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                longitudePre = amapLocation.getLongitude();
                latitudePre = amapLocation.getLatitude();
                // Only the first successful fix moves the camera. It moves at zoom 9.8, equal to
                // the starting zoomPre, so the resulting camera-finish reloads stations around the
                // user.
                if (localLatLng == null) {
                    localLatLng = new LatLng(latitudePre, longitudePre);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 9.8f));
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);

                try {
                    // If no radius query has loaded yet, this throws and the catch ignores the
                    // failure, so the camera stays put and the client keeps running.
                    longitudePre = queryStationByRadiusBean.getData().getCenter().getLatitude();
                    latitudePre = queryStationByRadiusBean.getData().getCenter().getLongitude();
                    LatLng latLng = new LatLng(longitudePre, latitudePre);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.8f));
                    // Stopping the client here means no further fixes arrive until the location
                    // button or a permission grant calls startLocation again.
                    mLocationClient.stopLocation();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * The client is created and started only once. A repeated activate just replaces the listener
     * that fixes are passed to.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);

            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            //开启定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count.
     */
    private boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the code used when requesting coarse location from the btn_location branch. The
        // permission is checked again here instead of reading grantResults. A grant restarts
        // mLocationClient, which activate must already have created.
        if (requestCode == 123) {
            int permission = ContextCompat.checkSelfPermission(MoveOperationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.showSettingPermissionDialog(this, 0);
            } else {
                mLocationClient.startLocation();
            }
        }
    }

    public void onViewClicked(View view) {
        // Each case matches an id that the injector wires to this method. Clicks from rl_bottom
        // and ll_station match no case.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_search:
                // Hides the list and the bottom bar before opening the search screen.
                // onActivityResult shows the bar again.
                srlList.setVisibility(View.GONE);
                rlHintStationTop.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);

                Intent intent1 = new Intent(this, StationTipsActivitiy.class);
                requestString = getRequestJson();
                // The extra key is "serachContent" spelled exactly so; the search screen must read
                // the same key.
                intent1.putExtra("serachContent", tvSearchContent.getText().toString().trim());
                intent1.putExtra("requestString", requestString);
                intent1.putExtra("isFromWhere", 4);
                startActivityForResult(intent1, SEARCH_STATION_TIPS_REQUEST);

                break;
            case R.id.iv_station_detail:
                // Opens details only when a station is selected.
                if (!TextUtils.isEmpty(powerstation_id)) {
                    Intent intent = new Intent(UiUtils.getContext(), PlantDetailsActivity.class);
                    intent.putExtra("pw_id", powerstation_id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_navigation:
                if (isAvilible(this, "com.autonavi.minimap")) {
                    mapInstalled[0] = true;
                }
                if (isAvilible(this, "com.baidu.BaiduMap")) {
                    mapInstalled[1] = true;
                }
                if (isAvilible(this, "com.tencent.map")) {
                    mapInstalled[2] = true;
                }
                if (isAvilible(this, "com.google.android.apps.maps")) {
                    mapInstalled[3] = true;
                }
                // True when any flag is set, including flags set on earlier clicks.
                flagHasMap = false;
                for (int k = 0; k < mapInstalled.length; k++) {
                    if (mapInstalled[k]) {
                        flagHasMap = true;
                        break;
                    }
                }
                if (flagHasMap) {
                    // Passes the last loaded station's coordinates, which may still be the 0.0
                    // defaults if no station was loaded.
                    showWindow(longitude, latitude);
                } else {
                    DialogUtils dialogUt = new DialogUtils();
                    dialogUt.getDailogWithTitle(this, getString(R.string.hint), getString(R.string.Uninstalled_Map), getString(R.string.hint_i_know));
                }
                break;
            case R.id.view_blank:
                srlList.setVisibility(View.GONE);
                rlHintStationTop.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_location:
                // From Android O on, GPS must be on first. If it is off, the user is offered
                // location settings and the permission check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!isGPSOpen()) {
                        if (dialogUt == null) {
                            dialogUt = new DialogUtils();
                        }
                        dialogUt.getDailogWithoutTitle(this, getString(R.string.open_location_tip), getString(R.string.setting), getString(R.string.i_know));
                        dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                            @Override
                            public void onConfirm() {
                                Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent1);
                            }
                        });

                        return;
                    }
                }

                // Only coarse location is checked. Confirming the dialog requests it with code
                // 123.
                int permission = ContextCompat.checkSelfPermission(MoveOperationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    if (dialogUt == null) {
                        dialogUt = new DialogUtils();
                    }
                    dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(MoveOperationActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
                        }
                    });
                    dialogUt.getDailogWithoutTitle(this, getString(R.string.hint_location), getString(R.string.setting), getString(R.string.i_know));
                } else {
                    // With permission granted, location restarts and the camera animates to the
                    // first fix at zoom 10. Nothing happens before a first fix exists. Moving to
                    // zoom 10 from 9.8 only records the zoom and does not reload.
                    if (mLocationClient != null && localLatLng != null) {
                        mLocationClient.startLocation();
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 10));
                    }
                }
                break;
        }
    }

    //获取请求json
    public String getRequestJson() {
        // Builds a request for page 1 with 5 results, stores it in requestString and returns it.
        requestString = getRequestString("1", "5", "name_id", "1", tvSearchContent.getText().toString().trim(), "99");
        return requestString;
    }

    /**
     * Builds the paged search request from the current filter fields and serializes it with Gson.
     * Returns null if serialization throws.
     */
    private String getRequestString(String pageIndex, String pageSize, String ascropDesc, String searchType, String searchItem, String status) {
        requestHomePlantData = new RequestHomePlantData();
        RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
        pagerBean.setPageIndex(pageIndex);
        pagerBean.setPageSize(pageSize);
        // Any value other than "name_id" must be "field order" split by a space. For example,
        // "capacity desc" gives sidx "capacity" and sord "desc". "abc" sets sidx "abc", then
        // indexing ascD[1] throws, which is caught and leaves sord unset.
        if ("name_id".equals(ascropDesc)) { //按名称升序
            pagerBean.setSidx(ascropDesc);
            pagerBean.setSord("asc");
        } else {
            try {
                String ascD[] = ascropDesc.split(" ");
                pagerBean.setSidx(ascD[0]);
                pagerBean.setSord(ascD[1]);
            } catch (Exception e) {
            }
        }
        requestHomePlantData.setPager(pagerBean);
        requestHomePlantData.setKey(searchItem);
        requestHomePlantData.setPlantQueryType(searchType);
        requestHomePlantData.setPlantStatus(status);
        // Equipment is always "1"; the other filters come from the parameters and fields.
        requestHomePlantData.setPlantEquipment("1");
        List<Integer> modeOfContributions = new ArrayList<>();
        List<Integer> plantTypes = new ArrayList<>();
        for (int i = 0; i < modeContributionCheckeds.length; i++) {
            modeOfContributions.add(modeContributionCheckeds[i]);
        }
        for (int i = 0; i < stationTypeCheckeds.length; i++) {
            plantTypes.add(stationTypeCheckeds[i]);
        }
        requestHomePlantData.setModeOfContributions(modeOfContributions);
        requestHomePlantData.setPlantTypes(plantTypes);

        List<RequestHomePlantData.PlanCapacitiesBean> list = new ArrayList<>();
        // Each capacity range is copied into the request's own bean type, keeping only min and
        // max.
        if (stationCapacityBeans != null) {
            for (int i = 0; i < stationCapacityBeans.size(); i++) {
                RequestHomePlantData.PlanCapacitiesBean bean = new RequestHomePlantData.PlanCapacitiesBean();
                bean.setMin(stationCapacityBeans.get(i).getMin());
                bean.setMax(stationCapacityBeans.get(i).getMax());
                list.add(bean);
            }
        }
        requestHomePlantData.setPlanCapacities(list);

        String requestString = null;

        try {
            Gson gson = new Gson();
            //将请求对象转换为json
            requestString = gson.toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single chosen station: the bar returns, the search text shows its name, and the
        // station is selected.
        if (requestCode == SEARCH_STATION_TIPS_REQUEST && resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT) {
            rlBottom.setVisibility(View.VISIBLE);
            if (data != null) {
                String searchResult = data.getStringExtra("search_result");
                String stationId = data.getStringExtra("station_Id");
                tvSearchContent.setText(searchResult);

                setPositionByStation(stationId);
            }
        } else if (requestCode == SEARCH_STATION_TIPS_REQUEST && resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT_LIST) {
            String searchResult = data.getStringExtra("search_result");
            tvSearchContent.setText(searchResult);
            pageIndex = 1;
            String request = getRequestString(pageIndex + "", "50", "name_id", "1", searchResult, "99");
            searchStationListByStation(request);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when the station has no marker on the map. It loads the figures, then selects the
     * station and moves the camera to it. The selection is set only after a successful load.
     */
    private void setInfoWindowByStationId(final String stationId) {
        try {
            progressDialog = UiUtils.progressDialogManger(this);
            SelsalioAPIs.queryPowerStationMonitor(progressDialog, token, stationId, new DataReceiveListener() {
                @Override
                public void onSuccess(String data) {
                    StationMonitorBean monitorBean = JSON.parseObject(data, StationMonitorBean.class);
                    String status = monitorBean.getData().getStatus();
                    try {
                        latitude = Double.valueOf(monitorBean.getData().getLatitude());
                        longitude = Double.valueOf(monitorBean.getData().getLongitude());
                    } catch (Exception e) {
                        latitude = Double.valueOf(0);
                        longitude = Double.valueOf(0);

                    }
                    switch (status) {
                        case "-1":
                            ivStatus.setImageResource(R.drawable.ash);
                            break;
                        case "0":
                            ivStatus.setImageResource(R.drawable.yellow);
                            break;
                        case "1":
                            ivStatus.setImageResource(R.drawable.green);
                            break;
                        case "2":
                            ivStatus.setImageResource(R.drawable.ted);
                            break;
                        default:
                            ivStatus.setImageResource(R.drawable.ash);
                            break;
                    }

                    String stationName = monitorBean.getData().getStationname();
                    String epac = monitorBean.getData().getEpac().getCount();
                    String epac_unit = monitorBean.getData().getEpac().getCunit();
                    String eDay = monitorBean.getData().getEday().getCount();
                    String eDay_unit = monitorBean.getData().getEday().getCunit();
                    String capacity = monitorBean.getData().getEcapacity().getCount();
                    String capacity_unit = monitorBean.getData().getEcapacity().getCunit();
                    location = monitorBean.getData().getLocation();

                    tvStationName.setText(stationName);
                    tvPower.setText(epac + epac_unit);
                    tvGeneration.setText(eDay + eDay_unit);
                    tvCapacity.setText(capacity + capacity_unit);
                    tvAddress.setText(location);

                    LatLng latLng = new LatLng(latitude, longitude);
                    powerstation_id = stationId;
                    // Moves at zoom 9.8. If the map is already at 9.8, the camera-finish reloads
                    // around the station, and if the station is in that list, addMarkerToMap
                    // reopens its info window.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.8f));
                }

                @Override
                public void onFailed(String error) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Selects a station by id. An empty id does nothing. A station already among the markers is
     * shown directly; otherwise it is fetched by setInfoWindowByStationId.
     */
    private void setPositionByStation(String stationId) {
        if (TextUtils.isEmpty(stationId)) {
            return;
        }
        int position = getPositionByStation(stationId);
        if (position != -1) {
            rlDialog.setVisibility(View.VISIBLE);
            markerPre = markerlist.get(position);
            markerPre.showInfoWindow();
            LatLng latLng = markerPre.getPosition();
            // newLatLng keeps the zoom, so this counts as a pan and triggers a reload. setData
            // sets powerstation_id before that reload, so the station's info window is reopened
            // afterwards.
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            setData(position);
        } else {
            setInfoWindowByStationId(stationId);
        }
    }

    private void searchStationListByStation(String requestString) {
        // Runs one page of the name search and decides how to show it, based on the page number
        // and result count.
        SelsalioAPIs.GetMonitorDataOnly(null, token, requestString, new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean stationsBean) {
                // The footer is finished before parsing, so it stops even if parsing throws.
                srlList.finishLoadmore(true);
                try {
                    List<FullMapStationsBean.DataBean> stationlist = stationsBean.getData();
                    // These two lists hold only the current page. The Total lists hold every
                    // page of the current search and back the adapter.
                    searchResult.clear();
                    searchResultStationId.clear();
                    for (int i = 0; i < stationlist.size(); i++) {
                        String stationName = stationlist.get(i).getStationname();
                        String powerstation_id = stationlist.get(i).getPowerstation_id();

                        searchResult.add(stationName);
                        searchResultStationId.add(powerstation_id);
                    }

                    // Exactly one result on page 1 selects that station directly and hides the
                    // list. In this case the Total lists keep their previous contents.
                    if (searchResult.size() == 1 && pageIndex == 1) {
                        String powerstation_id = stationlist.get(0).getPowerstation_id();

                        setPositionByStation(powerstation_id);
                        srlList.setVisibility(View.GONE);
                        rlHintStationTop.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.VISIBLE);
                    } else if (searchResult.size() > 1 && pageIndex == 1) {
                        srlList.setEnableLoadmore(true);

                        // The adapter is pointed at searchResultTotal, which is then refilled with
                        // this page's rows.
                        mSearchListAdapter.setResults(searchResultTotal);
                        mSearchListAdapter.notifyDataSetChanged();

                        srlList.setVisibility(View.VISIBLE);
                        recyclerviewSite.setVisibility(View.VISIBLE);
                        ivNoStation.setVisibility(View.GONE);
                        searchResultTotal.clear();
                        searchResultStationIdTotal.clear();
                        searchResultTotal.addAll(searchResult);
                        searchResultStationIdTotal.addAll(searchResultStationId);
                    } else if (pageIndex > 1 && searchResult.size() > 0) {
                        // Later pages are appended to the totals, so the rows keep growing across
                        // pulls.
                        searchResultTotal.addAll(searchResult);
                        searchResultStationIdTotal.addAll(searchResultStationId);

                        mSearchListAdapter.setResults(searchResultTotal);
                        mSearchListAdapter.notifyDataSetChanged();
                    } else if (pageIndex > 1 && searchResult.size() == 0) {
                        // An empty later page undoes the increment from onLoadmore, so the next
                        // pull asks for the same page.
                        pageIndex--;
                    } else {
                        // Reached only when page 1 is empty: shows the no-station image and turns
                        // off loading more.
                        srlList.setEnableLoadmore(false);

                        srlList.setVisibility(View.VISIBLE);
                        recyclerviewSite.setVisibility(View.GONE);
                        ivNoStation.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(MoveOperationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(MoveOperationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the marker index of stationId, or -1 when nothing is loaded or the id is absent.
     * Unlike showInfoWindowByStationId, entries with empty ids are skipped rather than ending the
     * search. The caller has already rejected an empty stationId.
     */
    private int getPositionByStation(String stationId) {
        int position = -1;
        if (queryStationByRadiusBean == null) {
            return position;
        }
        for (int i = 0; i < queryStationByRadiusBean.getData().getPowerstation().size(); i++) {
            String stationId1 = queryStationByRadiusBean.getData().getPowerstation().get(i).getPowerstation_id();
            if (stationId.equals(stationId1)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void showWindow(final double longitude, final double latitude) {
        final Window window = this.getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        //背景的透明度
        wl.alpha = 0.6f;
        window.setAttributes(wl);

        View view = View.inflate(MoveOperationActivity.this, R.layout.window_goto, null);
        RelativeLayout btn_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        RelativeLayout rl_gaode = (RelativeLayout) view.findViewById(R.id.rl_gaode);
        View view_gaode = view.findViewById(R.id.view_gaode); // 高德的分隔线
        RelativeLayout rl_baidu = (RelativeLayout) view.findViewById(R.id.rl_baidu);
        View view_baidu = view.findViewById(R.id.view_baidu);
        RelativeLayout rl_Tencent = (RelativeLayout) view.findViewById(R.id.rl_tencent);
        View view_tencent = view.findViewById(R.id.view_tencent);
        RelativeLayout rl_Google_maps = (RelativeLayout) view.findViewById(R.id.rl_Google_maps);

        // Rows for apps not flagged in mapInstalled are hidden together with their divider views;
        // the last row has no divider.
        if (!mapInstalled[0]) {
            rl_gaode.setVisibility(View.GONE);
            view_gaode.setVisibility(View.GONE);
        }
        if (!mapInstalled[1]) {
            rl_baidu.setVisibility(View.GONE);
            view_baidu.setVisibility(View.GONE);
        }
        if (!mapInstalled[2]) {
            rl_Tencent.setVisibility(View.GONE);
            view_tencent.setVisibility(View.GONE);
        }
        if (!mapInstalled[3]) {
            rl_Google_maps.setVisibility(View.GONE);
        }

        rl_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(MoveOperationActivity.this, "com.autonavi.minimap")) {
                    startNative_Gaode(MoveOperationActivity.this, latitude, longitude, tvAddress.getText().toString().trim());
                } else {
                    Toast.makeText(MoveOperationActivity.this, getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }
                // Dismissing the popup also runs the dismiss listener, which sets alpha to 1 as
                // well.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(MoveOperationActivity.this, "com.baidu.BaiduMap")) {
                    // This row passes zeros for the coordinates, and startNative_Baidu builds its
                    // destination from the address text only.
                    startNative_Baidu(MoveOperationActivity.this, 0, 0, tvAddress.getText().toString().trim());
                } else {
                    Toast.makeText(MoveOperationActivity.this, getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        rl_Tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(MoveOperationActivity.this, "com.tencent.map")) {
                    startNative_Tencent(MoveOperationActivity.this, latitude, longitude, tvAddress.getText().toString().trim());
                } else {
                    Toast.makeText(MoveOperationActivity.this, getString(R.string.Uninstalled_Tencent_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        rl_Google_maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(MoveOperationActivity.this, "com.google.android.apps.maps")) {
                    // For example, latitude 30.5 and longitude 114.3 give
                    // "google.navigation:q=30.5,114.3". Setting the package restricts the intent
                    // to that app.
                    Uri navigationUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(MoveOperationActivity.this, getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });

        // Focusable, and with outside touch enabled; the empty background drawable is set together
        // with it so that taps outside close the popup.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击外部是否能消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 弹窗关闭时恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }

        });
    }

    //判断有没有安装百度地图高德等apk
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageinfos中取出包名放入到packageNames中
        if (packageInfos != null) {
            // Builds the full list of installed package names on every call. One navigation click
            // makes four calls, and each row click makes another.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Opens the app for "com.autonavi.minimap" at the given point. For example, latitude 30.5 and
     * longitude 114.3 end the URI with "&lat=30.5&lon=114.3&dev=0". Any exception, such as no app
     * handling the intent, is only printed.
     */
    public static void startNative_Gaode(Context context, double olatitude, double olongitude, String name) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("androidamap://viewReGeo?sourceApplication=").append("某某公司").append("&lat=")
                    .append(olatitude).append("&lon=").append(olongitude).append("&dev=0");
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(stringBuilder.toString()));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a driving route URI whose destination is the URI-encoded name plus
     * "latitude,longitude"; for example, the name "A B" becomes "A%20B". Exceptions are only
     * printed.
     */
    public static void startNative_Tencent(Context context, double latitude, double longitude, String name) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            stringBuilder.append("qqmap://map/routeplan?type=drive")
                    .append("&to=").append(Uri.encode(name)) //终点名
                    .append("&tocoord=").append(latitude).append(",").append(longitude);
            Uri uri = Uri.parse(stringBuilder.toString());
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an intent: URI that targets the "com.baidu.BaiduMap" package with the encoded name as
     * destination and mode transit. Exceptions are only printed.
     */
    public static void startNative_Baidu(Context context, double olatitude, double olongitude, String name) {
        try {
            Intent intent = Intent.getIntent("intent://map/direction?destination="
                    + Uri.encode(name) + "&mode=transit&src=xxxx#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel row: dismisses the popup if it is open and restores full window opacity.
     */
    private void window_cancel() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        Window window = getWindow();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
