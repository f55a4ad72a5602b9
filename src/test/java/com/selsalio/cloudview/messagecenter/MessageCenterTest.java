/*
 * Robolectric tests that drive the message center through the app's own views while a replacement
 * server answers its requests, with tests reading and editing that server's JSON state directly.
 * Each test logs in through Driver, opens the messages tab with messagesTab, then reaches a list
 * with openList or opens a detail screen straight from an Intent. Answers arrive asynchronously,
 * so every check on loaded data waits with Driver.waitUntil first. TILES and LISTS are parallel
 * arrays indexed by message type minus one, and read confirms on the server that showing a list
 * marked its messages read.
 */
package com.selsalio.cloudview.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageDetailActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceFlowServiceWarnActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceRunStatusMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.GenerationMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.SystemServiceMessageActivity;
import com.selsalio.cloudview.messagecenter.fragment.MessageCenterFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.AppStateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Message center: the overview tab, the message lists and their details, against the replacement server. */
@RunWith(Driver.Runner.class)
public class MessageCenterTest {
    /**
     * Overview tiles in message-type order, so TILES[type - 1] is the tile for type 1..5; for
     * example type 3 gives rl_station_secretary.
     */
    private static final int[] TILES = {R.id.rl_station_fault, R.id.rl_system_service, R.id.rl_station_secretary,
            R.id.rl_healthy_diagnosis, R.id.rl_station_running};
    /**
     * List screens in the same order as TILES; openList and the overview test pair them by the
     * same index, so the two arrays must be reordered together.
     */
    private static final Class<?>[] LISTS = {DeviceAlarmMessageActivity.class, SystemServiceMessageActivity.class,
            GenerationMessageActivity.class, HealthyDiagnosisMessageActivity.class, DeviceRunStatusMessageActivity.class};

    /**
     * Runs before every test, so each one starts against the replacement server with notifications
     * on; tests that need them off call notifications(false) after this.
     */
    @Before
    public void setUp() {
        Driver.useServer();
        notifications(true);
    }

    /**
     * Static so MessageSettingsTest can reuse it; it sets the enabled flag on Robolectric's shadow
     * NotificationManager, which is what NotificationManager.areNotificationsEnabled then reports.
     */
    static void notifications(boolean on) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(on);
    }

    /** Opens the messages tab of the main screen and waits for its overview. */
    static View messagesTab(MainActivity main) {
        // The bottom radio button switches the main screen to the messages fragment; settling lets
        // that switch run before the fragment list is searched.
        main.findViewById(R.id.rb_message).performClick();
        Driver.settle(20);
        // Stays null if no MessageCenterFragment is attached, and then the findViewById below
        // throws and fails the test.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageCenterFragment) {
                tab = f.getView();
            }
        }
        RecyclerView rv = tab.findViewById(R.id.rv_message_list);
        // Waits for both adapter items and laid-out children, since later checks read text from
        // attached views and fetch view holders by position, and both need the rows bound.
        Driver.waitUntil("message overview", () -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return tab;
    }

    /** Opens a message list the way the overview does (tile 1..5). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openList(View tab, int type) {
        // type is 1-based; 0 or anything above 5 throws ArrayIndexOutOfBoundsException here.
        tab.findViewById(TILES[type - 1]).performClick();
        // The click only records a started Intent; the list activity is built afterwards by
        // Driver.open from that same Intent.
        Intent intent = Driver.waitForStart((Class<T>) LISTS[type - 1]);
        // The list learns its type from the messagetype extra; 0 is the fallback when the extra is
        // missing.
        assertEquals(type, intent.getIntExtra("messagetype", 0));
        T list = Driver.open((Class<T>) LISTS[type - 1], intent);
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        // More than one child is required because the tests read messages from adapter position 1
        // onward, so position 0 alone is not yet a loaded list.
        Driver.waitUntil("message list", () -> rv.getChildCount() > 1);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws unless the list has already bound that row.
     */
    static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the server has the messages as read by the user. */
    static boolean read(String uid, String... ids) {
        for (String id : ids) {
            for (JsonElement e : ReplacementServer.state().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                // readBy is matched as a substring of its JSON text, so any entry whose text
                // contains uid makes the message count as read for that user.
                if (m.get("id").getAsString().equals(id) && !(m.has("readBy") && m.get("readBy").toString().contains(uid))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void overview_showsEachTypeWithUnreadCountAndOpensItsList() {
        // An organisation admin sees alarms of every station; the comment below gives the expected
        // unread count of 3.
        View tab = messagesTab(Driver.logIn("orgadmin", "OrgAdmin#2024"));
        String shown = Driver.shownText(tab);
        // alarms of all stations: 3 unread (msg-a3 is read by orgadmin), the newest first
        assertTrue(shown, shown.contains("Low insulation impedance\n"));
        assertTrue(shown, shown.contains("Lakeside Farm\nLow insulation impedance on Barn Inverter\n3\n"));
        assertTrue(shown, shown.contains("System services"));
        // For this organisation user the health diagnosis tile is shown; compare the owner case in
        // the health-row test.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_healthy_diagnosis).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_setting).getVisibility());
        // The tips line stays hidden while every type is received; the settings test shows it
        // appearing after a type is switched off.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_message_settings_tips).getVisibility());
        // Each tile is clicked and only the recorded Intent is checked, without opening the list,
        // so all five tiles can be tried on the same tab.
        for (int type = 1; type <= 5; type++) {
            tab.findViewById(TILES[type - 1]).performClick();
            Intent intent = Driver.nextStarted();
            assertEquals(LISTS[type - 1].getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("messagetype", 0));
        }
        // a row of the overview opens its list too
        ((RecyclerView) tab.findViewById(R.id.rv_message_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Overview row 1 is the system services entry, which opens the same screen as tile 2.
        assertEquals(SystemServiceMessageActivity.class.getName(), Driver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void overview_refreshWithNothingUnreadClearsTheMessageMark() {
        // Set before logging in so the main screen starts with the new-message mark on its tab
        // button.
        AppStateManager.getInstance().setNotificationMark(AppStateManager.NotificationMark.NEW);
        MainActivity main = Driver.logIn("single", "Single#2024");
        View tab = messagesTab(main);
        TextView tabButton = main.findViewById(R.id.rb_message);
        assertTrue(Driver.shownText(tab).contains("Hill House\nResidual current protection on House Inverter\n1\n"));
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand mark
        // drawable, which is present while the mark is NEW.
        assertNotNull(tabButton.getCompoundDrawables()[2]);

        // The returned list is not used; opening it is enough to mark the user's alarms read on
        // the server.
        openList(tab, 1); // reading the list marks the alarms read on the server
        Driver.waitUntil("alarms read", () -> read("u-single", "msg-a3"));
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_message_list)).autoRefresh();
        // After a refresh finds nothing unread, the right drawable is removed and the stored mark
        // moves from NEW to OLD.
        Driver.waitUntil("mark cleared", () -> tabButton.getCompoundDrawables()[2] == null);
        assertEquals(AppStateManager.NotificationMark.OLD, AppStateManager.getInstance().getNotificationMark());
        // The overview row no longer ends in an unread count of 1.
        assertFalse(Driver.shownText(tab).contains("House Inverter\n1\n"));
    }

    @Test
    public void overview_healthRowOnlyForOrganisationUsers_settingsHiddenForDemo() {
        View owner = messagesTab(Driver.logIn("owner", "Owner#2024"));
        // A plain owner sees neither the health diagnosis tile nor the divider above it.
        assertEquals(View.GONE, owner.findViewById(R.id.rl_healthy_diagnosis).getVisibility());
        assertEquals(View.GONE, owner.findViewById(R.id.v_line2).getVisibility());
        assertFalse(Driver.shownText(owner).contains("Health diagnosis"));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.tv_setting).getVisibility());

        // The demo account keeps the health tile, but its settings link is INVISIBLE rather than
        // GONE, so it still takes its layout space.
        View demo = messagesTab(Driver.logIn("demo", "YOUR_DEMO_PASSWORD"));
        assertEquals(View.VISIBLE, demo.findViewById(R.id.rl_healthy_diagnosis).getVisibility());
        assertEquals(View.INVISIBLE, demo.findViewById(R.id.tv_setting).getVisibility());
    }

    @Test
    public void overview_asksOnceToTurnOnNotifications() {
        // Switched off before login, so opening the tab is what raises the prompt.
        notifications(false);
        messagesTab(Driver.logIn("owner", "Owner#2024"));
        // prompts counts every shown dialog that has a confirm button, so exactly one means the
        // prompt appeared once.
        assertEquals(1, prompts().size());
        Dialog prompt = prompts().get(0);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_confirm).performClick();
        assertFalse(prompt.isShowing());
        // Confirming leads to the system's per-app notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Driver.nextStarted().getAction());

        // the main screen made again without a new log-in does not ask again
        messagesTab(Driver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        // Still one: ShadowDialog keeps every dialog shown so far, so a second prompt from the new
        // MainActivity would raise the count to 2.
        assertEquals(1, prompts().size());
    }

    /**
     * Any shown dialog that carries a tv_confirm view is counted, whichever screen showed it.
     */
    static java.util.List<Dialog> prompts() {
        java.util.List<Dialog> found = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_confirm) != null) {
                found.add(d);
            }
        }
        return found;
    }

    @Test
    public void overview_endedSessionSendsToLogin() {
        MainActivity main = Driver.logIn("owner", "Owner#2024");
        View tab = messagesTab(main);
        // Clearing the server drops every session, so the next request made with the old session
        // is refused.
        ReplacementServer.reset(); // ends every session
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_message_list)).autoRefresh();
        // The refused refresh makes the app start the login screen.
        assertNotNull(Driver.waitForStart(LoginActivity.class));
    }

    @Test
    public void deviceAlarm_detailShowsMaskedPhonesAndTheRowTurnsRead() {
        View tab = messagesTab(Driver.logIn("orgadmin", "OrgAdmin#2024"));
        DeviceAlarmMessageActivity list = openList(tab, 1);
        // Opening the alarm list marks these three alarms read for the admin on the server.
        Driver.waitUntil("alarms read", () -> read("u-orgadmin", "msg-a1", "msg-a2", "msg-a4"));
        // Position 1 is the newest alarm, the first message row below position 0.
        View first = row(list, 1);
        assertTrue(Driver.shownText(first).contains("Lakeside Farm\n5050MTAC21000003\nLow insulation impedance on Barn Inverter\nDetails"));

        Driver.clickGuarded(first);
        Intent open = Driver.waitForStart(DeviceAlarmMessageDetailActivity.class);
        // The detail screen is told which message to load only through the messageid extra.
        assertEquals("msg-a1", open.getStringExtra("messageid"));
        DeviceAlarmMessageDetailActivity detail = Driver.open(DeviceAlarmMessageDetailActivity.class, open);
        // The fault name is filled only after the server answers, so it signals that the detail
        // has loaded.
        Driver.waitUntil("detail", () -> !text(detail.getWindow().getDecorView(), R.id.tv_fault_name_value).isEmpty());
        View d = detail.getWindow().getDecorView();
        assertEquals("Lakeside Farm", text(d, R.id.tv_plant_name));
        assertEquals("Oscar Owner", text(d, R.id.tv_owner_name_value));
        // Phones are shown masked, keeping the first three and last four digits.
        assertEquals("138****0003", text(d, R.id.tv_owner_phone_value));
        assertEquals("138****0002", text(d, R.id.tv_master_phone_value));
        assertEquals("Damp or damaged PV cables\nWater in a junction box", text(d, R.id.tv_happen_detail));
        assertEquals(detail.getString(R.string.happen), text(d, R.id.tv_fault_state_value));
        // The recharge row stays hidden for this alarm; the next test shows it for an overdue data
        // plan.
        assertEquals(View.GONE, d.findViewById(R.id.rl_recharge_flow).getVisibility());

        d.findViewById(R.id.tv_dial_phone).performClick();
        Intent dial = Driver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries the full number with its area code, not the masked text shown on
        // screen.
        assertEquals("tel:+86 13800000003", dial.getData().toString());
        d.findViewById(R.id.tv_check_station_details).performClick();
        // The station link passes the station id to the plant details screen as pw_id.
        assertEquals("ps-1002", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));

        detail.onBackPressed();
        // Robolectric does not deliver results between activities, so the detail's result code and
        // Intent are handed to the list by hand.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Driver.settle(20);
        // The result makes the list redraw row 1 without its unread marker.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_no_read).getVisibility());
    }

    @Test
    public void deviceAlarmDetail_rechargeRowWhenDataPlanOverdue_dashesForMissingPhones_errors() {
        // Logging in is enough here; the detail screen is opened straight from an Intent, skipping
        // the list.
        messagesTab(Driver.logIn("orgadmin", "OrgAdmin#2024"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAlarmMessageDetailActivity.class);
        DeviceAlarmMessageDetailActivity detail = Driver.open(DeviceAlarmMessageDetailActivity.class,
                intent.putExtra("messageid", "msg-a4").putExtra("readindex", 2));
        View d = detail.getWindow().getDecorView();
        // The recharge row becomes visible once the detail loads, because this alarm's device has
        // an overdue data plan.
        Driver.waitUntil("detail", () -> d.findViewById(R.id.rl_recharge_flow).getVisibility() == View.VISIBLE);
        // A missing phone shows as two dashes and hides the dial button.
        assertEquals("--", text(d, R.id.tv_owner_phone_value));
        assertEquals(View.GONE, d.findViewById(R.id.tv_dial_phone).getVisibility());
        assertEquals("--", text(d, R.id.tv_master_phone_value));
        d.findViewById(R.id.rl_recharge_flow).performClick();
        // The recharge row passes the device serial number to the recharge screen as deviceSn.
        assertEquals("5020SDTU21000005", Driver.waitForStart(FlowRechargeActivity.class).getStringExtra("deviceSn"));

        // a recovered alarm
        DeviceAlarmMessageDetailActivity recovered = Driver.open(DeviceAlarmMessageDetailActivity.class,
                new Intent(intent).putExtra("messageid", "msg-a2"));
        View r = recovered.getWindow().getDecorView();
        Driver.waitUntil("detail", () -> !text(r, R.id.tv_fault_state_value).isEmpty());
        // A recovered alarm shows the recovery state and fills in a recovery time.
        assertEquals(recovered.getString(R.string.recovery), text(r, R.id.tv_fault_state_value));
        assertFalse(text(r, R.id.tv_recovery_time_value).isEmpty());

        // unknown message: the server's error is shown and the fields stay empty
        DeviceAlarmMessageDetailActivity unknown = Driver.open(DeviceAlarmMessageDetailActivity.class,
                new Intent(intent).putExtra("messageid", "msg-none"));
        // The server's error text for an unknown id is shown as a toast.
        Driver.waitUntil("error", () -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        // The fault detail block stays hidden when the load fails.
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_fault_detail).getVisibility());
    }

    @Test
    public void deviceAlarmDetail_aNewNotificationShowsItsAlarm_evenAfterAnError() {
        messagesTab(Driver.logIn("orgadmin", "OrgAdmin#2024"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAlarmMessageDetailActivity.class);
        ActivityController<DeviceAlarmMessageDetailActivity> shown = Robolectric.buildActivity(
                DeviceAlarmMessageDetailActivity.class, new Intent(intent).putExtra("messageid", "msg-a1")).setup();
        View d = shown.get().getWindow().getDecorView();
        Driver.waitUntil("detail", () -> "Lakeside Farm".equals(text(d, R.id.tv_plant_name)));

        // pause, newIntent and resume reproduce how a running activity receives a new Intent; the
        // same decor view d must then show the new alarm.
        shown.pause().newIntent(new Intent(intent).putExtra("messageid", "msg-a2")).resume();
        Driver.waitUntil("the new alarm", () -> "Sunrise Rooftop".equals(text(d, R.id.tv_plant_name)));
        assertEquals(shown.get().getString(R.string.recovery), text(d, R.id.tv_fault_state_value));

        // after an unknown message, the next one shows its station link again
        shown.pause().newIntent(new Intent(intent).putExtra("messageid", "msg-none")).resume();
        Driver.waitUntil("error", () -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        shown.pause().newIntent(new Intent(intent).putExtra("messageid", "msg-a1")).resume();
        Driver.waitUntil("detail", () -> "Lakeside Farm".equals(text(d, R.id.tv_plant_name)));
        // After the failed load, the next alarm brings the station link back with its normal
        // label.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_check_station_details).getVisibility());
        assertEquals(shown.get().getString(R.string.message_view_station), text(d, R.id.tv_check_station_details));
    }

    @Test
    public void systemService_rowOpensDataPlanDetail() {
        View tab = messagesTab(Driver.logIn("owner", "Owner#2024"));
        SystemServiceMessageActivity list = openList(tab, 2);
        Driver.waitUntil("service messages read", () -> read("u-owner", "msg-s1"));
        // Row 1 is the only service message; a plain click is enough to open its detail.
        row(list, 1).performClick();
        Intent open = Driver.waitForStart(DeviceFlowServiceWarnActivity.class);
        assertEquals("msg-s1", open.getStringExtra("messageid"));
        DeviceFlowServiceWarnActivity detail = Driver.open(DeviceFlowServiceWarnActivity.class, open);
        // The content text becomes visible only when the detail has loaded.
        Driver.waitUntil("detail", () -> detail.findViewById(R.id.tv_content).getVisibility() == View.VISIBLE);
        assertEquals("The data plan of 5050MTAC21000003 expires in 20 days",
                text(detail.getWindow().getDecorView(), R.id.tv_remind_message));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_content).startsWith("Station: Lakeside Farm\nDevice: Barn Inverter"));
        // The reminder row leads to the recharge screen for the device named in the message.
        detail.findViewById(R.id.rl_remind_message).performClick();
        assertEquals("5050MTAC21000003", Driver.waitForStart(FlowRechargeActivity.class).getStringExtra("deviceSn"));
    }

    @Test
    public void dailyGeneration_rowOpensTheStation() {
        View tab = messagesTab(Driver.logIn("owner", "Owner#2024"));
        GenerationMessageActivity list = openList(tab, 3);
        Driver.waitUntil("reports read", () -> read("u-owner", "msg-g1", "msg-g2"));
        // Position 1 holds a daily report whose text begins with the station and the day's energy.
        assertTrue(Driver.shownText(row(list, 1)).contains("Sunrise Rooftop generated 23.4 kWh on "));
        // Position 2 is the other report, and its row opens its own station.
        row(list, 2).performClick();
        assertEquals("ps-1002", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    @Test
    public void dailyGeneration_anEmptyReloadClearsTheRows() {
        View tab = messagesTab(Driver.logIn("owner", "Owner#2024"));
        // TILES[2] is the daily generation tile, message type 3.
        tab.findViewById(TILES[2]).performClick();
        ActivityController<GenerationMessageActivity> shown = Robolectric.buildActivity(GenerationMessageActivity.class,
                Driver.waitForStart(GenerationMessageActivity.class)).setup();
        // An ActivityController is used instead of Driver.open so the screen can be paused and
        // resumed.
        RecyclerView rv = shown.get().findViewById(R.id.rv_message_list);
        Driver.waitUntil("message list", () -> rv.getChildCount() > 1);
        // the reports are gone from the server by the time the screen comes back
        ReplacementServer.state().getAsJsonArray("messages").asList()
                .removeIf(e -> e.getAsJsonObject().get("type").getAsInt() == 3);
        // The reports have already been removed through asList, a Gson view backed by the array,
        // so the load that resume starts gets an empty answer.
        shown.pause().resume();
        Driver.waitUntil("no messages", () -> shown.get().findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE);
        // Waiting for every pending answer makes sure no late reply fills the list again before it
        // is checked.
        Driver.waitForAnswers();
        // The empty answer clears the adapter as well as showing the no-message view.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void runStatus_rowOpensTheStation() {
        View tab = messagesTab(Driver.logIn("owner", "Owner#2024"));
        DeviceRunStatusMessageActivity list = openList(tab, 5);
        Driver.waitUntil("run messages read", () -> read("u-owner", "msg-r1"));
        // The run-status row shows the device serial number and then the message text.
        assertTrue(Driver.shownText(row(list, 1)).contains("5010KDTU21000002\nOutput limited to 70% by the grid operator"));
        Driver.clickGuarded(row(list, 1));
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }
}
