/*
 * Shows the live monitoring page for one power station. It loads the station's detail from the
 * server, fills a header and a device list from it, and lets the user switch stations, chart
 * ranges, contacts and devices. Every load goes through requestStationInfo, which parses the reply
 * into stationDetail and permissions and then posts GET_STATION_INFO_SUCCESS to mHandler, whose
 * handler writes the widgets, the device list and the chart fragment on the main thread. Most
 * widgets live in titleView and footView, which are handed to InverterListAdapter as the list's
 * header and footer. Most edits end by reloading through requestStationInfo.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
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
import com.selsalio.cloudview.singlestationmonitor.bean.AddOwnerBean;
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
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ScreenUtil;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.utils.WeatherImageUtil;
import com.selsalio.view.GestureLayout;
import com.selsalio.view.HouseAppliancePicturesPopwindow;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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


public class RealTimeMonitorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler. GET_STATION_INFO_SUCCESS applies a load to the screen, and
     * CHANGE_INVERTER_NAME_SUCCESS starts a reload. GET_STATION_INFO_FAILED is posted when parsing
     * a reply throws, and its case has an empty body.
     */
    private static final int CHANGE_INVERTER_NAME_SUCCESS = 604;
    private static final int GET_STATION_INFO_FAILED = 603;
    private static final int GET_STATION_INFO_SUCCESS = 602;
    /**
     * Request code for StationDetailActivity; onActivityResult reloads the station for any result
     * code that comes back on it, not only on success.
     */
    public static final int REQUEST_STATION_DETAIL_CODE = 1002;//获取电站信息列表
    /**
     * Request code for RealTimeDeviceActivity. On return, the reload also needs
     * Constants.IsNeedRefresh to be true, and onActivityResult resets that flag before reloading.
     */
    private static final int REAL_TIME_DEVICE_REQUEST_CODE = 1000;
    /**
     * Request code for AddDeviceActivity, used both by checkPermission and by the
     * camera-permission result; a return with result code 11 reloads the station.
     */
    private static final int REQUEST_CODE = 10;
    /**
     * Lets the global layout listener added in initListener call initFragment only once, even
     * though initListener adds another listener on every successful load.
     */
    private boolean isFirst = true;
    private ScrollView svTitleView;
    /**
     * Map coordinates for the station, replaced on each load from the station's latitude and
     * longitude strings; if either fails to parse, both fall back to the fixed pair set in the
     * handler's catch.
     */
    private double searchLat = 31.775144, searchLng = 119.928574;
    private StationKpiAdapter stationKpiAdapter;
    private WeatherAdapter weatherAdapter;

    private Context mContext;
    private Toolbar toolbar;
    private View titleView, footView;
    private GestureLayout gesturelayout;
    private ImageView ivGesture;
    private TextView tvGesture;
    private TextView tvEssentialInfo;
    private TextView tvTitleMyAccount,tvGenerationPower, btnGridLoss, tvMoney, tvDegrees;
    private TextView tvMoneyUnit, tvDegreesUnit;
    private DistributeRecyclerView rcvInverterList;
    private RefreshLayout mRefreshLayout;

    // 电站天气listview
    private List<PWStationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList;
    /**
     * Four KPI strings in the order emonth, emonth_income, total_power, total_income, each passed
     * through UnitUtils.keepTwoDecDig, rebuilt and handed to StationKpiAdapter on each load.
     */
    private String[] kpis;
    /**
     * Devices whose fault_message_code is neither 0 nor -1. The list is cleared on every load and
     * refilled only when the kpi warning count is above zero; goActivityBySize reads it when the
     * warning label is tapped.
     */
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBeanByFault;// 有故障的电站的设备
    private InverterListAdapter mListAdapter;
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean; // station equipmentBean bean value
    /**
     * Read once from shared preferences in initData; delStation looks for the substring
     * "android_login_powerstation_list_org" in it to choose how to leave after a station is
     * deleted.
     */
    private String jurisdiction = "";// 权限信息
    private String token;
    // Fragment界面的加载和替换
    List<BaseFragment> fragments;
    private TextView tvShare;
    public Button btnToday;
    private Button btnDay, btnMonth, btnYear;
    private TextView tvAddDevice, tvPrNum, tvChangeFullscreen, tvWeather;
    /**
     * Index of the selected chart tab: 0 today, 1 day, 2 month, 3 year, matching the order of
     * fragments. It survives reloads and station switches, so initFragment reopens the tab the
     * user last chose.
     */
    private int position;
    private BaseFragment tempFragment;
    /**
     * Station currently shown; every server call here uses it. It is replaced when moving to the
     * previous or next station, and the add-now button of addDeviceDialog also writes it. Empty
     * when the intent carries no pw_id, in which case initData shows the simple dialog.
     */
    public String stationID = "";
    private RelativeLayout rlWeather, rlPrevStation, rlNextStation;
    /**
     * Read from the intent extras fromCreatePW and fromNoInverter. addDeviceDialog shows its
     * prompt only while one is true and then clears both, so the prompt appears at most once per
     * activity instance.
     */
    private boolean isFromCreatePW = false, isFromNoInverter = false;

    // 电站状态选择
    private TextView tvStationStatus;
    private GridView gvStationKpi;

    /**
     * Each is set to 1 by a load without or with equipment respectively; the comment at the
     * noinverter broadcast in the success handler explains how they combine.
     */
    private int loadedWithoutDevices = 0, loadedWithDevices = 0;
    private LinearLayout ll_button, ll_light_storage, ll_grid, ll_statistics_charts, ll, llStationBanner, lltotal;
    private FrameLayout fl_type_date;
    // 电站类型：show（0:家庭用户,1：扶贫电站,2:地面电站,3:工商业屋顶,4:储能电站）
    private String powerstation_type;
    /**
     * Parallel to stationType by index: a powerstation_type equal to an entry here is replaced by
     * the localized string at the same index, so "地面电站" at index 2 becomes the Ground_Station
     * string. Any other value is kept as received.
     */
    private String[] stationTypeSimplifiedForm = {"家庭用户", "扶贫电站", "地面电站", "工商业屋顶", "储能电站"};
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use), MyApplication.getContext().getString(R.string.Help_the_poor_station), MyApplication.getContext().getString(R.string.Ground_Station), MyApplication.getContext().getString(R.string.Roof), MyApplication.getContext().getString(R.string.Storage_Station)};
    private boolean isLightStorage;// 判断是否为光储电站
    private MSeekBar sb_main1;// 第一根Seekbar
    private MSeekBar sb_main2;// 第二根Seekbar
    private Bitmap bitmap;
    private FileOutputStream out;
    private boolean checked = false; // 删除电站 勾选
    private ImageView ivWeather;
    private PopupWindow mPopupWindow;
    // 子角色权限
    private String permissions;
    // 能量流
    private TextView left_top_tv;
    private TextView left_bottom_tv;
    private ImageView left_arrow_top;
    private ImageView left_arrow_bottom;
    private ImageView right_arrow_center;
    private ImageView energyflow_image;
    private TextView tv_con_of_load;
    private TextView tv_sell_yield;
    private TextView tv_buy_yield;
    private TextView seekbar_front_1;
    private TextView seekbar_front_2;
    private TextView seekbar_behind_1, seekbar_behind_2;
    private TextView tv_pv_yield_num;
    private TextView tv_self_use_num;
    private TextView tv_self_use_num2;
    private TextView center_tv;
    private TextView right_tv;
    private TextView tvSoc;
    private TextView tv_soc_number;
    private TextView tvPower;
    private View view_light_storage;

    private HouseAppliancePicturesPopwindow mPopwindow;

    private ProgressDialog progressDialog1;
    // 获取当前位置下标
    private int readIndex;
    /**
     * Flags from the station info, read on each load. only_bps switches the power label to the
     * battery-power text; only_bpu hides the chart buttons, shows "--" for today's energy and
     * income, and is passed to both the KPI and list adapters.
     */
    private boolean only_bps = false;
    private boolean only_bpu = false;
    /**
     * Rows of the add-device popup. itemsOnClick turns the picked row index into equipmentType by
     * this order, so reordering this array changes which type is added.
     */
    private String[] deviceTypeNames = {MyApplication.getContext().getString(R.string.inverter), MyApplication.getContext().getString(R.string.Data_collector), MyApplication.getContext().getString(R.string.Countercurrent_preventer)};//逆变器,数采,防逆流
    // 添加设备页面初始化数据 inverter:5,datacollector:1,counter:2

    private String equipmentType = "5";
    /**
     * Used only to delay the share capture; each share tap and onDestroy clear its pending tasks.
     * Station loads post to mHandler instead.
     */
    private Handler handler = new Handler();
    private String stationname = "";
    private View viewEnvMonitro;
    private MyListView lvEnvMonitro;

    private String realPhone;
    private ProgressDialog progressDialog2;
    /**
     * Position of the device the user last asked to delete; -1 until the first delete request.
     * DelInventerFromServer removes this index from equipmentBean after the server confirms.
     */
    private int posflag = -1;
    private boolean isBpuDevice;
    private BottomSheetDialog bottomSheetContactDialog;
    private ImageView ivPrevStation, ivNextStation, ivPhone;
    private ProgressDialog progressDialog3;
    private ProgressDialog progressDialog4;
    /**
     * Last parsed detail reply, replaced as a whole on each successful load. The success handler,
     * station switching, the contact and weather sheets and the station-info entry all read it;
     * before the first load it is null.
     */
    private PWStationDetailBean stationDetail;
    private ProgressDialog progressDialog5;
    private TodayChartFragment todayChartFragment;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; requestStationInfo posts to it so that all widget updates from a load run in one
     * place on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Applies the freshly parsed stationDetail to the screen. The case sits in one
                // try, so an exception at any step skips every step after it for this load and
                // shows the exception message as a toast.
                case GET_STATION_INFO_SUCCESS:
                    try {
                        // Nothing is applied unless the data and its info part are present; a
                        // reply without them leaves the screen as it was.
                        if (stationDetail != null && stationDetail.getData() != null && stationDetail.getData().getInfo() != null) {
                            // 电站环境
                            List<PWStationDetailBean.DataBean.EnvironmentalBean> environmental = stationDetail.getData().getEnvironmental();
                            // A new environment adapter is built on every load, and an empty or
                            // null environment list hides both the list and its divider view.
                            EnvMonitorAdapter envMonitorAdapter = new EnvMonitorAdapter(RealTimeMonitorActivity.this, environmental);
                            lvEnvMonitro.setAdapter(envMonitorAdapter);
                            if (environmental != null && environmental.size() > 0) {
                                viewEnvMonitro.setVisibility(View.VISIBLE);
                                lvEnvMonitro.setVisibility(View.VISIBLE);
                            } else {
                                viewEnvMonitro.setVisibility(View.GONE);
                                lvEnvMonitro.setVisibility(View.GONE);
                            }
                            // 电站类型的替换
                            powerstation_type = stationDetail.getData().getInfo().getPowerstation_type();
                            for (int i = 0; i < stationTypeSimplifiedForm.length; i++) {
                                if (stationTypeSimplifiedForm[i].equals(powerstation_type)) {
                                    powerstation_type = stationType[i];
                                }
                            }
                            // Storage stations relabel the power field and show soc.power followed
                            // by a percent sign, so 85 becomes "85%"; other stations hide both
                            // state-of-charge views.
                            isLightStorage = stationDetail.getData().getInfo().isIs_stored();
                            if (isLightStorage) { // 光储电站
                                tvPower.setText(getString(R.string.generation_point));
                                tvSoc.setVisibility(View.VISIBLE);
                                tv_soc_number.setVisibility(View.VISIBLE);
                                tv_soc_number.setText((stationDetail.getData().getSoc().getPower()) + "%");
                                tv_soc_number.setText((stationDetail.getData().getSoc().getPower()) + "%");
                            } else {
                                tvPower.setText(getString(R.string.Power_point));
                                tvSoc.setVisibility(View.GONE);
                                tv_soc_number.setVisibility(View.GONE);
                            }
                            // The power-flow panel is shown and filled only when hasPowerflow is
                            // set; the divider view below stays visible when either the power flow
                            // or the statistics charts are present.
                            if (stationDetail.getData().isHasPowerflow()) {
                                ll_light_storage.setVisibility(View.VISIBLE);
                                showPvBatteryGridRelation();
                            } else {
                                ll_light_storage.setVisibility(View.GONE);
                            }
                            // 是不是光储
                            if (stationDetail.getData().isHasPowerflow() || stationDetail.getData().isHasEnergeStatisticsCharts()) {
                                view_light_storage.setVisibility(View.VISIBLE);
                            } else {
                                view_light_storage.setVisibility(View.GONE);
                            }

                            // Inner try, so a failure reading the bpu and bps flags shows a toast
                            // but the rest of the load still runs. Because it runs after the
                            // storage branch, only_bps overrides the power label set there.
                            try {
                                only_bpu = stationDetail.getData().getInfo().isOnly_bpu();
                                only_bps = stationDetail.getData().getInfo().isOnly_bps();
                                if (only_bps) {
                                    tvPower.setText(getString(R.string.Battery_power));
                                }
                                if (only_bpu) {
                                    ll_button.setVisibility(View.INVISIBLE);
                                } else {
                                    ll_button.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            if (stationDetail.getData().isHasEnergeStatisticsCharts()) {
                                ll_statistics_charts.setVisibility(View.VISIBLE);
                                if (stationDetail.getData().getEnergeStatisticsCharts() != null) {
                                    // Yield and load get two decimals and the kWh unit; self-use,
                                    // sell and buy values are shown with two decimals and no unit.
                                    // The same self-use value fills two labels.
                                    tv_pv_yield_num.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSum()) + getString(R.string.kWh));
                                    tv_con_of_load.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getConsumptionOfLoad()) + getString(R.string.kWh));
                                    tv_self_use_num.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()) + "");
                                    tv_self_use_num2.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSelfUseOfPv()) + "");
                                    tv_sell_yield.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSell()) + "");
                                    tv_buy_yield.setText(UnitUtils.keepTwoDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuy()) + "");

                                    // Each bar is split into two shares that add up to 100. With
                                    // sellPercent 37.5 the front label is built from 62.5, the
                                    // behind label from 37.5, and the seek bar progress is (int)
                                    // 62.5 = 62, the cast dropping the fraction. The buy bar works
                                    // the same way from buyPercent.
                                    String pv_up_num = UnitUtils.keepOneDecDig(100 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());
                                    String pv_num = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getSellPercent());
                                    String buy_up_num = UnitUtils.keepOneDecDig(100 - stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());
                                    String buy_num = UnitUtils.keepOneDecDig(stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent());
                                    seekbar_front_1.setText(pv_up_num + "%");
                                    seekbar_behind_1.setText(pv_num + "%");
                                    seekbar_front_2.setText(buy_up_num + "%");
                                    seekbar_behind_2.setText(buy_num + "%");
                                    sb_main1.setProgress((int) (100 - stationDetail.getData().getEnergeStatisticsCharts().getSellPercent()));
                                    sb_main2.setProgress((int) (100 - stationDetail.getData().getEnergeStatisticsCharts().getBuyPercent()));
                                }
                            } else {
                                ll_statistics_charts.setVisibility(View.GONE);
                            }
                            // The energy-flow picture uses energyflow_2 only when a powerflow
                            // block exists and reports no equipment; a null block falls back to
                            // energyflow_1.
                            if (stationDetail.getData().getPowerflow() != null) {
                                if (stationDetail.getData().getPowerflow().isHasEquipment()) {
                                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_1));
                                } else {
                                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_2));
                                }
                            } else {
                                energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_1));
                            }


                            // The station name becomes the toolbar title, with the generic
                            // real-time title string when it is empty. The name is also kept in
                            // stationname for the intents this screen starts.
                            stationname = stationDetail.getData().getInfo().getStationname();

                            if (TextUtils.isEmpty(stationname)) {
                                tvTitleMyAccount.setText(getString(R.string.station_real_time));
                            } else {
                                tvTitleMyAccount.setText(stationname);
                            }
                            // pac is divided by 1000.0 before formatting, so 5230 is passed to
                            // UnitUtils.getIntegerTwo as 5.23.
                            tvGenerationPower.setText(UnitUtils.getIntegerTwo(stationDetail.getData().getKpi().getPac() / 1000.0));

                            String owner_name = stationDetail.getData().getInfo().getOwner_name();
                            String owner_phone = stationDetail.getData().getInfo().getOwner_phone();
                            // realPhone keeps the owner's number as received, for the tv_phone
                            // case in onClick.
                            realPhone = owner_phone;

                            // Masks the middle of the owner's number by its length: 11 characters
                            // keep the first 3 and last 4 (12345678901 gives 123****8901), 10 keep
                            // 3 and 4 around three stars, 9 keep 3 and 3 around three stars. Any
                            // other length leaves phone empty.
                            String phone = "";
                            if (!TextUtils.isEmpty(owner_phone)) {
                                Log.e("TAG", "phone==" + owner_phone);
                                if (owner_phone.length() == 11) {
                                    phone = owner_phone.substring(0, 3) + "****" + owner_phone.substring(7, 11);
                                } else if (owner_phone.length() == 10) {
                                    phone = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 10);
                                } else if (owner_phone.length() == 9) {
                                    phone = owner_phone.substring(0, 3) + "***" + owner_phone.substring(6, 9);
                                }
                            }

                            // 经纬度
                            try {
                                // Latitude and longitude arrive as strings; a null or non-numeric
                                // value makes Double.valueOf throw, and the catch sets both to the
                                // fixed fallback pair rather than keeping the previous station's
                                // values.
                                searchLat = Double.valueOf(stationDetail.getData().getInfo().getLatitude());
                                searchLng = Double.valueOf(stationDetail.getData().getInfo().getLongitude());
                            } catch (Exception e) {
                                searchLat = 31.362773428534332;
                                searchLng = 120.41246965527536;
                            }


                            // 天气
                            try {
                                // Pushes the first weather entry's daily forecast into
                                // weatherAdapter. Any exception in this block is swallowed, so
                                // absent or malformed weather data never stops the rest of the
                                // load.
                                if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                                    weatherList = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast();
                                    weatherAdapter.setdata(weatherList);
                                    weatherAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {

                            }
                            double total_power = stationDetail.getData().getKpi().getTotal_power();
                            kpis = new String[]{UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth()) + "", UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getEmonth_income()) + "", UnitUtils.keepTwoDecDig(total_power) + "", UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getTotal_income()) + ""};

                            // The KPI adapter also takes the bpu and bps flags, which are read
                            // earlier in this handler, before it is told to redraw.
                            stationKpiAdapter.setIconcompany(kpis);
                            stationKpiAdapter.setBpuFlag(only_bpu);
                            stationKpiAdapter.setBpsFlag(only_bps);
                            stationKpiAdapter.notifyDataSetChanged();


                            // A null equipment list is replaced by an empty one, so every later
                            // step can use the list without a null check.
                            equipmentBean = stationDetail.getData().getEquipment();
                            if (equipmentBean == null) {
                                equipmentBean = new ArrayList<>();
                            }

                            if (equipmentBean.size() == 0) {
                                loadedWithoutDevices = 1;
                            } else {
                                loadedWithDevices = 1;
                            }

                            // 询问绑定设备
                            if (loadedWithoutDevices == 1 && loadedWithDevices == 1) {
                                // loadedWithoutDevices is set by a load with no equipment and
                                // loadedWithDevices by a load with equipment, and loadedWithDevices
                                // is never cleared. So once both kinds of load have happened, the
                                // noinverter broadcast goes out. Resetting loadedWithoutDevices
                                // means another empty load is needed before the broadcast can fire
                                // again.
                                loadedWithoutDevices = 0;
                                // 更新station main list 标志
                                Intent intent = new Intent();
                                intent.putExtra("flag", "8");
                                intent.setAction("com.refresh.noinverter");
                                sendBroadcast(intent);
                            }

                            // permissions is the string form of the function list built in
                            // requestStationInfo, so these are substring tests: VIEW shows the
                            // station-info entry, and EDIT offers the add-device prompt and shows
                            // the gesture entry.
                            if (!TextUtils.isEmpty(permissions) && permissions.contains("VIEW")) {
                                tvEssentialInfo.setVisibility(View.VISIBLE);
                            } else {
                                tvEssentialInfo.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                                addDeviceDialog(stationID);
                                tvGesture.setVisibility(View.VISIBLE);
                                ivGesture.setVisibility(View.VISIBLE);
                            } else {
                                tvGesture.setVisibility(View.GONE);
                                ivGesture.setVisibility(View.GONE);
                            }

                            //无逆变器定制不显示手势密码
                            if (equipmentBean == null || equipmentBean.size() == 0) {
                                tvGesture.setVisibility(View.GONE);
                                ivGesture.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                                tvGesture.setVisibility(View.VISIBLE);
                                ivGesture.setVisibility(View.VISIBLE);
                            }

                            // initData already builds mListAdapter, so this branch runs only when
                            // it is null. Each load then swaps in the new equipment list and
                            // permissions and re-attaches the header and footer views before
                            // redrawing.
                            if (mListAdapter == null) {
                                mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
                                rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                rcvInverterList.setAdapter(mListAdapter);
                            }
                            mListAdapter.setInverterBeen(equipmentBean, permissions);
                            mListAdapter.setTitleView(titleView);
                            mListAdapter.setFootView(footView);
                            mListAdapter.notifyDataSetChanged();
                            // initListener runs on every successful load. setOnClickListener
                            // replaces the earlier click listeners, but each call adds one more
                            // global layout listener, and isFirst keeps only the first from
                            // calling initFragment.
                            initListener();

                            // 天气
                            try {
                                // Today's weather uses the first daily forecast: tmp_max and
                                // tmp_min are joined as "max/min°", so 30 and 22 give "30/22°".
                                // cond_code_d is parsed as an int for the icon at size 64; a
                                // non-numeric code throws and the catch leaves the previous
                                // weather shown.
                                if (stationDetail.getData().getWeather().getHeWeather6().size() > 0) {
                                    String Weather = (stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°");
                                    String Wea = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();

                                    tvWeather.setText(Weather);
                                    int Weatherid = Integer.valueOf(Wea);
                                    ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(Weatherid, 64));
                                }
                            } catch (Exception e) {
                            }
                            // 电站状态
                            int station_status = stationDetail.getData().getInfo().getStatus();
                            // setStationByStatus maps -1, 0, 1 and 2 to a label and colour; any
                            // other status shows "--".
                            setStationByStatus(tvStationStatus, station_status);
                            // Today's energy and income show "--" and hide their unit for bpu-only
                            // stations or when reading the value throws; otherwise they show
                            // two-decimal values with the unit visible.
                            try {
                                String degrees = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getPower());
                                if (only_bpu) {
                                    tvDegrees.setText("--");
                                    tvDegreesUnit.setVisibility(View.GONE);
                                } else {
                                    tvDegrees.setText(degrees);
                                    tvDegreesUnit.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                tvDegrees.setText("--");
                                tvDegreesUnit.setVisibility(View.GONE);
                            }

                            try {
                                String money = UnitUtils.keepTwoDecDig(stationDetail.getData().getKpi().getDay_income());
                                if (only_bpu) {
                                    tvMoney.setText("--");
                                    tvMoneyUnit.setVisibility(View.GONE);
                                } else {
                                    tvMoney.setText(money);
                                    tvMoneyUnit.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                tvMoney.setText("--");
                                tvMoneyUnit.setVisibility(View.GONE);
                            }


                            // 故障设备
                            equipmentBeanByFault.clear();
                            // Cleared on every load so devices from an earlier load or station do
                            // not linger; with a positive warning count the warning text is shown
                            // on the label that leads to the fault screens.
                            if (stationDetail.getData().getKpi().getWarning_count() > 0) {
                                btnGridLoss.setVisibility(View.VISIBLE);
                                btnGridLoss.setText(stationDetail.getData().getKpi().getWarning());
                                for (int i = 0; i < equipmentBean.size(); i++) {
                                    if (equipmentBean.get(i).getFault_message_code() != 0 && equipmentBean.get(i).getFault_message_code() != -1)
                                        equipmentBeanByFault.add(equipmentBean.get(i));
                                }
                            } else {
                                btnGridLoss.setVisibility(View.INVISIBLE);
                            }


                            // The previous and next arrows show only when the reply names a
                            // neighbouring station id; INVISIBLE keeps their space, so the header
                            // does not shift when one is absent.
                            if (!TextUtils.isEmpty(stationDetail.getData().getPre_powerstation_id())) {
                                ivPrevStation.setVisibility(View.VISIBLE);
                            } else {
                                ivPrevStation.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(stationDetail.getData().getNex_powerstation_id())) {
                                ivNextStation.setVisibility(View.VISIBLE);
                            } else {
                                ivNextStation.setVisibility(View.INVISIBLE);
                            }
                            // Rebuilds the four chart fragments and shows the one at position, so
                            // the charts follow the station just loaded.
                            initFragment();
                        }
                    } catch (Exception e) {
                        Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A rename confirmed by the server reloads the whole station so the list shows the
                // new name.
                case CHANGE_INVERTER_NAME_SUCCESS:
                    getPowerStationOwnerRelation();
                    break;
                case GET_STATION_INFO_FAILED:
                    break;
            }
        }
    };

    /**
     * initView must run before initData and initListeners because both use widgets it looks up,
     * such as gvStationKpi, tvGesture and the list. The first load is started last, and
     * pull-to-refresh repeats the same load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_monitor);

        ButterKnife.inject(this);
        AppManager.addActivity(this);
        mContext = RealTimeMonitorActivity.this;

        initToolbar();
        initView();
        initData();
        initListeners();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPowerStationOwnerRelation();
            }
        });
        getPowerStationOwnerRelation();
    }

    /**
     * The default title is cleared before the toolbar becomes the action bar, since the station
     * name is shown in tvTitleMyAccount. The back arrow records readindex before finishing, as
     * onBackPressed does.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        //显示返回键
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadPosition();
                finish();
            }
        });
    }

    /**
     * Touches on the gesture layout and on the KPI grid inside it are both forwarded to
     * gesturelayout.onTouchEvent, so a gesture that starts on the grid still reaches the layout's
     * move listener.
     */
    private void initListeners() {
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {

            @Override
            public void onUp() {
            }

            @Override
            public void onRight() {
            }

            @Override
            public void onLeft() {
            }

            @Override
            public void onDown() {

            }
        });
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {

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
     * Builds the share image by stacking, top to bottom, the toolbar, the scrollable header, the
     * full device list and the footer banner, each compressed by ScreenUtil. The list and banner
     * parts are skipped when their capture is null; the first two are always merged.
     */
    private Bitmap composeBitmap() {
        // 1.获取状态栏
        Bitmap toolbarBitmap = ScreenUtil.compressImage(ScreenUtil.shotActivity(RealTimeMonitorActivity.this, toolbar));
        // 2.获取上半部分内容（动态）
        Bitmap headerBitmap = ScreenUtil.compressImage(ScreenUtil.shotScrollView(svTitleView));
        Bitmap mergedBitmap = BitmapUtils.mergeBitmap_TB(toolbarBitmap, headerBitmap, false);
        // 3.获取设备列表
        Bitmap listBitmap = ScreenUtil.compressImage(ScreenUtil.shotRecyclerView_V3(rcvInverterList));
        if (listBitmap != null) {
            mergedBitmap = BitmapUtils.mergeBitmap_TB(mergedBitmap, listBitmap, false);
        }
        // 4.获取底部横幅
        Bitmap bannerBitmap = ScreenUtil.compressImage(ScreenUtil.shotView_V2(llStationBanner));
        if (bannerBitmap != null) {
            mergedBitmap = BitmapUtils.mergeBitmap_TB(mergedBitmap, bannerBitmap, false);
        }
        return mergedBitmap;
    }

    /**
     * Writes a status label and colour into the given view for -1, 0, 1 and 2; any other value
     * shows "--" in the same colour as the offline case.
     */
    private void setStationByStatus(TextView textview, int status) {
        switch (status) {
            case -1://离线
                textview.setText(getString(R.string.offline));
                textview.setTextColor(Color.rgb(153, 153, 153));
                break;
            case 0://等待
                textview.setText(getString(R.string.await));
                textview.setTextColor(Color.rgb(252, 184, 2));
                break;
            case 1://发电
                textview.setText(getString(R.string.generate_electricity));
                textview.setTextColor(Color.rgb(140, 196, 77));
                break;
            case 2://停机
                textview.setText(getString(R.string.stop));
                textview.setTextColor(Color.rgb(255, 0, 0));
                break;
            default:
                textview.setText("--");
                textview.setTextColor(Color.rgb(153, 153, 153));
        }
    }

    // 能量流
    void showPvBatteryGridRelation() {
        // Fills the four power-flow labels from the powerflow block, after first making every
        // label and arrow visible so a part hidden on an earlier load can reappear. The caller
        // checks hasPowerflow, and powerflow itself must be non-null here.
        left_top_tv.setText(stationDetail.getData().getPowerflow().getPv());
        left_bottom_tv.setText(stationDetail.getData().getPowerflow().getBettery());
        center_tv.setText(stationDetail.getData().getPowerflow().getLoad());
        right_tv.setText(stationDetail.getData().getPowerflow().getGrid());
        left_top_tv.setVisibility(View.VISIBLE);
        left_arrow_top.setVisibility(View.VISIBLE);
        left_bottom_tv.setVisibility(View.VISIBLE);
        left_arrow_bottom.setVisibility(View.VISIBLE);
        center_tv.setVisibility(View.VISIBLE);
        right_arrow_center.setVisibility(View.VISIBLE);

        // Status 1 uses arrow_1 and -1 uses arrow_2. Any other value hides both the label and the
        // arrow.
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


        //显示或者隐藏电网
        if (stationDetail.getData().getPowerflow().getGridStatus() == 0) {
            // gridStatus 0 makes the grid label INVISIBLE, keeping its space in the layout; any
            // other value shows it.
            right_tv.setVisibility(View.INVISIBLE);
        } else {
            right_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a fresh set of four chart fragments on each call, keeps the Today one in
     * todayChartFragment, and shows the one at position. Because fragments is replaced, the day,
     * month and year buttons switch to instances from the latest load.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        // 今日
        todayChartFragment = new TodayChartFragment();
        fragments.add(todayChartFragment);
        // 日
        fragments.add(new DayChartFragment());
        // 月
        fragments.add(new MonthChartFragment());
        // 年
        fragments.add(new YearChartFragment());
        // 默认加载
        switchFragment(fragments.get(position));
    }

    /**
     * 切换界面之Fragment版
     */
    private void switchFragment(BaseFragment targetFragment) {
        // Replaces whatever is in fl_type_date with the target in one committed transaction;
        // nothing is added to the back stack, so Back leaves the activity rather than stepping
        // back through charts.
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 修改替换的布局
        transaction.replace(R.id.fl_type_date, targetFragment);
        transaction.commit();//提交
    }

    /**
     * Only the title text, the list, the refresh layout, the total layout and the share button
     * come from the activity layout. Every other widget is looked up inside titleView or footView,
     * which are inflated with no parent here and attached later as the list's header and footer.
     */
    private void initView() {
        lltotal = (LinearLayout) findViewById(R.id.ll_total);
        tvTitleMyAccount = (TextView) findViewById(R.id.tv_title_myaccount_toolbar);
        rcvInverterList = (DistributeRecyclerView) findViewById(R.id.rcv_inverter_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_alarm);
        titleView = getLayoutInflater().inflate(R.layout.item_station_monitor_title, null, false);
        footView = getLayoutInflater().inflate(R.layout.item_station_monitor_foot, null, false);
        ll = (LinearLayout) titleView.findViewById(R.id.ll);
        gvStationKpi = (GridView) titleView.findViewById(R.id.gv_station_kpi);
        btnToday = (Button) titleView.findViewById(R.id.btn_today);
        btnDay = (Button) titleView.findViewById(R.id.btn_day);
        btnMonth = (Button) titleView.findViewById(R.id.btn_month);
        btnYear = (Button) titleView.findViewById(R.id.btn_year);
        tvAddDevice = (TextView) titleView.findViewById(R.id.tv_add_device);
        tvPrNum = (TextView) titleView.findViewById(R.id.tv_pr_num);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvGenerationPower = (TextView) titleView.findViewById(R.id.tv_generation_power);
        tvChangeFullscreen = (TextView) titleView.findViewById(R.id.tv_change_fullscreen);
        fl_type_date = (FrameLayout) titleView.findViewById(R.id.fl_type_date);
        gesturelayout = (GestureLayout) titleView.findViewById(R.id.gesturelayout);
        tvPower = (TextView) titleView.findViewById(R.id.tv_power);
        lvEnvMonitro = (MyListView) titleView.findViewById(R.id.lv_env_monitor);
        viewEnvMonitro = (View) titleView.findViewById(R.id.view_env_monitor);
        ll_button = (LinearLayout) titleView.findViewById(R.id.ll_button);
        view_light_storage = (View) titleView.findViewById(R.id.view_light_storage);
        ll_light_storage = (LinearLayout) titleView.findViewById(R.id.ll_light_storage);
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
        // 能量流
        tv_pv_yield_num = (TextView) titleView.findViewById(R.id.tv_pv_yield_num);
        tv_con_of_load = (TextView) titleView.findViewById(R.id.tv_con_of_load);
        sb_main1 = (MSeekBar) titleView.findViewById(R.id.sb_main1);
        sb_main2 = (MSeekBar) titleView.findViewById(R.id.sb_main2);
        tv_self_use_num = (TextView) titleView.findViewById(R.id.tv_self_use_num);
        tv_sell_yield = (TextView) titleView.findViewById(R.id.tv_sell_yield);//卖电
        tv_self_use_num2 = (TextView) titleView.findViewById(R.id.tv_self_use_num2);
        tv_buy_yield = (TextView) titleView.findViewById(R.id.tv_buy_yield);//买电
        tv_soc_number = (TextView) titleView.findViewById(R.id.tv_soc_number);
        tvGesture = (TextView) titleView.findViewById(R.id.tv_gesture);
        ivGesture = (ImageView) titleView.findViewById(R.id.iv_gesture);
        // Weather
        rlWeather = (RelativeLayout) titleView.findViewById(R.id.rl_weather);
        ivWeather = (ImageView) titleView.findViewById(R.id.iv_weather);
        tvWeather = (TextView) titleView.findViewById(R.id.tv_weather);
        tvStationStatus = (TextView) titleView.findViewById(R.id.tv_station_status);
        tvEssentialInfo = (TextView) titleView.findViewById(R.id.tv_essential_info);
        // 发电量(度) 收益
        tvDegrees = (TextView) titleView.findViewById(R.id.tv_degrees);
        tvDegreesUnit = (TextView) titleView.findViewById(R.id.tv_degrees_unit);
        tvMoney = (TextView) titleView.findViewById(R.id.tv_money);
        tvMoneyUnit = (TextView) titleView.findViewById(R.id.tv_money_unit);
        btnGridLoss = (TextView) titleView.findViewById(R.id.btn_grid_loss);
        // The warning label starts invisible and is shown only by a load whose warning count is
        // positive.
        btnGridLoss.setVisibility(View.INVISIBLE);

        // 切换电站
        rlPrevStation = (RelativeLayout) titleView.findViewById(R.id.rl_prev_station);
        rlNextStation = (RelativeLayout) titleView.findViewById(R.id.rl_next_station);
        ivPrevStation = (ImageView) titleView.findViewById(R.id.iv_prev_station);
        ivNextStation = (ImageView) titleView.findViewById(R.id.iv_next_station);
        ivPhone = (ImageView) titleView.findViewById(R.id.iv_phone);
        svTitleView = (ScrollView) titleView.findViewById(R.id.sv_title_view);

        llStationBanner = (LinearLayout) footView.findViewById(R.id.ll_station_banner);
    }

    /**
     * Reads the intent extras and stored session values and builds the two adapters before any
     * load. equipmentBean has not been loaded yet, so the gesture block below hides the gesture
     * entries and the list adapter starts with a null list until the first load supplies one.
     */
    private void initData() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        weatherList = new ArrayList<>();


        String id = getIntent().getStringExtra("pw_id");
        stationID = id == null ? "" : id;

        isFromCreatePW = getIntent().getBooleanExtra("fromCreatePW", false);
        isFromNoInverter = getIntent().getBooleanExtra("fromNoInverter", false);

        // Jurisdiction and token come from shared preferences; token is sent with every server
        // request made here.
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        stationKpiAdapter = new StationKpiAdapter(mContext);
        gvStationKpi.setAdapter(stationKpiAdapter);

        // 手势密码
        if (equipmentBean == null || equipmentBean.size() == 0) {
            tvGesture.setVisibility(View.GONE);
            ivGesture.setVisibility(View.GONE);
        } else {
            tvGesture.setVisibility(View.VISIBLE);
            ivGesture.setVisibility(View.VISIBLE);
        }


        mListAdapter = new InverterListAdapter(mContext, equipmentBean, only_bps, only_bpu);
        rcvInverterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvInverterList.setAdapter(mListAdapter);
        mListAdapter.setTitleView(titleView);
        mListAdapter.setFootView(footView);

        // Without a station id, the simple notice dialog is shown right away.
        if (TextUtils.isEmpty(stationID)) {
            showDialog();
        }

        // 获取下标
        Intent intent = getIntent();
        // readIndex comes from the caller and setReadPosition hands it back unchanged when the
        // user leaves.
        readIndex = intent.getIntExtra("readindex", 0);

        equipmentBeanByFault = new ArrayList<>();
    }

    // 监听放到子数据中执行
    private void initListener() {
        btnToday.setOnClickListener(this);
        btnDay.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
        btnYear.setOnClickListener(this);
        tvAddDevice.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvChangeFullscreen.setOnClickListener(this);
        rlWeather.setOnClickListener(this);
        tvEssentialInfo.setOnClickListener(this);
        btnGridLoss.setOnClickListener(this);

        rlPrevStation.setOnClickListener(this);
        rlNextStation.setOnClickListener(this);
        ivPhone.setOnClickListener(this);


        // 电站下逆变器详情
        mListAdapter.setOnInverterItemListener(new OnInverterItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isFastClick drops a repeated tap. Only rows whose type is "5", the value
                // itemsOnClick uses for the inverter row, open the device screen; a tap on another
                // device type does nothing.
                if (UiUtils.isFastClick()) {
                    return;
                }

                String inverterID = equipmentBean.get(position).getSn();
                if ("5".equals(equipmentBean.get(position).getType())) {
                    Intent intent = new Intent(mContext, RealTimeDeviceActivity.class);
                    String devName = equipmentBean.get(position).getTitle() + "";
                    String relation_id = equipmentBean.get(position).getRelationId();
                    String sn = equipmentBean.get(position).getSn();
                    // devName is built with + "", so a null title becomes the text "null"; both
                    // that and an empty title are shown as "—".
                    if (TextUtils.isEmpty(devName) || "null".equals(devName)) {
                        devName = "—";
                    }
                    isBpuDevice = false;
                    // A serial of at least 8 characters marks a BPU device when its characters at
                    // zero-based indexes 5 to 7 read "BPU"; shorter or empty serials stay non-BPU.
                    if (!TextUtils.isEmpty(sn) && sn.length() >= 8) {
                        String sns = sn.substring(5, 8);
                        if (sns.equals("BPU")) {
                            isBpuDevice = true;
                        }
                    }

                    intent.putExtra("inver_id", sn);
                    intent.putExtra("pw_id", stationID);
                    intent.putExtra("isBPUDevice", isBpuDevice);
                    intent.putExtra("powerstation_type", powerstation_type);
                    intent.putExtra("inverter_name", devName);
                    intent.putExtra("relation_id", relation_id);
                    intent.putExtra("stationName", stationname);
                    intent.putExtra("permissions", permissions);
                    intent.putExtra("isStored", equipmentBean.get(position).isStored());
                    // Started for a result: on return the station reloads only when the device
                    // screen has set Constants.IsNeedRefresh.
                    startActivityForResult(intent, REAL_TIME_DEVICE_REQUEST_CODE);
                }
            }
        });

        // 逆变器删除
        mListAdapter.setOnInventerDelListener(new InverterListAdapter.OnInventerDelListener() {
            @Override
            public void onInverterDel(int position, String stationID) {
                // posflag is set before the dialog opens so DelInventerFromServer removes the
                // right row once the server replies.
                posflag = position;
                showDelDialog(position, 1, stationID);
            }
        });

        //逆变器更换
        mListAdapter.setOnInventerChangeListener(new InverterListAdapter.OnInventerChangeListener() {
            @Override
            public void onInventerChange(int position, String stationID) {

                // Changing a device reuses the delete dialog with flag 2; its confirm opens
                // ChangDeviceActivity instead of deleting.
                showDelDialog(position, 2, stationID);
            }
        });

        // 逆变器改名
        mListAdapter.setOnInverterChangeNameListener(new InverterListAdapter.OnInverterChangeNameListener() {
            @Override
            public void onInverterChangeName(int position) {
                changeInverterName(position);
            }
        });

        // 动态适应PSGD的Fragment的高度
        fl_type_date.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each call of initListener adds one more of these listeners; isFirst lets only the
            // first layout pass call initFragment, and later loads call initFragment directly from
            // the success handler.
            @Override
            public void onGlobalLayout() {
                //onCreate的时候，fl_type_date确实未被测量，
                //通过回调来加载Fragment
                if (isFirst) {
                    isFirst = false;
                    initFragment();
                }
            }
        });
    }

    /**
     * Shows the rename dialog with the device's serial and current title. Confirm closes the
     * dialog before checking, so an empty name shows an error bubble for 3000 ms and the dialog
     * must be reopened; otherwise the relation id, serial and type go to changeNameFromNet.
     */
    private void changeInverterName(int position) {
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.change_inverter_name);
        TextView tvOldName = (TextView) dialogView.findViewById(R.id.tv_old_name);
        TextView tvSnNumber = (TextView) dialogView.findViewById(R.id.tv_sn_number);
        EditText edtNewName = (EditText) dialogView.findViewById(R.id.edt_new_name);

        tvSnNumber.setText(equipmentBean.get(position).getSn());
        tvOldName.setText(equipmentBean.get(position).getTitle());
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String devName = edtNewName.getText().toString().trim();
                if (TextUtils.isEmpty(devName)) {
                    LemonBubble.showError(mContext, getString(R.string.Empty_Device_Name), 3000);
                    return;
                }
                String relation_id = equipmentBean.get(position).getRelationId();
                String sn = equipmentBean.get(position).getSn();
                String type = equipmentBean.get(position).getType();
                changeNameFromNet(devName, relation_id, sn, type);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Sends the new name only when relation id and serial are both non-empty; otherwise a toast
     * reports the empty value. A reply with code 0 posts CHANGE_INVERTER_NAME_SUCCESS so the
     * reload runs from mHandler; any other code shows the server's msg.
     */
    private void changeNameFromNet(String devName, String relation_id, String sn, String type) {
        progressDialog1 = UiUtils.progressDialogManger(this);
        if (!TextUtils.isEmpty(relation_id) && !TextUtils.isEmpty(sn)) {
            SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, stationID, relation_id, devName, sn, type, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", "result==" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.Change_Name_Success), Toast.LENGTH_SHORT).show();
                            // 更新数据
                            mHandler.sendEmptyMessage(CHANGE_INVERTER_NAME_SUCCESS);
                        } else {
                            Toast.makeText(RealTimeMonitorActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String error) {

                }
            });
        } else {
            Toast.makeText(RealTimeMonitorActivity.this, "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the device at position on the server; with an empty relation id nothing is sent. The
     * code is read with getString, so a numeric 0 in the reply still equals "0". After success it
     * broadcasts the device-deleted action and then updates the list.
     */
    private void DelInventerFromServer(int position) {
        String relation_id = equipmentBean.get(position).getRelationId();
        String type = equipmentBean.get(position).getType();
        if (!TextUtils.isEmpty(relation_id)) {
            progressDialog2 = ProgressDialogManager.getProgressDialog(this);
            SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, relation_id, type, token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObjectAdd = new JSONObject(result);
                        String code = jsonObjectAdd.getString("code");
                        if ("0".equals(code)) {
                            Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();

                            Intent intent1 = new Intent();
                            intent1.setAction("com.refresh.delete.device");
                            sendBroadcast(intent1);

                            // With more than one device left the row is removed locally; when it
                            // was the last device the station is reloaded so the load decides the
                            // empty-station state. posflag -1 means no delete was recorded, and
                            // nothing changes locally.
                            if (posflag != -1 && equipmentBean.size() > 1) {
                                equipmentBean.remove(posflag);
                                mListAdapter.notifyItemRemoved(posflag);
                                mListAdapter.notifyDataSetChanged();
                            } else if (posflag != -1 && equipmentBean.size() == 1) {
                                requestStationInfo();
                            }

                        } else {
                            Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String error) {
                    Toast.makeText(RealTimeMonitorActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sets the result with readindex before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        setReadPosition();
        super.onBackPressed();
    }

    /**
     * Dismisses any progress dialogs still on screen and clears handler's pending tasks, so a
     * share capture scheduled by tv_share cannot run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != progressDialog1) {
            progressDialog1.dismiss();
        }
        if (null != progressDialog2) {
            progressDialog2.dismiss();
        }
        if (null != progressDialog3) {
            progressDialog3.dismiss();
        }
        if (null != progressDialog4) {
            progressDialog4.dismiss();
        }
        if (null != progressDialog5) {
            progressDialog5.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null); //移除的所有的消息
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_phone:
                showContactDialog(RealTimeMonitorActivity.this);
                break;
            // Switching station only swaps stationID and reloads; position is kept. When Day,
            // Month and Year are all enabled, none of them is selected, so Today is redrawn as
            // checked and disabled.
            case R.id.rl_next_station:
                // 切换到下一个电站
                String next_stationID = stationDetail.getData().getNex_powerstation_id();
                if (!TextUtils.isEmpty(next_stationID)) {
                    this.stationID = next_stationID;
                    getPowerStationOwnerRelation();
                    if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                        btnToday.setBackgroundResource(R.drawable.btn_checked);
                        btnToday.setTextColor(Color.rgb(0, 149, 219));
                        btnToday.setEnabled(false);
                    }
                }
                break;
            // Unlike the next-station case, the Today styling here is applied before checking that
            // a previous id exists.
            case R.id.rl_prev_station:
                String prev_stationID = stationDetail.getData().getPre_powerstation_id();
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 149, 219));
                    btnToday.setEnabled(false);
                }
                if (!TextUtils.isEmpty(prev_stationID)) {
                    this.stationID = prev_stationID;
                    getPowerStationOwnerRelation();
                }
                break;
            // Today gets a brand new TodayChartFragment on each tap instead of fragments.get(0);
            // the other tabs reuse the instances from the last initFragment. Each tab disables its
            // own button and enables the rest, and initOthers restyles the rest as unchecked.
            case R.id.btn_today:
                // 今日
                position = 0;
                todayChartFragment = new TodayChartFragment();
                switchFragment(todayChartFragment);
                btnToday.setBackgroundResource(R.drawable.btn_checked);
                btnToday.setTextColor(Color.rgb(0, 149, 219));
                btnToday.setEnabled(false);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.btn_day:
                // 日
                position = 1;
                switchFragment(fragments.get(position));
                btnDay.setBackgroundResource(R.drawable.btn_checked);
                btnDay.setTextColor(Color.rgb(0, 149, 219));
                btnToday.setEnabled(true);
                btnDay.setEnabled(false);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.btn_month:
                // 月
                position = 2;
                switchFragment(fragments.get(position));
                btnMonth.setBackgroundResource(R.drawable.btn_checked);
                btnMonth.setTextColor(Color.rgb(0, 149, 219));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(false);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.btn_year:
                // 年
                position = 3;
                switchFragment(fragments.get(position));
                btnYear.setBackgroundResource(R.drawable.btn_checked);
                btnYear.setTextColor(Color.rgb(0, 149, 219));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(false);
                initOthers();
                break;

            // Dials realPhone, the owner number kept from the last load, only when it is not
            // empty.
            case R.id.tv_phone:
                Intent intent3 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + realPhone);
                if (!TextUtils.isEmpty(realPhone)) {
                    intent3.setData(data);
                    startActivity(intent3);
                }
                break;

            case R.id.btn_grid_loss:
                goActivityBySize();
                break;
            // Scrolls the list to index equipment count plus 2, or 2 with no devices, then clears
            // earlier pending tasks so repeated taps do not stack captures. After 1000 ms the
            // progress dialog closes and the share path starts with the permission check.
            case R.id.tv_share:
                // 页面滚动到初始状态
                if (equipmentBean != null && equipmentBean.size() != 0) {
                    rcvInverterList.smoothScrollToPosition(equipmentBean.size() + 2);
                } else {
                    rcvInverterList.smoothScrollToPosition(2);
                }

                // 这里要移除之前的任务，避免出现延时问题
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                final ProgressDialog progressDialogManger = UiUtils.progressDialogManger(this);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialogManger != null) {
                            // 释放对话框
                            progressDialogManger.dismiss();
                        }
                        // 保存图片
                        checkPermissionByShare();
                    }
                }, 1000);
                break;

            // Passes the station id from the loaded info, or an empty string if reading it throws,
            // together with permissions; any return on this request code reloads the station.
            case R.id.tv_essential_info:
                Intent intent = new Intent(this, StationDetailActivity.class);
                String stationId = "";
                try {
                    stationId = stationDetail.getData().getInfo().getPowerstation_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("stationId", stationId);
                intent.putExtra("permissions", permissions);
                startActivityForResult(intent, REQUEST_STATION_DETAIL_CODE);
                break;

            case R.id.rl_weather:
                showWeatherDialog(RealTimeMonitorActivity.this);
                break;

            // Opens HorizontalCurveActivity with the station name and current id, with the
            // transition animation turned off.
            case R.id.tv_change_fullscreen:
                Intent intentFullscreen = new Intent(this, HorizontalCurveActivity.class);
                intentFullscreen.putExtra("stationName", stationname);
                intentFullscreen.putExtra("stationIdChart", stationID);
                startActivity(intentFullscreen);
                overridePendingTransition(0, 0);
                break;

            case R.id.tv_add_device:
                addDevice(v);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the fault screen by how many faulty devices the last load found: exactly one goes
     * straight to InvestSuggestActivity with its fault code and serial; more than one sends the
     * whole list, serialized with Gson, to StationFualtListActivity; zero does nothing. If
     * serialization throws, the list screen still opens with a null extra.
     */
    private void goActivityBySize() {
        int size = equipmentBeanByFault.size();
        if (size == 1) {
            Intent intent = new Intent(this, InvestSuggestActivity.class);
            intent.putExtra("faultMessageCode", equipmentBeanByFault.get(0).getFault_message_code());
            intent.putExtra("inverterSN", equipmentBeanByFault.get(0).getSn());
            startActivity(intent);
        } else if (size > 1) {
            String equipmentBeanByFaultJson = null;
            try {
                equipmentBeanByFaultJson = new Gson().toJson(equipmentBeanByFault);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, StationFualtListActivity.class);
            intent.putExtra("equipmentBeanByFault", equipmentBeanByFaultJson);
            startActivity(intent);
        }
    }

    //添加设备
    private void addDevice(View v) {
        // Users whose permissions include EDIT get the device-type popup anchored at the bottom
        // centre over v; others see the simple notice dialog.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
            // 添加设备
            mPopwindow = new HouseAppliancePicturesPopwindow(this, deviceTypeNames, itemsOnClick);
            mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showDialog();
        }
    }

    /*
    * 删除电站*/
    private void showMyDialog() {
        // Confirms station deletion. checked is reset to false each time the dialog opens, and
        // confirm closes the dialog before calling delStation.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.del_station1);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_org_confirm);

        checked = false;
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
                delStation();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Deletes the current station, sending checked as the text "true" or "false". On code "0", a
     * jurisdiction without the org entry defers to getStationNumberFromNet; otherwise it
     * broadcasts the device-deleted action, sends the noinverter broadcast if the stored
     * noinverter flag is "10" (clearing the flag first), then finishes with result 8888. Other
     * codes change nothing on screen.
     */
    private void delStation() {
        progressDialog3 = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.removePowerStation(progressDialog3, stationID, checked + "", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.hint_success_delete), Toast.LENGTH_SHORT).show();
                        if (!jurisdiction.contains("android_login_powerstation_list_org")) {
                            getStationNumberFromNet();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.device");
                            sendBroadcast(intent);

                            if (((String) SPUtils.get(mContext, "noinverter", "")).equals("10")) {
                                SPUtils.put(mContext, "noinverter", "");
                                Intent intent1 = new Intent();
                                intent1.setAction("com.refresh.noinverter");
                                sendBroadcast(intent1);
                            }
                            setResult(8888);
                            finish();
                            AppManager.removeActivity(new RealTimeMonitorActivity()); // 销毁实例
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取电站数
    private void getStationNumberFromNet() {
        // Queries the station list with the fixed arguments shown. With at most one station it
        // only broadcasts the station-deleted action and stays open; otherwise it handles the
        // stored noinverter flag as delStation does and finishes with result 8888. A null result
        // only closes the progress dialog.
        progressDialog4 = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", "", "", "", "", "", new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean result) {
                progressDialog4.dismiss();
                if (result == null) return;

                if (result.getData().size() <= 1) {
                    AppManager.removeActivity(new RealTimeMonitorActivity()); // 销毁实例
                    Intent intent = new Intent();
                    intent.setAction("com.refresh.delete.station");
                    sendBroadcast(intent);
                } else {
                    if (((String) SPUtils.get(mContext, "noinverter", "")).equals("10")) {
                        SPUtils.put(mContext, "noinverter", "");
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.noinverter");
                        sendBroadcast(intent);
                    }
                    setResult(8888);
                    finish();
                    AppManager.removeActivity(new RealTimeMonitorActivity()); // 销毁实例
                }
            }

            @Override
            public void onFailed(String info) {
                progressDialog4.dismiss();
                Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 分享权限
    private void checkPermissionByShare() {
        // Below API level M storage access needs no runtime request, so sharing starts at once.
        // From M on, missing write and read storage permissions are requested together with code
        // 101, and onRequestPermissionsResult goes on to showShare only if both end up granted.
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    // 分享界面
    private void showShare() {
        // getImage writes realtime_moniter.jpg before the share sheet opens, and the sheet is
        // pointed at that same path; when external storage is not mounted no file is written but
        // the path is still set.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        getImage();
        StoragePathUtils.getInstance();
        oks.setImagePath(StoragePathUtils.storagePath + "realtime_moniter.jpg");  //分享sdcard目录下的图片
        oks.show(this);
    }

    // 生成分享图片
    private void getImage() {
        //getExternalStorageState()   获取外存的状态
        if (Environment.getExternalStorageState().equals("mounted")) {
            // Reached only while external storage reports "mounted". The storage directory is
            // created if needed, then the composed bitmap is written as JPEG at quality 90,
            // replacing any earlier image. The stream is flushed and closed in finally, and a
            // failure to open the file is only logged.
            StoragePathUtils.getInstance();
            File file = new File(StoragePathUtils.storagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File er_pic_file = new File(StoragePathUtils.storagePath, "realtime_moniter.jpg");
            Log.e("TAGTT", "" + er_pic_file.getAbsolutePath());
            try {
                out = new FileOutputStream(er_pic_file);
                // 拼接各部分截图
                bitmap = composeBitmap();
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                Log.e("TAG", "" + e.getMessage());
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

    // 权限获取添加逆变器
    private void checkPermission() {
        // Prepares the AddDeviceActivity intent with the station and the chosen equipmentType,
        // then starts it at once when the camera is already allowed or the platform is below API
        // level M; otherwise it asks for the camera with code 100.
        List<String> permissionList = new ArrayList<>();
        Intent intent = new Intent(RealTimeMonitorActivity.this, AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);// new传参
        intent.putExtra("equipmentType", equipmentType);// new传参
        intent.putExtra("stationName", stationname);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
            } else {
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Rebuilds the add-device intent from the current fields because the one from checkPermission
     * is not kept. Grants are confirmed with checkSelfPermission; a denial opens the settings hint
     * dialog with 1 for the camera or 2 for storage. The permissions parameter shadows the field
     * of the same name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(RealTimeMonitorActivity.this, AddDeviceActivity.class);
        intent.putExtra("station_ID", stationID);
        intent.putExtra("powerstation_type", powerstation_type);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationname);
        if (requestCode == 100) {
            if ((grantResults.length > 0) && (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                PermissionUtils.showSettingPermissionDialog(this, 1);
            }
        } else if (requestCode == 101) {
            if ((grantResults.length > 0) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                showShare();
            } else {
                PermissionUtils.showSettingPermissionDialog(this, 2);
            }
        }
    }


    // 其餘按钮初始化
    private void initOthers() {
        // Restyles the three buttons other than the one at position with the unchecked background
        // and light grey text; onClick sets the selected button's own style before calling this.
        switch (position) {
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
            // 针对今日的数据
            case 0:
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
        }
    }

    /**
     * Decides when a return needs a reload: add device (REQUEST_CODE) or change device (1234) with
     * result 11, request 1001 with result 7777, the device screen only when
     * Constants.IsNeedRefresh is set, and the station-detail screen on any result. Other returns
     * leave the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 11) {
            requestStationInfo();
        } else if (requestCode == 1001 && resultCode == 7777) {
            getPowerStationOwnerRelation();
            // 修改电站
        } else if (requestCode == 1234 && resultCode == 11) {
            requestStationInfo();
        } else if (requestCode == REAL_TIME_DEVICE_REQUEST_CODE && Constants.IsNeedRefresh == true) {
            Constants.IsNeedRefresh = false;
            requestStationInfo();
        } else if (requestCode == REQUEST_STATION_DETAIL_CODE) {
            requestStationInfo();
        }
    }
    // 电站基本信息接口
    private void requestStationInfo() {
        // A previous progress dialog is dismissed before a new one is made, so overlapping loads
        // show one dialog. On code 0 the reply is parsed with Gson into stationDetail, the
        // permission string is rebuilt, the add-device text colour follows EDIT, the refresh
        // spinner ends, and the UI work is posted to mHandler.
        if (null != progressDialog5) {
            progressDialog5.dismiss();
        }
        progressDialog5 = UiUtils.progressDialogManger(this);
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
                        // 得到子角色权限集合
                        List<String> function = stationDetail.getFunction();
                        // permissions is the list's toString, so a list of VIEW and EDIT gives
                        // "[VIEW, EDIT]" and later contains checks match any entry holding that
                        // text. A null function list throws here; the catch posts
                        // GET_STATION_INFO_FAILED and ends the refresh as failed.
                        permissions = function.toString();
                        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                            tvAddDevice.setTextColor(Color.rgb(29, 137, 228));
                        } else {
                            tvAddDevice.setTextColor(Color.rgb(153, 153, 153));
                        }
                        mRefreshLayout.finishRefresh(true);
                        mHandler.sendEmptyMessage(GET_STATION_INFO_SUCCESS);
                    } else {
                        // A non-zero code shows the server's msg and leaves the previous
                        // stationDetail and screen in place.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mRefreshLayout.finishRefresh(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_STATION_INFO_FAILED);
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog5.dismiss();
                mRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Public entry point for a reload; it does only what requestStationInfo does.
     */
    public void getPowerStationOwnerRelation() {
        requestStationInfo();
    }

    /**
     * 临时权限弹窗
     */
    private void showDialog() {
        // A modal notice that can be closed only with its accept button, not by Back or a touch
        // outside.
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_simple, null);
        Button btnAccept = (Button) view.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 电站内无逆变器需要添加了弹窗
     */
    private void addDeviceDialog(final String stationId) {
        // Called on every load that has EDIT, but shows only when the screen was opened after
        // creating a station or from the no-inverter path, with a different message for each.
        // Add-now scrolls the list to position 1, takes stationId and opens the device-type popup
        // through addDevice anchored on titleView.
        if (isFromCreatePW || isFromNoInverter) {
            final MyDialog dialog = new MyDialog(mContext);
            View dialogView = UiUtils.getView(R.layout.dialog_device_control);
            Button btnRight = (Button) dialogView.findViewById(R.id.btn_right);
            Button btnLeft = (Button) dialogView.findViewById(R.id.btn_left);
            btnRight.setText(getString(R.string.Add_immediately));
            btnLeft.setText(getString(R.string.Next_Time));
            TextView tv_content2 = (TextView) dialogView.findViewById(R.id.tv_content2);
            TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);

            if (isFromCreatePW) {
                tv_content2.setText(getString(R.string.no_equipment));
            } else {
                tv_content2.setText(getString(R.string.Hint_Add_Equipment));
            }
            tv_title.setText(getString(R.string.hint));

            // 只提示一次
            isFromCreatePW = false;
            isFromNoInverter = false;
            btnRight.setOnClickListener(new View.OnClickListener() {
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
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    /*
     * 删除逆变器的弹窗*/
    private void showDelDialog(final int position, int flag, String stationID) {
        // One dialog serves delete (flag 1) and change (flag 2). The stationID parameter is
        // compared with "1" when deleting and "5" when changing to pick the hint lines; it shadows
        // the field, which is why the change intent reads RealTimeMonitorActivity.this.stationID.
        // Change starts ChangDeviceActivity with request code 1234, whose return with result 11
        // reloads.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.del_inventer);
        TextView tv_cotent1 = (TextView) dialogView.findViewById(R.id.tv_cotent1);
        TextView tv_cotent2 = (TextView) dialogView.findViewById(R.id.tv_cotent2);
        LinearLayout ll_instructions = (LinearLayout) dialogView.findViewById(R.id.layout_instruction);
        TextView tv_content_hint1 = (TextView) dialogView.findViewById(R.id.tv_content_hint1);
        TextView tv_content_hint2 = (TextView) dialogView.findViewById(R.id.tv_content_hint2);
        TextView tv_content_hint3 = (TextView) dialogView.findViewById(R.id.tv_content_hint3);
        TextView tv_content_hint4 = (TextView) dialogView.findViewById(R.id.tv_content_hint4);

        if (flag == 1) {
            tv_cotent1.setVisibility(View.VISIBLE);
            if ("1".equals(stationID)) {
                tv_cotent2.setVisibility(View.GONE);
            } else {
                tv_cotent2.setVisibility(View.VISIBLE);
            }
            ll_instructions.setVisibility(View.GONE);
        } else {
            tv_cotent1.setVisibility(View.GONE);
            tv_cotent2.setVisibility(View.GONE);
            ll_instructions.setVisibility(View.VISIBLE);
            if ("5".equals(stationID)) {
                tv_content_hint1.setText(getString(R.string.delete_inverter_tips2));
                tv_content_hint2.setText(getString(R.string.delete_inverter_tips3));
                tv_content_hint3.setText(getString(R.string.delete_inverter_tips4));
                tv_content_hint4.setText(getString(R.string.delete_inverter_tips5));
                tv_content_hint4.setVisibility(View.VISIBLE);
            } else {
                tv_content_hint1.setText(getString(R.string.delete_device_tips2));
                tv_content_hint2.setText(getString(R.string.delete_device_tips3));
                tv_content_hint3.setText(getString(R.string.delete_device_tips4));
                tv_content_hint4.setVisibility(View.GONE);
            }
        }

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_org_confirm);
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
                if (flag == 1) {
                    DelInventerFromServer(position);
                } else {
                    // 更换设备
                    Intent intent = new Intent(RealTimeMonitorActivity.this, ChangDeviceActivity.class);
                    intent.putExtra("stationID", RealTimeMonitorActivity.this.stationID);
                    intent.putExtra("stationName", stationname);
                    intent.putExtra("invertername", equipmentBean.get(position).getTitle());
                    intent.putExtra("inverterno", equipmentBean.get(position).getSn());
                    intent.putExtra("powerstation_type", powerstation_type);
                    intent.putExtra("inver_type", equipmentBean.get(position).getType());
                    startActivityForResult(intent, 1234);// 刷新
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 返回当前下标
     */
    private void setReadPosition() {
        // Writes readIndex back into the launching intent and sets it as the RESULT_OK data, so
        // the caller gets its index back whichever way the user leaves.
        Intent intent = getIntent();
        // 放入下标
        intent.putExtra("readindex", readIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    // 弹出底部dialog
    void showWeatherDialog(Context context) {
        // Shows the weather bottom sheet with a transparent background, today's icon and max/min
        // text, and a grid of daily forecasts. weatherAdapter is created here over weatherList and
        // later loads update it through setdata. An exception, such as an empty forecast list or a
        // non-numeric condition code, is caught after the sheet is already shown, leaving later
        // parts unfilled.
        View view = View.inflate(this, R.layout.weather_bottom_dialog, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // 点击返回键 消失 默认true
        bottomSheetDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        bottomSheetDialog.setContentView(view, layoutParams);
        // dialog的背景透明色
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        try {
            ImageView ivTodayWeather = (ImageView) view.findViewById(R.id.iv_today_weather);
            TextView tvTodayTemp = (TextView) view.findViewById(R.id.tv_today_temp);
            // 最高/最低温度
            String weatherStr = (stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°");
            String weaStr = stationDetail.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d(); // 今天的天气
            ivTodayWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(Integer.valueOf(weaStr), 64));
            tvTodayTemp.setText(weatherStr);
            GridView gvWeather = (GridView) view.findViewById(R.id.gv_weather);
            weatherAdapter = new WeatherAdapter(context, weatherList);
            gvWeather.setAdapter(weatherAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 弹出底部联系人dialog
    void showContactDialog(Context context) {
        // Fills the owner, station contact and installer rows by one rule: a blank number, or one
        // that is empty or "--" after InputValUtils.removeAreaCode, shows "--" plus an add action
        // for users with EDIT or VIEW; otherwise the number is shown and its action dials the full
        // stored number. Owner and station contact numbers are masked; the installer number is
        // shown as stripped.
        View view = View.inflate(this, R.layout.contact_bottom_dialog, null);
        bottomSheetContactDialog = new BottomSheetDialog(context);
        bottomSheetContactDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        bottomSheetContactDialog.setContentView(view, layoutParams);
        bottomSheetContactDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetContactDialog.show();

        // 关闭
        TextView tvClost = (TextView) view.findViewById(R.id.tv_close);
        tvClost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetContactDialog != null)
                    bottomSheetContactDialog.dismiss();
            }
        });

        try {
            // 电站所有者
            TextView tvOwnerName = (TextView) view.findViewById(R.id.tv_owner_name);
            TextView tvOwnerTelephone = (TextView) view.findViewById(R.id.tv_owner_telehpone);
            TextView tvOwnerDial = (TextView) view.findViewById(R.id.tv_owner_dial);
            String owner_name = stationDetail.getData().getInfo().getOwner_name();
            String ownerTelephone = stationDetail.getData().getInfo().getOwner_phone();
            // 所有者姓名
            if (!TextUtils.isEmpty(owner_name)) {
                tvOwnerName.setText(owner_name);
            } else {
                tvOwnerName.setText(getString(R.string.owner));
            }
            // 所有者电话
            if (TextUtils.isEmpty(ownerTelephone) || ownerTelephone.trim().length() == 0) {
                tvOwnerTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvOwnerDial.setVisibility(View.VISIBLE);
                    tvOwnerDial.setText(getResources().getString(R.string.add));
                    tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            // The owner's add action creates a new owner with
                            // modifyContactDialog_V2 when owner_id is blank, and otherwise edits
                            // that owner's number through modifyContactDialog with flag 1 and the
                            // owner id.
                            String ownerId = stationDetail.getData().getInfo().getOwner_id().trim();
                            if (TextUtils.isEmpty(ownerId)) {
                                modifyContactDialog_V2();
                            } else {
                                modifyContactDialog(tvOwnerName.getText().toString().trim(), 1, ownerId);
                            }
                        }
                    });
                } else {
                    tvOwnerDial.setVisibility(View.INVISIBLE);
                }
            } else if (ownerTelephone != null) {
                String ownerTelReal = InputValUtils.removeAreaCode(ownerTelephone);
                if (ownerTelReal.length() == 0 || ownerTelReal.equals("--")) {
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvOwnerDial.setVisibility(View.VISIBLE);
                        tvOwnerDial.setText(getResources().getString(R.string.add));
                        tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null)
                                    bottomSheetContactDialog.dismiss();
                                String ownerId = stationDetail.getData().getInfo().getOwner_id().trim();
                                if (TextUtils.isEmpty(ownerId)) {
                                    modifyContactDialog_V2();
                                } else {
                                    modifyContactDialog(tvOwnerName.getText().toString().trim(), 1, ownerId);
                                }
                            }
                        });
                    } else {
                        tvOwnerDial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvOwnerTelephone.setText(UiUtils.maskPhoneNumber(ownerTelReal));
                    tvOwnerDial.setVisibility(View.VISIBLE);
                    tvOwnerDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvOwnerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + ownerTelephone));
                            startActivity(intent);
                        }
                    });
                }
            }
            // 设置电站联系人名字
            String stationContact = getString(R.string.station_contact);
            TextView tvMasterContactName = (TextView) view.findViewById(R.id.tv_master_contact_name);
            tvMasterContactName.setText(stationContact);
            TextView tvMasterContactTelephone = (TextView) view.findViewById(R.id.tv_master_contact_telehpone);
            TextView tvStationContactDial = (TextView) view.findViewById(R.id.tv_station_contact_dial);
            // 设置电站联系人电话号码（telephone）
            String stationContactTelephone = stationDetail.getData().getInfo().getMaster_contact();
            if (TextUtils.isEmpty(stationContactTelephone) || stationContactTelephone.trim().length() == 0) {
                tvMasterContactTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvStationContactDial.setVisibility(View.VISIBLE);
                    tvStationContactDial.setText(getResources().getString(R.string.add));
                    tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            // Station contact edits use flag 2 with the station id; the installer
                            // row below uses flag 3 with the station id.
                            modifyContactDialog(stationContact, 2, stationID);
                        }
                    });
                } else {
                    tvStationContactDial.setVisibility(View.INVISIBLE);
                }
            } else {
                String modifiedStationContactTelephone = InputValUtils.removeAreaCode(stationContactTelephone);
                if (modifiedStationContactTelephone.length() == 0 || modifiedStationContactTelephone.equals("--")) {
                    tvMasterContactTelephone.setText("--");
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvStationContactDial.setVisibility(View.VISIBLE);
                        tvStationContactDial.setText(getResources().getString(R.string.add));
                        tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null)
                                    bottomSheetContactDialog.dismiss();
                                modifyContactDialog(stationContact, 2, stationID);
                            }
                        });
                    } else {
                        tvStationContactDial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvMasterContactTelephone.setText(UiUtils.maskPhoneNumber(modifiedStationContactTelephone));
                    tvStationContactDial.setVisibility(View.VISIBLE);
                    tvStationContactDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvStationContactDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            Intent intentStation = new Intent(Intent.ACTION_DIAL);
                            intentStation.setData(Uri.parse("tel:" + stationContactTelephone));
                            startActivity(intentStation);
                        }
                    });
                }
            }

            // 设置安装者名字（name/telephone）
            String installerTitle = getString(R.string.Installer_Telephone);
            TextView tvInstallerName = (TextView) view.findViewById(R.id.tv_installer_name);
            tvInstallerName.setText(installerTitle);
            TextView tvInstallerTelephone = (TextView) view.findViewById(R.id.tv_installer_telehpone);
            TextView tvInstallerDial = (TextView) view.findViewById(R.id.tv_installer_dial);
            // 设置安装者电话号码（telephone）
            String installer_contact = stationDetail.getData().getInfo().getInstaller_contact();
            if (TextUtils.isEmpty(installer_contact) || installer_contact.trim().length() == 0) {
                tvInstallerTelephone.setText("--");
                if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                    tvInstallerDial.setVisibility(View.VISIBLE);
                    tvInstallerDial.setText(getResources().getString(R.string.add));
                    tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            modifyContactDialog(installerTitle, 3, stationID);
                        }
                    });
                } else {
                    tvInstallerDial.setVisibility(View.INVISIBLE);
                }
            } else {
                String installerTelephoneReal = InputValUtils.removeAreaCode(installer_contact);
                if (installerTelephoneReal.length() == 0 || installerTelephoneReal.equals("--")) {
                    tvInstallerTelephone.setText("--");
                    if (permissions.contains("EDIT") || permissions.contains("VIEW")) {
                        tvInstallerDial.setVisibility(View.VISIBLE);
                        tvInstallerDial.setText(getResources().getString(R.string.add));
                        tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null)
                                    bottomSheetContactDialog.dismiss();
                                modifyContactDialog(installerTitle, 3, stationID);
                            }
                        });
                    } else {
                        tvInstallerDial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvInstallerTelephone.setText(installerTelephoneReal);
                    tvInstallerDial.setVisibility(View.VISIBLE);
                    tvInstallerDial.setText(getResources().getString(R.string.message_dial_phone));
                    tvInstallerDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null)
                                bottomSheetContactDialog.dismiss();
                            Intent intentInstaller = new Intent(Intent.ACTION_DIAL);
                            intentInstaller.setData(Uri.parse("tel:" + installer_contact));
                            startActivity(intentInstaller);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 添加联系人电话
    void modifyContactDialog(String title, int flag, String id) {
        // Edits one contact number; flag and id go straight to the server call. The area picker
        // toggles a popup whose four choices each write their dialling code into
        // tvContactAreaCode, hide the popup and return focus to the number field.
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View dialogView = View.inflate(this, R.layout.installer_center_dialog, null);
        // 修改标题
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RelativeLayout rlSelectAreaCode = (RelativeLayout) dialogView.findViewById(R.id.rl_select_area_code);
        TextView tvContactAreaCode = (TextView) dialogView.findViewById(R.id.tv_contact_area_code);
        LinearLayout llAreaPop = (LinearLayout) dialogView.findViewById(R.id.ll_area_pop);
        TextView tvChinaArea = (TextView) dialogView.findViewById(R.id.tv_china_area);
        TextView tvTwArea = (TextView) dialogView.findViewById(R.id.tv_tw_area);
        TextView tvHongkongArea = (TextView) dialogView.findViewById(R.id.tv_hongkong_area);
        TextView tvMacaoArea = (TextView) dialogView.findViewById(R.id.tv_macao_area);
        final EditText etContactTelephone = (EditText) dialogView.findViewById(R.id.et_input_contact_telephone);
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAreaPop.getVisibility() == View.VISIBLE) {
                    llAreaPop.setVisibility(View.INVISIBLE);
                    etContactTelephone.requestFocus();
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
                etContactTelephone.requestFocus();
            }
        });

        tvTwArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+886");
                etContactTelephone.requestFocus();
            }
        });

        tvHongkongArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+852");
                etContactTelephone.requestFocus();
            }
        });

        tvMacaoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+853");
                etContactTelephone.requestFocus();
            }
        });

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_org_confirm);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        // The dialog closes before checking. Input that is empty, blank or longer than 15
        // characters after trimming is rejected; for the four listed area codes a non-null result
        // from InputValUtils.isMobileNO_V2 is rejected too, while any other area code text skips
        // that check. Accepted numbers are joined with the area code by
        // StringUtils.appendAreaTelephone, and a reply whose data is true reloads the station.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                String contactTelephone = etContactTelephone.getText().toString();
                String AreaCode = tvContactAreaCode.getText().toString();
                String number = InputValUtils.isMobileNO_V2(contactTelephone, AreaCode);
                if (TextUtils.isEmpty(contactTelephone) || contactTelephone.trim().length() == 0 || contactTelephone.trim().length() > 15) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("+86".equals(AreaCode) && number != null) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("+886".equals(AreaCode) && number != null) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("+852".equals(AreaCode) && number != null) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("+853".equals(AreaCode) && number != null) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                contactTelephone = StringUtils.appendAreaTelephone(AreaCode, contactTelephone);
                progressDialog1 = UiUtils.progressDialogManger(RealTimeMonitorActivity.this);
                // 提交联系人电话
                SelsalioAPIs.settingInstaller(progressDialog1, token, id, contactTelephone, flag, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        TLog.log(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("data")) {
                                // 直接重新刷新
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
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        // Clearing these window flags after show lets the dialog's text fields take focus and
        // raise the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    // 添加电站所有者
    void modifyContactDialog_V2() {
        // Creates the station's owner from a name and number, with +86 selected at start. Unlike
        // modifyContactDialog, the number is sent as typed with the area code in its own field,
        // packed as a one-entry owner list marked as first owner and serialized with fastjson;
        // code "0" reloads the station and other codes show msg.
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View dialogView = View.inflate(this, R.layout.owner_contact_dialog, null);
        final EditText etOwnerName = (EditText) dialogView.findViewById(R.id.et_owner_name);
        RelativeLayout rlSelectAreaCode = (RelativeLayout) dialogView.findViewById(R.id.rl_select_area_code);
        final TextView tvContactAreaCode = (TextView) dialogView.findViewById(R.id.tv_contact_area_code);
        tvContactAreaCode.setText("+86");
        final LinearLayout llAreaPop = (LinearLayout) dialogView.findViewById(R.id.ll_area_pop);
        TextView tvChinaArea = (TextView) dialogView.findViewById(R.id.tv_china_area);
        TextView tvTwArea = (TextView) dialogView.findViewById(R.id.tv_tw_area);
        TextView tvHongkongArea = (TextView) dialogView.findViewById(R.id.tv_hongkong_area);
        TextView tvMacaoArea = (TextView) dialogView.findViewById(R.id.tv_macao_area);
        final EditText etContactTelephone = (EditText) dialogView.findViewById(R.id.et_input_contact_telephone);

        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAreaPop.getVisibility() == View.VISIBLE) {
                    llAreaPop.setVisibility(View.INVISIBLE);
                    etContactTelephone.requestFocus();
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
                etContactTelephone.requestFocus();
            }
        });

        tvTwArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+886");
                etContactTelephone.requestFocus();
            }
        });

        tvHongkongArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+852");
                etContactTelephone.requestFocus();
            }
        });

        tvMacaoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAreaPop.setVisibility(View.INVISIBLE);
                tvContactAreaCode.setText("+853");
                etContactTelephone.requestFocus();
            }
        });

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_org_cancel);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_org_confirm);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                String contactTelephone = etContactTelephone.getText().toString();
                String AreaCode = tvContactAreaCode.getText().toString();

                String number = InputValUtils.isMobileNO_V2(contactTelephone, AreaCode);
                // A hint from isMobileNO_V2 (non-empty) rejects the input. The owner name may be
                // empty.
                if (!TextUtils.isEmpty(number)) {
                    Toast.makeText(RealTimeMonitorActivity.this, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                // owner name
                String tvOwnerName1 = etOwnerName.getText().toString().trim();
                // 封装json字符串
                AddOwnerBean addOwnerBean = new AddOwnerBean();
                ArrayList<AddOwnerBean.ListPwownerBean> listPwownerBeans = new ArrayList<>();
                AddOwnerBean.ListPwownerBean listPwownerBean = new AddOwnerBean.ListPwownerBean();
                listPwownerBean.setOwner_name(tvOwnerName1);
                listPwownerBean.setOwner_phone_code(AreaCode);
                listPwownerBean.setOwner_phone(contactTelephone);
                listPwownerBean.setIs_first_owner(true);
                listPwownerBeans.add(listPwownerBean);
                addOwnerBean.setId(stationID);
                addOwnerBean.setList_pwowner(listPwownerBeans);
                String jsonString = JSON.toJSONString(addOwnerBean);
                progressDialog1 = ProgressDialogManager.getProgressDialog(RealTimeMonitorActivity.this);
                SelsalioAPIs.addPowerstationOwner(progressDialog1, jsonString, token, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result1) {
                        try {
                            JSONObject jsonObjectAdd = new JSONObject(result1);
                            String code = jsonObjectAdd.getString("code");
                            String msg = jsonObjectAdd.getString("msg");
                            if ("0".equals(code)) {
                                requestStationInfo();
                            } else {
                                Toast.makeText(RealTimeMonitorActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RealTimeMonitorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Toast.makeText(RealTimeMonitorActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Click handler given to the add-device popup; only its confirm view acts, closing the popup
     * and setting the window alpha back to 1 before picking the equipment type and going through
     * checkPermission.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_appele_confirm) {
                if (mPopwindow != null) {
                    mPopwindow.dismiss();
                    mPopwindow.backgroundAlpha(RealTimeMonitorActivity.this, 1f);
                }
                // 按选择的设备类型添加
                switch (Constants.IntAppPos) {
                    // Constants.IntAppPos is the row picked in the popup and follows the order of
                    // deviceTypeNames. Any value outside 0 to 2 adds nothing.
                    case 0:// 逆变器
                        equipmentType = "5";
                        checkPermission();
                        break;
                    case 1:// 数采
                        equipmentType = "1";
                        checkPermission();
                        break;
                    case 2:// 防逆流
                        equipmentType = "2";
                        checkPermission();
                        break;
                }
            }
        }
    };

}
