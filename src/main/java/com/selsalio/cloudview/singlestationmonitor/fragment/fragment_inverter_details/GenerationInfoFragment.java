/*
 * Shows one inverter's details using a detail record and today's power curve fetched from the
 * server. onCreate inflates and binds the layout, builds the chart options and copies the SN,
 * station id and permissions from the hosting InverterDetailsActivity. It then fetches the details
 * and, 800 ms later, the power curve; pull-to-refresh repeats that pair. initData fills the
 * identity fields, real-time list, status line and string-access controls, and reports
 * is_collection to an optional listener. initPowerData mutates the shared series and axes and
 * reloads the chart, and returning from either string editor with request code 8001 refetches the
 * details.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.EditPvAccessActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ParallerSystemDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PvAccessActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.DeviceListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterPowerResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PvStringResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.utils.AddressUtils;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HIPlotOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Common.HIGradient;
import com.highsoft.highcharts.Common.HIStop;
import com.highsoft.highcharts.Core.HIChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GenerationInfoFragment extends BaseFragment {
  TextView tvBrand;
  TextView tvSnNumber;
  TextView tvCheckCode;
  TextView tvModel;
  TextView tvCapacity;
  TextView tvDate;
  MyListView realTextList;
  SmartRefreshLayout srlRefresh;
  ImageView ivBrand;

  TextView tvPhotovoltaicAccessValue;
  TextView tvStatus;
  TextView tvInverterDetails;
  ImageView ivPhotovoltaicAccessHint;
  TextView tvPhotovoltaicAccess;
  TextView tvSlave;
  RelativeLayout rlSlave;
  TextView tvModule;
  TextView tvModuleAddress;
  LinearLayout llAddress;
  LinearLayout llAddressGo;
  LinearLayout llModelAddress;

  /**
   * Not bound by the injector; it is looked up by hand in onCreate and must exist before
   * initHIOptions calls setOptions on it.
   */
  private HIChartView chartViewPower;

  /**
   * Built with the no-argument constructor, so delayed power fetches run on the looper of the
   * thread that constructs the fragment; onDestroy empties its queue.
   */
  private Handler handler = new Handler();
  /**
   * options, both y axes and series1 are built once in initHIOptions and then mutated by every
   * initPowerData call instead of being rebuilt.
   */
  private HIOptions options;
  private HIYAxis yAxis1;
  private HIYAxis yAxis2;
  private HIArea series1;
  private HIColor hiColor;

  public interface OnSubFragmentCallbackListener {
    void onLoadDataSuccess(int is_collection);
  }
  /**
   * Optional. The host sets it through setOnSubFragmentCallbackListener, and it is notified only
   * if it was set before a detail response arrives.
   */
  private OnSubFragmentCallbackListener clickListener;

  /**
   * Inflated in onCreate and returned from initView, so one view tree lives as long as the
   * fragment.
   */
  private View view;
  private String inverterSN;
  private String token;
  private String inverterName;
  private String stationId;
  private String permissions;
  /**
   * is_hidden_report and deviceModule hold values from the latest detail response; the click
   * handler reads them later.
   */
  private int is_hidden_report;
  private boolean is_route;
  private boolean is_power_route;
  private StoreInverter.DataBean.DeviceModule deviceModule;
  /**
   * The cols of the latest response. The item-click handler indexes it by list position, so it
   * must stay the adapter's list.
   */
  private List<StoreInverter.DataBean.ColsBean> list;
  private ProgressDialog progressDialog;
  private AddressUtils addressUtils;
  private DeviceListAdapter deviceListAdapter;
  public StoreInverter inverterBean;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflation and binding happen here rather than in a view callback, so the steps below can use
    // views at once.
    view = View.inflate(mContext, R.layout.fragment_generation_info, null);
    ButterKnife.inject(this, view);
    chartViewPower = (HIChartView) view.findViewById(R.id.chart_view_power);

    // Order matters. initHIOptions needs chartViewPower, and both fetches need the token and
    // inverterSN read by initDatas. An empty SN makes both fetches return without sending a
    // request.
    initHIOptions();
    initDatas();
    getDataFromServer();
    // The power request starts 800 ms after the detail request; the runnable stays queued on
    // handler until it fires or onDestroy removes it.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        getPowerFromServer();
      }
    }, 800);
    initListener();
  }

  private void initListener() {
    // A pull repeats the startup pair of requests. Only the power request's callbacks end the
    // refresh animation: true on a parsed response, false on a failure or parse error.
    srlRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromServer();
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            getPowerFromServer();
          }
        }, 800);
      }
    });
  }

  /**
   * 获取功率
   */
  private void getPowerFromServer() {
    if (TextUtils.isEmpty(inverterSN)) {
      return;
    }
    // Always asks for today's curve, as yyyy-MM-dd from the device clock.
    String date = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
    // Each request stores its dialog in the same field, replacing the reference kept by an earlier
    // call.
    progressDialog = UiUtils.progressDialogManger(mContext);
    SelsalioAPIs.statInverterPacLine(progressDialog, token, inverterSN, date, new DataReceiveListener() {
      @Override public void onSuccess(String result) {
        try {
          InverterPowerResultBean inverterPowerResultBean =
              JSON.parseObject(result, InverterPowerResultBean.class);
          // Any exception from parsing or from initPowerData, such as a non-numeric data_value,
          // lands in the catch and ends the refresh as failed.
          initPowerData(inverterPowerResultBean.getData());
          srlRefresh.finishRefresh(true);
        } catch (Exception e) {
          srlRefresh.finishRefresh(false);
        }
      }

      @Override public void onFailed(String error) {
        srlRefresh.finishRefresh(false);
      }
    });
  }

  /**
   * Turns the day's points into x categories and y values, then updates the shared series and axes
   * and reloads the chart. The y bounds follow the data range and do not start at zero.
   */
  private void initPowerData(List<InverterPowerResultBean.DataBean> list) {
    final HIXAxis xAxis = new HIXAxis();
    xAxis.setTickLength(0);
    double maxTemperature = 0;
    double minTemperature = 0;
    String[] time = new String[list.size()];
    // The first value seeds both max and min. On an empty list get(0) throws, the catch leaves
    // both at 0, and the chart reloads with no points.
    try {
      maxTemperature = Double.valueOf(list.get(0).getData_value());
      minTemperature = Double.valueOf(list.get(0).getData_value());
    } catch (Exception e) {

    }

    for (int i = 0; i < list.size(); i++) {
      String xlineTitle = list.get(i).getData_xline_title();
      // Each timestamp is cut to its hour, so a title with time 13:45:00 becomes 13:00. Midnight
      // is relabelled 24:00, which also affects a first point at midnight; that first label is
      // hidden below.
      time[i] = DateUtils.dateSpecifiedFormat(xlineTitle, "yyyy-MM-dd HH:mm:ss", "HH:00");
      if ("00:00".equals(time[i])) {
        time[i] = "24:00";
      }
    }
    // A label is drawn every 36 categories. The first label is always hidden, and the last one
    // only for a 289-point day.
    xAxis.setTickInterval(36);
    xAxis.setShowFirstLabel(false);
    if (list.size() == 289) {
      xAxis.setShowLastLabel(false);
    }
    HILabels labels = new HILabels();
    HIStyle style = new HIStyle();
    style.setColor("#999999");
    style.setFontSize("10px");
    labels.setStyle(style);
    xAxis.setLabels(labels);
    xAxis.getLabels().setRotation(0);
    xAxis.setCategories(new ArrayList<String>(Arrays.asList(time)));
    // Replaces the x axis on each call; the y axes from initHIOptions are kept.
    options.setXAxis(new ArrayList<HIXAxis>() {{
      add(xAxis);
    }});

    Number[] array = new Number[list.size()];
    double value;
    for (int i = 0; i < list.size(); i++) {
      value = Double.valueOf(list.get(i).getData_value());
      // else-if is enough because the seed already bounds both sides: values 5, 12, 3 give max 12
      // and min 3.
      if (value > maxTemperature) {
        maxTemperature = value;
      } else if (value < minTemperature) {
        minTemperature = value;
      }
      array[i] = value;
    }
    HIArea series;
    // Reuses series1 from initHIOptions, so its name, W tooltip suffix and binding to y-axis index
    // 1 (yAxis2) carry over. Only the data, type and colours change here.
    series = series1;
    series.setData(new ArrayList<Number>(Arrays.asList(array)));
    series.getTooltip().setValueDecimals(2);

    final ArrayList<HISeries> series2 = new ArrayList<>();
    series.setType("spline");
    LinkedList<HIStop> stops = new LinkedList<HIStop>();
    // The fill gradient goes from a light blue stop at 0 to white at 1. The line colour set below
    // replaces the one from initHIOptions.
    stops.add(new HIStop(0f, HIColor.initWithRGBA(230, 240, 253, 1.0)));
    stops.add(new HIStop(1f, HIColor.initWithRGBA(255, 255, 255, 1.0)));
    series.setFillColor(HIColor.initWithLinearGradient(new HIGradient(), stops));
    series.setLineColor(HIColor.initWithRGBA(18, 186, 249, 1.0));
    series2.add(series);
    // Both axes get the same bounds taken from the data; for values 5 to 12, each runs from 5 to
    // 12.
    yAxis1.setMax(maxTemperature);
    yAxis1.setMin(minTemperature);
    yAxis2.setMax(maxTemperature);
    yAxis2.setMin(minTemperature);
    options.setSeries(series2);
    // The mutated options are passed again and reloaded so the new series and axes are drawn.
    chartViewPower.setOptions(options);
    chartViewPower.reload();
  }

  /**
   * Must run after ButterKnife.inject because it configures srlRefresh. The cast assumes the host
   * is InverterDetailsActivity; any other host throws ClassCastException here.
   */
  private void initDatas() {
    srlRefresh.setEnableRefresh(true);
    srlRefresh.setRefreshHeader(new ClassicsHeader(mContext));

    token = (String) SPUtils.get(mContext, "token", "");
    InverterDetailsActivity activity = ((InverterDetailsActivity) mContext);
    inverterSN = activity.inverterSN;
    stationId = activity.stationId;
    inverterName = activity.inverterName;
    permissions = activity.permissions;
    addressUtils = new AddressUtils();
  }

  /**
   * 获取数据
   */
  private void getDataFromServer() {
    if (TextUtils.isEmpty(inverterSN)) {
      return;
    }
    progressDialog = UiUtils.progressDialogManger(mContext);
    SelsalioAPIs.getInverterKvBySnForApp(progressDialog, inverterSN, "", token,
        new DataReceiveListener() {
          @Override public void onSuccess(String result) {
            Log.d("getInverterKvBySnForApp", "result" + result);
            try {
              inverterBean = JSON.parseObject(result, StoreInverter.class);
              // These are stored before initData runs. An exception anywhere in parsing or in
              // initData shows a data-error toast; the views can be left partly updated.
              is_hidden_report = inverterBean.getData().getIs_hidden_report();
              deviceModule = inverterBean.getData().getDevice_module();
              initData(inverterBean);
            } catch (Exception e) {
              Toast.makeText(mContext, R.string.diagnosis_data_exception, Toast.LENGTH_SHORT).show();
            }
          }

          // A failed request only logs. The views keep their previous values, and ending the
          // refresh is left to the power request.
          @Override public void onFailed(String error) {
            Log.d("getInverterKvBySnForApp", "error" + error);
          }
        });
  }

  /**
   * 初始化实时数据列表
   */
  private void initData(StoreInverter inverterBean) {
    String sn = inverterBean.getData().getSn();
    is_route = inverterBean.getData().isIs_route();

    //是都需要字符串
    is_power_route = inverterBean.getData().isIs_power_route();

    if (is_route) {
      ivPhotovoltaicAccessHint.setVisibility(View.GONE);
      tvInverterDetails.setVisibility(View.VISIBLE);
      tvInverterDetails.setText(getString(R.string.view_details));

      // The flag is written false before the popup is posted, so only the first response that
      // reaches this point shows the tip.
      Boolean is_show = (Boolean) SPUtils.get(mContext, "device_string", true);
      if (is_show) {
        SPUtils.put(mContext, "device_string", false);
        // Posted so the popup is anchored after the view has been laid out.
        tvInverterDetails.post(() -> {
          new PopupWindowUtils().showTipPopupWindow(tvInverterDetails, getString(R.string.hint_device_string), false,
              UiUtils.dip2px(mContext, 198), v -> {

              });
        });
      }
    } else if (!TextUtils.isEmpty(permissions) && permissions.contains("SENIOR_E")) {
      tvInverterDetails.setText(getString(R.string.to_edit));
      ivPhotovoltaicAccessHint.setVisibility(View.GONE);
      tvInverterDetails.setVisibility(View.VISIBLE);
    } else {
      tvInverterDetails.setVisibility(View.GONE);
      ivPhotovoltaicAccessHint.setVisibility(View.VISIBLE);
    }

    String faultMessage = inverterBean.getData().getFault_Message();
    list = inverterBean.getData().getCols();
    deviceListAdapter = new DeviceListAdapter(mContext, list, faultMessage);
    deviceListAdapter.setIsMoreBattery(inverterBean.getData().isMoreBattery());
    realTextList.setAdapter(deviceListAdapter);
    realTextList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows with isFaultMsg == 1 open the suggestion screen, passing that row's warning
        // code.
        int isFaultMsg = list.get(position).getIsFaultMsg();
        String warningcode = list.get(position).getWarningcode();
        if (isFaultMsg == 1) {
          Intent intent = new Intent(mContext, InvestSuggestActivity.class);
          intent.putExtra("faultMessageCode", warningcode);
          intent.putExtra("inverterSN", inverterSN);
          startActivity(intent);
        }
      }
    });
    boolean isStored = inverterBean.getData().isIsStored();
    String brand = inverterBean.getData().getBrand();
    // Four images cover stored or not, each with or without a brand. The brand text is set only
    // when it is non-empty, so an empty brand leaves tvBrand as it was.
    if (isStored) {
      if (TextUtils.isEmpty(brand)) {
        ivBrand.setImageResource(R.drawable.equip_img_inverterb);
      } else {
        ivBrand.setImageResource(R.drawable.equip_img_inverterb2);
        tvBrand.setText(brand);
      }
    } else {
      if (TextUtils.isEmpty(brand)) {
        ivBrand.setImageResource(R.drawable.equip_img_inverter);
      } else {
        ivBrand.setImageResource(R.drawable.equip_img_inverter2);
        tvBrand.setText(brand);
      }
    }
    // Empty fields show -- instead of blank text.
    if (TextUtils.isEmpty(sn)) {
      sn = "--";
    }
    tvSnNumber.setText(sn);
    String checkCode = inverterBean.getData().getCheckCode();
    if (TextUtils.isEmpty(checkCode)) {
      checkCode = "--";
    }
    tvCheckCode.setText(checkCode);
    String model = inverterBean.getData().getModel();
    if (TextUtils.isEmpty(model)) {
      model = "--";
    }
    tvModel.setText(model);
    String capacity = inverterBean.getData().getCapacity();
    if (TextUtils.isEmpty(capacity)) {
      capacity = "--";
    }
    tvCapacity.setText(capacity);

    // With no device module, the module row keeps its layout visibility. With one, an empty
    // address hides llAddress, but its text is still set to the bar-prefixed address.
    if (deviceModule != null) {
      llModelAddress.setVisibility(View.VISIBLE);
      tvModule.setText(deviceModule.getModule_sn());
      llAddress.setVisibility(
          !StringUtils.isEmpty(deviceModule.getAddress()) ? View.VISIBLE : View.GONE);
      tvModuleAddress.setText("| " + deviceModule.getAddress());
    }

    String date = inverterBean.getData().getConnected();
    // Keeps the first 10 characters; shorter or empty values leave tvDate unchanged.
    if (!TextUtils.isEmpty(date) && date.length() >= 10) {
      tvDate.setText(date.substring(0, 10));
    }

    String sel_total = inverterBean.getData().getSel_total();
    if (TextUtils.isEmpty(sel_total)) {
      sel_total = "--";
    }
    tvPhotovoltaicAccessValue.setText(sel_total);

    // An absent or non-numeric status falls back to -1, which shows the offline text; master falls
    // back to 0 in the same way.
    int status = -1;
    try {
      status = Integer.valueOf(inverterBean.getData().getStatus());
    } catch (Exception e) {
    }
    int master = 0;
    try {
      master = Integer.valueOf(inverterBean.getData().getMaster());
    } catch (Exception e) {
    }
    // Runs after the brand image is chosen, so the master image overrides it.
    if (master == 1) {
      ivBrand.setImageResource(R.drawable.ic_inverter_master_max);
      rlSlave.setVisibility(View.VISIBLE);
    }

    // The listener is called before the status text is set, so an exception from it skips the
    // status line and leads to the data-error toast.
    int is_collection = inverterBean.getData().getIs_collection();
    if (clickListener != null) {
      clickListener.onLoadDataSuccess(is_collection);
    }

    int traffic_overdue = inverterBean.getData().getTraffic_overdue();
    // traffic_overdue == 1 selects the overdue variant of each status string. In both branches, a
    // status outside -1..2 leaves tvStatus unchanged.
    if (traffic_overdue == 1) {
      switch (status) {
        case -1:
          tvStatus.setText(getString(R.string.offline_Traffic_overdue));
          break;
        case 0:
          tvStatus.setText(getString(R.string.await_Traffic_overdue));
          break;
        case 1:
          String generating = getString(R.string.generate_electricity_Traffic_overdue);
          String gridConnStatus = inverterBean.getData().getGridConnStatus();
          if (!StringUtils.isEmpty(gridConnStatus)) {
            // While generating, gridConnStatus adds an on-grid or off-grid suffix; any other
            // non-empty value keeps the plain text.
            if ("generating_on_grid".contentEquals(gridConnStatus)) {
              generating = getString(R.string.generate_electricity_Traffic_overdue) + "-" + getString(R.string.on_grid);
            } else if ("generating_off_grid".contentEquals(gridConnStatus)) {
              generating = getString(R.string.generate_electricity_Traffic_overdue) + "-" + getString(R.string.off_grid);
            }
          }
          tvStatus.setText(generating);
          break;
        case 2:
          tvStatus.setText(getString(R.string.stop_Traffic_overdue));
          break;
      }
    } else {
      switch (status) {
        case -1:
          tvStatus.setText(R.string.offline);
          break;
        case 0:
          tvStatus.setText(R.string.await);
          break;
        case 1:
          String generation = getString(R.string.generate_electricity);
          String gridConnStatus = inverterBean.getData().getGridConnStatus();
          if (!StringUtils.isEmpty(gridConnStatus)) {
            if ("generating_on_grid".contentEquals(gridConnStatus)) {
              generation = getString(R.string.generate_electricity) + "-" + getString(R.string.on_grid);
            } else if ("generating_off_grid".contentEquals(gridConnStatus)) {
              generation = getString(R.string.generate_electricity) + "-" + getString(R.string.off_grid);
            }
          }
          tvStatus.setText(generation);
          break;
        case 2:
          tvStatus.setText(R.string.stop);
          break;
      }
    }
  }

  @Override protected View initView() {
    return view;
  }

  /**
   * Left empty; all loading starts from onCreate and the refresh listener.
   */
  @Override protected void initData() {

  }

  /**
   * 初始化option
   */
  private void initHIOptions() {
    options = new HIOptions();

    HITitle title = new HITitle();
    title.setText("");
    options.setTitle(title);

    HICredits credits = new HICredits();
    credits.setEnabled(false);
    options.setCredits(credits);

    yAxis1 = new HIYAxis();
    yAxis2 = new HIYAxis();

    // One labels object is shared by both y axes.
    HILabels labels = new HILabels();
    HIStyle style = new HIStyle();
    style.setColor("#999999");
    style.setFontSize("10px");
    labels.setStyle(style);

    yAxis1.setTitle(new HITitle());
    yAxis1.setOffset(0);
    yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
    yAxis1.setTickAmount(5);
    yAxis1.getTitle().setText("");
    yAxis1.setLabels(labels);

    yAxis2.setTickAmount(5);
    yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
    yAxis2.setTitle(new HITitle());
    yAxis2.setOffset(0);
    yAxis2.setLabels(labels);
    yAxis2.getTitle().setText("");
    options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis1, yAxis2)));

    HITooltip tooltip = new HITooltip();
    tooltip.setShared(true);
    options.setTooltip(tooltip);

    HIExporting exporting = new HIExporting();
    exporting.setEnabled(false);
    options.setExporting(exporting);

    HILegend legend = new HILegend();
    legend.setShadow(false);
    legend.setEnabled(false);
    legend.setVerticalAlign("top");
    legend.setAlign("right");
    options.setLegend(legend);

    HIPlotOptions plotOptions = new HIPlotOptions();
    plotOptions.setArea(new HIArea());
    plotOptions.getArea().setMarker(new HIMarker());
    plotOptions.getArea().getMarker().setEnabled(false);
    plotOptions.setColumn(new HIColumn());
    plotOptions.getColumn().setGrouping(false);
    plotOptions.getColumn().setShadow(false);
    plotOptions.getColumn().setBorderWidth(0);
    plotOptions.getColumn().setBorderRadius(2);
    options.setPlotOptions(plotOptions);

    series1 = new HIArea();
    series1.setType("spline");
    series1.setTooltip(new HITooltip());
    series1.getTooltip().setValueSuffix("W");
    // Index 1 is yAxis2 in the axis list set above.
    series1.setYAxis(1);
    series1.setName("PV");
    HIMarker marker = new HIMarker();
    marker.setEnabled(false);
    hiColor = HIColor.initWithRGBA(87, 134, 231, 1.0);
    series1.setLineColor(hiColor);
    series1.setColor(hiColor);
    series1.setMarker(marker);

    options.setSeries(new ArrayList<HISeries>(Arrays.asList(series1)));
    chartViewPower.setOptions(options);
  }

  /**
   * The single handler for every clickable view bound in the injector, told apart by id.
   */
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.tv_module:
        PopupWindowUtils popupWindtils = new PopupWindowUtils();
        popupWindtils.showTextTipPopupWindow(tvModule, tvModule.getText().toString());
        break;
      case R.id.tv_slave:
        intent = new Intent(mContext, ParallerSystemDetailsActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("sn", inverterSN);
        startActivity(intent);
        break;
      case R.id.tv_inverter_details:
        // The same three-way choice as in initData: the route list screen, the string editor after
        // fetching bindings when is_power_route is set, or a hint dialog.
        if (is_route) {
          intent = new Intent(mContext, PvAccessActivity.class);
          intent.putExtra("inverterSN", inverterSN);
          intent.putExtra("stationId", stationId);
          intent.putExtra("permissions", permissions);
          startActivityForResult(intent, 8001);
        } else if (is_power_route) {
          getStringDataFromServer();
        } else {
          DialogUtils dialogUtils = new DialogUtils();
          dialogUtils.getDailogWithTitle(mContext,
              getString(R.string.hint),getString(R.string.hint_add_string_info), getString(R.string.i_see));
        }
        break;
      case R.id.iv_photovoltaic_access_hint:
        tvPhotovoltaicAccess.post(() -> {
          new PopupWindowUtils().showTipPopupWindow(tvPhotovoltaicAccess, getString(R.string.hint_Photovoltaic_Access), false,
              UiUtils.dip2px(mContext, 75), v -> {

              });
        });
        break;
      // Uses the coordinates and detail text of deviceModule from the latest detail response.
      case R.id.ll_address_go:
        openAddress(deviceModule.getLongitude(), deviceModule.getLatitude(),
            deviceModule.getAddressDetail());
        break;
      case R.id.rl_power_charts://点击有功功率图表
        // Read again from the activity on each click rather than using the value copied in
        // initDatas.
        inverterName = ((InverterDetailsActivity) mContext).inverterName;
        intent = new Intent(mContext, InverterChartsActivity.class);
        intent.putExtra("inverterSN", inverterSN);
        intent.putExtra("inverterName", inverterName);
        intent.putExtra("stationId", stationId);
        intent.putExtra("is_hidden_report", is_hidden_report);
        startActivity(intent);
        break;
    }
  }

  /**
   * Opens the string editor only when the response code is 0; other codes, parse errors and
   * failures leave the screen as it is.
   */
  private void getStringDataFromServer() {
    progressDialog = UiUtils.progressDialogManger(mContext);
    SelsalioAPIs.getInverterBindPString(progressDialog, token, inverterSN, new DataReceiveListener() {
      @Override public void onSuccess(String result) {
        try {
          PvStringResultBean pvStringResultBean = JSON.parseObject(result, PvStringResultBean.class);
          if (pvStringResultBean.getCode() == 0) {
            Intent intent = new Intent(mContext, EditPvAccessActivity.class);
            intent.putExtra("pvStringResultBean", pvStringResultBean);
            intent.putExtra("stationId", stationId);
            intent.putExtra("inverterSN", inverterSN);
            // Uses the same request code as the route screen, so returning from either one
            // triggers a detail refetch.
            startActivityForResult(intent, 8001);
          }
        } catch (Exception e) {
        }
      }

      @Override public void onFailed(String error) {
      }
    });
  }

  private void openAddress(double longitude, double latitude, String addressDetail) {
    addressUtils.openAddress(getActivity(), longitude, latitude, addressDetail);
  }

  public void setOnSubFragmentCallbackListener(OnSubFragmentCallbackListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Refetches details for code 8001 whatever the result code, so a cancelled edit also reloads;
    // the power chart is not refreshed.
    if (requestCode == 8001) {
      getDataFromServer();
    }
  }

  // onDestroy, not onDestroyView: the view is built in onCreate and kept while the pager detaches
  // this page, so a pending power request must survive that.
  @Override public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }
}
