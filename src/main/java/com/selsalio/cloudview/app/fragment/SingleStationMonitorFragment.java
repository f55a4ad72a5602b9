/*
 * Shows the live monitoring screen for one power station. On creation it requests the first page
 * of stations, takes the first station's id, builds the four chart fragments and then loads that
 * station's detail. Network callbacks post message codes to mHandler, and its
 * GET_STATION_INFO_SUCCESS branch is where the parsed stationDetail is written into the header
 * view (KPIs, power flow, energy statistics, weather, status, fault badge) and the device list.
 * State shared across methods is held in stationID, stationDetail, permissions, equipmentBean and
 * the current chart position, and requestStationInfo is the one routine that refreshes it. Device
 * add, rename, replace and owner/contact edits reload through requestStationInfo once the server
 * accepts them, while delete usually removes the row locally. Sharing scrolls the list, stacks
 * screenshots of the toolbar, header, list and footer into one JPEG, and passes that file to
 * OnekeyShare.
 */
package com.selsalio.cloudview.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.HorizontalCurveActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StationDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StationFualtListActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.EnvMonitorAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.InverterListAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationKpiAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.WeatherAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.AddOwnerBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.DayChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.MonthChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.TodayChartFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.YearChartFragment;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ScreenUtil;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.utils.WeatherImageUtil;
import com.selsalio.view.HouseAppliancePicturesPopwindow;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
 * Acts as the click listener for the header buttons registered in initListener; onClick dispatches
 * on view id, and device-row actions arrive through the adapter callbacks instead.
 */
public class SingleStationMonitorFragment extends MyBaseFragment implements View.OnClickListener {

    TextView tvShareSingle;

    private MainActivity mainActivity;

    /**
     * Lets the one-shot global layout callback set afterFlag only once. initListener runs again
     * after every detail load and adds a new layout listener each time, but those later listeners
     * see isFirst already false and change nothing.
     */
    private boolean isFirst = true;

    /**
     * Starting coordinates; each detail load overwrites both with the station's latitude and
     * longitude parsed by Double.valueOf.
     */
    private double searchLat = 31.775144, searchLng = 119.928574;
    /**
     * Id of the station on screen. It is empty until the station list returns, and
     * requestStationInfo does no request while it is empty. It is set to the first listed station,
     * then replaced by the previous or next id when the user steps between stations.
     */
    public String stationID = "";
    /**
     * False until fl_type_date has had its first layout pass. While it is false, both the
     * list-success message and the list-failure callback only toast "NetError" and skip building
     * the chart fragments, so the tab buttons stay inert.
     */
    private boolean afterFlag;
    private Toolbar toolbar;
    private String token;
    private boolean isLightStorage;
    /**
     * Parallel to stationType by index: a server value equal to entry i is replaced by the
     * localized string at index i in GET_STATION_INFO_SUCCESS. A value that matches no entry is
     * kept exactly as the server sent it.
     */
    private String[] stationTypeSimplifiedForm = {"家庭户用", "扶贫电站", "地面电站", "工商业屋顶", "储能电站"};
    /**
     * Localized labels resolved once, when the fragment instance is created, from the application
     * context, so they follow the language in effect at that moment.
     */
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use), MyApplication.getContext().getString(R.string.Help_the_poor_station),
            MyApplication.getContext().getString(R.string.Ground_Station), MyApplication.getContext().getString(R.string.Roof), MyApplication.getContext().getString(R.string.Storage_Station)};
    /**
     * Station type after localization; passed on to the device detail, add-device and
     * replace-device screens.
     */
    private String powerstation_type;
    private boolean checked = false;
    /**
     * Index of the row whose delete or replace button was tapped last. DelInventerFromServer's
     * success path removes this index from equipmentBean; -1 means no row has been chosen yet.
     */
    private int posflag = -1;
    private String stationname = "";
    private boolean isBpuDevice;

    /**
     * Both flags are copied from station info on each detail load and passed into every new
     * InverterListAdapter and into StationKpiAdapter. only_bpu also hides the chart tab row and
     * shows dashes for today's energy and income; only_bps renames the power label.
     */
    private boolean only_bps = false;
    private boolean only_bpu = false;

    /**
     * Told once the station list has loaded and the first detail request has started.
     */
    private OnLoadSuccessList onLoadSuccessList;
    /**
     * Each request kind keeps its own dialog here so onDestroyView can dismiss whichever ones were
     * created.
     */
    private ProgressDialog progressDialog; // 获取电站列表实体
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialog3;
    private ProgressDialog progressDialog4;
    private ProgressDialog progressDialog5;
    private FullMapStationsBean mPwListBean; // 电站列表实体
    /**
     * Device-type picker; a new one is created each time it is opened and it is dismissed by
     * itemsOnClick.
     */
    private HouseAppliancePicturesPopwindow mPopwindow; // 新增设备弹窗
    private RecyclerView rcvInverterList;
    /**
     * Replaced by a new adapter on every detail load. The first adapter, made in initDatas,
     * receives equipmentBean while it is still null.
     */
    private InverterListAdapter mListAdapter;
    /**
     * Inflated once in initView and handed to every adapter as header and footer, so the header UI
     * scrolls inside rcvInverterList. Most view fields below are looked up inside these two views,
     * not in the fragment layout.
     */
    private View titleView;
    private View footView;
    private RelativeLayout rl_toolbar;
    private FrameLayout fl_type_date;
    private Button btnDay;
    private Button btnMonth;
    private Button btnYear;
    private TextView tvAddDevice;
    private TextView tvChangeFullScreen;
    private TextView tvPower;
    private TextView tvGenerationPower;
    private GridView gvStationKpi;
    private StationKpiAdapter stationKpiAdapter;
    /**
     * Chart fragments by tab: 0 today, 1 day, 2 month, 3 year. Null until initFragment runs, and
     * onClick ignores every click while it is null or empty.
     */
    List<BaseFragment> fragments;
    /**
     * Selected chart tab, 0 to 3; initFragment shows fragments.get(position), so the chosen tab is
     * kept when the fragments are rebuilt.
     */
    private int position;
    private MyListView lvEnvMonitro;
    private View viewEnvMonitro, view_light_storage;
    private ImageView ivWeather;
    private TextView tvWeather;
    private TextView tvStationStatus;
    private TextView tvDegrees;
    private TextView tvMoney;
    private TextView btnGridLoss;
    private TextView tv_soc_number;
    private TextView tvSoc;
    /**
     * Picker labels; itemsOnClick maps picker positions 0, 1 and 2 to equipmentType "5", "1" and
     * "2" in this same order.
     */
    private String[] qus = {MyApplication.getContext().getString(R.string.inverter),
            MyApplication.getContext().getString(R.string.Data_collector),
            MyApplication.getContext().getString(R.string.Countercurrent_preventer)};
    /**
     * Created only by showWeatherDialog. Before the dialog is first opened, the forecast update in
     * GET_STATION_INFO_SUCCESS throws inside its try block and is skipped.
     */
    private WeatherAdapter weatherAdapter;
    private BottomSheetDialog bottomSheetContactDialog;

    /**
     * Used only for the delayed share step; smoothToBottom clears its pending posts before each
     * new post, and onDestroyView clears them as well.
     */
    private Handler handler = new Handler();

    private RelativeLayout rlWeather;
    /**
     * Text form of the detail response's function list as given by List.toString, for example
     * ["VIEW", "EDIT"] becomes "[VIEW, EDIT]". It is tested with contains, so a check for "EDIT"
     * succeeds whenever any entry contains those letters.
     */
    public String permissions = "";
    private ImageView left_arrow_top, left_arrow_bottom, right_arrow_center, energyflow_image;
    private TextView left_top_tv, left_bottom_tv, center_tv, right_tv, tv_soc_value; //光伏，电池，负载，电网；
    private LinearLayout ll_grid;   //电网；
    private TextView tv_pv_yield_num, tv_con_of_load, tv_self_use_num, tv_sell_yield, tv_self_use_num2, tv_buy_yield;
    private MSeekBar sb_main1, sb_main2;
    private TextView seekbar_front_1, seekbar_front_2, seekbar_behind_1, seekbar_behind_2;
    private LinearLayout ll_light_storage, ll_statistics_charts, llStationBanner;
    /**
     * Whole parsed detail response, replaced on each successful requestStationInfo; the dialogs
     * and the previous/next handlers read from it.
     */
    private PWStationDetailBean stationDetail;
    private LinearLayout ll_button;
    private RelativeLayout rlNextStation, rlPrevStation;
    private ImageView ivNextStation, ivPrevStation;
    private ImageView ivPhone;
    private SmartRefreshLayout refreshLayoutAlarm;
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean;
    /**
     * Devices whose fault_message_code is neither 0 nor -1. It is cleared on each detail load and
     * refilled only when the warning count is positive; goActivityBySize picks its target screen
     * from its size.
     */
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBeanByFault;
    /**
     * Daily forecasts from the latest detail load; showWeatherDialog builds its grid adapter on
     * this list.
     */
    private List<PWStationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList;
    private TextView tvGesture;
    private ImageView ivGesture;
    private TextView tvDegreesUnit;
    private TextView tvMoneyUnit;
    public Button btnToday;
    /**
     * Owner number exactly as the server sent it, kept for the tv_phone dial action.
     */
    private String realPhone;
    private TextView tvEssentialInfo;
    private TextView tvTitleMyAccount;
    private ScrollView svTitleView;

    /**
     * The order matters. initView finds the header views and builds the first adapter,
     * initListener then wires that adapter, and the station list request starts before
     * mainActivity is cast from mContext.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_realtime_monitor, container, false);
        initView(view);
        initListener();
        // A one-shot flag in SPUtils: it is read, reset to false, and then the add-device prompt
        // is shown with the stored station id, so the prompt appears once per flag set.
        if ((Boolean) SPUtils.get(getActivity(), "OWN_NO_STATION_CRETE", false)) {
            SPUtils.put(getActivity(), "OWN_NO_STATION_CRETE", false);
            String createStationId = (String) SPUtils.get(getActivity(), "createStationId", "");
            addDeviceDialog(createStationId, view);
        }

        getDataFromServer();
        mainActivity = (MainActivity) mContext;
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Asks whether to add a device now. Confirm opens the same device picker as tvAddDevice,
     * anchored to the bottom of rootView, but skips the EDIT permission check that tvAddDevice
     * applies; either button closes the dialog.
     */
    private void addDeviceDialog(String createStationId, View rootView) {
        MyDialog dialog = new MyDialog(getActivity());
        View view = UiUtils.getView(R.layout.dialog_device_control);
        Button btnAdd = view.findViewById(R.id.btn_right);
        Button btnCancel = view.findViewById(R.id.btn_left);
        btnAdd.setText(getString(R.string.Add_immediately));
        btnCancel.setText(getString(R.string.Next_Time));
        TextView tvContent = view.findViewById(R.id.tv_content2);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvContent.setText(getString(R.string.no_equipment));
        tvTitle.setText(getString(R.string.hint));

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createStationId != null) {
                    mPopwindow = new HouseAppliancePicturesPopwindow(getActivity(), qus, itemsOnClick);
                    mPopwindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        // Sends empty values for all three filters; requestStationList fixes the page at 1 with a
        // size of 50.
        requestStationList("", "", "");
    }

    /**
     * Device type code sent to AddDeviceActivity. itemsOnClick sets it just before
     * checkPermission, and it starts as "5", the same code the row-click and delete-dialog
     * handlers treat as an inverter.
     */
    private String equipmentType = "5";


    //滚动到列表底部后分享
    public void smoothToBottom() {
        if (equipmentBean != null && equipmentBean.size() != 0)
            rcvInverterList.smoothScrollToPosition(equipmentBean.size() + 2);

        else rcvInverterList.smoothScrollToPosition(2);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        final ProgressDialog progressDialog = UiUtils.progressDialogManger(mContext);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                checkPermissions();
            }
        }, 1000);
    }

//生成长图
    private Bitmap composeBitmap() {
        Bitmap titleViewBitmap = ScreenUtil.compressImage(ScreenUtil.shotView_V2(rl_toolbar));
        Bitmap scrollViewBitmap = ScreenUtil.compressImage(ScreenUtil.shotScrollView(svTitleView));
        Bitmap recyclerViewBitmap = ScreenUtil.compressImage(ScreenUtil.shotRecyclerView_V3(rcvInverterList));
        Bitmap temp = BitmapUtils.mergeBitmap_TB(titleViewBitmap, scrollViewBitmap, false);
        Bitmap longImage = temp;
        if (recyclerViewBitmap!=null){
            longImage = BitmapUtils.mergeBitmap_TB(temp, recyclerViewBitmap, false);
        }
        Bitmap footViewBitmap = ScreenUtil.compressImage(ScreenUtil.shotView_V2(llStationBanner));
        if (footViewBitmap!=null){
            longImage = BitmapUtils.mergeBitmap_TB(longImage,footViewBitmap,false);
        }
        return longImage;
    }

    /**
     * Public access to the composite screenshot; getImage writes its result to the share file.
     */
    public Bitmap getBitmap(){
        return composeBitmap();
    }

    /**
     * Maps station status to a label and color: -1 uses the offline string in grey, 0 await in
     * amber, 1 generate_electricity in green, and 2 stop in red. Any other value leaves the text
     * and color from the previous load in place.
     */
    private void setStationByStatus(TextView textView, int status) {
        switch (status) {
            case -1:
                textView.setText(getString(R.string.offline));
                textView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                break;
            case 0:
                textView.setText(getString(R.string.await));
                textView.setTextColor(Color.rgb(0xfc, 0xb8, 0x02));
                textView.setText(getString(R.string.await));
                textView.setTextColor(Color.rgb(0xfc, 0xb8, 0x02));
                break;
            case 1:
                textView.setText(getString(R.string.generate_electricity));
                textView.setTextColor(Color.rgb(140, 196, 77));
                break;
            case 2:
                textView.setText(getString(R.string.stop));
                textView.setTextColor(Color.rgb(0xff, 0x00, 0x00));
                break;
            default:
                break;
        }
    }


    /**
     * Draws the text from its first '(' to the end at 72% size. For "1.5(kW)" the first split part
     * "1.5" has length 3, so the span covers "(kW)". With no '(' (or only a trailing one, such as
     * "abc("), split returns one element, split[1] throws, and the catch shows the plain text. A
     * null text also ends in the catch. Text starting with '(' gives an empty first part, so the
     * whole string is shrunk.
     */
    public static void richText(TextView textView, String text) {
        try {
            String[] split = text.split("\\(");
            SpannableString spanStrContent = new SpannableString(text);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.72f);
            int length = split[0].length();
            // 没有括号部分时抛出异常，改为显示原文本
            split[1].length();
            spanStrContent.setSpan(relativeSizeSpan, length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanStrContent);
        } catch (Exception e) {
            textView.setText(text);
        }
    }

    /**
     * Fills the power-flow diagram. For PV, battery and load, status 1 and -1 pick the two arrow
     * drawables, and any other status hides that label and arrow. A grid status of 0 makes
     * right_tv invisible while keeping its space.
     */
    void showPvBatteryGridRelation() {
        // These plain values are set again just below through richText, which installs the spanned
        // form.
        left_top_tv.setText(stationDetail.getData().getPowerflow().getPv());
        left_bottom_tv.setText(stationDetail.getData().getPowerflow().getBettery());
        center_tv.setText(stationDetail.getData().getPowerflow().getLoad());
        right_tv.setText(stationDetail.getData().getPowerflow().getGrid());
        // SOC is shown as its value followed by '%'.
        tv_soc_value.setText(stationDetail.getData().getPowerflow().getSoc() + "%");

        richText(left_top_tv, stationDetail.getData().getPowerflow().getPv());
        richText(left_bottom_tv, stationDetail.getData().getPowerflow().getBettery());
        richText(center_tv, stationDetail.getData().getPowerflow().getLoad());
        richText(right_tv, stationDetail.getData().getPowerflow().getGrid());
        // Every label and arrow is made visible before the status checks, so a status that returns
        // to 1 or -1 shows views that an earlier load hid.
        left_top_tv.setVisibility(View.VISIBLE);
        left_arrow_top.setVisibility(View.VISIBLE);
        left_bottom_tv.setVisibility(View.VISIBLE);
        left_arrow_bottom.setVisibility(View.VISIBLE);
        center_tv.setVisibility(View.VISIBLE);
        right_arrow_center.setVisibility(View.VISIBLE);
        if (stationDetail.getData().getPowerflow().getPvStatus() == 1) {
            left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (stationDetail.getData().getPowerflow().getPvStatus() == -1) {
            left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            left_top_tv.setVisibility(View.GONE);
            left_arrow_top.setVisibility(View.GONE);
        }
        if (stationDetail.getData().getPowerflow().getBetteryStatus() == 1) {
            left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (stationDetail.getData().getPowerflow().getBetteryStatus() == -1) {
            left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            left_bottom_tv.setVisibility(View.GONE);
            left_arrow_bottom.setVisibility(View.GONE);
        }
        if (stationDetail.getData().getPowerflow().getLoadStatus() == 1) {
            right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
        } else if (stationDetail.getData().getPowerflow().getLoadStatus() == -1) {
            right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
        } else {
            center_tv.setVisibility(View.GONE);
            right_arrow_center.setVisibility(View.GONE);
        }
        // Only the grid text reacts to status 0; the grid layout and any arrow for it are not
        // changed here.
        if (stationDetail.getData().getPowerflow().getGridStatus() == 0) {  //0电网没数据时显示无；
            right_tv.setVisibility(View.INVISIBLE);
        } else {
            right_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only rl_toolbar, the list, the refresh layout, the title text and the toolbar are found in
     * the fragment layout; every other view comes from the header or footer view. btnGridLoss
     * starts invisible until a detail load reports warnings. initDatas runs last because it needs
     * gvStationKpi, rcvInverterList and both inflated views.
     */
    private void initView(View view) {

        titleView = getActivity().getLayoutInflater().inflate(R.layout.item_station_monitor_title, null, false);
        footView = getLayoutInflater().inflate(R.layout.item_station_monitor_foot, null, false);
        gvStationKpi = titleView.findViewById(R.id.gv_station_kpi);

        rl_toolbar = view.findViewById(R.id.rl_toolbar);
        rl_toolbar.setVisibility(View.VISIBLE);
        btnToday = titleView.findViewById(R.id.btn_today);
        btnDay = titleView.findViewById(R.id.btn_day);
        btnMonth = titleView.findViewById(R.id.btn_month);
        btnYear = titleView.findViewById(R.id.btn_year);
        tvGesture = titleView.findViewById(R.id.tv_gesture);
        ivGesture = titleView.findViewById(R.id.iv_gesture);
        tvAddDevice = titleView.findViewById(R.id.tv_add_device);
        tvChangeFullScreen = titleView.findViewById(R.id.tv_change_fullscreen);
        tvPower = titleView.findViewById(R.id.tv_power);
        fl_type_date = titleView.findViewById(R.id.fl_type_date);
        rcvInverterList = view.findViewById(R.id.rcv_inverter_list);
        refreshLayoutAlarm = view.findViewById(R.id.refreshLayout_alarm);
        tvGenerationPower = titleView.findViewById(R.id.tv_generation_power);
        tvTitleMyAccount = view.findViewById(R.id.tv_title_myaccount);
        lvEnvMonitro = titleView.findViewById(R.id.lv_env_monitor);
        viewEnvMonitro = titleView.findViewById(R.id.view_env_monitor);
        ll_button = titleView.findViewById(R.id.ll_button);
        view_light_storage = titleView.findViewById(R.id.view_light_storage);
        ll_light_storage = titleView.findViewById(R.id.ll_light_storage);//光伏，电网，电池三联动；
        tvSoc = titleView.findViewById(R.id.tv_soc);
        ll_statistics_charts = titleView.findViewById(R.id.ll_statistics_charts); //金钱部分；
        ll_grid = titleView.findViewById(R.id.ll_grid);//电网；
        left_top_tv = titleView.findViewById(R.id.left_top_tv);
        left_bottom_tv = titleView.findViewById(R.id.left_bottom_tv);
        center_tv = titleView.findViewById(R.id.center_tv);
        right_tv = titleView.findViewById(R.id.right_tv);
        tv_soc_value = titleView.findViewById(R.id.tv_soc_value);

        seekbar_front_1 = titleView.findViewById(R.id.seekbar_front_1);
        seekbar_front_2 = titleView.findViewById(R.id.seekbar_front_2);
        seekbar_behind_1 = titleView.findViewById(R.id.seekbar_behind_1);
        seekbar_behind_2 = titleView.findViewById(R.id.seekbar_behind_2);
        left_arrow_top = titleView.findViewById(R.id.left_arrow_top);
        left_arrow_bottom = titleView.findViewById(R.id.left_arrow_bottom);
        right_arrow_center = titleView.findViewById(R.id.right_arrow_center);
        energyflow_image = titleView.findViewById(R.id.energyflow_image);
        tv_pv_yield_num = titleView.findViewById(R.id.tv_pv_yield_num);
        tv_con_of_load = titleView.findViewById(R.id.tv_con_of_load);
        sb_main1 = titleView.findViewById(R.id.sb_main1);
        sb_main2 = titleView.findViewById(R.id.sb_main2);
        tv_self_use_num = titleView.findViewById(R.id.tv_self_use_num);
        tv_sell_yield = titleView.findViewById(R.id.tv_sell_yield);
        tv_self_use_num2 = titleView.findViewById(R.id.tv_self_use_num2);
        tv_buy_yield = titleView.findViewById(R.id.tv_buy_yield);
        tv_soc_number = titleView.findViewById(R.id.tv_soc_number);
        rlWeather = (RelativeLayout) titleView.findViewById(R.id.rl_weather);
        ivWeather = (ImageView) titleView.findViewById(R.id.iv_weather);
        tvWeather = (TextView) titleView.findViewById(R.id.tv_weather);
        tvStationStatus = (TextView) titleView.findViewById(R.id.tv_station_status);

        tvEssentialInfo = titleView.findViewById(R.id.tv_essential_info);

        tvDegrees = (TextView) titleView.findViewById(R.id.tv_degrees);
        tvDegreesUnit = (TextView) titleView.findViewById(R.id.tv_degrees_unit);
        tvMoney = (TextView) titleView.findViewById(R.id.tv_money);
        tvMoneyUnit = (TextView) titleView.findViewById(R.id.tv_money_unit);
        btnGridLoss = (TextView) titleView.findViewById(R.id.btn_grid_loss);
        btnGridLoss.setVisibility(View.INVISIBLE);

        rlPrevStation = (RelativeLayout) titleView.findViewById(R.id.rl_prev_station);
        rlNextStation = (RelativeLayout) titleView.findViewById(R.id.rl_next_station);
        ivPrevStation = (ImageView) titleView.findViewById(R.id.iv_prev_station);
        ivNextStation = (ImageView) titleView.findViewById(R.id.iv_next_station);
        ivPhone = (ImageView) titleView.findViewById(R.id.iv_phone);

        svTitleView = titleView.findViewById(R.id.sv_title_view);

        llStationBanner = footView.findViewById(R.id.ll_station_banner);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        refreshLayoutAlarm.setRefreshHeader(new ClassicsHeader(getActivity()));
        initDatas();
    }

    /**
     * 初始化调用
     * 初始化数据信息
     */
    private void initDatas() {
        weatherList = new ArrayList<>();
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        stationKpiAdapter = new StationKpiAdapter(mContext);
        gvStationKpi.setAdapter(stationKpiAdapter);
        mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
        rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mListAdapter.setTitleView(titleView);
        mListAdapter.setFootView(footView);

        rcvInverterList.setAdapter(mListAdapter);
        // Created once and then only cleared and refilled, so goActivityBySize never sees a null
        // list.
        equipmentBeanByFault = new ArrayList<>();

    }

    /**
     * Runs once from onCreateView and again after each detail load, because that load installs a
     * new InverterListAdapter that needs its item, delete, replace and rename callbacks set again.
     * Registering the button listeners again just replaces the old ones. Each run also adds a
     * self-removing layout listener and replaces the refresh listener.
     */
    private void initListener() {
        btnToday.setOnClickListener(this);
        btnDay.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
        btnYear.setOnClickListener(this);
        tvAddDevice.setOnClickListener(this);
        tvChangeFullScreen.setOnClickListener(this);
        rlWeather.setOnClickListener(this);
        tvEssentialInfo.setOnClickListener(this);
        btnGridLoss.setOnClickListener(this);
        rlPrevStation.setOnClickListener(this);
        rlNextStation.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        mListAdapter.setOnInverterItemListener(new OnInverterItemListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                //点击跳转详情
                if ("5".equals(equipmentBean.get(pos).getType())) {
                    Intent intent = new Intent(mContext, InverterDetailsActivity.class);
                    String inverterName = equipmentBean.get(pos).getTitle() + "";
                    String inverterno = equipmentBean.get(pos).getSn();
                    String relationId = equipmentBean.get(pos).getRelationId();
                    // The title is joined with "", so a null title becomes the text "null"; this
                    // check turns that text, like an empty title, into a dash.
                    if (TextUtils.isEmpty(inverterName) || "null".equals(inverterName)) {
                        inverterName = "—";
                    }
                    // Serials with "BPU" at characters 5 to 7 mark a BPU device; for example
                    // "ABCDEBPU123" gives substring(5, 8) = "BPU". Empty serials and serials
                    // shorter than 8 characters are skipped. This is the only place the field is
                    // set, and it is set again on each tap.
                    isBpuDevice = !TextUtils.isEmpty(inverterno) && inverterno.length() >= 8 && inverterno.substring(5, 8).equals("BPU");
                    intent.putExtra("inverterSN", inverterno);    // 逆变器或者hybrid 序列号
                    intent.putExtra("stationId", stationID);
                    intent.putExtra("isBPUDevice", isBpuDevice);
                    intent.putExtra("powerstation_type", powerstation_type);  // 电站类型
                    intent.putExtra("inverter_name", inverterName);
                    intent.putExtra("relation_id", relationId);
                    intent.putExtra("stationName", stationname);
                    intent.putExtra("permissions", permissions);
                    intent.putExtra("isStored", equipmentBean.get(pos).isStored());
                    // On return, the detail is reloaded only if Constants.IsNeedRefresh was set;
                    // see onActivityResult.
                    startActivityForResult(intent, REAL_TIME_DEVICE_REQUEST_CODE);
                }
            }
        });

        mListAdapter.setOnInventerDelListener(new InverterListAdapter.OnInventerDelListener() {
            @Override
            public void onInverterDel(int pos, String type) {
                // posflag is set before the dialog opens, and the delete success callback later
                // removes the row at this index.
                posflag = pos;
                showDelDialog(pos, 1, type);
            }
        });
        mListAdapter.setOnInventerChangeListener(new InverterListAdapter.OnInventerChangeListener() {
            @Override
            public void onInventerChange(int pos, String type) {
                posflag = pos;
                showDelDialog(pos, 2, type);
            }
        });
        mListAdapter.setOnInverterChangeNameListener(new InverterListAdapter.OnInverterChangeNameListener() {
            @Override
            public void onInverterChangeName(int pos) {
                changeInverterName(pos);
            }
        });
        // Fires on the next layout pass and then removes itself; isFirst makes it set afterFlag
        // only once.
        fl_type_date.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        fl_type_date.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (isFirst) {
                            isFirst = false;
                            afterFlag = true;
                        }
                    }
                });

        // Pull-to-refresh reloads only the detail. If the day, month and year buttons are all
        // enabled, the today button is styled as selected and disabled, but the shown chart
        // fragment is not switched.
        refreshLayoutAlarm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestStationInfo();
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 0x95, 0xdb));
                    btnToday.setEnabled(false);
                }
            }
        });

    }

    /**
     * Message codes for mHandler; the list codes REQUEST_LIST_SUCCESS and REQUEST_LIST_FAIL are
     * declared further down.
     */
    private final static int GET_STATION_INFO_SUCCESS = 602;
    private final static int GET_STATION_INFO_FAILED = 603;
    private final static int CHANGE_INVERTER_NAME_SUCCESS = 604;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment, and network callbacks reach the views through it. The list, detail and
     * rename messages are handled here; the two failure codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The station list has arrived and stationID is set. The chart fragments are built
                // before the detail request; if either step throws, onLoadSuccessList is not
                // notified.
                case REQUEST_LIST_SUCCESS:
                    if (!afterFlag) {
                        Toast.makeText(mContext, "NetError", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        initFragment();
                        getPowerStationOwnerRelation();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (onLoadSuccessList != null) {
                        onLoadSuccessList.onLoadSuccessList(true);
                    }
                    break;
                case GET_STATION_INFO_SUCCESS:
                    // Stops before touching any view when the detail lacks data or info, so the
                    // screen keeps what the previous load showed.
                    if (stationDetail == null || stationDetail.getData() == null || stationDetail.getData().getInfo() == null) {
                        return;
                    }

                    //环境监测
                    List<PWStationDetailBean.DataBean.EnvironmentalBean> environmental = stationDetail.getData().getEnvironmental();
                    EnvMonitorAdapter envMonitorAdapter = new EnvMonitorAdapter(mContext, environmental);
                    lvEnvMonitro.setAdapter(envMonitorAdapter);
                    if (environmental != null && environmental.size() > 0) {
                        viewEnvMonitro.setVisibility(View.VISIBLE);
                        lvEnvMonitro.setVisibility(View.VISIBLE);
                    } else {
                        viewEnvMonitro.setVisibility(View.GONE);
                        lvEnvMonitro.setVisibility(View.GONE);
                    }

                    powerstation_type = stationDetail.getData().getInfo().getPowerstation_type();

                    // The loop has no break, but the five labels differ, so at most one index can
                    // match.
                    for (int i = 0; i < stationTypeSimplifiedForm.length; i++) {
                        if (stationTypeSimplifiedForm[i].equals(powerstation_type)) {
                            powerstation_type = stationType[i];
                        }
                    }
                    // Storage stations get the storage power label and an SOC row showing the soc
                    // power plus '%'. Other stations hide both SOC views.
                    isLightStorage = stationDetail.getData().getInfo().isIs_stored();

                    if (isLightStorage) {
                        tvPower.setText(getString(R.string.generation_point));
                        tvSoc.setVisibility(View.VISIBLE);
                        tv_soc_number.setVisibility(View.VISIBLE);
                        tv_soc_number.setText(stationDetail.getData().getSoc().getPower() + "%");
                    } else {
                        tvPower.setText(getString(R.string.Power_point));
                        tvSoc.setVisibility(View.GONE);
                        tv_soc_number.setVisibility(View.GONE);
                    }
                    //只有bps，将功率名称改为电池功率
                    try {
                        only_bpu = stationDetail.getData().getInfo().isOnly_bpu();
                        if (only_bpu) {
                            ll_button.setVisibility(View.INVISIBLE);
                        } else {
                            ll_button.setVisibility(View.VISIBLE);
                        }
                        only_bps = stationDetail.getData().getInfo().isOnly_bps();
                        if (only_bps) {
                            tvPower.setText(getString(R.string.Battery_power));
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    //光伏，电网，电池三联动；
                    if (stationDetail.getData().isHasPowerflow()) {
                        ll_light_storage.setVisibility(View.VISIBLE);
                        showPvBatteryGridRelation();
                    } else {
                        ll_light_storage.setVisibility(View.GONE);
                    }
                    //光伏，电网，电池三联动||金钱部分；分割线是否显示；
                    if (stationDetail.getData().isHasPowerflow() || stationDetail.getData().isHasEnergeStatisticsCharts()) {
                        view_light_storage.setVisibility(View.VISIBLE);
                    } else {
                        view_light_storage.setVisibility(View.GONE);
                    }
                    //金钱部分；
                    if (stationDetail.getData().getEnergeStatisticsCharts() != null && stationDetail.getData().isHasEnergeStatisticsCharts()) {
                        ll_statistics_charts.setVisibility(View.VISIBLE);
                        tv_pv_yield_num.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSum()) + getString(R.string.kWh));  //光伏产量；
                        tv_con_of_load.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getConsumptionOfLoad()) + getString(R.string.kWh));  //负载用量；
                        tv_self_use_num.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));                 //自用量；
                        tv_self_use_num2.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));                 //自用量；
                        tv_sell_yield.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSell()));                              //上网量；
                        tv_buy_yield.setText("" + UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuy()));

                        String redLeft1 = UnitUtils.keepOneDecDig(100.0 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());        //左部分数值；
                        String redRight1 = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());             //右部分数值；
                        String redLeft2 = UnitUtils.keepOneDecDig(100.0 - stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());           //左部分数值；
                        String redRight2 = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());                 //右部分数值；
                        seekbar_front_1.setText(redLeft1 + "%");
                        seekbar_behind_1.setText(redRight1 + "%");
                        seekbar_front_2.setText(redLeft2 + "%");
                        seekbar_behind_2.setText(redRight2 + "%");
                        sb_main1.setProgress((int) (100.0 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent()));
                        sb_main2.setProgress((int)(100.0-stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent()));

                    } else {
                        ll_statistics_charts.setVisibility(View.GONE);
                    }

                    //能量流图标显示；
                    if (stationDetail.getData().getPowerflow() != null && stationDetail.getData().getPowerflow().isHasEquipment()) {
                        energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_1));
                    } else {
                        energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_2));
                    }
                    // Pac is divided by 1000.0 before formatting; for example 2500 becomes 2.5,
                    // which is passed to UnitUtils.getIntegerTwo.
                    tvGenerationPower.setText(UnitUtils.getIntegerTwo(stationDetail.getData().getKpi().getPac() / 1000.0));
                    stationname = stationDetail.getData().getInfo().getStationname();
                    // The title falls back to the generic station_real_time string when the
                    // station has no name.
                    if (TextUtils.isEmpty(stationname)) {
                        tvTitleMyAccount.setText(getString(R.string.station_real_time));
                    } else {
                        tvTitleMyAccount.setText(stationname);
                    }
                    String owner_phone = stationDetail.getData().getInfo().getOwner_phone();
                    // The full number is kept in realPhone for the tv_phone dial action.
                    realPhone = owner_phone;
                    if (!TextUtils.isEmpty(owner_phone)) {
                        String ownerInfo;
                        if (owner_phone.length() == 11) {
                            ownerInfo = owner_phone.substring(0, 3) + "****" + owner_phone.substring(7, 11);
                        } else if (owner_phone.length() == 10) {
                            ownerInfo = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 10);
                        } else if (owner_phone.length() == 9) {
                            ownerInfo = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 9);
                        }
                    }
                    searchLat = Double.valueOf(stationDetail.getData().getInfo().getLatitude());
                    searchLng = Double.valueOf(stationDetail.getData().getInfo().getLongitude());

                    // Weather is optional: a missing weather object or an empty list skips this
                    // block inside its try, leaving the previous forecast list in place.
                    try {
                        if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                            weatherList = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast();
                            weatherAdapter.setdata(weatherList);
                            weatherAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {

                    }

                    // Four KPI strings, each with two decimals, handed to StationKpiAdapter in
                    // this order: emonth, emonth_income, total_power and total_income.
                    double totalPower = stationDetail.getData().getKpi().getTotal_power();

                    String totalPower2 = "" + UnitUtils.keepTwoDecDig(totalPower);
                    kpis = new String[]{
                            "" + UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth()),
                            "" + UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth_income()),
                            "" + totalPower2,
                            UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getTotal_income())
                    };

                    stationKpiAdapter.setIconcompany(kpis);
                    stationKpiAdapter.setBpuFlag(only_bpu);
                    stationKpiAdapter.setBpsFlag(only_bps);
                    stationKpiAdapter.notifyDataSetChanged();
                    //逆变器
                    equipmentBean = stationDetail.getData().getEquipment();
                    if (equipmentBean == null) {
                        equipmentBean = new ArrayList<>();
                    }
                    // A fresh adapter replaces the old one with the new list and the current
                    // permissions string. The header and footer are attached again, and
                    // initListener is called to wire the new adapter's callbacks.
                    mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
                    mListAdapter.setInverterBeen(equipmentBean, permissions);
                    rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    rcvInverterList.setAdapter(mListAdapter);
                    mListAdapter.setTitleView(titleView);
                    mListAdapter.setFootView(footView);
                    initListener();

                    // Told after each loaded detail, with the station name, which may be empty.
                    if (onLoadSuccessData != null) {
                        onLoadSuccessData.OnLoadSuccessData(true, stationname);
                    }
                    //获取到实时天气
                    try {

                        if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                            String temp = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°";
                            String code = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();
                            tvWeather.setText(temp);
                            int weatherCode = Integer.valueOf(code);
                            ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(weatherCode, 64));
                        }
                    } catch (Exception e) {
                    }
                    // The status, today's figures, fault list, navigation arrows and
                    // permission-based views share this try; an exception is only printed, and
                    // views after the failing line keep their previous values.
                    try {
                        int status = stationDetail.getData().getInfo().getStatus();
                        setStationByStatus(tvStationStatus, status);
                        //当天发电
                        try {
                            // Stations with only BPU show "--" and hide the unit, and a failure
                            // while formatting falls back to the same display.
                            String power2 = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getPower());
                            if (only_bpu){
                                tvDegrees.setText("--");
                                tvDegreesUnit.setVisibility(View.GONE);
                            }else {
                                tvDegrees.setText(power2);
                                tvDegreesUnit.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            tvDegrees.setText("--");
                            tvDegreesUnit.setVisibility(View.GONE);
                        }
                        //当天收益
                        try {
                            String day_income2 = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getDay_income());
                            if (only_bpu){
                                tvMoney.setText("--");
                                tvMoneyUnit.setVisibility(View.GONE);
                            }else {
                                tvMoney.setText(day_income2);
                                tvMoneyUnit.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            tvMoney.setText("--");
                            tvMoneyUnit.setVisibility(View.GONE);
                        }
                        // Cleared on every load, so a station without warnings leaves an empty
                        // fault list and the fault badge does nothing.
                        equipmentBeanByFault.clear();
                        int warningCount = stationDetail.getData().getKpi().getWarning_count();
                        if (warningCount > 0) { //故障
                            btnGridLoss.setVisibility(View.VISIBLE);
                            btnGridLoss.setText(stationDetail.getData().getKpi().getWarning());
                            // Any exception in this block is only logged, and the views after the
                            // failing line keep the values from the previous load.
                            for (int i = 0; i < equipmentBean.size(); i++) {
                                if (equipmentBean.get(i).getFault_message_code() != 0 && equipmentBean.get(i).getFault_message_code() != -1) {
                                    equipmentBeanByFault.add(equipmentBean.get(i));
                                }
                            }
                        } else {
                            btnGridLoss.setVisibility(View.INVISIBLE);
                        }

                        // Only the arrow icons are hidden when there is no previous or next
                        // station; the containers stay clickable, and their click handlers do
                        // nothing when the id is empty.
                        String preStationId = stationDetail.getData().getPre_powerstation_id();
                        if (!TextUtils.isEmpty(preStationId)) {
                            ivPrevStation.setVisibility(View.VISIBLE);
                        } else {
                            ivPrevStation.setVisibility(View.INVISIBLE);
                        }
                        String nextStationId = stationDetail.getData().getNex_powerstation_id();
                        if (!TextUtils.isEmpty(nextStationId)) {
                            ivNextStation.setVisibility(View.VISIBLE);
                        } else ivNextStation.setVisibility(View.INVISIBLE);
                        // The station info link needs VIEW in the permissions string.
                        if (!TextUtils.isEmpty(permissions) && permissions.contains("VIEW")) {
                            tvEssentialInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvEssentialInfo.setVisibility(View.GONE);
                        }
                        // The swipe hint shows only when there is at least one device and the
                        // permissions include EDIT.
                        if (equipmentBean == null || equipmentBean.size() == 0 || TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
                            tvGesture.setVisibility(View.GONE);
                            ivGesture.setVisibility(View.GONE);
                        } else {
                            tvGesture.setVisibility(View.VISIBLE);
                            ivGesture.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_STATION_INFO_FAILED:
                    break;

                // A rename that the server accepted triggers a full detail reload, so the list
                // shows the new name.
                case CHANGE_INVERTER_NAME_SUCCESS:
                    getPowerStationOwnerRelation();
                    break;
                case REQUEST_LIST_FAIL:

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the row's serial and current title in a dialog that cannot be cancelled. Confirm
     * closes the dialog first, then sends the trimmed new name with the row's relation id, serial
     * and type; an empty name shows an error bubble for 3000 ms instead.
     */
    private void changeInverterName(int pos) {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.change_inverter_name);
        TextView tvOldName = view.findViewById(R.id.tv_old_name);
        TextView tvSnNumber = view.findViewById(R.id.tv_sn_number);
        EditText edtNewName = view.findViewById(R.id.edt_new_name);
        tvSnNumber.setText(equipmentBean.get(pos).getSn());
        tvOldName.setText(equipmentBean.get(pos).getTitle());
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String newName = edtNewName.getText().toString().trim();
                if (!TextUtils.isEmpty(newName)) {
                    String relationId = equipmentBean.get(pos).getRelationId();
                    String sn = equipmentBean.get(pos).getSn();
                    String type = equipmentBean.get(pos).getType();
                    changeNameFromNet(newName, relationId, sn, type);
                } else {
                    LemonBubble.showError(mContext, getString(R.string.Empty_Device_Name), 3000);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();


    }

    /**
     * Code 0 shows a success toast and posts CHANGE_INVERTER_NAME_SUCCESS so the list reloads; any
     * other code shows the server's msg. Malformed JSON shows the parse error.
     */
    private void changeNameFromNet(String newName, String relationId, String sn, String type) {
        progressDialog1 = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, stationID, relationId, newName, sn, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        Toast.makeText(mContext, getString(R.string.Change_Name_Success), Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessage(CHANGE_INVERTER_NAME_SUCCESS);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }

    /**
     * @param position
     * @param type     1:选中的为删除 2.选中的为更换
     * @param type_ver 设备类型，5 为逆变器
     */
    private void showDelDialog(final int position, final int type, String type_ver) {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_inventer);
        TextView tvContent1 = view.findViewById(R.id.tv_cotent1);
        TextView tvContent2 = view.findViewById(R.id.tv_cotent2);

        LinearLayout layoutInstructionsDelInverter = view.findViewById(R.id.layout_instruction);
        TextView tvContentHint0 = view.findViewById(R.id.tv_content_hint0);
        TextView tvContentHint1 = view.findViewById(R.id.tv_content_hint1);
        TextView tvContentHint2 = view.findViewById(R.id.tv_content_hint2);
        TextView tvContentHint3 = view.findViewById(R.id.tv_content_hint3);
        TextView tvContentHint4 = view.findViewById(R.id.tv_content_hint4);


        // Delete mode shows the warning text and hides its second line for type "1" devices.
        // Replace mode shows the step list instead: five inverter tips for type "5", and four
        // device tips with the fifth hint hidden for other types.
        if (type == 1) {
            tvContent1.setVisibility(View.VISIBLE);
            if ("1".equals(type_ver)) {
                tvContent2.setVisibility(View.GONE);
            } else {
                tvContent2.setVisibility(View.VISIBLE);
            }
            layoutInstructionsDelInverter.setVisibility(View.GONE);
        } else {
            tvContent1.setVisibility(View.GONE);
            tvContent2.setVisibility(View.GONE);
            layoutInstructionsDelInverter.setVisibility(View.VISIBLE);
            if ("5".equals(type_ver)) {
                tvContentHint0.setText(getString(R.string.delete_inverter_tips1));
                tvContentHint1.setText(getString(R.string.delete_inverter_tips2));
                tvContentHint2.setText(getString(R.string.delete_inverter_tips3));
                tvContentHint3.setText(getString(R.string.delete_inverter_tips4));
                tvContentHint4.setText(getString(R.string.delete_inverter_tips5));
                tvContentHint4.setVisibility(View.VISIBLE);
            } else {
                tvContentHint0.setText(getString(R.string.delete_device_tips1));
                tvContentHint1.setText(getString(R.string.delete_device_tips2));
                tvContentHint2.setText(getString(R.string.delete_device_tips3));
                tvContentHint3.setText(getString(R.string.delete_device_tips4));
                tvContentHint4.setVisibility(View.GONE);
            }
        }
        Button btnCancel = view.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_org_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete goes straight to the server. Replace opens ChangDeviceActivity with
                // request code 1234, and onActivityResult reloads the detail when it returns
                // result code 11.
                if (type == 1) {
                    DelInventerFromServer(position);
                } else {
                    Intent intent = new Intent(getContext(), ChangDeviceActivity.class);
                    intent.putExtra("stationName", stationname);
                    intent.putExtra("stationID", stationID);
                    intent.putExtra("invertername", equipmentBean.get(position).getTitle());
                    intent.putExtra("inverterno", equipmentBean.get(position).getSn());
                    intent.putExtra("powerstation_type", powerstation_type);
                    intent.putExtra("inver_type", equipmentBean.get(position).getType());
                    startActivityForResult(intent, 1234);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Returns without sending a request when the row has no relation id. The row is read at pos,
     * while the success path removes posflag; both are set by the same tap.
     */
    private void DelInventerFromServer(int pos) {
        String relationid = equipmentBean.get(pos).getRelationId();
        String type = equipmentBean.get(pos).getType();
        if (TextUtils.isEmpty(relationid)) {
            return;
        }
        progressDialog2 = ProgressDialogManager.getProgressDialog(mContext);
        SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, relationid, type, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // With more than one device, the row is removed locally and the list
                        // redrawn without a reload. When the last device is deleted, the detail is
                        // reloaded instead, so the header and list rebuild for an empty station.
                        if (posflag != -1 && equipmentBean.size() > 1) {
                            equipmentBean.remove(posflag);
                            mListAdapter.notifyItemRemoved(posflag);
                            mListAdapter.notifyDataSetChanged();
                        } else if (posflag != -1 && equipmentBean.size() == 1) {
                            requestStationInfo();
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps one TodayChartFragment across calls but makes new day, month and year fragments each
     * time, then shows the fragment at the current position so the selected tab survives a reload
     * or a station switch.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        if (todayChartFragment == null) {
            todayChartFragment = new TodayChartFragment();
        }
        fragments.add(todayChartFragment);
        fragments.add(new DayChartFragment());
        fragments.add(new MonthChartFragment());
        fragments.add(new YearChartFragment());
        switchFragment(fragments.get(position));
    }


    private BaseFragment tempFragment;

    /**
     * Replaces whatever is in fl_type_date through the child fragment manager; commit schedules
     * the change instead of running it at once.
     */
    private void switchFragment(BaseFragment fragment) {
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        trx.replace(R.id.fl_type_date, fragment);
        trx.commit();
    }

    @Override
    public void onClick(View v) {
        // Every click, including phone and weather, is ignored until the chart fragments exist.
        // They are built after the station list loads, or on the list-failure path once the layout
        // has run.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_phone:
                showContactDialog(mContext);
                break;
            case R.id.tv_essential_info:
                Intent intentStationDetail = new Intent(getActivity(), StationDetailActivity.class);

                String id = "";
                try {
                    // When detail or info is missing, the detail screen is opened with an empty
                    // station id.
                    id = stationDetail.getData().getInfo().getPowerstation_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intentStationDetail.putExtra("stationId", id);
                intentStationDetail.putExtra("permissions", permissions);
                startActivityForResult(intentStationDetail, 9999);
                break;
            //当前电站故障点击事件
            case R.id.btn_grid_loss:
                goActivityBySize();
                break;

            //上一个电站
            case R.id.rl_prev_station:
                // Stepping to another station sets stationID, reloads the detail and rebuilds the
                // chart fragments; with an empty id nothing happens.
                String pre_powerStationId = stationDetail.getData().getPre_powerstation_id();
                if (!TextUtils.isEmpty(pre_powerStationId)) {
                    stationID = pre_powerStationId;
                    getPowerStationOwnerRelation();
                    ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            initFragment();
                        }
                    });
                }
                break;
            //下一个电站
            case R.id.rl_next_station:
                String nex_powerStationId = stationDetail.getData().getNex_powerstation_id();
                if (!TextUtils.isEmpty(nex_powerStationId)) {
                    stationID = nex_powerStationId;
                    getPowerStationOwnerRelation();
                    ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            initFragment();
                        }
                    });
                }
                break;
            // Dials the owner number exactly as the server sent it; nothing happens while
            // realPhone is empty.
            case R.id.tv_phone:
                if (!TextUtils.isEmpty(realPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:"+realPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.rl_weather:
                showWeatherDialog(mContext);
                break;
            // Today shows a new TodayChartFragment instead of fragments.get(0), while the other
            // tabs reuse the list. Each tab disables its own button, enables the other three, and
            // initOthers restyles those three as unselected.
            case R.id.btn_today:
                position = 0;
                switchFragment(new TodayChartFragment());

                btnToday.setBackgroundResource(R.drawable.btn_checked);
                btnToday.setEnabled(false);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);

                btnToday.setTextColor(Color.rgb(0, 0x95, 0xdb));
                initOthers();
                break;
            case R.id.btn_day:
                position = 1;
                switchFragment(fragments.get(position));

                btnDay.setBackgroundResource(R.drawable.btn_checked);
                btnDay.setTextColor(Color.rgb(0, 0x95, 0xdb));
                btnToday.setEnabled(true);
                btnDay.setEnabled(false);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.btn_month:
                position = 2;
                switchFragment(fragments.get(position));

                btnMonth.setBackgroundResource(R.drawable.btn_checked);
                btnMonth.setTextColor(Color.rgb(0, 0x95, 0xdb));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(false);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.btn_year:
                position = 3;
                switchFragment(fragments.get(position));

                btnYear.setBackgroundResource(R.drawable.btn_checked);
                btnYear.setTextColor(Color.rgb(0, 0x95, 0xdb));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(false);
                initOthers();
                break;
            case R.id.tv_change_fullscreen:
                // Opens the landscape chart screen with the current station, without a transition
                // animation.
                Intent intent = new Intent(mContext, HorizontalCurveActivity.class);
                intent.putExtra("stationName", stationname);
                intent.putExtra("stationIdChart", stationID);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.tv_add_device:
                // Adding a device needs EDIT in the permissions string; without it a plain notice
                // dialog is shown.
                if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                    mPopwindow = new HouseAppliancePicturesPopwindow(getActivity(), qus, itemsOnClick);
                    mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showDialog("");
                }

                break;
            default:
                break;
        }
    }

    /**
     * One faulted device opens the suggestion screen with its fault code and serial. More than one
     * passes the whole list to the fault list screen as Gson JSON, which is null if serialization
     * throws. An empty list does nothing.
     */
    private void goActivityBySize() {
        int size = equipmentBeanByFault.size();
        if (size == 1) {
            Intent intent = new Intent(getActivity(), InvestSuggestActivity.class);
            intent.putExtra("faultMessageCode", equipmentBeanByFault.get(0).getFault_message_code());
            intent.putExtra("inverterSN", equipmentBeanByFault.get(0).getSn());
            startActivity(intent);
        } else if (size > 1) {
            String jsonStr = null;
            try {
                jsonStr = new Gson().toJson(equipmentBeanByFault);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getActivity(), StationFualtListActivity.class);
            intent.putExtra("equipmentBeanByFault", jsonStr);
            startActivity(intent);
        }
    }

    /**
     * From Android 6.0 on, collects camera, read-storage and write-storage permissions that are
     * not yet granted. With none missing it opens AddDeviceActivity with request code 111;
     * otherwise it asks through PermissionUtils with code 100. Below 6.0 it opens the screen
     * directly.
     */
    private void checkPermission() {
        List<String> needPermissions = new ArrayList<>();
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (needPermissions.size() == 0) {
                startActivityForResult(intent, 111);
            } else {
                PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.CAMERA_STORAGE.getType(), needPermissions.toArray(new String[needPermissions.size()]), 100);
            }
        } else {
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (requestCode == 100) {
            if (grantResults.length > 0 && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(intent, 111);
            } else {
                PermissionUtils.showSettingPermissionDialog(mContext, 1);
            }
        }

        if (requestCode == 99) {
            if (grantResults.length > 0 && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showShare();
            } else {
                PermissionUtils.showSettingPermissionDialog(mContext, 2);
            }
        }
    }


    /**
     * Resets the three tabs that are not selected to the unchecked background and grey text; the
     * selected tab's own style is set by the caller in onClick.
     */
    private void initOthers() {
        switch (position) {
            case 0:
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                break;
            case 1:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                break;
            case 2:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                break;
            case 3:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
                break;
            default:
                break;
        }

    }

    /**
     * Last KPI strings given to StationKpiAdapter, rebuilt on each detail load.
     */
    private String[] kpis;

    /**
     * 获取单电站监控详情
     */
    private void requestStationInfo() {
        if (TextUtils.isEmpty(stationID)) {
            refreshLayoutAlarm.finishRefresh(false);
            return;
        }
        progressDialog5 = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMonitorDetailByPowerstationId_V1(token, stationID, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog5.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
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
                        // EDIT or VIEW gives the add-device text blue; otherwise it turns grey,
                        // except that a string containing UNBIND keeps the previous color.
                        if (!TextUtils.isEmpty(permissions) && (permissions.contains("EDIT") || permissions.contains("VIEW"))) {
                            tvAddDevice.setTextColor(Color.rgb(0x1d, 0x89, 0xe4));
                        } else if (TextUtils.isEmpty(permissions) || !permissions.contains("UNBIND")) {
                            tvAddDevice.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                        }
                        mHandler.sendEmptyMessage(GET_STATION_INFO_SUCCESS);
                        refreshLayoutAlarm.finishRefresh(true);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        refreshLayoutAlarm.finishRefresh(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_STATION_INFO_FAILED);
                    refreshLayoutAlarm.finishRefresh(false);
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog5.dismiss();
                refreshLayoutAlarm.finishRefresh(false);
            }
        });
    }

    private static final int REQUEST_LIST_SUCCESS = 1000;
    private static final int REQUEST_LIST_FAIL = 1001;
    private static final int REAL_TIME_DEVICE_REQUEST_CODE = 1002;

    /**
     * Public way to reload the current station's detail; used after the list loads, after a rename
     * and when stepping between stations.
     */
    public void getPowerStationOwnerRelation() {
        requestStationInfo();
    }

    /**
     * Requests page "1" with size "50" and uses only the first station's id. A null or empty
     * result returns silently and leaves stationID empty. On failure, once the layout has run, the
     * chart fragments are built anyway so the tab buttons respond.
     */
    private void requestStationList(String energy_type, String owner_name, String powerstation_name) {
        progressDialog = UiUtils.progressDialogManger(getActivity());
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", energy_type, owner_name,
                "", "", powerstation_name, new DataReceiveGenericListener<FullMapStationsBean>() {
                    @Override
                    public void onSuccess(FullMapStationsBean result) {
                        progressDialog.dismiss();
                        if (result == null) return;
                        mPwListBean = result;
                        if (mPwListBean == null || mPwListBean.getData() == null || mPwListBean.getData().size() == 0) {
                            return;
                        }
                        stationID = mPwListBean.getData().get(0).getPowerstation_id();
                        mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                    }

                    @Override
                    public void onFailed(String error) {
                        progressDialog.dismiss();
                        if (!afterFlag) {
                            Toast.makeText(mContext, "NetError", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        initFragment();

                    }
                });
    }


    /**
     * Notice dialog with one dismiss button, shown when a device add is tried without EDIT.
     */
    private void showDialog(String msg) {
        Dialog dialog = new Dialog(mContext);
        View view = UiUtils.getView(R.layout.dialog_simple);
        Button btnConfirm = view.findViewById(R.id.btn_accept);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Dismisses every progress dialog that was created and drops pending share posts, so none of
     * them outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
        if (progressDialog5 != null) {
            progressDialog5.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Share entry point: tv_share_single starts smoothToBottom, which later runs checkPermissions.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_single:
                smoothToBottom();
                break;
        }
    }

    /**
     * From Android 6.0 on, asks for any missing storage permission with request code 99, and
     * onRequestPermissionsResult continues to showShare. With both granted, or below 6.0, it
     * shares at once.
     */
    public void checkPermissions() {
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.STORAGE.getType(), mPermissionList.toArray(new String[mPermissionList.size()]), 99);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    /**
     * getImage has to run first, because it writes the JPEG at storagePath plus
     * "selsalio_data.jpg", and that path is what OnekeyShare is given. getInstance is called
     * before the static storagePath is read.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        getImage();
        StoragePathUtils.getInstance();
        oks.setImagePath(StoragePathUtils.storagePath + "selsalio_data.jpg");
        oks.show(getActivity());
    }

    FileOutputStream out;
    private Bitmap bitmap;
    /**
     * Runs only when external storage is mounted. It creates the folder if needed, then captures
     * the composite bitmap and writes it as JPEG at quality 90, replacing any earlier file. A null
     * bitmap leaves an empty file behind. The stream is flushed and closed in finally.
     */
    private void getImage() {
        //检查SD卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StoragePathUtils.getInstance();
            String dir = StoragePathUtils.storagePath;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();//如果文件目录不存在则创建目录
            }
            File imageFile = new File(dir, "selsalio_data.jpg");
            try {
                    out = new FileOutputStream(imageFile);//创建文件输出流
                    bitmap=getBitmap();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);//从内存中读图片数据压缩到文件中
                    }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (out != null){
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
     * Registered by the host to learn when the station list has loaded.
     */
    public void setOnloadSuccessListListener(OnLoadSuccessList onLoadSuccessList) {
        this.onLoadSuccessList = onLoadSuccessList;
    }

    private OnLoadSuccessData onLoadSuccessData;

    public void setOnLoadSuccessDataListener(OnLoadSuccessData onLoadSuccessData) {
        this.onLoadSuccessData = onLoadSuccessData;
    }

    public interface OnLoadSuccessData {
        void OnLoadSuccessData(boolean isSuccess, String stationName);
    }

    public interface OnLoadSuccessList {
        void onLoadSuccessList(boolean isSuccess);
    }

    /**
     * The add-device (111) and replace-device (1234) screens trigger a reload when they return
     * result code 11. The device detail screen triggers one only when it set
     * Constants.IsNeedRefresh, which is cleared before the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 11) {
            requestStationInfo();
        } else if (requestCode == 1234 && resultCode == 11) {
            requestStationInfo();
        } else if (requestCode == REAL_TIME_DEVICE_REQUEST_CODE && Constants.IsNeedRefresh) {
            Constants.IsNeedRefresh = false;
            requestStationInfo();
        }
    }

    private TodayChartFragment todayChartFragment;
    private PopupWindow mPopupWindow;

    /**
     * Builds a new bottom sheet on each call, with a transparent background. Today's icon and
     * temperature come from the first daily forecast, and the grid gets a new WeatherAdapter on
     * weatherList, which later detail loads update. Missing weather data stops the filling at the
     * failing line.
     */
    void showWeatherDialog(Context context) {
        View contactView = View.inflate(getActivity(), R.layout.weather_bottom_dialog, null);
        BottomSheetDialog bottomSheetWeatherDialog = new BottomSheetDialog(context);
        bottomSheetWeatherDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetWeatherDialog.setContentView(contactView, layoutParams);
        ((View) bottomSheetWeatherDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        bottomSheetWeatherDialog.show();

        try {
            ImageView ivTodayWeather = contactView.findViewById(R.id.iv_today_weather);
            String condCodeD = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();
            int conCodeDInt = Integer.valueOf(condCodeD);
            ivTodayWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(conCodeDInt, 64));
            TextView tvTodayTemp = contactView.findViewById(R.id.tv_today_temp);
            tvTodayTemp.setText(stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°");
            GridView gvWeather = contactView.findViewById(R.id.gv_weather);
            weatherAdapter = new WeatherAdapter(context, weatherList);
            gvWeather.setAdapter(weatherAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills three contact rows (owner, station contact and installer) in the same way. A number
     * that is non-empty after InputValUtils.removeAreaCode and is not "--" is shown, masked for
     * owner and station contact and plain for the installer, with a dial action that uses the
     * number as the server sent it. Otherwise, with EDIT or VIEW, the action becomes add.
     */
    void showContactDialog(Context context) {
        View contactView = View.inflate(getActivity(), R.layout.contact_bottom_dialog, null);
        bottomSheetContactDialog = new BottomSheetDialog(context);
        bottomSheetContactDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetContactDialog.setContentView(contactView, layoutParams);
        ((View) bottomSheetContactDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        bottomSheetContactDialog.show();

        TextView tvClose = contactView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetContactDialog != null) {
                    bottomSheetContactDialog.dismiss();
                }
            }
        });
        try {
            final TextView tvOwnerName = contactView.findViewById(R.id.tv_owner_name);
            final TextView tvOwnerTelehpone = contactView.findViewById(R.id.tv_owner_telehpone);
            final TextView tvOwnerDial = contactView.findViewById(R.id.tv_owner_dial);
            final String ownerName = stationDetail.getData().getInfo().getOwner_name();
            final String ownerTelephone = stationDetail.getData().getInfo().getOwner_phone();
            if (!TextUtils.isEmpty(ownerName)) {
                tvOwnerName.setText(ownerName);
            } else {
                tvOwnerName.setText(getString(R.string.owner));
            }
            if (!TextUtils.isEmpty(ownerTelephone) && ownerTelephone.trim().length() != 0) {
                String processedTel = InputValUtils.removeAreaCode(ownerTelephone);
                if (processedTel.length() != 0 && !processedTel.equals("--")) {
                    tvOwnerTelehpone.setText(UiUtils.maskPhoneNumber(processedTel));
                    tvOwnerDial.setVisibility(View.VISIBLE);
                    tvOwnerDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + ownerTelephone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Adding an owner opens the new-owner dialog when the owner id is blank after
                    // trimming; otherwise it edits that owner's phone through modifyContactDialog
                    // with type 1.
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvOwnerDial.setVisibility(View.VISIBLE);
                        tvOwnerDial.setText(getResources().getString(R.string.add));
                        tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                String ownerIdFiltered = stationDetail.getData().getInfo().getOwner_id().trim();
                                if (TextUtils.isEmpty(ownerIdFiltered)) {
                                    modifyContactDialog_V2();
                                } else {
                                    String ownerNameFiltered = tvOwnerName.getText().toString().trim();
                                    modifyContactDialog(ownerNameFiltered, 1, ownerIdFiltered);
                                }
                            }
                        });
                    } else {
                        tvOwnerDial.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                tvOwnerTelehpone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvOwnerDial.setVisibility(View.VISIBLE);
                    tvOwnerDial.setText(getResources().getString(R.string.add));
                    tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            String ownerIdFiltered = stationDetail.getData().getInfo().getOwner_id().trim();
                            if (TextUtils.isEmpty(ownerIdFiltered)) {
                                modifyContactDialog_V2();
                            } else {
                                String ownerNameFiltered = tvOwnerName.getText().toString().trim();
                                modifyContactDialog(ownerNameFiltered, 1, ownerIdFiltered);
                            }
                        }
                    });
                } else {
                    tvOwnerDial.setVisibility(View.INVISIBLE);
                }
            }
            final String masterName = getString(R.string.station_contact);
            TextView tvMasterContactName = contactView.findViewById(R.id.tv_master_contact_name);
            tvMasterContactName.setText(masterName);
            final TextView tvMasterContactTelehpone = contactView.findViewById(R.id.tv_master_contact_telehpone);
            final TextView tvStationContactDial = contactView.findViewById(R.id.tv_station_contact_dial);
            final String masterTelephone = stationDetail.getData().getInfo().getMaster_contact();
            if (!TextUtils.isEmpty(masterTelephone) && masterTelephone.trim().length() != 0) {
                String processedTel = InputValUtils.removeAreaCode(masterTelephone);
                if (processedTel.length() != 0 && !processedTel.equals("--")) {
                    tvMasterContactTelehpone.setText(UiUtils.maskPhoneNumber(processedTel));
                    tvStationContactDial.setVisibility(View.VISIBLE);
                    tvStationContactDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + masterTelephone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    tvMasterContactTelehpone.setText("--");
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvStationContactDial.setVisibility(View.VISIBLE);
                        tvStationContactDial.setText(getResources().getString(R.string.add));
                        tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                // Type 2 edits the station contact, keyed by stationID.
                                modifyContactDialog(masterName, 2, stationID);
                            }
                        });
                    } else {
                        tvStationContactDial.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                tvMasterContactTelehpone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvStationContactDial.setVisibility(View.VISIBLE);
                    tvStationContactDial.setText(getResources().getString(R.string.add));
                    tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog(masterName, 2, stationID);
                        }
                    });
                } else {
                    tvStationContactDial.setVisibility(View.INVISIBLE);
                }
            }
            final String installerName = getString(R.string.Installer_Telephone);
            TextView tvInstallerName = contactView.findViewById(R.id.tv_installer_name);
            tvInstallerName.setText(installerName);
            final TextView tvInstallerTelehpone = contactView.findViewById(R.id.tv_installer_telehpone);
            final TextView tvInstallerDial = contactView.findViewById(R.id.tv_installer_dial);
            final String installerTelephone = stationDetail.getData().getInfo().getInstaller_contact();
            if (!TextUtils.isEmpty(installerTelephone) && installerTelephone.trim().length() != 0) {
                String processedTel = InputValUtils.removeAreaCode(installerTelephone);
                if (processedTel.length() != 0 && !processedTel.equals("--")) {
                    tvInstallerTelehpone.setText(processedTel);
                    tvInstallerDial.setVisibility(View.VISIBLE);
                    tvInstallerDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + installerTelephone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    tvInstallerTelehpone.setText("--");
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvInstallerDial.setVisibility(View.VISIBLE);
                        tvInstallerDial.setText(getResources().getString(R.string.add));
                        tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                // Type 3 edits the installer contact, also keyed by stationID.
                                modifyContactDialog(installerName, 3, stationID);
                            }
                        });
                    } else {
                        tvInstallerDial.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                tvInstallerTelehpone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvInstallerDial.setVisibility(View.VISIBLE);
                    tvInstallerDial.setText(getResources().getString(R.string.add));
                    tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog(installerName, 3, stationID);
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
     * Edits one contact phone: type 1 is the owner, with id being the owner id, while 2 (station
     * contact) and 3 (installer) use stationID. The area row toggles a popup of four codes, and
     * picking one closes the popup and returns focus to the number field.
     */
    void modifyContactDialog(String title, final int type, final String id) {
        MyDialog dialog = new MyDialog(getActivity());
        dialog.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.installer_center_dialog, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_title);
        tvDialogTitle.setText(title);
        RelativeLayout rlSelectAreaCode = view.findViewById(R.id.rl_select_area_code);
        final TextView tvContactAreaCode = view.findViewById(R.id.tv_contact_area_code);
        final LinearLayout llAreaPop = view.findViewById(R.id.ll_area_pop);
        TextView tvChinaArea = view.findViewById(R.id.tv_china_area);
        TextView tvTwArea = view.findViewById(R.id.tv_tw_area);
        TextView tvHongkongArea = view.findViewById(R.id.tv_hongkong_area);
        TextView tvMacaoArea = view.findViewById(R.id.tv_macao_area);
        final EditText etInputContactTelephone = view.findViewById(R.id.et_input_contact_telephone);
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAreaPop.getVisibility() == View.VISIBLE) {
                    llAreaPop.setVisibility(View.INVISIBLE);
                    etInputContactTelephone.requestFocus();
                } else {
                    llAreaPop.setVisibility(View.VISIBLE);
                }
            }
        });
        tvChinaArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+86");
                etInputContactTelephone.requestFocus();
            }
        });
        tvTwArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+886");
                etInputContactTelephone.requestFocus();
            }
        });
        tvHongkongArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+852");
                etInputContactTelephone.requestFocus();
            }
        });
        tvMacaoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+853");
                etInputContactTelephone.requestFocus();
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_org_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInputContactTelephone.getText().toString();
                // Rejects empty, blank or over-15-character input. The area code and number are
                // then joined by StringUtils.appendAreaTelephone, the dialog closes as soon as the
                // request starts, and a response whose data is true reloads the detail.
                if (TextUtils.isEmpty(input) || input.trim().length() == 0 || input.trim().length() > 15) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                String finalTel = StringUtils.appendAreaTelephone(tvContactAreaCode.getText().toString(), input);
                progressDialog1 = UiUtils.progressDialogManger(getActivity());
                SelsalioAPIs.settingInstaller(progressDialog1, token, id, finalTel, type, new DataReceiveListener() {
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
                    public void onFailed(String error) {
                        TLog.log(error);
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        // Clearing these flags after show lets the number field in this dialog take focus and
        // bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Adds a first owner to the station, with the area code starting at +86. A hint from
     * InputValUtils.isMobileNO_V2 means the number was not accepted, and the dialog stays open
     * with a toast.
     */
    void modifyContactDialog_V2() {
        MyDialog dialog = new MyDialog(getActivity());
        dialog.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.owner_contact_dialog, null);
        final EditText etOwnerName = view.findViewById(R.id.et_owner_name);
        RelativeLayout rlSelectAreaCode = view.findViewById(R.id.rl_select_area_code);
        final TextView tvContactAreaCode = view.findViewById(R.id.tv_contact_area_code);
        tvContactAreaCode.setText("+86");
        final LinearLayout llAreaPop = view.findViewById(R.id.ll_area_pop);
        TextView tvChinaArea = view.findViewById(R.id.tv_china_area);
        TextView tvTwArea = view.findViewById(R.id.tv_tw_area);
        TextView tvHongkongArea = view.findViewById(R.id.tv_hongkong_area);
        TextView tvMacaoArea = view.findViewById(R.id.tv_macao_area);
        final EditText etInputContactTelephone = view.findViewById(R.id.et_input_contact_telephone);
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAreaPop.getVisibility() == View.VISIBLE) {
                    llAreaPop.setVisibility(View.INVISIBLE);
                    etInputContactTelephone.requestFocus();
                } else {
                    llAreaPop.setVisibility(View.VISIBLE);
                }
            }
        });
        tvChinaArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+86");
                etInputContactTelephone.requestFocus();
            }
        });
        tvTwArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+886");
                etInputContactTelephone.requestFocus();
            }
        });
        tvHongkongArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+852");
                etInputContactTelephone.requestFocus();
            }
        });
        tvMacaoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+853");
                etInputContactTelephone.requestFocus();
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_org_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInputContactTelephone.getText().toString();
                String areaCode = tvContactAreaCode.getText().toString();
                String finalTel = InputValUtils.isMobileNO_V2(input, areaCode);
                if (!TextUtils.isEmpty(finalTel)) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                String ownerName = etOwnerName.getText().toString().trim();

                // Sends a one-element owner list marked as first owner, with area code and number
                // as separate fields, serialized with fastjson. Code "0" reloads the detail; any
                // other code shows the server's msg.
                AddOwnerBean addOwnerBean = new AddOwnerBean();
                ArrayList<AddOwnerBean.ListPwownerBean> listPwownerBeans = new ArrayList<>();
                AddOwnerBean.ListPwownerBean listPwownerBean = new AddOwnerBean.ListPwownerBean();
                listPwownerBean.setOwner_name(ownerName);
                listPwownerBean.setOwner_phone_code(areaCode);
                listPwownerBean.setOwner_phone(input);
                listPwownerBean.setIs_first_owner(true);
                listPwownerBeans.add(listPwownerBean);
                addOwnerBean.setId(stationID);
                addOwnerBean.setList_pwowner(listPwownerBeans);
                String addAlarmJson = JSON.toJSONString(addOwnerBean);
                progressDialog1 = ProgressDialogManager.getProgressDialog(getActivity());
                SelsalioAPIs.addPowerstationOwner(progressDialog1, addAlarmJson, token, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                requestStationInfo();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Handles the picker's confirm button: it closes the picker and restores the window alpha to
     * 1, then maps Constants.IntAppPos 0, 1 and 2 to equipmentType "5", "1" and "2" before
     * checkPermission. Any other position only closes the picker.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_appele_confirm:
                    if (mPopwindow != null) {
                        mPopwindow.dismiss();
                        mPopwindow.backgroundAlpha(getActivity(), 1f);
                    }

                    if (Constants.IntAppPos == 0) {//添加逆变器
                        equipmentType = "5";
                        checkPermission();
                    } else if (Constants.IntAppPos == 1) {//添加数据采集器
                        equipmentType = "1";
                        checkPermission();
                    } else if (Constants.IntAppPos == 2) {//添加防逆流仪
                        equipmentType = "2";
                        checkPermission();
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
