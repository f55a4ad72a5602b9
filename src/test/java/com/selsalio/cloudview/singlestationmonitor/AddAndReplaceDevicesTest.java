/*
 * Drives the add-device and replace-device screens the way a user would. It checks what they show
 * and what ends up in the server's `devices` and `replacements` records, which are read back
 * through `find`. `addScreen` and `replaceScreen` each select the server, log in and open their
 * screen with the extras the calling lists pass, so every test starts from a new login. A device
 * can be added from a camera frame, a gallery picture or typed fields. A storage inverter detours
 * through the battery-capacity screen, whose result the test then hands back by hand to the screen
 * that asked for it.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.find;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.latestDialog;
import static com.selsalio.cloudview.singlestationmonitor.StationTabsTest.fragment;
import static com.selsalio.cloudview.singlestationmonitor.StationTabsTest.popup;
import static com.selsalio.cloudview.singlestationmonitor.StationTabsTest.rows;
import static com.selsalio.cloudview.singlestationmonitor.StationTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.scanner.ZXingScannerView;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InputBatteryCapatureActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.InverterFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a device to a station (camera, gallery or typed SN and check code) and replacing one. */
@RunWith(Driver.Runner.class)
public class AddAndReplaceDevicesTest {
    /**
     * `NEW` is 16 characters long. `addDevice` shows the scanner taking exactly those characters
     * as the SN and the rest of the scanned text as the check code.
     */
    private static final String NEW = "5010KDTU21000011";
    /**
     * Entering this SN makes both the add screen and the replacement screen ask for a battery
     * capacity before they submit.
     */
    private static final String STORAGE = "5010KBPS21000012";

    /** The add screen as the station's inverter list opens it (inverter chosen, camera allowed). */
    private static AddDeviceActivity addScreen() {
        Driver.useServer();
        Driver.logIn("installer", "Install#2024");
        // The camera permission is granted before the screen is built, so the scanner view opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // `equipmentType` "5" is the value the replacement screen receives as `inver_type`. Each
        // screen reads its own key spelling (`station_ID` here, `stationID` there), so the keys
        // cannot be swapped.
        return Driver.open(AddDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra("station_ID", "ps-1001").putExtra("equipmentType", "5").putExtra("stationName", "Sunrise Rooftop"));
    }

    /** The replacement screen as the inverter's menu opens it. */
    private static ChangDeviceActivity replaceScreen() {
        Driver.useServer();
        MainActivity main = Driver.logIn("installer", "Install#2024");
        return Driver.open(ChangDeviceActivity.class, new Intent(main, ChangDeviceActivity.class).putExtra("stationID", "ps-1001")
                .putExtra("stationName", "Sunrise Rooftop").putExtra("invertername", "Roof East")
                .putExtra("inverterno", "5010KDTU21000001").putExtra("inver_type", "5"));
    }

    /** A camera frame showing the QR code of text. */
    private static void camera(ZXingScannerView view, String text) throws Exception {
        // `encode` returns a 200 × 200 module matrix. Each cell becomes one byte, 0 for dark and
        // 255 for light, in row-major order: index i maps to x = i % 200 and y = i / 200, so i =
        // 401 is x = 1, y = 2.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[200 * 200];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (code.get(i % 200, i / 200) ? 0 : 255);
        }
        // The frame is a single luminance plane, 200 wide and 200 high. No colour data is passed.
        view.onPreviewFrame(frame, 200, 200);
    }

    /** Types into a field of the replacement screen the way a user does: focus first, then text. */
    private static void enter(ChangDeviceActivity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Focus is requested before the text is set, the same order that a user's tap followed by
        // typing produces.
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void addDevice() throws Exception {
        PlantDetailsActivity station = StationOverviewTest.openStation("installer", "Install#2024", "ps-1001");
        View page = fragment(tab(station, 1, DeviceFragment.class).getChildFragmentManager(), InverterFragment.class).getView();
        // Waiting for "Roof West" makes sure the list has finished its first load. The count of 3
        // checked at the end is therefore the list after the add, not a half-loaded one.
        Driver.waitUntil("the inverters", () -> rows(page, R.id.rv_full_list).contains("Roof West"));
        // The storage permissions are granted along with the camera, because the add screen also
        // offers picking a picture from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The add button opens a popup. Item 0 of its wheel is chosen and then confirmed, which
        // starts `AddDeviceActivity` for a result. `asked` is kept so that result can be delivered
        // to the station later.
        page.findViewById(R.id.rl_add_inverter).performClick();
        ((ListView) popup().findViewById(R.id.wheelview_ele_appliances)).performItemClick(null, 0, 0);
        popup().findViewById(R.id.tv_appele_confirm).performClick();
        Intent asked = Driver.waitForStart(AddDeviceActivity.class);
        AddDeviceActivity add = Driver.open(AddDeviceActivity.class, asked);
        // the device's QR code before the camera: SN and check code; no name given
        camera(add.findViewById(R.id.zxingview), NEW + "A1B2C3");
        assertEquals(NEW, Driver.text(add.getWindow().getDecorView(), R.id.edt_input_sn));
        assertEquals("A1B2C3", Driver.text(add.getWindow().getDecorView(), R.id.edt_input_check_code));
        add.findViewById(R.id.btn_add_device).performClick();
        Driver.waitUntil("the added device", add::isFinishing);
        // Result code 11 is what the add screen reports after a successful add; `addStorageDevice`
        // expects the same code after its detour.
        assertEquals(11, shadowOf(add).getResultCode());
        assertEquals("ps-1001", find("devices", "sn", NEW).get("stationId").getAsString());
        // No name was typed, so the server stores the SN as the device's name.
        assertEquals(NEW, find("devices", "sn", NEW).get("name").getAsString());
        // the list shows it
        shadowOf(station).receiveResult(asked, 11, new Intent());
        Driver.passTime(1000);
        Driver.waitUntil("the new inverter in the list", () -> rows(page, R.id.rv_full_list).contains(NEW));
        // ps-1001 already lists Roof East and Roof West (`InverterDetailTest` opens both there),
        // so one added device makes the count "(3 pcs)".
        assertEquals("(3 pcs)", Driver.text(page, R.id.tv_inverter_num));
    }

    @Test
    public void addStorageDevice() {
        // a storage inverter asks for its battery capacity, then is added with it
        AddDeviceActivity add = addScreen();
        ((EditText) add.findViewById(R.id.edt_input_sn)).setText(STORAGE);
        ((EditText) add.findViewById(R.id.edt_input_check_code)).setText("D4E5F6");
        ((EditText) add.findViewById(R.id.edt_input_equ_name)).setText("Garage Storage");
        add.findViewById(R.id.btn_add_device).performClick();
        // Waiting for `tv_add_pvbs_notice_info` tells the storage notice apart from any earlier
        // dialog that `latestDialog` could still return.
        Driver.waitUntil("the battery question", () -> latestDialog() != null && latestDialog().findViewById(R.id.tv_add_pvbs_notice_info) != null);
        latestDialog().findViewById(R.id.btn_submit).performClick();
        Intent asked = Driver.waitForStart(InputBatteryCapatureActivity.class);
        InputBatteryCapatureActivity battery = Driver.open(InputBatteryCapatureActivity.class, asked);
        ((EditText) battery.findViewById(R.id.et_battery_capacity)).setText("0");
        battery.findViewById(R.id.submit_battery).performClick();
        assertEquals(battery.getString(R.string.battery_capacity_range), ShadowToast.getTextOfLatestToast());
        ((EditText) battery.findViewById(R.id.et_battery_capacity)).setText("12.5");
        battery.findViewById(R.id.submit_battery).performClick();
        Driver.waitUntil("the storage inverter", battery::isFinishing);
        // A delta of 0 is enough because 12.5 is exact in binary floating point.
        assertEquals(12.5, find("devices", "sn", STORAGE).get("batteryCapacity").getAsDouble(), 0);
        assertEquals("Garage Storage", find("devices", "sn", STORAGE).get("name").getAsString());
        // Delivering the battery screen's `RESULT_CODE` makes the add screen finish with 11, the
        // same code a direct add gives.
        shadowOf(add).receiveResult(asked, InputBatteryCapatureActivity.RESULT_CODE, new Intent());
        assertTrue(add.isFinishing());
        assertEquals(11, shadowOf(add).getResultCode());
    }

    @Test
    public void addDeviceRules() throws Exception {
        AddDeviceActivity add = addScreen();
        // SN and check code are both required
        add.findViewById(R.id.btn_add_device).performClick();
        assertEquals(add.getString(R.string.Input_SN), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_input_sn)).setText(NEW);
        add.findViewById(R.id.btn_add_device).performClick();
        assertEquals(add.getString(R.string.Input_Check_Code), ShadowToast.getTextOfLatestToast());
        // a wrong check code, a device already in a station: the server says why
        ((EditText) add.findViewById(R.id.edt_input_check_code)).setText("ZZZZZZ");
        add.findViewById(R.id.btn_add_device).performClick();
        Driver.waitUntil("the refusal", () -> "The check code does not match the serial number".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.edt_input_sn)).setText("5010KDTU21000002");
        add.findViewById(R.id.btn_add_device).performClick();
        Driver.waitUntil("the refusal", () -> "The device already belongs to a station".equals(ShadowToast.getTextOfLatestToast()));
        // a gallery picture whose code is too short to hold an SN and a check code
        add.findViewById(R.id.tv_photo).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("code", ".png");
        // The picture's code decodes to only 8 characters, too short to hold both an SN and a
        // check code, so the screen shows `Hint_Unidentified`.
        BitMatrix code = new QRCodeWriter().encode("5010KDTU", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 200 * 200; i++) {
            // Pixels use the same x/y mapping as `camera`, drawn as RGB black (0) or white
            // (0xffffff) so the PNG decodes as a plain QR code.
            image.setRGB(i % 200, i / 200, code.get(i % 200, i / 200) ? 0 : 0xffffff);
        }
        ImageIO.write(image, "png", picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", chosen));
        Driver.waitUntil("the decoded picture", () -> add.getString(R.string.Hint_Unidentified).equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts left a device with the SN `NEW` on the server.
        assertNull(find("devices", "sn", NEW));
    }

    @Test
    public void replaceDevice() {
        ChangDeviceActivity a = replaceScreen();
        assertEquals(a.getString(R.string.change_inverter), Driver.text(a.getWindow().getDecorView(), R.id.tv_change_title));
        enter(a, R.id.new_inverter_name, "Roof East 2");
        enter(a, R.id.new_inverter_no, NEW);
        enter(a, R.id.check_code, "A1B2C3");
        enter(a, R.id.change_remark, "Burnt relay");
        // Confirming sends the replacement. On success the screen finishes with its `RESULT_CODE`
        // and puts the new SN in the result under "newInverterSN".
        a.findViewById(R.id.change_sure).performClick();
        Driver.waitUntil("the replacement", a::isFinishing);
        assertEquals(ChangDeviceActivity.RESULT_CODE, shadowOf(a).getResultCode());
        assertEquals(NEW, shadowOf(a).getResultIntent().getStringExtra("newInverterSN"));
        // The old SN is gone from `devices`, the new record carries the new name, and the
        // `replacements` record found by `newSn` holds the remark as `memo`.
        assertNull(find("devices", "sn", "5010KDTU21000001"));
        assertEquals("Roof East 2", find("devices", "sn", NEW).get("name").getAsString());
        assertEquals("Burnt relay", find("replacements", "newSn", NEW).get("memo").getAsString());
    }

    @Test
    public void replaceDeviceRules() {
        ChangDeviceActivity a = replaceScreen();
        // SN, check code and remark are required; each shows its error
        a.findViewById(R.id.change_sure).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_error_na).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_show_error).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_show_erro).getVisibility());
        enter(a, R.id.change_remark, "A remark that is much longer than thirty characters");
        // The over-long remark swaps the remark error's text to `hint_remarks_info` as soon as it
        // is entered, without another tap on submit.
        assertEquals(a.getString(R.string.hint_remarks_info), Driver.text(a.getWindow().getDecorView(), R.id.tv_show_erro));
        // a storage inverter: the battery capacity first, then the replacement
        enter(a, R.id.new_inverter_no, STORAGE);
        enter(a, R.id.check_code, "D4E5F6");
        enter(a, R.id.change_remark, "Storage now");
        a.findViewById(R.id.change_sure).performClick();
        Driver.waitUntil("the battery question", () -> latestDialog().findViewById(R.id.tv_add_pvbs_notice_info) != null);
        latestDialog().findViewById(R.id.btn_submit).performClick();
        Intent asked = Driver.waitForStart(InputBatteryCapatureActivity.class);
        InputBatteryCapatureActivity battery = Driver.open(InputBatteryCapatureActivity.class, asked);
        ((EditText) battery.findViewById(R.id.et_battery_capacity)).setText("10");
        battery.findViewById(R.id.submit_battery).performClick();
        Driver.waitUntil("the replacement", battery::isFinishing);
        // The capacity is stored with the replaced device. `getAsInt` works because 10 is a whole
        // number.
        assertEquals(10, find("devices", "sn", STORAGE).get("batteryCapacity").getAsInt());
        shadowOf(a).receiveResult(asked, InputBatteryCapatureActivity.RESULT_CODE, new Intent());
        // `isStore` in the result intent tells the caller that the replacement is a storage
        // inverter.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isStore", false));
    }
}
