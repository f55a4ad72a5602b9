package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): remote control of inverters (the disclaimer and its log, the
 * settings choices and ranges, reading and saving the settings of one inverter or of every
 * inverter of a station), adding and replacing devices, and the older single-station monitor
 * (v2 station detail, its contacts). Seed keys: "disclaimers" {id, daysAgo, content} (the newest
 * is shown), "remoteControl" {countries [{text, value}], params [{key, range ["[min,max]"], unit}],
 * gridVoltageModels (models whose grid voltage range may be set), defaults (an inverter's settings
 * before any was saved)}, "deviceRegistry" {sn, checkCode, type 5 inverter / 1 collector / 2
 * export limiter, model, capacity, storage} (the devices that exist and may be added). Kept:
 * "disclaimerLogs" {uid, disclaimerId, agree, time}, a device's "remote" (its settings, made from
 * the defaults), "replacements" {stationId, oldSn, newSn, memo, uid, time}. Only org users (the
 * station's REMOTE_C, INVERTER_A and EDIT rights) set, add and replace.
 */
final class RemoteControlHandler implements Router.Part {
    static final int NO_RIGHT = 100004;
    static final int BAD_VALUE = 100003;
    static final int OFFLINE = 100090;
    static final int SOME_FAILED = 100091;
    static final int NOT_FOUND = 100080;
    static final int WRONG_CODE = 100083;
    static final int BOUND = 100084;
    static final int NEEDS_BATTERY = 100081;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Save fields: the mark, the value fields it flags, the setting each is kept under. */
    private static final String[][] SETTINGS = {
            {"SaftyCountrySettingMark", "SaftyCountry", "saftyCountry"},
            {"ReactivePowerSettingMark", "ReactivePower", "reactivePower"},
            {"ActivePowerLimitSettingMark", "ActivePowerLimit", "activePowerLimit"},
            {"PowerFactorSettingMark", "PowerFactor", "powerFactor"},
            {"ISOLimitSettingMark", "ISOLimit", "isoLimit"},
            {"InverterStatusSettingMark", "InverterStatus", "inverterStatus"},
            {"GridVoltageSettingMark", "GridVoltageMax", "gridVoltageMax", "GridVoltageMin", "gridVoltageMin"},
            {"setModbusAddressMark", "setModbusAddress", "setModbusAddress", "modbusH", "modbusH"},
            {"fanReverseEnableMark", "fanReverseEnable", "fanReverseEnable"},
    };
    /** The range key (remoteControl.params) of a setting that has one. */
    private static final String[][] RANGES = {{"reactivePower", "ReactivePower"}, {"activePowerLimit", "ActivePower"},
            {"isoLimit", "ISOLimit"}, {"gridVoltageMax", "gridVoltageMax1"}, {"gridVoltageMin", "gridVoltageMin1"},
            {"setModbusAddress", "setModbusAddress1"}};

    @Override
    public void register(Router r) {
        r.session("PowerStation/GetLastOneDisclaimer", q -> Reply.ok(disclaimer()));
        r.session("PowerStation/SaveDisclaimerLog", this::saveDisclaimerLog);
        r.session("PowerStation/GetRemotingConfigSelectListItemForAndrion", this::config);
        r.session("PowerStation/RemoteControlDataInverterParaQueryBySN", this::settings);
        r.session("PowerStation/SaveRemoteControlInverter", q -> save(q, false));
        r.session("PowerStation/SaveRemoteControlALLInverterByStationID", q -> save(q, true));
        r.session("v1/PwInventers/AddPowerStationEquipments", this::add);
        r.session("v1/PwInventers/ChangePowerStationEquipments", this::replace);
        r.session("v2/PowerStation/GetMonitorDetailByPowerstationId_V1", this::monitor);
        r.session("v2/PowerStation/SettingInstaller", this::contact);
    }

    // ---- the disclaimer

    private static JsonObject disclaimer() {
        JsonObject newest = null;
        for (JsonElement e : State.list("disclaimers")) {
            JsonObject d = e.getAsJsonObject();
            newest = newest == null || d.get("daysAgo").getAsInt() < newest.get("daysAgo").getAsInt() ? d : newest;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", State.str(newest, "id"));
        data.addProperty("disclaimer_content", State.str(newest, "content"));
        data.addProperty("create_time", newest == null ? "" : State.today().minusDays(newest.get("daysAgo").getAsInt()).toString());
        return data;
    }

    /** Form id, is_agree: the caller's answer to that disclaimer. */
    private Reply saveDisclaimerLog(Request q) {
        if (State.one("disclaimers", "id", q.param("id", "")) == null) {
            return Reply.fail(BAD_VALUE, "No such disclaimer");
        }
        JsonObject log = new JsonObject();
        log.addProperty("uid", State.str(q.user(), "uid"));
        log.addProperty("disclaimerId", q.param("id"));
        log.addProperty("agree", "true".equals(q.param("is_agree")));
        log.addProperty("time", LocalDateTime.now().format(TIME));
        State.list("disclaimerLogs").add(log);
        return Reply.of(0, "Saved", null);
    }

    // ---- remote settings

    /** Form DeviceSN: the safety countries and, in the same data, what may be set and within which ranges. */
    private Reply config(Request q) {
        JsonObject d = inverter(q, q.param("DeviceSN", ""));
        if (d == null) {
            return Reply.fail(NO_RIGHT, "No remote control of this device");
        }
        JsonObject rc = State.root().getAsJsonObject("remoteControl");
        JsonObject data = new JsonObject();
        data.add("allSaftyCountry", rc.get("countries").deepCopy());
        data.addProperty("gridVoltageSettingMark", gridVoltageSettable(d));
        data.addProperty("fanReverseEnableMark", remote(d).get("fanReverseEnable").getAsInt() == 1);
        data.add("remoteControlParams", rc.get("params").deepCopy());
        return Reply.ok(data);
    }

    /** Form DeviceSN: the inverter's settings, each as set (X) and as the inverter now runs it (X1). */
    private Reply settings(Request q) {
        JsonObject d = inverter(q, q.param("DeviceSN", ""));
        if (d == null) {
            return Reply.fail(NO_RIGHT, "No remote control of this device");
        }
        JsonObject query = new JsonObject();
        query.addProperty("inverterSN", State.str(d, "sn"));
        for (java.util.Map.Entry<String, JsonElement> e : remote(d).entrySet()) {
            query.add(e.getKey(), e.getValue());
            if (!e.getKey().equals("lastModifyDate") && !e.getKey().equals("modbusH") && !e.getKey().equals("fanReverseEnable")) {
                query.add(e.getKey() + "1", e.getValue());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is745", false);
        data.addProperty("isHT", false);
        data.addProperty("errorMessage", "");
        data.add("queryObject", query);
        return Reply.ok(data);
    }

    /**
     * Form InverterSN (and StationID for a station), InverterRemotingLastSetDate and the marks with
     * their values: each flagged value is checked, then kept. An offline inverter can't be reached;
     * for a station the others are set and the failed ones are named.
     */
    private Reply save(Request q, boolean station) {
        JsonObject d = inverter(q, q.param("InverterSN", ""));
        if (d == null || station && !State.str(d, "stationId").equals(q.param("StationID"))) {
            return Reply.fail(NO_RIGHT, "No remote control of this device");
        }
        JsonObject values = new JsonObject();
        for (String[] s : SETTINGS) {
            if ("1".equals(q.param(s[0]))) {
                for (int i = 1; i < s.length; i += 2) {
                    values.addProperty(s[i + 1], q.param(s[i], "").trim());
                }
            }
        }
        String wrong = check(d, values);
        if (wrong != null) {
            return Reply.fail(BAD_VALUE, wrong);
        }
        List<JsonObject> targets = station ? State.devicesOf(State.str(d, "stationId")) : java.util.Collections.singletonList(d);
        List<String> failed = new ArrayList<>();
        for (JsonObject t : targets) {
            if (State.str(t, "status").equals("-1")) {
                failed.add(State.str(t, "sn"));
                continue;
            }
            JsonObject r = remote(t);
            for (java.util.Map.Entry<String, JsonElement> e : values.entrySet()) {
                String v = e.getValue().getAsString();
                double x = e.getKey().equals("fanReverseEnable") ? ("true".equals(v) ? 1 : 0) : Double.parseDouble(v);
                r.addProperty(e.getKey(), x == Math.rint(x) ? (Number) (long) x : x);
            }
            r.addProperty("lastModifyDate", LocalDateTime.now().format(TIME));
        }
        JsonObject data = new JsonObject();
        data.addProperty("errorMessage", failed.isEmpty() ? "" : "Offline inverters can't be set");
        data.addProperty("failedSN", String.join(",", failed));
        if (!station && !failed.isEmpty()) {
            return Reply.fail(OFFLINE, "The inverter is offline");
        }
        return failed.isEmpty() ? Reply.of(0, "Saved", data) : Reply.of(SOME_FAILED, "Some inverters could not be set", data);
    }

    /** Why the values can't be set, or null. */
    private static String check(JsonObject d, JsonObject values) {
        if (values.size() == 0) {
            return "Nothing to set";
        }
        for (java.util.Map.Entry<String, JsonElement> e : values.entrySet()) {
            String key = e.getKey(), v = e.getValue().getAsString();
            if (key.equals("fanReverseEnable")) {
                continue;
            }
            double x;
            try {
                x = Double.parseDouble(v);
            } catch (NumberFormatException ex) {
                return key + " must be a number";
            }
            if (key.equals("saftyCountry") && !countryValues().contains(v)
                    || key.equals("powerFactor") && !(x >= -1 && x <= -0.8 || x >= 0.8 && x <= 1)
                    || key.equals("inverterStatus") && x != 2 && x != 4
                    || !inRange(key, x)) {
                return key + " " + v + " is not allowed";
            }
        }
        if (values.has("gridVoltageMax")) {
            if (!gridVoltageSettable(d)) {
                return "This inverter's grid voltage range can't be set";
            }
            if (values.get("gridVoltageMax").getAsDouble() <= values.get("gridVoltageMin").getAsDouble()) {
                return "The grid voltage maximum must be above the minimum";
            }
        }
        return null;
    }

    private static boolean inRange(String key, double x) {
        for (String[] r : RANGES) {
            if (r[0].equals(key)) {
                for (JsonElement e : State.root().getAsJsonObject("remoteControl").getAsJsonArray("params")) {
                    if (State.str(e.getAsJsonObject(), "key").equals(r[1])) {
                        String[] b = e.getAsJsonObject().getAsJsonArray("range").get(0).getAsString().replaceAll("[\\[\\]]", "").split(",");
                        return x >= Double.parseDouble(b[0]) && x <= Double.parseDouble(b[1]);
                    }
                }
            }
        }
        return true;
    }

    private static List<String> countryValues() {
        List<String> values = new ArrayList<>();
        for (JsonElement e : State.root().getAsJsonObject("remoteControl").getAsJsonArray("countries")) {
            values.add(State.str(e.getAsJsonObject(), "value"));
        }
        return values;
    }

    private static boolean gridVoltageSettable(JsonObject d) {
        for (JsonElement e : State.root().getAsJsonObject("remoteControl").getAsJsonArray("gridVoltageModels")) {
            if (e.getAsString().equals(State.str(d, "model"))) {
                return true;
            }
        }
        return false;
    }

    /** A device's settings, made from the defaults the first time. */
    private static JsonObject remote(JsonObject d) {
        if (!d.has("remote")) {
            JsonObject r = State.root().getAsJsonObject("remoteControl").getAsJsonObject("defaults").deepCopy();
            r.addProperty("lastModifyDate", LocalDate.now().atStartOfDay().minusDays(30).format(TIME));
            d.add("remote", r);
        }
        return d.getAsJsonObject("remote");
    }

    /** An inverter in a station where the caller is an org user (who has the remote-control right), or null. */
    private static JsonObject inverter(Request q, String sn) {
        JsonObject d = State.one("devices", "sn", sn);
        return d != null && State.orgUser(q.user()) && StationHandler.station(q, State.str(d, "stationId")) != null ? d : null;
    }

    // ---- adding and replacing devices

    /** Form pw_id, it_sn, it_checkcode, it_name, equipment_type, battery_capacity ("-1": none given). */
    private Reply add(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        if (s == null || !State.orgUser(q.user())) {
            return Reply.fail(NO_RIGHT, "No permission to add devices to this station");
        }
        String sn = q.param("it_sn", "").trim();
        Reply refused = refuse(sn, q.param("it_checkcode", ""), q.param("equipment_type", ""), q.param("battery_capacity", "-1"));
        if (refused != null) {
            return refused;
        }
        JsonObject known = State.one("deviceRegistry", "sn", sn);
        String name = q.param("it_name", "").trim().isEmpty() ? sn : q.param("it_name").trim();
        if (State.str(known, "type").equals("5")) {
            JsonObject d = new JsonObject();
            d.addProperty("sn", sn);
            d.addProperty("stationId", State.str(s, "id"));
            d.addProperty("name", name);
            d.addProperty("model", State.str(known, "model"));
            d.addProperty("type", "inverter");
            d.addProperty("capacity", known.get("capacity").getAsDouble());
            d.addProperty("status", 0);
            d.addProperty("firmware", "");
            d.addProperty("simExpireDaysFromNow", 365);
            d.addProperty("energyTotalBefore", 0);
            d.add("energyDaily", new JsonArray());
            d.add("powerHourly", new JsonArray());
            battery(d, q.param("battery_capacity", "-1"));
            State.list("devices").add(d);
        } else {
            JsonObject e = new JsonObject();
            e.addProperty("id", State.nextId("eq"));
            e.addProperty("stationId", State.str(s, "id"));
            e.addProperty("kind", "collector");
            e.addProperty("sn", sn);
            e.addProperty("name", name);
            e.addProperty("type", State.str(known, "type"));
            e.addProperty("state", 1);
            State.list("equipment").add(e);
        }
        return Reply.of(0, "Added", null);
    }

    /** JSON ChangBean {pw_id, it_sn_old, it_sn_new, it_name_new, it_checkcode, memo, battery_capacity, equipment_type}. */
    private Reply replace(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        if (s == null || !State.orgUser(q.user())) {
            return Reply.fail(NO_RIGHT, "No permission to replace devices of this station");
        }
        JsonObject old = State.one("devices", "sn", State.str(b, "it_sn_old"));
        old = old != null ? old : State.one("equipment", "sn", State.str(b, "it_sn_old"));
        if (old == null || !State.str(old, "stationId").equals(State.str(s, "id"))) {
            return Reply.fail(NOT_FOUND, "The device to replace is not in this station");
        }
        String sn = State.str(b, "it_sn_new").trim();
        String type = State.list("devices").contains(old) ? "5" : State.str(old, "type");
        Reply refused = refuse(sn, State.str(b, "it_checkcode"), type,
                b.has("battery_capacity") ? State.str(b, "battery_capacity") : "-1");
        if (refused != null) {
            return refused;
        }
        JsonObject known = State.one("deviceRegistry", "sn", sn);
        JsonObject log = new JsonObject();
        log.addProperty("stationId", State.str(s, "id"));
        log.addProperty("oldSn", State.str(old, "sn"));
        log.addProperty("newSn", sn);
        log.addProperty("memo", State.str(b, "memo"));
        log.addProperty("uid", State.str(q.user(), "uid"));
        log.addProperty("time", LocalDateTime.now().format(TIME));
        State.list("replacements").add(log);
        old.addProperty("sn", sn);
        old.addProperty("name", State.str(b, "it_name_new").trim().isEmpty() ? sn : State.str(b, "it_name_new").trim());
        if (type.equals("5")) {
            old.addProperty("model", State.str(known, "model"));
            old.addProperty("capacity", known.get("capacity").getAsDouble());
            old.remove("remote");
            battery(old, State.str(b, "battery_capacity"));
        }
        return Reply.of(0, "Replaced", null);
    }

    /** Why a device can't be bound, or null: already bound, unknown SN, wrong check code, of another kind, storage without a battery capacity. */
    private static Reply refuse(String sn, String checkCode, String type, String battery) {
        if (State.one("devices", "sn", sn) != null || State.one("equipment", "sn", sn) != null) {
            return Reply.fail(BOUND, "The device already belongs to a station");
        }
        JsonObject known = State.one("deviceRegistry", "sn", sn);
        if (known == null) {
            return Reply.fail(NOT_FOUND, "No device with this serial number");
        }
        if (!State.str(known, "checkCode").equalsIgnoreCase(checkCode.trim())) {
            return Reply.fail(WRONG_CODE, "The check code does not match the serial number");
        }
        if (!State.str(known, "type").equals(type)) {
            return Reply.fail(NOT_FOUND, "This serial number is not of that kind of device");
        }
        double capacity;
        try {
            capacity = Double.parseDouble(battery);
        } catch (NumberFormatException e) {
            capacity = -1;
        }
        if (State.str(known, "storage").equals("true") && !(capacity > 0 && capacity <= 1e10)) {
            return Reply.fail(NEEDS_BATTERY, "Please enter the battery capacity");
        }
        return null;
    }

    private static void battery(JsonObject d, String capacity) {
        try {
            if (Double.parseDouble(capacity) > 0) {
                d.addProperty("batteryCapacity", Double.parseDouble(capacity));
            }
        } catch (NumberFormatException e) {
            // none given
        }
    }

    // ---- the older single-station monitor

    /** Form powerStationId: the station (info, KPIs, power flow, weather, environment, devices) and the caller's rights on it. */
    private Reply monitor(Request q) {
        List<JsonObject> mine = State.stationsOf(q.user());
        JsonObject s = StationHandler.station(q, q.param("powerStationId", ""));
        if (s == null) {
            return Reply.fail(100088, "No access to this station");
        }
        String id = State.str(s, "id");
        List<JsonObject> inverters = State.devicesOf(id);
        LocalDate today = State.today();
        double day = 0, month = 0, total = 0, watts = 0;
        for (JsonObject d : inverters) {
            day += State.energy(d, today);
            month += State.energy(d, today.withDayOfMonth(1), today);
            total += State.energyTotal(d);
            watts += State.pac(d);
        }
        double rate = s.get("yieldRate").getAsDouble();
        JsonObject info = new JsonObject();
        info.addProperty("powerstation_id", id);
        info.addProperty("stationname", State.str(s, "name"));
        info.addProperty("address", State.str(s, "address"));
        info.addProperty("capacity", s.get("capacity").getAsDouble());
        info.addProperty("longitude", State.str(s, "longitude"));
        info.addProperty("latitude", State.str(s, "latitude"));
        info.addProperty("status", StationHandler.status(inverters));
        info.addProperty("is_stored", false);
        info.addProperty("only_bpu", State.str(s, "onlyBpu").equals("true")); // a battery-only station
        JsonObject owner = owner(s);
        info.addProperty("owner_id", State.str(owner, "id"));
        info.addProperty("owner_name", State.str(owner, "name"));
        info.addProperty("owner_phone", State.str(owner, "phone"));
        info.addProperty("master_contact", plain(State.str(s, "masterPhone")));
        info.addProperty("installer_contact", plain(State.str(s, "installerPhone")));

        int warnings = 0;
        String warning = "";
        JsonArray equipment = new JsonArray();
        for (JsonObject d : inverters) {
            JsonObject alarm = activeAlarm(State.str(d, "sn"));
            for (JsonElement e : State.list("alarms")) {
                JsonObject a = e.getAsJsonObject();
                if (State.str(a, "sn").equals(State.str(d, "sn")) && !a.has("recoveredMinutesAgo")) {
                    warnings++;
                    warning = State.str(a, "name");
                }
            }
            JsonObject o = row("5", State.str(d, "name"), State.str(d, "sn"), State.str(d, "status"));
            o.addProperty("capacity", State.str(d, "capacity"));
            o.addProperty("eday", String.format(Locale.ROOT, "%.2f", State.energy(d, today)));
            o.addProperty("powerGeneration", String.format(Locale.ROOT, "%.2f", State.pac(d) / 1000));
            o.addProperty("fault_message_code", alarm == null ? 0 : codeNumber(alarm));
            o.addProperty("fault_message", alarm == null ? "" : State.str(alarm, "name"));
            o.addProperty("warning_code", alarm == null ? "" : State.str(alarm, "code"));
            equipment.add(o);
        }
        for (JsonObject e : State.all("equipment", "stationId", id)) {
            String kind = State.str(e, "kind");
            JsonObject o = row(kind.equals("env") ? "4" : kind.equals("other") ? "3" : State.str(e, "type"),
                    State.str(e, "name"), State.str(e, "sn"), e.has("state") ? State.str(e, "state") : "1");
            o.addProperty("relationId", State.str(e, "id"));
            o.addProperty("statusText", e.has("state") && num(e, "state") == 0 ? "Off" : "On");
            o.addProperty("subordinateEquipment", State.str(State.one("equipment", "sn", State.str(e, "collector")), "name"));
            equipment.add(o);
        }
        JsonObject kpi = new JsonObject();
        kpi.addProperty("pac", watts);
        kpi.addProperty("power", day);
        kpi.addProperty("day_income", day * rate);
        kpi.addProperty("emonth", month);
        kpi.addProperty("emonth_income", month * rate);
        kpi.addProperty("total_power", total);
        kpi.addProperty("total_income", total * rate);
        kpi.addProperty("warning", warnings == 1 ? warning : warnings + " alarms");
        kpi.addProperty("warning_count", warnings);
        JsonObject flow = new JsonObject();
        flow.addProperty("pv", String.format(Locale.ROOT, "%.2fkW", watts / 1000));
        flow.addProperty("grid", String.format(Locale.ROOT, "%.2fkW", watts / 1000));
        flow.addProperty("pvStatus", watts > 0 ? 1 : 0);
        flow.addProperty("gridStatus", watts > 0 ? 1 : 0);
        flow.addProperty("hasEquipment", !inverters.isEmpty());

        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("kpi", kpi);
        data.add("powerflow", flow);
        data.add("weather", StationHandler.weather(id));
        data.add("environmental", environment(id));
        data.add("equipment", equipment);
        int at = mine.indexOf(s);
        data.addProperty("pre_powerstation_id", at > 0 ? State.str(mine.get(at - 1), "id") : "");
        data.addProperty("nex_powerstation_id", at < mine.size() - 1 ? State.str(mine.get(at + 1), "id") : "");
        data.addProperty("hasPowerflow", !inverters.isEmpty());
        data.addProperty("hasEnergeStatisticsCharts", false);
        JsonObject o = new JsonObject();
        o.add("function", Reply.GSON.toJsonTree(StationHandler.rights(q.user(), s)));
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.addProperty("hasError", false);
        o.add("data", data);
        return Reply.json(200, o);
    }

    /**
     * JSON {id, person_contact ("+86 13912345678"), type 1 owner (id: the owner) / 2 station
     * contact / 3 installer (id: the station)}: the phone as the station keeps it (Base64 of the text).
     */
    private Reply contact(Request q) {
        JsonObject b = q.json();
        String phone = State.str(b, "person_contact").trim();
        if (!phone.matches("\\+\\d{1,4} \\d{1,15}")) {
            return Reply.fail(BAD_VALUE, "Please enter a correct phone number");
        }
        String field = new String[]{"", "ownerPhone", "masterPhone", "installerPhone"}[Math.max(0, Math.min(3, num(b, "type")))];
        List<JsonObject> stations = new ArrayList<>();
        for (JsonObject s : State.stationsOf(q.user())) {
            if (field.equals("ownerPhone") ? State.str(owner(s), "id").equals(State.str(b, "id")) : State.str(s, "id").equals(State.str(b, "id"))) {
                stations.add(s);
            }
        }
        if (field.isEmpty() || stations.isEmpty() || !State.orgUser(q.user())) {
            return Reply.fail(NO_RIGHT, "No permission to edit this contact");
        }
        for (JsonObject s : stations) {
            s.addProperty(field, Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8)));
        }
        return Reply.of(0, "Saved", true);
    }

    /**
     * The station's owner {id, name, phone "code number"}: its first linked owner (list_pwowner),
     * else its owner account; a phone saved for the station comes first.
     */
    private static JsonObject owner(JsonObject s) {
        JsonObject o = new JsonObject();
        JsonArray linked = s.has("list_pwowner") && s.get("list_pwowner").isJsonArray() ? s.getAsJsonArray("list_pwowner") : new JsonArray();
        JsonObject user = State.one("users", "uid", State.str(s, "ownerUid"));
        if (linked.size() > 0) {
            JsonObject first = linked.get(0).getAsJsonObject();
            o.addProperty("id", State.str(first, "owner_id"));
            o.addProperty("name", State.str(first, "owner_name"));
            o.addProperty("phone", (State.str(first, "owner_phone_code") + " " + State.str(first, "owner_phone")).trim());
        } else if (user != null) {
            o.addProperty("id", State.str(user, "uid"));
            o.addProperty("name", s.has("ownerName") ? State.str(s, "ownerName") : State.str(user, "display_name"));
            o.addProperty("phone", State.str(user, "phone").isEmpty() ? "" : State.str(user, "phone_code") + " " + State.str(user, "phone"));
        }
        if (!State.str(s, "ownerPhone").isEmpty()) {
            o.addProperty("phone", plain(State.str(s, "ownerPhone")));
        }
        return o;
    }

    private static JsonObject row(String type, String title, String sn, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("sn", sn);
        o.addProperty("relationId", sn);
        o.addProperty("status", status);
        o.addProperty("traffic_overdue", 2);
        o.addProperty("isStored", State.one("storage", "sn", sn) != null); // a storage inverter (InverterHandler's list)
        return o;
    }

    private static JsonObject activeAlarm(String sn) {
        for (JsonElement e : State.list("alarms")) {
            JsonObject a = e.getAsJsonObject();
            if (State.str(a, "sn").equals(sn) && !a.has("recoveredMinutesAgo")) {
                return a;
            }
        }
        return null;
    }

    /** An alarm's code as the older screens take it, a number: the digits of its code (else of its id). */
    private static int codeNumber(JsonObject alarm) {
        String digits = (alarm.has("code") ? State.str(alarm, "code") : State.str(alarm, "id")).replaceAll("\\D", "");
        return digits.isEmpty() ? 1 : Integer.parseInt(digits);
    }

    /** The environment monitors' readings, each "value unit". */
    private static JsonArray environment(String stationId) {
        JsonArray list = new JsonArray();
        for (JsonObject e : State.all("equipment", "stationId", stationId)) {
            if (State.str(e, "kind").equals("env") && e.has("readings")) {
                JsonObject o = new JsonObject();
                for (java.util.Map.Entry<String, JsonElement> r : e.getAsJsonObject("readings").entrySet()) {
                    JsonArray v = r.getValue().getAsJsonArray();
                    o.addProperty(r.getKey(), v.get(0).getAsString() + v.get(1).getAsString());
                }
                list.add(o);
            }
        }
        return list;
    }

    // ---- helpers

    /** A phone kept Base64 ("code number") as plain text; "" for none. */
    private static String plain(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(State.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
