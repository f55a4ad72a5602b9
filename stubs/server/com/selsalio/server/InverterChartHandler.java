package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): an inverter's charts (day curves of up to two readings, its
 * month, year and all-years generation), a station's portrait charts (day power curve; month,
 * year and all-years generation and income: HomeHandler's StatPowerGeneration and StationHandler's
 * StatPowerStationPacLine hand those on to statPowerGeneration and stationDay), favourite and
 * recently viewed devices. Curves come
 * from the stored hourly power, generation from the stored daily energy. The caller's favourite
 * devices are the list "deviceCollections" {uid, sn}, the devices viewed "deviceViews" {uid, sn,
 * time "yyyy-MM-dd HH:mm:ss"}; a caller reaches the devices of the stations State.stationsOf gives.
 */
final class InverterChartHandler implements Router.Part {
    /** No such device or station for the caller (the app's "no device" answer). */
    static final int NO_ACCESS = 100088;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Day-curve readings: key, text, unit, group; each computed from the hourly power. */
    private static final String[][] READINGS = {
            {"Pac", "Output power", "W", "AC output"}, {"LoadRate", "Load rate", "%", "AC output"},
            {"Eday", "Generation so far", "kWh", "Generation"}};
    /** Metrics the favourites list can show: key, name, unit. */
    private static final String[][] METRICS = {
            {"eday", "Today generation", "kWh"}, {"pac", "Current power", "kW"},
            {"month_total", "Month generation", "kWh"}, {"etotal", "Total generation", "kWh"}};

    @Override
    public void register(Router r) {
        r.session("v4/PwInverters/QueryTargetByEquipmentType", this::readings);
        r.session("v4/PwInverters/StatInverterTargetLine", this::dayLine);
        r.session("v4/HomeApp/GetInverterTarget", q -> {
            JsonArray data = new JsonArray();
            for (String[] m : METRICS) {
                JsonObject t = new JsonObject();
                t.addProperty("target_key", m[0]);
                t.addProperty("target_name", m[1]);
                t.addProperty("units", m[2]);
                data.add(t);
            }
            return Reply.ok(data);
        });
        r.session("v4/HomeApp/GetInverterCollection", this::marked);
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A device (SN, any case) on one of the user's stations, or null. */
    static JsonObject device(JsonObject user, String sn) {
        for (JsonObject s : State.stationsOf(user)) {
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                if (State.str(d, "sn").equalsIgnoreCase(sn.trim())) {
                    return d;
                }
            }
        }
        return null;
    }

    private static JsonObject station(JsonObject user, String id) {
        for (JsonObject s : State.stationsOf(user)) {
            if (State.str(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** JSON {sn_arry}: the readings a day curve can show, in groups, for the caller's inverters. */
    private Reply readings(Request q) {
        JsonArray sns = q.json().has("sn_arry") ? q.json().getAsJsonArray("sn_arry") : new JsonArray();
        for (JsonElement sn : sns) {
            if (device(q.user(), sn.getAsString()) == null) {
                return Reply.fail(NO_ACCESS, "No access to this device");
            }
        }
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (int i = 0; i < READINGS.length; i++) {
            String[] r = READINGS[i];
            if (group == null || !State.str(group, "type_text").equals(r[3])) {
                group = new JsonObject();
                group.addProperty("type_text", r[3]);
                group.addProperty("type_key", r[3].toLowerCase(Locale.ROOT).replace(' ', '_'));
                group.add("type_detail", new JsonArray());
                groups.add(group);
            }
            JsonObject t = new JsonObject();
            t.addProperty("target_index", i);
            t.addProperty("target_name", r[0]);
            t.addProperty("target_key", r[0]);
            t.addProperty("text_cn", r[1]);
            t.addProperty("unit", r[2]);
            t.addProperty("display", r[1]);
            group.getAsJsonArray("type_detail").add(t);
        }
        return Reply.ok(groups);
    }

    /** The hours of a day that have readings: all of a past day, today up to the current hour. */
    private static int hours(LocalDate day) {
        return day.equals(State.today()) ? LocalTime.now().getHour() + 1 : day.isAfter(State.today()) ? 0 : 24;
    }

    /**
     * JSON {date, sn, target_key [reading keys]}: one hourly curve per known reading (unknown keys
     * are left out) and the day's generation. A day without stored hourly power has no curves.
     */
    private Reply dayLine(Request q) {
        JsonObject body = q.json();
        JsonObject d = device(q.user(), State.str(body, "sn"));
        if (d == null) {
            return Reply.fail(NO_ACCESS, "No access to this device");
        }
        LocalDate day = LocalDate.parse(State.str(body, "date"));
        double[] w = State.power(d, day);
        int hours = w == null ? 0 : hours(day);
        JsonArray curves = new JsonArray();
        JsonArray keys = body.has("target_key") ? body.getAsJsonArray("target_key") : new JsonArray();
        for (JsonElement key : keys) {
            for (String[] r : READINGS) {
                if (r[0].equals(key.getAsString()) && hours > 0) {
                    JsonArray points = new JsonArray();
                    double energy = 0;
                    for (int h = 0; h < hours; h++) {
                        energy += w[h] / 1000;
                        double v = r[0].equals("Pac") ? w[h] : r[0].equals("Eday") ? energy
                                : w[h] / 10 / d.get("capacity").getAsDouble();
                        JsonObject p = new JsonObject();
                        p.addProperty("data_xline_title", day.atTime(h, 0).format(TIME));
                        p.addProperty("data_value", num(v));
                        points.add(p);
                    }
                    JsonObject curve = new JsonObject();
                    curve.addProperty("target_cn", r[1]);
                    curve.addProperty("unit", r[2]);
                    curve.add("target_data", points);
                    curves.add(curve);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", "Generation of the day");
        data.addProperty("total_data", num(State.energy(d, day)));
        data.addProperty("unit", "kWh");
        data.addProperty("last_date", day.atTime(Math.max(hours - 1, 0), 0).format(TIME));
        data.add("detail_list_data", curves);
        return Reply.ok(data);
    }

    /**
     * StatPowerGeneration for one inverter (qry_org_type 2, qry_sn) or one station (1, qry_pwid;
     * plant_type does not change the sums): qry_type 2 the days of the month qry_date (yyyy-MM), 3
     * the months of the year qry_date (yyyy), 4 every year with readings; a station adds its income
     * (generation x yield rate). Null for other qry_org_types (the home part answers 0).
     */
    static Reply statPowerGeneration(Request q) {
        JsonObject body = q.json();
        int org = body.has("qry_org_type") ? body.get("qry_org_type").getAsInt() : 0;
        if (org != 1 && org != 2) {
            return null;
        }
        List<JsonObject> devices = new ArrayList<>();
        JsonObject s = org == 1 ? station(q.user(), State.str(body, "qry_pwid")) : null;
        if (org == 1 && s != null) {
            devices.addAll(State.devicesOf(State.str(s, "id")));
        } else if (org == 2 && device(q.user(), State.str(body, "qry_sn")) != null) {
            devices.add(device(q.user(), State.str(body, "qry_sn")));
        } else {
            return Reply.fail(NO_ACCESS, "No access to this " + (org == 1 ? "station" : "device"));
        }
        int type = body.has("qry_type") ? body.get("qry_type").getAsInt() : 0;
        String date = State.str(body, "qry_date");
        LocalDate today = State.today();
        List<LocalDate[]> periods = new ArrayList<>();
        String title;
        String last;
        if (type == 2) {
            YearMonth month = YearMonth.parse(date);
            for (int i = 1; i <= month.lengthOfMonth(); i++) {
                periods.add(new LocalDate[]{month.atDay(i), month.atDay(i)});
            }
            title = "Month generation";
            last = (month.atEndOfMonth().isAfter(today) ? today : month.atEndOfMonth()).toString();
        } else if (type == 3) {
            int year = Integer.parseInt(date);
            for (int m = 1; m <= 12; m++) {
                periods.add(new LocalDate[]{YearMonth.of(year, m).atDay(1), YearMonth.of(year, m).atEndOfMonth()});
            }
            title = "Year generation";
            last = (year < today.getYear() ? YearMonth.of(year, 12) : YearMonth.from(today)).toString();
        } else if (type == 4) {
            int first = today.getYear();
            for (JsonObject d : devices) {
                first = Math.min(first, today.minusDays(d.getAsJsonArray("energyDaily").size() - 1).getYear());
            }
            for (int y = first; y <= today.getYear(); y++) {
                periods.add(new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)});
            }
            title = "Total generation";
            last = String.valueOf(today.getYear());
        } else {
            return Reply.fail(1, "qry_type must be 2 to 4");
        }
        double rate = s == null ? 0 : s.get("yieldRate").getAsDouble();
        String currency = State.str(s, "currency");
        JsonArray energy = new JsonArray();
        JsonArray income = new JsonArray();
        double sum = 0;
        for (LocalDate[] p : periods) {
            double kwh = 0;
            for (JsonObject d : devices) {
                kwh += State.energy(d, p[0], p[1]);
            }
            sum += kwh;
            String popu = type == 2 ? p[0].toString() : type == 3 ? YearMonth.from(p[0]).toString() : String.valueOf(p[0].getYear());
            String x = type == 2 ? String.format(Locale.ROOT, "%02d", p[0].getDayOfMonth())
                    : type == 3 ? String.format(Locale.ROOT, "%02d", p[0].getMonthValue()) : popu;
            energy.add(point(x, popu, kwh, "kWh"));
            income.add(point(x, popu, kwh * rate, currency));
        }
        JsonArray targets = new JsonArray();
        targets.add(target("Power", "Generation", "kWh", energy));
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("date_title", date.isEmpty() ? last : date);
        data.addProperty("last_date", last);
        data.addProperty("total_data", num(sum));
        data.addProperty("unit", "kWh");
        data.add("detail_list_data", energy);
        if (s != null) {
            targets.add(target("Income", "Income", currency, income));
            data.addProperty("income_title", "Income");
            data.addProperty("income_data", num(sum * rate));
            data.addProperty("income_unit", currency);
        }
        data.add("target_data", targets);
        return Reply.ok(data);
    }

    private static JsonObject point(String x, String popu, double value, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("data_xline_title", x);
        o.addProperty("data_popu_title", popu);
        o.addProperty("data_value", num(value));
        o.addProperty("data_text", num(value) + " " + unit);
        o.addProperty("data_unit", unit);
        return o;
    }

    private static JsonObject target(String key, String text, String unit, JsonArray points) {
        JsonObject t = new JsonObject();
        t.addProperty("target_key", key);
        t.addProperty("target_text", text);
        t.addProperty("target_unit", unit);
        t.addProperty("is_display_v", 1);
        t.addProperty("is_display_h", 1);
        t.add("detail_list_data", points);
        return t;
    }

    /**
     * The chart part of a station's day (StationHandler answers v4/PowerStationSurvey/
     * StatPowerStationPacLine with it): hourly power (the sum of its inverters'), the day's
     * generation and income.
     */
    static JsonObject stationDay(JsonObject s, LocalDate day) {
        List<JsonObject> devices = State.devicesOf(State.str(s, "id"));
        int hours = hours(day);
        JsonArray points = new JsonArray();
        double energy = 0;
        double now = 0;
        for (int h = 0; h < hours; h++) {
            double w = 0;
            for (JsonObject d : devices) {
                double[] p = State.power(d, day);
                w += p == null ? 0 : p[h];
            }
            now = w;
            JsonObject p = new JsonObject();
            p.addProperty("data_value", w);
            p.addProperty("data_unit", "W");
            p.addProperty("data_xline_title", day.atTime(h, 0).format(TIME));
            p.addProperty("data_popu_title", String.format(Locale.ROOT, "%02d:00", h));
            points.add(p);
        }
        for (JsonObject d : devices) {
            energy += State.energy(d, day);
        }
        JsonArray targets = new JsonArray();
        targets.add(target("Pac", "Power", "W", points));
        double rate = s.get("yieldRate").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("title", "Generation of the day");
        data.addProperty("total_data", num(energy));
        data.addProperty("unit", "kWh");
        data.addProperty("date_title", day.toString());
        data.addProperty("income_title", "Income");
        data.addProperty("income_data", num(energy * rate));
        data.addProperty("income_unit", State.str(s, "currency"));
        data.addProperty("last_date", day.atTime(Math.max(hours - 1, 0), 0).format(TIME));
        data.addProperty("pac", num(now / 1000));
        data.addProperty("pac_unit", "kW");
        data.add("target_data", targets);
        return data;
    }

    /**
     * JSON {qry_type, page {pageIndex, pageSize}}: qry_type 1 the caller's favourite devices with
     * every metric, 2 the devices viewed, newest first; devices on stations the caller no longer
     * sees are left out.
     */
    private Reply marked(Request q) {
        JsonObject body = q.json();
        int type = body.has("qry_type") ? body.get("qry_type").getAsInt() : 0;
        if (type != 1 && type != 2) {
            return Reply.fail(1, "qry_type must be 1 or 2");
        }
        List<JsonObject> marks = State.all(type == 1 ? "deviceCollections" : "deviceViews", "uid", State.str(q.user(), "uid"));
        if (type == 2) {
            marks.sort(Comparator.comparing((JsonObject v) -> State.str(v, "time")).reversed());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : marks) {
            JsonObject d = device(q.user(), State.str(m, "sn"));
            if (d != null) {
                rows.add(type == 1 ? favourite(d) : viewed(d, State.str(m, "time")));
            }
        }
        JsonObject page = body.has("page") ? body.getAsJsonObject("page") : new JsonObject();
        int size = page.has("pageSize") ? page.get("pageSize").getAsInt() : 50;
        int index = page.has("pageIndex") ? Math.max(1, page.get("pageIndex").getAsInt()) : 1;
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
            data.add(rows.get(i));
        }
        return Reply.ok(data);
    }

    /** A favourite as MyCollectionAdapter reads it: text fields, one per metric key. */
    private static JsonObject favourite(JsonObject d) {
        JsonObject s = State.one("stations", "id", State.str(d, "stationId"));
        LocalDate today = State.today();
        double[] w = State.power(d, today);
        boolean offline = d.get("status").getAsInt() == -1;
        JsonObject row = new JsonObject();
        row.addProperty("pw_id", State.str(s, "id"));
        row.addProperty("pw_name", State.str(s, "name"));
        row.addProperty("sn", State.str(d, "sn"));
        row.addProperty("name", State.str(d, "name"));
        row.addProperty("status", State.str(d, "status"));
        row.addProperty("eday", num(State.energy(d, today)));
        row.addProperty("pac", num(offline || w == null ? 0 : w[LocalTime.now().getHour()] / 1000));
        row.addProperty("month_total", num(State.energy(d, today.withDayOfMonth(1), today)));
        row.addProperty("etotal", num(State.energyTotal(d)));
        return row;
    }

    private static JsonObject viewed(JsonObject d, String time) {
        JsonObject s = State.one("stations", "id", State.str(d, "stationId"));
        JsonObject row = new JsonObject();
        row.addProperty("pw_id", State.str(s, "id"));
        row.addProperty("pw_name", State.str(s, "name"));
        row.addProperty("sn", State.str(d, "sn"));
        row.addProperty("name", State.str(d, "name"));
        row.addProperty("browse_time", time);
        row.addProperty("status", d.get("status").getAsInt());
        return row;
    }

}
