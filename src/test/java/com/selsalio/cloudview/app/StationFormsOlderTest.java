/*
 * Robolectric tests that drive the older station screens against a server whose JSON state they
 * both edit and read back: the owner and dealer add forms with their area picker, photo upload and
 * field checks, the map location picker, and the list of stations without inverters. Most tests
 * log in through Driver, which sets the shared `main` field, then open a screen through the
 * discover menu. They fill it in by typing and tapping, and feed other screens' results back by
 * hand with receiveResult. Saved stations are checked by looking them up in
 * ReplacementServer.state() by the pw_id the monitor screen is started with.
 */
package com.selsalio.cloudview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddStationDealerActivity;
import com.selsalio.cloudview.app.activity.AddStationOwnerActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.app.activity.MapSearchListActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.discoverphotovoltaic.fragment.DisCoverPhotoVoltaicFragment;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Station forms, older screens and helpers: the older add forms of the discover menu (owner and
 * dealer), picking a location on the map, the stations without inverters, against the
 * replacement server.
 */
@RunWith(Driver.Runner.class)
public class StationFormsOlderTest {
    /**
     * Set by each test's log-in and read by discover() to find the discover tab, so discover()
     * must come after Driver.logIn; the failed-fix map test neither sets nor needs it.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each test's log-in and screens go to the server.
     */
    @Before
    public void server() {
        Driver.useServer();
    }

    @Test
    public void addStationOlderOwnerForm() {
        main = Driver.logIn("creator", "Create#2024");
        // Entry 0 of the discover menu opens the owner form for this account; discover() returns
        // the started intent and Driver.open builds the screen from it.
        AddStationOwnerActivity form = Driver.open(AddStationOwnerActivity.class, discover(0, AddStationOwnerActivity.class));
        // The test waits until the yield field shows 0.45, the value the form is filled with once
        // its data comes in, before typing anything.
        Driver.waitUntil("yield rate", () -> "0.45".equals(Driver.text(form, R.id.edt_yield)));
        Driver.type(form, R.id.edt_station_name, "FirstLight");
        Driver.type(form, R.id.edt_capacity, "6");
        Driver.type(form, R.id.edt_module_num, "20");
        Driver.type(form, R.id.edt_location_details, "1 Lingyin Road");
        form.findViewById(R.id.tv_save).performClick();
        // A save with no area chosen stays on the form and puts the choose-area text in the
        // location hint instead of saving.
        assertEquals(main.getString(R.string.choose_area), Driver.text(form, R.id.tv_hint_choose_location));

        // the area level by level (not on the map): the districts come from the server
        form.findViewById(R.id.ll_choose_location).performClick();
        // Declining in the first dialog leads to the level-by-level picker, which then becomes the
        // latest dialog and is kept as areas.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_accept).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        // Province, city, district and street are picked in order; each name is looked up again in
        // the dialog's whole view tree, since the page changes after every pick, and the dialog
        // closes after the street.
        for (String level : new String[]{"Zhejiang", "Hangzhou", "Xihu", "Lingyin"}) {
            Driver.waitUntil(level, () -> { // the picker turns to the next level's page 200 ms after a pick
                // idleFor moves the main looper's clock on by 200 ms on each poll, so the delayed
                // page turn gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return district(areas.getWindow().getDecorView(), level) != null;
            });
            district(areas.getWindow().getDecorView(), level).performClick();
        }
        assertFalse(areas.isShowing());
        assertEquals("Zhejiang Hangzhou Xihu Lingyin", Driver.text(form, R.id.tv_choose_location));

        // a photo from the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView photos = form.findViewById(R.id.gv_upload);
        // getView(0) builds the grid's first cell afresh; tapping its preview image opens the
        // dialog listing photo sources.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_preview_image).performClick();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.lv_upload_dialog);
        View takePicture = sources.getAdapter().getView(0, null, sources);
        assertEquals(main.getString(R.string.take_a_picture), Driver.shownText(takePicture).trim());
        takePicture.performClick();
        Intent camera = Driver.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // This stands in for the camera app by returning RESULT_OK with a 40×30 bitmap under
        // "data"; the grid then counts 2 cells, while the saved station holds 1 picture.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(2, photos.getAdapter().getCount());

        form.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_org_confirm).performClick(); // no installer code: go on
        Intent monitor = Driver.waitForStart(RealTimeMonitorActivity.class);
        // Besides starting the monitor screen, the save sets the form's result code to 1002.
        assertEquals(1002, shadowOf(form).getResultCode());
        // The station is found in the server's stored list by the pw_id extra of the monitor
        // intent, so these checks read what the save actually sent.
        JsonObject station = station(monitor.getStringExtra("pw_id"));
        assertEquals("FirstLight", station.get("name").getAsString());
        assertEquals(6.0, station.get("capacity").getAsDouble(), 0);
        assertEquals("330106", station.get("pw_areacode").getAsString());
        assertEquals("330106001", station.get("pw_towncn").getAsString());
        assertEquals("u-creator", station.get("ownerUid").getAsString());
        assertEquals(1, station.getAsJsonArray("pictures").size());
    }

    @Test
    public void olderOwnerFormAreaPickedAgainDropsTheDeeperLevels() {
        main = Driver.logIn("creator", "Create#2024");
        AddStationOwnerActivity form = Driver.open(AddStationOwnerActivity.class, discover(0, AddStationOwnerActivity.class));
        Driver.waitUntil("yield rate", () -> "0.45".equals(Driver.text(form, R.id.edt_yield)));
        Driver.type(form, R.id.edt_station_name, "HarbourLight");
        Driver.type(form, R.id.edt_capacity, "6");
        Driver.type(form, R.id.edt_module_num, "20");
        Driver.type(form, R.id.edt_location_details, "1 Harbour Road");
        // Null until the first pass opens the picker; it is reopened whenever the previous pick
        // closed it.
        Dialog areas = null;
        // down to a street, then again from the province tab: Hong Kong has no lower levels
        for (String level : new String[]{"Zhejiang", "Hangzhou", "Xihu", "Lingyin", "Hong Kong"}) {
            // The picker closes itself after the street pick, so the fifth name needs a new
            // opening; on the passes in between, the same dialog stays showing.
            if (areas == null || !areas.isShowing()) {
                form.findViewById(R.id.ll_choose_location).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_accept).performClick();
                TabLayout tabs = (areas = ShadowDialog.getLatestDialog()).findViewById(R.id.tl_address);
                // On the first opening the tab bar may be empty; otherwise tab 0 takes the picker
                // back to the province page.
                if (tabs.getTabCount() > 0) {
                    tabs.getTabAt(0).select();
                }
            }
            View page = areas.getWindow().getDecorView();
            Driver.waitUntil(level, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return district(page, level) != null;
            });
            district(page, level).performClick();
        }
        // The loop variable areas is reassigned, so a final copy is needed for the lambda.
        Dialog picker = areas;
        // A pick of a province with no lower levels closes the picker straight away; waitUntil
        // polls until it has gone.
        Driver.waitUntil("picker closed", () -> !picker.isShowing());

        form.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_org_confirm).performClick();
        JsonObject station = station(Driver.waitForStart(RealTimeMonitorActivity.class).getStringExtra("pw_id"));
        assertEquals("810000", station.get("pw_areacode").getAsString());
        // The empty town code shows that picking again from the province dropped the street chosen
        // earlier.
        assertEquals("", station.get("pw_towncn").getAsString());
    }

    @Test
    public void olderOwnerFormCapacityRange() {
        main = Driver.logIn("creator", "Create#2024");
        AddStationOwnerActivity form = Driver.open(AddStationOwnerActivity.class, discover(0, AddStationOwnerActivity.class));
        Driver.waitUntil("yield rate", () -> "0.45".equals(Driver.text(form, R.id.edt_yield)));
        // The hint shows after typing alone, before any save.
        Driver.type(form, R.id.edt_capacity, "120000.5"); // out of range, as 120000 is
        assertEquals(main.getString(R.string.Capacity_Rules), Driver.text(form, R.id.tv_hint_capacity));
        Driver.type(form, R.id.edt_capacity, "2500");
        Driver.type(form, R.id.edt_station_name, "FirstLight");
        Driver.type(form, R.id.edt_module_num, "20");
        // With the GPS provider on, tapping btn_map starts the map screen, whose intent
        // waitForStart returns.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(R.id.btn_map).performClick();
        // Only the province, its code and the place text come back; city and district are left out
        // of this result.
        shadowOf(form).receiveResult(Driver.waitForStart(MapSearchActivity.class), MapSearchActivity.GET_SITE_SUCCESS,
                new Intent().putExtra("province", "Zhejiang").putExtra("provinceCode", "330000").putExtra("location", "1 Lingyin Road"));

        // a device whose numbers use a decimal comma: the capacity is still asked for in thousands
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            form.findViewById(R.id.tv_save).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_org_confirm).performClick(); // no SN: go on
        } finally {
            // Restoring the default in finally keeps later tests off German number formats even
            // when a tap throws.
            Locale.setDefault(locale);
        }
        // Worked example: 2500 typed is shown as 2500 / 1000 = "2.5" in the confirm dialog, with a
        // dot even though the German default locale would write 2,5.
        assertEquals("2.5" + main.getString(R.string.please_confirm), Driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cont2));
    }

    @Test
    public void addStationOlderDealerForm() {
        main = Driver.logIn("installer", "Install#2024");
        AddStationDealerActivity form = Driver.open(AddStationDealerActivity.class, discover(0, AddStationDealerActivity.class));
        // The installer's form fills the yield with 0.42, unlike the owner form's 0.45.
        Driver.waitUntil("installer's yield rate", () -> "0.42".equals(Driver.text(form, R.id.edt_yield)));
        // each field checks itself as it is typed; save marks the ones still wrong
        Driver.type(form, R.id.edt_station_name, "Two Words");
        // "Two Words" breaks the name rule and "12" breaks the yield rule; the save then adds the
        // capacity hint because capacity is still empty.
        assertEquals(main.getString(R.string.StationName_Rules), Driver.text(form, R.id.tv_hint_station_name));
        Driver.type(form, R.id.edt_yield, "12");
        assertEquals(main.getString(R.string.Yield_Rules), Driver.text(form, R.id.tv_hint_yield));
        form.findViewById(R.id.tv_save).performClick();
        assertEquals(main.getString(R.string.Capacity_Rules), Driver.text(form, R.id.tv_hint_capacity));
        Driver.type(form, R.id.edt_station_name, "OrchardShed");
        Driver.type(form, R.id.edt_yield, "0.4");
        Driver.type(form, R.id.edt_capacity, "15");
        Driver.type(form, R.id.edt_module_num, "40");
        Driver.type(form, R.id.edt_phoneNumber, "13800000004");

        // the area from the map: the district picker is rebuilt with the place's levels chosen
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(R.id.btn_map).performClick();
        Intent map = Driver.waitForStart(MapSearchActivity.class);
        // A full map answer: three names, their three codes, the place text and coordinates, in
        // the extras the form reads back.
        Intent picked = new Intent().putExtra("province", "Zhejiang").putExtra("city", "Hangzhou").putExtra("district", "Xihu")
                .putExtra("provinceCode", "330000").putExtra("cityCode", "330100").putExtra("districtCode", "330106")
                .putExtra("location", "9 Orchard Lane").putExtra("longitude", 120.1).putExtra("latitude", 30.2);
        shadowOf(form).receiveResult(map, MapSearchActivity.GET_SITE_SUCCESS, picked);
        assertEquals("Zhejiang Hangzhou Xihu", Driver.text(form, R.id.tv_choose_location));
        assertEquals("9 Orchard Lane", Driver.text(form, R.id.edt_location_details));
        // Gives the rebuilt picker and any answers it asked for time to finish before the save.
        Driver.settle(300);

        form.findViewById(R.id.tv_save).performClick();
        Intent monitor = Driver.waitForStart(RealTimeMonitorActivity.class);
        JsonObject station = station(monitor.getStringExtra("pw_id"));
        assertEquals("OrchardShed", station.get("name").getAsString());
        // The organisation code comes from the logged-in installer, and the owner is the account
        // whose phone number was typed.
        assertEquals("ORG001", station.get("orgCode").getAsString());
        assertEquals("u-single", station.get("ownerUid").getAsString()); // the owner found by phone
        assertEquals("330106", station.get("pw_areacode").getAsString());
        assertEquals(0.4, station.get("yieldRate").getAsDouble(), 0);
    }

    @Test
    public void pickLocation() {
        main = Driver.logIn("installer", "Install#2024");
        // Built directly with start coordinates instead of through a menu; the controller is kept
        // so the screen can be destroyed at the end.
        Intent request = new Intent(main, MapSearchActivity.class).putExtra("longitude", 120.1551).putExtra("latitude", 30.2741);
        ActivityController<MapSearchActivity> screen = Robolectric.buildActivity(MapSearchActivity.class, request).setup();
        MapSearchActivity map = screen.get();
        Driver.settle(200);
        // no position fix and no address data here: the confirm button stays without effect
        map.findViewById(R.id.btn_confirm).performClick();
        // The screen did not finish, so the confirm tap returned nothing to a caller.
        assertFalse(map.isFinishing());

        map.findViewById(R.id.rl_search).performClick();
        Intent searchRequest = Driver.waitForStart(MapSearchListActivity.class);
        MapSearchListActivity search = Driver.open(MapSearchListActivity.class, searchRequest);
        Driver.type(search, R.id.et_search, "Lingyin");
        // The clear icon becomes visible once the search box holds text.
        assertTrue(search.findViewById(R.id.iv_clean).isShown());
        search.findViewById(R.id.iv_search).performClick();
        // The search for "Lingyin" finds no place here, so the no-result view shows and the result
        // list is hidden.
        Driver.waitUntil("no place found", () -> search.findViewById(R.id.tv_no_search_result).isShown());
        assertFalse(search.findViewById(R.id.recyclerview_site).isShown());
        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());

        // closing the map screen releases its map
        TextureMapView view = map.findViewById(R.id.map);
        AMap shown = view.getMap();
        screen.pause().stop().destroy();
        // After destroy the map view hands out a different AMap object than while the screen was
        // shown.
        assertNotSame(shown, view.getMap());
    }

    @Test
    public void pickLocationFailedFixAfterAFixKeepsThePannedCamera() {
        // a failed fix after a successful one leaves the camera where the user panned it
        Intent request = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class).putExtra("longitude", 120.1551).putExtra("latitude", 30.2741);
        // Only create() runs at first, so the fix and the pan below happen before the location
        // client's own answer arrives.
        ActivityController<MapSearchActivity> screen = Robolectric.buildActivity(MapSearchActivity.class, request).create();
        MapSearchActivity map = screen.get();
        AMap camera = ((TextureMapView) map.findViewById(R.id.map)).getMap();
        // Must be installed before the fix and the pan so that their camera moves are recorded.
        cameraFollowsMoves(camera);
        map.onLocationChanged(fix(30.2500, 120.1600));
        LatLng panned = new LatLng(30.3000, 120.2000);
        // The pan to 30.30, 120.20 at zoom 17 is what the camera target must still be once the
        // failing answer has been handled.
        camera.moveCamera(CameraUpdateFactory.newLatLngZoom(panned, 17));
        screen.start().postCreate(null).resume().visible(); // now the location client answers: error 13, no fix
        Driver.settle(200);
        assertEquals(panned, camera.getCameraPosition().target);
    }

    @Test
    public void stationsWithoutInverters() {
        // Devices are removed before log-in, so the list loads with exactly these two stations
        // having none.
        withoutDevices("ps-1003", "ps-1005");
        main = Driver.logIn("installer", "Install#2024");
        NoInverterActivity list = Driver.open(NoInverterActivity.class, discover(6, NoInverterActivity.class));
        // Rows read "name capacity", as in "Hill House 5.00", in ascending capacity at first; the
        // capacity order tap reverses them.
        Driver.waitUntil("stations by capacity", () -> rows(list).equals(Arrays.asList("Hill House 5.00", "Peak Terrace 8.00")));
        list.findViewById(R.id.order_capacity).performClick();
        Driver.waitUntil("largest first", () -> rows(list).equals(Arrays.asList("Peak Terrace 8.00", "Hill House 5.00")));

        list.findViewById(R.id.tv_search).performClick();
        Intent searchRequest = Driver.waitForStart(StationTipsActivitiy.class);
        // The search screen is told it was opened from this list by isFromWhere 2.
        assertEquals(2, searchRequest.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy search = Driver.open(StationTipsActivitiy.class, searchRequest);
        Driver.waitForAnswers(); // the opening search: its answer, coming after the typed one, would replace it
        Driver.type(search, R.id.et_search, "Peak");
        Driver.waitUntil("one suggestion", () -> Driver.shownText(search.findViewById(R.id.recyclerview_site)).contains("Peak Terrace"));
        search.findViewById(R.id.iv_search).performClick();
        // The search screen's result code and intent are handed back by hand to the list under the
        // original request intent.
        shadowOf(list).receiveResult(searchRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Driver.waitUntil("searched", () -> rows(list).equals(Arrays.asList("Peak Terrace 8.00")));

        ListView rows = list.findViewById(R.id.no_inverter_list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.view_noinverter).performClick();
        // Tapping the only remaining row opens that station's details by its id.
        assertEquals("ps-1005", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));

        // a search that finds nothing shows the empty view
        shadowOf(list).receiveResult(searchRequest, 5101, new Intent().putExtra("search_result", "zzz"));
        Driver.waitUntil("empty", () -> list.findViewById(R.id.refreshLayout_nodata).isShown());
        assertFalse(list.findViewById(R.id.refreshLayout_task).isShown());
    }

    // ---- helpers

    /** A position fix as AMap's location client gives one (the stand-in client only fails). */
    private static AMapLocation fix(double latitude, double longitude) {
        try {
            // The (int, String) constructor is not public, so it is opened by reflection and
            // called with 0 and "success" before the coordinates are set; a missing constructor
            // becomes an AssertionError.
            Constructor<AMapLocation> made = AMapLocation.class.getDeclaredConstructor(int.class, String.class);
            made.setAccessible(true);
            AMapLocation fix = made.newInstance(0, "success");
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            return fix;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * AMap moves its camera in its native renderer, which does not run here (the camera stays
     * put): this puts itself before the renderer, so the camera position the map answers is where
     * the last move or animation took it.
     */
    private static void cameraFollowsMoves(AMap map) {
        try {
            // The map's private delegate is swapped for a proxy that wraps the real one.
            Field renderer = AMap.class.getDeclaredField("mapDelegate");
            renderer.setAccessible(true);
            Object real = renderer.get(map);
            // A one-element array is a cell the lambda can write to.
            CameraPosition[] at = {null};
            renderer.set(map, Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class<?>[]{IAMap.class}, (proxy, call, args) -> {
                // Any call whose first argument is a CameraUpdate records that update's target
                // position and still goes on to the real delegate. For example,
                // moveCamera(newLatLngZoom(panned, 17)) records a position whose target is panned.
                if (args != null && args.length > 0 && args[0] instanceof CameraUpdate) {
                    at[0] = ((CameraUpdate) args[0]).getCameraUpdateFactoryDelegate().cameraPosition;
                } else if (call.getName().equals("getCameraPosition") && at[0] != null) {
                    return at[0];
                }
                try {
                    return call.invoke(real, args);
                } catch (InvocationTargetException e) {
                    // The wrapped exception is unwrapped, so callers see the delegate's own
                    // exception as if there were no proxy.
                    throw e.getCause();
                }
            }));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the discover menu's entry at position and returns the screen it asks for. */
    private Intent discover(int position, Class<? extends Activity> screen) {
        main.findViewById(R.id.rb_discover).performClick();
        // Idling the main looper lets the discover fragment attach and create its view before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // If several discover fragments are present, the last one's view is used; with none, tab
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DisCoverPhotoVoltaicFragment) {
                tab = f.getView();
            }
        }
        AbsListView menu = tab.findViewById(R.id.gv_discover);
        // performItemClick gets a freshly built item view and the position as both position and
        // id; tapGuarded wraps the tap.
        Driver.tapGuarded(() -> menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position));
        return Driver.waitForStart(screen);
    }

    /** Removes the devices of the stations (stations whose inverters are not yet added). */
    private static void withoutDevices(String... stations) {
        List<String> ids = Arrays.asList(stations);
        // removeIf on the Gson asList view edits the server's devices array in place, dropping
        // each device whose stationId is in the list.
        ReplacementServer.state().getAsJsonArray("devices").asList()
                .removeIf(d -> ids.contains(d.getAsJsonObject().get("stationId").getAsString()));
    }

    /**
     * Texts of all rows the adapter holds, including those off screen, with line breaks made
     * spaces: "Hill House\n5.00" becomes "Hill House 5.00".
     */
    private static List<String> rows(NoInverterActivity list) {
        ListView rows = list.findViewById(R.id.no_inverter_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.add(Driver.shownText(rows.getAdapter().getView(i, null, rows)).trim().replace('\n', ' '));
        }
        return shown;
    }

    /** The row of a district in the area picker's pages. */
    private static View district(View v, String name) {
        // Only a view with the tv_address id and exactly the given text matches; the search goes
        // depth first in child order and returns the first match, or null if none.
        if (v.getId() == R.id.tv_address && name.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = district(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject station(String id) {
        // Linear scan of the server's stations by id; a missing id, null included, fails with an
        // AssertionError naming it.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no station " + id);
    }
}
