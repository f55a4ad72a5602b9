/*
 * Shows one station's yearly statistics as a Highcharts chart, or as a table of the same figures,
 * inside PowerStationChartsActivity. The year, the curve choice and the self-use/contribution mode
 * come from the activity through getDateFromActivity. A change to any of them schedules a single
 * debounced server request 800 ms later. A successful response first builds the chart series and
 * tooltip on the shared HIOptions and axes, then fills the header, totals and list adapter from
 * the targets that were actually plotted. That order matters, because initOtherDatas reads and
 * trims the plotted list only after the chart has been drawn from the full data.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.HorizontalChartsAdapter;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HISubtitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Core.HIChartView;
import com.highsoft.highcharts.Core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YearChartsFragment extends MBaseFragment {


    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    HIChartView chartView;
    TextView tvTitle1;
    TextView tvUnit1;
    RelativeLayout rlTitle1;
    TextView tvTitle2;
    TextView tvUnit2;
    RelativeLayout rlTitle2;
    TextView tvTitle3;
    TextView tvUnit3;
    RelativeLayout rlTitle3;
    TextView tvTitle4;
    TextView tvUnit4;
    RelativeLayout rlTitle4;
    RelativeLayout rlGenerationInfo;
    RelativeLayout rlCompany;
    LinearLayout llTitle;
    RecyclerView rvGenerationList;
    View viewTop;
    View viewBottom;
    ImageView ivChartChange;
    TextView tvGenerationCompany;
    TextView tvLeftCompany;
    TextView tvRightCompany;
    TextView tvIncomeTitle;
    TextView tvIncomeValue;
    TextView tvIncomeCompany;

    private String token;
    private String pwId;
    /**
     * Plant type taken from the activity in initData and sent unchanged with each request.
     */
    private int plant_type;
    private HIXAxis xaxis;
    private HIYAxis yAxis1;
    private HIYAxis yAxis2;
    private HIOptions options;
    /**
     * Fifteen hex colours, picked by a target's position in listCharts rather than by its position
     * in the series list. A target therefore keeps the same colour even when earlier targets are
     * not plotted.
     */
    private String[] chartsColors = new String[]{"03BBD6", "8cc44d", "4cc7b3", "fbb03b",
            "9b4c9a", "5786e7", "fe5e39", "f8ea2d",
            "de6182", "a387e2", "29976f", "283982", "0057fb",
            "538d84", "e6829c"};

    /**
     * Year currently loaded or being loaded. It is compared with the activity's value so that an
     * unchanged year does not trigger a refetch.
     */
    private String yearDate;
    /**
     * Starts at -1, so in a non-zero mode the first getDateFromActivity call always differs from
     * any curve type the activity reports and leads to a fetch.
     */
    private int curveType = -1;
    private HorizontalChartsAdapter horizontalChartsAdapter;

    /**
     * Copied from the activity's size field. 0 plots every displayed target. Any other value plots
     * only the keys of selfUse or contribution, selected by target_type.
     */
    private int isShowSelfOrContribution;
    /**
     * Keys plotted when target_type is 1. The ratio key becomes a spline on the right axis and the
     * others become columns. Both key arrays have four entries, which the target_type 2 loop
     * relies on by iterating over selfUse.length.
     */
    private String[] selfUse = new String[]{"Power", "Sell", "SelfUseOfPv", "SelfUseRatio"};
    private String[] contribution = new String[]{"Buy", "SelfUseOfPv", "ConsumptionOfLoad", "ContributionRatio"};


    /**
     * true while the chart is showing and false while the table is showing. Each icon click flips
     * it.
     */
    private boolean flag = true;
    /**
     * Sent as target_type in the request and used to pick the key set. It starts at 1 and is
     * replaced by the activity's curveType only in a non-zero mode.
     */
    private int target_type = 1;
    private ProgressDialog progressDialog;
    /**
     * Targets whose is_display_h is 1, i.e. candidates for plotting.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();
    /**
     * Targets that were actually given a series, in series order. This list feeds the header
     * columns and the table adapter.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> list = new ArrayList<>();
    /**
     * Last parsed response. It stays null until a response renders without an exception, and
     * onHiddenChanged uses null to decide whether to refetch.
     */
    private StationChartsResultBean stationChartsResultBean;
    /**
     * Main-thread handler used to debounce fetches. Clearing its queue before each post leaves at
     * most one pending request.
     */
    private Handler handler = new Handler();

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_year_charts, null);
        // Views must be bound before initHIOptions, which hands the options to chartView.
        ButterKnife.inject(this, view);

        // Builds the options and axes once. Later loads change these same objects instead of
        // creating new ones.
        initHIOptions();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, a fetch is scheduled only if no response has rendered yet; an
        // already loaded chart is kept as it is.
        if (!hidden) {
            try {
                if (stationChartsResultBean == null) {
                    // Dropping queued callbacks first means quick visibility changes collapse into
                    // one request after 800 ms.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPowerGenerationFromServer(yearDate);
                        }
                    }, 800);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending fetch from running after the views it would update have been released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pulls the year, mode and curve type from PowerStationChartsActivity and schedules a fetch
     * only when they differ from what is loaded. For example, with a non-zero mode, the same year
     * and the same curveType, the method returns without a request; a new curveType alone is
     * enough to refetch. Any exception, including a host activity of another type, is swallowed
     * and nothing is fetched.
     */
    public void getDateFromActivity() {
        try {
            PowerStationChartsActivity dailyActivity = (PowerStationChartsActivity) getActivity();
            isShowSelfOrContribution = dailyActivity.size;
            // In mode 0 only the year matters, and target_type and curveType are left untouched.
            if (isShowSelfOrContribution == 0) {
                if (!TextUtils.isEmpty(yearDate) && yearDate.equals(dailyActivity.yearDate)) {
                    return;
                } else {
                    yearDate = dailyActivity.yearDate;
                }
            } else {
                if (!TextUtils.isEmpty(yearDate) && yearDate.equals(dailyActivity.yearDate) && curveType == dailyActivity.curveType) {
                    return;
                }
                yearDate = dailyActivity.yearDate;
                // The activity's curve type becomes both the request's target_type and the value
                // remembered for the next comparison.
                target_type = dailyActivity.curveType;
                curveType = dailyActivity.curveType;
            }
            // Same debounce as onHiddenChanged: the newest call wins and runs 800 ms later.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPowerGenerationFromServer(yearDate);
                }
            }, 800);

        } catch (Exception e) {
        }
    }

    /**
     * Sets up blank title and subtitle, disables exporting and credits, defines two y axes and a
     * bottom-centred legend, then assigns the options to the chart. The x axis, the series and the
     * final tooltip are added per load by initGenerationChartsData.
     */
    private void initHIOptions() {
        options = new HIOptions();

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HILabels labels = new HILabels();
        HIStyle hiStyle = new HIStyle();
        hiStyle.setColor("#999999");
        hiStyle.setFontSize("10px");
        labels.setStyle(hiStyle);


        // Axis index 0. Columns in the self-use and contribution modes are drawn here.
        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        // Both axes ask for seven ticks, so their grid lines can line up when the right axis is
        // shown opposite the left one.
        yAxis1.setTickAmount(7);
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(labels);

        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(7);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        yAxis2.setOffset(0);
        // The same label style object is shared by both y axes.
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");

        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis1, yAxis2)));


        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);


        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(true);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);

        // Uses chartView, so it must follow ButterKnife.inject in initView.
        chartView.setOptions(options);

    }

    @Override
    protected void initData() {
        // Copies the station id and plant type from the host activity; the cast fails for any
        // other host.
        PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
        pwId = activity.stationId;
        plant_type = activity.plant_type;
        // Reads the saved login token, with an empty string as the default, and sends it with
        // every request.
        token = (String) SPUtils.get(mContext, "token", "");

        horizontalChartsAdapter = new HorizontalChartsAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext));
        rvGenerationList.setAdapter(horizontalChartsAdapter);

        // Triggers the first scheduled fetch once the adapter exists to receive data.
        getDateFromActivity();
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Sends one statistics request for the given year using the current pwId, plant_type and
     * target_type. A response that parses is drawn and then summarised. Any exception along the
     * way resets stationChartsResultBean so a later onHiddenChanged retries.
     */
    private void getPowerGenerationFromServer(String date) {
        // Without a station id no request is made and the screen keeps its previous content.
        if (TextUtils.isEmpty(pwId)) {
            return;
        }

        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(1);
        statPowerGenerationRequestBean.setQry_type(3);
        statPowerGenerationRequestBean.setQry_pwid(pwId);
        statPowerGenerationRequestBean.setQry_date(date);
        statPowerGenerationRequestBean.setPlant_type(plant_type);
        statPowerGenerationRequestBean.setTarget_type(target_type);

        // A new dialog is created per request and handed to the API call, which receives it along
        // with the listener.
        progressDialog = UiUtils.progressDialogManger(mContext);

        SelsalioAPIs.statPowerGeneration(progressDialog, token, statPowerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Assigned before drawing. A response that parses but fails to render is
                    // cleared again, so onHiddenChanged can refetch.
                    stationChartsResultBean = JSON.parseObject(json, StationChartsResultBean.class);
                    // The chart must be built first: it fills this.list, which initOtherDatas
                    // reads and then trims.
                    initGenerationChartsData(stationChartsResultBean.getData().getTarget_data());
                    initOtherDatas(stationChartsResultBean.getData());
                } catch (Exception e) {
                    stationChartsResultBean = null;
                }
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }


    /**
     * Turns the displayed targets into chart series and rebuilds the x axis and the shared
     * tooltip. Categories and tooltip headers come from the first displayed target only, so every
     * target's detail list is expected to have the same length and order. An empty target or
     * detail list makes get(0) throw; the exception is caught in onSuccess.
     */
    private void initGenerationChartsData(List<StationChartsResultBean.DataBean.TargetDataBean> list) {
        listCharts.clear();
        this.list.clear();
        // Resets the right-hand unit label and the right axis before every build, so ratio
        // settings from a previous load do not carry over when no ratio series is plotted now.
        tvRightCompany.setVisibility(View.GONE);
        yAxis2.setOpposite(false);
        yAxis2.setMin(null);
        for (int i = 0; i < list.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = list.get(i);
            // Only targets flagged with is_display_h equal to 1 are considered; others never reach
            // the chart or the table.
            if (targetDataBean.getIs_display_h() == 1) {
                listCharts.add(targetDataBean);
            }
        }

        ArrayList<HISeries> series = new ArrayList<>();

        xaxis = new HIXAxis();
        xaxis.setTickLength(0);

        HIStyle hiStyle = new HIStyle();
        hiStyle.setColor("#999999");
        hiStyle.setFontSize("10px");
        HILabels labels = new HILabels();
        labels.setStyle(hiStyle);
        xaxis.setLabels(labels);

        // X axis categories are the first target's data_xline_title values, one per point.
        String[] arr = new String[listCharts.get(0).getDetail_list_data().size()];
        for (int i = 0; i < listCharts.get(0).getDetail_list_data().size(); i++) {
            arr[i] = listCharts.get(0).getDetail_list_data().get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<>(Arrays.asList(arr)));
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));


        StringBuffer outBuffer = new StringBuffer();
        // Builds a JavaScript array literal of header titles, indexed by point index in the
        // tooltip. For titles A, B and C this yields ['A','B','C']. With a single point, the first
        // and last appends both use element 0, giving ['A','A']; index 0 still resolves.
        outBuffer.append("[" + toJsString(listCharts.get(0).getDetail_list_data().get(0).getData_popu_title()) + ",");

        // Fills the middle entries only; the first and last entries are appended outside the loop.
        for (int i = 1; i < listCharts.get(0).getDetail_list_data().size() - 1; i++) {
            outBuffer.append(toJsString(listCharts.get(0).getDetail_list_data().get(i).getData_popu_title()) + ",");
        }
        outBuffer.append(toJsString(listCharts.get(0).getDetail_list_data().get(listCharts.get(0).getDetail_list_data().size() - 1).getData_popu_title()) + "]");

        // Collects plotted targets in the same order as series, so unit index n matches series
        // index n.
        List<StationChartsResultBean.DataBean.TargetDataBean> stationList = new ArrayList<>();

        for (int i = 0; i < listCharts.size(); i++) {
            // Irradiance is always plotted, in every mode, as a spline on axis 1 with a fixed unit
            // suffix and a localised name, whatever the target's own text says.
            if ("RadiationDose".equals(listCharts.get(i).getTarget_key())) {
                HIArea area = new HIArea();
                area.setType("spline");
                HITooltip tooltip = new HITooltip();
                tooltip.setValueSuffix(" " + getString(R.string.kw_m));
                area.setTooltip(tooltip);
                area.setYAxis(1);
                area.setName(getString(R.string.irradiance));
                HIMarker hiFlags = new HIMarker();
                hiFlags.setEnabled(false);

                // The colour comes from position i in listCharts, so the line and the fill share
                // one colour.
                HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                area.setLineColor(color);
                area.setColor(color);
                area.setMarker(hiFlags);

                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());
                }

                area.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                series.add(area);
                this.list.add(listCharts.get(i));
                stationList.add(listCharts.get(i));

            } else if (isShowSelfOrContribution == 0) {
                HIColumn column1 = new HIColumn();
                column1.setName(listCharts.get(i).getTarget_text());
                column1.setYAxis(1);
                HITooltip tooltip = new HITooltip();
                tooltip.setValueSuffix(listCharts.get(i).getTarget_unit());
                column1.setTooltip(tooltip);
                column1.setColor(HIColor.initWithRGBA(29, 137, 228, 1.));
                column1.setBorderWidth(0);
                column1.setBorderRadius(2);

                column1.setColor(HIColor.initWithHexValue(chartsColors[i]));

                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());
                }
                column1.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                column1.setGrouping(true);
                series.add(column1);
                this.list.add(listCharts.get(i));
                stationList.add(listCharts.get(i));
            } else {

                // Only targets whose key is in selfUse are plotted. For each, the inner loop
                // matches at most one key, so a target is added once.
                if (target_type == 1) {
                    for (int j = 0; j < selfUse.length; j++) {
                        if (selfUse[j].equals(listCharts.get(i).getTarget_key())) {
                            // The ratio series is a spline on axis 1 with the right axis moved
                            // opposite and floored at 0. The right unit label then shows the
                            // ratio's unit.
                            if ("SelfUseRatio".equals(selfUse[j])) {
                                tvRightCompany.setVisibility(View.VISIBLE);
                                tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                                HIArea area = new HIArea();
                                area.setType("spline");
                                HITooltip tooltip = new HITooltip();
                                tooltip.setValueSuffix(listCharts.get(i).getTarget_unit());
                                area.setTooltip(tooltip);
                                area.setYAxis(1);
                                area.setName(listCharts.get(i).getTarget_text());
                                HIMarker hiFlags = new HIMarker();
                                hiFlags.setEnabled(false);

                                HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                                area.setLineColor(color);
                                area.setColor(color);
                                area.setMarker(hiFlags);

                                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());
                                }

                                area.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                                series.add(area);
                                area.setYAxis(1);
                                // The right axis goes opposite with a minimum of 0 until the next
                                // load resets it.
                                yAxis2.setOpposite(true);
                                yAxis2.setMin(0);
                            } else {

                                // Non-ratio self-use targets become columns. The later setYAxis(0)
                                // is the one that takes effect, so they are drawn on the left
                                // axis.
                                HIColumn column1 = new HIColumn();
                                column1.setName(listCharts.get(i).getTarget_text());
                                column1.setYAxis(1);
                                HITooltip tooltip = new HITooltip();
                                tooltip.setValueSuffix(listCharts.get(i).getTarget_unit());
                                column1.setTooltip(tooltip);
                                column1.setColor(HIColor.initWithRGBA(29, 137, 228, 1.));
                                column1.setBorderWidth(0);
                                column1.setBorderRadius(2);

                                column1.setYAxis(0);
                                column1.setColor(HIColor.initWithHexValue(chartsColors[i]));

                                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());
                                }
                                column1.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                                column1.setGrouping(true);
                                series.add(column1);
                            }
                            this.list.add(listCharts.get(i));
                            stationList.add(listCharts.get(i));

                        }
                    }

                } else if (target_type == 2) {
                    // Same scheme for the contribution keys. Any target_type other than 1 or 2
                    // plots only irradiance in this mode.
                    for (int j = 0; j < selfUse.length; j++) {
                        if (contribution[j].equals(listCharts.get(i).getTarget_key())) {
                            if ("ContributionRatio".equals(contribution[j])) {
                                tvRightCompany.setVisibility(View.VISIBLE);
                                tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                                HIArea area = new HIArea();
                                area.setType("spline");
                                HITooltip tooltip = new HITooltip();
                                tooltip.setValueSuffix(listCharts.get(i).getTarget_unit());
                                area.setTooltip(tooltip);
                                area.setYAxis(1);
                                area.setName(listCharts.get(i).getTarget_text());
                                HIMarker hiFlags = new HIMarker();
                                hiFlags.setEnabled(false);

                                HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                                area.setLineColor(color);
                                area.setColor(color);
                                area.setMarker(hiFlags);

                                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());

                                }

                                area.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                                series.add(area);
                                area.setYAxis(1);
                                yAxis2.setOpposite(true);
                                yAxis2.setMin(0);
                            } else {
                                HIColumn column1 = new HIColumn();
                                column1.setName(listCharts.get(i).getTarget_text());
                                column1.setYAxis(1);
                                HITooltip tooltip = new HITooltip();
                                tooltip.setValueSuffix(listCharts.get(i).getTarget_unit());
                                column1.setTooltip(tooltip);
                                column1.setColor(HIColor.initWithRGBA(29, 137, 228, 1.));
                                column1.setBorderWidth(0);
                                column1.setBorderRadius(2);
                                column1.setYAxis(0);
                                column1.setColor(HIColor.initWithHexValue(chartsColors[i]));

                                Number[] xXArr = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int k = 0; k < listCharts.get(i).getDetail_list_data().size(); k++) {
                                    xXArr[k] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(k).getData_value());
                                }
                                column1.setData(new ArrayList<Number>(Arrays.asList(xXArr)));
                                column1.setGrouping(true);
                                series.add(column1);
                            }
                            // this.list and stationList grow together with series, keeping header
                            // columns, units and series in the same order.
                            this.list.add(listCharts.get(i));
                            stationList.add(listCharts.get(i));
                        }
                    }
                }
            }
        }

        // JavaScript array of units by series index, with a trailing empty entry. For two series
        // with units kWh and h it reads ['kWh','h',''].
        StringBuffer unitBuffer = new StringBuffer();
        unitBuffer.append("[");
        for (int i = 0; i < stationList.size(); i++) {
            unitBuffer.append(toJsString(stationList.get(i).getTarget_unit()) + ",");
        }
        unitBuffer.append("'']");


        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        // Shared tooltip: the first hovered point adds the header for its category index, then
        // each series adds a line with a coloured dot, its name, its y value and the unit at its
        // series index. This replaces the per-series valueSuffix tooltips while it is set.
        tooltip.setFormatter(new HIFunction(
                "function () {" +
                        "let outData = " + outBuffer.toString() + ";" +
                        "let unitData = " + unitBuffer.toString() + ";" +
                        "let s = '';" +
                        "for(let i =0;i< this.points.length;i++) {" +
                        "let p = this.points[i];" +
                        "if(i == 0) {" +
                        "s +=  outData[p.point.index] " +
                        "}" +
                        "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">\u25CF</span> ' + p.series.name + ': ' +p.y + unitData[p.series.index];" +
                        "}" +
                        "return s;}"));
        options.setTooltip(tooltip);


        // Replaces all previous series on the shared options.
        options.setSeries(series);

        // Assigning the options and then reloading redraws the chart with the new axes, series and
        // tooltip.
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * Switches between the chart and the table layout. The icon's background shows the view that
     * the next click will switch to.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                // flag true means the chart is showing, so this hides the chart and its unit row
                // and shows the title row, the list and its dividers.
                if (flag) {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    llTitle.setVisibility(View.VISIBLE);
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    rlCompany.setVisibility(View.GONE);
                    chartView.setVisibility(View.GONE);
                } else {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    llTitle.setVisibility(View.GONE);
                    rvGenerationList.setVisibility(View.GONE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    rlCompany.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.VISIBLE);
                }
                flag = !flag;
                break;
        }
    }

    private static String toJsString(String value) {
        // A null value becomes the text null rather than throwing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit also accepts non-ASCII letters, so those pass through
            // unescaped.
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append("'").toString();
    }

    /**
     * Fades the given view from transparent to opaque over 300 ms.
     */
    private void animatorMethod(View view) {
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animAlpha.setDuration(300);
        animAlpha.start();
    }

    /**
     * Must run after initGenerationChartsData, because it reads the plotted list. Up to four
     * header columns are shown; more than four fill all four. With none,
     * get(0) throws and onSuccess's catch swallows it.
     */
    private void initOtherDatas(StationChartsResultBean.DataBean dataBean) {
        String title = dataBean.getTitle();
        String unit = dataBean.getUnit();
        String date_title = dataBean.getDate_title();
        // A missing date title is shown as two dashes in front of the title.
        if (TextUtils.isEmpty(date_title)) {
            date_title = "--";
        }
        tvGenerationTitle.setText(date_title + " " + title);
        tvGenerationValue.setText(dataBean.getTotal_data());
        tvGenerationCompany.setText(unit);

        tvIncomeTitle.setText(dataBean.getIncome_title());
        tvIncomeValue.setText(dataBean.getIncome_data());
        tvIncomeCompany.setText(dataBean.getIncome_unit());

        String last_date = dataBean.getLast_date();

        // Shows one header column per plotted target, up to four, and hides the unused ones.
        if (list.size() >= 4) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.VISIBLE);
            rlTitle4.setVisibility(View.VISIBLE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");

            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");

            tvTitle3.setText(list.get(2).getTarget_text());
            tvUnit3.setText("(" + list.get(2).getTarget_unit() + ")");


            tvTitle4.setText(list.get(3).getTarget_text());
            tvUnit4.setText("(" + list.get(3).getTarget_unit() + ")");

        } else if (list.size() == 3) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.VISIBLE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");

            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");

            tvTitle3.setText(list.get(2).getTarget_text());
            tvUnit3.setText("(" + list.get(2).getTarget_unit() + ")");


        } else if (list.size() == 2) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.GONE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");

            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");

        } else if (list.size() == 1) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.GONE);
            rlTitle3.setVisibility(View.GONE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");
        }

        // The left unit label uses the first plotted target's unit.
        tvLeftCompany.setText(list.get(0).getTarget_unit());

        // When the response has a last date, each plotted target keeps only the detail entries for
        // which DateUtils.compareTime with the yyyy-MM pattern returns true.
        if (!TextUtils.isEmpty(last_date)) {
            for (int i = 0; i < list.size(); i++) {
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data = list.get(i).getDetail_list_data();
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data_temp = new ArrayList<>();
                for (int j = 0; j < detail_list_data.size(); j++) {
                    // Each entry's data_popu_title is compared as a yyyy-MM value against
                    // last_date.
                    boolean isTime = DateUtils.compareTime(last_date, detail_list_data.get(j).getData_popu_title(), "yyyy-MM");
                    if (isTime) {
                        detail_list_data_temp.add(detail_list_data.get(j));
                    }
                }

                // The filtered list is written back into the shared bean. The chart was already
                // drawn from the full data, and the next response is parsed into new beans, so
                // trimming does not build up across loads.
                list.get(i).setDetail_list_data(detail_list_data_temp);
            }
        }

        // The table shows the plotted targets with their trimmed detail lists.
        horizontalChartsAdapter.setData(list);
        horizontalChartsAdapter.notifyDataSetChanged();

    }


}
