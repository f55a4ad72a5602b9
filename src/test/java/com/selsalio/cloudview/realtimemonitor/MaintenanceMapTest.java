/*
 * Drives the maintenance map screen through the test Driver: each test logs in as the installer,
 * opens MoveOperationActivity, and acts on the AMap from its map view with MapRenderer's markers,
 * tap and cameraSettles. Station searches go through StationTipsActivitiy, whose result the test
 * hands back to the map with receiveResult, so each search needs its request and its answer in
 * that order. The screen field holds the activity opened by open() or directly by a test, and the
 * map and text helpers read it.
 */
package com.selsalio.cloudview.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.activity.MoveOperationActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SelsalioAPIs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The maintenance map (MoveOperationActivity, a home tool): the stations around a point, a
 * station's card, search, navigation and the location button, against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class MaintenanceMapTest {
    /**
     * Position of the Sunrise Rooftop marker, and the destination expected in the navigation link.
     */
    private static final LatLng SUNRISE = new LatLng(30.2741, 120.1551);

    /**
     * Set by open() or by a test that opens the screen itself; map() and text() read it, so it
     * must be set before they are called.
     */
    private MoveOperationActivity screen;

    @Test
    public void stationsAroundThePointAndAStationsCard() {
        open();
        assertEquals(1, MapRenderer.markers(screen).size()); // only Sunrise is within 30 km of it
        assertEquals(SUNRISE, MapRenderer.markers(screen).get(0).getPosition());
        // Tapping the marker should raise the station card; its fields are checked once the name
        // appears.
        MapRenderer.tap(map(), MapRenderer.markers(screen).get(0));
        Driver.waitUntil("card", () -> "Sunrise Rooftop".equals(text(R.id.tv_station_name)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_dialog).getVisibility());
        assertEquals("12 Garden Road, Hangzhou", text(R.id.tv_address));
        assertEquals("10.00kW", text(R.id.tv_capacity));
        screen.findViewById(R.id.iv_station_detail).performClick();
        // The details button opens PlantDetailsActivity with the station's id under pw_id.
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));

        MapRenderer.cameraSettles(map(), new LatLng(30.8703, 120.0933), 9.8f); // panned to Huzhou
        // Once the camera settles elsewhere, the markers are replaced by the stations around the
        // new centre and the open card is closed.
        Driver.waitUntil("stations around Huzhou", () -> MapRenderer.markers(screen).size() == 1
                && MapRenderer.markers(screen).get(0).getPosition().equals(new LatLng(30.8703, 120.0933)));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_dialog).getVisibility());
    }

    @Test
    public void markersComeBackAfterAnAreaWithoutStations() {
        open();
        MapRenderer.cameraSettles(map(), new LatLng(35.0, 110.0), 9.8f); // no station within 30 km
        // With no station around, the test expects markers() to give null rather than an empty
        // list.
        Driver.waitUntil("no stations", () -> MapRenderer.markers(screen) == null);
        MapRenderer.cameraSettles(map(), SUNRISE, 9.8f);
        // The null check comes first because the list can still be null until the new answer
        // arrives.
        Driver.waitUntil("Sunrise again", () -> MapRenderer.markers(screen) != null && MapRenderer.markers(screen).size() == 1);
        MapRenderer.tap(map(), MapRenderer.markers(screen).get(0));
        Driver.waitUntil("card", () -> "Sunrise Rooftop".equals(text(R.id.tv_station_name)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_dialog).getVisibility());
    }

    @Test
    public void searchListsTheMatchesAndOneOpensItsCard() {
        open();
        screen.findViewById(R.id.rl_search).performClick();
        Intent request = Driver.waitForStart(StationTipsActivitiy.class);
        assertEquals(4, request.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, request);
        Driver.waitForAnswers(); // the opening search: its answer, coming after the typed one, would replace it
        Driver.type(search, R.id.et_search, "e");
        RecyclerView suggestions = search.findViewById(R.id.recyclerview_site);
        Driver.waitUntil("suggestions", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 4);
        search.findViewById(R.id.iv_search).performClick(); // the typed text: result 5101
        // Robolectric records the started search screen without running it, so its result is
        // handed back to the map by hand.
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        RecyclerView results = screen.findViewById(R.id.recyclerview_site);
        Driver.waitUntil("four matches", () -> results.getAdapter().getItemCount() == 4);
        // A typed search shows the result list; loading more next checks that an empty second page
        // keeps the rows.
        assertTrue(screen.findViewById(R.id.srl_list).isShown());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.srl_list)).autoLoadmore();
        Driver.settle(300); // page 2 of 50 is empty: the list stays
        assertEquals(4, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick(); // Hill House, not around the point
        Driver.waitUntil("card", () -> "Hill House".equals(text(R.id.tv_station_name)));
        // Picking a row hides the result list and shows that station's card.
        assertEquals(View.GONE, screen.findViewById(R.id.srl_list).getVisibility());

        search("ak"); // a new search: its own rows
        Driver.waitUntil("two matches", () -> results.getAdapter().getItemCount() == 2);
        results.getChildAt(0).performClick();
        Driver.waitUntil("card", () -> "Lakeside Farm".equals(text(R.id.tv_station_name)));
        search("zzz");
        // An empty result shows the no-station image in place of rows.
        Driver.waitUntil("no match", () -> screen.findViewById(R.id.iv_no_station).isShown());
    }

    @Test
    public void aStationPickedBeforeTheMapHasItsStations() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // Points the API host at an address that gives no answer, so the map's first request for
        // stations fails.
        SelsalioAPIs.HOST = "http://127.0.0.1:9/api/";
        screen = Driver.open(MoveOperationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoveOperationActivity.class));
        Driver.waitForAnswers(); // the stations around the point never come
        // The requests after this call must be answered, as the suggestion below has to arrive.
        ReplacementServer.point();
        screen.findViewById(R.id.rl_search).performClick();
        Intent request = Driver.waitForStart(StationTipsActivitiy.class);
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, request);
        Driver.waitForAnswers();
        Driver.type(search, R.id.et_search, "Lake");
        RecyclerView suggestions = search.findViewById(R.id.recyclerview_site);
        Driver.waitUntil("one suggestion", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).performClick(); // the chosen station: result 5100
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The card opens even though the map never loaded its stations.
        Driver.waitUntil("card", () -> "Lakeside Farm".equals(text(R.id.tv_station_name)));
    }

    /** Types a text into the search screen and takes it with the search button (result 5101). */
    private void search(String text) {
        screen.findViewById(R.id.rl_search).performClick();
        Intent request = Driver.waitForStart(StationTipsActivitiy.class);
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, request);
        Driver.type(search, R.id.et_search, text);
        search.findViewById(R.id.iv_search).performClick();
        // No wait for the answer here; callers poll the result list afterwards.
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void navigationTakesAnInstalledMapAppOrSaysThereIsNone() {
        open();
        MapRenderer.tap(map(), MapRenderer.markers(screen).get(0));
        Driver.waitUntil("card", () -> "Sunrise Rooftop".equals(text(R.id.tv_station_name)));
        screen.findViewById(R.id.tv_navigation).performClick();
        // With no map app installed, navigation only shows this dialog.
        assertEquals(screen.getString(R.string.Uninstalled_Map), Driver.dialogText());

        // Installs a package under Google Maps' package name so the screen finds a map app.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(screen.getPackageManager()).installPackage(maps);
        screen.findViewById(R.id.tv_navigation).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the installed app's row is offered; the rl_gaode row stays hidden.
        assertEquals(View.GONE, choice.getContentView().findViewById(R.id.rl_gaode).getVisibility());
        choice.getContentView().findViewById(R.id.rl_Google_maps).performClick();
        Intent go = shadowOf(screen).getNextStartedActivity();
        // The navigation intent carries the station's coordinates in a google.navigation URI and
        // is addressed to that package.
        assertEquals("google.navigation:q=30.2741,120.1551", go.getDataString());
        assertEquals("com.google.android.apps.maps", go.getPackage());
    }

    @Test
    public void locationButtonAsksForGpsThenForThePermission() {
        open();
        LocationManager location = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the location button first asks to turn it on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.btn_location).performClick();
        assertEquals(screen.getString(R.string.open_location_tip), Driver.dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // Accepting opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // With GPS on, the button shows the hint dialog, and accepting it requests coarse location
        // with code 123.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.btn_location).performClick();
        assertEquals(screen.getString(R.string.hint_location), Driver.dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    // ---- driving the screen

    /** Logs in as a maintenance installer and opens the map as the home tools do; waits for the first stations. */
    private void open() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        screen = Driver.open(MoveOperationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoveOperationActivity.class));
        // Waits for the first stations so every test starts with at least one marker to tap.
        Driver.waitUntil("stations around", () -> !MapRenderer.markers(screen).isEmpty());
    }

    private AMap map() {
        // This map view's AMap is the one MapRenderer's helpers are given.
        return ((TextureMapView) screen.findViewById(R.id.map)).getMap();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
