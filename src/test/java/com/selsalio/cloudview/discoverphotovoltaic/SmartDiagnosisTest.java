/*
 * Drives the smart IV diagnosis screens under Robolectric against ReplacementServer, whose JSON
 * state (ivResults, ivScans, pvStrings) the tests read and edit directly. The helpers build on
 * each other: selfDiagnosis logs in and opens the screen from the discover grid, manualDevices
 * goes on through the station list to one station's inverters, and firstManualDevice opens the
 * first inverter's detail. Each test acts in the UI, waits until the screen or the server state
 * catches up, then asserts on both. Scan tests seed a running scan before the screen opens, so the
 * screen's first load finds it.
 */
package com.selsalio.cloudview.discoverphotovoltaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.highsoft.highcharts.Core.HIChartView;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisFaultAdviseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisFaultDetailsActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisIVSettingActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisManualDeviceActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisManualDeviceDetailsActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisManualSearchTipsActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisManualStationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisSearchTipsActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisSelfActivity;
import com.selsalio.server.ReplacementServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Smart IV diagnosis (discover tab): the fault history and its search, a fault's detail, manual IV scans, advice. */
@RunWith(Driver.Runner.class)
public class SmartDiagnosisTest {
    @Before
    public void setUp() {
        // Runs before each test, so every test starts against the server whose state the helpers
        // below read and change.
        Driver.useServer();
    }

    /** Log-in, discover tab, "Self diagnosis" (the dealer menu's last entry with android_smart_fault). */
    private static DiagnosisSelfActivity selfDiagnosis() {
        MainActivity main = Driver.logIn("orgadmin", "OrgAdmin#2024");
        main.findViewById(R.id.rb_discover).performClick();
        // Lets the tab switch finish and the grid fill before its adapter is read at position 9.
        Driver.settle(20);
        AdapterView<?> grid = main.findViewById(R.id.gv_discover);
        // Checking the label first makes a reordered menu fail here, instead of tapping some other
        // entry and waiting for a screen that never starts.
        assertEquals("Self diagnosis", grid.getAdapter().getItem(9));
        Driver.tapGuarded(() -> grid.performItemClick(grid.getChildAt(9), 9, 9));
        // The Intent the tap started is passed to Driver.open, so the screen gets the extras the
        // app itself set.
        DiagnosisSelfActivity self = Driver.open(DiagnosisSelfActivity.class, Driver.waitForStart(DiagnosisSelfActivity.class));
        RecyclerView list = self.findViewById(R.id.rv_station_list);
        // More than one item is required because position 0 is the search row and faults start at
        // position 1. The history tests then wait for exactly five rows.
        Driver.waitUntil("history", () -> list.getAdapter().getItemCount() > 1);
        return self;
    }

    /** "Manual diagnosis", then Sunrise Rooftop (ps-1001) in the station list: its two inverters. */
    private static DiagnosisManualDeviceActivity manualDevices() {
        DiagnosisSelfActivity self = selfDiagnosis();
        self.findViewById(R.id.btn_manual_diagnosis).performClick();
        DiagnosisManualStationActivity stations = Driver.open(DiagnosisManualStationActivity.class, Driver.waitForStart(DiagnosisManualStationActivity.class));
        // Six rows, with the first station at position 1. After a search leaves a single station
        // the list has two rows and that station sits at 1, so position 0 is not a station.
        waitForRows(stations.findViewById(R.id.rv_station_list), 6);
        row(stations, R.id.rv_station_list, 1).performClick();
        DiagnosisManualDeviceActivity devices = Driver.open(DiagnosisManualDeviceActivity.class, Driver.waitForStart(DiagnosisManualDeviceActivity.class));
        // Sunrise Rooftop has two inverters. The device list has no leading row, so positions 0
        // and 1 are both inverters.
        waitForRows(devices.findViewById(R.id.rv_station_list), 2);
        return devices;
    }

    /**
     * Needs an exact count and at least one laid-out child, because row() looks up view holders. A
     * list that grows past the count keeps waiting until the wait gives up, rather than passing.
     */
    private static void waitForRows(RecyclerView list, int rows) {
        Driver.waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out. The settle lets the layout pass run, and a position still not laid out throws
     * on .itemView.
     */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.scrollToPosition(position);
        Driver.settle(20);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap by hand (the switch heeds only changes made while it is pressed). */
    private static void tap(View view) {
        // The view is pressed only for the duration of the click, so a listener that checks
        // isPressed treats the toggle as the user's. The next tap then starts unpressed.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /**
     * Linear search of ivResults by id. Returns null when no entry matches, for example after a
     * test has removed iv-1, so chaining .get on the result would throw.
     */
    private static JsonObject result(String id) {
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("ivResults")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The inverter's running scan (with percent) or, with done, its newest finished one; null if none. */
    private static JsonObject scan(String sn, boolean done) {
        // Every entry is checked and a later match overwrites an earlier one, so the last match in
        // array order wins. With done false an entry needs "percent". With done true it needs no
        // "percent" but a "time". For example, [{sn, percent:50}, {sn, time}] gives the first for
        // false and the second for true.
        JsonObject found = null;
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("ivScans")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("sn").getAsString().equals(sn) && s.has("percent") != done && (!done || s.has("time"))) {
                found = s;
            }
        }
        return found;
    }

    /** A scan of 5010KDTU21000001 running on the server at percent, as one started elsewhere. */
    private static JsonObject runningScan(int percent) {
        // No "time" is set, so scan(sn, true) skips this entry while scan(sn, false) finds it.
        JsonObject running = new JsonObject();
        running.addProperty("sn", "5010KDTU21000001");
        running.addProperty("percent", percent);
        // Gson's JsonArray keeps this very object, so callers can watch its percent or remove and
        // re-add it in the server's list.
        ReplacementServer.state().getAsJsonArray("ivScans").add(running);
        return running;
    }

    /** Opens the manual scan's first inverter (5010KDTU21000001) from the device list. */
    private static DiagnosisManualDeviceDetailsActivity firstManualDevice() {
        DiagnosisManualDeviceActivity devices = manualDevices();
        row(devices, R.id.rv_station_list, 0).performClick();
        return Driver.open(DiagnosisManualDeviceDetailsActivity.class, Driver.waitForStart(DiagnosisManualDeviceDetailsActivity.class));
    }

    /** Picks a suggestion in a search screen (typed key) and hands its answer back to the screen that asked. */
    private static void search(Activity asker, Class<? extends Activity> screen, String key, String pick) {
        // Takes the next activity the asker started for a result, and asserts the Driver's own
        // record of the next start is the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(asked.intent, Driver.nextStarted());
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        // Asserting the request code means a change to the asker's code fails here, before the
        // result below is handed back under it.
        assertEquals(4097, asked.requestCode);
        Activity tips = Driver.open(screen, asked.intent);
        ((EditText) tips.findViewById(R.id.et_search)).setText(key);
        RecyclerView list = tips.findViewById(R.id.rv_search_list);
        // Exactly one suggestion is awaited, so a key that matches several stations fails instead
        // of silently picking the first.
        Driver.waitUntil("suggestions", () -> list.getChildCount() == 1);
        assertEquals(pick, Driver.shownText(list).trim());
        list.getChildAt(0).performClick();
        // Tapping the suggestion must finish the tips screen with result code 5100.
        assertTrue(tips.isFinishing());
        assertEquals(5100, shadowOf(tips).getResultCode());
        // The screens are driven separately, so the tips screen's result intent is delivered to
        // the asker by hand.
        shadowOf(asker).receiveResult(asked.intent, 5100, shadowOf(tips).getResultIntent());
    }

    @Test
    public void smartHistory_newestFirst_searchTipsFilterIt() {
        DiagnosisSelfActivity self = selfDiagnosis();
        RecyclerView list = self.findViewById(R.id.rv_station_list);
        // Five rows: the search row at 0 plus four faults at positions 1 to 4, with Harbour Depot
        // last.
        waitForRows(list, 5);
        String first = Driver.shownText(row(self, R.id.rv_station_list, 1));
        assertTrue(first, first.startsWith("Sunrise Rooftop\n5010KDTU21000001\n"));
        assertTrue(first, first.endsWith("\nMPPT 2 string 2\nLow string current\n"));
        assertTrue(Driver.shownText(row(self, R.id.rv_station_list, 4)).startsWith("Harbour Depot\n5020SDTU21000005\n"));

        // The search field lives inside row 0, not in the activity layout.
        row(self, R.id.rv_station_list, 0).findViewById(R.id.tv_search).performClick();
        search(self, DiagnosisSearchTipsActivity.class, "lake", "Lakeside Farm");
        // Two rows: the search row plus the single Lakeside Farm fault.
        waitForRows(list, 2);
        // The search row's field now shows the picked station's name.
        assertEquals("Lakeside Farm", text(self, R.id.tv_search));
        assertTrue(Driver.shownText(row(self, R.id.rv_station_list, 1)).startsWith("Lakeside Farm\n5050MTAC21000003\n"));
    }

    @Test
    public void smartHistory_clearingTheSearchListsEveryFaultOnce() {
        DiagnosisSelfActivity self = selfDiagnosis();
        RecyclerView list = self.findViewById(R.id.rv_station_list);
        waitForRows(list, 5);
        row(self, R.id.rv_station_list, 0).findViewById(R.id.tv_search).performClick();
        search(self, DiagnosisSearchTipsActivity.class, "lake", "Lakeside Farm");
        waitForRows(list, 2);
        // The clean icon in the search row drops the station filter.
        row(self, R.id.rv_station_list, 0).findViewById(R.id.iv_clean).performClick();
        Driver.waitForAnswers();
        // Five rows again means each of the four faults appears once, not once more on top of the
        // filtered one.
        waitForRows(list, 5);
        // a pull-to-refresh afterwards still lists them all
        ((SmartRefreshLayout) self.findViewById(R.id.srl_diagnosis_list)).autoRefresh();
        Driver.waitForAnswers();
        waitForRows(list, 5);
        // Harbour Depot still in the last row shows the refresh replaced the list rather than
        // appending to it.
        assertTrue(Driver.shownText(row(self, R.id.rv_station_list, 4)).startsWith("Harbour Depot\n5020SDTU21000005\n"));
    }

    @Test
    public void faultDetail_curveAdviceModules_reportSwitchAsksBeforeStopping() {
        DiagnosisSelfActivity self = selfDiagnosis();
        waitForRows(self.findViewById(R.id.rv_station_list), 5);
        row(self, R.id.rv_station_list, 1).performClick();
        Intent open = Driver.waitForStart(DiagnosisFaultDetailsActivity.class);
        // The row reads "MPPT 2 string 2", and its string number travels to the detail as
        // stringNum 2.
        assertEquals(2, open.getIntExtra("stringNum", 0));
        DiagnosisFaultDetailsActivity detail = Driver.open(DiagnosisFaultDetailsActivity.class, open);
        // Non-empty irradiance text is taken as the sign that the curve's answer arrived.
        Driver.waitUntil("curve", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        assertEquals("Roof East, MPPT 2 string 2", text(detail, R.id.tv_position));
        assertEquals("Irradiance 903 W/m²", text(detail, R.id.tv_irradiance));
        assertEquals("Cell temperature 48.2 °C", text(detail, R.id.tv_tem));
        assertEquals("Current (A)", text(detail, R.id.tv_left_title));
        assertEquals("Voltage (V)", text(detail, R.id.tv_right_label));
        assertEquals("Low string current\nClean the string's modules and check them for shade\n", Driver.shownText(detail.findViewById(R.id.rv_suggest_program)));
        assertTrue(Driver.shownText(detail.findViewById(R.id.rv_module_param)).startsWith("Module\nSM-400 mono\nModules in the string\n12\n"));

        SwitchCompat report = detail.findViewById(R.id.sc_fault_report);
        // Reporting starts on for this fault.
        assertTrue(report.isChecked());
        tap(report); // off: asks first
        // Picks the last showing dialog that has a confirm button. If there is none, ask stays
        // null and the click below throws.
        Dialog ask = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ask = d.isShowing() && d.findViewById(R.id.tv_confirm) != null ? d : ask;
        }
        ask.findViewById(R.id.tv_confirm).performClick();
        Dialog stopping = ShadowDialog.getLatestDialog(); // the call's progress, closed by its answer
        // Waits for both the server's flag on iv-1 and the progress dialog closing before checking
        // the switch.
        Driver.waitUntil("stopped", () -> !result("iv-1").get("reporting").getAsBoolean() && !stopping.isShowing());
        assertFalse(report.isChecked());
        tap(report); // on: at once
        // Switching back on shows no dialog; the server flag alone is awaited.
        Driver.waitUntil("reported again", () -> result("iv-1").get("reporting").getAsBoolean());
        assertTrue(report.isChecked());
    }

    @Test
    public void manualScan_advancesWithEachPollAndShowsTheNewResult() {
        DiagnosisSelfActivity self = selfDiagnosis();
        self.findViewById(R.id.btn_manual_diagnosis).performClick();
        DiagnosisManualStationActivity stations = Driver.open(DiagnosisManualStationActivity.class, Driver.waitForStart(DiagnosisManualStationActivity.class));
        waitForRows(stations.findViewById(R.id.rv_station_list), 6);
        row(stations, R.id.rv_station_list, 1).performClick();
        Intent byStation = Driver.waitForStart(DiagnosisManualDeviceActivity.class);
        // Station row 1 opens the device list with the station id ps-1001.
        assertEquals("ps-1001", byStation.getStringExtra("id"));
        DiagnosisManualDeviceActivity devices = Driver.open(DiagnosisManualDeviceActivity.class, byStation);
        waitForRows(devices.findViewById(R.id.rv_station_list), 2);
        assertEquals("Environment: Normal", text(devices, R.id.tv_environment_status));
        assertTrue(Driver.shownText(row(devices, R.id.rv_station_list, 0)).startsWith("Roof East\n5010KDTU21000001\nDiagnosed "));

        row(devices, R.id.rv_station_list, 0).performClick();
        Intent open = Driver.waitForStart(DiagnosisManualDeviceDetailsActivity.class);
        assertEquals("5010KDTU21000001", open.getStringExtra("deviceSn"));
        DiagnosisManualDeviceDetailsActivity detail = Driver.open(DiagnosisManualDeviceDetailsActivity.class, open);
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        String before = text(detail, R.id.tv_diagnosis_time);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_road_num).getVisibility()); // two MPPT roads
        // The 2_2 cell is MPPT 2 string 2, the low-current string.
        detail.findViewById(R.id.ll_string_status_2_2).performClick();
        assertEquals("2-2 (MPPT-string)", text(detail, R.id.tv_road_string));
        assertEquals("Low current (-27.4%)", text(detail, R.id.tv_road_string_status_detail));

        detail.findViewById(R.id.tv_start).performClick();
        // A scan started from nothing reads 50 after its first poll. The other tests show each
        // poll adding 50 (0 to 50, 20 to 70).
        Driver.waitUntil("first poll", () -> scan("5010KDTU21000001", false) != null
                && scan("5010KDTU21000001", false).get("percent").getAsInt() == 50);
        // While the scan runs, the start button shows the "starting" text.
        assertEquals(detail.getString(R.string.diagnosis_starting), text(detail, R.id.tv_start));
        Driver.waitUntil("scan done", () -> scan("5010KDTU21000001", true) != null);
        // All three must hold: the button is back to "start", the diagnosis time differs from the
        // one read before the scan, and the curve has reloaded.
        Driver.waitUntil("result reloaded", () -> text(detail, R.id.tv_start).equals(detail.getString(R.string.diagnosis_start))
                && !text(detail, R.id.tv_diagnosis_time).equals(before) && !text(detail, R.id.tv_irradiance).isEmpty());
        assertEquals(5, ReplacementServer.state().getAsJsonArray("ivResults").size()); // the low string found again
    }

    @Test
    public void manualScan_runningWhenOpened_advancesAndUnlocksTheStartButton() {
        // a scan started elsewhere is running: its bar advances and the start button unlocks when it ends
        runningScan(0);
        // The running scan is seeded before the detail opens, so the first load finds it.
        DiagnosisManualDeviceDetailsActivity detail = firstManualDevice();
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        // The button is locked as "starting" right away, because the scan was found running on
        // open.
        assertEquals(detail.getString(R.string.diagnosis_starting), text(detail, R.id.tv_start));
        // Done means a finished scan exists and no running one is left.
        Driver.waitUntil("scan done", () -> scan("5010KDTU21000001", true) != null && scan("5010KDTU21000001", false) == null);
        Driver.waitUntil("start unlocked", () -> text(detail, R.id.tv_start).equals(detail.getString(R.string.diagnosis_start)));
    }

    @Test
    public void manualScan_leavingTheScreenStopsThePolling() {
        // once the screen is destroyed its scan is polled no more: the server's scan stays at the first poll's 50%
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisManualDeviceDetailsActivity.class).putExtra("deviceSn", "5010KDTU21000001");
        // Built through Robolectric's controller rather than Driver.open so the test can step the
        // activity through pause, stop and destroy.
        ActivityController<DiagnosisManualDeviceDetailsActivity> screen = Robolectric.buildActivity(DiagnosisManualDeviceDetailsActivity.class, intent).setup();
        DiagnosisManualDeviceDetailsActivity detail = screen.get();
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        detail.findViewById(R.id.tv_start).performClick();
        Driver.waitUntil("first poll", () -> scan("5010KDTU21000001", false) != null
                && scan("5010KDTU21000001", false).get("percent").getAsInt() == 50);
        // Keeps the server's own running entry to inspect after the screen is gone.
        JsonObject running = scan("5010KDTU21000001", false);
        screen.pause().stop().destroy();
        Driver.settle(7500); // past the worker's 6 s pause before its next poll
        Driver.passTime(20000);
        Driver.waitForAnswers();
        // Comparing the whole JSON makes any later change fail, whether a higher percent or an
        // added time.
        assertEquals("the scan after the screen was destroyed", "{\"sn\":\"5010KDTU21000001\",\"percent\":50}", running.toString());
    }

    @Test
    public void manualScan_failedPollIsAskedAgainAndTheScanEnds() {
        // a poll the server refuses (no scan running for a moment) is asked again 6 s later, so the scan still ends and unlocks the start
        JsonObject running = runningScan(0);
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisManualDeviceDetailsActivity.class).putExtra("deviceSn", "5010KDTU21000001");
        DiagnosisManualDeviceDetailsActivity detail = Driver.open(DiagnosisManualDeviceDetailsActivity.class, intent);
        // Waits on the seeded object itself, which the server updates in place.
        Driver.waitUntil("first poll", () -> running.get("percent").getAsInt() == 50);
        // With the entry gone, the next poll finds no running scan and is refused.
        ReplacementServer.state().getAsJsonArray("ivScans").remove(running);
        Driver.waitUntil("refused poll", () -> "No diagnosis is running on this inverter".equals(ShadowToast.getTextOfLatestToast()));
        // Re-adding the same object restores the scan at 50, so one more poll ends it.
        ReplacementServer.state().getAsJsonArray("ivScans").add(running);
        // Matches the 6 s wait before a refused poll is asked again.
        Driver.passTime(6000);
        Driver.waitUntil("scan done", () -> scan("5010KDTU21000001", true) != null && scan("5010KDTU21000001", false) == null);
        Driver.waitUntil("start unlocked", () -> text(detail, R.id.tv_start).equals(detail.getString(R.string.diagnosis_start)));
    }

    @Test
    public void manualScan_loadingMoreListsEachInverterOnce() {
        DiagnosisManualDeviceActivity devices = manualDevices();
        RecyclerView list = devices.findViewById(R.id.rv_station_list);
        // autoLoadmore returns true only when a load more actually starts.
        assertTrue(((SmartRefreshLayout) devices.findViewById(R.id.srl_diagnosis_list)).autoLoadmore());
        Driver.waitForAnswers();
        // Still two rows after loading more: the same two inverters, not repeated.
        assertEquals("rows after loading more", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void manualScan_fourRoadInverterGetsAButtonPerRoad() {
        // Four inner arrays give four MPPT roads of two strings each for this inverter.
        ReplacementServer.state().getAsJsonObject("pvStrings")
                .add("5010KDTU21000001", JsonParser.parseString("[[8.6, 8.5], [8.4, 6.1], [7.9, 8.0], [8.2, 8.3]]"));
        DiagnosisManualDeviceDetailsActivity detail = firstManualDevice();
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        RadioGroup roads = detail.findViewById(R.id.sg_serial);
        // One button per road in pvStrings.
        assertEquals("road buttons", 4, roads.getChildCount());
        int[] labels = {R.string.diagnosis_road_1, R.string.diagnosis_road_2, R.string.diagnosis_road_3, R.string.diagnosis_road_4};
        for (int i = 0; i < 4; i++) {
            assertEquals(detail.getString(labels[i]), ((TextView) roads.getChildAt(i)).getText().toString());
        }
        // Child index 2 is road 3, so the chart's first series is that road's first string, PV3-1.
        roads.getChildAt(2).performClick();
        HIChartView chart = detail.findViewById(R.id.hc);
        assertEquals("PV3-1", chart.getOptions().getSeries().get(0).getName());
    }

    @Test
    public void manualScan_stationSearch_environmentStates_unsupportedAndOfflineInverters() {
        DiagnosisSelfActivity self = selfDiagnosis();
        self.findViewById(R.id.btn_manual_diagnosis).performClick();
        DiagnosisManualStationActivity stations = Driver.open(DiagnosisManualStationActivity.class, Driver.waitForStart(DiagnosisManualStationActivity.class));
        RecyclerView list = stations.findViewById(R.id.rv_station_list);
        waitForRows(list, 6);
        stations.findViewById(R.id.tv_search).performClick();
        search(stations, DiagnosisManualSearchTipsActivity.class, "hill", "Hill House");
        // Two rows: the leading row plus Hill House at position 1.
        waitForRows(list, 2);
        assertEquals("Hill House", Driver.shownText(row(stations, R.id.rv_station_list, 1)).trim());

        // Each pair is a station id and the environment text its device list must show.
        String[][] environments = {{"ps-1002", "Data error"}, {"ps-1004", "Offline"}, {"ps-1005", "Normal"}};
        DiagnosisManualDeviceActivity devices = null;
        // Each pass opens a new device list, and devices keeps the last one (ps-1005) for the
        // steps below.
        for (String[] e : environments) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisManualDeviceActivity.class).putExtra("id", e[0]);
            devices = Driver.open(DiagnosisManualDeviceActivity.class, intent);
            waitForRows(devices.findViewById(R.id.rv_station_list), 1);
            assertEquals("Environment: " + e[1], text(devices, R.id.tv_environment_status));
        }
        // an inverter without IV data: a hint instead of its detail
        row(devices, R.id.rv_station_list, 0).performClick();
        // The toast joins the inverter's name and serial with the prepare-data tip.
        assertEquals("Terrace Inverter-5008DNSU21000006\n" + devices.getString(R.string.diagnosis_prepare_data_tip), ShadowToast.getTextOfLatestToast());
        // No screen starts for an inverter without IV data.
        assertEquals(null, Driver.nextStarted());
        // an offline inverter shows its last scan but offers no start
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), DiagnosisManualDeviceDetailsActivity.class)
                .putExtra("id", "ps-1004").putExtra("deviceSn", "5020SDTU21000005").putExtra("deviceName", "Depot Inverter");
        DiagnosisManualDeviceDetailsActivity detail = Driver.open(DiagnosisManualDeviceDetailsActivity.class, offline);
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        // The start button is removed from the layout, not just disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_start).getVisibility());
    }

    @Test
    public void ivSettingsAndFaultAdvice() {
        DiagnosisSelfActivity self = selfDiagnosis();
        self.findViewById(R.id.tv_setting).performClick();
        // The settings screen is only checked to open from the setting entry.
        Driver.open(DiagnosisIVSettingActivity.class, Driver.waitForStart(DiagnosisIVSettingActivity.class));

        Intent intent = new Intent(self, DiagnosisManualDeviceDetailsActivity.class).putExtra("deviceSn", "5010KDTU21000001");
        DiagnosisManualDeviceDetailsActivity detail = Driver.open(DiagnosisManualDeviceDetailsActivity.class, intent);
        Driver.waitUntil("last scan", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        detail.findViewById(R.id.tv_fault_advise).performClick();
        DiagnosisFaultAdviseActivity advice = Driver.open(DiagnosisFaultAdviseActivity.class, Driver.waitForStart(DiagnosisFaultAdviseActivity.class));
        RecyclerView known = advice.findViewById(R.id.rv_fault_advise);
        // Three rows of advice the app can diagnose.
        Driver.waitUntil("advice", () -> known.getChildCount() == 3);
        assertTrue(Driver.shownText(known).startsWith("Low string current\nClean the string's modules and check them for shade\nString not connected\n"));
        // Faults it cannot diagnose are listed separately with what each needs.
        assertEquals("Potential induced degradation\nNeeds an on-site electroluminescence test\n",
                Driver.shownText(advice.findViewById(R.id.rv_unable_diagnosis)));
    }

    @Test
    public void faultDetail_reportSwitchFollowsARefusedStart() {
        DiagnosisSelfActivity self = selfDiagnosis();
        waitForRows(self.findViewById(R.id.rv_station_list), 5);
        row(self, R.id.rv_station_list, 1).performClick();
        DiagnosisFaultDetailsActivity detail = Driver.open(DiagnosisFaultDetailsActivity.class, Driver.waitForStart(DiagnosisFaultDetailsActivity.class));
        Driver.waitUntil("curve", () -> !text(detail, R.id.tv_irradiance).isEmpty());
        SwitchCompat report = detail.findViewById(R.id.sc_fault_report);
        tap(report); // off, confirmed
        Dialog ask = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ask = d.isShowing() && d.findViewById(R.id.tv_confirm) != null ? d : ask;
        }
        ask.findViewById(R.id.tv_confirm).performClick();
        Driver.waitUntil("stopped", () -> !result("iv-1").get("reporting").getAsBoolean());
        // the result is gone from the server by the time the report is switched on again
        ReplacementServer.state().getAsJsonArray("ivResults").remove(result("iv-1"));
        tap(report);
        // The server's refusal reaches the user as a toast.
        Driver.waitUntil("refused", () -> "No such diagnosis result".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch goes back to off, matching the server.
        assertFalse(report.isChecked());
    }

    @Test
    public void faultDetail_unknownResultShowsTheServersMessage() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // the string number is what names the result: without it (1 by default) no result matches
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisFaultDetailsActivity.class)
                .putExtra("inverterSN", "5010KDTU21000001").putExtra("loadNum", 2).putExtra("rtcNum", "iv-1").putExtra("errorCode", "F01");
        DiagnosisFaultDetailsActivity detail = Driver.open(DiagnosisFaultDetailsActivity.class, intent);
        Driver.waitUntil("toast", () -> "No such diagnosis result".equals(ShadowToast.getTextOfLatestToast()));
        // With no result, the curve fields stay empty.
        assertEquals("", text(detail, R.id.tv_irradiance));
    }

    @Test
    public void manualScan_reloadHidesTheRoadButtonsUntilItsAnswer() throws Exception {
        // the road buttons hide while a finished scan's result reloads (the server held by its lock) and come back with its answer
        runningScan(50);
        DiagnosisManualDeviceDetailsActivity detail = firstManualDevice();
        View roads = detail.findViewById(R.id.ll_road_num);
        Driver.waitUntil("scan done", () -> scan("5010KDTU21000001", true) != null && roads.getVisibility() == View.VISIBLE);
        // Holding the server's State class lock keeps the reload's answer from being sent while
        // the screen waits for it.
        synchronized (Class.forName("com.selsalio.server.State")) {
            // At most 800 settles of 10 each, leaving the loop once the button reads "start"
            // again, with the lock still held.
            for (int i = 0; i < 800 && !text(detail, R.id.tv_start).equals(detail.getString(R.string.diagnosis_start)); i++) {
                Driver.settle(10);
            }
            assertEquals("road buttons while reloading", View.GONE, roads.getVisibility());
        }
        // Once the lock is released the answer arrives and the road buttons return.
        Driver.waitUntil("road buttons again", () -> roads.getVisibility() == View.VISIBLE);
    }

    @Test
    public void manualScan_deviceWithoutADiagnosisDateShowsAnEmptyTime() {
        // a never diagnosed device's reply without ivCurveDate (the replacement server's "" removed) shows the bare time label
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // Inside the second block, each answer body is rewritten without data.ivCurveDate before
        // the app sees it.
        Driver.withEditedAnswers(body -> {
            JsonObject whole = JsonParser.parseString(body).getAsJsonObject();
            whole.getAsJsonObject("data").remove("ivCurveDate");
            return whole.toString();
        }, () -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisManualDeviceDetailsActivity.class)
                    .putExtra("id", "ps-1003").putExtra("deviceSn", "5005DNSU21000004").putExtra("deviceName", "House Inverter");
            DiagnosisManualDeviceDetailsActivity detail = Driver.open(DiagnosisManualDeviceDetailsActivity.class, intent);
            Driver.waitForAnswers();
            // With no date, the time view shows only its label.
            assertEquals(detail.getString(R.string.diagnosis_pre_diagnosis_time), text(detail, R.id.tv_diagnosis_time));
            detail.findViewById(R.id.ll_string_status_1_1).performClick();
            // A string in a never-diagnosed device reads "Not diagnosed".
            assertEquals("Not diagnosed", text(detail, R.id.tv_road_string_status_detail));
        });
    }

    @Test
    public void manualScan_firstPollSetsTheBarInTenthsOfAPercent() {
        // a scan found running at 20%: its first poll (70%) sets the bar to 700 of 1000; the scan then ends, so no poll outlives the test
        runningScan(20);
        DiagnosisManualDeviceDetailsActivity detail = firstManualDevice();
        Driver.waitUntil("first poll", () -> scan("5010KDTU21000001", false) != null
                && scan("5010KDTU21000001", false).get("percent").getAsInt() == 70);
        ProgressBar bar = detail.findViewById(R.id.dpb_diagnosis_progress);
        // The bar runs to 1000, so a percent is shown in tenths: 70 × 10 = 700.
        assertEquals(1000, bar.getMax());
        assertEquals(700, bar.getProgress());
        // The following poll reaches 120 and ends the scan, so no poll is still pending when the
        // test finishes.
        Driver.waitUntil("scan done", () -> scan("5010KDTU21000001", true) != null);
        Driver.waitUntil("start unlocked", () -> text(detail, R.id.tv_start).equals(detail.getString(R.string.diagnosis_start)));
    }
}
