/*
 * Follows the screens that the home tab's tiles and controls open, logging in through
 * HomePageTest's home() and pressing tiles by their shown text. Each screen is built from the
 * intent the click started, so it gets the same extras as in the app, and is then checked against
 * the replacement server's state. Station-scope saves are read back from the server's
 * filterSettings JSON. Permission flows are finished by granting the permissions and calling
 * onRequestPermissionsResult directly. Web tools are checked through their WebView shadows and the
 * objects registered as their JavaScript bridge, and one helper steps an activity through its
 * lifecycle by hand to confirm its WebView is destroyed.
 */
package com.selsalio.cloudview.realtimemonitor;

import static com.selsalio.cloudview.realtimemonitor.HomePageTest.chartData;
import static com.selsalio.cloudview.realtimemonitor.HomePageTest.click;
import static com.selsalio.cloudview.realtimemonitor.HomePageTest.dialogWith;
import static com.selsalio.cloudview.realtimemonitor.HomePageTest.home;
import static com.selsalio.cloudview.realtimemonitor.HomePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddStationDealerActivity;
import com.selsalio.cloudview.app.activity.AddStationOwnerActivity;
import com.selsalio.cloudview.app.activity.CommonWebActivity;
import com.selsalio.cloudview.app.activity.ModifySafetyActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.realtimemonitor.activity.AllToolsActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.FavoritesBrowseActivity;
import com.selsalio.cloudview.realtimemonitor.activity.H5Activity;
import com.selsalio.cloudview.realtimemonitor.activity.HomePageGenerationChartsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRangeSettingActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.ValueAddedServiceActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.StoragePathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** The screens the home tab opens: all tools, station scope, generation charts, safety, web pages. */
@RunWith(Driver.Runner.class)
public class HomeToolsTest {

    @Before
    public void server() {
        Driver.useServer();
    }

    /** Clicks a home tile and opens the screen it asks for. */
    private static <T extends Activity> T openFromTile(View home, String tile, Class<T> screen) {
        // Waits for a started intent of that class, then builds the screen from it, so the tile's
        // extras arrive as they would in the app.
        click(home, tile);
        return Driver.open(screen, Driver.waitForStart(screen));
    }

    /** Opens a web tool from its home tile, waits for its page, backs out of it and lets the system destroy it. */
    private static ShadowWebView closedWebView(View home, String tile, Class<? extends Activity> screen, int webId) {
        click(home, tile);
        // Built with its own controller rather than Driver.open, so the test can step it through
        // pause, stop and destroy afterwards.
        ActivityController<? extends Activity> tool = Robolectric.buildActivity(screen, Driver.waitForStart(screen)).setup();
        WebView web = tool.get().findViewById(webId);
        Driver.waitUntil("page of " + tile, () -> shadowOf(web).getLastLoadedUrl() != null);
        // Back only marks the activity finishing; the controller then runs pause, stop and
        // destroy, which is when the web view is expected to be destroyed.
        tool.get().onBackPressed();
        assertTrue(tool.get().isFinishing());
        tool.pause().stop().destroy();
        // The shadow can still be read after destroy, which is how wasDestroyCalled is checked.
        return shadowOf(web);
    }

    private static void clickGrid(GridView grid, String name) {
        // Matches by tool name and passes the index as both position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(text(item, R.id.tv_name))) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    @Test
    public void allTools() {
        AllToolsActivitiy tools = openFromTile(home("installer", "Install#2024"), "Tools", AllToolsActivitiy.class);
        GridView grid = tools.findViewById(R.id.gv_other_tool);
        Driver.waitUntil("tools", () -> grid.getAdapter().getCount() > 0);
        // the configurator (solargo) is left out; owner-only tools are not sent to an installer
        assertEquals(4, grid.getAdapter().getCount());
        clickGrid(grid, "Warranty");
        assertEquals(ZhiBaoActivity.class.getName(), Driver.nextStarted().getComponent().getClassName());
        clickGrid(grid, "Add station");
        // The installer's Add station is started for a result, so it is read from the tools
        // screen's record of activities started for a result.
        assertEquals(AddStationDealerActivity.class.getName(), shadowOf(tools).getNextStartedActivityForResult().intent.getComponent().getClassName());
        clickGrid(grid, "Value-added service");
        ValueAddedServiceActivity service = Driver.open(ValueAddedServiceActivity.class, Driver.waitForStart(ValueAddedServiceActivity.class));
        // The value-added page loads the cleaning-company address; calling webviewBack on the
        // object registered as nativeCode finishes the screen.
        assertTrue(shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadedUrl().contains("ConnectCleaningCompany"));
        ((ValueAddedServiceActivity.AndroidtoJs) shadowOf((WebView) service.findViewById(R.id.webview)).getJavascriptInterface("nativeCode")).webviewBack();
        assertTrue(service.isFinishing());
    }

    @Test
    public void allTools_ownerAddsAsOwner() {
        AllToolsActivitiy tools = openFromTile(home("owner", "Owner#2024"), "Tools", AllToolsActivitiy.class);
        GridView grid = tools.findViewById(R.id.gv_other_tool);
        Driver.waitUntil("tools", () -> grid.getAdapter().getCount() > 0);
        clickGrid(grid, "Add station");
        // For the owner, Add station starts the owner flow with a plain start.
        assertEquals(AddStationOwnerActivity.class.getName(), Driver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void deviceFavourites() {
        FavoritesBrowseActivity favourites = openFromTile(home("owner", "Owner#2024"), "Device favourites", FavoritesBrowseActivity.class);
        ListView list = favourites.findViewById(R.id.lv_collection_list);
        // The same two favourites as DeviceFavouritesTest, in the same order.
        Driver.waitUntil("favourites", () -> list.getAdapter().getCount() == 2);
        assertEquals("Roof East", text(list.getAdapter().getView(0, null, list), R.id.tv_sn_name));
        assertEquals("Barn Inverter", text(list.getAdapter().getView(1, null, list), R.id.tv_sn_name));
    }

    @Test
    public void deviceFavourites_metricLabelWhenTheMetricsFailToLoad() {
        Driver.logIn("owner", "Owner#2024");
        // Set after login so that login still succeeds while every request of the favourites
        // screen fails.
        SelsalioAPIs.HOST = "http://127.0.0.1:9/api/";
        FavoritesBrowseActivity favourites = Driver.open(FavoritesBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesBrowseActivity.class));
        Driver.waitForAnswers();
        TabLayout tabs = favourites.findViewById(R.id.tab_layout);
        // Switching away and back brings the metric label back even though no metrics loaded.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select(); // the metric label shows again
        favourites.findViewById(R.id.tv_feature_selection).performClick();
        // With no metric list, tapping the label leaves the window alpha at exactly 1.0 (a delta
        // of 0).
        assertEquals(1.0f, favourites.getWindow().getAttributes().alpha, 0f); // no metric list, the screen is not dimmed
    }

    @Test
    public void stationScope() {
        View home = home("installer", "Install#2024");
        StationRangeSettingActivitiy scope = openFromTile(home, "Station scope", StationRangeSettingActivitiy.class);
        CheckBox self = scope.findViewById(R.id.cb_self_throw);
        // Waiting for the saved scope to tick self-investment also waits for the server's answer;
        // All is ticked with it.
        Driver.waitUntil("saved scope", self::isChecked);
        assertTrue(((CheckBox) scope.findViewById(R.id.cb_all)).isChecked());
        assertEquals(View.VISIBLE, scope.findViewById(R.id.rl_ways_select).getVisibility());
        // Unticking self-investment and saving posts one filter setting for u-installer, with
        // selfInvestment false and fullOwner true, and the screen then finishes.
        self.performClick();
        scope.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("saved", scope::isFinishing);
        JsonObject saved = ReplacementServer.state().getAsJsonArray("filterSettings").get(0).getAsJsonObject();
        assertEquals("u-installer", saved.get("userId").getAsString());
        assertFalse(saved.get("selfInvestment").getAsBoolean());
        assertTrue(saved.get("fullOwner").getAsBoolean());
        // Saving also stores the Jurisdiction preference, which must contain this key.
        assertTrue(((String) SPUtils.get(scope, "Jurisdiction", "")).contains("android_login_powerstation_list_org"));
        // the self-invested station drops out of what the installer sees
        ((SmartRefreshLayout) home.findViewById(R.id.srl_message_list)).autoRefresh();
        // Four stations before, minus the one self-invested station, leaves three.
        Driver.waitUntil("station count", () -> "3".equals(text(home, R.id.tv_station_number)));
    }

    @Test
    public void stationScope_orgMustTickAMode() {
        View home = home("installer", "Install#2024");
        StationRangeSettingActivitiy scope = openFromTile(home, "Station scope", StationRangeSettingActivitiy.class);
        Driver.waitUntil("saved scope", () -> ((CheckBox) scope.findViewById(R.id.cb_joint_stock)).isChecked());
        // Each of the four mode boxes is clicked once; the save that follows is refused with a
        // confirm dialog.
        for (int id : new int[]{R.id.cb_full_owner, R.id.cb_loan_owner, R.id.cb_self_throw, R.id.cb_joint_stock}) {
            scope.findViewById(id).performClick();
        }
        scope.findViewById(R.id.tv_save).performClick();
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        Driver.settle(300);
        // After confirming, the screen stays open and nothing is posted to the server.
        assertFalse(scope.isFinishing());
        assertEquals(0, ReplacementServer.state().getAsJsonArray("filterSettings").size());
    }

    @Test
    public void stationScope_untickingAllMeansMyStations() {
        StationRangeSettingActivitiy scope = openFromTile(home("installer", "Install#2024"), "Station scope", StationRangeSettingActivitiy.class);
        CheckBox all = scope.findViewById(R.id.cb_all);
        Driver.waitUntil("saved scope", all::isChecked);
        // Unticking All ticks My stations and shows its label.
        all.performClick();
        assertTrue(((CheckBox) scope.findViewById(R.id.cb_own)).isChecked());
        assertEquals(scope.getString(R.string.select_way_own_station), Driver.text(scope, R.id.tv_ways_select));
    }

    /** Shows a tab's page; each page asks for its data 800 ms after it is made. */
    private static View page(HomePageGenerationChartsActivity charts, int index) {
        ViewPager pager = charts.findViewById(R.id.pagers);
        // The page's view is taken from the adapter's fragment at that index, after the 800 ms
        // have passed.
        pager.setCurrentItem(index);
        Driver.passTime(800);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static int chartSize(View page) {
        List<Number> data = chartData(page, R.id.hc_generation);
        // Gives -1 while the chart has no data, so waits can compare sizes without a null check.
        return data == null ? -1 : data.size();
    }

    @Test
    public void generationCharts() {
        View home = home("installer", "Install#2024");
        home.findViewById(R.id.rl_generation_charts).performClick();
        HomePageGenerationChartsActivity charts = Driver.open(HomePageGenerationChartsActivity.class,
                Driver.waitForStart(HomePageGenerationChartsActivity.class));
        LocalDate today = LocalDate.now();
        View month = page(charts, 0);
        // The month chart has one point per day of the month, for example 30 in a 30-day month.
        Driver.waitUntil("month chart", () -> chartSize(month) == today.lengthOfMonth());
        assertEquals(YearMonth.from(today).toString(), text(month, R.id.tv_date_selected));
        // the list stops at today
        assertEquals(today.getDayOfMonth(), ((RecyclerView) month.findViewById(R.id.rv_generation_list)).getAdapter().getItemCount());
        // rl_before moves the month chart one month back.
        month.findViewById(R.id.rl_before).performClick();
        YearMonth before = YearMonth.from(today).minusMonths(1);
        Driver.waitUntil("previous month", () -> chartSize(month) == before.lengthOfMonth());
        assertEquals(before.toString(), text(month, R.id.tv_date_selected));

        View year = page(charts, 1);
        Driver.waitUntil("year chart", () -> chartSize(year) == 12);
        // The year list holds the months up to the current one, for example 5 entries in the fifth
        // month.
        assertEquals(today.getMonthValue(), ((RecyclerView) year.findViewById(R.id.rv_generation_list)).getAdapter().getItemCount());
        // last year through the date picker: all its months are in the list
        year.findViewById(R.id.rl_choose_date).performClick();
        NumberPicker wheel = dialogWith(R.id.np_year).findViewById(R.id.np_year);
        // setValue does not notify the change listener, so the test calls it itself with the old
        // and new years.
        wheel.setValue(today.getYear() - 1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, today.getYear(), today.getYear() - 1);
        dialogWith(R.id.np_year).findViewById(R.id.tv_confirm).performClick();
        // Last year's expected total adds every day from today back 365 days that falls in last
        // year; it is copied into an effectively final variable for the lambda.
        double lastYear = 0;
        for (int d = 0; d <= 365; d++) {
            lastYear += today.minusDays(d).getYear() == today.getYear() - 1 ? HomePageTest.energyOfOrg("ORG001", d) : 0;
        }
        double expected = lastYear;
        // The "0" prefix lets an empty label parse as 0 while it is still loading; "0" + "123.4"
        // parses as 123.4.
        Driver.waitUntil("last year", () -> Math.abs(Double.parseDouble("0" + text(year, R.id.tv_generation_value)) - expected) < 0.01);
        assertEquals(String.valueOf(today.getYear() - 1), text(year, R.id.tv_date_selected));
        // Last year is complete, so its list has all 12 months.
        assertEquals(12, ((RecyclerView) year.findViewById(R.id.rv_generation_list)).getAdapter().getItemCount());
        View years = page(charts, 2);
        // Counts the years from 365 days ago through today: 2, or 1 on the last day of a leap
        // year.
        int count = today.getYear() - today.minusDays(365).getYear() + 1;
        Driver.waitUntil("all-years chart", () -> chartSize(years) == count);
        // The title ends with the current year's four digits.
        assertEquals(String.valueOf(today.getYear()), text(years, R.id.tv_generation_title).substring(text(years, R.id.tv_generation_title).length() - 4));
    }

    @Test
    public void generationCharts_shareAsksForStorageThenSavesTheScreen() {
        home("installer", "Install#2024").findViewById(R.id.rl_generation_charts).performClick();
        HomePageGenerationChartsActivity charts = Driver.open(HomePageGenerationChartsActivity.class,
                Driver.waitForStart(HomePageGenerationChartsActivity.class));
        // Mounted storage is needed for the screenshot to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        charts.findViewById(R.id.tv_share).performClick();
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(charts).getLastRequestedPermission();
        // Sharing requests its permission with code 101.
        assertEquals(101, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        charts.onRequestPermissionsResult(101, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Once the permission is granted, the chart screen is saved as station_charts.jpg under
        // the storage path.
        assertTrue(new File(StoragePathUtils.storagePath + "station_charts.jpg").length() > 0);
    }

    @Test
    public void modifySafety() {
        ModifySafetyActivity safety = openFromTile(home("installer", "Install#2024"), "Safety setting", ModifySafetyActivity.class);
        click(safety.getWindow().getDecorView(), "Safety registration");
        Intent web = Driver.waitForStart(CommonWebActivity.class);
        assertEquals("Safety registration", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("safety_register"));
        // With WRITE_EXTERNAL_STORAGE already granted, tapping the QR code saves it straight away,
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        safety.findViewById(R.id.iv_qrcode_register).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // The first file listed in Pictures must carry the QR-code suffix.
        assertTrue(saved[0].getName().endsWith("_safety_qrcode_register.png"));
    }

    @Test
    public void h5Page() {
        H5Activity h5 = openFromTile(home("installer", "Install#2024"), "Help center", H5Activity.class);
        WebView web = h5.findViewById(R.id.webview);
        // Loading adds the query parameters lang=zh and navh=56 to the tile's help URL.
        assertEquals(ReplacementServer.url() + "files/help.html?lang=zh&navh=56", shadowOf(web).getLastLoadedUrl());
        ((H5Activity.AndroidtoJs) shadowOf(web).getJavascriptInterface("nativeCode")).webviewBack();
        // Calling webviewBack through the bridge finishes the screen.
        assertTrue(h5.isFinishing());
    }

    @Test
    public void webToolsDestroyTheirPageWhenClosed() {
        View home = home("installer", "Install#2024");
        // backing out of the help center or the data top-up frees its web page instead of leaking it
        assertTrue("help center", closedWebView(home, "Help center", H5Activity.class, R.id.webview).wasDestroyCalled());
        // Data top-up loads its page in flow_webview, so the helper is given that id.
        assertTrue("data top-up", closedWebView(home, "Data top-up", FlowRechargeActivity.class, R.id.flow_webview).wasDestroyCalled());
    }
}
