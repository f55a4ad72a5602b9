/*
 * Robolectric tests that drive the main screen's fault tab against a replacement server whose JSON
 * state a test may edit before logging in. openFaultTab logs in, taps the fault button, finds the
 * FaultMessageFragment and waits for counts and rows, then keeps main and tab for every helper
 * that follows. Tests click views, wait with Driver.waitUntil and compare the "station / fault"
 * strings built by rows(). Screens opened for a result are built by Driver from the intent the tab
 * started, and giveBack then feeds their result to main. The tall h2000dp screen lets every row of
 * a short list attach as a child view, and rows() and getChildAt rely on that.
 */
package com.selsalio.cloudview.faultmessage;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.faultmessage.activity.StationFaultDetailActivity;
import com.selsalio.cloudview.faultmessage.activity.StationSearchTipActivity;
import com.selsalio.cloudview.faultmessage.fragment.FaultMessageFragment;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Alarms and faults: the fault tab of the main screen, its search and filter, a fault's detail. */
@RunWith(Driver.Runner.class)
@Config(qualifiers = "h2000dp")
public class AlarmsAndFaultsTest {
    /**
     * Rows of the happened tab in the order it shows them by default; one tap on the happen-time
     * sort reverses this list and a second tap restores it.
     */
    private static final List<String> HAPPENED = asList("Hill House / Grid loss", "Sunrise Rooftop / Grid overvoltage",
            "Lakeside Farm / Fan warning", "Harbour Depot / Communication lost");
    /**
     * Set by openFaultTab and null before it runs, so every helper that reads main or tab needs a
     * test to open the tab first.
     */
    private MainActivity main;
    private View tab;

    @Test
    public void faultListCountsAndTabs() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        // The all count is the sum of the other two: 7 = 4 happened + 3 recovered.
        assertEquals(asList("7", "4", "3"), asList(text(R.id.tv_all_num), text(R.id.tv_hanppen_num), text(R.id.tv_recover_num)));
        // On opening, the tab lists only happened faults, so exactly the four rows of HAPPENED
        // appear.
        assertEquals(HAPPENED, rows());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_toolbar).getVisibility());

        // The recovered tab swaps the list for the three ended faults, and each of their rows also
        // carries a duration.
        tab.findViewById(R.id.rl_recover).performClick();
        waitForRows(asList("Sunrise Rooftop / Isolation fault", "Peak Terrace / Frequency out of range", "Sunrise Rooftop / Fan warning"));
        assertEquals("1h 40min", ((TextView) list().getChildAt(1).findViewById(R.id.tv_during)).getText().toString());
        tab.findViewById(R.id.rl_all).performClick();
        // The all tab merges both groups into 4 + 3 = 7 rows; only the count is checked because
        // this test fixes no order across the groups.
        Driver.waitUntil("all faults", () -> rows().size() == 7);
    }

    @Test
    public void faultListSortsByHappenTime() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        tab.findViewById(R.id.ll_happen_time_sort).performClick();
        List<String> oldestFirst = new ArrayList<>(HAPPENED);
        Collections.reverse(oldestFirst);
        waitForRows(oldestFirst);
        tab.findViewById(R.id.ll_happen_time_sort).performClick();
        waitForRows(HAPPENED);
    }

    @Test
    public void faultListLoadsMoreInPagesOf40() {
        // The 40 copies go into server state before openFaultTab, because the first load reads the
        // state as it stands at that moment.
        JsonArray alarms = ReplacementServer.state().getAsJsonArray("alarms");
        for (int i = 0; i < 40; i++) {
            // deepCopy keeps the id and time edits below off the seeded alarm itself.
            JsonObject a = alarms.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", "w-x" + i);
            // A happen time of 10000 minutes or more ago puts each copy after the four seeded
            // faults, which gives 4 + 40 = 44 happened faults.
            a.addProperty("happenedMinutesAgo", 10000 + i);
            alarms.add(a);
        }
        openFaultTab("orgadmin", "OrgAdmin#2024");
        assertEquals("44", text(R.id.tv_hanppen_num));
        // The first page holds 40 of the 44 rows, and autoLoadmore then fetches the remaining 4.
        assertEquals(40, list().getAdapter().getItemCount());
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_fault_message)).autoLoadmore();
        Driver.waitUntil("second page", () -> list().getAdapter().getItemCount() == 44);
    }

    @Test
    public void faultSearchThroughStationTips() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        tab.findViewById(R.id.tv_search).performClick();
        // waitForStart returns the intent the tab launched; an isFromWhere value of 3 tells the
        // tips screen that the fault tab called it.
        Intent ask = Driver.waitForStart(StationTipsActivitiy.class);
        assertEquals(3, ask.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy tips = Driver.open(StationTipsActivitiy.class, ask);
        RecyclerView suggestions = tips.findViewById(R.id.recyclerview_site);
        // Four suggestions, one for each station in HAPPENED.
        Driver.waitUntil("stations with active faults", () -> suggestions.getChildCount() == 4);
        Driver.type(tips, R.id.et_search, "hill");
        Driver.waitUntil("one suggestion", () -> suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).performClick();
        // Tapping a suggestion finishes the tips screen, and the result handed back to main
        // narrows the list to that one station.
        giveBack(ask, tips);
        waitForRows(asList("Hill House / Grid loss"));
        assertEquals("Hill House", text(R.id.tv_search));

        // Clearing the search brings back the unfiltered happened list.
        tab.findViewById(R.id.iv_clean).performClick();
        waitForRows(HAPPENED);
    }

    @Test
    public void faultFilterThroughScreen() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        tab.findViewById(R.id.ll_screen).performClick();
        Intent ask = Driver.waitForStart(ScreenActivity.class);
        assertEquals(2, ask.getIntExtra("ScreenIsFromWhere", 0));
        ScreenActivity screen = Driver.open(ScreenActivity.class, ask);
        GridView types = screen.findViewById(R.id.gv_station_type);
        shadowOf(types).performItemClick(1); // "Roof", plant type 2
        screen.findViewById(R.id.tv_comfirm).performClick();
        giveBack(ask, screen);
        // The test waits on the all count first because the counts refresh with the filter; only
        // then do the other two counts and the rows match.
        Driver.waitUntil("filtered counts", () -> text(R.id.tv_all_num).equals("1"));
        assertEquals(asList("1", "0"), asList(text(R.id.tv_hanppen_num), text(R.id.tv_recover_num)));
        waitForRows(asList("Lakeside Farm / Fan warning"));
    }

    @Test
    public void faultSearchWithoutMatchShowsNoData() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        tab.findViewById(R.id.tv_search).performClick();
        Intent ask = Driver.waitForStart(StationTipsActivitiy.class);
        StationTipsActivitiy tips = Driver.open(StationTipsActivitiy.class, ask);
        Driver.type(tips, R.id.et_search, "nowhere");
        // The search icon submits the typed text without picking a suggestion, so the text reaches
        // the tab as it was typed.
        tips.findViewById(R.id.iv_search).performClick();
        giveBack(ask, tips);
        Driver.waitUntil("no-data icon", () -> tab.findViewById(R.id.iv_no_station).getVisibility() == View.VISIBLE);
        assertEquals(0, rows().size());
    }

    /** The fault tab's station-name search screen, opened for the org admin. */
    private static StationSearchTipActivity openFaultSearchTip() {
        // The search screen is opened straight from an intent, without the fault tab, so only a
        // logged-in session is set up here.
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // The extra uses the key spelled as shown and carries the text the search screen shows as
        // its hint.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), StationSearchTipActivity.class)
                .putExtra("serachContent", "Station name");
        return Driver.open(StationSearchTipActivity.class, ask);
    }

    @Test
    public void faultSearchTipGivesTappedStationName() {
        StationSearchTipActivity search = openFaultSearchTip();
        Driver.type(search, R.id.et_search, "hill");
        RecyclerView suggestions = search.findViewById(R.id.rv_search_list);
        Driver.waitUntil("one suggestion", () -> suggestions.getChildCount() == 1);
        assertEquals("Hill House", Driver.text(suggestions.getChildAt(0), R.id.tv_result));
        suggestions.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // The caller reads the result code and the "search_result" extra to learn the chosen
        // station name.
        assertEquals(StationSearchTipActivity.SEARCH_SN_FOR_ACTIVITY_RESULT, shadowOf(search).getResultCode());
        assertEquals("Hill House", shadowOf(search).getResultIntent().getStringExtra("search_result"));
    }

    @Test
    public void faultSearchTipShowsOnlyTheLatestQuerysStations() {
        // Typing "hill" then "lake" quickly, the user sees only Lakeside Farm, not Hill House too.
        StationSearchTipActivity search = openFaultSearchTip();
        // The two queries go in back to back, without waiting, so the answer to "hill" may still
        // arrive after the query for "lake" is sent.
        Driver.type(search, R.id.et_search, "hill");
        Driver.type(search, R.id.et_search, "lake");
        RecyclerView suggestions = search.findViewById(R.id.rv_search_list);
        Driver.waitUntil("suggestions", () -> suggestions.getChildCount() > 0);
        assertEquals("Lakeside Farm", Driver.shownText(suggestions).trim());
        // The test checks the adapter's item count as well, so a stale row kept off screen would
        // also fail it.
        assertEquals(1, suggestions.getAdapter().getItemCount());
    }

    @Test
    public void toolbarHiddenForErrorTaskManagement() {
        // The permission goes into the installer's JSON before login, so the session built at
        // login already holds it.
        JsonObject installer = user("installer");
        installer.getAsJsonArray("permissions").add("error_taskmanagement");
        openFaultTab("installer", "Install#2024");
        assertEquals(View.GONE, tab.findViewById(R.id.rl_toolbar).getVisibility());
        assertEquals("3", text(R.id.tv_hanppen_num)); // ORG001's stations only
    }

    @Test
    public void faultDetail() {
        // Row 1 is the second row of HAPPENED, Sunrise Rooftop's grid overvoltage, which is alarm
        // w-101 on the server.
        StationFaultDetailActivity detail = openDetail(1);
        assertEquals("Sunrise Rooftop", Driver.text(detail, R.id.tv_plant_name));
        assertEquals("Grid overvoltage", Driver.text(detail, R.id.tv_fault_name_value));
        assertEquals("Active", Driver.text(detail, R.id.tv_fault_state_value));
        assertEquals("Grid voltage above the set limit\nAC cable too long or too thin", Driver.text(detail, R.id.tv_happen_detail));
        assertEquals("Measure the grid voltage at the meter\nUse a shorter or thicker AC cable", Driver.text(detail, R.id.tv_handle_detail));
        assertEquals("Oscar Owner", Driver.text(detail, R.id.tv_owner_name_value));
        // Phone numbers are shown with their middle digits masked, while the dial intents below
        // carry the full number.
        assertEquals("138****0003", Driver.text(detail, R.id.tv_owner_phone_value));
        assertEquals("138****0002", Driver.text(detail, R.id.tv_master_phone_value));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_recharge_flow).getVisibility());

        detail.findViewById(R.id.tv_dial_phone).performClick();
        // getNextStartedActivity takes the started intent off the queue, so each dial tap is
        // checked against its own intent.
        assertEquals("tel:13800000003", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_dial_master_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_check_station_details).performClick();
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    @Test
    public void faultDetailFollow() {
        StationFaultDetailActivity detail = openDetail(1);
        TextView follow = detail.findViewById(R.id.tv_follow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        Driver.waitUntil("followed", () -> follow.getText().toString().equals("Unfollow"));
        // Following adds the logged-in user's id to the alarm's followers array in server state,
        // and unfollowing removes it.
        assertTrue(followers("w-101").contains(new JsonPrimitive("u-orgadmin")));
        follow.performClick();
        Driver.waitUntil("unfollowed", () -> follow.getText().toString().equals("Follow"));
        assertFalse(followers("w-101").contains(new JsonPrimitive("u-orgadmin")));
    }

    @Test
    public void faultDetailRechargeOnlyWhenDataPlanOverdue() {
        // Harbour Depot's inverter has an expired data SIM; its owner has no phone, its org no maintainer
        StationFaultDetailActivity detail = openDetail(3);
        // Row 3 is Harbour Depot, the last row of HAPPENED.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_recharge_flow).getVisibility());
        assertEquals(asList("--", "--"), asList(Driver.text(detail, R.id.tv_owner_phone_value), Driver.text(detail, R.id.tv_master_phone_value)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_dial_phone).getVisibility());
        detail.findViewById(R.id.rl_recharge_flow).performClick();
        assertEquals("5020SDTU21000005", Driver.waitForStart(FlowRechargeActivity.class).getStringExtra("deviceSn"));
    }

    @Test
    public void faultDetailOfVanishedAlarmShowsNothing() {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        ReplacementServer.state().getAsJsonArray("alarms").remove(0); // w-101 ends before its row is tapped
        // The list on screen still shows the removed alarm, so the tap opens a detail screen whose
        // request finds nothing.
        list().getChildAt(1).performClick();
        StationFaultDetailActivity detail = Driver.open(StationFaultDetailActivity.class, Driver.waitForStart(StationFaultDetailActivity.class));
        // Nothing visible changes here to wait on, so the test waits a fixed time for the detail
        // request to finish.
        Driver.settle(500);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_fault_detail).getVisibility());
        assertEquals("", Driver.text(detail, R.id.tv_fault_name_value));
    }

    // ---- helpers

    @Before
    public void useServer() {
        // Runs before each test, so each test starts from a freshly prepared server.
        Driver.useServer();
        Driver.keepSeeded("alarms", "w-");
    }

    private void openFaultTab(String account, String password) {
        main = Driver.logIn(account, password);
        main.findViewById(R.id.rb_fault).performClick();
        // The fragment is attached only after the tap, so the test waits for both the fragment and
        // its view before using them.
        Driver.waitUntil("fault tab", () -> fragment() != null && fragment().getView() != null);
        tab = fragment().getView();
        // Both a count and at least one row must show, so no test begins before the first page has
        // arrived.
        Driver.waitUntil("fault counts and rows", () -> !text(R.id.tv_all_num).isEmpty() && !rows().isEmpty());
    }

    private Fragment fragment() {
        // Returns the first FaultMessageFragment among the attached fragments, or null while none
        // is attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FaultMessageFragment) {
                return f;
            }
        }
        return null;
    }

    private StationFaultDetailActivity openDetail(int row) {
        openFaultTab("orgadmin", "OrgAdmin#2024");
        // getChildAt indexes attached child views, which match list positions only while the list
        // has not scrolled.
        list().getChildAt(row).performClick();
        StationFaultDetailActivity detail = Driver.open(StationFaultDetailActivity.class, Driver.waitForStart(StationFaultDetailActivity.class));
        Driver.waitUntil("fault detail", () -> detail.findViewById(R.id.ll_fault_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Hands a finished screen's result back to the main screen, as the system does. */
    private void giveBack(Intent ask, Activity finished) {
        // Asserting that the screen is finishing first means a screen that never set its result
        // fails here, not later in a wait.
        assertTrue(finished.isFinishing());
        // receiveResult delivers the finished screen's code and data to main as the answer to the
        // request that started ask.
        shadowOf(main).receiveResult(ask, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.rv_fault_message_list);
    }

    /** "station / fault" of each row shown. */
    private List<String> rows() {
        // Only attached children are read, so rows scrolled off screen are not counted.
        List<String> rows = new ArrayList<>();
        ViewGroup list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_station_name)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tv_fault_name)).getText());
        }
        return rows;
    }

    private void waitForRows(List<String> expected) {
        // The comparison takes order into account, so the same rows shown in another order keep
        // the wait going.
        Driver.waitUntil("rows " + expected, () -> rows().equals(expected));
    }

    private String text(int id) {
        // The id must name a TextView inside the tab's view.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static JsonObject user(String name) {
        // Throws an AssertionError naming the user when none matches, so a mistyped name fails the
        // test at once.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    private static JsonArray followers(String alarm) {
        // Returns the live array from server state, so each call sees the follow changes made up
        // to that moment.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("alarms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(alarm)) {
                return e.getAsJsonObject().getAsJsonArray("followers");
            }
        }
        throw new AssertionError(alarm);
    }
}
