/*
 * Lets the user pick a point by panning a map: each time the camera stops, its centre is
 * reverse-geocoded and the province, city, district and address are shown, and the confirm button
 * returns them with their codes and the coordinates to the caller. A location client started
 * through the LocationSource callbacks places the camera once, on the first position or on station
 * coordinates passed in, and a search screen opened for a result can move it elsewhere. Lookup
 * callbacks never touch views; they store the reply in fields and post a message code to mHandler,
 * which fills the text views and enables confirm. For points whose city code and adcode match one
 * special pair, a detail-address web API supplies the names and codes instead of the geocoder.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.SearchResultBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.List;

/**
 * 地图搜索界面：移动地图选点，根据地图中心点经纬度逆地理编码得到省市区及地址，确认后返回给上个界面。
 * <p>
 * 台湾地区（cityCode 为 1886 且 adcode 为 710000）的地址通过接口按经纬度获取详细地址。
 */
public class MapSearchActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource {
    /**
     * Looked up once in initView; the four address text views are blanked while the map moves and
     * refilled by mHandler after each lookup.
     */
    private RelativeLayout rlSearch, rlLeft;
    private Button btnConfirm;
    private TextView tvSearchContent, tvProvince, tvCity, tvDistrict, tvSite;
    private ImageButton btnLocation;
    private ImageView ivPin;
    /**
     * 地图
     */
    private TextureMapView mMapView = null;
    /**
     * Obtained once from mMapView in initMapView; camera moves, location style and listeners all
     * go through it, so it must exist before any click or result callback uses it.
     */
    AMap aMap = null;
    private MyLocationStyle myLocationStyle;
    /**
     * 定位激活状态改变监听
     */
    private OnLocationChangedListener mListener;
    /**
     * 地图辅助功能（手势、缩放等）
     */
    private UiSettings mUiSettings;
    private Marker marker;
    private MarkerOptions markerOption;
    /**
     * 第一次定位成功时的当前位置
     */
    private LatLng localLatLng;
    /**
     * 是否正在移动地图
     */
    private boolean isMoveMapView = true;
    /**
     * 跳转搜索界面的请求code
     */
    private static final int TO_MAP_SEARCH_REQUEST = 1201;
    /**
     * 选择地址后返回的code
     */
    public static final int GET_SITE_SUCCESS = 1202;
    /**
     * Message codes posted to mHandler by the lookup callbacks: geocoder success, any failure, and
     * success of the detail-address API; handleMessage switches on them.
     */
    private static final int MAP_SEARCH_SUCCESS = 2201;
    private static final int MAP_SEARCH_FAILED = 2202;
    private static final int INTERFACT_SUCCESS = 2203;
    /**
     * 调用详细地址接口使用的token
     */
    private String token;
    /**
     * 关键字搜索得到的第一个结果
     */
    private PoiItem mapSearchResult;
    /**
     * 逆地理编码得到的地址
     */
    private RegeocodeAddress regeocodeAddress;
    /**
     * 地图中心点经纬度
     */
    private LatLng mapCenterLatLng;
    /**
     * 当前的关键字搜索条件，回调时检验结果是否与该query一致
     */
    private PoiSearch.Query poiquery;
    /**
     * 关键字搜索使用的类型
     */
    private String mType = MyApplication.getContext().getString(R.string.mType);
    /**
     * Created in activate and released in deactivate or onDestroy; null while location is
     * inactive, which the locate button checks before restarting it.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created on the first locate click with GPS off and reused on later clicks.
     */
    private DialogUtils dialogUt;
    /**
     * Parsed reply of the detail-address API; set before INTERFACT_SUCCESS is posted, then read by
     * mHandler for the names and by the confirm button for the codes.
     */
    private SearchResultBean searchResultBean;
    /**
     * 电站信息中携带的经纬度
     */
    private LatLng selectLatlng;
    /**
     * This is cleared by the first fix, or by the first failed fix after it has moved the camera to
     * a fallback position, so a later failure leaves the camera where it is.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initMapView so that selectLatlng is already set when location
        // starts and the first position arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        //状态栏透明
        setStatusBarTransparent();
        //获取界面对象
        initView();
        //检查定位权限
        checkLocationPermission();
        // The map view must receive onCreate with the saved state before initMapView calls getMap
        // on it.
        mMapView = (TextureMapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        //界面数据赋值
        initData();
        //界面事件监听
        initListener();
        //地图初始化
        initMapView();
    }

    public void setStatusBarTransparent() {
        // Light status bar icons need API 23 and setStatusBarColor needs API 21, so releases from
        // 19 to 22 only get the translucent flag and keep the default icon colour.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // 取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局延伸到状态栏，状态栏使用浅色背景的深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is torn down here only if deactivate has not already released it and
        // set it to null.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            //销毁定位客户端，同时销毁本地定位服务
            mLocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own, so each activity callback is forwarded to it.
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
     * 方法必须重写保存实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state saved here comes back through mMapView.onCreate in onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 跳转相应界面的回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索界面返回所选地点的经纬度，移动地图到该点
        if (resultCode == MapSearchListActivity.MAP_SEARCH_RESULT_SUCCESSED) {
            // Only the result code is checked, so a child screen returning this code must put a
            // LatLng under latlng; the camera move then fires onCameraChangeFinish, which
            // reverse-geocodes the new centre.
            LatLng latLng = data.getParcelableExtra("latlng");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_search:
                //跳转搜索界面
                String province = tvCity.getText().toString().trim();
                Intent intent = new Intent(this, MapSearchListActivity.class);
                if (!TextUtils.isEmpty(province)) {
                    intent.putExtra("city", province);
                } else {
                    intent.putExtra("city", "");
                }
                // The chosen point comes back through onActivityResult.
                startActivityForResult(intent, TO_MAP_SEARCH_REQUEST);
                break;
            case R.id.btn_confirm:
                Intent noticeIntent = new Intent();
                // Names are read from the text views, so they match the last message mHandler
                // handled, which for the special region means the detail-address API names.
                noticeIntent.putExtra("province", tvProvince.getText().toString());
                noticeIntent.putExtra("city", tvCity.getText().toString());
                noticeIntent.putExtra("district", tvDistrict.getText().toString());
                // The last camera centre set in onCameraChangeFinish; before the first camera stop
                // no coordinates are added.
                if (null != mapCenterLatLng) {
                    noticeIntent.putExtra("longitude", mapCenterLatLng.longitude);//中心点经度
                    noticeIntent.putExtra("latitude", mapCenterLatLng.latitude);
                }
                //只有逆地理编码有结果时才返回地址及各级编码
                if (null != regeocodeAddress) {
                    String addressinfo = regeocodeAddress.getProvince() + " " + regeocodeAddress.getCity() + " " + regeocodeAddress.getDistrict();
                    noticeIntent.putExtra("addressinfo", addressinfo);
                    String provinceCode = "";
                    //省编码取adcode前两位补0000，adcode不足两位时直接使用adcode
                    try {
                        // Example: adcode 320505 gives 32 plus 0000, so 320000. An adcode shorter
                        // than two characters makes substring throw, and the catch falls back to
                        // the whole adcode.
                        provinceCode = regeocodeAddress.getAdCode().substring(0, 2) + "0000";
                    } catch (Exception e) {
                        provinceCode = regeocodeAddress.getAdCode();
                    }
                    // getCityCode zeroes the last two digits, so 320505 becomes 320500, while the
                    // full adcode serves as the district code.
                    String cityCode = getCityCode(regeocodeAddress.getAdCode());
                    String districtCode = regeocodeAddress.getAdCode();

                    // The province code chooses how codes are filled: the empty code shares the
                    // first branch with 710000, the next two cases send the adcode as city code
                    // and no district code, and every other province sends all three codes with
                    // the formatted address.
                    switch (provinceCode) {
                        case "":
                        case "710000":
                            //台湾：使用接口返回的编码及地址
                            if ("710000".equals(districtCode)) {
                                if (null != searchResultBean && null != searchResultBean.getData()) {
                                    noticeIntent.putExtra("provinceCode", searchResultBean.getData().getProvincecode());
                                    noticeIntent.putExtra("cityCode", searchResultBean.getData().getCitycode());
                                    noticeIntent.putExtra("districtCode", searchResultBean.getData().getDistrictcode());
                                    // locationByHF holds province, city and district joined
                                    // without separators; location adds the site line from tvSite.
                                    noticeIntent.putExtra("locationByHF", getPCDByHF());
                                    noticeIntent.putExtra("location", getAddressByHF());
                                }
                            }
                            break;
                        case "810000"://香港：城市编码直接使用adcode
                            {
                                noticeIntent.putExtra("provinceCode", provinceCode);
                                noticeIntent.putExtra("cityCode", districtCode);
                                noticeIntent.putExtra("location", regeocodeAddress.getFormatAddress());
                            }
                            break;
                        case "820000"://澳门：城市编码直接使用adcode
                            {
                                noticeIntent.putExtra("provinceCode", provinceCode);
                                noticeIntent.putExtra("cityCode", districtCode);
                                noticeIntent.putExtra("location", regeocodeAddress.getFormatAddress());
                            }
                            break;

                        default:
                            noticeIntent.putExtra("provinceCode", provinceCode);
                            noticeIntent.putExtra("cityCode", cityCode);
                            noticeIntent.putExtra("districtCode", districtCode);
                            noticeIntent.putExtra("location", regeocodeAddress.getFormatAddress());
                            break;
                    }
                    // The screen closes only here, so a click without any reverse-geocode reply
                    // sets no result and leaves the screen open.
                    setResult(GET_SITE_SUCCESS, noticeIntent);
                    finish();
                }
                break;
            case R.id.btn_location:
                //android 8.0GPS开关判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isGPSOpen()) {
                    if (dialogUt == null) {
                        dialogUt = new DialogUtils();
                    }
                    dialogUt.getDailogWithoutTitle(MapSearchActivity.this, getString(R.string.open_location_tip), getString(R.string.setting), getString(R.string.i_know));
                    dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                        @Override
                        public void onConfirm() {
                            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent1);
                        }
                    });
                } else {
                    // Only the coarse permission is checked here; when it is missing the settings
                    // prompt is shown and the click ends.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // 没有定位权限时提示跳转到设置页开启权限
                        PermissionUtils.showSettingPermissionDialog(this, 0);
                        break;
                    }
                    // The camera goes to localLatLng, the first successful position, which
                    // onLocationChanged never replaces, so restarting location does not change
                    // this target. Nothing happens before a first position or while the client is
                    // inactive.
                    if (mLocationClient != null) {
                        if (localLatLng != null) {
                            //已定位成功过时重新定位并移动到当前位置
                            mLocationClient.startLocation();
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 17));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拼接省市区及详细地址
     *
     * @return
     */
    private String getAddressByHF() {
        // Example: names A, B and C with site line D give ABCD, no separators; the site line is
        // the formatted address or the API's area plus street, whichever mHandler last displayed.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tvProvince.getText().toString().trim());
        stringBuilder.append(tvCity.getText().toString().trim());
        stringBuilder.append(tvDistrict.getText().toString().trim());
        stringBuilder.append(tvSite.getText().toString().trim());
        return stringBuilder.toString();
    }

    /**
     * 拼接省市区
     *
     * @return
     */
    private String getPCDByHF() {
        // Same as getAddressByHF without the site line; returned as locationByHF on confirm.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tvProvince.getText().toString().trim());
        stringBuilder.append(tvCity.getText().toString().trim());
        stringBuilder.append(tvDistrict.getText().toString().trim());
        return stringBuilder.toString();
    }

    private boolean isGPSOpen() {
        // Only the GPS provider is checked; network location being on does not count as open.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void initView() {
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        rlLeft = (RelativeLayout) findViewById(R.id.rl_left);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvDistrict = (TextView) findViewById(R.id.tv_district);
        tvSite = (TextView) findViewById(R.id.tv_site);
        tvSearchContent = (TextView) findViewById(R.id.tv_search_content);
        btnLocation = (ImageButton) findViewById(R.id.btn_location);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void initData() {
        // Read once from shared preferences, an empty string when none was saved, and sent with
        // every detail-address API call.
        token = (String) SPUtils.get(MapSearchActivity.this, "token", "");
        Bundle bundle = getIntent().getExtras();
        // A zero longitude or latitude is treated as absent: latitude 0 with longitude 120 leaves
        // selectLatlng null, so the camera opens on the device position instead.
        double longitude = bundle.getDouble("longitude", 0);
        double latitude = bundle.getDouble("latitude", 0);
        if (longitude != 0 && latitude != 0) {
            //带有电站的经纬度信息时，定位后地图移动到电站位置
            selectLatlng = new LatLng(latitude, longitude);
        }
    }

    private void initListener() {
        // All four clickable views share onClick, which switches on the view id.
        rlSearch.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        btnLocation.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void checkLocationPermission() {
        // Both coarse and fine location are required; request code 123 ties this request to
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 申请定位权限
            PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.LOCATION.getType(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the system dialog, either permission still missing opens the settings prompt; an
        // empty grantResults array, as when the request is interrupted, leads to no prompt.
        if (requestCode == 123) {
            if (grantResults.length > 0) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 权限被拒绝时提示跳转到设置页开启权限
                    PermissionUtils.showSettingPermissionDialog(this, 0);
                }
            }
        }
    }


    private void initMapView() {
        // getMap and the camera listener are set up once even if this method runs again; the UI
        // settings and location style below are applied on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMapListener();
        }
        //禁用地图手势旋转
        mUiSettings.setRotateGesturesEnabled(false);
        //禁用缩放控制按钮
        mUiSettings.setZoomControlsEnabled(false);
        //logo位置：右下
        mUiSettings.setLogoPosition(2);
        // setMyLocationEnabled(true) below makes the map call activate with its listener, which
        // starts the location client; positions then arrive in onLocationChanged.
        myLocationStyle = new MyLocationStyle();
        //连续定位，定位点跟随设备移动，地图不移动到定位点
        myLocationStyle.myLocationType(6);
        //不显示定位蓝点
        myLocationStyle.showMyLocation(false);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置定位监听（定位回调结果在此方法内，显示当前定位）
        aMap.setLocationSource(this);
        //设置LocationSource之后可通过setMyLocationEnabled(true)触发定位，定位后的位置变化会通过LocationSource的onLocationChanged(AMapLocation aMapLocation)方法返回
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 选择普通地图
    }

    private void aMapListener() {
        //移动地图时重置地址信息，移动结束后根据地图中心点获取地址
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                isMoveMapView = true;
                if (isMoveMapView) {
                    tvProvince.setText(getString(R.string.searching));
                    tvCity.setText("");
                    tvDistrict.setText("");
                    tvSite.setText("");
                    btnConfirm.setBackgroundResource(R.drawable.btn_gray_);
                    btnConfirm.setClickable(false);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The target of the finished move becomes the point returned on confirm and the
                // point sent to the geocoder and the detail-address API.
                mapCenterLatLng = cameraPosition.target;
                locationList(mapCenterLatLng);
                //移动完成后重置为未移动
                isMoveMapView = false;
            }
        });
    }

    /**
     * 根据传入的经纬度反算地址
     *
     * @param latLng
     */
    private void locationList(LatLng latLng) {
        // The guard checks the field rather than the parameter; the only caller passes that field,
        // so both are the same point.
        if (mapCenterLatLng == null) {
            Toast.makeText(this, getString(R.string.seek_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        GeocodeSearch geocodeHelper = new GeocodeSearch(this);
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // A 1000 meter radius around the point in the map's own coordinate system; the answer
        // arrives asynchronously in the listener below.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
        geocodeHelper.getFromLocationAsyn(query);
        //设置监听
        geocodeHelper.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // This listener only decides which message to post; all view updates happen in
                // mHandler.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        // Stored before the code checks, so it holds the latest reply even when a
                        // failure message follows; confirm stays disabled then, since only the
                        // success messages re-enable it.
                        regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        String cityCode = regeocodeAddress.getCityCode();
                        String adCode = regeocodeAddress.getAdCode();

                        // Both the city code and the adcode must match; the API then gets the
                        // camera centre as text, longitude before latitude, plus the saved token.
                        if ("1886".equals(cityCode) && "710000".equals(adCode)) {
                            //台湾地区通过接口获取详细地址
                            SelsalioAPIs.getDetailAddressBylocation(mapCenterLatLng.longitude + "", mapCenterLatLng.latitude + "", token, new DataReceiveListener() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        searchResultBean = JSON.parseObject(data, SearchResultBean.class);
                                        // Success needs code 0, a data object and a non-empty
                                        // province name; any other reply, or a parse exception,
                                        // shows the failure text.
                                        if (searchResultBean.getCode() == 0 && searchResultBean.getData() != null && !TextUtils.isEmpty(searchResultBean.getData().getProvince())) {
                                            mHandler.sendEmptyMessage(INTERFACT_SUCCESS);
                                        } else {
                                            mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                                        }
                                    } catch (Exception e) {
                                        mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                                    }
                                }

                                @Override
                                public void onFailed(String errors) {
                                }
                            });
                        } else {
                            // Outside the special region a blank city code counts as failure even
                            // though an address was found.
                            if (TextUtils.isEmpty(cityCode)) {
                                //cityCode为空时视为获取地址失败
                                mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                            } else {
                                mHandler.sendEmptyMessage(MAP_SEARCH_SUCCESS);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                    }
                } else {
                    mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 根据传入的城市及关键字在地图中心点周边5公里内搜索，取第一条结果存于mapSearchResult
     */
    private void searchList(String city, String keyword) {
        TextUtils.isEmpty(keyword);
        poiquery = new PoiSearch.Query(keyword, mType, city);
        //每页返回的条数
        poiquery.setPageSize(10);
        //查询第几页
        poiquery.setPageNum(0);
        //按距离排序
        poiquery.setDistanceSort(true);

        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        LatLonPoint mapCenter = new LatLonPoint(mapCenterLatLng.latitude, mapCenterLatLng.longitude);
        //以地图中心点为圆心、半径5000米的搜索范围
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(mapCenter, 5000, true);
        poiSearch.setBound(bound);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {//1000代表搜索成功
                    if (poiResult != null && poiResult.getQuery() != null) {
                        if (poiResult.getQuery().equals(poiquery)) {//是否为当前的搜索条件
                            List<PoiItem> poiItems = poiResult.getPois();
                            poiResult.getSearchSuggestionCitys();
                            if (poiItems != null && poiItems.size() > 0) {
                                //取第一个结果
                                mapSearchResult = poiItems.get(0);
                                String cityCode = mapSearchResult.getCityCode();
                                String adCode = mapSearchResult.getAdCode();
                                String provCode = mapSearchResult.getProvinceCode();
                                if ("1886".equals(cityCode) && "710000".equals(adCode)) {
                                    SelsalioAPIs.getDetailAddressBylocation(mapCenterLatLng.longitude + "", mapCenterLatLng.latitude + "", token, new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String data) {
                                            try {
                                                searchResultBean = JSON.parseObject(data, SearchResultBean.class);
                                                if (searchResultBean.getCode() == 0 && searchResultBean.getData() != null && !TextUtils.isEmpty(searchResultBean.getData().getProvince())) {
                                                    mHandler.sendEmptyMessage(INTERFACT_SUCCESS);
                                                } else {
                                                    mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                                                }
                                            } catch (Exception e) {
                                                mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String errors) {
                                        }
                                    });
                                } else {
                                    mHandler.sendEmptyMessage(MAP_SEARCH_SUCCESS);
                                }

                            } else {
                                mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                            }
                        } else {
                            mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                        }
                    } else {
                        mHandler.sendEmptyMessage(MAP_SEARCH_FAILED);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        // 异步搜索
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {//定位成功时第一次移动地图到当前位置（有电站经纬度时移动到电站位置）
        // Positions are handled only while the map holds an active listener, that is between
        // activate and deactivate.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // A success clears isFirst so a later failure keeps the camera where it is.
                isFirst = false;
                double latitude = amapLocation.getLatitude();// 获取纬度
                double longitude = amapLocation.getLongitude();// 获取经度
                //第一次定位成功时保存定位地址
                if (localLatLng == null) {
                    localLatLng = new LatLng(latitude, longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 17));
                    if (selectLatlng != null) {
                        //显示电站地址
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectLatlng, 17));
                    }
                    String street = amapLocation.getStreet();//街道信息
                }

            } else {
                // Failures are only logged, with the SDK error code and text.
                String errText = "Error!," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                //首次定位失败时移动到电站位置或默认位置
                if (isFirst) {
                    if (selectLatlng != null) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectLatlng, 17));
                    } else {
                        // With neither a position nor a station point, the camera goes to this
                        // fixed coordinate at zoom 17.
                        LatLng latLng = new LatLng(31.29149, 120.52472);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    }
                    isFirst=false;
                }
            }
        }
    }

    /**
     * 激活定位
     *
     * @param listener
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is built and started only when none
        // exists, so a second activate does not start location twice.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the client lets a later activate build and start a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 将adcode末两位替换为0得到城市编码
     */
    public String getCityCode(String adcode) {
        // Splitting on the empty string gives one piece per character: 110105 yields six pieces,
        // the last two become 0, and joining gives 110100. The code needs at least two characters;
        // with fewer an index goes negative and the method throws.
        String cityCode = "";
        String[] split = adcode.split("");
        int length = split.length;
        split[length - 1] = "0";
        split[length - 2] = "0";
        for (int i = 0; i < split.length; i++) {
            cityCode += split[i];
        }
        return cityCode;
    }

    /**
     * Built as a field on the main thread that creates the activity, so its callback runs there;
     * the geocoder and API callbacks post to it instead of updating views themselves.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MAP_SEARCH_SUCCESS:
                    // Shows the geocoder names and formatted address and enables confirm;
                    // INTERFACT_SUCCESS is the only other message that makes confirm clickable
                    // after a move.
                    tvProvince.setText(regeocodeAddress.getProvince());
                    tvCity.setText(regeocodeAddress.getCity());
                    tvDistrict.setText(regeocodeAddress.getDistrict());
                    tvSite.setText(regeocodeAddress.getFormatAddress());
                    btnConfirm.setBackgroundResource(R.drawable.btn_blue);
                    btnConfirm.setClickable(true);
                    break;
                case MAP_SEARCH_FAILED:
                    // The failure message blanks the other views but leaves confirm as
                    // onCameraChange left it, disabled.
                    tvProvince.setText(getString(R.string.not_get_location));
                    tvCity.setText("");
                    tvDistrict.setText("");
                    tvSite.setText("");
                    break;
                case INTERFACT_SUCCESS:
                    tvProvince.setText(searchResultBean.getData().getProvince());
                    tvCity.setText(searchResultBean.getData().getCity());
                    tvDistrict.setText(searchResultBean.getData().getDistrict());
                    // The site line joins the API's area and street without a separator, so area X
                    // and street Y give XY.
                    String all = searchResultBean.getData().getArea() + searchResultBean.getData().getStreet();
                    tvSite.setText(all);
                    btnConfirm.setBackgroundResource(R.drawable.btn_blue);
                    btnConfirm.setClickable(true);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

}
