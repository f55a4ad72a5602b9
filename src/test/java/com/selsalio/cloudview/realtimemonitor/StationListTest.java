/*
 * Drives the main screen's station tab through Robolectric. stationTab logs in, taps the monitor
 * tab, takes the view of the PowerStationMonitoringFragment and waits for rows or the empty view.
 * Screens the tab starts (search, filter, metric choice, sorting rules, favourites and recent
 * stations) are caught with Driver.waitForStart, opened from that intent and driven; answer() then
 * hands their result back to main, as the system would. Rows come from the adapter of whichever
 * mode is shown, cards or list, with every position drawn fresh. The fields main, tab and request
 * hold the last opened tab and filter request, so the helpers need stationTab, and answer(request,
 * …) needs openFilter, to have run first.
 */
package com.selsalio.cloudview.realtimemonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.realtimemonitor.activity.FeatureSelectionDetailActivity;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.SortingRulesActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRecentCollectionsOrBrowsingActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.fragment.PowerStationMonitoringFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Station list, search and filter: the station tab of the main screen (cards for installers and
 * owners, a list for the others) against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class StationListTest {
    /**
     * Station names as the rows show them; the default card order is Sunrise, Lakeside, Hill,
     * Peak.
     */
    private static final String SUNRISE = "Sunrise Rooftop";
    private static final String LAKESIDE = "Lakeside Farm";
    private static final String HILL = "Hill House";
    private static final String PEAK = "Peak Terrace";

    /**
     * The main screen opened by the last stationTab; answer() hands results to its shadow.
     */
    private MainActivity main;
    /**
     * Root view of the station tab's fragment; every lookup of the tab's widgets starts here.
     */
    private View tab;

    /**
     * Cards show the chosen metrics and the inverter counts; tapping the second card opens its
     * station.
     */
    @Test
    public void stationCardsOpenAStation() {
        stationTab("installer", "Install#2024");
        assertEquals(Arrays.asList(SUNRISE, LAKESIDE, HILL, PEAK), rows());
        // All text drawn in the card list, checked for the metric titles.
        String cards = Driver.shownText(tab.findViewById(R.id.lv_card));
        assertTrue(cards, cards.contains("Current power") && cards.contains("Devices") && cards.contains("Inverters"));
        assertTrue(cards, cards.contains("1/0/0/0")); // the farm's one inverter is stopped
        AbsListView cardList = tab.findViewById(R.id.lv_card);
        // Position 1 is Lakeside in the default order, whose id is ps-1002.
        cardList.performItemClick(cardList.getChildAt(1), 1, 0);
        assertEquals("ps-1002", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    /**
     * The title menu switches the tab to the list mode. The capacity header sorts one way on the
     * first tap and reverses on the second. Loading another page keeps the rows, and the metric
     * popup changes the value column.
     */
    @Test
    public void stationListSortsPagesAndShowsAChosenMetric() {
        stationTab("installer", "Install#2024");
        tab.findViewById(R.id.iv_title_feature_select).performClick();
        choose(main.getString(R.string.Display_mode));
        choose(main.getString(R.string.list));
        waitForRows(SUNRISE, LAKESIDE, HILL, PEAK);
        // The header counts the stations: four here.
        assertEquals("(4 stations)", text(R.id.tv_total_station));
        tab.findViewById(R.id.ll_capacity).performClick();
        // First capacity tap: Hill House first, Lakeside Farm last.
        waitForRows(HILL, PEAK, SUNRISE, LAKESIDE);
        tab.findViewById(R.id.ll_capacity).performClick();
        // The second tap reverses the order.
        waitForRows(LAKESIDE, SUNRISE, PEAK, HILL);
        tab.findViewById(R.id.ll_sort_choose).performClick(); // today's generation, ascending
        waitForRows(HILL, SUNRISE, PEAK, LAKESIDE);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.findViewById(R.id.refreshLayout_full)).autoLoadmore();
        Driver.settle(500); // page 2 is empty: the rows stay
        assertEquals(Arrays.asList(HILL, SUNRISE, PEAK, LAKESIDE), rows());
        tab.findViewById(R.id.rl_list_feature_selection).performClick();
        // Waits for the metric popup to show its type list before choosing from it.
        Driver.waitUntil("metric list", () -> latestPopup().getContentView().findViewById(R.id.rv_type_selection) != null);
        choose("Total generation");
        // The first row, Hill House, now shows its total generation in tv_today_ele.
        Driver.waitUntil("total generation column", () -> "10951.30".equals(Driver.text(rowViews().get(0), R.id.tv_today_ele)));
        assertEquals("Total generation", text(R.id.tv_sort_choose));
    }

    /**
     * Searching from the cards. An empty query suggests all four stations and an unknown one shows
     * the no-result view. The matched part of a suggestion is coloured, and choosing it filters
     * the cards. The search button instead sends back the typed text.
     */
    @Test
    public void stationSearchSuggestsAndFiltersTheCards() {
        stationTab("installer", "Install#2024");
        tab.findViewById(R.id.tv_card_search).performClick();
        Intent request = Driver.waitForStart(StationTipsActivitiy.class);
        // The station tab's card search sends isFromWhere 5; the map-mode list sends 2.
        assertEquals(5, request.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, request);
        RecyclerView suggestions = search.findViewById(R.id.recyclerview_site);
        // Before anything is typed, every station is suggested.
        Driver.waitUntil("all four stations", () -> suggestions.getAdapter().getItemCount() == 4);
        Driver.type(search, R.id.et_search, "zzz");
        Driver.waitUntil("no result", () -> search.findViewById(R.id.tv_no_search_result).getVisibility() == View.VISIBLE);
        Driver.type(search, R.id.et_search, "Lake");
        Driver.waitUntil("one suggestion", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        TextView row = suggestions.getChildAt(0).findViewById(R.id.tv_result);
        // The coloured span marks the typed text inside the suggestion: "Lake" is 4 characters, so
        // the first span ends at 4.
        ForegroundColorSpan[] marks = ((Spanned) row.getText()).getSpans(0, row.length(), ForegroundColorSpan.class);
        assertEquals(LAKESIDE, row.getText().toString());
        assertEquals(4, ((Spanned) row.getText()).getSpanEnd(marks[0]));
        suggestions.getChildAt(0).performClick();
        // Choosing a suggestion returns that station's id under station_Id.
        assertEquals("ps-1002", shadowOf(search).getResultIntent().getStringExtra("station_Id"));
        answer(request, search);
        waitForRows(LAKESIDE);
        // The search field shows the chosen station's name.
        assertEquals(LAKESIDE, text(R.id.tv_card_search));
        // The clear button drops the search and restores all four cards.
        tab.findViewById(R.id.iv_card_clean).performClick();
        waitForRows(SUNRISE, LAKESIDE, HILL, PEAK);
        tab.findViewById(R.id.tv_card_search).performClick(); // the search button keeps the typed text
        request = Driver.waitForStart(StationTipsActivitiy.class);
        StationTipsActivitiy typed = Driver.open(StationTipsActivitiy.class, request);
        Driver.type(typed, R.id.et_search, "ho");
        // With no suggestion chosen, the screen finishes with code 5101 and the typed text. Only
        // Hill House then matches "ho".
        typed.findViewById(R.id.iv_search).performClick();
        assertEquals(5101, shadowOf(typed).getResultCode());
        answer(request, typed);
        waitForRows(HILL);
    }

    /**
     * The filter screen narrows the cards by status, capacity band and investment mode. It reopens
     * with the last confirmed choices ticked, so tapping a ticked choice again unticks it.
     */
    @Test
    public void stationFilterByStatusCapacityAndMode() {
        stationTab("installer", "Install#2024");
        ScreenActivity filter = openFilter();
        // Generating and 5-9kW together leave Hill House and Peak Terrace.
        tick(filter, R.id.gv_station_status, "Generating");
        tick(filter, R.id.gv_station_capacity, "5-9kW");
        filter.findViewById(R.id.tv_comfirm).performClick();
        // request is the intent that openFilter caught for this filter screen.
        answer(request, filter);
        waitForRows(HILL, PEAK);
        filter = openFilter(); // reopens with the earlier choice: untick it, pick an investment mode
        tick(filter, R.id.gv_station_status, "Generating");
        tick(filter, R.id.gv_station_capacity, "5-9kW");
        // Self-invested alone leaves Lakeside Farm.
        tick(filter, R.id.gv_mode_contribution, "Self-invested");
        filter.findViewById(R.id.tv_comfirm).performClick();
        answer(request, filter);
        waitForRows(LAKESIDE);
        // Self-invested stays ticked from the last round; adding 5-9kW leaves no station.
        filter = openFilter();
        tick(filter, R.id.gv_station_capacity, "5-9kW");
        filter.findViewById(R.id.tv_comfirm).performClick();
        answer(request, filter);
        // The card no-match view shows.
        Driver.waitUntil("no match", () -> tab.findViewById(R.id.rl_card_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_card_no_data).getVisibility()); // there are stations
    }

    /**
     * Each stationTab call logs in again and replaces main and tab. The owner gets no filter
     * button, the org admin gets the filter without the investment-mode grid, and the creator, who
     * has no stations, sees the list's no-data view.
     */
    @Test
    public void filterNeedsItsPermissionsAndNoStationsSaysNoData() {
        stationTab("owner", "Owner#2024"); // no monitor_filter
        assertEquals(View.GONE, tab.findViewById(R.id.rl_card_screen).getVisibility());
        stationTab("orgadmin", "OrgAdmin#2024"); // no android_login_powerstation_list_org
        ScreenActivity filter = openFilter();
        assertEquals(View.GONE, filter.findViewById(R.id.gv_mode_contribution).getVisibility());
        stationTab("creator", "Create#2024");
        Driver.waitUntil("no stations", () -> tab.findViewById(R.id.tv_list_no_data).isShown());
    }

    /**
     * Opens the filter screen directly, with mode, type and capacity flags but no status flags or
     * ScreenIsFromWhere.
     */
    @Test
    public void filterScreenForTheInvestmentModeCallers() {
        Driver.useServer();
        Intent asModifyOfStation = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class)
                .putExtra("modeContributionCheckedBooleans", new boolean[4])
                .putExtra("stationTypeCheckedBooleans", new boolean[5])
                .putExtra("stationCapacityCheckedBooleans", new boolean[8]);
        ScreenActivity filter = Driver.open(ScreenActivity.class, asModifyOfStation);
        filter.findViewById(R.id.tv_comfirm).performClick(); // nothing ticked: every mode
        // Mode codes run 1 to 4, one for each of the four mode flags.
        assertArrayEquals(new int[]{1, 2, 3, 4}, shadowOf(filter).getResultIntent().getIntArrayExtra("modeContributionChecked"));
        filter = Driver.open(ScreenActivity.class, asModifyOfStation);
        tick(filter, R.id.gv_mode_contribution, "Self-invested");
        filter.findViewById(R.id.tv_comfirm).performClick();
        // Confirming finishes with result code 22222.
        assertEquals(22222, shadowOf(filter).getResultCode());
        // Self-invested is sent back as mode code 3.
        assertArrayEquals(new int[]{3}, shadowOf(filter).getResultIntent().getIntArrayExtra("modeContributionChecked"));
    }

    /**
     * The filter opened as from the station tab, with its choices unable to load, still offers 5
     * types and 4 statuses, the lengths of the flag arrays passed in. Confirming with nothing
     * ticked returns every type code.
     */
    @Test
    public void filterScreenWhenItsChoicesCannotBeLoaded() {
        Driver.useServer();
        // Set after useServer, this points every request at a local address, so the choices cannot
        // be loaded.
        SelsalioAPIs.HOST = "http://127.0.0.1:9/api/";
        Intent asStationTab = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class)
                .putExtra("stationStatusCheckedBooleans", new boolean[4])
                .putExtra("modeContributionCheckedBooleans", new boolean[0])
                .putExtra("stationTypeCheckedBooleans", new boolean[5])
                .putExtra("stationCapacityCheckedBooleans", new boolean[8])
                .putExtra("ScreenIsFromWhere", 1);
        ScreenActivity filter = Driver.open(ScreenActivity.class, asStationTab);
        // Lets the failed requests finish before the grids are read.
        Driver.waitForAnswers();
        assertEquals(5, ((AbsListView) filter.findViewById(R.id.gv_station_type)).getAdapter().getCount());
        assertEquals(4, ((AbsListView) filter.findViewById(R.id.gv_station_status)).getAdapter().getCount());
        filter.findViewById(R.id.tv_comfirm).performClick(); // nothing ticked: every choice
        assertEquals(22222, shadowOf(filter).getResultCode());
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, shadowOf(filter).getResultIntent().getIntArrayExtra("stationTypeChecked"));
    }

    /**
     * With the metric list unable to load, tapping save must leave the screen open.
     */
    @Test
    public void metricsSaveWaitsForTheList() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // Set after login, so only the metric screen's own requests fail.
        SelsalioAPIs.HOST = "http://127.0.0.1:9/api/";
        FeatureSelectionDetailActivity metrics = Driver.open(FeatureSelectionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeatureSelectionDetailActivity.class));
        Driver.waitForAnswers();
        metrics.findViewById(R.id.tv_save).performClick();
        assertFalse(metrics.isFinishing());
    }

    /**
     * Exactly six card metrics must be chosen: a seventh is refused and five cannot be saved. The
     * saved keys go to SPUtils under target_keys, and the returned cards show the new metric.
     */
    @Test
    public void chooseSixMetricsForTheCards() {
        stationTab("installer", "Install#2024");
        tab.findViewById(R.id.rl_card_feature_selection).performClick();
        Intent request = Driver.waitForStart(FeatureSelectionDetailActivity.class);
        FeatureSelectionDetailActivity metrics = Driver.open(FeatureSelectionDetailActivity.class, request);
        AbsListView list = metrics.findViewById(R.id.lv_feature_selection);
        // The list holds nine metrics, six of them ticked to begin with.
        Driver.waitUntil("nine metrics", () -> list.getChildCount() == 9);
        list.performItemClick(list.getChildAt(4), 4, 4); // month generation: a seventh
        assertEquals(metrics.getString(R.string.only_six_selected), Driver.dialogText());
        list.performItemClick(list.getChildAt(6), 6, 6); // devices off
        metrics.findViewById(R.id.tv_save).performClick();
        // With five ticked, saving asks for six.
        assertEquals(metrics.getString(R.string.must_six_selected), Driver.dialogText());
        // Position 4, month generation, makes six again.
        list.performItemClick(list.getChildAt(4), 4, 4);
        metrics.findViewById(R.id.tv_save).performClick();
        // The keys are saved in list order, each followed by a comma, so the string ends with one.
        assertEquals("pac,generation_rate,eday,hour_day,month_total,inverter_status,", SPUtils.get(metrics, "target_keys", ""));
        answer(request, metrics);
        Driver.waitUntil("new card metric", () -> Driver.shownText(rowViews().get(0)).contains("Month generation"));
        // Month generation now shows on the first card, and the devices metric has gone from it.
        assertFalse(Driver.shownText(rowViews().get(0)).contains("Devices"));
    }

    /**
     * Descending capacity, chosen in the sorting rules screen, is stored in SPUtils under
     * CacheMetrics and CacheSort. It orders the cards once the screen's result comes back.
     */
    @Test
    public void sortingRulesOrderTheCards() {
        stationTab("installer", "Install#2024");
        tab.findViewById(R.id.iv_title_feature_select).performClick();
        choose(main.getString(R.string.Sorting_Rules));
        Intent request = Driver.waitForStart(SortingRulesActivity.class);
        SortingRulesActivity rules = Driver.open(SortingRulesActivity.class, request);
        AbsListView list = rules.findViewById(R.id.lv_sorting_rules);
        // Seven sort metrics; position 5 is Capacity.
        Driver.waitUntil("sort metrics", () -> list.getAdapter().getCount() == 7);
        // The row is drawn fresh from the adapter, independent of what the list has laid out.
        View capacity = list.getAdapter().getView(5, null, list);
        assertEquals("Capacity", ((TextView) capacity.findViewById(R.id.tv_title)).getText().toString());
        capacity.findViewById(R.id.ll_desc).performClick();
        assertEquals("pw_capacity", SPUtils.get(rules, "CacheMetrics", ""));
        assertEquals("desc", SPUtils.get(rules, "CacheSort", ""));
        // finish() is called so answer(), which requires a finishing screen, can hand the result
        // back.
        rules.finish();
        answer(request, rules);
        // Largest capacity first: the reverse of the ascending order in the list test.
        waitForRows(LAKESIDE, SUNRISE, PEAK, HILL);
    }

    /**
     * The owner's title menu opens favourites and recently viewed stations in the same screen,
     * told apart by RecentCollectionsOrBrowsing, which is 0 for favourites.
     */
    @Test
    public void favouriteAndRecentlyViewedStations() {
        stationTab("owner", "Owner#2024");
        tab.findViewById(R.id.iv_title_feature_select).performClick();
        choose(main.getString(R.string.My_collection));
        Intent favourites = Driver.waitForStart(StationRecentCollectionsOrBrowsingActivity.class);
        assertEquals(0, favourites.getIntExtra("RecentCollectionsOrBrowsing", -1));
        StationRecentCollectionsOrBrowsingActivity screen = Driver.open(StationRecentCollectionsOrBrowsingActivity.class, favourites);
        Driver.waitUntil("favourites", () -> Driver.shownText(screen.findViewById(R.id.lv_card)).contains(LAKESIDE));
        // Lakeside is a favourite; Sunrise is not.
        assertFalse(Driver.shownText(screen.findViewById(R.id.lv_card)).contains(SUNRISE));
        tab.findViewById(R.id.iv_title_feature_select).performClick();
        choose(main.getString(R.string.Recent_browsing));
        StationRecentCollectionsOrBrowsingActivity recent = Driver.open(StationRecentCollectionsOrBrowsingActivity.class,
                Driver.waitForStart(StationRecentCollectionsOrBrowsingActivity.class));
        AbsListView cards = recent.findViewById(R.id.lv_card);
        // Two recently viewed stations; the first opens ps-1001.
        Driver.waitUntil("recently viewed", () -> cards.getChildCount() == 2);
        assertEquals(main.getString(R.string.Recent_browsing), ((TextView) recent.findViewById(R.id.tv_title)).getText().toString());
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    /**
     * Removing the farm's device on the server and sending the delete broadcast reloads the cards.
     * The farm's counts drop from 1/0/0/0 to 0/0/0/0.
     */
    @Test
    public void deletedDeviceRefreshesTheCards() {
        stationTab("installer", "Install#2024");
        ReplacementServer.state().getAsJsonArray("devices").remove(2); // the farm's inverter
        main.sendBroadcast(new Intent("com.refresh.delete.device"));
        // Row 1 is the farm's card in the default order.
        Driver.waitUntil("reloaded cards", () -> Driver.shownText(rowViews().get(1)).contains("0/0/0/0"));
    }

    // ---- driving the tab

    private Intent request;

    /** Logs in, opens the station tab and waits for its first rows or its empty view. */
    private void stationTab(String account, String password) {
        // The server must be selected before logging in.
        Driver.useServer();
        main = Driver.logIn(account, password);
        main.findViewById(R.id.rb_monitor).performClick();
        // Runs the pending main-thread work, so the tab's fragment is attached before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // tab takes the view of the station fragment found; if none is found, it keeps its value
        // from an earlier call.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PowerStationMonitoringFragment) {
                tab = f.getView();
            }
        }
        // Waits for either a row or the empty view, so accounts with no stations also return.
        Driver.waitUntil("station rows", () -> !rows().isEmpty() || tab.findViewById(R.id.rl_list_no_data).isShown());
    }

    /**
     * Opens the filter from the card's filter button and saves the caught intent in request, for
     * answer().
     */
    private ScreenActivity openFilter() {
        tab.findViewById(R.id.rl_card_screen).performClick();
        request = Driver.waitForStart(ScreenActivity.class);
        // The station tab opens the filter with ScreenIsFromWhere 1.
        assertEquals(1, request.getIntExtra("ScreenIsFromWhere", 0));
        ScreenActivity filter = Driver.open(ScreenActivity.class, request);
        // The type grid has an adapter only once the choices have loaded, so ticking before then
        // would find no labels.
        Driver.waitUntil("filter choices", () -> ((AbsListView) filter.findViewById(R.id.gv_station_type)).getAdapter() != null);
        return filter;
    }

    /** Taps the filter choice with that label. */
    private static void tick(Activity screen, int grid, String label) {
        // Only children laid out in the grid are searched. Labels are compared after trimming, and
        // an unknown label fails the test.
        AbsListView g = screen.findViewById(grid);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (Driver.shownText(g.getChildAt(i)).trim().equals(label)) {
                g.performItemClick(g.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Hands a finished screen's result back to the main screen, as the system does. */
    private void answer(Intent request, Activity screen) {
        // A screen that did not finish has no result to give, so the test stops here.
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs the main screen's handling of the result before the caller checks the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the shown mode (cards or list) holds, top to bottom, each drawn by its adapter. */
    @SuppressWarnings("unchecked")
    private List<View> rowViews() {
        // Cards are read when rl_card is shown; otherwise the list RecyclerView is read. Every
        // position is drawn fresh by its adapter.
        List<View> rows = new ArrayList<>();
        if (tab.findViewById(R.id.rl_card).isShown()) {
            AbsListView cards = tab.findViewById(R.id.lv_card);
            for (int i = 0; i < cards.getAdapter().getCount(); i++) {
                // getView with no view to reuse builds a new card for each position.
                rows.add(cards.getAdapter().getView(i, null, cards));
            }
        } else {
            RecyclerView list = tab.findViewById(R.id.rv_full_list);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A new holder of view type 0 is bound to position i, as in bound() of the
                // map-mode test.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                rows.add(row.itemView);
            }
        }
        return rows;
    }

    /** The station names of the rows. */
    private List<String> rows() {
        // The tv_station_name text of each row, in order.
        List<String> names = new ArrayList<>();
        for (View row : rowViews()) {
            names.add(Driver.text(row, R.id.tv_station_name));
        }
        return names;
    }

    /**
     * Polls until the rows equal the given names exactly, in count and order.
     */
    private void waitForRows(String... names) {
        Driver.waitUntil("rows " + Arrays.toString(names), () -> rows().equals(Arrays.asList(names)));
    }

    private String text(int id) {
        return Driver.text(tab, id);
    }

    /**
     * The popup the application's shadow saw shown last: the title menu or the metric list.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the entry with that text in the popup menu shown last. */
    private static void choose(String entry) {
        // Runs pending work first, so the popup just opened is the one searched.
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(latestPopup().getContentView(), entry);
        // The matching TextView may not take clicks itself, so this climbs to the nearest ancestor
        // that does.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Runs what the click set off before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; gives null
     * when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
