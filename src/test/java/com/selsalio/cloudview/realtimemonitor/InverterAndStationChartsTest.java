/*
 * Drives the inverter and station chart screens end to end through the test Driver, against a
 * server whose stored readings the helpers also read back, so expected values are recomputed from
 * the same state rather than written in. Each test opens an activity with the extras its real
 * caller sends and waits out the pages' delayed first request. It then finds the page's fragment
 * view and the HIChartView inside it to read the series. The hourly and energy helpers index the
 * server's per-device arrays by days before today, and shown formats a total the way the inverter
 * pages print it.
 */
package com.selsalio.cloudview.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Core.HIChartView;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.InverterFeatureSelectionActivity;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterDayPowerFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationDayPowerFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationYearGenerationFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.StoragePathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Inverter charts (InverterChartsActivity, as an inverter's generation tab opens it) and a
 * station's portrait chart tabs (inside PowerStationChartsActivity, as the station overview opens
 * it) against the replacement server, which computes every series from its stored readings.
 */
@RunWith(Driver.Runner.class)
public class InverterAndStationChartsTest {
    /**
     * Serial of the inverter most tests read; stationChartTabs adds the inverter whose serial ends
     * in 2 to it to get the station's totals.
     */
    private static final String ROOF_EAST = "5010KDTU21000001";

    /**
     * Runs before each test, so every test starts with the server in use and a logged-in owner
     * session.
     */
    @Before
    public void logIn() {
        Driver.useServer();
        Driver.logIn("owner", "Owner#2024");
    }

    @Test
    public void inverterDayChartWithTwoChosenReadings() {
        // The second argument 0 leaves the report tabs in place, so the activity opens on the day
        // page with the other tabs available.
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 0);
        View day = page(charts, InverterDayPowerFragment.class);
        // rl_before steps the shown date back one day, as the date assertion below confirms.
        day.findViewById(R.id.rl_before).performClick();
        Driver.waitUntil("yesterday's curve", () -> "10.4".equals(Driver.text(day, R.id.tv_generation_value))); // the stored 10.401 kWh
        assertEquals(LocalDate.now().minusDays(1).toString(), Driver.text(day, R.id.tv_date_selected));
        // List equality compares element by element, so the chart must carry exactly the stored
        // hourly watts for one day ago, in hour order and as Doubles.
        assertEquals(hourly(ROOF_EAST, 1), series(day).get(0).getData());
        assertEquals("Output power", series(day).get(0).getName());
        day.findViewById(R.id.iv_chart_change).performClick(); // the same readings as a list
        // The toggle shows the same day as a list, one row per hourly reading.
        assertEquals(24, ((RecyclerView) day.findViewById(R.id.rv_feature_list)).getAdapter().getItemCount());

        day.findViewById(R.id.tv_more_para).performClick();
        Intent request = Driver.waitForStart(InverterFeatureSelectionActivity.class);
        // The picker is started with the names of the readings now shown: only the default output
        // power, under its short name.
        assertEquals(Arrays.asList("Pac"), request.getSerializableExtra("targetNames"));
        InverterFeatureSelectionActivity picker = Driver.open(InverterFeatureSelectionActivity.class, request);
        ListView groups = picker.findViewById(R.id.lv_inverter_feature_list);
        // The groups come from the server, so their count is polled rather than read at once.
        Driver.waitUntil("reading groups", () -> groups.getAdapter().getCount() == 2);
        tick(groups, 1, 0); // Generation so far
        tick(groups, 0, 1); // Load rate: a third reading is refused
        // Pac and Eday are already ticked, so the dialog text shows the third tick was refused by
        // the limit of two.
        assertEquals(picker.getString(R.string.most_two), Driver.dialogText());
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(InverterFeatureSelectionActivity.INVERTER_FEATURE_RESULT_CODE, shadowOf(picker).getResultCode());
        // The reading shown before stays first and the newly ticked one is appended.
        assertEquals(Arrays.asList("Pac", "Eday"), shadowOf(picker).getResultIntent().getSerializableExtra("targetNames"));
        // Robolectric records a started activity without running it, so the picker's result is
        // handed back to the charts activity by hand.
        shadowOf(charts).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Driver.waitUntil("two curves", () -> series(day).size() == 2);
        assertEquals("Generation so far", series(day).get(1).getName());
        // Index 23 is the last hour, where the running total has covered the whole day, so it
        // matches the 10.4 kWh shown above within 0.01.
        assertEquals(10.4, (Double) series(day).get(1).getData().get(23), 0.01); // the day's sum of power
    }

    @Test
    public void inverterDayWithAPointTheChartCantDrawShowsThatDaysTotal() {
        // a day whose curve has a non-numeric point still shows its own total, not the day before's
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 0);
        View day = page(charts, InverterDayPowerFragment.class);
        Driver.waitUntil("today's total", () -> "13.2".equals(Driver.text(day, R.id.tv_generation_value))); // the stored 13.202 kWh
        // the replacement server writes every value as a number: the first point's is made "n/a"
        Driver.withEditedAnswers(body -> body.replaceFirst("\"data_value\":\"[^\"]*\"", "\"data_value\":\"n/a\""), () -> {
            day.findViewById(R.id.rl_before).performClick();
            // Waits while the edit is still active, so the changed body is the one this request
            // gets.
            Driver.waitForAnswers();
        });
        assertEquals(LocalDate.now().minusDays(1).toString(), Driver.text(day, R.id.tv_date_selected));
        // 10.4 rather than today's 13.2 shows the total was replaced even though one point of the
        // curve was not a number.
        assertEquals("10.4", Driver.text(day, R.id.tv_generation_value)); // the stored 10.401 kWh
    }

    @Test
    public void inverterPickerNeedsOneReading() {
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 0);
        page(charts, InverterDayPowerFragment.class).findViewById(R.id.tv_more_para).performClick();
        Intent request = Driver.waitForStart(InverterFeatureSelectionActivity.class);
        InverterFeatureSelectionActivity picker = Driver.open(InverterFeatureSelectionActivity.class, request);
        ListView groups = picker.findViewById(R.id.lv_inverter_feature_list);
        Driver.waitUntil("reading groups", () -> groups.getAdapter().getCount() == 2);
        tick(groups, 0, 0); // unticks the only reading, Output power
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(picker.getString(R.string.at_least_one), Driver.dialogText());
        // The refused confirm leaves the picker open, so an empty selection is never returned.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void inverterMonthYearAndAllYearsGeneration() {
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 0);
        LocalDate today = LocalDate.now();
        View month = tab(charts, 1, InverterMonthGenerationFragment.class);
        // Both the series list and its data may be null until the answer lands, hence the two
        // checks.
        Driver.waitUntil("month chart", () -> series(month) != null && series(month).get(0).getData() != null);
        // One point per day of the current month, including days still to come, e.g. 30 in a
        // 30-day month.
        assertEquals(today.lengthOfMonth(), series(month).get(0).getData().size());
        // Sums the stored daily energy from the 1st through today, then passes it through shown to
        // match how the page prints it.
        assertEquals(shown(energy(ROOF_EAST, today.withDayOfMonth(1), today)), Driver.text(month, R.id.tv_generation_value));

        View year = tab(charts, 2, InverterYearGenerationFragment.class);
        Driver.waitUntil("year chart", () -> series(year) != null && series(year).get(0).getData() != null);
        assertEquals(12, series(year).get(0).getData().size());
        assertEquals(shown(energy(ROOF_EAST, today.withDayOfYear(1), today)), Driver.text(year, R.id.tv_generation_value));

        View all = tab(charts, 3, InverterEveryYearGenerationFragment.class);
        Driver.waitUntil("all years chart", () -> series(all) != null && series(all).get(0).getData() != null);
        // Counts the calendar years touched by the 366 days from today.minusDays(365) to today:
        // usually 2, and 1 only when all of them fall in one year.
        int years = today.getYear() - today.minusDays(365).getYear() + 1;
        assertEquals(years, series(all).get(0).getData().size());
        // The all-years total is the stored energy over those same 366 days.
        assertEquals(shown(energy(ROOF_EAST, today.minusDays(365), today)), Driver.text(all, R.id.tv_generation_value));
    }

    @Test
    public void inverterChartsWithHiddenReportShowOnlyTheDay() {
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 1);
        // is_hidden_report 1 removes the tab strip and leaves the pager with a single page, the
        // day chart.
        assertEquals(View.GONE, charts.findViewById(R.id.tab).getVisibility());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) charts.findViewById(R.id.pagers)).getAdapter().getCount());
        View day = page(charts, InverterDayPowerFragment.class);
        Driver.waitUntil("today's curve", () -> series(day).get(0).getData() != null);
        // The day's total is hidden as INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.tv_generation_value).getVisibility());
    }

    @Test
    public void inverterChartsOfAnotherOwnersInverterStayEmpty() {
        InverterChartsActivity charts = inverterCharts("5005DNSU21000004", 0); // Hill House is not the owner's
        View day = page(charts, InverterDayPowerFragment.class);
        // No view state marks the refused request, so the test waits a fixed 500 ms before
        // checking that nothing arrived.
        Driver.settle(500);
        // The series exists but its data stays null, and the total text stays empty.
        assertNull(series(day).get(0).getData());
        assertEquals("", Driver.text(day, R.id.tv_generation_value));
    }

    @Test
    public void inverterChartsShareAScreenshot() {
        InverterChartsActivity charts = inverterCharts(ROOF_EAST, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shot = new File(StoragePathUtils.getInstance().storagePath, "station_charts.jpg");
        // Removes any screenshot left by an earlier test so the existence checks below reflect
        // this click only.
        shot.delete();
        charts.findViewById(R.id.tv_share).performClick(); // no storage permission yet: asked for, refused
        // 101 is the request code the share button uses to ask for storage permission.
        assertEquals(101, shadowOf(charts).getLastRequestedPermission().requestCode);
        // Both permissions are answered with -1, PERMISSION_DENIED, which must leave a dialog
        // showing and no file written.
        charts.onRequestPermissionsResult(101, shadowOf(charts).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shot.exists());
        // With the permissions granted, the file is checked right after the click with no idle or
        // wait, so the screenshot must be written within the click itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        charts.findViewById(R.id.tv_share).performClick();
        assertTrue(shot.getPath(), shot.length() > 0);
    }

    @Test
    public void stationChartTabs() {
        // Builds the tab bean the station overview passes: four tabs in this order, which tab()
        // then reaches by indexes 0 to 3.
        StationDetailBean.DataBean.ChartTabBean tabs = new StationDetailBean.DataBean.ChartTabBean();
        tabs.setPlant_type(1);
        tabs.setMenu_tab(new ArrayList<>());
        tabs.setTab_list(new ArrayList<>(Arrays.asList("day", "month", "year", "total")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerStationChartsActivity.class);
        intent.putExtra("stationId", "ps-1001");
        intent.putExtra("stationName", "Sunrise Rooftop");
        intent.putExtra("chartTabBean", tabs);
        PowerStationChartsActivity charts = Driver.open(PowerStationChartsActivity.class, intent);
        View day = page(charts, StationDayPowerFragment.class);
        day.findViewById(R.id.rl_before).performClick();
        // The station total is the two inverters' stored daily energy added and printed with two
        // decimals.
        Driver.waitUntil("yesterday's power", () -> "23.40".equals(Driver.text(day, R.id.tv_generation_value))); // 10.401 + 12.999 kWh
        List<Object> both = new ArrayList<>();
        // The expected curve adds the two inverters' stored hourly watts hour by hour.
        for (int h = 0; h < 24; h++) {
            both.add((Double) hourly(ROOF_EAST, 1).get(h) + (Double) hourly("5010KDTU21000002", 1).get(h));
        }
        assertEquals(both, series(day).get(0).getData());
        // 23.40 × 0.42 = 9.828, printed as 9.83.
        assertEquals("9.83", Driver.text(day, R.id.tv_income_value)); // at 0.42 CNY/kWh

        LocalDate today = LocalDate.now();
        // Month energy of both inverters from the 1st through today, used for both the generation
        // and the income texts.
        double monthKwh = energy(ROOF_EAST, today.withDayOfMonth(1), today)
                + energy("5010KDTU21000002", today.withDayOfMonth(1), today);
        View month = tab(charts, 1, StationMonthGenerationFragment.class);
        // The station pages are polled on the total, which stays empty until the answer arrives.
        Driver.waitUntil("month chart", () -> !Driver.text(month, R.id.tv_generation_value).isEmpty());
        assertEquals(String.format(Locale.ROOT, "%.2f", monthKwh), Driver.text(month, R.id.tv_generation_value));
        // Income is the month's energy times the same 0.42 rate, rounded to two decimals.
        assertEquals(String.format(Locale.ROOT, "%.2f", monthKwh * 0.42), Driver.text(month, R.id.tv_income_value));
        assertEquals(today.lengthOfMonth(), series(month).get(0).getData().size());

        View year = tab(charts, 2, StationYearGenerationFragment.class);
        Driver.waitUntil("year chart", () -> !Driver.text(year, R.id.tv_generation_value).isEmpty());
        assertEquals(12, series(year).get(0).getData().size());

        View all = tab(charts, 3, StationEveryYearGenerationFragment.class);
        Driver.waitUntil("all years chart", () -> !Driver.text(all, R.id.tv_generation_value).isEmpty());
        // The same count of years touched by the last 366 days as in the inverter all-years chart.
        assertEquals(today.getYear() - today.minusDays(365).getYear() + 1, series(all).get(0).getData().size());
    }

    /** InverterChartsActivity as an inverter's generation tab (GenerationInfoFragment) opens it. */
    private static InverterChartsActivity inverterCharts(String sn, int hiddenReport) {
        // The name and station are fixed, so only the serial and the hiding flag vary between
        // tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InverterChartsActivity.class);
        intent.putExtra("inverterSN", sn);
        intent.putExtra("inverterName", "Roof East");
        intent.putExtra("stationId", "ps-1001");
        intent.putExtra("is_hidden_report", hiddenReport);
        InverterChartsActivity charts = Driver.open(InverterChartsActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // the pages ask 800 ms after they open
        return charts;
    }

    /** Selects a tab and lets its page ask for its data. */
    private static View tab(Activity charts, int index, Class<? extends Fragment> page) {
        TabLayout tabs = charts.findViewById(R.id.tab);
        // Selecting a tab moves the pager to that page; the 800 ms idle then covers the page's
        // delayed first request.
        tabs.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Both chart activities passed here are FragmentActivity subtypes, so the cast holds.
        return page((FragmentActivity) charts, page);
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> page) {
        // Idles first so pending fragment transactions are committed before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of the first attached fragment of the given class, and fails the test
        // if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static List<? extends HISeries> series(View page) {
        // chart returns null when the page holds no HIChartView, and this call then throws
        // NullPointerException.
        return chart(page).getOptions().getSeries();
    }

    private static HIChartView chart(View v) {
        if (v instanceof HIChartView) {
            return (HIChartView) v;
        }
        // A depth-first search that returns the first chart found; for a view that is neither a
        // chart nor a group, the loop condition fails at once and null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            HIChartView found = chart(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a reading in the picker: a cell of a group's grid. */
    private static void tick(ListView groups, int group, int cell) {
        // Inflates a fresh row for the group rather than reading a shown one, then clicks the cell
        // through performItemClick, which calls the item-click listener set on that row's grid.
        GridView grid = groups.getAdapter().getView(group, null, groups).findViewById(R.id.gv_status);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        // Idles so any dialog or state change from the click is in place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A total as the inverter pages show it: the server's two decimals read back as a double. */
    private static String shown(double kwh) {
        // Rounds to two decimals, then goes through Double to drop trailing zeros: 123.456 gives
        // "123.46", and 12.3 gives "12.30" and then "12.3".
        return String.valueOf(Double.valueOf(String.format(Locale.ROOT, "%.2f", kwh)));
    }

    private static JsonObject device(String sn) {
        // Looks the device up by serial in the server's state; an unknown serial fails the test.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(sn);
    }

    /** The stored hourly power (W) of a device on the day so many days ago. */
    private static List<Object> hourly(String sn, int daysAgo) {
        List<Object> w = new ArrayList<>();
        // powerHourly is indexed by days before today, 0 being today, and each entry is an array
        // of hourly watts.
        for (JsonElement e : device(sn).getAsJsonArray("powerHourly").get(daysAgo).getAsJsonArray()) {
            w.add(e.getAsDouble());
        }
        return w;
    }

    private static double energy(String sn, LocalDate from, LocalDate to) {
        JsonArray daily = device(sn).getAsJsonArray("energyDaily");
        double sum = 0;
        // Both ends are included: from five days ago to today adds six entries.
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            // energyDaily is also indexed by days before today, so each date maps to its distance
            // from today; from five days ago to today reads entries 5 down to 0.
            long i = java.time.temporal.ChronoUnit.DAYS.between(d, LocalDate.now());
            // Days older than the stored array add 0; every caller ends at today, so the index is
            // never negative.
            sum += i < daily.size() ? daily.get((int) i).getAsDouble() : 0;
        }
        return sum;
    }
}
