/*
 * Shows a header panel with a swiping pager (a monthly yield chart page and an energy-conversion
 * page), totals, an expandable area and four station-status rows that act as a single-choice
 * filter. onCreateView inflates or reuses one cached view, builds the pager pages, reads the
 * token, then starts three requests for totals, the yield curve and station status. Each network
 * callback stores its parsed bean in a field and posts a message code to mHandler, which writes
 * the values into the views. Clicks on the status rows go through onClick to initStatus, which
 * toggles statusChecked and reports it to an OnStatusChecked listener. Expand and collapse are
 * shown on the host activity and reported to OnExpend and MultiStationFullMapTitleImpl callbacks.
 */
package com.selsalio.cloudview.app.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwner;
import com.selsalio.cloudview.app.bean.YieldCurveBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.TitlePagerAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.PWTotalBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StatusBeanBack;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.realtimemonitor.ultraviewpager.UltraViewPager;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationFullMapTitleImpl;
import com.selsalio.utils.CombinedChartManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is handed out through getInstance, and its inflated view is cached in v, so
 * re-adding the fragment reuses both.
 */
public class FullMapTitleOwnerFragment extends MyBaseFragment {
    /**
     * Message codes posted to mHandler. Only REQUEST_CONSERVATION_SUCCESS, REQUEST_YIELD_SUCCESS
     * and REQUEST_STATUS_SUCCESS change views; the fail codes reach empty cases.
     */
    private static final int REQUEST_FAIL = 1000;
    private static final int REQUEST_CONSERVATION_SUCCESS = 1001;
    private static final int REQUEST_Distribution_SUCCESS = 1010;
    private static final int REQUEST_Distribution_FAIL = 1011;
    private static final int REQUEST_SCALE_SUCCESS = 1020;
    private static final int REQUEST_SCALE_FAIL = 1021;
    private static final int REQUEST_YIELD_SUCCESS = 1030;
    private static final int REQUEST_YIELD_FAIL = 1031;
    private static final int REQUEST_STATUS_SUCCESS = 1032;
    private static FullMapTitleOwnerFragment instence;
    public ImageView ivExpand;
    public boolean isExpand = false;
    /**
     * One flag per status row, in the order power, await, stop, offline (indexes 0–3 set by
     * onClick). initStatus keeps at most one flag true, and the array itself is passed to
     * OnStatusChecked.
     */
    public boolean[] statusChecked = {false, false, false, false};
    public LinearLayout llListOwner;
    public LinearLayout llMapOwner;
    public ScrollView scrollview;
    /**
     * Query type sent with every request from onCreateView and refreshTop, converted to its
     * decimal string.
     */
    public int allown = 1;
    TextView tvPower;
    TextView tvAwait;
    TextView tvStop;
    TextView tvOffLine;
    TextView tvPowerCompany;
    TextView tvAwaitCompany;
    TextView tvStopCompany;
    TextView tvOffLineCompany;
    RelativeLayout rlPower;
    RelativeLayout rlAwait;
    RelativeLayout rlStop;
    RelativeLayout rlOffLine;
    TextView tvpower;
    TextView tvawait;
    TextView tvstop;
    TextView tvoffline;
    private FrameLayout flTitle;
    private TextView tvTotalIncome;
    private TextView tvTotalEnergy;
    private TextView tvCoal;
    private TextView tvCo2;
    private TextView tvTree;
    private TextView tvCo21;//能量转换
    private TextView tvTree1;
    private TextView tvCoal1;
    private LinearLayout visibleLayout;
    private RelativeLayout programmeLayout;
    private UltraViewPager titleUlviewpager;
    private TitlePagerAdapter titleAdapter;
    private List<View> titleViewList;
    private List<View> stationInfoList;
    private List<View> stationInfoList1;
    private LayoutInflater mInflater;
    /**
     * Cleared by whichever pager page first reports a global layout, so the initial pager stepping
     * runs once.
     */
    private boolean firstCreate = true;
    private View viewLineChart;
    private View viewLineChart1;
    private View viewEnergyCon;
    private View viewEnergyCon1;
    private CombinedChart combinedchart;
    private CombinedChart combinedchart1;
    private LinearLayout energyConservationLayout;
    private String token;
    /**
     * Set by the request callbacks and read only inside mHandler.
     */
    private YieldCurveBean mYieldCurveBean;
    private PWTotalBean mPWTotalBean;
    private OnExpend onExpend;
    private OnStatusChecked onStatusChecked;
    /**
     * Index of the last tapped status row; stays -1 until a row is tapped.
     */
    private int position = -1;
    /**
     * False until the first yield response has stepped the pager; later yield responses leave the
     * current page alone.
     */
    private boolean isfresh = false;
    /**
     * Optional callback; receives isExpandSrcoll(true) on expand and isExpandSrcoll(false) on
     * collapse.
     */
    private MultiStationFullMapTitleImpl mFullMapTitleImpl;
    /**
     * Cached root view. While it is non-null, onCreateView returns it instead of inflating a new
     * one.
     */
    private View v;
    private int visibleLayoutHeight;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructed the fragment. The request callbacks only store beans and post codes; every view
     * update from a response happens here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_FAIL:
                    break;
                case REQUEST_CONSERVATION_SUCCESS:
                    // Each value is written to both the header text views and their duplicates on
                    // the energy pager page.
                    if (mPWTotalBean.getData() != null) {
                        //页面需要显示的数字值
                        tvCo2.setText(UiUtils.format2(mPWTotalBean.getData().getCo2()));
                        tvCo21.setText(UiUtils.format2(mPWTotalBean.getData().getCo2()));
                        tvTree.setText(UiUtils.format2(mPWTotalBean.getData().getTree()));
                        tvTree1.setText(UiUtils.format2(mPWTotalBean.getData().getTree()));
                        tvCoal.setText(UiUtils.format2(mPWTotalBean.getData().getCoal()));
                        tvCoal1.setText(UiUtils.format2(mPWTotalBean.getData().getCoal()));
                        tvTotalIncome.setText(String.valueOf(mPWTotalBean.getData().getIncome_sum()));
                        tvTotalEnergy.setText(String.valueOf(mPWTotalBean.getData().getPower_sum()));
                    }
                    break;

                case REQUEST_YIELD_SUCCESS://年月变化接口
                    // Both charts are rebuilt from the same month list, but the stepping loop runs
                    // only on the first response. With two pages it calls setCurrentItem(2), then
                    // (1), then (0), ending on the first page.
                    if (mYieldCurveBean.getMonth() != null) {
                        initCombinedChart(mYieldCurveBean.getMonth());
                        initCombinedChart1(mYieldCurveBean.getMonth());

                        for (int i = titleViewList.size(); i >= 0; i--) {
                            if (!isfresh) {
                                isfresh = false;
                                titleUlviewpager.getViewPager().setCurrentItem(i);
                            }
                        }
                        isfresh = true;
                    }
                    break;
                case REQUEST_YIELD_FAIL:
                    break;
                case REQUEST_STATUS_SUCCESS:

                    // Uses return rather than break. statusBeanBack stays null until the first
                    // status reply parses.
                    if (statusBeanBack == null) {
                        return;
                    }
                    // Skips the update when the message arrives before ButterKnife.inject has run
                    // or after reset has cleared the injected views.
                    if (tvStop != null && tvPower != null && tvAwait != null && tvOffLine != null) {

                        tvstop.setText("" + statusBeanBack.getData().getDown());
                        tvpower.setText("" + statusBeanBack.getData().getNormal());
                        tvawait.setText("" + statusBeanBack.getData().getWarning());
                        tvoffline.setText("" + statusBeanBack.getData().getOffline());
                    }
                    break;
            }
        }
    };
    private RotateAnimation animation;
    private StatusBeanBack statusBeanBack;

    /**
     * Double-checked creation under the class lock. The instance lives until clear() is called, so
     * a new fragment is built only after that.
     */
    public static FullMapTitleOwnerFragment getInstance() {
        if (instence == null) {
            synchronized (FullMapTitleOwnerFragment.class) {
                if (instence == null) {
                    instence = new FullMapTitleOwnerFragment();
                }
            }
        }

        return instence;
    }

    /**
     * Lets the next getInstance build a fresh fragment with its own cached view and state.
     */
    public static void clear() {
        instence = null;
    }

    public void setFullMapTitleImpl(MultiStationFullMapTitleImpl impl) {
        this.mFullMapTitleImpl = impl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //如果退出账号
        Boolean exitedByOwner = false;
        // SPUtils.get returns the stored flag, or the false default if none is stored. A set flag
        // is reset to false and the cached view is dropped, so a full inflate and reload follows.
        if ((Boolean) SPUtils.get(mContext, "ExitedByOwner", exitedByOwner)) {
            SPUtils.put(mContext, "ExitedByOwner", exitedByOwner);
            v = null;
        }

        // A cached view may still be attached to its old container. It is detached first because a
        // view can have only one parent.
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            return v;
        }

        v = inflater.inflate(R.layout.fragment_fullmap_title_owner, container, false);

        // These lists must exist before initview, because initLineChart and initEnergyConservation
        // add the pager pages to titleViewList.
        stationInfoList = new ArrayList<>();
        stationInfoList1 = new ArrayList<>();
        titleViewList = new ArrayList<>();
        mInflater = inflater;

        initview(v);

        // initdata creates the adapter over the filled page list and reads the token. It must run
        // before the requests, which all send the token.
        initdata();
        getPowerStationTotalData(allown);
        requestYieldCurveData(allown);

        //获取电站运行状态
        requestStatus(allown);

        // Binding happens after the requests start. Their results arrive later through mHandler,
        // whose status case checks the injected views for null.
        ButterKnife.inject(this, v);

        return v;
    }

    /**
     * Wraps type, as a string, in a RequestHomePlantData and serializes it with Gson; if
     * serialization throws, json stays null and is still sent. If the reply fails to parse, the
     * exception message is shown as a toast; if the request fails, the returned text is shown.
     */
    public void requestStatus(int type) {

        RequestHomePlantData requestHomePlantData = new RequestHomePlantData();
        requestHomePlantData.setPlantQueryType(type + "");
        String json = null;
        try {
            json = new Gson().toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SelsalioAPIs.getPowerstationStatusForApp(json, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String t) {
                try {
                    statusBeanBack = JSON.parseObject(t, StatusBeanBack.class);
                    mHandler.sendEmptyMessage(REQUEST_STATUS_SUCCESS);
                } catch (Exception e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailed(String t) {
                Toast.makeText(mContext, t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the reply the same way as requestStatus(int), but the caller supplies the request
     * body.
     */
    public void requestStatus(String json) {

        SelsalioAPIs.getPowerstationStatusForApp(json, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String t) {
                try {
                    statusBeanBack = JSON.parseObject(t, StatusBeanBack.class);
                    mHandler.sendEmptyMessage(REQUEST_STATUS_SUCCESS);
                } catch (Exception e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailed(String t) {
                Toast.makeText(mContext, t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新头部
     */
    public void refreshTop() {
        getPowerStationTotalData(allown);
        requestYieldCurveData(allown);
    }

    /**
     * 初始化统计区域图表
     */
    private void initCombinedChart(List<YieldCurveBean.MonthBean> statisDatas) {
        // Builds the x labels: one empty label at each end plus the last two characters of each
        // date. For example, a date ending in "05" gives "5", while one ending in "12" stays "12".
        // With three months the list has five labels.
        List<String> xAxisXL = new ArrayList<>();
        String month;
        for (int i = 0; i < (statisDatas.size() + 2); i++) {
            if (i == 0 | i == statisDatas.size() + 1) {
                xAxisXL.add("");
            } else {
                month = statisDatas.get(i - 1).getDate();
                month = month.substring(month.length() - 2, month.length());
                if (month.substring(0, 1).equals("0")) {
                    month = month.replace("0", "");
                }
                xAxisXL.add(month);
            }
        }
        List<Float> mLineListIncome = new ArrayList<>();
        // i runs over the same size + 2 slots. At i = 0, get(-1) throws, and at i = size + 1,
        // get(size) throws, so both padding slots become 0f. Any value Float.valueOf cannot parse
        // also becomes 0f.
        for (int i = 0; i < (statisDatas.size() + 2); i++) {
            try {
                mLineListIncome.add(Float.valueOf(statisDatas.get(i - 1).getIncome()));
            } catch (Exception e) {
                mLineListIncome.add(0f);

            }
        }
        List<Float> mLineListPV = new ArrayList<>();
        for (int i = 0; i < (statisDatas.size() + 2); i++) {
            try {
                mLineListPV.add(Float.valueOf(statisDatas.get(i - 1).getPower()));
            } catch (Exception e) {
                mLineListPV.add(0f);
            }
        }

        // This method draws on combinedchart1, the chart on the pager page, with false as the
        // first argument. initCombinedChart1 draws on combinedchart with true and also adds a
        // marker.
        new CombinedChartManager(mContext, combinedchart1).showCombinedChart
                (false, xAxisXL, mLineListIncome, mLineListPV, getString(R.string.PV1),
                        getString(R.string.Income), Color.rgb(0x46, 0x95, 0xF8),
                        Color.rgb(0x00, 0xCC, 0x00));
    }

    /**
     * Builds the same padded labels and series as initCombinedChart, but for combinedchart in the
     * root layout.
     */
    private void initCombinedChart1(List<YieldCurveBean.MonthBean> statisDatas) {

        List<String> xAxisXL = new ArrayList<>();
        String month;

        for (int i = 0; i < (statisDatas.size() + 2); i++) {
            if (i == 0 | i == statisDatas.size() + 1) {
                xAxisXL.add("");
            } else {
                month = statisDatas.get(i - 1).getDate();
                month = month.substring(month.length() - 2, month.length());
                if (month.substring(0, 1).equals("0")) {
                    month = month.replace("0", "");
                }
                xAxisXL.add(month);
            }
        }

        List<Float> mLineListIncome = new ArrayList<>();
        for (int i = 0; i < (statisDatas.size() + 2); i++) {
            try {
                mLineListIncome.add(Float.valueOf(statisDatas.get(i - 1).getIncome()));
            } catch (Exception e) {
                mLineListIncome.add(0f);

            }
        }

        List<Float> mLineListPV = new ArrayList<>();
        for (int i = 0; i < (statisDatas.size() + 2); i++) {

            try {
                mLineListPV.add(Float.valueOf(statisDatas.get(i - 1).getPower()));
            } catch (Exception e) {
                mLineListPV.add(0f);
            }
        }

        new CombinedChartManager(mContext, combinedchart).showCombinedChart
                (true, xAxisXL, mLineListIncome, mLineListPV, getString(R.string.PV1),
                        getString(R.string.Income), Color.rgb(0x46, 0x95, 0xF8),
                        Color.rgb(0x00, 0xCC, 0x00));

        // The marker is given the same padded lists and labels that the chart was drawn from.
        MyMarkerView mv = new MyMarkerView(mContext, mLineListIncome, mLineListPV, xAxisXL, "");
        mv.setChartView(combinedchart);
        combinedchart.setMarker(mv);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the header views, sets the pager to scroll horizontally, loop and auto-scroll, and
     * sizes the pager from the inherited titleFullMapHeight. With titleFullMapHeight 1100, the
     * pager gets 1000 and llListOwner gets 770 + 40 = 810; integer division rounds down.
     */
    private void initview(View v) {

        flTitle = (FrameLayout) v.findViewById(R.id.fl_title);

        visibleLayout = (LinearLayout) v.findViewById(R.id.visible_layout1);

        programmeLayout = (RelativeLayout) v.findViewById(R.id.line_chart_layout);

        // 标题
        titleUlviewpager = (UltraViewPager) v.findViewById(R.id.title_ulviewpager);
        combinedchart = (CombinedChart) v.findViewById(R.id.combinedchart);
        titleUlviewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        tvTotalIncome = (TextView) v.findViewById(R.id.tv_total_income);
        tvTotalEnergy = (TextView) v.findViewById(R.id.tv_total_energy);

        llMapOwner = (LinearLayout) v.findViewById(R.id.ll_map_owner);
        llListOwner = (LinearLayout) v.findViewById(R.id.ll_list_owner);

        tvCo2 = (TextView) v.findViewById(R.id.tv_co2);
        tvTree = (TextView) v.findViewById(R.id.tv_tree);
        tvCoal = (TextView) v.findViewById(R.id.tv_coal);
        titleUlviewpager.setInfiniteLoop(true);
        titleUlviewpager.setAutoScroll(3000);
        ivExpand = (ImageView) v.findViewById(R.id.iv_expand);

        FrameLayout.LayoutParams layoutParamsLand = (FrameLayout.LayoutParams) titleUlviewpager.getLayoutParams();
        layoutParamsLand.height = titleFullMapHeight * 10 / 11;
        titleUlviewpager.setLayoutParams(layoutParamsLand);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llListOwner.getLayoutParams();
        layoutParams.height = titleFullMapHeight * 7 / 10 + 40;
        llListOwner.setLayoutParams(layoutParams);
        // Page order follows call order: the chart page is at index 0 and the energy page at index
        // 1.
        initLineChart();
        initEnergyConservation();
    }

    /**
     * 曲线图布局
     */
    private void initLineChart() {

        viewLineChart1 = LayoutInflater.from(mContext).inflate(R.layout.item_vp_line_chart, null, false);
        combinedchart1 = (CombinedChart) viewLineChart1.findViewById(R.id.combinedchart1);
        titleViewList.add(viewLineChart1);
        // The listener is never removed, but firstCreate limits the stepping to the first layout
        // of either page. That stepping calls setCurrentItem from titleViewList.size() down to 0.
        viewLineChart1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstCreate) {
                    firstCreate = false;
                    for (int i = titleViewList.size(); i >= 0; i--) {
                        titleUlviewpager.getViewPager().setCurrentItem(i);
                    }
                }
            }
        });

    }

    /**
     * 能量转换布局
     */
    private void initEnergyConservation() {
        // These tv_co2, tv_tree and tv_coal views are separate from the ones with the same ids in
        // the root layout, which is why the handler fills both sets.
        viewEnergyCon1 = LayoutInflater.from(mContext).inflate(R.layout.item_vp_layout_energy_conservation, null, false);
        tvCo21 = (TextView) viewEnergyCon1.findViewById(R.id.tv_co2);
        tvTree1 = (TextView) viewEnergyCon1.findViewById(R.id.tv_tree);
        tvCoal1 = (TextView) viewEnergyCon1.findViewById(R.id.tv_coal);
        titleViewList.add(viewEnergyCon1);
        viewEnergyCon1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstCreate) {
                    firstCreate = false;
                    for (int i = titleViewList.size(); i >= 0; i--) {
                        titleUlviewpager.getViewPager().setCurrentItem(i);
                    }
                }
            }
        });

    }

    /**
     * Runs after initview has filled titleViewList. token defaults to an empty string when none is
     * stored.
     */
    private void initdata() {
        titleAdapter = new TitlePagerAdapter(titleViewList);
        titleUlviewpager.setAdapter(titleAdapter);

        // 获取token
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /**
     * 请求电站汇总数据
     */
    public void getPowerStationTotalData(int type) {
        // The dialog is dismissed first in both callbacks, so a JSONException while parsing does
        // not leave it showing.
        final ProgressDialog progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.GetPowerStationTotalData(token, type + "", new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int resultCode = jsonObject.getInt("code");//返回码
                    String code = jsonObject.getString("msg");//返回说明
                    // Only code 0 is parsed into PWTotalBean. Any other code shows the msg text as
                    // a toast with the application context.
                    if (resultCode == 0) {

                        mPWTotalBean = new Gson().fromJson(json, PWTotalBean.class);
                        mHandler.sendEmptyMessage(REQUEST_CONSERVATION_SUCCESS);
                    } else {
                        Toast.makeText(MyApplication.getContext(), code, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * 请求年月变化接口
     */
    public void requestYieldCurveData(int type) {
        // Passes an empty string as the second argument. Both outcomes are posted to mHandler, but
        // only success stores the bean.
        SelsalioAPIs.getYieldCurveData(token, "", type + "", new DataReceiveGenericListener<YieldCurveBean>() {
            @Override
            public void onSuccess(YieldCurveBean yieldCurveBean) {
                mYieldCurveBean = yieldCurveBean;
                mHandler.sendEmptyMessage(REQUEST_YIELD_SUCCESS);
            }

            @Override
            public void onFailed(String errorMsg) {
                mHandler.sendEmptyMessage(REQUEST_YIELD_FAIL);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; the cached v is kept for the next onCreateView.
        ButterKnife.reset(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand:
                // visibleLayout's visibility is the toggle state: GONE means collapsed, so this
                // branch expands.
                if (visibleLayout.getVisibility() == View.GONE) {
                    visibleLayout.setVisibility(View.VISIBLE);
                    programmeLayout.setVisibility(View.VISIBLE);

                    // The cast requires the host activity to be MainActivityByOwner; any other
                    // host throws ClassCastException here.
                    MainActivityByOwner myOwner = (MainActivityByOwner) getActivity();
                    myOwner.tvShare.setVisibility(View.VISIBLE);
                    myOwner.tvSetting.setVisibility(View.GONE);

                    isExpand = true;
                    if (onExpend != null) {
                        onExpend.onExtend(true);
                    }
                    // INVISIBLE hides the pager while keeping its space in the layout.
                    titleUlviewpager.setVisibility(View.INVISIBLE);
                    ivExpand.setImageDrawable(UiUtils.getDrawable(R.drawable.home_cbb_1));
                    //获取 LayoutParams
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivExpand.getLayoutParams();
//修改 leftMargin topMargin rightMargin bottomMargin
                    marginLayoutParams.setMargins(0, 0, 0, 50);
                    if (mFullMapTitleImpl != null) {
                        mFullMapTitleImpl.isExpandSrcoll(true);
                    }
                } else {
                    // Reverses each step of the expand branch and notifies both listeners with
                    // false.
                    if (onExpend != null) {
                        onExpend.onExtend(false);
                    }
                    isExpand = false;
                    visibleLayout.setVisibility(View.GONE);
                    programmeLayout.setVisibility(View.GONE);

                    MainActivityByOwner myOwner = (MainActivityByOwner) getActivity();
                    myOwner.tvShare.setVisibility(View.INVISIBLE);
                    myOwner.tvSetting.setVisibility(View.VISIBLE);

                    titleUlviewpager.setVisibility(View.VISIBLE);
//重置控件 margin
//获取 LayoutParams
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) ivExpand.getLayoutParams();
//修改 leftMargin topMargin rightMargin bottomMargin
                    marginLayoutParams2.setMargins(0, 0, 0, 0);
                    ivExpand.setImageDrawable(UiUtils.getDrawable(R.drawable.home_cbb));
                    if (mFullMapTitleImpl != null) {
                        mFullMapTitleImpl.isExpandSrcoll(false);
                    }
                }

                break;
            case R.id.rl_power:
                // Each status row stores its index, 0–3, in position before initStatus toggles it.
                position = 0;
                initStatus();

                break;
            case R.id.rl_await:
                position = 1;
                initStatus();
                break;
            case R.id.rl_stop:
                position = 2;
                initStatus();
                break;
            case R.id.rl_off_line:
                position = 3;
                initStatus();
                break;
        }
    }

    /**
     * Toggles the flag at position and clears the others, so at most one is true. Starting from
     * all false, tapping await gives [false, true, false, false], and tapping await again gives
     * all false.
     */
    private void initStatus() {

        for (int i = 0; i < statusChecked.length; i++) {
            if (i == position) {
                if (statusChecked[position]) {
                    statusChecked[position] = false;
                } else {
                    statusChecked[position] = true;
                }
            } else {
                statusChecked[i] = false;
            }

        }

        // Before injection or after reset, the row views are null. In that case the method returns
        // here after updating statusChecked, and the listener is not told.
        if (tvpower == null || tvawait == null || tvstop == null || tvoffline == null) {
            return;
        }
        // Each selected case first greys all rows through unSelectAll, then colours the chosen
        // row's background and its three text views.
        if (statusChecked[position]) {
            switch (position) {
                case 0:
                    unSelectAll();
                    rlPower.setBackgroundResource(R.drawable.error_bg_blue);

                    tvpower.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvPower.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvPowerCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 1:
                    unSelectAll();
                    rlAwait.setBackgroundResource(R.drawable.error_bg_blue);
                    tvawait.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvAwait.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvAwaitCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 2:
                    unSelectAll();
                    rlStop.setBackgroundResource(R.drawable.error_bg_blue);
                    tvstop.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvStop.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvStopCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 3:
                    unSelectAll();
                    rlOffLine.setBackgroundResource(R.drawable.error_bg_blue);
                    tvoffline.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvOffLine.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvOffLineCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
            }
        } else {
            unSelectAll();
        }


        // Passes the array itself, not a copy, so the listener also sees later toggles.
        if (onStatusChecked != null) {
            onStatusChecked.onStatusChecked(position, statusChecked);
        }

    }

    /**
     * Resets all four rows to the grey background and grey text. The injected views must be
     * non-null.
     */
    private void unSelectAll() {
        rlPower.setBackgroundResource(R.drawable.error_bg_grey);
        tvPower.setTextColor(getResources().getColor(R.color.black_666666));
        tvpower.setTextColor(getResources().getColor(R.color.black_666666));
        tvPowerCompany.setTextColor(getResources().getColor(R.color.black_666666));

        rlAwait.setBackgroundResource(R.drawable.error_bg_grey);
        tvawait.setTextColor(getResources().getColor(R.color.black_666666));
        tvAwait.setTextColor(getResources().getColor(R.color.black_666666));
        tvAwaitCompany.setTextColor(getResources().getColor(R.color.black_666666));

        rlOffLine.setBackgroundResource(R.drawable.error_bg_grey);
        tvoffline.setTextColor(getResources().getColor(R.color.black_666666));
        tvOffLine.setTextColor(getResources().getColor(R.color.black_666666));
        tvOffLineCompany.setTextColor(getResources().getColor(R.color.black_666666));

        rlStop.setBackgroundResource(R.drawable.error_bg_grey);
        tvstop.setTextColor(getResources().getColor(R.color.black_666666));
        tvStop.setTextColor(getResources().getColor(R.color.black_666666));
        tvStopCompany.setTextColor(getResources().getColor(R.color.black_666666));
    }

    /**
     * The listener receives onExtend(true) on expand and onExtend(false) on collapse.
     */
    public void setOnExpendListener(OnExpend listener) {
        onExpend = listener;
    }

    /**
     * Called from initStatus after each row tap that passes the null check.
     */
    public void setOnStatusCheckedListener(OnStatusChecked listener) {
        this.onStatusChecked = listener;
    }

    public interface OnExpend {
        void onExtend(boolean isExpand);
    }

    /**
     * postion is the tapped row index, and statusChecked is the fragment's live flag array.
     */
    public interface OnStatusChecked {
        void onStatusChecked(int postion, boolean[] statusChecked);
    }
}
