/*
 * Lets the user turn a weather feature on or off and choose the address whose weather is used,
 * keeping every choice in one request bean that is sent to the server after each change. On create
 * the activity reads the token, builds the bean and the district dialog, wires the listeners and
 * then loads the saved setting. Only after that load finishes does gFirstEntryFlag let switch
 * changes trigger saves. An address comes from one of three sources: the device location, reverse
 * geocoded through AMap with a server lookup as fallback; the map search screen, returned through
 * onActivityResult; or the district dialog, which loads one level per server call. The dialog path
 * ends with a POI search whose first hit supplies the coordinates before saving.
 */
package com.selsalio.cloudview.myhome.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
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
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.app.bean.SearchResultBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.myhome.bean.WeatherAddressBean;
import com.selsalio.cloudview.myhome.bean.WeatherAddressRequestBean;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.LocationUtil;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.selsalio.view.addresschoose.dialog.ChooseAddressDialog;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

/**
 * 城市天气信息设置
 */
public class WeatherAddressActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shown only when the current location resolved to an address; tapping it saves that address
     * as the weather address.
     */
    private TextView tvSelectLocation;
    private TextView tvMapLocation;
    /**
     * Package-private because the generated injector in the same package assigns it directly;
     * tapping it opens the map search screen.
     */
    RelativeLayout rlArea;
    /**
     * Shows the saved weather address, whether it was loaded from the server or chosen here.
     */
    private TextView tvSearch;
    /**
     * Holds the resolved current address, or the R.string.location text while unresolved or after
     * a failure.
     */
    private TextView tvCurrentLocation;
    /**
     * Visible only while the switch is on.
     */
    private RelativeLayout rlAreaLocation;
    private SwitchButton sbWeatherOnoff;
    private Toolbar toolbar;
    private WeatherAddressBean gWeatherAddressBean;
    /**
     * Coordinates exchanged with the map search screen and set by the POI search; 0.0 counts as
     * unset and is replaced by the defaults before the map is opened.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;

    /**
     * Coordinates of the last device fix, used when the current location is saved.
     */
    private double currentLongitude = 0.0;
    private double currentLatitude = 0.0;

    /**
     * Fallback coordinates substituted wherever a coordinate is exactly 0.0.
     */
    private double defaultLongitude = 120.52472;
    private double defaultLatitude = 31.29149;

    /**
     * Adcode of the current location, from reverse geocoding or the server lookup; saved when
     * tvSelectLocation is tapped.
     */
    private String gAdCode = "";
    /**
     * Space-joined names picked in the district dialog; emptied again after each save.
     */
    private String gSelectedAddress = "";
    /**
     * Request code for the map search screen; its result is handled only when the returned intent
     * is non-null.
     */
    private static final int GET_SITE_FOR_MAPVIEW = 0x1772;
    private Context mContext;
    private AlertDialog alertDialog;
    /**
     * The single setting object: each selection path fills it and passes this same instance to
     * saveWeatherAddressSetting.
     */
    private WeatherAddressRequestBean gWeatherAddressRequestBean;
    private String token;
    private ProgressDialog progressDialog;
    private static final int gEntryFlag = 1001;
    /**
     * False until the first server load ends, whether it succeeds or fails, so the switch changes
     * that the load makes itself do not cause saves.
     */
    private boolean gFirstEntryFlag = false;
    /**
     * Names picked so far in the dialog; its size is the number of levels chosen.
     */
    private List<String> selectedDisList;
    /**
     * Adcodes consumed one per request by getDistrictData.
     */
    private Queue<String> disQueue;
    private String jurisdiction = "";
    /**
     * Adcode picked in the dialog: the area code, or the city code when the area code is empty.
     */
    private String gSelectAdCode = "";
    private PoiItem mapSearchResult;
    /**
     * Kept so the search callback can tell whether a result belongs to the latest query.
     */
    private PoiSearch.Query poiquery;
    private SearchResultBean searchResultBean;
    /**
     * dialog
     */
    private ChooseAddressDialog chooseAddressDialog;
    private DialogUtils dialogUt;

    /**
     * Saved address split on spaces; getSubDistrictListEx uses one part per level to preselect
     * entries.
     */
    private String[] gAddress;
    /**
     * Last device fix, kept for the server lookup when reverse geocoding gives the special code
     * pair.
     */
    private LatLng latlng;

    /**
     * Setup runs in a fixed order, and each later step depends on fields that the earlier steps
     * fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weather_address_setting);

        // Injection must come before initListener, which sets a click listener on the injected
        // rlArea.
        ButterKnife.inject(this);
        mContext = this;
        initToolbar();
        initView();
        initViewEx();
        // mContext is set before initData because getToken reads preferences through it. initData
        // must also run before initListener and the server load, which use the dialog, the bean
        // and the token it creates.
        initData();
        initListener();
        getDataFromServer();
    }

    /**
     * Back navigation returns result 4097 only after a successful save in the process; without one
     * it just finishes.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果天气信息设置已保存成功，返回结果码
                if (Constants.gWeatherInfoSettingFlag) {
                    // The flag is a static field on Constants and is only ever set to true in this
                    // file, so it stays true after any earlier successful save.
                    setResult(4097);
                }
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // rlArea is not looked up here because the injector binds it.
        sbWeatherOnoff = (SwitchButton) findViewById(R.id.sb_weather_onoff);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvCurrentLocation = (TextView) findViewById(R.id.tv_current_location);
        tvSelectLocation = (TextView) findViewById(R.id.tv_select_location);
        tvMapLocation = (TextView) findViewById(R.id.tv_map_location);
        rlAreaLocation = (RelativeLayout) findViewById(R.id.rl_area_location);

    }

    private void initViewEx() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The token is read first because every server request below passes it.
        getToken();
        gWeatherAddressRequestBean = new WeatherAddressRequestBean();
        disQueue = new LinkedList<>();


        // The dialog is created once and reused; chooseLocation clears its pages each time it is
        // shown.
        chooseAddressDialog = new ChooseAddressDialog(this);
    }

    private void getToken() {
        // The token is read only here, once per creation, and String.valueOf turns the stored
        // value into text.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Wires the switch, the map area, the select-current-location button and the dialog
        // callbacks to the shared request bean.
        sbWeatherOnoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes until the first load has finished, because that load calls
                // switchOnUI or switchOffUI, which set the switch from code.
                if (gFirstEntryFlag) {
                    // Turning the switch on saves only when an address is already set; turning it
                    // off always saves, with the mark set to false.
                    if (isChecked) {
                        switchOnUI();
                        // 修改值后，自动保存
                        if (!TextUtils.isEmpty(gWeatherAddressRequestBean.getWeatherAddres())) {
                            saveWeatherAddressSetting(gWeatherAddressRequestBean);
                        }
                    } else {
                        switchOffUI();
                        //修改值后，自动保存
                        saveWeatherAddressSetting(gWeatherAddressRequestBean);
                    }
                }
            }
        });

        rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map search screen at a starting coordinate chosen below and waits for
                // its result.
                Intent intent = new Intent(mContext, MapSearchActivity.class);
                Bundle bundle = new Bundle();
                // 获取并传递当前位置的经纬度数据
                if (isGPSOpen()) {
                    // If a saved coordinate is missing or not numeric, the parse throws and the
                    // previous longitude and latitude stay, with 0.0 replaced by the default.
                    try {
                        // 取保存的经纬度值
                        longitude = Double.parseDouble(gWeatherAddressRequestBean.getWeatherLong());
                        // A parse failure on either value lands in the catch block. For example, a
                        // null saved longitude on the first tap turns longitude from 0.0 into
                        // 120.52472.
                        latitude = Double.parseDouble(gWeatherAddressRequestBean.getWeatherLat());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Comparing bit patterns matches only positive zero; a value of -0.0 would
                        // not be replaced.
                        if (Double.doubleToLongBits(longitude) == Double.doubleToLongBits(0.0)) {
                            longitude = defaultLongitude;
                        }
                        if (Double.doubleToLongBits(latitude) == Double.doubleToLongBits(0.0)) {
                            latitude = defaultLatitude;
                        }
                    }
                } else {
                    // With GPS off the saved coordinates are not read: the last coordinates are
                    // reused and only zero values are replaced.
                    if (Double.doubleToLongBits(longitude) == Double.doubleToLongBits(0.0)) {
                        longitude = defaultLongitude;
                    }
                    if (Double.doubleToLongBits(latitude) == Double.doubleToLongBits(0.0)) {
                        latitude = defaultLatitude;
                    }
                }

                // The coordinates travel under the keys longitude and latitude, and the answer
                // comes back in onActivityResult under GET_SITE_FOR_MAPVIEW.
                bundle.putDouble("longitude", longitude);
                bundle.putDouble("latitude", latitude);
                intent.putExtras(bundle);
                startActivityForResult(intent, GET_SITE_FOR_MAPVIEW);
            }
        });
        tvSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String location = tvCurrentLocation.getText().toString();
                // Only text longer than ten characters is saved, so a nine-character label does
                // nothing.
                if (location.length() > 10) {
                    String address = handleAddress(location);
                    tvSearch.setText(address);
                    // The full location text is stored, together with gAdCode and the coordinates
                    // of the last fix.
                    gWeatherAddressRequestBean.setWeatherAddres(location);
                    gWeatherAddressRequestBean.setWeatherAdcode(gAdCode);
                    try {
                        gWeatherAddressRequestBean.setWeatherLong(String.valueOf(currentLongitude));
                        gWeatherAddressRequestBean.setWeatherLat(String.valueOf(currentLatitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    saveWeatherAddressSetting(gWeatherAddressRequestBean);
                }
            }
        });
        chooseAddressDialog.setItemClickListener(new ChooseAddressDialog.OnListItemClick() {
            @Override
            public void onItemClick(String adcodeOld, String adcode, List<String> disList) {
                // Fewer than four picked names means a deeper level remains, so the children of
                // the chosen adcode are requested.
                selectedDisList = disList;
                // 未选到最后一级时，继续获取下级区域
                if (selectedDisList.size() < 4) {
                    getSubDistrictList(adcode);
                } else {
                    // At four levels the dialog is only dismissed; this callback makes no request
                    // and no save.
                    if (chooseAddressDialog != null) {
                        chooseAddressDialog.dismiss();
                    }
                }
            }
        });
        chooseAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {
            @Override
            public void onChoose(List<String> disList) {
                selectedDisList = disList;
            }

            @Override
            public void onChoose(String province, String city, String area, String street) {
                // Street is dropped: for example, province P, city C and area A give "P C A".
                gSelectedAddress = getCurrentLocation(province, city, area);
            }

            @Override
            public void onChooseCode(String province, String city, String area, String street) {
                // The most specific non-empty code wins, area before city; the province and street
                // codes are never used.
                if (!TextUtils.isEmpty(area)) {
                    gSelectAdCode = area;
                } else {
                    gSelectAdCode = city;
                }
            }
        });
        chooseAddressDialog.setOnCancelClick(new ChooseAddressDialog.OnCancelClick() {
            @Override
            public void onClick(boolean finish) {
            }
        });
    }

    /**
     * Re-checks the coarse permission itself instead of reading grantResults. An empty
     * grantResults falls to the else branch and tries to locate anyway.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 123) {
            // When the permission is still missing under request 123, a dialog offers app
            // settings; under 321 only the unresolved text is shown.
            if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithoutTitle(mContext, MyApplication.getContext().getString(R.string.Prompt_location_permission), getString(R.string.go_setting), getString(R.string.Temporarily_unnecessary));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        // Tries the explicit settings component first; if starting it throws, the
                        // generic app-details intent is used. Both use 123, so onActivityResult
                        // retries location on return.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            ComponentName cn = new ComponentName("com.android.settings",
                                    "com.android.settings.applications.InstalledAppDetails");
                            intent.setComponent(cn);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            WeatherAddressActivity.this.startActivityForResult(intent, 123);
                        } catch (Exception e) {
                            Intent fallback = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            WeatherAddressActivity.this.startActivityForResult(fallback, 123);
                        }

                    }
                });
                dialogUtils.setOnCancelListener(new DialogUtils.OnCancel() {
                    @Override
                    public void onCancel() {
                        // Declining leaves the location unresolved.
                        tvCurrentLocation.setText(getString(R.string.location));
                    }
                });
            } else {
                // 获取当前位置
                getLocation(false);
            }
        } else if (requestCode == 321) {
            if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                tvCurrentLocation.setText(getString(R.string.location));

            } else {
                getLocation(false);
            }
        }
    }

    /**
     * Shows the district dialog from its first page and preselects the saved address when it has
     * several parts.
     */
    private void chooseLocation() {
        chooseAddressDialog.show();
        // 每次展示都恢复成一开始的按钮显示逻辑
        chooseAddressDialog.cleanViewPager();

        // An address of more than one space-separated part is walked level by level. For example,
        // "P C A" gives three parts and starts getSubDistrictListEx at index 0.
        String weaterAddress = gWeatherAddressRequestBean.getWeatherAddres();

        // 拆分时特殊情况处理。
        gAddress = new String[0];
        // If no address is saved, split throws on null; gAddress stays an empty array and loading
        // restarts from the top level.
        try {
            gAddress = weaterAddress.split(" ");
            if (gAddress.length > 1) {
                // 初次查询省级地址信息
                getSubDistrictListEx("", 0);
            } else {
                // 初次查询省级地址信息
                getSubDistrictList("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            getSubDistrictList("");
        }
    }

    /**
     * 返回值返回地图数值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the map search result, and also the return from the settings screens that this
        // activity opens.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null) {
            // Only result code 1202 with a non-null intent is used; other results from the map
            // screen are ignored.
            if (resultCode == 1202) {
                //地图
                longitude = data.getDoubleExtra("longitude", 0.0);
                latitude = data.getDoubleExtra("latitude", 0.0);
                data.getStringExtra("provinceCode");
                String cityCode = data.getStringExtra("cityCode");
                String disCode = data.getStringExtra("districtCode");
                String addressInfo = data.getStringExtra("addressinfo");

                // The district code is preferred over the city code, so the saved adcode is the
                // most specific one returned.
                if (!TextUtils.isEmpty(disCode)) {
                    gWeatherAddressRequestBean.setWeatherAdcode(disCode);
                } else {
                    gWeatherAddressRequestBean.setWeatherAdcode(cityCode);
                }
                gWeatherAddressRequestBean.setWeatherLong(String.valueOf(longitude));
                gWeatherAddressRequestBean.setWeatherLat(String.valueOf(latitude));
                tvSearch.setText(addressInfo);
                gWeatherAddressRequestBean.setWeatherAddres(addressInfo);
                // Saved immediately with the returned address text and coordinates, overwriting
                // any earlier address.
                saveWeatherAddressSetting(gWeatherAddressRequestBean);
            }
        } else if (requestCode == 123 || (requestCode == 1315 && isGPSOpen())) {
            // Returning from app settings (123) always retries location; returning from location
            // settings (1315) retries only if GPS is now on.
            getLocation(false);
        }
    }

    /**
     * Resolves the device location into tvCurrentLocation through a chain: GPS check, then
     * permission check, then a location fix, then asynchronous reverse geocoding.
     */
    private void getLocation(boolean fromUser) {
        // The unresolved text is shown first and stays there until a fix is reverse geocoded.
        tvCurrentLocation.setText(getString(R.string.location));
        if (!isGPSOpen()) {
            // The dialog helper is created once and reused, but its confirm listener is replaced
            // on each call.
            if (dialogUt == null) {
                dialogUt = new DialogUtils();
            }
            dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request 1315 brings the user back through onActivityResult, which retries
                    // only when GPS is on.
                    startActivityForResult(intent, 1315);
                }
            });
            dialogUt.getDailogWithTitleAndTwo(mContext,
                    getString(R.string.hint),
                    getString(R.string.open_location_tip),
                    getString(R.string.setting),
                    getString(R.string.i_know));
            tvSelectLocation.setVisibility(View.INVISIBLE);
        } else {
            // 权限申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This branch runs only when coarse and fine permission are both missing, so
                // either one alone is enough to continue. Both paths pass request code 123, which
                // onRequestPermissionsResult handles first.
                if (fromUser) {
                    PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.LOCATION.getType(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                } else {
                    PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.LOCATION.getType(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                }
                tvSelectLocation.setVisibility(View.INVISIBLE);
            } else {
                LocationUtil.getCurrentLocation(mContext, new LocationUtil.LocationCallBack() {
                    @Override
                    public void onSuccess(Location location) {
                        // These values feed both the save through tvSelectLocation and the server
                        // lookup through latlng.
                        currentLongitude = location.getLongitude();
                        currentLatitude = location.getLatitude();
                        // 经纬度为0时使用默认值
                        if (Double.doubleToLongBits(currentLongitude) == Double.doubleToLongBits(0.0)) {
                            currentLongitude = defaultLongitude;
                        }
                        if (Double.doubleToLongBits(currentLatitude) == Double.doubleToLongBits(0.0)) {
                            currentLatitude = defaultLatitude;
                        }
                        // LatLng takes latitude first, and latlng is kept for
                        // getDetailAddressBylocation.
                        latlng = new LatLng(currentLatitude, currentLongitude);

                        // 获取当前位置的地址信息
                        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
                        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                        // Reverse geocodes within a radius of 200 in the AMap coordinate system;
                        // the result arrives in onRegeocodeSearched on this activity.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        // 异步获取
                        geocodeSearch.getFromLocationAsyn(query);
                        geocodeSearch.setOnGeocodeSearchListener(WeatherAddressActivity.this);
                    }

                    @Override
                    public void onFail(String errorType) {
                        // A failed fix shows the unresolved text and hides the select button.
                        visibleLocation();
                    }
                });
            }
        }
    }

    /**
     * This screen requests only reverse geocoding, so forward results are not handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Puts the reverse-geocoded address into tvCurrentLocation, or falls back to the server
     * lookup.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // A failure code, or an address with no formatted text, resets to the unresolved state; a
        // null result with a success code changes nothing.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null) {
                    // The code pair checked next sends the request to the server lookup using
                    // latlng; any other pair is shown directly.
                    String cityCode = regeocodeAddress.getCityCode();
                    String adCode = regeocodeAddress.getAdCode();

                    // 异常地址数据
                    if ("1886".equals(cityCode) && "710000".equals(adCode)) {
                        // 通过经纬度从服务器重新获取地址
                        getDetailAddressBylocation(latlng);
                    } else {
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        String area = regeocodeAddress.getDistrict();
                        // gAdCode is updated even when all three names turn out empty.
                        gAdCode = regeocodeAddress.getAdCode();
                        // When province, city and area are all empty, nothing changes and the text
                        // set by getLocation stays.
                        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(area)) {
                            // For example, province P, empty city and area A give "P  A", with two
                            // spaces.
                            String address = getCurrentLocation(province, city, area);
                            // 如果对应的地址信息为空，按位置信息处理
                            if (!TextUtils.isEmpty(address)) {
                                tvCurrentLocation.setText(address);
                                tvSelectLocation.setVisibility(View.VISIBLE);
                            } else {
                                visibleLocation();
                            }
                        }
                    }

                } else {
                    visibleLocation();
                }
            }
        } else {
            visibleLocation();
        }
    }

    /**
     * 数据检索
     *
     * @param address
     */
    private void searchList(String adcode, String address) {
        /**
         * 这里的第一个参数是用来提供检索目标，可以是空字符串或者关键字。如果第二个参数传入的是空字符串，则第一个参数需要设置为需要检索的唯一id（POIID）
         * 第二个参数是用来传入检索目标类别，多个类别用“|”分隔
         * 第三个能过是用来传入检索区域，为空字符串时默认全国范围搜索
         * */
        poiquery = new PoiSearch.Query(address, "", "");
        // 每页展示条数
        poiquery.setPageSize(1);
        // 展示页码
        poiquery.setPageNum(0);
        // 是否按照距离排序
        poiquery.setDistanceSort(true);
        // The search looks for the address text alone and keeps only the nearest hit.
        PoiSearch poiSearch = new PoiSearch(WeatherAddressActivity.this, poiquery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Results from an older query are dropped by comparing them with poiquery,
                    // which each new search replaces.
                    if (poiResult != null && poiResult.getQuery() != null) {
                        // 取得第一页的数据List
                        if (poiResult.getQuery().equals(poiquery)) {
                            List<PoiItem> poiItems = poiResult.getPois();
                            // With no hits nothing is saved and the dialog stays open.
                            if (poiItems != null && poiItems.size() > 0) {
                                // The first hit's coordinates go into both the fields and the bean
                                // before selectFinished saves.
                                mapSearchResult = poiItems.get(0);
                                longitude = mapSearchResult.getLatLonPoint().getLongitude();
                                latitude = mapSearchResult.getLatLonPoint().getLatitude();
                                gWeatherAddressRequestBean.setWeatherLong(String.valueOf(longitude));
                                gWeatherAddressRequestBean.setWeatherLat(String.valueOf(latitude));
                                selectFinished();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();

    }

    /**
     * 错误时，按无地址显示
     */
    private void visibleLocation() {
        // Shared by the failure paths of the location lookup; hiding the button stops an
        // unresolved location from being tapped and saved.
        tvCurrentLocation.setText(getString(R.string.location));
        tvSelectLocation.setVisibility(View.INVISIBLE);
    }

    /**
     * Always joins the parts with two spaces, and a null part is appended as the text "null". For
     * example, ("P", "C", "A") gives "P C A", the layout that chooseLocation later splits.
     */
    private String getCurrentLocation(String province, String city, String area) {
        String currentLocation = "";
        currentLocation += province + " ";
        currentLocation += city + " ";
        currentLocation += area;
        return currentLocation;
    }

    /**
     * Sets the switch to on and shows the area; calling setChecked here fires the switch listener,
     * which gFirstEntryFlag gates.
     */
    private void switchOnUI() {
        sbWeatherOnoff.setChecked(true);
        rlAreaLocation.setVisibility(View.VISIBLE);

        // Every switch-on, including the one after the initial load, restarts the location lookup.
        getLocation(false);
        // Only the mark is set here; the caller decides whether to save.
        gWeatherAddressRequestBean.setWeatherMark(true);
    }


    /**
     * Sets the switch to off and clears the mark without saving; any save is left to the caller.
     */
    private void switchOffUI() {
        sbWeatherOnoff.setChecked(false);
        rlAreaLocation.setVisibility(View.INVISIBLE);
        gWeatherAddressRequestBean.setWeatherMark(false);
    }

    /**
     * Checks only the GPS provider, so network location alone counts as off.
     */
    private boolean isGPSOpen() {
        // 开启了位置权限，但是没有开启GPS 功能
        LocationManager locationManager =
                (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * 天气服务选择区域时。提示需要在其他界面设置地址的提示
     */
    private void tipsByWeatherSelectArea() {
        // Shows a prompt whose confirm button only dismisses it.
        View view = View.inflate(mContext, R.layout.homepage_weather_select_area, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(view);
    }

    /**
     * Builds a non-cancellable dialog around the given layout, centred and sized to part of the
     * screen width.
     */
    private void pushAlertDialog(View layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(layout);
        alertDialog = builder.create();
        // An empty ColorDrawable is transparent, so the layout's own background shows instead of
        // the default frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        alertDialog.setCanceledOnTouchOutside(false); // 点击外部不消失

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Must run before show, because window features cannot be requested after the content is
        // set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 70% of the screen: for example, 1080 px gives 756 px. It is set after show, on
        // the shown window.
        lp.width = (int) (screenWidth * 0.7);
        alertDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Loading starts with the saved weather setting only.
     */
    private void getDataFromServer() {
        getWeatherAddressSetting();
    }

    /**
     * 获取下级区域列表
     *
     * @param adcode
     */
    private void getSubDistrictList(String adcode) {
        // The empty adcode that chooseLocation passes is still sent; only null stops here.
        if (adcode == null) {
            return;
        }
        SelsalioAPIs.getSubDistrictList(adcode, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> subDistrictList) {
                if (subDistrictList != null) {
                    // A non-empty list adds one level to the dialog. An empty list means the
                    // chosen district has no children, so the picked address is geocoded by
                    // searchList, which then saves.
                    if (subDistrictList.size() > 0) {
                        chooseAddressDialog.addData(subDistrictList);
                    } else if (subDistrictList.size() == 0) {
                        searchList(gSelectAdCode, gSelectedAddress);
                    }
                }
            }

            // Failures are ignored, and the dialog keeps the levels it already has.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 选择完成
     */
    private void selectFinished() {
        // handleAddress returns its input unchanged, so the label shows the full picked address.
        String address = handleAddress(gSelectedAddress);
        tvSearch.setText(address);
        gWeatherAddressRequestBean.setWeatherAddres(gSelectedAddress);
        gWeatherAddressRequestBean.setWeatherAdcode(gSelectAdCode);
        saveWeatherAddressSetting(gWeatherAddressRequestBean);
        // Both values are cleared after saving; the dialog's onChoose and onChooseCode callbacks
        // fill them again for the next pick.
        gSelectedAddress = "";
        gSelectAdCode = "";
        if (chooseAddressDialog != null) {
            chooseAddressDialog.dismiss();
        }
    }

    // 拆分后的查询
    private void getSubDistrictListEx(String adcode, int addressIndex) {
        // Walks the saved address one level per request, marking the matching entry at each level.
        if (adcode == null) {
            return;
        }

        SelsalioAPIs.getSubDistrictList(adcode, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> subDistrictList) {
                // Example with gAddress ["P","C","A"]: call ("",0) marks P and requests P's code
                // at index 1; then C is marked at index 2 and A at index 3. At index 3 a non-empty
                // list returns inside the loop and is not added.
                if (subDistrictList != null) {
                    // 记录查询到的地址值中哪一个名称和待分割的相同
                    String item = "";
                    // Marks the first entry whose name equals the saved part and keeps its adcode.
                    // If none matches, item stays empty, and that empty code is what the next call
                    // sends.
                    for (int i = 0; i < subDistrictList.size(); i++) {
                        if (addressIndex >= gAddress.length) {
                            return;
                        }
                        if (subDistrictList.get(i).getName().equals(gAddress[addressIndex])) {
                            item = subDistrictList.get(i).getAdcode();
                            subDistrictList.get(i).setChoose(true);
                            break;
                        }
                    }
                    if (subDistrictList.size() > 0) {
                        chooseAddressDialog.addData(subDistrictList);
                    } else if (subDistrictList.size() == 0) {
                        // An empty list goes to searchList with whatever gSelectAdCode and
                        // gSelectedAddress hold at that moment.
                        searchList(gSelectAdCode, gSelectedAddress);
                    }
                    // 如果没有数据了，就不再查询
                    if (addressIndex < gAddress.length) {
                        getSubDistrictListEx(item, addressIndex + 1);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 通过经纬度获取当前的具体地址信息
     *
     * @param latLng
     */
    private void getDetailAddressBylocation(LatLng latLng) {
        // Sends longitude before latitude, each turned to text by concatenation.
        SelsalioAPIs.getDetailAddressBylocation(latLng.longitude + "", latLng.latitude + "", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // fastjson parses the response. A parse error, a non-zero code or missing data
                    // shows the unresolved text, while onFailed leaves the text as it is.
                    searchResultBean = JSON.parseObject(response, SearchResultBean.class);
                    if (searchResultBean.getCode() == 0 && null != searchResultBean.getData()) {
                        String province = searchResultBean.getData().getProvince();
                        String city = searchResultBean.getData().getCity();
                        String area = searchResultBean.getData().getDistrict();
                        // As elsewhere, the district code wins over the city code.
                        if (!TextUtils.isEmpty(searchResultBean.getData().getDistrictcode())) {
                            gAdCode = searchResultBean.getData().getDistrictcode();
                        } else {
                            gAdCode = searchResultBean.getData().getCitycode();
                        }
                        // 判空操作 未获取到详细地址信息
                        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(area)) {
                            String address = getCurrentLocation(province, city, area);
                            // 如果对应的地址信息为空，按位置信息处理
                            if (!TextUtils.isEmpty(address)) {
                                tvCurrentLocation.setText(address);
                                tvSelectLocation.setVisibility(View.VISIBLE);
                            } else {
                                visibleLocation();
                            }
                        }
                    } else {
                        visibleLocation();
                    }
                } catch (Exception e) {
                    visibleLocation();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 选择天气地址
     *
     * @param adcode
     */
    private void getDistrictData(String adcode) {
        // Builds gSelectedAddress by walking disQueue. Each response appends the name of the entry
        // whose adcode equals the queue head, then removes that head and requests its children.
        if (adcode == null) {
            return;
        }
        SelsalioAPIs.getSubDistrictList(adcode, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> subDistrictList) {
                if (subDistrictList != null) {
                    // Example with queue [P, C]: the first list appends P's name, then P's
                    // children append C's name. If C has no children, "Pname Cname " is saved,
                    // with a trailing space.
                    if (!subDistrictList.isEmpty()) {
                        for (DistrictBean districtBean : subDistrictList) {
                            if (districtBean.getAdcode().equals(disQueue.peek())) {
                                gSelectedAddress += districtBean.getName() + " ";
                            }
                        }
                        // When the queue is already empty, the walk stops here without saving.
                        if (disQueue.size() > 0) {
                            getDistrictData(disQueue.poll());
                        }
                    } else if (subDistrictList.size() == 0) {
                        // An empty list ends the walk: the queue is cleared and the built address
                        // is saved. The adcode is not changed on this path.
                        disQueue.clear();
                        // 地址获取完成，显示界面
                        String address = handleAddress(gSelectedAddress);
                        tvSearch.setText(address);
                        gWeatherAddressRequestBean.setWeatherAddres(gSelectedAddress);
                        saveWeatherAddressSetting(gWeatherAddressRequestBean);
                        gSelectedAddress = "";
                    }
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 获取常用地址信息。
     */
    private void getWeatherAddressSetting() {
        // Loads the saved setting, copies it into the request bean and sets the switch; it runs
        // once from onCreate.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getWeatherAddressSetting(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                TLog.log(response);
                try {
                    Gson gson = new Gson();
                    gWeatherAddressBean = gson.fromJson(response, WeatherAddressBean.class);
                    if (gWeatherAddressBean != null && gWeatherAddressBean.getData() != null) {
                        WeatherAddressBean.DataBean dataBean = gWeatherAddressBean.getData();
                        // Every field is copied from the server data, so later saves send the full
                        // record, including userId.
                        gWeatherAddressRequestBean.setUserId(dataBean.getUserId());
                        gWeatherAddressRequestBean.setWeatherMark(dataBean.isWeatherMark());
                        gWeatherAddressRequestBean.setWeatherLong(dataBean.getWeatherLong());
                        gWeatherAddressRequestBean.setWeatherLat(dataBean.getWeatherLat());
                        gWeatherAddressRequestBean.setWeatherAdcode(dataBean.getWeatherAdcode());
                        gWeatherAddressRequestBean.setWeatherAddres(dataBean.getWeatherAddres());
                        // 如果地址不为空，显示地址名称。
                        if (!TextUtils.isEmpty(dataBean.getWeatherAddres())) {
                            String address = handleAddress(dataBean.getWeatherAddres());
                            tvSearch.setText(address);
                        }
                        // Setting the switch here runs its listener, but gFirstEntryFlag is still
                        // false, so no save follows.
                        if (gWeatherAddressBean.getData().isWeatherMark()) {
                            switchOnUI();
                        } else {
                            switchOffUI();
                        }
                    } else {
                        // Missing data or a parse error treats the feature as off.
                        switchOffUI();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    switchOffUI();
                }
                // Set after every branch, so only user changes after the load can trigger a save.
                gFirstEntryFlag = true;
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                switchOffUI();
                // A failed load also opens the gate, so the user can still turn the feature on and
                // save.
                gFirstEntryFlag = true;
            }
        });
    }

    /**
     * 保存常用地址信息
     */
    private void saveWeatherAddressSetting(WeatherAddressRequestBean bean) {
        // Sends the bean as it stands; the progressDialog field keeps only the dialog of the
        // latest request.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.saveWeatherAddressSetting(progressDialog, token, bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                TLog.log(response);

                try {
                    // Only a code of "0" marks success. A missing code makes getString throw into
                    // the catch, which leaves the flag as it was.
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // 标记天气信息设置已保存
                        Constants.gWeatherInfoSettingFlag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed save shows the message and leaves the shown address and the bean as
                // they are.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the address unchanged; every displayed address passes through here, so a change here
     * affects each of them.
     */
    private String handleAddress(String address) {
        return address;
    }
}
