/*
 * Drives the station add and edit screens under Robolectric, then checks both the messages the
 * screens show and the station records the replacement server holds in its JSON state. Each test
 * logs in a seeded account and opens the screen with the intent the app itself would send.
 * Neighbouring screens such as the map picker, the yield schedule and the scanners are mostly not
 * run; their answers are handed to the form with receiveResult. The main looper is drained or its
 * clock advanced after taps, so that dialogs, popups and delayed finishes exist before they are
 * read. The helpers find stored stations by id in ReplacementServer.state().
 */
package com.selsalio.cloudview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddPowerStationActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.app.activity.ModifyBasicInformationActivity;
import com.selsalio.cloudview.app.activity.ModifyContactInfoActivity;
import com.selsalio.cloudview.app.activity.YieldSettingActivity;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwnerCreateStation;
import com.selsalio.cloudview.realtimemonitor.fragment.PowerStationMonitoringFragment;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.scanner.ScanerActivityAddPw;
import com.selsalio.cloudview.scanner.ZXingScannerView;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Locale;

/**
 * Station forms: adding a station with the new form (installer, owner, first station with a
 * scanned installer code), its yield schedule, editing a station's basic information and
 * contacts, the QR scanners, against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class StationFormsTest {
    /**
     * The main screen returned by the current test's log-in. stationTab reads the station cards
     * from it, so any test that calls stationTab must set it first.
     */
    private MainActivity main;

    @Before
    public void server() {
        // Runs before every test, so each test starts with the app pointed at the replacement
        // server whose state the helpers read and change.
        Driver.useServer();
    }

    @Test
    public void addPowerStation() {
        main = Driver.logIn("installer", "Install#2024");
        AddPowerStationActivity form = openForm(new Intent(main, AddPowerStationActivity.class)); // as the home tools open it for an installer
        Driver.type(form, R.id.edt_station_name, "River Barn");
        Driver.type(form, R.id.edt_components_num, "2");
        Driver.type(form, R.id.edt_total_components, "12.5");
        Driver.type(form, R.id.edt_owner_phone, "13800000003");
        // The contribution picker is a popup; chooseInPopup taps its entry by the entry's visible
        // label.
        form.findViewById(R.id.rl_choose_contribution).performClick();
        chooseInPopup(main.getString(R.string.Self_investment));
        pickAddress(form);
        // Adding a visitor appends a row to the list. row builds position 0's view through the
        // list's adapter.
        form.findViewById(R.id.iv_add_visitor).performClick();
        View visitor = row(form.findViewById(R.id.lv_visitor_list), 0);
        ((TextView) visitor.findViewById(R.id.edt_visitor_name)).setText("Vera");
        ((TextView) visitor.findViewById(R.id.edt_visitor_phone)).setText("13900000009");
        form.findViewById(R.id.tv_save).performClick();
        // created waits for the form to finish and returns the intent for the details screen. Its
        // pw_id extra is the new station's id, which is used to look up the stored record.
        JsonObject station = station(created(form).getStringExtra("pw_id"));
        assertEquals("River Barn", station.get("name").getAsString());
        // A delta of 0 asserts that the typed 12.5 is stored exactly.
        assertEquals(12.5, station.get("capacity").getAsDouble(), 0);
        assertEquals(2, station.get("type").getAsInt()); // an installer's default type: commercial rooftop
        // The district code that pickAddress hands back becomes the station's area code.
        assertEquals("330106", station.get("pw_areacode").getAsString());
        // 0.42 is the default rate that openForm waited for and that was never edited.
        assertEquals(0.42, station.get("yieldRate").getAsDouble(), 0);
        // The Self_investment entry is stored as mode 3, the same code the investment screen
        // stores for self-invested.
        assertEquals(3, station.get("modeOfContribution").getAsInt());
        // The installer's org code is taken from the logged-in account.
        assertEquals("ORG001", station.get("orgCode").getAsString());
        assertEquals("u-owner", station.get("ownerUid").getAsString()); // found by the owner's phone
        assertEquals("Vera", station.getAsJsonArray("list_pwvisitor").get(0).getAsJsonObject().get("visitor_name").getAsString());
        assertTrue(stationTab().contains("River Barn"));
    }

    @Test
    public void addPowerStationAsOwner() {
        // Clears u-owner's org_code on the server before the log-in. This is why a second dialog
        // asks whether to go on without an installer code.
        ownerWithoutInstaller();
        main = Driver.logIn("owner", "Owner#2024");
        // the home tools' intent for an owner with several stations
        Intent request = new Intent(main, AddPowerStationActivity.class).putExtra("OWNER_CREATE_STATION", "OWN_HOME_PAGE_HAS_MANY_STATION");
        AddPowerStationActivity form = openForm(request);
        // For an owner, the phone field is filled from the account, shown masked and locked.
        assertFalse(form.findViewById(R.id.edt_owner_phone).isEnabled());
        assertEquals("138****0003", Driver.text(form, R.id.edt_owner_phone));
        Driver.type(form, R.id.edt_station_name, "Garden Shed");
        // 1500 is typed here. The confirmation dialog shows it as 1500 / 1000 = 1.50 with two
        // decimals.
        Driver.type(form, R.id.edt_total_components, "1500");
        pickAddress(form);
        form.findViewById(R.id.tv_save).performClick();
        // Drains the main looper so that the capacity confirmation dialog is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.50 MWp, please confirm", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cont2)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_cap).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_org_confirm).performClick(); // no installer code: go on
        JsonObject station = station(created(form).getStringExtra("pw_id"));
        assertEquals("u-owner", station.get("ownerUid").getAsString());
        // The org code is stored as an empty string, because the owner has none.
        assertEquals("", station.get("orgCode").getAsString());
        // Checks the first broadcast the application sent.
        assertEquals("com.refresh.add.station", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(stationTab().contains("Garden Shed"));
    }

    @Test
    public void createFirstStationWithScannedInstallerCode() throws Exception {
        main = Driver.logIn("creator", "Create#2024");
        // This screen hosts the first-station flow for an account that has no station yet.
        MainActivityByOwnerCreateStation host = Driver.open(MainActivityByOwnerCreateStation.class,
                new Intent(main, MainActivityByOwnerCreateStation.class));
        host.findViewById(R.id.rl_username).performClick();
        // The tap starts the form rather than opening it. The intent it started is taken and then
        // opened by hand.
        Intent request = Driver.waitForStart(AddPowerStationActivity.class);
        assertEquals("OWN_NO_STATION", request.getStringExtra("OWNER_CREATE_STATION"));
        AddPowerStationActivity form = openForm(request);
        // This account's default rate is 0.45, not the installer's 0.42, so the default depends on
        // the logged-in account.
        assertEquals("0.45", Driver.text(form, R.id.edt_yield_before_set));

        // no camera permission yet: the app explains, asks, and opens the scanner once granted
        form.findViewById(R.id.iv_scan_installer_info).performClick();
        // Accepting the explanation dialog is what leads to the runtime permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Robolectric does not call onRequestPermissionsResult by itself. The permissions are
        // granted in the shadow and then the callback is delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Every entry in the results array equals PERMISSION_GRANTED, which is 0. The array is
        // sized for three permissions, while the test checks only that the first asked is CAMERA.
        form.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, 0, 0});
        Intent scan = Driver.waitForStart(ScanerActivityAddPw.class);
        ScanerActivityAddPw scanner = Driver.open(ScanerActivityAddPw.class, scan);
        // Feeds the scanner a frame that holds a QR code of the installer code. Decoding the frame
        // finishes the scanner with its result.
        camera(scanner.findViewById(R.id.zxingview), "ORG001");
        assertTrue(scanner.isFinishing());
        // Passes the scanner's result code and intent back to the form, as if the scanner returned
        // to it.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("ORG001", Driver.text(form, R.id.edt_installer_code));

        Driver.type(form, R.id.edt_station_name, "First Light");
        Driver.type(form, R.id.edt_total_components, "6");
        pickAddress(form);
        form.findViewById(R.id.tv_save).performClick(); // with an installer code: no question
        added(form);
        // Drains every intent that was started. A null component becomes "" so that implicit
        // intents pass the check.
        for (Intent i; (i = Driver.nextStarted()) != null; ) { // the first station opens no details screen: the main screen picks it up
            assertFalse(PlantDetailsActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
        // Instead of opening a details screen, the first station sets this preference and stores
        // its id under createStationId.
        assertEquals(true, SPUtils.get(form, "OWN_NO_STATION_CRETE", false));
        JsonObject station = station((String) SPUtils.get(form, "createStationId", ""));
        assertEquals("ORG001", station.get("orgCode").getAsString());
        assertEquals("u-creator", station.get("ownerUid").getAsString());
    }

    @Test
    public void addPowerStationChecksFieldsInOrder() {
        main = Driver.logIn("installer", "Install#2024");
        AddPowerStationActivity form = openForm(new Intent(main, AddPowerStationActivity.class));
        // Each save with a missing field shows one message, and the order is fixed: name, then
        // address, then capacity. For a storage station, battery capacity comes next, then the
        // yield rate, then a visitor's phone.
        assertEquals(main.getString(R.string.input_station_name), save(form));
        Driver.type(form, R.id.edt_station_name, "Sunrise Rooftop");
        assertEquals(main.getString(R.string.hint_choose_station_addresss), save(form));
        pickAddress(form);
        assertEquals(main.getString(R.string.input_station_capacity), save(form));
        Driver.type(form, R.id.edt_total_components, "8");
        form.findViewById(R.id.rl_choose_station_type).performClick();
        chooseInPopup(main.getString(R.string.Storage_Station));
        // The battery capacity row is shown only after the storage type is chosen.
        assertTrue(form.findViewById(R.id.rl_battery_capacity).isShown());
        assertEquals(main.getString(R.string.input_battery_capacity), save(form));
        Driver.type(form, R.id.edt_battery_capacity, "10");
        // Clears the default rate, so that the rate check is the next one to fail.
        Driver.type(form, R.id.edt_yield_before_set, "");
        assertEquals(main.getString(R.string.hint_input_rate), save(form));
        Driver.type(form, R.id.edt_yield_before_set, "0.5");
        form.findViewById(R.id.iv_add_visitor).performClick();
        ((TextView) row(form.findViewById(R.id.lv_visitor_list), 0).findViewById(R.id.edt_visitor_name)).setText("Vera");
        // A visitor row that has a name but no phone is refused locally.
        assertEquals(main.getString(R.string.hint_input_vistor_phone), save(form));
        ((TextView) row(form.findViewById(R.id.lv_visitor_list), 0).findViewById(R.id.edt_visitor_name)).setText("");

        // the server's checks come back as the field's message: the name is taken
        int stations = ReplacementServer.state().getAsJsonArray("stations").size();
        form.findViewById(R.id.tv_save).performClick();
        // A station with this name already exists in the server's seeded state, so the server's
        // message comes back in the dialog.
        Driver.waitUntil("name taken", () -> "A station of this name already exists".equals(dialogText()));
        assertEquals(stations, ReplacementServer.state().getAsJsonArray("stations").size());
    }

    @Test
    public void yieldSchedule() {
        main = Driver.logIn("installer", "Install#2024");
        AddPowerStationActivity form = openForm(new Intent(main, AddPowerStationActivity.class));
        // More settings starts the yield schedule screen. The form receives its answer below.
        form.findViewById(R.id.tv_more_settings).performClick();
        Intent request = Driver.waitForStart(YieldSettingActivity.class);
        YieldSettingActivity yields = Driver.open(YieldSettingActivity.class, request);
        // The schedule screen starts out with the form's default rate.
        assertEquals("0.42", Driver.text(yields, R.id.edt_yield_after_set_value));
        ListView rows = yields.findViewById(R.id.lv_set_yield);
        // Saving with a row that has no date gives the date message first.
        assertEquals(main.getString(R.string.input_date), saveYields(yields));
        String today = LocalDate.now().toString();
        // setDate with 0 years keeps this year. The row's date is expected to read as today's
        // date, which the later assertion shows.
        setDate(rows, 0, 0);
        ((TextView) row(rows, 0).findViewById(R.id.edt_yield)).setText("0.40");
        Driver.clickGuarded(yields.findViewById(R.id.tv_add_yield));
        setDate(rows, 1, 0);
        // The second row has a date but no rate, so the rate message appears.
        assertEquals(main.getString(R.string.hint_input_rate), saveYields(yields));
        ((TextView) row(rows, 1).findViewById(R.id.edt_yield)).setText("0.50");
        assertEquals(main.getString(R.string.hint_date_range), saveYields(yields)); // same date twice
        // Moves the second row one year ahead, which makes its date later than the first row's.
        setDate(rows, 1, 1);
        yields.findViewById(R.id.tv_save).performClick();
        assertEquals(YieldSettingActivity.YIELD_SETTING_RESULT_SUCCESS, shadowOf(yields).getResultCode());
        // Passes the schedule back to the form.
        shadowOf(form).receiveResult(request, shadowOf(yields).getResultCode(), shadowOf(yields).getResultIntent());
        // Once the form has a schedule, it shows the schedule list in place of the single rate
        // field.
        assertTrue(form.findViewById(R.id.lv_yield_after_set).isShown());
        assertFalse(form.findViewById(R.id.rl_yield_before_set).isShown());
        String nextYear = LocalDate.now().plusYears(1).toString();
        // A schedule row reads as the date, a newline, the rate followed by the unit string, and a
        // closing newline.
        assertEquals(today + "\n0.40 " + main.getString(R.string.yuan_kwh) + "\n",
                Driver.shownText(row(form.findViewById(R.id.lv_yield_after_set), 0)));

        Driver.type(form, R.id.edt_station_name, "Tariff Hall");
        Driver.type(form, R.id.edt_total_components, "9");
        pickAddress(form);
        form.findViewById(R.id.tv_save).performClick();
        JsonObject station = station(created(form).getStringExtra("pw_id"));
        JsonArray schedule = station.getAsJsonArray("pw_yieldrate_list");
        // The second schedule entry keeps the date one year ahead.
        assertEquals(nextYear, schedule.get(1).getAsJsonObject().get("stat_date").getAsString());
        assertEquals(0.40, station.get("yieldRate").getAsDouble(), 0); // today's rate
    }

    @Test
    public void yieldScheduleRefusesARowMovedPastTheNext() {
        main = Driver.logIn("installer", "Install#2024");
        AddPowerStationActivity form = openForm(new Intent(main, AddPowerStationActivity.class));
        form.findViewById(R.id.tv_more_settings).performClick();
        YieldSettingActivity yields = Driver.open(YieldSettingActivity.class, Driver.waitForStart(YieldSettingActivity.class));
        ListView rows = yields.findViewById(R.id.lv_set_yield);
        setDate(rows, 0, 0);
        ((TextView) row(rows, 0).findViewById(R.id.edt_yield)).setText("0.40");
        Driver.clickGuarded(yields.findViewById(R.id.tv_add_yield));
        // Row 1 is set one year ahead. Row 0 is then moved two years ahead, past it, and the
        // schedule is refused.
        setDate(rows, 1, 1);
        ((TextView) row(rows, 1).findViewById(R.id.edt_yield)).setText("0.50");
        setDate(rows, 0, 2); // the first row now after the second
        assertEquals(main.getString(R.string.hint_date_range), saveYields(yields));
        // A result code of 0 means the screen set no result, so nothing reaches the form.
        assertEquals(0, shadowOf(yields).getResultCode());
    }

    @Test
    public void editBasicInformation() {
        main = Driver.logIn("installer", "Install#2024");
        // The edit screen takes the station's loaded information as a parcelled bean extra.
        ModifyBasicInformationActivity edit = Driver.open(ModifyBasicInformationActivity.class,
                new Intent(main, ModifyBasicInformationActivity.class).putExtra("stationEssentialResultBean", essentials()));
        assertEquals("Sunrise Rooftop", Driver.text(edit, R.id.edt_station_name));
        // The stored type "Residential" is shown with the Household_use label.
        assertEquals(main.getString(R.string.Household_use), Driver.text(edit, R.id.tv_station_type_value));
        Driver.type(edit, R.id.edt_station_name, "");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(main.getString(R.string.input_station_name), dialogText());
        Driver.type(edit, R.id.edt_station_name, "Sunrise Roof East");
        Driver.type(edit, R.id.edt_total_components, "11");
        // A rate of 12 passes the local checks. The server refuses it and its message is shown.
        Driver.type(edit, R.id.edt_yield_before_set, "12");
        edit.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("rate refused", () -> "The yield rate must be a number from 0 to 10".equals(dialogText()));
        Driver.type(edit, R.id.edt_yield_before_set, "0.44");
        edit.findViewById(R.id.tv_save).performClick();
        closes(edit); // 2.5 s after the saved bubble
        // The result code the basic-information screen sets after a successful save.
        assertEquals(ModifyBasicInformationActivity.STATION_ESSENTIAL_INFO_RESULT_CODE, shadowOf(edit).getResultCode());
        assertEquals(11.0, station("ps-1001").get("capacity").getAsDouble(), 0);
        assertEquals(0.44, station("ps-1001").get("yieldRate").getAsDouble(), 0);
        assertTrue(stationTab().contains("Sunrise Roof East"));
    }

    @Test
    public void editBasicInformationCapacityInThousandsWithADecimalComma() {
        main = Driver.logIn("installer", "Install#2024");
        ModifyBasicInformationActivity edit = Driver.open(ModifyBasicInformationActivity.class,
                new Intent(main, ModifyBasicInformationActivity.class).putExtra("stationEssentialResultBean", essentials()));
        // 2500 is typed as the capacity. The confirmation shows 2500 / 1000 = 2.5.
        Driver.type(edit, R.id.edt_total_components, "2500");
        // a device whose numbers use a decimal comma: the capacity is still asked for in thousands
        Locale locale = Locale.getDefault();
        // Switches the default locale only around the tap. The finally block restores it, so later
        // tests do not run under the German locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            edit.findViewById(R.id.tv_save).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        // The dialog shows 2.5 with a dot even though the German locale was in force during the
        // save.
        assertEquals("2.5" + main.getString(R.string.please_confirm),
                Driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cont2));
    }

    @Test
    public void editContacts() {
        main = Driver.logIn("installer", "Install#2024");
        ModifyContactInfoActivity edit = Driver.open(ModifyContactInfoActivity.class,
                new Intent(main, ModifyContactInfoActivity.class).putExtra("stationEssentialResultBean", essentials()));
        assertEquals("13700000001", Driver.text(edit, R.id.edt_station_contact));
        // A phone number in this form is refused by the server, and its message is shown.
        Driver.type(edit, R.id.edt_station_contact, "137-0000");
        edit.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("phone refused", () -> "Please enter a valid phone number".equals(dialogText()));
        Driver.type(edit, R.id.edt_station_contact, "13700000002");
        edit.findViewById(R.id.iv_add_visitor).performClick();
        View visitor = row(edit.findViewById(R.id.lv_visitor_list), 0);
        ((TextView) visitor.findViewById(R.id.edt_visitor_name)).setText("Vic");
        ((TextView) visitor.findViewById(R.id.edt_visitor_phone)).setText("13900000008");
        edit.findViewById(R.id.tv_save).performClick();
        closes(edit);
        // The result code the contact screen sets after a successful save.
        assertEquals(1004, shadowOf(edit).getResultCode());
        JsonObject station = station("ps-1001");
        assertEquals("MTM3MDAwMDAwMDI=", station.get("contacts_phone").getAsString()); // Base64 as sent
        assertEquals("Vic", station.getAsJsonArray("list_pwvisitor").get(0).getAsJsonObject().get("visitor_name").getAsString());
        // The contact edit leaves the station's org code as it was.
        assertEquals("ORG001", station.get("orgCode").getAsString());
    }

    @Test
    public void scanQrCode() throws Exception {
        // A plain activity stands in as the caller of the scanner.
        Activity caller = Driver.open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ScanerActivity scanner = Driver.open(ScanerActivity.class, new Intent(caller, ScanerActivity.class));
        ZXingScannerView camera = scanner.findViewById(R.id.chang_zxingview);
        camera.onPreviewFrame(new byte[64 * 64], 64, 64); // a frame without a code is dropped
        assertFalse(scanner.isFinishing());
        // A frame holding a QR code of the serial makes the scanner finish with RESULT_OK. The
        // decoded text is in the data extra.
        camera(camera, "5010KDTU21000009");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("5010KDTU21000009", shadowOf(scanner).getResultIntent().getStringExtra("data"));
    }

    // ---- helpers

    /** Opens the new form and waits for the caller's default yield rate. */
    private static AddPowerStationActivity openForm(Intent request) {
        AddPowerStationActivity form = Driver.open(AddPowerStationActivity.class, request);
        // The condition is that the rate field is not empty. Tests that assert the default rate
        // depend on this wait.
        Driver.waitUntil("default yield rate", () -> !Driver.text(form, R.id.edt_yield_before_set).isEmpty());
        return form;
    }

    /** The owner account without an installer org, as owners who signed up themselves are. */
    private static void ownerWithoutInstaller() {
        // Changes the seeded user record in place. It must run before the log-in, so that the
        // log-in sees the empty org code.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals("u-owner")) {
                e.getAsJsonObject().addProperty("org_code", "");
            }
        }
    }

    /** Picks the address on the map: the map screen answers 1202 with the place's codes. */
    private static void pickAddress(AddPowerStationActivity form) {
        // The address tap is made while the shadow location manager reports the GPS provider as
        // enabled.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(R.id.rl_choose_address).performClick();
        // Takes the intent for the map screen without running that screen. The form then receives
        // a made-up pick.
        Intent map = Driver.waitForStart(MapSearchActivity.class);
        Intent picked = new Intent();
        picked.putExtra("longitude", 120.13);
        picked.putExtra("latitude", 30.25);
        picked.putExtra("location", "1 Lingyin Road, Xihu, Hangzhou");
        picked.putExtra("provinceCode", "330000");
        picked.putExtra("cityCode", "330100");
        // This district code is what addPowerStation expects to find stored as pw_areacode.
        picked.putExtra("districtCode", "330106");
        // GET_SITE_SUCCESS is the result code under which the form reads the place's extras.
        shadowOf(form).receiveResult(map, MapSearchActivity.GET_SITE_SUCCESS, picked);
    }

    /** Waits out the form's 2 s success delay and returns the details screen it opens. */
    private static Intent created(AddPowerStationActivity form) {
        added(form);
        Intent details = Driver.waitForStart(PlantDetailsActivity.class);
        // The details screen is told that it was opened by a station creation.
        assertTrue(details.getBooleanExtra("isFromCreateStation", false));
        return details;
    }

    private static void added(AddPowerStationActivity form) {
        // Each check moves the main looper clock on by 2 s and then tests isFinishing. This
        // repeats until the form has finished.
        Driver.waitUntil("station added", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return form.isFinishing();
        });
    }

    private static void closes(Activity edit) {
        // Each check moves the clock on by 0.5 s, so a close after 2.5 s takes at least five
        // steps.
        Driver.waitUntil("saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return edit.isFinishing();
        });
    }

    /** Taps save and returns the message of the dialog it shows. */
    private String save(AddPowerStationActivity form) {
        form.findViewById(R.id.tv_save).performClick();
        // Drains the looper, so that the message dialog raised by the tap is showing when
        // dialogText reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialogText();
    }

    private String saveYields(YieldSettingActivity yields) {
        // Works like save, but taps the yield schedule screen's save button.
        yields.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogText();
    }

    /** Opens a row's date wheel, moves it plusYears from today and confirms. */
    private static void setDate(ListView rows, int row, int plusYears) {
        row(rows, row).findViewById(R.id.rl_set_yield_date).performClick();
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.np_year);
        // The year is today's year plus plusYears. For example, 1 means next year, and 2 means the
        // year after that.
        year.setValue(LocalDate.now().getYear() + plusYears);
        // NumberPicker.setValue does not notify the listener. The listener is therefore called by
        // hand, with 0 as the old value.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, year.getValue());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** A camera frame (luminance) showing the QR code of text, as the device hands it to the scanner. */
    private static void camera(ZXingScannerView view, String text) throws Exception {
        // A 200 by 200 module matrix for the text.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Dark modules become luminance 0 and light ones 255. They are laid out row by row
                // at index y * 200 + x.
                frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The array has only width * height bytes, which is the luminance part of a preview frame.
        view.onPreviewFrame(frame, 200, 200);
    }

    /** The station's basic information as the information tab loaded it and hands it over. */
    private static StationEssentialResultBean essentials() {
        // Parses an inline JSON answer into the bean for station ps-1001. The bean carries rate
        // 0.42, org code ORG001 and a Base64 contact phone.
        return new Gson().fromJson("{\"data\":{\"pw_id\":\"ps-1001\",\"pw_name\":\"Sunrise Rooftop\",\"pw_type\":\"Residential\","
                + "\"pw_address\":\"12 Garden Road, Hangzhou\",\"pw_areacode\":\"330106\",\"pw_longitude\":\"120.1551\","
                + "\"pw_latitude\":\"30.2741\",\"as_capacity\":\"10\",\"as_amount\":\"2\",\"range_type\":1,\"pw_yieldrate\":\"0.42\","
                + "\"org_code\":\"ORG001\",\"contacts_phone\":\"MTM3MDAwMDAwMDE=\",\"contacts_phone_code\":\"+86\","
                + "\"pw_yieldrate_list\":[],\"list_pwvisitor\":[]}}", StationEssentialResultBean.class);
    }

    /** The station tab's rows (cards) after switching to it. */
    private String stationTab() {
        // Switches main to the monitoring tab and drains the looper, so that the tab's fragment
        // has a view.
        main.findViewById(R.id.rb_monitor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View[] tab = new View[1];
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PowerStationMonitoringFragment) {
                tab[0] = f.getView();
            }
        }
        ListView cards = tab[0].findViewById(R.id.lv_card);
        // Waits until the card list has an adapter with at least one row.
        Driver.waitUntil("station cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        StringBuilder names = new StringBuilder();
        // Joins the shown text of every card. Tests check that a station name is contained in it,
        // not where it appears.
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            names.append(Driver.shownText(row(cards, i)));
        }
        return names.toString();
    }

    private static View row(ListView list, int i) {
        // Passing null as the convertView makes the adapter build a new view for position i.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps the entry with that text in the popup shown last. */
    private static void chooseInPopup(String entry) {
        // Drains the looper, so that the popup opened by the previous tap is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        // The matching text view may not be clickable itself. Walks up the parents to the first
        // view that has a click listener and taps that one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private static View find(View v, String text) {
        // A depth-first search in child order. The first text view whose text equals the given
        // text is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no view under v has that text.
        return null;
    }

    private static JsonObject station(String id) {
        // A linear search of the server's stations by id. A missing id fails the test with an
        // AssertionError.
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no station " + id);
    }

    /** The message of the message dialog shown last ("" when none). */
    private static String dialogText() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and returns the first one that has a
        // tv_content1 view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(R.id.tv_content1);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return "";
    }
}
