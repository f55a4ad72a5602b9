package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): one inverter's detail (its readings, today's power, the
 * parallel system it belongs to, favourite, remote-control check), its alarms (the shared
 * "alarms" list) and sub-health records ("subhealth", StationHandler's), the binding of its PV
 * strings to the station's string specifications, and the older device screen's charts (day
 * curve, generation and income per day, month and year). An inverter's strings are its MPPT roads
 * in "pvStrings" (sn -> per road the string currents); a string specification is a "pstring" item
 * of "stationSurvey" (its module a "module" item there). Kept: "stringBindings" {sn, route,
 * pstringId ("-1" vacant)}, "deviceCollections" {uid, sn}, "deviceViews" {uid, sn, time}. A station's "remoting": false turns
 * remote control off there. A storage inverter has an entry in "storage" {sn, batteryKwh,
 * loadHourly (the household's W per hour)}: its battery starts each day at 20% and takes the PV
 * power the household does not use, gives back what it lacks; the grid meter takes the rest. IV
 * scans are DiagnosisHandler's "ivScans" and their findings its "ivResults"; the scan's progress
 * is its NoEnviromentGetIVCurvePercentShelter. A caller reaches the devices of the stations State.stationsOf gives.
 */
final class InverterHandler implements Router.Part {
    /** No such device for this caller. */
    static final int NO_ACCESS = 100088;
    static final int BAD_INPUT = 100003;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.session("v3/PowerStationQuery/GetInverterKvBySnForApp", this::detail);
        r.session("v4/PwInverters/StatInverterPacLine", this::pacLine);
        r.session("PwInventers/GetInventerParallelsBySn", this::parallel);
        r.session("v4/PwInverters/SaveInverterCollection", this::collect);
        r.session("PowerStationMonitor/CheckPowerStationRemotingSetting", this::remoting);
        r.session("v4/PwInverters/GetInverterAlarm", this::alarms);
        r.session("v4/PwInverters/GetInverterSubhealthy", this::subHealth);
        r.session("v4/PwInverters/GetInverterBindPString", this::strings);
        r.session("v4/PwInverters/SaveInverterBindPString", this::bind);
        r.session("PowerStationMonitor/GetInverterPacByDayForApp", this::dayPac);
        r.session("PowerStationMonitor/GetInverterPacByDayForHorizontal", this::dayPacWide);
        r.session("PowerStationMonitor/GetInverterPowerAndIncomeByDay", this::byDay);
        r.session("PowerStationMonitor/GetInverterPowerAndIncomeByMonth", this::byMonth);
        r.session("PowerStationMonitor/GetInverterPowerAndIncomeByYear", this::byYear);
        r.session("v1/PowerStation/GetInverterPowerChartsBySn", this::storageDay);
        r.session("v1/PowerStation/GetInverterYieldRatioChartsBySn", this::storagePeriods);
        // the IV scan of one inverter: its result as the manual scan shows it, its start, its history
        r.session("v2/SmartFault/NoEnviromentGetIVResultBySN", new DiagnosisHandler()::scanResult);
        r.session("v2/SmartFault/NoEnviromentStartIVResult", this::startScan);
        r.session("v2/SmartFault/NoEnviromentGetIVResultHistory", this::scanHistory);
    }

    // ---- the detail

    /** Form sn: the inverter's data, its readings as rows, its neighbours in the station. */
    private Reply detail(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        if (d == null) {
            return noDevice();
        }
        JsonObject s = State.one("stations", "id", State.str(d, "stationId"));
        String sn = State.str(d, "sn");
        JsonObject alarm = activeAlarm(sn);
        LocalDate today = State.today();
        JsonObject data = new JsonObject();
        data.addProperty("sn", sn);
        data.addProperty("name", State.str(d, "name"));
        data.addProperty("model", State.str(d, "model"));
        data.addProperty("brand", State.str(d, "brand"));
        data.addProperty("checkCode", State.str(d, "checkCode"));
        data.addProperty("capacity", State.str(d, "capacity") + "kW");
        data.addProperty("connected", today.minusDays(num(s, "createdDaysAgo")).atStartOfDay().format(TIME));
        data.addProperty("lastRefreshTime", LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).format(TIME));
        data.addProperty("status", State.str(d, "status"));
        data.addProperty("master", sn.equals(State.str(State.one("parallel", "stationId", State.str(s, "id")), "master")) ? "1" : "0");
        double kwp = connectedKwp(d);
        data.addProperty("sel_total", kwp > 0 ? String.format(Locale.ROOT, "%.2fkWp", kwp) : "");
        data.addProperty("gridConnStatus", num(d, "status") == 1 ? "generating_on_grid" : "");
        data.addProperty("fault_Message", alarm == null ? "" : State.str(alarm, "name"));
        data.addProperty("isStored", storage(sn) != null);
        data.addProperty("changeFlag", false);
        data.addProperty("moreBattery", false);
        data.addProperty("canStartIV", roads(sn) != null && num(d, "status") != -1);
        data.addProperty("is_route", kwp > 0);
        data.addProperty("is_power_route", roads(sn) != null);
        data.addProperty("traffic_overdue", num(d, "simExpireDaysFromNow") < 0 ? 1 : 0);
        data.addProperty("is_hidden_report", 0);
        data.addProperty("is_collection", collection(q.user(), sn) != null ? 1 : 0);
        JsonObject collector = null;
        for (JsonObject e : State.all("equipment", "stationId", State.str(s, "id"))) {
            collector = collector == null && State.str(e, "kind").equals("collector") ? e : collector;
        }
        if (collector != null) {
            JsonObject module = new JsonObject();
            module.addProperty("module_sn", State.str(collector, "sn"));
            module.addProperty("address", State.str(s, "city"));
            module.addProperty("addressDetail", State.str(s, "address"));
            module.addProperty("longitude", State.number(State.str(s, "longitude")));
            module.addProperty("latitude", State.number(State.str(s, "latitude")));
            data.add("device_module", module);
        }
        List<JsonObject> neighbours = State.devicesOf(State.str(s, "id"));
        int at = neighbours.indexOf(d);
        data.add("prevDevice", at > 0 ? neighbour(neighbours.get(at - 1)) : null);
        data.add("nextDevice", at < neighbours.size() - 1 ? neighbour(neighbours.get(at + 1)) : null);
        JsonArray cols = new JsonArray();
        if (alarm != null) {
            JsonObject c = col("Fault", State.str(alarm, "name"), "{故障信息}");
            c.addProperty("warningcode", code(alarm));
            c.addProperty("isFaultMsg", 1);
            cols.add(c);
        }
        cols.add(col("Output power", String.format(Locale.ROOT, "%.2fkW", State.pac(d) / 1000), "{输出功率}"));
        cols.add(col("Yield today", String.format(Locale.ROOT, "%.2fkWh", State.energy(d, today)), "{当日发电量}"));
        cols.add(col("Total yield", String.format(Locale.ROOT, "%.2fkWh", State.energyTotal(d)), "{累计发电量}"));
        cols.add(col("Firmware", State.str(d, "firmware"), "{固件版本}"));
        data.add("cols", cols);
        StationHandler.viewed("deviceViews", q.user(), "sn", State.str(d, "sn"));
        return Reply.ok(data);
    }

    private static JsonObject col(String key, String value, String transKey) {
        JsonObject c = new JsonObject();
        c.addProperty("key", key);
        c.addProperty("value", value);
        c.addProperty("trans_key", transKey);
        c.addProperty("warningcode", "");
        c.addProperty("isFaultMsg", 0);
        return c;
    }

    private static JsonObject neighbour(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("sn", State.str(d, "sn"));
        o.addProperty("isStored", storage(State.str(d, "sn")) != null);
        return o;
    }

    /** Form sn, date (yyyy-MM-dd): the inverter's power (W) per hour of that day, up to now. */
    private Reply pacLine(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        LocalDate day = date(q.param("date", ""));
        if (d == null || day == null) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd");
        }
        JsonArray points = new JsonArray();
        double[] w = State.power(d, day);
        for (int h = 0; h < hours(day); h++) {
            JsonObject p = new JsonObject();
            p.addProperty("data_value", String.format(Locale.ROOT, "%.1f", w == null ? 0 : w[h]));
            p.addProperty("data_xline_title", day.atTime(h, 0).format(TIME));
            points.add(p);
        }
        return Reply.ok(points);
    }

    /** Form pw_id, sn: the parallel system of the station (its master, data logger and the other inverters). */
    private Reply parallel(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        JsonObject p = State.one("parallel", "stationId", q.param("pw_id", ""));
        if (d == null || p == null || !State.str(d, "stationId").equals(State.str(p, "stationId"))) {
            return Reply.fail(NO_ACCESS, "This inverter is in no parallel system");
        }
        JsonObject s = State.one("stations", "id", State.str(p, "stationId"));
        JsonArray slaves = new JsonArray();
        for (JsonObject x : State.devicesOf(State.str(s, "id"))) {
            if (!State.str(x, "sn").equals(State.str(p, "master"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", State.str(x, "name"));
                o.addProperty("sn", State.str(x, "sn"));
                slaves.add(o);
            }
        }
        String logger = "";
        for (JsonObject e : State.all("equipment", "stationId", State.str(s, "id"))) {
            logger = logger.isEmpty() && State.str(e, "kind").equals("collector") ? State.str(e, "sn") : logger;
        }
        JsonObject data = new JsonObject();
        data.addProperty("parallel_name", State.str(s, "name") + " parallel system");
        data.addProperty("sn", State.str(p, "master"));
        data.addProperty("parallel_code", logger);
        data.addProperty("slave_count", slaves.size());
        data.add("slaves", slaves);
        return Reply.ok(data);
    }

    /** Form sn, mode_type "1" add to / "0" remove from the caller's favourite devices. */
    private Reply collect(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        if (d == null) {
            return noDevice();
        }
        JsonObject c = collection(q.user(), State.str(d, "sn"));
        if ("1".equals(q.param("mode_type"))) {
            if (c == null) {
                c = new JsonObject();
                c.addProperty("uid", State.str(q.user(), "uid"));
                c.addProperty("sn", State.str(d, "sn"));
                State.list("deviceCollections").add(c);
            }
            return Reply.of(0, "Added to favourites", null);
        }
        State.list("deviceCollections").remove(c);
        return Reply.of(0, "Removed from favourites", null);
    }

    /**
     * Form sid, sn: data "1" when the caller may control the inverter remotely (permission for
     * every station, or for his organisation's; the station not switched off; the inverter
     * online), else "0".
     */
    private Reply remoting(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        if (d == null || !State.str(d, "stationId").equals(q.param("sid"))) {
            return noDevice();
        }
        JsonObject s = State.one("stations", "id", State.str(d, "stationId"));
        boolean may = State.may(q.user(), "powerstation_remote_selsalio") || State.may(q.user(), "powerstation_remote_org")
                && State.orgsUnder(State.str(q.user(), "org_code")).contains(State.str(s, "orgCode"));
        boolean on = !s.has("remoting") || s.get("remoting").getAsBoolean();
        return Reply.ok(may && on && num(d, "status") != -1 ? "1" : "0");
    }

    // ---- alarms and sub-health

    /** JSON {sn, page {pageIndex, pageSize, sidx err_title|happen_time|continue_time, sord}}: its alarms, newest first. */
    private Reply alarms(Request q) {
        JsonObject body = q.json();
        JsonObject d = device(q, State.str(body, "sn"));
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> found = State.all("alarms", "sn", State.str(d, "sn"));
        JsonObject page = page(body);
        String sidx = State.str(page, "sidx");
        Comparator<JsonObject> by = sidx.equals("err_title") ? Comparator.comparing((JsonObject a) -> State.str(a, "name"))
                : sidx.equals("continue_time") ? Comparator.comparingInt(InverterHandler::minutes)
                : Comparator.comparingInt((JsonObject a) -> -num(a, "happenedMinutesAgo"));
        found.sort(sidx.isEmpty() || "desc".equals(State.str(page, "sord")) ? by.reversed() : by);
        JsonArray list = new JsonArray();
        for (JsonObject a : page(found, page)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(a, "id"));
            o.addProperty("err_title", State.str(a, "name"));
            o.addProperty("happen_time", ago(num(a, "happenedMinutesAgo")));
            o.addProperty("continue_time", State.duration(minutes(a)));
            o.addProperty("status", a.has("recoveredMinutesAgo") ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", found.size());
        data.add("alarm_list_data", list);
        return Reply.ok(data);
    }

    /** JSON {sn, page {…, sidx create_time|h_type_title|subhealthy}}: the station's sub-health records that name this inverter. */
    private Reply subHealth(Request q) {
        JsonObject body = q.json();
        JsonObject d = device(q, State.str(body, "sn"));
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : State.all("subhealth", "stationId", State.str(d, "stationId"))) {
            if (below(h, State.str(d, "sn")) >= 0) {
                found.add(h);
            }
        }
        JsonObject page = page(body);
        String sidx = State.str(page, "sidx");
        Comparator<JsonObject> by = sidx.equals("h_type_title") ? Comparator.comparing((JsonObject h) -> State.str(h, "title"))
                : sidx.equals("subhealthy") ? Comparator.comparingInt((JsonObject h) -> below(h, State.str(d, "sn")))
                : Comparator.comparingInt((JsonObject h) -> -num(h, "daysAgo"));
        found.sort(sidx.isEmpty() || "desc".equals(State.str(page, "sord")) ? by.reversed() : by);
        JsonArray list = new JsonArray();
        for (JsonObject h : page(found, page)) {
            String day = State.today().minusDays(num(h, "daysAgo")).toString();
            JsonObject o = new JsonObject();
            o.addProperty("create_time", day);
            o.addProperty("create_time_title", day);
            o.addProperty("h_type", num(h, "type"));
            o.addProperty("h_type_title", State.str(h, "title"));
            o.addProperty("subhealthy", below(h, State.str(d, "sn")) + " strings");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", found.size());
        data.add("healthy_data", list);
        return Reply.ok(data);
    }

    /** The strings of the inverter a record finds below the reference (offset "-…"); -1 when the record does not name it. */
    private static int below(JsonObject h, String sn) {
        for (JsonElement e : h.getAsJsonArray("items")) {
            if (State.str(e.getAsJsonObject(), "sn").equals(sn)) {
                int n = 0;
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("strings")) {
                    n += State.str(x.getAsJsonObject(), "offset").startsWith("-") ? 1 : 0;
                }
                return n;
            }
        }
        return -1;
    }

    // ---- PV strings

    /** Form sn: one row per MPPT road (its strings), with the string specification bound to it. */
    private Reply strings(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        if (d == null) {
            return noDevice();
        }
        JsonArray roads = roads(State.str(d, "sn"));
        if (roads == null) {
            return Reply.fail(NO_ACCESS, "This inverter reports no PV strings");
        }
        JsonArray rows = new JsonArray();
        for (int r = 1; r <= roads.size(); r++) {
            JsonObject row = new JsonObject();
            row.addProperty("route", r);
            row.addProperty("relation_id", State.str(d, "sn") + "-" + r);
            row.addProperty("name", "PV" + r);
            row.addProperty("istr_name", "PV" + r);
            row.addProperty("strand", roads.get(r - 1).getAsJsonArray().size());
            JsonObject b = binding(State.str(d, "sn"), r);
            if (b != null) {
                row.add("pstring_data", spec(d, State.str(b, "pstringId")));
            }
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.addProperty("hasError", false);
        o.add("data", rows);
        return Reply.json(200, o);
    }

    /** A bound specification as the string rows show it; pstring_id "-1" (vacant) when unbound. */
    private static JsonObject spec(JsonObject d, String id) {
        JsonObject p = pstring(d, id);
        JsonObject o = new JsonObject();
        o.addProperty("pstring_id", p == null ? "-1" : id);
        if (p != null) {
            JsonObject m = State.one("stationSurvey", "id", State.str(p, "sel_module_id"));
            o.addProperty("pstring_name", "String spec " + (pstrings(State.str(d, "stationId")).indexOf(p) + 1));
            o.addProperty("amount", num(p, "model_amount"));
            for (String f : new String[]{"brand", "model", "carto_pmax", "carto_tolerance", "carto_vmpp", "carto_impp",
                    "carto_voc", "carto_isc", "carto_rate", "rated_pmax", "rated_vmpp", "rated_impp", "rated_voc", "rated_isc"}) {
                o.addProperty(f, State.str(m, f));
            }
        }
        return o;
    }

    /**
     * JSON {sn, save_type 0 this inverter / 1 every inverter of its station, bind_data [{pstring_id
     * ("-1" or "" vacant), route, strand, istr_name}]}: binds each road to a specification of the
     * station; with 1 the same road of each other inverter gets the same binding.
     */
    private Reply bind(Request q) {
        JsonObject body = q.json();
        JsonObject d = device(q, State.str(body, "sn"));
        if (d == null) {
            return noDevice();
        }
        JsonArray roads = roads(State.str(d, "sn"));
        JsonElement list = body.get("bind_data");
        if (roads == null || list == null || !list.isJsonArray()) {
            return Reply.fail(BAD_INPUT, "No strings to bind");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            String id = State.str(e.getAsJsonObject(), "pstring_id");
            int route = num(e.getAsJsonObject(), "route");
            if (route < 1 || route > roads.size() || !vacant(id) && pstring(d, id) == null) {
                return Reply.fail(BAD_INPUT, "No such string or string specification");
            }
        }
        List<JsonObject> targets = num(body, "save_type") == 1 ? State.devicesOf(State.str(d, "stationId")) : Collections.singletonList(d);
        for (JsonObject t : targets) {
            JsonArray own = roads(State.str(t, "sn"));
            for (JsonElement e : list.getAsJsonArray()) {
                int route = num(e.getAsJsonObject(), "route");
                if (own != null && route <= own.size()) {
                    String id = State.str(e.getAsJsonObject(), "pstring_id");
                    JsonObject b = binding(State.str(t, "sn"), route);
                    if (b == null) {
                        b = new JsonObject();
                        b.addProperty("sn", State.str(t, "sn"));
                        b.addProperty("route", route);
                        State.list("stringBindings").add(b);
                    }
                    b.addProperty("pstringId", vacant(id) ? "-1" : id);
                }
            }
        }
        return Reply.of(0, "Saved", null);
    }

    private static boolean vacant(String id) {
        return id.isEmpty() || id.equals("-1");
    }

    /** The PV power connected to the inverter (kWp): per bound road its strings × modules per string × module power. */
    private static double connectedKwp(JsonObject d) {
        JsonArray roads = roads(State.str(d, "sn"));
        double w = 0;
        for (int r = 1; roads != null && r <= roads.size(); r++) {
            JsonObject b = binding(State.str(d, "sn"), r);
            JsonObject p = b == null ? null : pstring(d, State.str(b, "pstringId"));
            if (p != null) {
                JsonObject m = State.one("stationSurvey", "id", State.str(p, "sel_module_id"));
                w += roads.get(r - 1).getAsJsonArray().size() * num(p, "model_amount") * State.number(State.str(m, "carto_pmax"));
            }
        }
        return w / 1000;
    }

    /** The string specifications of a station, in their order. */
    private static List<JsonObject> pstrings(String stationId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : State.all("stationSurvey", "stationId", stationId)) {
            if (State.str(o, "kind").equals("pstring")) {
                found.add(o);
            }
        }
        return found;
    }

    /** A string specification of the device's station, or null. */
    private static JsonObject pstring(JsonObject d, String id) {
        for (JsonObject p : pstrings(State.str(d, "stationId"))) {
            if (State.str(p, "id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject binding(String sn, int route) {
        for (JsonObject b : State.all("stringBindings", "sn", sn)) {
            if (num(b, "route") == route) {
                return b;
            }
        }
        return null;
    }

    /** The inverter's MPPT roads (each the currents of its strings), or null when none are known. */
    private static JsonArray roads(String sn) {
        JsonObject all = State.root().has("pvStrings") ? State.root().getAsJsonObject("pvStrings") : new JsonObject();
        return all.has(sn) ? all.getAsJsonArray(sn) : null;
    }

    // ---- the older device screen's charts

    /** Form id (sn), date: the day's power per hour as {date, pac}. */
    private Reply dayPac(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        LocalDate day = date(q.param("date", ""));
        if (d == null || day == null) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd");
        }
        JsonArray points = new JsonArray();
        double[] w = State.power(d, day);
        for (int h = 0; w != null && h < hours(day); h++) {
            JsonObject p = new JsonObject();
            p.addProperty("date", day.atTime(h, 0).format(TIME));
            p.addProperty("pac", w[h]);
            points.add(p);
        }
        return Reply.ok(points);
    }

    /** Form id (sn), date: the day's power per hour, its generation and income (full screen). */
    private Reply dayPacWide(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        LocalDate day = date(q.param("date", ""));
        if (d == null || day == null) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd");
        }
        JsonArray pacs = new JsonArray();
        double[] w = State.power(d, day);
        for (int h = 0; w != null && h < hours(day); h++) {
            JsonObject p = new JsonObject();
            p.addProperty("pac", w[h]);
            pacs.add(p);
        }
        double kwh = State.energy(d, day);
        JsonObject data = new JsonObject();
        data.addProperty("power", State.round(kwh));
        data.addProperty("income", State.round(kwh * rate(d)));
        data.add("pacs", pacs);
        return Reply.ok(data);
    }

    /** Form sn, date (yyyy-MM-dd, default today), count (default 31): {d, p kWh, i income} of the days up to date. */
    private Reply byDay(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        LocalDate end = q.param("date") == null ? State.today() : date(q.param("date"));
        if (d == null || end == null) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd");
        }
        JsonArray list = new JsonArray();
        for (int i = count(q, 31) - 1; i >= 0; i--) {
            LocalDate day = end.minusDays(i);
            JsonObject o = new JsonObject();
            o.addProperty("d", day.toString());
            o.addProperty("p", State.round(State.energy(d, day)));
            o.addProperty("i", State.round(State.energy(d, day) * rate(d)));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Form id (sn), date (yyyy-MM, default this month), count (default 12): {date yyyyMM, power, income} of the months up to date. */
    private Reply byMonth(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        YearMonth end;
        try {
            end = q.param("date") == null ? YearMonth.from(State.today()) : YearMonth.parse(q.param("date"));
        } catch (RuntimeException e) {
            end = null;
        }
        if (d == null || end == null) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM");
        }
        JsonArray list = new JsonArray();
        for (int i = count(q, 12) - 1; i >= 0; i--) {
            YearMonth m = end.minusMonths(i);
            double kwh = State.energy(d, m.atDay(1), m.atEndOfMonth());
            JsonObject o = new JsonObject();
            o.addProperty("date", m.getYear() * 100 + m.getMonthValue());
            o.addProperty("power", State.round(kwh));
            o.addProperty("income", State.round(kwh * rate(d)));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Form id (sn), date (yyyy-MM, default now): {date yyyy, power, income} of the years with stored days, up to date's year. */
    private Reply byYear(Request q) {
        JsonObject d = device(q, q.param("id", ""));
        int last;
        try {
            last = q.param("date") == null ? State.today().getYear() : YearMonth.parse(q.param("date")).getYear();
        } catch (RuntimeException e) {
            last = 0;
        }
        if (d == null || last == 0) {
            return d == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM");
        }
        int first = State.today().minusDays(d.getAsJsonArray("energyDaily").size() - 1).getYear();
        JsonArray list = new JsonArray();
        for (int y = first; y <= last; y++) {
            double kwh = State.energy(d, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31));
            JsonObject o = new JsonObject();
            o.addProperty("date", y);
            o.addProperty("power", State.round(kwh));
            o.addProperty("income", State.round(kwh * rate(d)));
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ---- IV scan

    /** JSON {sn}: starts a scan of the inverter (data true), false while one runs; refused when it cannot be scanned. */
    private Reply startScan(Request q) {
        JsonObject d = device(q, State.str(q.json(), "sn"));
        if (d == null) {
            return noDevice();
        }
        if (!DiagnosisHandler.canScan(d)) {
            return Reply.fail(BAD_INPUT, State.str(d, "name") + " cannot be scanned now");
        }
        if (DiagnosisHandler.scans(State.str(d, "sn"))[0] != null) {
            return Reply.ok(false);
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("sn", State.str(d, "sn"));
        scan.addProperty("percent", 0);
        State.list("ivScans").add(scan);
        return Reply.ok(true);
    }

    /** Form key (sn), page_index (from 1), page_size: the inverter's IV findings, newest first. */
    private Reply scanHistory(Request q) {
        JsonObject d = device(q, q.param("key", ""));
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> found = State.all("ivResults", "sn", State.str(d, "sn"));
        found.sort(Comparator.comparing(DiagnosisHandler::time).reversed());
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", q.param("page_index", "1"));
        page.addProperty("pageSize", q.param("page_size", "20"));
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(found, page)) {
            String where = "MPPT " + State.str(r, "road") + " string " + State.str(r, "string");
            JsonObject row = new JsonObject();
            row.addProperty("ivTime", DiagnosisHandler.time(r).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            row.addProperty("sn", State.str(d, "sn"));
            row.addProperty("deviceName", State.str(d, "name"));
            row.addProperty("pwName", State.str(State.one("stations", "id", State.str(d, "stationId")), "name"));
            row.addProperty("position", State.str(d, "name") + ", " + where);
            row.addProperty("loadString", where);
            row.addProperty("errorName", State.str(DiagnosisHandler.error(State.str(r, "code")), "name"));
            row.addProperty("errorCode", State.str(r, "code"));
            row.addProperty("loadNum", num(r, "road"));
            row.addProperty("stringNum", num(r, "string"));
            row.addProperty("rtcNum", State.str(r, "id"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("record", found.size());
        data.add("historyData", rows);
        return Reply.ok(data);
    }

    // ---- storage inverters

    private static JsonObject storage(String sn) {
        return State.one("storage", "sn", sn);
    }

    /**
     * Form sn, date: the storage inverter's day per hour: PV, battery (W, discharging above 0),
     * grid meter (W, exporting above 0) and the battery's charge (%), with the day's yield and income.
     */
    private Reply storageDay(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        LocalDate day = date(q.param("date", ""));
        JsonObject st = d == null ? null : storage(State.str(d, "sn"));
        if (st == null || day == null) {
            return st == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd");
        }
        double[] w = State.power(d, day);
        double capacity = st.get("batteryKwh").getAsDouble() * 1000;
        double stored = capacity * 0.2;
        JsonArray xy = new JsonArray(), pv = new JsonArray(), battery = new JsonArray(), meter = new JsonArray(), soc = new JsonArray();
        for (int h = 0; w != null && h < hours(day); h++) {
            double surplus = w[h] - st.getAsJsonArray("loadHourly").get(h).getAsDouble();
            double flow = surplus >= 0 ? -Math.min(surplus, capacity - stored) : Math.min(-surplus, stored);
            stored -= flow;
            String x = day.atTime(h, 0).format(TIME);
            xy.add(x);
            pv.add(point(x, w[h]));
            battery.add(point(null, flow));
            meter.add(point(null, surplus + flow));
            soc.add(point(null, Math.round(stored / capacity * 100)));
        }
        JsonObject data = new JsonObject();
        double kwh = State.energy(d, day);
        data.addProperty("yield", String.format(Locale.ROOT, "%.2f", kwh));
        data.addProperty("income", String.format(Locale.ROOT, "%.2f", kwh * rate(d)));
        data.add("xy", xy);
        data.add("viewFiled", Reply.GSON.toJsonTree(new String[]{"Pv", "Battery", "Meter", "SOC"}));
        data.add("pv", pv);
        data.add("battery", battery);
        data.add("meter", meter);
        data.add("soc", soc);
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "success");
        o.add("data", data);
        return Reply.json(200, o);
    }

    /**
     * Form sn, date, type 2 the days of date's month / 3 the months of its year / 4 the years: per
     * period the PV yield, what the household used of it (up to its daily load), bought and sold
     * (kWh), the self-use ratio (%) and the income, up to today.
     */
    private Reply storagePeriods(Request q) {
        JsonObject d = device(q, q.param("sn", ""));
        LocalDate at = date(q.param("date", "").length() == 7 ? q.param("date") + "-01" : q.param("date", ""));
        JsonObject st = d == null ? null : storage(State.str(d, "sn"));
        String type = q.param("type", "");
        if (st == null || at == null || !type.matches("[234]")) {
            return st == null ? noDevice() : Reply.fail(BAD_INPUT, "date must be yyyy-MM-dd, type 2, 3 or 4");
        }
        double load = 0;
        for (JsonElement e : st.getAsJsonArray("loadHourly")) {
            load += e.getAsDouble() / 1000;
        }
        LocalDate today = State.today();
        LocalDate from = type.equals("2") ? at.withDayOfMonth(1) : type.equals("3") ? at.withDayOfYear(1)
                : today.minusDays(d.getAsJsonArray("energyDaily").size() - 1).withDayOfYear(1);
        LocalDate end = type.equals("2") ? from.plusMonths(1) : type.equals("3") ? from.plusYears(1) : today.plusYears(1).withDayOfYear(1);
        JsonArray xy = new JsonArray(), pv = new JsonArray(), self = new JsonArray(), buy = new JsonArray(), sell = new JsonArray(),
                ratio = new JsonArray(), income = new JsonArray(), output = new JsonArray();
        double total = 0;
        for (LocalDate p = from; p.isBefore(end) && !p.isAfter(today); p = type.equals("2") ? p.plusDays(1) : type.equals("3") ? p.plusMonths(1) : p.plusYears(1)) {
            LocalDate next = type.equals("2") ? p.plusDays(1) : type.equals("3") ? p.plusMonths(1) : p.plusYears(1);
            double made = 0, used = 0, bought = 0;
            for (LocalDate day = p; day.isBefore(next) && !day.isAfter(today); day = day.plusDays(1)) {
                double e = State.energy(d, day);
                made += e;
                used += Math.min(e, load);
                bought += Math.max(0, load - e);
            }
            total += made;
            String x = type.equals("2") ? p.toString() : type.equals("3") ? p.toString().substring(0, 7) : String.valueOf(p.getYear());
            xy.add(x);
            pv.add(point(x, State.round(made)));
            self.add(point(null, State.round(used)));
            buy.add(point(null, State.round(bought)));
            sell.add(point(null, State.round(made - used)));
            ratio.add(point(null, made > 0 ? Math.round(used / made * 100) : 0));
            income.add(point(null, State.round(made * rate(d))));
            output.add(point(null, State.round(made)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("yield", String.format(Locale.ROOT, "%.2f", total));
        data.addProperty("income", String.format(Locale.ROOT, "%.2f", total * rate(d)));
        data.add("xy", xy);
        data.add("viewFiled", Reply.GSON.toJsonTree(new String[]{"GenerationSelfUseRatio", "GenerationIncome", "Pv", "SelfUseOfPV", "Sell", "Buy"}));
        data.add("pv", pv);
        data.add("selfUseOfPV", self);
        data.add("buy", buy);
        data.add("sell", sell);
        data.add("generationSelfUseRatio", ratio);
        data.add("generationIncome", income);
        data.add("output", output);
        return Reply.ok(data);
    }

    private static JsonObject point(String x, double y) {
        JsonObject o = new JsonObject();
        if (x != null) {
            o.addProperty("x", x);
        }
        o.addProperty("y", y);
        return o;
    }

    // ---- helpers

    private static Reply noDevice() {
        return Reply.fail(NO_ACCESS, "No such device");
    }

    /** An inverter (SN, any case) on one of the caller's stations, or null. */
    private static JsonObject device(Request q, String sn) {
        for (JsonObject s : State.stationsOf(q.user())) {
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                if (State.str(d, "sn").equalsIgnoreCase(sn.trim())) {
                    return d;
                }
            }
        }
        return null;
    }

    private static JsonObject collection(JsonObject user, String sn) {
        for (JsonObject c : State.all("deviceCollections", "uid", State.str(user, "uid"))) {
            if (State.str(c, "sn").equals(sn)) {
                return c;
            }
        }
        return null;
    }

    /** The device's newest alarm that still happens, or null. */
    private static JsonObject activeAlarm(String sn) {
        JsonObject found = null;
        for (JsonObject a : State.all("alarms", "sn", sn)) {
            if (!a.has("recoveredMinutesAgo") && (found == null || num(a, "happenedMinutesAgo") < num(found, "happenedMinutesAgo"))) {
                found = a;
            }
        }
        return found;
    }

    /** An alarm's warning code: its "code", else its id (as StationHandler reads it). */
    private static String code(JsonObject alarm) {
        return alarm.has("code") ? State.str(alarm, "code") : State.str(alarm, "id");
    }

    private static int minutes(JsonObject alarm) {
        return num(alarm, "happenedMinutesAgo") - num(alarm, "recoveredMinutesAgo");
    }

    private static String ago(int minutes) {
        return LocalDateTime.now().withSecond(0).withNano(0).minusMinutes(minutes).format(TIME);
    }

    /** The hours of a day that have passed (all 24 before today, none after). */
    private static int hours(LocalDate day) {
        return day.equals(State.today()) ? LocalDateTime.now().getHour() + 1 : day.isAfter(State.today()) ? 0 : 24;
    }

    private static double rate(JsonObject d) {
        return State.number(State.str(State.one("stations", "id", State.str(d, "stationId")), "yieldRate"));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int count(Request q, int fallback) {
        int n = (int) State.number(q.param("count", ""));
        return n > 0 ? Math.min(n, 400) : fallback;
    }

    private static JsonObject page(JsonObject body) {
        return body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
    }

    private static <T> List<T> page(List<T> all, JsonObject page) {
        int size = num(page, "pageSize");
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (num(page, "pageIndex") - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int num(JsonObject o, String field) {
        return (int) State.number(State.str(o, field));
    }
}
