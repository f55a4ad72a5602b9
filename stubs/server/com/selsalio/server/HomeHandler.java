package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): the home page and its tools (notice, weather, tool tiles and
 * news; KPIs; generation charts; notices; the station scope setting; a device by its SN).
 */
final class HomeHandler implements Router.Part {

    @Override
    public void register(Router r) {
        r.session("v4/HomeApp/GetHomePageGroup_new", this::group);
        r.session("v3/Home/GetHomePageData", this::kpis);
        r.session("v4/HomeApp/StatPowerGeneration", this::generation);
        r.session("v4/HomeApp/GetMoreAppToolbar_new", q -> {
            JsonObject data = new JsonObject();
            data.add("otherTool", tools(q.user(), false));
            return Reply.ok(data);
        });
        r.session("v3/Home/GetNoticeData", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.list("homeNotices")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("noticeTitle", State.str(n, "title"));
                o.addProperty("noticeContent", State.str(n, "content"));
                o.addProperty("noticeTime", daysAgo(n).toString());
                list.add(o);
            }
            return Reply.ok(list);
        });
        r.session("v3/User/GetFilterSettingByUser", q -> Reply.ok(State.scopeOf(q.user())));
        r.session("v3/User/SaveFilterSettingByUser", this::saveScope);
        r.session("v3/PowerStationQuery/GetInverterBySn", q -> {
            JsonObject device = visibleDevice(q.user(), State.str(q.json(), "sn"));
            if (device == null) {
                return Reply.ok(null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pw_id", State.str(device, "stationId"));
            data.addProperty("sn", State.str(device, "sn"));
            return Reply.ok(data);
        });
    }

    private static LocalDate daysAgo(JsonObject o) {
        return State.today().minusDays(o.get("daysAgo").getAsInt());
    }

    /** The tools for the user's kind (org or owner): the home tiles, or the all-tools grid. */
    private static JsonArray tools(JsonObject user, boolean home) {
        String kind = State.orgUser(user) ? "org" : "owner";
        JsonArray list = new JsonArray();
        for (JsonElement e : State.list("homeTools")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("home").getAsBoolean() == home && (State.str(t, "for").equals("all") || State.str(t, "for").equals(kind))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", State.str(t, "name"));
                o.addProperty("imagerUrl", State.link(State.str(t, "icon")));
                o.addProperty("h5", State.link(State.str(t, "h5")));
                o.addProperty("site", State.str(t, "site"));
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Notice, weather, tool tiles and news. The weather place is the address the user set, else
     * (an address, not a setting) the city of the user's first station.
     */
    private Reply group(Request q) {
        JsonObject user = q.user();
        JsonObject data = new JsonObject();
        JsonObject set = State.one("weatherAddresses", "userId", State.str(user, "uid")); // saved on the My page
        List<JsonObject> stations = State.stationsOf(user);
        String[] address = State.str(set, "weatherAddres").split(" "); // "province city district"
        String city = set != null ? address[Math.min(1, address.length - 1)] : stations.isEmpty() || State.orgUser(user) ? "" : State.str(stations.get(0), "city");
        data.addProperty("isWheatherAddress", !city.isEmpty());
        data.addProperty("wheatherSet", set != null);
        JsonObject forecast = State.one("weatherForecasts", "city", city);
        JsonArray days = forecast == null ? new JsonArray() : forecast.getAsJsonArray("days");
        JsonArray weatherList = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("date", State.today().plusDays(i).toString());
            o.addProperty("cond_code_d", State.str(d, "code"));
            o.addProperty("tmp_max", State.str(d, "max"));
            o.addProperty("tmp_min", State.str(d, "min"));
            weatherList.add(o);
        }
        data.add("weatherList", weatherList);
        if (days.size() > 0) {
            JsonObject today = days.get(0).getAsJsonObject();
            JsonObject weather = new JsonObject();
            weather.addProperty("weatherId", String.valueOf(animation(today.get("code").getAsInt())));
            weather.addProperty("weatherImageUrl", State.link("files/weather.png"));
            weather.addProperty("weatherCond", State.str(today, "cond"));
            weather.addProperty("weatherHige", State.str(today, "max"));
            weather.addProperty("weatherLow", State.str(today, "min"));
            data.add("weather", weather);
        } else {
            data.add("weather", JsonNull.INSTANCE);
        }
        JsonObject notice = null;
        for (JsonElement e : State.list("homeNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("marquee").getAsBoolean() && (notice == null || daysAgo(n).isAfter(daysAgo(notice)))) {
                notice = n;
            }
        }
        if (notice != null) {
            JsonObject o = new JsonObject();
            o.addProperty("noticeId", State.str(notice, "id"));
            o.addProperty("isNotice", true);
            o.addProperty("noticeContent", State.str(notice, "content"));
            data.add("notice", o);
        }
        data.add("toolBarList", tools(user, true));
        JsonArray news = new JsonArray();
        for (JsonElement e : State.list("homeNews")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("mediaId", State.str(n, "mediaId"));
            o.addProperty("title", State.str(n, "title"));
            o.addProperty("digest", State.str(n, "digest"));
            o.addProperty("thumdImgUrl", State.link(State.str(n, "thumb")));
            o.addProperty("url", State.link(State.str(n, "url")));
            o.addProperty("updateTime", daysAgo(n).toString());
            news.add(o);
        }
        data.add("newsMaterialList", news);
        return Reply.ok(data);
    }

    /** The app's weather animations: 1 fine, 2 cloud, 3 overcast, 4 wind, 5 rain, 6 snow. */
    private static int animation(int code) {
        if (code == 100 || code == 150) {
            return 1;
        } else if (code == 104 || code == 154) {
            return 3;
        } else if (code < 200) {
            return 2;
        } else if (code < 300) {
            return 4;
        }
        return code < 400 ? 5 : code < 500 ? 6 : 0;
    }

    /** A station's state from its devices: 2 fault, 1 generating, 0 waiting, -1 offline. */
    static int status(JsonObject station) {
        boolean working = false;
        boolean waiting = false;
        for (JsonObject d : State.devicesOf(State.str(station, "id"))) {
            int s = d.get("status").getAsInt();
            if (s == 2) {
                return 2;
            }
            working |= s == 1;
            waiting |= s == 0;
        }
        return working ? 1 : waiting ? 0 : -1;
    }

    /** Today, this month, since set-up and income (kWh x the station's yield rate), counts by state. */
    private Reply kpis(Request q) {
        List<JsonObject> stations = State.stationsOf(q.user());
        double day = 0;
        double month = 0;
        double total = 0;
        double income = 0;
        int faults = 0;
        int[] counts = new int[4];
        LocalDate today = State.today();
        for (JsonObject s : stations) {
            double stationTotal = 0;
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                day += State.energy(d, today);
                month += State.energy(d, today.withDayOfMonth(1), today);
                stationTotal += State.energyTotal(d);
                faults += d.get("status").getAsInt() == 2 ? 1 : 0;
            }
            total += stationTotal;
            income += stationTotal * s.get("yieldRate").getAsDouble();
            counts[status(s) + 1]++;
        }
        JsonObject data = new JsonObject();
        data.add("eday", energy(day));
        data.add("emonth", energy(month));
        data.add("etotal", energy(total));
        data.add("itotal", figure(money(income), stations.isEmpty() ? "" : State.str(stations.get(0), "currency")));
        JsonObject status = new JsonObject();
        String[] names = {"offLine", "waiting", "working", "closeDown"};
        for (int i = 0; i < 4; i++) {
            status.addProperty(names[i] + "Statue", String.valueOf(i - 1));
            status.addProperty(names[i] + "Count", String.valueOf(counts[i]));
        }
        data.add("powerstationStatus", status);
        data.addProperty("powerstationTotal", String.valueOf(stations.size()));
        data.addProperty("powerstationErrorclose", String.valueOf(faults));
        return Reply.ok(data);
    }

    private static JsonObject energy(double kwh) {
        return kwh >= 10000 ? figure(money(kwh / 1000), "MWh") : figure(money(kwh), "kWh");
    }

    private static JsonObject figure(String value, String units) {
        JsonObject o = new JsonObject();
        o.addProperty("tempdata", value);
        o.addProperty("units", units);
        return o;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Generation in kWh of the caller's stations (qry_org_type 0; a station's or a device's, 1
     * qry_pwid / 2 qry_sn, are InverterChartHandler's): qry_type 1 the 7 days up to qry_date, 2 the days of the month qry_date
     * (yyyy-MM), 3 the months of the year qry_date (yyyy), 4 every year with readings. last_date is
     * the last period that has begun; later periods come with 0.
     */
    private Reply generation(Request q) {
        Reply ofOne = InverterChartHandler.statPowerGeneration(q); // a station's or an inverter's charts
        if (ofOne != null) {
            return ofOne;
        }
        JsonObject body = q.json();
        List<JsonObject> devices = new ArrayList<>();
        int orgType = body.has("qry_org_type") ? body.get("qry_org_type").getAsInt() : 0;
        for (JsonObject s : State.stationsOf(q.user())) {
            if (orgType == 0 || State.str(s, "id").equals(State.str(body, "qry_pwid"))) {
                for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                    if (orgType != 2 || State.str(d, "sn").equals(State.str(body, "qry_sn"))) {
                        devices.add(d);
                    }
                }
            }
        }
        int type = body.has("qry_type") ? body.get("qry_type").getAsInt() : 0;
        String date = State.str(body, "qry_date");
        LocalDate today = State.today();
        List<LocalDate[]> periods = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String title;
        String last;
        if (type == 1) {
            LocalDate end = LocalDate.parse(date);
            for (LocalDate d = end.minusDays(6); !d.isAfter(end); d = d.plusDays(1)) {
                periods.add(new LocalDate[]{d, d});
                titles.add(d.toString());
            }
            title = end.minusDays(6) + " ~ " + end;
            last = (end.isAfter(today) ? today : end).toString();
        } else if (type == 2) {
            YearMonth month = YearMonth.parse(date);
            for (int i = 1; i <= month.lengthOfMonth(); i++) {
                periods.add(new LocalDate[]{month.atDay(i), month.atDay(i)});
                titles.add(month.atDay(i).toString());
            }
            title = month.toString();
            last = (month.atEndOfMonth().isAfter(today) ? today : month.atEndOfMonth()).toString();
        } else if (type == 3) {
            int year = Integer.parseInt(date);
            for (int m = 1; m <= 12; m++) {
                periods.add(new LocalDate[]{YearMonth.of(year, m).atDay(1), YearMonth.of(year, m).atEndOfMonth()});
                titles.add(YearMonth.of(year, m).toString());
            }
            title = String.valueOf(year);
            last = (year < today.getYear() ? YearMonth.of(year, 12) : YearMonth.from(today)).toString();
        } else if (type == 4) {
            int first = today.getYear();
            for (JsonObject d : devices) {
                first = Math.min(first, today.minusDays(d.getAsJsonArray("energyDaily").size() - 1).getYear());
            }
            for (int y = first; y <= today.getYear(); y++) {
                periods.add(new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)});
                titles.add(String.valueOf(y));
            }
            title = first + " ~ " + today.getYear();
            last = String.valueOf(today.getYear());
        } else {
            return Reply.fail(1, "qry_type must be 1 to 4");
        }
        JsonArray list = new JsonArray();
        double sum = 0;
        for (int i = 0; i < periods.size(); i++) {
            double kwh = 0;
            for (JsonObject d : devices) {
                kwh += State.energy(d, periods.get(i)[0], periods.get(i)[1]);
            }
            sum += kwh;
            String t = titles.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("data_xline_title", type == 4 ? t : t.substring(t.lastIndexOf('-') + 1));
            o.addProperty("data_popu_title", t);
            o.addProperty("data_value", money(kwh));
            o.addProperty("data_text", money(kwh) + " kWh");
            o.addProperty("data_unit", "kWh");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("last_date", last);
        data.addProperty("total_data", money(sum));
        data.addProperty("unit", "kWh");
        data.add("detail_list_data", list);
        return Reply.ok(data);
    }

    /** Stores the caller's station scope; the station lists and the home figures follow it. */
    private Reply saveScope(Request q) {
        JsonObject body = q.json();
        int owner = body.has("owerType") ? body.get("owerType").getAsInt() : 0;
        if (owner != 1 && owner != 2) {
            return Reply.fail(1, "owerType must be 1 (all) or 2 (own)");
        }
        JsonObject scope = State.scopeOf(q.user());
        State.list("filterSettings").remove(State.one("filterSettings", "userId", State.str(q.user(), "uid")));
        scope.addProperty("owerType", owner);
        for (String f : State.MODES) {
            scope.addProperty(f, body.has(f) && body.get(f).getAsBoolean());
        }
        State.list("filterSettings").add(scope);
        return Reply.ok(true);
    }

    /** A device by SN (any case) on one of the user's stations, or null. */
    private static JsonObject visibleDevice(JsonObject user, String sn) {
        for (JsonObject s : State.stationsOf(user)) {
            for (JsonObject d : State.devicesOf(State.str(s, "id"))) {
                if (State.str(d, "sn").equalsIgnoreCase(sn.trim())) {
                    return d;
                }
            }
        }
        return null;
    }
}
