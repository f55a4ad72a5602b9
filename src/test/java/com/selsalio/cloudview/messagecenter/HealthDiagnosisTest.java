/*
 * Robolectric tests of health diagnosis reports reached from the messages tab, using
 * MessageCenterTest helpers for the tab, its list rows and read state. A report's detail screen
 * opens either from a list row or straight from an intent with the extras messageid,
 * diagnosticTypes and readindex, and waitForTree holds the test until the report tree is drawn.
 * Muting and resuming are checked on screen and in the server's healthMuted array through isMuted.
 * Dialogs are found by a view they contain, because other dialogs may be showing at the same time.
 */
package com.selsalio.cloudview.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.activity.DiagnosticHelpActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageDetailActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisResumeRemindActivity;
import com.selsalio.cloudview.realtimemonitor.activity.ValueAddedServiceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health diagnosis: the reports of the messages tab, their detail, muting and resuming reminders. */
@RunWith(Driver.Runner.class)
public class HealthDiagnosisTest {
    @Before
    public void setUp() {
        Driver.useServer();
        // Runs before each test, after the server is set up and before any login.
        MessageCenterTest.notifications(true);
    }

    /** The health report list, opened from the messages tab as the program does. */
    private static HealthyDiagnosisMessageActivity reports() {
        View tab = MessageCenterTest.messagesTab(Driver.logIn("orgadmin", "OrgAdmin#2024"));
        // Index 4 picks the health-report entry of the messages tab's list.
        return MessageCenterTest.openList(tab, 4);
    }

    private static HealthyDiagnosisMessageDetailActivity detail(String id, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyDiagnosisMessageDetailActivity.class)
                .putExtra("messageid", id).putExtra("diagnosticTypes", code).putExtra("readindex", 0);
        return waitForTree(Driver.open(HealthyDiagnosisMessageDetailActivity.class, intent));
    }

    private static HealthyDiagnosisMessageDetailActivity waitForTree(HealthyDiagnosisMessageDetailActivity detail) {
        RecyclerView tree = detail.findViewById(R.id.rv_diagnosis_report_list);
        // A first child in the tree means the server's report has arrived and been laid out.
        Driver.waitUntil("report tree", () -> tree.getChildCount() > 0);
        return detail;
    }

    /** The last dialog showing that holds the view (answers of the main screen's calls may show others meanwhile). */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Each match replaces the last one, so the dialog shown most recently wins; the result
            // is null when no showing dialog holds the view.
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    /** The shown row of a list whose view id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as station headers when an inverter name is searched,
            // are skipped; the first row whose text matches is returned.
            if (t != null && t.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The entry of a list of the server's state whose field has the value. */
    private static JsonObject entry(String list, String field, String value) {
        for (JsonElement e : ReplacementServer.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when nothing matches, and callers use the result without a null check.
        return null;
    }

    private static JsonArray muted() {
        return ReplacementServer.state().getAsJsonArray("healthMuted");
    }

    private static boolean isMuted(String sn, int type, String remark) {
        for (JsonElement e : muted()) {
            JsonObject m = e.getAsJsonObject();
            // All four fields must match exactly, so a remark stored with surrounding spaces would
            // not count as muted.
            if (m.get("inverterSn").getAsString().equals(sn) && m.get("type").getAsInt() == type
                    && m.get("remark").getAsString().equals(remark) && m.get("uid").getAsString().equals("u-orgadmin")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void healthReports_listDetailTreeInverterHelpAndClean() {
        HealthyDiagnosisMessageActivity list = reports();
        // Opening the list marks reports msg-h1 and msg-h3 as read for the organisation admin.
        Driver.waitUntil("reports read", () -> MessageCenterTest.read("u-orgadmin", "msg-h1", "msg-h3"));
        View first = MessageCenterTest.row(list, 1);
        assertTrue(Driver.shownText(first).contains("Sunrise Rooftop\nStation sub-health report\n"
                + "Strings below the station mean at Sunrise Rooftop and Lakeside Farm\n"));
        assertTrue(Driver.shownText(MessageCenterTest.row(list, 2)).contains("Lakeside Farm\nArray sub-health report\n"));

        first.findViewById(R.id.tv_contact_clean).performClick();
        // The contact-clean link starts the value-added service screen directly.
        assertEquals(ValueAddedServiceActivity.class.getName(), Driver.nextStarted().getComponent().getClassName());
        Driver.clickGuarded(first.findViewById(R.id.ll_message_details));
        Intent open = Driver.waitForStart(HealthyDiagnosisMessageDetailActivity.class);
        assertEquals("msg-h1", open.getStringExtra("messageid"));
        assertEquals("mcplanthealthy", open.getStringExtra("diagnosticTypes"));

        HealthyDiagnosisMessageDetailActivity detail = waitForTree(Driver.open(HealthyDiagnosisMessageDetailActivity.class, open));
        assertEquals(detail.getString(R.string.station_subhealth_diagnosis_report), MessageCenterTest.text(detail.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView tree = detail.findViewById(R.id.rv_diagnosis_report_list);
        // the first station is expanded: its inverters with the strings below the station mean (8.2 A)
        String shown = Driver.shownText(tree);
        // Each string's deviation is taken from the station mean: a 0.0 A string against the 8.2 A
        // mean gives (0.0 − 8.2) / 8.2 = −100.0%.
        assertTrue(shown, shown.startsWith("Sunrise Rooftop\nMean string current: \n8.2A\n"
                + "Roof East\n(5010KDTU21000001)\nMute reminder\nMPPT 2 string 2 6.1A\n-25.2%\nbelow\n"));
        assertTrue(shown, shown.contains("Roof West\n(5010KDTU21000002)\nMute reminder\nMPPT 2 string 1 0.0A\n-100.0%\nbelow\n"));
        // Barn Inverter belongs to the second station, which stays collapsed until it is tapped.
        assertFalse(shown, shown.contains("Barn Inverter"));
        // a tap on the second station expands it
        row(tree, R.id.tv_station_name, "Lakeside Farm").performClick();
        // The newly expanded rows may lie below the screen, so the list scrolls to its end and
        // settles before the text is read.
        tree.scrollToPosition(tree.getAdapter().getItemCount() - 1);
        Driver.settle(20);
        assertTrue(Driver.shownText(tree).contains("Barn Inverter\n(5050MTAC21000003)\nMute reminder\nMPPT 1 string 3 7.2A\n-18.6%\n"));

        // an inverter opens its detail screen
        tree.scrollToPosition(0);
        // row() searches only attached children, so the test scrolls back to the top to bring Roof
        // East onto the screen.
        Driver.settle(20);
        row(tree, R.id.tv_inverter_name, "Roof East").findViewById(R.id.tv_device_detail).performClick();
        Intent inverter = Driver.waitForStart(InverterDetailsActivity.class);
        assertEquals("5010KDTU21000001", inverter.getStringExtra("inverterSN"));
        assertEquals("ps-1001", inverter.getStringExtra("stationId"));
        assertEquals("Roof East", inverter.getStringExtra("inverter_name"));

        detail.findViewById(R.id.tv_help).performClick();
        Intent help = Driver.waitForStart(DiagnosticHelpActivity.class);
        assertEquals("mcplanthealthy", help.getStringExtra("diagnosticTypes"));
        Activity helpScreen = Driver.open(DiagnosticHelpActivity.class, help);
        // Both the help screen and its text are chosen by the report type passed on from the
        // detail screen.
        assertEquals(detail.getString(R.string.diagnostic_help_station), MessageCenterTest.text(helpScreen.getWindow().getDecorView(), R.id.tv_help_content));
    }

    @Test
    public void muteReminder_storesTheInverterWithTheRemark() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        HealthyDiagnosisMessageDetailActivity detail = detail("msg-h1", "mcplanthealthy");
        RecyclerView tree = detail.findViewById(R.id.rv_diagnosis_report_list);
        // Tapping "Mute reminder" on Roof East opens the remarks dialog.
        row(tree, R.id.tv_inverter_name, "Roof East").findViewById(R.id.btn_setup_reminders).performClick();
        Dialog remarks = dialogWith(R.id.edt_remarks);
        assertEquals(detail.getString(R.string.Station_Diagnostic_Report), ((TextView) remarks.findViewById(R.id.tv_content1)).getText().toString());
        ((EditText) remarks.findViewById(R.id.edt_remarks)).setText(" Cleaned last week ");
        remarks.findViewById(R.id.btn_org_confirm).performClick();
        assertFalse(remarks.isShowing());
        // The remark is stored without its surrounding spaces, and a station report mutes with
        // type 1.
        Driver.waitUntil("muted", () -> isMuted("5010KDTU21000001", 1, "Cleaned last week"));
    }

    /** The row of an inverter in the muted-reminder list (inside its station's row). */
    private static View deviceRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each station row nests its own device list, and the first device row with a matching
            // name in any station is returned.
            View found = row(list.getChildAt(i).findViewById(R.id.rv_device_list), R.id.tv_device_name, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void resume(RecyclerView list, String name, String prompt) {
        deviceRow(list, name).findViewById(R.id.tv_tip).performClick();
        Dialog confirm = dialogWith(R.id.tv_tips);
        // The prompt depends on the tab: resume_remind_message2 on the string tab,
        // resume_remind_message on the station tab.
        assertEquals(prompt, ((TextView) confirm.findViewById(R.id.tv_tips)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void resumeReminders_theRowGoesAndTheServerForgetsIt() {
        HealthyDiagnosisMessageActivity list = reports();
        list.findViewById(R.id.tv_remind).performClick();
        HealthyDiagnosisResumeRemindActivity remind = Driver.open(HealthyDiagnosisResumeRemindActivity.class,
                Driver.waitForStart(HealthyDiagnosisResumeRemindActivity.class));
        RecyclerView rv = remind.findViewById(R.id.rv_message_list);
        Driver.waitUntil("muted reminders", () -> rv.getChildCount() > 0);
        // the organisation admin holds sys_type_2: no station tab, the array tab first
        assertNull(remind.findViewById(R.id.rb_station_subhealth));
        assertTrue(((android.widget.RadioButton) remind.findViewById(R.id.rb_array_subhealth)).isChecked());
        // The array tab holds a single muted inverter.
        assertEquals("Lakeside Farm\nBarn Inverter\nResume\n5050MTAC21000003\nArray 1 faces east\n", Driver.shownText(rv));

        remind.findViewById(R.id.rb_string_subhealth).performClick();
        Driver.settle(20);
        assertTrue(Driver.shownText(rv).startsWith("Sunrise Rooftop\nRoof East\nResume\n5010KDTU21000001\nString replaced, under watch\nRoof West\n"));
        resume(rv, "Roof East", remind.getString(R.string.resume_remind_message2));
        Driver.waitUntil("Roof East resumed", () -> deviceRow(rv, "Roof East") == null);
        // A reminder muted from the string tab is stored with type 3.
        assertFalse(isMuted("5010KDTU21000001", 3, "String replaced, under watch"));
        assertNotNull(deviceRow(rv, "Roof West"));
        // the station's last muted inverter: the station goes too
        resume(rv, "Roof West", remind.getString(R.string.resume_remind_message2));
        Driver.waitUntil("no muted strings", () -> remind.findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        // Four reminders were muted at the start and two have been resumed, which leaves 4 − 2 =
        // 2.
        assertEquals(2, muted().size());
    }

    @Test
    public void resumeReminders_stationTabFirstWithoutSysType2() {
        JsonArray permissions = entry("users", "user_name", "orgadmin").getAsJsonArray("permissions");
        // Removing sys_type_2 before login gives the remind screen its station tab, checked first.
        permissions.remove(new com.google.gson.JsonPrimitive("sys_type_2"));
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // The remind screen is opened straight from an intent, without the report list.
        HealthyDiagnosisResumeRemindActivity remind = Driver.open(HealthyDiagnosisResumeRemindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthyDiagnosisResumeRemindActivity.class));
        RecyclerView rv = remind.findViewById(R.id.rv_message_list);
        Driver.waitUntil("muted reminders", () -> rv.getChildCount() > 0);
        assertTrue(((android.widget.RadioButton) remind.findViewById(R.id.rb_station_subhealth)).isChecked());
        assertEquals("Hill House\nHouse Inverter\nResume\n5005DNSU21000004\nTree shade in winter\n", Driver.shownText(rv));
        resume(rv, "House Inverter", remind.getString(R.string.resume_remind_message));
        Driver.waitUntil("nothing muted on stations", () -> remind.findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void healthDetail_arrayTitle_alreadyMuted_noDevice_unknownReport() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        HealthyDiagnosisMessageDetailActivity detail = detail("msg-h2", "mcsubarrayhealthy");
        assertEquals(detail.getString(R.string.Array_Subhealth_Diagnosis), MessageCenterTest.text(detail.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView tree = detail.findViewById(R.id.rv_diagnosis_report_list);
        View barn = row(tree, R.id.tv_inverter_name, "Barn Inverter");

        // muting what is muted already: the server's message in a dialog, nothing stored twice
        barn.findViewById(R.id.btn_setup_reminders).performClick();
        Dialog remarks = dialogWith(R.id.edt_remarks);
        assertEquals(detail.getString(R.string.Array_Diagnostic_Report), ((TextView) remarks.findViewById(R.id.tv_content1)).getText().toString());
        // Confirming a mute for an inverter already muted makes the server answer with a message
        // instead of storing it again.
        remarks.findViewById(R.id.btn_org_confirm).performClick();
        // The hint dialog also holds tv_content1, and dialogWith returns the last one shown, so
        // the hint is found and not the remarks dialog.
        Driver.waitUntil("hint", () -> dialogWith(R.id.tv_content1) != null);
        assertEquals("Reminders for this inverter are already muted",
                ((TextView) dialogWith(R.id.tv_content1).findViewById(R.id.tv_content1)).getText().toString());
        // The count is still the seeded four, so nothing was stored twice.
        assertEquals(4, muted().size());

        // an inverter the server no longer knows: the "no device" dialog
        ReplacementServer.state().getAsJsonArray("devices").remove(entry("devices", "sn", "5050MTAC21000003"));
        barn.findViewById(R.id.tv_device_detail).performClick();
        Driver.waitUntil("no device dialog", () -> dialogWith(R.id.tv_confirm) != null);
        Dialog none = dialogWith(R.id.tv_confirm);
        // Only the first line of the dialog's text is compared, the one that holds the message.
        assertEquals(detail.getString(R.string.no_device_information_available), Driver.shownText(none.getWindow().getDecorView()).split("\n")[0]);
        none.findViewById(R.id.tv_confirm).performClick();
        assertFalse(none.isShowing());
        // Confirming only closes the dialog, and no screen is started.
        assertNull(Driver.nextStarted());

        // an unknown report: the server's message
        Driver.open(HealthyDiagnosisMessageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HealthyDiagnosisMessageDetailActivity.class).putExtra("messageid", "msg-x"));
        // An unknown report id brings the server's message up as a toast.
        Driver.waitUntil("toast", () -> "Report not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
