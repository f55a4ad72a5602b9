/*
 * Drives the Discover tab and the screens reached from it or from the My page under Robolectric,
 * against the replacement server. discover logs in, switches to the tab and keeps its grid. Some
 * taps, such as the log-in and menu taps, are spaced by the shared lastTap stamp, so that the
 * app's fast-click guard takes them. Neighbouring screens are mostly not run: the intents they
 * would start are taken and opened by hand, and results are passed back with receiveResult.
 * Assertions read both the screens and the server's JSON state, and some tests change that state
 * before the screen loads.
 */
package com.selsalio.cloudview.discoverphotovoltaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddStationOwnerActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MoreAppActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.AfterSaleInformationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisSelfActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FeedBackActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ModifyOfStationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunArticleDetailActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollectActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunSeachActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.wifi.activity.WifiConfigNextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discover tab: the menu and banner, articles and favourites, warranty lookup, feedback, the
 * stations' investment mode and the data top-up, from the main screen against the replacement
 * server.
 */
@RunWith(Driver.Runner.class)
public class DiscoverTest {
    /** When the app last took a tap that UiUtils.isFastClick guards (log-in, menu); it ignores the next for 1.5 s. */
    private static long lastTap = System.currentTimeMillis();
    /**
     * The main screen of the latest log-in. investmentScreen logs in only while this is null, so a
     * second call in the same test reuses the session.
     */
    private MainActivity main;
    /**
     * The Discover menu grid, set by discover. menu and clickMenu use it, so discover must run
     * first.
     */
    private AdapterView<?> grid;

    @Before
    public void server() {
        // Runs before every test. discoverMenuFollowsOrgCodeAndPermissions also calls it again in
        // the middle of the test.
        Driver.useServer();
    }

    @Test
    public void discoverMenuAndBanner() {
        discover("orgadmin", "OrgAdmin#2024");
        // The menu for this org admin account, in grid order. clickMenu positions index into this
        // list.
        assertEquals(Arrays.asList("Add station", "Wi-Fi setup", "After-sales info", "Solar academy", "Warranty query",
                "Top up data plan", "Station without devices", "Station investment", "APPs", "Self diagnosis"), menu());
        // The banner's first child is its ViewPager, and its adapter holds the banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_discover)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());

        // Index i is the screen that menu entry i starts, with entries in the same order as the
        // list above.
        Class<?>[] opens = {AddStationOwnerActivity.class, WifiConfigNextActivity.class, AfterSaleInformationActivity.class,
                SunCollegeActivity.class, ZhiBaoActivity.class, FlowRechargeActivity.class, NoInverterActivity.class,
                ModifyOfStationActivity.class, MoreAppActivity.class, DiagnosisSelfActivity.class};
        for (int i = 0; i < opens.length; i++) {
            clickMenu(i);
            if (i == 1) { // Wi-Fi setup: a hint first
                Dialog hint = ShadowDialog.getLatestDialog();
                assertEquals(main.getString(R.string.hint_solar_wifi), text(hint.findViewById(R.id.tv_content1)));
                // The hint dialog is shown before anything is started. The Wi-Fi screen starts
                // only after the hint is accepted.
                assertNull(Driver.nextStarted());
                hint.findViewById(R.id.btn_accept).performClick();
            }
            // asSubclass is needed because Driver.waitForStart takes an Activity class.
            Intent started = Driver.waitForStart(opens[i].asSubclass(Activity.class));
            if (i == 6) {
                assertEquals(1, started.getIntExtra("allown", 0)); // NoInverterActivity reads an int
            }
        }

        // after-sale information: the support screen, the phone icon asks before dialling
        Activity support = Driver.open(AfterSaleInformationActivity.class, new Intent(main, AfterSaleInformationActivity.class));
        // The phone icon asks first. Only after the dialog's right button is tapped is the dial
        // intent started.
        support.findViewById(R.id.iv_nav_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent dial = Driver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400123456", dial.getDataString());
    }

    @Test
    public void discoverMenuFollowsOrgCodeAndPermissions() {
        // an owner (no org) who may add stations: the owner menu
        user("creator").addProperty("org_code", "");
        // With an empty org code, this account gets the owner menu. That menu puts My account at
        // index 2 and has no Station investment or Self diagnosis entry.
        discover("creator", "Create#2024");
        assertEquals(Arrays.asList("Add station", "Wi-Fi setup", "My account", "After-sales info", "Solar academy",
                "Warranty query", "Top up data plan", "Station without devices", "APPs"), menu());
        clickMenu(2);
        Driver.waitForStart(MyAccountActivity.class);
        clickMenu(0);
        Driver.waitForStart(AddStationOwnerActivity.class);

        // the demo account: neither add nor diagnosis, and no data top-up
        Driver.useServer();
        // Marks this account as the demo account by its display name before the log-in.
        user("demo").addProperty("display_name", "demo");
        discover("demo", "YOUR_DEMO_PASSWORD");
        assertEquals(Arrays.asList("Wi-Fi setup", "After-sales info", "Solar academy", "Warranty query",
                "Top up data plan", "Station without devices", "Station investment", "APPs"), menu());
        // Index 4 of the demo menu is Top up data plan. The demo account sees it, but the tap only
        // shows the demo toast.
        clickMenu(4);
        assertEquals(main.getString(R.string.hint_demo), ShadowToast.getTextOfLatestToast());
        Driver.settle(100);
        // Waits a little and then checks that no screen was started.
        assertNull(Driver.nextStarted());
    }

    @Test
    public void articles() {
        discover("installer", "Install#2024");
        // Index 3 of the installer's menu is Solar academy.
        clickMenu(3);
        SunCollegeActivity college = Driver.open(SunCollegeActivity.class, Driver.waitForStart(SunCollegeActivity.class));
        RecyclerView list = college.findViewById(R.id.rv_sun_college_list);
        // Row 0 of the list is the search header. The articles start at row 1, so row 3 is the
        // third article, with media id a-3.
        waitForRows(list, "Cleaning panels in spring", "Reading inverter fault codes", "Storms and inverters", "Choosing a data logger");
        assertTrue(Driver.shownText(list).contains("Dust and pollen cost up to 5% of yield."));

        // a row opens the article, which can be collected
        row(list, 3).findViewById(R.id.ll_article_item).performClick();
        Intent open = Driver.waitForStart(SunArticleDetailActivity.class);
        assertEquals("a-3", open.getStringExtra("mediaId"));
        assertEquals("Storms and inverters", open.getStringExtra("title"));
        // The article URL is built on the replacement server's base URL.
        assertTrue(open.getStringExtra("artiurl").startsWith(ReplacementServer.url() + "files/article.html"));
        SunArticleDetailActivity article = Driver.open(SunArticleDetailActivity.class, open);
        assertEquals(open.getStringExtra("artiurl"), shadowOf((WebView) article.findViewById(R.id.wv_article)).getLastLoadedUrl());
        article.findViewById(R.id.tv_collect).performClick();
        // Collecting an article adds a record to the server's articleFavourites for the user.
        Driver.waitUntil("collected", () -> favourites("u-installer").contains("a-3"));

        // search: hints while typing, results, and back on the list the search's articles
        row(list, 0).findViewById(R.id.ll_search).performClick();
        Intent searchIntent = shadowOf(college).getNextStartedActivityForResult().intent;
        // Type 1 is the search that the academy list starts. The favourites list also opens the
        // search screen.
        assertEquals(1, searchIntent.getIntExtra("type", 0));
        SunSeachActivity search = Driver.open(SunSeachActivity.class, searchIntent);
        Driver.type(search, R.id.key_search, "inverter");
        ListView hints = search.findViewById(R.id.seach_tishi_list);
        // Two hints match the typed word. The first hint is the full title of a matching article.
        Driver.waitUntil("hints", () -> hints.getAdapter().getCount() == 2);
        assertEquals("Reading inverter fault codes", hints.getAdapter().getItem(0));
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.search_list);
        Driver.waitUntil("results", () -> found.getAdapter().getItemCount() == 2);
        // Back finishes the search screen with result code 3333. The list screen expects that code
        // and reloads with the search's articles.
        search.findViewById(R.id.back_icon).performClick();
        assertTrue(search.isFinishing());
        assertEquals(3333, shadowOf(search).getResultCode());
        shadowOf(college).receiveResult(searchIntent, 3333, shadowOf(search).getResultIntent());
        waitForRows(list, "Reading inverter fault codes", "Storms and inverters");
    }

    @Test
    public void favourites() {
        discover("installer", "Install#2024");
        clickMenu(3);
        SunCollegeActivity college = Driver.open(SunCollegeActivity.class, Driver.waitForStart(SunCollegeActivity.class));
        // The collect button on the academy screen opens the user's favourites list.
        college.findViewById(R.id.tv_collect).performClick();
        SunCollectActivity collected = Driver.open(SunCollectActivity.class, Driver.waitForStart(SunCollectActivity.class));
        RecyclerView list = collected.findViewById(R.id.suncollege_list);
        waitForRows(list, "Storms and inverters", "Winter yield tips");

        // a withdrawn article: a notice instead of the article
        row(list, 2).findViewById(R.id.ll_article_item).performClick();
        Driver.waitUntil("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(collected.getString(R.string.rticle_no_exists), text(notice.findViewById(R.id.tv_content2)));
        notice.findViewById(R.id.btn_right).performClick();
        assertNull(Driver.nextStarted());
        // Confirming the notice reloads the list from the first page.
        waitForRows(list, "Storms and inverters", "Winter yield tips"); // the list reloads from page 1

        // a published one opens
        row(list, 1).findViewById(R.id.ll_article_item).performClick();
        assertEquals("a-3", Driver.waitForStart(SunArticleDetailActivity.class).getStringExtra("mediaId"));

        // remove from favourites after a question
        row(list, 1).findViewById(R.id.cancle_collect).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(collected.getString(R.string.cancel_the_collection), text(ask.findViewById(R.id.tv_content2)));
        ask.findViewById(R.id.btn_right).performClick();
        waitForRows(list, "Winter yield tips");
        // After a-3 is removed, only a-1 is left in the server's favourites for the user.
        assertEquals(Arrays.asList("a-1"), favourites("u-installer"));

        // collecting elsewhere reloads the open list
        Driver.open(SunArticleDetailActivity.class, new Intent(main, SunArticleDetailActivity.class)
                .putExtra("artiurl", ReplacementServer.url() + "files/article.html?id=a-5").putExtra("mediaId", "a-5")
                .putExtra("title", "Cleaning panels in spring")).findViewById(R.id.tv_collect).performClick();
        waitForRows(list, "Cleaning panels in spring", "Winter yield tips");

        // search among the favourites
        row(list, 0).findViewById(R.id.ll_search).performClick();
        Intent searchIntent = shadowOf(collected).getNextStartedActivityForResult().intent;
        SunSeachActivity search = Driver.open(SunSeachActivity.class, searchIntent);
        Driver.type(search, R.id.key_search, "winter");
        ListView hints = search.findViewById(R.id.seach_tishi_list);
        // Only one favourite matches the word.
        Driver.waitUntil("hints", () -> hints.getAdapter().getCount() == 1);
        // Tapping the hint ends the search. The hint's result intent is then passed back under
        // code 3333.
        hints.getAdapter().getView(0, null, hints).findViewById(R.id.item_hint).performClick();
        shadowOf(collected).receiveResult(searchIntent, 3333, shadowOf(search).getResultIntent());
        waitForRows(list, "Winter yield tips");
    }

    @Test
    public void warrantyLookup() {
        // warrantyScreen opens the warranty screen from menu index 4 with the camera and storage
        // permissions granted.
        ZhiBaoActivity warranty = warrantyScreen();
        Driver.type(warranty, R.id.serialNo, "5010KDTU21000001");
        warranty.findViewById(R.id.search).performClick();
        Driver.waitUntil("warranty", () -> warranty.findViewById(R.id.zhibao_info).getVisibility() == View.VISIBLE
                && text(warranty.findViewById(R.id.zb_serialNo)).equals("5010KDTU21000001"));
        // The seeded inverter shipped 420 days before today. The dates below are derived from that
        // date.
        java.time.LocalDate output = java.time.LocalDate.now().minusDays(420);
        assertEquals(output.toString(), text(warranty.findViewById(R.id.zb_creat_date)));
        assertEquals("5Year", text(warranty.findViewById(R.id.zb_end_year)));
        // The warranty ends five years after shipment, which matches the 5Year term shown.
        assertEquals(output.plusYears(5).toString(), text(warranty.findViewById(R.id.zb_date_expire)));
        assertEquals("Normal", text(warranty.findViewById(R.id.zb_state)));
        // The out-of-warranty date shown is ten years after shipment.
        assertEquals(output.plusYears(10).toString(), text(warranty.findViewById(R.id.zb_warranty_outdate)));

        // scanned: the code is cut to the inverter's 16 characters
        warranty.findViewById(R.id.iv_clean).performClick();
        warranty.findViewById(R.id.rl_scan).performClick();
        Intent scan = shadowOf(warranty).getNextStartedActivityForResult().intent;
        assertEquals(ScanerActivity.class.getName(), scan.getComponent().getClassName());
        // The warranty screen starts the scanner with the flag 2.
        assertEquals("2", scan.getStringExtra("flag"));
        shadowOf(warranty).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "5020SDTU21000005#QR"));
        // The scanned text is longer than 16 characters. Only its first 16, the inverter serial,
        // are searched and shown.
        Driver.waitUntil("expired", () -> text(warranty.findViewById(R.id.zb_serialNo)).equals("5020SDTU21000005"));
        assertEquals("Expired", text(warranty.findViewById(R.id.zb_state)));
        // For an expired device, the out-of-warranty row is hidden.
        assertEquals(View.GONE, warranty.findViewById(R.id.ll_warranty_outdate).getVisibility());
    }

    @Test
    public void warrantyNeedsAnSnOfTheChosenType() {
        ZhiBaoActivity warranty = warrantyScreen();
        // With an empty serial, the screen only shows a toast asking for an SN.
        warranty.findViewById(R.id.search).performClick();
        assertEquals(warranty.getString(R.string.Input_SN), ShadowToast.getTextOfLatestToast());

        // a battery's SN asked for as an inverter: nothing; as a battery: found
        Driver.type(warranty, R.id.serialNo, "BT10KWH21000007");
        warranty.findViewById(R.id.search).performClick();
        Driver.waitUntil("none", () -> warranty.getString(R.string.no_device_information_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, warranty.findViewById(R.id.zhibao_info).getVisibility());
        // Opens the device type popup. Row 2 of its list chooses the battery type, and the same SN
        // is then found.
        warranty.findViewById(R.id.ll_station_type).performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_feature_selection);
        row(types, 2).performClick();
        warranty.findViewById(R.id.search).performClick();
        Driver.waitUntil("battery", () -> warranty.findViewById(R.id.zhibao_info).getVisibility() == View.VISIBLE);
        // The battery's term is eight years.
        assertEquals("8Year", text(warranty.findViewById(R.id.zb_end_year)));
    }

    @Test
    public void warrantyShowsACustomerSerialOnlyForItsDevice() {
        ZhiBaoActivity warranty = warrantyScreen();
        Driver.type(warranty, R.id.serialNo, "5050MTAC21000003");
        warranty.findViewById(R.id.search).performClick();
        Driver.waitUntil("with a customer serial", () -> text(warranty.findViewById(R.id.zb_serialNo)).equals("5050MTAC21000003"));
        // Only a device that has a customer serial shows that row. The next search, for a device
        // without one, hides it again.
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.ll_zb_customer).getVisibility());
        assertEquals("ODM-50K-0003", text(warranty.findViewById(R.id.zb_customer_serialNo)));

        Driver.type(warranty, R.id.serialNo, "5010KDTU21000001");
        warranty.findViewById(R.id.search).performClick();
        Driver.waitUntil("without one", () -> text(warranty.findViewById(R.id.zb_serialNo)).equals("5010KDTU21000001"));
        assertEquals(View.GONE, warranty.findViewById(R.id.ll_zb_customer).getVisibility());
    }

    @Test
    public void articleSearchWithoutMatchesEmptiesTheResults() {
        discover("installer", "Install#2024");
        // Opens the search screen directly with type 1, the academy article search.
        SunSeachActivity search = Driver.open(SunSeachActivity.class, new Intent(main, SunSeachActivity.class).putExtra("type", 1));
        RecyclerView found = search.findViewById(R.id.search_list);
        Driver.type(search, R.id.key_search, "inverter");
        search.findViewById(R.id.search_btn).performClick();
        Driver.waitUntil("results", () -> Driver.shownText(found).contains("Reading inverter fault codes"));
        Driver.type(search, R.id.key_search, "hydrogen");
        search.findViewById(R.id.search_btn).performClick();
        // Lets the server's answer to the second search arrive, and then waits for the results to
        // become empty.
        Driver.waitForAnswers();
        Driver.waitUntil("no results", () -> Driver.shownText(found).isEmpty());
    }

    @Test
    public void feedback() throws Exception {
        FeedBackActivity feedback = feedbackScreen();
        View send = feedback.findViewById(R.id.btn_confirm);
        Driver.type(feedback, R.id.edt_input_feed_back, "The chart is slow");
        // Typed text alone does not enable sending. A question type must also be chosen.
        assertFalse(send.isEnabled());
        chooseType(feedback, 1);
        // Index 1 of the type wheel shows this label. The same label is what the server stores as
        // the type.
        assertEquals("功能不好用", text(feedback.findViewById(R.id.tv_choose_question)));
        assertTrue(send.isEnabled());

        // a picture from the gallery, scaled to a tenth
        AdapterView<?> photos = feedback.findViewById(R.id.gv_upload);
        // The first grid cell opens the upload sheet. In that sheet, row 1 picks from the gallery
        // and row 0 takes a photo.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_preview_image).performClick();
        // The storage permission is granted before the gallery entry is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_upload_dialog);
        sheet.getAdapter().getView(1, null, sheet).findViewById(R.id.tv_upload_select).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes of a 400 by 300 PNG under the picked URI, so that the screen can
        // read them through the content resolver.
        shadowOf(feedback.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png(400, 300)));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("1", text(feedback.findViewById(R.id.tv_number_img)));

        // and one from the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_preview_image).performClick();
        sheet.getAdapter().getView(0, null, sheet).findViewById(R.id.tv_upload_select).performClick();
        Intent capture = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(feedback).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        assertEquals("2", text(feedback.findViewById(R.id.tv_number_img)));

        send.performClick();
        Driver.waitUntil("thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept) != null);
        JsonObject stored = ReplacementServer.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("u-installer", stored.get("uid").getAsString());
        assertEquals("功能不好用", stored.get("type").getAsString());
        // The stored remark ends with a fixed label followed by the typed text.
        assertTrue(stored.get("remark").getAsString().endsWith("反馈内容：The chart is slow"));
        // Both pictures are sent as files with the feedback.
        assertEquals(2, stored.getAsJsonArray("files").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // Accepting the thanks dialog finishes the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackSendsOnlyATypedTextWithAType() {
        FeedBackActivity feedback = feedbackScreen();
        View send = feedback.findViewById(R.id.btn_confirm);
        assertFalse(send.isEnabled());
        chooseType(feedback, 0);
        assertFalse(send.isEnabled()); // no text yet
        Driver.type(feedback, R.id.edt_input_feed_back, "Looks odd");
        assertTrue(send.isEnabled());
        // Text made only of spaces counts as empty. Sending is disabled again, and the empty_input
        // error is shown.
        Driver.type(feedback, R.id.edt_input_feed_back, "  ");
        assertFalse(send.isEnabled());
        assertEquals(feedback.getString(R.string.empty_input), text(feedback.findViewById(R.id.tv_show_error_content)));
        // No feedbacks key exists on the server, so nothing was sent.
        assertFalse(ReplacementServer.state().has("feedbacks"));
    }

    @Test
    public void feedbackAnsweredAfterTheScreenClosedShowsNoDialog() {
        // the screen is destroyed before the server's answer is handled: the feedback is stored, no thanks dialog shows
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class, feedbackRequest()).setup();
        FeedBackActivity feedback = screen.get();
        Driver.type(feedback, R.id.edt_input_feed_back, "The chart is slow");
        chooseType(feedback, 1);
        feedback.findViewById(R.id.btn_confirm).performClick();
        // The latest dialog after the tap is the progress dialog shown while the feedback is sent.
        Dialog progress = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        Driver.waitForAnswers();
        // No newer dialog was shown after the destroy, and the progress dialog is closed.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertFalse(progress.isShowing());
        assertEquals(1, ReplacementServer.state().getAsJsonArray("feedbacks").size());
    }

    @Test
    public void investmentMode() {
        ModifyOfStationActivity modify = investmentScreen();
        RecyclerView list = modify.findViewById(R.id.rv_contributions_list);
        View button = modify.findViewById(R.id.btn_modify);
        // The modify button is not clickable while no station is selected.
        assertFalse(button.isClickable());
        TextView total = modify.findViewById(R.id.tv_total);
        assertEquals("Total 4, selected 0", text(total));
        assertTrue(Driver.shownText(list).contains("Oscar Owner\nOwner full payment"));

        row(list, 1).performClick(); // Lakeside Farm
        assertEquals("Total 4, selected 1", text(total));
        assertTrue(button.isClickable());
        // Row 2 of the mode list stores 3, and row 3 stores 4.
        changeModeTo(modify, 2); // self-invested
        assertEquals(3, station("ps-1002").get("modeOfContribution").getAsInt());
        // Accepting the success dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        assertTrue(modify.isFinishing());

        // all stations the query selects
        ModifyOfStationActivity again = investmentScreen();
        RecyclerView list2 = again.findViewById(R.id.rv_contributions_list);
        assertTrue(Driver.shownText(list2).contains("Lakeside Farm\nOscar Owner\nSelf-invested"));
        // Selecting all covers every station the query lists. The station of the other org is not
        // in the list.
        again.findViewById(R.id.checkbox_all).performClick();
        assertTrue(again.findViewById(R.id.btn_modify).isClickable());
        changeModeTo(again, 3); // joint venture
        for (String id : new String[]{"ps-1001", "ps-1002", "ps-1003", "ps-1005"}) {
            assertEquals(id, 4, station(id).get("modeOfContribution").getAsInt());
        }
        assertFalse(station("ps-1004").has("modeOfContribution")); // another org's
    }

    @Test
    public void investmentModeListSearchedAndFiltered() {
        // Seeds mode 2 on ps-1003 before the list loads, so that the owner loan filter below
        // matches it.
        station("ps-1003").addProperty("modeOfContribution", 2);
        ModifyOfStationActivity modify = investmentScreen();
        RecyclerView list = modify.findViewById(R.id.rv_contributions_list);

        // search through the station tips
        modify.findViewById(R.id.tv_search).performClick();
        Intent tipsIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        // isFromWhere 1 is the value this screen puts on its request to the tips screen.
        assertEquals(1, tipsIntent.getIntExtra("isFromWhere", 0));
        StationTipsActivitiy tips = Driver.open(StationTipsActivitiy.class, tipsIntent);
        Driver.waitForAnswers(); // the opening search: its answer, coming after the typed one, would replace it
        Driver.type(tips, R.id.et_search, "hill");
        RecyclerView suggestions = tips.findViewById(R.id.recyclerview_site);
        Driver.waitUntil("suggestion", () -> suggestions.getAdapter().getItemCount() == 1);
        row(suggestions, 0).performClick();
        // Passes the chosen station back. The list is then narrowed to that one station, and its
        // name is put in the search field.
        shadowOf(modify).receiveResult(tipsIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        Driver.waitUntil("searched", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Hill House", text(modify.findViewById(R.id.tv_search)));
        assertEquals("Total 1, selected 0", text(modify.findViewById(R.id.tv_total)));

        // filter: owner loan stations
        modify.findViewById(R.id.iv_clean).performClick();
        Driver.waitUntil("all again", () -> list.getAdapter().getItemCount() == 4);
        modify.findViewById(R.id.ll_screen).performClick();
        Intent screen = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(ScreenActivity.class.getName(), screen.getComponent().getClassName());
        // The filter screen's answer chooses mode 2 only, with the matching boolean array set at
        // index 1, and no station type or capacity filter.
        Intent chosen = new Intent().putExtra("modeContributionChecked", new int[]{2}).putExtra("stationTypeChecked", new int[0])
                .putExtra("stationCapacityChecked", new ArrayList<>()).putExtra("allUnChecked", false)
                .putExtra("modeContributionCheckedBoolean", new boolean[]{false, true, false, false})
                .putExtra("stationTypeCheckedBoolean", new boolean[5]).putExtra("stationCapacityCheckedBoolean", new boolean[8]);
        // SCREEN_RESULT is the result code under which the list reads these extras.
        shadowOf(modify).receiveResult(screen, ScreenActivity.SCREEN_RESULT, chosen);
        Driver.waitUntil("filtered", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Driver.shownText(list).contains("Hill House\nSally Single\nOwner loan"));
    }

    @Test
    public void dataTopUp() throws Exception {
        discover("installer", "Install#2024");
        // Index 5 of the installer's menu is Top up data plan.
        clickMenu(5);
        Intent intent = Driver.waitForStart(FlowRechargeActivity.class);
        FlowRechargeActivity topUp = Driver.open(FlowRechargeActivity.class, intent);
        WebView page = topUp.findViewById(R.id.flow_webview);
        Driver.waitUntil("shop page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Opening the page asks the server for a shop token for the user.
        JsonObject token = ReplacementServer.state().getAsJsonArray("shopTokens").get(0).getAsJsonObject();
        assertEquals("u-installer", token.get("uid").getAsString());
        // The page URL ends with the issued token followed by the navh parameter.
        assertEquals("https://shop.solarvendor.example/mobilewap/index.html#/nav/n4/cstopup/" + token.get("token").getAsString()
                + "&navh=100", shadowOf(page).getLastLoadedUrl());
        // The toolbar is hidden once the page has loaded.
        assertEquals(View.GONE, topUp.findViewById(R.id.toolbar).getVisibility());

        // the page's bridge
        FlowRechargeActivity.AndroidtoJs bridge = (FlowRechargeActivity.AndroidtoJs) shadowOf(page).getJavascriptInterface("nativeCode");
        // Returns 0 until a package with the checked name is installed in the shadow package
        // manager, and 1 after that.
        assertEquals("0", bridge.checkAppExist(1));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(topUp.getPackageManager()).installPackage(alipay);
        assertEquals("1", bridge.checkAppExist(1));
        // Calling back from the page finishes the screen.
        bridge.webviewBack();
        assertTrue(topUp.isFinishing());

        // for one device (as a device's messages open it)
        FlowRechargeActivity forDevice = Driver.open(FlowRechargeActivity.class,
                new Intent(main, FlowRechargeActivity.class).putExtra("deviceSn", "5050MTAC21000003"));
        WebView page2 = forDevice.findViewById(R.id.flow_webview);
        Driver.waitUntil("device page", () -> shadowOf(page2).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page2).getLastLoadedUrl().startsWith("https://shop.solarvendor.example/mobilewap/index.html?sn=5050MTAC21000003#/nav/n4/cstopup/shop-"));
    }

    @Test
    public void dataTopUpRefusedByTheShop() {
        discover("installer", "Install#2024");
        // The password is changed on the server after the log-in. The shop token request is then
        // refused with the server's message.
        user("installer").addProperty("password", "Changed#2025"); // changed elsewhere since
        FlowRechargeActivity topUp = Driver.open(FlowRechargeActivity.class, new Intent(main, FlowRechargeActivity.class));
        Driver.waitUntil("refusal", () -> "Incorrect account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.toolbar).getVisibility());
        // On refusal, the toolbar and this view stay visible, no page is loaded, and no token is
        // stored.
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.view).getVisibility());
        assertNull(shadowOf((WebView) topUp.findViewById(R.id.flow_webview)).getLastLoadedUrl());
        assertFalse(ReplacementServer.state().has("shopTokens"));
    }

    // ---- helpers

    private void discover(String account, String password) {
        // The log-in is spaced from the previous guarded tap through logIn.
        logIn(account, password);
        main.findViewById(R.id.rb_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid = main.findViewById(R.id.gv_discover);
        // Drains the starts that were queued before the tab switch, so that later waits see only
        // the screens this test's taps start.
        while (Driver.nextStarted() != null) {
            // screens asked for before the discover tab (home tab) are not this test's
        }
    }

    private void logIn(String account, String password) {
        // A log-in counts as a guarded tap. The helper waits out the guard before it and stamps
        // lastTap after it.
        waitOutFastClick();
        main = Driver.logIn(account, password);
        lastTap = System.currentTimeMillis();
    }

    private static void waitOutFastClick() {
        // Waits until 1.6 s have passed since lastTap, a tenth of a second past the 1.5 s guard.
        // For example, with the last tap 1000 ms ago it waits 600 ms; after 2 s it waits 0,
        // because of the max.
        Driver.settle(Math.max(0, lastTap + 1600 - System.currentTimeMillis()));
    }

    private List<String> menu() {
        List<String> titles = new ArrayList<>();
        // The adapter's items are the entries' titles, read in grid order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add((String) grid.getAdapter().getItem(i));
        }
        return titles;
    }

    private void clickMenu(int position) {
        waitOutFastClick();
        // getChildAt counts visible children. It matches the adapter position only while the grid
        // shows its items from the first one.
        grid.performItemClick(grid.getChildAt(position), position, position);
        lastTap = System.currentTimeMillis();
        // Drains the looper, so that any dialog, toast or start caused by the tap has happened
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject user(String name) {
        // Finds a seeded user by user_name. The AssertionError names any user that is missing.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    private static JsonObject station(String id) {
        // Finds a station by id in the server's state. A missing id fails the test.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static List<String> favourites(String uid) {
        List<String> ids = new ArrayList<>();
        // Collects the media ids in the order of the server's array, so tests can compare them
        // with an ordered list.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("articleFavourites")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                ids.add(e.getAsJsonObject().get("mediaId").getAsString());
            }
        }
        return ids;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The laid-out row at an adapter position. */
    private static View row(RecyclerView list, int position) {
        // Drains the looper, then measures and lays out the list at 1080 by 4000. This creates
        // view holders for the positions, because findViewHolderForAdapterPosition returns only
        // laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The article titles of a list (its header row left out). */
    private static void waitForRows(RecyclerView list, String... titles) {
        // Each check rebuilds the titles from row 1 onwards, skipping the header. The titles must
        // equal the given ones in count and order.
        Driver.waitUntil("rows " + Arrays.toString(titles), () -> {
            List<String> shown = new ArrayList<>();
            for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
                shown.add(text(row(list, i).findViewById(R.id.title_sun)));
            }
            return shown.equals(Arrays.asList(titles));
        });
    }

    private ZhiBaoActivity warrantyScreen() {
        discover("installer", "Install#2024");
        clickMenu(4);
        // The permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Driver.open(ZhiBaoActivity.class, Driver.waitForStart(ZhiBaoActivity.class));
    }

    /** From the My page. */
    private FeedBackActivity feedbackScreen() {
        return Driver.open(FeedBackActivity.class, feedbackRequest());
    }

    /** The My page's request for the feedback screen. */
    private Intent feedbackRequest() {
        // Logs in, switches to the My tab and drains the starts queued so far. The feedback tap is
        // then the only start taken.
        logIn("installer", "Install#2024");
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (Driver.nextStarted() != null) {
            // the home tab's
        }
        main.findViewById(R.id.iv_feedback).performClick();
        return Driver.waitForStart(FeedBackActivity.class);
    }

    /** Picks a question type in the wheel and confirms. */
    private static void chooseType(FeedBackActivity feedback, int index) {
        feedback.findViewById(R.id.rl_qus_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView wheel = popup.findViewById(R.id.wheelview_ele_appliances);
        // Selects by position with a null view. Confirming the popup applies the selected type.
        wheel.performItemClick(null, index, index);
        popup.findViewById(R.id.tv_appele_confirm).performClick();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank bitmap as PNG bytes. PNG is lossless, so the quality argument of 100
        // does not change the output.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Discover → station investment (a dealer who may add stations: entry 7), list loaded. */
    private ModifyOfStationActivity investmentScreen() {
        if (main == null) {
            discover("installer", "Install#2024");
        }
        // Index 7 of the installer's menu is Station investment.
        clickMenu(7);
        ModifyOfStationActivity modify = Driver.open(ModifyOfStationActivity.class, Driver.waitForStart(ModifyOfStationActivity.class));
        RecyclerView list = modify.findViewById(R.id.rv_contributions_list);
        Driver.waitUntil("stations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Lays out the list once, so that its rows are laid out when the caller reads its shown
        // text.
        row(list, 0);
        return modify;
    }

    private static void changeModeTo(ModifyOfStationActivity modify, int row) {
        modify.findViewById(R.id.btn_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.btn_org_confirm);
        // The confirm button stays disabled until a mode is chosen in the dialog's list.
        assertFalse(confirm.isEnabled());
        ListView modes = dialog.findViewById(R.id.lv_contribution_mode);
        modes.performItemClick(null, row, row);
        confirm.performClick();
        // Waits until a newer dialog with an accept button, the success dialog, has replaced the
        // mode dialog.
        Driver.waitUntil("success", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept) != null);
    }
}
