package com.selsalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Replacement server (stubs/server): accounts under Account/ — picture codes, SMS codes (with and
 * without the picture code and the human check, and for a logged-in old account), registration by
 * phone (owners; dealers wait for review in "applications") and by e-mail, password reset by
 * phone and by e-mail, binding or completing a phone, the legacy name check and its new password.
 * Issued picture codes live in "imageCodes" {id, code}; sent SMS codes in "sms" {phone, phonecode,
 * type, code} (type 1 register, 2 reset, 8 bind); reset mails in "mails". Each code is used once.
 * Phones, passwords and account names travel Base64 where SelsalioAPIs encodes them.
 */
final class AccountHandler implements Router.Part {
    static final int WRONG_IMAGE_CODE = 100012;
    static final int PHONE_TAKEN = 100013;
    static final int PHONE_IN_USE = 100014;
    static final int NAME_MISMATCH = 100015;
    static final int WRONG_SMS_CODE = 100016;
    static final int UNKNOWN_PHONE = 100017;
    static final int UNKNOWN_EMAIL = 100096;
    static final int EMAIL_TAKEN = 100097;
    static final int BAD_PHONE = 100098;
    static final int NOT_VERIFIED = 100099;
    /** The app's own password rule (InputValUtils.valPsd). */
    private static final Pattern PASSWORD = Pattern.compile("^(?![a-zA-Z]+$)(?!\\d+$)(?![\\W_]+$)\\S[a-zA-Z\\d\\W_]{6,30}\\S$");
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router r) {
        r.open("Account/SecurityCode", q -> imageCode());
        r.open("Account/SendPhoneCodeV2", this::sendChecked);
        r.open("Account/SendPhoneCode", q -> send(b64(q, "phone"), q.param("phonecode", ""), q.param("type", ""), null));
        r.session("Account/SendPhoneCodeHasToken", q -> {
            JsonObject body = q.json();
            return captcha(State.str(body, "captchaVerifyParam")) ? send(decode(State.str(body, "phone")),
                    State.str(body, "phonecode"), State.str(body, "type"), q.user()) : Reply.fail(NOT_VERIFIED, "Human verification failed");
        });
        r.open("Account/Register", this::registerByPhone);
        r.open("Account/MailRegister", this::registerByMail);
        r.open("Account/UpdatePwd", this::resetByPhone);
        r.open("Account/ApplyResetPassword", this::resetByMail);
        r.open("Account/UpdatePhone", this::bindPhone);
        r.open("Account/CompletePhone", this::completePhone);
        r.open("Account/CheckUserName", q -> {
            JsonObject u = named(q);
            if (u == null) {
                return Reply.fail(NAME_MISMATCH, "Validation failure");
            }
            JsonObject data = new JsonObject();
            data.addProperty("able_change", State.str(u, "able_change").equals("true"));
            return Reply.ok(data);
        });
        r.open("Account/UpdatePwdByName", this::newPasswordByName);
    }

    /** A new 4-digit picture code: its id and a PNG of its digits (Base64). */
    private Reply imageCode() throws IOException {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject issued = new JsonObject();
        issued.addProperty("id", State.nextId("img"));
        issued.addProperty("code", code);
        State.list("imageCodes").add(issued);
        JsonObject data = new JsonObject();
        data.addProperty("id", State.str(issued, "id"));
        data.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code)));
        return Reply.ok(data);
    }

    /** SendPhoneCodeV2: the picture code (id, code) and the human check come first. */
    private Reply sendChecked(Request q) {
        if (!captcha(q.param("captchaVerifyParam", ""))) {
            return Reply.fail(NOT_VERIFIED, "Human verification failed");
        }
        if (!take("imageCodes", "id", q.param("id", ""), "code", q.param("code", ""))) {
            return Reply.fail(WRONG_IMAGE_CODE, "Incorrect picture code");
        }
        return send(b64(q, "phone"), q.param("phonecode", ""), q.param("type", ""), null);
    }

    /** The parameter of the verification page (ali_sms_verification.html): {"verified": true, …}. */
    private static boolean captcha(String param) {
        try {
            JsonElement e = JsonParser.parseString(param);
            return e.isJsonObject() && State.str(e.getAsJsonObject(), "verified").equals("true");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Sends (stores) an SMS code after the type's rule: 1, 3 (new phone of an account) and 8 want a
     * free phone, 2 a known one, 10 and 11 (cancel the account, new password) the caller's own.
     */
    private Reply send(String phone, String phonecode, String type, JsonObject caller) {
        if (!phone.matches("\\d{6,15}")) {
            return Reply.fail(BAD_PHONE, "Please enter a valid phone number");
        }
        JsonObject owner = State.one("users", "phone", phone);
        if ((type.equals("1") || type.equals("3") || type.equals("8")) && owner != null && owner != caller) {
            return Reply.fail(PHONE_TAKEN, "This phone number is already registered");
        }
        if (type.equals("2") && owner == null) {
            return Reply.fail(UNKNOWN_PHONE, "No account uses this phone number");
        }
        if ((type.equals("10") || type.equals("11")) && !phone.equals(State.str(caller, "phone"))) {
            return Reply.fail(UNKNOWN_PHONE, "This is not the account's phone number");
        }
        State.list("sms").asList().removeIf(e -> State.str(e.getAsJsonObject(), "phone").equals(phone)
                && State.str(e.getAsJsonObject(), "type").equals(type)); // a new code replaces the one sent before
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("phonecode", phonecode);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        State.list("sms").add(sms);
        return Reply.ok(null);
    }

    /** Whether the SMS code of that type was sent to the phone; a matching code is used up. */
    static boolean smsCode(String phone, String type, String code) {
        for (Iterator<JsonElement> it = State.list("sms").iterator(); it.hasNext(); ) {
            JsonObject s = it.next().getAsJsonObject();
            if (State.str(s, "phone").equals(phone) && State.str(s, "type").equals(type) && State.str(s, "code").equals(code)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Account/Register: owners (org_type 0) become users who can log in by phone; dealers
     * (org_type 1, an existing org code) are kept in "applications" for review. A refusal names
     * the field in data (phone, display_Name, check_code, org_code, psd); success has data "".
     */
    private Reply registerByPhone(Request q) {
        String phone = b64(q, "phone");
        String name = q.param("display_Name", "").trim();
        String password = b64(q, "password");
        boolean dealer = "1".equals(q.param("org_type"));
        if (State.one("users", "phone", phone) != null || State.one("applications", "phone", phone) != null) {
            return Reply.of(PHONE_TAKEN, "This phone number is already registered", "phone");
        }
        if (name.isEmpty() || nameTaken(name)) {
            return Reply.of(1, "This name is already in use", "display_Name");
        }
        if (!smsCode(phone, "1", q.param("check_code", ""))) {
            return Reply.of(WRONG_SMS_CODE, "Incorrect verification code", "check_code");
        }
        if (dealer && State.one("orgs", "code", q.param("org_code", "")) == null) {
            return Reply.of(1, "Unknown distributor code", "org_code");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.of(1, "The password does not meet the rules", "psd");
        }
        JsonObject user = newUser(phone, name, password);
        user.addProperty("phone", phone);
        user.addProperty("phone_code", q.param("phone_code", ""));
        if (dealer) {
            user.addProperty("org_code", q.param("org_code"));
            State.list("applications").add(user);
        } else {
            State.list("users").add(user);
        }
        return Reply.ok("");
    }

    /** Account/MailRegister: an owner who logs in by e-mail (password sent plain). */
    private Reply registerByMail(Request q) {
        String email = q.param("email", "").trim();
        String name = q.param("display_name", "").trim();
        String password = q.param("password", "");
        if (email.isEmpty() || State.userByLogin(email) != null) {
            return Reply.fail(EMAIL_TAKEN, "This e-mail is already registered");
        }
        if (name.isEmpty() || nameTaken(name)) {
            return Reply.fail(1, "This name is already in use");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.fail(1, "The password does not meet the rules");
        }
        JsonObject user = newUser(email, name, password);
        user.addProperty("email", email);
        State.list("users").add(user);
        return Reply.ok(null);
    }

    private static boolean nameTaken(String name) {
        for (JsonElement e : State.list("users")) {
            if (State.str(e.getAsJsonObject(), "display_name").equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** A new owner with the seed's newOwner permissions and no station yet. */
    private static JsonObject newUser(String login, String name, String password) {
        JsonObject user = State.root().getAsJsonObject("newOwner").deepCopy();
        user.remove("_about");
        user.addProperty("uid", State.nextId("u"));
        user.addProperty("user_name", login);
        user.addProperty("password", password);
        user.addProperty("display_name", name);
        return user;
    }

    /** Account/UpdatePwd: a phone with an account, its type-2 SMS code, the new password. */
    private Reply resetByPhone(Request q) {
        String phone = b64(q, "phone");
        JsonObject user = State.one("users", "phone", phone);
        if (user == null) {
            return Reply.fail(UNKNOWN_PHONE, "No account uses this phone number");
        }
        if (!smsCode(phone, "2", q.param("check_code", ""))) {
            return Reply.fail(WRONG_SMS_CODE, "Incorrect verification code");
        }
        user.addProperty("password", b64(q, "new_pwd"));
        return Reply.ok(null);
    }

    /** Account/ApplyResetPassword: mails a reset link to a known e-mail (kept in "mails"). */
    private Reply resetByMail(Request q) {
        String email = q.param("email", "").trim();
        JsonObject user = email.isEmpty() ? null : State.one("users", "email", email);
        if (user == null) {
            return Reply.fail(UNKNOWN_EMAIL, "No account uses this e-mail");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("uid", State.str(user, "uid"));
        mail.addProperty("kind", "reset_password");
        State.list("mails").add(mail);
        return Reply.ok(null);
    }

    /** The user whose account and password (Base64 fields) are given, or null. */
    private static JsonObject account(Request q, String account, String password) {
        JsonObject user = State.userByLogin(b64(q, account));
        return user != null && State.str(user, "password").equals(b64(q, password)) ? user : null;
    }

    /** Account/UpdatePhone: an old account binds a phone with its type-8 SMS code. */
    private Reply bindPhone(Request q) {
        JsonObject user = account(q, "account", "password");
        if (user == null) {
            return Reply.fail(AuthHandler.WRONG_LOGIN, "Incorrect account or password");
        }
        String phone = b64(q, "phone");
        if (!smsCode(phone, "8", q.param("check_code", ""))) {
            return Reply.fail(WRONG_SMS_CODE, "Incorrect verification code");
        }
        user.addProperty("phone", phone);
        user.addProperty("phone_code", q.param("phonecode", ""));
        user.remove("login_branch");
        return Reply.ok(null);
    }

    /** Account/CompletePhone: a Hong Kong account adds its 8-digit phone. */
    private Reply completePhone(Request q) {
        JsonObject user = account(q, "account", "password");
        if (user == null) {
            return Reply.fail(AuthHandler.WRONG_LOGIN, "Incorrect account or password");
        }
        String phone = b64(q, "phone");
        if (!phone.matches("\\d{8}")) {
            return Reply.fail(BAD_PHONE, "Please enter an 8-digit phone number");
        }
        JsonObject owner = State.one("users", "phone", phone);
        if (owner != null && owner != user) {
            return Reply.fail(PHONE_IN_USE, "This phone number is already in use");
        }
        user.addProperty("phone", phone);
        user.remove("login_branch");
        return Reply.ok(null);
    }

    /** The legacy user of account "phone" / "pwd" whose full name is display_name, or null. */
    private static JsonObject named(Request q) {
        JsonObject user = account(q, "phone", "pwd");
        String full = State.str(user, "first_name") + State.str(user, "last_name");
        return user != null && !full.isEmpty() && full.equals(q.param("display_name", "").trim()) ? user : null;
    }

    /** Account/UpdatePwdByName: after the name check, the new password; the legacy branch ends. */
    private Reply newPasswordByName(Request q) {
        JsonObject user = named(q);
        if (user == null) {
            return Reply.fail(NAME_MISMATCH, "Validation failure");
        }
        if (!PASSWORD.matcher(b64(q, "new_pwd")).matches()) {
            return Reply.fail(1, "The password does not meet the rules");
        }
        user.addProperty("password", b64(q, "new_pwd"));
        user.addProperty("change_org_type", "true".equals(q.param("change_org_type")));
        user.remove("login_branch");
        return Reply.ok(null);
    }

    /** Removes the entry of list whose key field is key and answers whether its field equals value. */
    private static boolean take(String list, String keyField, String key, String field, String value) {
        for (Iterator<JsonElement> it = State.list(list).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (State.str(o, keyField).equals(key)) {
                it.remove();
                return State.str(o, field).equalsIgnoreCase(value.trim());
            }
        }
        return false;
    }

    private static String b64(Request q, String name) {
        return decode(q.param(name, ""));
    }

    private static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Seven-segment bits per digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG of the digits drawn as seven-segment figures (no fonts needed). */
    private static byte[] png(String digits) throws IOException {
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1D4E89));
        for (int i = 0; i < digits.length(); i++) {
            int s = SEGMENTS[digits.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] bars = {{x, 6, 14, 3}, {x + 12, 6, 3, 14}, {x + 12, 19, 3, 15}, {x, 31, 14, 3},
                    {x - 1, 19, 3, 15}, {x - 1, 6, 3, 14}, {x, 18, 14, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
