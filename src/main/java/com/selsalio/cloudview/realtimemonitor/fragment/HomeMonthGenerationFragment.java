/*
 * Shows one month's power generation either as a column chart or as a list, with a month picker
 * and previous and next arrows. onCreate inflates and binds the layout, builds the shared chart
 * options once, then fills in the default month and schedules the first request. Every later month
 * change, from the dialog via onDateSet or from the arrows via onClick, updates the label and the
 * arrow states and then calls getPowerGenerationFromServer. A successful response is parsed and
 * fed first to the chart builder and then to the totals and list filler; a failure or a parse
 * error goes to clearGenerationData. The chart icon toggles between chart and list, and onDestroy
 * unbinds the views and cancels pending work.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.GenerationListAdapter;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeMonthGenerationFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    @InjectView(R.id.iv_before)
    ImageView ivBefore;
    @InjectView(R.id.iv_after)
    ImageView ivAfter;
    @InjectView(R.id.hc_generation)
    HIChartView chartView;
    @InjectView(R.id.tv_date_selected)
    TextView tvDateSelected;
    @InjectView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @InjectView(R.id.tv_generation_title)
    TextView tvGenerationTitle;
    @InjectView(R.id.tv_generation_value)
    TextView tvGenerationValue;
    @InjectView(R.id.tv_generation_company)
    TextView tvGenerationCompany;
    @InjectView(R.id.rv_generation_list)
    RecyclerView rvGenerationList;
    @InjectView(R.id.view_top)
    View viewTop;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.iv_chart_change)
    ImageView ivChartChange;
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.rl_generation_title)
    RelativeLayout rlGenerationTitle;
    @InjectView(R.id.rl_before)
    RelativeLayout rlBefore;
    @InjectView(R.id.rl_after)
    RelativeLayout rlAfter;

    /**
     * Layout inflated in onCreate and returned by initView, so the views already exist when the
     * base class asks for the fragment's content.
     */
    private View view;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    /**
     * Runs the delayed first request. Its queue is cleared in onDestroy, so that request cannot
     * fire after the views are unbound.
     */
    private Handler handler = new Handler();
    private GenerationListAdapter generationListAdapter;
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Month format shared by the label, the dialog result, the arrow bounds and the request date.
     * All of them therefore compare as the same yyyy-MM strings.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    /**
     * True while the chart is on screen. The next tap on the switch icon shows the list, and then
     * the value flips.
     */
    private boolean flag = true;
    /**
     * Month at creation time in yyyy-MM form. It is the upper bound at which the next-month arrow
     * is disabled.
     */
    private String nowTime;
    private String token;
    private ProgressDialog progressDialog;

    /**
     * Built once in initHIOptions and reused for every response. column is the only series, and
     * its data is replaced each time.
     */
    private HIOptions options;
    private HIColumn column;
    private HIXAxis xaxis;
    /**
     * Rebuilt on each successful response. The column is bound to the second axis (index 1), and
     * both axes get the same bounds.
     */
    private HIYAxis yaxis1, yaxis2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and binding must come before initHIOptions, which calls chartView.setOptions.
        // initHIOptions must in turn come before initDatas, because both the chart path and the
        // clear path write into column and options.
        view = View.inflate(mContext, R.layout.fragment_home_month_generation, null);
        ButterKnife.inject(this, view);
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, true, true,true);
        //设置hichart控件
        initHIOptions();
        //设置数据
        initDatas();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // initListener enables both arrows first, and the rlAfter line below then removes the
        // next-month listener because the starting month is the current one. Swapping these calls
        // would leave that arrow active.
        initListener();
        // An empty token is used when none is saved, and it is passed unchanged to every request.
        token = (String) SPUtils.get(mContext, "token", "");
        //当前月份
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        tvDateSelected.setText(nowTime);
        rlAfter.setOnClickListener(null);//当前月份下一月不能点击
        generationListAdapter = new GenerationListAdapter(mContext);//列表适配器
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);
        //延迟请求数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label is read when the runnable runs, not when it is posted. A month picked
                // within the 800 ms delay is therefore the one requested.
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
            }
        }, 800);
        //首次显示气泡提示
        if ((boolean) SPUtils.get(mContext, "home_display_mode", true)){
            SPUtils.put(mContext,"home_display_mode",false);
            // Posted to the icon's queue, so the popup is placed after the current setup has
            // finished.
            ivChartChange.post(new Runnable() {
                @Override
                public void run() {
                    PopupWindowUtils pwu = new PopupWindowUtils();
                    // The click handler is empty, so tapping the tip does nothing beyond what the
                    // popup itself does.
                    pwu.showTipPopupWindow(ivChartChange, getString(R.string.hint_display_mode), false, UiUtils.dip2px(mContext,130), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            });
        }
    }

    @Override
    protected View initView() {
        return view;
    }

    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    /**
     * Left empty; data loading starts from initDatas in onCreate instead.
     */
    @Override
    protected void initData() {
    }

    /**
     * 从服务器请求发电量数据
     *
     * @param dateSelected
     */
    private void getPowerGenerationFromServer(String dateSelected) {
        // Only the date varies per call; the other two query fields are fixed values set here.
        StatPowerGenerationRequestBean params = new StatPowerGenerationRequestBean();
        params.setQry_org_type(0);
        params.setQry_type(2);
        params.setQry_date(dateSelected);
        // A new progress dialog is stored in the field on each call, so onDestroy can dismiss the
        // latest one.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, params, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse or data error, such as null data, an empty detail list or a
                    // non-numeric value, clears the chart, list and totals here.
                    StaPowerGenerationResultBean resultBean = JSON.parseObject(result, StaPowerGenerationResultBean.class);
                    // The chart is built before the text fields. If the chart build throws, the
                    // title, total and list are not filled from this response, and the catch
                    // resets the total and the list.
                    initGenerationChartsData(resultBean.getData());
                    initOtherDatas(resultBean.getData());
                } catch (Exception e) {
                    clearGenerationData();
                }
            }

            @Override
            public void onFailed(String error) {
                clearGenerationData();
            }
        });
    }

    /**
     * 清空图表、列表和总量
     */
    private void clearGenerationData() {
        // The views are null after onDestroy's reset. A response arriving after the fragment is
        // gone returns here instead of throwing.
        if (tvGenerationValue == null) {
            return;
        }
        tvGenerationValue.setText("--");
        // An empty typed list keeps the adapter's element type; the false flag is passed the same
        // way as in initOtherDatas.
        generationListAdapter.setData(new ArrayList<StaPowerGenerationResultBean.DataBean.DetailListDataBean>(), false);
        generationListAdapter.notifyDataSetChanged();
        // Only the data is emptied. The axes, categories and tooltip from the last success stay in
        // options, and reload redraws the chart with them.
        column.setData(new ArrayList<Number>());
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * 给除图表外的其他控件填写
     *
     * @param dataBean
     */
    private void initOtherDatas(StaPowerGenerationResultBean.DataBean dataBean) {
        String title = dataBean.getTitle();
        // Double.valueOf throws on a non-numeric or missing total, and the caller's catch turns
        // that into a clear. The shown text is the double's string form, so a total of 12 appears
        // as 12.0.
        double total_data = Double.valueOf(dataBean.getTotal_data());
        String unit = dataBean.getUnit();
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(total_data + "");
        tvGenerationCompany.setText(unit);
        // A detail row is kept only when DateUtils.compareTime returns true for last_date and the
        // row's popup title in yyyy-MM-dd form. The chart still gets every row.
        String last_date = dataBean.getLast_date();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detail_list_data = dataBean.getDetail_list_data();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> data = new ArrayList<>();
        for (int i = 0; i < detail_list_data.size(); i++) {
            boolean insideTime = DateUtils.compareTime(last_date, detail_list_data.get(i).getData_popu_title(), "yyyy-MM-dd");
            if (insideTime) {
                data.add(detail_list_data.get(i));
            }
        }
        // The chart is not touched here; only the list receives the filtered rows.
        generationListAdapter.setData(data, false);
        generationListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化图表数据
     *
     * @param dataBean
     */
    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean dataBean) {
        // One grey 10px label style is shared by the x axis and both y axes. Further down, the x
        // axis gets its own grey labels without a size, which replace this style.
        HILabels labeLs = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labeLs.setStyle(style);

        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailListData = dataBean.getDetail_list_data();
        // The unit shown above the chart comes from the first row only, with -- when that unit is
        // empty. get(0) throws on an empty list, which ends the update in the caller's catch.
        String dataUnit = detailListData.get(0).getData_unit();
        if (TextUtils.isEmpty(dataUnit)){
            dataUnit = "--";
        }
        tvCompany.setText(dataUnit);
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> data = dataBean.getDetail_list_data();
        xaxis = new HIXAxis();
        xaxis.setTickLength(0);//刻度线长度

        xaxis.setLabels(labeLs);
        //设置y轴坐标
        yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);
        yaxis1.setLabels(labeLs);

        yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis2.getTitle().setText("");
        yaxis2.setOffset(0);
        yaxis2.setLabels(labeLs);


        //根据数据的最大值和最小值设置y轴刻度范围
        double maxYaxis = Double.valueOf(data.get(0).getData_value());
        // The upper bound starts at the first value and the lower bound at 0, so the axis includes
        // zero unless a value is negative. Values 5, 8, -2 give max 8 and then min -2; values 5, 3
        // keep max 5 and min 0.
        double minYaxis = 0;
        for (int i = 1; i < data.size(); i++) {
            double yText = Double.valueOf(data.get(i).getData_value());
            //y轴最大刻度
            if (maxYaxis < yText) {
                maxYaxis = yText;
            } else if (minYaxis > yText) {
                minYaxis = yText;
            }
        }
        // Both axes get identical bounds, so the column, drawn on the second axis, lines up with
        // the labels of the first.
        yaxis1.setMax(maxYaxis);
        yaxis2.setMax(maxYaxis);
        yaxis1.setMin(minYaxis);
        yaxis2.setMin(minYaxis);

        //tooltip标题数据需要拼接为JS数组字符串
        StringBuffer sb = new StringBuffer();
        // Builds a JS array literal of escaped popup titles in row order, indexed by point
        // position; rows titled a, b, c give ['a','b','c']. Each title goes through
        // toJsStringContent, so quotes inside a title cannot end the literal.
        sb.append("['" + toJsStringContent(data.get(0).getData_popu_title()) + "','");
        for (int i = 1; i < data.size() - 1; i++) {
            sb.append(toJsStringContent(data.get(i).getData_popu_title()) + "','");
        }
        sb.append(toJsStringContent(data.get(data.size() - 1).getData_popu_title()) + "']");

        //重写tooltip
        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setShared(true);
        // The formatter uses the first point's index to take the heading from that array. It then
        // adds one coloured line per shared point, with the series name, the value and the unit 度.
        hiTooltip.setFormatter(new HIFunction("function () {" +
                "let outData = " + sb.toString() + ";" +
                "let s = '';" +
                "for(let i =0;i< this.points.length;i++) {" +
                "   let p = this.points[i];" +
                "   if(i == 0) {" +
                "       s +=  outData[p.point.index] " +
                "   }" +
                "   s += '<br/>' + " +
                "'<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +" +
                "p.y + '度';" +
                "}" +
                "return s;" +
                "}"));
        options.setTooltip(hiTooltip);
        // The two y axes are replaced on every response, while the column's setYAxis(1) from
        // initHIOptions keeps pointing at the second one.
        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

        HIStyle styles = new HIStyle();
        styles.setColor("#999999");
        HILabels xLabels = new HILabels();
        xLabels.setStyle(styles);
        xaxis.setLabels(xLabels);
        //设置X轴刻度数据
        String[] xAxisData = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            xAxisData[i] = data.get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xAxisData)));
        // With a tick interval of 3, only every third category is labelled; all columns are still
        // drawn.
        xaxis.setTickInterval(3);
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

        //设置柱状图数据
        Number[] values = new Number[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // A non-numeric value throws here, after the axes and the tooltip have already been
            // written into options.
            values[i] = Double.valueOf(data.get(i).getData_value());
        }
        column.setData(new ArrayList<Number>(Arrays.asList(values)));

        // The series list is rebuilt with the same column object, and reload redraws the view from
        // the updated options.
        ArrayList<HISeries> serArray = new ArrayList<>();
        serArray.add(column);
        options.setSeries(serArray);
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * 将文本转换为JS单引号字符串内容
     */
    private static String toJsStringContent(String value) {
        // String.valueOf turns a null title into the text null, so the JS literal always holds a
        // string.
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '-' || c == ':' || c == '.' || c == '_') {
                out.append(c);
            } else {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * 初始化HIOptions配置
     */
    private void initHIOptions() {
        //设置图表控件属性
        options = new HIOptions();
        //设置图表控件标题
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        //设置副标题
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        // 设置导出数据功能是否开启
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        //设置右下角链接是否打开
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        //设置图例属性
        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        // The legend is disabled, so the layout, position and background set around this line have
        // no visible effect while it stays off.
        legend.setEnabled(false);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);
        //柱状图series属性
        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        // Index 1 binds the column to the second of the two y axes that each response installs.
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        // This suffix is set on the series tooltip. The shared formatter set on each response
        // builds its own text with the unit.
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1d));
        column.setBorderWidth(0);
        column.setBorderRadius(2);
        //将上述设置添加至series
        ArrayList<HISeries> serArray = new ArrayList<>();
        serArray.add(column);
        options.setSeries(serArray);
        chartView.setOptions(options);

    }

    @OnClick({R.id.iv_chart_change, R.id.rl_choose_date})
    public void onViewClicked(View view) {
        // Receives only the two ids wired by the injector. rl_choose_date opens the dialog, and
        // the picked month comes back through onDateSet.
        switch (view.getId()) {
            case R.id.rl_choose_date:
                //重新选择日期
                dateTimeDialogOnlyYM.hideOrShow();
                break;
            //切换界面展示状态
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                // While the chart shows, a tap brings up the list, its two divider views and the
                // title bar, and hides the chart and its unit. The else branch reverses each
                // change, and the icon swaps between two drawables.
                if (flag) {
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    tvCompany.setVisibility(View.GONE);
                    rlGenerationTitle.setVisibility(View.VISIBLE);
                } else {
                    rvGenerationList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    tvCompany.setVisibility(View.VISIBLE);
                    rlGenerationTitle.setVisibility(View.GONE);
                }
                // Flipped after the views change, so the next tap takes the other branch.
                flag = !flag;
                break;
        }
    }

    //给控件设置动画
    private void animatorMethod(View targets) {
        // Fades the icon from transparent to opaque over 300 ms each time the view mode changes.
        ObjectAnimator anim = ObjectAnimator.ofFloat(targets, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields. Later callbacks rely on this through the null check in
        // clearGenerationData.
        ButterKnife.reset(this);
        if (handler != null) {
            // Drops the pending first request and any other posted runnables, which would
            // otherwise read a null label.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            // Dismisses the latest request's dialog so it does not outlive the fragment.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDateSet(Date date, int type) {
        // The type argument is not used; only the year and month of the picked date matter here.
        String selectedDate = mFormatter.format(date);
        tvDateSelected.setText(selectedDate);
        //如果选择的时间是2010-01 则无法再点击上一月
        if ("2010-01".equals(selectedDate)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        //如果选择的时间是当前月份则无法再点击下一月
        if (nowTime.equals(selectedDate)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        // A request goes out for every pick, including the month already shown.
        getPowerGenerationFromServer(selectedDate);
    }


    @Override
    public void onClick(View v) {
        // The arrow layouts reach this method only while their listener is attached, so a detached
        // arrow ignores taps.
        switch (v.getId()) {
            case R.id.rl_before:
                // Going back always leaves a later month available, so the right arrow is
                // re-enabled first.
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                // The new month is computed from the label text, with 0 on this path and 1 on the
                // next-month path. If the result equals 2010-01, the left arrow is disabled.
                String preMonth = UiUtils.getPreOrNextMonth(tvDateSelected.getText().toString().trim(), 0);
                //如果选择的时间是2010-01 则无法再点击上一月
                if ("2010-01".equals(preMonth)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                tvDateSelected.setText(preMonth);
                // Keeps the dialog's own date in step with the arrow move, passing 0 here and 1 on
                // the next-month path.
                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 0);
                getPowerGenerationFromServer(preMonth);
                break;
            case R.id.rl_after:
                String now = tvDateSelected.getText().toString().trim();
                // Handles the label already showing the creation month by disabling the right
                // arrow before the checks below.
                if (nowTime.equals(now)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                }
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                String anotherMonth = UiUtils.getPreOrNextMonth(now, 1);
                // Moving forward always leaves an earlier month, so the left arrow is re-enabled
                // just above. The right arrow is disabled once the new month equals the creation
                // month.
                if (nowTime.equals(anotherMonth)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                try {
                    // Parsing a yyyy-MM string gives the first instant of that month in local
                    // time. A month starting after the present returns before the label, the
                    // dialog or a request change, though the arrow states above are already set.
                    Date anotherDate = mFormatter.parse(anotherMonth);
                    long anotherTimeStamp = anotherDate.getTime();
                    long currentTimeStamp = System.currentTimeMillis();
                    if (anotherTimeStamp > currentTimeStamp) {
                        return;
                    }
                    // Runs only when the month does not start in the future, keeping the dialog in
                    // step.
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 1);
                } catch (Exception e) {
                }
                // On a parse error the dialog sync is skipped, but the label update and the
                // request still go ahead.
                tvDateSelected.setText(anotherMonth);
                getPowerGenerationFromServer(anotherMonth);
                break;
        }
    }
}
