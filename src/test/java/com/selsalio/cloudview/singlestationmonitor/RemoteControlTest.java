/*
 * Exercises inverter remote control. A test builds the Intent the inverter menu would send to
 * DisclaimerActivity, ticks the agreement, and opens the RealTimeDeviceControlActivity that the
 * disclaimer starts; that screen's values come from the device's remote object on the server. Each
 * setting row opens its own screen through setting, and submit types a value and presses submit,
 * confirming only when no range hint appeared, so one helper drives both accepted and refused
 * values. Outcomes are checked against the stored remote values through remote, and the control
 * screen must have loaded its settings before a row is opened.
 */
package com.selsalio.cloudview.singlestationmonitor;

import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.find;
import static com.selsalio.cloudview.singlestationmonitor.StationOverviewTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.DisclaimerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterActivePowerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterControlLaunchActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterGridVoltageMaxActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerFactorActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterReactivePowerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ModbusAddressActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceControlActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.SafetyRegulationsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.StoragePathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Remote control of an inverter: the disclaimer, reading the settings, setting them on one inverter or the station. */
@RunWith(Driver.Runner.class)
public class RemoteControlTest {
    /**
     * EAST is the serial of ps-1001's Roof East inverter; the station's other inverter,
     * 5010KDTU21000002, is written out where a test checks that it stays untouched or is set with
     * the whole station.
     */
    private static final String EAST = "5010KDTU21000001";

    /** The inverter menu's Intent to the disclaimer (the inverter as the detail screen loaded it). */
    private static Intent toDisclaimer(MainActivity main, String sn) {
        // fastjson fills StoreInverter from a JSON object whose data member holds the inverter
        // fields; only the serial changes between calls.
        StoreInverter inverter = JSON.parseObject("{\"data\":{\"sn\":\"" + sn + "\",\"model\":\"SX5000-3P\",\"capacity\":\"5\","
                + "\"checkCode\":\"X1Y2Z3\",\"status\":\"1\",\"connected\":\"2024-01-02 08:00:00\",\"traffic_overdue\":2}}", StoreInverter.class);
        // The same serial goes into inver_id, which the disclaimer passes on to the control
        // screen, as acceptDisclaimer checks.
        return new Intent(main, DisclaimerActivity.class).putExtra("owner_name", "Roof East")
                .putExtra("storeInverterBean", inverter).putExtra("pw_id", "ps-1001").putExtra("inver_id", sn);
    }

    /** Logs in, accepts the disclaimer and opens the control screen it leads to, settings loaded. */
    private static RealTimeDeviceControlActivity control(String sn) {
        Driver.useServer();
        MainActivity main = Driver.logIn("installer", "Install#2024");
        DisclaimerActivity disclaimer = Driver.open(DisclaimerActivity.class, toDisclaimer(main, sn));
        // The content must show the qualified-staff text before the tick, the same condition
        // acceptDisclaimer waits on.
        Driver.waitUntil("the disclaimer", () -> text(disclaimer, R.id.tv_disclaimer_content).contains("qualified staff"));
        disclaimer.findViewById(R.id.checkbox_agree).performClick();
        disclaimer.findViewById(R.id.btn_next).performClick();
        // waitForStart returns the Intent the disclaimer started, and the control screen is opened
        // from that Intent, so its extras are the disclaimer's.
        RealTimeDeviceControlActivity a = Driver.open(RealTimeDeviceControlActivity.class, Driver.waitForStart(RealTimeDeviceControlActivity.class));
        // the settings, then what may be set (a three-phase model: its grid voltage range too)
        Driver.waitUntil("the settings", () -> text(a, R.id.tv_safety).equals("China")
                && a.findViewById(R.id.layout_grid_max).getVisibility() == View.VISIBLE);
        // The grid-maximum row must be visible as well as the safety country, so the row-dependent
        // tests find it laid out.
        return a;
    }

    private static String text(Activity a, int id) {
        // The view is cast without a check, so every id passed must be a TextView or a subclass.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject remote(String sn) {
        // The remote object holds the values that the control screen reads and the setting screens
        // write, such as reactivePower or gridVoltageMax.
        return find("devices", "sn", sn).getAsJsonObject("remote");
    }

    /** Opens the setting screen a row of the control screen asks for. */
    private static <T extends Activity> T setting(RealTimeDeviceControlActivity a, int row, Class<T> screen) {
        // The row click starts the setting screen for a result, and opening it from that Intent
        // keeps its extras; setRemoteParameter later replays the result back to the control
        // screen.
        a.findViewById(row).performClick();
        return Driver.open(screen, Driver.waitForStart(screen));
    }

    /** Types a value, submits, confirms: the screen closes with 191 and the value, or stays with a hint. */
    private static void submit(Activity s, int editor, String value) {
        ((TextView) s.findViewById(editor)).setText(value);
        s.findViewById(R.id.btn_submit).performClick();
        // A visible range hint means the screen refused the value before asking, so there is no
        // confirm dialog to press; otherwise btn_right of the newest dialog confirms the send.
        if (s.findViewById(R.id.tv_hint_range_value).getVisibility() != View.VISIBLE) {
            latestDialog().findViewById(R.id.btn_right).performClick();
        }
    }

    private static String hint(Activity s) {
        return text(s, R.id.tv_hint_range_value);
    }

    @Test
    public void acceptDisclaimer() {
        Driver.useServer();
        MainActivity main = Driver.logIn("installer", "Install#2024");
        DisclaimerActivity a = Driver.open(DisclaimerActivity.class, toDisclaimer(main, EAST));
        Driver.waitUntil("the newest disclaimer", () -> text(a, R.id.tv_disclaimer_content).contains("qualified staff"));
        // not ticked: the check row shakes, nothing is logged
        a.findViewById(R.id.btn_next).performClick();
        // Pressing next while unticked must log nothing, so the server state gains no
        // disclaimerLogs collection.
        Driver.settle(200);
        assertFalse(ReplacementServer.state().has("disclaimerLogs"));
        a.findViewById(R.id.checkbox_agree).performClick();
        a.findViewById(R.id.btn_next).performClick();
        Intent control = Driver.waitForStart(RealTimeDeviceControlActivity.class);
        assertEquals(EAST, control.getStringExtra("inver_id"));
        assertEquals("ps-1001", control.getStringExtra("pw_id"));
        // The disclaimer finishes once the control screen starts, so it does not stay under it.
        assertTrue(a.isFinishing());
        JsonObject log = find("disclaimerLogs", "uid", "u-installer");
        // The log, keyed by the installer's uid, records the disclaimer id the server served and
        // the agree flag.
        assertEquals("d-2", log.get("disclaimerId").getAsString());
        assertTrue(log.get("agree").getAsBoolean());
    }

    @Test
    public void readRemoteParameters() {
        RealTimeDeviceControlActivity a = control(EAST);
        // Each stored value has its own format: power values keep one decimal (0.0, 100.0, 264.0),
        // while insulation and the Modbus address show as whole numbers.
        assertEquals(a.getString(R.string.open), text(a, R.id.tv_status));
        assertEquals("0.0", text(a, R.id.tv_reactive_power));
        assertEquals("100.0", text(a, R.id.tv_active_power));
        assertEquals("500", text(a, R.id.tv_insulation));
        assertEquals("264.0", text(a, R.id.tv_grid_max));
        assertEquals("247", text(a, R.id.tv_modbus));
        // the whole station: no Modbus address
        a.findViewById(R.id.checkbox_station_all).performClick();
        // Station-wide mode hides the Modbus row and unticks the device-only box, so the two modes
        // exclude each other.
        assertEquals(View.GONE, a.findViewById(R.id.layout_modbus).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.checkbox_device_only)).isChecked());
    }

    @Test
    public void setRemoteParameter() {
        RealTimeDeviceControlActivity a = control(EAST);
        InverterReactivePowerActivity s = setting(a, R.id.layout_reactive_power, InverterReactivePowerActivity.class);
        // The range label joins the set_value string with the reactive limits, -60 to 60 percent.
        assertEquals(a.getString(R.string.set_value) + "[-60,60](%)", text(s, R.id.tv_set_range));
        submit(s, R.id.tv_editor, "30");
        Driver.waitUntil("the saved value", s::isFinishing);
        assertEquals(RealTimeDeviceControlActivity.SETTING_SUCCESSED, shadowOf(s).getResultCode());
        assertEquals(30, remote(EAST).get("reactivePower").getAsInt());
        // Only the chosen inverter was written; the other inverter has no remote object at all.
        assertFalse(find("devices", "sn", "5010KDTU21000002").has("remote"));
        // back on the control screen: the notice, then the reloaded value
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 191, shadowOf(s).getResultIntent());
        // receiveResult hands the control screen the request it started, result code 191 and the
        // setting screen's result Intent; after that, one of the shown dialogs carries btn_accept,
        // the notice that follows a successful setting.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.btn_accept) != null));
        // The reloaded label shows the stored 30 with one decimal.
        Driver.waitUntil("the reloaded value", () -> text(a, R.id.tv_reactive_power).equals("30.0"));
    }

    @Test
    public void setRemoteParameterOtherWays() {
        RealTimeDeviceControlActivity a = control(EAST);
        // the safety country, from the config's list
        SafetyRegulationsActivity safety = setting(a, R.id.layout_safety, SafetyRegulationsActivity.class);
        // The country rows are filled after the screen opens, so the wait is for all five before
        // one is clicked.
        ViewGroup rows = safety.findViewById(R.id.rv_safety_setting);
        Driver.waitUntil("the countries", () -> rows.getChildCount() == 5);
        // Row 3 is Germany: the screen returns its name in county_name, and the server stores 6 in
        // saftyCountry.
        rows.getChildAt(3).performClick();
        Driver.waitUntil("the saved country", safety::isFinishing);
        assertEquals("Germany", shadowOf(safety).getResultIntent().getStringExtra("county_name"));
        assertEquals(6, remote(EAST).get("saftyCountry").getAsInt());
        // stop the inverter
        InverterControlLaunchActivity launch = setting(a, R.id.layout_start_close, InverterControlLaunchActivity.class);
        launch.findViewById(R.id.rb_stop).performClick();
        launch.findViewById(R.id.btn_submit).performClick();
        // Stopping asks for confirmation, which btn_right gives; the stored inverterStatus then
        // becomes 2.
        latestDialog().findViewById(R.id.btn_right).performClick();
        Driver.waitUntil("the stop", launch::isFinishing);
        assertEquals(2, remote(EAST).get("inverterStatus").getAsInt());
        // the Modbus address (this inverter only)
        ModbusAddressActivity modbus = setting(a, R.id.layout_modbus, ModbusAddressActivity.class);
        submit(modbus, R.id.et_editor, "12");
        Driver.waitUntil("the address", modbus::isFinishing);
        assertEquals(12, remote(EAST).get("setModbusAddress").getAsInt());
        // the fan switch asks first, then sends the other state
        a.findViewById(R.id.sb_fan_reverse).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The switch reacts to a touch, not a click: one ACTION_DOWN at 0,0 with zero times brings
        // up its confirmation, and tv_accept sends the change.
        latestDialog().findViewById(R.id.tv_accept).performClick();
        Driver.waitUntil("the fan", () -> remote(EAST).get("fanReverseEnable").getAsInt() == 1);
        // the whole station: both inverters get the power factor
        a.findViewById(R.id.checkbox_station_all).performClick();
        InverterPowerFactorActivity factor = setting(a, R.id.layout_power_factor, InverterPowerFactorActivity.class);
        // -0.9 lies in the negative band [-1,-0.8], so it passes the range check.
        submit(factor, R.id.tv_editor, "-0.9");
        Driver.waitUntil("the power factor", factor::isFinishing);
        // A delta of 0 requires the exact stored double on both inverters.
        assertEquals(-0.9, remote(EAST).get("powerFactor").getAsDouble(), 0);
        assertEquals(-0.9, remote("5010KDTU21000002").get("powerFactor").getAsDouble(), 0);
    }

    @Test
    public void setRemoteParameterRules() {
        RealTimeDeviceControlActivity a = control(EAST);
        // empty, out of the range, not a number
        InverterReactivePowerActivity s = setting(a, R.id.layout_reactive_power, InverterReactivePowerActivity.class);
        // Refusals keep the screen open with a hint, so s stays usable for the offline case
        // further down.
        submit(s, R.id.tv_editor, "");
        assertEquals(a.getString(R.string.empty_input), hint(s));
        submit(s, R.id.tv_editor, "61");
        assertEquals(a.getString(R.string.input_not_effective_range), hint(s));
        submit(s, R.id.tv_editor, "x");
        // "x" does not parse, yet it gets the same hint as 61, so the screen shows one message for
        // both kinds of bad input.
        assertEquals(a.getString(R.string.input_not_effective_range), hint(s));
        // the power factor lies in [-1,-0.8] or [0.8,1]
        InverterPowerFactorActivity factor = setting(a, R.id.layout_power_factor, InverterPowerFactorActivity.class);
        submit(factor, R.id.tv_editor, "0.5");
        // 0.5 falls in the gap between the two power-factor bands.
        assertEquals(a.getString(R.string.input_not_effective_range), hint(factor));
        // the grid maximum must be above the minimum (196 V)
        InverterGridVoltageMaxActivity max = setting(a, R.id.layout_grid_max, InverterGridVoltageMaxActivity.class);
        submit(max, R.id.tv_editor, "190");
        // 190 is below the minimum, so the hint shows and no confirm dialog follows.
        assertEquals(View.VISIBLE, max.findViewById(R.id.tv_hint_range_value).getVisibility());
        Driver.settle(200);
        // After Driver.settle(200) the stored maximum is still 264, the value shown as 264.0 when
        // the settings loaded, so nothing was sent.
        assertEquals(264, remote(EAST).get("gridVoltageMax").getAsInt());
        // an offline inverter can't be reached: the server's answer under the value
        find("devices", "sn", EAST).addProperty("status", -1);
        // The offline status is written directly into the stored device, and s is the reactive
        // power screen still open from the refusals above.
        submit(s, R.id.tv_editor, "20");
        Driver.waitUntil("the refusal", () -> hint(s).equals("The inverter is offline"));
        // the whole station: the others are set, the failed ones are named
        a.findViewById(R.id.checkbox_station_all).performClick();
        InverterReactivePowerActivity all = setting(a, R.id.layout_reactive_power, InverterReactivePowerActivity.class);
        submit(all, R.id.tv_editor, "20");
        // In station-wide mode the other inverter is set to 20 while EAST keeps its earlier 0; the
        // dialog's content line ends with EAST's serial, naming the one that failed.
        Driver.waitUntil("the failed inverters", () -> hint(all).equals("Some inverters could not be set"));
        assertTrue(text(latestDialog().findViewById(R.id.tv_content1)).endsWith(EAST));
        assertEquals(20, remote("5010KDTU21000002").get("reactivePower").getAsInt());
        assertEquals(0, remote(EAST).get("reactivePower").getAsInt());
    }

    private static String text(View v) {
        // This overload takes a view that has already been found, such as a dialog's content line,
        // and casts it without a check.
        return ((TextView) v).getText().toString();
    }

    @Test
    public void shareAfterAllowingStorage() {
        // storage not yet allowed: the app asks, and the share starts once the user allows it
        RealTimeDeviceControlActivity a = control(EAST);
        // No storage permission is granted before the click, so the share first asks for it and
        // writes nothing until it is granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shot = new File(StoragePathUtils.getInstance().storagePath, "realtime_control.jpg");
        shot.delete();
        a.findViewById(R.id.iv_share).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertFalse(shot.exists());
        // Granting in the shadow application first means any permission check made inside the
        // callback also passes, not only the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // all zeros: PERMISSION_GRANTED for each
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // No time is passed after the callback, so a non-zero length shows the screenshot was
        // written during onRequestPermissionsResult.
        assertTrue(shot.length() > 0);
    }

    @Test
    public void activePowerRefusesNotANumber() {
        // "NaN" parses as a float but lies in no range: the screen keeps it back with its hint
        RealTimeDeviceControlActivity a = control(EAST);
        InverterActivePowerActivity power = setting(a, R.id.layout_active_power, InverterActivePowerActivity.class);
        submit(power, R.id.tv_editor, "NaN");
        assertEquals(a.getString(R.string.input_not_effective_range), hint(power));
        Driver.settle(200);
        // activePowerLimit is still 100, shown as 100.0 when the settings loaded, so the refused
        // value never reached the server.
        assertEquals(100, remote(EAST).get("activePowerLimit").getAsInt());
    }
}
