/*
 * Shows one power station's live monitoring screen and the actions that can be taken on it.
 * requestStationInfo fetches the station detail, Gson parses it into stationDetail, and mHandler
 * then fills a header view, a device list and a footer, all of which sit inside one RecyclerView
 * adapter. The header also hosts the today, day, month and year chart fragments. Pull-to-refresh,
 * renaming a device, deleting the last device, editing a contact and returning from several child
 * screens can all end in requestStationInfo again. Header clicks and chart fragments are only
 * wired up after the first successful load, and that load's permissions text decides which edit,
 * delete and add actions are offered.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.singlestationmonitor.DistributeRecyclerView;
import com.selsalio.cloudview.singlestationmonitor.adapter.EnvMonitorAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.InverterListAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationKpiAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.WeatherAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.DayChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.MonthChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.TodayChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.YearChartFragment;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.LogUitls;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ScreenUtil;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.utils.WeatherImageUtil;
import com.selsalio.view.GestureLayout;
import com.selsalio.view.HouseAppliancePicturesPopwindow;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the single click listener for the header controls that initListener registers; onClick
 * dispatches on the view id.
 */
public class RealTimeMonitorActivity20190419 extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the device detail screen. onActivityResult reloads the station whenever a
     * result arrives for it, whatever the result code.
     */
    private final static int REAL_TIME_DEVICE_REQUEST_CODE = 1000;

    private LinearLayout lltotal;                               //root view
    private TextView tvTitleMyAccount;                          //title view

    /**
     * Chart pages indexed to match position: 0 today, 1 day, 2 month, 3 year. The list is null
     * until initFragment runs. That happens on the first layout pass after initListener, so a
     * period button cannot be pressed before the list exists.
     */
    List<BaseFragment> fragments;

    /**
     * ID of the station on screen. It is read from the pw_id extra, with null becoming empty. It
     * is replaced when the user steps to the previous or next station, or confirms the add-device
     * prompt. Every server request here uses it.
     */
    public String stationID = "";                                      //power station identity
    private int position;                           //日，月，年
    /**
     * Fragment currently shown in fl_type_date. switchFragment hides it before showing another,
     * and does nothing when asked for this same fragment.
     */
    private BaseFragment tempFragment;
    private Context mContext;
    private String token;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialog3;
    private ProgressDialog progressDialog4;
    private ProgressDialog progressDialog5;
    /**
     * Daily forecast rows for the header grid and the weather bottom sheet. Each successful load
     * replaces them with the first forecast list.
     */
    private List<PWStationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList;
    /**
     * Labels handed to the add-device popup: inverter, data collector and anti-backflow box.
     */
    private String[] qus;                        //增加设备数据类型列表
    /**
     * Device type sent to AddDeviceActivity. itemsOnClick sets it to 5, 1 or 2 before
     * checkPermission builds the intent, and it keeps its last value between popups.
     */
    private String equipmentType = "5";
    /**
     * Lets the global layout listener build the chart fragments only once. The first layout pass
     * after registration sets it to false, and every later pass sees false.
     */
    private boolean isFirst = true;
    /**
     * Navigation target shown in the map popup. These defaults hold until a load supplies the
     * station's latitude, longitude and address. If those coordinates fail to parse, a fixed
     * fallback pair is used instead.
     */
    private double searchLat = 31.775144;
    private double searchLng = 119.928574;
    private String searchAddress = "示例公司";
    private boolean isBpuDevice;                                    //bpu device statementType
    private String stationname = "";
    /**
     * Set by the handler when a load returns no inverters, or some inverters. Together the two
     * flags decide when the no-inverter refresh broadcast is sent.
     */
    private int loadedWithoutDevices = 0;
    private int loadedWithDevices = 0;
    /**
     * Inverter records from the last load, searched by serial number when a device row is clicked
     * and scanned for faults. They are separate from equipmentBean, which supplies the list rows.
     */
    private List<PWStationDetailBean.DataBean.InverterBean> mInverterBeen;
    /**
     * Rows shown by the device list. Positions from the adapter callbacks index into this list, so
     * it must be the same list the current adapter was built with, as the handler ensures.
     */
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean;
    private PopupWindow mPopupWindow;
    private HouseAppliancePicturesPopwindow mPopwindow;
    private int statType = 1;
    private StationKpiAdapter stationKpiAdapter;
    private WeatherAdapter weatherAdapter;
    /**
     * Row index of the pending device delete, recorded by the delete callback before the
     * confirmation opens. At -1 the delete success handler leaves the local list untouched.
     */
    private int posflag = -1;
    /**
     * Message codes for mHandler. GET_STATION_INFO_FAILED is posted on a JSON parse error, but its
     * case does nothing.
     */
    private final static int GET_STATION_INFO_SUCCESS = 602;
    private final static int GET_STATION_INFO_FAILED = 603;
    private final static int CHANGE_INVERTER_NAME_SUCCESS = 604;


    /**
     * Sent as text to removePowerStation. showMyDialog resets it to false before each station
     * delete confirmation.
     */
    private boolean checked = false;

    /**
     * Latest parsed station detail, replaced whole by each successful load. The header click
     * handlers that read it are only registered after such a load.
     */
    private PWStationDetailBean stationDetail;
    /**
     * Read from SPUtils. delStation checks whether it contains android_login_powerstation_list_org
     * to choose what happens after a station is deleted.
     */
    private String jurisdiction = "";
    private Toolbar toolbar;
    private View titleView;
    private View footView;
    private Bitmap bitmap;
    /**
     * Output stream for the shared screenshot. getImage opens it and closes it within the same
     * call.
     */
    private FileOutputStream out;
    private InverterListAdapter mListAdapter;
    /**
     * Launch extras. When either is set, the first successful load with EDIT shows the add-device
     * prompt, and that prompt clears both flags so it appears only once.
     */
    private boolean isFromCreatePW = false;
    private boolean isFromNoInverter = false;
    /**
     * The station's function list from the last load, made into text by List.toString, for example
     * [EDIT, VIEW]. The checks use substring contains, so any entry containing EDIT, VIEW or
     * UNBIND counts as that right.
     */
    private String permissions;
    /**
     * Owner phone number before masking, dialled when tv_phone is tapped. The header shows the
     * masked form.
     */
    private String realPhone;
    /**
     * Station type from the last load, passed on to the add-device, replace-device and device
     * detail screens.
     */
    private String powerstation_type;
    /**
     * Inverters whose fault code is neither 0 nor -1. The list is rebuilt on each load while the
     * warning count is positive, and goActivityBySize picks the next screen from its size.
     */
    private List<PWStationDetailBean.DataBean.InverterBean> mInverterBeen2;

    private BottomSheetDialog bottomSheetContactDialog;

    private ImageView ivStationImg, ivTodayWeather, ivNaviagation, ivPrevStation, ivNextStation, ivWeather, ivGesture, ivPhone;
    private TextView tvTodayTemp, tvStationStatus, tvEditor, tvAddDevice, tvTree, tvCo2, tvCoal, tvGenerationPower, tvPhone, tvChangeFullscreen, tvEssentialInfo, tvStationCapacity, tvStationAdd, tvPower, tvStatus, tvDegrees, tvDegreesUnit, tvMoney, tvMoneyUnit, tvShare, tvWeather, tvGridTime, tvStationName, tvGesture;
    private Button btnInverter, btnToday, btnDay, btnMonth, btnYear, btnManufacturer;
    private TextView btnGridLoss;
    private GridView gvStationKpi, gvWeather;
    private FrameLayout fl_type_date;
    private DistributeRecyclerView rcvInverterList;
    private RefreshLayout mRefreshLayout;
    private GestureLayout gesturelayout;
    private TextView ownerInfo;
    private RelativeLayout rlWeather, rlPrevStation, rlNextStation;
    private MyListView lvEnvMonitro;

    /**
     * Value received in the readindex extra and returned unchanged by setReadPosition.
     */
    private int readIndex;              //user pressed view index

    /**
     * Station-wide flags from the last load. only_bpu hides ll_button and blanks the energy and
     * income figures. only_bps relabels the power field. Both are also passed to the KPI adapter
     * and to each new list adapter.
     */
    private boolean only_bpu = false;
    private boolean only_bps = false;

    private LinearLayout ll;
    private LinearLayout ll_button, llStationBanner;
    private View view_light_storage;
    private LinearLayout ll_light_storage, ll_battery_capacity, ll_statistics_charts, ll_grid;
    private boolean isLightStorage;
    private String[] kpis;
    private TextView tvSoc, tv_soc_number, tv_battery_capacity,tv_pv_yield_num,tv_con_of_load;
    private ScrollView svTitleView;


    private TextView left_top_tv, center_tv, right_tv, left_bottom_tv, seekbar_front_1, seekbar_behind_1, seekbar_front_2, seekbar_behind_2;
    private MSeekBar sb_main1, sb_main2;
    private TextView tv_self_use_num, tv_sell_yield, tv_self_use_num2, tv_buy_yield;
    private ImageView energyflow_image, left_arrow_top, left_arrow_bottom, right_arrow_center;

    //popup窗口中的点击事件函数
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {
            int viewId = clickView.getId();
            // Only the popup's confirm view acts here. It dismisses the popup and restores full
            // alpha, then maps Constants.IntAppPos 0, 1 and 2 to equipmentType 5, 1 and 2 and goes
            // through checkPermission. Any other position leaves equipmentType unchanged and opens
            // nothing.
            if (viewId == R.id.tv_appele_confirm) {
                if (mPopwindow != null) {
                    mPopwindow.dismiss();
                    mPopwindow.backgroundAlpha(RealTimeMonitorActivity20190419.this, 1.0f);
                }
                switch (Constants.IntAppPos) {
                    case 0:
                        equipmentType = "5";
                        checkPermission();
                        break;
                    case 1:
                        equipmentType = "1";
                        checkPermission();
                        break;
                    case 2:
                        equipmentType = "2";
                        checkPermission();
                        break;
                }
            }
        }
    };

    /**
     * Order matters in onCreate. initView must find the header and footer views before initData
     * hands them to the list adapter. No header click handlers are set here; initListener adds
     * them after the first successful load.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //设置主页面布局
        setContentView(R.layout.activity_realtime_monitor);
        ButterKnife.inject(this);
        AppManager.addActivity(this);
        mContext = this;
        initToolbar();
        initView();
        initData();
        initListeners();
        // Pull-to-refresh reloads the station. requestStationInfo ends the refresh animation as a
        // success or a failure in each outcome it handles.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPowerStationOwnerRelation();
            }
        });
        // Initial load. The header stays unfilled and the chart area stays empty until this
        // returns code 0.
        getPowerStationOwnerRelation();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        RealTimeMonitorActivity20190419.this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        RealTimeMonitorActivity20190419.this.setSupportActionBar(toolbar);
        RealTimeMonitorActivity20190419.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow sets the readindex result before finishing, so the caller receives it
        // along with RESULT_OK.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReadPosition();
                RealTimeMonitorActivity20190419.this.finish();
            }
        });
    }

    /**
     * Touches on the weather grid, the KPI grid and the gesture layout itself all go to
     * GestureLayout.onTouchEvent. Its return value is passed back, so that method decides whether
     * each event is consumed.
     */
    private void initListeners() {
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onDown() {
            }

            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
            }
        });
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
        gvWeather.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
        gvStationKpi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
    }

    /**
     * Builds the share image from four captures, each passed through ScreenUtil.compressImage: the
     * activity shot taken with the toolbar, the header scroll view, the device RecyclerView and
     * the footer banner. They are joined with BitmapUtils.mergeBitmap_TB in that order. The list
     * and footer pieces are dropped when their capture is null, so the result always holds the
     * toolbar and header pieces.
     */
    private Bitmap composeBitmap() {
        Bitmap bitmap = ScreenUtil.shotActivity(RealTimeMonitorActivity20190419.this, toolbar);
        bitmap = ScreenUtil.compressImage(bitmap);

        Bitmap svBitmap = ScreenUtil.shotScrollView(svTitleView);
        svBitmap = ScreenUtil.compressImage(svBitmap);

        Bitmap invertBitmap = ScreenUtil.shotRecyclerView_V3(rcvInverterList);
        invertBitmap = ScreenUtil.compressImage(invertBitmap);

        bitmap = BitmapUtils.mergeBitmap_TB(bitmap, svBitmap, false);

        if (invertBitmap != null) {
            bitmap = BitmapUtils.mergeBitmap_TB(bitmap, invertBitmap, false);
        }
        Bitmap footBitmap = ScreenUtil.shotView_V2(llStationBanner);
        footBitmap = ScreenUtil.compressImage(footBitmap);
        if (footBitmap != null) {
            bitmap = BitmapUtils.mergeBitmap_TB(bitmap, footBitmap, false);

        }
        return bitmap;
    }

    /**
     * 根据电站状态设置文字和颜色
     */
    private void setStationByStatus(TextView tvStationStatus, int status) {
        // Maps status to a label and colour: -1 offline, 0 standby, 1 generating, 2 stopped. Any
        // other value leaves the view's previous text and colour in place.
        switch (status) {
            case -1:
                tvStationStatus.setText("离线中");
                tvStationStatus.setTextColor(Color.rgb(153, 153, 153));
                break;
            case 0:
                tvStationStatus.setText("待机中");
                tvStationStatus.setTextColor(Color.rgb(252, 184, 2));
                tvStationStatus.setText("待机中");
                tvStationStatus.setTextColor(Color.rgb(252, 184, 2));
                break;
            case 1:
                tvStationStatus.setText("发电中");
                tvStationStatus.setTextColor(Color.rgb(140, 196, 77));
                break;
            case 2:
                tvStationStatus.setText("停机中");
                tvStationStatus.setTextColor(Color.rgb(255, 0, 0));
                break;
        }
    }


    /**
     * Fills the energy-flow figures from the loaded powerflow, which must not be null. Each status
     * then picks an arrow: 1 uses arrow_1, -1 uses arrow_2, and any other value hides that figure
     * and its arrow.
     */
    void showPvBatteryGridRelation() {
        left_top_tv.setText(stationDetail.getData().getPowerflow().getPv());
        left_bottom_tv.setText(stationDetail.getData().getPowerflow().getBettery());
        center_tv.setText(stationDetail.getData().getPowerflow().getLoad());
        right_tv.setText(stationDetail.getData().getPowerflow().getGrid());
        // Everything is made visible first because a previous load may have hidden some of these
        // views. The status checks below then hide only what this load needs hidden.
        left_top_tv.setVisibility(View.VISIBLE);
        left_arrow_top.setVisibility(View.VISIBLE);
        left_bottom_tv.setVisibility(View.VISIBLE);
        left_arrow_bottom.setVisibility(View.VISIBLE);
        right_tv.setVisibility(View.VISIBLE);
        right_arrow_center.setVisibility(View.VISIBLE);

        int pvStatus = stationDetail.getData().getPowerflow().getPvStatus();
        if (pvStatus == 1) {
            left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (pvStatus == -1) {
            left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            left_top_tv.setVisibility(View.GONE);
            left_arrow_top.setVisibility(View.GONE);
        }
        int betteryStatus = stationDetail.getData().getPowerflow().getBetteryStatus();
        if (betteryStatus == 1) {
            left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (betteryStatus == -1) {
            left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            left_bottom_tv.setVisibility(View.GONE);
            left_arrow_bottom.setVisibility(View.GONE);
        }
        // right_tv holds the grid figure, but here its visibility follows loadStatus together with
        // right_arrow_center.
        int loadStatus = stationDetail.getData().getPowerflow().getLoadStatus();
        if (loadStatus == 1) {
            right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (loadStatus == -1) {
            right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            right_tv.setVisibility(View.GONE);
            right_arrow_center.setVisibility(View.GONE);
        }

        // center_tv holds the load figure but follows gridStatus. INVISIBLE rather than GONE keeps
        // its space in the layout.
        int gridStatus = stationDetail.getData().getPowerflow().getGridStatus();
        if (gridStatus == 0) {//值为0，则隐藏，不为0则显示数量
            center_tv.setVisibility(View.INVISIBLE);
        } else {
            center_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initParam fragment
     */
    private void initFragment() {
        // Creates fresh instances of the four chart pages in position order, then shows the one
        // for the current position. switchFragment hides whichever page was showing before and
        // adds the new one.
        fragments = new ArrayList<>();
        fragments.add(new TodayChartFragment());
        fragments.add(new DayChartFragment());
        fragments.add(new MonthChartFragment());
        fragments.add(new YearChartFragment());
        switchFragment(fragments.get(position));
    }

    /**
     * switchFragment fragment instance
     */
    private void switchFragment(BaseFragment baseFragment) {
        // Shows baseFragment in fl_type_date. A fragment not yet added is added; one already added
        // is shown. In both cases the current fragment is hidden rather than removed, so its state
        // survives. A null argument commits nothing but still becomes tempFragment.
        if (tempFragment != baseFragment) {
            if (baseFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                if (!baseFragment.isAdded()) {
                    if (tempFragment != null) {
                        //隐藏tempFragment
                        beginTransaction.hide(tempFragment);
                    }
                    //添加一个非空的Fragment
                    beginTransaction.add(R.id.fl_type_date, baseFragment);
                } else {
                    if (tempFragment != null) {
                        //隐藏tempFragment
                        beginTransaction.hide(tempFragment);
                    }
                    beginTransaction.show(baseFragment);
                }
                // commit is asynchronous, so the hide and show take effect on a later main-thread
                // pass, not before this method returns.
                beginTransaction.commit();
            }
            tempFragment = baseFragment;
        }
    }

    /**
     * Finds the activity's own views, then inflates the header and footer layouts and finds most
     * widgets inside them. The header and footer only reach the screen once initData gives them to
     * the list adapter.
     */
    private void initView() {
        lltotal = (LinearLayout) findViewById(R.id.ll_total);
        tvTitleMyAccount = (TextView) findViewById(R.id.tv_title_myaccount);
        rcvInverterList = (DistributeRecyclerView) findViewById(R.id.rcv_inverter_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_alarm);

        // Inflated without a parent. They are placed on screen through mListAdapter.setTitleView
        // and setFootView, not by this activity's layout.
        titleView = getLayoutInflater().inflate(R.layout.item_station_monitor_title, null, false);
        footView = getLayoutInflater().inflate(R.layout.item_station_monitor_foot, null, false);

        tvStationAdd = (TextView) titleView.findViewById(R.id.tv_station_add);
        ll = (LinearLayout) titleView.findViewById(R.id.ll);
        ivNaviagation = (ImageView) titleView.findViewById(R.id.iv_navigation);
        ownerInfo = (TextView) titleView.findViewById(R.id.owner_info);
        tvGridTime = (TextView) titleView.findViewById(R.id.tv_grid_time);
        tvStationCapacity = (TextView) titleView.findViewById(R.id.tv_station_capacity);
        tvStationName = (TextView) titleView.findViewById(R.id.tv_station_name);
        tvEditor = (TextView) titleView.findViewById(R.id.tv_editor);
        tvStatus = (TextView) titleView.findViewById(R.id.tv_status);
        gvStationKpi = (GridView) titleView.findViewById(R.id.gv_station_kpi);
        gvWeather = (GridView) titleView.findViewById(R.id.gv_weather);
        btnToday = (Button) titleView.findViewById(R.id.btn_today);
        btnDay = (Button) titleView.findViewById(R.id.btn_day);
        btnMonth = (Button) titleView.findViewById(R.id.btn_month);
        btnYear = (Button) titleView.findViewById(R.id.btn_year);
        tvTodayTemp = (TextView) titleView.findViewById(R.id.tv_today_temp);
        ivTodayWeather = (ImageView) titleView.findViewById(R.id.iv_today_weather);
        ivStationImg = (ImageView) titleView.findViewById(R.id.iv_station_img);
        tvAddDevice = (TextView) titleView.findViewById(R.id.tv_add_device);
        // tvShare belongs to the activity layout, not the header, so it is looked up on the
        // activity.
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvTree = (TextView) titleView.findViewById(R.id.tv_tree);
        tvCo2 = (TextView) titleView.findViewById(R.id.tv_co2);
        tvCoal = (TextView) titleView.findViewById(R.id.tv_coal);
        btnInverter = (Button) titleView.findViewById(R.id.btn_inverter);
        tvGenerationPower = (TextView) titleView.findViewById(R.id.tv_generation_power);
        tvPhone = (TextView) titleView.findViewById(R.id.tv_phone);
        tvChangeFullscreen = (TextView) titleView.findViewById(R.id.tv_change_fullscreen);
        fl_type_date = (FrameLayout) titleView.findViewById(R.id.fl_type_date);
        gesturelayout = (GestureLayout) titleView.findViewById(R.id.gesturelayout);
        btnManufacturer = (Button) titleView.findViewById(R.id.btn_manufacturer);
        tvPower = (TextView) titleView.findViewById(R.id.tv_power);
        lvEnvMonitro = (MyListView) titleView.findViewById(R.id.lv_env_monitor);

        ll_button = (LinearLayout) titleView.findViewById(R.id.ll_button);
        view_light_storage = titleView.findViewById(R.id.view_light_storage);
        ll_light_storage = (LinearLayout) titleView.findViewById(R.id.ll_light_storage);
        ll_battery_capacity = (LinearLayout) titleView.findViewById(R.id.ll_battery_capacity);
        tvSoc = (TextView) titleView.findViewById(R.id.tv_soc);

        ll_statistics_charts = (LinearLayout) titleView.findViewById(R.id.ll_statistics_charts);
        ll_grid = (LinearLayout) titleView.findViewById(R.id.ll_grid);
        left_top_tv = (TextView) titleView.findViewById(R.id.left_top_tv);
        left_bottom_tv = (TextView) titleView.findViewById(R.id.left_bottom_tv);
        center_tv = (TextView) titleView.findViewById(R.id.center_tv);
        right_tv = (TextView) titleView.findViewById(R.id.right_tv);
        seekbar_front_1 = (TextView) titleView.findViewById(R.id.seekbar_front_1);
        seekbar_front_2 = (TextView) titleView.findViewById(R.id.seekbar_front_2);
        seekbar_behind_1 = (TextView) titleView.findViewById(R.id.seekbar_behind_1);
        seekbar_behind_2 = (TextView) titleView.findViewById(R.id.seekbar_behind_2);

        left_arrow_top = (ImageView) titleView.findViewById(R.id.left_arrow_top);
        left_arrow_bottom = (ImageView) titleView.findViewById(R.id.left_arrow_bottom);
        right_arrow_center = (ImageView) titleView.findViewById(R.id.right_arrow_center);

        energyflow_image = (ImageView) titleView.findViewById(R.id.energyflow_image);

        tv_pv_yield_num = (TextView) titleView.findViewById(R.id.tv_pv_yield_num);
        tv_con_of_load = (TextView) titleView.findViewById(R.id.tv_con_of_load);
        sb_main1 = (MSeekBar) titleView.findViewById(R.id.sb_main1);
        sb_main2 = (MSeekBar) titleView.findViewById(R.id.sb_main2);
        tv_self_use_num = (TextView) titleView.findViewById(R.id.tv_self_use_num);
        tv_sell_yield = (TextView) titleView.findViewById(R.id.tv_sell_yield);
        tv_self_use_num2 = (TextView) titleView.findViewById(R.id.tv_self_use_num2);
        tv_buy_yield = (TextView) titleView.findViewById(R.id.tv_buy_yield);
        tv_soc_number = (TextView) titleView.findViewById(R.id.tv_soc_number);
        tv_battery_capacity = (TextView) titleView.findViewById(R.id.tv_battery_capacity);


        tvGesture = (TextView) titleView.findViewById(R.id.tv_gesture);
        ivGesture = (ImageView) titleView.findViewById(R.id.iv_gesture);
        rlWeather = (RelativeLayout) titleView.findViewById(R.id.rl_weather);
        ivWeather = (ImageView) titleView.findViewById(R.id.iv_weather);
        tvWeather = (TextView) titleView.findViewById(R.id.tv_weather);
        tvStationStatus = (TextView) titleView.findViewById(R.id.tv_station_status);
        tvEssentialInfo = (TextView) titleView.findViewById(R.id.tv_essential_info);
        tvDegrees = (TextView) titleView.findViewById(R.id.tv_degrees);
        tvDegreesUnit = (TextView) titleView.findViewById(R.id.tv_degrees_unit);
        tvMoney = (TextView) titleView.findViewById(R.id.tv_money);
        tvMoneyUnit = (TextView) titleView.findViewById(R.id.tv_money_unit);

        btnGridLoss = (TextView) titleView.findViewById(R.id.btn_grid_loss);

        rlPrevStation = (RelativeLayout) titleView.findViewById(R.id.rl_prev_station);
        rlNextStation = (RelativeLayout) titleView.findViewById(R.id.rl_next_station);
        ivPrevStation = (ImageView) titleView.findViewById(R.id.iv_prev_station);
        ivNextStation = (ImageView) titleView.findViewById(R.id.iv_next_station);
        ivPhone = (ImageView) titleView.findViewById(R.id.iv_phone);
        svTitleView = (ScrollView) titleView.findViewById(R.id.sv_title_view);
        llStationBanner = (LinearLayout) footView.findViewById(R.id.ll_station_banner);

    }

    /**
     * Reads launch extras and saved login values, then builds the KPI, weather and list adapters.
     * The list adapter starts with equipmentBean still null. The handler replaces it with a new
     * adapter on each successful load.
     */
    private void initData() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        weatherList = new ArrayList<>();
        qus = new String[]{"逆变器", "数据采集器", "防逆流箱"};
        mInverterBeen = new ArrayList<>();

        stationID = getIntent().getStringExtra("pw_id");
        // Null becomes empty so the TextUtils check and the server calls always get a string. An
        // empty ID shows the simple dialog, but the load in onCreate still runs.
        stationID = stationID == null ? "" : stationID;
        isFromCreatePW = getIntent().getBooleanExtra("fromCreatePW", false);
        isFromNoInverter = getIntent().getBooleanExtra("fromNoInverter", false);
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // String.valueOf accepts whatever type SPUtils returns, where a cast could fail.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));

        stationKpiAdapter = new StationKpiAdapter(mContext);
        gvStationKpi.setAdapter(stationKpiAdapter);

        weatherAdapter = new WeatherAdapter(mContext, weatherList);
        gvWeather.setAdapter(weatherAdapter);

        // The header and footer are attached right after the adapter is created. The handler
        // repeats the same calls on every new adapter so they stay in the list.
        mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
        rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvInverterList.setAdapter(mListAdapter);
        mListAdapter.setTitleView(titleView);
        mListAdapter.setFootView(footView);

        if (TextUtils.isEmpty(stationID)) {
            showDialog();
        }

        readIndex = getIntent().getIntExtra("readindex", 0);
        mInverterBeen2 = new ArrayList<>();
    }

    /**
     * Registers the header click handlers, the list adapter callbacks and the one-time chart
     * setup. The handler calls this after every successful load, because it builds a new list
     * adapter each time and the callbacks must be attached to that instance. The header views
     * simply get the same listener again.
     */
    private void initListener() {
        tvEditor.setOnClickListener(this);
        btnToday.setOnClickListener(this);
        btnDay.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
        btnYear.setOnClickListener(this);
        ivNaviagation.setOnClickListener(this);
        tvAddDevice.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvChangeFullscreen.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        rlWeather.setOnClickListener(this);
        tvEssentialInfo.setOnClickListener(this);
        btnGridLoss.setOnClickListener(this);
        rlPrevStation.setOnClickListener(this);
        rlNextStation.setOnClickListener(this);

        ivPhone.setOnClickListener(this);

        mListAdapter.setOnInverterItemListener(new OnInverterItemListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                //进入逆变器实时界面
                String sn = equipmentBean.get(itemPosition).getSn();
                // Rows come from equipmentBean, but the detail screen needs an InverterBean. The
                // row's serial number is therefore matched against mInverterBeen, and a row with
                // no matching inverter opens nothing.
                final int inverterPosition = getPositionFromInverterBeen(sn);
                if (inverterPosition == -1) return;

                Intent intent = new Intent(mContext, RealTimeDeviceActivity.class);
                String name = "" + mInverterBeen.get(inverterPosition).getName();
                // Prefixing with an empty string turns a null name into the text null. That text
                // is then shown as a dash, the same as an empty name.
                name = (TextUtils.isEmpty(name) || "null".equals(name)) ? "—" : name;

                //是bmu还是bpu设备
                String mSn = mInverterBeen.get(inverterPosition).getSn();
                // A serial counts as BPU when its characters at indices 5 to 7 read BPU, for
                // example 12345BPU9. A serial shorter than 8 characters is treated as non-BPU
                // before substring could fail.
                if (!TextUtils.isEmpty(mSn) && mSn.length() >= 8 && mSn.substring(5, 8).equals("BPU")) {
                    isBpuDevice = true;
                } else {
                    isBpuDevice = false;
                }
                if (mInverterBeen.get(inverterPosition).isIs_stored()) {
                    statType = 1;
                } else {
                    statType = 0;
                }

                intent.putExtra("inver_id", mInverterBeen.get(inverterPosition).getSn());      //inverter no.
                intent.putExtra("pw_id", stationID);                     //power station identity
                intent.putExtra("isBPUDevice", isBpuDevice);
                intent.putExtra("powerstation_type", powerstation_type);
                intent.putExtra("owner_name", name);
                intent.putExtra("releation_id", mInverterBeen.get(inverterPosition).getReleation_id());
                intent.putExtra("stationName", stationname);
                intent.putExtra("inverterBean", mInverterBeen.get(inverterPosition));
                // Whatever this screen returns, onActivityResult reloads the station.
                startActivityForResult(intent, REAL_TIME_DEVICE_REQUEST_CODE);
            }
        });

        mListAdapter.setOnInventerDelListener(new InverterListAdapter.OnInventerDelListener() {
            @Override
            public void onInverterDel(int position, String devtype) {
                // posflag is recorded before the dialog opens. DelInventerFromServer sends
                // position to the server but uses posflag for the local removal.
                posflag = position;
                showDelDialog(position, 1, devtype);

            }
        });

        mListAdapter.setOnInventerChangeListener(new InverterListAdapter.OnInventerChangeListener() {
            @Override
            public void onInventerChange(int position, String devstatus) {

                // flag 2 selects the replace dialog. The adapter's second argument is passed
                // through as the type that chooses the hint text.
                showDelDialog(position, 2, devstatus);

            }
        });

        mListAdapter.setOnInverterChangeNameListener(new InverterListAdapter.OnInverterChangeNameListener() {
            @Override
            public void onInverterChangeName(int position) {
                changeInverterName(position);
            }
        });

        // The chart fragments need fl_type_date laid out, so they are built on the first global
        // layout after this registration. The listener stays registered, and isFirst stops later
        // layouts from rebuilding the pages.
        fl_type_date.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    isFirst = false;
                    initFragment();
                }
            }
        });
    }

    /**
     * Linear search for the first inverter whose non-empty serial equals equipmentSn. Returns -1
     * when none matches, including when equipmentSn is null.
     */
    private int getPositionFromInverterBeen(String equipmentSn) {
        int inverterIndex = -1;
        PWStationDetailBean.DataBean.InverterBean inverterBean;
        for (int i = 0; i < mInverterBeen.size(); i++) {
            inverterBean = mInverterBeen.get(i);
            String sn = inverterBean.getSn();
            if (!TextUtils.isEmpty(sn) && sn.equals(equipmentSn)) {
                inverterIndex = i;
                break;
            }
        }
        return inverterIndex;
    }

    /**
     * 逆变器改名
     */
    private void changeInverterName(final int position) {
        // Opens a non-cancellable rename dialog for equipment row position, showing its current
        // title and serial. Confirm closes the dialog first, then rejects an empty trimmed name
        // with an error bubble for 3000 ms. Otherwise the row's relation ID, serial and type go to
        // changeNameFromNet.
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);

        View convertView = UiUtils.getView(R.layout.change_inverter_name);
        TextView tvOldName = (TextView) convertView.findViewById(R.id.tv_old_name);
        TextView tvSnNumber = (TextView) convertView.findViewById(R.id.tv_sn_number);
        final EditText edtNewName = (EditText) convertView.findViewById(R.id.edt_new_name);

        String oldName = equipmentBean.get(position).getTitle();
        tvSnNumber.setText(equipmentBean.get(position).getSn());
        tvOldName.setText(oldName);

        Button btnConfirm = (Button) convertView.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String newName = edtNewName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    LemonBubble.showError(mContext, "设备名不能为空", 3000);
                    return;
                }
                String id = equipmentBean.get(position).getRelationId();
                String sn = equipmentBean.get(position).getSn();
                String type = equipmentBean.get(position).getType();

                changeNameFromNet(newName, id, sn, type);
            }

        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(convertView);
        dialog.show();
    }

    /**
     * 逆变器改名
     */
    private void changeNameFromNet(final String newName, String releationId, String sn, String type) {
        // Sends a new name for one station device. On code 0 it shows a toast and posts
        // CHANGE_INVERTER_NAME_SUCCESS, which reloads the whole station rather than editing the
        // row in place. Any other code shows the server's msg, and a malformed reply shows the
        // parse error text.
        progressDialog1 = UiUtils.progressDialogManger(this, "设备改名中...");
        if (TextUtils.isEmpty(releationId) || TextUtils.isEmpty(sn)) {
            // Without both a relation ID and a serial, no request is sent.
            Toast.makeText(this, "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, stationID, releationId, newName, sn, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result==" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        Toast.makeText(RealTimeMonitorActivity20190419.this, "更名成功", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessage(CHANGE_INVERTER_NAME_SUCCESS);
                    } else {
                        Toast.makeText(RealTimeMonitorActivity20190419.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RealTimeMonitorActivity20190419.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }


    /**
     * 从服务器端删除逆变器
     */
    private void DelInventerFromServer(final int position) {
        // Deletes equipment row position on the server using its relation ID and type; an empty
        // relation ID returns before any request. On code 0 with more than one row, the row at
        // posflag is dropped from the local list and the adapter is notified. With exactly one
        // row, the station is reloaded instead.
        String relationId = equipmentBean.get(position).getRelationId();
        String type = equipmentBean.get(position).getType();
        if (TextUtils.isEmpty(relationId)) {
            return;
        }
        progressDialog2 = ProgressDialogManager.getProgressDialog(this, "努力删除中...");
        SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, relationId, type, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    if ("0".equals(code)) {
                        if (posflag != -1 && equipmentBean.size() > 1) {
                            equipmentBean.remove(posflag);
                            mListAdapter.notifyItemRemoved(posflag);
                            // notifyDataSetChanged after notifyItemRemoved rebinds every row, so
                            // rows below the removed one also refresh their positions.
                            mListAdapter.notifyDataSetChanged();
                        } else if (posflag != -1 && equipmentBean.size() == 1) {
                            requestStationInfo();
                        }
                    } else {
                        Toast.makeText(RealTimeMonitorActivity20190419.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RealTimeMonitorActivity20190419.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(RealTimeMonitorActivity20190419.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Dismisses whichever of the first four progress dialogs exist, then sets the readindex result
     * again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭掉进度条的创建
        if (progressDialog1 != null) progressDialog1.dismiss();
        if (progressDialog2 != null) progressDialog2.dismiss();
        if (progressDialog3 != null) progressDialog3.dismiss();
        if (progressDialog4 != null) progressDialog4.dismiss();
        setReadPosition();
    }

    /**
     * Dispatches header clicks. These arrive only after initListener has run following a
     * successful load, so stationDetail is already set for the cases that read it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share: //share
                checkPermissionByShare();
                break;
            case R.id.btn_grid_loss:
                goActivityBySize();
                break;
            case R.id.rl_prev_station:
                // Stepping to a neighbouring station swaps stationID, reloads, and rebuilds the
                // chart fragments. An empty neighbour ID leaves the screen unchanged.
                String pre_powerstation_id = stationDetail.getData().getPre_powerstation_id();
                if (!TextUtils.isEmpty(pre_powerstation_id)) {
                    stationID = pre_powerstation_id;
                    getPowerStationOwnerRelation();
                    initFragment();

                }
                break;
            case R.id.rl_next_station:
                String nex_powerstation_id = stationDetail.getData().getNex_powerstation_id();
                if (!TextUtils.isEmpty(nex_powerstation_id)) {
                    stationID = nex_powerstation_id;
                    getPowerStationOwnerRelation();
                    initFragment();
                }
                break;
            case R.id.tv_editor:
                // EDIT or VIEW opens the editor for the loaded station. UNBIND alone offers
                // station deletion instead. Anything else shows the simple dialog. A 7777 result
                // from the editor reloads the station.
                if (!TextUtils.isEmpty(permissions) && (permissions.contains("EDIT") || permissions.contains("VIEW"))) {
                    if (stationDetail == null || stationDetail.getData() == null || stationDetail.getData().getInfo() == null) {
                        showDialog();
                        return;
                    }
                    String stationId = stationDetail.getData().getInfo().getPowerstation_id();
                    Intent editor = new Intent(this, EditorStationActivity.class);
                    editor.putExtra("stationId", stationId);
                    editor.putExtra("permissions", permissions);
                    startActivityForResult(editor, 1001);
                } else if (!TextUtils.isEmpty(permissions) && permissions.contains("UNBIND")) {
                    showMyDialog();
                } else {
                    showDialog();
                }
                break;
            case R.id.btn_today:
                // Each period button sets position to its page index, shows that page, marks
                // itself checked, and lets initOthers clear the other three.
                position = 0;
                switchFragment(fragments.get(position));
                btnToday.setBackgroundResource(R.drawable.btn_checked);
                btnToday.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_day:
                position = 1;
                switchFragment(fragments.get(position));
                btnDay.setBackgroundResource(R.drawable.btn_checked);
                btnDay.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_month:
                position = 2;
                switchFragment(fragments.get(position));
                btnMonth.setBackgroundResource(R.drawable.btn_checked);
                btnMonth.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_year:
                position = 3;
                switchFragment(fragments.get(position));
                btnYear.setBackgroundResource(R.drawable.btn_checked);
                btnYear.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.iv_navigation:            //navigation
                showWindow();
                break;
            case R.id.tv_add_device:            //add devices
                addDevice(v);
                break;
            case R.id.tv_change_fullscreen:
                // Opens HorizontalCurveActivity for the current station with the transition
                // animation turned off.
                Intent intent = new Intent(this, HorizontalCurveActivity.class);
                intent.putExtra("stationName", stationname);
                intent.putExtra("stationIdChart", stationID);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            case R.id.iv_phone:
                //联系用户
                showContactDialog(mContext);
                break;
            case R.id.tv_phone:
                // Dials the unmasked owner number; with none loaded, nothing happens. ACTION_DIAL
                // only fills in the dialler, so no call permission is needed.
                if (!TextUtils.isEmpty(realPhone)) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + realPhone);
                    intent1.setData(data);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_weather:
                //打开天气详情
                showWeatherDialog(mContext);
                break;
            case R.id.tv_essential_info:
                //必要信息
                Intent intent2 = new Intent(this, StationDetailActivity.class);
                // Uses request 1001 like the editor, so a 7777 result from either screen reloads
                // the station.
                intent2.putExtra("stationId", stationDetail.getData().getInfo().getPowerstation_id());
                intent2.putExtra("permissions", permissions);
                startActivityForResult(intent2, 1001);
                break;


        }
    }

    /**
     * Chooses the fault screen from mInverterBeen2. One faulty inverter opens
     * InvestSuggestActivity with its fault code. Two or more open StationFualtListActivity with
     * the whole list as Gson JSON. None does nothing. If serialisation throws, the list screen
     * still opens, with a null extra.
     */
    private void goActivityBySize() {
        int size = mInverterBeen2.size();
        if (size == 1) {
            Intent toSuggestActivity = new Intent(this, InvestSuggestActivity.class);

            int faultMessageCode = mInverterBeen2.get(0).getFault_message_code();
            toSuggestActivity.putExtra("faultMessageCode", faultMessageCode);
            startActivity(toSuggestActivity);
        } else if (size > 1) {
            String inverterList = null;
            try {
                inverterList = new Gson().toJson(mInverterBeen2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent toListActivity = new Intent(this, StationFualtListActivity.class);

            toListActivity.putExtra("inverterBeanList", inverterList);

            startActivity(toListActivity);

        }

    }

    /**
     * add device
     */
    private void addDevice(View v) {
        // Only an EDIT right opens the device type popup, anchored at the bottom centre of v's
        // window. Otherwise the simple dialog is shown.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
            mPopwindow = new HouseAppliancePicturesPopwindow(this, qus, itemsOnClick);
            //设置弹窗的位置
            mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showDialog();
        }
    }

    /**
     * Confirms deleting the whole station. checked is reset before the dialog so every request
     * starts from false.
     */
    private void showMyDialog() {
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_station1);
        Button btn_org_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        checked = false;
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delStation();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Removes the station. On code 0 the next step depends on jurisdiction. Without
     * android_login_powerstation_list_org, the remaining stations are counted first. With it, the
     * no-inverter screen is refreshed if flagged, stationDeled is stored, and the activity closes
     * with result 8888. A non-zero code shows nothing; any exception in handling shows a
     * parse-error toast.
     */
    private void delStation() {
        progressDialog3 = ProgressDialogManager.getProgressDialog(this, "努力删除中...");
        SelsalioAPIs.removePowerStation(progressDialog3, stationID, checked + "", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Toast.makeText(RealTimeMonitorActivity20190419.this, "电站删除成功！", Toast.LENGTH_SHORT).show();
                        if (!jurisdiction.contains("android_login_powerstation_list_org")) {
                            getStationNumberFromNet();
                        } else {
                            String noinverter = (String) SPUtils.get(mContext, "noinverter", "");

                            // When noinverter holds 10, it is cleared and com.refresh.noinverter
                            // is broadcast, so each stored flag produces exactly one broadcast.
                            if (noinverter.equals("10")) {
                                SPUtils.put(mContext, "noinverter", "");
                                //刷新无逆变器的活动
                                Intent intent = new Intent();
                                intent.setAction("com.refresh.noinverter");
                                sendBroadcast(intent);


                            }
                            SPUtils.put(RealTimeMonitorActivity20190419.this, "stationDeled", true);
                            setResult(8888);
                            finish();
                            AppManager.removeActivity(new RealTimeMonitorActivity20190419());
                        }

                    }
                } catch (Exception e) {
                    Toast.makeText(RealTimeMonitorActivity20190419.this, "数据解析错误！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(RealTimeMonitorActivity20190419.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除电站后，查询电站列表的数量
     */
    private void getStationNumberFromNet() {
        // After a delete, requests the station list with 1 and 500 as the first two query
        // arguments and every filter empty. A list of at most one entry stores LoginAgain and
        // starts LoginActivity in a fresh task. A longer list takes the same close-with-8888 path
        // as delStation. A null result returns after the progress dialog closes.
        progressDialog4 = ProgressDialogManager.getProgressDialog(this, "数据刷新中...");
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "500", "", "", "", "", "", new DataReceiveGenericListener<FullMapStationsBean>() {

            @Override
            public void onSuccess(FullMapStationsBean result) {
                progressDialog4.dismiss();
                if (result == null) return;

                if (result.getData().size() <= 1) {
                    SPUtils.put(RealTimeMonitorActivity20190419.this, "LoginAgain", true);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    String noinverter = (String) SPUtils.get(mContext, "noinverter", "");

                    if (noinverter.equals("10")) {
                        SPUtils.put(mContext, "noinverter", "");
                        //刷新无逆变器的活动
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.noinverter");
                        sendBroadcast(intent);


                    }
                    SPUtils.put(RealTimeMonitorActivity20190419.this, "stationDeled", true);
                    setResult(8888);
                    finish();
                    AppManager.removeActivity(new RealTimeMonitorActivity20190419());
                }
            }

            @Override
            public void onFailed(String result) {
                progressDialog4.dismiss();
                Toast.makeText(RealTimeMonitorActivity20190419.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * On API 23 and above, missing storage permissions are requested with code 101, and sharing
     * continues from onRequestPermissionsResult. With both already held, or on older versions,
     * sharing starts at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionByShare() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    /**
     * Opens the share sheet with single sign-on turned off, pointing at the screenshot file that
     * getImage writes.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // getImage must finish before setImagePath, because the share sheet reads the file it
        // writes. Both build the same folder and realtime_moniter.jpg name, so a change to one
        // path must be made in the other.
        getImage();
        oks.setImagePath(Environment.getExternalStorageDirectory() + "/sdcard/realtime_moniter.jpg");
        // 启动分享GUI
        oks.show(RealTimeMonitorActivity20190419.this);
    }

    /**
     * Writes the composed screenshot as a JPEG at quality 90 into an sdcard folder under external
     * storage, creating the folder if needed. Nothing is written when storage is not mounted, and
     * a null bitmap leaves an empty file. The stream is flushed and closed in finally.
     */
    private void getImage() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            String dir = Environment.getExternalStorageDirectory() + "/sdcard/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outputFile = new File(dir, "realtime_moniter.jpg");
            try {
                out = new FileOutputStream(outputFile);

                bitmap = composeBitmap();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts AddDeviceActivity with request code 10 once camera and both storage permissions are
     * held. Otherwise the missing ones are requested with code 100, and onRequestPermissionsResult
     * builds the same intent again, since this one is local. Result 11 from that screen reloads
     * the station.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
            } else {
                startActivityForResult(intent, 10);
            }
        } else {
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Rechecks the permissions themselves rather than reading grantResults, so a screen opens only
     * when every required permission is now held. Code 100 needs camera and both storage
     * permissions and opens AddDeviceActivity. Code 101 needs both storage permissions and shares.
     * Code 103 needs both storage permissions and opens AddDeviceActivity. An empty grantResults,
     * as after an interrupted request, does nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(intent, 10);
                }
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showShare();
                }
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(intent, 10);
                }
            }
        }
    }

    /**
     * Clears the checked look from the three period buttons other than the one at position. Each
     * caller marks the current button itself.
     */
    private void initOthers() {
        switch (position) {
            case 0:
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 1:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 2:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 3:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                break;
        }

    }

    /**
     * 导航弹框
     */
    private void showWindow() {
        // Dims the activity window to alpha 0.6 and shows a bottom popup offering three map apps.
        // Each option checks the app is installed, then launches it or shows a toast, and finally
        // dismisses the popup and restores alpha. The dismiss listener restores alpha as well,
        // which covers outside taps and back.
        final Window window = this.getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        // The same attributes object wl is captured by every option's handler, which sets alpha
        // back to 1.0 on it and reapplies it.
        wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wl.alpha = 0.6f;  // 这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
        window.setAttributes(wl);

        View view = View.inflate(this, R.layout.window_goto, null);
        RelativeLayout rlGoGaode = (RelativeLayout) view.findViewById(R.id.rl_gaode);
        RelativeLayout rlGoBaidu = (RelativeLayout) view.findViewById(R.id.rl_baidu);
        RelativeLayout rlGoGoogle = (RelativeLayout) view.findViewById(R.id.rl_Google_maps);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        rlGoGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(RealTimeMonitorActivity20190419.this, "com.autonavi.minimap")) {
                    // This option passes searchLat and searchLng. The Baidu option below passes
                    // zeros and relies only on searchAddress, and the Google option builds a
                    // google.navigation URI from the coordinates.
                    startNative_Gaode(RealTimeMonitorActivity20190419.this, searchLat, searchLng, searchAddress);
                } else {
                    Toast.makeText(RealTimeMonitorActivity20190419.this, "手机未安装高德地图", Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });

        rlGoBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(RealTimeMonitorActivity20190419.this, "com.baidu.BaiduMap")) {
                    startNative_Baidu(RealTimeMonitorActivity20190419.this, 0, 0, searchAddress);
                } else {
                    Toast.makeText(RealTimeMonitorActivity20190419.this, "手机未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });

        rlGoGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(RealTimeMonitorActivity20190419.this, "com.google.android.apps.maps")) {
                    // The google.navigation query takes latitude then longitude, separated by a
                    // comma.
                    Uri uri = Uri.parse("google.navigation:q=" + searchLat + "," + searchLng);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                } else {
                    Toast.makeText(RealTimeMonitorActivity20190419.this, "手机未安装谷歌地图或地图版本过低", Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });

        // A focusable popup with a non-null background drawable, so outside touches and the back
        // key dismiss it. The empty BitmapDrawable only serves that purpose.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = RealTimeMonitorActivity20190419.this.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
    }

    /**
     * 判断是否安装有目标软件
     */
    private boolean isAvilible(Context context, String packageName) {
        // True when packageName is among the installed packages the PackageManager returns. Every
        // installed package is listed again on each call, which happens once per tap.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packageInfo = manager.getInstalledPackages(0);
        List<String> mPackageName = new ArrayList<>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                mPackageName.add(packageInfo.get(i).packageName);
            }
        }
        return mPackageName.contains(packageName);
    }

    /**
     * 启动高德App进行导航
     */
    public static void startNative_Gaode(Context context, double sourceApplat, double sourceApplon, String destinationName) {
        // Opens the map app's viewReGeo URI at the given latitude and longitude, restricted to
        // package com.autonavi.minimap. destinationName is not used. Any launch failure is only
        // printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://viewReGeo?sourceApplication=" + "某某公司" + "&lat=" + sourceApplat + "&lon=" + sourceApplon + "&dev=" + 1));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动百度地图App进行导航
     */
    public static void startNative_Baidu(Context context, double sourceApplat, double sourceApplon, String destinationName) {
        // Parses an intent URI for transit directions whose destination is the encoded
        // destinationName; the coordinate arguments are not used. Intent.getIntent is the
        // deprecated form of parseUri. Any failure is only printed.
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "destination=" + Uri.encode(destinationName) +
                    "&mode=transit&src=" + "某某公司" + "#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the map popup and restores full window alpha. The dismiss listener then sets the
     * same alpha again.
     */
    private void window_cancel() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    /**
     * Reloads the station for result 11 from request 10 (add device) or request 1234 (replace
     * device). It also reloads for 7777 from request 1001 (editor or detail screen), and for any
     * result from the device detail screen. Other combinations change nothing.
     */
    @Override
    protected void onActivityResult(int REQUESTCODE, int RESULTCODE, Intent intent) {
        super.onActivityResult(REQUESTCODE, RESULTCODE, intent);
        if (REQUESTCODE == 10 && RESULTCODE == 11) {
            requestStationInfo();
        } else if (REQUESTCODE == 1001 && RESULTCODE == 7777) {
            getPowerStationOwnerRelation();
        } else if (REQUESTCODE == 1234 && RESULTCODE == 11) {
            requestStationInfo();
        } else if (REQUESTCODE == REAL_TIME_DEVICE_REQUEST_CODE) {
            // 刷新电站信息
            requestStationInfo();
        }

    }

    /**
     * request data from net and parse this data
     */
    private void requestStationInfo() {
        // Fetches the station detail for stationID with the saved token. Code 0 parses a fresh
        // stationDetail, derives permissions, recolours the edit and add controls, ends the
        // refresh as a success, and posts GET_STATION_INFO_SUCCESS. A non-zero code shows the
        // server msg. A malformed reply posts GET_STATION_INFO_FAILED. Both of these, like a
        // network failure, end the refresh as failed.
        progressDialog5 = UiUtils.progressDialogManger(this, "加载中...");
        SelsalioAPIs.getMonitorDetailByPowerstationId(token, stationID, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog5.dismiss();
                LogUitls.e("TAG", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        if (stationDetail == null) {
                            stationDetail = new PWStationDetailBean();
                        }
                        Gson gson = new Gson();
                        stationDetail = gson.fromJson(result, PWStationDetailBean.class);
                        List<String> function = stationDetail.getFunction();
                        permissions = function.toString();
                        if (!TextUtils.isEmpty(permissions) && (permissions.contains("EDIT") || permissions.contains("VIEW"))) {
                            tvEditor.setTextColor(Color.rgb(0, 172, 234));
                            tvAddDevice.setTextColor(Color.rgb(29, 137, 228));
                        } else if (!TextUtils.isEmpty(permissions) && permissions.contains("UNBIND")) {
                            tvEditor.setTextColor(Color.rgb(0, 172, 234));
                            // With UNBIND but no EDIT or VIEW, the edit control becomes an
                            // underlined delete link. This matches onClick, which offers station
                            // deletion in that case.
                            tvEditor.setText(Html.fromHtml("<u>删除</u>"));
                        } else {
                            tvEditor.setTextColor(Color.rgb(203, 203, 203));
                            tvAddDevice.setTextColor(Color.rgb(153, 153, 153));
                        }

                        mRefreshLayout.finishRefresh(true);
                        // The view update goes through mHandler. It was created on the main thread
                        // with the activity, so the update runs on the main looper whichever
                        // thread delivers this callback.
                        mHandler.sendEmptyMessage(GET_STATION_INFO_SUCCESS);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mRefreshLayout.finishRefresh(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_STATION_INFO_FAILED);
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailed(String result) {
                progressDialog5.dismiss();
                mRefreshLayout.finishRefresh(false);
            }
        });
    }


    /**
     * GET_STATION_INFO_SUCCESS fills every part of the screen from stationDetail inside one try
     * block, so an exception at any step shows its message and skips every step after it.
     * CHANGE_INVERTER_NAME_SUCCESS triggers a full reload.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_STATION_INFO_SUCCESS:
                    try {
                        // Without data and info, the screen keeps what the previous load showed.
                        if (stationDetail == null || stationDetail.getData() == null || stationDetail.getData().getInfo() == null)
                            return;

                        List<PWStationDetailBean.DataBean.EnvironmentalBean> environmental = stationDetail.getData().getEnvironmental();
                        // A new environmental adapter is set on every load, so the list always
                        // matches the latest detail.
                        EnvMonitorAdapter adapter = new EnvMonitorAdapter(RealTimeMonitorActivity20190419.this, environmental);
                        lvEnvMonitro.setAdapter(adapter);

                        String third_dealertype = stationDetail.getData().getInfo().getThird_dealertype();

                        // The manufacturer button shows third_dealertype, and keeps its space but
                        // hides when that value is empty.
                        if (TextUtils.isEmpty(third_dealertype)) {
                            btnManufacturer.setVisibility(View.INVISIBLE);
                        } else {
                            btnManufacturer.setVisibility(View.VISIBLE);
                            btnManufacturer.setText(third_dealertype);
                        }
                        powerstation_type = stationDetail.getData().getInfo().getPowerstation_type();
                        // Storage stations show the battery block and the energy-flow figures;
                        // other stations hide them. view_light_storage is set again by the
                        // statistics check below, which has the final say. For example, a storage
                        // station without statistics charts ends with it GONE.
                        isLightStorage = stationDetail.getData().getInfo().isIs_stored();

                        if (isLightStorage) {
                            tvPower.setText("光伏发电:");
                            view_light_storage.setVisibility(View.VISIBLE);
                            ll_light_storage.setVisibility(View.VISIBLE);
                            ll_battery_capacity.setVisibility(View.VISIBLE);
                            tvSoc.setVisibility(View.VISIBLE);
                            tv_soc_number.setVisibility(View.VISIBLE);
                            tv_soc_number.setText(stationDetail.getData().getSoc().getPower() + "%");
                            tv_soc_number.setText(stationDetail.getData().getSoc().getPower() + "%");
                            tv_battery_capacity.setText(stationDetail.getData().getInfo().getBattery_capacity() + getString(R.string.company_kwh1));


                            showPvBatteryGridRelation();
                        } else {
                            tvPower.setText("功率:");
                            ll_battery_capacity.setVisibility(View.GONE);
                            view_light_storage.setVisibility(View.GONE);
                            ll_light_storage.setVisibility(View.GONE);
                            tvSoc.setVisibility(View.GONE);
                            tv_soc_number.setVisibility(View.GONE);

                        }

                        // A failure reading these flags only shows a toast, and the rest of the
                        // update continues.
                        try {
                            only_bpu = stationDetail.getData().getInfo().isOnly_bpu();
                            only_bps = stationDetail.getData().getInfo().isOnly_bps();
                            // only_bps overrides the power label chosen by the storage check
                            // above.
                            if (only_bps) {
                                tvPower.setText("电池功率:");
                            }

                            //仅有bpu无bps
                            if (only_bpu) {
                                // INVISIBLE keeps ll_button's space in the header while hiding it.
                                ll_button.setVisibility(View.INVISIBLE);
                            } else {
                                ll_button.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Toast.makeText(RealTimeMonitorActivity20190419.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                        boolean hasEnergeStatisticsCharts = stationDetail.getData().isHasEnergeStatisticsCharts();
                        if (hasEnergeStatisticsCharts) {
                            view_light_storage.setVisibility(View.VISIBLE);
                            ll_statistics_charts.setVisibility(View.VISIBLE);

                            tv_pv_yield_num.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSum()) + getString(R.string.kWh));
                            tv_con_of_load.setText(stationDetail.getData().getEnergeStatisticsCharts().getConsumptionOfLoad() + getString(R.string.kWh));
                            tv_self_use_num.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));
                            tv_self_use_num2.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));
                            tv_sell_yield.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSell()));
                            tv_buy_yield.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuy()));


                            // The sell and buy percentages drive two bars. The front label and the
                            // bar progress use 100 minus the percentage; the back label uses the
                            // percentage itself. For a sell percentage of 33.7, the front label is
                            // built from 66.3, the back label from 33.7, and the bar gets 66
                            // because the cast truncates.
                            String sellFront = UnitUtils.keepOneDecDig(100.0 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());
                            String sellBehind = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());

                            String buyFront = UnitUtils.keepOneDecDig(100.0 - stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());
                            String buyBehind = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());


                            seekbar_front_1.setText(sellFront + "%");
                            seekbar_behind_1.setText(sellBehind + "%");
                            seekbar_front_2.setText(buyFront + "%");
                            seekbar_behind_2.setText(buyBehind + "%");

                            sb_main1.setProgress((int) (100.0 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent()));
                            sb_main2.setProgress((int) (100.0 - stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent()));


                        } else {
                            ll_statistics_charts.setVisibility(View.GONE);
                            view_light_storage.setVisibility(View.GONE);
                        }
                        //没有设备时显示另一张能量流图
                        if (stationDetail.getData().getPowerflow() == null || stationDetail.getData().getPowerflow().isHasEquipment()) {
                            energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_1));
                        } else {
                            energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_2));
                        }

                        stationname = stationDetail.getData().getInfo().getStationname();
                        tvTitleMyAccount.setText(stationname);
                        tvStationAdd.setText(stationDetail.getData().getInfo().getAddress());
                        // pac is divided by 1000 before formatting; for example 2500 becomes 2.5.
                        tvGenerationPower.setText(UnitUtils.getIntegerTwo(stationDetail.getData().getKpi().getPac() / 1000d));       //当前功率

                        String owner_name = stationDetail.getData().getInfo().getOwner_name();                       //owner name
                        String owner_phone = stationDetail.getData().getInfo().getOwner_phone();                     //owner telephone
                        // realPhone keeps the full number for dialling before owner_phone is
                        // masked for display.
                        realPhone = owner_phone;
                        String create_time = stationDetail.getData().getInfo().getCreate_time();                     //station built date

                        // Only the first ten characters of create_time are shown. Shorter or empty
                        // values show --.
                        if (!TextUtils.isEmpty(create_time) && create_time.length() >= 10) {
                            tvGridTime.setText(create_time.substring(0, 10));
                        } else {
                            tvGridTime.setText("--");
                        }

                        // An empty owner name is shown as --.
                        owner_name = TextUtils.isEmpty(owner_name) ? "--" : owner_name;
                        if (TextUtils.isEmpty(owner_phone)) {
                            owner_phone = "";
                        } else {
                            Log.e("TAG", "phone==" + owner_phone);
                            // The middle digits are masked by length: 12345678901 becomes
                            // 123****8901, 1234567890 becomes 123***7890, and 123456789 becomes
                            // 123***789. Numbers of any other length are shown unmasked.
                            if (owner_phone.length() == 11) {
                                owner_phone = owner_phone.substring(0, 3) + "****" + owner_phone.substring(7, 11);
                            } else if (owner_phone.length() == 10) {
                                owner_phone = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 10);
                            } else if (owner_phone.length() == 9) {
                                owner_phone = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 9);
                            }
                        }
                        ownerInfo.setText(owner_name);
                        tvPhone.setText(owner_phone);   //owner telephone


                        // Capacity is formatted to two decimals and followed by the kilowatt label
                        // text.
                        tvStationCapacity.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getInfo().getCapacity()) + "(千瓦)");

                        try {
                            // Double.valueOf throws on null or non-numeric text. Both coordinates
                            // then take the fixed fallback pair, even when only the longitude
                            // failed.
                            searchLat = Double.valueOf(stationDetail.getData().getInfo().getLatitude());
                            searchLng = Double.valueOf(stationDetail.getData().getInfo().getLongitude());
                        } catch (Exception e) {
                            searchLat = 31.362773428534332;
                            searchLng = 120.41246965527536;
                        }
                        searchAddress = stationDetail.getData().getInfo().getAddress();

                        // Only the first image is loaded, with power_img as both placeholder and
                        // error image. An empty image list shows power_img directly.
                        if (stationDetail.getData().getImages().size() > 0) {
                            try {
                                Glide.with(RealTimeMonitorActivity20190419.this).load(stationDetail.getData().getImages().get(0)).placeholder(R.drawable.power_img).error(R.drawable.power_img).
                                        diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ivStationImg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ivStationImg.setImageResource(R.drawable.power_img);
                        }

                        int status = stationDetail.getData().getInfo().getStatus();


                        // Same status mapping as setStationByStatus, applied to tvStatus.
                        switch (status) {
                            case -1:
                                tvStatus.setText("离线中");
                                tvStatus.setTextColor(Color.rgb(153, 153, 153));
                                break;
                            case 0:
                                tvStatus.setText("待机中");
                                tvStatus.setTextColor(Color.rgb(252, 184, 2));
                                break;
                            case 1:
                                tvStatus.setText("发电中");
                                tvStatus.setTextColor(Color.rgb(140, 196, 77));
                                break;
                            case 2:
                                tvStatus.setText("停机中");
                                tvStatus.setTextColor(Color.rgb(255, 0, 0));
                                break;
                        }


                        //天气详情
                        try {
                            // Fills today's temperature, icon and the forecast list from the first
                            // HeWeather6 block's first daily forecast. An empty or malformed
                            // forecast throws into the empty catch and leaves the previous weather
                            // on screen.
                            if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                                String maxTemperature = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max();
                                String minTemperature = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min();
                                String codeD = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();
                                String codeN = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_n();

                                tvTodayTemp.setText(maxTemperature + "/" + minTemperature + "°");
                                int imgCode = Integer.valueOf(codeD).intValue();
                                //夜间天气代码无效时不再更新天气列表
                                Integer.valueOf(codeN).intValue();
                                ivTodayWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(imgCode, 64));
                                weatherList = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast();
                                weatherAdapter.setdata(weatherList);
                                weatherAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                        }

                        // KPI strings in adapter order: month energy, month income, total power,
                        // total income, each kept to two decimals.
                        double powerTotal = stationDetail.getData().getKpi().getTotal_power();
                        kpis = new String[]{UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth()) + "", UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth_income()) + "", UnitUtils.keepTwoDecDig(powerTotal) + "", UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getTotal_income()) + ""};
                        stationKpiAdapter.setIconcompany(kpis);
                        stationKpiAdapter.setBpuFlag(only_bpu);
                        stationKpiAdapter.setBpsFlag(only_bps);

                        stationKpiAdapter.notifyDataSetChanged();
                        //环境贡献
                        if (stationDetail.getData().getHjgx() != null) {
                            // The tree count is truncated to an integer; for example 12.9 shows as
                            // 12.
                            tvTree.setText(((int) stationDetail.getData().getHjgx().getTree()) + "");
                            tvCo2.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getHjgx().getCo2()));
                            tvCoal.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getHjgx().getCoal()));
                        }

                        //逆变器列表
                        mInverterBeen = stationDetail.getData().getInverter();
                        // An empty inverter list sets loadedWithoutDevices and removes
                        // btnInverter. Otherwise loadedWithDevices is set and btnInverter stays
                        // hidden but keeps its space.
                        if (stationDetail.getData().getInverter().size() == 0) {
                            loadedWithoutDevices = 1;
                            btnInverter.setVisibility(View.GONE);
                        } else {
                            loadedWithDevices = 1;
                            btnInverter.setVisibility(View.INVISIBLE);
                        }
                        // loadedWithDevices is never cleared. Once any load has returned inverters,
                        // every later load with none also sends this broadcast. A load with none
                        // followed by one with some sends it once, and loadedWithoutDevices is then
                        // cleared.
                        if (loadedWithoutDevices == 1 && loadedWithDevices == 1) {
                            loadedWithoutDevices = 0;
                            Intent intent = new Intent();
                            intent.putExtra("flag", "8");
                            intent.setAction("com.refresh.noinverter");
                            sendBroadcast(intent);
                        }

                        // List rows come from the equipment list, not the inverter list. A new
                        // adapter is built on every load, which is why initListener runs again
                        // below.
                        equipmentBean = stationDetail.getData().getEquipment();


                        // setInverterBeen passes the permissions text along with the rows.
                        mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
                        mListAdapter.setInverterBeen(equipmentBean, permissions);
                        rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        rcvInverterList.setAdapter(mListAdapter);
                        mListAdapter.setTitleView(titleView);
                        mListAdapter.setFootView(footView);
                        //转发实时的点击事件
                        initListener();
                        // With EDIT, the add-device prompt is offered (it acts only when launched
                        // from station creation or the no-inverter screen), and the gesture hint
                        // is shown.
                        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                            addDeviceDialog(stationID);
                            tvGesture.setVisibility(View.VISIBLE);
                            ivGesture.setVisibility(View.VISIBLE);
                        } else {
                            tvGesture.setVisibility(View.GONE);
                            ivGesture.setVisibility(View.GONE);
                        }

                        // The same first forecast feeds the small weather view. Unlike the block
                        // above, this runs outside the inner try, so a non-numeric day code here
                        // skips every remaining update.
                        if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                            String maxTemperature = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max();
                            String minTemperature = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min();
                            String codeD = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();

                            tvWeather.setText(maxTemperature + "/" + minTemperature + "°");
                            int imgCode = Integer.valueOf(codeD).intValue();
                            ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(imgCode, 64));
                        }

                        setStationByStatus(tvStationStatus, status);
                        // keepTwoDecDig's result is checked for null and empty. BPU-only stations
                        // always show -- for both energy and income.
                        String currentPower = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getPower());
                        //bpu 无实际发电量
                        if (currentPower != null && !currentPower.equals("") && !only_bpu) {
                            tvDegrees.setText(currentPower);      //当前发电量
                            tvDegreesUnit.setVisibility(View.VISIBLE);
                        } else {
                            tvDegrees.setText("--");
                        }
                        String currentIncome = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getDay_income());
                        if (currentIncome != null && !currentIncome.equals("") && !only_bpu) {
                            tvMoney.setText(currentIncome);
                            tvMoneyUnit.setVisibility(View.VISIBLE);
                        } else {
                            tvMoney.setText("--");
                        }

                        // Faulty inverters are collected afresh on each load. The grid-loss button
                        // shows the server's warning text only while warning_count is positive,
                        // and fault codes 0 and -1 are not counted.
                        mInverterBeen2.clear();

                        int bad = stationDetail.getData().getKpi().getWarning_count();

                        if (bad > 0) {
                            btnGridLoss.setVisibility(View.VISIBLE);
                            btnGridLoss.setText(stationDetail.getData().getKpi().getWarning());
                            for (int i = 0; i < mInverterBeen.size(); i++) {
                                if (mInverterBeen.get(i).getFault_message_code() != 0 && mInverterBeen.get(i).getFault_message_code() != -1) {
                                    mInverterBeen2.add(mInverterBeen.get(i));
                                }
                            }

                        } else {
                            btnGridLoss.setVisibility(View.GONE);
                        }

                        // The previous and next arrows turn invisible, not gone, when there is no
                        // neighbour. The tap areas stay, and onClick ignores empty IDs.
                        String pre_powerstation_id = stationDetail.getData().getPre_powerstation_id();
                        if (!TextUtils.isEmpty(pre_powerstation_id)) {
                            ivPrevStation.setVisibility(View.VISIBLE);
                        } else {
                            ivPrevStation.setVisibility(View.INVISIBLE);
                        }
                        String nex_powerstation_id = stationDetail.getData().getNex_powerstation_id();
                        if (!TextUtils.isEmpty(nex_powerstation_id)) {
                            ivNextStation.setVisibility(View.VISIBLE);
                        } else {
                            ivNextStation.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(RealTimeMonitorActivity20190419.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_STATION_INFO_FAILED:
                    break;
                case CHANGE_INVERTER_NAME_SUCCESS:
                    getPowerStationOwnerRelation();
                    break;
            }
        }
    };


    /**
     * Reloads the station detail. onCreate, pull-to-refresh, the rename success message and the
     * editor result all go through here.
     */
    public void getPowerStationOwnerRelation() {
        //根据ID获取电站详情
        requestStationInfo();
    }

    /**
     * Shows the fixed dialog_simple layout, which closes only through its accept button.
     */
    private void showDialog() {
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View convertView = View.inflate(this, R.layout.dialog_simple, null);
        convertView.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(convertView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Acts only when the activity was opened from station creation or the no-inverter screen, and
     * clears both flags so later loads skip it. The message depends on which flag was set. Add now
     * scrolls the list to position 1, keeps stationId as the current station, and opens the
     * add-device popup anchored on the header view.
     */
    private void addDeviceDialog(final String stationId) {
        if (isFromCreatePW == false && isFromNoInverter == false) return;

        final MyDialog dialog = new MyDialog(mContext);
        View convertView = UiUtils.getView(R.layout.dialog_device_control);
        Button btnAddImmediately = (Button) convertView.findViewById(R.id.btn_right);
        Button btnAddNextTime = (Button) convertView.findViewById(R.id.btn_left);
        btnAddImmediately.setText("立即添加");
        btnAddNextTime.setText("下次吧");
        //标题
        TextView tv_content2 = (TextView) convertView.findViewById(R.id.tv_content2);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);

        if (isFromCreatePW) {
            tv_content2.setText("该电站还没有添加设备");
        } else {
            tv_content2.setText("是否现在添加设备");
        }
        tv_title.setText("提示");
        isFromCreatePW = false;
        isFromNoInverter = false;

        btnAddImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stationId != null) {
                    rcvInverterList.smoothScrollToPosition(1);
                    stationID = stationId;
                    addDevice(titleView);
                }
                dialog.dismiss();
            }
        });

        btnAddNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(convertView);
        dialog.show();
    }

    private void checkPermission(String stationId) {
        List<String> permissionList = new ArrayList<>();
        Intent intent = new Intent(mContext, AddDeviceActivity.class);
        intent.putExtra("station_ID", stationId);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 103);
            } else {
                startActivityForResult(intent, 10);
            }
        } else {
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 删除或更换设备
     *
     * @param flag 1为删除，其他为更换
     * @param type 设备类型
     */
    private void showDelDialog(final int position, final int flag, final String type) {
        // flag 1 shows the delete text, with the second line hidden for type 1. Any other flag
        // shows the replace instructions, which are inverter-specific with a fourth hint for type
        // 5. Confirming a delete calls DelInventerFromServer. Confirming a replace opens
        // ChangDeviceActivity with the row's title, serial and type under request 1234, whose
        // result 11 reloads the station.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View convertView = UiUtils.getView(R.layout.del_inventer);

        TextView tv_cotent1 = (TextView) convertView.findViewById(R.id.tv_cotent1);
        TextView tv_cotent2 = (TextView) convertView.findViewById(R.id.tv_cotent2);
        LinearLayout layoutInstruction = (LinearLayout) convertView.findViewById(R.id.layout_instruction);
        TextView tvContentHint1 = (TextView) convertView.findViewById(R.id.tv_content_hint1);
        TextView tvContentHint2 = (TextView) convertView.findViewById(R.id.tv_content_hint2);
        TextView tvContentHint3 = (TextView) convertView.findViewById(R.id.tv_content_hint3);
        TextView tvContentHint4 = (TextView) convertView.findViewById(R.id.tv_content_hint4);
        if (flag == 1) {//删除
            tv_cotent1.setVisibility(View.VISIBLE);
            if ("1".equals(type)) {
                tv_cotent2.setVisibility(View.GONE);
            } else {
                tv_cotent2.setVisibility(View.VISIBLE);
            }

            layoutInstruction.setVisibility(View.GONE);
        } else {//更换

            tv_cotent1.setVisibility(View.GONE);
            tv_cotent2.setVisibility(View.GONE);
            layoutInstruction.setVisibility(View.VISIBLE);
            if ("5".equals(type)) {
                tvContentHint1.setText("1、请进行同类型逆变器的更换操作，否则会导致更换失败");
                tvContentHint2.setText("2、逆变器更换后，电站累计发电量中仍包含原设备发电量");
                tvContentHint3.setText("3、逆变器更换后，请对新设备进行相应的参数设置");
                tvContentHint4.setText("4、你可以通过电脑登录后，在设置-设备管理界面点击“更换历史”按钮进行设备更换历史的查看");
                tvContentHint4.setVisibility(View.VISIBLE);
            } else {
                tvContentHint1.setText("1、请进行同类型的设备更换操作，否则会导致更换失败；");
                tvContentHint2.setText("2、设备更换后，原设备关联关系将同步到新设备；");
                tvContentHint3.setText("3、您可以在设备管理界面点击“更换历史”按钮进行设备更换历史的查看。");
                tvContentHint4.setVisibility(View.GONE);
            }
        }
        Button btn_org_cancel = (Button) convertView.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) convertView.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (flag == 1) {
                    DelInventerFromServer(position);
                } else {
                    Intent intent = new Intent(RealTimeMonitorActivity20190419.this, ChangDeviceActivity.class);
                    intent.putExtra("stationID", stationID);
                    intent.putExtra("stationName", stationname);
                    intent.putExtra("invertername", equipmentBean.get(position).getTitle());
                    intent.putExtra("inverterno", equipmentBean.get(position).getSn());
                    intent.putExtra("powerstation_type", powerstation_type);
                    intent.putExtra("inver_type", equipmentBean.get(position).getType());

                    startActivityForResult(intent, 1234);
                }

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(convertView);
        dialog.show();
    }


    /**
     * Writes readIndex back into this activity's own launch intent and returns that intent with
     * RESULT_OK, so the caller gets back the index it passed in.
     */
    private void setReadPosition() {
        Intent resultIntent = getIntent();
        resultIntent.putExtra("readindex", readIndex);
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * 显示天气Dialog
     *
     * @param context
     */
    void showWeatherDialog(Context context) {
        // Shows a bottom sheet, then fills it from the first daily forecast and the current
        // weatherList. The sheet is shown before filling, so a missing or non-numeric forecast
        // leaves it open but unfilled.
        View weatherView = View.inflate(this, R.layout.weather_bottom_dialog, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(weatherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // design_bottom_sheet is the material library's sheet container. Making it transparent
        // lets the inflated layout's own background show through.
        View decorView = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        decorView.setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        try {

            int weatherIcon = Integer.valueOf(stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d());
            ImageView ivWeather = (ImageView) weatherView.findViewById(R.id.iv_today_weather);
            ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(weatherIcon, 64));
            TextView tv_today_temp = (TextView) weatherView.findViewById(R.id.tv_today_temp);
            tv_today_temp.setText(stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°");


            GridView gvWeatherDialog = (GridView) weatherView.findViewById(R.id.gv_weather);
            WeatherAdapter weatherDialogAdapter = new WeatherAdapter(context, weatherList);
            gvWeatherDialog.setAdapter(weatherDialogAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 联系用户dialog
     *
     * @param context
     */
    void showContactDialog(Context context) {
        // Builds three contact rows: owner, station contact and installer. A number that passes
        // InputValUtils.validateTelephone gets a dial button. Otherwise the number shows --, and
        // users with EDIT or VIEW get an add button that opens modifyContactDialog: type 1 with
        // the owner ID, or types 2 and 3 with the station ID. Any exception stops the remaining
        // rows and is only printed.
        View weatherView = View.inflate(this, R.layout.contact_bottom_dialog, null);
        bottomSheetContactDialog = new BottomSheetDialog(context);
        bottomSheetContactDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetContactDialog.setContentView(weatherView, layoutParams);
        View decorView = bottomSheetContactDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        decorView.setBackgroundResource(android.R.color.transparent);
        bottomSheetContactDialog.show();
        ((TextView) weatherView.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetContactDialog != null) {
                    bottomSheetContactDialog.dismiss();
                }
            }
        });
        try {
            final TextView tvOwnerName = (TextView) weatherView.findViewById(R.id.tv_owner_name);
            TextView tvOwnerTelephone = (TextView) weatherView.findViewById(R.id.tv_owner_telehpone);
            TextView tvOwnerDial = (TextView) weatherView.findViewById(R.id.tv_owner_dial);
            String ownerName = stationDetail.getData().getInfo().getOwner_name();
            String ownerTelephone = stationDetail.getData().getInfo().getOwner_phone();
            if (!TextUtils.isEmpty(ownerName)) {
                tvOwnerName.setText(ownerName);
            } else {
                // Falls back to the owner label when no name is loaded. That text is also what the
                // add button passes as the dialog title.
                tvOwnerName.setText("业主");
            }
            boolean validateTelephone = InputValUtils.validateTelephone(ownerTelephone);
            if (validateTelephone) {
                tvOwnerTelephone.setText(ownerTelephone);
                tvOwnerDial.setVisibility(View.VISIBLE);
                tvOwnerDial.setText(getResources().getString(R.string.message_dial_phone));
                final String finalTelephone1 = ownerTelephone;
                tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomSheetContactDialog != null) {
                            bottomSheetContactDialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + finalTelephone1);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            } else {
                tvOwnerTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvOwnerDial.setVisibility(View.VISIBLE);
                    tvOwnerDial.setText(getResources().getString(R.string.add));
                    tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            String owner_id = stationDetail.getData().getInfo().getOwner_id();
                            // A null owner ID closes the sheet without opening the edit dialog.
                            if (owner_id != null) {
                                String name = tvOwnerName.getText().toString().trim();
                                modifyContactDialog(name, 1, owner_id);
                            }
                        }
                    });
                } else {
                    tvOwnerDial.setVisibility(View.INVISIBLE);
                }
            }


            //电站联系人
            String stationContactName = "电站联系人";
            TextView tvStationContactName = (TextView) weatherView.findViewById(R.id.tv_master_contact_name);
            tvStationContactName.setText(stationContactName);
            TextView tvMasterTelephone = (TextView) weatherView.findViewById(R.id.tv_master_contact_telehpone);
            TextView tvStationContactDial = (TextView) weatherView.findViewById(R.id.tv_station_contact_dial);
            String masterTelephone = stationDetail.getData().getInfo().getMaster_contact();
            boolean validateTelephone1 = InputValUtils.validateTelephone(masterTelephone);
            if (validateTelephone1) {
                tvMasterTelephone.setText(masterTelephone);
                tvStationContactDial.setVisibility(View.VISIBLE);
                tvStationContactDial.setText(getResources().getString(R.string.message_dial_phone));
                final String finalTelephone2 = masterTelephone;
                tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomSheetContactDialog != null) {
                            bottomSheetContactDialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + finalTelephone2);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

            } else {
                tvMasterTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvStationContactDial.setVisibility(View.VISIBLE);
                    tvStationContactDial.setText(getResources().getString(R.string.add));
                    tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog("电站联系人", 2, stationID);
                        }
                    });
                } else {
                    tvStationContactDial.setVisibility(View.INVISIBLE);
                }
            }


            //安装商电话
            String installerName = "安装商电话";
            TextView tvInstallerName = (TextView) weatherView.findViewById(R.id.tv_installer_name);
            tvInstallerName.setText(installerName);
            TextView tvInstallerTelephone = (TextView) weatherView.findViewById(R.id.tv_installer_telehpone);
            TextView tvInstallerDial = (TextView) weatherView.findViewById(R.id.tv_installer_dial);
            String installerTelephone = stationDetail.getData().getInfo().getInstaller_contact();
            boolean validateTelephone2 = InputValUtils.validateTelephone(installerTelephone);
            if (validateTelephone2) {
                tvInstallerTelephone.setText(installerTelephone);
                tvInstallerDial.setVisibility(View.VISIBLE);
                tvInstallerDial.setText(getResources().getString(R.string.message_dial_phone));
                final String finalTelephone3 = installerTelephone;
                tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomSheetContactDialog != null) {
                            bottomSheetContactDialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + finalTelephone3);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            } else {
                tvInstallerTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvInstallerDial.setVisibility(View.VISIBLE);
                    tvInstallerDial.setText(getResources().getString(R.string.add));
                    tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog("安装商电话", 3, stationID);
                        }
                    });
                } else {
                    tvInstallerDial.setVisibility(View.INVISIBLE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 联系人添加或修改
     *
     * @param type 联系人类型，1为业主，2为电站联系人，3为安装商电话
     */
    void modifyContactDialog(String title, final int type, final String id) {
        // Collects a phone number and sends it, with id and type, through settingInstaller. The
        // station is reloaded only when the reply's data field is true. The area code choice
        // changes only its label; the confirm handler sends the typed number alone. An invalid
        // number closes the dialog and sends nothing.
        final MyDialog myDialog = new MyDialog(this);
        myDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.installer_center_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);     //标题
        tvTitle.setText(title);
        RelativeLayout rlSelectAreaCode = (RelativeLayout) view.findViewById(R.id.rl_select_area_code);
        final TextView tvSelectAreaCode = (TextView) view.findViewById(R.id.tv_contact_area_code);                //区号
        final LinearLayout llAreaPop = (LinearLayout) view.findViewById(R.id.ll_area_pop);                        //区号选择
        TextView tvChinaArea = (TextView) view.findViewById(R.id.tv_china_area);                                            //+86
        TextView tvTwArea = (TextView) view.findViewById(R.id.tv_tw_area);                                                  //+886
        final AppCompatEditText etInputContactTelephone = (AppCompatEditText) view.findViewById(R.id.et_input_contact_telephone);    //请输入联系人电话

        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the selector toggles the area list between visible and invisible.
                if (llAreaPop.getVisibility() == View.VISIBLE) {
                    llAreaPop.setVisibility(View.INVISIBLE);
                } else {
                    llAreaPop.setVisibility(View.VISIBLE);
                }
            }
        });

        tvChinaArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llAreaPop.setVisibility(View.INVISIBLE);
                tvSelectAreaCode.setText("+86");
            }
        });

        tvTwArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvSelectAreaCode.setText("+886");
            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_org_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String telephone = etInputContactTelephone.getText().toString().trim();
                boolean isTelephone = InputValUtils.validateTelephone(telephone);
                // Only a number accepted by InputValUtils.validateTelephone starts the request,
                // reusing the progressDialog5 field that requestStationInfo also assigns.
                if (isTelephone) {
                    progressDialog5 = UiUtils.progressDialogManger(RealTimeMonitorActivity20190419.this, "加载中...");
                    SelsalioAPIs.settingInstaller(progressDialog5, token, id, telephone, type, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            TLog.log(result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean data = jsonObject.getBoolean("data");
                                if (data) {
                                    requestStationInfo();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            TLog.log(result);
                        }
                    });
                }
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setContentView(view);
        // show comes before the flags are cleared on the dialog window, so the phone field can
        // take focus and raise the keyboard.
        myDialog.show();
        //清除掉不可编辑的flag
        myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private void contactItem(TextView tvName, final TextView tvTelehone, final TextView tvButton, final String name, final String telphone) {

    }

    private void dialTelephoneOrEditStation(String telephone, String dial) {

    }
}
