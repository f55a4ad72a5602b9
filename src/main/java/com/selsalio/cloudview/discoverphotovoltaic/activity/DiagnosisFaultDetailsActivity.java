/*
 * Shows the detail of one diagnosed inverter-string fault and lets the user turn its fault report
 * on or off. onCreate reads the string's identifiers from the launching Intent, sets up the views,
 * the chart and the token, then requests the IV-curve detail. The response fills the header
 * labels, the Highcharts curve, two RecyclerView lists and the report switch. The report state is
 * held twice, in switchStatus and in the switch's checked state. A user tap sends a start request,
 * or a stop request after a confirmation dialog, and each reply or failure sets the switch back to
 * what the server reports.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisModuleParamAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisSuggestProgramAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisControlRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisControlResponse;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIChart;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabel;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Common.HIGradient;
import com.highsoft.highcharts.Common.HIStop;
import com.highsoft.highcharts.Core.HIChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 诊断故障详情
 */
public class DiagnosisFaultDetailsActivity extends BaseActivity {
    /**
     * Log tag used only by the confirmation dialog's cancel callback.
     */
    private static final String TAG = "DiagnosisFaultDetails";
    private Context mContext;
    private Toolbar toolbar;
    private String inverterSN;
    /**
     * Identifiers of the faulty string, read once from the Intent and sent unchanged in the
     * detail, start and stop requests.
     */
    private String rtcNum;
    private String position;  // 位置信息
    private int loadNum;
    private int stringNum;
    private String errorCode; // 故障码
    private HIChartView chartView;
    /**
     * Chart options shared by initHighCharts and updateChartUI; updateChartUI changes this same
     * object, so it must already exist when the detail response arrives.
     */
    private HIOptions options;
    /**
     * Curve data from the latest detail response; leftLabels, axis and lines below are lists taken
     * from it in updateChartUI.
     */
    private DiagnosisDetailResponse.DataBean.IvCurveBean ivCurveBean;
    private List<DiagnosisDetailResponse.DataBean.IvCurveBean.LeftLabelsBean> leftLabels;
    private List<DiagnosisDetailResponse.DataBean.IvCurveBean.AxisBean> axis;
    private List<DiagnosisDetailResponse.DataBean.IvCurveBean.LinesBean> lines;
    private List<DiagnosisDetailResponse.DataBean.FaultSuggestionBean> suggestBeansList;
    private List<DiagnosisDetailResponse.DataBean.DeviceModulesBean> moduleBeansList;
    private DiagnosisSuggestProgramAdapter suggestProgramAdapter;
    private DiagnosisModuleParamAdapter moduleParamAdapter;
    //header
    private TextView tvPosition;
    private TextView tvIrradiance;
    private TextView tvTem;
    private TextView tvLeftTitle;
    private TextView tvRightLabel;
    private RecyclerView rvSuggestProgram;
    private RecyclerView rvModuleParam;
    // 警报开关
    private SwitchCompat scFaultReport;
    /**
     * Empty until getToken reads the stored value; every request passes it, so getToken must run
     * before the first request.
     */
    private String token = "";
    /**
     * Report state last confirmed by the server or restored by a dialog's cancel button. The
     * switch listener reads it to choose between a start request and a stop confirmation, so it
     * can differ from the switch's visible checked state while a request is pending.
     */
    private boolean switchStatus = false;
    /**
     * Replaced by each request, so onDestroy only dismisses the dialog from the most recent
     * request.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently built confirmation dialog so its buttons can dismiss it.
     */
    private AlertDialog alertDialog;
    private boolean isStartIVResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_fault_details);
        mContext = this;
        // Order matters: views must be found before listeners and adapters touch them, the
        // position extra must be read before initData shows it, and the token and chart options
        // must be ready before getDataFromServer sends the request and its reply updates the
        // chart.
        initToolbar();
        getIntentData();
        initView();
        initListener();
        initData();
        initHighCharts();
        getDataFromServer();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        inverterSN = intent.getStringExtra("inverterSN");
        position = intent.getStringExtra("position");
        // Missing load and string numbers default to 1.
        loadNum = intent.getIntExtra("loadNum", 1);
        stringNum = intent.getIntExtra("stringNum", 1);
        rtcNum = intent.getStringExtra("rtcNum");
        errorCode = intent.getStringExtra("errorCode");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the activity title so the toolbar shows only the back arrow on the blue bar.
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow simply finishes the activity.
                finish();
            }
        });
    }

    private void initHighCharts() {
        chartView = findViewById(R.id.hc);
        options = new HIOptions();
        // The gradient has a single white stop at offset 1.0, so the chart background is drawn
        // white.
        HIGradient gradient = new HIGradient(0.0F, 0.5F, 1.0F, 1.0F);
        LinkedList<HIStop> stops = new LinkedList<>();
        HIColor stopColor = HIColor.initWithRGB(255, 255, 255);
        stops.add(new HIStop(1.0F, stopColor));
        HIChart chart = new HIChart();
        chart.setBackgroundColor(HIColor.initWithLinearGradient(gradient, stops));
        // Lets the user zoom the curve on both axes.
        chart.setZoomType("xy");
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);


        HIXAxis xAxis = new HIXAxis();
        // A tick length of 0 hides the x-axis tick marks.
        xAxis.setTickLength(0);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});


        HIYAxis yAxis = new HIYAxis();
        // Placeholder axis starting at 0; updateChartUI replaces the whole y-axis list with one
        // built from the server's range.
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis)));

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);


        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setSymbolWidth(9);
        legend.setSymbolHeight(9);
        legend.setSymbolRadius(1);
        legend.setSquareSymbol(false);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        legend.setItemDistance(20);
        legend.setEnabled(true);
        // Caps the legend at about one row of 9 px symbols; Highcharts pages legend items that do
        // not fit.
        legend.setMaxHeight(19);
        options.setLegend(legend);


        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists every curve's value at the hovered x in one box.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        // Shows an empty chart until the detail response arrives; updateChartUI sets the options
        // again and reloads.
        chartView.setOptions(options);
    }

    private void initView() {
        // HeaderView
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvIrradiance = (TextView) findViewById(R.id.tv_irradiance);
        tvTem = (TextView) findViewById(R.id.tv_tem);
        tvLeftTitle = (TextView) findViewById(R.id.tv_left_title);
        tvRightLabel = (TextView) findViewById(R.id.tv_right_label);

        rvSuggestProgram = (RecyclerView) findViewById(R.id.rv_suggest_program);
        rvModuleParam = (RecyclerView) findViewById(R.id.rv_module_param);

        // tool
        scFaultReport = (SwitchCompat) findViewById(R.id.sc_fault_report);

    }

    private void initListener() {
        // The tap has already flipped the switch's checked state before this runs; later request
        // callbacks and dialog buttons set it back to match the server.
        scFaultReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TLog.log("isChecked:" + isChecked);
                // 只处理用户点击引起的变化，忽略代码中的setChecked
                if (!buttonView.isPressed())
                    return;
                // Turning the report on sends the start request at once, while turning it off
                // first asks for confirmation through closeReportTip.
                if (!switchStatus) { // 开启
                    getStringStartError(inverterSN, rtcNum, loadNum, stringNum, errorCode);
                }

                if (switchStatus) { // 关闭
                    closeReportTip();
                }

            }
        });
    }

    private void initData() {
        // Shows the position text passed in the Intent before any server data arrives.
        setTvPosition(position);
        suggestProgramAdapter = new DiagnosisSuggestProgramAdapter(mContext);
        rvSuggestProgram.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvSuggestProgram.setAdapter(suggestProgramAdapter);

        moduleParamAdapter = new DiagnosisModuleParamAdapter(mContext);
        rvModuleParam.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvModuleParam.setAdapter(moduleParamAdapter);

        // Clears the header texts so nothing shows until updateChartUI fills them from the
        // response.
        initUI();
        getToken();

    }

    private void initUI() {
        tvIrradiance.setText("");
        tvTem.setText("");
        tvLeftTitle.setText("");
        tvRightLabel.setText("");
    }

    private void getToken() {
        // SPUtils returns an Object, so String.valueOf turns it into text; when nothing is stored
        // the default "" is used.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        getDataByStation(inverterSN, rtcNum, loadNum, stringNum, errorCode);
    }

    /**
     * Builds the chart from ivCurveBean: header labels, axis units, a single y axis and one series
     * per line, then reloads the chart view.
     */
    private void updateChartUI() {
        ArrayList<HISeries> list = new ArrayList<>();

        leftLabels = ivCurveBean.getLeftLabels();
        // Only the first two labels are used: index 0 becomes the irradiance text and index 1 the
        // temperature text. Extra labels are ignored, and with fewer than two the missing texts
        // stay empty from initUI.
        for (int i = 0; i < leftLabels.size(); i++) {
            if (i == 0) {
                tvIrradiance.setText(leftLabels.get(i).getLabel());
            } else if (i == 1) {
                tvTem.setText(leftLabels.get(i).getLabel());
            }
        }

        axis = ivCurveBean.getAxis();
        // The match is on axisId, not on list position, so the unit of axis 0 goes to the left
        // title and the unit of axis 1 to the right label whatever their order.
        for (int i = 0; i < axis.size(); i++) {
            if (axis.get(i).getAxisId() == 0) {  // 坐标轴编号
                tvLeftTitle.setText(axis.get(i).getUnit());
            }
            if (axis.get(i).getAxisId() == 1) {
                tvRightLabel.setText(axis.get(i).getUnit());
            }
        }

        // Only axis.get(0) shapes the chart axis. The list must hold at least one entry, or get(0)
        // throws IndexOutOfBoundsException.
        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");

        // If the first axis has id 0, the y axis is drawn on the left; any other id puts it on the
        // opposite side.
        if (axis.get(0).getAxisId() == 0) {   // 不显示右y轴
            yAxis.setOpposite(false);
        } else {
            yAxis.setOpposite(true);
        }
        // Fixes the scale to the server's range, for example min 0 and max 10 give a 0–10 axis
        // whatever the data values are.
        yAxis.setMax(axis.get(0).getMax());
        yAxis.setMin(axis.get(0).getMin());

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis)));

        lines = ivCurveBean.getLines();

        int linesSize = lines.size();
        for (int i = 0; i < linesSize; i++) {
            String label = lines.get(i).getLabel().trim(); // 图例说明
            String name = lines.get(i).getName().trim();  // legend name
            String frontColor = lines.get(i).getFrontColor().trim();  // 颜色值
            // Keeps only the text after the first '#', so "#FF8800" becomes "FF8800" for
            // HIColor.initWithHexValue. With no '#', indexOf returns -1 and substring(0) keeps the
            // whole string.
            int start = frontColor.indexOf("#");
            frontColor = frontColor.substring(start + 1);

            List<DiagnosisDetailResponse.DataBean.IvCurveBean.LinesBean.XyBean> xy = lines.get(i).getXy();
            int xySize = xy.size();
            ArrayList<HILabel> labels = new ArrayList<>();
            // Each server point becomes an HILabel carrying x and y, and the list is passed to the
            // series as its data.
            for (int j = 0; j < xySize; j++) {
                HILabel point = new HILabel();
                point.setX(xy.get(j).getX());
                point.setY(xy.get(j).getY());
                labels.add(point);
            }
            list.add(this.createHIArea(label, name, frontColor, labels));
        }

        // Replaces all series from any earlier response, then setOptions and reload redraw the
        // view.
        options.setSeries(list);
        chartView.setOptions(options);
        chartView.reload();

    }

    private HIArea createHIArea(String label, String name, String colors, Number[] datas) {
        HIArea line = new HIArea();
        line.setType("areaspline");
        line.setLabel(new HILabel());
        line.getLabel().setText(label);
        line.setName(label);
        line.setColor(HIColor.initWithHexValue(colors));
        line.setYAxis(0);
        line.setLineWidth(1);  // 折线粗细
        line.setLineColor(HIColor.initWithHexValue(colors));
        // 透明度
        line.setFillOpacity(0);

        if (label.equals("模型曲线")) {
            line.setDashStyle("Dash"); // 虚线
        }

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        line.setMarker(marker);
        line.setData(new ArrayList<Number>(Arrays.asList(datas)));
        return line;
    }

    /**
     * The label text becomes both the series label and its legend name. A fill opacity of 0 makes
     * the areaspline draw as a bare smoothed line bound to the single y axis, and tooltip values
     * get the suffix "A".
     */
    private HIArea createHIArea(String label, String name, String colors, ArrayList<HILabel> datas) {
        HIArea line = new HIArea();
        line.setTooltip(new HITooltip());
        line.getTooltip().setValueSuffix("A");
        line.setType("areaspline");
        line.setLabel(new HILabel());
        line.getLabel().setText(label);
        line.setName(label);
        line.setColor(HIColor.initWithHexValue(colors));
        line.setYAxis(0);
        line.setLineWidth(1);  // 折线粗细
        line.setLineColor(HIColor.initWithHexValue(colors));
        // 透明度
        line.setFillOpacity(0);
        // Only an exact match on the label "模型曲线" draws the curve dashed; all other labels stay
        // solid.
        if (label.equals("模型曲线")) {
            line.setDashStyle("Dash"); // 虚线
        }

        // Disables point markers so only the line is drawn.
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        line.setMarker(marker);
        line.setData(datas);
        return line;
    }

    private void openReportTip() {
        View contentView = View.inflate(this, R.layout.activity_diagnosis_open_tip_dialog, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel); // 取消
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm); // 确定
        tvCancel.setOnClickListener(new View.OnClickListener() {     // 取消开启,关闭
            @Override
            public void onClick(View view) {
                dismissAlertDialog();
                if (scFaultReport.isChecked()) { // 如果开关是开启，则关闭
                    switchStatus = false;
                    closeReport();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {    // 开启报告
            @Override
            public void onClick(View view) {
                dismissAlertDialog();
                getStringStartError(inverterSN, rtcNum, loadNum, stringNum, errorCode);
            }
        });

        upgradeAlertDialog(contentView);
    }

    /**
     * Shows the confirmation asked for before a stop request is sent.
     */
    private void closeReportTip() {
        View contentView = View.inflate(this, R.layout.activity_diagnosis_close_tip_dialog, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // Cancelling means the report stays on. The tap already unchecked the switch, so
        // openReport checks it again and switchStatus is restored to true.
        tvCancel.setOnClickListener(new View.OnClickListener() {    // 取消关闭,打开
            @Override
            public void onClick(View view) {
                dismissAlertDialog();
                if (!scFaultReport.isChecked()) { // 如果开关是关闭，则打开
                    switchStatus = true;
                    openReport();
                }
            }
        });
        // On confirm, the stop request's reply decides the final switch state.
        tvConfirm.setOnClickListener(new View.OnClickListener() {    // 关闭报告
            @Override
            public void onClick(View view) {
                dismissAlertDialog();
                getStringStopError(inverterSN, rtcNum, loadNum, stringNum, errorCode);

            }
        });

        upgradeAlertDialog(contentView);
    }

    /**
     * Styles the switch as on: an "on" background and a blue track. setChecked(true) fires the
     * listener, which ignores it because the switch is not pressed.
     */
    private void openReport() {
        scFaultReport.setVisibility(View.VISIBLE);
        scFaultReport.setBackground(getDrawable(R.drawable.btn_fault_details_on));
        scFaultReport.setThumbDrawable(getDrawable(R.drawable.bg_circle_diagnosis_switch));
        scFaultReport.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.blueUsual)));
        scFaultReport.setChecked(true);
    }

    /**
     * Styles the switch as off: an "off" background and a white track, then unchecks it.
     */
    private void closeReport() {
        scFaultReport.setVisibility(View.VISIBLE);
        scFaultReport.setBackground(getDrawable(R.drawable.btn_fault_details_off));
        scFaultReport.setThumbDrawable(getDrawable(R.drawable.bg_circle_diagnosis_switch));
        scFaultReport.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        scFaultReport.setChecked(false);
    }

    //居中弹出确认对话框，宽度为屏幕的70%
    private void upgradeAlertDialog(View v) {
        // Builds and shows a centred confirmation dialog for the given layout, 70% of the screen
        // wide, which back can still cancel but a touch outside cannot.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setView(v);
        alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        // A default ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "onCancel: ");
            }
        });
        //点击空白处不取消弹窗
        alertDialog.setCanceledOnTouchOutside(false);
        // Reads the full display width in pixels as the basis for the dialog width.
        DisplayMetrics d = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(d);
        int dialogWidth = d.widthPixels;
        //去标题
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before show(), while the window can still take it. The
        // width is set only after show(), so the dialog's own layout pass does not reset it.
        alertDialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        double SCREEN_SCALE = 0.7;
        // For example, a 1080 px wide screen gives (int)(1080 × 0.7) = 756 px.
        params.width = (int) (dialogWidth * SCREEN_SCALE);
        alertDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    //关闭提示弹窗
    private void dismissAlertDialog() {
        // Null until the first confirmation dialog has been built.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Public setter that writes the given text into the position header view.
     */
    public void setTvPosition(String tvPosition) {
        this.tvPosition.setText(tvPosition);
    }

    /**
     * 故障诊断组件详情（图表和二维展示）
     *
     * @param inverterSN
     * @param loadNum
     * @param stringNum
     */
    private void getDataByStation(String inverterSN, int loadNum, int stringNum) {
        getDataByStation(inverterSN, rtcNum, loadNum, stringNum, errorCode);
    }

    /**
     * @param inverterSN
     * @param rtcNum
     * @param loadNum
     * @param stringNum
     * @param errorCode
     */
    private void getDataByStation(String inverterSN, String rtcNum, int loadNum, int stringNum, String errorCode) {
        // Sends the detail request; on success the response fills the chart, both lists and the
        // switch state.
        progressDialog = UiUtils.progressDialogManger(mContext);
        DiagnosisDetailRequest requestBean = new DiagnosisDetailRequest();
        requestBean.setInverterSN(inverterSN);
        requestBean.setRtcNum(rtcNum);
        requestBean.setLoadNum(loadNum);
        requestBean.setStringNum(stringNum);
        requestBean.setErrorCode(errorCode);
        SelsalioAPIs.getIVCurveDetail(progressDialog, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                // Only malformed JSON is caught and logged, leaving the cleared header and empty
                // lists in place. A response whose data is null changes nothing.
                try {
                    Gson gson = new Gson();
                    DiagnosisDetailResponse diagnosisTabResponse = gson.fromJson(data, DiagnosisDetailResponse.class);
                    DiagnosisDetailResponse.DataBean dataBean = diagnosisTabResponse.getData();
                    if (dataBean != null) {
                        if (dataBean.isCanSwitchStatus()) {
                            // The switch is first shown or hidden by canSwitchStatus, before its
                            // state is set from isStartIVResult below.
                            scFaultReport.setVisibility(View.VISIBLE);
                        } else {
                            scFaultReport.setVisibility(View.GONE);
                        }

                        // The chart is updated only when curve data is present; otherwise it keeps
                        // its empty initial options.
                        ivCurveBean = dataBean.getIvCurve();  //图
                        if (ivCurveBean != null) {
                            updateChartUI();
                        }
                        suggestBeansList = dataBean.getFaultSuggestion(); //处理方案
                        if (suggestBeansList != null && suggestBeansList.size() >= 0) {
                            // Hands the suggestion list to its adapter and redraws it.
                            suggestProgramAdapter.setDataList(suggestBeansList);
                            suggestProgramAdapter.notifyDataSetChanged();
                        }

                        moduleBeansList = dataBean.getDeviceModules();  // 模块参数
                        if (moduleBeansList != null && moduleBeansList.size() >= 0) {
                            // Hands the module parameter list to its adapter and redraws it.
                            moduleParamAdapter.setDataList(moduleBeansList);
                            moduleParamAdapter.notifyDataSetChanged();
                        }

                        // Sets the starting switch state from the server, keeping the checked
                        // state and switchStatus in step.
                        isStartIVResult = dataBean.isStartIVResult(); // true开启，false关闭
                        if (isStartIVResult) {
                            openReport();
                            switchStatus = true;
                        } else {
                            closeReport();
                            switchStatus = false;
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown; the screen keeps its cleared state.
                Toast.makeText(DiagnosisFaultDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @param inverterSN
     * @param rtcNum
     * @param loadNum
     * @param stringNum
     * @param errorCode
     */
    private void getStringStartError(String inverterSN, String rtcNum, int loadNum, int stringNum, String errorCode) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        DiagnosisControlRequest requestBean = new DiagnosisControlRequest();
        requestBean.setInverterSN(inverterSN);
        requestBean.setRtcNum(rtcNum);
        requestBean.setLoadNum(loadNum);
        requestBean.setStringNum(stringNum);
        requestBean.setErrorCode(errorCode);
        // A true data flag confirms the report is on. false leaves it off and unchecks the switch
        // again, undoing the user's tap.
        SelsalioAPIs.getStringStartError(progressDialog, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    Gson gson = new Gson();
                    DiagnosisControlResponse diagnosisControlResponse = gson.fromJson(data, DiagnosisControlResponse.class);
                    if (diagnosisControlResponse.isData()) {
                        openReport();
                        switchStatus = true;
                    } else {
                        closeReport();
                        switchStatus = false;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure unchecks the switch again. On the switch path switchStatus was already
                // false, since this request is only sent when it is false.
                closeReport();
                Toast.makeText(DiagnosisFaultDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @param inverterSN
     * @param rtcNum
     * @param loadNum
     * @param stringNum
     * @param errorCode
     */
    private void getStringStopError(String inverterSN, String rtcNum, int loadNum, int stringNum, String errorCode) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        DiagnosisControlRequest requestBean = new DiagnosisControlRequest();
        requestBean.setInverterSN(inverterSN);
        requestBean.setRtcNum(rtcNum);
        requestBean.setLoadNum(loadNum);
        requestBean.setStringNum(stringNum);
        requestBean.setErrorCode(errorCode);
        // A true data flag confirms the report is off. false leaves it on and checks the switch
        // again.
        SelsalioAPIs.getStringStopError(progressDialog, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    Gson gson = new Gson();
                    DiagnosisControlResponse diagnosisControlResponse = gson.fromJson(data, DiagnosisControlResponse.class);
                    if (diagnosisControlResponse.isData()) {
                        closeReport();
                        switchStatus = false;
                    } else {
                        openReport();
                        switchStatus = true;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure re-checks the switch to show the report is still on, then shows the
                // error text.
                openReport();
                Toast.makeText(DiagnosisFaultDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        // Called from onDestroy; it also clears the field so a dismissed dialog is not dismissed
        // twice.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open progress dialog from the last request when the activity is
        // destroyed.
        dismissDialog();
    }
}
