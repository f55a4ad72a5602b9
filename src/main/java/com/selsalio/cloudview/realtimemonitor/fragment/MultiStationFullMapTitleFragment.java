/*
 * Builds the title panel shown over a full-screen multi-station map: a looping, auto-scrolling
 * pager of summary pages, an expandable detail layout that repeats the same figures, and four
 * status tiles that act as a single-choice filter. onCreateView inflates once and caches the root
 * view, builds the pager pages, then starts four request chains. Each callback stores its parsed
 * reply in a field and posts a what-code to mHandler. The handler's switch writes the values into
 * both the pager copy and the expanded copy of each view. The expand icon and the tiles reach
 * onClick through the injector's listeners: expanding swaps the visible layout and notifies
 * OnExpend and the MultiStationFullMapTitleImpl, while a tile tap updates statusChecked and
 * reports it through OnStatusChecked.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.YieldCurveBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.DistributeAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.DistributeAdapter1;
import com.selsalio.cloudview.realtimemonitor.adapter.TitlePagerAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.PWScaleBean;
import com.selsalio.cloudview.realtimemonitor.bean.PWTotalBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StatusBeanBack;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.realtimemonitor.ultraviewpager.UltraViewPager;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationFullMapTitleImpl;
import com.selsalio.cloudview.singlestationmonitor.bean.PwDistributionBean;
import com.selsalio.utils.CombinedChartManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MapChartUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页全屏地图详情（状态）
 */

public class MultiStationFullMapTitleFragment extends MyBaseFragment {

    private int currentPosition;//记录当前页面
    private static final int FIRST_PAGE = 1;//第一页

    private RotateAnimation animation;
    private LayoutInflater mInflater;
    /**
     * Root view kept across view destruction. onCreateView returns it again instead of
     * re-inflating, so the pager pages and charts built the first time are kept.
     */
    private View v;
    /**
     * Mirrors whether the detail layout is showing. It is set only in the iv_expand branch of
     * onClick.
     */
    public boolean isExpand = false;
    /**
     * Looked up in initview, because the injector only attaches a click listener to this view.
     */
    public ImageView ivExpand;

    private List<View> stationInfoList;
    private List<View> stationInfoList1;
    private TitlePagerAdapter titleAdapter;

    public LinearLayout llList;
    public LinearLayout llMap;
    private RelativeLayout programmeLayout;
    private UltraViewPager titleUlviewpager;
    public ScrollView scrollview;
    private FrameLayout flTitle;

    private PwDistributionBean pwDistributionBean;
    /**
     * Latest parsed replies. Each request callback writes one of these before it posts its
     * what-code, and mHandler reads it back.
     */
    private PWScaleBean pwScaleBean;
    private PWTotalBean mPWTotalBean;
    private YieldCurveBean mYieldCurveBean;

    /**
     * Read once in initdata and sent by the total, scale and yield requests. requestStatus reads
     * its own copy from SPUtils on each call instead.
     */
    private String token;
    /**
     * Detail layout. onClick treats GONE as collapsed and any other visibility as expanded.
     */
    private LinearLayout visibleLayout;

    /**
     * Message what-codes for mHandler. Each success code goes with the field its callback fills.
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

    private int visibleLayoutHeight;

    /**
     * combinedchart sits in the expanded layout and combinedchart1 in the pager page.
     * initCombinedChart1 draws the first and initCombinedChart draws the second.
     */
    private CombinedChart combinedchart;
    private CombinedChart combinedchart1;
    private RelativeLayout lineChartLayout;
    private PieChart pieChart;
    private View viewLineChart;
    private View viewLineChart1;
    private LinearLayout energyConservationLayout;
    private View viewEnergyCon;
    private View viewEnergyCon1;
    private View viewProgramme1;
    /**
     * tvCoal, tvCo2 and tvTree are the expanded-layout copies, and the names with a trailing 1 are
     * the energy-page copies. The totals handler writes both.
     */
    private TextView tvCoal;
    private TextView tvCo2;
    private TextView tvTree;
    private TextView tvCoal1;
    private TextView tvCo21;
    private TextView tvTree1;
    private TextView tvTotalIncome;
    private TextView tvTotalEnergy;
    private TextView du;
    private TextView tvIncome;

    private OnExpend onExpend;
    private View viewById;
    private TextView tvTotalPower;
    private TextView tvTotalCompany;
    private TextView tvCompanyTop;
    private TextView tvCompanyNow;
    private TextView tvCompanyBulidTop;
    private TextView tvCompanyPlanTop;
    private TextView tvCompany;
    private TextView tvCompanyBulid;
    private TextView tvCompanyPlan;
    /**
     * Pages of the title pager, in the order initProgramme, initLineChart and
     * initEnergyConservation add them. It holds two pages when jurisdiction contains
     * app_user_org_type and three otherwise.
     */
    private List<View> titleViewList;
    private TextView tvInserted;
    private TextView tvInsertedPw;
    private TextView tvBuild;
    private TextView tvBuildPw;
    private TextView tvPlan;
    private TextView tvPlanPw;
    /**
     * Programme-page copies, looked up only by initProgramme. They stay null when the jurisdiction
     * check skips that page, which is why the scale handler tests tvInserted1 before writing them.
     */
    private TextView tvInserted1;
    private TextView tvInsertedPw1;
    private TextView tvBuild1;
    private TextView tvBuildPw1;
    private TextView tvPlan1;
    private TextView tvPlanPw1;

    private DistributeAdapter stationAdapter;
    private DistributeAdapter1 stationAdapter1;
    /*文字+颜色，鹰眼*/
    TextView tvPower;
    /**
     * Like tvPower above, this field and the ones below through tvOffLineCompany are assigned by
     * the view injector. They are null again after onDestroyView.
     */
    TextView tvAwait;
    TextView tvStop;
    TextView tvOffLine;
    TextView tvpower;
    TextView tvawait;
    TextView tvstop;
    TextView tvoffline;
    RelativeLayout rlPower;
    RelativeLayout rlAwait;
    RelativeLayout rlStop;
    RelativeLayout rlOffLine;
    TextView tvPowerCompany;
    TextView tvAwaitCompany;
    TextView tvStopCompany;
    TextView tvOffLineCompany;
    private StatusBeanBack statusBeanBack;
    private OnStatusChecked onStatusChecked;
    /**
     * Filled from SPUtils in initview. Only whether it contains app_user_org_type is checked: if
     * it does, the programme page is dropped and expanding hides the title and programme areas.
     */
    private String jurisdiction = "";
    /**
     * One flag per tile in the order power, await, stop, off line, matching positions 0 to 3.
     * initStatus leaves at most one flag set. The array itself is handed to OnStatusChecked, so a
     * listener sees later changes.
     */
    public boolean[] statusChecked = {false, false, false, false};
    /**
     * Shared instance. It keeps the cached root view alive until clear() drops it.
     */
    private static MultiStationFullMapTitleFragment instence;
    /**
     * Plant query type that the top-panel requests send as a string. It starts at 1.
     */
    private int allown = 1;
    /**
     * Index of the last tapped status tile. It is -1 until the first tap.
     */
    private int position = -1;


    /**
     * Creates the shared instance on first use. Only clear() leads to a new one, and a new
     * instance inflates its views from scratch because its v starts null.
     */
    public static MultiStationFullMapTitleFragment getInstance() {
        if (instence == null) {
            synchronized (MultiStationFullMapTitleFragment.class) {
                if (instence == null) {
                    instence = new MultiStationFullMapTitleFragment();
                }
            }
        }
        return instence;
    }

    /**
     * The old fragment keeps its state, but the next getInstance call builds a fresh one.
     */
    public static void clear() {
        instence = null;
    }

    private MultiStationFullMapTitleImpl mFullMapTitleImpl;

    /**
     * Must be set before the expand icon is tapped, because onClick calls isExpandSrcoll on it
     * without a null check.
     */
    public void setFullMapTitleImpl(MultiStationFullMapTitleImpl mFullMapTitleImpl) {
        this.mFullMapTitleImpl = mFullMapTitleImpl;
    }



    /**
     * On reuse, the cached root is detached from its old parent first, since an Android view can
     * have only one parent. ButterKnife is injected again because onDestroyView reset those
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            ButterKnife.inject(this, v);
            return v;
        }
        // First creation. The three lists must exist before initview, because initProgramme and
        // the other page builders add to titleViewList.
        v = inflater.inflate(R.layout.fragment_multistation_fullmap_title, container, false);
        this.stationInfoList = new ArrayList<View>();
        stationInfoList1 = new ArrayList<View>();
        titleViewList = new ArrayList();

        // Must be set before initview, because initProgramme inflates its page with mInflater.
        this.mInflater = inflater;
        //初始化view
        initview(v);
        //初始化数据
        initdata();

        //初始化监听器
        initListener();


        // initdata, run above, must come before these calls because they send the token it reads.
        // Each reply only posts a what-code, so the views are written from mHandler's queue and
        // not inside these calls.
        getPowerStationTotalData(allown);
        requestPwScale(allown);
        requestYieldCurveData(allown);
        requestStatus(allown);
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * Fetches the user first, because isSelsalioOrg is set from the org code, and only then asks for
     * station status. Nothing happens unless the user response has code "0". allown is updated
     * only on that path, so refreshTop keeps the previous query type if the user call fails.
     */
    public void requestStatus(int allorown) {
        // The token is read here again instead of using the field, so this method does not depend
        // on initdata having run.
        String token = (String) SPUtils.get(mContext, "token", "");
        SelsalioAPIs.getUser(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonUser = new JSONObject(result);
                    if ("0".equals(jsonUser.getString("code"))) {
                        UserInfo bean = JSON.parseObject(
                                jsonUser.getString("data"),
                                UserInfo.class);
                        String org_code = bean.getOrg_code();
                        isSelsalioOrg = org_code.equals("GW000000");
                        allown = allorown;
                        RequestHomePlantData requestHomePlantData = new RequestHomePlantData();
                        // The query type goes in the JSON body as a string; for example, 2 becomes
                        // "2".
                        requestHomePlantData.setPlantQueryType(allorown + "");

                        String a = null;
                        try {
                            a = new Gson().toJson(requestHomePlantData);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // On success the parsed status is kept in statusBeanBack and mHandler
                        // updates the tiles. A parse exception or a failed call shows its message
                        // as a Toast.
                        SelsalioAPIs.getPowerstationStatusForApp(a, token, new DataReceiveListener() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    statusBeanBack = JSON.parseObject(
                                            result,
                                            StatusBeanBack.class);
                                    mHandler.sendEmptyMessage(REQUEST_STATUS_SUCCESS);
                                } catch (Exception e) {
                                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * Same two-step flow as requestStatus(int), except the caller supplies the finished JSON body.
     * allown is left unchanged.
     */
    public void requestStatus(String json) {
        String token = (String) SPUtils.get(mContext, "token", "");
        SelsalioAPIs.getUser(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonUser = new JSONObject(result);

                    if ("0".equals(jsonUser.getString("code"))) {
                        UserInfo bean = JSON.parseObject(
                                jsonUser.getString("data"),
                                UserInfo.class);
                        String org_code = bean.getOrg_code();
                        isSelsalioOrg = org_code.equals("GW000000");


                        SelsalioAPIs.getPowerstationStatusForApp(json, token, new DataReceiveListener() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    statusBeanBack = JSON.parseObject(
                                            result,
                                            StatusBeanBack.class);
                                    mHandler.sendEmptyMessage(REQUEST_STATUS_SUCCESS);
                                } catch (Exception e) {
                                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    private void initPieChartDefault() {
        float[] floats = {100f, 0, 0};
        initPieChart(String.valueOf(0), floats, true);
        initPieChart1(String.valueOf(0), floats, true);
    }

    private boolean isSelsalioOrg = false;

    private int getDownCount(int originCount) {
        Log.d("OfflineTAG", "isSelsalioOrg:" + isSelsalioOrg);
        Log.d("OfflineTAG", "originCount:" + originCount);
        int resulut = isSelsalioOrg ? Math.max(originCount - 47400, 0) : originCount;
        Log.d("OfflineTAG", "resulut:" + resulut);
        return isSelsalioOrg ? Math.max(originCount - 47400, 0) : originCount;
    }

    /**
     * Builds exactly three slices from allCount[0], [1] and [2] in that order, so the array needs
     * at least three values. The slices have blank labels, and label is passed on to
     * MapChartUtils. For example, the null-scale case passes {100, 0, 0} with "0".
     */
    private void initPieChart(String label, float[] allCount, boolean isFirstOpen) {
        List<PieEntry> entries = new ArrayList<>();
        float[] floats = allCount;
        entries.add(new PieEntry(floats[0], ""));
        entries.add(new PieEntry(floats[1], ""));
        entries.add(new PieEntry(floats[2], ""));
        PieDataSet dataSet = new PieDataSet(entries, "");
        MapChartUtils.showPieChart(pieChart, dataSet, label, isFirstOpen);
    }

    private void initPieChart1(String label, float[] allCount, boolean isFirstOpen) {
        List<PieEntry> entries = new ArrayList<>();

        float[] floats = allCount;
        entries.add(new PieEntry(floats[0], ""));
        entries.add(new PieEntry(floats[1], ""));
        entries.add(new PieEntry(floats[2], ""));
        PieDataSet dataSet = new PieDataSet(entries, label);
    }

    /**
     * Draws monthly income and power on the pager-page chart. n months become n + 2 points, with a
     * blank label and a 0 value at each end. For example, three months give labels ["", a, b, c,
     * ""] and values [0, x, y, z, 0].
     */
    private void initCombinedChart(List<YieldCurveBean.MonthBean> beanList) {
        //创建横坐标
        List<String> months = new ArrayList<String>();
        for (int i = 0; i < beanList.size() + 2; i++) {
            boolean flag = (i == 0) | (i == beanList.size() + 1);
            if (flag) {
                months.add("");
            } else {
                String daMonth = beanList.get(i - 1).getDate();

                // Keeps the last two characters of the date and drops a leading zero. A date
                // ending in "07" gives "7", and one ending in "11" stays "11".
                String month = daMonth.substring(daMonth.length() - 2, daMonth.length());
                if (month.substring(0, 1).equals("0")) {
                    month = month.replace("0", "");
                }
                months.add(month);
            }
        }

        List<Float> mFloatFixList = new ArrayList<Float>();
        for (int i = 0; i < beanList.size() + 2; i++) {
            try {
                // At i = 0 and i = n + 1 the index i - 1 is outside the list. The
                // IndexOutOfBoundsException is caught here, as is any value Float.valueOf rejects,
                // and each such point becomes 0.
                mFloatFixList.add(Float.valueOf(beanList.get(i - 1).getIncome()));
            } catch (Exception Alg) {
                mFloatFixList.add(0f);
            }
        }
        List<Float> mFloatFixList1 = new ArrayList<Float>();

        for (int i = 0; i < beanList.size() + 2; i++) {
            try {
                mFloatFixList1.add(Float.valueOf(beanList.get(i - 1).getPower()));

            } catch (Exception Alg) {
                mFloatFixList1.add(0f);
            }
        }
        // The marker below gets the same lists and labels, so its tooltip at index i matches chart
        // point i.
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedchart1);
        combinedChartManager.showCombinedChart(false, months,

                mFloatFixList, mFloatFixList1, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income),
                Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        MyMarkerView mv = new MyMarkerView(mContext, mFloatFixList, mFloatFixList1, months,
                "");
        mv.setChartView(combinedchart1);
        combinedchart1.setMarker(mv);
    }

    /**
     * Same padding and series as initCombinedChart, but drawn on combinedchart in the expanded
     * layout, with true as the first argument to showCombinedChart.
     */
    private void initCombinedChart1(List<YieldCurveBean.MonthBean> beanList) {
        //创建横坐标
        List<String> months = new ArrayList<String>();
        for (int i = 0; i < beanList.size() + 2; i++) {
            boolean flag = (i == 0) | (i == beanList.size() + 1);
            if (flag) {
                months.add("");
            } else {
                String daMonth = beanList.get(i - 1).getDate();

                String month = daMonth.substring(daMonth.length() - 2, daMonth.length());
                if (month.substring(0, 1).equals("0")) {
                    month = month.replace("0", "");
                }
                months.add(month);
            }
        }

        List<Float> mFloatFixList = new ArrayList<Float>();
        for (int i = 0; i < beanList.size() + 2; i++) {
            try {
                mFloatFixList.add(Float.valueOf(beanList.get(i - 1).getIncome()));
            } catch (Exception Alg) {
                mFloatFixList.add(0f);
            }

        }
        List<Float> mFloatFixList1 = new ArrayList<Float>();
        for (int i = 0; i < beanList.size() + 2; i++) {
            try {
                mFloatFixList1.add(Float.valueOf(beanList.get(i - 1).getPower()));

            } catch (Exception Alg) {
                mFloatFixList1.add(0f);

            }
        }
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedchart);
        combinedChartManager.showCombinedChart(true, months,

                mFloatFixList, mFloatFixList1, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income),
                Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        MyMarkerView mv = new MyMarkerView(mContext, mFloatFixList, mFloatFixList1, months,
                "");
        mv.setChartView(combinedchart);
        combinedchart.setMarker(mv);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the expanded-layout views, sets up the title pager, then builds its pages.
     * jurisdiction is read before initProgramme because it decides whether the programme page
     * exists.
     */
    private void initview(View v) {
        flTitle = (FrameLayout) v.findViewById(R.id.fl_title);
        viewById = v.findViewById(R.id.view);
        visibleLayout = (LinearLayout) v.findViewById(R.id.visible_layout);
        programmeLayout = (RelativeLayout) v.findViewById(R.id.programme_layout);
        titleUlviewpager = (UltraViewPager) v.findViewById(R.id.title_ulviewpager);
        combinedchart = (CombinedChart) v.findViewById(R.id.combinedchart);


        titleUlviewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        tvTotalIncome = (TextView) v.findViewById(R.id.tv_total_income);
        tvTotalEnergy = (TextView) v.findViewById(R.id.tv_total_energy);
        tvCompany = (TextView) v.findViewById(R.id.tv_company);
        tvCompanyBulid = (TextView) v.findViewById(R.id.tv_company_build);
        tvCompanyPlan = (TextView) v.findViewById(R.id.tv_company_plan);


        tvIncome = (TextView) v.findViewById(R.id.tv_yuan);
        du = (TextView) v.findViewById(R.id.tv_du);
        llList = (LinearLayout) v.findViewById(R.id.ll_list);
        llMap = (LinearLayout) v.findViewById(R.id.ll_map);
        tvCo2 = (TextView) v.findViewById(R.id.tv_co2);
        tvTree = (TextView) v.findViewById(R.id.tv_tree);
        tvCoal = (TextView) v.findViewById(R.id.tv_coal);
        tvTotalPower = (TextView) v.findViewById(R.id.tv_total_power);
        tvTotalCompany = (TextView) v.findViewById(R.id.tv_total_company);
        tvInserted = (TextView) v.findViewById(R.id.tv_inserted);
        tvInsertedPw = (TextView) v.findViewById(R.id.tv_inserted_pw);
        tvBuild = (TextView) v.findViewById(R.id.tv_build);
        tvBuildPw = (TextView) v.findViewById(R.id.tv_build_pw);
        tvPlan = (TextView) v.findViewById(R.id.tv_plan);
        tvPlanPw = (TextView) v.findViewById(R.id.tv_plan_pw);
        //设置循环播放
        titleUlviewpager.setInfiniteLoop(true);
        //自动轮播，5000ms为播放间隔
        titleUlviewpager.setAutoScroll(5000);

        ivExpand = (ImageView) v.findViewById(R.id.iv_expand);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleUlviewpager.getLayoutParams();
        // Integer math multiplies first. A titleFullMapHeight of 550 gives 550 * 10 / 11 = 500,
        // whereas 10 / 11 on its own would be 0.
        params.height = titleFullMapHeight * 10 / 11;
        titleUlviewpager.setLayoutParams(params);
        jurisdiction = String.valueOf(SPUtils.get(mContext, "Jurisdiction", ""));
        // The call order sets the page order: programme first when present, then the yield chart
        // page, then the energy-saving page.
        initProgramme();
        initLineChart();
        initEnergyConservation();


    }

    /**
     * Pager page with station scale counts. When jurisdiction contains app_user_org_type, the page
     * is inflated but not added to titleViewList, and its fields are not looked up.
     */
    private void initProgramme() {//第一页
        viewProgramme1 = mInflater.inflate(R.layout.item_vp_programme, null, false);

        if (jurisdiction.contains("app_user_org_type")) {//如果是业主
        } else {
            titleViewList.add(viewProgramme1);

            // All three pages register a listener like this and share firstCreate. Whichever page
            // is laid out first runs the reset once, and later layout passes find the flag cleared
            // and do nothing.
            viewProgramme1.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {


                            if (MultiStationFullMapTitleFragment.this.firstCreate) {
                                MultiStationFullMapTitleFragment.this.firstCreate = false;

                                // Steps the pager from titleViewList.size() down to 0 and ends on
                                // item 0. With three pages it visits 3, 2, 1, 0.
                                for (int i = titleViewList.size(); i >= 0; i--) {

                                    titleUlviewpager.getViewPager().setCurrentItem(i);

                                }
                            }
                        }
                    });
            tvInserted1 = (TextView) viewProgramme1.findViewById(R.id.tv_inserted);
            tvInsertedPw1 = (TextView) viewProgramme1.findViewById(R.id.tv_inserted_pw);
            tvBuild1 = (TextView) viewProgramme1.findViewById(R.id.tv_build);
            tvBuildPw1 = (TextView) viewProgramme1.findViewById(R.id.tv_build_pw);
            tvPlan1 = (TextView) viewProgramme1.findViewById(R.id.tv_plan);
            tvPlanPw1 = (TextView) viewProgramme1.findViewById(R.id.tv_plan_pw);
            tvCompanyTop = (TextView) viewProgramme1.findViewById(R.id.tv_company);
            tvCompanyNow = (TextView) viewProgramme1.findViewById(R.id.tv_company_now);
            tvCompanyBulidTop = (TextView) viewProgramme1.findViewById(R.id.tv_company_build_top);
            tvCompanyPlanTop = (TextView) viewProgramme1.findViewById(R.id.tv_company_plan_top);
        }
    }


    /**
     * Yield chart page. combinedchart1 is found here and later drawn by initCombinedChart.
     */
    private void initLineChart() {//收益与发电量曲线页
        viewLineChart1 = LayoutInflater.from(mContext).inflate(R.layout.item_vp_line_chart, null, false);
        combinedchart1 = (CombinedChart) viewLineChart1.findViewById(R.id.combinedchart1);
        titleViewList.add(viewLineChart1);
        viewLineChart1.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {


                        if (MultiStationFullMapTitleFragment.this.firstCreate) {
                            MultiStationFullMapTitleFragment.this.firstCreate = false;

                            for (int i = titleViewList.size(); i >= 0; i--) {

                                titleUlviewpager.getViewPager().setCurrentItem(i);

                            }
                        }
                    }
                });
    }

    /**
     * Energy-saving page. tvCo21, tvTree1 and tvCoal1 get the same totals as the expanded layout.
     */
    private void initEnergyConservation() {//节能减排页

        viewEnergyCon1 = LayoutInflater.from(mContext).inflate(R.layout.item_vp_layout_energy_conservation, null, false);
        tvCo21 = (TextView) viewEnergyCon1.findViewById(R.id.tv_co2);
        tvTree1 = (TextView) viewEnergyCon1.findViewById(R.id.tv_tree);
        tvCoal1 = (TextView) viewEnergyCon1.findViewById(R.id.tv_coal);
        titleViewList.add(viewEnergyCon1);

        viewEnergyCon1.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {


                        if (MultiStationFullMapTitleFragment.this.firstCreate) {
                            MultiStationFullMapTitleFragment.this.firstCreate = false;

                            for (int i = titleViewList.size(); i >= 0; i--) {

                                titleUlviewpager.getViewPager().setCurrentItem(i);

                            }
                        }
                    }
                });
    }

    /**
     * Must run after initview, which fills titleViewList and finds titleUlviewpager. The token
     * read here is what the three top-panel requests send.
     */
    private void initdata() {
        titleAdapter = new TitlePagerAdapter(titleViewList);
        titleUlviewpager.setAdapter(titleAdapter);
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /**
     * Re-runs the three top-panel requests with the last accepted query type. The status tiles are
     * not refreshed here.
     */
    public void refreshTop() {
        getPowerStationTotalData(allown);
        requestPwScale(allown);
        requestYieldCurveData(allown);
    }

    /**
     * A reply with code 0 is parsed with Gson into mPWTotalBean and passed to mHandler. Any other
     * code shows the reply's msg as a Toast. A reply without code or msg throws JSONException,
     * which is only printed, and a failed call is ignored.
     */
    public void getPowerStationTotalData(int allORown) {
        SelsalioAPIs.GetPowerStationTotalData(token, allORown + "", new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String type = json.getString("msg");
                    if (code == 0) {
                        Gson gson = new Gson();
                        mPWTotalBean = gson.fromJson(result, PWTotalBean.class);
                        mHandler.sendEmptyMessage(REQUEST_CONSERVATION_SUCCESS);
                    } else {
                        Toast.makeText(MyApplication.getContext(), type, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException alg) {
                    alg.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    private void requestPwDistribution() {
        SelsalioAPIs.getPwDistribution(token, new DataReceiveGenericListener<PwDistributionBean>() {
            @Override
            public void onSuccess(PwDistributionBean result) {
                pwDistributionBean = result;

                mHandler.sendEmptyMessage(REQUEST_Distribution_SUCCESS);
            }

            @Override
            public void onFailed(String result) {
                mHandler.sendEmptyMessage(REQUEST_Distribution_FAIL);
            }
        });
    }

    /**
     * allorown is sent as a string, e.g. 1 becomes "1". Both success and failure are reported through
     * mHandler. A null result on success is drawn as an all-"inserted" pie.
     */
    public void requestPwScale(int allorown) {
        SelsalioAPIs.getPowerStationScaleForApp(token, "" + allorown, new DataReceiveGenericListener<PWScaleBean>() {
            @Override
            public void onSuccess(PWScaleBean result) {
                pwScaleBean = result;
                mHandler.sendEmptyMessage(REQUEST_SCALE_SUCCESS);
            }

            @Override
            public void onFailed(String result) {
                mHandler.sendEmptyMessage(REQUEST_SCALE_FAIL);

            }
        });
    }

    /**
     * allorown is sent as a string; for example, 1 becomes "1". The result is stored before
     * REQUEST_YIELD_SUCCESS is posted.
     */
    public void requestYieldCurveData(int allorown) {
        SelsalioAPIs.getYieldCurveData(token, "", allorown + "", new DataReceiveGenericListener<YieldCurveBean>() {
            @Override
            public void onSuccess(YieldCurveBean result) {
                mYieldCurveBean = result;
                mHandler.sendEmptyMessage(REQUEST_YIELD_SUCCESS);
            }

            @Override
            public void onFailed(String result) {
                mHandler.sendEmptyMessage(REQUEST_YIELD_FAIL);

            }
        });
    }


    /**
     * Receives every request's what-code on its Looper's thread and copies the field filled by
     * that callback into the views. Because the callbacks only store and post, the view writes
     * happen here, one message at a time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_FAIL:
                    break;
                // Each total goes to both copies, in the expanded layout and on the energy-saving
                // page. If the data block is null, the previous values stay on screen.
                case REQUEST_CONSERVATION_SUCCESS:
                    if (mPWTotalBean.getData() == null) {
                        return;
                    }
                    tvCo2.setText(UiUtils.format2(mPWTotalBean.getData().getCo2()));
                    tvCo21.setText(UiUtils.format2(mPWTotalBean.getData().getCo2()));
                    tvTree.setText(UiUtils.format2(mPWTotalBean.getData().getTree()));
                    tvTree1.setText(UiUtils.format2(mPWTotalBean.getData().getTree()));
                    tvCoal.setText(UiUtils.format2(mPWTotalBean.getData().getCoal()));
                    tvCoal1.setText(UiUtils.format2(mPWTotalBean.getData().getCoal()));
                    // Each unit helper returns a map: its price entry is the number text and its
                    // unit entry is the unit label. The two are shown in separate views.
                    Map income = UnitUtils.unitFormatMoney(mPWTotalBean.getData().getIncome_sum());
                    Map power = UnitUtils.unitFormatEn(mPWTotalBean.getData().getPower_sum());
                    tvTotalIncome.setText((String) income.get("price"));
                    tvTotalEnergy.setText((String) power.get("price"));
                    tvIncome.setText((String) income.get("unit"));
                    du.setText((String) power.get("unit"));
                    break;
                case REQUEST_Distribution_FAIL:


                    break;
                case REQUEST_Distribution_SUCCESS:
                    if (pwDistributionBean.getData() == null) {//二三页底部的数据为默认（假数据）

                        for (int i = 0; i < 3; i++) {

                            View vPWInfo = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                            stationInfoList.add(vPWInfo);
                            View view = stationInfoList.get(0);
                        }
                        for (int j = 0; j < 3; j++) {
                            View vPWInfo = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                            stationInfoList1.add(vPWInfo);
                        }
                        stationAdapter = new DistributeAdapter(stationInfoList);
                        stationAdapter1 = new DistributeAdapter1(stationInfoList1);
                    } else if (pwDistributionBean.getData() != null) {//二三页底部为真实数据
                        List<PwDistributionBean.DataBean.DistrictBean> district = pwDistributionBean.getData().getDistrict();
                        if (district.size() < 3) {
                            View vPWInfo = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                            View vPWInfo1 = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                            stationInfoList.add(vPWInfo);
                            stationInfoList1.add(vPWInfo1);
                            for (int i = 0; i < district.size(); i++) {
                                View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                                TextView tvDisName = (TextView) vPWInfo2.findViewById(R.id.tv_dis_name);
                                TextView tvStationNum = (TextView) vPWInfo2.findViewById(R.id.tv_station_num);
                                TextView tvPower = (TextView) vPWInfo2.findViewById(R.id.tv_power);
                                TextView tvCompany = (TextView) vPWInfo2.findViewById(R.id.tv_company);
                                String unitWater = UnitUtils.getIntegerTwo((district.get(i).getCapacity()));
                                String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                tvDisName.setText(district.get(i).getName());
                                tvStationNum.setText(district.get(i).getCount());
                                tvPower.setText(capacityValue);
                                tvCompany.setText(capacityUnit);
                                stationInfoList.add(vPWInfo2);
                            }
                            for (int i = 0; i < district.size(); i++) {
                                View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                                TextView tvDisName = (TextView) vPWInfo2.findViewById(R.id.tv_dis_name);
                                TextView tvStationNum = (TextView) vPWInfo2.findViewById(R.id.tv_station_num);
                                TextView tvPower = (TextView) vPWInfo2.findViewById(R.id.tv_power);
                                TextView tvCompany = (TextView) vPWInfo2.findViewById(R.id.tv_company);
                                tvDisName.setText(district.get(i).getName());
                                tvStationNum.setText(district.get(i).getCount());
                                String unitWater = UnitUtils.getIntegerTwo((district.get(i).getCapacity()));
                                String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                tvPower.setText(capacityValue);
                                tvCompany.setText(capacityUnit);
                                stationInfoList1.add(vPWInfo2);
                            }
                            while (stationInfoList.size() < 4) {
                                final View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                                final View vPWInfo3 = getActivity().getLayoutInflater().inflate(R.layout.item_distribute_default, null, false);
                                stationInfoList.add(vPWInfo2);
                                stationInfoList1.add(vPWInfo3);
                            }

                            View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                            TextView tvDisName = (TextView) vPWInfo2.findViewById(R.id.tv_dis_name);
                            TextView tvStationNum = (TextView) vPWInfo2.findViewById(R.id.tv_station_num);
                            TextView tvPower = (TextView) vPWInfo2.findViewById(R.id.tv_power);
                            TextView tvCompany = (TextView) vPWInfo2.findViewById(R.id.tv_company);
                            if (district.size() == 0) {
                                tvDisName.setText("");
                                tvStationNum.setText("");
                                tvPower.setText("");
                                tvCompany.setText("");
                            } else {
                                tvDisName.setText(district.get(0).getName());
                                tvStationNum.setText(district.get(0).getCount());
                                String unitWater = UnitUtils.getIntegerTwo((district.get(0).getCapacity()));
                                String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                tvPower.setText(capacityValue);
                                tvCompany.setText(capacityUnit);
                            }

                            final View vPWInfo4 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                            TextView tvDisName1 = (TextView) vPWInfo4.findViewById(R.id.tv_dis_name);
                            TextView tvStationNum1 = (TextView) vPWInfo4.findViewById(R.id.tv_station_num);
                            TextView tvPower1 = (TextView) vPWInfo4.findViewById(R.id.tv_power);
                            TextView tvCompany1 = (TextView) vPWInfo4.findViewById(R.id.tv_company);
                            if (district.size() == 0) {
                                tvDisName1.setText("");
                                tvStationNum1.setText("");
                                tvCompany1.setText("");
                                tvPower1.setText("");
                            } else {
                                tvDisName1.setText(district.get(0).getName());
                                tvStationNum1.setText(district.get(0).getCount());
                                String unitWater = UnitUtils.getIntegerTwo((district.get(0).getCapacity()));
                                String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                tvCompany1.setText(capacityUnit);
                                tvPower1.setText(capacityValue);

                            }

                            /*
                             * 多缓存一个，从最后一个，多缓存最前一个，从头开始
                             * */
                            stationInfoList.add(vPWInfo2);
                            stationInfoList1.add(vPWInfo4);
                        } else {
                            for (int i = 0; i < district.size() + 2; i++) {
                                final View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                                TextView tvDisName = (TextView) vPWInfo2.findViewById(R.id.tv_dis_name);
                                TextView tvStationNum = (TextView) vPWInfo2.findViewById(R.id.tv_station_num);
                                TextView tvPower = (TextView) vPWInfo2.findViewById(R.id.tv_power);
                                TextView tvCompany = (TextView) vPWInfo2.findViewById(R.id.tv_company);
                                if (i == 0) {
                                    tvDisName.setText(district.get(district.size() - 1).getName());
                                    tvStationNum.setText(district.get(district.size() - 1).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(district.size() - 1).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);

                                } else if (i == district.size() + 1) {
                                    tvDisName.setText(district.get(0).getName());
                                    tvStationNum.setText(district.get(0).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(0).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);
                                } else {
                                    tvDisName.setText(district.get(i - 1).getName());
                                    tvStationNum.setText(district.get(i - 1).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(i - 1).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);
                                }

                                stationInfoList.add(vPWInfo2);
                            }
                            for (int i = 0; i < district.size() + 2; i++) {
                                final View vPWInfo2 = getActivity().getLayoutInflater().inflate(R.layout.item_vp_distribute, null, false);
                                TextView tvDisName = (TextView) vPWInfo2.findViewById(R.id.tv_dis_name);
                                TextView tvStationNum = (TextView) vPWInfo2.findViewById(R.id.tv_station_num);
                                TextView tvPower = (TextView) vPWInfo2.findViewById(R.id.tv_power);
                                TextView tvCompany = (TextView) vPWInfo2.findViewById(R.id.tv_company);
                                if (i == 0) {
                                    tvDisName.setText(district.get(district.size() - 1).getName());
                                    tvStationNum.setText(district.get(district.size() - 1).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(district.size() - 1).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);
                                } else if (i == district.size() + 1) {
                                    tvDisName.setText(district.get(0).getName());
                                    tvStationNum.setText(district.get(0).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(0).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);
                                } else {
                                    tvDisName.setText(district.get(i - 1).getName());
                                    tvStationNum.setText(district.get(i - 1).getCount());
                                    String unitWater = UnitUtils.getIntegerTwo((district.get(i - 1).getCapacity()));
                                    String capacityValue = unitWater.substring(0, unitWater.length() - 2);
                                    String capacityUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                                    tvPower.setText(capacityValue);
                                    tvCompany.setText(capacityUnit);
                                }

                                stationInfoList1.add(vPWInfo2);
                            }
                        }
                        stationAdapter = new DistributeAdapter(stationInfoList);
                        stationAdapter1 = new DistributeAdapter1(stationInfoList1);
                    }
                    break;
                // A null scale reply draws the pie with {100, 0, 0} and label "0" and leaves the
                // text fields as they were.
                case REQUEST_SCALE_SUCCESS:
                    if (pwScaleBean == null) {
                        float[] floats = {100, 0, 0};
                        initPieChart(String.valueOf(0), floats, true);
                        initPieChart1(String.valueOf(0), floats, true);
                        break;
                    }
                    int insertedNum = pwScaleBean.getInserted_powerstation();
                    float insertedPower = pwScaleBean.getInserted();
                    // Each capacity is multiplied by 1000 before formatting; for example, 2.5
                    // becomes 2500. The last two characters of the formatted text are taken as the
                    // unit and the rest as the number, so the text must be at least two characters
                    // long.
                    float v = insertedPower * 1000;
                    String unitWater = UnitUtils.getIntegerTwo((v));
                    String insertedValue = unitWater.substring(0, unitWater.length() - 2);
                    String insertedUnit = unitWater.substring(unitWater.length() - 2, unitWater.length());
                    int buildNum = pwScaleBean.getBuild_powerstation();
                    float buildPower = pwScaleBean.getBuild();
                    float v1 = buildPower * 1000;
                    String unitWater1 = UnitUtils.getIntegerTwo((v1));
                    String buildValue = unitWater1.substring(0, unitWater1.length() - 2);
                    String buildUnit = unitWater1.substring(unitWater1.length() - 2, unitWater1.length());
                    int planNum = pwScaleBean.getPlan_powerstation();
                    float planPower = pwScaleBean.getPlan();
                    float v2 = planPower * 1000;
                    String unitWater2 = UnitUtils.getIntegerTwo((v2));
                    String planValue = unitWater2.substring(0, unitWater2.length() - 2);
                    String planUnit = unitWater2.substring(unitWater2.length() - 2, unitWater2.length());
                    // Summed from the unscaled capacities. The total is scaled by 1000 separately
                    // below.
                    float totalPower = insertedPower + buildPower + planPower;
                    tvInserted.setText(insertedNum + "");
                    tvInsertedPw.setText(insertedValue);
                    tvCompany.setText("(" + insertedUnit + ")");
                    tvBuild.setText(buildNum + "");
                    tvBuildPw.setText(buildValue);
                    tvCompanyBulid.setText("(" + buildUnit + ")");
                    tvPlan.setText(planNum + "");
                    tvPlanPw.setText(planValue);
                    tvCompanyPlan.setText("(" + planUnit + ")");

                    // The programme-page copies exist only when initProgramme looked them up.
                    if (tvInserted1 != null) {
                    tvInserted1.setText(insertedNum + "");
                    tvInsertedPw1.setText(insertedValue);
                    tvCompanyNow.setText("(" + insertedUnit + ")");
                    tvBuild1.setText(buildNum + "");
                    tvCompanyBulidTop.setText("(" + buildUnit + ")");
                    tvBuildPw1.setText(buildValue);
                    tvPlan1.setText(planNum + "");
                    tvCompanyPlanTop.setText("(" + planUnit + ")");
                    tvPlanPw1.setText(planValue);
                    }
                    // With no stations of any kind, the total reads "0" and its unit view keeps
                    // its old text. Otherwise the sum is scaled by 1000 and split the same way;
                    // for example, 1.5 + 0.5 + 0 gives 2000.0.
                    if ((insertedNum + planNum + buildNum) == 0) {
                        tvTotalPower.setText("0");
                    } else {

                        double totalPower1 = totalPower * 1000.0;
                        String unitWater3 = UnitUtils.getIntegerSub((totalPower1));
                        String totalValue = unitWater3.substring(0, unitWater3.length() - 2);
                        String totalUnit = unitWater3.substring(unitWater3.length() - 2, unitWater3.length());
                        tvTotalPower.setText(totalValue);
                        tvTotalCompany.setText("(" + totalUnit + ")");
                    }


                    break;
                case REQUEST_SCALE_FAIL:
                    break;
                case REQUEST_YIELD_SUCCESS:
                    // A missing month list leaves both charts unchanged. Otherwise both charts are
                    // redrawn from the same list.
                    if (mYieldCurveBean.getMonth() == null) {
                        return;
                    }

                    initCombinedChart(mYieldCurveBean.getMonth());
                    initCombinedChart1(mYieldCurveBean.getMonth());


                    break;
                // down goes to the stop tile, normal to power, warning to await and offline to off
                // line. Each value is turned into text with + "".
                case REQUEST_STATUS_SUCCESS:
                    if (statusBeanBack == null) {
                        return;
                    }
                    tvStop.setText(statusBeanBack.getData().getDown() + "");
                    tvPower.setText(statusBeanBack.getData().getNormal() + "");
                    tvAwait.setText(statusBeanBack.getData().getWarning() + "");
                    tvOffLine.setText(statusBeanBack.getData().getOffline() + "");

                    break;
                case REQUEST_YIELD_FAIL:

                    break;
                default:
                    break;


            }
        }
    };

    /**
     * reset nulls the injected fields but v is kept, so the next onCreateView takes its reuse path
     * and injects them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Receives true when the detail layout opens and false when it closes.
     */
    public interface OnExpend {
        void onExtend(boolean isExpand);
    }

    /**
     * title is the tapped tile index, 0 to 3. isChecked is the statusChecked array itself, not a
     * copy.
     */
    public interface OnStatusChecked {
        void onStatusChecked(int title, boolean[] isChecked);
    }

    /**
     * Shared by the three page layout listeners. The first listener to run clears it.
     */
    private boolean firstCreate = true;

    /**
     * Single click entry for the expand icon and the four tiles, all wired by the view injector.
     * Views are told apart by id.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_expand:
                // GONE means collapsed, so this branch expands. It shows the detail layout, hides
                // the pager, swaps the icon and sets the icon's bottom margin to 80 pixels.
                if (visibleLayout.getVisibility() == View.GONE) {
                    visibleLayout.setVisibility(View.VISIBLE);
                    // Owner accounts hide the programme area, flTitle and viewById. Other accounts
                    // show the programme area.
                    if (jurisdiction.contains("app_user_org_type")) {//如果是业户
                        programmeLayout.setVisibility(View.GONE);
                        flTitle.setVisibility(View.GONE);
                        viewById.setVisibility(View.GONE);
                    } else {
                        programmeLayout.setVisibility(View.VISIBLE);
                    }

                    isExpand = true;
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (onExpend != null) {
                        onExpend.onExtend(true);
                    }
                    titleUlviewpager.setVisibility(View.GONE);
                    ivExpand.setImageDrawable(UiUtils.getDrawable(R.drawable.home_cbb_1));

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivExpand.getLayoutParams();
                    params.setMargins(0, 0, 0, 80);
                    ivExpand.requestLayout();


                    mFullMapTitleImpl.isExpandSrcoll(true);
                } else {
                    // Collapsing shows the owner-only hidden views again, hides the detail and
                    // programme areas, shows the pager, and restores the icon with a zero margin.
                    if (jurisdiction.contains("app_user_org_type")) {//如果是业主
                        flTitle.setVisibility(View.VISIBLE);
                        viewById.setVisibility(View.VISIBLE);
                    }
                    if (onExpend != null) {
                        onExpend.onExtend(false);
                    }
                    visibleLayout.setVisibility(View.GONE);
                    programmeLayout.setVisibility(View.GONE);
                    MainActivity mainActivity = (MainActivity) getActivity();

                    isExpand = false;
                    titleUlviewpager.setVisibility(View.VISIBLE);
                    ivExpand.setImageDrawable(UiUtils.getDrawable(R.drawable.home_cbb));
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivExpand.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    ivExpand.requestLayout();

                    mFullMapTitleImpl.isExpandSrcoll(false);
                }


                break;
            // The tiles map to positions 0 to 3 in the same order as statusChecked.
            case R.id.rl_power:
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
            default:
                break;


        }
    }

    /**
     * Acts like a radio group that can also be cleared: the tapped flag flips and every other flag
     * is cleared. For example, {true, false, false, false} plus a tap on await (1) gives {false,
     * true, false, false}, and tapping await again gives all false. position must be 0 to 3, as
     * set by onClick.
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
        // A selected tile is shown by first greying all four and then painting that one blue. With
        // none selected, all four are greyed.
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
        // The listener hears every tap, including one that clears the selection, and gets the
        // tapped position and the live array.
        if (onStatusChecked != null) {
            onStatusChecked.onStatusChecked(position, statusChecked);
        }
    }

    /**
     * Restores the grey background and the black_666666 text color on each tile's number, label
     * and unit views.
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
     * Holds a single listener, and a new call replaces it. null turns the callbacks off, since
     * both call sites check for null.
     */
    public void setOnExpendListener(OnExpend onExpend) {
        this.onExpend = onExpend;
    }

    public void setOnStatusCheckedListener(OnStatusChecked onStatusChecked) {
        this.onStatusChecked = onStatusChecked;
    }

    private void initListener() {
    }


}
