package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): the My page part. Account edits (Account/UpdateMyAccountByApp)
 * and cancellation (Account/AccountCancellation) change the user in "users", so GetUser and the
 * next log-in see them; they take the SMS codes AccountHandler sends (Account/SendPhoneCodeHasToken). The yield rate lives in "systemSettings" {uid, yield_rate}, the
 * weather address in "weatherAddresses" (one per userId), the location upload switch in the user's
 * is_upload (positions sent go to the user's "position"). The voice assistant answers from the
 * questions in "voiceAssistant" and the caller's stations, devices and readings.
 */
final class MyPageHandler implements Router.Part {
    static final int REFUSED = 1;
    static final int WRONG_CODE = 100012;
    static final int EMAIL_TAKEN = 100015;
    static final int NAME_TAKEN = 100018;
    static final int SAME_PASSWORD = 100089;

    @Override
    public void register(Router r) {
        r.session("Account/UpdateMyAccountByApp", this::updateAccount);
        r.session("Account/AccountCancellation", this::cancelAccount);
        r.session("Org/GetSystemSettingByUserId", this::systemSetting);
        r.session("Org/SaveSystemSetting", this::saveSystemSetting);
        r.session("SmartOperateMaintenance/UpdateMaintenancePosition", this::position);
        r.session("v3/User/GetWeatherAddressSetting", q -> Reply.ok(State.one("weatherAddresses", "userId", uid(q))));
        r.session("v3/User/SaveWeatherAddressSetting", this::saveWeatherAddress);
        r.session("VoiceAICtr/VoiceRecognition", this::voice);
    }

    private static String uid(Request q) {
        return State.str(q.user(), "uid");
    }

    // ---- SMS codes

    /** Whether code is the one sent to phone for type (AccountHandler sends the codes); a matching code is used up. */
    static boolean useCode(String phone, String type, String code) {
        return AccountHandler.smsCode(phone, type, code);
    }

    // ---- account

    /**
     * JSON {user_name, display_name, phone_code, phone, check_code, email, password} (phone, e-mail
     * and password Base64); empty fields stay as they are. A new password needs the type-11 code
     * of the account's phone, a new phone the type-3 code sent to it.
     */
    private Reply updateAccount(Request q) {
        JsonObject b = q.json();
        JsonObject u = q.user();
        String name = State.str(b, "user_name");
        String email = decode(State.str(b, "email"));
        String phone = decode(State.str(b, "phone"));
        String pwd = decode(State.str(b, "password"));
        String code = State.str(b, "check_code");
        JsonObject other = State.userByLogin(name);
        if (other != null && other != u) {
            return Reply.fail(NAME_TAKEN, "This account name is already taken");
        }
        other = State.userByLogin(email);
        if (other != null && other != u) {
            return Reply.fail(EMAIL_TAKEN, "This e-mail address is already bound to another account");
        }
        boolean newPhone = !phone.isEmpty() && !phone.equals(State.str(u, "phone"));
        if (newPhone && State.userByLogin(phone) != null) {
            return Reply.fail(REFUSED, "This phone number is already bound to an account");
        }
        if (!pwd.isEmpty() && pwd.equals(State.str(u, "password"))) {
            return Reply.fail(SAME_PASSWORD, "The new password must differ from the old one");
        }
        if (!pwd.isEmpty() && !useCode(State.str(u, "phone"), "11", code) || newPhone && !useCode(phone, "3", code)) {
            return Reply.fail(WRONG_CODE, "Incorrect verification code");
        }
        set(u, "user_name", name);
        set(u, "display_name", State.str(b, "display_name"));
        set(u, "email", email);
        set(u, "password", pwd);
        if (newPhone) {
            u.addProperty("phone", phone);
            set(u, "phone_code", State.str(b, "phone_code"));
        }
        return Reply.ok(null);
    }

    private static void set(JsonObject o, String field, String value) {
        if (!value.isEmpty()) {
            o.addProperty(field, value);
        }
    }

    /** Form {reason, check_code}: with the type-10 code of the account's phone the account is removed. */
    private Reply cancelAccount(Request q) {
        JsonObject u = q.user();
        if (!useCode(State.str(u, "phone"), "10", q.param("check_code", ""))) {
            return Reply.fail(WRONG_CODE, "Incorrect verification code");
        }
        State.list("users").remove(u);
        JsonObject c = new JsonObject();
        c.addProperty("uid", State.str(u, "uid"));
        c.addProperty("user_name", State.str(u, "user_name"));
        c.addProperty("reason", q.param("reason", ""));
        c.addProperty("time", LocalDateTime.now().toString());
        State.list("cancellations").add(c);
        return Reply.ok(null);
    }

    // ---- system setting, position

    /** The caller's yield rate {yield_rate}; data null while none is set. */
    private Reply systemSetting(Request q) {
        JsonObject s = State.one("systemSettings", "uid", uid(q));
        if (s == null) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.add("yield_rate", s.get("yield_rate"));
        return Reply.ok(data);
    }

    /** Form {update_field: "yield_rate", yield_rate}: a number above 0, at most 10. */
    private Reply saveSystemSetting(Request q) {
        String field = q.param("update_field", "");
        if (!field.equals("yield_rate")) {
            return Reply.fail(REFUSED, "Unknown setting " + field);
        }
        double rate;
        try {
            rate = Double.parseDouble(q.param(field, ""));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (!(rate > 0 && rate <= 10)) {
            return Reply.fail(REFUSED, "The yield rate must be above 0 and at most 10");
        }
        JsonObject s = State.one("systemSettings", "uid", uid(q));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("uid", uid(q));
            State.list("systemSettings").add(s);
        }
        s.addProperty("yield_rate", rate);
        return Reply.ok(null);
    }

    /**
     * Form {ID (the user), Longitude, Latitude, is_upload, Address, Adcode}: sets the user's upload
     * switch and keeps a position that is sent.
     */
    private Reply position(Request q) {
        JsonObject u = q.user();
        if (!q.param("ID", "").equals(uid(q))) {
            return Reply.fail(REFUSED, "Unknown user");
        }
        int upload;
        try {
            upload = Integer.parseInt(q.param("is_upload", ""));
        } catch (NumberFormatException e) {
            return Reply.fail(REFUSED, "is_upload must be a number");
        }
        u.addProperty("is_upload", upload);
        if (!q.param("Longitude", "").isEmpty()) {
            JsonObject p = new JsonObject();
            for (String f : new String[]{"Longitude", "Latitude", "Address", "Adcode"}) {
                p.addProperty(f.toLowerCase(Locale.ROOT), q.param(f, ""));
            }
            p.addProperty("time", LocalDateTime.now().toString());
            u.add("position", p);
        }
        return Reply.ok(null);
    }

    // ---- weather address

    /** JSON WeatherAddressRequestBean; showing the weather (weatherMark) needs an address. */
    private Reply saveWeatherAddress(Request q) {
        JsonObject b = q.json();
        boolean mark = b.has("weatherMark") && b.get("weatherMark").getAsBoolean();
        if (mark && State.str(b, "weatherAddres").trim().isEmpty()) {
            return Reply.fail(REFUSED, "Choose an address first");
        }
        JsonObject w = State.one("weatherAddresses", "userId", uid(q));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", uid(q));
            State.list("weatherAddresses").add(w);
        }
        w.addProperty("weatherMark", mark);
        for (String f : new String[]{"weatherLong", "weatherLat", "weatherAdcode", "weatherAddres"}) {
            w.addProperty(f, State.str(b, f));
        }
        return Reply.ok(null);
    }

    // ---- voice assistant

    /**
     * Form {qs_content, qs_id, station_id}. The question is the one with qs_id, else the first whose
     * keywords the text contains; none gives type 0, the list of questions. A question's type 1
     * (id 3/10 station, 4/11 device, 9 account) or 2 (an answer text, id 5: today's generation)
     * comes with the caller's stations (only station_id when given) and their devices.
     */
    private Reply voice(Request q) {
        JsonObject assistant = State.root().getAsJsonObject("voiceAssistant");
        String id = q.param("qs_id", "").trim();
        String text = q.param("qs_content", "").trim().toLowerCase(Locale.ROOT);
        JsonObject question = null;
        for (JsonElement e : assistant.getAsJsonArray("questions")) {
            JsonObject qs = e.getAsJsonObject();
            boolean said = false;
            for (JsonElement k : qs.getAsJsonArray("keywords")) {
                said |= !text.isEmpty() && text.contains(k.getAsString());
            }
            if (id.isEmpty() ? said : State.str(qs, "qs_id").equals(id)) {
                question = qs;
                break;
            }
        }
        JsonObject data = new JsonObject();
        if (question == null) {
            data.addProperty("type", "0");
            data.addProperty("id", "");
            data.addProperty("qs_title", State.str(assistant, "title"));
            JsonArray list = new JsonArray();
            for (JsonElement e : assistant.getAsJsonArray("questions")) {
                JsonObject item = new JsonObject();
                item.add("qs_id", e.getAsJsonObject().get("qs_id"));
                item.add("qs_recomm", e.getAsJsonObject().get("qs_recomm"));
                list.add(item);
            }
            data.add("questionlist", list);
            return Reply.ok(data);
        }
        data.addProperty("type", State.str(question, "type"));
        data.addProperty("id", State.str(question, "qs_id"));
        String stationId = q.param("station_id", "").trim();
        JsonArray stations = new JsonArray();
        StringBuilder answer = new StringBuilder();
        List<JsonObject> mine = State.stationsOf(q.user());
        for (JsonObject s : mine) {
            if (!stationId.isEmpty() && !State.str(s, "id").equals(stationId)) {
                continue;
            }
            JsonObject station = new JsonObject();
            station.addProperty("station_id", State.str(s, "id"));
            station.addProperty("station_name", State.str(s, "name"));
            JsonArray inverters = new JsonArray();
            double today = 0;
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                JsonObject inverter = new JsonObject();
                inverter.addProperty("inverter_id", State.str(d, "sn"));
                inverter.addProperty("inverter_name", State.str(d, "name"));
                inverters.add(inverter);
                today += State.energy(d, State.today());
            }
            station.add("inverterlist", inverters);
            stations.add(station);
            answer.append(String.format(Locale.ROOT, "%s generated %.1f kWh today. ", State.str(s, "name"), today));
        }
        data.add("stationlist", stations);
        data.addProperty("answer_content", answer.toString().trim());
        return Reply.ok(data);
    }

    private static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
