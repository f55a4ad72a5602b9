/*
 * Shows the diagnosis of one inverter: a chart of curves for each road, a 4×4 grid of string
 * status dots, and a control that starts a new diagnosis and animates its progress. onCreate wires
 * the views and the shared HIOptions, then getDataByStation loads the device detail, which fills
 * the chart through updateChartUI and updateStringByRoad and the grid through
 * refreshRoadStringList. A start goes getStartIVResult, startDiagnosis, then a polling loop of
 * getIVCurvePercentShelter and updateProgress, whose worker thread posts to mHandler until a reply
 * of 100. DIAGNOSIS_FINISHED then unlocks the button and reloads the detail. Views, token, handler
 * and chart must exist before the first request, which sets the call order in onCreate.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualEquipDetailResponse;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualProgressResponse;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualStartIVRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualStartIVResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.DiagnosisProgressBar;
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

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click listener for the start and fault-advice views only; the sixteen grid cells
 * reach the callRoadString methods instead.
 */
public class DiagnosisManualDeviceDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DiagnosisManualDevice";
    private Toolbar toolbar;
    private Context mContext;
    /**
     * token starts empty and is filled by getToken before the first request; deviceSn names the
     * inverter in every request this screen sends.
     */
    private String token = "", powerStationId = "", deviceSn = "", deviceName = "";
    private TextView tvTitle, tvStart, tvDiagnosisTime, tvFaultAdvise, tvRoadString, tvRoadStringStatusDetail, tvIrradiance, tvTem, tvLeftTitle, tvRightLabel, tvRoadStringStatus;
    private TextView tvStringStatus_11, tvStringStatus_12, tvStringStatus_13, tvStringStatus_14;
    private TextView tvStringStatus_21, tvStringStatus_22, tvStringStatus_23, tvStringStatus_24;
    private TextView tvStringStatus_31, tvStringStatus_32, tvStringStatus_33, tvStringStatus_34;
    private TextView tvStringStatus_41, tvStringStatus_42, tvStringStatus_43, tvStringStatus_44;
    private LinearLayout llRoadNum, llStringStatus_11, llStringStatus_12, llStringStatus_13, llStringStatus_14;
    private LinearLayout llStringStatus_21, llStringStatus_22, llStringStatus_23, llStringStatus_24;
    private LinearLayout llStringStatus_31, llStringStatus_32, llStringStatus_33, llStringStatus_34;
    private LinearLayout llStringStatus_41, llStringStatus_42, llStringStatus_43, llStringStatus_44;//组串状态选中框
    private LinearLayout llRoadStringDetail;
    /**
     * Status dots in row-major order: index (road − 1) × 4 + (string − 1), so index 6 is road 2,
     * string 3, which refreshRoadStringList paints from istr7.
     */
    private List<TextView> roadStringList;
    /**
     * Same order as roadStringList, so one index picks both a cell's dot and its frame; a frame
     * turns blue when its cell is tapped.
     */
    private List<LinearLayout> roadStringSelectList;//组串状态选中框list
    /**
     * Carries the four DIAGNOSIS_ message codes below; it is built in initData, before
     * getDataFromServer sends the first request whose reply may post to it.
     */
    private Handler mHandler;
    private boolean isCanStartIV = true;
    /**
     * START shows a placeholder percent label, REFRESH redraws the bar from gCurrentProgress,
     * FINISHED unlocks the button and reloads, and REQUEST_DATA asks the server for progress
     * again.
     */
    private static final int DIAGNOSIS_START = 0x1001;//开始
    private static final int DIAGNOSIS_REFRESH = 0x1002;//刷新
    private static final int DIAGNOSIS_FINISHED = 0x1003;//结束
    private static final int DIAGNOSIS_REQUEST_DATA = 0X1004;//获取进度
    private ProgressDialog progressDialog;
    private DiagnosisProgressBar dpbDiagnosisProgress;
    /**
     * Written by the worker thread in updateProgress and read on the main thread. Its unit
     * changes: server replies store a percent (0–100), while the animation stores tenths of a
     * percent (0–1000), which REFRESH passes straight to the bar.
     */
    private int gCurrentProgress = 0;
    /**
     * Percent reached by the last finished animation; the next animation starts from it. It is set
     * from gCurrentProgress / 10, so a tenths value of 260 gives 26.
     */
    private int gLastProgress = 0;
    private SegmentedGroup sgSerial;
    /**
     * Starts at 1; the first progress reply on this screen shows the bar and seeds gLastProgress,
     * then sets it to 0, and nothing here sets it back.
     */
    private int diagnosisRequestFlag = 1;
    private HIChartView chartView;
    /**
     * One entry per road from the last detail response; road n in the segmented control reads
     * index n − 1. clearData empties it before each reload.
     */
    private List<DiagnosisManualEquipDetailResponse.DataBean.ChartsBean> chartsBeanList;
    private List<DiagnosisManualEquipDetailResponse.DataBean.ChartsBean.LinesBean> lines;
    private List<DiagnosisManualEquipDetailResponse.DataBean.ChartsBean.LeftLabelsBean> leftLabels;
    private List<DiagnosisManualEquipDetailResponse.DataBean.ChartsBean.AxisBean> axis;
    private DiagnosisManualEquipDetailResponse.DataBean.ChartsBean.ModelDataBean modelData;
    private List<DiagnosisManualStartIVRequest.SnListBean> snList;
    /**
     * The single chart configuration, built in initHighCharts and then changed in place:
     * updateChartUI replaces its y axis and updateStringByRoad its series before handing it to
     * chartView again.
     */
    private HIOptions options;
    /**
     * Holds the istr1 to istr16 status strings read by the grid. clearData swaps in a new empty
     * bean before each request, and the response replaces it again.
     */
    private DiagnosisManualEquipDetailResponse.DataBean.InverterDataBean inverterDataBean;
    private List<HIArea> hiAreasList;
    /**
     * Date text of the last diagnosis from the detail response; a null value is shown as an empty
     * time.
     */
    private String ivCurveDate = "";

    /**
     * initView must find the views before initListener and initData use them; initData reads the
     * token and builds mHandler; initHighCharts sets chartView and options before
     * getDataFromServer sends the request whose reply draws into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_manual_device_details);
        this.mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initListener();
        initData();
        initHighCharts();
        getDataFromServer();
    }

    /**
     * The navigation icon closes the screen with finish(); the activity title is blanked, and
     * tvTitle shows the device name instead once initData runs.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the extras from the caller. A missing string extra gives null, so a missing deviceSn
     * is passed as null to every request; isCanStartIV defaults to true.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        this.powerStationId = intent.getStringExtra("id");
        this.deviceSn = intent.getStringExtra("deviceSn");
        this.deviceName = intent.getStringExtra("deviceName");
        isCanStartIV = intent.getBooleanExtra("isCanStartIV", true);
    }

    /**
     * Builds the base chart: background from a gradient, zoom on both axes, no title, credits or
     * export menu, a tickless x axis and a y axis starting at 0. The legend sits at the bottom
     * center with 9-pixel symbols, and the shared tooltip lists every series at the hovered x.
     * Series and the y-axis range are added later, per road, from the server data.
     */
    private void initHighCharts() {
        chartView = findViewById(R.id.hc);
        options = new HIOptions();

        // The gradient has a single white stop, so the background paints as plain white.
        HIGradient gradient = new HIGradient(0f, 0.5f, 1f, 1f);
        LinkedList stops = new LinkedList();
        HIColor color = HIColor.initWithRGB(255, 255, 255);
        stops.add(new HIStop(1f, color));
        HIChart chart = new HIChart();
        chart.setBackgroundColor(HIColor.initWithLinearGradient(gradient, stops));
        chart.setZoomType("xy");
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        final HIXAxis xAxis = new HIXAxis();
        xAxis.setTickLength(0);
        // The double-brace form is an anonymous ArrayList subclass; here it yields a one-element
        // list holding xAxis.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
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
        legend.setMaxHeight(19);
        legend.setEnabled(true);
        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        chartView.setOptions(options);
    }

    /**
     * Looks up every view the screen uses. The grid ids are named row_column, where the row is the
     * road and the column the string, the same pairs the callRoadString methods pass on.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvStart = findViewById(R.id.tv_start);
        tvDiagnosisTime = findViewById(R.id.tv_diagnosis_time);
        tvFaultAdvise = findViewById(R.id.tv_fault_advise);
        dpbDiagnosisProgress = findViewById(R.id.dpb_diagnosis_progress);
        sgSerial = findViewById(R.id.sg_serial);
        llRoadNum = findViewById(R.id.ll_road_num);
        tvIrradiance = findViewById(R.id.tv_irradiance);
        tvTem = findViewById(R.id.tv_tem);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        tvRightLabel = findViewById(R.id.tv_right_label);
        tvStringStatus_11 = findViewById(R.id.tv_string_status_1_1);
        tvStringStatus_12 = findViewById(R.id.tv_string_status_1_2);
        tvStringStatus_13 = findViewById(R.id.tv_string_status_1_3);
        tvStringStatus_14 = findViewById(R.id.tv_string_status_1_4);

        tvStringStatus_21 = findViewById(R.id.tv_string_status_2_1);
        tvStringStatus_22 = findViewById(R.id.tv_string_status_2_2);
        tvStringStatus_23 = findViewById(R.id.tv_string_status_2_3);
        tvStringStatus_24 = findViewById(R.id.tv_string_status_2_4);

        tvStringStatus_31 = findViewById(R.id.tv_string_status_3_1);
        tvStringStatus_32 = findViewById(R.id.tv_string_status_3_2);
        tvStringStatus_33 = findViewById(R.id.tv_string_status_3_3);
        tvStringStatus_34 = findViewById(R.id.tv_string_status_3_4);

        tvStringStatus_41 = findViewById(R.id.tv_string_status_4_1);
        tvStringStatus_42 = findViewById(R.id.tv_string_status_4_2);
        tvStringStatus_43 = findViewById(R.id.tv_string_status_4_3);
        tvStringStatus_44 = findViewById(R.id.tv_string_status_4_4);

        //组串状态选中框
        llStringStatus_11 = findViewById(R.id.ll_string_status_1_1);
        llStringStatus_12 = findViewById(R.id.ll_string_status_1_2);
        llStringStatus_13 = findViewById(R.id.ll_string_status_1_3);
        llStringStatus_14 = findViewById(R.id.ll_string_status_1_4);

        llStringStatus_21 = findViewById(R.id.ll_string_status_2_1);
        llStringStatus_22 = findViewById(R.id.ll_string_status_2_2);
        llStringStatus_23 = findViewById(R.id.ll_string_status_2_3);
        llStringStatus_24 = findViewById(R.id.ll_string_status_2_4);

        llStringStatus_31 = findViewById(R.id.ll_string_status_3_1);
        llStringStatus_32 = findViewById(R.id.ll_string_status_3_2);
        llStringStatus_33 = findViewById(R.id.ll_string_status_3_3);
        llStringStatus_34 = findViewById(R.id.ll_string_status_3_4);

        llStringStatus_41 = findViewById(R.id.ll_string_status_4_1);
        llStringStatus_42 = findViewById(R.id.ll_string_status_4_2);
        llStringStatus_43 = findViewById(R.id.ll_string_status_4_3);
        llStringStatus_44 = findViewById(R.id.ll_string_status_4_4);

        llRoadStringDetail = findViewById(R.id.ll_road_string_detail);
        tvRoadString = findViewById(R.id.tv_road_string);
        tvRoadStringStatus = findViewById(R.id.tv_road_string_status);
        tvRoadStringStatusDetail = findViewById(R.id.tv_road_string_status_detail);
    }

    private void initListener() {
        tvStart.setOnClickListener(this);
        tvFaultAdvise.setOnClickListener(this);
    }


    /**
     * The two lists must be built before the resets that loop over them: initRoadStringStatusData
     * paints every dot white, and initRoadStringSelectStatusData clears every frame.
     */
    private void initData() {
        tvTitle.setText(deviceName);
        initRoadStringList();
        initRoadStringStatusData();
        initRoadStringSelectList();
        initRoadStringSelectStatusData();
        initUI();
        getToken();
        // This handler is built on the main thread inside onCreate. Every message, including those
        // sent from the updateProgress worker thread, is therefore handled on the main looper,
        // where views may be touched. Once the screen is destroyed, messages are dropped, which
        // ends the polling loop.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isDestroyed()) {
                    return false;
                }
                switch (msg.what) {
                    case DIAGNOSIS_START:
                        // Shows the progress label with "--" in place of a number.
                        dpbDiagnosisProgress.setText(getString(R.string.diagnosis_progress) + "--" + "%");
                        dpbDiagnosisProgress.setProgress(gCurrentProgress);
                        break;

                    case DIAGNOSIS_REFRESH:
                        // Here gCurrentProgress is in tenths, as set by the animation loop; the
                        // label carries no number.
                        dpbDiagnosisProgress.setText(getString(R.string.diagnosis_progress));
                        dpbDiagnosisProgress.setProgress(gCurrentProgress);
                        break;

                    case DIAGNOSIS_FINISHED:
                        // Restores the start view that startDiagnosis or the detail reply locked,
                        // hides the bar and reloads the detail so the new curves and statuses
                        // appear.
                        tvStart.setText(getString(R.string.diagnosis_start));
                        tvStart.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvStart.setClickable(true);
                        dpbDiagnosisProgress.setVisibility(View.GONE);
                        showDiagnosisResult();
                        break;

                    case DIAGNOSIS_REQUEST_DATA:
                        // Next poll; posted right after an animation, after a 6-second wait when
                        // progress has not changed, or 6 seconds after a failed or malformed
                        // reply.
                        getIVCurvePercentShelter(deviceSn);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Blanks the diagnosis time and the four chart labels until the first response fills them.
     */
    private void initUI() {
        setTvDiagnosisTime("");
        tvIrradiance.setText("");
        tvTem.setText("");
        tvLeftTitle.setText("");
        tvRightLabel.setText("");
    }

    /**
     * The result is whatever the detail request returns once the diagnosis ends; the same loader
     * runs when the screen opens.
     */
    private void showDiagnosisResult() {
        getDataByStation(deviceSn);
    }

    /**
     * The label depends on how many buttons the group already holds: none gives road 1, three
     * gives road 4, so buttons must be added in road order. A fifth child keeps the text from its
     * layout. updateBackground runs after each addition so the group restyles its segments for the
     * new count.
     */
    private RadioButton buildRadioButton(SegmentedGroup group) {
        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_item, null);
        if (group.getChildCount() == 0) {
            radioButton.setText(getString(R.string.diagnosis_road_1));
        } else if (group.getChildCount() == 1) {
            radioButton.setText(getString(R.string.diagnosis_road_2));
        } else if (group.getChildCount() == 2) {
            radioButton.setText(getString(R.string.diagnosis_road_3));
        } else if (group.getChildCount() == 3) {
            radioButton.setText(getString(R.string.diagnosis_road_4));
        }
        group.addView(radioButton);
        group.updateBackground();
        return radioButton;
    }

    /**
     * Rebuilds the road switcher from the chart count: below two charts it is hidden; with 2, 3 or
     * 4 it shows that many buttons, the first checked, each redrawing the chart for its road. With
     * five or more only three appear, since the fourth is added only when the count is exactly 4.
     */
    private void addRadioButtonToSegmented() {
        sgSerial.removeAllViews();
        final int size = chartsBeanList.size();
        if (size >= 2) {
            llRoadNum.setVisibility(View.VISIBLE);
            RadioButton radioButton1 = buildRadioButton(sgSerial);
            radioButton1.setChecked(true);
            radioButton1.setTextSize(15);
            radioButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStringByRoad(1);
                }
            });
            RadioButton radioButton2 = buildRadioButton(sgSerial);
            radioButton2.setTextSize(15);
            radioButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStringByRoad(2);
                }
            });
            if (size >= 3) {
                // The variable is reused, but each listener holds its own road number, so earlier
                // buttons keep their roads.
                radioButton2 = buildRadioButton(sgSerial);
                radioButton2.setTextSize(15);
                radioButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStringByRoad(3);
                    }
                });
            }
            if (size == 4) {
                radioButton2 = buildRadioButton(sgSerial);
                radioButton2.setTextSize(15);
                radioButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStringByRoad(4);
                    }
                });
            }
        } else {
            llRoadNum.setVisibility(View.GONE);
        }
        // Road 1 is drawn even when the switcher is hidden, so a single chart still shows; this
        // needs at least one chart in the list.
        updateStringByRoad(1);
    }

    /**
     * Builds the road buttons, which also draws road 1, then walks every chart: its first two left
     * labels go to tvIrradiance and tvTem, and the units of axes 0 and 1 go to the left and right
     * titles. Later charts overwrite what earlier ones wrote, so the last chart's values remain.
     */
    private void updateChartUI() {
        addRadioButtonToSegmented();
        for (int i = 0; i < chartsBeanList.size(); i++) {
            leftLabels = chartsBeanList.get(i).getLeftLabels();
            for (int j = 0; j < leftLabels.size(); j++) {
                if (j == 0) {
                    tvIrradiance.setText(leftLabels.get(j).getLabel());
                } else if (j == 1) {
                    tvTem.setText(leftLabels.get(j).getLabel());
                }
            }
            axis = chartsBeanList.get(i).getAxis();
            for (int j = 0; j < axis.size(); j++) {
                if (axis.get(j).getAxisId() == 0) {
                    // axisId 0 sets the left title and 1 the right one; other ids change neither.
                    tvLeftTitle.setText(axis.get(j).getUnit());
                }
                if (axis.get(j).getAxisId() == 1) {
                    tvRightLabel.setText(axis.get(j).getUnit());
                }
            }
            // A new y axis comes from the chart's first axis: axisId 0 keeps it on the left, any
            // other id moves it to the right, and its min and max set the range. It replaces the
            // axis from initHighCharts and from earlier charts, so the last chart's first axis
            // wins; each chart needs at least one axis.
            HIYAxis yAxis = new HIYAxis();
            yAxis.setTitle(new HITitle());
            yAxis.getTitle().setText("");
            if (axis.get(0).getAxisId() == 0) {
                yAxis.setOpposite(false);
            } else {
                yAxis.setOpposite(true);
            }
            yAxis.setMax(axis.get(0).getMax());
            yAxis.setMin(axis.get(0).getMin());
            options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis)));
        }
    }

    /**
     * Takes a 1-based road number and reads chart pos − 1, so road 1 is index 0. Each line becomes
     * one series named by its label, coloured by the text after its first '#', with its xy points
     * as data. The new series list replaces the previous one, then the chart reloads with the
     * shared options.
     */
    private void updateStringByRoad(int pos) {
        // get throws for an index past the list's end, so the null check only covers a null entry
        // inside range.
        if (chartsBeanList.get(--pos) != null) {
            ArrayList<HISeries> seriesArr = new ArrayList<>();
            lines = chartsBeanList.get(pos).getLines();
            int size = lines.size();
            for (int j = 0; j < size; j++) {
                String label = lines.get(j).getLabel().trim();
                String name = lines.get(j).getName().trim();
                String frontColor = lines.get(j).getFrontColor().trim();
                // indexOf gives −1 when there is no '#', and substring(0) then keeps the whole
                // string, so "FF0000" and "#FF0000" both give "FF0000".
                int index = frontColor.indexOf("#");
                String hexColor = frontColor.substring(index + 1);
                final List<DiagnosisManualEquipDetailResponse.DataBean.ChartsBean.LinesBean.XyBean> xy = lines.get(j).getXy();
                int xySize = xy.size();
                final ArrayList<HILabel> labelsArrayList = new ArrayList<>();
                // Each point is stored in an HILabel with its x and y, and the list in order
                // becomes the series data.
                for (int k = 0; k < xySize; k++) {
                    HILabel hiLabel = new HILabel();
                    hiLabel.setX(xy.get(k).getX());
                    hiLabel.setY(xy.get(k).getY());
                    labelsArrayList.add(hiLabel);
                }
                seriesArr.add(createHIArea(label, name, hexColor, labelsArrayList));
            }
            options.setSeries(seriesArr);
            chartView.setOptions(options);
            chartView.reload();
        }
    }

    /**
     * Plots bare numbers, one per point, in the same unfilled spline style as the overload below
     * but without a tooltip suffix.
     */
    private HIArea createHIArea(String label, String name, String hexColor, Number[] numbers) {
        HIArea area = new HIArea();
        area.setType("areaspline");
        area.setLabel(new HILabel());
        area.getLabel().setText(label);
        area.setName(label);
        area.setColor(HIColor.initWithHexValue(hexColor));
        area.setYAxis(0);
        area.setLineWidth(1);
        area.setLineColor(HIColor.initWithHexValue(hexColor));
        area.setFillOpacity(0);
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        area.setMarker(marker);
        area.setData(new ArrayList<>(Arrays.asList(numbers)));
        return area;
    }

    /**
     * Draws one line as an "areaspline" with fill opacity 0, so only the 1-pixel outline shows, in
     * the line's colour, on y axis 0 with point markers off. The label serves as both the series
     * label and its legend name, and hovered values get the suffix "A".
     */
    private HIArea createHIArea(String label, String name, String hexColor, final ArrayList<HILabel> labelsArrayList) {
        HIArea area = new HIArea();
        area.setTooltip(new HITooltip());
        area.getTooltip().setValueSuffix("A");
        area.setType("areaspline");
        area.setLabel(new HILabel());
        area.getLabel().setText(label);
        area.setName(label);
        area.setColor(HIColor.initWithHexValue(hexColor));
        area.setYAxis(0);
        area.setLineWidth(1);
        area.setLineColor(HIColor.initWithHexValue(hexColor));
        area.setFillOpacity(0);
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        area.setMarker(marker);
        area.setData(labelsArrayList);
        return area;
    }

    /**
     * Row by row, four dots per road, matching istr1 to istr16 in refreshRoadStringList.
     */
    private void initRoadStringList() {
        roadStringList = new ArrayList<>();
        roadStringList.add(tvStringStatus_11);
        roadStringList.add(tvStringStatus_12);
        roadStringList.add(tvStringStatus_13);
        roadStringList.add(tvStringStatus_14);

        roadStringList.add(tvStringStatus_21);
        roadStringList.add(tvStringStatus_22);
        roadStringList.add(tvStringStatus_23);
        roadStringList.add(tvStringStatus_24);

        roadStringList.add(tvStringStatus_31);
        roadStringList.add(tvStringStatus_32);
        roadStringList.add(tvStringStatus_33);
        roadStringList.add(tvStringStatus_34);

        roadStringList.add(tvStringStatus_41);
        roadStringList.add(tvStringStatus_42);
        roadStringList.add(tvStringStatus_43);
        roadStringList.add(tvStringStatus_44);
    }

    private void initRoadStringSelectList() {
        roadStringSelectList = new ArrayList<>();
        roadStringSelectList.add(llStringStatus_11);
        roadStringSelectList.add(llStringStatus_12);
        roadStringSelectList.add(llStringStatus_13);
        roadStringSelectList.add(llStringStatus_14);

        roadStringSelectList.add(llStringStatus_21);
        roadStringSelectList.add(llStringStatus_22);
        roadStringSelectList.add(llStringStatus_23);
        roadStringSelectList.add(llStringStatus_24);

        roadStringSelectList.add(llStringStatus_31);
        roadStringSelectList.add(llStringStatus_32);
        roadStringSelectList.add(llStringStatus_33);
        roadStringSelectList.add(llStringStatus_34);

        roadStringSelectList.add(llStringStatus_41);
        roadStringSelectList.add(llStringStatus_42);
        roadStringSelectList.add(llStringStatus_43);
        roadStringSelectList.add(llStringStatus_44);
    }

    /**
     * Clears the grid: every dot goes white, and the detail row loses its text and status colour.
     */
    private void initRoadStringStatusData() {
        for (int i = 0; i < roadStringList.size(); i++) {
            roadStringList.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        tvRoadString.setText("");
        tvRoadStringStatus.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvRoadStringStatusDetail.setText("");
    }

    /**
     * Gives every frame the non-blue look; each callRoadString method calls it before highlighting
     * its own cell, so at most one frame is blue.
     */
    private void initRoadStringSelectStatusData() {
        for (int i = 0; i < roadStringSelectList.size(); i++) {
            roadStringSelectList.get(i).setBackground(getDrawable(R.drawable.bg_rectangle_frame_no_blue));
        }
    }

    /**
     * Paints each dot from its status string: istr n belongs to road (n − 1) / 4 + 1, string (n −
     * 1) % 4 + 1, so istr7 is road 2, string 3. It needs inverterDataBean to be non-null.
     */
    private void refreshRoadStringList() {
        setRoadStringState(tvStringStatus_11, inverterDataBean.getIstr1());
        setRoadStringState(tvStringStatus_12, inverterDataBean.getIstr2());
        setRoadStringState(tvStringStatus_13, inverterDataBean.getIstr3());
        setRoadStringState(tvStringStatus_14, inverterDataBean.getIstr4());

        setRoadStringState(tvStringStatus_21, inverterDataBean.getIstr5());
        setRoadStringState(tvStringStatus_22, inverterDataBean.getIstr6());
        setRoadStringState(tvStringStatus_23, inverterDataBean.getIstr7());
        setRoadStringState(tvStringStatus_24, inverterDataBean.getIstr8());

        setRoadStringState(tvStringStatus_31, inverterDataBean.getIstr9());
        setRoadStringState(tvStringStatus_32, inverterDataBean.getIstr10());
        setRoadStringState(tvStringStatus_33, inverterDataBean.getIstr11());
        setRoadStringState(tvStringStatus_34, inverterDataBean.getIstr12());

        setRoadStringState(tvStringStatus_41, inverterDataBean.getIstr13());
        setRoadStringState(tvStringStatus_42, inverterDataBean.getIstr14());
        setRoadStringState(tvStringStatus_43, inverterDataBean.getIstr15());
        setRoadStringState(tvStringStatus_44, inverterDataBean.getIstr16());
    }

    /**
     * The status string holds a code before the first ':'. Code 0 gives a green 10×10 dp circle,
     * −1 a gray 10×1 dp bar, 1 a red circle and 2 a gray circle. Any other code leaves the dot as
     * it was, and a null string throws inside the try and is caught with the same result.
     */
    private void setRoadStringState(TextView textView, String str) {
        try {
            String[] temp = str.split(":");
            if (temp[0].equals("0")) {//正常
                setTextViewHeight(textView, UiUtils.dp2px(10), UiUtils.dp2px(10));
                textView.setBackground(mContext.getDrawable(R.drawable.bg_circle_light_green));
            } else if (temp[0].equals("-1")) {//未连接
                setTextViewHeight(textView, UiUtils.dp2px(10), UiUtils.dp2px(1));
                textView.setBackground(mContext.getDrawable(R.drawable.bg_rectangle_gray));
            } else if (temp[0].equals("1")) {//问题
                setTextViewHeight(textView, UiUtils.dp2px(10), UiUtils.dp2px(10));
                textView.setBackground(mContext.getDrawable(R.drawable.bg_circle_red));
            } else if (temp[0].equals("2")) {//无
                setTextViewHeight(textView, UiUtils.dp2px(10), UiUtils.dp2px(10));
                textView.setBackground(mContext.getDrawable(R.drawable.bg_circle_gray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints all dots, opens the detail row and names the cell as road number, road word, string
     * number and string word, so road 2, string 3 shows 2 and 3 with those words. Codes 0 and −1
     * show set texts; codes 1 and 2 show the text after the first ':', so "1:abc" gives a red dot
     * and the detail "abc".
     */
    private void getRoadStringStateDetail(String str, int road, int serial) {
        refreshRoadStringList();
        llRoadStringDetail.setVisibility(View.VISIBLE);
        String roadStringNum = String.valueOf(road) + getString(R.string.diagnosis_road) + String.valueOf(serial) + getString(R.string.diagnosis_string);
        tvRoadString.setText(roadStringNum);
        try {
            String[] temp = str.split(":");
            if (temp[0].equals("0")) {//正常
                setTextViewHeight(tvRoadStringStatus, UiUtils.dp2px(10), UiUtils.dp2px(10));
                tvRoadStringStatus.setBackground(mContext.getDrawable(R.drawable.bg_circle_light_green));
                tvRoadStringStatusDetail.setText(getString(R.string.diagnosis_normal));
            } else if (temp[0].equals("-1")) {//未连接
                setTextViewHeight(tvRoadStringStatus, UiUtils.dp2px(10), UiUtils.dp2px(1));
                tvRoadStringStatus.setBackground(mContext.getDrawable(R.drawable.bg_rectangle_gray));
                tvRoadStringStatusDetail.setText(getString(R.string.diagnosis_no_connected));
            } else if (temp[0].equals("1")) {//问题
                setTextViewHeight(tvRoadStringStatus, UiUtils.dp2px(10), UiUtils.dp2px(10));
                tvRoadStringStatus.setBackground(mContext.getDrawable(R.drawable.bg_circle_red));
                // split(":") cuts at every colon, so only the part up to a second colon shows;
                // with no colon temp[1] throws, is caught, and the detail keeps its old text while
                // the dot has already changed.
                tvRoadStringStatusDetail.setText(temp[1]);
            } else if (temp[0].equals("2")) {//无
                setTextViewHeight(tvRoadStringStatus, UiUtils.dp2px(10), UiUtils.dp2px(10));
                tvRoadStringStatus.setBackground(mContext.getDrawable(R.drawable.bg_circle_gray));
                tvRoadStringStatusDetail.setText(temp[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both width and height on the view's existing layout params, so the view must already
     * have params, as views from the inflated layout do; setLayoutParams applies the new size.
     */
    private void setTextViewHeight(TextView view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Stored value under "token" with an empty default; String.valueOf turns whatever is stored
     * into text. It runs in initData, before the first request.
     */
    private void getToken() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        getDataByStation(deviceSn);
    }

    /**
     * The fault-advice view opens its own screen with no extras. The start view sends a start
     * request for deviceSn alone; the button is locked only once the server answers true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fault_advise:
                startActivity(new Intent(this, DiagnosisFaultAdviseActivity.class));
                break;

            case R.id.tv_start:
                snList = new ArrayList<>();
                DiagnosisManualStartIVRequest.SnListBean snListBean = new DiagnosisManualStartIVRequest.SnListBean();
                snListBean.setSn(deviceSn);
                snList.add(snListBean);
                getStartIVResult(snList);
                break;
        }
    }


    /**
     * Its public (View) signature is the form Android's XML onClick attribute needs. Each
     * callRoadString method resets all frames, turns its own blue and shows its status, passing
     * istr n with n = (road − 1) × 4 + string, so road 2, string 3 reads istr7.
     */
    public void callRoadString11(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_11.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr1(), 1, 1);
    }

    public void callRoadString12(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_12.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr2(), 1, 2);
    }

    public void callRoadString13(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_13.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr3(), 1, 3);
    }

    public void callRoadString14(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_14.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr4(), 1, 4);
    }


    /**
     * Road 2 starts at istr5.
     */
    public void callRoadString21(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_21.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr5(), 2, 1);
    }

    public void callRoadString22(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_22.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr6(), 2, 2);
    }

    public void callRoadString23(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_23.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr7(), 2, 3);
    }

    public void callRoadString24(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_24.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr8(), 2, 4);
    }

    /**
     * Road 3 starts at istr9.
     */
    public void callRoadString31(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_31.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr9(), 3, 1);
    }

    public void callRoadString32(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_32.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr10(), 3, 2);
    }

    public void callRoadString33(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_33.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr11(), 3, 3);
    }

    public void callRoadString34(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_34.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr12(), 3, 4);
    }


    /**
     * Road 4 starts at istr13.
     */
    public void callRoadString41(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_41.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr13(), 4, 1);
    }

    public void callRoadString42(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_42.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr14(), 4, 2);
    }

    public void callRoadString43(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_43.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr15(), 4, 3);
    }

    public void callRoadString44(View view) {
        initRoadStringSelectStatusData();
        llStringStatus_44.setBackground(getDrawable(R.drawable.bg_rectangle_frame_blue));
        getRoadStringStateDetail(inverterDataBean.getIstr16(), 4, 4);
    }

    /**
     * Locks the start view in its gray "starting" state, then asks for progress; the reply path
     * repeats the request until FINISHED unlocks it.
     */
    private void startDiagnosis() {
        tvStart.setText(getString(R.string.diagnosis_starting));
        tvStart.setTextColor(mContext.getResources().getColor(R.color.color_d4d4d4));
        tvStart.setClickable(false);
        getIVCurvePercentShelter(deviceSn);
    }

    /**
     * Puts the constant label before the given text; an empty argument shows just the label.
     */
    public void setTvDiagnosisTime(String ivCurveDate) {
        tvDiagnosisTime.setText(getString(R.string.diagnosis_pre_diagnosis_time) + ivCurveDate);
    }


    /**
     * Takes a percent from a server reply, so 35 puts the bar at 350.
     */
    private void setgCurrentProgress(int int_progress) {
        // Also makes the bar visible, which DIAGNOSIS_FINISHED hides again. The bar counts in
        // tenths of a percent, as the animation in updateProgress does.
        dpbDiagnosisProgress.setVisibility(View.VISIBLE);
        dpbDiagnosisProgress.setText(getString(R.string.diagnosis_progress));
        dpbDiagnosisProgress.setProgress(int_progress * 10);
    }

    /**
     * 根据条件查询IV数据
     */
    private void getDataByStation(String sn) {
        getDataByStation(sn, 0, 0);
    }

    /**
     * Clears the screen, opens a progress dialog and passes it to the request. On a reply with
     * data, tvStart shows only when the server allows switching, a running diagnosis is resumed,
     * and the date, chart and grid are filled, each only when present. A failure shows the error
     * as a toast; a JSON error is printed and the screen stays cleared.
     */
    private void getDataByStation(String sn, int year, int month) {
        clearData();
        // The field keeps the dialog so onDestroy can close it.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getIVCurveBySn(progressDialog, token, sn, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                TLog.log(json);
                try {
                    DiagnosisManualEquipDetailResponse diagnosisDeviceDetailsResponse = new Gson().fromJson(json, DiagnosisManualEquipDetailResponse.class);
                    DiagnosisManualEquipDetailResponse.DataBean data = diagnosisDeviceDetailsResponse.getData();
                    if (data != null) {
                        if (data.isCanSwitchStatus()) {
                            tvStart.setVisibility(View.VISIBLE);
                        } else {
                            tvStart.setVisibility(View.GONE);
                        }
                        // A diagnosis is already running on the server, so the start button is
                        // locked. At 100 the result is reloaded through DIAGNOSIS_FINISHED. Below
                        // 100 the bar is shown and polling starts, as startDiagnosis does.
                        if (data.isIsIVCurve()) {
                            tvStart.setText(getString(R.string.diagnosis_starting));
                            tvStart.setTextColor(mContext.getResources().getColor(R.color.color_d4d4d4));
                            tvStart.setClickable(false);
                            try {
                                // ivCurvePercent arrives as text; a value that is not a whole
                                // number is printed and skipped, leaving the button locked with no
                                // polling begun.
                                gCurrentProgress = Integer.parseInt(data.getIvCurvePercent());
                                if (gCurrentProgress == 100) {
                                    mHandler.sendEmptyMessage(DIAGNOSIS_FINISHED);
                                } else {
                                    setgCurrentProgress(gCurrentProgress);
                                    getIVCurvePercentShelter(deviceSn);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // No diagnosis running: the button shows the start text.
                            tvStart.setText(getString(R.string.diagnosis_start));
                        }
                        ivCurveDate = data.getIvCurveDate();
                        // A device never diagnosed has no date, and its time is left empty.
                        setTvDiagnosisTime(ivCurveDate == null ? "" : ivCurveDate.toString().trim());
                        // A null chart list skips updateChartUI, so the chart keeps the series it
                        // last drew.
                        chartsBeanList = data.getCharts();
                        if (chartsBeanList != null) {
                            updateChartUI();
                        }
                        // A null inverter block leaves the dots as last painted.
                        inverterDataBean = data.getInverterData();
                        if (inverterDataBean != null) {
                            refreshRoadStringList();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(DiagnosisManualDeviceDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the time, the held chart list and the inverter statuses before a reload. A new bean
     * rather than null means a grid tap while the request is out still has a bean to read.
     */
    private void clearData() {
        setTvDiagnosisTime("");
        if (chartsBeanList != null) {
            // This clears the list held from the last response; the next response then replaces
            // the field with a new list. The road buttons are hidden with it, until that response
            // builds them again, so none can pick a road from the empty list.
            chartsBeanList.clear();
            llRoadNum.setVisibility(View.GONE);
        }
        inverterDataBean = new DiagnosisManualEquipDetailResponse.DataBean.InverterDataBean();
    }

    /**
     * Sends the start request without a progress dialog. Only a reply whose data is true calls
     * startDiagnosis; false or a JSON error leaves the button as it was, and a failure shows a
     * toast.
     */
    private void getStartIVResult(List<DiagnosisManualStartIVRequest.SnListBean> snList) {
        DiagnosisManualStartIVRequest startIVRequest = new DiagnosisManualStartIVRequest();
        startIVRequest.setSnList(snList);
        SelsalioAPIs.getStartIVResult(null, token, startIVRequest, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                TLog.log(json);
                try {
                    DiagnosisManualStartIVResponse startIVResponse = new Gson().fromJson(json, DiagnosisManualStartIVResponse.class);
                    // The bean holds data as a primitive boolean, so a response without data reads
                    // false and starts nothing.
                    Boolean data = startIVResponse.isData();
                    if (data) {
                        startDiagnosis();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(DiagnosisManualDeviceDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One progress poll; the reply's data is a percent. The first reply on this screen shows the
     * bar and calls updateProgress with equal values, which waits 6 seconds and polls again, or at
     * 100 runs the 6-second loop and finishes. Later replies up to 100 animate from gLastProgress;
     * a later reply above 100 schedules nothing further, so polling stops.
     */
    private void getIVCurvePercentShelter(String sn) {
        SelsalioAPIs.getIVCurvePercentShelter(token, sn, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                TLog.log(json);
                try {
                    DiagnosisManualProgressResponse progressResponse = new Gson().fromJson(json, DiagnosisManualProgressResponse.class);
                    gCurrentProgress = progressResponse.getData();
                    if (diagnosisRequestFlag == 1) {
                        setgCurrentProgress(gCurrentProgress);
                        diagnosisRequestFlag = 0;
                        gLastProgress = gCurrentProgress;
                        updateProgress(gLastProgress, gCurrentProgress);
                    } else if (gCurrentProgress <= 100) {
                        updateProgress(gLastProgress, gCurrentProgress);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed reply asks again after the same pause as an unchanged one, so
                    // the polling loop goes on.
                    mHandler.sendEmptyMessageDelayed(DIAGNOSIS_REQUEST_DATA, 6000);
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(DiagnosisManualDeviceDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
                // A failed request shows the error and asks again after 6 seconds.
                mHandler.sendEmptyMessageDelayed(DIAGNOSIS_REQUEST_DATA, 6000);
            }
        });
    }

    /**
     * Runs on a new thread because it sleeps. An animation is 60 steps 100 ms apart, about 6
     * seconds, raising gCurrentProgress in tenths by a per-step count and posting REFRESH each
     * time. At 100 it then posts FINISHED; for a changed value it stores the reached percent and
     * polls again at once; for an unchanged value it waits 6 seconds and polls.
     */
    private void updateProgress(final int last, final int current) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (current == 100) {
                    // Last 40, current 100: stepIncrement gives 10, and step 60 gives 400 + 600 =
                    // 1000. With last 35 the step is 10.83, cast to 10, so the loop ends at 950.
                    int count = (int) stepIncrement(last, current);
                    int i = 1;
                    for (; i < 61; i++) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        gCurrentProgress = last * 10 + (i) * count;
                        mHandler.sendEmptyMessage(DIAGNOSIS_REFRESH);
                    }
                    // The animation counts in tenths of a percent. Truncated steps can leave the
                    // value below 1000, so it is raised to 1000 before the finish message.
                    if (gCurrentProgress < 1000) {
                        gCurrentProgress = 1000;
                        mHandler.sendEmptyMessage(DIAGNOSIS_REFRESH);
                    }
                    mHandler.sendEmptyMessage(DIAGNOSIS_FINISHED);
                } else if (current == 100 || last != current) {
                    int count = (int) stepIncrement(last, current);
                    int i = 1;
                    for (; i < 61; i++) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Last 20, current 27: the step is 1.16, cast to 1, so the loop ends at
                        // 260 and gLastProgress becomes 26; a next reply of 27 animates again from
                        // 26.
                        gCurrentProgress = last * 10 + (i) * count;
                        mHandler.sendEmptyMessage(DIAGNOSIS_REFRESH);
                    }
                    // Integer division turns tenths back into a whole percent, dropping any
                    // remainder.
                    gLastProgress = gCurrentProgress / 10;
                    mHandler.sendEmptyMessage(DIAGNOSIS_REQUEST_DATA);
                } else {//last == current
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(DIAGNOSIS_REQUEST_DATA);
                }
            }
        }).start();
    }

    /**
     * Per-step change in whole percent with integer division: 40 to 100 gives 1, 20 to 27 gives 0.
     */
    private int updateCount(int last, int current) {
        return (current - last) / 60;
    }

    /**
     * Dismisses the dialog from the last getDataByStation if still held, and clears the field so a
     * second call does nothing.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Closes the loading dialog, which would otherwise stay attached to a destroyed activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Per-step change in tenths of a percent over 60 steps: (current − last) / 60 × 1000 / 100,
     * which is (current − last) / 6. From 20 to 50 it gives 5.0; callers cast to int and drop the
     * fraction.
     */
    private float stepIncrement(float last, float current) {
        return (current - last) / 60 * 1000 / 100;
    }

}
