package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Replacement server (stubs/server): alarms and faults (the fault tab's list and counts, the older
 * alarm list and its level counts, an alarm's detail, following an alarm). Seed "alarms": one per
 * device alarm {id, sn, name, level 1 hint / 2 common / 4 serious, happenedMinutesAgo,
 * recoveredMinutesAgo (missing while it still happens), reason and suggestion ("|" between
 * items), dealer, brand, followers (uids)}. A caller sees the alarms of the stations it sees.
 */
final class AlarmHandler implements Router.Part {
    static final int NO_ALARM = 100101;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.session("v3/PlantSearch/GetWarning", this::faults);
        r.session("v3/PlantSearch/GetWarningStatistics", this::faultCounts);
        r.session("SmartOperateMaintenance/GetPowerStationWariningInfoByMultiConditionForMobile", this::alarms);
        r.session("SmartOperateMaintenance/GetPowerStationWariningCountForMobile", this::levelCounts);
        r.session("SmartOperateMaintenance/GetPowerStationWariningDetailInfo", this::detail);
        r.session("SmartOperateMaintenance/SetPowerStationWariningAttention", this::follow);
    }

    /**
     * The fault list: JSON {key, plantTypes, planCapacities [{min, max}], warningStatus 1 recovered
     * / 2 happened / 3 all, pager {pageIndex, pageSize, sord ht_asc | ht_desc}, vagueCount}. With a
     * vagueCount (the search suggestions) one row per station, at most that many.
     */
    private Reply faults(Request q) {
        JsonObject body = q.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : matching(q.user(), body)) {
            if (hasStatus(a, num(body, "warningStatus"))) {
                found.add(a);
            }
        }
        JsonObject pager = body.has("pager") && body.get("pager").isJsonObject() ? body.getAsJsonObject("pager") : new JsonObject();
        Comparator<JsonObject> oldestFirst = Comparator.comparingInt(a -> -num(a, "happenedMinutesAgo"));
        found.sort("ht_asc".equals(State.str(pager, "sord")) ? oldestFirst : oldestFirst.reversed());
        int vague = num(body, "vagueCount");
        if (vague > 0) {
            Set<String> stations = new HashSet<>();
            found.removeIf(a -> !stations.add(State.str(station(a), "id")));
            found = found.subList(0, Math.min(vague, found.size()));
        }
        return Reply.ok(rows(page(found, num(pager, "pageIndex"), num(pager, "pageSize")), q.user()));
    }

    /** Counts of the fault list's filters (key, plant types, capacities): all, happened, recovered. */
    private Reply faultCounts(Request q) {
        int total = 0;
        int happened = 0;
        for (JsonObject a : matching(q.user(), q.json())) {
            total++;
            happened += recovered(a) ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("happened", happened);
        data.addProperty("recovery", total - happened);
        return Reply.ok(data);
    }

    /** The older alarm list: JSON {page_index, page_size, status, warninglevel (bits), stationid}. */
    private Reply alarms(Request q) {
        JsonObject body = q.json();
        List<JsonObject> found = filtered(q.user(), State.str(body, "warninglevel"), num(body, "status"), State.str(body, "stationid"));
        found.sort(Comparator.comparingInt(a -> num(a, "happenedMinutesAgo")));
        return Reply.ok(rows(page(found, num(body, "page_index"), num(body, "page_size")), q.user()));
    }

    /** The older list's counters per level, under its level, status and station filters (form). */
    private Reply levelCounts(Request q) {
        int[] byLevel = new int[5];
        for (JsonObject a : filtered(q.user(), q.param("warninglevel", ""), parse(q.param("status", "")), q.param("stationid", ""))) {
            byLevel[num(a, "level")]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("tipWarningCount", byLevel[1]);
        data.addProperty("commonWarningCount", byLevel[2]);
        data.addProperty("seriousWarningCount", byLevel[4]);
        return Reply.ok(data);
    }

    /**
     * One alarm (form stationid, warningid, devicesn): owner and master (the station org's
     * maintenance staff) phones travel as Base64 (the two detail screens decode them, one after dropping
     * an area code); traffic_overdue 1 when the device's data
     * SIM has expired.
     */
    private Reply detail(Request q) {
        JsonObject a = find(q);
        if (a == null) {
            return Reply.fail(NO_ALARM, "No such alarm");
        }
        JsonObject device = State.one("devices", "sn", State.str(a, "sn"));
        JsonObject station = station(a);
        JsonObject owner = State.one("users", "uid", State.str(station, "ownerUid"));
        JsonObject master = null;
        for (JsonObject u : State.all("users", "org_code", State.str(station, "orgCode"))) {
            if (master == null && u.get("is_maintenance").getAsInt() == 1) {
                master = u;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("warning_name", State.str(a, "name"));
        data.addProperty("deviceName", State.str(device, "name"));
        data.addProperty("sn", State.str(a, "sn"));
        data.addProperty("happentime", time(a, "happenedMinutesAgo"));
        data.addProperty("recoverytime", time(a, "recoveredMinutesAgo"));
        data.addProperty("status", recovered(a) ? 1 : 0);
        data.addProperty("reason", State.str(a, "reason"));
        data.addProperty("suggestion", State.str(a, "suggestion"));
        data.addProperty("third_dealertype", State.str(a, "dealer"));
        data.addProperty("brand", State.str(a, "brand"));
        data.addProperty("traffic_overdue", device.get("simExpireDaysFromNow").getAsInt() < 0 ? 1 : 0);
        data.addProperty("ownerName", State.str(owner, "display_name"));
        data.addProperty("ownerPhone", phone(owner));
        data.addProperty("masterContact", phone(master));
        return Reply.ok(data);
    }

    /** Follows ("1") or unfollows ("0") an alarm for the caller (form stationid, warningid, attention). */
    private Reply follow(Request q) {
        JsonObject a = find(q);
        String attention = q.param("attention", "");
        if (a == null) {
            return Reply.fail(NO_ALARM, "No such alarm");
        }
        if (!attention.equals("0") && !attention.equals("1")) {
            return Reply.fail(100102, "attention must be 0 or 1");
        }
        JsonArray followers = a.getAsJsonArray("followers");
        JsonPrimitive uid = new JsonPrimitive(State.str(q.user(), "uid"));
        followers.remove(uid);
        if (attention.equals("1")) {
            followers.add(uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("attention", attention);
        return Reply.ok(data);
    }

    // ---- helpers

    /** The caller's alarms that match the fault list's key, plant types and capacity ranges. */
    private static List<JsonObject> matching(JsonObject user, JsonObject body) {
        String key = State.str(body, "key").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : visible(user)) {
            JsonObject s = station(a);
            boolean keyed = key.isEmpty() || State.str(s, "name").toLowerCase(Locale.ROOT).contains(key)
                    || State.str(a, "sn").toLowerCase(Locale.ROOT).contains(key);
            if (keyed && typed(s, body) && sized(s, body)) {
                found.add(a);
            }
        }
        return found;
    }

    private static boolean typed(JsonObject station, JsonObject body) {
        JsonElement types = body.get("plantTypes");
        return types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0
                || types.getAsJsonArray().contains(new JsonPrimitive(num(station, "type")));
    }

    /** Capacity (kW) within one of the ranges min <= c < max; max 0 is open-ended. */
    private static boolean sized(JsonObject station, JsonObject body) {
        JsonElement ranges = body.get("planCapacities");
        if (ranges == null || !ranges.isJsonArray() || ranges.getAsJsonArray().size() == 0) {
            return true;
        }
        double c = station.get("capacity").getAsDouble();
        for (JsonElement e : ranges.getAsJsonArray()) {
            int min = num(e.getAsJsonObject(), "min");
            int max = num(e.getAsJsonObject(), "max");
            if (c >= min && (max == 0 || c < max)) {
                return true;
            }
        }
        return false;
    }

    /** The older list's filters: level bits (1|2|4, "7" all), status 2 happened / 1 recovered / else all, station. */
    private static List<JsonObject> filtered(JsonObject user, String levels, int status, String stationId) {
        int mask = levels.isEmpty() ? 7 : parse(levels);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : visible(user)) {
            if ((num(a, "level") & mask) != 0 && hasStatus(a, status)
                    && (stationId.isEmpty() || stationId.equals(State.str(station(a), "id")))) {
                found.add(a);
            }
        }
        return found;
    }

    private static List<JsonObject> visible(JsonObject user) {
        Set<String> stations = new HashSet<>();
        for (JsonObject s : State.stationsOf(user)) {
            stations.add(State.str(s, "id"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : State.list("alarms")) {
            if (stations.contains(State.str(station(e.getAsJsonObject()), "id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The caller's alarm named by the form's warningid (and stationid), or null. */
    private static JsonObject find(Request q) {
        for (JsonObject a : visible(q.user())) {
            if (State.str(a, "id").equals(q.param("warningid", ""))
                    && State.str(station(a), "id").equals(q.param("stationid", ""))) {
                return a;
            }
        }
        return null;
    }

    private static boolean hasStatus(JsonObject alarm, int status) {
        return status == 2 ? !recovered(alarm) : status != 1 || recovered(alarm);
    }

    private static boolean recovered(JsonObject alarm) {
        return alarm.has("recoveredMinutesAgo");
    }

    private static JsonObject station(JsonObject alarm) {
        return State.one("stations", "id", State.str(State.one("devices", "sn", State.str(alarm, "sn")), "stationId"));
    }

    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (index - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** List rows, in the fields both lists read (status 0 happened, 1 recovered). */
    private static JsonArray rows(List<JsonObject> alarms, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : alarms) {
            JsonObject s = station(a);
            JsonObject device = State.one("devices", "sn", State.str(a, "sn"));
            JsonObject row = new JsonObject();
            row.addProperty("stationId", State.str(s, "id"));
            row.addProperty("stationname", State.str(s, "name"));
            row.addProperty("devicesn", State.str(a, "sn"));
            row.addProperty("deviceName", State.str(device, "name"));
            row.addProperty("warningid", State.str(a, "id"));
            row.addProperty("warningname", State.str(a, "name"));
            row.addProperty("warninglevel", num(a, "level"));
            row.addProperty("status", recovered(a) ? 1 : 0);
            row.addProperty("happentime", time(a, "happenedMinutesAgo"));
            row.addProperty("recoverytime", time(a, "recoveredMinutesAgo"));
            row.addProperty("continue_time", State.duration(num(a, "happenedMinutesAgo") - (recovered(a) ? num(a, "recoveredMinutesAgo") : 0)));
            row.addProperty("attention", a.getAsJsonArray("followers").contains(new JsonPrimitive(State.str(user, "uid"))) ? 1 : 0);
            row.addProperty("third_dealertype", State.str(a, "dealer"));
            row.addProperty("brand", State.str(a, "brand"));
            rows.add(row);
        }
        return rows;
    }

    /** A time field as "yyyy-MM-dd HH:mm:ss", counted back from now (whole minutes); "" when missing. */
    private static String time(JsonObject alarm, String minutesAgo) {
        if (!alarm.has(minutesAgo)) {
            return "";
        }
        return LocalDateTime.now().withSecond(0).withNano(0).minusMinutes(num(alarm, minutesAgo)).format(TIME);
    }

    /** A user's phone as Base64(number); "" when there is none. */
    private static String phone(JsonObject user) {
        String number = State.str(user, "phone");
        if (number.isEmpty()) {
            return "";
        }
        return Base64.getEncoder().encodeToString(number.getBytes(StandardCharsets.UTF_8));
    }

    private static int num(JsonObject o, String field) {
        return parse(State.str(o, field));
    }

    private static int parse(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
