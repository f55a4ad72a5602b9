/*
 * Robolectric tests that drive the account screens through their real views. They type into
 * fields, click, and wait through Driver helpers for started intents, dialogs and server answers.
 * setUp points every test at the replacement server. Each test then checks the result on screen
 * and in the server's JSON state: the users, sms, imageCodes, mails and applications lists. The
 * picture and SMS codes the user would read are taken from that state by pictureCode and sms. The
 * captcha's JavaScript bridge call is made by reflection in passCaptcha. The waiting helpers move
 * the main looper's clock forward, so that posted and delayed steps of the screens run.
 */
package com.selsalio.cloudview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.app.activity.HistoryVersionActivity;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.OpenClickActivity;
import com.selsalio.cloudview.app.activity.OwnerRegisterActivity;
import com.selsalio.cloudview.app.activity.OwnerRegisterByEmailActivity;
import com.selsalio.cloudview.app.activity.OwnerRegisterByPhoneActivity;
import com.selsalio.cloudview.app.activity.PassWordRetrievalActivity;
import com.selsalio.cloudview.app.activity.PassWordRetrievalByEmailActivity;
import com.selsalio.cloudview.app.activity.PassWordRetrievalByPhoneActivity;
import com.selsalio.cloudview.app.activity.PrivacyStatementActivity;
import com.selsalio.cloudview.app.activity.ResigterActivity;
import com.selsalio.cloudview.app.activity.RetPasswordActivity;
import com.selsalio.cloudview.app.activity.ServiceAgreementActivity;
import com.selsalio.cloudview.app.activity.SetPhoneNumberActivity;
import com.selsalio.cloudview.app.activity.SetPhoneNumberByHkActivity;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.CodeUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * Accounts: registration, password retrieval, binding or completing a phone, the legacy name
 * check, the agreements and the API host switch, from the login screen against the replacement
 * server (which keeps the picture and SMS codes it issued: the tests read them there as a user
 * reads the picture or the SMS).
 */
@RunWith(Driver.Runner.class)
public class AccountsTest {
    /**
     * passCaptcha checks that the captcha dialog's WebView loaded exactly this asset page before
     * it answers for it.
     */
    private static final String CAPTCHA_PAGE = "file:///android_asset/ali_sms_verification.html";
    /**
     * Used for intents, string resources, assets and shared preferences in every test and helper.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so every test gets its own server session. Codes and users
        // created in one test are not expected by another.
        Driver.useServer();
    }

    // ---- registration

    @Test
    public void registerByPhone() {
        // Starts from the login screen so that the register link itself is covered, not only the
        // registration screen.
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        OwnerRegisterByPhoneActivity reg = Driver.open(OwnerRegisterByPhoneActivity.class, Driver.waitForStart(OwnerRegisterByPhoneActivity.class));
        // The picture code is read from the server only after the screen has fetched it; the
        // drawable check confirms the image was actually shown.
        String picture = pictureCode();
        assertNotNull(((ImageView) reg.findViewById(R.id.iv_graphic_ver_code)).getDrawable());
        fill(reg, R.id.edt_username, "NinaNew");
        fill(reg, R.id.edt_input_graphic_ver_code, picture);
        fill(reg, R.id.edt_phoneNumber, "13900000011");
        reg.findViewById(R.id.get_check_code).performClick();
        // Asking for an SMS code opens the captcha dialog first. Without passCaptcha no SMS entry
        // appears, and the wait below times out.
        passCaptcha();
        // The SMS request is asynchronous, so the test polls the server state. Type "1" is the
        // kind of code this screen asks for, as this test reads it.
        Driver.waitUntil("SMS code", () -> sms("13900000011", "1") != null);
        fill(reg, R.id.edt_input_check_code, sms("13900000011", "1"));
        fill(reg, R.id.edt_input_psd, "NewPass#2024");
        fill(reg, R.id.edt_input_psd_again, "NewPass#2024");
        reg.findViewById(R.id.cb_agreen).performClick();
        reg.findViewById(R.id.btn_confirm).performClick();

        // waitForStartLater, not waitForStart, because the return to login comes after a delayed
        // step that only a moving looper clock runs.
        assertEquals(LoginActivity.class.getName(), waitForStartLater(LoginActivity.class).getComponent().getClassName());
        JsonObject user = user("13900000011");
        assertEquals("NinaNew", user.get("display_name").getAsString());
        assertEquals("+86", user.get("phone_code").getAsString());
        // After a successful registration the server has removed the used code, so the sms list is
        // empty.
        assertEquals(0, list("sms").size()); // the code is used up
        // Logging in with the new phone and password proves the server stored a usable account,
        // not just a record.
        Driver.logIn("13900000011", "NewPass#2024");
        // The permission the log-in stores in shared preferences for a freshly registered owner.
        assertEquals("create", sp("user_permission"));
    }

    @Test
    public void registrationChecksInputAndShowsServerErrorsOnTheirFields() {
        // Opened straight by intent, since this test is about the screen's checks and not about
        // how it is reached.
        OwnerRegisterByPhoneActivity reg = Driver.open(OwnerRegisterByPhoneActivity.class, new Intent(app, OwnerRegisterByPhoneActivity.class));
        String first = pictureCode();
        reg.findViewById(R.id.cb_agreen).performClick();
        // nothing typed: confirm reveals every field's hint
        reg.findViewById(R.id.btn_confirm).performClick();
        // The last field's hint stands for the whole form: confirm with every field empty must
        // have validated each one.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_show_error_psd_again).getVisibility());
        // fill focuses the field before typing, and the screen validates the focused field as text
        // changes. A one-letter name breaks the name rules.
        fill(reg, R.id.edt_username, "N");
        assertEquals(app.getString(R.string.Name_Rules), text(reg, R.id.tv_show_error_name));
        fill(reg, R.id.edt_input_psd, "abcdefgh");
        assertEquals(app.getString(R.string.pwd_validation), text(reg, R.id.tv_show_error_psd));

        // a wrong picture code: its field, and a new picture
        fill(reg, R.id.edt_input_graphic_ver_code, first.equals("0000") ? "1111" : "0000");
        fill(reg, R.id.edt_phoneNumber, "13900000012");
        reg.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        // The refusal comes back from the server and lands on the picture-code field, not in a
        // toast or dialog.
        Driver.waitUntil("picture code refused", () -> "Incorrect picture code".equals(text(reg, R.id.tv_show_error_graphic_ver_code)));

        // a phone that has an account: the phone field
        fill(reg, R.id.edt_input_graphic_ver_code, pictureCode());
        fill(reg, R.id.edt_phoneNumber, "13800000003");
        reg.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        // The phone used here belongs to the seeded owner account, so the SMS request is refused
        // on the phone field.
        Driver.waitUntil("phone refused", () -> "This phone number is already registered".equals(text(reg, R.id.tv_show_error_number)));

        // a wrong SMS code reaches Account/Register, whose answer names the field
        fill(reg, R.id.edt_username, "NinaNew");
        fill(reg, R.id.edt_phoneNumber, "13900000012");
        fill(reg, R.id.edt_input_graphic_ver_code, "x");
        // No SMS was ever sent to this phone, so any code is wrong. The form is otherwise valid,
        // so confirm reaches Account/Register.
        fill(reg, R.id.edt_input_check_code, "9999");
        fill(reg, R.id.edt_input_psd, "NewPass#2024");
        fill(reg, R.id.edt_input_psd_again, "NewPass#2024");
        reg.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("SMS code refused", () -> "Incorrect verification code".equals(text(reg, R.id.tv_show_error_msgcode)));
        // A refused registration leaves no user with that phone in the server state.
        assertNull(user("13900000012"));
    }

    @Test
    public void registerByEmail() {
        OwnerRegisterByPhoneActivity reg = Driver.open(OwnerRegisterByPhoneActivity.class, new Intent(app, OwnerRegisterByPhoneActivity.class));
        reg.findViewById(R.id.tv_register_by_email).performClick();
        OwnerRegisterByEmailActivity mail = Driver.open(OwnerRegisterByEmailActivity.class, Driver.waitForStart(OwnerRegisterByEmailActivity.class));
        // Driver.type is used instead of fill because this screen is not checked field by field
        // here; only the completed flow matters.
        Driver.type(mail, R.id.editText_username, "MiaMail");
        Driver.type(mail, R.id.edt_email, "mia@mail.test");
        Driver.type(mail, R.id.edt_input_psd, "MiaPass#2024");
        Driver.type(mail, R.id.edt_input_psd_again, "MiaPass#2024");
        mail.findViewById(R.id.cb_agreen).performClick();
        mail.findViewById(R.id.btn_confirm).performClick();
        Driver.waitForStart(LoginActivity.class);
        // The e-mail itself serves as the account name for the log-in.
        Driver.logIn("mia@mail.test", "MiaPass#2024");
    }

    @Test
    public void dealerRegistrationWaitsForReview() {
        // the older pair of registration screens (nothing in the app opens them any more)
        OwnerRegisterActivity owner = Driver.open(OwnerRegisterActivity.class, new Intent(app, OwnerRegisterActivity.class));
        // The dealer link must start ResigterActivity with clearData set, as the assert below
        // checks.
        owner.findViewById(R.id.tv_distributor).performClick();
        Intent dealerIntent = Driver.waitForStart(ResigterActivity.class);
        assertTrue(dealerIntent.getBooleanExtra("clearData", false));
        ResigterActivity dealer = Driver.open(ResigterActivity.class, dealerIntent);
        fill(dealer, R.id.edt_username, "DanDealer");
        fill(dealer, R.id.edt_phoneNumber, "13900000031");
        dealer.findViewById(R.id.get_check_code).performClick();
        Driver.waitUntil("SMS code", () -> sms("13900000031", "1") != null);
        fill(dealer, R.id.edt_input_check_code, sms("13900000031", "1"));
        // the dealer code scanned from a QR code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Focus is put on the dealer-code field first, so the scanned value is expected to end up
        // there.
        dealer.findViewById(R.id.edt_dealer_code).requestFocus();
        dealer.findViewById(R.id.btn_qr_code).performClick();
        Intent scan = Driver.waitForStart(ScanerActivity.class);
        // Imitates the scanner screen's answer: RESULT_OK with the scanned text in the "data"
        // extra, delivered as if the scanner had run.
        shadowOf(dealer).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "ORG001"));
        assertEquals("ORG001", text(dealer, R.id.edt_dealer_code));
        fill(dealer, R.id.edt_input_psd, "DanPass#2024");
        fill(dealer, R.id.edt_input_psd_again, "DanPass#2024");
        dealer.findViewById(R.id.btn_confirm).performClick();

        // Waits for a showing dialog with an accept button, which is the review notice. Earlier
        // dialogs, such as request progress, lack that button.
        Driver.waitUntil("review notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept) != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        Driver.waitForStart(LoginActivity.class);
        // A dealer registration produces an application record and not a user. get(0) holds
        // because this is the test's only application.
        JsonObject application = list("applications").get(0).getAsJsonObject();
        assertEquals("13900000031", application.get("phone").getAsString());
        assertEquals("ORG001", application.get("org_code").getAsString());
        assertNull(user("13900000031")); // no log-in before the review
    }

    @Test
    public void scannedDealerCodeIsCheckedWhateverFieldHasFocus() {
        // Unlike the previous test, no field is focused on purpose. fill left the focus on the
        // name field.
        ResigterActivity dealer = Driver.open(ResigterActivity.class, new Intent(app, ResigterActivity.class));
        fill(dealer, R.id.edt_username, "DanDealer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dealer.findViewById(R.id.btn_qr_code).performClick();
        Intent scan = Driver.waitForStart(ScanerActivity.class);
        shadowOf(dealer).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "ORG001"));
        // The scanned code is still checked by the server, and the success text appears under the
        // check-code field.
        assertEquals(app.getString(R.string.submitted_successfully), text(dealer, R.id.tv_show_error_checkcode));
    }

    // ---- password retrieval

    @Test
    public void retrievePasswordByPhone() {
        // Starts at the login screen's forgotten-password link, so that link is covered too.
        openLogin().findViewById(R.id.tv_forgetPw).performClick();
        PassWordRetrievalByPhoneActivity retrieval = Driver.open(PassWordRetrievalByPhoneActivity.class,
                Driver.waitForStart(PassWordRetrievalByPhoneActivity.class));
        String picture = pictureCode();
        fill(retrieval, R.id.edt_input_number, "13800000003");
        fill(retrieval, R.id.edt_input_graphic_ver_code, picture);
        retrieval.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        // Type "2" is the kind of code the retrieval screen asks for, as this test reads it.
        Driver.waitUntil("SMS code", () -> sms("13800000003", "2") != null);
        fill(retrieval, R.id.edt_input_check_code, sms("13800000003", "2"));
        retrieval.findViewById(R.id.btn_next).performClick();
        // The retrieval screen starts the reset screen for a result, so its intent is taken from
        // the for-result queue of that activity.
        Intent next = shadowOf(retrieval).getNextStartedActivityForResult().intent;
        assertEquals("13800000003", next.getStringExtra("phoneNumber"));

        RetPasswordActivity reset = Driver.open(RetPasswordActivity.class, next);
        fill(reset, R.id.edt_set_psd, "Owner#2025");
        fill(reset, R.id.edt_set_psd_again, "Owner#2025");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The reset screen finishes itself, and the retrieval screen finishes on its result after
        // a delay. Each poll advances the clock 250 ms until both are finishing.
        Driver.waitUntil("both screens close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return reset.isFinishing() && retrieval.isFinishing();
        });
        // The account name of the seeded owner whose phone was used; the log-in with the new
        // password proves the reset was stored.
        Driver.logIn("owner", "Owner#2025");
    }

    @Test
    public void retrievalErrorsComeBackToTheirFields() {
        PassWordRetrievalByPhoneActivity retrieval = Driver.open(PassWordRetrievalByPhoneActivity.class,
                new Intent(app, PassWordRetrievalByPhoneActivity.class));
        String picture = pictureCode();
        // Seven digits fail the local phone check before any request is made.
        fill(retrieval, R.id.edt_input_number, "1390000");
        assertEquals(app.getString(R.string.input_correct_number), text(retrieval, R.id.tv_show_error_number));
        // no account with the phone: no SMS
        fill(retrieval, R.id.edt_input_number, "13900000041");
        fill(retrieval, R.id.edt_input_graphic_ver_code, picture);
        // The phone has no account, so the server refuses the SMS request after the captcha. The
        // refusal shows on the phone field.
        retrieval.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        Driver.waitUntil("phone refused", () -> "No account uses this phone number".equals(text(retrieval, R.id.tv_show_error_number)));

        // a code typed without an SMS: Account/UpdatePwd refuses the phone (result 12) …
        fill(retrieval, R.id.edt_input_number, "13900000041");
        fill(retrieval, R.id.edt_input_check_code, "1234");
        // resetWith returns the message the reset screen handed back. The second assert checks
        // that the retrieval screen moved it onto the matching field.
        assertEquals("No account uses this phone number", resetWith(retrieval, 12));
        assertEquals("No account uses this phone number", text(retrieval, R.id.tv_show_error_number));
        // … or, for a known phone, the code (result 11)
        fill(retrieval, R.id.edt_input_number, "13800000003");
        assertEquals("Incorrect verification code", resetWith(retrieval, 11));
        assertEquals("Incorrect verification code", text(retrieval, R.id.tv_show_error_check_code));
        // Both refusals left the owner's stored password as it was seeded.
        assertEquals("Owner#2024", user("13800000003").get("password").getAsString());
    }

    @Test
    public void resetScreenKeepsARepeatWithATrailingSpaceRefused() {
        // Carries the same extras the retrieval screen would pass, so the reset screen can be
        // tested on its own.
        RetPasswordActivity reset = Driver.open(RetPasswordActivity.class, new Intent(app, RetPasswordActivity.class)
                .putExtra("phoneNumber", "13800000003").putExtra("checkCode", "1234"));
        fill(reset, R.id.edt_set_psd, "Owner#2025");
        // The repeat differs from the password by one trailing space, which alone is enough for
        // the mismatch error.
        fill(reset, R.id.edt_set_psd_again, "Owner#2025 ");
        assertEquals(app.getString(R.string.pwd_validation), text(reset, R.id.tv_show_error_psd_again));
        // the password typed again rechecks the repeat as it stands, trailing space and all
        fill(reset, R.id.edt_set_psd, "Owner#2025");
        assertEquals(app.getString(R.string.pwd_validation), text(reset, R.id.tv_show_error_psd_again));
    }

    /** Next, a valid new password on the reset screen, and its result handed back; returns the message. */
    private static String resetWith(PassWordRetrievalByPhoneActivity retrieval, int resultCode) {
        // Goes through the full reset: next, the new password twice, confirm, then the reset
        // screen's result passed back to the retrieval screen. It returns the "checkCodeError"
        // extra.
        retrieval.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(retrieval).getNextStartedActivityForResult().intent;
        RetPasswordActivity reset = Driver.open(RetPasswordActivity.class, next);
        fill(reset, R.id.edt_set_psd, "Owner#2025");
        fill(reset, R.id.edt_set_psd_again, "Owner#2025");
        reset.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("reset screen closes", reset::isFinishing);
        // The reset screen gives the server's result code (11 or 12 in these tests) as its own
        // activity result.
        assertEquals(resultCode, shadowOf(reset).getResultCode());
        // Hands the reset screen's result intent to the retrieval screen, as Android would on
        // return. This is what lets it put the message on a field.
        shadowOf(retrieval).receiveResult(next, resultCode, shadowOf(reset).getResultIntent());
        return shadowOf(reset).getResultIntent().getStringExtra("checkCodeError");
    }

    @Test
    public void olderRetrievalScreenSendsTheCodeByPhone() {
        // The older screen has no picture code and no captcha: the SMS is requested straight from
        // the phone number.
        PassWordRetrievalActivity older = Driver.open(PassWordRetrievalActivity.class, new Intent(app, PassWordRetrievalActivity.class));
        fill(older, R.id.edt_input_number, "13800000003");
        older.findViewById(R.id.get_check_code).performClick();
        Driver.waitUntil("SMS code", () -> sms("13800000003", "2") != null);
        fill(older, R.id.edt_input_check_code, sms("13800000003", "2"));
        older.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(older).getNextStartedActivityForResult().intent;
        assertEquals(RetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The SMS code travels to the reset screen as the "checkCode" extra, next to the phone.
        assertEquals(sms("13800000003", "2"), next.getStringExtra("checkCode"));
    }

    @Test
    public void retrievePasswordByEmail() {
        PassWordRetrievalByPhoneActivity byPhone = Driver.open(PassWordRetrievalByPhoneActivity.class,
                new Intent(app, PassWordRetrievalByPhoneActivity.class));
        byPhone.findViewById(R.id.tv_retrieve_by_email).performClick();
        PassWordRetrievalByEmailActivity byMail = Driver.open(PassWordRetrievalByEmailActivity.class,
                Driver.waitForStart(PassWordRetrievalByEmailActivity.class));
        // unknown e-mail: the server's message in a dialog
        fill(byMail, R.id.edt_input_email, "nobody@mail.test");
        // CodeUtils holds the picture code the e-mail screen drew locally, so this input passes
        // the local check, and the server decides.
        fill(byMail, R.id.edt_input_check_code, CodeUtils.getInstance().getCode());
        byMail.findViewById(R.id.btn_next).performClick();
        // The server's refusal appears in a dialog; shownText gathers the texts of its view tree,
        // so the message can be found without knowing its view id.
        Driver.waitUntil("refusal", () -> Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No account uses this e-mail"));
        ShadowDialog.getLatestDialog().dismiss();

        // The picture code typed above stays in its field, so only the e-mail changes.
        fill(byMail, R.id.edt_input_email, "owner@mail.test");
        byMail.findViewById(R.id.btn_next).performClick();
        // One mail entry in the server state stands for the sent reset mail.
        Driver.waitUntil("mail sent", () -> list("mails").size() == 1);
        Driver.waitUntil("notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // Accepting the notice closes the e-mail screen at once, with no further request.
        assertTrue(byMail.isFinishing());
        assertEquals("owner@mail.test", list("mails").get(0).getAsJsonObject().get("to").getAsString());
    }

    @Test
    public void retrievalByEmailRefusesAWrongPictureCode() {
        PassWordRetrievalByEmailActivity byMail = Driver.open(PassWordRetrievalByEmailActivity.class,
                new Intent(app, PassWordRetrievalByEmailActivity.class));
        fill(byMail, R.id.edt_input_email, "owner@mail.test");
        // Picks a code surely different from the drawn one, compared case-insensitively: "efgh" if
        // the drawn code is "abcd", otherwise "abcd".
        fill(byMail, R.id.edt_input_check_code, CodeUtils.getInstance().getCode().equalsIgnoreCase("abcd") ? "efgh" : "abcd");
        assertEquals(app.getString(R.string.Input_correct_Code), text(byMail, R.id.tv_show_error_check_code));
        byMail.findViewById(R.id.btn_next).performClick();
        // Lets any request the click may have started finish, so the zero-mail check cannot pass
        // just because it ran too early.
        Driver.waitForAnswers();
        assertEquals(0, list("mails").size());
    }

    // ---- log-in branches

    @Test
    public void bindPhoneToOldAccount() {
        // A log-in with this account is expected to branch to the phone-binding screen, carrying a
        // non-empty old-account token.
        Intent bind = logInExpecting("oldacct", "OldAcct#2024", SetPhoneNumberActivity.class);
        assertFalse(bind.getStringExtra("tokenOldAccount").isEmpty());
        SetPhoneNumberActivity set = Driver.open(SetPhoneNumberActivity.class, bind);
        // A number starting with 12 fails the local phone check.
        fill(set, R.id.edt_input_phone_number, "12900000051");
        assertEquals(app.getString(R.string.input_correct_number), text(set, R.id.tv_show_error_number));
        fill(set, R.id.edt_input_phone_number, "13900000051");
        set.findViewById(R.id.get_check_code).performClick();
        passCaptcha();
        Driver.waitUntil("SMS code", () -> sms("13900000051", "8") != null);
        // Picks a code surely different from the one sent ("1111" if the sent one is "0000",
        // otherwise "0000") to see the refusal first.
        fill(set, R.id.edt_input_check_code, "0000".equals(sms("13900000051", "8")) ? "1111" : "0000");
        set.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("code refused", () -> "Incorrect verification code".equals(text(set, R.id.tv_show_error_code)));
        fill(set, R.id.edt_input_check_code, sms("13900000051", "8"));
        set.findViewById(R.id.btn_confirm).performClick();

        // Success leads to the main screen after a delayed step, so the looper clock has to move.
        Driver.open(MainActivity.class, waitForStartLater(MainActivity.class));
        JsonObject user = user("13900000051");
        // The new phone now belongs to the old account's user name.
        assertEquals("oldacct", user.get("user_name").getAsString());
        // After binding, the account has no login_branch in the server state.
        assertFalse(user.has("login_branch"));
        assertRememberedAndLoggedIn("oldacct", "Olga Old");
    }

    @Test
    public void completeHongKongPhone() {
        Intent complete = logInExpecting("hkuser", "HkUser#2024", SetPhoneNumberByHkActivity.class);
        SetPhoneNumberByHkActivity set = Driver.open(SetPhoneNumberByHkActivity.class, complete);
        // Seven digits are too few for this screen's number, and the error shows without any
        // request.
        fill(set, R.id.edt_input_phone_number, "5123456");
        set.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_show_error_number).getVisibility());
        fill(set, R.id.edt_input_phone_number, "51234567");
        fill(set, R.id.edt_input_phone_number_again, "51234568");
        set.findViewById(R.id.btn_confirm).performClick();
        // The repeat differs in its last digit, so the repeat field shows the mismatch text.
        assertEquals(app.getString(R.string.Inconsistent_input), text(set, R.id.tv_show_error_number_again));
        // a number another account uses
        user("13800000003").addProperty("phone", "51234567");
        fill(set, R.id.edt_input_phone_number_again, "51234567");
        set.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("number refused", () -> "This phone number is already in use".equals(text(set, R.id.tv_show_error_number_again)));

        // The owner is now found by the borrowed number and gets its own phone back, which frees
        // the number for the second confirm.
        user("51234567").addProperty("phone", "13800000003");
        set.findViewById(R.id.btn_confirm).performClick();
        Driver.open(MainActivity.class, waitForStartLater(MainActivity.class));
        // After completion the number belongs to the account that logged in.
        assertEquals("hkuser", user("51234567").get("user_name").getAsString());
        assertRememberedAndLoggedIn("hkuser", "Harry Kwok");
    }

    @Test
    public void legacyAccountChecksNameThenSetsPassword() {
        // A legacy account's log-in does not leave the login screen; it opens a name-check dialog
        // there.
        LoginActivity login = logInOn("legacy", "Legacy#2024");
        Dialog verify = waitForDialog(R.id.edt_name);
        // The dialog shows the family name the server holds for the account, and the user must
        // type the given name.
        assertEquals("Chen", ((TextView) verify.findViewById(R.id.tv_name)).getText().toString());
        // a wrong family name: the error bubble, then the check again
        ((EditText) verify.findViewById(R.id.edt_name)).setText("Li");
        verify.findViewById(R.id.btn_confirm).performClick();
        Driver.waitUntil("failure", () -> Driver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.Name_ver_failed)));
        // After the failure message the check dialog is expected again, so the test waits for a
        // fresh dialog with the name field.
        verify = waitForDialog(R.id.edt_name);
        ((EditText) verify.findViewById(R.id.edt_name)).setText("Jing");
        verify.findViewById(R.id.btn_confirm).performClick();

        // A correct name leads to the password dialog, which is recognized by its repeat field.
        Dialog password = waitForDialog(R.id.edt_input_psd_again);
        ((EditText) password.findViewById(R.id.edt_input_psd)).setText("Legacy#2025");
        ((EditText) password.findViewById(R.id.edt_input_psd_again)).setText("Legacy#2025");
        password.findViewById(R.id.btn_confirm_set_password).performClick();
        // Success shows only as the login screen clearing its password field after a delay, so the
        // test polls with the clock moving.
        Driver.waitUntil("password field cleared", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return text(login, R.id.editText_password).isEmpty();
        });
        JsonObject user = userNamed("legacy");
        assertEquals("Legacy#2025", user.get("password").getAsString());
        // The server no longer marks this account with a log-in branch, so the next log-in is an
        // ordinary one.
        assertFalse(user.has("login_branch"));
        Driver.logIn("legacy", "Legacy#2025");
    }

    // ---- agreements, the API host, the push-opened screen

    @Test
    public void privacyStatementAndServiceAgreementPages() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_pri_state).performClick();
        PrivacyStatementActivity privacy = Driver.open(PrivacyStatementActivity.class, Driver.waitForStart(PrivacyStatementActivity.class));
        // The agreement pages share this base address and differ only in docType, plus a version
        // parameter for older versions.
        String url = "https://www.docs-portal.example/Home/Conceal?appId=YOUR_APP_ID&docType=";
        assertEquals(url + "Privacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.tv_history).performClick();
        HistoryVersionActivity history = Driver.open(HistoryVersionActivity.class, Driver.waitForStart(HistoryVersionActivity.class));
        ListView versions = history.findViewById(R.id.lv_versions);
        // A click on the first row opens the privacy page again for that row's version.
        versions.performItemClick(null, 0, 0);
        String version = (String) versions.getAdapter().getItem(0);
        PrivacyStatementActivity old = Driver.open(PrivacyStatementActivity.class, Driver.waitForStart(PrivacyStatementActivity.class));
        assertEquals(url + "Privacy&version=" + version, shadowOf((WebView) old.findViewById(R.id.webview)).getLastLoadedUrl());
        // A page that already shows an older version offers no history link.
        assertEquals(View.GONE, old.findViewById(R.id.tv_history).getVisibility());

        login.findViewById(R.id.tv_service_agreement).performClick();
        ServiceAgreementActivity service = Driver.open(ServiceAgreementActivity.class, Driver.waitForStart(ServiceAgreementActivity.class));
        assertEquals(url + "Service", shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadedUrl());
        service.findViewById(R.id.tv_history).performClick();
        // The service agreement reuses the history screen and tells it which document to list with
        // the isAgreement extra.
        assertTrue(Driver.waitForStart(HistoryVersionActivity.class).getBooleanExtra("isAgreement", false));
    }

    @Test
    public void switchApiHostInDebugBuild() {
        String server = ReplacementServer.url() + "api/";
        // A different spelling of the same server, so the test can tell a typed address from a
        // listed one while both still work.
        String typed = server.replace("127.0.0.1", "localhost"); // the same server under another name
        // The host chooser on a long click is only for debuggable builds, so the flag is set here
        // and cleared in finally.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            SelsalioAPIs.HOST = typed;
            LoginActivity login = openLogin();
            // the list comes from the server-list address (HOST_114), a row becomes HOST
            login.findViewById(R.id.lg_version).performLongClick();
            Dialog choose = waitForDialog(R.id.lv_apis);
            // The custom-address field starts with the current HOST.
            assertEquals(typed, text(choose, R.id.edt_input_cusotom_apis));
            ListView apis = choose.findViewById(R.id.lv_apis);
            // The server list holds one entry, the replacement server's own address.
            assertEquals(1, apis.getAdapter().getCount());
            apis.performItemClick(null, 0, 0);
            // Picking a row sets HOST to that row's address and closes the dialog.
            assertEquals(server, SelsalioAPIs.HOST);
            assertFalse(choose.isShowing());

            // or a typed address: with "http:" and at least 10 characters
            login.findViewById(R.id.lg_version).performLongClick();
            choose = waitForDialog(R.id.lv_apis);
            ((EditText) choose.findViewById(R.id.edt_input_cusotom_apis)).setText(typed.replace("http://", ""));
            choose.findViewById(R.id.btn_accept).performClick();
            assertEquals(app.getString(R.string.input_Correct_address), ShadowToast.getTextOfLatestToast());
            assertTrue(choose.isShowing());
            ((EditText) choose.findViewById(R.id.edt_input_cusotom_apis)).setText(typed.substring(0, typed.length() - 1));
            choose.findViewById(R.id.btn_accept).performClick();
            assertEquals(typed, SelsalioAPIs.HOST);
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
            // Restores the address the other tests use, even when an assert above failed.
            ReplacementServer.point();
        }
    }

    @Test
    public void pushNotificationOpensItsPage() {
        // The notification data as a JSON string in the intent's data: Code picks the page and Id
        // becomes its pw_id extra.
        String payload = "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_extras\":{\"Code\":\"plantdetails\",\"Id\":\"ps-1001\"}}";
        OpenClickActivity open = Driver.open(OpenClickActivity.class,
                new Intent(app, OpenClickActivity.class).setData(Uri.parse(payload)));
        Intent page = Driver.waitForStart(PlantDetailsActivity.class);
        assertEquals("ps-1001", page.getStringExtra("pw_id"));
        // The screen that handles the tap forwards and closes itself.
        assertTrue(open.isFinishing());
    }

    // ---- helpers

    private LoginActivity openLogin() {
        return Driver.open(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    private String sp(String key) {
        // String.valueOf makes any stored type comparable as text; a missing key gives "".
        return String.valueOf(SPUtils.get(app, key, ""));
    }

    /** Logs in on the login screen (remember ticked, agreement ticked) and returns the screen. */
    private LoginActivity logInOn(String account, String password) {
        LoginActivity login = openLogin();
        // Driver.type, since the login screen's field checks are not tested here.
        Driver.type(login, R.id.editText_username, account);
        Driver.type(login, R.id.editText_password, password);
        login.findViewById(R.id.cb_agreen).performClick();
        Driver.clickGuarded(login.findViewById(R.id.login_btn));
        return login;
    }

    private Intent logInExpecting(String account, String password, Class<? extends Activity> screen) {
        logInOn(account, password);
        // The branch screen is chosen by the server's log-in answer; waitForStart fails if another
        // screen starts.
        Intent next = Driver.waitForStart(screen);
        // Branch screens get the typed account and password as extras, so they can log in again
        // after finishing.
        assertEquals(account, next.getStringExtra("userName"));
        assertEquals(password, next.getStringExtra("passWord"));
        return next;
    }

    /** After a log-in branch: the account is remembered for the login screen and the main screen has what it reads. */
    private void assertRememberedAndLoggedIn(String account, String displayName) {
        // The remembered account is checked inside the stored JSON text, so other keys in it do
        // not matter.
        assertTrue(sp("userJson").contains("\"userName\":\"" + account + "\""));
        assertEquals("list_owner", sp("user_permission"));
        assertEquals("", sp("task_view"));
        assertTrue(sp("userInfo").contains(displayName));
        // Compares against a boxed true, so a missing flag (the false default) fails.
        assertEquals(true, SPUtils.get(app, "isLogined", false));
    }

    /** Focuses the field (the screens validate the focused one) and types into it. */
    private static void fill(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // The screens validate only the focused field, so a field that could not take focus would
        // skip its check; asserting requestFocus makes that fail loudly.
        assertTrue(field.requestFocus());
        // setText fires the text watchers, which run the screen's validation.
        field.setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The human check before an SMS: the page (assets/ali_sms_verification.html) hands the app its
     * verify parameter through the "testInterface" bridge when tapped; the WebView here runs no
     * script, so the test makes the page's call.
     */
    private void passCaptcha() {
        // The captcha opens as a dialog holding a WebView; its presence means the screen is
        // waiting for the check.
        Dialog dialog = waitForDialog(R.id.webview);
        WebView web = dialog.findViewById(R.id.webview);
        assertEquals(CAPTCHA_PAGE, shadowOf(web).getLastLoadedUrl());
        String page = asset("ali_sms_verification.html");
        // Confirms the page still makes the very call the test imitates below, so the imitation
        // cannot drift from the page.
        assertTrue(page.contains("testInterface.getCaptchaVerifyParam(JSON.stringify({verified: true"));
        try {
            Object bridge = shadowOf(web).getJavascriptInterface("testInterface");
            // Looked up on the registered bridge object by name and parameter type, as the page's
            // script would call it.
            Method call = bridge.getClass().getMethod("getCaptchaVerifyParam", String.class);
            call.setAccessible(true);
            // Passes a verified result stamped with the current time, shaped like the JSON the
            // page builds.
            call.invoke(bridge, "{\"verified\":true,\"time\":" + System.currentTimeMillis() + "}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The bridge call's follow-up work is posted to the main looper; idling runs it, which
        // sends the SMS request and closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private String asset(String name) {
        try (InputStream in = app.getAssets().open(name); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter makes the whole stream one token, so next() returns the full
            // file; an empty file would throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest dialog once it holds a view of that id and shows. */
    private static Dialog waitForDialog(int id) {
        Driver.waitUntil("dialog", () -> {
            // Each poll moves the clock 100 ms, so delayed dialogs get shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper with its clock moving (the screens' delayed steps) until the app asks for the screen. */
    private static Intent waitForStartLater(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Driver.waitUntil("start of " + screen.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Drains every started intent; those for other screens are consumed and lost, so one
            // call finds only the first match.
            for (Intent i; (i = Driver.nextStarted()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // ---- the server's state

    private static com.google.gson.JsonArray list(String name) {
        // Reads the server's state freshly on every call, so each helper sees the latest codes and
        // users.
        JsonObject root = ReplacementServer.state();
        // A list the server has not created yet reads as empty, so size checks give 0 and not an
        // exception.
        return root.has(name) ? root.getAsJsonArray(name) : new com.google.gson.JsonArray();
    }

    /**
     * The text of the picture code the screen shows, once the server has issued it and the screen
     * has taken it (its request's progress dialog is gone).
     */
    private static String pictureCode() {
        // Also waits for the picture request's progress dialog to close; otherwise the code may
        // not yet be the one on screen.
        Driver.waitUntil("picture code", () -> lastImageCode() != null && !ShadowDialog.getLatestDialog().isShowing());
        return lastImageCode();
    }

    /** The code of the newest picture code the server issued and not yet used, or null. */
    private static String lastImageCode() {
        com.google.gson.JsonArray codes = list("imageCodes");
        // The newest code is the last entry, which is the one the screen shows after a refresh.
        return codes.size() == 0 ? null : codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /** The newest SMS code of that type sent to the phone, or null. */
    private static String sms(String phone, String type) {
        String code = null;
        // Scans the whole list and keeps the last match, so a code requested again wins over
        // earlier ones.
        for (JsonElement e : list("sms")) {
            JsonObject s = e.getAsJsonObject();
            if (phone.equals(s.get("phone").getAsString()) && type.equals(s.get("type").getAsString())) {
                code = s.get("code").getAsString();
            }
        }
        return code;
    }

    private static JsonObject userNamed(String userName) {
        // Returns the first user whose user_name matches, or null when none does.
        for (JsonElement e : list("users")) {
            if (userName.equals(e.getAsJsonObject().get("user_name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(String phone) {
        for (JsonElement e : list("users")) {
            // Finds a user by phone; the first match wins, and null means no account has that
            // number.
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
