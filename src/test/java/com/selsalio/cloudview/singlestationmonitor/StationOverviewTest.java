/*
 * Robolectric tests for a station's details screen, run against a replacement server whose live
 * JSON state the tests both read and edit. Each test starts through openStation or
 * Driver.useServer, logs in, and opens PlantDetailsActivity with an Intent carrying "pw_id". It
 * then polls with Driver.waitUntil for the screen's background loads, clicks views, dialogs and
 * popup menus, and checks both the UI and the server's lists. later() moves the main looper clock
 * forward for steps that are posted with a delay, and toasts are reset before any check that reads
 * the latest one.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.EnergyFlowDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StationFualtListActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.StoragePathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** A station's overview: opening it, the survey, its contacts, favourite, share and delete. */
@RunWith(Driver.Runner.class)
public class StationOverviewTest {

    /** Logs in and opens a station as a station row does (Intent with pw_id), tabs built. */
    static PlantDetailsActivity openStation(String account, String password, String stationId) {
        // Order matters here: the server comes first, its alarm list is trimmed next, and only
        // then does the login run, so the station opened afterwards loads its alarms from the
        // trimmed list.
        Driver.useServer();
        ownAlarmsOnly();
        MainActivity main = Driver.logIn(account, password);
        PlantDetailsActivity station = Driver.open(PlantDetailsActivity.class,
                new Intent(main, PlantDetailsActivity.class).putExtra("pw_id", stationId));
        TabLayout tabs = station.findViewById(R.id.tab_layout);
        // Tabs appear only once the station's details have arrived, so a non-zero count marks the
        // screen as loaded. A station the caller may not see never gets tabs (see
        // openStationRules), so this helper suits visible stations only.
        Driver.waitUntil("the station's tabs", () -> tabs.getTabCount() > 0);
        return station;
    }

    /** Runs the main looper's clock on (the survey asks for its curve 800 ms after the details). */
    static void later(long millis) {
        // idleFor moves the main looper's fake clock forward and runs every task posted up to that
        // time. Without it, a delayed post such as the 800 ms curve request would never run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        // The id must name a TextView on this activity: another view type throws
        // ClassCastException, and a missing id gives a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonObject find(String list, String field, String value) {
        // Scans the named array of the server's live state and returns the matching JsonObject
        // itself, so callers can edit it in place. It returns null when nothing matches, which the
        // delete test relies on. An entry that lacks the field throws, because Gson's get returns
        // null for it.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps only this part's seeded alarms (the shared list may hold others), so the counts are known. */
    static void ownAlarmsOnly() {
        // Called before logIn in every test that uses it, so the alarm counts the screen shows
        // come only from the kept entries.
        Driver.keepSeeded("alarms", "a-18");
    }

    static Dialog latestDialog() {
        // Each call returns whichever dialog was shown last. Tests call it again after every click
        // rather than keeping an older reference, because one dialog can open another.
        return ShadowDialog.getLatestDialog();
    }

    private static String tabTitles(PlantDetailsActivity a) {
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        StringBuilder sb = new StringBuilder();
        // Every title is followed by '|', so the tabs Overview, Devices and Logs give
        // "Overview|Devices|Logs|", trailing bar included. An empty layout gives "".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(tabs.getTabAt(i).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void openStation() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        assertEquals("Overview|Devices|Faults|Sub-health|Logs|", tabTitles(a));
        Driver.waitUntil("the station's name", () -> text(a, R.id.tv_station_name).equals("Sunrise Rooftop"));
        // contains looks for each right's name inside the permissions value.
        assertTrue(a.permissions.contains("DELETE") && a.permissions.contains("INVERTER_A"));
        assertTrue(a.is_ownerpower);
    }

    @Test
    public void openStationRules() {
        // an owner has no alarm or sub-health menu: overview, devices and journal only; he may unbind
        PlantDetailsActivity owned = openStation("owner", "Owner#2024", "ps-1001");
        assertEquals("Overview|Devices|Logs|", tabTitles(owned));
        // The owner's rights are compared as the exact string "[UNBIND, VIEW]", so both order and
        // spacing count.
        assertEquals("[UNBIND, VIEW]", owned.permissions);
        // a station the caller does not see answers 100088: no tabs, no rights
        Driver.useServer();
        MainActivity main = Driver.logIn("single", "Single#2024");
        PlantDetailsActivity other = Driver.open(PlantDetailsActivity.class,
                new Intent(main, PlantDetailsActivity.class).putExtra("pw_id", "ps-1001"));
        Driver.settle(800);
        // These checks prove absence (zero tabs, null rights), which a waitUntil condition cannot
        // show, hence the settle above.
        assertEquals(0, ((TabLayout) other.findViewById(R.id.tab_layout)).getTabCount());
        assertNull(other.permissions);
    }

    @Test
    public void overview() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        // The status text arrives first. later(800) then releases the delayed curve request, and a
        // rate value ending in "h" marks that the curve has arrived.
        Driver.waitUntil("the survey", () -> text(a, R.id.tv_station_status).equals("Generating"));
        later(800);
        Driver.waitUntil("today's curve", () -> text(a, R.id.tv_generation_rate_value).endsWith("h"));
        // shownText gathers the visible text under the scroll view, and the temperature pair is
        // looked for in that text.
        String shown = Driver.shownText(a.findViewById(R.id.sv_content));
        assertTrue(shown, shown.contains("29/21℃"));
        // With a single current alarm, the button carries that alarm's name and leads to its
        // advice.
        assertEquals("Arc fault", text(a, R.id.btn_grid_loss));
        assertTrue(text(a, R.id.tv_power_value).endsWith("kW"));

        // the survey's links: charts, basic info, the single alarm's advice, the parallel system's flow
        a.findViewById(R.id.rl_power_charts).performClick();
        // waitForStart hands back the Intent of the started screen, so extras can be read without
        // running that screen unless it is opened afterwards with Driver.open.
        Intent charts = Driver.waitForStart(PowerStationChartsActivity.class);
        assertEquals("ps-1001", charts.getStringExtra("stationId"));
        assertTrue(charts.hasExtra("chartTabBean"));
        a.findViewById(R.id.tv_essential_info).performClick();
        assertEquals("ps-1001", Driver.waitForStart(PlantInfoActivity.class).getStringExtra("stationId"));
        a.findViewById(R.id.btn_grid_loss).performClick();
        Intent advice = Driver.waitForStart(InvestSuggestActivity.class);
        assertEquals("5010KDTU21000002", advice.getStringExtra("inverterSN"));
        // The advice screen is opened for real to see that its handling text loads for the
        // inverter serial it received.
        InvestSuggestActivity suggest = Driver.open(InvestSuggestActivity.class, advice);
        Driver.waitUntil("the alarm's advice", () -> text(suggest, R.id.tv_handle_detail).contains("Replace the damaged cable"));
        a.findViewById(R.id.ll_light_storage).performClick();
        Intent flow = Driver.waitForStart(EnergyFlowDetailActivity.class);
        assertTrue(flow.getStringExtra("stationDetail").contains("5010KDTU21000001"));
        WebView page = Driver.open(EnergyFlowDetailActivity.class, flow).findViewById(R.id.webView);
        // The flow page loads a fixed path under HOST_WEB and registers a JavaScript interface
        // named "android".
        assertEquals(SelsalioAPIs.HOST_WEB + "Home/AppSelsalioBatteryFlow", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("android"));
    }

    @Test
    public void overviewSeveralAlarms() {
        // two alarms happening: the button lists the faulty devices instead of one alarm's advice
        Driver.useServer();
        ownAlarmsOnly();
        // Removing recoveredMinutesAgo from these two seeded alarms before the login makes both
        // count as happening, so station ps-1002 shows "2 alarms".
        find("alarms", "id", "a-182").remove("recoveredMinutesAgo");
        find("alarms", "id", "a-183").remove("recoveredMinutesAgo");
        MainActivity main = Driver.logIn("installer", "Install#2024");
        PlantDetailsActivity a = Driver.open(PlantDetailsActivity.class,
                new Intent(main, PlantDetailsActivity.class).putExtra("pw_id", "ps-1002"));
        Driver.waitUntil("the alarms", () -> a.findViewById(R.id.btn_grid_loss) != null && text(a, R.id.btn_grid_loss).equals("2 alarms"));
        a.findViewById(R.id.btn_grid_loss).performClick();
        Intent list = Driver.waitForStart(StationFualtListActivity.class);
        // The fault list receives the faulty devices as a string extra, and the alarm's name
        // appears inside it.
        assertTrue(list.getStringExtra("equipmentBeanByFault").contains("Grid overvoltage"));
    }

    @Test
    public void editContacts() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        Driver.waitUntil("the survey", () -> text(a, R.id.tv_station_status).equals("Generating"));
        a.findViewById(R.id.iv_phone).performClick();
        Dialog contacts = latestDialog();
        // "--" is shown while no installer phone is stored.
        assertEquals("--", ((TextView) contacts.findViewById(R.id.tv_installer_telehpone)).getText().toString());
        contacts.findViewById(R.id.tv_installer_dial).performClick();
        // The edit dialog is opened from the contacts dialog, so latestDialog now returns the edit
        // dialog.
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.et_input_contact_telephone)).setText("13912345678");
        edit.findViewById(R.id.btn_org_confirm).performClick();
        // The server's station entry gaining installerPhone shows the save reached the server, not
        // just the screen.
        Driver.waitUntil("the stored installer", () -> find("stations", "id", "ps-1001").has("installerPhone"));
        // The phone icon is clicked on every poll so each check reads a newly opened dialog. The
        // stored number comes back masked, keeping the first three and last four digits:
        // 13912345678 becomes 139****5678.
        Driver.waitUntil("the reloaded contacts", () -> {
            a.findViewById(R.id.iv_phone).performClick();
            return ((TextView) latestDialog().findViewById(R.id.tv_installer_telehpone)).getText().toString().equals("139****5678");
        });
    }

    @Test
    public void editContactsRules() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        Driver.waitUntil("the survey", () -> text(a, R.id.tv_station_status).equals("Generating"));
        // the master's phone: empty, longer than 15, not a +86 mobile number
        for (String wrong : new String[]{"", "1234567890123456", "23912345678"}) {
            // Resetting first makes the assertion read this round's toast instead of one left from
            // an earlier round.
            ShadowToast.reset();
            a.findViewById(R.id.iv_phone).performClick();
            latestDialog().findViewById(R.id.tv_station_contact_dial).performClick();
            ((EditText) latestDialog().findViewById(R.id.et_input_contact_telephone)).setText(wrong);
            latestDialog().findViewById(R.id.btn_org_confirm).performClick();
            assertEquals(a.getString(R.string.input_correct_number), ShadowToast.getTextOfLatestToast());
        }
        Driver.settle(300);
        // After a short settle, the server must still lack masterPhone, so none of the rejected
        // numbers was sent.
        assertFalse(find("stations", "id", "ps-1001").has("masterPhone"));

        // a station without an owner asks for the owner's name too: 2 to 10 letters or digits
        find("stations", "id", "ps-1001").addProperty("ownerUid", "");
        PlantDetailsActivity b = Driver.open(PlantDetailsActivity.class, a.getIntent());
        Driver.waitUntil("the survey", () -> text(b, R.id.tv_station_status).equals("Generating"));
        b.findViewById(R.id.iv_phone).performClick();
        latestDialog().findViewById(R.id.tv_owner_dial).performClick();
        Dialog owner = latestDialog();
        ((EditText) owner.findViewById(R.id.et_owner_name)).setText("X");
        ((EditText) owner.findViewById(R.id.et_input_contact_telephone)).setText("13912345678");
        ShadowToast.reset();
        owner.findViewById(R.id.btn_org_confirm).performClick();
        assertEquals(b.getString(R.string.Name_Rules), ShadowToast.getTextOfLatestToast());
        Driver.settle(300);
        assertFalse(find("stations", "id", "ps-1001").has("ownerPhone"));
    }

    @Test
    public void favouriteShareAndDelete() {
        PlantDetailsActivity a = openStation("installer", "Install#2024", "ps-1001");
        Driver.waitUntil("the survey", () -> text(a, R.id.tv_station_status).equals("Generating"));
        // favourite: the first time a hint comes first
        a.findViewById(R.id.iv_title_feature_select).performClick();
        // The title icon opens a PopupWindow, and the application shadow returns the latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.rl_cancel_collection_station).performClick();
        // The first favourite shows a hint dialog, and accepting it goes on to the actual add.
        latestDialog().findViewById(R.id.btn_accept).performClick();
        Driver.waitUntil("the favourite", () -> ShadowToast.showedToast("Added to favourites"));
        // The new collection entry, found by stationId, records the caller's uid.
        assertEquals("u-installer", find("collections", "stationId", "ps-1001").get("uid").getAsString());
        // share a screenshot (storage mounted and allowed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The old screenshot is deleted first, so a non-zero length afterwards shows that this
        // share wrote the file.
        File shot = new File(StoragePathUtils.getInstance().storagePath, "plant_details.jpg");
        shot.delete();
        a.findViewById(R.id.iv_title_feature_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_share).performClick();
        // The length is checked right after the click, with no wait.
        assertTrue(shot.length() > 0);
        // delete: confirm, the lists are told, the caller gets 8888
        a.findViewById(R.id.iv_title_feature_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete_station).performClick();
        // Confirming the delete finishes the screen with result 8888, removes the station from the
        // server and sends a broadcast.
        latestDialog().findViewById(R.id.tv_accept).performClick();
        Driver.waitUntil("the deletion", a::isFinishing);
        assertEquals(8888, shadowOf(a).getResultCode());
        assertNull(find("stations", "id", "ps-1001"));
        // getBroadcastIntents lists every broadcast sent during the test, and any single one with
        // this action is enough.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.refresh.delete.device".equals(i.getAction())));
    }

    @Test
    public void unbindLastButOneStation() {
        // the owner of two stations unbinds one: one is left, so the main screen's lists are made afresh
        Driver.useServer();
        MainActivity main = Driver.logIn("owner", "Owner#2024");
        PlantDetailsActivity a = Driver.open(PlantDetailsActivity.class,
                new Intent(main, PlantDetailsActivity.class).putExtra("pw_id", "ps-1001"));
        // The owner's screen has no tab wait here; non-null rights are enough for the title menu
        // to be built.
        Driver.waitUntil("the station's rights", () -> a.permissions != null);
        a.findViewById(R.id.iv_title_feature_select).performClick();
        View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete_station);
        // The owner holds UNBIND rather than DELETE, yet this same menu entry is shown and acts as
        // the unbind.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        latestDialog().findViewById(R.id.tv_accept).performClick();
        Driver.waitUntil("the unbinding", a::isFinishing);
        // Unbinding blanks the station's ownerUid instead of removing the station from the server.
        assertEquals("", find("stations", "id", "ps-1001").get("ownerUid").getAsString());
        assertEquals(8888, shadowOf(a).getResultCode());
        // The main screen is destroyed so that its lists are built afresh with the one station
        // left.
        assertTrue(main.isDestroyed());
    }
}
