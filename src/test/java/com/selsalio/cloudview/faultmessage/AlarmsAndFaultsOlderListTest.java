/*
 * Exercises the older alarm list fragment by adding it to the main screen's content frame after
 * log-in, then filtering, expanding and tapping its rows. Setup keeps the seeded alarms with the
 * "w-" prefix and waits for seven rows and the level counts before any test runs. rows() and row()
 * read only the laid-out children of the RecyclerView, so the tests depend on the tall h2000dp
 * screen keeping all seven rows laid out.
 */
package com.selsalio.cloudview.faultmessage;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.alarmmanage.fragment.AlarmManageFragment;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarms and faults, the older alarm list (AlarmManageFragment): nothing in the app hosts it, so it
 * is hosted as the main screen hosts its tab fragments, in the tab frame.
 */
@RunWith(Driver.Runner.class)
@Config(qualifiers = "h2000dp")
public class AlarmsAndFaultsOlderListTest {
    /**
     * The fragment's root view, set in setup and searched by every helper.
     */
    private View screen;

    @Before
    public void hostAlarmList() {
        Driver.useServer();
        Driver.keepSeeded("alarms", "w-");
        MainActivity main = Driver.logIn("orgadmin", "OrgAdmin#2024");
        AlarmManageFragment alarms = new AlarmManageFragment();
        // commitNow attaches the fragment at once, so getView below is not null.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, alarms).commitNow();
        screen = alarms.getView();
        // Both the seven rows and a non-empty hint count must arrive, since the counts load
        // separately from the rows.
        Driver.waitUntil("alarms and level counts", () -> rows().size() == 7 && !Driver.text(screen, R.id.tv_hint).isEmpty());
    }

    @Test
    public void olderAlarmListLevelFilter() {
        // Counts in order hint, normal, serious: 3 + 2 + 2 = 7 rows.
        assertEquals(asList("3", "2", "2"), counts());
        screen.findViewById(R.id.rl_hint).performClick();
        waitForRows(asList("Lakeside Farm / Fan warning", "Peak Terrace / Frequency out of range", "Sunrise Rooftop / Fan warning"));
        // Filtering by hint zeroes the other two counts and leaves the hint count at 3.
        Driver.waitUntil("hint counts only", () -> counts().equals(asList("3", "0", "0")));
        screen.findViewById(R.id.rl_hint).performClick(); // the chosen level again: all levels
        Driver.waitUntil("all levels", () -> rows().size() == 7 && counts().equals(asList("3", "2", "2")));
    }

    @Test
    public void olderAlarmListStatusFilter() {
        screen.findViewById(R.id.rl_status).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_status).getVisibility());
        // Picking recovered closes the status panel and leaves three rows.
        screen.findViewById(R.id.tv_recovery).performClick();
        waitForRows(asList("Sunrise Rooftop / Isolation fault", "Peak Terrace / Frequency out of range", "Sunrise Rooftop / Fan warning"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_status).getVisibility());
        screen.findViewById(R.id.tv_happen).performClick();
        // Happened alarms are the other four: 3 + 4 = 7.
        Driver.waitUntil("happened alarms", () -> rows().size() == 4);
    }

    @Test
    public void olderAlarmListThisStationOnly() {
        // Expands row 1 first so its "only this station" action is shown. The row is looked up
        // again after each click.
        row(1).findViewById(R.id.linear_item_alarm).performClick();
        row(1).findViewById(R.id.layout_only_this_station).performClick();
        waitForRows(asList("Sunrise Rooftop / Grid overvoltage", "Sunrise Rooftop / Isolation fault", "Sunrise Rooftop / Fan warning"));
        // The station icon appears while the list is limited to one station, and tapping it lifts
        // the limit.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_obs_station).getVisibility());
        screen.findViewById(R.id.iv_obs_station).performClick();
        Driver.waitUntil("every station", () -> rows().size() == 7);
    }

    @Test
    public void olderAlarmListExpandShowsReasonAndSuggestion() {
        row(3).findViewById(R.id.linear_item_alarm).performClick();
        // Row 3 is the fan warning, and its expanded view lists two reasons.
        Driver.waitUntil("reasons", () -> ((ViewGroup) row(3).findViewById(R.id.list_reason)).getChildCount() == 2);
        View detail = row(3).findViewById(R.id.hide_view);
        assertEquals(View.VISIBLE, detail.getVisibility());
        String shown = Driver.shownText(detail);
        assertTrue(shown, shown.contains("Fan blocked\nFan worn out\nClean the fan\nReplace the fan"));
        assertTrue(shown, shown.contains("Cloud diagnosis") && shown.contains("SX"));
    }

    @Test
    public void olderAlarmListFollowsARow() {
        row(1).findViewById(R.id.linear_item_alarm).performClick();
        row(1).findViewById(R.id.layout_follow_alarm).performClick();
        Driver.waitUntil("followed", () -> Driver.text(row(1), R.id.tv_alarm_follow).equals("Unfollow"));
        boolean followed = false;
        // |= keeps followed true once alarm w-101 lists u-orgadmin among its followers.
        for (JsonElement a : ReplacementServer.state().getAsJsonArray("alarms")) {
            followed |= a.getAsJsonObject().get("id").getAsString().equals("w-101")
                    && a.getAsJsonObject().getAsJsonArray("followers").contains(new JsonPrimitive("u-orgadmin"));
        }
        assertTrue(followed);
    }

    @Test
    public void olderAlarmListStationOpensMonitor() {
        row(0).findViewById(R.id.linear_item_alarm).performClick();
        row(0).findViewById(R.id.iv_to_station).performClick();
        // Row 0's station is ps-1003, passed to the monitor as pw_id.
        assertEquals("ps-1003", Driver.waitForStart(RealTimeMonitorActivity.class).getStringExtra("pw_id"));
    }

    private List<String> counts() {
        return asList(Driver.text(screen, R.id.tv_hint), Driver.text(screen, R.id.tv_normal), Driver.text(screen, R.id.tv_serious));
    }

    /**
     * Uses the index among laid-out children, not the adapter position.
     */
    private View row(int i) {
        return ((RecyclerView) screen.findViewById(R.id.rv_alarm_list)).getChildAt(i);
    }

    /** "station / alarm" of each row shown. */
    private List<String> rows() {
        // Reads the laid-out rows in on-screen order, so the comparisons also check the list's
        // order.
        List<String> rows = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.rv_alarm_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Driver.text(list.getChildAt(i), R.id.tv_station_name) + " / " + Driver.text(list.getChildAt(i), R.id.tv_alarm_name));
        }
        return rows;
    }

    private void waitForRows(List<String> expected) {
        Driver.waitUntil("rows " + expected, () -> rows().equals(expected));
    }
}
