/*
 * Shows one power station's details and offers edit, delete, dial, navigation and region actions
 * on it; the station is chosen by the id and permission text passed in the launching Intent.
 * onCreate binds views and listeners, then getPowerStationByID loads the record with the stored
 * token. showStationDetail fills the labels, phone rows, owner list and photo grid, and seeds
 * disQueue so getDistrictData can chain one sub-district request per level into
 * chooseAddressDialog. The longitude and latitude fields are written by the detail load, by the
 * POI search that runs when the address dialog closes, and by the map-site result; the navigation
 * popup uses whichever value was set last. Deleting goes through a confirmation dialog and
 * removePowerStation, then either a station-count query or direct broadcasts, before the screen
 * finishes.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwRequestBean;
import com.selsalio.cloudview.singlestationmonitor.adapter.OwnerInfoAdatperV2;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationPhotoAdapter;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.selsalio.view.addresschoose.dialog.ChooseAddressDialog;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class StationDetailActivity extends BaseActivity {
    private Context mContext;
    /**
     * Permission text from the launching Intent. initData only tests it for the substrings EDIT,
     * VIEW, DELETE and UNBIND, so any separator between the words gives the same result.
     */
    private String permissions = "";
    /**
     * Read from preferences by getToken inside initData, before the first request is sent; it
     * stays empty if nothing is stored under "token".
     */
    private String token = "";
    /**
     * Taken from the "stationId" extra and used unchanged for loading, deleting and launching the
     * editor.
     */
    private String stationID = "";
    private Toolbar toolbar;
    private TextView tvModify;//编辑
    private TextView tvDelete;//删除
    private TextView tvOwnerNameValue;
    private TextView tvOwnerPhoneValue;
    private TextView tvStationNameValue;
    private TextView tvInstallerPhoneValue;
    private TextView tvMasterPhoneValue;
    private TextView tvRangeTypeValue;
    private TextView tvOrgCodeValue;
    private TextView tvAddressValue;
    private TextView tvStationTypeValue;
    private TextView tvStationCapacityValue;
    private TextView tvInverterNumValue;
    private TextView tvYieldRateValue;
    private MyListView mlvVisitorList;
    private OwnerInfoAdatperV2 ownerInfoAdatper;
    private LinearLayout llDailOwnerPhone;
    private LinearLayout llDailInstallerPhone;
    private LinearLayout llDailMasterPhone;
    private LinearLayout llAddressGo;
    private StationOwnerBean gStationOwnerBean;
    private String ownerPhone = "";
    private String installerPhone = "";
    private String masterPhone = "";
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog4;//删除时dialog
    private ProgressDialog progressDialog5;//刷新电站管理页
    /**
     * Copied from the last loaded record; it decides whether the delete dialog shows the
     * notify-owner row, and it is false until a load succeeds.
     */
    private boolean changeOrgCodeFlag = false;
    /**
     * Checkbox state captured when the delete is confirmed; it is sent to the server as the text
     * "true" or "false".
     */
    private boolean checked = false;
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * District adcodes still to be marked in the address dialog, one per level. getDistrictData
     * peeks at the head to mark the matching item and polls it to request the next level.
     */
    private Queue<String> disQueue;
    /**
     * Entries chosen in the address dialog, one per level. Its size tells how many levels have
     * been picked, and its last entry becomes the POI search keyword when the dialog closes.
     */
    private List<String> selectedDisList;
    /**
     * Province, city, district and street codes. They are filled from the loaded record, from
     * onChooseCode, or from the map-site result.
     */
    private String province = "";
    private String city = "";
    private String region = "";
    private String street = "";
    /**
     * Both default to 0.0 and are reset to 0 whenever the stored text cannot be parsed, so
     * navigation may then target 0,0.
     */
    private double longitude = 0.0;//station longitude
    private double latitude = 0.0;//station latitude
    /**
     * First POI returned by the latest successful searchList call.
     */
    private PoiItem mapSearchResult;
    private PopupWindow mPopupWindow;
    /**
     * Request code matched in onActivityResult together with result code 1202.
     */
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    private boolean flagHasMap;
    /**
     * One flag per map package, in the order the address click handler tests them: indices 0 to 3.
     * showWindow hides each row whose flag is false.
     */
    private boolean[] mapInstalled = new boolean[4];
    /**
     * Latest POI query; the search callback compares results against it.
     */
    private PoiSearch.Query poiquery;
    private ProgressDialog progressDialog1;
    private StationPhotoAdapter mGridViewAdapter;
    private GridView gvUploadPhoto;
    /**
     * The same list object is handed to mGridViewAdapter, so refilling it changes what the grid
     * shows.
     */
    private List<String> imgUrlList;
    private TextView tvUploadPhote;
    private List<StationOwnerBean.ListAttachmentBean> stationImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        mContext = this;
        // The order matters. initData reads permissions set by getIntentData and views bound by
        // initView. getToken runs inside initData and must finish before getPowerStationByID sends
        // the token. initListener needs the chooseAddressDialog created in initView.
        initToolbar();
        getIntentData();
        initView();
        initData();
        initListener();
        getPowerStationByID();
    }

    private void getIntentData() {
        // getStringExtra returns null when an extra is absent; initData guards permissions with
        // TextUtils.isEmpty.
        stationID = getIntent().getStringExtra("stationId");
        permissions = getIntent().getStringExtra("permissions");
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
//设置Navigation图标
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null on the next line.
        setSupportActionBar(toolbar);
//给返回键添加点击事件
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes without setting a result, so the caller sees the default
                // result code.
                finish();
            }
        });
    }

    private void initView() {
        tvModify = (TextView) findViewById(R.id.tv_modify);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvOwnerNameValue = (TextView) findViewById(R.id.tv_owner_name_value);
        tvOwnerPhoneValue = (TextView) findViewById(R.id.tv_owner_phone_value);
        tvStationNameValue = (TextView) findViewById(R.id.tv_station_name_value);
        tvInstallerPhoneValue = (TextView) findViewById(R.id.tv_installer_phone_value);
        tvMasterPhoneValue = (TextView) findViewById(R.id.tv_master_phone_value);

        tvRangeTypeValue = (TextView) findViewById(R.id.tv_range_type_value);
        tvOrgCodeValue = (TextView) findViewById(R.id.tv_org_code_value);

        tvAddressValue = (TextView) findViewById(R.id.tv_address_value);
        tvStationTypeValue = (TextView) findViewById(R.id.tv_station_type_value);
        tvStationCapacityValue = (TextView) findViewById(R.id.tv_station_capacity_value);
        tvInverterNumValue = (TextView) findViewById(R.id.tv_inverter_num_value);
        tvYieldRateValue = (TextView) findViewById(R.id.tv_yield_rate_value);
        llDailOwnerPhone = (LinearLayout) findViewById(R.id.ll_dail_owner_phone);
        llDailInstallerPhone = (LinearLayout) findViewById(R.id.ll_dail_installer_phone);
        llDailMasterPhone = (LinearLayout) findViewById(R.id.ll_dail_master_phone);
        llAddressGo = (LinearLayout) findViewById(R.id.ll_address_go);
        tvUploadPhote = (TextView) findViewById(R.id.tv_upload_photo);
        mlvVisitorList = (MyListView) findViewById(R.id.mlv_visitor_list);
        gvUploadPhoto = (GridView) findViewById(R.id.gv_upload);
        // Only created here, not shown. Its listeners are attached in initListener and its pages
        // are added by getDistrictData.
        chooseAddressDialog = new ChooseAddressDialog(this);
        // Values are blanked and the action rows hidden until data arrives, so a failed load
        // leaves empty fields and no dial or navigation buttons.
        initUI();
    }

    private void initUI() {
        tvOwnerNameValue.setText("");
        tvOwnerPhoneValue.setText("");
        tvStationNameValue.setText("");
        tvInstallerPhoneValue.setText("");
        tvMasterPhoneValue.setText("");
        tvRangeTypeValue.setText("");
        tvOrgCodeValue.setText("");
        tvAddressValue.setText("");
        tvStationTypeValue.setText("");
        tvStationCapacityValue.setText("");
        tvInverterNumValue.setText("");
        tvYieldRateValue.setText("");
        llDailOwnerPhone.setVisibility(View.GONE);
        llDailInstallerPhone.setVisibility(View.GONE);
        llDailMasterPhone.setVisibility(View.GONE);
        llAddressGo.setVisibility(View.GONE);
    }

    private void initData() {
        getToken();
        // Example: "VIEW,EDIT" shows edit and the photo section but hides delete; "UNBIND" alone
        // shows only delete.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT") && permissions.contains("VIEW")) {
            tvModify.setVisibility(View.VISIBLE);
        } else {
            tvModify.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(permissions) && (permissions.contains("DELETE") || permissions.contains("UNBIND"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // This photo visibility holds only until showStationDetail sets it again from the
        // attachment count.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
            tvUploadPhote.setVisibility(View.VISIBLE);
            gvUploadPhoto.setVisibility(View.VISIBLE);
        } else {
            tvUploadPhote.setVisibility(View.GONE);
            gvUploadPhoto.setVisibility(View.GONE);
        }
        // These are created here, before getPowerStationByID is called, because showStationDetail
        // and getDistrictData use them as soon as responses arrive.
        disQueue = new LinkedList<>();
        selectedDisList = new ArrayList<>();
        imgUrlList = new ArrayList<>();
        mGridViewAdapter = new StationPhotoAdapter(mContext, imgUrlList);
        gvUploadPhoto.setAdapter(mGridViewAdapter);
    }

    private void initListener() {
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StationDetailActivity.this, EditorStationActivity.class);
                intent.putExtra("stationId", stationID);
                intent.putExtra("permissions", permissions);
                // Request code 1001; onActivityResult reloads the station only when the editor
                // returns 7777.
                startActivityForResult(intent, 1001);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMyDialog();
            }
        });
        llDailOwnerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone(ownerPhone);
            }
        });
        llDailInstallerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone(installerPhone);
            }
        });
        llDailMasterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone(masterPhone);
            }
        });
        llAddressGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each map package found sets its flag to true. showWindow reads the same array to
                // decide which rows to show.
                boolean isAvilibleGaode = isAvilible(StationDetailActivity.this, "com.autonavi.minimap");
                if (isAvilibleGaode) {
                    mapInstalled[0] = true;
                }
                boolean isAvilibleBaidu = isAvilible(StationDetailActivity.this, "com.baidu.BaiduMap");
                if (isAvilibleBaidu) {
                    mapInstalled[1] = true;
                }
                boolean isAvilibleTencent = isAvilible(StationDetailActivity.this, "com.tencent.map");
                if (isAvilibleTencent) {
                    mapInstalled[2] = true;
                }
                boolean isAvilibleGooleMaps = isAvilible(StationDetailActivity.this, "com.google.android.apps.maps");
                if (isAvilibleGooleMaps) {
                    mapInstalled[3] = true;
                }
                // flagHasMap becomes true as soon as any flag is true; if none is set, a hint
                // dialog appears instead of the popup.
                flagHasMap = false;
                for (int i = 0; i < mapInstalled.length; i++) {
                    if (mapInstalled[i]) {
                        flagHasMap = true;
                        break;
                    }
                }
                if (flagHasMap) {
                    // The current field values are passed in. The row handlers capture these
                    // copies, so a POI result that arrives while the popup is open does not change
                    // the target.
                    showWindow(longitude, latitude);
                } else {
                    new DialogUtils().getDailogWithTitle(StationDetailActivity.this,
                            getString(R.string.hint), getString(R.string.Uninstalled_Map),
                            getString(R.string.hint_i_know));
                }
            }
        });
        chooseAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {
            @Override
            public void onChoose(List<String> disList) {
                // The whole list is replaced, not appended to; the dialog supplies the full
                // selection each time.
                selectedDisList = disList;
            }

            @Override
            public void onChoose(String provinceName, String cityName, String districtName, String streetName) {
            }

            @Override
            public void onChooseCode(String provinceCode, String cityCode, String districtCode, String streetCode) {
                // The codes go into the same fields that showStationDetail fills from the loaded
                // record.
                province = provinceCode;
                city = cityCode;
                region = districtCode;
                street = streetCode;
            }
        });
        chooseAddressDialog.setItemClickListener(new ChooseAddressDialog.OnListItemClick() {
            @Override
            public void onItemClick(String name, String code, List<String> disList) {
                selectedDisList = disList;
                // Example: after a province and a city are picked the size is 2, so the children
                // of the city code are requested; at size 4 the dialog closes instead.
                if (selectedDisList.size() < 4) {
                    getDistrictData(code);
                } else {
                    chooseAddressDialog.dismiss();
                }
            }
        });
        chooseAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs however the dialog is closed. The last chosen entry is used as the POI
                // keyword with an empty city, and an empty selection skips the search.
                if (selectedDisList.size() > 0) {
                    int finalPosition = selectedDisList.size() - 1;
                    searchList("", selectedDisList.get(finalPosition));
                }
            }
        });
    }


    private void showWindow(double longitude, double latitude) {
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        // Dims the activity to 0.6 alpha while the popup is up; every exit path sets it back to
        // 1.0.
        wl.alpha = 0.6f;
        window.setAttributes(wl);
        View view = View.inflate(this, R.layout.window_goto, null);
        RelativeLayout rl_gaode = (RelativeLayout) view.findViewById(R.id.rl_gaode);
        View v1 = view.findViewById(R.id.view_gaode);
        RelativeLayout rl_baidu = (RelativeLayout) view.findViewById(R.id.rl_baidu);
        View v2 = view.findViewById(R.id.view_baidu);
        RelativeLayout rl_tencent = (RelativeLayout) view.findViewById(R.id.rl_tencent);
        View v3 = view.findViewById(R.id.view_tencent);
        RelativeLayout rl_googleMaps = (RelativeLayout) view.findViewById(R.id.rl_Google_maps);
        RelativeLayout rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        // Each missing app hides both its row and its divider view; the Google Maps row has no
        // divider lookup.
        if (!mapInstalled[0]) {
            rl_gaode.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
        if (!mapInstalled[1]) {
            rl_baidu.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }
        if (!mapInstalled[2]) {
            rl_tencent.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }
        if (!mapInstalled[3]) {
            rl_googleMaps.setVisibility(View.GONE);
        }

        rl_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check is repeated at click time, so an app removed after the popup
                // opened shows a toast instead of a launch.
                boolean isAvilibleGaode_ = isAvilible(StationDetailActivity.this, "com.autonavi.minimap");
                if (isAvilibleGaode_) {
                    // latitude and longitude here are showWindow's parameters captured by the
                    // anonymous class, not the fields.
                    startNative_Gaode(StationDetailActivity.this, latitude, longitude, tvAddressValue.getText().toString().trim());
                } else {
                    Toast.makeText(StationDetailActivity.this, getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAvilibleBaidu_ = isAvilible(StationDetailActivity.this, "com.baidu.BaiduMap");
                if (isAvilibleBaidu_) {
                    // startNative_Baidu builds its URI from the name only, so the zero coordinates
                    // passed here are not read.
                    startNative_Baidu(StationDetailActivity.this, 0, 0, tvAddressValue.getText().toString().trim());
                } else {
                    Toast.makeText(StationDetailActivity.this, getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
        rl_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAvilibleTencent_ = isAvilible(StationDetailActivity.this, "com.tencent.map");
                if (isAvilibleTencent_) {
                    startNative_Tencent(StationDetailActivity.this, latitude, longitude, tvAddressValue.getText().toString().trim());
                } else {
                    Toast.makeText(StationDetailActivity.this, getString(R.string.Uninstalled_Tencent_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
        rl_googleMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAvilibleGooleMaps_ = isAvilible(StationDetailActivity.this, "com.google.android.apps.maps");
                if (isAvilibleGooleMaps_) {
                    // Example: latitude 30.5 and longitude 114.3 give
                    // "google.navigation:q=30.5,114.3"; setPackage limits the handler to the Maps
                    // app.
                    Uri mUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mIntent);
                } else {
                    Toast.makeText(StationDetailActivity.this, getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });
        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty background is set together with setOutsideTouchable so that a tap outside the
        // popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Restores full alpha when the popup closes by an outside tap or the back key, which skip
        // the row handlers.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Builds an androidamap viewReGeo URI from the given latitude and longitude and restricts it
     * to the com.autonavi.minimap package. Any exception, such as no matching activity, is only
     * printed, so a failed launch does not crash.
     */
    public static void startNative_Gaode(Context mContext, double sourceLat, double sourceLon, String stationName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://viewReGeo?sourceApplication=某某公司&lat=" + sourceLat + "&lon=" + sourceLon + "&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intent.getIntent parses the intent: URI text, whose scheme and package parts pick the app.
     * The destination is the URI-encoded name with mode=transit. A malformed URI or a missing
     * handler is caught and printed.
     */
    public static void startNative_Baidu(Context context, double sourceLat, double sourceLon, String stationName) {
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "destination=" + Uri.encode(stationName) + "&" +
                    "mode=transit&" +
                    "src=xxxx#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a driving route to the encoded name, with tocoord written as latitude,longitude;
     * for example 30.5 and 114.3 give tocoord=30.5,114.3. No package is set, so any app handling
     * the qqmap scheme may respond.
     */
    public static void startNative_Tencent(Context context, double sourceLat, double sourceLon, String stationName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String url = "qqmap://map/routeplan?" +
                    "type=drive&" +//交通方式：驾车
                    "to=" + Uri.encode(stationName) + "&" +
                    "tocoord=" + sourceLat + "," + sourceLon;
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel path: it dismisses the popup, nulls the reference so later handlers skip the
     * dismiss, and restores full alpha.
     */
    private void window_cancel() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }

    /**
     * Collects every installed package name on each call and tests membership; a null package list
     * yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map-site branch needs both result code 1202 and non-null data. Coordinates default
        // to 0.0 when the extras are missing.
        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null
                && resultCode == 1202) {
            longitude = data.getDoubleExtra("longitude", 0.0);
            latitude = data.getDoubleExtra("latitude", 0.0);
            String mProvince = data.getStringExtra("province");
            String mCity = data.getStringExtra("city");
            String mDistrict = data.getStringExtra("district");
            String provinceCode = data.getStringExtra("provinceCode");
            String cityCode = data.getStringExtra("cityCode");
            String districtCode = data.getStringExtra("districtCode");
            // Example trace: the queue becomes [P, C, D]. getDistrictData("") fetches the top
            // level and marks P, polls P and marks C among its children, polls C and marks D, then
            // polls D and fetches its children with nothing left to mark.
            disQueue.clear();
            disQueue.offer(provinceCode);
            disQueue.offer(cityCode);
            disQueue.offer(districtCode);
            // Earlier pages are cleared first so the new chain does not append to an old
            // selection.
            chooseAddressDialog.cleanViewPager();
            getDistrictData("");
            //修改界面省市区
            province = provinceCode;
            city = cityCode;
            region = districtCode;
            // Street is cleared because this result carries no street code.
            street = "";
        } else if (requestCode == 1001 && resultCode == 7777) {
            getPowerStationByID();
        } else if (requestCode == 1002) {
            getPowerStationByID();
        }
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed. The raw
        // stored number is dialed, not the area-code-stripped text shown on screen.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void getToken() {
        // SPUtils.get is given "" as the default, so the cast receives a String when the key is
        // absent.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void showMyDialog() {
        final MyDialog dialog = new MyDialog(mContext);
        // The dialog can be closed only by its two buttons, not by back or an outside tap.
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_station);
        Button btnCancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_org_confirm);
        LinearLayout llMsgNotice = (LinearLayout) view.findViewById(R.id.ll_msg_notice);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
        TextView tvContent3 = (TextView) view.findViewById(R.id.tv_content3);
        final CheckBox noticeOwner = (CheckBox) view.findViewById(R.id.cb_notice_owner);
        // The notice row shows only when the loaded station has the change-org-code flag, and the
        // second text is then replaced.
        if (changeOrgCodeFlag) {
            llMsgNotice.setVisibility(View.VISIBLE);
            tvContent2.setText(getString(R.string.Tips_for_Station));
            tvContent3.setVisibility(View.GONE);
        } else {
            llMsgNotice.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The checkbox is read even when its row is hidden, so its default state is what
                // gets sent in that case.
                checked = noticeOwner.isChecked();
                delStation();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 删除电站
     */
    private void delStation() {
        progressDialog4 = ProgressDialogManager.getProgressDialog(StationDetailActivity.this);
        // "" + checked turns the boolean into the text "true" or "false" for the request.
        SelsalioAPIs.removePowerStation(progressDialog4, stationID, "" + checked, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Only code "0" acts; any other code just leaves the screen open with no
                    // message after the progress dialog is dismissed.
                    if ("0".equals(code)) {
                        Toast.makeText(StationDetailActivity.this,
                                getString(R.string.hint_success_delete), Toast.LENGTH_SHORT).show();
                        String ids = (String) SPUtils.get(StationDetailActivity.this, "Jurisdiction", "");
                        // The stored "Jurisdiction" text is tested for a substring; without it, a
                        // station-count query decides how the screen closes.
                        if (!ids.contains("android_login_powerstation_list_org")) {
                            getStationNumberFromNet();//删除
                        } else {
                            Intent intentRefresh = new Intent();
                            intentRefresh.setAction("com.refresh.delete.device");
                            sendBroadcast(intentRefresh);
                            String noinverter = (String) SPUtils.get(mContext, "noinverter", "");
                            // When the "noinverter" preference holds "10", it is cleared and a
                            // refresh broadcast is sent.
                            if (noinverter.equals("10")) {
                                SPUtils.put(mContext, "noinverter", "");
                                Intent intent = new Intent();
                                intent.setAction("com.refresh.noinverter");
                                sendBroadcast(intent);
                            }
                            // setResult runs before finish so the caller receives 8888.
                            setResult(8888);
                            AppManager.removeActivity((new RealTimeMonitorActivity()));
                            StationDetailActivity.this.finish();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(StationDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                }
                Toast.makeText(StationDetailActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除（unbind）之后拉取电站数量
     */
    private void getStationNumberFromNet() {
        QueryPwRequestBean bean = new QueryPwRequestBean();
        bean.setPage_index(1);
        bean.setKey("");
        bean.setPage_size(50);
        progressDialog5 = ProgressDialogManager.getProgressDialog(this);
        // Asks for page 1 with 50 items and all filters empty.
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", "", "", "", "", "", new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean object) {
                if (progressDialog5 != null) {
                    progressDialog5.dismiss();
                }
                // On a null result the progress dialog is gone but the screen stays open.
                if (object == null) {
                    return;
                }

                // Example: one station left stores 1 under "OwnStationNum", finishes and
                // broadcasts delete.station without setting a result; five left broadcast
                // delete.device and return 8888.
                if (object.getData().size() <= 1) {
                    SPUtils.put(StationDetailActivity.this, "OwnStationNum", object.getData().size());
                    StationDetailActivity.this.finish();
                    AppManager.removeActivity(new RealTimeMonitorActivity());
                    Intent intent = new Intent();
                    intent.setAction("com.refresh.delete.station");
                    sendBroadcast(intent);
                    String noinverter = (String) SPUtils.get(mContext, "noinverter", "");
                    if (noinverter.equals("10")) {
                        SPUtils.put(mContext, "noinverter", "");
                        // The same Intent is reused with a new action; the delete.station
                        // broadcast has already been sent.
                        intent.setAction("com.refresh.noinverter");
                        sendBroadcast(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.refresh.delete.device");
                    sendBroadcast(intent);
                    setResult(8888);
                    StationDetailActivity.this.finish();
                    AppManager.removeActivity(new RealTimeMonitorActivity());
                    String noinverter = (String) SPUtils.get(mContext, "noinverter", "");
                    if (noinverter.equals("10")) {
                        SPUtils.put(mContext, "noinverter", "");
                        Intent intent2 = new Intent();
                        intent2.setAction("com.refresh.noinverter");
                        sendBroadcast(intent2);
                    }

                }
            }

            @Override
            public void onFailed(String error) {
                if (progressDialog5 != null) {
                    progressDialog5.dismiss();
                }
                Toast.makeText(StationDetailActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Get information on the power station
     */
    private void getPowerStationByID() {
        progressDialog = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.getPowerStationByID(token, stationID, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                TLog.log(response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.getString("code");
                    // Only code "0" is handled. The "data" object is parsed with fastjson into
                    // StationOwnerBean, and a null bean skips the display.
                    if ("0".equals(code)) {
                        String messageData = jsonObject.getString("data");
                        gStationOwnerBean = JSON.parseObject(messageData, StationOwnerBean.class);
                        if (gStationOwnerBean != null) {
                            showStationDetail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(MyApplication.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showStationDetail() {
        try {
            // The whole body is in one try block, so the first exception stops the remaining
            // updates and leaves the fields already set.
            changeOrgCodeFlag = gStationOwnerBean.isPw_changeorgcode();
            try {
                // Double.valueOf throws on null or non-numeric text, and either case falls back to
                // 0,0.
                latitude = Double.valueOf(gStationOwnerBean.getPw_latitude());
                longitude = Double.valueOf(gStationOwnerBean.getPw_longitude());
            } catch (Exception e) {
                latitude = 0;
                longitude = 0;
            }
            // Name and phone come only from the first owner; no owners hides the dial row and
            // shows "--".
            if (gStationOwnerBean.getList_pwowner() == null || gStationOwnerBean.getList_pwowner().size() == 0) {
                llDailOwnerPhone.setVisibility(View.GONE);
                tvOwnerPhoneValue.setText("--");
            } else {
                tvOwnerNameValue.setText(gStationOwnerBean.getList_pwowner().get(0).getOwner_name());
                ownerPhone = gStationOwnerBean.getList_pwowner().get(0).getOwner_phone();
                if (TextUtils.isEmpty(ownerPhone)
                        || ownerPhone.trim().length() == 0) {
                    llDailOwnerPhone.setVisibility(View.GONE);
                    tvOwnerPhoneValue.setText("--");
                } else {
                    // removeAreaCode's output is what gets shown; an empty result or "--" is
                    // treated as no number, which hides the dial row.
                    String phoneSimpleNum = InputValUtils.removeAreaCode(ownerPhone);
                    if (phoneSimpleNum.length() == 0
                            || phoneSimpleNum.equals("--")) {
                        llDailOwnerPhone.setVisibility(View.GONE);
                        tvOwnerPhoneValue.setText("--");
                    } else {
                        llDailOwnerPhone.setVisibility(View.VISIBLE);
                        tvOwnerPhoneValue.setText(phoneSimpleNum);
                    }
                }
            }
            tvStationNameValue.setText(gStationOwnerBean.getPw_name());
            installerPhone = gStationOwnerBean.getInstaller_contact();
            if (TextUtils.isEmpty(installerPhone)
                    || installerPhone.trim().length() == 0) {
                llDailInstallerPhone.setVisibility(View.GONE);
                tvInstallerPhoneValue.setText("--");
            } else {
                String phoneSimpleNum = InputValUtils.removeAreaCode(installerPhone);
                if (phoneSimpleNum.length() == 0
                        || phoneSimpleNum.equals("--")) {
                    llDailInstallerPhone.setVisibility(View.GONE);
                    tvInstallerPhoneValue.setText("--");
                } else {
                    llDailInstallerPhone.setVisibility(View.VISIBLE);
                    tvInstallerPhoneValue.setText(phoneSimpleNum);
                }
            }
            masterPhone = gStationOwnerBean.getMaster_contact();
            if (TextUtils.isEmpty(masterPhone)
                    || masterPhone.trim().length() == 0) {
                llDailMasterPhone.setVisibility(View.GONE);
                tvMasterPhoneValue.setText("--");
            } else {
                String phoneSimpleNum = InputValUtils.removeAreaCode(masterPhone);
                if (phoneSimpleNum.length() == 0
                        || phoneSimpleNum.equals("--")) {
                    llDailMasterPhone.setVisibility(View.GONE);
                    tvMasterPhoneValue.setText("--");
                } else {
                    llDailMasterPhone.setVisibility(View.VISIBLE);
                    tvMasterPhoneValue.setText(phoneSimpleNum);
                }
            }
            tvRangeTypeValue.setText(getRangeType(gStationOwnerBean.getRange_type()));
            tvOrgCodeValue.setText(gStationOwnerBean.getOrg_code());
            try {
                // Indices 0, 1 and 2 are taken as province, city and district. A shorter list
                // throws, but the inner catch lets the rest of the display continue.
                if (null != gStationOwnerBean.getList_dist()) {
                    province = gStationOwnerBean.getList_dist().get(0).getAdcode();
                    city = gStationOwnerBean.getList_dist().get(1).getAdcode();
                    region = gStationOwnerBean.getList_dist().get(2).getAdcode();
                    street = gStationOwnerBean.getPw_towncn();
                }
                // Example: province P, city C and an empty region queue ["", P, C]. Polling ""
                // requests the top level, marked at P; then P's children, marked at C; then C's
                // children, with nothing to mark.
                if (null != province && !province.equals("")) {
                    disQueue.offer("");
                    disQueue.offer(province);
                    if (null != city && !city.equals("")) {
                        disQueue.offer(city);
                        if (null != region && !region.equals("")) {
                            disQueue.offer(region);
                        }
                    }
                }
                if (!TextUtils.isEmpty(province)) {
                    // The first poll yields "", so the chain starts at the top-level list.
                    getDistrictData(disQueue.poll());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                latitude = Double.valueOf(gStationOwnerBean.getPw_latitude());
                longitude = Double.valueOf(gStationOwnerBean.getPw_longitude());
            } catch (Exception e) {
                latitude = 0;
                longitude = 0;
            }
            tvAddressValue.setText(gStationOwnerBean.getPw_address());
            if (!TextUtils.isEmpty(gStationOwnerBean.getPw_address())) {
                llAddressGo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row's space, unlike the GONE used in initUI.
                llAddressGo.setVisibility(View.INVISIBLE);
            }
            tvStationTypeValue.setText(gStationOwnerBean.getPw_type());
            // Each number is followed by a unit string; for example a capacity of 10 shows 10
            // followed by the kW text.
            tvStationCapacityValue.setText(gStationOwnerBean.getPw_capacity() + getString(R.string.kW));
            tvInverterNumValue.setText(gStationOwnerBean.getPw_inventersnum() + getString(R.string.chunk));
            tvYieldRateValue.setText(gStationOwnerBean.getPw_yieldrate() + getString(R.string.yuan_kwh));

            if (gStationOwnerBean.getList_pwowner() == null || gStationOwnerBean.getList_pwowner().size() == 0) {
                mlvVisitorList.setVisibility(View.GONE);
            } else {
                mlvVisitorList.setVisibility(View.VISIBLE);
                ownerInfoAdatper = new OwnerInfoAdatperV2(this, gStationOwnerBean.getList_pwowner(), permissions, true);
                mlvVisitorList.setAdapter(ownerInfoAdatper);
            }
            stationImageList = gStationOwnerBean.getList_attachment();
            // The attachment count overrides the permission-based choice in initData: any photos
            // show the section even without EDIT, and none hides it.
            if (stationImageList.size() > 0) {
                tvUploadPhote.setVisibility(View.VISIBLE);
                gvUploadPhoto.setVisibility(View.VISIBLE);
            } else {
                tvUploadPhote.setVisibility(View.GONE);
                gvUploadPhoto.setVisibility(View.GONE);
            }
            // The list is cleared before refilling so a reload after editing does not duplicate
            // entries.
            imgUrlList.clear();
            for (int i = 0; i < stationImageList.size(); i++) {
                imgUrlList.add(stationImageList.get(i).getFile_name());
            }
            mGridViewAdapter.setImgUrlList(imgUrlList);
            mGridViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The codes are 1-based: 1 gives types[0] and 2 gives Owner_Loan. Any value outside 1 to 4
     * returns "".
     */
    private String getRangeType(int i) {
        String[] types = new String[4];
        types[0] = getString(R.string.Owner_Full_Payment);
        types[1] = getString(R.string.Owner_Loan);
        types[2] = getString(R.string.Self_investment);
        types[3] = getString(R.string.joint_venture);
        String strType = "";
        for (int j = 0; j < types.length; j++) {
            if (i == j + 1) {
                strType = types[j];
            }
        }
        return strType;
    }

    private void getDistrictData(String parentCode) {
        // The token is read fresh from preferences on each call. A null parentCode ends the chain,
        // while "" requests the top level.
        String token = SPUtils.get(mContext, "token", "").toString();
        if (parentCode == null) {
            return;
        }
        SelsalioAPIs.getSubDistrictList(parentCode, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> districtDatas) {
                // This shares the progressDialog field used by getPowerStationByID.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!districtDatas.isEmpty()) {
                    for (DistrictBean districtBean : districtDatas) {
                        // peek compares without removing. An empty queue returns null, which
                        // matches no adcode, so nothing is marked.
                        if (districtBean.getAdcode().equals(disQueue.peek())) {
                            districtBean.setChoose(true);
                        }
                    }
                    chooseAddressDialog.addData(districtDatas);
                    // Each response polls the next code and starts the next request, so the levels
                    // load strictly one after another.
                    if (disQueue.size() > 0) {
                        getDistrictData(disQueue.poll());
                    }
                } else {
                    // An empty list means there is no deeper level, so the queue is cleared and
                    // the dialog dismissed. That also triggers the dismiss listener's POI search.
                    disQueue.clear();
                    chooseAddressDialog.dismiss();
                }
            }

            @Override
            public void onFailed(String error) {
                // A failure stops the chain, and the remaining codes stay queued.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * get region location information
     */
    private void searchList(String city, String keyword) {
        progressDialog1 = UiUtils.progressDialogManger(this);
        poiquery = new PoiSearch.Query(keyword, "", city);
        // Asks for a single result from the first page, sorted by distance.
        poiquery.setPageSize(1);// 设置每页最多返回多少条poiitem
        poiquery.setPageNum(0);// 设置查第一页
        poiquery.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
                // 1000: 搜索成功
                if (code == 1000) {
                    if (result != null && result.getQuery() != null) {  // 搜索poi的结果
                        // The result's query is compared with the current poiquery field, so a
                        // result from a query replaced by a newer searchList call is ignored.
                        if (result.getQuery().equals(poiquery)) {  // 是否是同一条
                            List<PoiItem> poiItems = result.getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                mapSearchResult = poiItems.get(0);
                                longitude = mapSearchResult.getLatLonPoint().getLongitude();
                                latitude = mapSearchResult.getLatLonPoint().getLatitude();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // The search runs asynchronously; until the callback fires, longitude and latitude keep
        // their previous values.
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each progress dialog is dismissed so none outlives the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
        if (progressDialog5 != null) {
            progressDialog5.dismiss();
        }
    }
}
