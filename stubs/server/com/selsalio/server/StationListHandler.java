package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): the station list of the station tab, its search suggestions,
 * filter, metrics and sorting rules, favourite and recently viewed stations
 * (v4/PowerStationMonitor/GetPowerStationCollection, …CollectionInfo, …Target, …OrderTarget; the
 * filter's investment modes come from HomeHandler's v3/User/GetFilterSettingByUser). A station's investment mode is its "modeOfContribution" 1-4
 * (missing: 1); the caller's favourites are the list "collections" {uid, stationId}, the stations
 * viewed "views" {uid, stationId, time "yyyy-MM-dd HH:mm:ss"}.
 */
final class StationListHandler implements Router.Part {
    /** key, name, unit; the list column offers the first six, the cards all. */
    private static final String[][] METRICS = {
            {"pac", "Current power", "kW"}, {"generation_rate", "Power ratio", "%"},
            {"eday", "Today generation", "kWh"}, {"hour_day", "Equivalent hours", "h"},
            {"month_total", "Month generation", "kWh"}, {"etotal", "Total generation", "kWh"},
            {"equ_hl_num", "Devices", ""}, {"inverter_status", "Inverters", ""},
            {"pw_capacity", "Capacity", "kW"}};
    private static final String[] ORDER_KEYS = {"pac", "eday", "hour_day", "month_total", "etotal", "pw_capacity", "inverter_status"};
    /** Filter screen status 1-4 (generating, standby, stopped, offline) as station status. */
    private static final int[] STATUS_OF_CHOICE = {1, 0, 2, -1};

    @Override
    public void register(Router r) {
        r.session("v4/PowerStationMonitor/GetPowerStationCollection", q -> list(q, State.stationsOf(q.user())));
        r.session("v4/PowerStationMonitor/GetPowerStationCollectionInfo", q -> list(q, marked(q)));
        r.session("v4/PowerStationMonitor/GetPowerStationTarget", this::targets);
        r.session("v4/PowerStationMonitor/GetPowerStationOrderTarget", q -> {
            JsonArray data = new JsonArray();
            for (String key : ORDER_KEYS) {
                JsonObject t = target(metric(key));
                t.addProperty("target_memo", key.equals("inverter_status") ? "Fault/Offline/Standby/Normal" : "");
                data.add(t);
            }
            return Reply.ok(data);
        });
    }

    /** qry_type 2: the caller's favourite stations, 3: those viewed (newest first). */
    private static List<JsonObject> marked(Request q) {
        boolean favourites = q.json().get("qry_type").getAsInt() == 2;
        List<JsonObject> marks = State.all(favourites ? "collections" : "views", "uid", State.str(q.user(), "uid"));
        if (!favourites) {
            marks.sort(Comparator.comparing((JsonObject v) -> State.str(v, "time")).reversed());
        }
        List<JsonObject> seen = State.stationsOf(q.user());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : marks) {
            JsonObject s = State.one("stations", "id", State.str(m, "stationId"));
            if (seen.contains(s) && !found.contains(s)) {
                found.add(s);
            }
        }
        return found;
    }

    /**
     * The StationMonitorRequestBean body: key (name or device SN), plantStatusArry, plantTypes,
     * modeOfContributions, planCapacities {min, max; max 0 = no limit} filter; page {pageIndex,
     * pageSize, sidx, sord} sorts and pages; vagueCount > 0 asks for that many suggestions.
     */
    private Reply list(Request q, List<JsonObject> stations) {
        JsonObject body = q.json();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : stations) {
            JsonObject row = row(s);
            if (matches(body, s, row)) {
                rows.add(row);
            }
        }
        JsonObject page = body.has("page") ? body.getAsJsonObject("page") : new JsonObject();
        String sidx = State.str(page, "sidx");
        if (!sidx.isEmpty()) {
            Comparator<JsonObject> order = sidx.equals("station_name")
                    ? Comparator.comparing(row -> State.str(row, "station_name").toLowerCase(Locale.ROOT))
                    : Comparator.comparingDouble(row -> sortValue(row, sidx));
            rows.sort(State.str(page, "sord").equals("desc") ? order.reversed() : order);
        }
        int vague = body.has("vagueCount") ? body.get("vagueCount").getAsInt() : 0;
        int size = vague > 0 ? vague : page.has("pageSize") ? page.get("pageSize").getAsInt() : 50;
        int index = page.has("pageIndex") ? Math.max(1, page.get("pageIndex").getAsInt()) : 1;
        JsonArray pageRows = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
            pageRows.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("records", rows.size());
        data.addProperty("totalnum", stations.size());
        data.add("detail_list_data", pageRows);
        return Reply.ok(data);
    }

    private static boolean matches(JsonObject body, JsonObject s, JsonObject row) {
        String key = State.str(body, "key").trim().toLowerCase(Locale.ROOT);
        boolean named = key.isEmpty() || State.str(s, "name").toLowerCase(Locale.ROOT).contains(key);
        for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
            named |= State.str(d, "sn").toLowerCase(Locale.ROOT).contains(key);
        }
        return named && anyOf(body, "plantStatusArry", c -> STATUS_OF_CHOICE[c - 1] == row.get("station_status").getAsInt())
                && anyOf(body, "plantTypes", t -> t == s.get("type").getAsInt())
                && anyOf(body, "modeOfContributions", m -> m == mode(s))
                && capacityIn(body, s.get("capacity").getAsDouble());
    }

    private static int mode(JsonObject station) {
        return station.has("modeOfContribution") ? station.get("modeOfContribution").getAsInt() : 1;
    }

    /** An empty or missing list filters nothing. */
    static boolean anyOf(JsonObject body, String list, java.util.function.IntPredicate hit) {
        JsonArray a = body.has(list) && body.get(list).isJsonArray() ? body.getAsJsonArray(list) : new JsonArray();
        for (JsonElement e : a) {
            if (hit.test(e.getAsInt())) {
                return true;
            }
        }
        return a.size() == 0;
    }

    /** planCapacities {min, max} in kW, max 0 = no upper limit. */
    static boolean capacityIn(JsonObject body, double kw) {
        JsonArray ranges = body.has("planCapacities") && body.get("planCapacities").isJsonArray()
                ? body.getAsJsonArray("planCapacities") : new JsonArray();
        for (JsonElement e : ranges) {
            double min = e.getAsJsonObject().get("min").getAsDouble();
            double max = e.getAsJsonObject().get("max").getAsDouble();
            if (kw >= min && (max == 0 || kw < max)) {
                return true;
            }
        }
        return ranges.size() == 0;
    }

    /**
     * One station as the list and cards read it: status from its devices (2 when one is stopped,
     * 1 when one generates, 0 all on standby, -1 offline or none) and every metric.
     */
    private static JsonObject row(JsonObject s) {
        List<JsonObject> devices = State.devicesOf(State.str(s, "id"));
        LocalDate today = State.today();
        int hour = LocalTime.now().getHour();
        double capacity = s.get("capacity").getAsDouble();
        double pac = 0;
        double eday = 0;
        double month = 0;
        double total = 0;
        int[] counts = new int[4]; // stopped, offline, standby, generating
        for (JsonObject d : devices) {
            int status = d.get("status").getAsInt();
            double[] w = State.power(d, today);
            pac += status == -1 || w == null ? 0 : w[hour] / 1000;
            eday += State.energy(d, today);
            month += State.energy(d, today.withDayOfMonth(1), today);
            total += State.energyTotal(d);
            counts[status == 2 ? 0 : status == -1 ? 1 : status == 0 ? 2 : 3]++;
        }
        int status = counts[0] > 0 ? 2 : counts[3] > 0 ? 1 : counts[2] > 0 ? 0 : -1;
        double[] values = {pac, capacity == 0 ? 0 : pac / capacity * 100, eday, capacity == 0 ? 0 : eday / capacity,
                month, total, devices.size(), 0, capacity};
        JsonArray targets = new JsonArray();
        for (int i = 0; i < METRICS.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("target_name", METRICS[i][1]);
            t.addProperty("target_key", METRICS[i][0]);
            t.addProperty("target_value", i == 7 ? counts[0] + "/" + counts[1] + "/" + counts[2] + "/" + counts[3]
                    : i == 6 ? String.valueOf(devices.size()) : String.format(Locale.ROOT, "%.2f", values[i]));
            t.addProperty("target_unit", METRICS[i][2]);
            t.addProperty("order_index", i);
            targets.add(t);
        }
        JsonObject row = new JsonObject();
        row.addProperty("station_id", State.str(s, "id"));
        row.addProperty("station_status", status);
        row.addProperty("station_name", State.str(s, "name"));
        row.addProperty("station_img_url", State.link(State.str(s, "picture")));
        row.add("target_data", targets);
        return row;
    }

    /** A metric's number; inverter status sorts by stopped, then offline, standby, generating counts. */
    private static double sortValue(JsonObject row, String key) {
        for (JsonElement e : row.getAsJsonArray("target_data")) {
            JsonObject t = e.getAsJsonObject();
            if (State.str(t, "target_key").equals(key)) {
                double v = 0;
                for (String part : State.str(t, "target_value").split("/")) {
                    v = v * 1000 + Double.parseDouble(part);
                }
                return v;
            }
        }
        return 0;
    }

    private static String[] metric(String key) {
        for (String[] m : METRICS) {
            if (m[0].equals(key)) {
                return m;
            }
        }
        throw new IllegalArgumentException(key);
    }

    private static JsonObject target(String[] m) {
        JsonObject t = new JsonObject();
        t.addProperty("target_key", m[0]);
        t.addProperty("target_name", m[1]);
        t.addProperty("units", m[2]);
        return t;
    }

    /** Form field qry_type 1: the metrics the list column can show, 2: those the cards can show. */
    private Reply targets(Request q) {
        String type = q.param("qry_type", "");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail(1, "qry_type must be 1 or 2");
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < (type.equals("1") ? 6 : METRICS.length); i++) {
            data.add(target(METRICS[i]));
        }
        return Reply.ok(data);
    }
}
