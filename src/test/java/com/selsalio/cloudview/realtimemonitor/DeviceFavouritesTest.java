/*
 * Drives the favourites screen under Robolectric against the replacement server. Before each test,
 * the owner logs in and a freshly opened screen waits until its favourites list holds two rows.
 * Rows are read through the list adapter's getView rather than from laid-out children. Tests
 * change the server's live state JSON directly, by clearing device views or removing a device, so
 * the screen's next request gets a different answer. The recently viewed tab is reached by
 * reopening the screen and switching tabs only after its dialogs have closed. Device views are
 * added by opening a device detail with the extras the app itself sends.
 */
package com.selsalio.cloudview.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.activity.FavoritesBrowseActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favourite and recently viewed devices (FavoritesBrowseActivity, as the home tools open it) against
 * the replacement server: the owner's favourites are Roof East and Barn Inverter (a third, on a
 * station the owner no longer sees, is left out), the devices viewed Roof West, then Roof East.
 */
@RunWith(Driver.Runner.class)
public class DeviceFavouritesTest {
    /**
     * The screen under test; reopenOnRecentlyViewed replaces it with a new instance, so every
     * later lookup goes through this field.
     */
    private FavoritesBrowseActivity favourites;
    /**
     * Belongs to the instance opened in open(); it is not updated when favourites is replaced, so
     * only the tests that keep the first instance use it.
     */
    private ListView list;

    @Before
    public void open() {
        Driver.useServer();
        Driver.logIn("owner", "Owner#2024");
        // A plain explicit intent with no extras, as the home tool tile sends it.
        favourites = Driver.open(FavoritesBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesBrowseActivity.class));
        list = favourites.findViewById(R.id.lv_collection_list);
        // Two rows means the favourites answer has arrived and the favourite on the station the
        // owner no longer sees was left out; a count of three would never satisfy this wait.
        Driver.waitUntil("favourites", () -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void favouriteDevicesWithAChosenMetric() {
        // Each row is SN, name, station and the default metric's value, joined by single spaces as
        // rows() builds them.
        assertEquals(Arrays.asList("5010KDTU21000001 Roof East Sunrise Rooftop 13.20",
                "5050MTAC21000003 Barn Inverter Lakeside Farm 228.80"), rows());
        favourites.findViewById(R.id.tv_feature_selection).performClick();
        // The metric picker is a PopupWindow, so it is found through the application shadow as the
        // latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView metrics = popup.getContentView().findViewById(R.id.rv_feature_selection);
        // Robolectric runs no real layout pass here, so the RecyclerView has no child views until
        // it is measured and laid out by hand in a 1000 by 2000 area; only then does child 3 exist
        // to be clicked.
        metrics.measure(0, 0);
        metrics.layout(0, 0, 1000, 2000);
        metrics.getChildAt(3).performClick(); // Total generation
        // Picking a metric stores its key, display name and unit under these three preference
        // keys.
        assertEquals("etotal", SPUtils.get(favourites, "target_key", ""));
        assertEquals("Total generation", SPUtils.get(favourites, "target_name", ""));
        assertEquals("kWh", SPUtils.get(favourites, "units", ""));
        // The rows are fetched again for the new metric; the first row, Roof East, then ends with
        // its total generation, 9030.10.
        Driver.waitUntil("total generation", () -> rows().get(0).endsWith(" 9030.10"));
        // The row's title view takes the chosen metric's name as well.
        assertEquals("Total generation", Driver.text(list.getAdapter().getView(0, null, list), R.id.tv_title));
    }

    @Test
    public void recentlyViewedDevicesNewestFirst() {
        // Barn Inverter is viewed first and Roof East second, so Roof East is the newest view.
        viewDetail("5050MTAC21000003", "Barn Inverter", "ps-1002", "Lakeside Farm", "工商业屋顶", "0");
        viewDetail("5010KDTU21000001", "Roof East", "ps-1001", "Sunrise Rooftop", "家庭户用", "1");
        // The two views just made plus the one the server state was seeded with.
        assertEquals(3, ReplacementServer.state().getAsJsonArray("deviceViews").size());
        reopenOnRecentlyViewed();
        // On the recently viewed tab the metric label is INVISIBLE, which keeps its space in the
        // layout, rather than GONE.
        assertEquals(View.INVISIBLE, favourites.findViewById(R.id.tv_feature_selection).getVisibility());
        ListView recent = favourites.findViewById(R.id.lv_recent_browsing);
        // The adapter stays null until the tab's answer arrives, so it is checked before counting.
        Driver.waitUntil("devices viewed", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 3);
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            sns.add(Driver.text(recent.getAdapter().getView(i, null, recent), R.id.tv_sn));
        }
        assertEquals(Arrays.asList("5010KDTU21000001", "5050MTAC21000003", "5010KDTU21000002"), sns); // then the seeded view
        // Views made during the test show today's date as month-day, taken from LocalDate.now();
        // the seeded view keeps its fixed date.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")),
                Driver.text(recent.getAdapter().getView(0, null, recent), R.id.tv_value));
        assertEquals("05-02", Driver.text(recent.getAdapter().getView(2, null, recent), R.id.tv_value));
        // Position 1 is the second newest view, Barn Inverter; its detail starts with that SN.
        recent.performItemClick(recent.getAdapter().getView(1, null, recent), 1, 0);
        assertEquals("5050MTAC21000003", Driver.waitForStart(InverterDetailsActivity.class).getStringExtra("inverterSN"));
    }

    @Test
    public void recentlyViewedFirstEmptyThenFilledOnRefresh() {
        // The array is the server's live state, so emptying it leaves no stored views; removing
        // index 0 until the array is empty avoids changing it while iterating it.
        JsonArray views = ReplacementServer.state().getAsJsonArray("deviceViews");
        while (views.size() > 0) {
            views.remove(0);
        }
        reopenOnRecentlyViewed();
        // Two parents up from the list is the tab's root, which holds both the no-data view and
        // the refresh layout.
        View tab = (View) favourites.findViewById(R.id.lv_recent_browsing).getParent().getParent();
        // With no views stored, the empty-state view shows.
        Driver.waitUntil("nothing viewed", () -> tab.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // This view is made after the tab has loaded, so it appears only once the tab refreshes.
        viewDetail("5050MTAC21000003", "Barn Inverter", "ps-1002", "Lakeside Farm", "工商业屋顶", "0");
        ((SmartRefreshLayout) tab.findViewById(R.id.sv_fragment_recent)).autoRefresh();
        // The autoRefresh above makes the tab ask again; the list is looked up from the same tab
        // root.
        ListView recent = tab.findViewById(R.id.lv_recent_browsing);
        Driver.waitUntil("device viewed", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        // Once a row exists, the empty-state view is GONE, not merely hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_no_data).getVisibility());
    }

    /** Opens a device's detail as the station's device list does, with the extras it sends. */
    /** Opens the screen again and, once its answers have come, its recently viewed tab. */
    private void reopenOnRecentlyViewed() {
        // Only the field changes; the previous instance and its list stay as they were.
        favourites = Driver.open(FavoritesBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesBrowseActivity.class));
        // the metrics' answer shows the picker again: the tab is switched after it
        Driver.waitUntil("the screen's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> ((ContextWrapper) d.getContext()).getBaseContext() == favourites && d.isShowing()));
        ((TabLayout) favourites.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Runs the main-looper work posted by the tab switch, so the recent tab's content exists
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static and independent of the field favourites; it opens a separate detail activity, with
     * isMaster and powerstation_type passed as strings.
     */
    private static void viewDetail(String sn, String name, String stationId, String stationName, String type, String master) {
        InverterDetailsActivity detail = Driver.open(InverterDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InverterDetailsActivity.class).putExtra("stationId", stationId)
                        .putExtra("inverterSN", sn).putExtra("inverter_name", name).putExtra("permissions", "[UNBIND, VIEW]")
                        .putExtra("relation_id", sn).putExtra("stationName", stationName)
                        .putExtra("powerstation_type", type).putExtra("isMaster", master));
        // The SN label filling in shows that the detail's answer has come, so the caller goes on
        // only after the detail has loaded.
        Driver.waitUntil("the detail of " + sn, () -> Driver.text(detail, R.id.tv_sn_number).equals(sn));
    }

    @Test
    public void tappingAFavouriteOpensTheDeviceOrSaysItIsGone() {
        // Position 1 is Barn Inverter, the second favourite.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = Driver.waitForStart(InverterDetailsActivity.class);
        assertEquals("5050MTAC21000003", detail.getStringExtra("inverterSN"));
        assertEquals("ps-1002", detail.getStringExtra("stationId"));
        assertEquals("Barn Inverter", detail.getStringExtra("inverter_name"));
        assertEquals("Lakeside Farm", detail.getStringExtra("stationName"));
        assertEquals("false", detail.getStringExtra("powerstation_type")); // read as text by the detail
        assertEquals("false", detail.getStringExtra("isMaster"));
        assertTrue(detail.getStringExtra("permissions").contains("VIEW")); // the station functions the owner has

        JsonArray devices = ReplacementServer.state().getAsJsonArray("devices"); // the device is removed meanwhile
        // Iterates a copy, because Gson's asList is a view backed by the very array that is
        // changed inside the loop.
        for (JsonElement d : new ArrayList<>(devices.asList())) {
            if (d.getAsJsonObject().get("sn").getAsString().equals("5010KDTU21000001")) {
                devices.remove(d);
            }
        }
        // Roof East no longer exists on the server; tapping it brings a dialog instead of the
        // detail.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The dialog is recognised by having a confirm button.
        Driver.waitUntil("no device", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Confirming only closes the dialog; no activity is started.
        assertNull(Driver.nextStarted());
    }

    /** Each favourite as shown: SN, name, station, value of the chosen metric. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // getView is called with no convertView, so each row is built fresh from the adapter's
        // current data, whether or not the ListView has laid it out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(Driver.text(row, R.id.tv_sn) + " " + Driver.text(row, R.id.tv_sn_name) + " " + Driver.text(row, R.id.tv_station_name)
                    + " " + Driver.text(row, R.id.tv_value));
        }
        return rows;
    }
}
