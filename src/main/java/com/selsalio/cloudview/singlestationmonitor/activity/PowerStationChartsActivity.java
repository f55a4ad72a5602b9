/*
 * Shows a station's power charts in two layouts, a portrait ViewPager with a TabLayout and a
 * landscape container whose fragments are swapped by four period buttons, and moves between them
 * as the screen orientation changes. The shared field position (0 day, 1 month, 2 year, 3 every
 * year) indexes both the portrait list and the landscape fragments list, so a period picked in one
 * layout is still selected after rotation. The selected dates todayDate, monthDate and yearDate
 * change through the arrow images, the date dialogs and onDateSet, and refreshFragmentData then
 * calls getDateFromActivity on the current landscape fragment. Landscape fragments are created
 * only on the first switch to landscape. Sharing saves a screenshot of the activity as a JPEG and
 * passes its path to OnekeyShare, after the storage permissions are checked.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationDayPowerFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationYearGenerationFragment;
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.EveryYearChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.MonthChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.TodayChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.YearChartsFragment;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ShotBitmapUtils;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives picked dates through MyOnDateSetListener.onDateSet, and its onClick handles only the
 * before and after arrow images; every other clickable view goes through onViewClicked.
 */
public class PowerStationChartsActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.pagers)
    ViewPager pagers;
    @InjectView(R.id.ll_vertical_screen)
    LinearLayout llVerticalScreen;
    @InjectView(R.id.ll_horizontal_screen)
    LinearLayout llHorizontalScreen;
    @InjectView(R.id.tv_station_name_h)
    TextView tvStationNameH;
    @InjectView(R.id.btn_day_h)
    Button btnDayH;
    @InjectView(R.id.btn_month_h)
    Button btnMonthH;
    @InjectView(R.id.btn_year_h)
    Button btnYearH;
    @InjectView(R.id.btn_every_year_h)
    Button btnEveryYearH;
    @InjectView(R.id.tv_self_use_ratio)
    TextView tvSelfUseRatio;
    @InjectView(R.id.view_self_use_ratio)
    View viewSelfUseRatio;
    @InjectView(R.id.tv_yield_revenue)
    TextView tvYieldRevenue;
    @InjectView(R.id.view_yield_revenue)
    View viewYieldRevenue;
    @InjectView(R.id.rl_yield_revenue)
    RelativeLayout rlYieldRevenue;
    @InjectView(R.id.rl_self_use_ratio)
    RelativeLayout rlSelfUseRatio;
    @InjectView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @InjectView(R.id.iv_before)
    ImageView ivBefore;
    @InjectView(R.id.ll_choose_date)
    LinearLayout llChooseDate;
    @InjectView(R.id.iv_after)
    ImageView ivAfter;
    @InjectView(R.id.view_top)
    View viewTop;
    /**
     * 电站id
     */
    public String stationId = "";
    /**
     * 电站名字
     */
    private String stationName;
    /**
     * Read from the intent in initData. If it is absent, the first getter inside the try block
     * throws, the exception is swallowed, and the fields keep their defaults (is_have_h 0, size 0,
     * tabListSize 4) without initTab running.
     */
    private StationDetailBean.DataBean.ChartTabBean chartTabBean;
    /**
     * Patterns "yyyy-MM-dd", "yyyy-MM" and "yyyy" in the default locale. The same formats create
     * both the selected dates and the "now" values, so the two kinds of string compare directly
     * with equals.
     */
    DateFormat fmtDateDay;
    DateFormat fmtDateMonth;
    DateFormat fmtDateYear;
    /**
     * Fixed once in initData and used as the upper limit for the forward arrow: when the selected
     * string equals one of these, moving forward is blocked.
     */
    private String todayNowTime;
    private String monthNowTime;
    private String yearNowTime;
    /**
     * One selected date for each period, kept apart so switching between day, month and year
     * brings back each period's own choice. The fields are public.
     */
    public String todayDate = "";
    public String monthDate = "";
    public String yearDate = "";
    /**
     * Read only at creation, so a screen that stays open past midnight keeps the old "now" limits.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Three instances of the same dialog class that differ only in their first two boolean
     * arguments, one for each dated period; the every-year view has none.
     */
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyY;
    /**
     * The index order day, month, year, calendar year matches the order of fragments in list, and
     * getPageTitle relies on that. The strings are read from the application context when the
     * field is initialised.
     */
    private String[] tabTitles = {MyApplication.getContext().getString(R.string.day), MyApplication.getContext().getString(R.string.month), MyApplication.getContext().getString(R.string.year), MyApplication.getContext().getString(R.string.Calendar_year)};
    /**
     * Fragments shown by the portrait ViewPager, 1 or 4 of them; the landscape fragments live
     * separately in fragments.
     */
    List<MBaseFragment> list = new ArrayList<>();

    private Handler handler = new Handler();
    private ArrayList<MBaseFragment> fragments;
    /**
     * The landscape fragment shown at the moment; it is null until switchFragment first commits.
     */
    private MBaseFragment tempFragment;

    /**
     * Index of the selected period, 0 to 3. Tab selection, the landscape buttons and rotation all
     * set or read it.
     */
    private int position = 0;
    /**
     * Set to false on the first landscape change so that initHorizontalFragment is scheduled only
     * once.
     */
    private boolean isFirstChange = true;
    private int positionTab = 0;
    /**
     * Becomes true the first time either curve option is clicked and is never reset; after that
     * the month, year and every-year buttons also refresh data.
     */
    private boolean isCheckd;//标记更换曲线是否是主动的
    /**
     * Set to 1 by the rl_yield_revenue click and to 2 by the rl_self_use_ratio click.
     */
    public int curveType = 1;
    public static final int SELFUSERATIO = 1;
    public static final int YIELDREVENUE = 2;
    /**
     * Number of menu_tab entries; 0 keeps the self-use and yield options hidden in every landscape
     * period.
     */
    public int size = 0;
    /**
     * Non-zero allows sensor rotation and also triggers the one-time landscape hint in onCreate.
     */
    private int is_have_h;//0电站是竖屏，1电站横竖屏
    public int plant_type = 5;
    /**
     * Defaults to 4 and is overwritten from tab_list; a value of 1 gives a day-only portrait
     * screen.
     */
    public int tabListSize = 4;

    /**
     * Order matters: inject fills the views that initData writes to, the hint check needs
     * is_have_h from initData, and initHorizontalData reads stationName after initData has set its
     * "--" fallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_station_charts);
        ButterKnife.inject(this);
        initData();
        //如果可以横竖屏，而且默认没有提示过。弹出提示框
        boolean hintHorizontalScreen = (boolean) SPUtils.get(this, "hintHorizontalScreen", false);
        if (!hintHorizontalScreen && is_have_h != 0) {
            // The flag is saved before the dialog opens, so the hint is shown at most once per
            // stored preference, even if the dialog is dismissed at once.
            SPUtils.put(this, "hintHorizontalScreen", true);
            showHint();
        }
        initHorizontalData();
        initListener();
    }

    private void showHint() {
        new DialogUtils().getDailogWithTitle(this, getString(R.string.hint), getString(R.string.more_date_h), getString(R.string.i_know));
    }

    private void initListener() {
        // This runs after initData, so ivAfter is given a listener again even though
        // compareTimeShowLab had just removed it; the equality checks in onClick then stop any
        // move past the current date.
        ivBefore.setOnClickListener(this);
        ivAfter.setOnClickListener(this);
    }

    private void initHorizontalData() {
        tvStationNameH.setText(stationName);
    }

    private void initHorizontalFragment() {
        // The add order must match position 0 to 3, because switchFragment and refreshFragmentData
        // look fragments up by position. Called once, from the delayed runnable in
        // onConfigurationChanged.
        fragments.add(new TodayChartsFragment());
        fragments.add(new MonthChartsFragment());
        fragments.add(new YearChartsFragment());
        fragments.add(new EveryYearChartsFragment());
        switchFragment(fragments.get(position));
    }

    /**
     * fragment切换
     *
     * @param fragment
     */
    private void switchFragment(MBaseFragment fragment) {
        //横屏下做fragment的切换操作
        if (fragment == null) {
            // A null fragment returns before any visibility changes.
            return;
        }
        //初始状态隐藏自用比例和贡献电量/日今天
        if (size == 0 || position == 0) {
            // The options are hidden for the day period or when there are no menu tabs; for
            // example, size 2 with position 1 shows them.
            hideSelfOrContribution();
        } else {
            showSelfOrContribution();
        }

        // Selecting the fragment already shown skips the transaction, so repeated clicks on the
        // same button do nothing here.
        if (fragment != tempFragment) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            //判断某个fragment是否已经被添加
            if (!fragment.isAdded()) {
                if (tempFragment != null) {
                    //隐藏之前的某个fragment
                    ft.hide(tempFragment);
                }
                // The first show adds the fragment to fl_type_date; later switches use hide and
                // show, so each fragment keeps its view and state instead of being recreated.
                ft.add(R.id.fl_type_date, fragment);
            } else {
                if (tempFragment != null) {
                    //隐藏之前的某个fragment
                    ft.hide(tempFragment);
                }
                //展示某个fragment
                ft.show(fragment);
            }
            // commit schedules the transaction and does not run it straight away; tempFragment is
            // updated at once so that the next call hides the right fragment.
            ft.commit();
            tempFragment = fragment;
        }
    }

    private void initData() {
        //获取电站id
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        chartTabBean = (StationDetailBean.DataBean.ChartTabBean) getIntent().getSerializableExtra("chartTabBean");

        fragments = new ArrayList<>();
        fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
        fmtDateMonth = new SimpleDateFormat("yyyy-MM");
        fmtDateYear = new SimpleDateFormat("yyyy");
        // The selected dates and the now values come from the same Calendar instant, so each pair
        // starts out equal and the forward arrow starts disabled.
        todayDate = fmtDateDay.format(dateAndTimeNow.getTime());
        monthDate = fmtDateMonth.format(dateAndTimeNow.getTime());
        yearDate = fmtDateYear.format(dateAndTimeNow.getTime());

        todayNowTime = fmtDateDay.format(dateAndTimeNow.getTime());
        monthNowTime = fmtDateMonth.format(dateAndTimeNow.getTime());
        yearNowTime = fmtDateYear.format(dateAndTimeNow.getTime());

        tvChooseDate.setText(todayDate);
        // Only the day pair is checked here, because the day period is shown first.
        compareTimeShowLab(todayDate, todayNowTime);

        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(this, this, true, true, true, true);
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(this, this, false, true, true, true);
        dateTimeDialogOnlyY = new DateTimeDialogOnlyYMD(this, this, false, false, true, true);
        // Empty or null names become "--", and both tvTitle and later tvStationNameH show that
        // value.
        if (TextUtils.isEmpty(stationName)) {
            stationName = "--";
        }
        tvTitle.setText(stationName);
        initToobar();
        try {
            is_have_h = chartTabBean.getIs_have_h();//0电站是竖屏，1电站横竖屏
            plant_type = chartTabBean.getPlant_type();
            // 0 locks portrait; any other value lets the sensor choose orientation.
            if (is_have_h == 0) {//如果是电站是竖屏，则直接切换竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            // Both lists come from the bean, and a null list throws into the empty catch, which
            // leaves initTab unrun.
            size = chartTabBean.getMenu_tab().size();
            tabListSize = chartTabBean.getTab_list().size();
            // A single tab locks portrait even when is_have_h allowed rotation.
            if (tabListSize == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            initTab(tabListSize);
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏自用 贡献
     */
    private void hideSelfOrContribution() {
        // INVISIBLE rather than GONE, so the layout keeps their space and the chart does not move
        // when they appear.
        rlSelfUseRatio.setVisibility(View.INVISIBLE);
        rlYieldRevenue.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示自用 贡献
     */
    private void showSelfOrContribution() {
        rlSelfUseRatio.setVisibility(View.VISIBLE);
        rlYieldRevenue.setVisibility(View.VISIBLE);
    }

    /**
     * Fills list with 1 or 4 fragments and hides the tab bar and its divider when only the day
     * chart exists, then attaches the adapter and links the tabs to the pager.
     */
    private void initTab(int tabListSize) {
        //初始化Tab
        if (tabListSize == 1) {
            //如果只有日图表
            list.add(new StationDayPowerFragment());
            tab.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        } else {
            //日月年全开启
            list.add(new StationDayPowerFragment());
            list.add(new StationMonthGenerationFragment());
            list.add(new StationYearGenerationFragment());
            list.add(new StationEveryYearGenerationFragment());
            tab.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
        }
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(myAdapter);
        tab.setupWithViewPager(pagers);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps position in step with the tab and restyles the landscape buttons, so a
                // later rotation opens the same period.
                positionTab = tab.getPosition();
                pagers.setCurrentItem(positionTab);
                position = positionTab;
                switch (positionTab) {
                    case 0:
                        switchBtnDayH();
                        break;
                    case 1:
                        switchBtnMonthH();
                        break;
                    case 2:
                        switchBtnYearH();
                        break;
                    case 3:
                        switchBtnEveryYearH();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Serves fragments straight from list, so the pager's count and order follow what initTab
     * added.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public MBaseFragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within tabTitles because list holds 1 or 4 fragments.
            return tabTitles[position];
        }
    }

    /**
     * Receives clicks from the ten views bound in the view injector, told apart by view id.
     */
    @OnClick({R.id.btn_day_h, R.id.btn_month_h, R.id.btn_year_h, R.id.btn_every_year_h, R.id.ll_choose_date, R.id.tv_share,
            R.id.rl_yield_revenue, R.id.rl_self_use_ratio, R.id.ll_back_h, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_day_h:
                // The day button always refreshes data, while month, year and every year refresh
                // only once isCheckd is true.
                showDateChoose();
                compareTimeShowLab(todayDate, todayNowTime);
                position = 0;
                tvChooseDate.setText(todayDate);
                switchBtnDayH();
                // Depends on fragments already holding four entries, which happens only after
                // initHorizontalFragment has run.
                switchFragment(fragments.get(position));
                refreshFragmentData();
                break;
            case R.id.btn_month_h:
                showDateChoose();
                compareTimeShowLab(monthDate, monthNowTime);
                position = 1;
                tvChooseDate.setText(monthDate);
                switchBtnMonthH();
                switchFragment(fragments.get(position));
                if (isCheckd) {
                    refreshFragmentData();
                }
                break;
            case R.id.btn_year_h:
                showDateChoose();
                compareTimeShowLab(yearDate, yearNowTime);
                position = 2;
                tvChooseDate.setText(yearDate);
                switchBtnYearH();
                switchFragment(fragments.get(position));
                if (isCheckd) {
                    refreshFragmentData();
                }
                break;
            case R.id.btn_every_year_h:
                // The every-year period has no date, so the arrows and chooser are hidden and
                // tvChooseDate is not changed.
                hideDateChoose();
                position = 3;
                switchFragment(fragments.get(position));
                switchBtnEveryYearH();
                if (isCheckd) {
                    refreshFragmentData();
                }
                break;
            case R.id.ll_choose_date:
                // Position 3 matches no case, so clicking the chooser then opens no dialog.
                switch (position) {
                    case 0:
                        dateTimeDialogOnlyYMD.hideOrShow();
                        break;
                    case 1:
                        dateTimeDialogOnlyYM.hideOrShow();
                        break;
                    case 2:
                        dateTimeDialogOnlyY.hideOrShow();
                        break;
                }
                break;
            case R.id.tv_share:
                checkPermissionByShare();
                break;
            case R.id.rl_yield_revenue:
                // Marks the yield option as selected: blue text and a blue underline, the self-use
                // option greyed with its underline hidden, then the current fragment reloads.
                isCheckd = true;//被点击
                curveType = 1;
                viewYieldRevenue.setVisibility(View.VISIBLE);
                tvYieldRevenue.setTextColor(Color.rgb(29, 137, 228));
                viewYieldRevenue.setBackgroundColor(Color.rgb(29, 137, 228));
                tvSelfUseRatio.setTextColor(Color.rgb(138, 138, 138));
                viewSelfUseRatio.setVisibility(View.INVISIBLE);
                refreshFragmentData();
                break;
            case R.id.rl_self_use_ratio:
                isCheckd = true;//被点击
                // The mirror of the yield case with the colours swapped; curveType becomes 2.
                curveType = 2;
                viewSelfUseRatio.setVisibility(View.VISIBLE);
                tvSelfUseRatio.setTextColor(Color.rgb(29, 137, 228));
                viewSelfUseRatio.setBackgroundColor(Color.rgb(29, 137, 228));
                tvYieldRevenue.setTextColor(Color.rgb(138, 138, 138));
                viewYieldRevenue.setVisibility(View.INVISIBLE);
                refreshFragmentData();
                break;
        }
    }

    private void hideDateChoose() {
        ivAfter.setVisibility(View.INVISIBLE);
        ivBefore.setVisibility(View.INVISIBLE);
        llChooseDate.setVisibility(View.INVISIBLE);
    }

    private void showDateChoose() {
        ivAfter.setVisibility(View.VISIBLE);
        ivBefore.setVisibility(View.VISIBLE);
        llChooseDate.setVisibility(View.VISIBLE);
    }

    /**
     * 切换历年曲线
     */
    private void switchBtnEveryYearH() {
        btnEveryYearH.setBackgroundResource(R.drawable.btn_blue);
        btnEveryYearH.setTextColor(Color.WHITE);
        initOthers();
    }

    /**
     * 切换年曲线
     */
    private void switchBtnYearH() {
        btnYearH.setBackgroundResource(R.drawable.btn_blue);
        btnYearH.setTextColor(Color.WHITE);
        initOthers();
    }

    /**
     * 切换月曲线
     */
    private void switchBtnMonthH() {
        btnMonthH.setBackgroundResource(R.drawable.btn_blue);
        btnMonthH.setTextColor(Color.WHITE);
        initOthers();
    }

    /**
     * 切换日曲线
     */
    private void switchBtnDayH() {
        btnDayH.setBackgroundResource(R.drawable.btn_blue);
        btnDayH.setTextColor(Color.WHITE);
        initOthers();
    }

    private void initOthers() {
        switch (position) {
            case 0:
                btnMonthH.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonthH.setTextColor(Color.rgb(191, 191, 191));
                btnYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnYearH.setTextColor(Color.rgb(191, 191, 191));
                btnEveryYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnEveryYearH.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 1:
                btnDayH.setBackgroundResource(R.drawable.btn_unchecked);
                btnDayH.setTextColor(Color.rgb(191, 191, 191));
                btnYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnYearH.setTextColor(Color.rgb(191, 191, 191));
                btnEveryYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnEveryYearH.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 2:
                btnDayH.setBackgroundResource(R.drawable.btn_unchecked);
                btnDayH.setTextColor(Color.rgb(191, 191, 191));
                btnMonthH.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonthH.setTextColor(Color.rgb(191, 191, 191));
                btnEveryYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnEveryYearH.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 3:
                btnDayH.setBackgroundResource(R.drawable.btn_unchecked);
                btnDayH.setTextColor(Color.rgb(191, 191, 191));
                btnMonthH.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonthH.setTextColor(Color.rgb(191, 191, 191));
                btnYearH.setBackgroundResource(R.drawable.btn_unchecked);
                btnYearH.setTextColor(Color.rgb(191, 191, 191));
                break;
        }
    }

    @Override
    public void onDateSet(Date date, int currentMenuPostion) {
        // currentMenuPostion is not used; the field position decides which date is updated, so a
        // pick while position is 3 changes no date but still refreshes.
        switch (position) {
            case 0:
                todayDate = fmtDateDay.format(date);
                tvChooseDate.setText(todayDate);
                compareTimeShowLab(todayDate, todayNowTime);
                break;
            case 1:
                monthDate = fmtDateMonth.format(date);
                tvChooseDate.setText(monthDate);
                compareTimeShowLab(monthDate, monthNowTime);
                break;
            case 2:
                yearDate = fmtDateYear.format(date);
                tvChooseDate.setText(yearDate);
                compareTimeShowLab(yearDate, yearNowTime);
                break;
        }
        // Runs for every picked date, even when it equals the one already selected.
        refreshFragmentData();
    }

    /**
     * 刷新数据
     */
    private void refreshFragmentData() {
        // Uses the landscape fragments list, so portrait fragments are not refreshed from here.
        MBaseFragment mBaseFragment = fragments.get(position);
        if (mBaseFragment instanceof TodayChartsFragment) {
            TodayChartsFragment todayChartsFragment = (TodayChartsFragment) mBaseFragment;
            todayChartsFragment.getDateFromActivity();
        } else if (mBaseFragment instanceof MonthChartsFragment) {
            MonthChartsFragment monthChartsFragment = (MonthChartsFragment) mBaseFragment;
            monthChartsFragment.getDateFromActivity();
        } else if (mBaseFragment instanceof YearChartsFragment) {
            YearChartsFragment yearChartsFragment = (YearChartsFragment) mBaseFragment;
            yearChartsFragment.getDateFromActivity();
        } else if (mBaseFragment instanceof EveryYearChartsFragment) {
            EveryYearChartsFragment yearChartsFragment = (EveryYearChartsFragment) mBaseFragment;
            yearChartsFragment.getDateFromActivity();
        }
    }

    /**
     * 日期比较，显示
     *
     * @param dateReal
     * @param dateNow
     */
    private void compareTimeShowLab(String dateReal, String dateNow) {
        // The forward arrow is enabled only when the selected date differs from now: with the day
        // pair equal, ivAfter gets the plain right-arrow drawable and no listener; after one step
        // back it gets the "_pre" drawable and this listener.
        if (dateNow.equals(dateReal)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            ivAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            ivAfter.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_before:
                switch (position) {
                    case 0:
                        // A step back always leaves the date before now, so the forward arrow is
                        // enabled without comparing.
                        ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                        ivAfter.setOnClickListener(this);
                        // UiUtils is given 0 for the earlier period here and 1 for the later one
                        // in the iv_after branch, and the matching dialog is moved with the same 0
                        // or 1.
                        todayDate = UiUtils.getPreOrNextDay(todayDate, 0);
                        tvChooseDate.setText(todayDate);
                        dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 0);
                        break;
                    case 1:
                        ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                        ivAfter.setOnClickListener(this);
                        monthDate = UiUtils.getPreOrNextMonth(monthDate, 0);
                        tvChooseDate.setText(monthDate);
                        dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 0);
                        break;
                    case 2:
                        ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                        ivAfter.setOnClickListener(this);
                        yearDate = UiUtils.getPreOrNextYear(yearDate, 0);
                        tvChooseDate.setText(yearDate);
                        dateTimeDialogOnlyY.setTimeBeforeOrAfter(1, 0);
                        break;
                }
                // Runs after any click on the back arrow, including position 3, where no date
                // changes.
                refreshFragmentData();
                break;
            case R.id.iv_after:
                switch (position) {
                    case 0:
                        // Returns before refreshFragmentData, so a blocked forward click reloads
                        // nothing.
                        if (todayDate.equals(todayNowTime)) {
                            return;
                        }
                        todayDate = UiUtils.getPreOrNextDay(todayDate, 1);
                        tvChooseDate.setText(todayDate);
                        dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 1);
                        // Checked again after the step, so reaching now disables the arrow for the
                        // next click.
                        compareTimeShowLab(todayDate, todayNowTime);
                        break;
                    case 1:
                        if (monthDate.equals(monthNowTime)) {
                            return;
                        }
                        monthDate = UiUtils.getPreOrNextMonth(monthDate, 1);
                        tvChooseDate.setText(monthDate);
                        dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 1);
                        compareTimeShowLab(monthDate, monthNowTime);
                        break;
                    case 2:
                        if (yearDate.equals(yearNowTime)) {
                            return;
                        }
                        yearDate = UiUtils.getPreOrNextYear(yearDate, 1);
                        tvChooseDate.setText(yearDate);
                        dateTimeDialogOnlyY.setTimeBeforeOrAfter(1, 1);
                        compareTimeShowLab(yearDate, yearNowTime);
                        break;
                }
                refreshFragmentData();
                break;
        }
    }

    private void initToobar() {
        // Looks up R.id.toolbar directly instead of through an injected field; its navigation
        // click finishes the activity, the same as iv_back.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        //返回按钮
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Toolbar 返回事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources, not from newConfig.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换到竖屏时，去掉全屏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            llVerticalScreen.setVisibility(View.VISIBLE);
            llHorizontalScreen.setVisibility(View.GONE);

            try {
                // Pauses the calling thread for 200 ms before the fragments are updated.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Takes the portrait fragment at position from list; the every-year fragment has no
            // linkage call, and a day-only list holds a single entry.
            MBaseFragment mBaseFragment = list.get(position);
            if (mBaseFragment instanceof StationDayPowerFragment) {
                StationDayPowerFragment powerFragment = (StationDayPowerFragment) mBaseFragment;
                powerFragment.linkageVerticalScreen();
            } else if (mBaseFragment instanceof StationMonthGenerationFragment) {
                StationMonthGenerationFragment monthGenerationFragment = (StationMonthGenerationFragment) mBaseFragment;
                monthGenerationFragment.linkageVerticalScreen();
            } else if (mBaseFragment instanceof StationYearGenerationFragment) {
                StationYearGenerationFragment yearGenerationFragment = (StationYearGenerationFragment) mBaseFragment;
                yearGenerationFragment.linkageVerticalScreen();
            }
            // The pager moves to position after a 500 ms delay; onDestroy clears pending callbacks
            // on this handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pagers.setCurrentItem(position);
                }
            }, 500);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换到横屏时，加上全屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            llVerticalScreen.setVisibility(View.GONE);
            llHorizontalScreen.setVisibility(View.VISIBLE);

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The every-year period has no date to choose, so the chooser is hidden for it.
            if (position == 3) {
                hideDateChoose();
            } else {
                showDateChoose();
            }
            switch (position) {
                case 0:
                    tvChooseDate.setText(todayDate);
                    compareTimeShowLab(todayDate, todayNowTime);
                    // Brings the period's dialog back to the selected date, with 1, 2 and 3 passed
                    // for day, month and year.
                    dateTimeDialogOnlyYMD.setTime(todayDate, 1);
                    break;
                case 1:
                    tvChooseDate.setText(monthDate);
                    compareTimeShowLab(monthDate, monthNowTime);
                    dateTimeDialogOnlyYM.setTime(monthDate, 2);
                    break;
                case 2:
                    tvChooseDate.setText(yearDate);
                    compareTimeShowLab(yearDate, yearNowTime);
                    dateTimeDialogOnlyY.setTime(yearDate, 3);
                    break;
            }

            // The first landscape change delays creating the landscape fragments by 500 ms; later
            // changes only switch to the fragment at position.
            if (isFirstChange) {
                isFirstChange = false;
                //第一次竖屏变横屏时，延迟初始化横屏fragment
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initHorizontalFragment();
                    }
                }, 500);
            } else {
                switchFragment(fragments.get(position));
            }

        }
    }

    /**
     * 通过权限检查,分享图片
     */
    private void checkPermissionByShare() {
        // Builds the list of storage permissions not yet granted. Request code 101 is matched in
        // onRequestPermissionsResult, which retries the share once both are granted.
        List<String> perList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (perList.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.STORAGE.getType(), perList.toArray(new String[perList.size()]), 100 + 1);
            } else {
                //已经拥有存储权限
                showShare();
            }
        } else {
            //具有存储权限
            showShare();
        }
    }

    /**
     * 图表截屏分享
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Writes the screenshot file before the share GUI opens, so OnekeyShare is handed a path
        // that already exists in the usual case.
        getImage();
        // Stops only when storage is mounted but no stream was opened; when storage is not
        // mounted, the share still goes ahead with the path.
        if (out == null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        StoragePathUtils.getInstance();
        oks.setImagePath(StoragePathUtils.storagePath + "station_charts.jpg");//确保SDcard下面存在此张图片

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Shared between getImage and showShare, and kept from the previous call until getImage
     * assigns it again.
     */
    private FileOutputStream out;

    private void getImage() {
        // Captures the activity's current screen, so the image holds whichever layout, portrait or
        // landscape, is showing.
        Bitmap bitmap = ShotBitmapUtils.shotActivity(this);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//是否插入了SD卡
            StoragePathUtils.getInstance();
            String m_localImagePath = StoragePathUtils.storagePath;
            File folder = new File(m_localImagePath);
            //判断文件夹是否存在
            if (!folder.exists()) {
                //不存在就创建
                folder.mkdirs();
            }
            // A fixed file name, so each share overwrites the previous station_charts.jpg.
            File pictureFile = new File(m_localImagePath, "station_charts.jpg");
            try {
                out = new FileOutputStream(pictureFile);
                // JPEG at quality 90, written straight into the open stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                out = null;
            }
            try {
                // out is null when no stream was opened.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空消息队列，避免内存泄漏
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100 + 1:
                // Grant is judged by querying both permissions again, not by the values in
                // grantResults; any refusal opens the settings dialog instead.
                if (grantResults.length > 0
                        && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    //已授权
                    showShare();
                } else {
                    //用户不同意授权
                    PermissionUtils.showSettingPermissionDialog(this, 2);
                }
                break;
        }
    }
}
