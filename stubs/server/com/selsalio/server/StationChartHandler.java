package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): a station's older charts. The older monitor's curves
 * (today's power in five-minute slots; power and income by day, month and year; its header is
 * RemoteControlHandler's), and the landscape multi-curve screen (chart types with their
 * indices and date ranges; one chart by index, range and date). Everything comes from the stored
 * readings of the station's devices: hourly power for curves, daily energy for sums (a month sums
 * its days, a year its months); income is energy x the station's yield rate. A caller reaches the
 * stations State.stationsOf gives.
 */
final class StationChartHandler implements Router.Part {
    /** No such station for the caller. */
    static final int NO_ACCESS = 100088;
    /** The multi-curve screen's indices: id, label; the first two are the power chart's. */
    private static final String[][] INDICES = {{"power", "Power"}, {"power_yield", "Power & yield"},
            {"yield_income", "Yield & income"}, {"yield", "Yield"}};

    @Override
    public void register(Router r) {
        String monitor = "PowerStationMonitor/";
        r.session(monitor + "GetPowerStationPacByDayForApp", this::pacs);
        r.session(monitor + "GetPowerStationPowerAndIncomeByDay", q -> sums(q, q.param("powerstation_id", ""), ChronoUnit.DAYS, 30));
        r.session(monitor + "GetPowerStationPowerAndIncomeByMonth", q -> sums(q, q.param("id", ""), ChronoUnit.MONTHS, 12));
        r.session(monitor + "GetPowerStationPowerAndIncomeByYear", q -> sums(q, q.param("id", ""), ChronoUnit.YEARS, 0));
        r.session("v2/Charts/GetChartsTypesByPlant", this::types);
        r.session("v2/Charts/GetChartByPlant", this::chart);
    }

    private static Reply noStation() {
        return Reply.fail(NO_ACCESS, "No access to this station");
    }

    /** The first day any device of the station has readings for (today when it has none). */
    private static LocalDate firstDay(List<JsonObject> devices) {
        LocalDate first = State.today();
        for (JsonObject d : devices) {
            LocalDate f = State.today().minusDays(d.getAsJsonArray("energyDaily").size() - 1);
            first = f.isBefore(first) ? f : first;
        }
        return first;
    }

    private static double energy(List<JsonObject> devices, LocalDate from, LocalDate to) {
        double kwh = 0;
        for (JsonObject d : devices) {
            kwh += State.energy(d, from, to);
        }
        return kwh;
    }

    /** The station's power (W) in each hour of a day that has readings; null when none are stored. */
    private static double[] watts(List<JsonObject> devices, LocalDate day) {
        int hours = day.equals(State.today()) ? LocalTime.now().getHour() + 1 : day.isAfter(State.today()) ? 0 : 24;
        double[] w = null;
        for (JsonObject d : devices) {
            double[] p = State.power(d, day);
            if (p != null && hours > 0) {
                w = w == null ? new double[hours] : w;
                for (int h = 0; h < hours; h++) {
                    w[h] += p[h];
                }
            }
        }
        return w;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() == 7 ? text + "-01" : text.length() == 4 ? text + "-01-01" : text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the older monitor

    /**
     * Form {id, date yyyy-MM-dd}: the station's power in five-minute slots from midnight to the
     * last stored hour (each slot the power of its hour); no slots for a day without readings.
     */
    private Reply pacs(Request q) {
        JsonObject s = StationHandler.station(q, q.param("id", ""));
        LocalDate day = date(q.param("date", ""));
        if (s == null) {
            return noStation();
        } else if (day == null) {
            return Reply.fail(1, "date must be yyyy-MM-dd");
        }
        double[] w = watts(State.devicesOf(State.str(s, "id")), day);
        JsonArray pacs = new JsonArray();
        int slots = w == null ? 0 : day.equals(State.today()) ? Math.min(LocalTime.now().toSecondOfDay() / 300 + 1, w.length * 12) : w.length * 12;
        for (int i = 0; i < slots; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("date", String.format(Locale.ROOT, "%s %02d:%02d:00", day, i / 12, i % 12 * 5));
            p.addProperty("pac", w[i / 12]);
            pacs.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("pacs", pacs);
        return Reply.ok(data);
    }

    /**
     * Form {date, count}: power (kWh) and income by day (d, p, i; date yyyy-MM-dd, count days,
     * default 30), month (date yyyymm, power, income; date yyyy-MM, count months, default 12) or
     * year (date yyyy; every year up to date's, or this year), oldest first, ending at the date's
     * period and beginning no earlier than the station's first readings.
     */
    private Reply sums(Request q, String id, ChronoUnit unit, int fallback) {
        JsonObject s = StationHandler.station(q, id);
        LocalDate date = q.param("date") == null ? State.today() : date(q.param("date"));
        if (s == null) {
            return noStation();
        } else if (date == null) {
            return Reply.fail(1, "date must be yyyy-MM-dd, yyyy-MM or yyyy");
        }
        List<JsonObject> devices = State.devicesOf(State.str(s, "id"));
        LocalDate first = firstDay(devices);
        date = date.isAfter(State.today()) ? State.today() : date;
        int count;
        try {
            count = Integer.parseInt(q.param("count", String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return Reply.fail(1, "count must be a number");
        }
        double rate = s.get("yieldRate").getAsDouble();
        JsonArray data = new JsonArray();
        List<LocalDate[]> periods = new ArrayList<>();
        if (unit == ChronoUnit.DAYS) {
            for (LocalDate d = date.minusDays(count - 1); !d.isAfter(date); d = d.plusDays(1)) {
                periods.add(new LocalDate[]{d, d});
            }
        } else if (unit == ChronoUnit.MONTHS) {
            for (YearMonth m = YearMonth.from(date).minusMonths(count - 1); !m.isAfter(YearMonth.from(date)); m = m.plusMonths(1)) {
                periods.add(new LocalDate[]{m.atDay(1), m.atEndOfMonth()});
            }
        } else {
            for (int y = first.getYear(); y <= date.getYear(); y++) {
                periods.add(new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)});
            }
        }
        for (LocalDate[] p : periods) {
            if (p[1].isBefore(first)) {
                continue;
            }
            double kwh = energy(devices, p[0], p[1]);
            JsonObject o = new JsonObject();
            if (unit == ChronoUnit.DAYS) {
                o.addProperty("d", p[0].toString());
                o.addProperty("p", State.round(kwh));
                o.addProperty("i", State.round(kwh * rate));
            } else {
                o.addProperty("date", unit == ChronoUnit.MONTHS ? p[0].getYear() * 100 + p[0].getMonthValue() : p[0].getYear());
                o.addProperty("power", State.round(kwh));
                o.addProperty("income", State.round(kwh * rate));
            }
            data.add(o);
        }
        return Reply.ok(data);
    }

    // ---- the multi-curve screen

    private static JsonObject range(String type, String text, String now) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("text", text);
        o.addProperty("now", now);
        return o;
    }

    /**
     * Form plantId: two chart types, power (indices power, power_yield; the day range) and yield
     * (indices yield_income, yield; the day, month and year ranges), each range with its latest date.
     */
    private Reply types(Request q) {
        if (StationHandler.station(q, q.param("plantId", "")) == null) {
            return noStation();
        }
        LocalDate today = State.today();
        JsonArray day = new JsonArray();
        day.add(range("day", "Today", today.toString()));
        JsonArray all = new JsonArray();
        all.add(range("day", "Day", today.toString()));
        all.add(range("month", "Month", YearMonth.from(today).toString()));
        all.add(range("year", "Year", String.valueOf(today.getYear())));
        JsonArray data = new JsonArray();
        for (int t = 0; t < 2; t++) {
            JsonArray indices = new JsonArray();
            for (int i = t * 2; i < t * 2 + 2; i++) {
                JsonObject index = new JsonObject();
                index.addProperty("chartIndexId", INDICES[i][0]);
                index.addProperty("indexLabel", INDICES[i][1]);
                index.add("dateRange", t == 0 ? day : all);
                indices.add(index);
            }
            JsonObject type = new JsonObject();
            type.addProperty("typeName", t == 0 ? "Power" : "Yield");
            type.add("chartIndices", indices);
            data.add(type);
        }
        return Reply.ok(data);
    }

    private static JsonObject line(String type, String name, String label, String color, String unit, int axis, JsonArray xy) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("name", name);
        o.addProperty("label", label);
        o.addProperty("frontColor", color);
        o.addProperty("unit", unit);
        o.addProperty("axis", axis);
        o.add("xy", xy);
        return o;
    }

    private static JsonObject point(String x, double y) {
        JsonObject o = new JsonObject();
        o.addProperty("x", x);
        o.addProperty("y", State.round(y));
        return o;
    }

    private static JsonObject label(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("img", "");
        o.addProperty("label", text);
        return o;
    }

    /**
     * Form {id, date, range, chartIndexId}: the lines of one index. power: the hourly power of the
     * day (range day); power_yield adds the energy so far. yield_income and yield: the energy of
     * the 31 days up to the date (range day), of the 12 months up to its month (month) or of every
     * year up to its year (year); yield_income adds the income. Each line's axis gives its unit
     * and range; the left labels sum the lines up.
     */
    private Reply chart(Request q) {
        JsonObject s = StationHandler.station(q, q.param("id", ""));
        String index = q.param("chartIndexId", "");
        String range = q.param("range", "");
        LocalDate date = date(q.param("date", ""));
        if (s == null) {
            return noStation();
        } else if (date == null) {
            return Reply.fail(1, "date must be yyyy-MM-dd, yyyy-MM or yyyy");
        }
        List<JsonObject> devices = State.devicesOf(State.str(s, "id"));
        String currency = State.str(s, "currency");
        JsonArray lines = new JsonArray();
        JsonArray labels = new JsonArray();
        double[] max = new double[2];
        if ((index.equals("power") || index.equals("power_yield")) && range.equals("day")) {
            double[] w = watts(devices, date);
            JsonArray power = new JsonArray();
            JsonArray energy = new JsonArray();
            double kwh = 0;
            for (int h = 0; w != null && h < w.length; h++) {
                kwh += w[h] / 1000;
                power.add(point(String.format(Locale.ROOT, "%02d:00", h), w[h]));
                energy.add(point(String.format(Locale.ROOT, "%02d:00", h), kwh));
                max[0] = Math.max(max[0], w[h]);
                max[1] = kwh;
            }
            lines.add(line("3", "PVPower", "PV power", "#1D89E4", "W", 0, power));
            labels.add(label(String.format(Locale.ROOT, "Peak power %.2f W", max[0])));
            if (index.equals("power_yield")) {
                lines.add(line("2", "PVYield", "Yield", "#8CC44D", "kWh", 1, energy));
                labels.add(label(String.format(Locale.ROOT, "Yield %.2f kWh", kwh)));
            }
        } else if ((index.equals("yield") || index.equals("yield_income")) && (range.equals("day") || range.equals("month") || range.equals("year"))) {
            JsonArray energy = new JsonArray();
            JsonArray income = new JsonArray();
            double rate = s.get("yieldRate").getAsDouble();
            double sum = 0;
            List<LocalDate[]> periods = new ArrayList<>();
            if (range.equals("day")) {
                for (LocalDate d = date.minusDays(30); !d.isAfter(date); d = d.plusDays(1)) {
                    periods.add(new LocalDate[]{d, d});
                }
            } else if (range.equals("month")) {
                for (YearMonth m = YearMonth.from(date).minusMonths(11); !m.isAfter(YearMonth.from(date)); m = m.plusMonths(1)) {
                    periods.add(new LocalDate[]{m.atDay(1), m.atEndOfMonth()});
                }
            } else {
                for (int y = firstDay(devices).getYear(); y <= date.getYear(); y++) {
                    periods.add(new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)});
                }
            }
            for (LocalDate[] p : periods) {
                double kwh = energy(devices, p[0], p[1]);
                String x = range.equals("day") ? p[0].toString() : range.equals("month") ? YearMonth.from(p[0]).toString() : String.valueOf(p[0].getYear());
                energy.add(point(x, kwh));
                income.add(point(x, kwh * rate));
                sum += kwh;
                max[0] = Math.max(max[0], kwh);
                max[1] = Math.max(max[1], kwh * rate);
            }
            lines.add(line("1", "PVGeneration", "Yield", "#1D89E4", "kWh", 0, energy));
            labels.add(label(String.format(Locale.ROOT, "Yield %.2f kWh", sum)));
            if (index.equals("yield_income")) {
                lines.add(line("2", "Income", "Income", "#00CC00", currency, 1, income));
                labels.add(label(String.format(Locale.ROOT, "Income %.2f %s", sum * rate, currency)));
            }
        } else {
            return Reply.fail(1, "no chart " + index + " for the range " + range);
        }
        JsonArray axis = new JsonArray();
        for (int a = 0; a < 2 && a < lines.size(); a++) {
            JsonObject o = new JsonObject();
            o.addProperty("axisId", a);
            o.addProperty("unit", State.str(lines.get(a).getAsJsonObject(), "unit"));
            o.addProperty("max", Math.max(1, Math.ceil(max[a] * 1.1)));
            o.addProperty("min", 0);
            axis.add(o);
        }
        JsonObject nested = new JsonObject();
        nested.addProperty("useNested", false);
        JsonObject data = new JsonObject();
        data.add("leftLabels", labels);
        data.add("axis", axis);
        data.add("lines", lines);
        data.add("nestedGraph", nested);
        return Reply.ok(data);
    }
}
