package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement server (stubs/server): health diagnosis reports and smart / manual IV diagnosis.
 * Health reports are the "messages" of type 4 (MessageHandler's conventions: stationId, hoursAgo,
 * readBy, text) with their page code ("code": mcplanthealthy, mcsubarrayhealthy, mcstringhealthy
 * = report type 1, 2, 3) and the stations they cover ("stations", else the stationId). A report's
 * detail is computed from "pvStrings" (sn -> per MPPT road the string currents in A, 0 = not
 * connected): a string more than 10% below its station's mean current is sub-healthy.
 * "healthMuted" keeps each user's muted reminders {uid, sId, inverterSn, type, remark}.
 * IV diagnosis: "ivModule" (the modules' data), "ivErrors" (fault codes; diagnosable or not),
 * "ivResults" (faults found: id, sn, road, string, code, hoursAgo or time, reporting) and "ivScans"
 * (scans of an inverter: hoursAgo or time when done; percent while running). A running scan
 * advances by STEP percent with each progress poll; at 100 it is done and records a result for
 * each string it finds low (F01) or not connected (F02), a string being low more than 10% below
 * the best of its road. Curves are computed from the string current and the module data.
 */
final class DiagnosisHandler implements Router.Part {
    static final int NOT_FOUND = 100404;
    static final int ALREADY_MUTED = 100601;
    static final int NOT_MUTED = 100602;
    static final int OFFLINE = 100603;
    static final int NO_SCAN = 100604;
    static final int STEP = 50;
    private static final String[] CODES = {"mcplanthealthy", "mcsubarrayhealthy", "mcstringhealthy"};
    private static final String[] TITLES = {"Station sub-health report", "Array sub-health report", "String sub-health report"};
    private static final String[] GROUPS = {"plants", "pvarrays", "strings"};
    private static final String[] COLOURS = {"#1E90FF", "#FF8800", "#2EAD5B", "#C23B9A"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Router r) {
        r.session("MessageCenter/GetSubHealthDetialList", this::healthList);
        r.session("v3/MessageCenter/GetSubHealthMessageByMsgId", this::healthDetail);
        r.session("v3/MessageCenter/AddOneHealthCancelRemind", this::mute);
        r.session("v3/MessageCenter/GetHealthCancelRemindList", this::mutedList);
        r.session("v3/MessageCenter/ResumeOneHealthCancelRemind", this::resume);
        r.session("v2/SmartFault/GetIVResultHistoryList", this::history);
        r.session("v2/SmartFault/GetSmartIVPowerStationTips", this::historyTips);
        r.session("v2/SmartFault/GetIVCurveDetial", this::resultDetail);
        r.session("v2/SmartFault/StartError", q -> report(q, true));
        r.session("v2/SmartFault/StopError", q -> report(q, false));
        r.session("v2/SmartFault/GetErrorData", this::errors);
        r.session("v2/SmartFault/GetIVResultPowstationList", this::manualStations);
        r.session("v2/SmartFault/GetManualIVPowerStationTips", this::manualTips);
        r.session("v2/SmartFault/GetIVResultInverterListByID", this::inverters);
        r.session("v2/SmartFault/GetIVCurveBySn", this::scanResult);
        r.session("v2/SmartFault/StartIVResult", this::startScan);
        r.session("v2/SmartFault/NoEnviromentGetIVCurvePercentShelter", this::progress);
    }

    // ---- shared

    private static JsonObject station(JsonObject user, String id) {
        for (JsonObject s : State.stationsOf(user)) {
            if (State.str(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    static LocalDateTime time(JsonObject o) {
        return o.has("time") ? LocalDateTime.parse(State.str(o, "time"))
                : LocalDateTime.now().minusMinutes(Math.round(o.get("hoursAgo").getAsDouble() * 60));
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(State.str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private static boolean holds(String text, String key) {
        return text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT));
    }

    /** The string currents of an inverter by MPPT road, or null when it has no IV data. */
    private static double[][] strings(String sn) {
        JsonObject all = State.root().getAsJsonObject("pvStrings");
        if (all == null || !all.has(sn)) {
            return null;
        }
        JsonArray roads = all.getAsJsonArray(sn);
        double[][] a = new double[roads.size()][];
        for (int r = 0; r < a.length; r++) {
            JsonArray road = roads.get(r).getAsJsonArray();
            a[r] = new double[road.size()];
            for (int s = 0; s < a[r].length; s++) {
                a[r][s] = road.get(s).getAsDouble();
            }
        }
        return a;
    }

    private static double max(double[] road) {
        double m = 0;
        for (double c : road) {
            m = Math.max(m, c);
        }
        return m;
    }

    private static JsonObject object(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    // ---- health reports

    /** The caller's health reports (organisation users only, as the message center), newest first. */
    private static List<JsonObject> reports(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : State.all("messages", "type", "4")) {
            if (State.orgUser(user) && station(user, State.str(m, "stationId")) != null) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("hoursAgo").getAsDouble(), b.get("hoursAgo").getAsDouble()));
        return found;
    }

    private static int reportType(JsonObject m) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(State.str(m, "code"))) {
                return i + 1;
            }
        }
        return 1;
    }

    private Reply healthList(Request q) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : reports(q.user())) {
            JsonObject row = new JsonObject();
            row.addProperty("plant_name", State.str(State.one("stations", "id", State.str(m, "stationId")), "name"));
            row.addProperty("stime", time(m).format(MINUTE));
            row.addProperty("content", TITLES[reportType(m) - 1]);
            row.addProperty("remind_message", State.str(m, "text"));
            row.addProperty("redirect", object("Code", State.str(m, "code"), "Id", State.str(m, "id")).toString());
            row.addProperty("has_read", m.has("readBy") && m.getAsJsonArray("readBy").contains(q.user().get("uid")));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Mean current of the connected strings of a station's inverters (0 when none). */
    private static double stationMean(String stationId) {
        double sum = 0;
        int n = 0;
        for (JsonObject d : State.devicesOf(stationId)) {
            double[][] roads = strings(State.str(d, "sn"));
            for (double[] road : roads == null ? new double[0][] : roads) {
                for (double c : road) {
                    sum += c;
                    n += c > 0 ? 1 : 0;
                }
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** {"id"}: the report (marked read) as station -> inverter -> sub-healthy strings. */
    private Reply healthDetail(Request q) {
        JsonObject m = null;
        for (JsonObject r : reports(q.user())) {
            m = State.str(r, "id").equals(State.str(q.json(), "id")) ? r : m;
        }
        if (m == null) {
            return Reply.fail(NOT_FOUND, "Report not found");
        }
        if (!m.has("readBy")) {
            m.add("readBy", new JsonArray());
        }
        if (!m.getAsJsonArray("readBy").contains(q.user().get("uid"))) {
            m.getAsJsonArray("readBy").add(q.user().get("uid"));
        }
        JsonArray ids = m.has("stations") ? m.getAsJsonArray("stations") : new JsonArray();
        if (ids.size() == 0) {
            ids.add(State.str(m, "stationId"));
        }
        JsonArray groups = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject s = station(q.user(), id.getAsString());
            if (s == null) {
                continue;
            }
            double ref = stationMean(id.getAsString());
            JsonObject g = object("stationId", id.getAsString(), "stationName", State.str(s, "name"),
                    "RefText", "Mean string current: ", "RefValue", fmt(ref), "RefUnit", "A");
            JsonArray inverters = new JsonArray();
            for (JsonObject d : State.devicesOf(id.getAsString())) {
                double[][] roads = strings(State.str(d, "sn"));
                JsonArray rows = new JsonArray();
                for (int r = 0; roads != null && r < roads.length; r++) {
                    for (int i = 0; i < roads[r].length; i++) {
                        if (roads[r][i] < 0.9 * ref) {
                            rows.add(object("HealthText", "MPPT " + (r + 1) + " string " + (i + 1), "HealthValue", fmt(roads[r][i]),
                                    "HealthUnit", "A", "OffsetValue", fmt((roads[r][i] - ref) / ref * 100) + "%", "OffsetFlag", "below"));
                        }
                    }
                }
                if (rows.size() > 0) {
                    JsonObject inv = object("inverterSN", State.str(d, "sn"), "inverterName", State.str(d, "name"));
                    inv.add("Strings", rows);
                    inverters.add(inv);
                }
            }
            g.add("healthData", inverters);
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Type", reportType(m));
        data.addProperty("stat_Date", time(m).toLocalDate().toString());
        data.add("subHealthData", groups);
        return Reply.ok(data);
    }

    private static JsonObject muted(Request q) {
        JsonObject b = q.json();
        for (JsonObject e : State.all("healthMuted", "uid", State.str(q.user(), "uid"))) {
            if (State.str(e, "sId").equals(State.str(b, "sId")) && State.str(e, "inverterSn").equals(State.str(b, "inverterSn"))
                    && num(e, "type") == num(b, "type")) {
                return e;
            }
        }
        return null;
    }

    /** {sId, inverterSn, remark, type}: stops the reminders of that kind for the inverter. */
    private Reply mute(Request q) {
        JsonObject b = q.json();
        JsonObject d = InverterChartHandler.device(q.user(), State.str(b, "inverterSn"));
        int type = num(b, "type");
        if (d == null || !State.str(d, "stationId").equals(State.str(b, "sId")) || type < 1 || type > 3) {
            return Reply.fail(NOT_FOUND, "No such inverter on your stations");
        }
        if (muted(q) != null) {
            return Reply.fail(ALREADY_MUTED, "Reminders for this inverter are already muted");
        }
        JsonObject e = object("uid", State.str(q.user(), "uid"), "sId", State.str(b, "sId"), "inverterSn", State.str(d, "sn"),
                "remark", State.str(b, "remark").trim());
        e.addProperty("type", type);
        State.list("healthMuted").add(e);
        return Reply.ok(true);
    }

    /** The caller's muted reminders: plants / pvarrays / strings (type 1 / 2 / 3), each by station. */
    private Reply mutedList(Request q) {
        JsonObject data = new JsonObject();
        for (int t = 1; t <= 3; t++) {
            Map<String, JsonObject> byStation = new LinkedHashMap<>();
            for (JsonObject e : State.all("healthMuted", "uid", State.str(q.user(), "uid"))) {
                JsonObject s = station(q.user(), State.str(e, "sId"));
                if (num(e, "type") != t || s == null) {
                    continue;
                }
                JsonObject row = byStation.get(State.str(s, "id"));
                if (row == null) {
                    row = object("stationName", State.str(s, "name"));
                    row.add("inverters", new JsonArray());
                    byStation.put(State.str(s, "id"), row);
                }
                JsonObject inv = object("sid", State.str(e, "sId"), "inverterSN", State.str(e, "inverterSn"),
                        "inverterName", State.str(State.one("devices", "sn", State.str(e, "inverterSn")), "name"), "remark", State.str(e, "remark"));
                inv.addProperty("type", t);
                row.getAsJsonArray("inverters").add(inv);
            }
            JsonArray rows = new JsonArray();
            byStation.values().forEach(rows::add);
            JsonObject group = new JsonObject();
            group.add("healthRemind", rows);
            data.add(GROUPS[t - 1], group);
        }
        return Reply.ok(data);
    }

    /** {sId, inverterSn, type}: the reminders come again. */
    private Reply resume(Request q) {
        JsonObject e = muted(q);
        if (e == null) {
            return Reply.fail(NOT_MUTED, "These reminders are not muted");
        }
        State.list("healthMuted").remove(e);
        return Reply.ok(true);
    }

    // ---- smart IV diagnosis: results

    static JsonObject error(String code) {
        return State.one("ivErrors", "code", code);
    }

    /** The results on the caller's stations, newest first. */
    private static List<JsonObject> results(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : State.list("ivResults")) {
            if (InverterChartHandler.device(user, State.str(e.getAsJsonObject(), "sn")) != null) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> time(b).compareTo(time(a)));
        return found;
    }

    private static String stationName(JsonObject result) {
        return State.str(State.one("stations", "id", State.str(State.one("devices", "sn", State.str(result, "sn")), "stationId")), "name");
    }

    /** Type 2 searches the SN, any other type the station name. */
    private static boolean matches(JsonObject result, int type, String key) {
        return holds(type == 2 ? State.str(result, "sn") : stationName(result), key);
    }

    /** {type, key, ivTime, page_index (from 0), page_size}: one page of the results found. */
    private Reply history(Request q) {
        JsonObject b = q.json();
        int index = num(b, "page_index");
        int size = Math.max(1, num(b, "page_size"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : results(q.user())) {
            if (matches(r, num(b, "type"), State.str(b, "key")) && time(r).format(MINUTE).startsWith(State.str(b, "ivTime"))) {
                found.add(r);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = index * size; i < found.size() && i < (index + 1) * size; i++) {
            JsonObject r = found.get(i);
            String where = "MPPT " + State.str(r, "road") + " string " + State.str(r, "string");
            JsonObject row = object("pwName", stationName(r), "sn", State.str(r, "sn"), "ivTime", time(r).format(MINUTE),
                    "errorName", State.str(error(State.str(r, "code")), "name"), "errorCode", State.str(r, "code"),
                    "position", State.str(State.one("devices", "sn", State.str(r, "sn")), "name") + ", " + where,
                    "loadString", where, "rtcNum", State.str(r, "id"));
            row.addProperty("loadNum", num(r, "road"));
            row.addProperty("stringNum", num(r, "string"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("historyData", rows);
        return Reply.ok(data);
    }

    /** {type, key, count}: up to count different station names (type 1) or SNs (type 2) of the results. */
    private Reply historyTips(Request q) {
        JsonObject b = q.json();
        int type = num(b, "type");
        List<String> seen = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (JsonObject r : results(q.user())) {
            String value = type == 2 ? State.str(r, "sn") : stationName(r);
            if (rows.size() < num(b, "count") && matches(r, type, State.str(b, "key")) && !seen.contains(value)) {
                seen.add(value);
                rows.add(object("pwName", stationName(r), "sn", State.str(r, "sn")));
            }
        }
        return Reply.ok(rows);
    }

    /** The result a detail or switch request names (rtcNum = its id, and its SN, road, string and code), or null. */
    private static JsonObject result(Request q) {
        JsonObject b = q.json();
        for (JsonObject r : results(q.user())) {
            if (State.str(r, "id").equals(State.str(b, "rtcNum")) && State.str(r, "sn").equals(State.str(b, "inverterSN"))
                    && num(r, "road") == num(b, "loadNum") && num(r, "string") == num(b, "stringNum")
                    && State.str(r, "code").equals(State.str(b, "errorCode"))) {
                return r;
            }
        }
        return null;
    }

    /** An I-V curve of 21 points: I(V) = isc (1 - e^((V - voc) / (0.08 voc))), never below 0. */
    private static JsonArray curve(double isc, double voc) {
        JsonArray xy = new JsonArray();
        for (int k = 0; k <= 20; k++) {
            double v = voc * k / 20;
            JsonObject p = new JsonObject();
            p.addProperty("x", Math.round(v * 10) / 10.0);
            p.addProperty("y", Math.round(Math.max(0, isc * (1 - Math.exp((v - voc) / (0.08 * voc)))) * 100) / 100.0);
            xy.add(p);
        }
        return xy;
    }

    private static JsonObject line(String label, String colour, JsonArray xy) {
        JsonObject l = object("label", label, "name", label, "frontColor", colour);
        l.add("xy", xy);
        return l;
    }

    private static JsonObject axis(int id, String unit, double max) {
        JsonObject a = new JsonObject();
        a.addProperty("axisId", id);
        a.addProperty("unit", unit);
        a.addProperty("max", Math.ceil(max));
        a.addProperty("min", 0);
        return a;
    }

    /**
     * A chart of the strings of one road: irradiance from the best string against the modules'
     * short-circuit current, the cell temperature from it (20 °C + G / 32), a model curve of the
     * best string and the lines given.
     */
    private static JsonObject chart(double best, JsonArray lines) {
        JsonObject module = State.root().getAsJsonObject("ivModule");
        double voc = module.get("voc").getAsDouble() * module.get("perString").getAsInt();
        double g = best / module.get("isc").getAsDouble() * 1000;
        JsonArray labels = new JsonArray();
        labels.add(object("label", "Irradiance " + Math.round(g) + " W/m²"));
        labels.add(object("label", "Cell temperature " + fmt(20 + g / 32) + " °C"));
        JsonArray axes = new JsonArray();
        axes.add(axis(0, "Current (A)", best + 1));
        axes.add(axis(1, "Voltage (V)", voc));
        lines.add(line("Model curve", "#999999", curve(best, voc)));
        JsonObject c = new JsonObject();
        c.add("leftLabels", labels);
        c.add("axis", axes);
        c.add("lines", lines);
        return c;
    }

    /** The detail of a result: its string's curve against the model, the advice and the modules' data. */
    private Reply resultDetail(Request q) {
        JsonObject r = result(q);
        double[][] roads = r == null ? null : strings(State.str(r, "sn"));
        if (roads == null) {
            return Reply.fail(NOT_FOUND, "No such diagnosis result");
        }
        JsonObject module = State.root().getAsJsonObject("ivModule");
        int perString = module.get("perString").getAsInt();
        double[] road = roads[num(r, "road") - 1];
        double current = road[num(r, "string") - 1];
        // a failed bypass diode takes one module out of the string's voltage
        double voc = module.get("voc").getAsDouble() * (State.str(r, "code").equals("F03") ? perString - 1 : perString);
        JsonArray lines = new JsonArray();
        lines.add(line("MPPT " + num(r, "road") + " string " + num(r, "string"), COLOURS[0], curve(current, voc)));
        JsonObject error = error(State.str(r, "code"));
        JsonArray advice = new JsonArray();
        advice.add(object("key", State.str(error, "name"), "value", State.str(error, "suggestion")));
        JsonArray modules = new JsonArray();
        modules.add(object("key", "Module", "value", State.str(module, "model")));
        modules.add(object("key", "Modules in the string", "value", String.valueOf(perString)));
        modules.add(object("key", "Voc", "value", State.str(module, "voc") + " V"));
        modules.add(object("key", "Isc", "value", State.str(module, "isc") + " A"));
        modules.add(object("key", "Vmp", "value", State.str(module, "vmp") + " V"));
        modules.add(object("key", "Imp", "value", State.str(module, "imp") + " A"));
        JsonObject data = new JsonObject();
        data.addProperty("canSwitchStatus", State.may(q.user(), "android_smart_fault"));
        data.addProperty("startIVResult", r.has("reporting") && r.get("reporting").getAsBoolean());
        data.add("ivCurve", chart(max(road), lines));
        data.add("faultSuggestion", advice);
        data.add("deviceModules", modules);
        return Reply.ok(data);
    }

    /** StartError / StopError: whether the fault of a result is reported from now on. */
    private Reply report(Request q, boolean on) {
        JsonObject r = result(q);
        if (r == null) {
            return Reply.fail(NOT_FOUND, "No such diagnosis result");
        }
        r.addProperty("reporting", on);
        return Reply.ok(true);
    }

    /** The faults: "1" those the IV scan diagnoses, with advice; "2" those it cannot. */
    private Reply errors(Request q) {
        JsonArray yes = new JsonArray();
        JsonArray no = new JsonArray();
        for (JsonElement e : State.list("ivErrors")) {
            JsonObject f = e.getAsJsonObject();
            (f.get("diagnosable").getAsBoolean() ? yes : no).add(object("errorName", State.str(f, "name"), "suggestion", State.str(f, "suggestion")));
        }
        JsonObject data = new JsonObject();
        data.add("1", yes);
        data.add("2", no);
        return Reply.ok(data);
    }

    // ---- manual IV scans

    /** The caller's stations with inverters whose name holds the key. */
    private static List<JsonObject> scannable(JsonObject user, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : State.stationsOf(user)) {
            if (!State.all("devices", "stationId", State.str(s, "id")).isEmpty() && holds(State.str(s, "name"), key)) {
                found.add(s);
            }
        }
        return found;
    }

    /** {key, page_index (from 0), page_size}: data {pwList: [{id, pwName}]}. */
    private Reply manualStations(Request q) {
        List<JsonObject> found = scannable(q.user(), State.str(q.json(), "key"));
        int index = num(q.json(), "page_index");
        int size = Math.max(1, num(q.json(), "page_size"));
        JsonArray rows = new JsonArray();
        for (int i = index * size; i < found.size() && i < (index + 1) * size; i++) {
            rows.add(object("id", State.str(found.get(i), "id"), "pwName", State.str(found.get(i), "name")));
        }
        JsonObject data = new JsonObject();
        data.add("pwList", rows);
        return Reply.ok(data);
    }

    /** {type, key, count}: up to count station names. */
    private Reply manualTips(Request q) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : scannable(q.user(), State.str(q.json(), "key"))) {
            if (rows.size() < num(q.json(), "count")) {
                rows.add(object("pwName", State.str(s, "name")));
            }
        }
        return Reply.ok(rows);
    }

    /** The scans of an inverter: the running one (with percent), else null, and the last done, else null. */
    static JsonObject[] scans(String sn) {
        JsonObject running = null;
        JsonObject done = null;
        for (JsonObject s : State.all("ivScans", "sn", sn)) {
            if (s.has("percent")) {
                running = s;
            } else if (done == null || time(s).isAfter(time(done))) {
                done = s;
            }
        }
        return new JsonObject[]{running, done};
    }

    /** An inverter can be scanned when it is online (status not -1) and has IV data. */
    static boolean canScan(JsonObject d) {
        return num(d, "status") != -1 && strings(State.str(d, "sn")) != null;
    }

    /** {"id"}: the station's inverters and its environment: -1 all offline, 2 one in fault (status 2), else 1. */
    private Reply inverters(Request q) {
        JsonObject s = station(q.user(), State.str(q.json(), "id"));
        if (s == null) {
            return Reply.fail(NOT_FOUND, "No such station");
        }
        int environment = -1;
        JsonArray rows = new JsonArray();
        for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
            int status = num(d, "status");
            environment = status == 2 || environment == 2 ? 2 : status != -1 ? 1 : environment;
            JsonObject[] scans = scans(State.str(d, "sn"));
            String state = strings(State.str(d, "sn")) == null ? "IV scan not supported"
                    : scans[0] != null ? "Diagnosing " + num(scans[0], "percent") + "%"
                    : scans[1] != null ? "Diagnosed " + time(scans[1]).format(MINUTE) : "Not diagnosed";
            JsonObject row = object("deviceName", State.str(d, "name"), "deviceSn", State.str(d, "sn"), "ivStatus", state);
            row.addProperty("canStartIV", canScan(d));
            row.addProperty("canStartIVDetial", strings(State.str(d, "sn")) != null);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("enviromentStatus", environment);
        data.add("inverterData", rows);
        return Reply.ok(data);
    }

    /** The status of string s (from 0) of a road: "code:detail" (0 normal, -1 not connected, 1 low, 2 none). */
    private static String status(double[][] roads, int road, int s) {
        if (road >= roads.length || s >= roads[road].length) {
            return "2:No string";
        }
        double c = roads[road][s];
        double best = max(roads[road]);
        return c == 0 ? "-1:Not connected" : c < 0.9 * best ? "1:Low current (" + fmt((c - best) / best * 100) + "%)" : "0:Normal";
    }

    /**
     * {"sn"}: the inverter's last scan (date, a chart per road, the 16 string states) and a running
     * scan's percent; also the inverter screen's IV scan (InverterHandler).
     */
    Reply scanResult(Request q) {
        JsonObject d = InverterChartHandler.device(q.user(), State.str(q.json(), "sn"));
        if (d == null) {
            return Reply.fail(NOT_FOUND, "No such inverter");
        }
        JsonObject[] scans = scans(State.str(d, "sn"));
        double[][] roads = strings(State.str(d, "sn"));
        boolean shown = scans[1] != null && roads != null;
        JsonObject data = new JsonObject();
        data.addProperty("canSwitchStatus", canScan(d));
        data.addProperty("isIVCurve", scans[0] != null);
        data.addProperty("ivCurvePercent", scans[0] != null ? State.str(scans[0], "percent") : "");
        data.addProperty("ivCurveDate", scans[1] != null ? time(scans[1]).format(MINUTE) : "");
        if (shown) {
            JsonObject module = State.root().getAsJsonObject("ivModule");
            double voc = module.get("voc").getAsDouble() * module.get("perString").getAsInt();
            JsonArray charts = new JsonArray();
            for (int r = 0; r < roads.length; r++) {
                JsonArray lines = new JsonArray();
                for (int s = 0; s < roads[r].length; s++) {
                    lines.add(line("PV" + (r + 1) + "-" + (s + 1), COLOURS[s % COLOURS.length], curve(roads[r][s], voc)));
                }
                charts.add(chart(max(roads[r]), lines));
            }
            data.add("charts", charts);
        }
        JsonObject states = new JsonObject();
        for (int i = 0; i < 16; i++) {
            states.addProperty("istr" + (i + 1), shown ? status(roads, i / 4, i % 4) : "2:Not diagnosed");
        }
        data.add("inverterData", states);
        return Reply.ok(data);
    }

    /** {snList: [{sn}]}: starts a scan on each; data false when one is already running. */
    private Reply startScan(Request q) {
        JsonElement list = q.json().get("snList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail(NOT_FOUND, "No inverter given");
        }
        List<JsonObject> devices = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject d = InverterChartHandler.device(q.user(), State.str(e.getAsJsonObject(), "sn"));
            if (d == null) {
                return Reply.fail(NOT_FOUND, "No such inverter");
            }
            if (!canScan(d)) {
                return Reply.fail(OFFLINE, State.str(d, "name") + " cannot be scanned now");
            }
            if (scans(State.str(d, "sn"))[0] != null) {
                return Reply.ok(false);
            }
            devices.add(d);
        }
        for (JsonObject d : devices) {
            JsonObject scan = object("sn", State.str(d, "sn"));
            scan.addProperty("percent", 0);
            State.list("ivScans").add(scan);
        }
        return Reply.ok(true);
    }

    /** {"sn"} (JSON or form): the running scan advances by STEP; at 100 it is done and records its faults. */
    private Reply progress(Request q) {
        String sn = q.param("sn", State.str(q.json(), "sn"));
        JsonObject scan = scans(sn)[0];
        if (scan == null) {
            return Reply.fail(NO_SCAN, "No diagnosis is running on this inverter");
        }
        int percent = Math.min(100, num(scan, "percent") + STEP);
        if (percent < 100) {
            scan.addProperty("percent", percent);
            return Reply.ok(percent);
        }
        scan.remove("percent");
        scan.addProperty("time", LocalDateTime.now().withNano(0).toString());
        double[][] roads = strings(sn);
        for (int r = 0; r < roads.length; r++) {
            for (int s = 0; s < roads[r].length; s++) {
                String st = status(roads, r, s);
                if (st.startsWith("1:") || st.startsWith("-1:")) {
                    JsonObject found = object("id", State.nextId("iv"), "sn", sn, "code", st.startsWith("1:") ? "F01" : "F02",
                            "time", State.str(scan, "time"));
                    found.addProperty("road", r + 1);
                    found.addProperty("string", s + 1);
                    found.addProperty("reporting", false);
                    State.list("ivResults").add(found);
                }
            }
        }
        return Reply.ok(100);
    }
}
