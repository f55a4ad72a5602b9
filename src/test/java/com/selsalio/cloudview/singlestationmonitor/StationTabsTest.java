/*
 * Robolectric tests that drive the tabs of the station detail screen against a replacement server
 * whose JSON state they read back with find and change directly to set up cases. The tabs used are
 * index 1 devices, 2 alarms, 3 sub-health and 4 notepad. tab selects one and waits for its page,
 * fragment finds a page whose view exists, rows flattens a list's attached rows into lines, and
 * popup lays out the latest popup so its rows exist. Popups and dialogs are always fetched as the
 * latest one, so each lookup has to follow the click that opened it and come before any other
 * popup opens.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.find;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.latestDialog;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.later;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.openStation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddUserLogActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultRecoveredActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultStatisticsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StringSubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.DiagnosisFaultFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.JournalFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.SubHealthFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.DataCollectorFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.InverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.OtherFragment;
import com.selsalio.cloudview.messagecenter.activity.DiagnosticHelpActivity;
import com.selsalio.server.ReplacementServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A station's tabs: its devices, alarms, sub-health records and notepad. */
@RunWith(Driver.Runner.class)
public class StationTabsTest {

    /** Selects a tab of the station screen and returns its page, once made. */
    static <T extends Fragment> T tab(PlantDetailsActivity a, int index, Class<T> page) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Selecting a tab does not hand back its page, and the fragment may not have a view yet,
        // so this waits until fragment finds one with a view.
        Driver.waitUntil(page.getSimpleName(), () -> fragment(a.getSupportFragmentManager(), page) != null);
        // The search runs again instead of reusing the waited value, and it returns the first
        // matching fragment with a view.
        return fragment(a.getSupportFragmentManager(), page);
    }

    /**
     * Searches only the given manager's own fragments, not nested ones, so tests reach sub-tabs
     * through a page's getChildFragmentManager; returns null when none match.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Fragments that are added but have no view yet are skipped, so a caller can use
            // getView on the result straight away.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of a list's rows, one row a line. */
    static String rows(View page, int listId) {
        // Only the children now attached are read; for a RecyclerView these are the laid-out rows,
        // not the whole adapter, so tests that need exact counts ask the adapter instead.
        ViewGroup list = page.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string, so contains checks fail until rows appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Line breaks inside a row become spaces so that each row takes exactly one line, for
            // example a row showing "Roof West" over "2" gives "Roof West 2", which lets
            // startsWith test the first row.
            sb.append(Driver.shownText(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
        }
        return sb.toString();
    }

    /** The latest popup's content, laid out as shown on a phone (popups are not drawn here). */
    static View popup() {
        // There has to be a popup shown before this call, otherwise there is no content view to
        // read.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The width is fixed at 480 and the height may grow to 800, so a list inside the popup
        // gets room to create its row views.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // Layout at the measured height gives the rows their positions; without it, lookups such
        // as getChildAt would find no children.
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return content;
    }

    /**
     * The index counts attached children only, and an index past the last one gives null.
     */
    private static View row(View page, int listId, int index) {
        return ((ViewGroup) page.findViewById(listId)).getChildAt(index);
    }

    @Test
    public void inverterList() {
        // ps-1001 is opened as the installer; the asserts below expect two inverters in it.
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        DeviceFragment devices = tab(a, 1, DeviceFragment.class);
        View page = fragment(devices.getChildFragmentManager(), InverterFragment.class).getView();
        Driver.waitUntil("the inverters", () -> rows(page, R.id.rv_full_list).contains("Roof West"));
        assertEquals("(2 pcs)", Driver.text(page, R.id.tv_inverter_num));
        assertEquals("2", Driver.text(page, R.id.tv_generate));
        // another metric column, sorted by it
        Driver.waitUntil("the metrics", () -> {
            page.findViewById(R.id.tv_feature_selection).performClick();
            return ((ViewGroup) popup().findViewById(R.id.rv_type_selection)).getChildCount() == 4;
        });
        ((ViewGroup) popup().findViewById(R.id.rv_type_selection)).getChildAt(2).performClick();
        assertEquals("Total yield", Driver.text(page, R.id.tv_second_feature));
        // A click on the second column's header sorts the rows by that metric.
        page.findViewById(R.id.rl_second_feature).performClick();
        Driver.waitUntil("by total yield", () -> rows(page, R.id.rv_full_list).startsWith("Roof East"));
        // by name, then by name descending
        page.findViewById(R.id.rl_inverter).performClick();
        Driver.waitUntil("by name", () -> rows(page, R.id.rv_full_list).startsWith("Roof East"));
        page.findViewById(R.id.rl_inverter).performClick();
        Driver.waitUntil("by name descending", () -> rows(page, R.id.rv_full_list).startsWith("Roof West"));
        // a row opens the inverter; the master of the parallel system says so
        row(page, R.id.rv_full_list, 1).findViewById(R.id.ll_content).performClick();
        Intent inverter = Driver.waitForStart(InverterDetailsActivity.class);
        assertEquals("5010KDTU21000001", inverter.getStringExtra("inverterSN"));
        assertEquals("1", inverter.getStringExtra("isMaster"));
        // add an inverter (INVERTER_A, camera and storage allowed)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.rl_add_inverter).performClick();
        ((ListView) popup().findViewById(R.id.wheelview_ele_appliances)).performItemClick(null, 0, 0);
        popup().findViewById(R.id.tv_appele_confirm).performClick();
        Intent add = Driver.waitForStart(AddDeviceActivity.class);
        assertEquals("ps-1001", add.getStringExtra("station_ID"));
        assertEquals("5", add.getStringExtra("equipmentType"));
    }

    @Test
    public void otherDevices() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1002");
        DeviceFragment devices = tab(a, 1, DeviceFragment.class);
        // Switches the device tab to its data collector sub-page.
        devices.getView().findViewById(R.id.tv_data_collector).performClick();
        Driver.waitUntil("the collectors", () -> fragment(devices.getChildFragmentManager(), DataCollectorFragment.class) != null);
        View page = fragment(devices.getChildFragmentManager(), DataCollectorFragment.class).getView();
        Driver.waitUntil("the collectors' rows", () -> rows(page, R.id.rv_full_list).contains("Export Limiter"));
        // rename the first
        row(page, R.id.rv_full_list, 0).findViewById(R.id.rl_content).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_change_name).performClick();
        ((EditText) latestDialog().findViewById(R.id.edt_new_name)).setText("Barn Gateway");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the new name", () -> rows(page, R.id.rv_full_list).contains("Barn Gateway"));
        // Reading the server's record shows the rename reached the server, not only the row.
        assertEquals("Barn Gateway", find("equipment", "id", "eq-2").get("name").getAsString());
        // replace the first: the replacement screen
        row(page, R.id.rv_full_list, 0).findViewById(R.id.rl_content).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_replace).performClick();
        // The replace action asks for confirmation before the replacement screen starts.
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        assertEquals("9020LAN21000002", Driver.waitForStart(ChangDeviceActivity.class).getStringExtra("inverterno"));
        // delete the second
        row(page, R.id.rv_full_list, 1).findViewById(R.id.rl_content).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_del).performClick();
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitUntil("the deletion", () -> !rows(page, R.id.rv_full_list).contains("Export Limiter"));
        assertNull(find("equipment", "id", "eq-3"));
        // the environment monitor and the other equipment
        devices.getView().findViewById(R.id.tv_env_monitor).performClick();
        devices.getView().findViewById(R.id.tv_other).performClick();
        // The fragment is tested for null first, so rows is never called on a missing view.
        Driver.waitUntil("the other equipment", () -> fragment(devices.getChildFragmentManager(), OtherFragment.class) != null
                && rows(fragment(devices.getChildFragmentManager(), OtherFragment.class).getView(), R.id.rv_full_list).contains("9050MTR21000005"));
    }

    /**
     * Loading past the last page must leave the rows bound to the right devices, so a rename made
     * afterwards still changes eq-2.
     */
    @Test
    public void collectorRenamedAfterTheLastPage() {
        // past the last page, then a row renamed: that row's device
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1002");
        DeviceFragment devices = tab(a, 1, DeviceFragment.class);
        devices.getView().findViewById(R.id.tv_data_collector).performClick();
        Driver.waitUntil("the collectors", () -> fragment(devices.getChildFragmentManager(), DataCollectorFragment.class) != null);
        View page = fragment(devices.getChildFragmentManager(), DataCollectorFragment.class).getView();
        Driver.waitUntil("the collectors' rows", () -> rows(page, R.id.rv_full_list).contains("Export Limiter"));
        ((SmartRefreshLayout) page.findViewById(R.id.srl_list)).autoLoadmore();
        Driver.waitForAnswers();
        row(page, R.id.rv_full_list, 0).findViewById(R.id.rl_content).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_change_name).performClick();
        ((EditText) latestDialog().findViewById(R.id.edt_new_name)).setText("Barn Gateway");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the new name", () -> rows(page, R.id.rv_full_list).contains("Barn Gateway"));
        assertEquals("Barn Gateway", find("equipment", "id", "eq-2").get("name").getAsString());
    }

    @Test
    public void stationAlarms() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 2, DiagnosisFaultFragment.class).getView();
        Driver.waitUntil("the alarms", () -> rows(page, R.id.rv_full_list).contains("Arc fault"));
        // The count of unrecovered alarms is compared with the attached rows, so this holds while
        // every alarm row is laid out.
        assertEquals(String.valueOf(((ViewGroup) page.findViewById(R.id.rv_full_list)).getChildCount()), Driver.text(page, R.id.tv_fault_not_recovered));
        // a row opens its detail
        row(page, R.id.rv_full_list, 0).findViewById(R.id.ll_content).performClick();
        Intent detail = Driver.waitForStart(FaultDetailActivity.class);
        assertEquals("ps-1001", detail.getStringExtra("stationid"));
        // The start is only recorded, so the detail screen is opened from the captured intent to
        // check it loads.
        FaultDetailActivity shown = Driver.open(FaultDetailActivity.class, detail);
        Driver.waitUntil("the alarm's detail", () -> !Driver.text(shown.getWindow().getDecorView(), R.id.tv_fault_name_value).isEmpty());
        // the recovered ones and their statistics
        page.findViewById(R.id.tv_fault_recovered).performClick();
        FaultRecoveredActivity recovered = Driver.open(FaultRecoveredActivity.class, Driver.waitForStart(FaultRecoveredActivity.class));
        Driver.waitUntil("the recovered alarms", () -> rows(recovered.getWindow().getDecorView(), R.id.rv_full_list).contains("Roof"));
        // Statistics are reached from the recovered list, and their start is opened in the same
        // way.
        recovered.findViewById(R.id.tv_fault_statistics).performClick();
        FaultStatisticsActivity statistics = Driver.open(FaultStatisticsActivity.class, Driver.waitForStart(FaultStatisticsActivity.class));
        later(800);
        Driver.waitUntil("the statistics", () -> !Driver.text(statistics.getWindow().getDecorView(), R.id.tv_fault_value).isEmpty());
        // The chart switch and the type toggle lead to the by-device list, whose rows name
        // inverter serials.
        statistics.findViewById(R.id.iv_chart_change).performClick();
        statistics.findViewById(R.id.tv_type).performClick();
        Driver.waitUntil("by device", () -> rows(statistics.getWindow().getDecorView(), R.id.rv_fault_list).contains("5010KDTU21000002"));
    }

    @Test
    public void alarmsRefreshedOnceRecovered() {
        // the only active alarm recovers: a refresh leaves no row
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 2, DiagnosisFaultFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_full_list);
        // The adapter's count is used here, since it does not depend on which rows are laid out.
        Driver.waitUntil("the alarms", () -> list.getAdapter().getItemCount() == 1);
        // Setting recoveredMinutesAgo to 0 on alarm a-181 in the server state marks it recovered
        // before the refresh.
        find("alarms", "id", "a-181").addProperty("recoveredMinutesAgo", 0);
        ((SmartRefreshLayout) page.findViewById(R.id.srl_list)).autoRefresh();
        Driver.waitForAnswers();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void subHealth() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 3, SubHealthFragment.class).getView();
        Driver.waitUntil("the records", () -> rows(page, R.id.rv_full_list).contains("String health"));
        Driver.waitUntil("the older record", () -> rows(page, R.id.rv_full_list).contains("String current"));
        // newest first
        assertTrue(rows(page, R.id.rv_full_list).startsWith(LocalDate.now().minusDays(1).toString().substring(5)));
        // the string-health record: its strings per inverter, an inverter opens
        row(page, R.id.rv_full_list, 0).findViewById(R.id.ll_content).performClick();
        ArraySubHealthActivity array = Driver.open(ArraySubHealthActivity.class, Driver.waitForStart(ArraySubHealthActivity.class));
        // The string screen is ready once its longest hours read 4.62h; its inverters load
        // separately after that.
        Driver.waitUntil("the strings", () -> Driver.text(array.getWindow().getDecorView(), R.id.tv_max_hour).equals("4.62h"));
        Driver.waitUntil("the inverters", () -> rows(array.getWindow().getDecorView(), R.id.lv_array_sub).contains("Roof East"));
        // An inverter's detail link opens the inverter screen with that inverter's serial.
        row(array.getWindow().getDecorView(), R.id.lv_array_sub, 0).findViewById(R.id.tv_device_detail).performClick();
        assertEquals("5010KDTU21000001", Driver.waitForStart(InverterDetailsActivity.class).getStringExtra("inverterSN"));
        array.findViewById(R.id.tv_help).performClick();
        assertNotNull(Driver.waitForStart(DiagnosticHelpActivity.class).getStringExtra("diagnosticTypes"));
        // the other kind opens the string screen
        row(page, R.id.rv_full_list, 1).findViewById(R.id.ll_content).performClick();
        assertEquals("1", Driver.waitForStart(StringSubHealthActivity.class).getStringExtra("type"));
    }

    @Test
    public void subHealthInverterGone() {
        // an inverter removed since the record was made: the server answers 100088, "no device"
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 3, SubHealthFragment.class).getView();
        Driver.waitUntil("the records", () -> rows(page, R.id.rv_full_list).contains("String health"));
        row(page, R.id.rv_full_list, 0).findViewById(R.id.ll_content).performClick();
        ArraySubHealthActivity array = Driver.open(ArraySubHealthActivity.class, Driver.waitForStart(ArraySubHealthActivity.class));
        Driver.waitUntil("the inverters", () -> rows(array.getWindow().getDecorView(), R.id.lv_array_sub).contains("Roof East"));
        // The device is removed only after the list is shown, so the row still appears but the
        // detail lookup finds nothing.
        ReplacementServer.state().getAsJsonArray("devices").remove(find("devices", "sn", "5010KDTU21000001"));
        row(array.getWindow().getDecorView(), R.id.lv_array_sub, 0).findViewById(R.id.tv_device_detail).performClick();
        Driver.waitUntil("the no-device dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // A dialog appears and no activity starts, so the missing device does not lead to an empty
        // inverter screen.
        assertNull(Driver.nextStarted());
    }

    @Test
    public void subHealthRefreshedEmpty() {
        // the station's records are gone: a refresh leaves no row
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 3, SubHealthFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_full_list);
        Driver.waitUntil("the records", () -> list.getAdapter().getItemCount() == 2);
        // Gson's asList is a view backed by the array, so removeIf deletes this station's records
        // from the server state itself.
        ReplacementServer.state().getAsJsonArray("subhealth").asList()
                .removeIf(h -> h.getAsJsonObject().get("stationId").getAsString().equals("ps-1001"));
        ((SmartRefreshLayout) page.findViewById(R.id.srl_list)).autoRefresh();
        Driver.waitForAnswers();
        // The refresh must empty the list, not keep the two earlier records.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void notepad() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        JournalFragment journal = tab(a, 4, JournalFragment.class);
        View page = journal.getView();
        Driver.waitUntil("the notes", () -> rows(page, R.id.lv_log_list).contains("Panels cleaned"));
        // only mine, then delete my note
        page.findViewById(R.id.tv_just_mine).performClick();
        Driver.waitUntil("only mine", () -> !rows(page, R.id.lv_log_list).contains("Panels cleaned"));
        row(page, R.id.lv_log_list, 0).findViewById(R.id.tv_delete).performClick();
        latestDialog().findViewById(R.id.tv_accept).performClick();
        // The wait is on the server state, so the deleted note n-1 was the installer's own.
        Driver.waitUntil("the deletion", () -> find("notepads", "id", "n-1") == null);
        // add one: type, date and description
        page.findViewById(R.id.tv_add_log).performClick();
        Intent add = Driver.waitForStart(AddUserLogActivity.class);
        AddUserLogActivity log = Driver.open(AddUserLogActivity.class, add);
        // The type popup is reopened on each check until its three task types have arrived.
        Driver.waitUntil("the task types", () -> {
            log.findViewById(R.id.rl_choose_job_type).performClick();
            return ((ViewGroup) popup().findViewById(R.id.rv_type_selection)).getChildCount() == 3;
        });
        ((ViewGroup) popup().findViewById(R.id.rv_type_selection)).getChildAt(2).performClick();
        log.findViewById(R.id.rl_choose_job_time).performClick();
        // The date dialog is confirmed as it opens, accepting its default date.
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        ((EditText) log.findViewById(R.id.edt_input_user_log)).setText("Replaced a fuse");
        log.findViewById(R.id.btn_confirm).performClick();
        // The add screen finishes after a save and sets the result code checked next.
        Driver.waitUntil("the saved note", log::isFinishing);
        assertEquals(AddUserLogActivity.ADD_LOG_RESULT_CODE, shadowOf(log).getResultCode());
        assertEquals("3", find("notepads", "summary", "Replaced a fuse").get("typeId").getAsString());
        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to the station screen, which then reloads the journal.
        shadowOf(a).receiveResult(add, AddUserLogActivity.ADD_LOG_RESULT_CODE, null);
        Driver.waitUntil("the new note", () -> rows(page, R.id.lv_log_list).contains("Replaced a fuse"));
    }

    @Test
    public void notepadFilteredAfterTheLastPage() {
        // past the last page, then only mine: my note replaces the rows
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        View page = tab(a, 4, JournalFragment.class).getView();
        Driver.waitUntil("the notes", () -> rows(page, R.id.lv_log_list).contains("Panels cleaned"));
        ((SmartRefreshLayout) page.findViewById(R.id.srl_list)).autoLoadmore();
        // The load-more past the end is answered before the filter, so the filter must replace
        // rows rather than append to them.
        Driver.waitForAnswers();
        page.findViewById(R.id.tv_just_mine).performClick();
        Driver.waitForAnswers();
        // With only the installer's note left, the adapter holds exactly one item.
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_log_list)).getAdapter().getCount());
    }

    @Test
    public void notepadRules() {
        // type, date and description are each required, in that order
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        AddUserLogActivity log = Driver.open(AddUserLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddUserLogActivity.class).putExtra("stationId", "ps-1001"));
        // Confirming with nothing chosen shows a dialog asking for the type first.
        log.findViewById(R.id.btn_confirm).performClick();
        assertEquals(log.getString(R.string.select_job_type), Driver.text(latestDialog().getWindow().getDecorView(), R.id.tv_content1));
        ((TextView) log.findViewById(R.id.tv_choose_job_type)).setText("Repair");
        log.findViewById(R.id.btn_confirm).performClick();
        assertEquals(log.getString(R.string.select_job_time), Driver.text(latestDialog().getWindow().getDecorView(), R.id.tv_content1));
        // The store still holds two notes after the pause, so neither rejected attempt saved a
        // note.
        Driver.settle(300);
        assertEquals(2, ReplacementServer.state().getAsJsonArray("notepads").size());
        // someone else's note: not deletable; a non-member sees no journal
        PlantDetailsActivity admin = openStation("orgadmin", "OrgAdmin#2024", "ps-1001");
        View page = tab(admin, 4, JournalFragment.class).getView();
        assertEquals(admin.getString(R.string.no_station_log_perm), Driver.text(page, R.id.tv_hint_no_log));
        assertEquals(View.GONE, page.findViewById(R.id.rl_edit_log).getVisibility());
    }

    @Test
    public void recoveredAlarmsSortedAfterTheLastPage() {
        // past the last page, then a sort: the sorted first page replaces the rows
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // The recovered screen is opened directly with the station passed as pwID.
        FaultRecoveredActivity recovered = Driver.open(FaultRecoveredActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaultRecoveredActivity.class).putExtra("pwID", "ps-1001"));
        RecyclerView list = recovered.findViewById(R.id.rv_full_list);
        Driver.waitUntil("the recovered alarms", () -> list.getAdapter().getItemCount() > 0);
        // The first page's item count is kept to compare after the sort.
        int shown = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) recovered.findViewById(R.id.srl_list)).autoLoadmore();
        Driver.waitForAnswers();
        // Sorting by occurrence time reloads from the first page, so it must replace the rows
        // loaded past the end.
        recovered.findViewById(R.id.rl_occurrence_time).performClick();
        Driver.waitForAnswers();
        // The count equals the first page again, which shows the rows were replaced, not appended.
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
