package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): map mode, nearby stations and the maintenance map — the
 * caller's stations with their position, status and generation (v3/PlantSearch/GetHomePlantData,
 * …GetMonitorData, …GetMonitorDataOnly), their status counts, totals, scale and 12 months, the
 * stations within a radius of a point (great-circle distance from the stored coordinates, radius
 * in km) and one station's card. A station's status comes from its devices: 2 when one is
 * stopped, else 1 when one generates, 0 when one is on standby, -1 (offline) otherwise.
 */
final class MapHandler implements Router.Part {
    /** kg of standard coal and of CO2 saved per kWh, kg of CO2 one tree takes up in a year. */
    private static final double COAL_KG = 0.4;
    private static final double CO2_KG = 0.997;
    private static final double TREE_CO2_KG = 18.3;

    @Override
    public void register(Router r) {
        r.session("v3/PlantSearch/GetHomePlantData", this::stations);
        r.session("v3/PlantSearch/GetMonitorData", this::stations);
        r.session("v3/PlantSearch/GetMonitorDataOnly", this::stations);
        r.session("v2/PlantSearch/GetHomePlantDataCount", this::counts);
        r.session("BigScreen/GetPowerStationTotalData", this::totals);
        r.session("PowerStationMonitor/GetPowerStationScaleForApp", this::scale);
        r.session("BigScreen/StatMonth12", this::months);
        r.session("PowerStationMonitor/QueryPowerStationByRadiusNew", this::nearby);
        r.session("v3/PowerStationQuery/QueryPowerStationByRadiusCenter", this::around);
        r.session("v3/PowerStationQuery/QueryPowerStationMonitor", this::card);
    }

    /**
     * The RequestHomePlantData body: key (name or device SN), plantStatus ("99" all), plantTypes,
     * modeOfContributions, planCapacities filter; pager {pageIndex, pageSize, sidx, sord} sorts
     * ("name_id" by name) and pages; vagueCount > 0 asks for that many suggestions.
     */
    private Reply stations(Request q) {
        JsonObject body = q.json();
        String status = State.str(body, "plantStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : matching(q.user(), body)) {
            JsonObject row = row(s);
            if (status.isEmpty() || status.equals("99") || status.equals(State.str(row, "status"))) {
                rows.add(row);
            }
        }
        JsonObject pager = body.has("pager") && body.get("pager").isJsonObject() ? body.getAsJsonObject("pager") : new JsonObject();
        String sidx = State.str(pager, "sidx");
        if (!sidx.isEmpty()) {
            Comparator<JsonObject> order = sidx.equals("name_id")
                    ? Comparator.comparing(row -> State.str(row, "stationname").toLowerCase(Locale.ROOT))
                    : Comparator.comparingDouble(row -> row.get(sidx).getAsDouble());
            rows.sort(State.str(pager, "sord").equals("desc") ? order.reversed() : order);
        }
        int vague = number(body, "vagueCount", 0);
        int size = vague > 0 ? vague : number(pager, "pageSize", 50);
        int index = vague > 0 ? 1 : Math.max(1, number(pager, "pageIndex", 1));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
            page.add(rows.get(i));
        }
        return Reply.ok(page);
    }

    /** The StatusBeanBack counts of the stations the body's filter keeps, whatever its plantStatus. */
    private Reply counts(Request q) {
        int[] byStatus = new int[4]; // offline, standby, generating, stopped
        for (JsonObject s : matching(q.user(), q.json())) {
            byStatus[HomeHandler.status(s) + 1]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("normal", byStatus[2]);
        data.addProperty("warning", byStatus[1]);
        data.addProperty("down", byStatus[3]);
        data.addProperty("offline", byStatus[0]);
        return Reply.ok(data);
    }

    /** Energy (kWh) and income of all the caller's stations since set-up, and what they saved (t, t, trees). */
    private Reply totals(Request q) {
        double kwh = 0;
        double income = 0;
        for (JsonObject s : State.stationsOf(q.user())) {
            double e = 0;
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                e += State.energyTotal(d);
            }
            kwh += e;
            income += e * s.get("yieldRate").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("income_sum", State.round(income));
        data.addProperty("power_sum", State.round(kwh));
        data.addProperty("coal", State.round(kwh * COAL_KG / 1000));
        data.addProperty("co2", State.round(kwh * CO2_KG / 1000));
        data.addProperty("tree", Math.floor(kwh * CO2_KG / TREE_CO2_KG));
        return Reply.ok(data);
    }

    /**
     * Capacity (MW) and number of the caller's stations that are connected (with devices) and under
     * construction (no device yet); planned stations are not kept here.
     */
    private Reply scale(Request q) {
        double[] mw = new double[2];
        int[] count = new int[2];
        for (JsonObject s : State.stationsOf(q.user())) {
            int i = State.devicesOf(State.str(s, "id")).isEmpty() ? 1 : 0;
            mw[i] += s.get("capacity").getAsDouble() / 1000;
            count[i]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("inserted", mw[0]);
        data.addProperty("inserted_powerstation", count[0]);
        data.addProperty("build", mw[1]);
        data.addProperty("build_powerstation", count[1]);
        data.addProperty("plan", 0);
        data.addProperty("plan_powerstation", 0);
        return Reply.ok(data);
    }

    /** Energy (kWh) and income of the caller's stations (or of station "id") in each of the last 12 months. */
    private Reply months(Request q) {
        String id = q.param("id", "");
        LocalDate first = State.today().withDayOfMonth(1).minusMonths(11);
        JsonArray list = new JsonArray();
        for (int m = 0; m < 12; m++) {
            LocalDate from = first.plusMonths(m);
            LocalDate to = from.plusMonths(1).minusDays(1);
            double kwh = 0;
            double income = 0;
            for (JsonObject s : State.stationsOf(q.user())) {
                if (id.isEmpty() || id.equals(State.str(s, "id"))) {
                    for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                        double e = State.energy(d, from, to);
                        kwh += e;
                        income += e * s.get("yieldRate").getAsDouble();
                    }
                }
            }
            JsonObject month = new JsonObject();
            month.addProperty("date", from.toString().substring(0, 7));
            month.addProperty("income", fixed(income));
            month.addProperty("power", fixed(kwh));
            list.add(month);
        }
        JsonObject data = new JsonObject();
        data.add("month", list);
        return Reply.ok(data);
    }

    /**
     * Form fields latitude, longitude, radius (km), status ("3" any): the caller's stations inside
     * the circle, nearest first, each with its distance.
     */
    private Reply nearby(Request q) {
        double lat = Double.parseDouble(q.param("latitude", "0"));
        double lon = Double.parseDouble(q.param("longitude", "0"));
        double radius = Double.parseDouble(q.param("radius", "0"));
        String status = q.param("status", "3");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : State.stationsOf(q.user())) {
            double km = distance(lat, lon, s);
            if (km <= radius && (status.equals("3") || status.equals(String.valueOf(HomeHandler.status(s))))) {
                JsonObject row = row(s);
                row.addProperty("km", km);
                row.addProperty("distance", String.format(Locale.ROOT, "%.2fkm", km));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("km").getAsDouble()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return Reply.ok(data);
    }

    /**
     * JSON {longitude, latitude, radius (km)} as text: the caller's stations inside the circle
     * and its centre — the caller's first station when no point is given.
     */
    private Reply around(Request q) {
        JsonObject body = q.json();
        List<JsonObject> mine = State.stationsOf(q.user());
        double lat;
        double lon;
        if (State.str(body, "latitude").isEmpty() || State.str(body, "longitude").isEmpty()) {
            lat = mine.isEmpty() ? 0 : mine.get(0).get("latitude").getAsDouble();
            lon = mine.isEmpty() ? 0 : mine.get(0).get("longitude").getAsDouble();
        } else {
            lat = body.get("latitude").getAsDouble();
            lon = body.get("longitude").getAsDouble();
        }
        double radius = body.get("radius").getAsDouble();
        JsonArray found = new JsonArray();
        for (JsonObject s : mine) {
            if (distance(lat, lon, s) <= radius) {
                JsonObject p = new JsonObject();
                p.addProperty("powerstation_id", State.str(s, "id"));
                p.addProperty("longitude", State.str(s, "longitude"));
                p.addProperty("latitude", State.str(s, "latitude"));
                p.addProperty("status", HomeHandler.status(s));
                found.add(p);
            }
        }
        JsonObject center = new JsonObject();
        center.addProperty("longitude", lon);
        center.addProperty("latitude", lat);
        JsonObject data = new JsonObject();
        data.add("center", center);
        data.add("powerstation", found);
        return Reply.ok(data);
    }

    /** JSON {powerStationId}: the card of one of the caller's stations (power, today, capacity, address). */
    private Reply card(Request q) {
        JsonObject s = State.one("stations", "id", State.str(q.json(), "powerStationId"));
        if (s == null || !State.stationsOf(q.user()).contains(s)) {
            return Reply.fail(1, "No such power station");
        }
        JsonObject row = row(s);
        JsonObject data = new JsonObject();
        data.addProperty("stationname", State.str(s, "name"));
        data.addProperty("status", State.str(row, "status"));
        data.addProperty("location", State.str(s, "address"));
        data.addProperty("longitude", State.str(s, "longitude"));
        data.addProperty("latitude", State.str(s, "latitude"));
        data.add("epac", amount(State.str(row, "pac"), "kW"));
        data.add("eday", amount(State.str(row, "eday"), "kWh"));
        data.add("ecapacity", amount(State.str(row, "capacity"), "kW"));
        return Reply.ok(data);
    }

    // ---- helpers

    /**
     * The caller's stations whose name or a device SN holds the key and that pass the body's lists
     * (plantQueryType 2: the caller's own only; plantEquipment -1: those without devices).
     */
    private static List<JsonObject> matching(JsonObject user, JsonObject body) {
        String key = State.str(body, "key").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : State.stationsOf(user)) {
            boolean named = State.str(s, "name").toLowerCase(Locale.ROOT).contains(key);
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                named |= State.str(d, "sn").toLowerCase(Locale.ROOT).contains(key);
            }
            int mode = s.has("modeOfContribution") ? s.get("modeOfContribution").getAsInt() : 1;
            boolean own = !State.str(body, "plantQueryType").equals("2") || State.str(s, "ownerUid").equals(State.str(user, "uid"));
            boolean noDevice = !State.str(body, "plantEquipment").equals("-1") || State.devicesOf(State.str(s, "id")).isEmpty();
            if (named && own && noDevice && StationListHandler.anyOf(body, "plantTypes", t -> t == s.get("type").getAsInt())
                    && StationListHandler.anyOf(body, "modeOfContributions", m -> m == mode) && StationListHandler.capacityIn(body, s.get("capacity").getAsDouble())) {
                found.add(s);
            }
        }
        return found;
    }

    /** One station as FullMapStationsBean/NearStationsBean read it; numbers as text, as the app parses them. */
    private static JsonObject row(JsonObject s) {
        LocalDate today = State.today();
        int hour = LocalTime.now().getHour();
        double capacity = s.get("capacity").getAsDouble();
        double pac = 0;
        double eday = 0;
        double month = 0;
        double total = 0;
        for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
            double[] w = State.power(d, today);
            pac += d.get("status").getAsInt() == -1 || w == null ? 0 : w[hour] / 1000;
            eday += State.energy(d, today);
            month += State.energy(d, today.withDayOfMonth(1), today);
            total += State.energyTotal(d);
        }
        JsonObject row = new JsonObject();
        row.addProperty("powerstation_id", State.str(s, "id"));
        row.addProperty("stationname", State.str(s, "name"));
        row.addProperty("latitude", State.str(s, "latitude"));
        row.addProperty("longitude", State.str(s, "longitude"));
        row.addProperty("capacity", fixed(capacity));
        row.addProperty("status", HomeHandler.status(s));
        row.addProperty("pac", fixed(pac));
        row.addProperty("eday", fixed(eday));
        row.addProperty("emonth", fixed(month));
        row.addProperty("etotal", fixed(total));
        row.addProperty("to_hour", fixed(capacity == 0 ? 0 : eday / capacity));
        return row;
    }

    /** Great-circle distance in km from a point to a station's stored coordinates. */
    private static double distance(double lat, double lon, JsonObject s) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(s.get("latitude").getAsDouble());
        double dp = p2 - p1;
        double dl = Math.toRadians(s.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JsonObject amount(String count, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("cunit", unit);
        return o;
    }

    /** A number field given as number or text, or the fallback. */
    private static int number(JsonObject o, String field, int fallback) {
        try {
            return Integer.parseInt(State.str(o, field));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String fixed(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
