/*
 * Tests of the message receive settings, reached from the messages tab through its settings link,
 * against the replacement server. openSettings logs in, keeps the tab view in the tab field and
 * opens the receive-settings list. openType then opens a row's per-type screen, and save confirms
 * a change and waits for that screen to finish. stored reads what the server recorded in
 * messageSettings, and reload builds a fresh list so a test can check that saved values come back.
 * Type numbers 1..5 match MessageCenterTest's, and SCREENS is indexed by type minus one.
 */
package com.selsalio.cloudview.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.activity.DailyGenerationMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceRunStatusMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.FlowServiceMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.ReceiveMessageSettingActivity;
import com.selsalio.server.ReplacementServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Message settings: the receive-settings list and the per-type setting screens, against the replacement server. */
@RunWith(Driver.Runner.class)
public class MessageSettingsTest {
    /**
     * Per-type setting screens in type order, so SCREENS[type - 1] is the screen for type 1..5.
     */
    private static final Class<?>[] SCREENS = {DeviceAlarmMessageSettingActivity.class, FlowServiceMessageSettingActivity.class,
            DailyGenerationMessageSettingActivity.class, HealthyDiagnosisMessageSettingActivity.class,
            DeviceRunStatusMessageSettingActivity.class};

    /**
     * Set by openSettings so a test can refresh the overview after changing settings; only the
     * switch-saving test reads it.
     */
    private View tab;

    @Before
    public void setUp() {
        Driver.useServer();
        // Notifications start on for each test, as in MessageCenterTest; the banner test turns
        // them off itself.
        MessageCenterTest.notifications(true);
    }

    /** Main screen → messages tab → settings. */
    private ReceiveMessageSettingActivity openSettings(String account, String password) {
        tab = MessageCenterTest.messagesTab(Driver.logIn(account, password));
        tab.findViewById(R.id.tv_setting).performClick();
        // The Intent the settings link started is used to build the list screen.
        return reload(Driver.waitForStart(ReceiveMessageSettingActivity.class));
    }

    /**
     * Builds a new list activity on each call, so values shown come from a fresh load rather than
     * from an earlier screen.
     */
    private static ReceiveMessageSettingActivity reload(Intent intent) {
        ReceiveMessageSettingActivity settings = Driver.open(ReceiveMessageSettingActivity.class, intent);
        RecyclerView rv = settings.findViewById(R.id.rv_message_list);
        Driver.waitUntil("setting list", () -> rv.getChildCount() > 0);
        return settings;
    }

    /** The setting screen of a row of the list, loaded. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openType(ReceiveMessageSettingActivity settings, int row, int type) {
        ((RecyclerView) settings.findViewById(R.id.rv_message_list)).findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.ll_setting_details).performClick();
        // row is the adapter position and type picks the screen; they differ when a type is
        // missing from the list, for example row 1 with type 2 when reopening the data plan
        // screen.
        Intent intent = Driver.waitForStart((Class<T>) SCREENS[type - 1]);
        assertEquals(type, intent.getIntExtra("messagetype", 0));
        T screen = Driver.open((Class<T>) SCREENS[type - 1], intent);
        // The scroll view becomes visible only once the screen has loaded its settings.
        Driver.waitUntil("setting", () -> screen.findViewById(R.id.sv_message).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void save(Activity screen) {
        screen.findViewById(R.id.btn_save).performClick();
        // The success bubble is found as the latest shown dialog whose text contains the
        // modify-success string.
        Driver.waitUntil("saved", () -> {
            Dialog bubble = ShadowDialog.getLatestDialog();
            return bubble != null && Driver.shownText(bubble.getWindow().getDecorView()).contains(screen.getString(R.string.modify_success));
        });
        // Moves the main looper 1600 ms ahead, past the bubble's delay, after which the screen is
        // expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns null when the server has no messageSettings yet or nothing for this user and type;
     * the alarm test relies on this to show that a refused save wrote nothing.
     */
    private static JsonObject stored(String uid, int type) {
        JsonElement all = ReplacementServer.state().get("messageSettings");
        for (JsonElement e : all == null ? new com.google.gson.JsonArray() : all.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").getAsString().equals(uid) && s.get("type").getAsInt() == type) {
                return s;
            }
        }
        return null;
    }

    private static boolean checked(Activity screen, int id) {
        return ((CheckBox) screen.findViewById(id)).isChecked();
    }

    @Test
    public void receiveSettings_listsEachTypeWithItsState_bannerWhileNotificationsAreOff() {
        // Turned off before the list opens so its banner shows.
        MessageCenterTest.notifications(false);
        ReceiveMessageSettingActivity settings = openSettings("owner", "Owner#2024");
        // The owner's list has four types and no health diagnosis, each on and pushed by default.
        assertEquals("Station alarms\nOn, push\nData plan service\nOn, push\nDaily generation\nOn, push\nRunning status\nOn, push\n",
                Driver.shownText(settings.findViewById(R.id.rv_message_list)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_close_notice).getVisibility());
        settings.findViewById(R.id.tv_turn_on).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Driver.nextStarted().getAction());

        MessageCenterTest.notifications(true);
        // The banner state is checked on a newly built list, after notifications are back on.
        assertEquals(View.GONE, reload(new Intent(settings, ReceiveMessageSettingActivity.class))
                .findViewById(R.id.ll_close_notice).getVisibility());
    }

    @Test
    public void typeSettings_savedSwitchesComeBackOnTheNextLoad() {
        ReceiveMessageSettingActivity settings = openSettings("orgadmin", "OrgAdmin#2024");
        // The admin's list has all five types, so each type sits at row type - 1.
        for (int type = 1; type <= 5; type++) {
            Activity screen = openType(settings, type - 1, type);
            assertTrue(checked(screen, R.id.cb_concerned_message));
            assertTrue(checked(screen, R.id.cb_recv_push_message));
            if (type == 3) {
                // Unticking receive for daily generation disables the push box, which stays
                // ticked.
                screen.findViewById(R.id.cb_concerned_message).performClick(); // stop receiving it
                assertFalse(screen.findViewById(R.id.cb_recv_push_message).isEnabled());
            } else {
                // The other types keep receiving and only turn push off.
                screen.findViewById(R.id.cb_recv_push_message).performClick();
            }
            if (type == 2) {
                // For the data plan type the loan-owner box is unticked too, which is checked
                // below as pwType2.
                screen.findViewById(R.id.cb_loan_owner).performClick();
            }
            save(screen);
            // Expected values follow from the clicks: isOpen is false only for type 3, and isPush
            // stays true only for type 3, whose push box was left ticked.
            assertEquals(type != 3, stored("u-orgadmin", type).get("isOpen").getAsBoolean());
            assertEquals(type == 3, stored("u-orgadmin", type).get("isPush").getAsBoolean());
        }
        assertFalse(stored("u-orgadmin", 2).get("pwType2").getAsBoolean());
        // pwType1 was not touched, so it stays true.
        assertTrue(stored("u-orgadmin", 2).get("pwType1").getAsBoolean());

        // The reloaded list shows each saved state, including daily generation as Off.
        ReceiveMessageSettingActivity again = reload(new Intent(settings, ReceiveMessageSettingActivity.class));
        assertEquals("Station alarms\nOn, no push\nData plan service\nOn, no push\nDaily generation\nOff\n"
                        + "Health diagnosis messages\nOn, no push\nRunning status\nOn, no push\n",
                Driver.shownText(again.findViewById(R.id.rv_message_list)));
        // Row 1 is the data plan type, and its reopened screen shows the saved boxes.
        Activity flow = openType(again, 1, 2);
        assertFalse(checked(flow, R.id.cb_recv_push_message));
        assertFalse(checked(flow, R.id.cb_loan_owner));
        assertTrue(checked(flow, R.id.cb_full_owner));

        // the overview now says that not every type is received
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_message_list)).autoRefresh();
        // With one type switched off, the overview's tips line becomes visible after a refresh.
        Driver.waitUntil("tips", () -> tab.findViewById(R.id.tv_message_settings_tips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void alarmSettings_mutedAlarmTypesNeedOneTicked_thenComeBack() {
        ReceiveMessageSettingActivity settings = openSettings("orgadmin", "OrgAdmin#2024");
        DeviceAlarmMessageSettingActivity screen = openType(settings, 0, 1);
        // The appointed-push row is part of the alarm screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_point_push).getVisibility());
        // Ticking appointed push reveals its content: the alarm-type grid and the time picker.
        screen.findViewById(R.id.cb_appoint_recv_push_message).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_point_push_content).getVisibility());
        GridView grid = screen.findViewById(R.id.alarm_grid_view);
        // Settling lets the grid lay out its children before their text is read.
        Driver.settle(20);
        assertEquals("PV voltage low\nLow insulation impedance\nResidual current protection\n", Driver.shownText(grid));

        // appointed push on with no alarm type ticked: refused
        screen.findViewById(R.id.btn_save).performClick();
        // Saving with appointed push on and no alarm type ticked shows a hint dialog instead of
        // saving.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.please_not_push_alarm), ((TextView) hint.findViewById(R.id.tv_content1)).getText().toString());
        // Nothing was written for the admin's alarm settings.
        assertNull(stored("u-orgadmin", 1));
        hint.findViewById(R.id.btn_accept).performClick();

        // Grid child 1 is the insulation-impedance group, which ends up as the only ignored group.
        grid.getChildAt(1).performClick();
        screen.findViewById(R.id.ll_alarm_time).performClick();
        PopupWindow times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = times.getContentView().findViewById(R.id.rv_type_selection);
        Driver.settle(20);
        // Popup position 1 is the 1-hour choice, which the screen shows as 1.0 followed by the
        // hour unit.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1.0" + screen.getString(R.string.hour), ((TextView) screen.findViewById(R.id.tv_alarm_time)).getText().toString());
        save(screen);
        JsonObject stored = stored("u-orgadmin", 1);
        // The stored record has isIgnoreAlarm 1, hours as the string 1.0, and only the ticked
        // group in ignoredGroups.
        assertEquals(1, stored.get("isIgnoreAlarm").getAsInt());
        assertEquals("1.0", stored.get("hours").getAsString());
        assertEquals("[\"grp-insulation\"]", stored.get("ignoredGroups").toString());

        // A fresh list and alarm screen must show the saved hours and tick only grid child 1.
        DeviceAlarmMessageSettingActivity again = openType(reload(new Intent(settings, ReceiveMessageSettingActivity.class)), 0, 1);
        assertTrue(checked(again, R.id.cb_appoint_recv_push_message));
        assertEquals("1.0" + again.getString(R.string.hour), ((TextView) again.findViewById(R.id.tv_alarm_time)).getText().toString());
        GridView grid2 = again.findViewById(R.id.alarm_grid_view);
        Driver.settle(20);
        assertFalse(((CheckBox) grid2.getChildAt(0).findViewById(R.id.cb_alarm)).isChecked());
        assertTrue(((CheckBox) grid2.getChildAt(1).findViewById(R.id.cb_alarm)).isChecked());
    }
}
