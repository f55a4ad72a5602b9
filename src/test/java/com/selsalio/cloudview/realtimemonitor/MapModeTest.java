/*
 * Drives the map mode and the owner's home through Robolectric. Each installer test logs in, adds
 * a new MultiStationFragment to the main screen's content, and reaches its children by tag through
 * child(). The owner test builds MainActivityByOwner and takes the fragment already in its
 * content. Rows are read by binding every adapter position into a fresh view holder, so checks
 * follow the adapter's data rather than what the RecyclerView has laid out. Events that AMap's
 * renderer would send are played through MapRenderer. The fields host and mapMode are set by
 * openMapMode or by the owner test, and every helper reads them, so they must be set first.
 */
package com.selsalio.cloudview.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwner;
import com.selsalio.cloudview.app.fragment.FullMapTitleOwnerFragment;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFullMapListFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFullMapTitleFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationMapFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearListFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearTitleFragment;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Map mode (MultiStationFragment: list, status tiles, statistics, search, map and markers), nearby
 * stations and the owner's multi-station home, against the replacement server. Nothing in the app
 * opens MultiStationFragment or MainActivityByOwner: the tests put the map mode in the main
 * screen's content as the main screen holds its tabs, and open the owner's home directly.
 */
@RunWith(Driver.Runner.class)
public class MapModeTest {
    /**
     * Station names as the rows show them; tests compare rows against these in the exact order
     * that each tile, sort or search produces.
     */
    private static final String SUNRISE = "Sunrise Rooftop";
    private static final String LAKESIDE = "Lakeside Farm";
    private static final String HILL = "Hill House";
    private static final String PEAK = "Peak Terrace";
    /** 3 km north of Sunrise Rooftop (Hangzhou); the other stations are 60 km and more away. */
    private static final LatLng NEAR_SUNRISE = new LatLng(30.3011, 120.1551);

    /**
     * The activity whose shadow is handed the search screen's result, so the map mode inside it
     * can react to the chosen station.
     */
    private FragmentActivity host;
    /**
     * The fragment whose child fragment manager child() searches: a MultiStationFragment in the
     * installer tests, or whatever the owner's home holds in fl_main_content.
     */
    private Fragment mapMode;

    /**
     * Clears each of the six shared child instances, so a test starts without children created
     * under an earlier test's host.
     */
    @Before
    public void freshChildren() {
        // the children are shared instances that the host drops when it goes (onDestroy)
        MultiStationMapFragment.clear();
        MultiStationFullMapListFragment.clear();
        MultiStationFullMapTitleFragment.clear();
        MultiStationNearListFragment.clear();
        MultiStationNearTitleFragment.clear();
        FullMapTitleOwnerFragment.clear();
    }

    /**
     * The installer sees four stations in alphabetical order. The tiles count 3 generating and 1
     * stopped, and the scale tile shows 4 stations.
     */
    @Test
    public void mapModeListsTheStationsWithCountsAndStatistics() {
        openMapMode("installer", "Install#2024");
        waitForRows(HILL, LAKESIDE, PEAK, SUNRISE);
        View title = child("mFullMapTitleFragment").getView();
        // The counts arrive asynchronously, so the first one is polled; the other three are read
        // only after tv_power has filled in.
        Driver.waitUntil("status counts", () -> "3".equals(Driver.text(title, R.id.tv_power)));
        assertEquals("1", Driver.text(title, R.id.tv_stop)); // the farm's inverter is stopped
        assertEquals("0", Driver.text(title, R.id.tv_await));
        assertEquals("0", Driver.text(title, R.id.tv_off_line));
        Driver.waitUntil("scale", () -> "4".equals(Driver.text(title, R.id.tv_inserted)));
        assertEquals("73.0", Driver.text(title, R.id.tv_inserted_pw)); // 5 + 50 + 8 + 10 kW
        // Only checks that the totals have arrived; their values are not compared.
        Driver.waitUntil("totals", () -> !Driver.text(title, R.id.tv_total_energy).isEmpty());
        CombinedChart months = title.findViewById(R.id.combinedchart);
        Driver.waitUntil("12 months", () -> months.getData() != null);
        // The first data set is the generation series.
        DataSet<?> generation = (DataSet<?>) months.getData().getDataSets().get(0);
        assertEquals(14, generation.getValues().size()); // 12 months and a blank at each end
        // Index 0 is the leading blank, so index 12 is the twelfth month; its generation must be
        // above zero.
        assertTrue(generation.getValues().get(12).getY() > 0);
    }

    /**
     * The status tiles filter the list, and a second tap on the same tile clears the filter. The
     * capacity header sorts the rows, and switching the metric column leaves that order alone.
     */
    @Test
    public void statusTileAndSortReorderTheList() {
        openMapMode("installer", "Install#2024");
        waitForRows(HILL, LAKESIDE, PEAK, SUNRISE);
        View title = child("mFullMapTitleFragment").getView();
        View list = child("mFullMapListFragment").getView();
        title.findViewById(R.id.rl_await).performClick(); // none on standby
        Driver.waitUntil("no station", () -> list.findViewById(R.id.iv_no_station).isShown());
        // The empty image and an adapter with no items go together.
        assertTrue(rows().isEmpty());
        title.findViewById(R.id.rl_stop).performClick();
        waitForRows(LAKESIDE);
        assertFalse(list.findViewById(R.id.iv_no_station).isShown());
        title.findViewById(R.id.rl_stop).performClick(); // again: every status
        waitForRows(HILL, LAKESIDE, PEAK, SUNRISE);
        list.findViewById(R.id.ll_capacity).performClick();
        // The capacity order puts the farm last and Hill House first.
        waitForRows(HILL, PEAK, SUNRISE, LAKESIDE);
        list.findViewById(R.id.ll_sort_single_power).performClick(); // total generation, capacity order kept
        assertEquals("Total generation", Driver.text(list, R.id.tv_sort_choose));
        waitForRows(HILL, PEAK, SUNRISE, LAKESIDE);
        // Tapping the chosen metric's header keeps the rows in the same order here, so row 2 is
        // still Sunrise when its value is read below.
        list.findViewById(R.id.ll_sort_choose).performClick();
        waitForRows(HILL, PEAK, SUNRISE, LAKESIDE);
        assertEquals("20146.20", rowText(2, R.id.tv_today_ele)); // Sunrise's total generation
    }

    /**
     * A suggestion chosen in the search screen filters the list to that station. On the map, that
     * leaves one marker, whose info window opens the plant details for the station id held in the
     * marker's snippet.
     */
    @Test
    public void searchShowsTheStationOnTheMapAndItsInfoWindowOpensIt() {
        openMapMode("installer", "Install#2024");
        waitForRows(HILL, LAKESIDE, PEAK, SUNRISE);
        View list = child("mFullMapListFragment").getView();
        list.findViewById(R.id.tv_search).performClick();
        Intent request = Driver.waitForStart(StationTipsActivitiy.class);
        // The map-mode list starts the search with isFromWhere 2; the station tab's card search
        // sends 5.
        assertEquals(2, request.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, request);
        Driver.waitForAnswers(); // the opening search: its answer, coming after the typed one, would replace it
        Driver.type(search, R.id.et_search, "lake");
        RecyclerView suggestions = search.findViewById(R.id.recyclerview_site);
        Driver.waitUntil("one suggestion", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).performClick();
        // The result is handed to the host by hand, as the system would when the search screen
        // finishes; the list then shows only the chosen station.
        shadowOf(host).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitForRows(LAKESIDE);
        // The search field shows the chosen station's name.
        assertEquals(LAKESIDE, Driver.text(list, R.id.tv_search));

        list.findViewById(R.id.iv_switch_listormap).performClick(); // to the map
        Driver.settle(100);
        MultiStationMapFragment map = (MultiStationMapFragment) child("mMapFragment");
        assertFalse(map.isHidden());
        assertEquals(View.GONE, list.findViewById(R.id.layout_fullmap_list).getVisibility());
        // Only the searched station is drawn, so the map holds one marker.
        assertEquals(1, MapRenderer.markers(map).size());
        // The window comes from the app's own InfoWindowAdapter, found on the map by MapRenderer,
        // for the marker whose snippet is ps-1002.
        View window = MapRenderer.infoWindow(map(map), MapRenderer.marker(map, "ps-1002"));
        assertEquals(LAKESIDE, Driver.text(window, R.id.tv_info_station_name));
        window.performClick();
        assertEquals("ps-1002", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    /**
     * The nearby button works only once the map has a position. With the camera settled 3 km from
     * Sunrise, the default radius of 5 km holds Sunrise alone, a 2 km radius holds nothing, and 5
     * km brings it back.
     */
    @Test
    public void nearbyStationsInsideTheChosenRadius() {
        openMapMode("installer", "Install#2024");
        waitForRows(HILL, LAKESIDE, PEAK, SUNRISE);
        MultiStationMapFragment map = (MultiStationMapFragment) child("mMapFragment");
        map.getView().findViewById(R.id.btn_nearby).performClick(); // no position yet: nothing happens
        Driver.settle(200);
        // No position, so the near list fragment was never added and findFragmentByTag gives null.
        assertEquals(null, child("mNearListFragment"));
        map.getView().findViewById(R.id.btn_nearby).performClick(); // back to "not near"

        // Plays the renderer's camera-settled event at NEAR_SUNRISE with zoom 12; that is the
        // position the next nearby tap searches around.
        MapRenderer.cameraSettles(map(map), NEAR_SUNRISE, 12);
        map.getView().findViewById(R.id.btn_nearby).performClick();
        Driver.settle(50);
        View near = child("mNearListFragment").getView();
        RecyclerView rows = near.findViewById(R.id.rv_nearmap_list);
        // Sunrise is 3 km away and the others are 60 km or more, so one item within 5 km.
        Driver.waitUntil("Sunrise within 5 km", () -> rows.getAdapter().getItemCount() == 1);
        View row = bound(rows, 0);
        assertEquals(SUNRISE, Driver.text(row, R.id.tv_station_name));
        // The distance is written with two decimals and a km suffix: 3 km becomes 3.00km.
        assertEquals("3.00km", Driver.text(row, R.id.tv_distance));
        assertEquals("1", Driver.text(child("mNearTitleFragment").getView(), R.id.tv_open));
        // The map now draws only the nearby station, so the first marker is Sunrise's.
        assertEquals(SUNRISE, MapRenderer.markers(map).get(0).getTitle());

        near.findViewById(R.id.layout2).performClick(); // 2 km
        // Sunrise, at 3 km, lies outside a 2 km radius, so the empty image shows.
        Driver.waitUntil("none within 2 km", () -> near.findViewById(R.id.iv_no_station).getVisibility() == View.VISIBLE);
        near.findViewById(R.id.layout3).performClick(); // 5 km again
        Driver.waitUntil("Sunrise again", () -> near.findViewById(R.id.iv_no_station).getVisibility() == View.GONE);
        bound(rows, 0).findViewById(R.id.layout_nearmap_list).performClick();
        // The row's id is ps-1001, Sunrise's station.
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    /**
     * The owner has two stations. Expanding the title swaps the home's share and setting buttons.
     * A device status changed on the server shows after the refresh broadcast. A row tap opens
     * that station.
     */
    @Test
    public void ownersHomeShowsTheirStationsAndOpensItsDetails() {
        Driver.useServer();
        Driver.logIn("owner", "Owner#2024");
        // Nothing in the app opens the owner's home, so it is built and set up directly after
        // logging in.
        MainActivityByOwner home = Robolectric.buildActivity(MainActivityByOwner.class).setup().get();
        host = home;
        mapMode = home.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // The owner's two stations, in alphabetical order.
        waitForRows(LAKESIDE, SUNRISE);
        View title = child("mFullMapTitleOwnerFragment").getView();
        Driver.waitUntil("status counts", () -> "1".equals(Driver.text(title, R.id.tv_power)) && "1".equals(Driver.text(title, R.id.tv_stop)));
        Driver.waitUntil("totals", () -> !Driver.text(title, R.id.tv_total_energy).isEmpty());
        // The share button stays invisible until the title is expanded; expanding shows it and
        // hides settings, and collapsing shows settings again.
        assertEquals(View.INVISIBLE, home.tvShare.getVisibility());
        title.findViewById(R.id.iv_expand).performClick();
        assertEquals(View.VISIBLE, home.tvShare.getVisibility());
        assertEquals(View.GONE, home.tvSetting.getVisibility());
        title.findViewById(R.id.iv_expand).performClick();
        assertEquals(View.VISIBLE, home.tvSetting.getVisibility());
        // Sets status 1 on the third device in the server's state, which is the farm's. The
        // broadcast with flag 8 then makes the home load its counts again.
        ReplacementServer.state().getAsJsonArray("devices").get(2).getAsJsonObject().addProperty("status", 1);
        home.sendBroadcast(new Intent("com.refresh.noinverter").putExtra("flag", "8"));
        // Two generating once the reload is done.
        Driver.waitUntil("the farm generates again", () -> "2".equals(Driver.text(title, R.id.tv_power)));
        waitForRows(LAKESIDE, SUNRISE);
        // Row 1 is Sunrise, so ps-1001 is expected.
        Driver.clickGuarded(bound(list(), 1).findViewById(R.id.layout_fullmap_list)); // guarded against double taps
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
    }

    // ---- driving the screens

    /** Logs in and shows the map mode in the main screen's content, as the main screen shows a tab. */
    private void openMapMode(String account, String password) {
        // useServer must run before logIn so the login and every later request go to the test
        // server.
        Driver.useServer();
        MainActivity main = Driver.logIn(account, password);
        host = main;
        // Adding the fragment to fl_main_content mirrors how the main screen shows a tab, since
        // nothing in the app opens this fragment.
        mapMode = new MultiStationFragment();
        // commitNow attaches the fragment before returning, so its view and child fragments are
        // being created before the settle.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, mapMode).commitNow();
        Driver.settle(50);
    }

    /**
     * Gives null when no child carries that tag, as for the near list before a position is known.
     */
    private Fragment child(String tag) {
        return mapMode.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The AMap behind the map fragment's TextureMapView, used to reach the listeners the app
     * registered.
     */
    private static AMap map(MultiStationMapFragment map) {
        return ((TextureMapView) map.getView().findViewById(R.id.realtime_map)).getMap();
    }

    private RecyclerView list() {
        return child("mFullMapListFragment").getView().findViewById(R.id.rv_fullmap_list);
    }

    /** Row i as the adapter draws it. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int i) {
        // Creates a new holder of view type 0 and binds position i into it, independent of what is
        // laid out on screen; every row is treated as view type 0.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, i);
        return row.itemView;
    }

    /**
     * The station name of each adapter position, top to bottom; list() is looked up again on each
     * pass, so a replaced adapter is still read.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            names.add(Driver.text(bound(list(), i), R.id.tv_station_name));
        }
        return names;
    }

    private String rowText(int i, int id) {
        return Driver.text(bound(list(), i), id);
    }

    /**
     * Polls until the rows equal the given names exactly, in count and order.
     */
    private void waitForRows(String... names) {
        Driver.waitUntil("rows " + Arrays.toString(names), () -> rows().equals(Arrays.asList(names)));
    }
}
