package com.selsalio.cloudview.singlestationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.HorizontalCurveActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;

/** A station's charts: the station charts screen, the multi-curve screen, the older monitor's charts. */
@RunWith(RobolectricTestRunner.class)
public class StationChartsTest {
    private static final double RATE = 0.42;

    /** kWh of ps-1001 (its two inverters' stored days) from..to. */
    static double kwh(LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            for (int i = 0; d.get("stationId").getAsString().equals("ps-1001") && i < d.getAsJsonArray("energyDaily").size(); i++) {
                LocalDate day = LocalDate.now().minusDays(i);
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
        chart(a, R.id.chart_today);
        return a;
    }

    /** The chart of that id once it holds data. */
    static Chart<?> chart(RealTimeMonitorActivity a, int id) {
        Driver.waitUntil("chart data", () -> a.findViewById(id) != null && ((Chart<?>) a.findViewById(id)).getData() != null);
        return a.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static List<Entry> values(Chart<?> c, int set) {
        return (List<Entry>) ((DataSet<?>) c.getData().getDataSets().get(set)).getValues();
    }

    @Test
    public void olderMonitorCharts() {
        Driver.useServer();
        RealTimeMonitorActivity a = openMonitor();
        View header = a.findViewById(R.id.rcv_inverter_list);
        // today: the station's power in five-minute slots from midnight
        List<Entry> pacs = values(chart(a, R.id.chart_today), 0);
        assertTrue(pacs.size() > 0 && pacs.get(0).getX() == 0);
        for (int i = 0; i < pacs.size(); i += 12) {
            assertEquals(watts(0, i / 12), pacs.get(i).getY(), 0.01);
        }
        // days: the newest seven of the days up to yesterday, income as bars, power as the line
        header.findViewById(R.id.btn_day).performClick();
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
            assertEquals(kwh(m.atDay(1), m.atEndOfMonth()), values(months, 1).get(i).getY(), 0.05);
        }
        // years: every year with readings, each the sum of its months
        header.findViewById(R.id.btn_year).performClick();
        Chart<?> years = chart(a, R.id.combined_chart_year);
        int year = LocalDate.now().getYear();
        assertEquals(2, values(years, 1).size());
        assertEquals(kwh(LocalDate.of(year, 1, 1), LocalDate.now()), values(years, 1).get(1).getY(), 0.05);
    }

    @Test
    public void olderMonitorChartsWithoutReadings() {
        Driver.useServer();
        RealTimeMonitorActivity a = openMonitor();
        // a day whose power was not stored: the no-data view
        a.findViewById(R.id.rcv_inverter_list).findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate old = LocalDate.now().minusDays(10);
        picker.updateDate(old.getYear(), old.getMonthValue() - 1, old.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.waitUntil("the no-data view", () -> a.findViewById(R.id.chart_today).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_return).getVisibility());
        assertEquals(old.toString(), Driver.shownText(a.findViewById(R.id.tv_date)).trim());
    }

    /** The texts of a layout's children (labels, buttons), one per line. */
    static String texts(View v) {
        return Driver.shownText(v);
    }

    @Test
    public void multiCurveChart() {
        Driver.useServer();
        RealTimeMonitorActivity monitor = openMonitor();
        monitor.findViewById(R.id.rcv_inverter_list).findViewById(R.id.tv_change_fullscreen).performClick();
        Intent intent = Driver.waitForStart(HorizontalCurveActivity.class);
        assertEquals("ps-1001", intent.getStringExtra("stationIdChart"));
        HorizontalCurveActivity a = Driver.open(HorizontalCurveActivity.class, intent);
        LinearLayout types = a.findViewById(R.id.ll_normal);
        ViewGroup labels = a.findViewById(R.id.ll_right);
        Driver.waitUntil("the chart types", () -> types.getChildCount() == 2);
        assertEquals("Power\nYield\n", texts(types));
        assertEquals("Power\nPower & yield\n", texts(labels));
        // the power chart of today: its peak; the second label adds the yield so far
        View left = a.findViewById(R.id.ll_leftLabels);
        double peak = 0;
        for (int h = 0; h <= java.time.LocalTime.now().getHour(); h++) {
            peak = Math.max(peak, watts(0, h));
        }
        String peakText = String.format(Locale.ROOT, "Peak power %.2f W\n", peak);
        Driver.waitUntil("the power chart", () -> texts(left).equals(peakText));
        labels.getChildAt(2).performClick();
        Driver.waitUntil("power and yield", () -> texts(left).startsWith(peakText + "Yield "));
        // the yield chart: the 31 days up to today with their income, then the 12 months
        types.getChildAt(1).performClick();
        View yieldLeft = a.findViewById(R.id.ll_leftLabels);
        LocalDate today = LocalDate.now();
        double days = kwh(today.minusDays(30), today);
        Driver.waitUntil("yield and income", () -> texts(a.findViewById(R.id.ll_leftLabels)).equals(String.format(Locale.ROOT,
                "Yield %.2f kWh\nIncome %.2f CNY\n", days, days * RATE)));
        a.findViewById(R.id.btn_month).performClick();
        double months = kwh(YearMonth.now().minusMonths(11).atDay(1), today);
        Driver.waitUntil("the months", () -> texts(a.findViewById(R.id.ll_leftLabels)).startsWith(String.format(Locale.ROOT,
                "Yield %.2f kWh\n", months)));
        // the second label: yield alone
        labels.getChildAt(2).performClick();
        Driver.waitUntil("yield alone", () -> texts(a.findViewById(R.id.ll_leftLabels)).equals(String.format(Locale.ROOT,
                "Yield %.2f kWh\n", months)));
    }
}
