/*
 * Checks the home tab of the main screen for installer, owner, org-admin and demo logins against
 * the replacement server, and supplies the static helpers that HomeToolsTest imports. A test logs
 * in through home(), which waits until the dashboard figures and the tool tiles hold the server's
 * data. From there it presses views by their shown text, inspects the dialogs that are showing,
 * and reads chart series back by reflection. Expected figures are computed from the server's own
 * state JSON, and expected dates from today, so the assertions follow whatever data the server is
 * seeded with. Tests that need failures change the API host or grant permissions inside the test
 * itself.
 */
package com.selsalio.cloudview.realtimemonitor;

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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.highsoft.highcharts.Core.HIChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddPowerStationActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.ModifySafetyActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunArticleDetailActivity;
import com.selsalio.cloudview.myhome.activity.WeatherAddressActivity;
import com.selsalio.cloudview.realtimemonitor.activity.AllToolsActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.H5Activity;
import com.selsalio.cloudview.realtimemonitor.activity.NoticeActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.ScanningEquipmentDetailsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRangeSettingActivitiy;
import com.selsalio.cloudview.realtimemonitor.fragment.HomePageFragment;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SelsalioAPIs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

/** The home tab: dashboard, tool tiles, weather, notices and news (part "Home page and tools"). */
@RunWith(Driver.Runner.class)
public class HomePageTest {

    @Before
    public void server() {
        // Runs before every test, including those that later point the API host elsewhere.
        Driver.useServer();
    }

    /** Logs in and waits until the home tab shows the server's figures and tiles. */
    static View home(String account, String password) {
        // logIn returns the main activity, which holds the home fragment.
        MainActivity main = Driver.logIn(account, password);
        HomePageFragment home = null;
        // The home fragment is found by type among the attached fragments; if several match, the
        // last one is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                home = (HomePageFragment) f;
            }
        }
        View view = home.getView();
        // "--" is what the station count shows before its answer; both a real count and at least
        // one tile must be in place before the view is handed back.
        Driver.waitUntil("home figures", () -> !"--".equals(text(view, R.id.tv_station_number))
                && ((RecyclerView) view.findViewById(R.id.rv_toolbars)).getChildCount() > 0);
        return view;
    }

    static String text(View root, int id) {
        // Casts without a check, so the id must name a TextView inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the clickable view that holds the text. */
    static void click(View root, String text) {
        // Depth-first search; the first view whose text matches wins.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs to the nearest clickable ancestor, because the view holding the text may not take
        // clicks itself.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets posted work run for 100 ms after the click, so dialogs or started screens are in
        // place.
        Driver.settle(100);
    }

    private static View find(View v, String text) {
        // contentEquals compares characters whatever CharSequence type the view holds, including
        // styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are visited in order and the search stops at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog that holds the view. */
    static Dialog dialogWith(int id) {
        // getShownDialogs can still list dialogs that have since been dismissed, so only showing
        // ones count; the first that holds the id is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The data of a chart's first series (the chart stand-in keeps the options the app set). */
    @SuppressWarnings("unchecked")
    static List<Number> chartData(View root, int id) {
        try {
            // The chart is not rendered under Robolectric; the options object the app set on the
            // view is read back instead.
            Object options = ((HIChartView) root.findViewById(id)).getOptions();
            // series and data are private fields read through field(); while the first series has
            // no data yet, the result is null, and callers wait on that.
            List<?> series = (List<?>) field(options.getClass(), "series").get(options);
            return (List<Number>) field(series.get(0).getClass(), "data").get(series.get(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches c, then each superclass in turn, and makes the field accessible.
     */
    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            // Object's superclass is null, so the exception is rethrown once the whole chain has
            // been searched.
            if (c.getSuperclass() == null) {
                throw e;
            }
            return field(c.getSuperclass(), name);
        }
    }

    /** kWh of the stations of one org on the day i days ago. */
    static double energyOfOrg(String org, int daysAgo) {
        // For each device, finds its station and adds that device's energyDaily entry at index
        // daysAgo when the station belongs to org; index 0 is today. For example, two ORG001
        // devices with 5.0 and 8.2 today sum to 13.2.
        double sum = 0;
        for (JsonElement d : ReplacementServer.state().getAsJsonArray("devices")) {
            String station = d.getAsJsonObject().get("stationId").getAsString();
            for (JsonElement s : ReplacementServer.state().getAsJsonArray("stations")) {
                JsonObject st = s.getAsJsonObject();
                if (st.get("id").getAsString().equals(station) && st.get("orgCode").getAsString().equals(org)) {
                    // Throws if a device holds fewer than daysAgo + 1 daily entries.
                    sum += d.getAsJsonObject().getAsJsonArray("energyDaily").get(daysAgo).getAsDouble();
                }
            }
        }
        return sum;
    }

    @Test
    public void dashboard() {
        View home = home("installer", "Install#2024");
        // The installer sees four stations.
        assertEquals("4", text(home, R.id.tv_station_number));
        // Locale.ROOT keeps the decimal separator a dot whatever the default locale is, with two
        // decimals as the screen shows.
        assertEquals(String.format(Locale.ROOT, "%.2f", energyOfOrg("ORG001", 0)), text(home, R.id.tv_today_generation));
        assertEquals("kWh", text(home, R.id.tv_today_unit));
        assertEquals("1", text(home, R.id.tv_fault_number));
        assertEquals("3", text(home, R.id.tv_gen_num));
        assertEquals("1", text(home, R.id.tv_stop_num));
        // The installer layout shows the fault panel and hides the revenue panel; the owner layout
        // does the reverse.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_fault_state).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_generation_revenue).getVisibility());
        String tiles = Driver.shownText(home.findViewById(R.id.rv_toolbars));
        // shownText puts each tile on its own line, so "Station scope" directly followed by "Data
        // top-up" fixes their order.
        assertTrue(tiles, tiles.contains("Station scope\nData top-up\n"));
        assertFalse("the more tile is left out", tiles.contains("More"));
        String shown = Driver.shownText(home);
        assertTrue(shown, shown.contains("Cleaning panels in spring"));
        assertTrue(shown, shown.contains("Monitoring pauses on Sunday"));
        assertTrue(shown, shown.contains("Sunny 26/17℃"));
        // Moves the clock 800 ms ahead, so the chart's delayed request is made.
        Driver.passTime(800);
        Driver.waitUntil("generation chart", () -> chartData(home, R.id.hc_generation) != null);
        List<Number> week = chartData(home, R.id.hc_generation);
        // The week chart runs from oldest to newest: index 0 is six days ago and index 6 is today;
        // the 0.01 tolerance absorbs rounding.
        assertEquals(7, week.size());
        assertEquals(energyOfOrg("ORG001", 0), week.get(6).doubleValue(), 0.01);
        assertEquals(energyOfOrg("ORG001", 6), week.get(0).doubleValue(), 0.01);
    }

    @Test
    public void dashboard_ownerLayout() {
        View home = home("owner", "Owner#2024");
        // The owner sees two stations and gets the owner layout.
        assertEquals("2", text(home, R.id.tv_station_number));
        assertEquals(View.GONE, home.findViewById(R.id.rl_fault_state).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_generation_revenue).getVisibility());
        assertEquals("Total generation", text(home, R.id.tv_owner_left_title));
        assertEquals("MWh", text(home, R.id.tv_owner_left_company));
        assertEquals("CNY", text(home, R.id.tv_owner_right_company));
        String tiles = Driver.shownText(home.findViewById(R.id.rv_toolbars));
        // The owner's tiles include Wi-Fi setup and leave out the installer's Station scope.
        assertTrue(tiles, tiles.contains("Wi-Fi setup") && !tiles.contains("Station scope"));
        // an owner (no org code) adds a station as an owner with several stations
        click(home, "Add station");
        Intent add = Driver.nextStarted();
        assertEquals(AddPowerStationActivity.class.getName(), add.getComponent().getClassName());
        // This extra marks the owner flow; the installer's tiles in the next test must not carry
        // it.
        assertEquals("OWN_HOME_PAGE_HAS_MANY_STATION", add.getStringExtra("OWNER_CREATE_STATION"));
    }

    @Test
    public void openToolFromTile() {
        View home = home("installer", "Install#2024");
        // Each pair is a tile label and the screen its click must start.
        Object[][] tiles = {{"Station scope", StationRangeSettingActivitiy.class}, {"Data top-up", FlowRechargeActivity.class},
                {"Safety setting", ModifySafetyActivity.class}, {"Tools", AllToolsActivitiy.class}, {"Add station", AddPowerStationActivity.class}};
        // The next started intent is read after each click, so the intents line up with the tiles
        // in order.
        for (Object[] tile : tiles) {
            click(home, (String) tile[0]);
            Intent started = Driver.nextStarted();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            assertFalse(started.hasExtra("OWNER_CREATE_STATION"));
        }
        click(home, "Help center");
        Intent h5 = Driver.nextStarted();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The extra carries the bare help-page URL built from the server's base URL; H5Activity
        // adds query parameters when it loads it, as h5Page in HomeToolsTest checks.
        assertEquals(ReplacementServer.url() + "files/help.html", h5.getStringExtra("h5Url"));
    }

    @Test
    public void openToolFromTile_demoHasNoDataTopUp() {
        View home = home("demo", "YOUR_DEMO_PASSWORD");
        click(home, "Data top-up");
        // For the demo account the tile starts nothing.
        assertNull(Driver.nextStarted());
    }

    @Test
    public void weather() {
        View home = home("installer", "Install#2024");
        // Tapping the weather icon opens a sheet dialog.
        home.findViewById(R.id.iv_weather).performClick();
        Driver.settle(100);
        Dialog sheet = dialogWith(R.id.tv_today_temp);
        assertEquals("26/17℃", ((TextView) sheet.findViewById(R.id.tv_today_temp)).getText().toString());
        // The sheet's grid holds four entries from the server's weather answer.
        assertEquals(4, ((GridView) sheet.findViewById(R.id.gv_weather)).getAdapter().getCount());
    }

    @Test
    public void weather_withoutAddressLeadsToTheSetting() {
        View home = home("orgadmin", "OrgAdmin#2024");
        // The org admin has no weather address, so the temperature stays empty and tapping it
        // offers the address setting.
        assertEquals("", text(home, R.id.tv_temperature));
        home.findViewById(R.id.tv_temperature).performClick();
        Driver.settle(100);
        Dialog tip = dialogWith(R.id.tv_goto_setting);
        tip.findViewById(R.id.tv_goto_setting).performClick();
        // The tip closes before the address screen starts.
        assertFalse(tip.isShowing());
        assertEquals(WeatherAddressActivity.class.getName(), Driver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noticesAndNews() {
        View home = home("installer", "Install#2024");
        home.findViewById(R.id.iv_nav_notice).performClick();
        // The notice screen is built from the intent the tap started.
        NoticeActivitiy notices = Driver.open(NoticeActivitiy.class, Driver.waitForStart(NoticeActivitiy.class));
        Driver.waitUntil("notices", () -> ((RecyclerView) notices.findViewById(R.id.rv_message_list)).getChildCount() == 2);
        String shown = Driver.shownText(notices.findViewById(R.id.rv_message_list));
        // Newest notice first: its title, then yesterday's date in LocalDate's ISO form.
        assertTrue(shown, shown.startsWith("Service window\n" + LocalDate.now().minusDays(1) + "\n"));
        assertTrue(shown, shown.contains("New version"));
        assertEquals(View.GONE, notices.findViewById(R.id.rl_no_message).getVisibility());

        // News items are clicked by their title on the home tab; m-2 is that article's media id.
        click(home, "Reading the fault codes");
        Intent article = Driver.waitForStart(SunArticleDetailActivity.class);
        assertEquals("m-2", article.getStringExtra("mediaId"));
        SunArticleDetailActivity detail = Driver.open(SunArticleDetailActivity.class, article);
        assertEquals("Reading the fault codes", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The article's web view loads the server's help page.
        assertEquals(ReplacementServer.url() + "files/help.html", shadowOf((WebView) detail.findViewById(R.id.wv_article)).getLastLoadedUrl());
    }

    @Test
    public void noticeMarquee_closedStaysClosed() {
        View home = home("installer", "Install#2024");
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_header_notice).getVisibility());
        // Closing the marquee hides its row at once.
        home.findViewById(R.id.iv_header_notice_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rl_header_notice).getVisibility());
        // A second login builds a new home tab, and the marquee stays closed, so the close
        // outlasts the first home view.
        View again = home("installer", "Install#2024");
        assertEquals(View.GONE, again.findViewById(R.id.rl_header_notice).getVisibility());
    }

    @Test
    public void scrollingBackToTheTopShowsTheHeaderIconsAgain() {
        View home = home("installer", "Install#2024");
        View page = home.findViewById(R.id.nsv_message_list);
        // Scrolled down by 10 pixels, the header icons turn INVISIBLE; back at 0 they show again.
        page.scrollTo(0, 10);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_scan).getVisibility());
        page.scrollTo(0, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_scan).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_nav_notice).getVisibility());
    }

    @Test
    public void scanDevice() {
        View home = home("installer", "Install#2024");
        // The fragment's context is the MainActivity, which is the receiver of the permission
        // result.
        MainActivity main = (MainActivity) home.getContext();
        home.findViewById(R.id.iv_scan).performClick();
        Driver.settle(100);
        // camera and storage are asked for first; the answer reaches the home tab
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        // Accepting the explanation dialog makes a runtime permission request with code 100.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        // Robolectric does not answer the request by itself, so the test grants the permissions
        // and delivers the result; an int array of zeros means PERMISSION_GRANTED for each
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ScanningEquipmentDetailsActivity scan = Driver.open(ScanningEquipmentDetailsActivity.class,
                Driver.waitForStart(ScanningEquipmentDetailsActivity.class));
        // The scan screen starts the scanner for a result, and the scanned SN comes back in the
        // extra "data".
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(ScanerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data", "5050MTAC21000003"));
        // A known SN resolves to its device's station and name, which are passed on to the detail.
        Intent device = Driver.waitForStart(InverterDetailsActivity.class);
        assertEquals("ps-1002", device.getStringExtra("stationId"));
        assertEquals("Lakeside Farm", device.getStringExtra("stationName"));
        assertEquals("Barn Inverter", device.getStringExtra("inverter_name"));
    }

    @Test
    public void scanDevice_unknownSn() {
        Driver.logIn("installer", "Install#2024");
        // Opened directly, without the home tab, since only the scan flow is tested.
        ScanningEquipmentDetailsActivity scan = Driver.open(ScanningEquipmentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanningEquipmentDetailsActivity.class));
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        // a device of a station the installer does not see is not found either
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data", "5020SDTU21000005"));
        // An unknown SN leaves the scan screen open, showing the hint and the scanned SN.
        Driver.waitUntil("hint", () -> "No device found".equals(((TextView) scan.findViewById(R.id.tv_hint)).getText().toString()));
        assertEquals("5020SDTU21000005", ((TextView) scan.findViewById(R.id.tv_sn)).getText().toString());
    }

    @Test
    public void dashboard_serverUnreachableShowsPlaceholders() {
        View home = home("installer", "Install#2024");
        // A static field, changed after the home tab has loaded; the requests of the refresh below
        // then fail.
        SelsalioAPIs.HOST = "http://127.0.0.1:9/api/";
        ((SmartRefreshLayout) home.findViewById(R.id.srl_message_list)).autoRefresh();
        // Failed answers reset the tiles' figures to "--".
        Driver.waitUntil("placeholders", () -> Driver.shownText(home.findViewById(R.id.rv_toolbars)).startsWith("--\n--\n--\n"));
        assertEquals("", text(home, R.id.tv_temperature));
        // A failed request shows this toast.
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
    }
}
