package com.selsalio.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.wifi.activity.GetWiFiActivity;
import com.selsalio.wifi.activity.InverterRouterSettingActivity;
import com.selsalio.wifi.activity.SetWifiPassWordActivity;
import com.selsalio.wifi.activity.WifiConfigErrorActivity;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.selsalio.wifi.activity.WifiConfigNextActivity2;
import com.selsalio.wifi.activity.WifiConfigSuccessActivity;
import com.selsalio.wifi.bean.WIFiItem;
import com.selsalio.wifimodule.WifiModule;
import com.wx.wheelview.widget.WheelView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Wi-Fi module setup against the stand-in module (stubs/wifimodule): entry, web pages, UDP, leaving the flow. */
@RunWith(Driver.Runner.class)
public class WifiModuleSetupTest {
    /**
     * In these tests, being on INVERTER_AP leads the entry screen to the router setting screen,
     * and being on RAK_AP, with kind "rak", leads it to the SSID list.
     */
    private static final String INVERTER_AP = "48:E7:DA:10:20:30";
    private static final String RAK_AP = "60:C5:A8:11:22:33";

    @Before
    public void setUp() {
        Driver.useServer(); // also points the app at the stand-in module and resets it
        gps(true);
        joinAccessPoint(INVERTER_AP);
    }

    @Test
    public void entry_fromLoginScreen_readsModuleVersionAndOpensRouterSetting() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wifi_configure).performClick();
        // The login screen's Wi-Fi entry first shows a dialog, and accepting it opens the entry
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        WifiConfigNextActivity entry = Driver.open(WifiConfigNextActivity.class, Driver.waitForStart(WifiConfigNextActivity.class));

        entry.findViewById(R.id.btn_next).performClick();
        Driver.waitForStart(InverterRouterSettingActivity.class);
        // Only one command, 0x1037, is sent before the router setting screen opens.
        assertEquals(Collections.singletonList(0x1037), WifiModule.commands);
    }

    @Test
    public void entry_gpsOff_or_noModuleAnswer() {
        // With GPS off, the entry screen shows the reminder dialog and sends nothing to the
        // module.
        gps(false);
        WifiConfigNextActivity entry = Driver.open(WifiConfigNextActivity.class, new Intent());
        entry.findViewById(R.id.btn_next).performClick();
        Driver.settle(100);
        assertTrue(shownText(ShadowDialog.getLatestDialog()).contains(entry.getString(R.string.reminder_open_gps)));
        assertTrue(WifiModule.commands.isEmpty());

        gps(true); // a plug-in stick does not answer over UDP: on its access point the web pages are next
        WifiModule.kind = "rak";
        joinAccessPoint(RAK_AP);
        entry.findViewById(R.id.btn_next).performClick();
        Driver.waitForStart(GetWiFiActivity.class);

        joinAccessPoint("00:11:22:33:44:55"); // a home router: the phone must join the module's access point first
        entry.findViewById(R.id.btn_next).performClick();
        Driver.waitForStart(WifiConfigNextActivity2.class);
    }

    @Test
    public void entry_leftBeforeTheModuleAnswers_opensNothingAndClosesTheWait() throws InterruptedException {
        // Both entry screens are checked in the same way.
        for (Class<? extends Activity> screen : Arrays.asList(WifiConfigNextActivity.class, WifiConfigNextActivity2.class)) {
            ActivityController<? extends Activity> entry = Robolectric.buildActivity(screen).setup();
            int before = WifiModule.commands.size();
            entry.get().findViewById(R.id.btn_next).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            // Waits up to about 5 s, in 10 ms steps, until the module has recorded the new
            // command, which proves the request actually went out before the screen is closed.
            for (int i = 0; i < 500 && WifiModule.commands.size() == before; i++) {
                Thread.sleep(10);
            }
            Thread.sleep(200); // the answer waits in the main looper
            entry.pause().stop().destroy();
            Driver.settle(100);
            // After the screen is destroyed, the late answer must neither start a screen nor leave
            // the wait dialog showing.
            assertNull(Driver.nextStarted());
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void configureOverWebPages_scanPickSend_moduleJoinsRouter() {
        WifiModule.kind = "rak";
        joinAccessPoint(RAK_AP);
        GetWiFiActivity list = openAndScan();
        ListView networks = list.findViewById(R.id.listView);
        // The first scanned network is HomeNet.
        assertEquals("HomeNet", ((WIFiItem) networks.getAdapter().getItem(0)).getSSID());

        networks.performItemClick(null, 0, 0);
        SetWifiPassWordActivity password = Driver.open(SetWifiPassWordActivity.class, Driver.waitForStart(SetWifiPassWordActivity.class));
        assertEquals("HomeNet", ((TextView) password.findViewById(R.id.tv_wifi_name)).getText().toString());
        Driver.type(password, R.id.editText_password, "home_2024");
        password.findViewById(R.id.btn_send).performClick();

        Driver.waitForStart(WifiConfigSuccessActivity.class);
        // The module records the network, the encryption as "WPA2PSK,AES" and the password it was
        // sent.
        assertEquals("HomeNet", WifiModule.joined);
        assertEquals("WPA2PSK,AES", WifiModule.routerEncryption);
        assertEquals("home_2024", WifiModule.routerPassword);
    }

    @Test
    public void configureOverWebPages_refusedOrOldFirmware_showsRetryPopupOrErrorScreen() {
        WifiModule.kind = "rak";
        joinAccessPoint(RAK_AP);
        ((ListView) openAndScan().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        SetWifiPassWordActivity password = Driver.open(SetWifiPassWordActivity.class, Driver.waitForStart(SetWifiPassWordActivity.class));
        WifiModule.webPassword = "changed"; // the module refuses admin:admin: posted as "WiFiConfigError"
        password.findViewById(R.id.btn_send).performClick(); // an open network: the empty password breaks the rules
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick(); // "I know": sent anyway
        Driver.waitUntil("retry popup", () -> {
            PopupWindow p = latestPopup();
            return p != null && p.isShowing();
        });
        View popup = latestPopup().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_config_again).getVisibility());
        // Even after the refusal and the retry popup, the module shows Office-2G as joined.
        assertEquals("Office-2G", WifiModule.joined);

        WifiModule.webPassword = "admin"; // a firmware without the _en pages: its scan fails with 404
        WifiModule.oldFirmware = true;
        GetWiFiActivity list = openAndScan();
        Driver.type(list, R.id.et_wifi_name, "HomeNet");
        Driver.type(list, R.id.editText_password, "home_2024");
        list.findViewById(R.id.btn_send).performClick();
        // On the old firmware the app opens the error screen, yet the module still ends up joined
        // to HomeNet.
        Driver.waitForStart(WifiConfigErrorActivity.class);
        Driver.waitUntil("the old firmware's page", () -> "HomeNet".equals(WifiModule.joined)); // finish_success.html
    }

    @Test
    public void configureOverWebPages_listLeftAtOnce_startsNoScan() {
        Robolectric.buildActivity(GetWiFiActivity.class).setup().pause().stop().destroy();
        // Moves time past the 500 ms scan delay; because the screen was destroyed first, no dialog
        // may appear.
        Driver.passTime(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void configureOverWebPages_eyeTap_showsThePasswordAsText() {
        Context app = RuntimeEnvironment.getApplication();
        Activity list = Driver.open(GetWiFiActivity.class, new Intent());
        Activity password = Driver.open(SetWifiPassWordActivity.class, new Intent(app, SetWifiPassWordActivity.class).putExtra("WifiName", "HomeNet"));
        for (Activity screen : Arrays.asList(list, password)) {
            screen.findViewById(R.id.iv_showpassword).performClick();
            // After the eye tap, both password fields must use the visible-password text input
            // type.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    ((TextView) screen.findViewById(R.id.editText_password)).getInputType());
        }
    }

    @Test
    public void configureOverWebPages_nameOutsideTheRule_dialogNamesTheAllowedCharacters() {
        WifiModule.kind = "rak";
        joinAccessPoint(RAK_AP);
        GetWiFiActivity list = openAndScan();
        Driver.type(list, R.id.et_wifi_name, "Home.Net");
        Driver.type(list, R.id.editText_password, "home_2024");
        list.findViewById(R.id.btn_send).performClick();
        // The dialog text doubles as the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(Driver.dialogText(), Driver.dialogText().contains("letters, digits, _ and -"));
    }

    @Test
    public void configureOverUdp_readPickSend_moduleReloadsOnRouter() {
        InverterRouterSettingActivity setting = openRouterSetting();
        // These values come from the module's current settings: connected, Office-2G, WPAPSK/TKIP
        // and DHCP on.
        assertTrue(((Checkable) setting.findViewById(R.id.sb_router_connect_status)).isChecked());
        assertEquals("Office-2G", Driver.text(setting, R.id.et_network_name));
        assertEquals("WPAPSK/TKIP", Driver.text(setting, R.id.tv_encrypt_info));
        assertTrue(((Checkable) setting.findViewById(R.id.sb_dhcp)).isChecked());

        setting.findViewById(R.id.iv_wifi_list).performClick();
        pick("wifi list", 0);
        assertEquals("HomeNet", Driver.text(setting, R.id.et_network_name));
        assertEquals("WPA2PSK/AES", Driver.text(setting, R.id.tv_encrypt_info));
        Driver.type(setting, R.id.edt_password, "home_2024");
        setting.findViewById(R.id.tv_send_cmd).performClick();

        Driver.waitForStart(WifiConfigSuccessActivity.class);
        // Sending from the router screen ends with exactly the commands 0x1028, 0x1029 and 0x1032,
        // in that order.
        assertEquals(Arrays.asList(0x1028, 0x1029, 0x1032), WifiModule.commands.subList(WifiModule.commands.size() - 3, WifiModule.commands.size()));
        assertEquals("HomeNet", WifiModule.joined);
        assertEquals("DHCP", WifiModule.addressMode);
        assertEquals("WPA2PSK,AES", WifiModule.routerEncryption);
    }

    @Test
    public void configureOverUdp_inputChecks_thenOpenNetworkWithStaticAddress() {
        WifiModule.joined = null; // not connected: nothing filled in
        InverterRouterSettingActivity setting = openRouterSetting();
        int before = WifiModule.commands.size();
        assertEquals(setting.getString(R.string.router_name_range), sendAndToast(setting));
        // A 33-character name gets the same range toast as an empty one.
        Driver.type(setting, R.id.et_network_name, "123456789012345678901234567890123");
        assertEquals(setting.getString(R.string.router_name_range), sendAndToast(setting));
        Driver.type(setting, R.id.et_network_name, "Cafe_Guest");
        assertEquals(setting.getString(R.string.please_choose_encrypt_type), sendAndToast(setting));
        setting.findViewById(R.id.rl_encrypt_method).performClick();
        pick("encryption", 1); // WPA2PSK/AES
        Driver.type(setting, R.id.edt_password, "short");
        // The five-character "short" is rejected as a WPA2PSK/AES password.
        assertEquals(setting.getString(R.string.router_pwd_range), sendAndToast(setting));
        setting.findViewById(R.id.sb_dhcp).performClick(); // static address
        Driver.type(setting, R.id.et_ip_address, "192.168.1");
        assertEquals(setting.getString(R.string.wrong_ip_format), sendAndToast(setting));
        // None of the refused attempts sent a command to the module.
        assertEquals(before, WifiModule.commands.size());

        Driver.type(setting, R.id.et_ip_address, "192.168.1.50");
        Driver.type(setting, R.id.et_mask, "255.255.255.0");
        Driver.type(setting, R.id.et_gateway, "192.168.1.1");
        Driver.type(setting, R.id.et_dns, "192.168.1.1");
        setting.findViewById(R.id.rl_encrypt_method).performClick();
        pick("encryption", 0); // OPEN/NONE: no password
        setting.findViewById(R.id.tv_send_cmd).performClick();
        Driver.waitForStart(WifiConfigSuccessActivity.class);
        assertEquals("static", WifiModule.addressMode);
        assertEquals("192.168.1.50", WifiModule.ip);
        // After switching to the open network type, the module receives an empty password even
        // though "short" is still typed in the field.
        assertEquals("", WifiModule.routerPassword);
        assertEquals("Cafe_Guest", WifiModule.joined);
    }

    @Test
    public void leaveFlow_successAndErrorScreensCloseTheEarlierScreens() {
        Context app = RuntimeEnvironment.getApplication();
        Activity entry = Driver.open(WifiConfigNextActivity.class, new Intent());
        Activity list = Driver.open(GetWiFiActivity.class, new Intent());
        Activity password = Driver.open(SetWifiPassWordActivity.class, new Intent(app, SetWifiPassWordActivity.class).putExtra("WifiName", "HomeNet"));
        Activity success = Driver.open(WifiConfigSuccessActivity.class, new Intent());
        success.findViewById(R.id.btn_next).performClick();
        // Pressing the button on the success screen finishes all four open setup screens, and the
        // error screen does the same for the two open below.
        assertTrue(entry.isFinishing() && list.isFinishing() && password.isFinishing() && success.isFinishing());

        Activity entry2 = Driver.open(WifiConfigNextActivity.class, new Intent());
        Activity error = Driver.open(WifiConfigErrorActivity.class, new Intent());
        error.findViewById(R.id.btn_next).performClick();
        assertTrue(entry2.isFinishing() && error.isFinishing());
    }

    // ---- the phone's side: GPS and the access point it is on (the module's gateway is this machine)

    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Sets the connected BSSID and a DHCP gateway on the loopback address, so the app finds the
     * module on this machine.
     */
    private static void joinAccessPoint(String bssid) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    /** Opens the SSID list as WifiConfigNextActivity does and lets its scan (500 ms after opening) finish. */
    private static GetWiFiActivity openAndScan() {
        GetWiFiActivity list = Driver.open(GetWiFiActivity.class, new Intent(RuntimeEnvironment.getApplication(), GetWiFiActivity.class));
        // Advances the main looper by the 500 ms scan delay, then waits a little longer for the
        // scan answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Driver.settle(300);
        return list;
    }

    private static InverterRouterSettingActivity openRouterSetting() {
        InverterRouterSettingActivity s = Driver.open(InverterRouterSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InverterRouterSettingActivity.class));
        Driver.waitUntil("module settings", () -> "192.168.8.23".equals(Driver.text(s, R.id.et_ip_address)));
        Driver.settle(100);
        return s;
    }

    private static String sendAndToast(InverterRouterSettingActivity s) {
        // Clearing earlier toasts makes the latest toast belong to this click, and idling runs the
        // checks that were posted to the main looper.
        ShadowToast.reset();
        s.findViewById(R.id.tv_send_cmd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a row of the bottom wheel popup and confirms. */
    private static void pick(String what, int row) {
        // Waits until a popup is showing, then selects the wheel row and confirms it.
        Driver.waitUntil(what, () -> latestPopup() != null
                && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        ((WheelView<?>) popup.findViewById(R.id.wheel_view)).setSelection(row);
        popup.findViewById(R.id.tv_confirm).performClick();
    }

    private static PopupWindow latestPopup() {
        // Unlike the helper in MaintenanceTasksTest, this one returns null when no popup has been
        // shown, which the waiting callers rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String shownText(Dialog d) {
        // A missing dialog gives "", so contains checks fail normally instead of throwing.
        return d == null ? "" : Driver.shownText(d.getWindow().getDecorView());
    }
}
