/*
 * Drives the older single-station monitor end to end against the server that Driver.useServer
 * selects. Each test logs in, opens RealTimeMonitorActivity with a station id in the pw_id extra,
 * acts on the screen, and then checks both the views and the server's stored state through
 * StationOverviewTest.find. The helpers read the view tree directly: rows and row keep only list
 * children that hold a device name, and kpi asks the grid's adapter for a cell. Steps that use
 * dialogs and popups look up latestDialog or popup right after the click that shows them, so the
 * newest window is the one just opened.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.find;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.latestDialog;
import static com.selsalio.cloudview.singlestationmonitor.StationTabsTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.fragment.SingleStationMonitorFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.utils.StoragePathUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older single-station monitor: the station, its devices (rename, delete, replace), contacts, share. */
@RunWith(Driver.Runner.class)
@Config(qualifiers = "h3000dp")
public class OlderStationMonitorTest {

    /** Logs in and opens the older monitor as the older alarm list does (Intent with pw_id), loaded. */
    private static RealTimeMonitorActivity monitor(String stationId) {
        Driver.useServer();
        Driver.keepSeeded("alarms", "w-");
        // The login returns the MainActivity that open uses as the Intent's context, so the
        // monitor starts from a logged-in session.
        return open(Driver.logIn("installer", "Install#2024"), stationId);
    }

    /**
     * The station id travels only in the pw_id extra, which is how the older alarm list starts
     * this screen.
     */
    private static RealTimeMonitorActivity open(MainActivity main, String stationId) {
        RealTimeMonitorActivity a = Driver.open(RealTimeMonitorActivity.class,
                new Intent(main, RealTimeMonitorActivity.class).putExtra("pw_id", stationId));
        // The wait ends when the Roof West row appears, so this helper only suits stations that
        // list that device, as ps-1001 does in every caller here.
        Driver.waitUntil("the devices", () -> rows(a).contains("Roof West"));
        return a;
    }

    /** The device rows' texts, one row a line (the header and footer rows left out). */
    private static String rows(RealTimeMonitorActivity a) {
        ViewGroup list = a.findViewById(R.id.rcv_inverter_list);
        StringBuilder sb = new StringBuilder();
        // Header and footer children have no tv_inv_name view, so the findViewById check skips
        // them.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_inv_name) != null) {
                // Line breaks inside a row become spaces, so a name shown over a serial reads as
                // one line, such as "Roof East 5010KDTU21000001", and contains() checks in the
                // tests can match it.
                sb.append(Driver.shownText(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The device row whose name is shown, among the list's children. */
    private static View row(RealTimeMonitorActivity a, String name) {
        ViewGroup list = a.findViewById(R.id.rcv_inverter_list);
        // Only the list's current children are searched, and the name must equal the whole title
        // text: after a rename the row is found as "West Wing", no longer as "Roof West".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_inv_name);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError here fails the test with the missing name, rather than with a
        // NullPointerException at the caller.
        throw new AssertionError("no row " + name);
    }

    /** The KPI cell at index i (month energy, month income, total energy, total income), as its grid draws it. */
    private static View kpi(RealTimeMonitorActivity a, int i) {
        GridView grid = a.findViewById(R.id.gv_station_kpi);
        // Passing null as the convert view makes the adapter build a new cell from its current
        // data, so the cell reflects a station switch even if the on-screen grid has not been
        // redrawn.
        return grid.getAdapter().getView(i, null, grid);
    }

    /**
     * The header shows the station name, its status text and the latest alarm text, and the list
     * shows each device with its serial; the next arrow then moves from Sunrise Rooftop to
     * Lakeside Farm.
     */
    @Test
    public void olderStationMonitor() {
        RealTimeMonitorActivity a = monitor("ps-1001");
        View page = a.getWindow().getDecorView();
        assertEquals("Sunrise Rooftop", Driver.text(page, R.id.tv_title_myaccount_toolbar));
        assertEquals(a.getString(R.string.generate_electricity), Driver.text(page, R.id.tv_station_status));
        assertEquals("Grid overvoltage", Driver.text(page, R.id.btn_grid_loss));
        assertTrue(rows(a), rows(a).contains("Roof East 5010KDTU21000001"));
        assertTrue(rows(a), rows(a).contains("Roof Wi-Fi"));
        // the next of the caller's stations
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_next_station).getVisibility());
        // The click goes to the arrow's layout rl_next_station, while visibility is checked on the
        // icon inside it.
        page.findViewById(R.id.rl_next_station).performClick();
        Driver.waitUntil("the next station", () -> Driver.text(page, R.id.tv_title_myaccount_toolbar).equals("Lakeside Farm"));
    }

    @Test
    public void olderStationMonitorKpisFollowTheStation() {
        // Lakeside Farm's total income passes 10000 (shown in ten-thousands), Sunrise Rooftop's does not
        RealTimeMonitorActivity a = monitor("ps-1001");
        // Going forward and then back means a unit left over from one station would show on the
        // other; cell 3 is total income.
        View page = a.getWindow().getDecorView();
        page.findViewById(R.id.rl_next_station).performClick();
        Driver.waitUntil("the next station", () -> Driver.text(page, R.id.tv_title_myaccount_toolbar).equals("Lakeside Farm"));
        assertEquals("万" + a.getString(R.string.company_yuan), Driver.text(kpi(a, 3), R.id.tv_company));
        page.findViewById(R.id.rl_prev_station).performClick();
        Driver.waitUntil("the station again", () -> Driver.text(page, R.id.tv_title_myaccount_toolbar).equals("Sunrise Rooftop"));
        // Back on Sunrise Rooftop the unit is the bare currency string, so the prefix shown for
        // Lakeside Farm did not carry over.
        assertEquals(a.getString(R.string.company_yuan), Driver.text(kpi(a, 3), R.id.tv_company));
    }

    @Test
    public void olderStationMonitorBatteryOnlyStationKeepsToItself() {
        // a battery-only station shows no KPI values; the station before it shows its own again
        RealTimeMonitorActivity a = monitor("ps-1001");
        // The flag goes into the server's stored ps-1002 after the monitor has loaded ps-1001, so
        // it only affects the request the next arrow makes.
        find("stations", "id", "ps-1002").addProperty("onlyBpu", true);
        View page = a.getWindow().getDecorView();
        page.findViewById(R.id.rl_next_station).performClick();
        Driver.waitUntil("the next station", () -> Driver.text(page, R.id.tv_title_myaccount_toolbar).equals("Lakeside Farm"));
        // Cell 0 is month energy, and "--" is the placeholder shown instead of a value.
        assertEquals("--", Driver.text(kpi(a, 0), R.id.tv_num_item));
        page.findViewById(R.id.rl_prev_station).performClick();
        Driver.waitUntil("the station again", () -> Driver.text(page, R.id.tv_title_myaccount_toolbar).equals("Sunrise Rooftop"));
        // Any text other than the placeholder passes, so the check holds whatever Sunrise
        // Rooftop's stored energy is.
        assertFalse(Driver.text(kpi(a, 0), R.id.tv_num_item).equals("--"));
    }

    @Test
    public void olderStationMonitorDevices() {
        // Each device action starts from a control on the device's own row and is confirmed in a
        // dialog; the result is checked in both the list and the server's devices or equipment
        // collection.
        RealTimeMonitorActivity a = monitor("ps-1001");
        // rename
        row(a, "Roof West").findViewById(R.id.ll_change_deviceName).performClick();
        ((EditText) latestDialog().findViewById(R.id.edt_new_name)).setText("West Wing");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("the new name", () -> rows(a).contains("West Wing"));
        // The rename is saved under the device's serial, so a lookup by sn sees the new name once
        // the list shows it.
        assertEquals("West Wing", find("devices", "sn", "5010KDTU21000002").get("name").getAsString());
        // replace: the replacement screen for that inverter
        row(a, "West Wing").findViewById(R.id.ll_change_device).performClick();
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Intent replace = Driver.waitForStart(ChangDeviceActivity.class);
        assertEquals("5010KDTU21000002", replace.getStringExtra("inverterno"));
        assertEquals("ps-1001", replace.getStringExtra("stationID"));
        // The extras carry the serial, the station and the inverter type, all as strings; the type
        // is compared as the text "5".
        assertEquals("5", replace.getStringExtra("inver_type"));
        // delete the collector
        row(a, "Roof Wi-Fi").findViewById(R.id.ll_del).performClick();
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitUntil("the deletion", () -> !rows(a).contains("Roof Wi-Fi"));
        // The collector is kept in the equipment collection under its own id, so its removal is
        // checked there and not in devices.
        assertNull(find("equipment", "id", "eq-1"));
        // add a device: the kind, then the add screen for this station
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.getWindow().getDecorView().findViewById(R.id.tv_add_device).performClick();
        ((ListView) popup().findViewById(R.id.wheelview_ele_appliances)).performItemClick(null, 1, 1);
        // Item position 1 picks the second kind in the wheel list, and the add screen then
        // receives "1" as equipmentType.
        popup().findViewById(R.id.tv_appele_confirm).performClick();
        Intent add = Driver.waitForStart(AddDeviceActivity.class);
        assertEquals("ps-1001", add.getStringExtra("station_ID"));
        assertEquals("1", add.getStringExtra("equipmentType"));
        // an empty name is refused before the server is asked
        row(a, "Roof East").findViewById(R.id.ll_change_deviceName).performClick();
        // The name field is left as the dialog opened it, so the confirm is pressed with no new
        // text typed.
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.settle(200);
        // After Driver.settle(200) the stored name is still Roof East, so no rename request
        // changed it.
        assertEquals("Roof East", find("devices", "sn", "5010KDTU21000001").get("name").getAsString());
    }

    @Test
    public void olderStationMonitorContacts() {
        RealTimeMonitorActivity a = monitor("ps-1001");
        // The phone icon opens a contacts dialog with the station's owner and installer.
        a.getWindow().getDecorView().findViewById(R.id.iv_phone).performClick();
        Dialog contacts = latestDialog();
        // The owner's number is masked in the middle, while an installer with no stored phone
        // shows the "--" placeholder.
        assertEquals("138****0003", Driver.text(contacts.getWindow().getDecorView(), R.id.tv_owner_telehpone));
        assertEquals("--", Driver.text(contacts.getWindow().getDecorView(), R.id.tv_installer_telehpone));
        // the installer's phone: a wrong number is refused, a right one kept and shown
        contacts.findViewById(R.id.tv_installer_dial).performClick();
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.et_input_contact_telephone)).setText("2391234567");
        // The first number has only 10 digits and fails the screen's own check, so the toast is
        // there at once and no wait is needed.
        edit.findViewById(R.id.btn_org_confirm).performClick();
        assertEquals(a.getString(R.string.input_correct_number), ShadowToast.getTextOfLatestToast());
        // The second attempt opens the dialogs again from the phone icon instead of reusing the
        // earlier edit dialog.
        a.getWindow().getDecorView().findViewById(R.id.iv_phone).performClick();
        latestDialog().findViewById(R.id.tv_installer_dial).performClick();
        ((EditText) latestDialog().findViewById(R.id.et_input_contact_telephone)).setText("13912345678");
        latestDialog().findViewById(R.id.btn_org_confirm).performClick();
        // The stored station gains installerPhone once the 11-digit number has been accepted and
        // saved.
        Driver.waitUntil("the stored installer", () -> find("stations", "id", "ps-1001").has("installerPhone"));
        // Each check clicks the phone icon again and reads the newest dialog, so it sees contacts
        // loaded after the save, not the dialog opened before it.
        Driver.waitUntil("the reloaded contacts", () -> {
            a.getWindow().getDecorView().findViewById(R.id.iv_phone).performClick();
            return Driver.text(latestDialog().getWindow().getDecorView(), R.id.tv_installer_telehpone).equals("13912345678");
        });
    }

    @Test
    public void olderStationMonitorNewOwner() {
        // a station without an owner: the owner's name and phone are linked to it, then shown
        Driver.useServer();
        MainActivity main = Driver.logIn("installer", "Install#2024");
        // The station's ownerUid is changed in the server state after login and before the monitor
        // opens, so the monitor loads the station in its changed form.
        find("stations", "id", "ps-1001").addProperty("ownerUid", "");
        RealTimeMonitorActivity a = open(main, "ps-1001");
        // The owner editor asks for a name and a phone; the loop tries a 10-digit number first and
        // then an 11-digit one with the same name.
        for (String phone : new String[]{"1391234567", "13912345670"}) {
            a.getWindow().getDecorView().findViewById(R.id.iv_phone).performClick();
            latestDialog().findViewById(R.id.tv_owner_dial).performClick();
            ((EditText) latestDialog().findViewById(R.id.et_owner_name)).setText("Olivia");
            ((EditText) latestDialog().findViewById(R.id.et_input_contact_telephone)).setText(phone);
            latestDialog().findViewById(R.id.btn_org_confirm).performClick();
            if (phone.length() == 10) { // one digit short: refused here
                assertEquals(a.getString(R.string.input_correct_number), ShadowToast.getTextOfLatestToast());
                // The refused attempt must leave the station without a list_pwowner member, so
                // nothing was stored.
                assertFalse(find("stations", "id", "ps-1001").has("list_pwowner"));
            }
        }
        Driver.waitUntil("the new owner", () -> {
            a.getWindow().getDecorView().findViewById(R.id.iv_phone).performClick();
            return Driver.text(latestDialog().getWindow().getDecorView(), R.id.tv_owner_name).equals("Olivia");
        });
        // Masking keeps the first three and last four digits: 13912345670 is shown as 139****5670.
        assertEquals("139****5670", Driver.text(latestDialog().getWindow().getDecorView(), R.id.tv_owner_telehpone));
        // Exactly one owner entry exists, so the refused attempt added none.
        assertEquals(1, find("stations", "id", "ps-1001").getAsJsonArray("list_pwowner").size());
    }

    @Test
    public void olderStationMonitorShare() {
        RealTimeMonitorActivity a = monitor("ps-1001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage and both storage permissions are set up before the click, so the share
        // runs with storage available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The screenshot goes to a fixed file name under the storage path; deleting it first means
        // any content afterwards came from this share.
        File shot = new File(StoragePathUtils.getInstance().storagePath, "realtime_moniter.jpg");
        shot.delete();
        a.findViewById(R.id.tv_share).performClick();
        Driver.passTime(1000);
        // File.length() is 0 for a missing file, so this fails if nothing was written within the
        // passed second.
        assertTrue(shot.length() > 0);
    }

    @Test
    public void olderStationMonitorFragment() {
        // nothing in the app hosts the fragment version: hosted as the main screen hosts its tabs
        Driver.useServer();
        MainActivity main = Driver.logIn("single", "Single#2024");
        SingleStationMonitorFragment single = new SingleStationMonitorFragment();
        // The activity's field is set before the transaction, so the activity already holds the
        // fragment when the fragment is added.
        main.singleStationMonitorFragment = single;
        // commitNow adds the fragment synchronously, so its view exists when the wait starts.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, single).commitNow();
        Driver.waitUntil("the station", () -> Driver.text(single.getView(), R.id.tv_title_myaccount).equals("Hill House"));
        // For this login the fragment picks ps-1003, and the permissions it loaded hold no EDIT
        // entry.
        assertEquals("ps-1003", single.stationID);
        assertFalse(single.permissions.contains("EDIT"));
        // the power flow: the grid's label shows the grid's power, the battery's charge a label of its own
        View page = single.getView();
        // right_tv may not exist until the power flow is drawn, so the wait checks for the view
        // before reading its text.
        Driver.waitUntil("the power flow", () -> page.findViewById(R.id.right_tv) != null && !Driver.text(page, R.id.right_tv).isEmpty());
        // The grid's power has exactly two decimals followed by kW, for example "3.25kW".
        assertTrue(Driver.text(page, R.id.right_tv), Driver.text(page, R.id.right_tv).matches("\\d+\\.\\d{2}kW"));
        assertNotNull("the charge's own label", page.findViewById(R.id.tv_soc_value));
        assertTrue(Driver.text(page, R.id.tv_soc_value), Driver.text(page, R.id.tv_soc_value).endsWith("%"));
    }
}
