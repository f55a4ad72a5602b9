/*
 * Checks a station's charts against the server's stored energy and power. kwh and watts recompute,
 * from each ps-1001 device's energyDaily and powerHourly arrays, what a chart should show, and
 * each test compares the shown entries, series or label texts with those sums. The older monitor's
 * MPAndroidChart charts are read through chart and values, the Highcharts views of the multi-curve
 * and landscape screens through series, and all walks the view tree to find wheels and buttons in
 * dialogs. The landscape tests keep PowerStationChartsActivity's ActivityController, so
 * configurationChange can apply the orientation qualifiers that RuntimeEnvironment.setQualifiers
 * sets.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Core.HIChartView;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.HorizontalCurveActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.EveryYearChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.MonthChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.TodayChartsFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.YearChartsFragment;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.StoragePathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A station's charts: the station charts screen, the multi-curve screen, the older monitor's charts. */
@RunWith(Driver.Runner.class)
public class StationChartsTest {
    /**
     * Income per kWh the charts are expected to use: 10 kWh shows as 4.20 of income.
     */
    private static final double RATE = 0.42;

    /** kWh of ps-1001 (its two inverters' stored days) from..to. */
    static double kwh(LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            // energyDaily is indexed by days back from today, entry 0 being today and entry 1
            // yesterday. The station check sits in the loop condition, so a device of another
            // station adds nothing.
            for (int i = 0; d.get("stationId").getAsString().equals("ps-1001") && i < d.getAsJsonArray("energyDaily").size(); i++) {
                LocalDate day = LocalDate.now().minusDays(i);
                // A day outside from..to adds 0, so kwh(d, d) is that one day summed over both of
                // ps-1001's inverters.
                sum += day.isBefore(from) || day.isAfter(to) ? 0 : d.getAsJsonArray("energyDaily").get(i).getAsDouble();
            }
        }
        return sum;
    }

    /** W of ps-1001 in hour h of the day daysAgo. */
    static double watts(int daysAgo, int h) {
        double sum = 0;
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("stationId").getAsString().equals("ps-1001")) {
                // powerHourly holds one array for each day back, indexed by hour, so watts(0, 13)
                // is today's 13:00 hour summed over ps-1001's devices.
                sum += d.getAsJsonArray("powerHourly").get(daysAgo).getAsJsonArray().get(h).getAsDouble();
            }
        }
        return sum;
    }

    /** The older monitor as the older alarm list opens it (pw_id), its header and today's curve loaded. */
    static RealTimeMonitorActivity openMonitor() {
        MainActivity main = Driver.logIn("installer", "Install#2024");
        RealTimeMonitorActivity a = Driver.open(RealTimeMonitorActivity.class,
                new Intent(main, RealTimeMonitorActivity.class).putExtra("pw_id", "ps-1001"));
        // Waiting for today's chart data is this helper's only load check; it does not wait for
        // the device rows.
        chart(a, R.id.chart_today);
        return a;
    }

    /** The chart of that id once it holds data. */
    static Chart<?> chart(RealTimeMonitorActivity a, int id) {
        // The view may not exist yet, so the null check comes before the cast and the data check.
        Driver.waitUntil("chart data", () -> a.findViewById(id) != null && ((Chart<?>) a.findViewById(id)).getData() != null);
        return a.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static List<Entry> values(Chart<?> c, int set) {
        // The cast assumes the set holds Entry values; in the combined charts, set 0 is the income
        // bars and set 1 the kWh line.
        return (List<Entry>) ((DataSet<?>) c.getData().getDataSets().get(set)).getValues();
    }

    @Test
    public void olderMonitorCharts() {
        Driver.useServer();
        RealTimeMonitorActivity a = openMonitor();
        View header = a.findViewById(R.id.rcv_inverter_list);
        // today: the station's power in five-minute slots from midnight
        List<Entry> pacs = values(chart(a, R.id.chart_today), 0);
        // The entries are five-minute slots, 12 per hour, so entry i starts hour i / 12: entry 24
        // is 02:00 and must equal watts(0, 2). Only the first slot of each hour is compared.
        assertTrue(pacs.size() > 0 && pacs.get(0).getX() == 0);
        for (int i = 0; i < pacs.size(); i += 12) {
            assertEquals(watts(0, i / 12), pacs.get(i).getY(), 0.01);
        }
        // days: the newest seven of the days up to yesterday, income as bars, power as the line
        header.findViewById(R.id.btn_day).performClick();
        // Entry i is yesterday minus (6 - i) days, so i = 0 is seven days back from today and i =
        // 6 is yesterday; for example, 10 kWh gives a line point of 10 and a bar of 4.2.
        Chart<?> days = chart(a, R.id.combined_chart_day);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        for (int i = 0; i < 7; i++) {
            double p = kwh(yesterday.minusDays(6 - i), yesterday.minusDays(6 - i));
            assertEquals(p, values(days, 1).get(i).getY(), 0.01);
            assertEquals(p * RATE, values(days, 0).get(i).getY(), 0.01);
        }
        // months: the newest seven of the months up to last month, each the sum of its days
        header.findViewById(R.id.btn_month).performClick();
        Chart<?> months = chart(a, R.id.combined_chart_month);
        YearMonth last = YearMonth.now().minusMonths(1);
        for (int i = 0; i < 7; i++) {
            YearMonth m = last.minusMonths(6 - i);
            // Each month entry is the sum of every day from the 1st to the month's last day,
            // compared within 0.05.
            assertEquals(kwh(m.atDay(1), m.atEndOfMonth()), values(months, 1).get(i).getY(), 0.05);
        }
        // years: every year with readings, each the sum of its months
        header.findViewById(R.id.btn_year).performClick();
        Chart<?> years = chart(a, R.id.combined_chart_year);
        int year = LocalDate.now().getYear();
        // 365 days back lies in the previous year on every day except the year's last, so there
        // are 2 year entries, or only 1 on 31 December.
        assertEquals(year - LocalDate.now().minusDays(365).getYear() + 1, values(years, 1).size());
        // The last entry is the current year, from 1 January to today.
        assertEquals(kwh(LocalDate.of(year, 1, 1), LocalDate.now()), values(years, 1).get(values(years, 1).size() - 1).getY(), 0.05);
    }

    @Test
    public void olderMonitorChartsWithoutReadings() {
        Driver.useServer();
        RealTimeMonitorActivity a = openMonitor();
        // a day whose power was not stored: the no-data view
        a.findViewById(R.id.rcv_inverter_list).findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate old = LocalDate.now().minusDays(10);
        // DatePickerDialog months are zero-based, so the month value is lowered by one.
        picker.updateDate(old.getYear(), old.getMonthValue() - 1, old.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chart turns INVISIBLE rather than GONE for a day without readings, and the no-data
        // text becomes visible beside it.
        Driver.waitUntil("the no-data view", () -> a.findViewById(R.id.chart_today).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_return).getVisibility());
        // The date label shows the picked day in ISO form, the same as LocalDate.toString.
        assertEquals(old.toString(), Driver.shownText(a.findViewById(R.id.tv_date)).trim());
    }

    @Test
    public void multiCurveChart() {
        Driver.useServer();
        RealTimeMonitorActivity monitor = openMonitor();
        monitor.findViewById(R.id.rcv_inverter_list).findViewById(R.id.tv_change_fullscreen).performClick();
        Intent intent = Driver.waitForStart(HorizontalCurveActivity.class);
        // The fullscreen control in the list header starts the multi-curve screen with the station
        // id in stationIdChart.
        assertEquals("ps-1001", intent.getStringExtra("stationIdChart"));
        HorizontalCurveActivity a = Driver.open(HorizontalCurveActivity.class, intent);
        ViewGroup types = a.findViewById(R.id.ll_normal);
        ViewGroup labels = a.findViewById(R.id.ll_right);
        // The type buttons appear after loading, so the wait is on the child count before their
        // texts are read.
        Driver.waitUntil("the chart types", () -> types.getChildCount() == 2);
        assertEquals("Power\nYield\n", Driver.shownText(types));
        assertEquals("Power\nPower & yield\n", Driver.shownText(labels));
        // the power chart of today: its peak; the second label adds the yield so far
        View left = a.findViewById(R.id.ll_leftLabels);
        double peak = 0;
        // The peak is the largest hourly sum from midnight through the current hour.
        for (int h = 0; h <= LocalTime.now().getHour(); h++) {
            peak = Math.max(peak, watts(0, h));
        }
        // Locale.ROOT keeps '.' as the decimal mark whatever the default locale is, so the text
        // can match the screen's label.
        String peakText = String.format(Locale.ROOT, "Peak power %.2f W\n", peak);
        Driver.waitUntil("the power chart", () -> Driver.shownText(left).equals(peakText));
        labels.getChildAt(2).performClick();
        Driver.waitUntil("power and yield", () -> Driver.shownText(left).startsWith(peakText + "Yield "));
        // the yield chart: the 31 days up to today with their income, then the 12 months
        types.getChildAt(1).performClick();
        LocalDate today = LocalDate.now();
        // today.minusDays(30) through today is 31 days, counting both ends.
        double days = kwh(today.minusDays(30), today);
        Driver.waitUntil("yield and income", () -> Driver.shownText(a.findViewById(R.id.ll_leftLabels)).equals(String.format(Locale.ROOT,
                "Yield %.2f kWh\nIncome %.2f CNY\n", days, days * RATE)));
        a.findViewById(R.id.btn_month).performClick();
        // From the 1st of the month eleven months back through today spans 12 calendar months, the
        // current one only partly.
        double months = kwh(YearMonth.now().minusMonths(11).atDay(1), today);
        Driver.waitUntil("the months", () -> Driver.shownText(a.findViewById(R.id.ll_leftLabels)).startsWith(String.format(Locale.ROOT,
                "Yield %.2f kWh\n", months)));
        // the second label: yield alone, 12 columns
        labels.getChildAt(2).performClick();
        Driver.waitUntil("yield alone", () -> Driver.shownText(a.findViewById(R.id.ll_leftLabels)).equals(String.format(Locale.ROOT,
                "Yield %.2f kWh\n", months)));
        // With yield alone, the Highcharts view holds one series of 12 points, one for each month.
        assertEquals(1, series(a.getWindow().getDecorView()).size());
        assertEquals(12, series(a.getWindow().getDecorView()).get(0).getData().size());
        // a month a year back, picked on the wheels
        a.findViewById(R.id.ll_choose_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // all lists views depth first with the root before its children, so index 0 is the first
        // NumberPicker in the dialog, used here as the year wheel.
        NumberPicker year = all(picker, NumberPicker.class).get(0);
        turn(year, year.getValue() - 1);
        // The OK button is found by its text among all the dialog's TextViews, and any view with
        // that text is clicked.
        for (TextView t : all(picker, TextView.class)) {
            if (t.getText().toString().equals(a.getString(android.R.string.ok))) {
                t.performClick();
            }
        }
        YearMonth picked = YearMonth.now().minusYears(1);
        // The picked month is one year back, and its window is the 12 months that end on that
        // month's last day.
        double pickedKwh = kwh(picked.minusMonths(11).atDay(1), picked.atEndOfMonth());
        Driver.waitUntil("the picked month", () -> Driver.shownText(a.findViewById(R.id.ll_leftLabels)).equals(String.format(Locale.ROOT,
                "Yield %.2f kWh\n", pickedKwh)));
        assertEquals(picked.toString(), Driver.shownText(a.findViewById(R.id.tv_choose_date)).trim());
    }

    /** The views of a type under root. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order: the root is tested first, then each child's subtree in child order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // The instanceof in the loop condition ends the loop at once for a view that is not a
        // ViewGroup, so leaves are never cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The landscape page of that class once its totals have loaded (its request waits 800 ms). */
    static View page(PowerStationChartsActivity a, Class<? extends Fragment> type) {
        // One second of passed time is longer than the 800 ms delay of the page's request.
        Driver.passTime(1000);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of that class in the manager's list is used, and the wait is on
            // its generation value being non-empty.
            if (type.isInstance(f)) {
                TextView total = f.getView().findViewById(R.id.tv_generation_value);
                Driver.waitUntil("the page's totals", () -> total.getText().length() > 0);
                return f.getView();
            }
        }
        // Having no fragment of that class fails the test with the class's simple name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The series of the chart under root. */
    @SuppressWarnings("unchecked")
    static List<HISeries> series(View root) {
        // The first HIChartView under root is used; with none, get(0) on the empty list throws
        // IndexOutOfBoundsException.
        return (List<HISeries>) all(root, HIChartView.class).get(0).getOptions().getSeries();
    }

    /** The charts as the station overview's chart card opens them (stationId, stationName, chartTabBean). */
    static ActivityController<PowerStationChartsActivity> openCharts() {
        PlantDetailsActivity station = StationOverviewTest.openStation("installer", "Install#2024", "ps-1001");
        // The overview's status must read Generating before the chart card is clicked.
        Driver.waitUntil("the survey", () -> StationOverviewTest.text(station, R.id.tv_station_status).equals("Generating"));
        station.findViewById(R.id.rl_power_charts).performClick();
        // buildActivity().setup() returns the controller rather than only the activity, so tests
        // can later call configurationChange on it.
        return Robolectric.buildActivity(PowerStationChartsActivity.class, Driver.waitForStart(PowerStationChartsActivity.class)).setup();
    }

    @Test
    public void stationChartsLandscape() {
        ActivityController<PowerStationChartsActivity> c = openCharts();
        PowerStationChartsActivity a = c.get();
        // a station whose charts may turn: the sensor decides, and a hint says so
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, a.getRequestedOrientation());
        // For ps-1001 the orientation is left to the sensor, and the newest dialog's text includes
        // the more_date_h hint.
        assertTrue(Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.more_date_h)));
        // share a screenshot of the charts (storage mounted and allowed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = new File(StoragePathUtils.getInstance().storagePath, "station_charts.jpg");
        shot.delete();
        a.findViewById(R.id.tv_share).performClick();
        // The length is checked with no time passed, so the screenshot must be written during the
        // click.
        assertTrue(shot.length() > 0);

        // turned to landscape: today's curve with the day's generation and income
        RuntimeEnvironment.setQualifiers("+land");
        // The qualifier change only sets landscape; configurationChange then applies it to the
        // activity that c holds.
        c.configurationChange();
        View h = a.findViewById(R.id.ll_horizontal_screen);
        assertEquals(View.VISIBLE, h.getVisibility());
        assertEquals("Sunrise Rooftop", ((TextView) a.findViewById(R.id.tv_station_name_h)).getText().toString());
        Driver.passTime(500);
        View day = page(a, TodayChartsFragment.class);
        LocalDate today = LocalDate.now();
        // The generation label drops trailing zeros: kwh is rounded to two decimals, parsed and
        // printed by String.valueOf, so 12.30 shows as "12.3". Income keeps two decimals of the
        // rounded value: 12.3 × 0.42 = 5.166 shows as "5.17".
        double todayKwh = Double.parseDouble(String.format(Locale.ROOT, "%.2f", kwh(today, today)));
        assertEquals(String.valueOf(todayKwh), text(day, R.id.tv_generation_value));
        assertEquals(String.format(Locale.ROOT, "%.2f", todayKwh * RATE), text(day, R.id.tv_income_value));
        List<?> curve = series(day).get(0).getData();
        // The day curve holds one point per hour, and point h is compared with watts(0, h).
        for (int hour = 0; hour < curve.size(); hour++) {
            assertEquals(watts(0, hour), ((Number) curve.get(hour)).doubleValue(), 0.01);
        }
        // the month so far, generation and income as columns
        h.findViewById(R.id.btn_month_h).performClick();
        View month = page(a, MonthChartsFragment.class);
        assertEquals(YearMonth.now().toString(), ((TextView) h.findViewById(R.id.tv_choose_date)).getText().toString());
        assertEquals(String.format(Locale.ROOT, "%.2f", kwh(today.withDayOfMonth(1), today)), text(month, R.id.tv_generation_value));
        // The month page has two series, and the first holds one point per day of the month, for
        // example 30 points in a 30-day month.
        assertEquals(2, series(month).size());
        assertEquals(today.lengthOfMonth(), series(month).get(0).getData().size());
        // a month picked on the wheels
        YearMonth picked = YearMonth.now().minusMonths(3);
        h.findViewById(R.id.ll_choose_date).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        NumberPicker year = wheels.findViewById(R.id.np_year);
        NumberPicker months = wheels.findViewById(R.id.np_month);
        // The year wheel is turned before the month wheel, and tv_confirm then applies both.
        turn(year, picked.getYear());
        turn(months, picked.getMonthValue());
        wheels.findViewById(R.id.tv_confirm).performClick();
        assertEquals(picked.toString(), ((TextView) h.findViewById(R.id.tv_choose_date)).getText().toString());
        String pickedKwh = String.format(Locale.ROOT, "%.2f", kwh(picked.atDay(1), picked.atEndOfMonth()));
        Driver.passTime(1000);
        // The picked month's total, rounded to two decimals, replaces the generation value once
        // the delayed request has run.
        Driver.waitUntil("the picked month", () -> text(month, R.id.tv_generation_value).equals(pickedKwh));
        // the year so far (12 months) and every year with readings
        h.findViewById(R.id.btn_year_h).performClick();
        View yearPage = page(a, YearChartsFragment.class);
        assertEquals(String.format(Locale.ROOT, "%.2f", kwh(LocalDate.of(today.getYear(), 1, 1), today)), text(yearPage, R.id.tv_generation_value));
        // The year page has 12 points, one for each month of the current year.
        assertEquals(12, series(yearPage).get(0).getData().size());
        h.findViewById(R.id.btn_every_year_h).performClick();
        assertEquals(View.INVISIBLE, h.findViewById(R.id.ll_choose_date).getVisibility());
        View all = page(a, EveryYearChartsFragment.class);
        // The count matches the older monitor's year chart: 2 years, or 1 on the year's last day.
        assertEquals(today.getYear() - today.minusDays(365).getYear() + 1, series(all).get(0).getData().size());
        // turned back upright: the tabs show the same period
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        Driver.passTime(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_vertical_screen).getVisibility());
        // Item 3 is the every-year tab, the period last shown in landscape, so the pager keeps
        // that period upright.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.pagers)).getCurrentItem());
    }

    @Test
    public void stationChartsDateRules() {
        ActivityController<PowerStationChartsActivity> c = openCharts();
        PowerStationChartsActivity a = c.get();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        View h = a.findViewById(R.id.ll_horizontal_screen);
        Driver.passTime(500);
        View day = page(a, TodayChartsFragment.class);
        TextView date = h.findViewById(R.id.tv_choose_date);
        LocalDate today = LocalDate.now();
        // the forward arrow stops at today
        h.findViewById(R.id.iv_after).performClick();
        // Today is the latest day allowed, so the forward arrow leaves the label on today.
        assertEquals(today.toString(), date.getText().toString());
        // back, forward and back again: the picker follows the arrows and opens on the shown day
        h.findViewById(R.id.iv_before).performClick();
        h.findViewById(R.id.iv_after).performClick();
        h.findViewById(R.id.iv_before).performClick();
        h.findViewById(R.id.ll_choose_date).performClick();
        // The wheels are confirmed without turning them, so they must have opened on yesterday,
        // the day the arrows left.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalDate yesterday = today.minusDays(1);
        assertEquals(yesterday.toString(), date.getText().toString());
        // The expected text takes the same trailing-zero form as the generation label: rounded to
        // two decimals, parsed, then printed by String.valueOf.
        String kwh = String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.2f", kwh(yesterday, yesterday))));
        Driver.passTime(1000);
        Driver.waitUntil("yesterday's curve", () -> text(day, R.id.tv_generation_value).equals(kwh));
        // A past day's curve holds all 24 hourly points.
        assertEquals(24, series(day).get(0).getData().size());

        // a station whose charts stay upright: no hint, held in portrait
        Driver.useServer();
        // A second server selection and login for ps-1003, whose overview is opened directly with
        // pw_id.
        PlantDetailsActivity station = Driver.open(PlantDetailsActivity.class,
                new Intent(Driver.logIn("installer", "Install#2024"), PlantDetailsActivity.class).putExtra("pw_id", "ps-1003"));
        Driver.waitUntil("the survey", () -> StationOverviewTest.text(station, R.id.tv_station_status).equals("Generating"));
        // Clearing the shown dialogs first means a null latest dialog proves the charts screen
        // showed no hint.
        ShadowDialog.reset();
        station.findViewById(R.id.rl_power_charts).performClick();
        PowerStationChartsActivity upright = Driver.open(PowerStationChartsActivity.class, Driver.waitForStart(PowerStationChartsActivity.class));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, upright.getRequestedOrientation());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void stationChartsDateChooserAfterTurning() {
        // every year in landscape, the day tab upright, then landscape again: the day's date can be chosen
        ActivityController<PowerStationChartsActivity> c = openCharts();
        // The landscape date chooser is hidden for every year; after the day tab is selected
        // upright, turning back must show the chooser and the back arrow again, on today's date.
        PowerStationChartsActivity a = c.get();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        View h = a.findViewById(R.id.ll_horizontal_screen);
        Driver.passTime(500);
        page(a, TodayChartsFragment.class);
        h.findViewById(R.id.btn_every_year_h).performClick();
        assertEquals(View.INVISIBLE, h.findViewById(R.id.ll_choose_date).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        Driver.passTime(500);
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(0).select();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        Driver.passTime(500);
        // Tab 0, selected while upright, is the day tab, so on return to landscape the chooser and
        // its back arrow are visible again.
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_choose_date).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.iv_before).getVisibility());
        assertEquals(LocalDate.now().toString(), ((TextView) h.findViewById(R.id.tv_choose_date)).getText().toString());
    }

    /** Turns a wheel to a value as a user's swipe does (the wheel tells its listener). */
    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the OnValueChangeListener, so the listener is
        // called here by hand with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }
}
