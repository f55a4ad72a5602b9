/*
 * Exercises the inverter detail screen and the older device screen end to end. Each test logs in,
 * reaches its screen through the taps a user makes, and checks texts, started intents and the
 * server state read through `find` and `ReplacementServer.state()`. `openInverter` and `openOlder`
 * build the path to each screen. `child`, `row`, `rows`, `text`, `tab`, `menu` and `chart` locate
 * views and fragments only once they exist, so most steps wait with `Driver.waitUntil` rather than
 * assume any timing. Some tests change `ReplacementServer.state()` directly mid-test (clearing
 * alarms, removing a spec, adding roads) to see how the screens handle the server's next answer,
 * and the `leaveAtOnce` tests close screens before their answers arrive.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.find;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.latestDialog;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.Core.HIChartView;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChooseStringSpecActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.DisclaimerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.EditPvAccessActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.IVScanActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterLightStoragePowerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerChartActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeChartActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeLightStorageActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ParallerSystemDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PvAccessActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StringSubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.InverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.FaultInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.HealthDiagnosisFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.DayChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.MonthChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.TodayChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.YearChartByInverterFragment;
import com.selsalio.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An inverter's detail: its data, its menu, alarms, sub-health, PV strings; the older device screen. */
@RunWith(Driver.Runner.class)
@Config(qualifiers = "h3000dp")
public class InverterDetailTest {

    /** Logs in, opens the station's devices and taps the inverter's row, as a user does. */
    static InverterDetailsActivity openInverter(String account, String password, String stationId, String name) {
        // `openInverter` selects the server and logs in on every call, so a test can open a second
        // inverter under another account (as `pvStringRules` does).
        Driver.useServer();
        Driver.keepSeeded("alarms", "w-1");
        MainActivity main = Driver.logIn(account, password);
        PlantDetailsActivity station = Driver.open(PlantDetailsActivity.class, new Intent(main, PlantDetailsActivity.class).putExtra("pw_id", stationId));
        // `getTabAt(1)` returns null until the station's tabs are added, so the test waits for
        // more than one tab before selecting the devices tab.
        Driver.waitUntil("the station's tabs", () -> ((TabLayout) station.findViewById(R.id.tab_layout)).getTabCount() > 1);
        ((TabLayout) station.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Driver.waitUntil("the devices", () -> child(station.getSupportFragmentManager().getFragments(), DeviceFragment.class) != null);
        DeviceFragment devices = child(station.getSupportFragmentManager().getFragments(), DeviceFragment.class);
        // The inverter list lives in a fragment nested in `DeviceFragment`'s child manager, so it
        // has to be looked for there and not in the activity's manager.
        Driver.waitUntil("the inverters", () -> child(devices.getChildFragmentManager().getFragments(), InverterFragment.class) != null);
        ViewGroup list = child(devices.getChildFragmentManager().getFragments(), InverterFragment.class).getView().findViewById(R.id.rv_full_list);
        Driver.waitUntil("the inverter's row", () -> row(list, name) != null);
        row(list, name).findViewById(R.id.ll_content).performClick();
        // `waitForStart` returns the intent the row's tap started, and `open` builds the detail
        // screen from that same intent, extras included.
        InverterDetailsActivity detail = Driver.open(InverterDetailsActivity.class, Driver.waitForStart(InverterDetailsActivity.class));
        // A 16-character SN in `tv_sn_number` is taken as the sign that the detail's data has
        // arrived.
        Driver.waitUntil("the inverter's data", () -> text(detail, R.id.tv_sn_number).length() == 16);
        return detail;
    }

    /**
     * Returns the first fragment of the given type whose view exists. Fragments that are added but
     * not yet inflated are skipped, so a caller that waited for a non-null result can also use
     * `getView()`. An empty list or no match gives null.
     */
    private static <T extends Fragment> T child(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Only children that the list has laid out are searched, and a row matches if its shown text
     * contains the name anywhere. The first match wins: "Roof East" would also match a row reading
     * "Roof East 2" if that row came first.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.shownText(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        // The id must name a `TextView`; any other view type throws `ClassCastException`. Empty
        // text gives "".
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The inverter menu's popup, opened from the title's icon. */
    private static View menu(InverterDetailsActivity a) {
        // Each call taps the icon again and returns the newest popup. A test therefore reopens the
        // menu to see a change, as the favourite label check does after a tap.
        a.findViewById(R.id.iv_title_feature_select).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void inverterData() {
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof East");
        assertEquals("ps-1001", a.stationId);
        assertEquals("Roof East", text(a, R.id.tv_inverter_name));
        assertEquals("5010KDTU21000001", text(a, R.id.tv_sn_number));
        assertEquals("SX5000-3P", text(a, R.id.tv_model));
        assertEquals("Generating-On-grid", text(a, R.id.tv_status));
        // The alarm row and the yield row both appear in `real_text_list`, so one text check
        // covers both.
        String shown = Driver.shownText(a.findViewById(R.id.real_text_list));
        assertTrue(shown, shown.contains("Grid overvoltage") && shown.contains("Yield today"));
        // today's power, asked for 800 ms after the data: one point per hour so far
        later(800);
        com.highsoft.highcharts.Core.HIChartView chart = a.findViewById(R.id.chart_view_power);
        // The series exists before its data arrives, so `getData` is checked for null first. One
        // point per hour so far means a check at 09:40 expects 10 points, hours 0 through 9.
        Driver.waitUntil("today's power", () -> chart.getOptions().getSeries().get(0).getData() != null
                && chart.getOptions().getSeries().get(0).getData().size() == java.time.LocalTime.now().getHour() + 1);
        // the master of the parallel system: its members
        a.findViewById(R.id.tv_slave).performClick();
        Intent parallel = Driver.waitForStart(ParallerSystemDetailsActivity.class);
        ParallerSystemDetailsActivity p = Driver.open(ParallerSystemDetailsActivity.class, parallel);
        // The slave count reaching "1" shows the parallel system's answer arrived; the SN and
        // data-logger SN checks that follow rely on that.
        Driver.waitUntil("the parallel system", () -> text(p, R.id.tv_slaves_num).equals("1"));
        assertEquals("5010KDTU21000001", text(p, R.id.tv_sn));
        assertEquals("9010WIFI2100001", text(p, R.id.tv_data_logger_sn));
        // the alarm row's advice
        ViewGroup rows = a.findViewById(R.id.real_text_list);
        ((android.widget.ListView) rows).performItemClick(rows.getChildAt(0), 0, 0);
        Intent advice = Driver.waitForStart(InvestSuggestActivity.class);
        // The advice screen is opened with the alarm's code under "faultMessageCode".
        assertEquals("w-101", advice.getStringExtra("faultMessageCode"));
        InvestSuggestActivity s = Driver.open(InvestSuggestActivity.class, advice);
        Driver.waitUntil("the advice", () -> text(s, R.id.tv_happen_detail).contains("Grid voltage above the set limit"));
        // the power chart
        a.findViewById(R.id.rl_power_charts).performClick();
        assertEquals("5010KDTU21000001", Driver.waitForStart(InverterChartsActivity.class).getStringExtra("inverterSN"));
    }

    @Test
    public void inverterFromOlderMonitorFragment() {
        // the fragment version of the older monitor (hosted as the main screen hosts its tabs): a
        // device row opens the detail with the station it belongs to
        Driver.useServer();
        MainActivity main = Driver.logIn("single", "Single#2024");
        // The fragment is built directly and added with `commitNow`, which attaches it before
        // returning, so `getView()` is usable on the next line.
        com.selsalio.cloudview.app.fragment.SingleStationMonitorFragment single = new com.selsalio.cloudview.app.fragment.SingleStationMonitorFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, single).commitNow();
        ViewGroup list = single.getView().findViewById(R.id.rcv_inverter_list);
        Driver.waitUntil("the device row", () -> row(list, "House Inverter") != null);
        row(list, "House Inverter").findViewById(R.id.ll_inverter_item).performClick();
        InverterDetailsActivity a = Driver.open(InverterDetailsActivity.class, Driver.waitForStart(InverterDetailsActivity.class));
        // The detail gets ps-1003 from the device row it was opened from, since nothing else in
        // this path names a station.
        assertEquals("ps-1003", a.stationId);
        Driver.waitUntil("the inverter's data", () -> text(a, R.id.tv_sn_number).equals("5005DNSU21000004"));
    }

    @Test
    public void inverterDataRules() {
        // an inverter whose data SIM has expired, offline: so marked, and no remote control
        InverterDetailsActivity a = openInverter("orgadmin", "OrgAdmin#2024", "ps-1004", "Depot Inverter");
        // An inverter whose data SIM has lapsed shows `offline_Traffic_overdue` as its status
        // instead of a running state.
        assertEquals(a.getString(R.string.offline_Traffic_overdue), text(a, R.id.tv_status));
        // `settle(300)` lets the screen finish its pending work before the menu's remote-control
        // entry is inspected.
        Driver.settle(300);
        assertEquals(View.GONE, menu(a).findViewById(R.id.rl_remote_control).getVisibility());
        // the parallel system needs the station and the SN: without the station nothing is asked
        ParallerSystemDetailsActivity p = Driver.open(ParallerSystemDetailsActivity.class,
                new Intent(a, ParallerSystemDetailsActivity.class).putExtra("sn", "5020SDTU21000005"));
        Driver.settle(300);
        assertEquals("", text(p, R.id.tv_name));
    }

    @Test
    public void inverterMenu() {
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof East");
        // rename
        menu(a).findViewById(R.id.rl_rename).performClick();
        ((EditText) latestDialog().findViewById(R.id.edt_new_name)).setText("East Array");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the new name", () -> text(a, R.id.tv_inverter_name).equals("East Array"));
        // The rename reaches the server's `devices` record as well as the title.
        assertEquals("East Array", find("devices", "sn", "5010KDTU21000001").get("name").getAsString());
        // favourite, then the menu offers to remove it
        View m = menu(a);
        // Before the favourite is added, the menu's label is `collect_device`.
        assertEquals(a.getString(R.string.collect_device), ((TextView) m.findViewById(R.id.tv_collection)).getText().toString());
        m.findViewById(R.id.rl_collection).performClick();
        Driver.waitUntil("the favourite", () -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is stored in `deviceCollections` under the user's uid together with the
        // device's SN.
        assertEquals("5010KDTU21000001", find("deviceCollections", "uid", "u-installer").get("sn").getAsString());
        assertEquals(a.getString(R.string.Cancel_collection), ((TextView) menu(a).findViewById(R.id.tv_collection)).getText().toString());
        // replace: the replacement screen
        menu(a).findViewById(R.id.rl_replace).performClick();
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Intent replace = Driver.waitForStart(ChangDeviceActivity.class);
        assertEquals("5010KDTU21000001", replace.getStringExtra("inverterno"));
        assertEquals("ps-1001", replace.getStringExtra("stationID"));
        // remote control: the disclaimer first
        menu(a).findViewById(R.id.rl_remote_control).performClick();
        Intent remote = Driver.waitForStart(DisclaimerActivity.class);
        assertEquals("5010KDTU21000001", remote.getStringExtra("inver_id"));
        assertEquals("ps-1001", remote.getStringExtra("pw_id"));
        // delete
        menu(a).findViewById(R.id.rl_delete).performClick();
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitUntil("the deletion", a::isFinishing);
        assertNull(find("devices", "sn", "5010KDTU21000001"));
    }

    /** Selects a tab of the inverter screen and returns its page's view, once made. */
    private static View tab(InverterDetailsActivity a, int index, Class<? extends Fragment> page) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // The tests use index 1 for the alarm page and index 2 for the sub-health page.
        Driver.waitUntil(page.getSimpleName(), () -> child(a.getSupportFragmentManager().getFragments(), page) != null);
        return child(a.getSupportFragmentManager().getFragments(), page).getView();
    }

    /** The texts of a list's rows, one row a line. */
    private static String rows(View page) {
        ViewGroup list = page.findViewById(R.id.rv_full_list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's line breaks become spaces, the row is trimmed and then ends in '\n'. Two
            // rows "Fan\nwarning" and "Grid overvoltage" give "Fan warning\nGrid overvoltage\n",
            // and an empty list gives "".
            sb.append(Driver.shownText(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
        }
        return sb.toString();
    }

    private static View row(View page, int index) {
        // Returns null if the index is beyond the rows the list has laid out.
        return ((ViewGroup) page.findViewById(R.id.rv_full_list)).getChildAt(index);
    }

    @Test
    public void inverterAlarms() {
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof East");
        View page = tab(a, 1, FaultInfoFragment.class);
        // In the page's first order, "Grid overvoltage" heads the list and "Fan warning" comes
        // after it.
        Driver.waitUntil("the alarms", () -> rows(page).startsWith("Grid overvoltage") && rows(page).contains("Fan warning"));
        // by name
        page.findViewById(R.id.rl_fault).performClick();
        Driver.waitUntil("by name", () -> rows(page).startsWith("Fan warning"));
        // Row 1 is now the grid-overvoltage alarm, whose "warningid" w-101 is the same code its
        // advice uses in `inverterData`.
        row(page, 1).findViewById(R.id.rl_content).performClick();
        Intent detail = Driver.waitForStart(FaultDetailActivity.class);
        assertEquals("w-101", detail.getStringExtra("warningid"));
        assertEquals("5010KDTU21000001", detail.getStringExtra("devicesn"));
    }

    @Test
    public void inverterAlarmsAllCleared() {
        // the alarms cleared on the server, then the list pulled down: no old row stays under "no fault"
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof East");
        View page = tab(a, 1, FaultInfoFragment.class);
        Driver.waitUntil("the alarms", () -> rows(page).contains("Fan warning"));
        // Gson's `asList` is a live view of the array, so clearing it empties the server's alarms
        // in place before the refresh asks again.
        ReplacementServer.state().getAsJsonArray("alarms").asList().clear();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.srl_list)).autoRefresh();
        Driver.waitForAnswers();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_fault).getVisibility());
        // An empty `rows` result means no row from the earlier answer is still laid out under the
        // no-fault view.
        assertEquals("", rows(page));
    }

    @Test
    public void inverterSubHealth() {
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof West");
        View page = tab(a, 2, HealthDiagnosisFragment.class);
        Driver.waitUntil("the records", () -> rows(page).contains("String current"));
        // newest first: the string-health record, none of this inverter's strings below; then two
        assertTrue(rows(page), rows(page).matches("(?s).*String health 0 strings\n.*String current 2 strings\n"));
        // `rl_object` re-sorts by kind, after which the string-health row is the last one.
        page.findViewById(R.id.rl_object).performClick();
        Driver.waitUntil("by kind", () -> rows(page).contains("String current 2 strings\n") && rows(page).endsWith("String health 0 strings\n"));
        // After the sort, row 0 opens `StringSubHealthActivity` with an "sn" extra and row 1 opens
        // `ArraySubHealthActivity` with "type" "2".
        row(page, 0).findViewById(R.id.ll_content).performClick();
        Intent strings = Driver.waitForStart(StringSubHealthActivity.class);
        assertEquals("5010KDTU21000002", strings.getStringExtra("sn"));
        row(page, 1).findViewById(R.id.ll_content).performClick();
        assertEquals("2", Driver.waitForStart(ArraySubHealthActivity.class).getStringExtra("type"));
    }

    /** A string specification of ps-1001: 12 of its 400 W modules in a string. */
    private static void stringSpec() {
        com.google.gson.JsonObject spec = new com.google.gson.JsonObject();
        // The spec is added straight into the server state, not through the UI. `sel_module_id`
        // links it to module item-1001-m1, `model_amount` is the modules per string and
        // `pstring_amount` the string count.
        spec.addProperty("id", "item-1001-s9");
        spec.addProperty("stationId", "ps-1001");
        spec.addProperty("kind", "pstring");
        spec.addProperty("sel_module_id", "item-1001-m1");
        spec.addProperty("model_amount", 12);
        spec.addProperty("pstring_amount", 4);
        ReplacementServer.state().getAsJsonArray("stationSurvey").add(spec);
    }

    @Test
    public void pvStringBinding() {
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof East");
        // The spec is added after the detail has loaded but before the choose screen opens, so
        // only the choose screen's request sees it.
        stringSpec();
        // The `to_edit` label means this account is offered editing of the string bindings.
        assertEquals(a.getString(R.string.to_edit), text(a, R.id.tv_inverter_details));
        a.findViewById(R.id.tv_inverter_details).performClick();
        Intent ask = Driver.waitForStart(EditPvAccessActivity.class);
        EditPvAccessActivity edit = Driver.open(EditPvAccessActivity.class, ask);
        ListView roads = edit.findViewById(R.id.lv_string_list);
        // The inverter has two roads, one adapter entry each.
        assertEquals(2, roads.getAdapter().getCount());
        // the first road: the station's string spec, taken for every road
        roads.getAdapter().getView(0, null, roads).findViewById(R.id.ll_content).performClick();
        Intent askSpec = Driver.waitForStart(ChooseStringSpecActivity.class);
        ChooseStringSpecActivity choose = Driver.open(ChooseStringSpecActivity.class, askSpec);
        ListView specs = choose.findViewById(R.id.lv_choose_component);
        // Exactly one spec is expected: the one `stringSpec` added.
        Driver.waitUntil("the string specs", () -> specs.getAdapter().getCount() == 1);
        View spec = specs.getAdapter().getView(0, null, specs);
        assertEquals("SunCell", ((TextView) spec.findViewById(R.id.tv_brand_value)).getText().toString());
        spec.findViewById(R.id.ll_content).performClick();
        // Going back with a spec chosen opens a dialog. `btn_accept` applies the spec to every
        // road instead of only the tapped one.
        choose.onBackPressed();
        latestDialog().findViewById(R.id.btn_accept).performClick();
        // The choose screen's result code and intent are handed to the edit screen by hand.
        shadowOf(edit).receiveResult(askSpec, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Road 1's second text line names the spec even though only road 0 was tapped.
        assertEquals("String spec 1", Driver.shownText(roads.getAdapter().getView(1, null, roads)).split("\n")[1]);
        // save, then for every inverter of the station
        edit.findViewById(R.id.tv_save).performClick();
        // Both conditions are checked because `latestDialog` could still return the earlier,
        // dismissed dialog.
        Driver.waitUntil("the question", () -> latestDialog().findViewById(R.id.tv_accept) != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.tv_accept).performClick();
        // Four bindings come from two inverters with two roads each, after the "every inverter"
        // question is accepted.
        Driver.waitUntil("both inverters bound", () -> ReplacementServer.state().getAsJsonArray("stringBindings").size() == 4);
        // the screen closes 2.5 s after the success
        Driver.waitUntil("the screen closed", () -> {
            Driver.passTime(500);
            return edit.isFinishing();
        });
        // the detail reloads: 4 strings of 12 × 400 W connected; the strings' page shows the spec
        shadowOf(a).receiveResult(ask, shadowOf(edit).getResultCode(), null);
        // Four strings × 12 modules × 400 W = 19,200 W, shown as "19.20kWp".
        Driver.waitUntil("the binding", () -> text(a, R.id.tv_photovoltaic_access_value).equals("19.20kWp"));
        a.findViewById(R.id.tv_inverter_details).performClick();
        PvAccessActivity view = Driver.open(PvAccessActivity.class, Driver.waitForStart(PvAccessActivity.class));
        // The strings page shows the module's 400 W, which proves the bound spec is read back.
        Driver.waitUntil("the strings", () -> Driver.shownText(view.findViewById(R.id.lv_string_info)).contains("400"));
    }

    @Test
    public void pvStringRules() {
        // a spec removed while the user chose it: the server refuses and says why
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof West");
        stringSpec();
        a.findViewById(R.id.tv_inverter_details).performClick();
        Intent ask = Driver.waitForStart(EditPvAccessActivity.class);
        EditPvAccessActivity edit = Driver.open(EditPvAccessActivity.class, ask);
        ListView roads = edit.findViewById(R.id.lv_string_list);
        roads.getAdapter().getView(1, null, roads).findViewById(R.id.ll_content).performClick();
        Intent askSpec = Driver.waitForStart(ChooseStringSpecActivity.class);
        ChooseStringSpecActivity choose = Driver.open(ChooseStringSpecActivity.class, askSpec);
        ListView specs = choose.findViewById(R.id.lv_choose_component);
        Driver.waitUntil("the string specs", () -> specs.getAdapter().getCount() == 1);
        specs.getAdapter().getView(0, null, specs).findViewById(R.id.ll_content).performClick();
        choose.onBackPressed();
        // `btn_not_accept` keeps the spec on road 1 only, not on every road.
        latestDialog().findViewById(R.id.btn_not_accept).performClick();
        shadowOf(edit).receiveResult(askSpec, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Removing the spec after it was chosen but before saving makes the server refuse the
        // save. The binding count then stays at zero.
        ReplacementServer.state().getAsJsonArray("stationSurvey").remove(find("stationSurvey", "id", "item-1001-s9"));
        edit.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("the refusal", () -> "No such string or string specification".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ReplacementServer.state().getAsJsonArray("stringBindings").size());
        // without SENIOR_E an unbound inverter offers no editing, only the hint
        InverterDetailsActivity owned = openInverter("owner", "Owner#2024", "ps-1001", "Roof West");
        assertEquals(View.GONE, owned.findViewById(R.id.tv_inverter_details).getVisibility());
        assertEquals(View.VISIBLE, owned.findViewById(R.id.iv_photovoltaic_access_hint).getVisibility());
    }

    /** Logs in and opens the older device screen from the older station monitor's device row. */
    private static RealTimeDeviceActivity openOlder(String stationId, String name) {
        Driver.useServer();
        Driver.keepSeeded("alarms", "w-1");
        MainActivity main = Driver.logIn("installer", "Install#2024");
        RealTimeMonitorActivity monitor = Driver.open(RealTimeMonitorActivity.class,
                new Intent(main, RealTimeMonitorActivity.class).putExtra("pw_id", stationId));
        // The older monitor's device rows sit in `rcv_inverter_list`, which `row` searches by
        // name.
        ViewGroup list = monitor.findViewById(R.id.rcv_inverter_list);
        Driver.waitUntil("the device rows", () -> row(list, name) != null);
        Driver.clickGuarded(row(list, name).findViewById(R.id.ll_inverter_item));
        RealTimeDeviceActivity a = Driver.open(RealTimeDeviceActivity.class, Driver.waitForStart(RealTimeDeviceActivity.class));
        // The title matching the name is taken as the sign that the device screen has loaded.
        Driver.waitUntil("the device", () -> text(a, R.id.inverter_title).equals(name));
        return a;
    }

    /** The chart page shown under the older device screen once it has its data. */
    private static View chart(RealTimeDeviceActivity a, Class<? extends Fragment> page) {
        Driver.waitUntil(page.getSimpleName(), () -> {
            Fragment f = child(a.getSupportFragmentManager().getFragments(), page);
            // `child` only returns fragments with a view, so `getView()` is not null here. An
            // invisible no-data image marks a page that has its data.
            return f != null && f.getView().findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE;
        });
        return child(a.getSupportFragmentManager().getFragments(), page).getView();
    }

    @Test
    public void olderDeviceScreen() {
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        assertEquals("5010KDTU21000001", text(a, R.id.tv_sn_number));
        chart(a, TodayChartByInverterFragment.class);
        // the next device and back
        a.findViewById(R.id.rl_next_station).performClick();
        Driver.waitUntil("the next device", () -> text(a, R.id.inverter_title).equals("Roof West"));
        a.findViewById(R.id.rl_prev_station).performClick();
        Driver.waitUntil("the device before", () -> text(a, R.id.inverter_title).equals("Roof East"));
        // generation and income per day, month and year
        a.findViewById(R.id.btn_day).performClick();
        // the newest week first, headed by its first day's month
        assertEquals(java.time.LocalDate.now().minusDays(6).toString().substring(0, 7),
                ((TextView) chart(a, DayChartByInverterFragment.class).findViewById(R.id.tv_date)).getText().toString());
        a.findViewById(R.id.btn_month).performClick();
        chart(a, MonthChartByInverterFragment.class);
        a.findViewById(R.id.btn_year).performClick();
        chart(a, YearChartByInverterFragment.class);
        // the edit menu: rename
        a.findViewById(R.id.tv_edit).performClick();
        android.widget.ListView edit = a.findViewById(R.id.lv_control_device);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Position 1 of the edit list is the rename entry.
        edit.performItemClick(null, 1, 1);
        ((EditText) latestDialog().findViewById(R.id.edt_new_name)).setText("East Array");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the new name", () -> text(a, R.id.inverter_title).equals("East Array"));
        assertEquals("East Array", find("devices", "sn", "5010KDTU21000001").get("name").getAsString());
        // full screen: today's power curve, then generation and income
        a.findViewById(R.id.tv_change_fullscreen).performClick();
        InverterPowerChartActivity wide = Driver.open(InverterPowerChartActivity.class, Driver.waitForStart(InverterPowerChartActivity.class));
        Driver.waitUntil("today's generation", () -> wide.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
        // `Locale.ROOT` keeps '.' as the decimal mark, so the expected text is "13.20" under any
        // default locale.
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", 13.202), text(wide, R.id.tv_power));
        wide.findViewById(R.id.btn_power_income_chart).performClick();
        InverterPowerIncomeChartActivity income = Driver.open(InverterPowerIncomeChartActivity.class, Driver.waitForStart(InverterPowerIncomeChartActivity.class));
        Driver.waitUntil("generation per day", () -> income.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void olderDeviceAlarmInformation() {
        // a device with a current alarm: the alarm information shows that alarm's advice
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        a.findViewById(R.id.tv_invest_suggest).performClick();
        Intent advice = Driver.waitForStart(InvestSuggestActivity.class);
        assertEquals("w-101", advice.getStringExtra("faultMessageCode"));
        InvestSuggestActivity s = Driver.open(InvestSuggestActivity.class, advice);
        Driver.waitUntil("the advice", () -> text(s, R.id.tv_happen_detail).contains("Grid voltage above the set limit"));
    }

    @Test
    public void olderStorageScreen() {
        // a storage inverter: its power, battery and grid over the day, then yield and self-use per day
        RealTimeDeviceActivity a = openOlder("ps-1003", "House Inverter");
        a.findViewById(R.id.tv_change_fullscreen).performClick();
        Intent day = Driver.waitForStart(InverterLightStoragePowerActivity.class);
        // Both extras default to true, so the check passes only if both are present and set to
        // false.
        assertTrue(!day.getBooleanExtra("only_bps", true) && !day.getBooleanExtra("only_bpu", true));
        InverterLightStoragePowerActivity power = Driver.open(InverterLightStoragePowerActivity.class, day);
        Driver.waitUntil("the day's power", () -> power.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
        assertEquals("15.10", text(power, R.id.tv_power));
        power.findViewById(R.id.btn_power_income_chart).performClick();
        InverterPowerIncomeLightStorageActivity ratio = Driver.open(InverterPowerIncomeLightStorageActivity.class,
                Driver.waitForStart(InverterPowerIncomeLightStorageActivity.class));
        Driver.waitUntil("the month's yield", () -> ratio.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
        double month = 0;
        com.google.gson.JsonArray daily = find("devices", "sn", "5005DNSU21000004").getAsJsonArray("energyDaily");
        // The sum covers the first N daily entries, where N is today's day of the month: on the
        // 5th, entries 0 to 4.
        for (int i = 0; i < java.time.LocalDate.now().getDayOfMonth(); i++) {
            month += daily.get(i).getAsDouble();
        }
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", month), text(ratio, R.id.tv_power));
    }

    @Test
    public void ivScan() {
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        Driver.waitUntil("the scan button", () -> a.findViewById(R.id.btn_shadow_scan).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn_shadow_scan).performClick();
        // `before` is taken before the scan screen opens and the second bound after its time
        // shows. The shown time must lie between them, inclusive. Comparing strings works because
        // the pattern is fixed-width, zero-padded and runs from year down to minute.
        String before = thirtyHoursAgo();
        IVScanActivity scan = Driver.open(IVScanActivity.class, Driver.waitForStart(IVScanActivity.class));
        // the last scan (30 hours before the server's answer, so between the minutes before the
        // screen asks and after it shows): a curve per MPPT road, its finding in the history
        Driver.waitUntil("the last scan", () -> !text(scan, R.id.tv_last_sacn_time).isEmpty());
        String last = text(scan, R.id.tv_last_sacn_time);
        assertTrue(last, last.compareTo(before) >= 0 && last.compareTo(thirtyHoursAgo()) <= 0);
        // One button per MPPT road; this inverter has two.
        assertEquals(2, ((ViewGroup) scan.findViewById(R.id.sg_serial)).getChildCount());
        Driver.waitUntil("the history", () -> Driver.shownText(scan.findViewById(R.id.lv_int_detail)).contains("Low string current"));
        assertTrue(Driver.shownText(scan.findViewById(R.id.lv_int_detail)).contains("MPPT 2 string 2"));
        // a new scan: its progress shows
        scan.findViewById(R.id.tv_start_test).performClick();
        Driver.waitUntil("the progress", () -> text(scan, R.id.tv_test_pro_num).equals("50%"));
        assertEquals(scan.getString(R.string.iv_scaning), text(scan, R.id.tv_start_test));
        assertTrue(!scan.findViewById(R.id.tv_start_test).isEnabled());
        // an inverter without IV data offers no scan
        RealTimeDeviceActivity other = openOlder("ps-1005", "Terrace Inverter");
        Driver.settle(300);
        assertEquals(View.GONE, other.findViewById(R.id.btn_shadow_scan).getVisibility());
    }

    @Test
    public void inverterMenuRules() {
        // an empty name: the server keeps the old one and says why
        InverterDetailsActivity a = openInverter("installer", "Install#2024", "ps-1001", "Roof West");
        menu(a).findViewById(R.id.rl_rename).performClick();
        // Confirming with the name field left empty sends an empty name, which the server refuses.
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the refusal", () -> "The name must not be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Roof West", text(a, R.id.tv_inverter_name));
        // an owner: no menu, and one page only (no alarm or sub-health menu)
        InverterDetailsActivity owned = openInverter("owner", "Owner#2024", "ps-1001", "Roof West");
        // For the owner, the menu icon and the tab layout are both hidden.
        assertEquals(View.GONE, owned.findViewById(R.id.iv_title_feature_select).getVisibility());
        assertEquals(View.GONE, owned.findViewById(R.id.tab_layout).getVisibility());
    }

    /** The minute 30 hours ago, as the IV scan screen shows a scan's time. */
    private static String thirtyHoursAgo() {
        // Precision is to the minute: at 14:05, thirty hours earlier gives 08:05 on the day
        // before.
        return java.time.LocalDateTime.now().minusHours(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    @Test
    public void ivScanFourRoads() {
        // an inverter with four MPPT roads: a button for each, road 3's button shows road 3
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        // `pvStrings` maps each SN to its array of roads.
        com.google.gson.JsonArray roads = ReplacementServer.state().getAsJsonObject("pvStrings").getAsJsonArray("5010KDTU21000001");
        // `deepCopy` appends separate copies of roads 0 and 1, not the same objects twice, giving
        // four roads. They are added before the scan screen opens, so its request sees all four.
        roads.add(roads.get(0).deepCopy());
        roads.add(roads.get(1).deepCopy());
        Driver.waitUntil("the scan button", () -> a.findViewById(R.id.btn_shadow_scan).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn_shadow_scan).performClick();
        IVScanActivity scan = Driver.open(IVScanActivity.class, Driver.waitForStart(IVScanActivity.class));
        ViewGroup buttons = scan.findViewById(R.id.sg_serial);
        Driver.waitUntil("the roads", () -> buttons.getChildCount() > 0);
        assertEquals(4, buttons.getChildCount());
        // Index 2 is the third button, labelled `diagnosis_road_3`.
        assertEquals(scan.getString(R.string.diagnosis_road_3), ((TextView) buttons.getChildAt(2)).getText().toString());
        buttons.getChildAt(2).performClick();
        // Tapping it switches the chart to road 3, whose first series is named "PV3-1".
        assertEquals("PV3-1", ((HIChartView) scan.findViewById(R.id.hc)).getOptions().getSeries().get(0).getName());
    }

    @Test
    public void olderStorageDayWithoutReadings() {
        // back to a day before the storage inverter's readings: the no-data state, not an empty chart
        RealTimeDeviceActivity a = openOlder("ps-1003", "House Inverter");
        a.findViewById(R.id.tv_change_fullscreen).performClick();
        InverterLightStoragePowerActivity power = Driver.open(InverterLightStoragePowerActivity.class, Driver.waitForStart(InverterLightStoragePowerActivity.class));
        Driver.waitUntil("the day's power", () -> power.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
        // Each tap is followed by `waitForAnswers`, so every earlier day's answer arrives before
        // the next tap.
        for (int i = 0; i < 3; i++) {
            power.findViewById(R.id.iv_before).performClick();
            Driver.waitForAnswers();
        }
        // After three taps, the date field shows today minus three days in ISO form.
        assertEquals(java.time.LocalDate.now().minusDays(3).toString(), text(power, R.id.tv_choose_date));
        // A visible no-data image means the day without readings is shown as such, not as an empty
        // chart.
        assertEquals(View.VISIBLE, power.findViewById(R.id.iv_no_return).getVisibility());
    }

    @Test
    public void inverterPowerChartLeftAtOnce() {
        // the full-screen curve left before its answer: the late answer finds the screen gone
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        a.findViewById(R.id.tv_change_fullscreen).performClick();
        leaveAtOnce(InverterPowerChartActivity.class);
    }

    @Test
    public void inverterPowerIncomeChartLeftAtOnce() {
        // the generation and income chart left before its answer: the late answer finds the screen gone
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        a.findViewById(R.id.tv_change_fullscreen).performClick();
        InverterPowerChartActivity wide = Driver.open(InverterPowerChartActivity.class, Driver.waitForStart(InverterPowerChartActivity.class));
        Driver.waitUntil("today's generation", () -> wide.findViewById(R.id.iv_no_return).getVisibility() == View.INVISIBLE);
        wide.findViewById(R.id.btn_power_income_chart).performClick();
        leaveAtOnce(InverterPowerIncomeChartActivity.class);
    }

    /** Makes the screen that was started and closes it at once, before its answers come. */
    private static void leaveAtOnce(Class<? extends Activity> screen) {
        // The screen is built from the intent that was actually started and only created, never
        // started or resumed.
        ActivityController<? extends Activity> left = Robolectric.buildActivity(screen, Driver.waitForStart(screen)).create();
        // It is destroyed before any of its requests are answered.
        left.destroy();
        // `waitForAnswers` then delivers the late answers to the destroyed screen. The test
        // expects that to raise nothing.
        Driver.waitForAnswers();
        // This confirms the screen really was destroyed when those answers came.
        assertTrue(left.get().isDestroyed());
    }

    @Test
    public void olderDeviceChartsLeftAtOnce() {
        // day, month and year tapped through before their answers: each late answer finds its page gone
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        chart(a, TodayChartByInverterFragment.class);
        for (int id : new int[]{R.id.btn_day, R.id.btn_month, R.id.btn_year, R.id.btn_today}) {
            // `executePendingTransactions` finishes each page swap before the next tap, leaving
            // each page's request in flight when its page is replaced.
            a.findViewById(id).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
        }
        // The loop ends on today, so the today page must still load its data after the others were
        // dropped.
        chart(a, TodayChartByInverterFragment.class);
    }

    @Test
    public void olderDeviceDayPagesAfterComingBack() {
        // paged back to the oldest week, away to the months and back: one swipe shows the week before the newest
        RealTimeDeviceActivity a = openOlder("ps-1001", "Roof East");
        a.findViewById(R.id.btn_day).performClick();
        View day = chart(a, DayChartByInverterFragment.class);
        // Four swipes toward older entries reach the oldest week, whose heading is the month of
        // the date 30 days ago.
        for (int i = 0; i < 4; i++) {
            swipeRight(day);
        }
        assertEquals(java.time.LocalDate.now().minusDays(30).toString().substring(0, 7), Driver.text(day, R.id.tv_date));
        // Leaving for the months page and coming back to days builds a new day page.
        a.findViewById(R.id.btn_month).performClick();
        chart(a, MonthChartByInverterFragment.class);
        a.findViewById(R.id.btn_day).performClick();
        View again = chart(a, DayChartByInverterFragment.class);
        // On the new page a single swipe moves one week back from the newest.
        swipeRight(again);
        com.github.mikephil.charting.charts.Chart<?> chart = again.findViewById(R.id.combined_chart_day1);
        // Dataset 1's first Y value is compared, within 0.01, to entry 13 of the device's
        // `energyDaily`.
        float first = ((com.github.mikephil.charting.data.DataSet<?>) chart.getData().getDataSets().get(1)).getValues().get(0).getY();
        assertEquals(find("devices", "sn", "5010KDTU21000001").getAsJsonArray("energyDaily").get(13).getAsDouble(), first, 0.01);
    }

    /** A finger drawn to the right across a chart page (toward older entries). */
    private static void swipeRight(View page) {
        View layout = page.findViewById(R.id.gesturelayout);
        // The drag goes from x = 10 to x = 200 at a constant y of 10: down at 0 ms, move at 50 ms,
        // up at 100 ms, with all events sharing down time 0.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 200, 10, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 200, 10, 0));
    }
}
