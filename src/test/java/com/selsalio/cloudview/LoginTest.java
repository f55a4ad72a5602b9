/*
 * Checks the start and login paths against the replacement server, under Driver.Runner, so that
 * each test's okhttp calls and windows are cleared when it ends. setUp reseeds that server before
 * every test, and tests that need other server data change ReplacementServer.state() after it.
 * Tests either drive LoginActivity by hand or use Driver.logIn. They then read what the app stored
 * through sp and which screen it asked for through Driver.nextStarted or waitForStart. restart
 * first drains the queue of started Intents and then opens the launcher, so its answer is the
 * launcher's own choice.
 */
package com.selsalio.cloudview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsalio.cloudview.app.activity.AdActivity;
import com.selsalio.cloudview.app.activity.AdDetailsActivity;
import com.selsalio.cloudview.app.activity.LaunchActivity;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MoreAppActivity;
import com.selsalio.cloudview.app.bean.AdBean;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (launcher, start ad) and the login screen's jobs, against the replacement server. */
@RunWith(Driver.Runner.class)
public class LoginTest {
    /**
     * The Robolectric application, used for the SPUtils reads and writes and as the Context of
     * every Intent built here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears calls and screens an earlier test left pending and reseeds the server, so later
        // edits to its state apply to this test alone.
        Driver.useServer();
    }

    private String sp(String key) {
        // Reads with "" as default and String.valueOf, so a key the app never wrote compares equal
        // to "", as wrongPasswordShowsServerMessage checks for the token.
        return String.valueOf(SPUtils.get(app, key, ""));
    }

    private LoginActivity openLogin() {
        // Driver.open idles the main looper once after setup, so answers still on okhttp's threads
        // have not run yet; tests wait for them with waitUntil.
        return Driver.open(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /** Starts the app from its launcher as after a restart and returns the first screen it asks for. */
    private Intent restart() {
        // Each nextStarted call takes one Intent off the queue; without this drain the
        // MainActivity Intent queued by logIn would be returned as the launcher's choice.
        while (Driver.nextStarted() != null) {
            // screens asked for before the restart
        }
        // The package's launch Intent, so LaunchActivity starts as the launcher would start it.
        Driver.open(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        // The lambda both takes and tests an Intent, and waitUntil calls it only once okhttp holds
        // no call, so the first Intent taken is the one returned.
        Driver.waitUntil("the first screen", () -> (next[0] = Driver.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void logInWithPasswordStoresSessionAndOpensMainScreen() throws Exception {
        // logIn returns only after the main screen's chained loads have answered, so the
        // preference reads below see their results.
        MainActivity main = Driver.logIn("orgadmin", "OrgAdmin#2024");
        assertFalse(main.isFinishing());
        JSONObject token = new JSONObject(sp("token"));
        assertEquals("u-orgadmin", token.getString("uid"));
        assertFalse(token.getString("token").isEmpty());
        assertEquals(true, SPUtils.get(app, "isLogined", false));
        assertEquals("Org Admin", new JSONObject(sp("userInfo")).getString("display_name"));
        assertTrue(sp("Jurisdiction").contains("app_user_org_type"));
        assertEquals("org_list", sp("user_permission"));
        assertEquals("task_update", sp("task_update"));
        assertEquals("task_view", sp("task_view"));
        assertEquals("1", sp("Is_maintenance"));
        // The remember box is left as the screen starts it, so the account and password go into
        // userJson.
        assertTrue(sp("userJson").contains("\"userName\":\"orgadmin\",\"pwd\":\"OrgAdmin#2024\""));
        // SimExpire comes from a later answer, so the test polls for it rather than asserting it
        // once.
        Driver.waitUntil("SIM expiry (a device of ps-1002 within 30 days)", () -> main.SimExpire);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = openLogin();
        Driver.type(login, R.id.editText_username, "orgadmin");
        Driver.type(login, R.id.editText_password, "nope");
        login.findViewById(R.id.cb_agreen).performClick();
        // The login button is guarded against fast clicks, so the guard from an earlier click,
        // perhaps in an earlier test, is waited out first.
        Driver.clickGuarded(login.findViewById(R.id.login_btn));
        TextView error = login.findViewById(R.id.tv_error_msg);
        // The message is shown only once the server's answer has run on the main looper.
        Driver.waitUntil("error message", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect account or password", error.getText().toString());
        assertEquals("", sp("token"));
    }

    @Test
    public void logInWithoutRememberKeepsNoPassword() {
        LoginActivity login = openLogin();
        Driver.type(login, R.id.editText_username, "owner");
        Driver.type(login, R.id.editText_password, "Owner#2024");
        // One click flips remember from its starting state; the test then expects isChecked false
        // and no stored Psd.
        login.findViewById(R.id.checkbox_remember).performClick();
        login.findViewById(R.id.cb_agreen).performClick();
        Driver.clickGuarded(login.findViewById(R.id.login_btn));
        Driver.waitForStart(MainActivity.class);
        // The default is true, so the check passes only if the app stored false.
        assertEquals(false, SPUtils.get(app, "isChecked", true));
        assertEquals("", sp("Psd"));
    }

    @Test
    public void demoLogIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_demo_account).performClick();
        Driver.waitForStart(MainActivity.class);
        assertEquals("u-demo", new JSONObject(sp("token")).getString("uid"));
        assertEquals(true, SPUtils.get(app, "isDemoAccount", false));
        // A demo login marks isDemoAccount but leaves isLogined false.
        assertEquals(false, SPUtils.get(app, "isLogined", false));
    }

    @Test
    public void rememberedAccountsPickAndDelete() {
        // Seeded before the screen opens, so its account list holds these two entries, the second
        // with an empty password.
        SPUtils.put(app, "userJson", "[{\"userName\":\"owner\",\"pwd\":\"Owner#2024\"},{\"userName\":\"installer\",\"pwd\":\"\"}]");
        LoginActivity login = openLogin();
        ListView accounts = login.findViewById(R.id.lv_choose_account);
        login.findViewById(R.id.iv_login_down).performClick();
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // Position 0 is owner, whose name and password fill both fields, and the list is hidden
        // again.
        accounts.performItemClick(null, 0, 0);
        assertEquals("owner", ((EditText) login.findViewById(R.id.editText_username)).getText().toString());
        assertEquals("Owner#2024", ((EditText) login.findViewById(R.id.editText_password)).getText().toString());
        assertEquals(View.GONE, accounts.getVisibility());

        login.findViewById(R.id.iv_login_down).performClick();
        // Row 1 (installer) is built straight from the adapter so that its delete icon can be
        // clicked.
        View row = accounts.getAdapter().getView(1, null, accounts);
        row.findViewById(R.id.iv_delete_account).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Driver.shownText(confirm.getWindow().getDecorView()).contains("installer?"));
        confirm.findViewById(R.id.btn_accept).performClick();
        // Confirming drops installer, and the stored JSON keeps owner alone.
        assertEquals("[{\"userName\":\"owner\",\"pwd\":\"Owner#2024\"}]", sp("userJson"));
    }

    @Test
    public void serviceStoppedShowsNotice() {
        // Set after setUp's reset, so the service-stopped flag holds for this test only.
        ReplacementServer.state().addProperty("eox", true);
        openLogin();
        Driver.waitUntil("service-stopped notice", () -> ShadowDialog.getLatestDialog() != null
                && Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Service stopped"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldsAndAgreementAreChecked() {
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.login_btn);
        // agreement not ticked: the hint; cancel stays on the screen
        Driver.clickGuarded(button);
        // The hint dialog appears at once on the click, before any server call.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Driver.shownText(hint.getWindow().getDecorView()).contains("Please read and agree"));
        hint.findViewById(R.id.btn_org_cancel).performClick();
        assertFalse(hint.isShowing());

        login.findViewById(R.id.cb_agreen).performClick();
        Driver.clickGuarded(button);
        assertEquals("Username cannot be empty", ShadowToast.getTextOfLatestToast());
        Driver.type(login, R.id.editText_username, "owner");
        Driver.clickGuarded(button);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        // Waits a while so that a call started by either click could end; no screen may have been
        // asked for.
        Driver.settle(300);
        assertNull(Driver.nextStarted());

        // agreeing in the hint logs in
        login.findViewById(R.id.cb_agreen).performClick();
        Driver.type(login, R.id.editText_password, "Owner#2024");
        Driver.clickGuarded(button);
        // The click above unticked the agreement ticked earlier, so the hint shows again; its
        // confirm button logs in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_org_confirm).performClick();
        Driver.waitForStart(MainActivity.class);
        assertEquals("list_owner", sp("user_permission"));
    }

    @Test
    public void startWithoutAdGoesStraightOn() {
        Driver.logIn("owner", "Owner#2024");
        Intent next = restart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName()); // no ad for owners
    }

    @Test
    public void startWithAdAfterLogInShowsAdThenMainScreen() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // After an orgadmin login the restart asks for AdActivity, with MAINPAGE as the page to
        // move to.
        Intent adIntent = restart();
        assertEquals(AdActivity.MAINPAGE, adIntent.getIntExtra("MoveToPage", -1));
        AdBean bean = (AdBean) adIntent.getSerializableExtra("adBean");
        assertEquals("Summer maintenance check", bean.getData().getTitle());
        AdActivity ad = Driver.open(AdActivity.class, adIntent);
        // The main looper is paused, so no countdown tick has run and the first value is still
        // shown.
        assertEquals("Skip 3", ((TextView) ad.findViewById(R.id.tv_second)).getText().toString());

        ad.findViewById(R.id.ll_click).performClick();
        Intent detailsIntent = Driver.waitForStart(AdDetailsActivity.class);
        AdDetailsActivity details = Driver.open(AdDetailsActivity.class, detailsIntent);
        assertEquals("Summer maintenance check", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ReplacementServer.url() + "files/ad.html",
                shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
        details.finish();
        // Hands AdActivity a cancelled result from the details screen, after which it asks for the
        // main screen and finishes.
        shadowOf(ad).receiveResult(detailsIntent, Activity.RESULT_CANCELED, null);
        Driver.waitForStart(MainActivity.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void mainScreenMadeAfreshShowsOneTab() {
        Driver.logIn("owner", "Owner#2024");
        // A second main screen, built directly, whose answers are awaited before and after it is
        // recreated.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Driver.waitForAnswers();
        screen.recreate(); // as after a station's deletion
        Driver.waitForAnswers();
        int shown = 0;
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            shown += tab.isVisible() ? 1 : 0;
        }
        // After the recreation exactly one of the fragment manager's fragments is visible.
        assertEquals(1, shown);
    }

    @Test
    public void moreAppsLeadsToTheAppStore() {
        openLogin().findViewById(R.id.tv_apps_into).performClick();
        MoreAppActivity more = Driver.open(MoreAppActivity.class, Driver.waitForStart(MoreAppActivity.class));
        ListView apps = more.findViewById(R.id.lv_more_app);
        // Row 0 is the first app in the list, which shows SolarGo.
        View row = apps.getAdapter().getView(0, null, apps);
        assertTrue(Driver.shownText(row).contains("SolarGo"));
        row.findViewById(R.id.btn_install).performClick();
        // Read straight after the click, with no wait: the store Intent must already be queued.
        Intent store = Driver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selsalio.solargo", store.getDataString());
    }

    @Test
    public void expiredSessionSendsUserToLogin() {
        Driver.logIn("owner", "Owner#2024");
        ReplacementServer.reset(); // the server forgets every session
        Driver.open(MainActivity.class, new Intent(app, MainActivity.class));
        // waitForStart also waits until every call has ended: none stays held on okhttp's thread
        Intent login = Driver.waitForStart(LoginActivity.class);
        // The login Intent carries FLAG_ACTIVITY_CLEAR_TASK, so the task's earlier screens are
        // cleared when it opens.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
