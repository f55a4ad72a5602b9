/*
 * Tests of the My tab on the main screen and the screens it opens: account edits with SMS codes,
 * account cancellation, log-out, the yield rate, the location upload switch and the weather
 * address. myTab logs in and keeps the MainActivity in main, while openAccount and openEdit keep
 * the Intents that started their screens in accountAsk and editAsk. Robolectric returns no results
 * between activities, so tests pass them back with receiveResult using those Intents. Flows that
 * need an SMS code pass the captcha through its WebView's JavaScript interface and read the code
 * the server recorded. Server state is read and edited through find over its JSON arrays.
 */
package com.selsalio.cloudview.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.jpush.TagAliasOperatorHelper;
import com.selsalio.cloudview.myhome.activity.LogOffAccountCodeActivity;
import com.selsalio.cloudview.myhome.activity.LogOffActivity;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.cloudview.myhome.activity.SetProfitActivity;
import com.selsalio.cloudview.myhome.activity.UpLocationActivity;
import com.selsalio.cloudview.myhome.activity.UpdateAccountActivity;
import com.selsalio.cloudview.myhome.activity.WeatherAddressActivity;
import com.selsalio.cloudview.myhome.framgment.MyHomeFragment;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * The My page (main screen, My tab) and the screens it opens: account edits with SMS codes, account
 * cancellation, log-out, the yield rate, the location upload switch and the weather address,
 * against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class MyPageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by every myTab call, so after a second login it refers to the newest main screen.
     */
    private MainActivity main;
    /** The Intents that opened the account screen and the last edit screen. */
    private Intent accountAsk, editAsk;

    @Before
    public void server() {
        // Every test runs against the replacement server; openYieldRate logs in lazily when main
        // is still null.
        Driver.useServer();
    }

    @Test
    public void myPageShowsUserAndEntriesByPermission() {
        View page = myTab("owner", "Owner#2024");
        assertTrue(Driver.shownText(page).startsWith("Oscar Owner\n138****0003\n"));
        // An owner sees every personal entry, including the yield rate, weather, location upload
        // and version rows.
        for (int row : new int[]{R.id.rl_edit_account, R.id.rl_my_qrcode, R.id.set_shouyi, R.id.ll_set_weather_info, R.id.up_location, R.id.rl_version}) {
            assertEquals(View.VISIBLE, page.findViewById(row).getVisibility());
        }
        // A user without the maintenance flag gets an empty upload state text.
        assertEquals("", Driver.text(page, R.id.up_location_isopen)); // no maintenance user: no upload state

        page = myTab("orgadmin", "OrgAdmin#2024");
        assertTrue(Driver.shownText(page).startsWith("Org Admin\n138****0001\n"));
        for (int row : new int[]{R.id.rl_edit_account, R.id.rl_my_qrcode, R.id.set_shouyi, R.id.ll_set_weather_info, R.id.up_location, R.id.rl_version}) {
            // The organisation admin has all of these entries hidden.
            assertEquals(View.GONE, page.findViewById(row).getVisibility());
        }
    }

    @Test
    public void logOut() {
        View page = myTab("owner", "Owner#2024");
        // The push helper's sequence counter is read first so the log-out's change can be
        // measured.
        int sequence = TagAliasOperatorHelper.sequence;
        page.findViewById(R.id.rl_exit_login).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.Hint_Log_out), Driver.text(ask.getWindow().getDecorView(), R.id.tv_content1));
        ask.findViewById(R.id.btn_org_confirm).performClick();
        Intent login = Driver.waitForStart(LoginActivity.class);
        // The login screen is started with exactly the new-task and clear-task flags, replacing
        // the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Exactly one push alias operation, the alias removal, raised the counter by one.
        assertEquals(sequence + 1, TagAliasOperatorHelper.sequence); // the push alias removed
        // SPUtils.get gets true as its fallback, so reading false proves the logged-in flag was
        // actually stored as false.
        assertEquals(false, SPUtils.get(app, "isLogined", true));
        // Logging in again after log-out still works.
        assertTrue(Driver.shownText(myTab("owner", "Owner#2024")).startsWith("Oscar Owner"));
    }

    @Test
    public void editAccount() {
        myTab("owner", "Owner#2024");
        MyAccountActivity account = openAccount();
        // The account screen masks both the phone and the e-mail.
        assertTrue(Driver.shownText(account.findViewById(android.R.id.content)).contains("owner\nUser name\nOscar Owner\nPhone\n+86 138****0003\nE-mail\now**@mail.test"));
        // Update type 2 is the user-name edit.
        UpdateAccountActivity edit = openEdit(account, R.id.rl_edit_username, 2);
        Driver.type(edit, R.id.edt_username, "Olivia Owner");
        edit.findViewById(R.id.btn_confirm).performClick();
        // Result code 30000 is what the edit screen sets after a successful save.
        Driver.waitUntil("saved", () -> shadowOf(edit).getResultCode() == 30000);
        assertEquals("Olivia Owner", user("u-owner").get("display_name").getAsString());
        assertEquals("owner@mail.test", user("u-owner").get("email").getAsString()); // the rest unchanged

        // Handing the edit's result back makes the account screen reload and set 30000 as its own
        // result.
        shadowOf(account).receiveResult(editAsk, 30000, shadowOf(edit).getResultIntent());
        Driver.waitUntil("account reloaded", () -> Driver.text(account.findViewById(android.R.id.content), R.id.tv_username).equals("Olivia Owner"));
        assertEquals(30000, shadowOf(account).getResultCode());
        // That result, passed on to the main screen, makes the My page reload with the new name.
        shadowOf(main).receiveResult(accountAsk, 30000, null);
        Driver.waitUntil("my page reloaded", () -> Driver.shownText(myPage()).startsWith("Olivia Owner"));
    }

    @Test
    public void changePasswordWithSmsCode() {
        myTab("owner", "Owner#2024");
        // Update type 5 is the password edit, which needs an SMS code.
        UpdateAccountActivity edit = openEdit(openAccount(), R.id.rl_edit_pwd, 5);
        edit.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        // The password change asks the server for an SMS code of type 11.
        String code = smsCode("13800000003", "11");
        Driver.type(edit, R.id.edt_input_phone_code, code);
        Driver.type(edit, R.id.edt_input_psd, "NewPass#2025");
        Driver.type(edit, R.id.edt_input_psd_again, "NewPass#2025");
        edit.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("saved", () -> shadowOf(edit).getResultCode() == 30000);
        // The server state keeps the new password as typed.
        assertEquals("NewPass#2025", user("u-owner").get("password").getAsString());

        // The new password works for a fresh login.
        assertTrue(Driver.shownText(myTab("owner", "NewPass#2025")).startsWith("Oscar Owner"));
    }

    @Test
    public void changePhoneWithSmsCode() {
        myTab("owner", "Owner#2024");
        MyAccountActivity account = openAccount();
        // Update type 3 is the phone edit; its code goes to the new number with SMS type 3.
        UpdateAccountActivity edit = openEdit(account, R.id.rl_edit_phone, 3);
        Driver.type(edit, R.id.edt_phoneNumber, "13900000009");
        edit.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        Driver.type(edit, R.id.edt_input_phone_code, smsCode("13900000009", "3"));
        edit.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("saved", () -> shadowOf(edit).getResultCode() == 30000);
        // The edit screen returns the new number in its phone result extra.
        assertEquals("13900000009", shadowOf(edit).getResultIntent().getStringExtra("phone"));
        assertEquals("13900000009", user("u-owner").get("phone").getAsString());
        // The new phone number works as the login account and shows masked on the My page.
        assertTrue(Driver.shownText(myTab("13900000009", "Owner#2024")).startsWith("Oscar Owner\n139****0009"));
    }

    @Test
    public void accountInputChecksAndServerErrors() {
        myTab("owner", "Owner#2024");
        MyAccountActivity account = openAccount();
        // phone mode: a number that is no +86 mobile asks for no code
        UpdateAccountActivity edit = openEdit(account, R.id.rl_edit_phone, 3);
        // A number that is not a mobile number is refused with a toast before any captcha is
        // shown.
        Driver.type(edit, R.id.edt_phoneNumber, "12345");
        edit.findViewById(R.id.get_check_code).performClick();
        assertEquals(app.getString(R.string.Phone_Number_Incorrect), ShadowToast.getTextOfLatestToast());
        // password mode: a 4-character code, valid passwords, equal twice, then the server's checks
        edit = openEdit(account, R.id.rl_edit_pwd, 5);
        // A three-digit code is refused locally, with the hint under the code field.
        Driver.type(edit, R.id.edt_input_phone_code, "123");
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.Input_correct_Code), Driver.text(edit.findViewById(android.R.id.content), R.id.tv_hint_check_code));
        Driver.type(edit, R.id.edt_input_phone_code, "1234");
        // A letters-only password fails the local validation bubble.
        Driver.type(edit, R.id.edt_input_psd, "abcdefgh");
        edit.findViewById(R.id.btn_confirm).performClick();
        assertTrue(bubble().contains(app.getString(R.string.pwd_validation)));
        Driver.type(edit, R.id.edt_input_psd, "NewPass#2025");
        // Different entries in the two password fields are refused locally.
        Driver.type(edit, R.id.edt_input_psd_again, "NewPass#2024");
        edit.findViewById(R.id.btn_confirm).performClick();
        assertTrue(bubble().contains(app.getString(R.string.Inconsistent_passwords)));
        Driver.type(edit, R.id.edt_input_psd_again, "NewPass#2025");
        // All local checks pass, but no code was sent, so the server's error shows under the code
        // field.
        assertServerError(edit, R.id.tv_hint_check_code, "Incorrect verification code"); // 100012: no code was sent
        Driver.type(edit, R.id.edt_input_psd, "Owner#2024");
        Driver.type(edit, R.id.edt_input_psd_again, "Owner#2024");
        // Reusing the current password is refused by the server, and the message goes under the
        // password field.
        assertServerError(edit, R.id.tv_hint_pwd, "The new password must differ from the old one"); // 100089
        // account mode: a name taken by another account (100018); e-mail mode: a taken e-mail (100015)
        edit = openEdit(account, R.id.rl_edit_account, 1);
        // Update type 1 is the account-name edit; a name taken by another account is refused.
        Driver.type(edit, R.id.edt_name, "installer");
        assertServerError(edit, R.id.tv_name_hint_check_code, "This account name is already taken");
        // Update type 4 is the e-mail edit; an address bound to another account is refused.
        edit = openEdit(account, R.id.rl_edit_email, 4);
        Driver.type(edit, R.id.edt_input_email, "single@mail.test");
        assertServerError(edit, R.id.tv_email_hint_check_code, "This e-mail address is already bound to another account");
        // None of the refused edits changed the stored password or account name.
        assertEquals("Owner#2024", user("u-owner").get("password").getAsString());
        assertEquals("owner", user("u-owner").get("user_name").getAsString());
    }

    @Test
    public void cancelAccount() {
        myTab("owner", "Owner#2024");
        MyAccountActivity account = openAccount();
        account.findViewById(R.id.tv_cancellation).performClick();
        LogOffActivity logOff = Driver.open(LogOffActivity.class, Driver.waitForStart(LogOffActivity.class));
        assertEquals("Oscar Owner", Driver.text(logOff.findViewById(android.R.id.content), R.id.tv_name));
        Driver.type(logOff, R.id.edt_reason, "Sold the house");
        logOff.findViewById(R.id.btn_next).performClick();
        Intent next = Driver.waitForStart(LogOffAccountCodeActivity.class);
        // The cancel flow passes the phone and its area code to the code screen.
        assertEquals("13800000003", next.getStringExtra("phone"));
        assertEquals("+86", next.getStringExtra("area"));
        LogOffAccountCodeActivity codeScreen = Driver.open(LogOffAccountCodeActivity.class, next);
        codeScreen.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        // Account cancellation uses SMS type 10.
        String code = smsCode("13800000003", "10");
        // a wrong code keeps the account
        Driver.type(codeScreen, R.id.edt_input_check_code, code.equals("0000") ? "1111" : "0000");
        // The typed code is chosen to differ from the real one, so the server must refuse it.
        codeScreen.findViewById(R.id.btn_submit).performClick();
        // String.valueOf keeps the check from failing when no toast has been shown yet.
        Driver.waitUntil("refused", () -> "Incorrect verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(user("u-owner"));

        Driver.type(codeScreen, R.id.edt_input_check_code, code);
        codeScreen.findViewById(R.id.btn_submit).performClick();
        Driver.waitForStart(LoginActivity.class);
        // A correct code deletes the user on the server and records the given reason.
        assertNull(user("u-owner"));
        assertEquals("Sold the house", ReplacementServer.state().getAsJsonArray("cancellations").get(0).getAsJsonObject().get("reason").getAsString());

        LoginActivity login = Driver.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Driver.type(login, R.id.editText_username, "owner");
        Driver.type(login, R.id.editText_password, "Owner#2024");
        login.findViewById(R.id.cb_agreen).performClick();
        Driver.clickGuarded(login.findViewById(R.id.login_btn));
        // The deleted account can no longer log in, and the error text appears on the login
        // screen.
        Driver.waitUntil("refused log-in", () -> login.findViewById(R.id.tv_error_msg).getVisibility() == View.VISIBLE);
        assertEquals("Incorrect account or password", Driver.text(login.findViewById(android.R.id.content), R.id.tv_error_msg));
    }

    @Test
    public void yieldRate() {
        SetProfitActivity profit = openYieldRate();
        Driver.type(profit, R.id.shouyi_ratio, "0.5");
        profit.findViewById(R.id.commit).performClick();
        // Saving a valid rate closes the screen.
        Driver.waitUntil("saved", profit::isFinishing);
        assertEquals(0.5, setting().get("yield_rate").getAsDouble(), 0);
        // A reopened screen loads the saved rate from the server.
        assertEquals("0.5", Driver.text(openYieldRate().findViewById(android.R.id.content), R.id.shouyi_ratio));
    }

    @Test
    public void yieldRateMustBeAboveZeroAndAtMostTen() {
        SetProfitActivity profit = openYieldRate();
        // Empty, zero, above ten, four decimals and non-numeric input must each show the range
        // dialog, which is dismissed before the next try.
        for (String wrong : new String[]{"", "0", "10.5", "1.2345", "abc"}) {
            Driver.type(profit, R.id.shouyi_ratio, wrong);
            profit.findViewById(R.id.commit).performClick();
            assertTrue(wrong, Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.Range_of_return)));
            ShadowDialog.getLatestDialog().dismiss();
        }
        Driver.settle(300);
        assertFalse(profit.isFinishing());
        // None of the refused inputs was saved, and the server's starting value 0.42 remains.
        assertEquals(0.42, setting().get("yield_rate").getAsDouble(), 0);
        // Ten is accepted, so the upper bound is inclusive.
        Driver.type(profit, R.id.shouyi_ratio, "10");
        profit.findViewById(R.id.commit).performClick();
        Driver.waitUntil("saved", profit::isFinishing);
        assertEquals(10, setting().get("yield_rate").getAsDouble(), 0);
    }

    @Test
    public void yieldRateLeftBeforeItLoads() {
        // the screen closed before the rate comes: the late answer finds it gone
        myTab("owner", "Owner#2024");
        myPage().findViewById(R.id.set_shouyi).performClick();
        ActivityController<SetProfitActivity> left = Robolectric.buildActivity(SetProfitActivity.class,
                Driver.waitForStart(SetProfitActivity.class)).create();
        // The screen is created and destroyed before the rate arrives.
        left.destroy();
        // Waiting lets the late answer arrive; the test passes if handling it after destruction
        // throws nothing.
        Driver.waitForAnswers();
        assertTrue(left.get().isDestroyed());
    }

    @Test
    public void locationUpload() {
        // The user is made a maintenance user with an upload value before logging in, so the My
        // page shows an upload state.
        user("u-owner").addProperty("is_maintenance", 1);
        user("u-owner").addProperty("is_upload", 4);
        View page = myTab("owner", "Owner#2024");
        assertEquals(app.getString(R.string.Opened), Driver.text(page, R.id.up_location_isopen));
        page.findViewById(R.id.up_location).performClick();
        Intent ask = Driver.waitForStart(UpLocationActivity.class);
        assertEquals("u-owner", ask.getStringExtra("userid"));
        // The screen receives the user id and the current upload value as extras.
        assertEquals(4, ask.getIntExtra("is_upload", 0));
        UpLocationActivity upload = Driver.open(UpLocationActivity.class, ask);

        upload.findViewById(R.id.close_loc).performClick();
        // Closing sets is_upload to 0 on the server, shows a toast and changes the My page text to
        // Closed.
        Driver.waitUntil("switched off", () -> user("u-owner").get("is_upload").getAsInt() == 0);
        Driver.waitUntil("toast", () -> app.getString(R.string.shutdown_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.Closed), Driver.text(page, R.id.up_location_isopen));

        // Choosing a period only changes the My page text; the server value stays 0.
        upload.findViewById(R.id.eight_loc).performClick(); // a period only tells the My page
        Driver.settle(200);
        assertEquals(app.getString(R.string.Opened), Driver.text(page, R.id.up_location_isopen));
        assertEquals(0, user("u-owner").get("is_upload").getAsInt());
    }

    @Test
    public void weatherAddress() {
        View page = myTab("owner", "Owner#2024");
        page.findViewById(R.id.ll_set_weather_info).performClick();
        WeatherAddressActivity weather = Driver.open(WeatherAddressActivity.class, Driver.waitForStart(WeatherAddressActivity.class));
        View screen = weather.findViewById(android.R.id.content);
        // The saved address appears once the weather setting has loaded.
        Driver.waitUntil("setting loaded", () -> Driver.text(screen, R.id.tv_search).equals("Jiangsu Suzhou Gusu"));
        View onOff = weather.findViewById(R.id.sb_weather_onoff);
        assertTrue(((android.widget.CompoundButton) onOff).isChecked());

        // Toggling the switch writes weatherMark false to the server.
        onOff.performClick();
        Driver.waitUntil("switched off", () -> !weatherSetting().get("weatherMark").getAsBoolean());

        weather.findViewById(R.id.rl_area).performClick();
        Intent map = Driver.waitForStart(MapSearchActivity.class);
        // The map screen receives the current longitude and latitude as extras.
        assertTrue(map.hasExtra("longitude") && map.hasExtra("latitude"));
        shadowOf(weather).receiveResult(map, 1202, new Intent().putExtra("longitude", 121.47).putExtra("latitude", 31.23)
                .putExtra("cityCode", "310100").putExtra("districtCode", "310101").putExtra("addressinfo", "Shanghai Huangpu"));
        // The map result (request answer 1202) saves the address, district code and longitude and
        // shows the new address.
        Driver.waitUntil("address saved", () -> "Shanghai Huangpu".equals(weatherSetting().get("weatherAddres").getAsString()));
        assertEquals("310101", weatherSetting().get("weatherAdcode").getAsString());
        assertEquals("121.47", weatherSetting().get("weatherLong").getAsString());
        assertEquals("Shanghai Huangpu", Driver.text(screen, R.id.tv_search));

        onOff.performClick();
        Driver.waitUntil("switched on", () -> weatherSetting().get("weatherMark").getAsBoolean());
    }

    @Test
    public void weatherAddressNeverSetOpensTheMapAtTheDefaultPlace() {
        // GPS is reported as enabled before this user's weather screen opens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        View page = myTab("single", "Single#2024");
        page.findViewById(R.id.ll_set_weather_info).performClick();
        WeatherAddressActivity weather = Driver.open(WeatherAddressActivity.class, Driver.waitForStart(WeatherAddressActivity.class));
        // All answers are awaited so the screen has loaded before it is clicked.
        Driver.waitForAnswers();
        weather.findViewById(R.id.sb_weather_onoff).performClick();
        weather.findViewById(R.id.rl_area).performClick();
        Intent map = Driver.waitForStart(MapSearchActivity.class);
        // A user who never set an address gets these default coordinates passed to the map.
        assertEquals(120.52472, map.getDoubleExtra("longitude", 0), 0);
        assertEquals(31.29149, map.getDoubleExtra("latitude", 0), 0);
    }

    // ---- helpers

    /** Logs in, opens the My tab and waits for the user's details; returns the tab's view. */
    private View myTab(String account, String password) {
        main = Driver.logIn(account, password);
        main.findViewById(R.id.rb_my).performClick();
        // myPage is null until the fragment is attached, and the phone text fills only after the
        // user's details load.
        Driver.waitUntil("my page", () -> myPage() != null && Driver.text(myPage(), R.id.tv_phone_number).length() > 0);
        return myPage();
    }

    /**
     * Returns the My fragment's view, or null while it is not attached.
     */
    private View myPage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyHomeFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private MyAccountActivity openAccount() {
        myPage().findViewById(R.id.rl_edit_account).performClick();
        // Kept so the account screen's result can be handed back to the main screen.
        accountAsk = Driver.waitForStart(MyAccountActivity.class);
        MyAccountActivity account = Driver.open(MyAccountActivity.class, accountAsk);
        Driver.waitUntil("account", () -> Driver.text(account.findViewById(android.R.id.content), R.id.tv_phoneNumber).length() > 0);
        return account;
    }

    private UpdateAccountActivity openEdit(MyAccountActivity account, int row, int type) {
        account.findViewById(row).performClick();
        // Kept so the edit screen's result can be handed back to the account screen.
        editAsk = Driver.waitForStart(UpdateAccountActivity.class);
        // The row's update_type extra selects which fields the edit screen shows.
        assertEquals(type, editAsk.getIntExtra("update_type", 0));
        UpdateAccountActivity edit = Driver.open(UpdateAccountActivity.class, editAsk);
        // The edit screen is considered loaded when the name field shows owner, so this helper
        // only fits the owner account.
        Driver.waitUntil("user loaded", () -> Driver.text(edit.findViewById(android.R.id.content), R.id.edt_name).equals("owner"));
        return edit;
    }

    private SetProfitActivity openYieldRate() {
        // Tests that start here have not logged in yet, so the owner logs in first.
        if (main == null) {
            myTab("owner", "Owner#2024");
        }
        myPage().findViewById(R.id.set_shouyi).performClick();
        SetProfitActivity profit = Driver.open(SetProfitActivity.class, Driver.waitForStart(SetProfitActivity.class));
        // The ratio field fills only after the server's rate arrives.
        Driver.waitUntil("rate loaded", () -> Driver.text(profit.findViewById(android.R.id.content), R.id.shouyi_ratio).length() > 0);
        return profit;
    }

    /** Clicks confirm and waits for the server's message on the field the code names. */
    private static void assertServerError(UpdateAccountActivity edit, int hint, String message) {
        // hint is the view the server's message is expected on; waitUntil fails if it never shows
        // that text.
        edit.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil(message, () -> Driver.text(edit.findViewById(android.R.id.content), hint).equals(message));
    }

    /** Answers the captcha dialog the way its page does, through the page's bridge. */
    private static void passCaptcha() {
        // The captcha is assumed to be the latest dialog shown.
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = captcha.findViewById(R.id.webview);
        // The page's bridge object is fetched by the name the dialog registered it under.
        Object bridge = shadowOf(page).getJavascriptInterface("testInterface");
        try {
            // setAccessible lets the call go through even when the bridge's class is not public.
            Method answer = bridge.getClass().getMethod("getCaptchaVerifyParam", String.class);
            answer.setAccessible(true);
            // The verification result is sent as the JSON the page would pass.
            answer.invoke(bridge, "{\"verified\":true}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Waiting for the dialog to close shows that the answer was accepted.
        Driver.waitUntil("captcha closed", () -> !captcha.isShowing());
    }

    /** The SMS code the server sent to a phone for a purpose (waits for it). */
    private static String smsCode(String phone, String type) {
        // A one-element array lets the lambda hand its result out.
        String[] code = new String[1];
        Driver.waitUntil("SMS code", () -> {
            // has is checked first because find throws when the sms array does not exist yet.
            JsonObject sent = ReplacementServer.state().has("sms") ? find("sms", "phone", phone) : null;
            // find returns the first record for the phone, and its type must match or the wait
            // goes on.
            code[0] = sent != null && sent.get("type").getAsString().equals(type) ? sent.get("code").getAsString() : null;
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * Text of the latest shown dialog, used for the local validation bubbles.
     */
    private static String bubble() {
        return Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Returns null once the user has been deleted, which the cancellation test relies on.
     */
    private static JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    private static JsonObject setting() {
        return find("systemSettings", "uid", "u-owner");
    }

    private static JsonObject weatherSetting() {
        return find("weatherAddresses", "userId", "u-owner");
    }

    /**
     * Returns the first entry whose field equals value, or null; a missing list name makes
     * getAsJsonArray return null and the loop throw.
     */
    private static JsonObject find(String list, String field, String value) {
        for (JsonElement e : ReplacementServer.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
