package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Replacement server (stubs/server): the station forms. Adding a station (new form
 * v4/PowerStationSurvey/AddPowerStation, older forms PowerStation/AddPowerStation), editing its
 * basic information or contacts (v4/PowerStationSurvey/UpdatePowerStation type "1" / "2"), the
 * default yield rate (v4/PowerStationSurvey/GetSystemSettingByUserId, Org/GetYieldRate: the list
 * "systemSettings" {uid or org_code, yield_rate}), the district tree (District/GetSubDistrictList:
 * the list "districts" {adcode, name, level, parent}); the stations without devices are MapHandler's
 * v3/PlantSearch/GetMonitorData (plantEquipment -1). A new station goes into "stations" with the fields the station
 * list reads (id, name, orgCode, ownerUid, type 1-5, capacity, modeOfContribution …) and keeps the
 * form's other fields under the request's names; phones stay Base64 as sent.
 */
final class StationFormHandler implements Router.Part {
    /** pw_type as the forms send it; type = index + 1 (household, roof, poverty relief, ground, storage). */
    private static final List<String> TYPES = Arrays.asList("家庭户用", "工商业屋顶", "扶贫电站", "地面电站", "储能电站");
    private static final String[] BASIC = {"pw_areacode", "detail_address", "area_address", "as_amount", "battery_capacity",
            "investment", "notes"};
    private static final String[] CONTACTS = {"owner_name", "owner_phone", "owner_phone_code", "contacts_phone",
            "contacts_phone_code", "installer_phone", "installer_phone_code"};

    @Override
    public void register(Router r) {
        r.session("v4/PowerStationSurvey/GetSystemSettingByUserId", q -> {
            JsonObject data = new JsonObject();
            data.addProperty("yield_rate", yieldRate("uid", State.str(q.user(), "uid")));
            return Reply.ok(data);
        });
        r.session("v4/PowerStationSurvey/AddPowerStation", this::add);
        r.session("v4/PowerStationSurvey/UpdatePowerStation", this::update);
        r.session("PowerStation/AddPowerStation", this::addOlder);
        r.session("Org/GetYieldRate", this::orgYieldRate);
        r.session("District/GetSubDistrictList", q -> {
            JsonArray data = new JsonArray();
            for (JsonObject d : State.all("districts", "parent", q.param("adcode", ""))) {
                JsonObject row = d.deepCopy();
                row.remove("parent");
                data.add(row);
            }
            return Reply.ok(data);
        });
    }

    private static String yieldRate(String field, String value) {
        return State.str(State.one("systemSettings", field, value), "yield_rate");
    }

    /** Form field org_cod: an installer's yield rate by its code, or the caller's own without one. */
    private Reply orgYieldRate(Request q) {
        String org = q.param("org_cod", "");
        if (!org.isEmpty() && State.one("orgs", "code", org) == null) {
            return Reply.fail(100028, "Installer code not found");
        }
        String rate = org.isEmpty() ? yieldRate("uid", State.str(q.user(), "uid")) : yieldRate("org_code", org);
        JsonObject data = new JsonObject();
        data.addProperty("yieldrate", rate.isEmpty() ? null : Double.valueOf(rate));
        return Reply.ok(data);
    }

    /** The AddPowerStationRequestBean body; answers {pw_id} or the code of the first field in error. */
    private Reply add(Request q) {
        JsonObject body = q.json();
        Reply error = checkBasic(q.user(), body, null);
        if (error == null) {
            error = checkContacts(body);
        }
        if (error != null) {
            return error;
        }
        JsonObject s = newStation(q.user(), State.str(body, "org_code"));
        applyBasic(s, body);
        applyContacts(s, body);
        JsonObject owner = State.userByLogin(decode(State.str(body, "owner_phone")));
        if (!State.orgUser(q.user())) {
            s.addProperty("ownerUid", State.str(q.user(), "uid"));
        } else if (owner != null) {
            s.addProperty("ownerUid", State.str(owner, "uid"));
        }
        State.list("stations").add(s);
        JsonObject data = new JsonObject();
        data.addProperty("pw_id", State.str(s, "id"));
        return Reply.ok(data);
    }

    /** The same body with pw_id: type "1" changes the basic information, "2" the contacts. */
    private Reply update(Request q) {
        JsonObject body = q.json();
        JsonObject s = State.one("stations", "id", State.str(body, "pw_id"));
        if (s == null || !State.stationsOf(q.user()).contains(s)) {
            return Reply.fail(100155, "No such station");
        }
        boolean basic = State.str(body, "type").equals("1");
        Reply error = basic ? checkBasic(q.user(), body, s) : checkContacts(body);
        if (error != null) {
            return error;
        }
        if (basic) {
            applyBasic(s, body);
        } else {
            applyContacts(s, body);
            s.addProperty("orgCode", State.str(body, "org_code"));
        }
        return Reply.ok(null);
    }

    private static Reply checkBasic(JsonObject user, JsonObject body, JsonObject editing) {
        String name = State.str(body, "pw_name").trim();
        if (name.isEmpty()) {
            return Reply.fail(100100, "Please enter the station name");
        }
        for (JsonObject other : State.stationsOf(user)) {
            if (other != editing && State.str(other, "name").equalsIgnoreCase(name)) {
                return Reply.fail(100101, "A station of this name already exists");
            }
        }
        if (State.str(body, "pw_address").trim().isEmpty()) {
            return Reply.fail(100102, "Please choose the station address");
        }
        if (!State.str(body, "as_amount").matches("\\d*")) {
            return Reply.fail(100103, "The number of inverters must be a whole number");
        }
        Double capacity = number(State.str(body, "as_capacity"));
        if (capacity == null) {
            return Reply.fail(100104, "Please enter the capacity");
        }
        if (capacity <= 0) {
            return Reply.fail(100105, "The capacity must be above 0");
        }
        if (!State.str(body, "investment").isEmpty() && number(State.str(body, "investment")) == null) {
            return Reply.fail(100107, "The investment must be a number");
        }
        JsonArray schedule = array(body, "pw_yieldrate_list");
        if (State.str(body, "pw_yieldrate").isEmpty() && schedule.size() == 0) {
            return Reply.fail(100109, "Please enter the yield rate");
        }
        for (String rate : rates(body)) {
            Double r = number(rate);
            if (r == null || r < 0 || r > 10) {
                return Reply.fail(100110, "The yield rate must be a number from 0 to 10");
            }
        }
        Double battery = number(State.str(body, "battery_capacity"));
        if (State.str(body, "pw_type").equals(TYPES.get(4)) && (battery == null || battery <= 0)) {
            return Reply.fail(100152, "Please enter the battery capacity");
        }
        return null;
    }

    /** The single rate (when sent) and every rate of the schedule. */
    private static List<String> rates(JsonObject body) {
        List<String> rates = new java.util.ArrayList<>();
        if (!State.str(body, "pw_yieldrate").isEmpty() && array(body, "pw_yieldrate_list").size() == 0) {
            rates.add(State.str(body, "pw_yieldrate"));
        }
        for (JsonElement e : array(body, "pw_yieldrate_list")) {
            rates.add(State.str(e.getAsJsonObject(), "yieldrate"));
        }
        return rates;
    }

    private static Reply checkContacts(JsonObject body) {
        String org = State.str(body, "org_code");
        if (!org.isEmpty() && State.one("orgs", "code", org) == null) {
            return Reply.fail(100154, "Installer code not found");
        }
        String[][] phones = {{"owner_phone", "100117"}, {"installer_phone", "100119"}, {"contacts_phone", "100120"}};
        for (String[] p : phones) {
            if (!decode(State.str(body, p[0])).matches("\\d{0,15}")) {
                return Reply.fail(Integer.parseInt(p[1]), "Please enter a valid phone number");
            }
        }
        return null;
    }

    private static JsonObject newStation(JsonObject user, String orgCode) {
        JsonObject s = new JsonObject();
        s.addProperty("id", State.nextId("ps"));
        s.addProperty("orgCode", orgCode);
        s.addProperty("ownerUid", "");
        s.addProperty("createdDaysAgo", 0);
        s.addProperty("picture", "");
        s.addProperty("creatorUid", State.str(user, "uid"));
        return s;
    }

    private static void applyBasic(JsonObject s, JsonObject body) {
        s.addProperty("name", State.str(body, "pw_name").trim());
        s.addProperty("type", TYPES.indexOf(State.str(body, "pw_type")) + 1);
        s.addProperty("capacity", number(State.str(body, "as_capacity")));
        s.addProperty("address", State.str(body, "pw_address"));
        s.addProperty("longitude", number(State.str(body, "pw_longitude")));
        s.addProperty("latitude", number(State.str(body, "pw_latitude")));
        int mode = body.has("range_type") ? body.get("range_type").getAsInt() : 0;
        s.addProperty("modeOfContribution", mode >= 1 && mode <= 4 ? mode : 1);
        JsonArray schedule = array(body, "pw_yieldrate_list").deepCopy();
        for (JsonElement e : schedule) {
            if (State.str(e.getAsJsonObject(), "yieldrate_id").isEmpty()) {
                e.getAsJsonObject().addProperty("yieldrate_id", State.nextId("yr"));
            }
        }
        s.add("pw_yieldrate_list", schedule);
        // the rate of today: the schedule's last row whose date has come, else the single rate
        String rate = State.str(body, "pw_yieldrate");
        for (JsonElement e : schedule) {
            if (State.str(e.getAsJsonObject(), "stat_date").compareTo(State.today().toString()) <= 0) {
                rate = State.str(e.getAsJsonObject(), "yieldrate");
            }
        }
        s.addProperty("yieldRate", number(rate));
        for (String f : BASIC) {
            s.add(f, body.has(f) ? body.get(f) : null);
        }
    }

    private static void applyContacts(JsonObject s, JsonObject body) {
        for (String f : CONTACTS) {
            s.add(f, body.has(f) ? body.get(f) : null);
        }
        JsonArray visitors = array(body, "list_pwvisitor").deepCopy();
        for (JsonElement e : visitors) {
            if (State.str(e.getAsJsonObject(), "visitor_id").isEmpty()) {
                e.getAsJsonObject().addProperty("visitor_id", State.nextId("visitor"));
            }
        }
        s.add("list_pwvisitor", visitors);
    }

    /**
     * The older forms' StationOwnerBean body: the installer code (org_code) must exist (100028);
     * the first owner by phone becomes the owner, else a caller who is no installer. Answers {id, pw_name}.
     */
    private Reply addOlder(Request q) {
        JsonObject body = q.json();
        String org = State.str(body, "org_code");
        if (!org.isEmpty() && State.one("orgs", "code", org) == null) {
            return Reply.fail(100028, "Installer code not found");
        }
        Double capacity = number(State.str(body, "pw_capacity"));
        if (State.str(body, "pw_name").trim().isEmpty() || capacity == null || capacity <= 0) {
            return Reply.fail(100100, "Please enter the station name and capacity");
        }
        JsonObject s = newStation(q.user(), org.isEmpty() && State.orgUser(q.user()) ? State.str(q.user(), "org_code") : org);
        s.addProperty("name", State.str(body, "pw_name").trim());
        s.addProperty("type", TYPES.indexOf(State.str(body, "pw_type")) + 1);
        s.addProperty("capacity", capacity);
        s.addProperty("address", State.str(body, "pw_address"));
        s.addProperty("longitude", number(State.str(body, "pw_longitude")));
        s.addProperty("latitude", number(State.str(body, "pw_latitude")));
        s.addProperty("yieldRate", number(State.str(body, "pw_yieldrate")));
        s.addProperty("modeOfContribution", Math.max(1, body.get("range_type").getAsInt()));
        for (String f : new String[]{"pw_areacode", "pw_towncn", "pw_inventersnum", "battery_capacity", "master_contact",
                "installer_contact", "list_pwowner"}) {
            s.add(f, body.get(f));
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement e : array(body, "list_attachment")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("file_name", State.str(a, "file_name"));
            p.addProperty("bytes", Base64.getMimeDecoder().decode(State.str(a, "base64")).length);
            pictures.add(p);
        }
        s.add("pictures", pictures);
        JsonArray owners = array(body, "list_pwowner");
        JsonObject owner = owners.size() == 0 ? null : State.userByLogin(State.str(owners.get(0).getAsJsonObject(), "owner_phone"));
        s.addProperty("ownerUid", owner != null ? State.str(owner, "uid") : State.orgUser(q.user()) ? "" : State.str(q.user(), "uid"));
        State.list("stations").add(s);
        JsonObject data = new JsonObject();
        data.addProperty("id", State.str(s, "id"));
        data.addProperty("pw_name", State.str(s, "name"));
        return Reply.ok(data);
    }

    private static JsonArray array(JsonObject body, String field) {
        return body.has(field) && body.get(field).isJsonArray() ? body.getAsJsonArray(field) : new JsonArray();
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "?"; // not Base64: no valid phone
        }
    }
}
