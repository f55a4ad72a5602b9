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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement server (stubs/server): one station's overview (functions, survey, today's curve,
 * contacts, favourite, delete), its devices (inverters, collectors, environment monitors, other
 * equipment), alarms (the shared "alarms" list: {id, sn, name, level, happenedMinutesAgo,
 * recoveredMinutesAgo while recovered, reason, suggestion, followers, optional code}), sub-health
 * records and the notepad. Seed keys: "equipment" {id, stationId, kind collector|env|other, sn,
 * name, type, state, collector, readings}, "parallel" {stationId, master sn}, "stationWeather"
 * {stationId, days [max, min, code]}, "subhealth" {id, stationId, daysAgo, type, title, refText,
 * refValue, refUnit, items [{sn, strings [{text, value, unit, offset}]}]}, "taskTypes" {id, name},
 * "notepads" {id, stationId, uid, typeId, daysAgo or date, summary}; kept: "collections" {uid,
 * stationId}, "views" {uid, stationId, time}. A caller reaches the stations State.stationsOf gives.
 */
final class StationHandler implements Router.Part {
    /** No such station or device for this caller (the sub-health screens show "no device"). */
    static final int NO_ACCESS = 100088;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The station types as the station forms store them, by the seed's type 1, 2, 3 … */
    private static final String[] TYPES = {"家庭户用", "工商业屋顶", "扶贫电站", "地面电站", "储能电站"};

    @Override
    public void register(Router r) {
        String survey = "v4/PowerStationSurvey/";
        r.session(survey + "GetFunctionAndBaseInfoByPowerstationId", this::functions);
        r.session(survey + "GetMonitorDetailByPowerstationId_V4", this::detail);
        r.session(survey + "StatPowerStationPacLine", this::dayCurve);
        r.session("v4/PowerStationWeb/SavePowerStationUser", this::saveContact);
        r.session(survey + "SavePowerStationCollection", this::collect);
        r.session("PowerStation/RemovePowerStation", this::remove);
        r.session("PowerStationMonitor/QueryPowerStationMonitorForApp", this::stations);
        r.session("v4/PwInverters/GetInvertersByPowerStationId", this::inverters);
        r.session("v4/PwInverters/GetInvertersTarget", q -> Reply.ok(targets()));
        r.session("v4/PwInverters/GetEquipmentCollection", this::equipment);
        r.session("v1/PwInventers/UpdatePowerStationEquipments", this::renameDevice);
        r.session("v1/PwInventers/RemovePowerStationEquipments", this::removeDevice);
        r.session("v2/PowerStation/GetInverterBaseInfoByStationId", this::inverterBase);
        r.session(survey + "GetPowerStationAlarm", this::alarms);
        r.session(survey + "GetPowerStationAlarmStatistics", this::alarmStatistics);
        r.session("MessageCenter/GetReasonByWarningCode", this::reason);
        r.session(survey + "GetPowerStationSubhealthy", this::subHealth);
        r.session(survey + "GetPowerStationSubhealthyByType", this::subHealthDetail);
        r.session(survey + "GetPowerStationUserNotepad", this::notes);
        r.session(survey + "GetTaskType", q -> Reply.ok(taskTypes()));
        r.session(survey + "SaveUserNotepad", this::saveNote);
        r.session(survey + "RemoveUserNotepad", this::removeNote);
    }

    // ---- the station

    /** The caller's rights on a station: an org user's (the station is in his org or under it), else its owner's. */
    static List<String> rights(JsonObject user, JsonObject station) {
        List<String> f = new ArrayList<>();
        if (State.orgUser(user)) {
            for (String s : new String[]{"DELETE", "EDIT", "VIEW", "INVERTER_A", "INVERTER_E", "REMOTE_C", "SENIOR_E"}) {
                f.add(s);
            }
        } else {
            f.add("UNBIND");
            f.add("VIEW");
        }
        return f;
    }

    /** Form powerStationId: the functions (envelope field) and the station's base info. */
    private Reply functions(Request q) {
        JsonObject s = station(q, q.param("powerStationId", ""));
        if (s == null) {
            return noStation();
        }
        JsonObject info = new JsonObject();
        info.addProperty("stationname", State.str(s, "name"));
        info.addProperty("powerstation_type", TYPES[(num(s, "type") + TYPES.length - 1) % TYPES.length]);
        info.addProperty("pw_isnoticemsg", 1);
        // the journal is kept by the station's own organisation and its owner
        info.addProperty("is_ownerpower", State.str(s, "orgCode").equals(State.str(q.user(), "org_code"))
                || State.str(s, "ownerUid").equals(State.str(q.user(), "uid")));
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonObject o = envelope(0, "success", data);
        o.add("function", Reply.GSON.toJsonTree(rights(q.user(), s)));
        viewed("views", q.user(), "stationId", State.str(s, "id"));
        return Reply.json(200, o);
    }

    /** Form powerStationId: the survey (info, KPIs, power flow, weather, environment, alarms). */
    private Reply detail(Request q) {
        JsonObject s = station(q, q.param("powerStationId", ""));
        if (s == null) {
            return noStation();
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
        JsonObject owner = State.one("users", "uid", State.str(s, "ownerUid"));
        JsonObject info = new JsonObject();
        info.addProperty("stationname", State.str(s, "name"));
        info.addProperty("status", status(inverters));
        info.addProperty("is_stored", false);
        info.addProperty("only_bps", false);
        info.addProperty("only_bpu", false);
        info.addProperty("owner_id", State.str(s, "ownerUid"));
        info.addProperty("owner_name", s.has("ownerName") ? State.str(s, "ownerName") : State.str(owner, "display_name"));
        info.addProperty("owner_phone", s.has("ownerPhone") ? State.str(s, "ownerPhone") : phone(State.str(owner, "phone_code"), State.str(owner, "phone")));
        info.addProperty("master_contact", State.str(s, "masterPhone"));
        info.addProperty("installer_contact", State.str(s, "installerPhone"));

        List<JsonObject> active = new ArrayList<>();
        JsonArray equipment = new JsonArray();
        for (JsonObject d : inverters) {
            JsonObject alarm = null;
            for (JsonObject a : alarmsOf(id)) {
                if (!recovered(a) && State.str(a, "sn").equals(State.str(d, "sn"))) {
                    active.add(a);
                    alarm = alarm == null ? a : alarm;
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("sn", State.str(d, "sn"));
            e.addProperty("warning_code", alarm == null ? null : code(alarm));
            e.addProperty("title", State.str(d, "name"));
            e.addProperty("fault_message", alarm == null ? "" : State.str(alarm, "name"));
            equipment.add(e);
        }
        JsonObject kpi = new JsonObject();
        kpi.addProperty("power", day);
        kpi.addProperty("day_income", day * rate);
        kpi.addProperty("emonth", month);
        kpi.addProperty("emonth_income", month * rate);
        kpi.addProperty("total_power", total);
        kpi.addProperty("total_income", total * rate);
        kpi.addProperty("warning", active.size() == 1 ? State.str(active.get(0), "name") : active.size() + " alarms");
        kpi.addProperty("warning_count", active.size());

        JsonObject flow = new JsonObject();
        String pv = kw(watts);
        flow.addProperty("pv", pv);
        flow.addProperty("bettery", "");
        flow.addProperty("load", "");
        flow.addProperty("grid", pv);
        flow.addProperty("genset", "");
        flow.addProperty("socText", "");
        flow.addProperty("pvStatus", watts > 0 ? 1 : 0);
        flow.addProperty("loadStatus", watts > 0 ? 1 : 0);
        flow.addProperty("hasEquipment", !inverters.isEmpty());

        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("kpi", kpi);
        data.add("powerflow", flow);
        JsonObject parallel = State.one("parallel", "stationId", id);
        data.addProperty("parallelInventers", parallel != null);
        if (parallel != null) {
            JsonArray members = new JsonArray();
            for (JsonObject d : inverters) {
                JsonObject m = new JsonObject();
                m.addProperty("sn", State.str(d, "sn"));
                m.addProperty("master", State.str(d, "sn").equals(State.str(parallel, "master")));
                m.addProperty("pac", kw(State.pac(d)));
                members.add(m);
            }
            data.add("parallelData", members);
        }
        data.addProperty("hasPowerflow", true);
        data.addProperty("hasEnergeStatisticsCharts", false);
        data.add("weather", weather(id));
        JsonObject charts = new JsonObject();
        charts.addProperty("is_have_h", State.list("landscapeCharts").contains(new com.google.gson.JsonPrimitive(id)) ? 1 : 0);
        charts.addProperty("plant_type", 0);
        charts.add("menu_tab", new JsonArray());
        charts.add("tab_list", Reply.GSON.toJsonTree(new String[]{"day", "month", "year", "total"}));
        data.add("chart_tab", charts);
        data.add("equipment", equipment);
        data.add("environmental", environment(id));
        data.addProperty("is_collection", collected(q.user(), id) ? 1 : 0);
        data.addProperty("to_co2", String.format(Locale.ROOT, "%.2f", total * 0.997 / 1000));
        data.addProperty("to_co2_unit", "t");
        data.addProperty("total_inv", s.has("investment") ? State.str(s, "investment") : "--");
        data.addProperty("total_inv_unit", State.str(s, "currency"));
        data.addProperty("acc_benefit", String.format(Locale.ROOT, "%.2f", total * rate));
        data.addProperty("acc_benefit_unit", State.str(s, "currency"));
        data.addProperty("rec_inv", "--");
        data.addProperty("rec_inv_unit", State.str(s, "currency"));
        return Reply.ok(data);
    }

    /** Form id, date (yyyy-MM-dd): the station's power per stored hour, its current power and yield hours. */
    private Reply dayCurve(Request q) {
        JsonObject s = station(q, q.param("id", ""));
        if (s == null) {
            return noStation();
        }
        LocalDate day;
        try {
            day = LocalDate.parse(q.param("date", ""));
        } catch (RuntimeException e) {
            return Reply.fail(100003, "date must be yyyy-MM-dd");
        }
        double energy = 0;
        for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
            energy += State.energy(d, day);
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("title", "Yield hours");
        rate.addProperty("data", String.format(Locale.ROOT, "%.2fh", energy / s.get("capacity").getAsDouble()));
        JsonObject data = InverterChartHandler.stationDay(s, day); // the curve, the day's generation and income
        data.add("generation_rate", rate);
        data.add("pr_data", prData(State.str(s, "id"), energy, s.get("capacity").getAsDouble()));
        return Reply.ok(data);
    }

    /** Performance ratio from the day's irradiation of the station's environment monitor, if any. */
    private static JsonObject prData(String stationId, double energy, double capacity) {
        JsonObject pr = new JsonObject();
        pr.addProperty("title", "PR");
        for (JsonObject e : State.all("equipment", "stationId", stationId)) {
            if (State.str(e, "kind").equals("env") && e.has("readings")) {
                double dose = e.getAsJsonObject("readings").getAsJsonArray("dailyRadiationDose").get(0).getAsDouble();
                pr.addProperty("data", String.format(Locale.ROOT, "%.1f%%", dose <= 0 ? 0 : energy / capacity / dose * 100));
            }
        }
        return pr;
    }

    /** JSON {pw_id, owner_id, phone_code, phone (Base64), name, user_type 0 owner / 2 master / 3 installer}. */
    private Reply saveContact(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        if (!rights(q.user(), s).contains("EDIT")) {
            return Reply.fail(100004, "No permission to edit this station");
        }
        String number;
        try {
            number = new String(Base64.getDecoder().decode(State.str(body, "phone")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            number = "";
        }
        if (number.isEmpty() || number.length() > 15) {
            return Reply.fail(100003, "Please enter a correct phone number");
        }
        String phone = phone(State.str(body, "phone_code"), number);
        switch (State.str(body, "user_type")) {
            case "0":
                s.addProperty("ownerPhone", phone);
                if (!State.str(body, "name").isEmpty()) {
                    s.addProperty("ownerName", State.str(body, "name"));
                }
                break;
            case "2":
                s.addProperty("masterPhone", phone);
                break;
            case "3":
                s.addProperty("installerPhone", phone);
                break;
            default:
                return Reply.fail(100003, "user_type must be 0, 2 or 3");
        }
        return Reply.of(0, "Saved", null);
    }

    /** Form pw_id, mode_type "1" add to / "0" remove from the caller's favourites. */
    private Reply collect(Request q) {
        String id = q.param("pw_id", "");
        if (station(q, id) == null) {
            return noStation();
        }
        String uid = State.str(q.user(), "uid");
        JsonArray all = State.list("collections");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (State.str(c, "uid").equals(uid) && State.str(c, "stationId").equals(id)) {
                all.remove(i);
            }
        }
        if ("1".equals(q.param("mode_type"))) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("stationId", id);
            all.add(c);
            return Reply.of(0, "Added to favourites", null);
        }
        return Reply.of(0, "Removed from favourites", null);
    }

    /** Form id: an org user deletes the station (and its devices), its owner unbinds it. */
    private Reply remove(Request q) {
        JsonObject s = station(q, q.param("id", ""));
        if (s == null) {
            return noStation();
        }
        if (rights(q.user(), s).contains("UNBIND")) {
            s.addProperty("ownerUid", "");
        } else {
            State.list("stations").remove(s);
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                removeAll("alarms", "sn", State.str(d, "sn"));
            }
            removeAll("devices", "stationId", State.str(s, "id"));
            removeAll("equipment", "stationId", State.str(s, "id"));
        }
        return Reply.of(0, "Deleted", null);
    }

    /** Form page_index, page_size, key: a page of the caller's stations. */
    private Reply stations(Request q) {
        String key = q.param("key", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : State.stationsOf(q.user())) {
            if (State.str(s, "name").toLowerCase(Locale.ROOT).contains(key)) {
                found.add(s);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : page(found, parse(q.param("page_index", "1")), parse(q.param("page_size", "0")))) {
            JsonObject o = new JsonObject();
            o.addProperty("powerstation_id", State.str(s, "id"));
            o.addProperty("stationname", State.str(s, "name"));
            o.addProperty("latitude", State.str(s, "latitude"));
            o.addProperty("longitude", State.str(s, "longitude"));
            o.addProperty("capacity", State.str(s, "capacity"));
            o.addProperty("status", status(State.devicesOf(State.str(s, "id"))));
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ---- devices

    /** The inverter list's metric columns. */
    private static JsonArray targets() {
        JsonArray list = new JsonArray();
        String[][] t = {{"eday", "Yield today", "kWh"}, {"emonth", "Yield this month", "kWh"},
                {"etotal", "Total yield", "kWh"}, {"capacity", "Capacity", "kW"}};
        for (String[] e : t) {
            JsonObject o = new JsonObject();
            o.addProperty("target_key", e[0]);
            o.addProperty("target_name", e[1]);
            o.addProperty("units", e[2]);
            list.add(o);
        }
        return list;
    }

    /** JSON {qry_type, pw_id, page {pageIndex, pageSize, sidx name|pac|metric, sord}}: the station's inverters. */
    private Reply inverters(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        JsonObject parallel = State.one("parallel", "stationId", State.str(s, "id"));
        LocalDate today = State.today();
        List<Map<String, String>> rows = new ArrayList<>();
        int[] counts = new int[4];
        for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("sn", State.str(d, "sn"));
            row.put("name", State.str(d, "name"));
            row.put("relation_id", State.str(d, "sn"));
            row.put("status", State.str(d, "status"));
            row.put("master", State.str(d, "sn").equals(State.str(parallel, "master")) ? "1" : "0");
            row.put("pac", String.format(Locale.ROOT, "%.2f", State.pac(d) / 1000));
            row.put("eday", String.format(Locale.ROOT, "%.2f", State.energy(d, today)));
            row.put("emonth", String.format(Locale.ROOT, "%.2f", State.energy(d, today.withDayOfMonth(1), today)));
            row.put("etotal", String.format(Locale.ROOT, "%.2f", State.energyTotal(d)));
            row.put("capacity", State.str(d, "capacity"));
            rows.add(row);
            counts[Math.max(0, Math.min(3, num(d, "status") + 1))]++;
        }
        JsonObject page = pageOf(body);
        String sidx = State.str(page, "sidx");
        if (!sidx.isEmpty()) {
            Comparator<Map<String, String>> by = sidx.equals("name")
                    ? Comparator.comparing((Map<String, String> m) -> m.get("name").toLowerCase(Locale.ROOT))
                    : Comparator.comparingDouble((Map<String, String> m) -> State.number(m.get(sidx)));
            rows.sort("desc".equals(State.str(page, "sord")) ? by.reversed() : by);
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", rows.size());
        data.addProperty("off_line", counts[0]);
        data.addProperty("standby", counts[1]);
        data.addProperty("generate", counts[2]);
        data.addProperty("shut_down", counts[3]);
        data.add("inverter_data", Reply.GSON.toJsonTree(page(rows, num(page, "pageIndex"), num(page, "pageSize"))));
        return Reply.ok(data);
    }

    /** JSON {pw_id, qry_type 0 collectors / 1 environment monitors / 2 other, page}: a page of the station's equipment. */
    private Reply equipment(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        String kind = new String[]{"collector", "env", "other"}[Math.max(0, Math.min(2, num(body, "qry_type")))];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : State.all("equipment", "stationId", State.str(s, "id"))) {
            if (State.str(e, "kind").equals(kind)) {
                found.add(e);
            }
        }
        JsonObject page = pageOf(body);
        JsonArray list = new JsonArray();
        for (JsonObject e : page(found, num(page, "pageIndex"), num(page, "pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("relation_id", State.str(e, "id"));
            o.addProperty("sn", State.str(e, "sn"));
            o.addProperty("name", State.str(e, "name"));
            o.addProperty("type", State.str(e, "type"));
            o.addProperty("is_stored", "false");
            o.addProperty("state", num(e, "state"));
            o.addProperty("datact_sn", State.str(e, "collector"));
            o.addProperty("datact_name", State.str(State.one("equipment", "sn", State.str(e, "collector")), "name"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", found.size());
        data.add("equipment_list_data", list);
        return Reply.ok(data);
    }

    /** Form id (relation id: an inverter's sn or an equipment id), pw_id, it_name, it_sn: renames it. */
    private Reply renameDevice(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        if (d == null || !State.str(d, "sn").equals(q.param("it_sn", ""))) {
            return Reply.fail(NO_ACCESS, "No such device");
        }
        if (q.param("it_name", "").trim().isEmpty()) {
            return Reply.fail(100003, "The name must not be empty");
        }
        d.addProperty("name", q.param("it_name").trim());
        return Reply.of(0, "Renamed", null);
    }

    /** Form id (relation id), equipment_type: removes the device from its station. */
    private Reply removeDevice(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        if (d == null) {
            return Reply.fail(NO_ACCESS, "No such device");
        }
        State.list("devices").remove(d);
        State.list("equipment").remove(d);
        removeAll("alarms", "sn", State.str(d, "sn"));
        return Reply.of(0, "Deleted", null);
    }

    /** JSON {sid, sn}: the inverter's station info and its rights, or NO_ACCESS. */
    private Reply inverterBase(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "sid"));
        JsonObject d = State.one("devices", "sn", State.str(body, "sn"));
        if (s == null || d == null || !State.str(d, "stationId").equals(State.str(s, "id"))) {
            return Reply.fail(NO_ACCESS, "No access to this device");
        }
        JsonObject info = new JsonObject();
        info.addProperty("powerstation_id", State.str(s, "id"));
        info.addProperty("stationname", State.str(s, "name"));
        info.addProperty("is_stored", false);
        info.addProperty("only_bpu", false);
        JsonObject equipment = new JsonObject();
        equipment.addProperty("title", State.str(d, "name"));
        equipment.addProperty("relationId", State.str(d, "sn"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("equipment", equipment);
        JsonObject o = envelope(0, "success", data);
        o.add("function", Reply.GSON.toJsonTree(rights(q.user(), s)));
        return Reply.json(200, o);
    }

    // ---- alarms

    /** JSON {pw_id, qry_type 0 happening / 1 recovered, page {pageIndex, pageSize, sidx happen_time|continue_time, sord}}. */
    private Reply alarms(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        boolean recovered = num(body, "qry_type") == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : alarmsOf(State.str(s, "id"))) {
            if (recovered(a) == recovered) {
                found.add(a);
            }
        }
        JsonObject page = pageOf(body);
        Comparator<JsonObject> by = "continue_time".equals(State.str(page, "sidx"))
                ? Comparator.comparingInt(StationHandler::minutes) : Comparator.comparingInt(a -> -num(a, "happenedMinutesAgo"));
        found.sort("asc".equals(State.str(page, "sord")) ? by : by.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : page(found, num(page, "pageIndex"), num(page, "pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("alarm_id", State.str(a, "id"));
            o.addProperty("sn", State.str(a, "sn"));
            o.addProperty("name", State.str(State.one("devices", "sn", State.str(a, "sn")), "name"));
            o.addProperty("err_title", State.str(a, "name"));
            o.addProperty("happen_time", time(a, "happenedMinutesAgo"));
            o.addProperty("continue_time", State.duration(minutes(a)));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", found.size());
        data.add("alarm_list_data", list);
        return Reply.ok(data);
    }

    /** Form pw_id, qry_type "0" by fault / "1" by device: counts and total hours of the station's alarms. */
    private Reply alarmStatistics(Request q) {
        JsonObject s = station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        boolean byDevice = "1".equals(q.param("qry_type"));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject a : alarmsOf(State.str(s, "id"))) {
            groups.computeIfAbsent(State.str(a, byDevice ? "sn" : "name"), k -> new ArrayList<>()).add(a);
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> g : groups.values()) {
            int total = 0;
            List<String> devices = new ArrayList<>();
            for (JsonObject a : g) {
                total += minutes(a);
                if (!devices.contains(State.str(a, "sn"))) {
                    devices.add(State.str(a, "sn"));
                }
            }
            JsonObject first = g.get(0);
            JsonObject o = new JsonObject();
            o.addProperty("warning_code", code(first));
            o.addProperty("err_title", State.str(first, "name"));
            o.addProperty("sn", State.str(first, "sn"));
            o.addProperty("name", State.str(State.one("devices", "sn", State.str(first, "sn")), "name"));
            o.addProperty("continue_time", String.format(Locale.ROOT, "%.2f", total / 60.0));
            o.addProperty("continue_time_title", State.duration(total));
            o.addProperty("amount", devices.size());
            o.addProperty("happen_count", g.size());
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Form warning_code, sn: the reason and advice of that alarm of the device ("|" between items). */
    private Reply reason(Request q) {
        JsonObject d = State.one("devices", "sn", q.param("sn", ""));
        for (JsonObject a : alarmsOf(State.str(station(q, State.str(d, "stationId")), "id"))) {
            if (State.str(a, "sn").equals(q.param("sn")) && code(a).equals(q.param("warning_code"))) {
                JsonObject data = new JsonObject();
                data.addProperty("reason", State.str(a, "reason"));
                data.addProperty("suggestion", State.str(a, "suggestion"));
                return Reply.ok(data);
            }
        }
        return Reply.fail(NO_ACCESS, "No such alarm");
    }

    // ---- sub-health

    /** JSON {pw_id, page {pageIndex, pageSize, sidx create_time|h_type_title|amount, sord}}: the station's records. */
    private Reply subHealth(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        List<JsonObject> found = State.all("subhealth", "stationId", State.str(s, "id"));
        JsonObject page = pageOf(body);
        String sidx = State.str(page, "sidx");
        Comparator<JsonObject> by = sidx.equals("h_type_title") ? Comparator.comparing((JsonObject h) -> State.str(h, "title"))
                : sidx.equals("amount") ? Comparator.comparingInt(StationHandler::flagged)
                : Comparator.comparingInt((JsonObject h) -> -num(h, "daysAgo"));
        found.sort("desc".equals(State.str(page, "sord")) ? by.reversed() : by);
        JsonArray list = new JsonArray();
        for (JsonObject h : page(found, num(page, "pageIndex"), num(page, "pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("create_time", State.today().minusDays(num(h, "daysAgo")).toString());
            o.addProperty("h_type", num(h, "type"));
            o.addProperty("h_type_title", State.str(h, "title"));
            o.addProperty("amount_title", flagged(h) + " strings");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("healthy_data", list);
        return Reply.ok(data);
    }

    /** Form pw_id, create_time, h_type and for one inverter sn: the record's strings per inverter. */
    private Reply subHealthDetail(Request q) {
        JsonObject s = station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        for (JsonObject h : State.all("subhealth", "stationId", State.str(s, "id"))) {
            if (State.today().minusDays(num(h, "daysAgo")).toString().equals(q.param("create_time"))
                    && State.str(h, "type").equals(q.param("h_type"))) {
                JsonArray inverters = new JsonArray();
                for (JsonElement e : h.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (q.param("sn", "").isEmpty() || q.param("sn").equals(State.str(item, "sn"))) {
                        JsonArray strings = new JsonArray();
                        for (JsonElement x : item.getAsJsonArray("strings")) {
                            JsonObject st = x.getAsJsonObject();
                            JsonObject o = new JsonObject();
                            o.addProperty("healthText", State.str(st, "text"));
                            o.addProperty("healthValue", State.str(st, "value"));
                            o.addProperty("healthUnit", State.str(st, "unit"));
                            o.addProperty("offsetFlag", State.str(st, "offset").startsWith("-") ? "Below" : "Above");
                            o.addProperty("offsetValue", State.str(st, "offset"));
                            strings.add(o);
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("inverterSN", State.str(item, "sn"));
                        o.addProperty("inverterName", State.str(State.one("devices", "sn", State.str(item, "sn")), "name"));
                        o.add("strings", strings);
                        inverters.add(o);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("stationName", State.str(s, "name"));
                data.addProperty("refText", State.str(h, "refText"));
                data.addProperty("refValue", State.str(h, "refValue"));
                data.addProperty("refUnit", State.str(h, "refUnit"));
                data.add("healthData", inverters);
                return Reply.ok(data);
            }
        }
        return Reply.fail(NO_ACCESS, "No such record");
    }

    /** The strings of a record that fall below the reference (offset "-…"). */
    private static int flagged(JsonObject h) {
        int n = 0;
        for (JsonElement e : h.getAsJsonArray("items")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("strings")) {
                n += State.str(x.getAsJsonObject(), "offset").startsWith("-") ? 1 : 0;
            }
        }
        return n;
    }

    // ---- notepad

    private static JsonArray taskTypes() {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.list("taskTypes")) {
            JsonObject o = new JsonObject();
            o.addProperty("type_id", State.str(e.getAsJsonObject(), "id"));
            o.addProperty("type_name", State.str(e.getAsJsonObject(), "name"));
            list.add(o);
        }
        return list;
    }

    /** JSON {pw_id, qry_type 0 all / 1 the caller's, page}: the station's notes, newest first. */
    private Reply notes(Request q) {
        JsonObject body = q.json();
        JsonObject s = station(q, State.str(body, "pw_id"));
        if (s == null) {
            return noStation();
        }
        String uid = State.str(q.user(), "uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : State.all("notepads", "stationId", State.str(s, "id"))) {
            if (num(body, "qry_type") != 1 || State.str(n, "uid").equals(uid)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing(StationHandler::noteDate).thenComparing(n -> State.str(n, "created")).reversed());
        JsonObject page = pageOf(body);
        JsonArray list = new JsonArray();
        for (JsonObject n : page(found, num(page, "pageIndex"), num(page, "pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(n, "id"));
            o.addProperty("operation_date", noteDate(n));
            o.addProperty("summary", State.str(n, "summary"));
            o.addProperty("type_name", State.str(State.one("taskTypes", "id", State.str(n, "typeId")), "name"));
            o.addProperty("create_time", n.has("created") ? State.str(n, "created") : noteDate(n) + " 00:00:00");
            o.addProperty("user_name", State.str(State.one("users", "uid", State.str(n, "uid")), "display_name"));
            o.addProperty("is_del", State.str(n, "uid").equals(uid) ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Reply.ok(data);
    }

    /** Form type_id, operation_date (yyyy-MM-dd), summary, pw_id: a new note of the caller. */
    private Reply saveNote(Request q) {
        JsonObject s = station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        if (State.one("taskTypes", "id", q.param("type_id", "")) == null || q.param("summary", "").trim().isEmpty()) {
            return Reply.fail(100003, "Type, date and description are required");
        }
        try {
            LocalDate.parse(q.param("operation_date", ""));
        } catch (RuntimeException e) {
            return Reply.fail(100003, "Type, date and description are required");
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", State.nextId("n"));
        n.addProperty("stationId", State.str(s, "id"));
        n.addProperty("uid", State.str(q.user(), "uid"));
        n.addProperty("typeId", q.param("type_id"));
        n.addProperty("date", q.param("operation_date"));
        n.addProperty("summary", q.param("summary").trim());
        n.addProperty("created", LocalDateTime.now().format(TIME));
        State.list("notepads").add(n);
        return Reply.of(0, "Saved", null);
    }

    /** Form id: deletes one of the caller's notes. */
    private Reply removeNote(Request q) {
        JsonObject n = State.one("notepads", "id", q.param("id", ""));
        if (n == null || !State.str(n, "uid").equals(State.str(q.user(), "uid"))) {
            return Reply.fail(100004, "Only the author may delete a note");
        }
        State.list("notepads").remove(n);
        return Reply.of(0, "Deleted", null);
    }

    private static String noteDate(JsonObject n) {
        return n.has("date") ? State.str(n, "date") : State.today().minusDays(num(n, "daysAgo")).toString();
    }

    // ---- helpers

    private static Reply noStation() {
        return Reply.fail(NO_ACCESS, "No access to this station");
    }

    /** A list request's page {pageIndex, pageSize, sidx, sord}; empty when missing. */
    private static JsonObject pageOf(JsonObject body) {
        return body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
    }

    /** The caller's station of that id, or null. */
    static JsonObject station(Request q, String id) {
        for (JsonObject s : State.stationsOf(q.user())) {
            if (State.str(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** An inverter (by sn) or a piece of equipment (by id) in one of the caller's stations, or null. */
    private static JsonObject device(Request q, String relationId) {
        JsonObject d = State.one("devices", "sn", relationId);
        d = d != null ? d : State.one("equipment", "id", relationId);
        return d != null && station(q, State.str(d, "stationId")) != null ? d : null;
    }

    /** The alarms of a station's devices. */
    private static List<JsonObject> alarmsOf(String stationId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : State.list("alarms")) {
            JsonObject d = State.one("devices", "sn", State.str(e.getAsJsonObject(), "sn"));
            if (!stationId.isEmpty() && State.str(d, "stationId").equals(stationId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static boolean recovered(JsonObject alarm) {
        return alarm.has("recoveredMinutesAgo");
    }

    /** An alarm's warning code: its "code", else its id. */
    private static String code(JsonObject alarm) {
        return alarm.has("code") ? State.str(alarm, "code") : State.str(alarm, "id");
    }

    /** How long an alarm lasted (until now while it happens), in minutes. */
    private static int minutes(JsonObject alarm) {
        return num(alarm, "happenedMinutesAgo") - (recovered(alarm) ? num(alarm, "recoveredMinutesAgo") : 0);
    }

    private static String time(JsonObject alarm, String minutesAgo) {
        return alarm.has(minutesAgo) ? LocalDateTime.now().withSecond(0).withNano(0).minusMinutes(num(alarm, minutesAgo)).format(TIME) : "";
    }

    /** A station's status from its inverters: 1 generating, else 0 waiting, else 2 stopped, else -1 offline. */
    static int status(List<JsonObject> inverters) {
        for (int s : new int[]{1, 0, 2}) {
            for (JsonObject d : inverters) {
                if (num(d, "status") == s) {
                    return s;
                }
            }
        }
        return -1;
    }

    private static String kw(double watts) {
        return String.format(Locale.ROOT, "%.2fkW", watts / 1000);
    }

    /** A phone as the app stores it: Base64 of "code number"; "" without a number. */
    private static String phone(String code, String number) {
        return number.isEmpty() ? "" : Base64.getEncoder().encodeToString((code + " " + number).getBytes(StandardCharsets.UTF_8));
    }

    /** HeWeather6 [{daily_forecast [{date, tmp_max, tmp_min, cond_code_d}]}] from today on; none without a forecast. */
    static JsonObject weather(String stationId) {
        JsonArray sets = new JsonArray();
        JsonObject w = State.one("stationWeather", "stationId", stationId);
        if (w != null) {
            JsonArray days = new JsonArray();
            JsonArray seeded = w.getAsJsonArray("days");
            for (int i = 0; i < seeded.size(); i++) {
                JsonArray d = seeded.get(i).getAsJsonArray();
                JsonObject o = new JsonObject();
                o.addProperty("date", State.today().plusDays(i).toString());
                o.addProperty("tmp_max", d.get(0).getAsString());
                o.addProperty("tmp_min", d.get(1).getAsString());
                o.addProperty("cond_code_d", d.get(2).getAsString());
                days.add(o);
            }
            JsonObject set = new JsonObject();
            set.add("daily_forecast", days);
            sets.add(set);
        }
        JsonObject o = new JsonObject();
        o.add("HeWeather6", sets);
        return o;
    }

    /** The readings of the station's environment monitors: {field: value, field_unit: unit}. */
    private static JsonArray environment(String stationId) {
        JsonArray list = new JsonArray();
        for (JsonObject e : State.all("equipment", "stationId", stationId)) {
            if (State.str(e, "kind").equals("env") && e.has("readings")) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> r : e.getAsJsonObject("readings").entrySet()) {
                    o.addProperty(r.getKey(), r.getValue().getAsJsonArray().get(0).getAsString());
                    o.addProperty(r.getKey() + "_unit", r.getValue().getAsJsonArray().get(1).getAsString());
                }
                list.add(o);
            }
        }
        return list;
    }

    private static boolean collected(JsonObject user, String stationId) {
        for (JsonObject c : State.all("collections", "uid", State.str(user, "uid"))) {
            if (State.str(c, "stationId").equals(stationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Notes the caller's latest look at something in list ("views": a station by "stationId",
     * "deviceViews": a device by "sn"), for the recently viewed lists.
     */
    static void viewed(String list, JsonObject user, String field, String value) {
        String uid = State.str(user, "uid");
        JsonObject v = null;
        for (JsonObject x : State.all(list, "uid", uid)) {
            v = State.str(x, field).equals(value) ? x : v;
        }
        if (v == null) {
            v = new JsonObject();
            v.addProperty("uid", uid);
            v.addProperty(field, value);
            State.list(list).add(v);
        }
        v.addProperty("time", LocalDateTime.now().format(TIME));
    }

    private static void removeAll(String list, String field, String value) {
        for (JsonObject o : State.all(list, field, value)) {
            State.list(list).remove(o);
        }
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (index - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("hasError", code != 0);
        o.add("data", data);
        return o;
    }

    private static int num(JsonObject o, String field) {
        return parse(State.str(o, field));
    }

    private static int parse(String text) {
        return (int) State.number(text);
    }
}
