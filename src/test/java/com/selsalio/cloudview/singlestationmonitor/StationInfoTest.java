/*
 * Drives the station information screens (basic data, advanced survey items, photo album) and the
 * older detail and editor screens under Robolectric. Each test checks both what the screens show
 * and what ReplacementServer.state() holds afterwards. Most tests open a screen through
 * information or olderDetail, click views, and wait with Driver.waitUntil for the screens to load.
 * They then read the shared JSON arrays "stations", "stationSurvey" and "stationPictures" through
 * station, items and pictures. Child screens are opened from the intents the parent started, and
 * their results are handed back by hand with receiveResult, after which the parent shows reloaded
 * data. Some tests write straight into the server state to set up data that the screens then load.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.app.activity.ModifyBasicInformationActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddComponentActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddComponentsAngleActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddEquipmentActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddOtherActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddOwnerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddStringActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChooseComponentSpecificationsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.CorrectionFactorActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.EditorStationActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StationDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationAdvancedInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationEssentialInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationPhotoAlbumFragment;
import com.selsalio.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A station's information (basic, advanced data, photo album) and the older detail and editor,
 * against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class StationInfoTest {
    /** The rights the station overview passes on for an installer (PlantDetailsActivity: list.toString()). */
    private static final String RIGHTS = Arrays.asList("DELETE", "EDIT", "VIEW", "INVERTER_A", "INVERTER_E", "REMOTE_C", "SENIOR_E").toString();

    /**
     * Loads the basic page of ps-1001 and checks each shown field, then follows the phone row and
     * the edit button. The edit screen is never opened, so its save is simulated by writing into
     * the server state before the result comes back.
     */
    @Test
    public void basicInformation() {
        PlantInfoActivity info = information(RIGHTS);
        View basic = page(info, StationEssentialInfoFragment.class);
        // The page fills in after it opens, so every later read first waits for the station name
        // to appear.
        Driver.waitUntil("basic information", () -> text(basic, R.id.tv_station_name).equals("Sunrise Rooftop"));
        assertEquals("12 Garden Road, Hangzhou", text(basic, R.id.tv_address));
        assertEquals("Residential", text(basic, R.id.tv_station_type));
        assertEquals("10 kW", text(basic, R.id.tv_total_capacity));
        assertEquals("0.42 yuan/kWh", text(basic, R.id.tv_yield));
        assertEquals("Oscar Owner", text(basic, R.id.tv_owner_name));
        // The owner's phone is shown masked, keeping the first three and last four digits of
        // "13800000003", while the dial intent below carries the full number.
        assertEquals("138****0003", text(basic, R.id.tv_owner_phone));

        basic.findViewById(R.id.rl_owner_phone).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent dial = Driver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        basic.findViewById(R.id.tv_modify_station).performClick();
        Intent edit = Driver.waitForStart(ModifyBasicInformationActivity.class);
        // The edit screen receives the whole loaded bean as a serializable extra, and its pw_id
        // must be the station the page was opened for.
        StationEssentialResultBean sent = (StationEssentialResultBean) edit.getSerializableExtra("stationEssentialResultBean");
        assertEquals("ps-1001", sent.getData().getPw_id());
        // the station form stores the change (its part's server path), then answers 1004
        station("ps-1001").addProperty("name", "Sunrise Roof East");
        station("ps-1001").addProperty("notes", "Second array in 2025");
        // After this result the page shows the station as the server now holds it, as the wait for
        // the new name below shows.
        shadowOf(info).receiveResult(edit, 1004, null);
        Driver.waitUntil("the change", () -> text(basic, R.id.tv_station_name).equals("Sunrise Roof East"));
        // The remark comes from the "notes" field written above, so both changes arrive in one
        // reload.
        assertEquals("Second array in 2025", text(basic, R.id.tv_staion_remark_info));
    }

    /**
     * Clicking the address first finds no map app and says so in a dialog. Once one app's package
     * is installed, the chooser popup hides the entries of apps that are absent, and the chosen
     * entry's intent targets that package with the station's coordinates.
     */
    @Test
    public void basicInformationNavigatesWithAnInstalledMapApp() {
        PlantInfoActivity info = information(RIGHTS);
        View basic = page(info, StationEssentialInfoFragment.class);
        Driver.waitUntil("basic information", () -> text(basic, R.id.tv_station_name).equals("Sunrise Rooftop"));
        basic.findViewById(R.id.ll_address_go).performClick();
        // With no map packages installed, the click shows a message dialog instead of the chooser
        // popup.
        Driver.waitUntil("no map app", () -> dialogWith(R.id.tv_content1) != null);
        assertEquals("No map app is installed", text(dialogWith(R.id.tv_content1), R.id.tv_content1));
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The shadow package manager makes the package look installed, so the next click finds an
        // installed map app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        basic.findViewById(R.id.ll_address_go).performClick();
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entries for apps that are not installed are hidden with GONE.
        assertEquals(View.GONE, chooser.findViewById(R.id.rl_baidu).getVisibility());
        chooser.findViewById(R.id.rl_gaode).performClick();
        Intent navigate = Driver.nextStarted();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The coordinates come from the seeded station, latitude 30.2741 and longitude 120.1551,
        // and appear as lat and lon query values.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("lat=30.2741&lon=120.1551"));
    }

    @Test
    public void basicInformationKeepsAFractionalBatteryCapacityThroughTheEditor() {
        // a 12.7 kWh storage station shows "12.7 kWh", and saving its editor unchanged keeps 12.7
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // The station is changed in the server state before the screen opens, so the first load
        // already sees the new type and the 12.7 capacity.
        station("ps-1001").addProperty("type", 5);
        station("ps-1001").addProperty("battery_capacity", 12.7);
        PlantInfoActivity info = Driver.open(PlantInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlantInfoActivity.class)
                .putExtra("stationId", "ps-1001").putExtra("permissions", RIGHTS));
        View basic = page(info, StationEssentialInfoFragment.class);
        Driver.waitUntil("basic information", () -> text(basic, R.id.tv_station_name).equals("Sunrise Rooftop"));
        // The shown capacity keeps its decimal place.
        assertEquals("12.7 kWh", text(basic, R.id.tv_battery_capacity));

        basic.findViewById(R.id.tv_modify_station).performClick();
        ModifyBasicInformationActivity edit = Driver.open(ModifyBasicInformationActivity.class, Driver.waitForStart(ModifyBasicInformationActivity.class));
        // Saving without touching any field must write back the same value. The tolerance of 1e-9
        // below means that any rounding, to 12 or 13 for instance, fails the check.
        edit.findViewById(R.id.tv_save).performClick();
        closes(edit);
        assertEquals(12.7, station("ps-1001").get("battery_capacity").getAsDouble(), 1e-9);
    }

    /**
     * The address contains "&" and "#", which in a raw URI query would end a parameter or start a
     * fragment. The test checks that getQueryParameter still returns the whole address, so the
     * screen must encode it.
     */
    @Test
    public void olderDetailNavigatesToAnAddressWithAnAmpersand() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // The address is written after logging in but before the detail opens, so the first load
        // already shows it.
        station("ps-1001").addProperty("address", "Lot 5 & 6 #B, Garden Road");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class)
                .putExtra("stationId", "ps-1001").putExtra("permissions", RIGHTS);
        StationDetailActivity detail = Driver.open(StationDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        Driver.waitUntil("the address", () -> text(root, R.id.tv_address_value).equals("Lot 5 & 6 #B, Garden Road"));
        // Two map apps are installed, so the chooser offers both, and each entry is tried in turn
        // below.
        for (String app : new String[]{"com.tencent.map", "com.baidu.BaiduMap"}) {
            PackageInfo maps = new PackageInfo();
            maps.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        }
        detail.findViewById(R.id.ll_address_go).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_tencent).performClick();
        Uri tencent = Driver.nextStarted().getData();
        // Decoding the "to" parameter must give back the address unchanged, with "&" and "#"
        // included.
        assertEquals("Lot 5 & 6 #B, Garden Road", tencent.getQueryParameter("to"));
        assertTrue(tencent.toString(), tencent.getQueryParameter("tocoord").startsWith("30.2741,"));
        detail.findViewById(R.id.ll_address_go).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_baidu).performClick();
        Intent baidu = Driver.nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("Lot 5 & 6 #B, Garden Road", baidu.getData().getQueryParameter("destination"));
        // The second app's intent is bound to its package and asks for the "transit" mode.
        assertEquals("transit", baidu.getData().getQueryParameter("mode"));
    }

    /**
     * A seeded module is already stored, so the new module becomes spec 2. A string is then built
     * on that new module through the spec chooser, and both are checked in the server state and in
     * the reloaded lists.
     */
    @Test
    public void advancedDataModulesAndStrings() {
        PlantInfoActivity info = information(RIGHTS);
        View advanced = page(info, StationAdvancedInfoFragment.class);
        // Waiting for the one seeded module row shows that the advanced page has loaded before
        // anything is clicked.
        Driver.waitUntil("modules", () -> rows(advanced, R.id.lv_component_information, R.id.tv_title).size() == 1);

        advanced.findViewById(R.id.tv_add_component).performClick();
        Intent ask = Driver.waitForStart(AddComponentActivity.class);
        AddComponentActivity module = Driver.open(AddComponentActivity.class, ask);
        // The spec label is numbered after the existing modules: one seeded module gives "Module
        // spec 2".
        assertEquals("Module spec 2", text(module.getWindow().getDecorView(), R.id.tv_component_specifications_num));
        Driver.type(module, R.id.edt_brand, "BrightPV");
        Driver.type(module, R.id.edt_model, "BP-450");
        Driver.type(module, R.id.edt_num, "16");
        Driver.type(module, R.id.edt_maximum_power, "450");
        module.findViewById(R.id.tv_save).performClick();
        // closes waits until the success bubble has passed and the form has finished, so the
        // result code is read only after that.
        closes(module);
        assertEquals(AddComponentActivity.ADD_COMPONENT_RESULT_CODE, shadowOf(module).getResultCode());
        // Index 1 is the new module, because items keeps server order and the seeded module is
        // stored first.
        JsonObject stored = items("module").get(1);
        assertEquals("BrightPV", stored.get("brand").getAsString());
        assertEquals(16, stored.get("amount").getAsInt());
        shadowOf(info).receiveResult(ask, AddComponentActivity.ADD_COMPONENT_RESULT_CODE, null);
        // Both labels must be present and in this order, so the list has been rebuilt from the
        // server rather than extended locally.
        Driver.waitUntil("two modules", () -> rows(advanced, R.id.lv_component_information, R.id.tv_title)
                .equals(Arrays.asList("Module spec 1", "Module spec 2")));

        advanced.findViewById(R.id.tv_add_string).performClick();
        Intent askString = Driver.waitForStart(AddStringActivity.class);
        AddStringActivity string = Driver.open(AddStringActivity.class, askString);
        string.findViewById(R.id.rl_choose_component_specifications).performClick();
        Intent askModule = Driver.waitForStart(ChooseComponentSpecificationsActivity.class);
        ChooseComponentSpecificationsActivity choose = Driver.open(ChooseComponentSpecificationsActivity.class, askModule);
        ListView specs = choose.findViewById(R.id.lv_choose_component);
        assertEquals(2, specs.getAdapter().getCount());
        // Position 1 is the second spec, the module just added. Going back then returns the choice
        // as a result, which the test forwards to the string form.
        specs.getAdapter().getView(1, null, specs).findViewById(R.id.ll_content).performClick();
        choose.onBackPressed();
        shadowOf(string).receiveResult(askModule, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("Module spec 2", text(string.getWindow().getDecorView(), R.id.tv_component_specifications_content));
        Driver.type(string, R.id.edt_num, "8");
        Driver.type(string, R.id.edt_string_num, "2");
        string.findViewById(R.id.tv_save).performClick();
        closes(string);
        JsonObject saved = items("pstring").get(0);
        // The string is linked to its module by the module's server id, not by the spec label.
        assertEquals(stored.get("id").getAsString(), saved.get("sel_module_id").getAsString());
        assertEquals(8, saved.get("model_amount").getAsInt());
        assertEquals(2, saved.get("pstring_amount").getAsInt());
        // Even a cancelled result makes the page show the new string, as the wait below shows.
        shadowOf(info).receiveResult(askString, Activity.RESULT_CANCELED, null);
        Driver.waitUntil("the string", () -> rows(advanced, R.id.lv_string_information, R.id.tv_component_specifications_value)
                .equals(Arrays.asList("Module spec 2")));
    }

    /**
     * Adds a transformer, deletes the seeded bracket, adds an "other" item and an installation
     * angle, and sets the correction factor. Every list is then checked after a single reload.
     */
    @Test
    public void advancedDataEquipmentOtherAngleAndFactor() {
        PlantInfoActivity info = information(RIGHTS);
        View advanced = page(info, StationAdvancedInfoFragment.class);
        Driver.waitUntil("brackets", () -> rows(advanced, R.id.lv_bracket_information, R.id.tv_title).size() == 1);

        advanced.findViewById(R.id.tv_add_transformer).performClick();
        Intent ask = Driver.waitForStart(AddEquipmentActivity.class);
        // The equipment form serves several kinds, and the transformer button opens it with type
        // 3.
        assertEquals(3, ask.getIntExtra("type", 0));
        AddEquipmentActivity transformer = Driver.open(AddEquipmentActivity.class, ask);
        Driver.type(transformer, R.id.edt_brand, "TransCo");
        Driver.type(transformer, R.id.edt_num, "1");
        transformer.findViewById(R.id.tv_save).performClick();
        closes(transformer);
        assertEquals("TransCo", items("transformer").get(0).get("brand").getAsString());

        // the seeded bracket is deleted from its edit screen
        AdapterView<?> brackets = advanced.findViewById(R.id.lv_bracket_information);
        // Each bracket row has its own modify button, and row 0 is the single seeded bracket.
        brackets.getAdapter().getView(0, null, brackets).findViewById(R.id.tv_modify).performClick();
        AddEquipmentActivity bracket = Driver.open(AddEquipmentActivity.class, Driver.waitForStart(AddEquipmentActivity.class));
        assertEquals("RackOne", ((TextView) bracket.findViewById(R.id.edt_brand)).getText().toString());
        bracket.findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation first; accepting it removes the item and closes the form.
        dialogWith(R.id.tv_accept).findViewById(R.id.tv_accept).performClick();
        closes(bracket);
        // No bracket of ps-1001 is left in the survey array.
        assertTrue(items("bracket").isEmpty());

        advanced.findViewById(R.id.tv_add_other).performClick();
        AddOtherActivity other = Driver.open(AddOtherActivity.class, Driver.waitForStart(AddOtherActivity.class));
        Driver.type(other, R.id.edt_title, "Fence");
        Driver.type(other, R.id.edt_content, "Chain-link, 1.8 m");
        other.findViewById(R.id.tv_save).performClick();
        closes(other);
        assertEquals("Chain-link, 1.8 m", items("ot").get(0).get("memo").getAsString());

        advanced.findViewById(R.id.tv_add_components_angle).performClick();
        AddComponentsAngleActivity angle = Driver.open(AddComponentsAngleActivity.class, Driver.waitForStart(AddComponentsAngleActivity.class));
        // The orientation may be negative. Only the tilt is checked below: it is stored as the
        // text "25" and listed with a degree sign.
        Driver.type(angle, R.id.edt_orientation, "-15");
        Driver.type(angle, R.id.edt_tilt_angle, "25");
        angle.findViewById(R.id.tv_save).performClick();
        closes(angle);
        assertEquals("25", items("install_angle").get(0).get("inclination").getAsString());

        advanced.findViewById(R.id.tv_modify_correction_factor).performClick();
        Intent askFactor = Driver.waitForStart(CorrectionFactorActivity.class);
        CorrectionFactorActivity factor = Driver.open(CorrectionFactorActivity.class, askFactor);
        Driver.type(factor, R.id.edt_correction_factor, "0.95");
        factor.findViewById(R.id.tv_save).performClick();
        closes(factor);
        // The factor is stored on the station object itself, not as a survey item.
        assertEquals(0.95, station("ps-1001").get("correctionFactor").getAsDouble(), 1e-9);

        // One cancelled result is enough to refresh every list on the page, including the lists
        // changed by earlier forms whose results were never passed back.
        shadowOf(info).receiveResult(askFactor, Activity.RESULT_CANCELED, null);
        Driver.waitUntil("reloaded", () -> text(advanced, R.id.tv_correction_factor).equals("0.95"));
        assertEquals(Arrays.asList("Transformer 1"), rows(advanced, R.id.lv_transformer_information, R.id.tv_title));
        assertTrue(rows(advanced, R.id.lv_bracket_information, R.id.tv_title).isEmpty());
        assertEquals(Arrays.asList("Fence"), rows(advanced, R.id.lv_other_information, R.id.tv_title));
        assertEquals(Arrays.asList("25°"), rows(advanced, R.id.lv_components_angle, R.id.tv_tilt_angle_value));
    }

    /**
     * Opens the module form directly and tries an empty save, an overlong brand and a zero count.
     * Each is refused with a dialog, and nothing new is stored.
     */
    @Test
    public void moduleFormChecksAndServerCodes() {
        information(RIGHTS);
        // The extras match what the advanced page sends: one existing module, the station id, and
        // a new module rather than an edited one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddComponentActivity.class)
                .putExtra("moduleDataSize", 1).putExtra("pw_id", "ps-1001").putExtra("isModify", false);
        AddComponentActivity module = Driver.open(AddComponentActivity.class, intent);
        module.findViewById(R.id.tv_save).performClick();
        // With every field empty, the brand is the field reported.
        assertEquals("Please enter the module brand", text(dialogWith(R.id.tv_content1), R.id.tv_content1));
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();

        // This brand is 42 characters long, over the 30-character limit, while the other fields
        // are filled, so the brand check is the one that fails.
        Driver.type(module, R.id.edt_brand, "A brand name longer than thirty characters");
        Driver.type(module, R.id.edt_model, "M1");
        Driver.type(module, R.id.edt_num, "0");
        Driver.type(module, R.id.edt_maximum_power, "450");
        module.findViewById(R.id.tv_save).performClick();
        // This dialog can appear after the click returns, so the test waits for it.
        Driver.waitUntil("brand too long", () -> dialogWith(R.id.tv_content1) != null);
        assertEquals("Please enter the brand (up to 30 characters)", text(dialogWith(R.id.tv_content1), R.id.tv_content1));
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        // After the dialog is dismissed, focus returns to the field that failed.
        assertTrue(module.findViewById(R.id.edt_brand).hasFocus());

        Driver.type(module, R.id.edt_brand, "SunCell");
        module.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("no modules", () -> dialogWith(R.id.tv_content1) != null);
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        // A count of "0" is refused once the brand passes, and focus moves to the count field.
        assertTrue(module.findViewById(R.id.edt_num).hasFocus());
        // Only the seeded module is stored, and the form stays open.
        assertEquals(1, items("module").size());
        assertFalse(module.isFinishing());
    }

    /**
     * Stores a string that uses the seeded module, then deletes that module. After the first
     * confirmation the form warns that strings use the module, and going on deletes both the
     * module and the string.
     */
    @Test
    public void deletingAModuleThatStringsUseAsksFirst() {
        PlantInfoActivity info = information(RIGHTS);
        View advanced = page(info, StationAdvancedInfoFragment.class);
        Driver.waitUntil("modules", () -> rows(advanced, R.id.lv_component_information, R.id.tv_title).size() == 1);
        // The string points at the seeded module's id, item-1001-m1, so the deletion finds a
        // string that depends on it.
        JsonObject string = new JsonObject();
        string.addProperty("id", "item-1001-s1");
        string.addProperty("stationId", "ps-1001");
        string.addProperty("kind", "pstring");
        string.addProperty("sel_module_id", "item-1001-m1");
        string.addProperty("model_amount", 12);
        string.addProperty("pstring_amount", 2);
        // The string is added after the page has loaded, so only the delete path meets it.
        ReplacementServer.state().getAsJsonArray("stationSurvey").add(string);

        AdapterView<?> modules = advanced.findViewById(R.id.lv_component_information);
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.tv_modify).performClick();
        AddComponentActivity module = Driver.open(AddComponentActivity.class, Driver.waitForStart(AddComponentActivity.class));
        assertEquals("SunCell", ((TextView) module.findViewById(R.id.edt_brand)).getText().toString());
        module.findViewById(R.id.iv_delete_component).performClick();
        dialogWith(R.id.tv_accept).findViewById(R.id.tv_accept).performClick();
        // The second dialog must carry the hint_delete_component text, not some other message.
        Driver.waitUntil("strings use it", () -> dialogWith(R.id.tv_content) != null
                && text(dialogWith(R.id.tv_content), R.id.tv_content).equals(module.getString(R.string.hint_delete_component)));
        // Nothing has been deleted yet: one module and one string are still stored.
        assertEquals(2, items("module").size() + items("pstring").size());
        dialogWith(R.id.tv_not_accept).findViewById(R.id.tv_not_accept).performClick(); // go on deleting
        closes(module);
        assertTrue(items("module").isEmpty() && items("pstring").isEmpty());
    }

    /**
     * Fills three forms with input they must refuse; each form stays open and stores nothing.
     */
    @Test
    public void otherItemsNeedTheirFields() {
        information(RIGHTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEquipmentActivity.class)
                .putExtra("pw_id", "ps-1001").putExtra("type", 2);
        AddEquipmentActivity box = Driver.open(AddEquipmentActivity.class, intent);
        box.findViewById(R.id.tv_save).performClick();
        // The equipment form of type 2 refuses a save in which every field is empty.
        assertEquals("Please enter at least one field", text(dialogWith(R.id.tv_content1), R.id.tv_content1));

        intent = new Intent(RuntimeEnvironment.getApplication(), AddComponentsAngleActivity.class)
                .putExtra("pw_id", "ps-1001").putExtra("type", 7);
        AddComponentsAngleActivity angle = Driver.open(AddComponentsAngleActivity.class, intent);
        // 95 lies above the allowed range of 0 to 90.
        Driver.type(angle, R.id.edt_tilt_angle, "95");
        angle.findViewById(R.id.tv_save).performClick();
        Driver.waitUntil("inclination out of range", () -> dialogWith(R.id.tv_content1) != null
                && text(dialogWith(R.id.tv_content1), R.id.tv_content1).equals("The inclination must be from 0 to 90"));

        intent = new Intent(RuntimeEnvironment.getApplication(), CorrectionFactorActivity.class)
                .putExtra("pw_id", "ps-1001").putExtra("corre_factor", "--");
        CorrectionFactorActivity factor = Driver.open(CorrectionFactorActivity.class, intent);
        factor.findViewById(R.id.tv_save).performClick(); // "--" as shown for a station without one
        // No dialog is awaited here, so the test lets 300 ms pass before checking that nothing was
        // stored.
        Driver.settle(300);
        assertTrue(items("powerdb").isEmpty() && items("install_angle").isEmpty());
        // "--" is not taken as a number, so the station gets no correctionFactor key at all.
        assertFalse(station("ps-1001").has("correctionFactor"));
        assertFalse(factor.isFinishing());
    }

    /**
     * With only VIEW in the rights, the edit controls are hidden: INVISIBLE on the basic and
     * advanced pages and on list rows, and GONE in the album.
     */
    @Test
    public void readOnlyWithoutEditRights() {
        // The rights travel as a list's toString form, which here is "[VIEW]", in the same format
        // as RIGHTS.
        PlantInfoActivity info = information(Arrays.asList("VIEW").toString());
        View basic = page(info, StationEssentialInfoFragment.class);
        View advanced = page(info, StationAdvancedInfoFragment.class);
        Driver.waitUntil("modules", () -> rows(advanced, R.id.lv_component_information, R.id.tv_title).size() == 1);
        assertEquals(View.INVISIBLE, basic.findViewById(R.id.tv_modify_station).getVisibility());
        assertEquals(View.INVISIBLE, advanced.findViewById(R.id.tv_add_component).getVisibility());
        AdapterView<?> modules = advanced.findViewById(R.id.lv_component_information);
        assertEquals(View.INVISIBLE, modules.getAdapter().getView(0, null, modules).findViewById(R.id.tv_modify).getVisibility());
        ((ViewPager) info.findViewById(R.id.pagers)).setCurrentItem(2);
        Driver.settle(200);
        assertEquals(View.GONE, page(info, StationPhotoAlbumFragment.class).findViewById(R.id.tv_edit_or_cancel).getVisibility());
    }

    /**
     * Previews the seeded photo, uploads one from the gallery, makes the upload the cover and
     * deletes the seeded photo. The grid and the stored pictures are checked after each step.
     */
    @Test
    public void photoAlbum() {
        PlantInfoActivity info = information(RIGHTS);
        ((ViewPager) info.findViewById(R.id.pagers)).setCurrentItem(2);
        Driver.settle(100);
        View album = page(info, StationPhotoAlbumFragment.class);
        AdapterView<?> grid = album.findViewById(R.id.gv_upload_station);
        Driver.waitUntil("the seeded photo", () -> grid.getAdapter().getCount() == 1);

        // Outside edit mode the grid holds only the seeded photo, and clicking it opens a viewer.
        cell(grid, 0).findViewById(R.id.rl_content).performClick(); // preview
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The viewer shows its position as "1/1" for a single photo.
        assertEquals("1/1\n", Driver.shownText(preview.getWindow().getDecorView())); // the viewer, on the one photo
        preview.dismiss();

        album.findViewById(R.id.tv_edit_or_cancel).performClick();
        // Edit mode adds an upload cell at position 0, so one photo gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());
        // Storage permission is granted first, so the click goes on to the source sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cell(grid, 0).findViewById(R.id.rl_content).performClick();
        chooseSource(1);
        // The gallery choice starts a pick for a result. The test answers it with a content URI
        // backed by a generated PNG.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png(400, 300)));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The grid now holds three cells in this order: the upload cell, the new photo and the
        // seeded photo.
        Driver.waitUntil("uploaded", () -> grid.getAdapter().getCount() == 3);
        List<JsonObject> stored = pictures();
        assertEquals(2, stored.size());
        String added = stored.get(1).get("id").getAsString();

        // A long press makes the photo the cover, after which the station's picture value ends
        // with that photo's id.
        cell(grid, 1).findViewById(R.id.rl_content).performLongClick(); // the new photo becomes the cover
        Driver.waitUntil("cover", () -> station("ps-1001").get("picture").getAsString().endsWith("id=" + added));
        // The flag is also set on the stored picture record of the new photo.
        assertEquals(1, pictures().get(1).get("is_home_img").getAsInt());

        // Position 2 is now the seeded photo, because the new one sits at position 1.
        cell(grid, 2).findViewById(R.id.iv_delete_pic).performClick(); // the seeded photo
        dialogWith(R.id.tv_accept).findViewById(R.id.tv_accept).performClick();
        Driver.waitUntil("deleted", () -> grid.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(added), ids(pictures()));
    }

    /**
     * Starts from three photos, where opening the upload cell first shows a hint; after a camera
     * upload the album holds four. Once the server holds twenty, a freshly opened album only shows
     * the limit message and offers no source.
     */
    @Test
    public void photoAlbumFromTheCameraWarnsAtThreeAndStopsAtTwenty() {
        PlantInfoActivity info = information(RIGHTS);
        for (int i = 2; i <= 3; i++) {
            // Each extra photo copies the first stored one under a new id, with is_home_img set to
            // 0.
            JsonObject p = pictures().get(0).deepCopy();
            p.addProperty("id", "pic-1001-" + i);
            p.addProperty("is_home_img", 0);
            ReplacementServer.state().getAsJsonArray("stationPictures").add(p);
        }
        ((ViewPager) info.findViewById(R.id.pagers)).setCurrentItem(2);
        Driver.settle(100);
        View album = page(info, StationPhotoAlbumFragment.class);
        AdapterView<?> grid = album.findViewById(R.id.gv_upload_station);
        Driver.waitUntil("three photos", () -> grid.getAdapter().getCount() == 3);
        album.findViewById(R.id.tv_edit_or_cancel).performClick();
        cell(grid, 0).findViewById(R.id.rl_content).performClick();
        // With three photos, tapping the upload cell shows hint_add_three_pic before the source
        // sheet.
        assertEquals(info.getString(R.string.hint_add_three_pic), text(dialogWith(R.id.tv_content1), R.id.tv_content1));
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        chooseSource(0);
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes to the URI that the screen passed as EXTRA_OUTPUT. The PNG is
        // therefore registered there, and the result carries no data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(info.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png(640, 480)));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        // Five cells: the upload cell and four photos.
        Driver.waitUntil("uploaded", () -> grid.getAdapter().getCount() == 5);
        assertEquals(4, pictures().size());

        // Counting i from 5 to 20 adds sixteen copies to the four stored photos, twenty in all.
        for (int i = 5; i <= 20; i++) {
            JsonObject p = pictures().get(0).deepCopy();
            p.addProperty("id", "pic-1001-" + i);
            ReplacementServer.state().getAsJsonArray("stationPictures").add(p);
        }
        album.findViewById(R.id.tv_edit_or_cancel).performClick();
        // The album is reopened on a new screen so that it loads all twenty photos from the
        // server.
        info.finish();
        PlantInfoActivity again = Driver.open(PlantInfoActivity.class, info.getIntent());
        ((ViewPager) again.findViewById(R.id.pagers)).setCurrentItem(2);
        Driver.settle(100);
        View full = page(again, StationPhotoAlbumFragment.class);
        AdapterView<?> fullGrid = full.findViewById(R.id.gv_upload_station);
        // At twenty photos, the count outside edit mode equals the number of photos.
        Driver.waitUntil("twenty photos", () -> fullGrid.getAdapter().getCount() == 20);
        full.findViewById(R.id.tv_edit_or_cancel).performClick();
        cell(fullGrid, 0).findViewById(R.id.rl_content).performClick();
        assertEquals(again.getString(R.string.hint_add_more_pic), text(dialogWith(R.id.tv_content1), R.id.tv_content1));
        dialogWith(R.id.btn_accept).findViewById(R.id.btn_accept).performClick();
        // At the limit the message is the only response, and no source sheet is shown.
        assertEquals(null, dialogWith(R.id.lv_upload_dialog)); // no picture source offered
    }

    /**
     * Opens the older editor from the detail and changes the name, the capacity and, through a map
     * search result, the area. It then saves and checks both the server and the reloaded detail.
     */
    @Test
    public void olderDetailAndEditor() {
        StationDetailActivity detail = olderDetail();
        detail.findViewById(R.id.tv_modify).performClick();
        Intent ask = Driver.waitForStart(EditorStationActivity.class);
        EditorStationActivity editor = Driver.open(EditorStationActivity.class, ask);
        Driver.waitUntil("station in the form", () -> "Sunrise Rooftop".equals(text(editor.getWindow().getDecorView(), R.id.edt_station_name)));
        assertEquals("Residential", text(editor.getWindow().getDecorView(), R.id.tv_station_type));
        Driver.type(editor, R.id.edt_station_name, "Sunrise Roof East");
        Driver.type(editor, R.id.edt_capacity, "12.5");
        editor.findViewById(R.id.btn_map).performClick();
        Intent map = Driver.waitForStart(MapSearchActivity.class);
        // The map search is answered by hand with 1202. Its districtCode becomes pw_areacode and
        // its location becomes address, as checked below.
        shadowOf(editor).receiveResult(map, 1202, new Intent().putExtra("province", "Zhejiang").putExtra("city", "Hangzhou")
                .putExtra("district", "Xihu").putExtra("provinceCode", "330000").putExtra("cityCode", "330100")
                .putExtra("districtCode", "330106").putExtra("location", "12 Garden Road").putExtra("latitude", 30.27).putExtra("longitude", 120.15));
        editor.findViewById(R.id.tv_save).performClick();
        closes(editor);
        JsonObject s = station("ps-1001");
        assertEquals("Sunrise Roof East", s.get("name").getAsString());
        assertEquals(12.5, s.get("capacity").getAsDouble(), 1e-9);
        assertEquals("330106", s.get("pw_areacode").getAsString());
        assertEquals("12 Garden Road", s.get("address").getAsString());

        // The editor's own result code is passed on, after which the detail shows the new name and
        // "12.5kW".
        shadowOf(detail).receiveResult(ask, shadowOf(editor).getResultCode(), null);
        Driver.waitUntil("the change", () -> text(detail.getWindow().getDecorView(), R.id.tv_station_name_value).equals("Sunrise Roof East"));
        assertEquals("12.5kW", text(detail.getWindow().getDecorView(), R.id.tv_station_capacity_value));
    }

    /**
     * In the older editor, adds a visitor through the owner form and removes it again. It then
     * uploads one photo and deletes the seeded one.
     */
    @Test
    public void olderEditorOwnersAndPhotos() {
        olderDetail().findViewById(R.id.tv_modify).performClick();
        EditorStationActivity editor = Driver.open(EditorStationActivity.class, Driver.waitForStart(EditorStationActivity.class));
        AdapterView<?> photos = editor.findViewById(R.id.gv_upload);
        // Two cells: the seeded photo, fetched from the server, and the upload cell after it.
        Driver.waitUntil("the seeded photo, fetched", () -> photos.getAdapter().getCount() == 2);

        editor.findViewById(R.id.rl_append).performClick();
        Intent ask = Driver.waitForStart(AddOwnerActivity.class);
        // The owner form receives the station id under "stationID", spelled differently from the
        // "stationId" extra used elsewhere.
        assertEquals("ps-1001", ask.getStringExtra("stationID"));
        AddOwnerActivity add = Driver.open(AddOwnerActivity.class, ask);
        add.findViewById(R.id.edt_input_owner_name).requestFocus();
        Driver.type(add, R.id.edt_input_owner_name, "Vera");
        add.findViewById(R.id.edt_input_owner_num).requestFocus();
        Driver.type(add, R.id.edt_input_owner_num, "13900000009");
        add.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("added", add::isFinishing);
        // The owner form finishes with result code 8888, which the test forwards to the editor.
        assertEquals(8888, shadowOf(add).getResultCode());
        shadowOf(editor).receiveResult(ask, 8888, null);
        ListView owners = editor.findViewById(R.id.lv_owner_info);
        Driver.waitUntil("the visitor", () -> owners.getAdapter() != null && owners.getAdapter().getCount() == 1);
        View visitor = owners.getAdapter().getView(0, null, owners);
        assertEquals("13900000009", text(visitor, R.id.tv_phone_number));
        visitor.findViewById(R.id.ll_del).performClick();
        dialogWith(R.id.btn_org_confirm).findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitUntil("removed", () -> owners.getAdapter().getCount() == 0);
        // The station's stored owner list still holds a single entry after the visitor is removed.
        assertEquals(1, station("ps-1001").getAsJsonArray("list_pwowner").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 1 is the upload cell, at the end of this grid, unlike the album, where it comes
        // first.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_preview_image).performClick();
        chooseSource(1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/8");
        shadowOf(editor.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png(800, 600)));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Driver.waitUntil("added photo", () -> photos.getAdapter().getCount() == 3);
        assertEquals(2, pictures().size());
        // Position 0 is the seeded photo, and this delete shows no confirmation dialog.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_delete_pic).performClick();
        Driver.waitUntil("removed photo", () -> photos.getAdapter().getCount() == 2);
        assertEquals(1, pictures().size());
        assertFalse(pictures().get(0).has("url")); // the upload stays, the seeded photo went
    }

    /**
     * Fills the older editor with values its rules reject and checks the hint under each field. It
     * then checks that saving changes nothing on the server.
     */
    @Test
    public void olderEditorChecksItsFields() {
        olderDetail().findViewById(R.id.tv_modify).performClick();
        EditorStationActivity editor = Driver.open(EditorStationActivity.class, Driver.waitForStart(EditorStationActivity.class));
        View form = editor.getWindow().getDecorView();
        Driver.waitUntil("station in the form", () -> "Sunrise Rooftop".equals(text(form, R.id.edt_station_name)));
        // Saving before any area is chosen shows the choose_area hint under the location.
        editor.findViewById(R.id.tv_save).performClick(); // no area chosen yet
        assertEquals(editor.getString(R.string.choose_area), text(form, R.id.tv_hint_choose_location));
        // A capacity with four decimal places breaks the capacity rule, and so does 100001 below.
        Driver.type(editor, R.id.edt_capacity, "12.3456");
        assertEquals(editor.getString(R.string.Capacity_Rules), text(form, R.id.tv_hint_capacity));
        Driver.type(editor, R.id.edt_capacity, "100001");
        assertEquals(editor.getString(R.string.Capacity_Rules), text(form, R.id.tv_hint_capacity));
        Driver.type(editor, R.id.edt_yield, "10.5");
        assertEquals(editor.getString(R.string.Yield_Rules), text(form, R.id.tv_hint_yield));
        // A one-character contact name breaks the name rule.
        Driver.type(editor, R.id.edt_name, "V");
        assertEquals(editor.getString(R.string.Name_Rules), text(form, R.id.tv_hint_name));
        editor.findViewById(R.id.tv_save).performClick();
        Driver.settle(300);
        // The stored capacity stays at the seeded 10.0, and the editor remains open.
        assertEquals(10.0, station("ps-1001").get("capacity").getAsDouble(), 1e-9);
        assertFalse(editor.isFinishing());
    }

    /**
     * Deletes the station from the older detail with the owner notice ticked. The detail must
     * finish with 8888, and no stored station may have the id ps-1001 afterwards.
     */
    @Test
    public void olderDetailDeletesTheStationAndMayTellTheOwner() {
        StationDetailActivity detail = olderDetail();
        detail.findViewById(R.id.tv_delete).performClick();
        Dialog ask = dialogWith(R.id.cb_notice_owner);
        // The confirmation dialog shows the owner notice row together with the Tips_for_Station
        // text.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.ll_msg_notice).getVisibility());
        assertEquals(detail.getString(R.string.Tips_for_Station), text(ask, R.id.tv_content2));
        ask.findViewById(R.id.cb_notice_owner).performClick();
        ask.findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitUntil("deleted", detail::isFinishing);
        assertEquals(8888, shadowOf(detail).getResultCode());
        for (JsonElement s : ReplacementServer.state().getAsJsonArray("stations")) {
            assertFalse(s.getAsJsonObject().get("id").getAsString().equals("ps-1001"));
        }
    }

    // ---- helpers

    /** Logs in as the installer and opens ps-1001's information as the station overview does. */
    private static PlantInfoActivity information(String rights) {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantInfoActivity.class)
                .putExtra("stationId", "ps-1001").putExtra("permissions", rights);
        // The activity is returned as soon as it opens; its pages fill in afterwards, so callers
        // wait before reading them.
        return Driver.open(PlantInfoActivity.class, intent);
    }

    /** The older detail of ps-1001, opened as the older single-station screens do, loaded. */
    private static StationDetailActivity olderDetail() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class)
                .putExtra("stationId", "ps-1001").putExtra("permissions", RIGHTS);
        StationDetailActivity detail = Driver.open(StationDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        // Waiting for the name ensures the detail has loaded before the phone and capacity are
        // checked; the older screen shows them unmasked and as "10kW".
        Driver.waitUntil("the older detail", () -> text(root, R.id.tv_station_name_value).equals("Sunrise Rooftop"));
        assertEquals("13800000003", text(root, R.id.tv_owner_phone_value));
        assertEquals("10kW", text(root, R.id.tv_station_capacity_value));
        return detail;
    }

    /**
     * Returns the view of the first attached fragment of the given type. When the pager has not
     * created that fragment yet, for instance the album before its page is selected, it throws
     * AssertionError instead of returning null.
     */
    private static View page(PlantInfoActivity info, Class<? extends Fragment> type) {
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass of it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Does the same as the view form, but reads from a dialog's content.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** One field of every row of a list, as its adapter binds them. */
    private static List<String> rows(View page, int list, int field) {
        AdapterView<?> view = page.findViewById(list);
        List<String> texts = new ArrayList<>();
        // The adapter null check runs on every pass, so a list that is not yet bound yields an
        // empty list instead of failing. Each row is built fresh with no recycled view.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            texts.add(text(view.getAdapter().getView(i, null, view), field));
        }
        return texts;
    }

    private static View cell(AdapterView<?> grid, int position) {
        // Builds a fresh cell whose clicks reach the listeners the adapter attaches to it.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The dialog shown last that holds the view. */
    private static Dialog dialogWith(int id) {
        // Scans from the newest shown dialog back to the oldest and skips dismissed ones, so a
        // showing dialog wins over an older one with the same view. It returns null when none
        // match.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Camera (0) or gallery (1) in the picture source sheet. */
    private static void chooseSource(int which) {
        // This throws NullPointerException when no source sheet is showing, so callers grant the
        // permissions first.
        ListView sheet = dialogWith(R.id.lv_upload_dialog).findViewById(R.id.lv_upload_dialog);
        sheet.getAdapter().getView(which, null, sheet).findViewById(R.id.tv_upload_select).performClick();
    }

    /** Waits for a form that saved to close after its success bubble. */
    private static void closes(Activity form) {
        Driver.waitUntil(form.getClass().getSimpleName() + " to close", () -> {
            // Each poll first runs the main looper 500 ms ahead, so that a finish posted with a
            // delay after the success bubble gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return form.isFinishing();
        });
    }

    private static JsonObject station(String id) {
        // Returns the live object from the server state, so writing to it changes what the screens
        // load next. An unknown id throws AssertionError.
        for (JsonElement s : ReplacementServer.state().getAsJsonArray("stations")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no station " + id);
    }

    /** ps-1001's advanced items of one kind, as the server stored them. */
    private static List<JsonObject> items(String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("stationSurvey")) {
            JsonObject o = e.getAsJsonObject();
            // Every stored item must carry both keys. The list keeps server order, which the tests
            // rely on when they use indexes.
            if (o.get("stationId").getAsString().equals("ps-1001") && o.get("kind").getAsString().equals(kind)) {
                found.add(o);
            }
        }
        return found;
    }

    private static List<JsonObject> pictures() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ReplacementServer.state().getAsJsonArray("stationPictures")) {
            // Order follows the server array, oldest entries first as stored.
            if (e.getAsJsonObject().get("stationId").getAsString().equals("ps-1001")) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static List<String> ids(List<JsonObject> list) {
        List<String> ids = new ArrayList<>();
        // Keeps the input order, so the result compares directly with an expected list.
        for (JsonObject o : list) {
            ids.add(o.get("id").getAsString());
        }
        return ids;
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses a blank ARGB_8888 bitmap of the given size to PNG. PNG is lossless, so the
        // quality value 100 has no effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void olderEditorSavesALargeCapacityAndKeepsTheInvestmentMode() {
        // a self-invested station, edited in a locale that writes 1,5: 1500 kW is confirmed as 1.5 MWp
        StationDetailActivity detail = olderDetail();
        // The contribution mode is set after the detail has loaded and is read when the editor
        // opens.
        station("ps-1001").addProperty("modeOfContribution", 3);
        Locale before = Locale.getDefault();
        // The default locale changes only around the editor, and the finally block restores it so
        // that later tests run in their usual locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            detail.findViewById(R.id.tv_modify).performClick();
            EditorStationActivity editor = Driver.open(EditorStationActivity.class, Driver.waitForStart(EditorStationActivity.class));
            View form = editor.getWindow().getDecorView();
            Driver.waitUntil("station in the form", () -> "Sunrise Rooftop".equals(text(form, R.id.edt_station_name)));
            assertEquals(editor.getString(R.string.Self_investment), text(form, R.id.tv_ways_of_investment));
            Driver.type(editor, R.id.edt_capacity, "1500");
            editor.findViewById(R.id.btn_map).performClick();
            shadowOf(editor).receiveResult(Driver.waitForStart(MapSearchActivity.class), 1202, new Intent().putExtra("province", "Zhejiang")
                    .putExtra("city", "Hangzhou").putExtra("district", "Xihu").putExtra("provinceCode", "330000").putExtra("cityCode", "330100")
                    .putExtra("districtCode", "330106").putExtra("location", "12 Garden Road").putExtra("latitude", 30.27).putExtra("longitude", 120.15));
            editor.findViewById(R.id.tv_save).performClick();
            // 1500 kW appears as "1.5" in the confirmation, written with a point even under the
            // German locale.
            assertEquals("1.5" + editor.getString(R.string.please_confirm), text(dialogWith(R.id.tv_cont2), R.id.tv_cont2));
            dialogWith(R.id.btn_confirm_cap).findViewById(R.id.btn_confirm_cap).performClick();
            closes(editor);
        } finally {
            Locale.setDefault(before);
        }
        // The server keeps 1500 in kW, and mode 3 survives the save.
        assertEquals(1500, station("ps-1001").get("capacity").getAsDouble(), 1e-9);
        assertEquals(3, station("ps-1001").get("modeOfContribution").getAsInt());
    }
}
