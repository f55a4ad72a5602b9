/*
 * Shows one inverter's scan curves in a Highcharts chart and a paged history list, and lets the
 * user start a scan and follow its progress. onCreate binds the views, reads the extras, sets up
 * pull-to-refresh and a Handler, configures the chart, and then fires the result request and the
 * first history request. Most network callbacks only parse JSON into fields (getIvResultBySNBean,
 * historyData, scanProgress) and send a message code; the Handler reads those fields and updates
 * the views. While a scan runs, the percent request is re-posted every six seconds until it
 * reports 100. onDestroy drops any pending Handler work.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualStartIVResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.IntDetailAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.GetIvResultBySNBean;
import com.selsalio.cloudview.singlestationmonitor.bean.GetIvResultHistoryBean;
import com.selsalio.cloudview.singlestationmonitor.bean.IVCurvePercentShelterBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyListView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class IVScanActivity extends BaseActivity {
    /**
     * These fields are package-private so that the view injector in the same package can assign
     * them.
     */
    TextView tvTestProNum;
    MyListView lvIntDetail;
    TextView tvStartTest;
    SmartRefreshLayout refreshLayoutScanList;
    RelativeLayout rlSeekBar;
    MSeekBar sbTestPro;
    SegmentedGroup sgSerial;
    LinearLayout llRoadNum;
    TextView tvLeftTitle;
    TextView tvRightTitle;
    TextView tvLastSacnTime;

    /**
     * progressDialog goes with the result request and progressDialog1 with the history request,
     * because both requests start together at launch.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;

    private String stationID;
    private String inverterSN;
    private String token;
    private GetIvResultBySNBean getIvResultBySNBean;
    private GetIvResultHistoryBean getIvResultHistoryBean;
    /**
     * Accumulates every history page loaded since the last refresh, while historyData holds only
     * the page that came back most recently.
     */
    private List<GetIvResultHistoryBean.DataBean.HistoryDataBean> historyDataList = new ArrayList<>();
    /**
     * pageIndex is the 1-based page sent with the next history request, 20 rows per page. After a
     * load-more, proPageIndex trails it by one, which lets the handler tell a new page apart from
     * a repeated one.
     */
    private int pageIndex = 1;
    private int proPageIndex = 1;
    private Context mContext;
    /**
     * Holds one chart per road. The segmented buttons pick which entry updateStringByRoad draws.
     */
    private List<GetIvResultBySNBean.DataBean.ChartsBean> chartsBeanList;
    private List<GetIvResultBySNBean.DataBean.ChartsBean.LinesBean> lines;
    private HIChartView chartView;
    private HIOptions options;
    private List<GetIvResultHistoryBean.DataBean.HistoryDataBean> historyData;
    /**
     * The poll callback writes this percent before it sends GET_IV_CURVE_PERCENT, and the handler
     * reads it when the message arrives.
     */
    private int scanProgress;
    private Handler handler;
    /**
     * Message codes that the network callbacks send to handler. They select the UI update in
     * handleMessage.
     */
    private static final int GET_IV_RESULT_SUCCESS = 0;
    private static final int GET_IV_RESULT_FAILED = 1;
    private static final int GET_IV_RESULT_HISTORY_SUCCESS = 2;
    private static final int GET_IV_RESULT_HISTORY_FAILED = 3;
    private static final int GET_IV_CURVE_PERCENT = 4;
    private static final int GET_IV_CURVE_PERCENT_FAILED = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ivscan);
        mContext = this;
        // Must follow setContentView, because the injector looks the views up in the layout just
        // inflated.
        ButterKnife.inject(this);
        //initTooBar
        initToolbar();
        // Runs before any request because inverterSN keys every call below; initView and
        // initListener need the views that were bound above.
        getIntentData();
        initView();
        initListener();
        initData();

        // The chart is configured before the requests start, so chartView and options exist when a
        // result arrives and updateStringByRoad runs.
        initHightCharts();
        getDataFromNet();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        // setSupportActionBar must come first, or getSupportActionBar returns null on the next
        // line.
        setSupportActionBar(toolbar);
        // 使用 toolbar 先要设置这两行代码
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        // getStringExtra returns null when the caller did not put the extra.
        stationID = getIntent().getStringExtra("stationID");
        inverterSN = getIntent().getStringExtra("inverterSN");
    }

    private void initView() {
        refreshLayoutScanList.setRefreshHeader(new ClassicsHeader(this));
        refreshLayoutScanList.setRefreshFooter(new ClassicsFooter(this));
    }

    private void initListener() {
        // A refresh restarts at page 1 and empties the accumulated list. Because proPageIndex is
        // also reset to 1, the handler takes its pageIndex==1 branch and rebinds the list with
        // only the fresh page.
        refreshLayoutScanList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                proPageIndex = 1;
                historyDataList.clear();
                getIvResultHistoryFromNet();
            }
        });
        refreshLayoutScanList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //判断是否最后一页
                if(historyData!=null&&historyData.size()>0){
                    // The page only advances when the last response had rows. For example, once
                    // page 2 has loaded, proPageIndex is 2 and pageIndex is 3. If page 3 comes
                    // back empty, the next load-more leaves both unchanged and asks for page 3
                    // again, and the handler's size check keeps anything from being appended.
                    proPageIndex = pageIndex;
                    pageIndex++;
                }
                getIvResultHistoryFromNet();
            }
        });
    }

    /**
     * initUI blanks the labels and getToken loads the token that every request sends. The Handler
     * is created here before getDataFromNet runs, since every success callback posts to it.
     */
    private void initData() {
        initUI();
        getToken();
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages can still arrive after the activity has finished. By then
                // ButterKnife.reset has nulled the view fields, so the handler stops before it
                // touches them.
                if (isDestroyed()) {
                    return;
                }
                switch (msg.what) {
                    case GET_IV_RESULT_SUCCESS:
                        // The result callback assigns getIvResultBySNBean before it sends this
                        // message, so the bean is current here.
                        GetIvResultBySNBean.DataBean data = getIvResultBySNBean.getData();
                        if (data != null) {
                            // The server's canSwitchStatus flag alone decides whether the start
                            // button is shown.
                            if(data.isCanSwitchStatus()){
                                tvStartTest.setVisibility(View.VISIBLE);
                            }
                            else {
                                tvStartTest.setVisibility(View.GONE);
                            }
                            setTvLastSacnTime(data.getIvCurveDate());
                            // Charts are only replaced when the response carries some. The first
                            // chart must then have at least two axis entries, because their units
                            // label the left and right titles.
                            if (data.getCharts() != null && !data.getCharts().isEmpty()) {
                                chartsBeanList = data.getCharts();
                                addRadioButtonToSegmented();
                                tvLeftTitle.setText(chartsBeanList.get(0).getAxis().get(0).getUnit());
                                tvRightTitle.setText(chartsBeanList.get(0).getAxis().get(1).getUnit());
                            }
                            // The server reports a scan already in progress. The button is shown
                            // disabled with translucent text, the bar is shown, and polling
                            // resumes after 6 s.
                            if (data.isIsIVCurve()) {
                                tvStartTest.setText(getString(R.string.iv_scaning));
                                tvStartTest.setTextColor(Color.argb(66, 255, 255, 255));
                                tvStartTest.setEnabled(false);
                                rlSeekBar.setVisibility(View.VISIBLE);
                                String ivCurvePercent = data.getIvCurvePercent();
                                // ivCurvePercent arrives as a string. A null or non-numeric value
                                // throws inside valueOf, and the bar then falls back to 0.
                                try {
                                    sbTestPro.setProgress(Integer.valueOf(ivCurvePercent));
                                } catch (Exception e) {
                                    sbTestPro.setProgress(0);
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getIVCurvePercentShelterDataFromNet();
                                    }
                                }, 6000);
                            } else {
                                tvStartTest.setText(getString(R.string.iv_scan_start));
                                tvStartTest.setTextColor(Color.argb(255, 255, 255, 255));
                                tvStartTest.setEnabled(true);
                                rlSeekBar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case GET_IV_RESULT_FAILED:

                        break;
                    case GET_IV_RESULT_HISTORY_SUCCESS:
                        // Both refresh and load-more are finished because the handler cannot tell
                        // which gesture started the request.
                        refreshLayoutScanList.finishRefresh(true);
                        refreshLayoutScanList.finishLoadmore(true);
                        // The first page rebinds the list with just that page. historyDataList
                        // still collects the page so that later pages append after it.
                        if(pageIndex==1&&historyData!=null){
                            historyDataList.addAll(historyData);
                            lvIntDetail.setAdapter(new IntDetailAdapter(IVScanActivity.this, historyData));
                        }
                        else if(proPageIndex!=pageIndex&&historyData!=null&&historyData.size()>0){
                            // A later page is appended, and the adapter is rebuilt over the whole
                            // accumulated list.
                            historyDataList.addAll(historyData);
                            lvIntDetail.setAdapter(new IntDetailAdapter(IVScanActivity.this, historyDataList));
                        }
                        break;
                    case GET_IV_RESULT_HISTORY_FAILED:
                        // false marks the refresh or load-more as failed, so the layout stops its
                        // animation without success.
                        refreshLayoutScanList.finishRefresh(false);
                        refreshLayoutScanList.finishLoadmore(false);
                        break;
                    case GET_IV_CURVE_PERCENT:
                        // At 100 the button is restored, the bar shows 100%, and the bar is hidden
                        // 5 s later, which ends polling. Any lower value updates the bar and posts
                        // one more poll after 6 s, so each response schedules at most one
                        // follow-up.
                        if (scanProgress == 100) {
                            tvStartTest.setText(getString(R.string.iv_scan_start));
                            tvStartTest.setTextColor(mContext.getResources().getColor(R.color.white));
                            tvStartTest.setEnabled(true);
                            sbTestPro.setProgress(scanProgress);
                            tvTestProNum.setText(scanProgress+"%");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rlSeekBar.setVisibility(View.GONE);
                                }
                            }, 5000);
                        } else {
                            sbTestPro.setProgress(scanProgress);
                            tvTestProNum.setText(scanProgress+"%");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getIVCurvePercentShelterDataFromNet();
                                }
                            }, 6000);
                        }
                        break;
                    case GET_IV_CURVE_PERCENT_FAILED:

                        break;
                }
            }
        };

    }

    private void getToken() {
        // The token is read from shared preferences under "token". It is an empty string when
        // nothing is stored.
        token = (String) SPUtils.get(this, "token", "");
    }

    private void initUI() {
        tvLastSacnTime.setText("");
        tvLeftTitle.setText("");
        tvRightTitle.setText("");
    }

    private void initHightCharts() {
        chartView = (HIChartView) findViewById(R.id.hc);
        options = new HIOptions();

        //设置渐变色的起始位置
        HIGradient linearGradient_one = new HIGradient(0f, 0.5f, 1f, 1.0f);
        //设置渐变范围数组
        LinkedList<HIStop> stops_1 = new LinkedList<>();
        // The gradient has a single white stop, so the chart background paints plain white.
        HIColor color = HIColor.initWithRGB(255, 255, 255);
        stops_1.add(new HIStop(1f, color));
        //图标设置背景颜色
        HIChart chart = new HIChart();
        chart.setBackgroundColor(HIColor.initWithLinearGradient(linearGradient_one, stops_1));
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
        // Double-brace initialisation makes an anonymous ArrayList that holds only xAxis.
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xAxis);
            }
        }
        );

        //Y轴标题和二分网格的虚线
        HIYAxis yAxis = new HIYAxis();
        // The y axis is pinned to start at zero.
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis)));

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //线图点标识的大小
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
        // Applies the options without any series yet. updateStringByRoad adds the series later and
        // reloads the chart.
        chartView.setOptions(options);
    }

    /**
     * The two requests are independent and both start at launch; each callback reports through its
     * own message code.
     */
    private void getDataFromNet() {
        getIvResultBySNFromNet();
        getIvResultHistoryFromNet();
    }

    private void setTvLastSacnTime(String ivCurveDate) {
        tvLastSacnTime.setText(ivCurveDate);
    }

    /**
     * The label comes from how many buttons already exist. Counts 0 to 3 map to the road 1 to 4
     * strings, and any higher count leaves the text from the inflated layout.
     */
    private RadioButton buildRadioButton(SegmentedGroup sgSerial) {
        RadioButton radioButton = (RadioButton) getLayoutInflater()
                .inflate(R.layout.radio_button_item, null);
        if (sgSerial.getChildCount() == 0) {
            radioButton.setText(getString(R.string.diagnosis_road_1));
        } else if (sgSerial.getChildCount() == 1) {
            radioButton.setText(getString(R.string.diagnosis_road_2));
        } else if (sgSerial.getChildCount() == 2) {
            radioButton.setText(getString(R.string.diagnosis_road_3));
        } else if (sgSerial.getChildCount() == 3) {
            radioButton.setText(getString(R.string.diagnosis_road_4));
        }
        sgSerial.addView(radioButton);
        // Re-styles the segments after each add so that the first and last buttons get their edge
        // backgrounds.
        sgSerial.updateBackground();
        return radioButton;
    }

    /**
     * 重新设置radioButton数据
     */
    private void addRadioButtonToSegmented() {
        // The old buttons are removed so that a repeated result does not stack a second set.
        sgSerial.removeAllViews();
        int roadNum = chartsBeanList.size();
        // The selector is only shown for two or more charts. Two charts give two buttons, three
        // give three, exactly four give four, and five or more give three.
        if (roadNum >= 2) {
            llRoadNum.setVisibility(View.VISIBLE);

            RadioButton RBZero = buildRadioButton(sgSerial);
            RBZero.setChecked(true);
            RBZero.setTextSize(15);
            RBZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStringByRoad(1);
                }
            });
            RadioButton RBOne = buildRadioButton(sgSerial);
            RBOne.setTextSize(15);
            RBOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStringByRoad(2);
                }
            });
            if (roadNum >= 3) {
                RadioButton RBTwo = buildRadioButton(sgSerial);
                RBTwo.setTextSize(15);
                RBTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStringByRoad(3);
                    }
                });
            }
            if (roadNum == 4) {
                RadioButton RBThree = buildRadioButton(sgSerial);
                RBThree.setTextSize(15);
                RBThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStringByRoad(4);
                    }
                });
            }
        } else {
            llRoadNum.setVisibility(View.GONE);
        }
        // Road 1 is always drawn after a rebuild, even with a single chart. This matches the first
        // button, which is pre-checked.
        updateStringByRoad(1);
    }

    private void updateStringByRoad(int road) {
        // Roads are 1-based and the list is 0-based, so road 2 reads chartsBeanList index 1.
        int i = road - 1;
        if (chartsBeanList.get(i) != null) {
            ArrayList<HISeries> arrayList = new ArrayList<>();
            lines = chartsBeanList.get(i).getLines();
            int Linesize = lines.size();
            for (int m = 0; m < Linesize; m++) {
                String labelName = lines.get(m).getLabel().trim();
                String frontColor = lines.get(m).getFrontColor().trim();
                // Keeps the text after the first '#'. For example, "#FF8800" becomes "FF8800";
                // with no '#', indexOf gives -1, +1 gives 0, and the whole string is kept.
                String colorHex = frontColor.substring(frontColor.indexOf("#") + 1);
                String name = lines.get(m).getName().trim();
                List<GetIvResultBySNBean.DataBean.ChartsBean.LinesBean.XyBean> xy = lines.get(m).getXy();
                int size = xy.size();
                ArrayList<HILabel> hiLabels = new ArrayList<>();
                // Each xy point becomes an HILabel carrying its x and y values, and that list
                // serves as the series data.
                for (int n = 0; n < size; n++) {
                    HILabel hiLabel = new HILabel();
                    hiLabel.setX(xy.get(n).getX());
                    hiLabel.setY(xy.get(n).getY());
                    hiLabels.add(hiLabel);
                }
                arrayList.add(createHIArea(labelName, name, colorHex, hiLabels));
            }
            // Replaces all series with this road's lines; setOptions followed by reload is what
            // redraws the chart.
            options.setSeries(arrayList);
            chartView.setOptions(options);
            chartView.reload();
        }
    }

    /**
     * Builds one curve for the chart. The areaspline type with fill opacity 0 draws only the line,
     * markers are off, every series sits on y axis 0, and tooltip values get the "A" suffix.
     */
    private HIArea createHIArea(String labelName, String name, String colorHex, ArrayList<HILabel> hiLabels) {
        HIArea hiArea = new HIArea();
        hiArea.setTooltip(new HITooltip());
        hiArea.getTooltip().setValueSuffix("A");
        hiArea.setType("areaspline");

        hiArea.setLabel(new HILabel());
        hiArea.getLabel().setText(labelName);
        hiArea.setName(labelName);
        hiArea.setColor(HIColor.initWithHexValue(colorHex));
        hiArea.setYAxis(0);
        hiArea.setLineWidth(1);
        hiArea.setLineColor(HIColor.initWithHexValue(colorHex));
        hiArea.setFillOpacity(0);
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        hiArea.setMarker(marker);
        hiArea.setData(hiLabels);
        return hiArea;
    }

    public void onViewClicked(View view) {
        // Only the start-test button is routed here by the injector's listener.
        if (view.getId() == R.id.tv_start_test) {
            getNoEnviromentStartIVResult();
        }
    }

    private void getIvResultBySNFromNet() {
        progressDialog = ProgressDialogManager.getProgressDialog(IVScanActivity.this);
        SelsalioAPIs.getnoEnviromentGetIVResultBySN(progressDialog, token, inverterSN, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                getIvResultBySNBean = JSON.parseObject(result, GetIvResultBySNBean.class);
                // A message is only sent when parsing succeeds. onFailed shows the server text in
                // a toast and sends no message.
                if (getIvResultBySNBean != null) {
                    handler.sendEmptyMessage(GET_IV_RESULT_SUCCESS);
                }

            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(IVScanActivity.this, result, Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void getIvResultHistoryFromNet() {
        progressDialog1 = ProgressDialogManager.getProgressDialog(IVScanActivity.this);
        SelsalioAPIs.noEnviromentGetIVResultHistory(progressDialog1, inverterSN,
                pageIndex + "", "20", token, new DataReceiveListener() {

                    @Override
                    public void onSuccess(String result) {
                        TLog.log(result);
                        //解析json
                        getIvResultHistoryBean = JSON.parseObject(result, GetIvResultHistoryBean.class);
                        if (getIvResultHistoryBean != null) {
                            // historyData is stored before the message is sent, so the handler
                            // sees the page that just arrived.
                            historyData = getIvResultHistoryBean.getData().getHistoryData();
                            handler.sendEmptyMessage(GET_IV_RESULT_HISTORY_SUCCESS);
                        }

                    }

                    @Override
                    public void onFailed(String result) {
                        Toast.makeText(IVScanActivity.this, result, Toast.LENGTH_SHORT).show();
                        // The failure message lets the handler stop the refresh and load-more
                        // animations.
                        handler.sendEmptyMessage(GET_IV_RESULT_HISTORY_FAILED);
                    }
                });
    }

    private void getIVCurvePercentShelterDataFromNet() {
        // Polling uses no progress dialog. A failed poll shows a toast and schedules nothing
        // further, so the six-second chain ends there.
        SelsalioAPIs.getIVCurvePercentShelter(token, inverterSN, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                //得到返回的信息result
                IVCurvePercentShelterBean ivCurvePercentShelterBean = JSON.parseObject(result, IVCurvePercentShelterBean.class);
                // getData is the scan percent; the handler treats exactly 100 as finished.
                scanProgress = ivCurvePercentShelterBean.getData();
                handler.sendEmptyMessage(GET_IV_CURVE_PERCENT);
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(IVScanActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to start a scan. On success it switches the button to the running state and
     * polls at once instead of waiting six seconds.
     */
    private void getNoEnviromentStartIVResult() {
        SelsalioAPIs.getNoEnviromentStartIVResult(token, inverterSN, new DataReceiveListener() {

            @Override
            public void onSuccess(String result) {
                // This callback updates views directly rather than through the handler, so it
                // checks isDestroyed itself.
                if (isDestroyed()) {
                    return;
                }
                //得到返回的信息result
                DiagnosisManualStartIVResponse diagnosisManualStartIVResponse = JSON.parseObject(result, DiagnosisManualStartIVResponse.class);
                boolean data = diagnosisManualStartIVResponse.isData();
                if (data) {
                    tvStartTest.setText(getString(R.string.iv_scaning));
                    tvStartTest.setTextColor(Color.argb(66, 255, 255, 255));
                    tvStartTest.setEnabled(false);
                    rlSeekBar.setVisibility(View.VISIBLE);
                    getIVCurvePercentShelterDataFromNet();
                } else {
                    // When data is false the server's msg is shown in a toast and the button stays
                    // enabled.
                    Toast.makeText(IVScanActivity.this, diagnosisManualStartIVResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(IVScanActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Drops pending polls, delayed hides and queued messages. Messages sent after this point
        // are still stopped by the isDestroyed check in handleMessage.
        handler.removeCallbacksAndMessages(null);
    }
}
